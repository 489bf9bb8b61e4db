/*
 * Builds the request for appr0031_01_L001, a list query paged by page number and rows per page
 * rather than by start and end index. The constructor sets the transaction number, registers seven
 * fields in a new TxRecord while keeping each returned index, and only then calls initSendMessage.
 * Each setter resolves its index to a field id with getField and puts the given string into
 * mSendMessage under that id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * <p>Title:전자결재선정의 목록 조회 (REQ) 전문 클래스</p>
 * <p>Description:전자결재선정의 목록 조회 (REQ) 전문 클래스 </p>
 */

public class TX_APPR_0031_01_L001_REQ extends TxMessage {

	/**
	 * TX_APPR_0031_01_L001_RES and its record class copy this into their mTxNo.
	 */
	public static final String TXNO = "appr0031_01_L001";

	/**
	 * Static indices, shared by all instances and reassigned by every constructor call.
	 */
	private static int IDX_DEPT_CD;
	private static int IDX_PGNO;
	private static int IDX_PG_REQ_CNT;
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_SEARCH_GB1;
	private static int IDX_SEARCH_GB3;
	private static int IDX_SEARCH_GB_NM3;

	public TX_APPR_0031_01_L001_REQ(Activity activity, String doc) throws Exception {

		// 전문번호
		mTxNo = TXNO;

		// 전문레이아웃
		mLayout = new TxRecord();

		// DEPT_CD and SEARCH_GB1 are registered with an empty description; the setters use only
		// the id.
		IDX_DEPT_CD                         = mLayout.addField(new TxField("DEPT_CD", ""));
		IDX_PGNO                            = mLayout.addField(new TxField("PGNO", "페이지번호"));
		IDX_PG_REQ_CNT                      = mLayout.addField(new TxField("PG_REQ_CNT", "페이지당 건수"));
		IDX_USEFAC_SEQ_NO                   = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
		IDX_SEARCH_GB1                      = mLayout.addField(new TxField("SEARCH_GB1", ""));
		IDX_SEARCH_GB3                      = mLayout.addField(new TxField("SEARCH_GB3", "검색조건"));
		IDX_SEARCH_GB_NM3                   = mLayout.addField(new TxField("SEARCH_GB_NM3", "검색키워드"));

		// Comes after the layout is complete, so every field above is registered before
		// initialisation.
		super.initSendMessage(activity, doc);
	}

	public void setDEPT_CD(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_DEPT_CD).getId(), input);
	}

	/**
	 * The page number and page size are sent as strings exactly as given; no paging arithmetic
	 * happens here.
	 */
	public void setPGNO(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_PGNO).getId(), input);
	}
	public void setPG_REQ_CNT(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_PG_REQ_CNT).getId(), input);
	}
	public void setUSEFACSEQNO(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), input);
	}
	public void setSEARCHGB1(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB1).getId(), input);
	}
	public void setSEARCH_GB3(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB3).getId(), input);
	}

	public void setSEARCH_GB_NM3(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB_NM3).getId(), input);
	}


}
