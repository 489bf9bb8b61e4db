/*
 * Wraps one received schedule record as a fixed layout of thirty-three named fields and gives a
 * string getter for each one. The constructor registers every field in a fresh TxRecord and keeps
 * the index each addField call returns in a static slot. It then hands the received message object
 * to the inherited initRecvMessage. Each getter turns its saved index back into the field's id
 * through the layout and reads that key with the inherited getString. The index slots are static
 * and so shared by every instance, while each instance keeps its own layout.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Extends TxMessage and relies on its mTxNo, mLayout, mActivity-free receive path, initRecvMessage
 * and getString; nothing in this class overrides an inherited method.
 */
public class TX_PERS0011_02_RES_REC1 extends TxMessage
{
    /**
     * Holds the value addField returned for SCHE_SEQ_NO. Like every IDX_ slot below, it is static,
     * so each construction writes it again and the getters use whatever the latest constructor
     * stored.
     */
    private static int IDX_SCHE_SEQ_NO;
    private static int IDX_SCHE_CATE_SEQ_NO;
    private static int IDX_SCHE_KIND;
    private static int IDX_HOLIDAY_YN;
    private static int IDX_REPEAT_KIND;
    private static int IDX_REPEAT_DAY;
    private static int IDX_REPEAT_END_DATE;
    private static int IDX_START_DATE;
    private static int IDX_START_TIME;
    private static int IDX_END_DATE;
    private static int IDX_END_TIME;
    private static int IDX_PLACE;
    private static int IDX_SCHE_SUBJ;
    private static int IDX_SCHE_CONT;
    private static int IDX_REG_USER_ID;
    private static int IDX_REG_USER_NM;
    private static int IDX_REG_USER_POS_NM;
    private static int IDX_REG_USER_DEPT_CD;
    private static int IDX_REG_USER_DEPT_NM;
    private static int IDX_OPEN_YN;
    private static int IDX_REG_DATE;
    private static int IDX_REG_TIME;
    private static int IDX_USER_ID;
    private static int IDX_USER_NM;
    private static int IDX_SCHE_CAL_NM;
    private static int IDX_COLOR_CLS_NM;
    private static int IDX_ATTFILE_CNT;
    private static int IDX_SHR_CNT;
    private static int IDX_ALLDAY_YN;
    private static int IDX_CAL_KIND;
    private static int IDX_NO_REPEAT_END_YN;
    private static int IDX_SCHE_CATE_NM;
    private static int IDX_FONT_COLOR_CLS_NM;

