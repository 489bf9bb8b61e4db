/*
 * Parses a JSON menu document once in the constructor and indexes its menu list by three flags, so
 * icon, slide and my menus can each be reached by a 0-based sequence number. The constructor
 * builds three maps from sequence number to position in mMenuList. The getters look up a position
 * in one map, read fields from the JSONObject at that position, and turn drawable names into
 * resource ids through the stored Activity. Sub-menu getters read an entry's nested "_menu_info"
 * array and share the mArr and mObj fields as scratch space. Lookup failures return null, "", -1
 * or false instead of throwing.
 */
package com.brilalin.bizware.comm.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BizMenu {

	// PROPERTIES
	/**
	 * 메뉴 정보가 저장된 JSONArray 객체.
	 */
	private JSONArray			mPrimary  		= null; 
	/**
	 * 메뉴 정보에서 _menu_info에 해당하는 메뉴 목록 JSONArray 객체.
	 */
	private JSONArray			mMenuList 		= null;
	/**
	 * 한 메뉴 정보를 특정 메뉴인덱스를 통해 JSONObject 객체로 만든 후 JSONObject 객체 변수.
	 */
	private JSONObject			mObj      		= null;
	/**
	 * 메뉴 항목을 조회할 때 사용하는 JSONArray 객체(하위 메뉴 _menu_info 등).
	 */
	private JSONArray			mArr      		= null;
	private Activity			mAtvt     		= null;

	/**
	 * 아이콘 메뉴 순번과, 메뉴 정보가 저장된 JSONArray의 메뉴리스트 인덱스를 키-값 형태로 저장하는 HashMap 변수.
	 */
	private Map<Integer, Integer> 	mIconMenu;
	/**
	 * 슬라이드 메뉴 순번과, 메뉴 정보가 저장된 JSONArray의 메뉴리스트 인덱스를 키-값 형태로 저장하는 HashMap 변수.
	 */
	private Map<Integer, Integer> 	mSlideMenu;
	/**
	 * 마이 메뉴 순번과, 메뉴 정보가 저장된 JSONArray의 메뉴리스트 인덱스를 키-값 형태로 저장하는 HashMap 변수.
	 */
	private Map<Integer, Integer> 	mMyMenu;

	private final int        		MENU_TYPE_ICON  = 2;
	private final int        		MENU_TYPE_SLIDE = 1;

	/**
	 * 슬라이드 메뉴와 아이콘 메뉴 구분을 위한 타입 지정.
	 */
	private int           			mMenuType      	= 0;

	public static class VIEWTYPE
	{
		public static final int 		LIST    	= 0x00000000;
		public static final int 		WEB    	 	= 0x00000001;
		public static final int 		APP    	 	= 0x00000003;
	}

	public BizMenu(Activity atvt, String strMenuJson) {
		mIconMenu  = new HashMap<Integer, Integer>();
		mSlideMenu = new HashMap<Integer, Integer>();
		mMyMenu = new HashMap<Integer, Integer>();

		try {
			mAtvt = atvt;

			// Only element 0 of the outer array is read, and every map position indexes into its
			// "_menu_info" array. If parsing or either cast fails, the outer catch leaves all
			// three maps empty.
			mPrimary = new JSONArray(strMenuJson); 
			mObj = (JSONObject) mPrimary.get(0);
			mMenuList = (JSONArray)mObj.get("_menu_info");

			String iconFlag = "";
			String slideFlag = "";
			String myFlag = "";
			int iconcnt = 0;
			int slidecnt = 0;
			int mycnt = 0;

			// Each flag must equal the exact string "true", and each map has its own counter. So
			// entries [icon+slide, slide, icon] give icon {0→0, 1→2} and slide {0→0, 1→1}. A
			// missing key throws into the outer catch, which ends the loop but keeps the entries
			// already mapped.
			for ( int i=0; i<mMenuList.length(); i++ ) { 
				mObj = (JSONObject) mMenuList.get(i); 
				String c_menu_id = mObj.getString("c_menu_id");

				iconFlag = mObj.getString("c_menu_type1");
				slideFlag = mObj.getString("c_menu_type2");
				myFlag = mObj.getString("c_menu_type3");

				if ( iconFlag.equals("true") ) {
					mIconMenu.put(iconcnt, i);
					iconcnt++;					
				}
				if ( slideFlag.equals("true") ) {
					mSlideMenu.put(slidecnt, i);
					slidecnt++;
				}
				if ( myFlag.equals("true") ) {
					try {
					mMyMenu.put(mycnt, i);
					mycnt++;
					} catch (Exception e) {};
				}

			}
		} catch ( Exception e ) { 
		}
	}

	public void setMenuType(int nMenuTyep) {
		mMenuType = nMenuTyep;
	}

	public int getMenuType() {
		return mMenuType;
	}


	/**
	 * An unmapped nIndex makes the null map value fail on unboxing, so the method returns null.
	 * The icon and my variants below behave the same way.
	 */
	public JSONObject getMenuListAtSlideId(int nIndex) {
		JSONObject  obj = null;

		try {
			int pos = mSlideMenu.get(nIndex);
			obj = mMenuList.getJSONObject(pos);
		} catch ( Exception e ) { 
		}
		return obj;
	}

	public JSONObject getMenuListAtIconId(int nIndex) {
		JSONObject  obj = null;

		try {
			int pos = mIconMenu.get(nIndex);
			obj = mMenuList.getJSONObject(pos);
		} catch ( Exception e ) {
		}
		return obj;
	}

	public JSONObject getMenuListAtMyId(int nIndex) {
		JSONObject  obj = null;

		try {
			int pos = mMyMenu.get(nIndex);
			obj = mMenuList.getJSONObject(pos);
		} catch ( Exception e ) {
		}
		return obj;
	}


	/**
	 * Reads directly by list position and skips all three maps.
	 */
	public JSONObject getMenuListAtIndex(int nIndex) {
		JSONObject  obj = null;

		try {
			obj = mMenuList.getJSONObject(nIndex);
		} catch ( Exception e ) {
		}
		return obj;
	}


	/**
	 * Copies the icon map's keys, which the constructor assigns as 0 to n-1. An empty map gives an
	 * empty array.
	 */
	public int[] getIconIdArray() {
		try {
			int idx = 0;
			Iterator<Integer> itor = mIconMenu.keySet().iterator();
			int[] arr = new int[mIconMenu.size()];
			while ( itor.hasNext() ) {
				arr[idx++] = itor.next();
			}
			return arr;
		} catch ( Exception e ) {
			return null;
		}
	}

	/**
	 * For each icon key, uses the "c_icon_on" string as a drawable name, or the fixed fallback
	 * name if the entry or field is missing. getIdentifier returns 0 when no drawable has that
	 * name, so the array can hold zeros.
	 */
	public Integer[] getIconImageIdArray() {
		try {
			int pos = 0;

			Iterator<Integer> itor = mIconMenu.keySet().iterator();
			Integer[] arrId = new Integer[mIconMenu.size()];

			while ( itor.hasNext() ) {
				String           imgid = "c11200_a";
				int     menuId    = itor.next();

				try {
					imgid = (String)getMenuListAtIconId(menuId).get("c_icon_on");
				} catch ( Exception e ) {
					imgid = "c11200_a";
				}

				arrId[pos++] = mAtvt.getResources().getIdentifier(imgid, "drawable", "com.ibk.spbs");
			}

			return arrId;
		} catch ( Exception e ) { return null; }
	}

	public Integer[] getIconClkImageIdArray() {
		try {
			int pos = 0;

			Iterator<Integer> itor = mIconMenu.keySet().iterator();
			Integer[] arrId = new Integer[mIconMenu.size()];

			while ( itor.hasNext() ) {
				String imgid = "c11200_a";
				int    menuId = itor.next();

				try {
					imgid = (String)getMenuListAtIconId(menuId).get("c_icon_on");
					// Builds the pressed-state name by replacing the fifth character with "1" and
					// keeping only characters up to index 8, so "abcdXfgh" becomes "abcd1fgh".
					// Names shorter than 8 characters throw and get the fallback name.
					imgid = imgid.substring(0, 4) + "1" + imgid.substring(5,8);
				} catch ( Exception e ) {
					imgid = "c11200_a";
				}

				arrId[pos++] = mAtvt.getResources().getIdentifier(imgid, "drawable", "com.ibk.spbs");
			}

			return arrId;
		} catch ( Exception e ) { return null; }
	}

	
	public String[] getIconTitleArray() {
		try {
			int    pos = 0;
			Iterator<Integer> itor = mIconMenu.keySet().iterator();
			String[] arrTitle = new String[mIconMenu.size()];

			while ( itor.hasNext() ) {

				int menuId = itor.next();

				try {
					// A missing entry or title leaves an empty string in that slot, so positions
					// stay aligned with the other icon arrays.
					arrTitle[pos] = (String)getMenuListAtIconId(menuId).get("c_menu_title");
				} catch ( Exception e ) {
					arrTitle[pos] = ""; 
				}
				pos++;
			}

			return arrTitle;
		} catch ( Exception e ) { return null;}
	}

	/**
	 * Works like the icon image array but walks the my-menu map, reading "c_tab_img" with its own
	 * fallback name.
	 */
	public Integer[] getMyMenuImageIdArray() {
		try {
			int pos = 0;
			Iterator<Integer> itor = mMyMenu.keySet().iterator();
			Integer[] arrId = new Integer[mMyMenu.size()];

			while ( itor.hasNext() ) {
				String           imgid = "f10900_a";
				int     menuId    = itor.next();

				try {
					imgid = (String)getMenuListAtMyId(menuId).get("c_tab_img");
				} catch ( Exception e ) {
					imgid = "f10900_a";
				}

				arrId[pos++] = mAtvt.getResources().getIdentifier(imgid, "drawable", "com.ibk.spbs");
			}

			return arrId;
		} catch ( Exception e ) {
			return null;
		}
	}

	public int[] getSlideImageIdArray() {
		Iterator<Integer> itor = mSlideMenu.keySet().iterator();
		int[] arr = new int[mSlideMenu.size()];
		String imgid = "";
		int    i = 0;

		// There is no per-entry fallback here, so one missing entry or "c_slide_img" field makes
		// the whole result null.
		try {
			while ( itor.hasNext() ) {
				int    menuId = itor.next(); 
				imgid = (String)getMenuListAtSlideId(menuId).get("c_slide_img");
				arr[i++] = mAtvt.getResources().getIdentifier(imgid, "drawable", "com.ibk.spbs");
			}

			return arr;
		} catch ( Exception e ) { return null; }
	}

	public int[] getSlideTextIdArray() {
		Iterator<Integer> itor = mSlideMenu.keySet().iterator();
		int[] arr = new int[mSlideMenu.size()];
		String imgid = "";
		String txtid = "";
		int    i = 0;

		try {
			// Resolves "c_slide_txt_img" as the drawable name. Any missing field makes the whole
			// array null.
			while ( itor.hasNext() ) {
				int menuId = itor.next();

				imgid = (String)getMenuListAtSlideId(menuId).get("c_slide_img");
				txtid = (String)getMenuListAtSlideId(menuId).get("c_slide_txt_img");
				arr[i++] = mAtvt.getResources().getIdentifier(txtid, "drawable", "com.ibk.spbs");
			}

			return arr;
		} catch ( Exception e ) { return null; }
	}

	/**
	 * Returns null when nIndex is unmapped or the entry at that position has no "_menu_info" array.
	 */
	public JSONArray getItemAtIconId(int nIndex) {
		try {
			int pos = mIconMenu.get(nIndex);
			// The array is also stored in mArr, which the sub-item getters overwrite later. The
			// returned reference is not affected.
			mArr = mMenuList.getJSONObject(pos).getJSONArray("_menu_info");
		} catch ( Exception e ) {  return null;	}
		return mArr;
	}

	public int getItemViewType(JSONObject obj) {
		// Returns -1 when obj is null or has no integer "c_view_type".
		try { return obj.getInt("c_view_type"); }
		catch ( Exception e ) { return -1; }
	}

	public String getItemMenuTitle(JSONObject obj) {
		try { return obj.getString("c_menu_title"); }
		catch ( Exception e ) { return ""; }
	}

	public int getItemLoginLevel (JSONObject obj)	{
		try { return obj.getInt("c_login_level"); }
		catch ( Exception e ) { return -1; }
	}

	public String getItemUrl (JSONObject obj) {
		// A non-string value fails the cast and gives an empty string.
		try { return (String)obj.get("c_menu_url"); }
		catch ( Exception e ) { return ""; }
	}

	public boolean getItemAvailable (JSONObject obj) {
		// The value must be a JSON boolean. A string such as "true" fails the cast and gives
		// false.
		try {	return (Boolean)obj.get("c_available_service"); }
		catch ( Exception e ) { return false; }
	}


	public String getItemErrorMsg (JSONObject obj) {
		try { return (String)obj.get("c_reason"); }
		catch ( Exception e ) { return ""; }
	}

	/**
	 * A type equal to MENU_TYPE_SLIDE (1) selects the slide map, and any other value, including
	 * MENU_TYPE_ICON, selects the icon map. An unmapped index prints the stack trace and returns
	 * null.
	 */
	public JSONObject getSubMenuAtViewId(int type, int nIndex) {
		try {
			int pos;
			if ( type == MENU_TYPE_SLIDE ) {
				pos = mSlideMenu.get(nIndex);
			} else {
				pos = mIconMenu.get(nIndex);
			}
			mObj = mMenuList.getJSONObject(pos);
		} catch ( Exception e ) {
			e.printStackTrace();
			return null;
		}
		return mObj;
	}

	/**
	 * One entry without a "c_menu_title" makes the whole result null instead of leaving a gap.
	 */
	public String[] getItemSubMenuTitleArray (JSONObject obj) {
		try {
			mArr = obj.getJSONArray("_menu_info");
			String[] arrTitle = new String[mArr.length()];
			for ( int i = 0; i < mArr.length(); i++ ) {
				arrTitle[i] = ((JSONObject)mArr.get(i)).getString("c_menu_title");
			}

			return arrTitle;
		} catch ( Exception e ) { return null; }
	}

	/**
	 * Each sub-item getter reads the "_menu_info" array and the element at index from obj again on
	 * every call. An out-of-range index or missing field gives null here, and -1 or "" in the
	 * others.
	 */
	public String getSubItemMenuTitle(JSONObject obj, int index) {
		try {
			mArr = obj.getJSONArray("_menu_info");
			mObj = (JSONObject)mArr.get(index);
			return mObj.getString("c_menu_title");
		} catch ( Exception e ){ return null; }
	}

	public int getSubItemViewType(JSONObject obj, int index) {
		try {
			mArr = obj.getJSONArray("_menu_info");
			mObj = (JSONObject)mArr.get(index);
			return mObj.getInt("c_view_type");
		} catch ( Exception e ) { return -1; }
	}

	public String getSubItemUrl(JSONObject obj, int index) {
		try {
			mArr = obj.getJSONArray("_menu_info");
			mObj = (JSONObject)mArr.get(index);
			return mObj.getString("c_menu_url");
		} catch ( Exception e ) { return ""; }
	}

	public int getSubItemLoginLevel(JSONObject obj, int index) {
		try {
			mArr = obj.getJSONArray("_menu_info");
			mObj = (JSONObject)mArr.get(index);
			return mObj.getInt("c_login_level");
		} catch ( Exception e ) { return -1; }
	}

	/**
	 * Compare a type code with the icon or slide constant.
	 */
	private boolean isIcon(int type) {
		return type == MENU_TYPE_ICON ? true : false;
	}

	private boolean isSlide(int type) {
		return type == MENU_TYPE_SLIDE ? true : false;
	}
}
