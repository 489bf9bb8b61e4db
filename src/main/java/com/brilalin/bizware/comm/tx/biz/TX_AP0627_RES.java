package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/*
 	거래번호 		base0126_02
 	전문명         	사용중인 사용자 게시판 정보 리스트
 	전문설명       	사용중인 사용자 게시판 정보 리스트

 	반복부 : "1"

 	변인이름 : 		rec

 	Response 필드 설명

                NCNT       전체게시판 갯수
                REC       반복부
 */

public class TX_AP0627_RES extends TxMessage {

    private static int IDX_NCNT;
    private static int IDX_REC;

    public TX_AP0627_RES(Activity activity, Object recvMsg, String txNo) throws Exception {
        // Takes "base0126_02" from the request class.
        mTxNo = TX_AP0627_REQ.TXNO;
        mLayout = new TxRecord();

        IDX_NCNT = mLayout.addField(new TxField("NCNT", "전체게시판 갯수"));
        IDX_REC = mLayout.addField(new TxField("REC", "반복부"));

        super.initRecvMessage(activity, recvMsg, txNo);
    }

    /**
     * NCNT is read through getInt and returned as an int.
     */
    public int getNCNT() throws JSONException, Exception {
        return getInt(mLayout.getField(IDX_NCNT).getId());
    }

    /**
     * Builds a new TX_AP0627_RES_REC1 from the REC value on every call.
     */
    public TX_AP0627_RES_REC1 getRecord() throws JSONException, Exception {
        Object obj = getRecord(mLayout.getField(IDX_REC).getId());
        return new TX_AP0627_RES_REC1(mActivity, obj, mTxNo);
    }
}
