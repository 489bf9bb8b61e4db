/*
 * A bottom action sheet that inflates its own layout, fills its menu with one button per label
 * passed to setButtons, and plays a slide-in animation when showInView runs. Tapping a menu button
 * plays the slide-out animation; when it ends, the sheet is hidden and the listener from the
 * latest showInView call receives that button's index. Cancel plays the same slide-out and hides
 * the sheet without calling the listener, so setButtons and showInView should both run before any
 * item can be tapped.
 */
package com.brilalin.bizware.comm.ui.biz;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.util.Convert;

/**
 * Also serves as the click listener for the backdrop and the cancel button of the inflated layout.
 */
public class BizActionSheet extends LinearLayout implements Button.OnClickListener{
	View mView = null;
	Animation mCloseAni = null;
	public interface onActionSheetListener {
		void onClickActionSheetButton(int nIndex);
	}
	
	private onActionSheetListener mCaller = null;

	public BizActionSheet(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so that the explicit addView below is the only place the
        // sheet joins this layout.
        mView = inflater.inflate(R.layout.biz_action_sheet, this, false);
        // Registering a listener makes the backdrop clickable, so it absorbs taps; its case in
        // onClick does nothing and leaves the sheet open.
        mView.findViewById(R.id.ActionModal).setOnClickListener(this);
        mView.findViewById(R.id.btnCancel).setOnClickListener(this);
        
		addView(mView);
	}

	public void setButtons(String strCancel, String... strItem) {
		Button btn = (Button)mView.findViewById(R.id.btnCancel);
		// A null or empty cancel label hides the cancel button entirely instead of showing it
		// blank.
		if(strCancel != null && !strCancel.equals("")) {
			btn.setText(strCancel);
		} else {
			btn.setVisibility(View.GONE);
		}
		
		LinearLayout ll = (LinearLayout)mView.findViewById(R.id.ActionMenu);
		// Clearing first means repeated calls replace the menu items rather than appending to
		// them.
		ll.removeAllViews();
		
		
		for (int i = 0; i < strItem.length; i++) {
			Button btnAdd = new Button(getContext());
			btnAdd.setLayoutParams(new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
			btnAdd.setText(strItem[i]);
			btnAdd.setTextColor(ColorStateList.valueOf(0xff4a3419));
			// The loop index is stored as the tag and parsed back in onAnimationEnd, so the third
			// label reports index 2.
			btnAdd.setTag(i);
			btnAdd.setBackgroundResource(R.drawable.button_action_other);
			android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)btnAdd.getLayoutParams();
			// Changes the params object already attached to the button, so the ten-dip gap applies
			// when the button is laid out.
			params.bottomMargin = Convert.getDipToPixel(getContext(), 10);
	
			ll.addView(btnAdd);
			btnAdd.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(final View v) {
					LinearLayout ll = (LinearLayout)mView.findViewById(R.id.ActionSlide);
					Animation hide = AnimationUtils.loadAnimation(getContext(), R.anim.action_sheet_out);
					ll.startAnimation(hide);
					hide.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							// The whole sheet is hidden before the caller is notified, so the
							// caller sees it already closed.
							mView.setVisibility(View.GONE);
							mCaller.onClickActionSheetButton(Integer.parseInt(v.getTag().toString()));
						}
					});
				}
			});
		}
	}
	
	/**
	 * Makes both the sheet and its sliding panel visible before animating them in, since either
	 * may have been hidden by an earlier close.
	 */
	public void showInView(onActionSheetListener caller) {
		
		mView.setVisibility(View.VISIBLE);
		LinearLayout ll = (LinearLayout)mView.findViewById(R.id.ActionSlide);
		Animation show = AnimationUtils.loadAnimation(getContext(), R.anim.action_sheet_in);
		ll.setVisibility(View.VISIBLE);
		ll.startAnimation(show);
		
		mCaller = caller;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.ActionModal:
			break;
			
		case R.id.btnCancel:
			final LinearLayout ll = (LinearLayout)mView.findViewById(R.id.ActionSlide);
			Animation hide = AnimationUtils.loadAnimation(getContext(), R.anim.action_sheet_out);
			ll.startAnimation(hide);
			hide.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					mView.setVisibility(View.GONE);
				}
			});
			
			break;
		}
	}

}
