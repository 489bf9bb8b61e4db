/*
 * Builds a one-field outgoing record holding ATTFILE_SEQ_NO, reusing TX_MAIL0014_02_REQ's
 * transaction number. The constructor adds the field, stores its index statically and then runs
 * the inherited send setup. The single setter writes under that field's id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MAIL0014_02_REQ_REC1 extends TxMessage {		
    private static int IDX_ATTFILE_SEQ_NO;					// 첨부파일순번

    public TX_MAIL0014_02_REQ_REC1(Activity activity, String controller) throws Exception {
        // 송신전문 레이아웃 구성
        mTxNo = TX_MAIL0014_02_REQ.TXNO;
        mLayout = new TxRecord();

        IDX_ATTFILE_SEQ_NO = mLayout.addField(new TxField("ATTFILE_SEQ_NO",  "\ucca8\ubd80\ud30c\uc77c\uc21c\ubc88"));

        // 송신전문 초기화
        super.initSendMessage(activity, controller);
    }

    // 첨부파일순번 입력
    public void setATTFILESEQNO(String attFileSeqNo) throws JSONException, Exception {	
        // The value is written as a String exactly as given; no numeric check is made on the
        // sequence number.
        mSendMessage.put(mLayout.getField(IDX_ATTFILE_SEQ_NO).getId(), attFileSeqNo);
    }
}
