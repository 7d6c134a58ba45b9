package com.welsatra.brickgame.breakbrick.dialog;

import com.welsatra.brickgame.breakbrick.Home;
import com.welsatra.brickgame.breakbrick.gameconfig.GameConfig;
import com.baselib.base.BaseGame;

import facebook.libs.MyLibUtil;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/**
 * Mode-picker menu. All buttons hang off one transparent rectangle, so a single MoveYModifier on
 * it moves the whole dialog.
 */
public class DialogChallengeMode extends BaseDialogHome {

	private Rectangle sprBg;
	private Sprite sprClassic, sprPuzzle, sprTime, sprBack;
	private ITextureRegion trClassic, trPuzzle, trTime, trBack;
	/**
	 * Gates presses. A touch-down only arms a button once this is true, and showDialogPlay sets it
	 * when the slide-in finishes, so taps during the animation do nothing.
	 */
	private boolean isTouch = false;
	/**
	 * Container height. While hidden, the dialog rests at y = -HeightDialog, fully above the
	 * screen.
	 */
	private float HeightDialog = 1000;

	@Override
	public void onCreate(BaseGame mBasegame, Engine mEngine, Camera mCamera,
			Home mHome) {
		init(mBasegame, mEngine, mCamera, mHome);
		this.mEngine = mEngine;
		this.mBasegame = mBasegame;
		this.mHome = mHome;
	}

	@Override
	public void onLoadResources() {
		// The asset base path is static and shared, so every later load resolves under gfx/dialog/
		// until it is changed again.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/dialog/");

		// Each atlas holds one image at its origin and must be at least as large as that image.
		BitmapTextureAtlas btaClassic = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 370, 325,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trClassic = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaClassic, mBasegame, "btn_classic.png", 0, 0);
		btaClassic.load();

