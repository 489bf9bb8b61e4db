/*
 * Holds one transaction's outgoing field map and its incoming JSON array of records, with the
 * cursor mIdx over those records. initSendMessage starts a new send map and rejects a transaction
 * number that differs from mTxNo, which must already be set or equals throws NullPointerException.
 * getSendMessage logs the map each time it is read. initRecvMessage stores the reply. The cursor
 * methods move mIdx, and the field getters read row mIdx, returning false, "", 0 or an empty array
 * when the field is absent.
 */
package com.brilalin.bizware.comm.tx;

import android.app.Activity;

import com.brilalin.bizware.comm.debug.PrintLog;
import com.brilalin.bizware.comm.util.BizException;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TxMessage {

    protected String mTxNo;
    protected HashMap<String, Object> mSendMessage;
    protected TxRecord mLayout;
    protected JSONArray mRecvMessage;
    /**
     * Not bounds-checked; an out-of-range value surfaces as a JSONException on the next field
     * read.
     */
    protected int mIdx = 0;
    protected Activity mActivity;

    public void initSendMessage(Activity activity, String txNo) throws Exception {
        this.mActivity = activity;
        mSendMessage = new HashMap<String, Object>();

        // A mismatched number throws BizException after the new map has already been assigned.
        if (!mTxNo.equals(txNo)) {
            throw new BizException("유효하지 않은 전문번호 입니다.");
        }
    }

    /**
     * Checks the send message before it goes out; a message with rules overrides it.
     */
    public void verifySendMessage() throws Exception {
    }

    public HashMap<String, Object> getSendMessage() {
        PrintLog.printReqMsg(mActivity, mTxNo, mSendMessage);
        return mSendMessage;
    }

    public void initRecvMessage(Activity activity, Object obj, String txNo) throws JSONException, Exception {
        this.mActivity = activity;
        // obj must be a JSONArray, or the cast throws ClassCastException. mIdx keeps its old value
        // here, so call moveFirst before reading a new reply.
        mRecvMessage = (JSONArray) obj;

        PrintLog.printResMsg(mActivity, mTxNo, obj);

    }

    /**
     * True one past the last row, which suits a loop of moveFirst, then reads and moveNext until
     * isEOR; an empty reply is at its end right away.
     */
    public boolean isEOR() throws JSONException {
        return mIdx == getLength();
    }

    public void moveFirst() {
        mIdx = 0;
    }

    public void moveNext() {
        mIdx++;
    }

    /**
     * Gives -1 for an empty reply.
     */
    public void moveLast() throws JSONException {
        mIdx = getLength() - 1;
    }

    public void movePrev() {
        mIdx--;
    }

    public void move(int i) {
        mIdx = i;
    }

    /**
     * getJSONObject throws JSONException when mIdx is out of range or the row is not an object.
     */
    public boolean has(String fieldName) throws JSONException {
        return mRecvMessage.getJSONObject(mIdx).has(fieldName);
    }

    public boolean getBoolean(String fieldName) throws JSONException {
        if (!has(fieldName)) {
            return false;
        }
        return mRecvMessage.getJSONObject(mIdx).getBoolean(fieldName);
    }

    public Object getRecord(String fieldName) throws JSONException {
        if (!has(fieldName)) {
            return new JSONArray("[]");
        }
        return mRecvMessage.getJSONObject(mIdx).get(fieldName);
    }

    /**
     * Reads row i directly and ignores the cursor.
     */
    public JSONObject get(int i) throws JSONException {
        return mRecvMessage.getJSONObject(i);
    }

    public String getString(String fieldName) throws JSONException {
        if (!has(fieldName)) {
            return "";
        }
        return mRecvMessage.getJSONObject(mIdx).getString(fieldName);
    }

    public String getStringIdx(String fieldName, int idx) throws JSONException {
        // Presence is tested and the value is read on row idx.
        if (!mRecvMessage.getJSONObject(idx).has(fieldName)) {
            return "";
        }
        return mRecvMessage.getJSONObject(idx).getString(fieldName);
    }

    public int getInt(String fieldName) throws JSONException {
        if (!has(fieldName)) {
            return 0;
        }
        // org.json's getInt accepts numbers and numeric strings and throws JSONException for
        // anything else.
        return mRecvMessage.getJSONObject(mIdx).getInt(fieldName);
    }

    public int getIntIdx(String fieldName, int idx) throws JSONException {
        if (!mRecvMessage.getJSONObject(idx).has(fieldName)) {
            return 0;
        }
        return mRecvMessage.getJSONObject(idx).getInt(fieldName);
    }

    public int getLength() throws JSONException {
        return mRecvMessage.length();
    }

    public String getMessageToString() throws JSONException {
        return mRecvMessage.toString();
    }

    /**
     * The same text as getMessageToString, with surrounding whitespace trimmed.
     */
    public String getNotFoundData() {
        return mRecvMessage.toString().trim();
    }
}
