/*
 * Builds the outgoing request for transaction AP0635, a lookup keyed by approval sequence numbers,
 * a search type, a user id and an institution sequence number. It registers five fields in a fresh
 * TxRecord, stores addField's handles in static ints, then calls initSendMessage. Each setter
 * resolves its handle to a field id and puts the string into mSendMessage.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 결재리스트상용조회 요청VO
 */
public class TX_AP0635_REQ extends TxMessage {

    /**
     * Public constant copied into mTxNo by the constructor.
     */
    public static final String TXNO = "AP0635";

    private static int IDX_APPR_SEQ_NO;                // 결재일련번호
    private static int IDX_APPR_STS_SEQ_NO;            // 결재상태일련번호
    private static int IDX_SEARCH_GB1;                 // 검색어구분1
    private static int IDX_USER_ID;                    // 사용자ID

    private static int IDX_USEFAC_SEQ_NO;                 // 이용기관법인순번

    /**
     * 생성자
     *
     * @param activity 실행액티비티
     * @param info
     * @exception Exception 기타예외
     */
    public TX_AP0635_REQ(Activity activity, String info) throws Exception {
        super();
        mTxNo = TXNO; // 전문번호

        //전문작성
        mLayout = new TxRecord();


        // All five fields are in place before initSendMessage runs; the handles are static and are
        // overwritten by each new request.
        IDX_APPR_SEQ_NO =  mLayout.addField(new TxField("APPR_SEQ_NO", "결재일련번호"));
        IDX_APPR_STS_SEQ_NO = mLayout.addField(new TxField("APPR_STS_SEQ_NO", "결재상태일련번호"));
        IDX_SEARCH_GB1      = mLayout.addField(new TxField("SEARCH_GB1", "검색어구분1"));
        // Only the label carries a space; the id stays USER_ID.
        IDX_USER_ID         = mLayout.addField(new TxField("USER_ID", "사용자 ID"));
        IDX_USEFAC_SEQ_NO    = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));



        //송신전문 초기화
        super.initSendMessage(activity, info);
    }

    //setter methods
    public void setAPPRSEQNO(String data) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_APPR_SEQ_NO).getId(), data); }
    public void setAPPRSTSSEQNO(String data) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_APPR_STS_SEQ_NO).getId(), data); }
    public void setSEARCHGB1(String data) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_SEARCH_GB1).getId(), data); }
    public void setUSERID(String data) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), data); }
    /**
     * Setters write straight into mSendMessage, so they must follow construction.
     */
    public void setUSEFACSEQNO(String data) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), data); }
}
