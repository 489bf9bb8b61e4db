/*
 * Shows the approval line of one approval document and lets the user open the opinion on any row.
 * onCreate takes the approval number from the launching intent and sends request "appr0065_02"
 * through ComTran. msgTrRecv parses the reply into one inflated row per record and keeps the raw
 * reply in BizSession.mApprovResult. onClick parses that stored reply again, moves the record
 * cursor to the tapped row and forwards that row's fields to App_0105. When App_0105 returns
 * RESULT_OK for request 10002, the list is queried and rebuilt.
 */
package com.brilalin.bizware.ui.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_App;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_AP0640_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0640_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0640_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;

public class App_0103 extends Activity implements View.OnClickListener, BizInterface{
	
	
	/**
	 * Holds the incoming extras after onCreate; onClick replaces it with a new Extra_App that has
	 * no intent, to build the outgoing bundle for App_0105.
	 */
	Extra_App mExtras_App ;
	ComTran mComTran;
	
	/**
	 * Read from the intent but not used for the title bar here; it is only passed on to App_0105.
	 */
	String mTitleName = "";
	/**
	 * Approval number sent as the key of every "appr0065_02" request, including the refresh after
	 * App_0105 returns.
	 */
	String mApprSeqNo        = ""; 

	/**
	 * Set from BizSession.mApprovResult on each click, so it reflects the last reply that
	 * msgTrRecv stored.
	 */
	Object mTranResultObj = null;
	/**
	 * Decides which approver key goes to App_0105: "1" and "3" pass the row's user ID, and "2"
	 * passes its department code.
	 */
	String mPerDept = "";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
            
        	setContentView(R.layout.app_0103);
            
            mComTran      = new ComTran(this);
            mExtras_App   = new Extra_App(this, getIntent());
            
            mApprSeqNo        = mExtras_App.Param.getApprSeqNo();
            
            mTitleName = mExtras_App.Param.getAppTitleName();
            
            mPerDept  = mExtras_App.Param.getApprPerDept();
           
            ////////// 타이틀 설정 ////////// 
            BizTitleBar bizbar = (BizTitleBar)findViewById(R.id.BizTitleBar);
            
            // The title is fixed text; mTitleName is not used for it.
            bizbar.setTitle("결재정보");      
            
            (bizbar.findViewById(R.id.btn_Back)).setOnClickListener(this);
          ////////// 타이틀 설정 ////////// 

