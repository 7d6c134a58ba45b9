/*
 * Stand-in for AndEngine's SoundManager: the master volume of all sounds.
 */
package org.andengine.audio.sound;

import org.andengine.audio.AudioManager;

public class SoundManager extends AudioManager {
}
