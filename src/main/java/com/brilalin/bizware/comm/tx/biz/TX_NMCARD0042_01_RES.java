/*
 * Reads the nmcard0042_01 response, which holds a total inquiry count and a REC record. Once the
 * layout is defined, the received object is handed to initRecvMessage. getINQTOTLNCNT returns the
 * count as a String, and getREC wraps REC for reading field by field.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0042_01_RES extends TxMessage {
	// 조회총건수
	private static int IDX_INQ_TOTL_NCNT;
	// 레코드
	private static int IDX_REC;

	public TX_NMCARD0042_01_RES(Activity activity, Object obj, String flag) throws Exception {
		super();
		mTxNo = TX_NMCARD0040_01_REQ.TXNO;

		// 레이아웃 정의
		mLayout = new TxRecord();
		IDX_INQ_TOTL_NCNT = mLayout.addField(new TxField("INQ_TOTL_NCNT", "조회총건수"));
		IDX_REC = mLayout.addField(new TxField("REC", "레코드"));
		super.initRecvMessage(activity, obj, flag);
	}

	public String getINQTOTLNCNT() throws JSONException, Exception {
		// The count comes back as text through getString, unconverted.
		return getString(mLayout.getField(IDX_INQ_TOTL_NCNT).getId());
	}

	/**
	 * Returns the REC record wrapped as TX_NMCARD0042_01_RES_REC1, with this message's transaction
	 * number as the flag.
	 */
	public TX_NMCARD0042_01_RES_REC1 getREC() throws JSONException, Exception {
		Object obj = getRecord(mLayout.getField(IDX_REC).getId());
		return new TX_NMCARD0042_01_RES_REC1(mActivity, obj, mTxNo);
	}
}
