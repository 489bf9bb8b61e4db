/*
 * Builds the outgoing request for transaction "memo_0001_d001", which carries three values: the
 * constructor registers their fields and calls initSendMessage, and the setters then put each
 * value into mSendMessage under its field's id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MEMO_0001_d001_REQ extends TxMessage {

	/**
	 * Message Structure ID
	 */
	public static final String TXNO = "memo_0001_d001";

	/**
	 * Static positions in mLayout, rewritten each time a request is constructed.
	 */
	private static int IDX_USEFAC_SEQ_NO = 0;
	private static int IDX_USER_ID = 0;
	private static int IDX_MEMO_CD = 0;


	public TX_MEMO_0001_d001_REQ(final Activity pActivity, final String pType) throws Exception {
		// Message ID
		mTxNo = TXNO;
		mLayout = new TxRecord();

		// Add Outline Field
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "ID"));
		IDX_MEMO_CD = mLayout.addField(new TxField("MEMO_CD", "메모코드"));

		// Called after all three fields exist, since the setters read their keys from mLayout.
		super.initSendMessage(pActivity, pType);
	}

	public void setUsefacSeqNo(final String usefacSeqNo) throws JSONException, Exception {
		mSendMessage.put(this.mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), usefacSeqNo);
	}

	public void setUserId(final String UserId) throws JSONException, Exception {
		mSendMessage.put(this.mLayout.getField(IDX_USER_ID).getId(), UserId);
	}

	/**
	 * The code is stored as given, without checks.
	 */
	public void setMemoCd(final String MemoCd) throws JSONException, Exception {
		mSendMessage.put(this.mLayout.getField(IDX_MEMO_CD).getId(), MemoCd);
	}

}
