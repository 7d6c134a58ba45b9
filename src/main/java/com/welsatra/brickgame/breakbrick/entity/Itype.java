/*
 * The straight four-cell piece: four 48-pixel sprites share one colored texture inside a
 * transparent 192x192 container that moves as one unit. Callers run onCreate, then
 * onLoadResources, then onLoadScene, because building the scene needs the engine and texture
 * region set up by the earlier calls. move shifts the container down by the given amount and
 * moveTouch shifts it sideways. changeStyle switches between a row (style 0) and a column (style
 * 1) when the container is high enough. recycleItem detaches the container and unloads the
 * texture.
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

public class Itype extends BaseStyle
{
	private BitmapTextureAtlas btaIstyle;
	private ITextureRegion trIstyle;
	/**
	 * Shadows the inherited engine field; onCreate fills both, through init and by direct
	 * assignment.
	 */
	Engine mEngine;

	private int mStyle;
	private int mType = 0;
	/**
	 * Cell offsets one 48-pixel cell apart; used as x values for the row layout and as y values
	 * for the column layout.
	 */
	private int[] cellOffsets = new int[] { 0, 48, 96, 144 };
	private Rectangle recIType;
	private Sprite[] sprObj = new Sprite[4];
	private int color;
	private BaseGame mBasegame;

	public Itype()
	{

	}

	@Override
	public void onCreate( BaseGame mBasegame, Engine mEngine, Camera mCamera, int color )
	{
		init( mBasegame, mEngine, mCamera );
		this.mEngine = mEngine;
		this.mBasegame = mBasegame;
		this.color = color;

	}

	@Override
	public void onLoadResources()
	{
		btaIstyle = new BitmapTextureAtlas( mEngine.getTextureManager(), 48, 48, TextureOptions.BILINEAR_PREMULTIPLYALPHA );
		// The texture file is chosen by color number, e.g. color 3 loads cubic3.png into the
		// single 48x48 atlas.
		trIstyle = BitmapTextureAtlasTextureRegionFactory.createFromAsset( btaIstyle, mBasegame, "cubic" + color + ".png", 0, 0 );
		btaIstyle.load();
	}

	@Override
	public void onDestroy()
	{
		btaIstyle.unload();
	}

	@Override
	public void onLoadScene( Entity mScene )
	{
		this.mScene = mScene;

		// The 192x192 container is large enough for four cells in either orientation and starts at
		// x 240, y 0.
		recIType = new Rectangle( 240, 0, 192, 192, mEngine.getVertexBufferObjectManager() );
		recIType.setColor( Color.TRANSPARENT );
		this.mScene.attachChild( recIType );

		for ( int i = 0; i < sprObj.length ; i++ ) {
			sprObj[i] = new Sprite( cellOffsets[i], 0, trIstyle, mEngine.getVertexBufferObjectManager() );
			recIType.attachChild( sprObj[i] );
		}

	}

	public void move( int moveObj )
	{
		recIType.setPosition( recIType.getX(), recIType.getY() + moveObj );
	}

	public void moveTouch( int x )
	{
		recIType.setPosition( recIType.getX() + x, recIType.getY() );
	}

	public void recycleItem() {
		mBasegame.removeEntity(recIType);
		// A recycled piece is not used again, so its texture is released with it.
		onDestroy();
	}

	public void changeStyle( int currentStyle )
	{
		switch ( currentStyle ) {

		// istyle 0
			case 0:
				// The limit plus the new layout's height gives 960: a column is 192 tall and 768 +
				// 192 = 960. A piece at y 720 turns; at y 768 it stays a row.
				if ( recIType.getY() < 768.0F ) {
					setStyle( 1 );
					for ( int i = 0; i < sprObj.length ; i++ ) {
						sprObj[i].setPosition( 0, cellOffsets[i] );
					}
				}
				break;

			// istyle 1
			case 1:
				// A row is only 48 tall, so turning back uses 912, since 912 + 48 = 960.
				if ( recIType.getY() < 912.0F ) {
					setStyle( 0 );
					for ( int i = 0; i < sprObj.length ; i++ ) {
						sprObj[i].setPosition( cellOffsets[i], 0 );
					}
				}
				break;

		}
	}

	// get

	public Sprite getObjStyle( int index )
	{
		// Valid indexes are 0 to 3, one per cell.
		return sprObj[index];
	}

	public int getType()
	{
		// Nothing in this class assigns mType, so this returns 0.
		return mType;
	}

	public int getStyle()
	{
		return mStyle;
	}

	public void setStyle( int style )
	{
		this.mStyle = style;
	}

	public int getColor()
	{
		return color;
	}

	public Rectangle getRecType()
	{
		return recIType;
	}

	/**
	 * Unlike changeStyle, this sets the layout with no height check. A style other than 0 or 1
	 * still updates mStyle but leaves the cells where they are.
	 */
	public void setPositionWithStyle( int style )
	{
		setStyle( style );
		switch ( style ) {

			case 0:
				for ( int i = 0; i < sprObj.length ; i++ ) {
					sprObj[i].setPosition( cellOffsets[i], 0 );
				}
				break;

			case 1:
				for ( int i = 0; i < sprObj.length ; i++ ) {
					sprObj[i].setPosition( 0, cellOffsets[i] );
				}
				break;

		}

	}
}
