/*
 * Builds the request for transaction pers0024_02, which sends one schedule entry: USEFAC_SEQ_NO,
 * user id, repeat kind, start and end dates and times, place, subject, body, shared users, open
 * flag, calendar number and schedule kind. The constructor registers the fields in a TxRecord and
 * stores the index that each addField call returns. It then calls initSendMessage. Each setter
 * writes its value into mSendMessage under its field's id, and the matching getter reads that key
 * back with a cast to String. The constructor must run before any accessor.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0024_02_REQ extends TxMessage {
    /**
     * Same text as the mTxNo that the constructor sets, available without creating an instance.
     */
    public static final String TXNO="pers0024_02";

    /**
     * Static indices shared by all instances; each constructor call reassigns them from addField,
     * and every accessor resolves its key through them.
     */
    private static int IDX_USEFAC_SEQ_NO;
    private static int IDX_USER_ID;
    private static int IDX_REPEAT_KIND;
    private static int IDX_START_DATE;
    private static int IDX_END_DATE;
    private static int IDX_START_TIME;
    private static int IDX_END_TIME;
    private static int IDX_PLACE;
    private static int IDX_SCHE_CONT;
    private static int IDX_SCHE_SUBJ;
    private static int IDX_SHR_USER_INFO;
    private static int IDX_OPEN_YN;
    private static int IDX_SCHE_CAL_SEQ_NO;
    private static int IDX_SCHE_KIND;

    /**
     * Takes no reply object, unlike the response classes; it only needs the activity and BizWareId
     * for initSendMessage.
     */
    public TX_PERS0024_02_REQ(Activity activity, String BizWareId) throws Exception {
        this.mTxNo = "pers0024_02";
        this.mLayout = new TxRecord();
        IDX_USEFAC_SEQ_NO = this.mLayout.addField(new TxField("USEFAC_SEQ_NO","이용기관법인순번"));
        IDX_USER_ID = this.mLayout.addField(new TxField("USER_ID","사용자ID"));
        IDX_REPEAT_KIND = this.mLayout.addField(new TxField("REPEAT_KIND","반복종류"));
        IDX_START_DATE = this.mLayout.addField(new TxField("START_DATE","시작일자"));
        IDX_END_DATE = this.mLayout.addField(new TxField("END_DATE","종료일자"));
        IDX_START_TIME = this.mLayout.addField(new TxField("START_TIME","시작시각"));
        IDX_END_TIME = this.mLayout.addField(new TxField("END_TIME","종료시각"));
        IDX_PLACE = this.mLayout.addField(new TxField("PLACE","장소"));
        IDX_SCHE_CONT = this.mLayout.addField(new TxField("SCHE_CONT","일정내용"));
        IDX_SCHE_SUBJ = this.mLayout.addField(new TxField("SCHE_SUBJ","일정제목"));
        IDX_SHR_USER_INFO = this.mLayout.addField(new TxField("SHR_USER_INFO","공유자정보"));
        IDX_OPEN_YN = this.mLayout.addField(new TxField("OPEN_YN","공개여부"));
        IDX_SCHE_CAL_SEQ_NO = this.mLayout.addField(new TxField("SCHE_CAL_SEQ_NO","일정달력일련번호"));
        IDX_SCHE_KIND = this.mLayout.addField(new TxField("SCHE_KIND","일정종류"));

        // Called after every field is added, so the layout is complete; the accessors below work
        // on mSendMessage through the field ids of this layout.
        super.initSendMessage(activity, BizWareId);
    }

    /**
     * Each setter resolves its field id from the stored index and puts the given string into
     * mSendMessage under that id; exceptions from put reach the caller.
     */
    public void setUSEFACSEQNO(String usefacseqno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), usefacseqno);
    }
    /**
     * Reads back what the matching setter stored; the cast to String holds for values put through
     * the setters, which accept only String.
     */
    public String getUSEFACSEQNO() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
    }
    public void setUSERID(String userid) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), userid);
    }
    public String getUSERID() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
    }

    /**
     * REPEAT_KIND, START_DATE and the rest follow the same put and cast-get pattern; values are
     * passed as given, with no format check on dates or times.
     */
    public void setREPEATKIND(String repeatkind) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_REPEAT_KIND).getId(), repeatkind);
    }
    public String getREPEATKIND() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_REPEAT_KIND).getId());
    }

    public void setSTARTDATE(String startdate) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_START_DATE).getId(), startdate);
    }
    public String getSTARTDATE() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_START_DATE).getId());
    }
    public void setENDDATE(String enddate) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_END_DATE).getId(), enddate);
    }
    public String getENDDATE() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_END_DATE).getId());
    }
    public void setSTARTTIME(String starttime) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_START_TIME).getId(), starttime);
    }
    public String getSTARTTIME() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_START_TIME).getId());
    }
    public void setENDTIME(String endtime) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_END_TIME).getId(), endtime);
    }
    public String getENDTIME() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_END_TIME).getId());
    }
    public void setPLACE(String place) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_PLACE).getId(), place);
    }
    public String getPLACE() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_PLACE).getId());
    }
    public void setSCHECONT(String schecont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SCHE_CONT).getId(), schecont);
    }
    public String getSCHECONT() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_SCHE_CONT).getId());
    }
    public void setSCHESUBJ(String schesubj) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SCHE_SUBJ).getId(), schesubj);
    }
    public String getSCHESUBJ() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_SCHE_SUBJ).getId());
    }
    public void setSHRUSERINFO(String shruserinfo) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SHR_USER_INFO).getId(), shruserinfo);
    }
    public String getSHRUSERINFO() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_SHR_USER_INFO).getId());
    }
    public void setOPENYN(String openyn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_OPEN_YN).getId(), openyn);
    }
    public String getOPENYN() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_OPEN_YN).getId());
    }
    public void setSCHECALSEQNO(String schecalseqno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SCHE_CAL_SEQ_NO).getId(), schecalseqno);
    }
    public String getSCHECALSEQNO() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_SCHE_CAL_SEQ_NO).getId());
    }
    /**
     * SCHE_KIND keeps an underscore in its accessor names, unlike the other fields here, which
     * drop it; callers must use these exact names.
     */
    public void setSCHE_KIND(String scheKind) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SCHE_KIND).getId(), scheKind);
    }
    /**
     * Like every getter here, it returns what was put, so it reflects the request being built
     * rather than any reply.
     */
    public String getSCHE_KIND() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_SCHE_KIND).getId());
    }
}
