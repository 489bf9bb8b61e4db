/*
 * Lets the user write a new memo or edit an existing one in an editable WebView, then sends it to
 * the server. onCreate picks the mode from the "memo" extra. If that extra is absent or empty the
 * mode is INSERT and the editor starts as a blank editable div. Otherwise the JSON is parsed into
 * mResMsg, which fills the category, subject, body, importance and password check. The save button
 * only runs JavaScript that hands the page HTML back through HtmlViewer.showHTML. That callback
 * stores the cleaned HTML in mMemoContent and calls msgTrSend with the update or create code, and
 * the matching receive handler finishes with RESULT_OK.
 */
package com.brilalin.bizware.ui.memo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTranNew;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0001_c001_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0001_r001_RES;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0001_r001_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0001_u001_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0001_u001_REQ_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class Memo_0202 extends Activity implements View.OnClickListener, BizInterface{
	
	/**
	 * Values of mInputMode. The mode is fixed once in onCreate and read by showHTML to choose
	 * between the update and create transactions.
	 */
	static final int INSERT = 0;
	static final int UPDATE = 1;
	WebView webView;
	EditText edMemoSubj;
	/**
	 * Set only by showHTML and read by both send methods, so a send always follows the JavaScript
	 * callback.
	 */
	String mMemoContent;
	String mMemoCateCd, mMemoCateNm;
	String mMemoPwYn;
	/**
	 * Importance level 0 to 3. The ll_memoImp tap cycles it, and it is sent as a decimal string.
	 */
	int mImp;
	int mInputMode;
	ComTranNew mComTran;
	/**
	 * Assigned only in UPDATE mode. The update send reads the user id, facility sequence, memo
	 * code, colour and attachment records from it.
	 */
	TX_MEMO_0001_r001_RES mResMsg;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.memo_0202);
			
	        // 전송/응답 객체
        	mComTran = new ComTranNew(this);
			
			// A null or empty value selects insert mode further down.
			String memoData = getIntent().getStringExtra("memo");
			
			findViewById(R.id.ll_category).setOnClickListener(this);
			TextView tvCategory = (TextView) findViewById(R.id.tv_category);
			
			edMemoSubj = (EditText) findViewById(R.id.ed_memoSubj);
			
			findViewById(R.id.ll_memoImp).setOnClickListener(this);
			
			findViewById(R.id.btn_Right).setOnClickListener(this);
			BizTitleBar bizTitleBar = (BizTitleBar) findViewById(R.id.BizTitleBar);
			
			webView = (WebView) findViewById(R.id.wv_memo);
			
			// 터치 시 포커스가 없으면 웹뷰에 포커스를 준다
			webView.requestFocus(View.FOCUS_DOWN);
			// Only moves focus to the WebView on touch down or up. It returns false so the WebView
			// still handles the touch itself.
			webView.setOnTouchListener(new View.OnTouchListener(){
			    @Override
			    public boolean onTouch(View v, MotionEvent event) {
			        switch (event.getAction()) {
			        case MotionEvent.ACTION_DOWN:
			        case MotionEvent.ACTION_UP:
			            if (!v.hasFocus()) {
			                v.requestFocus();
			            }
			            break;
			        }
			        return false;
			    }
			 });
			
			WebSettings settings = webView.getSettings();
			settings.setBuiltInZoomControls(true);
			
			settings.setJavaScriptEnabled(true);
			// The bridge name must match the "window.HtmlViewer" used in the javascript: URL in
			// onClick.
			webView.addJavascriptInterface(new MyJavaScriptInterface(this), "HtmlViewer");
			
			CheckBox cbMemoPw = (CheckBox)findViewById(R.id.cb_memoPw);
			TextView tvLock = (TextView)findViewById(R.id.tv_AddFileNm2);
			
			mMemoPwYn = getIntent().getStringExtra("memoPwYn");
			
			// "Y" enables the password checkbox with a darker label and "N" disables and greys it.
			// Any other value leaves the layout defaults.
			if(mMemoPwYn.equals("Y")){
				cbMemoPw.setEnabled(true);
				tvLock.setTextColor(Color.parseColor("#555555"));
			}else if(mMemoPwYn.equals("N")){
				cbMemoPw.setEnabled(false);
				tvLock.setTextColor(Color.GRAY);
			}
			
			if(memoData == null || "".equals(memoData)) {
				mInputMode = INSERT;
				mMemoCateCd = getIntent().getStringExtra("memoCateCd");
				mMemoCateNm = getIntent().getStringExtra("memoCateNm");

				// With no preset category the placeholder label is shown, and the save check in
				// onClick blocks until one is picked.
				if(mMemoCateCd == null || mMemoCateCd.equals(""))
					tvCategory.setText("분류");
				else
					tvCategory.setText(mMemoCateNm);
				
				bizTitleBar.setTitle("메모/할일등록");
				
				// Empty editable div with a fixed 220px height. The base URL is null and the
				// history URL is about:blank.
				webView.loadDataWithBaseURL(null, 
		                "<div contenteditable=\"true\" style=\"height:220px;\"></div>"
		                , "text/html", "utf-8", "about:blank");
			} else {
				bizTitleBar.setTitle("메모/할일수정");
				mInputMode = UPDATE;

				mResMsg = new TX_MEMO_0001_r001_RES(this, new JSONArray(memoData), "memo_0001_r001");
				
				mMemoCateCd = mResMsg.getMemoCateCd();
				mMemoCateNm = mResMsg.getMemoCateNm();
				tvCategory.setText(mMemoCateNm);
				
				edMemoSubj.setText(mResMsg.getMemoSubj());
				
				StringBuffer sb;
				String content = mResMsg.getMemoCont().toString();
				// Strips tags, tab-like whitespace, CR/LF pairs and "-->" only to test for visible
				// text. For example "<p></p>\r\n\r\n" reduces to "", so the blank editor is loaded
				// instead.
				String temp = content.replaceAll("(<([a-z!/]+)[^>]*>)|([\\t\\x0B\\f]+)|(([\\r\\n][\\r\\n])+)|(-->)", "").trim();

				if(temp == null || "".equals(temp)){
					webView.loadDataWithBaseURL(null, 
			                "<div contenteditable=\"true\" style=\"height:220px;\"></div>"
			                , "text/html", "utf-8", "about:blank");
				}else{
					
					// Wraps leading plain text in a paragraph, so "Hello<br>World" becomes
					// "<p>Hello</p><br>World". With no '<' at all, index is -1 and the content is
					// kept as is.
					if(!content.startsWith("<")){
						int index = content.indexOf("<");
						
						if(index > 0){
							sb = new StringBuffer();
							sb.append("<p>").append(content.subSequence(0, index)).append("</p>" + content.substring(index));
							content = sb.toString();
						}
					}
						

					sb = new StringBuffer();
					// The contenteditable wrapper makes the loaded body editable; showHTML removes
					// that attribute before saving.
					sb.append("<div contenteditable=\"true\">").append(content).append("</div>");
					
					webView.loadDataWithBaseURL(null, 
			                sb.toString()
			                , "text/html", "utf-8", "about:blank");
				}
				
				String strImp = mResMsg.getImp();
				// Defaults to 0 when imp is missing or empty. A number outside 0 to 3 matches no
				// case, so the icon is left unchanged.
				mImp = 0;
				
				if(strImp != null && !"".equals(strImp)) {
					mImp = Integer.parseInt(strImp);
				}

				switch (mImp) {
				case 0:
					findViewById(R.id.iv_memoImp).setBackgroundResource(R.drawable.im_0100);
					break;
				case 1:
					findViewById(R.id.iv_memoImp).setBackgroundResource(R.drawable.im_0110);
					break;
				case 2:
					findViewById(R.id.iv_memoImp).setBackgroundResource(R.drawable.im_0120);
					break;
				case 3:
					findViewById(R.id.iv_memoImp).setBackgroundResource(R.drawable.im_0130);
					break;
				}

				// The box is only ever checked here, never cleared.
				if("Y".equals(mResMsg.getPwUseYn())){
					cbMemoPw.setChecked(true);
				}
			}
		} catch (Exception e) {
			DlgAlert.Error(Memo_0202.this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void onClick(View v) {
		try{
			switch (v.getId()) {
			case R.id.btn_Right:
				
				// Checks the category before the subject. Only when both are present is the page
				// HTML requested.
				if(mMemoCateCd == null || mMemoCateCd.equals(""))
					DlgAlert.Alert(this, "분류를 선택하세요.");
				else if(edMemoSubj.getText().toString() == null || "".equals(edMemoSubj.getText().toString()))
					DlgAlert.Alert(this, "제목을 입력하세요.");
				else {
					// Sends nothing directly. The script wraps the html element's innerHTML in
					// <head>…</head> and passes it to showHTML, which starts the transaction.
					webView.loadUrl(
							"javascript:window.HtmlViewer.showHTML" +
							"('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
				}
				break;

			case R.id.ll_category:
				Intent it = new Intent(this, Memo_0203.class);
				it.putExtra("memoCateCd", mMemoCateCd);
				it.putExtra("memoPwYn", mMemoPwYn);
				// Request code 90203 is matched in onActivityResult. The current code is passed so
				// the picker can pre-check it.
				startActivityForResult(it, 90203);
				break;
				
			case R.id.ll_memoImp:
				
				// Cycles 0→1→2→3→0 and swaps the icon each time; for example, 3 goes back to 0
				// with im_0100.
				switch (mImp) {
				case 0:
					findViewById(R.id.iv_memoImp).setBackgroundResource(R.drawable.im_0110);
					mImp++;
					break;
				case 1:
					findViewById(R.id.iv_memoImp).setBackgroundResource(R.drawable.im_0120);
					mImp++;
					break;
				case 2:
					findViewById(R.id.iv_memoImp).setBackgroundResource(R.drawable.im_0130);
					mImp++;
					break;
				case 3:
					findViewById(R.id.iv_memoImp).setBackgroundResource(R.drawable.im_0100);
					mImp = 0;
					break;
				}
				
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void msgTrError(String strTrCode, Object TrObj) throws Exception {
		
	}

	@Override
	public Boolean msgTrSend(String strTrCode) {
		
		// Dispatches by transaction code. It returns false only when building or sending throws,
		// after showing the error dialog.
		try {
			if (strTrCode.equals("memo_0001_u001")) msgTrSend_TX_MEMO_0001_u001(strTrCode);
			if (strTrCode.equals("memo_0001_c001")) msgTrSend_TX_MEMO_0001_c001(strTrCode);
			
	    } catch (Exception e) {
	        DlgAlert.Error(this, "오류가 발생하였습니다", e);
	        return false;
	    }
	    return true;
	}

	@Override
	public void msgTrRecv(String strTrCode, Object TrObj) {
		try {
            // 메시지 수신시 각 업무로직에 맞게 처리한다.
        	if (strTrCode.equals("memo_0001_u001")) msgTrRecv_TX_MEMO_0001_u001(strTrCode, TrObj);
        	if (strTrCode.equals("memo_0001_c001")) msgTrRecv_TX_MEMO_0001_c001(strTrCode, TrObj);

        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	@Override
	public void msgTrNotFound(String strTrCode, Object TrObj) {
		
	}
	
	/**
	 * 전송 : 단말 메모 수정
	 * **/
	public void msgTrSend_TX_MEMO_0001_u001(String strTrCode) throws Exception {
		TX_MEMO_0001_u001_REQ reqMsg = new TX_MEMO_0001_u001_REQ(this, strTrCode);
		reqMsg.setUserId(mResMsg.getUserId());
		reqMsg.setUsefacSeqNo(mResMsg.getUseFacSeqNo());
		reqMsg.setMemoCd(mResMsg.getMemoCd());
		reqMsg.setMemoCateCd(mMemoCateCd);
		reqMsg.setMemoCateBackColor(mResMsg.getMemoBackColorCd());
		// Double quotes are backslash-escaped, then the text is URL-encoded as UTF-8; for example
		// a"b becomes a\"b and then a%5C%22b.
		reqMsg.setMemoCont(URLEncoder.encode(mMemoContent.replace("\"", "\\\""), "UTF-8"));
		reqMsg.setMemoSubj(edMemoSubj.getText().toString());
		reqMsg.setImp("" + mImp);
		
		CheckBox cbPwUse = (CheckBox) findViewById(R.id.cb_memoPw);
		if(cbPwUse.isChecked()) reqMsg.setPwUseYn("Y");
		else reqMsg.setPwUseYn("N");
		
		TX_MEMO_0001_r001_RES_REC1 rec = mResMsg.getREC();
		List<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
		
		// Walks the record cursor of the loaded memo and copies each attachment code into a new
		// request record, so existing attachments are sent again with the edit.
		for(int i = 0; i < rec.getLength(); i++){
			TX_MEMO_0001_u001_REQ_REC1 reqMsgRec = new TX_MEMO_0001_u001_REQ_REC1(this, "memo_0001_u001");
			
			reqMsgRec.setATTFILECD(rec.getAttFileCd());
			
			arrayList.add(reqMsgRec.getSendMessage());
			
			rec.moveNext();
		}
		
		reqMsg.setAttFileRec(arrayList);
		
		mComTran.msgTrSend(strTrCode, reqMsg.getSendMessage(), true);
	}
	
	/**
	 * 응답 : 단말 메모 수정
	 * **/
	public void msgTrRecv_TX_MEMO_0001_u001(String strTrCode, Object TrObj) throws Exception {
		// The update result carries no extras, unlike the create result.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 단말 메모 등록
	 * **/
	public void msgTrSend_TX_MEMO_0001_c001(String strTrCode) throws Exception {
		TX_MEMO_0001_c001_REQ reqMsg = new TX_MEMO_0001_c001_REQ(this, strTrCode);
		// Insert mode has no mResMsg, so the user id and facility sequence come from BizPref. The
		// colour is sent blank and the attachment list empty.
		reqMsg.setUserId(BizPref.getSaveId(this));
		reqMsg.setUsefacSeqNo(BizPref.getUsefacSeqNo(this));
		reqMsg.setMemoCateCd(mMemoCateCd);
		reqMsg.setMemoCateBackColor("");
		reqMsg.setMemoCont(URLEncoder.encode(mMemoContent.replace("\"", "\\\""), "UTF-8"));
		reqMsg.setMemoSubj(((EditText)findViewById(R.id.ed_memoSubj)).getText().toString());
		reqMsg.setImp("" + mImp);
		
		CheckBox cbPwUse = (CheckBox) findViewById(R.id.cb_memoPw);
		if(cbPwUse.isChecked()) reqMsg.setPwUseYn("Y");
		else reqMsg.setPwUseYn("N");
		
		List<HashMap<String, Object>> arList = new ArrayList<HashMap<String, Object>>();
		
		reqMsg.setAttFileRec(arList);
		
		mComTran.msgTrSend(strTrCode, reqMsg.getSendMessage(), true);
	}

	public void msgTrRecv_TX_MEMO_0001_c001(String strTrCode, Object TrObj) throws Exception {
		// Returns the category, its name and the password flag, plus isEdited set to true.
		Intent it = new Intent();
		it.putExtra("memoCateCd", mMemoCateCd);
		it.putExtra("memoCateNm", mMemoCateNm);
		it.putExtra("memoPwYn", mMemoPwYn);
		it.putExtra("isEdited", true);
		setResult(RESULT_OK, it);
		finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		try {
			// A cancelled picker keeps the current category.
			if (resultCode != RESULT_OK) return;

			switch (requestCode) {
			case 90203 :
				TextView tvCategory = (TextView) findViewById(R.id.tv_category);
				// The picker's code and name replace the current ones, and the label is updated to
				// match.
				mMemoCateCd = intent.getStringExtra("memoCateCd");
				mMemoCateNm = intent.getStringExtra("memoCateNm");

				tvCategory.setText(mMemoCateNm);
				
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
    // Web
    class MyJavaScriptInterface
    {
        private Context ctx;
     
        MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }
     
        @JavascriptInterface
        public void showHTML(String html)
        {
        	// Removes the head and body tag strings added by the script and the page, then the
        	// contenteditable attribute; for example "<head><div
        	// contenteditable=\"true\">x</div></head>" becomes "<div>x</div>".
        	String memoContent = 
        			html.replaceAll("<head>", "")
            			.replaceAll("</head>", "")
            			.replaceAll("<body>", "")
            			.replaceAll("</body>", "");
        	memoContent = memoContent.replaceAll(" contenteditable=\"true\"", "");
        	
        	mMemoContent = memoContent;
        	
        	// The mode set in onCreate decides which code msgTrSend dispatches.
        	if (mInputMode == UPDATE)
            	msgTrSend("memo_0001_u001");
        	else
        		msgTrSend("memo_0001_c001");
        }
    }
}
