/*
 * Sends JSON requests from an activity to a server as HTTP POSTs and hands the parsed reply back
 * to that activity by reflection. msgTrSend stores the per-request flags in fields and
 * makeJsonData builds the request text. sendData is then run through WrapperAsyncCaller; it posts
 * the request, shows a progress dialog and collects either the body or an error code. On the UI
 * thread, parseJsonData either calls the activity's msgTrRecv or shows an alert through
 * comExceptionAlertDialog. Local failures are turned by makeExceptionData into a reply of the same
 * shape, so they take that same path. The static HTTP client and its cookies are shared by all
 * instances until mm0001 or sessionKill drops them, and makeWebParamCall with makeWebParamEnc
 * separately builds a page address for the activity's recvWebParamEnc.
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
import android.util.Log;

import com.brilalin.bizware.comm.conf.Conf;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.ui.browser.BizBrowser;
import com.brilalin.bizware.comm.util.ComUtil;
import com.brilalin.bizware.ui.Login;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An instance keeps one request's state in fields that sendData and the UI-thread callbacks read
 * later, so calling msgTrSend again on the same instance before the first reply arrives overwrites
 * the code, input and flags the first request still uses.
 */
public class ComTran 
{
	/** 
	* 공통전문 처리 클래스입니다.
	*/
	
	public ComTran(Activity activity)
	{
		// The activity supplies system services, dialogs and its intent, and it is the target of
		// the reflective callbacks, so it must declare as public whichever of msgTrRecv,
		// msgTrError, msgTrNotFound and recvWebParamEnc the used paths look up.
		mActivity = activity;
	}
	
	/**
	 * makeExceptionData puts codes with a T prefix into synthetic error replies; T002, T003 and
	 * T005 get their own message there and the rest fall back to mComErrMsg, while comAlertDialog
	 * is given A002 as a literal when a web address cannot be built.
	 */
	public class TranErrorCode
	{
		// TODO : 전문 처리시 스트링으로 받을 에러 코드 상수 클래스
		public static final String TRNS_ERRCD_MAKE    = "T001";
		public static final String TRNS_ERRCD_TIMEOUT = "T002";
		public static final String TRNS_ERRCD_PAGEERR = "T003";
		public static final String TRNS_ERRCD_PASER   = "T004";
		public static final String TRNS_ERRCD_INTERNET = "T005";
		public static final String TRNS_ERRCD_UNKNOWN = "T999";
		public static final String APP_ERRCD_TRANSKEY = "A001";
		public static final String APP_ERRCD_BROWSER_URL = "A002";
		public static final String APP_ERRCD_XECURE = "A003";
		public static final String APP_ERRCD_UNKNOWN = "A999";
	}
	
	////////////////////////////////////////////////////////////////////////////////////////
	// 전문 처리 세팅 변수
	////////////////////////////////////////////////////////////////////////////////////////
	private static final String KEY_TRAN_CD 				= "_tran_cd";
	/**
	 * Keys of the request and reply envelope: _tran_cd names the transaction, _tran_req_data and
	 * _tran_res_data hold arrays of objects, and a reply object carrying _error_cd is treated as
	 * an error that also needs _error_msg and may carry _error_action.
	 */
	private static final String KEY_TRAN_ERROR_ACTION 		= "_error_action";
	private static final String KEY_TRAN_ERROR_CD 			= "_error_cd";
	private static final String KEY_TRAN_ERROR_MSG 			= "_error_msg";
	private static final String KEY_TRAN_REQ_DATA 			= "_tran_req_data";
	private static final String KEY_TRAN_RES_DATA 			= "_tran_res_data";
	
	
	/**
	 * Static so that the cookie store, and with it the server session, survives across requests
	 * and activities; sendData builds it lazily, and it is set to null after mm0001 or by
	 * sessionKill.
	 */
	public static DefaultHttpClient mHttpclient;
	/**
	 * Snapshot of the client's cookies, taken after each successful response and cleared together
	 * with the client.
	 */
	public static List<Cookie> mCookies;
	
	/**
	 * These names are sent as the _error_action of synthetic errors; the PRE one is chosen when
	 * the activity's intent has an extra with that name.
	 */
	private static final String KEY_TRANS_ROOT_MENU = "TRANS_ROOT_MENU";
	private static final String KEY_TRANS_PRE_MENU = "TRANS_PRE_MENU";
	
