/*
 * Builds the request for memo_0001_r001, which carries three keys: USEFAC_SEQ_NO, USER_ID and
 * MEMO_CD. The constructor registers them, keeps their indices in static ints and calls
 * initSendMessage last. Each setter puts its value into mSendMessage under the field's id. It uses
 * the same transaction string as TX_MEMO_0001_r001_RES.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MEMO_0001_r001_REQ extends TxMessage{
	
	public final static String TXNO = "memo_0001_r001";
	
	private static int IDX_USEFAC_SEQ_NO = 0;
	private static int IDX_USER_ID = 0;
	private static int IDX_MEMO_CD = 0;

	/**
	 * All three fields are added before initSendMessage, matching the pattern the setters depend
	 * on for their indices.
	 */
	public TX_MEMO_0001_r001_REQ( Activity popup, String codedVal ) throws Exception {
		mTxNo = TXNO;
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField( "USEFAC_SEQ_NO", "이용기관순번" ) );
		IDX_USER_ID = mLayout.addField( new TxField( "USER_ID", "ID" ) );
		IDX_MEMO_CD = mLayout.addField( new TxField( "MEMO_CD", "사용여부" ) );
		super.initSendMessage( popup, codedVal );
	}
	
	public void setUsefacSeqNo( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId() , value );
	}
	public void setUserId( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_USER_ID ).getId() , value );
	}
	/**
	 * The value is sent unchanged under the MEMO_CD id, with no check made here.
	 */
	public void setMemoCd( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_MEMO_CD ).getId() , value );
	}

}
