/*
 * Builds a one-field outgoing record for transaction nmcard0004_02 holding a group sequence
 * number. The constructor registers the field and keeps its index, then calls initSendMessage.
 * setNmcardGrpSeqNo writes the value into mSendMessage under that field's id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0004_02_RES_REC1 extends TxMessage {

	private static int				IDX_MY_NMCARD_GRP_SEQ_NO;
	
	
	public TX_NMCARD0004_02_RES_REC1(Activity activity, String url) throws Exception {
		mTxNo = "nmcard0004_02";
		mLayout = new TxRecord();
		IDX_MY_NMCARD_GRP_SEQ_NO	= mLayout.addField(new TxField("MY_NMCARD_GRP_SEQ_NO", 	 "MY 명함그룹 일련번호"));
		
		super.initSendMessage(activity, url);
	}

	//set
	public void setNmcardGrpSeqNo(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_MY_NMCARD_GRP_SEQ_NO).getId(), value);
	}
}
