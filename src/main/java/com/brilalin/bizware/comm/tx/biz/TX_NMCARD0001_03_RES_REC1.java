/*
 * Exposes one business-card record from an nmcard0001_03 response, as built by
 * TX_NMCARD0001_03_RES.getREC. The constructor registers twelve fields in a new TxRecord, keeps
 * each returned index in a static field, and then passes the received object to initRecvMessage.
 * Each getter turns its index back into the field id and reads the value through the inherited
 * getString. As a result all twelve values come back as strings, including the SHR_YN and ACT_YN
 * flags.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0001_03_RES_REC1 extends TxMessage 
{
	/**
	 * The indices are static and rewritten by every constructor call, so the getters rely on each
	 * call adding the same fields in the same order.
	 */
	private static int IDX_NMCARD_SEQ_NO;				// 명함일련번호
	private static int IDX_NM;									// 성명
	private static int IDX_COMPANY_NM ;					// 회사명
	private static int IDX_DEPT_NM;							// 부서명
	private static int IDX_POS_NM;								// 직급명
	private static int IDX_COMPANY_TEL_NO;				// 회사전화번호
	private static int IDX_CELLPHONE_NO;				// 휴대폰번호
	private static int IDX_GRP_NM;								// 그룹명
	private static int IDX_EMAIL_ADDR;					// 이메일주소
	private static int IDX_SHR_YN;							// 공유여부		
	private static int IDX_MY_NMCARD_GRP_SEQ_NO;		// My명함그룹 일련번호		
	private static int IDX_ACT_YN;							// 활동여부		
	
	public TX_NMCARD0001_03_RES_REC1(Activity activity, Object resMessage, String txno)	throws Exception 
	{
		// Fixed transaction number; the txno argument reaches only initRecvMessage.
		mTxNo  = "nmcard0001_03";
		mLayout = new TxRecord();
		IDX_NMCARD_SEQ_NO = mLayout.addField(new TxField("NMCARD_SEQ_NO", "명함일련번호"));
		IDX_NM = mLayout.addField(new TxField("NM", "성명"));
		IDX_COMPANY_NM = mLayout.addField(new TxField("COMPANY_NM", "회사명"));
		IDX_DEPT_NM= mLayout.addField(new TxField("DEPT_NM", "부서명"));
		IDX_POS_NM= mLayout.addField(new TxField("POS_NM", "직급명"));
		IDX_COMPANY_TEL_NO= mLayout.addField(new TxField("COMPANY_TEL_NO", "회사전화번호"));
		IDX_CELLPHONE_NO= mLayout.addField(new TxField("CELLPHONE_NO", "휴대폰번호"));
		IDX_GRP_NM= mLayout.addField(new TxField("GRP_NM", "그룹명"));
		IDX_EMAIL_ADDR= mLayout.addField(new TxField("EMAIL_ADDR", "이메일주소"));
		IDX_SHR_YN= mLayout.addField(new TxField("SHR_YN", "공유여부"));
		IDX_MY_NMCARD_GRP_SEQ_NO= mLayout.addField(new TxField("MY_NMCARD_GRP_SEQ_NO", "MY명함그룹 일련번호"));
		IDX_ACT_YN= mLayout.addField(new TxField("ACT_YN", "활동여부"));
		// Called last, once all twelve fields are registered in mLayout.
		super.initRecvMessage(activity, resMessage, txno);
	}
	
	public String getNMCARD_SEQ_NO() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_NMCARD_SEQ_NO).getId());
	}
	
	public String getNM() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_NM).getId());
	}
	
	public String getCOMPANY_NM() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_COMPANY_NM).getId());
	}
	
	public String getDEPT_NM() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_DEPT_NM).getId());
	}
	
	public String getPOS_NM() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_POS_NM).getId());
	}
	
	public String getCOMPANY_TEL_NO() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_COMPANY_TEL_NO).getId());
	}
	
	public String getCELLPHONE_NO() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_CELLPHONE_NO).getId());
	}
	
	public String getGRP_NM() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_GRP_NM).getId());
	}
	
	public String getEMAIL_ADDR() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_EMAIL_ADDR).getId());
	}
	
	public String getSHR_YN() throws JSONException, Exception
	{
		// The SHR_YN flag text is returned unchanged; no conversion to boolean is done here.
		return getString(mLayout.getField(IDX_SHR_YN).getId());
	}
		
	public String getMY_NMCARD_GRP_SEQ_NO() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_MY_NMCARD_GRP_SEQ_NO).getId());
	}
	
	public String getACT_YN() throws JSONException, Exception
	{
		// As with SHR_YN, ACT_YN is returned as text with no conversion.
		return getString(mLayout.getField(IDX_ACT_YN).getId());
	}

	
}
