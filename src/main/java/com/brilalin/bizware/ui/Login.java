/*
 * Runs the login screen: it checks the typed ID and password, sends a login request through
 * ComTran, and handles each reply in msgTrRecv by the same service key. onClick leads to the
 * msgTrSend dispatcher, then to a key-specific builder, then to ComTran; msgTrRecv passes each
 * reply to a key-specific handler. State is shared through BizPref preferences, the static BizConf
 * facility fields and BizSession. After a successful login, a user who has not agreed to the terms
 * sees a popup whose agree button sends a second request before Main_Menu opens. Otherwise
 * Main_Menu opens directly.
 */
package com.brilalin.bizware.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Biz;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_BASE0131_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_BASE0131_02_RES;
import com.brilalin.bizware.comm.tx.biz.TX_COMM_1003_01_U001_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MAIN0001_03_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MAIN0001_03_RES;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.ComUtil;

import java.util.List;

public class Login extends Activity implements View.OnClickListener, BizInterface {
	/**
	 * Created in onCreate; every send method goes through it, so sends before onCreate finishes
	 * would fail.
	 */
	private ComTran mComTran;
	Extra_Biz mExtraBiz;

	String mMobileOfficeUseYn = null;
	/**
	 * Created only when the login reply reports the terms as not agreed; the agree and disagree
	 * buttons exist only in that popup, so they always dismiss this instance.
	 */
	PopupWindow mPopupWindow;

