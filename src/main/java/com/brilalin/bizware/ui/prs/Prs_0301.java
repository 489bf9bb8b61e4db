/*
 * Shows one day's personal schedule list. A display date is taken from a date passed in through
 * the intent extras or, if none was passed, from a CalendarInfo.DayInfo, and setDayData writes it
 * to four TextViews. The "pers0011_02" transaction for that date is then sent through ComTran. The
 * reply comes back through msgTrRecv, which rebuilds ll_List with one inflated row per record that
 * applies to the shown date, expanding weekly and monthly repeats to test each occurrence. Prev
 * and next shift the date and query again. Rows and the right button open detail or entry screens,
 * and an OK result from them triggers a re-query.
 */
package com.brilalin.bizware.ui.prs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Prs;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0011_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0011_02_RES;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0011_02_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.CalendarInfo;
import com.brilalin.bizware.comm.util.Convert;

import java.util.ArrayList;

// ******************************************************
// 설    명 : 개인일정 화면.
// ******************************************************
public class Prs_0301 extends Activity implements View.OnClickListener, BizInterface {
    // 날짜 선택을 위한 변수
    private CalendarInfo.DayInfo mDayInfo = new CalendarInfo.DayInfo();        // 날짜선택 처리를 위한 변수
	/**
	 * Replaced in onCreate by an instance built from the incoming intent, so onClick always works
	 * with the caller's parameters.
	 */
	Extra_Prs mExtras = new Extra_Prs(this);
	
	/**
	 * Created in onCreate before the first msgTrSend; every request goes through it and replies
	 * come back through the BizInterface callbacks below.
	 */
	private ComTran mComTran;
    
    /**
     * Counts the rows added while one reply is processed and is set back to 0 after the count is
     * shown, so each query starts from zero.
     */
    int mListCnt = 0;

    /**
     * These are looked up in setDayData. msgTrSend_TX_PERS0011_02 reads tv_Date, so setDayData
     * must have run before any request is sent.
     */
    TextView tv_Date;
    TextView tv_Day;
    TextView tv_Date2;
    TextView tv_Day2;
    
    /**
     * mTodayDate holds the shown date. It is passed through changeDateType(..., "-") before being
     * parsed as a number, sent to the server or handed to Prs_0502.
     */
    String mTodayDate = null;
    String mTodayDay = null;
    String mTodayDate2 = null;
    /**
     * When non-empty, this passed-in date wins over mDayInfo, and prev/next move this string
     * instead of the DayInfo.
     */
    String mSelectDate = null;
    
    // 일정 조회 권한 여부 Flag
    String mCommScheAuthYn = "N";
    
