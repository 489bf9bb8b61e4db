/*
 * Builds the outgoing request for transaction pers0023_02 with five fields, and lets callers fill
 * in and read back each one. The constructor registers the fields in a fixed order in a new
 * TxRecord, keeps each returned index, and then calls the inherited initSendMessage with the
 * activity and tickit. Setters and getters map an index to the field's id and write or read
 * mSendMessage under that id, so they must only be used after construction.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 
 * FID : PERS0023_02
 */
public class TX_PERS0023_02_REQ extends TxMessage {
	/**
	 * TXNO and the literal assigned to mTxNo hold the same text, so a change to one needs the same
	 * change to the other.
	 */
	public static final String TXNO = "pers0023_02";

	/**
	 * Like the response classes, these indices are static: each construction rewrites them, and
	 * all instances share them.
	 */
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_USER_ID;
	private static int IDX_SCHE_SEQ_NO;
	private static int IDX_STS;
	private static int IDX_USER_AGENT;

	public TX_PERS0023_02_REQ(Activity activity, String tickit) throws Exception{

        mTxNo =  "pers0023_02";
        mLayout = new TxRecord();
        
        IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));       
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));       
        IDX_SCHE_SEQ_NO = mLayout.addField(new TxField("SCHE_SEQ_NO", "일정일련번호"));       
        IDX_STS = mLayout.addField(new TxField("STS", "상태"));       
        IDX_USER_AGENT = mLayout.addField(new TxField("USER_AGENT", "사용자접속유형"));       
        
        // Called after the layout is complete so that the inherited send initialization runs with
        // all five fields already registered.
        super.initSendMessage(activity,tickit);
    }
    
	
    /**
     * Each setter stores the given String unchanged under the field's id, with no format or length
     * check.
     */
    public void setUSEFACSEQNO(String str) throws JSONException, Exception{
        mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), str);
    }
    
    /**
     * The cast to String holds because the setters here only ever store Strings under these keys.
     */
    public String getUSEFACSEQNO() throws Exception{
        return (String) mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
    }
    
    public void setUSERID(String str) throws JSONException, Exception{
        mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), str);
    }
    
    public String getUSERID() throws Exception{
        return (String) mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
    }
    
    public void setSCHESEQNO(String str) throws JSONException, Exception{
        mSendMessage.put(mLayout.getField(IDX_SCHE_SEQ_NO).getId(), str);
    }
    
    public String getSCHESEQNO() throws Exception{
        return (String) mSendMessage.get(mLayout.getField(IDX_SCHE_SEQ_NO).getId());
    }
    
    public void setSTS(String str) throws JSONException, Exception{
        mSendMessage.put(mLayout.getField(IDX_STS).getId(), str);
    }
    
    public String getSTS() throws Exception{
        return (String) mSendMessage.get(mLayout.getField(IDX_STS).getId());
    }
    
    public void setUSER_AGENT(String str) throws JSONException, Exception{
        mSendMessage.put(mLayout.getField(IDX_USER_AGENT).getId(), str);
    }
    
    public String getUSER_AGENT() throws Exception{
        return (String) mSendMessage.get(mLayout.getField(IDX_USER_AGENT).getId());
    }
    
}
