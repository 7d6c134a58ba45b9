/*
 * Builds a falling piece of four 48-pixel cells in a fixed two by two square, inside a transparent
 * 192 by 192 rectangle that starts at X 336. It needs the same call order, onCreate, then
 * onLoadResources, then onLoadScene, but has only one layout, so rotating it changes nothing.
 */
package com.welsatra.brickgame.breakbrick.entity;

import com.baselib.base.BaseGame;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;

public class Otype extends BaseStyle {

	private int[] posXStyle;
	private int[] posYStyle;

	/**
	 * Type code 1, while the other pieces here use 0.
	 */
	private int mType = 1;
	private int color;
	private int mStyle;
	private Engine mEngine;
	private BitmapTextureAtlas btaO_style;
	private ITextureRegion trO_style;
	private Rectangle recO_Type;
	private BaseGame mBasegame;
	private Sprite[] sprO_Obj = new Sprite[4];

	public Otype() {

		// Cell i sits at (posXStyle[i], posYStyle[i]), which makes a square 96 pixels on each
		// side.
		posXStyle = new int[] { 0, 0, 48, 48 };
		posYStyle = new int[] { 0, 48, 0, 48 };

	}

	@Override
	public void onCreate(BaseGame mBasegame, Engine mEngine,
			Camera mBaseCamera, int color) {

		init(mBasegame, mEngine, mBaseCamera);
		this.mEngine = mEngine;
		this.mBasegame = mBasegame;
		this.color = color;

	}

	@Override
	public void onLoadResources() {

		btaO_style = new BitmapTextureAtlas(mEngine.getTextureManager(), 48, 48,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trO_style = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaO_style, mBasegame, "cubic" + color + ".png", 0, 0);
		btaO_style.load();

	}

	@Override
	public void onDestroy() {
		btaO_style.unload();
	}

	@Override
	public void onLoadScene(Entity mEntity) {
		this.mScene = mEntity;
		recO_Type = new Rectangle(336, 0, 192, 192,
				mEngine.getVertexBufferObjectManager());
		recO_Type.setColor(Color.TRANSPARENT);

		mScene.attachChild(recO_Type);

		for (int i = 0; i < sprO_Obj.length; i++) {
			sprO_Obj[i] = new Sprite(posXStyle[i], posYStyle[i], trO_style,
					mEngine.getVertexBufferObjectManager());
			recO_Type.attachChild(sprO_Obj[i]);
		}

	}

	public void move(int moveObj) {
		recO_Type.setPosition(recO_Type.getX(), recO_Type.getY() + moveObj);

	}

	public void moveTouch(int x) {
		// Refuses a step left once X is below 48, and a step right once X is 576 or more. The
		// check uses the position before the step: at X 528 a step of 48 is allowed and lands on
		// 576, and the next step right is then refused.
		if (!((x < 0 && recO_Type.getX() < 48) || (x > 0 && recO_Type.getX() >= 576))) {
			recO_Type.setPosition(recO_Type.getX() + x, recO_Type.getY());
		}
	}

	/**
	 * Left empty, because the single layout serves every style.
	 */
	public void changeStyle() {
	}

	public int getType() {
		return this.mType;
	}

	public int getStyle() {
		return this.mStyle;
	}

	public void setStyle(int curStyle) {
		this.mStyle = curStyle;
	}

	public int getColor() {
		return this.color;
	}

	public Rectangle getRecType() {
		return this.recO_Type;
	}

	public void recycleItem() {
		mBasegame.removeEntity(recO_Type);
		// A recycled piece is not used again, so its texture is released with it.
		onDestroy();
	}

}
