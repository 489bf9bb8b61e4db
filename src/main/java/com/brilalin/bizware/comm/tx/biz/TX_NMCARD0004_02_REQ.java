/*
 * Builds an outgoing message for transaction nmcard0004_02 that carries one person's contact and
 * registration details plus a list of JSON records. The constructor registers sixteen named fields
 * in a TxRecord layout, keeps each returned index in a static field, and then calls
 * initSendMessage. The string setters resolve an index to its field id and put the value into
 * mSendMessage under that id. The getters read the same key back and cast it to String.
 * setArrayList wraps a list of JSONObjects in a JSONArray stored under the REC1 field.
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

public class TX_NMCARD0004_02_REQ extends TxMessage {

	/**
	 * Holds the same string the constructor writes into mTxNo and can be read without an instance,
	 * so the two must be changed together.
	 */
	public static final String		TXNO 	= "nmcard0004_02";
	
	/**
	 * These indexes are static, so all instances share them, and every constructor call overwrites
	 * them with whatever addField returns for that instance's layout. The accessors use them to
	 * find field ids.
	 */
	private static int				IDX_USEFAC_SEQ_NO;
	private static int				IDX_USER_ID;
	private static int				IDX_NM;
	private static int				IDX_SEX;
	private static int				IDX_CELLPHONE_NO;
	private static int				IDX_HOME_TEL_NO;
	private static int				IDX_COMPANY_TEL_NO;
	private static int				IDX_COMPANY_FAX_NO;
	private static int				IDX_COMPANY_NM;
	private static int				IDX_DEPT_NM;
	private static int				IDX_POS_NM;
	private static int				IDX_SHR_YN;
	private static int				IDX_REG_DT;
	private static int				IDX_REG_USER_ID;
	private static int				IDX_EMAIL_ADDR;
	private static int				IDX_REC;
	
	
	public TX_NMCARD0004_02_REQ(Activity activity, String url) throws Exception {
		mTxNo = "nmcard0004_02";
		// Each field is added once and its addField result is kept, so each index constant stays
		// paired with its layout entry. getField later turns an index back into the field and its
		// id.
		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO		= mLayout.addField(new TxField("USEFAC_SEQ_NO", 	 "이용기관법인순번"));
		IDX_USER_ID				= mLayout.addField(new TxField("USER_ID", 			"사용자ID"));
		IDX_NM					= mLayout.addField(new TxField("NM", 				"성명"));
		IDX_SEX					= mLayout.addField(new TxField("SEX", 				"성별"));
		IDX_CELLPHONE_NO		= mLayout.addField(new TxField("CELLPHONE_NO", 		"휴대폰번호"));
		IDX_HOME_TEL_NO			= mLayout.addField(new TxField("HOME_TEL_NO", 		"집전화번호"));
		IDX_COMPANY_TEL_NO		= mLayout.addField(new TxField("COMPANY_TEL_NO", 	"회사전화번호"));
		IDX_COMPANY_FAX_NO		= mLayout.addField(new TxField("COMPANY_FAX_NO", 	"회사팩스번호"));
		IDX_COMPANY_NM			= mLayout.addField(new TxField("COMPANY_NM", 		"회사명"));
		IDX_DEPT_NM				= mLayout.addField(new TxField("DEPT_NM", 			"부서명"));
		IDX_POS_NM				= mLayout.addField(new TxField("POS_NM", 			"직급명"));
		IDX_SHR_YN				= mLayout.addField(new TxField("SHR_YN", 			"공유여부"));
		IDX_REG_DT				= mLayout.addField(new TxField("REG_DT", 			"등록일자"));
		IDX_REG_USER_ID			= mLayout.addField(new TxField("REG_USER_ID", 		"등록자ID"));
		IDX_EMAIL_ADDR			= mLayout.addField(new TxField("EMAIL_ADDR", 		"Email"));
		// The id of this field is REC1, and that is the key setArrayList stores the record array
		// under.
		IDX_REC					= mLayout.addField(new TxField("REC1", 				"레코드"));
		
		// This call comes last, after mTxNo and all sixteen fields are assigned, so the inherited
		// send setup runs against the finished layout.
		super.initSendMessage(activity, url);
	}

	
	//set
	public void setUSEFACSEQNO(String value)throws JSONException, Exception {
		// The key is whatever id the layout holds for this index. Nothing here checks the value
		// before it is stored, and the other string setters work the same way.
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), value);
	}
	
	//get
	public String getUSEFACSEQNO() throws Exception {
		// Returns what setUSEFACSEQNO stored, cast to String. A non-String value under this key
		// would make the cast throw ClassCastException.
		return (String)mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}
	
	//set
	public void setUSERID(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), value);
	}
	
	//get
	public String getUSERID() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
	}
	
	//set
	public void setNM(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_NM).getId(), value);
	}
	
	//get
	public String getNM() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_NM).getId());
	}
	
	//set
	public void setSex(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SEX).getId(), value);
	}
	
	//get
	public String getSex() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_SEX).getId());
	}
	
	//set
	public void setCELLPHONENO(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_CELLPHONE_NO).getId(), value);
	}
	
	//get
	public String getCELLPHONENO() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_CELLPHONE_NO).getId());
	}
	
	//set
	public void setHOMETELNO(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_HOME_TEL_NO).getId(), value);
	}
	
	//get
	public String getHOMETELNO() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_HOME_TEL_NO).getId());
	}
	
	//set
	public void setCOMPANYTELNO(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_COMPANY_TEL_NO).getId(), value);
	}
	
	//get
	public String getCOMPANYTELNO() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_COMPANY_TEL_NO).getId());
	}
	
	//set
	public void setCOMPANYFAXNO(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_COMPANY_FAX_NO).getId(), value);
	}
	
	//get
	public String getCOMPANYFAXNO() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_COMPANY_FAX_NO).getId());
	}
	
	//set
	public void setCOMPANYNM(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_COMPANY_NM).getId(), value);
	}
	
	//get
	public String getCOMPANYNM() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_COMPANY_NM).getId());
	}
	
	//set
	public void setDEPTNM(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_DEPT_NM).getId(), value);
	}
	
	//get
	public String getDEPTNM() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_DEPT_NM).getId());
	}
	
	//set
	public void setPOSNM(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_POS_NM).getId(), value);
	}
	
	//get
	public String getPOSNM() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_POS_NM).getId());
	}
	
	//set
	public void setSHRYN(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_SHR_YN).getId(), value);
	}
	
	//get
	public String getSHRYN() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_SHR_YN).getId());
	}
	
	//set
	public void setRegDt(String value)throws JSONException, Exception {
		// The value is passed through as given, and no date format is checked here.
		mSendMessage.put(mLayout.getField(IDX_REG_DT).getId(), value);
	}
	
	//get
	public String getRegDt() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_REG_DT).getId());
	}
	
	//set
	public void setRegUserId(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_REG_USER_ID).getId(), value);
	}
	
	//get
	public String getRegUserId() throws Exception {
		return (String)mSendMessage.get(mLayout.getField(IDX_REG_USER_ID).getId());
	}
	
	//set
	public void setEmailAddr(String value)throws JSONException, Exception {
		mSendMessage.put(mLayout.getField(IDX_EMAIL_ADDR).getId(), value);
	}
	
	//set ArrayList
	public void setArrayList(ArrayList<JSONObject> pJo)throws JSONException, Exception {
		// Wraps the list in a JSONArray so it can be stored as one value, with each JSONObject in
		// pJo becoming one array element in list order.
		JSONArray arraylist = new JSONArray(pJo);
		// The array is stored under the REC1 field id, next to the scalar fields in the same
		// mSendMessage.
		mSendMessage.put(mLayout.getField(IDX_REC).getId(), arraylist);
	}
}
