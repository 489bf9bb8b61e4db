/*
 * Sends JSON requests to a gateway over HTTP POST for an Activity and hands the results back to
 * that Activity through public methods it looks up by reflection. msgTrSend stores the call's
 * flags, builds the request string with makeJsonData and, if that succeeded, runs sendData through
 * WrapperAsyncCaller. sendData shows an optional progress dialog, posts the request with the
 * shared static HttpClient and, unless the user cancelled, posts the outcome to the UI thread.
 * There a transport error code goes to makeExceptionData and a body goes to parseJsonData; both
 * end in recvDataSend, directly or after an alert. makeWebParamCall follows the same async path to
 * build a web view start URL and return it through recvWebParamEnc.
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
import java.util.Iterator;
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
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;

/**====================================================
 * 주요  구성
 *====================================================
 * - 전문전송 
 *  msgTrSend
 * 	msgTrSend
 * 	makeJsonData
 * 	sendData					전문전송
 * 
 * -전문 규격
 *====================================================
 * - 사용자 정의  
 * - 사용자가 정의한 전문이 파싱되어 넘어오며   Key 값을 이용 해당 전문을 전송한다.
 * 
 * TranCd-응답 
 * "KEY" 			: TranCd
 * "RSLT_CD"		: 응답코드 0000 정상, 에러 코드
 * "RSLT_MSG"		: 응답메시지 
 * "ERR_ACTION" 	: 에러발생시 후처리 정의할 값.
 * "RESP_DATA"		: 응답값.([{"key":"value", ...}])
 * =====================================================
 */
public class ComTranNew {
	/**
	 * T codes are transport failures shown by makeExceptionData or parseJsonData. A codes are
	 * application errors; A002 is used when a browser start URL cannot be built.
	 */
	public class TranErrorCode  {
		//전문전송 관련 에러
		public static final String TRNS_ERRCD_MAKE = "T001";		//전문생성실패
		public static final String TRNS_ERRCD_TIMEOUT = "T002"; 	//TIMEOVER
		public static final String TRNS_ERRCD_PAGEERR = "T003";	 	//알수없는 request error
		public static final String TRNS_ERRCD_PASER = "T004"; 	 	//전문해더분석실패
		public static final String TRNS_ERRCD_INTERNET = "T005"; 	//단말기 인터넷 끊김.
		public static final String TRNS_ERRCD_UNKNOWN = "T999"; 	//알수없는 exception
		
		//Webview 처리시 어플리케이션 정의 에러.
		public static final String APP_ERRCD_TRANSKEY = "A001"; 	//TransKey 초기화 에러.
		public static final String APP_ERRCD_BROWSER_URL = "A002"; 	//브라우저 초기화시 URL 지정에러.
		public static final String APP_ERRCD_XECURE = "A003"; 		//XECURE 초기화 에러
		public static final String APP_ERRCD_UNKNOWN = "A999";		//어플리케이션 정의되지 않은 에러
	}
	
	/**
	 * Shared by every ComTranNew instance and created lazily in sendData. sessionKill sets it to
	 * null, so the next send builds a new DefaultHttpClient along with its own cookie store.
	 */
	public static DefaultHttpClient mHttpclient;			//http 클라이언트
	/**
	 * When true, the next sendData discards the shared client before building a new one.
	 */
	private static boolean mIsFirstUrl = false;				//http 클라이언트 재생성 여부
	
	private ProgressDialog mPgDialog;						//전송중 로딩페이지
	private Boolean mIsShowDialog = true;					//전송중 로딩페이지 노출여부
	private Boolean mIsTranRecv= true;						//응답전문 처리할 지 여부.
	private boolean mIsTranCancel;							//전문전송을 취소할 지 여부
	private boolean mIsSendCancel;							//전송중 화면에서 취소 가능 여부 
	
