/*
 * Runs the screen for writing a new comment on a board article or editing an existing one.
 * onCreate copies the board, article, header and comment values from the launch extras, fills the
 * header, and switches to modify mode when the registration flag is "N". The write and modify
 * buttons check the text, then go through msgTrSend, which picks the TX_AP0629 request for
 * "board0005_03" or the TX_AP0630 request for "board0006_04". mComTran delivers the reply to
 * msgTrRecv, which routes it by the same code and ends the screen with RESULT_OK.
 */
package com.brilalin.bizware.ui.bbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Bbs;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_AP0629_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0630_REQ;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;

import org.json.JSONException;

/*************************************************************
 * 기    능 : 댓글 등록/수정
*************************************************************/
public class Bbs_0105 extends Activity implements View.OnClickListener, BizInterface {

	/**
	 * Sends the requests built below; replies come back through the BizInterface callbacks
	 * msgTrRecv, msgTrError and msgTrNotFound.
	 */
	private  ComTran     mComTran    = null;
	Extra_Bbs            mExtras_Bbs = null;
	String mClassName = "";
	String mBoardSeqNo = "";
	String mArticleSeqNo = "";
	String mBbsName = "";
	String mBbsTitle = "";
	String mBbsDate = "";
	String mBbsInqCnt = "";
	/**
	 * Set from the extras; "N" puts the screen in modify mode in onCreate, and any other value
	 * keeps write mode.
	 */
	String mBbsCommentRegYn = "";
	/**
	 * Goes only into the modify request, to name the comment being changed.
	 */
	String mBbsCommentSeqNo = "";
	String mBbsCommentMemo = "";
	
	//-------------------------------------------------------------------------
	// 인터페이스별 선언
	//-------------------------------------------------------------------------
    protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		try {
 			
	    	// 화면구성
	 		setContentView(R.layout.bbs_0105);
 			
 			// 인터페이스 생성
 	 		mComTran    = new ComTran(this);
 	 		// Every m field is read from this wrapper's Param before the views are filled, so
 	 		// setBbsInfo and the modify-mode setup below see the passed values.
 	 		mExtras_Bbs = new Extra_Bbs(this, getIntent());
 	 	    mClassName = mExtras_Bbs.Param.getPreAtvt();
 	 	    
 	 	    mBoardSeqNo = mExtras_Bbs.Param.getBoardSeqNo();
 	 	    mArticleSeqNo = mExtras_Bbs.Param.getArticleSeqNo();
 	 	    
 	 	    mBbsTitle = mExtras_Bbs.Param.getBbsTitle();
 	 	    mBbsName = mExtras_Bbs.Param.getBbsSender();
 	 	    mBbsDate = mExtras_Bbs.Param.getBbsDate();
 	 	    mBbsInqCnt = mExtras_Bbs.Param.getBbsViewCnt();

 	 	    mBbsCommentRegYn = mExtras_Bbs.Param.getBbsCommentRegYn();
 			mBbsCommentSeqNo = mExtras_Bbs.Param.getBbsCommentSeqNo();
 			mBbsCommentMemo = mExtras_Bbs.Param.getBbsCommentMemo();
 	 	    
       		// 이벤트 지정
       		findViewById(R.id.btn_write).setOnClickListener(this); 
       		findViewById(R.id.btn_modify).setOnClickListener(this);
       		findViewById(R.id.btn_cancel).setOnClickListener(this);
       		
       		// The header is filled in both modes; only the title, edit text and buttons differ.
       		setBbsInfo();
       		
       		// 기존 댓글 수정 모드
       		if(mBbsCommentRegYn.equals("N")){
     			BizTitleBar biztitle = (BizTitleBar) findViewById(R.id.BizTitleBar);
         		EditText et = (EditText)findViewById(R.id.et_comment);
         		Button btn_write = (Button)findViewById(R.id.btn_write);
         		Button btn_modify = (Button)findViewById(R.id.btn_modify);

         		biztitle.setTitle("댓글 수정");
         		et.setText(mBbsCommentMemo);
         		btn_write.setVisibility(View.GONE);
         		btn_modify.setVisibility(View.VISIBLE);
         	}
 		    
 		} catch(Exception e) {
            // Any failure during setup only shows an error dialog; the activity stays open with
            // whatever was set before the exception.
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
	}
	
	/**
	 * Copies the four header values into their text views as received, with no formatting.
	 */
	private void setBbsInfo(){
 		TextView subject    = (TextView) findViewById(R.id.tv_subject); 
 		TextView writer    = (TextView) findViewById(R.id.tv_witer);
 		TextView writeDate    = (TextView) findViewById(R.id.tv_writeDate);
 		TextView inqCnt    = (TextView) findViewById(R.id.tv_inqCnt);

 		subject.setText(mBbsTitle);
 		writer.setText(mBbsName);
 		writeDate.setText(mBbsDate);
 		inqCnt.setText(mBbsInqCnt);
 	}
	
