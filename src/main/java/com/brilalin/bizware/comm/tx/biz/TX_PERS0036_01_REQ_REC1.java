/*
 * Builds a single-field record holding SCHE_SEQ_NO, tagged with the pers0036_01 transaction id
 * written as a literal. The constructor registers the field, keeps its index in a static slot, and
 * then calls initSendMessage. setSCHESEQNO puts the String under that field's id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

//'------------------------------------------------
//' ID : pers0036_01 (REC)
//'------------------------------------------------
public class TX_PERS0036_01_REQ_REC1 extends TxMessage
{
	private static int IDX_SCHE_SEQ_NO;

	//============================================================================
	// SCHE_SEQ_NO 	일정일련번호
	//============================================================================
	public TX_PERS0036_01_REQ_REC1( Activity activity, String process_code ) throws Exception
	{
		mTxNo = "pers0036_01";

		mLayout = new TxRecord();

		IDX_SCHE_SEQ_NO = mLayout.addField( new TxField("SCHE_SEQ_NO", "일정일련번호") ); 

		super.initSendMessage(activity, process_code);
	}
	/**
	 * The key is resolved through the static slot at call time, and no getter is defined for it.
	 */
	public void setSCHESEQNO(String sche_seq_no) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_SCHE_SEQ_NO).getId(), sche_seq_no) ;
	}
}
