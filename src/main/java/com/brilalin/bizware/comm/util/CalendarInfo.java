/*
 * Tracks calendar positions for screens that step through dates, using the default-locale
 * Calendar. DayInfo starts at today and moves one day at a time, refreshing its public year,
 * 1-based month, date and weekday name after each move. WeekInfo fixes a Sunday-to-Saturday span
 * relative to the current week and keeps a separate day cursor that setNextDay walks forward from
 * that Sunday.
 */
package com.brilalin.bizware.comm.util;

import java.util.Calendar;

/**
 * A day and a week (Sunday to Saturday) to step through. Months are 1-based.
 */
public class CalendarInfo {

	/**
	 * One day, today when made.
	 */
	public static class DayInfo {
		public int mYear, mMonth, mDate;
		public String mDay;

		private Calendar mCal = Calendar.getInstance();

		public DayInfo() {
			set();
		}

		public void setNextDay() {
			mCal.add(Calendar.DATE, 1);
			set();
		}

		public void setPrevDay() {
			mCal.add(Calendar.DATE, -1);
			set();
		}

		private void set() {
			mYear = mCal.get(Calendar.YEAR);
			mMonth = mCal.get(Calendar.MONTH) + 1;
			mDate = mCal.get(Calendar.DATE);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so Convert.DAY_OF_WEEK needs an
			// entry at every index from 1 to 7.
			mDay = Convert.DAY_OF_WEEK[mCal.get(Calendar.DAY_OF_WEEK)];
		}
	}

	/**
	 * One week from Sunday to Saturday, this week when made. mDays* is a cursor on a day of it,
	 * at the Sunday.
	 */
	public static class WeekInfo {
		public int mStartYear, mStartMonth, mStartDay;
		public int mEndYear, mEndMonth, mEndDay;
		public int mDaysYear, mDaysMonth, mDaysDay;

		private Calendar mCursor;

		public WeekInfo() {
			setWeekPage(0);
		}

		/**
		 * Moves to the week that lies weekOffset weeks from this week, the cursor at its Sunday.
		 */
		public void setWeekPage(int weekOffset) {
			Calendar cal = Calendar.getInstance();
			// Steps back to this week's Sunday, then by whole weeks: on a Wednesday (4) with
			// offset -1 the shift is 1 - 4 - 7 = -10 days.
			cal.add(Calendar.DATE, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK) + weekOffset * 7);
			mStartYear = cal.get(Calendar.YEAR);
			mStartMonth = cal.get(Calendar.MONTH) + 1;
			mStartDay = cal.get(Calendar.DATE);
			mCursor = (Calendar) cal.clone();
			setDays();

			cal.add(Calendar.DATE, 6);
			mEndYear = cal.get(Calendar.YEAR);
			mEndMonth = cal.get(Calendar.MONTH) + 1;
			mEndDay = cal.get(Calendar.DATE);
		}

		public void setNextDay() {
			mCursor.add(Calendar.DATE, 1);
			setDays();
		}

		private void setDays() {
			mDaysYear = mCursor.get(Calendar.YEAR);
			mDaysMonth = mCursor.get(Calendar.MONTH) + 1;
			mDaysDay = mCursor.get(Calendar.DATE);
		}
	}
}
