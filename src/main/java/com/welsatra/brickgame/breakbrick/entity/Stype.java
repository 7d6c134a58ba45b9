/*
 * Builds a falling piece of four 48-pixel cells in two rotations, one wide and one tall, inside a
 * transparent 192 by 192 rectangle that starts at X 240. mStyle holds the current rotation, 0 or
 * 1. Calls go onCreate, then onLoadResources, then onLoadScene, since each relies on the fields
 * the earlier one sets.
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

public class Stype extends BaseStyle {

	/**
	 * Rotation 0 has two cells on top, shifted one cell to the right of the two below, and spans
	 * 144 across and 96 down.
	 */
	private int[] posXStyle0 = new int[4];
	private int[] posYStyle0 = new int[4];

	/**
	 * Rotation 1 has a column at X 0 over rows 0 and 48 and a column at X 48 over rows 48 and 96,
	 * and spans 96 across and 144 down.
	 */
	private int[] posXStyle1 = new int[4];
	private int[] posYStyle1 = new int[4];

	Engine mEngine;
	private BitmapTextureAtlas btaSstyle;
	private ITextureRegion trSstyle;
	private Rectangle recSType;
	private BaseGame mBasegame;
	private int mStyle = 0;
	private int mType = 0;
	private int color;
	private Sprite[] sprObj = new Sprite[4];

	public Stype() {

		posXStyle0[0] = 48;
		posXStyle0[1] = 96;
		posXStyle0[2] = 0;
		posXStyle0[3] = 48;

		posYStyle0[0] = 0;
		posYStyle0[1] = 0;
		posYStyle0[2] = 48;
		posYStyle0[3] = 48;

		posXStyle1[0] = 0;
		posXStyle1[1] = 0;
		posXStyle1[2] = 48;
		posXStyle1[3] = 48;

		posYStyle1[0] = 0;
		posYStyle1[1] = 48;
		posYStyle1[2] = 48;
		posYStyle1[3] = 96;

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

		// The texture file is picked by color, so onCreate must have set color and mEngine first.
		btaSstyle = new BitmapTextureAtlas(mEngine.getTextureManager(), 48, 48,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trSstyle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaSstyle, mBasegame, "cubic" + color + ".png", 0, 0);

		btaSstyle.load();

	}

	@Override
	public void onDestroy() {
		btaSstyle.unload();
	}

	@Override
	public void onLoadScene(Entity mEntity) {

		this.mScene = mEntity;
		recSType = new Rectangle(240, 0, 192, 192,
				mEngine.getVertexBufferObjectManager());
		recSType.setColor(Color.TRANSPARENT);
		mScene.attachChild(recSType);
		for (int i = 0; i < sprObj.length; i++) {
			sprObj[i] = new Sprite(posXStyle0[i], posYStyle0[i], trSstyle,
					mEngine.getVertexBufferObjectManager());
			recSType.attachChild(sprObj[i]);
		}

	}

	public void move(int moveObj) {
		recSType.setPosition(recSType.getX(), recSType.getY() + moveObj);

	}

	public void moveTouch(int x) {
		recSType.setPosition(recSType.getX() + x, recSType.getY());
	}

	/**
	 * Toggles between rotations 0 and 1, reading the current one from the argument. Turning to the
	 * tall layout needs Y below 816, and turning back needs Y below 864; the gap of 48 matches the
	 * extra row the tall layout adds. Any other argument, or a failed check, changes nothing.
	 */
	public void changeStyle(int curentStyle) {
		switch (curentStyle) {
		case 0:
			if (recSType.getY() < 816) {
				setStyle(1);
				for (int i = 0; i < sprObj.length; i++) {
					sprObj[i].setPosition(posXStyle1[i], posYStyle1[i]);

				}
			}
			return;
		case 1:
			if (recSType.getY() < 864) {
				setStyle(0);
				for (int i = 0; i < sprObj.length; i++) {
					sprObj[i].setPosition(posXStyle0[i], posYStyle0[i]);

				}
			}
			return;

		}
	}

	public Sprite getObjStyle(int posItem) {
		return sprObj[posItem];
	}

	public int getType() {
		return mType;
	}

	public int getStyle() {
		return mStyle;
	}

	public void setStyle(int curentStyle) {
		mStyle = curentStyle;
	}

	public int getColor() {
		return this.color;
	}

	public void recycleItem() {
		mBasegame.removeEntity(recSType);
		// A recycled piece is not used again, so its texture is released with it.
		onDestroy();
	}

	public Rectangle getRecType() {
		return recSType;
	}

	/**
	 * An index other than 0 or 1 is still stored in mStyle, but the cells keep their current
	 * layout.
	 */
	public void setPositionWithStyle(int styleType) {
		setStyle(styleType);
		switch (styleType) {
		case 0:
			for (int i = 0; i < sprObj.length; i++) {
				sprObj[i].setPosition(posXStyle0[i], posYStyle0[i]);
			}
			return;
		case 1:
			for (int i = 0; i < sprObj.length; i++) {
				sprObj[i].setPosition(posXStyle1[i], posYStyle1[i]);
			}
			return;

		}
	}
}
