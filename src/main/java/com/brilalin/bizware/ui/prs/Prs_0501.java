/*
 * Shows the detail of one schedule entry and lets the user edit or delete it. On creation it sends
 * a detail request for the sequence number taken from the intent extras. msgTrRecv routes each
 * reply by its code: the detail reply fills the labels and the participant ID list, and the delete
 * reply closes the screen with RESULT_OK. The modify button copies the label contents, including
 * hidden raw-value labels, into mExtras and opens Prs_0502 for a result. When that screen returns
 * RESULT_OK, the detail is requested again so the labels show the edited values.
 */
package com.brilalin.bizware.ui.prs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Prs;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0023_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0023_02_RES;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0023_02_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0026_01_REQ;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.Convert;

import java.util.ArrayList;

//*************************************************************************************************
// 　일정상세 조회
//*************************************************************************************************
public class Prs_0501 extends Activity implements View.OnClickListener,BizInterface{ 

    /** 알림 창 제목 */
    private final static String alertTitle = "알림";
    /** 데이터를 주고받기 위한 객체 */
	private ComTran mComTran;
	/** 일정번호 */
	String mSeqNo = null;
	/** 참석자 리스트 */
	ArrayList<String> meetingMnList = new ArrayList<String>();
	/** 공통일정 권한 여부 */
	String mCommScheAuthYn = "N";
	
