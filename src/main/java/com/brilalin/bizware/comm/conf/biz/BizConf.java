/*
 * Shared constants and a few process-wide statics that screens read: paging sizes, the idle-logout
 * period and its countdown, the organisation identifiers filled at login, permission prompt texts,
 * opinion action codes and approval box titles. LAST_TRAN_TIME, USEFAC_SEQ_NO and USEFAC_NO are
 * mutable statics, so one value is seen by every screen until it is written again.
 * AUTO_LOGOUT_TIME works out to 30 × 60 × 1000 = 1,800,000 ms.
 */
package com.brilalin.bizware.comm.conf.biz;

/**
 * Business settings shared by the screens: list sizes, idle logout, approval box titles and the
 * organisation set at login.
 */
public class BizConf {

	/** Separator of the values kept in one preference (push settings, quick menus). */
	public static final String SPLITTER = ",";

	/** Rows asked for per page. */
	public static final int LIST_LINE_NUMBER = 10;
	/** Rows asked for per board page; equal to LIST_LINE_NUMBER, which numbers the rows. */
	public static final int LIST_BBS_LINE_NUMBER = LIST_LINE_NUMBER;

	/** Idle time before the automatic logout, in milliseconds (a multiple of 10 seconds). */
	public static final int AUTO_LOGOUT_TIME = 30 * 60 * 1000;
	/** Countdown to the automatic logout, reset by every request. */
	public static int LAST_TRAN_TIME = AUTO_LOGOUT_TIME;

	/** Organisation sequence number and business number, set at login. */
	public static String USEFAC_SEQ_NO = "";
	public static String USEFAC_NO = "";

	/**
	 * Alert texts for a denied runtime permission: the first for the storage permission needed to
	 * save attachments, the second for the phone permission the app needs to run.
	 */
	public static final String PERMISSION_MSG = "첨부파일을 저장하려면 저장공간 권한이 필요합니다. \"설정 > 권한\"에서 권한을 허용하여 다시 시도하세요.";
	public static final String PERMISSION_MSG_01 = "앱을 사용하려면 전화 권한이 필요합니다. \"설정 > 권한\"에서 권한을 허용하여 다시 시도하세요.";

	/** Action codes of an opinion: 2 = 완료, 4 = 반송. */
	public static final String SIGN_OPINION_APPROVAL = "2";
	public static final String SIGN_OPINION_RETURN = "4";

	// 본인기준
	public static final String STANDBY_PAPER = "승인진행";
	/**
	 * The box titles come in three groups by whose queue they count: the user's own, the
	 * department's and the receipt box, each with the same three states.
	 */
	public static final String POSTPONE_PAPER = "승인보류";
	public static final String APPROVAL_PAPER = "결재문서";
	// 부서기준
	public static final String DEPT_STANDBY_PAPER = "부서 승인진행";
	public static final String DEPT_POSTPONE_PAPER = "부서 승인보류";
	public static final String DEPT_APPROVAL_PAPER = "부서 결재문서";
	// 수신함 기준
	public static final String RECEIPT_STANDBY_PAPER = "수신 승인진행";
	public static final String RECEIPT_POSTPONE_PAPER = "수신 승인보류";
	public static final String RECEIPT_APPROVAL_PAPER = "수신 결재문서";

	public static final String MY_APPROVAL = "내 결재함";
}
