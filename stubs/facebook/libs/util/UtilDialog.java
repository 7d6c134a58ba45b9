/*
 * Replacement for the maker's UtilDialog (not served).
 */
package facebook.libs.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class UtilDialog {
	/** A dialog with no title over a see-through window; call before setContentView. */
	public static void setBackGroundTras(Dialog pDialog) {
		pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
