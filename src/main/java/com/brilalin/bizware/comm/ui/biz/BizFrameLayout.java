/*
 * A FrameLayout that shows or hides the BizMenuBar view in its host activity depending on the
 * height it is measured with. The first nonzero height spec is kept as the baseline; a later
 * smaller spec hides the bar and any spec equal to or above the baseline shows it again.
 */
package com.brilalin.bizware.comm.ui.biz;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brilalin.bizware.R;

public class BizFrameLayout extends FrameLayout {
	
	private int _oldHeight = 0;

	public BizFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public BizFrameLayout(Context context) {
		super(context);

	}

	public BizFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(_oldHeight == 0) {
			_oldHeight = heightMeasureSpec;
		} else {
			// The layout's context must be an Activity for this cast; a missing menu bar is
			// tolerated by the null checks.
			View v = ((Activity)getContext()).findViewById(R.id.BizMenuBar);
			if(heightMeasureSpec < _oldHeight) {	//키보드 올라옴
				if(v != null) {
					v.setVisibility(View.GONE);
				}
			} else {
				if(v != null) {
					v.setVisibility(View.VISIBLE);
				}
			}
		}

		
		// The parent measure always runs, whether or not the bar visibility changed.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
