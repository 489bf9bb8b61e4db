/*
 * Wraps an Android Bundle so screens can pass named values through Intent extras with typed put
 * and get helpers. A subclass starts empty, from a received Intent, or from a Bundle. All helpers
 * then read and write the one mBundle, and getIntent copies it into a fresh Intent for sending.
 * Missing String keys read as "", missing numbers as 0 and missing lists as null.
 */
package com.brilalin.bizware.comm.extras;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class Extras {
	protected Activity mActivity;
	protected Bundle mBundle;
	
	/**
	 * 생성자-1 : extras 생성용
	 */
	protected Extras(Activity activity)
	{
		mActivity = activity;	
		mBundle = new Bundle();
	}
	
	/**
	 * 생성자-2 : intent로 부터 extras 생성용
	 */
	protected Extras(Activity activity, Intent intent)
	{
		mActivity = activity;	
		if(intent.getExtras() != null)
			mBundle = intent.getExtras();
		else
			mBundle = new Bundle();
	}
	
	protected Extras(Activity activity, Bundle extras)
	{
		mActivity = activity;	

		// A non-null Bundle is kept as is, not copied, so later setters write straight into the
		// caller's object.
		if(extras != null)
			mBundle = extras;
		else
			mBundle = new Bundle();
	}
		
	public Bundle getBundle()
	{
		return mBundle;
	}
	
	/**
	 * Extra값을 가진 intent를 반환하는 함수
	 */
	public Intent getIntent()
	{
		Intent result = new Intent();
		result.putExtras(mBundle);
		return result;
	}
	
	protected void setString(String key, String value){
		mBundle.putString(key, value);
	}
	
	protected String getString(String key) {
		// Only an absent key maps to ""; a key stored with a null value still returns null from
		// the Bundle.
		if(!mBundle.containsKey(key))
			return "";
		return mBundle.getString(key);
	}
	 
	protected void setInt(String key, int value) {
		mBundle.putInt(key, value);
	}
	
	protected int getInt(String key) {
		return mBundle.getInt(key);
	}
	
	protected void setLong(String key, long value) {
		mBundle.putLong(key, value);
	}
	
	protected long getLong(String key) {
		return mBundle.getLong(key);
	}
	
	protected void setList(String key, ArrayList<String> value) {
		mBundle.putStringArrayList(key, value);
	}
	
	protected ArrayList<String> getList(String key) {
		if(!mBundle.containsKey(key))
			return null;
		return mBundle.getStringArrayList(key);
	}
}
