/*
 * Describes the reply to the work-waiting-box count inquiry. The constructor builds a three-field
 * layout of total counts, then passes the activity, cache object and cache key to initRecvMessage.
 * Each getter reads one count as a string, looked up by the id of its layout field. The layout has
 * to be built before initRecvMessage runs, because the getters find their values only through the
 * indexes recorded while it is built.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * <pre>
 * 1.개요
 * 업무처리대기함 조회건수
 * </pre>
 */
public class TX_APPR_0081_01_RES extends TxMessage
{
	/**
	 * Indexes returned by addField; they are static, so every construction of this class reassigns
	 * them for all instances.
	 */
	private static int IDX_INQ_TOTL_NCNT;
	private static int IDX_INQ_TOTL_NCNT1;
	private static int IDX_INQ_TOTL_NCNT2;

	/**
	 * 생성자
	 * 
	 * @param activity 액티비티
	 * @param mCache 캐쉬
	 * @param cacheKey 캐쉬키
	 * @throws Exception 예외발생
	 */
	public TX_APPR_0081_01_RES(Activity activity, Object mCache, String cacheKey) throws Exception
	{
		super();
		mTxNo = "AP0673";
		
		// 1. 레이아웃 정의
		mLayout = new TxRecord();	
		IDX_INQ_TOTL_NCNT  = mLayout.addField(new TxField( "INQ_TOTL_NCNT",  ""));
		IDX_INQ_TOTL_NCNT1 =  mLayout.addField(new TxField("INQ_TOTL_NCNT1", ""));
		IDX_INQ_TOTL_NCNT2 =  mLayout.addField(new TxField("INQ_TOTL_NCNT2", ""));
		
		// 2. 메시지생성
		super.initRecvMessage(activity, mCache, cacheKey);
	}
	
	public String getInqTotlNcnt()    throws JSONException, Exception{ return this.getString ( mLayout.getField( IDX_INQ_TOTL_NCNT ).getId() ); }
	public String getInqTotlNcnt1() throws JSONException, Exception { return this.getString ( mLayout.getField( IDX_INQ_TOTL_NCNT1 ).getId() ); }
	public String getInqTotlNcnt2() throws JSONException, Exception { return this.getString       ( mLayout.getField( IDX_INQ_TOTL_NCNT2 ).getId() ); }
}
