/*
 * Reads the reply to the base0131_01 lookup, whose request carries a business number. The
 * constructor registers five fields: institution corporate sequence, institution name, domain
 * address, mobile office use flag and memo version. It then passes the activity, cache object and
 * cache key to initRecvMessage. Each getter returns one of these fields as a string by looking up
 * the id of the field at its stored index.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * <pre>
 * 1.개요
 * TX_BASE0131_01_RES
 * </pre>
 */
public class TX_BASE0131_01_RES extends TxMessage
{
    /**
     * Static indexes filled in registration order by the constructor; every new instance reassigns
     * them.
     */
    private static int IDX_USEFAC_SEQ_NO;
    private static int IDX_USEFAC_NM;
    private static int IDX_WEB_URL;
    private static int IDX_MOBILE_OFFICE_USE_YN;
    private static int IDX_MEMO_VERSION;

    /**
     * 생성자
     *
     * @param activity 액티비티
     * @param mCache 캐쉬
     * @param cacheKey 캐쉬키
     * @throws Exception 예외발생
     */
    public TX_BASE0131_01_RES(Activity activity, Object mCache, String cacheKey) throws Exception
    {
        super();
        mTxNo = "base0131_01";

        // 1. 레이아웃 정의
        mLayout = new TxRecord();

        // 1-1. 이용기관법인순번
        IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField( "USEFAC_SEQ_NO", "이용기관법인순번"));
        // 1-2. 이용기관명
        IDX_USEFAC_NM = mLayout.addField(new TxField( "USEFAC_NM", "이용기관명"));
        // 1-3. 도메인주소
        IDX_WEB_URL = mLayout.addField(new TxField( "WEB_URL", "도메인주소"));
        // 1-4. 모바일오피스 사용여부
        IDX_MOBILE_OFFICE_USE_YN = mLayout.addField(new TxField( "MOBILE_OFFICE_USE_YN", "모바일"));
        // 1-5. 메모버전
        IDX_MEMO_VERSION = mLayout.addField(new TxField( "MEMO_VERSION", "메모버전"));


        // 2. 메시지생성
        super.initRecvMessage(activity, mCache, cacheKey);
    }
    public String getUSEFACSEQNO() throws JSONException, Exception { return this.getString ( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId() ); }
    public String getUSEFACNM() throws JSONException, Exception { return this.getString ( mLayout.getField( IDX_USEFAC_NM ).getId() ); }
    public String getWEBURL() throws JSONException, Exception { return this.getString ( mLayout.getField( IDX_WEB_URL ).getId() ); }
    /**
     * The use flag comes back as the raw string from the reply; it is not converted to a boolean
     * here, so callers compare it themselves.
     */
    public String getMOBILEOFFICEUSEYN() throws JSONException, Exception { return this.getString ( mLayout.getField( IDX_MOBILE_OFFICE_USE_YN ).getId() ); }
    public String getMemoVersion() throws JSONException, Exception { return this.getString ( mLayout.getField( IDX_MEMO_VERSION ).getId() ); }
}
