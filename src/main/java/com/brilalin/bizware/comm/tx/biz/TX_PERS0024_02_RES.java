/*
 * Wraps the reply to pers0024_02 with an empty TxRecord layout, so it declares no fields and
 * offers no getters; initRecvMessage still receives the raw reply object.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

public class TX_PERS0024_02_RES extends TxMessage {

    public TX_PERS0024_02_RES(Activity activity, Object obj, String BizWareId) throws Exception {
        this.mTxNo = "pers0024_02";
        this.mLayout = new TxRecord();
        super.initRecvMessage(activity, obj, BizWareId);
    }
}
