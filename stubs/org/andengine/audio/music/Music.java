/*
 * Stand-in for AndEngine's Music: an audio asset that is played but not heard.
 */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.AudioClip;

public class Music extends AudioClip {
	Music(Context pContext, String pAssetPath) throws IOException {
		super(pContext, pAssetPath);
	}
}
