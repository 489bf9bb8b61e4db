/*
 * Wraps one employee entry of the comm0006_02 response, as produced by TX_COMM0006_02_RES.getREC.
 * The constructor registers nine text fields: user id, name, rank, duty, phone, department,
 * mobile, extension and email. It stores each returned position in a static index and then passes
 * the record object to initRecvMessage. Every getter maps its index back to the field id and reads
 * that id as a string through the base class getString.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 임직원 검색 API
 *
 */
public class TX_COMM0006_02_RES_REC1 extends TxMessage
{
	/**
	 * These are shared across all instances and rewritten by each constructor call. The names
	 * match those in the request class, but they are separate static fields belonging to this
	 * class.
	 */
	private static int	IDX_USER_ID;
	private static int	IDX_USER_NM;
	private static int	IDX_POS_NM;
	private static int	IDX_DUTY_NM;
	private static int	IDX_TEL_NO;
	private static int	IDX_DEPT_NM;
	private static int	IDX_CELLPHONE_NO;
	private static int	IDX_EXT_NO;
	private static int	IDX_EMAIL;

	public TX_COMM0006_02_RES_REC1(Activity activity, Object obj, String recordName) throws Exception
	{
		mTxNo = "comm0006_02";

		mLayout = new TxRecord();
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID",	"사용자ID"));
		IDX_USER_NM = mLayout.addField(new TxField("USER_NM",	"사용자명"));
		IDX_POS_NM = mLayout.addField(new TxField("POS_NM",	"직급명"));
		IDX_DUTY_NM = mLayout.addField(new TxField("DUTY_NM",	"직책명"));
		IDX_TEL_NO = mLayout.addField(new TxField("TEL_NO",	"전화번호"));
		IDX_DEPT_NM = mLayout.addField(new TxField("DEPT_NM",	"부서명"));
		IDX_CELLPHONE_NO = mLayout.addField(new TxField("CELLPHONE_NO",	"휴대폰번호"));
		IDX_EXT_NO = mLayout.addField(new TxField("EXT_NO",	"내선번호"));
		IDX_EMAIL = mLayout.addField(new TxField("EMAIL",	"이메일"));

		// Called last, once all nine fields are in the layout.
		super.initRecvMessage(activity, obj, recordName);
	}
	
	
	public String getUSER_ID() throws JSONException, Exception
	{
		return this.getString(mLayout.getField(IDX_USER_ID).getId());
	}

	public String getUSER_NM() throws JSONException, Exception
	{
		return this.getString(mLayout.getField(IDX_USER_NM).getId());
	}

	public String getPOS_NM() throws JSONException, Exception
	{
		return this.getString(mLayout.getField(IDX_POS_NM).getId());
	}

	public String getDUTY_NM() throws JSONException, Exception
	{
		return this.getString(mLayout.getField(IDX_DUTY_NM).getId());
	}

	public String getTEL_NO() throws JSONException, Exception
	{
		return this.getString(mLayout.getField(IDX_TEL_NO).getId());
	}

	public String getDEPT_NM() throws JSONException, Exception
	{
		return this.getString(mLayout.getField(IDX_DEPT_NM).getId());
	}

	public String getCELLPHONE_NO() throws JSONException, Exception
	{
		return this.getString(mLayout.getField(IDX_CELLPHONE_NO).getId());
	}

	public String getEXT_NO() throws JSONException, Exception
	{
		return this.getString(mLayout.getField(IDX_EXT_NO).getId());
	}
	
	/**
	 * Unlike the other getters, this one is named getEmail rather than in upper case with
	 * underscores, so callers must use that exact name.
	 */
	public String getEmail() throws JSONException, Exception
	{
		return this.getString(mLayout.getField(IDX_EMAIL).getId());
	}
}
