/*
 * Builds the request for the 0081_02 waiting-box count inquiry, which has three input fields. The
 * constructor fixes the transaction number and registers the institution sequence, user ID and
 * department code in the layout. It then calls initSendMessage, and after that each setter stores
 * its value in the outgoing message under its field's id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_APPR_0081_02_REQ extends TxMessage 
{
	/** 결재 업무처리대기함 조회건수 TX NO */
	public static final String TXNO = "appr0081_02";

	/**
	 * Static slots filled from addField in the constructor; the setters depend on them, so they
	 * only hold meaningful positions once an instance has been built.
	 */
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_USER_ID;
	private static int IDX_DEPT_CD;

	/**
	 * 생성자
	 * 
	 * @param activity 액티비티
	 * @param cacheMode 데이터전송방식
	 * @throws Exception 예외발생
	 */
	public TX_APPR_0081_02_REQ(Activity activity, String cacheMode) throws Exception 
	{
		super();
		mTxNo = TXNO;
		
		// 1. 레이아웃 정의
		mLayout = new TxRecord();
		
		// 1-1. 이용기관순번
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
		// 1-2. 사용자ID
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		// 1-3. 부서코드
		IDX_DEPT_CD = mLayout.addField(new TxField("DEPT_CD", "부서코드"));
		
		// 2. 메시지생성
		super.initSendMessage(activity, cacheMode);
	}
	
	public void setUsefacSeqNo(String p) throws JSONException, Exception {mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), p);}
	public void setUserId(String p) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), p); }
	public void setDeptCd(String p) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_DEPT_CD).getId(), p); }

}
