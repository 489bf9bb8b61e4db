/*
 * Builds the outgoing pers0011_02 request. The constructor lays out six fields in a new TxRecord,
 * stores their positions in static indexes, and then runs the base send initialisation. Each
 * setter puts its String into mSendMessage under the matching field id, and each getter reads that
 * key back cast to String. The setters are independent of one another.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0011_02_REQ extends TxMessage {


	/**
	 * Static and rewritten on each construction, so all instances share whatever values the last
	 * constructor stored.
	 */
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_USER_ID;
	private static int IDX_SEARCH_START_DATE;
	private static int IDX_SEARCH_END_DATE;
	private static int IDX_SCHE_CAL_SEQ_NO;
	private static int IDX_SEARCH_GB_NM1;

	public static final String TXNO = "pers0011_02";

	public TX_PERS0011_02_REQ(Activity a, String id) throws Exception {
		
		mTxNo = TXNO;

		mLayout = new TxRecord();

		// All six fields are added before the base send initialisation is called, and each index
		// is kept for the accessors below.
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		IDX_SEARCH_START_DATE = mLayout.addField(new TxField("SEARCH_START_DATE", "검색시작일자"));
		IDX_SEARCH_END_DATE = mLayout.addField(new TxField("SEARCH_END_DATE", "검색종료일자"));
		IDX_SCHE_CAL_SEQ_NO = mLayout.addField(new TxField("SCHE_CAL_SEQ_NO", "일정달력일련번호"));
		IDX_SEARCH_GB_NM1 = mLayout.addField(new TxField("SEARCH_GB_NM1", "검색어구분명1"));	
        // 송신
		super.initSendMessage(a, id);
	}
	
	public void  setUSEFACSEQNO(String $USEFAC_SEQ_NO) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), $USEFAC_SEQ_NO);	
	}
	
	public String getUSEFACSEQNO() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());	
	}
	
	public void setUSERID(String $USERID) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), $USERID);	
	}
	
	public String getUSERID() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());		
	}		
	
	public void  setSEARCHSTARTDATE(String $START_DATE) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SEARCH_START_DATE).getId(), $START_DATE);	
	}
	
	public String getSEARCHSTARTDATE() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_SEARCH_START_DATE).getId());	
	}
	
	public void  setSEARCHENDDATE(String $END_DATE) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SEARCH_END_DATE).getId(), $END_DATE);	
	}
	
	public String getSEARCHENDDATE() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_SEARCH_END_DATE).getId());	
	}
	
	/**
	 * Writes the value under the SCHE_CAL_SEQ_NO field id, and getSCHECATESEQNO reads back that
	 * same key.
	 */
	public void  setSCHECATESEQNO(String $SCHE_CAL_SEQ_NO) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SCHE_CAL_SEQ_NO).getId(), $SCHE_CAL_SEQ_NO);	
	}
	
	public String getSCHECATESEQNO() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_SCHE_CAL_SEQ_NO).getId());	
	}
	
	/**
	 * Stores the SEARCH_GB_NM1 value exactly as given, with no check on its content or on null.
	 */
	public void  setSEARCH_GB_NM1(String $SEARCH_GB_NM1) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB_NM1).getId(), $SEARCH_GB_NM1);	
	}
	
	public String getSEARCH_GB_NM1() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_SEARCH_GB_NM1).getId());	
	}	
}
