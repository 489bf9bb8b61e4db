/*
 * Reads the _menu_info record of the mg0001 response, as built by TX_MG0001_RES.getArrayList. The
 * constructor registers twenty-two fields and then gives the raw record to initRecvMessage. Each
 * getter finds its field by the stored index and reads the value under the field id.
 * c_available_service and c_stat_approval are read as Booleans, and every other field as a String.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MG0001_RES_REC1 extends TxMessage
{
	public TX_MG0001_RES_REC1(Activity c, Object msg, String proc)
		throws Exception
	{
		mTxNo = TX_MG0001_REQ.TXNO;
		mLayout = new TxRecord();
		IDX_SERVICE_YN = mLayout.addField(new TxField("c_available_service", "서비스여부"));
		IDX_SESSION_TIME = mLayout.addField(new TxField("c_session_time", "세션타임아웃"));
		IDX_PROGRAM_VER = mLayout.addField(new TxField("c_program_ver", "프로그램 버전"));
		IDX_NOTICE_YN = mLayout.addField(new TxField("c_available_notice", "공지사항여부"));
		// c_appstore_url is registered twice, under IDX_APPSTORE_URL and IDXC_APPSTORE_URL, so
		// getAppstoreUrl and getc_appstore_url read one value.
		IDX_APPSTORE_URL = mLayout.addField(new TxField("c_appstore_url", "업데이트URL"));
		IDX_STAT_APPROVAL = mLayout.addField(new TxField("c_stat_approval", "승인요청진행여부"));
		// c_server_oid is registered here and again below as IDXC_SERVER_OID. Both indices point
		// at fields with the same id, so getServerOid and getc_server_oid read the same value.
		IDX_SERVER_OID = mLayout.addField(new TxField("c_server_oid", "c_server_oid"));
		IDX_REASON = mLayout.addField(new TxField("c_reason", ""));
		IDX_ACT = mLayout.addField(new TxField("c_act", ""));
		IDX_UPDATE_ACT = mLayout.addField(new TxField("c_update_act", ""));
		IDX_UPDATE_DATE = mLayout.addField(new TxField("c_update_date", ""));
		IDX_MENU_ID = mLayout.addField(new TxField("_menu_id", "메뉴ID"));
		IDXC_TITLE = mLayout.addField(new TxField("c_title", "타이틀"));
		IDXC_TITLE_IMG = mLayout.addField(new TxField("c_title_img", "타이틀 이미지"));
		IDXC_BG_IMG = mLayout.addField(new TxField("c_bg_img", "바탕화면 이미지"));
		IDXC_BG_COLOR = mLayout.addField(new TxField("c_bg_color", "바탕화면 색"));
		IDXC_MAIN_TOGGLE_ON = mLayout.addField(new TxField("c_Main_toggle_on", "메인화면 전환 버튼(ON)"));
		IDXC_MAIN_TOGGLE_OFF = mLayout.addField(new TxField("c_Main_toggle_off", "메인화면 전환 버튼(OFF)"));
		IDXC_SERVER_OID = mLayout.addField(new TxField("c_server_oid", "서버 OID"));
		IDXC_APPSTORE_URL = mLayout.addField(new TxField("c_appstore_url", "앱스토어 URL"));
		IDXC_EVENTS_BG_COLOR = mLayout.addField(new TxField("c_events_bg_color", "이벤트뷰 배경색"));
		// Each addField return value is kept in a static index field, and getters use only those
		// indices, never fixed numbers. Adding a field therefore needs one new addField line here
		// and one new index field below.
		IDX_LAST_MODIFIED_DATE = mLayout.addField(new TxField("_last_modified_date", "마지막수정일시비교"));
		this.initRecvMessage(c, msg, proc);
	}
	
	// 서비스 여부
	public Boolean getAvailableService()
		throws JSONException, Exception
	{
		// This value is read with getBoolean, as a flag rather than text; what a missing or
		// non-boolean value yields depends on TxMessage.getBoolean.
		return getBoolean(mLayout.getField(IDX_SERVICE_YN).getId());
	}
	
	// 세션타임 아웃
	public String getSessionTime()
		throws JSONException, Exception
	{
		// The session timeout is returned as a string, with no numeric conversion here.
		return getString(mLayout.getField(IDX_SESSION_TIME).getId());
	}
	
	// 프로그램 버전
	public String getProgramVer()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_PROGRAM_VER).getId());
	}
	
	// 공지사항 여부
	public String getAvailableNotice()
		throws JSONException, Exception
	{
		// The notice flag is read with getString, unlike the two Boolean fields, so it is returned
		// as raw text.
		return getString(mLayout.getField(IDX_NOTICE_YN).getId());
	}
	
	// 업데이트 URL
	public String getAppstoreUrl()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_APPSTORE_URL).getId());
	}
	
	// 승인 요청 진행 여부
	public Boolean getStatApproval()
		throws JSONException, Exception
	{
		// Read as a Boolean, like getAvailableService; these are the only two flag fields in this
		// record.
		return getBoolean(mLayout.getField(IDX_STAT_APPROVAL).getId());
	}
	
	// c_server_oid
	public String getServerOid()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_SERVER_OID).getId());
	}
	
	// c_reason
	public String getReason()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_REASON).getId());
	}
	
	// c_act
	public String getAct()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_ACT).getId());
	}
	
	// c_update_act
	public String getUpdateAct()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_UPDATE_ACT).getId());
	}
	
	// c_update_date
	public String getUpdateDate()
		throws JSONException, Exception
	{
		// The date is returned as the raw string from the message, with no date parsing here.
		return getString(mLayout.getField(IDX_UPDATE_DATE).getId());
	}
	
	// 메뉴ID
	public String get_menu_id()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_MENU_ID).getId());
	}
	
	// 타이틀
	public String getc_title()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDXC_TITLE).getId());
	}
	
	// 타이틀 이미지
	public String getc_title_img()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDXC_TITLE_IMG).getId());
	}
	
	// 바탕화면 이미지
	public String getc_bg_img()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDXC_BG_IMG).getId());
	}
	
	// 바탕화면 색
	public String getc_bg_color()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDXC_BG_COLOR).getId());
	}
	
	// 메인화면 전환 버튼(ON)
	public String getc_Main_toggle_on()
		throws JSONException, Exception
	{
		// The ON and OFF toggle values are separate fields, and each is read as a string.
		return getString(mLayout.getField(IDXC_MAIN_TOGGLE_ON).getId());
	}
	
	// 메인화면 전환 버튼(OFF)
	public String getc_Main_toggle_off()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDXC_MAIN_TOGGLE_OFF).getId());
	}
	
	// 서버 OID
	public String getc_server_oid()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDXC_SERVER_OID).getId());
	}
	
	// 앱스토어 URL
	public String getc_appstore_url()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDXC_APPSTORE_URL).getId());
	}
	
	// 이벤트뷰 배경색
	public String getc_events_bg_color()
		throws JSONException, Exception
	{
		return getString(mLayout.getField(IDXC_EVENTS_BG_COLOR).getId());
	}
	
	// 마지막수정일시비교
	public String get_last_modified_date()
		throws JSONException, Exception
	{
		// The comparison date is returned unparsed, exactly as it appears in the record.
		return getString(mLayout.getField(IDX_LAST_MODIFIED_DATE).getId());
	}
	
	/**
	 * These indices are static, so every instance shares them and each constructor call reassigns
	 * them; the getters depend on a constructor having run at least once.
	 */
	private static int IDX_SERVICE_YN;
	private static int IDX_SESSION_TIME;
	private static int IDX_PROGRAM_VER;
	private static int IDX_NOTICE_YN;
	private static int IDX_APPSTORE_URL;
	private static int IDX_STAT_APPROVAL;
	private static int IDX_SERVER_OID;
	private static int IDX_REASON;
	private static int IDX_ACT;
	private static int IDX_UPDATE_ACT;
	private static int IDX_UPDATE_DATE;
	private static int IDX_MENU_ID;
	private static int IDXC_TITLE;
	private static int IDXC_TITLE_IMG;
	private static int IDXC_BG_IMG;
	private static int IDXC_BG_COLOR;
	private static int IDXC_MAIN_TOGGLE_ON;
	private static int IDXC_MAIN_TOGGLE_OFF;
	/**
	 * Second index for c_server_oid; see IDX_SERVER_OID.
	 */
	private static int IDXC_SERVER_OID;
	private static int IDXC_APPSTORE_URL;
	private static int IDXC_EVENTS_BG_COLOR;
	private static int IDX_LAST_MODIFIED_DATE;
	
}
