/*
 * Builds the outgoing request for transaction memo_0001_l002. The constructor registers seven
 * named fields in a TxRecord layout, stores the index each addField returns in a static int, and
 * then hands off to initSendMessage. Each setter looks up its field by index, takes that field's
 * id and puts the caller's value into mSendMessage under that id, so the keys sent are the first
 * TxField arguments, such as PGNO. Callers construct the object first and then call the setters
 * they need, in any order.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MEMO_0001_l002_REQ extends TxMessage{
	
	/**
	 * Public so other code can name this transaction number without an instance; the constructor
	 * copies it into mTxNo.
	 */
	public final static String TXNO = "memo_0001_l002";
	
	/**
	 * Static, so all instances share these indices; each constructor run overwrites them with the
	 * values addField returns, and the setters read whatever the latest run stored.
	 */
	private static int IDX_USEFAC_SEQ_NO = 0;
	private static int IDX_USER_ID = 0;
	private static int IDX_INQ_DV_CD = 0;
	private static int IDX_INQ_DV_NM = 0;
	private static int IDX_SEARCH_COND_NM = 0;
	private static int IDX_PG_NO = 0;
	private static int IDX_INQ_PG_CNT = 0;

	/**
	 * Every field is registered before initSendMessage, which is the last step and receives popup
	 * and codedVal unchanged.
	 */
	public TX_MEMO_0001_l002_REQ( Activity popup, String codedVal ) throws Exception {
		mTxNo = TXNO;
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField( "USEFAC_SEQ_NO", "이용기관순번" ) );
		IDX_USER_ID = mLayout.addField( new TxField( "USER_ID", "결재자ID" ) );
		IDX_INQ_DV_CD = mLayout.addField( new TxField( "INQ_DV_CD", "조회구분코드" ) );
		IDX_INQ_DV_NM = mLayout.addField( new TxField( "INQ_DV_NM", "조회구분명" ) );
		IDX_SEARCH_COND_NM = mLayout.addField( new TxField( "SEARCH_COND_NM", "검색값" ) );
		// The wire id is PGNO, not PG_NO, so the key actually sent differs from the index name.
		IDX_PG_NO = mLayout.addField( new TxField( "PGNO", "페이지번호" ) );
		IDX_INQ_PG_CNT = mLayout.addField( new TxField( "INQ_PG_CNT", "페이지당 건수" ) );
		super.initSendMessage( popup, codedVal );
	}
	
	/**
	 * The value is stored as given: no empty, format or null check is made here, and it goes
	 * straight to put under the USEFAC_SEQ_NO id.
	 */
	public void setUsefacSeqNo( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId() , value );
	}
	public void setUserId( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_USER_ID ).getId() , value );
	}
	public void setInqDvCd( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_INQ_DV_CD ).getId() , value );
	}
	public void setInqDvNm( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_INQ_DV_NM ).getId() , value );
	}
	public void setSearchCondNm( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_SEARCH_COND_NM ).getId() , value );
	}
	public void setPgNo( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_PG_NO ).getId() , value );
	}
	public void setInqPgCnt( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_INQ_PG_CNT ).getId() , value );
	}

}
