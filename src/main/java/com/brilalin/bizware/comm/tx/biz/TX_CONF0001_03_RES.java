/*
 * Reads the reply to transaction conf0001_03 and exposes twelve string fields, among them USER_ID,
 * USER_NM, TEL_NO, STS, EMAIL and IMG_URL. The constructor takes the raw response object, sets the
 * request's transaction number, adds the twelve fields to a fresh TxRecord and then passes the
 * response to the inherited receive setup. Each getter maps its static index to a field id and
 * returns the inherited getString for that key, so the getters depend on the constructor having
 * run.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_CONF0001_03_RES extends TxMessage {
	/**
	 * Like the other eleven indices, static and reassigned by every constructor call with the
	 * value addField returns; all twelve are set in one pass before initRecvMessage.
	 */
	private static int IDX_USER_ID;							// 사용자ID
	private static int IDX_USER_NM;							// 사용자명
	private static int IDX_POS_NM;							// 직급명
	private static int IDX_DUTY_NM;							// 직책명
	private static int IDX_TEL_NO;							// 전화번호
	private static int IDX_DEPT_NM;							// 부서명
	private static int IDX_CELLPHONE_NO;					// 휴대폰번호
	private static int IDX_EXT_NO;							// 내선번호
	private static int IDX_STS;							    // 상태
	private static int IDX_EMAIL;							// 이메일
	private static int IDX_USER_IMG;						// 사용자이미지
	private static int IDX_IMG_URL;						    // 이미지URL


	public TX_CONF0001_03_RES(Activity activity, Object response, String controller) throws Exception {
		// 수신 전문 레이아웃 구성
		mTxNo = TX_CONF0001_03_REQ.TXNO;
		mLayout = new TxRecord();

		// Each index is the position addField reports. Reordering these lines changes the stored
		// numbers but not the key a getter asks for, because every getter resolves its id through
		// the same index.
		IDX_USER_ID	 = mLayout.addField(new TxField("USER_ID",		"\uc0ac\uc6a9\uc790ID"));
		IDX_USER_NM  = mLayout.addField(new TxField("USER_NM",		"\uc0ac\uc6a9\uc790\uba85"));
		IDX_POS_NM 	 = mLayout.addField(new TxField("POS_NM", 		"\uc9c1\uae09\uba85"));
		IDX_DUTY_NM	 = mLayout.addField(new TxField("DUTY_NM",		"\uc9c1\ucc45\uba85"));
		IDX_TEL_NO	 = mLayout.addField(new TxField("TEL_NO",			"\uc804\ud654\ubc88\ud638"));
		IDX_DEPT_NM	 = mLayout.addField(new TxField("DEPT_NM",		"\ubd80\uc11c\uba85"));
		IDX_CELLPHONE_NO = mLayout.addField(new TxField("CELLPHONE_NO",		"\ud734\ub300\ud3f0\ubc88\ud638"));
		IDX_EXT_NO	 = mLayout.addField(new TxField("EXT_NO",		"\ub0b4\uc120\ubc88\ud638"));
		IDX_STS	 	 = mLayout.addField(new TxField("STS",			"\uc0c1\ud0dc"));
		IDX_EMAIL	 = mLayout.addField(new TxField("EMAIL",			"\uc774\uba54\uc77c"));
		IDX_USER_IMG = mLayout.addField(new TxField("USER_IMG",		"\uc0ac\uc6a9\uc790\uc774\ubbf8\uc9c0"));
		IDX_IMG_URL = mLayout.addField(new TxField("IMG_URL",		    "\uc774\ubbf8\uc9c0URL"));

		// 수신전문 초기화
		super.initRecvMessage(activity, response, controller);
	}

	public String getUSERID() throws JSONException, Exception {
		// Resolves the key through the layout instead of using the literal "USER_ID", so the
		// lookup follows whatever id the registered TxField reports. What comes back for an absent
		// key is decided by the inherited getString.
		return this.getString(mLayout.getField(IDX_USER_ID).getId());
	}

	public String getUSERNM() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_USER_NM).getId());
	}

	public String getPOSNM() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_POS_NM).getId());
	}

	public String getDUTYNM() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_DUTY_NM).getId());
	}

	public String getTELNO() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_TEL_NO).getId());
	}

	public String getDEPTNM() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_DEPT_NM).getId());
	}

	public String getCELLPHONENO() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_CELLPHONE_NO).getId());
	}

	public String getEXTNO() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_EXT_NO).getId());
	}

	public String getSTS() throws JSONException, Exception {
		// STS is read as a string like every other field here; this class does no conversion on
		// it.
		return this.getString(mLayout.getField(IDX_STS).getId());
	}

	public String getEMAIL() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_EMAIL).getId());
	}

	public String getUSERIMG() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_USER_IMG).getId());
	}

	public String getIMGURL() throws JSONException, Exception {
		// The last field registered; its getter works exactly like the other eleven.
		return this.getString(mLayout.getField(IDX_IMG_URL).getId());
	}
}
