/*
 * Reads one row of the appr0047_08 reply. The constructor takes the raw object that
 * TX_APPR0047_08_RES.getRecord pulled out of the REC field, registers nine field ids in a new
 * TxRecord, and passes the object to initRecvMessage. Each getter maps its stored index back to a
 * field id and returns the value through getString, so every value, counts included, comes back as
 * a string.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_APPR0047_08_RES_REC1 extends TxMessage {

	/**
	 * Static indices, shared by every row and rewritten each time a row is constructed.
	 */
	private static int IDX_FORM_SEQ_NO;
	private static int IDX_APPR_SEQ_NO;
	private static int IDX_MARK_NO_DEPT_NM;
	private static int IDX_APPR_SUBJ;
	private static int IDX_DRAFT_USER_NM;
	private static int IDX_DRAFT_DATE;
	private static int IDX_DRAFT_TIME;
	private static int IDX_APPR_STS_NM;
	private static int IDX_ATTFILE_CNT;

	public TX_APPR0047_08_RES_REC1(Activity activity, Object obj, String doc) throws Exception {
		
		super();
		mTxNo 	= TX_APPR0047_08_REQ.TXNO;
		
		mLayout	= new TxRecord();
		// Fields are registered in a different order from the static declarations, with
		// FORM_SEQ_NO added last. Lookups go through the index captured from each addField call,
		// so this order need not match the declarations.
		IDX_APPR_SEQ_NO                          = mLayout.addField(new TxField("APPR_SEQ_NO", "결재일련번호"));
		IDX_MARK_NO_DEPT_NM                      = mLayout.addField(new TxField("MARK_NO_DEPT_NM", "표기번호부서이름"));
		IDX_APPR_SUBJ                            = mLayout.addField(new TxField("APPR_SUBJ", "결재제목 "));
		IDX_DRAFT_USER_NM                        = mLayout.addField(new TxField("DRAFT_USER_NM", "기안자명"));
		IDX_DRAFT_DATE                           = mLayout.addField(new TxField("DRAFT_DATE", "기안일자"));	
		IDX_DRAFT_TIME                           = mLayout.addField(new TxField("DRAFT_TIME", "기안시각"));
		IDX_APPR_STS_NM                          = mLayout.addField(new TxField("APPR_STS_NM", "기안상태"));
		IDX_ATTFILE_CNT                          = mLayout.addField(new TxField("ATTFILE_CNT", "첨부파일수"));
		IDX_FORM_SEQ_NO		        	 = mLayout.addField(new TxField("FORM_SEQ_NO", "양식순번"));	 
		// Runs after all nine fields are registered.
		super.initRecvMessage(activity, obj, doc);
	}

	/**
	 * Reads FORM_SEQ_NO, the last field registered in the constructor.
	 */
	public String getFORM_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FORM_SEQ_NO).getId());
	}	
	
	public String getApprSeqNo() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_SEQ_NO).getId());
	}
	
	public String getMarkNoDeptnm() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_MARK_NO_DEPT_NM).getId());
	}
	public String getApprSubj() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_SUBJ).getId());
	}
	public String getDraftUserNm() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_DRAFT_USER_NM).getId());
	}
	public String getDraftDate() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_DRAFT_DATE).getId());
	}
	public String getDraftTime() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_DRAFT_TIME).getId());
	}
	public String getApprStsNm() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_STS_NM).getId());
	}
	/**
	 * Returns the attachment count as text. Callers parse it themselves, unlike getTOTCNT in the
	 * reply wrapper, which uses getInt.
	 */
	public String getATTFILE_CNT() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_ATTFILE_CNT).getId());
	}
}