    ArrayList<View> mLinearList = new ArrayList<View>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.prs_0301);

        // ComTran 초기화
        mComTran = new ComTran(Prs_0301.this);

        /////////////////////////////////////////////////////
        // 버튼 리스너 등록
        /////////////////////////////////////////////////////

        // 타이틀 - Back
        ((BizTitleBar) findViewById(R.id.BizTitleBar)).findViewById(R.id.btn_Back).setOnClickListener(this);

        findViewById(R.id.btn_SearchArea).setOnClickListener(this);

        findViewById(R.id.btn_Prev).setOnClickListener(this);
        findViewById(R.id.btn_Next).setOnClickListener(this);

        findViewById(R.id.btn_Right).setOnClickListener(this);

        /////////////////////////////////////////////////////
        // 화면 데이터 처리
        /////////////////////////////////////////////////////

        mExtras = new Extra_Prs(this, getIntent());
        
        // May come back null or empty, in which case setDayData falls back to today's values in
        // mDayInfo.
        mSelectDate = mExtras.Param.getSelectDate();
        
        // Must precede the request, because the request's search dates are read back from tv_Date.
        setDayData();      // 오늘 날짜 셋팅

        msgTrSend("pers0011_02"); 	// 개인일정정보 조회
    }

    /**
     * 버튼 및 항목 클릭 처리
     */
    public void onClick(View v) {
    	// 클릭된 View의 부모
    	View vg = (View)v.getParent();
        // vg, the clicked view's parent, is only used by the row case to find the tv_SeqNo stored
        // beside the clicked group.
        switch (v.getId()) {
            // 타이틀 - Back : 화면 종료
            case R.id.btn_Back:
                setResult(Activity.RESULT_OK, null);
                finish();
                break;

            case R.id.btn_SearchArea:
                // 일정 화면을 연다.
                Intent intentListType = new Intent(this, Prs_0401.class);
                startActivity(intentListType);
                overridePendingTransition(-1, -1);      // 애니메이션 삭제
                // Finishing here makes Prs_0401 replace this screen rather than sit on top of it.
                finish();
                break;

            // 이전일
            case R.id.btn_Prev:
            	// If getAfterDate throws, only a stack trace is printed and mSelectDate keeps its
            	// old value, so the same day is shown and queried again.
            	if (mSelectDate != null && !mSelectDate.equals("")) {
            		try {
						mSelectDate = Convert.getAfterDate(mSelectDate, -1);
					} catch (Exception e) {
						e.printStackTrace();
					}
            	} else {
            		mDayInfo.setPrevDay();      // 이전일
            	}
                // Refreshes tv_Date first, because msgTrSend builds the request from that view's
                // text.
                setDayData();               // 화면에 날짜 셋팅
                
                msgTrSend("pers0011_02");
                break;
                
            // 다음일
            case R.id.btn_Next:
            	if (mSelectDate != null && !mSelectDate.equals("")) {
            		try {
						mSelectDate = Convert.getAfterDate(mSelectDate, 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
            	} else {
            		mDayInfo.setNextDay();      // 다음일
            	}
                setDayData();               // 화면에 날짜 셋팅
                
                msgTrSend("pers0011_02");
                break;

            case R.id.btn_Right:
            case R.id.iv_Arrow:
				Intent intent1 = new Intent(this, Prs_0502.class);
				// Hands over the shown date, process class "1" and the authority flag from the
				// last reply; request code 2001 makes an OK result trigger a re-query.
				mExtras.Param.setSelectDate(Convert.ComDate.changeDateType(mTodayDate, "-"));
				mExtras.Param.setProcCls("1");
				mExtras.Param.setCommScheAuthYn(mCommScheAuthYn);
				intent1.putExtras(mExtras.getBundle());
				startActivityForResult(intent1, 2001);
                break;
                
            // The sequence number was written into the row's tv_SeqNo when the row was built.
            // Request code 2000 re-queries on an OK result.
            case R.id.ll_0301_Group:
            	Intent intent = new Intent(this, Prs_0501.class);
        		TextView tv_SeqNo = (TextView)vg.findViewById(R.id.tv_SeqNo);
        		
        		mExtras.Param.setSeqNo(tv_SeqNo.getText().toString());
        		mExtras.Param.setCommScheAuthYn(mCommScheAuthYn);
        		intent.putExtras(mExtras.getBundle());
        		startActivityForResult(intent, 2000);
            	
            	break;
        }
    }

    // 날짜 TextView 에 값 셋팅
    public void setDayData() {
    	
    	// 선택된 날짜가 있으면 그 날짜를, 없으면 DayInfo의 날짜를 사용한다.
    	if (mSelectDate != null && !mSelectDate.equals("")) {
    		// Passed-in branch: all three strings are derived from mSelectDate itself. The else
    		// branch first builds mTodayDate from the DayInfo year, month and day, then derives
    		// the weekday and MMDD text from the converted mTodayDate.
    		mTodayDate = Convert.formatYYYYMMDD(mSelectDate);
            mTodayDay = Convert.getDayOfWeek(mSelectDate);
            mTodayDate2 = Convert.formatMMDD(mSelectDate);
    	} else {
    		mTodayDate = Convert.formatYYYYMMDD(mDayInfo.mYear, mDayInfo.mMonth, mDayInfo.mDate);
            mTodayDay = Convert.getDayOfWeek(Convert.ComDate.changeDateType(mTodayDate, "-"));
            mTodayDate2 = Convert.formatMMDD(Convert.ComDate.changeDateType(mTodayDate, "-"));
    	}

        // Looked up again on every call; each lookup returns the same views from the one layout.
        tv_Date = (TextView) findViewById(R.id.tv_Date);
        tv_Day = (TextView) findViewById(R.id.tv_Day);
        tv_Date2 = (TextView) findViewById(R.id.tv_Date2);
        tv_Day2 = (TextView) findViewById(R.id.tv_Day2);

        tv_Date.setText(mTodayDate);
        tv_Day.setText("(" + mTodayDay+")");
        tv_Date2.setText(mTodayDate2);
        tv_Day2.setText("(" + mTodayDay+")");
    }

    /**
     * Back버튼 처리 : 화면 종료
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets RESULT_OK and finishes, but still passes the key to super, which handles back as
        // well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	setResult(Activity.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only "pers0011_02" is dispatched. Any other code sends nothing and still returns true. A
     * failure while building or sending shows an error dialog and returns false.
     */
    @Override
    public Boolean msgTrSend(String trcode) {

        // TRCODE 구분
        try {
        	if (trcode.equals("pers0011_02")) {
                // 개인일정정보 조회
        		msgTrSend_TX_PERS0011_02(trcode);
        	}
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
            return false;
        }

        return true;
    }

    @Override
    public void msgTrRecv(String trcode, Object o) {

        // TRCODE 구분
        try {
        	// Exceptions while handling a reply are only shown in a dialog; the list may be left
        	// cleared or partly built.
        	if (trcode.equals("pers0011_02")) {
                // 개인일정정보 조회
        		msgTrRecv_TX_PERS0011_02(o, trcode);
        	}
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
            
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // TRCODE 핸들링
    //////////////////////////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////////////////////
    // PERS0011_02 : 개인일정정보 조회
    //////////////////////////////////////////////////////////////////////////////////////
    public void msgTrSend_TX_PERS0011_02(
            String trcode		// TRCODE
    ) throws Exception {

        //------------ TX DATA 처리(보낼 데이터) -----------//
        TX_PERS0011_02_REQ txObj = new TX_PERS0011_02_REQ(this, trcode);	// request 생성

        txObj.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);			// USEFACSEQNO(이용자일련번호)
        txObj.setUSERID(BizSession.getUserID());				// USERID(사용자ID)
        // Start and end are both taken from the one shown date, so the search window is a single
        // day.
        txObj.setSEARCHSTARTDATE(Convert.ComDate.changeDateType(tv_Date.getText().toString(), "-"));		// 조회 시작일
        txObj.setSEARCHENDDATE(Convert.ComDate.changeDateType(tv_Date.getText().toString(), "-"));		// 조회 종료일

        //------------ TRAN 처리(네트워크 처리) -----------//
        mComTran.msgTrSend(trcode,
                txObj.getSendMessage(),
                true,
                true,
                false);
    }

    /**
     * Parses the reply, keeps the authority flag, and then walks the record cursor once. Every
     * record ends up as either one added row or a discarded row.
     */
    public void msgTrRecv_TX_PERS0011_02(
            Object o,			// 받은 메시지
            String trcode		// TRCODE
    ) throws Exception {

        //------------ TX DATA 처리(받은 데이터) -----------//
        TX_PERS0011_02_RES rxObj = new TX_PERS0011_02_RES(this, o, trcode);	// 받은 메시지 객체 생성

        // 필드값
        TX_PERS0011_02_RES_REC1 rxRec = rxObj.getREC();
        
        // Kept so that Prs_0501 and Prs_0502 receive the authority flag from the most recent
        // reply.
        mCommScheAuthYn = rxObj.getCOMM_SCHE_AUTH_YN();

        //////////////////////////////////////////////////////////////////////////////////////
        // 화면처리
        //////////////////////////////////////////////////////////////////////////////////////

        int iCnt = rxRec.getLength();    // 배열값 레코드 갯수

        LinearLayout ll_List = (LinearLayout) findViewById(R.id.ll_List);
        // Clearing first makes each re-query replace the list instead of appending to it.
        ll_List.removeAllViews();
        
        for (int i = 0; i < iCnt; i++) {
            // 항목 Layout 생성

            View vg = LayoutInflater.from(this).inflate(R.layout.prs_0301_item, null);

            TextView tv_TimeType = (TextView) vg.findViewById(R.id.tv_TimeType);
            TextView tv_Time = (TextView) vg.findViewById(R.id.tv_Time);
            TextView tv_Subject = (TextView) vg.findViewById(R.id.tv_Subject);
            TextView tv_Place = (TextView) vg.findViewById(R.id.tv_Place);
            TextView tv_SeqNo = (TextView) vg.findViewById(R.id.tv_SeqNo);
            
            // nowDate is the shown date as a yyyyMMdd integer, so it compares directly with the
            // generated occurrence dates.
            int nowDate = Integer.parseInt(Convert.ComDate.changeDateType(mTodayDate, "-"));
            int startDate = Integer.parseInt(rxRec.getSTART_DATE().trim());
            int endDate = Integer.parseInt(rxRec.getEND_DATE().trim());
            String repeatKind = rxRec.getREPEAT_KIND().trim();
            
            // 반복 일정의 start부터 end까지 해당하는 날짜 목록
            ArrayList<String> dateAll = new ArrayList<String>();
            
            // 반복일정 종료일이 없을때 end date는 Today Date가 됨.
            if (rxRec.getNO_REPEAT_END_YN().trim().equals("Y")) {
            	// An open-ended repeat is cut off at the shown date, so occurrences are generated
            	// only up to that day.
            	endDate = Integer.parseInt(Convert.strDate.formatNoneDelimiter(mTodayDate));
            }
            
            // 반복 종류에 따른 데이터 처리 (3 : 매주, 4 : 매월)
    		if (repeatKind.equals("3")) {
    			// 매주 : 주 차이만큼 돌면서 같은 요일의 날짜를 구한다
    			long diffDays = Convert.getDateDiff('W', Integer.toString(startDate), Integer.toString(endDate), "yyyyMMdd");
    			// The loop is inclusive, so a week difference of 2 gives a = 0, 1 and 2, which is
    			// three candidate dates. Each comes from dayCal2 with mode "2" applied to
    			// startDate.
    			for (int a=0; a < diffDays+1; a++) {
	        		dateAll.add(Convert.dayCal2(Integer.toString(startDate), a, "2"));
    			}
    			
    			// The row is added only when a candidate equals nowDate. Otherwise vg is never
    			// attached, and the record shows nothing for this day.
    			for (int a=0; a<dateAll.size(); a++) {
    				// 날짜비교
    				if (nowDate == Integer.parseInt(dateAll.get(a))) {
    					// The time views are filled only for a non-blank START_TIME; otherwise
    					// they keep the layout's default text.
    					if (rxRec.getSTART_TIME().trim() != null && !rxRec.getSTART_TIME().trim().equals("")) {
    		                tv_TimeType.setText(Convert.formatTimeView(rxRec.getSTART_TIME().trim()));
    		                tv_Time.setText(Convert.formatHHMM(rxRec.getSTART_TIME().trim()));
    		            }
    					
    					tv_Subject.setText(rxRec.getSCHE_SUBJ());
    					tv_Place.setText(rxRec.getPLACE());
    					tv_SeqNo.setText(rxRec.getSCHE_SEQ_NO());
    					
    					// 항목 클릭 이벤트 처리
    					vg.findViewById(R.id.ll_0301_Group).setOnClickListener(this);
    					
    					ll_List.addView(vg);
    					mListCnt++;
    				}
    			}
            	
            	// 매월 : nowDate가 일치하는지 비교.
            } else if (repeatKind.equals("4")) {
            	// getMonthDiff returns its count as a String. It is parsed, and the range is
            	// walked inclusively, just as in the weekly case, with dayCal2 mode "3".
            	String diffMonth = Convert.getMonthDiff(Integer.toString(startDate), Integer.toString(endDate));
            	for (int a=0; a<(Integer.parseInt(diffMonth)+1); a++) {
	        		dateAll.add(Convert.dayCal2(Integer.toString(startDate), a, "3"));
    			}
            	
            	for (int a=0; a<dateAll.size(); a++) {
    				// 날짜비교
    				if (nowDate == Integer.parseInt(dateAll.get(a))) {
    					if (rxRec.getSTART_TIME().trim() != null && !rxRec.getSTART_TIME().trim().equals("")) {
    		                tv_TimeType.setText(Convert.formatTimeView(rxRec.getSTART_TIME().trim()));
    		                tv_Time.setText(Convert.formatHHMM(rxRec.getSTART_TIME().trim()));
    		            }

    					tv_Subject.setText(rxRec.getSCHE_SUBJ());
    					tv_Place.setText(rxRec.getPLACE());
    					tv_SeqNo.setText(rxRec.getSCHE_SEQ_NO());
    					
    					// 항목 클릭 이벤트 처리
    					vg.findViewById(R.id.ll_0301_Group).setOnClickListener(this);
    					
    					ll_List.addView(vg);
    					mListCnt++;
    				}
    			}
            	
            } else {
        		// 그 외 반복 종류
        		
		        if (rxRec.getSTART_TIME().trim() != null && !rxRec.getSTART_TIME().trim().equals("")) {
		            tv_TimeType.setText(Convert.formatTimeView(rxRec.getSTART_TIME().trim()));
		            tv_Time.setText(Convert.formatHHMM(rxRec.getSTART_TIME().trim()));
		        }
		        
		        // Any other repeat kind is shown without checking its dates against nowDate.
		        tv_Subject.setText(rxRec.getSCHE_SUBJ());
		        tv_Place.setText(rxRec.getPLACE());
		        tv_SeqNo.setText(rxRec.getSCHE_SEQ_NO());
		        
				// 항목 클릭 이벤트 처리
				vg.findViewById(R.id.ll_0301_Group).setOnClickListener(this);
				
		        ll_List.addView(vg);
		        mListCnt++;
        		
            }
            
            // Runs for every record, including repeats that produced no row, so the next pass
            // reads the next record.
            rxRec.moveNext();			// 레코드 이동
        }
        
        // 데이터가 없을경우 Layout Item
        if (mListCnt == 0) {
        	// Shown when no row was added, whether the reply was empty or no repeat matched the
        	// day.
        	View vg = LayoutInflater.from(this).inflate(R.layout.biz_common_msg, null);
        	TextView tv_Msg = (TextView)vg.findViewById(R.id.tv_Msg);
        	
        	tv_Msg.setText("조회된 결과가 없습니다.");
        	
        	ll_List.addView(vg);
        }
        
        // 총 리스트 갯수를 보여줌
        ((TextView)findViewById(R.id.tv_Cnt)).setText(Integer.toString(mListCnt));
        	
        // listCnt 초기화
        mListCnt = 0;
    }

    /**
     * Any result other than OK is ignored. An OK from the detail screen (2000) or the entry screen
     * (2001) reloads the same day.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	//If the result code is not OK, then do nothing
    	if (resultCode != Activity.RESULT_OK)
    	{
    		return;
    	}
    	
    	switch(requestCode)
    	{
    	case 2000 :
    		try {
            	msgTrSend("pers0011_02"); 	// 개인일정정보 재조회
            } catch(Exception e) {
            	DlgAlert.Error(this, "오류가 발생하였습니다", e);
            }
			break;
		case 2001 :
			try {
            	msgTrSend("pers0011_02"); 	// 개인일정정보 재조회
            } catch(Exception e) {
            	DlgAlert.Error(this, "오류가 발생하였습니다", e);
            }
			break;
    	}
    }

	/**
	 * ComTran error and not-found callbacks do nothing here, so the list keeps whatever it showed
	 * before.
	 */
	@Override
	public void msgTrError(String trcode, Object o) throws Exception {
		
	}

	@Override
	public void msgTrNotFound(String trcode, Object o) {
		
	}

}
