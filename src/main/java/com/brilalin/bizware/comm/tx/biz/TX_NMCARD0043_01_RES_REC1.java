/*
 * Reads one record of a received nmcard0043_01_L001 message. The constructor registers four fields
 * in a new TxRecord, keeps their positions in static indexes, and then hands the message to the
 * base receive initialisation. Each getter turns its index back into the field id and reads that
 * key as a String through getString.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0043_01_RES_REC1 extends TxMessage {

	/**
	 * These are static, so every new instance overwrites them with the indexes from its own
	 * layout. Getters read them only after the constructor has set them.
	 */
	private static int IDX_MY_NMCARD_GRP_SEQ_NO;
	private static int IDX_DEFAULT_GRP_YN;
	private static int IDX_GRP_NM;
	private static int IDX_DESCR;
	

	public TX_NMCARD0043_01_RES_REC1(Activity a, Object msg, String id) throws Exception {
		
		mTxNo = "nmcard0043_01_L001";

		mLayout = new TxRecord();

		IDX_MY_NMCARD_GRP_SEQ_NO = mLayout.addField(new TxField("MY_NMCARD_GRP_SEQ_NO", "MY명함그룹 일련번호"));
		IDX_DEFAULT_GRP_YN = mLayout.addField(new TxField("DEFAULT_GRP_YN", "기본그룹여부"));
		IDX_GRP_NM = mLayout.addField(new TxField("GRP_NM", "그룹명"));
		IDX_DESCR = mLayout.addField(new TxField("DESCR", "설명"));	
        // 수신
        super.initRecvMessage(a, msg, id);
	}
	
	public String getMY_NMCARD_GRP_SEQ_NO() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_MY_NMCARD_GRP_SEQ_NO).getId());	
	}

	public String getDEFAULT_GRP_YN() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_DEFAULT_GRP_YN).getId());	
	}
	
	public String getGRP_NM() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_GRP_NM).getId());	
	}
	
	public String getDESCR() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_DESCR).getId());	
	}	
}
