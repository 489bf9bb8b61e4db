package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * AP0673 응답전문 클래스
 *
 */
public class TX_AP0673_RES extends TxMessage {
	
	/////////////////////////////////////////////////////////
	//여기 응답전문에 어떤 field가 있는지 ID를 보관하는 index 변수
	private static int IDX_FROM;	//송신인
	/**
	 * The indexes are static, shared across instances, and reassigned by each constructor in the
	 * order of the addField calls below.
	 */
	private static int IDX_FROMNAME;	//송신인명
	private static int IDX_FROMEMAIL;	//송신인이메일
	private static int IDX_TO;	//받는사람
	private static int IDX_CC;	//참조
	private static int IDX_BCC;	//숨은참조
	private static int IDX_SUBJECT;	//제목
	private static int IDX_DATE;	//받은시각
	private static int IDX_TEXT;	//내용
	private static int IDX_HTML;	//내용
	private static int IDX_SOURCEDOCID;	//원문보기
	private static int IDX_OUTER_MAILYN; //외부메일여부
	private static int IDX_OUTER_MAIL_SNDR_ADDR;	//외부메일보내는사람
	private static int IDX_OUTER_MAIL_RCVR_ADDR; //외부메일받는사람
	private static int IDX_REC;	//반복부
	
	/**
	 * 클래스를 생성한다. 전문레이아웃 생성,  field 식별자를 생성.
	 * @param activityParent 메시지 호출용도, Activity, Context등을 이용하기 위해 전달받음.
	 * @param resultData 수신전문 데이터객체. 해석이 가능한 문자열 또는 JSONArray 전문구조의 Object
	 * @param userDefinedKey 요청시 전달된 User가 정의한 key, 전송되었다가 다시 되돌아옴 
	 */
	public TX_AP0673_RES(Activity activityParent, Object resultData, String userDefinedKey) throws Exception  {
		super();
		// Uses the AP0673 request number, so the response carries the same transaction number as
		// its request.
		mTxNo = TX_AP0673_REQ.TXNO;	//전문번호
		mLayout = new TxRecord();			//전문레이어웃 생성
		
		/////////////////////////////////////////////////////////////
		//수신전문응답레이아웃 생성 - 응답레이아웃은 응답전문의 각 field별 ID를 저장
		IDX_FROM = mLayout.addField(new TxField("FROM", "송신인"));
		IDX_FROMNAME = mLayout.addField(new TxField("FROMNAME", "송신인명"));
		IDX_FROMEMAIL= mLayout.addField(new TxField("FROMEMAIL", "송신인이메일"));
		IDX_TO= mLayout.addField(new TxField("TO", "받는사람"));
		IDX_CC= mLayout.addField(new TxField("CC", "참조"));
		IDX_BCC= mLayout.addField(new TxField("BCC", "숨은참조"));
		IDX_SUBJECT= mLayout.addField(new TxField("SUBJECT", "제목"));
		IDX_DATE= mLayout.addField(new TxField("DATE", "받은시각"));
		// TEXT and HTML are separate keys with the same description. getTEXT and getHTML each read
		// only their own key.
		IDX_TEXT= mLayout.addField(new TxField("TEXT", "내용"));
		IDX_HTML= mLayout.addField(new TxField("HTML", "내용"));
		IDX_SOURCEDOCID= mLayout.addField(new TxField("SOURCEDOCID", "원문보기"));
		// The key is OUTER_MAIL_YN, which has an underscore the index name lacks; the getter reads
		// that key.
		IDX_OUTER_MAILYN = mLayout.addField(new TxField("OUTER_MAIL_YN", "외부메일 여부"));
		IDX_OUTER_MAIL_SNDR_ADDR = mLayout.addField(new TxField("OUTER_MAIL_SNDR_ADDR", "외부메일 보내는사람"));
		IDX_OUTER_MAIL_RCVR_ADDR = mLayout.addField(new TxField("OUTER_MAIL_RCVR_ADDR", "외부메일 받는사람"));
		IDX_REC= mLayout.addField(new TxField("REC", "반복부"));
		
		/////////////////////////////////////////////////////////////
		//수신전문 생성 - resultData는 전달받은 수신데이터, userDefined Key는 전달받은 key.
		initRecvMessage(activityParent, resultData, userDefinedKey);
	}
	
	
	//응답전문용 필드읽기메써드 : 사용자가 각 field 읽기를 원하면 수신시 저장한 key를 이용해서 저장된 수신전문을 읽는다. 
	public String getFROM() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_FROM).getId());
	}
	//응답전문용 필드읽기메써드
	public String getFROMNAME() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_FROMNAME).getId());
	}
	//응답전문용 필드읽기메써드
	public String getFROMEMAIL() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_FROMEMAIL).getId());
	}
	//응답전문용 필드읽기메써드
	public String getTO() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_TO).getId());
	}
	//응답전문용 필드읽기메써드
	public String getCC() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_CC).getId());
	}
	//응답전문용 필드읽기메써드
	public String getBCC() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_BCC).getId());
	}
	//응답전문용 필드읽기메써드
	public String getSUBJECT() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_SUBJECT).getId());
	}
	//응답전문용 필드읽기메써드
	public String getDATE() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_DATE).getId());
	}
	//응답전문용 필드읽기메써드
	public String getTEXT() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_TEXT).getId());
	}
	//응답전문용 필드읽기메써드
	public String getHTML() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_HTML).getId());
	}
	//응답전문용 필드읽기메써드
	public String getSOURCEDOCID() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_SOURCEDOCID).getId());
	}

	/**
	 * These three getters read the outer-mail keys, which are the last fields added before REC.
	 */
	public String getOuterMailYN() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_OUTER_MAILYN).getId());
	}
	public String getOuterMailSndrAddr() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_OUTER_MAIL_SNDR_ADDR).getId());
	}
	public String getOuterMailRcvrAddr() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_OUTER_MAIL_RCVR_ADDR).getId());
	}

	//응답전문 반복부 읽기메써드
	public TX_AP0673_RES_REC1 getRecord() throws JSONException, Exception {
		// The REC value is passed to TX_AP0673_RES_REC1 with mTxNo as its userDefinedKey, not the
		// key this response received.
		Object resultData = this.getRecord(mLayout.getField(IDX_REC).getId());
		
		return (new TX_AP0673_RES_REC1(mActivity, resultData, mTxNo));
	}
	
}
