/*
 * Builds the outgoing request for transaction "board0006_04", which carries five string values.
 * The constructor fills a fresh layout record with the five fields and keeps the index each one
 * gets back in a static slot; only after that does it call initSendMessage. Each setter then finds
 * its field through that slot and puts the value into mSendMessage under the field's id. Callers
 * construct the object first and can then call the setters in any order.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0630_REQ extends TxMessage
{
    public final static String  TXNO       = "board0006_04";
    /**
     * These index slots are static but set again on every construction, so each setter reads the
     * value left by the most recent constructor call.
     */
    private static int IDX_USEFAC_SEQ_NO    ;
    private static int IDX_BOARD_SEQ_NO        ;
    private static int IDX_ARTICLE_SEQ_NO        ;
    private static int IDX_COMMENT_MEMO        ;
    private static int IDX_COMMENT_SEQ_NO        ;
    public TX_AP0630_REQ( Activity activity ,  String url ) throws Exception
	{
		super();
		mTxNo = TXNO;
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField( "USEFAC_SEQ_NO", "이용기관법인순번" ) );
		IDX_BOARD_SEQ_NO = mLayout.addField( new TxField( "BOARD_SEQ_NO", "게시판일련번호" ) );
		IDX_ARTICLE_SEQ_NO = mLayout.addField( new TxField( "ARTICLE_SEQ_NO", "게시물일련번호" ) );
		IDX_COMMENT_MEMO = mLayout.addField( new TxField( "COMMENT_MEMO", "댓글메모" ) );
		IDX_COMMENT_SEQ_NO = mLayout.addField( new TxField( "COMMENT_SEQ_NO", "댓글일련번호" ) );
		// This call comes after all five addField calls, so mLayout is complete by the time the
		// base initialisation runs.
		super.initSendMessage( activity, url );
	} 
	//이용기관법인순번/
	public void setUSEFACSEQNO( String value ) throws JSONException, Exception
	{
        // The value goes in as given, with no check here for null, empty or format.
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
	//댓글메모/
	public void setCOMMENT_MEMO( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_COMMENT_MEMO ).getId(), value );
	}
	//댓글일련번호/
	public void setCOMMENT_SEQ_NO( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_COMMENT_SEQ_NO ).getId(), value );
	}
}
