/*
 * Replacement for the maker's GameUtil (not served).
 */
package com.baselib.util;

import org.andengine.opengl.texture.region.ITextureRegion;

public class GameUtil {
	/** The stand-in engine keeps no pixels for a region, so there is nothing to clear. */
	public static void clearITextureRegion(ITextureRegion pTextureRegion) {
	}
}
