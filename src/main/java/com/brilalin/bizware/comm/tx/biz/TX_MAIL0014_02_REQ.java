/*
 * Assembles the outgoing message for transaction mail0014_02, with 23 fields: USEFAC_SEQ_NO, three
 * MAIL_* fields, eight REG_* fields, the RCVR_* and REFER_* lists, four *_YN flags, INFO_GB_1,
 * INFO_GB_2, ATTFILE_REC and USER_AGENT. The constructor fixes the field order in a new TxRecord
 * and then runs the inherited send setup. After that, callers fill the message through one setter
 * per field, each writing under the id its index resolves to, and the matching getter reads the
 * same key back. Every field except ATTFILE_REC is a String; ATTFILE_REC holds a list of maps.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class TX_MAIL0014_02_REQ extends TxMessage {
	public static final String TXNO = "mail0014_02";

	/**
	 * Static, so all instances share it and each construction rewrites it. It holds 0 until a
	 * first instance exists, so the accessors rely on a constructor having run.
	 */
	private static int IDX_USEFAC_SEQ_NO;					// 이용기관법인순번
	private static int IDX_MAIL_SEQ_NO;						// 메일일련번호
	private static int IDX_MAIL_SUBJ;						// 메일제목
	private static int IDX_MAIL_CONT;						// 메일내용
	private static int IDX_REG_DATE;						// 등록일자
	private static int IDX_REG_TIME;						// 등록시각
	private static int IDX_REG_USER_ID;						// 등록자ID
	private static int IDX_REG_USER_NM;						// 등록자명
	private static int IDX_REG_USER_POS_NM;					// 등록자직급명
	private static int IDX_REG_USER_DEPT_CD;				// 등록자부서코드
	private static int IDX_REG_USER_DEPT_NM;				// 등록자부서명
	private static int IDX_REG_USER_EMAIL_ADDR;				// 등록자이메일주소
	/**
	 * Each of the three list fields takes a single String, so any joining of several entries
	 * happens before the setter is called; this class stores the string as given.
	 */
	private static int IDX_RCVR_EMAIL_ADDR_LIST;			// 수신자이메일주소리스트
	private static int IDX_RCVR_USER_LIST;					// 수신자사용자리스트
	private static int IDX_REFER_USER_LIST;					// 참조인사용자리스트
	private static int IDX_EMERG_YN;						// 긴급여부
	private static int IDX_REPLY_REQ_YN;					// 회신요청여부
	private static int IDX_RCV_OPEN_YN;						// 수신공개여부
	private static int IDX_REPLY_OPEN_YN;					// 회신공개여부
	private static int IDX_INFO_GB_1;						// 정보구분1
	private static int IDX_INFO_GB_2;						// 정보구분2
	/**
	 * The only field whose accessors use a type other than String: a List of HashMaps.
	 */
	private static int IDX_ATTFILE_REC;					    // 첨부파일
	/**
	 * Registered last, after ATTFILE_REC, even though its accessors appear before ATTFILE_REC's;
	 * the index follows registration order in the constructor.
	 */
	private static int IDX_USER_AGENT;					    // M

	/**
	 * Takes the same two arguments as the other request classes and hands both to initSendMessage
	 * unchanged.
	 */
	public TX_MAIL0014_02_REQ(Activity activity, String controller) throws Exception {
		// 송신전문 레이아웃 구성
		mTxNo = TXNO;
		// Each instance gets its own TxRecord, while the indices are static and shared, so every
		// new instance rewrites them.
		mLayout = new TxRecord();

		// Registration order sets each index. The accessors below use only the stored indices and
		// never fixed positions, so fields can be reordered here without changing them.
		IDX_USEFAC_SEQ_NO 			= mLayout.addField(new TxField("USEFAC_SEQ_NO",		"\uc774\uc6a9\uae30\uad00\ubc95\uc778\uc21c\ubc88"));
		IDX_MAIL_SEQ_NO 			= mLayout.addField(new TxField("MAIL_SEQ_NO",			"\uba54\uc77c\uc77c\ub828\ubc88\ud638"));
		IDX_MAIL_SUBJ 				= mLayout.addField(new TxField("MAIL_SUBJ",			"\uba54\uc77c\uc81c\ubaa9"));
		IDX_MAIL_CONT 				= mLayout.addField(new TxField("MAIL_CONT",			"\uba54\uc77c\ub0b4\uc6a9"));
		IDX_REG_DATE 				= mLayout.addField(new TxField("REG_DATE",			"\ub4f1\ub85d\uc77c\uc790"));
		IDX_REG_TIME 				= mLayout.addField(new TxField("REG_TIME",			"\ub4f1\ub85d\uc2dc\uac01"));
		IDX_REG_USER_ID 			= mLayout.addField(new TxField("REG_USER_ID",			"\ub4f1\ub85d\uc790ID"));
		IDX_REG_USER_NM 			= mLayout.addField(new TxField("REG_USER_NM",			"\ub4f1\ub85d\uc790\uba85"));
		IDX_REG_USER_POS_NM 		= mLayout.addField(new TxField("REG_USER_POS_NM",		"\ub4f1\ub85d\uc790\uc9c1\uae09\uba85"));
		IDX_REG_USER_DEPT_CD 		= mLayout.addField(new TxField("REG_USER_DEPT_CD",	"\ub4f1\ub85d\uc790\ubd80\uc11c\ucf54\ub4dc"));
		IDX_REG_USER_DEPT_NM 		= mLayout.addField(new TxField("REG_USER_DEPT_NM",	"\ub4f1\ub85d\uc790\ubd80\uc11c\uba85"));
		IDX_REG_USER_EMAIL_ADDR 	= mLayout.addField(new TxField("REG_USER_EMAIL_ADDR",	"\ub4f1\ub85d\uc790\uc774\uba54\uc77c\uc8fc\uc18c"));
		IDX_RCVR_EMAIL_ADDR_LIST 	= mLayout.addField(new TxField("RCVR_EMAIL_ADDR_LIST","\uc218\uc2e0\uc790\uc774\uba54\uc77c\uc8fc\uc18c\ub9ac\uc2a4\ud2b8"));
		IDX_RCVR_USER_LIST 			= mLayout.addField(new TxField("RCVR_USER_LIST",		"\uc218\uc2e0\uc790\uc0ac\uc6a9\uc790\ub9ac\uc2a4\ud2b8"));
		IDX_REFER_USER_LIST 		= mLayout.addField(new TxField("REFER_USER_LIST",		"\ucc38\uc870\uc778\uc0ac\uc6a9\uc790\ub9ac\uc2a4\ud2b8"));
		IDX_EMERG_YN 				= mLayout.addField(new TxField("EMERG_YN",			"\uae34\uae09\uc5ec\ubd80"));
		IDX_REPLY_REQ_YN 			= mLayout.addField(new TxField("REPLY_REQ_YN",		"\ud68c\uc2e0\uc694\uccad\uc5ec\ubd80"));
		IDX_RCV_OPEN_YN 			= mLayout.addField(new TxField("RCV_OPEN_YN",			"\uc218\uc2e0\uacf5\uac1c\uc5ec\ubd80"));
		IDX_REPLY_OPEN_YN 			= mLayout.addField(new TxField("REPLY_OPEN_YN",		"\ud68c\uc2e0\uacf5\uac1c\uc5ec\ubd80"));
		IDX_INFO_GB_1 				= mLayout.addField(new TxField("INFO_GB_1",			"\uc815\ubcf4\uad6c\ubd841"));
		IDX_INFO_GB_2 				= mLayout.addField(new TxField("INFO_GB_2",			"\uc815\ubcf4\uad6c\ubd842"));
		IDX_ATTFILE_REC 			= mLayout.addField(new TxField("ATTFILE_REC",			"\ucca8\ubd80\ud30c\uc77c"));
		// Once this last field is added the layout is complete, and the inherited initialisation
		// runs with mTxNo already set to TXNO.
		IDX_USER_AGENT 			    = mLayout.addField(new TxField("USER_AGENT",			"M"));

		// 송신전문 초기화
		super.initSendMessage(activity, controller);
	}

	// 이용기관법인순번 입력
	public void setUSEFACSEQNO(String usefacSeqNo) throws JSONException, Exception {	
		// Each setter writes under the id of the field at its index, so distinct ids in the
		// constructor keep the setters from colliding.
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), usefacSeqNo);
	}

	// 이용기관법인순번 조회
	public String getUSEFACSEQNO() throws Exception {
		// setUSEFACSEQNO only ever stores a String, so this cast matches what the class writes.
		return (String) mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}

	// 메일일련번호 입력
	public void setMAILSEQNO(String mailSeqNo) throws JSONException, Exception {	
		// The sequence number is passed as a String and is not parsed or checked, so its format is
		// whatever the caller supplies.
		mSendMessage.put(mLayout.getField(IDX_MAIL_SEQ_NO).getId(), mailSeqNo);
	}

	// 메일일련번호 조회
	public String getMAILSEQNO() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_MAIL_SEQ_NO).getId());
	}

	// 메일제목 입력
	public void setMAILSUBJ(String rceptSubj) throws JSONException, Exception {	
		// The parameter is named rceptSubj but is written to MAIL_SUBJ; the field index, not the
		// parameter name, decides the key.
		mSendMessage.put(mLayout.getField(IDX_MAIL_SUBJ).getId(), rceptSubj);
	}

	// 메일제목 조회
	public String getMAILSUBJ() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_MAIL_SUBJ).getId());
	}

	// 메일내용 입력
	public void setMAILCONT(String rceptCont) throws JSONException, Exception {	
		// Like the subject, the body text goes in unmodified; this class applies no length limit
		// or escaping.
		mSendMessage.put(mLayout.getField(IDX_MAIL_CONT).getId(), rceptCont);
	}

	// 메일내용 조회
	public String getMAILCONT() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_MAIL_CONT).getId());
	}

	// 등록일자 입력
	public void setREGDATE(String regDate) throws JSONException, Exception {	
		// REG_DATE and REG_TIME are separate strings with no format enforced here; the caller
		// chooses how each is written.
		mSendMessage.put(mLayout.getField(IDX_REG_DATE).getId(), regDate);
	}

	// 등록일자 조회
	public String getREGDATE() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_DATE).getId());
	}

	// 등록시각 입력
	public void setREGTIME(String regTime) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_REG_TIME).getId(), regTime);
	}

	// 등록시각 조회
	public String getREGTIME() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_TIME).getId());
	}

	// 등록자ID 입력
	public void setREGUSERID(String regUserId) throws JSONException, Exception {	
		// The REG_USER_* setters each fill one independent field, so they can be called in any
		// order after construction.
		mSendMessage.put(mLayout.getField(IDX_REG_USER_ID).getId(), regUserId);
	}

	// 등록자ID 조회
	public String getREGUSERID() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_USER_ID).getId());
	}

	// 등록자명 입력
	public void setREGUSERNM(String regUserNm) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_REG_USER_NM).getId(), regUserNm);
	}

	// 등록자명 조회
	public String getREGUSERNM() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_USER_NM).getId());
	}

	// 등록자직급명 입력
	public void setREGUSERPOSNM(String regUserPosNm) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_REG_USER_POS_NM).getId(), regUserPosNm);
	}

	// 등록자직급명 조회
	public String getREGUSERPOSNM() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_USER_POS_NM).getId());
	}

	// 등록자부서코드 입력
	public void setREGUSERDEPTCD(String regUserDeptCd) throws JSONException, Exception {	
		// The department code and the department name are set separately, and nothing here checks
		// that they agree.
		mSendMessage.put(mLayout.getField(IDX_REG_USER_DEPT_CD).getId(), regUserDeptCd);
	}

	// 등록자부서코드 조회
	public String getREGUSERDEPTCD() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_USER_DEPT_CD).getId());
	}

	// 등록자부서명 입력
	public void setREGUSERDEPTNM(String regUserDeptNm) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_REG_USER_DEPT_NM).getId(), regUserDeptNm);
	}

	// 등록자부서명 조회
	public String getREGUSERDEPTNM() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_USER_DEPT_NM).getId());
	}

	// 등록자이메일주소 입력
	public void setREGUSEREMAILADDR(String regUserEmailAddr) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_REG_USER_EMAIL_ADDR).getId(), regUserEmailAddr);
	}

	// 등록자이메일주소 조회
	public String getREGUSEREMAILADDR() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REG_USER_EMAIL_ADDR).getId());
	}

	// 수신자이메일주소리스트 입력
	public void setRCVREMAILADDRLIST(String rcvrEmailAddrList) throws JSONException, Exception {	
		// The recipient addresses and the recipient users travel as two separate fields, each
		// holding one string.
		mSendMessage.put(mLayout.getField(IDX_RCVR_EMAIL_ADDR_LIST).getId(), rcvrEmailAddrList);
	}

	// 수신자이메일주소리스트 조회
	public String getRCVREMAILADDRLIST() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_RCVR_EMAIL_ADDR_LIST).getId());
	}

	// 수신자사용자리스트 입력
	public void setRCVRUSERLIST(String rcvrUserList) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_RCVR_USER_LIST).getId(), rcvrUserList);
	}

	// 수신자사용자리스트 조회
	public String getRCVRUSERLIST() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_RCVR_USER_LIST).getId());
	}

	// 참조인사용자리스트 입력
	public void setREFERUSERLIST(String referUserList) throws JSONException, Exception {
		// Written the same way as the recipient lists, as one caller-built string.
		mSendMessage.put(mLayout.getField(IDX_REFER_USER_LIST).getId(), referUserList);
	}

	// 참조인사용자리스트 조회
	public String getREFERUSERLIST() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REFER_USER_LIST).getId());
	}

	// 긴급여부 입력
	public void setEMERGYN(String emergYn) throws JSONException, Exception {	
		// The four *_YN setters accept any string and store it unchanged; this class restricts no
		// values.
		mSendMessage.put(mLayout.getField(IDX_EMERG_YN).getId(), emergYn);
	}

	// 긴급여부 조회
	public String getEMERGYN() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_EMERG_YN).getId());
	}

	// 회신요청여부 입력
	public void setREPLYREQYN(String replyReqYn) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_REPLY_REQ_YN).getId(), replyReqYn);
	}

	// 회신요청여부 조회
	public String getREPLYREQYN() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REPLY_REQ_YN).getId());
	}

	// 수신공개여부 입력
	public void setRCVOPENYN(String rcvOpenYn) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_RCV_OPEN_YN).getId(), rcvOpenYn);
	}

	// 수신공개여부 조회
	public String getRCVOPENYN() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_RCV_OPEN_YN).getId());
	}

	// 회신공개여부 입력
	public void setREPLYOPENYN(String replyOpenYn) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_REPLY_OPEN_YN).getId(), replyOpenYn);
	}

	// 회신공개여부 조회
	public String getREPLYOPENYN() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_REPLY_OPEN_YN).getId());
	}

	// 정보구분1 입력
	public void setINFOGB1(String infoGb1) throws JSONException, Exception {	
		// INFO_GB_1 and INFO_GB_2 are independent, so setting one leaves the other untouched.
		mSendMessage.put(mLayout.getField(IDX_INFO_GB_1).getId(), infoGb1);
	}

	// 정보구분1 조회
	public String getINFOGB1() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_INFO_GB_1).getId());
	}

	// 정보구분2 입력
	public void setINFOGB2(String infoGb2) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_INFO_GB_2).getId(), infoGb2);
	}

	// 정보구분2 조회
	public String getINFOGB2() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_INFO_GB_2).getId());
	}

	// M 입력
	public void setUSERAGENT(String userAgent) throws JSONException, Exception {
		// Written under the id registered for USER_AGENT, the last field added in the constructor.
		mSendMessage.put(mLayout.getField(IDX_USER_AGENT).getId(), userAgent);
	}

	// M 조회
	public String getUSERAGENT() throws Exception {
		return (String) mSendMessage.get(mLayout.getField(IDX_USER_AGENT).getId());
	}

	// 첨부파일 입력
	public void setATTFILEREC(List<HashMap<String, Object>> attFileRec) throws JSONException, Exception {	
		// Passes the list as the value for ATTFILE_REC; this class does not convert the list or
		// its maps.
		mSendMessage.put(mLayout.getField(IDX_ATTFILE_REC).getId(), attFileRec);
	}

	// 첨부파일 조회
	public List<HashMap<String, Object>> getATTFILEREC() throws Exception {
		// The cast fails with ClassCastException only if the stored value is not a List; the
		// element types are unchecked, so a list of other elements would fail later, when an
		// element is used as a HashMap.
		return (List<HashMap<String, Object>>) mSendMessage.get(mLayout.getField(IDX_ATTFILE_REC).getId());
	}
}
