/*
 * Reads the reply to the 0084_03 count inquiry, which carries four total counts. The constructor
 * registers the four count fields, then calls initRecvMessage with the activity, cache object and
 * cache key. Unlike the other count replies, each getter here returns an int through getInt
 * instead of a string.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_APPR_0084_03_RES extends TxMessage
{
	/**
	 * Static indexes from addField, reassigned whenever an instance is constructed.
	 */
	private static int IDX_INQ_TOTL_NCNT;
	private static int IDX_INQ_TOTL_NCNT1;
	private static int IDX_INQ_TOTL_NCNT2;
	private static int IDX_INQ_TOTL_NCNT3;
	/**
	 * 생성자
	 *
	 * @param activity 액티비티
	 * @param mCache 캐쉬
	 * @param cacheKey 캐쉬키
	 * @throws Exception 예외발생
	 */
	public TX_APPR_0084_03_RES(Activity activity, Object mCache, String cacheKey) throws Exception
	{
		super();
		mTxNo = "appr0084_03";

		// 1. 레이아웃 정의
		mLayout = new TxRecord();
		IDX_INQ_TOTL_NCNT = mLayout.addField(new TxField("INQ_TOTL_NCNT", ""));
		IDX_INQ_TOTL_NCNT1 =  mLayout.addField(new TxField("INQ_TOTL_NCNT1", ""));
		IDX_INQ_TOTL_NCNT2 =  mLayout.addField(new TxField("INQ_TOTL_NCNT2", ""));
		IDX_INQ_TOTL_NCNT3 = mLayout.addField(new TxField("INQ_TOTL_NCNT3", ""));

		// 2. 메시지생성
		super.initRecvMessage(activity, mCache, cacheKey);
	}

	/**
	 * The conversion to int happens in getInt, which decides what a missing or non-numeric value
	 * yields; any exception it throws passes straight to the caller.
	 */
	public int getINQ_TOTL_NCNT()  throws JSONException, Exception { return this.getInt ( mLayout.getField( IDX_INQ_TOTL_NCNT ).getId() ); }
	public int getINQ_TOTL_NCNT1() throws JSONException, Exception { return this.getInt      ( mLayout.getField( IDX_INQ_TOTL_NCNT1 ).getId() ); }
	public int getINQ_TOTL_NCNT2() throws JSONException, Exception { return this.getInt( mLayout.getField( IDX_INQ_TOTL_NCNT2 ).getId() ); }
	public int getINQ_TOTL_NCNT3() throws JSONException, Exception { return this.getInt( mLayout.getField( IDX_INQ_TOTL_NCNT3 ).getId() ); }
}
