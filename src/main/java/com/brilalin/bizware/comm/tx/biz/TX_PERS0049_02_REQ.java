/*
 * Builds the request for transaction pers0049_02 as a send message with three fields:
 * USEFAC_SEQ_NO, USER_ID and CAL_KIND. The constructor registers these fields in the layout and
 * keeps each returned index in a static field, then initialises the send message. The setters and
 * getters read and write values by turning those indexes back into field ids. TXNO is also read by
 * the two matching response classes, so all three carry the same transaction number.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 설명 : 사용자ID로 일정달력목록조회(이용기관법인순번:USEFAC_SEQ_NO,사용자ID:USER_ID,달력종류:CAL_KIND)
 * - Tx전문 Object 클래스														
 */
public class TX_PERS0049_02_REQ extends TxMessage {
		
	/**
	 * TX_PERS0049_02_RES and TX_PERS0049_02_RES_REC1 copy this value into their own mTxNo.
	 */
	public static final String TXNO			= "pers0049_02";
	
	/**
	 * These indexes are static, so one value serves every instance, and each constructor run
	 * rewrites them with what addField returns.
	 */
	private static int IDX_USEFAC_SEQ_NO;			// 이용기관법인순번
	private static int IDX_USER_ID;					// 사용자ID
	private static int IDX_CAL_KIND;				// 달력종류
	
	public TX_PERS0049_02_REQ(Activity activity, String txOption) throws Exception {
		mTxNo		= TXNO;
		mLayout		= new TxRecord();
		
		IDX_USEFAC_SEQ_NO			= mLayout.addField(new TxField("USEFAC_SEQ_NO"			,"이용기관법인순번"));
		IDX_USER_ID					= mLayout.addField(new TxField("USER_ID"			, "사용자ID"));
		IDX_CAL_KIND				= mLayout.addField(new TxField("CAL_KIND"				, "달력종류"));
		
		super.initSendMessage(activity, txOption);
	}
	
	public void setUSEFACSEQNO( String value ) throws JSONException, Exception { 	mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), value); 			}
	/**
	 * Casts whatever the send message holds under USEFAC_SEQ_NO to String, and this class's setter
	 * only stores Strings there.
	 */
	public String getUSEFACSEQNO() throws Exception									{	return (String) mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());	}

	public void setUSERID( String value ) throws JSONException, Exception { 		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), value); 			}
	public String getUSERID() throws Exception										{	return (String) mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());	}
	
	public void setCAL_KIND( String value ) throws JSONException, Exception { 		mSendMessage.put(mLayout.getField(IDX_CAL_KIND).getId(), value); 			}
	public String getCAL_KIND() throws Exception									{	return (String) mSendMessage.get(mLayout.getField(IDX_CAL_KIND).getId());	}
	
}
