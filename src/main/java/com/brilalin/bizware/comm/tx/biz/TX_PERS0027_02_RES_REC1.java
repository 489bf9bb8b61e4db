/*
 * Reads one record of the pers0027_02 response and exposes thirteen fields as strings. The
 * constructor registers the fields in a TxRecord layout, keeps each returned index in a static
 * field, and then hands the raw data to the base initialiser. Each getter maps its index to a
 * field id and calls getString with that id. TX_PERS0027_02_RES.getREC creates these objects from
 * its REC entry.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0027_02_RES_REC1 extends TxMessage
{
    /**
     * Static layout positions shared by all instances, starting at -1. Each construction,
     * including each getREC call, reassigns them.
     */
    private static int IDX_USER_ID = -1;
    private static int IDX_TODO_SEQ_NO = -1;
    private static int IDX_TODO_CATE_SEQ_NO = -1;
    private static int IDX_REG_DATE = -1;
    private static int IDX_REG_TIME = -1;
    private static int IDX_STS = -1;
    private static int IDX_IMP_LEV = -1;
    private static int IDX_OPER = -1;
    private static int IDX_MEMO = -1;
    private static int IDX_EXPIRE_DATE = -1;
    private static int IDX_COLOR_CLS_NM = -1;
    private static int IDX_TODO_CATE_NM = -1;
    private static int IDX_SUBJ = -1;

    /**
     * data is the record handed in by the response wrapper. Fields are registered before
     * initRecvMessage, so the layout is complete when the data is taken in.
     */
    public TX_PERS0027_02_RES_REC1(Activity activity, Object data, String bizGbn) throws Exception
    {
        mTxNo = TX_PERS0027_02_REQ.TXNO;
        mLayout = new TxRecord();

        // The order of these calls fixes each field's index. The getters depend only on the stored
        // index, so a new field needs both an addField line and its own IDX_ field.
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID",  "사용자ID"));
        IDX_TODO_SEQ_NO = mLayout.addField(new TxField("TODO_SEQ_NO",  "할일일련번호"));
        IDX_TODO_CATE_SEQ_NO = mLayout.addField(new TxField("TODO_CATE_SEQ_NO",  "할일분류일련번호"));
        IDX_REG_DATE = mLayout.addField(new TxField("REG_DATE",  "등록일자"));
        IDX_REG_TIME = mLayout.addField(new TxField("REG_TIME",  "등록시각"));
        IDX_STS = mLayout.addField(new TxField("STS",  "상태"));
        IDX_IMP_LEV = mLayout.addField(new TxField("IMP_LEV",  "중요도"));
        IDX_OPER = mLayout.addField(new TxField("OPER",  "업무"));
        IDX_MEMO = mLayout.addField(new TxField("MEMO",  "메모"));
        IDX_EXPIRE_DATE = mLayout.addField(new TxField("EXPIRE_DATE",  "만기일자"));
        IDX_COLOR_CLS_NM = mLayout.addField(new TxField("COLOR_CLS_NM",  "할일분류명"));
        IDX_TODO_CATE_NM = mLayout.addField(new TxField("TODO_CATE_NM",  "색상클래스명"));
        IDX_SUBJ = mLayout.addField(new TxField("SUBJ",  "제목"));

        super.initRecvMessage(activity, data, bizGbn);
    }

    /**
     * Every getter resolves its stored index to a field id and returns getString for that id; how
     * a missing key is handled is decided in the base class.
     */
    public String getUSER_ID() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_USER_ID).getId());
    }

    public String getTODO_SEQ_NO() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_TODO_SEQ_NO).getId());
    }

    public String getTODO_CATE_SEQ_NO() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_TODO_CATE_SEQ_NO).getId());
    }

    /**
     * Registration date and time are separate fields, so a caller that needs a full timestamp
     * reads both and joins them.
     */
    public String getREG_DATE() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_REG_DATE).getId());
    }

    public String getREG_TIME() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_REG_TIME).getId());
    }

    public String getSTS() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_STS).getId());
    }

    public String getIMP_LEV() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_IMP_LEV).getId());
    }

    public String getOPER() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_OPER).getId());
    }

    public String getMEMO() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_MEMO).getId());
    }

    public String getEXPIRE_DATE() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_EXPIRE_DATE).getId());
    }

    public String getCOLOR_CLS_NM() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_COLOR_CLS_NM).getId());
    }

    public String getTODO_CATE_NM() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_TODO_CATE_NM).getId());
    }

    public String getSUBJ() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_SUBJ).getId());
    }
}
