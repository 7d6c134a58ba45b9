/*
 * Replacement for the maker's UtilActivity (not served): the screen size in pixels.
 */
package facebook.libs.util;

import android.app.Activity;

public class UtilActivity {
	public static int getWidthScreen(Activity pActivity) {
		return pActivity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeightScreen(Activity pActivity) {
		return pActivity.getResources().getDisplayMetrics().heightPixels;
	}
}
