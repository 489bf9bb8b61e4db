/*
 * Builds the outgoing request for transaction board0003_02. The constructor defines a five-field
 * layout for board, article and paging values and then calls initSendMessage. Callers then use the
 * setters; each one puts its String under the matching field key in mSendMessage, so the values
 * build up in the send message one call at a time.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0628_REQ extends TxMessage
{
    private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_BOARD_SEQ_NO;
	private static int IDX_ARTICLE_SEQ_NO;
	private static int IDX_STARTINDEX;
	private static int IDX_ENDINDEX;
    /**
     * Shared constant; TX_AP0628_RES and its record class copy it into their own mTxNo.
     */
    public static final String TXNO = "board0003_02";
    public TX_AP0628_REQ(Activity activity_in, String txNo_in) throws Exception
    {
        // mTxNo is set from the constant, while initSendMessage below receives the caller's
        // txNo_in instead.
        mTxNo = TX_AP0628_REQ.TXNO;

        // Layout Description
        mLayout = new TxRecord();

        IDX_USEFAC_SEQ_NO		    	  = mLayout.addField(new TxField("USEFAC_SEQ_NO"		            , "이용기관법인순번"));
        IDX_BOARD_SEQ_NO		    	  = mLayout.addField(new TxField("BOARD_SEQ_NO"		                , "게시판일련번호"));
        IDX_ARTICLE_SEQ_NO		    	  = mLayout.addField(new TxField("ARTICLE_SEQ_NO"		            , "게시물일련번호"));
        IDX_STARTINDEX		        	  = mLayout.addField(new TxField("STARTINDEX"		                , "현재페이지번호"));
        IDX_ENDINDEX		          	  = mLayout.addField(new TxField("ENDINDEX"		                    , "페이지요청건수"));

        super.initSendMessage(activity_in, txNo_in);
    }

    
    public void setUSEFACSEQNO(String value) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), value);
    }


    public void setBOARDSEQNO(String value) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_BOARD_SEQ_NO).getId(), value);
    }


    public void setARTICLESEQNO(String value) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_ARTICLE_SEQ_NO).getId(), value);
    }


    /**
     * Going by the field labels, STARTINDEX holds the current page number and ENDINDEX holds the
     * number of rows requested per page; both are passed as Strings.
     */
    public void setSTARTINDEX(String value) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_STARTINDEX).getId(), value);
    }


    public void setENDINDEX(String value) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_ENDINDEX).getId(), value);
    }

}
