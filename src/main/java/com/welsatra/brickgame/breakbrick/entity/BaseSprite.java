/*
 * A static sprite used as a press button that also pulses in a loop while it is attached. Touch
 * handling works like the animated button: press shrinks it, moving to the edge cancels, and
 * release inside fires onClick. In addition, the listener gets onDown as soon as the finger goes
 * down. The isdown flag links the events, so onClick needs a down and an up with no exit in
 * between.
 */
package com.welsatra.brickgame.breakbrick.entity;

import com.welsatra.brickgame.breakbrick.selector.IButtonClick;
import com.welsatra.brickgame.breakbrick.selector.ISelectorSprite;
import com.baselib.mylog.Log;
import com.baselib.util.GameUtil;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseSprite extends Sprite implements ISelectorSprite {
    public static float MIN_ACTIONMOVE = 0;

    protected int ID;
    protected IButtonClick btnClick;
    protected float startX;
    protected float startY;

    protected float distanceX;
    protected float distanceY;
    private String mTAG = "BaseButtonSprite";
    protected boolean isdown = false;

    public BaseSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);

        GameUtil.clearITextureRegion(pTextureRegion);
    }

    public BaseSprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    }

    public IButtonClick getOnClickListenner() {
        return btnClick;
    }

    public void setOnClickListenner(IButtonClick onClickListenner) {
        btnClick = onClickListenner;
    }

    /**
     * Each cycle takes two seconds: one second fading alpha from 1.0 to 0.8, then one second back.
     * The loop modifier is given no count, so it repeats without end.
     */
    public void animation() {
        AlphaModifier mAlphaModifier1 = new AlphaModifier( 1, 1.0f, 0.8f );
        AlphaModifier mAlphaModifier2 = new AlphaModifier( 1, 0.8f, 1.0f );
        SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier( mAlphaModifier1, mAlphaModifier2 );
        LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier( mSequenceEntityModifier );
        registerEntityModifier( mLoopEntityModifier );
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // The pulse starts on every attach, and each call registers another loop modifier next to
        // any already registered.
        animation();

    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            Log.e(mTAG, "action down");
            isdown = true;
            onPressState();
            // onDown fires before it is known whether the press will be cancelled, so listeners
            // cannot treat it as a click.
            if (btnClick != null)
                btnClick.onDown();
        } else if (pSceneTouchEvent.isActionMove()) {
            if (isdown)
                if ((pTouchAreaLocalX < 1 || pTouchAreaLocalX > (getWidth() - 1))
                        || (pTouchAreaLocalY < 1 || pTouchAreaLocalY > (getHeight() - 1))) {
                    onNormalState();
                    isdown = false;
                }

        } else if (pSceneTouchEvent.isActionUp()) {
            if (isdown) {
                Log.e(mTAG, "action up");
                isdown = false;
                onNormalState();
                Log.e(mTAG, "action up and click");
                if (btnClick != null)
                    btnClick.onClick();
            } else {
                // A release after a cancelled press only restores the scale.
                onNormalState();
                Log.e(mTAG, "don't click");
            }

        }
        // Every touch event is reported as handled, so this sprite keeps claiming the touch.
        return true;

    }

    // =========================================================
    // METHODS
    // =========================================================

    @Override
    public void onNormalState() {
        setScale(1.0f);
    }

    @Override
    public void onPressState() {
        setScale(0.9f);
    }

}
