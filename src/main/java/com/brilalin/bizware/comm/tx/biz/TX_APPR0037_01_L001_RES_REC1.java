/*
 * Reads one REC entry of the appr0037_01_L001 reply. TX_APPR0037_01_L001_RES.getRecord builds it
 * from the raw value found under REC, which arrives here as sendMessage. The constructor registers
 * thirty-two fields in the layout and then passes that value to initRecvMessage. Every getter
 * looks up its field by the stored index and returns getString of that field's id, so even counts
 * such as ATTFILE_CNT come back as strings for the caller to parse.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

public class TX_APPR0037_01_L001_RES_REC1 extends TxMessage {

    /**
     * These indices are static and shared by all instances of this class, and each construction
     * rewrites them with addField's return value. They match across instances because the fields
     * are always added in the same order. They are separate from the same-named indices in the
     * request class, so IDX_DOC_NO here and IDX_DOC_NO there need not hold the same number.
     */
    private static int IDX_MARK_NO_DEPT_NM = 0;
    private static int IDX_MARK_NO_YEAR = 0;
    private static int IDX_MARK_NO_MON = 0;
    private static int IDX_MARK_NO_SEQ_NO = 0;
    private static int IDX_DRAFT_USER_DEPT_NM = 0;
    private static int IDX_APPR_SUBJ = 0;
    private static int IDX_DRAFT_USER_ID = 0;
    private static int IDX_DRAFT_USER_NM = 0;
    private static int IDX_DRAFT_DATE = 0;
    private static int IDX_DRAFT_TIME = 0;
    private static int IDX_DEPT_ACPT_USER_ID = 0;
    private static int IDX_DEPT_ACPT_USER_NM = 0;
    private static int IDX_DEPT_ACPT_DATE = 0;
    private static int IDX_DEPT_ACPT_TIME = 0;
    private static int IDX_APPRLINE_STS = 0;
    private static int IDX_APPRLINE_KIND = 0;
    private static int IDX_USEFAC_SEQ_NO = 0;
    private static int IDX_APPR_STS_SEQ_NO = 0;
    private static int IDX_APPR_SEQ_NO = 0;
    private static int IDX_DOC_NO = 0;
    private static int IDX_APPR_USER_GB = 0;
    private static int IDX_APPRLINE_KIND_NM = 0;
    private static int IDX_APPR_STS_NM = 0;
    private static int IDX_ATTFILE_CNT = 0;
    private static int IDX_FORM_NM = 0;
    private static int IDX_FORM_SEQ_NO = 0;
    private static int IDX_APPRLINE_GB = 0;
    private static int IDX_FORM_PAPER_KIND = 0;
    private static int IDX_PPP_APPR_YN = 0;
    private static int IDX_PPP_INFO = 0;
    private static int IDX_APPR_STS = 0;
    private static int IDX_APPR_ORD = 0;

    /**
     * sendMessage holds the received record, not an outgoing message. When the response class
     * calls this constructor, txProgramId receives the response's mTxNo.
     */
    public TX_APPR0037_01_L001_RES_REC1(Activity activity, Object sendMessage, String txProgramId) throws Exception {
        // mTxNo comes from the request's TXNO, not from the txProgramId argument, so it stays the
        // transaction number whatever the caller passes.
        mTxNo = TX_APPR0037_01_L001_REQ.TXNO;
        // Each instance gets its own TxRecord, so the layout built below is not shared even though
        // the indices are static.
        mLayout = new TxRecord();
        // Each getter relies only on the index captured here. Adding a field therefore means
        // adding its addField call, its static IDX_ field and its getter together.
        IDX_MARK_NO_DEPT_NM = mLayout.addField(new TxField("MARK_NO_DEPT_NM", "표기번호부서이름"));
        IDX_MARK_NO_YEAR = mLayout.addField(new TxField("MARK_NO_YEAR", "표기번호년도"));
        IDX_MARK_NO_MON = mLayout.addField(new TxField("MARK_NO_MON", "표기번호월"));
        IDX_MARK_NO_SEQ_NO = mLayout.addField(new TxField("MARK_NO_SEQ_NO", "표기번호순번"));
        // DRAFT_USER_DEPT_NM, DRAFT_USER_NM and DOC_NO also appear as request fields with the same
        // ids, but the index stored here belongs to this class alone.
        IDX_DRAFT_USER_DEPT_NM = mLayout.addField(new TxField("DRAFT_USER_DEPT_NM", "기안자부서명"));
        IDX_APPR_SUBJ = mLayout.addField(new TxField("APPR_SUBJ", "결재제목"));
        IDX_DRAFT_USER_ID = mLayout.addField(new TxField("DRAFT_USER_ID", "기안자ID"));
        IDX_DRAFT_USER_NM = mLayout.addField(new TxField("DRAFT_USER_NM", "기안자명"));
        IDX_DRAFT_DATE = mLayout.addField(new TxField("DRAFT_DATE", "기안일자"));
        IDX_DRAFT_TIME = mLayout.addField(new TxField("DRAFT_TIME", "기안시각"));
        IDX_DEPT_ACPT_USER_ID = mLayout.addField(new TxField("DEPT_ACPT_USER_ID", "부서접수자ID"));
        IDX_DEPT_ACPT_USER_NM = mLayout.addField(new TxField("DEPT_ACPT_USER_NM", "부서접수자명"));
        IDX_DEPT_ACPT_DATE = mLayout.addField(new TxField("DEPT_ACPT_DATE", "부서접수일자"));
        IDX_DEPT_ACPT_TIME = mLayout.addField(new TxField("DEPT_ACPT_TIME", "부서접수시각"));
        IDX_APPRLINE_STS = mLayout.addField(new TxField("APPRLINE_STS", "결재선상태"));
        IDX_APPRLINE_KIND = mLayout.addField(new TxField("APPRLINE_KIND", "결재선종류"));
        IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
        IDX_APPR_STS_SEQ_NO = mLayout.addField(new TxField("APPR_STS_SEQ_NO", "결재상태일련번호"));
        IDX_APPR_SEQ_NO = mLayout.addField(new TxField("APPR_SEQ_NO", "결재일련번호"));
        IDX_DOC_NO = mLayout.addField(new TxField("DOC_NO", "문서번호"));
        IDX_APPR_USER_GB = mLayout.addField(new TxField("APPR_USER_GB", "결재자구분"));
        IDX_APPRLINE_KIND_NM = mLayout.addField(new TxField("APPRLINE_KIND_NM", "결재선종류명"));
        IDX_APPR_STS_NM = mLayout.addField(new TxField("APPR_STS_NM", "결재상태명"));
        IDX_ATTFILE_CNT = mLayout.addField(new TxField("ATTFILE_CNT", "첨부파일수"));
        IDX_FORM_NM = mLayout.addField(new TxField("FORM_NM", "양식명"));
        IDX_FORM_SEQ_NO = mLayout.addField(new TxField("FORM_SEQ_NO", "양식순번"));
        IDX_APPRLINE_GB = mLayout.addField(new TxField("APPRLINE_GB", "결재선구분"));
        IDX_FORM_PAPER_KIND = mLayout.addField(new TxField("FORM_PAPER_KIND", "양식지종류"));
        IDX_PPP_APPR_YN = mLayout.addField(new TxField("PPP_APPR_YN", "PPP결재여부"));
        IDX_PPP_INFO = mLayout.addField(new TxField("PPP_INFO", "PPP정보"));
        IDX_APPR_STS = mLayout.addField(new TxField("APPR_STS", "결재상태"));
        IDX_APPR_ORD = mLayout.addField(new TxField("APPR_ORD", "결재순서"));

        // Runs last, after mTxNo and all thirty-two fields are in place, so the inherited
        // initialisation sees the complete layout.
        super.initRecvMessage(activity, sendMessage, txProgramId);
    }

    //표기번호부서이름
    public String getMARK_NO_DEPT_NM() throws org.json.JSONException, Exception {
        // Returns whatever getString yields for the MARK_NO_DEPT_NM key. The four MARK_NO_ getters
        // read separate fields, and joining them into one number is left to the caller.
        return getString(mLayout.getField(IDX_MARK_NO_DEPT_NM).getId());
    }

    //표기번호년도
    public String getMARK_NO_YEAR() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_MARK_NO_YEAR).getId());
    }

    //표기번호월
    public String getMARK_NO_MON() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_MARK_NO_MON).getId());
    }

    //표기번호순번
    public String getMARK_NO_SEQ_NO() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_MARK_NO_SEQ_NO).getId());
    }

    //기안자부서명
    public String getDRAFT_USER_DEPT_NM() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_DRAFT_USER_DEPT_NM).getId());
    }

    //결재제목
    public String getAPPR_SUBJ() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_APPR_SUBJ).getId());
    }

    //기안자ID
    public String getDRAFT_USER_ID() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_DRAFT_USER_ID).getId());
    }

    //기안자명
    public String getDRAFT_USER_NM() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_DRAFT_USER_NM).getId());
    }

    //기안일자
    public String getDRAFT_DATE() throws org.json.JSONException, Exception {
        // Drafting date and drafting time are separate string fields, and no parsing or joining is
        // done here.
        return getString(mLayout.getField(IDX_DRAFT_DATE).getId());
    }

    //기안시각
    public String getDRAFT_TIME() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_DRAFT_TIME).getId());
    }

    //부서접수자ID
    public String getDEPT_ACPT_USER_ID() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_DEPT_ACPT_USER_ID).getId());
    }

    //부서접수자명
    public String getDEPT_ACPT_USER_NM() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_DEPT_ACPT_USER_NM).getId());
    }

    //부서접수일자
    public String getDEPT_ACPT_DATE() throws org.json.JSONException, Exception {
        // Like the draft pair, the department acceptance date and time come back as two separate
        // raw strings.
        return getString(mLayout.getField(IDX_DEPT_ACPT_DATE).getId());
    }

    //부서접수시각
    public String getDEPT_ACPT_TIME() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_DEPT_ACPT_TIME).getId());
    }

    //결재선상태
    public String getAPPRLINE_STS() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_APPRLINE_STS).getId());
    }

    //결재선종류
    public String getAPPRLINE_KIND() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_APPRLINE_KIND).getId());
    }

    //이용기관순번
    public String getUSEFAC_SEQ_NO() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
    }

    //결재상태일련번호
    public String getAPPR_STS_SEQ_NO() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_APPR_STS_SEQ_NO).getId());
    }

    //결재일련번호
    public String getAPPR_SEQ_NO() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_APPR_SEQ_NO).getId());
    }

    //문서번호
    public String getDOC_NO() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_DOC_NO).getId());
    }

    //결재자구분
    public String getAPPR_USER_GB() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_APPR_USER_GB).getId());
    }

    //결재선종류명
    public String getAPPRLINE_KIND_NM() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_APPRLINE_KIND_NM).getId());
    }

    //결재상태명
    public String getAPPR_STS_NM() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_APPR_STS_NM).getId());
    }

    //첨부파일수
    public String getATTFILE_CNT() throws org.json.JSONException, Exception {
        // This count is fetched with getString, whereas TOTCNT in the response uses getInt. A
        // caller that needs a number must parse it, e.g. Integer.parseInt turns "3" into 3.
        return getString(mLayout.getField(IDX_ATTFILE_CNT).getId());
    }

    //양식명
    public String getFORM_NM() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_FORM_NM).getId());
    }

    //양식순번
    public String getFORM_SEQ_NO() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_FORM_SEQ_NO).getId());
    }

    //결재선구분
    public String getAPPRLINE_GB() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_APPRLINE_GB).getId());
    }

    //양식지종류
    public String getFORM_PAPER_KIND() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_FORM_PAPER_KIND).getId());
    }

    //PPP결재여부
    public String getPPP_APPR_YN() throws org.json.JSONException, Exception {
        // The flag comes back as the raw string stored under PPP_APPR_YN, with no conversion to
        // boolean here.
        return getString(mLayout.getField(IDX_PPP_APPR_YN).getId());
    }

    //PPP정보
    public String getPPP_INFO() throws org.json.JSONException, Exception {
        return getString(mLayout.getField(IDX_PPP_INFO).getId());
    }

    //결재상태
    public String getAPPR_STS() throws org.json.JSONException, Exception {
        // Reads the value stored under APPR_STS, while getAPPR_STS_NM reads a separate key, so the
        // status and its name come from two fields.
        return getString(mLayout.getField(IDX_APPR_STS).getId());
    }

    //결재순서
    public String getAPPR_ORD() throws org.json.JSONException, Exception {
        // APPR_ORD is also returned as a string, so sorting records by it numerically needs
        // parsing first. Compared as strings, "10" sorts before "9".
        return getString(mLayout.getField(IDX_APPR_ORD).getId());
    }

}
