/*
 * Builds the outgoing request for transaction nmcard0001_03, which carries the user and the search
 * criteria as six named string values. The constructor registers the six fields in a new TxRecord,
 * stores each returned index in a static field, and only then calls initSendMessage to set up the
 * message header. Each setter stores its string in mSendMessage under the field id, and the
 * matching getter reads the same key back with a String cast. mSendMessage is the only state that
 * the setters and getters share.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0001_03_REQ extends TxMessage 
{
	///////////////////////////////////////////////////////////////////////////
	// 거래번호 세팅
	///////////////////////////////////////////////////////////////////////////
	public static final String TXNO = "nmcard0001_03";
	
	///////////////////////////////////////////////////////////////////////////
	// 필드의 위치 및 상수 선언 			
	///////////////////////////////////////////////////////////////////////////
	private static int IDX_USEFAC_SEQ_NO;
	/**
	 * Static, so every instance shares it and each constructor reassigns it. The accessors depend
	 * on the fields always being added in the order below.
	 */
	private static int IDX_USER_ID;
	private static int IDX_SEARCH_GB1;
	private static int IDX_SEARCH_GB_NM1;
	private static int IDX_SEARCH_GB2;
	private static int IDX_MY_NMCARD_GRP_SEQ_NO;
	
	///////////////////////////////////////////////////////////////////////////
	//  초기화
	///////////////////////////////////////////////////////////////////////////
	public TX_NMCARD0001_03_REQ(Activity activity, String txno) throws Exception
	{
		// mTxNo is taken from the TXNO constant, while the txno argument goes only to
		// initSendMessage, so the two can differ if a caller passes another value.
		mTxNo = TXNO;
		mLayout = new TxRecord();
		
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		IDX_SEARCH_GB1 = mLayout.addField(new TxField("SEARCH_GB1", "검색어구분1"));
		IDX_SEARCH_GB_NM1 = mLayout.addField(new TxField("SEARCH_GB_NM1", "검색어구분명1"));
		IDX_SEARCH_GB2 = mLayout.addField(new TxField("SEARCH_GB2", "검색어구분2"));
		// Every field is registered before the header is initialised, so the layout is complete by
		// the time the base class sets up the send message.
		IDX_MY_NMCARD_GRP_SEQ_NO = mLayout.addField(new TxField("MY_NMCARD_GRP_SEQ_NO", "My명함그룹 일련번호"));
		
		// 전문 헤더부 초기화
		super.initSendMessage(activity, txno);
	}
	
	//이용기관법인순번
	public void setUSEFACSEQNO (String useFacSeqNo ) throws JSONException, Exception
	{
		// The key stored in mSendMessage is the field id "USEFAC_SEQ_NO", not the Korean label
		// given as the second TxField argument.
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), useFacSeqNo  );
	}
	public String getUSEFACSEQNO () throws Exception
	{
		// The cast assumes a String is stored under this key, which holds when the value came from
		// the matching setter.
		return (String)mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}
	

	//사용자ID
	public void setUSERID (String userId ) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), userId  );
	}
	public String getUSERID () throws Exception
	{
		return (String)mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
	}
	
	//검색어구분1
	public void setSEARCHGB1 (String searchGb1 ) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB1).getId(), searchGb1  );
	}
	public String getSEARCHGB1 () throws Exception
	{
		return (String)mSendMessage.get(mLayout.getField(IDX_SEARCH_GB1).getId());
	}

	//검색어구분명1
	public void setSEARCHGBNM1 (String searchGbNm1 ) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB_NM1).getId(), searchGbNm1  );
	}
	public String getSEARCHGBNM1 () throws Exception
	{
		return (String)mSendMessage.get(mLayout.getField(IDX_SEARCH_GB_NM1).getId());
	}

	//검색어구분2
	public void setSEARCHGB2 (String searchGb2 ) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB2).getId(), searchGb2  );
	}
	public String getSEARCHGB2 () throws Exception
	{
		return (String)mSendMessage.get(mLayout.getField(IDX_SEARCH_GB2).getId());
	}

	//My명함그룹 일련번호
	public void setMYNMCARDGRPSEQNO (String myNmcardGrpSeqNo ) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_MY_NMCARD_GRP_SEQ_NO).getId(), myNmcardGrpSeqNo  );
	}
	public String getMYNMCARDGRPSEQNO () throws Exception
	{
		return (String)mSendMessage.get(mLayout.getField(IDX_MY_NMCARD_GRP_SEQ_NO).getId());
	}

}
