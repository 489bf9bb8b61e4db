/*
 * Compound view that inflates a four-button tab bar, highlights the tab stored in BizSession and
 * handles tab taps. A tap records the old index, stores the new one in BizSession, then moveTab
 * starts App_0201 with CLEAR_TOP and finishes the current activity, unless the tapped tab is
 * already selected. The launched activity is the same for all four tabs; only the stored index
 * differs.
 */
package com.brilalin.bizware.ui.app;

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
import com.brilalin.bizware.comm.extras.biz.Extra_App;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.ui.DlgAlert;

public class App_TabMenu extends LinearLayout {
	
	private Activity mActivity = null; 				//현재 액티비티
	
	private Context mContext = null;
	
	/**
	 * Index before and after the last tap; mCurrTabIdx keeps its old value if a tap comes from an
	 * id outside the four tabs.
	 */
	int mPrevTabIdx = 0;
	int mCurrTabIdx = 0;
	Extra_App mExtra_App;
	
	public App_TabMenu(Context context,AttributeSet attrs) {
		super(context, attrs);
		
		try{
			
			mExtra_App = new Extra_App(mActivity);
			
			mContext = context;
		
			// 인플레이트 하면서 자신을 부모로 등록한다.
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View tabBarView = inflater.inflate(R.layout.app_tab_menu, this, false);
			
			addView(tabBarView);
		
			Button btn_Tab0 = (Button)tabBarView.findViewById(R.id.btnTab_0);
			Button btn_Tab1 = (Button)tabBarView.findViewById(R.id.btnTab_1);
			Button btn_Tab2 = (Button)tabBarView.findViewById(R.id.btnTab_2);
			Button btn_Tab3 = (Button)tabBarView.findViewById(R.id.btnTab_3);
 
				
			//  SelectedIndex 가 -1이면 기본선택탭으로설정
			if(BizSession.getSelectedTab() == -1 ){
				// Only a stored -1 falls back to the preference default, which must parse as an
				// integer. A NumberFormatException skips the listener setup below, so the tabs
				// then ignore taps. App_MainMenu resets the index to 0 on creation.
				BizSession.setSelectedTab(Integer.parseInt(BizPref.getMailDefaultBox((Activity) mContext)));
			}
			setTabIndex();
	
			btn_Tab0.setOnClickListener(btnClickListener);
			btn_Tab1.setOnClickListener(btnClickListener);
			btn_Tab2.setOnClickListener(btnClickListener);
			btn_Tab3.setOnClickListener(btnClickListener);
				
		}catch(Exception ex){
			DlgAlert.Error(mActivity,"오류가 발생하였습니다",ex);	
		}
	
	}
	
	public OnClickListener btnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try{
				
				// 이전 선택된 탭
				mPrevTabIdx = BizSession.getSelectedTab();
				
				//이동할 선택된 탭
				switch(v.getId()){
					case R.id.btnTab_0:
						mCurrTabIdx = 0;
						break;
					case R.id.btnTab_1:
						mCurrTabIdx = 1; 
						break;
					case R.id.btnTab_2:
						mCurrTabIdx = 2;
						break;
					case R.id.btnTab_3:
						mCurrTabIdx = 3;
						break;
				}
				
				// The new index is stored before moveTab, so it is already in the session when
				// App_0201 is started.
				BizSession.setSelectedTab(mCurrTabIdx);
				
				moveTab(mPrevTabIdx,mCurrTabIdx);
				
			}catch(Exception ex){
				
				DlgAlert.Error(mActivity,"오류가 발생하였습니다",ex);	
				ex.printStackTrace();
			}
			
		}
	};
	
	//탭 이동 
	private void moveTab(int prevTabIdx,int currTabIdx ){
		
		//현재 액티비티
		mActivity = (Activity) mContext;	
		switch(prevTabIdx){
			default:
					
					// Tapping the selected tab does nothing. The switch has only a default branch,
					// so every other pair of indexes takes the same path.
					if(prevTabIdx  == currTabIdx){
						break;
					}
					Intent intent = new Intent(getContext(),App_0201.class);
						
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtras(mExtra_App.getBundle());
					mActivity.startActivity(intent);
	        		mActivity.overridePendingTransition(-1,-1);
	        		// The current activity is finished right after starting the new one, so it is
	        		// not left behind it.
	        		mActivity.finish();
	        				
				break;
		
		}

	}
	
	//현재 선택된 탭의 버튼 배경을 선택 상태로 설정한다.
	private void setTabIndex(){
		
    	// Only indexes 0 to 3 get the selected background; any other value leaves all four buttons
    	// as the layout drew them.
    	switch(BizSession.getSelectedTab()){
	    
	    	case 0:		
				findViewById(R.id.btnTab_0 ).setBackgroundResource(R.drawable.e09210_a);    		
	    	
	    	break;
	    
	    	case 1:		
				findViewById(R.id.btnTab_1 ).setBackgroundResource(R.drawable.e09310_a);    		
	    		
	    	break;
	    	
	    	case 2:		
				findViewById(R.id.btnTab_2 ).setBackgroundResource(R.drawable.e09410_a);    		
	    		
	    	break;
	    	
	    	case 3:		
				findViewById(R.id.btnTab_3 ).setBackgroundResource(R.drawable.e09510_a);    		
	    		
	    	break;
    	}
    	
	}
}
