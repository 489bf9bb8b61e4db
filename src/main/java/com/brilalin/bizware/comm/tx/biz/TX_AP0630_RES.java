/*
 * Wraps the reply to "board0006_04". It reuses the request's transaction number with an empty
 * layout, so it offers no typed getters of its own.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

public class TX_AP0630_RES extends TxMessage
{
    public TX_AP0630_RES( Activity activity, Object recvData, String url ) throws Exception
	{
		super();
		mTxNo = TX_AP0630_REQ.TXNO;
		mLayout = new TxRecord();
		// The layout is left empty before this call, unlike the request, which registers its
		// fields first.
		super.initRecvMessage( activity, recvData, url );
	}
	
	
}
