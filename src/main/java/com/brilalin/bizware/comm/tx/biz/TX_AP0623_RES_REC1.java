/*
 * Reads the attachment record nested under REC in an AP0623 response. The constructor registers
 * six file fields, stores their indices in static slots, and passes the record object to
 * initRecvMessage. Each getter returns getString for its field id. Instances are created by
 * TX_AP0623_RES.getRecord.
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

                fileName 		첨부파일명
                fileAbleYN 		파일 유효상태
                attFileSeqNo 	파일 고유번호
                fileSize 		첨부파일크기
                filePath 		URL
                msg 			파일 유효상태메시지

 */

public class TX_AP0623_RES_REC1 extends TxMessage {

    /**
     * Static slots shared by every instance and overwritten by each constructor call.
     */
    private static int IDX_FILENAME;
    private static int IDX_FILE_ABLE_YN;
    private static int IDX_ATTFILE_SEQ_NO;
    private static int IDX_FILESIZE;
    private static int IDX_FILE_PATH;
    private static int IDX_FILE_ABLE_MSG;

    public TX_AP0623_RES_REC1(Activity activity, Object recvMsg, String txNo) throws Exception {
        mTxNo = TX_AP0623_REQ.TXNO;
        mLayout = new TxRecord();

        IDX_FILENAME = mLayout.addField(new TxField("FILE_NAME", "첨부파일명"));
        IDX_FILE_ABLE_YN = mLayout.addField(new TxField("FILE_ABLE_YN", "파일 유효상태"));
        IDX_ATTFILE_SEQ_NO = mLayout.addField(new TxField("ATTFILE_SEQ_NO", "파일 고유번호"));
        IDX_FILESIZE = mLayout.addField(new TxField("FILE_SIZE", "첨부파일크기"));
        IDX_FILE_PATH = mLayout.addField(new TxField("FILE_PATH", "URL"));
        // The key is just MSG; getFILEABLEMSG reads it through IDX_FILE_ABLE_MSG.
        IDX_FILE_ABLE_MSG = mLayout.addField(new TxField("MSG", "파일 유효상태메시지"));

        super.initRecvMessage(activity, recvMsg, txNo);
    }

    /**
     * Returns the file size as a String, so any numeric conversion is up to the caller.
     */
    public String getFILESIZE() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_FILESIZE).getId());
    }

    public String getFILENAME() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_FILENAME).getId());
    }

    public String getATTFILESEQNO() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_ATTFILE_SEQ_NO).getId());
    }

    public String getFILEPATH() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_FILE_PATH).getId());
    }

    public String getFILEABLEYN() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_FILE_ABLE_YN).getId());
    }

    public String getFILEABLEMSG() throws JSONException, Exception {
        return getString(mLayout.getField(IDX_FILE_ABLE_MSG).getId());
    }

}
