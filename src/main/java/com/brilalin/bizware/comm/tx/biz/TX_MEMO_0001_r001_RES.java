/*
 * Parses the memo_0001_r001 response. The constructor lays out thirteen field ids with empty
 * labels and hands the received object to initRecvMessage. Twelve fields are scalar and are read
 * through getString, each getter turning its static index into a field id. ATTFILE_REC is handled
 * differently: getREC pulls it with getRecord and wraps it in TX_MEMO_0001_r001_RES_REC1, whose
 * getters read the attachment columns. The layout order differs from the getter order, but each
 * getter uses the index returned for its own field, so the order has no effect on results.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MEMO_0001_r001_RES extends TxMessage{
	
	/**
	 * Shared statics, overwritten on every construction with the indices addField returns.
	 */
	private static int IDX_USEFAC_SEQ_NO = 0;
	private static int IDX_USER_ID = 0;
	private static int IDX_MEMO_CD = 0;
	private static int IDX_MEMO_SUBJ = 0;
	private static int IDX_MEMO_CONT = 0;
	private static int IDX_MEMO_CATE_CD = 0;
	private static int IDX_MEMO_BAKCOLOR_CD = 0;
	private static int IDX_IMP = 0;
	private static int IDX_PW_USE_YN = 0;
	private static int IDX_REG_USER_ID = 0;
	private static int IDX_REG_DT = 0;
	private static int IDX_MEMO_CATE_NM = 0;
	/**
	 * Index of the nested attachment record; no getter reads it as a String, only getREC uses it.
	 */
	private static int IDX_ATTFILE_REC = 0;
	
	 
	/**
	 * initRecvMessage runs only after all thirteen fields are registered, so the full layout is in
	 * place when the received object is handed over.
	 */
	public TX_MEMO_0001_r001_RES(Activity popup,Object messageRecv, String codedVal ) throws Exception {
		mTxNo = "memo_0001_r001";
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField( "USEFAC_SEQ_NO", "" ) );
		IDX_USER_ID = mLayout.addField( new TxField( "USER_ID", "" ) );
		IDX_MEMO_CD = mLayout.addField( new TxField( "MEMO_CD", "" ) );
		IDX_MEMO_SUBJ = mLayout.addField( new TxField( "MEMO_SUBJ", "" ) );
		IDX_MEMO_CONT = mLayout.addField( new TxField( "MEMO_CONT", "" ) );
		IDX_MEMO_CATE_CD = mLayout.addField( new TxField( "MEMO_CATE_CD", "" ) );
		IDX_MEMO_BAKCOLOR_CD = mLayout.addField( new TxField( "MEMO_BAKCOLOR_CD", "" ) );
		IDX_IMP = mLayout.addField( new TxField( "IMP", "" ) );
		IDX_PW_USE_YN = mLayout.addField( new TxField( "PW_USE_YN", "" ) );
		IDX_REG_USER_ID = mLayout.addField( new TxField( "REG_USER_ID", "" ) );
		IDX_REG_DT = mLayout.addField( new TxField( "REG_DT", "" ) );
		IDX_MEMO_CATE_NM = mLayout.addField( new TxField( "MEMO_CATE_NM", "" ) );
		IDX_ATTFILE_REC = mLayout.addField( new TxField( "ATTFILE_REC", "" ) );
		super.initRecvMessage( popup, messageRecv, codedVal );
	}
	
	public String getUseFacSeqNo() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId() );
	}
	
	public String getUserId() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_USER_ID ).getId() );
	}
	
	public String getMemoCd() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_MEMO_CD ).getId() );
	}
	
	public String getMemoSubj() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_MEMO_SUBJ ).getId() );
	}
	
	public String getMemoCont() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_MEMO_CONT ).getId() );
	}
	
	public String getMemoBackColorCd() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_MEMO_BAKCOLOR_CD ).getId() );
	}
	
	/**
	 * REG_DT is returned as raw text; any date parsing is left to the caller.
	 */
	public String getRegDt() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_REG_DT ).getId() );
	}
	
	public String getImp() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_IMP ).getId() );
	}
	
	public String getMemoCateCd() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_MEMO_CATE_CD ).getId() );
	}
	
	public String getMemoCateNm() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_MEMO_CATE_NM ).getId() );
	}
	
	public String getPwUseYn() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_PW_USE_YN ).getId() );
	}
	
	/**
	 * Reads REG_USER_ID, a field separate from the USER_ID that getUserId returns.
	 */
	public String getRegUserId() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_REG_USER_ID ).getId() );
	}
	
	/**
	 * Each call builds a new wrapper from getRecord on the ATTFILE_REC id, passing this response's
	 * mActivity and mTxNo.
	 */
	public TX_MEMO_0001_r001_RES_REC1 getREC() throws JSONException, Exception {
		return new TX_MEMO_0001_r001_RES_REC1( mActivity, getRecord( mLayout.getField( IDX_ATTFILE_REC ).getId() ), mTxNo );
	}
}