	/**
	 * Used for both the connect and the socket timeout: 1000 * 60 = 60000 ms, and a request that
	 * exceeds either ends in IOException and code T002.
	 */
	private static int KEY_HTTP_TIMEOUT = 1000 * 60;
	
	
	private Activity mActivity;
	private ConnectivityManager mConnectivity;
	private NetworkInfo mInfo;
	/**
	 * Created anew in each sendData on the UI thread; both show and dismiss are guarded by
	 * mIsShowDialog.
	 */
	private ProgressDialog mPgDialog;
	/**
	 * Request text built by makeJsonData, where null means building failed; sendData clears it
	 * only after a successful post.
	 */
	private String mInput;
	private String mOutput;
	private String mTranCd;
	private Boolean mIsShowDialog = true;  //공통 다이얼로그 창 유무
	private Boolean mIsTranRecv = true;     //전문 리턴 여부
	/**
	 * An empty string means success; sendData resets it, and it then decides between parseJsonData
	 * and makeExceptionData.
	 */
	private String mTrnsErrCd;
	/**
	 * Set by the progress dialog's cancel listener; when true after the post, the reply is dropped
	 * and no callback reaches the activity, though the request itself still runs to its end.
	 */
	private boolean mIsTranCancel;
	private boolean     mIsSendCancel;
	
	
	////////////////////////////////////////////////////////////////////////////////////////
	// TODO : 결과 메시지 다이얼로그 상수
	////////////////////////////////////////////////////////////////////////////////////////
	private String mAlertTitle  = "안내";
    private String mComErrMsg = "처리중 오류가 발생하였습니다.";
	/**
	 * Public so that callers can change the progress text before sending.
	 */
	public String mProcessDialogMsg = "처리 중입니다.\n잠시만 기다려주세요";
	
	
	////////////////////////////////////////////////////////////////////////////////////////
	// 전문전송하기 위한 메소드들 
	////////////////////////////////////////////////////////////////////////////////////////
	
	public void msgTrSend(String trCd, HashMap<String, Object> map, Boolean isShowDialog, Boolean isTranRecv, Boolean isSendCancel)
	{
	    // The flags go into fields because sendData takes no arguments and reads them later.
	    try 
        {
		    mTranCd = trCd;
		    mIsShowDialog = isShowDialog;
		    mIsTranRecv = isTranRecv;
		    mIsSendCancel  = isSendCancel;
		    
		    // On failure makeJsonData has already reported T001 and left mInput null, so the early
		    // return prevents a second report and any send.
		    makeJsonData(trCd, map);
		    
		    if (mInput == null)
		    	return;
		    
			// sendData is looked up by name through reflection, so renaming it breaks this call at
			// run time rather than at compile time.
			Method method = ComTran.class.getDeclaredMethod("sendData");
			WrapperAsyncParam param = new WrapperAsyncParam(method, this);
			WrapperAsyncCaller task = new WrapperAsyncCaller();
			task.execute(param);	
		} 
        catch (Exception e) 
        {
        	// Reached when the reflective lookup or the task start throws; the user sees it as
        	// T001, like a build error.
        	makeExceptionData(mTranCd,TranErrorCode.TRNS_ERRCD_MAKE);
			e.printStackTrace();
		}	
		
	}
	
	/**
	 * Both shorter overloads default isTranRecv and isSendCancel to true, and the two-argument
	 * form also shows the progress dialog.
	 */
	public void msgTrSend(String trCd, HashMap<String, Object> map, Boolean isShowDialog)
	{
		msgTrSend(trCd, map, isShowDialog, true, true);
	}
	
