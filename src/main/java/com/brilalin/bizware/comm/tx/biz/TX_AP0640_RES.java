/*
 * Holds the appr0065_02 response, whose layout has the single REC field. getRecord pulls that
 * nested object and wraps it as a TX_AP0640_RES_REC1.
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

public class TX_AP0640_RES extends TxMessage {

	private static int IDX_REC; /* 반복문 */

	public TX_AP0640_RES(Activity activity, Object jsonMessage, String txno)
			throws Exception {
		super();
		String TXNO = "appr0065_02";
		mTxNo = TXNO;
		mLayout = new TxRecord();

		IDX_REC = mLayout.addField(new TxField("REC", "반복문"));

		super.initRecvMessage(activity, jsonMessage, txno);

	}

	/* GET FAN FUNCTION */

	public TX_AP0640_RES_REC1 getRecord() throws JSONException, Exception {
		String fieldId = mLayout.getField(IDX_REC).getId();
		// Calls the inherited one-argument getRecord, not this zero-argument overload, so there is
		// no recursion. Each call returns a new wrapper.
		Object obj = getRecord(fieldId);
		return new TX_AP0640_RES_REC1(mActivity, obj, mTxNo);
	}

}
