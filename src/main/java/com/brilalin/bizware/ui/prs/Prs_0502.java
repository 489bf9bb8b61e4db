package com.brilalin.bizware.ui.prs;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Calendar;
import com.brilalin.bizware.comm.extras.biz.Extra_Prs;
import com.brilalin.bizware.comm.extras.biz.Extra_Stf;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0024_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0025_02_REQ;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizCalendar;
import com.brilalin.bizware.comm.util.Convert;
import com.brilalin.bizware.ui.stf.Stf_0101;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/*
 ****************************************************************************************
 * 프로그램명 : ui.prs.Prs_0502
 * 기 능 정 의 : 일정등록화면
 * **************************************************************************************
 */

public class Prs_0502 extends Activity implements View.OnClickListener, BizInterface {

	private EditText mFromDate; // 시작날짜
	private EditText mToDate; // 종료날짜
	private EditText mFromTime; // 시작시간
	private EditText mToTime; // 종료시간
	
	static final int TIME_DIALOG_ID = 0;
	private int mHour;
	private int mMinute;

	private CheckBox mChkAllDay;
	
	private ComTran mComTran; // TR 통신을 위한 객체
	
	private EditText mTimeDisplay; // 시, 분 EditText          
	
	Extra_Prs mExtras;
	
	private String mCategoryCode = null; // 카테고리 코드
	private String mCategoryName = null; // 카테고리 명	
	
	String mProcCls;
	
	/**
	 * Holds the deduplicated copy built in onNewIntent, which then replaces mSelectName.
	 */
	ArrayList<String> mTmpDupleName = new ArrayList<String>(); // 체크된 복사본
	String mSelectDate="";
	
	String mScheKind = "1"; // 일정구분
	
	// 수정정보
	String mScheSeqNo;
	
	/* 수정시 사용 */
	String mSubject; // 일정제목
    String mStartDate; // 시작일자
    String mEndDate; // 종료일자
    String mStartTime; // 시작시간
    String mEndTime; // 종료시간
	String mPlace; // 장소
	String mWriter; // 작성자
	String mMemo; // 메모
	 
	StringBuffer mSb_select=null; // 공유자 setString id를 담는다.
	ArrayList<String> mMeetingMnList;
	String mShrUserInfo; // 공유자번호
	String mCommScheAuthYn="N"; // 공용공유일정권한
	
	String mRegUserNm; //작성자이름
	String mRegUserPosNm; //작성자직책
	
	String mRegUserDeptCd; //작성자부서코드
	String mRegUserDeptNm; //작성자부서이름
	
	String mScheCalNm; // 분류
	String mScheCalNo; // 분류번호
    String mRepeatKind; // 반복주체
    String mMeetingMn; // 참석자    
  
    TimePickerDialog mTimePickerDlg=null; // 타임피커^^
	private ArrayList<String> mSelectName = new ArrayList<String>(); // 공유자 이름으로 쭉 담는다.
	
	private ArrayList<String> mShrUserNameIdList = new ArrayList<String>();	// 공유자 이름, ID 수정할때 쓴다.
	
