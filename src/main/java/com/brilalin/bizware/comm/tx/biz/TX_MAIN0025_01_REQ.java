/*
 * Builds the outgoing main0025_01 request: USEFAC_SEQ_NO, USER_ID and MAILBOX_KIND, plus a
 * reference date and a search start date and end date. The constructor registers the six fields
 * and then runs the inherited send setup. Each field then has a setter that writes a String into
 * mSendMessage under the field's id, and a getter that reads it back with a cast, so callers can
 * inspect what they have filled in before sending.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 트랜젝션ID		: main0025_01
 * 파일명			: TX_MAIN0025_01_REQ.java
 */
public class TX_MAIN0025_01_REQ extends TxMessage {
	
	public TX_MAIN0025_01_REQ( Activity activity, String key ) throws Exception {
	
        // Uses the public TXNO constant, so this class defines its transaction code in one place.
        mTxNo    = TXNO;
        mLayout  = new TxRecord();
        
        IDX_USEFAC_SEQ_NO       = mLayout.addField( new TxField( "USEFAC_SEQ_NO",       "이용기관법인순번"        ) );
        IDX_USER_ID             = mLayout.addField( new TxField( "USER_ID",             "사용자ID"            ) );
        IDX_MAILBOX_KIND        = mLayout.addField( new TxField( "MAILBOX_KIND",        "편지함종류"           ) );
        // STD_DATE, SEARCH_START_DATE and SEARCH_END_DATE are plain strings. Neither their format
        // nor the order of start and end is checked, since this class has no verifySendMessage
        // override.
        IDX_STD_DATE            = mLayout.addField( new TxField( "STD_DATE",            "기준일자"            ) );
        IDX_SEARCH_START_DATE   = mLayout.addField( new TxField( "SEARCH_START_DATE",   "검색시작일자"           ) );
        IDX_SEARCH_END_DATE     = mLayout.addField( new TxField( "SEARCH_END_DATE",     "검색종료일자"            ) );      
 
        // The layout is complete before this call, so the inherited setup sees all six fields.
        super.initSendMessage( activity, key );
    }

    /** 이용기관법인순번*/
    public void setUSEFACSEQNO( String value ) throws JSONException, Exception
    {
        mSendMessage.put( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId(), value );
    }

    public String getUSEFACSEQNO() throws Exception
    {
        return (String)mSendMessage.get( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId() );
    }

    /** 사용자ID*/
    public void setUSERID( String value ) throws JSONException, Exception
    {
        mSendMessage.put( mLayout.getField( IDX_USER_ID ).getId(), value );
    }
	
    public String getUSERID() throws Exception
    {
        return (String)mSendMessage.get( mLayout.getField( IDX_USER_ID ).getId() );
    }

    /** 편지함종류*/
    public void setMAILBOXKIND( String value ) throws JSONException, Exception
    {
        mSendMessage.put( mLayout.getField( IDX_MAILBOX_KIND ).getId(), value );
    }
	
    public String getMAILBOXKIND() throws Exception
    {
        return (String)mSendMessage.get( mLayout.getField( IDX_MAILBOX_KIND ).getId() );
    }

    /** 기준일자*/
    public void setSTDDATE( String value ) throws JSONException, Exception
    {
        mSendMessage.put( mLayout.getField( IDX_STD_DATE ).getId(), value );
    }
	
    public String getSTDDATE() throws Exception
    {
        return (String)mSendMessage.get( mLayout.getField( IDX_STD_DATE ).getId() );
    }
    
    /** 검색시작일자*/
    public void setSEARCHSTARTDATE( String value ) throws JSONException, Exception
    {
        mSendMessage.put( mLayout.getField( IDX_SEARCH_START_DATE ).getId(), value );
    }
	
    /**
     * Returns whatever object sits under the key, cast to String; a value of another type stored
     * under that key by some other path would fail the cast with a ClassCastException.
     */
    public String getSEARCHSTARTDATE() throws Exception
    {
        return (String)mSendMessage.get( mLayout.getField( IDX_SEARCH_START_DATE ).getId() );
    }
    
    /** 검색종료일자*/
    public void setSEARCHENDDATE( String value ) throws JSONException, Exception
    {
        mSendMessage.put( mLayout.getField( IDX_SEARCH_END_DATE ).getId(), value );
    }
	
    public String getSEARCHENDDATE() throws Exception
    {
        return (String)mSendMessage.get( mLayout.getField( IDX_SEARCH_END_DATE ).getId() );
    }

    /**
     * Static indexes reassigned by every constructor call; each setter and getter pair shares one
     * index.
     */
    private static int IDX_USEFAC_SEQ_NO    ;
    private static int IDX_USER_ID          ;
    private static int IDX_MAILBOX_KIND     ;
    private static int IDX_STD_DATE         ;    
    private static int IDX_SEARCH_START_DATE        ;    
    private static int IDX_SEARCH_END_DATE          ; 
    public  static final String TXNO = "main0025_01";
}
