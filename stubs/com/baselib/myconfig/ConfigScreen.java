/*
 * Replacement for the maker's ConfigScreen (not served): the scene size a game asks for and the
 * real screen size that BaseGame records.
 */
package com.baselib.myconfig;

import org.andengine.engine.options.ScreenOrientation;

public class ConfigScreen {
	public static int SCREENWIDTH = 720;
	public static int SCREENHEIGHT = 1280;
	public static int SCREENWIDTH_REAL;
	public static int SCREENHEIGHT_REAL;
	public static ScreenOrientation mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
	/** No resolution policy is applied here: the camera always fills the view. */
	public static Object mRatioResolutionPolicy;
}
