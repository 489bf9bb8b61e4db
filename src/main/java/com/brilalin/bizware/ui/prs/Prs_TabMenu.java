/*
 * Custom tab bar that inflates prs_tabmenu and switches between the Day, Week, Month and All
 * screens. The Tab_Index layout attribute picks which tab is drawn highlighted, and each button
 * starts its screen with no transition animation and then finishes the host activity, so a tab
 * change replaces the current screen.
 */
package com.brilalin.bizware.ui.prs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brilalin.bizware.R;

public class Prs_TabMenu extends LinearLayout{
			
	private Activity mActivity 		  		= null;	
	private Context mContext			    = null;
	
	public Prs_TabMenu(Context context, AttributeSet attrs){
		super(context, attrs);
		
		try{
			mContext    = context;			
	    	
	    	LayoutInflater layoutInflater 	= (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	 	View v	   						= layoutInflater.inflate(R.layout.prs_tabmenu, this, false);
    	 	    	 	
	   	 	addView(v);

	   	 	// Read with no namespace, so the layout has to give Tab_Index as a plain attribute.
	   	 	String attrVal=  attrs.getAttributeValue(null, "Tab_Index");
	   	 	
	   	 	// Runs before the click listeners are attached, so a Tab_Index that is not a number
	   	 	// throws here, the empty catch swallows it and none of the four buttons gets a
	   	 	// listener.
	   	 	setTabIndex(attrVal);
			     	
	    				
				(v.findViewById(R.id.btn_Day)).setOnClickListener(new View.OnClickListener() {		
				
				public void onClick(View v) {
	
					// The context is cast to Activity on click, so this view has to sit in an
					// activity for the transition and finish calls to work.
					mActivity 			= (Activity)mContext;				            				
					Intent  intent 		= new Intent(getContext(), Prs_0301.class);					
					
					getContext().startActivity(intent);
					mActivity.overridePendingTransition(-1,-1);
					mActivity.finish();
				}
			});
			
				(v.findViewById(R.id.btn_Week)).setOnClickListener(new View.OnClickListener() {		
				
				public void onClick(View v) {
	
					mActivity 			= (Activity)mContext;				            				
					Intent  intent 		= new Intent(getContext(), Prs_0201.class);					
					
					getContext().startActivity(intent);
					mActivity.overridePendingTransition(-1,-1);
					mActivity.finish();
				}
			});
				
				(v.findViewById(R.id.btn_Month)).setOnClickListener(new View.OnClickListener() {		
				
				public void onClick(View v) {
	
					mActivity 			= (Activity)mContext;				            				
					Intent  intent 		= new Intent(getContext(), Prs_0101.class);				
					// Only the Month tab adds CLEAR_TOP, which brings back an existing Prs_0101
					// and removes the activities above it.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
					getContext().startActivity(intent);
					mActivity.overridePendingTransition(-1,-1);
					mActivity.finish();
				}
			});		
			
				(v.findViewById(R.id.btn_All)).setOnClickListener(new View.OnClickListener() {		
				
				public void onClick(View v) {
	
					mActivity 			= (Activity)mContext;				            				
					Intent  intent 		= new Intent(getContext(), Prs_0401.class);					
					
					getContext().startActivity(intent);
					mActivity.overridePendingTransition(-1,-1);
					mActivity.finish();
				}
			});
							
			
		}catch(Exception e){}
	}
	
	
	private void setTabIndex(String attrVal){
		
		int Tab_Idx = 0;
		
		// A missing or empty attribute falls back to 0, which highlights Month; values outside 0
		// to 3 match no case and leave every tab on its normal background.
		if(attrVal != null && !attrVal.equals("")){Tab_Idx = Integer.parseInt(attrVal);}
		
		switch(Tab_Idx){
			case 0:
				findViewById(R.id.btn_Month).setBackgroundResource(R.drawable.e01710_a);			
				break;
			case 1:
				findViewById(R.id.btn_Week).setBackgroundResource(R.drawable.e01810_a);
				break;
			case 2:
				findViewById(R.id.btn_Day).setBackgroundResource(R.drawable.e01910_a);
				break;
			case 3:
				findViewById(R.id.btn_All).setBackgroundResource(R.drawable.e02010_a);
			break;		
		}

	}
}
