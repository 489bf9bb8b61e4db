/*
 * Shows one approval document fetched from the server and lets the user open its linked documents
 * and download its attachments. onCreate reads the launching intent into fields and sends one of
 * three transaction requests, chosen by the form sequence number; the reply with the same code
 * reaches msgTrRecv, which routes it to a per-code handler. Each handler fills the header, the
 * HTML body and the timestamp, and inflates resolution and attachment rows whose hidden text views
 * carry the row's data. Clicks on those rows come back to onClick, which reads the hidden values
 * back and then opens another instance of this screen or stores the chosen file in the mAttFile
 * fields, asks for storage permission and downloads it. onActivityResult resumes that file
 * decision once the permission screen returns OK, and back always returns to App_0201.
 */
package com.brilalin.bizware.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_App;
import com.brilalin.bizware.comm.permission.Permission;
import com.brilalin.bizware.comm.permission.PermissionCheck;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tran.FileDownload;
import com.brilalin.bizware.comm.tx.biz.TX_AP0633_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0633_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0633_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_AP0635_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0635_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0635_RES_FILE_REC;
import com.brilalin.bizware.comm.tx.biz.TX_AP0635_RES_RESOL_REC;
import com.brilalin.bizware.comm.tx.biz.TX_AP0635_RES_VOUCH_REC;
import com.brilalin.bizware.comm.tx.biz.TX_AP0636_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0636_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0636_RES_FILE_REC;
import com.brilalin.bizware.comm.tx.biz.TX_AP0636_RES_RESOL_REC;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.BizUtilInterface;
import com.brilalin.bizware.comm.util.Convert;

import java.util.ArrayList;
import java.util.Arrays;

public class App_0202  extends Activity implements View.OnClickListener, BizInterface, BizUtilInterface {

	/**
	 * Sends the transaction requests; it is created in onCreate before the first msgTrSend call
	 * and is shared by all three send methods.
	 */
	ComTran 		mComTran;
	/**
	 * Wraps the launching intent. Its Param object is read in onCreate and later changed
	 * (setApprSeqNo, setLastSearchCnt) just before its bundle is copied into a new intent, so each
	 * change also stays in effect for every later intent built from it.
	 */
	Extra_App 		mExtras_App;
	/**
	 * Taken from the intent and written back through setLastSearchCnt when returning to App_0201;
	 * this screen never changes it.
	 */
	int 			mCurrentSearchCnt 	= 0;
	String 			mAppTitleName		= "";
	String 			mAppSenderName	 	= "";
	/**
	 * Key of the document shown here, sent in every request; onClick restores it into Param before
	 * opening App_0103.
	 */
	String 			mApprSeqNo			= "";
	/**
	 * Sent only with the AP0635 and AP0636 requests.
	 */
	String 			mAppStsSeqNo        = "";
	/**
	 * Decides in onCreate which of the three requests is sent.
	 */
	String			mFormSeqNo	 		= "";
	/**
	 * Replaced with a new FileDownload on each download start in sendChkAttachFile.
	 */
	private FileDownload mFileDownload;
	
	/**
	 * The attachment picked by the last click. These fields must outlive the trip to
	 * PermissionCheck, because onActivityResult acts on them after the permission screen returns;
	 * they stay null until a row is clicked.
	 */
	String mAttFileSeqNo;
	String mAttFileNm;
	String mAttFileUrl;
	String mAttFileAvail;
	String mAttFileMsg;
	
