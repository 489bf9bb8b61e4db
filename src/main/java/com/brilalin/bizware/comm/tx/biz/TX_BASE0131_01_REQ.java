package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * <pre>
 * 1.개요
 * 서버 버전 조회
 * </pre>
 */
public class TX_BASE0131_01_REQ extends TxMessage
{
    /** 서버 버전 조회 TX NO */
    public static final String TXNO = "base0131_01";

    /**
     * Static; each constructor rewrites it with the index addField returns.
     */
    private static int IDX_BIZ_NO;
    /**
     * 생성자
     *
     * @param activity 액티비티
     * @param cacheMode 데이터전송방식
     * @throws Exception 예외발생
     */
    public TX_BASE0131_01_REQ(Activity activity, String cacheMode) throws Exception
    {
        super();
        mTxNo = TXNO;

        // 1. 레이아웃 정의
        mLayout = new TxRecord();

        // 1-1. 사업자번호
        IDX_BIZ_NO = mLayout.addField(new TxField( "BIZ_NO", "사업자번호"));

        // 2. 메시지생성
        super.initSendMessage(activity, cacheMode);
    }
    public void setBIZNO( String p ) throws JSONException, Exception { mSendMessage.put( mLayout.getField( IDX_BIZ_NO ).getId(), p ); }
    /**
     * Reads back what setBIZNO put; the cast assumes the value under that key is a String, which
     * holds when only setBIZNO writes it.
     */
    public String getBIZNO() throws Exception {return (String)mSendMessage.get(mLayout.getField(IDX_BIZ_NO).getId());}
}
