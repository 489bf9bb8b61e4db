/*
 * Shows the user's name-card groups and, on demand, the cards in each group, fetched through
 * ComTran. Opening the screen or pressing search sends nmcard0040_01, and its reply builds one
 * clickable row per group. Clicking a group toggles its nested list and, the first time it opens,
 * sends nmcard0001_03 for the group code stored in mExtras. Replies arrive through msgTrRecv,
 * which routes them by service code. The member reply fills mMemberList, so the group click that
 * sets that field and the code must come first.
 */
package com.brilalin.bizware.ui.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Add;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0001_03_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0001_03_RES;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0001_03_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0040_01_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0040_01_RES;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0040_01_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;

/**
 * 내 명함첩 화면 
 *
 */
public class Add_0201 extends Activity implements  View.OnClickListener, BizInterface {

	/**
	 * Nested list of the group row most recently clicked; the group click sets it and the
	 * nmcard0001_03 reply fills it, relying on that click having happened first.
	 */
	private LinearLayout mMemberList;

	Add_TabMenu    mTabMenu;                 // 탭
	/**
	 * Group-name filter sent with nmcard0040_01; only the search button refreshes it, so later
	 * reloads reuse the last value.
	 */
	private String mSearchWord = "";         // 검색어

	private ComTran mComTran;
	/**
	 * Holds the selected group name and code and the chosen card's fields; the code feeds the
	 * member request and the whole bundle is passed to the detail screen.
	 */
	Extra_Add mExtras;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		try {

			setContentView(R.layout.add_0201);
			mComTran = new ComTran(this);

			//탭 리스너 처리, 데이타 세팅
			findViewById(R.id.btn_Right3).setVisibility(View.VISIBLE);
			mExtras = new Extra_Add(this, getIntent());
			mTabMenu = (Add_TabMenu) findViewById(R.id.AddTabMenu);

			// Only the search icon and the full-list button are wired here; group and card rows
			// get this listener later, as the replies build them.
			mTabMenu.findViewById(R.id.iv_sch0101).setOnClickListener(this);
			findViewById(R.id.btn_Right3).setOnClickListener(this);

			EditText edt_nameSch = (EditText) findViewById(R.id.edt_nameSch);
			mSearchWord  = edt_nameSch.getText().toString();         // 검색어

			mTabMenu.setHintText("(그룹명으로 검색)");
			
			// Starts the first group load; rows appear only once the reply reaches msgTrRecv.
			getMyNameCard();
		}
		catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 *  명함첩 내용 가져옴
	 */
	private void getMyNameCard()
	{
		((LinearLayout) findViewById(R.id.ll_list_add_0201)).removeAllViews();
		((LinearLayout) findViewById(R.id.llRowTitle)).setVisibility(View.GONE);
		// Both the list and the group title row are cleared or hidden before the request, so old
		// groups do not stay on screen while it runs.
		msgTrSend("nmcard0040_01");                                           // 명함첩 그룹 목록 조회
	}

