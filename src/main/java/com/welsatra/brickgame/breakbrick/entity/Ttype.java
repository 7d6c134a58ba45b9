/*
 * Builds a falling piece of four 48-pixel cells in four rotations, each a row or column of three
 * with one cell sticking out from its middle, inside a transparent 192 by 192 rectangle that
 * starts at X 240. Offset tables give each cell's position per rotation, and mStyle holds the
 * current index. Calls go onCreate, then onLoadResources, then onLoadScene, because each step
 * reads the fields the one before set.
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

public class Ttype extends BaseStyle {

	/**
	 * Rotation 0 is a row of three at Y 48 with the extra cell above the middle, at (48, 0).
	 */
	private int[] posXStyle0 = new int[4];
	private int[] posYStyle0 = new int[4];

	/**
	 * Rotation 1 is a column of three at X 48 with the extra cell to its right, at (96, 48).
	 */
	private int[] posXStyle1 = new int[4];
	private int[] posYStyle1 = new int[4];

	/**
	 * Rotation 2 is a row of three at Y 0 with the extra cell below the middle.
	 */
	private int[] posXStyle2 = new int[4];
	private int[] posYStyle2 = new int[4];

	/**
	 * Rotation 3 is the column at X 48 with the extra cell to its left, at (0, 48).
	 */
	private int[] posXStyle3 = new int[4];
	private int[] posYStyle3 = new int[4];

	Engine mEngine;
	private BitmapTextureAtlas btaTstyle;
	private ITextureRegion trTstyle;
	private Rectangle recTType;
	private BaseGame mBasegame;
	private int mStyle = 0;
	private int mType = 0;
	private int color;
	private Sprite[] sprObj = new Sprite[4];

	public Ttype() {

		posXStyle0[0] = 0;
		posXStyle0[1] = 48;
		posXStyle0[2] = 96;
		posXStyle0[3] = 48;

		posYStyle0[0] = 48;
		posYStyle0[1] = 48;
		posYStyle0[2] = 48;
		posYStyle0[3] = 0;

		posXStyle1[0] = 48;
		posXStyle1[1] = 48;
		posXStyle1[2] = 48;
		posXStyle1[3] = 96;

		posYStyle1[0] = 0;
		posYStyle1[1] = 48;
		posYStyle1[2] = 96;
		posYStyle1[3] = 48;

		posXStyle2[0] = 0;
		posXStyle2[1] = 48;
		posXStyle2[2] = 96;
		posXStyle2[3] = 48;

		posYStyle2[0] = 0;
		posYStyle2[1] = 0;
		posYStyle2[2] = 0;
		posYStyle2[3] = 48;

		posXStyle3[0] = 48;
		posXStyle3[1] = 48;
		posXStyle3[2] = 48;
		posXStyle3[3] = 0;

		posYStyle3[0] = 0;
		posYStyle3[1] = 48;
		posYStyle3[2] = 96;
		posYStyle3[3] = 48;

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

		// Loads the one cell image for this color into a 48 by 48 texture that all four sprites
		// share.
		btaTstyle = new BitmapTextureAtlas(mEngine.getTextureManager(), 48, 48,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trTstyle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaTstyle, mBasegame, "cubic" + color + ".png", 0, 0);

		btaTstyle.load();

	}

	@Override
	public void onDestroy() {
		btaTstyle.unload();
	}

	@Override
	public void onLoadScene(Entity mEntity) {

		this.mScene = mEntity;
		recTType = new Rectangle(240, 0, 192, 192,
				mEngine.getVertexBufferObjectManager());
		recTType.setColor(Color.TRANSPARENT);

		mScene.attachChild(recTType);

		for (int i = 0; i < sprObj.length; i++) {
			sprObj[i] = new Sprite(posXStyle0[i], posYStyle0[i], trTstyle,
					mEngine.getVertexBufferObjectManager());
			recTType.attachChild(sprObj[i]);
		}

	}

	public void move(int moveObj) {
		recTType.setPosition(recTType.getX(), recTType.getY() + moveObj);
	}

	public void moveTouch(int x) {
		recTType.setPosition(recTType.getX() + x, recTType.getY());
	}

	/**
	 * Steps through 0, 1, 2, 3 and back to 0, taking the current index from the argument. Turning
	 * into a tall layout (1 or 3, lowest cells at offset 96) needs Y below 816, and turning into a
	 * wide one (0 or 2, lowest at 48) needs Y below 864; otherwise the piece stays as it is.
	 */
	public void changeStyle(int curentStyle) {
		switch (curentStyle) {
		case 0:
			if (recTType.getY() < 816) {
				setStyle(1);
				for (int i = 0; i < sprObj.length; i++) {
					sprObj[i].setPosition(posXStyle1[i], posYStyle1[i]);

				}
			}
			return;
		case 1:
			if (recTType.getY() < 864) {
				setStyle(2);
				for (int i = 0; i < sprObj.length; i++) {
					sprObj[i].setPosition(posXStyle2[i], posYStyle2[i]);
				}
			}
			return;
		case 2:
			if (recTType.getY() < 816) {
				setStyle(3);
				for (int i = 0; i < sprObj.length; i++) {
					sprObj[i].setPosition(posXStyle3[i], posYStyle3[i]);
				}
			}
			return;
		case 3:
			if (recTType.getY() < 864) {
				setStyle(0);
				for (int i = 0; i < sprObj.length; i++) {
					sprObj[i].setPosition(posXStyle0[i], posYStyle0[i]);

				}
			}
			return;

		}
	}

	/**
	 * Valid indexes are 0 to 3, and the entries are null before onLoadScene runs.
	 */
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

	public Rectangle getRecType() {
		return recTType;
	}

	/**
	 * Unlike changeStyle, this ignores Y; an index outside 0 to 3 is stored in mStyle but moves no
	 * cell.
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
		case 2:
			for (int i = 0; i < sprObj.length; i++) {
				sprObj[i].setPosition(posXStyle2[i], posYStyle2[i]);
			}
			return;
		case 3:
			for (int i = 0; i < sprObj.length; i++) {
				sprObj[i].setPosition(posXStyle3[i], posYStyle3[i]);
			}
			return;
		}
	}

	public void recycleItem() {
		mBasegame.removeEntity(recTType);
		// A recycled piece is not used again, so its texture is released with it.
		onDestroy();
	}
}