    /**
     * Builds mComTran and mExtras before anything sends a request, because both the request and
     * the button handlers use them. Any exception during setup is shown in an error dialog instead
     * of propagating.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
	        setContentView(R.layout.prs_0501);
	        mComTran = new ComTran(this);
	        mExtras = new Extra_Prs(this, getIntent());
	        // Replaces the "N" default; this flag is read only when deciding whether a common
	        // schedule shows its edit buttons.
	        mCommScheAuthYn = mExtras.Param.getCommScheAuthYn();
	        
	        findViewById(R.id.btn_Back).setOnClickListener(this);
	        findViewById(R.id.btn_Modify).setOnClickListener(this);
	        findViewById(R.id.btn_Delete).setOnClickListener(this);
	        
	        mExtras = new Extra_Prs(this, getIntent());
	        // mSeqNo must be set before the request below, because the detail and delete requests
	        // both send it as the schedule number.
	        mSeqNo = mExtras.Param.getSeqNo();
	        // Only sends the request; the labels stay empty until the reply arrives and is handled
	        // in msgTrRecv_TX_PERS0023_02.
	        msgTrSend("pers0023_02");
        }catch(Exception ex){
        	DlgAlert.Error(this,"오류가 발생하였습니다",ex);
        }

    }  
    
    /**
     * onClick 이벤트
     */
	public void onClick(View v) {
	    	 switch(v.getId()){
		    	case R.id.btn_Back:	//뒤로가기 버튼
		    	{
		    		// The back button reports RESULT_OK with no data, the same result the hardware
		    		// back key gives in onKeyDown.
		    		this.setResult(Activity.RESULT_OK,null);
		    		finish();
		    		break;
		    	}
		    	case R.id.btn_Modify: //수정 버튼
		    	{
			    	// The editor is filled from what this screen currently shows, so it depends on
			    	// the last detail reply having populated every label read here.
			    	Intent intent = new Intent(this, Prs_0502.class);
			    	TextView lblSubject = (TextView)findViewById(R.id.tv_Subject);
			    	TextView lblStartDate = (TextView)findViewById(R.id.tv_StartDate);
			    	TextView lblEndDate = (TextView)findViewById(R.id.tv_EndDate);
			    	// The times come from the hidden raw-value labels, not the formatted 12-hour
			    	// labels, so the editor receives the times exactly as the server sent them.
			    	TextView lblStartTime = (TextView)findViewById(R.id.tv_StartTimeOg);
			    	TextView lblEndTime = (TextView)findViewById(R.id.tv_EndTimeOg);
			    	TextView lblPlace = (TextView)findViewById(R.id.tv_Place);
			    	TextView lblWriter = (TextView)findViewById(R.id.tv_Writer);
			    	TextView lblMemo = (TextView)findViewById(R.id.tv_Memo);
			    	TextView lblShrUserInfo = (TextView)findViewById(R.id.tv_ShrUserInfo);
			    	TextView lblScheCalNm = (TextView)findViewById(R.id.tv_ScheCalNm);
			    	TextView lblScheCalNo = (TextView)findViewById(R.id.tv_ScheCalNo);
			    	TextView lblRepeatKind = (TextView)findViewById(R.id.tv_RepeatKind);
			    	TextView lblMeetingMn = (TextView)findViewById(R.id.tv_MeetingMn);	
			    	TextView lblRegUserNm = (TextView)findViewById(R.id.tv_RegUserNm);
			    	TextView lblRegUserPosNm = (TextView)findViewById(R.id.tv_RegUserPosNm);
			    	TextView lblRegUserDeptCd = (TextView)findViewById(R.id.tv_RegUserDeptCd);
			    	TextView lblRegUserDeptNm = (TextView)findViewById(R.id.tv_RegUserDeptNm);
			    	TextView lblScheKind = (TextView)findViewById(R.id.tv_ScheKind);			    	
			    	mExtras.Param.setSubject(lblSubject.getText().toString());
			    	// Dates are shown dot-delimited, so they are converted back to the undelimited
			    	// form before being passed on.
			    	mExtras.Param.setStartDate(Convert.strDate.formatNoneDelimiter(lblStartDate.getText().toString()));
			    	mExtras.Param.setEndDate(Convert.strDate.formatNoneDelimiter(lblEndDate.getText().toString()));
			    	mExtras.Param.setStartTime(lblStartTime.getText().toString());
			    	mExtras.Param.setEndTime(lblEndTime.getText().toString());
			    	mExtras.Param.setPlace(lblPlace.getText().toString());
			    	mExtras.Param.setWriter(lblWriter.getText().toString());
			    	mExtras.Param.setMemo(lblMemo.getText().toString());
			    	// Passes the participant IDs collected from the record list of the last detail
			    	// reply.
			    	mExtras.Param.setMeetingMnList(meetingMnList);
			    	mExtras.Param.setShruSerInfo(lblShrUserInfo.getText().toString());
			    	// Passes the participant text again, split into one ";"-terminated entry per
			    	// participant.
			    	mExtras.Param.setShrUserIdNameList(getShrUserNameIdList(lblShrUserInfo.getText().toString()));
			    	mExtras.Param.setScheCalNm(lblScheCalNm.getText().toString());
			    	mExtras.Param.setScheCalNo(lblScheCalNo.getText().toString());
			    	mExtras.Param.setRepeatKind(lblRepeatKind.getText().toString());
			    	mExtras.Param.setMeetingMn(lblMeetingMn.getText().toString());
			    	mExtras.Param.setRegUserNm(lblRegUserNm.getText().toString());
			    	mExtras.Param.setRegUserPosNm(lblRegUserPosNm.getText().toString());
			    	mExtras.Param.setRegUserDeptCd(lblRegUserDeptCd.getText().toString());
			    	mExtras.Param.setRegUserDeptNm(lblRegUserDeptNm.getText().toString());
			    	mExtras.Param.setSeqNo(mSeqNo);
			    	// Always sends processing class "2" from this screen.
			    	mExtras.Param.setProcCls("2");	//수정구분 반복일정 수정시 이용
			    	mExtras.Param.setScheKind(lblScheKind.getText().toString());
			    	intent.putExtras(mExtras.getBundle());
			    	// Request code 2001 is the one onActivityResult checks to refresh the detail.
			    	startActivityForResult(intent, 2001);
		    	break;
		    	}
		    	case R.id.btn_Delete: //삭제 버튼
		    	{
		    		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		    		alert.setTitle(alertTitle);
		    		alert.setMessage("삭제 하시겠습니까?");
		    		// Sends the delete only after confirmation; msgTrSend catches its own
		    		// exceptions, so the catch here handles little beyond that call.
		    		alert.setNeutralButton("확인" , new DialogInterface.OnClickListener()   {
		    			public void onClick(DialogInterface dialog, int whichButton) {
		    				try {
		    					msgTrSend("pers0026_01");
		    				} catch (Exception e) {
		    					e.printStackTrace();
		    				}
		    			}
		    		});
		    		alert.setNegativeButton("취소" , new DialogInterface.OnClickListener() {
		    			// Cancel does nothing; the dialog simply closes.
		    			public void onClick(DialogInterface dialog, int whichButton) {}
		    		});
		    		alert.show();
		    	break;
		    	}
	    	 }
		
	}
	
