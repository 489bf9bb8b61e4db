/*
 * Reads the reply to the 0081_02 count inquiry, which carries ten total counts. The constructor
 * registers INQ_TOTL_NCNT and INQ_TOTL_NCNT1 through INQ_TOTL_NCNT9 in that order and keeps each
 * returned index. Only then does it call initRecvMessage with the activity, cache object and cache
 * key. Every getter turns its index back into a field id and returns that entry as a string
 * through getString.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_APPR_0081_02_RES extends TxMessage 
{
	/**
	 * Ten static indexes, one per count field; because they are static, creating another instance
	 * reassigns all of them.
	 */
	private static int IDX_INQ_TOTL_NCNT;
	private static int IDX_INQ_TOTL_NCNT1;
	private static int IDX_INQ_TOTL_NCNT2;
	private static int IDX_INQ_TOTL_NCNT3;
	private static int IDX_INQ_TOTL_NCNT4;
	private static int IDX_INQ_TOTL_NCNT5;
	private static int IDX_INQ_TOTL_NCNT6;
	private static int IDX_INQ_TOTL_NCNT7;
	private static int IDX_INQ_TOTL_NCNT8;
	private static int IDX_INQ_TOTL_NCNT9;

	/**
	 * 생성자
	 * 
	 * @param activity 액티비티
	 * @param mCache 캐쉬
	 * @param cacheKey 캐쉬키
	 * @throws Exception 예외발생
	 */
	public TX_APPR_0081_02_RES(Activity activity, Object mCache, String cacheKey) throws Exception
	{
		super();
		// The reply uses the same transaction number that the matching request class declares as
		// its TXNO.
		mTxNo = "appr0081_02";
		
		// 1. 레이아웃 정의
		mLayout = new TxRecord();	
		
		// Registration order fixes the position each index records, so any added or reordered
		// field must keep these assignments and the getters below in step.
		IDX_INQ_TOTL_NCNT = mLayout.addField(new TxField("INQ_TOTL_NCNT", "조회총건수"));
		IDX_INQ_TOTL_NCNT1 = mLayout.addField(new TxField("INQ_TOTL_NCNT1", "조회총건수1"));
		IDX_INQ_TOTL_NCNT2 = mLayout.addField(new TxField("INQ_TOTL_NCNT2", "조회총건수2"));
		IDX_INQ_TOTL_NCNT3 = mLayout.addField(new TxField("INQ_TOTL_NCNT3", "조회총건수3"));
		IDX_INQ_TOTL_NCNT4 = mLayout.addField(new TxField("INQ_TOTL_NCNT4", "조회총건수4"));
		IDX_INQ_TOTL_NCNT5 = mLayout.addField(new TxField("INQ_TOTL_NCNT5", "조회총건수5"));
		IDX_INQ_TOTL_NCNT6 = mLayout.addField(new TxField("INQ_TOTL_NCNT6", "조회총건수6"));
		IDX_INQ_TOTL_NCNT7 = mLayout.addField(new TxField("INQ_TOTL_NCNT7", "조회총건수7"));
		IDX_INQ_TOTL_NCNT8 = mLayout.addField(new TxField("INQ_TOTL_NCNT8", "조회총건수8"));
		IDX_INQ_TOTL_NCNT9 = mLayout.addField(new TxField("INQ_TOTL_NCNT9", "조회총건수9"));
		
		// 2. 메시지생성
		super.initRecvMessage(activity, mCache, cacheKey);
	}
	
	/**
	 * Each getter returns the count as a string rather than a number, so callers parse it
	 * themselves; what comes back for an absent key is decided by getString in TxMessage.
	 */
	public String getInqTotlNcnt() throws JSONException, Exception { return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT).getId()); }
	public String getInqTotlNcnt1() throws JSONException, Exception { return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT1).getId()); }
	public String getInqTotlNcnt2() throws JSONException, Exception { return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT2).getId()); }
	public String getInqTotlNcnt3() throws JSONException, Exception { return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT3).getId()); }
	public String getInqTotlNcnt4() throws JSONException, Exception { return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT4).getId()); }
	public String getInqTotlNcnt5() throws JSONException, Exception { return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT5).getId()); }
	public String getInqTotlNcnt6() throws JSONException, Exception { return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT6).getId()); }
	public String getInqTotlNcnt7() throws JSONException, Exception { return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT7).getId()); }
	public String getInqTotlNcnt8() throws JSONException, Exception { return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT8).getId()); }
	public String getInqTotlNcnt9() throws JSONException, Exception { return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT9).getId()); }
}
