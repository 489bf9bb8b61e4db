/*
 * Wraps one received AP0635 message as a fixed layout of sixteen named fields that are read back
 * by key. The constructor registers each field in a fresh TxRecord and keeps the index that
 * addField returns in a static slot. Only after that does it hand the received data to
 * initRecvMessage. Fourteen getters turn an index back into its field id and read the string
 * stored under that key. The last two getters read a nested record and wrap it in
 * TX_AP0635_RES_RESOL_REC or TX_AP0635_RES_FILE_REC, so callers walk the reply from this object
 * downward.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 결재의상세조회[전자결재시스템]
 * 
 */

public class TX_AP0635_RES extends TxMessage {

	/**
	 * These indices into mLayout are static, so every instance shares them and each constructor
	 * call writes them again. The getters use whatever the latest construction stored, and those
	 * values come from the order of the addField calls below.
	 */
	private static int IDX_TEXT;
	/**
	 * Holds the index of the INITIATED_DATE field, and getINITIATED_DATE reads through it.
	 */
	private static int IDX_INITIATED_DATA;
	private static int IDX_INITIATED_NAME;
	private static int IDX_SUBJECT;
	private static int IDX_INITIATED_ID;
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_APPR_SEQ_NO;
	private static int IDX_APPR_STS;
	private static int IDX_FORM_PAPER_NM;
	private static int IDX_DRAFT_USER_DEPT_NM;
	private static int IDX_FORM_PAPER_SEQ_NO;
	private static int IDX_APPRLINE_KIND;
	private static int IDX_APPR_STS_SEQ_NO;
	private static int IDX_EMERG_YN;
	private static int IDX_RESOL_REC;
	private static int IDX_FILE_REC;

	/**
	 * Builds the layout and then takes in recvData against it. mTxNo is fixed to "AP0635" whatever
	 * the argument is, and txNo is only forwarded to initRecvMessage.
	 */
	public TX_AP0635_RES(Activity activity, Object recvData, String txNo)
			throws Exception {
		mTxNo = "AP0635";
		mLayout = new TxRecord();
		// Each TxField pairs the key used in the message with a Korean label. Reordering these
		// lines changes every stored index and so which key each getter reads.
		IDX_TEXT = mLayout.addField(new TxField("TEXT", "내용"));
		IDX_INITIATED_DATA = mLayout.addField(new TxField("INITIATED_DATE",	"결재요청일자"));
		IDX_INITIATED_NAME = mLayout.addField(new TxField("INITIATED_NAME", "결재요청자이름"));
		IDX_SUBJECT = mLayout.addField(new TxField("SUBJECT", "제목"));
		IDX_INITIATED_ID = mLayout.addField(new TxField("INITIATED_ID", "기안자사번"));
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
		IDX_APPR_SEQ_NO = mLayout.addField(new TxField("APPR_SEQ_NO", "결재일련번호"));
		IDX_APPR_STS = mLayout.addField(new TxField("APPR_STS", "결재상태"));
		IDX_FORM_PAPER_NM = mLayout.addField(new TxField("FORM_PAPER_NM", "양식지명"));
		IDX_DRAFT_USER_DEPT_NM = mLayout.addField(new TxField("DRAFT_USER_DEPT_NM", "기안자부서명"));
		IDX_FORM_PAPER_SEQ_NO = mLayout.addField(new TxField("FORM_PAPER_SEQ_NO", "양식지일련번호"));
		IDX_APPRLINE_KIND = mLayout.addField(new TxField("APPRLINE_KIND", "결재선종류"));
		IDX_APPR_STS_SEQ_NO = mLayout.addField(new TxField("APPR_STS_SEQ_NO", "결재상태일련번호"));
		IDX_EMERG_YN = mLayout.addField(new TxField("EMERG_YN", "긴급여부"));
		IDX_RESOL_REC = mLayout.addField(new TxField("RESOL_REC", "지출결의레코드"));
		IDX_FILE_REC = mLayout.addField(new TxField("FILE_REC", "첨부파일레코드"));

		// Called last, after all sixteen fields are registered, so the layout is complete when the
		// received data is taken in.
		super.initRecvMessage(activity, recvData, txNo);
	}

	public String getTEXT() throws JSONException, Exception {
		// Maps the stored index to the field id and reads the string under that key. Every other
		// string getter in this class follows the same path.
		return getString(mLayout.getField(IDX_TEXT).getId());
	}

	public String getINITIATED_DATE() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_INITIATED_DATA).getId());
	}

	public String getINITIATED_NAME() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_INITIATED_NAME).getId());
	}

	public String getSUBJECT() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_SUBJECT).getId());
	}

	public String getINITIATED_ID() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_INITIATED_ID).getId());
	}

	public String getUSEFAC_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}

	public String getAPPR_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_SEQ_NO).getId());
	}

	public String getAPPR_STS() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_STS).getId());
	}

	public String getFORM_PAPER_NM() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FORM_PAPER_NM).getId());
	}

	public String getDRAFT_USER_DEPT_NM() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_DRAFT_USER_DEPT_NM).getId());
	}

	public String getFORM_PAPER_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FORM_PAPER_SEQ_NO).getId());
	}

	public String getAPPRLINE_KIND() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPRLINE_KIND).getId());
	}

	public String getAPPR_STS_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_APPR_STS_SEQ_NO).getId());
	}

	public String getEMERG_YN() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_EMERG_YN).getId());
	}

	/**
	 * Each call reads the RESOL_REC sub-record and builds a new wrapper around it, rerunning the
	 * child's constructor and its initRecvMessage. Nothing is cached, so keep the result if it is
	 * used more than once.
	 */
	public TX_AP0635_RES_RESOL_REC getRESOL_REC() throws JSONException,
			Exception {
		Object message = getRecord(mLayout.getField(IDX_RESOL_REC).getId());
		// The child gets this message's mActivity and mTxNo, so it carries the same transaction
		// number as its parent.
		return new TX_AP0635_RES_RESOL_REC(mActivity, message, mTxNo);
	}

	/**
	 * Follows the same path as getRESOL_REC, but for the FILE_REC sub-record and its own wrapper
	 * class.
	 */
	public TX_AP0635_RES_FILE_REC getFILE_REC() throws JSONException,
			Exception {
		Object message = getRecord(mLayout.getField(IDX_FILE_REC).getId());
		return new TX_AP0635_RES_FILE_REC(mActivity, message, mTxNo);
	}
}
