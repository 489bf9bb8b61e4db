package com.brilalin.bizware.comm.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

/**
 * String, Number 등의 자료 변환 포맷터
 *
 */
public class Convert {

	private static final String DATE_DELIMITER = "-";
	/**
	 * Number of days isDateExpired adds to the reference date before comparing.
	 */
	static final int EXPIRE_DATE = 90;
	private static final String FORMAT_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";

	/** Calendar.DAY_OF_WEEK 값(1~7)을 인덱스로 하는 요일 한글 표기 */
	public static final String[] DAY_OF_WEEK = { null, "일", "월", "화", "수", "목", "금", "토" };

	/**
	 * null 을 공백으로 변환
	 * @param src
	 * @return
	 */
	public static String null2void(String src) {
		// The literal text "null" is also treated as missing. Other input is trimmed, so
		// whitespace-only becomes "".
		if (src == null || "null".equals(src)) return "";
		return src.trim();
	}

	/**
	 * null 을 공백 한 칸으로 변환
	 * @param src
	 * @return
	 */
	public static String null2blank(String src) {
		// Missing input gives a single space instead of "", for display slots that must not
		// collapse.
		if (src == null || "null".equals(src)) return " ";
		return src.trim();
	}

	/**
	 * 왼쪽 문자열 만듦
	 * @param buf
	 * @param size
	 * @param creStr
	 * @return
	 */
	public static String pubCharL(String buf, int size, String creStr) {
		// creStr is prepended (size - len) times, so ("7", 2, "0") gives "07". A multi-character
		// creStr overshoots size, and input already size or longer comes back uncut. A null buf
		// throws NullPointerException.
		int len = buf.length();
		String str;
		if(len < size) {
			str = buf;
			for(int i = 0; i < (size - len); i++) {
				str = creStr + str;
			}
		}else{
			str = buf;
		}
		return str;
	}

	/**
	 * 오른쪽 문자열 만듦
	 * @param buf
	 * @param size
	 * @param creStr
	 * @return
	 */
	public static String pubCharR(String buf, int size, String creStr) {
		// Same rule as pubCharL, but padding goes on the right: ("7", 3, " ") gives "7  ".
		int len = buf.length();
		String str;
		if(len < size) {
			str = buf;
			for(int i = 0; i < (size - len); i++) {
				str += creStr;
			}
		}else{
			str = buf;
		}
		return str;
	}


	/*-------------------------------------------------------+
	 |	1.	Convert.java get Method								|
	 |		YYYYMMDD, YYMMDD ...								|
	 +------------------------------------------------------*/
	/**
	 * 오늘 날짜를 기준으로 날짜를 조절해서 구하는 함수이다.
	 * 음수값은 이전날짜를 ,양수값을 이후 날짜를 구해준다.
	 * 문자열 포맷은 yyyymmdd
	 *
	 * @param afterDay
	 * @return String 기준 날짜 값으로 조절해서 구한 날짜(yyyymmdd)
	 */
	public static String getAfterDate(int afterDay) {
		// Calendar.add carries into month and year, so 30 January plus 3 days is 2 February in a
		// non-leap year. Manual zero padding keeps the result at eight digits for four-digit
		// years.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH,afterDay);

		int nYear = cal.get(Calendar.YEAR);
		int nMonth = cal.get(Calendar.MONTH) + 1;

		int nDay = cal.get(Calendar.DAY_OF_MONTH);
		StringBuffer strDate = new StringBuffer();

	    strDate.append(nYear);
	    if(nMonth <10)
	    	strDate.append("0");
	    strDate.append(nMonth);
	    if(nDay<10)
	    	strDate.append("0");
	    strDate.append(nDay);

	    return strDate.toString();
	}

	/**
	 * 인자로 넘어오는 날짜에 n day 이 후 날짜를 구하는 함수이다.
	 * 문자열 포맷은 yyyymmdd
	 * @param strToDate, input date (ex:20070101)
	 * @param afterDay n day 만큼
	 * @return 기준 날짜 값으로 조절해서 구한 날짜(yyyymmdd)
	 */
	public static String getAfterDate(String strToDate, int afterDay) throws Exception {
		//해당날짜의 Calendar 객체 만들기;
		Calendar cal = Calendar.getInstance();
		// At least eight characters are required, and the month is made zero-based for Calendar.
		// The time-of-day fields keep the current time.
		cal.set(Integer.parseInt(strToDate.substring(0,4)),
				Integer.parseInt(strToDate.substring(4,6))-1,
				Integer.parseInt(strToDate.substring(6,8)));

		cal.add(Calendar.DAY_OF_MONTH,afterDay);
		int nYear = cal.get(Calendar.YEAR);
		int nMonth = cal.get(Calendar.MONTH) + 1;

		int nDay = cal.get(Calendar.DAY_OF_MONTH);
		StringBuffer strDate = new StringBuffer();

	    strDate.append(nYear);
	    if(nMonth <10)
	    	strDate.append("0");
	    strDate.append(nMonth);
	    if(nDay<10)
	    	strDate.append("0");
	    strDate.append(nDay);
		return strDate.toString();
	}

	/**
	 * 인자로 넘어오는 날짜에 n day 이 후 날짜를 구하는 함수이다.
	 * 문자열 포맷은 yyyymmdd
	 * @param afterDay
	 * @return String 기준 날짜 값으로 조절해서 구한 날짜(yyyymmdd)
	 */
	public static String getAfterDate2(int Year, int Month, int Day, int afterDay) throws Exception {
		//해당날짜의 Calendar 객체 만들기;
		Calendar cal = Calendar.getInstance();
		// Calendar is lenient by default, so an out-of-range Day such as 32 rolls into the next
		// month before afterDay is added.
		cal.set(Year, Month-1, Day);

		cal.add(Calendar.DAY_OF_MONTH,afterDay);
		int nYear = cal.get(Calendar.YEAR);
		int nMonth = cal.get(Calendar.MONTH) + 1;

		int nDay = cal.get(Calendar.DAY_OF_MONTH);
		StringBuffer strDate = new StringBuffer();

	    strDate.append(nYear);
	    if(nMonth <10)
	    	strDate.append("0");
	    strDate.append(nMonth);
	    if(nDay<10)
	    	strDate.append("0");
	    strDate.append(nDay);
		return strDate.toString();
	}

	/**
	 * 오늘 날짜를 기준으로 날짜를 조절해서 구하는 함수이다.
	 * 양수값은 이전날짜를 ,음수값은 이후 날짜를 구해준다.
	 * 문자열 포맷은 yyyymmdd
	 * @param beforeDay
	 * @return String 기준 날짜 값으로 조절해서 구한 날짜(yyyymmdd)
	 */
	public static String getBeforeDate(int beforeDay) {
		Calendar cal = Calendar.getInstance();
		// The sign is flipped, so a negative beforeDay yields a future date.
		cal.add(Calendar.DAY_OF_MONTH,-(beforeDay));

		int nYear = cal.get(Calendar.YEAR);
		int nMonth = cal.get(Calendar.MONTH) + 1;
		int nDay = cal.get(Calendar.DAY_OF_MONTH);
		StringBuffer strDate = new StringBuffer();

	    strDate.append(nYear);
	    if(nMonth <10)
	    	strDate.append("0");
	    strDate.append(nMonth);
	    if(nDay<10)
	    	strDate.append("0");
	    strDate.append(nDay);

		return strDate.toString();
	}

