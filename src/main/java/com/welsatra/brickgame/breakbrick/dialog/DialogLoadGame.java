/*
 * Shows a full-screen panel of four save-game slots that slides in from above the screen, lets the
 * player page between slots with arrow buttons, resume the saved game in the visible slot, or
 * delete it. onCreate, onLoadResources and onLoadScene must run in that order before
 * showDialogLoadGame or hideDialogLoadGame. loadResource or reLoad fills trImageData from files on
 * external storage, and addItemtrImageData turns each non-null texture into a slot picture with a
 * delete button. Shared state: iconIndex is the visible slot, isClickControl blocks paging while a
 * slide runs, and isTouch gates every button until the show animation ends.
 */
package com.welsatra.brickgame.breakbrick.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.welsatra.brickgame.breakbrick.Home;
import com.welsatra.brickgame.breakbrick.Play;
import com.welsatra.brickgame.breakbrick.entity.BaseSprite;
import com.welsatra.brickgame.breakbrick.gameconfig.GameConfig;
import com.welsatra.brickgame.breakbrick.selector.IButtonClick;
import com.baselib.base.BaseGame;
import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;

import facebook.libs.MyLibUtil;
import facebook.libs.myinterface.IHandler;

import java.io.File;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.FileUtils;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class DialogLoadGame extends BaseDialogHome {
	private Rectangle recBackground;
	/**
	 * The panel is as tall as the game area and is parked at y = -heightBg, fully above the
	 * screen, whenever it is hidden.
	 */
	private float heightBg = GameConfig.HEIGHT;
	private ITextureRegion trBack;
	private BaseSprite sprBack;
	/**
	 * Atlases that mHome.loadTextureRegion creates for the slot screenshots are collected in this
	 * list, which every load call receives.
	 */
	private ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;

	private Rectangle sprRecSlot;
	private Rectangle[] sprRecImageData = new Rectangle[4];
	private Sprite[] sprEmpty = new Sprite[4];
	private ITextureRegion trEmpty;
	private Sprite[] sprImageData = new Sprite[4];
	private ITextureRegion[] trImageData = new ITextureRegion[4];
	/**
	 * Slot x positions inside sprRecSlot are 720 apart (802 - 82 = 720), the same step nextRecSlot
	 * and preRecSlot move the strip, so each slide brings the next slot to where the previous one
	 * stood.
	 */
	private float[] positionImageData = { 82, 802, 1522, 2242 };
	/**
	 * Size of each slot rectangle; the screenshot sprite is stretched to exactly this size.
	 */
	private float heightImageData = 960, widthImageData = 560;
	private BaseSprite[] sprDelData = new BaseSprite[4];
	private ITextureRegion trDelData;

	private BaseSprite sprBtnPlay;
	private ITextureRegion trBtnPlay;
	private Sprite sprTxtPlay;
	private ITextureRegion trTxtPlay;
	
	
	private VertexBufferObjectManager mVertexBufferObjectManager;

	private BaseSprite nextSlot, preSlot;
	private ITextureRegion trNextSlot, trPreSlot;
	/**
	 * False while a slide animation runs, so a second tap cannot start another move before
	 * iconIndex has been updated.
	 */
	private boolean isClickControl = true;
	private Sprite[] sprIconIndex = new Sprite[4];
	/**
	 * x positions of the four page-indicator dots, 40 apart.
	 */
	private int[] positionIconIdex = { 285, 325, 365, 405 };
	private ITextureRegion trIconIndex;
	/**
	 * Index of the visible slot, 0 to 3; it changes only when a slide animation finishes.
	 */
	private int iconIndex = 0;
	/**
	 * Set true when the show animation finishes; until then every button handler ignores taps.
	 */
	private boolean isTouch = false;

	@Override
	public void onCreate(BaseGame mBasegame, Engine mEngine, Camera mCamera,
			Home mHome) {
		// init receives the same objects that are then also stored in the fields below.
		init(mBasegame, mEngine, mCamera, mHome);
		this.mEngine = mEngine;
		this.mBasegame = mBasegame;
		this.mHome = mHome;
		mVertexBufferObjectManager = mHome.getVertexBufferObjectManager();

		mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
	}

	@Override
	public void onLoadResources() {
		// Every createFromAsset call below resolves its file name under this base path.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/dialog/");
		// Each atlas is sized to hold one image at 0,0 and is loaded at once, so the regions are
		// usable when onLoadScene builds sprites.
		BitmapTextureAtlas btaEmpty = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 191, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trEmpty = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaEmpty, mBasegame, "txt_empty.png", 0, 0);
		btaEmpty.load();

		BitmapTextureAtlas btaDelData = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 66, 60,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trDelData = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaDelData, mBasegame, "btn_delete_item.png", 0, 0);
		btaDelData.load();

		BitmapTextureAtlas btaPlay = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 410, 86,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trBtnPlay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaPlay, mBasegame, "btn_play.png", 0, 0);
		btaPlay.load();
		
		BitmapTextureAtlas btaTxtPlay = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 490, 99,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trTxtPlay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaTxtPlay, mBasegame, "txt_loadgame.png", 0, 0);
		btaTxtPlay.load();
		

		BitmapTextureAtlas btaBack = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 110, 96,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaBack, mBasegame, "back.png", 0, 0);
		btaBack.load();

		BitmapTextureAtlas btaNextSlot = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 74, 110,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trNextSlot = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaNextSlot, mBasegame, "btn_back_item.png", 0, 0);
		btaNextSlot.load();

		// Both arrows use the same image; onLoadScene flips nextSlot horizontally so the two face
		// opposite ways.
		BitmapTextureAtlas btaPreSlot = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 74, 110,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trPreSlot = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaPreSlot, mBasegame, "btn_back_item.png", 0, 0);
		btaPreSlot.load();

		BitmapTextureAtlas btaIconIndex = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 32, 28,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trIconIndex = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaIconIndex, mBasegame, "icon_index.png", 0, 0);
		btaIconIndex.load();

	}

	@Override
	public void onLoadScene(Scene mScene) {
		this.mScene = mScene;
		
		// Black with alpha 0, so the background itself is invisible and only its children show; it
		// starts at y = -heightBg.
		recBackground = new Rectangle(0, -heightBg, GameConfig.WIDTH,
				heightBg, mEngine.getVertexBufferObjectManager());
		mScene.attachChild(recBackground);
		recBackground.setColor(Color.BLACK);
		recBackground.setAlpha(0);

		// Strip holding all four slots; moving its x pages between slots while the title, arrows,
		// dots and play button stay fixed on recBackground.
		sprRecSlot = new Rectangle(0, 0, GameConfig.WIDTH,
				heightBg, mEngine.getVertexBufferObjectManager());
		recBackground.attachChild(sprRecSlot);
		sprRecSlot.setAlpha(0);

		// Slot i sits at x = positionImageData[i], y = 140, as black at 0.7 alpha behind the
		// screenshot.
		for (int i = 0; i < sprRecImageData.length; i++) {
			sprRecImageData[i] = new Rectangle(positionImageData[i], 140,
					widthImageData, heightImageData,
					mEngine.getVertexBufferObjectManager());
			sprRecSlot.attachChild(sprRecImageData[i]);
			sprRecImageData[i].setColor(Color.BLACK);
			sprRecImageData[i].setAlpha(0.7f);

		}

		// The empty label is centred in its slot: x = 560 / 2 - label width / 2, and likewise for
		// y with height 960.
		for (int i = 0; i < sprEmpty.length; i++) {
			sprEmpty[i] = new Sprite(sprRecImageData[i].getWidth() / 2
					- trEmpty.getWidth() / 2, sprRecImageData[i].getHeight() / 2
					- trEmpty.getHeight() / 2, trEmpty,
					mEngine.getVertexBufferObjectManager());
			sprEmpty[i].setZIndex(2);
			sprRecImageData[i].attachChild(sprEmpty[i]);
		}

		float pX = ConfigScreen.SCREENWIDTH / 2 - trBtnPlay.getWidth() / 2f;
		sprBtnPlay = new BaseSprite(pX, 1180, trBtnPlay,
				mEngine.getVertexBufferObjectManager());
		sprBtnPlay.setOnClickListenner(new IButtonClick() {
			@Override
			public void onDown() {
				if(isTouch)mHome.getManagerSound().playClickButton();
			}

			@Override
			public void onClick() {
				// Only a slot with a texture can be played; the slot index goes to preference
				// "loadgame" and GameConfig.LOADGAME to "play", otherwise a toast reports the slot
				// empty.
				if(isTouch){
				if (trImageData[iconIndex] != null) {
					mHome.startActivity(new Intent(mHome, Play.class));
					mHome.mSharePref.set("loadgame", iconIndex);
					mHome.mSharePref.set("play", GameConfig.LOADGAME);
				} else
					mHome.showToastMessage("Save game : EMPTY");
				}

			}

		});
		recBackground.attachChild(sprBtnPlay);
		// The scene delivers touches only to registered areas; each button then still checks
		// isTouch.
		mScene.registerTouchArea(sprBtnPlay);
		
		sprTxtPlay = new Sprite(148, 20, trTxtPlay,
				mEngine.getVertexBufferObjectManager());
		recBackground.attachChild(sprTxtPlay);
		
		
		sprBack = new BaseSprite(10, 15, trBack,
				mEngine.getVertexBufferObjectManager());
		sprBack.setOnClickListenner(new IButtonClick() {
			@Override
			public void onDown() {
				if(isTouch)mHome.getManagerSound().playClickButton();
			}

			@Override
			public void onClick() {
				if(isTouch)mHome.hideDialogLoadGame();
			}

		});
		recBackground.attachChild(sprBack);
		mScene.registerTouchArea(sprBack);

		nextSlot = new BaseSprite(645, 560, trNextSlot,
				mEngine.getVertexBufferObjectManager());
		nextSlot.setOnClickListenner(new IButtonClick() {

			@Override
			public void onDown() {
				// Next is refused on the last slot (3) and during a slide; the sound uses the same
				// test, so a refused tap plays no click.
				if (isClickControl && iconIndex != 3&&isTouch)mHome
						.getManagerSound().playClickButton();
			}

			@Override
			public void onClick() {
				if (isClickControl && iconIndex != 3&&isTouch) {
					isClickControl = false;
					nextRecSlot();
				}

			}

		});
		recBackground.attachChild(nextSlot);
		mScene.registerTouchArea(nextSlot);
		// Mirrors the shared arrow image so this button faces opposite to preSlot.
		nextSlot.setFlippedHorizontal(true);

		preSlot = new BaseSprite(5, 560, trPreSlot,
				mEngine.getVertexBufferObjectManager());
		preSlot.setOnClickListenner(new IButtonClick() {

			@Override
			public void onDown() {
				// Previous is refused on the first slot (0) and during a slide, with the same test
				// for the sound.
				if (isClickControl && iconIndex != 0&&isTouch)mHome
						.getManagerSound().playClickButton();
			}

			@Override
			public void onClick() {
				if (isClickControl && iconIndex != 0&&isTouch) {
					isClickControl = false;
					preRecSlot();
				}

			}

		});
		recBackground.attachChild(preSlot);
		mScene.registerTouchArea(preSlot);

		// Four dots at y = 1130; checkVisible then hides the previous arrow and highlights dot 0,
		// since iconIndex starts at 0.
		for (int i = 0; i < sprIconIndex.length; i++) {
			sprIconIndex[i] = new Sprite(positionIconIdex[i], 1130, trIconIndex,
					mEngine.getVertexBufferObjectManager());
			recBackground.attachChild(sprIconIndex[i]);
		}
		checkVisible();
	}

	@Override
	public void onDestroy() {
	}

	public void showDialogLoadGame() {
		// Slot pictures are rebuilt before the 0.5 s slide from the current y to 0; touch is
		// enabled only when the slide finishes, so taps during it are ignored.
		mHome.setVisiableFacebook(false);
		addItemtrImageData();
		recBackground.registerEntityModifier(new MoveYModifier(0.5f,
				recBackground.getY(), 0, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						mHome.progressDismiss();
						setIsTouch(true);
						MyLibUtil.showFullBannerFacebookRandom(3);
					}
				}));

	}

	public void hideDialogLoadGame() {
		mHome.setVisiableFacebook(true);
		// Slides 0.5 s from 0 down to heightBg, leaving the screen at the bottom.
		recBackground.registerEntityModifier(new MoveYModifier(0.5f, 0,
				heightBg, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Park the panel above the screen again, ready for the next show
						recBackground.setPosition(recBackground.getX(), -heightBg);
						// Called only after the panel has been parked above the screen.
						mHome.setPosDialogBg();
					}
				}));

	}

	/**
	 * At index 0 the previous arrow is hidden, at 3 the next arrow, otherwise both show; all dots
	 * are dimmed to 0.3 alpha and 0.8 scale, then the current one is restored to full.
	 */
	public void checkVisible() {
		if (iconIndex == 0) {
			preSlot.setVisible(false);
			nextSlot.setVisible(true);
		} else if (iconIndex == 3) {
			nextSlot.setVisible(false);
			preSlot.setVisible(true);
		} else {
			nextSlot.setVisible(true);
			preSlot.setVisible(true);
		}
		for (int i = 0; i < sprIconIndex.length; i++) {
			sprIconIndex[i].setAlpha(0.3f);
			sprIconIndex[i].setScale(0.8f);
		}
		sprIconIndex[iconIndex].setAlpha(1f);
		sprIconIndex[iconIndex].setScale(1f);
	}

	public void nextRecSlot() {
		// Moves the strip 720 left over 0.5 s, e.g. from x 0 to -720, so slot 1 at 802 lands where
		// slot 0 stood at 82; iconIndex is incremented and paging re-enabled only when the move
		// ends.
		sprRecSlot.registerEntityModifier(new MoveXModifier(0.5f, sprRecSlot
				.getX(), sprRecSlot.getX() - 720,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						iconIndex++;
						isClickControl = true;
						checkVisible();

					}
				}));
	}

	public void preRecSlot() {
		// Mirror of nextRecSlot: the strip moves 720 right, then iconIndex is decremented.
		sprRecSlot.registerEntityModifier(new MoveXModifier(0.5f, sprRecSlot
				.getX(), sprRecSlot.getX() + 720,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						iconIndex--;
						isClickControl = true;
						checkVisible();
					}
				}));
	}

	/**
	 * Loads the four files named by GameConfig.nameDataImage; a null result leaves that slot empty
	 * for the play button and addItemtrImageData. mIClose.onClose runs after all four attempts, in
	 * this same call.
	 */
	public void loadResource(IClose mIClose) {
		for (int i = 0; i < trImageData.length; i++) {
			String path = FileUtils.getAbsolutePathOnExternalStorage(mHome,
					GameConfig.nameDataImage[i]);
			trImageData[i] = mHome.loadTextureRegion(path,
					ConfigScreen.SCREENWIDTH_REAL,
					ConfigScreen.SCREENHEIGHT_REAL, mListBitmapTextureAtlas);

		}
		mIClose.onClose();
	}

	public void addItemtrImageData() {
		// Slots with a null texture are left as they are; for the others any earlier picture and
		// delete button are removed first, so repeated shows do not stack sprites.
		for (int i = 0; i < trImageData.length; i++) {
			// Captured only for the log in onDown.
			final float index = i;
			if (trImageData[i] != null) {
				if (sprImageData[i] != null) {
					mScene.unregisterTouchArea(sprDelData[i]);
					sprImageData[i] = (BaseSprite) mHome
							.removeEntity(sprImageData[i]);
					sprImageData[i] = null;
				}
				Log.e("TAG", "addItetrImageData = trImageData[i]  i =  " + i
						+ "= " + trImageData[i]);
				sprImageData[i] = new Sprite(0, 0, widthImageData,
						heightImageData, trImageData[i], mVertexBufferObjectManager);
				sprRecImageData[i].attachChild(sprImageData[i]);
				// Delete button at x = 560 - 20 = 540 and y = -(height - 20), so it overhangs the
				// picture's top-right corner.
				sprDelData[i] = new BaseSprite(widthImageData - 20,
						-(trDelData.getHeight() - 20), trDelData,
						mEngine.getVertexBufferObjectManager());
				sprDelData[i].setOnClickListenner(new IButtonClick() {
					@Override
					public void onDown() {
						Log.e("TAG", "Touch Down" + index);
						if(isTouch)mHome.getManagerSound().playClickButton();

					}

					@Override
					public void onClick() {
						// The slot to delete is the one currently shown, iconIndex, not the loop
						// variable.
						if(isTouch)showDialogConfimDeleteItem(iconIndex);

					}
				});
				sprImageData[i].attachChild(sprDelData[i]);
				mScene.registerTouchArea(sprDelData[i]);
				// A slot with a picture hides its empty label.
				sprEmpty[i].setVisible(false);
				mScene.sortChildren();
			}

		}
	}

	public void setIsTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}

	/**
	 * The confirmation dialog is built inside doWork, which MyLibUtil.handlerDoWork is given to
	 * run.
	 */
	void showDialogConfimDeleteItem(final int position) {
		IHandler mHandler = new IHandler() {

			@Override
			public void doWork() {
				AlertDialog.Builder dialog = new AlertDialog.Builder(mHome);
				dialog.setTitle("Delete save game");
				dialog.setMessage("Are you sure you want to delete this save game data ?");
				dialog.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								// Ok deletes the slot and then shows a toast; Cancel does nothing.
								deleteImageSelect(position);
								mHome.showToastMessage("Delete success");
							}
						});
				dialog.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
				dialog.create().show();
			}
		};
		MyLibUtil.handlerDoWork(mHandler);

	}

	public void deleteImageSelect(int indexDelete) {
		// Only a slot with a picture is torn down: sprite removed, texture cleared so Play reports
		// it empty, file deleted, delete button unregistered, empty label shown. mHome.removeData
		// runs either way.
		if (sprImageData[indexDelete] != null) {
			sprImageData[indexDelete] = (BaseSprite) mHome
					.removeEntity(sprImageData[indexDelete]);
			sprImageData[indexDelete] = null;
			trImageData[indexDelete] = null;
			deleteFile(indexDelete);
			mScene.unregisterTouchArea(sprDelData[indexDelete]);
			sprDelData[indexDelete] = null;
			Log.e("TAG",
					"deleteImageSelect =  + sprImageData[indexDelete] =  "
							+ sprImageData[indexDelete]);
			sprEmpty[indexDelete].setVisible(true);
		}
		mHome.removeData(indexDelete);

	}

	/**
	 * Uses the same path as loadResource; deletes only an existing file and logs whether delete
	 * succeeded.
	 */
	public void deleteFile(int indexDelete) {
		String path = FileUtils.getAbsolutePathOnExternalStorage(mHome,
				GameConfig.nameDataImage[indexDelete]);
		File f = new File(path);
		if (f.exists()) {
			Log.e("Delete", "Delete file path" + path + " : " + f.delete());
		}

	}

	/**
	 * Reloads one slot's texture, then rebuilds every slot picture through addItemtrImageData,
	 * which replaces any existing sprites.
	 */
	public void reLoad(int position) {
			String path = FileUtils.getAbsolutePathOnExternalStorage(mHome,
					GameConfig.nameDataImage[position]);
			trImageData[position] = mHome.loadTextureRegion(path,
					ConfigScreen.SCREENWIDTH_REAL,
					ConfigScreen.SCREENHEIGHT_REAL, mListBitmapTextureAtlas);
		Log.e("TAG", " reLoad = + position =  " + position + "    ======   "
				+ trImageData[position]);
		addItemtrImageData();
	}
}
