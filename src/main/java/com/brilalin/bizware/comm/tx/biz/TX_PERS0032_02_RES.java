/*
 * Reads a reply that carries a count under INQ_TOTL_NCNT and a nested record under REC. The
 * constructor registers both keys, then passes the raw message to initRecvMessage. getInqTotCnt
 * returns the count through getString. getREC wraps the REC value in a TX_PERS0032_02_RES_REC1
 * built with the same activity.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0032_02_RES extends TxMessage {

	public TX_PERS0032_02_RES(Activity activity, Object _msg, String process_code) throws Exception {
		mTxNo = "pers0031_02";
		mLayout = new TxRecord();

		INQ_TOTL_NCNT = mLayout.addField( new TxField("INQ_TOTL_NCNT", "조회총건수") );
		IDX_REC = mLayout.addField( new TxField("REC", "레코드") );
		super.initRecvMessage(activity, _msg, process_code);
	}
	public String getInqTotCnt() throws JSONException, Exception   { return getString(mLayout.getField(INQ_TOTL_NCNT).getId()); }
	/**
	 * Each call constructs a separate TX_PERS0032_02_RES_REC1 from the value getRecord returns for
	 * the REC key.
	 */
	public TX_PERS0032_02_RES_REC1 getREC() throws JSONException, Exception { return new TX_PERS0032_02_RES_REC1(mActivity, getRecord( mLayout.getField(IDX_REC).getId() ), this.mTxNo); }

	/**
	 * These slots are declared after the methods, which Java allows. The constructor assigns them
	 * before any accessor can run.
	 */
	private static int IDX_REC;
	private static int INQ_TOTL_NCNT;
}