	/**
	 * 20100301 --> 2010-03-01
	 * @param inputDate
	 * @return
	 */
    public static String formatYYYYMMDD(String inputDate) {

        // null or input shorter than eight characters is returned as given. Characters after the
        // eighth are dropped.
        if(inputDate == null || inputDate.length()<8) {
            return inputDate;
        }else {
            return new StringBuffer(inputDate.substring(0,4)).
            append("-").append(inputDate.substring(4,6)).append("-").append(inputDate.substring(6,8)).toString();
        }
    }

    /**
     * 20100301 --> 10-03-01
     * @param inputDate
     * @return
     */
    public static String formatYYMMDD(String inputDate) {

        if(inputDate == null || inputDate.length()<8) {
            return inputDate;
        }else {
            // The century is dropped: "20100301" gives "10-03-01".
            return new StringBuffer(inputDate.substring(2,4)).
            append("-").append(inputDate.substring(4,6)).append("-").append(inputDate.substring(6,8)).toString();
        }
    }

    public static String formatMMDD(String inputDate) {

        if(inputDate == null || inputDate.length()<8) {
            return inputDate;
        }else {
            return new StringBuffer(inputDate.substring(4,6)).
            append("-").append(inputDate.substring(6,8)).toString();
        }
    }

    public static String formatHHMM(String inputTime) {
        String strTime = "";
        int t_HH = Integer.parseInt(inputTime.substring(0,2));
		if(inputTime == null || inputTime.length()<6) {
		    // A five-character input is formatted without 12-hour conversion; four or fewer
		    // characters come back unchanged.
		    if(inputTime.length()>4) {
		        strTime = new StringBuffer(inputTime.substring(0,2)).
				append(":").append(inputTime.substring(2,4)).toString();
		    }else {
		        return inputTime;
		    }
		}else {
		    // Only input of six or more characters takes this branch. Hours 13 to 23 become 01 to
		    // 11 and 12 stays "12", so "153000" gives "03:30".
		    if(t_HH>12) {
		        t_HH = t_HH-12;
		        if(t_HH<10) {
		            strTime = new StringBuffer("0"+t_HH).
				append(":").append(inputTime.substring(2,4)).toString();
		        }else {
		            strTime = new StringBuffer(""+t_HH).
					append(":").append(inputTime.substring(2,4)).toString();
		        }
		    }else {
		        strTime = new StringBuffer(inputTime.substring(0,2)).
				append(":").append(inputTime.substring(2,4)).toString();
		    }
		}
        return strTime;
    }

    /**
     * Unlike formatHHMM, the hour is kept in 24-hour form.
     */
    public static String format24HHMM(String inputTime) {
		if(inputTime == null || inputTime.length()<6) {
		    if(inputTime.length()>4) {
		        return new StringBuffer(inputTime.substring(0,2)).
				append(":").append(inputTime.substring(2,4)).toString();
		    }else {
		        return inputTime;
		    }
		}else {
		    return new StringBuffer(inputTime.substring(0,2)).
			append(":").append(inputTime.substring(2,4)).toString();
		}
    }

    /**
     * 24시간 단위 변경
     * 12시간 단위로 오전/오후 제거
     *
     * @param time
     * @return
     */
    public static String formatTime24HourView(String time) {
		// The result follows formatHHMM: hours above 12 are reduced by 12 and no 오전/오후 marker is
		// added.
		time = formatHHMM(time);

		return time;
	}

    /**
     * 24시간 단위를 12시간 단위로 변경
     *
     * @param time
     * @return
     */
	public static String formatTime12HourView(String time) {
        int HH = Integer.parseInt(time.substring(0,2));
        final String MM = time.substring(2,4);

		// Only hours above 12 count as 오후, so "1200" shows as "오전 12:00" and "0000" as "오전 00:00".
		if (HH > 12)
			time = "오후 " + pubCharL(String.valueOf(HH - 12), 2, "0") + ":" + MM;
		else
			time = "오전 " + pubCharL(String.valueOf(HH), 2, "0") + ":" + MM;

		return time;
	}

	/**
	 * 12시간 기준 오전 오후 처리
	 *
	 * @param time
	 * @return
	 */
	public static String formatTimeView(String time) {
        int HH = Integer.parseInt(time.substring(0,2));

		if (HH > 12)
			time = "오후 ";
		else
			time = "오전 ";

		return time;
	}

	/**
	 * 12시간 단위로 오전/오후 제거
	 *
	 * @param time "0N:NN"
	 * @return
	 */
	public static String formatTime12HHMM(final String time) {
        final int HH = Integer.parseInt(time.substring(0,2));
        final String MM = time.indexOf(':') == 2 ? time.substring(3,5) : time.length() >= 4 ? time.substring(2,4) : "00";

        return HH > 12 ? pubCharL(String.valueOf(HH - 12), 2, "0") + ":" + MM
        		: pubCharL(String.valueOf(HH), 2, "0") + ":" + MM;
	}

    public static String formatYYYY(String inputDate) {

        if(inputDate == null || inputDate.length()<8) {
            return inputDate;
        }else {
            return new StringBuffer(inputDate.substring(0,4)).toString();
        }
    }

    public static String formatMM(String inputDate) {

        if(inputDate == null || inputDate.length()<8) {
            return inputDate;
        }else {
            return new StringBuffer(inputDate.substring(4,6)).toString();
        }
    }
    public static String formatDD(String inputDate) {

        if(inputDate == null || inputDate.length()<8) {
            return inputDate;
        }else {
            return new StringBuffer(inputDate.substring(6,8)).toString();
        }
    }

	/**
	 * 전화번호 포맷변환.
	 * @Method Name : formatTel
	 * @param inputTelno
	 * @return
	 */
	public static String formatTel(String inputTelno) {

		if(inputTelno == null || inputTelno.equals("")) return "";

		// Dashes are removed first, so already formatted numbers are reformatted from bare digits.
		String number = inputTelno.replaceAll("-","");

		StringBuffer sb = new StringBuffer();

		if(number.length() < 2) { // 2자리 보다 작으면 -넣지 않는다
			return number;
		} else 	if(number.substring(0,2).equals("02")) { //02번호인 경우
			if(number.length() < 9) { 		// 최소 9자리보다 작으면 처리하지 않는다
				return number;
			} else if(number.length() == 9) { // 02-국번(3자리)-번호
				sb.append(number.substring(0,2) + "-");
				sb.append(number.substring(2,5) + "-");
				sb.append(number.substring(5,9));
			} else { // 02-국번(4자리)-번호
				sb.append(number.substring(0,2) + "-");
				sb.append(number.substring(2,6) + "-");
				sb.append(number.substring(6,10));
			}
		} else { //나머지 번호인 경우
			// Eleven digits give 3-4-4, as in "01012345678" to "010-1234-5678". Ten digits, or
			// twelve and more, give 3-3-4 with anything past the tenth dropped.
			if(number.length() < 10) { 		// 최소 10자리보다 작으면 처리하지 않는다
				return number;
			} else if(number.length() == 11) { // 앞3자리-국번(4자리)-번호
				sb.append(number.substring(0,3) + "-");
				sb.append(number.substring(3,7) + "-");
				sb.append(number.substring(7,11));
			} else { // 앞3자리-국번(3자리)-번호
				sb.append(number.substring(0,3) + "-");
				sb.append(number.substring(3,6) + "-");
				sb.append(number.substring(6,10));
			}
		}

	    return sb.toString();
	}

