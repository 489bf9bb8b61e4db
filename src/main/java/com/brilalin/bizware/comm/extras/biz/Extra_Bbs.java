/*
 * Carries bulletin-board fields between screens as Intent extras: board and article sequence
 * numbers, title, sender, date, paging index, counts, comment data, a uid list, a file flag, a
 * document id and search keyword and condition. The nested _Param object maps each field to a
 * fixed Bundle key through the Extras base class helpers. A sender sets values and calls
 * getIntent; a receiver rebuilds Extra_Bbs from the incoming Intent or Bundle. Every field but the
 * uid list is a String, counts and paging index included.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizware.comm.extras.Extras;

import java.util.ArrayList;

public class Extra_Bbs extends Extras
{
	/**
	 * Key strings for the Bundle; only these exact texts link a setter on the sending screen to
	 * the getter on the receiving one.
	 */
	private static final String BBS_SEQ = "BBS_SEQ";
	private static final String BBS_NAME = "BBS_NAME";
	private static final String BBS_SENDER = "BBS_SENDER";
	private static final String BBS_TITLE = "BBS_TITLE";
	private static final String BBS_DATE = "BBS_DATE";
	private static final String BBS_PAGING_IDX = "BBS_PAGING_IDX";
	private static final String BBS_TOTAL_CNT  = "BBS_TOTAL_CNT";
	private static final String BBS_VIEW_CNT  = "BBS_VIEW_CNT";
	private static final String BBS_COMMENT_MEMO = "BBS_COMMENT_MEMO";
	private static final String BBS_COMMENT_SEQ_NO = "BBS_COMMENT_SEQ_NO";
	private static final String BBS_COMMENT_REG_YN = "BBS_COMMENT_REG_YN";
	private static final String BBS_BOAD_ID = "BBS_BOAD_ID";
	private static final String UID_LIST = "UID_LIST";
	private static final String UID = "UID";
	private static final String BOARD_SEQ_NO = "BOARD_SEQ_NO";
	private static final String ARTICLE_SEQ_NO = "ARTICLE_SEQ_NO";
	private static final String BOARD_KIND = "BOARD_KIND";
	private static final String BOARD_NCNT = "BOARD_NCNT";
	private static final String PRE_ATVT = "PRE_ATVT";
	private static final String FILE_YN = "FILE_YN";
	private static final String DOC_ID = "DOC_ID";
	private static final String IMG_TOTAL_CNT = "IMG_TOTAL_CNT";
	private static final String SEARCH_KEYWORD = "SEARCH_KEYWORD";
	private static final String SEARCH_CONDITION = "SEARCH_CONDITION";

	/**
	 * Non-static so its accessors call the outer instance's protected setString, getString,
	 * setList and getList and act on that instance's bundle.
	 */
	public class _Param{
		/**
		 * Its getter sits further down as getBbsSeq; like every String getter here it returns ""
		 * when the key was never set.
		 */
		public void setBbsSeq(String value)      	{ setString(BBS_SEQ, value);      	}
		public String getBbsName()                 { return getString(BBS_NAME);        	}
		public void setBbsName(String value)      	{ setString(BBS_NAME, value);      	}
		public String getBbsSender()                 { return getString(BBS_SENDER);        	}
		public void setBbsSender(String value)      	{ setString(BBS_SENDER, value);      	}
		public String getBbsTitle()                 { return getString(BBS_TITLE);        	}
		public void setBbsTitle(String value)      	{ setString(BBS_TITLE, value);      	}
		public String getBbsDate()                 { return getString(BBS_DATE);        	}
		public void setBbsDate(String value)      	{ setString(BBS_DATE, value);      	}
		public String getBbsSeq()                  { return getString(BBS_SEQ); }
		public void setBbsPagingIdx(String value)       { setString(BBS_PAGING_IDX, value);      	}
		public String getBbsPagingIdx()                 { return getString(BBS_PAGING_IDX);        	}
		/**
		 * Counts are kept as text: with nothing set getBbsTotalCnt() returns "", not "0", so
		 * Integer.parseInt on it throws NumberFormatException unless the empty case is checked
		 * first.
		 */
		public void setBbsTotalCnt(String value)       { setString(BBS_TOTAL_CNT, value);      	}
		public String getBbsTotalCnt()                 { return getString(BBS_TOTAL_CNT);        	}
		public void setBbsViewCnt(String value)       { setString(BBS_VIEW_CNT, value);      	}
		public String getBbsViewCnt()                 { return getString(BBS_VIEW_CNT);        	}
		public void setBbsCommentMemo(String value)       { setString(BBS_COMMENT_MEMO, value);      	}
		public String getBbsCommentMemo()                 { return getString(BBS_COMMENT_MEMO);        	}
		public void setBbsCommentSeqNo(String value)       { setString(BBS_COMMENT_SEQ_NO, value);      	}
		public String getBbsCommentSeqNo()                 { return getString(BBS_COMMENT_SEQ_NO);        	}
		/**
		 * Passing null stores the key with a null value; the getter then returns null, because the
		 * "" fallback applies only to absent keys.
		 */
		public void setBbsCommentRegYn(String value)       { setString(BBS_COMMENT_REG_YN, value);      	}
		public String getBbsCommentRegYn()                 { return getString(BBS_COMMENT_REG_YN);        	}
		public void setBoadId(String value)      	{ setString(BBS_BOAD_ID, value);      	}
		public String getBoadId()                 { return getString(BBS_BOAD_ID);        	}
		/**
		 * getUidList returns null rather than an empty list when no list was set, so readers must
		 * null-check before looping.
		 */
		public void setUidList(ArrayList<String> value)      	{ setList(UID_LIST, value);      	}
		public ArrayList<String> getUidList()                 { return getList(UID_LIST);        	}
		public void setUid(String value)      	{ setString(UID, value);      	}
		public String getUid()                 { return getString(UID);        	}
		public void setBoardSeqNo(String value)       { setString(BOARD_SEQ_NO, value);      	}
		public String getBoardSeqNo()                 { return getString(BOARD_SEQ_NO);        	}
		public void setArticleSeqNo(String value)       { setString(ARTICLE_SEQ_NO, value);      	}
		public String getArticleSeqNo()                 { return getString(ARTICLE_SEQ_NO);        	}
		public void setBoardKind(String value)       { setString(BOARD_KIND, value);      	}
		public String getBoardKind()                 { return getString(BOARD_KIND);        	}
		public void setBoardNcnt(String value)       { setString(BOARD_NCNT, value);      	}
		public String getBoardNcnt()                 { return getString(BOARD_NCNT);        	}
		public void setPreAtvt(String value)       { setString(PRE_ATVT, value);      	}
		public String getPreAtvt()                 { return getString(PRE_ATVT);        	}
		public void setFileYn(String value)       { setString(FILE_YN, value);      	}
		public String getFileYn()                 { return getString(FILE_YN);        	}
		public void setDocId(String value)       { setString(DOC_ID, value);      	}
		public String getDocId()                 { return getString(DOC_ID);        	}
		public void setImgTotalCnt(String value)       { setString(IMG_TOTAL_CNT, value);      	}
		public String getImgTotalCnt()                 { return getString(IMG_TOTAL_CNT);        	}
		public void setSearchKeyword(String value)       { setString(SEARCH_KEYWORD, value);      	}
		public String getSearchKeyword()                 { return getString(SEARCH_KEYWORD);        	}
		public void setSearchCondition(String value)       { setString(SEARCH_CONDITION, value);      	}
		public String getSearchCondition()                 { return getString(SEARCH_CONDITION);        	}
	}

	public Extra_Bbs(Activity activity)
	{
		super(activity);
	}
	
	/**
	 * Missing extras on the Intent give an empty Bundle, so getters fall back to "" and null.
	 */
	public Extra_Bbs(Activity activity, Intent intent)
	{
		super(activity, intent);
	}
	
	/**
	 * The given Bundle is kept, not copied, so setters through Param write into it; a null
	 * argument yields a fresh empty Bundle.
	 */
	public Extra_Bbs(Activity activity, Bundle extras)
	{
		super(activity, extras);
	}
	
	/**
	 * Assigned in a field initializer, which runs after super has stored mBundle. Example:
	 * setBoardSeqNo("3"), setArticleSeqNo("15"), then getIntent(); the receiving screen's new
	 * Extra_Bbs(this, getIntent()).Param.getArticleSeqNo() returns "15" and getDocId() returns "".
	 */
	public _Param Param = new _Param();
}
