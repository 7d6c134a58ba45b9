/*
 * Presents a save-game panel with four slots laid side by side on a strip that moves 720 pixels
 * per step, each slot showing its stored screenshot or an empty label, along with save, back and
 * per-slot delete buttons. The lifecycle calls must come in order: onCreate stores the engine and
 * game references, onLoadResources builds the textures (one per slot read from external storage),
 * and onLoadScene builds the entities on the HUD. Touches are ignored until showDialogSave's
 * slide-in ends and sets isTouch. Saving or overwriting goes through a confirmation AlertDialog,
 * then copies tmp.png into the slot's file and calls mPlay.saveData as background work, whose
 * completion reloads that slot's texture and rebuilds the slot sprites. Deleting clears the
 * sprite, texture, file and stored data of the slot in view.
 */
package com.welsatra.brickgame.breakbrick.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.welsatra.brickgame.breakbrick.Play;
import com.welsatra.brickgame.breakbrick.entity.BaseSprite;
import com.welsatra.brickgame.breakbrick.gameconfig.GameConfig;
import com.welsatra.brickgame.breakbrick.selector.IButtonClick;
import com.baselib.base.BaseGame;
import com.baselib.myconfig.ConfigScreen;

import facebook.libs.MyLibUtil;
import facebook.libs.myinterface.IDoBackGround;
import facebook.libs.myinterface.IHandler;

import java.io.File;
import java.io.IOException;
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

/**
 * The fields mEngine, mBasegame, mPlay, mHud, trBackGround and trDialog are not declared here;
 * onCreate and onLoadScene fill them. The slot arrays below are all indexed 0 to 3 by slot number,
 * and iconIndex picks which slot the save and delete buttons act on.
 */
public class DialogSaveGame extends BaseDialogPlay {

	/**
	 * Atlas list handed to every mPlay.loadTextureRegion call, both at load time and in reLoad;
	 * onCreate creates it, so onLoadResources must not run first.
	 */
	private ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas = null;

	/**
	 * Taken from mPlay in onCreate and used only for the slot screenshot sprites; every other
	 * entity uses the engine's manager.
	 */
	private VertexBufferObjectManager mVertexBufferObjectManager;

	private ITextureRegion trBack;
	private ITextureRegion trPreSlot;
	private ITextureRegion trNextSlot;

	/**
	 * Container for the whole panel: it starts one screen height above the view (y = -heightBg),
	 * its own fill has alpha 0, and the buttons, title, dots and slot strip all hang off it, so
	 * moving it in Y slides the whole dialog.
	 */
	private Rectangle recBackground;
	/**
	 * Backdrop drawn from trBackGround; shown when the dialog opens and hidden again only after
	 * the slide-out finishes.
	 */
	private Sprite sprBackground;


	/**
	 * Strip holding the four slot panels; shifting it by 720 per step brings one slot into view,
	 * and iconIndex records which one.
	 */
	private Rectangle sprRecSlot;

	private ITextureRegion trEmpty;

	private BaseSprite sprBtnSave;
	private Sprite sprTxtSave;

	private ITextureRegion trBtnSave;
	private ITextureRegion trTxtSave;

	/**
	 * Slide distance: the panel rests at -heightBg when closed, at 0 when open, and slides to
	 * +heightBg on the way out.
	 */
	private float heightBg = GameConfig.HEIGHT;

	// rect image data;
	private Rectangle[] sprRecImageData = new Rectangle[4];
	/**
	 * Per-slot empty labels, hidden when a slot gets a screenshot and shown again when it is
	 * deleted.
	 */
	private Sprite[] sprEmpty = new Sprite[4];
	/**
	 * A non-null entry here is what checkIDSave uses to tell an occupied slot from an empty one.
	 */
	private Sprite[] sprImageData = new Sprite[4];
	/**
	 * A null region means addItemtrImageData builds nothing for that slot.
	 */
	private ITextureRegion[] trImageData = new ITextureRegion[4];

	/**
	 * Left edges of the slot panels on the strip, 720 apart to match the step of nextRecSlot and
	 * preRecSlot, so slot k is in view when the strip sits at x = -720 * k; for example, slot 2 at
	 * strip x -1440 puts its panel at 1522 - 1440 = 82.
	 */
	private float[] positionImageData = { 82, 802, 1522, 2242 };
	/**
	 * Screenshots are stretched to this 560 by 960 panel size whatever the loaded texture's size.
	 */
	private float heightImageData = 960;
	private float widthImageData = 560;

