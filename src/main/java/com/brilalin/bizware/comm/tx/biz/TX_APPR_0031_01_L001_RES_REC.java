/*
 * Reads one entry of the appr0031_01_L001 reply, built by TX_APPR_0031_01_L001_RES.getREC from the
 * raw REC object. The constructor sets the request's transaction number, registers nineteen field
 * ids in a new TxRecord, and gives the object to initRecvMessage. Each getter resolves the index
 * captured at registration to its id and returns the value through getString, so dates, times,
 * counts and sequence numbers all arrive as text.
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
public class TX_APPR_0031_01_L001_RES_REC extends TxMessage {

	/**
	 * All nineteen indices are static, so entries share them, and each construction of an entry
	 * reassigns them.
	 */
	private static int IDX_DRAFT_USER_DEPT_NM;
	private static int IDX_APPR_SUBJ;
	private static int IDX_DRAFT_USER_ID;
	private static int IDX_DRAFT_USER_NM;
	private static int IDX_DRAFT_DATE;
	private static int IDX_DRAFT_TIME;
	private static int IDX_APPRLINE_STS;
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_APPR_STS_SEQ_NO;
	private static int IDX_APPR_SEQ_NO;
	private static int IDX_DOC_NO;
	private static int IDX_APPR_USER_GB;
	private static int IDX_ATTFILE_CNT;
	private static int IDX_APPR_STS_NM;
	private static int IDX_REAL_APPR_USER_ID;
	private static int IDX_REAL_APPR_USER_NM;
	private static int IDX_APPR_DATE;
	private static int IDX_APPR_TIME;
	private static int IDX_FORM_SEQ_NO;



	/**
	 * obj is the raw REC value taken from the reply, and doc receives the reply's mTxNo.
	 */
	public TX_APPR_0031_01_L001_RES_REC(Activity activity, Object obj, String doc) throws Exception {

		super();

		// 전문번호
		mTxNo = TX_APPR_0031_01_L001_REQ.TXNO;

		// 전문레이아웃
		mLayout = new TxRecord();

		// Many fields have an empty description; the getters look up only the id given as the
		// first argument.
		IDX_DRAFT_USER_DEPT_NM = mLayout.addField(new TxField("DRAFT_USER_DEPT_NM", ""));
		IDX_APPR_SUBJ = mLayout.addField(new TxField("APPR_SUBJ", ""));
		IDX_DRAFT_USER_ID = mLayout.addField(new TxField("DRAFT_USER_ID", "DRAFT_USER_ID"));
		IDX_DRAFT_USER_NM = mLayout.addField(new TxField("DRAFT_USER_NM", "DRAFT_USER_NM"));
		IDX_DRAFT_DATE = mLayout.addField(new TxField("DRAFT_DATE", ""));
		IDX_DRAFT_TIME = mLayout.addField(new TxField("DRAFT_TIME", ""));
		IDX_APPRLINE_STS = mLayout.addField(new TxField("APPRLINE_STS", "결재선 상태"));
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
		// APPR_SEQ_NO is registered before APPR_STS_SEQ_NO, the reverse of the declaration order.
		// The getters depend only on the stored indices, so this order does not matter for lookup.
		IDX_APPR_SEQ_NO = mLayout.addField(new TxField("APPR_SEQ_NO", "결재일련번호"));
		IDX_APPR_STS_SEQ_NO = mLayout.addField(new TxField("APPR_STS_SEQ_NO", "결재상태일련번호"));
		IDX_DOC_NO = mLayout.addField(new TxField("DOC_NO", "DOC_NO"));
		IDX_APPR_USER_GB = mLayout.addField(new TxField("APPR_USER_GB", ""));
		IDX_ATTFILE_CNT = mLayout.addField(new TxField("ATTFILE_CNT", ""));
		IDX_APPR_STS_NM = mLayout.addField(new TxField("APPR_STS_NM", ""));
		IDX_REAL_APPR_USER_ID = mLayout.addField(new TxField("REAL_APPR_USER_ID", ""));
		IDX_REAL_APPR_USER_NM = mLayout.addField(new TxField("REAL_APPR_USER_NM", ""));
		IDX_APPR_DATE = mLayout.addField(new TxField("APPR_DATE", ""));
		IDX_APPR_TIME = mLayout.addField(new TxField("APPR_TIME", ""));
		IDX_FORM_SEQ_NO = mLayout.addField(new TxField("FORM_SEQ_NO", "양식순번"));

		// Called last, after all nineteen fields are in the layout.
		super.initRecvMessage(activity, obj, doc);
	}

	public String getFORM_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FORM_SEQ_NO).getId());
	}

	public String getDRAFT_USER_DEPT_NM () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_DRAFT_USER_DEPT_NM ).getId());
	}

	public String getAPPR_SUBJ () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_SUBJ ).getId());
	}

	public String getDRAFT_USER_ID() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_DRAFT_USER_ID).getId());
	}
	public String getDRAFT_USER_NM () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_DRAFT_USER_NM ).getId());
	}

	public String getDRAFT_DATE () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_DRAFT_DATE ).getId());
	}
	public String getDRAFT_TIME () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_DRAFT_TIME ).getId());
	}

	public String getAPPRLINE_STS () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPRLINE_STS ).getId());
	}

	public String getUSEFAC_SEQ_NO () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_USEFAC_SEQ_NO ).getId());
	}
	/**
	 * Reads APPR_STS_SEQ_NO, a separate id from APPR_SEQ_NO read by the next getter.
	 */
	public String getAPPR_STS_SEQ_NO () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_STS_SEQ_NO ).getId());
	}
	public String getAPPR_SEQ_NO () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_SEQ_NO ).getId());
	}

	public String getDOC_NO () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_DOC_NO ).getId());
	}
	/**
	 * Despite the IDX_ prefix in its name, this getter returns the APPR_USER_GB value, not an
	 * index.
	 */
	public String getIDX_APPR_USER_GB () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_USER_GB ).getId());
	}
	/**
	 * The attachment count is returned as text, like every other getter here.
	 */
	public String getATTFILE_CNT () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_ATTFILE_CNT ).getId());
	}

	public String getAPPR_STS_NM () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_STS_NM ).getId());
	}
	public String getREAL_APPR_USER_ID () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_REAL_APPR_USER_ID ).getId());
	}
	public String getREAL_APPR_USER_NM () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_REAL_APPR_USER_NM ).getId());
	}
	/**
	 * APPR_DATE and APPR_TIME are separate string fields, paired like DRAFT_DATE and DRAFT_TIME;
	 * they are not combined or parsed here.
	 */
	public String getAPPR_DATE () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_DATE ).getId());
	}
	public String getAPPR_TIME () throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_TIME ).getId());
	}


}
