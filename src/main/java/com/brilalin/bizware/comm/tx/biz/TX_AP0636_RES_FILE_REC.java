/*
 * Reads one attachment record nested in the AP0636 response, reached through
 * TX_AP0636_RES.getFILE_REC. The constructor lays out nine fields in a new TxRecord, saves their
 * positions in static indices and then initialises the received message. Each getter maps its
 * index to the field id and returns getString for it.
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

public class TX_AP0636_RES_FILE_REC extends TxMessage {

	/**
	 * These positions are static and shared, and every construction rewrites them. The getters
	 * depend on the addField order in the constructor staying as it is.
	 */
	private static int IDX_APPR_SEQ_NO; /* 결재일련번호 */
	private static int IDX_VOUCH_KIND; /* 결재증빙종류 */
	private static int IDX_FORM_SEQ_NO; /* 양식지순번 */
	private static int IDX_ATTFILE_SEQ_NO; /* 첨부파일순번 */
	private static int IDX_FILENAME; /*  첨부파일명 */
	private static int IDX_FILE_ABLE_YN; /* 첨부파일 상태 */
	private static int IDX_FILESIZE; /*  파일사이즈 */
	private static int IDX_FILE_PATH; /* 첨부파일다운PATH */
	private static int IDX_MSG; /* 에러메시지 */

	public TX_AP0636_RES_FILE_REC(Activity activity, Object jsonMessage,
			String txno) throws Exception {
		super();
		// mTxNo is set to this fixed value whatever txno is passed in; txno only reaches
		// initRecvMessage.
		String TXNO = "AP0636";
		mTxNo = TXNO;
		mLayout = new TxRecord();

		IDX_APPR_SEQ_NO = mLayout
				.addField(new TxField("APPR_SEQ_NO", "결재일련번호"));
		IDX_VOUCH_KIND = mLayout
				.addField(new TxField("VOUCH_KIND", "결재증빙종류"));
		IDX_FORM_SEQ_NO = mLayout
				.addField(new TxField("FORM_SEQ_NO", "양식지순번"));
		IDX_ATTFILE_SEQ_NO = mLayout.addField(new TxField("ATTFILE_SEQ_NO",
				"첨부파일순번"));
		IDX_FILENAME = mLayout.addField(new TxField("FILENAME", " 첨부파일명"));
		IDX_FILE_ABLE_YN = mLayout.addField(new TxField("FILE_ABLE_YN",
				"첨부파일 상태"));
		IDX_FILESIZE = mLayout.addField(new TxField("FILESIZE", " 파일사이즈"));
		IDX_FILE_PATH = mLayout.addField(new TxField("FILE_PATH", "첨부파일다운PATH"));
		IDX_MSG = mLayout.addField(new TxField("MSG", "에러메시지"));

		// Called after all nine fields exist, so the layout is complete when the message is
		// initialised.
		super.initRecvMessage(activity, jsonMessage, txno);

	}

	/* GET FAN FUNCTION */

	public String getAPPR_SEQ_NO() throws JSONException, Exception {
		// Goes from index to field id to string value. Every getter in this class repeats this
		// lookup with its own index.
		String fieldId = mLayout.getField(IDX_APPR_SEQ_NO).getId();
		return getString(fieldId);
	}

	public String getVOUCH_KIND() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_VOUCH_KIND).getId();
		return getString(fieldId);
	}

	public String getFORM_SEQ_NO() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_FORM_SEQ_NO).getId();
		return getString(fieldId);
	}

	public String getATTFILE_SEQ_NO() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_ATTFILE_SEQ_NO).getId();
		return getString(fieldId);
	}

	public String getFILENAME() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_FILENAME).getId();
		return getString(fieldId);
	}

	public String getFILE_ABLE_YN() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_FILE_ABLE_YN).getId();
		return getString(fieldId);
	}

	public String getFILESIZE() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_FILESIZE).getId();
		return getString(fieldId);
	}

	public String getFILE_PATH() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_FILE_PATH).getId();
		return getString(fieldId);
	}

	public String getMSG() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_MSG).getId();
		return getString(fieldId);
	}

}
