/*
 * Shows the names passed in through Extra_Prs as a list of checkable rows and lets the user remove
 * the checked ones before handing the list back. onCreate fills mModList from the extras and
 * inflates one row per entry, tagging each checkbox with its row index. onClick keeps mCheckedIdx
 * in step with the checkboxes and writes the checked count into the menu bar's tv_DeleteCnt.
 * onTouch on the delete area reads that count back from the text view and asks for confirmation,
 * and execDelete drops the checked rows. Both execDelete and the back key return the list as a
 * RESULT_OK result through the same extras bundle.
 */
package com.brilalin.bizware.ui.prs;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.extras.biz.Extra_Prs;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.ui.Main_Menu;

import java.util.ArrayList;

public class Prs_0504 extends Activity implements View.OnClickListener, View.OnTouchListener {

	Extra_Prs mExtras_Prs;
	/**
	 * Entries as received, each expected in the form name[id], optionally with "@"; replaced in
	 * onCreate by the list from the extras and rewritten by execDelete.
	 */
	public ArrayList<String> mModList  = new ArrayList<String>();
	/**
	 * One "Y" or "N" per row of mModList at the same index; a row counts as checked when its entry
	 * is anything other than "N".
	 */
	public ArrayList<String> mCheckedIdx  = new ArrayList<String>();
	public ArrayList<String> mResultList  = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			setContentView(R.layout.prs_0504);
						
			mExtras_Prs = new Extra_Prs(this, getIntent());
			mModList = mExtras_Prs.Param.getShruSerNames();
			
			BizTitleBar		TitleBar 		= 	(BizTitleBar)findViewById(R.id.BizTitleBar);
			LinearLayout 	ll_ShareList 	= 	(LinearLayout)findViewById(R.id.ll_shareList);
	        Prs_MenuBar_0101 MenuBar 		= 	(Prs_MenuBar_0101)findViewById(R.id.Prs_MenuBar);
	        FrameLayout 	fl_Delete 		= 	(FrameLayout)MenuBar.findViewById(R.id.Fl_Delete);
	        LinearLayout 	ll_Delete 		= 	(LinearLayout)MenuBar.findViewById(R.id.ll_Delete);
	        LinearLayout 	ll_Text 		= 	(LinearLayout)MenuBar.findViewById(R.id.ll_Text);
	 	    Button 			btn_Delete 		= 	(Button)MenuBar.findViewById(R.id.btn_Delete);
		    Button 			btn_Home 		= 	(Button)MenuBar.findViewById(R.id.btn_Home);	 		    	 		    
	       				
			//이벤트 추가
	 		(TitleBar.findViewById(R.id.btn_Back)).setOnClickListener(this);
			btn_Home.setOnClickListener(this);				
			
			// All four parts of the delete area share onTouch, so a press anywhere on it gives the
			// same highlight and dialog.
			fl_Delete.setOnTouchListener(this);
			ll_Delete.setOnTouchListener(this);
			ll_Text.setOnTouchListener(this);
			btn_Delete.setOnTouchListener(this);
			 
			 		
			int nCnt = mModList.size();
			// Rebuilt alongside the rows below, one "N" added per row, so slot i of mCheckedIdx
			// matches entry i of mModList.
			mCheckedIdx = new ArrayList<String>();
			
