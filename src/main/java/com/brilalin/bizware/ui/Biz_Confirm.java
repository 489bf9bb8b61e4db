/*
 * Lets the user confirm a business number and store the facility details the server returns for
 * it. Confirm checks the input length and sends a base0131_01 request through ComTran. The reply
 * arrives in msgTrRecv, which fills the mUsefac* fields and, when mobile office use is "Y", swaps
 * the confirm panel for the add panel. Add then writes those fields to BizPref and BizSession, so
 * it must follow a successful reply. mBizGubun, read from the launching intent, decides whether
 * Add returns to Intro or Login and whether back offers to quit.
 */
package com.brilalin.bizware.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Biz;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_BASE0131_01_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_BASE0131_01_RES;
import com.brilalin.bizware.comm.ui.DlgAlert;

import java.util.List;

public class Biz_Confirm extends Activity implements View.OnClickListener, BizInterface
{
	/**
	 * The field initializer gives a value before onCreate, which replaces it with one built from
	 * the launching intent.
	 */
	Extra_Biz mExtras = new Extra_Biz(this);

	private ComTran mComTran;
	
	EditText mEtBizNo = null;

	/**
	 * Caller tag from intent extras; "intro" means Intro started this screen and changes the Add
	 * and back-key behaviour.
	 */
	String mBizGubun = null;
	String mUsefacNo = null;
	/**
	 * These stay null until a base0131_01 reply with a non-blank sequence number fills them; only
	 * the Add button writes them to BizPref.
	 */
	String mUsefacSeqNo = null;
	String mUsefacNm = null;
	String mWebUrl = null;
	String mMobileOfficeUseYn = null;
	String mMemoNo = null;
	
