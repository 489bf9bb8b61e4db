/*
 * Builds the outgoing pers0007_03 request. The constructor lays out five fields in a new TxRecord,
 * keeps their positions in static indexes, and then calls the base send initialisation. Each
 * setter puts its String into mSendMessage under the id of the matching field, and each getter
 * reads the same key back with a String cast. The setters are independent puts, so they can be
 * called in any order once the object is built.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0007_03_REQ extends TxMessage {


	/**
	 * Reassigned by every constructor call and shared by all instances of this class.
	 */
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_USER_ID;
	private static int IDX_SEARCH_START_DATE;
	private static int IDX_SEARCH_END_DATE;
	private static int IDX_TODO_CATE_SEQ_NO;

	/**
	 * Public so the response record class can reuse it as its own transaction number.
	 */
	public static final String TXNO = "pers0007_03";

	public TX_PERS0007_03_REQ(Activity a, String id) throws Exception {
		
		mTxNo = TXNO;

		mLayout = new TxRecord();

		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		IDX_SEARCH_START_DATE = mLayout.addField(new TxField("SEARCH_START_DATE", "검색시작일자"));
		IDX_SEARCH_END_DATE = mLayout.addField(new TxField("SEARCH_END_DATE", "검색종료일자"));
		IDX_TODO_CATE_SEQ_NO = mLayout.addField(new TxField("TODO_CATE_SEQ_NO", "할일분류일련번호"));	
        // 송신
		super.initSendMessage(a, id);
	}
	
	public void  setUSEFACSEQNO(String $USEFAC_SEQ_NO) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), $USEFAC_SEQ_NO);	
	}
	
	/**
	 * Returns what setUSEFACSEQNO stored under the same field id. The cast relies on the value
	 * being a String, which is the only type the setters here store.
	 */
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
	
	public void  setTODOCATESEQNO(String $TODO_CATE_SEQ_NO) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_TODO_CATE_SEQ_NO).getId(), $TODO_CATE_SEQ_NO);	
	}
	
	public String getTODOCATESEQNO() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_TODO_CATE_SEQ_NO).getId());	
	}
}
