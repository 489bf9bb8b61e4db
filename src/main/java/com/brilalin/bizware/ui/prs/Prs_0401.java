/*
 * Shows the user's schedule entries for a date period as a list grouped by date, fetched with the
 * "pers0011_02" transaction. onCreate sets the default period to the current month, fills the
 * category spinner from the session and sends the first request. msgTrSend routes to
 * msgTrSend_TX_PERS0011_02, which sends the period, search text and category code through ComTran.
 * msgTrRecv routes the reply to msgTrRecv_TX_PERS0011_02, which expands each record into its
 * daily, weekly ("3") or monthly ("4") occurrence dates, sorts them, builds one group of views per
 * date, and scrolls past the rows dated before today. When the registration or detail screen
 * (request 2000) or the period picker (request 2005) returns RESULT_OK, the list is queried again.
 */
package com.brilalin.bizware.ui.prs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.brilalin.bizware.comm.ui.biz.BizSpinner;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.Convert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Implements BizInterface, whose msgTrSend and msgTrRecv overrides below send the request and
 * process the reply by transaction name.
 */
public class Prs_0401 extends Activity implements OnClickListener, BizInterface
{
	/** 변수 선언부 */
	private ComTran mComTran;
	/**
	 * Its text is sent as the title filter on every request.
	 */
	EditText mEt_sch;
	/**
	 * Its selected code is sent as the category filter.
	 */
	BizSpinner mSpinner;
	String mTodayDate;
	/**
	 * Scrolled to mScrollbar after each render.
	 */
	ScrollView mScrollView;

	/**
	 * Reused to pass the period to the picker and the sequence number to the detail screen. It is
	 * replaced by the result bundle when the picker returns.
	 */
	Extra_Prs mExtras = new Extra_Prs(this);

	/** 시작일 **/
	String mStartDate = "";
	/** 종료일 **/
	String mEndDate = "";						

	/**
	 * Row views for every occurrence date of the record being matched. Emptied before each record
	 * in the render pass.
	 */
	ArrayList<View> mLinearList = new ArrayList<View>();		// 일정조회
	/**
	 * Holds one view per response record for the date being rendered. Emptied before each new
	 * date.
	 */
	ArrayList<View> mTopLinearList = new ArrayList<View>();	// 일정조회
	/**
	 * Receives one container view per sorted occurrence entry during rendering.
	 */
	ArrayList<View> mAllLinearList = new ArrayList<View>();	// 일정조회
	/**
	 * Occurrence dates of all records as yyyyMMdd strings, with duplicates kept. Cleared at the
	 * start of each response.
	 */
	ArrayList<String> mArraySortDate = new ArrayList<String>();

