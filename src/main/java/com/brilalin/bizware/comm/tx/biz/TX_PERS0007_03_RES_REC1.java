/*
 * Reads four String fields from one record of a pers0007_03 response. The constructor registers
 * the fields in a new TxRecord, keeps their positions in static indexes, and passes the message to
 * the base receive initialisation. Each getter maps its index back to the field id and reads it
 * with getString.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0007_03_RES_REC1 extends TxMessage {

	private static int IDX_TODO_CATE_SEQ_NO;
	private static int IDX_TODO_CATE_NM;
	private static int IDX_COLOR_CLS_NM;
	private static int IDX_TODO_CNT;
	

	public TX_PERS0007_03_RES_REC1(Activity a, Object msg, String id) throws Exception {
		
		// Taken from the request class so the request and this record share one transaction number
		// constant.
		mTxNo = TX_PERS0007_03_REQ.TXNO;

		mLayout = new TxRecord();

		IDX_TODO_CATE_SEQ_NO = mLayout.addField(new TxField("TODO_CATE_SEQ_NO", "할일분류일련번호"));
		IDX_TODO_CATE_NM = mLayout.addField(new TxField("TODO_CATE_NM", "할일분류명"));
		IDX_COLOR_CLS_NM = mLayout.addField(new TxField("COLOR_CLS_NM", "색상클래스명"));
		IDX_TODO_CNT = mLayout.addField(new TxField("TODO_CNT", "할일갯수"));
        // 수신
        super.initRecvMessage(a, msg, id);
	}
	
	public String getTODO_CATE_SEQ_NO() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_TODO_CATE_SEQ_NO).getId());	
	}

	public String getTODO_CATE_NM() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_TODO_CATE_NM).getId());	
	}
	
	public String getCOLOR_CLS_NM() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_COLOR_CLS_NM).getId());	
	}
	
	/**
	 * Returned as a String like every other field here, so callers must convert the count
	 * themselves.
	 */
	public String getTODO_CNT() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_TODO_CNT).getId());	
	}	
}
