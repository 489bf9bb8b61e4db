/*
 * Reads the reply to transaction mail0014_02 and exposes two string fields, STS and MAIL_SIGN. The
 * constructor adds both fields and passes the response object to initRecvMessage, and each getter
 * returns getString for its field's id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MAIL0014_02_RES extends TxMessage {
	private static int IDX_STS;								// 상태
	private static int IDX_MAIL_SIGN;						// 메일서명

	public TX_MAIL0014_02_RES(Activity activity, Object response, String controller) throws Exception {
		// 수신 전문 레이아웃 구성
		mTxNo = "mail0014_02";
		// The transaction number set above is a literal equal to TX_MAIL0014_02_REQ.TXNO rather
		// than a reference to it, so the two must be changed together.
		mLayout = new TxRecord();

		IDX_STS 		= mLayout.addField(new TxField("STS",		"\uc0c1\ud0dc"));
		IDX_MAIL_SIGN 	= mLayout.addField(new TxField("MAIL_SIGN",		"\uba54\uc77c\uc11c\uba85"));

		// 수신전문 초기화
		super.initRecvMessage(activity, response, controller);
	}

	// 상태 조회
	public String getSTS() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_STS).getId());
	}

	// 메일서명 조회
	public String getMAILSIGN() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_MAIL_SIGN).getId());
	}
}
