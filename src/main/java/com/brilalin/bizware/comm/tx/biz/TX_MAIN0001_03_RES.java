/*
 * Wraps the reply to main0001_03, a user profile record of 33 string fields ranging from account
 * flags and organization codes to contact details, dates and a mail signature. The constructor
 * registers every field in a fixed order and then hands the received obj and key to the inherited
 * receive setup. Each getter looks up its field's id through the static index the constructor
 * stored and reads the value with the inherited getString. The value is returned as a String with
 * no conversion, so a getter is only meaningful on an instance whose constructor has finished.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 트랜젝션ID		: main0001_03
 * 파일명			: TX_MAIN0001_03_RES.java
 */
public class TX_MAIN0001_03_RES extends TxMessage {
	
	/**
	 * The id strings in the TxField calls are the keys the getters read; the getters hold no key
	 * of their own, so renaming an id here changes the key its matching getter reads.
	 */
	public TX_MAIN0001_03_RES( Activity activity, Object obj, String key ) throws Exception {
		
		// Literal transaction code; it matches the TXNO constant of TX_MAIN0001_03_REQ.
		mTxNo    = "main0001_03";
		mLayout  = new TxRecord();
		
		// Registered first. The value each addField call returns is stored in a static field, so
		// the addField order here, not the declaration order at the bottom, decides each index.
		IDX_MOBILE_OFFICE_USE_YN  = mLayout.addField( new TxField( "MOBILE_OFFICE_USE_YN", "모바일사용여부"        ) );
		IDX_USEFAC_SEQ_NO    = mLayout.addField( new TxField( "USEFAC_SEQ_NO",    "이용기관법인순번"        ) );
		IDX_USER_ID          = mLayout.addField( new TxField( "USER_ID",          "사용자ID"            ) );
		IDX_USER_NM          = mLayout.addField( new TxField( "USER_NM",          "사용자명"            ) );
		IDX_SSN              = mLayout.addField( new TxField( "SSN",              "주민번호"            ) );
		IDX_MGR_APPR_YN      = mLayout.addField( new TxField( "MGR_APPR_YN",      "관리자승인여부"        ) );
		// Registered before ACT_YN, although the static fields below declare IDX_ACT_YN first.
		IDX_PDF_CONV_USE_YN  = mLayout.addField( new TxField( "PDF_CONV_USE_YN",  "PDF 사용여부"       ) );
		IDX_ACT_YN           = mLayout.addField( new TxField( "ACT_YN",           "활동여부"            ) );
		IDX_DEPT_NM          = mLayout.addField( new TxField( "DEPT_NM",          "부서명"              ) );
		IDX_DEPT_CD          = mLayout.addField( new TxField( "DEPT_CD",          "부서코드"             ) );
		IDX_POS_NM           = mLayout.addField( new TxField( "POS_NM",           "직급명"              ) );
		IDX_POS_CD           = mLayout.addField( new TxField( "POS_CD",           "직급코드"            ) );
		IDX_DUTY_NM          = mLayout.addField( new TxField( "DUTY_NM",          "직책명"              ) );
		IDX_DUTY_CD          = mLayout.addField( new TxField( "DUTY_CD",          "직책코드"            ) );
		IDX_SEX              = mLayout.addField( new TxField( "SEX",              "성별"                ) );
		IDX_ENG_NM           = mLayout.addField( new TxField( "ENG_NM",           "영문성명"            ) );
		IDX_RESI_TEL_NO      = mLayout.addField( new TxField( "RESI_TEL_NO",      "거주지연락처"          ) );
		IDX_HOME_TEL_NO      = mLayout.addField( new TxField( "HOME_TEL_NO",      "집전화번호"           ) );
		IDX_CELLPHONE_NO     = mLayout.addField( new TxField( "CELLPHONE_NO",     "휴대폰번호"           ) );
		IDX_EXT_NO           = mLayout.addField( new TxField( "EXT_NO",           "내선번호"            ) );
		IDX_EMAIL            = mLayout.addField( new TxField( "EMAIL",            "이메일"              ) );
		IDX_ERP_CD           = mLayout.addField( new TxField( "ERP_CD",           "ERP코드"            ) );
		// BIRTH, WEDDING and MOD_DT come back as plain strings; this class does no date parsing,
		// so callers must handle the format themselves.
		IDX_BIRTH            = mLayout.addField( new TxField( "BIRTH",            "생년월일"            ) );
		IDX_WEDDING          = mLayout.addField( new TxField( "WEDDING",          "결혼기념일"           ) );
		IDX_HOME_ZIP         = mLayout.addField( new TxField( "HOME_ZIP",         "자택우편번호"          ) );
		IDX_HOME_ADDR        = mLayout.addField( new TxField( "HOME_ADDR",        "자택주소"            ) );
		IDX_MAIL_SIGN        = mLayout.addField( new TxField( "MAIL_SIGN",        "메일서명"            ) );
		IDX_USER_IMG         = mLayout.addField( new TxField( "USER_IMG",         "사용자이미지"          ) );
		IDX_RMK              = mLayout.addField( new TxField( "RMK",              "비고"               ) );
		IDX_MOD_DT           = mLayout.addField( new TxField( "MOD_DT",           "수정일시"            ) );
		IDX_REQ_MEMO         = mLayout.addField( new TxField( "REQ_MEMO",         "신청메모"            ) );
		IDX_PROC_RSLT        = mLayout.addField( new TxField( "PROC_RSLT",        "처리결과"            ) );
		// Last field registered. Adding a field means an addField line here, a static index below
		// and a getter, all using the same id string.
		IDX_USER_AGREE_YN    = mLayout.addField( new TxField( "USER_AGREE_YN",    "유저 동의"           ) );


		
		// Runs after all 33 fields exist, so anything the receive setup reads from mLayout is
		// already complete.
		super.initRecvMessage( activity, obj, key );
	}
	
