/*
 * A checked exception whose getErrMsg returns the constructor message unchanged, for display.
 */
package com.brilalin.bizware.comm.util;

/**
 * An error whose message is shown to the user as it is.
 */
public class BizException extends Exception {

	public BizException(String errMsg) {
		super(errMsg);
	}

	public String getErrMsg() {
		return getMessage();
	}
}
