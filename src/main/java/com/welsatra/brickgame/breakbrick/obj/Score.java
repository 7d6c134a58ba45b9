package com.welsatra.brickgame.breakbrick.obj;

/**
 * One high score row: the player's name, the score and the level it was reached on.
 */
public class Score {
	private String mName;
	private int mScore, mLevel;

	public Score(String aName, int aScore, int aLevel) {
		this.mName = aName;
		this.mScore = aScore;
		this.mLevel = aLevel;
	}

	public String getName() {
		return mName;
	}

	public int getScore() {
		return mScore;
	}

	public int getmLevel() {
		return mLevel;
	}
}
