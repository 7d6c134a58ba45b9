/*
 * Screen ids HOME = 0 and PLAY = 1, which SoundEffectManager.load compares against to choose which
 * sounds to create.
 */
package com.welsatra.brickgame.breakbrick.soundeffect;

public enum EnumEffect {

    HOME(0), PLAY(1);
    private final int mActibity;

    private EnumEffect(int aActivity) {
        this.mActibity = aActivity;
    }

    public int activity() {
        return mActibity;
    }

}