            msgTrSend("appr0065_02");
           
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
        
    }
	
	@Override
	public void onClick(View v) {
		 try {
	            
			 
			 // Rows keep no record data of their own, so the stored raw reply is parsed again on
			 // every click. This runs before the switch, so a back press parses it too, and any
			 // parse exception goes to the error dialog.
			 mTranResultObj = BizSession.mApprovResult;
			    
	            TX_AP0640_RES    rRes = new TX_AP0640_RES(App_0103.this, mTranResultObj, "appr0065_02");
	            
	            TX_AP0640_RES_REC1 rRec = rRes.getRecord();
	            
	            switch(v.getId()){
	            
	            	case R.id.btn_opinion:
	            		
	            		// 항목 레이아웃에서 의견 버튼을 찾아 태그(행 인덱스)를 읽는다
	            		View mview = (View) v.getParent().getParent().getParent();
	            		
	            		// Walks three parents up from the clicked button to the row root and finds
	            		// the button again there. Its tag holds the row index set in msgTrRecv;
	            		// for example, the third row carries tag 2, so the cursor moves to record
	            		// 2.
	            		v = mview.findViewById(R.id.btn_opinion);
	            		
	            		int Index = Integer.parseInt(v.getTag().toString());
	            		
	            		rRec.move(Index);
	            		
	            		Intent gotoApp0105 = new Intent(App_0103.this, App_0105.class);
	            		
	            		// A new Extra_App is built for the outgoing bundle, so only the fields set
	            		// below travel to App_0105.
	            		mExtras_App = new Extra_App(this);
	            		
	            		// For any other mPerDept value, neither the category nor a user ID or
	            		// department code is set on the bundle.
	            		if(mPerDept.equals("1"))		
	            		{
	            			mExtras_App.Param.setApprPerDept("1");
	            			mExtras_App.Param.setApprUserID(rRec.getApprUserID());
	            		}	
	            		else if(mPerDept.equals("2"))
	            		{
	            			mExtras_App.Param.setApprPerDept("2");
	            			mExtras_App.Param.setApprDeptCD(rRec.getApprDeptCD());
	            		}
	            		else if(mPerDept.equals("3"))		
	            		{
	            			mExtras_App.Param.setApprPerDept("3");
	            			mExtras_App.Param.setApprUserID(rRec.getApprUserID());
	            		}
			       		
	            		
	            		// The status name goes along so that App_0105 can choose the action code
	            		// and decide whether the opinion is editable.
	            		mExtras_App.Param.setApprSeqNo(rRec.getApprSeqNo());	
	            		mExtras_App.Param.setApprStsSeqNo(rRec.getApprStsSeqNo());	
	            		mExtras_App.Param.setApprStsNM(rRec.getApprlineStsNm());
	            		mExtras_App.Param.setApprOpinion(rRec.getOpinion());	
	            		
	            		mExtras_App.Param.setAppTitleName(mTitleName);
	            		
	            		gotoApp0105.putExtras(mExtras_App.getBundle());
	            		
	            		// Request code 10002 is the one onActivityResult checks before refreshing
	            		// the list.
	            		startActivityForResult(gotoApp0105, 10002);	
	            			
	            		
	            		break;
									            
            	case R.id.btn_Back:
	            		finish();
	            		break;
	            }
	        } catch (Exception e) {
	            DlgAlert.Error(this, "오류가 발생하였습니다", e);
	        }
	}

	@Override
	public Boolean msgTrSend(String TrNo) {
		
		try { //요청했떤 TrNo별로  분기하여 전송한다.
			
			// Only "appr0065_02" is sent; any other TrNo sends nothing but still returns true.
			// false comes back only when building or sending throws, after the error dialog has
			// been shown.
			if (TrNo.equals("appr0065_02"))			msgTrSend_TX_AP0640(TrNo);
		
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}

	/**
	 * AP0640 : 결재상세정보 조회 송신
	 * @param TrNo
	 * @throws Exception
	 */
	private void msgTrSend_TX_AP0640(String TrNo) throws Exception { 
		
		TX_AP0640_REQ  is = new TX_AP0640_REQ(App_0103.this, TrNo);
		
        // The request carries the user sequence number from preferences and the approval number
        // from the intent.
        is.setUsefacSeqNo(BizPref.getUsefacSeqNo(App_0103.this));	//이용자순번
        
        is.setApprSeqNo(mApprSeqNo);  //결재번호

		//1.0 전송정보세팅
        mComTran.msgTrSend(TrNo, is.getSendMessage(), true);
	}
	
	@Override
	public void msgTrRecv(String TrNo, Object res) {
		
		try { //수신한 TrNo별로  분기하여 처리한다.
		     
			// Replies are routed by the TrNo they were sent with; other TrNo values are ignored.
			if (TrNo.equals("appr0065_02"))			msgTrRecv_TX_AP0640(TrNo, res);
			
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * AP0640  : 결제상세정보 조회 수신
	 * @param TrNo
	 * @param res
	 * @throws Exception
	 */
	private void msgTrRecv_TX_AP0640(String TrNo, Object res) throws Exception { 
		     
		  TX_AP0640_RES rRes = new TX_AP0640_RES(App_0103.this, res, TrNo);
		  
		  TX_AP0640_RES_REC1 rRec = rRes.getRecord();
		  
		  // Kept in the session so that onClick can parse it again; each refresh overwrites it.
		  BizSession.mApprovResult = res;
		  
		  LinearLayout ll = (LinearLayout)findViewById(R.id.ll_List);
		  
		  // Clearing first stops a refresh from onActivityResult from adding a second copy of
		  // every row.
		  ll.removeAllViews();
		  
		  // With zero records the loop does not run and the list stays empty.
		  int ReportCnt = rRec.getLength();

		  
			  
		  	for(int i = 0; i < ReportCnt; i++)
		  	{
		  		
		  		// Inflated without a parent, so the layout attributes on the item's root are
		  		// dropped and addView supplies default layout params.
		  		View itemView = LayoutInflater.from(App_0103.this).inflate(R.layout.app_0103_item, null);
	    		     		
		    	TextView mtv_Seq        = (TextView)itemView.findViewById(R.id.tv_Seq);  
		    	TextView mtv_Approval   = (TextView)itemView.findViewById(R.id.tv_Approval);  
		    	TextView mtv_Status     = (TextView)itemView.findViewById(R.id.tv_Status);  
			  	
		    	Button mbtn_Opinion = (Button)itemView.findViewById(R.id.btn_opinion);  
		    			    		
		    	
		    	mtv_Seq.setText(rRec.getApprOrd());	
		    	
		    	mtv_Status.setText(rRec.getApprlineStsNm());
		     
		    	/**
		    	 * 조직이면 부서명, 개인이면 사용자명(부서명)
		    	 */
		    	
		    	if(rRec.getApprUserGb().equals("1"))  //조직
		    	{
		    		 // ApprUserGb "1" shows only the department name; any other value shows the
		    		 // user and their department, so user A in department B gives "A(B)".
		    		 mtv_Approval.setText(rRec.getApprDeptNm());
		    	}
		    	else								   // 개인
		    	{
		    		 mtv_Approval.setText(rRec.getApprUserNm() + "(" + rRec.getApprUserDeptNm() + ")");
		    	}
		    	
		    	// Rows with an empty opinion hide the button with INVISIBLE, which still keeps its
		    	// space, and get no tag or listener.
		    	if(rRec.getOpinion().equals(""))
		    	{
		    		mbtn_Opinion.setVisibility(View.INVISIBLE);
		    	}
		    	else
		    	{   	
		    		mbtn_Opinion.setVisibility(View.VISIBLE);
		    		
		    		// 행 인덱스를 태그로 저장
		    		mbtn_Opinion.setTag(i);
		    		
		    		// Every row's button shares this activity's onClick, so only the tag tells the
		    		// rows apart.
		    		mbtn_Opinion.setOnClickListener(App_0103.this);	
		    	}
		    
			    // Rows are appended to ll_List, which was cleared before this loop.
			    ll.addView(itemView);
			    		    
			    // Advances the cursor so that the next pass reads the next record rather than the
			    // same one.
			    rRec.moveNext();
			        
		  	}
		
		  
	}
	
	
	

	@Override
	public void msgTrNotFound(String TrNo, Object res) {
		
	}

	@Override
	public void msgTrError(String TrNo, Object res) throws Exception {
		
	}
	
	/**
	 * onActivityResult 기능
	 * 10002 : 의견내용보기(App_0105) 결과 시 결재상세정보 재조회
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		// Only a RESULT_OK return with request code 10002 triggers a new query; cancelled or other
		// results leave the list as it is.
		if(resultCode == Activity.RESULT_OK)
		{
		
			switch(requestCode)
			{
			case 10002: // App_0105

		
				try {
					// Re-sends with the same mApprSeqNo; msgTrRecv then clears the list and
					// rebuilds the rows.
					msgTrSend("appr0065_02");  // 결재자정보를 조회해서 화면에 출력함
				} catch (Exception e) {
					e.printStackTrace();
				}	
				break;
			}
		}
	}

}
