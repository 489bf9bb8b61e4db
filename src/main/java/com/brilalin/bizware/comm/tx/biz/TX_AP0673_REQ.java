package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request message for AP0673, which addresses one mail by box, UID and sequence numbers. Only
 * BOXINDEX and BOXID have getters here.
 */
public class TX_AP0673_REQ extends TxMessage {
	public static final String TXNO = "AP0673";
	
	//여기 요청전문에 어떤 field가 있는지 ID를 보관하는 index 변수
	private static int IDX_BOXINDEX;				//박스인덱스
	private static int IDX_BOXID;				//박스ID
	private static int IDX_UID;				//UID
	private static int IDX_USEFAC_SEQ_NO;	//이용기관번호
	private static int IDX_SENDIENCE_SEQ_NO;	//송수신자일련번호
	
	
	/**
	 * 클래스를 생성한다. 전문레이아웃 생성. field 식별자를 생성.
	 * @param activityParent 서비스메시지 호출용도, Context등을 이용하기 위해 전달받음.
	 * @param userDefinedKey 전송후 잠시 저장소에 보관되어야 하는 User가 정의한 key, 전송후 수신전문응답 결과객체 생성시 같이 전달
	 */
	public TX_AP0673_REQ(Activity activityParent, String userDefinedKey) throws Exception {
		super();
		
		mTxNo = TXNO;
		mLayout = new TxRecord();			
		
		/////////////////////////////////////////////////////////////
		//전송전문 요청레이아웃 생성 - 요청레이아웃은 입력하는 각 field별로 가지고 있어야 할 변수이름과 field를 식별할 식별자
		IDX_BOXINDEX = mLayout.addField(new TxField("BOXINDEX", "항목인덱스"));
		// The field indexes follow this addField order. The first argument is the key the setters
		// write.
		IDX_BOXID = mLayout.addField(new TxField("BOXID","항목ID"));
		IDX_UID= mLayout.addField(new TxField("UID", "UID"));
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO","이용기관번호"));
		IDX_SENDIENCE_SEQ_NO = mLayout.addField(new TxField("SENDIENCE_SEQ_NO","송수신자일련번호"));

		/////////////////////////////////////////////////////////////
		//전송전문 생성 - userDefined Key는 전달받은 key를 그대로 전달.
		initSendMessage(activityParent, userDefinedKey);
	}
	
	
	//전문요청용 필드셋팅메써드 - 요청할때 각 field에 대한 사용자 setter. TxRecord에서 생성한 field식별자 순번을 이용해 암시적으로 get
	public void setBOXINDEX(String BOXINDEX) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_BOXINDEX).getId(), BOXINDEX);	//JSONObject을 이용해서 Key=Value로 전문보관
	}//전문요청용 필드요청메써드
	public String getBOXINDEX() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_BOXINDEX).getId());	//JSONObject을 이용해서 Key를 이용해 값 읽기
	}
	
	public void setBOXID(String BOXID) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_BOXID).getId(), BOXID);	
	}//전문요청용 필드요청메써드
	public String getBOXID() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_BOXID).getId());	
	}
	
	public void setUID(String UID) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_UID).getId(), UID);	
	}
	/**
	 * Writes the USEFAC_SEQ_NO key. This setter and setSendSeqNo declare only Exception, without
	 * JSONException.
	 */
	public void setUseFacSeqNo(String useFacSeqNo) throws Exception {
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), useFacSeqNo);
	}

	/**
	 * Despite its shorter name, this setter fills the SENDIENCE_SEQ_NO key.
	 */
	public void setSendSeqNo(String sendSeqNo) throws Exception {
		mSendMessage.put(mLayout.getField(IDX_SENDIENCE_SEQ_NO).getId(), sendSeqNo);
	}

	
}
