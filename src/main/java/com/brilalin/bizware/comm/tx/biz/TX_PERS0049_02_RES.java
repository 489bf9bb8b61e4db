/*
 * Wraps a received pers0049_02 response whose layout holds a single REC field. It exposes that
 * field's content as a TX_PERS0049_02_RES_REC1, so the calendar columns can be read by name.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 설명 : 사용자ID로 일정달력목록조회(이용기관법인순번:USEFAC_SEQ_NO,사용자ID:USER_ID,달력종류:CAL_KIND)
 * - Tx전문 Object 클래스														
 */
public class TX_PERS0049_02_RES extends TxMessage {
	
	private static int IDX_REC;							// 레코드
	
	public TX_PERS0049_02_RES(Activity activity, Object in, String txOption) throws Exception {
		mTxNo		= TX_PERS0049_02_REQ.TXNO;
		mLayout		= new TxRecord();
		
		IDX_REC = mLayout.addField(new TxField("REC", "레코드"));
		
		super.initRecvMessage(activity, in, txOption);
	}

	/**
	 * Builds a new TX_PERS0049_02_RES_REC1 on every call from getRecord on the REC field id,
	 * passing this message's activity and its mTxNo as that object's txOption; nothing is cached
	 * between calls.
	 */
	public TX_PERS0049_02_RES_REC1 getREC() throws JSONException, Exception											{	return (TX_PERS0049_02_RES_REC1) (new TX_PERS0049_02_RES_REC1(mActivity, getRecord(mLayout.getField(IDX_REC).getId()), mTxNo));		}

}
