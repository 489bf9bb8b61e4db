/*
 * Builds the send message for transaction schd_d001, a schedule deletion request with four fields:
 * USE_INTT_ID, USER_ID, SCHD_SRNO and ITRT_SCHD_DEL_DSNC. The last field holds the repeat-schedule
 * deletion type. The constructor registers the fields, keeps each index in a static field and
 * calls initSendMessage. The setters then write values under the matching field ids.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 설명 : 이용기관ID,일정일련번호,사용자ID,반복일정삭제구분코드
 * - Tx전문 Object 클래스														
 */
public class TX_schd_d001_REQ extends TxMessage {
		
	public static final String TXNO	= "schd_d001";
		
	private static int IDX_USE_INTT_ID;
	/**
	 * Declared before IDX_USER_ID, but the constructor registers USER_ID first; declaration order
	 * has no effect on the layout.
	 */
	private static int IDX_SCHD_SRNO;							// 일정일련번호
	private static int IDX_USER_ID;							    // 사용자ID
	private static int IDX_ITRT_SCHD_DEL_DSNC;					// 반복일정삭제구분코드
	
	public TX_schd_d001_REQ(Activity activity, String txOption) throws Exception {
		mTxNo		= TXNO;
		mLayout		= new TxRecord();
		
		IDX_USE_INTT_ID		= mLayout.addField(new TxField("USE_INTT_ID"	        ,"이용기관ID"));
		IDX_USER_ID				         = mLayout.addField(new TxField("USER_ID"	                ,"사용자ID"));
		IDX_SCHD_SRNO			= mLayout.addField(new TxField("SCHD_SRNO"		        ,"일정일련번호"		));
		IDX_ITRT_SCHD_DEL_DSNC     = mLayout.addField(new TxField("ITRT_SCHD_DEL_DSNC"	,"반복일정삭제구분"		));
		
		super.initSendMessage(activity, txOption);
	}
	
	/**
	 * Stores the value under the USE_INTT_ID field id, the same key that TX_schd_c001_REQ sets
	 * through setUseInttId.
	 */
	public void setUSEFACSEQNO( String value ) throws JSONException, Exception {   mSendMessage.put(mLayout.getField(IDX_USE_INTT_ID).getId()   , value);}
	public void setSchdSrno  ( String value ) throws JSONException, Exception { 	mSendMessage.put(mLayout.getField(IDX_SCHD_SRNO).getId()            , value); 													}
	public void setUSERID (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_USER_ID).getId()          , value); }
	/**
	 * The deletion type code is stored as given, and this class does not check which codes are
	 * allowed.
	 */
	public void setItrtSchdDelDsnc		(String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_ITRT_SCHD_DEL_DSNC).getId()   , value); }

}
