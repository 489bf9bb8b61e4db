/*
 * Wraps the received reply for transaction "main0025_01": the constructor registers eight named
 * fields in a TxRecord layout, then passes the activity, payload and type to the inherited
 * initRecvMessage. Each getter finds its field's id through a static index and reads the value
 * with the inherited getString, getInt or getRecord. The three record getters hand a raw
 * sub-record to a new wrapper object, so the counts, the schedule, article and category records,
 * and a flag can each be read on their own.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MAIN0025_01_RES extends TxMessage {
	
	/**
	 * Positions returned by addField, kept so getters can find each field in mLayout; they are
	 * static, so all instances share them and every construction writes them again.
	 */
	private static int IDX_INQ_TOTL_NCNT = 0;
	private static int IDX_INQ_TOTL_NCNT1 = 0;
	private static int IDX_INQ_TOTL_NCNT2 = 0;
	private static int IDX_WEBMAIL_NEW_NCNT = 0;
	private static int IDX_GW_SCHE_REC = 0;
	private static int IDX_GW_ARTICLE_REC = 0;
	private static int IDX_GW_SCHE_CAL_REC = 0;
	private static int IDX_COMM_SCHE_AUTH_YN = 0;

	public TX_MAIN0025_01_RES(final Activity pActivity, final Object pRecvMsg, final String pType) throws Exception {
		
		/**
		 * Message ID
		 */
		mTxNo = "main0025_01";
		mLayout = new TxRecord();

		// Add Outline Field
		IDX_INQ_TOTL_NCNT = mLayout.addField(new TxField("INQ_TOTL_NCNT", "조회총건수(일정확인요청건수)"));
		IDX_INQ_TOTL_NCNT1 = mLayout.addField(new TxField("INQ_TOTL_NCNT1", "조회총건수(새편지건수)"));
		IDX_INQ_TOTL_NCNT2 = mLayout.addField(new TxField("INQ_TOTL_NCNT2", "조회총건수(결재대기함건수)"));
		IDX_WEBMAIL_NEW_NCNT = mLayout.addField(new TxField("WEBMAIL_NEW_NCNT", "웹메일 신규건수"));
		IDX_GW_SCHE_REC = mLayout.addField(new TxField("GW_SCHE_REC", "일정레코드"));
		IDX_GW_ARTICLE_REC = mLayout.addField(new TxField("GW_ARTICLE_REC", "게시글레코드"));
		IDX_GW_SCHE_CAL_REC = mLayout.addField(new TxField("GW_SCHE_CAL_REC", "일정분류레코드"));
		IDX_COMM_SCHE_AUTH_YN = mLayout.addField(new TxField("COMM_SCHE_AUTH_YN", "공통일정권한여부"));
		
		// Runs last, once the layout holds all eight fields the getters look up.
		super.initRecvMessage(pActivity, pRecvMsg, pType);
	}

	public String getINQTOTLNCNT() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT).getId());
	}

	public String getINQTOTLNCNT1() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT1).getId());
	}

	public String getINQTOTLNCNT2() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_INQ_TOTL_NCNT2).getId());
	}

	/**
	 * Unlike the other scalar getters, this reads the value with getInt, so it returns an int
	 * rather than text.
	 */
	public int getWebMailNewCnt() throws JSONException, Exception {
		return this.getInt(mLayout.getField(IDX_WEBMAIL_NEW_NCNT).getId());
	}

	/**
	 * The wrapper gets this message's activity and number as its arguments and parses the
	 * sub-record in its own constructor.
	 */
	public TX_MAIN0025_01_RES_REC1 getREC1() throws JSONException, Exception {
		final Object data = this.getRecord(mLayout.getField(IDX_GW_SCHE_REC).getId());
		final TX_MAIN0025_01_RES_REC1 rec = new TX_MAIN0025_01_RES_REC1(mActivity, data, mTxNo);
		return rec;
	}
	public TX_MAIN0025_01_RES_REC2 getREC2() throws JSONException, Exception {
		final Object borderList = this.getRecord(mLayout.getField(IDX_GW_ARTICLE_REC).getId());
		final TX_MAIN0025_01_RES_REC2 rec = new TX_MAIN0025_01_RES_REC2(mActivity, borderList, mTxNo);
		return rec;
	}
	/**
	 * Reads the same GW_SCHE_REC entry as getREC1 but wraps it in TX_PERS0011_02_RES_REC1 with the
	 * type "pers0011_02", so one record can be read through either layout.
	 */
	public TX_PERS0011_02_RES_REC1 getPERSREC() throws JSONException, Exception {
		final Object borderList = this.getRecord(mLayout.getField(IDX_GW_SCHE_REC).getId());
		final TX_PERS0011_02_RES_REC1 rec = new TX_PERS0011_02_RES_REC1(mActivity, borderList, "pers0011_02");
		return rec;
	}
	public TX_MAIN0025_01_RES_REC3 getREC3() throws JSONException, Exception {
		final Object data = this.getRecord(mLayout.getField(IDX_GW_SCHE_CAL_REC).getId());
		final TX_MAIN0025_01_RES_REC3 rec = new TX_MAIN0025_01_RES_REC3(mActivity, data, "pers0011_02");
		return rec;
	}

	public String getCOMM_SCHE_AUTH_YN() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_COMM_SCHE_AUTH_YN).getId());
	}
}