	EditText mEtId = null;
	EditText mEtPw = null;
	CheckBox mCbIdSave = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any failure in setup, including a missing package version, shows an error dialog instead
		// of crashing.
		try {
			setContentView(R.layout.login);

			//사업장 정보 초기화
			BizConf.USEFAC_SEQ_NO = "";
	        // Facility numbers are cleared here and refilled from BizPref in msgTrRecv once a
	        // login reply arrives.
	        BizConf.USEFAC_NO = "";

	        //자동 로그아웃시 안내멘트
			if (getIntent().hasExtra("LOGOUT") && getIntent().getStringExtra("LOGOUT").equals("AUTO_LOGOUT") == true) {
				// hasExtra is checked first so that equals is never called on a null extra.
				DlgAlert.Alert(this, "장시간 사용하지 않아 로그인 화면으로 이동합니다.");
	        }

			//버젼정보 출력
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.trim();
	        ((TextView)findViewById(R.id.tv_ver)).setText("V " + versionName);

			mComTran = new ComTran(this);
			findViewById(R.id.btn_Login).setOnClickListener(this);
			findViewById(R.id.btn_BizConfirm).setOnClickListener(this);

			//ID,저장ID,체크박스를 변수에 담는다
			mEtId = (EditText) findViewById(R.id.et_id);
			mEtPw = (EditText) findViewById(R.id.et_pw);
			mCbIdSave = (CheckBox) findViewById(R.id.chk_SaveID);

			//사용자 저장 ID 저장여부에 따라 ID 정보 INPUT
			if (BizPref.getSaveIdYn(this) == null || !"Y".equals(BizPref.getSaveIdYn(this))) {
				mCbIdSave.setChecked(false);
			} else {
				mEtId.setText(BizPref.getSaveId(this));
				mCbIdSave.setChecked(true);
			}

			//ID 저장 시 비밀번호 입력 화면으로 자동 이동
			if (mCbIdSave.isChecked())
			    mEtPw.requestFocus();

			//공지사항 버젼 체크 처리
			if ("".equals(BizPref.getMemoNo(this))) {
				// The memo version is requested only while the stored memo number is empty; the
				// reply stores it, so later launches skip the request.
				msgTrSend("base0131_02");
			}

		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	public void onClick(View v) {
		try {

			if (v.getId() == R.id.btn_Login) {


                // Checks run in order: ID, then password, then web URL; the first failure shows a
                // dialog and returns without sending anything.
                if (mEtId.getText().length() <= 0) {
                    DlgAlert.LoginCheck(this, "사용자 아이디를 입력하세요.");
                    return;
                } else if (mEtPw.getText().length() <= 0) {
                    DlgAlert.LoginCheck(this, "비밀번호를 입력하세요.");
                    return;
                } else if (BizPref.getWebUrl(this).equals("")) {
                    DlgAlert.LoginCheck(this, "사용인증이 필요합니다.\n사용인증을 하여 주십시오.");
                    return;
                }

				msgTrSend("main0001_03");

			}

			else if (v.getId() == R.id.btn_BizConfirm) {

				mExtraBiz = new Extra_Biz(this);
				final Intent mIntent = new Intent(this, Biz_Confirm.class);

				// The "login" value is carried in the extras bundle so that Biz_Confirm receives
				// the caller type.
				mExtraBiz.Param.setBizGubun("login");
				mIntent.putExtras(mExtraBiz.getBundle());

				startActivity(mIntent);
			} else if (v.getId() == R.id.btn_agree) {

				// Main_Menu is not opened here; it opens only when the reply for this key reaches
				// msgTrRecv.
				msgTrSend("comm_1003_01_U001");

				mPopupWindow.dismiss();

			} else if (v.getId() == R.id.btn_disagree) {
				// BizSession was already filled before the popup appeared, but declining leaves
				// the user on this screen.
				mPopupWindow.dismiss();
			}

		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Returns false only when a builder throws; an unrecognised key sends nothing and still
	 * returns true.
	 */
	public Boolean msgTrSend(String TxServiceKey) {
		try {

			if (TxServiceKey.equals("main0001_03"))
				msgTrSend_TX_MAIN0001_03(TxServiceKey);
			else if (TxServiceKey.equals("comm_1003_01_U001"))
				msgTrSend_TX_COMM_1003_01_U001(TxServiceKey);
			else if (TxServiceKey.equals("base0131_02"))
				msgTrSend_TX_BASE0101_02(TxServiceKey);


		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}

	public void msgTrRecv(String TxServiceKey, Object TxInfo) {
		try {

			if (TxServiceKey.equals("main0001_03")) {

				//저장ID 처리
				BizPref.putSaveIdYn(this, mCbIdSave.isChecked() ? "Y" : "N");

				// The save-ID flag and the facility numbers are applied before the reply is
				// parsed, so they are set even when the mobile service check below fails.
				BizConf.USEFAC_SEQ_NO = BizPref.getUsefacSeqNo(this);
				BizConf.USEFAC_NO = BizPref.getUsefacNo(this);

				msgTrRecv_TX_MAIN0001_03(TxServiceKey, TxInfo);
			} else if (TxServiceKey.equals("comm_1003_01_U001")) {
				Intent i = new Intent(Login.this, Main_Menu.class);
				EditText etPw = (EditText) findViewById(R.id.et_pw);
				startActivity(i);
				// The password is cleared after Main_Menu starts, so returning to this screen
				// shows an empty password field.
				etPw.setText("");

			} else if (TxServiceKey.equals("base0131_02")){
				msgTrRecv_TX_BASE0131_02(TxServiceKey, TxInfo);
			}

		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Not-found and error replies get no handling here.
	 */
	public void msgTrNotFound(String Msg, Object TxInfo) {
	}

	public void msgTrError(String Msg, Object TxInfo) throws Exception {
	}


	public void msgTrSend_TX_BASE0101_02(String TxServiceKey) throws Exception{

		TX_BASE0131_02_REQ tx_base0131_02_req = new TX_BASE0131_02_REQ(this, TxServiceKey);

		mComTran.msgTrSend(TxServiceKey, tx_base0131_02_req.getSendMessage());
	}

	public void msgTrRecv_TX_BASE0131_02(String TxServiceKey, Object TxInfo) throws Exception {

		TX_BASE0131_02_RES tx_base0131_02_res = new TX_BASE0131_02_RES(this, TxInfo, TxServiceKey);

		BizPref.putMemoNO(this, tx_base0131_02_res.getMemoVersion());

	}

	/**
	 * The typed ID is stored in BizPref whether or not the checkbox is checked, because
	 * msgTrSend_TX_COMM_1003_01_U001 later reads the user ID from there. The password leaves only
	 * in the form returned by ComUtil.EncryptHsa256.
	 */
	public void msgTrSend_TX_MAIN0001_03(String TxServiceKey) throws Exception {
		EditText etId = (EditText) findViewById(R.id.et_id);
		EditText etPw = (EditText) findViewById(R.id.et_pw);

		TX_MAIN0001_03_REQ mTxMain0001_03 = new TX_MAIN0001_03_REQ(this, TxServiceKey);

		String sUserID = etId.getText().toString();									//사용자 아이디
		String sUserPwd	= etPw.getText().toString();								//패스워드

		BizPref.putSaveId(this, sUserID);

		String sPasswdEnc = ComUtil.EncryptHsa256(sUserPwd);						//암호화된 패스워드

		mTxMain0001_03.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));
        mTxMain0001_03.setUSERID(sUserID);
        mTxMain0001_03.setUSERPW(sPasswdEnc);
        mTxMain0001_03.setUSERAGENT("M");

		// The request is verified before it is passed to ComTran.
		mTxMain0001_03.verifySendMessage();

		mComTran.msgTrSend(TxServiceKey, mTxMain0001_03.getSendMessage(),true,true,false);

	}

	public void msgTrRecv_TX_MAIN0001_03(String TxServiceKey, Object TxInfo) throws Exception {
		TX_MAIN0001_03_RES mRes = new TX_MAIN0001_03_RES(this, TxInfo, TxServiceKey);

		EditText etId = (EditText) findViewById(R.id.et_id);
		EditText etPw = (EditText) findViewById(R.id.et_pw);

		// Only a trimmed value of exactly "Y" logs in; anything else shows the dialog and clears
		// both fields.
		mMobileOfficeUseYn = mRes.getMOBILEOFFICEUSEYN().trim();

		if (mMobileOfficeUseYn.equals("Y")) {

            BizSession.setLogin();
            BizSession.setUserName(mRes.getUSERNM());
			BizSession.setUserID(mRes.getUSERID());
			BizSession.setDeptCD(mRes.getDEPTCD());
			BizSession.setUserDeptNm(mRes.getDEPTNM());
			BizSession.setUserJbcl(mRes.getPOSNM());

			//로그인시 저장ID  처리
			if (mCbIdSave.isChecked())
				BizPref.putSaveId(this, mRes.getUSERID());


			//pdf 파일 권한 여부 저장
			BizPref.putPdfYn(this, mRes.getPDFYN());


			//약관 동의 여부 처리
			if ("N".equals(mRes.getUSERAGREEYN())) {

				View layout = View.inflate(this, R.layout.login_popup, null);

                mPopupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// The popup is attached to the window of the ID field, centred with a 17-pixel
				// offset on each axis.
				mPopupWindow.showAtLocation(mEtId, Gravity.CENTER, 17, 17);

                layout.findViewById(R.id.btn_agree).setOnClickListener(this);
                layout.findViewById(R.id.btn_disagree).setOnClickListener(this);
            } else {

                Intent i = new Intent(Login.this, Main_Menu.class);
                startActivity(i);
                etPw.setText("");
            }

			//상단알림바에 화면에 등록된 모든 메시지 정보를 삭제
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// All notifications posted by this app are removed once login succeeds.
			manager.cancelAll();

		} else {
			DlgAlert.LoginCheck(this, "Mobile 서비스 미신청 상태입니다.  신청기업만 로그인이 가능합니다.  가입문의: 1500-0000");
			etId.setText("");
			etPw.setText("");
		}
	}


	/**
	 * The user ID comes from the saved ID that msgTrSend_TX_MAIN0001_03 wrote, or from the server
	 * ID if the checkbox replaced it.
	 */
	public void msgTrSend_TX_COMM_1003_01_U001(String TxServiceKey) throws Exception {

		TX_COMM_1003_01_U001_REQ mTxCOMM_1003_01_U001 = new TX_COMM_1003_01_U001_REQ(this, TxServiceKey);

		mTxCOMM_1003_01_U001.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));
		mTxCOMM_1003_01_U001.setUSERID(BizPref.getSaveId(this));

		mComTran.msgTrSend(TxServiceKey, mTxCOMM_1003_01_U001.getSendMessage(),true,true,false);

	}

	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);

		try {

			// setIntent makes getIntent return the new intent, so the KILLAPP check reads the
			// current request.
			setIntent(intent);

			// Any non-null KILLAPP value finishes the screen and then ends the process.
			if (this.getIntent().getStringExtra("KILLAPP") != null) {

				finish();

				requestKillProcess();

			}

		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}

	}

	/**
	 * A background thread polls the running processes until it finds this app's process name, then
	 * calls System.exit. If the name never appears, the loop keeps polling.
	 */
	public void requestKillProcess() {

		Thread th = new Thread(new Runnable() {
			public void run() {
				ActivityManager as = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
				String strPkgName = getApplicationInfo().processName;
				boolean isKilled = false;

				while(true) {
					List<RunningAppProcessInfo> list = as.getRunningAppProcesses();
					for (RunningAppProcessInfo rapi : list) {
						if (rapi.processName.equals(strPkgName)) {
							rapi.importance = RunningAppProcessInfo.IMPORTANCE_EMPTY;
							as.restartPackage(strPkgName);
							System.exit(0);
							isKilled = true;
							break;
						}
					}

					if (isKilled) {
						break;
					}
				}
			}
		}, "Process Killer");

		th.start();


	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key shows the exit dialog and skips super, so the default back handling does
		// not close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DlgAlert.ExitOnLogin(this);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}


}
