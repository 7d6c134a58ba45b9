/*
 * Loads sound effects and music from the mfx/ asset folder and plays them on request, using on/off
 * flags kept in shared preferences. load must run first: it reads the saved flags, stores the
 * BaseGame and SharePref, and creates the sounds for the given screen id, HOME getting only the
 * click sound and PLAY the full set. Playing and pausing go through helpers that start a new
 * thread per call. The sound and music switches change the engine's master volume and save the
 * flag through SharePref.
 */
package com.welsatra.brickgame.breakbrick.soundeffect;

import com.welsatra.brickgame.breakbrick.sharedpref.SharePref;
import com.baselib.base.BaseGame;
import com.baselib.mylog.Log;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.util.debug.Debug;

@SuppressWarnings("deprecation")
public class SoundEffectManager {

    /**
     * Filled from delcubic0.ogg to delcubic3.ogg; seCubicDel indexes it directly, so its index
     * must be 0 to 3.
     */
    Sound[] cubicDel = new Sound[4];
    /**
     * A sound that load did not create for the current screen stays null, and playSound skips it
     * silently; for example, on HOME every entry except clickButton is null.
     */
    Sound clickButton, cubicRotate, cubicAdd, cubicMove, lostGame, winGame, overGame, cubicDown, test;
    /**
     * Both flags default to true until load replaces them with the saved values.
     */
    boolean isSound = true, isMusic = true;
    SharePref mSharePref;

    public Music musicBG, startGame;
    int mActivity = 0;
    /**
     * Set by load. setMusicOn and setSoundOn go through it, and setSound and setMusic use
     * mSharePref, so these need load to have run.
     */
    private BaseGame mBaseGame;

    public void load(Engine mEngine, BaseGame aBaseGame, int activity) {
        mSharePref = new SharePref(aBaseGame);
        isSound = mSharePref.getBoolean("isSound", true);
        isMusic = mSharePref.getBoolean("isMusic", true);
        mActivity = activity;
        mBaseGame = aBaseGame;
        // The base path is set before any asset is created, so the plain file names below resolve
        // inside mfx/.
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");
        // One try covers every load, so an IOException stops loading at that file. The sounds
        // after it stay null and are skipped when played.
        try {

            // set BG
            musicBG = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), aBaseGame, "tetris_music.mp3");
            if (mActivity == EnumEffect.HOME.activity()) {
                clickButton = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), aBaseGame, "clickbutton.mp3");
            }
            if (mActivity == EnumEffect.PLAY.activity()) {
                clickButton = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), aBaseGame, "clickbutton.mp3");
                startGame = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), aBaseGame, "startgame.ogg");
                lostGame = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), aBaseGame, "lost.wav");
                winGame = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), aBaseGame, "win.ogg");
                overGame = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), aBaseGame, "gameover.ogg");

                // se cubic
                cubicAdd = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), aBaseGame, "cubicadd.ogg");
                cubicDown = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), aBaseGame, "cubicdown.ogg");
                cubicRotate = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), aBaseGame, "cubicrotate.ogg");
                cubicMove = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), aBaseGame, "cubicmove.ogg");
                // With length 4, i runs 0 to 3, giving the names delcubic0.ogg through
                // delcubic3.ogg.
                for (int i = 0; i < cubicDel.length; i++) {
                    cubicDel[i] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), aBaseGame, "delcubic" + i + ".ogg");
                }
            }

        } catch (IOException e) {
            Debug.e(e);
        }
    }

    public void playClickButton() {
        playSound(clickButton);
    }

    public void playLostGame() {
        playSound(lostGame);
    }

    public void playWinGame() {
        playSound(winGame);
    }

    public void playOverGame() {
        playSound(overGame);
    }

    public void seCubicAdd() {
        playSound(cubicAdd);
    }

    public void seCubicRotate() {
        playSound(cubicRotate);
    }

    public void seCubicDown() {
    }

    public void seCubicDel(int index) {
        playSound(cubicDel[index]);
    }

    public void seCubicMove() {
        playSound(cubicMove);
    }


    /**
     * Playback is not gated by isMusic. Muting relies on setMusicOn, which sets the music master
     * volume to 0.
     */
    public void musicBgPlay() {
        Log.e("TAG", "method play music");
        playMusic(musicBG);
    }

    public void musicBgStop() {
        pauseMusic(musicBG);
    }

    /**
     * Both branches save the flag; they differ only in setting the music master volume to 1 or 0.
     */
    public void setMusicOn(boolean on) {
        if (on == true) {
            Log.e("TAG", "true");
            mBaseGame.getEngine().getMusicManager().setMasterVolume(1);
            setMusic(on);
        } else {
            Log.e("TAG", "false");

            mBaseGame.getEngine().getMusicManager().setMasterVolume(0);
            setMusic(on);
        }
    }

    /**
     * true sets the sound master volume to 1 and false sets it to 0. The flag is also saved, and
     * playSound checks it.
     */
    public void setSoundOn(boolean on) {
        if (on == true) {
            mBaseGame.getEngine().getSoundManager().setMasterVolume(1);
            setSound(on);
        } else {
            mBaseGame.getEngine().getSoundManager().setMasterVolume(0);
            setSound(on);
        }
    }

    /**
     * The null check covers sounds not loaded for this screen, and isSound blocks new plays while
     * sound is off. Each play runs on its own new thread, so the caller does not wait.
     */
    private void playSound(final Sound sound) {
        if (sound != null && isSound) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    sound.play();
                }
            }).start();
        }
    }

    /**
     * startGame is created only for PLAY, so on HOME this does nothing. Neither flag is checked
     * here.
     */
    public void playCountTime() {
        if (startGame != null) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    startGame.play();
                }
            }).start();
        }
    }

    public void pauseCountTime() {
        if (startGame != null) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    startGame.pause();
                }
            }).start();
        }
    }

    /**
     * Starts the music, then turns on looping and sets its own volume to 0.6. That volume is
     * separate from the master volume that setMusicOn sets.
     */
    public void playMusic(final Music music) {
        if (music != null) {
            new Thread(new Runnable() {
                public void run() {
                    Log.e("TAG", "playMusic = " + isMusic);
                    music.play();
                    music.setLooping(true);
                    music.setVolume(0.6f);

                }
            }).start();
        }
    }

    public void pauseMusic(final Music music) {
        if (music != null) {
            new Thread(new Runnable() {
                public void run() {
                    Log.e("TAG", "pauseMusic = " + isMusic);
                    music.pause();
                }
            }).start();
        }
    }

    public boolean isSound() {
        return isSound;
    }

    public boolean isMusic() {
        return isMusic;
    }

    /**
     * Only updates and saves the flag; unlike setSoundOn, it leaves the master volume unchanged.
     */
    public void setSound(boolean isSound) {
        this.isSound = isSound;
        mSharePref.set("isSound", isSound);
    }

    /**
     * Only updates and saves the flag. Music playback never reads it, so muting needs setMusicOn.
     */
    public void setMusic(boolean isMusic) {
        this.isMusic = isMusic;
        mSharePref.set("isMusic", isMusic);
    }
}