	/**
	 * Public, so a caller can change the progress text before calling msgTrSend.
	 */
	public String mProcessDialogMsg = "처리 중입니다.\n잠시만 기다려주세요"; //전송중 표시 메세지
	private String mAlertTitle = "안내";	 				//ALERT 타이틀 		
	private String mComErrMsg = "처리중 오류가 발생하였습니다."; 		//ALERT 메세지 
	private ConnectivityManager mConnectivity;				//인터넷 체크용 
	private NetworkInfo mInfo;								//인터넷 체크용 	
	
	private static final String KEY_TRANS_PRE_MENU = "TRANS_PRE_MENU";					//이전메뉴검색용
	private static final String KEY_TRANS_ROOT_MENU = "TRANS_ROOT_MENU";				//로그인 시작메뉴검색용
	
	//전문전송시 Key...
	private static final String KEY_TRAN_CD ="KEY";										//전문전송 키
	private static final String KEY_TRAN_REQ_DOMN = "DOMN";								//도메인 키
	private static final String KEY_TRAN_REQ_DATA = "REQ_DATA";							//전문송신 키
	private static final String KEY_TRAN_RES_DATA = "RESP_DATA";						//전문응답 키
	private static final String KEY_TRAN_ERROR_CD = "RSLT_CD";							//전문응답 에러코드
	private static final String KEY_TRAN_ERROR_MSG = "RSLT_MSG";						//전문응답 에러메세지
	private static final String KEY_TRAN_ERROR_ACTION = "ERR_ACTION";					//전문응답 에러처리
	
	/**
	 * 30000 ms (30 s), used both as the connection timeout and as the socket read timeout.
	 */
	private static final int KEY_HTTP_TIMEOUT = 30000;									//TIMEOVER DELAY
	private String mTranCd;																//전문처리 전문코드
	private String mInput;																//전문송신 문자열
	private String mOutput;																//전문응답 문자열
	private String mTrnsErrCd;															//전분전송중 에러 응답코드
	
	private Activity mActivity;															//전문전송 화면
	
	/**
	 * The activity supplies the context for dialogs and connectivity checks. It is also the target
	 * of the reflective callbacks, so it must declare public
	 * msgTrRecv/msgTrError/msgTrNotFound(String, Object) and, for web calls,
	 * recvWebParamEnc(String).
	 */
	public ComTranNew(Activity activity) {
		this.mActivity = activity;
	}
	
	/**
	 * 거래전문을 전송한다.
	 * @param tran_cd
	 * @param hmapReqData
	 * @param isShowDialog
	 * @param isTranRecv
	 * @param isSendCancel
	 */
	public void msgTrSend(String tran_cd,HashMap<String ,Object> hmapReqData, 
						  Boolean isShowDialog, Boolean isTranRecv,Boolean isSendCancel
						  ){
		try {	
			// These values live in instance fields and are read again when the response arrives on
			// the UI thread. Starting a second send on the same instance before the first returns
			// replaces them.
			mTranCd = tran_cd;
			mIsShowDialog = isShowDialog;
			mIsTranRecv = isTranRecv;
			mIsSendCancel = isSendCancel;
			
			//전송 JSON 파싱
			mInput = null;
			makeJsonData(tran_cd, hmapReqData);
			// makeJsonData has already shown the T001 alert on failure, so the send simply stops
			// here.
			if (mInput == null) return;
			
			//전송요청...
 			Method method = ComTranNew.class.getDeclaredMethod("sendData");
			// The method is found by name, so renaming sendData makes getDeclaredMethod throw
			// NoSuchMethodException, which is caught below and shown as a T001 alert.
			WrapperAsyncParam WrapperParam = new WrapperAsyncParam(method, this);
			new WrapperAsyncCaller().execute(WrapperParam);
		} catch (Exception e) {
			makeExceptionData(this.mTranCd , TranErrorCode.TRNS_ERRCD_MAKE);
			e.printStackTrace();
		}	
	}
	
