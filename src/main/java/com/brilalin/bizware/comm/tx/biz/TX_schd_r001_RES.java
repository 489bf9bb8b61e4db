/*
 * Reads the reply to schd_r001: one schedule's detail fields plus a nested SHRN_REC record. The
 * constructor adds 31 fields to a fresh TxRecord, storing each addField result in a static index,
 * then passes the received object to initRecvMessage. Each string getter maps its index back to a
 * field id and returns getString for that key. getREC instead fetches SHRN_REC with getRecord and
 * wraps it in TX_schd_r001_RES_REC1.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_schd_r001_RES extends TxMessage
{
	///////////////////////////
	// 응답 필드 인덱스 정의	
	private static int IDX_USER_ID;
	private static int IDX_SCHD_SRNO;
	private static int IDX_CLSF_SRNO;	
	private static int IDX_SCHD_DSNC;	
	private static int IDX_ITRT_KND;	
	private static int IDX_ITRT_CYCL;	
	private static int IDX_ITRT_DSNC;	
	private static int IDX_ITRT_VL;	
	private static int IDX_ITRT_FNSH_DT;	
	private static int IDX_ITRT_SRNO;	
	private static int IDX_STTG_DT;	
	private static int IDX_STTG_TKTM;	
	private static int IDX_FNSH_DT;	
	private static int IDX_FNSH_TKTM;	
	private static int IDX_SPEC_DAY_YN;	
	private static int IDX_TTL;	
	private static int IDX_PLAC;
	private static int IDX_CNTN;	
	private static int IDX_RGSR_NM;
	private static int IDX_RGSR_JBCL;	
	private static int IDX_RGSR_DVSN_CD;
	private static int IDX_RGSR_DVSN_NM;
	private static int IDX_OPPB_YN;	
	private static int IDX_RGSN_DT;	
	private static int IDX_RGTK;	
	private static int IDX_JNOW_INFM;	
	private static int IDX_GOOGLE_CPLD_YN;	
	private static int IDX_NTFY_USE_YN;	
	private static int IDX_NTFY_TKTM;	
	private static int IDX_EDTR_ATHR_YN;	
	/**
	 * This is the index of the nested SHRN_REC field, which is added last; only getREC uses it.
	 */
	private static int IDX_REC;	
	
	

	///////////////////////////
	// 응답전문 레이아웃 정의
	public TX_schd_r001_RES(Activity activity, Object recv, String progId) throws Exception
	{
		// This literal matches TX_schd_r001_REQ.TXNO. getREC later passes it to the nested reader.
		mTxNo = "schd_r001";

		mLayout = new TxRecord();
		
		IDX_SCHD_SRNO = mLayout.addField(new TxField("SCHD_SRNO", "일정일련번호"));
		IDX_CLSF_SRNO = mLayout.addField(new TxField("CLSF_SRNO", "일정분류일련번호"));		
		IDX_SCHD_DSNC   = mLayout.addField(new TxField("SCHD_DSNC", "일정종류"));		
		IDX_ITRT_KND   = mLayout.addField(new TxField("ITRT_KND", "반복종류"));	
		// This field and several others below get an empty label, unlike their neighbours. The
		// getters only use each field's id, so the label does not affect lookups.
		IDX_ITRT_CYCL  = mLayout.addField(new TxField("ITRT_CYCL", ""));
		IDX_ITRT_DSNC  = mLayout.addField(new TxField("ITRT_DSNC", ""));
		IDX_ITRT_VL   = mLayout.addField(new TxField("ITRT_VL", ""));
		IDX_ITRT_FNSH_DT = mLayout.addField(new TxField("ITRT_FNSH_DT", ""));
		IDX_ITRT_SRNO   = mLayout.addField(new TxField("ITRT_SRNO", "반복일련번호"));
		IDX_STTG_DT = mLayout.addField(new TxField("STTG_DT", "시작일자"));
		IDX_STTG_TKTM = mLayout.addField(new TxField("STTG_TKTM", "시작시간"));
		IDX_FNSH_DT = mLayout.addField(new TxField("FNSH_DT", "종료일자"));
		IDX_FNSH_TKTM = mLayout.addField(new TxField("FNSH_TKTM", "종료시간"));
		IDX_SPEC_DAY_YN = mLayout.addField(new TxField("SPEC_DAY_YN", "종일여부"));
		IDX_TTL = mLayout.addField(new TxField("TTL", "제목"));
		IDX_PLAC = mLayout.addField(new TxField("PLAC", "장소"));
		IDX_CNTN = mLayout.addField(new TxField("CNTN", ""));		
		IDX_RGSR_NM = mLayout.addField(new TxField("RGSR_NM", "등록자명"));
		IDX_RGSR_JBCL = mLayout.addField(new TxField("RGSR_JBCL", ""));
		IDX_RGSR_DVSN_CD = mLayout.addField(new TxField("RGSR_DVSN_CD", ""));
		IDX_RGSR_DVSN_NM = mLayout.addField(new TxField("RGSR_DVSN_NM", ""));
		IDX_OPPB_YN = mLayout.addField(new TxField("OPPB_YN", "공개여부"));
		IDX_RGSN_DT = mLayout.addField(new TxField("RGSN_DT", "등록일자"));
		IDX_RGTK = mLayout.addField(new TxField("RGTK", "등록시간"));
		IDX_JNOW_INFM = mLayout.addField(new TxField("JNOW_INFM", ""));		
		IDX_GOOGLE_CPLD_YN = mLayout.addField(new TxField("GOOGLE_CPLD_YN", ""));		
		IDX_NTFY_USE_YN = mLayout.addField(new TxField("NTFY_USE_YN", ""));
		IDX_NTFY_TKTM = mLayout.addField(new TxField("NTFY_TKTM", ""));
		IDX_EDTR_ATHR_YN = mLayout.addField(new TxField("EDTR_ATHR_YN", ""));
		// It is added after EDTR_ATHR_YN and before SHRN_REC, so USER_ID sits second to last in
		// the layout. Moving this call changes the index stored in IDX_USER_ID.
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		
		// This is the last field in the layout. Its value is a nested record read with getRecord,
		// not getString.
		IDX_REC = mLayout.addField(new TxField("SHRN_REC", "레코드"));

		// This runs only after all 31 fields are added, so every index is set before any getter
		// can be called.
		super.initRecvMessage(activity, recv, progId);
	}
	
	///////////////////////////
	// 응답 필드 조회 메소드 정의
	
	public String getSchdSrno() throws JSONException, Exception
	{
		// Every getter from here to getItrtSrno follows this pattern, going from field index to id
		// to getString. Flags, dates and times are therefore all returned as strings.
		return getString(mLayout.getField(IDX_SCHD_SRNO).getId());
	}
	
	public String getClsfSrno() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_CLSF_SRNO).getId());
	}
	
	 
	public String getSchdDsnc() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_SCHD_DSNC).getId());
	}
	
	public String getItrtKnd() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_ITRT_KND).getId());
	}
	
	public String getItrtCycl() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_ITRT_CYCL).getId());
	}
	
	public String getItrtDsnc() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_ITRT_DSNC).getId());
	}
	
	public String getItrtVl() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_ITRT_VL).getId());
	}
	
	public String getItrtFnshDt() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_ITRT_FNSH_DT).getId());
	}
	
	public String getSttgDt() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_STTG_DT).getId());
	}     
	
	public String getSttgTktm() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_STTG_TKTM).getId());
	}
	
	public String getFnshDt() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_FNSH_DT).getId());
	}       
	
	public String getFnshTktm() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_FNSH_TKTM).getId());
	}
	
	public String getPLACE() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_PLAC).getId());
	}
	
	public String getCntn() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_CNTN).getId());
	}
	
	public String getTtl() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_TTL).getId());
	}
	
	/**
	 * The flag is returned exactly as received; no conversion to a boolean is done here.
	 */
	public String getSpecDayYn() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_SPEC_DAY_YN).getId());
	}
	
	public String getRgsrNm() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_RGSR_NM).getId());
	}
	
	public String getRgsrJbcl() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_RGSR_JBCL).getId());
	}
	
	public String getRgsrDvsnCd() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_RGSR_DVSN_CD).getId());
	}       
	
	
	public String getRgsrDvsnNm() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_RGSR_DVSN_NM).getId());
	}
	
	public String getOppbYn() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_OPPB_YN).getId());
	}
	
	public String getRgsnDt() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_RGSN_DT).getId());
	}       
	
	
	public String getRgtk() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_RGTK).getId());
	}     
	
	public String getJnowInfm() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_JNOW_INFM).getId());
	}
	
	public String getGoogleCpldYn() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_GOOGLE_CPLD_YN).getId());
	}       
	
	
	/**
	 * The notify settings are read as two separate string fields; nothing here combines
	 * NTFY_USE_YN with NTFY_TKTM.
	 */
	public String getNtfyUseYn() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_NTFY_USE_YN).getId());
	}
	
	public String getNtfyTktm() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_NTFY_TKTM).getId());
	}
	
	public String getEdtrAthrYn() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_EDTR_ATHR_YN).getId());
	}       
	
	
	public String getUSER_ID() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_USER_ID).getId());
	}
	
	public String getItrtSrno() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_ITRT_SRNO).getId());
	}
	
	/**
	 * A new TX_schd_r001_RES_REC1 is built on every call.
	 */
	public TX_schd_r001_RES_REC1 getREC() throws JSONException, Exception
	{
		// getRecord returns a plain Object, which is handed unchanged to the nested reader along
		// with mActivity.
		Object list = getRecord(mLayout.getField(IDX_REC).getId());
		// mTxNo fills the nested constructor's progId slot, so the record reader receives
		// schd_r001 instead of the caller's progId.
		return new TX_schd_r001_RES_REC1(mActivity, list, mTxNo);
	} 
	
		
}
