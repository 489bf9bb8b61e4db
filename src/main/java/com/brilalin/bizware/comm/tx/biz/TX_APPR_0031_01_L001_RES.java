/*
 * Wraps the reply to appr0031_01_L001. After TOTCNT and REC are registered under the request's
 * transaction number, the received object goes to initRecvMessage. getTOTCNT reads the total as an
 * int, and getREC pulls the REC entry out with getRecord and wraps it in a
 * TX_APPR_0031_01_L001_RES_REC.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * <p>Title:전자결재선정의 목록 조회 (RES) 전문 클래스</p>
 * <p>Description:전자결재선정의 목록 조회 (RES) 전문 클래스 </p>
 */
public class TX_APPR_0031_01_L001_RES extends TxMessage {

	private static int IDX_TOTCNT;
	private static int IDX_REC;

	public TX_APPR_0031_01_L001_RES(Activity activity, Object obj, String doc) throws Exception {

		super();

		// 전문번호
		mTxNo = TX_APPR_0031_01_L001_REQ.TXNO;

		// 전문레이아웃
		mLayout = new TxRecord();

		IDX_TOTCNT = mLayout.addField(new TxField("TOTCNT", ""));
		IDX_REC = mLayout.addField(new TxField("REC", "REC"));

		super.initRecvMessage(activity, obj, doc);
	}

	public int getTOTCNT() throws JSONException, Exception {
		return getInt(mLayout.getField(IDX_TOTCNT).getId());
	}

	/**
	 * Builds a new wrapper on every call and passes mTxNo as its doc argument.
	 */
	public TX_APPR_0031_01_L001_RES_REC getREC() throws JSONException, Exception {
		Object obj  = getRecord(mLayout.getField(IDX_REC).getId());
		return new TX_APPR_0031_01_L001_RES_REC(mActivity, obj, mTxNo);

	}

}
