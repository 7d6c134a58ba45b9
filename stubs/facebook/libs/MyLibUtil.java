/*
 * Replacement for the maker's MyLibUtil (not served): main-thread and background work, and a
 * plain stand-in for the full-screen ad (a dialog saying AD; no network).
 */
package facebook.libs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import facebook.libs.myinterface.IDoBackGround;
import facebook.libs.myinterface.IHandler;

public class MyLibUtil {
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
	private static boolean sFacebook;
	private static Activity sFullBannerActivity;
	private static Dialog sFullBanner;

	public static void clear() {
		sFacebook = false;
		sFullBannerActivity = null;
		sFullBanner = null;
	}

	public static void setFacebook(boolean pFacebook) {
		sFacebook = pFacebook;
	}

	public static void iniFullBannerFacebook(Activity pActivity, String pPlacementId) {
		sFullBannerActivity = pActivity;
	}

	/** Shows the full-screen ad stand-in, unless ads are off or one is already showing. */
	public static void showFullBannerFacebook() {
		handlerDoWork(new IHandler() {
			@Override
			public void doWork() {
				Activity activity = sFullBannerActivity;
				if (!sFacebook || activity == null || activity.isFinishing()
						|| (sFullBanner != null && sFullBanner.isShowing())) {
					return;
				}
				TextView ad = new TextView(activity);
				ad.setText("AD");
				ad.setGravity(Gravity.CENTER);
				ad.setTextColor(Color.WHITE);
				ad.setBackgroundColor(Color.DKGRAY);
				sFullBanner = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				sFullBanner.setContentView(ad);
				sFullBanner.show();
			}
		});
	}

	/** The stand-in shows the ad on every call; the ad network's frequency hint is not used. */
	public static void showFullBannerFacebookRandom(int pFrequency) {
		showFullBannerFacebook();
	}

	public static void handlerDoWork(final IHandler pHandler) {
		sMainHandler.post(new Runnable() {
			@Override
			public void run() {
				pHandler.doWork();
			}
		});
	}

	public static void doBackGround(final IDoBackGround pWork) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				pWork.onDoBackGround(false);
				sMainHandler.post(new Runnable() {
					@Override
					public void run() {
						pWork.onComplelted();
					}
				});
			}
		}).start();
	}
}
