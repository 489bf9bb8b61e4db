/*
 * Builds a title bar from the biz_comm_titlebar layout and configures it from unprefixed XML
 * attributes: title text, visibility flags and button background images. Back shows the exit
 * dialog on Main_Menu and calls onBackPressed elsewhere; Settings opens the config screen; Logout
 * confirms and then returns to Login. Both the title and the images accept "@"-prefixed resource
 * names, resolved with getIdentifier against the app package.
 */
package com.brilalin.bizware.comm.ui.biz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.define.biz.BizUrl;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.ui.Login;
import com.brilalin.bizware.ui.Main_Menu;

@SuppressWarnings("deprecation")
public class BizTitleBar extends LinearLayout {

	/**
	 * Assigned from mContext on each back click.
	 */
	private Activity mActivity = null;
	private Context mContext = null;
	/**
	 * Kept as a field because setButtonImg reads it to decide whether the back button is shown.
	 */
	String strLeftButton;
	
	
	public BizTitleBar(Context context, AttributeSet attrs){
        super(context, attrs);
        
        //biz_comm_titlebar.xml의 내용을 뷰에 넣는다.
        try {
            mContext = context;
        	LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View titlebar =  inflater.inflate(R.layout.biz_comm_titlebar, this, false);
            addView(titlebar);
            // Attributes are read with a null namespace, so they must be written without a prefix
            // in the layout XML.
            String strTitle = attrs.getAttributeValue(null, "title");
            
            strLeftButton = attrs.getAttributeValue(null, "LeftButtonImg");
            String strRightButton = attrs.getAttributeValue(null, "RightButtonImg");
            String strRight2Button = attrs.getAttributeValue(null, "Right2ButtonImg");

           	this.setTitle(strTitle);
            // Defaults: back is visible, and the search, logout, right and right3 buttons are
            // hidden.
            this.setButtonVisible(R.id.btn_Back, attrs.getAttributeBooleanValue(null, "back_visible", true));
            this.setButtonVisible(R.id.btn_SearchArea, attrs.getAttributeBooleanValue(null, "searchArea_visible", false));
            this.setButtonVisible(R.id.btn_Logout, attrs.getAttributeBooleanValue(null, "logout_visible", false));
    		this.setButtonVisible(R.id.btn_Right, attrs.getAttributeBooleanValue(null, "btnRight_visible", false));
    		this.setButtonVisible(R.id.btn_Right3, attrs.getAttributeBooleanValue(null, "btnRight3_visible", false));

           	// "@" is always prepended, so a missing image attribute arrives as "@null".
           	this.setButtonImg(this.findViewById(R.id.btn_Left) 	, "@" + strLeftButton);
            // Runs after the visibility flags and can override them. Each image actually applied
            // also sets btn_Back from strLeftButton. For example, with no LeftButtonImg and
            // RightButtonImg set, btn_Back becomes visible even with back_visible="false".
            this.setButtonImg(this.findViewById(R.id.btn_Right)	, "@" + strRightButton);
            this.setButtonImg(this.findViewById(R.id.btn_Right2), "@" + strRight2Button);
             
            Button btnBack = (Button) titlebar.findViewById(R.id.btn_Back);
            Button btnSET = (Button) titlebar.findViewById(R.id.btn_Set);
            Button btnLOGOUT = (Button) titlebar.findViewById(R.id.btn_Logout);
            

            btnBack.setOnClickListener(new OnClickListener() {
            	public void onClick(View v) {
        			mActivity = (Activity) mContext;
        	           // Exact class match, so a subclass of Main_Menu goes back instead of
        	           // showing the exit dialog.
        	           if (mActivity.getClass().equals(Main_Menu.class)) {
        	        	   DlgAlert.Exit(mActivity);	//종료 확인창 
        	           } else {
        	        	   KeyEvent keyevent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        	        	   mActivity.onBackPressed();
        	           }
            	}
            });

    		btnSET.setOnClickListener(new OnClickListener() {

    			public void onClick(View v) {

    				// Does nothing when the current context is already the settings screen.
    				// Otherwise CLEAR_TOP returns to an existing instance.
    				if (!getContext().getClass().getName().equals("com.brilalin.bizware.ui.cfg.Cfg_0101")) {
    			        Intent it = new Intent(getContext(), BizUrl.Class.CONFIG);
    			        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
    			        getContext().startActivity(it);	//설정 화면으로 보냄
    				}
    			}
    		});
    		btnLOGOUT.setOnClickListener(new OnClickListener() {

    			public void onClick(View v) {

    				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());	//AlertDialog.Builder 사용
                    builder.setTitle("확인");
                    builder.setMessage("로그아웃 하시겠습니까?\n로그아웃 하시면 재로그인이 필요합니다.");
                    // "Yes" is the neutral button and "No" is the negative one; "No" only
                    // dismisses the dialog.
                    builder.setNeutralButton("예", new DialogInterface.OnClickListener() {	//예, 아니오 설정
                        public void onClick(DialogInterface dialog, int whichButton) {
                        	Intent it = new Intent(getContext(), Login.class);
        			        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        			        getContext().startActivity(it);	//예를 누를시 로그인창으로
                        }
                    });
                    builder.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    builder.show();

    			}
    		});
            
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	public void setTitle(String title) {
		
		TextView txtTitle = (TextView)findViewById(R.id.tv_MainTitle);
		// Passing through getString lets "@string/name" resolve to resource text. A name that
		// cannot be resolved gives an empty title.
		txtTitle.setText(this.getString(title));
	}
	
	public TextView getTtitleObj() {
		
		return (TextView)findViewById(R.id.tv_MainTitle);
	}
	
	public void setRightBtnTextNull() {
		
		Button rightButton = (Button)findViewById(R.id.btn_Right);
		rightButton.setText("");
	}
	
	public void setButtonImg(View btn, String attrButtonImg ) {
		
		// For null, empty or "@null", nothing changes, including the back button.
		if(attrButtonImg == null || attrButtonImg.equals("") || attrButtonImg.equals("@null")) return;
		((Button)btn).setBackgroundDrawable(getDrawble(attrButtonImg));						
		btn.setVisibility(View.VISIBLE);

		// When a left image attribute exists, back is hidden; otherwise it is shown.
		if( strLeftButton == null ) { 
			this.findViewById(R.id.btn_Back).setVisibility(View.VISIBLE);
		}else{
			this.findViewById(R.id.btn_Back).setVisibility(View.GONE);
		}
	}

	public void setButtonVisible(int resId, boolean visible) {
		
		// Ids not listed are ignored, so btn_Right2 and btn_Set cannot be toggled through this
		// method.
		switch (resId) {

			case R.id.btn_Back:
				Button btnBack = (Button) this.findViewById(R.id.btn_Back);
				btnBack.setVisibility(GetVisible(visible));
				break;
				
			case R.id.btn_SearchArea:
				Button btnSearchArea = (Button)findViewById(R.id.btn_SearchArea);
				btnSearchArea.setVisibility(GetVisible(visible));
				break;
				
			case R.id.btn_Logout:
		    	Button btnLOGOUT = (Button)findViewById(R.id.btn_Logout);
		    	btnLOGOUT.setVisibility(GetVisible(visible));
		    	break;
		        
			case R.id.btn_Right:
		    	Button btnRight = (Button)findViewById(R.id.btn_Right);
		    	btnRight.setVisibility(GetVisible(visible));
		    	break;

			case R.id.btn_Right3:
		    	Button btnRight3 = (Button)findViewById(R.id.btn_Right3);
		    	btnRight3.setVisibility(GetVisible(visible));
		    	break;
		} 
		
	}

	public String getTitle() {
 
		String strRet = "";
		
		try {
		
			TextView txtTitle = (TextView)findViewById(R.id.tv_MainTitle);
			
			// Returns "" for a null or empty title, or when anything throws.
			if (txtTitle.getText() == null || "".equals(txtTitle.getText())){
			} else {
				strRet = txtTitle.getText() + "";
			}
			
		} catch(Exception e) {
			e.printStackTrace();
			strRet = "";
		}
		
		return strRet;
	}

	
	// "@"로 시작하면 리소스 문자열을 찾아서 반환
	private String getString(String RetStr){
		
		// For "@string/app_title", the text after "@" is looked up with a null type, so the type
		// comes from the "string/" part of the name. A result of 0 gives "".
		if (RetStr == null || "".equals(RetStr)) return "";
		if (RetStr.charAt(0) == '@') {

			int resid = getResources().getIdentifier(RetStr.substring(1), null, getContext().getPackageName());
			if(resid>0) {
				return getResources().getString(resid);	
			}else{
				return "";
			}
			
		} else {
			return RetStr;
		}
	}
	
	
	private Drawable getDrawble(String RetVAL)
	{
		// The whole string, including "@", is the name passed to getIdentifier. Without a leading
		// "@", or with no match, the result is null.
		if (RetVAL.charAt(0) == '@') {
			int resid = getResources().getIdentifier(RetVAL, "drawable", getContext().getPackageName());
			if(resid>0) {
				return getResources().getDrawable(resid);	
			}else{
				return null;	
			}
		}
		
		return null;
	}
	
    /**
     * GONE rather than INVISIBLE, so hidden buttons take no layout space.
     */
    private int GetVisible(boolean visible) {

    	if (visible) {
    		return View.VISIBLE;
    	} else {
    		return View.GONE;
    	}
    }
    
}