			ll_ShareList.removeAllViews();
			for(int idx = 0; idx < nCnt; idx++){
				View 	cv 	=	LayoutInflater.from(this).inflate(R.layout.prs_0504_item, null);
     			CheckBox cb	 	=	(CheckBox)cv.findViewById(R.id.chk_delete);
     			TextView tv_Name=	(TextView)cv.findViewById(R.id.tv_Name);
     			TextView tv_ID 	=	(TextView)cv.findViewById(R.id.tv_Id);	
     				 				                        	     								       	 
				// Rows whose entry lacks either bracket show "unknown" for both name and ID.
				if(mModList.get(idx).contains("[") && mModList.get(idx).contains("]")){
					int		nIdx0	=	mModList.get(idx).indexOf('[');
					int		nIdx1	=	mModList.get(idx).indexOf(']');
					
					// nIdx0 is found in the original string, so subtracting one makes up for the
					// removed "@" when it sits before the bracket: "Kim@[a1]" gives nIdx0 4,
					// becomes "Kim[a1]" after the replace, and yields the name "Kim"; the ID is
					// cut from the original string as "a1".
					if(mModList.get(idx).contains("@")){
						tv_Name.setText(mModList.get(idx).replace("@", "").subSequence(0, nIdx0-1));
					}
					else{
						tv_Name.setText(mModList.get(idx).subSequence(0, nIdx0));
					}
					tv_ID.setText(mModList.get(idx).subSequence(nIdx0+1, nIdx1));
				}
				else{
					tv_Name.setText("unknown");
					tv_ID.setText("unknown");
				}						
						 
				// The tag is the row index as text; onClick parses it back to find which
				// mCheckedIdx slot to set.
				cb.setTag(String.valueOf(idx));
				cb.setOnClickListener(this);
				(mCheckedIdx).add("N");
					 	
				ll_ShareList.addView(cv);
			}    									                			                			                			                			                			                  				
			
		}catch(Exception e){
	      	DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}     
	}

	@Override
	public void onClick(View v){
		
	    Prs_MenuBar_0101 MenuBar 		= 	(Prs_MenuBar_0101)findViewById(R.id.Prs_MenuBar);
	    TextView 		tv_DeleteCnt 		= 	(TextView)MenuBar.findViewById(R.id.tv_DeleteCnt);		
		    
		try{
			switch (v.getId()) {
				case R.id.btn_Back : {
					// The title bar's back button is routed through onKeyDown so it returns the
					// list exactly as the hardware back key does.
					KeyEvent MyKeyEvent =  new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
					onKeyDown(KeyEvent.KEYCODE_BACK ,MyKeyEvent);
					break;
				}
				case R.id.btn_Home : {
					Intent	MainIntent	=	new	Intent(this, Main_Menu.class);
					// CLEAR_TOP brings an existing Main_Menu forward and removes the screens above
					// it; this screen is finished without setting a result.
					MainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(MainIntent);
					finish();
					break;
				}
	
				case R.id.chk_delete : {				
					CheckBox CheckBox 		= 	(CheckBox)v;
					
					if (CheckBox.isChecked()) {
						mCheckedIdx.set(Integer.parseInt(CheckBox.getTag().toString()),"Y");
					}
					else{
						mCheckedIdx.set(Integer.parseInt(CheckBox.getTag().toString()),"N");
					}
					
					// Recounts every slot rather than adjusting by one, so the shown total stays
					// right however the boxes were toggled; slots Y, N, Y show 2.
					int nCheckedCnt = 0;
					for(int i =0; i < mCheckedIdx.size(); i++){		
						if(!mCheckedIdx.get(i).equals("N")){
							nCheckedCnt ++;
						}
					}				
					tv_DeleteCnt.setText(String.valueOf(nCheckedCnt));									
			
					break;
				}
					
			}
		}catch(Exception e){
	      	DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}			
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		Prs_MenuBar_0101 MenuBar 		= 	(Prs_MenuBar_0101)findViewById(R.id.Prs_MenuBar);
        Button 			btn_Delete 		= 	(Button)findViewById(R.id.btn_Delete);	
	    TextView 		tv_DeleteCnt 	= 	(TextView)MenuBar.findViewById(R.id.tv_DeleteCnt);
	    TextView 		tv_DeleteText0 	= 	(TextView)MenuBar.findViewById(R.id.tv_DeleteText0);	        
	    TextView 		tv_DeleteText1 	= 	(TextView)MenuBar.findViewById(R.id.tv_DeleteText1);	        
	    	    	    
   	    try{    	    		
    	    // The selected count is read back from the text set in onClick; if that text does not
    	    // parse as a number, the catch shows the error dialog and false is returned.
    	    int nCheckedCnt	=	Integer.parseInt(tv_DeleteCnt.getText().toString());    	        	    
    	    	    	        	    
	        // Only press and release are handled; other actions fall through and still return
	        // true, so the touch stays consumed.
	        switch (event.getAction()) {
		        case MotionEvent.ACTION_DOWN:
	
	        		btn_Delete.setBackgroundResource(R.drawable.a10710_a);	        							        							
					tv_DeleteCnt.setTextColor(ColorStateList.valueOf(Color.rgb(191,255,0)));
					tv_DeleteText0.setTextColor(ColorStateList.valueOf(Color.rgb(191,255,0)));
					tv_DeleteText1.setTextColor(ColorStateList.valueOf(Color.rgb(191,255,0)));
					break;
		        case MotionEvent.ACTION_UP:
	        			        	        
					btn_Delete.setBackgroundResource(R.drawable.a10700_a);
					tv_DeleteCnt.setTextColor(ColorStateList.valueOf(Color.rgb(167,163,161)));
					tv_DeleteText0.setTextColor(ColorStateList.valueOf(Color.rgb(167,163,161)));
					tv_DeleteText1.setTextColor(ColorStateList.valueOf(Color.rgb(167,163,161)));
					if(nCheckedCnt > 0)
					{
			    		// The dialog gets the count in its message and the method name
			    		// "execDelete" as its OK action.
			    		DlgAlert.AlertOkCancel(this,tv_DeleteCnt.getText().toString() + "명이 선택되었습니다.\n삭제하시겠습니까?", "execDelete", null);	            		
					}
					else{
						DlgAlert.Alert(this, "선택된 인원이 없습니다.\n삭제할 인원을 선택해 주십시오"); 
					}
	        		break;
	        	
	        }
	        return true;
        }catch(Exception e){
      	  	DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
        return false;	        
	}
	
	public void execDelete(){
		
		// Rebuilds the list by joining the unchecked entries with commas and splitting the result
		// again.
		String strModList 	= 	"";
		
		for(int i =0; i < mCheckedIdx.size(); i++){		
			if(mCheckedIdx.get(i).equals("N")){
				
				// Only the last row skips the comma, so if the last row is checked a trailing
				// comma is left; String.split drops the trailing empty piece, so "A,B," yields A
				// and B.
				if(i != mCheckedIdx.size()-1) { 
					strModList += mModList.get(i) + "," ;
				}
				else{
					strModList += mModList.get(i);
				}
			}
		}

		mModList.clear();
		// When every row is checked the string stays empty; without this guard, splitting "" would
		// put one blank entry into the list.
		if(strModList.length() != 0){
			String[] strResultArry = strModList.split("\\,");	
			for(int j=0; j < strResultArry.length; j++){
				mModList.add(j, strResultArry[j].toString());
			}			
		}	
		
		Intent	intent	=	new	Intent();
		// The updated names are written into the same extras object read in onCreate, and the
		// result bundle is built from it.
		mExtras_Prs.Param.setShruSerNames(mModList);
		intent.putExtras(mExtras_Prs.getBundle());
		setResult(Activity.RESULT_OK, intent);
		finish();		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the current mModList as RESULT_OK without removing any checked rows.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			Intent	intent	=	new	Intent();
			mExtras_Prs.Param.setShruSerNames(mModList);
			intent.putExtras(mExtras_Prs.getBundle());
			setResult(Activity.RESULT_OK, intent);
			finish();
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
}
