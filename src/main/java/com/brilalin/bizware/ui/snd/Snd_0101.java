/*
 * Composes an in-app mail and sends it, or saves it as a draft, through the TX_MAIL0014_02
 * transaction. Recipients are kept in two lists of Item, one for To and one for Cc. Items come
 * from a "to" address passed in at launch, from people picked in the address book (onNewIntent),
 * and from addresses typed into the direct-input panel; entries removed on the edit screen come
 * back through onActivityResult. Each change rebuilds the matching TextView from its list. On
 * send, makeToList splits each list into a "name[id]" string for in-house users and collects
 * id-less entries into mOutlookList as external addresses. mTmpMailYn is set just before
 * msgTrSend, and both the request and the response handler read it.
 */
package com.brilalin.bizware.ui.snd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.brilalin.bizware.comm.util.ComUtil;
import com.brilalin.bizware.ui.mail.Mail_0101;
import com.brilalin.bizware.ui.mail.Mail_0205;
import com.brilalin.bizware.ui.stf.Stf_0101;

import java.util.ArrayList;

/**
 * Is the receiver for its own button clicks, for the server transaction callbacks (BizInterface)
 * and for the action sheet's button index.
 */
public class Snd_0101 extends Activity implements View.OnClickListener,BizInterface,BizActionSheet.onActionSheetListener
{
	 private ComTran       mComTran;			//서버통신
	 String                mUsefacSeqNo;		//	이용기관고유번호
	 /**
	  * "Y" means save as draft and "N" means send. It is written just before msgTrSend and read
	  * again in msgTrRecv_TX_MAIL0014_02 to choose the success message.
	  */
	 String                mTmpMailYn = "N";	//	임시저장여부
	 
	 Extra_Mail            mExtras_Mail;
	 Extra_Stf		       mExtra_Stf;
	 
	 TextView  mTvMailRecv ;					//받는사람 TextView
	 TextView  mTvMailRef;						//참조자 TextView

	 /**
	  * Holds the id of the button that opened the direct-input panel, or 0 when the panel is
	  * closed. DirectInputModify adds an address only while this equals btn_replyDirectAdd.
	  */
	 int mDirectInputId;						//직접입력 버튼 id

	 BizActionSheet mbizAction; 			//BizActionSheet 변수 

	 BizEditText mEtDirectInput; 			//BizDirectInput 변수

	 //받는사람 추가 sStf_0101화면에서 넘넘어온 인원을 NAME,ID 형식으로 담아두기위한 array
	 ArrayList<Item> mInfoRecvList = new ArrayList <Snd_0101.Item>();
	 //참조자 추가 sStf_0101화면에서 넘넘어온 인원을 NAME,ID 형식으로 담아두기위한 array
	 ArrayList<Item> mInfoCcList = new ArrayList <Snd_0101.Item>();
	 //sStf_0101화면에서 넘넘어온 인원을 NAME,ID 형식으로 담아두기위한 array
     ArrayList<String> mAddrbookDataList = new ArrayList<String>();
     
