/*
 * Builds one four-block piece from four 48-pixel sprites attached to a transparent 192-pixel
 * square, so moving the square moves the whole piece. Call onCreate, then onLoadResources, then
 * onLoadScene, since each step uses what the previous one set. The sprites are placed from one of
 * two offset tables chosen by mStyle. changeStyle switches between the two layouts within a
 * vertical limit, and recycleItem detaches the square and unloads its texture.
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

public class Ztype extends BaseStyle {
	private ITextureRegion trZstyle;
	private BitmapTextureAtlas  btaZstyle;
	private int mStyle = 0;
	private int mType = 0;
	/**
	 * Each sprite is a child of recZType, so its position is relative to that square.
	 */
	private Sprite[] sprObj = new Sprite[4];
	private Rectangle recZType;
	private  int color;
	Engine mEngine;
	private BaseGame mBasegame;
	// cell offsets of the four blocks for each of the two orientations
	private int[] posXStyle0={0,48,48,96};
	private int[] posYStyle0={0,0,48,48};
	private int[] posXStyle1={48,48,0,0};
	private int[] posYStyle1={0,48,48,96};
	@Override
	public void onCreate(BaseGame basegame, Engine engine, Camera camera,int color) {
		init(basegame, engine, camera);
		mEngine = engine;
		mBasegame = basegame;
		this.color = color;
	}

	@Override
	public void onLoadResources() {
		// One 48x48 atlas holds a single block image whose asset name comes from color; for
		// example, color 2 loads cubic2.png.
		btaZstyle = new BitmapTextureAtlas(mEngine.getTextureManager(),
				48,
				48,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trZstyle =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaZstyle,mBasegame,"cubic"+color+".png",0, 0);
		btaZstyle.load();
	}

	@Override
	public void onDestroy() {
		btaZstyle.unload();
	}

	@Override
	public void onLoadScene(Entity scene) {
		mScene = scene;
		recZType = new Rectangle(240.0f,
				0, 192.0f, 192.0f ,mEngine.getVertexBufferObjectManager());
		recZType.setColor(Color.TRANSPARENT);
		mScene.attachChild(recZType);
		for(int i = 0; i < sprObj.length; i ++){
			sprObj[i] = new Sprite(posXStyle0[i] ,
					posYStyle0[i],
					trZstyle,
					mEngine.getVertexBufferObjectManager());
			recZType.attachChild(sprObj[i]);
		}	
	}

	/**
	 * A positive dis moves the piece down and a negative one moves it up; X is unchanged.
	 */
	public void move(int dis) {
		recZType.setPosition(recZType.getX(), recZType.getY() + dis);
	}

	public void moveTouch(int dis) {
		recZType.setPosition(recZType.getX() + dis, recZType.getY());
	}

	/**
	 * numStyle is the layout being left. Style 1 is 144 pixels tall and style 0 is 96, so the
	 * limits 816 and 864 both keep the new bottom edge under Y 960 (816+144, 864+96); past a limit
	 * nothing changes.
	 */
	public void changeStyle(int numStyle) {
		switch(numStyle) {
		case 0:
			if(recZType.getY() < 816.0f ){
				setStyle(1);
				for(int i = 0; i < sprObj.length; i++){
					sprObj[i].setPosition(posXStyle1[i], posYStyle1[i]);
				}
			}
			break;
		case 1:
			if(recZType.getY() < 864.0f ){
				setStyle(0);
				for(int i = 0; i < sprObj.length; i++){
					sprObj[i].setPosition(posXStyle0[i], posYStyle0[i]);
				}
			}
			break;
		}
	}

	/**
	 * position must be 0 to 3.
	 */
	public Sprite getObjStyle(int position) {
		return sprObj[position];
	}

	public int getType() {
		return mType;
	}

	public int getStyle() {
		return mStyle;
	}

	public void setStyle(int style) {
			mStyle = style;
		
	}

	public int getColor() {
		return this.color;
	}

	public Rectangle getRecType() {
		return recZType;
	}

	/**
	 * Applies the layout without the vertical check; a value other than 0 or 1 updates mStyle but
	 * moves no sprite.
	 */
	public void setPositionWithStyle(int numStyle) {
		setStyle(numStyle);
		switch(numStyle) {
		case 0:
			for(int i = 0; i < sprObj.length; i++){
				sprObj[i].setPosition(posXStyle0[i], posYStyle0[i]);
			}
			break;
		case 1:
			for(int i = 0; i < sprObj.length; i++){
				sprObj[i].setPosition(posXStyle1[i], posYStyle1[i]);
			}
			break;
		}
	}

	public void recycleItem() {
		mBasegame.removeEntity(recZType);
		// A recycled piece is not used again, so its texture is released with it.
		onDestroy();
	}

}
