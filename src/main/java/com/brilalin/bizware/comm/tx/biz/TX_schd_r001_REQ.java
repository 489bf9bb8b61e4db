/*
 * Builds the request for transaction schd_r001, which carries three values. The constructor lays
 * out USE_INTT_ID, USER_ID and SCHD_SRNO in that order, then calls initSendMessage. Each setter
 * stores a string in mSendMessage under its field's id, using the static indices the constructor
 * assigns, so setters belong after construction.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_schd_r001_REQ extends TxMessage
{
	///////////////////////////
	// 프로그램 소스 작성 시 필요한 TXNO 상수 정의
	public static final String TXNO = "schd_r001";

	///////////////////////////
	// 요청 필드 인덱스 정의
	private static int IDX_USE_INTT_ID;
	/**
	 * Like every index here, this is static and is reassigned each time a request is constructed.
	 */
	private static int IDX_USER_ID;
	private static int IDX_SCHD_SRNO;	

	///////////////////////////
	// 요청전문 레이아웃 정의
	public TX_schd_r001_REQ(Activity activity, String progId) throws Exception
	{
		mTxNo = TXNO;

		mLayout = new TxRecord();
		
		IDX_USE_INTT_ID = mLayout.addField(new TxField("USE_INTT_ID", "이용기관ID"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		IDX_SCHD_SRNO = mLayout.addField(new TxField("SCHD_SRNO", "일정일련번호"));		
		
		// This is called only after mTxNo and the three-field layout are in place.
		super.initSendMessage(activity, progId);
	}

	///////////////////////////
	// 요청 필드 설정 메소드 정의
	public void setUseInttId(String val) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USE_INTT_ID).getId(), val);
	}

	public void setSchdSrno(String val) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_SCHD_SRNO).getId(), val);
	}

	/**
	 * setUSERID writes the USER_ID key, which is the second field in the layout, even though its
	 * setter is declared last. The order of setter calls has no effect on which key is written.
	 */
	public void setUSERID(String val) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), val);
	}
}
