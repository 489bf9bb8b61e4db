/*
 * Lays out a single business-card serial number field for transaction nmcard0037_09, taking the
 * number from TX_NMCARD0037_09_REQ.TXNO. It initialises a send message rather than a received one,
 * so its only accessor is setNmcardSeqNo, which writes under the field id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * MY 명함그룹 레코드 클래스
 */
public class TX_NMCARD0037_09_RES_REC1 extends TxMessage {
	// 명함일련번호
	private static int IDX_NMCARD_SEQ_NO;
	
	public TX_NMCARD0037_09_RES_REC1(Activity act, String flag) throws Exception {
		super();
		mTxNo = TX_NMCARD0037_09_REQ.TXNO;

		// 레이아웃을 정의한다.
		mLayout = new TxRecord();
		IDX_NMCARD_SEQ_NO = mLayout.addField(new TxField("NMCARD_SEQ_NO", "MY 명함그룹 일련번호"));

		super.initSendMessage(act, flag);
	}
	
	public void setNmcardSeqNo(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_NMCARD_SEQ_NO).getId(), value);
	}
}
