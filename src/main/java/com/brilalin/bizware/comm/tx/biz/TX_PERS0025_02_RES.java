/*
 * Wraps a received response: the constructor sets mTxNo to pers0024_02, gives it an empty layout,
 * and passes the data to initRecvMessage.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

public class TX_PERS0025_02_RES extends TxMessage {

	public TX_PERS0025_02_RES(Activity activity, Object data, String is_real_mode) throws Exception {
		super();

		mTxNo = "pers0024_02";

		mLayout = new TxRecord();

		super.initRecvMessage(activity, data, is_real_mode);
	}

}
