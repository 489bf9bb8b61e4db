/*
 * Persists the app's login, push, menu, server-address and mail settings as strings in private
 * SharedPreferences files, mostly one named CONFIG plus a MAIL_CONFIG file for mail options. Every
 * public put/get pair goes through the private setString and getString helpers, which open the
 * named file and then either write with a synchronous commit or read with a per-key default. Each
 * helper has an Activity and a Context overload with identical bodies, so accessors declared with
 * Context can be called from components that are not Activities. Flags are kept as text such as
 * Y/N or true/false, and callers must parse them.
 */
package com.brilalin.bizware.comm.conf.biz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class BizPref {

	/**
	 * Besides naming the constant, this string is the preference key itself; as with every key
	 * here, changing its text makes previously stored values unreachable.
	 */
	private static final String NOT_INFO = "NOT_INFO";
	private static final String PREF_CONFIG 		= "CONFIG";
	
	/**
	 * Public so other code can address the mail-options file and its MAIL_CFG key directly; in
	 * this class it is only read, by getMailDefaultBox.
	 */
	public static final String PREF_MAIL_CONFIG 		= "MAIL_CONFIG";	
	
	private static final String KEY_SAVE_ID 			= "SAVE_ID";
	private static final String KEY_SAVE_ID_YN 			= "SAVE_ID_YN";
	private static final String KEY_PUSH_YN     		= "PUSH_YN";
	private static final String KEY_WEBMAIL_PUSH_YN		= "PUSH_WEBMAIL_YN";
	private static final String KEY_PDF_YN				= "PDF_YN";
	private static final String KEY_QUICK_MENU			= "QUICK_MENU";
	private static final String KEY_MENU_INFO			= "MENU_INFO";
	private static final String KEY_MENU_TYPE			= "MENU_TYPE";
	private static final String KEY_LAST_MODIFIER 		= "LAST_MODIFIER";

	private static final String KEY_PUSH_RID 			= "PUSH_RID";
	private static final String KEY_PUSH_RID_CHANGE 	= "PUSH_RID_CHANGE";
	private static final String KEY_FIRST_EXCUTE		= "KEY_FIRST_EXCUTE";

	private static final String KEY_USEFAC_NO 			= "USEFAC_NO";
	private static final String KEY_USEFAC_SEQ_NO 		= "USEFAC_SEQ_NO";
	private static final String KEY_USEFAC_NM 			= "USEFAC_NM";

	private static final String KEY_WEB_URL   			= "WEB_URL";
	private static final String KEY_GATE_URL   			= "GATE_URL";
	private static final String KEY_COOKIE_URL 			= "COOKIE_URL";
	public static final String KEY_MAIL_CFG    			= "MAIL_CFG";

	private static final String KEY_MOBILE_OFFICE_USE_YN= "MOBILE_OFFICE_USE_YN";
	
	private static final String KEY_NEW_MEMO_YN			= "KEY_NEW_MEMO_YN";

	private static final String KEY_DOMN 			= "DOMN";

	private static final String KEY_LOGIN_CHECK = "LOGIN_CHECK";

	/**
	 * These two keys lack the KEY_ prefix, so the names written to disk are exactly PUSH_ID and
	 * DEVICE_ID.
	 */
	private static final String PUSH_ID		 			= "PUSH_ID";
	private static final String DEVICE_ID 				= "DEVICE_ID";

	
	/**
	 * Returns the stored value or defaultValue; if getSharedPreferences yields null it returns
	 * empty text instead of defaultValue, so a caller relying on a non-empty default can still
	 * receive empty.
	 */
	private static String getString(Activity act, String prefName, String key, String defaultValue) {
		SharedPreferences sharedPreference = act.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		if (sharedPreference == null) return "";
		return sharedPreference.getString(key, defaultValue);
	}

	/**
	 * commit() writes to disk on the calling thread before returning, and its boolean success
	 * result is discarded, so a failed write goes unreported.
	 */
	private static void setString(Activity act, String prefName, String key, String value) {
		SharedPreferences sharedPreference = act.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        
		SharedPreferences.Editor editor = sharedPreference.edit();      
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Activity extends Context, so Activity arguments bind to the overloads above and any other
	 * Context, such as a service or receiver, binds to these.
	 */
	private static String getString(Context act, String prefName, String key, String defaultValue) {
		SharedPreferences sharedPreference = act.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		if (sharedPreference == null) return "";
		return sharedPreference.getString(key, defaultValue);
	}

	private static void setString(Context act, String prefName, String key, String value) {
		SharedPreferences sharedPreference = act.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        
		SharedPreferences.Editor editor = sharedPreference.edit();      
		editor.putString(key, value);
		editor.commit();
	}

	public static void putSaveId(Activity act, String value) {
		setString(act, PREF_CONFIG, KEY_SAVE_ID, value);
	}
	public static String getSaveId(Activity act) {
		return getString(act, PREF_CONFIG, KEY_SAVE_ID, "");
	}

	public static void putSaveIdYn(Activity act, String value) {
		setString(act, PREF_CONFIG, KEY_SAVE_ID_YN, value);
	}
	public static String getSaveIdYn(Activity act) {
		return getString(act, PREF_CONFIG, KEY_SAVE_ID_YN, "N");
	}
	
	public static void putPushYn(Activity act, String value) {
		setString(act, PREF_CONFIG, KEY_PUSH_YN, value);
	}
	public static String getPushYn(Activity act) {
		// The default is six fields joined by BizConf.SPLITTER: four N flags, a single space, then
		// 107; code that splits this value must use the same splitter and expect that field order.
		return getString(act, PREF_CONFIG, KEY_PUSH_YN,
				"N" + BizConf.SPLITTER + "N" + BizConf.SPLITTER + "N" + BizConf.SPLITTER + "N" + BizConf.SPLITTER + " "
				+ BizConf.SPLITTER + "107");
	}
	public static void putWebMailPushYn(Activity act, String value) {
		setString(act, PREF_CONFIG, KEY_WEBMAIL_PUSH_YN, value);
	}
	public static String getWebMailPushYn(Activity act) {
		return getString(act, PREF_CONFIG, KEY_WEBMAIL_PUSH_YN, "N");
	}

	public static void putPushRid(Context act, String value) {
		setString(act, PREF_CONFIG, KEY_PUSH_RID, value);
	}
	public static String getPushRid(Context act) {
		return getString(act, PREF_CONFIG, KEY_PUSH_RID, "");
	}
	
	public static void putPushRidChange(Context act, String value) {
		setString(act, PREF_CONFIG, KEY_PUSH_RID_CHANGE, value);
	}
	public static String getPushRidchange(Context act) {
		// Holds the text true or false rather than a boolean, and reads as false until
		// putPushRidChange stores something.
		return getString(act, PREF_CONFIG, KEY_PUSH_RID_CHANGE, "false");
	}
	
	public static void putFirstExcuteYn(Activity act, String value) {
		setString(act, PREF_CONFIG, KEY_FIRST_EXCUTE, value);
	}
	public static String getFirstExcuteYn(Activity act) {
		// Defaults to Y, so before any value is stored the app reads as being on its first
		// execution.
		return getString(act, PREF_CONFIG, KEY_FIRST_EXCUTE, "Y");
	}

	
	public static void putPdfYn(Activity act, String value) {
		setString(act, PREF_CONFIG, KEY_PDF_YN, value);
	}
	public static String getPDFYn(Activity act) {
		return getString(act, PREF_CONFIG, KEY_PDF_YN, "N");
	}
	public static void putMenuInfo(Activity act, String value) {
		setString(act, PREF_CONFIG, KEY_MENU_INFO, value);
	}
	public static String getMenuInfo(Activity act) {
		return getString(act, PREF_CONFIG, KEY_MENU_INFO, "");
	}
	public static void putMenuType(Activity act, String value) {
		setString(act, PREF_CONFIG, KEY_MENU_TYPE, value);
	}
	public static String getMenuType(Activity act) {
		return getString(act, PREF_CONFIG, KEY_MENU_TYPE, "");
	}
	
	/**
	 * Returns true when resultDate differs from the stored stamp, and also when resultDate is
	 * null, since the NullPointerException from equals is caught; before setModified has ever run,
	 * the comparison is against a fixed built-in stamp, so any other value counts as modified.
	 */
	public static boolean isModified(Activity act, String resultDate) {
		boolean isModified = false;
		try {
			isModified = !resultDate.equals(getString(act, PREF_CONFIG, KEY_LAST_MODIFIER, "20100820000000"));
		} catch(Exception e) {
			e.printStackTrace();
			isModified = true;
		}
		return isModified;
	}

	/**
	 * After this stores resultDate, isModified called with the same string returns false; any
	 * exception is printed and swallowed, leaving the old stamp in place.
	 */
	public static void setModified(Activity act, String resultDate) {
		try {
			setString(act, PREF_CONFIG, KEY_LAST_MODIFIER, resultDate);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void putQuickMenu(Activity act, String value) {
		setString(act, PREF_CONFIG, KEY_QUICK_MENU, value);
	}
	public static String getQuickMenu(Activity act) {
		return getString(act, PREF_CONFIG, KEY_QUICK_MENU, "");
	}
	
	public static void putUsefacNo(Activity act, String value) {
		setString(act, PREF_CONFIG, KEY_USEFAC_NO, value);
	}
	public static String getUsefacNo(Activity act) {
		return getString(act, PREF_CONFIG, KEY_USEFAC_NO, "");
	}

	public static void putUsefacSeqNo(Activity act, String value) {
		setString(act, PREF_CONFIG, KEY_USEFAC_SEQ_NO, value);
	}
	public static String getUsefacSeqNo(Activity act) {
		return getString(act, PREF_CONFIG, KEY_USEFAC_SEQ_NO, "");
	}

	public static void putUsefacNm(Activity act, String value) {
		setString(act, PREF_CONFIG, KEY_USEFAC_NM, value);
	}
	public static String getUsefacNm(Activity act) {
		return getString(act, PREF_CONFIG, KEY_USEFAC_NM, "");
	}

	// Stores the web URL along with the derived gateway URL and cookie domain (URL minus "http://").
	public static void putWebUrl(Activity act, String webUrl) {
		// The three keys are committed one after another, not atomically; if webUrl is shorter
		// than seven characters, substring throws after WEB_URL is already saved, leaving the gate
		// and cookie values stale.
		setString(act, PREF_CONFIG, KEY_WEB_URL, webUrl);

		String gateUrl = webUrl+"/gateway?charset=utf-8";
		String cookieUrl = webUrl.substring(7);

		setString(act, PREF_CONFIG, KEY_GATE_URL, gateUrl);
		setString(act, PREF_CONFIG, KEY_COOKIE_URL, cookieUrl);
	}

	/**
	 * These three getters return empty text until putWebUrl has run once.
	 */
	public static String getWebUrl(Activity act) {
		return getString(act, PREF_CONFIG, KEY_WEB_URL, "");
	}

	public static String getGateUrl(Activity act) {
		return getString(act, PREF_CONFIG, KEY_GATE_URL, "");
	}

	public static String getCookieUrl(Activity act) {
		return getString(act, PREF_CONFIG, KEY_COOKIE_URL, "");
	}
	
	public static void putMobileOfficeUseYn(Activity act, String value) {
		setString(act, PREF_CONFIG, KEY_MOBILE_OFFICE_USE_YN, value);
	}
	public static String getMobileOfficeUseYn(Activity act) {
		return getString(act, PREF_CONFIG, KEY_MOBILE_OFFICE_USE_YN, "");
	}

	// The mail config is a ";"-separated list; the third entry is the default mailbox.
	public static String getMailDefaultBox(Activity act) {
		// The default splits into four entries, so index 2 gives 0; a stored value with fewer than
		// three ;-separated entries makes the index throw ArrayIndexOutOfBoundsException, which is
		// not caught.
		String mail_default = getString(act, PREF_MAIL_CONFIG, KEY_MAIL_CFG, "20;1;0;\uc791\uac8c");
		String[] mailDefault = mail_default.split(";");
		return mailDefault[2];
	}
	
	public static void putMemoNO(Activity act, String value) {
		// The memo number is stored under the key text KEY_NEW_MEMO_YN, the same key getMemoNo
		// reads.
		setString(act, PREF_CONFIG, KEY_NEW_MEMO_YN, value);
	}
	public static String getMemoNo(Activity act) {
		return getString(act, PREF_CONFIG, KEY_NEW_MEMO_YN, "");
	}
	
	/**
	 * Push and device identifiers take a Context, so they can be saved from components that have
	 * no Activity.
	 */
	public static void putPushId(Context act, String value) {
		setString(act, PREF_CONFIG, PUSH_ID, value);
	}
	public static String getPushId(Context act) {
		return getString(act, PREF_CONFIG, PUSH_ID, "");
	}
	
	public static void putDeviceId(Context act, String value) {
		setString(act, PREF_CONFIG, DEVICE_ID, value);
	}
	public static String getDeviceId(Context act) {
		return getString(act, PREF_CONFIG, DEVICE_ID, "");
	}
	
	/**
	 * The key stored is the text NOT_INFO, and the getter returns empty text when nothing has been
	 * put.
	 */
	public static void putNotInfo(Context act, String value) {
		setString(act, PREF_CONFIG, NOT_INFO, value);
	}
	public static String getNotInfo(Context act) {
		return getString(act, PREF_CONFIG, NOT_INFO, "");
	}

}
