/*
 * Builds the request for transaction comm0006_02, which the class comment calls the employee
 * search API. The constructor lays out nine named fields in a TxRecord and stores the position
 * each addField call returns in a static index. It then hands the activity and searchGb2 to the
 * base class's initSendMessage. Each setter looks up its field by that index, takes the field id
 * and puts the string into mSendMessage under that id, and the matching getter reads it back with
 * a String cast. Construct the object before calling any accessor, since every accessor depends on
 * the indices the constructor assigns.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 임직원 검색 API
 *
 */
public class TX_COMM0006_02_REQ extends TxMessage
{
	/**
	 * Public constant copied into mTxNo by the constructor; the response classes hard-code the
	 * same string instead of reading this one.
	 */
	public static final String	TXNO	= "comm0006_02";

	/**
	 * These are static, so every instance shares these positions and each new construction
	 * overwrites them with whatever its own addField calls return.
	 */
	private static int	IDX_USEFAC_SEQ_NO;
	private static int	IDX_USER_ID;
	private static int	IDX_SEARCH_GB1;
	private static int	IDX_SEARCH_GB_NM1;
	private static int	IDX_SEARCH_GB2;
	private static int	IDX_SEARCH_GB_NM2;
	private static int	IDX_PG_REQ_CNT;
	private static int	IDX_PRS_PGNO;
	private static int	IDX_USER_AGENT;

	public TX_COMM0006_02_REQ(Activity activity, String searchGb2) throws Exception
	{
		mTxNo = TXNO;

		// A fresh TxRecord is made for each instance, and the order of the addField calls below
		// fixes the positions stored in the indices.
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO",	"이용기관법인순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID",	"사용자ID"));
		IDX_SEARCH_GB1 = mLayout.addField(new TxField("SEARCH_GB1",	"검색어구분1"));
		IDX_SEARCH_GB_NM1 = mLayout.addField(new TxField("SEARCH_GB_NM1",	"검색어구분명1"));
		IDX_SEARCH_GB2 = mLayout.addField(new TxField("SEARCH_GB2",	"검색어구분2"));
		IDX_SEARCH_GB_NM2 = mLayout.addField(new TxField("SEARCH_GB_NM2",	"검색어구분명2 - 직원명"));
		IDX_PG_REQ_CNT = mLayout.addField(new TxField("PG_REQ_CNT",	"페이지 구분값"));
		IDX_PRS_PGNO = mLayout.addField(new TxField("PRS_PGNO",	"현재페이지번호"));
		IDX_USER_AGENT = mLayout.addField(new TxField("USER_AGENT",	"사용자접속유형"));


		// This runs only after mTxNo and the full layout are set. The searchGb2 argument goes to
		// the base class here, and the constructor calls no setter for the SEARCH_GB2 field.
		super.initSendMessage(activity, searchGb2);
	}

	/**
	 * Stores the value under the field's id rather than a literal key, so changing an id in the
	 * layout changes the key that both the setter and the getter use.
	 */
	public void setUSEFACSEQNO(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), str);
	}

	/**
	 * Returns whatever the matching setter stored, cast to String; every setter in this class
	 * stores only strings.
	 */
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

	public void setSEARCHGB2(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB2).getId(), str);
	}

	public String getSEARCHGB2() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_SEARCH_GB2).getId());
	}

	public void setSEARCHGBNM2(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB_NM2).getId(), str);
	}

	public String getSEARCHGBNM2() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_SEARCH_GB_NM2).getId());
	}

	/**
	 * Paging values go in as strings like every other field here, so a page count or page number
	 * must already be formatted as text.
	 */
	public void setPGREQCNT(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_PG_REQ_CNT).getId(), str);
	}

	public String getPGREQCNT() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_PG_REQ_CNT).getId());
	}

	public void setPRSPGNO(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_PRS_PGNO).getId(), str);
	}

	public String getPRSPGNO() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_PRS_PGNO).getId());
	}

	public void setUSERAGENT(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USER_AGENT).getId(), str);
	}

	public String getUSERAGENT() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_USER_AGENT).getId());
	}

}
