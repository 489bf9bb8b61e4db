/*
 * Reads the reply to pers0029_01, which holds six string fields for a single to-do entry. The
 * constructor registers the fields in a TxRecord, keeps their indices in static fields, and passes
 * the raw data to initRecvMessage. Each getter turns its index into a field id and returns
 * getString for it. Unlike pers0027_02, there is no nested record, so values are read straight
 * from this message.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0029_01_RES extends TxMessage
{
    /**
     * Static indices, -1 until a constructor runs and reassigned by every new instance.
     */
    private static int IDX_SUBJ = -1;
    private static int IDX_EXPIRE_DATE = -1;
    private static int IDX_STS = -1;
    private static int IDX_IMP_LEV = -1;
    private static int IDX_TODO_CATE_SEQ_NO = -1;
    private static int IDX_MEMO = -1;


    public TX_PERS0029_01_RES(Activity activity, Object data, String bizGbn) throws Exception
    {
        mTxNo = TX_PERS0029_01_REQ.TXNO;
        mLayout = new TxRecord();

        // Registration order fixes the indices the getters use, so a new field needs an addField
        // line here and a matching IDX_ field.
        IDX_SUBJ = mLayout.addField(new TxField("SUBJ",  "제목"));
        IDX_EXPIRE_DATE = mLayout.addField(new TxField("EXPIRE_DATE",  "만기일자"));
        IDX_STS = mLayout.addField(new TxField("STS",  "상태"));
        IDX_IMP_LEV = mLayout.addField(new TxField("IMP_LEV",  "중요도"));
        IDX_TODO_CATE_SEQ_NO = mLayout.addField(new TxField("TODO_CATE_SEQ_NO",  "할일분류일련번호"));
        IDX_MEMO = mLayout.addField(new TxField("MEMO",  "메모"));

        super.initRecvMessage(activity, data, bizGbn);
    }

    public String getSUBJ() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_SUBJ).getId());
    }

    /**
     * The expiry date is returned as the raw string; any date parsing is left to the caller.
     */
    public String getEXPIREDATE() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_EXPIRE_DATE).getId());
    }

    public String getSTS() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_STS).getId());
    }

    public String getIMPLEV() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_IMP_LEV).getId());
    }

    public String getTODOCATESEQNO() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_TODO_CATE_SEQ_NO).getId());
    }

    public String getMEMO() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_MEMO).getId());
    }
}
