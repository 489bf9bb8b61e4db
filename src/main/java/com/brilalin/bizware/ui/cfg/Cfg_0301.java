/*
 * Manages push settings: a master checkbox and four sub-checkboxes for mail, approval, work and
 * web mail. Their states are mirrored into static "Y"/"N" strings, and those strings, not the
 * checkboxes, are what gets sent and saved. onCreate restores the boxes from two BizPref values
 * and then syncs the strings through setPushState. Save first runs an HTTP GET to the web-mail
 * server on a background task. If that reply's code is "0", the comm0055_01 transaction is sent.
 * Its receive handler writes the preferences and shows the saved message. A schd_setup_c003 reply
 * also chains into comm0055_01.
 */
package com.brilalin.bizware.ui.cfg;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.Conf;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tran.ComTranNew2;
import com.brilalin.bizware.comm.tx.biz.TX_COMM0055_01_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_schd_setup_c003_REQ;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.ComUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * <pre>
 * 설정 > PUSH 설정
 * </pre>
 */
public class Cfg_0301 extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		BizInterface {

	/** Checkbox PUSH서비스 */
	public static CheckBox mChkPushYn;
	/** Checkbox 푸쉬여부 */
	private CheckBox mChkMailPushYn;
	/** Checkbox 푸쉬여부 */
	private CheckBox mChkAppPushYn;
	/** Checkbox 푸쉬여부 */
	private CheckBox mChkWrkPushYn;
	/** Checkbox 푸쉬여부 */
	private CheckBox mChkWebMailPushYn;
	/** 통신전문 */
	private ComTran mComTran;

	/** 변경된 Push여부값 */
	public static String mStrPushYn = "N";

	/** 변경된 Push여부값 */
	public static String mStrMailPushYn = "N";

	/** 변경된 Push여부값 */
	public static String mStrAppPushYn = "N";

	/** 변경된 Push여부값 */
	public static String mStrWrkPushYn = "N";

	/** 변경된 Push여부값 */
	public static String mStrWebMailPushYn = "N";

