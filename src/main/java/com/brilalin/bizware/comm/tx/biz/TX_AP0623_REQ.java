/*
 * Builds the outgoing request for transaction AP0623. The constructor registers BOARDID, UID,
 * USEFAC_SEQ_NO and RES_MSG in a fresh TxRecord, keeps the returned indices in static slots, and
 * then calls initSendMessage. Each setter puts its string into mSendMessage under the field id it
 * looks up by stored index.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/*
 	거래번호 		AP0623

 	Request 필드 설명

 	boardID			"항목인덱스"
 	UID				"UID"
    useFacSeqNo 	"이용기관순번"
 	resMsg 			"결과메세지"

 */

public class TX_AP0623_REQ extends TxMessage {
    public final static String TXNO = "AP0623";
    private  static int IDX_UID;
    private  static int IDX_BOADID;
    private static int IDX_USEFAC_SEQ_NO;
    private static int IDX_RES_MSG;


    public TX_AP0623_REQ(Activity activity , String Save_URL) throws Exception {

        mTxNo = TXNO;
        mLayout = new TxRecord();

        // BOARDID is added before UID even though the slots are declared the other way round; the
        // indices follow this call order.
        IDX_BOADID = mLayout.addField(new TxField("BOARDID", "항목인덱스"));
        IDX_UID = mLayout.addField(new TxField("UID", "UID"));
        IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
        IDX_RES_MSG = mLayout.addField(new TxField("RES_MSG", "결과메세지"));

        super. initSendMessage(activity, Save_URL) ;
    }

    public void setUId(String sUId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_UID).getId(), sUId);
    }

    public void setBOADID(String sBoadId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_BOADID).getId(), sBoadId);
    }

    /**
     * The parameter is named sUserId, but the value is stored under the USEFAC_SEQ_NO field.
     */
    public void setUSEFACSEQNO(String sUserId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), sUserId);
    }

    public void setRESMSG(String sResMsg) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(IDX_RES_MSG).getId(), sResMsg);
    }
}
