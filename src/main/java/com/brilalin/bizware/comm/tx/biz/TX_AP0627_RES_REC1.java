/*
 * Reads one received record that describes a menu entry and its board details. The constructor
 * lists ten fields in a fresh TxRecord, keeps the index that addField returns for each field, and
 * then calls initRecvMessage with the activity and source object. Each getter turns its index back
 * into the field's key and reads the value through the inherited getString, getInt or getRecord.
 * getRecord wraps the nested BOARD_REC part in a TX_AP0627_RES_REC1_REC2.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0627_RES_REC1 extends TxMessage
{
	/**
	 * The indices are static, so all instances share them. Each construction overwrites them with
	 * what addField returns for that instance's new layout, and the getters read them against
	 * whichever layout the instance holds.
	 */
	private static int IDX_CNT;
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_MENU_SEQ;
	private static int IDX_UP_MENU_SEQ;
	private static int IDX_MENU_HAN_NAME;
	private static int IDX_LVL;
	private static int IDX_ACT_YN;
	private static int IDX_LINK_URL;
	private static int IDX_BOARDID;
	private static int IDX_BOARD_REC;

    public TX_AP0627_RES_REC1(Activity activity_in, Object source_in, String txNo_in) throws JSONException, Exception
    {  
        // Layout Description
        mLayout = new TxRecord();

        IDX_CNT			  	  = mLayout.addField(new TxField("CNT"				    , "상세게시판갯수"));
        IDX_USEFAC_SEQ_NO 	  = mLayout.addField(new TxField("USEFAC_SEQ_NO"		, "이용기관법인순번"));
        IDX_MENU_SEQ		  = mLayout.addField(new TxField("MENU_SEQ"		        , "메뉴순번"));
        IDX_UP_MENU_SEQ	  = mLayout.addField(new TxField("UP_MENU_SEQ"		    , "상위메뉴순번"));
        IDX_MENU_HAN_NAME	  = mLayout.addField(new TxField("MENU_HAN_NAME"		, "메뉴한글명"));
        IDX_LVL	 	  = mLayout.addField(new TxField("LVL"		                , "레벨"));
        IDX_ACT_YN 	  = mLayout.addField(new TxField("ACT_YN"		            , "활동여부"));
        IDX_LINK_URL 	  = mLayout.addField(new TxField("LINK_URL"		        , "링크URL"));
        IDX_BOARDID	  = mLayout.addField(new TxField("BOARDID"		            , "게시판ID"));
        IDX_BOARD_REC  = mLayout.addField(new TxField("BOARD_REC"		        , "상세게시판 반복부"));

        // The caller's txNo_in is not passed on; the receive side is set up with the literal
        // transaction number written here. This class never assigns mTxNo itself.
        super.initRecvMessage(activity_in, source_in, "base0126_02");
    }

    public String getUSEFACSEQNO() throws JSONException, Exception
    {
    	return getString(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
    }

    public String getMENUSEQ() throws JSONException, Exception
    {
    	return getString(mLayout.getField(IDX_MENU_SEQ).getId());
    }

    public String getUPMENUSEQ() throws JSONException, Exception
    {
    	return getString(mLayout.getField(IDX_UP_MENU_SEQ).getId());
    }

    public String getMENU_HAN_NAME() throws JSONException, Exception
    {
    	return getString(mLayout.getField(IDX_MENU_HAN_NAME).getId());
    }

    public String getLVL() throws JSONException, Exception
    {
    	return getString(mLayout.getField(IDX_LVL).getId());
    }


    public String getACTYN() throws JSONException, Exception
    {
    	return getString(mLayout.getField(IDX_ACT_YN).getId());
    }


    public String getLINKURL() throws JSONException, Exception
    {
    	return getString(mLayout.getField(IDX_LINK_URL).getId());
    }

    public String getBOARDID() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_BOARDID).getId());
    }

    /**
     * CNT is the only field read as an int, through getInt; every other scalar field here comes
     * back as a String.
     */
    public int getCNT() throws JSONException, Exception
    {
    	return getInt(mLayout.getField(IDX_CNT).getId());
    }

    /**
     * Looks up the BOARD_REC entry as an untyped object and wraps it in a new sub-message that
     * reuses this instance's activity and mTxNo. Each call constructs a new wrapper.
     */
    public TX_AP0627_RES_REC1_REC2 getRecord() throws JSONException, Exception
    {
        Object oSubRec = getRecord(mLayout.getField(IDX_BOARD_REC).getId());
        return new TX_AP0627_RES_REC1_REC2(mActivity, oSubRec, mTxNo);
    }
}
