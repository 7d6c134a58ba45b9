/*
 * Stand-in for AndEngine's Sound: an audio asset that is played but not heard.
 */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.AudioClip;

public class Sound extends AudioClip {
	Sound(Context pContext, String pAssetPath) throws IOException {
		super(pContext, pAssetPath);
	}
}
