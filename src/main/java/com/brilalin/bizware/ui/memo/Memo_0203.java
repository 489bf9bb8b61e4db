/*
 * Shows a single-choice list of memo categories and returns the picked one to the caller. onCreate
 * inflates one row per record of the category list held in Memo_0101.mResMsg, so that list must be
 * loaded before this screen opens. The radio button whose code equals the "memoCateCd" extra is
 * pre-checked. Tapping a row's name or radio button returns its code and name with RESULT_OK and
 * closes.
 */
package com.brilalin.bizware.ui.memo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0002_l001_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;

public class Memo_0203 extends Activity implements View.OnClickListener {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.memo_0203);
			
			LinearLayout ll = (LinearLayout) findViewById(R.id.ll_list);
			TX_MEMO_0002_l001_RES_REC1 managerRec = Memo_0101.mResMsg.getREC();
			String memoCateCd = getIntent().getStringExtra("memoCateCd");
			
			// Each pass reads the cursor's current record and then advances it. A null or
			// unmatched extra leaves every radio button unchecked.
			for(int i = 0; i < managerRec.getLength(); i++) {
				
				View v = LayoutInflater.from(this).inflate(R.layout.memo_0203_item, null);
				TextView tvManagerNm = (TextView)v.findViewById(R.id.tv_categoryNm);
				TextView tvManagerCd = (TextView)v.findViewById(R.id.tv_categoryCd);

				tvManagerNm.setText(managerRec.getMemoCateNm());
				tvManagerCd.setText(managerRec.getMemoCateCd());
				
				if(managerRec.getMemoCateCd().equals(memoCateCd))
					((RadioButton)v.findViewById(R.id.rd_category)).setChecked(true);

				ll.addView(v);
				// Only the name and the radio button get the listener, not the whole row.
				v.findViewById(R.id.tv_categoryNm).setOnClickListener(this);
				v.findViewById(R.id.rd_category).setOnClickListener(this);
				
				managerRec.moveNext();
			}
		} catch (Exception e) {
			DlgAlert.Error(Memo_0203.this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.rd_category:
			case R.id.tv_categoryNm:

				// The code and name are looked up under the clicked view's parent. They must share
				// that parent in memo_0203_item for the result to hold the tapped row.
				View ll = (View) v.getParent();
				
				Intent it = new Intent();
				TextView tvManagerCd = (TextView) ll.findViewById(R.id.tv_categoryCd);
				TextView tvManagerNm = (TextView) ll.findViewById(R.id.tv_categoryNm);
				it.putExtra("memoCateCd", tvManagerCd.getText().toString());
				it.putExtra("memoCateNm", tvManagerNm.getText().toString());
				setResult(RESULT_OK, it);
				finish();
				break;
			}
			
		} catch (Exception e) {
			DlgAlert.Error(Memo_0203.this, "오류가 발생하였습니다", e);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		if (resultCode != RESULT_OK) return;
	}
}
