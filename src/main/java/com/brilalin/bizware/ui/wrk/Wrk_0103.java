package com.brilalin.bizware.ui.wrk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.Convert;

import java.util.ArrayList;

/**
 * ClassName : Wrk_0103.
 *
 * Work Todo 내역
 */
public class Wrk_0103 extends Activity implements View.OnClickListener, BizInterface, AdapterView.OnItemSelectedListener {

	/**
	 * Built with this activity as its BizInterface; replies are routed by trCode through
	 * msgTrRecv.
	 */
	private ComTran mComTran;
	Extra_Wrk mExtras_Wrk;
	/**
	 * mSts, mImp, mSelectExpDate, mSeq, mSubject and mMemo hold the values of the row last toggled
	 * and are read by msgTrSend_TX_PERS0031_02; mImp is also overwritten for every row while the
	 * list is rendered.
	 */
	private int mSts;
	private int mImp;
	private String mSelectExpDate;
	private String mSeq;
	/**
	 * Zero, so setPaintFlags(SUBJECT_PAINT_FLAG) clears every paint flag on the subject, not only
	 * strike-through.
	 */
	int SUBJECT_PAINT_FLAG = 0;
	String mSubject;
	String mMemo; 
	private String mOrder = "TODO_SUBJ"; //정렬순서
	private String mCatgSeq; //목록 카테고리 시퀀스
	private String mCatgNm; //목록 텍스트명
	/**
	 * Set by a status toggle or by a child screen reporting an edit; it is never reset, and the
	 * back key hands it to the caller.
	 */
	private boolean isEdited;
	/**
	 * True until the first click, so onResume skips its fetch on first start and leaves loading to
	 * the spinner selection.
	 */
	private Boolean mExOnCreate = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.wrk_0103);
			mExOnCreate = true;
			mComTran = new ComTran(this); 						// 통신모듈 초기화 

			mExtras_Wrk = new Extra_Wrk(this, getIntent());		// Extra 데이터 초기화
			mCatgSeq = mExtras_Wrk.Param.getWrkSeq();			// 선택한 카테고리 Seq
			mCatgNm = mExtras_Wrk.Param.getWrkCatgNm();			// 선택한 카테고리 명
			BizTitleBar titleBar = (BizTitleBar)findViewById(R.id.BizTitleBar);
			titleBar.setTitle(mCatgNm);
			findViewById(R.id.btn_Right).setOnClickListener(this);
			
			//정렬순서 스피너
			Spinner sortList = (Spinner)findViewById(R.id.spn_sortList);
			sortList.setOnItemSelectedListener(this);
			
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
					R.array.Work_Registration, R.layout.biz_simple_spinner_item);
			adapter.setDropDownViewResource(R.layout.biz_simple_spinner_dropdown_item);
			sortList.setAdapter(adapter);
			sortList.setSelection(3);

		} catch (Exception err) {
			// Any failure here skips the rest of setup and shows an error dialog.
			DlgAlert.Error(this, "오류가 발생하였습니다", err);
		}   
    }

	@Override
    public void onResume(){
		super.onResume();
		if (!mExOnCreate){
			//정렬순서에 따라 변화해야함!
			msgTrSend("pers0027_02"); 						// Work TODO 일정 리스트 조회
		}
	}
	
	@Override
	public void onClick(View viewClicked) {
		// After any click, the next onResume refetches, which covers coming back from the detail
		// or registration screen.
		mExOnCreate = false;
		try {

			switch (viewClicked.getId()) {

			case R.id.llRowTitleDepartment:	//TODO Work 아이템
			case R.id.ImgBtn_showDetail:
				// The seq is read from the clicked view's parent, so both clickable views must sit
				// beside tv_todoSeqNo in the row layout.
				TextView tvTodoSeqNo = (TextView)((View)viewClicked.getParent()).findViewById(R.id.tv_todoSeqNo);
				Intent intent = new Intent(this, Wrk_0201.class);
				mExtras_Wrk.Param.setWrkSeq(tvTodoSeqNo.getText().toString()); 	// todo 선택 시퀀스
				mExtras_Wrk.Param.setWrkCatgSeq(mCatgSeq);						// 선택한 카테고리 Seq
				mExtras_Wrk.Param.setWrkCatgNm(mCatgNm);						// 선택한 카테고리 명
				intent.putExtras(mExtras_Wrk.getBundle());
				// The request codes 50201 and 50202 are matched in onActivityResult.
				startActivityForResult(intent, 50201);
				break;
			
			case R.id.btn_Right: //TODO Work 등록
				intent = new Intent(this, Wrk_0202.class);
				mExtras_Wrk.Param.setWrkCatgSeq(mCatgSeq);					// 선택한 카테고리 Seq
				mExtras_Wrk.Param.setWrkCatgNm(mCatgNm);						// 선택한 카테고리 명
				intent.putExtras(mExtras_Wrk.getBundle());
				startActivityForResult(intent, 50202);
				break;

			case R.id.chk_Complete: //Todo 완료 체크
				// The checkbox sits two levels below the row root that holds the hidden value
				// views.
				View view = (View)viewClicked.getParent().getParent();
				CheckBox chk_Complete = (CheckBox)viewClicked;
				TextView txtSubject = (TextView)view.findViewById(R.id.tv_Subject);
				TextView txtDate = (TextView)view.findViewById(R.id.tv_Date);
				TextView tv_todoSeqNo = (TextView)view.findViewById(R.id.tv_todoSeqNo);
				TextView tv_todoImpLev = (TextView)view.findViewById(R.id.tv_todoImpLev);
				TextView tv_sts = (TextView)view.findViewById(R.id.tv_sts);
				TextView mTvSubject = (TextView)view.findViewById(R.id.tv_Subject);
				TextView tv_memo = (TextView)view.findViewById(R.id.tv_memo);
				mSeq = tv_todoSeqNo.getText().toString();
				// The shown date is passed through formatNoneDelimiter before it is compared and
				// sent.
				mSelectExpDate = Convert.strDate.formatNoneDelimiter(txtDate.getText().toString());
				mSts =     Integer.parseInt(tv_sts.getText().toString());
				mImp =     Integer.parseInt(tv_todoImpLev.getText().toString());
				mSubject = mTvSubject.getText().toString();
				mMemo = tv_memo.getText().toString();
				// Checked sends status 2 with strike-through and the date hidden. Unchecked with a
				// date sends 4 when isDateCompared(today, date) returns 1, otherwise 1. With no
				// date it sends 1.
				if(chk_Complete.isChecked()) { // TODO 완료 처리
					mSts = 2;
					txtSubject.setPaintFlags(SUBJECT_PAINT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
					view.findViewById(R.id.ll_date).setVisibility(View.GONE);
				}else { // 미완료 처리
					if(mSelectExpDate != null && !"".equals(mSelectExpDate.trim())) {
						if(Convert.isDateCompared(Convert.strDate.today(), mSelectExpDate) == 1) { //연기여부
							mSts = 4;
							view.findViewById(R.id.ll_date).setVisibility(View.VISIBLE);
						}else {
							mSts = 1; //진행
							view.findViewById(R.id.ll_date).setVisibility(View.VISIBLE);
						}
					}else {
						// A row with no date keeps its date block hidden, as it was rendered.
						mSts = 1;
					}
					txtSubject.setPaintFlags(SUBJECT_PAINT_FLAG);
				}
				
				//TODO STS 변경 시 request
				isEdited = true;
				// The view changes above are interim; the reply triggers a refetch that rebuilds
				// every row.
				msgTrSend("pers0031_02");
				break;
			}

		} catch (Exception err) {
			// Errors are only logged, so a non-numeric tv_sts or tv_todoImpLev stops the toggle
			// before any request is sent.
			err.printStackTrace();
		}   
	}
	
	@Override
	public Boolean msgTrSend(String trCode) {
		try {
			// Any other code does nothing and still returns true.
			if(trCode.equals("pers0027_02")) 				// Todo - 리스트 조회
				msgTrSend_TX_PERS0027_02(trCode);
			else if(trCode.equals("pers0031_02"))			// Todo - todo 완료 처리
				msgTrSend_TX_PERS0031_02(trCode);
		} catch (Exception err) {
			DlgAlert.Error(this, "오류가 발생하였습니다", err);
			return false;
		}
		return true;
	}

	@Override
	public void msgTrRecv(String trCode, Object res) {
		try {
			if(trCode.equals("pers0027_02")) 				// Todo - 리스트 조회
				msgTrRecv_TX_PERS0027_02(trCode, res);
			else if(trCode.equals("pers0031_02"))			// Todo - todo 완료 처리
				msgTrRecv_TX_PERS0031_02(trCode, res);
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * Error and not-found replies are ignored, so the list stays as it was.
	 */
	@Override
	public void msgTrError(String trCode, Object res) {
	}

	@Override
	public void msgTrNotFound(String trCode, Object res) {
	}

	/**
	 * The 00000000 to 99999999 range spans all dates, so only the category and mOrder narrow and
	 * order the result.
	 */
	private void msgTrSend_TX_PERS0027_02(String trCode) throws Exception{ // TODO 리스트 조회
		TX_PERS0027_02_REQ REQ =  new TX_PERS0027_02_REQ(this, trCode);
		REQ.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
		REQ.setUSERID(BizSession.getUserID()); 
		REQ.setSEARCHSTARTDATE("00000000");
		REQ.setSEARCHENDDATE("99999999");
		REQ.setTODOCATENM(mCatgNm);
		REQ.setTODOCATESEQNO(mCatgSeq);
		REQ.setSQLORDER2(mOrder);
		
		mComTran.msgTrSend(trCode, REQ.getSendMessage(), true, true, false);
	}
		
	private void msgTrRecv_TX_PERS0027_02(String TRCODE, Object RECV) throws Exception{ 

		// REC1 is read as a cursor: its getters return the current record and moveNext at the end
		// of the loop advances it.
		TX_PERS0027_02_RES_REC1 REC1 = new TX_PERS0027_02_RES(this, RECV, TRCODE).getREC();
		LinearLayout llList = (LinearLayout)findViewById(R.id.list);
		// Clears earlier rows and headers so that a refetch does not add to the old list.
		llList.removeAllViews();
		// A header is added only when the status name differs from the previous row's, so grouping
		// relies on rows arriving in status order; interleaved statuses would repeat a header.
		String prevStsNm="";
		ArrayList<TextView> arLTvTodoSts = new ArrayList<TextView>(); //정렬순서가 TODO_STS 일때 사용하는 상태별 헤더 목록
		
		for (int i = 0; i < REC1.getLength(); i++) {  
			View resArray = LayoutInflater.from(this).inflate(R.layout.wrk_0103_item, null);
			TextView txtSubject = (TextView)resArray.findViewById(R.id.tv_Subject);
			TextView txtDate = (TextView)resArray.findViewById(R.id.tv_Date);
			TextView tv_wrkExpDay = (TextView)resArray.findViewById(R.id.tv_wrkExpDay);
			TextView tv_todoSeqNo = (TextView)resArray.findViewById(R.id.tv_todoSeqNo);
			TextView tv_todoImpLev = (TextView)resArray.findViewById(R.id.tv_todoImpLev);
			TextView tv_sts = (TextView)resArray.findViewById(R.id.tv_sts);
			TextView tv_memo = (TextView)resArray.findViewById(R.id.tv_memo);
			ImageView ImgBtn_status=(ImageView)resArray.findViewById(R.id.ImgBtn_status);

			txtSubject.setText(REC1.getSUBJ()); // 제목
			tv_memo.setText(REC1.getMEMO()); // 메모
			//연기여부
			if(1 == Integer.parseInt(REC1.getSTS())) {
				if(REC1.getEXPIRE_DATE()!=null && !"".equals(REC1.getEXPIRE_DATE().trim())) {
					if(Convert.isDateCompared(Convert.strDate.today(), REC1.getEXPIRE_DATE()) == 1) { //연기여부
						txtDate.setTextColor(Color.RED); //만료사항날짜 빨간색 처리
					}
				}
			}
			
			//만료사항 날짜
			if(REC1.getEXPIRE_DATE()!=null && !"".equals(REC1.getEXPIRE_DATE().trim())){
				txtDate.setText(Convert.formatYYYYMMDD(REC1.getEXPIRE_DATE())); // 만료날짜
				tv_wrkExpDay.setText(Convert.getDayOfWeek(REC1.getEXPIRE_DATE())); // 날짜 요일
			}else {
				resArray.findViewById(R.id.ll_date).setVisibility(View.GONE);
			}
			tv_todoSeqNo.setText(REC1.getTODO_SEQ_NO()); // todo 시퀀스 번호
			
			//todo 등급 아이콘 삽입
			mImp = Integer.parseInt(REC1.getIMP_LEV());
			if(mImp ==1) {
				ImgBtn_status.setBackgroundResource(R.drawable.e05600_a);
			}else if(mImp==2) {
				ImgBtn_status.setBackgroundResource(R.drawable.e05700_a);
			}else {
				ImgBtn_status.setBackgroundResource(R.drawable.e05800_a);
			}
			
			//정렬순서가 TODO_STS 일때 처리 
			if ("TODO_STS".equals(mOrder)) {
				String stsNm;
				if(1 == Integer.parseInt(REC1.getSTS())) {
					stsNm = "진행";
				}else if(2 == Integer.parseInt(REC1.getSTS())) {
					stsNm = "완료";
				}else if(3 == Integer.parseInt(REC1.getSTS())) {
					stsNm = "취소";
				}else{
					stsNm = "연기";
				}
				
				if(!prevStsNm.equals(stsNm)) {
					TextView tvTodoSts = new TextView(this);
					tvTodoSts.setPadding(20, 10, 10, 10);
					// A new header starts at a count of zero, and the lines below add this row to
					// it.
					tvTodoSts.setText(stsNm+"(0)");
					tvTodoSts.setBackgroundResource(R.color.wrkSts);
					tvTodoSts.setTextColor(getResources().getColor(R.color.font_basic));
					llList.addView(tvTodoSts);
					arLTvTodoSts.add(tvTodoSts);
					prevStsNm = stsNm;
				}
				int listSize =  arLTvTodoSts.size();
				// 헤더 "상태명(건수)"의 괄호 안 건수를 1 증가
				String countText = arLTvTodoSts.get(listSize-1).getText().toString();
				// The count is read back from the header text: for "완료(2)" the text between the
				// last '(' and the final character is "2", which gives 3. This local mSts shadows
				// the field.
				int mSts = 1 + Integer.parseInt(countText.substring(countText.lastIndexOf('(') + 1, countText.length()-1));
				arLTvTodoSts.get(listSize-1).setText(stsNm+"("+mSts+")");
			}
			
			// Importance and status are stored as hidden text so that a later toggle can read them
			// back from the row.
			tv_todoImpLev.setText(mImp+""); // todo 중요도
			tv_sts.setText(REC1.getSTS()); // todo 상태값
			
			//완료처리 체크박스 삽입
			if(2 == Integer.parseInt(REC1.getSTS())) {
				txtSubject.setPaintFlags(SUBJECT_PAINT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
				CheckBox chk_Complete = (CheckBox)resArray.findViewById(R.id.chk_Complete);
				chk_Complete.setChecked(true);
				resArray.findViewById(R.id.ll_date).setVisibility(View.GONE);
			}else if (3 == Integer.parseInt(REC1.getSTS())) { //취소처리
				TextView mTvSts = (TextView)resArray.findViewById(R.id.tvSts);
				mTvSts.setText(" | 취소");
			}else if (4 == Integer.parseInt(REC1.getSTS())) { //연기처리
				TextView mTvSts = (TextView)resArray.findViewById(R.id.tvSts);
				mTvSts.setText(" | 연기");
			}
			llList.addView(resArray);
			// Listeners are attached per row; onClick finds the row's data through the clicked
			// view's parents.
			resArray.findViewById(R.id.chk_Complete).setOnClickListener(this);
			resArray.findViewById(R.id.ImgBtn_showDetail).setOnClickListener(this);
			resArray.findViewById(R.id.llRowTitleDepartment).setOnClickListener(this);
			REC1.moveNext();
		}//i
	}

	private void msgTrSend_TX_PERS0031_02(String trCode) throws Exception{ // TODO 완료처리
		TX_PERS0031_02_REQ REQ = new TX_PERS0031_02_REQ(this, trCode);
		REQ.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);			// 사업장 일련번호 
		REQ.setUSERID(BizSession.getUserID()); 							// 사용자 아이디 
		REQ.setTODOSEQNO(mSeq);									// todo 일련번호
		REQ.setSUBJ(mSubject);									// todo 제목
		REQ.setMEMO(mMemo);										// 메모
		REQ.setTODOCATESEQNO(mCatgSeq);							// 카테고리 일련번호
		// A null or empty date sends an empty EXPIREDATE.
		if(mSelectExpDate!= null && !"".equals(mSelectExpDate)) {
			REQ.setEXPIREDATE(Convert.strDate.formatNoneDelimiter(mSelectExpDate));
		}else {
			REQ.setEXPIREDATE(""); 										// 만료사항 삭제 요청
		}
		REQ.setIMPLEV(mImp+"");									// 중요도
		REQ.setSTS(mSts+"");									// 진행상태
	    mComTran.msgTrSend(trCode, REQ.getSendMessage(), true, true, false);
	}
	
	private void msgTrRecv_TX_PERS0031_02(String trCode, Object RECV) throws Exception {
		// Refetching after the status change also recounts the status headers.
		msgTrSend("pers0027_02"); 							// Work TODO 일정 리스트 조회
	 }
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions must match the order of the R.array.Work_Registration entries; any other
		// position keeps the previous order but still refetches.
		switch (position) {
		case 0: //제목순
			mOrder = "TODO_SUBJ";
			break;
		case 1://카테고리별
			mOrder = "TODO_CATE";
			break;
		case 2://중요도별
			mOrder = "IMP_LEV";
			break;
		case 3://상태별
			mOrder = "TODO_STS";
			break;
		}
		// Every selection, including the initial one made in onCreate, starts a fetch.
		msgTrSend("pers0027_02"); 							// Work TODO 일정 리스트 조회
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	@Override
	public boolean onKeyDown(int iKeyCode, KeyEvent oEvent) {
		switch (iKeyCode) {
		case KeyEvent.KEYCODE_BACK: //BACK KEY가 눌렸을때
			Intent mIntent = new Intent();
			// The extra carries isEdited as it stands at this point, whether it was set by a
			// toggle or by a child screen.
			mIntent.putExtra("isEdited", isEdited);
			// The caller receives RESULT_OK with whether a status was changed here or a child
			// screen reported an edit.
			setResult(RESULT_OK, mIntent); //이 액티비티를 연 액티비티에 결과값을준다
			finish();
			return true;
		}
		return super.onKeyDown(iKeyCode, oEvent);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 50201: // 상세에서 호출
		case 50202: // 등록에서 호출
			// Any result other than RESULT_OK leaves category and edit state unchanged.
			if(resultCode != RESULT_OK) return;
			try {
				// The OR keeps an earlier true. Null data throws here, and the exception is caught
				// and logged with no state changed.
				isEdited = data.getBooleanExtra("isEdited", false) || isEdited;
				// Missing extras become null and replace the category. The list is not refetched
				// here; onResume does that, because the click that opened the child cleared
				// mExOnCreate.
				mCatgNm = data.getStringExtra("catgNm");
				mCatgSeq = data.getStringExtra("catgSeq");
				BizTitleBar titleBar = (BizTitleBar)findViewById(R.id.BizTitleBar);
				titleBar.setTitle(mCatgNm);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
