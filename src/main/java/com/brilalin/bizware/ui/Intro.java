/*
 * Runs app startup: clears the session, shows a one-time information dialog, then makes sure
 * READ_PHONE_STATE is granted. Without a stored sequence number and gate URL it hands off to
 * Biz_Confirm. Otherwise a worker thread resets the shared HTTP state and sends mg0001. The mg0001
 * reply sets session values and compares the server's program version with the installed one, then
 * offers an update or calls cmsUpdateChk. cmsUpdateChk either requests the menu (mm0001) or opens
 * Login. mLastMod carries the server's last-modified date from the mg0001 reply to the mm0001
 * reply.
 */
package com.brilalin.bizware.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Biz;
import com.brilalin.bizware.comm.permission.OnPopupWindowListener;
import com.brilalin.bizware.comm.permission.Permission;
import com.brilalin.bizware.comm.permission.PermissionCheck;
import com.brilalin.bizware.comm.permission.PermissionPopup;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tran.ComTranNew;
import com.brilalin.bizware.comm.tx.biz.TX_MG0001_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MG0001_RES;
import com.brilalin.bizware.comm.tx.biz.TX_MG0001_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_MM0001_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MM0001_RES;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.browser.BizBrowser;
import com.brilalin.bizware.comm.util.BizException;
import com.brilalin.bizware.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is its own Runnable, so new Thread(this) runs run() for the network startup step.
 */
public class Intro extends Activity implements BizInterface, Runnable {
	Extra_Biz mExtraBiz;

	private static final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS = 0;
	private static final int REQUEST_CODE_SOME_SETTINGS_PERMISSIONS = 2;

	private ComTran mComTran;

	/**
	 * Set from the mg0001 reply, compared by cmsUpdateChk, and saved once the mm0001 menu has been
	 * stored.
	 */
	private String mLastMod;
	/**
	 * Assigned only when the permission is missing, which is the case that leads to the permission
	 * screens whose results check it.
	 */
	private String[] allPermissions;

