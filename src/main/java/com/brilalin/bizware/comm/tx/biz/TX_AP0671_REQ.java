package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request message for transaction AP0671. Callers fill the fields through the setters below, and
 * each value is stored in mSendMessage under the key from the layout.
 */
public class TX_AP0671_REQ extends TxMessage {
	
	/**
	 * TX_AP0671_RES and TX_AP0671_RES_REC1 both use this constant as their mTxNo, so changing it
	 * changes the transaction number in all three classes.
	 */
	public static final String TXNO = "AP0671";
	
	//여기 요청전문에 어떤 field가 있는지 ID를 보관하는 index 변수
	private static int IDX_BOXINDEX;				//박스인덱스
	/**
	 * These indexes are static but every constructor call reassigns them, so all instances share
	 * the values from the latest layout build. They hold meaningful values only after one instance
	 * has been constructed.
	 */
	private static int IDX_BOXID;				//박스ID
	private static int IDX_USEFAC_SEQ_NO;	//이용기관번호
	private static int IDX_USER_ID;			//사용자ID
	private static int IDX_MAILTYPE;				//메일타입
	private static int IDX_STARTINDEX;		//시작인덱스
	private static int IDX_ENDINDEX;			//종료인덱스
	private static int IDX_SEARCHCONDITION;		//검색조건
	private static int IDX_SEARCHKEYWORD;		//검색키워드
	
	
	/**
	 * 클래스를 생성한다. 전문레이아웃 생성. field 식별자를 생성.
	 * @param activityParent 서비스호출, 결과리스너등이 정의된 Activity 자기자신의 클래스
	 * @param userDefinedKey 전송후 잠시 저장소에 보관되어야 하는 User가 정의한 key, 전송후 수신전문응답 결과객체 생성시 같이 전달
	 */
	public TX_AP0671_REQ(Activity activityParent, String userDefinedKey) throws Exception {
		super();
		
		// mTxNo and mLayout are set before initSendMessage runs at the end, so the full field list
		// exists when the send message is built.
		mTxNo = TXNO;
		mLayout = new TxRecord();			
		
		/////////////////////////////////////////////////////////////
		//전송전문 요청레이아웃 생성 - 요청레이아웃은 입력하는 각 field별로 가지고 있어야 할 변수이름과 field를 식별할 식별자
		IDX_BOXINDEX = mLayout.addField(new TxField("BOXINDEX", "항목인덱스"));
		// Each index is the value addField returns, so it follows this call order and not the
		// declaration order above. For example, BOXID is declared second but added fourth. The
		// first TxField argument is the key stored in the message.
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO", "이용기관순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		IDX_BOXID = mLayout.addField(new TxField("BOXID","항목ID"));
		IDX_MAILTYPE = mLayout.addField(new TxField("MAILTYPE", "메일타입"));
		IDX_STARTINDEX = mLayout.addField(new TxField("STARTINDEX", "시작인덱스"));
		IDX_ENDINDEX = mLayout.addField(new TxField("ENDINDEX", "종료인덱스"));
		IDX_SEARCHCONDITION = mLayout.addField(new TxField("SEARCHCONDITION", "검색조건"));
		IDX_SEARCHKEYWORD = mLayout.addField(new TxField("SEARCHKEYWORD", "검색키워드"));

		/////////////////////////////////////////////////////////////
		//전송전문 생성 - userDefined Key는 전달받은 key를 그대로 전달.
		initSendMessage(activityParent, userDefinedKey);
	}
	
