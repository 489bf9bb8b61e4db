/*
 * Shows the approval main menu: nine document boxes (personal, department and receipt, each with
 * standby, postpone and approval lists) plus a my-box entry, each with a count label. On creation
 * it wires every box container to onClick, sends the appr0081_02 count query and resets the
 * session tab index to 0. The reply, routed through msgTrRecv, stores each count in an mCnt field
 * and writes it into its label. onClick later passes the stored count, with a title and filter
 * codes, to App_0101 or App_0201 through the shared Extra_App bundle.
 */
package com.brilalin.bizware.ui.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_App;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_APPR_0081_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_APPR_0081_02_RES;
import com.brilalin.bizware.comm.ui.DlgAlert;

public class App_MainMenu extends Activity implements 
	View.OnClickListener, BizInterface{

	/**
	 * Sends transactions for this activity; it is created in onCreate before the first send.
	 */
	ComTran mComTran;
	TextView mTv_PersnalstandbyPaper, mTv_PersnalpostponePaper, mTv_PersnalapprovalPaper,
	mTv_DeptstandbyPaper, mTv_DeptpostponePaper, mTv_DeptapprovalPaper,mTv_ReceiptstandbyPaper, 
	mTv_ReceiptpostponePaper, mTv_ReceiptapprovalPaper, mTv_MyBox;
	 
	/**
	 * Last received counts, kept as strings: mCnt to mCnt8 follow the nine boxes in label order
	 * and mCnt9 belongs to my-box. They stay "" until a reply arrives, so a box tapped earlier
	 * passes an empty count.
	 */
	String mCnt="";
	String mCnt1="";
	String mCnt2="";
	String mCnt3="";
	String mCnt4="";
	String mCnt5="";
	String mCnt6="";
	String mCnt7="";
	String mCnt8="";
	String mCnt9="";
	/**
	 * One Extra_App is shared by every click; each case overwrites Param fields before building
	 * the bundle.
	 */
	Extra_App mExtras_App;
	
 	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try{
			// The layout must be set before the findViewById calls, and ComTran and the labels
			// must exist before msgTrSend, because the reply handler writes straight into these
			// labels.
			setContentView(R.layout.app_main_menu);
			
			mComTran = new ComTran(this);
			mExtras_App = new Extra_App(this);
			
			mTv_PersnalstandbyPaper 	= (TextView)findViewById(R.id.tv_PersonalStandbyPaper);
			mTv_PersnalpostponePaper 	= (TextView)findViewById(R.id.tv_PersonalPostponePaper);
			mTv_PersnalapprovalPaper 	= (TextView)findViewById(R.id.tv_PersonalAcceptPaper);
		
			mTv_DeptstandbyPaper 		= (TextView)findViewById(R.id.tv_DeptStandbyPaper);
			mTv_DeptpostponePaper		= (TextView)findViewById(R.id.tv_DeptPostponePaper);
			mTv_DeptapprovalPaper 		= (TextView)findViewById(R.id.tv_DeptAcceptPaper);
		
			mTv_ReceiptstandbyPaper 	= (TextView)findViewById(R.id.tv_ReceiptStandbyPaper);
			mTv_ReceiptpostponePaper 	= (TextView)findViewById(R.id.tv_ReceiptPostponePaper);
			mTv_ReceiptapprovalPaper 	= (TextView)findViewById(R.id.tv_ReceiptAcceptPaper);
			
			mTv_MyBox = (TextView)findViewById(R.id.tv_myBox);
			
			// Clicks are taken on the ll_ containers, not on the count TextViews, and all of them
			// go to this activity's onClick.
			findViewById(R.id.ll_PersonalStandbyPaper).setOnClickListener(this);
			findViewById(R.id.ll_PersonalPostponePaper).setOnClickListener(this);
			findViewById(R.id.ll_PersonalAcceptPaper).setOnClickListener(this);
			
			findViewById(R.id.ll_DeptStandbyPaper).setOnClickListener(this);
			findViewById(R.id.ll_DeptPostponePaper).setOnClickListener(this);
			findViewById(R.id.ll_DeptAcceptPaper).setOnClickListener(this);
			
			findViewById(R.id.ll_ReceiptStandbyPaper).setOnClickListener(this);
			findViewById(R.id.ll_ReceiptPostponePaper).setOnClickListener(this);
			findViewById(R.id.ll_ReceiptAcceptPaper).setOnClickListener(this);
			
			findViewById(R.id.ll_myBox).setOnClickListener(this);
			
			
			//-- 초기 화면 호출시 마다 트랜젝션 요청
			msgTrSend("appr0081_02");
			
			//선택 탭 초기화
			BizSession.setSelectedTab(0);
			
		}catch(Exception ex){

			// A failure during setup shows a generic alert, and the steps after the failing line
			// are skipped, including the count query.
			DlgAlert.Alert(this,"오류가 발생하였습니다.");
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		
		// Every box except my-box opens App_0101 with five Param values: a title constant, the
		// SearechGb search code, the matching stored count, ApprPerDept ("1" personal, "2"
		// department, "3" receipt) and ApprCompleteGubun, which is "Y" only for the three
		// approval-document boxes. Example: tapping department postpone sends "3", mCnt4, "2" and
		// "N".
		switch(v.getId()){
			
			//본인기준 승인진행
			case R.id.ll_PersonalStandbyPaper:
				
				intent = new Intent(this, App_0101.class);		
				
				mExtras_App.Param.setAppTitleName(BizConf.STANDBY_PAPER);
				mExtras_App.Param.setSearechGb("1");
				mExtras_App.Param.setApprCnt(mCnt);
				mExtras_App.Param.setApprPerDept("1");
				mExtras_App.Param.setApprCompleteGubun("N");
				
				intent.putExtras(mExtras_App.getBundle());
				startActivity(intent);				
				break;				
			
			
			//본인기준 승인보류	
			case R.id.ll_PersonalPostponePaper:			
				intent = new Intent(this, App_0101.class);		
		
				mExtras_App.Param.setAppTitleName(BizConf.POSTPONE_PAPER);
				mExtras_App.Param.setSearechGb("2");
				mExtras_App.Param.setApprCnt(mCnt1);
				mExtras_App.Param.setApprPerDept("1");
				mExtras_App.Param.setApprCompleteGubun("N");
				
				intent.putExtras(mExtras_App.getBundle());
				startActivity(intent);					
				break;	
		
			//본인기준 결재문서
			case R.id.ll_PersonalAcceptPaper:
				
				intent = new Intent(this, App_0101.class);		
		
				mExtras_App.Param.setAppTitleName(BizConf.APPROVAL_PAPER);
				// Search codes differ per group: standby is "1" everywhere, postpone is "2" for
				// personal but "3" for department and receipt, and approval is "10", "2" and "9".
				mExtras_App.Param.setSearechGb("10");
				mExtras_App.Param.setApprCnt(mCnt2);
				mExtras_App.Param.setApprPerDept("1");
				mExtras_App.Param.setApprCompleteGubun("Y");
		
				intent.putExtras(mExtras_App.getBundle());
				startActivity(intent);					
				break;	
			
			//부서기준 승인진행	
			case R.id.ll_DeptStandbyPaper:
				
				intent = new Intent(this, App_0101.class);		
				
				mExtras_App.Param.setAppTitleName(BizConf.DEPT_STANDBY_PAPER);
				mExtras_App.Param.setSearechGb("1");
				mExtras_App.Param.setApprCnt(mCnt3);
				mExtras_App.Param.setApprPerDept("2");
				mExtras_App.Param.setApprCompleteGubun("N");
				
				intent.putExtras(mExtras_App.getBundle());
				startActivity(intent);				
				break;				
				
			//부서기준 승인보류	
			case R.id.ll_DeptPostponePaper:			
				intent = new Intent(this, App_0101.class);		
		
				mExtras_App.Param.setAppTitleName(BizConf.DEPT_POSTPONE_PAPER);
				mExtras_App.Param.setSearechGb("3");
				mExtras_App.Param.setApprCnt(mCnt4);
				mExtras_App.Param.setApprPerDept("2");
				mExtras_App.Param.setApprCompleteGubun("N");
				
				intent.putExtras(mExtras_App.getBundle());
				startActivity(intent);					
				break;	
				
			//부서기준 결재문서	
			case R.id.ll_DeptAcceptPaper:	
							
				intent = new Intent(this, App_0101.class);		
		
				mExtras_App.Param.setAppTitleName(BizConf.DEPT_APPROVAL_PAPER);
				mExtras_App.Param.setSearechGb("2");
				mExtras_App.Param.setApprCnt(mCnt5);
				mExtras_App.Param.setApprPerDept("2");
				mExtras_App.Param.setApprCompleteGubun("Y");
				
				intent.putExtras(mExtras_App.getBundle());
				startActivity(intent);					
				break;
			
				
			//수신함 기준 승인진행	
			case R.id.ll_ReceiptStandbyPaper:	
							
				intent = new Intent(this, App_0101.class);		
		
				mExtras_App.Param.setAppTitleName(BizConf.RECEIPT_STANDBY_PAPER);
				mExtras_App.Param.setSearechGb("1");
				mExtras_App.Param.setApprCnt(mCnt6);
				mExtras_App.Param.setApprPerDept("3");
				mExtras_App.Param.setApprCompleteGubun("N");
				
				intent.putExtras(mExtras_App.getBundle());
				startActivity(intent);					
				break;
				
			//수신함 기준 승인보류	
			case R.id.ll_ReceiptPostponePaper:			
				intent = new Intent(this, App_0101.class);		
		
				mExtras_App.Param.setAppTitleName(BizConf.RECEIPT_POSTPONE_PAPER);
				mExtras_App.Param.setSearechGb("3");
				mExtras_App.Param.setApprCnt(mCnt7);
				mExtras_App.Param.setApprPerDept("3");
				mExtras_App.Param.setApprCompleteGubun("N");
				
				intent.putExtras(mExtras_App.getBundle());
				startActivity(intent);					
				break;	
		
			//수신함 기준 결재문서	
			case R.id.ll_ReceiptAcceptPaper:	
							
				intent = new Intent(this, App_0101.class);		
		
				mExtras_App.Param.setAppTitleName(BizConf.RECEIPT_APPROVAL_PAPER);
				mExtras_App.Param.setSearechGb("9");
				mExtras_App.Param.setApprCnt(mCnt8);
				mExtras_App.Param.setApprPerDept("3");
				mExtras_App.Param.setApprCompleteGubun("Y");
				
				intent.putExtras(mExtras_App.getBundle());
				startActivity(intent);					
				break;										 
				 
			case R.id.ll_myBox:
				
				intent = new Intent(this, App_0201.class);	
				
				// Only the count is set here; the other Param fields on the shared mExtras_App
				// stay as the last box click set them.
				mExtras_App.Param.setApprCnt(mCnt9);
				
				intent.putExtras(mExtras_App.getBundle());
				startActivity(intent);			
			
				break;				
		}
	}

	/**
	 * Only appr0081_02 sends anything. True is returned for any code that does not throw, unknown
	 * ones included, and false only when an exception reaches this catch, such as a null trCode
	 * failing at equals, since the helper catches its own errors.
	 */
	@Override
	public Boolean msgTrSend(String trCode) {

		try{				

			if(trCode.equals("appr0081_02")){
				
				msgTrSend_TX_APPR_0081_02(trCode);

			}
			return true;
			
		}catch(Exception ex){
			DlgAlert.Error(this,"오류가 발생하였습니다",ex);	
			return false;
		}
	}

	@Override
	public void msgTrRecv(String trCode, Object response) {
			
		try{

			// Replies with other codes are ignored, and a failure shows an error dialog instead of
			// propagating.
			if(trCode.equals("appr0081_02")){
				
				msgTrRecv_TX_APPR_0081_02(trCode, response);
			}
			

		}catch(Exception ex){
			DlgAlert.Error(this,"오류가 발생하였습니다",ex);	
		}
	}

	/**
	 * Transaction errors and unknown codes get no handling here, so labels and counters keep what
	 * they held.
	 */
	@Override
	public void msgTrError(String trCode, Object response) throws Exception {
	
	}
	
	@Override
	public void msgTrNotFound(String trCode, Object response) {
		
	}
	
	private void msgTrSend_TX_APPR_0081_02(String trCode) throws Exception {  //결재함 건수 조회

		try 
		{
			// The request carries the session's department code plus the usefac sequence number
			// and saved user id from preferences. Errors are shown as a dialog and not rethrown.
			TX_APPR_0081_02_REQ request = new TX_APPR_0081_02_REQ(this,trCode);
			
			request.setDeptCd(BizSession.getDeptCD());
			request.setUsefacSeqNo(BizPref.getUsefacSeqNo(this));
			request.setUserId(BizPref.getSaveId(this));
			
		 	mComTran.msgTrSend(trCode,request.getSendMessage(),true);
		 	
		}catch(Exception ex)
		{
			DlgAlert.Error(this,"오류가 발생하였습니다",ex);		
		}
	
	} 
	
	private void msgTrRecv_TX_APPR_0081_02(String trCode, Object response) throws Exception{
		
		try{
			
			// The counts are copied into the mCnt fields before the labels use them, so onClick
			// passes the same values the user sees. Example: "4" from getInqTotlNcnt4 becomes
			// mCnt4 and shows as "(4)" on the department postpone label.
			TX_APPR_0081_02_RES res = new TX_APPR_0081_02_RES(this, response,trCode);
						
			//본인기준 미결(승인진행)
			mCnt=res.getInqTotlNcnt();
						
			//본인기준 승인보류
			mCnt1=res.getInqTotlNcnt1();
			
			//본인기준 결재문서
			mCnt2=res.getInqTotlNcnt2();
			
			mTv_PersnalstandbyPaper.setText("("+ mCnt+")");
			mTv_PersnalpostponePaper.setText("("+ mCnt1+")");
			mTv_PersnalapprovalPaper.setText("("+ mCnt2+")");
			
			//부서기준 승인중
			mCnt3=res.getInqTotlNcnt3();
						
			//부서기준 승인보류
			mCnt4=res.getInqTotlNcnt4();
			
			//부서기준 결재문서
			mCnt5=res.getInqTotlNcnt5();
			
			mTv_DeptstandbyPaper.setText("("+ mCnt3 +")");
			mTv_DeptpostponePaper.setText("("+ mCnt4+")");
			mTv_DeptapprovalPaper.setText("("+ mCnt5+")");
			
			//수신함기준 승인중
			mCnt6=res.getInqTotlNcnt6();
						
			//수신함기준 승인보류
			mCnt7=res.getInqTotlNcnt7();
			
			//수신함기준 결재문서
			mCnt8=res.getInqTotlNcnt8();
			
			mTv_ReceiptstandbyPaper.setText("("+ mCnt6 +")");
			mTv_ReceiptpostponePaper.setText("("+ mCnt7+")");
			mTv_ReceiptapprovalPaper.setText("("+ mCnt8 +")");
			
			mCnt9=res.getInqTotlNcnt9();
			
			// The my-box label keeps its title text before the count, e.g. MY_APPROVAL followed by
			// "(7)" for a count of "7".
			mTv_MyBox.setText(BizConf.MY_APPROVAL+"("+ mCnt9 +")");
			
		}catch(Exception ex){
			// A failure partway leaves the labels already written updated and the later ones
			// unchanged.
			DlgAlert.Error(this,"오류가 발생하였습니다",ex);
		}
		
	}
	
}
