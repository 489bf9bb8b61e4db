/*
 * Reads one shared-user entry from the SHR_REC part of a pers0023_02 reply, as built by
 * TX_PERS0023_02_RES.getREC. The constructor lays out SHR_ID and STS, then initRecvMessage takes
 * the record object, and the two getters read each key with getString.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0023_02_RES_REC1 extends TxMessage {
    /**
     * Static like the parent's indices, so every construction overwrites them.
     */
    private static int IDX_SHR_ID;
    private static int IDX_STS;

    public TX_PERS0023_02_RES_REC1(Activity activity, Object obj, String BizWareId) throws Exception {
        mTxNo= "pers0023_02";
        mLayout = new TxRecord();
        IDX_SHR_ID = mLayout.addField(new TxField("SHR_ID","공유자ID"));
        IDX_STS = mLayout.addField(new TxField("STS",""));
        initRecvMessage(activity, obj, BizWareId);
    }

    public String getSHR_ID() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_SHR_ID).getId());
    }

    public String getSTS() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_STS).getId());
    }
}
