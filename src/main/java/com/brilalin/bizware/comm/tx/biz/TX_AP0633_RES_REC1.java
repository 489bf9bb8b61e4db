/*
 * Gives read access to the nested record that TX_AP0633_RES.getRecord extracts from its REC entry.
 * The constructor lays out thirteen fields in a new TxRecord, stores addField's handles in static
 * ints and then passes the raw record object to initRecvMessage. Each getter maps its handle back
 * to a field id and reads that key as a string from the base message.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 결재리스트상세조회 응답VO REC1
 */
public class TX_AP0633_RES_REC1 extends TxMessage {

    /**
     * Static, so shared by all instances and reassigned each time a record is constructed.
     */
    private static int IDX_FILENAME;                // 파일명
    private static int IDX_FILESIZE;                // 파일사이즈
    private static int IDX_FILEDOCID;               // 첨부파일이미지변환문서ID
    private static int IDX_VOUCH_SEQ_NO;            // 증빙일련번호
    private static int IDX_VOUCH_NM;                // 증빙서류명
    private static int IDX_VOUCH_KIND;              // 증빙종류
    private static int IDX_TBL_NM;                  //테이블명
    private static int IDX_RELKEY_1;                //연계키1
    /**
     * Same id as the APPR_SEQ_NO field of the outer reply, but a separate handle in this class's
     * own layout.
     */
    private static int IDX_APPR_SEQ_NO;             //결재일련번호
    private static int IDX_FILE_PATH;               //파일경로
    private static int IDX_FILE_ABLE_YN;            //파일가능여부
    private static int IDX_ATTFILE_SEQ_NO;          //첨부파일순번
    private static int IDX_MSG;                      //파일메세지

    /**
     * 생성자
     * 
     * @param activity 실행액티비티
     * @param _in 전문으로부터 수신된 데이터
     * @param info
     * @exception Exception 기타예외
     */
    public TX_AP0633_RES_REC1(Activity activity, Object _in, String info) throws Exception {
        super();
        // Set to AP0633 here regardless of the info argument, which getRecord fills with this same
        // number.
        mTxNo = "AP0633"; // 전문번호

        //전문작성
        mLayout = new TxRecord();

        // Fields are registered in declaration order, and all of them before initRecvMessage runs,
        // so the layout is complete when the base class receives the record.
        IDX_FILENAME     = mLayout.addField(new TxField("FILENAME", "파일명"));
        IDX_FILESIZE     = mLayout.addField(new TxField("FILESIZE", "파일사이즈"));
        IDX_FILEDOCID    = mLayout.addField(new TxField("FILEDOCID", "첨부파일이미지변환문서ID"));
        IDX_VOUCH_SEQ_NO = mLayout.addField(new TxField("VOUCH_SEQ_NO", "증빙일련번호"));
        IDX_VOUCH_NM     = mLayout.addField(new TxField("VOUCH_NM", "증빙서류명"));
        IDX_VOUCH_KIND   = mLayout.addField(new TxField("VOUCH_KIND", "증빙종류"));
        IDX_TBL_NM       = mLayout.addField(new TxField("TBL_NM", "테이블명"));
        IDX_RELKEY_1     = mLayout.addField(new TxField("RELKEY_1", "연계키1"));
        IDX_APPR_SEQ_NO  = mLayout.addField(new TxField("APPR_SEQ_NO", "결재일련번호"));
        IDX_FILE_PATH    = mLayout.addField(new TxField("FILE_PATH", "파일경로"));
        IDX_FILE_ABLE_YN    = mLayout.addField(new TxField("FILE_ABLE_YN", "파일가능여부"));
        IDX_ATTFILE_SEQ_NO  = mLayout.addField(new TxField("ATTFILE_SEQ_NO", "첨부파일순번"));
        IDX_MSG         = mLayout.addField(new TxField("MSG", "파일메세지"));

        //수신전문 초기화
        super.initRecvMessage(activity, _in, info);
    }

    //getter methods
    public String getFILENAME()     throws JSONException, Exception { return getString(mLayout.getField(IDX_FILENAME).getId()); }
    /**
     * String values are returned as stored; FILESIZE and the sequence numbers are not parsed into
     * numbers here.
     */
    public String getFILESIZE()     throws JSONException, Exception { return getString(mLayout.getField(IDX_FILESIZE).getId()); }
    public String getFILEDOCID()    throws JSONException, Exception { return getString(mLayout.getField(IDX_FILEDOCID).getId()); }
    public String getVOUCH_SEQ_NO() throws JSONException, Exception { return getString(mLayout.getField(IDX_VOUCH_SEQ_NO).getId()); }
    public String getVOUCH_NM()     throws JSONException, Exception { return getString(mLayout.getField(IDX_VOUCH_NM).getId()); }
    public String getVOUCH_KIND()   throws JSONException, Exception { return getString(mLayout.getField(IDX_VOUCH_KIND).getId()); }
    public String getTBL_NM()       throws JSONException, Exception { return getString(mLayout.getField(IDX_TBL_NM).getId()); }
    public String getRELKEY_1()     throws JSONException, Exception { return getString(mLayout.getField(IDX_RELKEY_1).getId()); }
    public String getAPPR_SEQ_NO()  throws JSONException, Exception { return getString(mLayout.getField(IDX_APPR_SEQ_NO).getId()); }
    public String getFILE_PATH()    throws JSONException, Exception { return getString(mLayout.getField(IDX_FILE_PATH).getId()); }
    /**
     * Read as a string like every other field; no flag conversion happens here.
     */
    public String getFILE_ABLE_YN() throws JSONException, Exception { return getString(mLayout.getField(IDX_FILE_ABLE_YN).getId()); }
    public String getATTFILE_SEQ_NO() throws JSONException, Exception { return getString(mLayout.getField(IDX_ATTFILE_SEQ_NO).getId()); }
    /**
     * MSG is the last registered field; a new field added after it needs a matching static handle
     * and getter.
     */
    public String getMSG() throws JSONException, Exception { return getString(mLayout.getField(IDX_MSG).getId()); }
}
