/*
 * Shows the memos of one category passed in by extras, with an empty code for uncategorised memos,
 * loaded 20 per page through the memo_0001_l002 request. Pull-to-refresh, search, returning from a
 * child screen and reaching the list end all reset or advance mPgNo and resend. The reply handler
 * then clears the list on page 1, or appends on later pages. mIsLock gates paging: it stays true
 * while a request is pending or the last page was short, and becomes false only when a full page
 * arrives. Tapping a memo opens Memo_0201, first asking for a password when the memo has one.
 */
package com.brilalin.bizware.ui.memo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTranNew;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0001_l002_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0001_l002_RES;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0001_l002_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.ui.biz.PullToRefreshBase;
import com.brilalin.bizware.comm.ui.biz.PullToRefreshView;
import com.brilalin.bizware.comm.util.ComUtil;

import java.util.ArrayList;

public class Memo_0102 extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, BizInterface  {
	ComTranNew mComTran;

	/**
	 * Page sent with the next request; reset to 1 for a fresh list.
	 */
	int mPgNo = 1;
	
	/**
	 * Memo chosen while the password dialog is open, read by the dialog's confirm button.
	 */
	Memo_ListItemData mPwdData;
	ArrayList<Memo_ListItemData> mMemoListItemData;
	Memo_ListAdapter mMemoListAdapter;

	/**
	 * Starts true so scrolling cannot request page 2 before page 1 returns.
	 */
	boolean mIsLock = true;
	/**
	 * Counted in the list's totalItemCount, so onScroll sees the end only when this footer is
	 * reached.
	 */
	View mFooterView = null;

	String mCategoryCd;
	String mCategoryNm;
	String mMemoPwYn;
	String mSearchKeyword;
	