	public static String formatYYYYMD(String inputDate) {

		if (inputDate == null || inputDate.length() < 8) {
			return inputDate;
		} else {
			StringBuffer sb = new StringBuffer();
			sb.append(inputDate.substring(0, 4));
			sb.append("-");
			// The leading zero is removed from month and day: "20100301" gives "2010-3-1". A field
			// of "00" becomes empty.
			if (inputDate.substring(4, 5).equals("0")) {
				sb.append(inputDate.substring(4, 6).replace('0', ' ').trim());
			} else {
				sb.append(inputDate.substring(4, 6));
			}
			sb.append("-");
			if (inputDate.substring(6, 7).equals("0")) {
				sb.append(inputDate.substring(6, 8).replace('0', ' ').trim());
			} else {
				sb.append(inputDate.substring(6, 8));
			}
			return sb.toString();
		}
	}

	public static String formatYYYYMD(String inputDateYYYY, String inputDateMM, String inputDateDD) {
		StringBuffer sb = new StringBuffer();
		sb.append(inputDateYYYY);
		sb.append("-");
		// Only the first character is checked for zero. All zeros in the field are blanked and
		// then trimmed.
		if (inputDateMM.substring(0, 1).equals("0")) {
			sb.append(inputDateMM.replace('0', ' ').trim());
		} else {
			sb.append(inputDateMM);
		}
		sb.append("-");
		if (inputDateDD.substring(0, 1).equals("0")) {
			sb.append(inputDateDD.replace('0', ' ').trim());
		} else {
			sb.append(inputDateDD);
		}

		return sb.toString();

	}

	public static String formatYYYYMD(int inputDateYYYY, int inputDateMM, int inputDateDD) {
		String rtn = formatYYYYMD(String.valueOf(inputDateYYYY), pubCharL(String.valueOf(inputDateMM), 2, "0"), pubCharL(String.valueOf(inputDateDD), 2, "0"));
		return rtn;
	}

	public static String formatYYYYMMDD(int inputDateYYYY, int inputDateMM, int inputDateDD) {
		return formatYYYYMMDD(String.valueOf(inputDateYYYY) + pubCharL(String.valueOf(inputDateMM), 2, "0") + pubCharL(String.valueOf(inputDateDD), 2, "0"));
	}

	public static String getDateYYYYMMDD(int inputDateYYYY, int inputDateMM, int inputDateDD) {
		return String.valueOf(inputDateYYYY) + pubCharL(String.valueOf(inputDateMM), 2, "0") + pubCharL(String.valueOf(inputDateDD), 2, "0");
	}

	public static String formatCardNo(String inputCardNo) {

		// Fifteen or more characters are required, otherwise "". The last group takes everything
		// after the twelfth character, so 15 digits give 4-4-4-3.
		return (inputCardNo != null && inputCardNo.length() >= 15) ? new StringBuffer(inputCardNo.substring(0, 4)).append("-").append(inputCardNo.substring(4, 8)).append("-").append(
				inputCardNo.substring(8, 12)).append("-").append(inputCardNo.substring(12, inputCardNo.length())).toString() : "";
	}

	/**
	 * 카드번호 중간을 *로 치환
	 *
	 * @param cardNo
	 * @return
	 */
	public static String formatCardNoToAsta(String cardNo) {
		if (cardNo == null)
			return cardNo;

		// The input must already be dash-separated. Fewer than four groups are returned unchanged,
		// and the middle two always become "****" whatever their length.
		final String[] cardTemp = cardNo.split("-");
		if (cardTemp.length < 4)
			return cardNo;

		StringBuffer cardAsta = new StringBuffer();
		cardAsta.append(cardTemp[0]).append("-").append("****").append("-").append(
				"****").append("-").append(cardTemp[3]);

		return cardAsta.toString();
	}


	/**
	 *
	 * 사업자 번호의 포맷 변경 (xxx-xx-xxxxx)
	 * @param inputCorpNo
	 *
	 * @return
	 */
	public static String formatCorpNo(String inputCorpNo) {
		// 사업자번호 10자리(앞3자리, 중 2자리, 끝 5자리)
		if(inputCorpNo != null && inputCorpNo.length() == 10){
			// Ten characters give 3-2-5 and thirteen give 6-7. Any other length, including null,
			// is returned as passed.
			inputCorpNo = new StringBuffer(inputCorpNo.substring(0, 3)).append(
					"-").append(inputCorpNo.substring(3, 5)).append("-").append(
					inputCorpNo.substring(5, 10)).toString();
		}
		// 법인번호 13자리(앞 6자리, 뒤7자리)
		else if(inputCorpNo != null && inputCorpNo.length() == 13){
			inputCorpNo = new StringBuffer(inputCorpNo.substring(0, 6)).append(
					"-").append(inputCorpNo.substring(6)).toString();

		}

		return inputCorpNo;
	}

	/*-----------------------------------------------------*
	 |	2. Static Class 										|
	 +----------------------------------------------------*/
	/**------------------------------------------------------
	 * Rate 입력
	 *-------------------------------------------------------
	*/
	public static class strRate {
		public static String paddingZero(String input) {
			// input must be non-empty. A leading dot gets a zero: ".5" gives "0.5".
			final String tmp = input.substring(0, 1);
			return tmp.equals(".") ? "0" + input : input;
		}
	}

	/**------------------------------------------------------
	 * 날짜 관련 서브 함수
	 *-------------------------------------------------------
	*/
	public static class strDate {
		public static String today() {
			Calendar cal = Calendar.getInstance();
			java.util.Date date = cal.getTime();
	        SimpleDateFormat df;
	        df = new SimpleDateFormat("yyyyMMdd");

	        return df.format(date);
		}

		public static String todayDotDelimiter() {
			return formatDotDelimiter(today());
		}

