/*
 * Builds the paged search request for transaction "AP0632". It sends eleven string parameters
 * covering user, mode, paging window, facility, user id and search conditions. The constructor
 * registers each field in a fresh layout and records its index in a static slot, then calls
 * initSendMessage. The setters put their value under the matching field id in mSendMessage. The
 * reply is read through TX_AP0632_RES, whose records come back as TX_AP0632_RES_REC1 objects.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0632_REQ extends TxMessage
{
    /**
     * The transaction number is shared with TX_AP0632_RES and TX_AP0632_RES_REC1, which copy it
     * into their own mTxNo.
     */
    public final static String  TXNO       = "AP0632";
    //결재사용자UID/
    private static int IDX_USERCODE         ;
    //항목/
    private static int IDX_MODE         ;
    //페이지번호/
    private static int IDX_PAGE         ;
    //페이지당 건수/
    private static int IDX_PAGECOUNT        ;
    //시작인덱스/
    private static int IDX_STARTINDEX       ;
    //종료인덱스/
    private static int IDX_ENDINDEX         ;
    //이용기관순번/
    private static int IDX_USEFAC_SEQ_NO    ;
    //사용자ID/
    private static int IDX_USER_ID          ;
    //사용자ID/
    private static int IDX_SEARCH_GB1       ;
    //검색조건/
    private static int IDX_SEARCH_GB3       ;
    //검색키워드/
    private static int IDX_SEARCH_GB_NM3    ;
    public TX_AP0632_REQ( Activity activity ,  String url ) throws Exception
	{
		super();
		mTxNo = TXNO;
		mLayout = new TxRecord();
		// Every construction adds the fields in this order to a new TxRecord and overwrites the
		// static index slots with the returned values.
		IDX_USERCODE = mLayout.addField( new TxField( "USERCODE", "결재사용자UID" ) );
		IDX_MODE = mLayout.addField( new TxField( "MODE", "항목" ) );
		IDX_PAGE = mLayout.addField( new TxField( "PAGE", "페이지번호" ) );
		IDX_PAGECOUNT = mLayout.addField( new TxField( "PAGECOUNT", "페이지당 건수" ) );
		IDX_STARTINDEX = mLayout.addField( new TxField( "STARTINDEX", "시작인덱스" ) );
		IDX_ENDINDEX = mLayout.addField( new TxField( "ENDINDEX", "종료인덱스" ) );
		IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField( "USEFAC_SEQ_NO", "이용기관순번" ) );
		IDX_USER_ID = mLayout.addField( new TxField( "USER_ID", "사용자ID" ) );
		IDX_SEARCH_GB1 = mLayout.addField( new TxField( "SEARCH_GB1", "사용자ID" ) );
		IDX_SEARCH_GB3 = mLayout.addField( new TxField( "SEARCH_GB3", "검색조건" ) );
		IDX_SEARCH_GB_NM3 = mLayout.addField( new TxField( "SEARCH_GB_NM3", "검색키워드" ) );
		// This runs only once the layout holds all eleven fields.
		super.initSendMessage( activity, url );
	} 
	//결재사용자UID/
	public void setUSERCODE( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_USERCODE ).getId(), value );
	}
	//항목/
	public void setMODE( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_MODE ).getId(), value );
	}
	//페이지번호/
	public void setPAGE( String value ) throws JSONException, Exception
	{
        // PAGE, PAGECOUNT, STARTINDEX and ENDINDEX are separate strings. Nothing here works out
        // the start or end index from the page number and page size, so a caller sends whichever
        // values it sets.
        mSendMessage.put( mLayout.getField( IDX_PAGE ).getId(), value );
	}
	//페이지당 건수/
	public void setPAGECOUNT( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_PAGECOUNT ).getId(), value );
	}
	//시작인덱스/
	public void setSTARTINDEX( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_STARTINDEX ).getId(), value );
	}
	//종료인덱스/
	public void setENDINDEX( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_ENDINDEX ).getId(), value );
	}
	//이용기관순번/
	public void setUSEFACSEQNO( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId(), value );
	}
	//사용자ID/
	public void setUSERID( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_USER_ID ).getId(), value );
	}
	//사용자ID/
	public void setSEARCHGB1( String value ) throws JSONException, Exception
	{
        // SEARCH_GB1 is a separate key from USER_ID even though both fields carry the same label.
        mSendMessage.put( mLayout.getField( IDX_SEARCH_GB1 ).getId(), value );
	}
	//검색조건/
	public void setSEARCH_GB3( String value ) throws JSONException, Exception
	{
        mSendMessage.put( mLayout.getField( IDX_SEARCH_GB3 ).getId(), value );
	}
	//검색키워드/
	public void setSEARCH_GB_NM3( String value ) throws JSONException, Exception
	{
        // The keyword is stored as given, so an empty string or null goes to put unchanged.
        mSendMessage.put( mLayout.getField( IDX_SEARCH_GB_NM3 ).getId(), value );
	}
}
