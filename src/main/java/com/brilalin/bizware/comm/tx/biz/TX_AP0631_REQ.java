/*
 * Builds the request for transaction "board0007_03". It has the 0630 request's fields except
 * COMMENT_MEMO, so it sends only the four sequence numbers. The constructor registers the fields
 * and stores their indexes in static slots, then calls initSendMessage. Each setter puts its
 * string into mSendMessage under the id of the field found at its index.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0631_REQ extends TxMessage
{
    public final static String  TXNO       = "board0007_03";
    private static int IDX_USEFAC_SEQ_NO    ;
    private static int IDX_BOARD_SEQ_NO        ;
    private static int IDX_ARTICLE_SEQ_NO        ;
    private static int IDX_COMMENT_SEQ_NO        ;
    public TX_AP0631_REQ( Activity activity ,  String url ) throws Exception
	{
		super();
		mTxNo = TXNO;
		mLayout = new TxRecord();
		// Each addField result is kept as that field's index. The later lookups use these stored
		// values, so each slot must stay paired with its own field.
		IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField( "USEFAC_SEQ_NO", "이용기관법인순번" ) );
		IDX_BOARD_SEQ_NO = mLayout.addField( new TxField( "BOARD_SEQ_NO", "게시판일련번호" ) );
		IDX_ARTICLE_SEQ_NO = mLayout.addField( new TxField( "ARTICLE_SEQ_NO", "게시물일련번호" ) );
		IDX_COMMENT_SEQ_NO = mLayout.addField( new TxField( "COMMENT_SEQ_NO", "댓글일련번호" ) );
		super.initSendMessage( activity, url );
	} 
	//이용기관법인순번/
	public void setUSEFACSEQNO( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId(), value );
	}
	//게시판일련번호/
	public void setBOARDSEQNO( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_BOARD_SEQ_NO ).getId(), value );
	}
	//게시물일련번호/
	public void setARTICLESEQNO( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_ARTICLE_SEQ_NO ).getId(), value );
	}
	//댓글일련번호/
	public void setCOMMENT_SEQ_NO( String value ) throws JSONException, Exception
	{
        // The string is passed straight to put, with no validation.
        mSendMessage.put( mLayout.getField( IDX_COMMENT_SEQ_NO ).getId(), value );
	}
}
