/*
 * Reads the response to transaction nmcard0043_01_L001, whose layout has only REC. getREC fetches
 * that record and passes it to TX_NMCARD0043_01_RES_REC1, with this message's transaction number
 * as the flag.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * My명함설정조회 수신 클래스
 */
public class TX_NMCARD0043_01_RES extends TxMessage {
	// 레코드
	private static int IDX_REC;

	public TX_NMCARD0043_01_RES(Activity activity, Object obj, String flag) throws Exception {
		super();
		mTxNo = TX_NMCARD0043_01_REQ.TXNO;

		// 레이아웃 정의
		mLayout = new TxRecord();
		IDX_REC = mLayout.addField(new TxField("REC", "레코드"));

		super.initRecvMessage(activity, obj, flag);
	}


	public TX_NMCARD0043_01_RES_REC1 getREC() throws JSONException, Exception {
		// Each call constructs a new REC1 object rather than reusing an earlier one.
		Object obj = getRecord(mLayout.getField(IDX_REC).getId());
		return new TX_NMCARD0043_01_RES_REC1(mActivity, obj, mTxNo);

	}
}
