/*
 * Builds the outgoing message for transaction comm_1003_01_U001, which has two string fields,
 * USEFAC_SEQ_NO and USER_ID. The constructor adds both fields to a new TxRecord, keeps their
 * positions in static indices and then runs the inherited send setup. Each accessor turns its
 * index back into a field id and reads or writes that key in the inherited send message.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COMM_1003_01_U001_REQ extends TxMessage {		
	public static final String TXNO = "comm_1003_01_U001";

	/**
	 * Static, so all instances share it, and each constructor call overwrites it with the value
	 * addField returns. It holds 0 until a first instance is built.
	 */
	private static int IDX_USEFAC_SEQ_NO;					// 이용기관법인순번
	private static int IDX_USER_ID;							// 사용자ID

	public TX_COMM_1003_01_U001_REQ(Activity activity, String controller) throws Exception {
		// 송신전문 레이아웃 구성
		mTxNo = TXNO;
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "\uc774\uc6a9\uae30\uad00\ubc95\uc778\uc21c\ubc88"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "\uc0ac\uc6a9\uc790ID"));

		// 송신전문 초기화
		super.initSendMessage(activity, controller);
	}

	// 이용기관법인순번 입력
	public void setUSEFACSEQNO(String usefacSeqNo) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), usefacSeqNo);
	}

	// 이용기관법인순번 조회
	public String getUSEFACSEQNO() throws Exception {
		// Casts whatever is stored under the key to String; setUSEFACSEQNO only stores Strings, so
		// the cast matches what this class writes.
		return (String) mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}

	// 사용자ID 입력
	public void setUSERID(String userId) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), userId);
	}

	// 사용자ID 조회
	public String getUSERID() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
	}
}
