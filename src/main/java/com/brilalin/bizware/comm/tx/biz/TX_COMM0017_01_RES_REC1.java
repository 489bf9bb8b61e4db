/*
 * Wraps one department entry of the comm0017_01 response. The constructor registers department
 * code, department name and user count, then passes the record object to initRecvMessage. Each
 * getter reads its field as a string.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 조직도 검색 - 부서별 유저 
 *
 */
public class TX_COMM0017_01_RES_REC1 extends TxMessage
{
	private static int	IDX_DEPT_CD;
	private static int	IDX_DEPT_NM;
	private static int	IDX_USER_CNT;

	public TX_COMM0017_01_RES_REC1(Activity activity, Object obj, String recordName) throws Exception
	{
		mTxNo = "comm0017_01";

		mLayout = new TxRecord();
		IDX_DEPT_CD = mLayout.addField(new TxField("DEPT_CD",	"부서코드"));
		IDX_DEPT_NM = mLayout.addField(new TxField("DEPT_NM",	"부서명"));
		IDX_USER_CNT = mLayout.addField(new TxField("USER_CNT",	"소속사용자수"));

		super.initRecvMessage(activity, obj, recordName);
	}
	
	
	public String getDEPT_CD() throws JSONException, Exception
	{
		return this.getString(mLayout.getField(IDX_DEPT_CD).getId());
	}


	public String getDEPT_NM() throws JSONException, Exception
	{
		return this.getString(mLayout.getField(IDX_DEPT_NM).getId());
	}

	/**
	 * The user count comes back as a String and is not parsed here, so a caller that needs a
	 * number must convert it and handle any non-numeric value.
	 */
	public String getUSER_CNT() throws JSONException, Exception
	{
		return this.getString(mLayout.getField(IDX_USER_CNT).getId());
	}
}
