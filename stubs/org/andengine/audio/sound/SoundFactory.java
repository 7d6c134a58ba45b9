/*
 * Stand-in for AndEngine's SoundFactory: sounds from assets under a shared base path; a missing
 * asset throws IOException.
 */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
			throws IOException {
		return new Sound(pContext, sAssetBasePath + pAssetPath);
	}
}
