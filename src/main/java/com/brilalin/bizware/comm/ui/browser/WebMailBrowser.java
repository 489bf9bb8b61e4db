/*
 * Hosts a WebView page whose address comes from the launching Intent's "URL" extra, showing a
 * loading overlay while each page loads and the page title once it finishes. Page JavaScript calls
 * BrowserBridge.iWebAction with JSON, which is handled on the main thread and dispatched by its
 * "_action_code"; the raw JSON is kept in mWebActionData for handlers such as cs_fileopen to read.
 * Links stay inside the WebView except tel: links, which open the dialer. Downloads the page
 * starts are queued with DownloadManager once storage permission is held; otherwise
 * PermissionCheck is launched and onActivityResult queues the saved request.
 */
package com.brilalin.bizware.comm.ui.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.permission.Permission;
import com.brilalin.bizware.comm.permission.PermissionCheck;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.ComUtil;
import com.brilalin.bizware.ui.Login;
import com.brilalin.bizware.ui.Main_Menu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class WebMailBrowser  extends Activity implements View.OnClickListener {
	
	private WebView mWebView;

	private Button mBtnSearch;
	
	/**
	 * Used both for building dialogs and, cast back to Activity, for runOnUiThread in fileOpen.
	 */
	private Context mContext = this;
	
	private TextView mTxtTitle;

	private FrameLayout mLoadViewImg;
	
	private ProgressDialog mPgDialog;
	
	/**
	 * Last raw JSON received by iWebAction, stored before dispatch so reflective handlers like
	 * cs_fileopen can read their parameters from it.
	 */
	private String mWebActionData = "";
	

	private String mFileTitle = "";
	private String mFileUrl = "";
	/**
	 * Outcome text set by fileOpen and shown by its finally block.
	 */
	private String mErrMsg = "";
	private String mFileAvil = "";
	
	/**
	 * Created while the activity is constructed on the main thread, so Runnables posted from the
	 * JavaScript bridge run on that thread.
	 */
	private final Handler mHandler = new Handler();
	
	/**
	 * Matched in onActivityResult to resume a download that was waiting for storage permission.
	 */
	private final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS = 14;

	/**
	 * Set by onDownloadStart and reused by onActivityResult, so a download waiting for permission
	 * keeps its request and name.
	 */
	String filename;
	DownloadManager dm;
	DownloadManager.Request request;
	

    public static String mUserAgent = "Mozilla/5.0 (Linux; U; Android 2.1; en-us; sdk Build/ERD79) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17";
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webmail_browser);
		
		mWebView = (WebView) findViewById(R.id.webview);
		// Settings, the bridge and the WebViewClient must be in place before loadUrl below, or the
		// first page would load without them.
		intializeWebSettings();
		
		findViewById(R.id.btn_Home).setOnClickListener(this);
		findViewById(R.id.btn_Refresh).setOnClickListener(this);
		findViewById(R.id.ll_Refresh).setOnClickListener(this);
		findViewById(R.id.btn_logout).setOnClickListener(this);
		
		mTxtTitle = (TextView) findViewById(R.id.tv_MainTitle);
		mLoadViewImg = (FrameLayout) findViewById(R.id.LoadView);
		// Swallow clicks so the loading overlay blocks the page underneath
		mLoadViewImg.setOnClickListener(new View.OnClickListener(){
	        public void onClick(View v){
	            
	        }
	    });
		
	
		mBtnSearch = (Button)findViewById(R.id.btn_WebSearchBar);
		 
		mWebView.setWebChromeClient(new WebChromeClient() {
			// Replaces the page's alert() with a modal dialog; confirm() on OK lets the script
			// continue, and returning true tells the WebView the alert was handled.
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				new AlertDialog.Builder(mContext)
					.setTitle("알림")
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					}).setCancelable(false).create().show();

					return true;
			}
		});

		// An absent extra leaves this empty, which takes the error branch: overlay hidden, and OK
		// on the dialog closes the activity.
		String url = "";
		mWebView.setDownloadListener(new CustomDownloadListener());

		if (getIntent().hasExtra("URL"))
			url = getIntent().getStringExtra("URL");

		if (url.equals("")) {
			loadImgStop();
			new AlertDialog.Builder(mContext)
			.setTitle("안내")
			.setMessage("잘못된 URL 정보 입니다.")
			.setCancelable(false)
			.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}).show();
		} else {
			mWebView.loadUrl(url);
		}
	}

	/**
	 * Registered under the JavaScript name "BrowserBridge"; the page calls iWebAction off the main
	 * thread.
	 */
	private class BrowserBridge {
	
		@JavascriptInterface
		public void iWebAction(String jsondata) {
			// Posted to mHandler because every branch touches views, dialogs or navigation, which
			// must happen on the main thread.
			mHandler.post(new Runnable() { 
				public void run() {
					try {
						ComUtil.printLog("csback", "iWebActionIBK ::: " + jsondata);
						JSONObject json = new JSONObject(jsondata.toString());
						String method ="";
						mWebActionData = jsondata;
						// A missing "_action_code" or malformed JSON throws here; the catch only
						// prints it, so the call does nothing.
						String code = json.getString("_action_code");
						
						// Dispatch: "5001" acts like Back, "5117" and "5118" show or hide the
						// refresh bar, and any unknown code shows a dialog whose OK finishes the
						// activity.
						if ( code.equals("5001") ) {
							onBackPressed();
						} else if(code.equals("5115") || code.equals("5116")) {
							callMethod(method);
						}  else if (code.equals("5117")) {
							findViewById(R.id.ll_Refresh).setVisibility(View.VISIBLE);
						} else if (code.equals("5118")) {
							findViewById(R.id.ll_Refresh).setVisibility(View.INVISIBLE);
						} else {				
							new AlertDialog.Builder(mContext)
							.setTitle("안내")
							.setMessage("등록되지 않은 ACTION CODE 입니다.")
							.setCancelable(false)
							.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							}).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	private void intializeWebSettings() {
		WebSettings setting = mWebView.getSettings(); 
		setting.setUserAgentString(mUserAgent);
		setting.setJavaScriptEnabled(true);
		setting.setBuiltInZoomControls(true);
		// Exposes BrowserBridge to every page loaded in this WebView; it only works because
		// JavaScript is enabled above.
		mWebView.addJavascriptInterface(new BrowserBridge(), "BrowserBridge");
		mWebView.setWebViewClient(new InsideBankingBrowser());
		
		mWebView.setScrollbarFadingEnabled(true);
		mWebView.setVerticalScrollbarOverlay(true);
		
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(true);
	}

	private void loadImgStart() {
		mLoadViewImg.setVisibility(View.VISIBLE);
	}

	private void loadImgStop() {
		mLoadViewImg.setVisibility(View.GONE);
	}
	
	private class InsideBankingBrowser extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			ComUtil.printLog("csback","shouldOverrideUrlLoading :::");

			// ACTION_DIAL opens the dialer with the number filled in rather than placing a call.
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(intent);
				return true;

			} else {
				// Every other URL is loaded into this same WebView, so returning true keeps the
				// system from handling it as well.
				view.loadUrl(url);
				return true;
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			ComUtil.printLog("csback","onPageStarted :::" + url );
			super.onPageStarted(view, url, favicon);


			// The search button is hidden on every navigation; only a later cs_search call shows
			// it again.
			mBtnSearch.setVisibility(View.GONE);
				
			loadImgStart();
			
			// Copies BizConf.AUTO_LOGOUT_TIME into BizConf.LAST_TRAN_TIME on every page start.
			BizConf.LAST_TRAN_TIME = BizConf.AUTO_LOGOUT_TIME;
		}
		

		@Override
		public void onPageFinished(WebView view, String url) {
			loadImgStop();	
			super.onPageFinished(view, url);
			try {
				// A null title clears the header rather than leaving the previous page's title.
				if (mWebView.getTitle() != null) {
					mTxtTitle.setText(new String(mWebView.getTitle()));
				} else {
					mTxtTitle.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		
		@Override 
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Any load error is handled the same way: the dialog's OK finishes the activity.
			onReceivedErrorAction();
		}

		
	}
	
	
	private void onReceivedErrorAction() {
		new AlertDialog.Builder(mContext).setTitle("안내").setMessage("서버와의 연결에서 오류가 발생하였습니다. 다시 실행하여 주십시오.").setCancelable(false).setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).show();
		loadImgStop();
		mTxtTitle.setText("");
	}
	
	
	@Override
	public void onBackPressed() {
		
		// Back walks the WebView history first and leaves the activity only once there is no page
		// to go back to.
		if ( mWebView.canGoBack() ) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	@Override
	public void finish() {
		// clearCache(true) also deletes the WebView's disk cache; an open download dialog is
		// dismissed so it does not outlive the activity's window.
		mWebView.clearCache(true);
		try {
			if ( mPgDialog != null && mPgDialog.isShowing()) {
				mPgDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();

	}
	/**
	 * Strips "()" and invokes the public no-argument method of that name on this object, e.g.
	 * "cs_search()" calls cs_search(); getMethod finds public methods only, and any failure is
	 * only printed.
	 */
	private void callMethod(String method) {
		try {
			method = method.replace("()", "");
			Class cls = getClass();
			cls.getMethod(method);
			cls.getMethod(method).invoke(this);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	private void callJavascript(String method) {		
		// Runs script by loading a javascript: URL, e.g. "uf_viewSearch()" becomes
		// "javascript:uf_viewSearch();".
		mWebView.loadUrl("javascript:"+ method + ";");
	}
	public void cs_gohome () {
		Intent intent = new Intent(getApplicationContext(),Main_Menu.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	/**
	 * Each call sets a new click listener, so the button only ever asks the page to show its
	 * search view.
	 */
	public void cs_search() {
		
		ComUtil.printLog("csback","cs_search() :::");
		
        mBtnSearch.setVisibility(View.VISIBLE);
        mBtnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callJavascript("uf_viewSearch()");
            }
        });
   }
	public void cs_logout() {
		Intent intent = new Intent(this, Login.class);
		// CLEAR_TOP with SINGLE_TOP returns to an existing Login instance, if one is on the stack,
		// instead of creating another.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
		startActivity(intent);
	}


	/**
	 * Reads "_file_url" and "_file_title" from the last bridge JSON; a missing key skips the
	 * download and shows an alert.
	 */
	public void cs_fileopen () {
		try {
			JSONObject json = new JSONObject(mWebActionData.toString());
			mFileUrl = json.getString("_file_url");
			mFileTitle	= json.getString("_file_title");
			fileOpen();
		} catch (Exception e) {
			DlgAlert.Alert(this, "잘못된 파일 정보 입니다.");
			e.printStackTrace();
		}
	}

	/**
	 * Shows a progress dialog, downloads mFileUrl with the title appended into /download under
	 * external storage, and always reports the result in the finally block.
	 */
	private void fileOpen() {
		try {
			((Activity)mContext).runOnUiThread(new Runnable() { 
				public void run() {	
					mPgDialog = new ProgressDialog(mContext);					
					mPgDialog.setMessage("다운로드 중 입니다.");
	                mPgDialog.setCancelable(false);
	                mPgDialog.show();
							
				}
			});
			// URLEncoder turns spaces into "+", so they are swapped for "%20" to give a path-style
			// name, e.g. title "a b.pdf" becomes "a%20b.pdf" appended to mFileUrl.
			URL url = new URL(mFileUrl + URLEncoder.encode(mFileTitle,"UTF-8").replace("+","%20"));
			HttpURLConnection urlconnection = (HttpURLConnection) url.openConnection();
	 		urlconnection.setRequestMethod("GET");
	 		urlconnection.setDoOutput(true);
	 		urlconnection.connect();
	 		Boolean sdCardWritable = false;
	 		File path = Environment.getExternalStorageDirectory();
	 		// Readability of the storage root is the only check used to choose between writing the
	 		// file and showing the insert-card message.
	 		if (path.canRead()) {
	 			sdCardWritable = true;
	 		}

	 		if (sdCardWritable) {
	 			File downloadDir = new File(path + "/download/");
	 			File file = new File(path + "/download/" + mFileTitle);
	 			// Canonical paths resolve "..", so a title such as "../x" that would land outside
	 			// the download folder throws and ends in the error message.
	 			if (!file.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
	 				throw new IOException("Invalid file name: " + mFileTitle);
	 			}
	 			// mkdir creates only the single missing folder level, here the download directory
	 			// itself.
	 			if (!file.exists()) {
	 				File folder = file.getParentFile();
	 				folder.mkdir();
	 			}
	 			file.createNewFile();
	 			FileOutputStream fileOutput = new FileOutputStream(file);
	 			InputStream inputStream = urlconnection.getInputStream();
	 			byte[] buffer = new byte[4096];
	 			int bufferLength = 0;
	 			// Copies in 4096-byte chunks until read returns -1 at end of stream.
	 			while ((bufferLength = inputStream.read(buffer)) > 0 ) {
	 				fileOutput.write(buffer, 0, bufferLength);
	 			}
	 			fileOutput.close();
	 			mErrMsg = "다운로드가 완료 되었습니다.\n다운로드된 파일은 파일관리자(ThinkFree Office, 아스트로 파일관리자 등)에서 /SDCARD/download/" + mFileTitle + " 위치에서  보실 수 있습니다.";
	 		} else {
				mErrMsg = "SD카드를 장착 후 이용해주세요.";
	 		   
	 		}
	 		
		} catch (Exception e) { 
			mErrMsg = "다운로드중 오류가 발생하였습니다.";
			e.printStackTrace();
		} finally {
			((Activity)mContext).runOnUiThread(new Runnable() { 
				// Runs on success and failure alike, so the progress dialog is always closed and
				// mErrMsg shown.
				public void run() {	
	 				mPgDialog.dismiss();
	 				DlgAlert.Alert(((Activity)mContext), mErrMsg);
				}
			});
		}
 	}
	
	class CustomDownloadListener implements DownloadListener {

		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

			// Takes the text after the first "=" with quotes removed, e.g. attachment;
			// filename="r.pdf" gives r.pdf; with no "=" the name is guessed from URL and MIME
			// type.
			String temp[] = contentDisposition.split("=");
			filename = temp.length > 1 ? temp[1].replace("\"", "") : URLUtil.guessFileName(url, contentDisposition, mimetype);

			Log.d("TEST_TEST","contentDisposition : " + contentDisposition);
			Log.d("TEST_TEST", "temp[] : " + temp.toString());
			Log.d("TEST_TEST", "before file : " + filename);
			CharsetDetector cd = new CharsetDetector();
			// The decoded name only feeds the completion alert; the request title and destination
			// below use guessFileName.
			filename = cd.getDecodedStr(filename);
			Log.d("TEST_TEST", "after file : " + Uri.decode(filename));

			request= new DownloadManager.Request(Uri.parse(url));
			request.setMimeType(mimetype);
			// Copies the WebView's cookies and user agent so DownloadManager fetches the file with
			// the same session as the page.
			String cookies = CookieManager.getInstance().getCookie(url);
			request.addRequestHeader("cookie", cookies);
			request.addRequestHeader("User-Agent", userAgent);
			request.setDescription("Downloading file...");

			request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
			request.allowScanningByMediaScanner();
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
					URLUtil.guessFileName(url, contentDisposition, mimetype));

			dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

			// With permission, the request is queued and the alert appears right after enqueue,
			// not when the download ends.
			if (Permission.hasPermissions(WebMailBrowser.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
				dm.enqueue(request);

				DlgAlert.Alert(WebMailBrowser.this, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download"
						+ Uri.decode(filename) + "\n경로로 다운로드가 완료되었습니다.");

			} else {
				// Without permission, the request stays in the field and is queued by
				// onActivityResult when PermissionCheck returns RESULT_OK.
				Intent i = new Intent(WebMailBrowser.this, PermissionCheck.class);
				ArrayList<String> permission_list = new ArrayList<String>(Arrays.asList(android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
				Permission perm = new Permission(permission_list);
				i.putExtra("PERMISSION", perm);
				i.putExtra("SMS", BizConf.PERMISSION_MSG);
				startActivityForResult(i, REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_logout:
			try {
				DlgAlert.Exit(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_Refresh:
			try {
				// Reloads whatever URL the WebView currently shows.
				mWebView.loadUrl(mWebView.getUrl());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_Home:
			try {
				Intent intent = new Intent(getApplicationContext(),Main_Menu.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK drops the pending download; the saved request is never
		// queued.
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == REQUEST_CODE_SOME_FEATURES_PERMISSIONS) {
			try {
				dm.enqueue(request);
				DlgAlert.Alert(this, Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/Download" + Uri.decode(filename) + "\n경로로 다운로드가 완료되었습니다.");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Re-decodes a header value read as ISO-8859-1, trying UTF-8 first and then EUC-KR
	private class CharsetDetector {
		public CharsetDetector () {}
		/**
		 * Turns each char back into one byte as if read as ISO-8859-1 and tries strict UTF-8, then
		 * EUC-KR; the first decode with no error wins, else the input is returned, so UTF-8 name
		 * bytes misread as Latin-1 come back as the proper text.
		 */
		private String getDecodedStr(String resultString) {
			byte[] bytesFromRaw = null;
			String decodedStr = null;

			String[] arrayCharsets = { "UTF-8", "EUC-KR"};

			try {
				bytesFromRaw = resultString.getBytes("8859_1");
			} catch (UnsupportedEncodingException e) {
				return null;
			}

			for (String strCharset : arrayCharsets) {
				decodedStr = detectCharset(bytesFromRaw, Charset.forName(strCharset));
				if (decodedStr != null) {
					break;
				}
			}

			if (decodedStr != null) {
				return decodedStr;
			} else {
				return resultString;
			}

		}

		/**
		 * A fresh decoder reports malformed bytes by throwing CharacterCodingException, which
		 * becomes null so getDecodedStr tries the next charset.
		 */
		private String detectCharset(byte[] bytes, Charset charset) {
			try {
				CharsetDecoder decoder = charset.newDecoder();
				decoder.reset();
				String str = null;

				try {
					str = decoder.decode(ByteBuffer.wrap(bytes)).toString();
				} catch (CharacterCodingException e) {
					str = null;
				}
				return str;

			} catch (Exception e) {
				return null;
			}
		}
	}
	
	
}
