/*
 * Builds an outgoing AP0636 request with five string fields. The constructor registers the fields
 * in a fresh TxRecord, stores each index in a static slot, and calls initSendMessage. Each setter
 * then puts a value into mSendMessage under its field's key, so the setters are called only after
 * construction.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0636_REQ extends TxMessage {

	private static int IDX_APPR_SEQ_NO;
	private static int IDX_APPR_STS_SEQ_NO;
	private static int IDX_SEARCH_GB1;
	private static int IDX_USER_ID;
	private static int IDX_USEFAC_SEQ_NO;


	/**
	 * Public, so callers can name the transaction number without an instance, and the constructor
	 * assigns it to mTxNo.
	 */
	public static final String TXNO = "AP0636";
	
	/**
	 * txNo goes to initSendMessage, while mTxNo always takes TXNO.
	 */
	public TX_AP0636_REQ(Activity activity, String txNo) throws Exception {
		mTxNo = TXNO;
		mLayout = new TxRecord();
		IDX_APPR_SEQ_NO = mLayout.addField(new TxField("APPR_SEQ_NO", "결재일련번호"));
		IDX_APPR_STS_SEQ_NO = mLayout.addField(new TxField("APPR_STS_SEQ_NO", "결재상태일련번호"));
		IDX_SEARCH_GB1 = mLayout.addField(new TxField("SEARCH_GB1", "검색어구분1"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자 ID"));
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));
		
		super.initSendMessage(activity, txNo);
	}

	/**
	 * Setter names drop the underscores of their keys, and this one writes APPR_SEQ_NO.
	 */
	public void setAPPRSEQNO(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_APPR_SEQ_NO).getId(), value);
	}

	public void setAPPRSTSSEQNO(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_APPR_STS_SEQ_NO).getId(), value);
	}

	public void setSEARCHGB1(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB1).getId(), value);
	}

	public void setUSERID(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), value);
	}

	public void setUSEFACSEQNO(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), value);
	}
}