     /**
      * Rebuilt on every send. It is cleared in msgTrSend_TX_MAIL0014_02, then makeToList appends
      * the name of each To and Cc entry whose id is empty.
      */
     ArrayList<String> mOutlookList = new ArrayList<String>(); 

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.snd_0101);
            mComTran = new ComTran(this);
	       
            mTvMailRecv   	    = (TextView) findViewById(R.id.tv_mailRecv); //받는사람
	 	    mTvMailRef    	    = (TextView) findViewById(R.id.tv_mailRefName); //참조자
	 	    mEtDirectInput 		= (BizEditText) findViewById(R.id.et_DirectInput); //직접입력
	        mbizAction                  = (BizActionSheet) findViewById(R.id.BizActionSheet);	        
	        // onClickActionSheetButton handles index 0 (draft save) and index 1 (leave without
	        // saving). Any other index, such as the cancel button, falls through the switch and
	        // does nothing.
	        mbizAction.setButtons("취소", "임시저장", "저장안함");
	        
	        
	        mTvMailRecv.setOnClickListener(this);
	        mTvMailRef.setOnClickListener(this);
		
	        findViewById(R.id.btn_Left).setOnClickListener(this);
	        findViewById(R.id.btn_Right).setOnClickListener(this);
	        findViewById(R.id.btn_replayAdd).setOnClickListener(this);
	        findViewById(R.id.btn_refAdd).setOnClickListener(this);
	        findViewById(R.id.btn_replyDirectAdd).setOnClickListener(this);
	        findViewById(R.id.btn_DirectInput).setOnClickListener(this);
	        
	        // Param on this object carries to, cc, modifyGbn and prevActi between this screen and
	        // the address-book and edit screens. onActivityResult replaces it with the returned
	        // data.
	        mExtras_Mail          	= new Extra_Mail(this, getIntent());
	        mUsefacSeqNo			= BizPref.getUsefacSeqNo(this);
	        //전달받은 받는사람 주소가 있으면 받는사람으로 셋팅한다
	        String inputMailAddress = mExtras_Mail.Param.getTo();
	        
	        // A null or empty "to" leaves both lists empty.
	        if(inputMailAddress!=null && !"".equals(inputMailAddress)){
	        	Item item;
	        	// Mail addresses are stored with id "", so makeToList sends them as external
	        	// addresses. Colleagues come as "name[id]" (Stf_0104 and Add_0401 turn an in-house
	        	// address into that form), e.g. "Kim[kim01]" gives name "Kim", id "kim01". Without
	        	// '[' or ']' the substring call throws and the catch below shows the error dialog.
	        	if(inputMailAddress.contains("@")){//외부메일
	        		item = new Item();
	                item.gbn = "3";
	                item.name = inputMailAddress;
	                item.mail = inputMailAddress;
	        	}else{
	        		int naIdx = inputMailAddress.indexOf("[");
	                int raIdx = inputMailAddress.indexOf("]");
	                //받은사람추가하고 받는사람 text에 표시해주는부분
	                item = new Item();
	                item.gbn = "1";
	                item.name = inputMailAddress.substring(0, naIdx);
	                item.id = inputMailAddress.substring(naIdx + 1, raIdx);
	        	}
	        	// The TextView shows the raw passed-in string plus ';', so a colleague is shown as
	        	// "Kim[kim01];", which matches how the other methods render an entry.
	        	mInfoRecvList.add(item);
	        	mTvMailRecv.setText(inputMailAddress+";");
	        }
		}
        catch(Exception e)
        {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }        
    }
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.btn_Left:
				// The left title button does not close the screen. It opens the cancel / draft /
				// don't-save sheet.
				mbizAction.showInView(this);
				break;
			//보내기 
			case R.id.btn_Right:
				// Only the To list must be non-empty. Cc may stay empty, and title and content are
				// checked later in msgTrSend_TX_MAIL0014_02.
				if(mInfoRecvList.size() == 0)
				{
					DlgAlert.Alert(this, "받는사람을 선택해주세요.");
				}
				else
				{
					// Reset so that a draft flag left over from an earlier attempt cannot mark
					// this send as a draft.
					mTmpMailYn = "N";
					msgTrSend("mail0014_02");
				}
				break;
				
			case R.id.btn_replayAdd:
			case R.id.btn_refAdd:
				// Both add buttons open the same picker. modifyGbn "1" (To) or "2" (Cc) is stored
				// on mExtras_Mail, and onNewIntent reads it back to decide which list receives the
				// picked people.
				Intent intent = new Intent(this, Stf_0101.class);

				if(v.getId() == R.id.btn_replayAdd){//받는사람 추가 해당하는 경우
					mExtras_Mail.Param.setModifyGbn("1");
				}else if(v.getId() == R.id.btn_refAdd){//참조자 추가
					mExtras_Mail.Param.setModifyGbn("2");
				}
				mExtras_Mail.Param.setPrevActi(getClass().getName());
                intent.putExtras(mExtras_Mail.getBundle());
                startActivity(intent);	
				break;
				
			case R.id.btn_replyDirectAdd:
				DirectInputControl(v);
				break;
				
			case R.id.btn_DirectInput:
				DirectInputModify();
				break;
				
			//받는사람 text 누른경우
			case R.id.tv_mailRecv:
			//참조자 text 누른경우
			case R.id.tv_mailRefName:
				TextView tvResultRecv = (TextView) v;
				String strResult = "";
				String strinfoCcList ="";
				//text 누른경우에 연락처가 있을 경우에만 수정이 가능하도록 control
				if(tvResultRecv.getText().toString().length() > 0)
	            {
					Intent addrIntent = new Intent(this, Mail_0205.class);
					if(v.getId() == R.id.tv_mailRecv){
						
						mExtras_Mail.Param.setModifyGbn("1");
						
						for(int i = 0; i < mInfoRecvList.size(); i++)
		                {
		                	strResult += mInfoRecvList.get(i).name + "[" + mInfoRecvList.get(i).id + "]" + "<"+mInfoRecvList.get(i).mail+">"+ "(" + mInfoRecvList.get(i).gbn + ")";
		                	if(i < mInfoRecvList.size())
		                	{
		                		strResult +=";";
		                	}
		                }
		                mExtras_Mail.Param.setTo(strResult);
					}else if(v.getId() == R.id.tv_mailRefName){//참조자
						mExtras_Mail.Param.setModifyGbn("2");
						for(int i = 0; i < mInfoCcList.size(); i++)
		                {
							strinfoCcList += mInfoCcList.get(i).name + "[" + mInfoCcList.get(i).id + "]" + "<"+mInfoCcList.get(i).mail+">"+ "(" + mInfoCcList.get(i).gbn + ")";
		                	if(i < mInfoCcList.size())
		                	{
		                		strinfoCcList +=";";
		                	}
		                }
		                mExtras_Mail.Param.setCc(strinfoCcList);
					}
					mExtras_Mail.Param.setPrevActi(this.getClass().getName()); 
					addrIntent.putExtras(mExtras_Mail.getBundle());   
					// The request code 70205 is matched in onActivityResult, which removes the
					// entries the edit screen returns.
					startActivityForResult(addrIntent,70205);
	            }
	            else
	            {
	                DlgAlert.Alert(this,"수정 할 연락처가 없습니다.");
	            }
				
			break;
		}
	}
	
	@Override
	public Boolean msgTrSend(String trCode)
	{
		try
        {
            // Only "mail0014_02" triggers a request. Any other code returns true without sending,
            // and false is returned only when the send throws.
            if (trCode.equals("mail0014_02"))
            {
            	msgTrSend_TX_MAIL0014_02(trCode);
            }          

            return true;
        }
        catch (Exception e)
        {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }    
		return false;
	}

	@Override
	public void msgTrRecv(String trCode, Object rec) 
	{
		try
        {
            if (trCode.equals("mail0014_02"))
            {
            	msgTrRecv_TX_MAIL0014_02(trCode, rec);
            }
           
        }
        catch (Exception e)
        {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
	}
	
	@Override
	public void msgTrNotFound(String trCode, Object rec) 
	{}
	
	@Override
	public void msgTrError(String trCode, Object rec) throws Exception
	{}
	
	// TX_MAIL0014_02 인터넷메일 전송
	public void msgTrSend_TX_MAIL0014_02(String trCode) throws Exception
	{
		TX_MAIL0014_02_REQ sndData = new TX_MAIL0014_02_REQ(this, trCode);
		String outlookAddr = "";
		
		//받은사람을 이름[아이디] 형식으로 담은 문자열
		String strRecInfo =  "";
		//참조자를 이름[아이디] 형식으로 담은 문자열
		String strCcInfo =  "";
		
		EditText etTitle = (EditText) findViewById(R.id.et_mail_title);
		EditText etcontent = (EditText) findViewById(R.id.et_mail_content);
		
		//TR 전송전 외부메일 array를 초기화 시킨다
		mOutlookList.clear();
		
		// Both calls feed mOutlookList, so external addresses from To and Cc end up together in
		// one RCVREMAILADDRLIST value.
		strRecInfo=makeToList(mInfoRecvList); //받는사람
		String mailTitle = etTitle.getText().toString(); //제목
		strCcInfo=makeToList(mInfoCcList); //참조자
		String mailContent = etcontent.getText().toString(); // 내용
		
		if(mOutlookList.size() > 0)
		{
			for(int i = 0; i < mOutlookList.size(); i++)
			{
				outlookAddr += mOutlookList.get(i)+";";
			}
		}
		
		//input control
		if(mailTitle.equals(""))
		{
			DlgAlert.Alert(this, "메일 제목을 입력해주세요.");
			mTmpMailYn = "N";
			return;
		}
		else if(mailContent.equals(""))
		{
			DlgAlert.Alert(this, "메일 내용을 입력해주세요.");
			mTmpMailYn = "N";
			return;
		}
		
		sndData.setUSEFACSEQNO		(mUsefacSeqNo); //이용기관 고유번호
		sndData.setMAILSUBJ			(mailTitle); //메일 제목
		sndData.setMAILCONT			(mailContent);	//메일 내용	
		// The external addresses go in their own field, separate from the in-house user lists
		// below.
		sndData.setRCVREMAILADDRLIST(outlookAddr);	//외부 메일 주소 리스트
		sndData.setRCVRUSERLIST		(strRecInfo);		//받은사람 리스트(사번), ;으로 추가
		sndData.setREFERUSERLIST	(strCcInfo);		//참조자 리스트(사번), ;으로 추가
		sndData.setEMERGYN			("N");
		sndData.setRCVOPENYN		("N");
		sndData.setREPLYOPENYN		("N");
		sndData.setREPLYREQYN		("N");
		sndData.setINFOGB1			("");  //중요도
		// The only field that differs between a draft save and a send. The remaining flags are
		// fixed at "N", "" and "M".
		sndData.setINFOGB2			(mTmpMailYn); //임시저장여부, 임시저장 : "Y" 보내기 : "N" 만 사용
		sndData.setUSERAGENT		("M");
        mComTran.msgTrSend(trCode, sndData.getSendMessage(), true);
	}
	
	// TX_MAIL0014_02 인터넷메일 전송  수신
	public void msgTrRecv_TX_MAIL0014_02(String trCode, Object rec) throws Exception
	{
		TX_MAIL0014_02_RES data = new TX_MAIL0014_02_RES(this, rec, trCode);
		
		// Any status other than "E" counts as success. The success alert is passed the name
		// moveToMail_0101 together with the message.
		if (!data.getSTS().equals("E"))
		{
			if("Y".equals(mTmpMailYn))
			{
				DlgAlert.Alert(this, "메일이 임시저장 되었습니다.", "moveToMail_0101");
			}
			else
			{
				DlgAlert.Alert(this, "메일이 성공적으로 전송되었습니다.", "moveToMail_0101");			
			}			
		}
		else
		{
			DlgAlert.Alert(this, "메일 전송이 실패하였습니다.");
		}
    }
	
	/**
	 * Resets the selected tab to 0, opens the mail list and closes this screen.
	 */
	public void moveToMail_0101()
	{
		BizSession.setSelectedTab(0);
		startActivity(new Intent(this, Mail_0101.class));
		finish();
	}
	
	/***
	 * 받는사람,참조자 "이름[아이디]" 형식으로 값 만들기.
	 * 아이디가 없는 항목은 외부메일 array에 담는다.
	 * @param InfoList
	 * @return
	 */
	private String makeToList(ArrayList<Item>InfoList)
	{
		// Entries with a non-empty id become "name[id]" here. Entries with an empty id are pushed
		// into mOutlookList by name, so a typed address, whose name equals its mail, goes out as
		// an external address.
		ArrayList<String> arrayIdlist = new ArrayList<String>(); //실제 아이디가 저장되는 array
		String lreturn = "";
		for(int i = 0; i < InfoList.size(); i++)
        {
			if(!InfoList.get(i).id.equals(""))
			{
				arrayIdlist.add(InfoList.get(i).name + "[" + InfoList.get(i).id +"]");
			}
			else
			{
				// This is a side effect on shared state, which is why the caller clears
				// mOutlookList before calling this twice.
				mOutlookList.add(InfoList.get(i).name);
			}
        }
		
		int TempInfoSize = arrayIdlist.size();
		for(int i = 0; i < TempInfoSize; i++)
        {
        	lreturn += arrayIdlist.get(i);
        	
        	if(i < TempInfoSize - 1)
        	{
        		lreturn += ";";
        	}
        }
		return lreturn.trim();
	}
	
	@Override
	public void onClickActionSheetButton(int index)
	{
		switch(index)
		{
			case 0:
				// Draft save uses the same request as send. Only INFOGB2 changes, and the response
				// alert wording depends on this flag.
				mTmpMailYn = "Y";
				msgTrSend("mail0014_02");
				break;
			case 1:
				Intent intent = new Intent(this, Mail_0101.class);
				// CLEAR_TOP returns to an existing Mail_0101 instance, and the current tab is
				// passed along so the list reopens on it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mExtras_Mail.Param.setTabCd(BizSession.getSelectedTab());
				
				intent.putExtras(mExtras_Mail.getBundle()); 
				startActivity(intent);
				overridePendingTransition(-1, -1);
				finish();
				break;
		}
	}
	
	//직접입력 add버튼 클릭시 동작하는 놈.
	private void DirectInputControl(View v)
	{
		LinearLayout llDirectInput = (LinearLayout) findViewById(R.id.ll_DirectInput);
		Button btnProposeDirectAdd = (Button) findViewById(R.id.btn_replyDirectAdd);
	
		 // Records which button opened the panel so that DirectInputModify knows which list to add
		 // to.
		 mDirectInputId = v.getId();
		  
		 if(v.getId() == R.id.btn_replyDirectAdd)
		 {
		    // Marks the add button as active. DirectInputModify restores d12000_a when the panel
		    // closes.
		    btnProposeDirectAdd.setBackgroundResource(R.drawable.d12010_a);
		 }
		
		llDirectInput.setVisibility(View.VISIBLE);
		mEtDirectInput.requestFocus();
		
		//keyboard 나타낸다
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// The keyboard is requested right after focus so that typing can start at once.
		// SHOW_IMPLICIT lets the system decline when the user has hidden it explicitly.
		imm.showSoftInput(mEtDirectInput, InputMethodManager.SHOW_IMPLICIT);
	}

	//직접입력 확인 버튼 클릭시 호출 됨
	private void DirectInputModify()
	{
		String DirectInput = "";
		LinearLayout llDirectInput = (LinearLayout) findViewById(R.id.ll_DirectInput);
		EditText etDirectInput = (EditText) findViewById(R.id.et_DirectInput);
		
		Button btnDirectAdd = (Button) findViewById(R.id.btn_replyDirectAdd);
		btnDirectAdd.setBackgroundResource(R.drawable.d12000_a);
		//받는사람 추가 text의 입력없이 버튼 클릭시 처리
		if(etDirectInput.getText().toString().equals(""))
        {
			//입력창만 닫는다
			mDirectInputId = 0;
        	etDirectInput.setText("");
        	llDirectInput.setVisibility(View.GONE);
			
        	//keyboard 숨긴다
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
			imm.hideSoftInputFromWindow(mEtDirectInput.getWindowToken(), 0);

			return; 
        }
		
		//받은사람 추가 text 에 있는 값을 변수에 저장한다
		String strDirectInput = etDirectInput.getText().toString();	
		
		// An invalid address leaves the panel open with the text in place so the user can correct
		// it.
		if(!ComUtil.isValidEmail(strDirectInput)) // 이메일 형식 체크
		{
			DlgAlert.Alert(this,"유효한 e-mail 주소가 아닙니다.");
			return;
		}
		
		Item item = new Item();
		// gbn "3" marks a typed external address, and the TextView builders show its mail instead
		// of name[id].
		item.gbn = "3";
		
		// Typed addresses are added only to the To list. The Cc list has no direct-input path in
		// this class.
		if(R.id.btn_replyDirectAdd == mDirectInputId)
		{
			if(!etDirectInput.getText().toString().equals(""))
		    {
				item.name = strDirectInput;
				item.mail = strDirectInput;
				mInfoRecvList.add(item);
		    }
			
			// The whole To text is rebuilt from the list, so it stays in step with recipients
			// added by other paths.
			for(int i = 0; i < mInfoRecvList.size(); i++)
			{
				if(mInfoRecvList.get(i).gbn.equals("3"))
				{
					DirectInput += mInfoRecvList.get(i).mail + ";";
				}
				else
				{
					DirectInput += mInfoRecvList.get(i).name + "[" + mInfoRecvList.get(i).id + "];";
				}
			}
			
			mTvMailRecv.setText(DirectInput);
		}
		
		// Clearing the id and the field puts the panel back in its closed state for the next open.
		mDirectInputId = 0;
		etDirectInput.setText("");
		llDirectInput.setVisibility(View.GONE);
		//keyboard 숨긴다
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(mEtDirectInput.getWindowToken(), 0);
	}
	
	@Override
	protected void onNewIntent(Intent intent) 
	{
	    super.onNewIntent(intent);
	    // Replaces the stored intent so that later getIntent calls see the address-book result and
	    // not the original launch intent.
	    setIntent(intent);
	    
	    String receivedText = "";//받은사람 텍스트뷰의 값 저장
        String tempText     =   "";//참조자 텍스트뷰의 값 저장
        mExtra_Stf           = new Extra_Stf(this, intent);
        mAddrbookDataList.clear();
        //활성화된항목이 cc,받은사람중에 어떤 text 인지 저장한다
        int modifyGbn = Integer.parseInt(mExtras_Mail.Param.getModifyGbn());
        //주소록에서 넘넘어온 "이름[아이디]" 형식의 데이터 목록을 받는다
        mAddrbookDataList = mExtra_Stf.Param.getJointName(); 
        
        // No picked people means neither list nor TextView changes.
        if(mAddrbookDataList.size() ==0){//추가된 데이터가 없는 경우는 return
        	return;
        }
        Item item;
        
        for(int i = 0; i <mAddrbookDataList.size();i++){
        	// Each picked string is expected as "name[id]". For example, "Lee[lee02]" gives name
        	// "Lee" and id "lee02", and a string without brackets makes substring throw.
        	int naIdx = mAddrbookDataList.get(i).indexOf("[");
			int raIdx = mAddrbookDataList.get(i).indexOf("]");
			item = new Item();
            item.name = mAddrbookDataList.get(i).substring(0, naIdx);
            item.id = mAddrbookDataList.get(i).substring(naIdx + 1, raIdx);
            // gbn copies the list selector, so picked people carry "1" in To and "2" in Cc.
            item.gbn = mExtras_Mail.Param.getModifyGbn();
            
            //받은사람 추가, 참조자 추가시의 경우 insert하기 위해 사용할 array
            switch(modifyGbn){
            	case 1:
            		mInfoRecvList.add(item);
            		break;
            	case 2:
            		mInfoCcList.add(item);
            		break;
            }
        }
        
		switch(modifyGbn)
		{
		case 1: 
			//받은사람추가하고 받는사람 text에 표시해주는부분
            if(mInfoRecvList.size() > 0)
            {
                for(int i = 0; i < mInfoRecvList.size(); i++)
                {
	               	// Entries with both name and id show as name[id]. Others, such as typed
	               	// addresses whose id is "", show their mail.
	               	if(!mInfoRecvList.get(i).name.equals("") && !mInfoRecvList.get(i).id.equals(""))
	                {
	               		receivedText += mInfoRecvList.get(i).name + "[" + mInfoRecvList.get(i).id + "];";
	                }
               	else
               	{
               		receivedText += mInfoRecvList.get(i).mail + ";";
               	}
                    
                }
                mTvMailRecv.setText(receivedText);
                
            }
            //텍스트 전체 삭제했을때를 위해	            
            else
            {
                mTvMailRecv.setText("");
            }
            break;
			//참조자를 추가 하고   참조자 text에 표시해 주는 부분.	
        case 2:
            //cc array에 저장된 데이터가 있는 경우
            if(mInfoCcList.size() > 0)
            {
                for(int i = 0; i < mInfoCcList.size(); i++)
                {
                	if(!mInfoCcList.get(i).name.equals("") && !mInfoCcList.get(i).id.equals(""))
	               	{
                		tempText += mInfoCcList.get(i).name + "[" + mInfoCcList.get(i).id + "];";
               	 	}
                	else
                	{
                		tempText += mInfoCcList.get(i).mail + ";";
                	}
                }
                
                mTvMailRef.setText(tempText);
               
            }
          //텍스트 전체 삭제했을때를 위해		            
            else
            {
                mTvMailRef.setText("");
            }
            break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    try
	    {
	        super.onActivityResult(requestCode, resultCode, data);
	        
	        // A cancelled edit screen leaves both lists unchanged.
	        if(resultCode != RESULT_OK)
	        {
	            return;
	        }
	        
	        String selectedTab = "";
	        if(requestCode == 70205){
	        	mExtras_Mail 		= new Extra_Mail(this, data);    
	        	
	        	// An empty result means nothing was removed on the edit screen.
	        	if(mExtras_Mail.Param.getModifyResult().equals("")){
	        		return;
	        	}
	        	//활성화된 textView를 키(modifyGbn)로 받는다
		        int modifyGbn = Integer.parseInt(mExtras_Mail.Param.getModifyGbn());
		        //modify화면에서 돌아온 값은 "이름[아이디]" 로 구성되기 때문에 이렇게 사용.
		        String arrayDeleteList[] = mExtras_Mail.Param.getModifyResult().split("\\;");
		        // modifyGbn here comes from the returned data, which was replaced by the new
		        // Extra_Mail above.
		        switch(modifyGbn){
	            case 1:
	            	  for (int j = 0; j < arrayDeleteList.length; j++ )
	                  {
	                	  	for(int k =0; k < mInfoRecvList.size();k++){
	                	  		if(	arrayDeleteList[j].trim().equals(
					                		mInfoRecvList.get(k).name+
					                		"[" +
					                		mInfoRecvList.get(k).id +
					                		"]"))
			                		
			                {
	                	  			mInfoRecvList.remove(k);
			                }
	                	  	}
	                  }
	            	  // The TextView is rebuilt from what remains. An emptied list clears it, so
	            	  // the send check in onClick sees no recipients.
	            	  if(mInfoRecvList.size() > 0)
	                  {
	                      for(int i = 0; i < mInfoRecvList.size(); i++)
	                      {
	                      	if(!mInfoRecvList.get(i).name.equals("") && !mInfoRecvList.get(i).id.equals("")){
	                      		selectedTab += mInfoRecvList.get(i).name+"["+mInfoRecvList.get(i).id+"]" +";";
	                      	}
	                      		
	                      	else{
	                      		selectedTab += mInfoRecvList.get(i).mail + ";";
	                      	}
	                      }
	                      mTvMailRecv.setText(selectedTab);
	                      
	                  }
	            	  else{
	            		  mTvMailRecv.setText("");
	            	  }
	                  break;
	            
	            case 2:
	            	
	            	for (int j = 0; j < arrayDeleteList.length; j++ )
	                {
	                	  	for(int k =0; k < mInfoCcList.size();k++){
	                	  		//해당하는 항목을 array에서 찾아서 remove 해준다
	                	  		if(	arrayDeleteList[j].trim().equals(
	                	  				mInfoCcList.get(k).name+
	                	  				"[" +
	                	  				mInfoCcList.get(k).id +
	                	  				"]"))
			                	{
	                	  			mInfoCcList.remove(k);
			                	}
	                	  	}
	                }
	            	
	            	// This is the same rebuild as for To, applied to the Cc field.
	            	if(mInfoCcList.size() > 0)
	                {
	                    for(int i = 0; i < mInfoCcList.size(); i++)
	                    {
	                    	if(!mInfoCcList.get(i).name.equals("") && !mInfoCcList.get(i).id.equals("")){
	                    		selectedTab += mInfoCcList.get(i).name+"["+mInfoCcList.get(i).id+"]" +";";
	                    	}
	                    		
	                    	else{
	                    		selectedTab += mInfoCcList.get(i).mail + ";";
	                    	}
	                    }
	                    mTvMailRef.setText(selectedTab);
	                }
	            	else{
	            		mTvMailRef.setText("");
	            	}
	                break;
	        	}
	        }
	    }
	    catch(Exception e)
	    {
	        DlgAlert.Error(this, "오류가 발생하였습니다", e);
	        e.printStackTrace();
	    }
	}
	
	/**
     * 받는사람 저장을 위한 구분,이름,아이디,메일
     * name : 이름[아이디]에서 이름부분. ex)홍길동[999999]이면 홍길동
     * id : 이름[아이디]에서 아이디부분. ex)홍길동[999999]이면 999999
     */
    public static class Item
    {
    	/**
    	 * Fields start as empty strings so the equals("") checks work on entries that leave a
    	 * field unset. gbn is "1" or "2" for address-book entries, "1" for a colleague passed in
    	 * as "name[id]", and "3" for typed or passed-in mail addresses.
    	 */
    	String gbn = "";
        String name = "";
        String id = "";
        String mail = "";
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
       
        switch (keyCode) { 
        	case KeyEvent.KEYCODE_BACK: 
        		// While the action sheet is shown, back calls showInView again. The key is always
        		// consumed by returning true, so back never closes this screen by default.
        		if(mbizAction.isShown())
        			mbizAction.showInView(this);
        		
        		return true;  
        }       
        return super.onKeyDown(keyCode, event); 
    } 
	
}
