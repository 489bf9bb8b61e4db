/*
 * Form that creates a new to-do item or changes an existing one. A non-empty callPage extra means
 * change mode, with every field preset from the intent extras. Otherwise new mode takes the
 * category from Extra_Wrk, hides the due-date layout and fixes the status at 1. Radio clicks
 * update mSts and mImp, while the category picker (1003) and the calendar (1000) write their
 * results back in onActivityResult. OK checks the category and subject, then sends pers0031_02 for
 * a change or pers0030_02 for a new item; either reply returns the category and isEdited true with
 * RESULT_OK and closes.
 */
package com.brilalin.bizware.ui.wrk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.debug.PrintLog;
import com.brilalin.bizware.comm.extras.biz.Extra_Calendar;
import com.brilalin.bizware.comm.extras.biz.Extra_Wrk;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0030_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0031_02_REQ;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizCalendar;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.Convert;

public class Wrk_0202 extends Activity implements View.OnClickListener, BizInterface {

	private ComTran mComTran; 
	Extra_Wrk mExtras_Wrk;

	/**
	 * Bound in onCreate and read when the request is built, so the request sends what is on screen
	 * at OK time.
	 */
	EditText mEtExpireDate = null;
	EditText mEtSubject = null;
	EditText mEtMemo = null;

	RadioGroup mRdgImp;
	RadioGroup mRdgSts;
	RadioGroup mRdgExp;

	/**
	 * Item key, used only by the change request.
	 */
	private String mSeq;
	private String mCatgSeq;
	private String mCatgNm;
	private String mSubject;
	private String mMemo;
	private String mExpireDate;
	/**
	 * Non-empty only when the detail screen opened this form; it chooses both the title and which
	 * request OK sends.
	 */
	private String mCallPage;
	/**
	 * Sent as the status; a missing extra gives -1, which checks no radio button until new mode
	 * sets it to 1 or the user picks one.
	 */
	private int mSts;
	/**
	 * Sent as the importance; a missing extra defaults to 1.
	 */
	private int mImp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			setContentView(R.layout.wrk_0202);

			mEtExpireDate = (EditText) findViewById(R.id.et_DueDate);
			mEtSubject = (EditText) findViewById(R.id.et_subject);
			mEtMemo = (EditText) findViewById(R.id.et_memo);
			mRdgImp = (RadioGroup) findViewById(R.id.rdg_imp);
			mRdgSts = (RadioGroup) findViewById(R.id.rdg_sts);
			mRdgExp = (RadioGroup) findViewById(R.id.rdg_expDate);
			// Layout holding the due-date choice, hidden in new mode.
			LinearLayout llCul06 = (LinearLayout) findViewById(R.id.LinearLayoutCul06);
			
			PrintLog.printGetIntent(this, getIntent());

			mSeq = getIntent().getStringExtra("seq");
			mCatgSeq = getIntent().getStringExtra("catgSeq");
			mCatgNm = getIntent().getStringExtra("catgNm");
			mSubject = getIntent().getStringExtra("subject");
			mMemo = getIntent().getStringExtra("memo");
			mExpireDate = getIntent().getStringExtra("expireDate");
			mSts = getIntent().getIntExtra("sts", -1);
			mImp = getIntent().getIntExtra("imp", 1);
			mCallPage = getIntent().getStringExtra("callPage");
			
			// 변경화면으로 확인
			if(mCallPage != null && !"".equals(mCallPage)){
				
				// Change mode keeps the category values read from the plain extras above.
				BizTitleBar title = (BizTitleBar) findViewById(R.id.BizTitleBar);
				title.setTitle("메모/할일수정");
			} 			
			// 신규화면일 때
			else {

				// 만기일 선택 레이어 감춤
				llCul06.setVisibility(View.GONE);

				// Extra 정보 확인 및 파라메터 가져오기
				mExtras_Wrk = new Extra_Wrk(this, getIntent());

				// In new mode the category from Extra_Wrk replaces the plain extras read earlier.
				mCatgSeq = mExtras_Wrk.Param.getWrkCatgSeq();
				mCatgNm = mExtras_Wrk.Param.getWrkCatgNm();

				// 신규일 때는  업무상태는 진행을 선택하여 등록함
				mSts = 1;
			}

