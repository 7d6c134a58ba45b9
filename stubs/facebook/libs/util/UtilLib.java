/*
 * Replacement for the maker's UtilLib (not served): store pages, sharing, toasts and resizing.
 */
package facebook.libs.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

public class UtilLib {
	/** Opens the store page of the package. */
	public static void showDetailApp(Context pContext, String pPackageName) {
		view(pContext, "market://details?id=" + pPackageName);
	}

	/** Opens the store's search for the developer's apps. */
	public static void nextMyListAppOnGooglePlay(Context pContext, String pDeveloper) {
		view(pContext, "market://search?q=pub:" + pDeveloper);
	}

	private static void view(Context pContext, String pUri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pUri));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			pContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			showToast(pContext, "No store app found");
		}
	}

	public static void showDialogShare(Context pContext, String pText) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, pText);
		Intent chooser = Intent.createChooser(send, "Share");
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pContext.startActivity(chooser);
	}

	public static void showToast(Context pContext, String pMessage) {
		Toast.makeText(pContext, pMessage, Toast.LENGTH_SHORT).show();
	}

	public static Bitmap getResizedBitmap(Bitmap pBitmap, int pNewHeight, int pNewWidth) {
		return Bitmap.createScaledBitmap(pBitmap, pNewWidth, pNewHeight, true);
	}
}
