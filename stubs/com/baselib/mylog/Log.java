/*
 * Replacement for the maker's Log (not served): android's log, on only while debug is set.
 */
package com.baselib.mylog;

public class Log {
	private static boolean sDebug = true;

	public static void setDebug(boolean pDebug) {
		sDebug = pDebug;
	}

	public static void e(String pTag, String pMessage) {
		if (sDebug) {
			android.util.Log.e(pTag, pMessage);
		}
	}
}
