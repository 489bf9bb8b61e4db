/*
 * Reads the reply to TX_AP0628_REQ, which holds a total count read as an int and a repeated REC
 * part. getRecord wraps REC in a TX_AP0628_RES_REC1 that uses the same activity and transaction
 * number.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0628_RES extends TxMessage
{
	private static int IDX_NCNT;
	private static int IDX_REC;
	
    public TX_AP0628_RES(Activity activity_in, Object source_in, String txNo_in) throws Exception
    {
        // mTxNo comes from the request class, and getRecord passes it on to each
        // TX_AP0628_RES_REC1. initRecvMessage below still receives txNo_in.
        mTxNo = TX_AP0628_REQ.TXNO;

        // Layout Description
        mLayout = new TxRecord();

        IDX_NCNT		  = mLayout.addField(new TxField("NCNT"		, "총건수"));
        IDX_REC		  = mLayout.addField(new TxField("REC"		, "반복문"));

        super.initRecvMessage(activity_in, source_in, txNo_in);
    }

    public int getNCnt() throws JSONException, Exception
    {
        return getInt(mLayout.getField(IDX_NCNT).getId());
    }


    public TX_AP0628_RES_REC1 getRecord() throws JSONException, Exception
    {
        Object oSubRec = getRecord(mLayout.getField(IDX_REC).getId());
        return new TX_AP0628_RES_REC1(mActivity, oSubRec, mTxNo);
    }
}
