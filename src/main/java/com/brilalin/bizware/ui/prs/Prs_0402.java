/*
 * Lets the user pick a from/to period and hands it back to the caller. The two fields start from
 * the StartDate and EndDate extras and open BizCalendar when tapped. The picked dates come back
 * through onActivityResult, with a to-date earlier than the from-date refused. Submit strips both
 * dates to digits, stores them in the extras and finishes with RESULT_OK.
 */
package com.brilalin.bizware.ui.prs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.extras.biz.Extra_Calendar;
import com.brilalin.bizware.comm.extras.biz.Extra_Prs;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizCalendar;
import com.brilalin.bizware.comm.util.Convert;

public class Prs_0402 extends Activity implements View.OnClickListener
{
	private EditText mFromDate;			/* 보고기간(FROM) */
	private EditText mToDate;			/* 보고기간(TO) */

	Extra_Prs mExtras;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
	        setContentView(R.layout.prs_0402);
	        
	        mExtras = new Extra_Prs(this, getIntent());
	        
	        /////////////////////////////////////////////////////
	        // 화면 데이터 처리
	        /////////////////////////////////////////////////////

	        mFromDate = (EditText) findViewById(R.id.et_FromDate);
	        mToDate = (EditText) findViewById(R.id.et_ToDate);
	        
	        // Shown in formatted form for the user; on submit, getNumber turns them back into
	        // digit-only strings.
	        mFromDate.setText(Convert.formatYYYYMMDD(mExtras.Param.getStartDate()));
	        mToDate.setText(Convert.formatYYYYMMDD(mExtras.Param.getEndDate()));
	        
	        /////////////////////////////////////////////////////
	        // 버튼 리스너 등록
	        /////////////////////////////////////////////////////
	        
	        // 보고기간 FROM
	        findViewById(R.id.et_FromDate).setOnClickListener(this);

	        // 보고기간 TO
	        findViewById(R.id.et_ToDate).setOnClickListener(this);
	        
	        // 조회
	        findViewById(R.id.btn_Submit).setOnClickListener(this);
        } catch (Exception e) {
        	// 오류처리
        	DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
    }
	
	// 버튼 클릭
    @Override
	public void onClick(View v) {
		
		switch (v.getId())
		{
		// 보고기간 FROM
		case R.id.et_FromDate:
			// Calendar 화면 처리
			Intent intent = new Intent(this, BizCalendar.class);
			// The field's current value goes to the calendar without delimiters. Request codes
			// 1001 and 1002 tell onActivityResult which field to fill.
			intent.putExtra("CALENDAR_DATE", Convert.strDate.formatNoneDelimiter(mFromDate.getText().toString()));
			startActivityForResult(intent, 1001);
			break;
			
		// 보고기간 TO
		case R.id.et_ToDate:
			// Calendar 화면 처리
			Intent intent2 = new Intent(this, BizCalendar.class);
			intent2.putExtra("CALENDAR_DATE", Convert.strDate.formatNoneDelimiter(mToDate.getText().toString()));
			startActivityForResult(intent2, 1002);
			break;
			
		case R.id.btn_Submit:
			// Used only as the result data. Its bundle comes from mExtras, which was built from
			// the incoming intent and now carries the new StartDate and EndDate.
			Intent returnIntent = new Intent(this, Prs_0402.class);
			
			// 데이터 컨버팅 (숫자만 남김)
			mExtras.Param.setStartDate(Convert.getNumber(mFromDate.getText().toString()));
			mExtras.Param.setEndDate(Convert.getNumber(mToDate.getText().toString()));

			returnIntent.putExtras(mExtras.getBundle());
			setResult(Activity.RESULT_OK, returnIntent);
			
			finish();
			break;
		}
	}
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		super.onActivityResult(requestCode, resultCode, intent);
		
		//If the result code is not OK, then do nothing
		if (resultCode != Activity.RESULT_OK)
		{
			return;
		}
		
		switch(requestCode)
		{
		// 보고기간 FROM
		case 1001:
			try
			{
				// The picked date is shown exactly as the calendar returned it. No check is made
				// against the current to-date.
				Extra_Calendar extras = new Extra_Calendar(this, intent);
				
				// 선택한 날짜를 화면에 표시
				mFromDate.setText(extras.Param.getPickDate());
			}
			catch (Exception e) {
				DlgAlert.Error(this, "오류가 발생하였습니다", e);
			}

			break;
			
		// 보고기간 TO
		case 1002:
			try
			{
				Extra_Calendar extras = new Extra_Calendar(this, intent);
				
				// From 날짜보다 To 날짜가 더 이전인 경우 선택하지 못하게 한다
				if( Integer.parseInt(Convert.getNumber(extras.Param.getPickDate())) < Integer.parseInt(Convert.getNumber(mFromDate.getText().toString())) ) {
					DlgAlert.Alert(this, "종료일이 시작일보다 이전입니다.");
					return;
				}
				
				// 선택한 날짜를 화면에 표시
				mToDate.setText(extras.Param.getPickDate());
			}
			catch (Exception e) {
				DlgAlert.Error(this, "오류가 발생하였습니다", e);
			}
			
			break;
		}
	}
}
