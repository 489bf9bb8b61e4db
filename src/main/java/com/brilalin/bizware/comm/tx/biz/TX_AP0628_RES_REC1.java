/*
 * Exposes one element of the repeated REC part of the board0003_02 reply: one comment row with its
 * attachment and author details. The constructor lays out fourteen fields, stores the index
 * addField returns for each, and then sets up a receive message over the source object passed in
 * from TX_AP0628_RES.getRecord. Every getter maps its index back to the field's key and returns
 * the value as a String through the inherited getString. Numbers, dates and sizes come back as
 * text too, so callers must parse them themselves.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0628_RES_REC1 extends TxMessage
{
	/**
	 * The indices are static and shared across instances. Constructing any record reassigns all
	 * fourteen of them, and the getters then read those values.
	 */
	private static int IDX_COMMENT_SEQ_NO;
	private static int IDX_COMMENT_MEMO;
	private static int IDX_ATTFILE_SEQ_NO;
	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_BOARD_SEQ_NO;
	private static int IDX_ARTICLE_SEQ_NO;
	private static int IDX_REG_USER_NM;
	private static int IDX_REG_USER_DEPT_NM;
	private static int IDX_REG_DATE;
	private static int IDX_USER_IMG;
	private static int IDX_FILE_NAME;
    private static int IDX_FILE_SIZE;
	private static int IDX_FILE_PATH;
	private static int IDX_FILE_ABLE_YN;

    public TX_AP0628_RES_REC1(Activity activity_in, Object source_in, String txNo_in) throws Exception
    {
        // Uses the same mTxNo as the parent reply, taken from the request class; initRecvMessage
        // still receives txNo_in.
        mTxNo = TX_AP0628_REQ.TXNO;

        // Layout Description
        mLayout = new TxRecord();

        IDX_COMMENT_SEQ_NO		    	  = mLayout.addField(new TxField("COMMENT_SEQ_NO"		            , "댓글일련번호"));
        IDX_COMMENT_MEMO		    	  = mLayout.addField(new TxField("COMMENT_MEMO"		                , "댓글메모"));
        IDX_ATTFILE_SEQ_NO		    	  = mLayout.addField(new TxField("ATTFILE_SEQ_NO"		            , "첨부파일순번"));
        IDX_USEFAC_SEQ_NO		          = mLayout.addField(new TxField("USEFAC_SEQ_NO"		            , "이용기관법인순번"));
        IDX_BOARD_SEQ_NO		    	  = mLayout.addField(new TxField("BOARD_SEQ_NO"		                , "게시판일련번호"));
        IDX_ARTICLE_SEQ_NO		    	  = mLayout.addField(new TxField("ARTICLE_SEQ_NO"		            , "게시물일련번"));
        IDX_REG_USER_NM		    		  = mLayout.addField(new TxField("REG_USER_NM"		                , "등록자명"));
        IDX_REG_USER_DEPT_NM		    	  = mLayout.addField(new TxField("REG_USER_DEPT_NM"		                , "등록자부서명"));
        IDX_REG_DATE		    			  = mLayout.addField(new TxField("REG_DATE"		                    , "등록일자"));
        IDX_USER_IMG		    	  = mLayout.addField(new TxField("USER_IMG"		                    , "사용자이미지"));
        // The keys FILENAME and FILESIZE have no underscore, unlike the index names and FILE_PATH,
        // so lookups depend on those exact spellings.
        IDX_FILE_NAME		    	  = mLayout.addField(new TxField("FILENAME"		                    , "첨부파일이름"));
        IDX_FILE_SIZE		    	  = mLayout.addField(new TxField("FILESIZE"		                    , "첨부파일크기"));
        IDX_FILE_PATH		    	  = mLayout.addField(new TxField("FILE_PATH"		                    , "첨부파일경로"));
        IDX_FILE_ABLE_YN		          = mLayout.addField(new TxField("FILE_ABLE_YN"		            , "파일가능여부"));

        super.initRecvMessage(activity_in, source_in, txNo_in);
    }
    
    public String getCOMMENTSEQNO() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_COMMENT_SEQ_NO).getId());
    }
    
    public String getCOMMENTMEMO() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_COMMENT_MEMO).getId());
    }
    
    public String getATTFILESEQNO() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_ATTFILE_SEQ_NO).getId());
    }
    
    public String getUSEFACSEQNO() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
    }
    
    public String getBOARDSEQNO() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_BOARD_SEQ_NO).getId());
    }
    
    public String getARTICLESEQNO() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_ARTICLE_SEQ_NO).getId());
    }
    
    public String getREGUSERNM() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_REG_USER_NM).getId());
    }
    
    public String getREGUSERDEPTNM() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_REG_USER_DEPT_NM).getId());
    }
    
    /**
     * Returns the registration date as a raw string, in whatever format the reply carries it.
     */
    public String getREGDATE() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_REG_DATE).getId());
    }
    
    public String getUSERIMG() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_USER_IMG).getId());
    }
    
    public String getFILENAME() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_FILE_NAME).getId());
    }
    
    /**
     * The file size comes back as text, not a number, so it must be converted before any
     * arithmetic.
     */
    public String getFILESIZE() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_FILE_SIZE).getId());
    }
    
    public String getFILEPATH() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_FILE_PATH).getId());
    }
    
    /**
     * Returns the yes/no flag marked by the YN suffix and the label, unparsed.
     */
    public String getFILEABLEYN() throws JSONException, Exception
    {
        return getString(mLayout.getField(IDX_FILE_ABLE_YN).getId());
    }
}
