/*
 * Shows a caller-supplied View as a dialog without a title, flagged full screen, over a
 * transparent window background. The dialog is displayed as soon as it is constructed.
 */
package com.brilalin.bizware.comm.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DlgWindow extends Dialog
{
    public DlgWindow(Context context, View view)
    {
    	super(context);
    	
    	Window window = super.getWindow();
    	// Taps outside the view do not close the dialog; the back key can still cancel it.
    	super.setCanceledOnTouchOutside(false);
    	
    	// 전체화면으로 처리하기 위한 window 설정.
    	// 타이틀바 안쪽의 영역도 사용하기 위한 윈도 개체 설정.
    	window.requestFeature(Window.FEATURE_NO_TITLE);
    	window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	// Must come after requestFeature, because Android rejects feature requests once content
    	// has been added.
    	super.setContentView(view);  	
    	
    	// Transparent, so only what the supplied view draws is visible.
    	window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	
    	 // The constructor shows the dialog itself, so callers get a dialog that is already on
    	 // screen.
    	 super.show();
    }
}
