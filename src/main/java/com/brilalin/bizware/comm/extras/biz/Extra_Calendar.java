/*
 * Exposes a single PICK_DATE string through the Param field, whose setter and getter call the
 * inherited Extras setString and getString with the same key. The three constructors pass an
 * Activity alone, or an Activity together with an Intent or a Bundle, on to Extras.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizware.comm.extras.Extras;

/*
 _ BizMobile 기본 예약어 체계 
 */
public class Extra_Calendar extends Extras
{
	private static final String PICK_DATE = "PICK_DATE";
	
	public _Param Param = new _Param();

	
	public Extra_Calendar( Activity activity )
	{
		super( activity );
	}
	public Extra_Calendar( Activity activity , Intent data )
	{
		super( activity , data );
	}
	public Extra_Calendar( Activity activity , Bundle data )
	{
		super( activity , data );
	}
	
	/*
	 *	Request Area
	 */
	public class _Param
	{
		//	PICK_DATE
		public void setPickDate( String Value ){ setString( PICK_DATE , Value ); }
		public String getPickDate(){ return getString( PICK_DATE ); }
	}
}
