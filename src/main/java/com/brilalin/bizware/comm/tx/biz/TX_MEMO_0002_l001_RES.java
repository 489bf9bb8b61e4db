/*
 * Reads the response to memo_0002_l001. PW_USE_YN comes back as a plain string, and MEMO_CATE_REC
 * is a nested record handed to TX_MEMO_0002_l001_RES_REC1. The constructor registers both fields
 * and then passes the raw message to initRecvMessage.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MEMO_0002_l001_RES extends TxMessage
{
	public TX_MEMO_0002_l001_RES(Activity c, Object msg, String proc)
		throws Exception
	{
		mTxNo = TX_MEMO_0002_l001_REQ.TXNO;
		mLayout = new TxRecord();
		IDX_MEMO_CATE_REC = mLayout.addField(new TxField("MEMO_CATE_REC", ""));
		IDX_PW_USE_YN = mLayout.addField(new TxField("PW_USE_YN", ""));
		this.initRecvMessage(c, msg, proc);
	}
	public String getPwUseYn()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_PW_USE_YN).getId());
	}
	public TX_MEMO_0002_l001_RES_REC1 getREC()
		throws JSONException, Exception
	{
		// Fetches the raw record by field id and wraps it, passing mTxNo as the proc argument so
		// the record carries this transaction number.
		Object recordObj = getRecord(mLayout.getField(IDX_MEMO_CATE_REC).getId());
		TX_MEMO_0002_l001_RES_REC1 record = new TX_MEMO_0002_l001_RES_REC1(mActivity, recordObj, mTxNo);
		return record;
	}
	private static int IDX_MEMO_CATE_REC;
	private static int IDX_PW_USE_YN;
}
