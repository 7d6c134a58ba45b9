/*
 * Stand-in for AndEngine's Camera: the scene area that the view shows, and its HUD, a scene drawn
 * over the main one that is offered touches first.
 */
package org.andengine.engine.camera;

import org.andengine.entity.scene.Scene;

public class Camera {
	private final float mWidth, mHeight;
	private Scene mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public Scene getHUD() {
		return mHUD;
	}

	public void setHUD(Scene pHUD) {
		mHUD = pHUD;
	}
}
