/*
 * Gives Param accessors for two values, an int under PREV_ACTI and a string under VER_INFO, each
 * pair calling the matching typed Extras methods with one shared key.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizware.comm.extras.Extras;

public class Extra_Menu extends Extras
{
	//	Param 항목
	private static final String PREV_ACTI = "PREV_ACTI";
	private static final String VER_INFO = "VER_INFO";		//	버전 정보 출력 값용
	
	public _Param Param = new _Param();
	public Extra_Menu( Activity activity )
	{
		super( activity );
	}
	public Extra_Menu( Activity activity , Intent data )
	{
		super( activity , data );
	}
	public Extra_Menu( Activity activity , Bundle data )
	{
		super( activity , data );
	}

	/*
	 *	Request Area
	 */
	public class _Param
	{
		//	PREV_ACTI
		public void setPrevActi( int Value ){ setInt( PREV_ACTI , Value ); }
		/**
		 * Read as an int, while Extra_Mail keeps the same PREV_ACTI key string as a String, so a
		 * value must be read through the class that wrote it.
		 */
		public int getPrevActi(){ return getInt( PREV_ACTI ); }
		//	VER_INFO
		public void setVerInfo( String Value ){ setString( VER_INFO , Value ); }
		public String getVerInfo(){ return getString( VER_INFO ); }
	}

	
}
