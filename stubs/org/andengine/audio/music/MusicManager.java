/*
 * Stand-in for AndEngine's MusicManager: the master volume of all musics.
 */
package org.andengine.audio.music;

import org.andengine.audio.AudioManager;

public class MusicManager extends AudioManager {
}
