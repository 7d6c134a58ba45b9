/*
 * Abstract base for a falling piece, holding the game, engine, camera, scene and Play references
 * that subclasses use. Subclasses call init from onCreate, load textures in onLoadResources, build
 * entities in onLoadScene and unload in onDestroy.
 */
package com.welsatra.brickgame.breakbrick.entity;

import com.welsatra.brickgame.breakbrick.Play;
import com.baselib.base.BaseGame;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;

public abstract class BaseStyle
{

	public BaseGame mBasegame;
	public Camera mCamera = null;
	public Engine mEngine = null;
	public Entity mScene = null;
	public Play mPlay = null;

	public abstract void onCreate( BaseGame mBasegame, Engine mEngine, Camera mCamera, int color );

	public void init(BaseGame mBasegame, Engine mEngine, Camera mCamera) {
		this.mBasegame = mBasegame;
		this.mEngine = mEngine;
		this.mCamera = mCamera;
		// The game passed in must be a Play, or this cast throws ClassCastException.
		this.mPlay = (Play) mBasegame;
	}

	public abstract void onLoadResources();

	public abstract void onLoadScene(Entity mScene);

	public abstract void onDestroy();
}
