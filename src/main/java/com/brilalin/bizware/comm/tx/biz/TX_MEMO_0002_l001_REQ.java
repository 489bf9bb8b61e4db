/*
 * Builds the outgoing request for memo_0002_l001 with three fields: USEFAC_SEQ_NO, USER_ID and
 * USE_YN. The constructor registers them in order and then calls initSendMessage. Each setter
 * looks up its field by the stored index and puts the string into mSendMessage under that field's
 * id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MEMO_0002_l001_REQ extends TxMessage
{
	/**
	 * The response classes reuse this value as their own transaction number.
	 */
	public static final String TXNO = "memo_0002_l001";
	public TX_MEMO_0002_l001_REQ(Activity c, String proc)
		throws Exception
	{
		mTxNo = TXNO;
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "ID"));
		IDX_USE_YN = mLayout.addField(new TxField("USE_YN", "사용여부"));
		this.initSendMessage(c, proc);
	}
	public void setUsefacSeqNo(String value)
		throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), value);
	}
	public void setUserId(String value)
		throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), value);
	}
	public void setUseYn(String value)
		throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USE_YN).getId(), value);
	}
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_USER_ID;
	private static int IDX_USE_YN;
}
