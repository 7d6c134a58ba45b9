/*
 * Plain data holder for a game snapshot: two Cubic grids plus integer fields for piece ids,
 * styles, colors, row and column, level, score, mode, puzzle level and play time. Each field is
 * public and also has a getter and setter that read or write it with no checks, so either route
 * gives the same value.
 */
package com.welsatra.brickgame.breakbrick.obj;

import com.welsatra.brickgame.breakbrick.entity.Cubic;

public class DataSaveGame {
	/**
	 * Integer fields start at 0 until set, and no range is enforced, so the code that fills this
	 * object and the code that reads it must agree on what each value means.
	 */
	public int currentRow, currentCol, mLevel, mScore, mNextCubic,
	mCurrentCubic, mCurrentCubicStyle, mNextCubicColor,
	mCurrentCubicColor, levelPuzzle, modeGame, timePlayGame;
	/**
	 * Both grids start as null. The setters keep the array reference passed in rather than a copy,
	 * so later changes the caller makes to that grid show up here too.
	 */
	public Cubic[][] mMatrixCubic,mPuzzleMatrix;
	
	public int getmLevel() {
		return mLevel;
	}
	public void setmLevel(int mLevel) {
		this.mLevel = mLevel;
	}
	public int getmScore() {
		return mScore;
	}
	public void setmScore(int mScore) {
		this.mScore = mScore;
	}
	
	public Cubic[][] getmMatrixCubic() {
		return mMatrixCubic;
	}
	public void setmMatrixCubic(Cubic[][] mMatrixCubic) {
		this.mMatrixCubic = mMatrixCubic;
	}
	public Cubic[][] getmPuzzleMatrix() {
		return mPuzzleMatrix;
	}
	public void setmPuzzleMatrix(Cubic[][] mPuzzleMatrix) {
		this.mPuzzleMatrix = mPuzzleMatrix;
	}
	public int getmCurrentCubic() {
		return mCurrentCubic;
	}
	public void setmCurrentCubic(int mCurrentCubic) {
		this.mCurrentCubic = mCurrentCubic;
	}
	public int getmCurrentCubicColor() {
		return mCurrentCubicColor;
	}
	public void setmCurrentCubicColor(int mCurrentCubicColor) {
		this.mCurrentCubicColor = mCurrentCubicColor;
	}
	public int getmCurrentCubicStyle() {
		return mCurrentCubicStyle;
	}
	public void setmCurrentCubicStyle(int mCurrentCubicStyle) {
		this.mCurrentCubicStyle = mCurrentCubicStyle;
	}
	public int getmNextCubic() {
		return mNextCubic;
	}
	public void setmNextCubic(int mNextCubic) {
		this.mNextCubic = mNextCubic;
	}
	public int getmNextCubicColor() {
		return mNextCubicColor;
	}
	public void setmNextCubicColor(int mNextCubicColor) {
		this.mNextCubicColor = mNextCubicColor;
	}
	public int getCurrentRow() {
		return currentRow;
	}
	public void setCurrentRow(int currentRow) {
		this.currentRow = currentRow;
	}
	public int getCurrentCol() {
		return currentCol;
	}
	public void setCurrentCol(int currentCol) {
		this.currentCol = currentCol;
	}
	public int getModeGame() {
		return modeGame;
	}
	public void setModeGame(int modeGame) {
		this.modeGame = modeGame;
	}
	public int getLevelPuzzle() {
		return levelPuzzle;
	}
	public void setLevelPuzzle(int levelPuzzle) {
		this.levelPuzzle = levelPuzzle;
	}
	public int getTimePlayGame() {
		return timePlayGame;
	}
	public void setTimePlayGame(int timePlayGame) {
		this.timePlayGame = timePlayGame;
	}
	
}
