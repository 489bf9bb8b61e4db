/*
 * Builds the send message for transaction schd_c001, a schedule registration with 27 layout
 * fields. They cover the institution and user ids, title, start and end dates and times, repeat
 * settings, place, content, registrant details, visibility, attendee and notification settings,
 * and a list of records. The constructor registers every field, stores each index that addField
 * returns in a static field, then calls initSendMessage. Each setter then maps its index back to a
 * field id and puts the value into mSendMessage. The layout follows the order of the addField
 * calls, not the order of the field declarations.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 설명 : 일정등록(이용기관ID:USE_INTT_ID,사용자ID:USER_ID)
 * - Tx전문 Object 클래스														
 */
public class TX_schd_c001_REQ extends TxMessage {
		
	public static final String TXNO	= "schd_c001";
	
	/**
	 * The indexes below are static, so all instances share them and each constructor run rewrites
	 * them; setters read them, so they hold usable values only after a constructor has run.
	 */
	private static int IDX_USE_INTT_ID;		// 이용기관ID
	private static int IDX_USER_ID;				// 사용자ID
	/**
	 * Declared third but registered near the end of the constructor, after OPPB_YN, so its index
	 * comes from that later addField call.
	 */
	private static int IDX_CLSF_SRNO;				// 분류일련번호
	private static int IDX_TTL;							// 제목
	private static int IDX_STTG_DT;			// 시작일자
	private static int IDX_FNSH_DT;				// 종료일자
	private static int IDX_SCHD_DSNC;		// 일정종류
	private static int IDX_SPEC_DAY_YN;		// 종일여부
	private static int IDX_ITRT_KND;			// 반복종류
	private static int IDX_ITRT_CYCL;		 // 반복단위
	private static int IDX_ITRT_DSNC;			// 반복구분
	private static int IDX_ITRT_VL;				// 반복값
	private static int IDX_ITRT_FNSH_DT;	    // 반복종료일
	private static int IDX_STTG_TKTM;     // 시작시간
	private static int IDX_FNSH_TKTM;     // 종료시간
	private static int IDX_PLAC;	          // 장소
	private static int IDX_CNTN;	        // 내용 
	private static int IDX_RGSR_NM;	    // 등록자명
	private static int IDX_RGSR_JBCL;	    // 등록자직급
	private static int IDX_RGSR_DVSN_CD;	    // 등록자부서코드
	private static int IDX_RGSR_DVSN_NM;	    // 등록자부서명
	private static int IDX_OPPB_YN;	    // 공개여부
	private static int IDX_JNOW_INFM;	    // 참석자정보  
	private static int IDX_GOOGLE_CPLD_YN;	   // 구글연동여부
	private static int IDX_NTFY_USE_YN;	    // 알림사용여부
	private static int IDX_NTFY_TKTM;	  // 알림시간
	/**
	 * Holds the index of the list field, which the constructor registers under the id SHRN_REC.
	 */
	private static int IDX_REC;	             // 레코드
	
	public TX_schd_c001_REQ(Activity activity, String txOption) throws Exception {
		mTxNo		= TXNO;
		mLayout		= new TxRecord();
		
		IDX_USE_INTT_ID			= mLayout.addField(new TxField("USE_INTT_ID"		,"이용기관ID"));
		IDX_USER_ID				= mLayout.addField(new TxField("USER_ID"				, "사용자ID"	));
		IDX_SCHD_DSNC				= mLayout.addField(new TxField("SCHD_DSNC"			, "일정종류"		));
		IDX_SPEC_DAY_YN			= mLayout.addField(new TxField("SPEC_DAY_YN"			, "종일여부"		));
		IDX_ITRT_KND			= mLayout.addField(new TxField("ITRT_KND"	, "반복종류"		));
		IDX_ITRT_CYCL			= mLayout.addField(new TxField("ITRT_CYCL"	, ""	));
		IDX_ITRT_DSNC			= mLayout.addField(new TxField("ITRT_DSNC"	, ""));
		IDX_ITRT_VL				= mLayout.addField(new TxField("ITRT_VL"	, ""));
		IDX_ITRT_FNSH_DT		= mLayout.addField(new TxField("ITRT_FNSH_DT"		, ""));
		// Start date, start time, end date and end time are four separate fields, so a caller sets
		// them in pairs: setSttgDt with setSttgTktm, and setFnshDt with setFnshTktm.
		IDX_STTG_DT				= mLayout.addField(new TxField("STTG_DT"				, "시작일자"	));
		IDX_STTG_TKTM			= mLayout.addField(new TxField("STTG_TKTM"   , "시작시간"   ));
		IDX_FNSH_DT				= mLayout.addField(new TxField("FNSH_DT"				, "종료일자"	));
		IDX_FNSH_TKTM			= mLayout.addField(new TxField("FNSH_TKTM"   , "종료시간"   ));
		IDX_PLAC                = mLayout.addField(new TxField("PLAC"				, "장소"		));
		IDX_TTL					= mLayout.addField(new TxField("TTL"						, "제목"		));
		IDX_CNTN                = mLayout.addField(new TxField("CNTN"						,""		));
		IDX_RGSR_NM				= mLayout.addField(new TxField("RGSR_NM"				, "등록자명"	));
		IDX_RGSR_JBCL           = mLayout.addField(new TxField("RGSR_JBCL"				, ""        ));
		IDX_RGSR_DVSN_CD        = mLayout.addField(new TxField("RGSR_DVSN_CD"				, ""        ));
		IDX_RGSR_DVSN_NM        = mLayout.addField(new TxField("RGSR_DVSN_NM"				, ""        ));
		IDX_OPPB_YN             = mLayout.addField(new TxField("OPPB_YN"				,"공개여부" ));
		IDX_CLSF_SRNO           = mLayout.addField(new TxField("CLSF_SRNO"        ,"분류일련번호" ));
		IDX_JNOW_INFM           = mLayout.addField(new TxField("JNOW_INFM"        ,"" ));
		IDX_GOOGLE_CPLD_YN      = mLayout.addField(new TxField("GOOGLE_CPLD_YN"        ,"" ));
		IDX_NTFY_USE_YN         = mLayout.addField(new TxField("NTFY_USE_YN"        ,"" ));
		IDX_NTFY_TKTM           = mLayout.addField(new TxField("NTFY_TKTM"        ,"" ));
		
		// Registered last and under the id SHRN_REC, so the list goes out under that key even
		// though its index is named IDX_REC.
		IDX_REC					= mLayout.addField(new TxField("SHRN_REC"		,"레코드"		));
		
		// Called only after all 27 fields are registered, so the layout is complete when the send
		// message is initialised.
		super.initSendMessage(activity, txOption);
	}
	
