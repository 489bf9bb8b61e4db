/*
 * Shows the mails of the mailbox tab chosen in the session as a paged list, and lets the user
 * open, search, select and delete them. Requests go out through ComTran from msgTrSend, and
 * responses come back through msgTrRecv; both dispatch on the codes AP0671 (list page) and
 * mail0045_01 (delete). MailListPagingIdx ties the list steps together: page 1 clears the rows and
 * the uid lists, each received page is appended and stored in mRecvMailData, and then the index
 * advances. Delete mode, toggled by deleteMode, tags each row's checkbox with its row position and
 * records checked uids in mCheckedUid. A successful delete resets the screen and reloads page 1.
 */
package com.brilalin.bizware.ui.mail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.comm.extras.biz.Extra_Menu;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_AP0671_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0671_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0671_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_MAIL0045_01_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MAIL0045_01_REQ_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_MAIL0045_01_RES;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizSpinner;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.Convert;
import com.brilalin.bizware.ui.Login;
import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.snd.Snd_0101;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 * 프레임워크	: Bizware
 * 프로그램 ID	: Mail_0101.java
 * 프로그램 명	: 편지함 목록 조회
 * 설명 		: 선택된 편지함의 목록을 조회한다
 *
 * </pre>
 */

public class Mail_0101 extends Activity implements View.OnClickListener, View.OnTouchListener, BizInterface {
	/**
	 * Holds the intent extras; its Param is read for the tab code and filled in before opening a
	 * mail or relaunching on refresh.
	 */
	Extra_Mail 				mExtras_Mail;
	Mail_TabMenu 			mMailTabMenu;
	/**
	 * Sends request messages on behalf of this activity, which is passed to it as the receiver.
	 */
	ComTran 				mComTran;
	Extra_Menu				mExtra_Menu;

	/**
	 * Container that gets one inflated row per mail; its child count drives the delete-mode loops
	 * and the check for more pages.
	 */
	LinearLayout 			mMailList;
	EditText				mEtSearch;

	/**
	 * Parallel to mTabName and indexed by the session's selected tab, so index 4 gives code "3"
	 * with the fifth name. Codes "2" and "3" show recipients in each row instead of the sender.
	 */
	public static String	mTabCode[] = {"1","2","4","5","3"};
	public static String	mTabName[] = {"받은편지함","보낸편지함","임시편지함","편지보관함","지운편지함"};
	/**
	 * Static lists, rebuilt when page 1 arrives and appended row by row after that. Position n
	 * matches the n-th displayed row, and the whole list is handed to the detail screen.
	 */
	public static ArrayList<String> mUidList = new ArrayList<String>();
	public static ArrayList<String> mSendSeqNoList = new ArrayList<String>();
	/**
	 * One slot per displayed row, indexed by the row's checkbox tag. A slot holds the row's uid
	 * while checked and "" otherwise; it is rebuilt whenever deleteMode runs.
	 */
	public static ArrayList<String> mCheckedUid = new ArrayList<String>();
	/**
	 * One list response per loaded page, stored at page number minus one; the delete request reads
	 * the rows back from here.
	 */
	public static ArrayList<TX_AP0671_RES> mRecvMailData = new ArrayList<TX_AP0671_RES>();

	/**
	 * Total count reported by the server (TOTCNT); rows are compared against it to decide whether
	 * the "more" row is shown.
	 */
	int mMailTotalCnt = 0;
	int mTabIdx = 0;
	String mTabCd;
	Boolean mDeleteMode = false;
	/**
	 * One-based number of the next page to request. When it is 1, the request clears the list and
	 * the response restarts the uid lists; each handled response increments it.
	 */
	int MailListPagingIdx = 1;
	Boolean mIsDuplicateCall = false;
	/**
	 * Assigned during onTouch; execDeleteMailCancel relies on them, and it can only run after a
	 * touch has opened the confirm dialog.
	 */
	TextView tv_DeleteCnt;
	TextView tv_AllDeleteCnt;
	BizSpinner mSpn_SearchCondition = null;
	/**
	 * Last keyword searched; resetting paging when it changes makes the next search start a fresh
	 * list.
	 */
	String mPreSearchKeyword = "";
	int shownListCnt = 0;

