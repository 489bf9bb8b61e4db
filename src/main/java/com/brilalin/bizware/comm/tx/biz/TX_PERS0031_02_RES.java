/*
 * Wraps the received reply to pers0031_02. It sets a literal id that matches
 * TX_PERS0031_02_REQ.TXNO and an empty TxRecord, then passes the raw message to initRecvMessage.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

//'------------------------------------------------
//' ID : pers0031_02
//'------------------------------------------------
public class TX_PERS0031_02_RES extends TxMessage {

	public TX_PERS0031_02_RES( Activity activity, Object message, String process_code ) throws Exception {
		mTxNo = "pers0031_02";
		mLayout = new TxRecord();

		super.initRecvMessage( activity, message, process_code );
	}

}
