/*
 * An EditText that intercepts the back key before the soft keyboard handles it, hiding the
 * ll_DirectInput panel in the host activity and resetting the btn_replyDirectAdd background. The
 * event is still passed on, so the keyboard closes as usual.
 */
package com.brilalin.bizware.comm.ui.biz;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.brilalin.bizware.R;

public class BizEditText extends EditText {
	private Activity mActivity = null;
	private Context mContext = null; 
	
	public BizEditText(Context context) {
		super(context);
	}

	public BizEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// The host context must be an Activity; the reference is captured only by this attribute
		// constructor, which layout inflation uses.
		mActivity = (Activity)mContext;
	}
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Reacts once per press by checking only ACTION_DOWN, not the matching ACTION_UP.
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				mActivity.findViewById(R.id.ll_DirectInput).setVisibility(View.GONE);
				mActivity.findViewById(R.id.btn_replyDirectAdd).setBackgroundResource(R.drawable.d12000_a);
			}
		}
		
		return super.onKeyPreIme(keyCode, event);
	}

	

}
