/*
 * Shows an end-of-game dialog over the play HUD, with the score and level reached and a close
 * button. onCreate stores the engine and game references, onLoadResources loads the textures and a
 * font, and onLoadScene builds the hidden backdrop and the dialog panel parked above the screen,
 * so it must run after the textures are loaded. showDialogFinish fills in the numbers and slides
 * the panel to the centre. hideDialogFinish slides it off the bottom, parks it above the screen
 * again and calls mPlay.finish(). The shared isTouch flag keeps the close button inert until the
 * slide-in has finished.
 */
package com.welsatra.brickgame.breakbrick.dialog;

import com.welsatra.brickgame.breakbrick.Play;
import com.welsatra.brickgame.breakbrick.gameconfig.GameConfig;
import com.baselib.base.BaseGame;

import facebook.libs.MyLibUtil;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class DialogFinish extends BaseDialogPlay {

	private Text txtLevel;
	private Text txtScore;

	private ITextureRegion trLevel;
	private ITextureRegion trScore;
	private ITextureRegion trFinish;
	private ITextureRegion trClose;

	private Sprite sprBackground;
	private Sprite sprBg;
	private Sprite sprClose;
	private Sprite sprLevel;
	private Sprite sprScore;
	private Sprite sprTxtFinish;


	/**
	 * Gates the close button: it stays false until the show animation completes, so presses made
	 * during the slide are ignored.
	 */
	private boolean isTouch = false;
	private Font mFont;
	private BitmapTextureAtlas mFontTexture;

	@Override
	public void onCreate(BaseGame mBasegame, Engine mEngine, Camera mCamera,
			Play mPlay, ITextureRegion trBackground, ITextureRegion trDialog) {
		// Hands the references to the base class's init, and also keeps them in the fields that
		// the loading and animation code below reads.
		init(mBasegame, mEngine, mCamera, mPlay, trBackground, trDialog);
		this.mEngine = mEngine;
		this.mBasegame = mBasegame;
		this.mPlay = mPlay;
		this.trBackGround = trBackground;
		this.trDialog = trDialog;
	}

	@Override
	public void onLoadResources() {
		// The factory's asset base path is static and shared, so it is pointed at the dialog
		// graphics only for these loads.
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/dialog/");

		FontFactory.setAssetBasePath("font/");

		final BitmapTextureAtlas btaTxtFinish = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 392, 78,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trFinish = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaTxtFinish, mBasegame, "txt_finish.png", 0, 0);
		btaTxtFinish.load();

		final BitmapTextureAtlas btaLevel = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 198, 49,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trLevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaLevel, mBasegame, "txt_level.png", 0, 0);
		btaLevel.load();

		final BitmapTextureAtlas btaScore = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 220, 50,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trScore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaScore, mBasegame, "txt_score.png", 0, 0);
		btaScore.load();

		final BitmapTextureAtlas btaClose = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 81, 84,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trClose = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaClose, mBasegame, "btn_close.png", 0, 0);
		btaClose.load();

		// The font gets its own 512x512 atlas and is rendered in white at 60 px for the score and
		// level values.
		mFontTexture = new BitmapTextureAtlas(mPlay.getTextureManager(), 512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = FontFactory.createFromAsset(mPlay.getFontManager(),
				mFontTexture, mPlay.getAssets(), "AldotheApache.ttf", 60f,
				true, Color.WHITE.getARGBPackedInt());
		mFont.load();
		// Restores the shared base path to the play graphics so texture loads that follow resolve
		// against that folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/play/");

	}

	@Override
	public void onLoadScene(Scene mHud) {
		this.mHud = mHud;
		// A full-screen backdrop at the origin that is shown only while the dialog is open.
		sprBackground = new Sprite(0, 0, trBackGround,
				mEngine.getVertexBufferObjectManager());
		this.mHud.attachChild(sprBackground);
		sprBackground.setVisible(false);

		// The panel is centred horizontally and starts at y = -height, just above the screen,
		// which is where the show animation begins.
		sprBg = new Sprite(GameConfig.WIDTH / 2 - trDialog.getWidth() / 2,
				-trDialog.getHeight(), trDialog,
				mEngine.getVertexBufferObjectManager());
		mHud.attachChild(sprBg);

		float pX = sprBg.getWidth() / 2 - trFinish.getWidth() / 2;
		float pY = 8;
		sprTxtFinish = new Sprite(pX, pY, trFinish,
				mEngine.getVertexBufferObjectManager());
		sprBg.attachChild(sprTxtFinish);

		// score

		pY = sprBg.getHeight() / 2 - trScore.getHeight() / 2;
		// The score label sits 75 px in from the left edge and the level label 75 px in from the
		// right, both vertically centred on the panel.
		pX = 75;
		sprScore = new Sprite(pX, pY, trScore,
				mEngine.getVertexBufferObjectManager());
		sprBg.attachChild(sprScore);

		// level
		pX = sprBg.getWidth() - trLevel.getWidth() - 75;
		sprLevel = new Sprite(pX, pY, trLevel,
				mEngine.getVertexBufferObjectManager());
		sprBg.attachChild(sprLevel);

		// The value texts sit 20 px below the bottom of their labels, in the labels' local
		// coordinates.
		pY = sprScore.getHeight() + 20;
		// The last argument is the text's character capacity, which leaves room for any int value
		// set later.
		txtScore = new Text(0, pY, mFont, "Score : ", 20,
				mEngine.getVertexBufferObjectManager());
		sprScore.attachChild(txtScore);

		txtLevel = new Text(0, pY, mFont, "Level : ", 20,
				mEngine.getVertexBufferObjectManager());
		sprLevel.attachChild(txtLevel);

		// The close button sits 5 px from the panel's right edge and 7 px from its top.
		pX = sprBg.getWidth() - trClose.getWidth() - 5;
		pY = 7;
		sprClose = new Sprite(pX, pY, trClose,
				mEngine.getVertexBufferObjectManager()) {
			boolean isUp = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// A press only arms the button (shrink, set isUp, click sound) once isTouch
					// has been enabled by the show animation.
					if (isTouch) {
						setScale(0.9f);
						isUp = true;

						mPlay.getManagerSound().playClickButton();
					}
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					// Release always restores the scale, but it closes the dialog only if the
					// press armed the button and no drag cancelled it.
					if (isUp && isTouch) {
						mPlay.hideDialogFinish();
					}
				} else if (pSceneTouchEvent.isActionMove()) {
					// dragging off the button cancels the click
					if (pTouchAreaLocalX < 1
							|| pTouchAreaLocalX > this.getWidth() - 1) {
						// A point within one pixel of an edge counts as leaving the button; for a
						// button 81 wide, x = 80.5 is greater than 80 and cancels.
						setScale(1f);
						isUp = false;
					}
					if (pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > this.getHeight() - 1) {
						setScale(1f);
						isUp = false;
					}
				} else if (pSceneTouchEvent.isActionOutside()) {
				}
				// Returning true consumes every touch on the button, including the ignored ones.
				return true;

			}
		};
		sprBg.attachChild(sprClose);
		// Without registering the touch area, onAreaTouched would never be called.
		mHud.registerTouchArea(sprClose);
	}

	@Override
	public void onDestroy() {

	}

	public void setIsTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}

	/**
	 * modeGame decides whether the score is saved once the panel arrives.
	 */
	public void showDialogFinish(int mScore, int mLevel, final int modeGame) {
		sprBackground.setVisible(true);
		txtScore.setText(mScore + "");
		txtLevel.setText(mLevel + "");
		// Centres each value under its label; for a 220-wide label and a 60-wide text, x = 110 -
		// 30 = 80.
		txtScore.setX(sprScore.getWidth() / 2 - txtScore.getWidth()
				/ 2);
		txtLevel.setX(sprLevel.getWidth() / 2 - txtLevel.getWidth() / 2);
		// Slides the panel over 0.5 s from its current y to the vertical centre, GameConfig.HEIGHT
		// / 2 - panel height / 2.
		sprBg.registerEntityModifier(new MoveYModifier(0.5f, sprBg.getY(),
				GameConfig.HEIGHT / 2 - trDialog.getHeight() / 2,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Touch is enabled, the MyLibUtil banner is shown, and in CLASSIC mode the
						// score is saved, all only after the slide has finished.
						setIsTouch(true);
						MyLibUtil.showFullBannerFacebook();
						if (modeGame == GameConfig.CLASSIC) {
							mPlay.saveScore();
						}
					}
				}));
	}

	public void hideDialogFinish() {
		// The slide out starts from the centred y rather than the current one and ends at HEIGHT +
		// panel height, fully below the screen.
		sprBg.registerEntityModifier(new MoveYModifier(0.5f, GameConfig.HEIGHT
				/ 2 - trDialog.getHeight() / 2, GameConfig.HEIGHT
				+ trDialog.getHeight(), new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Parking the panel back above the screen lets the next show slide it in from the
				// top again.
				sprBg.setPosition(sprBg.getX(), -trDialog.getHeight());
				mPlay.setPosDialogBg();

				sprBackground.setVisible(false);

				// finish is called last, after the panel and backdrop have been reset.
				mPlay.finish();
			}
		}));
	}

}
