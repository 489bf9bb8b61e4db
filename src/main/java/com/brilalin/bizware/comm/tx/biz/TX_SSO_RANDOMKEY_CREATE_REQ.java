/*
 * Builds the send message for transaction sso_randomkey_create, which carries two fields,
 * USEFAC_SEQ_NO and USER_ID. The caller fills them through the setters after construction.
 * TX_SSO_RANDOMKEY_CREATE_RES reuses TXNO, so the response carries the same transaction number.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 설명 : sso랜덤키생성
 * - Tx전문 Object 클래스														
 */
public class TX_SSO_RANDOMKEY_CREATE_REQ extends TxMessage {
	
	public static final String TXNO ="sso_randomkey_create";
	
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_USER_ID;
	
	public TX_SSO_RANDOMKEY_CREATE_REQ(Activity activity, String txOption) throws Exception {
		mTxNo		= TXNO;
		mLayout		= new TxRecord();
		
		IDX_USEFAC_SEQ_NO	= mLayout.addField(new TxField("USEFAC_SEQ_NO", "사업자 식별번호"));
		IDX_USER_ID			= mLayout.addField(new TxField("USER_ID",		"사용자ID"));
		
		super.initSendMessage(activity, txOption);
	}
	
	/**
	 * Stores the value under the USEFAC_SEQ_NO field id, found through the index the constructor
	 * set.
	 */
	public void setUseFacSeqNo	(String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), value); }
	public void setUserId		(String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(),		value); }
}
