/*
 * Wraps a received response whose body is one REC entry. getREC pulls that entry out with
 * getRecord and builds a TX_PERS0007_03_RES_REC1 from it.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0007_03_RES extends TxMessage {


	private static int IDX_REC;

	public TX_PERS0007_03_RES(Activity a, Object msg, String id) throws Exception {
		
		mTxNo = "pers0011_02";

		mLayout = new TxRecord();

		IDX_REC = mLayout.addField(new TxField("REC", "레코드")); 	

        // 수신
        super.initRecvMessage(a, msg, id);
	}
	
	public TX_PERS0007_03_RES_REC1 getREC() throws JSONException, Exception {

		Object json = this.getRecord(mLayout.getField(IDX_REC).getId());	
			
		// The record is passed on with this message's activity, and mTxNo is passed as the id
		// argument.
		return new TX_PERS0007_03_RES_REC1(mActivity, json, mTxNo);
	}	
	

}
