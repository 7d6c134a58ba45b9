/*
 * Stand-in for what AndEngine's Sound and Music share: an audio asset that can be played,
 * paused, looped and given a volume. Nothing is decoded or heard; a missing asset throws
 * IOException.
 */
package org.andengine.audio;

import android.content.Context;

import java.io.IOException;

public class AudioClip {
	private volatile boolean mPlaying, mLooping;
	private volatile float mVolume = 1;

	protected AudioClip(Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}
}
