/*
 * Receives the comm0055_01 response with an empty layout and no accessors, so constructing it only
 * passes the received object through initRecvMessage.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

public class TX_COMM0055_01_RES extends TxMessage
{
	public TX_COMM0055_01_RES(Activity activity, Object obj, String recordName) throws Exception
	{
		mTxNo = "comm0055_01";

		mLayout = new TxRecord();

		super.initRecvMessage(activity, obj, recordName);
	}
}
