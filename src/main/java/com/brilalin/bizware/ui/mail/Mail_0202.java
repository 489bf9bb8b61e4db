/*
 * Composes a reply to a received mail and sends it, or saves it as a draft, through the
 * TX_MAIL0014_02 transaction. onCreate reads the original message from Extra_Mail, seeds the
 * recipient list with the sender (plus the original To and Cc on reply-all), and shows the quoted
 * original below the editor. Recipients live in two Item lists mirrored as text in tv_MailRecv and
 * tv_MailRef. They grow through the staff picker (returned in onNewIntent) or direct e-mail input,
 * and shrink through the edit screen (returned in onActivityResult). mTmpMailYn must be set before
 * msgTrSend, because it both marks the request as a draft and chooses the dialog shown when the
 * reply arrives in msgTrRecv.
 */
package com.brilalin.bizware.ui.mail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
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
import com.brilalin.bizware.comm.tx.biz.TX_MAIL0014_02_RES;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizActionSheet;
import com.brilalin.bizware.comm.ui.biz.BizEditText;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.ComUtil;
import com.brilalin.bizware.comm.util.Convert;
import com.brilalin.bizware.ui.stf.Stf_0101;

import java.util.ArrayList;

/**
 * Implements BizInterface so ComTran can hand transaction replies back through msgTrRecv, and the
 * action-sheet listener for the left button's choices.
 */
public class Mail_0202 extends Activity implements View.OnClickListener, BizInterface, BizActionSheet.onActionSheetListener{