		public static String lastDay(String year, String month) {
			// year and month are concatenated exactly as passed, so month must already be two
			// digits. ("2024", "02") gives "20240229".
			return year + month + (pubCharL(String.valueOf(lastDay(Integer.valueOf(year), Integer.valueOf(month)))
													, 2, "0"));
		}
		/**
		 * The day is set to 1 before asking for the maximum, so today's day-of-month cannot roll
		 * the month over. Without it, a 31st combined with February would move the calendar into
		 * March.
		 */
		public static int lastDay(int year, int month) {
            //현재 달력을 얻는다.
            Calendar aCal = Calendar.getInstance();
            //해당년월과 1일로 set한다.
            aCal.set(year, month-1, 1);
            //실제 몇일까지 있는가.
            return aCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
		/**
		 * Only the day count is returned, with no year, month or padding: "202302" gives "28".
		 */
		public static String lastDay(String yyyymm) {
			int year = Integer.valueOf(yyyymm.substring(0,4));
			int month = Integer.valueOf(yyyymm.substring(4,6));
            //현재 달력을 얻는다.
            Calendar aCal = Calendar.getInstance();
            //해당년월과 1일로 set한다.
            aCal.set(year, month-1, 1);
            //실제 몇일까지 있는가.
            return String.valueOf(aCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

		public static String formatDotDelimiter(String date) {
			return formatDotDelimiter(date, "-");
		}

		public static String formatDotDelimiter(String date, String del) {
			// No length check is made, so fewer than eight characters throws
			// StringIndexOutOfBoundsException. The one-argument form uses "-".
			return date.substring(0, 4) + del + date.substring(4, 6) + del + date.substring(6, 8);
		}

		public static String formatNoneDelimiter(String date){
			return date.replaceAll("-","");
		}

		public static String dayOfWeek(String date) {
			return dayOfWeek(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)), Integer.parseInt(date.substring(6, 8)));
		}

		public static String dayOfWeek(int year, int month, int day) {
			Calendar cal = Calendar.getInstance();
			cal.set(year, month - 1, day);
			// The array is indexed by Calendar's DAY_OF_WEEK value, Sunday = 1 through Saturday =
			// 7, so slot 0 is never read.
			return Convert.DAY_OF_WEEK[cal.get(Calendar.DAY_OF_WEEK)];
		}

		public static String weekOfMonth(String date) {
			int year = Integer.parseInt(date.substring(0, 4));
			int month = Integer.parseInt(date.substring(4, 6));
			int day = Integer.parseInt(date.substring(6, 8));
			Calendar cal = Calendar.getInstance();
			cal.set(year, month - 1, day);
			// WEEK_OF_MONTH depends on the default locale's first day of the week and minimal days
			// in the first week.
			return cal.get(Calendar.WEEK_OF_MONTH) + "";
		}

		public static String dayOfWeekWithBracket(String date) {
			return "(" + dayOfWeek(date) + ")";
		}

		public static String formatNoneDelimiter(int year, int month, int day ){
			// month is zero-based here, as Calendar returns it, hence the +1: (2024, 0, 5) gives
			// "20240105".
			return String.valueOf(year) + pubCharL(String.valueOf(month + 1), 2, "0") + pubCharL(String.valueOf(day), 2, "0");
		}

		public static String formatNoneDelimiter(View v, TextView t, int id){
			String tmp = ((TextView)v.findViewById(id)).getText().toString();
			return tmp.replaceAll("-","");
		}

		/**
		 * 월일을 한글로 표시.
		 * @param date
		 * @return String 월일 한글(9월 4일)
		 */
		public static String  formatKorMonthDay(String date) {
			// Dashes are optional: "2024-09-04" and "20240904" both give "9월 4일". Any other length
			// is returned unchanged.
			String plain = date.replace("-","").trim();

			if(plain.length() != 8) return date;

			String month = plain.substring(4,6);
			String day = plain.substring(6);

			return Integer.valueOf(month) + "월 " + Integer.valueOf(day) + "일" ;

		}
	}

	/**------------------------------------------------------
	 * 계좌번호 관련 서브 함수
	 *-------------------------------------------------------
	*/
	public static class Account {
		public static String format(String acctNo) {
	         if(acctNo == null)
	            return "";

			// Only a 14-character value is split, into 3-6-2-3. Other lengths are returned as
			// given.
			if ((acctNo.trim()).length() != 14)
	         return acctNo;
	      else
	         return  new StringBuffer(acctNo.substring(0, 3)).
			append("-").
			append(acctNo.substring(3, 9)).
			append("-").
			append(acctNo.substring(9, 11)).
			append("-").
			append(acctNo.substring(11, 14)).
			toString();
		}

		public static String nonFormatAcct(String acctNo) {
			return acctNo.trim().replaceAll("-", "");
		}
	}

	/**
	 * 항상 0을 반환한다.
	 */
	public static long StrToLong (String value) {
		return 0;
	}

	/**
	 *  사용자 정의 날짜 아무형태로나가능
	 * @param date
	 * @param calDate
	 * @param calType (년 : 3, 월 : 2, 일 : 1)
	 * @param toPattern "yyyyMMdd" or "yyyy-MM-dd"
	 * @return
	 * @throws Exception
	 */
	public static String dayCalForStr(String date, int calDate, int calType, String toPattern) throws Exception{
		//get current date time with Calendar()
		Calendar cal = Calendar.getInstance();
		int currYear = cal.get(Calendar.YEAR);
		int currMonth = cal.get(Calendar.MONTH) + 1;
		int currDay = Integer.valueOf(date);

		Date d;
		if(calType==3){
			cal.set(Calendar.YEAR, currYear);
			cal.set(Calendar.MONTH, currMonth-1);
			cal.set(Calendar.DATE, currDay);
			cal.add(Calendar.YEAR, calDate);
			d = cal.getTime();
		}else if(calType==2){
			cal.set(Calendar.YEAR, currYear);
			cal.set(Calendar.MONTH, currMonth-1);
			cal.set(Calendar.DATE, currDay);
			cal.add(Calendar.MONTH, calDate);
			d = cal.getTime();
		}else{
			cal.set(Calendar.YEAR, currYear);
			cal.set(Calendar.MONTH, currMonth-1);
			cal.set(Calendar.DATE, currDay);
			cal.add(Calendar.DATE, calDate);
			d = cal.getTime();
		}
		SimpleDateFormat sdf = new SimpleDateFormat(toPattern);
		return sdf.format(d);
	}

