/*
 * Wraps one RESOL_REC record of an AP0635 reply, with fifteen string fields and one nested
 * VOUCH_REC record. TX_AP0635_RES.getRESOL_REC hands its raw sub-record to this constructor. The
 * constructor registers all sixteen fields in a fresh TxRecord, stores each index in a static
 * slot, and then calls initRecvMessage. The string getters map an index to its key and call
 * getString. getVOUCH_REC goes one level deeper, reading the nested record and wrapping it in
 * TX_AP0635_RES_VOUCH_REC.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 결재의상세조회[전자결재시스템]
 * 
 */

public class TX_AP0635_RES_RESOL_REC extends TxMessage {

	/**
	 * These are shared by all instances and rewritten on each construction. They index this
	 * class's layout only, so a key repeated in another record class has its own separate index
	 * there.
	 */
	private static int IDX_EXP_DATE;
	private static int IDX_TRAN_KIND_NM;
	private static int IDX_TOT_AMT;
	private static int IDX_BIZ_UNIT_NM;
	private static int IDX_SUMMARY;
	private static int IDX_VOUCH_GB_NM;
	private static int IDX_FILENAME;
	private static int IDX_FILEDOCID;
	private static int IDX_APPR_NO;
	private static int IDX_BRANCH_NM;
	private static int IDX_FILE_ABLE_YN;
	private static int IDX_MSG;
	private static int IDX_ATTFILE_SEQ_NO;
	private static int IDX_FILESIZE;
	private static int IDX_FILE_PATH;
	private static int IDX_VOUCH_REC;

	/**
	 * Fixes mTxNo to "AP0635" and forwards txNo to initRecvMessage. The layout is filled before
	 * that call.
	 */
	public TX_AP0635_RES_RESOL_REC(Activity activity, Object recvData,
			String txNo) throws Exception {
		mTxNo = "AP0635";
		mLayout = new TxRecord();
		IDX_EXP_DATE = mLayout.addField(new TxField("EXP_DATE", "경비일자"));
		IDX_TRAN_KIND_NM = mLayout.addField(new TxField("TRAN_KIND_NM", "거래종류명"));
		// TOT_AMT is registered like the others, and getTOT_AMT reads it back as a string, so any
		// arithmetic needs the caller's own conversion.
		IDX_TOT_AMT = mLayout.addField(new TxField("TOT_AMT", "총금액"));
		IDX_BIZ_UNIT_NM = mLayout.addField(new TxField("BIZ_UNIT_NM", "사업부분명"));
		IDX_SUMMARY = mLayout.addField(new TxField("SUMMARY", "적요"));
		IDX_VOUCH_GB_NM = mLayout.addField(new TxField("VOUCH_GB_NM", "증빙구문명"));
		IDX_FILENAME = mLayout.addField(new TxField("FILENAME", "파일명"));
		IDX_FILEDOCID = mLayout.addField(new TxField("FILEDOCID", "파일이미지 변환문서id"));
		IDX_APPR_NO = mLayout.addField(new TxField("APPR_NO", "승인번호"));
		IDX_BRANCH_NM = mLayout.addField(new TxField("BRANCH_NM", "가명점명"));
		IDX_FILE_ABLE_YN = mLayout.addField(new TxField("FILE_ABLE_YN", "파일가능여부"));
		IDX_MSG = mLayout.addField(new TxField("MSG", "메세지"));
		IDX_ATTFILE_SEQ_NO = mLayout.addField(new TxField("ATTFILE_SEQ_NO", "첨부파일순번"));
		IDX_FILESIZE = mLayout.addField(new TxField("FILESIZE", "파일사이즈"));
		IDX_FILE_PATH = mLayout.addField(new TxField("FILE_PATH", "파일경로"));
		// Registered last, and it is the only field here read with getRecord rather than
		// getString.
		IDX_VOUCH_REC = mLayout.addField(new TxField("VOUCH_REC", "증빙이미지레코드"));

		// Runs after all sixteen fields are in place, so every index above is set before the
		// received record is taken in.
		super.initRecvMessage(activity, recvData, txNo);
	}

	public String getEXP_DATE() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_EXP_DATE).getId());
	}

	public String getTRAN_KIND_NM() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_TRAN_KIND_NM).getId());
	}

	/**
	 * Returns the amount exactly as the message holds it, with no parsing or formatting done here.
	 */
	public String getTOT_AMT() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_TOT_AMT).getId());
	}

	public String getBIZ_UNIT_NM() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_BIZ_UNIT_NM).getId());
	}

	public String getSUMMARY() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_SUMMARY).getId());
	}

	public String getVOUCH_GB_NM() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_VOUCH_GB_NM).getId());
	}

	public String getFILENAME() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FILENAME).getId());
	}

	public String getFILEDOCID() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FILEDOCID).getId());
	}

	public String getAPPR_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_NO).getId());
	}

	public String getBRANCH_NM() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_BRANCH_NM).getId());
	}

	public String getFILE_ABLE_YN() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FILE_ABLE_YN).getId());
	}

	public String getMSG() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_MSG).getId());
	}

	public String getATTFILE_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_ATTFILE_SEQ_NO).getId());
	}

	public String getFILESIZE() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FILESIZE).getId());
	}

	public String getFILE_PATH() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FILE_PATH).getId());
	}

	/**
	 * Every call builds a fresh TX_AP0635_RES_VOUCH_REC from the VOUCH_REC sub-record and reruns
	 * its constructor. Cache the result when reading several of its fields.
	 */
	public TX_AP0635_RES_VOUCH_REC getVOUCH_REC() throws JSONException, Exception {
		Object message = getRecord(mLayout.getField(IDX_VOUCH_REC).getId());
		// Passes on this object's mActivity and mTxNo, so the voucher record carries "AP0635" too.
		return new TX_AP0635_RES_VOUCH_REC(mActivity, message, mTxNo);
	}
}
