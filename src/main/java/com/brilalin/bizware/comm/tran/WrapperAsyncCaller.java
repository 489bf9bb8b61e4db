/*
 * Runs one WrapperAsyncParam's invoke on a background thread and returns its value, or null when
 * not exactly one argument is given or invoke throws.
 */
package com.brilalin.bizware.comm.tran;

import android.os.AsyncTask;

public class WrapperAsyncCaller extends AsyncTask<WrapperAsyncParam, Integer, Object> {
	
	@Override
	protected Object doInBackground(WrapperAsyncParam... args) {
		if (args == null || 1 != args.length) return null;

		WrapperAsyncParam param = (WrapperAsyncParam) args[0];
		try {
			return param.invoke();
		} catch (Exception e) {
			return null;
		}
	}
	

}