	List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();   // TR로 받은 데이터를 리스트에 가지고 있음
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.prs_0502);

			/* ComTran 초기화 */
			mComTran = new ComTran(this);
			
			/* extra에서 데이터를 쓰기위해 객체 생성 */
			mExtras = new Extra_Prs(Prs_0502.this, getIntent());
			
			// "2" opens the screen for editing. "1" and any other value open it for a new
			// schedule, and Save follows the same split.
			mProcCls = mExtras.Param.getProcCls(); // 등록, 수정인지?
			
			mSelectDate = mExtras.Param.getSelectDate();
			mCommScheAuthYn = mExtras.Param.getCommScheAuthYn();
			
			/* 공용공유 일정권한이 'Y' 'A' 이면 나의일정, 공유일정 보여주고, 권한없으면 나의일정만 보여준다. */
			RadioButton rbtnShare = (RadioButton) findViewById(R.id.rbtn_ShareWork);
			
			// Only "Y" or "A" show the shared option. Any other value limits the user to "my
			// schedule". A null value throws and is caught below.
			if (mCommScheAuthYn.equals("Y") || mCommScheAuthYn.equals("A")) {
				rbtnShare.setVisibility(View.VISIBLE);
			} else {
				rbtnShare.setVisibility(View.GONE);
			}
			
			mFromDate = (EditText) findViewById(R.id.et_FromDate);
			mToDate = (EditText) findViewById(R.id.et_ToDate);
			
			mFromTime = (EditText) findViewById(R.id.et_FromTime);
			mToTime = (EditText) findViewById(R.id.et_ToTime);
			
			mChkAllDay = (CheckBox) findViewById(R.id.chk_AllDay);	
						
			/* StringBuffer 객체 생성 */
			mSb_select = new StringBuffer();
					

		/* 버튼별 설정 */
			
			if (mProcCls.equals("1")) {
				insertInitScreen(); // 등록 초기화
			} else if (mProcCls.equals("2")) {
				updateInitScreen(); // 수정 초기화
				
				TextView tv = (TextView)findViewById(R.id.tv_MainTitle);				
				tv.setText("일정수정");
			} else {
				insertInitScreen(); // 등록 초기화
			}
					
			findViewById(R.id.rbtn_MyWork).setOnClickListener(this);
			findViewById(R.id.rbtn_ShareWork).setOnClickListener(this);						
			findViewById(R.id.ll_Category).setOnClickListener(this);			
			findViewById(R.id.btn_Save).setOnClickListener(this);
			findViewById(R.id.btn_Cancel).setOnClickListener(this);
			findViewById(R.id.ll_Share).setOnClickListener(this);
						
			findViewById(R.id.et_FromDate).setOnClickListener(this);
			findViewById(R.id.btn_FromDate).setOnClickListener(this);
					
			findViewById(R.id.et_ToDate).setOnClickListener(this);
			findViewById(R.id.btn_ToDate).setOnClickListener(this);
		
			findViewById(R.id.et_FromTime).setOnClickListener(this);
			findViewById(R.id.et_ToTime).setOnClickListener(this);
			findViewById(R.id.chk_AllDay).setOnClickListener(this);
			findViewById(R.id.btn_Cancel).setOnClickListener(this);
			findViewById(R.id.btn_Share).setOnClickListener(this);
	
			
		} catch (Exception e) {
			DlgAlert.Error(Prs_0502.this, "오류가 발생하였습니다", e);
		}
	}
	
	// 등록초기화
	public void insertInitScreen() {
		// 시작시간, 종료시간 : 다음 정시와 그 한 시간 뒤.
		mFromTime.setText(Convert.ComDate.strTime.NextHour());
		
		mToTime.setText(Convert.ComDate.strTime.NextHour(Convert.ComDate.strTime.NextHour()));

		if(mSelectDate!=null && !mSelectDate.equals("")){	// 달력날짜 선택을 했을때 들어오면 무조건, 종료일자도 같이 설정해준다.
			mFromDate.setText(Convert.strDate.formatDotDelimiter(mSelectDate));
			mToDate.setText(Convert.strDate.formatDotDelimiter(mSelectDate));
		}else{
			// 시작날짜
			mFromDate.setText(Convert.strDate.todayDotDelimiter());
		
			// 종료날짜
			if(mFromDate.equals("00:00")){ // 시작시간이 0000이면 날짜에 1일을 더해준다.
				mToDate.setText(Convert.formatYYMMDD(Convert.getAfterDate(1)));
			}else{
				mToDate.setText(Convert.strDate.todayDotDelimiter());
			}
		}		
		RadioButton rbtnDept = (RadioButton) findViewById(R.id.rbtn_MyWork); // 나의 업무
		rbtnDept.setChecked(true);	// 기본설정은 나의업무		
		
		findViewById(R.id.ll_Share).setVisibility(View.GONE);
		findViewById(R.id.vLine_Share).setVisibility(View.GONE);		
			
		// Index 1 requires the session category lists to hold at least two entries. Otherwise
		// get(1) throws, and onCreate's catch shows the error dialog.
		mCategoryCode = BizSession.getCategoriSEQNO().get(1); // 카테고리 코드 default 비공개코드는 숨기기 위해 2번째를 넣어준다.
		mCategoryName = BizSession.getCategoriNM().get(1); // 카테고리 명 default 비공개코드는 숨기기 위해 2번째를 넣어준다.		
		
		((TextView)findViewById(R.id.tv_Category)).setText(mCategoryName);	// default 카테고리 적용
		
	}
	
	// 수정초기화
	public void updateInitScreen() {
		mSubject = mExtras.Param.getSubject();
		mStartDate = mExtras.Param.getStartDate();
		mEndDate = mExtras.Param.getEndDate();
		mStartTime = mExtras.Param.getStartTime();
		mEndTime = mExtras.Param.getEndTime();
		mPlace = mExtras.Param.getPlace();
		mWriter = mExtras.Param.getWriter();
		mMemo = mExtras.Param.getMemo();
		mMeetingMnList = mExtras.Param.getMeetingMnList();
		mShrUserInfo = mExtras.Param.getShruSerInfo();
		mShrUserNameIdList = mExtras.Param.getShrUserIdNameList();
		mScheCalNm = mExtras.Param.getScheCalNm();
		mScheCalNo = mExtras.Param.getScheCalNo();				
		mScheSeqNo = mExtras.Param.getSeqNo();
		mRepeatKind = mExtras.Param.getRepeatKind();
		mMeetingMn = mExtras.Param.getMeetingMn();		
		mRegUserNm = mExtras.Param.getRegUserNm();
		mRegUserPosNm = mExtras.Param.getRegUserPosNm();		
		mRegUserDeptCd = mExtras.Param.getRegUserDeptCd();
		mRegUserDeptNm = mExtras.Param.getRegUserDeptNm();
		mScheKind = mExtras.Param.getScheKind();				
		
		
		RadioButton rbtnDept = (RadioButton)findViewById(R.id.rbtn_MyWork); // 나의업무
		RadioButton rbtnShare = (RadioButton)findViewById(R.id.rbtn_ShareWork); // 공유업무
		CheckBox chkAllDay = (CheckBox)findViewById(R.id.chk_AllDay); // 하루종일..
		TextView tvName = (TextView)findViewById(R.id.tv_ShareUserLsit); // 공유자
		EditText etSubject = (EditText)findViewById(R.id.et_Subject); // 주제
        TextView tvCategoryNm = (TextView)findViewById(R.id.tv_Category); // 분류명 카테고리
        EditText etPlace = (EditText)findViewById(R.id.et_Place); // 장소
        EditText etMemo = (EditText)findViewById(R.id.et_Memo); // 메모
      
        mSelectName.clear();
        // After this line mSelectName and mShrUserNameIdList are the same list object. The clear()
        // below empties both, and later edits to mSelectName show up in mShrUserNameIdList.
        mSelectName = mShrUserNameIdList; // 수정할때 이름, 매핑한 ID값 모두 가져온다.
        mCategoryCode = mScheCalNo; // 수정시 카테고리 번호
        mCategoryName = mScheCalNm; // 수정시 카테고리명
       
        //카테고리 설정
        if(mScheKind.equals("1")){
            rbtnDept.setChecked(true);
            
            findViewById(R.id.ll_CategoryPart).setVisibility(View.VISIBLE);
            findViewById(R.id.vLine_Category).setVisibility(View.VISIBLE);
            
			findViewById(R.id.ll_Share).setVisibility(View.VISIBLE);
			findViewById(R.id.vLine_Share).setVisibility(View.VISIBLE);			
					
			// A list holding a single ";" entry means the schedule has no sharers. The label is
			// left blank so delMethod reports that there are none.
			if (mSelectName.size() == 1 && mSelectName.get(0).equals(";")) {
				// 공유자 없이 ";"만 넘어온 경우 공유리스트에 안보이게 비운다.
				tvName.setText("");
				mSelectName.clear();
			} else {
				tvName.setText(mSelectName.toString());	// 시스템 설정
			}
			
        }else{
        	rbtnShare.setChecked(true);
        	
        	findViewById(R.id.ll_CategoryPart).setVisibility(View.GONE);
        	findViewById(R.id.vLine_Category).setVisibility(View.GONE);
        	
        	findViewById(R.id.ll_Share).setVisibility(View.GONE);
			findViewById(R.id.vLine_Share).setVisibility(View.GONE);
			
        }       
       
		// An all-day schedule is recognized only by exactly 000000 to 235959 once the colons are
		// removed. The time fields are still filled so unchecking "all day" shows real values.
		if (mStartTime.replaceAll(":", "").equals("000000")
				&& mEndTime.replaceAll(":", "").equals("235959")) {

			mFromTime.setVisibility(View.GONE);
			mToTime.setVisibility(View.GONE);

			mFromTime.setText(Convert.format24HHMM(mStartTime));
			mToTime.setText(Convert.format24HHMM(mEndTime));

			findViewById(R.id.tv_Gubun).setVisibility(View.GONE);

			chkAllDay.setChecked(true);

		} else {

			mFromTime.setText(Convert.format24HHMM(mStartTime));
			mToTime.setText(Convert.format24HHMM(mEndTime));
		}
        
        etSubject.setText(mSubject);
        tvCategoryNm.setText(mCategoryName);       
        mFromDate.setText(Convert.strDate.formatDotDelimiter(mStartDate));
        mToDate.setText(Convert.strDate.formatDotDelimiter(mEndDate));
        etPlace.setText(mPlace);
        etMemo.setText(mMemo);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		EditText etMemo;
		
		switch (v.getId()) {
			case R.id.rbtn_MyWork : // 나의업무			
				
				// "1" marks "my schedule" and "2" marks a shared one. The value is sent as the
				// schedule kind.
				mScheKind = "1"; // 나의일정구분
				
				TextView tv = (TextView)findViewById(R.id.tv_Category);
				tv.setText(mCategoryName);
				
				findViewById(R.id.ll_CategoryPart).setVisibility(View.VISIBLE);
				findViewById(R.id.vLine_Category).setVisibility(View.VISIBLE);
				
				// The sharer row is shown again only if sharers were already chosen.
				if(mSelectName.size() > 0){	// 공유일정을 설정하면 두줄다 보이게.
					findViewById(R.id.ll_Share).setVisibility(View.VISIBLE);
					findViewById(R.id.vLine_Share).setVisibility(View.VISIBLE);
				}else{	// 두줄다 안보이게 숨김
					findViewById(R.id.ll_Share).setVisibility(View.GONE);
					findViewById(R.id.vLine_Share).setVisibility(View.GONE);
				}				
				
				break;
			case R.id.rbtn_ShareWork : // 공유업무				
				
				mScheKind = "2"; // 공유일정구분
				
				// A shared schedule has no category or sharer rows. The category and sharers kept
				// in fields are not sent while this option is selected.
				findViewById(R.id.ll_CategoryPart).setVisibility(View.GONE);
				findViewById(R.id.vLine_Category).setVisibility(View.GONE);
				
				findViewById(R.id.ll_Share).setVisibility(View.GONE);
				findViewById(R.id.vLine_Share).setVisibility(View.GONE);
				
				break;		
			case R.id.ll_Category : // 카테고리 및 주제분류
				intent = new Intent(Prs_0502.this, Prs_0503.class);
				
				mExtras.Param.setCategoryCode(mCategoryCode);
				
				intent.putExtras(mExtras.getBundle());
					
				startActivityForResult(intent, 2002);
	
				break;
			case R.id.ll_Share : // DlgAlert
				
				// These strings match the public methods addMethod and delMethod in this class.
				// Keep them in step if either method is renamed.
				DlgAlert.AlertShareOneCancel(Prs_0502.this, "공유자 설정", "addMethod", "delMethod", null);
				
				break;
			case R.id.et_FromDate : // 시작일자 설정
			case R.id.btn_FromDate : // 시작일자 설정

				intent = new Intent(Prs_0502.this, BizCalendar.class);

				// The calendar gets the date without delimiters. Its result comes back under 1001
				// for the start date and 1002 for the end date.
				intent.putExtra("CALENDAR_DATE", Convert.strDate.formatNoneDelimiter(mFromDate.getText().toString()));

				startActivityForResult(intent, 1001);
				break;
					
			case R.id.et_ToDate : // 종료일자 설정
			case R.id.btn_ToDate : // 종료일자 설정
				intent = new Intent(Prs_0502.this, BizCalendar.class);
				
				intent.putExtra("CALENDAR_DATE", Convert.strDate.formatNoneDelimiter(mToDate.getText().toString()));
				startActivityForResult(intent, 1002);
				break;
				
			case R.id.et_FromTime : // 시작시간 설정
				
				mTimeDisplay = (EditText) findViewById(R.id.et_FromTime); // 시, 분을 담을 EditText설정
				// The field must hold "HH:MM". Characters 0-1 give the hour and 3-4 the minute, so
				// "09:30" gives 9 and 30. Shorter or non-numeric text throws here.
				mHour = Integer.parseInt(mFromTime.getText().toString().substring(0, 2)); // 시작시간 시
				mMinute = Integer.parseInt(mFromTime.getText().toString().substring(3, 5)); // 시작시간 분
				showDialog(TIME_DIALOG_ID);				
				
				break;
			case R.id.et_ToTime: // 종료시간 설정
				
				mTimeDisplay = (EditText) findViewById(R.id.et_ToTime); // 시, 분을 담을 EditText설정
				mHour = Integer.parseInt(mToTime.getText().toString().substring(0, 2)); // 종료시간 시
				mMinute = Integer.parseInt(mToTime.getText().toString().substring(3, 5)); // 종료시간 분
				showDialog(TIME_DIALOG_ID);
				
				break;
				
			case R.id.chk_AllDay : // 하루종일 체크박스				
				
				if (mChkAllDay.isChecked()) {					
					mFromTime.setVisibility(View.GONE);
					mToTime.setVisibility(View.GONE);
					findViewById(R.id.tv_Gubun).setVisibility(View.GONE);					
				} else {					
					mFromTime.setVisibility(View.VISIBLE);
					mToTime.setVisibility(View.VISIBLE);
					findViewById(R.id.tv_Gubun).setVisibility(View.VISIBLE);					
				}
				break;
				
			case R.id.btn_Save : // 저장버튼

				etMemo = (EditText) findViewById(R.id.et_Memo);
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				// The keyboard is hidden first so it does not cover the alert or progress shown
				// while sending.
				imm.hideSoftInputFromWindow(etMemo.getWindowToken(),0);
				
				if(mProcCls.equals("1")) { // 등록
					msgTrSend("pers0024_02");
				} else if(mProcCls.equals("2")){ // 수정
					msgTrSend("pers0025_02");
				} else { // 예외
					msgTrSend("pers0024_02");
				}
				break;
			
			case R.id.btn_Cancel : // 취소버튼
				finish();
				break;
		
			case R.id.btn_Share: // 참석자 설정
				
				if(findViewById(R.id.ll_Share).getVisibility() == View.VISIBLE){
					
					findViewById(R.id.ll_Share).setVisibility(View.GONE);
		            findViewById(R.id.vLine_Share).setVisibility(View.GONE);
					
				} else {	// 보이게
				
					findViewById(R.id.ll_Share).setVisibility(View.VISIBLE);
					findViewById(R.id.vLine_Share).setVisibility(View.VISIBLE);
				}				
				
				break;
		} // end of switch
	} // end of onClick(View v)
	
	 @Override
	    protected Dialog onCreateDialog(int id) {	        

	        switch (id) {
	            case TIME_DIALOG_ID:	            	

	    			// The last argument selects the 24-hour view, matching the "HH:MM" text the
	    			// fields hold.
	    			mTimePickerDlg = new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, true); // mHour, mMinute; 여기에 설정된 값이 텍스트뷰로 셋팅된다.(시 뷰와 분 뷰)	    		
	    			return mTimePickerDlg;	    		

	        }
	        return null;
	    }
	    
	    @Override
	    protected void onPrepareDialog(int id, Dialog dialog) {	    	
	    	super.onPrepareDialog(id, dialog);
	    	if(mTimePickerDlg != null){
	        // Removing the managed dialog makes the next showDialog build a new TimePickerDialog
	        // in onCreateDialog. That new dialog starts from the current mHour and mMinute. A
	        // cached dialog would reopen with the time it was first created with.
	        removeDialog(TIME_DIALOG_ID);	 // 다이얼로그를 지워버려, 계속해서 리스너를 받는다.. 그래야 정상적으로 받음..도대체 왜 이렇게 해야지 정상적으로 받지?
    		}
	    	
	    }
	    
	    // the callback received when the user "sets" the time in the dialog
	    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
	        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
	            mHour = hourOfDay;
	            mMinute = minute;	            
	            updateDisplay();
	        }
	    };
	    
	    private void updateDisplay() {
	        	       
	        // mTimeDisplay tells which field the single shared picker was opened for.
	        if(mTimeDisplay.getId() == R.id.et_FromTime){	// 시작시간 변경
	        	
	        	mFromTime.setText( new StringBuilder().append(pad(mHour)).append(":").append(pad(mMinute)));
	            
	        	// At 23 the end is set to 23:59 so the end time never rolls past midnight into a
	        	// "24:xx" value.
	        	if(mHour == 23){ // 시작시간 23시면 0시를 계산하지 못하므로 종료시간도 23시로 졔한
	        		try {	        			
	        			
	        			mToTime.setText( new StringBuilder().append(pad(mHour)).append(":").append(pad(59)));
	        			
					} catch (Exception e) {						
						
						e.printStackTrace();
					}
	        		
	        	}else{ // 시작시간만 변경시 종료시간은 +1 시간을 해준다.
	        		
					// mHour + 1 is at most 23 here because hour 23 takes the branch above. The
					// minute is kept, so 14:20 sets the end to 15:20.
					mToTime.setText( new StringBuilder().append(pad(mHour + 1)).append(":").append(pad(mMinute))); // 종료시간 1시간 더해줌.
	        	}
	        }else if(mTimeDisplay.getId() == R.id.et_ToTime){ // 종료시간 변경
	               	
	        	// Both times are compared as plain HHMM numbers. For example, 09:30 becomes 930
	        	// and 10:15 becomes 1015. Equal times are accepted.
	        	int toTime = Integer.parseInt(""+pad(mHour)+pad(mMinute)); // 변경된 시간
	        	int fromTime = Integer.parseInt(Convert.getNumber(mFromTime.getText().toString())); // 시작시간
	        	
	        	// On rejection the end field keeps its previous text, and the picked time is only
	        	// held in mHour and mMinute.
	        	if (toTime < fromTime && Convert.getNumber(mFromDate.getText().toString()).equals(Convert.getNumber(mToDate.getText().toString()))) {
	        		DlgAlert.Alert(Prs_0502.this, "종료시간이 시작시간보다 이전입니다.");
	        		return;
	        	}
	        	
	            mToTime.setText( new StringBuilder().append(pad(mHour)).append(":").append(pad(mMinute)));
	        }
	    }
	    
	    /**
	     * Values 0 to 9 get a leading zero, so 7 becomes "07". Larger values are returned
	     * unchanged.
	     */
	    private static String pad(int c) {
	        if (c >= 10)
	            return String.valueOf(c);
	        else
	            return "0" + String.valueOf(c);
	    }

	/*
	 *****************************************************************************
	 * Function명 : msgTrSend
	 * 내용 : TR 전송
	 * Return값 : Boolean
	 *****************************************************************************
	 */
	@Override
	public Boolean msgTrSend(String Trcode) {
		try {
			if (Trcode.equals("pers0024_02")) {
							
				msgTrSend_TX_PERS0024_02(Trcode);
				
			} else if (Trcode.equals("pers0025_02")) {
								
				msgTrSend_TX_PERS0025_02(Trcode);
			}
		
		} catch (Exception e) {			
			DlgAlert.Error(this, "오류가 발생하였습니다", e);						
			return false;
		}
		
		// true means only that no exception occurred. A validation alert inside the sender still
		// returns true.
		return true;
	}
	/*
	 **************************************************************************
	 * Function명 : msgTrSend_TX_PERS0024_02
	 * 내용 : 일정등록 TR 전송
	 * Return값 : void
	 **************************************************************************
	 */
	public void msgTrSend_TX_PERS0024_02(String TRCode) throws Exception {	
		
		TX_PERS0024_02_REQ data = new TX_PERS0024_02_REQ(Prs_0502.this,
				TRCode); // 전송용 클래스 생성
		
		// EditText 바인드
		RadioButton rbtnDept = (RadioButton) findViewById(R.id.rbtn_MyWork);
	    CheckBox chkAllDay = (CheckBox) findViewById(R.id.chk_AllDay); // 하루종일 선택 유무
	    EditText etSubject = (EditText) findViewById(R.id.et_Subject); // 주제구분 subject jc
	    EditText etFromDate = (EditText) findViewById(R.id.et_FromDate); // 시작일자

	    EditText etToDate = (EditText) findViewById(R.id.et_ToDate); // 종료일자
		EditText etFromTime = (EditText) findViewById(R.id.et_FromTime); // 시작시간
		EditText etToTime = (EditText) findViewById(R.id.et_ToTime); // 종료시간
		EditText etPlace = (EditText) findViewById(R.id.et_Place); // 장소
		EditText etMemo = (EditText) findViewById(R.id.et_Memo); // 메모
		
		// 예외처리 및 데이터 체크
		
		// 제목구분
		if (etSubject.getText().toString().equals("")) {
			// Validation stops before anything is sent, and the user stays on the screen with the
			// inputs unchanged.
			DlgAlert.Alert(this, "제목을 입력하세요.");
			return;
		}
		
		// 분류 및 주제
		if (rbtnDept.isChecked()==true) { // 나의업무 선택시
			
			if(mCategoryCode == null || mCategoryCode.equals("")) {
				DlgAlert.Alert(this, "분류를 선택하세요.");
				return;
			}
		}
		
		// 시작날짜, 종료날짜 체크
		String SDate = Convert.strDate.formatNoneDelimiter(etFromDate.getText().toString());
		String EDate = Convert.strDate.formatNoneDelimiter(etToDate.getText().toString());
		
		// Dates are compared as yyyyMMdd integers. With fixed-width year, month and day, a later
		// day always gives a larger number. The same day on both ends is allowed.
		int sDate = Integer.parseInt(SDate);
		int eDate = Integer.parseInt(EDate);
		
		if (sDate > eDate) {
			DlgAlert.Alert(Prs_0502.this, "날짜가 잘못 설정되었습니다.");
			return;
		}
					
		// 체크뷰를 참조하여 분기한다. 
		String startTime;
		String endTime;
		
		// All-day is sent as 000000 to 235959, the same pair updateInitScreen checks for.
		// Otherwise "HH:MM" gets seconds appended, so "14:30" becomes "143000".
		if (chkAllDay.isChecked()) {
			startTime = "000000";
			endTime = "235959";
		} else {
			startTime = etFromTime.getText().toString().replaceAll(":", "") + "00";
			endTime = etToTime.getText().toString().replaceAll(":", "") + "00";
		}
		
		data.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO); // 이용기관번호
		data.setUSERID(BizSession.getUserID()); // 이용자 아이디
		data.setREPEATKIND("1"); // 반복주체
		data.setSTARTDATE(SDate); // 시작날짜				
		data.setENDDATE(EDate); // 종료날짜
		data.setSTARTTIME(startTime); // 시작시간		
		data.setENDTIME(endTime); // 종료시간		

	    data.setPLACE(etPlace.getText().toString()); // 장소
	    data.setSCHECONT(etMemo.getText().toString()); // 일정내용 / 메모
	    data.setSCHESUBJ(etSubject.getText().toString()); // 일정제목/ 제목
	    
		// Sharers and category are only sent for "my schedule". Sharer entries are joined with
		// nothing between them, so each entry has to carry its own separator.
		if (rbtnDept.isChecked()==true) {
						
			// 스트링 붙임
			StringBuilder sb = new StringBuilder();
			
			for(int position=0; position<mSelectName.size(); position++) {
				
				sb.append(mSelectName.get(position).toString());
			}
			
			data.setSHRUSERINFO(sb.toString()); // 공유자번호
			data.setSCHECALSEQNO(mCategoryCode); // 일정분류번호
		}		
		
		data.setOPENYN("N"); // 공개여부
		
		data.setSCHE_KIND(mScheKind); // 일정구분
						
		// TR 전송 : tran.tx , data, EventHandler(Req), EventHandler(Res),
		// Progress(show)
		mComTran.msgTrSend(TRCode, data.getSendMessage(), true, true, false);
	}
	
	/*
	 **************************************************************************
	 * Function명 : msgTrSend_TX_PERS0025_02
	 * 내용 : 일정수정 TR 전송
	 * Return값 : void
	 **************************************************************************
	 */
	public void msgTrSend_TX_PERS0025_02(String TRCode) throws Exception {		
		
		TX_PERS0025_02_REQ data = new TX_PERS0025_02_REQ(Prs_0502.this, TRCode); // 전송용 클래스 생성
		
		// EditText 바인드
		RadioButton rbtnDept = (RadioButton) findViewById(R.id.rbtn_MyWork);
	    CheckBox chkAllDay = (CheckBox) findViewById(R.id.chk_AllDay); // 하루종일 선택 유무
	    EditText etSubject = (EditText) findViewById(R.id.et_Subject); // 주제구분 subject jc
	    EditText etFromDate = (EditText) findViewById(R.id.et_FromDate); // 시작일자

	    EditText etToDate = (EditText) findViewById(R.id.et_ToDate); // 종료일자
		EditText etFromTime = (EditText) findViewById(R.id.et_FromTime); // 시작시간
		EditText etToTime = (EditText) findViewById(R.id.et_ToTime); // 종료시간
		EditText etPlace = (EditText) findViewById(R.id.et_Place); // 장소
		EditText etMemo = (EditText) findViewById(R.id.et_Memo); // 메모
		
		// 예외처리 및 데이터 체크
		
		// 제목구분
		if (etSubject.getText().toString().equals("")) {
			DlgAlert.Alert(this, "제목을 입력하세요.");
			return;
		}
		
		// 분류 및 주제
		if (rbtnDept.isChecked()==true) { // 나의업무 선택시
			
			if(mCategoryCode == null || mCategoryCode.equals("")) {
				DlgAlert.Alert(this, "분류를 선택하세요.");
				return;
			}
		}
		
		
		// 시작날짜, 종료날짜 체크
		String SDate = Convert.strDate.formatNoneDelimiter(etFromDate.getText().toString());
		String EDate = Convert.strDate.formatNoneDelimiter(etToDate.getText().toString());
		
		int sDate = Integer.parseInt(SDate);
		int eDate = Integer.parseInt(EDate);
		
		if (sDate > eDate) {
			DlgAlert.Alert(Prs_0502.this, "날짜가 잘못 설정되었습니다.");
			return;
		}
					
		// 체크뷰를 참조하여 분기한다. 
		String startTime;
		String endTime;
		
		if (chkAllDay.isChecked()) {
			startTime = "000000";
			endTime = "235959";
		} else {
			startTime = etFromTime.getText().toString().replaceAll(":", "") + "00";
			endTime = etToTime.getText().toString().replaceAll(":", "") + "00";
		}
		
		data.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO); // 이용기관번호
		data.setUSERID(BizSession.getUserID()); // 이용자 아이디
		// An edit resends the repeat kind it was opened with. A new schedule always sends "1".
		data.setREPEATKIND(mRepeatKind); // 반복주체
		data.setSTARTDATE(SDate); // 시작날짜				
		data.setENDDATE(EDate); // 종료날짜
		data.setSTARTTIME(startTime); // 시작시간
		data.setENDTIME(endTime); // 종료시간		

	    data.setPLACE(etPlace.getText().toString()); // 장소
	    data.setSCHECONT(etMemo.getText().toString()); // 일정내용 / 메모
	    data.setSCHESUBJ(etSubject.getText().toString()); // 일정제목/ 제목
	 	    
	    // 공통 수정시 사용
	    data.setOPENYN("N"); // 공개상태여부
	    data.setSCHESEQNO(mScheSeqNo);	// 일정번호
	    data.setSCHEKIND(mScheKind); // 일정구분
	    
	    if (rbtnDept.isChecked()==true) {
	    	
	    	// 공유자를 선택했을때.
	    	if (mSelectName.size() > 0) {   
	        	// 스트링 붙임
				StringBuilder sb = new StringBuilder();
				
				for(int i=0; i<mSelectName.size(); i++) {
					
					sb.append(mSelectName.get(i).toString());
				}
				
				data.setSHRUSERINFO(sb.toString()); // 공유자번호
	    	   						
			}else{	// 공유자 임의로 뺐을때.
				
				// With no sharers left, this sends an empty string, so sharers removed during
				// editing are cleared.
				StringBuilder sb = new StringBuilder();
				
				for(int i=0; i<mSelectName.size(); i++) {
					
					sb.append(mSelectName.get(i).toString());
				}
				
				data.setSHRUSERINFO(sb.toString()); // 공유자번호
			}
	    	
			data.setSCHECALSEQNO(mCategoryCode); // 일정분류번호
			
		} else {
			
			// 공유일정일 경우
			if (mMeetingMnList.size() > 0) {
				
				data.setSHRUSERINFO(""); // 공유자번호
			
			}
		}
	    
	    data.setREGUSERNM(mRegUserNm); // 일정작성자
	    data.setREGUSERPOSNM(mRegUserPosNm); // 일정작성자직책
	    data.setREGUSERDEPTCD(mRegUserDeptCd); // 일정작성자부서코드
	    data.setREGUSERDEPTNM(mRegUserDeptNm); // 일정작성자부서명		
		
		// TR 전송 : tran.tx , data, EventHandler(Req), EventHandler(Res),
		// Progress(show)
		mComTran.msgTrSend(TRCode, data.getSendMessage(), true, true, false);
	}
	

