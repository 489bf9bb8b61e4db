/*
 * Pairs a reflected no-argument method with the object it runs on so the call can be made later.
 * invoke lifts access checks first so private methods can be called, and Method.invoke wraps any
 * exception the method throws in InvocationTargetException.
 */
package com.brilalin.bizware.comm.tran;

import java.lang.reflect.Method;

/**
 * A method and the object it runs on, for WrapperAsyncCaller.
 */
public class WrapperAsyncParam {

	private Method mMethod;
	private Object mTarget;

	public WrapperAsyncParam(Method method, Object target) {
		mMethod = method;
		mTarget = target;
	}

	public Object invoke() throws Exception {
		// The transports hand over their private methods.
		mMethod.setAccessible(true);
		return mMethod.invoke(mTarget);
	}
}
