/*
 * Runs the game's home menu on an AndEngine base activity with a fixed 720x1280 portrait layout.
 * It loads one texture atlas per image, builds the menu buttons, the sound and music toggles and a
 * bar of app icons, and creates four overlay dialogs. Startup is chained through callbacks:
 * onCreate shows a Loading overlay, whose showLoadingCompleted runs attach() to build the scene.
 * createScene hides the overlay 2.5 s later, and closeLoadingCompleted then shows the Facebook
 * banners. Opening a dialog slides the button layer recButton off screen and brings the blocking
 * rectangle recBgDialog into view, and hiding slides the buttons back.
 */
package com.welsatra.brickgame.breakbrick;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;

import com.welsatra.brickgame.breakbrick.dialog.DialogChallengeMode;
import com.welsatra.brickgame.breakbrick.dialog.DialogHighScore;
import com.welsatra.brickgame.breakbrick.dialog.DialogLoadGame;
import com.welsatra.brickgame.breakbrick.dialog.DialogModePuzzle;
import com.welsatra.brickgame.breakbrick.entity.BaseAnimatedSprite;
import com.welsatra.brickgame.breakbrick.entity.BaseSprite;
import com.welsatra.brickgame.breakbrick.gameconfig.GameConfig;
import com.welsatra.brickgame.breakbrick.obj.ILoading;
import com.welsatra.brickgame.breakbrick.selector.IButtonClick;
import com.welsatra.brickgame.breakbrick.sharedpref.SharePref;
import com.welsatra.brickgame.breakbrick.soundeffect.EnumEffect;
import com.welsatra.brickgame.breakbrick.soundeffect.SoundEffectManager;
import com.baselib.base.BaseGame;
import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.baselib.mylog.Log;

import facebook.libs.MyLibUtil;
import facebook.libs.myinterface.IHandler;
import facebook.libs.util.UtilLib;

import java.util.ArrayList;

