package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * <pre>
 * 1.개요
 * TX_BASE0131_02_RES
 * </pre>
 */
public class TX_BASE0131_02_RES extends TxMessage
{
    /**
     * Static; each constructor rewrites it with the index addField returns.
     */
    private static int IDX_MEMO_VERSION;

    /**
     * 생성자
     *
     * @param activity 액티비티
     * @param mCache 캐쉬
     * @param cacheKey 캐쉬키
     * @throws Exception 예외발생
     */
    public TX_BASE0131_02_RES(Activity activity, Object mCache, String cacheKey) throws Exception
    {
        super();
        // Same text as TX_BASE0131_02_REQ.TXNO, written as a separate literal.
        mTxNo = "base0131_02";

        // 1. 레이아웃 정의
        mLayout = new TxRecord();

        // 1-1. 메모버전
        IDX_MEMO_VERSION = mLayout.addField(new TxField( "MEMO_VERSION", "메모버전"));


        // 2. 메시지생성
        super.initRecvMessage(activity, mCache, cacheKey);
    }
    /**
     * Returns the raw string; no version comparison is done here.
     */
    public String getMemoVersion() throws JSONException, Exception { return this.getString ( mLayout.getField( IDX_MEMO_VERSION ).getId() ); }
}
