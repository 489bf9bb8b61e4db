/*
 * Shows one to-do item and lets the user change or delete it. On creation it reads the item and
 * category keys from the launching intent, shows the category name and sends the pers0029_01
 * lookup; msgTrRecv routes the reply to code that fills the views and caches status and importance
 * in fields. The edit button passes the shown values and cached fields to Wrk_0202 under request
 * 50202; an OK result updates the category fields and repeats the lookup. A confirmed delete sends
 * pers0028_01, and its reply, like the back key, hands isEdited and the category back with
 * RESULT_OK and closes the screen.
 */
package com.brilalin.bizware.ui.wrk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Wrk;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0028_01_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0029_01_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0029_01_RES;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.Convert;

public class Wrk_0201 extends Activity implements View.OnClickListener, BizInterface {

	Extra_Wrk mExtras_Wrk;
	private ComTran mComTran;

	private String mSeq; // 업무 일련번호
	private String mCatgSeq; // 업무분류 고유번호
	private String mCatgNm; // 업무분류명
	/**
	 * Status code taken from the lookup reply; 1 to 4 pick the label, and the value is passed on
	 * to the edit screen.
	 */
	private int mSts; // 상태
	/**
	 * Importance code from the lookup reply; it picks the icon and is passed on to the edit
	 * screen.
	 */
	private int mImp; // 중요도
	/**
	 * Becomes true on a confirmed delete, or takes the edit screen's returned value, and is always
	 * handed back to the caller on close.
	 */
	private boolean isEdited = false; // 변경여부 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.wrk_0201);

			mComTran = new ComTran(this);

			// Extra 정보 확인 및 파라메터 가져오기
			mExtras_Wrk = new Extra_Wrk(this, getIntent());

			mSeq = mExtras_Wrk.Param.getWrkSeq(); 
			mCatgSeq = mExtras_Wrk.Param.getWrkCatgSeq();
			mCatgNm = mExtras_Wrk.Param.getWrkCatgNm();

