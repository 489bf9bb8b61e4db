/*
 * Lists the user's schedule calendars so the user can pick one as a schedule's category. On
 * creation it requests the calendar list. When the reply arrives, it builds one row per record and
 * pre-checks the row whose number matches the category code passed in. Tapping a row or its radio
 * button returns that row's name and number as RESULT_OK and closes the screen.
 */
package com.brilalin.bizware.ui.prs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Prs;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0049_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0049_02_RES;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0049_02_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;

//*************************************************************************************************
// 　일정 등록,수정 후 일정 카테고리 목록에서 일정구분 카테고리를 선택할 수 있는 화면
//*************************************************************************************************
public class Prs_0503 extends Activity implements View.OnClickListener, BizInterface { 

    /** 데이터를 주고받기 위한 객체 */
	private ComTran	mComTran;
	/** 다른 화면에 넘길 데이터를 저장하거나 원래 화면으로 받아올 때 사용하는 객체 */
	Extra_Prs mExtras;
	/** 일정구분 */
	String mCategoryCode = null;
	
    /**
     * Reads the preselected category code before requesting the list, because the reply handler
     * compares each row against it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
	        setContentView(R.layout.prs_0503);
	    	mComTran = new ComTran(this);
	    	mExtras = new Extra_Prs(this, getIntent());
	    	
	    	// May be null, in which case no row starts checked.
	    	mCategoryCode = mExtras.Param.getCategoryCode();
	        
	    	// Only sends the request; the list is built when the reply is handled in
	    	// msgTrRecv_TX_PERS0049_02.
	    	msgTrSend("pers0049_02");
        }catch(Exception ex){
        	DlgAlert.Error(this,"오류가 발생하였습니다",ex);
        }
    }
    
    /**
     * 일정구분 click
     */
	public void onClick(View v) {
		// A row click and a radio-button click take the same path. Views are looked up through v's
		// parent, so that parent must contain the row's radio button and both labels.
		Intent intent = new Intent();
		View parentView = (View) v.getParent();
		try{
	    	 switch(v.getId()){
	    	 case R.id.ll_0503_Group:
			 case R.id.rb_btn: //버튼 선택시	
		     {
			    	RadioButton rbBtn = (RadioButton)parentView.findViewById(R.id.rb_btn);
			    	TextView lblGrpNm = (TextView)parentView.findViewById(R.id.tv_scheCalNm);
			    	TextView lblGrpCd = (TextView)parentView.findViewById(R.id.tv_scheCalNo);
			    
			    	// Checks the tapped row's radio button before the screen closes.
			    	rbBtn.setChecked(true);
			    	
			    	// A fresh extras object is used, so the result carries only the category name
			    	// and number, not the incoming parameters.
			    	Extra_Prs _Extras = new Extra_Prs(this);
			    	_Extras.Param.setCategoryName(lblGrpNm.getText().toString());
			    	_Extras.Param.setCategoryCode(lblGrpCd.getText().toString());
			    	
			    	intent.putExtras(_Extras.getBundle());
					setResult(Activity.RESULT_OK, intent);  
					finish();
	        	 }
	           	break;
	    	 }
		}catch(Exception ex){
        	DlgAlert.Error(this,"오류가 발생하였습니다",ex);
        }
	}
	
	/**
	 * 전문을 전송한다.
	 * @param trcode 전문 단축코드
	 */
    public Boolean msgTrSend(String trcode){
    	try {
	    	 // Only the calendar-list code is handled; any other code sends nothing and still
	    	 // returns true.
	    	 if(trcode.equals("pers0049_02")){		//일정캘린더조회
	    		msgTrSend_TX_PERS0049_02(trcode);
	    	 }
    	} catch (Exception e) {
    		DlgAlert.Error(this,"오류가 발생하였습니다",e);
    		return false;
    	}
    	return true;
    }
    
    /**
     * 전문을 수신한다.
     * @param trcode
     * @param data
     */
    public void msgTrRecv(String trcode, Object data){
    	try {
    		if(trcode.equals("pers0049_02")){
    			msgTrRecv_TX_PERS0049_02(data,trcode);
    		}
    	}
    	catch (Exception e) {
    		DlgAlert.Error(this,"오류가 발생하였습니다",e);
    	}
    }

    /**
     * 일정캘린더조회 전문 Request
     * @param trCode
     * @throws Exception
     */
    public void msgTrSend_TX_PERS0049_02(String trCode) throws Exception{
    	TX_PERS0049_02_REQ oReq = new TX_PERS0049_02_REQ(this,trCode);
    	
    	oReq.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
    	oReq.setUSERID(BizSession.getUserID());
    	// CAL_KIND is fixed to "M", alongside the facility and user.
    	oReq.setCAL_KIND("M");
    	
    	mComTran.msgTrSend(trCode, oReq.getSendMessage(), true, true, false);    
    }
    
    /**
     * 일정캘린더조회 전문 Response
     * @param data
     * @param trCode
     * @throws Exception
     */
    public void msgTrRecv_TX_PERS0049_02(Object data, String trCode) throws Exception{
    	// oRec is a cursor over the calendar records, and size is how many rows are built.
    	TX_PERS0049_02_RES	oRes = new TX_PERS0049_02_RES(this,data,trCode);
    	TX_PERS0049_02_RES_REC1 oRec = oRes.getREC();
    	int size = oRec.getLength();
    	
        LinearLayout _ll = (LinearLayout)findViewById(R.id.ll_List);
        // Clears existing rows so a repeated reply does not append duplicates.
        _ll.removeAllViews();

        for(int i=0; i<size; i++){
        	// Each record gets its own inflated row with its own radio button; no radio group
        	// links the rows in this code.
        	View view = LayoutInflater.from(this).inflate(R.layout.prs_0503_item, null);
        	TextView lblGrpNm = (TextView)view.findViewById(R.id.tv_scheCalNm);
        	TextView lblGrpCd = (TextView)view.findViewById(R.id.tv_scheCalNo);
        	
        	lblGrpNm.setText(oRec.getSCHE_CAL_NM());
        	lblGrpCd.setText(oRec.getSCHE_CAL_SEQ_NO());
        	
        	//타 화면의 일정구분정보가 존재할 경우
        	if(mCategoryCode != null && mCategoryCode.equals(oRec.getSCHE_CAL_SEQ_NO())){	
        		((RadioButton)view.findViewById(R.id.rb_btn)).setChecked(true);
        	}
        	
        	// Both the row container and its radio button route to onClick, so either one selects
        	// the row.
        	view.findViewById(R.id.ll_0503_Group).setOnClickListener(this);
        	view.findViewById(R.id.rb_btn).setOnClickListener(this);
        	_ll.addView(view);
        	
        	// Advances the cursor so the next iteration reads the next record.
        	oRec.moveNext();
        }
    }  

    /**
     * 전문 에러발생 알림
	 * @param trcode 전문 단축코드
	 * @param data 전문 Object
     */
	public void msgTrError(String trcode, Object data) throws Exception {}
	
	/**
	 * 전문 데이터 없음 알림
	 * @param trcode 전문 단축코드
	 * @param data 전문 Object
	 */
	public void msgTrNotFound(String trcode, Object data) {}
	
}
