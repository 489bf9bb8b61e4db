/*
 * Wraps the response to pers0027_02. Its layout has a single REC field, and getREC turns the data
 * stored under that field into a TX_PERS0027_02_RES_REC1 that can be read field by field.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0027_02_RES extends TxMessage
{
    private static int IDX_REC = -1;

    public TX_PERS0027_02_RES(Activity activity, Object data, String bizGbn) throws Exception
    {
        mTxNo = TX_PERS0027_02_REQ.TXNO;
        mLayout = new TxRecord();

        IDX_REC = mLayout.addField(new TxField("REC",  "레코드"));

        super.initRecvMessage(activity, data, bizGbn);
    }

    /**
     * Builds a new record wrapper on every call from getRecord's result, passing mTxNo as the
     * wrapper's third constructor argument.
     */
    public TX_PERS0027_02_RES_REC1 getREC() throws JSONException, Exception {
        return new TX_PERS0027_02_RES_REC1(mActivity, getRecord(mLayout.getField(IDX_REC).getId()), mTxNo);
    }
}
