/*
 * Reads one menu entry out of a received mm0001 response and exposes each value through a getter.
 * The constructor registers seventeen named fields in a new TxRecord, keeps each returned index in
 * a static field, and then hands the raw response to the inherited initRecvMessage. Each getter
 * maps its index back to the field id and asks the base class for the value under that id. The
 * _menu_info field holds a nested record, which getSubMenu wraps in a new instance of this same
 * class, so a menu tree can be walked one level at a time.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MM0001_RES_REC1 extends TxMessage
{
	/**
	 * The index fields are static, so all instances share them and each constructor overwrites
	 * them. The getters stay correct only while every constructor adds the fields in the same
	 * order below.
	 */
	private static int IDX_MENU_ID;
	private static int IDX_MENU_TITLE;
	private static int IDX_C_VIEW_TYPE;
	private static int IDX_C_AVAILABLE_SERVICE;
	private static int IDX_C_LOGIN_LEVEL;
	private static int IDX_C_REASON;
	private static int IDX_C_ACT;
	private static int IDX_C_AVAILABLE_VER;
	private static int IDX_C_MENU_GRID;
	private static int IDX_C_MENU_URL;
	private static int IDX_C_MENU_SEQ;
	private static int IDX_C_SUBMENU_IMG;
	private static int IDX_C_GRID_DRAWABLE;
	private static int IDX_C_QUICK_DRAWABLE;
	private static int IDX_C_QUICK_DEFAULT;
	private static int IDX_C_NEW_COUNT;
	private static int IDX_MENU_INFO;
	
	public TX_MM0001_RES_REC1(Activity activity, Object resMessage, String txno)	throws Exception 
	{
		// The transaction number is fixed here whatever txno is passed. The txno argument goes
		// only to initRecvMessage, and getSubMenu forwards this fixed value to child records.
		mTxNo  = "mm0001";
		mLayout = new TxRecord();
		IDX_MENU_ID = mLayout.addField(new TxField("c_menu_id", "메뉴아이디"));
		IDX_MENU_TITLE = mLayout.addField(new TxField("c_menu_title", "메뉴타이틀"));
		IDX_C_VIEW_TYPE = mLayout.addField(new TxField("c_view_type", "뷰타입"));
		IDX_C_AVAILABLE_SERVICE = mLayout.addField(new TxField("c_available_service", "서비스 여부 "));
		IDX_C_LOGIN_LEVEL = mLayout.addField(new TxField("c_login_level", "로그인레벨"));
		IDX_C_REASON = mLayout.addField(new TxField("c_reason", "서비스불가사유"));
		IDX_C_ACT = mLayout.addField(new TxField("c_act", "서비스불가대응방법"));
		IDX_C_AVAILABLE_VER = mLayout.addField(new TxField("c_available_ver", "버젼"));
		IDX_C_MENU_GRID = mLayout.addField(new TxField("c_menu_grid", "그리드메뉴여부"));
		IDX_C_MENU_URL = mLayout.addField(new TxField("c_menu_url", "메뉴URL"));
		IDX_C_MENU_SEQ = mLayout.addField(new TxField("c_menu_seq", "메뉴순서"));
		IDX_C_SUBMENU_IMG = mLayout.addField(new TxField("c_submenu_img", "메뉴순서"));
		IDX_C_GRID_DRAWABLE = mLayout.addField(new TxField("c_grid_drawable", "그리드메뉴 이미지"));
		IDX_C_QUICK_DRAWABLE = mLayout.addField(new TxField("c_quick_drawable", "빠른메뉴 이미지"));
		IDX_C_QUICK_DEFAULT = mLayout.addField(new TxField("c_quick_default", "빠른메뉴 초기값 여부 "));
		IDX_C_NEW_COUNT = mLayout.addField(new TxField("c_new_count", "신규건수 표시여부"));
		IDX_MENU_INFO   = mLayout.addField(new TxField("_menu_info", "반복부(메뉴조회)"));
		// Called after all seventeen fields are registered, so the layout is complete when the
		// base class takes over the response.
		super.initRecvMessage(activity, resMessage, txno);
	}
	
	public String getMenuId() throws JSONException, Exception
	{
		// Every getter follows this pattern: the static index selects the TxField in mLayout, and
		// its id ("c_menu_id" here) is the key passed to the inherited getString.
		return getString(mLayout.getField(IDX_MENU_ID).getId());
	}
	
	public String getMenuTitle() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_MENU_TITLE).getId());
	}
	
	public String getViewType() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_C_VIEW_TYPE).getId());
	}
	
	public Boolean getAvailableService() throws JSONException, Exception
	{
		return getBoolean(mLayout.getField(IDX_C_AVAILABLE_SERVICE).getId());
	}
	
	public String getLoginLevel() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_C_LOGIN_LEVEL).getId());
	}
	
	public String getReason() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_C_REASON).getId());
	}
	
	public String getAct() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_C_ACT).getId());
	}
	
	public String getAvailableVer() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_C_AVAILABLE_VER).getId());
	}
	
	/**
	 * Despite the is prefix, this returns the raw c_menu_grid string, so callers compare the text
	 * themselves instead of testing a boolean.
	 */
	public String isMenuGrid() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_C_MENU_GRID).getId());
	}
	
	public String getMenuURL() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_C_MENU_URL).getId());
	}
	
	public String getMenuSeq() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_C_MENU_SEQ).getId());
	}
	
	public String getSubMenuImg() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_C_SUBMENU_IMG).getId());
	}
	
	public String getGridDrawable() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_C_GRID_DRAWABLE).getId());
	}
	
	public String getQuickDrawable() throws JSONException, Exception
	{
		return getString(mLayout.getField(IDX_C_QUICK_DRAWABLE).getId());
	}
	
	public boolean getQuickDefault() throws JSONException, Exception
	{
		return getBoolean(mLayout.getField(IDX_C_QUICK_DEFAULT).getId());
	}
	
	public boolean getNewCount() throws JSONException, Exception
	{
		return getBoolean(mLayout.getField(IDX_C_NEW_COUNT).getId());
	}
	
	public TX_MM0001_RES_REC1 getSubMenu() throws JSONException, Exception
	{
		// getRecord pulls the nested _menu_info value. The new instance gets the same
		// seventeen-field layout, so it can itself be asked for getSubMenu, one level deeper per
		// call.
		Object recv = getRecord(mLayout.getField(IDX_MENU_INFO).getId());
		return new TX_MM0001_RES_REC1(mActivity, recv, mTxNo);
	}
}