	/**
	 * Click 리스너
	 */ 
	@Override
	public void onClick(View v) {
		try
		{

			Intent intent;

			switch (v.getId()) {

			case R.id.btn_Right3:									// 전체 명함첩 조회					
				intent = new Intent(this, Add_0402.class);			
				startActivityForResult(intent, 3402);
				break;
			case R.id.iv_sch0101:
				EditText edt_nameSch = (EditText) findViewById(R.id.edt_nameSch);	
				mSearchWord = edt_nameSch.getText().toString();		// 검색어
				EditText edt_tabSch = (EditText) ((Add_TabMenu) findViewById(R.id.AddTabMenu)).findViewById(R.id.edt_nameSch);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the keyboard opened from the tab menu's search field before reloading.
				imm.hideSoftInputFromWindow(edt_tabSch.getWindowToken(), 0);
				
				getMyNameCard();													// 명함첩 그룹 목록 조회
				break;
			case R.id.iv_0301btn:										// 부서 그룹 목록 리스트 버튼
			case R.id.ll_add_group_item:									// 부서 그룹 아이템 UI
				TextView tv_group = (TextView) v.findViewById(R.id.tv_group);			// 그룹명
				TextView tv_groupcnt = (TextView) v.findViewById(R.id.tv_groupcnt);		// 그룹 카운트
				TextView tv_GrpSeqNo = (TextView) v.findViewById(R.id.tv_GrpSeqNo);		// 그룹 일련번호

				// The title is written as name plus count in parentheses; the member reply later
				// cuts it at the last '(' to put in a new count.
				mExtras.Param.setGroupNm(tv_group.getText().toString() +
						"  ( " + tv_groupcnt.getText().toString() + " )");
				((TextView) findViewById(R.id.tvGroupNm)).setText(mExtras.Param.getGroupNm());

				// Must be stored before the member request below, which reads the group code back
				// from mExtras.
				mExtras.Param.setGroupCode(tv_GrpSeqNo.getText().toString());
				
				// The member list is a sibling of the clicked row inside its parent layout, so
				// each group keeps its own list.
				mMemberList = (LinearLayout) ((LinearLayout) v.getParent()).findViewById(R.id.ll_add_group_list);
								
				// Toggles only when the group's count text is non-empty; otherwise the click just
				// updates the title and the stored code.
				if(tv_groupcnt!=null && !tv_groupcnt.equals("") && tv_groupcnt.getText().length()>0)
				{
					if (mMemberList.getVisibility() == View.VISIBLE)
					{
						mMemberList.setVisibility(View.GONE);
						v.findViewById(R.id.iv_0301btnOpen).setVisibility(View.GONE);
						v.findViewById(R.id.iv_0301btn).setVisibility(View.VISIBLE);
					}
					else
					{
						mMemberList.setVisibility(View.VISIBLE);
						// Members are fetched once per list: a reopened list that already has rows
						// is shown again as it is, until a group reload discards it.
						if ( mMemberList.getChildCount() <= 0) {
								msgTrSend("nmcard0001_03");
						}
						v.findViewById(R.id.iv_0301btn).setVisibility(View.GONE);
						v.findViewById(R.id.iv_0301btnOpen).setVisibility(View.VISIBLE);
					}
					
				}
				
				
				break;	
			case R.id.llDeptMember:
				
				TextView tv_name = (TextView) v.findViewById(R.id.tv_MemberNm);
				TextView tv_deptNm = (TextView) v.findViewById(R.id.tv_deptNm);
				TextView tv_NmCardSeqNo = (TextView) v.findViewById(R.id.tv_NmCardSeqNo);
				
				// The card's name, company and number overwrite fields of the shared Param before
				// its bundle is passed on, so the group name now holds the company text.
				intent = new Intent(this, Add_0401.class);
				mExtras.Param.setAddNm(tv_name.getText().toString());
				mExtras.Param.setGroupNm(tv_deptNm.getText().toString());
				mExtras.Param.setSeqNo(tv_NmCardSeqNo.getText().toString());
				
				
				intent.putExtras(mExtras.getBundle());
				// Request code 3401 is handled in onActivityResult, which reloads the groups if
				// the detail screen reports an edit.
				startActivityForResult(intent, 3401);
				
				break;
			}

		}
		catch(Exception e){
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}

	}

