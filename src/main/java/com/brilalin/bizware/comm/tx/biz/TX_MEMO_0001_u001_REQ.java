/*
 * Builds the request for memo_0001_u001. Ten fields are registered, their indices are kept in
 * static ints, and initSendMessage is called last. Nine setters put String values into
 * mSendMessage under their field ids. setAttFileRec instead puts a whole List of HashMap entries
 * under ATTFILE_REC, so the attachment list travels as one value. Registration order differs from
 * both declaration and setter order, but each setter uses its own field's index, so the order of
 * setter calls does not change which key is written.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class TX_MEMO_0001_u001_REQ extends TxMessage{
	
	public final static String TXNO = "memo_0001_u001";
	
	private static int IDX_USEFAC_SEQ_NO = 0;
	private static int IDX_USER_ID = 0;
	private static int IDX_MEMO_CD = 0;
	private static int IDX_MEMO_SUBJ = 0;
	private static int IDX_MEMO_CONT = 0;
	private static int IDX_PW_USE_YN = 0;
	private static int IDX_MEMO_CATE_CD = 0;
	private static int IDX_MEMO_BAKCOLOR_CD = 0;
	private static int IDX_IMP = 0;
	/**
	 * Index of the list-valued attachment field, the only field not set from a String.
	 */
	private static int IDX_ATTFILE_REC = 0;
	
	public TX_MEMO_0001_u001_REQ( Activity popup, String codedVal ) throws Exception {
		mTxNo = TXNO;
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField( "USEFAC_SEQ_NO", "이용기관순번" ) );
		IDX_USER_ID = mLayout.addField( new TxField( "USER_ID", "결재자ID" ) );
		IDX_MEMO_CD = mLayout.addField( new TxField( "MEMO_CD", "" ) );
		IDX_MEMO_SUBJ = mLayout.addField( new TxField( "MEMO_SUBJ", "" ) );
		IDX_MEMO_CONT = mLayout.addField( new TxField( "MEMO_CONT", "" ) );
		IDX_MEMO_CATE_CD = mLayout.addField( new TxField( "MEMO_CATE_CD", "" ) );
		IDX_MEMO_BAKCOLOR_CD = mLayout.addField( new TxField( "MEMO_BAKCOLOR_CD", "" ) );
		IDX_IMP = mLayout.addField( new TxField( "IMP", "" ) );
		// PW_USE_YN is added after IMP here although it is declared earlier; indices follow this
		// addField order, not the declaration order.
		IDX_PW_USE_YN = mLayout.addField( new TxField( "PW_USE_YN", "" ) );
		IDX_ATTFILE_REC = mLayout.addField( new TxField( "ATTFILE_REC", "" ) );
		super.initSendMessage( popup, codedVal );
	}
	
	public void setUsefacSeqNo( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId() , value );
	}
	public void setUserId( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_USER_ID ).getId() , value );
	}
	public void setMemoCd( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_MEMO_CD ).getId() , value );
	}
	public void setMemoSubj( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_MEMO_SUBJ ).getId() , value );
	}
	public void setMemoCont( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_MEMO_CONT ).getId() , value );
	}
	public void setPwUseYn( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_PW_USE_YN ).getId() , value );
	}
	public void setMemoCateCd( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_MEMO_CATE_CD ).getId() , value );
	}
	/**
	 * Writes the MEMO_BAKCOLOR_CD field, the same id that the r001 and l002 responses read back.
	 */
	public void setMemoCateBackColor( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_MEMO_BAKCOLOR_CD ).getId() , value );
	}
	public void setImp( String value ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_IMP ).getId() , value );
	}
	/**
	 * The list is handed to put whole: the map entries are not checked here, and an empty or null
	 * list is passed on unchanged.
	 */
	public void setAttFileRec( List<HashMap<String, Object>> attFileRec ) throws JSONException, Exception{
		mSendMessage.put( mLayout.getField( IDX_ATTFILE_REC ).getId() , attFileRec );
	}

}
