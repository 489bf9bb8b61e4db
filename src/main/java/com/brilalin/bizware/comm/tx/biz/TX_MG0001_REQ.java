/*
 * Builds the outgoing mg0001 request, which carries only _master_id. The setter puts the value
 * into mSendMessage, and the getter reads it back from there.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MG0001_REQ extends TxMessage
{
	
	public static final String TXNO = "mg0001";
	
	public TX_MG0001_REQ(Activity c, String proc)
		throws Exception
	{
		mTxNo = TXNO;
		mLayout = new TxRecord();
		IDX_MASTER_ID = mLayout.addField(new TxField("_master_id", "사이트ID"));
		this.initSendMessage(c, proc);
	}
	public void setMASTERID(String value)
		throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_MASTER_ID).getId(), value);
	}
	/**
	 * Returns the value the setter stored, cast to String, rather than a value from any response.
	 */
	public String getMASTERID()
		throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_MASTER_ID).getId());
	}
	private static int IDX_MASTER_ID;
}
