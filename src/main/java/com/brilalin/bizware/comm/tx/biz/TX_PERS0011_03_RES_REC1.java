/*
 * Describes one received record of the pers0011_03 transaction as a fixed list of thirty-three
 * named fields, and exposes each one through a String getter. The constructor sets the transaction
 * number and builds a fresh TxRecord by adding the fields in a set order. It stores each index
 * that addField returns in a static int, then passes context, obj and tickit to the inherited
 * initRecvMessage. Each getter turns its stored index back into a field through mLayout, takes
 * that field's id, and reads the value under that id with the inherited getString, so no getter
 * can work before construction has finished.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0011_03_RES_REC1 extends TxMessage {//일정리스트
    
    /**
     * The IDX_ fields hold positions returned by mLayout.addField, not field values. Because they
     * are static, each construction rewrites them for every instance, and a getter on any instance
     * uses whatever the most recent constructor stored.
     */
    private static int IDX_SCHE_SEQ_NO;
    private static int IDX_SCHE_CATE_SEQ_NO;
    private static int IDX_SCHE_KIND;
    private static int IDX_HOLIDAY_YN;
    private static int IDX_REPEAT_KIND;
    private static int IDX_REPEAT_DAY;
    private static int IDX_REPEAT_END_DATE;
    private static int IDX_START_DATE;
    private static int IDX_START_TIME;
    private static int IDX_END_DATE;
    private static int IDX_END_TIME;
    private static int IDX_PLACE;
    private static int IDX_SCHE_SUBJ;
    private static int IDX_SCHE_CONT;
    private static int IDX_REG_USER_ID;
    private static int IDX_REG_USER_NM;
    private static int IDX_REG_USER_POS_NM;
    private static int IDX_REG_USER_DEPT_CD;
    private static int IDX_REG_USER_DEPT_NM;
    private static int IDX_OPEN_YN;
    private static int IDX_REG_DATE;
    private static int IDX_REG_TIME;
    private static int IDX_USER_ID;
    private static int IDX_USER_NM;
    private static int IDX_SCHE_CAL_NM;
    private static int IDX_COLOR_CLS_NM;
    private static int IDX_ATTFILE_CNT;
    private static int IDX_SHR_CNT;
    private static int IDX_ALLDAY_YN;
    private static int IDX_CAL_KIND;
    private static int IDX_NO_REPEAT_END_YN;
    private static int IDX_SCHE_CATE_NM;
    private static int IDX_FONT_COLOR_CLS_NM;

    /**
     * obj and tickit are only passed on to initRecvMessage; this class never inspects them. An
     * exception from field setup or from initRecvMessage propagates to the caller, and no object
     * is produced.
     */
    public TX_PERS0011_03_RES_REC1(Activity context, Object obj, String tickit) throws Exception{

        mTxNo =  "pers0011_03";
        // Each instance gets its own TxRecord, so the fields added below belong to this object's
        // layout only, while the indices that point into it are shared across instances.
        mLayout = new TxRecord();
        
        // The order of these addField calls decides which index each IDX_ field receives.
        // Reordering, inserting or removing a call shifts the indices for all instances at once,
        // so every construction must add the same fields in the same order for the getters of
        // earlier objects to still reach their intended field.
        IDX_SCHE_SEQ_NO = mLayout.addField(new TxField("SCHE_SEQ_NO", "일정일련번호"));       
        IDX_SCHE_CATE_SEQ_NO = mLayout.addField(new TxField("SCHE_CATE_SEQ_NO", "일정분류일련번호"));       
        IDX_SCHE_KIND = mLayout.addField(new TxField("SCHE_KIND", "일정종류"));       
        IDX_HOLIDAY_YN = mLayout.addField(new TxField("HOLIDAY_YN", "휴일여부"));       
        IDX_REPEAT_KIND = mLayout.addField(new TxField("REPEAT_KIND", "반복종류"));       
        IDX_REPEAT_DAY = mLayout.addField(new TxField("REPEAT_DAY", "반복일"));       
        IDX_REPEAT_END_DATE = mLayout.addField(new TxField("REPEAT_END_DATE", "반복종료일자"));       
        IDX_START_DATE = mLayout.addField(new TxField("START_DATE", "시작일자"));       
        IDX_START_TIME = mLayout.addField(new TxField("START_TIME", "시작시각"));       
        IDX_END_DATE = mLayout.addField(new TxField("END_DATE", "종료일자"));       
        IDX_END_TIME = mLayout.addField(new TxField("END_TIME", "종료시각"));       
        IDX_PLACE = mLayout.addField(new TxField("PLACE", "장소"));       
        IDX_SCHE_SUBJ = mLayout.addField(new TxField("SCHE_SUBJ", "일정제목"));       
        IDX_SCHE_CONT = mLayout.addField(new TxField("SCHE_CONT", "일정내용"));       
        IDX_REG_USER_ID = mLayout.addField(new TxField("REG_USER_ID", "등록자ID"));       
        IDX_REG_USER_NM = mLayout.addField(new TxField("REG_USER_NM", "등록자명"));       
        IDX_REG_USER_POS_NM = mLayout.addField(new TxField("REG_USER_POS_NM", "등록자직급명"));       
        IDX_REG_USER_DEPT_CD = mLayout.addField(new TxField("REG_USER_DEPT_CD", "등록자부서코드"));       
        IDX_REG_USER_DEPT_NM = mLayout.addField(new TxField("REG_USER_DEPT_NM", "등록자부서명"));       
        IDX_OPEN_YN = mLayout.addField(new TxField("OPEN_YN", "공개여부"));       
        IDX_REG_DATE = mLayout.addField(new TxField("REG_DATE", "등록일자"));       
        IDX_REG_TIME = mLayout.addField(new TxField("REG_TIME", "등록시각"));       
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));       
        IDX_USER_NM = mLayout.addField(new TxField("USER_NM", "사용자명"));       
        IDX_SCHE_CAL_NM = mLayout.addField(new TxField("SCHE_CAL_NM", "일정달력명"));       
        IDX_COLOR_CLS_NM = mLayout.addField(new TxField("COLOR_CLS_NM", "색상클래스명"));       
        IDX_ATTFILE_CNT = mLayout.addField(new TxField("ATTFILE_CNT", "첨부파일수"));       
        IDX_SHR_CNT = mLayout.addField(new TxField("SHR_CNT", "공유자수"));       
        IDX_ALLDAY_YN = mLayout.addField(new TxField("ALLDAY_YN", "하루종일 여부"));       
        IDX_CAL_KIND = mLayout.addField(new TxField("CAL_KIND", "달력종류"));       
        IDX_NO_REPEAT_END_YN = mLayout.addField(new TxField("NO_REPEAT_END_YN", "반복종료없음여부"));       
        IDX_SCHE_CATE_NM = mLayout.addField(new TxField("SCHE_CATE_NM", "일정분류명"));       
        IDX_FONT_COLOR_CLS_NM = mLayout.addField(new TxField("FONT_COLOR_CLS_NM", "폰트색상클래스명"));       
        
        // This call comes last so that mTxNo and the complete layout are already in place when the
        // inherited receive initialization runs.
        super.initRecvMessage(context,obj,tickit);
    }
  
    /**
     * Every getter below follows the same three steps: mLayout.getField turns the index into a
     * field, getId turns the field into a key, and getString turns the key into a value. Results
     * are Strings whatever they hold, and the outcome for an absent key is left to getString.
     */
    public String getSCHE_SEQ_NO()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_SCHE_SEQ_NO).getId());
    }
  
    public String getSCHE_CATE_SEQ_NO()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_SCHE_CATE_SEQ_NO).getId());
    }
  
    public String getSCHE_KIND()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_SCHE_KIND).getId());
    }
  
    public String getHOLIDAY_YN()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_HOLIDAY_YN).getId());
    }
  
    public String getREPEAT_KIND()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_REPEAT_KIND).getId());
    }
  
    public String getREPEAT_DAY()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_REPEAT_DAY).getId());
    }
  
    public String getREPEAT_END_DATE()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_REPEAT_END_DATE).getId());
    }
  
    /**
     * Start and end are each split into separate date and time fields, which are read
     * independently; any combining or ordering check between them is left to the caller.
     */
    public String getSTART_DATE()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_START_DATE).getId());
    }
  
    public String getSTART_TIME()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_START_TIME).getId());
    }
  
    public String getEND_DATE()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_END_DATE).getId());
    }
  
    public String getEND_TIME()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_END_TIME).getId());
    }
  
    public String getPLACE()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_PLACE).getId());
    }
  
    public String getSCHE_SUBJ()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_SCHE_SUBJ).getId());
    }
  
    public String getSCHE_CONT()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_SCHE_CONT).getId());
    }
  
    public String getREG_USER_ID()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_REG_USER_ID).getId());
    }
  
    public String getREG_USER_NM()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_REG_USER_NM).getId());
    }
  
    public String getREG_USER_POS_NM()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_REG_USER_POS_NM).getId());
    }
  
    public String getREG_USER_DEPT_CD()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_REG_USER_DEPT_CD).getId());
    }
  
    public String getREG_USER_DEPT_NM()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_REG_USER_DEPT_NM).getId());
    }
  
    public String getOPEN_YN()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_OPEN_YN).getId());
    }
  
    public String getREG_DATE()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_REG_DATE).getId());
    }
  
    public String getREG_TIME()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_REG_TIME).getId());
    }
  
    public String getUSER_ID()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_USER_ID).getId());
    }
  
    public String getUSER_NM()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_USER_NM).getId());
    }
  
    public String getSCHE_CAL_NM()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_SCHE_CAL_NM).getId());
    }
  
    public String getCOLOR_CLS_NM()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_COLOR_CLS_NM).getId());
    }
  
    /**
     * ATTFILE_CNT and SHR_CNT are counts, but they are still returned as Strings. Callers that
     * need numbers must parse them and deal with a non-numeric value themselves.
     */
    public String getATTFILE_CNT()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_ATTFILE_CNT).getId());
    }
  
    public String getSHR_CNT()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_SHR_CNT).getId());
    }
  
    /**
     * Flag-named fields such as ALLDAY_YN, HOLIDAY_YN, OPEN_YN and NO_REPEAT_END_YN come back as
     * raw Strings with no boolean conversion, so how they are compared is decided by the callers.
     */
    public String getALLDAY_YN()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_ALLDAY_YN).getId());
    }
  
    public String getCAL_KIND()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_CAL_KIND).getId());
    }
  
    public String getNO_REPEAT_END_YN()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_NO_REPEAT_END_YN).getId());
    }
  
    /**
     * SCHE_CATE_NM and SCHE_CATE_SEQ_NO are separate fields read independently; nothing here
     * checks that they agree with each other.
     */
    public String getSCHE_CATE_NM()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_SCHE_CATE_NM).getId());
    }
  
    public String getFONT_COLOR_CLS_NM()throws JSONException, Exception {
        return getString(mLayout.getField(IDX_FONT_COLOR_CLS_NM).getId());
    }
  
}
