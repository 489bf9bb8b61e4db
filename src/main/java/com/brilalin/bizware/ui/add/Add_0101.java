/*
 * A business-card list screen that searches either by person name or by company name, depending on
 * the tab index passed in the launch intent. The search icon hides the keyboard and sends request
 * nmcard0001_03 through ComTran, and the reply reaches msgTrRecv, which rebuilds the list
 * container. On the name tab each record becomes one row. On the company tab records are grouped
 * by trimmed company name into sections that expand and collapse. mTabIdx is set once in onCreate
 * and decides both the search type sent and how the reply is drawn; tapping a row opens the detail
 * screen, and an OK result from a child screen triggers a new search.
 */
package com.brilalin.bizware.ui.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.brilalin.bizware.comm.ui.DlgAlert;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class Add_0101 extends Activity implements OnClickListener, BizInterface {
	/**
	 * Built in onCreate with this activity, which implements BizInterface, and used for every
	 * search request.
	 */
	private ComTran mComTran;
	/**
	 * Parsed from the launch intent. Its Param is overwritten on each row click, so the bundle
	 * passed to the detail screen always carries the last clicked row.
	 */
	Extra_Add mExtras;
	private String mTabIdx = "";		// 탭 인덱스
	
	/**
	 * Tab index values. Any other value leaves both title rows as the layout defines them and
	 * sends no SEARCHGB1 value.
	 */
	final String TAB_NAME = "0";
	final String TAB_CORP = "1";

	/**
	 * 최초 View가 생성될때 호출되는 함수
	 * 모든 초기화 작업을 처리해야 한다
	 * @param savedInstanceState 전환시 전달되는 Parameterbundle
	 **/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			setContentView(R.layout.add_0101);

			mComTran = new ComTran(this);
			// Shows the right header button, which opens Add_0402 with request code 3402.
			findViewById(R.id.btn_Right3).setVisibility(View.VISIBLE);
			
			mExtras = new Extra_Add(this, getIntent());
			mTabIdx = mExtras.Param.getTabIdx();
			// A missing or empty tab index falls back to the name tab, so a plain launch shows
			// name search.
			if (mTabIdx == null || "".equals(mTabIdx)) mTabIdx = TAB_NAME;
			((Add_TabMenu)findViewById(R.id.AddTabMenu)).setTabIndex(mTabIdx);

			// 탭에 따른 start_bar 모양.
			if (mTabIdx.equals(TAB_NAME)){
				((Add_TabMenu)findViewById(R.id.AddTabMenu)).setHintText("(성명으로 검색)");
				// The name tab shows llRowTitle and the company tab shows llRowTitle2, and each
				// hides the other.
				findViewById(R.id.llRowTitle).setVisibility(LinearLayout.VISIBLE);
				findViewById(R.id.llRowTitle2).setVisibility(LinearLayout.GONE);
			} else if (mTabIdx.equals(TAB_CORP)){
				((Add_TabMenu)findViewById(R.id.AddTabMenu)).setHintText("(회사명으로 검색)");
				findViewById(R.id.llRowTitle).setVisibility(LinearLayout.GONE);
				findViewById(R.id.llRowTitle2).setVisibility(LinearLayout.VISIBLE);
			}

			// Only these two views get this listener here. List rows register it when they are
			// built in the receive handler.
			findViewById(R.id.iv_sch0101).setOnClickListener(this);
			findViewById(R.id.btn_Right3).setOnClickListener(this);
		} catch (Exception e) {
			// Error 메세지 창 요청
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}	
	}// End onCreate

	@Override
	@SuppressWarnings("unused")
	public void onClick(View view) {
		try {
			switch (view.getId()) {
			
				case R.id.btn_Right3:
					Intent intent3 = new Intent(this, Add_0402.class);
					// Request code 3402 makes onActivityResult search again after the add screen
					// returns OK.
					startActivityForResult(intent3, 3402);
					break;
				// 검색 이미지	
				case R.id.iv_sch0101:
					// The search box is found inside the tab menu so its window token can be used
					// to close the soft keyboard before sending.
					EditText Edt_SCH_NM = (EditText)((Add_TabMenu)findViewById(R.id.AddTabMenu)).findViewById(R.id.edt_nameSch);
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
					imm.hideSoftInputFromWindow(Edt_SCH_NM.getWindowToken(), 0); // key pad control
					this.msgTrSend("nmcard0001_03");
					break;
					
					// 회사별 명함 - 회사 리스트 클릭
				case R.id.llDeptList:
					// The company header's parent is the whole add_0102 section. Clicking toggles
					// its member list: a visible list is hidden, showing ImgBtn_showDetail and
					// hiding ImgBtn_Open, and a hidden list does the opposite.
					View vParent = (View)view.getParent();
					if (vParent.findViewById(R.id.ll_MemberList).getVisibility() == LinearLayout.VISIBLE){
						vParent.findViewById(R.id.ll_MemberList).setVisibility(LinearLayout.GONE);
						vParent.findViewById(R.id.ImgBtn_showDetail).setVisibility(View.VISIBLE);
						vParent.findViewById(R.id.ImgBtn_Open).setVisibility(View.GONE);
					} else {
						vParent.findViewById(R.id.ll_MemberList).setVisibility(LinearLayout.VISIBLE);
						vParent.findViewById(R.id.ImgBtn_showDetail).setVisibility(View.GONE);
						vParent.findViewById(R.id.ImgBtn_Open).setVisibility(View.VISIBLE);
					}
					break;
					
					// 회사별 멤버리스트 상세화면 이동
				case R.id.llDeptMember:
					// Member rows on the company tab pass the department name as GroupNm, read
					// from tv_deptNm.
					TextView tvMemberNm02 = (TextView)view.findViewById(R.id.tv_MemberNm);
					TextView tvDeptNm02 = (TextView)view.findViewById(R.id.tv_deptNm);
					TextView tvSeqNo02 = (TextView)view.findViewById(R.id.tv_NmCardSeqNo);
					Intent nIntent02 = new Intent(this, Add_0401.class);
					mExtras.Param.setAddNm(tvMemberNm02.getText().toString());
					mExtras.Param.setGroupNm(tvDeptNm02.getText().toString());
					mExtras.Param.setSeqNo(tvSeqNo02.getText().toString());
					nIntent02.putExtras(mExtras.getBundle());
					startActivityForResult(nIntent02, 3401);
					break;
					
					// 명함리스트 아이템 클릭 상세화면으로 이동
				case R.id.ll_add_0102:
					// On name-tab rows tv_smltxt2 holds the company name, so GroupNm gets the
					// company here rather than the department.
					TextView tvMemberNm = (TextView)view.findViewById(R.id.tv_bigtxt);
					TextView tvDeptNm = (TextView)view.findViewById(R.id.tv_smltxt2);
					TextView tvSeqNo = (TextView)view.findViewById(R.id.tv_NmCardSeqNo);
					Intent mIntent = new Intent(this, Add_0401.class);
					mExtras.Param.setAddNm(tvMemberNm.getText().toString());
					mExtras.Param.setGroupNm(tvDeptNm.getText().toString());
					mExtras.Param.setSeqNo(tvSeqNo.getText().toString());
					mIntent.putExtras(mExtras.getBundle());
					startActivityForResult(mIntent, 3401);
					break;
			}
		} catch (Exception e) {
			// Error 메세지 창 요청
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}// End onClick()

	/**
	 * 전문을 송신한다
	 * @param msgCode 송신 TR 코드
	 * @return 송신 요청 성공 여부
	 **/
	@Override
	public Boolean msgTrSend(String msgCode) {
		// 코드별 전문 Send 메서드 호출부 분류
		Boolean success = true;
		// Only nmcard0001_03 is dispatched. Any other code sends nothing and still returns true.
		try {
			//명함메인조회
			if (msgCode.equals("nmcard0001_03"))
				msgTrSend_TX_NMCARD0001_03(msgCode);
		} catch (Exception e) {
			// Error 메세지 창 요청
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			// The result is false only when building or sending the request throws, and the error
			// dialog has already been shown.
			success = false;
		}
		return success;
	}// End msgTrSend()

	/**
	 * 전문을 수신한다
	 * @param msgCode 수신 전문 코드
	 * @param obj     전문 수신 데이터
	 **/
	@Override
	public void msgTrRecv(String msgCode, Object obj) {
		// 코드별 전문 Recv 메서드 호출부 분류
		try {
			//명함메인조회
			if (msgCode.equals("nmcard0001_03"))
				msgTrRecv_TX_NMCARD0001_03(msgCode, obj);
		} catch (Exception e) {
			// Error 메세지 창 요청
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}// End msgTrRecv()
	
	/**
	 * 전문 수신시 (처리중 오류)
	 * @param trCode 전문코드
	 * @param obj    전문 수신 데이터
	 **/
	@Override
	@SuppressWarnings("unused")
	public void msgTrError(String trCode, Object obj) throws Exception {
		
	}


	/**
	 * 전문 수신시 데이터가 없을경우
	 * @param trCode 전문코드
	 * @param obj    전문 수신 데이터
	 **/
	@Override
	@SuppressWarnings("unused")
	public void msgTrNotFound(String trCode, Object obj) {
		
	}

	
	//nmcard0001_03 (명함리스트 조회)
	private void msgTrSend_TX_NMCARD0001_03(String msgCode) throws Exception {
		// Tran 생성자를 호출하여 전문을 송신한다
		TX_NMCARD0001_03_REQ tx = new TX_NMCARD0001_03_REQ(this, msgCode);
		// The search text is read when the request is sent, so a search started from
		// onActivityResult uses whatever is in the box at that moment.
		EditText Edt_SCH_NM = (EditText)findViewById(R.id.edt_nameSch);
		
		tx.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);	  // 기관일련번호
		tx.setUSERID(BizSession.getUserID());	  	  // 사용자ID
		// SEARCHGB1 tells the server the search type: "1" for name and "2" for company, following
		// mTabIdx.
		if (mTabIdx.equals(TAB_NAME)){
			tx.setSEARCHGB1("1");	// 성명검색임을 나타냄
		} else if (mTabIdx.equals(TAB_CORP)){
			tx.setSEARCHGB1("2");	// 회사명검색임을 나타냄
		}
		tx.setSEARCHGBNM1(Edt_SCH_NM.getText().toString());	// 검색명

		// 전문을 송신한다.
		mComTran.msgTrSend(msgCode, tx.getSendMessage(), true, true, false);
	}

	@SuppressWarnings("rawtypes")
	private void msgTrRecv_TX_NMCARD0001_03(String msgCode, Object obj) throws Exception {
		try{
			// 수신(recfile)및 파싱
			TX_NMCARD0001_03_RES tx = new TX_NMCARD0001_03_RES(this, obj, msgCode);
			TX_NMCARD0001_03_RES_REC1 rec01 = tx.getREC();
			
			// Show the result.
			LinearLayout llshow = (LinearLayout)findViewById(R.id.ll_list_add_0101);
			// The container's height is reset to wrap content and all old rows are removed, so
			// each reply replaces the list rather than adding to it.
			ViewGroup.LayoutParams layoutParams = llshow.getLayoutParams();
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			llshow.setLayoutParams(layoutParams);
			llshow.removeAllViews();
			
			// With zero records, a single "no results" message view is added and the method
			// returns before the invalidate step.
			if (rec01.getLength() == 0) {
				View child = LayoutInflater.from(this).inflate(R.layout.biz_common_msg, null);

				TextView msg = (TextView) child.findViewById(R.id.tv_Msg);
				msg.setText("조회된 결과가 없습니다.");

				((LinearLayout) findViewById(R.id.ll_list_add_0101)).addView(child);
				return;
			}

			if (mTabIdx.equals(TAB_NAME)){
				// Each pass reads the current record and then advances the cursor with moveNext,
				// so rows appear in record order.
				for (int ii = 0; ii < rec01.getLength(); ii++) {
					
					View child = LayoutInflater.from(this).inflate(R.layout.add_0101_item, null);
					TextView tvNmAdd_add_0101 = (TextView) child.findViewById(R.id.tv_bigtxt);
					TextView tvDeptAdd_add_0101 = (TextView) child.findViewById(R.id.tv_smltxt1);
					TextView tvCompAdd_add_0101 = (TextView) child.findViewById(R.id.tv_smltxt2);
					TextView tvSeqAdd_add_0101 = (TextView) child.findViewById(R.id.tv_NmCardSeqNo);
					
					// setText hides empty name, position and company fields, so an empty position
					// leaves no blank line in the row.
					setText(tvNmAdd_add_0101, rec01.getNM());
					setText(tvDeptAdd_add_0101, rec01.getPOS_NM());
					setText(tvCompAdd_add_0101, rec01.getCOMPANY_NM());
					tvSeqAdd_add_0101.setText(rec01.getNMCARD_SEQ_NO());
					
					if (mTabIdx.equals(TAB_CORP) && rec01.getCOMPANY_NM().equals("")){
						rec01.moveNext();
						continue;
					}

					((LinearLayout) findViewById(R.id.ll_list_add_0101)).addView(child);
					// onClick method add (name tag)
					LinearLayout llName = (LinearLayout)child.findViewById(R.id.ll_add_0102);
					// A row click goes to onClick case ll_add_0102, which opens Add_0401 with
					// request code 3401.
					llName.setOnClickListener(this);
					
					rec01.moveNext();

				}
			} else if (mTabIdx.equals(TAB_CORP)){

				// A HashSet keeps one entry per trimmed company name, so "ABC " and "ABC" share
				// one section. Its iteration order is unspecified, so sections appear in no fixed
				// order.
				Set companyNM = new HashSet();
				for (int ii = 0; ii < rec01.getLength(); ii++) {	// 회사명은 중복 제거된 list생성
	
					companyNM.add(rec01.getCOMPANY_NM().trim());
					rec01.moveNext();
				}
	
				for (Iterator it = companyNM.iterator(); it.hasNext(); ) {	//회사별 리스트 뿌리기.
	
					String item = (String) it.next();
	
					View child = LayoutInflater.from(this).inflate(R.layout.add_0102, null);
					TextView tvDepartment = (TextView)child.findViewById(R.id.tv_Department);
					TextView tvMemCnt = (TextView)child.findViewById(R.id.tv_memCnt);
					LinearLayout llMemberList = (LinearLayout)child.findViewById(R.id.ll_MemberList);
		
					tvDepartment.setText(item);
	
					int iCnt = 0;
					// The cursor is rewound before each company pass, and every record is scanned
					// once per company. For example, 3 companies and 20 records means 60 record
					// reads.
					rec01.moveFirst();
					for (int jj = 0; jj < rec01.getLength(); jj++) {
	
						// Matching uses the same trimmed name as the set key, so each record lands
						// in exactly one section.
						if (item.equals(rec01.getCOMPANY_NM().trim())){		// 회사명이 일치한 데이터를 받아와서 리스트 뿌리기
							View child2 = LayoutInflater.from(this).inflate(R.layout.add_0102_item, null);
							TextView tvMemberNm = (TextView)child2.findViewById(R.id.tv_MemberNm);
							TextView tvPosition = (TextView)child2.findViewById(R.id.tv_Position);
							TextView tvDeptNm = (TextView)child2.findViewById(R.id.tv_deptNm);
							TextView tvSeqNo = (TextView)child2.findViewById(R.id.tv_NmCardSeqNo);
							
							tvMemberNm.setText(rec01.getNM());
							tvPosition.setText(rec01.getPOS_NM());
							tvDeptNm.setText(rec01.getDEPT_NM());
							tvSeqNo.setText(rec01.getNMCARD_SEQ_NO());
							
							LinearLayout llDeptMember02 = (LinearLayout)child2.findViewById(R.id.llDeptMember);
							llDeptMember02.setOnClickListener(this);
		
							llMemberList.addView(child2);
							
							iCnt++;
						}
						
						rec01.moveNext();
					}
					// Shows how many cards matched this company, for example "3" when three
					// records carry "ABC".
					tvMemCnt.setText(iCnt+"");
					
	        		// onClick method add (회사명 리스트)
					LinearLayout llDeptList01 = (LinearLayout)child.findViewById(R.id.llDeptList);
					// Clicking the company header goes to onClick case llDeptList, which expands
					// or collapses this section's members.
					llDeptList01.setOnClickListener(this);

					((LinearLayout) findViewById(R.id.ll_list_add_0101)).addView(child);
				}
			}
			
			//listview reload
			((LinearLayout) findViewById(R.id.ll_list_add_0101)).invalidate();
		}catch(Exception e){
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}
	
	public void setText(TextView textview, String str){
		// str must not be null. An empty value hides the view instead of showing blank text, so
		// the row takes up less space.
		if (str.equals("")){
			textview.setVisibility(TextView.GONE);
		} else {
			textview.setText(str);
			textview.setVisibility(TextView.VISIBLE);
		}
	}
	
	// 수정/삭제 실행후 결과를 받는다.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results continue. The two request codes handled below come from the launches in
		// onClick.
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled child screen causes no new search.
		if(resultCode != RESULT_OK) return;
		
		// Code 3401 searches again only when the detail screen reports isEdited true; code 3402
		// always searches again.
		switch (requestCode){
		
			// 수정화면으로부터 처리후 메세지를 전달받음.
			case 3401 :
				try {	
					// A result without the isEdited extra counts as false, so no search is sent.
					Boolean bModi = data.getBooleanExtra("isEdited", false);
					if (bModi == true) {			
						// Biz 수정후 화면 초기화 처리
						this.msgTrSend("nmcard0001_03");
					} 
					return;
					
				} catch (Exception e) {
					// A failure here is only printed; no dialog is shown and the list stays as it
					// was.
					e.printStackTrace();
				}
				break;

			// 명함 추가화면으로 이동했다가 메인으로 돌아왔을경우 재조회 추가
			case 3402 :
				try {	
					this.msgTrSend("nmcard0001_03");
					return;
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
}// End class
