/*
 * Reads the comm0006_02 response. The constructor lays out a total-count field and a record field,
 * then hands the received object to initRecvMessage. getTOTLNCNT reads the count as an int, and
 * getREC wraps the GW_USERSER_REC entry in a TX_COMM0006_02_RES_REC1.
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
public class TX_COMM0006_02_RES extends TxMessage
{
	private static int	IDX_INQ_TOTL_NCNT;
	private static int	IDX_REC;

	public TX_COMM0006_02_RES(Activity activity, Object obj, String recordName) throws Exception
	{
		mTxNo = "comm0006_02";

		mLayout = new TxRecord();
		IDX_INQ_TOTL_NCNT = mLayout.addField(new TxField("INQ_TOTL_NCNT",	"조회총건수"));
		IDX_REC = mLayout.addField(new TxField("GW_USERSER_REC",	"사용자검색"));

		super.initRecvMessage(activity, obj, recordName);
	}

	public int getTOTLNCNT() throws JSONException, Exception
	{
		return this.getInt(mLayout.getField(IDX_INQ_TOTL_NCNT).getId());
	}

	public TX_COMM0006_02_RES_REC1 getREC() throws JSONException, Exception
	{
		Object rec = this.getRecord(mLayout.getField(IDX_REC).getId());
		// The third argument is the transaction number held in mTxNo, not a record name, and a new
		// wrapper object is built on every call.
		TX_COMM0006_02_RES_REC1 retObj = new TX_COMM0006_02_RES_REC1(mActivity, rec, mTxNo);
		return retObj;
	}
}
