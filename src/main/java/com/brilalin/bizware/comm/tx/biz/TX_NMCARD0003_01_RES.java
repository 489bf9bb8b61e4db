/*
 * Reads a received nmcard0003_01 response that describes one business card. The constructor
 * registers eleven flat text fields plus a nested REC field in a new TxRecord, keeps each index in
 * a static field, and then hands the response to initRecvMessage. The flat getters read strings by
 * field id through the inherited getString. getREC instead fetches the nested record with
 * getRecord and wraps it in a TX_NMCARD0003_01_RES_REC1 built with the same activity and
 * transaction number.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0003_01_RES extends TxMessage 
{
	/**
	 * These static indices are shared by all instances and reset on each construction, so they
	 * stay correct only while the addField calls below keep this order.
	 */
	private static int IDX_NM;					
	private static int IDX_CELLPHONE_NO ;				
	private static int IDX_HOME_TEL_NO;			
	private static int IDX_COMPANY_TEL_NO;				
	private static int IDX_COMPANY_FAX_NO;				
	private static int IDX_COMPANY_NM;					
	private static int IDX_DEPT_NM;				
	private static int IDX_POS_NM;			
	private static int IDX_SEX;			
	private static int IDX_EMAIL;			
	private static int IDX_SHR_YN;				
	private static int IDX_REC;
	
	public TX_NMCARD0003_01_RES(Activity activity, Object resMessage, String txno)	throws Exception 
	{
		// Fixed transaction number, later forwarded by getREC; the txno argument only reaches
		// initRecvMessage.
		mTxNo  = "nmcard0003_01";
		mLayout = new TxRecord();
		IDX_NM = mLayout.addField(new TxField("NM", "성명"));
		IDX_CELLPHONE_NO = mLayout.addField(new TxField("CELLPHONE_NO", "휴대폰번호"));
		IDX_HOME_TEL_NO= mLayout.addField(new TxField("HOME_TEL_NO", "집전화번호"));
		IDX_COMPANY_TEL_NO= mLayout.addField(new TxField("COMPANY_TEL_NO", "회사전화번호"));
		IDX_COMPANY_FAX_NO= mLayout.addField(new TxField("COMPANY_FAX_NO", "회사팩스번호"));
		IDX_COMPANY_NM= mLayout.addField(new TxField("COMPANY_NM", "회사명"));
		IDX_DEPT_NM= mLayout.addField(new TxField("DEPT_NM", "부서명"));
		IDX_POS_NM= mLayout.addField(new TxField("POS_NM", "직급명"));
		IDX_SEX= mLayout.addField(new TxField("SEX", "성별"));
		// The index is named IDX_EMAIL, but the field id is "EMAIL_ADDR", and that is the key
		// getEmailAddr reads.
		IDX_EMAIL= mLayout.addField(new TxField("EMAIL_ADDR", "email"));
		IDX_SHR_YN= mLayout.addField(new TxField("SHR_YN", "공유여부"));
		IDX_REC = mLayout.addField(new TxField("REC", "레코드"));
		// Called after all twelve fields are registered, so the layout is complete first.
		super.initRecvMessage(activity, resMessage, txno);
	}
	
	public String getNM() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_NM).getId());
	}
	
	public String getCELLPHONENO() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_CELLPHONE_NO).getId());
	}
	
	public String getHOMETELNO() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_HOME_TEL_NO).getId());
	}
	
	public String getCOMPANYTELNO() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_COMPANY_TEL_NO).getId());
	}
	
	public String getCOMPANYFAXNO() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_COMPANY_FAX_NO).getId());
	}
	
	public String getCOMPANYNM() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_COMPANY_NM).getId());
	}
	
	public String getDEPTNM() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_DEPT_NM).getId());
	}
	
	public String getPOSNM() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_POS_NM).getId());
	}
	
	public String getSEX() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_SEX).getId());
	}
	
	public String getEmailAddr() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_EMAIL).getId());
	}
	
	public String getSHRYN() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_SHR_YN).getId());
	}
		
	
	public TX_NMCARD0003_01_RES_REC1 getREC() throws JSONException, Exception
	{
		// Unlike the other getters, this one uses getRecord, since REC holds a nested record
		// rather than a single value.
		Object recv = getRecord(mLayout.getField(IDX_REC).getId());
		return new TX_NMCARD0003_01_RES_REC1(mActivity, recv, mTxNo);
	}	
}