    /**
     * Takes the received payload as a plain Object plus the caller's transaction number. There is
     * no try/catch here, so any Exception from the layout calls or from initRecvMessage propagates
     * out of the constructor unchanged.
     */
    public TX_PERS0011_02_RES_REC1( Activity activity, Object messageObj, String txNo )
                            throws Exception 
    {
        super();

        // mTxNo is set to a fixed literal, while the txNo parameter goes separately to
        // initRecvMessage, so the two values can differ when a caller passes something else.
        mTxNo =  "pers0011_02";

        // Each instance starts from its own empty TxRecord, so the fields below are appended in
        // exactly the order they are written.
        mLayout = new TxRecord();

        // The order of these addField calls fixes the order of fields in the layout. The returned
        // value is what the matching getter later passes to getField, so adding or removing a
        // field here means keeping its IDX_ slot and its getter in step. The second TxField
        // argument is a human-readable label, while the first is the id used as the lookup key.
        IDX_SCHE_SEQ_NO                 = mLayout.addField( new TxField( "SCHE_SEQ_NO", "일정일련번호" ) );
        IDX_SCHE_CATE_SEQ_NO            = mLayout.addField( new TxField( "SCHE_CATE_SEQ_NO", "일정분류일련번호" ) );
        IDX_SCHE_KIND                   = mLayout.addField( new TxField( "SCHE_KIND", "일정종류" ) );
        IDX_HOLIDAY_YN                  = mLayout.addField( new TxField( "HOLIDAY_YN", "휴일여부"  ) );
        IDX_REPEAT_KIND                 = mLayout.addField( new TxField( "REPEAT_KIND", "반복종류" ) );
        IDX_REPEAT_DAY                  = mLayout.addField( new TxField( "REPEAT_DAY", "반복일" ) );
        IDX_REPEAT_END_DATE             = mLayout.addField( new TxField( "REPEAT_END_DATE", "반복종료일자" ) );
        IDX_START_DATE                  = mLayout.addField( new TxField( "START_DATE", "시작일자" ) );
        IDX_START_TIME                  = mLayout.addField( new TxField( "START_TIME", "시작시각" ) );
        IDX_END_DATE                    =mLayout.addField(  new TxField( "END_DATE", "종료일자" ) );
        IDX_END_TIME                    = mLayout.addField( new TxField( "END_TIME", "종료시각" ) );
        IDX_PLACE                       =mLayout.addField( new TxField( "PLACE", "장소" ) );
        IDX_SCHE_SUBJ                   = mLayout.addField( new TxField( "SCHE_SUBJ", "일정제목" ) );
        IDX_SCHE_CONT                   = mLayout.addField( new TxField( "SCHE_CONT", "일정내용" ) );
        IDX_REG_USER_ID                 = mLayout.addField( new TxField( "REG_USER_ID" , "등록자ID" ) );
        IDX_REG_USER_NM                 = mLayout.addField( new TxField( "REG_USER_NM", "등록자명" ) );
        IDX_REG_USER_POS_NM             = mLayout.addField( new TxField( "REG_USER_POS_NM", "등록자직급명" ) );
        IDX_REG_USER_DEPT_CD            = mLayout.addField( new TxField( "REG_USER_DEPT_CD", "등록자부서코드" ) );
        IDX_REG_USER_DEPT_NM            =mLayout.addField( new TxField( "REG_USER_DEPT_NM", "등록자부서명" ) );
        IDX_OPEN_YN                     = mLayout.addField( new TxField( "OPEN_YN", "공개여부" ) );
        IDX_REG_DATE                    = mLayout.addField( new TxField( "REG_DATE", "등록일자" ) );
        IDX_REG_TIME                    = mLayout.addField( new TxField( "REG_TIME", "등록시각" ) );
        IDX_USER_ID                     = mLayout.addField( new TxField( "USER_ID", "사용자ID" ) );
        IDX_USER_NM                     = mLayout.addField( new TxField( "USER_NM", "사용자명" ) );
        IDX_SCHE_CAL_NM                 =mLayout.addField( new TxField( "SCHE_CAL_NM", "일정달력명" ) );
        IDX_COLOR_CLS_NM                = mLayout.addField( new TxField( "COLOR_CLS_NM", "색상클래스명" ) );
        IDX_ATTFILE_CNT                 = mLayout.addField( new TxField( "ATTFILE_CNT", "첨부파일수" ) );
        IDX_SHR_CNT                     = mLayout.addField( new TxField( "SHR_CNT", "공유자수" ) );
        IDX_ALLDAY_YN                   = mLayout.addField( new TxField( "ALLDAY_YN", "하루종일 여부" ) );
        IDX_CAL_KIND                    =mLayout.addField( new TxField( "CAL_KIND", "달력종류" ) );
        IDX_NO_REPEAT_END_YN            = mLayout.addField( new TxField( "NO_REPEAT_END_YN", "반복종료없음여부" ) );
        IDX_SCHE_CATE_NM                = mLayout.addField( new TxField( "SCHE_CATE_NM", "일정분류명"  ) );
        // The last field registered. Any new field belongs after this line and before
        // initRecvMessage, so that it exists in mLayout when that call runs.
        IDX_FONT_COLOR_CLS_NM           = mLayout.addField( new TxField( "FONT_COLOR_CLS_NM", "폰트색상클래스명" ) );

        // Called only once the full layout is built, so initRecvMessage runs with all thirty-three
        // fields already registered in mLayout.
        super.initRecvMessage( activity, messageObj, txNo );
    }

