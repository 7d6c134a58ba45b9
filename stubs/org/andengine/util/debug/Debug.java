/*
 * Stand-in for AndEngine's Debug log.
 */
package org.andengine.util.debug;

public class Debug {
	public static void e(Throwable pThrowable) {
		android.util.Log.e("AndEngine", "Exception", pThrowable);
	}
}
