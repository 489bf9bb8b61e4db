/*
 * A calendar activity that shows one month as a grid and returns a tapped day to its caller. The
 * starting month comes from the CALENDAR_DATE extra with separators stripped, or from today when
 * that extra is absent. One MonthInfo instance is shared by the activity and the grid adapter, so
 * setMonth updates the header and invalidateViews redraws the cells from the new month. Tapping a
 * leading or trailing cell from a neighbouring month changes the month; tapping a day of the
 * current month returns it through Extra_Calendar with RESULT_OK and finishes.
 */
package com.brilalin.bizware.comm.ui.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.extras.biz.Extra_Calendar;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.Convert;

import java.util.Calendar;

public class BizCalendar extends Activity implements View.OnClickListener
{
	private MonthInfo mMonthInfo = new MonthInfo();
	private String mCurday;
	private GridView mGrid;
	/**
	 * Digit-only form of the preselected date; the adapter compares it with each cell to highlight
	 * that day.
	 */
	private String mSelectDate = "";	//선택된 날짜
	TextView tvOldDay = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			
			setContentView(R.layout.biz_comm_calendar);

			findViewById(R.id.btn_Prev).setOnClickListener(this);
			findViewById(R.id.btn_Next).setOnClickListener(this);
			findViewById(R.id.btn_Close).setOnClickListener(this);
			findViewById(R.id.btn_Today).setOnClickListener(this);
			
			mSelectDate = getIntent().getStringExtra("CALENDAR_DATE");
			
			if(mSelectDate != null) {
				mSelectDate = Convert.getNoSign(mSelectDate);
			} else {
				mSelectDate = Convert.strDate.today();	//오늘날짜
			}

