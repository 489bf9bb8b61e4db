/*
 * Reads the mm0001 response. The constructor registers seven fields and passes the raw message to
 * initRecvMessage. Six getters return single values as strings, while getSubmenuList wraps the
 * _menu_info record in TX_MM0001_RES_REC1 and passes mTxNo as its proc argument.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MM0001_RES extends TxMessage
{
	public TX_MM0001_RES(Activity c, Object msg, String proc)
		throws Exception
	{
		mTxNo = TX_MM0001_REQ.TXNO;
		mLayout = new TxRecord();
		IDX_MASTER_ID = mLayout.addField(new TxField("_master_id", "사이트ID"));
		IDX_LOCALE = mLayout.addField(new TxField("_locale", "적용언어"));
		// _menu_info is registered here and again below as IDX_REC_MENU_INFO. getMENUINFO reads it
		// with getString, while getSubmenuList reads it with getRecord, so the same key is read
		// two ways.
		IDX_MENU_INFO = mLayout.addField(new TxField("_menu_info", "게이트 메뉴정보"));
		IDXC_TITLE = mLayout.addField(new TxField("c_title", "타이틀"));
		IDX_LAST_MODIFIED_DATE = mLayout.addField(new TxField("_last_modified_date", "마지막수정일"));
		// The field id and the label are both the literal 어드민등록필드명들, and get어드민등록필드명들 reads the
		// value back as a string.
		IDX어드민등록필드명들 = mLayout.addField(new TxField("어드민등록필드명들", "어드민등록정보들"));
		IDX_REC_MENU_INFO = mLayout.addField(new TxField("_menu_info", "반복부(메뉴정보)"));
		this.initRecvMessage(c, msg, proc);
	}
	public String getMASTERID()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_MASTER_ID).getId());
	}
	public String getLOCALE()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_LOCALE).getId());
	}
	
	public String getMENUINFO()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_MENU_INFO).getId());
	}
	public String getCTITLE()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDXC_TITLE).getId());
	}
	public String getLASTMODIFIEDDATE()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_LAST_MODIFIED_DATE).getId());
	}
	public String get어드민등록필드명들()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX어드민등록필드명들).getId());
	}
	public TX_MM0001_RES_REC1 getSubmenuList()
		throws JSONException, Exception
	{
		Object recordObj = getRecord(mLayout.getField(IDX_REC_MENU_INFO).getId());
		TX_MM0001_RES_REC1 record = new TX_MM0001_RES_REC1(mActivity, recordObj, mTxNo);
		return record;
	}
	/**
	 * These indices are static and every constructor call resets them, so all instances share
	 * them.
	 */
	private static int IDX_MASTER_ID;
	private static int IDX_LOCALE;
	private static int IDX_MENU_INFO;
	private static int IDXC_TITLE;
	private static int IDX_LAST_MODIFIED_DATE;
	private static int IDX어드민등록필드명들;
	private static int IDX_REC_MENU_INFO;
}