	private ITextureRegion trDelData;
	/**
	 * Created along with each screenshot sprite and registered as touch areas; deleteImageSelect
	 * unregisters and clears them.
	 */
	private BaseSprite[] sprDelData = new BaseSprite[4];

	/**
	 * False while a strip slide runs, so taps on the arrows during the 0.5 s move are ignored and
	 * iconIndex cannot step twice before the first move lands.
	 */
	private boolean isClickControl = true;

	private Sprite[] sprIconIndex = new Sprite[4];
	private ITextureRegion trIconIndex;

	/**
	 * X positions of the four indicator dots, 40 apart; checkVisible draws the dot for iconIndex
	 * opaque and full size.
	 */
	private int[] positionIconIdex = { 285, 325, 365, 405 };

	// index of the currently shown save slot
	private int iconIndex = 0;

	private BaseSprite nextSlot;
	private BaseSprite preSlot;


	/**
	 * Stores the engine, game and Play references and creates the atlas list; onLoadResources
	 * reads all of these, so it must come after.
	 */
	@Override
	public void onCreate(BaseGame mBasegame, Engine mEngine, Camera mCamera,
			Play mPlay, ITextureRegion mtrBg, ITextureRegion mtrDialog) {
		init(mBasegame, mEngine, mCamera, mPlay, mtrBg, mtrDialog);
		this.mEngine = mEngine;
		this.mBasegame = mBasegame;
		this.mPlay = mPlay;

		trBackGround = mtrBg;
		trDialog = mtrDialog;

		mVertexBufferObjectManager = this.mPlay.getVertexBufferObjectManager();
		mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();

	}

	@Override
	public void onLoadResources() {

		// The factory's asset base path is static, shared state, so it is switched to gfx/dialog/
		// here and restored to gfx/play/ at the end for createFromAsset calls made elsewhere.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/dialog/");

		BitmapTextureAtlas btaEmpty = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 191, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trEmpty = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaEmpty, mBasegame, "txt_empty.png", 0, 0);
		btaEmpty.load();

		for (int i = 0; i < trImageData.length; i++) {
			String path = FileUtils.getAbsolutePathOnExternalStorage(mPlay,
					GameConfig.nameDataImage[i]);

			// Each slot's file lives on external storage under GameConfig.nameDataImage[i]; the
			// region stored here decides whether the slot is built as filled or left empty.
			trImageData[i] = mPlay.loadTextureRegion(path,
					ConfigScreen.SCREENWIDTH_REAL,
					ConfigScreen.SCREENHEIGHT_REAL, mListBitmapTextureAtlas);
		}