	// onCreate()
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.biz_confirm);

		// 전문클래스
		mComTran = new ComTran(this);

		// 화면이동시 전달받은 기본값 복원
		mExtras = new Extra_Biz(this, getIntent());
		mBizGubun = mExtras.Param.getBizGubun();

		findViewById(R.id.btn_Confirm).setOnClickListener(this);
		findViewById(R.id.btn_Add).setOnClickListener(this);
		
		mEtBizNo = (EditText)findViewById(R.id.et_bizNo);
		// Prefills the number already saved in preferences, so a user who has registered before
		// can reconfirm without typing.
		if(BizPref.getUsefacNo(this) != null && !"".equals(BizPref.getUsefacNo(this)) ){
			mEtBizNo.setText(BizPref.getUsefacNo(this));
		}
		
	}

	// 버튼 이벤트
	@Override
	public void onClick(View v){
		try {
		    
			switch (v.getId()) {

				case R.id.btn_Confirm : 
					//키패드 숨기기
					InputMethodManager imm= (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mEtBizNo.getWindowToken(),0);	

					// Empty input and input over 10 characters both show the same alert and send
					// nothing; for example, 11 characters are rejected and 10 are sent. Digits are
					// not checked here.
					if(mEtBizNo.getText().length()<=0 ){
			            DlgAlert.LoginCheck(this, "잘못된 사업자 번호입니다. \n 확인하시고 다시 입력해 주세요.");
			            return;
	        		} 
	        		else if(mEtBizNo.getText().length()>10){
	        			DlgAlert.LoginCheck(this, "잘못된 사업자 번호입니다. \n 확인하시고 다시 입력해 주세요.");
			            return;
	        		}
	        		else{
	        			msgTrSend("base0131_01");
	        		}
										
				break;
				case R.id.btn_Add:
					// The add panel is made visible only after a reply whose use flag is "Y", so
					// by this point these fields hold that reply's values.
					BizPref.putUsefacNo(this, mUsefacNo);
					BizPref.putUsefacSeqNo(this, mUsefacSeqNo);
					BizPref.putUsefacNm(this, mUsefacNm);
					BizPref.putWebUrl(this, mWebUrl);
					BizPref.putMobileOfficeUseYn(this, mMobileOfficeUseYn);
					BizPref.putMemoNO(this, mMemoNo);		// 공지사항 버전번호 저장
					BizSession.setUsefacNo(mUsefacNo);
					
					// When started from Intro, Intro restarts so its startup check runs again with
					// the new preferences; otherwise an existing Login is brought forward.
					if(mBizGubun.equals("intro")) {
						startActivity(new Intent(this, Intro.class));
						finish();
					} else {
						Intent intent  = new Intent(this, Login.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);
						finish();
					}
				break;
			}
		}
		catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	// 서비스 요청
	@Override
	public Boolean msgTrSend(String trCode)
	{
		// Returns true even for an unrecognised code; returns false only when sending throws,
		// after the error dialog has been shown.
		try
		{
			// 서비스 요청
			if (trCode.equals("base0131_01")) {
				msgTrSend_TX_BASE0131_01(trCode);
			}

			return true;
		}
		catch (Exception e)
		{
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}

		return false;
	}
	
	/**
	 * Not-found and error replies leave the screen as it is.
	 */
	@Override
	public void msgTrNotFound(String trCode, Object rcvMessage) {
	}

	@Override
	public void msgTrError(String trCode, Object rcvMessage) throws Exception {
	}

	// 응답 후 처리
	public void msgTrRecv(String trCode, Object rcvMessage) {
		try {
			if (trCode.equals("base0131_01")) {
				msgTrRecv_TX_BASE0131_01(trCode, rcvMessage);
			}
			
		}
		catch (Exception e) {
			
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	public void msgTrSend_TX_BASE0131_01(String trCode) throws Exception
	{
		TX_BASE0131_01_REQ TXReq= new TX_BASE0131_01_REQ(this, trCode );
		// The number is captured at send time into mUsefacNo, which is the value Add later stores.
		mUsefacNo 			= ((EditText) findViewById(R.id.et_bizNo)).getText().toString();
		TXReq.setBIZNO(mUsefacNo);

		mComTran.msgTrSend(trCode, TXReq.getSendMessage(), true, true, false);
	}

	public void msgTrRecv_TX_BASE0131_01(String trCode, Object rcvMessage) throws Exception {
		try {
			TX_BASE0131_01_RES TXRes = new TX_BASE0131_01_RES(this, rcvMessage, trCode);
			// A blank sequence number means the business is not registered. The input is cleared,
			// Retry only closes the dialog, and Cancel goes to Login only if a number is already
			// stored, so a first-time user stays here.
			if(TXRes.getUSEFACSEQNO().trim().equals("")){
				((EditText) findViewById(R.id.et_bizNo)).setText("");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
			    builder.setTitle("안내");
			    builder.setMessage("Mobile 서비스 미신청 상태입니다.  신청 후 사업자인증이 가능합니다.  가입문의: 1600-0000");
			    
			    builder.setPositiveButton("재시도", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {}});
			    builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						if(BizPref.getUsefacNo(Biz_Confirm.this) != null && !"".equals(BizPref.getUsefacNo(Biz_Confirm.this)) ){
							goLogin();
						}
					}});
			    builder.show();	
			    
			}else{
				// All values except the memo version are trimmed before being kept.
				mUsefacSeqNo =TXRes.getUSEFACSEQNO().trim();
				mUsefacNm  =TXRes.getUSEFACNM().trim();
				mWebUrl =TXRes.getWEBURL().trim();
				mMobileOfficeUseYn =TXRes.getMOBILEOFFICEUSEYN().trim();	// Y: Mobile Office 사용, N: Mobile Office 미사용 
				mMemoNo = TXRes.getMemoVersion();					// 공지사항 버전 번호
				
				// Only "Y" and "N" are handled; with any other flag the fields are set but the
				// screen does not change.
				if(mMobileOfficeUseYn.equals("Y")){
					((EditText) findViewById(R.id.et_bizNo)).setEnabled(false);
					((TextView) findViewById(R.id.tv_biz)).setText(TXRes.getUSEFACNM().trim());
					findViewById(R.id.ll_confirm).setVisibility(View.GONE);
					findViewById(R.id.ll_add).setVisibility(View.VISIBLE);
					
				}else if(mMobileOfficeUseYn.equals("N")){
					DlgAlert.LoginCheck(this, "Mobile 서비스 미신청 상태입니다.  신청 후 사업자인증이 가능합니다.  가입문의: 1600-0000");
					((EditText) findViewById(R.id.et_bizNo)).setText("");
				}
			}
		}
		catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so the KILLAPP check sees the extra
		// that was just delivered.
		setIntent(intent);
		if(getIntent().getStringExtra("KILLAPP") != null){
			finish();
			requestKillProcess();
		}
	}
	/**
	 * A named background thread polls the running processes until it finds this app's process
	 * name, then calls restartPackage and System.exit.
	 */
	public void requestKillProcess(){
		new Thread(
			new Runnable(){
				public void run(){
					ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
					String testpackage = getApplicationInfo().processName;
					List<ActivityManager.RunningAppProcessInfo> procList;
					while(true){
						procList = am.getRunningAppProcesses();
						for (ActivityManager.RunningAppProcessInfo appProcess : procList){
							if(appProcess.processName.equals(testpackage)){
								appProcess.importance=500;
								am.restartPackage(testpackage);
								System.exit(0);
								return;
							}
						}
					}
				}
			}, "Process Killer").start();
	}
	
	// 뒤로가기 버튼
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only when started from Intro does back ask to quit, with OK finishing and ending the
		// process; every other case gets the default back handling.
		if (mBizGubun.equals("intro") && keyCode == KeyEvent.KEYCODE_BACK) {

			AlertDialog.Builder dlgQuit = new AlertDialog.Builder(this);
			dlgQuit.setTitle("안내");
			dlgQuit.setMessage("종료하시겠습니까?");
			dlgQuit.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
					requestKillProcess();
				}
			});

			dlgQuit.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dlgQuit.show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Goes to Login the same way Add does in the non-intro case, but without saving anything to
	 * preferences.
	 */
	public void goLogin(){
    	Intent intent  = new Intent(this, Login.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
    }
	
}
