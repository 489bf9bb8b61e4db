/*
 * Reads the reply to transaction pers0023_02, which carries one schedule entry: its dates and
 * times, place, subject and body, the registering user's details, and its sharing, calendar and
 * repeat settings. The constructor lays out the expected fields in a TxRecord and keeps the index
 * that each addField call returns in a static field. It then hands the raw reply object to
 * initRecvMessage. Each getter turns its index back into the field id through the layout and reads
 * that key with getString, while getREC wraps the nested record stored under SHR_REC in a
 * TX_PERS0023_02_RES_REC1. A constructor must therefore run before any getter is used.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0023_02_RES extends TxMessage {
    /**
     * Indices into mLayout, one per field. They are static, so every instance shares them and each
     * construction overwrites them with the values addField returns; the getters of any instance
     * read whatever the latest constructor stored.
     */
    private static int IDX_START_DATE;
    private static int IDX_START_TIME;
    private static int IDX_END_DATE;
    private static int IDX_END_TIME;
    private static int IDX_PLACE;
    private static int IDX_SCHE_SUBJ;
    private static int IDX_SCHE_CONT;
    private static int IDX_REG_USER_ID;
    private static int IDX_REG_USER_NM;
    private static int IDX_REG_USER_POS_NM;
    private static int IDX_REG_USER_DEPT_CD;
    private static int IDX_REG_USER_DEPT_NM;
    private static int IDX_OPEN_YN;
    private static int IDX_REG_DATE;
    private static int IDX_REG_TIME;
    private static int IDX_ATTFILE_REC;
    private static int IDX_SHR_REC;
    private static int IDX_SHR_USER_INFO;
    private static int IDX_SCHE_CATE_SEQ_NO;
    private static int IDX_SCHE_CAL_NM;
    private static int IDX_SCHE_CAL_SEQ_NO;
    private static int IDX_ALLDAY_YN;
    private static int IDX_USER_ID;
    private static int IDX_NO_REPEAT_END_YN;
    private static int IDX_REPEAT_KIND;
    private static int IDX_SCHE_KIND;

    /**
     * Builds the layout first and sets up the received message last; obj is the raw reply, passed
     * straight to initRecvMessage, and any exception from the base class propagates to the caller.
     */
    public TX_PERS0023_02_RES(Activity activity, Object obj, String BizWareId) throws Exception {
        // Transaction number for this message; getREC also passes it on to the nested record
        // wrapper.
        mTxNo = "pers0023_02";
        mLayout = new TxRecord();
        IDX_START_DATE = mLayout.addField(new TxField("START_DATE", "시작일자"));
        IDX_START_TIME = mLayout.addField(new TxField("START_TIME", "시작시각"));
        IDX_END_DATE = mLayout.addField(new TxField("END_DATE", "종료일자"));
        IDX_END_TIME = mLayout.addField(new TxField("END_TIME", "종료시각"));
        IDX_PLACE = mLayout.addField(new TxField("PLACE", "장소"));
        IDX_SCHE_SUBJ = mLayout.addField(new TxField("SCHE_SUBJ", "일정제목"));
        IDX_SCHE_CONT = mLayout.addField(new TxField("SCHE_CONT", "일정내용"));
        IDX_REG_USER_ID = mLayout.addField(new TxField("REG_USER_ID", "등록자ID"));
        IDX_REG_USER_NM = mLayout.addField(new TxField("REG_USER_NM", "등록자명"));
        IDX_REG_USER_POS_NM = mLayout.addField(new TxField("REG_USER_POS_NM", "등록자직급명"));
        IDX_REG_USER_DEPT_CD = mLayout.addField(new TxField("REG_USER_DEPT_CD", "등록자부서코드"));
        IDX_REG_USER_DEPT_NM = mLayout.addField(new TxField("REG_USER_DEPT_NM", "등록자부서명"));
        IDX_OPEN_YN = mLayout.addField(new TxField("OPEN_YN", "공개여부"));
        IDX_REG_DATE = mLayout.addField(new TxField("REG_DATE", "등록일자"));
        IDX_REG_TIME = mLayout.addField(new TxField("REG_TIME", "등록시각"));
        // Fields are added in this order, not in the order the index fields are declared:
        // SHR_USER_INFO comes before ATTFILE_REC here, and SHR_REC and SCHE_KIND are added last.
        // Each getter looks its field up through its own stored index rather than a fixed
        // position.
        IDX_SHR_USER_INFO = mLayout.addField(new TxField("SHR_USER_INFO", "공유자정보"));
        IDX_SCHE_CATE_SEQ_NO = mLayout.addField(new TxField("SCHE_CATE_SEQ_NO", "일정분류일련번호"));
        IDX_SCHE_CAL_NM = mLayout.addField(new TxField("SCHE_CAL_NM", "일정달력명"));
        IDX_SCHE_CAL_SEQ_NO = mLayout.addField(new TxField("SCHE_CAL_SEQ_NO", "일정달력일련번호"));
        IDX_ALLDAY_YN = mLayout.addField(new TxField("ALLDAY_YN", "하루종일여부"));
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        IDX_NO_REPEAT_END_YN = mLayout.addField(new TxField("NO_REPEAT_END_YN", "반복종료없음여부"));
        IDX_REPEAT_KIND = mLayout.addField(new TxField("REPEAT_KIND", "반복주기"));
        IDX_ATTFILE_REC = mLayout.addField(new TxField("ATTFILE_REC", "첨부파일레코드"));
        IDX_SHR_REC = mLayout.addField(new TxField("SHR_REC", "공유자레코드"));
        IDX_SCHE_KIND = mLayout.addField(new TxField("SCHE_KIND", "일정종류"));
        // Runs only after every field has been added, so the layout is complete when the received
        // message is initialised.
        initRecvMessage(activity, obj, BizWareId);
    }

    /**
     * Each string getter follows the same path: the stored index picks the TxField from mLayout,
     * that field's id is the key, and getString reads the value for that key. The null start value
     * is always replaced before the return, and exceptions from the lookup go to the caller.
     */
    public String getSTARTDATE() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_START_DATE).getId());
        return s;
    }

    public String getSTARTTIME() throws JSONException, Exception {
        String s = null;

        s = getString(mLayout.getField(IDX_START_TIME).getId());

        return s;
    }

    public String getENDDATE() throws JSONException, Exception {
        String s = null;

        s = getString(mLayout.getField(IDX_END_DATE).getId());

        return s;
    }

    public String getENDTIME() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_END_TIME).getId());
        return s;
    }

    public String getPLACE() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_PLACE).getId());
        return s;
    }

    public String getSCHESUBJ() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_SCHE_SUBJ).getId());
        return s;
    }

    public String getSCHECONT() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_SCHE_CONT).getId());
        return s;
    }

    public String getREGUSERID() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_REG_USER_ID).getId());
        return s;
    }

    public String getREGUSERNM() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_REG_USER_NM).getId());
        return s;
    }

    public String getREGUSERPOSNM() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_REG_USER_POS_NM).getId());
        return s;
    }

    public String getREGUSERDEPTCD() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_REG_USER_DEPT_CD).getId());
        return s;
    }

    public String getREGUSERDEPTNM() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_REG_USER_DEPT_NM).getId());
        return s;
    }

    public String getOPENYN() throws JSONException, Exception {
        String s = null;

        s = getString(mLayout.getField(IDX_OPEN_YN).getId());

        return s;
    }

    public String getREGDATE() throws JSONException, Exception {
        String s = null;

        s = getString(mLayout.getField(IDX_REG_DATE).getId());

        return s;
    }

    public String getREGTIME() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_REG_TIME).getId());
        return s;
    }


    /**
     * ATTFILE_REC is read as a plain string here, unlike SHR_REC, which getREC reads as a nested
     * record.
     */
    public String getATTFILEREC() throws JSONException, Exception {
        String s = null;

        s = getString(mLayout.getField(IDX_ATTFILE_REC).getId());
        return s;
    }

    /**
     * Reads the SHR_REC entry with getRecord instead of getString and wraps it in a new
     * TX_PERS0023_02_RES_REC1. It passes the activity held by the base class, and this message's
     * transaction number as the BizWareId argument; every call builds a fresh wrapper and reruns
     * its layout setup.
     */
    public TX_PERS0023_02_RES_REC1 getREC() throws JSONException, Exception {
        Object obj = getRecord(mLayout.getField(IDX_SHR_REC).getId());
        return new TX_PERS0023_02_RES_REC1(mActivity, obj, mTxNo);
    }

    /**
     * Same lookup as the other getters, returning the getString result directly.
     */
    public String getSHR_USER_INFO() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_SHR_USER_INFO).getId());
    }

    public String getSCHE_CATE_SEQ_NO() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_SCHE_CATE_SEQ_NO).getId());
        return s;
    }

    public String getSCHE_CAL_NM() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_SCHE_CAL_NM).getId());
        return s;
    }

    public String getSCHE_CAL_SEQ_NO() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_SCHE_CAL_SEQ_NO).getId());
        return s;
    }

    public String getALLDAY_YN() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_ALLDAY_YN).getId());
        return s;
    }

    public String getUSER_ID() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_USER_ID).getId());
        return s;
    }

    public String getNO_REPEAT_END_YN() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_NO_REPEAT_END_YN).getId());
        return s;
    }

    public String getREPEAT_KIND() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_REPEAT_KIND).getId());
        return s;
    }

    /**
     * SCHE_KIND was the last field added in the constructor; its getter resolves the key through
     * its stored index like the others.
     */
    public String getSCHE_KIND() throws JSONException, Exception {
        String s = null;
        s = getString(mLayout.getField(IDX_SCHE_KIND).getId());
        return s;
    }
}
