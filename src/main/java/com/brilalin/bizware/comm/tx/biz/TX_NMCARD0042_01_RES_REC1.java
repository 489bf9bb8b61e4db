/*
 * Wraps one REC record of the nmcard0042_01 response: a business-card entry with a name, company,
 * department, position, company phone, mobile number, group name, email and a share flag. The
 * constructor registers the nine fields and then initialises the received message from the passed
 * object. Every getter resolves its static field index to an id and returns getString for it, so
 * all values, the share flag included, come back as Strings.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_NMCARD0042_01_RES_REC1 extends TxMessage {

	// 성명
	private static int IDX_NM;
	// 회사명
	private static int IDX_COMPANY_NM;
	// 부서명
	private static int IDX_DEPT_NM;
	// 직급명
	private static int IDX_POS_NM;
	// 회사전화번호
	private static int IDX_COMPANY_TEL_NO;
	// 휴대폰번호
	private static int IDX_CELLPHONE_NO;
	// 그룹명
	private static int IDX_GRP_NM;
	// 이메일주소
	private static int IDX_EMAIL_ADDR;
	// 공유여부
	private static int IDX_SHR_YN;

	public TX_NMCARD0042_01_RES_REC1(Activity activity, Object obj, String flag) throws Exception {
		super();
		// Taking the value from the request class keeps this record's transaction number identical
		// to TX_NMCARD0042_01_REQ.TXNO.
		mTxNo = TX_NMCARD0042_01_REQ.TXNO;

		// 레이아웃 정의
		mLayout = new TxRecord();
		IDX_NM = mLayout.addField(new TxField("NM", "성명"));
		IDX_COMPANY_NM = mLayout.addField(new TxField("COMPANY_NM", "회사명"));
		IDX_DEPT_NM = mLayout.addField(new TxField("DEPT_NM", "부서명"));
		IDX_POS_NM = mLayout.addField(new TxField("POS_NM", "직급명"));
		IDX_COMPANY_TEL_NO = mLayout.addField(new TxField("COMPANY_TEL_NO", "회사전화번호"));
		IDX_CELLPHONE_NO = mLayout.addField(new TxField("CELLPHONE_NO", "휴대폰번호"));
		IDX_GRP_NM = mLayout.addField(new TxField("GRP_NM", "그룹명"));
		IDX_EMAIL_ADDR = mLayout.addField(new TxField("EMAIL_ADDR", "이메일주소"));
		IDX_SHR_YN = mLayout.addField(new TxField("SHR_YN", "공유여부"));

		// The indices above must be set before any getter runs. They are static, so a later
		// construction overwrites them for every existing instance.
		super.initRecvMessage(activity, obj, flag);
	}

	// 성명
	public String getNM() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_NM).getId());
	}
	// 회사명
	public String getCOMPANY_NM() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_COMPANY_NM).getId());
	}
	// 부서명
	public String getDEPT_NM() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_DEPT_NM).getId());
	}
	// 직급명
	public String getPOS_NM() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_POS_NM).getId());
	}
	// 회사전화번호
	public String getCOMPANY_TEL_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_COMPANY_TEL_NO).getId());
	}
	// 휴대폰번호
	public String getCELLPHONE_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_CELLPHONE_NO).getId());
	}
	// 그룹명
	public String getGRP_NM() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_GRP_NM).getId());
	}
	// 이메일주소
	public String getEMAIL_ADDR() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_EMAIL_ADDR).getId());
	}
	// 공유여부
	public String getSHR_YN() throws JSONException, Exception {
		// Returned as raw text, with no conversion to a boolean.
		return getString(mLayout.getField(IDX_SHR_YN).getId());
	}
}
