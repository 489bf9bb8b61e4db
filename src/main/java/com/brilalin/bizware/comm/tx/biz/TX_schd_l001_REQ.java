/*
 * Builds the outgoing request for transaction schd_l001. The constructor sets the transaction
 * number, lays out seven fields in a fresh TxRecord and then calls initSendMessage in the base
 * class. Each setter turns its stored index back into that field's id and puts the string value
 * into mSendMessage under that key. Setters must run only after construction, because the indices
 * they use are assigned in the constructor.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_schd_l001_REQ extends TxMessage
{
	///////////////////////////
	// 프로그램 소스 작성 시 필요한 TXNO 상수 정의
	public static final String TXNO = "schd_l001";

	///////////////////////////
	// 요청 필드 인덱스 정의
	private static int IDX_USE_INTT_ID;
	private static int IDX_INQY_DSNC; 
	private static int IDX_USER_ID;
	private static int IDX_START_DATE;
	private static int IDX_END_DATE;
	private static int IDX_CLSF_SRNO;
	private static int IDX_TTL;	

	///////////////////////////
	// 요청전문 레이아웃 정의
	public TX_schd_l001_REQ(Activity activity, String progId) throws Exception
	{
		mTxNo = TXNO;

		// The layout is rebuilt for each instance, so every field below is added to an empty
		// record and gets its index from this sequence.
		mLayout = new TxRecord();
		
		IDX_USE_INTT_ID = mLayout.addField(new TxField("USE_INTT_ID", "이용기관ID"));
		IDX_INQY_DSNC = mLayout.addField(new TxField("INQY_DSNC", "조회구분"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		IDX_START_DATE = mLayout.addField(new TxField("START_DATE", "검색시작일자"));
		IDX_END_DATE = mLayout.addField(new TxField("END_DATE", "검색종료일자"));
		IDX_CLSF_SRNO = mLayout.addField(new TxField("CLSF_SRNO", "분류일련번호"));
		IDX_TTL = mLayout.addField(new TxField("TTL", "제목"));
		
		// This runs last, once mTxNo and mLayout hold this request's values.
		super.initSendMessage(activity, progId);
	}

	///////////////////////////
	// 요청 필드 설정 메소드 정의
	public void setUseInttId(String val) throws JSONException, Exception
	{
		// The key comes from the layout, not a hard-coded string, so changing a field id in the
		// constructor also changes the key written here. Every other setter follows the same
		// pattern.
		mSendMessage.put(mLayout.getField(IDX_USE_INTT_ID).getId(), val);
	}

	public void setInqyDsnc(String val) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_INQY_DSNC).getId(), val);
	}

	public void setUserId(String val) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), val);
	}

	public void setStartDate(String val) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_START_DATE).getId(), val);
	}

	public void setEndDate(String val) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_END_DATE).getId(), val);
	}
	
	public void setClsfSrno(String val) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_CLSF_SRNO).getId(), val);
	}
	
	public void setTtl(String val) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_TTL).getId(), val);
	}
}
