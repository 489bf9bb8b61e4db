/*
 * Builds the request for transaction pers0028_01, which carries three string fields: a to-do
 * sequence number together with the two user fields. The constructor registers the fields in order
 * and then calls initSendMessage. Setters store each value in mSendMessage under its field id, and
 * getters read it back with a String cast.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0028_01_REQ extends TxMessage
{
    /**
     * TX_PERS0028_01_RES reuses this constant as its transaction number.
     */
    public static final String TXNO = "pers0028_01";

    /**
     * Static, shared by every instance and reassigned on each construction; -1 until then.
     */
    private static int IDX_USEFAC_SEQ_NO = -1;
    private static int IDX_USER_ID = -1;
    private static int IDX_TODO_SEQ_NO = -1;

    public TX_PERS0028_01_REQ(Activity activity, String bizGbn) throws Exception {
        mTxNo = TX_PERS0028_01_REQ.TXNO;
        mLayout = new TxRecord();

        IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO",  "이용기관법인순번"));
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID",  "사용자ID"));
        IDX_TODO_SEQ_NO = mLayout.addField(new TxField("TODO_SEQ_NO",  "할일일련번호"));
        super.initSendMessage(activity, bizGbn);
    }

    /**
     * Setters must be called after construction, since that is where the indices are assigned.
     */
    public void setUSEFACSEQNO(String cont) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), cont);
    }
    public String getUSEFACSEQNO() throws Exception
    {
        return (String)mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
    }

    public void setUSERID(String cont) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), cont);
    }
    public String getUSERID() throws Exception
    {
        return (String)mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
    }

    public void setTODOSEQNO(String cont) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_TODO_SEQ_NO).getId(), cont);
    }
    public String getTODOSEQNO() throws Exception
    {
        return (String)mSendMessage.get(mLayout.getField(IDX_TODO_SEQ_NO).getId());
    }
}
