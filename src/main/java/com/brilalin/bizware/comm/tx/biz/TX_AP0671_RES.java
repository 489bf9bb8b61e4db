package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response message for AP0671. It holds two counters and a repeating block stored under the key
 * REC.
 */
public class TX_AP0671_RES extends TxMessage {
	
	/////////////////////////////////////////////////////////
	//여기 응답전문에 어떤 field가 있는지 ID를 보관하는 index 변수
	private static int IDX_TOTCNT;			//총개수
	private static int IDX_NCNT;			//읽지않은 메일개수
	private static int IDX_REC;			//반복부 RECORD
	
	/**
	 * 
	 * @param activityParent 서비스호출, 결과리스너등이 정의된 Activity 자기자신의 클래스
	 * @param resultData 결과데이터(수신전문 등)
	 * @param userDefinedKey 요청시 전달된 User가 정의한 key, 전송되었다가 다시 되돌아옴 
	 */
	public TX_AP0671_RES(Activity activityParent, Object resultData, String userDefinedKey) throws Exception  {
		super();
		// Uses the request class's number, so request and response carry the same AP0671 value.
		mTxNo = TX_AP0671_REQ.TXNO;	//전문번호
		mLayout = new TxRecord();			//전문레이어웃 생성
		
		/////////////////////////////////////////////////////////////
		//수신전문응답레이아웃 생성 - 응답레이아웃은 응답전문의 각 field별 ID를 저장
		IDX_TOTCNT= mLayout.addField(new TxField("TOTCNT", "총개수"));
		IDX_NCNT = mLayout.addField(new TxField("NCNT", "읽지않은메일개수"));
		IDX_REC = mLayout.addField(new TxField("REC", "반복부"));

		/////////////////////////////////////////////////////////////
		//수신전문 생성 - resultData는 전달받은 수신데이터, userDefined Key는 전달받은 key.
		initRecvMessage(activityParent, resultData, userDefinedKey);
	}
	
	
	//응답전문용 필드읽기메써드 : 사용자가 각 field 읽기를 원하면 수신시 저장한 key를 이용해서 저장된 수신전문을 읽는다. 
	public String getTOTCNT() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_TOTCNT).getId());
	}
	//응답전문용 필드읽기메써드
	public String getNCNT() throws JSONException, Exception {
		return this.getString(mLayout.getField(IDX_NCNT).getId());
	}
	
	//응답전문 반복부 읽기메써드
	public TX_AP0671_RES_REC1 getRecord() throws JSONException, Exception {
		// The raw REC value goes to TX_AP0671_RES_REC1. That object receives mTxNo as its
		// userDefinedKey, not the key this response was built with.
		Object resultData = this.getRecord(mLayout.getField(IDX_REC).getId());
				
		return (new TX_AP0671_RES_REC1(mActivity, resultData, mTxNo));
	}
	
}
