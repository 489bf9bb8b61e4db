/*
 * Shows the opinion written on one approval step and, in one case, lets the user edit it and go on
 * to processing. onCreate reads the step's category, status name, opinion, approver user ID or
 * department code, and numbers from the intent, then maps the status name to an action code. The
 * field is editable and btn_approv is shown only when the session user or department matches the
 * step's approver and the status is 보류. Pressing btn_approv forwards the edited opinion and the
 * step data to App_0104 and finishes this screen.
 */
package com.brilalin.bizware.ui.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.extras.biz.Extra_App;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;

public class App_0105 extends Activity implements View.OnClickListener{
	
	Extra_App mExtras_App ;
	ComTran mComTran;
	
	EditText mEtOpinion;
	
	String mAppSeqNo        = "";
	String mAppStsSeqNo     = "";
	/**
	 * Action code derived in onCreate; it stays empty for any other status name, which also skips
	 * the opinion check in onClick.
	 */
	String mActIndex        = ""; 
	String mTitleName       = "";
	String mAppPerDept      = "";
	String mAppStSNm        = "";
	String mAppUserId       = "";
	String mAppDeptCd       = "";
	String mMsg             = "";
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
            
        	setContentView(R.layout.app_0105);
            
            mComTran      = new ComTran(this);
            mExtras_App   = new Extra_App(this, getIntent());
            
            mAppPerDept      = mExtras_App.Param.getApprPerDept();
            mAppStSNm        = mExtras_App.Param.getApprStsNM();  //완료 , 보류, 반송 등등등
            mMsg             = mExtras_App.Param.getApprOpinion();
            mAppDeptCd       = mExtras_App.Param.getApprDeptCD();
            mAppUserId       = mExtras_App.Param.getApprUserID();
            mAppSeqNo        = mExtras_App.Param.getApprSeqNo();
            mAppStsSeqNo     = mExtras_App.Param.getApprStsSeqNo();
            mTitleName       = mExtras_App.Param.getAppTitleName();
            
            // Maps 완료 to "2", 보류 to "3" and 반송 to "4", the same codes getActIndex uses in
            // App_0104.
            if(mAppStSNm.equals("완료"))
            {
            	mActIndex = "2";
            }
            else if(mAppStSNm.equals("보류"))
            {
            	mActIndex = "3";
            }
            else if(mAppStSNm.equals("반송"))
            {
            	mActIndex = "4";
            }
           
            
            ////////// 타이틀 설정 ////////// 
            BizTitleBar bizbar = (BizTitleBar)findViewById(R.id.BizTitleBar);
            
            bizbar.setTitle("의견내용보기");      
            
          ////////// 타이틀 설정 ////////// 
		          
            mEtOpinion    = (EditText)findViewById(R.id.et_SeeOpinion);
            mEtOpinion.setText(mMsg);
            
            TextView tv = (TextView)findViewById(R.id.tv_approval0105);
            
            tv.setText(mAppStSNm + " 의견내용" + "  ");
            
            (bizbar.findViewById(R.id.btn_Back)).setOnClickListener(this);
		    (findViewById(R.id.btn_approv)).setOnClickListener(this);
		    
		    // Categories "1" and "3" compare the session user ID with the step's user ID, and "2"
		    // compares the session department code with the step's department code. So in category
		    // "2", any user in the matching department passes.
		    if((mAppPerDept.equals("1") && BizSession.getUserID().equals(mAppUserId)) // 개인이면 직번으로 체크
		    	|| (mAppPerDept.equals("2") && BizSession.getDeptCD().equals(mAppDeptCd)) // 조직이면 부서코드로 체크
		    	|| (mAppPerDept.equals("3") && BizSession.getUserID().equals(mAppUserId)))
		    {
		    	
		    	// Only a held step is editable; 완료 and 반송 stay read-only, and GONE also removes
		    	// the button from the layout.
		    	if (mAppStSNm.equals("보류")) 
			    {
				    mEtOpinion.setEnabled(true);
				    (findViewById(R.id.btn_approv)).setVisibility(View.VISIBLE);
			    } 
		    	else //완료나 반송 상태인 경우
			    {               
						// Disabling the field and removing its focus keeps the text readable but
						// not editable.
						mEtOpinion.setEnabled(false); 
					    mEtOpinion.setFocusable(false); 
					    (findViewById(R.id.btn_approv)).setVisibility(View.GONE);
			    }
		    	   		    	    
		    }
		    else
		    {
		    	mEtOpinion.setEnabled(false); 
			    mEtOpinion.setFocusable(false); 
			    (findViewById(R.id.btn_approv)).setVisibility(View.GONE);
		    }
              
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
        
    }
	@Override
	public void onClick(View v) {
		 try {
	            
	            switch(v.getId()){
	            
	            case R.id.btn_Back:
	            		finish();
	            		break;
	            		
	            case R.id.btn_approv:
	            		
	            		// In the shown flow the button is visible only for 보류, whose code "3"
	            		// requires an opinion.
	            		if((mActIndex.equals("3") || mActIndex.equals("4")))  //보류나 반송인경우
	            		{
	            			if(mEtOpinion.getText().length() == 0)  // 에디트 텍스트에 의견을 달지 않은 경우
	            			{
	            				DlgAlert.Alert(this, "의견을 입력하세요.");  // Alert창을 띄우고 종료한다.
	            				return;
	            			}
	            		}	
	            		
	            		Intent gotoApp0104 = new Intent(App_0105.this, App_0104.class);
	            		mExtras_App = new Extra_App(this);		       		
	            		// Marks this screen as the caller; App_0104 stores this value in
	            		// mBeforeAct.
	            		mExtras_App.Param.setApprUrl("com.brilalin.bizware.ui.app.App_0105");
	            		mExtras_App.Param.setApprPerDept(mAppPerDept);
	            		
	            		mExtras_App.Param.setApprSeqNo(mAppSeqNo);			//결재번호 
	            		mExtras_App.Param.setApprStsSeqNo(mAppStsSeqNo);	//결재상태번호
	            		// Passing the status name lets App_0104 check the hold radio and set its
	            		// list mapping.
	            		mExtras_App.Param.setApprStsNM(mAppStSNm);  		//완료, 보류	
	                   
	            		// The edited, trimmed opinion becomes the starting text of App_0104's
	            		// opinion field.
	            		mExtras_App.Param.setApprOpinion(mEtOpinion.getText().toString().trim());	
	            		mExtras_App.Param.setAppTitleName(mTitleName);
	            		
	            		gotoApp0104.putExtras(mExtras_App.getBundle());
	            		
	            		startActivity(gotoApp0104);
	            		// Finishing removes this screen, so Back from App_0104 goes to the screen
	            		// below it.
	            		finish();
	            		break;
	            }
	        } catch (Exception e) {
	            DlgAlert.Error(this, "오류가 발생하였습니다", e);
	        }
	}
}