	private String message = "Demo Office 앱을 열 수 없습니다. \"설정 > 권한\"\n에서 권한을 허용하여 다시 시도하세요.";

	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.main_intro);
			// 세션 클리어
			BizSession.setLogout();
			// An empty value means the information dialog has not been accepted; onConfirm stores
			// "Y", so the dialog appears only once.
			if ("".equals(BizPref.getNotInfo(Intro.this))) {
				setInformationApp();
			} else {
				setStartAppWithPermission();
			}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	private void startApp() {
		getUserAgent();
		ComUtil.printLog("test", "userfacSeqNo: " + BizPref.getUsefacNo(this) + ", " +  BizPref.getGateUrl(this));
		// Both the stored sequence number and the gate URL must be non-empty to skip Biz_Confirm,
		// which is started with the "intro" tag.
		if (!"".equals(BizPref.getUsefacSeqNo(this)) && !"".equals(BizPref.getGateUrl(this))) {
			BizSession.setUsefacNo(BizPref.getUsefacNo(this));
			new Thread(this).start();
		} else {
			mExtraBiz = new Extra_Biz(this);
			Intent intent = new Intent(this, Biz_Confirm.class);
			mExtraBiz.Param.setBizGubun("intro");
			intent.putExtras(mExtraBiz.getBundle());
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Runs off the UI thread. It clears the static HTTP clients and cookies so no earlier session
	 * is reused, creates mComTran before any send, waits one second, and then posts the mg0001
	 * send back to the UI thread.
	 */
	public void run() {
		try {
			// httpClient 초기화
			ComTran.mHttpclient = null;
			ComTranNew.mHttpclient = null;
			ComTran.mCookies = null;

			// 전문클래스
			mComTran = new ComTran(this);

			// 환경정보 조회
			Thread.sleep(1000);
			runOnUiThread(new Runnable() {
				public void run() {
					msgTrSend("mg0001");
				}
			});
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	private void setStartAppWithPermission() {
		// getUserAgent reads the operator name and line number, so startApp is reached only after
		// this permission is confirmed.
		boolean havePermissionRead = Permission.hasPermissions(this, new String[] { Manifest.permission.READ_PHONE_STATE, });

		if (!havePermissionRead) {
			List<String> ps = new ArrayList<String>();
			ps.add(Manifest.permission.READ_PHONE_STATE);
			allPermissions = ps.toArray(new String[ps.size()]);

			Intent intent = new Intent(this, PermissionCheck.class);
			intent.putExtra("PERMISSION", new Permission(ps));
			intent.putExtra("SMS", BizConf.PERMISSION_MSG_01);
			// The result is handled in onActivityResult under this request code.
			startActivityForResult(intent, REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
		} else {
			ComUtil.printLog("test", "start:0");
			startApp();
		}

	}

	private void setInformationApp() {
		// Confirming records acceptance and goes on to the permission check; closing ends the
		// activity.
		new NotificationInfomation(this, new NotificationInfomation.OnDialogListener() {

			@Override
			public void onConfirm() {
				BizPref.putNotInfo(Intro.this, "Y");
				setStartAppWithPermission();
			}

			@Override
			public void onClose() {
				finish();
			}
		});
	}

	// 서비스 요청
	public Boolean msgTrSend(String trCode) {
		// BizException is shown with its own content and other exceptions with the generic
		// message. An unrecognised code still returns true.
		try {
			// 서비스 요청
			if (trCode.equals("mg0001")) {
				msgTrSend_TX_MG0001(trCode);
			}
				// 메뉴 조회
			else if (trCode.equals("mm0001")) {
				msgTrSend_TX_MM0001(trCode);
			}
			return true;
		} catch (BizException e) {
			DlgAlert.Error(this, e);
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
		return false;
	}

	// 응답 후 처리
	public void msgTrRecv(String trCode, Object rcvMessage) {
		try {
			// 환경정보수신
			if (trCode.equals("mg0001")) {
				msgTrRecv_TX_MG0001(trCode, rcvMessage);
			}
			// 메뉴 리스트 조회 수신
			else if (trCode.equals("mm0001")) {
				msgTrRecv_TX_MM0001(trCode, rcvMessage);
			}

		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Any transaction error ends startup.
	 */
	public void msgTrError(String trCode, Object rcvMessage) throws Exception {
		finish();
	}

	public void msgTrSend_TX_MG0001(String trCode) throws Exception {
		TX_MG0001_REQ TXReq = new TX_MG0001_REQ(this, trCode);
		TXReq.setMASTERID("A_B_G_1");

		mComTran.msgTrSend(trCode, TXReq.getSendMessage(), false);
	}

	public void msgTrRecv_TX_MG0001(String trCode, Object rcvMessage) throws Exception {
		TX_MG0001_RES TXRes = new TX_MG0001_RES(this, rcvMessage, trCode);
		TX_MG0001_RES_REC1 Rec = TXRes.getArrayList();

		// 세션타임 기록
		BizSession.setSessionTime(Integer.parseInt(Rec.getSessionTime()));
		// 시스템 업데이트 날짜 기록
		BizSession.setUpdateDate(Rec.getUpdateDate());
		
		// 구 버전
		PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		// Dots and commas are removed, so version name "1.2.3" gives 123.
		int currentVersionCode = Integer.parseInt(packageInfo.versionName.replace(".", "").replace(",", "").trim());

		String reason = Rec.getReason();
		String act = Rec.getAct();
		String updateAct = Rec.getUpdateAct();
		// mLastMod에 최종수신날짜 기록
		mLastMod = Rec.get_last_modified_date();

		if (Rec.getAvailableService()) {
			// 기존 푸시값에도 버전비교하여 입력한다.
			String pushYn = BizPref.getPushYn(Intro.this);
			// The saved value is split into fields and rewritten with the sixth field set to the
			// current version code; fewer than six fields throws an index error, which msgTrRecv
			// reports.
			if (!pushYn.equals("")) {
				String pushValue[] = pushYn.split(BizConf.SPLITTER);
				if (!pushValue[5].equals(currentVersionCode)) {
					BizPref.putPushYn(Intro.this, pushValue[0] + BizConf.SPLITTER + pushValue[1] + BizConf.SPLITTER + pushValue[2] + BizConf.SPLITTER + pushValue[3] + BizConf.SPLITTER + pushValue[4] + BizConf.SPLITTER + currentVersionCode);
				}
			}

			// 서버 버전이 더 높으면 업데이트 안내
			if (compareVersion(Rec.getProgramVer(), packageInfo.versionName) > 0) {
				// The strings match the public methods CallAppUrl and finishIntro of this class.
				DlgAlert.AlertOkCancel(Intro.this, updateAct, "CallAppUrl", "finishIntro");
			} else {
				// 초단위 업데이트 체크 후 다음단계 수행한다.
				cmsUpdateChk();
			}

		} else {

			// When the service is unavailable, the server's reason and action text are shown
			// together, and OK ends the app.
			new AlertDialog.Builder(this).setTitle("알림").setMessage(reason + act).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					finish();
				}
			}).show();

		}
	}

	public void msgTrSend_TX_MM0001(String trCode) throws Exception {
		TX_MM0001_REQ TXReq = new TX_MM0001_REQ(this, trCode);
		TXReq.setMASTERID("A_B_G_1");
		TXReq.setMENUID("AWG_GATE1");

		mComTran.msgTrSend(trCode, TXReq.getSendMessage(), false);
	}

	public void msgTrRecv_TX_MM0001(String trCode, Object rcvMessage) throws Exception {
		TX_MM0001_RES TXRes = new TX_MM0001_RES(this, rcvMessage, trCode);

		// The menu is stored before the modified date, so the date is recorded only after its menu
		// is saved.
		BizPref.putMenuInfo(this, TXRes.getMessageToString());
		BizPref.setModified(this, mLastMod);

		Intent intent = new Intent(this, Login.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	public void finishIntro() {
		finish();
	}

	// 버전을 부분별로 숫자 비교한다 (없는 부분은 0)
	private static int compareVersion(String a, String b) {
		// Parts split on "." or "," are compared as numbers, and missing parts count as 0. For
		// example, "1.10" vs "1.9" gives 1, and "1.2" vs "1.2.0" gives 0. A non-numeric part
		// throws NumberFormatException.
		String[] pa = a.trim().split("[.,]");
		String[] pb = b.trim().split("[.,]");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String sa = i < pa.length ? pa[i].trim() : "";
			String sb = i < pb.length ? pb[i].trim() : "";
			int va = sa.length() > 0 ? Integer.parseInt(sa) : 0;
			int vb = sb.length() > 0 ? Integer.parseInt(sb) : 0;
			if (va != vb) {
				return va < vb ? -1 : 1;
			}
		}
		return 0;
	}

	// 메뉴 정보가 변경되었으면 다시 조회, 아니면 로그인 화면으로 이동
	public void cmsUpdateChk() {
		try {
			Log.d("test", "isModified: " + BizPref.isModified(this, mLastMod));
			// A changed date requests the menu, and its reply opens Login; otherwise Login opens
			// directly with the stored menu.
			if (BizPref.isModified(this, mLastMod)) {
				msgTrSend("mm0001");
			} else {
				Intent intent = new Intent(this, Login.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Appends device and app fields to the static BizBrowser.mUserAgent, so each call extends the
	 * existing string. Failures are only printed and startup continues.
	 */
	public void getUserAgent() {
		try {
			TelephonyManager mMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = packageInfo.versionName.trim();
			String userAgent = BizBrowser.mUserAgent;
			userAgent += ";nma-plf=ADR";
			userAgent += ";nma-plf-ver=" + Build.VERSION.SDK;
			userAgent += ";nma-siteid=" + "A_B_G_1";
			userAgent += ";nma-app-id=" + getPackageName() + ".android";
			userAgent += ";nma-netnm=" + mMgr.getNetworkOperatorName();
			userAgent += ";nma-model=" + Build.MODEL;
			userAgent += ";nma-phoneno=" + mMgr.getLine1Number();
			userAgent += ";nma-app-ver=" + version;
			BizBrowser.mUserAgent = userAgent;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// A non-OK result finishes for any request except the settings one, but the switch
			// below still runs afterwards.
			if (resultCode != RESULT_OK && requestCode != REQUEST_CODE_SOME_SETTINGS_PERMISSIONS) {
				Log.d("Permissions", "Cancel");
				finish();
			}

			switch (requestCode) {
			case REQUEST_CODE_SOME_FEATURES_PERMISSIONS:
				Log.d("test", "result_feature");
				if (!Permission.hasPermissions(this, allPermissions)) {
					runOnUiThread(new Runnable() {
						public void run() {
							// isFinishing stops the popup from appearing after the cancel branch
							// above has already finished the activity.
							if (!isFinishing()) {
								final PermissionPopup popup = new PermissionPopup(Intro.this, Permission.getPermissions(Intro.this, allPermissions), message);
								popup.setOnPopupListener(new OnPopupWindowListener() {
									@Override
									public void onPopupPressed() {
										Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
												Uri.parse("package:" + Intro.this.getPackageName()));
										startActivityForResult(intent, REQUEST_CODE_SOME_SETTINGS_PERMISSIONS);
										popup.dismiss();
									}

									@Override
									public void onPopupClose() {
										popup.dismiss();
										finish();
									}
								});
								popup.show();
							}
						}
					});
				} else {
					ComUtil.printLog("test", "start:1");
					startApp();
				}
				break;
			case 1:
				// Request code 1 restarts the worker thread and sends mg0001 again.
				new Thread(this).start();
				break;
			case REQUEST_CODE_SOME_SETTINGS_PERMISSIONS :
				Log.d("test", "result_setting");
				// Coming back from system settings, permissions are checked again, and startup
				// ends if the permission is still missing.
				if (!Permission.hasPermissions(this, allPermissions)) {
					finish();
				} else {
					ComUtil.printLog("test", "start:2");
					startApp();
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void CallAppUrl() {
		// Opens this package's store listing and ends startup.
		final String goUrl = "market://details?id=" + getPackageName();
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goUrl)));
		finish();
	}

	@Override
	public void msgTrNotFound(String trCode, Object rcvMessage) {
	}
}
