/*
 * Builds and moves a falling piece of four 48-pixel cells that share one texture, set inside a
 * transparent 192 by 192 rectangle that moves as a unit. Four pairs of offset tables give the cell
 * positions for the four rotations, and mStyle holds the current rotation index. Calls go
 * onCreate, then onLoadResources, then onLoadScene, because each step reads the fields the one
 * before set; move and moveTouch shift the rectangle, while changeStyle and setPositionWithStyle
 * only rearrange the cells inside it.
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

public class Ltype extends BaseStyle {

	/**
	 * Index i in the X and Y arrays of one rotation gives the offset of cell i. Rotations 0 and 2
	 * are three cells across and two down; rotations 1 and 3 are two across and three down.
	 */
	private int[] posXStyle0 = new int[4];
	private int[] posYStyle0 = new int[4];

	private int[] posXStyle1 = new int[4];
	private int[] posYStyle1 = new int[4];

	private int[] posXStyle2 = new int[4];
	private int[] posYStyle2 = new int[4];

	private int[] posXStyle3 = new int[4];
	private int[] posYStyle3 = new int[4];

	Engine mEngine;
	private BitmapTextureAtlas btaLstyle;
	private ITextureRegion trLstyle;
	private Rectangle recLType;
	private BaseGame mBasegame;
	private int mStyle = 0;
	private int mType = 0;
	private int color;
	private Sprite[] sprObj = new Sprite[4];

	public Ltype() {

		posXStyle0[0] = 0;
		posXStyle0[1] = 48;
		posXStyle0[2] = 96;
		posXStyle0[3] = 0;

		posYStyle0[0] = 0;
		posYStyle0[1] = 0;
		posYStyle0[2] = 0;
		posYStyle0[3] = 48;

		posXStyle1[0] = 0;
		posXStyle1[1] = 48;
		posXStyle1[2] = 48;
		posXStyle1[3] = 48;

		posYStyle1[0] = 0;
		posYStyle1[1] = 0;
		posYStyle1[2] = 48;
		posYStyle1[3] = 96;

		posXStyle2[0] = 96;
		posXStyle2[1] = 0;
		posXStyle2[2] = 48;
		posXStyle2[3] = 96;

		posYStyle2[0] = 0;
		posYStyle2[1] = 48;
		posYStyle2[2] = 48;
		posYStyle2[3] = 48;

		posXStyle3[0] = 48;
		posXStyle3[1] = 48;
		posXStyle3[2] = 48;
		posXStyle3[3] = 96;

		posYStyle3[0] = 0;
		posYStyle3[1] = 48;
		posYStyle3[2] = 96;
		posYStyle3[3] = 96;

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

		// A single 48 by 48 texture holds the cell image, and the asset is picked by color, so
		// onCreate must already have set mEngine, mBasegame and color.
		btaLstyle = new BitmapTextureAtlas(mEngine.getTextureManager(), 48, 48,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trLstyle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaLstyle, mBasegame, "cubic" + color + ".png", 0, 0);

		btaLstyle.load();

	}

	@Override
	public void onDestroy() {
		btaLstyle.unload();
	}

	@Override
	public void onLoadScene(Entity mEntity) {
		this.mScene = mEntity;
		// The cells are attached as children, so their positions are relative to this rectangle,
		// which starts at X 240 on the parent.
		recLType = new Rectangle(240, 0, 192, 192,
				mEngine.getVertexBufferObjectManager());
		recLType.setColor(Color.TRANSPARENT);

		mScene.attachChild(recLType);

		for (int i = 0; i < sprObj.length; i++) {
			sprObj[i] = new Sprite(posXStyle0[i], posYStyle0[i], trLstyle,
					mEngine.getVertexBufferObjectManager());
			recLType.attachChild(sprObj[i]);
		}

	}

	public void move(int moveObj) {
		recLType.setPosition(recLType.getX(), recLType.getY() + moveObj);
	}

	public void moveTouch(int x) {
		recLType.setPosition(recLType.getX() + x, recLType.getY());
	}

	/**
	 * Steps through the cycle 0, 1, 2, 3, 0, taking the current index from the argument rather
	 * than from mStyle. Turning into a tall layout (1 or 3, lowest cells at offset 96) needs Y
	 * below 816, and turning into a wide one (0 or 2, lowest at 48) needs Y below 864; each limit
	 * plus that layout's height (144 or 96) comes to 960. If the check fails, neither mStyle nor
	 * the cells change.
	 */
	public void changeStyle(int curentStyle) {
		switch (curentStyle) {
		case 0:
			if (recLType.getY() < 816) {
				setStyle(1);
				for (int i = 0; i < sprObj.length; i++) {
					sprObj[i].setPosition(posXStyle1[i], posYStyle1[i]);

				}
			}
			return;
		case 1:
			if (recLType.getY() < 864) {
				setStyle(2);
				for (int i = 0; i < sprObj.length; i++) {
					sprObj[i].setPosition(posXStyle2[i], posYStyle2[i]);
				}
			}
			return;
		case 2:
			if (recLType.getY() < 816) {
				setStyle(3);
				for (int i = 0; i < sprObj.length; i++) {
					sprObj[i].setPosition(posXStyle3[i], posYStyle3[i]);
				}
			}
			return;
		case 3:
			if (recLType.getY() < 864) {
				setStyle(0);
				for (int i = 0; i < sprObj.length; i++) {
					sprObj[i].setPosition(posXStyle0[i], posYStyle0[i]);

				}
			}
			return;
		default:
			return;
		}
	}

	/**
	 * Valid indexes are 0 to 3, and the entries stay null until onLoadScene has run.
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
		return recLType;
	}

	/**
	 * The index is stored before it is checked, so a value outside 0 to 3 changes mStyle but
	 * leaves the cells where they were; unlike changeStyle, Y is not checked.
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
		default:
			return;
		}
	}

	public void recycleItem() {
		mBasegame.removeEntity(recLType);
		// A recycled piece is not used again, so its texture is released with it.
		onDestroy();
	}
}
