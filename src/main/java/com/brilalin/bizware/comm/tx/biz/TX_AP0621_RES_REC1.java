/*
 * Reads one repeated record of an AP0621 response. The constructor registers fifteen fields in a
 * fresh TxRecord, keeps each index in a static slot, and passes the received record object to
 * initRecvMessage. Each getter maps its stored index back to a field id and returns getString for
 * that id, so every value, counts and flags included, comes back as a String.
 * TX_AP0621_RES.getRecord creates these instances from the value under its REC key, its activity
 * and its transaction number.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/*
 	거래번호 		AP0621

 	반복부 : "1"
 	    변인이름 : 		"rec"

	Response 필드 설명
 		boadID  		"게시판ID"
        userID			"사용자ID"
        UID 			"UID"
        subject 		"제목"

        postDate	    "작성일자"
        postTime 		"작성시간"

        writer 		    "작성자명"
        dept 			"부서명"
        status 		    "공지여부"
        fileYN 		   	"첨부파일여부"

        boardKind 		"게시판종류"
        NCnt 		    "게시판권한"
        CommentCnt 		"댓글카운트"
        NewYN			"신규여부"
		LowerSeqNo 		"하위순번"

 */

public class TX_AP0621_RES_REC1 extends TxMessage {

    /**
     * Static slots shared by every record instance; each constructor call rewrites them with the
     * indices addField returns for the new layout, and the getters read them back.
     */
    private static int IDX_BOARDID;
    private static int IDX_USERID;
    private static int IDX_UID;
    private static int IDX_SUBJECT;
    private static int IDX_POSTDATE;
    private static int IDX_POSTTIME;
    private static int IDX_WRITER;

    private static int IDX_DEPT;
    private static int IDX_STATUS;
    private static int IDX_FILE_YN;
    private static int IDX_BOARD_KIND;
    private static int IDX_BOARD_NCNT;
    private static int IDX_COMMENT_CNT;
    private static int IDX_NEW_YN;
    private static int IDX_LOWER_SEQ_NO;

    /**
     * mTxNo is always set to the AP0621 number from the request class, while the txNo argument is
     * only forwarded to initRecvMessage.
     */
    public TX_AP0621_RES_REC1(Activity activity, Object recvMsg, String txNo) throws Exception {
        mTxNo = TX_AP0621_REQ.TXNO;
        mLayout = new TxRecord();

        IDX_BOARDID = mLayout.addField(new TxField("BOARDID", "게시판ID"));
        IDX_USERID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        IDX_UID = mLayout.addField(new TxField("UID", "UID"));
        IDX_SUBJECT = mLayout.addField(new TxField("SUBJECT", "제목"));
        IDX_POSTDATE = mLayout.addField(new TxField("POSTDATE", "작성일자"));
        IDX_POSTTIME = mLayout.addField(new TxField("POSTTIME", "작성시간"));
        IDX_WRITER = mLayout.addField(new TxField("WRITER", "작성자명"));

        IDX_DEPT = mLayout.addField(new TxField("DEPT", "부서명"));
        IDX_STATUS = mLayout.addField(new TxField("STATUS", "공지여부"));
        IDX_FILE_YN = mLayout.addField(new TxField("FILE_YN", "첨부파일여부"));
        IDX_BOARD_KIND = mLayout.addField(new TxField("BOARD_KIND", "게시판종류"));
        // The key registered here is NCNT, not BOARD_NCNT, so getBoardNcnt returns whatever
        // arrives under NCNT.
        IDX_BOARD_NCNT = mLayout.addField(new TxField("NCNT", "게시판권한"));
        IDX_COMMENT_CNT = mLayout.addField(new TxField("COMMENT_CNT", "댓글카운트"));

        IDX_NEW_YN = mLayout.addField(new TxField("NEW_YN", "신규여부"));
        IDX_LOWER_SEQ_NO = mLayout.addField(new TxField("LOWER_SEQ_NO", "하위순번"));

        // Called last, after mTxNo and all fifteen fields are in place, so initRecvMessage works
        // with the full layout.
        super.initRecvMessage(activity, recvMsg, txNo);
    }

    /**
     * Returns the value under the BOARDID key; like every getter here it goes through getString,
     * so an absent key behaves however getString handles it.
     */
    public String getBoadId() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_BOARDID).getId());
    }

    public String getUserId() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_USERID).getId());
    }

    public String getUId() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_UID).getId());
    }

    public String getSubject() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_SUBJECT).getId());
    }

    public String getPostDate() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_POSTDATE).getId());
    }

    public String getPostTime() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_POSTTIME).getId());
    }

    public String getWriter() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_WRITER).getId());
    }

    public String getDept() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_DEPT).getId());
    }

    public String getStatus() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_STATUS).getId());
    }

    public String getFileYN() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_FILE_YN).getId());
    }

    public String getBoardKind() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_BOARD_KIND).getId());
    }

    /**
     * Reads the NCNT key through the IDX_BOARD_NCNT slot.
     */
    public String getBoardNcnt() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_BOARD_NCNT).getId());
    }

    /**
     * The comment count comes back as a String here, while TX_AP0623_RES reads its COMMENT_CNT
     * with getInt.
     */
    public String getCommentCnt() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_COMMENT_CNT).getId());
    }

    public String getNewYn() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_NEW_YN).getId());
    }

    /**
     * Last field in the layout; it is read as a String like the others.
     */
    public String getLowerSeqNo() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_LOWER_SEQ_NO).getId());
    }
}
