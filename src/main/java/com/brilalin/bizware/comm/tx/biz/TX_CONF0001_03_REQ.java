/*
 * Builds the outgoing message for transaction conf0001_03 with two string fields, USEFAC_SEQ_NO
 * and USER_ID. It is laid out and used the same way as the other request classes: register the
 * fields, run the inherited send setup, then set or read values through the stored indices.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_CONF0001_03_REQ extends TxMessage {
	public static final String TXNO = "conf0001_03";

	private static int IDX_USEFAC_SEQ_NO;					// 이용기관법인순번
	private static int IDX_USER_ID;							// 사용자ID

	public TX_CONF0001_03_REQ(Activity activity, String controller) throws Exception {
		// 송신전문 레이아웃 구성
		mTxNo = TXNO;
		mLayout = new TxRecord();

		// mTxNo and the layout are set before initSendMessage, which is passed only activity and
		// controller, so these inherited fields are the only route for this message's number and
		// layout to reach it.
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
		return (String) mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}

	// 사용자ID 입력
	public void setUSERID(String userId) throws JSONException, Exception {
		// Writes under the id of the field registered second, whatever getId reports for it.
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), userId);
	}

	// 사용자ID 조회
	public String getUSERID() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
	}
}
