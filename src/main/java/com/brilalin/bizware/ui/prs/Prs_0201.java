/*
 * Shows one week of the user's schedule as seven day rows and lets the user page between weeks,
 * expand a day's entries, or open other screens to view or add entries. onCreate and each page
 * change follow the same path: set mWeekInfo's page, call setWeekData to put the range into the
 * two date labels, then send the "pers0011_02" request. The request reads its range from those
 * labels, so setWeekData must run first. The reply comes to msgTrRecv, which rebuilds the list by
 * testing every record against each of the seven days. mPrePg and mNextPg hold the week offset,
 * and onActivityResult reapplies it after a child screen returns OK.
 */
package com.brilalin.bizware.ui.prs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.brilalin.bizware.comm.util.CalendarInfo;
import com.brilalin.bizware.comm.util.Convert;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as the click handler for every button and generated row, and as the BizInterface callback
 * for the request sent through mComTran.
 */
public class Prs_0201 extends Activity implements View.OnClickListener, BizInterface {
  Calendar cal;
  /**
   * Supplies the week range for the labels and the per-day date fields that
   * msgTrRecv_TX_PERS0011_02 reads while building rows.
   */
  private CalendarInfo.WeekInfo mWeekInfo;
  private ComTran mComTran;

  /**
   * Shared extras holder: each launch sets fields on the same Param and then copies its bundle
   * into the Intent.
   */
  Extra_Prs mExtras = new Extra_Prs(this);

  TextView tv_FromDate;
  TextView tv_ToDate;

  /**
   * Holds the seven inflated day rows of the current build and is cleared before each rebuild.
   */
  ArrayList<View> mLinearList = new ArrayList<View>();
  /**
   * Number of entries added to the day row being built, reset to 0 after each row.
   */
  int subListCnt = 0;
  /**
   * The two counters only add up together: after two Prev clicks and one Next, mPrePg is -2,
   * mNextPg is 1, and the week page passed on is -1.
   */
  int mNextPg = 0;
  int mPrePg = 0;
  String mSelectDate; // 전달용 날짜
  /**
   * Taken from each reply and passed to both detail screens; stays "N" until the first reply
   * arrives.
   */
  String mCommScheAuthYn = "N";
  
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      // The layout must be set before setWeekData, which looks up the date labels in it.
      setContentView(R.layout.prs_0201);

      mComTran = new ComTran(this);

      findViewById(R.id.btn_SearchArea).setOnClickListener(this);
      findViewById(R.id.btn_Prev).setOnClickListener(this);
      findViewById(R.id.btn_Next).setOnClickListener(this);
      findViewById(R.id.btn_Right).setOnClickListener(this);

      mWeekInfo = new CalendarInfo.WeekInfo();
      // Must run before msgTrSend, because the request reads the range from the labels this fills.
      setWeekData();

