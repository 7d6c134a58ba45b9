/*
 * Builds and animates a full-screen puzzle level picker: a panel holding a back button and a
 * 4-by-6 grid of 24 numbered tiles, each carrying three star sprites and a lock overlay.
 * onLoadResources loads the images and font, then onLoadScene builds the panel above the screen
 * and calls addItemPuzzle to fill the grid. checkStar reads the puzzle records from Database to
 * hide locks and set stars. showDialogPuzzle slides the panel in and only then enables taps, and
 * hideDialogPuzzle slides it out and parks it back above the screen.
 */
package com.welsatra.brickgame.breakbrick.dialog;

import com.welsatra.brickgame.breakbrick.Home;
import com.welsatra.brickgame.breakbrick.database.Database;
import com.welsatra.brickgame.breakbrick.entity.BaseSprite;
import com.welsatra.brickgame.breakbrick.gameconfig.GameConfig;
import com.welsatra.brickgame.breakbrick.obj.PuzzleGameObj;
import com.welsatra.brickgame.breakbrick.selector.IButtonClick;
import com.baselib.base.BaseGame;
import com.baselib.myinterface.IClose;
import com.baselib.mylog.Log;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class DialogModePuzzle extends BaseDialogHome {

	/**
	 * Panel height; the panel sits at -heightBg when parked above the screen and slides to 0 to be
	 * shown.
	 */
	private float heightBg = GameConfig.HEIGHT;
	private Rectangle recBgPuzzle, recItem;
	private ITextureRegion trPuzzle, trBack, trItem, trIndex, trLock;
	private ITiledTextureRegion ttrStar;
	private Sprite sprTxtPuzzle;
	private BaseSprite sprBtnBack;
	/**
	 * The tile arrays below are parallel: index i in each belongs to tile i, which shows the
	 * number i + 1.
	 */
	private BaseSprite[] sprItem = new BaseSprite[24];
	/**
	 * Tile origins inside recItem, four columns by six rows; entry i lies in column i % 4 and row
	 * i / 4, so tile 5 sits at (184, 195). With 160-wide, 150-high tiles the last column ends at
	 * 684 and the last row at 1045, inside the 700 by 1065 recItem.
	 */
	private int[] positionX = { 14, 184, 352, 524, 14, 184, 352, 524, 14, 184,
			352, 524, 14, 184, 352, 524, 14, 184, 352, 524, 14, 184, 352, 524 };
	private int[] positionY = { 20, 20, 20, 20, 195, 195, 195, 195, 370, 370,
			370, 370, 545, 545, 545, 545, 720, 720, 720, 720, 895, 895, 895,
			895 };
	private Sprite[] sprIndex = new Sprite[24];
	private AnimatedSprite[] animsprStar1 = new AnimatedSprite[24];
	private AnimatedSprite[] animsprStar2 = new AnimatedSprite[24];
	private AnimatedSprite[] animsprStar3 = new AnimatedSprite[24];
	private Sprite[] sprLock = new Sprite[24];

	private Font mFont;
	private BitmapTextureAtlas mFontTexture;
	/**
	 * Gates the back button and tile tap handlers; false until the show slide finishes, so taps
	 * during that animation are ignored.
	 */
	private boolean isTouch = false;

	@Override
	public void onCreate(BaseGame mBasegame, Engine mEngine, Camera mCamera,
			Home mHome) {
		// Stores the engine, game and home references that the loaders and listeners below read.
		init(mBasegame, mEngine, mCamera, mHome);
		this.mEngine = mEngine;
		this.mBasegame = mBasegame;
		this.mHome = mHome;

	}

	@Override
	public void onLoadResources() {
		// Sets the shared asset base path, so it must come before the createFromAsset calls below.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/dialog/");

		// Each image gets its own atlas sized to it, is placed at (0, 0), then loaded.
		BitmapTextureAtlas btaPuzzle = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 251, 75,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trPuzzle = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(btaPuzzle, mBasegame, "txt_puzzle.png", 0, 0);
		btaPuzzle.load();

		BitmapTextureAtlas btaBack = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 110, 96,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaBack, mBasegame, "back.png", 0, 0);
		btaBack.load();

		BitmapTextureAtlas btaItem = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 160, 150,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trItem = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaItem,
				mBasegame, "puzzle_bg.png", 0, 0);
		btaItem.load();

		BitmapTextureAtlas btaIndex = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 131, 45,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trIndex = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaIndex, mBasegame, "puzzle_index.png", 0, 0);
		btaIndex.load();

		BitmapTextureAtlas btaStar = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 236, 113,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The star sheet is split into two tiles side by side; checkStar switches each star
		// between tile 0 and tile 1.
		ttrStar = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				btaStar, mBasegame, "star_clear.png", 0, 0, 2, 1);
		btaStar.load();

		BitmapTextureAtlas btaLock = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 160, 150,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trLock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaLock,
				mBasegame, "item_lock.png", 0, 0);
		btaLock.load();

		// Font at size 40, antialiased, white; used for the numbers on each tile.
		mFontTexture = new BitmapTextureAtlas(mHome.getTextureManager(), 512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = FontFactory.createFromAsset(mHome.getFontManager(),
				mFontTexture, mHome.getAssets(),
				"VNFCariarDreamsRegular.ttf", 40, true, Color.WHITE
						.getARGBPackedInt());
		mFont.load();
	}

	@Override
	public void onLoadScene(Scene mScene) {
		this.mScene = mScene;

		// Starts one full height above the screen, so it stays hidden until showDialogPuzzle moves
		// it down.
		recBgPuzzle = new Rectangle(0, -heightBg, GameConfig.WIDTH, heightBg,
				mEngine.getVertexBufferObjectManager());
		this.mScene.attachChild(recBgPuzzle);
		// Makes only the panel's own fill transparent; its children keep their own alpha.
		recBgPuzzle.setAlpha(0);
		
		// title
		sprTxtPuzzle = new Sprite(220, 100, trPuzzle,
				mEngine.getVertexBufferObjectManager());
		recBgPuzzle.attachChild(sprTxtPuzzle);

		sprBtnBack = new BaseSprite(10, 15, trBack,
				mEngine.getVertexBufferObjectManager());
		sprBtnBack.setOnClickListenner(new IButtonClick() {

			@Override
			public void onDown() {
				if (isTouch) {
					mHome.getManagerSound().playClickButton();
				}
			}

			@Override
			public void onClick() {
				if (isTouch) {
					mHome.hideDialogPuzzle();
				}
			}
		});
		recBgPuzzle.attachChild(sprBtnBack);
		mScene.registerTouchArea(sprBtnBack);

		// Dark half-transparent backing for the tile grid; tile and lock positions are relative to
		// it.
		recItem = new Rectangle(13, 180, 700, 1065,
				mEngine.getVertexBufferObjectManager());
		recBgPuzzle.attachChild(recItem);
		recItem.setColor(Color.BLACK);
		recItem.setAlpha(0.5f);

		addItemPuzzle();
	}

	@Override
	public void onDestroy() {
	}

	public void setIsTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}

	/**
	 * Builds all 24 tiles, each with a badge, a number, three stars on tile 1 and a visible lock;
	 * objects left from an earlier call are passed to mHome.removeEntity and cleared first.
	 */
	public void addItemPuzzle() {
		for (int i = 0; i < sprItem.length; i++) {
			// Copied to a final local so the click listener knows which tile was tapped.
			final int index = i;
			// background
			if (sprItem[i] != null) {
				mHome.removeEntity(sprItem[i]);
				sprItem[i] = null;
			}
			sprItem[i] = new BaseSprite(positionX[i], positionY[i], trItem,
					mEngine.getVertexBufferObjectManager());
			sprItem[i].setOnClickListenner(new IButtonClick() {

				@Override
				public void onDown() {
					if (isTouch) {
						mHome.getManagerSound().playClickButton();
					}
				}

				@Override
				public void onClick() {
					if (isTouch) {
						// Reads the records fresh on each tap; the tile starts level index + 1
						// only when its record's mComplete is 1, otherwise the tap only plays the
						// down sound.
						Database mDatabase = new Database(mHome);
						mDatabase.openDatabase();
						ArrayList<PuzzleGameObj> arrPuzzle = mDatabase.getListPuzzleObject();
						mDatabase.logPuzzleObj();
						if (arrPuzzle.get(index).getmComplete() == 1) {
							Log.e("TAG", "Level = " + (index + 1));
							mHome.puzzleLevel(index + 1);
						}
						
						mDatabase.closeDatabase();
					}
				}
			});
			recItem.attachChild(sprItem[i]);
			mScene.registerTouchArea(sprItem[i]);

			if (sprIndex[i] != null) {
				mHome.removeEntity(sprIndex[i]);
				sprIndex[i] = null;
			}
			// Centres the badge horizontally on the tile, 10 pixels from its top.
			sprIndex[i] = new Sprite(sprItem[i].getWidth() / 2
					- trIndex.getWidth() / 2, 10, trIndex,
					mEngine.getVertexBufferObjectManager());
			sprItem[i].attachChild(sprIndex[i]);

			Text mTextIndex = new Text(10, 10, mFont, (i + 1) + "",
					mEngine.getVertexBufferObjectManager());
			sprIndex[i].attachChild(mTextIndex);
			// Re-positioned once the text exists, since its size is needed; it is centred on the
			// badge and shifted 5 to the left.
			mTextIndex.setPosition(sprIndex[i].getWidth() / 2
					- mTextIndex.getWidth() / 2 - 5, sprIndex[i].getHeight()
					/ 2 - mTextIndex.getHeight() / 2);

			// star
			animsprStar1[i] = new AnimatedSprite(sprIndex[i].getWidth() / 2
					- ttrStar.getWidth() / 4 - 30, sprIndex[i].getY()
					+ sprIndex[i].getHeight() - 35, ttrStar,
					mEngine.getVertexBufferObjectManager());
			// Scaling about the centre keeps each star centred where it was placed.
			animsprStar1[i].setScaleCenter(animsprStar1[i].getWidth() / 2,
					animsprStar1[i].getHeight() / 2);
			animsprStar1[i].setScale(0.5f);
			// Every star starts on tile 1, the same state checkStar gives for zero stars.
			animsprStar1[i].setCurrentTileIndex(1);
			animsprStar2[i] = new AnimatedSprite(-42, 55, ttrStar,
					mEngine.getVertexBufferObjectManager());
			animsprStar2[i].setScaleCenter(animsprStar2[i].getWidth() / 2,
					animsprStar2[i].getHeight() / 2);
			animsprStar2[i].setScale(0.4f);
			animsprStar2[i].setCurrentTileIndex(1);
			animsprStar3[i] = new AnimatedSprite(55, 55, ttrStar,
					mEngine.getVertexBufferObjectManager());
			animsprStar3[i].setScaleCenter(animsprStar3[i].getWidth() / 2,
					animsprStar3[i].getHeight() / 2);
			animsprStar3[i].setScale(0.4f);
			animsprStar3[i].setCurrentTileIndex(1);
			sprIndex[i].attachChild(animsprStar1[i]);
			sprIndex[i].attachChild(animsprStar2[i]);
			sprIndex[i].attachChild(animsprStar3[i]);

			// lock
			if (sprLock[i] != null) {
				mHome.removeEntity(sprLock[i]);
				sprLock[i] = null;
			}
			// Same origin as the tile and attached after it, so it draws over the tile; it is not
			// registered as a touch area, so taps still reach the tile beneath.
			sprLock[i] = new Sprite(positionX[i], positionY[i], trLock,
					mEngine.getVertexBufferObjectManager());
			recItem.attachChild(sprLock[i]);
			sprLock[i].setVisible(true);
		}
	}

	/**
	 * Walks the records in list order, so record i updates tile i; each record with mComplete 1
	 * has its lock hidden and its first mStar stars set to tile 0 with the rest on tile 1, e.g.
	 * mStar 2 puts stars one and two on tile 0 and star three on tile 1. Values outside 0 to 3
	 * leave the stars unchanged, and other records keep their lock. mIClose.onClose runs after the
	 * database is closed.
	 */
	public void checkStar(IClose mIClose) {
		Database mDatabase = new Database(mHome);
		mDatabase.openDatabase();
		ArrayList<PuzzleGameObj> arrPuzzle = mDatabase.getListPuzzleObject();
		mDatabase.logPuzzleObj();
		for (int i = 0; i < arrPuzzle.size(); i++) {
			if (arrPuzzle.get(i).getmComplete() == 1) {
				sprLock[i].setVisible(false);
				switch (arrPuzzle.get(i).getmStar()) {
				case 0:
					animsprStar1[i].setCurrentTileIndex(1);
					animsprStar2[i].setCurrentTileIndex(1);
					animsprStar3[i].setCurrentTileIndex(1);
					break;
				case 1:
					animsprStar1[i].setCurrentTileIndex(0);
					animsprStar2[i].setCurrentTileIndex(1);
					animsprStar3[i].setCurrentTileIndex(1);
					break;
				case 2:
					animsprStar1[i].setCurrentTileIndex(0);
					animsprStar2[i].setCurrentTileIndex(0);
					animsprStar3[i].setCurrentTileIndex(1);
					break;
				case 3:
					animsprStar1[i].setCurrentTileIndex(0);
					animsprStar2[i].setCurrentTileIndex(0);
					animsprStar3[i].setCurrentTileIndex(0);
					break;

				default:
					break;
				}
			} 
		}
		mDatabase.closeDatabase();
		mIClose.onClose();
	}

	public void showDialogPuzzle() {
		// Slides from the current y to 0 over 0.5 seconds; only when it ends are
		// mHome.progressDismiss called and taps enabled.
		recBgPuzzle.registerEntityModifier(new MoveYModifier(0.5f, recBgPuzzle
				.getY(), 0, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				mHome.progressDismiss();
				setIsTouch(true);
			}
		}));
	}

	public void hideDialogPuzzle() {
		// Slides from 0 down to heightBg, off the bottom, then refreshHome parks it above; with
		// height H the panel moves from 0 to H and then jumps to -H.
		recBgPuzzle.registerEntityModifier(new MoveYModifier(0.5f, 0,
				heightBg, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						refreshHome();
					}
				}));
	}

	public void refreshHome() {
		// Returning to -heightBg lets the next showDialogPuzzle slide in from the top again.
		recBgPuzzle.setPosition(recBgPuzzle.getX(), -heightBg);
		mHome.setPosDialogBg();
	}

}
