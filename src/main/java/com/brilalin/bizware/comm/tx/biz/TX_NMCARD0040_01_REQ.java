/*
 * Builds the search request for transaction nmcard0040_01. It carries the organisation sequence
 * number, the user ID, two search-type codes and one search-type name. The constructor registers
 * these five fields in order and then calls initSendMessage. Afterwards every setter and getter
 * maps its static index to a field id and writes or reads the send message under that key.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0040_01_REQ extends TxMessage {
	/**
	 * The nmcard0040_01 response classes take this value as their transaction number.
	 */
	public static final String TXNO = "nmcard0040_01";
	// 이용기관법인순번
	private static int IDX_USEFAC_SEQ_NO;
	// 사용자ID
	private static int IDX_USER_ID;
	// 검색어구분1
	private static int IDX_SEARCH_GB1;
	// 검색어구분2
	private static int IDX_SEARCH_GB2;
	// 검색어구분명1
	private static int IDX_SEARCH_GB_NM1;

	public TX_NMCARD0040_01_REQ(Activity act, String flag) throws Exception {
		super();
		mTxNo = TXNO;

		// 레이아웃을 정의한다.
		mLayout = new TxRecord();
		// addField returns the position that the accessors later pass to getField. The indices are
		// static, so the most recently constructed instance sets them for every instance.
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		IDX_SEARCH_GB1 = mLayout.addField(new TxField("SEARCH_GB1", "검색어구분1"));
		IDX_SEARCH_GB2 = mLayout.addField(new TxField("SEARCH_GB2", "검색어구분2"));
		IDX_SEARCH_GB_NM1 = mLayout.addField(new TxField("SEARCH_GB_NM1", "검색어구분명1"));

		super.initSendMessage(act, flag);
	}

	public void setUSEFACSEQNO(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), value);
	}

	public String getUSEFACSEQNO() throws Exception {
		// The cast requires the stored value to be a String, as the matching setter stores it.
		return (String)mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}

	public void setUSERID(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), value);
	}

	public String getUSERID() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
	}

	public void setSEARCHGB1(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB1).getId(), value);
	}

	public String getSEARCHGB1() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_SEARCH_GB1).getId());
	}

	public void setSEARCHGB2(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB2).getId(), value);
	}

	public String getSEARCHGB2() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_SEARCH_GB2).getId());
	}

	/**
	 * The layout has only this one name field, paired with search type 1; search type 2 has no
	 * name field.
	 */
	public void setSEARCHGBNM1(String value) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SEARCH_GB_NM1).getId(), value);
	}

	public String getSEARCHGBNM1() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_SEARCH_GB_NM1).getId());
	}
}