	//-------------------------------------------------------------------------
	// 이벤트를 처리한다
	//-------------------------------------------------------------------------
	public void onClick(View v) {

    	try {
	    	switch(v.getId()) {

	    	case R.id.btn_write: //등록
	     		EditText et = (EditText)findViewById(R.id.et_comment);
	     		String commentText = et.getText().toString();
	     		   			
	     		//-----------------------------------
		   		// Keyboard hide
		   		//-----------------------------------
	     		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	     		// Hides the keyboard before the length check, so it goes away whether the text is
	     		// sent or rejected.
	     		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	     		   			
	     		// Only an empty string is refused; a value such as "  " has length 2 and is sent.
	     		if(commentText.length() > 0) {
	     			//------------------------------------------------------------------------------
	     			// 댓글 등록
	     			//------------------------------------------------------------------------------
	     			msgTrSend("board0005_03");
	     		} else {
					DlgAlert.Alert(this, "댓글을 입력하세요.");
					// Returns without finishing, so the user can type a comment and tap again.
					return;
				}
	     		break;
	    	
	    	case R.id.btn_modify: //수정
	     		EditText et_modify = (EditText)findViewById(R.id.et_comment);
	     		String commentText_modify = et_modify.getText().toString();
	     		   			
	     		//-----------------------------------
		   		// Keyboard hide
		   		//-----------------------------------
	     		InputMethodManager imm_modify = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	     		imm_modify.hideSoftInputFromWindow(et_modify.getWindowToken(), 0);
	     		   			
	     		// Same check as the write case, but this path leads to the modify request.
	     		if(commentText_modify.length() > 0) {
	     			//------------------------------------------------------------------------------
	     			// 댓글 수정
	     			//------------------------------------------------------------------------------
	     			msgTrSend("board0006_04");
	     		} else {
					DlgAlert.Alert(this, "댓글을 입력하세요.");
					return;
				}
	     		break;
	   		
	    	case R.id.btn_cancel: //취소
		    	// Finishes without setResult, so the caller gets Android's default
		    	// RESULT_CANCELED.
		    	finish();
			    break;
	    	}

    	} catch(Exception e) {
    		DlgAlert.Error(this, "오류가 발생하였습니다", e);
    	}

	}
	
	//-------------------------------------------------------------------------
	// 전문을 송신한다.
	//-------------------------------------------------------------------------
	public Boolean msgTrSend(String trcode) {

		try {
			
		    // A code matching neither branch sends nothing, and true is still returned.
		    if(trcode.equals("board0005_03")){
		    	msgTrSend_TX_AP0629(trcode);
		    } else if(trcode.equals("board0006_04")){
		    	msgTrSend_TX_AP0630(trcode);
		    }

		} catch(Exception e) {
			
    		DlgAlert.Error(this, "오류가 발생하였습니다", e);
    		// false means building or sending the request threw; the error dialog has already been
    		// shown.
    		return false;
			
		} 

		return true;
	}

	//-------------------------------------------------------------------------
	// 전문을 수신한다.
	//-------------------------------------------------------------------------
	public void msgTrRecv(String trcode, Object data) {

		try {

			// Routes replies by the same codes msgTrSend uses, so each request reaches its own
			// handler.
			if(trcode.equals("board0005_03")){
				msgTrRecv_TX_AP0629(trcode, data);
			} else if(trcode.equals("board0006_04")){
				msgTrRecv_TX_AP0630(trcode, data);
			}

		} catch(Exception e) {
    		DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
		
	}

	//-------------------------------------------------------------------------
	// 전문 응답을 받은 경우 (ERROR)
	//-------------------------------------------------------------------------
	public void msgTrError(String trcode, Object data) throws Exception {
	
	}

	//-------------------------------------------------------------------------
	// 전문 응답을 받은 경우 (Server json not found)
	//-------------------------------------------------------------------------
	public void msgTrNotFound(String trcode, Object data) {
	
	}

	//-------------------------------------------------------------------------
	// 그 외 관련 함수
	//-------------------------------------------------------------------------

	private void msgTrSend_TX_AP0629(String trcode) throws JSONException, Exception {
		
		TX_AP0629_REQ  txAP0629_REQ;
		EditText et = (EditText)findViewById(R.id.et_comment);

		txAP0629_REQ = new TX_AP0629_REQ(this, trcode);
		// The facility number comes from BizPref, board and article numbers from the extras, and
		// the memo is read from the edit text at send time.
		txAP0629_REQ.setUSEFACSEQNO (BizPref.getUsefacSeqNo(this));
		txAP0629_REQ.setBOARDSEQNO(mBoardSeqNo);
		txAP0629_REQ.setARTICLESEQNO (mArticleSeqNo); 
		txAP0629_REQ.setCOMMENT_MEMO (et.getText().toString());
		
		mComTran.msgTrSend(trcode, txAP0629_REQ.getSendMessage(), true);
		
	}
	
	private void msgTrRecv_TX_AP0629(String trcode, Object data) {	
		
		// An empty Intent with RESULT_OK tells the caller the comment was saved; the reply data
		// itself is not read.
		setResult(RESULT_OK, new Intent());
		finish();
	}
	
	private void msgTrSend_TX_AP0630(String trcode) throws Exception {
		
		TX_AP0630_REQ  txAP0630_REQ;
		EditText et = (EditText)findViewById(R.id.et_comment);

		txAP0630_REQ = new TX_AP0630_REQ(this, trcode);
		txAP0630_REQ.setUSEFACSEQNO (BizPref.getUsefacSeqNo(this));
		txAP0630_REQ.setBOARDSEQNO(mBoardSeqNo);
		txAP0630_REQ.setARTICLESEQNO (mArticleSeqNo); 
		// The comment sequence number is the one field this request adds to those of the
		// registration request.
		txAP0630_REQ.setCOMMENT_SEQ_NO(mBbsCommentSeqNo);
		txAP0630_REQ.setCOMMENT_MEMO (et.getText().toString());
		
		mComTran.msgTrSend(trcode, txAP0630_REQ.getSendMessage(), true);
		
	}
	
	private void msgTrRecv_TX_AP0630(String trcode, Object data) {	
		
		// Same result and finish as registration, so the caller handles both outcomes alike.
		setResult(RESULT_OK, new Intent());
		finish();
	}

}
