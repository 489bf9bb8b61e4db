/*
 * Builds the outgoing request for transaction AP0621. The constructor registers seven named fields
 * in a fresh TxRecord, keeps each index that addField returns in a static slot, then hands the
 * activity and save URL to initSendMessage. Each setter turns its stored index back into a field
 * id with getField(...).getId() and puts the caller's string into mSendMessage under that id.
 * Setters therefore rely on the constructor having filled the index slots and on the mSendMessage
 * that initSendMessage prepares.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/*
 	거래번호 		AP0621

 	Request 필드 설명

 	boardID			"항목인덱스"
 	startIndex 		"시작인덱스"
 	endIndex   		"종료인덱스"
 	useFacSeqNo 	"이용기관순번"
 	userID			"사용자ID"
 	searchCondition	"검색조건"
 	searchKeyword	"검색키워드"
 */

public class TX_AP0621_REQ extends TxMessage {
    /**
     * Transaction number that this constructor stores in mTxNo; TX_AP0621_RES and
     * TX_AP0621_RES_REC1 also use it for their own mTxNo.
     */
    public final static String TXNO = "AP0621";
    /**
     * These index slots are static, so all instances share them, and each constructor call
     * overwrites them with whatever addField returns for the new layout.
     */
    private  static int IDX_BOADID;
    private static int IDX_STARTINDEX;
    private static int IDX_ENDINDEX;
    private static int IDX_USEFAC_SEQ_NO;
    private static int IDX_USER_ID;
    private static int IDX_SEARCH_CONDITION;
    private static int IDX_SEARCH_KEYWORD;

    public TX_AP0621_REQ(Activity activity , String Save_URL) throws Exception {

        mTxNo = TXNO;
        mLayout = new TxRecord();

        // Fields are registered in this order, and the index addField returns for each is what the
        // matching setter later uses to find its id.
        IDX_BOADID = mLayout.addField(new TxField("BOARDID", "항목인덱스"));
        IDX_STARTINDEX = mLayout.addField(new TxField("STARTINDEX", "시작인덱스"));
        IDX_ENDINDEX = mLayout.addField(new TxField("ENDINDEX", "종료인덱스"));
        IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        IDX_SEARCH_CONDITION = mLayout.addField(new TxField("SEARCHCONDITION", "검색조건"));
        IDX_SEARCH_KEYWORD = mLayout.addField(new TxField("SEARCHKEYWORD", "검색키워드"));

        // Runs only after mTxNo and every field are set, so initSendMessage sees the complete
        // layout.
        super. initSendMessage(activity, Save_URL) ;
    }

    /**
     * Stores sBoxId under the BOARDID field's id through the IDX_BOADID slot; there is no separate
     * box field in this layout.
     */
    public void setBOXID(String sBoxId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_BOADID).getId(), sBoxId);
    }

    public void setSTARTINDEX(String sStartIndex) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_STARTINDEX).getId(), sStartIndex);
    }

    public void setENDINDEX(String sEndIndex) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_ENDINDEX).getId(), sEndIndex);
    }

    public void setUSEFACSEQNO(String sUseFacSeqNo) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), sUseFacSeqNo);
    }

    public void setUSERID(String sUserId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), sUserId);
    }

    public void setSEARCH_CONDITION(String sSearchCondition) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SEARCH_CONDITION).getId(), sSearchCondition);
    }

    public void setSEARCH_KEYWORD(String sSearchKeyword) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_SEARCH_KEYWORD).getId(), sSearchKeyword);
    }
}
