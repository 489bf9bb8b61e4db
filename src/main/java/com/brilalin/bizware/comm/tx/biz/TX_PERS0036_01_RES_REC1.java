/*
 * Builds an outgoing message for transaction pers0036_01 whose layout holds one field,
 * SCHE_SEQ_NO, which the caller fills through the setter after construction.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * - Tx전문 Object 클래스														
 */
public class TX_PERS0036_01_RES_REC1 extends TxMessage {
	
	private static int IDX_SCHE_SEQ_NO;					// 일정일련번호
	
	public TX_PERS0036_01_RES_REC1(Activity activity, String txOption) throws Exception {
		mTxNo		= "pers0036_01";
		mLayout		= new TxRecord();
		
		IDX_SCHE_SEQ_NO				= mLayout.addField(new TxField("SCHE_SEQ_NO" ,"일정일련번호"    ));
		
		super.initSendMessage(activity, txOption);
	}
	
	/**
	 * Stores the value in the send message under the SCHE_SEQ_NO field id, which it looks up
	 * through the index the constructor stored.
	 */
	public void setSCHESEQNO( String value ) throws JSONException, Exception { 	mSendMessage.put(mLayout.getField(IDX_SCHE_SEQ_NO).getId(), value); 	}

}
