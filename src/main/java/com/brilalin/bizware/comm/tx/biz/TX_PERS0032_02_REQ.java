/*
 * Builds the two-field request for transaction pers0032_02, holding only the USEFAC_SEQ_NO and
 * USER_ID keys. The constructor registers both fields, keeps their indices in static slots shared
 * by all instances, and then calls initSendMessage. Each setter and getter resolves its key
 * through its slot at call time.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

//'------------------------------------------------
//' ID : pers0032_02
//'------------------------------------------------
public class TX_PERS0032_02_REQ extends TxMessage 
{
	/**
	 * Transaction id for this request. TX_PERS0032_02_RES sets its own id in its constructor
	 * rather than reading this constant.
	 */
	public static final String TXNO = "pers0032_02";

	private static int IDX_USEFAC_SEQ_NO;
	private static int IDX_USER_ID;

	// ----------------------------------------------------------------------------
	// 이용기관법인순번 : USEFAC_SEQ_NO
	// 사용자ID : USER_ID
	// ----------------------------------------------------------------------------

	public TX_PERS0032_02_REQ(Activity activity, String process_code) throws Exception 
	{
		mTxNo = TXNO;
		mLayout = new TxRecord();

		IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField("USEFAC_SEQ_NO", "이용기관법인순번") );
		IDX_USER_ID = mLayout.addField( new TxField("USER_ID", "사용자ID") ); 

		// Called only after both fields are in the layout.
		super.initSendMessage( activity, process_code );
	}
	public void setUSEFACSEQNO(String usefac_seq_no) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), usefac_seq_no) ;
	}
	public String getUSEFACSEQNO() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_USEFAC_SEQ_NO).getId() ) ;
	}
	public void setUSERID(String user_id) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_USER_ID).getId(), user_id) ;
	}
	/**
	 * The String cast holds for values written by setUSERID. Any other type under USER_ID throws
	 * ClassCastException.
	 */
	public String getUSERID() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_USER_ID).getId() ) ;
	}
}
