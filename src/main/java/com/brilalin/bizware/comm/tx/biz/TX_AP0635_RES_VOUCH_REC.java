/*
 * Wraps one VOUCH_REC record, the innermost level of an AP0635 reply, as seven string fields
 * reached through TX_AP0635_RES_RESOL_REC.getVOUCH_REC. The constructor registers the fields in a
 * fresh TxRecord, keeps each returned index in a static slot, and calls initRecvMessage last. Each
 * getter maps its index to the key and reads the string stored there.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 결재의상세조회[전자결재시스템]
 * 
 */

public class TX_AP0635_RES_VOUCH_REC extends TxMessage {

	/**
	 * These are static, so every instance shares and rewrites them, and they index this class's
	 * layout only.
	 */
	private static int IDX_FILENAME;
	private static int IDX_FILESIZE;
	private static int IDX_FILE_PATH;
	private static int IDX_FILE_ABLE_YN;
	private static int IDX_ATTFILE_SEQ_NO;
	private static int IDX_MSG;
	private static int IDX_RAND_KEY;

	/**
	 * mTxNo is fixed to "AP0635", and txNo is only forwarded to initRecvMessage after all seven
	 * fields are registered.
	 */
	public TX_AP0635_RES_VOUCH_REC(Activity activity, Object recvData,
			String txNo) throws Exception {
		mTxNo = "AP0635";
		mLayout = new TxRecord();
		IDX_FILENAME = mLayout.addField(new TxField("FILENAME", "파일명"));
		IDX_FILESIZE = mLayout.addField(new TxField("FILESIZE", "파일사이즈"));
		IDX_FILE_PATH = mLayout.addField(new TxField("FILE_PATH", "파일경로"));
		IDX_FILE_ABLE_YN = mLayout.addField(new TxField("FILE_ABLE_YN", "파일가능여부"));
		IDX_ATTFILE_SEQ_NO = mLayout.addField(new TxField("ATTFILE_SEQ_NO", "첨부파일순번"));
		IDX_MSG = mLayout.addField(new TxField("MSG", "메세지"));
		IDX_RAND_KEY = mLayout.addField(new TxField("RAND_KEY", "랜덤키"));

		super.initRecvMessage(activity, recvData, txNo);
	}

	public String getFILENAME() throws JSONException, Exception {
		// Like every getter here, this reads a string by key, so a value such as FILESIZE is
		// returned as text.
		return getString(mLayout.getField(IDX_FILENAME).getId());
	}

	public String getFILESIZE() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FILESIZE).getId());
	}

	public String getFILE_PATH() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FILE_PATH).getId());
	}

	public String getFILE_ABLE_YN() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_FILE_ABLE_YN).getId());
	}

	public String getATTFILE_SEQ_NO() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_ATTFILE_SEQ_NO).getId());
	}

	public String getMSG() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_MSG).getId());
	}

	public String getRAND_KEY() throws JSONException, Exception {
		return getString(mLayout.getField(IDX_RAND_KEY).getId());
	}
}
