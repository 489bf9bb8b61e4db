/*
 * Builds the outgoing request for transaction "memo_0001_c001": the constructor registers nine
 * fields in a TxRecord and calls the inherited initSendMessage, after which each setter stores one
 * value in mSendMessage under the id of its registered field. Callers construct the object first
 * and then call the setters they need. The setters hold no checks, so any value given, null
 * included, goes straight to put.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class TX_MEMO_0001_c001_REQ extends TxMessage {

	/**
	 * Message Structure ID
	 */
	public static final String TXNO = "memo_0001_c001";

		/**
		 * Positions returned by addField for each request field; static, so every instance shares
		 * them and each construction overwrites them.
		 */
		private static int IDX_USEFAC_SEQ_NO = 0;
		private static int IDX_USER_ID = 0;
		private static int IDX_MEMO_SUBJ = 0;
		private static int IDX_MEMO_CONT = 0;
		private static int IDX_MEMO_CATE_CD = 0;
		private static int IDX_MEMO_BAKCOLOR_CD = 0;
		private static int IDX_IMP = 0;
		private static int IDX_PW_USE_YN = 0;
		private static int IDX_ATTFILE_REC = 0;

	public TX_MEMO_0001_c001_REQ(final Activity pActivity, final String pType) throws Exception {
		/**
		 * Message ID
		 */
		mTxNo = TXNO;
		mLayout = new TxRecord();

		// Add Outline Field
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "결재자ID"));
		IDX_MEMO_SUBJ = mLayout.addField(new TxField("MEMO_SUBJ", ""));       //제목
		IDX_MEMO_CONT = mLayout.addField(new TxField("MEMO_CONT", ""));   //내용
		IDX_MEMO_CATE_CD = mLayout.addField(new TxField("MEMO_CATE_CD", "")); //카테고리
		IDX_MEMO_BAKCOLOR_CD = mLayout.addField(new TxField("MEMO_BAKCOLOR_CD", "")); //배경색
		IDX_IMP = mLayout.addField(new TxField("IMP", "")); // 중요유무
		IDX_PW_USE_YN = mLayout.addField(new TxField("PW_USE_YN", "")); // 비밀번호사용여부
		// The attachment field is registered like the scalar fields; only its setter differs,
		// taking a list of maps.
		IDX_ATTFILE_REC = mLayout.addField(new TxField("ATTFILE_REC", "")); // 첨부파일

		// Send setup runs once the layout is complete, because every setter reads its key from
		// mLayout.
		super.initSendMessage(pActivity, pType);
	}

	public void setUsefacSeqNo(final String usefacSeqNo) throws JSONException, Exception {
		mSendMessage.put(this.mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), usefacSeqNo);
	}

	public void setUserId(final String UserId) throws JSONException, Exception {
		mSendMessage.put(this.mLayout.getField(IDX_USER_ID).getId(), UserId);
	}

	/**
	 * Both text setters store the string as given; no trimming or length limit is applied here.
	 */
	public void setMemoSubj(String memoSubj) throws JSONException, Exception {
		mSendMessage.put(this.mLayout.getField(IDX_MEMO_SUBJ).getId(), memoSubj);
	}

	public void setMemoCont(String memoCont) throws JSONException, Exception {
		mSendMessage.put(this.mLayout.getField(IDX_MEMO_CONT).getId(), memoCont);
	}

	public void setPwUseYn(final String pwUseYn) throws JSONException, Exception{
		mSendMessage.put(this.mLayout.getField(IDX_PW_USE_YN).getId(), pwUseYn);
	}

	public void setMemoCateCd(final String memoCateCd) throws JSONException, Exception{
		mSendMessage.put(this.mLayout.getField(IDX_MEMO_CATE_CD).getId(), memoCateCd);
	}

	public void setMemoCateBackColor(final String memoCateBackColor) throws JSONException, Exception{
		mSendMessage.put(this.mLayout.getField(IDX_MEMO_BAKCOLOR_CD).getId(), memoCateBackColor);
	}

	public void setImp(final String imp) throws JSONException, Exception{
		mSendMessage.put(this.mLayout.getField(IDX_IMP).getId(), imp);
	}

	/**
	 * The whole list goes in as a single value; how it is serialized is left to the type of
	 * mSendMessage.
	 */
	public void setAttFileRec(List<HashMap<String, Object>> attList) throws JSONException, Exception{
		mSendMessage.put(this.mLayout.getField(IDX_ATTFILE_REC).getId(), attList);
	}
}
