/*
 * Reads the top level of an AP0623 response. The constructor registers fourteen value fields plus
 * a REC field in a fresh TxRecord, stores the indices in static slots, and passes the received
 * object to initRecvMessage. Most getters return getString for their field id. getCOMMENTCNT is
 * the exception and returns getInt. getRecord takes the value under REC and wraps it in a
 * TX_AP0623_RES_REC1 that shares this instance's activity and transaction number, so the
 * attachment fields are read through that second layout.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/*
 	거래번호 		AP0623

 	반복부 : "1"

 	변인이름 : 		rec

 	Response 필드 설명

                UID 			UID
                userID 			등록자ID
                userName 		등록자명
                postDate 		등록일자
                subject			제목
                contentsText 	내용 텍스트
                fileYN 			첨부파일여부
                sourceDocID 	원본이미지변환문서ID
                boardSeqNo 		게시판일련번호
                articleSeqNo 	게시물일련번호
                commentCnt 		댓글 카운트
                viewCnt 		조회 카운트
                boardNm 		게시판명
                regUserDeptNm 	등록자 부서
                rec 			반복문
*/

public class TX_AP0623_RES extends TxMessage {

    /**
     * Static index slots shared by all instances and rewritten on each construction; their
     * declaration order does not match the registration order below.
     */
    private static int IDX_UID;
    private static int IDX_USER_ID;
    private static int IDX_USER_NAME;
    private static int IDX_POSTDATE;
    private static int IDX_SUBJECT;
    private static int IDX_CONTENTS_TEXT;
    private static int IDX_FILE_YN;
    private static int IDX_SOURCEDOCID;
    private static int IDX_COMMENT_CNT;
    private static int IDX_BOARD_SEQ_NO;
    private static int IDX_ARTICLE_SEQ_NO;
    private static int IDX_VIEW_CNT;
    private static int IDX_BOARD_NM;
    private static int IDX_REG_USER_DEPT_NM;
    private static int IDX_REC;

    public TX_AP0623_RES(Activity activity, Object recvMsg, String txNo) throws Exception {
        // mTxNo always comes from TX_AP0623_REQ.TXNO; the txNo parameter only reaches
        // initRecvMessage.
        mTxNo = TX_AP0623_REQ.TXNO;
        mLayout = new TxRecord();

        IDX_UID = mLayout.addField(new TxField("UID", "UID"));
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "등록자ID"));
        IDX_USER_NAME = mLayout.addField(new TxField("USER_NAME", "등록자명"));
        IDX_POSTDATE = mLayout.addField(new TxField("POSTDATE", "등록일자"));
        IDX_SUBJECT = mLayout.addField(new TxField("SUBJECT", "제목"));
        IDX_CONTENTS_TEXT = mLayout.addField(new TxField("CONTENTS_TEXT", "내용 텍스트"));
        IDX_FILE_YN = mLayout.addField(new TxField("FILE_YN", "첨부파일여부"));
        IDX_SOURCEDOCID = mLayout.addField(new TxField("SOURCEDOCID", "원본이미지변환문서ID"));
        // BOARD_SEQ_NO and ARTICLE_SEQ_NO are registered before COMMENT_CNT, so indices follow
        // this sequence, not the order of the slot declarations.
        IDX_BOARD_SEQ_NO = mLayout.addField(new TxField("BOARD_SEQ_NO", "게시판일련번호"));
        IDX_ARTICLE_SEQ_NO = mLayout.addField(new TxField("ARTICLE_SEQ_NO", "게시물일련번호"));
        IDX_COMMENT_CNT = mLayout.addField(new TxField("COMMENT_CNT", "댓글 카운트"));
        IDX_VIEW_CNT = mLayout.addField(new TxField("VIEW_CNT", "조회 카운트"));
        IDX_BOARD_NM = mLayout.addField(new TxField("BOARD_NM", "게시판명"));
        IDX_REG_USER_DEPT_NM = mLayout.addField(new TxField("REG_USER_DEPT_NM", "등록자 부서"));

        // REC holds the nested record part of the message; it is read only through getRecord,
        // never through getString.
        IDX_REC = mLayout.addField(new TxField("REC", "반복문"));

        // Runs after all fifteen fields and mTxNo are set, so initRecvMessage sees the complete
        // layout.
        super.initRecvMessage(activity, recvMsg, txNo);
    }

    /**
     * Returns the UID field as a String via getString, looked up through its stored index.
     */
    public String getUid() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_UID).getId());
    }

    public String getUserId() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_USER_ID).getId());
    }

    public String getUserName() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_USER_NAME).getId());
    }

    public String getPostDate() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_POSTDATE).getId());
    }

    public String getSubject() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_SUBJECT).getId());
    }

    public String getContentsText() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_CONTENTS_TEXT).getId());
    }

    public String getMFileYn() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_FILE_YN).getId());
    }

    public String getSourceDocId() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_SOURCEDOCID).getId());
    }

    public String getBOARDSEQNO() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_BOARD_SEQ_NO).getId());
    }

    public String getARTICLESEQNO() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_ARTICLE_SEQ_NO).getId());
    }

    /**
     * The only getter in this class that uses getInt, so callers receive a primitive count; how a
     * missing or non-numeric value is treated depends on getInt.
     */
    public int getCOMMENTCNT() throws JSONException, Exception {
        return getInt(mLayout.getField(IDX_COMMENT_CNT).getId());
    }

    public String getVIEW_CNT() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_VIEW_CNT).getId());
    }

    public String getBOARDNM() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_BOARD_NM).getId());
    }

    public String getREGUSERDEPTNM() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_REG_USER_DEPT_NM).getId());
    }

    /**
     * Fetches the raw REC value with getRecord(String) and builds a TX_AP0623_RES_REC1 from it,
     * passing mActivity and this message's mTxNo. Each call builds a new wrapper.
     */
    public TX_AP0623_RES_REC1 getRecord() throws JSONException, Exception {
        Object obj = getRecord(mLayout.getField(IDX_REC).getId());
        return new TX_AP0623_RES_REC1(mActivity, obj, mTxNo);
    }
}
