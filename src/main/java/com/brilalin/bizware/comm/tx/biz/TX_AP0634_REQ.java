/*
 * Builds the outgoing request for transaction AP0634, an approval action. The constructor
 * registers seven fields in a new TxRecord, keeping addField's handles in static ints, and then
 * calls initSendMessage. Each setter maps its handle to a field id and puts the given string into
 * mSendMessage under that key, so setters belong after the constructor has run initSendMessage.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 결재처리 요청VO
 */
public class TX_AP0634_REQ extends TxMessage {

    /**
     * Public so callers can match this transaction number without building a request; the
     * constructor copies it into mTxNo.
     */
    public static final String TXNO = "AP0634";

    /**
     * Shared static handles, reassigned by every construction.
     */
    private static int IDX_ACTINDEX;                // 결제구분코드
    private static int IDX_ACTCOMMENT;              // 결제의견
    private static int IDX_USEFAC_SEQ_NO;           // 이용기관순번
    private static int IDX_APPR_USER_ID;            // 결재자ID
    private static int IDX_APPR_SEQ_NO;             // 결제일련번호
    private static int IDX_APPR_STS_SEQ_NO;         // 결재상태일련번호
    private static int IDX_MOD_USR_ID;              // 수정자ID


    /**
     * 생성자
     * 
     * @param activity 실행액티비티
     * @param info
     * @exception Exception 기타예외
     */
    public TX_AP0634_REQ(Activity activity, String info) throws Exception {
        super();
        mTxNo = TXNO; // 전문번호

        //전문작성
        mLayout = new TxRecord();


        // Each field is registered before initSendMessage is called, so the layout is complete
        // when the base class prepares the outgoing message.
        IDX_ACTINDEX    = mLayout.addField(new TxField("ACTINDEX", "결제구분코드"));
        IDX_ACTCOMMENT  = mLayout.addField(new TxField("ACTCOMMENT", "결제의견"));
        IDX_USEFAC_SEQ_NO    = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
        IDX_APPR_USER_ID    = mLayout.addField(new TxField("APPR_USER_ID", "결재자ID"));
        IDX_APPR_SEQ_NO    = mLayout.addField(new TxField("APPR_SEQ_NO", "결제일련번호"));
        IDX_APPR_STS_SEQ_NO    = mLayout.addField(new TxField("APPR_STS_SEQ_NO", "결재상태일련번호"));
        IDX_MOD_USR_ID      = mLayout.addField(new TxField("MOD_USR_ID", "수정자ID"));


        //송신전문 초기화
        super.initSendMessage(activity, info);
    }
    //setter methods
    public void setActIndex(String data) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_ACTINDEX).getId(), data); }
    /**
     * Each setter stores the string unchanged under its field id; the value is not validated here.
     */
    public void setActComment(String data) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_ACTCOMMENT).getId(), data); }
    public void setUsefacSeqNo(String data) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), data); }
    public void setApprUserId(String data) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_APPR_USER_ID).getId(), data); }
    public void setApprSeqNo(String data) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_APPR_SEQ_NO).getId(), data); }
    public void setApprStsSeqNo(String data) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_APPR_STS_SEQ_NO).getId(), data); }
    /**
     * setModUserId writes the MOD_USR_ID key; the method name and the field id differ in spelling.
     */
    public void setModUserId(String data) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_MOD_USR_ID).getId(), data); }

}
