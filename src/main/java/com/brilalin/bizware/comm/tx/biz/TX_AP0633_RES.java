/*
 * Wraps the reply to transaction AP0633, a detail lookup, as a read-only view over received data.
 * The constructor registers each expected field in a fresh TxRecord layout, keeps the int handles
 * returned by addField in static fields, then hands the received object to initRecvMessage. Each
 * getter turns its handle back into a field id through the layout and reads that key's string from
 * the base message. getRecord instead reads the nested REC entry and wraps it in its own record
 * class.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 결재리스트상세조회 응답VO
 */
public class TX_AP0633_RES extends TxMessage {

    /**
     * These are the handles returned by addField. They are static, so every instance shares them;
     * each construction assigns them again, and the getters read whatever the latest construction
     * stored.
     */
    private static int IDX_SUBJECT;                // SUBJECT
    private static int IDX_FORM_INST_ID;           // FORM_INST_ID
    private static int IDX_ENT_CODE;               // ENT_CODE
    private static int IDX_DOCSTATE;               // DOCSTATE
    private static int IDX_FILEYN;                 // FILEYN
    private static int IDX_DOC_KIND;               // DOC_KIND
    private static int IDX_EDATE;                  // EDATE
    private static int IDX_SENDER;                 // SENDER
    private static int IDX_DOCLINKS;               // DOCLINKS
    private static int IDX_INITIATED_DATE;         // INITIATED_DATE
    private static int IDX_INITIATOR_NAME;         // INITIATOR_NAME
    private static int IDX_APPR_SEQ_NO;            // 결재일련번호
    private static int IDX_APPR_STS_SEQ_NO;        // 결재상태일련번호
    private static int IDX_APPR_STS;               // 결재상태
    private static int IDX_SOURCEDOCID;            // SOURCEDOCID

    private static int IDX_TEXT;             // TEXT
    private static int IDX_FORM_PAPER_NM;             // 문서제목

    /**
     * Handle for the nested repeating record; unlike the others it has no string getter and is
     * read only by getRecord.
     */
    private static int IDX_REC;                    // 반복문
    /**
     * 생성자
     * 
     * @param activity 실행액티비티
     * @param _in 전문으로부터 수신된 데이터
     * @param info
     * @exception Exception 기타예외
     */
    public TX_AP0633_RES(Activity activity, Object _in, String info) throws Exception {
        super();
        // This transaction number is also passed on as the info argument when getRecord builds the
        // nested record.
        mTxNo = "AP0633"; // 전문번호

        //전문작성
        mLayout = new TxRecord();

        // The handle values come from addField in this registration order, not from the
        // declaration order above; here SOURCEDOCID is registered ahead of APPR_SEQ_NO.
        IDX_SUBJECT             = mLayout.addField(new TxField("SUBJECT", "SUBJECT")); 
        IDX_FORM_INST_ID        = mLayout.addField(new TxField("FORM_INST_ID", "FORM_INST_ID")); 
        IDX_ENT_CODE            = mLayout.addField(new TxField("ENT_CODE", "ENT_CODE")); 
        IDX_DOCSTATE            = mLayout.addField(new TxField("DOCSTATE", "DOCSTATE")); 
        IDX_FILEYN              = mLayout.addField(new TxField("FILEYN", "FILEYN")); 
        IDX_DOC_KIND            = mLayout.addField(new TxField("DOC_KIND", "DOC_KIND")); 
        IDX_EDATE               = mLayout.addField(new TxField("EDATE", "EDATE")); 
        IDX_SENDER              = mLayout.addField(new TxField("SENDER", "SENDER")); 
        IDX_DOCLINKS            = mLayout.addField(new TxField("DOCLINKS", "DOCLINKS")); 
        IDX_INITIATED_DATE      = mLayout.addField(new TxField("INITIATED_DATE", "INITIATED_DATE")); 
        IDX_INITIATOR_NAME      = mLayout.addField(new TxField("INITIATOR_NAME", "INITIATOR_NAME")); 
        IDX_SOURCEDOCID         = mLayout.addField(new TxField("SOURCEDOCID", "SOURCEDOCID")); 
        IDX_APPR_SEQ_NO         = mLayout.addField(new TxField("APPR_SEQ_NO", "결재일련번호"));
        IDX_APPR_STS_SEQ_NO     = mLayout.addField(new TxField("APPR_STS_SEQ_NO", "결재상태일련번호"));
        IDX_APPR_STS            = mLayout.addField(new TxField("APPR_STS", "결재상태"));
        IDX_TEXT                = mLayout.addField(new TxField("TEXT", "TEXT"));
        IDX_FORM_PAPER_NM       = mLayout.addField(new TxField("FORM_PAPER_NM", "문서제목"));
        // REC is registered like a plain field; only getRecord treats its value as a nested
        // record.
        IDX_REC                 = mLayout.addField(new TxField("REC", "반복문"));

        //수신전문 초기화
        super.initRecvMessage(activity, _in, info);
    }

