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
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/**
 * End-of-level panel for both outcomes. isCleared chooses the caption and the sound, then the
 * panel slides down from above the screen.
 */
public class DialogCleared extends BaseDialogPlay {

	private Sprite sprTxtFinish, sprTxtLose, sprTime, sprScore, sprClose,
			sprBg;
	private Sprite sprBackground;
	private ITextureRegion trFinish, trLose, trTime, trScore, trClose;
	private ITiledTextureRegion ttrStar;
	private BitmapTextureAtlas mFontTexture;
	private Font mFont;
	private Text txtScore, txtTime;

	/**
	 * The three star arrays are parallel. positionStarX and positionStarY must keep one entry per
	 * element of animsprStar.
	 */
	private AnimatedSprite[] animsprStar = new AnimatedSprite[3];
	private int[] positionStarX = { 110, 280, 450 };
	private int[] positionStarY = { 185, 205, 185 };
	private boolean isTouch = false;

	@Override
	public void onCreate(BaseGame mBasegame, Engine mEngine, Camera mCamera,
			Play mPlay, ITextureRegion trBackGround, ITextureRegion trDialog) {
		init(mBasegame, mEngine, mCamera, mPlay, trBackGround, trDialog);
		this.mEngine = mEngine;
		this.mBasegame = mBasegame;
		this.mPlay = mPlay;
		this.trBackGround = trBackGround;
		this.trDialog = trDialog;
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/dialog/");
		FontFactory.setAssetBasePath("font/");

		BitmapTextureAtlas btaTxtFinish = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 483, 77,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trFinish = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(btaTxtFinish, mBasegame, "txt_cleared.png", 0,
						0);
		btaTxtFinish.load();

		BitmapTextureAtlas btaLose = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 287, 78,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trLose = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaLose,
				mBasegame, "txt_lose.png", 0, 0);
		btaLose.load();

