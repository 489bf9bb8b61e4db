/*
 * Builds the outgoing request for transaction pers0011_03 from eight named string fields. The
 * constructor registers the fields in a new TxRecord and keeps each returned index in a static
 * slot, then calls the inherited initSendMessage. Each setter puts a string into mSendMessage
 * under its field's id, and the matching getter reads that value back with a cast to String. The
 * constructor has to finish before any setter or getter is used, because all of them depend on
 * mLayout.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0011_03_REQ extends TxMessage
{
    /**
     * Public so callers can name this transaction number; the constructor also copies it into
     * mTxNo.
     */
    public static final String TXNO = "pers0011_03";

    /**
     * Static like the index slots in the other message classes, so each construction rewrites
     * them.
     */
    private static int IDX_USEFAC_SEQ_NO;
    private static int IDX_USER_ID;
    private static int IDX_SEARCH_START_DATE;
    private static int IDX_SEARCH_END_DATE;
    private static int IDX_SCHE_CAL_SEQ_NO;
    private static int IDX_SEARCH_GB_NM1;
    private static int IDX_PRS_PGNO;
    private static int IDX_PG_REQ_CNT;

    public TX_PERS0011_03_REQ( Activity activity, String txNo )    throws Exception
    {
        super();

        // mTxNo always takes TXNO here, while the txNo argument goes only to initSendMessage.
        mTxNo = TXNO;

        mLayout = new TxRecord();

        IDX_USEFAC_SEQ_NO               = mLayout.addField( new TxField( "USEFAC_SEQ_NO", "이용기관법인순번" ) );
        IDX_USER_ID                     = mLayout.addField( new TxField( "USER_ID", "사용자ID" ) );
        IDX_SEARCH_START_DATE           = mLayout.addField( new TxField( "SEARCH_START_DATE", "검색시작일자" ) );
        IDX_SEARCH_END_DATE             = mLayout.addField( new TxField( "SEARCH_END_DATE", "검색종료일자" ) );
        IDX_SCHE_CAL_SEQ_NO             = mLayout.addField( new TxField( "SCHE_CAL_SEQ_NO", "일정달력일련번호" ) );
        IDX_SEARCH_GB_NM1               = mLayout.addField( new TxField( "SEARCH_GB_NM1", "검색어구분명1" ) );
        IDX_PRS_PGNO                    = mLayout.addField( new TxField( "PRS_PGNO", "현재페이지번호" ) );
        IDX_PG_REQ_CNT                  = mLayout.addField( new TxField( "PG_REQ_CNT", "페이지요청건수" ) );

        // Runs after all eight fields are registered in mLayout.
        super.initSendMessage( activity, txNo );
    }


    /**
     * Stores str under the USEFAC_SEQ_NO field id rather than under the index. The other setters
     * differ only in which index they use.
     */
    public void setUSEFACSEQNO( String str ) throws JSONException, Exception 
    {
        mSendMessage.put( mLayout.getField( IDX_USEFAC_SEQ_NO).getId(), str );
    }

    /**
     * Casts the stored value to String. Values put by the setters in this class are Strings, so
     * the cast matches them.
     */
    public String getUSEFACSEQNO( ) throws Exception 
    {
        return (String) mSendMessage.get( mLayout.getField( IDX_USEFAC_SEQ_NO).getId( ) );
    }

    public void setUSERID( String str ) throws JSONException, Exception {
        mSendMessage.put( mLayout.getField( IDX_USER_ID).getId( ), str );
    }

    public String getUSERID( ) throws Exception 
    {
        return (String) mSendMessage.get( mLayout.getField( IDX_USER_ID).getId( ) );
    }

    public void setSEARCHSTARTDATE( String str ) throws JSONException, Exception 
    {
        mSendMessage.put( mLayout.getField( IDX_SEARCH_START_DATE).getId( ), str );
    }

    public String getSEARCHSTARTDATE( ) throws Exception 
    {
        return (String) mSendMessage.get( mLayout.getField( IDX_SEARCH_START_DATE).getId( ) );
    }

    public void setSEARCHENDDATE( String str ) throws JSONException, Exception 
    {
        mSendMessage.put( mLayout.getField( IDX_SEARCH_END_DATE).getId( ), str );
    }

    public String getSEARCHENDDATE( ) throws Exception 
    {
        return (String) mSendMessage.get( mLayout.getField( IDX_SEARCH_END_DATE).getId( ) );
    }

    /**
     * Writes the SCHE_CAL_SEQ_NO field; getSCHECATESEQNO reads that same field.
     */
    public void setSCHECATESEQNO( String str ) throws JSONException, Exception 
    {
        mSendMessage.put( mLayout.getField( IDX_SCHE_CAL_SEQ_NO).getId( ), str );
    }

    public String getSCHECATESEQNO( ) throws Exception 
    {
        return (String) mSendMessage.get( mLayout.getField( IDX_SCHE_CAL_SEQ_NO).getId( ) );
    }

    public void setSEARCH_GB_NM1( String str ) throws JSONException, Exception 
    {
        mSendMessage.put( mLayout.getField( IDX_SEARCH_GB_NM1).getId( ), str );
    }

    public String getSEARCH_GB_NM1( ) throws Exception 
    {
        return (String) mSendMessage.get( mLayout.getField( IDX_SEARCH_GB_NM1).getId( ) );
    }

    /**
     * The page number is passed as a string, like every other field in this request.
     */
    public void setPRSPGNO( String str ) throws JSONException, Exception {
        mSendMessage.put( mLayout.getField( IDX_PRS_PGNO).getId( ), str );
    }

    public String getPRSPGNO( ) throws Exception 
    {
        return (String) mSendMessage.get( mLayout.getField( IDX_PRS_PGNO).getId( ) );
    }

    /**
     * The page request count is also set as text, not as a number.
     */
    public void setPGREQCNT( String str ) throws JSONException, Exception {
        mSendMessage.put( mLayout.getField( IDX_PG_REQ_CNT).getId( ), str );
    }

    public String getPGREQCNT( ) throws Exception 
    {
        return (String) mSendMessage.get( mLayout.getField( IDX_PG_REQ_CNT).getId( ) );
    }
}
