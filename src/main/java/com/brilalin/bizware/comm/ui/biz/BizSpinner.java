/*
 * A Spinner that keeps name/code pairs: addItem collects them, and setItemList builds a name-only
 * adapter and registers the spinner as its own selection listener. The selected index is tracked
 * in mPos, which getSelectedName and getSelectedCode read. When enabled, each selection is
 * forwarded by reflection to a public BizOnIitemSelected method on the hosting Context.
 */
package com.brilalin.bizware.comm.ui.biz;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.ComUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BizSpinner extends Spinner implements AdapterView.OnItemSelectedListener {

	
	/**
	 * The host screen needs only a public method with this exact signature; it is found by
	 * reflection, so implementing the interface is not required.
	 */
	public interface BizItemSelected {
		 void BizOnIitemSelected(AdapterView<?> parent, View view, int position, long id);
	}
	
	 private List<SpinnerItem> mItems = new ArrayList<SpinnerItem>();
     /**
      * Stays -1 until a selection happens. The getters treat a negative value as 0, so with no
      * items they throw IndexOutOfBoundsException.
      */
     private int mPos = -1;
     private boolean mHadListiner = false;
     
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		try {
			  
			mPos = position;
			
			 // 화면(Activity)에 BizOnIitemSelected 메소드가 있으면 호출
			 if(mHadListiner) { 
			    Method method = getContext().getClass().getMethod("BizOnIitemSelected",AdapterView.class, View.class,int.class, long.class); 
			    // The last argument is parent.getId(), the spinner's view id, passed in place of
			    // the row id.
			    method.invoke(this.getContext(), parent, view, position, parent.getId());
			 }
			
		} catch (Exception e) {			 
			// Any failure, including the host having no such public method, is logged and shown in
			// an error dialog, with the context cast to Activity.
			ComUtil.printLog( "bizdev", "call Method ::: "+"BizOnIitemSelected" );	 
				 DlgAlert.Error((Activity)getContext(), "오류가 발생하였습니다.", e);
			
		}
		
	}

	public void onNothingSelected(AdapterView<?> parent) {

	}
	
	 public class SpinnerItem {
		  private String _Name = "";
		  private String _Code = "";
		
		  public SpinnerItem(String Name, String Code) {
			  _Name = Name;
			  _Code = Code;
		  }
		
		  public String getName() {
			  return _Name;
		  }
		
		  public String getCode() {
			  return _Code;
		  }
	 }

	 public void setItemList() {
		 setItemList(0, false);
	 }
		
	 /**
	  * A bg of 0 uses biz_simple_spinner_item; any other value uses the whitetext layout. The
	  * adapter is built from the items present now, so items added later need another call.
	  */
	 public void setItemList(int bg, boolean listener) {
		  mHadListiner = listener;
		  ArrayAdapter<String> adapter;
		  List<String> strItems = new ArrayList<String>();
		  for(int i=0; i < mItems.size(); i++)
			  strItems.add(i,mItems.get(i).getName());
		
		  if(bg == 0)
	          adapter = new ArrayAdapter<String>(getContext(),
	        		  R.layout.biz_simple_spinner_item, strItems);
		  else
			  adapter = new ArrayAdapter<String>(getContext(),
				  R.layout.biz_simple_spinner_item_whitetext, strItems);
		              	     
		  adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		  setAdapter(adapter);
		  // Registering here is what keeps mPos current; Spinner can also report the initial
		  // position after layout.
		  setOnItemSelectedListener(this);
	 }
	 public void addItem(String Name, String Code) {
		  mItems.add(new SpinnerItem(Name, Code));
	 }
	
	 public String getItemText(int index) {
		  return mItems.get(index).getName();
	 }
	
	 public String getItemValue(int index) {
		  return mItems.get(index).getCode();
	 }
	
	 public String getSelectedName() {
		  if(mPos < 0) mPos = 0;
		  return mItems.get(mPos).getName();
	 }
	
	 public String getSelectedCode() {
		  if(mPos < 0) mPos = 0;
		  return mItems.get(mPos).getCode();
	 }
	 
	 // 콤보박스내에 데이터를 갖고 있는지 확인한다.
	 public boolean IsCompareCode(String CodeNo) {
		 boolean bRet = false;
		 
		 for (int i = 0; i < mItems.size(); i++) {
			  if(mItems.get(i).getCode().equals(CodeNo)) {
				  bRet = true;
				  break;
			  }
		 }
		
		 return bRet;
	 }
	 
	 // 콤보박스내에 데이터를 갖고 있는지 확인한다.
	 public boolean IsCompareName(String Name) {
		 boolean bRet = false;
		 
		 for (int i = 0; i < mItems.size(); i++) {
			  if(mItems.get(i).getName().equals(Name)) {
				  bRet = true;
				  break;
			  }
		 }
		
		 return bRet;
	 }
	
	
	 /**
	  * The first item whose code matches is selected. With no match, the selection and mPos are
	  * unchanged.
	  */
	 public void setSelection(String CodeNo) {
		
		  for (int i = 0; i < mItems.size(); i++) {
			  if(mItems.get(i).getCode().equals(CodeNo)) {
				 setSelection(i);
				 break;
			  }
		  }
	 }
	
	 @Override
	 public void setSelection(int position) {
		 // Selects without animation and sets mPos directly, so the getters reflect the new
		 // position before any callback arrives.
		 setSelection(position, false);
		 mPos = position;
	 }
	
	    public BizSpinner(Context context) {
	        super(context);
	    }
	
	    public BizSpinner(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }
	
	    public BizSpinner(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	    }
}