	/**
	 *  사용자 정의 날짜 아무형태로나가능
	 * @param currYear
	 * @param currMonth
	 * @param currDay
	 * @param calDate
	 * @param calType (년 : 3, 월 : 2, 일 : 1)
	 * @param toPattern "yyyyMMdd" or "yyyy-MM-dd"
	 * @return
	 * @throws Exception
	 */
	public static String dayCalForStr(int currYear, int currMonth, int currDay, int calDate, int calType, String toPattern) throws Exception{
		Calendar cal = Calendar.getInstance();

		Date d;
		// calType 3 adds years, 2 adds months, and every other value adds days.
		if(calType==3){
			cal.set(Calendar.YEAR, currYear);
			cal.set(Calendar.MONTH, currMonth-1);
			cal.set(Calendar.DATE, currDay);
			cal.add(Calendar.YEAR, calDate);
			d = cal.getTime();
		}else if(calType==2){
			cal.set(Calendar.YEAR, currYear);
			cal.set(Calendar.MONTH, currMonth-1);
			cal.set(Calendar.DATE, currDay);
			cal.add(Calendar.MONTH, calDate);
			d = cal.getTime();
		}else{
			cal.set(Calendar.YEAR, currYear);
			cal.set(Calendar.MONTH, currMonth-1);
			cal.set(Calendar.DATE, currDay);
			cal.add(Calendar.DATE, calDate);
			d = cal.getTime();
		}
		SimpleDateFormat sdf = new SimpleDateFormat(toPattern);
		return sdf.format(d);
	}
	/**
	 * 날짜에 기간을 더한 날짜를 반환(yyyyMMdd)
	 * @param date yyyyMMdd
	 * @param calDate 더할 기간
	 * @param calType 기간의 type (년 : "3", 월 : "2", 그 외 : 일)
	 * @return String
	 * @throws Exception
	 */
	public static String dayCal(String date, int calDate, String calType) throws Exception{
		Calendar cal = Calendar.getInstance();
		int currYear = Integer.parseInt(date.substring(0,4));
		int currMonth = Integer.parseInt(date.substring(4,6));
		int currDay = Integer.parseInt(date.substring(6,8));
		// calType must be numeric; anything else throws NumberFormatException before any date
		// arithmetic.
		int type = Integer.parseInt(calType);

		Date d;
		if(type==3){
			cal.set(Calendar.YEAR, currYear);
			cal.set(Calendar.MONTH, currMonth-1);
			cal.set(Calendar.DATE, currDay);
			cal.add(Calendar.YEAR, calDate);
			d = cal.getTime();
		}else if(type==2){
			cal.set(Calendar.YEAR, currYear);
			cal.set(Calendar.MONTH, currMonth-1);
			cal.set(Calendar.DATE, currDay);
			// Calendar clamps the day when adding months, so 20240131 plus 1 month gives 20240229,
			// not a March date.
			cal.add(Calendar.MONTH, calDate);
			d = cal.getTime();
		}else{
			cal.set(Calendar.YEAR, currYear);
			cal.set(Calendar.MONTH, currMonth-1);
			cal.set(Calendar.DATE, currDay);
			cal.add(Calendar.DATE, calDate);
			d = cal.getTime();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(d);
	}

	/**
	 * 날짜에 기간을 더한 날짜를 반환(주단위 계산을 위함) 꼭 yyyyMMdd 형식으로 입력하셔야합니다.
	 * @param date yyyyMMdd
	 * @param calDate 더할 기간
	 * @param calType 기간의 type (년 : "4", 월 : "3", 주 : "2", 그 외 : 일)
	 * @return String
	 * @throws Exception
	 */
	public static String dayCal2(String date, int calDate, String calType) throws Exception{
		Calendar cal = Calendar.getInstance();
		int currYear = Integer.parseInt(date.substring(0,4));
		int currMonth = Integer.parseInt(date.substring(4,6));
		int currDay = Integer.parseInt(date.substring(6,8));
		int type = Integer.parseInt(calType);

		Date d;
		if(type==4){
			cal.set(Calendar.YEAR, currYear);
			cal.set(Calendar.MONTH, currMonth-1);
			cal.set(Calendar.DATE, currDay);
			cal.add(Calendar.YEAR, calDate);
			d = cal.getTime();
		}else if(type==3){
			cal.set(Calendar.YEAR, currYear);
			cal.set(Calendar.MONTH, currMonth-1);
			cal.set(Calendar.DATE, currDay);
			cal.add(Calendar.MONTH, calDate);
			d = cal.getTime();
		}else if(type==2){
			cal.set(Calendar.YEAR, currYear);
			cal.set(Calendar.MONTH, currMonth-1);
			cal.set(Calendar.DATE, currDay);
			// Adding WEEK_OF_MONTH moves the date by seven days per unit and crosses month ends:
			// 20240101 plus 2 gives 20240115.
			cal.add(Calendar.WEEK_OF_MONTH, calDate);
			d = cal.getTime();
		}else{
			cal.set(Calendar.YEAR, currYear);
			cal.set(Calendar.MONTH, currMonth-1);
			cal.set(Calendar.DATE, currDay);
			cal.add(Calendar.DATE, calDate);
			d = cal.getTime();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(d);
	}

	/**
	 * dateS 가 todayS 에 EXPIRE_DATE 일을 더한 날짜보다 뒤인지 확인한다.
	 * @param dateS 비교할 날짜(yyyyMMdd)
	 * @param todayS 기준 날짜(yyyyMMdd)
	 * @return boolean
	*/
	public static boolean isDateExpired(String dateS, String todayS)  {

		Date date = changeStringToDate(dateS);
		Date today = changeStringToDate(todayS);
		Calendar  d = Calendar.getInstance();
		Calendar  t = Calendar.getInstance();
		d.setTime(date);
		t.setTime(today);
		// Only a date strictly after todayS plus EXPIRE_DATE days counts as expired. dateS exactly
		// 90 days later compares as 0 and returns false.
		t.add(Calendar.DAY_OF_MONTH,EXPIRE_DATE);
		return (d.compareTo(t)==1)?true:false;
	}

	/**
	 * 두 날짜를 비교한다.
	 * @param dateS 비교할 날짜(yyyyMMdd)
	 * @param todayS 기준 날짜(yyyyMMdd)
	 * return  1(초과), 0(동일), -1(미달)
	 *            + : d1 > d2
	 *            0 : d1 = d2
	 *            - : d1 < d2
	*/
	public static int isDateCompared(String dateS, String todayS)  {

		Date date = changeStringToDate(dateS);
		Date today = changeStringToDate(todayS);
		Calendar  d = Calendar.getInstance();
		Calendar  t = Calendar.getInstance();
		d.setTime(date);
		t.setTime(today);

		// The result is limited to 1, 0 or -1, following Calendar.compareTo on the two instants.
		return	(d.compareTo(t) == 1)? 1 : (
				 d.compareTo(t) == 0)? 0 : (
				 d.compareTo(t) == -1)? -1 : 0;
	}

	private static final String FORMAT_YYYYMMDD = "yyyyMMdd";
	/**
	 * Date 를 "yyyyMMdd" 형태의 String으로 변환.
	 * @param date date.
	 * @return String 의 값.
	 */
	public static String changeDateToString(Date date) {
		SimpleDateFormat df = new SimpleDateFormat(FORMAT_YYYYMMDD);
		return df.format(date);
	}

	/**
	 * SimpleDateFormat is lenient by default, so "20240230" parses as March 1. On a parse failure
	 * the stack trace is printed and null is returned.
	 */
	public static Date changeStringToDate(String date)  {
		DateFormat df = new SimpleDateFormat(FORMAT_YYYYMMDD);
		Date d = null;
		try {
			d = df.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}


	/**
	 * 숫자형태로들어온 요일을 한글로 반환한다.
	 * @param day
	 * @return (String) 요일
	 * ex) 2->월 3->화
	 */
	public static String getDayOfWeek(int day) { // 일 월 화 수 목 금 토
	    // Values outside 1 to 7 give "".
	    switch(day) {
	 	   case 1: return "일";
	 	   case 2: return "월";
	 	   case 3: return "화";
	 	   case 4: return "수";
	 	   case 5: return "목";
	 	   case 6: return "금";
	 	   case 7: return "토";

	   	}
	    return "";
	}

	public static String getDayOfWeek(String date) { // 일 월 화 수 목 금 토

		date = date.replace("-", "");
		int year = Integer.parseInt(date.substring(0, 4));
		int month = Integer.parseInt(date.substring(4, 6));
		int day = Integer.parseInt(date.substring(6, 8));
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, day);

		return getDayOfWeek(cal.get(Calendar.DAY_OF_WEEK));
	}


	/**
	 * 두날짜에 대한 크기비교
	 *
	 * @Method Name : getDateDiff
	 * @param gubun
	 *            - 'D' : 일자 차이 'H' : 시간 차이 'M' : 분 차이 'S' : 초 차이 'W' : 주(week) 차이
	 * @param date1
	 *            - 크기 비교할 대상 일자(Time)문자열
	 * @param date2
	 * @param pattern
	 *            - 날짜의 패턴
	 * @return long date2 - date1 의 차이를 gubun 단위로 나눈 값.
	 *         date2를 미래의 날짜로 지정하면 양수, 과거의 날짜로 지정하면 음수가 나옴
	 */
	public static long getDateDiff(char gubun, String date1, String date2,
			String pattern) {
		// 구분자('D' : 일자 차이 'H' : 시간 차이 'M' : 분 차이 'S' : 초 차이 'W' : 주 차이)
		long timeGab;
		// 비교 데이터 패턴을 지정한다.(시간데이터가 포함될 경우 시분초까지 삽입)
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		// parse only overwrites these on success, so a date that does not match pattern counts as
		// the current time.
		Date strDate1 = new Date();
		Date strDate2 = new Date();
		try {
			strDate1 = df.parse(date1);
		} catch (ParseException e) {
		}
		try {
			strDate2 = df.parse(date2);
		} catch (ParseException e) {
		}

		switch (gubun) {
		case 'D': // 일 차이
			// All five unit constants are int products and fit in int; a week is 604,800,000 ms,
			// below 2,147,483,647.
			timeGab = 1000 * 60 * 60 * 24;
			break;
		case 'H': // 시간 차이
			timeGab = 1000 * 60 * 60;
			break;
		case 'M': // 분 차이
			timeGab = 1000 * 60;
			break;
		case 'S': // 초 차이
			timeGab = 1000;
			break;
		case 'W': // 주 차이
			timeGab = 1000 * 60 * 60 * 24 * 7;
			break;
		default:
			timeGab = 0;
			break;
		}

		// Long division truncates toward zero, so 36 hours gives 1 for 'D' and -36 hours gives -1.
		// An unrecognised gubun leaves timeGab at 0, and this division then throws
		// ArithmeticException.
		long diffDate = (strDate2.getTime() - strDate1.getTime()) / timeGab;

		return diffDate;
	}

	/**
	 * 두 날짜 의 월 차이를 구해준다.
	 * @Method Name : getMonthDiff
	 * @param fromDate
	 * @param toDate
	 * @return String
	 */

	public static String getMonthDiff(String fromDate, String toDate) {
		String fromYear = fromDate.substring(0,4);
		String fromMonth = fromDate.substring(4,6);
		String toYear = toDate.substring(0,4);
		String toMonth = toDate.substring(4,6);
		// Each date becomes year*12+month and days are ignored. "202311" to "202402" is 24290 -
		// 24287 = 3.
		int fromMonths = ((Integer.parseInt(fromYear) * 12 )
				 + ( Integer.parseInt(fromMonth) )) ;
		int toMonths = ((Integer.parseInt(toYear) *12)
				 + ( Integer.parseInt(toMonth) ));

		return String.valueOf(toMonths - fromMonths);
	}

	/**
	 * 두 날짜 의 년 차이를 구해준다.
	 * @Method Name : getYearDiff
	 * @param fromDate
	 * @param toDate
	 * @return String
	 */

	public static String getYearDiff(String fromDate, String toDate) {
		String fromYear = fromDate.substring(0,4);
		String toYear = toDate.substring(0,4);
		int fromYears = ( Integer.parseInt(fromYear) );
		int toYears = ( Integer.parseInt(toYear) );

		// Only the year digits are compared, so 20231231 to 20240101 gives 1.
		return String.valueOf(toYears - fromYears);
	}


	/**
	 * 숫자만 가려내기
	 * @Method Name : getNumber
	 * @param str
	 * @return String
	 */
	public static String getNumber(String str) {
		// matches tests the whole string, so this shortcut only fires for a single digit.
		if(str.matches("[0-9]")) return str;
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i<str.length(); i++) {
			if(str.substring(i, i + 1).matches("[0-9]")) {
				sb.append(str.charAt(i));
			}
		}
		return sb.toString();
	}

	/**
	 * 숫자, 문자만 가려내기
	 * @Method Name : getNoSign
	 * @param str
	 * @return String
	 */
	public static String getNoSign(String str) {
		// Without the UNICODE_CHARACTER_CLASS flag, Java's \w is [a-zA-Z_0-9], so underscore is
		// kept and Hangul and other non-ASCII letters are dropped.
		if(str.matches("\\w")) return str;
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i<str.length(); i++) {
			if(str.substring(i, i + 1).matches("\\w")) {
				sb.append(str.charAt(i));
			}
		}
		return sb.toString();
	}

