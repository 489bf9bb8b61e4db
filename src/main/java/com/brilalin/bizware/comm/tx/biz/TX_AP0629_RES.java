/*
 * Wraps the reply to board0005_03 with an empty layout and no getters. It only sets up the receive
 * message and takes its mTxNo from TX_AP0629_REQ's constant.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

public class TX_AP0629_RES extends TxMessage
{

    public TX_AP0629_RES(Activity activity_in, Object source_in, String txNo_in) throws Exception
    {
        mTxNo = TX_AP0629_REQ.TXNO;

        // Layout Description
        mLayout = new TxRecord();

        super.initRecvMessage(activity_in, source_in, txNo_in);
    }
}
