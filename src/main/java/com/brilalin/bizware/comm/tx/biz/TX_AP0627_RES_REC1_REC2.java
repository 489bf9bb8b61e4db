/*
 * Reads the nested board entry that TX_AP0627_RES_REC1.getRecord hands over. The constructor lays
 * out four fields, records their indices and sets up a receive message over the source object it
 * is given. Each of the four getters maps an index to its field key and returns the value as a
 * String via getString.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0627_RES_REC1_REC2 extends TxMessage
{
	/**
	 * Static indices, shared with every other instance and rewritten by each constructor call.
	 */
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_MENU_HAN_NAME;
	private static int IDX_BOARDID;
	private static int IDX_BOARD_KIND;

    public TX_AP0627_RES_REC1_REC2(Activity activity_in, Object source_in, String txNo_in) throws JSONException, Exception
    {  
        // Layout Description
        mLayout = new TxRecord();

        IDX_USEFAC_SEQ_NO	  = mLayout.addField(new TxField("USEFAC_SEQ_NO"		, "이용기관법인순번 금액"));
        IDX_MENU_HAN_NAME			  = mLayout.addField(new TxField("MENU_HAN_NAME"		            , "메뉴한글명"));
        IDX_BOARDID			  = mLayout.addField(new TxField("BOARDID"		                    , " 게시판ID"));
        IDX_BOARD_KIND			  = mLayout.addField(new TxField("BOARD_KIND"		                , " 게시판종류"));

        // As in the parent record, txNo_in is ignored here and the same literal transaction number
        // is used instead.
        super.initRecvMessage(activity_in, source_in, "base0126_02");
    }

    public String getUSEFACSEQNO() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
    }

    public String getMENUHANNAME() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_MENU_HAN_NAME).getId());
    }
    public String getBOADID() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_BOARDID).getId());
    }

    public String getBOARDKIND() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_BOARD_KIND).getId());
    }
}
