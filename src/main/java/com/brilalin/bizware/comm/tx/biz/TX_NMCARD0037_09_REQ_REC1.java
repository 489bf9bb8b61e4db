/*
 * Builds one record for transaction nmcard0037_09 as its own send message with a single
 * business-card serial number field. It takes its transaction number from
 * TX_NMCARD0037_09_REQ.TXNO, so the two always carry the same value, and setNmcardSeqNo fills the
 * field once the constructor has run.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0037_09_REQ_REC1 extends TxMessage {
	// 명함일련번호
	private static int IDX_NMCARD_SEQ_NO;

	public TX_NMCARD0037_09_REQ_REC1(Activity act, String flag) throws Exception {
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
