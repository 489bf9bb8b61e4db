/*
 * Lets the user tick entries in a To or Cc recipient list passed in through Extra_Mail and returns
 * the ticked entries to the screen that opened it. onCreate splits the list on ';' and builds one
 * checkbox row per entry. It also keeps mCheckedIdx parallel to mModList, with "Y" or "N" for each
 * row. onClick updates that list and writes the tick count onto the menu bar; onTouch reads that
 * count back on release and asks for confirmation, passing the name "execDelete" to the OK/Cancel
 * dialog. execDelete joins the ticked entries and hands them back through setResult before
 * finishing.
 */
package com.brilalin.bizware.ui.mail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.ui.Main_Menu;

import java.util.ArrayList;

/**
 **************************************************
 * 주소 변경 화면
 **************************************************
 */
public class Mail_0205 extends Activity implements View.OnClickListener, View.OnTouchListener{
	
	Extra_Mail mExtras_Mail;
	/**
	 * Recipient entries after quote stripping and trimming; row i, checkbox tag i and mCheckedIdx
	 * index i all refer to the same entry.
	 */
	String[] mModList;
	public ArrayList<String> mCheckedIdx = new ArrayList<String>();
	String mModifyGbn;
	/**
	 * Overwritten for every row that has parentheses, so it ends up holding the last such value.
	 */
	String mInputGbn;
	/**
	 * Class name of the calling screen, used as the explicit target of the result intent in
	 * execDelete.
	 */
	String mPriActi = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		try{
			setContentView(R.layout.mail_0205);
			mExtras_Mail = new Extra_Mail(this, getIntent());
			mModifyGbn = mExtras_Mail.Param.getModifyGbn();
			mPriActi = mExtras_Mail.Param.getPrevActi();
			
			// "1" edits To, "2" edits Cc; any other number leaves mModList null, so the loop below
			// throws and the catch shows the error dialog, as does a non-numeric value.
			switch(Integer.parseInt(mModifyGbn)){
				case 1: 
					// String.split drops trailing empty strings, so "a<x>;b<y>;" gives two
					// entries, not three.
					mModList = mExtras_Mail.Param.getTo().split("\\;");
					break;
				case 2:
					mModList = mExtras_Mail.Param.getCc().split("\\;");
					break;
				default: break;
			}
			
			mCheckedIdx = new ArrayList<String>();
			
			LinearLayout llMailList = (LinearLayout)findViewById(R.id.ll_mailList);
			llMailList.removeAllViews();
			
			for(int i=0; i<mModList.length; i++){
				// The cleaned text is written back into mModList, so execDelete later works on the
				// quote-free form.
				mModList[i] = mModList[i].replaceAll("\"", "").trim();
				View view = LayoutInflater.from(this).inflate(R.layout.mail_0205_item, null);
				
				CheckBox chk_Delete = (CheckBox)view.findViewById(R.id.chk_delete);
				TextView tv_Name = (TextView)view.findViewById(R.id.tv_Name);
				TextView tv_mailAddr = (TextView)view.findViewById(R.id.tv_mailAddr);
				
				if (mModList[i].contains("[") && mModList[i].contains("]") ){
					int startIdx = mModList[i].indexOf('[');
					int endIdx = mModList[i].indexOf(']');
					tv_Name.setText(mModList[i].subSequence(0, startIdx));
					if(mModList[i].subSequence(startIdx+1, endIdx).equals("") ){
						tv_Name.setText("unknown");
						if (mModList[i].contains("<") && mModList[i].contains(">") ){
							int starIdx = mModList[i].indexOf('<');
							int endrIdx = mModList[i].indexOf('>');
							tv_mailAddr.setText(mModList[i].subSequence(starIdx+1, endrIdx));
						}
					}
				}
				if (mModList[i].contains("(") && mModList[i].contains(")") ){
					int startIdx = mModList[i].indexOf('(');
					int endIdx = mModList[i].indexOf(')');
					
					mInputGbn = mModList[i].subSequence(startIdx+1, endIdx).toString();
				}
				
				// The row index is stored as a string tag and parsed back in onClick to address
				// mCheckedIdx.
				chk_Delete.setTag(String.valueOf(i));
				chk_Delete.setOnClickListener(this);
				mCheckedIdx.add("N");
				
				llMailList.addView(view);
			}
			Mail_MenuBar_0101 Mail_MenuBar = (Mail_MenuBar_0101)findViewById(R.id.Mail_MenuBar);
			
			FrameLayout fl_Delete = (FrameLayout)Mail_MenuBar.findViewById(R.id.Fl_Delete);
			LinearLayout ll_Delete = (LinearLayout)Mail_MenuBar.findViewById(R.id.ll_Delete);
			LinearLayout ll_Text = (LinearLayout)Mail_MenuBar.findViewById(R.id.ll_Text);
			LinearLayout ll_Home = (LinearLayout)Mail_MenuBar.findViewById(R.id.ll_Home);
			LinearLayout ll_Refresh = (LinearLayout)Mail_MenuBar.findViewById(R.id.ll_Refresh);
			LinearLayout ll_WriteMsg = (LinearLayout)Mail_MenuBar.findViewById(R.id.ll_WriteMsg);
			
			Button btn_Delete = (Button)Mail_MenuBar.findViewById(R.id.btn_Delete);
			Button btn_Home = (Button)Mail_MenuBar.findViewById(R.id.btn_Home);
			
			// The shared menu bar is reused here with Home and Delete shown and the refresh and
			// compose buttons hidden.
			ll_Home.setVisibility(View.VISIBLE);
			fl_Delete.setVisibility(View.VISIBLE);
			ll_Refresh.setVisibility(View.GONE);
			ll_WriteMsg.setVisibility(View.GONE);
			
			btn_Home.setOnClickListener(this);
			// Every part of the delete area routes to onTouch, so a press anywhere on it
			// highlights and triggers deletion.
			fl_Delete.setOnTouchListener(this);
			ll_Delete.setOnTouchListener(this);
			ll_Text.setOnTouchListener(this);
			btn_Delete.setOnTouchListener(this);
			
			findViewById(R.id.btn_Left).setOnClickListener(this);
		}catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}
	
	@Override
	public void onClick(View v) {
		Mail_MenuBar_0101 Mail_MenuBar = (Mail_MenuBar_0101)findViewById(R.id.Mail_MenuBar);
		TextView tv_DeleteCnt = (TextView)Mail_MenuBar.findViewById(R.id.tv_DeleteCnt);
		
		try{
			switch(v.getId()){
				case R.id.btn_Left :
					onBackPressed();
					break;
				case R.id.btn_Home :
					Intent main_Menu = new Intent(this, Main_Menu.class);
					main_Menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(main_Menu);
					finish();
					break;
				// Counts every entry that is not "N"; ticks on rows 0 and 2 of three give Y,N,Y
				// and show "2".
				case R.id.chk_delete :
					CheckBox chk_delete = (CheckBox)v;
					int idx = Integer.parseInt(chk_delete.getTag().toString());
					
					if(chk_delete.isChecked()){
						mCheckedIdx.set(idx, "Y");
					}
					else{
						mCheckedIdx.set(idx,  "N");
					}
					int cnt = 0;
					for(int i =0; i<mCheckedIdx.size(); i++){
						if(!mCheckedIdx.get(i).equals("N")){
							cnt++;
						}
					}
					tv_DeleteCnt.setText(String.valueOf(cnt));
					break;
			}			
		}catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Mail_MenuBar_0101 Mail_MenuBar = (Mail_MenuBar_0101)findViewById(R.id.Mail_MenuBar);
		Button btn_Delete = (Button)findViewById(R.id.btn_Delete);
		TextView tv_DeleteCnt = (TextView)Mail_MenuBar.findViewById(R.id.tv_DeleteCnt);
		TextView tv_DeleteText0 = (TextView)Mail_MenuBar.findViewById(R.id.tv_DeleteText0);
		TextView tv_DeleteText1 = (TextView)Mail_MenuBar.findViewById(R.id.tv_DeleteText1);

		try{
			// The count comes back from the text set in onClick; non-numeric text throws here and
			// onTouch returns false.
			int iCheckedQty = Integer.parseInt(tv_DeleteCnt.getText().toString());
			switch(event.getAction()){
				// Press shows the pressed drawable and highlight colour; release restores the
				// normal look before acting.
				case MotionEvent.ACTION_DOWN:
					btn_Delete.setBackgroundResource(R.drawable.a10710_a);
					tv_DeleteCnt.setTextColor(ColorStateList.valueOf(0xFFBFFF00));
					tv_DeleteText0.setTextColor(ColorStateList.valueOf(0xFFBFFF00));
					tv_DeleteText1.setTextColor(ColorStateList.valueOf(0xFFBFFF00));
					break;
				case MotionEvent.ACTION_UP:
					btn_Delete.setBackgroundResource(R.drawable.a10700_a);
					tv_DeleteCnt.setTextColor(ColorStateList.valueOf(0xFFA7A3A1));
					tv_DeleteText0.setTextColor(ColorStateList.valueOf(0xFFA7A3A1));
					tv_DeleteText1.setTextColor(ColorStateList.valueOf(0xFFA7A3A1));
										
					// With a positive count the user confirms before execDelete runs; with zero
					// only a notice is shown.
					if(iCheckedQty >0){
						DlgAlert.AlertOkCancel(this, tv_DeleteCnt.getText().toString() + "명이 선택되었습니다.\n삭제하시겠습니까?", "execDelete", null);
					}
					else{
						DlgAlert.Alert(this, "선택된 인원이 없습니다.\n삭제할 인원을 선택해 주십시오" );
						break;
					}
					break;
			}
		}catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}
		// Returning true consumes the press, so the release of the same gesture is delivered here
		// too.
		return true;
	}
	
	/**
	 * For each ticked entry, keeps the text before the first '<' (the whole entry if there is
	 * none) plus ';'; ticking "Kim[a]<k@x>" and "Lee" gives "Kim[a];Lee;".
	 */
	public void execDelete(){
		String result = "";
		for(int i=0; i<mCheckedIdx.size(); i++){
			if(mCheckedIdx.get(i).equals("Y")){
				int idx = mModList[i].indexOf('<');
				if(idx < 0) idx = mModList[i].length();
				result += mModList[i].subSequence(0, idx) + ";";
			}
		}
		
		Intent intent = new Intent();
		intent.setClassName(this, mPriActi);
		// mModifyGbn is echoed back so the caller can tell whether To or Cc was edited.
		mExtras_Mail.Param.setModifyGbn(mModifyGbn);
		mExtras_Mail.Param.setModifyResult(result);
		
		intent.putExtras(mExtras_Mail.getBundle());
        // The result must be set before finish for the calling screen to receive it.
        setResult(Activity.RESULT_OK, intent);
        
		finish();
	}
}
