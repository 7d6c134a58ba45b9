/*
 * Base object that keeps the Home instance given to its constructor in a public field.
 */
package com.welsatra.brickgame.breakbrick.obj;

import com.welsatra.brickgame.breakbrick.Home;

public class ObjectBrickGame {
	public Home mMainGame;

	public ObjectBrickGame(Home aMainGame) {
		super();
		this.mMainGame = aMainGame;
	}
	
	
	
}
