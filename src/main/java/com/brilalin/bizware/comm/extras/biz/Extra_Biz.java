/*
 * Gives one typed accessor pair for the BIZ_GUBUN string, reached through the Param field;
 * setBizGubun and getBizGubun both call the inherited Extras methods with that same key, so a
 * value set on an object is read back from it by the getter.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizware.comm.extras.Extras;

/*
 * 	BizMobile 기본 예약어 체계 
 */
public class Extra_Biz extends Extras
{
	private static final String BIZ_GUBUN = "BIZ_GUBUN";

	public _Param Param = new _Param();
	
	public Extra_Biz( Activity activity )
	{
		super( activity );
	}
	public Extra_Biz( Activity activity , Intent data )
	{
		super( activity , data );
	}
	public Extra_Biz( Activity activity , Bundle data )
	{
		super( activity , data );
	}

	/*
	 *	Request Area
	 */
	public class _Param
	{
		public void setBizGubun( String Value ){ setString( BIZ_GUBUN , Value ); }
		public String getBizGubun(){ return getString( BIZ_GUBUN ); }
	}
}
