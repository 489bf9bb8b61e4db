/*
 * Reads one attachment entry of the memo_0001_r001 response, built by TX_MEMO_0001_r001_RES.getREC
 * from its ATTFILE_REC record. The constructor registers ten field ids with empty labels, stores
 * their indices in shared statics and calls initRecvMessage with the given object. Each getter
 * maps its index back to the field id and returns getString for it. As a result, values such as
 * ATTFILE_SIZE and the FILE_ABLE_YN flag arrive as text, and callers must convert them.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MEMO_0001_r001_RES_REC1 extends TxMessage{
	
	/**
	 * Static indices shared across all attachment instances; each construction reassigns them from
	 * addField before any getter can use them.
	 */
	private static int IDX_USEFAC_SEQ_NO = 0;
	private static int IDX_ATTFILE_CD = 0;
	private static int IDX_ATTFILE_NM = 0;
	private static int IDX_ATTFILE_SAVE_NM = 0;
	private static int IDX_ATTFILE_SAVE_PATH = 0;
	private static int IDX_RAND_KEY = 0;
	private static int IDX_FILE_PATH = 0;
	private static int IDX_FILE_ABLE_YN = 0;
	private static int IDX_MSG = 0;
	private static int IDX_ATTFILE_SIZE = 0;
	 
	/**
	 * mTxNo is set to the parent response's transaction string, and the record object becomes this
	 * message's received data through initRecvMessage.
	 */
	public TX_MEMO_0001_r001_RES_REC1( Activity popup,Object messageRecv, String codedVal ) throws Exception {
		mTxNo = "memo_0001_r001";
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField( "USEFAC_SEQ_NO", "" ) );
		IDX_ATTFILE_CD = mLayout.addField( new TxField( "ATTFILE_CD", "" ) );
		IDX_ATTFILE_NM = mLayout.addField( new TxField( "ATTFILE_NM", "" ) );
		IDX_ATTFILE_SAVE_NM = mLayout.addField( new TxField( "ATTFILE_SAVE_NM", "" ) );
		IDX_ATTFILE_SAVE_PATH = mLayout.addField( new TxField( "ATTFILE_SAVE_PATH", "" ) );
		IDX_RAND_KEY = mLayout.addField( new TxField( "RAND_KEY", "" ) );
		IDX_FILE_PATH = mLayout.addField( new TxField( "FILE_PATH", "" ) );
		IDX_FILE_ABLE_YN = mLayout.addField( new TxField( "FILE_ABLE_YN", "" ) );
		IDX_MSG = mLayout.addField( new TxField( "MSG", "" ) );
		// ATTFILE_SIZE is the last field registered; its getter returns it as text.
		IDX_ATTFILE_SIZE = mLayout.addField( new TxField( "ATTFILE_SIZE", "" ) );
		super.initRecvMessage( popup, messageRecv, codedVal );
	}
	
	public String getUseFacSeqNo() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId() );
	}
	
	public String getAttFileCd() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_ATTFILE_CD ).getId() );
	}
	public String getAttFileNm() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_ATTFILE_NM ).getId() );
	}
	
	public String getAttFileSaveNm() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_ATTFILE_SAVE_NM ).getId() );
	}
	
	public String getAttFileSavePath() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_ATTFILE_SAVE_PATH ).getId() );
	}
	
	/**
	 * Returns RAND_KEY exactly as received, without decoding or checking it.
	 */
	public String getRandKey() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_RAND_KEY ).getId() );
	}
	
	public String getFilePath() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_FILE_PATH ).getId() );
	}
	
	/**
	 * Returns the flag string as received; this class does not turn it into a boolean.
	 */
	public String getFileAbleYn() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_FILE_ABLE_YN ).getId() );
	}

	public String getMsg() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_MSG ).getId() );
	}
	
	/**
	 * The size comes back as text, so a caller doing arithmetic must parse it and handle empty or
	 * non-numeric values.
	 */
	public String getAttFileSize() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_ATTFILE_SIZE ).getId() );
	}
}
