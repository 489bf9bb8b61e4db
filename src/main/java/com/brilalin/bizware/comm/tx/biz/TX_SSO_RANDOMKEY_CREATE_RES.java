/*
 * Reads the response to sso_randomkey_create. The constructor registers a single RAND_KEY field
 * and hands the received input to initRecvMessage, after which getRandKey returns that field as a
 * String.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 설명 : SSO랜덤키생성									
 * - Tx전문 Object 클래스														
 */	
public class TX_SSO_RANDOMKEY_CREATE_RES extends TxMessage {
	
	private static int IDX_RAND_KEY;

	public TX_SSO_RANDOMKEY_CREATE_RES(Activity activity, Object in, String txOption) throws Exception {
		// Takes the request's TXNO, so request and response share one transaction number.
		mTxNo		= TX_SSO_RANDOMKEY_CREATE_REQ.TXNO;
		mLayout		= new TxRecord();
		
		IDX_RAND_KEY		= mLayout.addField(new TxField("RAND_KEY"	, "랜덤키"		));
		
		super.initRecvMessage(activity, in, txOption);
	}
	
	public String getRandKey() throws JSONException, Exception { return getString(mLayout.getField(IDX_RAND_KEY).getId()); }

}
