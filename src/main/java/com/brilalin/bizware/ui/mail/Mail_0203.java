/*
 * Shows a forward screen for a received mail and sends it as a new mail with subject "FW:" plus
 * the original subject. The original header, body and attachments come from the launching Intent's
 * extras. Recipients and CC entries are added in three ways: from the address book (Stf_0101,
 * returned through onNewIntent), by typing an address directly, or by removal in the edit screen
 * (Mail_0205, returned through onActivityResult). On send, the recipient and CC lists are turned
 * into "name[id]" strings and a separate address list, and a mail0014_02 request goes out through
 * ComTran. The reply arrives in msgTrRecv, which offers a return to Mail_0101.
 */
package com.brilalin.bizware.ui.mail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.comm.extras.biz.Extra_Stf;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_MAIL0014_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MAIL0014_02_REQ_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_MAIL0014_02_RES;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizActionSheet;
import com.brilalin.bizware.comm.ui.biz.BizEditText;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.ComUtil;
import com.brilalin.bizware.comm.util.Convert;
import com.brilalin.bizware.ui.stf.Stf_0101;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Mail_0203 extends Activity implements View.OnClickListener, BizInterface,BizActionSheet.onActionSheetListener {
	private ComTran						mComTran;
	/**
	 * Holds the incoming mail parameters and is reused as the outgoing bundle for the address book
	 * and edit screens. It is replaced with the result extras in onActivityResult.
	 */
	Extra_Mail							mExtras_Mail;
	Extra_Stf							mExtra_Stf;
	BizActionSheet 						mbizAction;
	BizEditText							mEtDirectInput;
	
	String								mBoxId;
	String								mUid;
	String								mUsefacSeqNo;
	String                              mSelectedFileName;
    /**
     * Id of the button that opened the direct-input row. DirectInputModify adds an address only
     * while this equals btn_replyDirectAdd, and resets it to 0 afterwards.
     */
    int									mDirectInputId;
	/**
	 * "Y" marks a temporary save (action sheet index 0) and "N" a real send. It is passed as
	 * INFOGB2 and chooses the success message.
	 */
	String								mTmpMailYn = "N";
	    
    /**
     * These three lists are parallel: index i in each describes the same attachment, so removals
     * must stay aligned.
     */
    ArrayList<String>					mFileNameList 	= new ArrayList<String>();		//	파일 이름
    ArrayList<String>					mFileSizeList 	= new ArrayList<String>();		//	파일 사이즈
    ArrayList<String>					mFileSeqNoList 	= new ArrayList<String>();		//	파일 시퀀스 번호
	/**
	 * One recipient or CC entry. gbn is "3" for an address typed directly, otherwise the modify
	 * flag ("1" or "2") in effect when it was picked. An empty id marks an entry known only by its
	 * address.
	 */
	public static class Item	{
		String gbn = "";   // 3 outlook 
		String name = "";
		String id = "";
		String mail = "";
	}
	ArrayList<Item>						mInfoRecvList		= new ArrayList<Item>();	//	수신자 목록
	ArrayList<Item>						mInfoCcList			= new ArrayList<Item>();	//	참조자 목록
    ArrayList<String>  					mAddrbookDataList	= new ArrayList<String>();	//	주소록에서 받아올 데이터 리스트
	/**
	 * Output buffer of makeToList: the "name[id]" strings of entries with a non-empty id, rebuilt
	 * on each call.
	 */
	String[]							mNameList;
	
	TextView  							mTvMailRecv;
	TextView							mTvMailRef;
	
	/**
	 * Addresses of entries with an empty id, collected by makeToList during a send. It is cleared
	 * at the start of each send, so before the first send it is empty.
	 */
	ArrayList<String> 					mOutlookList = new ArrayList<String>();
	String								mOnKeyResult;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		try{
			setContentView(R.layout.mail_0203);
			
			mComTran = new ComTran(this);
			
			LinearLayout 	llOriginalMsgCc				= (LinearLayout) findViewById(R.id.ll_Mail_OriginalMsgCc);			
			TextView       	tvOriginalMsgDate			= (TextView)     findViewById(R.id.tv_originalMsgDate);				
			TextView       	tvOriginalMsgFrom			= (TextView)     findViewById(R.id.tv_originalMsgFrom);				
			TextView       	tvOriginalMsgTo				= (TextView)     findViewById(R.id.tv_originalMsgTo);					
			TextView       	tvOriginalMsgCc				= (TextView)     findViewById(R.id.tv_originalMsgCc);					
			TextView       	tvOriginalMsgSubject		= (TextView)     findViewById(R.id.tv_originalMsgSubject);				
			TextView       	tvOriginalContent			= (TextView)     findViewById(R.id.tv_originalContent);				
		    EditText       	etMailTitle					= (EditText)     findViewById(R.id.et_mail_title);					
			mTvMailRecv									= (TextView)     findViewById(R.id.tv_mailRecv);					
			mTvMailRef									= (TextView)     findViewById(R.id.tv_mailRefName);					
			mEtDirectInput								= (BizEditText)     findViewById(R.id.et_DirectInput);
			mEtDirectInput.requestFocus();

			mTvMailRecv.setOnClickListener(this);
			mTvMailRef .setOnClickListener(this);
			findViewById(R.id.btn_Left)       .setOnClickListener(this);
			findViewById(R.id.btn_Right)      .setOnClickListener(this);
			findViewById(R.id.btn_replayAdd)   .setOnClickListener(this);
			findViewById(R.id.btn_refAdd)     .setOnClickListener(this);
			findViewById(R.id.btn_replyDirectAdd).setOnClickListener(this);
			findViewById(R.id.btn_DirectInput).setOnClickListener(this);
			
			//-------------------------------------------------------------
			mExtras_Mail  = new Extra_Mail(this, this.getIntent());
			
			mBoxId        = mExtras_Mail.Param.getBoxId();	
		    mUid 		  = mExtras_Mail.Param.getUid();
		    mUsefacSeqNo  = BizPref.getUsefacSeqNo(this);
		    
		    mFileNameList = mExtras_Mail.Param.getFileNameList();
		    mFileSizeList = mExtras_Mail.Param.getFileSizeList();
		    mFileSeqNoList = mExtras_Mail.Param.getFileDocidList();
		    
		    String strfromName = mExtras_Mail.Param.getFromName() + "<" + mExtras_Mail.Param.getFromEmail() + ">";
		    String strRecvTime = mExtras_Mail.Param.getRecvTime();
		    String strTo       = mExtras_Mail.Param.getTo();
		    // Spaces are removed from the CC text, so a CC made only of spaces counts as empty and
		    // hides the CC row below.
		    String strCc       = mExtras_Mail.Param.getCc().replace(" ", "");
		    String strSubject  = mExtras_Mail.Param.getSubject();
		    String strContext  = mExtras_Mail.Param.getContext();
		    
		    ( (BizTitleBar) findViewById(R.id.BizTitleBar) ).setTitle(mExtras_Mail.Param.getSeqTitle());
	    
		    etMailTitle.setText("FW:"+strSubject);
		    tvOriginalMsgDate.setText(strRecvTime);
		    tvOriginalMsgFrom.setText(strfromName);
		    tvOriginalMsgTo.setText(strTo);
		    tvOriginalMsgSubject.setText(strSubject);
		    // The original body is HTML, so it is rendered through Html.fromHtml rather than shown
		    // as raw markup.
		    tvOriginalContent.setText(Html.fromHtml(strContext));
		    
		    if (Convert.null2void(strCc).equals("")) {
		    	llOriginalMsgCc      .setVisibility(View.GONE);
		    	
		    } else {
		    	llOriginalMsgCc      .setVisibility(View.VISIBLE);
		    	tvOriginalMsgCc.setText(strCc);
		    }
		    
		    showAttachList();
		    
		    //-------------------------------------------------------------
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}
	
	@Override
	public void onClick(View v) {
		try {
			switch(v.getId())
			{
				case R.id.btn_Left:
					finish();
					break;	
				
				case R.id.btn_Right:
					// At least one recipient is required. The CC list alone does not allow a send.
					if (mInfoRecvList.size() ==0) {
						DlgAlert.Alert(this, "받는사람을 선택해주세요.");
						return;
					}
					
					// Resets the temporary-save flag so an earlier action-sheet save does not mark
					// this send as temporary.
					mTmpMailYn = "N";
					msgTrSend("mail0014_02");
					break;
				case R.id.btn_replayAdd:
				case R.id.btn_refAdd:
					Intent intent = new Intent( this, Stf_0101.class);
					
					if ( v.getId() == R.id.btn_replayAdd) {
						// The modify flag ("1" recipients, "2" CC) travels to the address book and
						// comes back in mExtras_Mail, where onNewIntent reads it to pick the
						// target list.
						mExtras_Mail.Param.setModifyGbn("1");
					} else if( v.getId() == R.id.btn_refAdd){
						mExtras_Mail.Param.setModifyGbn("2");
					}
					mExtras_Mail.Param.setPrevActi(getClass().getName());
					
					intent.putExtras(mExtras_Mail.getBundle());							
					startActivity(intent);
					break;
				case R.id.btn_replyDirectAdd:
					DirectInputControl(v);
					break;
				// Clicks on an attachment row from showAttachList. The chosen name is kept so that
				// DeleteAttachFile, named as the dialog's OK action, can find it.
				case R.id.mail_0203_item:
					TextView   tvFN = (TextView) v.findViewById(R.id.tv_fileName);
					TextView	tvFS = (TextView) v.findViewById(R.id.tv_fileSize);
					mSelectedFileName = tvFN.getText().toString();
					DlgAlert.AlertOkCancel(this, mSelectedFileName+"("+tvFS.getText().toString()+")"+"를 삭제하시겠습니까?","DeleteAttachFile", null);
					break;
				case R.id.btn_DirectInput:
					DirectInputModify();
					break;
				case R.id.tv_mailRecv:
				case R.id.tv_mailRefName:
					TextView tv = (TextView) v;
					String Mailrecv = "";
					String MailRef  = "";
					// An empty TextView means nothing has been added yet, so the edit screen is
					// opened only when some contacts are shown.
					if (tv.getText().toString().length() >0)
					{
						intent = new Intent( this, Mail_0205.class);
						if(v.getId()==R.id.tv_mailRecv){
							mExtras_Mail.Param.setModifyGbn("1");
							for (int r = 0; r < mInfoRecvList.size(); r++) {							
								// Each entry becomes "name[id]<mail>(gbn);". For example, name A,
								// id a, mail a@x and gbn 1 give "A[a]<a@x>(1);". The ";" is
								// appended after every entry, including the last.
								Mailrecv = Mailrecv+mInfoRecvList.get(r).name+"[" + mInfoRecvList.get(r).id +"]"+"<"+mInfoRecvList.get(r).mail +">"+ "("+ mInfoRecvList.get(r).gbn + ")";		
								if (r<mInfoRecvList.size()) 
								{
									Mailrecv += ";";
								}
							}
							for(int b = 0; b<mOutlookList.size(); b++) {	
								// Addresses collected during the last send are appended as
								// "[]<addr>();", with no name, id or gbn.
								Mailrecv = Mailrecv +"[]"+"<"+mOutlookList.get(b)+">()";		
								if (b<mOutlookList.size()) 
								{
									Mailrecv += ";";
								}
							}
						
						
							
						}else if(v.getId()==R.id.tv_mailRefName){
							mExtras_Mail.Param.setModifyGbn("2");	
							for (int i = 0; i < mInfoCcList.size(); i++) {								
								MailRef = MailRef + mInfoCcList.get(i).name +"["+ mInfoCcList.get(i).id +"]"+"<"+ mInfoCcList.get(i).mail + ">"+ "("+ mInfoCcList.get(i).gbn + ")";
								if (i<mInfoCcList.size())
								{
									MailRef += ";";
								}
								
							}	
							
						}
						// Both To and Cc are set on every call, so the list that was not clicked
						// is sent as an empty string.
						mExtras_Mail.Param.setTo(Mailrecv);
						mExtras_Mail.Param.setCc(MailRef);
						mExtras_Mail.Param.setPrevActi(getClass().getName());
								
						intent.putExtras(mExtras_Mail.getBundle());							
						// 70205 is the request code that onActivityResult matches to apply
						// removals from Mail_0205.
						startActivityForResult(intent, 70205);
					}else{
						DlgAlert.Alert(this, "수정 할 연락처가 없습니다.");
					}
					break;
					
			}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			
		}
		
	}
	
	//전송
	@Override
	public Boolean msgTrSend(String trCodeValue) {
		try{
			if (trCodeValue.equals("mail0014_02")) {
				msgTrSend_TX_MAIL0014_02(trCodeValue);
			}
			// Returns true even when the code matches nothing, or when the send returned early on
			// validation. Only a thrown exception yields false.
			return true;
		}catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}
	}
	
	//전송 받을때
	@Override
	public void msgTrRecv(String trCodeValue, Object data) {
		try {
			if (trCodeValue.equals("mail0014_02")) {
				msgTrRecv_TX_MAIL0014_02(trCodeValue,data);
			} 
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);			
		}
	}

	@Override
	public void msgTrError(String trCodeValue, Object data) throws Exception {
		
	}

	@Override
	public void msgTrNotFound(String trCodeValue, Object data) {
		
	}	
	
	//MAIL0014_02 전송
	public void msgTrSend_TX_MAIL0014_02(String trCodeValue) throws Exception {	
	
		TX_MAIL0014_02_REQ reqbc = new TX_MAIL0014_02_REQ(this, trCodeValue);
		List<HashMap<String, Object>> array = new ArrayList<HashMap<String,Object>>();
		
		EditText etMailTitle = (EditText)findViewById(R.id.et_mail_title);
		EditText etMailContent = (EditText)findViewById(R.id.et_mail_content);
		// Cleared before both makeToList calls, so the list holds exactly the empty-id entries of
		// the recipient and CC lists of this send.
		mOutlookList.clear();
		String recvList = makeToList(mInfoRecvList);
		
		String recvEmailList="";
		String mailTitle = etMailTitle.getText().toString();
		// makeToList also runs on the CC list, so CC entries with an empty id join mOutlookList
		// and are sent in the recipient address list, not in the CC list.
		String referList = makeToList(mInfoCcList);
		String mailCon = etMailContent.getText().toString();
		
		
		if (mOutlookList.size() <= 0) {
			
		}else {
			recvEmailList = "";
			// Joins addresses with a trailing ";" after each one, e.g. "a@x;b@y;".
			for (int i = 0; i < mOutlookList.size(); i++) {
				recvEmailList += mOutlookList.get(i)+";" ;
			}
		}
		
		if (mailTitle.equals("")) {
			DlgAlert.Alert(this, "메일 제목을 입력해주세요.");
			// The flag goes back to "N" on a validation failure, so a failed temporary save does
			// not mark the next regular send.
			mTmpMailYn = "N";
			return;
			
		} 
		if (mailCon.equals("")) {
			DlgAlert.Alert(this, "메일 내용을 입력해주세요.");
			mTmpMailYn = "N";
			return;
		}
		
		reqbc.setUSEFACSEQNO(mUsefacSeqNo);
		reqbc.setMAILSUBJ(mailTitle);
		reqbc.setMAILCONT(mailCon);
		reqbc.setRCVREMAILADDRLIST(recvEmailList);
		reqbc.setRCVRUSERLIST(recvList);
		reqbc.setREFERUSERLIST(referList);
		reqbc.setEMERGYN("N");
		reqbc.setRCVOPENYN("N");
		reqbc.setREPLYOPENYN("N");
		reqbc.setREPLYREQYN("N");
	
		
		reqbc.setINFOGB1("FW");
		reqbc.setINFOGB2(mTmpMailYn);
		reqbc.setUSERAGENT("M");
		// An attachment record is built only for a non-empty file name, and it carries only the
		// sequence number at the same index.
		for (int i = 0; i<mFileNameList.size(); i++) {
			TX_MAIL0014_02_REQ_REC1 reqrec = new TX_MAIL0014_02_REQ_REC1(this, trCodeValue);
			if (!mFileNameList.get(i).equals("")) {
				reqrec.setATTFILESEQNO(mFileSeqNoList.get(i));
				array.add(reqrec.getSendMessage());
				
			}				
		}
		reqbc.setATTFILEREC(array);
		
		// The reply is delivered asynchronously to msgTrRecv with the same code, which calls
		// msgTrRecv_TX_MAIL0014_02.
		mComTran.msgTrSend(trCodeValue, reqbc.getSendMessage(), true );
	}
	
	public void msgTrRecv_TX_MAIL0014_02(String trcode, Object data) throws Exception {
		
		TX_MAIL0014_02_RES res = new TX_MAIL0014_02_RES(this,data,trcode);
		
		// Only status "E" counts as failure. Any other status is treated as success.
		if (res.getSTS().equals("E")){
			DlgAlert.Alert(this, "메일 전송이 실패하였습니다.");
		} else {
			if("Y".equals(mTmpMailYn)) {
				// "moveToMail_0101" names the method the dialog's OK action runs.
				DlgAlert.AlertOkCancel(this, "메일이 임시저장 되었습니다.", "moveToMail_0101", null);
			} else {
				DlgAlert.AlertOkCancel(this, "메일이 성공적으로 전송되었습니다.", "moveToMail_0101", null);
			}
		}
	}

	/**
	 * Resets the selected tab to 0 before opening the mail list, then closes this screen.
	 */
	public void moveToMail_0101() {		
		BizSession.setSelectedTab(0);
		
		startActivity(new Intent(Mail_0203.this, Mail_0101.class));
		finish();			  
	}

	
	//주소록에서 값 받아오는 리스트에 대한(   name[id]   의 형태로 바꿔주고 ;로 스트링 붙이기)
	private String makeToList(ArrayList<Item> nameList) {
		String toList = "";
		
		// Counts empty-id entries first, so mNameList can be sized exactly. For example, [A/a,
		// x@y/"", B/b] gives size 2, the result "A[a];B[b]", and "x@y" added to mOutlookList.
		int emptyCount = 0;
		for(int a = 0 ; a <nameList.size(); a++) {
			if (nameList.get(a).id.equals("")) {
				emptyCount++;
			}
		}
		
		mNameList = new String[nameList.size()-emptyCount];
		int nameIdx = 0;
		for(int j=0;j<nameList.size(); j++) {
			if (!nameList.get(j).id.equals("")) {
				mNameList[nameIdx++] = nameList.get(j).name+"["+nameList.get(j).id+"]";
			} else {
				mOutlookList.add(nameList.get(j).name);
			}
			
		}
		
		int count = mNameList.length;
		for (int i = 0; i < count; i++) {
			toList += mNameList[i];
			// The separator is placed only between names, so the result has no trailing ";",
			// unlike the display strings elsewhere.
			if (i < (count - 1)) {
				toList += ";";
			}
		}
		
		return toList.trim();
	}

	private void DirectInputControl(View v) {
		LinearLayout llDirectInput = (LinearLayout) findViewById(R.id.ll_DirectInput);
		Button btnReplyAdd = (Button) findViewById(R.id.btn_replyDirectAdd);
		
		// Records which button opened the row, so DirectInputModify knows where to add the typed
		// address.
		mDirectInputId = v.getId();
		
		if ( v.getId() == R.id.btn_replyDirectAdd) {
			// Swaps the button image to show the input mode. DirectInputModify restores it with
			// d12000_a.
			btnReplyAdd   .setBackgroundResource(R.drawable.d12010_a);
			
		} 
		
		llDirectInput.setVisibility(View.VISIBLE);
		mEtDirectInput.requestFocus();
		
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtDirectInput, InputMethodManager.SHOW_IMPLICIT);
	}
	
	private void DirectInputModify() {
		LinearLayout llDirectInput   = (LinearLayout) findViewById(R.id.ll_DirectInput);
		EditText edDirectInput   = (EditText) findViewById(R.id.et_DirectInput);
		Button btnD1 = (Button) findViewById(R.id.btn_replyDirectAdd);
		btnD1.setBackgroundResource(R.drawable.d12000_a);
		
		// Confirming an empty field just closes the row and the keyboard without adding anything.
		if( edDirectInput.getText().toString().equals("") ) {
			mDirectInputId = 0;
			edDirectInput  .setText("");
			llDirectInput  .setVisibility(View.GONE);
			
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mEtDirectInput.getWindowToken(), 0);
			return;
		}
		
		String edMail = edDirectInput.getText().toString();
		
		// An invalid address keeps the row open with its text, so the user can correct it.
		if( ComUtil.isValidEmail(edMail) != true ) {
			DlgAlert.Alert(this, "유효한 e-mail 주소가 아닙니다.");
			return;
		}

		
		// Direct entries get gbn "3" and an empty id, with the address as both name and mail. The
		// empty id is why makeToList sends them in the address list.
		Item   item   = new Item();
		item.gbn = "3";
		String names = "";
		
		if ( R.id.btn_replyDirectAdd == mDirectInputId ) {
			if ( !edDirectInput.getText().toString().equals("") ){
				item.name = edMail;
				item.mail = edMail;
				
				mInfoRecvList.add(item);
			}
			for( int i = 0; i < mInfoRecvList.size(); i++ ) {
				if (mInfoRecvList.get(i).gbn.equals("3")) {
					// gbn "3" entries show only their address. The others show "name[id];".
					names = names + mInfoRecvList.get(i).mail + ";";
					
				} else {
					names = names + mInfoRecvList.get(i).name + "["+ mInfoRecvList.get(i).id + "];";
				}
				
			}
			mTvMailRecv.setText(names);
		} 
		
		mDirectInputId = 0;
		edDirectInput  .setText("");
		llDirectInput  .setVisibility(View.GONE);
		
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEtDirectInput.getWindowToken(), 0);
	}
	
	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		
		this.setIntent(intent);
		String names = "";	        
		
		mExtra_Stf = new Extra_Stf(this, intent);
		mAddrbookDataList.clear();
		// Read before the loop: the flag was set on mExtras_Mail before the address book was
		// opened, and picks recipients (1) or CC (2).
		int modifyGbnInt = Integer.parseInt(mExtras_Mail.Param.getModifyGbn());
		mAddrbookDataList = mExtra_Stf.Param.getJointName();
		if( mAddrbookDataList.size() == 0 ) return;
	       
		for (int i = 0; i < mAddrbookDataList.size(); i++) 
		{
			// Each address-book entry must look like "name[id]" with "[" before "]". For example,
			// "B[b7]" yields name "B" and id "b7".
			int openIdx = mAddrbookDataList.get(i).indexOf("[");
			int closeIdx = mAddrbookDataList.get(i).indexOf("]");
			
			Item item1 = new Item();
			item1.name = mAddrbookDataList.get(i).substring(0, openIdx);
			item1.id   = mAddrbookDataList.get(i).substring(openIdx + 1, closeIdx);
			// The entry's gbn is the modify flag as a string, "1" or "2", never "3".
			item1.gbn = mExtras_Mail.Param.getModifyGbn();
			switch ( modifyGbnInt ) {
			case 1:
				mInfoRecvList.add(item1);
				break;
			case 2:
				mInfoCcList.add(item1);
				break;
			}
		}
		switch ( modifyGbnInt ) {
		case 1:
			if( mInfoRecvList.size() > 0 ){
				for ( int j = 0; j < mInfoRecvList.size(); j++ ) {
					// Entries with an empty name or id are shown by address, which covers directly
					// typed ones.
					if (mInfoRecvList.get(j).name.equals("") || mInfoRecvList.get(j).id.equals("") ) {
						names = names + mInfoRecvList.get(j).mail + ";";
					} else {
						names = names + mInfoRecvList.get(j).name + "["+ mInfoRecvList.get(j).id + "];";
					}
				}
				
				mTvMailRecv.setText(names);
			} else {
				mTvMailRecv.setText("");
			}
			break;
		case 2:
			if( mInfoCcList.size() > 0 ) {
				for ( int j = 0; j < mInfoCcList.size(); j++ ) {
					if (mInfoCcList.get(j).name.equals("") || mInfoCcList.get(j).id.equals("")) {
						names = names + mInfoCcList.get(j).mail + ";";
					} else {
						names = names + mInfoCcList.get(j).name + "["+ mInfoCcList.get(j).id + "];";
					}
					
				}
				mTvMailRef.setText(names);
			} else {
				mTvMailRef.setText("");
			}
			break;
		default:
			break;
		}
	}

	//resultCode가 -1일 때만 결과를 받아와서 텍스트뷰에 표시
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		try {
			super.onActivityResult(requestCode, resultCode, intent);
			
			String names = "";
			String [] tmpMailList;
			
			// Anything but RESULT_OK leaves both lists unchanged.
			if( resultCode != Activity.RESULT_OK ) return;
			
			if(requestCode==70205){						
				
				// The result extras replace mExtras_Mail, so later screens start from the values
				// Mail_0205 returned.
				mExtras_Mail = new Extra_Mail(this, intent);
				if (mExtras_Mail.Param.getModifyResult().equals("")) return;
				int mailgbn = Integer.parseInt(mExtras_Mail.Param.getModifyGbn());
				// The result is a ";"-separated list of entries to remove. Each trimmed part is
				// compared with "name[id]", so "A[a]; B[b]" removes both A and B.
				tmpMailList = mExtras_Mail.Param.getModifyResult().split("\\;");
						
				switch(mailgbn){
				case 1:
					for(int i = 0;i < tmpMailList.length;i++){
						for(int j = 0; j < mInfoRecvList.size(); j++){
							if(tmpMailList[i].trim().equals(mInfoRecvList.get(j).name+"[" + mInfoRecvList.get(j).id +"]")){
								// Removal happens while j advances, so the element that shifts
								// into index j is not compared in the same pass.
								mInfoRecvList.remove(j);
							}
						}						
					}
					if( mInfoRecvList.size() > 0 ) {
						for ( int r = 0; r < mInfoRecvList.size(); r++ ) {
							if (mInfoRecvList.get(r).name.equals("") || mInfoRecvList.get(r).id.equals("") ) {
								names = names + mInfoRecvList.get(r).mail + ";";
							} else {
								names = names + mInfoRecvList.get(r).name + "["+ mInfoRecvList.get(r).id + "];";
							}
						}
						mTvMailRecv.setText(names);
					} else {
						mTvMailRecv.setText("");
					}
					break;
				case 2:
					for(int i = 0;i < tmpMailList.length;i++){
						for(int j = 0; j < mInfoCcList.size(); j++){
							if(tmpMailList[i].trim().equals(mInfoCcList.get(j).name+"[" + mInfoCcList.get(j).id +"]")){
								mInfoCcList.remove(j);
							}
						}
					}
					if( mInfoCcList.size() > 0 ) {
						for ( int r = 0; r < mInfoCcList.size(); r++ ) {
							if (mInfoCcList.get(r).name.equals("") || mInfoCcList.get(r).id.equals("")) {
								names = names + mInfoCcList.get(r).mail + ";";
							} else {
							names = names + mInfoCcList.get(r).name + "["+ mInfoCcList.get(r).id + "];";
							}
						}
						mTvMailRef.setText(names);
					} else {
						mTvMailRef.setText("");
					}
					break;
					
				}
			}
		} catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			e.printStackTrace();
		}
		
	}
	public void DeleteAttachFile()
	{
		// Every entry whose name equals the selected one is removed from all three lists. The
		// sequence list is checked first because it may be shorter than the name list.
		for(int i=0; i<mFileNameList.size(); i++)
		{
			if(mFileNameList.get(i).equals(mSelectedFileName))
			{
				mFileNameList.remove(i);
				mFileSizeList.remove(i);
				if (i < mFileSeqNoList.size()) {
					mFileSeqNoList.remove(i);
				}
			}
		}
		// Rebuilds the attachment rows so they match the trimmed lists.
		showAttachList();
	}

	 //	파일 첨부 LinearLayout list 보여주기
    private void showAttachList()
    {
		int fileTotCnt =  mFileNameList.size();							//	첨부파일 개수

		LinearLayout llAttachFile = (LinearLayout) findViewById(R.id.ll_AttachFile);
		
		if(fileTotCnt>0 )
		{
			llAttachFile.setVisibility(View.VISIBLE);
			LinearLayout leftLayout	= (LinearLayout) findViewById(R.id.ll_AttachFileList1);
			LinearLayout rightLayout = (LinearLayout) findViewById(R.id.ll_AttachFileList2);
			TextView tvCount = (TextView) llAttachFile.findViewById(R.id.tv_AttachFileCnt);  //파일 개수 텍스트뷰
			
			// Both columns are cleared first, so repeated calls do not duplicate rows.
			leftLayout.removeAllViews();
			rightLayout.removeAllViews();
			tvCount.setText(String.valueOf(fileTotCnt));		//	총개수
			
			for(int i=0; i<fileTotCnt; i++)
			{
		    	View view = LayoutInflater.from(this).inflate(R.layout.mail_0203_item, null);
		    	TextView tvFileName = (TextView) view.findViewById(R.id.tv_fileName);
		    	TextView tvFileSize = (TextView) view.findViewById(R.id.tv_fileSize);
		    	
		    	tvFileName.setText(mFileNameList.get(i));
		    	tvFileSize.setText(mFileSizeList.get(i));
		    	
	    		// Even indexes go to the left column and odd ones to the right. For example, 3
	    		// files put indexes 0 and 2 left and 1 right.
	    		if(i%2==0)
	    		{
	    			leftLayout.addView(view);
	    		}
	    		else
	    		{
	    			rightLayout.addView(view);
	    		}
	    		// The index tag is set, but deletion in onClick finds the file by its displayed
	    		// name.
	    		view.setTag(i);
	    		view.setOnClickListener(this);
			}
		}
		else
		{
			llAttachFile.setVisibility(View.GONE);
		}
    }

	@Override
	public void onClickActionSheetButton(int index) {
		switch (index) {
		case 0:
			// Index 0 sends the same request as a temporary save. The "Y" flag also selects the
			// "saved" message on reply.
			mTmpMailYn = "Y";
			msgTrSend("mail0014_02");
			break;
		case 1:
			Intent intent = new Intent( this, Mail_0101.class);
			// CLEAR_TOP returns to an existing Mail_0101 instance, if one is on the stack, instead
			// of stacking a new one. The current tab is passed along, and the -1, -1 transition
			// arguments replace the default animation.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mExtras_Mail.Param.setTabCd(BizSession.getSelectedTab());
			intent.putExtras(mExtras_Mail.getBundle());
			startActivity(intent);
			overridePendingTransition(-1, -1);
			finish();
			break;

		default:
			break;
		}
		
	}

	
}
