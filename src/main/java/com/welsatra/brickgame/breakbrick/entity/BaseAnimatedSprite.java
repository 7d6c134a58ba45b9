/*
 * An animated sprite that behaves as a press button. A touch down shrinks it to 90% scale.
 * Dragging to the sprite's edge or past it cancels the press. Lifting the finger while the press
 * is still active restores full scale and fires the IButtonClick listener. The isdown flag carries
 * the press state from the down event through move events to the up event, so a click fires only
 * for a down followed by an up with no exit in between.
 */
package com.welsatra.brickgame.breakbrick.entity;

import com.welsatra.brickgame.breakbrick.selector.IButtonClick;
import com.welsatra.brickgame.breakbrick.selector.ISelectorSprite;
import com.baselib.mylog.Log;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseAnimatedSprite extends AnimatedSprite implements ISelectorSprite
{
	public static float MIN_MOVEX = 0, MIN_MOVEY = 0;

	protected int ID;
	protected IButtonClick btnClick;
	protected float startX;
	protected float startY;

	protected float distanceX;
	protected float distanceY;
	private String mTAG = "BaseButtonSprite";
	/**
	 * Set on touch down and cleared on exit or release; an up event counts as a click only while
	 * this is still true.
	 */
	protected boolean isdown = false;

	public BaseAnimatedSprite( float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager )
	{
		super( pX, pY, pTiledTextureRegion, pVertexBufferObjectManager );

	}

	// =========================================================
	// GETTER/SETTER
	// =========================================================

	public IButtonClick getOnClickListenner()
	{
		return this.btnClick;
	}

	public void setOnClickListenner( IButtonClick onClickListenner )
	{
		this.btnClick = onClickListenner;
	}

	// =========================================================
	// METHODS FROM SUPERCLASS
	// =========================================================

	@Override
	public void onAttached()
	{
		super.onAttached();
	}

	@Override
	public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY )
	{
		if ( pSceneTouchEvent.isActionDown() ) {
			Log.e( mTAG, "action down" );

			isdown = true;
			onPressState();

		}
		else if ( pSceneTouchEvent.isActionMove() ) {
			if ( isdown )
				if ( ( pTouchAreaLocalX < 1 || pTouchAreaLocalX > ( getWidth() - 1 ) ) || ( pTouchAreaLocalY < 1 || pTouchAreaLocalY > ( getHeight() - 1 ) ) ) {
					onNormalState();
					isdown = false;
				}

		}
		else if ( pSceneTouchEvent.isActionUp() ) {
			if ( isdown ) {
				Log.e( mTAG, "action up" );
				isdown = false;
				onNormalState();
				Log.e( mTAG, "action up and click" );
				if ( btnClick != null )
					btnClick.onClick();
			}
			else {
				// An up event without an active press still resets the scale but never fires the
				// listener.
				onNormalState();
				Log.e( mTAG, "don't click" );
			}

		}
		// Returning true for every event type claims the touch for this sprite, including moves
		// and ups after a cancelled press.
		return true;

	}

	// =========================================================
	// METHODS
	// =========================================================

	@Override
	public void onNormalState() {
		setScale( 1.0f );
	}

	@Override
	public void onPressState() {
		setScale( 0.9f );
	}
}