	private  ComTran		mComTran;
	Extra_Mail				mExtras_Mail;
	Extra_Stf				mExtra_Stf;
	String					mUsefacSeqNo;
	/**
	 * Scratch array shared by splitRecv and makeToList; each call overwrites it, so it holds no
	 * state between calls.
	 */
	String[]				nameList;
	String mBoxId;
	String mUid;
	/**
	 * Set only in onCreate from the reply type; decides whether the original To and Cc addresses
	 * are copied into the recipient lists.
	 */
	Boolean 				isReplyToAll = false;
	String 					mOnKeyResult;
	TextView				tv_MailRecv;
	TextView				tv_MailRef;
	BizEditText				et_DirectInput;
	/**
	 * Holds the id of the button that opened the direct-input panel; DirectInputModify adds the
	 * typed address to the recipients only while this equals btn_replyDirectAdd, and resets it to
	 * 0 afterwards.
	 */
	int 					mDirectInputId;
	/**
	 * "Y" when the pending request is a draft save, "N" for a real send; copied into INFOGB2 and
	 * read again when the reply arrives.
	 */
	String 					mTmpMailYn = "N";
	BizActionSheet mbizAction;
	/**
	 * Recipients (To) and references (Cc); each Item keeps either a name and id for an in-house
	 * user or a name and mail for an outside address.
	 */
	ArrayList<Item> info_Recv_list = new ArrayList<Item>();
	ArrayList<Item> info_Cc_list = new ArrayList<Item>();
	ArrayList<String> mAddrbookDataList = new ArrayList<String>();
	/**
	 * Filled by makeToList with the names of items that have no id, so one send collects outside
	 * addresses from both lists.
	 */
	ArrayList<String> mOutlookList = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try{
			setContentView(R.layout.mail_0202);
			mComTran 					= new ComTran(this);
			
			LinearLayout ll_Mail_OriginalMsgCc = (	(LinearLayout)	findViewById(R.id.ll_Mail_OriginalMsgCc) );
			
			TextView tv_originalMsgDate 	 = ( (TextView)	findViewById(R.id.tv_originalMsgDate)	);
			TextView tv_originalMsgFrom 	 = ( (TextView)	findViewById(R.id.tv_originalMsgFrom)	); 
			TextView tv_originalMsgTo 		 = ( (TextView)	findViewById(R.id.tv_originalMsgTo)		);
			TextView tv_originalMsgCc 		 = ( (TextView)	findViewById(R.id.tv_originalMsgCc)		);
			TextView tv_originalMsgSubject 	 = ( (TextView)	findViewById(R.id.tv_originalMsgSubject));
			TextView tv_originalContent 	 = ( (TextView)	findViewById(R.id.tv_originalContent)	);
			EditText et_mail_title			 = ( (EditText)	findViewById(R.id.et_mail_title)		);	
			
			tv_MailRecv			 = ( (TextView)	findViewById(R.id.tv_mailRecv)		);
			tv_MailRef			 = ( (TextView)	findViewById(R.id.tv_mailRefName)		);

			et_DirectInput	 = ( (BizEditText)	findViewById(R.id.et_DirectInput)	);
			et_DirectInput.requestFocus();

			mbizAction = (BizActionSheet) findViewById(R.id.BizActionSheet);			
			// The sheet offers Cancel, Temporary save and Don't save; the choice arrives in
			// onClickActionSheetButton.
			mbizAction.setButtons("취소", "임시저장", "저장안함");
			
			tv_MailRecv.setOnClickListener	(this);
			tv_MailRef.setOnClickListener	(this);
			
			findViewById(R.id.btn_Left).setOnClickListener			(this);
			findViewById(R.id.btn_Right).setOnClickListener			(this);
			findViewById(R.id.btn_replayAdd).setOnClickListener		(this);
			findViewById(R.id.btn_refAdd).setOnClickListener			(this);
			findViewById(R.id.btn_replyDirectAdd).setOnClickListener	(this);
			findViewById(R.id.btn_DirectInput).setOnClickListener		(this);
			
			mExtras_Mail	= new Extra_Mail(this,getIntent());
			mBoxId			= mExtras_Mail.Param.getBoxId();
			mUid			= mExtras_Mail.Param.getUid();
			mUsefacSeqNo	= BizPref.getUsefacSeqNo				(this);
			
			String strRecvName		= mExtras_Mail.Param.getFromName();
			String recvTime			= mExtras_Mail.Param.getRecvTime();
			
			String to;
			
			// For mail flagged as outer mail, the recipient address field replaces the normal To
			// value in both the quoted header and the reply-all list.
			if ("Y".equals(mExtras_Mail.Param.getOuterMailYN())) {
				to			= mExtras_Mail.Param.getOuterMailRcvrAddr();
			} else {
				to			= mExtras_Mail.Param.getTo();
			}
			
			// Spaces are removed from Cc so entries such as "Kim [k01]" split cleanly on ';' and
			// '[' later.
			String ccAddr			= mExtras_Mail.Param.getCc().replace(" ", "");
			String Subject			= mExtras_Mail.Param.getSubject();
			String Content			= mExtras_Mail.Param.getContext();	
			if(mExtras_Mail.Param.getReplyType().equals("REPLY_TO_ALL")){
				isReplyToAll = true;
			}

			((BizTitleBar)findViewById(R.id.BizTitleBar)).setTitle(mExtras_Mail.Param.getSeqTitle());
			findViewById(R.id.btn_Logout).setVisibility(View.GONE);
			
			// Reply-all merges sender and original To into the recipients and puts Cc into
			// references; a plain reply addresses only the sender.
			if(isReplyToAll){
				splitRecv(strRecvName, to, info_Recv_list, tv_MailRecv);
				splitRecv(Convert.null2void(ccAddr), null, info_Cc_list, tv_MailRef);
			}
			else{
				splitRecv(strRecvName, null, info_Recv_list, tv_MailRecv);
			}
			
			et_mail_title.setText("RE:" + Subject);
			tv_originalMsgDate.setText  (recvTime	);
			tv_originalMsgFrom.setText  (strRecvName);
			tv_originalMsgTo.setText    (to			);
			tv_originalMsgSubject.setText(Subject	);
			tv_originalContent.setText	(Html.fromHtml(Content));
			
			// The Cc row of the quoted header is hidden when the original had no Cc.
			if(Convert.null2void(ccAddr).equals("")) {
				ll_Mail_OriginalMsgCc.setVisibility(View.GONE);
			} else {
				ll_Mail_OriginalMsgCc.setVisibility	(View.VISIBLE);
				tv_originalMsgCc.setText(ccAddr);
			}
		
		}catch(Exception e){
			DlgAlert.Error(Mail_0202.this, "오류가 발생하였습니다", e);
		}
	}
	
	public void onClick(View bt) {
		try {
			switch (bt.getId()) {
				case R.id.btn_Left			: mbizAction.showInView(this);				 		break;
				case R.id.btn_Right			: 
					// Sending with no recipients is refused before any request is built.
					if(info_Recv_list.size() == 0) {
						DlgAlert.Alert(Mail_0202.this,"받는사람을 선택해주세요.");
						return;
					}
					else {
						// Clears the draft flag so a previous draft choice does not turn this into
						// another draft save.
						mTmpMailYn = "N";
						msgTrSend("mail0014_02");										 		break;
					}
				case R.id.btn_refAdd		:
				case R.id.btn_replayAdd		:
					Intent it 	= new Intent(Mail_0202.this, Stf_0101.class);	
					// ModifyGbn "1" sends the picker's result to the recipient list and "2" to the
					// reference list; onNewIntent reads it back from mExtras_Mail, because the
					// picker is started without a result request.
					if(bt.getId() == R.id.btn_replayAdd){
						mExtras_Mail.Param.setModifyGbn("1");
					}else if(bt.getId() == R.id.btn_refAdd){
						mExtras_Mail.Param.setModifyGbn("2");
					}
					mExtras_Mail.Param.setPrevActi(getClass().getName());
					it.putExtras(mExtras_Mail.getBundle());	
					startActivity(it);				 										break;
				case R.id.btn_replyDirectAdd: 	DirectInputControl(bt); 					break;
				case R.id.tv_mailRecv:
				case R.id.tv_mailRefName:
						TextView tv_mai = (TextView)bt;
						String str = "";
						String str_cc = "";
						// Opens the edit screen only when the tapped field shows something; the
						// list is encoded as name[id]<mail>(gbn) entries separated by ';', for
						// example "Kim[k01]<>(1);".
						if(tv_mai.getText().toString().length() > 0){
							Intent itMail = new Intent(Mail_0202.this, Mail_0205.class);
							if(bt.getId() == R.id.tv_mailRecv){
								mExtras_Mail.Param.setModifyGbn("1");
								for(int i=0; i<info_Recv_list.size(); i++){
									str += info_Recv_list.get(i).name + "[" + info_Recv_list.get(i).id + "]" + "<" + info_Recv_list.get(i).mail + ">" + "(" + info_Recv_list.get(i).gbn + ")";
									if(i < info_Recv_list.size()){
										str += ";";
									}
								}
								for(int i=0; i<mOutlookList.size(); i++){
									str += "[]" + "<" + mOutlookList.get(i) + ">" + "()";
									if(i < mOutlookList.size()){
										str += ";";
									}
								}
							} else if(bt.getId() == R.id.tv_mailRefName){
								mExtras_Mail.Param.setModifyGbn("2");
								for(int i=0; i<info_Cc_list.size(); i++){
									str_cc += info_Cc_list.get(i).name + "[" + info_Cc_list.get(i).id + "]" + "<" + info_Cc_list.get(i).mail + ">"+ "(" + info_Cc_list.get(i).gbn + ")";
									if(i < info_Cc_list.size()){
										str_cc += ";";
									}
								}
							}								
							mExtras_Mail.Param.setTo(str);
							mExtras_Mail.Param.setCc(str_cc);
							mExtras_Mail.Param.setPrevActi(getClass().getName());
							itMail.putExtras(mExtras_Mail.getBundle());								
							// The edit screen's answer returns to onActivityResult under request
							// code 70205, which must match the check there.
							startActivityForResult(itMail, 70205);

						}else{
							DlgAlert.Alert(Mail_0202.this,"수정 할 연락처가 없습니다.");
						}
						break;
				case R.id.btn_DirectInput	: DirectInputModify(); 						break;
			}
		}
		catch(Exception e) { DlgAlert.Error(Mail_0202.this, "오류가 발생하였습니다", e); } 
	}
	
	public Boolean msgTrSend(String trCode) {
		try {
			// Only "mail0014_02" is handled; any other code is ignored and still reports true.
			if(trCode.equals("mail0014_02")) msgTrSend_TX_MAIL0014_02(trCode);
			
			return true;
		} catch (Exception e) {
			DlgAlert.Error(Mail_0202.this, "오류가 발생하였습니다", e);
			return false;
		}
	}
	
	public void msgTrRecv(String trCode, Object xmlData) {
		try {
			if(trCode.equals("mail0014_02")) msgTrRecv_TX_MAIL0014_02(trCode, xmlData);
		} catch (Exception e) {
			DlgAlert.Error(Mail_0202.this, "오류가 발생하였습니다", e);
		}
		
	}
	
	public void msgTrError(String trCode, Object xmlData) throws Exception {}
	public void msgTrNotFound(String trCode, Object xmlData) {}
	
	/**
	 * Builds and sends the reply request: to-list and reference list as name[id] strings, outside
	 * addresses as one ';'-terminated list, and fixed flags marking a normal-priority "RE" mail.
	 */
	public void msgTrSend_TX_MAIL0014_02(String trCode) throws Exception{
		TX_MAIL0014_02_REQ req 	= new TX_MAIL0014_02_REQ(this, trCode);

		String mailAddrList = "";
		String rcvrUserList = "";
		String referUserList = "";
		
		EditText recvMail 	= ((EditText) findViewById(R.id.et_mail_title));
		EditText content 	= ((EditText) findViewById(R.id.et_mail_content));
		
		// Cleared first because both makeToList calls below append to it, so outside addresses
		// from To and Cc end up in one list.
		mOutlookList.clear();
		rcvrUserList = makeToList(info_Recv_list);
		String mailSubject = recvMail.getText().toString();
		referUserList = makeToList(info_Cc_list);
		String mailContent = content.getText().toString();
		
		if(mOutlookList.size() > 0){
			for(int i=0; i<mOutlookList.size(); i++){
				mailAddrList = mailAddrList + mOutlookList.get(i) + ";";
			}
		}
		
		// Empty subject or body stops the send and resets the draft flag, so no request goes out
		// and the next attempt starts as a normal send.
		if(mailSubject.equals("")){
			DlgAlert.Alert(Mail_0202.this,"메일 제목을 입력해주세요.");
			mTmpMailYn = "N";
			return;
		}else if(mailContent.equals("")){
			DlgAlert.Alert(Mail_0202.this,"메일 내용을 입력해주세요.");
			mTmpMailYn = "N";
			return;
		}
		
		req.setUSEFACSEQNO(mUsefacSeqNo);
		req.setMAILSUBJ(mailSubject);
		req.setMAILCONT(mailContent);
		req.setRCVREMAILADDRLIST(mailAddrList);
		req.setRCVRUSERLIST(rcvrUserList);
		req.setREFERUSERLIST(referUserList);
		req.setEMERGYN("N");
		req.setRCVOPENYN("N");
		req.setREPLYOPENYN("N");
		req.setREPLYREQYN("N");
		req.setINFOGB1("RE");
		// Carries the draft flag, so the server stores a draft when it is "Y".
		req.setINFOGB2(mTmpMailYn);

		req.setUSERAGENT("M");
		
		mComTran.msgTrSend(trCode,req.getSendMessage(),true);
	}

	public void msgTrRecv_TX_MAIL0014_02(String trCode, Object xmlData) throws Exception{
		TX_MAIL0014_02_RES res = new TX_MAIL0014_02_RES(this, xmlData, trCode);
		// Any status other than "E" counts as success; the message and dialog depend on whether
		// this was a draft save.
		if(!res.getSTS().equals("E")){
			if (!"Y".equals(mTmpMailYn)){
				// Passes moveToMail_0101 by name as the action to run when the dialog is
				// confirmed.
				DlgAlert.AlertOk(Mail_0202.this, "메일이 성공적으로 전송되었습니다.", Mail_0202.this, "moveToMail_0101");
			}else{
				DlgAlert.AlertOkCancel(Mail_0202.this, "메일이 임시저장 되었습니다.", "moveToMail_0101", null);
			}
		}else{
			DlgAlert.Alert(Mail_0202.this,"메일 전송이 실패하였습니다.");
		}
	}
	
	/**
	 * Leaves the reply screen for the mail list on its first tab and closes this activity.
	 */
	public void moveToMail_0101(){
		BizSession.setSelectedTab(0);
		startActivity(new Intent(Mail_0202.this,Mail_0101.class));
		finish();
	}
	
	private void splitRecv(String recvName, String toName, ArrayList<Item> al_list, final TextView tv_){
		Item item;
		String toList = recvName;
		
		if(recvName == null || recvName.equals(""))
			return;
		
		// 보낸사람 + 받는사람, 받는사람에 보낸사람이 이미 포함되어 있으면 받는사람만 사용
		if(toName != null){
			toList += (toList.endsWith(";") ? "" : ";") + toName;
			
			if(toName.contains(recvName))
				toList = toName;
		}
		
		// Double quotes are stripped before splitting so quoted display names do not survive into
		// names or ids.
		nameList = toList.replace("\"", "").trim().split("\\;");

		for(int i=0; i<nameList.length; i++){
			item = new Item();
			// 사내주소
			if((nameList[i].contains("[") && (nameList[i].contains("]")))){
				item.gbn = "1";
				int pos = nameList[i].indexOf('[');
				int pos2 = nameList[i].indexOf(']');
				item.name = nameList[i].substring(0, pos);
				item.id = nameList[i].substring(pos + 1, pos2);
				
				al_list.add(item);
			}
			// 외부주소
			else{
				// Anything else is an outside address, kept as both name and mail with gbn "3".
				item.gbn 	= "3";
				item.name 	= nameList[i];
				item.mail 	= nameList[i];
				al_list.add(item);
			}
		}

		tv_.setText(toList);
	}
	
	private String makeToList(ArrayList<Item> al_list){
		String result = "";
		
		int noid_cnt=0;
		for(int i=0; i<al_list.size(); i++){
			if(al_list.get(i).id.equals("")){
				noid_cnt++;
			}
		}
		
		// First counting id-less items lets the array be sized exactly to the in-house entries.
		nameList = new String[al_list.size()-noid_cnt];
		int a=0;
		for(int j=0; j<al_list.size(); j++){
			if(!al_list.get(j).id.equals("")){
				nameList[a] = al_list.get(j).name + "[" + al_list.get(j).id + "]";
				a++;
			}else{
				mOutlookList.add(al_list.get(j).name);
			}
		}

		for(int i=0; i<nameList.length; i++){
			result += nameList[i];
			if(i < nameList.length-1){
				result += ";";
			}
		}
		
		return result.trim();
	}
	
	/**
	 * Opens the direct-input panel, marks the add button as active and raises the keyboard; the
	 * typed text is applied later by DirectInputModify.
	 */
	private void DirectInputControl(View bt){
		LinearLayout textLayout = (LinearLayout) 	findViewById(R.id.ll_DirectInput);
		Button btn				= (Button		) 	findViewById(R.id.btn_replyDirectAdd);
		
		mDirectInputId = bt.getId();
		
		if(bt.getId() == R.id.btn_replyDirectAdd) btn.setBackgroundResource(R.drawable.d12010_a);
		
		textLayout.setVisibility		(View.VISIBLE		);
		et_DirectInput.requestFocus		(					);
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_DirectInput, InputMethodManager.SHOW_IMPLICIT);
	}
	
	/**
	 * Applies the direct-input panel: empty text just closes it, an invalid address keeps it open
	 * with an alert, and a valid address is added as an outside recipient.
	 */
	private void DirectInputModify(){
		LinearLayout textLayout = (LinearLayout	)	findViewById(R.id.ll_DirectInput);
		// Looks up the same view as the et_DirectInput field and shadows it within this method.
		EditText et_DirectInput = (EditText		)	findViewById(R.id.et_DirectInput);
		Button btn				= (Button		)	findViewById(R.id.btn_replyDirectAdd);
		btn.setBackgroundResource(R.drawable.d12000_a);
		
		if(et_DirectInput.getText().toString().equals("")){
			mDirectInputId = 0;
			et_DirectInput.setText("");
			textLayout.setVisibility(View.GONE);
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_DirectInput.getWindowToken(), 0);
		}else{
			String recvStr 	= et_DirectInput.getText().toString();
			if (!ComUtil.isValidEmail(recvStr)){
				DlgAlert.Alert(Mail_0202.this, "유효한 e-mail 주소가 아닙니다.");
				return;
			}
			Item item = new Item();
			item.gbn = "3";
			if(R.id.btn_replyDirectAdd == mDirectInputId){
				if(!et_DirectInput.getText().toString().equals("")){
					item.name = recvStr;
					item.mail = recvStr;
					info_Recv_list.add(item);
				}
				String str = "";
				
				for(int i=0; i<info_Recv_list.size(); i++){
					if(info_Recv_list.get(i).gbn.equals("3")){
						str += info_Recv_list.get(i).mail + ";";
					}else {
						str += info_Recv_list.get(i).name + "[" + info_Recv_list.get(i).id + "];";
					}
				}
				
				tv_MailRecv.setText(str);
				
			}
			
			mDirectInputId 			= 0;
			et_DirectInput.setText	("");
			textLayout.setVisibility(View.GONE	);
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_DirectInput.getWindowToken(), 0);
		}
	}
	
	/**
	 * Receives staff picked in Stf_0101 as "name[id]" strings and appends them to the list chosen
	 * by the ModifyGbn saved before the picker opened; setIntent keeps getIntent current. An empty
	 * pick returns without touching either list or view.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent	(intent);
		String result = "";
		
		mExtra_Stf = new Extra_Stf(this,intent);
		
		mAddrbookDataList.clear();
		
		int modigyGbn = Integer.parseInt(mExtras_Mail.Param.getModifyGbn());
		mAddrbookDataList = mExtra_Stf.Param.getJointName();
		
		if(mAddrbookDataList.size() == 0){
			return;
		}
		else{  
			for(int i=0; i < mAddrbookDataList.size(); i++) {
				int pos = mAddrbookDataList.get(i).indexOf('[');
				int pos2 = mAddrbookDataList.get(i).indexOf(']');
				Item item = new Item();
				// Example: "Park[p03]" becomes name "Park" and id "p03"; gbn takes the ModifyGbn
				// value, "1" or "2".
				item.name = mAddrbookDataList.get(i).substring(0, pos);
				item.id = mAddrbookDataList.get(i).substring(pos+1, pos2);	
				item.gbn	=	mExtras_Mail.Param.getModifyGbn();
				switch(modigyGbn){
					case 1: 
						info_Recv_list.add(item);
						break;
					case 2: 
						info_Cc_list.add(item);
						break;
				}
			}
			
			// The affected field is redrawn from its whole list: items with both name and id as
			// name[id], others by mail, each followed by ';'.
			switch(modigyGbn){
				case 1: 
					if(info_Recv_list.size() > 0){
						for(int i=0; i<info_Recv_list.size(); i++){
							if(!info_Recv_list.get(i).name.equals("") && !info_Recv_list.get(i).id.equals("")){
								result += info_Recv_list.get(i).name + "[" + info_Recv_list.get(i).id + "];";
							}else {
								result += info_Recv_list.get(i).mail + ";";
							}
						}
						tv_MailRecv.setText(result);
					}else{
						tv_MailRecv.setText("");
					}
					break;
				case 2:
					if(info_Cc_list.size() > 0){
						for(int i=0; i<info_Cc_list.size(); i++){
							if(!info_Cc_list.get(i).name.equals("") && !info_Cc_list.get(i).id.equals("")){
								result += info_Cc_list.get(i).name + "[" + info_Cc_list.get(i).id + "];";
							}else {
								result += info_Cc_list.get(i).mail + ";";
							}
						}
						tv_MailRef.setText(result);
					}else{
						tv_MailRef.setText("");
					}
					break;
			}
		}
	}	
	
	/**
	 * Handles the edit screen's answer: the returned bundle replaces mExtras_Mail, its
	 * ModifyResult lists the "name[id]" entries to drop, and ModifyGbn picks the list. A cancelled
	 * result or empty ModifyResult changes nothing.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try	{
			super.onActivityResult(requestCode, resultCode, data);
			String result = "";
			
			if(resultCode != RESULT_OK) return;
			
			if(requestCode == 70205){
				mExtras_Mail = new Extra_Mail(this,data);
				if(mExtras_Mail.Param.getModifyResult().equals("")) return;
				
				int modifyGbn = Integer.parseInt(mExtras_Mail.Param.getModifyGbn());
				String[] arrId = mExtras_Mail.Param.getModifyResult().split("\\;");
				
				switch(modifyGbn){
					case 1:
						for(int i=0; i<arrId.length; i++){
							for(int j=0; j<info_Recv_list.size(); j++){
								// Entries are trimmed before comparison, so "Kim[k01]; Lee[l02]"
								// matches both items.
								if(arrId[i].trim().equals(info_Recv_list.get(j).name + "[" + info_Recv_list.get(j).id + "]")){
									info_Recv_list.remove(j);
								}
							}
						}
						// The text field is redrawn from what remains, in the same form
						// onNewIntent uses, or cleared when the list is empty.
						if(info_Recv_list.size() > 0){
							for(int i=0; i<info_Recv_list.size(); i++){
								if(!info_Recv_list.get(i).name.equals("") && !info_Recv_list.get(i).id.equals("")){
									result += info_Recv_list.get(i).name + "[" + info_Recv_list.get(i).id + "];";
								}else {
									result += info_Recv_list.get(i).mail + ";";
								}
							}
							tv_MailRecv.setText(result);
						}else{
							tv_MailRecv.setText("");
						}
						break;
					case 2:
						for(int i=0; i<arrId.length; i++){
							for(int j=0; j<info_Cc_list.size(); j++){
								if(arrId[i].trim().equals(info_Cc_list.get(j).name + "[" + info_Cc_list.get(j).id + "]")){
									info_Cc_list.remove(j);
								}
							}
						}
						if(info_Cc_list.size() > 0){
							for(int i=0; i<info_Cc_list.size(); i++){
								if(!info_Cc_list.get(i).name.equals("") && !info_Cc_list.get(i).id.equals("")){
									result += info_Cc_list.get(i).name + "[" + info_Cc_list.get(i).id + "];";
								}else {
									result += info_Cc_list.get(i).mail + ";";
								}
							}
							tv_MailRef.setText(result);
						}else{
							tv_MailRef.setText("");
						}
						break;
				}
			}


		}catch(Exception e){
			DlgAlert.Error(Mail_0202.this, "오류가 발생하였습니다", e);
			e.printStackTrace();
		}
		
	}
    /**
     * The back key is always consumed, so it never closes this screen by itself; when the action
     * sheet is shown it calls showInView again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(mbizAction.isShown()) mbizAction.showInView(Mail_0202.this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
    }
    
	/**
	 * Index 0 marks the request as a draft and sends it; index 1 returns to the mail list with the
	 * current tab saved in the bundle and no request sent. Other indexes do nothing.
	 */
	public void onClickActionSheetButton(int index) {
		switch (index) {
		case 0:
			mTmpMailYn = "Y";
			msgTrSend("mail0014_02");
			break;
		case 1:
			Intent intent 	= new Intent(Mail_0202.this, Mail_0101.class);
			// CLEAR_TOP and the -1 transition arguments are used when returning to the existing
			// Mail_0101 screen before this one finishes.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mExtras_Mail.Param.setTabCd(BizSession.getSelectedTab());
			intent.putExtras(mExtras_Mail.getBundle());
			startActivity(intent);
			overridePendingTransition(-1, -1);
			finish();
			break;
		}
	}
	/**
	 * One address entry; every field starts as "" so the equals checks on id, name and gbn
	 * elsewhere compare against empty text rather than null. gbn is "1" or "2" for in-house users
	 * and "3" for outside addresses.
	 */
	public static class Item{
		String gbn="";
		String name="";
		String id="";
		String mail="";
	}
}
