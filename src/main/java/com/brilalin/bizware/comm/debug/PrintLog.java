/*
 * Writes debug lines to the Android log under Conf.LOGTAG, each prefixed with the simple class
 * name of the given activity, or nothing when it is null. Requests are logged with their
 * transaction number and map, responses with the number alone, and exceptions at error level with
 * their stack trace.
 */
package com.brilalin.bizware.comm.debug;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.brilalin.bizware.comm.conf.Conf;

import java.util.HashMap;

/**
 * Debug log of messages, intents and exceptions. It never throws.
 */
public class PrintLog {

	private static String name(Activity act) {
		return (act == null) ? "" : act.getClass().getSimpleName();
	}

	public static void printReqMsg(Activity act, String txNo, HashMap<String, Object> msg) {
		Log.d(Conf.LOGTAG, name(act) + " REQ [" + txNo + "] " + msg);
	}

	public static void printResMsg(Activity act, String txNo, Object msg) {
		Log.d(Conf.LOGTAG, name(act) + " RES [" + txNo + "]");
	}

	public static void printException(Activity act, Exception e) {
		printException(act, "", e);
	}

	public static void printException(Activity act, String msg, Exception e) {
		Log.e(Conf.LOGTAG, name(act) + " " + msg, e);
	}

	public static void printGetIntent(Activity act, Intent intent) {
		Log.d(Conf.LOGTAG, name(act) + " " + ((intent == null) ? null : intent.getExtras()));
	}
}
