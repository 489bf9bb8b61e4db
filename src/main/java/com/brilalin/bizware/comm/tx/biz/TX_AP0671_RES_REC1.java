/*
 * Wraps one entry of the AP0671 response's repeating part as a typed record. The constructor
 * registers seventeen named fields in a fresh TxRecord and keeps the value each addField call
 * returns in a matching static index. It then hands the received data to initRecvMessage. Each
 * getter turns its static index back into a field ID through the layout and reads that key with
 * getString. TX_AP0671_RES.getRecord builds instances from the object it reads under its REC
 * field.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0671_RES_REC1 extends TxMessage {
	
	/////////////////////////////////////////////////////////
	//여기 응답전문에 어떤 field가 있는지 ID를 보관하는 index 변수
	private static int IDX_MAILSIZE;			//메일사이즈
	/**
	 * These indexes are static, so all instances share them and each construction writes them
	 * again; until a constructor has run they hold Java's default 0.
	 */
	private static int IDX_SENDERNAME;			//보내는사람이름
	private static int IDX_RCVR_USER_LIST;			//받는사람이름리스트
	private static int IDX_IMPORTANCE;			//중요도
	private static int IDX_SUBJECT;			//제목
	private static int IDX_SENDEREMAIL;			//보내는사람이메일
	private static int IDX_FLAG;			//플래그
	private static int IDX_FILEYN;			//첨부파일여부
	private static int IDX_UID;			//UID
	private static int IDX_RECEVIEDDATE;			//수신일자
	private static int IDX_RECEIVEDTIME;			//수신시간
	private static int IDX_SECURITYSTATUS;			//보안상태
	private static int IDX_DISPLAYNAME;			//표시명
	private static int IDX_CONTENTS;			//내용
	private static int IDX_SENDIENCE_SEQ_NO;			//송수신자일련번호
	private static int IDX_MAILBOX_SEQ_NO;			//편지함일련번호
	private static int IDX_RCVR_EMAIL_ADDR_LIST;			//받는사람 이메일리스트
	
	/**
	 * When called from TX_AP0671_RES.getRecord, resultData is the object read under the parent's
	 * REC field, and userDefinedKey is the parent's transaction number rather than a key chosen by
	 * the caller.
	 */
	public TX_AP0671_RES_REC1(Activity activityParent, Object resultData, String userDefinedKey) throws Exception {
		super();
		// Uses the AP0671 request number, so the record carries the same transaction number as the
		// response it came from.
		mTxNo = TX_AP0671_REQ.TXNO;
		mLayout = new TxRecord();			
		
		/////////////////////////////////////////////////////////////
		//수신전문응답레이아웃 생성 - 응답레이아웃은 응답전문의 각 field별 ID를 저장
		IDX_MAILSIZE= mLayout.addField(new TxField("MAILSIZE", "메일사이즈"));
		IDX_SENDERNAME = mLayout.addField(new TxField("SENDERNAME", "보내는사람이름"));
		IDX_RCVR_USER_LIST = mLayout.addField(new TxField("RCVR_USER_LIST", "받는사람이름리스트"));
		IDX_IMPORTANCE= mLayout.addField(new TxField("IMPORTANCE", "중요도"));
		IDX_SUBJECT = mLayout.addField(new TxField("SUBJECT", "제목"));
		IDX_SENDEREMAIL= mLayout.addField(new TxField("SENDEREMAIL", "보내는사람이메일"));
		IDX_FLAG = mLayout.addField(new TxField("FLAG", "플래그"));
		IDX_FILEYN= mLayout.addField(new TxField("FILEYN", "첨부파일여부"));
		IDX_UID = mLayout.addField(new TxField("UID", "UID"));
		// The getter reads the key exactly as spelled here, so it must match the ID used in the
		// received data.
		IDX_RECEVIEDDATE= mLayout.addField(new TxField("RECEVIEDDATE", "수신일자"));
		IDX_RECEIVEDTIME = mLayout.addField(new TxField("RECEIVEDTIME", "수신시간"));
		IDX_SECURITYSTATUS= mLayout.addField(new TxField("SECURITYSTATUS", "보안상태"));
		IDX_DISPLAYNAME = mLayout.addField(new TxField("DISPLAYNAME", "표시명"));
		IDX_CONTENTS= mLayout.addField(new TxField("CONTENTS", "내용"));
		IDX_SENDIENCE_SEQ_NO = mLayout.addField(new TxField("SENDIENCE_SEQ_NO", "송수신자일련번호"));
		IDX_MAILBOX_SEQ_NO= mLayout.addField(new TxField("MAILBOX_SEQ_NO", "편지함일련번호"));
		// The first argument is the lookup key the getter uses; the second is only a description
		// and differs in wording from the ID.
		IDX_RCVR_EMAIL_ADDR_LIST = mLayout.addField(new TxField("RCVR_EMAIL_ADDR_LIST", "직접입력한 받는사람 EMAIL"));
		

		/////////////////////////////////////////////////////////////
		//수신전문 생성 - resultData는 전달받은 수신데이터, userDefined Key는 전달받은 key.
		initRecvMessage(activityParent, resultData, userDefinedKey);
	}
	
	
	//응답전문용 필드읽기메써드 : 사용자가 각 field 읽기를 원하면 수신시 저장한 key를 이용해서 저장된 수신전문을 읽는다. 
	public String getMAILSIZE() throws JSONException, Exception {
		// Finds the field at the stored index, takes its ID (here MAILSIZE) and returns
		// getString's value for that key from the received message; each getter below repeats this
		// with its own index.
		return this.getString(mLayout.getField(IDX_MAILSIZE).getId());

	}
	//응답전문용 필드읽기메써드
	public String getSENDERNAME() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_SENDERNAME).getId());
	}
	//응답전문용 필드읽기메써드
	public String getRCVRUSERLIST() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_RCVR_USER_LIST).getId());
	}
	//응답전문용 필드읽기메써드
	public String getIMPORTANCE() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_IMPORTANCE).getId());
	}
	//응답전문용 필드읽기메써드
	public String getSUBJECT() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_SUBJECT).getId());
	}
	//응답전문용 필드읽기메써드
	public String getSENDEREMAIL() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_SENDEREMAIL).getId());
	}
	//응답전문용 필드읽기메써드
	public String getFLAG() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_FLAG).getId());
	}
	//응답전문용 필드읽기메써드
	public String getFILEYN() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_FILEYN).getId());
	}
	//응답전문용 필드읽기메써드
	public String getUID() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_UID).getId());
	}
	//응답전문용 필드읽기메써드
	public String getRECEVIEDDATE() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_RECEVIEDDATE).getId());
	}
	//응답전문용 필드읽기메써드
	public String getRECEIVEDTIME() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_RECEIVEDTIME).getId());
	}
	//응답전문용 필드읽기메써드
	public String getSECURITYSTATUS() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_SECURITYSTATUS).getId());
	}
	//응답전문용 필드읽기메써드
	public String getDISPLAYNAME() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_DISPLAYNAME).getId());
	}
	//응답전문용 필드읽기메써드
	public String getCONTENTS() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_CONTENTS).getId());
	}
	//응답전문용 필드읽기메써드
	public String getSENDIENCESEQNO() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_SENDIENCE_SEQ_NO).getId());
	}
	//응답전문용 필드읽기메써드
	public String getMAILBOXSEQNO() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_MAILBOX_SEQ_NO).getId());
	}
	//응답전문용 필드읽기메써드
	public String getRCVREMAILADDRLIST() throws JSONException, Exception {
		// Reads RCVR_EMAIL_ADDR_LIST, the last field registered in the constructor.
		return this.getString(mLayout.getField(IDX_RCVR_EMAIL_ADDR_LIST).getId());
	}
}
