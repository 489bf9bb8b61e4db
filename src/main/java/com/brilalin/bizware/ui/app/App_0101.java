package com.brilalin.bizware.ui.app;

import android.app.Activity;
import android.content.Context;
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
import com.brilalin.bizware.comm.tx.biz.TX_AP0632_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0632_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0632_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_APPR0037_01_L001_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_APPR0037_01_L001_RES;
import com.brilalin.bizware.comm.tx.biz.TX_APPR0037_01_L001_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_APPR_0031_01_L001_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_APPR_0031_01_L001_RES;
import com.brilalin.bizware.comm.tx.biz.TX_APPR_0031_01_L001_RES_REC;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizSpinner;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.Convert;

/**
 * Approval document list. It loads pages through one of three transactions chosen by the mPerDept
 * value passed in, and it opens App_0102 when an item is tapped.
 */
@SuppressWarnings("all")
public class App_0101 extends Activity implements View.OnClickListener, BizInterface
{
	/**
	 * 자원선언
	 * */
	Extra_App mExtras_App;				// 전달인자
	ComTran 	 mComTran;			 	// 공통전송
	BizTitleBar  mBizTitleBar;			// 공통타이틀바
	
	/**
	 * 멤버변수 선언
	 * */
	//결재 리스트
	int mTotalCnt 		 			= 0;							// 토탈카운트
	int mAppTotalCnt 	 			= 0;							// 전자결재 TOTALCOUNT 
	int mCurrentSearchCnt 			= 0;							// 현재 조회 페이지	
	/**
	 * Page to request next, starting at 1. "More" raises it, and a new search resets it to 1.
	 */
	int mLastSearchCnt 	 			= 1;							// 조회할 페이지	
	String mPerformerName  = "";								// 전결권자명
	// 인텐트 값 초기화
	String mTitleName 	   = "";                    			// 타이틀명
	String mSearchGb 	   = "";                    			// 결재/합의/열람 구분
	String mCnt 	   	   = "";                    			// 결재/합의/열람 구분(숫자)									
	String mPerDept = ""; 										// 부서장이며 전결권 보유자
	String mApprCompleteGubun = "";								// 전결/대결 구분
	// 검색창 활성 상태 값
	boolean mIsSearch 		= false;								// 검색창 활성 상태 값
	// 검색어
	EditText    mEt_Search = null;								// 검색창 편집창
	BizSpinner  mSpn_SearchCondition = null;					// 검색창 스피너
	LinearLayout ll_List = null;

///////////////////////////////////////////////////////////////////////////////////////
// 기본 함수
///////////////////////////////////////////////////////////////////////////////////////
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		try
		{
			setContentView(R.layout.app_0101);
			
			// 클래스 생성
			mComTran = new ComTran(this);	// 공통전송  객체 생성
			mExtras_App = new Extra_App(this, getIntent());	// 전달인자
			// 전달인자
			mTitleName = mExtras_App.Param.getAppTitleName();
			mSearchGb = mExtras_App.Param.getSearechGb();
			mPerDept = mExtras_App.Param.getApprPerDept();
			mCnt = mExtras_App.Param.getApprCnt();
			mApprCompleteGubun = mExtras_App.Param.getApprCompleteGubun();
			
			// 조회시작번호 초기값 설정
			if(mExtras_App.Param.getLastSearchCnt() == 0){			// 가장 처음 시작조회일 때
				mLastSearchCnt = 1;
			}
			else{													// 상세화면에서 되돌아올 때
				mLastSearchCnt = mExtras_App.Param.getLastSearchCnt();
			}
			
			mExtras_App.Param.getApprComplete().equals("1");
			
			// 타이틀바 셋팅
			mBizTitleBar = (BizTitleBar)findViewById(R.id.BizTitleBar);	// 타이틀 바
			// Shows the count passed in by the caller until the first response replaces it with
			// the server total.
			mBizTitleBar.setTitle(mTitleName+"("+mCnt+")");		// 전달인자로 전달받은 타이틀로 수정
			
			// Same view that the appr receive methods fetch again as ll_docList.
			ll_List = (LinearLayout)findViewById(R.id.ll_docList);
			// 검색창 부분 셋팅**********
			// 편집창
			mEt_Search = (EditText)findViewById(R.id.et_Search);
			// 스피너(검색창 오른쪽) - 검색대상
			mSpn_SearchCondition = (BizSpinner)findViewById(R.id.spn_SearchCondition);
			// These codes are sent as SEARCH_GB3, and the empty-term alerts in the send methods
			// match on the same four codes.
			mSpn_SearchCondition.addItem("제목","1");
			mSpn_SearchCondition.addItem("기안자","2");
			mSpn_SearchCondition.addItem("기안부서","3");
			mSpn_SearchCondition.addItem("전체","A");
			mSpn_SearchCondition.setItemList();
			// *************************
			
			mBizTitleBar.findViewById(R.id.btn_Back).setOnClickListener(this); // 뒤로
			// "더보기"부분에 대한 리스너 설정
			findViewById(R.id.ll_MoreList).setOnClickListener(this); // 더보기
			//검색창 버튼
			findViewById(R.id.btn_SearchArea).setOnClickListener(this);
			// 편집창 (검색창 버튼 옆)
			findViewById(R.id.et_Search).setOnClickListener(this);
			// 검색버튼(검색창 맨 오른쪽)*******************
			findViewById(R.id.btn_Search2).setOnClickListener(this);
			// **********************************
			
			// 1:부서장/전결권 보유 + 부서 기안수신함, 2:부서장/전결권 보유 + 부서 결재수신함(미결),3:부서장/전결권 미보유
			// 트랜잭션
			if(mPerDept.equals("1")){
				// "1" selects AP0632, "2" selects appr0031_01_L001, and anything else selects
				// appr0037_01_L001. The same three-way choice is repeated in onClick for "more"
				// and search, so all three must stay in step.
				msgTrSend("AP0632");
			}
			//부서장 + 부서 미결함
			else if(mPerDept.equals("2")){
				msgTrSend("appr0031_01_L001");
			}
			else {
				msgTrSend("appr0037_01_L001");
			}
		}
		catch(Exception e)
		{
			// Any setup failure shows the error dialog and leaves the activity open, set up only
			// up to the failing step.
			DlgAlert.Error(this, "오류가 발생하였습니다", e);			
		}
		
	}
	
	@Override
	public void onClick(View v) 
	{
		try
		{
			switch(v.getId())
			{
			case R.id.btn_Back: // 뒤로가기 아이콘
				// Routes the title-bar back icon through onKeyDown so it takes the same path as
				// the hardware back key.
				onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				break;
			// Opening a document relies on the hidden text views and tag that the receive methods
			// filled in for this row.
			case R.id.app_0101_item:        //결재할 문서 클릭 시
				TextView tv_appName 	= (TextView)v.findViewById(R.id.tv_appName); // 기안자
				TextView tv_apprSeqNo 	= (TextView)v.findViewById(R.id.tv_apprSeqNo); // 결재번호
				TextView tv_apprStsSeqNo= (TextView)v.findViewById(R.id.tv_apprStsSeqNo); // 결재 상태 번호
				TextView tv_formSeqNo	= (TextView)v.findViewById(R.id.tv_formSeqNo); // 양식번호

				final Intent in = new Intent(this, App_0102.class);

				// 기본값
				mExtras_App.Param.setApprPerDept(mPerDept);		// 부서장/전결권 구분
				mExtras_App.Param.setSearechGb(mSearchGb);		// 결재/합의/열람 구분
				mExtras_App.Param.setAppTitleName(mTitleName);	// 타이틀명
				mExtras_App.Param.setAppSenderName(tv_appName.getText().toString());	// 기안자
				mExtras_App.Param.setApprSeqNo(tv_apprSeqNo.getText().toString()); //  결재 번호
				// Values are copied from the tapped row into the shared extras and passed on as a
				// bundle, so fields set earlier by the caller are carried along too.
				mExtras_App.Param.setApprStsSeqNo(tv_apprStsSeqNo.getText().toString());	//  결재 상태 번호(결재자리스트 띄울 때 필요)
				mExtras_App.Param.setApprLineKind(tv_apprStsSeqNo.getTag().toString()); // 결재선 종류			
				mExtras_App.Param.setLastSearchCnt(mCurrentSearchCnt+1);
				mExtras_App.Param.setApprCompleteGubun(mApprCompleteGubun);
				// 전용모바일 양식 결재선
				mExtras_App.Param.setFormSeqNo(tv_formSeqNo.getText().toString());		// 전용모바일 양식 결재선 : 폼번호
				
				in.putExtras(mExtras_App.getBundle());
				startActivity(in);
				
				break;
				
			// 더보기 부분	
			case R.id.ll_MoreList:                  // 더보기 부분 클릭 이벤트
				
				// Raised before sending because every send method reads mLastSearchCnt as the page
				// to request.
				mLastSearchCnt ++;
				
				// 1:부서장/전결권 보유 + 부서 기안수신함, 2:부서장/전결권 보유 + 부서 결재수신함(미결),3:부서장/전결권 미보유
				// 서버에서가져오는 리스트 추출(변경)
				if(mPerDept.equals("1")){		
					msgTrSend("AP0632");
				}
				// 부서장 + 부서 미결함
				else if(mPerDept.equals("2")){
					msgTrSend("appr0031_01_L001");
				}
				else {
					msgTrSend("appr0037_01_L001");
				}
				
				break;
	
			// 검색창(열고닫기)	
			case R.id.btn_SearchArea:
			
				LinearLayout ll_Search = (LinearLayout)findViewById(R.id.ll_Search);
				
				// 열려있으면 닫고 , 닫혀있으면 열기
				if(!mIsSearch){
					mIsSearch = true;
					ll_Search.setVisibility(View.VISIBLE);
				}
				else{
					mIsSearch = false;
					ll_Search.setVisibility(View.GONE);
				}
				
				break;
				
			// 검색과 관련된 편집창 	
			case R.id.et_Search:
				
				break;
				
			// 검색창에 있는 검색 버튼	
			case R.id.btn_Search2:
				
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mEt_Search.getWindowToken(), 0); //editText 컨트롤을 넘겨주면됨.
				
				
				// A new search restarts at page 1, which makes the send method clear the current
				// rows.
				mLastSearchCnt = 1;
				
				// 1:부서장/전결권 보유 + 부서 기안수신함, 2:부서장/전결권 보유 + 부서 결재수신함(미결),3:부서장/전결권 미보유
				if(mPerDept.equals("1")){		
					msgTrSend("AP0632");
				}
				//부서장 + 부서 미결함
				else if(mPerDept.equals("2")){
					msgTrSend("appr0031_01_L001");
				}
				else {
					msgTrSend("appr0037_01_L001");
				}
				
				break;
			}	
		}
		catch(Exception e)
		{
			DlgAlert.Error(this, "오류가 발생하였습니다", e);			
		}
	}	
	
	@Override
	public Boolean msgTrSend(String txname_acc_code) 
	{
		// Set to false only when the chosen send method throws.
		Boolean msg_return = null;
		
		try
		{
			// 1. 기안자 리스트 
			if(txname_acc_code.equals("AP0632"))
			{
				this.msgTrSend_TX_AP0632(txname_acc_code);
			}
			// 2. 부서장 미결함 리스트
			else if(txname_acc_code.equals("appr0031_01_L001"))
			{
				this.msgTrSend_TX_APPR_0031_01_L001(txname_acc_code);
			}
			// 3. 사원 미결함 리스트
			else if(txname_acc_code.equals("appr0037_01_L001"))
			{
				this.msgTrSend_TX_APPR0037_01_L001(txname_acc_code);
			}
			
			// Also true when a send method returned early on an empty search term, because that
			// path throws nothing.
			msg_return = true;
		}
		catch(Exception e)
		{
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			msg_return = false;	
		}
		
		return msg_return;
	}

	
	@Override
	public void msgTrRecv(String txname_acc_code, Object vo_data) 
	{
		try
		{
			// 1. 기안자 리스트 
			if(txname_acc_code.equals("AP0632"))
			{
				this.msgTrRecv_TX_AP0632(txname_acc_code, vo_data);
			}
			// 2. 부서장 미결함 리스트
			else if(txname_acc_code.equals("appr0031_01_L001"))
			{
				this.msgTrRecv_TX_APPR_0031_01_L001(txname_acc_code, vo_data);
			}
			// 3. 사원 미결함 리스트
			else if(txname_acc_code.equals("appr0037_01_L001"))
			{
				// An unknown code is ignored, so nothing changes on screen.
				this.msgTrRecv_TX_APPR0037_01_L001(txname_acc_code, vo_data);
			}
		}
		catch(Exception e)
		{
			DlgAlert.Error(this, "오류가 발생하였습니다", e);			
		}
	}
	
	/**
	 * Left empty, so a failed transaction changes neither the list nor the title.
	 */
	@Override
	public void msgTrError(String txname_acc_code, Object vo_data) throws Exception 
	{
	}

	/**
	 * Left empty, so the current list and title remain.
	 */
	@Override
	public void msgTrNotFound(String txname_acc_code, Object vo_data) 
	{

	}
	