    //getter methods
    public String getSUBJECT()            throws JSONException, Exception { return getString(mLayout.getField(IDX_SUBJECT).getId()); }
    /**
     * Each getter resolves its handle to a field id via mLayout and asks the base message for that
     * key's string; errors from the lookup propagate as the declared exceptions.
     */
    public String getFORM_INST_ID()       throws JSONException, Exception { return getString(mLayout.getField(IDX_FORM_INST_ID).getId()); }
    public String getENT_CODE()           throws JSONException, Exception { return getString(mLayout.getField(IDX_ENT_CODE).getId()); }
    public String getDOCSTATE()           throws JSONException, Exception { return getString(mLayout.getField(IDX_DOCSTATE).getId()); }
    public String getFILEYN()             throws JSONException, Exception { return getString(mLayout.getField(IDX_FILEYN).getId()); }
    public String getDOC_KIND()           throws JSONException, Exception { return getString(mLayout.getField(IDX_DOC_KIND).getId()); }
    public String getEDATE()              throws JSONException, Exception { return getString(mLayout.getField(IDX_EDATE).getId()); }
    public String getSENDER()             throws JSONException, Exception { return getString(mLayout.getField(IDX_SENDER).getId()); }
    public String getDOCLINKS()           throws JSONException, Exception { return getString(mLayout.getField(IDX_DOCLINKS).getId()); }
    public String getINITIATED_DATE()     throws JSONException, Exception { return getString(mLayout.getField(IDX_INITIATED_DATE).getId()); }
    public String getINITIATOR_NAME()     throws JSONException, Exception { return getString(mLayout.getField(IDX_INITIATOR_NAME).getId()); }
    public String getAPPR_SEQ_NO()        throws JSONException, Exception { return getString(mLayout.getField(IDX_APPR_SEQ_NO).getId()); }
    public String getAPPR_STS_SEQ_NO()    throws JSONException, Exception { return getString(mLayout.getField(IDX_APPR_STS_SEQ_NO).getId()); }
    public String getAPPR_STS()           throws JSONException, Exception { return getString(mLayout.getField(IDX_APPR_STS).getId()); }
    public String getSOURCEDOCID()        throws JSONException, Exception { return getString(mLayout.getField(IDX_SOURCEDOCID).getId()); }
    public String getTEXT()               throws JSONException, Exception { return getString(mLayout.getField(IDX_TEXT).getId()); }
    public String getFORM_PAPER_NM()      throws JSONException, Exception { return getString(mLayout.getField(IDX_FORM_PAPER_NM).getId()); }
    //record  1개 (1)
    public TX_AP0633_RES_REC1 getRecord() throws JSONException, Exception { 
        // Reads the raw value stored under the REC field id without converting it; the object is
        // passed as-is to the record constructor.
        Object o = getRecord(mLayout.getField(IDX_REC).getId());
        // Builds a new REC1 on every call, reusing the base activity and passing mTxNo, not the
        // original info string, as info; the REC1 constructor also reassigns that class's shared
        // static handles.
        return new TX_AP0633_RES_REC1(mActivity, o, mTxNo);
    }
}
