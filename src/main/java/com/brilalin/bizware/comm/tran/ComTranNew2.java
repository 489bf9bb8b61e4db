/*
 * Sends JSON requests to a fixed server URL over HTTP POST for an Activity, and reports each
 * outcome back by reflectively calling that Activity's msgTrRecv, msgTrError or msgTrNotFound
 * methods. msgTrSend stores the call options in fields, builds the JSON with makeJsonData, and
 * passes the private sendData method to WrapperAsyncCaller. sendData shows a progress dialog on
 * the UI thread, posts the form, then goes back to the UI thread to parse the reply or build an
 * error alert. Calls on one instance share these fields, and all instances share the static HTTP
 * client. makeWebParamCall follows the same async pattern to build a start URL for the Activity's
 * recvWebParamEnc method.
 */
package com.brilalin.bizware.comm.tran;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brilalin.bizware.comm.conf.Conf;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.ui.browser.BizBrowser;
import com.brilalin.bizware.comm.util.ComUtil;
import com.brilalin.bizware.ui.Login;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComTranNew2 {

	/**
	 * Used in milliseconds, for both the connection timeout and the socket read timeout.
	 */
	private static final int KEY_HTTP_TIMEOUT = 30000; // Timeout

	private static final String KEY_TRAN_REQ_DATA = "REQ_DATA";
	private static final String KEY_TRAN_RES_DATA = "RESP_DATA";
	private static final String KEY_TRAN_REQ_DOMN = "DOMN";

	private static final String KEY_TRAN_ERROR_CD = "RSLT_CD";
	private static final String KEY_TRAN_ERROR_MSG = "RSLT_MSG";
	private static final String KEY_TRAN_ERROR_ACTION = "ERR_ACTION";

	private static final String KEY_TRANS_PRE_MENU = "TRANS_PRE_MENU";
	private static final String KEY_TRANS_ROOT_MENU = "TRANS_ROOT_MENU";

	private static final String KEY_PTL_ID = "PTL_ID";
	private static final String KEY_TRAN_CD = "KEY";

	/**
	 * Shared by every instance and kept between requests, so later posts reuse the same client and
	 * its connections; sessionKill clears it so the next request builds a new one.
	 */
	public static DefaultHttpClient mHttpclient;
	/**
	 * Per-request options set by msgTrSend and read later by sendData, so a second msgTrSend on
	 * the same instance before the first finishes overwrites them.
	 */
	private Boolean mIsShowDialog = true;
	private Boolean mIsTranRecv = true;
	private String mInput;
	private String mOutput;
	/**
	 * An empty string means the post succeeded; otherwise it holds one of the TranErrorCode
	 * transport codes.
	 */
	private String mTrnsErrCd;
	private String mTranCd;
	/** 안내 */
	private String mAlertTitle = "안내";
	/** 처리중 오류가 발생하였습니다. */
	private String mComErrMsg = "처리중 오류가 발생하였습니다.";
	/** 처리 중입니다.\n잠시만 기다려주세요 */
	public String mProcessDialogMsg = "처리 중입니다.\n잠시만 기다려주세요";
	private ProgressDialog mPgDialog;
	private Activity mActivity;
	private boolean mIsSendCancel;
	private static boolean mIsFirstUrl;
	private boolean mIsTranCancel;

	private ConnectivityManager mConnectivity;
	private NetworkInfo mInfo;

	
	public ComTranNew2(Activity activity) {
		mActivity = activity;
	}
	
	/**
	 * 전문 조건 값 설정
	 * 
	 * @param TrCd : 업무전문 Service Map ID
	 * @param ListData : 전문 조건 값 설정
	 * @param IsShowDialog : 전문 호출시 다이얼로그 표시 유무
	 * @param IsTranRecv : 전문 호출후 결과값 받는지 유무
	 * @param IsSendCancel : 진행 다이얼로그 취소 가능 여부
	 */
	public void msgTrSend(final String TrCd, HashMap<String, Object> ListData,
			final Boolean IsShowDialog, final Boolean IsTranRecv,
			final Boolean IsSendCancel) {

		// Fields are set before makeJsonData runs because its error path reports mTranCd.
		try {
			mTranCd = TrCd;
			mIsShowDialog = IsShowDialog;
			mIsTranRecv = IsTranRecv;
			mIsSendCancel = IsSendCancel;
			
			makeJsonData(TrCd, ListData);
			// makeJsonData sets mInput to null on failure after it has already shown the T001
			// alert, so nothing is sent.
			if (mInput == null)
				return;

			// Looked up by name with getDeclaredMethod, so renaming sendData breaks this call.
			Method method = ComTranNew2.class.getDeclaredMethod("sendData");
			WrapperAsyncParam param = new WrapperAsyncParam(method, this);
			new WrapperAsyncCaller().execute(param);
		} catch (Exception e) {
			// Reached when the reflective lookup or the async start throws; a builder failure
			// inside makeJsonData is reported there instead.
			makeExceptionData(mTranCd, TranErrorCode.TRNS_ERRCD_MAKE);
			e.printStackTrace();
		} // try..catch

	} // msgTrSend
	
	public void msgTrSend(String TrCd, HashMap<String, Object> ListData,
			final Boolean IsSendCancel) {
		msgTrSend(TrCd, ListData, true, true, IsSendCancel);
	}

	public void msgTrSend(String TrCd, HashMap<String, Object> ListData) {
		msgTrSend(TrCd, ListData, true, true, true);
	}

	
	/**
	 * 전문 조건 값을 json data로 설정 처리
	 * 
	 * @param tranCd : 업무전문 Service Map ID
	 * @param ListData : 업무전문 통신 조건 값
	 */
	private void makeJsonData(String tranCd,
			HashMap<String, Object> ListData) {

		// Wraps the conditions as {"KEY":tranCd,"PTL_ID":"PTL_10","REQ_DATA":[ {...} ]}, with
		// every condition in one object inside a one-element array. For example
		// {"A":"1","ROWS":[{"x":1}]} becomes REQ_DATA [{"A":"1","ROWS":[{"x":1}]}].
		JSONObject jObjInput = new JSONObject();
		JSONObject jObjReqData = new JSONObject();
		JSONArray jArrayData = new JSONArray();

		try {

			Set<String> ObjArraySet;

			for (String strKey : ListData.keySet()) {

				// A List value must hold HashMap rows; each row becomes a JSON object in an array.
				// Any other element type throws ClassCastException, which is caught below.
				if (ListData.get(strKey) instanceof List<?>) {

					JSONArray jArrayReqData = new JSONArray();
					JSONObject jObjData;

					@SuppressWarnings("unchecked")
					List<HashMap<String, Object>> listData = (List<HashMap<String, Object>>) ListData
							.get(strKey);

					for (HashMap<String, Object> data : listData) {

						ObjArraySet = data.keySet();
						jObjData = new JSONObject();
						for (String strKeyValue : ObjArraySet) {
							jObjData.put(strKeyValue, data.get(strKeyValue));
						}
						jArrayReqData.put(jObjData);

					}
					jObjReqData.put(strKey, jArrayReqData);
				} else {
					// Non-list values go in as they are, so nested maps are not converted row by
					// row.
					jObjReqData.put(strKey, ListData.get(strKey));
				}
			}

			jArrayData.put(jObjReqData);

			jObjInput.put(KEY_TRAN_CD, tranCd);
			jObjInput.put(KEY_PTL_ID, "PTL_10");
			jObjInput.put(KEY_TRAN_REQ_DATA, jArrayData);
			
			mInput = jObjInput.toString();

		} catch (Exception e) {
			// A null ListData also ends here through a NullPointerException.
			mInput = null;
			makeExceptionData(mTranCd, TranErrorCode.TRNS_ERRCD_MAKE);
			e.printStackTrace();
		} // try..catch

	} // makeJsonData

	/**
	 * 전문 조건 값을 서버 전송시, 비동기 실행 요청 처리
	 */
	private void sendData() {

		// Reset for each send; the cancel listener below sets it, and it only stops the reply from
		// being delivered, not the HTTP request.
		mIsTranCancel = false;

		ComUtil.printLog("sendData()",
				"START >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		mConnectivity = (ConnectivityManager) mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null result means there is no active network; this skips the post and reports T005.
		mInfo = mConnectivity.getActiveNetworkInfo();

		// Marks activity for auto-logout timing by copying AUTO_LOGOUT_TIME into LAST_TRAN_TIME.
		BizConf.LAST_TRAN_TIME = BizConf.AUTO_LOGOUT_TIME;
		
		
		// The dialog is built on the UI thread, posted before the HTTP work. It is created even
		// when mIsShowDialog is false, but is only shown, and later only dismissed, when that flag
		// is true.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mPgDialog = new ProgressDialog(mActivity);
				mPgDialog.setMessage(mProcessDialogMsg);
				mPgDialog.setCancelable(mIsSendCancel);
				mPgDialog.setCanceledOnTouchOutside(false);
				mPgDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						mIsTranCancel = true;

						ComUtil.printLog("sendData()",
								"Cancel........................!!!!!!!!!");
					}
				});

				if (mIsShowDialog)
					mPgDialog.show();
			}
		});
		
		// 전문 Send
		mOutput = null;
		mTrnsErrCd = "";
		ComUtil.printLog("sendData()", "_input:::" + mInput);

		if (mInfo == null) {

			ComUtil.printLog("sendData()", "NetworkInfo fail");

			mTrnsErrCd = TranErrorCode.TRNS_ERRCD_INTERNET;

		} else {

			ComUtil.printLog("sendData()", "NetworkInfo true");

			try {
				// mIsFirstUrl is static; when it is set, the shared client is dropped so a new one
				// is built below.
				if (mIsFirstUrl) {
					mIsFirstUrl = false;
					mHttpclient = null;
				}

				HttpPost httppost = new HttpPost(Conf.SCHD_URL);

				if (mHttpclient == null) {
					
					ComUtil.printLog("csback", " mHttpclient is null or url reset");
					
					mIsFirstUrl = false;
					HttpParams params = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(params,
							KEY_HTTP_TIMEOUT);
					HttpConnectionParams.setSoTimeout(params, KEY_HTTP_TIMEOUT);

					mHttpclient = new DefaultHttpClient(params);
				}
				
				httppost.setHeader("Content-Type",
						"application/x-www-form-urlencoded; charset=utf-8");
				httppost.setHeader("User-Agent", BizBrowser.mUserAgent);// browser

				List<NameValuePair> parameters = new ArrayList<NameValuePair>();
				// The JSON is turned into bytes with the platform default charset, and those bytes
				// are read back as ISO-8859-1 characters, one per byte. UTF-8 form encoding then
				// sends them as the JSONData field.
				parameters.add(new BasicNameValuePair("JSONData", new String(
						mInput.getBytes(), "iso-8859-1")));

				httppost.setEntity(new UrlEncodedFormEntity(parameters, "utf-8"));

				ComUtil.printLog("sendData()", "httpclient send");
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string and throws
				// HttpResponseException, a ClientProtocolException, for status codes of 300 or
				// above, which maps to T003 below.
				String response = mHttpclient.execute(httppost,
						responseHandler);

				ComUtil.printLog("sendData()", "BlockDec start");
				mOutput = response.trim();
				// mInput is cleared only on success; on failure it keeps the last request text.
				mInput = null;
			} catch (ClientProtocolException e) {
				mTrnsErrCd = TranErrorCode.TRNS_ERRCD_PAGEERR;

				ComUtil.printLog("sendData()", "ClientProtocolException");
				e.printStackTrace();
			} catch (IOException e) {
				// Covers connect and read timeouts and other network I/O failures; all report
				// T002.
				mTrnsErrCd = TranErrorCode.TRNS_ERRCD_TIMEOUT;

				ComUtil.printLog("sendData()", "IOException");
				e.printStackTrace();
			} catch (Exception e) {
				mTrnsErrCd = TranErrorCode.TRNS_ERRCD_UNKNOWN;

				ComUtil.printLog("sendData()", "Exception");
				e.printStackTrace();
			}// try..catch

		}// if..else

		// When the user cancelled the dialog, the result is dropped silently and neither callback
		// runs.
		if (!mIsTranCancel) {
			ComUtil.printLog("sendData()", "recvDataSend...............");

			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (mIsShowDialog)
						mPgDialog.dismiss();
					// With mIsTranRecv false, the reply and any error are discarded after the
					// dialog closes.
					if (mIsTranRecv) {
						if (mTrnsErrCd.equals("")) {
							parseJsonData(mOutput);
						} else {
							makeExceptionData(mTranCd, mTrnsErrCd);
						} // if..else
					}
				}
			});

		}

		ComUtil.printLog("sendData()",
				"END <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}// sendData

	/**
	 * 전문 호출 개발 영역에서 프로그램 오류등이 발생시 처리 Method
	 * 
	 * @param TranCd
	 *            : 거래 코드
	 * @param ErrCd
	 *            : 전문 오류 코드
	 */
	private void makeExceptionData(String TranCd, String ErrCd) {
		try {
			// The chosen constant is passed as errAction; only "1002" leads to login, so these
			// errors end in msgTrError.
			String jsVal = KEY_TRANS_ROOT_MENU;
			String msg = mComErrMsg;

			// T001 and T999 keep the generic mComErrMsg text.
			if (ErrCd.equals(TranErrorCode.TRNS_ERRCD_TIMEOUT))
				msg = "서버와의 통신에서 오류가 발생 하였습니다.";
			else if (ErrCd.equals(TranErrorCode.TRNS_ERRCD_PAGEERR))
				msg = "게이트와의 통신에서 오류가 발생 하였습니다.";
			else if (ErrCd.equals(TranErrorCode.TRNS_ERRCD_INTERNET))
				msg = "현재 인터넷에 연결할 수 없어 서비스를 이용할 수 없습니다.";

			if (mActivity.getIntent().hasExtra(KEY_TRANS_PRE_MENU)) {
				jsVal = KEY_TRANS_PRE_MENU;
			}

			comExceptionAlertDialog(ErrCd, msg, TranCd, null, jsVal);

		} catch (Exception e) {
			e.printStackTrace();
		} // try..catch

	}// makeExceptionData

	/**
	 * 전문 실행후 결과 값 response에서 json data로 parsing 처리
	 * 
	 * @param jsonData
	 *            : 전문 response 값
	 */
	private void parseJsonData(String jsonData) {
		try {
			ComUtil.printLog("OUTDATA", jsonData);

			JSONObject jObjMain = new JSONObject(jsonData.toString());
			
			// "0000" in RSLT_CD means success. A missing RSLT_CD or RSLT_MSG, or a body that is
			// not JSON, throws and ends in the T004 alert.
			if (!"0000".equals(jObjMain.getString(KEY_TRAN_ERROR_CD))) {
				String errAction = "";
				if (!jObjMain.isNull(KEY_TRAN_ERROR_ACTION))
					errAction = jObjMain.getString(KEY_TRAN_ERROR_ACTION);
				
				ComUtil.printLog("csback", "errAction ::: " + errAction);

				comExceptionAlertDialog(jObjMain.getString(KEY_TRAN_ERROR_CD),
						jObjMain.getString(KEY_TRAN_ERROR_MSG),
						mTranCd, null, errAction);
			} else {
				// RESP_DATA is read as a string and parsed again, so it may arrive as either a
				// JSON array or a string holding one.
				JSONArray jArrayData = new JSONArray(
						jObjMain.getString(KEY_TRAN_RES_DATA));
				
				// On success, msgTrRecv gets the transaction code and this JSONArray.
				recvDataSend(mTranCd, jArrayData, false, false);
				
			}

		} catch (Exception e) {

			comExceptionAlertDialog(TranErrorCode.TRNS_ERRCD_PASER,
					"게이트와의 통신에서 오류가 발생 하였습니다.", mTranCd, null,
					KEY_TRANS_ROOT_MENU);
			e.printStackTrace();
		} // try..catch
	}// parseJsonData

	/**
	 * 전문 실행시 오류 발생으로 인한 처리 Method
	 * 
	 * @param errCd
	 *            : 전문 오류 코드
	 * @param errMsg
	 *            : 전문 오류 메시지
	 * @param tran_cd
	 *            : 거래코드
	 * @param jarrayResData
	 *            : 전문 response 값
	 * @param errAction
	 *            : 오류 처리 Action 코드
	 */
	private void comExceptionAlertDialog(final String errCd, String errMsg,
			final String tran_cd, final Object jarrayResData,
			final String errAction) {
		try {

			String alertTitle = mAlertTitle;
			
			// A code is put on its own line ahead of the message, for example "[T002]" followed by
			// a newline and then the message.
			if (!errCd.equals(""))
				errMsg = "[" + errCd + "]\n" + errMsg;

			// An errCd containing the marker string shows no dialog and calls msgTrNotFound
			// directly.
			if (errCd.indexOf("정의되어야함...") == -1) {
				ComUtil.printLog("csback", "comExceptionAlertDialog :::");
				new AlertDialog.Builder(mActivity)
						.setTitle(alertTitle)
						.setMessage(errMsg)
						.setNeutralButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// The action is checked only after the user taps OK.
										// "1002" opens Login with CLEAR_TOP|SINGLE_TOP instead of
										// calling msgTrError.
										if (errAction	
												.equals("1002")) {
											// Login page Goto..
											Intent intent = new Intent(
													mActivity,
													Login.class);
											intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
													| Intent.FLAG_ACTIVITY_SINGLE_TOP);
											mActivity.startActivity(intent);

										} else {
											// Every shown caller passes null here, so msgTrError
											// receives null data.
											recvDataSend(tran_cd,
													jarrayResData, true, false);
										}
									}
								}).show();
			} else {
				recvDataSend(tran_cd, jarrayResData, true, true);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} // try..catch
	}// comExceptionAlertDialog

	/**
	 * 오류 등 공통 Alert Popup 생성
	 * 
	 * @param errCd
	 *            : 오류 코드
	 * @param errMsg
	 *            : 오류 메시지
	 * @param actioncd
	 *            : 뒤로가기 Type
	 */
	private void comAlertDialog(String errCd, String errMsg,
			final String actioncd) {
		try {

			String alertTitle = mAlertTitle;

			// An empty message falls back to the generic error text; an empty code adds no bracket
			// prefix.
			if (errMsg.equals(""))
				errMsg = mComErrMsg;

			String strMsg = errMsg;
			if (!errCd.equals(""))
				strMsg = "[" + errCd + "]\n" + errMsg;

			new AlertDialog.Builder(mActivity).setTitle(alertTitle)
					.setMessage(strMsg)
					.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only "finish" and "applicationkill" do anything after OK; any other
							// actioncd just closes the alert.
							if (actioncd.equals("finish"))
								mActivity.finish();

							if (actioncd.equals("applicationkill"))
								ComUtil.applicationKill(mActivity);
						}
					}).show();

		} catch (Exception e) {
			e.printStackTrace();
		} // try..catch
	}

	/**
	 * 전문 실행후 리턴되는 값을 해당 페이지 메서드( msgTrRecv, msgTrError, msgTrNotFound )로 전달
	 * 
	 * @param tran_cd
	 *            : 거래 코드
	 * @param jsonResData
	 *            : 전문 response 값
	 * @param isError
	 *            : 에러
	 * @param isNotFound
	 *            : 전문 코드 미 존재
	 */
	private void recvDataSend(String tran_cd, Object jsonResData,
			boolean isError, boolean isNotFound) {
		try {
			// isNotFound is checked last, so it takes priority over isError.
			String callMethodName = "msgTrRecv";
			if (isError)
				callMethodName = "msgTrError";
			if (isNotFound)
				callMethodName = "msgTrNotFound";

			ComUtil.printLog("csback", "call Method ::: " + callMethodName);

			// getMethod finds only public methods, including inherited ones. The Activity must
			// declare public name(String, Object); if it is missing, the NoSuchMethodException is
			// only printed and no result is delivered.
			mActivity.getClass()
					.getMethod(callMethodName, String.class, Object.class)
					.invoke(mActivity, tran_cd, jsonResData);

		} catch (Exception e) {
			e.printStackTrace();
		} // try..catch
	}// recvDataSend

	/**
	 * 웹 호출 URL 생성 비동기 호출
	 * 
	 * @param url
	 *            : 호출 URL 값
	 */
	public void makeWebParamCall(String url) {
		try {
			// The argument is only checked for null or empty here; makeWebParamEnc reads the URL
			// from the Activity intent's "URL" extra instead.
			if (url == null || url.equals(""))
				comAlertDialog(TranErrorCode.APP_ERRCD_BROWSER_URL, "", "finish");
			else {
				Method method = ComTranNew2.class
						.getDeclaredMethod("makeWebParamEnc");
				WrapperAsyncParam param = new WrapperAsyncParam(method, this);
				new WrapperAsyncCaller().execute(param);
			} // if..else
		} catch (Exception e) {
			e.printStackTrace();
		} // try..catch
	}// makeWebParamCall

	/**
	 * 호출 URL과 파라미터를 구성하여, Activity의 "recvWebParamEnc" Method를 호출
	 */
	private void makeWebParamEnc() {

		try {

			// A missing extra gives null, which throws here and leads to the A002 alert that
			// finishes the Activity.
			String url = mActivity.getIntent().getStringExtra("URL");
			// Absolute http/https URLs pass through unchanged; only relative paths get the
			// parameters and a domain added.
			if (!url.startsWith("http://") && !url.startsWith("https://")) {

				// Example: "/main.do?a=1" becomes base + "/main.do?_COM_USER_MACADDR=" + phone
				// number + "&_IS_FIRST=Y&a=1".
				String wouldparam = "_COM_USER_MACADDR="
						+ ComUtil.getPhoneNumber(mActivity);

				// _IS_FIRST=Y is added only when the URL does not already contain _IS_FIRST.
				if (url.indexOf("_IS_FIRST") == -1) { // 최초 페이지 접속만 확인..
					wouldparam += "&_IS_FIRST=Y";
				} // if

				if (url.indexOf("?") != -1) {
					// Only the text before the first and second "?" is kept, so a query holding a
					// further "?" loses everything after it.
					String urls[] = url.split("[?]");
					url = urls[0];
					wouldparam += ("&" + urls[1]);
				} // if
				// 저장된 웹 URL이 있으면 해당 도메인을 이용하도록 한다.
				if (BizPref.getWebUrl(mActivity) == null || "".equals(BizPref.getWebUrl(mActivity)) == true)
					url = Conf.SITE_DOMAIN_URL + url + "?" + wouldparam;
				else 
					url = BizPref.getWebUrl(mActivity) + url + "?" + wouldparam;
			} // if

			ComUtil.printLog("csback", "FirstLoadUrl ::: " + url);

			final String webUrl = url;
			// The reflective call runs on the UI thread because this method runs through
			// WrapperAsyncCaller.
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						// Activity에 recvWebParamEnc(String url) 메소드 필요
						mActivity
								.getClass()
								.getMethod("recvWebParamEnc", String.class)
								.invoke(mActivity, webUrl);
					} catch (Exception e) {
						e.printStackTrace();
					} // try..catch
				}
			});

		} catch (final Exception e) {
			// Posted to the UI thread because the alert builds a dialog.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						comAlertDialog(TranErrorCode.APP_ERRCD_BROWSER_URL,
								"", "finish");
					} catch (Exception err) {
						err.printStackTrace();
					}
				}
			});
			e.printStackTrace();
		} // try..catch
	}// makeWebParamEnc

	/**
	 * 전문 호출시 내부 오류 code값
	 * 
	 */
	public class TranErrorCode {
		/**
		 * T codes come from the request path in this class; the server's own RSLT_CD values are
		 * shown alongside them in the same "[code]" format.
		 */
		public static final String TRNS_ERRCD_MAKE = "T001";
		public static final String TRNS_ERRCD_TIMEOUT = "T002";
		public static final String TRNS_ERRCD_PAGEERR = "T003";
		public static final String TRNS_ERRCD_PASER = "T004";
		public static final String TRNS_ERRCD_INTERNET = "T005";
		public static final String TRNS_ERRCD_UNKNOWN = "T999";
		// 앱에서 정의부분
		public static final String APP_ERRCD_TRANSKEY = "A001";
		/**
		 * A002 is the only app code used here; it marks an empty or unusable start URL.
		 */
		public static final String APP_ERRCD_BROWSER_URL = "A002";
		public static final String APP_ERRCD_XECURE = "A003";
		public static final String APP_ERRCD_UNKNOWN = "A999";
	}

	/**
	 * Clears the shared client so the next sendData builds a new DefaultHttpClient.
	 */
	public static void sessionKill() {
		mHttpclient = null;
	}

}
