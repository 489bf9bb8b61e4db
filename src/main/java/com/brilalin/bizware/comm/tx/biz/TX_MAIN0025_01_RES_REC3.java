/*
 * Reads one schedule category entry, two fields, from the GW_SCHE_CAL_REC part of the
 * "main0025_01" reply, as TX_MAIN0025_01_RES.getREC3 supplies it; the constructor registers both
 * fields before calling initRecvMessage, and the getters read them as strings.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MAIN0025_01_RES_REC3 extends TxMessage {

    /**
     * Positions in mLayout, static and rewritten by every construction.
     */
    private static int IDX_SCHE_CAL_SEQ_NO = 0;
    private static int IDX_SCHE_CAL_NM = 0;

    public TX_MAIN0025_01_RES_REC3(final Activity pActivity, final Object pRecvMsg, final String pType) throws Exception {

        /**
         * Message ID
         */
        mTxNo = "main0025_01";
        mLayout = new TxRecord();
        // Add Outline Field
        IDX_SCHE_CAL_SEQ_NO = mLayout.addField(new TxField("SCHE_CAL_SEQ_NO", "일정달력일련번호"));
        IDX_SCHE_CAL_NM = mLayout.addField(new TxField("SCHE_CAL_NM", "일정달력명"));

        // Layout first, payload second, so both getters find their fields.
        super.initRecvMessage(pActivity, pRecvMsg, pType);
    }

    public String getSCHE_CAL_SEQ_NO() throws JSONException, Exception{
        return this.getString(mLayout.getField(IDX_SCHE_CAL_SEQ_NO).getId());
    }
    public String getSCHE_CAL_NM() throws JSONException, Exception{
        return this.getString(mLayout.getField(IDX_SCHE_CAL_NM).getId());
    }
}
