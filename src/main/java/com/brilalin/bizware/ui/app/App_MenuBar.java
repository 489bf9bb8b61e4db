/*
 * Compound view that inflates the menu-bar layout into itself and sets up three detail buttons
 * from the unnamespaced XML attributes LeftDetailButtonImg, CenterDetailButtonImg and
 * RightDetailButtonImg.
 */
package com.brilalin.bizware.ui.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.ui.DlgAlert;

public class App_MenuBar extends LinearLayout{
	
	private Activity mActivity = null; 				//현재 액티비티
	
	public App_MenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		try{
			// The context must be an Activity; any other context throws here and the catch reports
			// it.
			mActivity = (Activity) context;	
			
			// 인플레이트 하면서 자신을 부모로 등록한다.
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View menuBarView = inflater.inflate(R.layout.app_menu_bar, this, false);
			addView(menuBarView);
			
			String leftdetailImage 		= attrs.getAttributeValue(null, "LeftDetailButtonImg");
			String centerdetailImage 	= attrs.getAttributeValue(null, "CenterDetailButtonImg");
			String rightdetailImage 	= attrs.getAttributeValue(null, "RightDetailButtonImg");
			
			setButtonImg(findViewById(R.id.btn_detailLeft),leftdetailImage);
			setButtonImg(findViewById(R.id.btn_detailCenter),centerdetailImage);
			setButtonImg(findViewById(R.id.btn_detailRight),rightdetailImage);
			
		}catch(Exception ex){
			DlgAlert.Error(mActivity,"오류가 발생하였습니다",ex);	
		}
	}
	
	//ButtonImg
	public void setButtonImg(View v , String img){
		
		// A non-empty value makes the button visible even when getDrawble returns null, which
		// leaves it with no background.
		if(img!=null && !img.equals("")){
			
			Button btn = (Button)v;
			btn.setBackgroundDrawable(getDrawble(img));
			v.setVisibility(View.VISIBLE);
			
		}
	}
	
	//Drawble
	private Drawable getDrawble(String img){
		
		// Only values starting with '@' are looked up as drawable names in this package; anything
		// else, or a non-positive id, gives null.
		if ( img.charAt(0) == '@' ) 
		{
			int resID = getResources().getIdentifier(img, "drawable", getContext().getPackageName());
			
			if(resID > 0){
				return getResources().getDrawable(resID);
			}else{
				return null;
			}
		}
		else
		{
			return null;
		}		
	}
}
