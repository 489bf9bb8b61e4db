/*
 * Builds the outgoing request for transaction pers0036_01, carrying USEFAC_SEQ_NO, USER_ID, STS
 * and a REC array. The constructor registers the four fields and then calls initSendMessage. The
 * three string setters put their value under the field id, and setREC turns a list of JSONObjects
 * into a JSONArray stored under REC. No getters are defined.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//'------------------------------------------------
//' ID : pers0036_01
//'------------------------------------------------
public class TX_PERS0036_01_REQ extends TxMessage
{
	public static final String TXNO = "pers0036_01";

	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_USER_ID;
	private static int IDX_STS;
	/**
	 * REC is registered like the string fields but holds a JSONArray once setREC has run.
	 */
	private static int IDX_REC;
		
	//============================================================================
	// REC : 일정일련번호 레코드
	// – 		SCHE_SEQ_NO 	일정일련번호
	//============================================================================
	public TX_PERS0036_01_REQ( Activity activity, String process_code ) throws Exception {
		mTxNo = TXNO;

		mLayout = new TxRecord();

		IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField("USEFAC_SEQ_NO", "이용기관법인순번") );
		IDX_USER_ID = mLayout.addField( new TxField("USER_ID", "사용자ID") );
		IDX_STS = mLayout.addField( new TxField("STS", "상태") );
		IDX_REC = mLayout.addField( new TxField("REC", "일정일련번호 레코드") );

		super.initSendMessage(activity, process_code);
	}
	public void setUSEFACSEQNO(String usefac_seq_no) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), usefac_seq_no) ;
	}
	public void setUSERID(String user_id) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_USER_ID).getId(), user_id) ;
	}
	public void setSTS(String sts) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_STS).getId(), sts) ;
	}
	/**
	 * The list is wrapped by JSONArray's collection constructor, one array entry per JSONObject in
	 * list order. For example, a list of two objects that each hold a SCHE_SEQ_NO becomes a
	 * two-entry array under REC, and an empty list gives an empty array.
	 */
	public void setREC(ArrayList<JSONObject> message_list ) throws JSONException, Exception {
		JSONArray jsonarray = new JSONArray( message_list ) ;
		this.mSendMessage.put( mLayout.getField(IDX_REC).getId(), jsonarray);
	}
}
