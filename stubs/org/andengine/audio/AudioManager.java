/*
 * Stand-in for what AndEngine's sound and music managers share: the master volume.
 */
package org.andengine.audio;

public class AudioManager {
	private volatile float mMasterVolume = 1;

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
