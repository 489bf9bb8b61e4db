/*
 * Holds schedule data that is passed between activities as named string and string-list values,
 * keyed by the private constants below. Each accessor on the inner _Param object forwards to the
 * inherited setString, getString, setList or getList with one fixed key, and its matching getter
 * reads back under that same key. A sending activity builds an instance and fills Param; a
 * receiving activity builds one from the incoming Intent or Bundle and reads Param. No accessor
 * checks or converts its value, so dates, times, codes and flags stay in whatever string form the
 * caller chose.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizware.comm.extras.Extras;

import java.util.ArrayList;

/**
 * 액티비티간에 전달할 데이터를 정의.
 */
public class Extra_Prs extends Extras {

    /**
     * Each getter looks up the same string its setter wrote under, so the sending and receiving
     * sides must agree on these exact key values.
     */
    private static final String PROC_CLS = "PROC_CLS";          // 프로세스 구분 코드
    /**
     * This key is written only by setPreClassNm and read only by getPreClassNm, and those two
     * methods must keep using it in this spelling.
     */
    private static final String PRIVIOUS_CLASS = "PRIVIOUS_CLASS";
    private static final String PICK_TIME = "PICK_TIME";        // 시간 선택기에서 선택된 시간
    private static final String SELECT_DATE = "SELECT_DATE";     // 이전 액티비티에서 선택되 날짜

    private static final String CATEGORY_CODE = "CATEGORY_CODE";    // 개인 일정 카테고리 코드
    private static final String CATEGORY_NAME = "CATEGORY_NAME";    // 개인 일정 카테고리 이름

    private static final String SEQ_NO = "SEQ_NO";               // 일정 시퀀스 번호
    private static final String SUBJECT = "SUBJECT";            // 제목
    private static final String SCHEKIND = "SCHEKIND";           // 일정 구분 코드
    private static final String SCHECALNM = "SCHECALNM";         // 일정 구분 이름
    private static final String SCHECALNO = "SCHECALNO";         // 일정 구분 코드
    private static final String STARTDATE = "STARTDATE";        // 시작 날짜
    private static final String ENDDATE = "ENDDATE";            // 종료 날짜
    private static final String STARTTIME = "STARTTIME";        // 시작 시간
    private static final String ENDTIME = "ENDTIME";            // 종료 시간
    private static final String PLACE = "PLACE";                // 장소
    private static final String WRITER = "WRITER";              // 작성자
    private static final String MEMO = "MEMO";                  // 메모
    private static final String REPEATKIND = "REPEATKIND";      // 반복

    /**
     * MEETINGMNLIST, SHRUSERNAMES and SHRUSERIDNAMES hold ArrayList<String> values through
     * setList/getList. Every other key in this class holds a single String.
     */
    private static final String MEETINGMNLIST = "MEETINGMNLIST";    // 회의록 작성자 리스트(전사)
    private static final String SHRUSERNAMES = "SHRUSERNAMES";      // 공유자 이름(전사)
    private static final String SHRUSERIDNAMES = "SHRUSERIDNAMES";  // 공유자 사번(전사)
    private static final String SHRUSERINFO = "SHRUSERINFO";        // 모임코드(전사)
    private static final String MEETINGMN = "MEETINGMN";            // 회의록 작성자 사번(전사)
    private static final String REGUSERNM = "REGUSERNM";            // 작성자 이름(전사)
    private static final String REGUSERPOSNM = "REGUSERPOSNM";      // 작성자 직위(전사)
    private static final String REGUSERDEPTCD = "REGUSERDEPTCD";    // 작성자 부서 코드(전사)
    private static final String REGUSERDEPTNM = "REGUSERDEPTNM";    // 작성자 부서명(전사)

    private static final String COMMSCHEAUTHYN = "COMMSCHEAUTHYN";  // 전사 일정과 개인일정의 권한이 다른 경우 (전사)

    /**
     * The three constructors differ only in what they hand to Extras: the Activity alone, or the
     * Activity with an Intent or with a Bundle. Each one passes its arguments straight through.
     */
    public Extra_Prs(Activity activity) {
        super(activity);
    }

