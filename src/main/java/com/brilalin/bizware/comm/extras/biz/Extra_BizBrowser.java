/*
 * Offers only a write path: InParam.setUrl stores a string under the URL key through the inherited
 * setString, and this class has no getter and no Intent or Bundle constructor.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.extras.Extras;

public class Extra_BizBrowser extends Extras
{
	private static final String URL = "URL";
	
	public _InParam InParam = new _InParam();
	
	public Extra_BizBrowser(Activity activity) 
	{
		super(activity);
	}
	
	/*
	 *	Request Area
	 */
	public class _InParam
	{
		//	URL
		public void setUrl( String Value ){ setString( URL , Value ); }
	}
}
