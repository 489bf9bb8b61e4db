/*
 * Lets the approver choose complete, hold or return for one approval step and submit that choice
 * with an opinion. onCreate loads the approval and status numbers, the earlier opinion and the
 * current status name from the intent. It checks the matching radio button and derives mSearchGb
 * from that status. Pressing btn_approval maps the checked radio to an action code through
 * getActIndex, requires an opinion for hold and return, and sends "AP0634". A reply to it shows a
 * confirmation dialog whose OK button runs GoApp_0101, which reopens App_0101 on a list chosen
 * from mAppPerDept and mSearchGb.
 */
package com.brilalin.bizware.ui.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_App;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_AP0634_REQ;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;

public class App_0104 extends Activity implements View.OnClickListener, BizInterface{
	
	EditText mEtOpinion;
	RadioButton mRad_01; 
	RadioButton mRad_02; 
	RadioButton mRad_03;
	
	Extra_App mExtras_App ;
	ComTran mComTran;
	
	int mCurrentSearchCnt =0;
	
	String mTitleName = "";
	String mAppSeqNo        = ""; 
	String mAppStsSeqNo     = ""; 
	/**
	 * Action code "2", "3" or "4" from getActIndex, or empty when no radio is checked; it is
	 * worked out again just before sending.
	 */
	String mActIndex        = ""; 
	/**
	 * Status word set by getActIndex together with the action code and used in the result dialog
	 * text.
	 */
	String mDlgMsg          = "";
	String mOPMsg           = "";
	/**
	 * Approval category forwarded to App_0101; "1", "2" and "3" select the list mapping in
	 * GoApp_0101.
	 */
	String mAppPerDept      = "";
	String mBeforeAct       = "";
	/**
	 * Set only from the status passed in, not from the radio the user picks later: "1" for 완료, "2"
	 * for 보류, and empty for 반송 or any other value.
	 */
	String mSearchGb        = "";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
            
        	 setContentView(R.layout.app_0104);
            
            mComTran      = new ComTran(this);
            mExtras_App   = new Extra_App(this, getIntent());
            
            mAppSeqNo        = mExtras_App.Param.getApprSeqNo(); //결재번호
            mAppStsSeqNo     = mExtras_App.Param.getApprStsSeqNo();  //결재상태번호
            mOPMsg           = mExtras_App.Param.getApprOpinion();
            mAppPerDept      = mExtras_App.Param.getApprPerDept();
            mBeforeAct      = mExtras_App.Param.getApprUrl(); //이전 액티비티  판단 
            mTitleName      = mExtras_App.Param.getAppTitleName();
            mCurrentSearchCnt = mExtras_App.Param.getLastSearchCnt();
           
            ////////// 타이틀 설정 ////////// 
            BizTitleBar bizbar = (BizTitleBar)findViewById(R.id.BizTitleBar);
            
            bizbar.setTitle("결재처리");                                           
          ////////// 타이틀 설정 ////////// 
            
		    mEtOpinion    = (EditText)findViewById(R.id.et_opinion);
		    // The opinion field starts with the opinion passed in, so text edited in App_0105
		    // arrives here already filled in.
		    mEtOpinion.setText(mOPMsg);
		
		    mRad_01	      = (RadioButton)findViewById(R.id.rad_01);  //완료
			mRad_02	      = (RadioButton)findViewById(R.id.rad_02);  //보류
			mRad_03	      = (RadioButton)findViewById(R.id.rad_03);  //반송	
            
			
			(bizbar.findViewById(R.id.btn_Back)).setOnClickListener(this);	
			
			(findViewById(R.id.rad_01)).setOnClickListener(this);
			(findViewById(R.id.rad_02)).setOnClickListener(this);
			(findViewById(R.id.rad_03)).setOnClickListener(this);
	     
			(findViewById(R.id.btn_approval)).setOnClickListener(this);
			(findViewById(R.id.btn_return)).setOnClickListener(this);
			