	//첨부화일 
	ArrayList<String> mFileNameList		= new ArrayList<String>();
	/**
	 * Filled in step with the other lists, one entry per attachment row in arrival order; each
	 * receive handler appends to them and nothing in this class clears them.
	 */
	ArrayList<String> mFileSizeList		= new ArrayList<String>();
	ArrayList<String> mFileDocIdList	= new ArrayList<String>();
	ArrayList<String> mFileUrlList		= new ArrayList<String>();
	/**
	 * The same attachment rows as AttachFileItem objects, the shape AttachFileListAdapter binds.
	 */
	ArrayList<AttachFileItem> mFileNmList	= new ArrayList<AttachFileItem>();
	/**
	 * Looked up again by each receive handler before it is used.
	 */
	LinearLayout ll_attachFile;
	/**
	 * Request code for the permission screen, matched again in onActivityResult.
	 */
	private final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS = 11;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One try wraps the whole setup, so a failure at any step shows an error dialog and leaves
        // the screen only partly built instead of crashing.
        try {
        	Log.d("appdev", "App_0202");
        	setContentView(R.layout.app_0202);
    		
    		// Must exist before msgTrSend runs at the end of this method.
    		mComTran		= new ComTran(this);
    		// Parses the intent extras; every getter below reads from this object.
    		mExtras_App		= new Extra_App(this, getIntent());
    		//인텐트에서 값을 가져온다.
    		mAppTitleName	= mExtras_App.Param.getAppTitleName();
    		mAppSenderName	= mExtras_App.Param.getAppSenderName();
    		mApprSeqNo		= mExtras_App.Param.getApprSeqNo();
    		mAppStsSeqNo	= mExtras_App.Param.getApprStsSeqNo();
    		mCurrentSearchCnt = mExtras_App.Param.getLastSearchCnt();
    		mFormSeqNo		= mExtras_App.Param.getFormSeqNo();
    		
				
    	    // TitleBar 설정
    		BizTitleBar 	oTitle = (BizTitleBar) findViewById(R.id.BizTitleBar);		
    		oTitle.setTitle(mAppTitleName);

    		WebView mWebView = (WebView)findViewById(R.id.wv_content);
			WebSettings webSettings = mWebView.getSettings();
			// Enables pinch zoom for the HTML body that the receive handlers load later.
			webSettings.setBuiltInZoomControls(true);
			
			// 버튼 Listner 설정
    		View oButton;
    		// The back button sits inside the title bar view, so it is looked up through oTitle
    		// rather than the activity.
    		oButton = (View) oTitle.findViewById(R.id.btn_Back);		oButton.setOnClickListener(this);
    		oButton = (View) findViewById(R.id.ib_appInfo);			    oButton.setOnClickListener(this);
    		
    		Log.d("TEST_TEST", "FormSeqNo : "+mFormSeqNo);
			
			// "202" sends AP0635, "203" sends AP0636, and every other value, empty included, sends
			// AP0633. Because the literal is on the left, a null mFormSeqNo also falls to AP0633
			// instead of throwing.
			if("202".equals(mFormSeqNo)){//현금 결재정보
				msgTrSend("AP0635");
			}else if("203".equals(mFormSeqNo)){//카드 결재정보
				msgTrSend("AP0636");
			}else{				
				msgTrSend("AP0633");
			}
			
    	} catch (Exception e) {
    		DlgAlert.Error(this, "오류가 발생하였습니다", e);
    	}
    }
    
    //Button이벤트
    public void onClick(View v) {
    	// Dispatches on the view id. Rows inflated by the receive handlers register this activity
    	// as their listener, and their root views carry the ids app_0102_item and
    	// app_file_item_01, so v is the row itself and its hidden text views are read back with
    	// v.findViewById.
    	try {
	        switch (v.getId()){
		        case R.id.btn_Back			: 
		    		// Feeds a made-up back key event into onKeyDown, so the title-bar button and
		    		// the hardware key take the same path.
		    		onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); 
		    		break;
		        case R.id.app_0102_item      :
		        	TextView tv_DocId     = (TextView) v.findViewById(R.id.tv_DocId);
		    	    TextView tv_FileName  = (TextView) v.findViewById(R.id.tv_FileName);
		    	    TextView tv_VouchKind = (TextView) v.findViewById(R.id.tv_VouchKind);
		    	    TextView tv_ApprSeqNo = (TextView) v.findViewById(R.id.tv_ApprSeqNo);
		    	    TextView tv_FileUrl   = (TextView) v.findViewById(R.id.tv_FileUrl);
		    	    TextView tv_FileAvail = (TextView) v.findViewById(R.id.tv_FileAvail);
		    	    TextView tv_Msg 	 = (TextView) v.findViewById(R.id.tv_Msg);
		    	    // VouchKind "1" opens another instance of this screen for the linked document;
		    	    // any other kind is treated as a file to download.
		    	    if(tv_VouchKind.getText().toString().equals("1")){//지출결의서 눌렀을때 
		    	    	Intent intent = new Intent(this, App_0202.class);
						// Only Param changes here, not mApprSeqNo, so this screen keeps its own
						// document number while the new instance receives the linked one.
						mExtras_App.Param.setApprSeqNo(tv_ApprSeqNo.getText().toString());
						intent.putExtras(mExtras_App.getBundle());	
						startActivity(intent);
		    		}else{
		    	    	
		    	    	// The selection is stored in fields before the permission check, so the
		    	    	// same file can still be acted on in onActivityResult if the permission
		    	    	// screen has to run first.
		    	    	mAttFileSeqNo   = tv_DocId.getText().toString();
						mAttFileNm      = tv_FileName.getText().toString();
						mAttFileUrl     = tv_FileUrl.getText().toString();
						mAttFileAvail   = tv_FileAvail.getText().toString();
						mAttFileMsg     = tv_Msg.getText().toString();
						
						// Write access to external storage is needed because sendChkAttachFile
						// saves under the external storage root.
						if (!Permission.hasPermissions(this, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
							
							Intent intent = new Intent(this, PermissionCheck.class);
							intent.putExtra("PERMISSION", new Permission(new ArrayList<String>(Arrays.asList(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))));
					    	intent.putExtra("SMS", BizConf.PERMISSION_MSG);
					    	// The outcome arrives in onActivityResult with this request code;
					    	// nothing further happens here.
					    	startActivityForResult(intent, REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
					    	
						} else {
					    
					    	Log.d("appdev","App_0202_AttFileMsg::"+mAttFileAvail);
							// Only "Y" starts a download. "D" and every other value show the
							// server-supplied message from tv_Msg.
							if (mAttFileAvail.equals("Y")) {
								sendChkAttachFile(mAttFileSeqNo);
							} else if (mAttFileAvail.equals("D")) {
								DlgAlert.Alert(App_0202.this, mAttFileMsg);
							} else {
								DlgAlert.Alert(App_0202.this, mAttFileMsg);
							}
						}

					}
					break; //첨부화일 정보 클릭
		        case R.id.btn_Attachments	: 
		    		// Scrolls the main ScrollView to its end.
		    		ScrollView scroll = (ScrollView) findViewById(R.id.mainScrollView);       
		    		scroll.fullScroll(View.FOCUS_DOWN);
		    		break;
		    		
		        case R.id.ll_ResolTop		:
		        	// Both lookups search inside the clicked header, so tl_ResolDtl and iv_arrow
		        	// must be descendants of ll_ResolTop. Otherwise findViewById returns null and
		        	// the resulting exception ends in the catch below.
		        	TableLayout tl_ResolDtl = (TableLayout) v.findViewById(R.id.tl_ResolDtl);	
		        	ImageView iv_arrow     = (ImageView) v.findViewById(R.id.iv_arrow);
		        	// Toggles the detail table and swaps the arrow image to match, so each click
		        	// flips the state.
		        	if(tl_ResolDtl.getVisibility() == View.VISIBLE){
		        		iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.e06500_a));
		        		tl_ResolDtl.setVisibility(View.GONE);
		        	}
		        	else{
		        		iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.e06400_a));
		        		tl_ResolDtl.setVisibility(View.VISIBLE);
		        	}	        		
		        	break;
		        	
		        // A voucher file row, built inside a resolution entry by msgTrRecv_TX_AP0635.
		        case R.id.app_file_item_01        :
		        	TextView tv_file_name     = (TextView) v.findViewById(R.id.tv_file_name);
		    	    TextView tv_file_path     = (TextView) v.findViewById(R.id.tv_file_path);
		    	    TextView tv_file_able_yn  = (TextView) v.findViewById(R.id.tv_file_able_yn);
		    	    TextView tv_attfile_seq_no= (TextView) v.findViewById(R.id.tv_attfile_seq_no);
		    	    TextView tv_msg			  = (TextView) v.findViewById(R.id.tv_msg);
		    	    
		    	    mAttFileSeqNo   = tv_attfile_seq_no.getText().toString();
					// The name comes from the tag, not the text, because the visible text may be
					// cut to 30 characters plus "..." while the download needs the full file name.
					mAttFileNm      = tv_file_name.getTag().toString();
					mAttFileUrl     = tv_file_path.getText().toString();
					mAttFileAvail   = tv_file_able_yn.getText().toString();
					mAttFileMsg     = tv_msg.getText().toString();
					
					if (!Permission.hasPermissions(this, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
						
						Intent intent = new Intent(this, PermissionCheck.class);
						intent.putExtra("PERMISSION", new Permission(new ArrayList<String>(Arrays.asList(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))));
				    	intent.putExtra("SMS", BizConf.PERMISSION_MSG);
				    	startActivityForResult(intent, REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
				    	
					} else {
			    	    // Same decision as for app_0102_item rows: "Y" downloads and anything else
			    	    // shows mAttFileMsg.
			    	    if(mAttFileAvail.equals("Y")) {		    	    		
			    	    		sendChkAttachFile(mAttFileSeqNo);
			    	    }else if(mAttFileAvail.equals("D")){
			    	    	DlgAlert.Alert(App_0202.this, mAttFileMsg);
			    	    }else{    	
			    	    	DlgAlert.Alert(App_0202.this, mAttFileMsg);
			    	    }
					}
		        	break;
		        case R.id.ib_appInfo		:
		        	Intent intent = new Intent(this, App_0103.class);
					// Resets Param to this screen's own number, because an earlier linked-document
					// click may have overwritten it at the setApprSeqNo call above.
					mExtras_App.Param.setApprSeqNo(mApprSeqNo);
					intent.putExtras(mExtras_App.getBundle());	
					startActivity(intent);
					break;
	        }
    	    
    	} catch (Exception e) {
    		DlgAlert.Error(this, "오류가 발생하였습니다", e);
    	}   	 
    }
   
  //================================================================================
	// 업무거래 호출하기 위한 함수들...
	//================================================================================
    /**
     * TR 을 보냄 (특정 업무에 따라서 조건 분기시 사용함)
     * @param tx
     * @return
     */
	public Boolean msgTrSend(String tx) {
		// Returns true whenever no exception is thrown, including for codes other than the three
		// handled here, which send nothing. It returns false only after a send failure has already
		// been shown in a dialog.
		try {				
			if (tx.equals("AP0633")){
				msgTrSend_TX_AP0633(tx);
			}
			//지출결의서 조회
			else if (tx.equals("AP0635")){
				msgTrSend_TX_AP0635("AP0635");
			}
			//경비내역회계전표 결의서 조회
			else if (tx.equals("AP0636")){
				msgTrSend_TX_AP0636("AP0636");
			}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}

	public void msgTrRecv(String TxCode, Object oSEL){
		// Codes must match those used in msgTrSend. Any exception thrown while parsing or filling
		// views, for example a short date string, ends in an error dialog and leaves the remaining
		// views unfilled.
		try{	
			if (TxCode.equals("AP0633")) {
				msgTrRecv_TX_AP0633(TxCode, oSEL);
			}
			//지출결의서 조회
			else if (TxCode.equals("AP0635")){
				msgTrRecv_TX_AP0635(TxCode, oSEL);
			}
			//경비내역회계전표 결의서 조회
			else if (TxCode.equals("AP0636")){
				msgTrRecv_TX_AP0636(TxCode, oSEL);
			}
			
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	public void msgTrNotFound(String strTxCode, Object oLDT){
		
	}	
	public void msgTrError(String strTxCode, Object oLDT) throws Exception{
		
	}	
    
    // ====================================================================
	// Tx 별 메시지 처리 함수들...
	// ====================================================================
    /**
     * AP0633 송신 처리
     */
    private void msgTrSend_TX_AP0633(String tx) throws Exception {
    	TX_AP0633_REQ	oTx = new TX_AP0633_REQ(this, tx);
    	// The facility sequence number comes from stored preferences rather than from the intent.
    	oTx.setUSEFACSEQNO    (BizPref.getUsefacSeqNo(this));
    	oTx.setAPPRSEQNO	  (mApprSeqNo);
    	mComTran.msgTrSend(tx, oTx.getSendMessage(), true);
    }
	/**
     * 지출결의서 조회 송신 처리
     */
    private void msgTrSend_TX_AP0635(String tx) throws Exception {
    	// Same as AP0633, with the approval status sequence number added.
    	TX_AP0635_REQ	oTx = new TX_AP0635_REQ(this, tx);
    	oTx.setAPPRSEQNO	  (mApprSeqNo);
    	oTx.setAPPRSTSSEQNO   (mAppStsSeqNo);
    	oTx.setUSEFACSEQNO    (BizPref.getUsefacSeqNo(this));
    	mComTran.msgTrSend(tx, oTx.getSendMessage(), true);
    }
    /**
     * 경비내역회계전표 결의서 조회 송신 처리
     */
    private void msgTrSend_TX_AP0636(String tx) throws Exception {
    	// Built the same way as the AP0635 request, using the AP0636 message classes.
    	TX_AP0636_REQ	oTx = new TX_AP0636_REQ(this, tx);
    	oTx.setAPPRSEQNO	  (mApprSeqNo);
    	oTx.setAPPRSTSSEQNO   (mAppStsSeqNo);
    	oTx.setUSEFACSEQNO    (BizPref.getUsefacSeqNo(this));
    	mComTran.msgTrSend(tx, oTx.getSendMessage(), true);
    }
    
    
    /**
     * AP0633 수신 처리
     */
    private void msgTrRecv_TX_AP0633(String trcode, Object sel) throws Exception {
    	TextView tv_Sender;
    	TextView tv_subject;
    	TextView tv_DocSubject;
		WebView wv_content;
		TextView tv_recvTime;
		
    	//TX 수신
		TX_AP0633_RES oTx = new TX_AP0633_RES(this, sel, trcode);		
		//레코드
		TX_AP0633_RES_REC1 oRec  = oTx.getRecord();

		tv_Sender  				= (TextView) findViewById(R.id.tv_Sender);
		tv_subject 			    = (TextView) findViewById(R.id.tv_subject);
		tv_DocSubject			= (TextView) findViewById(R.id.tv_DocSubject);
		wv_content  			= (WebView)  findViewById(R.id.wv_content);
		tv_recvTime 			= (TextView) findViewById(R.id.tv_recvTime);
		ll_attachFile			= (LinearLayout) findViewById(R.id.ll_AttachFile);
		
		tv_Sender.setText(mAppSenderName);
		tv_subject.setText(oTx.getSUBJECT());
		tv_DocSubject.setText("["+oTx.getFORM_PAPER_NM()+"]");
		// Loads the server HTML with UTF-8 so non-ASCII text renders; the null base URL means
		// relative links in it are not resolved against any site.
		wv_content.loadDataWithBaseURL(null, oTx.getTEXT(), "text/html", "utf-8", "about:blank");
		
		//결재시간처리
		String year       = oTx.getINITIATED_DATE().substring(0,8);
		String hour       = oTx.getINITIATED_DATE().substring(8,10);
		String min        = oTx.getINITIATED_DATE().substring(10,12);
		
		tv_recvTime.setText(Convert.strDate.formatDotDelimiter(year, ".")+" "+hour+":"+min);
        
        // FILEYN "Y" shows the attachment area even when no attachment records follow.
        if(oTx.getFILEYN().equals("Y"))
		{
        	ll_attachFile.setVisibility(View.VISIBLE);
			ll_attachFile.setOnClickListener(this);
		}
		
		//거래내역TX
		
		int rec_cnt = oRec.getLength();
		if(rec_cnt > 0){
        	((LinearLayout) findViewById(R.id.ll_AttachFile)).setVisibility(View.VISIBLE);

        	Button btn_Attachments = (Button) findViewById(R.id.btn_Attachments);
        	btn_Attachments.setVisibility(View.VISIBLE);
			btn_Attachments.setOnClickListener(this);

			LinearLayout ll_AttachFileList1 = (LinearLayout) findViewById(R.id.ll_AttachFileList1);
			LinearLayout ll_AttachFileList2 = (LinearLayout) findViewById(R.id.ll_AttachFileList2);
			TextView     tv_AttachFileCnt = (TextView) findViewById(R.id.tv_AttachFileCnt);
			
			// Clears tiles from any earlier reply before adding new ones, so the views are not
			// duplicated.
			ll_AttachFileList1.removeAllViews();
			ll_AttachFileList2.removeAllViews();
			// The count shown is the number of records in this reply.
			tv_AttachFileCnt.setText(String.valueOf(rec_cnt));
			
        	for (int i = 0; i < rec_cnt; i++) {
        		LayoutInflater inflater = LayoutInflater.from(this);
        		View v = inflater.inflate(R.layout.app_0102_item, null);
        		
				TextView tv_FileName  = (TextView) v.findViewById(R.id.tv_FileName);
				TextView tv_FileSize  = (TextView) v.findViewById(R.id.tv_FileSize);
				TextView tv_DocId	  = (TextView) v.findViewById(R.id.tv_DocId);
				TextView tv_FileAvail = (TextView) v.findViewById(R.id.tv_FileAvail);
				TextView tv_FileUrl   = (TextView) v.findViewById(R.id.tv_FileUrl);
				TextView tv_VouchKind = (TextView) v.findViewById(R.id.tv_VouchKind);
				TextView tv_ApprSeqNo = (TextView) v.findViewById(R.id.tv_ApprSeqNo);
				TextView tv_Msg 	  = (TextView) v.findViewById(R.id.tv_Msg);
				
				tv_FileName.setText(oRec.getFILENAME());
				tv_FileSize.setText(oRec.getFILESIZE()+"Byte");
				// onClick reads this view back into mAttFileSeqNo.
				tv_DocId.setText	(oRec.getFILEDOCID());
				tv_FileAvail.setText(oRec.getFILE_ABLE_YN());
				tv_FileUrl.setText  (oRec.getFILE_PATH());	
				tv_VouchKind.setText(oRec.getVOUCH_KIND());	
				tv_ApprSeqNo.setText(oRec.getAPPR_SEQ_NO());	
				tv_Msg.setText		(oRec.getMSG());
				AttachFileItem       atkind = new AttachFileItem(oRec.getFILENAME(), oRec.getFILESIZE()+"Byte", oRec.getATTFILE_SEQ_NO(), oRec.getFILE_PATH(), oRec.getFILE_ABLE_YN(),oRec.getVOUCH_KIND(),oRec.getAPPR_SEQ_NO(),oRec.getMSG());
				mFileNameList.add(oRec.getFILENAME());
				mFileSizeList.add(oRec.getFILESIZE());
				mFileDocIdList.add(oRec.getATTFILE_SEQ_NO());
				mFileUrlList.add(oRec.getFILE_PATH());
				mFileNmList.add(atkind);
				
				// Splits the tiles into two columns by index parity: 5 files put indexes 0, 2 and
				// 4 in list 1 and indexes 1 and 3 in list 2.
				if(i%2 == 0) {
					ll_AttachFileList1.addView(v);	//홀수
				} else {
					ll_AttachFileList2.addView(v);	//짝수
				}	
				// Makes the tile click reach onClick under the app_0102_item case.
				v.setOnClickListener(this);
				
				oRec.moveNext();
        	}

		}

    }
    /**
     * 지출결의서조회 수신처리 
     * @param sel
     * @throws Exception
     */
    private void msgTrRecv_TX_AP0635(String trcode, Object sel) throws Exception {

    	// When ApprLineKind is "4", "AP0634" is passed to msgTrSend before this reply is parsed.
    	if(mExtras_App.Param.getApprLineKind().equals("4")) msgTrSend("AP0634");
		TextView tv_Sender;
    	TextView tv_subject;
    	TextView tv_DocSubject;
		WebView wv_content;
		TextView tv_recvTime;
		
    	//TX 수신
		TX_AP0635_RES oTx = new TX_AP0635_RES(this, sel, trcode);
		//레코드
		TX_AP0635_RES_RESOL_REC oRec  = oTx.getRESOL_REC();
		TX_AP0635_RES_FILE_REC oRec1 = oTx.getFILE_REC();

		tv_Sender  				= (TextView) findViewById(R.id.tv_Sender);
		tv_subject 			    = (TextView) findViewById(R.id.tv_subject);
		tv_DocSubject			= (TextView) findViewById(R.id.tv_DocSubject);
		wv_content  			= (WebView)  findViewById(R.id.wv_content);
		tv_recvTime 			= (TextView) findViewById(R.id.tv_recvTime);
		ll_attachFile			= (LinearLayout) findViewById(R.id.ll_AttachFile);
		
		tv_Sender.setText(mAppSenderName);
		tv_subject.setText(oTx.getSUBJECT());
		wv_content.loadDataWithBaseURL(null, oTx.getTEXT(), "text/html", "utf-8", "about:blank");
		tv_DocSubject.setText("["+oTx.getFORM_PAPER_NM()+"]");
		
		//결재시간 처리
		String year       = oTx.getINITIATED_DATE().substring(0,8);
		String hour       = oTx.getINITIATED_DATE().substring(8,10);
		String min        = oTx.getINITIATED_DATE().substring(10,12);
		
		tv_recvTime.setText(Convert.strDate.formatDotDelimiter(year, ".")+" "+hour+":"+min);
			
		//거래내역TX
		int rec_cnt = oRec.getLength();
		if(rec_cnt > 0){
			LinearLayout llResolList = (LinearLayout) findViewById(R.id.ll_ResolList);
			LinearLayout ll_resol_info = (LinearLayout) findViewById(R.id.ll_resol_info);
			TextView tv_resol_cnt = (TextView)findViewById(R.id.tv_resol_cnt);
			TextView tv_resol_tot_amt = (TextView)findViewById(R.id.tv_resol_tot_amt);
			
			llResolList.setVisibility(View.VISIBLE);
			ll_resol_info.setVisibility(View.VISIBLE);
			// Running int total of all resolution amounts, shown after the loop.
			int resol_tot_amt = 0;
			
        	for (int i = 0; i < rec_cnt; i++) {
        		LayoutInflater inflater = LayoutInflater.from(this);
        		View v = inflater.inflate(R.layout.app_cash_resol, null);
        		LinearLayout ll_ResolTop = (LinearLayout) v.findViewById(R.id.ll_ResolTop);
        		ll_ResolTop.setOnClickListener(this);
        		TextView tv_exp_date = (TextView)v.findViewById(R.id.tv_exp_date);
				TextView tv_tran_kind_nm = (TextView)v.findViewById(R.id.tv_tran_kind_nm);
				TextView tv_tot_amt = (TextView)v.findViewById(R.id.tv_tot_amt);
				TextView tv_vouch_gb_nm = (TextView)v.findViewById(R.id.tv_vouch_gb_nm);
				TextView tv_summary = (TextView)v.findViewById(R.id.tv_summary);
				LinearLayout ll_vouch_rec = (LinearLayout)v.findViewById(R.id.ll_vouch_rec);
				
				tv_exp_date.setText(Convert.strDate.formatDotDelimiter(oRec.getEXP_DATE(),"."));
				tv_tran_kind_nm.setText(oRec.getTRAN_KIND_NM());
				// The amount is formatted for display, then turned back into digits with nonFormat
				// and parsed with Integer.parseInt to add it to the total. A non-numeric result
				// throws NumberFormatException, and a sum past 2147483647 wraps around.
				String tot_amt = Convert.strAmount.format(oRec.getTOT_AMT());
				tv_tot_amt.setText(tot_amt+"원");
				resol_tot_amt += Integer.parseInt(Convert.strAmount.nonFormat(tot_amt));
				String summary = oRec.getSUMMARY();
				// Text of 30 characters or more is cut to its first 30 characters plus "...". A
				// 35-character summary shows 33 characters, and an exactly 30-character one still
				// gets "..." appended.
				if(summary.length() >= 30){
					summary = summary.substring(0, 30)+"...";
				}
				tv_vouch_gb_nm.setText(oRec.getVOUCH_GB_NM());
				tv_summary.setText(summary);
				
				// Read from the current resolution record, so it must come before oRec.moveNext at
				// the end of the outer pass.
				TX_AP0635_RES_VOUCH_REC oRec3 = oRec.getVOUCH_REC();
				
				int rec_cnt1 = oRec3.getLength();
				
				if(rec_cnt1 > 0){
					for(int j = 0; j < rec_cnt1; j++){
						LayoutInflater inflater1 = LayoutInflater.from(this);
		        		// Each voucher row uses the app_file_item_01 layout, which onClick handles
		        		// through its hidden fields and tag.
		        		View v1 = inflater1.inflate(R.layout.app_file_item_01, null);
		        		
						TextView tv_file_name  = (TextView) v1.findViewById(R.id.tv_file_name);
						TextView tv_file_size  = (TextView) v1.findViewById(R.id.tv_file_size);
						TextView tv_file_doc_id	  = (TextView) v1.findViewById(R.id.tv_file_doc_id);
						TextView tv_vouch_seq_no = (TextView) v1.findViewById(R.id.tv_vouch_seq_no);
						TextView tv_vouch_nm = (TextView) v1.findViewById(R.id.tv_vouch_nm);
						TextView tv_vouch_kind = (TextView) v1.findViewById(R.id.tv_vouch_kind);
						TextView tv_relkey_1   = (TextView) v1.findViewById(R.id.tv_relkey_1);
						TextView tv_appr_seq_no = (TextView) v1.findViewById(R.id.tv_appr_seq_no);
						TextView tv_file_path   = (TextView) v1.findViewById(R.id.tv_file_path);
						TextView tv_file_able_yn = (TextView) v1.findViewById(R.id.tv_file_able_yn);
						TextView tv_attfile_seq_no = (TextView) v1.findViewById(R.id.tv_attfile_seq_no);
						TextView tv_msg = (TextView) v1.findViewById(R.id.tv_msg);
						TextView	tv_form_seq_no = (TextView) v1.findViewById(R.id.tv_form_seq_no);
						String vouch_nm = oRec3.getFILENAME();
						// Same 30-character cut as the summary; the untruncated name is kept in
						// the tag just below.
						if(vouch_nm.length() >= 30){
							vouch_nm = vouch_nm.substring(0, 30)+"...";
						}

						tv_file_name.setText(vouch_nm);
						tv_file_name.setTag(oRec3.getFILENAME());	// 다운로드용 전체 파일명
						tv_file_size.setText(oRec3.getFILESIZE());
						tv_file_path.setText(oRec3.getFILE_PATH());
						tv_file_able_yn.setText(oRec3.getFILE_ABLE_YN());
						tv_attfile_seq_no.setText(oRec3.getATTFILE_SEQ_NO());
						tv_msg.setText(oRec3.getMSG());
						
						v1.setOnClickListener(this);
						
						// Voucher rows go into this resolution entry's own container, not into the
						// shared attachment columns.
						ll_vouch_rec.addView(v1);
						oRec3.moveNext();
						
					}

				}

        		llResolList.addView(v);
        		oRec.moveNext();
        	}
        	
			// Shows the record count with the "건" suffix and the summed amount formatted with "원".
			tv_resol_cnt.setText(rec_cnt+"건");
			tv_resol_tot_amt.setText(Convert.strAmount.format(resol_tot_amt)+"원");
		}

		// Document attachments are handled as in AP0633, except that no FILEYN check is made and
		// the section opens only when records exist.
		int rec_cnt1 = oRec1.getLength();
		if(rec_cnt1 > 0)
		{
			ll_attachFile.setVisibility(View.VISIBLE);
			ll_attachFile.setOnClickListener(this);
			
			((LinearLayout) findViewById(R.id.ll_AttachFile)).setVisibility(View.VISIBLE);
    	
    		Button btn_Attachments = (Button) findViewById(R.id.btn_Attachments);
    		btn_Attachments.setVisibility(View.VISIBLE);
			btn_Attachments.setOnClickListener(this);

			LinearLayout ll_AttachFileList1 = (LinearLayout) findViewById(R.id.ll_AttachFileList1);
			LinearLayout ll_AttachFileList2 = (LinearLayout) findViewById(R.id.ll_AttachFileList2);
			TextView     tv_AttachFileCnt = (TextView) findViewById(R.id.tv_AttachFileCnt);
			
			ll_AttachFileList1.removeAllViews();
			ll_AttachFileList2.removeAllViews();
			tv_AttachFileCnt.setText(String.valueOf(rec_cnt1));
			
        	for (int i = 0; i < rec_cnt1; i++) {
        		LayoutInflater inflater = LayoutInflater.from(this);
        		View v = inflater.inflate(R.layout.app_0102_item, null);
        		
				TextView tv_FileName  = (TextView) v.findViewById(R.id.tv_FileName);
				TextView tv_FileSize  = (TextView) v.findViewById(R.id.tv_FileSize);
				TextView tv_DocId	  = (TextView) v.findViewById(R.id.tv_DocId);
				TextView tv_FileAvail = (TextView) v.findViewById(R.id.tv_FileAvail);
				TextView tv_FileUrl   = (TextView) v.findViewById(R.id.tv_FileUrl);
				TextView tv_VouchKind = (TextView) v.findViewById(R.id.tv_VouchKind);
				TextView tv_ApprSeqNo = (TextView) v.findViewById(R.id.tv_ApprSeqNo);
				TextView tv_Msg 	  = (TextView) v.findViewById(R.id.tv_Msg);
				
				tv_FileName.setText(oRec1.getFILENAME());
				tv_FileSize.setText(oRec1.getFILESIZE()+"Byte");
				// The doc id view is left blank here, so clicking one of these tiles stores an
				// empty mAttFileSeqNo; the download itself uses the URL, name and availability
				// fields.
				tv_DocId.setText	("");
				tv_FileAvail.setText(oRec1.getFILE_ABLE_YN());
				tv_FileUrl.setText  (oRec1.getFILE_PATH());
				tv_VouchKind.setText(oRec1.getVOUCH_KIND());
				tv_ApprSeqNo.setText(oRec1.getAPPR_SEQ_NO());
				tv_Msg.setText		(oRec1.getMSG());	

				AttachFileItem       atkind = new AttachFileItem(oRec1.getFILENAME(), oRec1.getFILESIZE()+"Byte", oRec1.getATTFILE_SEQ_NO(), oRec1.getFILE_PATH(), oRec1.getFILE_ABLE_YN(),oRec1.getVOUCH_KIND(),oRec1.getAPPR_SEQ_NO(),oRec1.getMSG());
				mFileNameList.add(oRec1.getFILENAME());
				mFileSizeList.add(oRec1.getFILESIZE());
				mFileDocIdList.add(oRec1.getATTFILE_SEQ_NO());
				mFileUrlList.add(oRec1.getFILE_PATH());
				mFileNmList.add(atkind);
				
				if(i%2 == 0) {
					ll_AttachFileList1.addView(v);	//홀수
				} else {
					ll_AttachFileList2.addView(v);	//짝수
				}	
				v.setOnClickListener(this);
				
				oRec1.moveNext();
        	}
			
		}

    }
    /**
     * 경비내역회계전표 결의서조회 수신처리
     * @param sel
     * @throws Exception
     */
    private void msgTrRecv_TX_AP0636(String trcode, Object sel) throws Exception {

    	// Same follow-up code as in the AP0635 handler, issued before this reply is parsed.
    	if(mExtras_App.Param.getApprLineKind().equals("4")) msgTrSend("AP0634");
		
		TextView tv_Sender;
    	TextView tv_subject;
    	TextView tv_DocSubject;
		WebView wv_content;
		TextView tv_recvTime;
		
    	//TX 수신
		TX_AP0636_RES oTx = new TX_AP0636_RES(this, sel, trcode);
		//레코드
		TX_AP0636_RES_RESOL_REC oRec  = oTx.getRESOL_REC();
		TX_AP0636_RES_FILE_REC oRec1 = oTx.getFILE_REC();

		tv_Sender  				= (TextView) findViewById(R.id.tv_Sender);
		tv_subject 			    = (TextView) findViewById(R.id.tv_subject);
		tv_DocSubject			= (TextView) findViewById(R.id.tv_DocSubject);
		wv_content  			= (WebView)  findViewById(R.id.wv_content);
		tv_recvTime 			= (TextView) findViewById(R.id.tv_recvTime);
		ll_attachFile			= (LinearLayout) findViewById(R.id.ll_AttachFile);
		
		tv_Sender.setText(mAppSenderName);
		tv_subject.setText(oTx.getSUBJECT());
		wv_content.loadDataWithBaseURL(null, oTx.getTEXT(), "text/html", "utf-8", "about:blank");
		tv_DocSubject.setText("["+oTx.getFORM_PAPER_NM()+"]");
		
		//결재시간처리
		String year       = oTx.getINITIATED_DATE().substring(0,8);
		String hour       = oTx.getINITIATED_DATE().substring(8,10);
		String min        = oTx.getINITIATED_DATE().substring(10,12);
		
		tv_recvTime.setText(Convert.strDate.formatDotDelimiter(year, ".")+" "+hour+":"+min);
		
		//거래내역TX
		int rec_cnt = oRec.getLength();
		if(rec_cnt > 0){
			LinearLayout llResolList = (LinearLayout) findViewById(R.id.ll_ResolList);
			LinearLayout ll_resol_info = (LinearLayout) findViewById(R.id.ll_resol_info);
			TextView tv_resol_cnt = (TextView)findViewById(R.id.tv_resol_cnt);
			TextView tv_resol_tot_amt = (TextView)findViewById(R.id.tv_resol_tot_amt);
			
			llResolList.setVisibility(View.VISIBLE);
			ll_resol_info.setVisibility(View.VISIBLE);
			int resol_tot_amt = 0;
        	for (int i = 0; i < rec_cnt; i++) {
        		LayoutInflater inflater = LayoutInflater.from(this);
        		// Card rows use app_card_resol; their ll_ResolTop header toggles the detail table
        		// through the same onClick case as cash rows.
        		View v = inflater.inflate(R.layout.app_card_resol, null);
        		LinearLayout ll_ResolTop = (LinearLayout) v.findViewById(R.id.ll_ResolTop);
				ll_ResolTop.setOnClickListener(this);
				TextView tv_tran_date = (TextView)v.findViewById(R.id.tv_tran_date);
				TextView	tv_card_no		=	(TextView) 		v.findViewById(R.id.tv_card_no);
				TextView	tv_merch_nm		=	(TextView) 		v.findViewById(R.id.tv_merch_nm);
				TextView tv_tot_amt		=	(TextView) 		v.findViewById(R.id.tv_tot_amt);
				TextView	tv_buss_type_nm	=	(TextView) 		v.findViewById(R.id.tv_buss_type_nm);
				TextView	tv_tran_kind_nm	=	(TextView) 		v.findViewById(R.id.tv_tran_kind_nm);
				TextView	tv_card_corp_nm	=	(TextView) 		v.findViewById(R.id.tv_card_corp_nm);
				TextView	tv_biz_unit_nm	=	(TextView) 		v.findViewById(R.id.tv_biz_unit_nm);
				TextView	tv_summary		=	(TextView) 		v.findViewById(R.id.tv_summary);
				
				tv_tran_date.setText(Convert.strDate.formatDotDelimiter(oRec.getTRANS_DATE(), "."));
				
				// The card number is masked by Convert.formatCardNoToAsta before it is shown.
				tv_card_no.setText(Convert.formatCardNoToAsta(oRec.getCARD_NO()));
				tv_merch_nm.setText(oRec.getMERCH_NM());
				String tot_amt = Convert.strAmount.format(oRec.getTOT_AMT());
				tv_tot_amt.setText(tot_amt+"원");
				// Same format, strip and parse summing as the AP0635 handler, with the same
				// NumberFormatException and int overflow behaviour.
				resol_tot_amt += Integer.parseInt(Convert.strAmount.nonFormat(tot_amt));
				tv_buss_type_nm.setText(oRec.getBUSS_TYPE_NM());
				tv_tran_kind_nm.setText(oRec.getTRAN_KIND_NM());
				tv_card_corp_nm.setText(oRec.getCARD_CORP_NM());
				tv_biz_unit_nm.setText(oRec.getBIZ_UNIT_NM());
				tv_summary.setText(oRec.getSUMMARY());
				
        		llResolList.addView(v);
        		v.setOnClickListener(this);
        		oRec.moveNext();
        	}
        	
			tv_resol_cnt.setText(rec_cnt+"건");
			tv_resol_tot_amt.setText(Convert.strAmount.format(resol_tot_amt)+"원");
        	
		}
		
		// The attachment section is identical to the AP0635 handler's.
		int rec_cnt1 = oRec1.getLength();
		if(rec_cnt1 > 0)
		{
			ll_attachFile.setVisibility(View.VISIBLE);
			ll_attachFile.setOnClickListener(this);
			
			((LinearLayout) findViewById(R.id.ll_AttachFile)).setVisibility(View.VISIBLE);
    	
    		Button btn_Attachments = (Button) findViewById(R.id.btn_Attachments);
    		btn_Attachments.setVisibility(View.VISIBLE);
			btn_Attachments.setOnClickListener(this);

			LinearLayout ll_AttachFileList1 = (LinearLayout) findViewById(R.id.ll_AttachFileList1);
			LinearLayout ll_AttachFileList2 = (LinearLayout) findViewById(R.id.ll_AttachFileList2);
			TextView     tv_AttachFileCnt = (TextView) findViewById(R.id.tv_AttachFileCnt);
			
			ll_AttachFileList1.removeAllViews();
			ll_AttachFileList2.removeAllViews();
			tv_AttachFileCnt.setText(String.valueOf(rec_cnt1));
			
        	for (int i = 0; i < rec_cnt1; i++) {
        		LayoutInflater inflater = LayoutInflater.from(this);
        		View v = inflater.inflate(R.layout.app_0102_item, null);
        		
				TextView tv_FileName  = (TextView) v.findViewById(R.id.tv_FileName);
				TextView tv_FileSize  = (TextView) v.findViewById(R.id.tv_FileSize);
				TextView tv_DocId	  = (TextView) v.findViewById(R.id.tv_DocId);
				TextView tv_FileAvail = (TextView) v.findViewById(R.id.tv_FileAvail);
				TextView tv_FileUrl   = (TextView) v.findViewById(R.id.tv_FileUrl);
				TextView tv_VouchKind = (TextView) v.findViewById(R.id.tv_VouchKind);
				TextView tv_ApprSeqNo = (TextView) v.findViewById(R.id.tv_ApprSeqNo);
				TextView tv_Msg 	  = (TextView) v.findViewById(R.id.tv_Msg);
				
				tv_FileName.setText(oRec1.getFILENAME());
				tv_FileSize.setText(oRec1.getFILESIZE()+"Byte");
				tv_DocId.setText	("");
				tv_FileAvail.setText(oRec1.getFILE_ABLE_YN());
				tv_FileUrl.setText  (oRec1.getFILE_PATH());
				tv_VouchKind.setText(oRec1.getVOUCH_KIND());
				tv_ApprSeqNo.setText(oRec1.getAPPR_SEQ_NO());
				tv_Msg.setText		(oRec1.getMSG());

				AttachFileItem       atkind = new AttachFileItem(oRec1.getFILENAME(), oRec1.getFILESIZE()+"Byte", oRec1.getATTFILE_SEQ_NO(), oRec1.getFILE_PATH(), oRec1.getFILE_ABLE_YN(),oRec1.getVOUCH_KIND(),oRec1.getAPPR_SEQ_NO(),oRec1.getMSG());
				mFileNameList.add(oRec1.getFILENAME());
				mFileSizeList.add(oRec1.getFILESIZE());
				mFileDocIdList.add(oRec1.getATTFILE_SEQ_NO());
				mFileUrlList.add(oRec1.getFILE_PATH());
				mFileNmList.add(atkind);
				
				if(i%2 == 0) {
					ll_AttachFileList1.addView(v);	//홀수
				} else {
					ll_AttachFileList2.addView(v);	//짝수
				}	
				v.setOnClickListener(this);
				
				oRec1.moveNext();
        	}
			
		}
		
    }

    /**
     * 버튼클릭 이벤트 중 BACK관련 처리
     */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back never just pops the stack: it always starts App_0201 and finishes this screen. With
		// FLAG_ACTIVITY_CLEAR_TOP, an App_0201 already in the task is brought forward and the
		// screens above it are closed.
		if(keyCode == KeyEvent.KEYCODE_BACK){//뒤로가기 클릭시 App_0201 화면으로 이동..
			Intent intent = new Intent(this, App_0201.class);
			// 이미 화면이 있다면 이전화면으로 돌아가는 처리..
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Writes the search count into Param before the bundle is copied, so App_0201 gets it
			// back.
			mExtras_App.Param.setLastSearchCnt(mCurrentSearchCnt);
			intent.putExtras(mExtras_App.getBundle());	
			startActivity(intent);
			overridePendingTransition(-1, -1);
    		finish();
			
			// Consumes the back key; every other key goes to the default handling below.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// ====================================================================
    // 첨부화일 처리
    // =====================================================================
    /**
     * 첨부화일 다운로드
     * @param tia_set
     */
    public  Boolean sendChkAttachFile(String tia_set) {
    	// The target folder sits under the external storage root, which is why the click paths
    	// check WRITE_EXTERNAL_STORAGE first.
    	String folder = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ZalteroReader";
    	// The download is built from the mAttFile fields set by the last click, not from tia_set.
    	mFileDownload = new FileDownload(this, mAttFileUrl, mAttFileNm, folder, mAttFileAvail);
    	mFileDownload.Execute();
    	return null;
    }


    @Override
	public void recvChkAttachFile(String file_url, String file_nm) {
    	
    }

	//===========================================================
	// File Item
	//==================================================================
	class AttachFileItem
	{		
		/**
		 * Plain holder for one attachment row; the fields are set once in the constructor in the
		 * same order as its parameters.
		 */
		String strFileName;
		String strFileSize;
		String strFileDocId;
		String strFileUrl;
		String strFileAvail;
		String strVouchKind;
		String strApprSeqNo;
		String strMsg;

		AttachFileItem(String strFileName,String strFileSize, String strFileDocId, 
				String strFileUrl, String strFileAvail, String strVouchKind, String strApprSeqNo, String strMsg) {
			this.strFileName 	   = strFileName;
			this.strFileSize   	   = strFileSize;
			this.strFileDocId 	   = strFileDocId;
			this.strFileUrl   	   = strFileUrl;
			this.strFileAvail	   = strFileAvail;
			this.strVouchKind	   = strVouchKind;
			this.strApprSeqNo      = strApprSeqNo;
			this.strMsg 		   = strMsg;
		}
	}
	//==================================================================
	// File Adapter
	//==================================================================
	class AttachFileListAdapter extends BaseAdapter
	{
		/**
		 * Binds a list of AttachFileItem rows into views inflated from the given layout.
		 */
		Context con;
		ArrayList<AttachFileItem> arSrc;
		int layout;
		LayoutInflater inflater;

		public AttachFileListAdapter(Context con, int layout, ArrayList<AttachFileItem> arSrc)
		{
			this.con=con;
			this.arSrc=arSrc;
			this.layout=layout;
			// The inflater comes from the context passed in, so the rows are styled with that
			// context's theme.
			inflater=(LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			if(convertView==null)
			{
				// Inflates only when there is no recycled view. Passing the parent with
				// attach=false applies its layout params while leaving the actual attaching to the
				// list.
				convertView=inflater.inflate(layout, parent, false);
			}

			// Every field is set again on each call, because a recycled view still holds the
			// previous row's text.
			TextView tv_FileName  = 		(TextView) convertView.findViewById(R.id.tv_FileName);
			TextView tv_FileSize  = 		(TextView) convertView.findViewById(R.id.tv_FileSize);
			TextView tv_DocId	  = 		(TextView) convertView.findViewById(R.id.tv_DocId);
			TextView tv_FileUrl   = 		(TextView) convertView.findViewById(R.id.tv_FileUrl);
			TextView tv_FileAvail = 		(TextView) convertView.findViewById(R.id.tv_FileAvail);
			TextView tv_VouchKind = 		(TextView) convertView.findViewById(R.id.tv_VouchKind);
			TextView tv_ApprSeqNo = 		(TextView) convertView.findViewById(R.id.tv_ApprSeqNo);
			TextView tv_Msg 	  = 		(TextView) convertView.findViewById(R.id.tv_Msg);
			
			tv_FileName.setText(arSrc.get(position).strFileName);
			tv_FileSize.setText(arSrc.get(position).strFileSize);
			tv_DocId.setText   (arSrc.get(position).strFileDocId);
			tv_FileUrl.setText (arSrc.get(position).strFileUrl);
			tv_FileAvail.setText(arSrc.get(position).strFileAvail);
			tv_VouchKind.setText(arSrc.get(position).strVouchKind);
			tv_ApprSeqNo.setText(arSrc.get(position).strApprSeqNo);
			tv_Msg.setText(arSrc.get(position).strMsg);
			return convertView;
		}

		@Override
		public int getCount() 
		{
			return arSrc.size();
		}

		@Override
		public Object getItem(int position) 
		{
			// Returns the file name string, not the AttachFileItem itself.
			return arSrc.get(position).strFileName;
		}

		@Override
		public long getItemId(int position) 
		{
			// The position doubles as the id, so ids are only stable while the list keeps its
			// order.
			return position;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for the permission request code resumes the pending attachment; a
		// cancelled or denied permission leaves it unhandled.
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode != RESULT_OK) return;
		
		if (requestCode == REQUEST_CODE_SOME_FEATURES_PERMISSIONS) {

			try {
				// Repeats the click decision using the fields stored before the permission screen
				// opened: "Y" downloads and anything else shows mAttFileMsg.
				if (mAttFileAvail.equals("Y")) {
					sendChkAttachFile(mAttFileSeqNo);
				} else if (mAttFileAvail.equals("D")) {
					DlgAlert.Alert(App_0202.this, mAttFileMsg);
				} else {
					DlgAlert.Alert(App_0202.this, mAttFileMsg);
				}
			} catch (Exception e) {
				// A failure here is only printed to the log, with no dialog shown to the user.
				e.printStackTrace();
			}			
		}
	
	}

}
