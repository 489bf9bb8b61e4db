/*
 * Shows one employee's detail record fetched from the server. onCreate reads the target user ID
 * from the intent extras, hooks up the e-mail views and sends the conf0001_03 request through
 * ComTran. The reply comes back through the BizInterface callback msgTrRecv. That callback fills
 * the text views and stores the phone numbers in fields that onClick later uses for dial and SMS
 * intents. It also hides icons whose value is empty and loads the photo into a WebView. The back
 * key returns RESULT_OK to the caller.
 */
package com.brilalin.bizware.ui.stf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.comm.extras.biz.Extra_Stf;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_CONF0001_03_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_CONF0001_03_RES;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.ComUtil;
import com.brilalin.bizware.comm.util.Convert;
import com.brilalin.bizware.ui.snd.Snd_0101;

/**===========================================================
 * Class설명 : 임직원 관리 > 임직원 상세정보
 *=============================================================
 * 화면설명 : 임직원 상세정보를 조회한다.
 *============================================================= 
 */public class Stf_0104 extends Activity implements View.OnClickListener, BizInterface
{
	ComTran mComTran;					// 공통전문 처리 클래스
	/**
	 * Built from this activity's intent in onCreate and read once, for the user ID to query.
	 */
	Extra_Stf mExtras_Stf;	// 화면간 IPC 전달값 정의 Class
	
	/**
	 * Must be set before msgTrSend runs, because the request copies it into the USERID field.
	 */
	String   mSearchUserID;	// 조회대상 사용자 ID 

	/**
	 * Stays "" until the reply arrives; the call and SMS icons get their click listeners only in
	 * the receive handler, so these branches never see the initial value.
	 */
	String   mCellNo = "";		// 핸드폰번호 
	String   mTelNo  = "";		// 전화번호 
	String   mExtNo  = "";		// 내선번호 
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		try 
		{
			// 화면 설정
			setContentView(R.layout.stf_0104);
			
			// 공통전문 처리 클래스 생성
			mComTran = new ComTran(this);
			
			// IPC 연결된 Data 처리
			mExtras_Stf = new Extra_Stf(this, this.getIntent());
			// Read before the request is sent below, so the request carries this ID.
			mSearchUserID = mExtras_Stf.Param.getStfId();
			
			findViewById(R.id.tvEmail	 ).setOnClickListener( this );
			findViewById(R.id.ivEmail    ).setOnClickListener( this );
			
			// 임직원 상세조회 전문전송
			this.msgTrSend("conf0001_03");
		} 
		catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e );
		}
	}
	
	@Override
	public void onClick(View v)
	{
		try
		{				
			switch(v.getId())
			{
			case R.id.ivCellPhone:				
					// Uses the value Convert.getNumber produced from the received number, not the
					// displayed text.
					startActivity( new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mCellNo)) );				
				break;
			
			case R.id.ivMsg:						
					startActivity( new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:"+mCellNo)) );				
				break;
			
			case R.id.ivPhone:
					startActivity( new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mTelNo)) );				
				break;
			
			case R.id.ivExtPhone:				
					startActivity( new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mExtNo)) );				
				break;

			case R.id.ivEmail:
			case R.id.tvEmail:
									
				TextView tvEmail = (TextView)findViewById(R.id.tvEmail);
				TextView tvName = (TextView)findViewById(R.id.tvName);
				
				// Starts as the raw address; only the in-house domain case below rewrites it.
				String mTo = tvEmail.getText().toString();
				
				if(tvEmail.getText().equals("")){ //메일주소 없는 사용자인 경우 메일 쓰기화면 열지않음
					return;
				}
				
				if(!ComUtil.isValidEmail(tvEmail.getText().toString()))
				{
					DlgAlert.Alert(this, "유효한 e-mail 주소가 아닙니다.");
					return;
				}
				
				// 사내 메일주소인 경우 "이름[아이디]" 형식으로 수신자 지정
				if(tvEmail.getText().toString().contains("@groupware.example"))
				{
					mTo = tvName.getText().toString() + "["+mTo.substring(0,mTo.indexOf("@")) + "]";
				}
				
				// Opens the compose screen with only the To field preset through the Extra_Mail
				// bundle.
				Intent mailWrite = new Intent(this,Snd_0101.class);
				
				Extra_Mail mExtra_Mail = new Extra_Mail(this);
				mExtra_Mail.Param.setTo(mTo);
				
				mailWrite.putExtras(mExtra_Mail.getBundle());
				startActivity(mailWrite);
				break;
				
			} // --- end switch	
		} 
		catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e );
		}
	} 

	/***********************************************************
	 * TR Interface 를 정의합니다.
	 ***********************************************************/
	@Override
	public Boolean msgTrSend(String trCode) {
		try
		{
			// Only "conf0001_03" is sent; any other code does nothing and still returns true.
			if ( trCode.equals("conf0001_03")) 	// 임직원 상세 조회
				this.msgTrSend_TX_CONF0001_03_REQ(trCode);
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e );
			// false is returned only when building or sending the request throws.
			return false;
		}
		return true;
	}

	@Override
	public void msgTrRecv(String trCode, Object aoData) {
		try
		{
			if (trCode.equals("conf0001_03")) 	// 임직원 상세 조회
				this.msgTrRecv_TX_CONF0001_03(trCode, aoData);
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e );
		}
	}

	/**
	 * Empty body, so an error reply leaves the screen with its layout defaults.
	 */
	@Override
	public void msgTrError(String trCode, Object aoData) throws Exception {
	}
	
	/**
	 * Also empty; an unknown reply changes nothing on screen.
	 */
	@Override
	public void msgTrNotFound(String asTrCode, Object aoData)
	{
	}
	
	/**===========================================================
	 * android 전문 전송 구간
	 *=============================================================
	 * 임직원 상세조회 전문전송
	 *============================================================= 
	 * @param trCode		전문 (conf0001_03)
	 */
	private void msgTrSend_TX_CONF0001_03_REQ(String trCode) throws Exception
	{
		// 전문 클래스 생성
		TX_CONF0001_03_REQ txData_REQ = new TX_CONF0001_03_REQ(this, trCode);
		
		// 사용편의성매체구분
		txData_REQ.setUSEFACSEQNO	(BizConf.USEFAC_SEQ_NO) ;
		
		// 조회대상 사용자 ID
		txData_REQ.setUSERID	(mSearchUserID) ;
		
		// 전문발송
		mComTran.msgTrSend( trCode, txData_REQ.getSendMessage(), true, true, false );	
	}
	/**===========================================================
	 * android 전문 수신 구간
	 *=============================================================
	 * 임직원 상세조회 전문수신
	 *============================================================= 
	 * @param trCode		전문 (conf0001_03)
	 * @param aoData		수신전문 오브젝트 
	 */
	private void msgTrRecv_TX_CONF0001_03(String trCode, Object aoData) throws Exception
	{
		// 전문 클래스 생성 
		TX_CONF0001_03_RES txData_RES = new TX_CONF0001_03_RES(this, aoData, trCode);
		
		// Views are looked up on each reply, which works because the layout is set in onCreate
		// before the request is sent.
		TextView tvName				 = (TextView) findViewById(R.id.tvName);
		TextView tvUserID			 = (TextView) findViewById(R.id.tvUid);
		TextView tvDepartment 		 = (TextView) findViewById(R.id.tvDepartment);
		TextView tvDuty 		 	 = (TextView) findViewById(R.id.tvDuty);
		TextView tvExtNo 			 = (TextView) findViewById(R.id.tvExtNo);
		TextView tvCellPhone 		 = (TextView) findViewById(R.id.tvCellPhone);
		TextView tvTelNo 			 = (TextView) findViewById(R.id.tvTelNo);
		TextView tvEmail 			 = (TextView) findViewById(R.id.tvEmail);
		
		ImageView ivCellPhone = (ImageView)findViewById(R.id.ivCellPhone);
		ImageView ivMsg       = (ImageView)findViewById(R.id.ivMsg);
		ImageView ivPhone     = (ImageView)findViewById(R.id.ivPhone);
		ImageView ivExtPhone  = (ImageView)findViewById(R.id.ivExtPhone);

		// Listeners are attached here, after a reply, so the icons do nothing until the number
		// fields below are filled.
		ivCellPhone.setOnClickListener(this);
		ivMsg.setOnClickListener(this);
		ivPhone.setOnClickListener(this);
		ivExtPhone.setOnClickListener(this);
		
		tvName.setText(txData_RES.getUSERNM());
		tvUserID.setText("("+txData_RES.getUSERID()+")");
		tvDepartment.setText(txData_RES.getDEPTNM());
		// Joins position and duty with a slash; POSNM "P" and DUTYNM "D" show as "P/D".
		tvDuty.setText(txData_RES.getPOSNM()+"/"+txData_RES.getDUTYNM());
		tvExtNo.setText(txData_RES.getEXTNO());
		tvCellPhone.setText(txData_RES.getCELLPHONENO());
		tvTelNo.setText(txData_RES.getTELNO());		
		tvEmail.setText(txData_RES.getEMAIL());
		
		mCellNo = Convert.getNumber(txData_RES.getCELLPHONENO());
		mTelNo = Convert.getNumber(txData_RES.getTELNO());
		mExtNo = Convert.getNumber(txData_RES.getEXTNO());
		
		// An empty mobile number hides both the SMS and the call icon, since both use mCellNo.
		if(mCellNo.equals("")){
			findViewById(R.id.ivMsg).setVisibility(View.GONE);
			findViewById(R.id.ivCellPhone).setVisibility(View.GONE);
		}
		
		if(mTelNo.equals("")){
			findViewById(R.id.ivPhone).setVisibility(View.GONE);
		}
		
		if(mExtNo.equals("")){
			findViewById(R.id.ivExtPhone).setVisibility(View.GONE);
		}
		
		if(tvEmail.getText().equals("")){
			findViewById(R.id.ivEmail).setVisibility(View.GONE);
		}
		// An empty URL shows the default image; otherwise the server path is appended to the base
		// from BizPref.getWebUrl.
		String url = txData_RES.getIMGURL();

		if(url.equals(""))
			findViewById(R.id.iv_DefaultImage).setVisibility(View.VISIBLE);
		else
		{
			String loadUrl = new StringBuffer(BizPref.getWebUrl(this)+url).toString();
			
			WebView webView = (WebView) findViewById(R.id.web_user_pic);
			// Wraps the image in minimal HTML with zero body margin so the picture spans the
			// WebView width.
			String mainData =	new StringBuffer("<HTML>")
								.append("<BODY style=\"margin:0;\">")
								.append("<img src=\""+loadUrl+"\" width=100% heigth=100% />" )
								.append("</BODY>")
								.append("</HTML>")
								.toString();
			// No base URL is needed because loadUrl already includes the server base.
			webView.loadDataWithBaseURL(null, mainData, "text/html", "utf-8", null);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back always reports RESULT_OK to the caller before closing.
		if ( keyCode == KeyEvent.KEYCODE_BACK ){ 
			setResult(RESULT_OK);;
			this.finish();		
			return true; 
		} 
		
		return super.onKeyDown(keyCode, event);
	}
}