	/**
	 *  문자열이 비어 있으면 View를 숨기고, 아니면 보이게 함
	 *  @param obj              View 객체
	 *  @param checkString      검사할 문자열
	 */ 
	public void setVisibility(View obj,String checkString) {

		// A null checkString throws NullPointerException here.
		if(checkString.equals("")) {
			obj.setVisibility(View.GONE);
		}else {
			obj.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the screen and consumes the key instead of passing it to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {

			finish();
			overridePendingTransition(-1,-1);
			
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}


	/**
	 * 메세지 전송
	 * @param service 전송명령
	 * @return 성공 여부
	 */
	@Override
	public Boolean msgTrSend(String service){

		// Returns false only when sending throws; an unknown service code sends nothing and still
		// returns true.
		try{

			// 데이타 전송후 조회 //
			if (service.equals("nmcard0040_01")) {
				msgTrSend_TX_NMCARD0040_01(service);
			} else if (service.equals("nmcard0001_03")){
				msgTrSend_TX_NMCARD0001_03(service);
			}
		}
		catch(Exception e){
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}

	/**
	 * 메세지 수신 
	 * @param service 수신명령
	 * @param obj     수신데이타 전문
	 * 
	 */
	@Override
	public void msgTrRecv(String service, Object obj) {

		// Replies with other service codes are ignored; any parse or layout error is shown as an
		// alert rather than thrown.
		try{
			if (service.equals("nmcard0040_01")) {
				msgTrRecv_TX_NMCARD0040_01(service, obj);
			} else if (service.equals("nmcard0001_03")){
				msgTrRecv_TX_NMCARD0001_03(service, obj);
			}
		}
		catch(Exception e){
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}
	
	@Override
	public void msgTrNotFound(String serviceCode, Object obj) {
		return;
	}

	@Override
	public void msgTrError(String serviceCode, Object obj) throws Exception {

	}

	// * 실제 서버에 데이타를 전송하기 위한 곳입니다.
	// * @param service 전송명령
	// * @throws Exception
	private void msgTrSend_TX_NMCARD0040_01(String service) throws Exception   {
		
		TX_NMCARD0040_01_REQ data = new TX_NMCARD0040_01_REQ(this, service);

		data.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);                              // 이용 시설 일련번호.
		data.setUSERID(BizSession.getUserID());                                   // 사용자 ID

		// Both branches set search type "3"; only a non-empty word also sends a search value.
		if (!mSearchWord.equals(""))                                             // 검색어가 들어 있을때
		{
			data.setSEARCHGB1("3");                                              // 검색 조건 1 (그룹명)
			data.setSEARCHGBNM1(mSearchWord);                                    // 검색 조건 1 값
		}
		else                                                                     // 검색어가 없을때
		{
			data.setSEARCHGB1("3");                                              // 검색 조건 1 (그룹명)
		}

		mComTran.msgTrSend(service, data.getSendMessage(), true, true, false);
	}

	/**
	 * * 서버에 데이타를 수신하기 위한 곳입니다.
	 * @param service   수신명령
	 * @param data      수신데이타 전문
	 * @throws Exception
	 */
	private void msgTrRecv_TX_NMCARD0040_01(String service, Object data) throws Exception {

		// The reply acts as a record cursor: getLength gives the row count and moveNext advances,
		// so each getter reads the current row; zero rows leaves the list empty.
		TX_NMCARD0040_01_RES res = new TX_NMCARD0040_01_RES(this, data, service);
		TX_NMCARD0040_01_RES_REC1 rec1 = res.getREC();
		
		View memberItem;

		((LinearLayout) findViewById(R.id.ll_list_add_0201)).removeAllViews();
		
		for (int i = 0; i < rec1.getLength(); i++)
		{
			memberItem = LayoutInflater.from(this).inflate(R.layout.add_0201_item, null);			  // 그룹별 목록 item

			TextView tv_group = (TextView) memberItem.findViewById(R.id.tv_group);					// 그룹명
			TextView tv_groupcnt = (TextView) memberItem.findViewById(R.id.tv_groupcnt);			// 그룹인원
			TextView tv_GrpSeqNo = (TextView) memberItem.findViewById(R.id.tv_GrpSeqNo);           // 그룹 일련번호

			tv_group.setText(rec1.getGRP_NM());												        // 그룹명
			tv_groupcnt.setText(rec1.getINQ_TOTL_NCNT());                                           // 명함첩 수량
			tv_GrpSeqNo.setText(rec1.getMY_NMCARD_GRP_SEQ_NO());                                    // 그룹일련번호

			((LinearLayout) findViewById(R.id.ll_list_add_0201)).addView(memberItem);
			// Each row's item view routes its clicks to the group case in onClick.
			memberItem.findViewById(R.id.ll_add_group_item).setOnClickListener(this);

			rec1.moveNext();

		}		
		((LinearLayout)findViewById(R.id.ll_list_add_0201)).invalidate();
	}

	
	
	// * 실제 서버에 데이타를 전송하기 위한 곳입니다.
	// * @param service 전송명령
	// * @throws Exception
	 private void msgTrSend_TX_NMCARD0001_03(String service) throws Exception   {

		TX_NMCARD0001_03_REQ data = new TX_NMCARD0001_03_REQ(this, service);

		data.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);                              // 이용 시설 일련번호.
		data.setUSERID(BizSession.getUserID());                                   // 사용자 ID
		// Group code from the most recent group click.
		data.setMYNMCARDGRPSEQNO(mExtras.Param.getGroupCode());                 // 명함첩 그룹 일련번호
		data.setSEARCHGB1("3");                                                 // 검색 조건 1
		mComTran.msgTrSend(service, data.getSendMessage(), true, true, false);
		 
	 }
	 
	/**
	 * * 서버에 데이타를 수신하기 위한 곳입니다.
	 * @param service   수신명령
	 * @param data      수신데이타 전문
	 * @throws Exception
	 */
	private void msgTrRecv_TX_NMCARD0001_03(String service, Object data) throws Exception {

		TX_NMCARD0001_03_RES res = new TX_NMCARD0001_03_RES(this, data, service);
		TX_NMCARD0001_03_RES_REC1 rec1 = res.getREC();

		View item;
		// 그룹명 
		TextView tv_GrpNm = (TextView)((LinearLayout)findViewById(R.id.llRowTitle)).findViewById(R.id.tvGroupNm); 
		String str_grpNm =  tv_GrpNm.getText().toString();
		// The group click wrote the title, e.g. "Sales  ( 12 )"; it is cut to "Sales  " here and
		// rewritten as "Sales  ( 3 )" after three rows arrive.
		int ls_CutNum = tv_GrpNm.getText().toString().lastIndexOf("(");
		// Throws StringIndexOutOfBoundsException if the title has no '('; the group click always
		// writes one.
		String str_CutGrpNm =  str_grpNm.substring(0, ls_CutNum);
		
		// Cleared before filling so that a repeated reply does not add duplicate rows.
		mMemberList.removeAllViews();                                            // 리스트 삭제
		for (int i = 0; i < rec1.getLength(); i++) {

			item = LayoutInflater.from(this).inflate(R.layout.add_0102_item, null);			    // 그룹 인원 목록 item

			TextView tv_MemberNm = (TextView) item.findViewById(R.id.tv_MemberNm);              // 이름
			TextView tv_Position = (TextView) item.findViewById(R.id.tv_Position);              // 직급(직책)
			TextView tv_deptNm = (TextView) item.findViewById(R.id.tv_deptNm);				    // 직장
			TextView tv_NmCardSeqNo = (TextView) item.findViewById(R.id.tv_NmCardSeqNo);        // 명함 일련번호

			tv_MemberNm.setText(rec1.getNM());                                               // 이름
			tv_Position.setText(rec1.getPOS_NM());                                             // 직급(직책)
			tv_deptNm.setText(rec1.getCOMPANY_NM());                                         // 직장
			
			tv_NmCardSeqNo.setText(rec1.getNMCARD_SEQ_NO());									// 명함 일련번호

			item.findViewById(R.id.llDeptMember).setOnClickListener(this);

			mMemberList.addView(item);

			item.findViewById(R.id.llDeptMember).setOnClickListener(this);

			rec1.moveNext();
		}
		
	 	// The count now shows the rows received, which can differ from the count the group list
	 	// reported.
	 	tv_GrpNm.setText(str_CutGrpNm+"( " + rec1.getLength() + " )");                               // 그룹인원

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult( requestCode, resultCode, intent ); 
		
		// Cancelled or failed returns leave the current list as it is.
		if( resultCode != Activity.RESULT_OK) 
		{
			return;
		} 
		
		switch( requestCode ) 
		{
			case 3401:// 명함 상세보기
				try{
					if (intent.getBooleanExtra("isEdited", false)){										// 수정 여부
						msgTrSend("nmcard0040_01");
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				break;	
	
			case 3402:// 전체 명함첩 조회
				try {
					// Returning from the full list always reloads the groups, using the last
					// search word.
					msgTrSend("nmcard0040_01");
				}catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
	
}
