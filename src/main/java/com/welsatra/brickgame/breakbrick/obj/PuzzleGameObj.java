/*
 * Stores a puzzle level number with its completion and star values. The constructor sets all
 * three, and each one can be read or replaced later through its own accessor pair, with no range
 * check.
 */
package com.welsatra.brickgame.breakbrick.obj;

public class PuzzleGameObj {
	private int mLevel, mComplete, mStar;

	public PuzzleGameObj(int aLevel, int aComplete, int aStar) {
		super();
		this.mLevel = aLevel;
		this.mComplete = aComplete;
		this.mStar = aStar;
	}

	public int getmLevel() {
		return mLevel;
	}

	public void setmLevel(int mLevel) {
		this.mLevel = mLevel;
	}

	public int getmComplete() {
		return mComplete;
	}

	public void setmComplete(int mComplete) {
		this.mComplete = mComplete;
	}

	public int getmStar() {
		return mStar;
	}

	public void setmStar(int mStar) {
		this.mStar = mStar;
	}
	
	
}
