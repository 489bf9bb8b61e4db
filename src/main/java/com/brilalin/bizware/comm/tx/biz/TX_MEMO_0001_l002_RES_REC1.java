/*
 * Reads one memo record from the memo_0001_l002 response; TX_MEMO_0001_l002_RES.getREC supplies
 * the object from its MEMO_REC field. The constructor lays out fourteen field ids and passes the
 * received object to initRecvMessage. Each getter maps its static index back to a field id and
 * returns getString for that id, so every value, counts and flags included, comes back as a
 * String. The static indices are shared by all instances and are reassigned on every construction.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MEMO_0001_l002_RES_REC1 extends TxMessage{
	
	/**
	 * Static and filled in by the constructor from addField's return values; each getter depends
	 * on these being set before it runs.
	 */
	private static int IDX_USEFAC_SEQ_NO = 0;
	private static int IDX_USER_ID = 0;
	private static int IDX_MEMO_CD = 0;
	private static int IDX_MEMO_SUBJ = 0;
	private static int IDX_MEMO_CONT = 0;
	private static int IDX_MEMO_BAKCOLOR_CD = 0;
	private static int IDX_REG_DT = 0;
	private static int IDX_IMP = 0;
	private static int IDX_MEMO_CATE_CD = 0;
	private static int IDX_MEMO_CATE_NM = 0;
	private static int IDX_MEMO_CATE_COLOR_CD = 0;
	private static int IDX_PW_USE_YN = 0;
	private static int IDX_MEMO_PW = 0;
	private static int IDX_ATTFILE_CNT = 0;

	/**
	 * mTxNo gets the same transaction number as the outer response before the layout is built, and
	 * initRecvMessage is called only after all fourteen fields exist.
	 */
	public TX_MEMO_0001_l002_RES_REC1(Activity popup,Object messageRecv, String codedVal ) throws Exception {
		mTxNo = "memo_0001_l002";
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField( "USEFAC_SEQ_NO", "사업자식별번호" ) );
		IDX_USER_ID = mLayout.addField( new TxField( "USER_ID", "사용자ID" ) );
		IDX_MEMO_CD = mLayout.addField( new TxField( "MEMO_CD", "메모 코드" ) );
		IDX_MEMO_SUBJ = mLayout.addField( new TxField( "MEMO_SUBJ", "메모 제목" ) );
		IDX_MEMO_CONT = mLayout.addField( new TxField( "MEMO_CONT", "메모" ) );
		IDX_MEMO_BAKCOLOR_CD = mLayout.addField( new TxField( "MEMO_BAKCOLOR_CD", "메모 배경색 코드" ) );
		IDX_REG_DT = mLayout.addField( new TxField( "REG_DT", "등록일시" ) );
		IDX_IMP = mLayout.addField( new TxField( "IMP", "중요도" ) );
		IDX_MEMO_CATE_CD = mLayout.addField( new TxField( "MEMO_CATE_CD", "메모 분류 코드" ) );
		IDX_MEMO_CATE_NM = mLayout.addField( new TxField( "MEMO_CATE_NM", "메모 분류 명" ) );
		IDX_MEMO_CATE_COLOR_CD = mLayout.addField( new TxField( "MEMO_CATE_COLOR_CD", "메모 분류 색상 코드" ) );
		IDX_PW_USE_YN = mLayout.addField( new TxField( "PW_USE_YN", "암호 사용 여부" ) );
		IDX_MEMO_PW = mLayout.addField( new TxField( "MEMO_PW", "메모 암호" ) );
		IDX_ATTFILE_CNT = mLayout.addField( new TxField( "ATTFILE_CNT", "메모 암호" ) );
		super.initRecvMessage( popup, messageRecv, codedVal );
	}
	
	/**
	 * The getter name spells UseFac with a capital F, unlike the request's setUsefacSeqNo; both
	 * use the USEFAC_SEQ_NO field id.
	 */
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
	
	/**
	 * Reads the MEMO_BAKCOLOR_CD id, spelled that way in the layout; a caller building its own key
	 * must use the same spelling.
	 */
	public String getMemoBackColorCd() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_MEMO_BAKCOLOR_CD ).getId() );
	}
	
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
	
	public String getMemoCateColorCd() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_MEMO_CATE_COLOR_CD ).getId() );
	}
	
	/**
	 * Returns the flag text as received; this class does not interpret or normalise it.
	 */
	public String getPwUseYn() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_PW_USE_YN ).getId() );
	}
	
	public String getMemoPw() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_MEMO_PW ).getId() );
	}
	
	/**
	 * ATTFILE_CNT is returned as text, so a caller that needs a number must parse it and handle a
	 * value that is not numeric.
	 */
	public String getAttFileCnt() throws JSONException, Exception {
		return getString( mLayout.getField( IDX_ATTFILE_CNT ).getId() );
	}
}
