/*
 * Declares two no-argument callbacks, one to show and one to close a loading-completed state.
 */
package com.welsatra.brickgame.breakbrick.obj;

public interface ILoading {
	public void showLoadingCompleted();
	public void closeLoadingCompleted();
}
