/*
 * Carries approval-related fields between screens as Intent extras: tab code, box id, title,
 * search flag, approval and status sequence numbers, sender, completion flags, opinion, user and
 * department codes, URL, line kind and form number. As in the other Extras subclasses, all access
 * goes through the nested _Param object onto the base class Bundle. The tab code and last search
 * count are ints and read back as 0 when unset. Every other field is a String that reads back as
 * "" when unset.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizware.comm.extras.Extras;

public class Extra_App extends Extras
{
	private static final String TAB_CODE = "TAB_CODE";
	private static final String BOX_ID = "BOX_ID";
	private static final String App_TITLE_NAME = "App_TITLE_NAME";
	private static final String SEARCH_GB = "SEARCH_GB";
	private static final String APPR_SEQ_NO = "APPR_SEQ_NO";
	private static final String APPR_STS_SEQ_NO = "APPR_STS_SEQ_NO";
	private static final String APP_SENDER_NAME = "APP_SENDER_NAME";
	private static final String APPR_COMPLETE = "APPR_COMPLETE";
	private static final String APPR_COMPLETE_GUBUN = "APPR_COMPLETE_GUBUN";

	private static final String APPR_PER_DEPT = "APPR_PER_DEPT";
	private static final String APPR_CNT = "APPR_CNT";
    private static final String LAST_SEARCH_CNT = "LAST_SEARCH_CNT";
    private static final String APPR_STS_NM = "APPR_STS_NM";
    private static final String APPR_OPINION = "APPR_OPINION";
    private static final String APPR_USER_ID = "APPR_USER_ID";
    /**
     * The stored key text is not the constant's name; the Bundle matches on the text, so code
     * reading these extras without this class must use that exact string.
     */
    private static final String APPR_DEPT_CD = "APPR_DETP_CD";
    private static final String APPR_URL = "APPR_URL";
    private static final String APPRLINE_KIND = "APPRLINE_KIND";
    private static final String FORM_SEQ_NO = "FORM_SEQ_NO";
    
	
	/**
	 * Non-static so its accessors reach the enclosing object's protected helpers; each Param
	 * writes only to its own Extra_App's bundle.
	 */
	public class _Param{
		/**
		 * getInt cannot tell an unset tab code from a stored 0: reading it from an Intent with no
		 * extras returns 0, the same as after setTabCd(0).
		 */
		public void setTabCd(int value)          	{ setInt(TAB_CODE, value);        	}
		public int getTabCd()                    	{ return getInt(TAB_CODE);        	}
		public void setBoxId(String value)          { setString(BOX_ID, value);        		}
		public String getBoxId()                    { return getString(BOX_ID);        	}
		public String getAppTitleName() 			{ return getString(App_TITLE_NAME); }
		public void setAppTitleName(String value) 	{ setString(App_TITLE_NAME, value); }
		public void setSearechGb(String value)      { setString(SEARCH_GB, value);      }
		public String getSearechGb()                { return getString(SEARCH_GB);      }
		public void setApprSeqNo(String value)      { setString(APPR_SEQ_NO, value);    }
		public String getApprSeqNo()                { return getString(APPR_SEQ_NO);    }
		public void setApprStsSeqNo(String value)   { setString(APPR_STS_SEQ_NO, value);}
		public String getApprStsSeqNo()             { return getString(APPR_STS_SEQ_NO);}
		public void setAppSenderName(String value)   { setString(APP_SENDER_NAME, value);}
		public String getAppSenderName()             { return getString(APP_SENDER_NAME);}

		public void setLastSearchCnt(int value)  { setInt(LAST_SEARCH_CNT, value); }
		public int getLastSearchCnt()            { return getInt(LAST_SEARCH_CNT); }
		public void setApprComplete(String value)    { setString(APPR_COMPLETE, value); }
		public String getApprComplete()              { return getString(APPR_COMPLETE); }
		public void setApprPerDept(String value)  { setString(APPR_PER_DEPT, value); }
		public String getApprPerDept()            { return getString(APPR_PER_DEPT); }
		/**
		 * Unlike the last search count, the approval count is text, so a reader parsing it must
		 * handle the "" returned when it is unset.
		 */
		public void setApprCnt(String value)  { setString(APPR_CNT, value); }
		public String getApprCnt()            { return getString(APPR_CNT); }
		public void setApprCompleteGubun(String value) { setString(APPR_COMPLETE_GUBUN, value); }
		public String getApprCompleteGubun()            { return getString(APPR_COMPLETE_GUBUN); }
		public void setApprStsNM(String value) 	{ setString(APPR_STS_NM, value); }
		public String getApprStsNM()            { return getString(APPR_STS_NM); }
		public void setApprOpinion(String value) 	{ setString(APPR_OPINION, value); }
		public String getApprOpinion()            { return getString(APPR_OPINION); }
		public void setApprUserID(String value) 	{ setString(APPR_USER_ID, value); }
		public String getApprUserID()            { return getString(APPR_USER_ID); }
		public void setApprDeptCD(String value) 	{ setString(APPR_DEPT_CD, value); }
		public String getApprDeptCD()            { return getString(APPR_DEPT_CD); }
		public void setApprUrl(String value) 	{ setString(APPR_URL, value); }
		public String getApprUrl()            { return getString(APPR_URL); }
		public void setApprLineKind(String value) 	{ setString(APPRLINE_KIND, value); }
		public String getApprLineKind()            	{ return getString(APPRLINE_KIND); }
		public void setFormSeqNo(String value) { setString(FORM_SEQ_NO, value); }
		public String getFormSeqNo()            { return getString(FORM_SEQ_NO); }
	}

	public Extra_App(Activity activity)
	{
		super(activity);
	}
	
	/**
	 * An Intent without extras gives an empty Bundle, so every getter returns its default.
	 */
	public Extra_App(Activity activity, Intent intent)
	{
		super(activity, intent);
	}
	
	public Extra_App(Activity activity, Bundle extras)
	{
		super(activity, extras);
	}
	
	/**
	 * Built in a field initializer, after super has stored the bundle. Round trip:
	 * setApprSeqNo("7") and getIntent() on the sender, then new Extra_App(this,
	 * getIntent()).Param.getApprSeqNo() returns "7" on the receiver.
	 */
	public _Param Param = new _Param();
}
