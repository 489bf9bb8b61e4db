/*
 * Reads the reply to transaction appr0037_01_L001. The constructor lays out two fields, TOTCNT and
 * REC, and passes the received message to initRecvMessage. getTOTCNT reads the count as an int,
 * and getRecord wraps the raw REC value in a TX_APPR0037_01_L001_RES_REC1.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

public class TX_APPR0037_01_L001_RES extends TxMessage {

    private static int IDX_TOTCNT = 0;
    private static int IDX_REC = 0;

    public TX_APPR0037_01_L001_RES(Activity activity, Object sendMessage, String txProgramId) throws Exception {
        mTxNo = TX_APPR0037_01_L001_REQ.TXNO;
        mLayout = new TxRecord();
        IDX_TOTCNT = mLayout.addField(new TxField("TOTCNT", "총개수"));
        IDX_REC = mLayout.addField(new TxField("REC", "반복부"));

        super.initRecvMessage(activity, sendMessage, txProgramId);
    }

    // 총개수
    public int getTOTCNT() throws org.json.JSONException, Exception {
        return getInt(mLayout.getField(IDX_TOTCNT).getId());
    }

    // 반복부
    public TX_APPR0037_01_L001_RES_REC1 getRecord() throws org.json.JSONException, Exception {
        // Calls the inherited getRecord(String). This no-argument overload builds a new wrapper on
        // every call and passes mTxNo where the record constructor expects a program id.
        Object rec = getRecord(mLayout.getField(IDX_REC).getId());
        TX_APPR0037_01_L001_RES_REC1 rec1 = new TX_APPR0037_01_L001_RES_REC1(mActivity, rec, mTxNo);
        return rec1;
    }

}
