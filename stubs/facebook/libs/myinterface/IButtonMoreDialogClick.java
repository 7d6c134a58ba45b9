/*
 * Replacement for the maker's IButtonMoreDialogClick (not served): the more-apps dialog's buttons.
 */
package facebook.libs.myinterface;

import android.view.View;

public interface IButtonMoreDialogClick {
	void onclickYes(View v);

	void onclickNo(View v);

	void onclickRate(View v);
}