///////////////////////////////////////////////////////////////////////////////////////
// 사용자 함수
///////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 기안자 리스트 전송   
	 * */
	private void msgTrSend_TX_AP0632(String txname_acc_code) throws Exception
	{
		TX_AP0632_REQ txHandler = new TX_AP0632_REQ(this, txname_acc_code); 
		
		txHandler.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));			// 고객사번호
		txHandler.setUSERID(BizPref.getSaveId(this));						// 로그인 유저아이디
		
		txHandler.setSEARCHGB1(mSearchGb);									// 기안자 조회 조건
		// Sends the page number from mLastSearchCnt. The end value is the fixed page size, not a
		// computed end row.
		txHandler.setSTARTINDEX(String.valueOf(mLastSearchCnt));    		// 페이징 시작번호
		txHandler.setENDINDEX(String.valueOf(BizConf.LIST_LINE_NUMBER));  	// 페이징 종료번호(고정)
		
		// 검색창 쓰는 경우
		if(mIsSearch)
		{
			String search_info = mEt_Search.getText().toString();
			
			// 검색어가 없을 경우
			if(search_info.equals("")|search_info==null)
			{
				// 제목 검색
				if(mSpn_SearchCondition.getSelectedCode().equals("1"))
					DlgAlert.Alert(this, "제목을 입력하세요.");
				// 기안자 검색
				else if(mSpn_SearchCondition.getSelectedCode().equals("2"))
					DlgAlert.Alert(this, "기안자를 입력하세요");
				// 기안부서 검색
				else if(mSpn_SearchCondition.getSelectedCode().equals("3"))
					DlgAlert.Alert(this, "기안부서를 입력하세요.");
				// 전체 검색
				else if(mSpn_SearchCondition.getSelectedCode().equals("A"))
					DlgAlert.Alert(this, "검색하실 내용을 입력하세요.");
				
				// Nothing is sent and the list is kept. The page counter the caller already raised
				// or reset stays as it is.
				return;
			}
			
			txHandler.setSEARCH_GB3(mSpn_SearchCondition.getSelectedCode());
			txHandler.setSEARCH_GB_NM3(search_info);
		}
		
		//첫페이지이면 list영역 전체 삭제
		if(mLastSearchCnt == 1){
			ll_List.removeAllViews();
		}
		
		mComTran.msgTrSend(txname_acc_code, txHandler.getSendMessage(), true);

	}
	
	/**
	 * 기안자 리스트 수신   
	 * */
	private void msgTrRecv_TX_AP0632(String txname_acc_code, Object vo_data) throws Exception 
	{
		TX_AP0632_RES txHandler = new TX_AP0632_RES(this, vo_data, txname_acc_code);
		TX_AP0632_RES_REC1 recHandler = txHandler.getRecord();
		
		// ll_list (lower case) is the "no documents" placeholder, not the field ll_List, which
		// holds the rows.
		LinearLayout ll_list = (LinearLayout)findViewById(R.id.ll_NoList);
		LinearLayout ll_MoreList = (LinearLayout)findViewById(R.id.ll_MoreList);
		
		// The server total drives the title count, the empty placeholder and the "more" button,
		// not the number of rows received.
		mAppTotalCnt = txHandler.getTOTCNT();
		
		if(mAppTotalCnt > 0)
		{
			ll_list.setVisibility(View.GONE);
			ll_List.setVisibility(View.VISIBLE);
		}
		else
		{
			ll_list.setVisibility(View.VISIBLE);
			ll_List.setVisibility(View.GONE);
		}
		
		// Number of rows in this response only, not the total.
		int rec_count = recHandler.getLength();

		// 상단 타이틀 결재 리스트 건수 수정(초기값표시)
		mBizTitleBar.setTitle(mTitleName+"("+mAppTotalCnt+")");
	
		if(mAppTotalCnt > 0){
			ll_list.setVisibility(View.GONE);
			ll_List.setVisibility(View.VISIBLE);
		}
		else{
			ll_list.setVisibility(View.VISIBLE);
			ll_List.setVisibility(View.GONE);
		}
			
		
		//아이템들 붙이는 부분
		for(int i=0 ; i < rec_count ; i++)
		{
			// 결재목록 아이템 정의
			View vItem = LayoutInflater.from(this).inflate(R.layout.app_0101_item, null);
			
			// 정의 된 /layout/app_0101_item.xml 에서 각 항목별 id를 통해 재정의
			TextView tv_title 			= (TextView)vItem.findViewById(R.id.tv_title); // 제목
			TextView tv_receivedTime 	= (TextView)vItem.findViewById(R.id.tv_receivedTime); // 수신시간
			TextView tv_appName 		= (TextView)vItem.findViewById(R.id.tv_appName); // 기안자
			TextView tv_apprSeqNo 		= (TextView)vItem.findViewById(R.id.tv_apprSeqNo); // 결재번호
			TextView tv_apprStsSeqNo 	= (TextView)vItem.findViewById(R.id.tv_apprStsSeqNo); // 결재 상태 번호
			ImageView iv_attachments	= (ImageView)vItem.findViewById(R.id.iv_Attachments); // 첨부파일 아이콘
			TextView tv_formSeqNo 		= (TextView)vItem.findViewById(R.id.tv_formSeqNo); // 양식 번호(전용모바일 양식)
			
			// DB조회 후 출력 형식의 XML에서 DB정보를 입력해야 하는 항목에 값을 대응시킴
			// XML 간 연결
			tv_title.setText(recHandler.getPI_SUBJECT());
			// Dates are shown with "." between their parts.
			tv_receivedTime.setText(Convert.strDate.formatDotDelimiter(recHandler.getWORKDT(),"."));
			// 부서 정보가 있을 경우 
			if(recHandler.getPI_INITIATOR_UNIT_NAME().length() != 0){
				tv_appName.setText(recHandler.getPI_INITIATOR_NAME()+"("+recHandler.getPI_INITIATOR_UNIT_NAME()+")");
			}
			else{
				tv_appName.setText(recHandler.getPI_INITIATOR_NAME());
			}
			
			tv_apprSeqNo.setText(recHandler.getAPPR_SEQ_NO());
			tv_apprStsSeqNo.setText(recHandler.getAPPR_STS_SEQ_NO());
			// The line kind rides on this view's tag, and onClick reads it back with
			// getTag().toString() when the item is opened.
			tv_apprStsSeqNo.setTag(recHandler.getAPPRLINE_KIND());
			// 첨부파일 존재 아이콘 출력
			if(recHandler.getPI_BUSINESS_STATE().equals("Y")){
				iv_attachments.setVisibility(View.VISIBLE);
			}
			tv_formSeqNo.setText(recHandler.getFORM_SEQ_NO()); // 전용모바일 양식

			// 아이템 전체(for문 돌아가는 회수만큼) 태그 정의 및 클릭이벤트 리스너 등록
			vItem.setTag(i+1);
			vItem.setOnClickListener(this);
			
			//결재 리스트에 붙이기
			ll_List.addView(vItem);
			// 다음 recHandler 목록으로 움직임
			recHandler.moveNext();
		}
		
		//더보기
		if(ll_List.getChildCount() < mAppTotalCnt){
			ll_MoreList.setVisibility(View.VISIBLE);
			ll_MoreList.setOnClickListener(this); // 더보기
		}
		else{
			ll_MoreList.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * 부서장 미결함 리스트 전송   
	 * */
	private void msgTrSend_TX_APPR_0031_01_L001(String txname_acc_code) throws Exception
	{
		TX_APPR_0031_01_L001_REQ txHandler = new TX_APPR_0031_01_L001_REQ(this, txname_acc_code);
		// The department code comes from the session, not from the intent.
		txHandler.setDEPT_CD(BizSession.getDeptCD());
		txHandler.setSEARCHGB1(mSearchGb);  // 검색조건
		txHandler.setPGNO(String.valueOf(mLastSearchCnt));    // 페이지 번호
		txHandler.setPG_REQ_CNT(String.valueOf(BizConf.LIST_LINE_NUMBER));  // 페이지당 요청 건수
		
		txHandler.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));			// 고객사번호
		
		// 검색창 쓰는 경우
		if(mIsSearch)
		{
			String search_info = mEt_Search.getText().toString();
			
			// 검색어가 없을 경우
			if(search_info.equals("")|search_info==null)
			{
				// 제목 검색
				if(mSpn_SearchCondition.getSelectedCode().equals("1"))
					DlgAlert.Alert(this, "제목을 입력하세요.");
				// 기안자 검색
				else if(mSpn_SearchCondition.getSelectedCode().equals("2"))
					DlgAlert.Alert(this, "기안자를 입력하세요");
				// 기안부서 검색
				else if(mSpn_SearchCondition.getSelectedCode().equals("3"))
					DlgAlert.Alert(this, "기안부서를 입력하세요.");
				// 전체 검색
				else if(mSpn_SearchCondition.getSelectedCode().equals("A"))
					DlgAlert.Alert(this, "검색하실 내용을 입력하세요.");
				
				return;
			}
			
			txHandler.setSEARCH_GB3(mSpn_SearchCondition.getSelectedCode());
			txHandler.setSEARCH_GB_NM3(search_info);
		}
	
		//첫페이지이면 list영역 전체 삭제
		if(mLastSearchCnt == 1){
			ll_List.removeAllViews();
		}
		
		mComTran.msgTrSend(txname_acc_code, txHandler.getSendMessage(), true);
		
	}
	
	/**
	 * 부서장 미결함 리스트 수신   
	 * */
	@SuppressWarnings("deprecation")
	private void msgTrRecv_TX_APPR_0031_01_L001(String txname_acc_code, Object vo_data) throws Exception 
	{
		TX_APPR_0031_01_L001_RES txHandler = new TX_APPR_0031_01_L001_RES(this, vo_data,txname_acc_code);
		TX_APPR_0031_01_L001_RES_REC recHandler = txHandler.getREC();
		
		LinearLayout ll_list = (LinearLayout)findViewById(R.id.ll_NoList);
		LinearLayout ll_docList = (LinearLayout)findViewById(R.id.ll_docList);
		LinearLayout ll_MoreList = (LinearLayout)findViewById(R.id.ll_MoreList);
		
		mAppTotalCnt = txHandler.getTOTCNT();
		
		int rec_count = recHandler.getLength();

		// 상단 타이틀 결재 리스트 건수 수정
		mBizTitleBar.setTitle(mTitleName+"("+mAppTotalCnt+")");
		
		if(mAppTotalCnt > 0){
			ll_list.setVisibility(View.GONE);
			ll_docList.setVisibility(View.VISIBLE);
		}
		else{
			ll_list.setVisibility(View.VISIBLE);
			ll_docList.setVisibility(View.GONE);
		}
			
		//아이템들 붙이는 부분
		for(int i=0 ; i < rec_count ; i++)
		{
			// 결재목록 아이템 정의
			View vItem = LayoutInflater.from(this).inflate(R.layout.app_0101_item, null);
			
			// 정의 된 /layout/app_0101_item.xml 에서 각 항목별 id를 통해 재정의
			TextView tv_title 			= (TextView)vItem.findViewById(R.id.tv_title); // 제목
			TextView tv_receivedTime 	= (TextView)vItem.findViewById(R.id.tv_receivedTime); // 수신시간
			TextView tv_appName 		= (TextView)vItem.findViewById(R.id.tv_appName); // 기안자
			TextView tv_apprSeqNo 		= (TextView)vItem.findViewById(R.id.tv_apprSeqNo); // 결재번호
			TextView tv_apprStsSeqNo 	= (TextView)vItem.findViewById(R.id.tv_apprStsSeqNo); // 결재 상태 번호
			ImageView iv_attachments	= (ImageView)vItem.findViewById(R.id.iv_Attachments); // 첨부파일 아이콘
			TextView tv_formSeqNo 		= (TextView)vItem.findViewById(R.id.tv_formSeqNo); // 양식 번호(전용모바일 양식)
			
			// DB조회 후 출력 형식의 XML에서 DB정보를 입력해야 하는 항목에 값을 대응시킴
			// XML 간 연결
			tv_title.setText(recHandler.getAPPR_SUBJ());
			tv_receivedTime.setText(Convert.strDate.formatDotDelimiter(recHandler.getDRAFT_DATE(),"."));
			// 기안자 이름이 있을 경우
			if(recHandler.getDRAFT_USER_NM().length() != 0){
				tv_appName.setText(recHandler.getDRAFT_USER_NM()+"("+recHandler.getDRAFT_USER_DEPT_NM()+")");
			}
			else{
				tv_appName.setText(recHandler.getDRAFT_USER_NM());
			}
			tv_apprSeqNo.setText(recHandler.getAPPR_SEQ_NO());
			tv_apprStsSeqNo.setText(recHandler.getAPPR_STS_SEQ_NO());
			tv_apprStsSeqNo.setTag("");		// 결재선 종류 (이 응답에는 없음)
			// Integer.parseInt throws on an empty or non-numeric count. msgTrRecv catches that and
			// shows the error dialog, and rows already added before the failing one stay in the
			// list.
			if(Integer.parseInt(recHandler.getATTFILE_CNT())>0){
				iv_attachments.setVisibility(View.VISIBLE);
			}
			tv_formSeqNo.setText(recHandler.getFORM_SEQ_NO()); // 전용모바일 양식

			// 아이템 전체(for문 돌아가는 회수만큼) 태그 정의 및 클릭이벤트 리스너 등록
			vItem.setTag(i+1);
			vItem.setOnClickListener(this);
			
			//결재 리스트에 붙이기
			ll_docList.addView(vItem);
			
			// 다음 recHandler 목록으로 움직임
			recHandler.moveNext();
		}
		
		//더보기
		if(ll_docList.getChildCount() < mAppTotalCnt){
			ll_MoreList.setVisibility(View.VISIBLE);
			ll_MoreList.setOnClickListener(this); // 더보기
		}
		else{
			ll_MoreList.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 사원 미결함 리스트 전송   
	 * */
	private void msgTrSend_TX_APPR0037_01_L001(String txname_acc_code) throws Exception
	{
		TX_APPR0037_01_L001_REQ txHandler = new TX_APPR0037_01_L001_REQ(this, txname_acc_code);
		String strStdDate = Convert.ComDate.today("yyyyMMddHH");
		
		txHandler.setUSEFAC_SEQ_NO(BizPref.getUsefacSeqNo(this));
		txHandler.setDEPT_CD(BizSession.getDeptCD());
		txHandler.setSTD_DATE(strStdDate);
		
		txHandler.setSEARCH_GB1(mSearchGb);
		txHandler.setPGNO(String.valueOf(mLastSearchCnt));
		txHandler.setPG_REQ_CNT(String.valueOf(BizConf.LIST_LINE_NUMBER));
		txHandler.setUSERID(BizPref.getSaveId(this));
		
		// 검색창 쓰는 경우
		if(mIsSearch)
		{
			// Only read while the search panel is open. The text is sent as it is, without
			// trimming.
			String search_info = mEt_Search.getText().toString();
			
			// 검색어가 없을 경우
			if(search_info.equals("")|search_info==null)
			{
				// 제목 검색
				if(mSpn_SearchCondition.getSelectedCode().equals("1"))
					DlgAlert.Alert(this, "제목을 입력하세요.");
				// 기안자 검색
				else if(mSpn_SearchCondition.getSelectedCode().equals("2"))
					DlgAlert.Alert(this, "기안자를 입력하세요");
				// 기안부서 검색
				else if(mSpn_SearchCondition.getSelectedCode().equals("3"))
					DlgAlert.Alert(this, "기안부서를 입력하세요.");
				// 전체 검색
				else if(mSpn_SearchCondition.getSelectedCode().equals("A"))
					DlgAlert.Alert(this, "검색하실 내용을 입력하세요.");
				
				return;
			}
			
			txHandler.setSEARCH_GB3(mSpn_SearchCondition.getSelectedCode());
			txHandler.setSEARCH_GB_NM3(search_info);
		}
		
		//첫페이지이면 list영역 전체 삭제
		if(mLastSearchCnt == 1){
			ll_List.removeAllViews();
		}
		
		mComTran.msgTrSend(txname_acc_code, txHandler.getSendMessage(), true);
		
	}
	
	/**
	 * 사원 미결함 리스트 수신   
	 * */
	private void msgTrRecv_TX_APPR0037_01_L001(String txname_acc_code, Object vo_data) throws Exception 
	{
		TX_APPR0037_01_L001_RES txHandler = new TX_APPR0037_01_L001_RES(this, vo_data,txname_acc_code);
		TX_APPR0037_01_L001_RES_REC1 recHandler = txHandler.getRecord();
		
		LinearLayout ll_list = (LinearLayout)findViewById(R.id.ll_NoList);
		LinearLayout ll_docList = (LinearLayout)findViewById(R.id.ll_docList);
		LinearLayout ll_MoreList = (LinearLayout)findViewById(R.id.ll_MoreList);
		
		// As in the other receive methods, this total replaces the title count and decides whether
		// the placeholder is shown.
		mAppTotalCnt = txHandler.getTOTCNT();
		
		int rec_count = recHandler.getLength();

		// 상단 타이틀 결재 리스트 건수 수정
		mBizTitleBar.setTitle(mTitleName+"("+mAppTotalCnt+")");
		
		if(mAppTotalCnt > 0){
			ll_list.setVisibility(View.GONE);
			ll_docList.setVisibility(View.VISIBLE);
		}
		else{
			ll_list.setVisibility(View.VISIBLE);
			ll_docList.setVisibility(View.GONE);
		}
			
		//아이템들 붙이는 부분
		for(int i=0 ; i < rec_count ; i++)
		{
			// 결재목록 아이템 정의
			View vItem = LayoutInflater.from(this).inflate(R.layout.app_0101_item, null);
			
			// 정의 된 /layout/app_0101_item.xml 에서 각 항목별 id를 통해 재정의
			TextView tv_title 			= (TextView)vItem.findViewById(R.id.tv_title); // 제목
			TextView tv_receivedTime 	= (TextView)vItem.findViewById(R.id.tv_receivedTime); // 수신시간
			TextView tv_appName 		= (TextView)vItem.findViewById(R.id.tv_appName); // 기안자
			TextView tv_apprSeqNo 		= (TextView)vItem.findViewById(R.id.tv_apprSeqNo); // 결재번호
			TextView tv_apprStsSeqNo 	= (TextView)vItem.findViewById(R.id.tv_apprStsSeqNo); // 결재 상태 번호
			ImageView iv_attachments	= (ImageView)vItem.findViewById(R.id.iv_Attachments); // 첨부파일 아이콘
			TextView tv_formSeqNo 		= (TextView)vItem.findViewById(R.id.tv_formSeqNo); // 양식 번호(전용모바일 양식)
			
			// DB조회 후 출력 형식의 XML에서 DB정보를 입력해야 하는 항목에 값을 대응시킴
			// XML 간 연결
			tv_title.setText(recHandler.getAPPR_SUBJ());
			tv_receivedTime.setText(Convert.strDate.formatDotDelimiter(recHandler.getDRAFT_DATE(),"."));
			// 기안자 이름이 있을 경우
			if(recHandler.getDRAFT_USER_NM().length() != 0){
				tv_appName.setText(recHandler.getDRAFT_USER_NM()+"("+recHandler.getDRAFT_USER_DEPT_NM()+")");
			}
			else{
				tv_appName.setText(recHandler.getDRAFT_USER_NM());
			}
			tv_apprSeqNo.setText(recHandler.getAPPR_SEQ_NO());
			tv_apprStsSeqNo.setText(recHandler.getAPPR_STS_SEQ_NO());
			tv_apprStsSeqNo.setTag(recHandler.getAPPRLINE_KIND());	// 결재선 종류
			if(Integer.parseInt(recHandler.getATTFILE_CNT())>0){
				iv_attachments.setVisibility(View.VISIBLE);
			}
			tv_formSeqNo.setText(recHandler.getFORM_SEQ_NO()); // 전용모바일 양식

			// 아이템 전체(for문 돌아가는 회수만큼) 태그 정의 및 클릭이벤트 리스너 등록
			vItem.setTag(i+1);
			vItem.setOnClickListener(this);
			
			//결재 리스트에 붙이기
			ll_docList.addView(vItem);
			
			// 다음 recHandler 목록으로 움직임
			recHandler.moveNext();
		}
		
		//더보기
		if(ll_docList.getChildCount() < mAppTotalCnt){
			ll_MoreList.setVisibility(View.VISIBLE);
			ll_MoreList.setOnClickListener(this); // 더보기
		}
		else{
			ll_MoreList.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if(keyCode ==  KeyEvent.KEYCODE_BACK)
		{
			
			//Activity가 Stack위로 이미 존재할 경우 호출.
			Intent in = new Intent(this, App_MainMenu.class);

			// CLEAR_TOP brings back an existing main menu and drops the activities above it.
			// finish() then closes this screen as well.
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 인텐트 실행시 클리어탑
			startActivity(in);
			overridePendingTransition(-1,-1);
			
			finish();
			return true;	
		}

		// Keys other than back keep the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	
}
