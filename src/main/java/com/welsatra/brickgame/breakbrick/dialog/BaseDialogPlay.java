/*
 * Base for dialogs shown during play, holding the game, engine, camera and play-scene references
 * plus background and dialog texture regions, with abstract hooks for creation, resource loading,
 * scene building and teardown.
 */
package com.welsatra.brickgame.breakbrick.dialog;

import com.welsatra.brickgame.breakbrick.Play;
import com.baselib.base.BaseGame;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class BaseDialogPlay {

	public Camera mCamera = null;

	public Engine mEngine = null;

	public Scene mHud = null;

	public Play mPlay = null;

	public BaseGame mBasegame;

	public ITextureRegion trBackGround;

	public ITextureRegion trDialog;

	public abstract void onCreate(BaseGame mBasegame, Engine mEngine,
			Camera mCamera, Play mPlay, ITextureRegion background, ITextureRegion dialog);

	public abstract void onLoadResources();

	public abstract void onLoadScene(final Scene pScene);

	public abstract void onDestroy();

	/**
	 * Copies its arguments into the fields; the texture regions are supplied by the caller, and
	 * mHud is left for subclasses to assign.
	 */
	public void init(BaseGame mBasegame, Engine mEngine, Camera mCamera,
			Play mPlay, ITextureRegion background, ITextureRegion dialog) {
		this.mBasegame = mBasegame;
		this.mEngine = mEngine;

		this.mCamera = mCamera;
		this.mBasegame = mBasegame;
		this.mPlay = mPlay;
		trBackGround = background;
		trDialog = dialog;
	}

}
