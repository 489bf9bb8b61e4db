/*
 * Wraps the response to memo_0001_l002, using the same transaction string as the request's TXNO.
 * The layout holds a single MEMO_REC field, and the received object is parsed by initRecvMessage.
 * getREC then exposes that field as a TX_MEMO_0001_l002_RES_REC1, whose getters read the memo
 * columns.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MEMO_0001_l002_RES extends TxMessage{
	
	private static int IDX_MEMO_REC = 0;

	public TX_MEMO_0001_l002_RES( Activity popup, Object messageRecv, String codedVal ) throws Exception {
		mTxNo = "memo_0001_l002";
		mLayout = new TxRecord();
		IDX_MEMO_REC = mLayout.addField( new TxField( "MEMO_REC", "" ) );
		super.initRecvMessage( popup, messageRecv, codedVal);
	}
	
	/**
	 * Builds a new wrapper on each call, passing this message's mActivity and mTxNo along with the
	 * record that getRecord returns for the MEMO_REC id.
	 */
	public TX_MEMO_0001_l002_RES_REC1 getREC() throws JSONException, Exception {
		return new TX_MEMO_0001_l002_RES_REC1( mActivity, getRecord( mLayout.getField( IDX_MEMO_REC ).getId() ), mTxNo );
	}

}