	//전문요청용 필드셋팅메써드 - 요청할때 각 field에 대한 사용자 setter. TxRecord에서 생성한 field식별자 순번을 이용해 암시적으로 get
	public void setBOXINDEX(String BOXINDEX) throws JSONException, Exception {	
		// The key is taken from the layout, so a setter and its getter always use the same key as
		// the field list in the constructor.
		mSendMessage.put(mLayout.getField(IDX_BOXINDEX).getId(), BOXINDEX);	//JSONObject을 이용해서 Key=Value로 전문보관
	}
	//전문요청용 필드셋팅메써드 - 요청할때 각 field에 대한 사용자 setter. TxRecord에서 생성한 field식별자 순번을 이용해 암시적으로 get
	public void setUSEFACSEQNO (String USEFACSEQNO) throws JSONException, Exception {	
		// The method name drops the underscores, but the key it writes is USEFAC_SEQ_NO.
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), USEFACSEQNO);	//JSONObject을 이용해서 Key=Value로 전문보관
	}	
	//전문요청용 필드셋팅메써드 - 요청할때 각 field에 대한 사용자 setter. TxRecord에서 생성한 field식별자 순번을 이용해 암시적으로 get
	public void setUSERID (String USERID) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), USERID);	//JSONObject을 이용해서 Key=Value로 전문보관
	}

	//전문요청용 필드읽기메써드
	public String getBOXINDEX() throws Exception {
		// The setters here store only Strings, so this cast matches any value put in through
		// setBOXINDEX.
		return (String)mSendMessage.get(mLayout.getField(IDX_BOXINDEX).getId());	//JSONObject을 이용해서 Key를 이용해 값 읽기
	}
	//전문요청용 필드셋팅메써드 - 요청할때 각 field에 대한 사용자 setter. TxRecord에서 생성한 field식별자 순번을 이용해 암시적으로 get
	public void setBOXID(String BOXID) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_BOXID).getId(), BOXID);	//JSONObject을 이용해서 Key=Value로 전문보관
	}

	//전문요청용 필드읽기메써드
	public String getBOXID() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_BOXID).getId());	//JSONObject을 이용해서 Key를 이용해 값 읽기
	}
	//전문요청용 필드셋팅메써드 - 요청할때 각 field에 대한 사용자 setter. TxRecord에서 생성한 field식별자 순번을 이용해 암시적으로 get
	public void setMAILTYPE(String MAILTYPE) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_MAILTYPE).getId(), MAILTYPE);	//JSONObject을 이용해서 Key=Value로 전문보관
	}

	//전문요청용 필드읽기메써드
	public String getMAILTYPE() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_MAILTYPE).getId());	//JSONObject을 이용해서 Key를 이용해 값 읽기
	}
	//전문요청용 필드셋팅메써드 - 요청할때 각 field에 대한 사용자 setter. TxRecord에서 생성한 field식별자 순번을 이용해 암시적으로 get
	public void setSTARTINDEX(String STARTINDEX) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_STARTINDEX).getId(), STARTINDEX);	//JSONObject을 이용해서 Key=Value로 전문보관
	}

	//전문요청용 필드읽기메써드
	public String getSTARTINDEX() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_STARTINDEX).getId());	//JSONObject을 이용해서 Key를 이용해 값 읽기
	}
	//전문요청용 필드셋팅메써드 - 요청할때 각 field에 대한 사용자 setter. TxRecord에서 생성한 field식별자 순번을 이용해 암시적으로 get
	public void setENDINDEX(String ENDINDEX) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_ENDINDEX).getId(), ENDINDEX);	//JSONObject을 이용해서 Key=Value로 전문보관
	}

	//전문요청용 필드읽기메써드
	public String getENDINDEX() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_ENDINDEX).getId());	//JSONObject을 이용해서 Key를 이용해 값 읽기
	}
	//전문요청용 필드셋팅메써드 - 요청할때 각 field에 대한 사용자 setter. TxRecord에서 생성한 field식별자 순번을 이용해 암시적으로 get
	public void setSEARCHCONDITION(String SEARCHCONDITION) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_SEARCHCONDITION).getId(), SEARCHCONDITION);	//JSONObject을 이용해서 Key=Value로 전문보관
	}

	//전문요청용 필드읽기메써드
	public String getSEARCHCONDITION() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_SEARCHCONDITION).getId());	//JSONObject을 이용해서 Key를 이용해 값 읽기
	}
	//전문요청용 필드셋팅메써드 - 요청할때 각 field에 대한 사용자 setter. TxRecord에서 생성한 field식별자 순번을 이용해 암시적으로 get
	public void setSEARCHKEYWORD(String SEARCHKEYWORD) throws JSONException, Exception {	
		mSendMessage.put(mLayout.getField(IDX_SEARCHKEYWORD).getId(), SEARCHKEYWORD);	//JSONObject을 이용해서 Key=Value로 전문보관
	}

	//전문요청용 필드읽기메써드
	public String getSEARCHKEYWORD() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_SEARCHKEYWORD).getId());	//JSONObject을 이용해서 Key를 이용해 값 읽기
	}
	
	
}
