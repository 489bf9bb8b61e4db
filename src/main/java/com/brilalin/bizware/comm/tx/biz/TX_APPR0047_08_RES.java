/*
 * Wraps the reply to appr0047_08. The constructor registers a REC field and a TOTCNT field, then
 * lets initRecvMessage take the received object. The getters return the total as an int and the
 * REC entry as a TX_APPR0047_08_RES_REC1.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_APPR0047_08_RES extends TxMessage {
	
	private static int IDX_REC;
	private static int IDX_TOTCNT;

	public TX_APPR0047_08_RES(Activity activity, Object obj, String doc) throws Exception {
		
		super();
		// Reuses the request's number, so the request and its reply share one transaction id.
		mTxNo 	= TX_APPR0047_08_REQ.TXNO;
		mLayout	= new TxRecord();
		IDX_REC	= mLayout.addField(new TxField("REC", "반복문"));
		IDX_TOTCNT = mLayout.addField(new TxField("TOTCNT", "총건수"));
		
		super.initRecvMessage(activity, obj, doc);
	}	
	
	public int getTOTCNT() throws JSONException, Exception {
		return getInt(mLayout.getField(IDX_TOTCNT).getId());
	}
	
	/**
	 * Passes mTxNo as the doc argument of the record wrapper, so the row carries the same
	 * transaction number.
	 */
	public TX_APPR0047_08_RES_REC1 getRecord() throws JSONException, Exception {
		Object obj  = getRecord(mLayout.getField(IDX_REC).getId());
		return new TX_APPR0047_08_RES_REC1(mActivity, obj, mTxNo);
	}
	
}
