/*
 * Reads one received record of eight String fields, from SCHE_SEQ_NO through STS. The constructor
 * registers the eight keys in a fresh TxRecord and then passes the supplied object to
 * initRecvMessage. Each getter resolves its key through a static slot and reads it with the
 * inherited getString. In the code shown, TX_PERS0032_02_RES.getREC creates this class, passing in
 * the REC value of its own reply.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0032_02_RES_REC1 extends TxMessage {

	/**
	 * All eight static slots are assigned before initRecvMessage runs. Every instance shares them,
	 * so they hold the values from the latest construction.
	 */
	public TX_PERS0032_02_RES_REC1(Activity activity, Object _msg, String process_code) throws Exception {
		mTxNo = "pers0027_02";
		mLayout = new TxRecord();

		IDX_SCHE_SEQ_NO = mLayout.addField( new TxField("SCHE_SEQ_NO", "할일일련번호") );
		IDX_START_DATE = mLayout.addField( new TxField("START_DATE", "시작일자") );
		IDX_START_TIME = mLayout.addField( new TxField("START_TIME", "시작시간") );
		IDX_END_DATE = mLayout.addField( new TxField("END_DATE", "종료일자") );
		IDX_END_TIME = mLayout.addField( new TxField("END_TIME", "종료시간") );
		IDX_SCHE_SUBJ = mLayout.addField( new TxField("SCHE_SUBJ", "제목"));
		IDX_REG_USER_NM = mLayout.addField( new TxField("REG_USER_NM", "등록자명"));
		IDX_STS = mLayout.addField( new TxField("STS", "상태"));


		// Called once the layout holds all eight fields.
		super.initRecvMessage(activity, _msg, process_code);
	}
	/**
	 * The getters can only be used after construction, because the slots they read are filled in
	 * the constructor.
	 */
	public String getSCHE_SEQ_NO() throws JSONException, Exception   { return getString(mLayout.getField(IDX_SCHE_SEQ_NO).getId()); }
	public String getSTART_DATE() throws JSONException, Exception   { return getString(mLayout.getField(IDX_START_DATE).getId()); }
	public String getSTART_TIME() throws JSONException, Exception   { return getString(mLayout.getField(IDX_START_TIME).getId()); }
	public String getEND_DATE() throws JSONException, Exception   { return getString(mLayout.getField(IDX_END_DATE).getId()); }
	public String getEND_TIME() throws JSONException, Exception   { return getString(mLayout.getField(IDX_END_TIME).getId()); }
	public String getSCHE_SUBJ() throws JSONException, Exception   { return getString(mLayout.getField(IDX_SCHE_SUBJ).getId()); }
	public String getREG_USER_NM() throws JSONException, Exception   { return getString(mLayout.getField(IDX_REG_USER_NM).getId()); }
	public String getSTS() throws JSONException, Exception   { return getString(mLayout.getField(IDX_STS).getId()); }

	/**
	 * These slots are declared after the getters. They are static, so they are shared by every
	 * instance of this class.
	 */
	private static int IDX_SCHE_SEQ_NO;
	private static int IDX_START_DATE;
	private static int IDX_START_TIME;
	private static int IDX_END_DATE;
	private static int IDX_END_TIME;
	private static int IDX_SCHE_SUBJ;
	private static int IDX_REG_USER_NM;
	private static int IDX_STS;
}
