/*
 * Builds the request for appr0080_01. The constructor sets the transaction number, registers five
 * fields in a new TxRecord while keeping each index that addField returns, and then calls
 * initSendMessage. Each setter turns its index into the field id with getField and stores the
 * given string in mSendMessage under that id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * <p>Title:결재선정의 결재 아이콘 정보 조회 REQ</p>
 * <p>Description:결재선정의 결재 아이콘 정보 조회 REQ </p>
 * 요청: appr0080_01
 */
public class TX_APPR_0080_01_REQ extends TxMessage {

	public static final String TXNO = "appr0080_01";

	/**
	 * Static indices, shared across instances and rewritten by each constructor call.
	 */
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_USER_ID;
	private static int IDX_SERCH_GB1;
	private static int IDX_STD_DATE;
	private static int IDX_DEPT_CD;

	public TX_APPR_0080_01_REQ(Activity activity, String doc) throws Exception {

		mTxNo   = TXNO;

		mLayout = new TxRecord();

		IDX_USEFAC_SEQ_NO		        = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
		IDX_USER_ID	                    = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		// This request uses the id SERCH_GB1, not the SEARCH_GB1 used by TX_APPR_0031_01_L001_REQ,
		// and the value is sent under exactly this id.
		IDX_SERCH_GB1	                = mLayout.addField(new TxField("SERCH_GB1", ""));
		IDX_STD_DATE                    = mLayout.addField(new TxField("STD_DATE", ""));
		IDX_DEPT_CD                     = mLayout.addField(new TxField("DEPT_CD", ""));

		super.initSendMessage(activity, doc);
	}

	public void setUsefacSeqNo(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), input);
	}

	/**
	 * Stores the value under USER_ID.
	 */
	public void setUseId(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), input);
	}

	public void setSerchGb1(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SERCH_GB1).getId(), input);
	}

	/**
	 * STD_DATE is passed through as a string, with no format check here.
	 */
	public void setStdDate(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_STD_DATE).getId(), input);
	}

	public void setDeptCd(String input) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_DEPT_CD).getId(), input);
	}

}
