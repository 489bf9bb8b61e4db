/*
 * Builds the outgoing request for transaction base0126_02 with two string fields, USEFAC_SEQ_NO
 * and USER_ID. The constructor registers them, then calls initSendMessage, and each setter writes
 * its value into mSendMessage under the field id it looks up.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 거래번호 base0126_02
 * 전문명         사용중인 사용자 게시판 정보 리스트
 * 전문설명       사용중인 사용자 게시판 정보 리스트
 * <p/>
 * Request 필드 설명
 * 이용기관순번    useFacSeqNo
 * 사용자ID    userID
 */

public class TX_AP0627_REQ extends TxMessage {
    /**
     * The transaction number is base0126_02, not one built from the class name; TX_AP0627_RES
     * copies this value into its own mTxNo.
     */
    public final static String TXNO = "base0126_02";
    private static int IDX_USEFAC_SEQ_NO;
    private static int IDX_USER_ID;

    public TX_AP0627_REQ(Activity activity, String Save_URL) throws Exception {

        mTxNo = TXNO;
        mLayout = new TxRecord();

        IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));

        super.initSendMessage(activity, Save_URL);
    }

    public void setUSEFACSEQNO(String sUseFacSeqNo) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), sUseFacSeqNo);
    }

    public void setUSERID(String sUserId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), sUserId);
    }
}
