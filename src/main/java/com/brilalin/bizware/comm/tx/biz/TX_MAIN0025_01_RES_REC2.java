/*
 * Reads one article entry from the GW_ARTICLE_REC part of the "main0025_01" reply, as
 * TX_MAIN0025_01_RES.getREC2 supplies it. The constructor registers ten fields in its own TxRecord
 * and only then calls initRecvMessage with the payload; each getter turns its static index into a
 * field id and reads that value as a string.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MAIN0025_01_RES_REC2 extends TxMessage {

	/**
	 * Indices into mLayout set by the constructor; static, so shared across instances and
	 * rewritten on each construction.
	 */
	private static int IDX_USEFAC_SEQ_NO = 0;
	private static int IDX_BOARD_SEQ_NO = 0;
	private static int IDX_ARTICLE_SEQ_NO = 0;
	private static int IDX_BOARD_NM = 0;
	private static int IDX_ARTICLE_SUBJ = 0;
	private static int IDX_BOARD_KIND = 0;
	private static int IDX_BOARD_NCNT = 0;
	private static int IDX_ARTICLE_CONT = 0;
	private static int IDX_TOPMOST_YN = 0;
	private static int IDX_LINK_URL = 0;

	public TX_MAIN0025_01_RES_REC2(final Activity pActivity, final Object pRecvMsg, final String pType) throws Exception {
		
		/**
		 * Message ID
		 */
		mTxNo = "main0025_01";
		mLayout = new TxRecord();
		
		// Add Outline Field
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));
		IDX_BOARD_SEQ_NO = mLayout.addField(new TxField("BOARD_SEQ_NO", "게시판일련번호"));
		IDX_ARTICLE_SEQ_NO = mLayout.addField(new TxField("ARTICLE_SEQ_NO", "게시물일련번호"));
		IDX_BOARD_NM = mLayout.addField(new TxField("BOARD_NM", "게시판이름"));
		IDX_ARTICLE_SUBJ = mLayout.addField(new TxField("ARTICLE_SUBJ", "게시물제목"));
		IDX_BOARD_KIND = mLayout.addField(new TxField("BOARD_KIND", "게시판 종류"));
		// The field is registered under the key "NCNT", not "BOARD_NCNT", so getBOARD_NCNT reads
		// the payload's "NCNT" entry.
		IDX_BOARD_NCNT = mLayout.addField(new TxField("NCNT", "게시판권한"));
		IDX_ARTICLE_CONT = mLayout.addField(new TxField("ARTICLE_CONT", "게시물내용"));

		IDX_TOPMOST_YN = mLayout.addField(new TxField("TOPMOST_YN", "항상위여부"));
		IDX_LINK_URL = mLayout.addField(new TxField("LINK_URL", "링크URL"));
		// Runs after the tenth field is added, so every getter below has a registered field to
		// look up.
		super.initRecvMessage(pActivity, pRecvMsg, pType);
	}

	public String getUSEFAC_SEQ_NO() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}

	public String getBOARD_SEQ_NO() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_BOARD_SEQ_NO).getId());
	}

	public String getARTICLE_SEQ_NO() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_ARTICLE_SEQ_NO).getId());
	}

	public String getBOARD_NM() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_BOARD_NM).getId());
	}

	public String getARTICLE_SUBJ() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_ARTICLE_SUBJ).getId());
	}

	public String getBOARD_KIND() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_BOARD_KIND).getId());
	}

	/**
	 * Returns text; any numeric use needs a parse by the caller.
	 */
	public String getBOARD_NCNT() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_BOARD_NCNT).getId());
	}

	public String getARTICLE_CONT() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_ARTICLE_CONT).getId());
	}

	public String getTOPMOST_YN() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_TOPMOST_YN).getId());
	}

	/**
	 * Returns the link as text held in the payload; nothing here checks or parses it as a URL.
	 */
	public String getLINK_URL() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_LINK_URL).getId());
	}
}
