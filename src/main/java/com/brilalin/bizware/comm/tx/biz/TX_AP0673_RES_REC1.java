package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * AP0673 응답전문 중 반복부를 처리하기 위한 응답부 전용 클래스 
 *
 */
public class TX_AP0673_RES_REC1 extends TxMessage {
	
	/////////////////////////////////////////////////////////
	//여기 응답전문에 어떤 field가 있는지 ID를 보관하는 index 변수
	private static int IDX_FILESIZE;	//첨부파일크기
	private static int IDX_FILENAME;	//첨부파일명
	private static int IDX_ATTFILE_SEQ_NO;	//파일고유번호
	private static int IDX_FILE_PATH;	//파일PATH
	private static int IDX_FILE_ABLE_YN;	//파일유효상태
	private static int IDX_FILE_ABLE_MSG;	//파일유효상태메시지
	
	/**
	 * 
	 * @param activityParent 메시지 호출용도, Activity, Context등을 이용하기 위해 전달받음.
	 * @param resultData 수신전문 데이터객체. 해석이 가능한 문자열 또는 JSONArray 전문구조의 Object
	 * @param userDefinedKey 요청시 전달된 User가 정의한 key, 전송되었다가 다시 되돌아옴 
	 */
	public TX_AP0673_RES_REC1(Activity activityParent, Object resultData, String userDefinedKey) throws Exception {
		super();
		// This record is given the AP0671 transaction number from TX_AP0671_REQ, not the AP0673
		// number that TX_AP0673_RES uses.
		mTxNo = TX_AP0671_REQ.TXNO;
		mLayout = new TxRecord();			
		
		/////////////////////////////////////////////////////////////
		//수신전문응답레이아웃 생성 - 응답레이아웃은 응답전문의 각 field별 ID를 저장
		IDX_FILESIZE = mLayout.addField(new TxField("FILESIZE", "첨부파일크기"));
		IDX_FILENAME = mLayout.addField(new TxField("FILENAME", "첨부파일명"));
		IDX_ATTFILE_SEQ_NO = mLayout.addField(new TxField("ATTFILE_SEQ_NO", "파일 고유번호"));
		// Although described as a URL, the value is read as a plain String; no URL parsing happens
		// in this class.
		IDX_FILE_PATH = mLayout.addField(new TxField("FILE_PATH", "URL"));
		IDX_FILE_ABLE_YN = mLayout.addField(new TxField("FILE_ABLE_YN", "파일 유효상태"));
		// The key read here is "MSG", not the index name, so getFILEABLEMSG returns whatever the
		// entry holds under MSG.
		IDX_FILE_ABLE_MSG = mLayout.addField(new TxField("MSG", "파일 유효상태메시지"));

		/////////////////////////////////////////////////////////////
		//수신전문 생성 - resultData는 전달받은 수신데이터, userDefined Key는 전달받은 key.
		initRecvMessage(activityParent, resultData, userDefinedKey);
	}
	
	
	//응답전문용 필드읽기메써드 : 사용자가 각 field 읽기를 원하면 수신시 저장한 key를 이용해서 저장된 수신전문을 읽는다. 
	public String getFILESIZE() throws JSONException, Exception {
		// All attachment values, including FILESIZE and ATTFILE_SEQ_NO, are returned as Strings.
		return this.getString(mLayout.getField(IDX_FILESIZE).getId());
	}
	//응답전문용 필드읽기메써드
	public String getFILENAME() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_FILENAME).getId());
	}
	//응답전문용 필드읽기메써드
	public String getATTFILESEQNO() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_ATTFILE_SEQ_NO).getId());
	}
	//응답전문용 필드읽기메써드
	public String getFILEPATH() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_FILE_PATH).getId());
	}
	//응답전문용 필드읽기메써드 
	public String getFILEABLEYN() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_FILE_ABLE_YN).getId());
	}
	//응답전문용 필드읽기메써드 
	public String getFILEABLEMSG() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_FILE_ABLE_MSG).getId());
	}
	
}
