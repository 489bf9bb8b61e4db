/*
 * Lists the user's to-do items under colored category headers, with a search box whose text
 * filters the request. "pers0027_02" fetches items ordered by category sequence, and the receive
 * path adds a header whenever the category name changes, keeping a running "(n)" count in it.
 * Checking or unchecking an item recomputes its status, updates the row in place and sends
 * "pers0031_02", built from row values that onClick first copies into member fields. Other row
 * parts open Wrk_0201, and the plus button opens Wrk_0202. On back the screen returns RESULT_OK
 * with isEdited, telling the caller whether any status update was sent.
 */
package com.brilalin.bizware.ui.wrk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Wrk;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0027_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0027_02_RES;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0027_02_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0031_02_REQ;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.Convert;

import java.util.ArrayList;

public class Wrk_0102 extends Activity implements View.OnClickListener, BizInterface { 
	ComTran mComTran;
	Extra_Wrk mExtras_Wrk;
	LinearLayout ll_MainList;
	
	/**
	 * Filled from the clicked row in onClick and read by msgTrSend_TX_PERS0031_02, so they must be
	 * set before that request is built.
	 */
	String mSelectExpDate;
	int mImp,mSts;
	String mSeq,mCatgSeq,mSubject,mMemo;
	/**
	 * Paint flags of a freshly inflated subject view; strike-through is OR-ed onto this base, and
	 * restoring the base removes it.
	 */
	int SUBJECT_PAINT_FLAG = 0;
	
	/**
	 * Becomes true once any status update has been sent; handed back to the caller on back.
	 */
	private boolean isEdited; // 수정 여부
	// **************************************************************************
	// ** onXxxx Event처리부분
	// **************************************************************************
	
	int mItemBGList[] ={
			  R.color.wrkMenu1
			, R.color.wrkMenu2
			, R.color.wrkMenu3
			, R.color.wrkMenu4
			, R.color.wrkMenu5
			, R.color.wrkMenu6
			, R.color.wrkMenu7
			, R.color.wrkMenu8
			, R.color.wrkMenu9
			, R.color.wrkMenu10
	};

	// **************************************************************************
	// ** 화면 초기화
	// **************************************************************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		try{
			// View 및 전역변수 할당
			setContentView(R.layout.wrk_0102);
			
			mExOnCreate = true;

			mComTran = new ComTran(this);
			mExtras_Wrk = new Extra_Wrk(this, getIntent());
			ll_MainList = (LinearLayout) findViewById(R.id.LinearScrollView);
	
			// 클릭시 액션 설정
			findViewById(R.id.btn_Right).setOnClickListener(this); // 플러스 버튼
			findViewById(R.id.btn_Search).setOnClickListener(this); // 검색 버튼
			// The request reads the search box, which is still empty here, so the first load is
			// unfiltered.
			msgTrSend("pers0027_02");
			