	public void msgTrSend(String tran_cd,HashMap<String ,Object> hmapReqData, 
			  Boolean isShowDialog
			  ){
		// Defaults: the response is delivered and the progress dialog can be cancelled.
		msgTrSend(tran_cd, hmapReqData, isShowDialog,true,true);
	}
	
	
	public void msgTrSend(String tran_cd, HashMap<String ,Object> hmapReqData){
		// Defaults: progress dialog shown, response delivered, cancellable.
		msgTrSend(tran_cd, hmapReqData, true);
	}
	
	/**
	 * 전송 JSON 파싱 
	 * @param tran_cd 전문코드
	 * @param hmapReqData 전문파라미터
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void makeJsonData(String tran_cd, HashMap<String ,Object> hmapReqData) {
		JSONObject jsonRequest = new JSONObject();
		JSONObject jsonReqData = new JSONObject();
		JSONArray jArrReqData = new JSONArray();
		try {
			// Example: {"A":"1","L":[{"x":1}]} with code C becomes a string holding KEY=C,
			// DOMN=BIZWARE and REQ_DATA=[{"A":"1","L":[{"x":1}]}]. A null map throws here, which
			// gives the T001 alert.
			Set<String> set = hmapReqData.keySet();
			for (Iterator iter = set.iterator(); iter.hasNext();) {
				String key = (String) iter.next();

				// Each element of a List value must be a HashMap, because of the cast below. Any
				// other element type throws ClassCastException and ends in the T001 alert with
				// mInput left null.
				if (hmapReqData.get(key) instanceof java.util.List) {
					JSONArray jArrays = new JSONArray();
					List list = (List) hmapReqData.get(key);
					Iterator it = list.iterator();

					while (it.hasNext()) {
						JSONObject jObj = new JSONObject();
						HashMap listData = (HashMap<String, Object>) it.next();
						Iterator hashKey = listData.keySet().iterator();

						while (hashKey.hasNext()) {
							String hKey = (String) hashKey.next();
							jObj.put(hKey, listData.get(hKey));
						}
						jArrays.put(jObj);
					}
					jsonReqData.put(key, jArrays);
				} else {
					jsonReqData.put(key, hmapReqData.get(key));
				}
			}
			// All parameters go into one object, wrapped as the single element of the REQ_DATA
			// array.
			jArrReqData.put(jsonReqData);
			
			jsonRequest.put(KEY_TRAN_CD, tran_cd);
			jsonRequest.put(KEY_TRAN_REQ_DOMN, "BIZWARE");
			jsonRequest.put(KEY_TRAN_REQ_DATA, jArrReqData);
			mInput = jsonRequest.toString();
		} catch (Exception e) {
			makeExceptionData(this.mTranCd , TranErrorCode.TRNS_ERRCD_MAKE);
			e.printStackTrace();
		}
	}
	
	/**
	 * 전문전송  
	 */
	private void sendData() {
		
		// Reset on every send, so a cancel from an earlier dialog does not suppress this response.
		mIsTranCancel = false;
		ComUtil.printLog("sendData()", "START >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");	
		mConnectivity = (ConnectivityManager)mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		mInfo = mConnectivity.getActiveNetworkInfo();
		
		// Every send attempt sets BizConf.LAST_TRAN_TIME back to BizConf.AUTO_LOGOUT_TIME.
		BizConf.LAST_TRAN_TIME = BizConf.AUTO_LOGOUT_TIME;
		
		//로딩 페이지 노출
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mPgDialog = new ProgressDialog(mActivity);
				mPgDialog.setMessage(mProcessDialogMsg);
				// The dialog is created even when it is not shown, because the callback below
				// dismisses it whenever mIsShowDialog is true.
				mPgDialog.setCancelable(mIsSendCancel);
				mPgDialog.setCanceledOnTouchOutside(false);
				// Cancelling only sets the flag. The HTTP request keeps running, and only the
				// callback at the end is skipped.
				mPgDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
					public void onCancel(DialogInterface dialog) {			
						mIsTranCancel = true;
						ComUtil.printLog("sendData()", "Cancel........................!!!!!!!!!");
					}
				});
				if (mIsShowDialog == true) {
					mPgDialog.show();
				}
			}
		});
		
		// Cleared so an earlier response or error code cannot leak into this result. An empty
		// error code means success.
		mOutput = null;
		mTrnsErrCd = "";
		
		ComUtil.printLog("sendData()", "_input:::" + mInput);
		// With no active network the request is not attempted, and the result becomes T005.
		if (mInfo == null) {
			ComUtil.printLog("sendData()", "NetworkInfo fail");
			mTrnsErrCd = TranErrorCode.TRNS_ERRCD_INTERNET;
		} else {
			ComUtil.printLog("sendData()", "NetworkInfo true");
		
			try {

				if (mIsFirstUrl) {
					mIsFirstUrl = false;
					mHttpclient = null;
				}
				// The same gateway URL is used for every transaction; the transaction is chosen by
				// the KEY field in the body.
				HttpPost httppost = new HttpPost(Conf.MEMO_GATE_URL);
				if (mHttpclient == null) {
					ComUtil.printLog("csback", " mHttpclient is null or url reset");
					mIsFirstUrl = false;
					HttpParams httpParameters = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParameters,KEY_HTTP_TIMEOUT);
					HttpConnectionParams.setSoTimeout(httpParameters, KEY_HTTP_TIMEOUT);
					mHttpclient = new DefaultHttpClient(httpParameters);
				}

				httppost.setHeader("Content-Type","application/x-www-form-urlencoded; charset=utf-8");
				httppost.setHeader("User-Agent", BizBrowser.mUserAgent);

				// Data parameters
				List<NameValuePair> jsonDatas = new ArrayList<NameValuePair>();
				// The whole request JSON travels as one UTF-8 url-encoded form field named
				// JSONData.
				jsonDatas.add(new BasicNameValuePair("JSONData", mInput));

				// set UrlEncodedFormEntity
				httppost.setEntity(new UrlEncodedFormEntity(jsonDatas, HTTP.UTF_8));

				ComUtil.printLog("sendData()", "httpclient send");
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body for 2xx statuses. For a status of 300 or
				// above it throws HttpResponseException, a ClientProtocolException, which maps to
				// T003.
				String restring = mHttpclient.execute(httppost, responseHandler);

				ComUtil.printLog("sendData()", "BlockDec start");
				mOutput = restring.trim();

				// The request string is cleared only after a successful exchange.
				mInput = null;

			} catch (ClientProtocolException e) {
				// ClientProtocolException extends IOException, so this catch must stay before the
				// IOException one or these errors would be reported as T002.
				mTrnsErrCd = TranErrorCode.TRNS_ERRCD_PAGEERR;
				ComUtil.printLog("sendData()", "ClientProtocolException");
				e.printStackTrace();
			} catch (IOException e) {
				// Connection and read timeouts arrive here as IOException subclasses, along with
				// other I/O failures.
				mTrnsErrCd = TranErrorCode.TRNS_ERRCD_TIMEOUT;
				ComUtil.printLog("sendData()", "IOException");
				e.printStackTrace();
			} catch (Exception e) {
				mTrnsErrCd = TranErrorCode.TRNS_ERRCD_UNKNOWN;
				ComUtil.printLog("sendData()", "Exception");
				e.printStackTrace();
			}
		}
		
		// After a cancel the dialog is already gone and the activity gets no callback at all,
		// neither data nor error.
		if(!mIsTranCancel){
			ComUtil.printLog("sendData()", "recvDataSend...............");
			mActivity.runOnUiThread(new Runnable() {
				@SuppressWarnings("static-access")
				public void run() {
					if (mIsShowDialog == true) {
						mPgDialog.dismiss();
					}
					if (mIsTranRecv == true) {
						// Transport errors are reported first; a body is parsed only when the
						// error code is empty.
						if (!mTrnsErrCd.equals(""))
							makeExceptionData(mTranCd, mTrnsErrCd);
						else
							parseJsonData(mOutput);
					}
				}
			});
		}
		ComUtil.printLog("sendData()", "END <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}
	
	/**
	 * 전문전송의 에러발생시 처리
	 * @param tranCd 전문코드
	 * @param errCd	 에러코드
	 */
	private void makeExceptionData(String tranCd, String errCd){
		try {
			// T002, T003 and T005 get their own messages; T001, T999 and any other code keep the
			// common message.
			String msg = mComErrMsg;
			String err_action = KEY_TRANS_ROOT_MENU;
			if (errCd.equals(TranErrorCode.TRNS_ERRCD_TIMEOUT)) 
				msg = "서버와의 통신에서 오류가 발생 하였습니다.";
			else if (errCd.equals(TranErrorCode.TRNS_ERRCD_PAGEERR)) 
				msg = "게이트와의 통신에서 오류가 발생 하였습니다.";
			else if (errCd.equals(TranErrorCode.TRNS_ERRCD_INTERNET)) 
				msg = "현재 인터넷에 연결할 수 없어 서비스를 이용할 수 없습니다.";;
				
			// The error action falls back to the root menu unless the launching intent carries a
			// TRANS_PRE_MENU extra.
			Intent intent = mActivity.getIntent();
			if(intent.hasExtra(KEY_TRANS_PRE_MENU))
				err_action = KEY_TRANS_PRE_MENU;
					 
			comExceptionAlertDialog(errCd, msg,mTranCd,null,err_action); //Alert 표시
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 전문전송이후 JSON파싱
	 * @param strJson JSON 문자열
	 */
	@SuppressWarnings("static-access")
	private void parseJsonData(String strJson) {
		JSONArray jarrayResponse;
		JSONObject jobsRequest;
		String strErrCd, strCd;
		
		try {
			// Any failure here, including bad JSON or a missing RSLT_CD, RESP_DATA or RSLT_MSG,
			// drops to the catch block and gives a T004 alert.
			jobsRequest = new JSONObject(strJson.toString());
			strErrCd = "0000";
			strCd = jobsRequest.getString(KEY_TRAN_ERROR_CD);

			if (strErrCd.equals(strCd)) {
				// RESP_DATA is read as a string and parsed again, so a real JSON array and a
				// string holding an array both work.
				jarrayResponse = new JSONArray(jobsRequest.getString(KEY_TRAN_RES_DATA));
				recvDataSend(mTranCd, jarrayResponse, false,false);
			} else {
				// An absent or JSON-null ERR_ACTION becomes "", so the dialog's action comparison
				// never sees null.
				String errAction = (!jobsRequest.isNull(KEY_TRAN_ERROR_ACTION))? jobsRequest.getString(KEY_TRAN_ERROR_ACTION) : "";
				ComUtil.printLog("csback", "errAction ::: "+errAction);
				comExceptionAlertDialog(jobsRequest.getString(KEY_TRAN_ERROR_CD),
						  				jobsRequest.getString(KEY_TRAN_ERROR_MSG),
						  				mTranCd,
						  				null,
						  				errAction); //Alert 표시
			}
		} catch (Exception e) {	
			// Parse failures always use the root-menu action, whatever the intent extras are.
			comExceptionAlertDialog(TranErrorCode.TRNS_ERRCD_PASER, 
					    "게이트와의 통신에서 오류가 발생 하였습니다.",
					    mTranCd,
					    null,
					    KEY_TRANS_ROOT_MENU); //Alert 표시
			e.printStackTrace();
		}
	}
	
	/**
	 * 예외처리 Alert Dialog
	 * @param rsltCd    에러코드
	 * @param rsltMsg   에러메세지
	 * @param tran_cd   전문코드
	 * @param jarrayResData 응답받은 데이터
	 * @param errAction  에러처리 구분값
	 */
	private void comExceptionAlertDialog(String rsltCd, String rsltMsg,final String tran_cd, final Object jarrayResData,final String errAction){
		try{
			String alertTitle=mAlertTitle;
		 	String alertMessage =rsltMsg;
		 	// Example: code T005 and message M are shown as "[T005]\nM"; an empty code shows M
		 	// alone.
		 	if(!rsltCd.equals("")) alertMessage = "["+rsltCd+"]\n"+rsltMsg;
			
		 	// A code containing this marker text skips the dialog and goes straight to
		 	// msgTrNotFound.
		 	if(rsltCd.indexOf("정의되어야함...")==-1) {
		 		ComUtil.printLog("csback", "comExceptionAlertDialog :::");
			 	new AlertDialog.Builder(mActivity)
				.setTitle(alertTitle) 
				.setMessage(alertMessage)
				.setNeutralButton(android.R.string.ok,
					new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						// ERR_ACTION "1002" opens Login on top of the task and does not call
						// msgTrError. Any other action hands the response data, always null from
						// this class's callers, to msgTrError.
						if(errAction.equals("1002")){
							Intent intent2 = new Intent(mActivity, Login.class);
							intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							mActivity.startActivity(intent2);
						}
						else recvDataSend(tran_cd, jarrayResData, true ,false ); //에러 후처리
					}
				 })
				 .show();
		 	} else {
				 recvDataSend(tran_cd, jarrayResData, true ,true ); 
			 }
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 앱 종료 유무에 따른 별도 alert
	 * @param rsltCd
	 * @param rsltMsg
	 * @param actioncd
	 */
	private void comAlertDialog(String rsltCd, String rsltMsg, final String actioncd ){
		try {
		 	String alertTitle=mAlertTitle;
		 	// An empty message falls back to the common error message, and a non-empty code is
		 	// prefixed as in comExceptionAlertDialog.
		 	String alertMessage =(rsltMsg.equals(""))? mComErrMsg : rsltMsg;
		 	if(!rsltCd.equals("")) alertMessage = "["+rsltCd+"]\n"+alertMessage;
			
		 	new AlertDialog.Builder(mActivity)
			.setTitle(alertTitle) 
			.setMessage(alertMessage)
			.setNeutralButton(android.R.string.ok,
				new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
					// Only "finish" and "applicationkill" act; any other action just closes the
					// dialog.
					if(actioncd.equals("finish"))
						mActivity.finish();
					if(actioncd.equals("applicationkill")) 
						ComUtil.applicationKill(mActivity);
					}					
			})
			.show();
		} catch(Exception e) { 
			e.printStackTrace() ;  
		}
	}
	
	/**
	 * 호출한 화면으로 데이터 반환
	 * @param tran_cd
	 * @param jarrayResData
	 * @param isError
	 * @param isNotFound
	 */
	private void recvDataSend(String tran_cd, Object jarrayResData, boolean isError,boolean isNotFound) {
		try {
			// getMethod finds only public methods, including inherited ones, with exactly (String,
			// Object) parameters. A missing method is only printed as a stack trace, so the caller
			// silently receives nothing.
			Class cls = mActivity.getClass();
			String methodName = "msgTrRecv";
			if(isError) methodName = "msgTrError";
			// Checked after isError, so not-found wins when both flags are set.
			if(isNotFound) methodName = "msgTrNotFound";
			
			ComUtil.printLog("csback", "call Method ::: "+methodName);
			@SuppressWarnings({ "rawtypes", "unchecked" })
			Method method = cls.getMethod(methodName ,
					new Class[] { String.class, Object.class });
			method.invoke(mActivity, new Object[] { tran_cd, jarrayResData });

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/* *****************************************
	 * 웹뷰 초절 BasicUrl 처리용
	 ******************************************* */
	public void makeWebParamCall(String strUrl) {
		try {
			// The argument is only checked for null or empty here; makeWebParamEnc reads the URL
			// from the activity intent's URL extra.
			if(strUrl != null && !strUrl.equals("")){
				Method method = ComTranNew.class.getDeclaredMethod("makeWebParamEnc");
				WrapperAsyncParam param = new WrapperAsyncParam(method, this);
				new WrapperAsyncCaller().execute(param);
			} else	comAlertDialog(TranErrorCode.APP_ERRCD_BROWSER_URL, "","finish");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * 초기 BasicUrl 로딩시 Param 설정 후 화면으로 전달
	 */
	private void makeWebParamEnc() {
		try {		
			Intent intent = mActivity.getIntent();
			// A missing URL extra makes startsWith throw below, which ends in the A002 alert and
			// finishes the activity.
			String firstLoadUrl = intent.getStringExtra("URL");
			
			String basUrl = "";
			String optional = "";
		
			// Absolute URLs are passed on unchanged, without the extra parameters.
			if (firstLoadUrl.startsWith("http://") || firstLoadUrl.startsWith("https://")) {
				basUrl = firstLoadUrl;
			} else {			
				// Example: "/main.do?x=1" with no stored web URL becomes SITE_DOMAIN_URL +
				// "/main.do?_COM_USER_MACADDR=<phone>&_IS_FIRST=Y&x=1".
				String params = "_COM_USER_MACADDR=" + ComUtil.getPhoneNumber(mActivity);
				
				//웹URL에 최초 실행 여부 값 추가
				if(firstLoadUrl.indexOf("_IS_FIRST") == -1) {
					// Added only when the URL does not already mention _IS_FIRST, so it is never
					// duplicated.
					params += "&_IS_FIRST=Y";
				}
				
				if (firstLoadUrl.indexOf("?") == -1) 
					basUrl = firstLoadUrl;
				else {
					// Only the parts before and after the first "?" are used as the path and the
					// query.
					String[] arr = firstLoadUrl.split("[?]");
					basUrl = arr[0];
					optional = arr[1];
				}
				
				// A stored web URL in BizPref takes priority over Conf.SITE_DOMAIN_URL as the host
				// prefix.
				if (BizPref.getWebUrl(mActivity)== null || "".equals(BizPref.getWebUrl(mActivity))) 
					basUrl = Conf.SITE_DOMAIN_URL + basUrl + "?" + params;
				else 
					basUrl = BizPref.getWebUrl(mActivity) + basUrl + "?" + params;
				
				// The caller's original query goes after the added parameters.
				if(!optional.equals(""))
					basUrl += "&"+optional;
				
			}

			ComUtil.printLog("csback", "FirstLoadUrl ::: "+basUrl);
			final String webUrl = basUrl;
			// The URL is delivered on the UI thread through the activity's public
			// recvWebParamEnc(String), found by reflection.
			mActivity.runOnUiThread(new Runnable() {	
				public void run() {
					try {
						Class cls = mActivity.getClass();
						Method method = cls.getMethod("recvWebParamEnc", new Class[] { String.class });
						method.invoke(mActivity, new Object[] { webUrl });	
					} catch (Exception e) {
						e.printStackTrace();
					} 
				}
			});

		} catch (Exception e) {
			// Failures are shown on the UI thread as A002, and the activity finishes when OK is
			// pressed.
			mActivity.runOnUiThread(new Runnable() {	
				public void run() {
					try {
						comAlertDialog(TranErrorCode.APP_ERRCD_BROWSER_URL, "","finish");  
					} catch (Exception e) {
						e.printStackTrace();
					} 
				}
			});
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Drops the shared client so the next sendData builds a new one.
	 */
	public static void sessionKill(){
		mHttpclient = null;
	}

}
