/*
 * Reads the reply to the 0082_01 count inquiry. It holds three counts whose field descriptions
 * name the receipt-waiting, receipt-on-hold and receipt-completed boxes. The constructor registers
 * them in that order before calling initRecvMessage, and each getter returns one count as a
 * string, looked up by its field id.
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
 * 공통
 * </pre>
 */
public class TX_APPR_0082_01_RES extends TxMessage
{
	/**
	 * Static positions returned by addField; every new instance reassigns them in the constructor.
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
	public TX_APPR_0082_01_RES(Activity activity, Object mCache, String cacheKey) throws Exception
	{
		super();
		mTxNo = "appr0082_01";
		
		// 1. 레이아웃 정의
		mLayout = new TxRecord();
		
		IDX_INQ_TOTL_NCNT  = mLayout.addField(new TxField("INQ_TOTL_NCNT",  "접수대기함건수"));
		IDX_INQ_TOTL_NCNT1 = mLayout.addField(new TxField("INQ_TOTL_NCNT1", "접수보류함건수"));
		IDX_INQ_TOTL_NCNT2 = mLayout.addField(new TxField("INQ_TOTL_NCNT2", "접수완료함건수"));
		
		// 2. 메시지생성
		super.initRecvMessage(activity, mCache, cacheKey);
	}
	
	public String getInqTotlNcnt()  throws JSONException, Exception { return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT).getId());  }
	public String getInqTotlNcnt1() throws JSONException, Exception { return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT1).getId()); }
	public String getInqTotlNcnt2() throws JSONException, Exception { return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT2).getId()); }
}