	/**
	 * <pre>
	 * 기  능 : 메소드를 오버라이딩
	 * 인  수 : Bundle
	 * 반환 값 :
	 * </pre>
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 화면 복원을 위해서는 super 클래스의 onCreate()를 먼저 호출해 주어야 한다.
    	try {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.mail_0101);

	        // Created before the first request below, since msgTrSend_TX_AP0671 sends through it.
	        mComTran = new ComTran(this);
	        mMailTabMenu = new Mail_TabMenu(this, null);

	        // Both wrappers read the same launching intent.
	        mExtras_Mail = new Extra_Mail(this, getIntent());
	        mExtra_Menu = new Extra_Menu(this, getIntent());

	        Button btn_Home = (Button)findViewById(R.id.btn_Home);
	        Button btn_Refresh = (Button)findViewById(R.id.btn_Refresh);
	        Button btn_WriteMsg = (Button)findViewById(R.id.btn_WriteMsg);
	        Button btn_Left = (Button)findViewById(R.id.btn_Left);
	        Button btn_Right = (Button)findViewById(R.id.btn_Right);
	        Button btn_Logout2 = (Button)findViewById(R.id.btn_Logout2);

	        mMailList = (LinearLayout)findViewById(R.id.ll_mailList);
	        mEtSearch = (EditText) findViewById(R.id.et_Search);
	        mEtSearch.setHint("검색");

	        mSpn_SearchCondition = (BizSpinner)findViewById(R.id.spn_SearchCondition);

	        // The second argument of each item is the code sent as SEARCHCONDITION in the list
	        // request.
	        mSpn_SearchCondition.addItem("보낸 사람", "1");
	        mSpn_SearchCondition.addItem("받는 사람", "2");
	        mSpn_SearchCondition.addItem("제목", "3");
	        mSpn_SearchCondition.addItem("전체", "4");
	        mSpn_SearchCondition.setItemList();

	        // The tab index comes from the session, not from the intent; the intent's tab code
	        // only decides whether the title is set.
	        mTabIdx = BizSession.getSelectedTab();

			// With a negative tab code from the intent, mTabCd stays unset until
			// msgTrSend_TX_AP0671 assigns it from the session.
			if (mExtras_Mail.Param.getTabCd() >= 0){
				mTabCd = mTabCode[mTabIdx];
				BizTitleBar tb = (BizTitleBar)findViewById(R.id.BizTitleBar);
				tb.setTitle(mTabName[mTabIdx]);
			}

			// The layout's plain logout button is hidden; btn_Logout2 is the one wired to the
			// confirm dialog.
			findViewById(R.id.btn_Logout).setVisibility(View.GONE);

	        btn_Home.setOnClickListener(this);
	        btn_Refresh.setOnClickListener(this);
	        btn_WriteMsg.setOnClickListener(this);
	        btn_Left.setOnClickListener(this);
	        btn_Right.setOnClickListener(this);
	        btn_Logout2.setOnClickListener(this);
			findViewById(R.id.btn_KeySearch).setOnClickListener(this);

	    	// Requests page 1 right away; MailListPagingIdx is still 1, so the list is cleared
	    	// first.
	    	msgTrSend("AP0671");
    	} catch(Exception e) {
	    	// Any exception during setup shows an error dialog instead of closing the screen.
	    	DlgAlert.Error(this, "오류가 발생하였습니다", e);
	    }
    }

	/**
	 * <pre>
	 * 기  능 : 이벤트를 받는곳
	 * 인  수 : View
	 * 반환 값 :
	 * </pre>
	 */
    @Override
    public void onClick(View v) {
    	try {
	    	// One listener serves toolbar buttons, mail rows, the "more" row and row checkboxes,
	    	// which are told apart by view id.
	    	switch(v.getId()){
		    	case R.id.btn_Home :
					Intent intent = new Intent(this, Main_Menu.class);
					// CLEAR_TOP closes the activities above an existing menu instance in the task;
					// this screen also finishes itself.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					break;

		    	case R.id.btn_Left :
		    		// In delete mode the left button leaves delete mode instead of closing.
		    		// deleteMode toggles on the field, so passing the field changes nothing.
		    		if(mDeleteMode)
		    			deleteMode(mDeleteMode);
		    		else
		    			finish();
		    		break;

		    	case R.id.btn_Right:
		    		// Delete mode can only be entered while rows exist; pressing again leaves it
		    		// through the same toggle.
		    		if(mMailList.getChildCount()>0)
		    			deleteMode(mDeleteMode);
		    		else
		    			DlgAlert.Alert(this,"삭제할 내역이 없습니다.");
	    			break;

				case R.id.btn_Logout2 :
					// Only the "예" button acts: it starts Login with CLEAR_TOP and SINGLE_TOP.
					// "아니오" just dismisses the dialog.
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
					alt_bld.setTitle("확인");
					alt_bld.setMessage("로그아웃 하시겠습니까?\n로그아웃 하시면 재로그인이 필요합니다.").setNeutralButton("예",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Mail_0101.this, Login.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
							}
						}).setNegativeButton("아니오",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								return;
							}
						}).show();
					break;

		    	case R.id.btn_Refresh : 	//마지막으로 본 화면에 대한 데이터를 재현시킨다,It reproduces data for screen you see last.
		    		// Relaunches this activity with the current tab in the extras and finishes, so
		    		// the new instance's onCreate loads page 1 again.
		    		MailListPagingIdx = 1;
		    		intent = new Intent(this, Mail_0101.class);
		    		mExtras_Mail.Param.setTabCd(BizSession.getSelectedTab());
		    		intent.putExtras(mExtras_Mail.getBundle());
					startActivity(intent);
					overridePendingTransition(-1, -1);
					finish();
					break;

		    	case R.id.btn_WriteMsg :
					// Opens the compose screen and closes this list, so returning from compose
					// does not come back here.
					startActivity(new Intent(this, Snd_0101.class));
					overridePendingTransition(-1, -1);
					finish();
					break;

		    	case R.id.btn_KeySearch :	//검색버튼을 눌렀을때 -다시. Pressed search button - again.
					// Trimmed input; an empty or whitespace-only keyword triggers the prompt below
					// instead of a request.
					String searchStr = mEtSearch.getText().toString().trim();
					if (searchStr.length() > 0) {
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						// Hides the soft keyboard so the refreshed list is visible.
						imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(),0); //hide keyboard from window

						if (mPreSearchKeyword != searchStr) {
							mPreSearchKeyword = searchStr;
							// With paging back at 1, the request clears the rows and the response
							// rebuilds the uid lists from scratch.
							MailListPagingIdx = 1;
						}

						msgTrSend("AP0671");
					} else {
						DlgAlert.Alert(this, "검색하실 내용을 입력해 주세요.");
					}
					break;

		    	case R.id.ll_MoreList :
	    			// The page index was already advanced by the last response, so this fetches
	    			// the next page and appends it.
	    			msgTrSend("AP0671");
	    			break;

		    	case R.id.chk_delete :
		    		// The tag is the row position set in deleteMode. The row is taken as the
		    		// checkbox's grandparent view, where the hidden uid lives.
		    		CheckBox chk = (CheckBox)v;
		    		View itemRow = (View) v.getParent().getParent();
					TextView tvDeleteCnt = (TextView)findViewById(R.id.tv_DeleteCnt);
	    			TextView tv_uid = (TextView)itemRow.findViewById(R.id.tv_uid);
	    			if(chk.isChecked()) {
	    				// A checked row stores its uid in its slot; unchecking blanks the slot, so
	    				// the slot count always equals the row count.
	    				mCheckedUid.set(Integer.parseInt(chk.getTag().toString()), tv_uid.getText().toString());
	    			} else {
	    				mCheckedUid.set(Integer.parseInt(chk.getTag().toString()), "");
	    			}

					// Recounts all slots rather than adjusting a counter; for slots ["12", "",
					// "40"] the label becomes 2.
					int count = 0;
					for(int i=0; i < mCheckedUid.size();i++) {
						if(!mCheckedUid.get(i).equals("")) {
							count++;
						}
					}

					tvDeleteCnt.setText(String.valueOf(count));
					break;

		    	case R.id.mail_0101_item :
		    		// Hidden text views in the row carry the uid, the sendience number and the
		    		// formatted receive time for the detail screen.
		    		TextView tv_uid01 = (TextView)v.findViewById(R.id.tv_uid);
		    		TextView tv_sendSeqNo = (TextView)v.findViewById(R.id.tv_sendSeqNo);
		    		TextView tv_RcvDateTime = (TextView)v.findViewById(R.id.tv_RcvDateTime);

		    		intent = new Intent(this, Mail_0201.class);
		    		// The detail screen gets the full uid and sequence lists plus this row's uid.
		    		// Its mail sequence is the row tag, the 1-based position across all loaded
		    		// pages.
		    		mExtras_Mail.Param.setUidList(mUidList);
		    		mExtras_Mail.Param.setSendSeqNoList(mSendSeqNoList);
		    		mExtras_Mail.Param.setUid(tv_uid01.getText().toString());
		    		mExtras_Mail.Param.setBoxId(mTabCd);
		    		mExtras_Mail.Param.setUsefacSeqNo(BizPref.getUsefacSeqNo(this));
		    		mExtras_Mail.Param.setSendienceSeqNo(tv_sendSeqNo.getText().toString());
		    		mExtras_Mail.Param.setRcvDayTime(tv_RcvDateTime.getText().toString());
		    		mExtras_Mail.Param.setPrevActi(getClass().getName());
					mExtras_Mail.Param.setMailSeq(v.getTag().toString());
					mExtras_Mail.Param.setLastSearchCnt(mMailTotalCnt);
		    		intent.putExtras(mExtras_Mail.getBundle());

		    		// This list is not finished, so going back from the detail screen returns to
		    		// it.
		    		startActivity(intent);
					break;
	    	}
    	} catch(Exception e) {
	    	DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
    }

	/**
	 * <pre>
	 * 기  능 : 이벤트를 받는곳
	 * 인  수 : View, MotionEvent
	 * 반환 값 :
	 * </pre>
	 */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
		// Looked up on every touch. The two count views are kept in fields so that
		// execDeleteMailCancel can reset them later.
		Button btn_Delete = (Button) findViewById(R.id.btn_Delete);
		tv_DeleteCnt = (TextView) findViewById(R.id.tv_DeleteCnt);
		TextView tv_DeleteText0 = (TextView) findViewById(R.id.tv_DeleteText0);
		TextView tv_DeleteText1 = (TextView) findViewById(R.id.tv_DeleteText1);
		Button btn_AllDelete = (Button) findViewById(R.id.btn_AllDelete);
		tv_AllDeleteCnt = (TextView) findViewById(R.id.tv_AllDeleteCnt);
		TextView tv_AllDeleteText0 = (TextView) findViewById(R.id.tv_AllDeleteText0);
		TextView tv_AllDeleteText1 = (TextView) findViewById(R.id.tv_AllDeleteText1);

    	try {
    		// The selected count is read back from the label that the checkbox clicks maintain.
    		// Text that is not a number throws, which shows the error dialog and returns false.
    		int deleteCnt = Integer.parseInt(tv_DeleteCnt.getText().toString());

	    	switch(v.getId()){
				case R.id.Fl_Delete:
				case R.id.btn_Delete:
				case R.id.ll_Delete:
				case R.id.ll_Text:
		    		// ACTION_DOWN only highlights; ACTION_UP restores the colors and then acts, so
		    		// the action fires once per press.
		    		switch(event.getAction()){
		    		case MotionEvent.ACTION_DOWN:
						btn_Delete.setBackgroundResource(R.drawable.a10710_a);
						tv_DeleteCnt.setTextColor(ColorStateList.valueOf(0xffbfff00));
						tv_DeleteText0.setTextColor(ColorStateList.valueOf(0xffbfff00));
						tv_DeleteText1.setTextColor(ColorStateList.valueOf(0xffbfff00));
						break;

					case MotionEvent.ACTION_UP:
						btn_Delete.setBackgroundResource(R.drawable.a10700_a);
						tv_DeleteCnt.setTextColor(ColorStateList.valueOf(0xffa7a3a1));
						tv_DeleteText0.setTextColor(ColorStateList.valueOf(0xffa7a3a1));
						tv_DeleteText1.setTextColor(ColorStateList.valueOf(0xffa7a3a1));

						if (deleteCnt > 0) {
							// The callback is passed by name (execDeleteMail) with no cancel
							// callback, so cancelling leaves the selection as it is.
							DlgAlert.AlertOkCancel(this,tv_DeleteCnt.getText().toString()+"개의 메일이 선택되었습니다.\n삭제하시겠습니까?","execDeleteMail", null);
						} else {
							DlgAlert.Alert(this, "선택된 메일이 없습니다.\n메일을 선택해 주십시오");
						}
	        			break;
	    		}
	        	break;

	    	case R.id.Fl_AllDelete:
			case R.id.btn_AllDelete:
			case R.id.ll_AllDelete:
			case R.id.ll_AllText:
	    		switch(event.getAction()){
	    		case MotionEvent.ACTION_DOWN:
					btn_AllDelete.setBackgroundResource(R.drawable.a10710_a);
					tv_AllDeleteCnt.setTextColor(ColorStateList.valueOf(0xffbfff00));
					tv_AllDeleteText0.setTextColor(ColorStateList.valueOf(0xffbfff00));
					tv_AllDeleteText1.setTextColor(ColorStateList.valueOf(0xffbfff00));
					break;

				case MotionEvent.ACTION_UP:
					// Select-all stores every row's uid in its slot and checks its box before
					// counting, so the count equals the number of rows.
					for(int i = 0; i < mMailList.getChildCount(); i++){
			    		View itemRow = mMailList.getChildAt(i);
			    		CheckBox chk = (CheckBox)itemRow.findViewById(R.id.chk_delete);
			    		TextView tv_uid = (TextView)itemRow.findViewById(R.id.tv_uid);

			    		mCheckedUid.set(Integer.parseInt(chk.getTag().toString()), tv_uid.getText().toString());

			    		chk.setChecked(true);
			    	}

					int count = 0;
					for(int i = 0; i < mCheckedUid.size(); i++) {
						if(!mCheckedUid.get(i).equals("")) {
							count++;
						}
					}

					tv_AllDeleteCnt.setText(String.valueOf(count));
					// Both labels show the same count, so a later single-delete confirm sees the
					// full selection.
					tv_DeleteCnt.setText(String.valueOf(count));

					btn_AllDelete.setBackgroundResource(R.drawable.a10700_a);
					tv_AllDeleteCnt.setTextColor(ColorStateList.valueOf(0xffa7a3a1));
					tv_AllDeleteText0.setTextColor(ColorStateList.valueOf(0xffa7a3a1));
					tv_AllDeleteText1.setTextColor(ColorStateList.valueOf(0xffa7a3a1));

					int selTotalCnt = Integer.parseInt(tv_AllDeleteCnt.getText().toString());

					if (selTotalCnt > 0) {
						// Unlike the single delete, this passes execDeleteMailCancel, so
						// cancelling also unchecks every row.
						DlgAlert.AlertOkCancel(this,"메일 전체를 삭제하시겠습니까?","execDeleteMail", "execDeleteMailCancel");
					} else {
						DlgAlert.Alert(this, "선택된 메일이 없습니다.\n메일을 선택해 주십시오");
					}
        			break;
	    		}
	        	break;
	      }

			// Returning true consumes the touch, so these views act only through this method.
			return true;
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
	   		return false;
    	}
	}

	/**
	 * <pre>
	 * 기  능 : 메세지를 보낸다
	 * 인  수 : String
	 * 반환 값 :
	 * </pre>
	 */
    @Override
    public Boolean msgTrSend(String strTxcode) {
    	try {
    		// Codes other than the two handled are ignored but still return true; only an
    		// exception makes this return false.
    		if (strTxcode.equals("AP0671")){
    			msgTrSend_TX_AP0671(strTxcode);
    		}
    		else if(strTxcode.equals("mail0045_01")) {
    			msgTrSend_TX_MAIL0045_01(strTxcode);
    		}
    		return true;
    	} catch(Exception e) {
	    	DlgAlert.Error(this, "오류가 발생하였습니다", e);
	    	return false;
		}
	}

	/**
	 * <pre>
	 * 기  능 : 메세지를 받는다
	 * 인  수 : String, Object
	 * 반환 값 :
	 * </pre>
	 */
    @Override
    public void msgTrRecv(String strTxcode, Object objData){
    	try {
    		// Responses are routed with the same codes used when sending.
    		if (strTxcode.equals("AP0671")){
    			msgTrRecv_TX_AP0671(strTxcode, objData);
    		}
    		else if(strTxcode.equals("mail0045_01")) {
    			msgTrRecv_TX_MAIL0045_01(strTxcode, objData);
    		}
    	} catch(Exception e) {
	    	DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
    }
    /**
     * <pre>
     * 기  능 : 메일 목록 조회
     * 인  수  : strTxcode
     * 반환 값 : void
     * </pre>
     */
    private void msgTrSend_TX_AP0671(String strTxcode) throws Exception {
    	TX_AP0671_REQ tx = new TX_AP0671_REQ(this, strTxcode);
    	LinearLayout tl = (LinearLayout)findViewById(R.id.ll_mailList);

    	// Clearing before sending means page 1 replaces the rows, while later pages append below
    	// the existing ones.
    	if(MailListPagingIdx == 1) {
    		tl.removeAllViews();
    	}

    	// The box code is re-read from the session on every request and kept in mTabCd for row
    	// rendering and deletion.
    	mTabCd = mTabCode[BizSession.getSelectedTab()];

    	tx.setBOXID(mTabCd);
    	tx.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));
    	tx.setUSERID(BizPref.getSaveId(this));
    	// STARTINDEX carries the page number rather than a row offset, and ENDINDEX carries the
    	// page size; the third page sends "3" and the size constant.
    	tx.setSTARTINDEX(String.valueOf(MailListPagingIdx));
    	tx.setENDINDEX(String.valueOf(BizConf.LIST_LINE_NUMBER));

    	tx.setSEARCHCONDITION(mSpn_SearchCondition.getSelectedCode());
    	// The search condition and keyword are sent with every page, so "more" pages keep the same
    	// filter. An empty field sends an empty keyword.
    	tx.setSEARCHKEYWORD(mEtSearch.getText().toString().trim());

    	mComTran.msgTrSend(strTxcode, tx.getSendMessage(), true);
    }
    /**
     * <pre>
     * 기  능 : 메일 목록 조회 결과 처리
     * 인  수  : strTxcode
     * 반환 값 : void
     * </pre>
     */
    private void msgTrRecv_TX_AP0671(String strTxcode, Object objRecvData) throws Exception {
    	TX_AP0671_RES tx = new TX_AP0671_RES(this, objRecvData, strTxcode);
    	TX_AP0671_RES_REC1 rec = tx.getRecord();
    	// Inserting at page number minus one needs the list to hold at least that many responses,
    	// or add throws. After pages 1 and 2 the size is 2, so page 3 goes in at index 2.
    	mRecvMailData.add((MailListPagingIdx -1), tx);

    	LinearLayout noList0 = (LinearLayout)findViewById(R.id.ll_NoList);
		LinearLayout moreList0 = (LinearLayout)findViewById(R.id.ll_MoreList);
		// TOTCNT and NCNT must be numeric; otherwise parseInt throws and the caller shows the
		// error dialog.
		mMailTotalCnt = Integer.parseInt(tx.getTOTCNT());

		int iLen = rec.getLength();
		int iNewCnt = Integer.parseInt(tx.getNCNT());

		BizTitleBar tb = (BizTitleBar)findViewById(R.id.BizTitleBar);

		// Only the first tab shows the new-mail count in its title, for example the inbox name
		// followed by "(3)".
		if (mTabIdx == 0)
			tb.setTitle(mTabName[mTabIdx] + "(" + iNewCnt + ")");

    	// New lists on page 1 keep list positions in step with the row positions that the detail
    	// screen receives.
    	if(MailListPagingIdx == 1){
    		mUidList = new ArrayList<String>();
    		mSendSeqNoList = new ArrayList<String>();
    	}

		noList0.setVisibility(View.GONE);
		// Shows the empty-list panel when this page has no records, otherwise the list.
		if (iLen == 0) {
			noList0.setVisibility(View.VISIBLE);
			mMailList.setVisibility(View.GONE);
		} else {
			noList0.setVisibility(View.GONE);
			mMailList.setVisibility(View.VISIBLE);
		}

		for(int i = 0; i < iLen; i++){
			// Inflated without a parent; the row is attached by addView at the end of the loop.
			View inflatedLayout= LayoutInflater.from(this).inflate(R.layout.mail_0101_item, null);

			TextView tv_mailTitle = (TextView)inflatedLayout.findViewById(R.id.tv_mailTitle);					//메일제목
			TextView tv_name = (TextView)inflatedLayout.findViewById(R.id.tv_name);								//보낸이 or 받는이
			TextView tv_receivedTime = (TextView)inflatedLayout.findViewById(R.id.tv_receivedTime);				//받은시간
			TextView tv_uid = (TextView)inflatedLayout.findViewById(R.id.tv_uid);								//메일고유번호  :  유니크한 번호 - 메일번호
			TextView tv_fileYn = (TextView)inflatedLayout.findViewById(R.id.tv_fileYn);							//첨부파일수
	    	ImageView iv_FlagYn = (ImageView)inflatedLayout.findViewById(R.id.iv_FlagYn);
	    	TextView tv_sendSeqNo = (TextView)inflatedLayout.findViewById(R.id.tv_sendSeqNo);					//SENDIENCESEQNO
			TextView tv_RcvDateTime = (TextView)inflatedLayout.findViewById(R.id.tv_RcvDateTime);				//받은일시
			ImageView iv_Attachments = (ImageView)inflatedLayout.findViewById(R.id.iv_Attachments);			//첨부파일 아이콘

			tv_mailTitle.setText(rec.getSUBJECT());
			mUidList.add(rec.getUID());
			mSendSeqNoList.add(rec.getSENDIENCESEQNO());

			// Boxes other than codes "2" and "3" show the sender as "email(name)"; those two show
			// recipients.
			if(!mTabCd.equals("2")&&!mTabCd.equals("3")) {
				tv_name.setText(rec.getSENDEREMAIL() +"("+ rec.getSENDERNAME() +")");
			} else {
				String rcv1 = rec.getRCVRUSERLIST();
				String rcv2 = rec.getRCVREMAILADDRLIST();
				// Both recipient strings are semicolon-separated. Splitting an empty string yields
				// one empty element, which the check below relies on.
				String[] rcv1arr = rcv1.split("\\;");
				String[] rcv2arr = rcv2.split("\\;");

				// A single recipient means one user entry with an empty email list, or an empty
				// user list with one email. A user entry like "abc[x]" is cut before the bracket
				// to "abc"; otherwise the first email is shown.
				if((rcv1arr.length == 1 && rcv2arr[0].equals("")) || (rcv1arr[0].equals("") && rcv2arr.length ==1)) {
					if (rcv1arr[0].contains("[")) {
						tv_name.setText(rcv1arr[0].substring(0,rcv1arr[0].indexOf("[")));
					} else {
						tv_name.setText(rcv2arr[0]);
					}
				} else {
					if(rcv1arr[0].contains("[")) {
						// Several recipients show the first one followed by "외 다수".
						tv_name.setText(rcv1arr[0].substring(0,rcv1arr[0].indexOf("["))+ "외 다수");
		    		} else {
		    			tv_name.setText(rcv2arr[0] + "외 다수");
		    		}
				}
			}

			// The hidden full receive date and time is passed on to the detail screen; the visible
			// label below shows only a time or a date.
			tv_RcvDateTime.setText(Convert.ComDate.formatDotDelimiter(rec.getRECEVIEDDATE(), ".")+" "+Convert.ComDate.strTime.formatDelimiter2(rec.getRECEIVEDTIME()));
			if(rec.getRECEVIEDDATE().equals(Convert.ComDate.today())) {																			//오늘 받은 메일이면 시간을 보여주고.
				tv_receivedTime.setText(Convert.ComDate.strTime.formatDelimiter(rec.getRECEIVEDTIME()));											//예전메일이면 날짜를 보여줌.
			} else {
				tv_receivedTime.setText(Convert.ComDate.formatDotDelimiter(rec.getRECEVIEDDATE(), "."));
			}
			tv_uid.setText(rec.getUID());
			tv_sendSeqNo.setText(rec.getSENDIENCESEQNO());							//SENDIENCESEQNO
			tv_fileYn.setText(rec.getFILEYN());
			String flagStr = rec.getFLAG();
			// FILEYN is treated as an attachment count; a value above zero shows the attachment
			// icon, and a non-numeric value throws.
			if(Integer.valueOf(rec.getFILEYN())>0) {
				iv_Attachments.setBackgroundResource(R.drawable.d10100_a);
			}

			if(flagStr.equals("N")){
				iv_FlagYn.setImageResource(R.drawable.d10200_a);
			}else{
				iv_FlagYn.setImageResource(R.drawable.d10300_a);
			}
			// 1-based position across all pages: with a page size of 10, the first row of page 2
			// gets (2-1)*10+1 = 11.
			inflatedLayout.setTag(((MailListPagingIdx -1) * BizConf.LIST_LINE_NUMBER) + (i+1));
			// Row clicks reach the mail_0101_item case in onClick, which matches the row root's
			// id.
			inflatedLayout.setOnClickListener(this);

			mMailList.addView(inflatedLayout);
			rec.moveNext();
		}       //end of for loop

		shownListCnt = mMailList.getChildCount();
		// For example, 10 rows shown out of 25 keeps the "more" row visible and clickable.
		if (shownListCnt < mMailTotalCnt) {
			moreList0.setVisibility(View.VISIBLE);
			moreList0.setOnClickListener(this);
		} else {
			moreList0.setVisibility(View.GONE);
		}

		// Advanced only after the rows are rendered, so the next "more" or search request asks for
		// the following page.
		MailListPagingIdx++;
    }

    /**
     * <pre>
     * 기  능 : 메일삭제
     * 인  수  : String
     * 반환 값 : void
     * </pre>
     */
    private void msgTrSend_TX_MAIL0045_01(String strTxcode) throws Exception {
    	TX_MAIL0045_01_REQ tx = new TX_MAIL0045_01_REQ(this, strTxcode);
    	List<HashMap<String, Object>> reclist = new ArrayList<HashMap<String, Object>>();
    	// Walks every slot, but only checked slots (non-blank uid) produce a delete record.
    	for(int i=0; i < mCheckedUid.size(); i++) {
    		TX_MAIL0045_01_REQ_REC1 rec = new TX_MAIL0045_01_REQ_REC1(this, strTxcode);

    		if(!mCheckedUid.get(i).equals("")) {
    			// Row position i is looked up in the response stored for its page, at its offset in
    			// that page. The positions come from the checkbox tags, which count rows from zero
    			// across every loaded page.
    			TX_AP0671_RES_REC1 rec1 = mRecvMailData.get(i / BizConf.LIST_LINE_NUMBER).getRecord();
    			// With a page size of 10, slot 13 reads page index 1 (the second page) and moves
    			// its cursor to offset 3.
    			rec1.move(i % BizConf.LIST_LINE_NUMBER);
    			rec.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));
    			rec.setMAILSEQNO(rec1.getUID());
    			rec.setSENDIENCESEQNO(rec1.getSENDIENCESEQNO());
    			rec.setMAILBOXSEQNO(rec1.getMAILBOXSEQNO());
    			// The box kind is the code of the tab being shown, and the user id comes from the
    			// session.
    			rec.setMAILBOXKIND(mTabCd);
    			rec.setUSERID(BizSession.getUserID());

    			reclist.add(rec.getSendMessage());
    		}
    	}
		tx.setMAILREC(reclist);

    	mComTran.msgTrSend(strTxcode, tx.getSendMessage(), true);
    }
    /**
     * <pre>
     * 기  능 : 메일 삭제 처리
     * 인  수 : String, Object
     * 반환 값 : void
     * </pre>
     */
    private void msgTrRecv_TX_MAIL0045_01(String strTxcode, Object objRecvData) throws Exception {
    	TX_MAIL0045_01_RES tx = new TX_MAIL0045_01_RES(this, objRecvData, strTxcode);

    	// A status of "E" means the delete failed and keeps delete mode as it is; any other status
    	// resets the screen and reloads.
    	if(tx.getSTS().equals("E")) {
    		DlgAlert.Alert(this, "삭제가 실패하였습니다.");
    	} else {
    		execDeleteCountercheck();
    	}
    }

	/**
	 * Toggles on the mDeleteMode field; the parameter is not read.
	 */
	public void deleteMode(Boolean mode){
		mCheckedUid = new ArrayList<String>();

		FrameLayout fl_AllDelete = (FrameLayout)findViewById(R.id.Fl_AllDelete);
		LinearLayout ll_AllDelete = (LinearLayout)findViewById(R.id.ll_AllDelete);
		LinearLayout ll_AllText = (LinearLayout)findViewById(R.id.ll_AllText);
		FrameLayout fl_Delete = (FrameLayout)findViewById(R.id.Fl_Delete);
		LinearLayout ll_Delete = (LinearLayout)findViewById(R.id.ll_Delete);
		LinearLayout ll_Text = (LinearLayout)findViewById(R.id.ll_Text);
		LinearLayout ll_Home = (LinearLayout)findViewById(R.id.ll_Home);
		LinearLayout ll_Refresh = (LinearLayout)findViewById(R.id.ll_Refresh);
		LinearLayout ll_WriteMsg = (LinearLayout)findViewById(R.id.ll_WriteMsg);
		LinearLayout ll_MoreList = (LinearLayout)findViewById(R.id.ll_MoreList);

		Button btn_AllDelete = (Button)findViewById(R.id.btn_AllDelete);
		Button btn_Delete = (Button)findViewById(R.id.btn_Delete);
		BizTitleBar bt = (BizTitleBar)findViewById(R.id.BizTitleBar);
		TextView tvAllDeleteCnt = (TextView)fl_AllDelete.findViewById(R.id.tv_AllDeleteCnt);
		TextView tvDeleteCnt = (TextView)fl_Delete.findViewById(R.id.tv_DeleteCnt);

		// Entering delete mode: each row's checkbox is shown and tagged with its index, and a
		// blank slot is added for it, so tag i always addresses slot i.
		if(!mDeleteMode){
			Button btn_Right = (Button)bt.findViewById(R.id.btn_Right);
			btn_Right.setBackgroundResource(R.drawable.button_a02700_a);
			mDeleteMode = true;

			mCheckedUid = new ArrayList<String>();

			for(int i=0; i < mMailList.getChildCount(); i++){
	    		View inflatedLayout = mMailList.getChildAt(i);
				LinearLayout ll_Chk = (LinearLayout)inflatedLayout.findViewById(R.id.ll_ChkBox);
				CheckBox chkbox = (CheckBox)inflatedLayout.findViewById(R.id.chk_delete);

				// Panels and touch listeners are set inside the row loop, so they only change when
				// rows exist; btn_Right only enters this mode with rows present.
				fl_AllDelete.setVisibility(View.VISIBLE);
				fl_Delete.setVisibility(View.VISIBLE);
				ll_Home.setVisibility(View.GONE);
				ll_Refresh.setVisibility(View.GONE);
				ll_WriteMsg.setVisibility(View.GONE);
				ll_Chk.setVisibility(View.VISIBLE);
				chkbox.setTag(String.valueOf(i));
				mCheckedUid.add("");

				fl_AllDelete.setOnTouchListener(this);
				ll_AllDelete.setOnTouchListener(this);
				ll_AllText.setOnTouchListener(this);
				fl_Delete.setOnTouchListener(this);
				ll_Delete.setOnTouchListener(this);
				ll_Text.setOnTouchListener(this);
				btn_AllDelete.setOnTouchListener(this);
				btn_Delete.setOnTouchListener(this);
				chkbox.setOnClickListener(this);
	    	}
			// Hiding "more" keeps new rows from being appended while the slots are sized to the
			// current rows.
			ll_MoreList.setVisibility(View.GONE);
		} else {
			Button btn_Right = (Button)bt.findViewById(R.id.btn_Right);
			btn_Right.setBackgroundResource(R.drawable.button_a10200_a);
			mDeleteMode = false;

			// Leaving delete mode drops the selection, zeroes both counters and unchecks every
			// row.
			mCheckedUid = null;
			tvAllDeleteCnt.setText("0");
			tvDeleteCnt.setText("0");

			for(int i=0; i < mMailList.getChildCount(); i++){
	    		View inflatedLayout = mMailList.getChildAt(i);
				LinearLayout ll_Chk = (LinearLayout)inflatedLayout.findViewById(R.id.ll_ChkBox);
				CheckBox chkbox = (CheckBox)inflatedLayout.findViewById(R.id.chk_delete);

				fl_AllDelete.setVisibility(View.GONE);
				fl_Delete.setVisibility(View.GONE);
				ll_Home.setVisibility(View.VISIBLE);
				ll_Refresh.setVisibility(View.VISIBLE);
				ll_WriteMsg.setVisibility(View.VISIBLE);
				ll_Chk.setVisibility(View.GONE);

				chkbox.setChecked(false);
	    	}

			// "More" comes back only while fewer rows are shown than the server total.
			if(shownListCnt < mMailTotalCnt) {
				ll_MoreList.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Confirm callback for both delete dialogs; the selected uids are read from mCheckedUid when
	 * the request is built.
	 */
	public void execDeleteMail(){
	   msgTrSend("mail0045_01");
  }

	/**
	 * Cancel callback for select-all: it blanks every slot and unchecks every row, undoing the
	 * selection made on the same touch.
	 */
	public void execDeleteMailCancel() {
		for (int i = 0; i < mMailList.getChildCount(); i++) {
			View inflatedLayout = mMailList.getChildAt(i);
			CheckBox chkbox = (CheckBox)inflatedLayout.findViewById(R.id.chk_delete);
			mCheckedUid.set(Integer.parseInt(chkbox.getTag().toString()), "");
			chkbox.setChecked(false);
		}

		tv_AllDeleteCnt.setText("0");
		tv_DeleteCnt.setText("0");
	}

	/**
	 * Runs after a successful delete. It clears the rows, returns paging to 1, leaves delete mode
	 * and reloads the first page of the same box.
	 */
	public void execDeleteCountercheck(){
    	LinearLayout tl = (LinearLayout)findViewById(R.id.ll_mailList);
    	tl.removeAllViews();

		MailListPagingIdx = 1;

		Button btn_Right = (Button)findViewById(R.id.btn_Right);
		btn_Right.setBackgroundResource(R.drawable.button_a10200_a);

		LinearLayout ll_Home = (LinearLayout)findViewById(R.id.ll_Home);
		FrameLayout fl_AllDelete = (FrameLayout)findViewById(R.id.Fl_AllDelete);
		FrameLayout fl_Delete = (FrameLayout)findViewById(R.id.Fl_Delete);
		LinearLayout ll_Refresh = (LinearLayout)findViewById(R.id.ll_Refresh);
		LinearLayout ll_WriteMsg = (LinearLayout)findViewById(R.id.ll_WriteMsg);
		TextView tvDeleteCnt = (TextView)fl_Delete.findViewById(R.id.tv_DeleteCnt);

		mDeleteMode = false;
		mCheckedUid = null;
		fl_AllDelete.setVisibility(View.GONE);
		fl_Delete.setVisibility(View.GONE);
		ll_Home.setVisibility(View.VISIBLE);
		ll_Refresh.setVisibility(View.VISIBLE);
		ll_WriteMsg.setVisibility(View.VISIBLE);

		tvDeleteCnt.setText("0");

		// Paging is 1 here, so the reload rebuilds the list and the uid lists from scratch.
		msgTrSend("AP0671");
  }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back leaves delete mode first; only outside delete mode does it close the screen.
    	// Returning true consumes the key.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		if(mDeleteMode)
    			deleteMode(mDeleteMode);
    		else
    			finish();
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }

    /**
     * Error responses are ignored here; no message is shown to the user.
     */
    @Override
    public void msgTrError(String strTxcode, Object objData) throws Exception {
    }

    /**
     * Not-found responses are likewise ignored, and the list stays as it was.
     */
    @Override
    public void msgTrNotFound(String strTxcode, Object objData) {
    }

}
