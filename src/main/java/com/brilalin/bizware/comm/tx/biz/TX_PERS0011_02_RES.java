/*
 * Reads a received pers0011_02 response that carries a REC entry and a COMM_SCHE_AUTH_YN value.
 * The constructor registers both fields before the base receive initialisation. getREC wraps the
 * REC entry in a TX_PERS0011_02_RES_REC1, passing this message's activity and transaction number.
 * getCOMM_SCHE_AUTH_YN reads the other field as a String.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0011_02_RES extends TxMessage {


	private static int IDX_REC;
	private static int IDX_COMM_SCHE_AUTH_YN;

	public TX_PERS0011_02_RES(Activity a, Object msg, String id) throws Exception {
		
		mTxNo = "pers0011_02";

		mLayout = new TxRecord();

		IDX_REC = mLayout.addField(new TxField("REC", "레코드")); 	
		IDX_COMM_SCHE_AUTH_YN = mLayout.addField(new TxField("COMM_SCHE_AUTH_YN", "공통일정권한여부")); 	

        // 수신
        super.initRecvMessage(a, msg, id);
	}
	
	public TX_PERS0011_02_RES_REC1 getREC() throws JSONException, Exception {

		Object json = this.getRecord(mLayout.getField(IDX_REC).getId());	
			
		return new TX_PERS0011_02_RES_REC1(mActivity, json, mTxNo);
	}
	
	public String getCOMM_SCHE_AUTH_YN() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_COMM_SCHE_AUTH_YN).getId());
	}
}
