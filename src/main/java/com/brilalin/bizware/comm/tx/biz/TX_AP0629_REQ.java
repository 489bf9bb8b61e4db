/*
 * Builds the outgoing request for transaction board0005_03. It carries a comment memo on a board
 * article along with the registering user's name, ID, department, position, date, time and a view
 * count. The constructor defines an eleven-field layout and calls initSendMessage, and each setter
 * then writes its String into mSendMessage under the matching field key. Setters can be called in
 * any order after construction, and this class never puts a field whose setter is not called.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0629_REQ extends TxMessage
{
    /**
     * Static indices, shared by every instance and reassigned on each construction.
     */
    private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_BOARD_SEQ_NO;
	private static int IDX_ARTICLE_SEQ_NO;
	private static int IDX_COMMENT_MEMO;
	private static int IDX_REG_USER_NM;
	private static int IDX_REG_USER_ID;
	private static int IDX_REG_USER_DEPT_NM;
	private static int IDX_REG_USER_POS_NM;
	private static int IDX_REG_DATE;
	private static int IDX_REG_TIME;
	private static int IDX_VIEW_CNT;
    public static final String TXNO = "board0005_03";
    public TX_AP0629_REQ(Activity activity_in, String txNo_in) throws Exception
    {
        // TX_AP0629_RES reads this same constant for its own mTxNo, so the request and reply
        // classes use one transaction number.
        mTxNo = TX_AP0629_REQ.TXNO;

        // Layout Description
        mLayout = new TxRecord();

        IDX_USEFAC_SEQ_NO		    	  = mLayout.addField(new TxField("USEFAC_SEQ_NO"		            , "이용기관법인순번"));
        IDX_BOARD_SEQ_NO		    	  = mLayout.addField(new TxField("BOARD_SEQ_NO"		                , "게시판일련번호"));
        IDX_ARTICLE_SEQ_NO		    	  = mLayout.addField(new TxField("ARTICLE_SEQ_NO"		            , "게시물일련번호"));
        IDX_COMMENT_MEMO		          = mLayout.addField(new TxField("COMMENT_MEMO"		                , "댓글메모"));
        IDX_REG_USER_NM		        	  = mLayout.addField(new TxField("REG_USER_NM"		                , "등록자명"));
        IDX_REG_USER_ID		          	  = mLayout.addField(new TxField("REG_USER_ID"		                , "등록자ID"));
        IDX_REG_USER_DEPT_NM		      = mLayout.addField(new TxField("REG_USER_DEPT_NM"		            , "등록자부서명"));
        IDX_REG_USER_POS_NM		          = mLayout.addField(new TxField("REG_USER_POS_NM"		            , "등록자직급명"));
        IDX_REG_DATE		           	  = mLayout.addField(new TxField("REG_DATE"		                    , "등록일자"));
        IDX_REG_TIME		          	  = mLayout.addField(new TxField("REG_TIME"		                    , "등록시각"));
        IDX_VIEW_CNT		              = mLayout.addField(new TxField("VIEW_CNT"		                    , "조회카운트"));

        // initSendMessage receives the caller's txNo_in, not the constant assigned to mTxNo above.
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
     * These setters use underscored names, unlike the first three, but each one does the same
     * thing: a single put under its field key.
     */
    public void setCOMMENT_MEMO(String value) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_COMMENT_MEMO).getId(), value);
    }
    public void setREG_USER_NM(String value) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_REG_USER_NM).getId(), value);
    }
    public void setREG_USER_ID(String value) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_REG_USER_ID).getId(), value);
    }
    public void setREG_USER_DEPT_NM(String value) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_REG_USER_DEPT_NM).getId(), value);
    }

    public void setREG_USER_POS_NM(String value) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_REG_USER_POS_NM).getId(), value);
    }

    /**
     * Date and time are separate String fields, so the caller supplies each one in the format the
     * receiving side expects.
     */
    public void setREG_DATE(String value) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_REG_DATE).getId(), value);
    }
    public void setREG_TIME(String value) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_REG_TIME).getId(), value);
    }
    /**
     * The view count is sent as a String, not an int.
     */
    public void setVIEW_CNT(String value) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_VIEW_CNT).getId(), value);
    }
}