			// Title에 업무 분류명 설정
			TextView tv = (TextView) findViewById(R.id.tv_WrkGbn);
			tv.setText(mCatgNm);

			// ==== 이벤트 생성 =========================
			findViewById(R.id.LinearLayoutCul00).setOnClickListener(this);
			findViewById(R.id.btnOK).setOnClickListener(this);
			findViewById(R.id.btnCancel).setOnClickListener(this);
			findViewById(R.id.btn_Cal).setOnClickListener(this);
			findViewById(R.id.et_DueDate).setOnClickListener(this);
			findViewById(R.id.rdbStar01).setOnClickListener(this);
			findViewById(R.id.rdbStar02).setOnClickListener(this);
			findViewById(R.id.rdbStar03).setOnClickListener(this);
			findViewById(R.id.rbtn_proc).setOnClickListener(this);
			findViewById(R.id.rbtn_done).setOnClickListener(this);
			findViewById(R.id.rbtn_cancel).setOnClickListener(this);
			findViewById(R.id.rbtn_postp).setOnClickListener(this);
			findViewById(R.id.rbtn_NotDue).setOnClickListener(this);
			findViewById(R.id.rbtn_DueDate).setOnClickListener(this);

			mComTran = new ComTran(this);

			// 만기일(사용유무)
			if(mExpireDate != null && !"".equals(mExpireDate)) { 
				// The due-date radio is checked only when a date came in; otherwise the layout's
				// default choice stands.
				mRdgExp.check(R.id.rbtn_DueDate);
			}
			
			// 만기일자
			mEtExpireDate.setText(Convert.formatYYYYMMDD(mExpireDate));
			
			// 제목
			mEtSubject.setText(mSubject);
			
			// 내용
			mEtMemo.setText(mMemo);
			
			// 중요도
			if (mImp == 1) {
				// Importance outside 1 to 3 checks no button, but mImp is still sent unchanged
				// unless the user taps a star.
				mRdgImp.check(R.id.rdbStar01);
			} else if (mImp == 2) {
				mRdgImp.check(R.id.rdbStar02);
			} else if (mImp == 3) {
				mRdgImp.check(R.id.rdbStar03);
			}

