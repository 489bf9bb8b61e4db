package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

/**
 * <pre>
 * 1.개요
 * 서버 버전 조회
 * </pre>
 */
public class TX_BASE0131_02_REQ extends TxMessage
{
    /** 서버 버전 조회 TX NO */
    public static final String TXNO = "base0131_02";

    /**
     * 생성자
     *
     * @param activity 액티비티
     * @param cacheMode 데이터전송방식
     * @throws Exception 예외발생
     */
    public TX_BASE0131_02_REQ(Activity activity, String cacheMode) throws Exception
    {
        super();
        // The layout stays empty and the class has no setters, so nothing is put into the message
        // by this class.
        mTxNo = TXNO;

        // 1. 레이아웃 정의 (입력 필드 없음)
        mLayout = new TxRecord();

        // 2. 메시지생성
        super.initSendMessage(activity, cacheMode);
    }


}