      msgTrSend("pers0011_02");
    } catch (Exception e) {
      DlgAlert.Error(this, "오류가 발생하였습니다", e);
    }
  }
  
  @Override
  public void onClick(View v) {
    // The parent of the clicked view is the default scope for finding sibling views below; the
    // icon case widens it one more level.
    View view = (View)v.getParent();
    
    switch (v.getId()) {
      case R.id.btn_SearchArea:
        startActivity(new Intent(this, Prs_0401.class));
        // Passing -1 for both animations asks for no animation when switching to the search
        // screen, which then replaces this one.
        overridePendingTransition(-1, -1);
        finish();
        break;

      case R.id.btn_Right:
        Intent intent = new Intent(this, Prs_0502.class);
        // param procCls, commScheAuthYn
        mExtras.Param.setProcCls("1");
        mExtras.Param.setCommScheAuthYn(mCommScheAuthYn);
        intent.putExtras(mExtras.getBundle());
        // Request code 2001 (add); 2000 is used for opening an existing entry, and
        // onActivityResult reloads for either.
        startActivityForResult(intent, 2001);
        break;
     
      case R.id.btn_Prev :
        mPrePg -= 1;

        // When both counters are 0, no page is set and mWeekInfo keeps the week it already has.
        if (mPrePg != 0 || mNextPg != 0) {
          int w = mNextPg + mPrePg;
          mWeekInfo.setWeekPage(w);
        }
        // 전역변수 cal 날짜 세팅.
        setWeekData();
        // 리스트
        msgTrSend("pers0011_02");
        break;

      case R.id.btn_Next :
        mNextPg += 1;

        if (mPrePg != 0 || mNextPg != 0) {
          int w = mNextPg + mPrePg;
          mWeekInfo.setWeekPage(w);
        }
        // 전역변수 cal 날짜 세팅.
        setWeekData();
        // 리스트
        msgTrSend("pers0011_02");
        break;

      // Click on an entry line inside an expanded day; its seq number sits in a sibling tv_SeqNo
      // under the same parent.
      case R.id.ll_0301_Group:           
        intent = new Intent(this, Prs_0501.class);

        TextView seqNoView = (TextView)view.findViewById(R.id.tv_SeqNo);
        mExtras.Param.setSeqNo(seqNoView.getText().toString());
        mExtras.Param.setCommScheAuthYn(mCommScheAuthYn);
        intent.putExtras(mExtras.getBundle());

        startActivityForResult(intent, 2000);
        break;

      case R.id.iv_Icon:

        // Falls through into the day-row case with the grandparent as scope, so tapping the icon
        // toggles the same sub list as tapping the row.
        view = (View)v.getParent().getParent();

      case R.id.ll_0201_Group:

        LinearLayout subList = (LinearLayout)view.findViewById(R.id.ll_SubList);

        // 상세가 있을때만
        if (subList != null && subList.getChildCount() > 0) {
          // 상세보기 출력상태면
          if (subList.getVisibility() == View.VISIBLE) {
            // 상세보기 레이아웃 닫기 + 아이콘 변경
            subList.setVisibility(View.GONE);
            ImageView icon = (ImageView)v.findViewById(R.id.iv_Icon);
            icon.setImageResource(R.drawable.button_e06400_a);
          } else {
            // 상세보기 레이아웃 열기 + 아이콘 변경
            subList.setVisibility(View.VISIBLE);
            ImageView icon = (ImageView)v.findViewById(R.id.iv_Icon);
            icon.setImageResource(R.drawable.button_e06500_a);
          }
        } else {
          intent = new Intent(this, Prs_0502.class);
          // tv_SelectDate holds the row's date as Convert.getDateYYYYMMDD built it during the list
          // rebuild.
          TextView textView = (TextView)view.findViewById(R.id.tv_SelectDate);
          mExtras.Param.setSelectDate(textView.getText().toString());
          mExtras.Param.setProcCls("1");
          mExtras.Param.setCommScheAuthYn(mCommScheAuthYn);
          intent.putExtras(mExtras.getBundle());
          startActivityForResult(intent, 2001);
        }
        break;
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    
    try {
      // A fresh WeekInfo drops the page state left by the last rebuild; the offset is then
      // reapplied below from the two counters.
      mWeekInfo = new CalendarInfo.WeekInfo();

      if (resultCode != RESULT_OK) {
        // A cancel returns before the reload, but mWeekInfo has already been replaced.
        return;
      }

      switch (requestCode) {
        // 일정 상세 등록 보기 수정화면
        case 2000:
        case 2001:
          // 전역변수 날짜세팅
          if (mPrePg != 0 || mNextPg != 0) {
            int w = mNextPg + mPrePg;
            mWeekInfo.setWeekPage(w);
          }
          // 날짜세팅
          setWeekData();
          // 리스트 만들기
          msgTrSend("pers0011_02");
          break;
      }
    } catch (Exception e) {
      DlgAlert.Error(this, "오류가 발생하였습니다", e);
    }
  }
  
  public void setWeekData() {
    // 주간 데이터 세팅
    cal = Calendar.getInstance();
    // Only cal's date is set here; its time of day remains that of getInstance.
    cal.set(mWeekInfo.mStartYear, mWeekInfo.mStartMonth, mWeekInfo.mStartDay);

    tv_FromDate = (TextView)findViewById(R.id.tv_FromDate);
    tv_ToDate = (TextView)findViewById(R.id.tv_ToDate);
    tv_FromDate.setText(Convert.formatYYYYMMDD(mWeekInfo.mStartYear, mWeekInfo.mStartMonth, mWeekInfo.mStartDay));
    tv_ToDate.setText(Convert.formatYYYYMMDD(mWeekInfo.mEndYear, mWeekInfo.mEndMonth, mWeekInfo.mEndDay));
  }
  

//=========================================================================================   
// TR 전문 처리   
//=========================================================================================
   @Override
   public Boolean msgTrSend(String trcode) {
      // Returns false only when sending throws; an unknown code does nothing and still returns
      // true.
      try {
        // 일정 리스트 조회_2
        if (trcode.equals("pers0011_02")) {
          msgTrSend_TX_PERS0011_02(trcode);
        }
        
      } catch(Exception e){
        DlgAlert.Error(this, "오류가 발생하였습니다", e);
        return false;
      }
    return true;
  }

  @Override
  public void msgTrRecv(String trcode, Object message) {
    try {
      // 일정 리스트 조회_2
      if (trcode.equals("pers0011_02")) {
        msgTrRecv_TX_PERS0011_02(message, trcode);
      }
      
    } catch(Exception e) {
      DlgAlert.Error(this, "오류가 발생하였습니다", e);
    }
  }

//-----------------------------------------------------------------------------------------------
// PERS0011_02 SEND / RECV 메소드
//-----------------------------------------------------------------------------------------------
  public void msgTrSend_TX_PERS0011_02(String trcode) throws Exception {
    TX_PERS0011_02_REQ request = new TX_PERS0011_02_REQ(this, trcode);
    request.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
    request.setUSERID(BizSession.getUserID());
    // Converts the displayed label text with the "-" separator into the form the request expects;
    // it depends on setWeekData having filled the labels.
    request.setSEARCHSTARTDATE(Convert.ComDate.changeDateType(tv_FromDate.getText().toString(), "-"));
    request.setSEARCHENDDATE(Convert.ComDate.changeDateType(tv_ToDate.getText().toString(), "-"));
    mComTran.msgTrSend(trcode, request.getSendMessage(), true, true, false);
  }

  
  public void msgTrRecv_TX_PERS0011_02(Object message, String trcode) throws Exception {
    TX_PERS0011_02_RES response = new TX_PERS0011_02_RES(this, message, trcode);
    TX_PERS0011_02_RES_REC1 rec1 = response.getREC();
    mCommScheAuthYn = response.getCOMM_SCHE_AUTH_YN();
    
    // rec1 works as a cursor over the reply's records; count is how many the inner loop steps
    // through for each day.
    int count = rec1.getLength();

    LinearLayout linearLayout = (LinearLayout)findViewById(R.id.ll_List);
    // Clearing both the container and mLinearList lets index i address the row inflated in this
    // build.
    linearLayout.removeAllViews();
    mLinearList.clear();
    
    // Seven rows, one per weekday: index 0 is coloured as Sunday and index 6 as Saturday.
    for (int i = 0; i < 7; i++) {
      // 레이아웃 세팅
    mLinearList.add(LayoutInflater.from(this).inflate(R.layout.prs_0201_item, null));
    TextView tv_Day = (TextView)mLinearList.get(i).findViewById(R.id.tv_Day);
    TextView tv_Date = (TextView)mLinearList.get(i).findViewById(R.id.tv_Date);
    TextView tv_Msg = (TextView)mLinearList.get(i).findViewById(R.id.tv_Msg);
    TextView tv_Count = (TextView)mLinearList.get(i).findViewById(R.id.tv_Count);
    ImageView iv_Icon = (ImageView)mLinearList.get(i).findViewById(R.id.iv_Icon);
    TextView tv_SelectDate = (TextView)mLinearList.get(i).findViewById(R.id.tv_SelectDate);

    tv_Date.setText(String.valueOf(mWeekInfo.mDaysDay));
    tv_Day.setText(String.valueOf(Convert.getDayOfWeek(i + 1)));

    if (i == 0) { // 일
      tv_Date.setTextColor(getResources().getColor(R.color.cal_red));
      tv_Day.setTextColor(getResources().getColor(R.color.cal_red));
    } else if (i == 6) { // 토
      tv_Date.setTextColor(getResources().getColor(R.color.cal_blue));
      tv_Day.setTextColor(getResources().getColor(R.color.cal_blue));
    } else {
      tv_Date.setTextColor(getResources().getColor(R.color.cal_black));
      tv_Day.setTextColor(getResources().getColor(R.color.font_basic));
    }
    
    tv_SelectDate.setText(Convert.getDateYYYYMMDD(mWeekInfo.mDaysYear, mWeekInfo.mDaysMonth, mWeekInfo.mDaysDay));
    
    // 이벤트 리스너
    mLinearList.get(i).findViewById(R.id.ll_0201_Group).setOnClickListener(this);
    mLinearList.get(i).findViewById(R.id.iv_Icon).setOnClickListener(this);

    LinearLayout subList = (LinearLayout)mLinearList.get(i).findViewById(R.id.ll_SubList);
    // The sub list starts empty for each row, so getChildCount in onClick reflects only this
    // build's matches.
    subList.removeAllViews();

    for (int j = 0; j < count; j++) {

      // Dates are compared as yyyyMMdd integers, so numeric order matches calendar order.
      int selDate = Integer.parseInt(Convert.getDateYYYYMMDD(mWeekInfo.mDaysYear, mWeekInfo.mDaysMonth, mWeekInfo.mDaysDay));
      int sDate = Integer.parseInt(rec1.getSTART_DATE().trim());
      int eDate = Integer.parseInt(rec1.getEND_DATE().trim());
      // 범위지정안함일 때는 클릭한 선택날짜를 eDate에 넣어준다
      if(rec1.getNO_REPEAT_END_YN().trim().equals("Y")){
    	  eDate = Integer.parseInt(Convert.getDateYYYYMMDD(mWeekInfo.mDaysYear, mWeekInfo.mDaysMonth, mWeekInfo.mDaysDay));
      }
      
      // The range test only gates the record. Weekly and monthly repeats must also hit an exact
      // occurrence below; any other repeat kind shows on every day in the range.
      if (sDate <= selDate && selDate <= eDate) {
        // 표시되고있는 날짜가 시작날짜와 종료날짜 안에 포함돼야한다
        subList.setVisibility(View.VISIBLE);
        // A new entry view is inflated for each record in range, but it is added only when it
        // matches the day.
        View view = LayoutInflater.from(this).inflate(R.layout.prs_0301_item, null);
        TextView tv_TimeType = (TextView)view.findViewById(R.id.tv_TimeType);
        TextView tv_Time = (TextView)view.findViewById(R.id.tv_Time);
        TextView tv_Subject = (TextView)view.findViewById(R.id.tv_Subject);
        TextView tv_Place = (TextView)view.findViewById(R.id.tv_Place);
        TextView tv_SeqNo = (TextView)view.findViewById(R.id.tv_SeqNo);
        
        String repeatKind = rec1.getREPEAT_KIND().trim();
        
        ArrayList<String> alDay = new ArrayList<String>();
        
        // Weekly repeat: a week difference of 2 yields offsets 0, 1 and 2. Convert.dayCal2 with
        // mode "2" builds three candidate dates, and the entry is shown only if selDate equals one
        // of them.
        if(repeatKind.equals("3")){
        	// 주간 반복이면 시작날짜 종료날짜의 주 차이만큼 dayCal2로 날짜를 구해서 리스트에 넣어준다
        	long differenceDay = Convert.getDateDiff('W', Integer.toString(sDate)
                    , Integer.toString(eDate), "yyyyMMdd");
        	for(int w=0;w<differenceDay+1;w++){
        		alDay.add(Convert.dayCal2(Integer.toString(sDate), w, "2"));
        	}
        	// 그리고 리스트에 들어있는 날짜와 클릭한 날짜가 같은지 비교해서 같을때만 화면에 뿌려준다
        	for(int x=0;x<alDay.size();x++){
        		int nAlDay = Integer.parseInt(alDay.get(x));
        		if(selDate == nAlDay){
        			// 시작시간만 표시해준다
        			if(rec1.getSTART_TIME().trim() == null || rec1.getSTART_TIME().trim().equals("")){
        				// 시작시간이 없을땐 안보여준다
        			}else{
        				// Time type and time are filled only when the trimmed START_TIME is
        				// non-empty; otherwise the layout's default text stays.
        				tv_TimeType.setText(Convert.formatTimeView(rec1.getSTART_TIME().trim()));
        				tv_Time.setText(Convert.formatHHMM(rec1.getSTART_TIME().trim()));
        			}

        			tv_Subject.setText(rec1.getSCHE_SUBJ());
        			tv_Place.setText(rec1.getPLACE());
        			tv_SeqNo.setText(rec1.getSCHE_SEQ_NO());

        			view.findViewById(R.id.ll_0301_Group).setOnClickListener(this);
        			subList.addView(view);

        			subListCnt++;
        		}
        	}
        }else if(repeatKind.equals("4")){
        	// 월간 반복이면 시작날짜 종료날짜의 개월 차이만큼 날짜를 구해서 리스트에 넣어준다
        	String monthDifference = Convert.getMonthDiff(Integer.toString(sDate)
                    , Integer.toString(eDate));
        	for(int w=0;w<Integer.parseInt(monthDifference)+1;w++){
        		alDay.add(Convert.dayCal2(Integer.toString(sDate), w, "3"));
        	}
        	for(int x=0;x<alDay.size();x++){
        		int nAlDay = Integer.parseInt(alDay.get(x));
        		if(selDate == nAlDay){
        			// 시작시간만 표시해준다
        			if(rec1.getSTART_TIME().trim() == null || rec1.getSTART_TIME().trim().equals("")){
        				// 시작시간이 없을땐 안보여준다
        			}else{
        				tv_TimeType.setText(Convert.formatTimeView(rec1.getSTART_TIME().trim()));
        				tv_Time.setText(Convert.formatHHMM(rec1.getSTART_TIME().trim()));
        			}

        			tv_Subject.setText(rec1.getSCHE_SUBJ());
        			tv_Place.setText(rec1.getPLACE());
        			tv_SeqNo.setText(rec1.getSCHE_SEQ_NO());

        			view.findViewById(R.id.ll_0301_Group).setOnClickListener(this);
        			subList.addView(view);

        			subListCnt++;
        		}
        	}
        }else{
        	// 반복이 없거나 매일 매년일때 그냥 날아오는대로 화면에 보여준다
        	
        	// 시작시간만 표시해준다
			if(rec1.getSTART_TIME().trim() == null || rec1.getSTART_TIME().trim().equals("")){
				// 시작시간이 없을땐 안보여준다
			}else{
				tv_TimeType.setText(Convert.formatTimeView(rec1.getSTART_TIME().trim()));
				tv_Time.setText(Convert.formatHHMM(rec1.getSTART_TIME().trim()));
			}
			
			tv_Subject.setText(rec1.getSCHE_SUBJ());
			tv_Place.setText(rec1.getPLACE());
			tv_SeqNo.setText(rec1.getSCHE_SEQ_NO());
				
			view.findViewById(R.id.ll_0301_Group).setOnClickListener(this);
			subList.addView(view);
			
			subListCnt++;
        }
      }

      // Advances the cursor to the next record for the next inner pass.
      rec1.moveNext();
    }

    
    // 카운트가 0이면 메시지 출력, 카운트가 있으면 상세일정 출력
    if (subListCnt == 0) {
      tv_Msg.setText(Html.fromHtml("<b>일정이 없습니다.</b>"));
      tv_Msg.setTextColor(getResources().getColor(R.color.font_gray));

      tv_Count.setVisibility(View.GONE);
      iv_Icon.setVisibility(View.GONE);
    } else {
      tv_Msg.setText(Html.fromHtml("<b>상세일정 </b>"));
      tv_Msg.setTextColor(getResources().getColor(R.color.font_basic));
      tv_Count.setVisibility(View.VISIBLE);
      iv_Icon.setVisibility(View.VISIBLE);
    }

    // Called after this row has read mWeekInfo's day fields, so the next row reads them as this
    // call leaves them.
    mWeekInfo.setNextDay();
    tv_Count.setText(Html.fromHtml("<b>(  " + Integer.toString(subListCnt) + "  )</b>"));
    linearLayout.addView(mLinearList.get(i));

    // Rewinds the cursor to the first record so the next day tests every record again.
    rec1.move(0);
    subListCnt = 0;
    }

  }
  
  /**
   * Errors and not-found replies get empty handlers, so the list and labels keep what they showed
   * before.
   */
  @Override
  public void msgTrError(String trCode, Object message) throws Exception {
  }
  
  @Override
  public void msgTrNotFound(String trCode, Object message) {
  }

}