			// 업무상태
			if (mSts == 1) { // 진행
				// check() here only marks the radio, and the stored code stays the one from the
				// extras or new mode, since mSts and mImp change only through the click cases.
				mRdgSts.check(R.id.rbtn_proc);
			} else if (mSts == 2) { // 완료
				mRdgSts.check(R.id.rbtn_done);
			} else if (mSts == 3) { // 취소
				mRdgSts.check(R.id.rbtn_cancel);
			} else if (mSts == 4) { // 연기
				mRdgSts.check(R.id.rbtn_postp);
			}


		} catch (Exception e) {
			DlgAlert.Error(Wrk_0202.this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void onClick(View v) {
		try { 
			switch (v.getId()) { 
			case R.id.LinearLayoutCul00: // 분류명 셀렉트 버튼 ---------------------------------------------------
				// Opens the category picker with the current category; its result arrives under
				// 1003.
				Intent intent = new Intent(this, Wrk_0203.class);
				intent.putExtra("catgSeq", mCatgSeq); // extra - 업무분류 코드
				startActivityForResult(intent, 1003);
				break;
			case R.id.btn_Cal: // 만기일 설정 이미지 버튼 -----------------------------------------------------
			case R.id.et_DueDate: // 만기일 설정 선택 EditText ----------------------------------------------
				// The icon and the date field both open the calendar, which returns under 1000.
				Intent intent2 = new Intent(Wrk_0202.this, BizCalendar.class);
				startActivityForResult(intent2, 1000);
				break;
			case R.id.rbtn_DueDate : // 만기일 사용 체크 버튼 ------------------------------------------------
				// Choosing a due date with an empty field fills in today's date in display format,
				// so the request always has a date to send.
				if("".equals(mEtExpireDate.getText().toString())) {
					// 오늘날짜로 설정
					mEtExpireDate.setText(Convert.formatYYYYMMDD(Convert.strDate.today()));
				}
				break; 
			case R.id.rbtn_NotDue : // 만기일 미사용 체크 버튼 -------------------------------------------------
				// 만기일자 초기화
				mEtExpireDate.setText("");
				break;
			case R.id.rbtn_proc: // 업무 상태 진행 버튼 클릭 ------------------------------------------------
				// Status and importance fields change only through these clicks; nothing reads the
				// radio groups when sending.
				mSts = 1;
				break;
			case R.id.rbtn_done: // 업무 상태 완료 버튼 클릭 ------------------------------------------------
				mSts = 2;
				break;
			case R.id.rbtn_cancel: // 업무 상태 취소 버튼 클릭 ----------------------------------------------
				mSts = 3;
				break;
			case R.id.rbtn_postp: // 업무 상태 연기 버튼 클릭 ------------------------------------------------
				mSts = 4;
				break;
			case R.id.rdbStar01:
				mImp = 1;
				break;
			case R.id.rdbStar02:
				mImp = 2;
				break;
			case R.id.rdbStar03:
				mImp = 3;
				break;
			case R.id.btnOK: // 확인 버튼 ---------------------------------------------------------------
				// The same mode test as in onCreate picks the request, so a form opened from the
				// detail screen always updates mSeq.
				if(mCallPage != null && !"".equals(mCallPage)) {
					msgTrSend("pers0031_02");
				} else {
					msgTrSend("pers0030_02");
				}
				break;
			case R.id.btnCancel: // 취소 버튼 ------------------------------------------------------------
				// Closing without setResult gives the caller RESULT_CANCELED, and the detail
				// screen then ignores it.
				finish();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Validation failures return inside the senders without throwing, so this still returns true
	 * when nothing was sent.
	 */
	public Boolean msgTrSend(String trCode) {

		try {
			if (trCode.equals("pers0031_02")) {
				msgTrSend_TX_PERS0031_02(trCode);
			} else if (trCode.equals("pers0030_02")) {
				msgTrSend_TX_PERS0030_02(trCode);
			}
		} catch (Exception e) {
			DlgAlert.Error(Wrk_0202.this, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}

	public void msgTrRecv(String trCode, Object data) {
		try {
			if (trCode.equals("pers0031_02")) {
				msgTrRecv_TX_PERS0031_02(trCode, data);
			} else if (trCode.equals("pers0030_02")) {
				msgTrRecv_TX_PERS0030_02(trCode, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Error and not-found replies are ignored, so the form stays open with its input intact.
	 */
	public void msgTrError(String trCode, Object data) {

	}

	//  Tr 전문 - 신규 업무사항 전송 --------------------------------------------------------------------------------------------
	private void msgTrSend_TX_PERS0030_02(String tranCode) throws Exception {
		
		// Both senders stop with an alert before building a request if there is no category or the
		// subject is empty.
		if(mCatgSeq == null || "".equals(mCatgSeq)) {
			DlgAlert.Alert(Wrk_0202.this, "분류를 선택하세요.");
			return;
		}
		
		if(mEtSubject.getText().toString() == null || "".equals(mEtSubject.getText().toString())) {
			DlgAlert.Alert(Wrk_0202.this, "제목을 입력하세요.");
			return;
		}
		
		TX_PERS0030_02_REQ tx = new TX_PERS0030_02_REQ(this, tranCode);
		
		tx.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO); // 사용자정보 고유번호
		tx.setUSERID(BizSession.getUserID()); // 사용자 ID
		tx.setTODOCATESEQNO(mCatgSeq); // 업무분류 고유번호
		
		// 만기일 사용 시
		if(((RadioButton)findViewById(R.id.rbtn_DueDate)).isChecked()) {
			tx.setEXPIREDATE(Convert.strDate.formatNoneDelimiter(mEtExpireDate.getText().toString())); // 업무만기일자
		} else {
			tx.setEXPIREDATE(""); // 업무만기일자
		}
		
		tx.setSUBJ(mEtSubject.getText().toString()); // 업무제목
		tx.setMEMO(mEtMemo.getText().toString()); // 업무내용
		// Codes go into the request as decimal strings, e.g. importance 2 becomes "2".
		tx.setIMPLEV(""+mImp); // 업무중요도
		tx.setSTS(""+mSts); // 업무상태
		mComTran.msgTrSend(tranCode, tx.getSendMessage(), true, true, false);
	}
	
	//  Tr 전문 - 신규 업무사항 수신 --------------------------------------------------------------------------------------------
	private void msgTrRecv_TX_PERS0030_02(String trCode, Object data) throws Exception { 
		// 신규 화면일 경우에만 
		Intent intent = new Intent();
		intent.putExtra("catgSeq", mCatgSeq);
		intent.putExtra("catgNm", mCatgNm);
		// Always true here, so the detail screen reloads the item after any successful save.
		intent.putExtra("isEdited", true);
		setResult(RESULT_OK, intent);
		finish();
	}
	//  Tr 전문 - 변경 업무사항 전송 --------------------------------------------------------------------------------------------
	private void msgTrSend_TX_PERS0031_02(String tranCode) throws Exception {
		
		if(mCatgSeq == null || "".equals(mCatgSeq)) {
			DlgAlert.Alert(Wrk_0202.this, "분류를 선택하세요.");
			return;
		}
		
		if(mEtSubject.getText().toString() == null || "".equals(mEtSubject.getText().toString())) {
			DlgAlert.Alert(Wrk_0202.this, "제목을 입력하세요.");
			return;
		}
		
		TX_PERS0031_02_REQ tx = new TX_PERS0031_02_REQ(this, tranCode);
		
		tx.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO); // 사용자정보 고유번호
		tx.setUSERID(BizSession.getUserID()); // 사용자 ID
		tx.setTODOCATESEQNO(mCatgSeq); // 업무분류 고유번호
		// Only the change request carries the item key.
		tx.setTODOSEQNO(mSeq); // 업무일련번호
		
		// 만기일 사용 시
		if(((RadioButton)findViewById(R.id.rbtn_DueDate)).isChecked()) {
			tx.setEXPIREDATE(Convert.strDate.formatNoneDelimiter(mEtExpireDate.getText().toString())); // 업무만기일자
		} else {
			tx.setEXPIREDATE(""); // 업무만기일자
		}
		
		tx.setSUBJ(mEtSubject.getText().toString()); // 업무제목
		tx.setMEMO(mEtMemo.getText().toString()); // 업무내용
		tx.setIMPLEV(""+mImp); // 업무중요도
		tx.setSTS(""+mSts); // 업무상태
		mComTran.msgTrSend(tranCode, tx.getSendMessage(), true, true, false);
	}
	// Tr 전문 - 변경 업무사항 수신 --------------------------------------------------------------------------------------------
	private void msgTrRecv_TX_PERS0031_02(String trCode, Object data) throws Exception {
		Intent intent = new Intent();
		intent.putExtra("catgSeq", mCatgSeq);
		intent.putExtra("catgNm", mCatgNm);
		intent.putExtra("isEdited", true);
		setResult(RESULT_OK, intent); 
		finish();  
	}

	public void msgTrNotFound(String scrId, Object retObj) {
	}

	// 다른화면에서 결과 가져옴(업무 일자, 업무 분류) -------------------------------------------------------------------------------------------
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// 넘어온 값이 없을 경우
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {  
		// 일자 요청
		case 1000:
			try {
				// The picked date is shown as text and the due-date radio is checked, so the
				// request sends it. The break inside try leaves the switch on success.
				Extra_Calendar extras = new Extra_Calendar(this, intent);
				mEtExpireDate
						.setText(String.valueOf(extras.Param.getPickDate()));
				mRdgExp.check(R.id.rbtn_DueDate);
				break;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1003:
			try {
				// 업무 분류 코드 요청(전송시에만 이용)
				TextView tv = (TextView) findViewById(R.id.tv_WrkGbn);
				// The picked category replaces both fields, which feed the request and the result
				// sent back to the caller.
				mCatgSeq = intent.getStringExtra("catgSeq");
				mCatgNm = intent.getStringExtra("catgNm");
				tv.setText(mCatgNm);
				break;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
 		}
	}
}