	/**
	 * Every setter below follows one pattern: look up the field by its static index, take its id,
	 * and put the value under that id. None of them checks or converts the value, so a null or
	 * empty String is passed unchanged to mSendMessage.put.
	 */
	public void setUseInttId (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_USE_INTT_ID).getId()   , value); }
	public void setUSERID       (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_USER_ID).getId()         , value); }
	public void setClsfSrno     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_CLSF_SRNO).getId()       , value); }
	public void setTtl     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_TTL).getId()                 , value); }
	/**
	 * Dates and times are plain Strings with no format check here; for example, setSttgDt stores
	 * exactly the string it is given under STTG_DT.
	 */
	public void setSttgDt     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_STTG_DT).getId()      , value); }
	public void setFnshDt    (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_FNSH_DT).getId()        , value); }
	public void setSchdDsnc  (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_SCHD_DSNC).getId()      , value); }
	/**
	 * SPEC_DAY_YN and the other _YN fields take their flag as a String, not a boolean.
	 */
	public void setSpecDayYn  (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_SPEC_DAY_YN).getId()      , value); }
	/**
	 * The five repeat fields ITRT_KND, ITRT_CYCL, ITRT_DSNC, ITRT_VL and ITRT_FNSH_DT are set
	 * independently, and nothing here ties them together or requires any of them to be set.
	 */
	public void setItrtKnd     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_ITRT_KND).getId()       , value); }
	public void setItrtCycl    (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_ITRT_CYCL).getId()         , value); }
	public void setItrtDsnc     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_ITRT_DSNC).getId()        , value); }
	public void setItrtVl     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_ITRT_VL).getId()             , value); }
	public void setItrtFnshDt     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_ITRT_FNSH_DT).getId()       , value); }
	public void setSttgTktm (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_STTG_TKTM).getId(),value );}
	public void setFnshTktm      (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_FNSH_TKTM).getId(),    value);}
	public void setPlac      (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_PLAC).getId()                 , value); }
	public void setCntn      (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_CNTN).getId()                 , value); } 
	public void setRgsrNm     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_RGSR_NM).getId()              , value); }
	public void setRgsrJbcl     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_RGSR_JBCL).getId()        , value); }
	public void setRgsrDvsnCd     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_RGSR_DVSN_CD).getId()     , value); }
	public void setRgsrDvsnNm     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_RGSR_DVSN_NM).getId()     , value); }
	public void setOppbYn     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_OPPB_YN).getId()             , value); }
	public void setJnowInfm     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_JNOW_INFM).getId()         , value); }
	public void setGoogleCpldYn     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_GOOGLE_CPLD_YN).getId() , value); }
	public void setNtfyUseYn     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_NTFY_USE_YN).getId()        , value); }
	public void setNtfyTktm     (String value) throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_NTFY_TKTM).getId()          , value); }
	
	/**
	 * Passes the caller's list of maps to put under the SHRN_REC id; this class defines no keys
	 * for the maps, so the caller chooses the keys of each entry.
	 */
	public void setShrnRrec(List<HashMap<String, Object>> hashMapList) throws JSONException, Exception {	mSendMessage.put(mLayout.getField(IDX_REC).getId()								, hashMapList);		}

}
