/*
 * Builds the comm0017_01 request, which its response classes describe as an org-chart search for
 * users by department. The constructor registers five fields, keeps each returned position in a
 * static index, and passes the activity and sGB to initSendMessage. Setters store strings in
 * mSendMessage under each field's id, and getters read them back with a String cast. The
 * constructor must therefore run before any accessor is called.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COMM0017_01_REQ extends TxMessage
{
	/**
	 * Copied into mTxNo. TX_COMM0017_01_RES and its record class repeat the same string literally,
	 * so any change must be made in all three classes.
	 */
	public static final String	TXNO	= "comm0017_01";

	private static int	IDX_USEFAC_SEQ_NO;
	private static int	IDX_USER_ID;
	private static int	IDX_PRS_PGNO;
	private static int	IDX_SEARCH_GB1;
	private static int	IDX_SEARCH_GB_NM1;

	public TX_COMM0017_01_REQ(Activity activity, String sGB) throws Exception
	{
		mTxNo = TXNO;

		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO",	"이용기관법인순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID",	"사용자ID"));
		// PRS_PGNO is added third here, not eighth as in the employee search request; each class
		// keeps its own static index for it.
		IDX_PRS_PGNO = mLayout.addField(new TxField("PRS_PGNO",	"현재페이지번호"));
		IDX_SEARCH_GB1 = mLayout.addField(new TxField("SEARCH_GB1",	"검색어구분1"));
		IDX_SEARCH_GB_NM1 = mLayout.addField(new TxField("SEARCH_GB_NM1",	"검색어구분명1"));


		super.initSendMessage(activity, sGB);
	}

	public void setUSEFACSEQNO(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), str);
	}

	public String getUSEFACSEQNO() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}

	public void setUSERID(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), str);
	}

	public String getUSERID() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
	}

	public void setPRSPGNO(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_PRS_PGNO).getId(), str);
	}

	public String getPRSPGNO() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_PRS_PGNO).getId());
	}

	public void setSEARCHGB1(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB1).getId(), str);
	}

	public String getSEARCHGB1() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_SEARCH_GB1).getId());
	}

	public void setSEARCHGBNM1(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB_NM1).getId(), str);
	}

	public String getSEARCHGBNM1() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_SEARCH_GB_NM1).getId());
	}

}
