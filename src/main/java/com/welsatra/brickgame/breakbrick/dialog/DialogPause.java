/*
 * Shows the brick game's pause menu on a HUD scene and slides it in and out. onCreate stores the
 * engine, play and texture references. onLoadResources loads the title and button textures.
 * onLoadScene builds a hidden full-screen backdrop and a panel parked above the top edge, holding
 * a title and four buttons. showDialogPause slides the panel to the vertical centre and turns
 * touches on when the slide ends; hideDialogPause slides it below the bottom edge, then puts it
 * back above the top. The calls must run in that order, since each step reads fields set by the
 * one before.
 */
package com.welsatra.brickgame.breakbrick.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.welsatra.brickgame.breakbrick.Config;
import com.welsatra.brickgame.breakbrick.Play;
import com.welsatra.brickgame.breakbrick.gameconfig.GameConfig;
import com.baselib.base.BaseGame;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class DialogPause extends BaseDialogPlay {

	private Sprite sprBackground;

	// textureregion
	private ITextureRegion trTxtPause;
	private ITextureRegion trResume;
	private ITextureRegion trNewGame;
	private ITextureRegion trMenu;
	private ITextureRegion trRate;

	// sprite
	private Sprite sprBg;
	private Sprite sprPause;
	private Sprite sprResume;
	private Sprite sprNewGame;
	private Sprite sprMenu;
	private Sprite sprRate;
	/**
	 * Gates every button: a press or release is only acted on while this is true, and it first
	 * becomes true when the show slide finishes.
	 */
	private boolean isTouch = false;

	@Override
	public void onCreate(BaseGame mBasegame, Engine mEngine, Camera mCamera, Play mPlay, ITextureRegion mtrBg,
			ITextureRegion mtrDialog) {
		// onLoadResources and onLoadScene read mEngine, mBasegame, mPlay, trBackGround and
		// trDialog, so onCreate must run before them.
		init(mBasegame, mEngine, mCamera, mPlay, mtrBg, mtrDialog);
		this.mEngine = mEngine;
		this.mBasegame = mBasegame;
		this.mPlay = mPlay;
		this.trBackGround = mtrBg;
		this.trDialog = mtrDialog;
	}

	@Override
	public void onLoadResources() {
		// The factory's asset path is static and shared, so it is switched to the dialog folder
		// here and set back to "gfx/play/" at the end, where other loaders expect it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/dialog/");
		// Each button gets its own 338x104 atlas with the image at 0,0, so each button image must
		// fit inside 338 by 104 pixels.
		BitmapTextureAtlas btaResume = new BitmapTextureAtlas(mEngine.getTextureManager(), 338, 104,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trResume = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaResume, mBasegame, "btn_resume.png", 0, 0);
		btaResume.load();

		BitmapTextureAtlas btaMenu = new BitmapTextureAtlas(mEngine.getTextureManager(), 338, 104,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaMenu, mBasegame, "btn_menu.png", 0, 0);
		btaMenu.load();

		BitmapTextureAtlas btaRate = new BitmapTextureAtlas(mEngine.getTextureManager(), 338, 104,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trRate = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaRate, mBasegame, "btn_rate.png", 0, 0);
		btaRate.load();

		BitmapTextureAtlas btaNewGame = new BitmapTextureAtlas(mEngine.getTextureManager(), 338, 104,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trNewGame = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaNewGame, mBasegame, "btn_newgame.png", 0,
				0);
		btaNewGame.load();

		BitmapTextureAtlas btaTxtPause = new BitmapTextureAtlas(mEngine.getTextureManager(), 372, 78,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trTxtPause = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaTxtPause, mBasegame, "txt_pause.png", 0,
				0);
		btaTxtPause.load();
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/play/");
	}

	@Override
	public void onLoadScene(Scene mHud) {
		this.mHud = mHud;

		sprBackground = new Sprite(0, 0, trBackGround, mEngine.getVertexBufferObjectManager());
		this.mHud.attachChild(sprBackground);
		// The backdrop is attached now but stays hidden until showDialogPause runs.
		sprBackground.setVisible(false);
		// The panel is centred across the screen and placed at y equal to minus its height, so it
		// starts fully above the screen; for example, a width of 480 and a 400-wide dialog give x
		// = 40.
		sprBg = new Sprite(GameConfig.WIDTH / 2 - trDialog.getWidth() / 2, -trDialog.getHeight(), trDialog,
				mEngine.getVertexBufferObjectManager());
		this.mHud.attachChild(sprBg);

		// Children are placed relative to the panel, so the title is centred within the panel, 8
		// pixels below its top edge.
		float pX = sprBg.getWidth() / 2 - trTxtPause.getWidth() / 2;
		float pY = 8;
		sprPause = new Sprite(pX, pY, trTxtPause, mEngine.getVertexBufferObjectManager());
		sprBg.attachChild(sprPause);

		pX = sprBg.getWidth() / 2 - trResume.getWidth() / 2;
		pY = 105;
		// A press while isTouch is true shrinks the button to 0.9 scale, arms isUp and plays a
		// click. A release restores the scale and resumes play by hiding the dialog only if the
		// button is still armed.
		sprResume = new Sprite(pX, pY, trResume, mEngine.getVertexBufferObjectManager()) {
			
			boolean isUp = false;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && isTouch) {
					setScale(0.9f);
					isUp = true;
					mPlay.getManagerSound().playClickButton();
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					if (isUp && isTouch) {
						hideDialogPause();
					}
					

				} else if (pSceneTouchEvent.isActionMove()) {
					// Local coordinates run from 0 to the button's size; a move that comes within
					// 1 pixel of an edge or goes past it disarms the press, so sliding off the
					// button cancels it.
					if ((pTouchAreaLocalX < 1) || (pTouchAreaLocalX > getWidth() - 1) || (pTouchAreaLocalY < 1)
							|| (pTouchAreaLocalY > getHeight() - 1)) {
						setScale(1.0f);
						isUp = false;
					}

				} else if (pSceneTouchEvent.isActionOutside()) {
				}
				// True is returned for every event, including ignored ones, so touches on a button
				// never reach whatever lies below it.
				return true;
			}
		};
		sprBg.attachChild(sprResume);
		this.mHud.registerTouchArea(sprResume);

		// The buttons are stacked with a 5 pixel gap; with 104-pixel-high images they sit at y =
		// 105, 214, 323 and 432.
		pY = sprResume.getY() + sprResume.getHeight() + 5;
		sprNewGame = new Sprite(pX, pY, trNewGame, mEngine.getVertexBufferObjectManager()) {
			
			boolean isUp = false;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && isTouch) {
					setScale(0.9f);
					isUp = true;
					mPlay.getManagerSound().playClickButton();
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					if (isUp && isTouch) {
						// The game is restarted first, so it resets while the panel slides away.
						mPlay.newGame();
						hideDialogPause();
					}
					

				} else if (pSceneTouchEvent.isActionMove()) {
					if ((pTouchAreaLocalX < 1) || (pTouchAreaLocalX > getWidth() - 1) || (pTouchAreaLocalY < 1)
							|| (pTouchAreaLocalY > getHeight() - 1)) {
						setScale(1.0f);
						isUp = false;
					}

				} else if (pSceneTouchEvent.isActionOutside()) {
				}
				return true;
			}
		};
		sprBg.attachChild(sprNewGame);
		this.mHud.registerTouchArea(sprNewGame);

		pY = sprNewGame.getY() + sprResume.getHeight() + 5;
		sprRate = new Sprite(pX, pY, trRate, mEngine.getVertexBufferObjectManager()) {
			
			boolean isUp = false;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && isTouch) {
					setScale(0.9f);
					isUp = true;
					mPlay.getManagerSound().playClickButton();
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					if (isUp && isTouch) {
						// The dialog stays open while the store search is opened.
						nextMyListAppOnGooglePlay(mBasegame);
					}
					

				} else if (pSceneTouchEvent.isActionMove()) {
					if ((pTouchAreaLocalX < 1) || (pTouchAreaLocalX > getWidth() - 1) || (pTouchAreaLocalY < 1)
							|| (pTouchAreaLocalY > getHeight() - 1)) {
						setScale(1.0f);
						isUp = false;
					}

				} else if (pSceneTouchEvent.isActionOutside()) {
				}
				return true;
			}
		};
		sprBg.attachChild(sprRate);
		this.mHud.registerTouchArea(sprRate);
		pY = sprRate.getY() + sprResume.getHeight() + 5;
		sprMenu = new Sprite(pX, pY, trMenu, mEngine.getVertexBufferObjectManager()) {
			
			boolean isUp = false;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && isTouch) {
					setScale(0.9f);
					isUp = true;
					mPlay.getManagerSound().playClickButton();
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					if (isUp && isTouch) {
						// The play activity is finished directly, without the hide animation.
						mPlay.finish();
					}
					

				} else if (pSceneTouchEvent.isActionMove()) {
					if ((pTouchAreaLocalX < 1) || (pTouchAreaLocalX > getWidth() - 1) || (pTouchAreaLocalY < 1)
							|| (pTouchAreaLocalY > getHeight() - 1)) {
						setScale(1.0f);
						isUp = false;
					}

				} else if (pSceneTouchEvent.isActionOutside()) {
				}
				return true;
			}
		};
		sprBg.attachChild(sprMenu);
		this.mHud.registerTouchArea(sprMenu);
		// Binding keeps a touch tied to the button it started on, so its move and up events still
		// reach that button after the finger leaves it, which is what makes drag-off cancelling
		// work.
		this.mHud.setTouchAreaBindingOnActionDownEnabled(true);
		this.mHud.setTouchAreaBindingOnActionMoveEnabled(true);

	}

	@Override
	public void onDestroy() {

	}


	public void nextMyListAppOnGooglePlay(Context mContext) {
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
					"market://search?q=pub:" + Config.LINK_MOREAPP));
			mContext.startActivity(marketIntent);
		} catch (Exception e) {

		}
	}

	public void setIsTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}
	
	/**
	 * Slides the panel over 0.5 seconds from its current y to the centre; for example, a height of
	 * 800 and a 500-high dialog give y = 150. Touch is enabled only when the slide ends, so no
	 * button can fire mid-slide.
	 */
	public void showDialogPause(){
		mPlay.setVisiableFacebook(true);
		sprBackground.setVisible(true);
		Log.e("TAG", "showDialogPause = start + sprBg.y = "+sprBg.getY()+"----- " +
				"GameConfig.HEIGHT/2- trBg.getHeight()/2 "+(GameConfig.HEIGHT / 2 - trDialog.getHeight() / 2));
		sprBg.registerEntityModifier(new MoveYModifier(0.5f,sprBg.getY(), GameConfig.HEIGHT / 2 - trDialog.getHeight() / 2, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				setIsTouch(true);
				
			}
		}));
	}
	
	public void hideDialogPause(){
		// Slides the panel from where it is to just below the bottom edge.
		sprBg.registerEntityModifier(new MoveYModifier(0.5f,sprBg.getY(), GameConfig.HEIGHT + trDialog.getHeight(), new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Once the panel is below the screen, it jumps back to its start above the top, so
				// the next show slides in from the top again.
				sprBg.setPosition(sprBg.getX(), -trDialog.getHeight());
				mPlay.setPosDialogBg();
				sprBackground.setVisible(false);
				mPlay.setVisiableFacebook(false);
				
			}
		}));
	}

}
