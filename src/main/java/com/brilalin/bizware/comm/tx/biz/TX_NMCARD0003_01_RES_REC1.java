/*
 * Reads one received record for transaction nmcard0003_01 with three string fields: a group
 * sequence number, a memo and a group name. The constructor lays out the fields and then calls
 * initRecvMessage. Each getter resolves its index to a field id and reads that key through the
 * inherited getString.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0003_01_RES_REC1 extends TxMessage {

	/**
	 * These indexes are static, so all instances share them, and every constructor call reassigns
	 * them.
	 */
	private static int				IDX_MY_NMCARD_GRP_SEQ_NO;
	private static int				IDX_DESCR;
	private static int				IDX_GRP_NM;
	
	
	public TX_NMCARD0003_01_RES_REC1(Activity activity, Object front, String url) throws Exception {
		mTxNo = "nmcard0003_01";
		mLayout = new TxRecord();
		IDX_MY_NMCARD_GRP_SEQ_NO	= mLayout.addField(new TxField("MY_NMCARD_GRP_SEQ_NO", "명함그룹일련번호"));
		IDX_DESCR					= mLayout.addField(new TxField("DESCR", "메모"));
		IDX_GRP_NM					= mLayout.addField(new TxField("GRP_NM", "그룹명"));
		
		super.initRecvMessage(activity, front, url);
	}

	
	//get
	public String getNmCardGrpSeqNo() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_MY_NMCARD_GRP_SEQ_NO).getId());
	}
	
	public String getDescr() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_DESCR).getId());
	}
	
	public String getGrpNm() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_GRP_NM).getId());
	}
	
}
