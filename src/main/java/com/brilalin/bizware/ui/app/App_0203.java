/*
 * Collects an approval opinion and returns it to the caller as either an approval or a return
 * action. Both buttons refuse an empty opinion, then show a confirmation dialog whose last
 * argument names OpinionApproval or OpinionReturn. Each of those methods puts its action code and
 * the opinion into the launching intent and finishes with RESULT_OK.
 */
package com.brilalin.bizware.ui.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.ui.DlgAlert;

/**
 * 결재의견 입력 화면 (승인/반송)
 */
public class App_0203  extends Activity implements View.OnClickListener{

	ComTran mComTran;
	EditText mEtOpinion,mEtAuthorizePw;
	String mActIndex;
	String mAuthorize;
	String mWiId;
	String mPfId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		try
		{
			setContentView(R.layout.app_0203);
			mComTran = new ComTran(App_0203.this);
     
			mEtOpinion = (EditText)findViewById(R.id.et_opinion);
			mEtAuthorizePw = (EditText)findViewById(R.id.et_AuthorizePw);
			
			
			findViewById(R.id.et_opinion).setOnClickListener(this);
			findViewById(R.id.et_AuthorizePw).setOnClickListener(this);
			findViewById(R.id.btn_approval).setOnClickListener(this);
			findViewById(R.id.btn_return).setOnClickListener(this);
			
			Intent intent = getIntent();
			
		    mWiId = intent.getStringExtra("wiId");
		    mPfId = intent.getStringExtra("pfId");
			
		}catch(Exception e)
		{
			DlgAlert.Alert(App_0203.this, "오류가 발생하였습니다.");	
		}
	}
	
	public void onClick(View v) 
	{
		try
		{
			switch (v.getId()) 
			{
				case R.id.et_AuthorizePw:
				{
					mAuthorize = "";
					
					break;
				}
	
				case R.id.btn_approval:
				{
					// A length of 0 and an empty string are the same case here; any non-empty
					// opinion, even one of only spaces, passes.
					if(mEtOpinion.length() == 0 || mEtOpinion.getText().toString().equals(""))
					{
						DlgAlert.Alert(App_0203.this, "결재의견을 입력해주세요");
					}
					else
					{
						// The third argument matches the name of the public method below that
						// completes the approval.
						DlgAlert.Alert(App_0203.this, "승인하시겠습니까?", "OpinionApproval");
					}
					
		
					break;
				}

				case R.id.btn_return:
				{
					if(mEtOpinion.length() == 0 || mEtOpinion.getText().toString().equals(""))
					{
						DlgAlert.Alert(App_0203.this, "결재의견을 입력해주세요");
					}
					else
					{
						DlgAlert.Alert(App_0203.this, "반송하시겠습니까?", "OpinionReturn");
					}
		
					break;
				}
			}
		} catch (Exception e) 
		{
			DlgAlert.Alert(App_0203.this, "오류가 발생하였습니다.");
		}

	}

	public void OpinionApproval()
	{
		// The result travels back in the intent that started this screen, under actgubun and
		// opinion, so the caller reads the choice from its activity result.
		mActIndex = BizConf.SIGN_OPINION_APPROVAL;
		
		Intent intent = getIntent();		
		intent.putExtra("actgubun", mActIndex);
		intent.putExtra("opinion", mEtOpinion.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	public void OpinionReturn()
	{
		// Same as OpinionApproval except for the action code, so the caller tells approval from
		// return only by actgubun.
		mActIndex = BizConf.SIGN_OPINION_RETURN;
		
		Intent intent = getIntent();
		intent.putExtra("actgubun", mActIndex);
		intent.putExtra("opinion", mEtOpinion.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
		
	}



}
