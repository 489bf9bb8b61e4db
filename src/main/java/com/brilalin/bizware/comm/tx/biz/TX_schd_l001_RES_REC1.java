/*
 * Reads one schedule record from the schd_l001 reply. The constructor adds 22 fields to a fresh
 * TxRecord and stores each addField result in a static index, then passes the received object to
 * initRecvMessage. Each getter maps its index back to a field id and returns getString for that
 * key, so every value, including flags, dates and counts, comes back as a string. The getter names
 * do not follow the field names. For example, getREPEAT_DAY and getSTART_TIME both read STTG_TKTM.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_schd_l001_RES_REC1 extends TxMessage
{
	///////////////////////////
	// 응답 필드 인덱스 정의	
	private static int IDX_SCHD_SRNO;
	private static int IDX_CLSF_SRNO;
	private static int IDX_SCHD_DSNC;
	private static int IDX_ITRT_KND;
	private static int IDX_STTG_DT;
	private static int IDX_STTG_TKTM;
	private static int IDX_FNSH_DT;
	private static int IDX_FNSH_TKTM;
	private static int IDX_SPEC_DAY_YN;
	private static int IDX_TTL;
	private static int IDX_PLAC;
	private static int IDX_RGSR_NM;
	private static int IDX_OPPB_YN;
	private static int IDX_RGSN_DT;
	private static int IDX_RGTK;
	private static int IDX_ITRT_SRNO;
	private static int IDX_USER_ID;
	private static int IDX_CLSF_NM;
	private static int IDX_CLSF_KND;
	private static int IDX_BG_COLOR;
	private static int IDX_FONT_COLOR;
	private static int IDX_SHRN_CNT;
	

	///////////////////////////
	// 응답전문 레이아웃 정의
	public TX_schd_l001_RES_REC1(Activity activity, Object recv, String progId) throws Exception
	{
		// This is the same transaction number as the request and the outer reply, written as a
		// literal, so it must be kept in step with TX_schd_l001_REQ.TXNO.
		mTxNo = "schd_l001";

		mLayout = new TxRecord();

		IDX_SCHD_SRNO = mLayout.addField(new TxField("SCHD_SRNO", "일정일련번호"));
		IDX_CLSF_SRNO = mLayout.addField(new TxField("CLSF_SRNO", "일정분류일련번호"));
		IDX_SCHD_DSNC = mLayout.addField(new TxField("SCHD_DSNC", "일정종류"));
		IDX_ITRT_KND = mLayout.addField(new TxField("ITRT_KND", "반복종류"));
		IDX_STTG_DT = mLayout.addField(new TxField("STTG_DT", "시작일자"));
		IDX_STTG_TKTM = mLayout.addField(new TxField("STTG_TKTM", "시작시간"));
		IDX_FNSH_DT = mLayout.addField(new TxField("FNSH_DT", "종료일자"));
		IDX_FNSH_TKTM = mLayout.addField(new TxField("FNSH_TKTM", "종료시간"));
		IDX_SPEC_DAY_YN = mLayout.addField(new TxField("SPEC_DAY_YN", "종일여부"));		
		IDX_TTL = mLayout.addField(new TxField("TTL", "제목"));
		IDX_PLAC = mLayout.addField(new TxField("PLAC", "장소"));
		IDX_RGSR_NM = mLayout.addField(new TxField("RGSR_NM", "등록자명"));
		IDX_OPPB_YN = mLayout.addField(new TxField("OPPB_YN", "공개여부"));
		IDX_RGSN_DT = mLayout.addField(new TxField("RGSN_DT", "등록일자"));
		IDX_RGTK = mLayout.addField(new TxField("RGTK", "등록시간"));
		IDX_ITRT_SRNO = mLayout.addField(new TxField("ITRT_SRNO", "반복일련번호"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		IDX_CLSF_NM = mLayout.addField(new TxField("CLSF_NM", "분류명"));
		IDX_CLSF_KND = mLayout.addField(new TxField("CLSF_KND", "분류종류"));
		IDX_BG_COLOR = mLayout.addField(new TxField("BG_COLOR", "바탕색"));
		IDX_FONT_COLOR = mLayout.addField(new TxField("FONT_COLOR", "글자색"));
		IDX_SHRN_CNT = mLayout.addField(new TxField("SHRN_CNT", "공유자수"));

		// This is called after the whole layout is built, so every index is set before any getter
		// can be called.
		super.initRecvMessage(activity, recv, progId);
	}
	
	///////////////////////////
	// 응답 필드 조회 메소드 정의	
	public String getSCHE_SEQ_NO() throws JSONException, Exception
	{
		// The getter name differs from the field it reads; it returns the SCHD_SRNO value.
		return getString(mLayout.getField(IDX_SCHD_SRNO).getId());
	}
	
	public String getSCHE_CATE_SEQ_NO() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_CLSF_SRNO).getId());
	}
	
	public String getSCHE_KIND() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_SCHD_DSNC).getId());
	}
	
	public String getREPEAT_KIND() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_ITRT_KND).getId());
	}
	
	/**
	 * This reads STTG_TKTM, the same key getSTART_TIME reads, so both methods return the same
	 * string.
	 */
	public String getREPEAT_DAY() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_STTG_TKTM).getId());
	}
	
	public String getSTART_DATE() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_STTG_DT).getId());
	}
	
	public String getSTART_TIME() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_STTG_TKTM).getId());
	}
	
	public String getEND_DATE() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_FNSH_DT).getId());
	}
	
	public String getEND_TIME() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_FNSH_TKTM).getId());
	}
	
	public String getPLACE() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_PLAC).getId());
	}
	
	public String getSCHE_SUBJ() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_TTL).getId());
	}
	
	/**
	 * The value is passed through as text; no conversion to a boolean happens here.
	 */
	public String getSpecDayYn() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_SPEC_DAY_YN).getId());
	}
	
	public String getREG_USER_NM() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_RGSR_NM).getId());
	}
	
	public String getOPEN_YN() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_OPPB_YN).getId());
	}
	     
	public String getREG_DATE() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_RGSN_DT).getId());
	}
	
	public String getREG_TIME() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_RGTK).getId());
	}
	
	public String getUSER_ID() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_USER_ID).getId());
	}
	
	/**
	 * This returns the BG_COLOR value. The matching FONT_COLOR value comes from
	 * getFONT_COLOR_CLS_NM.
	 */
	public String getCOLOR_CLS_NM() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_BG_COLOR).getId());
	}
	
	public String getSHR_CNT() throws JSONException, Exception
	{
		// The count is returned as a string like every other field; no numeric parsing happens
		// here.
		return getString(mLayout.getField(IDX_SHRN_CNT).getId());
	}
	
	public String getItrtSrno() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_ITRT_SRNO).getId());
	}
	
	public String getSCHE_CATE_NM() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_CLSF_NM).getId());
	}
	
	public String getClsfKnd() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_CLSF_KND).getId());
	}
	
	public String getFONT_COLOR_CLS_NM() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_FONT_COLOR).getId());
	}
}
