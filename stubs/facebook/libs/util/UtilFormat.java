/*
 * Replacement for the maker's UtilFormat (not served).
 */
package facebook.libs.util;

import java.util.Locale;

public class UtilFormat {
	/** Seconds as "mm:ss", e.g. 300 gives "05:00". */
	public static String getTime(int pSeconds) {
		return String.format(Locale.US, "%02d:%02d", pSeconds / 60, pSeconds % 60);
	}
}
