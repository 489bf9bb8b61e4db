/*
 * Wraps the response to transaction AP0636 for reading. The constructor registers seventeen named
 * fields in a fresh TxRecord layout, keeps each returned position in a static index, and then
 * hands the received message to initRecvMessage. Each String getter turns its index back into the
 * field id and reads that id through getString. The two record getters instead fetch a nested
 * object with getRecord and wrap it in TX_AP0636_RES_RESOL_REC or TX_AP0636_RES_FILE_REC.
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

public class TX_AP0636_RES extends TxMessage {

	/**
	 * The indices are static, so every construction overwrites them for all instances. They stay
	 * consistent only while every constructor adds the same fields in the same order, which is
	 * what the getters depend on.
	 */
	private static int IDX_SENDER; /* 보내는사람 */
	private static int IDX_TEXT; /* 내용 */
	private static int IDX_INITIATED_DATE; /* 결재요청 일자 */
	private static int IDX_INITIATED_NAME; /* 결재요청자 이름 */
	private static int IDX_SUBJECT; /* 제목 */
	private static int IDX_INITIATED_ID; /* 기안자 사번 */
	private static int IDX_USEFAC_SEQ_NO; /* 이용기관순번 */
	private static int IDX_APPR_SEQ_NO; /* 결재일련번호 */
	private static int IDX_APPR_STS; /* 결재상태 */
	private static int IDX_FORM_PAPER_NM; /* 양식지명 */
	private static int IDX_DRAFT_USER_DEPT_NM; /* 기안자부서명 */
	private static int IDX_FORM_PAPER_SEQ_NO; /* 양식지 일련번호 */
	private static int IDX_APPRLINE_KIND; /* 결재선종류 */
	private static int IDX_APPR_STS_SEQ_NO; /* 결재상태일련번호 */
	private static int IDX_EMERG_YN; /* 긴급여부 */
	private static int IDX_RESOL_REC; /* 지출결의레코드 */
	private static int IDX_FILE_REC; /* 첨부파일레코드 */

	public TX_AP0636_RES(Activity activity, Object jsonMessage, String txno)
			throws Exception {
		super();
		// mTxNo is fixed here, and the record getters pass it to the nested classes. The txno
		// argument goes only to initRecvMessage.
		String TXNO = "AP0636";
		mTxNo = TXNO;
		// Each instance gets a new layout. The order of the addField calls below sets every index,
		// so inserting or moving a field changes the positions the getters use.
		mLayout = new TxRecord();

		IDX_SENDER = mLayout.addField(new TxField("SENDER", "보내는사람"));
		IDX_TEXT = mLayout.addField(new TxField("TEXT", "내용"));
		IDX_INITIATED_DATE = mLayout.addField(new TxField("INITIATED_DATE",
				"결제요청 일자"));
		IDX_INITIATED_NAME = mLayout.addField(new TxField("INITIATED_NAME",
				"결제요청자 이름"));
		IDX_SUBJECT = mLayout.addField(new TxField("SUBJECT", "제목"));
		IDX_INITIATED_ID = mLayout
				.addField(new TxField("INITIATED_ID", "기안자 사번"));
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO",
				"이용기관순번"));
		IDX_APPR_SEQ_NO = mLayout.addField(new TxField("APPR_SEQ_NO", "결재일련번호"));
		IDX_APPR_STS = mLayout.addField(new TxField("APPR_STS", "결재상태"));
		IDX_FORM_PAPER_NM = mLayout.addField(new TxField("FORM_PAPER_NM",
				"양식지명"));
		IDX_DRAFT_USER_DEPT_NM = mLayout.addField(new TxField(
				"DRAFT_USER_DEPT_NM", "기안자부서명"));
		IDX_FORM_PAPER_SEQ_NO = mLayout.addField(new TxField(
				"FORM_PAPER_SEQ_NO", "양식지 일련번호"));
		IDX_APPRLINE_KIND = mLayout.addField(new TxField("APPRLINE_KIND",
				"결재선종류"));
		IDX_APPR_STS_SEQ_NO = mLayout.addField(new TxField("APPR_STS_SEQ_NO",
				"결재상태일련번호"));
		IDX_EMERG_YN = mLayout.addField(new TxField("EMERG_YN", "긴급여부"));
		IDX_RESOL_REC = mLayout.addField(new TxField("RESOL_REC", "지출결의레코드"));
		IDX_FILE_REC = mLayout.addField(new TxField("FILE_REC", "첨부파일레코드"));

		// Runs last, once the layout holds every field. It receives the activity, the raw JSON
		// object and the caller's txno.
		super.initRecvMessage(activity, jsonMessage, txno);

	}

	/* GET FAN FUNCTION */

	public String getSENDER() throws JSONException, Exception {
		// Resolves the stored position to the field id, then reads that key from the received
		// message through the inherited getString. Every other String getter follows the same two
		// steps with its own index.
		String fieldId = mLayout.getField(IDX_SENDER).getId();
		return getString(fieldId);
	}

	public String getTEXT() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_TEXT).getId();
		return getString(fieldId);
	}

	public String getINITIATED_DATE() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_INITIATED_DATE).getId();
		return getString(fieldId);
	}

	public String getINITIATED_NAME() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_INITIATED_NAME).getId();
		return getString(fieldId);
	}

	public String getSUBJECT() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_SUBJECT).getId();
		return getString(fieldId);
	}

	public String getINITIATED_ID() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_INITIATED_ID).getId();
		return getString(fieldId);
	}

	public String getUSEFAC_SEQ_NO() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_USEFAC_SEQ_NO).getId();
		return getString(fieldId);
	}

	public String getAPPR_SEQ_NO() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_APPR_SEQ_NO).getId();
		return getString(fieldId);
	}

	public String getAPPR_STS() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_APPR_STS).getId();
		return getString(fieldId);
	}

	public String getFORM_PAPER_NM() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_FORM_PAPER_NM).getId();
		return getString(fieldId);
	}

	public String getDRAFT_USER_DEPT_NM() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_DRAFT_USER_DEPT_NM).getId();
		return getString(fieldId);
	}

	public String getFORM_PAPER_SEQ_NO() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_FORM_PAPER_SEQ_NO).getId();
		return getString(fieldId);
	}

	public String getAPPRLINE_KIND() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_APPRLINE_KIND).getId();
		return getString(fieldId);
	}

	public String getAPPR_STS_SEQ_NO() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_APPR_STS_SEQ_NO).getId();
		return getString(fieldId);
	}

	public String getEMERG_YN() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_EMERG_YN).getId();
		return getString(fieldId);
	}

	public TX_AP0636_RES_RESOL_REC getRESOL_REC() throws JSONException,
			Exception {
		String fieldId = mLayout.getField(IDX_RESOL_REC).getId();
		// getRecord returns an untyped object for the nested record, and the new wrapper reads it
		// using this message's activity and mTxNo. Each call builds a fresh wrapper, and its
		// constructor resets that class's static indices.
		Object obj = getRecord(fieldId);
		return new TX_AP0636_RES_RESOL_REC(mActivity, obj, mTxNo);
	}

	public TX_AP0636_RES_FILE_REC getFILE_REC() throws JSONException,
			Exception {
		String fieldId = mLayout.getField(IDX_FILE_REC).getId();
		// Same pattern as getRESOL_REC, producing a new TX_AP0636_RES_FILE_REC on every call.
		Object obj = getRecord(fieldId);
		return new TX_AP0636_RES_FILE_REC(mActivity, obj, mTxNo);
	}

}