	/**
	 * 디스플레이 되는(픽셀)의 값으로
	 * dp 값을 변경 시킨다.
	 *
	 * @param act
	 * @param dip
	 * @return
	 */
	public static int getDipToPixel(Activity act, int dip) {
		final float scale = act.getResources().getDisplayMetrics().density;
		// Adding 0.5f before the int cast rounds positive results half up. At density 1.5, 15dp
		// becomes 22.5 + 0.5 = 23 px.
		int pixe = (int) (dip * scale + 0.5f);

		return pixe;
	}
	/**
	 * 디스플레이 되는(픽셀)의 값으로
	 * dp 값을 변경 시킨다.
	 *
	 * @param ctx
	 * @param dip
	 * @return
	 */
	public static int getDipToPixel(Context ctx, int dip) {
		final float scale = ctx.getResources().getDisplayMetrics().density;
		int pixe = (int) (dip * scale + 0.5f);

		return pixe;
	}

    public static int null2void(int src) {
    	if(src == 0) return 0;
        return src;
    }

    // 시간 포맷 변경 0000 -> 00:00, 000 -> 00:00
	public static String formatTimeNo(String src) {
		String str = null;
		// Any length other than three is read as HHMM. Three characters mean a one-digit hour:
		// "930" gives "09:30".
		if(src == null || src.length() != 3) {
			str = new StringBuffer(src.substring(0,2)).append(":").append(src.substring(2,4)).toString();
		} else {
			str = new StringBuffer("0").append(src.substring(0,1)).append(":").append(src.substring(1,3)).toString();
		}
		return str;
	}

