/*
 * Reads the comm0017_01 response, whose layout holds only a REC field. getREC fetches that record
 * through the base class and wraps it in a new TX_COMM0017_01_RES_REC1, passing mTxNo as the
 * record name.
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
public class TX_COMM0017_01_RES extends TxMessage
{
	private static int	IDX_REC;

	public TX_COMM0017_01_RES(Activity activity, Object obj, String recordName) throws Exception
	{
		mTxNo = "comm0017_01";

		mLayout = new TxRecord();
		IDX_REC = mLayout.addField(new TxField("REC",	"레코드"));

		super.initRecvMessage(activity, obj, recordName);
	}


	public TX_COMM0017_01_RES_REC1 getREC() throws JSONException, Exception
	{
		Object rec = this.getRecord(mLayout.getField(IDX_REC).getId());
		TX_COMM0017_01_RES_REC1 retObj = new TX_COMM0017_01_RES_REC1(mActivity, rec, mTxNo);
		return retObj;
	}
}
