/*
 * Shows an approval document list for one status tab and pages through it with server requests.
 * onCreate reads the selected tab and a starting index, wires the buttons and sends the first
 * appr0047_08 request. msgTrSend_TX_APPR0047_08 builds each request from the tab code, start
 * index, page size and optional search fields. msgTrRecv hands each reply to
 * msgTrRecv_TX_APPR0047_08, which inflates one row per record into ll_List. mLastSearchCnt is the
 * shared paging cursor: at 1 the list is cleared before a request, and higher values append rows.
 * Tapping a row opens App_0202 with that row's identifiers.
 */
package com.brilalin.bizware.ui.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_App;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_APPR0047_08_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_APPR0047_08_RES;
import com.brilalin.bizware.comm.tx.biz.TX_APPR0047_08_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizSpinner;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.Convert;

/**
 * 결재 리스트 화면
 */
public class App_0201 extends Activity implements View.OnClickListener, BizInterface 
{
	ComTran mComTran;
	Extra_App mExtras_App; 
	App_TabMenu mApTabMenu;
	
	/**
	 * Total count reported by the last reply; compared with the number of rows on screen to decide
	 * whether the more-button shows.
	 */
	int mAppTotalCnt = 0;
	/**
	 * Added to 1 and handed to the detail screen as its last search count; this class never
	 * assigns it after the initial 0, so the value passed is 1.
	 */
	int mCurrentSearchCnt = 0;
	/**
	 * Start index sent with each list request. A value of 1 means a fresh list, so the send method
	 * clears ll_List first; the more-button raises it by one per tap.
	 */
	int mLastSearchCnt = 1;
	
	/**
	 * Index into mTabCode and mTabName, taken from BizSession; it must lie between 0 and 3 or the
	 * array lookups throw.
	 */
	int mTabIdx = 0;
	/**
	 * Toggled by the search-area button; only while true do requests carry the search condition
	 * and keyword, and an empty keyword blocks the request.
	 */
	boolean mIsSearch = false;
	
	LinearLayout ll_search = null;
	EditText mEt_Search = null;
	BizSpinner mSpn_SearchCondition = null;
	
	LinearLayout ll_List = null;
	
	/**
	 * Status code sent as ApprSts; stays null when the session tab is negative.
	 */
	String mTabCd;
	String mApprTitleName;
	
	// 탭별 결재구분코드 (전체, 진행, 반송, 완료)
	public static String[] mTabCode = new String[] {"0", "2", "4", "3"};
	/**
	 * Parallel to mTabCode by index and used for the title bar, e.g. index 1 gives 진행 with code 2.
	 */
	public static String[] mTabName = new String[] {"전체", "진행", "반송", "완료"};