		BitmapTextureAtlas btaDelData = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 66, 60,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trDelData = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaDelData, mBasegame, "btn_delete_item.png", 0, 0);
		btaDelData.load();

		// btn save;

		BitmapTextureAtlas btaSave = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 410, 86,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trBtnSave = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaSave, mBasegame, "btn_save.png", 0, 0);
		btaSave.load();

		BitmapTextureAtlas btaTxtSave = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 474, 96,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trTxtSave = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaTxtSave, mBasegame, "txt_savegame.png", 0, 0);
		btaTxtSave.load();

		BitmapTextureAtlas btaBack = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 110, 96,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaBack,
				mBasegame, "back.png", 0, 0);
		btaBack.load();

		// Next and previous arrows share btn_back_item.png; onLoadScene flips the next arrow
		// horizontally so the two point opposite ways.
		BitmapTextureAtlas btaNextSlot = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 74, 110,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trNextSlot = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaNextSlot, mBasegame, "btn_back_item.png", 0, 0);
		btaNextSlot.load();

		BitmapTextureAtlas btaPreSlot = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 74, 110,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trPreSlot = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaPreSlot, mBasegame, "btn_back_item.png", 0, 0);
		btaPreSlot.load();

		// icon index;
		BitmapTextureAtlas btaIconIndex = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 32, 28,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trIconIndex = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaIconIndex, mBasegame, "icon_index.png", 0, 0);
		btaIconIndex.load();

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/play/");
	}

	/**
	 * Needs the regions from onLoadResources. It ends with addItemtrImageData and checkVisible so
	 * that saved slots show their images and the arrows and dots match iconIndex.
	 */
	@Override
	public void onLoadScene(Scene mHud) {

		this.mHud = mHud;

		sprBackground = new Sprite(0, 0, trBackGround,
				mEngine.getVertexBufferObjectManager());
		this.mHud.attachChild(sprBackground);

		sprBackground.setVisible(false);

		recBackground = new Rectangle(0, -heightBg, GameConfig.WIDTH, heightBg,
				mEngine.getVertexBufferObjectManager());
		this.mHud.attachChild(recBackground);

		recBackground.setColor(Color.BLACK);
		recBackground.setAlpha(0);

		sprRecSlot = new Rectangle(0, 0, GameConfig.WIDTH, heightBg,
				mEngine.getVertexBufferObjectManager());
		recBackground.attachChild(sprRecSlot);

		sprRecSlot.setAlpha(0);

		for (int i = 0; i < sprRecImageData.length; i++) {

			// Panel i sits at positionImageData[i] on the strip, 140 below the top, as a 70%
			// opaque black box behind its screenshot.
			sprRecImageData[i] = new Rectangle(positionImageData[i], 140,
					widthImageData, heightImageData,
					mEngine.getVertexBufferObjectManager());
			sprRecSlot.attachChild(sprRecImageData[i]);
			sprRecImageData[i].setColor(Color.BLACK);
			sprRecImageData[i].setAlpha(0.7f);
		}

		for (int i = 0; i < sprEmpty.length; i++) {
			// Centres the label in the panel: x = 560 / 2 - labelWidth / 2 and y = 960 / 2 -
			// labelHeight / 2.
			sprEmpty[i] = new Sprite((sprRecImageData[i].getWidth() / 2
					- trEmpty.getWidth() / 2),
					(sprRecImageData[i].getHeight() / 2 - trEmpty.getHeight() / 2),
					trEmpty, mEngine.getVertexBufferObjectManager());
			sprEmpty[i].setZIndex(2);
			sprRecImageData[i].attachChild(sprEmpty[i]);
		}

		// Centres the save button horizontally on ConfigScreen.SCREENWIDTH.
		float pX = (ConfigScreen.SCREENWIDTH / 2 - trBtnSave.getWidth() / 2) ;

		sprBtnSave = new BaseSprite(pX, 1180, trBtnSave,
				mEngine.getVertexBufferObjectManager());
		sprBtnSave.setOnClickListenner(new IButtonClick() {

			public void onDown() {
				if (isTouch) {
					mPlay.getManagerSound().playClickButton();
				}
			}

			public void onClick() {
				if (isTouch) {
					// Targets the slot currently in view.
					checkIDSave(iconIndex);
				}
			}
		});

		recBackground.attachChild(sprBtnSave);
		// The click listener only receives touches once the sprite is registered as a HUD touch
		// area; the same applies to each button below.
		mHud.registerTouchArea(sprBtnSave);

		sprTxtSave = new Sprite(148, 20, trTxtSave,
				mEngine.getVertexBufferObjectManager());
		recBackground.attachChild(sprTxtSave);

		sprBack = new BaseSprite(10, 15, trBack,
				mEngine.getVertexBufferObjectManager());
		sprBack.setOnClickListenner(new IButtonClick() {

			public void onDown() {
				if (isTouch) {
					mPlay.getManagerSound().playClickButton();
				}
			}

			public void onClick() {
				if (isTouch) {
					mPlay.hideDialogSave();
				}
			}
		});
		recBackground.attachChild(sprBack);
		mHud.registerTouchArea(sprBack);

		addItemtrImageData();

		nextSlot = new BaseSprite(645, 560, trNextSlot,
				mEngine.getVertexBufferObjectManager());
		nextSlot.setOnClickListenner(new IButtonClick() {

			public void onDown() {
				// The 3 and 0 bounds keep iconIndex within the four slots; at slot 3 next does
				// nothing, and checkVisible also hides it there.
				if (isClickControl == true && iconIndex != 3 && isTouch) {
					mPlay.getManagerSound().playClickButton();
				}
			}

			public void onClick() {
				// Locks the arrows before the slide; nextRecSlot's finish listener advances
				// iconIndex and unlocks them.
				if (isClickControl == true && iconIndex != 3 && isTouch) {
					isClickControl = false;
					nextRecSlot();
				}
			}
		});

		recBackground.attachChild(nextSlot);

		mHud.registerTouchArea(nextSlot);
		nextSlot.setFlippedHorizontal(true);

		preSlot = new BaseSprite(5, 560, trPreSlot,
				mEngine.getVertexBufferObjectManager());
		preSlot.setOnClickListenner(new IButtonClick() {

			public void onDown() {
				if (isClickControl == true && iconIndex != 0 && isTouch) {
					mPlay.getManagerSound().playClickButton();
				}
			}

			public void onClick() {
				if (isClickControl == true && iconIndex != 0 && isTouch) {
					isClickControl = false;
					preRecSlot();
				}
			}
		});

		recBackground.attachChild(preSlot);
		mHud.registerTouchArea(preSlot);

		// One indicator dot per slot in a row at y = 1130.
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

	/**
	 * Slides the panel from its current Y down to 0 over 0.5 s; buttons start responding only when
	 * the move finishes.
	 */
	public void showDialogSave() {

		sprBackground.setVisible(true);

		recBackground.registerEntityModifier(new MoveYModifier(0.5f,
				recBackground.getY(), 0, new IEntityModifier.IEntityModifierListener() {

					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						setIsTouch(true);
						
						MyLibUtil.showFullBannerFacebookRandom(3);
					}
				}));
	}

	/**
	 * Slides the open panel down by one screen height, then jumps it back to -heightBg so the next
	 * showDialogSave comes in from above again. The backdrop is hidden and mPlay.setPosDialogBg is
	 * called only after that move ends.
	 */
	public void hideDialogSave() {
		recBackground.registerEntityModifier(new MoveYModifier(0.5f, 0,
				heightBg, new IEntityModifier.IEntityModifierListener() {

					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						recBackground.setPosition(recBackground.getX(),
								-heightBg);
						mPlay.setPosDialogBg();
						sprBackground.setVisible(false);
					}
				}));
	}

	/**
	 * Shows only the arrows that can move: at slot 0 just next, at slot 3 just previous, otherwise
	 * both. It then dims every dot to alpha 0.3 and scale 0.8 and restores the current one, so at
	 * iconIndex 2 only the third dot is opaque and full size.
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

	private BaseSprite sprBack;

	/**
	 * Moves the strip 720 to the left over 0.5 s from its current x so the next slot comes into
	 * view.
	 */
	public void nextRecSlot() {
		sprRecSlot.registerEntityModifier(new MoveXModifier(0.5f, sprRecSlot
				.getX(), sprRecSlot.getX() - 720,
				new IEntityModifier.IEntityModifierListener() {

					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// iconIndex changes only here, after the move, so during the slide it
						// still names the old slot and stays in step with the strip offset.
						iconIndex++;
						isClickControl = true;
						checkVisible();
					}
				}));
	}

	/**
	 * Mirror of nextRecSlot: moves the strip 720 to the right, and iconIndex drops by one when the
	 * move ends.
	 */
	public void preRecSlot() {
		sprRecSlot.registerEntityModifier(new MoveXModifier(0.5f, sprRecSlot
				.getX(), sprRecSlot.getX() + 720,
				new IEntityModifier.IEntityModifierListener() {

					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						iconIndex--;
						isClickControl = true;
						checkVisible();
					}
				}));
	}

	/**
	 * Builds a screenshot sprite and delete button for every slot that has a texture and leaves
	 * empty slots untouched. When called again, a slot that already has a sprite first loses that
	 * sprite and its delete button's touch registration, then gets new ones.
	 */
	public void addItemtrImageData() {
		for (int i = 0; i < trImageData.length; i++) {
			final float index = i;

			if (trImageData[i] != null) {

				if (sprImageData[i] != null) {
					mHud.unregisterTouchArea(sprDelData[i]);
					sprImageData[i] = (BaseSprite) mPlay
							.removeEntity(sprImageData[i]);
					sprImageData[i] = null;
				}

				Log.e("TAG",
						"addItetrImageData = trImageData[i]  i =  " + i
								+ "= " + trImageData[i]);

				sprImageData[i] = new Sprite(0, 0, widthImageData,
						heightImageData, trImageData[i],
						mVertexBufferObjectManager);
				sprRecImageData[i].attachChild(sprImageData[i]);

				// The delete button overhangs the panel's top-right corner: x = 560 - 20 = 540 and
				// y = -(buttonHeight - 20), so 20 pixels of it lie inside the panel each way.
				sprDelData[i] = new BaseSprite(widthImageData - 20,
						-(trDelData.getHeight() - 20), trDelData,
						mEngine.getVertexBufferObjectManager());

				sprDelData[i].setOnClickListenner(new IButtonClick() {

					public void onDown() {
						Log.e("TAG", "Touch Down" + index);
						if (isTouch) {
							mPlay.getManagerSound().playClickButton();
						}
					}

					public void onClick() {
						if (isTouch) {
							// Deletes the slot in view given by iconIndex; the loop index i
							// appears only in the log line above.
							showDialogConfimDeleteItem(iconIndex);
						}
					}
				});

				sprImageData[i].attachChild(sprDelData[i]);
				mHud.registerTouchArea(sprDelData[i]);

				// Hiding the empty label here pairs with deleteImageSelect, which shows it again.
				sprEmpty[i].setVisible(false);

				mHud.sortChildren();
			}

		}

	}

	private boolean isTouch = false;

	public void setIsTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}

	public void checkIDSave(int position) {
		// Occupied means having a screenshot sprite, so a slot whose texture was not loaded counts
		// as empty and gets the plain save prompt.
		if (sprImageData[position] == null) {
			showDialogConfimSave(position);
		} else {
			showDialogConfimSaveExist(position);
		}
	}

	/**
	 * Builds the confirmation dialog inside the handler's doWork; Cancel does nothing. The final
	 * position is captured when the prompt opens, so sliding to another slot afterwards does not
	 * change the target.
	 */
	void showDialogConfimSave(final int position) {

		IDoBackGround mIDoBackGround = new IDoBackGround() {

			@Override
			public void onDoBackGround(boolean isCancelled) {

				saveFileImage(position);

				Log.e("TAG", "showDialogConfimSave  = " + position);
			}

			@Override
			public void onComplelted() {
				// The slot sprites change here, on the engine's thread, not in the background.
				reLoad(position);
				mPlay.showToastMessage("Save success");
				mPlay.progressDismiss();

			}
		};

		IHandler mHandler = new IHandler() {

			@Override
			public void doWork() {
				AlertDialog.Builder dialog = new AlertDialog.Builder(mPlay);
				dialog.setTitle("Save game");
				dialog.setMessage("Are you sure you want to save game ?");
				dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						Log.e("TAG", "showDialogConfimSave  = " + position);

						mPlay.progressLoading();
						// Saving runs in the background while the progress indicator is shown;
						// onComplelted reloads the slot, shows the toast and dismisses it.
						MyLibUtil.doBackGround(mIDoBackGround);

					}
				});

				dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				dialog.create().show();
			}
		};

		MyLibUtil.handlerDoWork(mHandler);

	}

	/**
	 * Same flow as showDialogConfimSave, but for an occupied slot, and OK clears the old slot
	 * before the background copy starts.
	 */
	void showDialogConfimSaveExist(final int position) {

		IDoBackGround mIDoBackGround = new IDoBackGround() {

			@Override
			public void onDoBackGround(boolean isCancelled) {
				// The old slot has been cleared (sprite, texture, file and stored data) before
				// this; the new image is copied in, and onComplelted reloads it into that slot.
				saveFileImage(position);

				Log.e("TAG", "showDialogConfimSaveExist  = " + position);
			}

			@Override
			public void onComplelted() {
				reLoad(position);
				mPlay.showToastMessage("Save success");
				mPlay.progressDismiss();
			}
		};

		IHandler mHandler = new IHandler() {

			@Override
			public void doWork() {
				AlertDialog.Builder dialog = new AlertDialog.Builder(mPlay);
				dialog.setTitle("Override save game");
				dialog
						.setMessage("Are you sure you want to override save game data ?");
				dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						mPlay.progressLoading();
						// Must come before the background save: deleteImageSelect also calls
						// mPlay.removeData for this slot, so running it afterwards would erase
						// what saveFileImage just stored.
						deleteImageSelect(position);
						MyLibUtil.doBackGround(mIDoBackGround);
					}
				});

				dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				dialog.create().show();
			}
		};

		MyLibUtil.handlerDoWork(mHandler);

	}

	/**
	 * Confirms, then clears the slot right on the click, with no background work or progress
	 * indicator.
	 */
	void showDialogConfimDeleteItem(final int position) {

		IHandler mHandler = new IHandler() {

			public void doWork() {
				AlertDialog.Builder dialog = new AlertDialog.Builder(mPlay);
				dialog.setTitle("Delete save game");
				dialog.setMessage("Are you sure you want to delete this save game data ?");
				dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteImageSelect(position);
						// The toast shows whether or not the slot held an image.
						mPlay.showToastMessage("Delete success");
					}
				});

				dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				dialog.create().show();
			}
		};

		MyLibUtil.handlerDoWork(mHandler);

	}

	/**
	 * Runs as background work in both save flows. It copies tmp.png over the slot's file when
	 * tmp.png exists; a failed copy is only printed.
	 */
	public void saveFileImage(int position) {

		String path = FileUtils.getAbsolutePathOnExternalStorage(mPlay,
				"tmp.png");

		File f = new File(path);
		if (f.exists()) {
			String pathnew = FileUtils.getAbsolutePathOnExternalStorage(mPlay,
					GameConfig.nameDataImage[position]);

			File fnew = new File(pathnew);
			try {
				FileUtils.copyFile(f, fnew);
				Log.e("TAG", "saveFileImage success");
			} catch (IOException e) {
				e.printStackTrace();

			}
		}

		// Runs in every case, even when no image was copied.
		mPlay.saveData(position);
	}

	/**
	 * When the slot has a sprite, this removes it, drops the texture reference, deletes the image
	 * file, unregisters and drops the delete button and shows the empty label again.
	 */
	public void deleteImageSelect(int indexDelete) {

		if (null != sprImageData[indexDelete]) {

			sprImageData[indexDelete] = (BaseSprite) mPlay
					.removeEntity(sprImageData[indexDelete]);
			sprImageData[indexDelete] = null;
			// Nulling the region stops the next addItemtrImageData call from rebuilding this slot.
			trImageData[indexDelete] = null;

			deleteFile(indexDelete);

			mHud.unregisterTouchArea(sprDelData[indexDelete]);
			sprDelData[indexDelete] = null;
			Log.e("TAG", "deleteImageSelect =  + sprImageData[indexDelete] =  "
					+ sprImageData[indexDelete]);

			sprEmpty[indexDelete].setVisible(true);
		}

		// Runs even when the slot was already empty.
		mPlay.removeData(indexDelete);

	}

	/**
	 * Deletes the slot's image file when present; the result of File.delete is only logged, not
	 * acted on.
	 */
	public void deleteFile(int indexDelete) {
		String path = FileUtils.getAbsolutePathOnExternalStorage(mPlay,
				GameConfig.nameDataImage[indexDelete]);

		File f = new File(path);
		if (f.exists()) {
			Log.e("Delete", "Delete file path" + path + " : " + f.delete());
		}
	}

	/**
	 * Reloads the texture for one slot from its file and rebuilds the slot sprites; called when
	 * the save tasks' background work has completed.
	 */
	public void reLoad(int position) {

		String path = FileUtils.getAbsolutePathOnExternalStorage(mPlay,
				GameConfig.nameDataImage[position]);

		// Replaces the slot's region with one read from the newly copied file, using the same
		// screen dimensions and atlas list as onLoadResources.
		trImageData[position] = mPlay.loadTextureRegion(path,
				ConfigScreen.SCREENWIDTH_REAL,
				ConfigScreen.SCREENHEIGHT_REAL, mListBitmapTextureAtlas);

		Log.e("TAG", " reLoad = + position =  " + position + "    ======   "
				+ trImageData[position]);
		// Rebuilds sprites for every slot with a texture, not just this position, so the other
		// filled slots are recreated as well.
		addItemtrImageData();

	}

}
