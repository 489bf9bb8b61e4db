/*
 * Hosts a WebView screen that loads the URL passed in the launching Intent, carries over the
 * session cookies held in ComTran.mCookies, and shows a loading overlay while pages load. onCreate
 * wires the views and clients, and intializeWebSettings installs the InsideBankingBrowser client,
 * the BrowserBridge JavaScript object and the cookies before the first load. Page scripts call
 * BrowserBridge.iWebAction with JSON; the bridge reposts that work to the UI thread through the
 * shared handler, keeps the raw JSON in mWebActionData and dispatches on "_action_code". The
 * public cs_* methods change navigation or the screen, and cs_fileopen reads its file URL and
 * title from mWebActionData before fileOpen downloads the file into the download folder.
 */
package com.brilalin.bizware.comm.ui.browser;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.Conf;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.ComUtil;
import com.brilalin.bizware.ui.Login;
import com.brilalin.bizware.ui.Main_Menu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

public class BizBrowser extends Activity
{
    /**
     * Activity context, reused for every dialog and cast back to Activity for the runOnUiThread
     * calls in fileOpen.
     */
    private Context         mContext   = this;
    private WebView         mWebView; 
    private ProgressDialog  mPgDialog;
    private TextView        mTxtTitle;
    private FrameLayout     mLoadViewImg;
    private Button          mBtnSearch;
    /**
     * Holds the last JSON string that iWebAction parsed. cs_fileopen reads it, so it must already
     * contain "_file_url" and "_file_title"; while it is still empty, parsing throws and the user
     * sees the bad-file alert.
     */
    private String          mWebActionData = "";
    
    /**
     * mFileTitle is both the URL-encoded suffix of the download URL and the saved file name;
     * mErrMsg is the message that fileOpen's finally block shows.
     */
    private String          mFileTitle = "";
    private String          mFileUrl = "";
    private String          mErrMsg = "";
    
    /**
     * Created while the activity is constructed on the main thread, so its posts from the
     * JavaScript bridge run on the UI thread.
     */
    private final Handler handler = new Handler();
    
    /**
     * Public and static; intializeWebSettings applies it before any page loads, so every request
     * from this WebView sends it.
     */
    public static String    mUserAgent = "Mozilla/5.0 (Linux; U; Android 2.1; en-us; sdk Build/ERD79) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17";
    

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise those calls return
        // null.
        setContentView(R.layout.biz_browser);
        
        mWebView        = (WebView) findViewById(R.id.webview);
        // Installs the settings, the client, the bridge and the cookies before the loadUrl call in
        // onCreate, so the first request already carries the cookies.
        intializeWebSettings();
        
        mTxtTitle = (TextView)findViewById(R.id.tv_MainTitle);
        