    /**
     * Resolves the stored index to a TxField, takes its id, and returns getString for that id.
     * Every getter in this class follows the same two steps, differing only in the index it uses.
     */
    public String getSCHE_SEQ_NO( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_SCHE_SEQ_NO).getId( ) );
    }

    public String getSCHE_CATE_SEQ_NO( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_SCHE_CATE_SEQ_NO).getId( ) );
    }

    public String getSCHE_KIND( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_SCHE_KIND).getId( ) );
    }

    /**
     * Fields ending in _YN, such as this one, come back as the raw string held in the message; no
     * conversion to a boolean happens here.
     */
    public String getHOLIDAY_YN( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_HOLIDAY_YN).getId( ) );
    }

    public String getREPEAT_KIND( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_REPEAT_KIND).getId( ) );
    }

    public String getREPEAT_DAY( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_REPEAT_DAY).getId( ) );
    }

    public String getREPEAT_END_DATE( ) throws JSONException, Exception {
        return getString( mLayout.getField( IDX_REPEAT_END_DATE).getId( ) );
    }

    /**
     * Dates and times are kept as separate string fields, and nothing here joins or parses them;
     * callers combine START_DATE with START_TIME, and END_DATE with END_TIME, themselves.
     */
    public String getSTART_DATE( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_START_DATE).getId( ) );
    }

    public String getSTART_TIME( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_START_TIME).getId( ) );
    }

    public String getEND_DATE( ) throws JSONException, Exception 
    {
        return getString(mLayout.getField( IDX_END_DATE).getId( ) );
    }

    public String getEND_TIME( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_END_TIME).getId( ) );
    }

    public String getPLACE( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_PLACE).getId( ) );
    }

    public String getSCHE_SUBJ( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_SCHE_SUBJ).getId( ) );
    }

    public String getSCHE_CONT( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_SCHE_CONT).getId( ) );
    }

    public String getREG_USER_ID( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_REG_USER_ID).getId( ) );
    }

    public String getREG_USER_NM( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_REG_USER_NM).getId( ) );
    }

    public String getREG_USER_POS_NM( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_REG_USER_POS_NM).getId( ) );
    }

    public String getREG_USER_DEPT_CD( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_REG_USER_DEPT_CD).getId( ) );
    }

    public String getREG_USER_DEPT_NM( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_REG_USER_DEPT_NM).getId( ) );
    }

    public String getOPEN_YN( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_OPEN_YN).getId( ) );
    }

    public String getREG_DATE( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_REG_DATE).getId( ) );
    }

    public String getREG_TIME( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_REG_TIME).getId( ) );
    }

    public String getUSER_ID( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_USER_ID).getId( ) );
    }

    public String getUSER_NM( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_USER_NM).getId( ) );
    }

    public String getSCHE_CAL_NM( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_SCHE_CAL_NM).getId( ) );
    }

    public String getCOLOR_CLS_NM( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_COLOR_CLS_NM).getId( ) );
    }

    /**
     * ATTFILE_CNT is returned as a String like every other field, so a caller that needs a number
     * must parse it and handle a value that is not numeric.
     */
    public String getATTFILE_CNT( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_ATTFILE_CNT).getId( ) );
    }

    /**
     * SHR_CNT is also returned as text, with no parsing here.
     */
    public String getSHR_CNT( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_SHR_CNT).getId( ) );
    }

    public String getALLDAY_YN( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_ALLDAY_YN).getId( ) );
    }

    public String getCAL_KIND( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_CAL_KIND).getId( ) );
    }

    /**
     * Read under the id registered for NO_REPEAT_END_YN. This getter does not link it with
     * REPEAT_END_DATE; any rule between the two lies with the caller.
     */
    public String getNO_REPEAT_END_YN( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_NO_REPEAT_END_YN).getId( ) );
    }

    public String getSCHE_CATE_NM( ) throws JSONException, Exception 
    {
        return getString( mLayout.getField( IDX_SCHE_CATE_NM).getId( ) );
    }

    public String getFONT_COLOR_CLS_NM( ) throws JSONException, Exception 
    {
        // Reads the field registered last in the constructor, using the same lookup as every other
        // getter.
        return getString( mLayout.getField( IDX_FONT_COLOR_CLS_NM).getId( ) );
    }
}
