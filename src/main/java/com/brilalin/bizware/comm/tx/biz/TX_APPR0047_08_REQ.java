/*
 * Builds the outgoing request for transaction appr0047_08, a list query paged by start and end
 * index. The constructor registers seven named fields in a new TxRecord, keeps the index that each
 * addField call returns, and then calls initSendMessage. Each setter turns its stored index back
 * into a field id with getField and puts the caller's string into mSendMessage under that id, so
 * the setters are meant to be called after construction.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * <p>Title:지실에서 보낸 결재의뢰 목록조회(처리중)_요청</p>
 * <p>Description: .지실에서 보낸 결재의뢰 목록조회(처리중)_요청 전문 클래스</p>
 */

public class TX_APPR0047_08_REQ extends TxMessage {
	
	/**
	 * Transaction number; TX_APPR0047_08_RES and TX_APPR0047_08_RES_REC1 copy it into their own
	 * mTxNo.
	 */
	public static final String TXNO = "appr0047_08";

	/**
	 * These layout indices are static, so all instances share them and each constructor call
	 * rewrites them with the values addField returns.
	 */
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_USER_ID;
	private static int IDX_APPR_STS;
	private static int IDX_STARTINDEX;
	private static int IDX_ENDINDEX;
	private static int IDX_SEARCH_GB3;
	private static int IDX_SEARCH_GB_NM3;

	public TX_APPR0047_08_REQ(Activity activity, String doc) throws Exception {
		
		// 전문번호
		mTxNo 	= TXNO;
		
		// 전문레이아웃
		mLayout	= new TxRecord();
		
		// The indices come from addField rather than from fixed numbers, so the setters look up
		// whatever index was stored here.
		IDX_USEFAC_SEQ_NO                       = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));       
		IDX_USER_ID	             		= mLayout.addField(new TxField("USER_ID", "사용자ID"));	
		IDX_APPR_STS	             	        = mLayout.addField(new TxField("APPR_STS", "결재상태"));	
		IDX_STARTINDEX	                        = mLayout.addField(new TxField("STARTINDEX", "시작인덱스"));	
		IDX_ENDINDEX	             	        = mLayout.addField(new TxField("ENDINDEX", "종료인덱스"));	
		IDX_SEARCH_GB3	                        = mLayout.addField(new TxField("SEARCH_GB3", "검색조건"));	
		IDX_SEARCH_GB_NM3                       = mLayout.addField(new TxField("SEARCH_GB_NM3", "검색키워드"));	
		
		
		// Called last, once mTxNo and the full layout are in place.
		super.initSendMessage(activity, doc);
	}	

	public void setUsefacSeqNo(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), input);
	}
	
	public void setUseId(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), input);
	}
	public void setApprSts(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_APPR_STS).getId(), input);
	}
	
	/**
	 * STARTINDEX and ENDINDEX are sent as the strings given, with no range or ordering check here.
	 */
	public void setStartIndex(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_STARTINDEX).getId(), input);
	}
	
	public void setEndIndex(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_ENDINDEX).getId(), input);
	}
	
	public void setSEARCH_GB3(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB3).getId(), input);
	}
	
	public void setSEARCH_GB_NM3(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB_NM3).getId(), input);
	}
	
}
