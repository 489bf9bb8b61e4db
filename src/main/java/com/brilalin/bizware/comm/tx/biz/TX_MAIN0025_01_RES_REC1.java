/*
 * Reads one schedule entry from the GW_SCHE_REC part of the "main0025_01" reply, as
 * TX_MAIN0025_01_RES.getREC1 supplies it. The constructor registers sixteen fields in a fresh
 * TxRecord and then hands the payload to initRecvMessage. Each getter maps its static index to the
 * field id and returns the value through getString. No getter converts types, so dates, times and
 * the fields ending in _YN come back as the text they hold in the payload.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MAIN0025_01_RES_REC1 extends TxMessage {

	/**
	 * Static slots filled by the constructor with each field's position in mLayout; since they are
	 * shared, a getter uses whatever the most recent construction stored.
	 */
	private static int IDX_SCHE_SEQ_NO = 0;
	private static int IDX_SCHE_CATE_SEQ_NO = 0;
	private static int IDX_SCHE_KIND = 0;
	private static int IDX_ALLDAY_YN = 0;
	private static int IDX_REPEAT_KIND = 0;
	private static int IDX_REPEAT_END_DATE = 0;
	private static int IDX_START_DATE = 0;
	private static int IDX_START_TIME = 0;
	private static int IDX_END_DATE = 0;
	private static int IDX_END_TIME = 0;
	private static int IDX_PLACE = 0;
	private static int IDX_SCHE_CONT = 0;
	private static int IDX_OPEN_YN = 0;
	private static int IDX_USER_ID = 0;
	private static int IDX_SCHE_SUBJ = 0;
	private static int IDX_NO_REPEAT_END_YN = 0;
	
	/**
	 * pType is passed through to initRecvMessage unchanged, while mTxNo is set to "main0025_01"
	 * here whatever the caller passes.
	 */
	public TX_MAIN0025_01_RES_REC1(final Activity pActivity, final Object pRecvMsg, final String pType) throws Exception {
		
		/**
		 * Message ID
		 */
		mTxNo = "main0025_01";
		// Each instance builds its own layout before any field is added to it.
		mLayout = new TxRecord();
		// Add Outline Field
		IDX_SCHE_SEQ_NO = mLayout.addField(new TxField("SCHE_SEQ_NO", "일정일련번호"));
		IDX_SCHE_CATE_SEQ_NO = mLayout.addField(new TxField("SCHE_CATE_SEQ_NO", "일정분류일련번호"));
		IDX_SCHE_KIND = mLayout.addField(new TxField("SCHE_KIND", "일정종류"));
		IDX_ALLDAY_YN = mLayout.addField(new TxField("ALLDAY_YN", "하루종일 여부"));
		IDX_REPEAT_KIND = mLayout.addField(new TxField("REPEAT_KIND", "반복종류"));
		IDX_REPEAT_END_DATE = mLayout.addField(new TxField("REPEAT_END_DATE", "반복종료일자"));
		IDX_START_DATE = mLayout.addField(new TxField("START_DATE", "시작일자"));
		IDX_START_TIME = mLayout.addField(new TxField("START_TIME", "시작시각"));
		IDX_END_DATE = mLayout.addField(new TxField("END_DATE", "종료일자"));
		IDX_END_TIME = mLayout.addField(new TxField("END_TIME", "종료시각"));
		IDX_PLACE = mLayout.addField(new TxField("PLACE", "장소"));
		IDX_SCHE_CONT = mLayout.addField(new TxField("SCHE_CONT", "일정내용"));
		IDX_OPEN_YN = mLayout.addField(new TxField("OPEN_YN", "공개여부"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		IDX_SCHE_SUBJ = mLayout.addField(new TxField("SCHE_SUBJ", "일정제목"));
		IDX_NO_REPEAT_END_YN = mLayout.addField(new TxField("NO_REPEAT_END_YN", "반복종료없음여부"));
		
		// The payload is handed over only once the layout holds every field the getters below look
		// up.
		super.initRecvMessage(pActivity, pRecvMsg, pType);
	}

	/**
	 * Each getter is the same two-step lookup: the static index selects a TxField in mLayout, and
	 * its id is the key passed to getString; adding a field means adding both an addField line
	 * with a new index and a getter that uses it.
	 */
	public String getSCHE_SEQ_NO() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_SCHE_SEQ_NO).getId());
	}	
	public String getSCHE_CATE_SEQ_NO() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_SCHE_CATE_SEQ_NO).getId());
	}	
	public String getSCHE_KIND() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_SCHE_KIND).getId());
	}	
	public String getALLDAY_YN() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_ALLDAY_YN).getId());
	}	
	public String getREPEAT_KIND() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_REPEAT_KIND).getId());
	}	
	public String getREPEAT_END_DATE() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_REPEAT_END_DATE).getId());
	}	
	public String getSTART_DATE() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_START_DATE).getId());
	}	
	public String getSTART_TIME() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_START_TIME).getId());
	}	
	public String getEND_DATE() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_END_DATE).getId());
	}	
	public String getEND_TIME() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_END_TIME).getId());
	}	
	public String getPLACE() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_PLACE).getId());
	}	
	public String getSCHE_CONT() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_SCHE_CONT).getId());
	}	
	public String getOPEN_YN() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_OPEN_YN).getId());
	}	
	public String getUSER_ID() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_USER_ID).getId());
	}	
	public String getSCHE_SUBJ() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_SCHE_SUBJ).getId());
	}	
	/**
	 * Like the other getters, this returns text; callers that need a boolean must compare the
	 * string themselves.
	 */
	public String getNO_REPEAT_END_YN() throws JSONException, Exception{
		return this.getString(mLayout.getField(IDX_NO_REPEAT_END_YN).getId());
	}	
}
