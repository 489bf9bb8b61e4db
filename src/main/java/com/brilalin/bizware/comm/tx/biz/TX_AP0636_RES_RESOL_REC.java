/*
 * Reads the RESOL_REC record nested in the AP0636 response, which TX_AP0636_RES.getRESOL_REC
 * builds from the object returned by getRecord. Eleven fields, from TRANS_DATE to MERCH_NM, are
 * added to a fresh TxRecord in a fixed order, and their positions are kept in static indices
 * before initRecvMessage runs. Every getter converts its index to the field id and returns the
 * value from getString.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 설  명: 결재 메시지 조회 요청 응답 메시지
 *
 */

public class TX_AP0636_RES_RESOL_REC extends TxMessage {

	/**
	 * These are static, so each new instance overwrites them. They keep pointing at the right
	 * fields only while the addField order in the constructor is unchanged.
	 */
	private static int IDX_TRANS_DATE; /* 승인일자 */
	private static int IDX_CARD_NO; /* 카드번호 */
	private static int IDX_TRAN_KIND_NM; /* 거래종류명 */
	private static int IDX_TOT_AMT; /* 승인합계금액 */
	private static int IDX_BIZ_UNIT_NM; /* 사업부문명 */
	private static int IDX_SUMMARY; /* 적요 */
	private static int IDX_CARD_CORP_NM; /* 카드사구분 */
	private static int IDX_BUSS_TYPE; /* 업종 */
	private static int IDX_BUSS_TYPE_NM; /* 업종명 */
	private static int IDX_MERCHADDR; /* 가맹점주소 */
	private static int IDX_MERCH_NM; /* 가맹점명 */

	public TX_AP0636_RES_RESOL_REC(Activity activity, Object jsonMessage,
			String txno) throws Exception {
		super();
		// Fixed transaction number, the same value TX_AP0636_RES passes as txno when it builds
		// this record.
		String TXNO = "AP0636";
		mTxNo = TXNO;
		mLayout = new TxRecord();

		IDX_TRANS_DATE = mLayout.addField(new TxField("TRANS_DATE", "승인일자"));
		IDX_CARD_NO = mLayout.addField(new TxField("CARD_NO", "카드번호"));
		IDX_TRAN_KIND_NM = mLayout.addField(new TxField("TRAN_KIND_NM",
				"거래종류명"));
		IDX_TOT_AMT = mLayout.addField(new TxField("TOT_AMT", "승인합계금액"));
		IDX_BIZ_UNIT_NM = mLayout.addField(new TxField("BIZ_UNIT_NM",
				"사업부문명"));
		IDX_SUMMARY = mLayout.addField(new TxField("SUMMARY", "적요"));
		IDX_CARD_CORP_NM = mLayout.addField(new TxField("CARD_CORP_NM",
				"카드사구분"));
		IDX_BUSS_TYPE = mLayout.addField(new TxField("BUSS_TYPE", "업종"));
		IDX_BUSS_TYPE_NM = mLayout.addField(new TxField("BUSS_TYPE_NM",
				"업종명"));
		IDX_MERCHADDR = mLayout.addField(new TxField("MERCHADDR", "가맹점주소"));
		IDX_MERCH_NM = mLayout.addField(new TxField("MERCH_NM", "가맹점명"));

		// Last step, run once all eleven fields are in the layout.
		super.initRecvMessage(activity, jsonMessage, txno);

	}

	/* GET FAN FUNCTION */

	public String getTRANS_DATE() throws JSONException, Exception {
		// Looks up the field id for the index and reads it with getString. The remaining getters,
		// including CARD_NO and TOT_AMT, return their values as strings the same way.
		String fieldId = mLayout.getField(IDX_TRANS_DATE).getId();
		return getString(fieldId);
	}

	public String getCARD_NO() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_CARD_NO).getId();
		return getString(fieldId);
	}

	public String getTRAN_KIND_NM() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_TRAN_KIND_NM).getId();
		return getString(fieldId);
	}

	/**
	 * The total amount comes back as a String, not a number, so any arithmetic needs the caller to
	 * parse it first.
	 */
	public String getTOT_AMT() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_TOT_AMT).getId();
		return getString(fieldId);
	}

	public String getBIZ_UNIT_NM() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_BIZ_UNIT_NM).getId();
		return getString(fieldId);
	}

	public String getSUMMARY() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_SUMMARY).getId();
		return getString(fieldId);
	}

	public String getCARD_CORP_NM() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_CARD_CORP_NM).getId();
		return getString(fieldId);
	}

	public String getBUSS_TYPE() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_BUSS_TYPE).getId();
		return getString(fieldId);
	}

	public String getBUSS_TYPE_NM() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_BUSS_TYPE_NM).getId();
		return getString(fieldId);
	}

	public String getMERCHADDR() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_MERCHADDR).getId();
		return getString(fieldId);
	}

	public String getMERCH_NM() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_MERCH_NM).getId();
		return getString(fieldId);
	}

}