		BitmapTextureAtlas btaPuzzle = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 370, 325,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trPuzzle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaPuzzle, mBasegame, "btn_puzzle.png", 0, 0);
		btaPuzzle.load();

		BitmapTextureAtlas btaTime = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 370, 325,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trTime = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaTime, mBasegame, "btn_time.png", 0, 0);
		btaTime.load();

		BitmapTextureAtlas btaBack = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 110, 96,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaBack, mBasegame, "back.png", 0, 0);
		btaBack.load();
	}

	@Override
	public void onLoadScene(Scene mScene) {
		this.mScene = mScene;
		sprBg = new Rectangle(20, -HeightDialog, 680, HeightDialog,
				mEngine.getVertexBufferObjectManager());
		mScene.attachChild(sprBg);
		// Only the rectangle itself is see-through. The attached buttons keep their own alpha and
		// stay visible.
		sprBg.setColor(Color.TRANSPARENT);
		sprBg.setAlpha(0f);

		float pX = 50;
		float pY = 0;
		sprClassic = new Sprite(pX, pY, trClassic,
				mEngine.getVertexBufferObjectManager()) {
			boolean isUp = false;

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && isTouch) {
					setScale(0.9f);
					isUp = true;
					mHome.getManagerSound().playClickButton();
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					if (isUp && isTouch)
						hideDialogPlayWhenChooseMode(GameConfig.CLASSIC);
				} else if (pSceneTouchEvent.isActionMove()) {
					// A drag that leaves the button, with a 1px margin inside its edges, cancels
					// the press. isUp goes false, so the release does not pick a mode.
					if (pTouchAreaLocalX < 1 || pTouchAreaLocalX > this.getWidth() - 1
							|| pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > this.getHeight() - 1) {
						setScale(1.0f);
						isUp = false;
					}
				} else if (pSceneTouchEvent.isActionOutside()) {
				}
				// Returning true marks the event handled, so it does not reach entities
				// underneath.
				return true;
			}
		};
		sprBg.attachChild(sprClassic);
		mScene.registerTouchArea(sprClassic);

		// Right-aligned with a 50px margin and vertically centred. For example, a 370x325 image
		// gives x = 680 - 370 - 50 = 260 and y = 500 - 162.5 = 337.5.
		pX = sprBg.getWidth() - trClassic.getWidth() - 50;
		pY = sprBg.getHeight() / 2 - trPuzzle.getHeight() / 2;
		sprPuzzle = new Sprite(pX, pY, trPuzzle,
				mEngine.getVertexBufferObjectManager()) {
			boolean isUp = false;

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && isTouch) {
					setScale(0.9f);
					isUp = true;
					mHome.getManagerSound().playClickButton();
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					if (isUp && isTouch)
						hideDialogPlayWhenChooseMode(GameConfig.PUZZLE);
				} else if (pSceneTouchEvent.isActionMove()) {
					if (pTouchAreaLocalX < 1 || pTouchAreaLocalX > this.getWidth() - 1
							|| pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > this.getHeight() - 1) {
						setScale(1.0f);
						isUp = false;
					}
				} else if (pSceneTouchEvent.isActionOutside()) {
				}
				return true;
			}
		};
		sprBg.attachChild(sprPuzzle);
		mScene.registerTouchArea(sprPuzzle);

		// Bottom-aligned in the left column, under the classic button.
		pY = sprBg.getHeight() - trTime.getHeight();
		pX = 50;
		sprTime = new Sprite(pX, pY, trTime,
				mEngine.getVertexBufferObjectManager()) {
			boolean isUp = false;

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && isTouch) {
					setScale(0.9f);
					isUp = true;
					mHome.getManagerSound().playClickButton();
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					if (isUp && isTouch)
						hideDialogPlayWhenChooseMode(GameConfig.TIME);
				} else if (pSceneTouchEvent.isActionMove()) {
					if (pTouchAreaLocalX < 1 || pTouchAreaLocalX > this.getWidth() - 1
							|| pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > this.getHeight() - 1) {
						setScale(1.0f);
						isUp = false;
					}
				} else if (pSceneTouchEvent.isActionOutside()) {
				}
				return true;
			}
		};
		sprBg.attachChild(sprTime);
		mScene.registerTouchArea(sprTime);

		// The negative y puts the back button 35px above the container's top edge, so it still
		// travels with the dialog.
		sprBack = new Sprite(0, -(trBack.getHeight() + 35), trBack,
				mEngine.getVertexBufferObjectManager()) {
			boolean isUp = false;

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && isTouch) {
					setScale(0.9f);
					isUp = true;
					mHome.getManagerSound().playClickButton();
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					if (isUp && isTouch)
						mHome.hideDialogPlay();
				} else if (pSceneTouchEvent.isActionMove()) {
					if (pTouchAreaLocalX < 1 || pTouchAreaLocalX > this.getWidth() - 1
							|| pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > this.getHeight() - 1) {
						setScale(1.0f);
						isUp = false;
					}
				} else if (pSceneTouchEvent.isActionOutside()) {
				}
				return true;
			}
		};
		sprBg.attachChild(sprBack);
		mScene.registerTouchArea(sprBack);
	}

	@Override
	public void onDestroy() {
	}

	public void setIsTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}

	/**
	 * Slides from the current position to the vertical centre: target y = HEIGHT/2 - 500. When it
	 * arrives, touches are enabled and a banner is requested.
	 */
	public void showDialogPlay() {
		sprBg.registerEntityModifier(new MoveYModifier(0.5f, sprBg.getY(),
				GameConfig.HEIGHT / 2 - HeightDialog / 2, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						setIsTouch(true);
						MyLibUtil.showFullBannerFacebookRandom(1);
					}
				}));
	}

	/**
	 * Snaps the dialog above the screen first, so every branch starts hidden. An unrecognised
	 * value does nothing else.
	 */
	public void hideDialogPlayWhenChooseMode(final int mode) {
		sprBg.setPosition(sprBg.getX(), -HeightDialog);
		if (mode == GameConfig.CLASSIC) {
			mHome.setPosDialogBg();
			mHome.refreshBgHomeDialog();
			mHome.choosePlay(GameConfig.CLASSIC);
		} else if (mode == GameConfig.PUZZLE) {
			mHome.choosePlay(GameConfig.PUZZLE);
		} else if (mode == GameConfig.BACKPLAY) {
			// The start value is given explicitly as the centre, so this slide begins at the
			// centre even though the dialog was just snapped up. On finish it is parked above the
			// screen again, ready for the next showDialogPlay.
			sprBg.registerEntityModifier(new MoveYModifier(0.5f,
					GameConfig.HEIGHT / 2 - HeightDialog / 2, GameConfig.HEIGHT
							+ HeightDialog, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							mHome.hideBgHomeDialog();
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							sprBg.setPosition(sprBg.getX(), -HeightDialog);
							mHome.setPosDialogBg();
						}
					}));
		} else if (mode == GameConfig.TIME) {
			mHome.setPosDialogBg();
			mHome.refreshBgHomeDialog();
			mHome.choosePlay(GameConfig.TIME);
		}
	}
}
