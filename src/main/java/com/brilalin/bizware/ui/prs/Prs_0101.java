/*
 * Shows a six-week calendar of one month, marks the days that have schedules, and opens a day's
 * schedules or an add screen when a day is tapped. onCreate takes the month from the passed select
 * date or from the device date, fills the header through setMonth and sends the pers0011_02
 * request for that month's date range. msgTrRecv_TX_PERS0011_02 expands each returned schedule
 * into date strings, flattens them into dateMap and attaches a GrdAdapter, which shows the task
 * icon on each in-month cell whose date is in dateMap. The adapter reads the activity's own
 * MonthInfo object, so prevMonth, nextMonth and currentMonth change that object in place, resend
 * the request and redraw the grid.
 */
package com.brilalin.bizware.ui.prs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.brilalin.bizware.comm.util.Convert;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class Prs_0101 extends Activity implements View.OnClickListener, BizInterface, AdapterView.OnItemClickListener{
  /**
   * Month on display. It is created once in onCreate and changed in place by setMonth, and this
   * same object is handed to every GrdAdapter, so each adapter reads the current month.
   */
  MonthInfo                            mMonthInfo;
  TextView                                  mTvEngMonth,mTvYearMonth;
  GridView                                  mGrid;
  ComTran                                    mComTran;
  Extra_Prs                                  mExtra_Prs;
  
  /**
   * Written by GrdAdapter.getView for each in-month cell as year, two-digit month and two-digit
   * day, then compared against dateMap and mToday.
   */
  String                                         mTaskDate        = "";

  /**
   * Set from the select date or from the device clock; onCreate passes only the year and month on
   * to setMonth.
   */
  String                                         mToday           = "";
  int                                            mCurYear         = -1;
  int                                            mCurMonth        = -1;
  int                                            mCurDay          = -1;

  final int ID_BTN_ADD    = R.id.btn_Right;
  final int ID_TV_NUMBER  = R.id.tv_Num;
  final int ID_TODAY_BG   = R.drawable.button_e01000_a;
  final int ID_BASIC_BG   = R.drawable.button_e00700_a;
  final int ID_SELECT_BG  = R.drawable.e05100_a;
  final int ID_TASK_ICON1 = R.drawable.e00800_a;
  final int ID_TASK_ICON2 = R.drawable.e00900_a;    
  
  /**
   * Holds one String[] per expanded schedule date, with the date at a single index and the other
   * slots null; it is rebuilt on every response.
   */
  public ArrayList<String[]> items = new ArrayList<String[]>();
  /**
   * Holds the flattened dates keyed 0 to size()-1 with no gaps, which getView depends on when it
   * reads keys by counting; duplicate dates stay as separate entries.
   */
  public HashMap<Integer, String> dateMap = new HashMap<Integer, String>();
  
  /**
   * Indexed by Calendar's 0-based month.
   */
  public String[] ENG_MONTH = new String[] {"JANUARY","FEBRUARY","MARCH","APRIL","MAY","JUNE","JULY","AUGUST","SEPTEMBER","OCTOBER","NOVEMBER","DECEMBER"};

  /**
   * Flag from the latest pers0011_02 response, "N" until one arrives; it is forwarded to the add
   * screen Prs_0502.
   */
  String                                         mCommScheAuthYn    = "N";
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    try
    {      
      setContentView(R.layout.prs_0101);
      mComTran    = new ComTran(this);
      mExtra_Prs  = new Extra_Prs(this);
      
      mMonthInfo = new MonthInfo();

      mTvEngMonth   = (TextView)findViewById(R.id.tv_EngMonth);
      mTvYearMonth  = (TextView)findViewById(R.id.tv_Month);      
      mGrid         = (GridView)findViewById(R.id.grdView);
      
      findViewById(R.id.btn_SearchArea).setOnClickListener(this);
      findViewById(R.id.btn_Prev).setOnClickListener(this);
      findViewById(R.id.btn_Next).setOnClickListener(this);
      findViewById(R.id.btn_Right).setOnClickListener(this);
      
      String selectDate = this.mExtra_Prs.Param.getSelectDate();
      // A value shorter than six characters can't hold a year and month, so the device date is
      // used instead.
      if ((selectDate == null) || (selectDate.equals("")) || (selectDate.length() < 6))
      {
        this.mCurYear = Calendar.getInstance().get(Calendar.YEAR);
        this.mCurMonth = Calendar.getInstance().get(Calendar.MONTH);
        this.mCurDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
      } else
       {
        // After getNoSign, characters 0-3 are the year, 4-5 the 1-based month and 6-7 the day. For
        // example "20240315" gives mCurYear 2024, mCurMonth 2 and mCurDay 15, and a six-character
        // value gets day 1.
        selectDate = Convert.getNoSign(selectDate);
        this.mCurYear = Integer.parseInt(selectDate.substring(0, 4));
        this.mCurMonth = (Integer.parseInt(selectDate.substring(4, 6)) - 1);
        this.mCurDay = (selectDate.length() >= 8) ? Integer.parseInt(selectDate.substring(6, 8)) : 1;
      }
      // mToday is compared with each cell's built date in getView to choose the today background.
      this.mToday = Convert.strDate.today();
      // setMonth writes to the header views looked up above and fills mMonthInfo, which
      // msgTrSend_TX_PERS0011_02 reads for its date range, so it has to run before the request.
      setMonth(this.mCurYear, this.mCurMonth);
      msgTrSend("pers0011_02");
    } catch (Exception e) {
      DlgAlert.Error(this, "오류가 발생하였습니다", e);
    }
  }

  public void onClick(View v)
  {
    switch (v.getId()){
      case R.id.btn_SearchArea :
        // finish() closes the calendar, so Prs_0401 replaces this screen instead of stacking on
        // top of it.
        startActivity(new Intent(this, Prs_0401.class));
        overridePendingTransition(-1,-1);      
        finish();
        break;
        
      case R.id.btn_Prev :
        prevMonth();
        break;
      
      case R.id.btn_Next:
        nextMonth();
        break;
      
      case R.id.btn_Right: 
    	  // Uses a new Extra_Prs rather than mExtra_Prs and sets only the authority flag on it;
    	  // request code 2001 makes onActivityResult reload the month.
    	  final Intent                            add_acti = new Intent(this, Prs_0502.class);
          Extra_Prs                               extra_bunl    = new Extra_Prs(this);
          extra_bunl.Param.setCommScheAuthYn(mCommScheAuthYn);
          add_acti.putExtras(extra_bunl.getBundle());
          startActivityForResult(add_acti, 2001);
          break;
    }        
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled screens leave the calendar as it is.
    if (resultCode != RESULT_OK)
      return;
    try
    {
      // Both 1301 from the day-detail path and 2001 from the add path reload the shown month
      // through currentMonth.
      switch (requestCode)
      {
      case 1301:
        currentMonth();
        break;
      case 2001:
        currentMonth();
        break;

      }
    }
    catch (Exception e)
    {
      DlgAlert.Error(this, "오류가 발생하였습니다", e);
    }
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {        	  
    TextView Tv_Num = (TextView)view.findViewById(R.id.tv_Num);
    ImageView iv_taskicon = (ImageView)view.findViewById(R.id.iv_taskicon);
    
    if((Tv_Num == null) || (Tv_Num.getText().toString().trim() == "")) return;
    // Blank cells below the next-month row keep the null tag that getView assigns, so taps on them
    // do nothing.
    if(Tv_Num.getTag() == null) return;
    // "-1" and "1" mark days of the previous and next month
    switch(Tv_Num.getTag().toString())
    {
      case "-1":
        return;
      case "1":
        return;
    }
    
    // Only cells tagged "0" reach this line, so the text is a day number of the shown month; the
    // year and 0-based month come from mMonthInfo.
    String selectDay = Convert.strDate.formatNoneDelimiter(mMonthInfo.mYear, mMonthInfo.mMonth, Integer.parseInt(Tv_Num.getText().toString()));
    
    // The icon is visible only when getView found the date in dateMap. A day with schedules opens
    // Prs_0301, and an empty day opens the add screen with that date.
    if (iv_taskicon.getVisibility() == View.VISIBLE)
    {
      final Intent                            acti = new Intent(this, Prs_0301.class);
      mExtra_Prs.Param.setSelectDate(selectDay);
      mExtra_Prs.Param.setPreClassNm(getClass().getName());
      acti.putExtras(mExtra_Prs.getBundle());
      startActivityForResult(acti, 1301);
    } else {
      final Intent                            add_acti = new Intent(this, Prs_0502.class);
      mExtra_Prs.Param.setSelectDate(selectDay);
      mExtra_Prs.Param.setCommScheAuthYn(mCommScheAuthYn);
      add_acti.putExtras(mExtra_Prs.getBundle());
      startActivityForResult(add_acti, 2001);
    }    
  }

      /**
       * Only pers0011_02 is handled: any other code returns true without sending anything, and
       * false is returned only after an exception has been shown in a dialog.
       */
      public Boolean msgTrSend(String trcode)
      {
         try {
         if (trcode.equals("pers0011_02"))
         msgTrSend_TX_PERS0011_02(trcode);
         }
         catch (Exception e) {
          DlgAlert.Error(this, "오류가 발생하였습니다", e);
          return false;
         }
        return true;
      }

      /**
       * Errors while parsing are shown in a dialog instead of propagating to the caller.
       */
      public void msgTrRecv(String trcode, Object message) {
        try { 
          if (trcode.equals("pers0011_02"))
          msgTrRecv_TX_PERS0011_02(trcode, message);
        }catch (Exception e) {
          DlgAlert.Error(this, "오류가 발생하였습니다", e); 
          }
        }

      
      public void msgTrError(String trcode, Object message) throws Exception
      {
      }

      public void msgTrNotFound(String trcode, Object message)
      {
      }

   /**
    * Requests the whole displayed month. The start date is year, two-digit month and "01"; the end
    * date is the same prefix followed by lastDay for the 1-based month, so for March 2024 (mMonth
    * 2) both begin with "202403".
    */
   public void msgTrSend_TX_PERS0011_02(String trcode) throws Exception
   {
      TX_PERS0011_02_REQ req = new TX_PERS0011_02_REQ(this,trcode);

      req.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
      req.setUSERID(BizSession.getUserID());
      req.setSEARCHSTARTDATE(String.valueOf(mMonthInfo.mYear)+(Convert.pubCharL(Integer.toString(mMonthInfo.mMonth+1),2,"0"))+"01");
      req.setSEARCHENDDATE(String.valueOf(mMonthInfo.mYear)+(Convert.pubCharL(Integer.toString(mMonthInfo.mMonth+1),2,"0"))+String.valueOf(Convert.strDate.lastDay(mMonthInfo.mYear, mMonthInfo.mMonth+1)));
       
      mComTran.msgTrSend(trcode, req.getSendMessage(), true, true, false);
   }

   public void msgTrRecv_TX_PERS0011_02(String trcode, Object message) throws Exception
    {
        // The authority flag is read before the records are walked, so it is stored even when the
        // list is empty.
        TX_PERS0011_02_RES res = new TX_PERS0011_02_RES(this,message, trcode);
        TX_PERS0011_02_RES_REC1 rec1 = res.getREC();    
      mCommScheAuthYn = res.getCOMM_SCHE_AUTH_YN();
      
      int iRec = rec1.getLength();

      try
        {
        // Both branches clear items and dateMap, so an empty response leaves the month with no
        // marked days instead of keeping the previous month's marks.
        if (iRec == 0)
        {
          items.clear();
          dateMap.clear();
        }else{
          items.clear();
          dateMap.clear();
          int count = 0;
          for (int i = 0; i < iRec; i++)
          {
            // Dates for one record collect here and join items only after that record is fully
            // expanded.
            ArrayList<String[]> list = new ArrayList<String[]>();            
            
            String check = Convert.null2void(rec1.getNO_REPEAT_END_YN());
            String repeat = Convert.null2void(rec1.getREPEAT_KIND());
            String start = Convert.null2void(rec1.getSTART_DATE());
            String end = Convert.null2void(rec1.getEND_DATE());
            String lastDay;
            
            // schedules without a repeat end run until the end of the year after next
            if(check.equals("Y")){
              end = String.valueOf(mMonthInfo.mYear+2)+"1231";
            }
            // Kind "4" adds getMonthDiff(start, end)+1 dates from dayCal at offsets 0..MY. Kind
            // "3" adds getDateDiff('W')+1 dates from dayCal2 with mode "2". Any other kind adds
            // one date per day offset using mode "1".
            if(repeat.equals("4")){
              int MY = Integer.parseInt(Convert.getMonthDiff(start, end));
              for(int j = 0; j<MY+1; j++)
              {
                lastDay = Convert.dayCal(start, j, "2");
                // Each array is sized for the whole run, but only slot j is set; the flattening
                // loop below skips null slots, so only that slot reaches dateMap.
                String[] day = new String[MY+1];
                day[j] = lastDay;
                list.add(day);
              }
            }else{
              if(repeat.equals("3")){
                String dateFormat = "yyyyMMdd";
                long gap = Convert.getDateDiff('W', start, end, dateFormat);

                for(int j = 0; j<gap+1; j++)
                {
                  lastDay = Convert.dayCal2(start, j, "2");
                  String[] day = new String[(int)gap+1];
                  day[j] = lastDay;
                  list.add(day);
                }                
              }else{
                // When isDateCompared returns 1, the record adds no dates. A zero gap adds start
                // alone; otherwise offsets 0 through gap each add one date, so a gap of 3 gives
                // four dates.
                if(Convert.isDateCompared(start, end) == 1) {}else{
                  String dateFormat = "yyyyMMdd";
                  long gap = Convert.getDateDiff('D', start, end, dateFormat);
                  
                  if(gap == 0){
                    String[] day = new String[1];
                    day[0] = start;
                    list.add(day);
                  }else{
                  for(int j = 0; j<gap+1; j++)
                  {
                    lastDay = Convert.dayCal2(start, j, "1");
                    String[] day = new String[(int)gap+1];
                    day[j] = lastDay;
                    list.add(day);
                  }
                  }
                }
              }              
            }
            items.addAll(list);
            rec1.moveNext();
          }
          
          // Numbers the dates from 0 in insertion order; for example, three arrays with one set
          // slot each give keys 0, 1 and 2.
          for(int i=0; i<items.size(); i++)
          {
            String[] array = items.get(i);
            for(int j=0; j<array.length; j++){
              if(array[j] != null) 
              {
                dateMap.put(count,array[j]);
                count++;
              }
            }
          }
       }
        // A new adapter is set after each response so the grid redraws against the rebuilt
        // dateMap.
        mGrid.setAdapter(new GrdAdapter(this, mMonthInfo));
        mGrid.setOnItemClickListener(this);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

   
  /**
   * Holds the year, 0-based month, weekday of the 1st (Sunday is 1) and number of days of one
   * month, all filled by setMonth.
   */
  public class MonthInfo
  {
    public int mYear;
    public int mMonth;
    public int mDayOfFirst;
    public int mDaysOfMonth;


    /**
     * Calendar is lenient by default, so an out-of-range month rolls over the year: (2024, -1)
     * stores 2023 and 11. Day 0 of the following month resolves to the last day of this month, for
     * example 29 for February 2024.
     */
    public void setMonth(int year, int month)
    {
      Calendar calendar = Calendar.getInstance();
      calendar.set(year, month, 1);
      this.mYear = calendar.get(Calendar.YEAR);
      this.mMonth = calendar.get(Calendar.MONTH);
      this.mDayOfFirst = calendar.get(Calendar.DAY_OF_WEEK);
      calendar.set(this.mYear, this.mMonth + 1, 0);
      this.mDaysOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    }
  }

  /**
   * Fills six Sunday-first rows of seven cells with trailing days of the previous month, the
   * month's own days and leading days of the next month, tagging each cell "-1", "0" or "1" for
   * onItemClick.
   */
  public class GrdAdapter extends BaseAdapter{
    private Context mContext;

    private MonthInfo       mPreMonthInfo = new MonthInfo();
    private MonthInfo    mMonthInfo;

    public GrdAdapter(Context context, MonthInfo monthInfo){
      this.mContext = context;
      this.mMonthInfo = monthInfo;
    }

    public final Object getItem(int position){
      return Integer.valueOf(position);
    }

    /**
     * Forty-two cells fit any month: a 31-day month starting on Saturday covers positions 6 to 36,
     * which is six rows.
     */
    public final int getCount() {
      return 42; }

    public final long getItemId(int position) {
      return position; }

    public View getView(int position, View convertView, ViewGroup parent){
      try
      {
        if (convertView == null)
          convertView = LayoutInflater.from(this.mContext).inflate(R.layout.prs_0101_item, null);

        // day of month shown in this cell; <= 0 means the previous month
        int i = position - this.mMonthInfo.mDayOfFirst + 2;
        // If the 1st is a Wednesday (DAY_OF_WEEK 4), position 3 gives i = 3 - 4 + 2 = 1 and
        // position 0 gives i = -2.
        TextView Tv_Num = (TextView)convertView.findViewById(R.id.tv_Num);
        
        ImageView iv_taskicon = (ImageView)convertView.findViewById(R.id.iv_taskicon);
        
        // Recycled cells keep their old background, icon, tag and colour, so all four are reset
        // before any branch sets them.
        convertView.setBackgroundResource(ID_BASIC_BG);
        iv_taskicon.setVisibility(View.GONE);
        Tv_Num.setTag(null);
        Tv_Num.setTextColor(getResources().getColor(R.color.cal_black));
        if (i <= 0) {
          // January minus one rolls back to December of the previous year. With a 31-day previous
          // month, i = -2 shows 29 and i = 0 shows 31.
          this.mPreMonthInfo.setMonth(this.mMonthInfo.mYear, this.mMonthInfo.mMonth - 1);
          Tv_Num.setTextColor(getResources().getColor(R.color.cal_black_blur));

          Tv_Num.setText(String.valueOf(this.mPreMonthInfo.mDaysOfMonth + i));
          Tv_Num.setTag("-1");

          return convertView;
        }

        if ((i > 0) && (i <= this.mMonthInfo.mDaysOfMonth)) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.mMonthInfo.mYear, this.mMonthInfo.mMonth, i);

        Tv_Num.setText(Integer.toString(i));
        Tv_Num.setTag("0");
    
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
          Tv_Num.setTextColor(getResources().getColor(R.color.cal_red));
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
          Tv_Num.setTextColor(getResources().getColor(R.color.cal_blue));
        } else {
        Tv_Num.setTextColor(getResources().getColor(R.color.cal_black));
      }
      // For 2024, month index 1 and day 5 this builds "20240205"; it must equal a dateMap entry or
      // mToday exactly to match.
      mTaskDate  = Integer.toString(this.mMonthInfo.mYear)+(Convert.pubCharL(Integer.toString(this.mMonthInfo.mMonth+1),2,"0")) + Convert.pubCharL(Integer.toString(i),2,"0");
      int taskCount = 0;
      // Walks keys 0 to size()-1, matching the gap-free numbering from msgTrRecv_TX_PERS0011_02;
      // any match shows the icon.
      for(int k = 0; k<dateMap.size(); k++)
       {
        if(dateMap.get(k).equals(mTaskDate))
        {
          taskCount++;
        }
      }
      if(taskCount != 0){
        iv_taskicon.setVisibility(View.VISIBLE);
      }else{
        iv_taskicon.setVisibility(View.GONE);
      }

      if(mToday.equals(mTaskDate)){
        convertView.setBackgroundResource(ID_TODAY_BG);
      }else{
        convertView.setBackgroundResource(ID_BASIC_BG);
      }
        return convertView;
        }

          // cells in the last week row after the month ends show the next month's days
          if (position / 7 == (this.mMonthInfo.mDayOfFirst + this.mMonthInfo.mDaysOfMonth - 1) / 7) {
            Tv_Num.setTextColor(getResources().getColor(R.color.cal_black_blur));
            Calendar calendar = Calendar.getInstance();
            calendar.set(this.mMonthInfo.mYear, this.mMonthInfo.mMonth, this.mMonthInfo.mDaysOfMonth);

          // The row test uses (mDayOfFirst + mDaysOfMonth - 1) / 7, which is one past the last
          // day's position, so a month ending on Saturday selects the row after it, and adding 7
          // restarts the count at 1. A month ending on Wednesday gives column 4 the value 4 - 4 +
          // 1 = 1.
          int j = position % 7;

          if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
           j += 7;
        }

          j = j - calendar.get(Calendar.DAY_OF_WEEK) + 1;

          Tv_Num.setText(String.valueOf(j));
          Tv_Num.setTag("1");

          return convertView;
        }

        // Cells below the next-month row stay blank.
        Tv_Num.setText("");

        return convertView;
      } catch (Exception e) {
          DlgAlert.Error(Prs_0101.this, "오류가 발생하였습니다", e); 
          return convertView;
      }
    }}
  
  /**
   * Month minus one depends on MonthInfo.setMonth rolling January back to December;
   * invalidateViews redraws the cells from the changed shared MonthInfo.
   */
  public void prevMonth()
  {
    setMonth(this.mMonthInfo.mYear, this.mMonthInfo.mMonth - 1);
    msgTrSend("pers0011_02");
    this.mGrid.invalidateViews();
  }

  public void nextMonth() {
    setMonth(this.mMonthInfo.mYear, this.mMonthInfo.mMonth + 1);
    msgTrSend("pers0011_02");
    this.mGrid.invalidateViews();
  }

  /**
   * Recomputes the same month so its schedules are fetched again.
   */
  public void currentMonth() {
    setMonth(this.mMonthInfo.mYear, this.mMonthInfo.mMonth);
    msgTrSend("pers0011_02");
    this.mGrid.invalidateViews();
  }

  /**
   * The header shows the year and the two-digit 1-based month, such as "2024-03" for mMonth 2,
   * read back from MonthInfo after any rollover.
   */
  public void setMonth(int year, int month) {
    this.mMonthInfo.setMonth(year, month);

    this.mTvYearMonth.setText(this.mMonthInfo.mYear + "-" + (Convert.pubCharL(Integer.toString(this.mMonthInfo.mMonth+1),2,"0")));
    this.mTvEngMonth.setText(ENG_MONTH[this.mMonthInfo.mMonth]);
    }
  }