			LayoutInflater inflater = LayoutInflater.from(this);
			View paintView = inflater.inflate(R.layout.wrk_0102_item, null);
			// Captured after the first request is queued but from a separate inflated item, so it
			// is the layout's default regardless of row state.
			SUBJECT_PAINT_FLAG = ((TextView) paintView.findViewById(R.id.tv_Subject)).getPaintFlags();
			
			
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
		

		
	}
	
	@Override
	public void onResume(){
		super.onResume();

		// False only after a click; returning from a started screen then reloads the list with the
		// current search text.
		if ( mExOnCreate == false ){
			//-- TR호출
			msgTrSend("pers0027_02");
		}
		
	}

	
	
	// **************************************************************************
	// ** 이벤트, STX 처리
	// **************************************************************************
	
	@Override
	public void onClick(View v) {
		
		
		try {
			mExOnCreate = false;
			
			// Row controls sit two levels below the row root, whose text views hold the row's
			// data; only the row cases use view1 and selectCheckBox.
			View view1 = (View) v.getParent().getParent();
			CheckBox selectCheckBox = (CheckBox)view1.findViewById(R.id.chk_Complete);
			EditText search=(EditText)findViewById(R.id.et_Search);
			switch (v.getId()) {
				case R.id.llRowTitleName:
					
					// Tapping the title toggles the box and then falls through, with no break,
					// into the checkbox case so both share one status update.
					selectCheckBox.setChecked(!selectCheckBox.isChecked());
				case R.id.chk_Complete:
					
					
					TextView tv_Subject = (TextView)view1.findViewById(R.id.tv_Subject);
					
					TextView tv_todoSeqNo = (TextView)view1.findViewById(R.id.tv_todoSeqNo);
					TextView tv_todoCatgSeqNo = (TextView)view1.findViewById(R.id.tv_todoCatgSeqNo);
					
					
					TextView tv_Date = (TextView)view1.findViewById(R.id.tv_Date);
					TextView tv_impLev = (TextView)view1.findViewById(R.id.tv_impLev);
					
					TextView subjectNm = (TextView)view1.findViewById(R.id.tv_Subject);
					TextView memo = (TextView)view1.findViewById(R.id.tv_memo);
					
					// Stored without delimiters for the comparison and the request; empty when the
					// row has no expiry.
					mSelectExpDate = Convert.strDate.formatNoneDelimiter(tv_Date.getText().toString());
					// tv_impLev holds the number the receive path wrote, so it parses as an int.
					mImp = Integer.parseInt(tv_impLev.getText().toString());
					mSeq = tv_todoSeqNo.getText().toString();
					mCatgSeq = tv_todoCatgSeqNo.getText().toString();
					mSubject = subjectNm.getText().toString();
					mMemo = memo.getText().toString();
					
					
					// Status codes match the list: 2 complete, 1 open, 4 postponed.
					if (selectCheckBox.isChecked()){
						mSts = 2; // 완료 처리
						tv_Subject.setPaintFlags(SUBJECT_PAINT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
						view1.findViewById(R.id.ll_date).setVisibility(View.GONE);
						
					}
					else{
						
						if (mSelectExpDate != null && !"".equals(mSelectExpDate.trim()) ){
							
							// A comparison result of 1, the same test that turns an open row's
							// date red in the list, marks the item 4; otherwise it reopens as 1.
							// E.g. unchecking an item whose date compares as 1 sends status 4 and
							// shows its date again.
							if (Convert.isDateCompared(Convert.strDate.today(), mSelectExpDate) == 1){
								mSts = 4;
								view1.findViewById(R.id.ll_date).setVisibility(View.VISIBLE);
								
							}
							else{
								mSts = 1;
								view1.findViewById(R.id.ll_date).setVisibility(View.VISIBLE);
								
							}
						}
						else{
							// Without a date there is nothing to compare, so the item reopens as 1
							// and the date block stays hidden.
							mSts = 1;
							
						}
						tv_Subject.setPaintFlags(SUBJECT_PAINT_FLAG);
					}
					
					// Set before sending; the Boolean from msgTrSend is not checked.
					isEdited = true;
					msgTrSend("pers0031_02");
					break;
					
					
				case R.id.llRowTitleDepartment:
				// Category sequence, category name and item sequence travel to the detail screen
				// in the shared Extra_Wrk bundle.
				case R.id.llRowTitlePosition: {
					
					
					tv_todoSeqNo = (TextView)view1.findViewById(R.id.tv_todoSeqNo);
					TextView tv_todoCatgSeqNo2 = (TextView)view1.findViewById(R.id.tv_todoCatgSeqNo);
					TextView tv_todoCatgSeqNm = (TextView)view1.findViewById(R.id.tv_todoCatgSeqNm);
				
					
					
					Intent intent = new Intent(this, Wrk_0201.class);
					mExtras_Wrk.Param.setWrkCatgSeq(tv_todoCatgSeqNo2.getText().toString());
					mExtras_Wrk.Param.setWrkCatgNm(tv_todoCatgSeqNm.getText().toString());
					mExtras_Wrk.Param.setWrkSeq(tv_todoSeqNo.getText().toString());
					intent.putExtras(mExtras_Wrk.getBundle());
					
					startActivityForResult(intent, 1);	
					break;}
				case R.id.btn_Search:
					
						// 검색어 조회
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						// The keyboard is hidden first; the request then reads whatever et_Search
						// holds now.
						imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
					
						msgTrSend("pers0027_02");
						break;
				
				case R.id.btn_Right: {
									    
					Intent intent = new Intent(this, Wrk_0202.class);
					startActivityForResult(intent,1);
					break;}
			}
		} catch ( Exception e ){
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}
	
	// **************************************************************************
	// ** TR 처리
	// **************************************************************************
	// -------------------------------------------------------
	// -- TR 전송, STX -> U
	// -------------------------------------------------------
	@Override
	public Boolean msgTrSend(String trNo){
		try{
			// Any other TR number is ignored and still returns true.
			if(trNo.equals("pers0027_02")){
				msgTrSend_TX_PERS0027_02(trNo);
			}else if (trNo.equals("pers0031_02")){
				msgTrSend_TX_PERS0031_02(trNo);
			}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}
	// -------------------------------------------------------
	// -- TR 수신, U -> STX
	// -------------------------------------------------------
	@Override
	public void msgTrRecv(String trNo, Object result){
		try{
			if(trNo.equals("pers0027_02")){
				msgTrRecv_TX_PERS0027_02(trNo, result);
			} else if (trNo.equals("pers0031_02")){
				msgTrRecv_TX_PERS0031_02(trNo, result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void msgTrNotFound(String trNo, Object recordObj) {
		
	}
	@Override
	public void msgTrError(String trNo, Object error) {
		
	}
	
	// -------------------------------------------------------
	// -- TR전송(U)
	// -------------------------------------------------------
	private void msgTrSend_TX_PERS0027_02(String trNo) throws Exception {
		TX_PERS0027_02_REQ clsREQ = new TX_PERS0027_02_REQ(this, trNo);
		EditText search=(EditText)findViewById(R.id.et_Search);
		final String detail = search.getText().toString();
		clsREQ.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
		clsREQ.setUSERID(BizSession.getUserID());
		clsREQ.setSEARCHSTARTDATE("00000000");
		clsREQ.setSEARCHENDDATE("99999999");
		// Ordering by category sequence keeps rows of one category adjacent, which the header
		// grouping in the receive path depends on.
		clsREQ.setSQLORDER2("TODO_CATE_SEQ_NO");
		clsREQ.setSEARCHGBNM1(detail);
		
		mComTran.msgTrSend(trNo, clsREQ.getSendMessage(), true, true, false);
	}
	private void msgTrSend_TX_PERS0031_02(String trNo) throws Exception {
		TX_PERS0031_02_REQ clsREQ = new TX_PERS0031_02_REQ(this, trNo);
		clsREQ.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
		clsREQ.setUSERID(BizSession.getUserID());
		clsREQ.setTODOSEQNO(mSeq);
		clsREQ.setTODOCATESEQNO(mCatgSeq);
		clsREQ.setSUBJ(mSubject);
		clsREQ.setMEMO(mMemo);
		// A null or empty date sends an empty EXPIREDATE; otherwise the stored value is passed
		// through formatNoneDelimiter once more.
		if (mSelectExpDate != null && !"".equals(mSelectExpDate)) clsREQ.setEXPIREDATE(Convert.strDate.formatNoneDelimiter(mSelectExpDate));
		else clsREQ.setEXPIREDATE("");
		
		// Importance and status go out as decimal strings.
		clsREQ.setIMPLEV(""+mImp);
		clsREQ.setSTS(""+mSts);
		
		mComTran.msgTrSend(trNo, clsREQ.getSendMessage(), true, true, false);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back finishes the screen itself with RESULT_OK and isEdited, so the caller gets a result
		// even when nothing changed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			
			intent.putExtra("isEdited", isEdited);
			
			setResult(Activity.RESULT_OK, intent);
			finish();

			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private Boolean mExOnCreate = false;
	// -------------------------------------------------------
	// -- TR수신(U)
	// -------------------------------------------------------
	private void msgTrRecv_TX_PERS0027_02(String trNo, Object result) throws Exception {
		// Same cursor contract: getters read the current row, moveNext advances.
		TX_PERS0027_02_RES_REC1 clsRES = new TX_PERS0027_02_RES(this, result, trNo).getREC();
		
		ll_MainList.removeAllViews();
		View item;
		
		// Starts empty, so the first row with a non-empty category name opens a header.
		String beforeRow_CATE_NM = "";
		// Headers in creation order; the last one always belongs to the category of the current
		// row.
		ArrayList<TextView> list = new ArrayList<TextView>();
		for (int i=0; i<clsRES.getLength(); i++){
			item = LayoutInflater.from(this).inflate(R.layout.wrk_0102_item, null);
			
			TextView tv_Subject = (TextView)item.findViewById(R.id.tv_Subject);
			TextView tv_Date = (TextView)item.findViewById(R.id.tv_Date);
			TextView tv_wrkExpDay = (TextView)item.findViewById(R.id.tv_wrkExpDay);
			
			TextView tv_todoSeqNo = (TextView)item.findViewById(R.id.tv_todoSeqNo);
			TextView tv_todoCatgSeqNo = (TextView)item.findViewById(R.id.tv_todoCatgSeqNo);

			TextView tv_todoCatgSeqNm = (TextView)item.findViewById(R.id.tv_todoCatgSeqNm);
			
			TextView tv_sts = (TextView)item.findViewById(R.id.tv_sts);
			TextView tv_impLev = (TextView)item.findViewById(R.id.tv_impLev);
			
			ImageView ImgBtn_status = (ImageView)item.findViewById(R.id.ImgBtn_status);
			TextView tv_memo = (TextView)item.findViewById(R.id.tv_memo);
						
			String TODO_CATE_NM = clsRES.getTODO_CATE_NM();
			
			tv_Subject.setText(clsRES.getSUBJ().toString());
			
			// 종료일
			
			if (clsRES.getEXPIRE_DATE() != null && !"".equals(clsRES.getEXPIRE_DATE().trim()) ){
				tv_Date.setText(Convert.formatYYYYMMDD(clsRES.getEXPIRE_DATE()));
				tv_wrkExpDay.setText(Convert.getDayOfWeek(clsRES.getEXPIRE_DATE()));
	
			}
			else{
				// Rows without an expiry date hide the whole date block.
				item.findViewById(R.id.ll_date).setVisibility(View.GONE);
				
			}
			tv_todoSeqNo.setText(clsRES.getTODO_SEQ_NO());
			tv_todoCatgSeqNo.setText(clsRES.getTODO_CATE_SEQ_NO());
			tv_todoCatgSeqNm.setText(clsRES.getTODO_CATE_NM());
			
			tv_memo.setText(clsRES.getMEMO());
			// mImp is reused per row; onClick assigns it again before any update request is built.
			mImp = Integer.parseInt(clsRES.getIMP_LEV());
			// Raw status and importance codes stay on the row so onClick can read them back.
			tv_sts.setText(clsRES.getSTS());
			tv_impLev.setText(""+mImp);
			
			
			// An open item whose expiry compares as 1 against today gets a red date.
			if ( Integer.parseInt(clsRES.getSTS()) == 1){ 
				if (clsRES.getEXPIRE_DATE() != null && !"".equals(clsRES.getEXPIRE_DATE().trim()) ){
					if (Convert.isDateCompared(Convert.strDate.today(), clsRES.getEXPIRE_DATE()) == 1){
						tv_Date.setTextColor(Color.RED);
					}					
				}
			}
			else if ( Integer.parseInt(clsRES.getSTS()) == 2){ // 완료			
				tv_Subject.setPaintFlags(SUBJECT_PAINT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
				CheckBox chk = (CheckBox)item.findViewById(R.id.chk_Complete);
				chk.setChecked(true);
				item.findViewById(R.id.ll_date).setVisibility(View.GONE);
			}
			else if ( Integer.parseInt(clsRES.getSTS()) == 3){ // 취소
				((TextView)item.findViewById(R.id.tvSts)).setText(" | 취소");
			}
			else if ( Integer.parseInt(clsRES.getSTS()) == 4){ // 연기
				((TextView)item.findViewById(R.id.tvSts)).setText(" | 연기");
			}
						
			
			// 1 and 2 have their own images; any other value gets the third.
			if (mImp == 1){
				ImgBtn_status.setBackgroundResource(R.drawable.e05600_a);
			} // 상
			else if (mImp == 2){
				ImgBtn_status.setBackgroundResource(R.drawable.e05700_a);
			} // 중
			else {
				ImgBtn_status.setBackgroundResource(R.drawable.e05800_a);
			} // 하
			
			
			if (!beforeRow_CATE_NM.equals(TODO_CATE_NM)){
				TextView tvCategoryName = new TextView(this);
				
				tvCategoryName.setPadding(20, 10, 10, 10);
				// Starts at (0); the counter step below raises it to (1) for this same row.
				tvCategoryName.setText(TODO_CATE_NM+"(0)");
			
				// Same mapping as the category screen: the characters from the seventh onward give
				// a 1-based index that must lie in 1 to 10.
				int item_background_index = Integer.parseInt(clsRES.getCOLOR_CLS_NM().substring(6));
				tvCategoryName.setBackgroundResource(mItemBGList[item_background_index - 1]);
				tvCategoryName.setTextColor(getResources().getColor(R.color.font_basic));
				ll_MainList.addView(tvCategoryName);
				
				list.add(tvCategoryName);
				beforeRow_CATE_NM = TODO_CATE_NM;
				
				
			}
		
			// 카테고리 제목의 "(n)" 건수를 하나 늘림
			String cntText = list.get(list.size()-1).getText().toString();
			// Parses the number between the last "(" and the final character; e.g. "A(2)" gives
			// lastIndexOf 1, substring(2, 3) is "2", and the header becomes "A(3)". Using the last
			// "(" keeps parentheses inside a category name from breaking the parse.
			int tempCnt = Integer.parseInt(cntText.substring(cntText.lastIndexOf("(") + 1, cntText.length()-1));
			list.get(list.size()-1).setText(TODO_CATE_NM+"("+(tempCnt+1)+")");
			
			// Each header is added before the first row of its category, so rows appear under
			// their header.
			ll_MainList.addView(item);
			
			item.findViewById(R.id.llRowTitleName).setOnClickListener(this);
			item.findViewById(R.id.chk_Complete).setOnClickListener(this); // 완료 체크박스
			item.findViewById(R.id.llRowTitleDepartment).setOnClickListener(this);
			
			

			//-- Next
			clsRES.moveNext();
		}
		
		// 리스트가 존재하지 않을때 
		
		if (clsRES.getLength()==0){
			// Shown only when the response has no rows; the container was already cleared above.
			LayoutInflater inflater = LayoutInflater.from(this);
			View bottom = inflater.inflate(R.layout.biz_common_msg, null);
			
			TextView tv = (TextView)bottom.findViewById(R.id.tv_Msg);
			tv.setText("조회된 결과가 없습니다.");
			ll_MainList.addView(bottom);
			
		}
		
	}
		
	/**
	 * Nothing to handle; the row was already updated on screen in onClick before sending.
	 */
	private void msgTrRecv_TX_PERS0031_02(String trNo, Object result) throws Exception {
		
		
	}	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
        // The returned data is not read; refreshing is left to onResume.
        if (resultCode != RESULT_OK)
        {
            return;
        }
		
	}
	
}