    public Extra_Prs(Activity activity, Intent intent) {
        super(activity, intent);
    }

    public Extra_Prs(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    /**
     * This field is initialized after the super constructor returns, so Param is ready once any
     * constructor finishes. Because _Param is an inner class, it calls the accessors of this
     * Extra_Prs instance.
     */
    public _Param Param = new _Param();

    /**
     * A typed facade over the inherited key/value accessors. Each setter/getter pair binds one
     * Java name to one key constant.
     */
    public class _Param {

        public void setProcCls(String procCls) {
            Extra_Prs.this.setString(PROC_CLS, procCls);
        }
        public String getProcCls() {
            return Extra_Prs.this.getString(PROC_CLS);
        }

        public void setPreClassNm(String className) {
            Extra_Prs.this.setString(PRIVIOUS_CLASS, className);
        }
        public String getPreClassNm() {
            return Extra_Prs.this.getString(PRIVIOUS_CLASS);
        }

        public void setPickTime(String pickTime) {
            Extra_Prs.this.setString(PICK_TIME, pickTime);
        }
        public String getPickTime() {
            return Extra_Prs.this.getString(PICK_TIME);
        }

        public void setSelectDate(String selectDate) {
            Extra_Prs.this.setString(SELECT_DATE, selectDate);
        }
        public String getSelectDate() {
            return Extra_Prs.this.getString(SELECT_DATE);
        }

        public void setCategoryCode(String categoryCode) {Extra_Prs.this.setString(CATEGORY_CODE, categoryCode); }
        public String getCategoryCode() {return Extra_Prs.this.getString(CATEGORY_CODE); }

        public void setCategoryName(String categoryName) { Extra_Prs.this.setString(CATEGORY_NAME, categoryName); }
        public String getCategoryName() { return Extra_Prs.this.getString(CATEGORY_NAME); }

        /**
         * The sequence number is stored as a String, not a number, so callers that need it as a
         * number must parse it themselves.
         */
        public void setSeqNo(String  seqNo) {Extra_Prs.this.setString(SEQ_NO,  seqNo);}
        public String getSeqNo() {return Extra_Prs.this.getString(SEQ_NO);}

        public void setSubject(String subject) {Extra_Prs.this.setString(SUBJECT, subject);}
        public String getSubject() {return Extra_Prs.this.getString(SUBJECT);}

        /**
         * The start and end dates and times are four independent String keys. Nothing here checks
         * that the end comes after the start or that their formats agree.
         */
        public void setStartDate(String startDate) {Extra_Prs.this.setString(STARTDATE, startDate);}
        public String getStartDate() {return Extra_Prs.this.getString(STARTDATE);}

        public void setEndDate(String endDate) {Extra_Prs.this.setString(ENDDATE, endDate);}
        public String getEndDate() {return Extra_Prs.this.getString(ENDDATE);}

        public void setStartTime(String startTime) {Extra_Prs.this.setString(STARTTIME, startTime);}
        public String getStartTime() {return Extra_Prs.this.getString(STARTTIME);}

        public void setEndTime(String endTime) {Extra_Prs.this.setString(ENDTIME, endTime);}
        public String getEndTime() {return Extra_Prs.this.getString(ENDTIME);}

        public void setPlace(String place) {Extra_Prs.this.setString(PLACE, place);}
        public String getPlace() {return Extra_Prs.this.getString(PLACE);}

        public void setWriter(String writer) {Extra_Prs.this.setString(WRITER, writer);}
        public String getWriter() {return Extra_Prs.this.getString(WRITER);}

        public void setMemo(String memo) {Extra_Prs.this.setString(MEMO, memo);}
        public String getMemo() { return Extra_Prs.this.getString(MEMO);}

        /**
         * The list is stored under MEETINGMNLIST, a separate key from MEETINGMN, which holds one
         * String.
         */
        public void setMeetingMnList(ArrayList<String> meetingList) {
            Extra_Prs.this.setList(MEETINGMNLIST, meetingList);}
        public ArrayList<String> getMeetingMnList() { return Extra_Prs.this.getList(MEETINGMNLIST);  }

        /**
         * Whatever the parameter is called, this list goes under SHRUSERIDNAMES.
         */
        public void setShrUserIdNameList(ArrayList<String> meetingList) {
            Extra_Prs.this.setList(SHRUSERIDNAMES, meetingList);}
        public ArrayList<String> getShrUserIdNameList() { return Extra_Prs.this.getList(SHRUSERIDNAMES);  }

        /**
         * Sharer names and sharer IDs are stored as two separate lists. Nothing here ties their
         * lengths or their order together.
         */
        public void setShruSerNames (ArrayList<String> shruSerNames) {
            Extra_Prs.this.setList(SHRUSERNAMES, shruSerNames);}
        public ArrayList<String> getShruSerNames() { return Extra_Prs.this.getList(SHRUSERNAMES); }

        /**
         * Unlike the two sharer lists, SHRUSERINFO holds a single String.
         */
        public void setShruSerInfo (String shruSerInfo) {
            Extra_Prs.this.setString(SHRUSERINFO, shruSerInfo);}
        public String getShruSerInfo() { return Extra_Prs.this.getString(SHRUSERINFO); }

        /**
         * SCHECALNM and SCHECALNO are separate keys, so a name and a code stay consistent only if
         * the caller sets both.
         */
        public void setScheCalNm (String scheCalNm) {
            Extra_Prs.this.setString(SCHECALNM, scheCalNm);}
        public String getScheCalNm() { return Extra_Prs.this.getString(SCHECALNM); }

        public void setScheCalNo (String scheCalNo) {
            Extra_Prs.this.setString(SCHECALNO, scheCalNo);}
        public String getScheCalNo() { return Extra_Prs.this.getString(SCHECALNO); }

        public void setRepeatKind (String repeatKind) {
            Extra_Prs.this.setString(REPEATKIND, repeatKind);}
        public String getRepeatKind() { return Extra_Prs.this.getString(REPEATKIND); }

        /**
         * This is the single-String counterpart of MEETINGMNLIST. Setting one does not affect the
         * other.
         */
        public void setMeetingMn (String meetingMn) {
            Extra_Prs.this.setString(MEETINGMN, meetingMn);}
        public String getMeetingMn() { return Extra_Prs.this.getString(MEETINGMN); }

        /**
         * The writer's name, position, department code and department name are four independent
         * String keys. Setting one leaves the others as they were.
         */
        public void setRegUserNm (String regUserNm) {
            Extra_Prs.this.setString(REGUSERNM, regUserNm);}
        public String getRegUserNm() { return Extra_Prs.this.getString(REGUSERNM); }

        public void setRegUserPosNm (String regUserPosNm) {
            Extra_Prs.this.setString(REGUSERPOSNM, regUserPosNm);}
        public String getRegUserPosNm() { return Extra_Prs.this.getString(REGUSERPOSNM); }


        public void setRegUserDeptCd (String regUserDeptCd) {
            Extra_Prs.this.setString(REGUSERDEPTCD, regUserDeptCd);}
        public String getRegUserDeptCd() { return Extra_Prs.this.getString(REGUSERDEPTCD); }

        public void setRegUserDeptNm (String regUserDeptNm) {
            Extra_Prs.this.setString(REGUSERDEPTNM, regUserDeptNm);}
        public String getRegUserDeptNm() { return Extra_Prs.this.getString(REGUSERDEPTNM); }

        /**
         * This writes SCHEKIND, which is a different key from SCHECALNO, so a value set here is
         * not visible through getScheCalNo.
         */
        public void setScheKind (String scheKind) {
            Extra_Prs.this.setString(SCHEKIND, scheKind);}
        public String getScheKind() { return Extra_Prs.this.getString(SCHEKIND); }

        // 전사 일정과 개인일정의 권한이 다른 경우
        public void setCommScheAuthYn (String commScheAuthYn) {
            // Like the other flags here, this is stored as a String, so the caller chooses how to
            // encode it; nothing converts it to a boolean.
            Extra_Prs.this.setString(COMMSCHEAUTHYN, commScheAuthYn);}
        public String getCommScheAuthYn() { return Extra_Prs.this.getString(COMMSCHEAUTHYN); }
    }

}
