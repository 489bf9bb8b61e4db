/*
 * Reads the mg0001 response. _master_id and _locale come back as strings, and _menu_info is a
 * record that getArrayList wraps in TX_MG0001_RES_REC1. The constructor registers the three fields
 * and then passes the raw message to initRecvMessage.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MG0001_RES extends TxMessage
{
	public TX_MG0001_RES(Activity c, Object msg, String proc)
		throws Exception
	{
		mTxNo = TX_MG0001_REQ.TXNO;
		mLayout = new TxRecord();
		IDX_MASTER_ID = mLayout.addField(new TxField("_master_id", "사이트ID"));
		IDX_LOCALE = mLayout.addField(new TxField("_locale", "적용언어"));
		IDX_REC_MENU_INFO = mLayout.addField(new TxField("_menu_info", "반복부(메뉴정보)"));
		this.initRecvMessage(c, msg, proc);
	}
	public String getMASTERID()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_MASTER_ID).getId());
	}
	public String getLOCALE()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_LOCALE).getId());
	}
	public TX_MG0001_RES_REC1 getArrayList()
		throws JSONException, Exception
	{
		// Each call builds a new TX_MG0001_RES_REC1 from the raw _menu_info record, passing mTxNo
		// as its proc argument.
		Object recordObj = getRecord(mLayout.getField(IDX_REC_MENU_INFO).getId());
		TX_MG0001_RES_REC1 record = new TX_MG0001_RES_REC1(mActivity, recordObj, mTxNo);
		return record;
	}
	private static int IDX_MASTER_ID;
	private static int IDX_LOCALE;
	private static int IDX_REC_MENU_INFO;
}
