package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 결재처리 응답VO
 */
public class TX_AP0634_RES extends TxMessage {

    /**
     * This response carries a single field, TOTALCOUNT, which is returned as a String.
     */
    private static int IDX_TOTALCOUNT;              // 총건수

    /**
     * 생성자
     *
     * @param activity 실행액티비티
     * @param _in 전문으로부터 수신된 데이터
     * @param info
     * @exception Exception 기타예외
     */
    public TX_AP0634_RES(Activity activity, Object _in, String info) throws Exception {
        super();
        // This literal copies TX_AP0634_REQ.TXNO, so a change to one must be made in the other.
        mTxNo = "AP0634"; // 전문번호

        //전문작성
        mLayout = new TxRecord();

        //전문필드 set fields.
        IDX_TOTALCOUNT  = mLayout.addField(new TxField("TOTALCOUNT", "총건수"));

        //수신전문 초기화
        super.initRecvMessage(activity, _in, info);
    }

    //getter methods
    public String getTOTALCOUNT()       throws JSONException, Exception { return getString(mLayout.getField(IDX_TOTALCOUNT).getId()); }

}
