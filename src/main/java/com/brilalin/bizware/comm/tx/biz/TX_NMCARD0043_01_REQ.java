/*
 * Builds the request for transaction nmcard0043_01_L001, a send message with only the organisation
 * sequence number and the user ID. The constructor defines both fields and calls initSendMessage,
 * and the two setters write into that message; no getters are provided.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0043_01_REQ extends TxMessage {
	/**
	 * TX_NMCARD0043_01_RES copies this value into its own mTxNo.
	 */
	public static final String TXNO = "nmcard0043_01_L001";
	// 이용기관법인순번
	private static int IDX_USEFAC_SEQ_NO;
	// 사용자ID
	private static int IDX_USER_ID;

	public TX_NMCARD0043_01_REQ(Activity act, String flag) throws Exception {
		super();
		mTxNo = TXNO;

		// 레이아웃을 정의한다.
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));

		super.initSendMessage(act, flag);
	}

	public void setUSEFACSEQNO(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), value);
	}

	public void setUSERID(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), value);
	}
}
