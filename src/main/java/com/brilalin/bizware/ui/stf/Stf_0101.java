/*
 * Shows a paged staff list fetched from the server with transaction comm0006_02. The user can open
 * one staff member's detail screen or, when Stf_TabMenu reports selection mode, tick staff and
 * pass their names to another screen. onCreate wires the buttons and sends the first request.
 * msgTrSend builds each request from the search box and the current page index. When msgTrRecv is
 * called with the reply, it appends one inflated row per record to the list layout and advances
 * the page index. Search clears the list and resets paging before sending again, while more_list
 * sends the next page without clearing.
 */
package com.brilalin.bizware.ui.stf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.comm.extras.biz.Extra_Prs;
import com.brilalin.bizware.comm.extras.biz.Extra_Stf;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_COMM0006_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_COMM0006_02_RES;
import com.brilalin.bizware.comm.tx.biz.TX_COMM0006_02_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;

import java.util.ArrayList;

public class Stf_0101 extends Activity implements View.OnClickListener, BizInterface {

	// 변수 선언부
	Stf_TabMenu mTabMenu;
	private ComTran mComTran; 		// 서버 통신

	/**
	 * Filled only when btn_Add is pressed, with one entry per checked row in the form name[id]; so
	 * a row named A with id 7 adds "A[7];".
	 */
	private ArrayList<String> mSelectName = new ArrayList<String>();
	/**
	 * True only after a reply with zero records, when the list holds the no-results message
	 * instead of rows. The add and select-all handlers skip the child loop then, so they never
	 * look for checkboxes in that message view.
	 */
	private boolean isListEmpty = false;
	/**
	 * State of the header checkbox: each click sets every row checkbox to the opposite of the last
	 * state and flips this flag.
	 */
	private Boolean CheckSelectedAll = false;
	/**
	 * Total record count reported by the server, compared with the number of list children to
	 * decide whether more_list stays visible.
	 */
	int mTotalCnt = 0;
	/**
	 * One-based page number sent as PRSPGNO. Each reply increments it and each search resets it to
	 * 1.
	 */
	int ListPagingIdx = 1; // 리스트 페이징 Index

	Extra_Stf mExtras_Stf;
	Extra_Mail mExtras_Mail;
	Extra_Prs mExtras_Prs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			
			setContentView(R.layout.stf_0101);

			// Created before the first msgTrSend, because msgTrSend_TX_COMM0006_02 sends through
			// it.
			mComTran = new ComTran(this); // 서버 통신
			mTabMenu = (Stf_TabMenu) findViewById(R.id.StfTabMenu);

			findViewById(R.id.ChkBoxAll).setOnClickListener(this);
			findViewById(R.id.btn_Add).setOnClickListener(this);
			findViewById(R.id.btn_Close).setOnClickListener(this);
			// The search button sits inside the tab menu view, so it is looked up through mTabMenu
			// rather than the activity.
			mTabMenu.findViewById(R.id.btn_Search).setOnClickListener(this);

			// 직원 목록 조회

