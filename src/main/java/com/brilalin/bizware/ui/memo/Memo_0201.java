/*
 * Shows one memo fetched from the server by its memo code (category, subject, HTML body,
 * importance icon, lock icon and attachment list) and lets the user edit or delete it. onCreate
 * reads the intent extras, wires the buttons and sends the read request. msgTrRecv routes each
 * response by its code to a handler; the read handler fills the views and keeps the response in
 * mResMsg for the edit screen. Deleting asks for confirmation, sends the delete request and closes
 * with RESULT_OK when its response arrives; an OK return from the edit screen also closes this
 * screen with RESULT_OK. Attachment icons download the tapped file when the server marks it
 * available, or show the server's message otherwise.
 */
package com.brilalin.bizware.ui.memo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTranNew;
import com.brilalin.bizware.comm.tran.FileDownload;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0001_d001_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0001_r001_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0001_r001_RES;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0001_r001_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Memo_0201 extends Activity implements View.OnClickListener, View.OnTouchListener, BizInterface{

	/**
	 * Sends both the read and the delete request; created in onCreate before the first send.
	 */
	private ComTranNew mComTran;
	
	private String mMemoCd;
	private String mCategoryNm;
	private String mMemoPwYn;
	/**
	 * Defaults to true when the caller passes no "pwUseYn" extra, so the lock icon is then shown.
	 */
	private boolean mPwUseYn;
	private FileDownload mFileDownload;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try{
			setContentView(R.layout.memo_0201);
			
			// 인텐트로 부터 던져진 데이터 얻기
			Intent intent = getIntent();
			
			mMemoCd = intent.getStringExtra("memoCd");
			mCategoryNm = intent.getStringExtra("memoCateNm");
			// A missing extra yields true here, while the string extras below stay null when
			// absent.
			mPwUseYn = intent.getBooleanExtra("pwUseYn", true);
			mMemoPwYn = intent.getStringExtra("memoPwYn");
			
			BizTitleBar titleBar = (BizTitleBar)findViewById(R.id.BizTitleBar);
			// A null or empty category name falls back to the generic "메모/할일" title.
			if(mCategoryNm == null || "".equals(mCategoryNm)){
				titleBar.setTitle("메모/할일");
			}else{
				titleBar.setTitle(mCategoryNm);
			}
			
			findViewById(R.id.btn_edit).setOnClickListener(this);
			findViewById(R.id.ll_Edit).setOnClickListener(this);
			// The edit and delete rows get a touch listener only for the pressed-state background;
			// clicks still go through onClick.
			findViewById(R.id.ll_Edit).setOnTouchListener(this);
			findViewById(R.id.btn_del).setOnClickListener(this);
			findViewById(R.id.ll_Del).setOnClickListener(this);
			findViewById(R.id.ll_Del).setOnTouchListener(this);
			
			titleBar.findViewById(R.id.btn_Left).setOnClickListener(this); // Back button
			
			mComTran = new ComTranNew(this);
			// The read request is sent once per creation; the screen stays mostly empty until its
			// response arrives.
			msgTrSend("memo_0001_r001");
			
		}catch(Exception e){
			DlgAlert.Error(Memo_0201.this, "오류가 발생하였습니다", e);
		}
	}
	
	@Override
	public void onClick(View view) {
		try{
			Intent intent;
			switch(view.getId()){
			case R.id.btn_Left:
				finish();
				break; 
			case R.id.btn_edit:
			case R.id.ll_Edit:
				intent = new Intent(this, Memo_0202.class);
				intent.putExtra("memoPwYn", mMemoPwYn);
				// Hands the whole read response, as a string, to the edit screen; request code
				// 90202 is matched again in onActivityResult.
				intent.putExtra("memo", mResMsg.getMessageToString());
				startActivityForResult(intent, 90202);
				break;
			case R.id.btn_del:
			case R.id.ll_Del:
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				
				dialog.setTitle("알림");
				dialog.setMessage("삭제하시겠습니까?");
				
				// Only the confirm button sends the delete request; the close happens later, in
				// the delete response handler, not here.
				dialog.setNeutralButton("확인",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						msgTrSend("memo_0001_d001");
					}
				});
				
				// An empty handler, so cancel just dismisses the dialog.
				dialog.setNegativeButton("취소", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				dialog.show();
				break;
			}
		}catch(Exception e){
			DlgAlert.Error(Memo_0201.this, "오류가 발생하였습니다", e);
		}
	}
	
    @Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundResource(R.drawable.bt_0301);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundResource(R.drawable.bt_0300);
				break;
		}
		// Returning false leaves the event unconsumed, so the view still gets its normal click
		// handling after the background swap.
		return false;
	}
    
	@Override
	public Boolean msgTrSend(String screenName) {
		try{
			if(screenName.equals("memo_0001_r001")){
				msgTrSend_TX_MEMO_0001_r001(screenName);
			}else if(screenName.equals("memo_0001_d001")){
				msgTrSend_TX_MEMO_0001_d001(screenName);
			}
		}catch(Exception e){
			DlgAlert.Error(Memo_0201.this, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}

	@Override
	public void msgTrRecv(String trCode, Object data) {
		try{
			if(trCode.equals("memo_0001_r001")){
				msgTrRecv_TX_MEMO_0001_r001(trCode, data);
			}else if(trCode.equals("memo_0001_d001")){
				msgTrRecv_TX_MEMO_0001_d001(trCode, data);
			}
		}catch(Exception e){
			// Exceptions from the handlers, including a non-numeric importance value, are only
			// printed here and never shown to the user.
			e.printStackTrace();
		}
	}

	@Override
	public void msgTrError(String trCode, Object data) throws Exception {
	}

	@Override
	public void msgTrNotFound(String trCode, Object data) {
	}

	public void msgTrSend_TX_MEMO_0001_r001(String trCode) throws Exception{
		TX_MEMO_0001_r001_REQ sendMessage = new TX_MEMO_0001_r001_REQ(this, trCode);
		sendMessage.setUserId(BizPref.getSaveId(this));
		sendMessage.setUsefacSeqNo(BizPref.getUsefacSeqNo(this));
		sendMessage.setMemoCd(mMemoCd);
		
		mComTran.msgTrSend(trCode, sendMessage.getSendMessage(), true);
	}
	
	/**
	 * Set only by the read response; the edit button reads it.
	 */
	TX_MEMO_0001_r001_RES mResMsg;
	public void msgTrRecv_TX_MEMO_0001_r001(String trCode, Object data) throws Exception{
		TX_MEMO_0001_r001_RES resMessage = new TX_MEMO_0001_r001_RES(this, data, trCode);
		mResMsg = resMessage;
		TextView ViewMemoCategoryNm = (TextView)findViewById(R.id.tv_memoCategoryNm);
		TextView viewMemoSubject = (TextView)findViewById(R.id.tv_memoSubject);
		
		ImageView lock = (ImageView)findViewById(R.id.iv_Lock);
		
		ViewMemoCategoryNm.setText(resMessage.getMemoCateNm());
		viewMemoSubject.setText(resMessage.getMemoSubj());
		
		
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.ll_memoContent);
		WebView webView = new WebView(this);
		webView.getSettings().setBuiltInZoomControls(true);
		// The body is treated as HTML in UTF-8 with no base URL, and "about:blank" is the history
		// URL.
		webView.loadDataWithBaseURL(null, resMessage.getMemoCont(), "text/html", "utf-8", "about:blank");
		
		// Index 0 places the WebView before any children the layout already holds in
		// ll_memoContent.
		linearLayout.addView(webView, 0 );
		
		if(mPwUseYn){
			lock.setVisibility(View.VISIBLE);
		}else{
			lock.setVisibility(View.GONE);
		}
		
		String imp = resMessage.getImp();
		int impNum = 0;
		// A null or empty importance counts as 0; a value outside 0 to 3 matches no case and
		// leaves the icon's background unchanged, e.g. "5" sets nothing.
		if(imp != null && !"".equals(imp)){
			impNum = Integer.parseInt(imp);
		}
		switch(impNum){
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

		
		TX_MEMO_0001_r001_RES_REC1 rec = resMessage.getREC();
		
		// With no attachments the attachment section keeps its layout visibility and no list is
		// built.
		if(rec.getLength() <= 0){
			return;
		}
		
		LinearLayout llAttchFile = (LinearLayout)findViewById(R.id.ll_attchFile);
		llAttchFile.setVisibility(View.VISIBLE);
		LinearLayout llFileList = (LinearLayout)llAttchFile.findViewById(R.id.ll_fileList);
		// Clears earlier rows so a repeated response doesn't duplicate the list.
		llFileList.removeAllViews();
		
		((TextView)findViewById(R.id.tv_fileCnt)).setText(rec.getLength()+"");
		// The index i and the record cursor advance together, so getAttFileNm reads row i while
		// rec.get(i) stores the same row as the item's tag.
		for(int i = 0 ; i < rec.getLength() ; i ++, rec.moveNext()){
			View listItem = LayoutInflater.from(this).inflate(R.layout.memo_0201_item, null);
			TextView tvAddFileNm = (TextView)listItem.findViewById(R.id.tv_addFileNm);
			ImageView ivAddFileIcon = (ImageView)listItem.findViewById(R.id.iv_addFileIcon);
			
			tvAddFileNm.setText(rec.getAttFileNm());
			listItem.setTag(rec.get(i));
			ivAddFileIcon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Relies on the icon sitting two levels below the root of memo_0201_item,
					// where the row's tag was set.
					View listItem = (View) v.getParent().getParent();
					try {
						JSONObject rec = (JSONObject)listItem.getTag();
						// Wrapping the single stored row in a one-element array lets a new REC1
						// reader return that file's fields through the usual getters.
						JSONArray recArray = new JSONArray();
						recArray.put(rec);
						TX_MEMO_0001_r001_RES_REC1 memferRec = new TX_MEMO_0001_r001_RES_REC1(Memo_0201.this, recArray, "memo_0001_r001");
						// Only "Y" starts a download; any other value, null included, shows the
						// server's message instead.
						if("Y".equals(memferRec.getFileAbleYn())){
							String fileUrl = memferRec.getFilePath();
							String fileNm = memferRec.getAttFileNm();
							String ableYn = memferRec.getFileAbleYn();
							String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ZalteroReader";
			            	
			            	// Kept in a field so the download object outlives this click handler.
			            	mFileDownload = new FileDownload(Memo_0201.this,  fileUrl, fileNm, savePath, ableYn);
			            	mFileDownload.Execute();
						}else{
							DlgAlert.Alert(Memo_0201.this, memferRec.getMsg());
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}					

				}
			});
			
			llFileList.addView(listItem);
		}
	}
	
	public void msgTrSend_TX_MEMO_0001_d001(String trCode) throws Exception{
		TX_MEMO_0001_d001_REQ sendMessage = new TX_MEMO_0001_d001_REQ(this, trCode);
		sendMessage.setUserId(BizPref.getSaveId(this));
		sendMessage.setUsefacSeqNo(BizPref.getUsefacSeqNo(this));
		sendMessage.setMemoCd(mMemoCd);
		
		mComTran.msgTrSend(trCode, sendMessage.getSendMessage(), true);
	}
	
	public void msgTrRecv_TX_MEMO_0001_d001(String trCode, Object data) throws Exception{
		// Any delete response, whatever its data holds, reports success to the caller and closes
		// this screen.
		setResult(Activity.RESULT_OK);
		finish();
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);

        // Results other than RESULT_OK are ignored and leave this screen open.
        switch(resultCode){
	    case Activity.RESULT_OK:
	        break;
	    default:
	        return;
        }
        
        switch(requestCode){
        // After a successful edit this screen also reports RESULT_OK and closes rather than
        // reloading the memo.
        case 90202:{
        	try {
        		setResult(Activity.RESULT_OK);
        		finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
        	break;
        }
        }
    }
}
