/*
 * Builds the request for transaction nmcard0037_09, a send message holding the organisation
 * sequence number, the user ID and a REC array of record objects. The constructor fixes the field
 * order and calls initSendMessage last, and each setter then puts its value keyed by the field id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TX_NMCARD0037_09_REQ extends TxMessage {
	public static final String TXNO = "nmcard0037_09";
	// 이용기관법인순번
	private static int IDX_USEFAC_SEQ_NO;
	// 사용자ID
	private static int IDX_USER_ID;
	// 레코드
	private static int IDX_REC;

	public TX_NMCARD0037_09_REQ(Activity act, String flag) throws Exception {
		super();
		mTxNo = TXNO;

		// 레이아웃을 정의한다.
		mLayout = new TxRecord();
		// These indices are static, so every construction overwrites them for all instances, and
		// they are 0 until the first instance is built.
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		IDX_REC = mLayout.addField(new TxField("REC", "레코드"));

		super.initSendMessage(act, flag);
	}

	public void setUSEFACSEQNO(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), value);
	}

	public String getUSEFACSEQNO() throws Exception {
		// Casts whatever is stored under the id, so a value put as anything other than a String
		// fails this cast.
		return (String)mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}

	public void setUSERID(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), value);
	}

	public String getUSERID() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
	}

	public void setArrayList(ArrayList<JSONObject> listObject) throws JSONException, Exception {
		// Wraps the list in a JSONArray so REC travels as one array value; an empty list gives an
		// empty array.
		JSONArray array = new JSONArray(listObject);
		mSendMessage.put(mLayout.getField(IDX_REC).getId(), array);
	}
}
