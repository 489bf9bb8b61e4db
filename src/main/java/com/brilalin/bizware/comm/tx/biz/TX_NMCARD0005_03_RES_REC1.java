/*
 * Builds an outgoing message for transaction nmcard0005_03 that carries one MY business-card group
 * serial number. The constructor lays out that single field and initialises the send message,
 * after which setNmcardGrpSeqNo writes the value under the field's id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0005_03_RES_REC1  extends TxMessage {
	// MY 명함그룹 일련번호
	private static int IDX_MY_NMCARD_GRP_SEQ_NO;

	public TX_NMCARD0005_03_RES_REC1(Activity act, String flag) throws Exception {
		super();
		mTxNo = "nmcard0005_03";

		// 레이아웃을 정의한다.
		mLayout = new TxRecord();
		IDX_MY_NMCARD_GRP_SEQ_NO = mLayout.addField(new TxField("MY_NMCARD_GRP_SEQ_NO", "MY 명함그룹 일련번호"));

		super.initSendMessage(act, flag);
	}

	public void setNmcardGrpSeqNo(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_MY_NMCARD_GRP_SEQ_NO).getId(), value);
	}
}