			msgTrSend("comm0006_02");

		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}//onCreate

	@Override
	public void onClick(View view) {

		final LinearLayout list = (LinearLayout) findViewById(R.id.list);

		try {
			switch (view.getId()) {

			// The listener is attached to each row's ll_RowClick container, so tv_Id is searched
			// inside the clicked view to get that row's own staff id for Stf_0104.
			case R.id.ll_RowClick:
				TextView mIntent_UserId = (TextView) view.findViewById(R.id.tv_Id);
				
				Intent mIntent = new Intent(Stf_0101.this, Stf_0104.class);
				mExtras_Stf = new Extra_Stf(this);
				mExtras_Stf.Param.setStfId(mIntent_UserId.getText().toString());
				mIntent.putExtras(mExtras_Stf.getBundle());
				startActivityForResult(mIntent, 1);//Stf_0101->Stf_0104
				
				break;

			case R.id.btn_Add:

				// Rows exist only when the last reply had records, and only checked rows are
				// collected.
				if (isListEmpty == false) {

					for (int i = 0; i < list.getChildCount(); i++) {
						View child = list.getChildAt(i);

						CheckBox mCheckBox = (CheckBox) child
								.findViewById(R.id.ChkBox);// CheckBox...
						TextView mJointName = (TextView) child
								.findViewById(R.id.tv_Name); // 이름(직원명)
						TextView mJointId = (TextView) child
								.findViewById(R.id.tv_Id); // 직원ID

						if (mCheckBox.isChecked()) {
							this.mSelectName.add(mJointName.getText().toString()
									+ "[" + mJointId.getText().toString() + "];");
						}

					} // end for(;;)

				}// end if(isListEmpty == false)

				Intent intent = new Intent();
				// Goes back to the screen named by Stf_TabMenu.getPresClassNm(). REORDER_TO_FRONT
				// brings an existing instance forward with the selected names, then finish closes
				// this list.
				intent.setClassName(Stf_0101.this, Stf_TabMenu.getPresClassNm());
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

				mExtras_Stf = new Extra_Stf(this);
				mExtras_Stf.Param.setJointName(mSelectName);
				intent.putExtras(mExtras_Stf.getBundle());
				startActivity(intent);
				finish();

				break;

			case R.id.ChkBoxAll:

				// With no rows the click does nothing and the flag is left unchanged.
				if (CheckSelectedAll == false && isListEmpty == false) {
					for (int i = 0; i < list.getChildCount(); i++) {
						View child = list.getChildAt(i);

						CheckBox mCheckBox = (CheckBox) child
								.findViewById(R.id.ChkBox);// CheckBox...
						mCheckBox.setChecked(true);
					}
					CheckSelectedAll = true;
				} else if (CheckSelectedAll == true && isListEmpty == false) {
					for (int i = 0; i < list.getChildCount(); i++) {
						View child = list.getChildAt(i);

						CheckBox mCheckBox = (CheckBox) child
								.findViewById(R.id.ChkBox);// CheckBox...
						mCheckBox.setChecked(false);
					}
					CheckSelectedAll = false;
				}

				break;
			case R.id.btn_Close:
				// Closing reports RESULT_OK with an empty intent to the caller.
				setResult(Activity.RESULT_OK, new Intent());
				finish();
				break;

			case R.id.btn_Search:
				// A new search starts again from page 1 with no known total.
				mTotalCnt = 0;
				ListPagingIdx = 1;
				EditText mSearch = (EditText) mTabMenu.findViewById(R.id.et_Search);

				// Hides the soft keyboard that was open for the search field.
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(
						mSearch.getWindowToken(), 0);

				// Old rows are removed so the new results are not appended below the previous
				// search.
				list.removeAllViews();
				msgTrSend("comm0006_02");

				break;

			case R.id.more_list:

				// Loads the next page without clearing, because ListPagingIdx was already advanced
				// by the last reply.
				msgTrSend("comm0006_02");
				break;
			} // end switch
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		} // end try~catch
	} // end onClick

	/*----------------------------------------------------------
	  구	 분  	: Http Send 함수
	  기	 능		: 
	  매	 개 	: trCode
	  리	 턴 	: 
	----------------------------------------------------------*/
	@Override
	public Boolean msgTrSend(String trCode) {

		// Returns false only when building or sending throws. An unknown trCode does nothing and
		// returns true.
		try {
			////////////////////////////////////////////////////////////////
			// 직원 목록 조회
			////////////////////////////////////////////////////////////////
			if (trCode.equals("comm0006_02")) {

				msgTrSend_TX_COMM0006_02(trCode);
			}// end if
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}// end msgTrSend

	/*----------------------------------------------------------
		구	 분  	: Extra
		기	 능		: 직원 목록 조회
		매	 개 	: trCode
		리	 턴 	: 
		----------------------------------------------------------*/
	private void msgTrSend_TX_COMM0006_02(String trCode) throws Exception {
		TX_COMM0006_02_REQ tx = new TX_COMM0006_02_REQ(this, trCode);

		// Reads the search field's current text on every call, so a more_list request also carries
		// whatever text is in the box at that moment.
		Stf_TabMenu mTabMenu = (Stf_TabMenu) findViewById(R.id.StfTabMenu);
		EditText mSearch = (EditText) mTabMenu.findViewById(R.id.et_Search);
		
		tx.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO); 		//사용시설테넌트아이디
		tx.setUSERID(BizSession.getUserID());
		tx.setSEARCHGB1("USER_NM"); 					//검색조건
		// Asks for up to 19 records per page.
		tx.setPGREQCNT("19"); 							// 요청건수
		tx.setPRSPGNO(String.valueOf(ListPagingIdx)); 	// 페이지 번호
		tx.setUSERAGENT("M"); 							// 단말구분

		// The search term is set only when the field is not empty; otherwise SEARCHGBNM1 is left
		// unset on the request.
		if (mSearch.getText().toString() != null && !"".equals(mSearch.getText().toString()))
			tx.setSEARCHGBNM1(mSearch.getText().toString());

		// 거래전송
		mComTran.msgTrSend(trCode, tx.getSendMessage(), true, true, false);
	}
	
	
	/*----------------------------------------------------------
	    구	 분  	: Http Receive 함수
	    기	 능		: 
	    매	 개 	: 
	    리	 턴 	: 예외처리 반환   
	    ----------------------------------------------------------*/
	@Override
	public void msgTrRecv(String trCode, Object recvObj) {
		// Only comm0006_02 is handled, and failures are shown in an error dialog instead of being
		// thrown.
		try {
			////////////////////////////////////////////////////////////////
			// 직원 목록 조회
			////////////////////////////////////////////////////////////////
			if (trCode.equals("comm0006_02")) {
				msgTrRecv_TX_COMM0006_02(trCode, recvObj);
			}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}
	
	/*----------------------------------------------------------
		구	 분  	: Extra
		기	 능		: 직원 목록 조회
		매	 개 	: trCode
		리	 턴 	: 
		----------------------------------------------------------*/
	private void msgTrRecv_TX_COMM0006_02(String trCode, Object svcinfo) throws Exception {
		TX_COMM0006_02_RES tx = new TX_COMM0006_02_RES(this, svcinfo, trCode);
		TX_COMM0006_02_RES_REC1 rec = tx.getREC();

		// Reset on every reply; it is set back to true below if this page is empty.
		isListEmpty = false;

		LinearLayout more_list = (LinearLayout) findViewById(R.id.more_list);

		this.mTotalCnt = tx.getTOTLNCNT(); // 총건수

		LinearLayout list = (LinearLayout) findViewById(R.id.list);

		// rec acts as a cursor: its getters read the current record and moveNext advances it, so
		// the getters must run before moveNext in each pass.
		for (int i = 0; i < rec.getLength(); i++) {

			View view = LayoutInflater.from(this).inflate(R.layout.stf_0101_item, null);
			
			// 일반업무에서는 선택 기능 안보이게
			if (Stf_TabMenu.getIsSelect() == true) {
				// The header checkbox and button bar belong to the activity and are set on every
				// row pass; the row's own checkbox area follows the same mode.
				findViewById(R.id.llRowTitleChkBox).setVisibility(View.VISIBLE);//title체크박스
				findViewById(R.id.ll_ButtonBar).setVisibility(View.VISIBLE);//하단 버튼
				view.findViewById(R.id.llRowTitleChkBox).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.llRowTitleChkBox).setVisibility(View.GONE);
				findViewById(R.id.ll_ButtonBar).setVisibility(View.GONE);
				view.findViewById(R.id.llRowTitleChkBox).setVisibility(View.GONE);
			}

			TextView mUserNm_TextView = (TextView) view.findViewById(R.id.tv_Name); // 이름(직원명)
			TextView mUserId_TextView = (TextView) view.findViewById(R.id.tv_Id); // 직원ID
			TextView mDeptNm_TextView = (TextView) view.findViewById(R.id.tv_Department); // 부서명
			TextView mPosNm_TextView = (TextView) view.findViewById(R.id.tv_Position); // 직위명
			
			mUserNm_TextView.setText(rec.getUSER_NM());//직원명
			mUserId_TextView.setText(rec.getUSER_ID());//직원ID
			mDeptNm_TextView.setText(rec.getDEPT_NM());//부서명
			mPosNm_TextView.setText(rec.getPOS_NM());//직위명
			
			// Row clicks come back to onClick through the ll_RowClick case.
			view.findViewById(R.id.ll_RowClick).setOnClickListener(this);
			list.addView(view);
			
			rec.moveNext();
		}

		// A page with no records adds a single message view in place of rows.
		if (rec.getLength() == 0) {

			isListEmpty = true; // 게시물 유무 체크(true ==> 게시물 없음)

			View NoLayout = LayoutInflater.from(this).inflate(
					R.layout.biz_common_msg, null);
			TextView NoMessage = (TextView) NoLayout
					.findViewById(R.id.tv_Msg);
			NoMessage.setText("조회된 결과가 없습니다.");
			list.addView(NoLayout);
		}

		// 리스트의 건수 카운트
		int size = list.getChildCount();

		// 건수가 0이거나 총건수 보다 건수가 크거나 같으면 더보기버튼 유무 hidden
		if (rec.getLength() == 0 || size >= this.mTotalCnt) {

			// Example: total 45 with 19 rows per page gives 19 and then 38 children, so more_list
			// stays visible; after the third page 45 ≥ 45 hides it. An empty page hides it
			// regardless of the child count.
			more_list.setVisibility(View.GONE);
		} else {
			more_list.setVisibility(View.VISIBLE);
			more_list.setOnClickListener(this);
		}
		// Advances on every reply, including an empty one.
		ListPagingIdx++;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results other than RESULT_OK are ignored.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		try {

		switch (requestCode) {

		// Request codes 4100, 4101 and 4102 are handled alike. The row click's code 1 matches no
		// case and does nothing here.
		case 4100:
			Toast.makeText(Stf_0101.this, data.toString(), Toast.LENGTH_LONG);
			break;

		case 4101:
			Toast.makeText(Stf_0101.this, data.toString(), Toast.LENGTH_LONG);
			break;

		case 4102:
			Toast.makeText(Stf_0101.this, data.toString(), Toast.LENGTH_LONG);
			break;

		}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	/*----------------------------------------------------------
	  구	 분  	: MessageBox Error
	  기	 능		: Http Error
	  매	 개 	:
	  리	 턴 	: 예외처리 반환   
	  ----------------------------------------------------------*/
	@Override
	public void msgTrError(String trCode, Object svcInfo) throws Exception {

	}// end msgTrError

	/*----------------------------------------------------------
	  구	 분  	: 조회건수 없음
	  기	 능		: TRCODE
	  매	 개 	:
	  리	 턴 	: 조회할 내용 없을시 처리 부분   
	----------------------------------------------------------*/
	@Override
	public void msgTrNotFound(String trCode, Object svcInfo) {

	}// end msgTrNotFound

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with no transition animation and returns true so the key is
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(-1, -1); // 애니메이션 없애기
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}// end class
