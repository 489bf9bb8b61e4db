/*
 * Wraps one FILE_REC record taken from an AP0635 reply and exposes thirteen string fields about an
 * attachment. TX_AP0635_RES.getFILE_REC passes the raw record here. The constructor registers the
 * fields in a fresh TxRecord, stores each returned index in a static slot, and then calls
 * initRecvMessage. Every getter resolves its index to the field id and reads the string under that
 * key. None of them reach into a nested record.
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

public class TX_AP0635_RES_FILE_REC extends TxMessage {

	/**
	 * These are static, so all instances share them and each construction overwrites them. They
	 * hold positions in this class's own layout, not the parent's, even where a key such as
	 * APPR_SEQ_NO also appears in the parent.
	 */
	private static int IDX_FILENAME;
	private static int IDX_FILESIZE;
	private static int IDX_FILEDOCID;
	private static int IDX_VOUCH_SEQ_NO;
	private static int IDX_VOUCH_NM;
	private static int IDX_VOUCH_KIND;
	private static int IDX_RELKEY_1;
	private static int IDX_APPR_SEQ_NO;
	private static int IDX_FILE_PATH;
	private static int IDX_FILE_ABLE_YN;
	private static int IDX_ATTFILE_SEQ_NO;
	private static int IDX_MSG;
	private static int IDX_FORM_SEQ_NO;

	/**
	 * recvData is the object that getRecord returned in the parent. mTxNo is set to "AP0635"
	 * whatever txNo says, and txNo only goes on to initRecvMessage.
	 */
	public TX_AP0635_RES_FILE_REC(Activity activity, Object recvData, String txNo)
			throws Exception {
		mTxNo = "AP0635";
		mLayout = new TxRecord();
		// The order of the addField calls fixes each index. FILESIZE and the other values are all
		// read back as strings, with no numeric conversion done here.
		IDX_FILENAME = mLayout.addField(new TxField("FILENAME", "파일명"));
		IDX_FILESIZE = mLayout.addField(new TxField("FILESIZE", "파일사이즈"));
		IDX_FILEDOCID = mLayout.addField(new TxField("FILEDOCID", "첨부파일이미지변환문서ID"));
		IDX_VOUCH_SEQ_NO = mLayout.addField(new TxField("VOUCH_SEQ_NO", "증빙일련번호"));
		IDX_VOUCH_NM = mLayout.addField(new TxField("VOUCH_NM", "증빙서류명"));
		IDX_VOUCH_KIND = mLayout.addField(new TxField("VOUCH_KIND", "증빙종류"));
		IDX_RELKEY_1 = mLayout.addField(new TxField("RELKEY_1", "연계키1"));
		IDX_APPR_SEQ_NO = mLayout.addField(new TxField("APPR_SEQ_NO", "결재일련번호"));
		IDX_FILE_PATH = mLayout.addField(new TxField("FILE_PATH", "파일경로"));
		IDX_FILE_ABLE_YN = mLayout.addField(new TxField("FILE_ABLE_YN", "파일가능여부"));
		IDX_ATTFILE_SEQ_NO = mLayout.addField(new TxField("ATTFILE_SEQ_NO", "첨부파일순번"));
		IDX_MSG = mLayout.addField(new TxField("MSG", "파일메세지"));
		IDX_FORM_SEQ_NO = mLayout.addField(new TxField("FORM_SEQ_NO", "양식순번"));

		// Runs only after every field is registered, so the layout is complete before the received
		// record is taken in.
		super.initRecvMessage(activity, recvData, txNo);
	}

	public String getFILENAME() throws JSONException, Exception {
		// Like each getter below, this one converts the index to its key and calls getString.
		// Failures come back as the declared exceptions rather than as a default value.
		return getString(mLayout.getField(IDX_FILENAME).getId());
	}

	public String getFILESIZE() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FILESIZE).getId());
	}

	public String getFILEDOCID() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FILEDOCID).getId());
	}

	public String getVOUCH_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_VOUCH_SEQ_NO).getId());
	}

	public String getVOUCH_NM() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_VOUCH_NM).getId());
	}

	public String getVOUCH_KIND() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_VOUCH_KIND).getId());
	}

	public String getRELKEY_1() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_RELKEY_1).getId());
	}

	public String getAPPR_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_SEQ_NO).getId());
	}

	public String getFILE_PATH() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FILE_PATH).getId());
	}

	public String getFILE_ABLE_YN() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FILE_ABLE_YN).getId());
	}

	public String getATTFILE_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_ATTFILE_SEQ_NO).getId());
	}

	public String getMSG() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_MSG).getId());
	}

	public String getFORM_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FORM_SEQ_NO).getId());
	}
}