/*
 *****************************************************************************
 * Function명 : msgTrRecv
 * 내용 : TR 수신시 처리
 * Return값 : void
 *****************************************************************************
 */
@Override
public void msgTrRecv(String Trcode, Object data) {
	try {
		if (Trcode.equals("pers0024_02")) {
			
			msgTrRecv_TX_PERS0024_02(Trcode, data);
			
		} else if (Trcode.equals("pers0025_02")) {
		
			msgTrRecv_TX_PERS0025_02(Trcode, data);
			
		}
	} catch (Exception e) {
		
		DlgAlert.Error(this, "오류가 발생하였습니다", e);
	}
	// RESULT_OK is set even when the handler above threw, so the caller reloads either way.
	Prs_0502.this.setResult(Activity.RESULT_OK);
}

@Override
public void msgTrNotFound(String Trcode, Object data) {
}

@Override
public void msgTrError(String Trcode, Object data) throws Exception {
}

/***************************************************************************
 * Function명 : msgTrRecv_TX_PERS0024_02
 * 내용 : 일정등록 TR 수신시 데이터 처리
 * Return값 : void
 ***************************************************************************/
public void msgTrRecv_TX_PERS0024_02(String TRCode, Object data) throws Exception {
				
		// The result is set before finish so the calling screen receives it.
		Prs_0502.this.setResult(Activity.RESULT_OK);	
		finish();
			
		Toast tos = Toast.makeText(Prs_0502.this, "일정 등록이 완료되었습니다.", Toast.LENGTH_LONG);					
		tos.show();
}

