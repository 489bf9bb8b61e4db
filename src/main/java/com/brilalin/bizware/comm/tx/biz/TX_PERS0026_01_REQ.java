/*
 * Builds the outgoing request for transaction pers0026_01, which identifies one schedule by three
 * values: an organisation sequence number, a user id and a schedule sequence number. The
 * constructor sets the transaction number, adds these three fields to a new layout, and then calls
 * initSendMessage. Each accessor pair reads or writes mSendMessage under the id of its field.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0026_01_REQ extends TxMessage {

	public final static String TXNO = "pers0026_01";

	/**
	 * These indices are static and shared by all instances, and each construction reassigns them.
	 */
	private static int IDX_USEFAC_SEQ_NO; //이용기관법인순번
	private static int IDX_USER_ID; //사용자ID
	private static int IDX_SCHE_SEQ_NO; //일정일련번호



	public TX_PERS0026_01_REQ(Activity activity, String is_real_mode) throws Exception {

		super();
		
		mTxNo = TXNO;

		mLayout = new TxRecord();

		// The value returned by each addField call is the handle the accessors later pass to
		// getField.
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		IDX_SCHE_SEQ_NO = mLayout.addField(new TxField("SCHE_SEQ_NO", "일정일련번호"));

		// Called only after mTxNo and all three fields are in place; is_real_mode is passed
		// through unchanged.
		super.initSendMessage(activity, is_real_mode);
	}

	public void setUSEFACSEQNO(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), data);
	}

	/**
	 * Casts the stored value to String, so a value of another type under this key would throw
	 * ClassCastException.
	 */
	public String getUSEFACSEQNO() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}

	public void setUSERID(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), data);
	}

	public String getUSERID() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
	}

	public void setSCHESEQNO(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SCHE_SEQ_NO).getId(), data);
	}

	public String getSCHESEQNO() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_SCHE_SEQ_NO).getId());
	}

}
