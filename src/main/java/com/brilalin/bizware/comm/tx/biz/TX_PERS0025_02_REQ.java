/*
 * Builds the outgoing request for transaction pers0025_02, which carries one schedule entry: its
 * kind, holiday and open flags, repeat rule, start and end dates and times, place, subject,
 * content, registering user details, sequence numbers, and attachment and sharer records. The
 * constructor sets the transaction number, adds 27 named fields to a new TxRecord layout, and then
 * calls initSendMessage. Each setter and getter pair then writes or reads one value in
 * mSendMessage. The key for that value comes from the layout field whose handle the constructor
 * kept in the matching static index.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0025_02_REQ extends TxMessage {

	/**
	 * Public so callers can name this transaction without an instance; the constructor copies it
	 * into mTxNo.
	 */
	public final static String TXNO = "pers0025_02";

	/**
	 * These indices are static, so every instance shares them, and each new construction
	 * overwrites them with the handles its own layout returned. Setters resolve the key through
	 * mLayout.getField(index), which pairs the shared index with the calling instance's layout.
	 */
	private static int IDX_SCHE_KIND; //일정종류
	private static int IDX_HOLIDAY_YN; //휴일여부
	private static int IDX_REPEAT_KIND; //반복종류
	private static int IDX_REPEAT_DAY; //반복일
	private static int IDX_REPEAT_END_DATE; //반복종료일자
	private static int IDX_START_DATE; //시작일자
	private static int IDX_START_TIME; //시작시각
	private static int IDX_END_DATE; //종료일자
	private static int IDX_END_TIME; //종료시각
	private static int IDX_PLACE; //장소
	private static int IDX_SCHE_SUBJ; //일정제목
	private static int IDX_SCHE_CONT; //일정내용
	private static int IDX_REG_USER_ID; //등록자ID
	private static int IDX_REG_USER_NM; //등록자명
	private static int IDX_REG_USER_POS_NM; //등록자직급명
	private static int IDX_REG_USER_DEPT_CD; //등록자부서코드
	private static int IDX_REG_USER_DEPT_NM; //등록자부서명
	private static int IDX_OPEN_YN; //공개여부
	private static int IDX_REG_DATE; //등록일자
	private static int IDX_REG_TIME; //등록시각
	private static int IDX_USEFAC_SEQ_NO; //이용기관법인순번
	private static int IDX_SCHE_SEQ_NO; //일정일련번호
	private static int IDX_ATTFILE_REC; //첨부파일 레코드
	private static int IDX_SHR_USER_INFO; //공유자 레코드
	private static int IDX_USER_ID; //사용자ID
	private static int IDX_SCHE_CAL_SEQ_NO; //일정달력일련번호
	private static int IDX_SCHE_CATE_SEQ_NO; //일정분류일련번호


	/**
	 * The second argument is not read here; it is passed unchanged to initSendMessage together
	 * with the activity.
	 */
	public TX_PERS0025_02_REQ(Activity activity, String txField) throws Exception {

		super();
		
		mTxNo = TXNO;

		// The layout is created fresh for each instance, so the fields added below are never added
		// twice to the same record.
		mLayout = new TxRecord();

		// The fields are added in this order, and the value each addField call returns is stored
		// so the accessors can find the field again with getField.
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
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관법인순번"));
		IDX_SCHE_SEQ_NO = mLayout.addField(new TxField("SCHE_SEQ_NO", "일정일련번호"));
		// Although labelled as records, the attachment and sharer entries are added like every
		// other field, and their setters take a plain String.
		IDX_ATTFILE_REC = mLayout.addField(new TxField("ATTFILE_REC", "첨부파일 레코드"));
		IDX_SHR_USER_INFO = mLayout.addField(new TxField("SHR_USER_INFO", "공유자 레코드"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		IDX_SCHE_CAL_SEQ_NO = mLayout.addField(new TxField("SCHE_CAL_SEQ_NO", "일정달력일련번호"));
		IDX_SCHE_CATE_SEQ_NO = mLayout.addField(new TxField("SCHE_CATE_SEQ_NO", "일정분류일련번호"));

		// Called only after mTxNo is set and all 27 fields have been added to mLayout.
		super.initSendMessage(activity, txField);
	}

	/**
	 * Stores data under the id of the layout field at IDX_SCHE_KIND. Every setter below follows
	 * this pattern and differs only in the index it uses.
	 */
	public void setSCHEKIND(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SCHE_KIND).getId(), data);
	}

	/**
	 * Casts whatever is stored under the key to String, so a value of another type under that key
	 * would throw ClassCastException.
	 */
	public String getSCHEKIND() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_SCHE_KIND).getId());
	}

	public void setHOLIDAYYN(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_HOLIDAY_YN).getId(), data);
	}

	public String getHOLIDAYYN() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_HOLIDAY_YN).getId());
	}

	/**
	 * The repeat kind, repeat day and repeat end date are three independent keys, so setting one
	 * leaves the other two unchanged.
	 */
	public void setREPEATKIND(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_REPEAT_KIND).getId(), data);
	}

	public String getREPEATKIND() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REPEAT_KIND).getId());
	}

	public void setREPEATDAY(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_REPEAT_DAY).getId(), data);
	}

	public String getREPEATDAY() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REPEAT_DAY).getId());
	}

	public void setREPEATENDDATE(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_REPEAT_END_DATE).getId(), data);
	}

	public String getREPEATENDDATE() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REPEAT_END_DATE).getId());
	}

	/**
	 * Start date and start time are separate keys, so changing the start of an entry takes two
	 * setter calls.
	 */
	public void setSTARTDATE(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_START_DATE).getId(), data);
	}

	public String getSTARTDATE() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_START_DATE).getId());
	}

	public void setSTARTTIME(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_START_TIME).getId(), data);
	}

	public String getSTARTTIME() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_START_TIME).getId());
	}

	/**
	 * End date and end time are kept apart in the same way as the start pair.
	 */
	public void setENDDATE(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_END_DATE).getId(), data);
	}

	public String getENDDATE() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_END_DATE).getId());
	}

	public void setENDTIME(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_END_TIME).getId(), data);
	}

	public String getENDTIME() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_END_TIME).getId());
	}

	public void setPLACE(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_PLACE).getId(), data);
	}

	public String getPLACE() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_PLACE).getId());
	}

	/**
	 * The subject and the content are separate keys, so an entry can have one set without the
	 * other.
	 */
	public void setSCHESUBJ(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SCHE_SUBJ).getId(), data);
	}

	public String getSCHESUBJ() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_SCHE_SUBJ).getId());
	}

	public void setSCHECONT(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SCHE_CONT).getId(), data);
	}

	public String getSCHECONT() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_SCHE_CONT).getId());
	}

	/**
	 * The registering user's id, name, position, department code and department name are each
	 * their own key. They are also separate from the USER_ID key written by setUSERID.
	 */
	public void setREGUSERID(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_REG_USER_ID).getId(), data);
	}

	public String getREGUSERID() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_USER_ID).getId());
	}

	public void setREGUSERNM(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_REG_USER_NM).getId(), data);
	}

	public String getREGUSERNM() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_USER_NM).getId());
	}

	public void setREGUSERPOSNM(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_REG_USER_POS_NM).getId(), data);
	}

	public String getREGUSERPOSNM() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_USER_POS_NM).getId());
	}

	public void setREGUSERDEPTCD(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_REG_USER_DEPT_CD).getId(), data);
	}

		public String getREGUSERDEPTCD() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_USER_DEPT_CD).getId());
	}

	public void setREGUSERDEPTNM(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_REG_USER_DEPT_NM).getId(), data);
	}

	public String getREGUSERDEPTNM() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_USER_DEPT_NM).getId());
	}

	/**
	 * The open flag is passed through as whatever string the caller gives, and nothing here checks
	 * its value.
	 */
	public void setOPENYN(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_OPEN_YN).getId(), data);
	}

	public String getOPENYN() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_OPEN_YN).getId());
	}

	/**
	 * Registration date and registration time are two separate keys, like the start and end pairs.
	 */
	public void setREGDATE(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_REG_DATE).getId(), data);
	}

	public String getREGDATE() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_DATE).getId());
	}

	public void setREGTIME(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_REG_TIME).getId(), data);
	}

	public String getREGTIME() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_TIME).getId());
	}

	/**
	 * TX_PERS0026_01_REQ in this package also declares fields named USEFAC_SEQ_NO, USER_ID and
	 * SCHE_SEQ_NO.
	 */
	public void setUSEFACSEQNO(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), data);
	}

	public String getUSEFACSEQNO() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}

	public void setSCHESEQNO(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SCHE_SEQ_NO).getId(), data);
	}

	public String getSCHESEQNO() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_SCHE_SEQ_NO).getId());
	}

	/**
	 * The attachment record goes in as a single String, so any structure inside it must already be
	 * encoded by the caller.
	 */
	public void setATTFILEREC(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_ATTFILE_REC).getId(), data);
	}

	public String getATTFILEREC() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_ATTFILE_REC).getId());
	}

	/**
	 * The sharer record is also passed as one String value under a single key.
	 */
	public void setSHRUSERINFO(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SHR_USER_INFO).getId(), data);
	}

	public String getSHRUSERINFO() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_SHR_USER_INFO).getId());
	}

	/**
	 * USER_ID is a separate key from REG_USER_ID, so both are sent when both are set.
	 */
	public void setUSERID(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), data);
	}

	public String getUSERID() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
	}

	public void setSCHECALSEQNO(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SCHE_CAL_SEQ_NO).getId(), data);
	}

	public String getSCHECALSEQNO() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_SCHE_CAL_SEQ_NO).getId());
	}

	/**
	 * IDX_SCHE_CATE_SEQ_NO refers to the last of the 27 fields added in the constructor.
	 */
	public void setSCHECATESEQNO(String data) throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SCHE_CATE_SEQ_NO).getId(), data);
	}

	public String getSCHECATESEQNO() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_SCHE_CATE_SEQ_NO).getId());
	}

}
