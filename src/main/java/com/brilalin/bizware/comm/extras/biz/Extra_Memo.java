/*
 * Exposes a single MEMO_SEQ string through Param, whose setter and getter share that key via the
 * inherited setString and getString; the constructors differ only in whether an Intent or a Bundle
 * is also passed to Extras.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizware.comm.extras.Extras;

public class Extra_Memo extends Extras
{
	private static final String MEMO_SEQ = "MEMO_SEQ";
	
	public _Param Param = new _Param();
	
	public Extra_Memo(Activity activity) 
	{
		super(activity);
	}
	public Extra_Memo( Activity activity , Intent data )
	{
		super( activity , data );
	}
	public Extra_Memo( Activity activity , Bundle data )
	{
		super( activity , data );
	}

	/*
	 *	Request Area
	 */
	public class _Param
	{
		//	MEMO_SEQ
		public void setMemoSeq( String Value ){ setString( MEMO_SEQ , Value ); }
		public String getMemoSeq(){ return getString( MEMO_SEQ ); }
	}
}
