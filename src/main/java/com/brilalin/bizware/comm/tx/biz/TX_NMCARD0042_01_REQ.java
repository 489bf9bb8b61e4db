/*
 * Builds the request for transaction nmcard0042_01 with the organisation sequence number, the user
 * ID and a name. The constructor registers the three fields and calls initSendMessage. Each setter
 * then puts a String under its field's id, and the matching getter casts the stored value back to
 * String.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0042_01_REQ extends TxMessage {
	public static final String TXNO = "nmcard0042_01";
	// 이용기관법인순번
	private static int IDX_USEFAC_SEQ_NO;
	// 사용자ID
	private static int IDX_USER_ID;
	// 성명
	private static int IDX_NM;

	public TX_NMCARD0042_01_REQ(Activity act, String flag) throws Exception {
		super();
		mTxNo = TXNO;

		// 레이아웃을 정의한다.
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		// The static indices are reassigned on every construction, and they are 0 before the first
		// one.
		IDX_NM = mLayout.addField(new TxField("NM", "성명"));

		super.initSendMessage(act, flag);
	}

	public void setUSEFACSEQNO(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), value);
	}

	public String getUSEFACSEQNO() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}

	public void setUSERID(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), value);
	}

	public String getUSERID() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
	}

	public void setNM(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_NM).getId(), value);
	}

	/**
	 * Returns what setNM stored; a value stored as another type fails the cast.
	 */
	public String getNM() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_NM).getId());
	}
}
