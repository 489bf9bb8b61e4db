/*
 * Checks a string's length against inclusive bounds, counting null as length 0, and throws a
 * BizException carrying the caller's text. min is tested first, so a null value with min 1 always
 * reports emptyMsg.
 */
package com.brilalin.bizware.comm.util;

import android.app.Activity;

/**
 * Input checks that raise the message to show.
 */
public class Check {

	/**
	 * Throws emptyMsg when value is shorter than min, overMsg when it is longer than max.
	 */
	public static void string(Activity act, String value, int min, int max, String emptyMsg, String overMsg) throws BizException {
		int len = (value == null) ? 0 : value.length();
		if (len < min) throw new BizException(emptyMsg);
		if (len > max) throw new BizException(overMsg);
	}
}