		BitmapTextureAtlas btaTime = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 167, 49,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trTime = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaTime,
				mBasegame, "txt_time.png", 0, 0);
		btaTime.load();

		BitmapTextureAtlas btaScore = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 220, 50,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trScore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaScore, mBasegame, "txt_score.png", 0, 0);
		btaScore.load();

		BitmapTextureAtlas btaClose = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 81, 84,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trClose = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaClose, mBasegame, "btn_close.png", 0, 0);
		btaClose.load();

		BitmapTextureAtlas btaStar = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 236, 113,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Two tiles side by side. Index 0 is the earned star; index 1 is the default set in
		// onLoadScene.
		ttrStar = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				btaStar, mBasegame, "star_clear.png", 0, 0, 2, 1);
		btaStar.load();

		mFontTexture = new BitmapTextureAtlas(mPlay.getTextureManager(), 512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 60, antialiased, opaque white.
		mFont = FontFactory.createFromAsset(mPlay.getFontManager(),
				mFontTexture, mPlay.getAssets(), "AldotheApache.ttf", 60f,
				true, Color.WHITE.getARGBPackedInt());
		mFont.load();

		// Restores the shared asset path so later loads for the play screen resolve under
		// gfx/play/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/play/");
	}

	@Override
	public void onLoadScene(Scene mHud) {
		this.mHud = mHud;
		// Full-screen backdrop behind the panel, hidden until showDialogCleared.
		sprBackground = new Sprite(0, 0, trBackGround,
				mEngine.getVertexBufferObjectManager());
		mHud.attachChild(sprBackground);
		sprBackground.setVisible(false);

		// Horizontally centred and parked just above the screen, with its bottom edge at y = 0.
		sprBg = new Sprite(GameConfig.WIDTH / 2 - trDialog.getWidth() / 2,
				-trDialog.getHeight(), trDialog,
				mEngine.getVertexBufferObjectManager());
		mHud.attachChild(sprBg);

		float pX = sprBg.getWidth() / 2 - trFinish.getWidth() / 2;
		float pY = 8f;
		sprTxtFinish = new Sprite(pX, pY, trFinish,
				mEngine.getVertexBufferObjectManager());
		sprBg.attachChild(sprTxtFinish);
		sprTxtFinish.setVisible(false);

		pX = sprBg.getWidth() / 2 - trLose.getWidth() / 2;
		pY = 8f;
		sprTxtLose = new Sprite(pX, pY, trLose,
				mEngine.getVertexBufferObjectManager());
		sprBg.attachChild(sprTxtLose);
		sprTxtLose.setVisible(false);

		pY = 340f;
		sprTime = new Sprite(75f, pY, trTime,
				mEngine.getVertexBufferObjectManager());
		sprBg.attachChild(sprTime);

		pX = sprBg.getWidth() - trScore.getWidth() - 75f;
		sprScore = new Sprite(pX, pY, trScore,
				mEngine.getVertexBufferObjectManager());
		sprBg.attachChild(sprScore);

		// Both labels take their offset from the score caption's height, so each sits 20px below
		// that height inside its own caption.
		pY = sprScore.getHeight() + 20f;
		// Created with room for 20 characters, so longer score or time strings do not fit.
		txtScore = new Text(0, pY, mFont, "Score : ", 20,
				mEngine.getVertexBufferObjectManager());
		sprScore.attachChild(txtScore);

		txtTime = new Text(0, pY, mFont, "Level : ", 20,
				mEngine.getVertexBufferObjectManager());
		sprTime.attachChild(txtTime);

		for (int i = 0; i < animsprStar.length; i++) {
			animsprStar[i] = new AnimatedSprite(positionStarX[i],
					positionStarY[i], ttrStar,
					mEngine.getVertexBufferObjectManager());
			sprBg.attachChild(animsprStar[i]);
			animsprStar[i].setCurrentTileIndex(1);
		}

		pX = sprBg.getWidth() - trClose.getWidth() - 5f;
		pY = 7f;
		sprClose = new Sprite(pX, pY, trClose,
				mEngine.getVertexBufferObjectManager()) {
			boolean isUp = false;

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// A press only arms once the slide-in has finished. Dragging off the button clears
				// isUp, so releasing elsewhere does not close the dialog.
				if (pSceneTouchEvent.isActionDown() && isTouch) {
					setScale(0.9f);
					isUp = true;
					mPlay.getManagerSound().playClickButton();
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					if (isUp && isTouch)
						mPlay.hideDialogCleared();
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
		sprBg.attachChild(sprClose);
		mHud.registerTouchArea(sprClose);

	}

	@Override
	public void onDestroy() {
	}

	public void setIsTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}

	public void showDialogCleared(int mScore, String mTime, boolean isCleared) {
		sprBackground.setVisible(true);
		if (isCleared) {
			sprTxtFinish.setVisible(true);
			sprTxtLose.setVisible(false);
			mPlay.mSoundEffectManager.playWinGame();
		} else {
			sprTxtLose.setVisible(true);
			sprTxtFinish.setVisible(false);
			mPlay.mSoundEffectManager.playLostGame();
		}

		// Appending "" turns the int score into the string setText expects.
		txtScore.setText(mScore + "");
		txtTime.setText(mTime);

		showStars(mScore);

		// Centring has to follow setText, because the width is only correct once the new string is
		// in place.
		txtScore.setX(sprScore.getWidth() / 2 - txtScore.getWidth()
				/ 2);
		txtTime.setX(sprTime.getWidth() / 2 - txtTime.getWidth() / 2);
		// Centre target is y = HEIGHT/2 - panel height/2. The close button only responds after
		// arrival.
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
						setIsTouch(true);
						MyLibUtil.showFullBannerFacebook();
					}
				}));
	}

	public void showStars(int mScore) {
		// Score bands: 1 to 500 gives one star, 501 to 1000 gives two, above 1000 gives three.
		// Zero or below changes no star.
		if (mScore > 0 && mScore <= 500) {
			animsprStar[0].setCurrentTileIndex(0);
		} else if (mScore > 500 && mScore <= 1000) {
			animsprStar[1].setCurrentTileIndex(0);
			animsprStar[0].setCurrentTileIndex(0);
		} else if (mScore > 1000) {
			animsprStar[1].setCurrentTileIndex(0);
			animsprStar[2].setCurrentTileIndex(0);
			animsprStar[0].setCurrentTileIndex(0);
		}
	}

	/**
	 * The start value is fixed at the centre. After sliding below the screen, the panel is parked
	 * above again, the backdrop is hidden and mPlay.finish() is called.
	 */
	public void hideDialogCleared() {
		sprBg.registerEntityModifier(new MoveYModifier(0.5f,
				GameConfig.HEIGHT / 2 - trDialog.getHeight() / 2,
				GameConfig.HEIGHT + trDialog.getHeight(),
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						sprBg.setPosition(sprBg.getX(), -trDialog.getHeight());
						mPlay.setPosDialogBg();
						sprBackground.setVisible(false);
						mPlay.finish();
					}
				}));
	}
}