	/**
	 * 　참가자ID와 성명을 채번한 값을 넘김
	 * @param shrUserInfo - 참가자
	 * @return list - 채번된 참가자
	 */
    private ArrayList<String> getShrUserNameIdList(String shrUserInfo)
    {
    	// Splits on ";" and puts the separator back on each piece: "a;b" gives ["a;", "b;"].
    	// Trailing empty pieces are dropped by split, so "a;b;" gives the same result. An empty
    	// string gives one piece, ";".
    	ArrayList<String> list = new ArrayList<String>();
    	
    	String[] result;
        result = shrUserInfo.split("\\;");
        
        for(int i=0;i<result.length;i++) {	
        	list.add(i,result[i] + ";");
        }
		
		return list;
    }
    
    /**
     * activity 콜백 이벤트(결과)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Any result other than RESULT_OK, such as the editor being cancelled, leaves the screen
        // unchanged.
        if(resultCode != Activity.RESULT_OK){
    		return;
    	}
        
        switch (requestCode) {
	        case 2001: 	//수정
	        {
	        	try {
					// Re-fetches the detail so the labels and participant list reflect the saved
					// edit.
					msgTrSend("pers0023_02");
				} catch (Exception e) {
					DlgAlert.Error(this,"오류가 발생하였습니다",e);
				}
	            break;
	        }
            default: break;
        }
    }
	
	/**
	 * 전문을 전송한다.
	 * @param trcode 전문 단축코드
	 */
    public Boolean msgTrSend(String trcode){
    	try {
    		// Routes by transaction code. An unknown code sends nothing but still returns true.
    		if(trcode.equals("pers0023_02")){		//일정상세조회
	    		msgTrSend_TX_PERS0023_02(trcode);
	    	}else if(trcode.equals("pers0026_01")){	//일정삭제
	    		msgTrSend_TX_PERS0026_01(trcode);
	    	}
    	} catch (Exception e) {
    		// Returns false only when building or sending the request threw, after showing the
    		// error.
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
    		// Routes a received reply to its handler by the same codes used for sending; any
    		// handler exception is shown as an error dialog.
    		if(trcode.equals("pers0023_02")){
    			msgTrRecv_TX_PERS0023_02(data,trcode);
	    	}else if(trcode.equals("pers0026_01")){
    			msgTrRecv_TX_PERS0026_01(data,trcode);
	    	}
    	} catch (Exception e) {
    		DlgAlert.Error(this,"오류가 발생하였습니다",e);
    	}
    }

    /**
     * 일정상세조회 전문 Request
     * @param trCode
     * @throws Exception
     */
    public void msgTrSend_TX_PERS0023_02(String trCode) throws Exception{
    	TX_PERS0023_02_REQ oReq = new TX_PERS0023_02_REQ(this,trCode);
    	
        // Identifies the facility, the logged-in user and the schedule number. STS is fixed to "2"
        // and USER_AGENT to "M".
        oReq.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
        oReq.setUSERID(BizSession.getUserID());
        oReq.setSCHESEQNO(mSeqNo);          		
        oReq.setSTS("2");
        oReq.setUSER_AGENT("M");
        
        mComTran.msgTrSend(trCode, oReq.getSendMessage(), true, true, false);
    }
    