import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class Home extends BaseGame {
	/**
	 * Full-screen touch blocker that waits one screen height above the view (y = -1280) until
	 * showBgHomeDialog moves it to (0,0); setPosDialogBg puts it back.
	 */
	private Rectangle recBgDialog;
	/**
	 * Invisible full-screen parent of every menu item except the background, so a single
	 * MoveXModifier on it slides the whole menu.
	 */
	private Rectangle recButton;

	private Sprite sprBgHome, sprTxtTetris;
	private BaseSprite sprPlay, sprLoadgame, sprHighScore, sprMoreApp;
	private ITextureRegion trBgHome, trTxtTetris, trPlay, trMoreApp, trLoadGame, trHighScore, trMoreGame;
	private ITiledTextureRegion ttrMusic, ttrSound;
	private BaseAnimatedSprite animsprMusic, animsprSound;
	
	
	BaseSprite btn_More, btn_Rate;
	private ITextureRegion trRate;
	Sprite bgApp_SP;
	ITextureRegion bgApp;
	ITextureRegion[] mArrApp;
	 /**
	  * Height of the bottom banner in device pixels, set in createResources; attach uses it to
	  * lift the app bar above the banner.
	  */
	 float bannerHeight = 0;
	 /**
	  * Sets the length of mArrApp, mArrApp_SP and the gap count in addButtonTop; the package list
	  * there has 7 entries indexed by the same i, so the two must stay equal.
	  */
	 int TOTAL_APPS = 7;
	ProgressDialog mProgressDialog;
	DialogMoreAppViewPage mDialogMoreAppViewPage;
	public SharePref mSharePref;
	private DialogChallengeMode mDialogChallengeMode;
	private DialogHighScore mDialogHighScore;
	private DialogLoadGame mDialogLoadGame;
	private DialogModePuzzle mDialogPuzzle;
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	private SoundEffectManager mSoundEffectManager;
	Loading mLoading;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// Library state is reset and configured before super.onCreate, so it is already in place
		// when the base activity runs its own setup.
		MyLibUtil.clear();
		MyLibUtil.setFacebook(true);
		super.onCreate(pSavedInstanceState);
		mDialogMoreAppViewPage = new DialogMoreAppViewPage(this);
		mLoading = new Loading(this);
		// The callback must be set before showLoading, because its showLoadingCompleted is what
		// builds the scene through attach().
		mLoading.setmILoading(mILoading_Home);
		mLoading.showLoading(true);
	}
	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		MyLibUtil.iniFullBannerFacebook(this, Config.keyFacebook);
		addBannerFacebook(Config.keyFacebook,Gravity.BOTTOM);
	}

	/**
	 * Links the loading overlay to the scene: building waits until the overlay has been shown, and
	 * ads are shown only after it has closed.
	 */
	ILoading mILoading_Home = new ILoading() {

		@Override
		public void showLoadingCompleted() {
			attach();
		}

		@Override
		public void closeLoadingCompleted() {
			MyLibUtil.showFullBannerFacebook();
			setVisiableFacebook(true);
			
		}
	};

	@Override
	public void iniConfigScreen() {
		super.iniConfigScreen();
		// Every layout computation in attach and addButtonTop assumes this logical size; for
		// example, a 455-wide button is centred at 720 / 2 - 455 / 2 = 132.5.
		ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
		ConfigScreen.SCREENWIDTH = 720;// config size for device 720
		ConfigScreen.SCREENHEIGHT = 1280;

		ConfigScreen.mRatioResolutionPolicy = null;

		Log.setDebug(false);
		Log.e("", "iniConfigScreen");
	}

	@Override
	public void createResources() {
		mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
		// Converts 50 dp to pixels using the display density; at density 2.0 this gives 100.
		bannerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		mSoundEffectManager = new SoundEffectManager();
		mSoundEffectManager.load(mEngine, this, EnumEffect.HOME.activity());
		mSharePref = new SharePref(this);
		try {
			// The base paths must be set before any createFromAsset call, because each call
			// resolves its file name against them.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/home/");
			MusicFactory.setAssetBasePath("music/");
			
			BitmapTextureAtlas btaBgHome = new BitmapTextureAtlas(this.getTextureManager(), ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trBgHome = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaBgHome, this, "bg.png", 0, 0);
			btaBgHome.load();

			BitmapTextureAtlas btaTxtTetris = new BitmapTextureAtlas(this.getTextureManager(), 720, 435, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trTxtTetris = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaTxtTetris, this, "tetris.png", 0, 0);
			btaTxtTetris.load();

			BitmapTextureAtlas btaBtnPlay = new BitmapTextureAtlas(this.getTextureManager(), 455, 116, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trPlay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaBtnPlay, this, "btn_play.png", 0, 0);
			btaBtnPlay.load();

			BitmapTextureAtlas btaBtnLoadGame = new BitmapTextureAtlas(this.getTextureManager(), 455, 116, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trLoadGame = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaBtnLoadGame, this, "btn_loadgame.png", 0, 0);
			btaBtnLoadGame.load();

			BitmapTextureAtlas btaBtnMoreApp = new BitmapTextureAtlas(this.getTextureManager(), 455, 116, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trMoreApp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaBtnMoreApp, this, "btn_more.png", 0, 0);
			btaBtnMoreApp.load();

			BitmapTextureAtlas btaBtnHighScore = new BitmapTextureAtlas(this.getTextureManager(), 455, 116, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trHighScore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaBtnHighScore, this, "btn_highscore.png", 0, 0);
			btaBtnHighScore.load();

			BitmapTextureAtlas btaBtnMoreGame = new BitmapTextureAtlas(this.getTextureManager(), 106, 106, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trMoreGame = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaBtnMoreGame, this, "share.png", 0, 0);
			btaBtnMoreGame.load();

			BitmapTextureAtlas btaMusic = new BitmapTextureAtlas(this.getTextureManager(), 212, 106, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			ttrMusic = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btaMusic, this, "music.png", 0, 0, 2, 1);
			btaMusic.load();

			BitmapTextureAtlas btaSound = new BitmapTextureAtlas(this.getTextureManager(), 212, 106, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			ttrSound = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btaSound, this, "sound.png", 0, 0, 2, 1);
			btaSound.load();
			BitmapTextureAtlas btaBtnRate = new BitmapTextureAtlas(this.getTextureManager(), 106, 106, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trRate = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaBtnRate, this, "download.png", 0, 0);
			btaBtnRate.load();
			
			
			/*** other app ***/
			bgApp = loadTextureRegion("menu/", "bgMore.png",  720, 159,mListBitmapTextureAtlas );
			mArrApp = new ITextureRegion[TOTAL_APPS];
			// Loads app1.png through app7.png into slots 0 to 6, each as a 100x100 region.
			for (int i = 0; i < TOTAL_APPS; i++) {
				mArrApp[i] = loadTextureRegion("menu/", "app"+(i+1)+".png",  100, 100,mListBitmapTextureAtlas );
			}
		} catch (Exception e) {

		}
		

	}

	@Override
	public void createScene() {
		// doWork builds a Handler on the thread it runs on and posts hideLoading after 2500 ms;
		// closing the overlay then fires closeLoadingCompleted.
		IHandler mHandler = new IHandler() {
			@Override
			public void doWork() {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						mLoading.hideLoading(true);

					}
				}, 2500);
			}
		};
		MyLibUtil.handlerDoWork(mHandler);
	}

	/**
	 * Builds the menu. The background goes directly on mainScene, and everything else goes on
	 * recButton so it can slide as a group. The top row of 106-pixel icons sits at y = 0, the
	 * title sits below it, and the four 455x116 buttons are stacked under the title with no gap.
	 */
	void attach() {
		sprBgHome = new Sprite(0f, 0f, trBgHome, getVertexBufferObjectManager());
		mainScene.attachChild(sprBgHome);

		recButton = new Rectangle(0f, 0f, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, getVertexBufferObjectManager());
		recButton.setAlpha(0);
		mainScene.attachChild(recButton);

		float pX = ConfigScreen.SCREENWIDTH / 2 - trTxtTetris.getWidth() / 2;
		
		// The Rate icon's height (106) is used as the title's top margin, so the title starts
		// right below the icon row at y = 0; its x is 360 - 360 = 0.
		sprTxtTetris = new Sprite(pX, trRate.getHeight(), trTxtTetris, getVertexBufferObjectManager());
		recButton.attachChild(sprTxtTetris);
		// The app bar sits above the banner: 1280 - bannerHeight - 159, e.g. 1021 when
		// bannerHeight is 100.
		float pY = ConfigScreen.SCREENHEIGHT - bannerHeight - bgApp.getHeight();
		 bgApp_SP = new Sprite(0,pY,bgApp,mVertexBufferObjectManager);
		 recButton.attachChild(bgApp_SP);
		
		float DISTANCE_BUTTON = 0;
		pX = ConfigScreen.SCREENWIDTH / 2 - trPlay.getWidth() / 2;
		// The buttons start at the title's bottom, 106 + 435 = 541, and then follow at 657, 773
		// and 889, ending at 1005, just above the app bar at 1021.
		float pY_Start = sprTxtTetris.getY() + sprTxtTetris.getHeight();
		pY = pY_Start + DISTANCE_BUTTON;
		

		sprPlay = new BaseSprite(pX, pY, trPlay, getVertexBufferObjectManager());
		sprPlay.setOnClickListenner(new IButtonClick() {
			@Override
			public void onClick() {
				Log.e("TAG", "click play");
				showDialogPlay();
			}

			@Override
			public void onDown() {
				mSoundEffectManager.playClickButton();
			}
		});
		recButton.attachChild(sprPlay);
		// Being attached to recButton does not make a sprite touchable; each button has to be
		// registered with the scene on its own.
		mainScene.registerTouchArea(sprPlay);

		pY = sprPlay.getY() + sprPlay.getHeight() + DISTANCE_BUTTON;
		sprLoadgame = new BaseSprite(pX, pY, trLoadGame, getVertexBufferObjectManager());
		sprLoadgame.setOnClickListenner(new IButtonClick() {
			@Override
			public void onClick() {
				IClose mIClose = new IClose() {

					@Override
					public void onClose() {
						showDialogLoadGame();
					}
				};
				// Shows the progress dialog, asks the load-game dialog to load its data, and opens
				// that dialog only from the onClose callback, once loading has finished.
				sprLoadgame.setScale(1f);
				progressLoading();
				mDialogLoadGame.loadResource(mIClose);
			}

			@Override
			public void onDown() {
				mSoundEffectManager.playClickButton();
			}
		});
		recButton.attachChild(sprLoadgame);
		mainScene.registerTouchArea(sprLoadgame);

		pY = sprLoadgame.getY() + sprLoadgame.getHeight() + DISTANCE_BUTTON;
		sprHighScore = new BaseSprite(pX, pY, trHighScore, getVertexBufferObjectManager());
		sprHighScore.setOnClickListenner(new IButtonClick() {
			@Override
			public void onClick() {
				showDialogHighScore();
			}

			@Override
			public void onDown() {
				mSoundEffectManager.playClickButton();
			}
		});
		recButton.attachChild(sprHighScore);
		mainScene.registerTouchArea(sprHighScore);

		pY = sprHighScore.getY() + sprHighScore.getHeight() + DISTANCE_BUTTON;
		sprMoreApp = new BaseSprite(pX, pY, trMoreApp, getVertexBufferObjectManager());
		sprMoreApp.setOnClickListenner(new IButtonClick() {
			@Override
			public void onClick() {
				moreApps();
			}

			@Override
			public void onDown() {
				mSoundEffectManager.playClickButton();
			}
		});
		recButton.attachChild(sprMoreApp);
		mainScene.registerTouchArea(sprMoreApp);

		float DISTANCE_BUTTON_TOP = 20f;
		// With the 106-wide tiles and a 20-pixel gap, the icons land at x = 360 - 106 - 10 = 254
		// for sound, 254 - 20 - 106 = 128 for music, 360 + 10 = 370 for More and 370 + 20 + 106 =
		// 496 for Rate.
		pX = ConfigScreen.SCREENWIDTH / 2 - ttrSound.getWidth() - DISTANCE_BUTTON_TOP / 2;

		pY = 0;
		animsprSound = new BaseAnimatedSprite(pX, pY, ttrSound, getVertexBufferObjectManager());
		animsprSound.setOnClickListenner(new IButtonClick() {
			@Override
			public void onClick() {
				// Tile 0 means enabled. The flag passed to setSoundOn is true exactly when the
				// new tile is 0.
				if (animsprSound.getCurrentTileIndex() == 0) {
					animsprSound.setCurrentTileIndex(1);
					mSoundEffectManager.setSoundOn(false);
				} else {
					animsprSound.setCurrentTileIndex(0);
					mSoundEffectManager.setSoundOn(true);
				}
			}

			@Override
			public void onDown() {
				mSoundEffectManager.playClickButton();
			}
		});
		mainScene.registerTouchArea(animsprSound);
		recButton.attachChild(animsprSound);

		// The saved "isSound" flag, which defaults to true, sets only the icon here; the sound
		// manager is not told. Music below sets both.
		if (mSharePref.getBoolean("isSound", true)) {
			animsprSound.setCurrentTileIndex(0);
		} else {
			animsprSound.setCurrentTileIndex(1);
		}

		pX = animsprSound.getX() - DISTANCE_BUTTON_TOP - ttrMusic.getWidth();
		animsprMusic = new BaseAnimatedSprite(pX, pY, ttrMusic, getVertexBufferObjectManager());
		animsprMusic.setOnClickListenner(new IButtonClick() {
			@Override
			public void onClick() {
				if (animsprMusic.getCurrentTileIndex() == 0) {
					Log.e("TAG", "stop music");
					animsprMusic.setCurrentTileIndex(1);
					mSoundEffectManager.setMusicOn(false);
				} else {
					Log.e("TAG", "play music");
					animsprMusic.setCurrentTileIndex(0);
					mSoundEffectManager.setMusicOn(true);
				}
			}

			@Override
			public void onDown() {
				mSoundEffectManager.playClickButton();
			}
		});
		mainScene.registerTouchArea(animsprMusic);
		recButton.attachChild(animsprMusic);

		// Restores the saved music state, which defaults to on, into both the icon tile and the
		// sound manager.
		if (mSharePref.getBoolean("isMusic", true)) {
			animsprMusic.setCurrentTileIndex(0);
			mSoundEffectManager.setMusicOn(true);
		} else {
			animsprMusic.setCurrentTileIndex(1);
			mSoundEffectManager.setMusicOn(false);
		}

		

		pX = ConfigScreen.SCREENWIDTH / 2 + DISTANCE_BUTTON_TOP / 2;
		btn_More = new BaseSprite(pX, pY, trMoreGame, mVertexBufferObjectManager);
		recButton.attachChild(btn_More);
		mainScene.registerTouchArea(btn_More);
		btn_More.setOnClickListenner(new IButtonClick() {
			@Override
			public void onClick() {
				moreApps();
			}

			@Override
			public void onDown() {
				mSoundEffectManager.playClickButton();
			}
		});

		// Spacing uses the music tile width, which is 106 here, the same as share.png.
		pX = btn_More.getX() + DISTANCE_BUTTON_TOP + ttrMusic.getWidth();
		btn_Rate = new BaseSprite(pX, pY, trRate, mVertexBufferObjectManager);
		recButton.attachChild(btn_Rate);
		mainScene.registerTouchArea(btn_Rate);
		btn_Rate.setOnClickListenner(new IButtonClick() {
			@Override
			public void onClick() {
				// Opens the store detail page for this app's own package.
				UtilLib.showDetailApp(Home.this, Home.this.getPackageName());
			}

			@Override
			public void onDown() {
				mSoundEffectManager.playClickButton();
			}
		});

		/*************************** dialog ******************************/
		recBgDialog = new Rectangle(0f, -ConfigScreen.SCREENHEIGHT, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

				} else if (pSceneTouchEvent.isActionUp()) {

				} else if (pSceneTouchEvent.isActionMove()) {

				} else if (pSceneTouchEvent.isActionOutside()) {

				}
				return true;
			}
		};
		mainScene.attachChild(recBgDialog);
		mainScene.registerTouchArea(recBgDialog);
		recBgDialog.setColor(Color.BLACK);
		recBgDialog.setAlpha(0);

		createDialogPlay();
		createDialogHighScore();
		createDialogLoadGame();
		createDialogPuzzle();

		// Binding on down and move keeps sending events to the area that got the down, even after
		// the finger leaves it; the app icons' move-out check depends on this. Front-to-back
		// traversal tries the most recently registered areas first.
		mainScene.setTouchAreaBindingOnActionDownEnabled(true);
		mainScene.setTouchAreaBindingOnActionMoveEnabled(true);
		mainScene.setOnAreaTouchTraversalFrontToBack();
		// This call must come after bgApp_SP is created above, because the icons are attached to
		// it and positioned from its height.
		addButtonTop();
	}

	public void nextApplicationOther() {
		try {
			// If no activity handles the market: URI, startActivity throws; the exception is
			// caught and ignored.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Config.LINK_MOREAPP)));
		} catch (Exception e) {
		}
	}
	public void addButtonTop(){
		// Store package names in the same order as app1..app7, looked up by each icon's index when
		// it is tapped.
		final String[] mArrApp_Str = new String []{
			"com.amazingapp.photo.collage.art",
			"com.amazingapp.grid.picture.collage",
			"com.amazingapp.picture.grid.art.frame",
			"com.dggame.eggshoot2016",
			"com.candy.star.mainia",
			"com.dggame.goldminer2016",
			"com.dggame.candy.blockpuzzle.puzzle1010",
		};
		
		Sprite[] mArrApp_SP = new Sprite[TOTAL_APPS];
		
		// Scales the icon width to the 720-wide reference, giving 720 * 100 / 720 = 100; the
		// height keeps the aspect ratio, 100 * 100 / 100 = 100.
		float pWidth = ConfigScreen.SCREENWIDTH * mArrApp[0].getWidth() / 720;
		float pHeight = mArrApp[0].getHeight()*pWidth/mArrApp[0].getWidth();
		
		// TOTAL_APPS icons and one gap fewer: with 7, (720 - 700) / 6 ≈ 3.33.
		float DISTANCE_APP = (ConfigScreen.SCREENWIDTH - pWidth*TOTAL_APPS)/(TOTAL_APPS - 1);
		
		float pX_Start = 0;
		// Uses coordinates local to bgApp_SP: 159 - 100 - 5 = 54, so the icons sit 5 pixels above
		// the bar's bottom edge.
		float pY_Start = bgApp_SP.getHeight() - pHeight -5;
		float pX = pX_Start;
		float pY = pY_Start;
		for( int i =0 ; i< TOTAL_APPS; i++){
			final int index = i;
			// isUp marks a press that still counts. Down shrinks the icon to 0.8 and sets the
			// flag. Dragging to within 1 pixel of the edge, or past it, restores the scale once
			// and clears the flag. Up opens the store page only if the flag is still set.
			mArrApp_SP[i] = new Sprite(pX, pY, pWidth, pHeight, mArrApp[i], mVertexBufferObjectManager){
				boolean isUp = true;
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						animation(this, 1f, 0.8f);
						isUp = true;
					} else if (pSceneTouchEvent.isActionUp()) {
						if(isUp)
						{
							animation(this, 0.8f, 1f);
							UtilLib.showDetailApp(Home.this, mArrApp_Str[index]);
						}
					} else if (pSceneTouchEvent.isActionMove()) {
						// Local coordinates outside [1, size - 1] count as leaving the icon. Move
						// events keep arriving here after the finger leaves only because
						// action-move binding is enabled in attach.
						if(pTouchAreaLocalX<1||pTouchAreaLocalX> getWidth() -1 || pTouchAreaLocalY <1 || pTouchAreaLocalY > getHeight()-1)
						{
							if(isUp)
							{
								animation(this, 0.8f, 1f);
							}
							isUp = false;
						}
						
						
					} else if (pSceneTouchEvent.isActionOutside()) {

					}
					return true;
				}
			};
			
			// Each icon is placed one width plus one gap to the right, about 103.33 apart, so the
			// seventh starts near 620 and ends at 720.
			pX = mArrApp_SP[i].getX() + pWidth + DISTANCE_APP;
			bgApp_SP.attachChild(mArrApp_SP[i]);
			mainScene.registerTouchArea(mArrApp_SP[i]);
		}
	}
	/**
	 * Adds a new 0.05 s scale change on every call; modifiers registered earlier are not removed.
	 */
	public void animation(Sprite mSprite ,float start , float end)
	{
		float pDuration = 0.05f;
		ScaleModifier mScaleModifier = new ScaleModifier(pDuration, start , end);
		mSprite.registerEntityModifier(mScaleModifier);
	}
	@Override
	public void onResumeGame() {
		Log.e("TAG", "onResumeGame");
		mSoundEffectManager.musicBgPlay();
		// mDialogPuzzle is null until attach has run, so a resume that happens before the scene is
		// built skips the star refresh.
		if (mDialogPuzzle != null) {
			IClose mIClose = new IClose() {
				@Override
				public void onClose() {
					progressDismiss();
				}
			};
			progressLoading();
			// The progress dialog shown above is dismissed only from the onClose callback of
			// checkStar.
			mDialogPuzzle.checkStar(mIClose);
		}
		super.onResumeGame();
	}

	@Override
	public void onPauseGame() {
		Log.e("TAG", "onPauseGame");
		mSoundEffectManager.musicBgStop();
		super.onPauseGame();
	}

	@Override
	public void onBackPressed() {

		mDialogMoreAppViewPage.show();
	}

	@Override
	public Context getmContext() {
		return super.getmContext();
	}

	public SoundEffectManager getManagerSound() {
		return mSoundEffectManager;
	}

	/**
	 * Click listeners read this field at click time, so a manager replaced here is the one they
	 * use afterwards.
	 */
	public void setManagerSound(SoundEffectManager mManagerSound) {
		this.mSoundEffectManager = mManagerSound;
	}

	public void createDialogPlay() {
		mDialogChallengeMode = new DialogChallengeMode();
		mDialogChallengeMode.onCreate(this, mEngine, mCamera, this);
		mDialogChallengeMode.onLoadResources();
		mDialogChallengeMode.onLoadScene(mainScene);
	}

	/**
	 * The dark background goes up first, and the menu slides away before the dialog itself is
	 * shown.
	 */
	public void showDialogPlay() {
		showBgHomeDialog();
		mDialogChallengeMode.showDialogPlay();
		mDialogChallengeMode.setIsTouch(false);
	}

	/**
	 * Unlike hideDialogHighScore and hideDialogLoadGame, this method does not call
	 * hideBgHomeDialog itself.
	 */
	public void hideDialogPlay() {
		mDialogChallengeMode.setIsTouch(false);
		mDialogChallengeMode.hideDialogPlayWhenChooseMode(GameConfig.BACKPLAY);
	}

	/**
	 * CLASSIC and TIME start Play and save the mode under "play". PUZZLE shows progress and
	 * refreshes the stars, then opens the puzzle dialog from onClose. Any other value does
	 * nothing.
	 */
	public void choosePlay(int play) {
		if (play == GameConfig.CLASSIC) {
			startActivity(new Intent(this, Play.class));
			mSharePref.set("play", GameConfig.CLASSIC);
		} else if (play == GameConfig.PUZZLE) {
			IClose mIClose = new IClose() {

				@Override
				public void onClose() {
					showDialogPuzzle();
				}
			};
			sprLoadgame.setScale(1f);
			progressLoading();
			mDialogPuzzle.checkStar(mIClose);
		} else if (play == GameConfig.TIME) {
			startActivity(new Intent(this, Play.class));
			mSharePref.set("play", GameConfig.TIME);
		}
	}

	/**
	 * Saves the puzzle mode and the chosen level index under "puzzlelevel" for the started Play
	 * activity.
	 */
	public void puzzleLevel(int index) {
		startActivity(new Intent(this, Play.class));
		mSharePref.set("play", GameConfig.PUZZLE);
		mSharePref.set("puzzlelevel", index);
	}

	public void createDialogHighScore() {
		mDialogHighScore = new DialogHighScore();
		mDialogHighScore.onCreate(this, mEngine, mCamera, this);
		mDialogHighScore.onLoadResources();
		mDialogHighScore.onLoadScene(mainScene);
	}

	public void showDialogHighScore() {
		showBgHomeDialog();
		mDialogHighScore.showDialogHighScore();
		mDialogHighScore.setIsTouch(false);
	}

	public void hideDialogHighScore() {
		mDialogHighScore.setIsTouch(false);
		mDialogHighScore.hideDialogHighScore();
		hideBgHomeDialog();
	}

	public void createDialogLoadGame() {
		mDialogLoadGame = new DialogLoadGame();
		mDialogLoadGame.onCreate(this, mEngine, mCamera, this);
		mDialogLoadGame.onLoadResources();
		mDialogLoadGame.onLoadScene(mainScene);
	}

	public void showDialogLoadGame() {
		showBgHomeDialog();
		mDialogLoadGame.showDialogLoadGame();
		mDialogLoadGame.setIsTouch(false);
	}

	public void hideDialogLoadGame() {
		mDialogLoadGame.setIsTouch(false);
		mDialogLoadGame.hideDialogLoadGame();
		hideBgHomeDialog();
	}

	public void createDialogPuzzle() {
		mDialogPuzzle = new DialogModePuzzle();
		mDialogPuzzle.onCreate(this, mEngine, mCamera, this);
		mDialogPuzzle.onLoadResources();
		mDialogPuzzle.onLoadScene(mainScene);
	}

	/**
	 * Neither the background nor the menu moves here; only hideDialogPuzzle moves recButton back.
	 */
	public void showDialogPuzzle() {
		mDialogPuzzle.showDialogPuzzle();
		mDialogPuzzle.setIsTouch(false);
	}

	public void hideDialogPuzzle() {
		mDialogPuzzle.setIsTouch(false);
		mDialogPuzzle.hideDialogPuzzle();
		hideBgHomeDialog();
	}

	public void setPosDialogBg() {
		recBgDialog.setPosition(0, -ConfigScreen.SCREENHEIGHT);
	}

	/**
	 * Slides recButton from x 0 to 720 in 0.5 s, then jumps it to -720, so hideBgHomeDialog can
	 * slide it from -720 back to 0 and it enters from the left. The modifier starts from 0
	 * whatever recButton's current x is.
	 */
	public void showBgHomeDialog() {
		recBgDialog.setPosition(0, 0);
		recButton.registerEntityModifier(new MoveXModifier(0.5f, 0, 0 + recButton.getWidth(), new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				recButton.setPosition(-recButton.getWidth(), 0);
			}
		}));
	}

	public void hideBgHomeDialog() {
		// This assumes the show slide has already finished and left recButton at -720.
		recButton.registerEntityModifier(new MoveXModifier(0.5f, -recButton.getWidth(), 0));
	}

	public void refreshBgHomeDialog() {
		// Sets x directly; a move modifier that is still running would overwrite it on its next
		// frame.
		recButton.setPosition(0, recButton.getY());// move back to x = 0
	}

	public void loadData(int index) {
		// Each call creates a new SaveGame; index selects the save slot to load, and removeData
		// uses it to select the slot to reset.
		SaveGame mSaveGame = new SaveGame(this);
		mSaveGame.loadData(index);
	}

	public void removeData(int index) {
		SaveGame mSaveGame = new SaveGame(this);
		mSaveGame.resetData(index);
	}

	public void progressLoading() {
		IHandler mIHandler = new IHandler() {
			@Override
			public void doWork() {
				// Dismisses any dialog that is already showing before making a new one, so the
				// field only ever tracks one. It cannot be cancelled, so it stays up until
				// progressDismiss runs.
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
				mProgressDialog = new ProgressDialog(Home.this);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.show();
			}
		};
		MyLibUtil.handlerDoWork(mIHandler);
	}

	public void progressDismiss() {
		IHandler mIHandler = new IHandler() {
			@Override
			public void doWork() {
				// The null check makes repeated calls, or calls with nothing showing, do nothing.
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
			}
		};
		MyLibUtil.handlerDoWork(mIHandler);
	}

	public void showToastMessage(final String message) {
		IHandler mIHandler = new IHandler() {

			@Override
			public void doWork() {
				UtilLib.showToast(Home.this, message);
			}
		};
		MyLibUtil.handlerDoWork(mIHandler);
	}

	public void moreApps() {
		// Opens the publisher's app list in the store using Config.LINK_MOREAPP; btn_More and
		// sprMoreApp both call this.
		UtilLib.nextMyListAppOnGooglePlay(this, Config.LINK_MOREAPP);
	}
}
