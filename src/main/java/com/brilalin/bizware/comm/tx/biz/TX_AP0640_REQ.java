/*
 * Builds the request for transaction appr0065_02. Two fields are laid out, initSendMessage
 * prepares the outgoing message, and the setters store values in mSendMessage under each field's
 * id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 설  명: 결재 메시지 조회 REQ
 *
 */

public class TX_AP0640_REQ extends TxMessage {

	/**
	 * Same value as the string that TX_AP0640_RES and TX_AP0640_RES_REC1 set in mTxNo.
	 */
	public static final String TXNO = "appr0065_02";

	private static int IDX_USEFAC_SEQ_NO; /* 이용기관 순번 */
	private static int IDX_APPR_SEQ_NO; /* 결제일련번호 */

	public TX_AP0640_REQ(Activity activity, String txno) throws Exception {
		super();
		mTxNo = TXNO;
		mLayout = new TxRecord();

		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO",
				"이용기관순번"));
		IDX_APPR_SEQ_NO = mLayout
				.addField(new TxField("APPR_SEQ_NO", "결제일련번호"));

		// Runs after both fields are registered, so the setters can resolve their ids.
		super.initSendMessage(activity, txno);

	}

	public void setUsefacSeqNo(String usefacSeqNo) throws JSONException,
			Exception {
		// The key is the id the layout holds for USEFAC_SEQ_NO, not the setter's name.
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(),
				usefacSeqNo);
	}

	public void setApprSeqNo(String apprSeqNo) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_APPR_SEQ_NO).getId(), apprSeqNo);
	}

}
