/*
 * Base for dialogs opened from the home screen, holding the game, engine, camera, scene and home
 * references, with abstract hooks for creation, resource loading, scene building and teardown.
 */
package com.welsatra.brickgame.breakbrick.dialog;

import com.welsatra.brickgame.breakbrick.Home;
import com.baselib.base.BaseGame;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;

public abstract class BaseDialogHome{
	

	public Camera mCamera = null;

	public Engine mEngine = null;

	public Scene mScene = null;

	public Home mHome = null;

	public BaseGame mBasegame;

	public abstract void onCreate(BaseGame mBasegame, Engine mEngine,
			Camera mCamera, Home mHome);

	public abstract void onLoadResources();

	public abstract void onLoadScene(final Scene pScene);

	public abstract void onDestroy();

	/**
	 * Stores the shared references for subclasses; mScene is not set here.
	 */
	public void init(BaseGame mBasegame, Engine mEngine, Camera mCamera,
			Home mHome) {
		this.mBasegame = mBasegame;
		this.mEngine = mEngine;

		this.mCamera = mCamera;
		this.mBasegame = mBasegame;
		this.mHome = mHome;
	}

}
