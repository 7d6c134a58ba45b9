/*
 * Shows the home-screen high-score list on a panel that slides down from above the screen, with a
 * back button in its top margin. onCreate and onLoadResources must run before onLoadScene, which
 * parks the panel at -(heightDialog + padTop). showDialogHighScore first rebuilds the rows from
 * the Database through fillData, then slides the panel down to padTop. hideDialogHighScore slides
 * it below the screen and parks it above the screen again. isTouch keeps the back button inert
 * until the slide-in ends.
 */
package com.welsatra.brickgame.breakbrick.dialog;

import com.welsatra.brickgame.breakbrick.Home;
import com.welsatra.brickgame.breakbrick.database.Database;
import com.welsatra.brickgame.breakbrick.gameconfig.GameConfig;
import com.welsatra.brickgame.breakbrick.obj.Score;
import com.baselib.base.BaseGame;
import com.baselib.myconfig.ConfigScreen;

import facebook.libs.MyLibUtil;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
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

public class DialogHighScore extends BaseDialogHome {

	private ITextureRegion trBack;
	private ITextureRegion trBg;

	private Sprite sprBack;
	private Sprite sprBg;

	private boolean isTouch = false;
	private Rectangle mRectangle;

	/**
	 * These two values fix the parked y, -(1168 + 110) = -1278, and the shown y, 110.
	 */
	private float heightDialog = 1168;
	private float padTop = 110;

	/**
	 * Local y of the first score row on the panel.
	 */
	float pYStart = 185;

	private BitmapTextureAtlas mFontTexture;
	private Font mFont;

	@Override
	public void onCreate(BaseGame mBasegame, Engine mEngine, Camera mCamera,
			Home mHome) {
		// Passes the references to the base class's init and keeps its own copies for loading and
		// animation.
		init(mBasegame, mEngine, mCamera, mHome);
		this.mEngine = mEngine;
		this.mBasegame = mBasegame;
		this.mHome = mHome;
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/dialog/");
		FontFactory.setAssetBasePath("font/");
		final BitmapTextureAtlas btaTrBG = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 665, 648,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaTrBG,
				mBasegame, "bg_score.png", 0, 0);
		btaTrBG.load();

		final BitmapTextureAtlas btaBack = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 110, 96,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaBack, mBasegame, "back.png", 0, 0);
		btaBack.load();

		mFontTexture = new BitmapTextureAtlas(mHome.getTextureManager(), 512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 40 px black font is used for every name and score row.
		mFont = FontFactory.createFromAsset(mHome.getFontManager(),
				mFontTexture, mHome.getAssets(), "AldotheApache.ttf", 40f,
				true, Color.BLACK.getARGBPackedInt());
		mFont.load();
	}

	@Override
	public void onLoadScene(Scene mScene) {
		this.mScene = mScene;

		// The panel is centred horizontally on the screen width from ConfigScreen.
		float pX = ConfigScreen.SCREENWIDTH / 2 - trBg.getWidth() / 2;
		sprBg = new Sprite(pX, -(heightDialog + padTop), trBg,
				mEngine.getVertexBufferObjectManager());
		mScene.attachChild(sprBg);

		// The local y of -(110 - 5) = -105 places the back button above the panel's top edge,
		// within the padTop margin, at the panel's left edge.
		sprBack = new Sprite(0, -(padTop - 5), trBack,
				mEngine.getVertexBufferObjectManager()) {
			boolean isUp = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (isTouch) {

						setScale(0.9f);
						isUp = true;
						mHome.getManagerSound().playClickButton();
					}
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					// Closes only if the press armed the button while touch was enabled and no
					// drag moved off it.
					if (isUp && isTouch) {
						mHome.hideDialogHighScore();
					}
				} else if (pSceneTouchEvent.isActionMove()) {
					// dragging off the button cancels the click
					if (pTouchAreaLocalX < 1
							|| pTouchAreaLocalX > this.getWidth() - 1) {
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
				return true;
			}
		};
		sprBg.attachChild(sprBack);
		// Registered on the scene so its onAreaTouched receives touches.
		mScene.registerTouchArea(sprBack);
	}

	/**
	 * Rebuilds the whole list from the database each time it is called, opening the database and
	 * closing it afterwards.
	 */
	public void fillData() {
		Database mDatabase = new Database(mHome);
		mDatabase.openDatabase();
		mDatabase.logHighScore();
		mDatabase.logPuzzleObj();

		// Drops the previous rows' container so repeated shows do not stack duplicate text.
		if (mRectangle != null) {
			mHome.removeEntity(mRectangle);
		}

		// A transparent rectangle the size of the panel holds all rows, so they can be swapped out
		// as one entity; with an empty list it is attached with no rows.
		mRectangle = new Rectangle(0, 0, sprBg.getWidth(), sprBg.getHeight(),
				mEngine.getVertexBufferObjectManager());
		mRectangle.setColor(Color.TRANSPARENT);
		float pX = 75;
		float pY = pYStart;
		Text mTextName;
		Text mTextScore;
		ArrayList<Score> listHighScore = mDatabase.getListHighScore();
		for (int i = 0; i < listHighScore.size(); i++) {
			String mName = listHighScore.get(i).getName();
			int mScore = listHighScore.get(i).getScore();
			// Each row shows a 1-based rank and the name at x = 75, and the score on the same
			// line.
			mTextName = new Text(pX, pY, mFont, "(" + (i + 1) + ") : " + mName,
					mEngine.getVertexBufferObjectManager());
			mTextScore = new Text(pX, pY, mFont, mScore + "",
					mEngine.getVertexBufferObjectManager());
			// Right-aligns the score 100 px from the panel's right edge.
			mTextScore.setX(sprBg.getWidth() - mTextScore.getWidth() - 100);
			// Rows step down by the text height plus 35; with 40-high text the second row sits at
			// 185 + 75 = 260.
			pY = pY + mTextName.getHeight() + 35;
			mRectangle.attachChild(mTextName);
			mRectangle.attachChild(mTextScore);
		}
		mDatabase.closeDatabase();
		sprBg.attachChild(mRectangle);
	}

	@Override
	public void onDestroy() {

	}

	public void setIsTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}

	public void showDialogHighScore() {
		// The data is refreshed before the slide starts, so the panel always arrives showing
		// current scores.
		fillData();
		// Slides over 0.5 s from the current y to padTop, then enables touch and requests a banner
		// from MyLibUtil.
		sprBg.registerEntityModifier(new MoveYModifier(0.5f, sprBg.getY(),
				padTop, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						setIsTouch(true);
						MyLibUtil.showFullBannerFacebookRandom(2);

					}
				}));
	}

	public void hideDialogHighScore() {
		// The exit target, GameConfig.HEIGHT + 1168 + 110, puts the panel well below the screen.
		sprBg.registerEntityModifier(new MoveYModifier(0.5f, sprBg.getY(),
				GameConfig.HEIGHT + heightDialog + padTop, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Resetting the panel to its parked y lets the next show animate in from
						// above again.
						sprBg.setPosition(sprBg.getX(), -(heightDialog + padTop));
						mHome.setPosDialogBg();
					}
				}));
	}

}