	public void msgTrSend(String trCd, HashMap<String, Object> map)
	{	
		msgTrSend(trCd, map, true, true, true);
	}
	
	
	/**
	 * Example: trCd "X" and map {a="1", rows=[{k=1},{k=2}]} give
	 * {"_tran_cd":"X","_tran_req_data":[{"a":"1","rows":[{"k":1},{"k":2}]}]}; key order follows
	 * HashMap iteration, not insertion.
	 */
	private void makeJsonData(String trCd, HashMap<String, Object> map)
	{	
        JSONObject jsonObj = new JSONObject();
		JSONObject jsonReqData = new JSONObject();
		JSONArray  jsonReqDataArray = new JSONArray();
		
		String key;
		
		try 
		{
			for (Iterator<String> keys = map.keySet().iterator(); keys.hasNext();) 
			{
				key = keys.next();
				
				// TODO : 만일 배열(테이플리스트)로 되있다면 다른 형태로 변화해 준다.
				if(map.get(key) instanceof List)
				{
					// TODO : 넘어 온것이 List형태이면 해쉬맵구조를 벗기고 이중으로 JsonArray에 담아 준다.
					JSONObject jsonItem2;
					JSONArray jsonArr = new JSONArray();
					
					// Unchecked cast: every list element must be a map, otherwise
					// ClassCastException lands in the catch and T001 is reported.
					List<HashMap> list = (List<HashMap>)map.get(key);
					
					for(HashMap item : list)
					{
						jsonItem2 = new JSONObject();
						
						for (Iterator<String> item_keys = item.keySet().iterator(); item_keys.hasNext();) 
						{
							String itemKey = item_keys.next();
							// Row values are put as they are, so this loop does not convert a list
							// nested inside a row the way it converts the top level.
							jsonItem2.put(itemKey, item.get(itemKey));
						}
						
						jsonArr.put(jsonItem2);
					}
					
					jsonReqData.put(key, jsonArr);
				}
				else
				{
					jsonReqData.put(key, map.get(key));
				}
			}
		
			// The request data is always one object inside a one-element array; an empty map gives
			// [{}].
			jsonReqDataArray.put(jsonReqData);
			
			jsonObj.put(KEY_TRAN_CD, trCd);
			jsonObj.put(KEY_TRAN_REQ_DATA, jsonReqDataArray);
		
			mInput = jsonObj.toString();
		} 
		catch (Exception e) 
		{
			// Null tells msgTrSend to stop, and the error reply uses mTranCd, which msgTrSend set
			// before calling here.
			mInput = null;
			makeExceptionData(mTranCd, TranErrorCode.TRNS_ERRCD_MAKE);
			e.printStackTrace();
		}
	}
	
	
	private void sendData()
	{ 
		// Reset here so that a cancel from an earlier request does not suppress this reply.
		mIsTranCancel = false;
		ComUtil.printLog("sendData()", "START >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		
		mConnectivity = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);		
		// getActiveNetworkInfo returns null when no network is active; in that case the post is
		// skipped and the result is T005.
		mInfo = mConnectivity.getActiveNetworkInfo();
		
		// Every send, including one that fails later, sets BizConf.LAST_TRAN_TIME to
		// AUTO_LOGOUT_TIME before any network work.
		BizConf.LAST_TRAN_TIME = BizConf.AUTO_LOGOUT_TIME;
		
        // The dialog setup is posted to the UI thread, and this method goes on without waiting for
        // it.
        mActivity.runOnUiThread(
			new Runnable() 
			{
				@Override
				public void run() 
				{
					mPgDialog = new ProgressDialog(mActivity);
					mPgDialog.setMessage(mProcessDialogMsg);
					// The back key cancels only when the caller passed isSendCancel true; touching
					// outside never cancels.
					mPgDialog.setCancelable(mIsSendCancel);
					mPgDialog.setCanceledOnTouchOutside(false);
					mPgDialog.setOnCancelListener(
						new DialogInterface.OnCancelListener() 
						{
							@Override
		                    public void onCancel(DialogInterface dialog) 
		                    {
								mIsTranCancel = true;
								ComUtil.printLog("sendData()", "Cancel........................!!!!!!!!!");
		                    }
		                });
					
					if(mIsShowDialog)
						mPgDialog.show();
				}
			}
        );
			
		// Output and error code are reset before the network check so that nothing from an earlier
		// request carries into this one.
		mOutput = null;
		mTrnsErrCd = "";
		
		ComUtil.printLog("sendData()", "_input:::" + mInput);
		

		if (mInfo == null)
		{
			ComUtil.printLog("sendData()", "NetworkInfo fail");
			mTrnsErrCd = TranErrorCode.TRNS_ERRCD_INTERNET;
		}
		else
		{
			ComUtil.printLog("sendData()", "NetworkInfo true");
			
			try
			{
				HttpPost httpPost;
				
				// 일부 전문은 인증 Url로 전송
				if("base0131_01".equals(mTranCd) || "mg0001".equals(mTranCd) || "mm0001".equals(mTranCd))
				{
					httpPost = new HttpPost(Conf.BIZNO_CERT_URL);
				}
				else
				{
					httpPost = new HttpPost(BizPref.getGateUrl(mActivity));
				}
				
				ComUtil.printLog("send_ry: ", Conf.BIZNO_CERT_URL+", "+BizPref.getGateUrl(mActivity)+", "+ Conf.SITE_DOMAIN_URL);
				
                // Built once and then reused, so cookies set by earlier replies are sent with
                // later requests.
                if (mHttpclient == null) 
                {
                	ComUtil.printLog("csback", " mHttpclient is null or url reset");
                	
                	HttpParams params = new BasicHttpParams();
                	HttpConnectionParams.setConnectionTimeout(params, KEY_HTTP_TIMEOUT);
                	HttpConnectionParams.setSoTimeout(params, KEY_HTTP_TIMEOUT);
                	
                	mHttpclient = new DefaultHttpClient(params);
				}
                
                httpPost.setHeader("User-Agent", BizBrowser.mUserAgent);
				
				List <NameValuePair> nvps = new ArrayList <NameValuePair>();			
				// The JSON text travels as a single form field named JSONData, encoded as EUC-KR,
				// not as a raw JSON body.
				nvps.add(new BasicNameValuePair("JSONData", mInput));
				
                httpPost.setEntity(new UrlEncodedFormEntity(nvps, "EUC-KR"));	
								
				ComUtil.printLog("sendData()", "httpclient send");
				
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body for a status below 300 and throws
				// HttpResponseException, a ClientProtocolException, for 300 and above, which
				// becomes T003; timeouts and connection failures are IOException and become T002.
				String response = mHttpclient.execute(httpPost,responseHandler);
				
				ComUtil.printLog("sendData()", "BlockDec start");
				
	
				mOutput = response.trim();

				// Copied after every successful response, so the list includes cookies the server
				// has just set.
				mCookies = mHttpclient.getCookieStore().getCookies();
				// Cleared only on success; after a failure the request text stays in mInput.
				mInput = null;
				
				// mm0001 전문 후에는 클라이언트와 쿠키를 초기화
				if("mm0001".equals(mTranCd))
				{
					// After mm0001 the next send builds a new client with an empty cookie store.
					mHttpclient = null;
					mCookies = null;
				}	
			}
			catch (ClientProtocolException protocolError)
			{
				mTrnsErrCd = TranErrorCode.TRNS_ERRCD_PAGEERR;
				ComUtil.printLog("sendData()", "ClientProtocolException");
				protocolError.printStackTrace();
				
			} 
			catch (IOException ioError)
			{
				mTrnsErrCd = TranErrorCode.TRNS_ERRCD_TIMEOUT;
				ComUtil.printLog("sendData()", "IOException");
				ioError.printStackTrace();
				
			} 
			catch (Exception e) 
			{
				mTrnsErrCd = TranErrorCode.TRNS_ERRCD_UNKNOWN;
				ComUtil.printLog("sendData()", "Exception");
				e.printStackTrace();
			}
		}
		
		// A cancelled request still completes above and only the delivery is skipped; its dialog
		// was already closed by the cancel.
		if(!mIsTranCancel)
		{
			ComUtil.printLog("sendData()", "recvDataSend...............");
			
		    mActivity.runOnUiThread(
				new Runnable() 
				{
					@Override
					public void run() 
					{
						if(mIsShowDialog)
							mPgDialog.dismiss();

						// With isTranRecv false the activity gets no callback at all, not even for
						// errors.
						if(mIsTranRecv)
						{
							// An empty code means mOutput holds the body; a body that fails to
							// parse becomes T004 inside parseJsonData.
							if(mTrnsErrCd.equals("")) 
								parseJsonData(mOutput);
							else
								makeExceptionData(mTranCd,mTrnsErrCd);
						}
					}
				}
			);
		}
		
		ComUtil.printLog("sendData()", "END <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}
	
	
	/**
	 * Builds a reply in the server's shape so that errors reach the user through parseJsonData.
	 * Example: trCd "X", code T002 and no PRE extra give
	 * {"_tran_cd":"X","_tran_res_data":[{"_error_cd":"T002","_error_msg":timeout
	 * text,"_error_action":"TRANS_ROOT_MENU"}]}.
	 */
	private void makeExceptionData(String trCd, String code)
	{
		String url = KEY_TRANS_ROOT_MENU;
		
		try 
		{
			String errMsg = mComErrMsg;
			
			if(code.equals(TranErrorCode.TRNS_ERRCD_TIMEOUT)) 
			{
				errMsg = "서버와의 통신에서 오류가 발생 하였습니다.";
			} 
			else if(code.equals(TranErrorCode.TRNS_ERRCD_PAGEERR)) 
			{
				errMsg = "게이트와의 통신에서 오류가 발생 하였습니다.";
			} 		
			else if(code.equals(TranErrorCode.TRNS_ERRCD_INTERNET)) 
			{
				errMsg = "현재 인터넷에 연결할 수 없어 서비스를 이용할 수 없습니다.";
			} 
			
			if(mActivity.getIntent().hasExtra(KEY_TRANS_PRE_MENU)) 
				url = KEY_TRANS_PRE_MENU;
			
			String errData = "{\"_tran_cd\":\"" + trCd+"\"";
					
			errData += ",\"" + KEY_TRAN_RES_DATA + "\":[" +
						     "{\"" + KEY_TRAN_ERROR_CD   + "\":\"" + code +"\"" +
						     ",\"" + KEY_TRAN_ERROR_MSG  + "\":\"" + errMsg +"\"" +
							 ",\"" + KEY_TRAN_ERROR_ACTION + "\":\"" + url +"\"" +
						     "}]" +
						"}";
			
			// Parsing this reply finds _error_cd, so an alert is shown; its action is never 1002,
			// so OK leads to the activity's msgTrError.
			parseJsonData(errData);			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Any missing key or bad JSON lands in the catch and is turned into T004 by makeExceptionData,
	 * which feeds a reply of its own back into this method.
	 */
	private void parseJsonData(String data)
	{
		Object jarrayResData;
		
		try 
		{	
			JSONObject jsonObj = new JSONObject(data.toString());
			
			String tranCd = jsonObj.getString(KEY_TRAN_CD);
			// getString returns the array's JSON text, which is parsed again into a JSONArray; a
			// value that is not an array makes this throw.
			jarrayResData = new JSONArray(jsonObj.getString(KEY_TRAN_RES_DATA));
						
			Log.d("TEST_TEST", "::::" + tranCd);
			
		    // TODO : 받은 전문중 에러 코드중 에러정보가 있는지 확인한다.
			if(!((JSONArray)jarrayResData).isNull(0))
			{
				JSONObject jobjResData = ((JSONArray)jarrayResData).getJSONObject(0);
			
				// Only the first element is checked for an error code, so later elements never
				// trigger an alert.
				if(jobjResData.has(KEY_TRAN_ERROR_CD))
				{
					// TODO : 에러정보가 있다면 처리 에러코드를 분류하여 메시지박스를 출력한다.
					String trSendErrAction = "";
					
					// The action is optional and defaults to the empty string; _error_msg is
					// required, and its absence throws into the catch.
					if(!jobjResData.isNull(KEY_TRAN_ERROR_ACTION)) 
					{
						trSendErrAction = jobjResData.getString(KEY_TRAN_ERROR_ACTION);
					}
					
					ComUtil.printLog("csback", "errAction ::: " + trSendErrAction);
					
					comExceptionAlertDialog(jobjResData.getString(KEY_TRAN_ERROR_CD), jobjResData.getString(KEY_TRAN_ERROR_MSG), 
							                tranCd, jarrayResData, trSendErrAction);
				}
				else
				{
					// TODO : 에러가 없다면 업무 액티비티에 리턴한다
					recvDataSend(tranCd, jarrayResData, false, false); 
				}
			}
			else
			{
				recvDataSend(tranCd, jarrayResData, false, false); 
			}
		} 
		catch (Exception e) 
		{
			makeExceptionData(mTranCd, TranErrorCode.TRNS_ERRCD_PASER);
			e.printStackTrace();
		}
	}
	
	private void comExceptionAlertDialog(String errCd, String errMsg, final String trRecvCd, final Object jarrayResData, final String errAction)
	{
		try 
		{
			String mAlertTitle = this.mAlertTitle;			
			
			// Example: code T002 with message M is shown as "[T002]" with M on the next line.
			if(!errCd.equals("")) errMsg = "[" + errCd + "]" + "\n" + errMsg;
			
			
			// An error code that contains this marker text skips the alert and goes straight to
			// the activity's msgTrNotFound.
			if(errCd.indexOf("정의되어야함...") == -1)
			{
				ComUtil.printLog("csback", "comExceptionAlertDialog :::");
				
				// Closing the alert with the back key does not run the OK listener, so no
				// follow-up call happens then.
				new AlertDialog.Builder(mActivity).setTitle(mAlertTitle).setMessage(errMsg)
					.setNeutralButton(android.R.string.ok,
					    new DialogInterface.OnClickListener() 
					    {
    	                    @Override
    	                    public void onClick(DialogInterface dialog, int which) 
    	                    {
    	                    	// Action 1002 opens Login, clearing activities above an existing
    	                    	// Login instance, and sends no callback to the current activity;
    	                    	// any other action calls msgTrError with the reply array.
    	                    	if(errAction.equals("1002"))
    	                    	{
    	                    		Intent intent = new Intent(mActivity, Login.class);
    	                    		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	                    		mActivity.startActivity(intent);
    	                    	}
								else
								{
									recvDataSend(trRecvCd, jarrayResData, true, false);
								}
    	                    }
                		}
					).show();
			}
			else
			{
				recvDataSend(trRecvCd, jarrayResData, true, true);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * An empty message falls back to mComErrMsg; on OK, "finish" closes the activity and
	 * "applicationkill" calls ComUtil.applicationKill, while any other action only closes the
	 * alert.
	 */
	private void comAlertDialog(String errCd, String errMsg, final String actionCd)
	{
		try 
		{
			String mAlertTitle = this.mAlertTitle;
			
			if(errMsg.equals("")) errMsg = mComErrMsg;
			
			if(!errCd.equals("")) errMsg = "[" + errCd + "]" + "\n" + errMsg;
			
			new AlertDialog.Builder(mActivity).setTitle(mAlertTitle).setMessage(errMsg)
				.setNeutralButton(android.R.string.ok,
					new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							if(actionCd.equals("finish")) mActivity.finish();
							if(actionCd.equals("applicationkill")) ComUtil.applicationKill(mActivity);
						}
					}
				).show();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The flags pick the callback, and networkUseChk wins: (false,false) gives msgTrRecv,
	 * (true,false) gives msgTrError, and (any,true) gives msgTrNotFound; each receives the
	 * transaction code and the reply JSONArray.
	 */
	private void recvDataSend(String trRecvCd, Object jarrayResData, boolean errUseChk, boolean networkUseChk)
	{
		///////////////////////////////////////////////////////////////////////////
		// TODO : 전문 처리후 액티비티에 결과를 전달하는 메소드
		///////////////////////////////////////////////////////////////////////////
		try 
		{
			Class[] paramTypes = new Class[2];
			paramTypes[0] = String.class;
			paramTypes[1] = Object.class;
			
			
			String methodName = "msgTrRecv";
			
			if(errUseChk) 
				methodName = "msgTrError";
			
			if(networkUseChk) 
				methodName = "msgTrNotFound";
			
			ComUtil.printLog("csback", "call Method ::: " + methodName);
			
			
		    Class cls = mActivity.getClass();
		    // getMethod finds only public methods, declared or inherited, with exactly (String,
		    // Object); if the activity lacks one, the exception is printed and the reply is lost.
		    Method method = cls.getMethod(methodName,paramTypes);
		    method.invoke(mActivity, trRecvCd, jarrayResData);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}	
	}
	
	
	
	
	/**
	 * The argument only decides whether to go on; makeWebParamEnc reads the address from the
	 * activity's URL intent extra.
	 */
	public void makeWebParamCall(String url)
	{
		try 
		{
			// TODO : url 없을경우 처리
			 if(url != null && !url.equals(""))
			 {
				 Method method = ComTran.class.getDeclaredMethod("makeWebParamEnc");
				 WrapperAsyncParam param = new WrapperAsyncParam(method, this);
				 WrapperAsyncCaller task = new WrapperAsyncCaller();
				 task.execute(param);	 
			}
			else
			{
				// A null or empty url shows A002 with the common message and finishes the activity
				// on OK.
				comAlertDialog("A002","", "finish");
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	
	private void makeWebParamEnc()
	{
		try 
		{	
			String webUrl = "";
			
			webUrl = mActivity.getIntent().getStringExtra("URL");
		
			// Absolute http or https addresses pass unchanged; anything else is treated as a path
			// on the site.
			if(!webUrl.startsWith("http://") && !webUrl.startsWith("https://"))
			{	
				// Example: URL extra "/a.do?x=1" with stored base B gives B +
				// "/a.do?_COM_USER_MACADDR=" + phone number + "&_IS_FIRST=Y&x=1".
				String param = "_COM_USER_MACADDR=" + ComUtil.getPhoneNumber(mActivity);
				
				// TODO : _IS_FIRST 파라메터가 없으면 추가한다.
				if(webUrl.indexOf("_IS_FIRST") == -1)
				{	
					// Added only when "_IS_FIRST" appears nowhere in the address, the path
					// included.
					param += "&_IS_FIRST=Y";
				}	
				
		    	// TODO : 웹넘길 파라메터가 있는경우
		    	if(webUrl.indexOf("?") != -1)
		    	{	
		    		String[] splitParam = webUrl.split("[?]");
		    		
		    		webUrl = splitParam[0];
		    		param += "&" + splitParam[1];
		    	}
		    	
				// The stored web URL from BizPref wins when it is non-empty; otherwise
				// Conf.SITE_DOMAIN_URL is the base, and the path is appended directly with no
				// slash added.
				if(BizPref.getWebUrl(mActivity) != null && !"".equals(BizPref.getWebUrl(mActivity)))
				{	
					webUrl =  BizPref.getWebUrl(mActivity) + webUrl + "?" + param;
				}
		    	else
		    	{
		    		webUrl = Conf.SITE_DOMAIN_URL + webUrl + "?" + param;
		    	}
			}
		    
		    Log.d("send", webUrl);
		    
			ComUtil.printLog("csback", "FirstLoadUrl ::: " + webUrl);
		    
		    final String loadUrl = webUrl;
		    
		    // The address goes to the activity's public recvWebParamEnc(String) on the UI thread;
		    // a missing method is only printed.
		    mActivity.runOnUiThread(
				new Runnable() 
				{
					@Override
					public void run() 
					{
						try 
						{
							// TODO : 브라우져 액티비티에 결과를 전달한다.
						    Class cls = mActivity.getClass();
						    Method method = cls.getMethod("recvWebParamEnc", new Class[] { String.class });
						    method.invoke(mActivity, loadUrl);
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
				}
			);	
		}
	    catch (Exception e)
		{
            // Any failure above, including a missing URL extra that makes startsWith throw, shows
            // A002 and finishes the activity on OK.
            mActivity.runOnUiThread(
				new Runnable() 
				{
					@Override
					public void run() 
					{
						try 
						{
							// TODO : Url 처리 실패시 처리
							comAlertDialog("A002","", "finish");	
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
				}
			);	
 
    	    e.printStackTrace();
        }
	}
	
	
	/**
	 * Static so it can be called without an instance; dropping the client and cookies makes the
	 * next send start a new cookie session before BizSession is marked logged out.
	 */
	public static void sessionKill()
	{
		ComTran.mHttpclient = null;
		ComTran.mCookies = null;
		
		BizSession.setLogout();
	}
	
	
	
	///////////////////////////////////////////////////////////////////////////
	// TODO : 테스트용 더미 전문 처리
	///////////////////////////////////////////////////////////////////////////
	private void sendDataTest()
	{ 
		try 
		{
			Thread.sleep(1000);
		} 
		catch (Exception e) 
		{}
		
		ComUtil.printLog("sendData()", "START >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    
        mActivity.runOnUiThread(
			new Runnable() 
			{
				@Override
				public void run() 
				{
					mPgDialog = new ProgressDialog(mActivity);
					mPgDialog.setMessage(mProcessDialogMsg);
					if(mIsShowDialog) mPgDialog.show();
				}
			}
        );
			
		mOutput = null;
		mTrnsErrCd = "";
		
		ComUtil.printLog("sendData()", "_input:::" + mInput);
		
		// Picks a fixed reply by transaction code instead of posting, and the reply then follows
		// the same UI-thread delivery as sendData.
		if(mTranCd.equals("CMF00401"))
		{
			mOutput = "{\"_tran_cd\":\"CMF00401\",\"_tran_res_data\":[{\"_board_pad\":\"TESTUSER01201006221114\",\"InhabBzmanNo\":\"0000000000000\",\"_move_page\":\"\",\"PpsnBzmanNo\":\"0000000000000\",\"_smart_yn\":\"Y\",\"CrtfiSrialNo\":\"\",\"_user_id\":\"TESTUSER01\",\"Custnm\":\"테스트성명\"}]}";
		}
		else if(mTranCd.equals("APF00401"))
		{
			mOutput = "{\"_tran_cd\":\"APF00401\",\"_tran_res_data\":[{\"acct_list\":[{\"_prd_nm\":\"직장인우대통장-저축예금\",\"_cus_use_acno\":\"000000000001\",\"_act_bl\":\"-19,185,646\",\"_cus_use_acno_dep\":\"000-00-0000-001\"},{\"_prd_nm\":\"KB Star*t통장-저축예금\",\"_cus_use_acno\":\"00000000000002\",\"_act_bl\":\"317\",\"_cus_use_acno_dep\":\"000000-00-000002\"},{\"_prd_nm\":\"KB종합통장-저축예금                                            \",\"_cus_use_acno\":\"000000000003\",\"_act_bl\":\"3,680\",\"_cus_use_acno_dep\":\"000-00-0000-003\"}]}]}";
		}
		else if(mTranCd.equals("APF00402"))
		{
			mOutput = "{\"_tran_cd\":\"APF00402\",\"_tran_res_data\":[{\"trnhis_list\":[{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여\"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여\"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여 \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                          \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여          \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                          \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여          \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                          \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여          \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                          \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여          \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                          \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여          \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                          \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여          \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                          \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.06.14\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"413\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.05.28\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"1,000\",\"Sumry\":\"415\",\"Rqstr\":\"모바일님      \"},{\"TranYmd\":\"2010.05.28\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"1,000\",\"Sumry\":\"415\",\"Rqstr\":\"모바일님                                  \"},{\"TranYmd\":\"2010.05.28\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"100\",\"Sumry\":\"415\",\"Rqstr\":\"모바일님            \"},{\"TranYmd\":\"2010.05.28\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"100\",\"Sumry\":\"415\",\"Rqstr\":\"모바일님                                  \"},{\"TranYmd\":\"2010.05.24\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"1,000\",\"Sumry\":\"415\",\"Rqstr\":\"모바일님                  \"},{\"TranYmd\":\"2010.05.13\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"414\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.05.13\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"414\",\"Rqstr\":\"일괄급여                                  \"},{\"TranYmd\":\"2010.05.13\",\"DrwotAmt\":\"0\",\"Mrvamt\":\"2,201,100\",\"Sumry\":\"414\",\"Rqstr\":\"일괄급여  \"}]}]}";
		}
		else
		{	
			// Codes without a fixed reply get one that carries _error_cd, so parseJsonData shows
			// it as an alert with action 1000.
			mOutput = "{\"_tran_cd\":\"" +  mTranCd + "\",\"" + KEY_TRAN_RES_DATA + "\":[{\"_error_debug_msg\":\"\",\"_error_action\":\"1000\",\"_error_msg\":\"테스트로 등록 되지않은 거래입니다.\",\"_error_cd\":\"TEST9999\"}]}";
		}
		
		ComUtil.printLog("sendData()", "_output:::" + mOutput);
		
        mActivity.runOnUiThread(
			new Runnable() 
			{
				@Override
				public void run() 
				{
					if(mIsShowDialog)
						mPgDialog.dismiss();
	
					if(mIsTranRecv)
					{
						if(mTrnsErrCd.equals("")) 
							parseJsonData(mOutput);
						else
							makeExceptionData(mTranCd, mTrnsErrCd);
					}
				}
			}
        );
		
		ComUtil.printLog("sendData()", "END <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}
}