			// Title에 업무 분류명 설정
			TextView tv = (TextView) findViewById(R.id.tv_WrkGbn);
			tv.setText(mCatgNm);
			// 업무사항 조회 ============================================================
			msgTrSend("pers0029_01");
			// 이벤트 연결 -------------------------------
			findViewById(R.id.btnEdit).setOnClickListener(this);
			findViewById(R.id.btnDel).setOnClickListener(this);
		} catch (Exception e) {
			// Errors from the layout, the extras or the first lookup are shown in a dialog, and
			// the screen stays open.
			DlgAlert.Error(Wrk_0201.this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void onClick(View v) {
		try { 
			switch (v.getId()) { 
			case R.id.btnEdit: // 변경 버튼 클릭 ==========================================================
				TextView tv = (TextView) findViewById(R.id.tv_WrkName);
				TextView tv1 = (TextView) findViewById(R.id.tv_memo);
				TextView tv2 = (TextView) findViewById(R.id.tv_wrkExpireDate);
				
				// 업무 변경 화면 호출
				Intent intent = new Intent(this, Wrk_0202.class);
				intent.putExtra("catgSeq", mCatgSeq); // extra - 업무분류 코드
				intent.putExtra("catgNm", mCatgNm); // extra - 업무분류 명
				intent.putExtra("seq", mSeq); // extra - 업무일련번호
				intent.putExtra("sts", mSts); // extra - 업무상태
				intent.putExtra("subject", tv.getText().toString()); // extra - 업무제목
				intent.putExtra("memo", tv1.getText().toString()); // extra - 업무내용
				// The shown date is in display format, so delimiters are stripped before it goes
				// to the edit screen; with no due date the view holds "", and that is what gets
				// converted.
				intent.putExtra("expireDate", Convert.strDate.formatNoneDelimiter(tv2.getText().toString())); // extra - 업무만료일자
				intent.putExtra("imp", mImp); // extra - 업무중요도
				// A non-empty callPage makes Wrk_0202 start in change mode with these values
				// preset, instead of creating a new item.
				intent.putExtra("callPage", "0201"); //	호출페이지
				// The request code must match the case in onActivityResult, or the reload after
				// editing is skipped.
				startActivityForResult(intent, 50202);
				break;
			case R.id.btnDel: // 삭제 버튼 클릭 ============================================================
				new AlertDialog.Builder(this).setTitle("알림")
						.setMessage("삭제 하시겠습니까?")
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// 확인버튼 클릭시
										isEdited = true;
										// The flag is set before sending so that the delete reply
										// returns isEdited as true.
										msgTrSend("pers0028_01");
									}
								})
						.setNegativeButton(android.R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								}).create().show();
				break;
			}
		} catch (Exception e) {
			// Click errors are only printed, so the user sees nothing.
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches by transaction code. An unknown code sends nothing and still returns true; an
	 * exception while building or sending shows a dialog and returns false.
	 */
	public Boolean msgTrSend(String trCode) {

		try {
			if (trCode.equals("pers0029_01")) {
				msgTrSend_TX_PERS0029_01(trCode);
			} else if (trCode.equals("pers0028_01")) {
				msgTrSend_TX_PERS0028_01(trCode);
			}
		} catch (Exception e) {
			DlgAlert.Error(Wrk_0201.this, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}

	/**
	 * Replies are routed by the same codes. Exceptions are only printed, so a bad reply can leave
	 * the views partly updated.
	 */
	public void msgTrRecv(String trCode, Object data) {
		try {
			if (trCode.equals("pers0029_01")) {
				msgTrRecv_TX_PERS0029_01(trCode, data);
			} else if (trCode.equals("pers0028_01")) {
				msgTrRecv_TX_PERS0028_01(trCode, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Error and not-found replies are ignored, so the screen keeps whatever it showed before.
	 */
	public void msgTrError(String trCode, Object data) {

	}

	public void msgTrNotFound(String trCode, Object data) {

	}

	// 업무사항 삭제 -------------------------------------------------------------------------------------------------
	private void msgTrSend_TX_PERS0028_01(String tranCode) throws Exception {
		TX_PERS0028_01_REQ tx = new TX_PERS0028_01_REQ(this, tranCode);

		// The delete and lookup requests carry the same three keys, and the item is identified by
		// mSeq.
		tx.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
		tx.setUSERID(BizSession.getUserID());
		tx.setTODOSEQNO(mSeq);

		mComTran.msgTrSend(tranCode, tx.getSendMessage(), true, true, false);
	}

	private void msgTrRecv_TX_PERS0028_01(String trCode, Object data)
			throws Exception {
		// Same result as the back key, so the caller handles a delete and a plain return in the
		// same way.
		Intent intent = new Intent();
		intent.putExtra("isEdited", isEdited);
		intent.putExtra("catgSeq", mCatgSeq);
		intent.putExtra("catgNm", mCatgNm);
		setResult(RESULT_OK, intent);
		finish();
	}

	// 업무사항 조회 -------------------------------------------------------------------------------------------------
	private void msgTrSend_TX_PERS0029_01(String tranCode) throws Exception {
		TX_PERS0029_01_REQ tx = new TX_PERS0029_01_REQ(this, tranCode);

		tx.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
		tx.setUSERID(BizSession.getUserID());
		tx.setTODOSEQNO(mSeq);

		mComTran.msgTrSend(tranCode, tx.getSendMessage(), true, true, false);
	}

	private void msgTrRecv_TX_PERS0029_01(String trcode, Object data)
			throws Exception {
		TX_PERS0029_01_RES tx = new TX_PERS0029_01_RES(this, data, trcode);

		TextView tv = (TextView) findViewById(R.id.tv_WrkCondition);
		TextView tv1 = (TextView) findViewById(R.id.tv_WrkName);
		TextView tv2 = (TextView) findViewById(R.id.tv_memo);
		TextView tv3 = (TextView) findViewById(R.id.tv_wrkExpireDate);
		TextView tv4 = (TextView) findViewById(R.id.tv_wrkExpDay); 
		ImageView iv = (ImageView) findViewById(R.id.ImgBtn_status);

		tv1.setText(tx.getSUBJ());
		tv2.setText(tx.getMEMO());

		tv4.setVisibility(View.VISIBLE);
		tv3.setVisibility(View.VISIBLE);

		// A non-numeric status throws here, and msgTrRecv catches it, so the date and importance
		// parts below are skipped. A code outside 1 to 4 leaves the label text unchanged.
		mSts = Integer.parseInt(tx.getSTS());

		if (mSts == 1) {
			// 진행
			tv.setText("진행");
		} else if (mSts == 2) {
			// 완료
			tv.setText("완료");
		} else if (mSts == 3) {
			// 취소
			tv.setText("취소");
		} else if (mSts == 4) {
			// 연기
			tv.setText("연기");
		}

		// Completed items get no suffix. Otherwise an empty date adds "기한없음" and hides the date
		// views; isDateCompared returning 1 adds "지난일정" in red; 0 or less adds the getDateDiff
		// count, e.g. a diff of 3 gives "진행 - 3일 남음".
		if (mSts != 2) { // 완료가 아닌 상태일때 
			if (tx.getEXPIREDATE() == null || "".equals(tx.getEXPIREDATE().trim())) { // 만료일 설정이 없을때
				tv.setText(tv.getText() + " - 기한없음");
				tv4.setVisibility(View.GONE);
				tv3.setVisibility(View.GONE);
			} else if ((tx.getEXPIREDATE() != null && !"".equals(tx.getEXPIREDATE()
					.trim()))) {
				// 만기일 지났을 경우
				if (Convert.isDateCompared(Convert.strDate.today(), tx
						.getEXPIREDATE()) == 1) {
					tv.setText(tv.getText() + " - 지난일정");
					tv.setTextColor(Color.RED);
				}
				// 만기일은 있으나, 안지났을 경우
				else if (!"".equals(tx.getEXPIREDATE().trim())
						&& Convert.isDateCompared(Convert.strDate.today(), tx
								.getEXPIREDATE()) <= 0) {
					// 며칠 남았는지 계산
					long diff = Convert.getDateDiff('D', Convert.strDate.today(), tx.getEXPIREDATE(), "yyyyMMdd");
					
					tv.setText(tv.getText() + " - " + diff
							+ "일 남음");
				}
			}
		}		
		
		// 만기일 포맷 변경
		if (tx.getEXPIREDATE() != null
				&& !"".equals(tx.getEXPIREDATE().trim())) {
			
			// Formatting runs for every status, so a completed item still shows its date and
			// weekday.
			tv3.setText(Convert.formatYYYYMMDD(tx.getEXPIREDATE()));
			tv4.setText("(" + Convert.getDayOfWeek(tx.getEXPIREDATE()) + ")");
		} else {
			tv3.setText("");
			tv4.setText("");
		}

		// 1 and 2 get their own icons, and any other value, including 3, falls to the
		// high-importance icon.
		mImp = Integer.parseInt(tx.getIMPLEV());

		if (mImp == 1) {
			// 중요도 : 낮음
			iv.setBackgroundResource(R.drawable.e05600_a);
		} else if (mImp == 2) {
			// 중요도 : 보통
			iv.setBackgroundResource(R.drawable.e05700_a);
		} else {
			// 중요도 : 높음
			iv.setBackgroundResource(R.drawable.e05800_a);
		}
	}

	/**
	 * 하드버튼 (BACK) 선언
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns RESULT_OK with isEdited, which is false if nothing changed here, so
		// the caller can decide whether to refresh.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("isEdited", isEdited);
			intent.putExtra("catgSeq", mCatgSeq);
			intent.putExtra("catgNm", mCatgNm);
			setResult(RESULT_OK, intent);
			finish();
			return true;
		}      
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// 넘어온 값이 없을 경우
		if (resultCode != RESULT_OK) {
			// A cancelled edit screen leaves the current views and flags untouched.
			return;
		}

		switch (requestCode) {
		case 50202:
			try {
				// 변경된 사항 모두 가져오기
				isEdited = intent.getBooleanExtra("isEdited", false);
				mCatgNm = intent.getStringExtra("catgNm");
				mCatgSeq = intent.getStringExtra("catgSeq");

				// 변경한 분류명을 타이틀에 재설정
				TextView tv = (TextView) findViewById(R.id.tv_WrkGbn);
				tv.setText(mCatgNm);
				
				// 다시 업무사항 불러오기 ============================================================
				msgTrSend("pers0029_01");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
