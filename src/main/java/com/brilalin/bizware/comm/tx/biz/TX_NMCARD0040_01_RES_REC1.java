/*
 * Wraps one REC record of the nmcard0040_01 response and exposes four values: the group serial
 * number, the group name, the total inquiry count and the organisation sequence number. The
 * constructor defines those fields in order and then passes the received object to
 * initRecvMessage. After that, each getter looks up its field id and returns getString for it.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * MY 명함그룹조회 수신 클래스
 */
public class TX_NMCARD0040_01_RES_REC1 extends TxMessage {
	// MY명함그룹 일련번호
	private static int IDX_MY_NMCARD_GRP_SEQ_NO;
	// 그룹명
	private static int IDX_GRP_NM;
	// 조회총건수
	private static int IDX_INQ_TOTL_NCNT;
	// 이용기관법인순번
	private static int IDX_USEFAC_SEQ_NO;

	/**
	 * One group row, built by the 0040 response from its REC field.
	 */
	public TX_NMCARD0040_01_RES_REC1(Activity activity, Object obj, String flag) throws Exception {
		super();
		mTxNo = TX_NMCARD0040_01_REQ.TXNO;

		// 레이아웃 정의
		mLayout = new TxRecord();
		IDX_MY_NMCARD_GRP_SEQ_NO = mLayout.addField(new TxField("MY_NMCARD_GRP_SEQ_NO", "MY명함그룹 일련번호"));
		IDX_GRP_NM = mLayout.addField(new TxField("GRP_NM", "그룹명"));
		// The total count is kept as text, and getINQ_TOTL_NCNT returns it as a String without any
		// numeric conversion.
		IDX_INQ_TOTL_NCNT = mLayout.addField(new TxField("INQ_TOTL_NCNT", "조회총건수"));
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));

		// The layout is built before initRecvMessage is called. The getters depend on the static
		// indices assigned above.
		super.initRecvMessage(activity, obj, flag);
	}

	// MY명함그룹 일련번호
	public String getMY_NMCARD_GRP_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_MY_NMCARD_GRP_SEQ_NO).getId());
	}
	
	// 그룹명
	public String getGRP_NM() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_GRP_NM).getId());
	}
	
	// 조회총건수
	public String getINQ_TOTL_NCNT() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_INQ_TOTL_NCNT).getId());
	}
	
	// 이용기관법인순번
	public String getUSEFAC_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}
}