        mLoadViewImg    = (FrameLayout)findViewById(R.id.LoadView);
        // 로딩 화면 아래의 뷰로 터치가 전달되지 않도록 클릭을 소비
        mLoadViewImg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            }
        });
                
        Button btnback = (Button)findViewById(R.id.btn_Back);
        btnback.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        // Hidden at every page start and shown again only by cs_search.
        mBtnSearch      = (Button)findViewById(R.id.btn_WebSearchBar);
        
        
        // Returning true from onJsAlert tells the WebView the alert is handled here; the script
        // stays blocked until result.confirm runs, and because the dialog cannot be cancelled, the
        // OK button is the only way to resume it.
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result)
            {
                new AlertDialog.Builder(mContext)
                .setTitle("알림")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() 
                {
                    public void onClick(DialogInterface dialog, int which) 
                    {
                        result.confirm();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
                return true;
            };
        });        
        
        /***********************************************************
         * intent를 통해 전달된 URL
         **********************************************************/
        String url = "";
        // With no "URL" extra, url stays empty and the error branch below is taken.
        if(getIntent().hasExtra("URL")){
            url = getIntent().getStringExtra("URL"); 
        }
        
        /***********************************************************
         * URL 이 없을경우
         **********************************************************/
        if(url.equals(""))
        {
            // Hides the overlay so the dialog is visible; the return skips loading, and OK ends
            // the activity.
            loadImgStop();
            new AlertDialog.Builder(mContext)
            .setTitle("안내")
            .setMessage("잘못된 URL 정보 입니다.")
            .setCancelable(false)
            .setNeutralButton(android.R.string.ok, new AlertDialog.OnClickListener() 
            {
                public void onClick(DialogInterface dialog, int which) 
                {
                    finish();
                }
            })
            .show();
            return;
        }
        /*******************************
         * URL이 있을경우 
         *******************************/
        else
        {
            mWebView.loadUrl(url);
            
        }
    }
    
       
    /********************************************
     * cookie 설정 처리
     * 
     * ComTran.mCookies 에 저장된 쿠키를 
     * 쿠키 URL(BizPref 설정값 또는 Conf.COOKIE_DOMAIN_URL)에 저장합니다.
     * 
     ********************************************/
    private void setCookie()
    {
        // ComTran.mCookies is shared static state filled elsewhere; a null list skips both the
        // writes and the sync.
        List<Cookie> cookies = ComTran.mCookies;
        
        // createInstance must run before the getInstance call used for the sync below.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        
        if(cookies != null)
        {
            if(!cookies.isEmpty())
            {
                String domain = "";
                
                // The stored preference URL wins when it is non-null and non-empty; otherwise
                // Conf.COOKIE_DOMAIN_URL is used. Each cookie is written under that URL as
                // "name=value; domain=<cookie domain>", so a cookie a with value b becomes "a=b;
                // domain=" followed by its own domain.
                if(BizPref.getCookieUrl(this) != null && !"".equals(BizPref.getCookieUrl(this)))
                    domain = BizPref.getCookieUrl(this);
                else
                    domain = Conf.COOKIE_DOMAIN_URL;
                
                for(int index=0; index<cookies.size(); index++)
                {
                    Cookie cookie = cookies.get(index);
                    
                    cookieManager.setCookie(domain, cookie.getName()+"="+cookie.getValue()+"; domain="+cookie.getDomain());
                }
            }
            
            // Runs even when the list is empty, so the sync happens whenever the list is non-null.
            CookieSyncManager.getInstance().sync();
        }
    }
    
    
    /********************************************
     * WebView 속성 값 설정
     ********************************************/
    private void intializeWebSettings()
    {
        WebSettings settings = mWebView.getSettings();
        
        settings.setUserAgentString(mUserAgent);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // Page scripts reach the bridge as the global BrowserBridge; only methods marked
        // @JavascriptInterface are callable from them.
        mWebView.addJavascriptInterface(new BrowserBridge(), "BrowserBridge");
                
                
        mWebView.setWebViewClient(new InsideBankingBrowser());

        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setVerticalScrollbarOverlay(true);     
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        
        setCookie();
    }
         
    
    private void loadImgStart(){mLoadViewImg.setVisibility(View.VISIBLE);}
    private void loadImgStop(){mLoadViewImg.setVisibility(View.GONE);}
    
    /**
     * Used for any load error: the OK button finishes the activity, and the overlay and title are
     * cleared behind the dialog.
     */
    private void onReceivedErrorAction()
    {
        new AlertDialog.Builder(mContext)
        .setTitle("안내")
        .setMessage("서버와의 연결에서 오류가 발생하였습니다. 다시 실행하여 주십시오.")
        .setCancelable(false)
        .setNeutralButton(android.R.string.ok, new AlertDialog.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int which) 
            {
                finish();
            }
        })
        .show();
        loadImgStop();
        mTxtTitle.setText("");
    }  
     
    
    
    
    private class InsideBankingBrowser extends WebViewClient {
        
        
        /**************************************
         * 
         * tel: 링크는 전화 다이얼 화면으로 연결하고,
         * 그 외 링크는 WebView 내부에서 로드
         * 
         * @param view(WebView)
         * @param url(Link URL)
         * @return boolean   
         *************************************/
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            
            ComUtil.printLog("csback", "shouldOverrideUrlLoading :::");
            Log.d("csback", "shouldOverrideUrlLoading :::");
            
            // tel: links open the dialer; returning true keeps the WebView from trying to load
            // them.
            if (url.startsWith("tel:")) {
                Log.d("csback", "shouldOverrideUrlLoading :::phone");
                Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(phone);
                return true;
            }
            
            // Every other link reloads in this same WebView, so each one passes through
            // onPageStarted and onPageFinished again.
            view.loadUrl(url);
            return true;
        }
        
        
        
        /**************************************
         * 웹뷰 PAGE Start
         * 
         * @param view(WebView)
         * @param url(Link URL)
         * @param Bitmap
         * @return void   
         *************************************/
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            ComUtil.printLog("csback", "onPageStarted :::");
            
            super.onPageStarted(view, url, favicon);
            // Each new page hides the search button until the page calls cs_search again.
            mBtnSearch.setVisibility(View.GONE);
            loadImgStart();
            // Sets the shared BizConf.LAST_TRAN_TIME back to AUTO_LOGOUT_TIME on every page start.
            BizConf.LAST_TRAN_TIME = BizConf.AUTO_LOGOUT_TIME;
        }
        
        
        /**************************************
         * 웹뷰 PAGE END
         * 
         * @param view(WebView)
         * @param url(Link URL)
         * @return void   
         *************************************/
        @Override
        public void onPageFinished(WebView view, String url)
        {           
            loadImgStop();
            super.onPageFinished(view, url);
            
            try{
                // A null title clears the header; any exception here is only printed, so the page
                // stays usable.
                if(mWebView.getTitle() != null){
                    mTxtTitle.setText(new String(mWebView.getTitle())); 
                } else {
                    mTxtTitle.setText("");
                }
                
                
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        
        
        
        
        
        /**************************************
         * 웹뷰 Error
         * 
         * @param view        WebView
         * @param errorCode
         * @param description
         * @param failingUrl
         * @return void   
         *************************************/
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Every error reported here ends in the closing dialog, whatever the errorCode.
            onReceivedErrorAction();
        }
    }
    
    
    
    @Override public void onBackPressed() 
    {
        // Back first walks the WebView history; the activity closes only when there is none.
        // Action code 5001 from the bridge comes here as well.
        if (mWebView.canGoBack()) 
        {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void finish() 
    {
        // Clears the WebView cache, disk files included, each time the screen closes.
        mWebView.clearCache(true);
        
        try{
            // Closes a download progress dialog that may still be open, so it is not left attached
            // to a finishing activity; errors are only printed.
            if(mPgDialog != null && mPgDialog.isShowing())
                mPgDialog.dismiss();
        }catch(Exception e){
            e.printStackTrace();
        }
        
        super.finish();
    }
    
    private void callMethod(String methodName) 
    {
        try {
            // Strips "()" so that "cs_close()" becomes "cs_close". getMethod finds only public
            // no-argument methods, and any lookup or invoke failure is printed and ignored.
            methodName = methodName.replace("()", "");
            Method m = this.getClass().getMethod(methodName);
            m.invoke(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void callJavascript(String functionName)
    {
        // For example, "uf_viewSearch()" becomes the URL "javascript:uf_viewSearch();", which runs
        // in the current page.
        mWebView.loadUrl(("javascript:" + functionName + ";"));
    }
    
    public void cs_close()
    {
        finish();
    }
    
    public void cs_gohome()
    {
        Intent intent = new Intent(getApplicationContext(), Main_Menu.class);
        // CLEAR_TOP finishes the activities above Main_Menu when it is already in the task, this
        // screen included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    
    
    
    public void cs_search()
    {
        ComUtil.printLog("csback", "cs_search() :::");
        
        // The button stays visible until the next onPageStarted hides it; each click runs
        // uf_viewSearch in the page.
        mBtnSearch.setVisibility(View.VISIBLE);
        mBtnSearch.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                callJavascript("uf_viewSearch()");
            }
        });
    }
    
    public void cs_logout()
    {           
        Intent intent = new Intent(this, Login.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing Login instance instead of creating a new
        // one, and closes the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
        
    public void cs_fileopen()
    {        
        try{
            // A missing key or invalid JSON skips fileOpen and shows the bad-file alert instead.
            JSONObject json = new JSONObject(mWebActionData.toString());        
            mFileUrl = json.getString("_file_url");
            mFileTitle = json.getString("_file_title");
            
            fileOpen();
        }catch(Exception e){
            DlgAlert.Alert(BizBrowser.this, "잘못된 파일 정보 입니다.");
            e.printStackTrace();
        }
                
    }
    
    /**
     * Shows a progress dialog, streams the GET response into the download folder on external
     * storage, then always dismisses the dialog and shows mErrMsg.
     */
    private void fileOpen()
    {
        try
        {
            ((Activity)mContext).runOnUiThread(new Runnable() 
            {
                public void run() 
                {
                    mPgDialog = new ProgressDialog(mContext);
                    mPgDialog.setMessage("다운로드 중 입니다.");
                    mPgDialog.setCancelable(false);
                    mPgDialog.show();
                }
            });
                  
            // The title is URL-encoded and its "+" turned into "%20", then appended as is. For
            // example, "my file.pdf" becomes "my%20file.pdf", so mFileUrl must end exactly where
            // the name belongs.
            URL url = new URL(mFileUrl+URLEncoder.encode(mFileTitle,"UTF-8").replace("+","%20"));
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(true);
            conn.connect();
                
            int read;
            byte[] buffer = new byte[4096];
            
            // SD카드 확인
            File mSDCard = Environment.getExternalStorageDirectory();             
            // If storage cannot be read, only the message is set and nothing is written.
            if(mSDCard.canRead())
            {
                File downDir = new File(mSDCard + "/download");
                File downFile = new File(mSDCard + "/download/" + mFileTitle);
                // The file's canonical path must lie inside the download directory; a title such
                // as "../x" resolves outside it and throws, which lands in the catch with the
                // generic error message.
                if(!downFile.getCanonicalPath().startsWith(downDir.getCanonicalPath() + File.separator)) {
                    throw new IOException("invalid file name: " + mFileTitle);
                }
                if(!downFile.exists()) {
                    // mkdir creates only the download directory itself, one level deep.
                    // createNewFile does nothing when the file exists, and the FileOutputStream
                    // then truncates it.
                    downFile.getParentFile().mkdir();                        
                }
                downFile.createNewFile();
                
                FileOutputStream w = new FileOutputStream(downFile);
                InputStream is = conn.getInputStream();
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while ((read = is.read(buffer)) > 0) {
                        w.write(buffer,0,read);
                }
                            
                w.close();
                mErrMsg ="다운로드가 완료 되었습니다.\n" + 
                         "다운로드된 파일은 파일관리자(ThinkFree Office, 아스트로 파일관리자 등)에서 /SDCARD/download/"+mFileTitle+" 위치에서  보실 수 있습니다.";
            }
            else
            {
                mErrMsg = "SD카드를 장착 후 이용해주세요.";
            }
        }
        catch(Exception e)
        {
            mErrMsg = "다운로드중 오류가 발생하였습니다.";
            e.printStackTrace();
        }
        finally
        {
        	((Activity)mContext).runOnUiThread(new Runnable() 
            {
                // Both runnables go through runOnUiThread in order, so the dialog created above
                // exists before this one dismisses it, and the message appears on success, missing
                // storage or failure alike.
                public void run() 
                {
                    mPgDialog.dismiss();
                    DlgAlert.Alert((Activity)mContext, mErrMsg);
                }
            });
        }
    }
    
    
    /**
     * Object exposed to page scripts; its calls arrive off the UI thread, which is why iWebAction
     * posts its work to the handler.
     */
    private class BrowserBridge 
    {
        
        /****************************************************
         * 
         * Function 명      : iWebAction
         * 
         * 설명             : javascript 로부터 ACTION CODE 를 받아 오기위해 사용
         * 
         * 이 함수는 javascript 와 Bridge 역할을 합니다. 
         * javascript 에서는 BrowserBridge.iWebAction(json) 메소드 호출을 통해
         * 안드로이드 단으로 ACTION CODE 담은 JSON 값을 전달합니다.
         * 
         * JSON 값을 받아 action code 에 따라 처리합니다.
         * 
         * @return             void
         ****************************************************/
        @JavascriptInterface
        public void iWebAction(final String  jsondata)
        {
            /****************************************************************
             * UI 스레드에서 실행하기 위해 Handler(핸들러)를 이용하여 처리 
             ****************************************************************/
            handler.post(new Runnable(){
                @Override
                public void run() 
                {
                    try
                    {
                        ComUtil.printLog("csback", "iWebActionIBK ::: "+jsondata);
                        // The raw string is stored only after it parses, so invalid JSON leaves
                        // the previous mWebActionData in place and the exception is only printed.
                        JSONObject json   = new JSONObject(jsondata.toString());
                        mWebActionData = jsondata;
                        
                        // A missing "_action_code" throws here and nothing else happens.
                        String strActionCode = json.getString("_action_code");
                        
                        
                        // 5001: 뒤로 가기
                        if(strActionCode.equals("5001")){
                            onBackPressed();
                        }
                        
                        else if(!strActionCode.equals("")){
                            // Any other non-empty code shows a dialog whose OK button closes the
                            // whole screen.
                            new AlertDialog.Builder(mContext)
                                            .setTitle("안내")
                                            .setMessage("등록되지 않은 ACTION CODE 입니다.")
                                            .setCancelable(false)
                                            .setNeutralButton(android.R.string.ok, new AlertDialog.OnClickListener() 
                                                            {
                                                                public void onClick(DialogInterface dialog, int which) 
                                                                {
                                                                    finish();
                                                                }
                                                            })                                        
                                            .show();
                        } else {
                            callMethod("");
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } 
            });
        }
    }
}
