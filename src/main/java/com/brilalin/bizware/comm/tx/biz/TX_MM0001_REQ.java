/*
 * Builds the outgoing mm0001 request with _master_id and _menu_id. The constructor registers both
 * fields and calls initSendMessage. Each setter puts its string into mSendMessage under the field
 * id, and the matching getter reads that stored value back, cast to String.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MM0001_REQ extends TxMessage
{
	/**
	 * TX_MM0001_RES reuses this value as its transaction number.
	 */
	public static final String TXNO = "mm0001";
	public TX_MM0001_REQ(Activity c, String proc)
		throws Exception
	{
		mTxNo = TXNO;
		mLayout = new TxRecord();
		IDX_MASTER_ID = mLayout.addField(new TxField("_master_id", "사이트ID"));
		IDX_MENU_ID = mLayout.addField(new TxField("_menu_id", "메뉴ID"));
		this.initSendMessage(c, proc);
	}
	public void setMASTERID(String value)
		throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_MASTER_ID).getId(), value);
	}
	public String getMASTERID()
		throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_MASTER_ID).getId());
	}
	public void setMENUID(String value)
		throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_MENU_ID).getId(), value);
	}
	/**
	 * Returns what setMENUID stored, not a value from the server.
	 */
	public String getMENUID()
		throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_MENU_ID).getId());
	}
	private static int IDX_MASTER_ID;
	private static int IDX_MENU_ID;
}