	/**
	 * False at the start of each date group. After the first entry of a date is attached together
	 * with its dated header row, later entries for the same date are attached without a header.
	 * Reset after each date.
	 */
	boolean mSubListGubun = false;			// 서브그룹 삭제하기 위한 구분자
	/**
	 * Pixel offset built from the layout heights of header and entry rows dated before today.
	 */
	int mScrollbar = 0;							// 당일표시
	/**
	 * Flag taken from each response and forwarded to the registration and detail screens. It is
	 * "N" until the first reply arrives.
	 */
	String mCommScheAuthYn = "N";					// 상위일정 권한체크

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.prs_0401);
			// Must exist before msgTrSend runs at the end of onCreate. Just below, the default
			// period becomes the first day of the current month ("yyyyMM01") through that month's
			// last day.
			mComTran = new ComTran(this);

			/** 레이아웃 선언부 */
			BizTitleBar titleBar = (BizTitleBar) findViewById(R.id.BizTitleBar);
			findViewById(R.id.btn_Right).setOnClickListener(this);		// 추가버튼

			/** 기본 일자계산 : 시작일 */
			mStartDate = Convert.strDate.today().substring(0, 6) + "01";

			/** 기본 일자계산 : 종료일 */
			mEndDate = Convert.strDate.lastDay(Convert.strDate.today().substring(0, 4),
					Convert.strDate.today().substring(4, 6));

			/**
			 * 01. 레이아웃 필드부
			 */
			mEt_sch = (EditText)findViewById(R.id.et_Search);  	// 검색제목
			mSpinner = (BizSpinner)findViewById(R.id.spn_Class);  		// 구분콤보
			mScrollView = (ScrollView) findViewById(R.id.mainScrollView);
			findViewById(R.id.btn_SearchArea).setVisibility(View.GONE);

			/**
			 * 02. 변수부
			 * 1) 스피너박스 셋팅
			 */
			List<String> arraySansinBox = new ArrayList<String>();
			// Codes list that runs parallel to the names list, matched by index. It must be at
			// least as long as the names list, or get(index) throws and the catch below shows the
			// error.
			List<String> arraySansinBoxValue = new ArrayList<String>();

			// Without session categories the spinner receives no items.
			if(BizSession.getCategoriSEQNO() != null) {
				arraySansinBox = BizSession.getCategoriNM();
				arraySansinBoxValue = BizSession.getCategoriSEQNO();
				for(int index = 0; index < arraySansinBox.size(); index++) {
					mSpinner.addItem(arraySansinBox.get(index), arraySansinBoxValue.get(index));
				}
				// Called once after all items have been added.
				mSpinner.setItemList();
			}

			/**
			 * 03. 클릭부
			 */
			findViewById(R.id.btn_Search).setOnClickListener(this);		// 검색버튼
			findViewById(R.id.btn_SetDate).setOnClickListener(this);	// 기간설정

			/** 일정조회 */
			msgTrSend("pers0011_02");
		} catch(Exception e) {
			// Any failure during setup, including in the first request, is only reported in a
			// dialog.
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void onClick(View v) {
		// Used only by the entry-row case, to reach the sequence-number TextView next to the
		// clicked group.
		View pv = (View) v.getParent();
		switch(v.getId()) {
		case R.id.btn_Right:	// 오른쪽버튼
			Intent intent = new Intent(this, Prs_0502.class);
			// A fresh extras object, so the registration screen receives only the authority flag.
			// Request code 2000 makes an OK result reload the list.
			Extra_Prs extras = new Extra_Prs(this);
			
			extras.Param.setCommScheAuthYn(mCommScheAuthYn);		// 상위일정 권한체크 
			intent.putExtras(extras.getBundle());
			startActivityForResult(intent, 2000);		// 등록
			break;
		case R.id.btn_Search:		// 검색버튼
			// Hides the keyboard, then queries again with the current period, search text and
			// category.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); // 키보드 이벤트 제어
			imm.hideSoftInputFromWindow(mEt_sch.getWindowToken(), 0); 	// 검색키 화면에서 사라짐
			msgTrSend("pers0011_02");
			break;
		case R.id.btn_SetDate:
			intent = new Intent(this, Prs_0402.class);
			// Sends the current period so the picker can start from it. The picked values come
			// back under request 2005.
			mExtras.Param.setStartDate(mStartDate);
			mExtras.Param.setEndDate(mEndDate);
			intent.putExtras(mExtras.getBundle());
			startActivityForResult(intent, 2005);
			break;
		// Clicks on schedule entries built in msgTrRecv_TX_PERS0011_02. The entry's sequence
		// number is read from its row. mExtras may still carry period values set earlier.
		case R.id.ll_0301_Group:
			intent = new Intent(this, Prs_0501.class);
			TextView tv_SeqNo = (TextView)pv.findViewById(R.id.tv_SeqNo);
			mExtras.Param.setSeqNo(tv_SeqNo.getText().toString());
			mExtras.Param.setCommScheAuthYn(mCommScheAuthYn);
			intent.putExtras(mExtras.getBundle());
			startActivityForResult(intent, 2000);
			break;
		case R.id.ll_0401_Group:
			// Starts the detail screen with no extras, under request code 2000.
			Intent intent1 = new Intent(this,Prs_0501.class);
			startActivityForResult(intent1, 2000);
			break;
		}
	}

	/** 
	 * 01. msgTrSend	: 전문 전송시 해당 함수를 호출한다. Single, Array 구분없이 사용
	 */
	@Override
	public Boolean msgTrSend(String TrName) 
	{
		// Returns false only when dispatching threw, after showing the error. An unknown name does
		// nothing and returns true.
		try {
			/** 일정조회 */
			if(TrName.equals("pers0011_02"))
			{
				msgTrSend_TX_PERS0011_02(TrName);
			}
		} catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}

		return true;
	}

	/** 
	 * 01. msgTrRecv	: 전문 응답시 해당 함수를 호출한다. Single, Array 구분없이 사용
	 */
	@Override
	public void msgTrRecv(String TrName, Object Data)
	{
		// Rendering errors are shown in a dialog, and any views built before the failure stay on
		// screen.
		try {
			/** 일정조회 */
			if(TrName.equals("pers0011_02"))
			{
				msgTrRecv_TX_PERS0011_02(Data,TrName);
			}
		} catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	/** 
	 * 02. msgTrNotFound	: 전문응답시 시스템에서 받지 못하였을 때 혹은 명시적 TimeOut을 지정시 해당 함수를 호출한다. 
	 */
	@Override
	public void msgTrNotFound(String TrName, Object data)
	{
	}

	/** 
	 * 03. msgTrError	: 전문응답시 전문에러코드가 응답 되었을 때 해당 함수를 호출한다. Application 구분없이 사용
	 */
	@Override
	public void msgTrError(String TrName, Object data) throws Exception
	{
	}

	/** 
	 * 04. msgTrSend_XX_XXXX0000	: 전문송신시 각각의 데이터를 설정한다.
	 */
	/** >> 일정조회 : 전문전송 */
	public void msgTrSend_TX_PERS0011_02(String TrName) throws Exception
	{
		// Request fields are the facility sequence, the session user, the period, the search text
		// and the category code.
		TX_PERS0011_02_REQ TxData = new TX_PERS0011_02_REQ(this,TrName);

		TxData.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
		TxData.setUSERID(BizSession.getUserID());

		TxData.setSEARCHSTARTDATE(mStartDate);						// 조회시작일
		TxData.setSEARCHENDDATE(mEndDate);							// 조회종료일
		// null2void is applied to the text before it is sent.
		TxData.setSEARCH_GB_NM1(Convert.null2void(mEt_sch.getText().toString()));	// 검색제목
		TxData.setSCHECATESEQNO(mSpinner.getSelectedCode());		// 구분
		mComTran.msgTrSend(TrName, TxData.getSendMessage(), true,true,false);
	}

	/** 
	 * 01. msgTrRecv_XX_XXXX0000	: 전문응답시 각각의 데이터를 처리한다.
	 */
	/** - 일정조회 : 전문전송 */
	public void msgTrRecv_TX_PERS0011_02(Object Data, String TrName) throws Exception
	{
		// Parses the raw reply. rec is a cursor over its rows: moveNext advances it and move(0)
		// rewinds it.
		TX_PERS0011_02_RES TxData = new TX_PERS0011_02_RES(this, Data, TrName);
		TX_PERS0011_02_RES_REC1 rec = TxData.getREC();

		LayoutInflater inflater = LayoutInflater.from(this);

		// Refreshed on every reply, so later screens receive the latest flag.
		mCommScheAuthYn = TxData.getCOMM_SCHE_AUTH_YN();
		
		String repeatKind = "";			// 주기종류
		int startDate = 0;				// 조회시작일
		int endDate = 0;				// 조회종료일
		int start = 0;					// 일정시작일
		int end = 0;					// 일정종료일
		long day_cnt = 0;				// 일자

		// rowCount drives both passes below.
		int rowCount = rec.getLength();
		mArraySortDate.clear();
		// yyyyMMdd strings parsed as ints compare in date order, so 20240301 < 20240315.
		startDate = Integer.parseInt(mStartDate);
		endDate = Integer.parseInt(mEndDate);

		/** 날짜 입력 받아서 반복되는 주기 넣어서 달력 표시 */
		/** 1)   일자별, 주간, 월별 데이터를 array add */
		for(int i = 0; i < rowCount; i++) {
			// Start and end are yyyyMMdd. A blank or non-numeric value throws, and msgTrRecv
			// reports it.
			start = Integer.parseInt(rec.getSTART_DATE().trim());
			end = Integer.parseInt(rec.getEND_DATE().trim());

			repeatKind = rec.getREPEAT_KIND().trim();

			ArrayList<String> arrayAllDate = new ArrayList<String>();

			// Open-ended schedules get an end 30 days after the start. For example, 20240310
			// becomes 20240409, which the next step cuts to 20240331 for a March period.
			if(rec.getNO_REPEAT_END_YN().trim().equals("Y")) {	// 종료일 미사용시 (시작일 + 한달후)
				end = Integer.parseInt(Convert.getAfterDate(Integer.toString(start), 30));
			}

			// Occurrences are never generated past the period end, and none before the period
			// start is listed.
			if(end > endDate) {	// 종료일이 월말보다 큰경우 종료일로 값을 변경한다.
				end = endDate;
			}

			/** 주간일 경우*/
			if(repeatKind.equals("3")) {	// 주단위 체크부분 수정
				// day_cnt is the week count from start to end. Each k in 0..day_cnt is turned into
				// a date by dayCal2 mode "2" and treated as the k-th weekly occurrence.
				day_cnt = Convert.getDateDiff('W', Integer.toString(start), Integer.toString(end), "yyyyMMdd");

				// For a schedule that began before the period, start is moved to its first
				// occurrence on or after startDate and the week count is recomputed. Example:
				// start 20240220 with startDate 20240301 gives 20240220, 20240227, then 20240305,
				// which becomes the new start.
				if(start < startDate) {		// 조회시작일이 일정시작일 보다 클경우
					for(int k=0; k < (day_cnt + 1); k++) {
						int w_date = Integer.parseInt(Convert.dayCal2(Integer.toString(start), k, "2"));

						if(w_date >= startDate) {	// 월말안에 포함되는 요일의 날짜를 구함
							day_cnt = Convert.getDateDiff('W', Integer.toString(w_date), Integer.toString(end), "yyyyMMdd");
							start = w_date;
							break;
						}
					}
				}

				// Only occurrences inside startDate..mEndDate are kept.
				for(int k=0; k < (day_cnt + 1);k++) {
					// 요일넣기
					String week_date = Convert.dayCal2(Integer.toString(start), k, "2");
					//날짜구하기
					if(Integer.parseInt(week_date) >= startDate && Integer.parseInt(week_date) <= Integer.parseInt(mEndDate)) {
						arrayAllDate.add(week_date);	// 요일의 날짜 넣기
					}
				}

				for(int k=0; k < arrayAllDate.size(); k++) {
					mArraySortDate.add(arrayAllDate.get(k));
				}
			} else if(repeatKind.equals("4")) {		//월간의 경우

				// Month count as a string, parsed again on every loop test. Monthly dates come
				// from dayCal2 mode "3".
				String dateDayCnt = Convert.getMonthDiff(Integer.toString(start), Integer.toString(end));

				// Same forward shift as the weekly case, but in months.
				if(start < startDate) {	// 조회시작일이 일정시작일 보다 클경우
					// 일정시작일 이후의  첫번째
					for(int j=0; j < Integer.parseInt(dateDayCnt) + 1;j++) {
						int w_date = Integer.parseInt(Convert.dayCal2(Integer.toString(start), j, "3"));

						if(w_date >= startDate) {	// 월말안에 포함되는 요일의 날짜를 구함
							dateDayCnt = Convert.getMonthDiff(Integer.toString(w_date), Integer.toString(end));
							start = w_date;
							break;
						}
					}
				}

				// Only dates within the period are kept, as in the weekly case.
				for(int j=0; j < Integer.parseInt(dateDayCnt) + 1;j++) {

					String m_Date = Convert.dayCal2(Integer.toString(start), j, "3");
					//날짜구하기
					if(Integer.parseInt(m_Date) >= startDate && Integer.parseInt(m_Date) <= Integer.parseInt(mEndDate)) {
						arrayAllDate.add(m_Date);	// 요일의 날짜 넣기
					}
				}

				for(int k=0; k < arrayAllDate.size(); k++) {
					mArraySortDate.add(arrayAllDate.get(k));
				}
			} else {	// 날
				// Covers every repeat kind other than "3" and "4": one date per day from start to
				// end. Only the lower bound is tested, since end has already been cut to endDate.
				day_cnt = Convert.getDateDiff('D', Integer.toString(start), Integer.toString(end), "yyyyMMdd");
				for(int k=0; k < (day_cnt + 1);k++) {
					String w_Date = Convert.dayCal2(Integer.toString(start), k, "1");
					if(Integer.parseInt(w_Date) >= startDate) {
						arrayAllDate.add(w_Date);
					}
				}

				for(int k=0; k < arrayAllDate.size(); k++) {
					mArraySortDate.add(arrayAllDate.get(k));
				}
			}
			// Advances to the next record. The render pass rewinds with move(0).
			rec.moveNext();
		}

		/** 1)  ArrayList sort를 위해 array 변경 (arrayList -> array) */
		Object[] arrSort = mArraySortDate.toArray();

		/** 2)  ArrayList 오름차순 정렬 */
		Arrays.sort(arrSort,  new Comparator() {
			// Fixed-length yyyyMMdd strings sort chronologically, and equal dates end up adjacent.
			@Override
			public int compare(Object o1, Object o2) {
				return ((String)o1).compareTo((String)o2);
			}
		});

		/** 3)  일정을 화면에 표시 */
		LinearLayout li_List = (LinearLayout) findViewById(R.id.ll_List);

		// size is the number of sorted entries, duplicates included.
		int size = arrSort.length;
		String beforeArrays = "";
		String arrayDate = "";
		// Clears the previous render and restarts the scroll offset, so repeated queries don't
		// accumulate.
		li_List.removeAllViews();
		mScrollbar = 0;

		// One container per sorted entry. Only the first entry of a run of equal dates gets
		// content. For a date with three occurrences, one container is filled and two stay empty.
		for(int i = 0; i < arrSort.length; i++) {

			arrayDate = (String) arrSort[i];

			// At i = 0 beforeArrays keeps "", so the first date always starts a group.
			if(i > 0 && i < size) {
				beforeArrays = (String) arrSort[i - 1];
			}

			// Rewinds so that every record is tested against this date.
			rec.move(0);

			mAllLinearList.add(inflater.inflate(R.layout.prs_0401_all_item, null));

			LinearLayout ll_All = (LinearLayout) mAllLinearList.get(i).findViewById(R.id.ll_AllList);
			ll_All.removeAllViews();
			
			// Top views from the previous date are discarded before this date's records are
			// matched.
			mTopLinearList.removeAll(mTopLinearList);		// 상단일정 초기화

			// True only for the first entry of each date.
			if(arrayDate.equals(beforeArrays) == false) {
				// 비교해야함
				if(Integer.parseInt(arrayDate) < Integer.parseInt(Convert.strDate.today())) {	// 오늘날짜이전인지
					// 스크롤 카운트 적용
					View beforView = inflater.inflate(R.layout.prs_0401_item, null);
					LinearLayout beforeLinear = (LinearLayout) beforView.findViewById(R.id.ll_0401_Group);

					mScrollbar += beforeLinear.getLayoutParams().height;
				}
				
				// For each record, its occurrence dates are recomputed the same way as in the
				// first pass, and only the occurrence equal to arrayDate produces an entry.
				for(int todate = 0; todate < rowCount; todate++) {
					mTopLinearList.add(inflater.inflate(R.layout.prs_0401_top_item, null));
					LinearLayout ll_TopSub = (LinearLayout) mTopLinearList.get(todate).findViewById(R.id.ll_TopSubList);	// 상위일정
					ll_TopSub.removeAllViews();
					
					// Row views from the previous record are dropped.
					mLinearList.removeAll(mLinearList);		// 하단일정 초기화
					start = Integer.parseInt(rec.getSTART_DATE().trim());
					end = Integer.parseInt(rec.getEND_DATE().trim());
					repeatKind = rec.getREPEAT_KIND().trim();

					ArrayList<String> arrayAllDate = new ArrayList<String>();

					// The same end adjustments as the first pass, so both passes produce the same
					// dates.
					if(rec.getNO_REPEAT_END_YN().trim().equals("Y")) {	// 종료일 미사용시 (시작일 + 한달후)
						end = Integer.parseInt(Convert.getAfterDate(Integer.toString(start), 30));
					}

					if(end > endDate) {	// 종료일이 월말보다 큰경우 종료일로 값을 변경한다.
						end = endDate;
					}

					// Weekly branch. It shifts start the same way as the first pass.
					if(repeatKind.equals("3")) {	// 주간	// 날짜 (요일구함) -> 몇칸 넘어가는지 체크 여부값( 6이면 6이후 부터)
						day_cnt = Convert.getDateDiff( 'W', Integer.toString(start), Integer.toString(end), "yyyyMMdd");	// 날짜체크 .

						if(start < startDate) {	// 조회시작일이 일정시작일 보다 클경우
							// 월말안에 포함되는 요일의 날짜를 구함
							for(int k=0; k < (day_cnt + 1);k++) {
								// 몇칸 넘어가는지 체크 여부값( 6이면 6이후 부터)
								int w_date = Integer.parseInt(Convert.dayCal2(Integer.toString(start), k, "2"));

								if(w_date >= startDate) {	// 월말안에 포함되는 요일의 날짜를 구함
									day_cnt = Convert.getDateDiff( 'W', Integer.toString(w_date), Integer.toString(end), "yyyyMMdd");;
									start = w_date;
									break;
								}
							}
						}

						// No range filter here. Only a date equal to arrayDate gets content, and
						// that date already passed the first pass's filter.
						for(int k=0; k < (day_cnt + 1);k++) {
							String w_Date = Convert.dayCal2(Integer.toString(start), k, "2");
							arrayAllDate.add(w_Date);
						}

						for(int k=0; k < arrayAllDate.size(); k++) {
							// A row is inflated for every occurrence, but only a matching one is
							// attached.
							mLinearList.add(inflater.inflate(R.layout.prs_0401_item, null));
							LinearLayout ll_sub = (LinearLayout) mLinearList.get(k).findViewById(R.id.ll_SubList);
							ll_sub.removeAllViews();

							// Matching occurrence: fills the date header and one entry view from
							// the current record.
							if(arrayDate.equals(arrayAllDate.get(k)) == true) {	// 배열의 값과 반복되는 값이 같을 경우

								TextView tv_Year = (TextView) mLinearList.get(k).findViewById(R.id.tv_Year);
								TextView tv_Month = (TextView) mLinearList.get(k).findViewById(R.id.tv_Month);
								TextView tv_Date = (TextView) mLinearList.get(k).findViewById(R.id.tv_Date);
								TextView tv_Day = (TextView) mLinearList.get(k).findViewById(R.id.tv_Day);

								tv_Year.setText(Convert.formatYYYY(arrayAllDate.get(k)));
								tv_Month.setText(Convert.formatMM(arrayAllDate.get(k)));
								tv_Date.setText(Convert.formatDD(arrayAllDate.get(k)));
								tv_Day.setText(Convert.getDayOfWeek(arrayAllDate.get(k)));

								ll_sub.setVisibility(View.VISIBLE);
								View child = null;

								child = inflater.inflate(R.layout.prs_0301_item, null);

								TextView tv_TimeType = (TextView) child.findViewById(R.id.tv_TimeType);
								TextView tv_Time = (TextView) child.findViewById(R.id.tv_Time);
								TextView tv_Subject = (TextView) child.findViewById(R.id.tv_Subject);
								TextView tv_Place = (TextView) child.findViewById(R.id.tv_Place);
								TextView tv_SeqNo = (TextView) child.findViewById(R.id.tv_SeqNo);

								// Time fields are set only when START_TIME is non-blank. Otherwise
								// the layout's own text stays.
								if(rec.getSTART_TIME().trim() != null && rec.getSTART_TIME().trim().equals("") == false) {
									tv_TimeType.setText(Convert.formatTimeView(rec.getSTART_TIME().trim()));		// 종일 시간
									tv_Time.setText(Convert.formatHHMM(rec.getSTART_TIME().trim()));					// 시작시간
								}

								tv_Subject.setText(rec.getSCHE_SUBJ());		// 일정제목
								tv_Place.setText(rec.getPLACE());			// 일정장소
								tv_SeqNo.setText(rec.getSCHE_SEQ_NO());		// 시퀀스넘버

								// Clicks on the entry are handled by onClick, which opens the
								// detail screen with this record's sequence number.
								child.findViewById(R.id.ll_0301_Group).setOnClickListener(this);

								// The first match for the date puts the entry inside the dated
								// row. Later matches for that date, even from other records, are
								// added without a header.
								if(mSubListGubun) {							// 서브그룹 삭제하기 위한 구분자가 true일경우
									ll_TopSub.addView(child);
								} else {
									ll_sub.addView(child);
									ll_TopSub.addView(mLinearList.get(k));
								};
								mSubListGubun =true;
							
								// Entry rows dated before today add their height to the scroll
								// offset.
								if(Integer.parseInt(arrayDate) < Integer.parseInt(Convert.strDate.today())) {		// 오늘날짜이전인지
									LinearLayout preContainer = (LinearLayout) child.findViewById(R.id.ll_0301_Group);
									mScrollbar += preContainer.getLayoutParams().height;
								}
							}
						}
					} else if(repeatKind.equals("4")) {   //월간의 경우

						//일정종료일까지 구하기  ( 조회종료일이 일정 종료일보다 큰 경우, 종료일을 체크해서 달력에 표시
						String dateDayCnt = Convert.getMonthDiff(Integer.toString(start), Integer.toString(end));

						// Monthly branch. It moves start to the first monthly occurrence within
						// the period, mirroring the first pass.
						if(start < startDate) { // 조회시작일이 일정시작일 보다 클경우

							for(int k=0; k < Integer.parseInt(dateDayCnt) + 1;k++) {
								// 일정시작일 이후의  첫번째
								int w_date = Integer.parseInt(Convert.dayCal2(Integer.toString(start), k, "3"));

								if(w_date >= startDate) {	// 월말안에 포함되는 요일의 날짜를 구함
									dateDayCnt = Convert.getMonthDiff(Integer.toString(w_date), Integer.toString(end));
									start = w_date;
									break;
								}
							}
						}

						// Lists every monthly occurrence from the shifted start. Only the one
						// equal to arrayDate is used.
						for(int k=0; k < Integer.parseInt(dateDayCnt) + 1;k++) {
							String m_Date = Convert.dayCal2(Integer.toString(start), k, "3");
							arrayAllDate.add(m_Date);
						}

						for(int k=0; k < arrayAllDate.size(); k++) {
							mLinearList.add(inflater.inflate(R.layout.prs_0401_item, null));
							LinearLayout ll_sub = (LinearLayout) mLinearList.get(k).findViewById(R.id.ll_SubList);
							ll_sub.removeAllViews();

							// Same filling and grouping as the weekly branch.
							if(arrayDate.equals(arrayAllDate.get(k)) == true) {	// 배열의 값과 반복되는 값이 같을 경우

								TextView tv_Year = (TextView) mLinearList.get(k).findViewById(R.id.tv_Year);
								TextView tv_Month = (TextView) mLinearList.get(k).findViewById(R.id.tv_Month);
								TextView tv_Date = (TextView) mLinearList.get(k).findViewById(R.id.tv_Date);
								TextView tv_Day = (TextView) mLinearList.get(k).findViewById(R.id.tv_Day);

								tv_Year.setText(Convert.formatYYYY(arrayAllDate.get(k)));
								tv_Month.setText(Convert.formatMM(arrayAllDate.get(k)));
								tv_Date.setText(Convert.formatDD(arrayAllDate.get(k)));
								tv_Day.setText(Convert.getDayOfWeek(arrayAllDate.get(k)));

								ll_sub.setVisibility(View.VISIBLE);
								View child = null;
								child = inflater.inflate(R.layout.prs_0301_item, null);

								TextView tv_TimeType = (TextView) child.findViewById(R.id.tv_TimeType);
								TextView tv_Time = (TextView) child.findViewById(R.id.tv_Time);
								TextView tv_Subject = (TextView) child.findViewById(R.id.tv_Subject);
								TextView tv_Place = (TextView) child.findViewById(R.id.tv_Place);
								TextView tv_SeqNo = (TextView) child.findViewById(R.id.tv_SeqNo);

								if(rec.getSTART_TIME().trim() != null && rec.getSTART_TIME().trim().equals("") == false) {
									tv_TimeType.setText(Convert.formatTimeView(rec.getSTART_TIME().trim()));		// 종일 시간
									tv_Time.setText(Convert.formatHHMM(rec.getSTART_TIME().trim()));					// 시작시간
								}

								tv_Subject.setText(rec.getSCHE_SUBJ());		// 일정제목
								tv_Place.setText(rec.getPLACE());			// 일정장소
								tv_SeqNo.setText(rec.getSCHE_SEQ_NO());		// 시퀀스넘버

								child.findViewById(R.id.ll_0301_Group).setOnClickListener(this);
								
								// Same header-once rule as the weekly branch.
								if(mSubListGubun) {							// 서브그룹 삭제하기 위한 구분자가 true일경우
									ll_TopSub.addView(child);
								} else {
									ll_sub.addView(child);
									ll_TopSub.addView(mLinearList.get(k));
								}; 
								mSubListGubun =true;
								
								if(Integer.parseInt(arrayDate) < Integer.parseInt(Convert.strDate.today())) {		// 오늘날짜이전인지
									LinearLayout preContainer = (LinearLayout) child.findViewById(R.id.ll_0301_Group);
									mScrollbar += preContainer.getLayoutParams().height;
								}

							}
						}
					} else {
						// Daily branch for all other repeat kinds. Start is not shifted, because
						// dates before the period never equal arrayDate.
						day_cnt = Convert.getDateDiff('D', Integer.toString(start), Integer.toString(end), "yyyyMMdd");

						for(int k=0; k < (day_cnt + 1);k++) {
							String w_Date = Convert.dayCal2(Integer.toString(start), k, "1");
							arrayAllDate.add(w_Date);
						}

						for(int k=0; k < arrayAllDate.size(); k++) {
							mLinearList.add(inflater.inflate(R.layout.prs_0401_item, null));
							LinearLayout ll_sub = (LinearLayout) mLinearList.get(k).findViewById(R.id.ll_SubList);
							ll_sub.removeAllViews();

							// Same filling and grouping as the weekly branch.
							if(arrayDate.equals(arrayAllDate.get(k)) == true) {	// 배열의 값과 반복되는 값이 같을 경우

								TextView tv_Year = (TextView) mLinearList.get(k).findViewById(R.id.tv_Year);
								TextView tv_Month = (TextView) mLinearList.get(k).findViewById(R.id.tv_Month);
								TextView tv_Date = (TextView) mLinearList.get(k).findViewById(R.id.tv_Date);
								TextView tv_Day = (TextView) mLinearList.get(k).findViewById(R.id.tv_Day);

								tv_Year.setText(Convert.formatYYYY(arrayAllDate.get(k)));
								tv_Month.setText(Convert.formatMM(arrayAllDate.get(k)));
								tv_Date.setText(Convert.formatDD(arrayAllDate.get(k)));
								tv_Day.setText(Convert.getDayOfWeek(arrayAllDate.get(k)));

								ll_sub.setVisibility(View.VISIBLE);
								View child = null;
								child = inflater.inflate(R.layout.prs_0301_item, null);

								TextView tv_TimeType = (TextView) child.findViewById(R.id.tv_TimeType);
								TextView tv_Time = (TextView) child.findViewById(R.id.tv_Time);
								TextView tv_Subject = (TextView) child.findViewById(R.id.tv_Subject);
								TextView tv_Place = (TextView) child.findViewById(R.id.tv_Place);
								TextView tv_SeqNo = (TextView) child.findViewById(R.id.tv_SeqNo);

								if(rec.getSTART_TIME().trim() != null && rec.getSTART_TIME().trim().equals("") == false) {
									tv_TimeType.setText(Convert.formatTimeView(rec.getSTART_TIME().trim()));		// 종일 시간
									tv_Time.setText(Convert.formatHHMM(rec.getSTART_TIME().trim()));					// 시작시간
								}

								tv_Subject.setText(rec.getSCHE_SUBJ());		// 일정제목
								tv_Place.setText(rec.getPLACE());			// 일정장소
								tv_SeqNo.setText(rec.getSCHE_SEQ_NO());		// 시퀀스넘버

								/** 상위일정 서브 일정 */
								child.findViewById(R.id.ll_0301_Group).setOnClickListener(this);
								
								// Same header-once rule as the other branches.
								if(mSubListGubun) {							// 서브그룹 삭제하기 위한 구분자가 true일경우
									ll_TopSub.addView(child);
								} else {
									ll_sub.addView(child);
									ll_TopSub.addView(mLinearList.get(k));
								}; 
								mSubListGubun =true;

								if(Integer.parseInt(arrayDate) < Integer.parseInt(Convert.strDate.today())) {		// 오늘날짜이전인지
									LinearLayout preContainer = (LinearLayout) child.findViewById(R.id.ll_0301_Group);
									mScrollbar += preContainer.getLayoutParams().height;
								}
							}
						}
					}

					/** 상위일정 서브 */
					ll_All.addView(mTopLinearList.get(todate));

					// Moves to the next record. ll_All gets one top view per record, which stays
					// empty when the record has no occurrence on this date.
					rec.moveNext();
				}
			}
			
			// Adds the container even when it is empty, which is the case for a repeated date.
			li_List.addView(mAllLinearList.get(i));	// 삭제된 하단일정 그룹화시키기위한 add
			// Lets the next date attach its own header row.
			mSubListGubun = false;
		}

		// Posted so the scroll runs after the new rows are laid out. Before layout, the content
		// may be too short for the computed offset.
		mScrollView.post( new Runnable() {                   
			@Override
			public void run() {
				mScrollView.scrollTo(0, mScrollbar); // 오늘 일정 위치로 이동
			}
		});
	}
	
	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		// Cancelled or other non-OK results leave the list unchanged.
		if( resultCode != RESULT_OK ) return;

		try {
			switch( requestCode ) {
			// The registration or detail screen finished, so the list is reloaded with the current
			// filters.
			case 2000:
				msgTrSend("pers0011_02");
				break;
			case 2005:
				// The picker's bundle replaces mExtras, and its period becomes the new query range
				// before reloading.
				mExtras = new Extra_Prs(this, data);

				mStartDate = mExtras.Param.getStartDate();
				mEndDate = mExtras.Param.getEndDate();

				msgTrSend("pers0011_02");
				break;
			} // end switch
		}catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}
}