			// Checks the radio that matches the incoming status; a status outside the three leaves
			// every radio unchecked, and getActIndex returns an empty code until the user picks
			// one.
			if(mExtras_App.Param.getApprStsNM().equals("완료"))
			{	
				mSearchGb = "1";  
				mRad_01.setChecked(true);
			}
			else if(mExtras_App.Param.getApprStsNM().equals("보류"))
			{
				mSearchGb = "2";     			
				mRad_02.setChecked(true);
			}
			else if(mExtras_App.Param.getApprStsNM().equals("반송"))
			{
				mRad_03.setChecked(true);
			}
			
		    // Worked out here so that mActIndex and mDlgMsg match the checked radio even before
		    // any button is pressed.
		    mActIndex = getActIndex();
		        
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
        
    }
	@Override
	public void onClick(View v) {
		 try {
	            
	            // Radio clicks also arrive here but match no case; the choice is read only when
	            // btn_approval is pressed.
	            switch(v.getId()){
	            
	            
	            case R.id.btn_Back:
	            		finish();
	            		break;
		
	            
	            case R.id.btn_approval:
	            		
	            	mActIndex = getActIndex();
	            	
	            	// Hold ("3") and return ("4") need an opinion; complete ("2") and an empty
	            	// code go through without one.
	            	if(mActIndex.equals("3") || mActIndex.equals("4"))
	            	{
	            		if(mEtOpinion.getText().length() == 0)  // 에디트 텍스트에 의견을 달지 않은 경우
	            		{
	            			DlgAlert.Alert(this, "의견을 입력하세요.");  // Alert창을 띄우고 종료한다.
	            			return;
	            		}
	            	}	
	       		
	            		// The request is built from the radio code and the opinion field as they
	            		// stand at this moment.
	            		msgTrSend("AP0634");
	            		break;
	            		
	            case R.id.btn_return:
            		// btn_return leaves without sending anything.
            		finish();
            		break;
	            }
	        } catch (Exception e) {
	            DlgAlert.Error(this, "오류가 발생하였습니다", e);
	        }
	}
	
	// 선택된 라디오 버튼으로 액션 구분값(2: 완료, 3: 보류, 4: 반송)과 알림 문구를 정한다
	private String getActIndex()
	{
		String strGb = "";
		
		// The first checked radio wins, in the order 01, 02, 03; if none is checked the result is
		// "" and mDlgMsg keeps its earlier value.
		if(mRad_01.isChecked()){   strGb = "2"; mDlgMsg = "완료";	}
		else if(mRad_02.isChecked()){ strGb = "3"; mDlgMsg = "보류";	} 
		else if(mRad_03.isChecked()){ strGb = "4"; mDlgMsg = "반송";	}
		
		return strGb;
	}
	
	@Override
	public Boolean msgTrSend(String TrNo) {
		
		try { //요청했떤 TrNo별로  분기하여 전송한다.
			// Only "AP0634" is sent; other TrNo values send nothing and still return true.
			if (TrNo.equals("AP0634"))			msgTrSend_TX_AP0634(TrNo);
		
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}

	/**
	 * AP0634 : 결재처리 송신
	 * @param TrNo
	 * @throws Exception
	 */
	private void msgTrSend_TX_AP0634(String TrNo) throws Exception { 
		
		TX_AP0634_REQ  is = new TX_AP0634_REQ(App_0104.this, TrNo);
		
	    is.setActIndex(mActIndex);  //액션 구분
	    // The opinion is sent with leading and trailing whitespace trimmed.
	    is.setActComment(mEtOpinion.getText().toString().trim());
	    
	    is.setUsefacSeqNo(BizPref.getUsefacSeqNo(App_0104.this));	//이용자순번
	      
	    // The saved login ID is used as both the approver ID and the modifier ID.
	    is.setApprUserId(BizPref.getSaveId(App_0104.this));  //결재자 아이디
	    is.setApprSeqNo(mAppSeqNo); //결재번호
	    is.setApprStsSeqNo(mAppStsSeqNo);  //결재상태번호 
	    
	    is.setModUserId(BizPref.getSaveId(App_0104.this)); //수정자 id
	    
		//1.0 정보세팅
        mComTran.msgTrSend(TrNo, is.getSendMessage(), true);
	}
	
	@Override
	public void msgTrRecv(String TrNo, Object res) {
		
		try { //수신한 TrNo별로  분기하여 처리한다.
			
			// Any reply routed here for "AP0634" is treated as success; its content is not
			// inspected.
			if (TrNo.equals("AP0634"))			msgTrRecv_TX_AP0634(TrNo, res);
			
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	
	/**
	 * AP0634  : 결제처리 수신
	 * @param TrNo
	 * @param res
	 */
	private void msgTrRecv_TX_AP0634(String TrNo, Object res) {   
		  
		 final AlertDialog.Builder builder = new AlertDialog.Builder(App_0104.this);
		 
		 builder.setTitle("알림");
		 // With the hold radio checked, for example, mDlgMsg is 보류 and the message reads
		 // "보류되었습니다.".
		 builder.setMessage(mDlgMsg + "되었습니다.");
		 builder.setPositiveButton("확인",
	              new DialogInterface.OnClickListener() {
	                  @Override
	                  public void onClick(DialogInterface dialog, int which) {
	                      
	                      // Navigation waits until the user confirms the dialog.
	                      GoApp_0101();	
	              
	                  }
	              });	 
		 builder.show();
	}
	
	/**
	 * 결재 처리 후 결재함 목록(App_0101)으로 이동함.
	 */
	public void GoApp_0101()
	{
		// Lowers the shared report count by one each time a processing is confirmed.
		BizSession.mReportCnt--;
		
		Intent gotoApp0101 = new Intent(App_0104.this, App_0101.class);
		
		// CLEAR_TOP closes the activities above an App_0101 already in the task, so Back does not
		// return into this flow.
		gotoApp0101.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		//히스토리백 제거하는 함수
		
		mExtras_App = new Extra_App(this);
		
		mExtras_App.Param.setApprPerDept(mAppPerDept);
		
		// Category "1" with 완료 opens search code "1", and with 보류 opens "2"; categories "2" and
		// "3" with 보류 open "3". For example, category "2" with status 보류 gives code "3" titled
		// 부서보류함. An empty mSearchGb sets neither a code nor a title.
		if(mAppPerDept.equals("1")) 					// 개인결재
		{	
			if(mSearchGb.equals("1")) 					//완료
			{
		 	
				mExtras_App.Param.setSearechGb("1");	//대기	      		 	 				
				mExtras_App.Param.setAppTitleName("결재대기함");
		    
			}
			else if(mSearchGb.equals("2"))   				//	보류
			{
				mExtras_App.Param.setSearechGb("2");
				mExtras_App.Param.setAppTitleName("결재보류함");
			}
		}	
		else if(mAppPerDept.equals("2"))				// 부서결재
		{
			if(mSearchGb.equals("1")) 					//완료
			{
		 	
				mExtras_App.Param.setSearechGb("1");	//대기	      		 	 			
				mExtras_App.Param.setAppTitleName("부서대기함");
		    
			}
			else if(mSearchGb.equals("2"))   				//	보류
			{
				mExtras_App.Param.setSearechGb("3");
				mExtras_App.Param.setAppTitleName("부서보류함");
			}
		}
		else if(mAppPerDept.equals("3"))				// 접수결재
		{
			if(mSearchGb.equals("1")) 					//완료
			{
		 	
				mExtras_App.Param.setSearechGb("1");	//대기	      		 				
				mExtras_App.Param.setAppTitleName("접수대기함");
		    
			}
			else if(mSearchGb.equals("2"))   				//	보류
			{
				mExtras_App.Param.setSearechGb("3");
				mExtras_App.Param.setAppTitleName("접수보류함");
			}
		}
			
		
 		gotoApp0101.putExtras(mExtras_App.getBundle());		
 		startActivity(gotoApp0101);
	
 		overridePendingTransition(-1,-1);
 		
 		// Finishes this screen after App_0101 has been started.
 		finish(); 			 	
	}


	@Override
	public void msgTrNotFound(String TrNo, Object res) {
		
	}

	@Override
	public void msgTrError(String TrNo, Object res) throws Exception {
		
	}


}
