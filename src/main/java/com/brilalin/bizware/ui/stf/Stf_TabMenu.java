/*
 * Supplies the tab header for the staff search screens, with a name tab and a department tab. The
 * constructor inflates the layout and highlights the tab given by the XML attribute Tab_Index. It
 * then reads the Prs and Mail extras from the host activity's intent to decide whether the screen
 * runs in selection mode. That result is kept in static fields, so any code can query it through
 * getIsSelect and getPresClassNm. Each tab button starts its search screen with both extras
 * forwarded and finishes the current activity, so switching tabs replaces the screen instead of
 * stacking another one.
 */
package com.brilalin.bizware.ui.stf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.comm.extras.biz.Extra_Prs;

public class Stf_TabMenu extends LinearLayout
{
	/**
	 * Static, so the most recently constructed tab menu decides the value that every reader sees.
	 */
	private static String mPreClassNm = "";
	private static Boolean mIsSelect = false;
	
	Extra_Prs mExtras_Prs;
	Extra_Mail mExtras_Mail;
	
	private Activity mActivity = null;
	private Context mContext = null;

	/**
	 * The context must be an Activity; any exception during setup, including a failed cast, is
	 * swallowed, which leaves the tabs without listeners.
	 */
	public Stf_TabMenu(final Context context, AttributeSet atts) 
	{
		super(context, atts);
		try 
		{
			mContext = context;
			LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View v = layoutInflater.inflate(R.layout.stf_tabmenu, this, false);
			addView(v);

			// Read with a null namespace, so the layout XML uses an unprefixed Tab_Index
			// attribute.
			String tab_Index = atts.getAttributeValue(null, "Tab_Index");
			setTabIndex(tab_Index);
			mExtras_Prs = new Extra_Prs((Activity)context, ((Activity)context).getIntent());
			mExtras_Mail = new Extra_Mail((Activity)context, ((Activity)context).getIntent());
			
			// Selection mode applies only when the previous screen is one of these four class
			// names; otherwise both static fields are reset.
			if(mExtras_Prs.Param.getPreClassNm().equals("com.brilalin.bizware.ui.prs.Prs_0502") || mExtras_Mail.Param.getPrevActi().equals("com.brilalin.bizware.ui.mail.Mail_0202") 
					|| mExtras_Mail.Param.getPrevActi().equals("com.brilalin.bizware.ui.mail.Mail_0203") || mExtras_Mail.Param.getPrevActi().equals("com.brilalin.bizware.ui.snd.Snd_0101"))
			{					
				mIsSelect = true;
				if(!mExtras_Prs.Param.getPreClassNm().equals(""))
				{
					mPreClassNm = mExtras_Prs.Param.getPreClassNm();				
				}
				
				// Runs after the Prs check, so a non-empty mail previous activity overrides the
				// Prs class name.
				if(!mExtras_Mail.Param.getPrevActi().equals(""))
				{
					mPreClassNm = mExtras_Mail.Param.getPrevActi();
				}	
				
			}
			else
			{ // 초기화
				mIsSelect = false;
				mPreClassNm = "";
							
			} //-- end if
						
			Button btn_Name = (Button) v.findViewById( R.id.btn_Name );			
			btn_Name.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{	
					mActivity = (Activity)mContext;
					
					Intent intent_Stf_0101 = new Intent(getContext(), Stf_0101.class);
					// Both bundles are forwarded so the next tab keeps the same selection context.
					intent_Stf_0101.putExtras(mExtras_Prs.getBundle());
					intent_Stf_0101.putExtras(mExtras_Mail.getBundle());
					
					mActivity.startActivityForResult(intent_Stf_0101, 4100);
					mActivity.overridePendingTransition(-1, -1);
					mActivity.finish();
				}
			});
			
			Button btn_Dept = (Button) v.findViewById( R.id.btn_Dept );
			btn_Dept.setOnClickListener( new View.OnClickListener() 
			{	
				@Override
				public void onClick(View v) 
				{
					mActivity = (Activity)mContext;
					
					Intent intent_Stf_0102 = new Intent(getContext(), Stf_0102.class);
					intent_Stf_0102.putExtras(mExtras_Prs.getBundle());
					intent_Stf_0102.putExtras(mExtras_Mail.getBundle());
					
					mActivity.startActivityForResult(intent_Stf_0102, 4101);
					mActivity.overridePendingTransition(-1, -1);
					mActivity.finish();
				}
			});
		} catch (Exception e) { }
	} // --- Constructor

	public static boolean getIsSelect()
	{
		return mIsSelect;
	}
	
	public static String getPresClassNm()
	{
		return mPreClassNm;
	}
	
	/**
	* Tab_Index 값에 따라 선택된 Tab 배경을 설정한다.
	* @param strIndex
	*/
	private void setTabIndex(String strIndex) 
	{
		// A missing or empty attribute defaults to 0 (name tab); values other than 0 or 1
		// highlight nothing, and a non-numeric value throws into the constructor's catch.
		int nIndex = 0;
		// Parameter 적용
		if (strIndex != null && !strIndex.equals("") )
			nIndex = Integer.parseInt(strIndex);
		

		// 선택된 Tab 배경변경
		switch (nIndex) 
		{
			case 0:
				findViewById(R.id.btn_Name).setBackgroundResource(R.drawable.e03610_a);
				break;
			case 1:
				findViewById(R.id.btn_Dept).setBackgroundResource(R.drawable.e04510_a);
				break;
		}
	}
	
	/***********************************************************
	 * 검색창에 설명글자 설정
	 ***********************************************************/
	public void setHintText(String strText)
	{
		// The null check lets layouts without a search field call this without failing.
		EditText et_Search = (EditText)  findViewById(R.id.et_Search);
		if(et_Search != null)
		{
			et_Search.setHint(strText);
		}
	}
}
