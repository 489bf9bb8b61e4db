/*
 * Receives the nmcard0004_02 response through initRecvMessage using an empty TxRecord layout, so
 * it defines no fields or accessors.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

public class TX_NMCARD0004_02_RES extends TxMessage {

	public TX_NMCARD0004_02_RES(Activity activity, Object front, String url) throws Exception {
		mTxNo = "nmcard0004_02";
		mLayout = new TxRecord();
		super.initRecvMessage(activity, front, url);
	}

}
