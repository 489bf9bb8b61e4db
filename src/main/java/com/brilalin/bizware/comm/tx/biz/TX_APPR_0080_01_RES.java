/*
 * Wraps the reply to appr0080_01, which carries three totals. The constructor sets its own
 * transaction number, registers INQ_TOTL_NCNT, INQ_TOTL_NCNT1 and INQ_TOTL_NCNT2 in a new
 * TxRecord, and then hands the received object to initRecvMessage. Each getter resolves its index
 * to the field id and returns the value through getString.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * <p>Title:결재선정의 결재 아이콘 정보 조회 RES</p>
 * <p>Description:결재선정의 결재 아이콘 정보 조회 RES</p>
 */

public class TX_APPR_0080_01_RES extends TxMessage {

	private static int IDX_INQ_TOTL_NCNT;
	private static int IDX_INQ_TOTL_NCNT1;
	private static int IDX_INQ_TOTL_NCNT2;

	public TX_APPR_0080_01_RES(Activity activity, Object obj, String doc) throws Exception {

		// The transaction number set below is a literal of its own, not TX_APPR_0080_01_REQ.TXNO
		// as the other reply classes use.
		super();

		// 전문번호
		mTxNo = "AP0673";

		// 전문레이아웃
		mLayout = new TxRecord();

		IDX_INQ_TOTL_NCNT = mLayout.addField(new TxField("INQ_TOTL_NCNT", ""));
		IDX_INQ_TOTL_NCNT1 = mLayout.addField(new TxField("INQ_TOTL_NCNT1", ""));
		IDX_INQ_TOTL_NCNT2 = mLayout.addField(new TxField("INQ_TOTL_NCNT2", ""));

		// Runs after all three fields are registered.
		super.initRecvMessage(activity, obj, doc);
	}

	/**
	 * The totals come back as strings rather than through getInt as the TOTCNT getters do, so
	 * callers parse them.
	 */
	public String getInqTotlNcnt() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_INQ_TOTL_NCNT).getId());
	}

	public String getInqTotlNcnt1() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_INQ_TOTL_NCNT1).getId());
	}

	public String getInqTotlNcnt2() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_INQ_TOTL_NCNT2).getId());
	}


}