    /**
     * 일정상세조회 전문 Response
     * @param data
     * @param trCode
     * @throws Exception
     */
    public void msgTrRecv_TX_PERS0023_02(Object data, String trCode) throws Exception{
    	// oRes holds the single-value fields; oRec is a cursor over the repeated participant
    	// records, and size is their count.
    	TX_PERS0023_02_RES	oRes = new TX_PERS0023_02_RES(this,data,trCode);
    	TX_PERS0023_02_RES_REC1 oRec = oRes.getREC();
    	int size = oRec.getLength();
    	
    	TextView lblSubject = (TextView)findViewById(R.id.tv_Subject);
    	TextView lblStartTimeType = (TextView)findViewById(R.id.tv_StartTimeType);
    	TextView lblStartDate = (TextView)findViewById(R.id.tv_StartDate);
    	TextView lblEndTimeType = (TextView)findViewById(R.id.tv_EndTimeType);
    	TextView lblEndDate = (TextView)findViewById(R.id.tv_EndDate);
    	TextView lblDay1 = (TextView)findViewById(R.id.tv_Day1);
    	TextView lblDay2 = (TextView)findViewById(R.id.tv_Day2);
    	TextView lblStartTime = (TextView)findViewById(R.id.tv_StartTime);
    	TextView lblStartTimeOg = (TextView)findViewById(R.id.tv_StartTimeOg);
    	TextView lblEndTime = (TextView)findViewById(R.id.tv_EndTime);
    	TextView lblEndTimeOg = (TextView)findViewById(R.id.tv_EndTimeOg);
    	TextView lblPlace = (TextView)findViewById(R.id.tv_Place);
    	TextView lblWriter = (TextView)findViewById(R.id.tv_Writer);
    	TextView lblMemo = (TextView)findViewById(R.id.tv_Memo);
    	TextView lblShrUserInfo = (TextView)findViewById(R.id.tv_ShrUserInfo);
    	TextView lblScheCalNm = (TextView)findViewById(R.id.tv_ScheCalNm);
    	TextView lblScheCalNo = (TextView)findViewById(R.id.tv_ScheCalNo);
    	TextView lblRepeatKind = (TextView)findViewById(R.id.tv_RepeatKind);
    	TextView lblMeetingMn = (TextView)findViewById(R.id.tv_MeetingMn);	
    	TextView lblRegUserNm = (TextView)findViewById(R.id.tv_RegUserNm);
    	TextView lblRegUserPosNm = (TextView)findViewById(R.id.tv_RegUserPosNm);
    	TextView lblRegUserDeptCd = (TextView)findViewById(R.id.tv_RegUserDeptCd);
    	TextView lblRegUserDeptNm = (TextView)findViewById(R.id.tv_RegUserDeptNm);
    	TextView lblScheKind = (TextView)findViewById(R.id.tv_ScheKind);
    	
    	lblSubject.setText(oRes.getSCHESUBJ().trim());
    	lblStartDate.setText(Convert.strDate.formatDotDelimiter(oRes.getSTARTDATE().trim()));
    	lblEndDate.setText(Convert.strDate.formatDotDelimiter(oRes.getENDDATE().trim()));
    	// The day-of-week labels are computed from the undelimited dates as received, not from the
    	// formatted text.
    	lblDay1.setText(Convert.getDayOfWeek(oRes.getSTARTDATE().trim()));
    	lblDay2.setText(Convert.getDayOfWeek(oRes.getENDDATE().trim()));
    	
    	// When the time is blank, the three time labels are cleared.
    	if(oRes.getSTARTTIME().trim() != null && !oRes.getSTARTTIME().trim().equals("")){
    		// Each time is stored three ways: the type label, the 12-hour display, and the raw
    		// value in the hidden label that the modify button reads.
    		lblStartTimeType.setText(Convert.formatTimeView(oRes.getSTARTTIME().trim()));
    		lblStartTime.setText(Convert.formatTime12HHMM(oRes.getSTARTTIME().trim()));
    		lblStartTimeOg.setText(oRes.getSTARTTIME().trim());
    	}else{
    		lblStartTimeType.setText("");
    		lblStartTime.setText("");
    		lblStartTimeOg.setText("");
    	}
    	if(oRes.getENDTIME().trim() != null && !oRes.getENDTIME().trim().equals("")){
    		lblEndTimeType.setText(Convert.formatTimeView(oRes.getENDTIME().trim()));
        	lblEndTime.setText(Convert.formatTime12HHMM(oRes.getENDTIME().trim()));	
        	lblEndTimeOg.setText(oRes.getENDTIME().trim());
    	}else{
    		lblEndTimeType.setText("");
    		lblEndTime.setText("");
    		lblEndTimeOg.setText("");
    	}
    	
    	// Text fields are trimmed before display so padded values from the reply do not show.
    	lblPlace.setText(oRes.getPLACE().trim());
    	lblWriter.setText(oRes.getREGUSERNM().trim());
    	lblMemo.setText(oRes.getSCHECONT().trim());
    	lblShrUserInfo.setText(oRes.getSHR_USER_INFO().trim());
    	lblScheCalNm.setText(oRes.getSCHE_CAL_NM().trim());
    	// The calendar number and repeat kind are stored unformatted in hidden labels only so the
    	// modify button can pass them on.
    	lblScheCalNo.setText(oRes.getSCHE_CAL_SEQ_NO());
    	lblRepeatKind.setText(oRes.getREPEAT_KIND());
    	// The participants label receives the same text as the shared-user label.
    	lblMeetingMn.setText(oRes.getSHR_USER_INFO().trim());
    	
    	// Hides the participants row when there is no participant text, and shows it again if a
    	// later reply has some.
    	if(oRes.getSHR_USER_INFO().trim().equals("")){
    		findViewById(R.id.ll_MeetingMn).setVisibility(View.GONE);
    	}else{
    		findViewById(R.id.ll_MeetingMn).setVisibility(View.VISIBLE);
    	}
    	
    	//반복 종료가 없는 경우
    	if(oRes.getNO_REPEAT_END_YN().equals("Y")){	
    		// Only the "Y" case switches the views; any other value leaves both rows as they are.
    		findViewById(R.id.ll_DateEnd).setVisibility(View.GONE);
    		findViewById(R.id.ll_NoDateEnd).setVisibility(View.VISIBLE);
    	}
    	
    	// The list is cleared in both branches, so it holds only the current reply's participants;
    	// an empty reply leaves it empty.
    	if(size>0){
    		//재조회 시 이전 참석자가 중복되지 않도록 비움
    		meetingMnList.clear();
	    	for(int i=0; i<size; i++){
	    		// moveNext advances the cursor, so each getSHR_ID call reads the next record;
	    		// without it, the first ID would be added size times.
	    		meetingMnList.add(oRec.getSHR_ID().trim());
	    		oRec.moveNext();
	    	}
    	}else{
    		meetingMnList.clear();
    	}
    	
    	// Registrant details go into hidden labels untrimmed and are read back by the modify
    	// button.
    	lblRegUserNm.setText(oRes.getREGUSERNM());
    	lblRegUserPosNm.setText(oRes.getREGUSERPOSNM());
    	lblRegUserDeptCd.setText(oRes.getREGUSERDEPTCD());
    	lblRegUserDeptNm.setText(oRes.getREGUSERDEPTNM());
    	lblScheKind.setText(oRes.getSCHE_KIND());
    	
    	// For a common schedule ("2"), the button bar appears for the owner or when the permission
    	// flag is "Y". For any other kind, it appears for the owner only. Example: kind "2",
    	// another user's entry, flag "Y" shows the bar. This code only ever makes the bar visible
    	// and never hides it.
    	if(oRes.getSCHE_KIND().equals("2")){	//공통일정
    		if(oRes.getUSER_ID().trim().equals(BizSession.getUserID()) || mCommScheAuthYn.equals("Y")){
    			findViewById(R.id.ll_ButtonBar).setVisibility(View.VISIBLE);
    		}
    	}else{	//개인일정
    		if(oRes.getUSER_ID().trim().equals(BizSession.getUserID())){
    			findViewById(R.id.ll_ButtonBar).setVisibility(View.VISIBLE);
    		}
    	}
    }
    
