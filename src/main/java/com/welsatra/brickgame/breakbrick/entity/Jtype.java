/*
 * The J-shaped four-cell piece, built like the straight piece. Four 48-pixel sprites with one
 * colored texture sit inside a transparent 192x192 container, which move and moveTouch shift. Four
 * position tables give each cell's x and y per style. changeStyle steps through styles 0, 1, 2, 3
 * and back to 0, each step only while the container's y is below a limit. Callers must run
 * onCreate, onLoadResources and onLoadScene in that order before moving or turning the piece.
 * recycleItem detaches the container and unloads the texture.
 */
package com.welsatra.brickgame.breakbrick.entity;

import com.baselib.base.BaseGame;
import com.baselib.mylog.Log;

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

public class Jtype extends BaseStyle
{

	private BitmapTextureAtlas btaJstyle;
	private ITextureRegion trJstyle;
	/**
	 * Shadows the inherited engine field; onCreate sets both copies.
	 */
	Engine mEngine;

	private int mStyle = 0;
	private int mType = 0;
	/**
	 * Style 0 has one cell at the top left with a row of three below it, covering 144 wide by 96
	 * tall.
	 */
	private int[] posXStyle0 = new int[] { 0, 0, 48, 96 };
	private int[] posYStyle0 = new int[] { 0, 48, 48, 48 };
	/**
	 * Style 1 is a column at x 48 with an extra cell at (96,0), covering 144 tall.
	 */
	private int[] posXStyle1 = new int[] { 48, 96, 48, 48 };
	private int[] posYStyle1 = new int[] { 0, 0, 48, 96 };

	/**
	 * Style 2 is a row of three with one cell under its right end, covering 144 wide by 96 tall.
	 */
	private int[] posXStyle2 = new int[] { 0, 48, 96, 96 };
	private int[] posYStyle2 = new int[] { 0, 0, 0, 48 };

	/**
	 * Style 3 is a column at x 48 with an extra cell at (0,96), covering 144 tall.
	 */
	private int[] posXStyle3 = new int[] { 48, 48, 48, 0 };
	private int[] posYStyle3 = new int[] { 0, 48, 96, 96 };

	private Rectangle recJType;
	private Sprite[] sprObj = new Sprite[4];
	private int color;
	private BaseGame mBasegame;

	public Jtype()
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

		Log.e( "Jtype", "Jtype + color = " + color );
		btaJstyle = new BitmapTextureAtlas( mEngine.getTextureManager(), 48, 48, TextureOptions.BILINEAR_PREMULTIPLYALPHA );
		// The texture file is chosen by color number, e.g. color 2 loads cubic2.png into the
		// single 48x48 atlas.
		trJstyle = BitmapTextureAtlasTextureRegionFactory.createFromAsset( btaJstyle, mBasegame, "cubic" + color + ".png", 0, 0 );
		btaJstyle.load();
	}

	@Override
	public void onDestroy()
	{
		btaJstyle.unload();
	}

	@Override
	public void onLoadScene( Entity mScene )
	{
		this.mScene = mScene;

		recJType = new Rectangle( 240, 0, 192, 192, mEngine.getVertexBufferObjectManager() );
		recJType.setColor( Color.TRANSPARENT );
		this.mScene.attachChild( recJType );

		for ( int i = 0; i < sprObj.length ; i++ ) {
			// Cells start in the style 0 layout, which matches the initial mStyle of 0.
			sprObj[i] = new Sprite( posXStyle0[i], posYStyle0[i], trJstyle, mEngine.getVertexBufferObjectManager() );
			recJType.attachChild( sprObj[i] );
		}
	}

	public void move( int moveObj )
	{
		recJType.setPosition( recJType.getX(), recJType.getY() + moveObj );
	}

	public void moveTouch( int x )
	{
		recJType.setPosition( recJType.getX() + x, recJType.getY() );
	}

	public void recycleItem() {
		mBasegame.removeEntity(recJType);
		// A recycled piece is not used again, so its texture is released with it.
		onDestroy();
	}

	public void changeStyle( int currentStyle )
	{
		switch ( currentStyle ) {

		// Jstyle 0
			case 0: {
				// Each limit plus the new layout's height gives 960. Turning into a 144-tall style
				// uses 816 (816 + 144). Turning into a 96-tall style uses 864 (864 + 96).
				if ( recJType.getY() < 816.0F ) {
					setStyle( 1 );
					for ( int i = 0; i < sprObj.length ; i++ ) {
						sprObj[i].setPosition( posXStyle1[i], posYStyle1[i] );
					}
				}
				else
					return;
				break;
			}

			// Jstyle 1
			case 1:
				// Style 2 is 96 tall, so the limit is 864; a piece at y 850 turns, one at y 870
				// does not.
				if ( recJType.getY() < 864.0F ) {
					setStyle( 2 );
					for ( int i = 0; i < sprObj.length ; i++ ) {
						sprObj[i].setPosition( posXStyle2[i], posYStyle2[i] );
					}
				}
				break;

			// Jstyle 2
			case 2:
				// Style 3 is 144 tall, so the limit drops back to 816.
				if ( recJType.getY() < 816.0F ) {
					setStyle( 3 );
					for ( int i = 0; i < sprObj.length ; i++ ) {
						sprObj[i].setPosition( posXStyle3[i], posYStyle3[i] );
					}
				}
				break;

			// Jstyle 3
			case 3:
				// Returning to style 0, which is 96 tall, uses 864.
				if ( recJType.getY() < 864.0F ) {
					setStyle( 0 );
					for ( int i = 0; i < sprObj.length ; i++ ) {
						sprObj[i].setPosition( posXStyle0[i], posYStyle0[i] );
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
		return recJType;
	}

	/**
	 * Sets the layout for any style from 0 to 3 with no height check. Other values set mStyle but
	 * leave the cells unchanged.
	 */
	public void setPositionWithStyle( int style )
	{
		setStyle( style );
		switch ( style ) {
			case 0:
				for ( int i = 0; i < sprObj.length ; i++ ) {
					sprObj[i].setPosition( posXStyle0[i], posYStyle0[i] );
				}
				break;

			case 1:
				for ( int i = 0; i < sprObj.length ; i++ ) {
					sprObj[i].setPosition( posXStyle1[i], posYStyle1[i] );
				}
				break;
			case 2:
				for ( int i = 0; i < sprObj.length ; i++ ) {
					sprObj[i].setPosition( posXStyle2[i], posYStyle2[i] );
				}
				break;

			case 3:
				for ( int i = 0; i < sprObj.length ; i++ ) {
					sprObj[i].setPosition( posXStyle3[i], posYStyle3[i] );
				}
				break;

		}

	}

}
