/*
 * Builds a full-screen HUD overlay for loading transitions. A transparent rectangle holds two
 * black half-screen panels parked above and below the screen, plus a spinning loading icon centred
 * on it. showLoading either only fades the icon in, or first slides the panels together to cover
 * the screen and then fades the icon in; hideLoading runs the matching exit. The end of each
 * sequence is reported through the optional ILoading listener. pDuration is shared state:
 * showLoading sets it, and hideLoading reuses whatever value the last show chose.
 */
package com.welsatra.brickgame.breakbrick;

import com.welsatra.brickgame.breakbrick.obj.ILoading;
import com.welsatra.brickgame.breakbrick.obj.ObjectBrickGame;
import com.baselib.myconfig.ConfigScreen;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;

public class Loading extends ObjectBrickGame {

    /**
     * Seconds per animation step. It starts at 0.2, showLoading sets it to 0.1 or 0.5, and
     * hideLoading reads it.
     */
    float pDuration=0.2f;
    /**
     * Each panel is half the screen tall, so the two panels meeting at the middle cover the
     * screen.
     */
    float pHeight=0;

    public Loading(Home mMainGame) {
        super(mMainGame);

        pHeight=ConfigScreen.SCREENHEIGHT/2f;

        // Full-screen container made transparent below, so only its children are seen.
        mRectangleLoading = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT,
                mMainGame.getVertexBufferObjectManager());

        // With a 1280 px screen, pHeight is 640: the top panel starts at y -640 and the bottom
        // panel at y 1280, both just off screen.
        mRectangleTop = new Rectangle(0, -pHeight, ConfigScreen.SCREENWIDTH, pHeight,
                mMainGame.getVertexBufferObjectManager());
        mRectangleTop.setColor(Color.BLACK);

        mRectangleBottom = new Rectangle(0, ConfigScreen.SCREENHEIGHT, ConfigScreen.SCREENWIDTH, pHeight,
                mMainGame.getVertexBufferObjectManager());

        mRectangleBottom.setColor(Color.BLACK);


        mRectangleLoading.setZIndex(100);
        mRectangleLoading.setColor(Color.TRANSPARENT);

        mRectangleLoading.attachChild(mRectangleTop);
        mRectangleLoading.attachChild(mRectangleBottom);
        mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
        mIconLoadingTR = this.mMainGame.loadTextureRegion("menu/", "icon_loading.png", 150,
                150, mListBitmapTextureAtlas);

        // Centres the icon: a 720 px wide screen and the 150 px icon give pX = 360 - 75 = 285.
        float pX = mRectangleLoading.getWidth() / 2 - mIconLoadingTR.getWidth() / 2;
        float pY = mRectangleLoading.getHeight() / 2 - mIconLoadingTR.getHeight() / 2;
        iconLoading = new Sprite(pX, pY, mIconLoadingTR, this.mMainGame.getVertexBufferObjectManager());
        iconLoading.setZIndex(100);
        // The icon stays hidden until showLoading makes it visible.
        iconLoading.setVisible(false);
        iconLoading.setAlpha(0.5f);
        // One full turn per second, repeated forever, whether or not the icon is visible.
        RotationModifier mRotationModifier = new RotationModifier(1, 0, 360);
        LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mRotationModifier);
        iconLoading.registerEntityModifier(mLoopEntityModifier);
        mRectangleLoading.attachChild(iconLoading);
        // Attached once, to the HUD that showLoading puts on the camera.
        this.mMainGame.getmHud().attachChild(mRectangleLoading);

    }


    Rectangle mRectangleLoading;

    Rectangle mRectangleTop;
    Rectangle mRectangleBottom;

    ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
    ITextureRegion mIconLoadingTR;
    Sprite iconLoading;

    public void showLoading(boolean isBg) {
        this.mMainGame.setVisiableFacebook(false);

        // The overlay lives on this HUD, so the camera must show it for the overlay to appear.
        this.mMainGame.getmCamera().setHUD(this.mMainGame.getmHud());

        // Without panels, only the icon fades in over 0.1 s, and the listener is told when the
        // fade ends.
        if(!isBg) {

            // Stored so hideLoading fades out at the same speed.
            pDuration=0.1f;

            iconLoading.setAlpha(0f);
            iconLoading.setVisible(true);
            AlphaModifier mAlphaModifier =
                    new AlphaModifier(pDuration, 0, 1) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);

                            if(mILoading!=null){
                                mILoading.showLoadingCompleted();
                            }
                        }
                    };

            iconLoading.registerEntityModifier(mAlphaModifier);

        }else{

            pDuration=0.5f;

            // The panels slide over 0.5 s, the top one from wherever it is to 0. The icon fade
            // starts only when the top panel arrives, so showLoadingCompleted comes after about 1
            // s.
            MoveYModifier moveInTop =
                    new MoveYModifier(pDuration, mRectangleTop.getY(), 0) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            iconLoading.setAlpha(0f);
                            iconLoading.setVisible(true);
                            AlphaModifier mAlphaModifier =
                                    new AlphaModifier(pDuration, 0, 1) {
                                        @Override
                                        protected void onModifierFinished(IEntity pItem) {
                                            super.onModifierFinished(pItem);

                                            if(mILoading!=null){
                                                mILoading.showLoadingCompleted();
                                            }
                                        }
                                    };

                            iconLoading.registerEntityModifier(mAlphaModifier);


                        }
                    };

            mRectangleTop.registerEntityModifier(moveInTop);

            MoveYModifier moveInBottom =
                    new MoveYModifier(pDuration, mRectangleBottom.getY(), pHeight) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                        }
                    };

            mRectangleBottom.registerEntityModifier(moveInBottom);
        }

    }

    public void hideLoading(boolean isBg) {
        if(!isBg){
            // The icon stays marked visible at alpha 0, so the next showLoading fades it in from 0
            // again.
            AlphaModifier mAlphaModifier =
                    new AlphaModifier(pDuration, 1, 0) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);

                            if(mILoading!=null){
                                mILoading.closeLoadingCompleted();
                            }

                        }
                    };

            iconLoading.registerEntityModifier(mAlphaModifier);

        }else{

            // Runs in reverse order: the icon fades out first, and only then do the panels slide
            // away.
            AlphaModifier mAlphaModifier =
                    new AlphaModifier(pDuration, 1, 0) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);


                            MoveYModifier moveOutTop =
                                    new MoveYModifier(pDuration, mRectangleTop.getY(), -pHeight) {
                                        @Override
                                        protected void onModifierFinished(IEntity pItem) {
                                            super.onModifierFinished(pItem);

                                            // The top panel's arrival reports the close. Both
                                            // panels move for the same time, so the screen is
                                            // uncovered by then.
                                            if(mILoading!=null){
                                                mILoading.closeLoadingCompleted();
                                            }
                                        }
                                    };

                            mRectangleTop.registerEntityModifier(moveOutTop);

                            MoveYModifier moveOutBottom =
                                    new MoveYModifier(pDuration, mRectangleBottom.getY(), ConfigScreen.SCREENHEIGHT) {
                                        @Override
                                        protected void onModifierFinished(IEntity pItem) {
                                            super.onModifierFinished(pItem);


                                        }
                                    };

                            mRectangleBottom.registerEntityModifier(moveOutBottom);

                        }
                    };

            iconLoading.registerEntityModifier(mAlphaModifier);

        }
    }

    /**
     * May be null, in which case completion events are dropped.
     */
    ILoading mILoading;


    public ILoading getmILoading() {
        return mILoading;
    }

    public void setmILoading(ILoading mILoading) {
        this.mILoading = mILoading;
    }
}
