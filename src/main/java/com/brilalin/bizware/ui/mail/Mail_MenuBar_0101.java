/*
 * Menu bar view shared by the mail screens: it inflates its own layout and handles only the
 * refresh and compose buttons itself. Hosts such as Mail_0205 look up its other parts, like Home
 * and Delete, and attach their own listeners.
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
import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.ui.snd.Snd_0101;

/**
 **************************************************
 * MenuBar Class
 **************************************************
 */
public class Mail_MenuBar_0101  extends LinearLayout{
	
	/**
	 * The hosting context, cast to Activity on each click, so the bar must sit inside an Activity.
	 */
	Context mContext = null;
	Extra_Mail mExtras_Mail;
	private Activity mActivity = null;
	
	public Mail_MenuBar_0101(Context context, AttributeSet attrs) { 
		super(context, attrs);
		
		try
		{
			mContext = context;
			// mActivity is still null at this point; it is assigned only inside the click
			// listener.
			mExtras_Mail = new Extra_Mail(mActivity);
			
			LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Inflated without attaching and then added, so the inflated layout becomes this bar's
			// child.
			View v = li.inflate(R.layout.mail_menu_bar_0101, this, false);
			addView(v);
			
			Button btn_Refresh  = (Button)v.findViewById(R.id.btn_Refresh);
			Button btn_WriteMsg = (Button)v.findViewById(R.id.btn_WriteMsg);
			
			btn_Refresh.setOnClickListener(btnClickListener);
			btn_WriteMsg.setOnClickListener(btnClickListener);
			
		}catch(Exception e) {
			DlgAlert.Error(mActivity, "오류가 발생하였습니다", e);
			e.printStackTrace();
		}
	}
	
	public View.OnClickListener btnClickListener = new View.OnClickListener() 
	{
		public void onClick(View v) {
			
			mActivity = (Activity) mContext;
	    	try{
	    		switch(v.getId())
	    		{
	    			case R.id.btn_Refresh :
	    				// Refresh reopens Mail_0101 with the tab code read from BizSession and
	    				// closes the current screen.
	    				Intent intent01 = new Intent(getContext(), Mail_0101.class);
	        		
	        			mExtras_Mail.Param.setTabCd(BizSession.getSelectedTab());
	        			intent01.putExtras(mExtras_Mail.getBundle());

	        			mActivity.startActivity(intent01);
	        			mActivity.overridePendingTransition(-1, -1);
	        			mActivity.finish();
	    				break;
	    			case R.id.btn_WriteMsg :
	    				// Compose opens Snd_0101 with no extras and closes the current screen.
	    				Intent intent = new Intent(getContext(), Snd_0101.class);
	    				mActivity.startActivity(intent);
	    				mActivity.overridePendingTransition(-1, -1);
	    				mActivity.finish();
	    				break;
	    		}
	    	}catch(Exception e) {
	    		DlgAlert.Error(mActivity, "오류가 발생하였습니다", e);
	    	}
	    }
	};
}