/***************************************************************************
 * Function명 : msgTrRecv_TX_PERS0025_02
 * 내용 : 일정수정 TR 수신시 데이터 처리
 * Return값 : void
 ***************************************************************************/
public void msgTrRecv_TX_PERS0025_02(String TRCode, Object data) throws Exception {
				
	Prs_0502.this.setResult(Activity.RESULT_OK);
	finish();
			
	Toast tos = Toast.makeText(Prs_0502.this, "일정 수정이 완료되었습니다.", Toast.LENGTH_LONG);					
	tos.show();
}

/**
 * 달력, 분류, 공유자 선택 화면에서 돌아온 결과를 반영한다.
 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         
        // A cancelled picker leaves every field as it was.
        if (resultCode != Activity.RESULT_OK)
            return;
		
        try {
        	
        	TextView tv = (TextView) findViewById(R.id.tv_ShareUserLsit); // 공유자
      
            switch (requestCode) {
	            case 1001 : // 시작일자 달력
	    				            	
	            	Extra_Calendar extras = new Extra_Calendar(Prs_0502.this, data);
	            	
	            	// 시작날짜가 현재날짜보다 전날이면 알람 표시
	    			int startDate = Integer.parseInt(Convert.getNumber(extras.Param.getPickDate()));  				
				    // A start date before today is rejected, and the previous start and end stay
				    // in place.
				    int nowDate = Integer.parseInt(Convert.strDate.today());					
				    
				    if (startDate < nowDate) { // 시작일자가 현재일자보다 이전일수 없다. 현재일이 기준.
				        DlgAlert.Alert(Prs_0502.this, "시작일이 현재일보다 이전입니다.");
				        return;
				    }
				    
				    mFromDate.setText(extras.Param.getPickDate());				
					// Picking a start date always rewrites the end date from the new start with
					// getAfterDate and an offset of 1. Any end date chosen earlier is overwritten.
					mToDate.setText(Convert.formatYYYYMMDD(Convert.getAfterDate(Convert.strDate.formatNoneDelimiter(mFromDate.getText().toString()), 1)));
	    			break;
	            case 1002 : // 종료일자 달력
			    
	            	Extra_Calendar extras1 = new Extra_Calendar(Prs_0502.this, data);
	    			
	            	int endDate = Integer.parseInt(Convert.getNumber(extras1.Param.getPickDate()));
	  	            // The end date is checked against the start field as shown now. An end equal
	  	            // to the start is allowed.
	  	            int fromDate = Integer.parseInt(Convert.getNumber(mFromDate.getText().toString()));	  	            			
	  	            
	  	            if (endDate < fromDate) { // 종료일자가 시작일자보다 이전일수 없다.
	  	                 
	  	                DlgAlert.Alert(Prs_0502.this, "종료일이 시작일보다 이전입니다.");
	  	                return;
	  	            } 
	  	            
	  	            mToDate.setText(extras1.Param.getPickDate());

	    			break;
	            case 2003 : // 공유자 목록
	    			
	    			Extra_Prs extras2 = new Extra_Prs(Prs_0502.this, data);
	    			
					// An empty list from the sharer screen clears both the stored names and the
					// label.
					if (extras2.Param.getShruSerNames().size() == 0) {
						mSelectName.clear();
						tv.setText("");
					} else {	            	
						mSelectName = extras2.Param.getShruSerNames();
						tv.setText(extras2.Param.getShruSerNames().toString());
					}
	    			
					break;
	            case 2002 : // 분류 선택
        			
        			Extra_Prs extras3 = new Extra_Prs(Prs_0502.this, data);	// 카테고리 코드, 이름 가져온다.                 			                
	              
	                mCategoryCode = extras3.Param.getCategoryCode(); // 선택하고 가지고 온 주제구분 카테고리번호
	                mCategoryName = extras3.Param.getCategoryName(); // 선택하고 가지고 온 주제구분 카테고리명	                
		              
		            TextView tv2 = (TextView) findViewById(R.id.tv_Category); // 카테고리 GroupName의 Value View
		            tv2.setText(mCategoryName); // 화면에 현재 선택한 카테고리명 보이기
        			
        			break;	           
            	case 4000 : // 임직원검색
									
							Extra_Stf extras4 = new Extra_Stf(Prs_0502.this, data);
																					
							// A null name list means nothing was chosen, and the current sharers
							// are kept.
							if (extras4.Param.getJointName() != null) {

								tv.setText(extras4.Param.getJointName().toString());
								mSelectName = extras4.Param.getJointName();
							}
							
        			break;
			
            }// end of switch(requestCode)
            
        } catch (Exception e) {
        	DlgAlert.Error(Prs_0502.this, "오류가 발생하였습니다", e);
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused rather than recreated, so setIntent makes later getIntent calls
        // see the intent that arrived from the employee search.
        setIntent(intent);
                
        TextView tv = (TextView) findViewById(R.id.tv_ShareUserLsit); // 공유자
        
        Extra_Stf extras = new Extra_Stf(Prs_0502.this, intent);
		
		if (extras.Param.getJointName() != null) {
	    	ArrayList<String> Name = extras.Param.getJointName();
	    	
			// New picks are merged with the sharers already chosen, and the HashSet drops
			// duplicates. The order is not kept: [A, B] plus [B, C] gives three names in an
			// unspecified order.
			for (int i = 0 ; i < Name.size() ; i++ ) {								
				mSelectName.add(Name.get(i));
			}

			HashSet<String> hashSetAll;
			hashSetAll = new HashSet<String>(mSelectName);
	
			mTmpDupleName = new ArrayList<String>(hashSetAll); // 중복삭제된 리스트..
	
			mSelectName = mTmpDupleName;
		
			// 공유자 이름을 보여준다.
			tv.setText(mSelectName.toString());
    	}      
    }
    
    /**
     * 직원선택 화면으로 이동
     */
	public void addMethod() {
		
		// 직원검색 화면으로 이동,
		// 조직도에서 '확인'를 누르면 다시 onNewIntent함수가 호출됨 위에서 값들을 처리함
		Intent intent = new Intent(Prs_0502.this, Stf_0101.class);

		// 수신받아야 할 클래스명을 같이 넘겨야 함.
		mExtras.Param.setPreClassNm(Prs_0502.this.getClass().getName());

		intent.putExtras(mExtras.getBundle());

		// The employee search returns here either through onNewIntent or under request code 4000.
		// Both paths update mSelectName and the label.
		startActivityForResult(intent, 4000);
	}
	
	/**
	 * 공유자리스트 보여주기
	 */
	public void delMethod() {
		
		TextView tv = (TextView) findViewById(R.id.tv_ShareUserLsit); // 공유자
		
		// An empty label is the only check for "no sharers". Every path that empties mSelectName
		// also blanks the label.
		if(tv.getText().toString().length() <= 0){
			DlgAlert.Alert(Prs_0502.this, "공유자가 없습니다.");
			return;
		}else{
			
			Intent intent = new Intent(this, Prs_0504.class);
			
			// Prs_0504 gets the current list, and its edited result returns under request code
			// 2003.
			mExtras.Param.setShruSerNames(mSelectName);
			
			intent.putExtras(mExtras.getBundle());

			startActivityForResult(intent, 2003);
		}
		
	}

}// end of Prs_0502
