/*
 * Builds the outgoing request message for transaction "schd_u001" on top of TxMessage. The
 * constructor registers each field in a fixed order in a new TxRecord and keeps each position that
 * addField returns in a static IDX_ field. It then has the base class set up the send message.
 * Each setter afterwards looks its field up by that position and puts its argument under the
 * field's id in mSendMessage. Each of the 29 registered fields has exactly one setter, and only
 * the last one takes a list rather than a String.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class TX_schd_u001_REQ extends TxMessage {
    /**
     * Each IDX_ field holds the value mLayout.addField returned for one field, which the matching
     * setter passes back to getField. They are static, so every new instance overwrites them with
     * the results from its own fresh TxRecord, registered in the same order.
     */
    private static int IDX_USE_INTT_ID;
    private static int IDX_USER_ID;
    private static int IDX_SCHD_SRNO;
    private static int IDX_ITRT_SCHD_EDTR_DSNC;
    private static int IDX_SCHD_DSNC;
    private static int IDX_SPEC_DAY_YN;
    private static int IDX_ITRT_KND;
    private static int IDX_ITRT_CYCL;
    private static int IDX_ITRT_DSNC;
    private static int IDX_ITRT_VL;
    private static int IDX_ITRT_FNSH_DT;
    private static int IDX_STTG_DT;
    private static int IDX_STTG_TKTM;
    private static int IDX_FNSH_DT;
    private static int IDX_FNSH_TKTM;
    private static int IDX_PLAC;
    private static int IDX_TTL;
    private static int IDX_CNTN;
    private static int IDX_EDTR_NM;
    private static int IDX_EDTR_JBCL;
    private static int IDX_EDTR_DVSN_CD;
    private static int IDX_EDTR_DVSN_NM;
    private static int IDX_OPPB_YN;
    private static int IDX_CLSF_SRNO;
    private static int IDX_JNOW_INFM;
    private static int IDX_GOOGLE_CPLD_YN;
    private static int IDX_NTFY_USE_YN;
    private static int IDX_NTFY_TKTM;
    /**
     * Position of the field whose id is "SHRN_REC", the one field filled with a list (see
     * setShrnRrec).
     */
    private  static int IDX_REC;
    /**
     * Copied into mTxNo by the constructor; being public and static, it can be read without
     * building a request.
     */
    public static final String TXNO = "schd_u001";
    /**
     * The activity and _userDefine are not used here and are only passed through to
     * initSendMessage, which is also where most of the declared Exception can come from.
     */
    public TX_schd_u001_REQ(Activity activity, String _userDefine) throws Exception {
        mTxNo = TXNO;
        mLayout = new TxRecord();
        // The order of these addField calls fixes each field's position in mLayout. Adding a field
        // takes a new IDX_ static, an addField call in this list and a setter that reads that
        // static.
        IDX_USE_INTT_ID = mLayout.addField(new TxField("USE_INTT_ID", "이용기관ID"));
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        IDX_SCHD_SRNO = mLayout.addField(new TxField("SCHD_SRNO", "일정종류"));
        IDX_ITRT_SCHD_EDTR_DSNC = mLayout.addField(new TxField("ITRT_SCHD_EDTR_DSNC", "일정종류"));
        IDX_SCHD_DSNC = mLayout.addField(new TxField("SCHD_DSNC", "일정종류"));
        IDX_SPEC_DAY_YN = mLayout.addField(new TxField("SPEC_DAY_YN", "종일여부"));
        IDX_ITRT_KND = mLayout.addField(new TxField("ITRT_KND", "반복종류"));
        IDX_ITRT_CYCL = mLayout.addField(new TxField("ITRT_CYCL", ""));
        IDX_ITRT_DSNC = mLayout.addField(new TxField("ITRT_DSNC", ""));
        IDX_ITRT_VL = mLayout.addField(new TxField("ITRT_VL", ""));
        IDX_ITRT_FNSH_DT = mLayout.addField(new TxField("ITRT_FNSH_DT", ""));
        IDX_STTG_DT = mLayout.addField(new TxField("STTG_DT", "시작일자"));
        IDX_STTG_TKTM = mLayout.addField(new TxField("STTG_TKTM", "시작시간"));
        IDX_FNSH_DT = mLayout.addField(new TxField("FNSH_DT", "종료일자"));
        IDX_FNSH_TKTM = mLayout.addField(new TxField("FNSH_TKTM", "종료시간"));
        IDX_PLAC = mLayout.addField(new TxField("PLAC", "장소"));
        IDX_TTL = mLayout.addField(new TxField("TTL", "제목"));
        IDX_CNTN = mLayout.addField(new TxField("CNTN", ""));
        IDX_EDTR_NM = mLayout.addField(new TxField("EDTR_NM", "등록자명"));
        IDX_EDTR_JBCL = mLayout.addField(new TxField("EDTR_JBCL", ""));
        IDX_EDTR_DVSN_CD = mLayout.addField(new TxField("EDTR_DVSN_CD", ""));
        IDX_EDTR_DVSN_NM = mLayout.addField(new TxField("EDTR_DVSN_NM", ""));
        IDX_OPPB_YN = mLayout.addField(new TxField("OPPB_YN", "공개여부"));
        IDX_CLSF_SRNO = mLayout.addField(new TxField("CLSF_SRNO", "분류일련번호"));
        IDX_JNOW_INFM = mLayout.addField(new TxField("JNOW_INFM", ""));
        IDX_GOOGLE_CPLD_YN = mLayout.addField(new TxField("GOOGLE_CPLD_YN", ""));
        IDX_NTFY_USE_YN = mLayout.addField(new TxField("NTFY_USE_YN", ""));
        IDX_NTFY_TKTM = mLayout.addField(new TxField("NTFY_TKTM", ""));
        IDX_REC = mLayout.addField(new TxField("SHRN_REC", "레코드"));
        // Called last, once mTxNo and all fields of mLayout are in place. The setters write into
        // mSendMessage, so they are meant for an object whose constructor has returned.
        super.initSendMessage(activity, _userDefine);
    }

    /**
     * Every setter follows this pattern: take the field at its IDX_ position, read its id and put
     * the argument under that id. For example, setTtl("Weekly") stores "Weekly" under the id of
     * the field added as "TTL". No value is checked, trimmed or converted in this class.
     */
    public void setUseInttId(String useInttId) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_USE_INTT_ID).getId(), useInttId);
    }

    public void setUSERID(String userId) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), userId);
    }
    public void setSchdSrno(String schdsrno) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_SCHD_SRNO).getId(), schdsrno);
    }
    public void setItrtSchdEdtrDsnc(String itrt_schd_edtr_dsnc) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_ITRT_SCHD_EDTR_DSNC).getId(), itrt_schd_edtr_dsnc);
    }
    public void setClsfSrno(String clsfSrno) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_CLSF_SRNO).getId(), clsfSrno);
    }
    public void setTtl(String ttl) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_TTL).getId(), ttl);
    }
    /**
     * Dates and times are stored exactly as the caller formats them; nothing here compares the
     * start with the finish.
     */
    public void setSttgDt(String sttgDt) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_STTG_DT).getId(), sttgDt);
    }
    public void setFnshDt(String fnshDt) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_FNSH_DT).getId(), fnshDt);
    }
    public void setSchdDsnc(String schdDsnc) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_SCHD_DSNC).getId(), schdDsnc);
    }
    public void setSpecDayYn(String specDayYn) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_SPEC_DAY_YN).getId(), specDayYn);
    }
    public void setItrtKnd(String itrtKnd) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_ITRT_KND).getId(), itrtKnd);
    }
    public void setItrtCycl(String itrtCycl) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_ITRT_CYCL).getId(), itrtCycl);
    }
    public void setItrtDsnc(String itrtDsnc) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_ITRT_DSNC).getId(), itrtDsnc);
    }
    public void setItrtVl(String itrtVl) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_ITRT_VL).getId(), itrtVl);
    }
    public void setItrtFnshDt(String itrtFnshDt) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_ITRT_FNSH_DT).getId(), itrtFnshDt);
    }
    public void setSttgTktm(String sttgTktm) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_STTG_TKTM).getId(), sttgTktm);
    }
    public void setFnshTktm(String fnshTktm) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_FNSH_TKTM).getId(), fnshTktm);
    }
    public void setPlac(String plac) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_PLAC).getId(), plac);
    }
    public void setCntn(String cntn) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_CNTN).getId(), cntn);
    }
    /**
     * The four setRgsr* setters fill the EDTR_NM, EDTR_JBCL, EDTR_DVSN_CD and EDTR_DVSN_NM fields,
     * so the method name and the message key differ.
     */
    public void setRgsrNm(String rgsrNm) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_EDTR_NM).getId(), rgsrNm);
    }
    public void setRgsrJbcl(String rgsrJbcl) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_EDTR_JBCL).getId(), rgsrJbcl);
    }
    public void setRgsrDvsnCd(String rgsrDvsnCd) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_EDTR_DVSN_CD).getId(), rgsrDvsnCd);
    }
    public void setRgsrDvsnNm(String rgsrDvsnNm) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_EDTR_DVSN_NM).getId(), rgsrDvsnNm);
    }
    public void setOppbYn(String oppbYn) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_OPPB_YN).getId(), oppbYn);
    }
    public void setJnowInfm(String jnowInfm) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_JNOW_INFM).getId(), jnowInfm);

    }
    public void setGoogleCpldYn(String googleCpldYn) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_GOOGLE_CPLD_YN).getId(), googleCpldYn);
    }
    public void setNtfyUseYn(String ntfyUseYn) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_NTFY_USE_YN).getId(), ntfyUseYn);
    }
    public void setNtfyTktm(String ntfyTktm) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_NTFY_TKTM).getId(), ntfyTktm);
    }

    /**
     * The whole list of maps goes in as one value under the id of the "SHRN_REC" field; its
     * entries are not read or checked here.
     */
    public void setShrnRrec(List<HashMap<String, Object>> list) throws JSONException, Exception {
        super.mSendMessage.put(mLayout.getField(IDX_REC).getId(), list);
    }


}