			// At least six characters are needed for the substrings: the first four are the year
			// and the next two, minus one, give the zero-based month, so "07" becomes 6.
			if(mSelectDate != null && !mSelectDate.equals("") && mSelectDate.length() >= 6) {
				// month, day를 월달력아답타 객체 생성때 넘겨준다.
				setMonth(Integer.parseInt(mSelectDate.substring(0, 4)), Integer.parseInt(mSelectDate.substring(4, 6))-1);
				mGrid = (GridView) findViewById(R.id.grdView);
				mGrid.setAdapter(new GrdAdapter(this, mMonthInfo));
			} else {
				// month, day를 월달력아답타 객체 생성때 넘겨준다.
				setMonth(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
				mGrid = (GridView) findViewById(R.id.grdView);
				mGrid.setAdapter(new GrdAdapter(this, mMonthInfo));
			}

			mGrid.setOnItemClickListener(new GridView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView parent, View v, int position, long id)
				{
					TextView tvDay = (TextView) v.findViewById(R.id.tv_Num);
					String strDay = "";
					int nDay;

					// Cells left blank after the trailing row have no tag, and the tag check below
					// ignores taps on them.
					if (tvDay == null || tvDay.getText().toString().trim() == "")
						return;

					if (tvDay.getTag() == null)
						return;

					// Tag "-1" marks a day of the previous month and "1" a day of the next month;
					// tapping either only moves the view.
					if (tvDay.getTag().toString().equals("-1"))
					{
						prevMonth();
						return;
					}
					
					if (tvDay.getTag().toString().equals("1"))
					{
						nextMonth();
						return;
					}
					

					nDay = Integer.parseInt(tvDay.getText().toString());

					strDay = Convert.strDate.formatNoneDelimiter(mMonthInfo.mYear, mMonthInfo.mMonth, nDay);

					Extra_Calendar extras = new Extra_Calendar(BizCalendar.this);
					Intent intent = new Intent();
					extras.Param.setPickDate(Convert.formatYYYYMMDD(strDay));

					intent.putExtras(extras.getBundle());

					setResult(RESULT_OK, intent);
					
					finish();
				}
			});
		}
		catch (Exception e)
		{
			// Any failure while building the screen is reported in an error dialog instead of
			// crashing the activity.
			DlgAlert.Error(BizCalendar.this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_Prev:
				prevMonth();
				break;
			case R.id.btn_Next:
				nextMonth();
				break;
			case R.id.btn_Today:
				// Only moves the view back to the current month; it does not pick or return a
				// date.
				setMonth(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
				mGrid.invalidateViews();
				break;
			case R.id.btn_Close:
				finish();
				break;
		}
	}

	public void prevMonth()
	{
		// Month indices outside 0 to 11 are allowed here because MonthInfo.setMonth lets Calendar
		// roll them into the neighbouring year.
		setMonth(mMonthInfo.mYear, mMonthInfo.mMonth - 1);
		mGrid.invalidateViews();
	}

	public void nextMonth()
	{
		setMonth(mMonthInfo.mYear, mMonthInfo.mMonth + 1);
		mGrid.invalidateViews();
	}

	public void setMonth(int year, int month)
	{
		mMonthInfo.setMonth(year, month);

		TextView tvMonth = (TextView) findViewById(R.id.tv_Month);

		// The header shows the year, a dot, and the one-based month padded to two digits.
		tvMonth.setText(mMonthInfo.mYear + "." + Convert.pubCharL(String.valueOf(mMonthInfo.mMonth + 1), 2, "0"));
	}

	/**
	 * Renders 42 cells for the shared MonthInfo: leading days of the previous month, the days of
	 * this month, then the rest of the row after the month's last day.
	 */
	public class GrdAdapter extends BaseAdapter
	{

		private Context mContext;
		private MonthInfo mMonthInfo;
		private MonthInfo mPreMonthInfo = new MonthInfo();

		public GrdAdapter(Context c, MonthInfo mi)
		{
			mContext = c;
			mMonthInfo = mi;
		}

		@Override
		public final int getCount()
		{
			// Six rows of seven columns always fit a month, because no month spans more than six
			// weeks.
			return 42;
		}

		@Override
		public final Object getItem(int position)
		{
			return position;
		}

		@Override
		public final long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			int day;

			if (convertView == null)
			{
				try {
					convertView = LayoutInflater.from(mContext).inflate(R.layout.biz_comm_calendar_item, null);	
				} catch (Exception ex) {
					return null;
				}
			}

			try
			{

				// DAY_OF_WEEK counts Sunday as 1, so when the first falls on Wednesday (4)
				// position 3 gives day 1 and positions 0 to 2 give -2 to 0.
				day = position - mMonthInfo.mDayOfFirst + 2;
				TextView tvDay = (TextView) convertView.findViewById(R.id.tv_Num);
				// Tag, background and colour are reset because a recycled cell keeps the state
				// from its previous position.
				tvDay.setTag(null);
				tvDay.setBackgroundDrawable(null);
				tvDay.setTextColor(getResources().getColor(R.color.cal_black));

				// 지난달인 경우
				if (day <= 0)
				{
					mPreMonthInfo.setMonth(mMonthInfo.mYear, mMonthInfo.mMonth - 1);
					tvDay.setTextColor(getResources().getColor(R.color.cal_black_blur));
					// Counts back from the previous month's length: with 31 days, day values -2,
					// -1 and 0 show 29, 30 and 31.
					tvDay.setText(String.valueOf(mPreMonthInfo.mDaysOfMonth + day));
					tvDay.setTag("-1");
				}
				else if (day > 0 && day <= mMonthInfo.mDaysOfMonth)
				{
					
					Calendar cal = Calendar.getInstance();
					cal.set(mMonthInfo.mYear, mMonthInfo.mMonth, day);
					
					// Sundays are drawn red, Saturdays blue and other weekdays black.
					if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
						tvDay.setTextColor(Color.RED);
					} else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
						tvDay.setTextColor(Color.BLUE);
					} else {
						tvDay.setTextColor(Color.BLACK);
					}
					
					tvDay.setText(Integer.toString(day));
					tvDay.setTag("0");
					// Builds the cell's date as year, two-digit month and two-digit day, so
					// matches need today() and the selection in the same digit-only form.
					mCurday = Integer.toString(mMonthInfo.mYear) + Convert.pubCharL(Integer.toString(mMonthInfo.mMonth + 1), 2, "0") + Convert.pubCharL(Integer.toString(day), 2, "0");

					tvDay.setBackgroundResource(R.drawable.button_e03500_a);

					// Later background calls win, so a selected day shows the selected style even
					// when it is also today.
					if (mCurday.equals(Convert.strDate.today()))
					{
						tvDay.setBackgroundResource(R.drawable.button_e07000_a);
					}
					
					if(mSelectDate != null && !mSelectDate.equals("")) {	//선택날짜가 있는 경우
						if(mSelectDate.equals(mCurday)) {	//선택된 날짜
							tvDay.setBackgroundResource(R.drawable.e03500_a);
						}
					}
				}
				else
				{
					// Tests whether this cell is in the row of the cell just after the month's
					// last day; only that row gets next-month numbers and later cells stay blank.
					if (position / 7 == (mMonthInfo.mDayOfFirst + mMonthInfo.mDaysOfMonth - 1) / 7)
					{
						tvDay.setTextColor(getResources().getColor(R.color.cal_black_blur));
						Calendar cal = Calendar.getInstance();
						cal.set(mMonthInfo.mYear, mMonthInfo.mMonth, mMonthInfo.mDaysOfMonth);
						int extrap = position % 7;
						// If the month ends on Saturday the next month begins a new row, so the
						// column is shifted by seven to start that row at 1.
						if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
							extrap += 7;
						}	
						// With the month ending on Thursday (5), columns 5 and 6 show 1 and 2.
						tvDay.setText(String.valueOf(extrap - cal.get(Calendar.DAY_OF_WEEK) + 1));

						tvDay.setTag("1");

					}
					else {
						tvDay.setText("");
					}
				}

			}
			catch (Exception e)
			{
			}

			return convertView;
		}
	}

	/**
	 * Holds the year, zero-based month, weekday of the first and number of days for the month
	 * shown.
	 */
	public class MonthInfo
	{
		public int mYear;
		public int mMonth;
		public int mDayOfFirst;
		public int mDaysOfMonth;

		public void setMonth(int year, int month)
		{
			Calendar cal = Calendar.getInstance();
			// Calendar is lenient by default, so a month of -1 or 12 rolls into December of the
			// previous year or January of the next.
			cal.set(year, month, 1);

			mYear = cal.get(Calendar.YEAR);
			mMonth = cal.get(Calendar.MONTH);
			mDayOfFirst = cal.get(Calendar.DAY_OF_WEEK);

			// Day zero of the following month is the last day of this month, which gives its
			// length.
			cal.set(mYear, mMonth + 1, 0);

			mDaysOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		}
	}

}