	/*****************************************************************************
	 ** 함수명   : onCreate
	 ** 기능     : 액티비티가 생성
	 ** 특이사항 :
	 *****************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		try 
		{
			setContentView(R.layout.app_0201);
			
			// COM
			mComTran = new ComTran(App_0201.this);
			mApTabMenu = new App_TabMenu(App_0201.this, null);
			
			// IF
			
			mExtras_App = new Extra_App(this);
			mExtras_App = new Extra_App(App_0201.this, getIntent());
			
			// A carried-over count of 0 is treated as 1, the first index; any other value becomes
			// the starting index of the first request.
			if(mExtras_App.Param.getLastSearchCnt() == 0)
			{
				mLastSearchCnt = 1;
			}
			else
			{
				mLastSearchCnt = mExtras_App.Param.getLastSearchCnt();
			}
			
			// START ---------------------------------------------------------------------
			final BizTitleBar actionbar = (BizTitleBar) findViewById(R.id.BizTitleBar);
			ll_List = (LinearLayout) findViewById(R.id.ll_docList);
			ll_search = (LinearLayout) findViewById(R.id.ll_Search);
			mEt_Search = (EditText) findViewById(R.id.et_Search);
			
			// INIT
			mSpn_SearchCondition = (BizSpinner) findViewById(R.id.spn_SearchCondition);	
			// Each condition pairs a label with the code later sent as SEARCH_GB3 and used to
			// choose the empty-keyword alert; setItemList is called once all items are added.
			mSpn_SearchCondition.addItem("제목", "1");
			mSpn_SearchCondition.addItem("기안자", "2");
			mSpn_SearchCondition.addItem("기안부서", "3");
			mSpn_SearchCondition.addItem("전체", "A");
			mSpn_SearchCondition.setItemList();
			
			mTabIdx = BizSession.getSelectedTab();
			
			// A negative tab leaves mTabCd null and the title untouched; this check reads the
			// session again rather than mTabIdx.
			if (BizSession.getSelectedTab() >= 0) 
			{
				mTabCd = mTabCode[mTabIdx];
				mApprTitleName = mTabName[mTabIdx];
				
				actionbar.setTitle(mApprTitleName);
			}
			

			// CALLBACK
			actionbar.findViewById(R.id.btn_Back).setOnClickListener(App_0201.this);
			findViewById(R.id.ll_MoreList).setOnClickListener(App_0201.this);
			findViewById(R.id.btn_SearchArea).setOnClickListener(App_0201.this);
			findViewById(R.id.et_Search).setOnClickListener(App_0201.this);
			findViewById(R.id.btn_Search2).setOnClickListener(App_0201.this);
			
			// CONTENTS
			// 전문 전송
			msgTrSend("appr0047_08");

		} catch (Exception e) {
			// Any exception thrown before the initial request, including a tab index outside 0 to
			// 3, skips that request and shows an error dialog instead.
			DlgAlert.Error(App_0201.this, "오류가 발생하였습니다", e);
		}
	}
	
	/*****************************************************************************
	 ** 함수명   : onClick
	 ** 기능     : view 클릭
	 ** 특이사항 :
	 *****************************************************************************/
	@Override
	public void onClick(View v) 
	{
		try 
		{
			// The title-bar back button, the search toggle, the search button, the more-button and
			// every inflated list row all register this activity as listener. btn_Back goes
			// through onKeyDown, so both back paths return to the main menu the same way.
			switch (v.getId()) 
			{
				//--------------------------------------------------
				case R.id.btn_Back:
				{
					// 뒤로 가기
					onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
					
					break;
				}

				//--------------------------------------------------
				case R.id.btn_SearchArea:
				{
					// 검색
					
					if (mIsSearch == false) 
					{
						// Opening the search area makes later requests carry search fields;
						// closing it drops them without reloading the list.
						mIsSearch = true;						
						ll_search.setVisibility(View.VISIBLE);
					}
					else
					{
						mIsSearch = false;						
						ll_search.setVisibility(View.GONE);	
					}
					
					break;
				}

				// 검색창에서 검색버튼을 누르는 경우
				case R.id.btn_Search2:
				{					
					// Hides the soft keyboard, then restarts paging at index 1 so the search
					// results replace the rows now shown.
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mEt_Search.getWindowToken(), 0);
					
					mLastSearchCnt = 1;
					
					// 전문 전송
					msgTrSend("appr0047_08");
					
					break;
				}
				

				//--------------------------------------------------
				case R.id.ll_MoreList:
				{
					// Asks for the next page; because the index is no longer 1, rows from the
					// reply are appended. Example: after the first load at 1, one tap sends start
					// index 2.
					mLastSearchCnt = mLastSearchCnt + 1;
					
					// 전문 전송
					msgTrSend("appr0047_08");
					
					break;
				}
				
				//--------------------------------------------------
				case R.id.app_0201_item:
				{
					// Each inflated row carries its own approval and form sequence numbers in text
					// views, and they are read back from the clicked view here.
					TextView tv_appName = (TextView) v.findViewById(R.id.tv_appName);
					TextView tv_apprSeqNo = (TextView) v.findViewById(R.id.tv_apprSeqNo);
					TextView tv_formSeqNo = (TextView) v.findViewById(R.id.tv_formSeqNo);
					
					Intent intent = new Intent(App_0201.this, App_0202.class);
					
					
					// These values are written into the Extra_App built from this activity's own
					// intent, then bundled for App_0202.
					mExtras_App.Param.setAppTitleName(mApprTitleName);
					mExtras_App.Param.setAppSenderName(tv_appName.getText().toString());
					mExtras_App.Param.setApprSeqNo(tv_apprSeqNo.getText().toString());
					mExtras_App.Param.setLastSearchCnt(mCurrentSearchCnt+1);
					mExtras_App.Param.setFormSeqNo(tv_formSeqNo.getText().toString());
					
					intent.putExtras(mExtras_App.getBundle());
					startActivity(intent);
					break;
				}				
			}
			
		} catch (Exception e) {
			DlgAlert.Error(App_0201.this, "오류가 발생하였습니다", e);
		}
		
	}

	
	/************************************************************************************
	 ** 함수명  : msgTrSend
	 ** 기능    : 전문 전송
	 ** 특이사항:
	 ************************************************************************************/
	public Boolean msgTrSend(String trCode) 
	{
		// Dispatches by transaction code. An unknown code sends nothing yet still returns true;
		// false only follows an exception.
		try {
			// 결재 리스트 조회
			if (trCode.equals("appr0047_08")) 
			{
				msgTrSend_TX_APPR0047_08(trCode);
			}
			
			return true;
		} catch (Exception e) {
			DlgAlert.Error(App_0201.this, "오류가 발생하였습니다", e);
			return false;
		}
	}
	
	/************************************************************************************
	 ** 함수명  : msgTrRecv
	 ** 기능    : 전문 수신
	 ** 특이사항:
	 ************************************************************************************/
	public void msgTrRecv(String trCode, Object data) 
	{
		// Receive side of the BizInterface exchange: a reply tagged appr0047_08 is rendered into
		// the list, and other codes are ignored.
		try {
			// 전문 수신
			
			if (trCode.equals("appr0047_08")) {
				msgTrRecv_TX_APPR0047_08(trCode, data);
			}
			
		} catch (Exception e) {
			DlgAlert.Error(App_0201.this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Not-found and error replies change nothing on this screen.
	 */
	public void msgTrNotFound(String trCode, Object data) {
		
	}

	public void msgTrError(String trCode, Object data) throws Exception {
		
	}
	
	//******************************************************************
	//* 전문 메소드
	//******************************************************************
	
	//1 APPR0047_08 결자 리스트
	private void msgTrSend_TX_APPR0047_08(String trCode) throws Exception 
	{
		// The start index moves with paging, while the end index is always the constant
		// BizConf.LIST_LINE_NUMBER.
		TX_APPR0047_08_REQ req = new TX_APPR0047_08_REQ(App_0201.this, trCode);
		
		req.setUsefacSeqNo(BizPref.getUsefacSeqNo(App_0201.this));
		req.setUseId(BizPref.getSaveId(App_0201.this));
		req.setApprSts(mTabCd);		// 0:전체,2:진행,4:반송,3:완료
		req.setStartIndex(String.valueOf(mLastSearchCnt));	// 검색 시작 인덱스
		req.setEndIndex(String.valueOf(BizConf.LIST_LINE_NUMBER));	// 검색 라인수
		
		// 검색
		if (mIsSearch) 
		{
			// 검색란이 비어있으면
			if(mEt_Search.getText().toString().equals("") | mEt_Search.getText().toString() == null)
			{
				// With an empty keyword, the alert text follows the selected condition. The method
				// then returns before clearing the list or sending, so the screen keeps its rows.
				if(mSpn_SearchCondition.getSelectedCode().equals("1"))
				{
					// 결재문서 제목					
					DlgAlert.Alert(App_0201.this, "제목을 입력하세요.");
				}
				else if(mSpn_SearchCondition.getSelectedCode().equals("2"))
				{
					// 기안자					
					DlgAlert.Alert(App_0201.this, "기안자를 입력하세요");
				}
				else if(mSpn_SearchCondition.getSelectedCode().equals("3"))
				{
					// 기안부서					
					DlgAlert.Alert(App_0201.this, "기안부서를 입력하세요.");
				}
				else if(mSpn_SearchCondition.getSelectedCode().equals("A"))
				{
					// 전체					
					DlgAlert.Alert(App_0201.this, "검색하실 내용을 입력하세요.");
				}
				
				
				return;
			}
			else
			{
				// The condition code (1, 2, 3 or A) and the keyword go out only when search is
				// open and the keyword is non-empty.
				req.setSEARCH_GB3(mSpn_SearchCondition.getSelectedCode());
				req.setSEARCH_GB_NM3(mEt_Search.getText().toString());
			}
			
		}
		
		// Index 1 means a new list, so old rows are removed before sending; higher indexes keep
		// them so the reply can append.
		if(mLastSearchCnt == 1)
		{
			ll_List.removeAllViews();
		}
		
		// Rows are not built here; the reply is rendered by msgTrRecv_TX_APPR0047_08 once
		// msgTrRecv receives it.
		mComTran.msgTrSend(trCode, req.getSendMessage(), true);
	}
	// 1 APPR0047_08 결제리스트
	private void msgTrRecv_TX_APPR0047_08(String trCode, Object data) throws Exception {
		// rec1 acts as a cursor over the reply's records: each loop pass reads the current record,
		// and moveNext advances it.
		TX_APPR0047_08_RES res = new TX_APPR0047_08_RES(App_0201.this, data, trCode);
		TX_APPR0047_08_RES_REC1 rec1 = res.getRecord();
		
		BizTitleBar actionbar = (BizTitleBar) findViewById(R.id.BizTitleBar);
		
		// 결재대기 문서가 없을때
		LinearLayout ll_NoList = (LinearLayout) findViewById(R.id.ll_NoList);		
		LinearLayout ll_MoreList = (LinearLayout) findViewById(R.id.ll_MoreList);
		
		
		// The reported total, not this page's record count, drives the title, the empty-list view
		// and the more-button.
		mAppTotalCnt = res.getTOTCNT();
		
		View convertView = null;
		TextView tv_title = null;
		TextView tv_receivedTime = null;
		TextView tv_appName = null;
		TextView tv_apprSeqNo = null;
		ImageView iv_apprSts = null;
		ImageView iv_Attachments = null;
		TextView tv_formSeqNo = null;
		
		
		int loopCount = rec1.getLength();
		
		if (mTabIdx >= 0)
		{
			// The title shows the tab name with the total, e.g. 반송(7) for tab index 2 and a total
			// of 7.
			actionbar.setTitle(mTabName[mTabIdx]+"("+mAppTotalCnt+")");
		}
		
		// A total of 0 swaps the list for the no-documents view, even if rows from an earlier page
		// are still in ll_List.
		if (mAppTotalCnt > 0) 
		{
			ll_NoList.setVisibility(View.GONE);
			ll_List.setVisibility(View.VISIBLE);			
		}
		else
		{
			ll_NoList.setVisibility(View.VISIBLE);
			ll_List.setVisibility(View.GONE);
		}
		
		// One item view is inflated per record and appended, so a later page extends the rows
		// already shown.
		for (int i = 0; i < loopCount; i++)
		{
			convertView = LayoutInflater.from(App_0201.this).inflate(R.layout.app_0201_item, null);
			
			tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			tv_receivedTime = (TextView) convertView.findViewById(R.id.tv_receivedTime);
			tv_appName = (TextView) convertView.findViewById(R.id.tv_appName);
			tv_apprSeqNo = (TextView) convertView.findViewById(R.id.tv_apprSeqNo);
			iv_apprSts = (ImageView) convertView.findViewById(R.id.iv_apprSts);
			iv_Attachments = (ImageView) convertView.findViewById(R.id.iv_Attachments);
			tv_formSeqNo = (TextView) convertView.findViewById(R.id.tv_formSeqNo);
			
			
			tv_title.setText(rec1.getApprSubj());
			tv_receivedTime.setText(Convert.strDate.formatDotDelimiter(rec1.getDraftDate()));
			
			// The drafter name gets the department in parentheses when that field is non-empty,
			// e.g. name(dept); otherwise the name stands alone.
			if(rec1.getMarkNoDeptnm().length() != 0)
			{
				tv_appName.setText(rec1.getDraftUserNm()+"("+rec1.getMarkNoDeptnm()+")");
			}
			else
			{
				tv_appName.setText(rec1.getDraftUserNm());
			}
			tv_apprSeqNo.setText(rec1.getApprSeqNo());	// ApprSeqNo
			
			// The status name is trimmed before matching; any name other than the three listed
			// leaves the icon without a background.
			String AppStsCode = rec1.getApprStsNm().trim();
			
			if (AppStsCode.equals("진행")) 
			{
				iv_apprSts.setBackgroundResource(R.drawable.e09900_a);
			} 
			else if (AppStsCode.equals("완료")) 
			{
				iv_apprSts.setBackgroundResource(R.drawable.e09700_a);
			} 
			else if (AppStsCode.equals("반송")) 
			{
				iv_apprSts.setBackgroundResource(R.drawable.e12000_a);
			}
			
			
			// ATTFILE_CNT must be numeric. A non-numeric value throws, msgTrRecv catches it, and
			// the rows added so far stay on screen.
			if(Integer.parseInt(rec1.getATTFILE_CNT()) > 0)
			{
				iv_Attachments.setVisibility(View.VISIBLE);
			}
			
			tv_formSeqNo.setText(rec1.getFORM_SEQ_NO());
			
			// The tag is the 1-based position within this reply only, so it restarts at 1 for each
			// page; clicks go to onClick.
			convertView.setTag(i + 1);
			convertView.setOnClickListener(App_0201.this);
			
			ll_List.addView(convertView);
			
			rec1.moveNext();
		}
		
		// The more-button shows while fewer rows are on screen than the total, e.g. 20 rows
		// against a total of 35 shows it, while 35 of 35 hides it.
		if(ll_List.getChildCount() < mAppTotalCnt)
		{
			// 리스트란에 있는 요소가 총 결재리스트 수 보다 작을때
			ll_MoreList.setVisibility(View.VISIBLE);
			ll_MoreList.setOnClickListener(App_0201.this);
		}
		else
		{
			ll_MoreList.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// Back, from the key or from btn_Back, starts App_MainMenu with
			// FLAG_ACTIVITY_CLEAR_TOP and finishes this screen; returning true consumes the key.
			Intent intent = new Intent(App_0201.this, App_MainMenu.class);
	        intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(intent);
	        overridePendingTransition(-1,-1);
	        finish();

	        return true;
		}
		
		// Keys other than back keep the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
