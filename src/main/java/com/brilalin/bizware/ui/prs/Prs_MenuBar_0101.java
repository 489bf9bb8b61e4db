/*
 * Custom bottom bar that inflates prs_menu_bar_0101 into itself when created from XML. Screens
 * such as Prs_0504 look up its delete area, count text and home button by id through this view and
 * attach their own listeners.
 */
package com.brilalin.bizware.ui.prs;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.comm.ui.DlgAlert;

public class Prs_MenuBar_0101 extends LinearLayout{	
	
	Context mContext		=	null;
	private Activity mActivity 	= null;
	Extra_Mail mExtras_Mail;

	public Prs_MenuBar_0101(Context context, AttributeSet attrs) {
		super(context,attrs);

		try{
			this.mContext = context;
			mExtras_Mail = new Extra_Mail(mActivity);
					
			LayoutInflater MenuBarInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v0	=	MenuBarInflater.inflate(R.layout.prs_menu_bar_0101, this, false);
			addView(v0);				
				
		}catch(Exception e){
		  	DlgAlert.Error(mActivity, "오류가 발생하였습니다", e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets mActivity from the stored context on each click; the switch has no cases, so a click
	 * does nothing beyond that assignment.
	 */
	public OnClickListener btnClickListener = new OnClickListener(){

		public void onClick(View v) {

			mActivity = (Activity)mContext;
			try{
				switch(v.getId()){
		
				}
			}catch(Exception e){
			  	DlgAlert.Error(mActivity, "오류가 발생하였습니다", e);
			}
		}
	};
}
