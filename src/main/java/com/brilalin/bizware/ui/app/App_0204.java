/*
 * Shows a read-only opinion passed in the opinionView extra. On confirm, it hands back the
 * actIndex extra unchanged as actgubun, with RESULT_OK, in the launching intent.
 */
package com.brilalin.bizware.ui.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizSpinner;

/**
 * 결재의견 조회 화면
 */
public class App_0204 extends Activity implements View.OnClickListener{

	ComTran mComTran;
	String mOpinionView;
	String mActIndex;
	BizSpinner mSpinner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		try
		{
			setContentView(R.layout.app_0204);
			mComTran = new ComTran(App_0204.this);
			  
			Intent intent = getIntent();	
            mOpinionView = intent.getStringExtra("opinionView");
            mActIndex = intent.getStringExtra("actIndex");
            
            TextView tv = (TextView)findViewById(R.id.tv_opinionView);
            tv.setText( mOpinionView);
		    findViewById(R.id.btn_confirm).setOnClickListener(this);
			
		}catch(Exception e)
		{
			DlgAlert.Alert(App_0204.this, "오류가 발생하였습니다.");	
		}
	}
	
	
	public void onClick(View v) 
	{
		try
		{
			switch (v.getId()) 
			{
				case R.id.btn_confirm:
				{
					// RESULT_OK is returned even when no actIndex extra was passed; in that case
					// actgubun carries null, since getStringExtra yields null for a missing key.
					Intent intent = getIntent();
					intent.putExtra("actgubun", mActIndex);
					setResult(RESULT_OK, intent);
					
					finish();
					break;
				}

			}
		} catch (Exception e) 
		{
			DlgAlert.Alert(App_0204.this, "오류가 발생하였습니다.");
		}

	}



}
