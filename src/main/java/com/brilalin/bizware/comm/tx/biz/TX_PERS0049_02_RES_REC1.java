/*
 * Reads one received pers0049_02 record, as handed over by TX_PERS0049_02_RES.getREC. The
 * constructor registers ten named fields in the layout and stores each returned index in a static
 * field, then passes the input to initRecvMessage. Each getter maps its index back to a field id
 * and returns getString for that id. So every value, including flags such as ACT_YN and the
 * SCHE_CNT count, comes back as a String that the caller has to interpret.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 설명 : 사용자ID로 일정달력목록조회(이용기관법인순번:USEFAC_SEQ_NO,사용자ID:USER_ID,달력종류:CAL_KIND)
 * - Tx전문 Object 클래스														
 */
public class TX_PERS0049_02_RES_REC1 extends TxMessage {
	
	/**
	 * Like every index here, this is static: all instances share it and each constructor call
	 * rewrites it, so the getters depend on an instance having been built first.
	 */
	private static int IDX_SCHE_CAL_SEQ_NO;					// 일정달력일련번호
	private static int IDX_ACT_YN;							// 활동여부
	private static int IDX_REG_USER_ID;						// 등록자ID
	private static int IDX_REG_DT;							// 등록일시
	private static int IDX_SCHE_CAL_NM;						// 일정달력명
	private static int IDX_DESCR;							// 설명
	private static int IDX_COLOR_CLS_NM;					// 색상클래스명
	private static int IDX_LIST_VIEW_YN;					// 목록보기여부
	private static int IDX_DEFAULT_YN;						// 기본여부
	private static int IDX_SCHE_CNT;						// 일정수
	
	public TX_PERS0049_02_RES_REC1(Activity activity, Object in, String txOption) throws Exception {
		mTxNo		= TX_PERS0049_02_REQ.TXNO;
		mLayout		= new TxRecord();
		
		IDX_SCHE_CAL_SEQ_NO				= mLayout.addField(new TxField("SCHE_CAL_SEQ_NO"				,"일정달력일련번호"));
		IDX_ACT_YN						= mLayout.addField(new TxField("ACT_YN"							,"활동여부"));
		IDX_REG_USER_ID					= mLayout.addField(new TxField("REG_USER_ID"					,"등록자ID"));
		IDX_REG_DT						= mLayout.addField(new TxField("REG_DT"							,"등록일시"));
		IDX_SCHE_CAL_NM					= mLayout.addField(new TxField("SCHE_CAL_NM"					,"일정달력명"));
		IDX_DESCR						= mLayout.addField(new TxField("DESCR"							,"설명"));
		IDX_COLOR_CLS_NM				= mLayout.addField(new TxField("COLOR_CLS_NM"					,"색상클래스명"));
		IDX_LIST_VIEW_YN				= mLayout.addField(new TxField("LIST_VIEW_YN"					,"목록보기여부"));
		IDX_DEFAULT_YN					= mLayout.addField(new TxField("DEFAULT_YN"						,"기본여부"));
		IDX_SCHE_CNT					= mLayout.addField(new TxField("SCHE_CNT"						,"일정수"));
		
		// Runs only after all ten fields are added, so the layout is complete by the time the
		// input is handed over.
		super.initRecvMessage(activity, in, txOption);
	}
	
	public String getSCHE_CAL_SEQ_NO() throws JSONException, Exception						{	return getString(mLayout.getField(IDX_SCHE_CAL_SEQ_NO).getId());	}
	public String getACT_YN() throws JSONException, Exception								{	return getString(mLayout.getField(IDX_ACT_YN).getId());	}
	public String getREG_USER_ID() throws JSONException, Exception							{	return getString(mLayout.getField(IDX_REG_USER_ID).getId());	}
	public String getREG_DT() throws JSONException, Exception								{	return getString(mLayout.getField(IDX_REG_DT).getId());	}
	public String getSCHE_CAL_NM() throws JSONException, Exception							{	return getString(mLayout.getField(IDX_SCHE_CAL_NM).getId());	}
	public String getDESCR() throws JSONException, Exception								{	return getString(mLayout.getField(IDX_DESCR).getId());	}
	public String getCOLOR_CLS_NM() throws JSONException, Exception							{	return getString(mLayout.getField(IDX_COLOR_CLS_NM).getId());	}
	/**
	 * LIST_VIEW_YN and DEFAULT_YN come back as raw Strings, and nothing here converts them to
	 * boolean.
	 */
	public String getLIST_VIEW_YN() throws JSONException, Exception							{	return getString(mLayout.getField(IDX_LIST_VIEW_YN).getId());	}
	public String getDEFAULT_YN() throws JSONException, Exception							{	return getString(mLayout.getField(IDX_DEFAULT_YN).getId());	}
	/**
	 * SCHE_CNT holds a count but is returned as a String, so a caller that needs a number parses
	 * it itself and must handle a value that is not numeric.
	 */
	public String getSCHE_CNT() throws JSONException, Exception								{	return getString(mLayout.getField(IDX_SCHE_CNT).getId());	}
	
}
