/*
 * Builds the outgoing request message for transaction pers0027_02, which holds thirteen string
 * fields for filters, paging and two sort settings. The constructor registers each field in a
 * TxRecord layout and keeps the index each registration returns. Only then does it ask the base
 * TxMessage to set up the send message. After that, every setter writes a value into mSendMessage
 * under the id of the field found by that index, and the matching getter reads it back by the same
 * id, so a value travels from layout index to field id to message key.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0027_02_REQ extends TxMessage
{
    /**
     * Transaction number for this exchange. TX_PERS0027_02_RES and TX_PERS0027_02_RES_REC1 reuse
     * this constant instead of defining their own, so changing it changes all three classes.
     */
    public static final String TXNO = "pers0027_02";

    /**
     * Layout positions of the request fields, -1 until a constructor runs. They are static, so all
     * instances share them, and every new request reassigns them from its own freshly built
     * layout.
     */
    private static int IDX_USEFAC_SEQ_NO = -1;
    private static int IDX_USER_ID = -1;
    private static int IDX_TODO_CATE_SEQ_NO = -1;
    private static int IDX_STS = -1;
    private static int IDX_IMP_LEV = -1;
    private static int IDX_PRS_PGNO = -1;
    private static int IDX_PG_REQ_CNT = -1;
    private static int IDX_SEARCH_START_DATE = -1;
    private static int IDX_SEARCH_END_DATE = -1;
    private static int IDX_TODO_CATE_NM = -1;
    private static int IDX_SQL_ORDER1 = -1;
    private static int IDX_SEARCH_GB_NM1 = -1;
    private static int IDX_SQL_ORDER2 = -1;

    /**
     * Sets mTxNo and mLayout before calling the base initialiser, so both are in place when the
     * send message is prepared; activity and bizGbn are only handed through to it.
     */
    public TX_PERS0027_02_REQ(Activity activity, String bizGbn) throws Exception
    {
        mTxNo = TX_PERS0027_02_REQ.TXNO;
        mLayout = new TxRecord();

        // Registration order fixes each field's position in the layout, and the returned index is
        // what the accessors later pass to getField. Adding or reordering a field here needs its
        // IDX_ field kept in step.
        IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID",  "사용자ID"));
        IDX_TODO_CATE_SEQ_NO = mLayout.addField(new TxField("TODO_CATE_SEQ_NO",  "할일분류일련번호"));
        IDX_STS = mLayout.addField(new TxField("STS",  "상태"));
        IDX_IMP_LEV = mLayout.addField(new TxField("IMP_LEV",  "중요도"));
        IDX_PRS_PGNO = mLayout.addField(new TxField("PRS_PGNO",  "현재페이지번호"));
        IDX_PG_REQ_CNT = mLayout.addField(new TxField("PG_REQ_CNT",  "페이지요청건수"));
        IDX_SEARCH_START_DATE = mLayout.addField(new TxField("SEARCH_START_DATE",  "검색시작일자"));
        IDX_SEARCH_END_DATE = mLayout.addField(new TxField("SEARCH_END_DATE",  "검색종료일자"));
        IDX_TODO_CATE_NM = mLayout.addField(new TxField("TODO_CATE_NM",  "할일분류명"));
        IDX_SQL_ORDER1 = mLayout.addField(new TxField("SQL_ORDER1",  "SQL정렬조건1"));
        IDX_SEARCH_GB_NM1 = mLayout.addField(new TxField("SEARCH_GB_NM1",  "검색어구분명1"));
        IDX_SQL_ORDER2 = mLayout.addField(new TxField("SQL_ORDER2",  "SQL정렬조건2"));

        // Called last, after all thirteen fields are registered, so the complete layout exists
        // when initialisation runs.
        super.initSendMessage(activity, bizGbn);
    }

    /**
     * Every setter follows this pattern: the stored index picks the field, the field's id becomes
     * the key, and cont is placed under that key.
     */
    public void setUSEFACSEQNO(String cont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), cont);
    }
    /**
     * Every getter casts what is stored under the field's id to String. Values placed by the
     * matching setter are always strings, so the cast holds for them.
     */
    public String getUSEFACSEQNO() throws Exception {
        return (String)mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
    }

    public void setUSERID(String cont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), cont);
    }
    public String getUSERID() throws Exception{
        return (String)mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
    }

    public void setTODOCATESEQNO(String cont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_TODO_CATE_SEQ_NO).getId(), cont);
    }
    public String getTODOCATESEQNO() throws Exception{
        return (String)mSendMessage.get(mLayout.getField(IDX_TODO_CATE_SEQ_NO).getId());
    }

    public void setSTS(String cont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_STS).getId(), cont);
    }
    public String getSTS() throws Exception{
        return (String)mSendMessage.get(mLayout.getField(IDX_STS).getId());
    }

    public void setIMPLEV(String cont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_IMP_LEV).getId(), cont);
    }
    public String getIMPLEV() throws Exception{
        return (String)mSendMessage.get(mLayout.getField(IDX_IMP_LEV).getId());
    }

    /**
     * The current page number and, below, the page size are passed as text, so callers convert
     * numbers; for example, page 2 of 20 rows is sent as "2" and "20".
     */
    public void setPRSPGNO(String cont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_PRS_PGNO).getId(), cont);
    }
    public String getPRSPGNO() throws Exception{
        return (String)mSendMessage.get(mLayout.getField(IDX_PRS_PGNO).getId());
    }

    public void setPGREQCNT(String cont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_PG_REQ_CNT).getId(), cont);
    }
    public String getPGREQCNT() throws Exception{
        return (String)mSendMessage.get(mLayout.getField(IDX_PG_REQ_CNT).getId());
    }

    /**
     * The start and end dates of the search range travel as plain strings. No format is checked
     * here, so the caller must supply the form the receiver expects.
     */
    public void setSEARCHSTARTDATE(String cont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SEARCH_START_DATE).getId(), cont);
    }
    public String getSEARCHSTARTDATE() throws Exception{
        return (String)mSendMessage.get(mLayout.getField(IDX_SEARCH_START_DATE).getId());
    }

    public void setSEARCHENDDATE(String cont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SEARCH_END_DATE).getId(), cont);
    }
    public String getSEARCHENDDATE() throws Exception{
        return (String)mSendMessage.get(mLayout.getField(IDX_SEARCH_END_DATE).getId());
    }

    public void setTODOCATENM(String cont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_TODO_CATE_NM).getId(), cont);
    }
    public String getTODOCATENM() throws Exception{
        return (String)mSendMessage.get(mLayout.getField(IDX_TODO_CATE_NM).getId());
    }

    /**
     * The two sort settings and the search category between them are stored like every other
     * field; nothing here combines or validates them.
     */
    public void setSQLORDER1(String cont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SQL_ORDER1).getId(), cont);
    }
    public String getSQLORDER1() throws Exception{
        return (String)mSendMessage.get(mLayout.getField(IDX_SQL_ORDER1).getId());
    }

    public void setSEARCHGBNM1(String cont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SEARCH_GB_NM1).getId(), cont);
    }
    public String getSEARCHGBNM1() throws Exception{
        return (String)mSendMessage.get(mLayout.getField(IDX_SEARCH_GB_NM1).getId());
    }

    public void setSQLORDER2(String cont) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SQL_ORDER2).getId(), cont);
    }
    public String getSQLORDER2() throws Exception{
        return (String)mSendMessage.get(mLayout.getField(IDX_SQL_ORDER2).getId());
    }
}
