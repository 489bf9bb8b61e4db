/*
 * Wraps the reply to pers0028_01 with an empty layout, so it exposes no fields of its own beyond
 * what TxMessage provides.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

public class TX_PERS0028_01_RES extends TxMessage
{
    public TX_PERS0028_01_RES(Activity activity, Object data, String bizGbn) throws Exception
    {
        mTxNo = TX_PERS0028_01_REQ.TXNO;
        mLayout = new TxRecord();

        super.initRecvMessage(activity, data, bizGbn);
    }

}
