/*
 * Wraps a received nmcard0001_03 response whose only registered field, GW_NMCARD_REC, is a nested
 * record. getREC fetches that record with getRecord and builds a TX_NMCARD0001_03_RES_REC1 over
 * it, passing on the activity and the fixed transaction number.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0001_03_RES extends TxMessage 
{
	private static int IDX_REC;
	
	public TX_NMCARD0001_03_RES(Activity activity, Object resMessage, String txno)	throws Exception 
	{
		mTxNo  = "nmcard0001_03";
		mLayout = new TxRecord();
		IDX_REC = mLayout.addField(new TxField("GW_NMCARD_REC", "레코드"));
		super.initRecvMessage(activity, resMessage, txno);
	}
	
	public TX_NMCARD0001_03_RES_REC1 getREC() throws JSONException, Exception
	{
		Object recv = getRecord(mLayout.getField(IDX_REC).getId());
		return new TX_NMCARD0001_03_RES_REC1(mActivity, recv, mTxNo);
	}
}
