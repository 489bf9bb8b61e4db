/*
 * Five-button mailbox tab bar whose selected index lives in BizSession, so it carries across
 * screens. On construction an unset index (-1) is filled from the default-mailbox preference, and
 * that tab's button is highlighted. A click records the old and new index, stores the new one in
 * BizSession, and calls moveTab. moveTab maps the index to a tab code and restarts Mail_0101 with
 * it only when the index changed.
 */
package com.brilalin.bizware.ui.mail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.ui.DlgAlert;

/**
 **************************************************
 * Tab Menu View
 **************************************************
 */
public class Mail_TabMenu extends LinearLayout
{
	/**
	 * Assigned from mContext in moveTab, so the view must be hosted by an Activity.
	 */
	private Activity mActivity = null;
	Extra_Mail mExtras_Mail;
	
	private Context mContext = null;
	public Mail_TabMenu(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		try
		{	
			mExtras_Mail = new Extra_Mail(mActivity);
			
			mContext = context;
			
			Button btn_Tab0, btn_Tab1, btn_Tab2, btn_Tab3, btn_Tab4;
			LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View v = li.inflate(R.layout.mail_tab_menu, this, false);
			addView(v);
			
			btn_Tab0	= (Button)v.findViewById(R.id.btnTab_0);
			btn_Tab1	= (Button)v.findViewById(R.id.btnTab_1);
			btn_Tab2	= (Button)v.findViewById(R.id.btnTab_2);
			btn_Tab3	= (Button)v.findViewById(R.id.btnTab_3);
			btn_Tab4	= (Button)v.findViewById(R.id.btnTab_4);
			
			// -1 means no tab chosen yet in this session; a non-numeric preference value throws
			// and the error dialog is shown.
			if(BizSession.getSelectedTab() == -1){
				BizSession.setSelectedTab(Integer.parseInt(BizPref.getMailDefaultBox((Activity)mContext)));
			}
			
			setTabIndex();
			btn_Tab0.setOnClickListener(btnClickListener);
			btn_Tab1.setOnClickListener(btnClickListener);
			btn_Tab2.setOnClickListener(btnClickListener);
			btn_Tab3.setOnClickListener(btnClickListener);
			btn_Tab4.setOnClickListener(btnClickListener);
			
		}catch(Exception e) {
			DlgAlert.Error(mActivity, "오류가 발생하였습니다", e);
		}    
	}
	/**
	 * Old and new tab indexes of the latest click, compared in moveTab.
	 */
	int mPrevTabIdx = 0;
	int mCurrTabIdx = 0;
	public View.OnClickListener btnClickListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
        {
	    	try{
	    		// Read before the new index is stored, otherwise moveTab would always see the two
	    		// as equal.
	    		mPrevTabIdx = BizSession.getSelectedTab();
	    		// A view with an unlisted id leaves mCurrTabIdx at its previous value.
	    		switch(v.getId()) 
	    		{
		    		case R.id.btnTab_0 :
		    			mCurrTabIdx = 0;
		    			break;
		    		case R.id.btnTab_1 :
		    			mCurrTabIdx = 1;
		    			break;
		    		case R.id.btnTab_2 :
		    			mCurrTabIdx = 2;
		    			break;
		    		case R.id.btnTab_3 :
		    			mCurrTabIdx = 3;
		    			break;
		    		case R.id.btnTab_4 :
		    			mCurrTabIdx = 4;
		    			break;
	    		}
	    		
	    		// Stored before moveTab so later reads of the selected tab see the new one.
	    		BizSession.setSelectedTab(mCurrTabIdx);
	    		moveTab(mPrevTabIdx, mCurrTabIdx);
	    	}catch(Exception e) {
	    		DlgAlert.Error(mActivity, "오류가 발생하였습니다", e);
	    		e.printStackTrace();
	    	}
	    }
	};
	
	public void moveTab(int PrevIdx, int CurrIdx){
		mActivity = (Activity) mContext;
		// Tab indexes map to codes out of order: 0→1, 1→2, 2→4, 3→5, 4→3; any other index leaves
		// code 0.
		int TabCd = 0;
		switch(CurrIdx) 
		{
    		case 0 :
    			TabCd = 1;
    			break;
    		case 1 :
    			TabCd = 2;
    			break;
    		case 2 :
    			TabCd = 4;
    			break;
    		case 3 :
    			TabCd = 5;
    			break;
    		case 4 :
    			TabCd = 3;
    			break;
		}
		// The code is set even when the same tab is clicked again, but then nothing is restarted.
		mExtras_Mail.Param.setTabCd(TabCd);
		
		if(PrevIdx == CurrIdx){
			return;
		}
		
		Intent intent = new Intent(getContext(), Mail_0101.class);
		// Clears screens above Mail_0101 and finishes this one, so switching tabs does not stack
		// screens.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(mExtras_Mail.getBundle());
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(-1, -1);
		mActivity.finish();
	}
	
	public void setTabIndex(){
		// Only the selected button gets its highlighted drawable; the others keep their layout
		// backgrounds, and an index outside 0–4 highlights none.
		switch(BizSession.getSelectedTab() )
		{
    		case 0 :
    			findViewById(R.id.btnTab_0).setBackgroundResource(R.drawable.e12110_a);
    			break;
    		case 1 :
    			findViewById(R.id.btnTab_1).setBackgroundResource(R.drawable.e12210_a);
    			break;
    		case 2 :
    			findViewById(R.id.btnTab_2).setBackgroundResource(R.drawable.e12310_a);
    			break;
    		case 3 :
    			findViewById(R.id.btnTab_3).setBackgroundResource(R.drawable.e12410_a);
    			break;
    		case 4 :
    			findViewById(R.id.btnTab_4).setBackgroundResource(R.drawable.e12510_a);
    		break;
		}
	}
}
