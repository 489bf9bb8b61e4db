/*
 * Wraps the reply to "board0007_03" under the request's transaction number, with an empty layout
 * and no getters.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

public class TX_AP0631_RES extends TxMessage
{
    public TX_AP0631_RES( Activity activity, Object recvData, String url ) throws Exception
	{
		super();
		mTxNo = TX_AP0631_REQ.TXNO;
		mLayout = new TxRecord();
		super.initRecvMessage( activity, recvData, url );
	}
	
	
}
