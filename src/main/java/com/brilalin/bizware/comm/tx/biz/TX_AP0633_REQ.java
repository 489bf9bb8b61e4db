/*
 * Builds the request for transaction "AP0633" with two string values, the facility sequence number
 * and the approval sequence number. The constructor registers both fields and stores their
 * indexes, then calls initSendMessage; each setter puts its value into mSendMessage under its
 * field's id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0633_REQ extends TxMessage
{
    public final static String  TXNO        = "AP0633";
    private static int IDX_USEFAC_SEQ_NO     ;
    private static int IDX_APPR_SEQ_NO       ;
    public TX_AP0633_REQ( Activity activity ,  String url ) throws Exception
	{
		super();
		mTxNo = TXNO;
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField( "USEFAC_SEQ_NO", "이용기관법인순번" ) );
		// The index from this call is what setAPPRSEQNO uses to find the APPR_SEQ_NO key.
		IDX_APPR_SEQ_NO = mLayout.addField( new TxField( "APPR_SEQ_NO", "이용기관순번" ) );
		super.initSendMessage( activity, url );
	} 
	//이용기관법인순번/
	public void setUSEFACSEQNO( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId(), value );
	}
	public void setAPPRSEQNO( String value ) throws JSONException, Exception
	{
        // The value is stored unchanged, with no check for null or format.
        mSendMessage.put( mLayout.getField( IDX_APPR_SEQ_NO ).getId(), value );
	}
	
}
