/*
 * Reads one memo category record from the memo_0002_l001 response, as produced by
 * TX_MEMO_0002_l001_RES.getREC. The constructor registers seven fields in order and hands the raw
 * record to initRecvMessage. Each getter finds its field by the stored index and returns the
 * string stored under that field's id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MEMO_0002_l001_RES_REC1 extends TxMessage
{
	public TX_MEMO_0002_l001_RES_REC1(Activity c, Object msg, String proc)
		throws Exception
	{
		mTxNo = TX_MEMO_0002_l001_REQ.TXNO;
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", ""));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", ""));
		IDX_MEMO_CATE_CD = mLayout.addField(new TxField("MEMO_CATE_CD", ""));
		IDX_MEMO_CATE_NM = mLayout.addField(new TxField("MEMO_CATE_NM", ""));
		IDX_MEMO_CATE_COLOR_CD = mLayout.addField(new TxField("MEMO_CATE_COLOR_CD", ""));
		IDX_USE_YN = mLayout.addField(new TxField("USE_YN", ""));
		IDX_CNT = mLayout.addField(new TxField("CNT", ""));
		this.initRecvMessage(c, msg, proc);
	}
	public String getUseFacSeqNo()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}
	public String getUserId()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_USER_ID).getId());
	}
	public String getMemoCateCd()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_MEMO_CATE_CD).getId());
	}
	public String getMemoCateNm()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_MEMO_CATE_NM).getId());
	}
	public String getMemoCateColorCd()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_MEMO_CATE_COLOR_CD).getId());
	}
	/**
	 * This reads the record's USE_YN field, not a PW_USE_YN field; the PW_USE_YN value is read by
	 * TX_MEMO_0002_l001_RES.getPwUseYn.
	 */
	public String getPwUseYn()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_USE_YN).getId());
	}
	public String getCnt()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_CNT).getId());
	}
	/**
	 * These indices are static, so all instances share them and each constructor call rewrites
	 * them; getters read whatever the last constructor stored.
	 */
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_USER_ID;
	private static int IDX_MEMO_CATE_CD;
	private static int IDX_MEMO_CATE_NM;
	private static int IDX_MEMO_CATE_COLOR_CD;
	private static int IDX_USE_YN;
	private static int IDX_CNT;
}