	/**
	 * 문자 데이터를 parameter로 넘겨 결합한다.
	 *
	 * @param format 문자 데이터 형식(2010.&.&)
	 * @param param  변환할 인자 데이터("2011", "10", "30")
	 * @return 문자 데이터(2011.10.30)
	 */
	public static String conStr(String format, String ... param) {
		for (String str : param) {
			// Placeholders are filled left to right, one "&" per argument. Surplus arguments
			// change nothing and leftover "&" stay in the text. A "$" or backslash in an argument
			// is copied as it is.
			format = format.replaceFirst("&", Matcher.quoteReplacement(str));
		}

		return format;
	}

	/**
	 * 오늘 날짜에 n개월을 더한 날짜를 구한다.
	 * @param afterMonth
	 * @return String 날짜(yyyymmdd)
	 */
	public static String getAfterMonth(int afterMonth) {
		Calendar cal = Calendar.getInstance();
		// Month addition clamps to the last valid day, so from a 31st one month on can land on the
		// 30th or on February's last day.
		cal.add(Calendar.MONTH,afterMonth);

		int nYear = cal.get(Calendar.YEAR);
		int nMonth = cal.get(Calendar.MONTH) + 1;
		int nDay = cal.get(Calendar.DAY_OF_MONTH);
		StringBuffer strDate = new StringBuffer();

	    strDate.append(nYear);
	    if(nMonth <10)
	    	strDate.append("0");
	    strDate.append(nMonth);
	    if(nDay<10)
	    	strDate.append("0");
	    strDate.append(nDay);

		return strDate.toString();
	}

	/**
	 * 인자로 넘어오는 날짜에 n개월을 더한 날짜를 구한다.
	 * @param strToDate yyyymmdd
	 * @param afterMonth
	 * @return String 날짜(yyyymmdd)
	 */
	public static String getAfterMonth(String strToDate, int afterMonth) {
		Calendar cal = Calendar.getInstance();
		cal.set(Integer.parseInt(strToDate.substring(0,4)),
				Integer.parseInt(strToDate.substring(4,6))-1,
				Integer.parseInt(strToDate.substring(6,8)));

		cal.add(Calendar.MONTH,afterMonth);
		int nYear = cal.get(Calendar.YEAR);
		int nMonth = cal.get(Calendar.MONTH) + 1;
		int nDay = cal.get(Calendar.DAY_OF_MONTH);
		StringBuffer strDate = new StringBuffer();

	    strDate.append(nYear);
	    if(nMonth <10)
	    	strDate.append("0");
	    strDate.append(nMonth);
	    if(nDay<10)
	    	strDate.append("0");
	    strDate.append(nDay);
		return strDate.toString();
	}

	/**
	 * 인자로 넘어오는 날짜에 n년을 더한 날짜를 구한다.
	 * @param strToDate yyyymmdd
	 * @param afterYear
	 * @return String 날짜(yyyymmdd)
	 */
	public static String getAfterYear(String strToDate, int afterYear) {
		Calendar cal = Calendar.getInstance();
		cal.set(Integer.parseInt(strToDate.substring(0,4)),
				Integer.parseInt(strToDate.substring(4,6))-1,
				Integer.parseInt(strToDate.substring(6,8)));

		// Adding years clamps February 29 to February 28 in a non-leap target year.
		cal.add(Calendar.YEAR,afterYear);
		int nYear = cal.get(Calendar.YEAR);
		int nMonth = cal.get(Calendar.MONTH) + 1;
		int nDay = cal.get(Calendar.DAY_OF_MONTH);
		StringBuffer strDate = new StringBuffer();

	    strDate.append(nYear);
	    if(nMonth <10)
	    	strDate.append("0");
	    strDate.append(nMonth);
	    if(nDay<10)
	    	strDate.append("0");
	    strDate.append(nDay);
		return strDate.toString();
	}

	/**
	 * 오늘 날짜에서 n개월 이전 날짜를 구한다.
	 * @param beforeMonth
	 * @return String 날짜(yyyymmdd)
	 */
	public static String getBeforeMonth(int beforeMonth) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH,-(beforeMonth));

		int nYear = cal.get(Calendar.YEAR);
		int nMonth = cal.get(Calendar.MONTH) + 1;
		int nDay = cal.get(Calendar.DAY_OF_MONTH);
		StringBuffer strDate = new StringBuffer();

	    strDate.append(nYear);
	    if(nMonth <10)
	    	strDate.append("0");
	    strDate.append(nMonth);
	    if(nDay<10)
	    	strDate.append("0");
	    strDate.append(nDay);