	/** 모바일사용여부*/
	public String getMOBILEOFFICEUSEYN() throws JSONException, Exception
	{
		// Returned as raw text; no conversion to boolean happens here, so the caller compares the
		// string itself.
		return getString( mLayout.getField( IDX_MOBILE_OFFICE_USE_YN ).getId() );
	}
	
	/** 이용기관법인순번*/
	public String getUSEFACSEQNO() throws JSONException, Exception
	{
		// Same pattern as every getter below: resolve the id through the index, then read it with
		// getString. Whatever getString throws passes to the caller, as the throws clause
		// declares.
		return getString( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId() );
	}
	
	/** 사용자ID*/
	public String getUSERID() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_USER_ID ).getId() );
	}
	
	/** 사용자명*/
	public String getUSERNM() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_USER_NM ).getId() );
	}
	
	/** 주민번호*/
	public String getSSN() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_SSN ).getId() );
	}
	
	/** 관리자승인여부*/
	public String getMGRAPPRYN() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_MGR_APPR_YN ).getId() );
	}
	
	/** 활동여부*/
	public String getACTYN() throws JSONException, Exception
	{
		// The getters appear in a different order from the layout: ACT_YN comes before the PDF
		// getter here, matching the static declarations rather than the addField sequence. The
		// order has no effect on behaviour.
		return getString( mLayout.getField( IDX_ACT_YN ).getId() );
	}
	
	/** PDF 사용여부*/
	public String getPDFYN() throws JSONException, Exception
	{
		// getPDFYN reads the PDF_CONV_USE_YN field. The method name is shorter than the field id,
		// so search by the id when tracing it.
		return getString( mLayout.getField( IDX_PDF_CONV_USE_YN ).getId() );
	}
	
	/** 부서명*/
	public String getDEPTNM() throws JSONException, Exception
	{
		// DEPT, POS and DUTY each come as a name and a code; the two halves are separate fields
		// and are read independently.
		return getString( mLayout.getField( IDX_DEPT_NM ).getId() );
	}
	
	/** 부서코드*/
	public String getDEPTCD() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_DEPT_CD ).getId() );
	}
	
	/** 직급명*/
	public String getPOSNM() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_POS_NM ).getId() );
	}
	
	/** 직급코드*/
	public String getPOSCD() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_POS_CD ).getId() );
	}
	
	/** 직책명*/
	public String getDUTYNM() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_DUTY_NM ).getId() );
	}
	
	/** 직책코드*/
	public String getDUTYCD() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_DUTY_CD ).getId() );
	}
	
	/** 성별*/
	public String getSEX() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_SEX ).getId() );
	}
	
	/** 영문성명*/
	public String getENGNM() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_ENG_NM ).getId() );
	}
	
	/** 거주지연락처*/
	public String getRESITELNO() throws JSONException, Exception
	{
		// RESI_TEL_NO, HOME_TEL_NO, CELLPHONE_NO and EXT_NO are separate fields; nothing here
		// falls back from one to another when one is empty.
		return getString( mLayout.getField( IDX_RESI_TEL_NO ).getId() );
	}
	
	/** 집전화번호*/
	public String getHOMETELNO() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_HOME_TEL_NO ).getId() );
	}
	
	/** 휴대폰번호*/
	public String getCELLPHONENO() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_CELLPHONE_NO ).getId() );
	}
	
	/** 내선번호*/
	public String getEXTNO() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_EXT_NO ).getId() );
	}
	
	/** 이메일*/
	public String getEMAIL() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_EMAIL ).getId() );
	}
	
	/** ERP코드*/
	public String getERPCD() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_ERP_CD ).getId() );
	}
	
	/** 생년월일*/
	public String getBIRTH() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_BIRTH ).getId() );
	}
	
	/** 결혼기념일*/
	public String getWEDDING() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_WEDDING ).getId() );
	}
	
	/** 자택우편번호*/
	public String getHOMEZIP() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_HOME_ZIP ).getId() );
	}
	
	/** 자택주소*/
	public String getHOMEADDR() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_HOME_ADDR ).getId() );
	}
	
	/** 메일서명*/
	public String getMAILSIGN() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_MAIL_SIGN ).getId() );
	}
	
	/** 사용자이미지*/
	public String getUSERIMG() throws JSONException, Exception
	{
		// USER_IMG is returned as whatever string the reply holds; this class does not decode it
		// into an image.
		return getString( mLayout.getField( IDX_USER_IMG ).getId() );
	}
	
	/** 비고*/
	public String getRMK() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_RMK ).getId() );
	}
	
	/** 수정일시*/
	public String getMODDT() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_MOD_DT ).getId() );
	}
	
	/** 신청메모*/
	public String getREQMEMO() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_REQ_MEMO ).getId() );
	}
	
	/** 처리결과*/
	public String getPROCRSLT() throws JSONException, Exception
	{
		// PROC_RSLT is read like the other fields; interpreting its value is left to the caller.
		return getString( mLayout.getField( IDX_PROC_RSLT ).getId() );
	}

	/** 유저 동의*/
	public String getUSERAGREEYN() throws JSONException, Exception
	{
		// Reads the last registered field; like the other YN getters, it returns text, not a
		// boolean.
		return getString( mLayout.getField( IDX_USER_AGREE_YN ).getId() );
	}

	/**
	 * These indexes are static, so all instances share them and each constructor call reassigns
	 * them. Their values come from addField, not from the order of these declarations.
	 */
	private static int IDX_MOBILE_OFFICE_USE_YN ;
	private static int IDX_USEFAC_SEQ_NO ;
	private static int IDX_USER_ID       ;
	private static int IDX_USER_NM       ;
	private static int IDX_SSN           ;
	private static int IDX_MGR_APPR_YN   ;
	private static int IDX_ACT_YN        ;
	private static int IDX_PDF_CONV_USE_YN;
	private static int IDX_DEPT_NM       ;
	private static int IDX_DEPT_CD       ;
	private static int IDX_POS_NM        ;
	private static int IDX_POS_CD        ;
	private static int IDX_DUTY_NM       ;
	private static int IDX_DUTY_CD       ;
	private static int IDX_SEX           ;
	private static int IDX_ENG_NM        ;
	private static int IDX_RESI_TEL_NO   ;
	private static int IDX_HOME_TEL_NO   ;
	private static int IDX_CELLPHONE_NO  ;
	private static int IDX_EXT_NO        ;
	private static int IDX_EMAIL         ;
	private static int IDX_ERP_CD        ;
	private static int IDX_BIRTH         ;
	private static int IDX_WEDDING       ;
	private static int IDX_HOME_ZIP      ;
	private static int IDX_HOME_ADDR     ;
	private static int IDX_MAIL_SIGN     ;
	private static int IDX_USER_IMG      ;
	private static int IDX_RMK           ;
	private static int IDX_MOD_DT        ;
	private static int IDX_REQ_MEMO      ;
	private static int IDX_PROC_RSLT     ;
	private static int IDX_USER_AGREE_YN ;

}
