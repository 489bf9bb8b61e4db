/*
 * Wraps the received reply to pers0030_02. It sets the request's transaction id and an empty
 * TxRecord, then hands the raw message to initRecvMessage, and defines no field accessors.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

//'------------------------------------------------
//' ID : pers0030_02
//'------------------------------------------------
public class TX_PERS0030_02_RES extends TxMessage {

	public TX_PERS0030_02_RES(Activity activity, Object message, String process_code) throws Exception {
		mTxNo = TX_PERS0030_02_REQ.TXNO;
		mLayout = new TxRecord();

		super.initRecvMessage(activity, message, process_code);
	}

}