	/** 현재 PUSH 설정 화면 */
	public static Activity mActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.cfg_0301);

			mComTran = new ComTran(this);
			// Static reference to the instance currently showing this screen; it is replaced on
			// every onCreate.
			mActivity = this;

			mChkPushYn = (CheckBox) findViewById(R.id.chk_PushYn);
			mChkMailPushYn = (CheckBox) findViewById(R.id.chk_MailPushYn);
			mChkAppPushYn = (CheckBox) findViewById(R.id.chk_AppPushYn);
			mChkWrkPushYn = (CheckBox) findViewById(R.id.chk_WrkPushYn);
			mChkWebMailPushYn = (CheckBox) findViewById(R.id.cb_webmailPush);

			String strValue = BizPref.getPushYn(this);
			String strValue2 = BizPref.getWebMailPushYn(this);

			// With no saved value, every box keeps its layout state and no enable/disable is
			// applied here.
			if (!strValue.equals("")) {
				// Field order matches what msgTrRecv_TX_COMM0055_01 writes: master, mail,
				// approval, work, user ID, version code; only indexes 0 to 3 are read. Web mail is
				// kept in its own preference.
				String[] lstArgs = strValue.split(BizConf.SPLITTER);

				if ("Y".equals(strValue2)) {
					mChkWebMailPushYn.setChecked(true);
				}

				if (lstArgs[3].equals("Y")) {
					mChkWrkPushYn.setChecked(true);
				}

				if (lstArgs[2].equals("Y")) {
					mChkAppPushYn.setChecked(true);
				}

				if (lstArgs[1].equals("Y")) {
					mChkMailPushYn.setChecked(true);
				}

				// The master flag also decides whether the sub-boxes can be changed; when off they
				// are disabled but keep their checked state.
				if (lstArgs[0].equals("Y")) {
					mStrPushYn = "Y";
					mChkPushYn.setChecked(true);

					mChkWebMailPushYn.setEnabled(true);
					mChkMailPushYn.setEnabled(true);
					mChkAppPushYn.setEnabled(true);
					mChkWrkPushYn.setEnabled(true);

				} else {
					mChkWebMailPushYn.setEnabled(false);
					mChkMailPushYn.setEnabled(false);
					mChkAppPushYn.setEnabled(false);
					mChkWrkPushYn.setEnabled(false);
				}
			}

			// 최초 설치시 체크 해제
			if (BizPref.getFirstExcuteYn(this).equals("Y")) {
				mStrPushYn = "N";
				mChkPushYn.setChecked(false);
				BizPref.putFirstExcuteYn(this, "N");
			}

			// Runs before the listeners are attached, so the setChecked calls above fire nothing;
			// this call brings the static strings in line with the restored boxes.
			setPushState();

			findViewById(R.id.btn_Save).setOnClickListener(this);
			mChkPushYn.setOnCheckedChangeListener(this);
			mChkWebMailPushYn.setOnCheckedChangeListener(this);
			mChkMailPushYn.setOnCheckedChangeListener(this);
			mChkAppPushYn.setOnCheckedChangeListener(this);
			mChkWrkPushYn.setOnCheckedChangeListener(this);
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void onClick(View view) {
		try {

			int vId = view.getId();

			if (vId == R.id.btn_Save) {
				ComUtil.printLog("sendData()", "btn_save");
				// Sends "1" when the web-mail string is "Y", otherwise "0"; the value is taken at
				// the moment of the click.
				new WebMailPushAsyncTask().execute("Y".equals(mStrWebMailPushYn) ? "1" : "0");
			}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		try {

			// Also called directly from setPushState with each box in turn, not only from user
			// clicks.
			int vId = buttonView.getId();

			switch (vId) {
			case R.id.chk_PushYn: {
				if (mChkPushYn.isChecked()) {
					mStrPushYn = "Y";
					// Sub strings are re-read from the boxes because turning the master off had
					// set them all to "N".
					mStrMailPushYn = mChkMailPushYn.isChecked() ? "Y" : "N";
					mStrAppPushYn = mChkAppPushYn.isChecked() ? "Y" : "N";
					mStrWrkPushYn = mChkWrkPushYn.isChecked() ? "Y" : "N";
					mStrWebMailPushYn = mChkWebMailPushYn.isChecked() ? "Y" : "N";

					mChkWebMailPushYn.setEnabled(true);
					mChkMailPushYn.setEnabled(true);
					mChkAppPushYn.setEnabled(true);
					mChkWrkPushYn.setEnabled(true);

				} else {
					// Turning the master off clears every sub flag string but leaves the sub
					// checkboxes checked as they were; turning it on reads them back.
					mStrPushYn = "N";
					mStrMailPushYn = "N";
					mStrAppPushYn = "N";
					mStrWrkPushYn = "N";
					mStrWebMailPushYn = "N";

					mChkWebMailPushYn.setEnabled(false);
					mChkMailPushYn.setEnabled(false);
					mChkAppPushYn.setEnabled(false);
					mChkWrkPushYn.setEnabled(false);
				}
			}
				break;

			case R.id.chk_MailPushYn: {
				if (mChkMailPushYn.isChecked()) {
					mStrMailPushYn = "Y";
				} else {
					mStrMailPushYn = "N";
				}
			}
				break;

			case R.id.chk_AppPushYn: {
				if (mChkAppPushYn.isChecked()) {
					mStrAppPushYn = "Y";
				} else {
					mStrAppPushYn = "N";
				}
			}
				break;

			case R.id.chk_WrkPushYn: {
				if (mChkWrkPushYn.isChecked()) {
					mStrWrkPushYn = "Y";
				} else {
					mStrWrkPushYn = "N";
				}
			}
				break;
			case R.id.cb_webmailPush:
				if (mChkWebMailPushYn.isChecked()) {
					mStrWebMailPushYn = "Y";
				} else {
					mStrWebMailPushYn = "N";
				}
				break;
			}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public Boolean msgTrSend(String strFilter) {

		try {
			// Unknown filters do nothing and still return true; false is returned only when a send
			// throws.
			if (strFilter.equals("comm0055_01") == true) {
				this.msgTrSend_TX_COMM0055_01(strFilter);

			} else if (strFilter.equals("schd_setup_c003") == true) {
				this.msgTrSend_Tx_schd_setup_c003(strFilter);
			}

		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}

		return true;

	}

	@Override
	public void msgTrNotFound(String strFilter, Object Data) {
	}

	@Override
	public void msgTrError(String strFilter, Object Data) throws Exception {
	}

	@Override
	public void msgTrRecv(String strFilter, Object Data) {
		try {
			if (strFilter.equals("comm0055_01") == true) {
				this.msgTrRecv_TX_COMM0055_01(Data, strFilter);
			} else if (strFilter.equals("schd_setup_c003") == true) {
				msgTrRecv_Tx_schd_setup_c003(Data, strFilter);
			}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * COMM0055_01 전송
	 * 
	 * @param strFilter
	 *            : 필터명
	 * @throws Exception
	 */
	public void msgTrSend_TX_COMM0055_01(String strFilter) throws Exception {
		TX_COMM0055_01_REQ request = new TX_COMM0055_01_REQ(this, strFilter);

		request.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));
		request.setUSERID(BizSession.getUserID());
		// The master flag is not sent itself; when it is off every sub string is already "N".
		request.setPUSHMAIlUSEYN(mStrMailPushYn);
		request.setPUSHAPPRUSEYN(mStrAppPushYn);
		request.setPUSHSCHUSEYN(mStrWrkPushYn);
		// Example: package com.brilalin.bizware gives com.brilalin.bizware.android.
		request.setAPPID(this.getPackageName() + ".android");
		request.setPUSHID(BizPref.getPushId(this));
		request.setMODELNM(Build.MODEL);
		request.setOSVER(Build.VERSION.RELEASE);
		request.setREMARK("Android");
		request.setREVOKEYN("N");
		request.setDEVICEID(BizPref.getDeviceId(this));

		mComTran.msgTrSend(strFilter, request.getSendMessage());

	}

	/**
	 * COMM0055_01 받은 뒤 처리
	 * 
	 * @param data
	 *            : 거래 DATA
	 * @throws Exception
	 */
	public void msgTrRecv_TX_COMM0055_01(Object data, String strFilter) throws Exception {
		// PUSH 설정 정보 저장
		BizPref.putPushYn(this, mStrPushYn + BizConf.SPLITTER + mStrMailPushYn + BizConf.SPLITTER + mStrAppPushYn
				+ BizConf.SPLITTER + mStrWrkPushYn + BizConf.SPLITTER + BizSession.getUserID() + BizConf.SPLITTER
				+ getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode);

		BizPref.putWebMailPushYn(this, mStrWebMailPushYn);

		DlgAlert.AlertAfterFinish(this, "저장되었습니다");
	}

	/**
	 * Tx_schd_setup_c003 전송
	 * 
	 * @param strFilter
	 *            : 필터명
	 * @throws Exception
	 */
	public void msgTrSend_Tx_schd_setup_c003(String strFilter) throws Exception {
		TX_schd_setup_c003_REQ request = new TX_schd_setup_c003_REQ(this, strFilter);

		request.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));
		request.setUSERID(BizSession.getUserID());
		// Only the work-push string goes into this request.
		request.setPushUseYn(mStrWrkPushYn);

		// Sent through a new ComTranNew2 instance rather than the shared mComTran.
		new ComTranNew2(this).msgTrSend(strFilter, request.getSendMessage());
	}

	/**
	 * Tx_schd_setup_c003 받은 뒤 처리
	 * 
	 * @param data
	 *            : 거래 DATA
	 * @throws Exception
	 */
	public void msgTrRecv_Tx_schd_setup_c003(Object data, String strFilter) throws Exception {
		// Chains into the comm0055_01 send, so the schedule reply leads into the same save path.
		this.msgTrSend("comm0055_01");
	}

	/**
	 * PUSH의 설정값을 변경한다.
	 */
	private void setPushState() {
		// Each box first sets its own string. The master goes last: when it is off, all strings
		// become "N", so a checked but disabled box does not yield "Y".
		onCheckedChanged(mChkMailPushYn, mChkMailPushYn.isChecked());
		onCheckedChanged(mChkAppPushYn, mChkAppPushYn.isChecked());
		onCheckedChanged(mChkWrkPushYn, mChkWrkPushYn.isChecked());
		onCheckedChanged(mChkWebMailPushYn, mChkWebMailPushYn.isChecked());
		onCheckedChanged(mChkPushYn, mChkPushYn.isChecked());
	}

	/**
	 * Returns the text host address of the first non-loopback InetAddress found across all network
	 * interfaces. It returns null when there is none or on any exception.
	 */
	public String getMacAddress() {
		String macAddress = null;
		try {
			for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface nwInterface = (NetworkInterface) en.nextElement();
				for (Enumeration enumIpAddr = nwInterface.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						macAddress = inetAddress.getHostAddress().toString();
						return macAddress;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	class WebMailPushAsyncTask extends AsyncTask<String, Integer, Boolean> {
		/**
		 * Carries the outcome to onPostExecute; doInBackground itself returns null, so the Boolean
		 * argument there is not used.
		 */
		boolean mResult = false;

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				ComUtil.printLog("sendData()", "btn_save_1");

				List<NameValuePair> list = new ArrayList<NameValuePair>();
				list.add(new BasicNameValuePair("ptype", "BRILALIN"));
				list.add(new BasicNameValuePair("paction", "changeFlagNotify"));
				list.add(new BasicNameValuePair("companyNum", BizConf.USEFAC_NO));
				list.add(new BasicNameValuePair("userID", BizSession.getUserID()));
				list.add(new BasicNameValuePair("flagNotify", params[0]));

				// Parameters are URL-encoded as UTF-8 and appended as the query string of
				// Conf.WEBMAIL_URL.
				URI uri = new URI(Conf.WEBMAIL_URL + "?" + URLEncodedUtils.format(list, "utf-8"));
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpGet getRequest = new HttpGet(uri);
				BasicResponseHandler responseHandler = new BasicResponseHandler();

				// BasicResponseHandler returns the body as a string and throws for statuses of 300
				// and above; that throw is caught below and leaves mResult false.
				String response = httpClient.execute(getRequest, responseHandler);
				JSONObject json = new JSONObject(response);
				String code = json.getString("code");
				Log.d("test", "code: " + code);

				// Only a "code" of "0" counts as success; a body that isn't JSON or lacks "code"
				// throws, and mResult stays false.
				if ("0".equals(code)) {
					mResult = true;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Runs on the UI thread; success moves on to comm0055_01, while failure shows an error
			// and stores no preferences.
			if (mResult) {
				ComUtil.printLog("sendData()", "btn_save_2");
				Cfg_0301.this.msgTrSend("comm0055_01");
			} else {
				DlgAlert.Alert(Cfg_0301.this, "오류가 발생하였습니다");
			}

		}
	};
}
