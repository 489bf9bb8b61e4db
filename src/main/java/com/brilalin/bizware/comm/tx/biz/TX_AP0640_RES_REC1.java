/*
 * Reads one entry of the REC record returned by TX_AP0640_RES.getRecord. Eleven approver fields
 * are added to a new TxRecord in a fixed order and their positions kept in static indices, and
 * then initRecvMessage takes the JSON object and txno. Each camel-case getter converts its index
 * to the field id and returns getString for that id.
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

public class TX_AP0640_RES_REC1 extends TxMessage {

	/**
	 * These are static and reassigned on every construction. The getters stay correct only while
	 * the constructor adds the fields in this order.
	 */
	private static int IDX_APPR_USER_GB; /* 결제자구분 */
	private static int IDX_APPR_USER_NM; /* 결재자명 */
	private static int IDX_APPR_USER_ID; /* 결재자ID */
	private static int IDX_APPR_USER_DEPT_NM; /* 결재자부서명 */
	private static int IDX_APPR_ORD; /* 결재순서 */
	private static int IDX_APPR_DEPT_NM; /* 결재부서명 */
	private static int IDX_APPR_DEPT_CD; /* 결재부서CD */
	private static int IDX_APPRLINE_STS_NM; /* 결재선상태명 */
	private static int IDX_OPINION; /* 의견 */
	private static int IDX_APPR_SEQ_NO; /* 결재일련번호 */
	private static int IDX_APPR_STS_SEQ_NO; /* 결재상태일련번호 */

	public TX_AP0640_RES_REC1(Activity activity, Object jsonMessage,
			String txno) throws Exception {
		super();
		// mTxNo is fixed to the request's transaction number; the txno parameter goes only to
		// initRecvMessage.
		String TXNO = "appr0065_02";
		mTxNo = TXNO;
		mLayout = new TxRecord();

		IDX_APPR_USER_GB = mLayout.addField(new TxField("APPR_USER_GB",
				"결제자구분"));
		IDX_APPR_USER_NM = mLayout
				.addField(new TxField("APPR_USER_NM", "결재자명"));
		IDX_APPR_USER_ID = mLayout
				.addField(new TxField("APPR_USER_ID", "결재자ID"));
		IDX_APPR_USER_DEPT_NM = mLayout.addField(new TxField(
				"APPR_USER_DEPT_NM", "결재자부서명 "));
		IDX_APPR_ORD = mLayout.addField(new TxField("APPR_ORD", "결재순서"));
		IDX_APPR_DEPT_NM = mLayout
				.addField(new TxField("APPR_DEPT_NM", "결재부서명"));
		IDX_APPR_DEPT_CD = mLayout
				.addField(new TxField("APPR_DEPT_CD", "결재부서CD"));
		IDX_APPRLINE_STS_NM = mLayout.addField(new TxField("APPRLINE_STS_NM",
				"결재선상태명"));
		IDX_OPINION = mLayout.addField(new TxField("OPINION", "의견"));
		IDX_APPR_SEQ_NO = mLayout
				.addField(new TxField("APPR_SEQ_NO", "결재일련번호"));
		IDX_APPR_STS_SEQ_NO = mLayout.addField(new TxField("APPR_STS_SEQ_NO",
				"결재상태일련번호"));

		// Runs after the eleventh field is registered, so the layout is complete when the message
		// is read.
		super.initRecvMessage(activity, jsonMessage, txno);

	}

	/* GET FAN FUNCTION */

	public String getApprUserGb() throws JSONException, Exception {
		// Same two steps as every getter here: index to field id, then getString on the received
		// message.
		String fieldId = mLayout.getField(IDX_APPR_USER_GB).getId();
		return getString(fieldId);
	}

	public String getApprUserNm() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_APPR_USER_NM).getId();
		return getString(fieldId);
	}

	public String getApprUserID() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_APPR_USER_ID).getId();
		return getString(fieldId);
	}

	public String getApprUserDeptNm() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_APPR_USER_DEPT_NM).getId();
		return getString(fieldId);
	}

	/**
	 * The approval order comes back as a String, so sorting entries by it needs the caller to
	 * parse it first.
	 */
	public String getApprOrd() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_APPR_ORD).getId();
		return getString(fieldId);
	}

	public String getApprDeptNm() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_APPR_DEPT_NM).getId();
		return getString(fieldId);
	}

	public String getApprDeptCD() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_APPR_DEPT_CD).getId();
		return getString(fieldId);
	}

	public String getApprlineStsNm() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_APPRLINE_STS_NM).getId();
		return getString(fieldId);
	}

	public String getOpinion() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_OPINION).getId();
		return getString(fieldId);
	}

	/**
	 * APPR_SEQ_NO and APPR_STS_SEQ_NO are registered under the same names as in TX_AP0636_RES.
	 */
	public String getApprSeqNo() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_APPR_SEQ_NO).getId();
		return getString(fieldId);
	}

	public String getApprStsSeqNo() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_APPR_STS_SEQ_NO).getId();
		return getString(fieldId);
	}
}