		return strDate.toString();
	}

	public static class Card {
		/**
		 * 카드번호 xxxx-xxxx-xxxx-xxxx 형태로 변환
		 * @Method Name : format
		 * @param cardNo
		 * @return String
		 */
		public static String format(String cardNo) {
			StringBuffer strBuffer = new StringBuffer();
			// The input must be undashed and at least twelve characters long. Everything from the
			// thirteenth character on forms the last group.
			strBuffer.append(cardNo.substring(0, 4) + "-").append(
				cardNo.substring(4, 8) + "-").append(
				cardNo.substring(8, 12) + "-").append(
				cardNo.substring(12));
			return strBuffer.toString();
		}

		/**
		 * 카드번호 중간 xxxx-****-****-xxxx 형태로 변환
		 * @Method Name : formatToAsta
		 * @param cardNo
		 * @return String
		 */
		public static String formatToAsta(String cardNo) {
			// Characters 5 to 12 are masked by position, so unlike formatCardNoToAsta the input
			// must be undashed.
			StringBuffer strBuffer = new StringBuffer();
			strBuffer.append(cardNo.substring(0, 4) + "-").append("****-")
					.append("****-").append(cardNo.substring(12));
			return strBuffer.toString();
		}
	}

	/**
	 * 현재기준 날짜 및 시간 관련 서브 함수
	 */
	public static class ComDate
	{
		/**
		 * 현재 날짜(yyyyMMdd 형식)
		 *
		 * @return yyyyMMdd 형식의 현재날짜
		 */
		public static String today()
		{
			Calendar cal = Calendar.getInstance();
			java.util.Date date = cal.getTime();
	        SimpleDateFormat df;
	        df = new SimpleDateFormat("yyyyMMdd");

	        return df.format(date);
		}

		/**
		 * 현재 날짜(ex. yyyyMMdd)
		 *
		 * @param pattern 날짜형식
		 * @return 현재 날짜(ex. yyyyMMdd)
		 */
		public static String today(String pattern)
		{
			Calendar cal = Calendar.getInstance();
			java.util.Date date = cal.getTime();
	        SimpleDateFormat df;
	        // An empty pattern falls back to yyyyMMdd.
	        df = new SimpleDateFormat(pattern.equals("") ? "yyyyMMdd" : pattern);

	        return df.format(date);
		}

		/**
		 * 날짜 및 시간을 리턴한다(ex. yyyyMMddHHmmss)
		 *
		 * @return 날짜 및 시간을 리턴한다.
		 */
		public static String currDateTime()
		{
			return CurrDate(FORMAT_YYYYMMDDHHMMSS);
		}

		public static String CurrDate(String format) {
			java.util.Calendar cal = java.util.Calendar.getInstance();
			Date date = cal.getTime();
			SimpleDateFormat df = new SimpleDateFormat(format);

			return df.format(date);
		}

		public static String formatDelimiter(String date) {
			return formatDotDelimiter(date, DATE_DELIMITER);
		}

		public static String formatDotDelimiter(String date, String del){
			// Only exactly eight characters are split. Anything else is returned unchanged.
			if(date.length() != 8 ) return date;
			return date.substring(0,4) + del + date.substring(4,6) + del + date.substring(6,8);
		}

		/**
		 * 문자열로된 날짜 및 시간을 java 표준 format으로 변환한다.
		 *
		 * @param dateTime	변환될 날짜 및 시간
		 * @param formatPattern	변환할 format
		 * @return String java 표준으로 변환된 날짜시간
		 */
		public static String changeDateType(String dateTime, String formatPattern)
		{
			if(dateTime != null && !dateTime.equals(""))
			{
				// StringTokenizer treats formatPattern as a set of delimiter characters, not a
				// date pattern. Each token shorter than two characters gets a leading zero, so
				// "2024-3-5" with "-" becomes "20240305".
				StringTokenizer st = new StringTokenizer(dateTime, formatPattern);
				String changeFormatTIme = "";
				while (st.hasMoreElements())
				{
					String temp = st.nextToken();
					if(temp.length() < 2) //한자리면 0을 첨가하여 2자리로 만든다
					{
						temp = pubCharL(temp, 2, "0");
					}
					changeFormatTIme += temp;
				}

				return changeFormatTIme;
			}
			else
			{
				return "";
			}
		}

		/**------------------------------------------------------
		 * 시간 관련 서브 함수
		 *-------------------------------------------------------
		*/
		public static class strTime {
			public static String Now() {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd[HH:mm:ss]", Locale.KOREA);
				String strTime = sdf.format((new Date()));

				// The bracketed time is cut out and its colons removed, giving six digits such as
				// "093015".
				return getNumber(strTime.substring(strTime.indexOf("[") + 1, strTime.indexOf("]")));
			}

			public static String NextHour() {
				final String nowTime = Now();
				String nextTime = null;

				int nHour = Integer.parseInt(nowTime.substring(0, 2));

				// Hour 23 wraps to "00:00". Minutes are always "00".
				if (nHour == 23) {
					nextTime = "00" + ":" + "00";
				} else {
					nextTime = pad(++nHour) + ":" + "00";
				}

				return nextTime;
			}

			public static String NextHour(String startTime){
				String nextTime = null;
				int nHour = Integer.parseInt(startTime.substring(0, 2));

				if (nHour == 23) {
					// 23시 이면 다음은 0시가 된다
					nextTime = "00" + ":" + "00";
				} else {
					nextTime = pad(++nHour) + ":" + "00";
				}
				return nextTime;
			}

			private static String pad(int n) {
				if (n >= 10) {
					return String.valueOf(n);
				} else {
					return "0" + String.valueOf(n);
				}
			}

			public static String formatDelimiter(String time) {
				return formatTimeDelimiter(time, ":");
			}

			public static String formatDelimiter2(String time) {

				return convertTime2(time.substring(0, 2)) + ":" + time.substring(2, 4);
			}

			public static String formatTimeDelimiter(String time, String del) {
				return convertTime(time.substring(0, 2)) + del + time.substring(2, 4);
			}

			// 시(HH)를 AM/PM 표기로 변환
			public static String convertTime(String time) {
				int n_time = Integer.valueOf(time);
				String t_time = "";

				// The hour is not zero-padded: "09" gives "AM 9", "12" gives "PM 12" and "15"
				// gives "PM 3".
				if (n_time <= 11)
					t_time = "AM " + n_time;
				else if (n_time == 12)
					t_time = "PM " + n_time;
				else if (n_time < 13 && n_time > 23) {
					if (n_time == 24 || n_time == 0)
						t_time = "AM 00";
				} else
					t_time = "PM " + (n_time - 12);

				return t_time;
			}

			// 시(HH)를 오전/오후 표기로 변환
			public static String convertTime2(String time) {
				int n_time = Integer.valueOf(time);
				String t_time = "";

				if (n_time <= 11)
					t_time = "오전 " + n_time;
				else if (n_time == 12)
					t_time = "오후 " + n_time;
				else if (n_time < 13 && n_time > 23) {
					if (n_time == 24 || n_time == 0)
						t_time = "오전 00";
				} else
					t_time = "오후 " + (n_time - 12);

				return t_time;
			}

		}
	}

	/**
	 * 통화금액 포맷터
	 */
	public static class strAmount {
		/**
		 * 금액에 콤마를 넣어준다.
		 * @param amount
		 * @return
		 */
		public static String format(double amount) {
			return format(Double.toString(amount));
		}

		/**
		 * 금액에 콤마를 넣어준다.
		 * @param amount
		 * @return
		 */
		public static String format(String amount) {
			if(amount == null) return "";
			if(amount.trim().equals("")) return amount;
			// NumberFormat uses the default locale and keeps at most three fraction digits,
			// rounding half-even. A non-numeric string makes Double.parseDouble throw
			// NumberFormatException, while blank input is returned as it came.
			return NumberFormat.getInstance().format(Double.parseDouble(amount));
		}

        /**
         * 금액에 콤마, 별표를 제거하여 돌려준다.
         * @param amount
         * @return
         */
        public static String nonFormat(String amount) {
    		// Commas and asterisks are both removed, after trimming. A null amount throws
    		// NullPointerException.
    		return amount.trim().replaceAll("\\,", "").replaceAll("\\*", "");
    	}

        /**
         * 금액의 소수점 문자열의 정수부분에 콤마를 넣어준다.
         * @param amountStr
         * @return
         */
        public static String fractZero(String amountStr) {

        	// The fraction is appended as given rather than formatted, so NumberFormat's
        	// three-digit limit cannot round it: "1234.5678" becomes "1,234.5678". Only the
        	// integer part goes through format, and an empty fraction after the dot is dropped.
        	String[] amountTemp = amountStr.split("[.]");

        	String amount_00 = format(amountTemp[0]);

			String amount_01 = amountTemp.length > 1 && amountTemp[1] != null && !"".equals(amountTemp[1]) ? "." + amountTemp[1] : "";

      		return amount_00 + amount_01;

        }

	}

	private static final String TIME_DELIMITER = ":";

}
