/*
 * Builds the request message for transaction appr0037_01_L001. The constructor registers nineteen
 * named fields in a fresh TxRecord layout, keeps each index that addField returns in a static int,
 * and then calls initSendMessage on TxMessage. Each setter looks up its field by that index, takes
 * the field's id, and puts the given string into mSendMessage under that id. Setters are instance
 * methods, so they run only after the constructor has built the layout. The reply is read through
 * TX_APPR0037_01_L001_RES, which reuses TXNO.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

public class TX_APPR0037_01_L001_REQ extends TxMessage {
    /**
     * The response and record classes set their own mTxNo from this constant, so request and reply
     * carry the same transaction number.
     */
    public static final String TXNO = "appr0037_01_L001";

    /**
     * Every IDX_ field is static, so all instances share it and each construction overwrites it
     * with the value addField returns. The values stay consistent across instances because every
     * constructor adds the same fields in the same order. Before the first construction they are
     * all 0.
     */
    private static int IDX_USEFAC_SEQ_NO = 0;
    private static int IDX_DEPT_CD = 0;
    private static int IDX_APPRLINE_STS = 0;
    private static int IDX_START_DATE = 0;
    private static int IDX_END_DATE = 0;
    private static int IDX_STD_DATE = 0;
    private static int IDX_ARTICLE_SUBJ = 0;
    private static int IDX_DOC_NO = 0;
    private static int IDX_DRAFT_USER_NM = 0;
    private static int IDX_DRAFT_USER_DEPT_NM = 0;
    private static int IDX_REFER_USER_NM = 0;
    private static int IDX_APPR_STS = 0;
    private static int IDX_SEARCH_GB1 = 0;
    private static int IDX_PGNO = 0;
    private static int IDX_PG_REQ_CNT = 0;
    private static int IDX_SEARCH_GB2 = 0;
    private static int IDX_USER_ID = 0;
    private static int IDX_SEARCH_GB3 = 0;
    private static int IDX_SEARCH_GB_NM3 = 0;

    /**
     * The order of the addField calls below fixes the index that each setter later uses to find
     * its field.
     */
    public TX_APPR0037_01_L001_REQ(Activity activity, String txProgramId) throws Exception {
        mTxNo = TXNO;
        // Each instance gets its own TxRecord, so the layout itself is not shared even though the
        // indices are static.
        mLayout = new TxRecord();
        IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
        IDX_DEPT_CD = mLayout.addField(new TxField("DEPT_CD", "부서코드"));
        IDX_APPRLINE_STS = mLayout.addField(new TxField("APPRLINE_STS", "결재선상태"));
        IDX_START_DATE = mLayout.addField(new TxField("START_DATE", "시작일자"));
        IDX_END_DATE = mLayout.addField(new TxField("END_DATE", "종료일자"));
        IDX_STD_DATE = mLayout.addField(new TxField("STD_DATE", "기준일자"));
        IDX_ARTICLE_SUBJ = mLayout.addField(new TxField("ARTICLE_SUBJ", "게시물제목"));
        IDX_DOC_NO = mLayout.addField(new TxField("DOC_NO", "문서번호"));
        IDX_DRAFT_USER_NM = mLayout.addField(new TxField("DRAFT_USER_NM", "기안자명"));
        IDX_DRAFT_USER_DEPT_NM = mLayout.addField(new TxField("DRAFT_USER_DEPT_NM", "기안자부서명"));
        IDX_REFER_USER_NM = mLayout.addField(new TxField("REFER_USER_NM", "참조자명"));
        IDX_APPR_STS = mLayout.addField(new TxField("APPR_STS", "결재상태"));
        IDX_SEARCH_GB1 = mLayout.addField(new TxField("SEARCH_GB1", "검색어구분1"));
        IDX_PGNO = mLayout.addField(new TxField("PGNO", "페이지번호"));
        IDX_PG_REQ_CNT = mLayout.addField(new TxField("PG_REQ_CNT", "페이지요청건수"));
        IDX_SEARCH_GB2 = mLayout.addField(new TxField("SEARCH_GB2", "검색어구분2"));
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        IDX_SEARCH_GB3 = mLayout.addField(new TxField("SEARCH_GB3", "검색조건"));
        IDX_SEARCH_GB_NM3 = mLayout.addField(new TxField("SEARCH_GB_NM3", "검색키워드"));

        // Called last, after mTxNo and the complete layout are set, so the inherited
        // initialisation sees both.
        super.initSendMessage(activity, txProgramId);
    }

    public void setUSEFAC_SEQ_NO(String value) throws org.json.JSONException, Exception {
        // The key is the id stored in the TxField, here USEFAC_SEQ_NO, not the method name; the
        // value goes in exactly as given.
        mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), value);
    }

    public void setDEPT_CD(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_DEPT_CD).getId(), value);
    }

    public void setAPPRLINE_STS(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_APPRLINE_STS).getId(), value);
    }

    public void setSTART_DATE(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_START_DATE).getId(), value);
    }

    public void setEND_DATE(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_END_DATE).getId(), value);
    }

    public void setSTD_DATE(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_STD_DATE).getId(), value);
    }

    public void setARTICLE_SUBJ(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_ARTICLE_SUBJ).getId(), value);
    }

    public void setDOC_NO(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_DOC_NO).getId(), value);
    }

    public void setDRAFT_USER_NM(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_DRAFT_USER_NM).getId(), value);
    }

    public void setDRAFT_USER_DEPT_NM(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_DRAFT_USER_DEPT_NM).getId(), value);
    }

    public void setREFER_USER_NM(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_REFER_USER_NM).getId(), value);
    }

    public void setAPPR_STS(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_APPR_STS).getId(), value);
    }

    public void setSEARCH_GB1(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SEARCH_GB1).getId(), value);
    }

    /**
     * Page number and page size go in as strings like every other field, e.g. "1" and "20", so the
     * caller does any number formatting.
     */
    public void setPGNO(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_PGNO).getId(), value);
    }

    public void setPG_REQ_CNT(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_PG_REQ_CNT).getId(), value);
    }

    public void setSEARCH_GB2(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SEARCH_GB2).getId(), value);
    }

    /**
     * The method is named setUSERID, but the key it writes is USER_ID, the id given to that field
     * in the constructor.
     */
    public void setUSERID(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), value);
    }

    public void setSEARCH_GB3(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SEARCH_GB3).getId(), value);
    }

    public void setSEARCH_GB_NM3(String value) throws org.json.JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SEARCH_GB_NM3).getId(), value);
    }
}
