/*
 * Receives the nmcard0005_03 response through initRecvMessage using an empty TxRecord layout, so
 * it defines no fields or accessors.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

public class TX_NMCARD0005_03_RES extends TxMessage {

	public TX_NMCARD0005_03_RES(Activity activity, Object front, String url) throws Exception {
		mTxNo = "nmcard0005_03";
		mLayout = new TxRecord();
		super.initRecvMessage(activity, front, url);
	}

}
