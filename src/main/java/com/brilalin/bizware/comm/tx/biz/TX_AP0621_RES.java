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
 	    totCnt  	"총건수"
 	    boadName	"게시판명"
 	    COMMTPERMITYN "댓글허용여부"

		rec
	        boadID  		"게시판ID"
	        userID			"사용자ID"
	        UID 			"UID"
	        subject 		"제목"

	        postDate	    	"작성일자"
	        postTime 		"작성시간"

	        writer 		    "작성자명"
	        dept 			"부서명"
	        status 		    "공지여부"
	        fileYN 		   	"첨부파일여부"

	        boardKind 		"게시판종류"
	        BoardNCnt 		"게시판권한"
	        CommentCnt 		"댓글카운트"
	        NewYN			"신규여부"
			LowerSeqNo 		"하위순번"
 */

public class TX_AP0621_RES extends TxMessage {

    private static int IDX_TOTCNT;
    private static int IDX_BOARDNAME;
    private static int IDX_COMMT_PERMIT_YN;
    private static int IDX_REC;

    public TX_AP0621_RES(Activity activity, Object recvMsg, String txNo) throws Exception {
        // Uses the request's number, which ties the response to "AP0621". The txNo argument is
        // passed on to initRecvMessage separately.
        mTxNo = TX_AP0621_REQ.TXNO;
        mLayout = new TxRecord();

        IDX_TOTCNT = mLayout.addField(new TxField("TOTCNT", "총건수"));
        IDX_BOARDNAME = mLayout.addField(new TxField("BOARDNAME", "게시판명"));
        IDX_COMMT_PERMIT_YN = mLayout.addField(new TxField("COMMT_PERMIT_YN", "댓글허용여부"));
        // REC holds the repeating part. Its fields are read through TX_AP0621_RES_REC1.
        IDX_REC = mLayout.addField(new TxField("REC", "반복문"));

        super.initRecvMessage(activity, recvMsg, txNo);
    }

    public String getTotCnt() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_TOTCNT).getId());
    }

    public String getBoadName() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_BOARDNAME).getId());
    }

    public String getCOMMTPERMITYN() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_COMMT_PERMIT_YN).getId());
    }

    /**
     * Builds a new TX_AP0621_RES_REC1 from the REC value on every call, with the same activity and
     * transaction number.
     */
    public TX_AP0621_RES_REC1 getRecord() throws JSONException, Exception {
        Object obj = getRecord(mLayout.getField(IDX_REC).getId());
        return new TX_AP0621_RES_REC1(mActivity, obj, mTxNo);
    }
}