    /**
     * 일정삭제 전문 Request
     * @param trCode
     * @throws Exception
     */
    public void msgTrSend_TX_PERS0026_01(String trCode) throws Exception{
    	// The delete request identifies the facility, the logged-in user and the schedule number
    	// only.
    	TX_PERS0026_01_REQ oReq = new TX_PERS0026_01_REQ(this,trCode);
    	
        oReq.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
        oReq.setUSERID(BizSession.getUserID());
        oReq.setSCHESEQNO(mSeqNo);
        
        mComTran.msgTrSend(trCode, oReq.getSendMessage(), true, true, false);
    }
    
    /**
     * 일정삭제 전문 Response
     * @param data
     * @param trCode
     * @throws Exception
     */
    public void msgTrRecv_TX_PERS0026_01(Object data, String trCode) throws Exception{
    	// Sets RESULT_OK before finishing so the caller sees the deletion as a successful result.
    	setResult(Activity.RESULT_OK);
		finish();
    	Toast.makeText(this, "일정이 삭제 되었습니다.", Toast.LENGTH_LONG).show();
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
	
	/**
	 * back 버튼 처리
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key reports RESULT_OK before finishing; the event is still passed on to the
	    // superclass.
	    if(keyCode == KeyEvent.KEYCODE_BACK) {
	    	this.setResult(Activity.RESULT_OK);
			finish();
	    }
	    return super.onKeyDown(keyCode, event);
	}

	/** 다른 화면에 넘길 데이터를 저장하거나 원래 화면으로 받아올 때 사용하는 객체 */
	Extra_Prs mExtras;
	
}
