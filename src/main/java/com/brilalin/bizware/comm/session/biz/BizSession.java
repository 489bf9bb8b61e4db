/*
 * Holds the logged-in user's session data in static fields, so one copy is shared across the whole
 * process and read or changed from anywhere through static accessors. create fills the user name
 * from a login response and marks the session as logged in. setLogout only clears the login flag
 * and leaves the other values in place. A few counters and results are public fields that other
 * classes change directly rather than through accessors.
 */
package com.brilalin.bizware.comm.session.biz;

import com.brilalin.bizware.comm.tx.biz.TX_MAIN0001_03_RES;

import java.util.List;

public class BizSession {
    private static List<String>     mCategori_nm;
    private static List<String>     mCategori_seq_no;
    private static boolean          mLoginYn;
    private static String           mUserID;
    private static String           mUserName       = "";
    private static String           mUserDeptNm;
    private static String           mUserJbcl;
    /**
     * Session time and selected tab stay at -1 until their setters are called; the user name and
     * update date start as empty strings, and the other references start as null.
     */
    private static int              mSessionTime    = -1;
    private static int              mSelectedTap    = -1;
    private static String           mUpdateDate     = "";
    private static String           mDeptCD;

    /**
     * These public counters and results are written and read directly by other classes, and
     * nothing here resets them.
     */
    public static int mReportCnt = 0;
    public static int mNewMailCnt = 0;
    public static String mUsefacNo;

    public static Object mApprovResult; // 결재관리 결과
    public static Object mWorkResult;
    /**
     * Session 정보 생성
     */
    public static void create(final TX_MAIN0001_03_RES message) throws Exception {
        setUserName("");
        setUserName(message.getUSERNM());
        setLogin();
    }

    /**
     * 로그인 상태 정보
     */
    public static boolean isLogin() {
        // Reflects only the last setLogin or setLogout call; it is false until create or setLogin
        // runs.
        return mLoginYn;
    }
    public static void setLogout() {
        mLoginYn = false;
    }
    public static void setLogin() {
        mLoginYn = true;
    }

    /**
     * 인증한 회원에 대한 사용자 이름&부서명&직급명
     */
    // 사용자 이름
    public static void setUserName(String userName) {
        mUserName = userName;
    }
    public static String getUserName() {
        return mUserName;
    }
    // 사용자 부서명
    public static void setUserDeptNm(String userDeptNm) {
        mUserDeptNm = userDeptNm;
    }
    public static String getUserDeptNm() {
        return mUserDeptNm;
    }
    // 사용자 직급명
    public static void setUserJbcl(String userJbcl) {
        mUserJbcl = userJbcl;
    }
    public static String getUserJbcl() {
        return mUserJbcl;
    }

    /**
     * Thread TimeOut Session Time 설정
     */
    public static void setSessionTime(int timeoutVal) {
        mSessionTime = timeoutVal;
    }
    public static int getSessionTime() {
        return mSessionTime;
    }

    //업데이트 날짜 가져옴
    public static String getUpdateDate()
    {
        return mUpdateDate;
    }

    //업데이트 날짜 설정
    public static void setUpdateDate(String date)
    {
        mUpdateDate = date;
    }

    //사용자 아이디 가져옴
    public static String getUserID()
    {
        return mUserID;
    }

    //사용자 아이디 설정
    public static void setUserID(String userID)
    {
        mUserID = userID;
    }

    //사용자 부서 코드 가져옴
    public static String getDeptCD()
    {
        return mDeptCD;
    }

    //사용자 부서 코드 설정
    public static void setDeptCD(String deptCD)
    {
        mDeptCD = deptCD;
    }

    //프로젝트 카테고리 명칭
    public static List<String> getCategoriNM()
    {
        return mCategori_nm;
    }
    /**
     * The list is stored by reference, so later changes the caller makes to it are visible through
     * getCategoriNM.
     */
    public static void setCategoriNM(List<String> categori_nm)
    {
        mCategori_nm = categori_nm;
    }

    //프로젝트 카테고리 일련번호
    public static List<String> getCategoriSEQNO()
    {
        return mCategori_seq_no;
    }
    public static void setCategoriSEQNO(List<String> categori_seq_no)
    {
        mCategori_seq_no = categori_seq_no;
    }

    //상단 선택된 탭
    public static int getSelectedTab()
    {
        return mSelectedTap;
    }
    public static void setSelectedTab(int selectedTab)
    {
        mSelectedTap = selectedTab;
    }

    public static String getUsefacNo() {
        return mUsefacNo;
    }

    /**
     * The parameter has the same name as the field, so the class name is needed to reach the
     * static field.
     */
    public static void setUsefacNo(String mUsefacNo) {
        BizSession.mUsefacNo = mUsefacNo;
    }
}
