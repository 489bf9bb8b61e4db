/*
 * Reads the reply to schd_l001. The constructor defines a one-field layout holding SCHD_REC and
 * passes the received object to initRecvMessage. getREC then pulls that record out and wraps it in
 * TX_schd_l001_RES_REC1, which reads the values field by field.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_schd_l001_RES extends TxMessage
{
	///////////////////////////
	// 응답 필드 인덱스 정의	
	private static int IDX_REC;

	///////////////////////////
	// 응답전문 레이아웃 정의
	public TX_schd_l001_RES(Activity activity, Object recv, String progId) throws Exception
	{
		mTxNo = "schd_l001";

		mLayout = new TxRecord();

		IDX_REC = mLayout.addField(new TxField("SCHD_REC", "레코드"));

		super.initRecvMessage(activity, recv, progId);
	}
	
	///////////////////////////
	// 응답 필드 조회 메소드 정의
	public TX_schd_l001_RES_REC1 getREC() throws JSONException, Exception
	{
		// getRecord returns a plain Object, which is handed unchanged to the nested reader. A new
		// wrapper is built on every call.
		Object list = getRecord(mLayout.getField(IDX_REC).getId());
		// mTxNo fills the nested constructor's progId slot, so the record reader is initialised
		// with schd_l001 instead of the caller's progId.
		return new TX_schd_l001_RES_REC1(mActivity, list, mTxNo);
	}
}
