/*
 * Builds the outgoing request for transaction nmcard0003_01, which names one card by its sequence
 * number together with the user and a search option. The constructor adds four fields to a new
 * TxRecord, keeps their indices in static fields, and then calls initSendMessage for the header.
 * Setters put strings into mSendMessage under each field id, and getters read them back with a
 * String cast.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0003_01_REQ extends TxMessage 
{
	///////////////////////////////////////////////////////////////////////////
	// 거래번호 세팅
	///////////////////////////////////////////////////////////////////////////
	public static final String TXNO = "nmcard0003_01";
	
	///////////////////////////////////////////////////////////////////////////
	// 필드의 위치 및 상수 선언 			
	///////////////////////////////////////////////////////////////////////////
	private static int IDX_USEFAC_SEQ_NO;
	/**
	 * The declaration order differs from the addField order below, where NMCARD_SEQ_NO is added
	 * before SEARCH_GB2. Only the stored indices are used for lookups, so the difference has no
	 * effect.
	 */
	private static int IDX_USER_ID;
	private static int IDX_SEARCH_GB2;
	private static int IDX_NMCARD_SEQ_NO;
	
	///////////////////////////////////////////////////////////////////////////
	//  초기화
	///////////////////////////////////////////////////////////////////////////
	public TX_NMCARD0003_01_REQ(Activity activity, String txno) throws Exception
	{
		// mTxNo comes from TXNO; the txno argument is used only by initSendMessage.
		mTxNo = TXNO;
		mLayout = new TxRecord();
		
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		IDX_NMCARD_SEQ_NO = mLayout.addField(new TxField("NMCARD_SEQ_NO", "명함일련번호"));
		IDX_SEARCH_GB2 = mLayout.addField(new TxField("SEARCH_GB2", "검색어구분2"));
		
		// 전문 헤더부 초기화
		super.initSendMessage(activity, txno);
	}
	
	//이용기관법인순번
	public void setUSEFACSEQNO (String useFacSeqNo ) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), useFacSeqNo  );
	}
	public String getUSEFACSEQNO () throws Exception
	{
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
	
	//명함일련번호
	public void setNMCARDSEQNO (String nmcardSeqNo ) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_NMCARD_SEQ_NO).getId(), nmcardSeqNo  );
	}
	public String getNMCARDSEQNO () throws Exception
	{
		return (String)mSendMessage.get(mLayout.getField(IDX_NMCARD_SEQ_NO).getId());
	}

	//검색어구분2
	public void setSEARCHGB2 (String searchGb2 ) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB2).getId(), searchGb2  );
	}
	/**
	 * Reads the value stored by setSEARCHGB2 under "SEARCH_GB2", even though its name is cased
	 * differently from the setter's.
	 */
	public String getSearchGb2 () throws Exception
	{
		return (String)mSendMessage.get(mLayout.getField(IDX_SEARCH_GB2).getId());
	}

}