	// 풀투리프레쉬뷰 관련변수
	PullToRefreshView mPullToRefreshView;
	ListView mList;
	EditText etDialog;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.memo_0102);
			mComTran = new ComTranNew(this);

			// An empty code and name come from the uncategorised entry or the new-memo button of
			// Memo_0101.
			mCategoryCd = getIntent().getStringExtra("memoCateCd");
			mCategoryNm = getIntent().getStringExtra("memoCateNm");
			mMemoPwYn = getIntent().getStringExtra("memoPwYn");
			
			findViewById(R.id.btn_search).setOnClickListener(this);
			
			// 풀투리프레쉬 설정
			mPullToRefreshView = (PullToRefreshView) findViewById(R.id.ll_refresh);
			mPullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
			mPullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
				@Override
				public void onRefresh() {
					mPullToRefreshView.setLastUpdatedLabel(DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
					try {
						// Locking before the resend keeps onScroll from requesting another page
						// while page 1 reloads.
						mIsLock = true;
						mPgNo = 1;
						msgTrSend("memo_0001_l002"); // 리스트 재조회
					} catch (Exception e) {
						DlgAlert.Error(Memo_0102.this, "오류가 발생하였습니다", e);
					}
				}
			});


			//리스트 초기화
			mList = mPullToRefreshView.getRefreshableView();
			mFooterView = getLayoutInflater().inflate(R.layout.list_loading, null, false);
			mList.addFooterView(mFooterView);
			// Hidden until a full page shows more may follow.
			mFooterView.findViewById(R.id.ll_Loading).setVisibility(View.GONE);
			mMemoListItemData = new ArrayList<Memo_ListItemData>();
			mMemoListAdapter = new Memo_ListAdapter(this, mMemoListItemData, false, this);

			mList.setAdapter(mMemoListAdapter);
			mList.setOnScrollListener(this);
			mList.setOnItemClickListener(this);
			
			BizTitleBar bizTitleBar = (BizTitleBar)findViewById(R.id.BizTitleBar);
			bizTitleBar.findViewById(R.id.btn_Left).setOnClickListener(this);
			bizTitleBar.findViewById(R.id.btn_Right).setOnClickListener(this);
			// An empty or null name means no category, so the generic title is shown.
			if(!"".equals(mCategoryNm) && mCategoryNm != null){
				bizTitleBar.setTitle(mCategoryNm);
			}else{
				bizTitleBar.setTitle("메모센터");
			}
			
			msgTrSend("memo_0001_l002"); // 리스트 조회
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_Left:
				finish();
				break;
				
			case R.id.btn_Right:
				Intent intent = new Intent(this,Memo_0202.class);
				intent.putExtra("memoCateCd", mCategoryCd);
				intent.putExtra("memoCateNm", mCategoryNm);
				intent.putExtra("memoPwYn", mMemoPwYn);
				startActivityForResult(intent, 90202);
				
				break;
			case R.id.btn_search:
				
				EditText et_SearchText = (EditText) findViewById(R.id.et_search);
				
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_SearchText.getWindowToken(), 0);
				// A new search restarts at page 1 so the handler clears the old results instead of
				// appending.
				mPgNo = 1;
				mIsLock = true;
				// Kept in a field because every later page request must resend the same keyword.
				mSearchKeyword = et_SearchText.getText().toString(); //검색어
				
				msgTrSend("memo_0001_l002");
				break;
			}

		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter puts the item data in the row tag. The footer row has none, so tapping it
		// does nothing.
		Memo_ListItemData data = (Memo_ListItemData) view.getTag();
		if (data == null) return;

		// Memos with a password open only after setDialog checks the typed text.
		if(data.isPwUseYn()) {
			mPwdData = data;
			setDialog();
			
		} else {
			Intent intent = new Intent(this,Memo_0201.class);
			intent.putExtra("memoCd", data.getMemoCd());
			intent.putExtra("imp", data.getImp());
			intent.putExtra("pwUseYn", data.isPwUseYn());
			intent.putExtra("memoCateNm", mCategoryNm);
			intent.putExtra("memoPwYn", mMemoPwYn);
			startActivityForResult(intent, 90201);
		}
	}
	
	private void setDialog(){
		
		LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View myLayout = layoutInflater.inflate(R.layout.biz_dialog_edittext, (ViewGroup)findViewById(R.id.biz_dialog_edittext));
		etDialog = (EditText)myLayout.findViewById(R.id.et_DialogPw);
		etDialog.setTransformationMethod(new MyPasswordTransformationMethod());
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("알림");
		dialog.setView(myLayout);
		dialog.setNeutralButton("확인",	new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					// Hashes the typed text with ComUtil.EncryptHsa256 and compares the result
					// with the stored memo password. On a mismatch it shows an alert and the memo
					// stays closed.
					if(!(ComUtil.EncryptHsa256(etDialog.getText().toString())).equals(mPwdData.getMemoPw())){
						DlgAlert.Alert(Memo_0102.this, "암호가 일치하지 않습니다.");
					}else{
						Intent intent = new Intent(Memo_0102.this,Memo_0201.class);
						intent.putExtra("memoCd", mPwdData.getMemoCd());
						intent.putExtra("imp", mPwdData.getImp());
						intent.putExtra("pwUseYn", mPwdData.isPwUseYn());
						intent.putExtra("memoCateNm", mCategoryNm);
						intent.putExtra("memoPwYn", mMemoPwYn);
						startActivityForResult(intent, 90201);
					}
					
					// Hides the keyboard in both branches.
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(etDialog.getWindowToken(), 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.setNegativeButton("취소",	new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,	int which) {

			}
		});
		dialog.show();
		
	}
	
	/**
	 * 패스워드 모양 변경 클래스
	 */
	public class MyPasswordTransformationMethod extends PasswordTransformationMethod {

		@Override
		public CharSequence getTransformation(CharSequence source, View view) {
			return new PasswordCharSequence(source);
		}

		/**
		 * Keeps the typed text's length but reports every character as '*', so the field shows one
		 * star per character typed.
		 */
		private class PasswordCharSequence implements CharSequence {
			private CharSequence mSource;

			public PasswordCharSequence(CharSequence source) {
				mSource = source;
			}

			public char charAt(int index) {
				return '*';
			}

			public int length() {
				return mSource.length();
			}

			public CharSequence subSequence(int start, int end) {
				return mSource.subSequence(start, end);
			}
		}
	}

	
	// 리스트 뷰 스크롤 시 이벤트
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mList == null) // 리스트 뷰가 null 이면
			return;

		// 스크롤의 마지막에 도달했는지
		if( (firstVisibleItem + visibleItemCount) == totalItemCount) {
			if ((mIsLock == false)) {
				// Locked before sending so later scroll events during the request cannot request
				// the same page again.
				mIsLock = true;
				mPgNo++;
				msgTrSend("memo_0001_l002"); // 리스트 조회
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	

	@Override
	public Boolean msgTrSend(String pTrCode) {

		try {
			if (pTrCode.equals("memo_0001_l002")) {
				msgTrSend_TX_MEMO_0001_l002(pTrCode);
			}

		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}

		return null;
	}

	@Override
	public void msgTrRecv(String pTrCode, Object pMessage) {

		try {
			if (pTrCode.equals("memo_0001_l002")) { //전체리스트 조회
				msgTrRecv_TX_MEMO_0001_l002(pTrCode, pMessage);
			}
			
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void msgTrNotFound(String pTrCode, Object pMessage) {

	}

	@Override
	public void msgTrError(String pTrCode, Object pMessage) throws Exception {

	}


	public void msgTrSend_TX_MEMO_0001_l002(String pTrCode) throws Exception {

		TX_MEMO_0001_l002_REQ zReqMsg = new TX_MEMO_0001_l002_REQ(this, pTrCode);
		zReqMsg.setUsefacSeqNo(BizPref.getUsefacSeqNo(this));
		zReqMsg.setUserId(BizPref.getSaveId(this));
		zReqMsg.setInqDvCd("memo_cate_cd");
		// The category code is sent as the value for the memo_cate_cd query type. An empty code
		// comes from the uncategorised entry.
		zReqMsg.setInqDvNm(mCategoryCd);
		zReqMsg.setSearchCondNm(mSearchKeyword);
		zReqMsg.setPgNo("" + mPgNo); //페이지 변수
		// Page size 20 must match the threshold in the reply handler that decides whether more
		// pages exist.
		zReqMsg.setInqPgCnt(String.valueOf("20")); //1페이지당 리스트 개수 20개

		mComTran.msgTrSend(pTrCode, zReqMsg.getSendMessage(), true);
	}

	public void msgTrRecv_TX_MEMO_0001_l002(String pTrCode, Object pMessage) throws Exception {

		TX_MEMO_0001_l002_RES zResMsg = new TX_MEMO_0001_l002_RES(this, pMessage, pTrCode);
		TX_MEMO_0001_l002_RES_REC1 zRec = zResMsg.getREC();

		TextView tv_NoData = (TextView) findViewById(R.id.tv_NoData);
		
		int zCnt = zRec.getLength();

		// Page 1 replaces the list and scrolls to the top; later pages append.
		if (mPgNo == 1) { //첫 왕복에 리스트를 초기화한다.
			mList.setSelection(0);
			mMemoListItemData.clear();
		} 
		
		// Only an empty first page shows the no-data text. An empty later page leaves the rows
		// already loaded.
		if( (zCnt == 0) && (mPgNo == 1)) {
			mList.setVisibility(View.GONE);
			tv_NoData.setVisibility(View.VISIBLE);
			
			// The message depends on whether a non-empty keyword was searched.
			if(!"".equals(mSearchKeyword) && mSearchKeyword != null){
				tv_NoData.setText("검색된 메모 내역이 없습니다.");
			}else{
				tv_NoData.setText("등록된 메모 내역이 없습니다.");
			}
		} else {
			mList.setVisibility(View.VISIBLE);
			tv_NoData.setVisibility(View.GONE);
			// Rewinds the record cursor before reading, because each pass moves it on with
			// moveNext.
			zRec.moveFirst();
			
			// 리스트에 추가할 데이터 구성
			for (int i = 0; i < zCnt; i++) {
				Memo_ListItemData data = new Memo_ListItemData();
				data.setMemoSubj(zRec.getMemoSubj());
				data.setMemoCd(zRec.getMemoCd());
				// The flag arrives as text; only "Y" counts as password-protected.
				data.setPwUseYn("Y".equals(zRec.getPwUseYn()));
				data.setMemoPw(zRec.getMemoPw());
				data.setRegDt(zRec.getRegDt());
				data.setImp(zRec.getImp());
				data.setCnt(zRec.getAttFileCnt());
				
				// 리스트에 데이터 추가
				mMemoListItemData.add(data);
				
				zRec.moveNext();
			}
		} 
		
		
		// 리스트 푸터 로딩 표시 여부
		if (zCnt >= Integer.valueOf("20")) {
			mFooterView.findViewById(R.id.ll_Loading).setVisibility(View.VISIBLE);
			mIsLock = false;

		} else if (zCnt < Integer.valueOf("20")) {
			mFooterView.findViewById(R.id.ll_Loading).setVisibility(View.GONE);
			mIsLock = true;
		}

		// Ends the refresh spinner whether or not a refresh started the request.
		mPullToRefreshView.onRefreshComplete();
		mMemoListAdapter.notifyDataSetChanged();

	}
	
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 90201:
		case 90202:
			try {
				// After a memo is viewed or written, page 1 reloads and replaces the list, so its
				// edits appear.
				mPgNo = 1;
				msgTrSend("memo_0001_l002");
			} catch (Exception e) {
				DlgAlert.Error(this, "오류가 발생하였습니다", e);
			}
		}
	}
}
