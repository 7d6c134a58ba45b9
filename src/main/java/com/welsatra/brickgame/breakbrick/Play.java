/*
 * Runs a falling-block game on a board of 20 rows by 14 columns, with 48-pixel cells.
 * createResources loads the textures, font and sounds; createScene builds the board, panels and
 * buttons and picks classic, puzzle, restored or timed play from the "play" preference; the play
 * button's countdown then ends in playGame. playGame spawns the current piece and a preview of the
 * next one, and a repeating TimerHandler steps the piece down while checkMove allows it; otherwise
 * createCubic fixes its cells into the sprite matrix and the parallel Cubic colour matrix,
 * checkEat clears full rows and shifts the rest down, and playGame runs again. onSceneTouchEvent
 * turns horizontal drags into one-column moves, a long downward drag into a fast drop and a tap
 * into a rotation, rejecting blocked moves with the same matrices. The flags isPlaying,
 * touchScene, touchButton, isTouch and isMove decide which input counts; pauseGameWhenShowDialog
 * turns them off around a dialog and setPosDialogBg turns them back on.
 */
package com.welsatra.brickgame.breakbrick;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;

import com.welsatra.brickgame.breakbrick.database.Database;
import com.welsatra.brickgame.breakbrick.dialog.DialogCleared;
import com.welsatra.brickgame.breakbrick.dialog.DialogFinish;
import com.welsatra.brickgame.breakbrick.dialog.DialogPause;
import com.welsatra.brickgame.breakbrick.dialog.DialogSaveGame;
import com.welsatra.brickgame.breakbrick.dialog.DialogSaveName;
import com.welsatra.brickgame.breakbrick.entity.BaseSprite;
import com.welsatra.brickgame.breakbrick.entity.Cubic;
import com.welsatra.brickgame.breakbrick.entity.Itype;
import com.welsatra.brickgame.breakbrick.entity.Jtype;
import com.welsatra.brickgame.breakbrick.entity.Ltype;
import com.welsatra.brickgame.breakbrick.entity.Otype;
import com.welsatra.brickgame.breakbrick.entity.Stype;
import com.welsatra.brickgame.breakbrick.entity.Ttype;
import com.welsatra.brickgame.breakbrick.entity.Ztype;
import com.welsatra.brickgame.breakbrick.gameconfig.GameConfig;
import com.welsatra.brickgame.breakbrick.levelpuzzle.Level;
import com.welsatra.brickgame.breakbrick.obj.DataSaveGame;
import com.welsatra.brickgame.breakbrick.obj.PuzzleGameObj;
import com.welsatra.brickgame.breakbrick.obj.Score;
import com.welsatra.brickgame.breakbrick.selector.IButtonClick;
import com.welsatra.brickgame.breakbrick.selector.IFaild;
import com.welsatra.brickgame.breakbrick.selector.ISuccess;
import com.welsatra.brickgame.breakbrick.sharedpref.SharePref;
import com.welsatra.brickgame.breakbrick.soundeffect.EnumEffect;
import com.welsatra.brickgame.breakbrick.soundeffect.SoundEffectManager;
import com.baselib.base.BaseGame;
import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.baselib.mylog.Log;

import facebook.libs.MyLibUtil;
import facebook.libs.myinterface.IHandler;
import facebook.libs.util.UtilFormat;
import facebook.libs.util.UtilLib;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.FileUtils;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the scene touch listener at the end of createScene, so every touch that no touch
 * area consumes reaches onSceneTouchEvent.
 */
public class Play extends BaseGame implements IOnSceneTouchListener {

	/**
	 * Kept at alpha 0 so only its children show; showScenePlay and hideScenePlay slide it, and
	 * with it every child, as one unit.
	 */
	private Rectangle recScenePlay;// View chứa tất cả các object của game

	private Sprite sprBgPlay; // background game
	private Sprite sprLogo; // logo game
	/**
	 * Placed at (23, 193) and sized 672 by 960, which is exactly totalCol * 48 by totalRow * 48.
	 * Grid lines, fixed cells and falling pieces are all attached to it, so the cell at row r and
	 * column c sits at local (c * 48, r * 48), and the 672 used as the right edge in the rotation
	 * code is its width.
	 */
	private Rectangle sprBoder; // Khung game
	/**
	 * The four sprites of the next piece are attached to this box at the coordinates in the pos
	 * arrays below.
	 */
	private Sprite sprNextItem; // Khung chứa next item

	private Sprite sprStart; // Icon start game
	/**
	 * BaseSprite supplies the onDown and onClick callbacks used in createScene; pause, save and
	 * share ignore clicks until touchButton is true.
	 */
	private BaseSprite sprPause, sprSave, sprShare, sprBtnPlayGame; // cac button

	private Sprite sprScore, sprTime;
	private Sprite sprLevel; // bg level
	/**
	 * Score and level are written as two spaces followed by the number; the time text is centred
	 * by setPositionTime.
	 */
	private Text txtChangeScore, txtChangeLevel, txtTime;
	/**
	 * Created only for puzzle and timed play, including a restored game in either mode. It stays
	 * null in classic, which is why every use is null-checked and getTimePlayGame returns 0 there.
	 */
	private Timer mTimer;
	/**
	 * Three-frame countdown shown between the play button and the first piece.
	 */
	private AnimatedSprite animsprDownTime;

	private ITextureRegion trBgPlay; // texture bg
	private ITextureRegion trLogo; // texture logo
	private ITextureRegion trPause; // texture button pause
	private ITextureRegion trSave; // texture button save
	private ITextureRegion trShare; // texture button share
	private ITextureRegion trScore;
	private ITextureRegion trPlayGame;
	private ITextureRegion trTime;
	private ITextureRegion trLevel; // texture bg level
	private ITextureRegion trNextItem; // texture next item
	private ITextureRegion trDialog;
	private ITextureRegion trStart;
	/**
	 * Tiled region holding the countdown frames.
	 */
	private ITiledTextureRegion ttrDownTime;

	/**
	 * One 64 by 64 atlas per block colour, filled from cubic0.png to cubic6.png. The index is the
	 * colour value stored in a Cubic, and index 6 is the one every puzzle block uses.
	 */
	private BitmapTextureAtlas[] btaCubic = new BitmapTextureAtlas[7]; // bitmapStyle
	/**
	 * Region for colour i, shared by fixed cells, preview sprites and puzzle blocks.
	 */
	private ITextureRegion[] trCubic = new ITextureRegion[7]; // texture item

	private BitmapTextureAtlas mFontTexture; // bitmapFont
	private Font mFont; // Font

	/**
	 * Also reachable through getManagerSound and replaceable through setManagerSound.
	 */
	public SoundEffectManager mSoundEffectManager; // manager sound effect
	/**
	 * Read for the mode ("play"), the puzzle level ("puzzlelevel"), the save slot ("loadgame") and
	 * the music switch ("isMusic").
	 */
	private SharePref mSharePref;
	/**
	 * Only the object matching curTypeObj is the live piece. Each shape field keeps the last piece
	 * of that shape created, and removeCurrentObj hides all of them.
	 */
	private Itype mItype; // Item dạng cột
	private Otype mOtype; // Item dạng hình vuông
	private Jtype mJtype; // Item dạng chữ J
	private Ltype mLtype; // Item dạng chữ L
	private Stype mStype; // Item dạng chữ S
	private Ztype mZtype; // Item dạng chữ Z
	private Ttype mTtype; // Item dạng chữ T

	/**
	 * Full-screen blocker for dialogs, parked above the screen until a show method moves it in.
	 */
	private Rectangle recBgDialog;
	private DialogPause mDialogPause; // dialog pause
	private DialogFinish mDialogFinish; // dialog game over
	private DialogCleared mDialogCleared; // dialog cleared
	private DialogSaveGame mDialogSave;
	private DialogSaveName mDialogSaveName;

	/**
	 * Opened by the countdown's final step, together with the flags that gate play.
	 */
	private boolean touchButton = false; // true : cho phep bam vao cac nut
	// can sau khi bam play game
	private int totalRow = 20; // so dong
	/**
	 * The four matrices below are sized from totalRow and totalCol when the object is built. Pixel
	 * limits elsewhere are written out for 20 by 14 (the 672 right edge and the 768, 816, 864 and
	 * 912 rotation limits), so these counts cannot be changed on their own.
	 */
	private int totalCol = 14; // so cot
	/**
	 * Occupancy grid of the board: a non-null entry is a fixed block. Every collision test in
	 * checkMove and onSceneTouchEvent reads only this matrix, which is why puzzle blocks are
	 * placed here as well.
	 */
	private Sprite[][] sprMatrixCubic = new Sprite[totalRow][totalCol]; // ma tran sprite cubic
	/**
	 * Colour of each fixed block, held in the same cell as its sprite and moved and cleared
	 * together with it; getCubicMatrix exposes it.
	 */
	private Cubic[][] saveMatrixCubic = new Cubic[totalRow][totalCol]; // ma tran cubic đúc ra
	/**
	 * Second sprite for each puzzle block, stacked on the one in sprMatrixCubic. It moves and is
	 * removed with its row, and once no entry is left the puzzle level counts as solved.
	 */
	private Sprite[][] sprMatrixPuzzleCubic = new Sprite[totalRow][totalCol]; // ma tran sprite cubic puzzle
	/**
	 * Colour entries for puzzle blocks; this class fills them only with colour 6, and
	 * getPuzzleCubicMatrix exposes them.
	 */
	private Cubic[][] saveMatrixPuzzle = new Cubic[totalRow][totalCol]; // ma tran cubic puzzle

	/**
	 * Shape code from 0 to 6, set only by createTypeObject: 0 Itype, 1 Otype, 2 Jtype, 3 Ltype, 4
	 * Stype, 5 Ztype, 6 Ttype. Every switch on getTypeObj uses the same mapping.
	 */
	private int curTypeObj = 0; // Hien tai dang hien item nao
	private int curTypeColor = 0; // Hien tai dang hien mau nao
	/**
	 * Rotation recorded for saving: reset to 0 for each new piece, updated after each successful
	 * tap rotation, and taken from the save when a game is restored.
	 */
	private int curObjStyle = 0;
	private int nextTypeObj = 0; // item tiep theo
	private int nextTypeColor = 0; // mau cua item tiep theo
	/**
	 * One cell in pixels, so each drop tick moves the piece exactly one row; playGame sets it back
	 * to 48 for each piece.
	 */
	private int moveObj = 48; // khoang cach moi lan roi xuong

	/**
	 * Kept so that clearNextCubic can remove the four preview sprites before the next preview is
	 * drawn.
	 */
	private ArrayList<Sprite> arrNextCubic = new ArrayList<Sprite>();
	/**
	 * Classic level from 1 to 5, raised by updateLevel. In puzzle play it holds the puzzle level
	 * number instead, which the cleared score and the database update use.
	 */
	int mlevelGame = 1;
	/**
	 * Raised by 100 for each cleared row in checkEat.
	 */
	int mScore = 0;
	/**
	 * Only the starting value handed to Timer: 0 for a new puzzle, 5 * 60 for timed play, or the
	 * saved value on restore. The running value lives in mTimer.
	 */
	private int timePlayGame = 0; // luu thoi gian da choi
	/**
	 * Set when the countdown ends or a dialog closes; a finger press starts a drag or tap only
	 * while it is true.
	 */
	boolean isPlaying = false; // true là tiep tuc game neu false la game pause
	// hoac over

	boolean isMove = false; // true neu dang keo de di chuyen item
	/**
	 * While true, a finger lift that was not a tap sets isPlaying back to true. Dialogs clear it,
	 * so touches made while a dialog is up cannot restart play.
	 */
	boolean touchScene = false; // true neu cho phep touch vao scene
	/**
	 * Allows one fast drop per drag: set again on each finger press, cleared by any horizontal
	 * step or by the fast drop itself.
	 */
	boolean moveFast = true; // true neu co the di chuyển moveFast
	/**
	 * Anchor cell of the current piece, refreshed by playGame and on every drop tick, and exposed
	 * through getCurrentRow and getCurrentCol.
	 */
	private int currentRow = 0;
	private int currentCol = 0;
	/**
	 * One of the GameConfig mode values; it decides the timer, whether updateLevel does anything,
	 * and which dialog ends the game.
	 */
	private int modeGame = 0;
	/**
	 * Puzzle level from the preference or the save; newGame lays this level out again.
	 */
	private int levelPuzzle = 0;

	/**
	 * True only while a saved game is being restored. It steers createNextCubic, createCubicTable
	 * and playGame to the saved values instead of random ones, and playGame clears it.
	 */
	private boolean loadGameScene = false;

	/**
	 * X positions of the four preview cells of shape 0 inside the preview box; all four use y 80.
	 */
	int[] posItype = { 20, 68, 115, 163 };

	/**
	 * Preview cell positions for shapes 1 to 6: index i of an X array pairs with index i of the Y
	 * array beside it.
	 */
	int[] posXOtype = { 67, 115, 67, 115 };
	int[] posYOtype = { 55, 55, 103, 103 };

	int[] posXJtype = { 40, 40, 88, 136 };
	int[] posYJtype = { 55, 103, 103, 103 };

	int[] posXLtype = { 40, 88, 136, 40 };
	int[] posYLtype = { 55, 55, 55, 103 };

	int[] posXStype = { 40, 88, 88, 136 };
	int[] posYStype = { 103, 103, 55, 55 };

	int[] posXZtype = { 40, 88, 88, 136 };
	int[] posYZtype = { 55, 55, 103, 103 };

	int[] posXTtype = { 45, 93, 141, 93 };
	int[] posYTtype = { 55, 55, 55, 103 };

	/**
	 * Stays true only when a press is followed by a lift with no horizontal step or fast drop,
	 * which is what makes the lift a rotation tap.
	 */
	boolean isTouch;// true neu nhu bat dau bam vao man hinh

	/**
	 * Holds the normal pace while the fast-drop handler is built.
	 */
	private float timerDownCurrent = 0; // Save lại tốc độ xuống hiện tại
	/**
	 * Seconds between steps of the repeating drop TimerHandler: 1 at the start of classic, 0.5 in
	 * puzzle and timed play, lowered to 0.7, 0.5, 0.3 and 0.1 by updateLevel. A new value takes
	 * effect on the next call to timerGamePlay.
	 */
	private float timerDown = 1; // Tốc độ xuống
	/**
	 * The one drop handler registered on the scene; timerGamePlay unregisters it before building a
	 * new one.
	 */
	private TimerHandler timerGamePlay;
	/**
	 * Finger position where the current drag began, moved along after every one-column step.
	 */
	int startX = 0;
	int startY = 0;
	/**
	 * Attached to the scene only while a capture is running.
	 */
	ScreenCapture mScreenCapture;
	/**
	 * Saved state read by the restore paths. It is an empty instance until loadData replaces it.
	 */
	private DataSaveGame mDataSaveGame;
	/**
	 * True makes createNextCubic choose a random current piece instead of taking the previewed
	 * one; newGame sets it again.
	 */
	boolean firstGame = true;
	/**
	 * Non-null exactly while the loading dialog is shown; progressLoading and progressDismiss
	 * manage it.
	 */
	ProgressDialog mProgressDialog;

	/** Ham khoi tao **/
	public Play() {
	}

	/**
	 * Library settings are applied before super.onCreate so they are already in place while the
	 * base activity starts up.
	 */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		MyLibUtil.clear();
		MyLibUtil.setFacebook(true);
		super.onCreate(pSavedInstanceState);
	}

	/** Ham set and get **/

	public int getLevel() {
		return mlevelGame;
	}

	public int getScore() {
		return mScore;
	}

	/**
	 * 
	 * @return ma tran sprite dang cac cubic
	 * */
	public Cubic[][] getCubicMatrix() {
		return saveMatrixCubic;
	}

	public Cubic[][] getPuzzleCubicMatrix() {
		return saveMatrixPuzzle;
	}

	/**
	 * 
	 * Gia tri type cua item hinh hien co
	 * */
	public int getCurrentCubic() {
		return curTypeObj;
	}

	/**
	 * màu của item hiện tại và type
	 * */
	public int getCurrentCubicColor() {
		return curTypeColor;
	}

	public int getCurrentCubicStyle() {
		return curObjStyle;
	}

	/**
	 * Màu của item next
	 * */
	public int getNextCubicColor() {
		return nextTypeColor;
	}

	/**
	 * Type của item next
	 * */
	public int getNextCubic() {
		return nextTypeObj;
	}

	public int getRowMatrix() {
		return totalRow;
	}

	public int getColMatrix() {
		return totalCol;
	}

	public int getCurrentRow() {
		return currentRow;
	}

	public int getCurrentCol() {
		return currentCol;
	}

	public int getModeGame() {
		return modeGame;
	}

	public int getLevelPuzzle() {
		return levelPuzzle;
	}
	
	/**
	 * Reads the live Timer value; timePlayGame only holds what the Timer started with.
	 */
	public int getTimePlayGame() {
		return (mTimer != null)? mTimer.getmTime() : 0;
	}

	// =================================================

	@Override
	public void iniConfigScreen() {
		// Fixes the design size at 720 by 1280 in portrait; every hard-coded coordinate in this
		// class, such as the board at (23, 193), assumes this size.
		super.iniConfigScreen();
		ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
		ConfigScreen.SCREENWIDTH = 720;
		ConfigScreen.SCREENHEIGHT = 1280;
		ConfigScreen.mRatioResolutionPolicy = null;
		Log.setDebug(true);
		Log.e("", "iniConfigScreen");
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		// The full-screen banner is set up first, then a banner is added along the bottom edge.
		MyLibUtil.iniFullBannerFacebook(this, Config.keyFacebook);
		addBannerFacebook(Config.keyFacebook, Gravity.BOTTOM);
	}
	/**
	 * Builds entities in stacking order: background, the transparent play layer with board, panels
	 * and buttons, then the dialog blocker and the dialogs. It uses the textures, font, sounds and
	 * preferences created in createResources, so that must already have run. The last step reads
	 * the "play" preference to set up the mode.
	 */
	@Override
	public void createScene() {
		

		mScreenCapture = new ScreenCapture();
		mDataSaveGame = new DataSaveGame();

		sprBgPlay = new Sprite(0, 0, trBgPlay, getVertexBufferObjectManager());
		mainScene.attachChild(sprBgPlay);

		recScenePlay = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, getVertexBufferObjectManager());
		mainScene.attachChild(recScenePlay);
		recScenePlay.setAlpha(0f);

		sprBoder = new Rectangle(23, 193, 672, 960, getVertexBufferObjectManager());
		recScenePlay.attachChild(sprBoder);
		sprBoder.setColor(Color.BLACK);
		sprBoder.setAlpha(0.7f);

		// One horizontal line every 48 pixels: totalRow + 1 = 21 lines from y 0 to y 960, so both
		// board edges are drawn.
		for (int i = 0; i < totalRow + 1; i++) {
			Line mLine = new Line(0, i * 48, totalCol * 48, i * 48, getVertexBufferObjectManager());
			mLine.setColor(Color.WHITE);
			mLine.setAlpha(0.2f);
			sprBoder.attachChild(mLine);
		}
		// totalCol + 1 = 15 vertical lines from x 0 to x 672.
		for (int i = 0; i < totalCol + 1; i++) {
			Line mLine = new Line(i * 48, 0, i * 48, totalRow * 48, getVertexBufferObjectManager());
			mLine.setColor(Color.WHITE);
			mLine.setAlpha(0.3f);
			sprBoder.attachChild(mLine);
		}

		sprLogo = new Sprite(55, 8, trLogo, getVertexBufferObjectManager());
		recScenePlay.attachChild(sprLogo);

		sprNextItem = new Sprite(465, 18, trNextItem, getVertexBufferObjectManager());
		recScenePlay.attachChild(sprNextItem);

		sprPause = new BaseSprite(301, 1165, trPause, getVertexBufferObjectManager());
		sprPause.setOnClickListenner(new IButtonClick() {

			@Override
			public void onClick() {
				// Ignored until the countdown has ended, and also while the scene is already
				// ignoring updates, which is the state another open dialog leaves it in.
				if (touchButton == true) {
					if (mainScene.isIgnoreUpdate() != true) {
						showDialogPause();
						pauseGameWhenShowDialog();
					}
				}
			}

			@Override
			public void onDown() {
				if (touchButton == true) {
					mSoundEffectManager.playClickButton();
				}
			}
		});
		recScenePlay.attachChild(sprPause);
		mainScene.registerTouchArea(sprPause);
		// =================================================================================
		sprSave = new BaseSprite(161, 1197, trSave, getVertexBufferObjectManager());
		sprSave.setOnClickListenner(new IButtonClick() {

			@Override
			public void onClick() {
				if (touchButton) {
					// The screen is captured to tmp.png first, and the pause and the save dialog
					// follow only when the capture callback reports success; both callbacks pass
					// their work to MyLibUtil.handlerDoWork.
					captureScreen(null, "tmp.png", new ISuccess() {

						@Override
						public void onSuccess() {
							IHandler mHandler = new IHandler() {

								@Override
								public void doWork() {
									pauseGameWhenShowDialog();
									showDialogSave();

								}
							};
							MyLibUtil.handlerDoWork(mHandler);
						}
					}, new IFaild() {

						@Override
						public void onFaild() {
							IHandler mHandler = new IHandler() {

								@Override
								public void doWork() {
									UtilLib.showToast(Play.this, "Save fail");
								}
							};
							MyLibUtil.handlerDoWork(mHandler);
						}
					});
				}
			}

			@Override
			public void onDown() {
				if (touchButton == true) {
					mSoundEffectManager.playClickButton();
				}
			}
		});
		recScenePlay.attachChild(sprSave);
		mainScene.registerTouchArea(sprSave);

		// =========================================================================
		sprShare = new BaseSprite(438, 1197, trShare, getVertexBufferObjectManager());
		sprShare.setOnClickListenner(new IButtonClick() {

			@Override
			public void onClick() {
				if (touchButton) {
					// The shared text is the linkshare string with the package name appended.
					UtilLib.showDialogShare(Play.this,
							getResources().getString(R.string.linkshare) + getPackageName());
				}
			}

			@Override
			public void onDown() {
				if (touchButton == true) {
					mSoundEffectManager.playClickButton();
				}
			}
		});
		recScenePlay.attachChild(sprShare);
		mainScene.registerTouchArea(sprShare);
		// =========================================================================
		// =========================================================================
		sprScore = new Sprite(26, 77, trScore, getVertexBufferObjectManager());
		recScenePlay.attachChild(sprScore);

		// This Text holds at most 20 characters. It is moved inside the panel right away, with y
		// set to the panel's vertical centre plus 30.
		txtChangeScore = new Text(185, 30, mFont, "  " + mScore, 20, getVertexBufferObjectManager());
		sprScore.attachChild(txtChangeScore);
		txtChangeScore.setPosition(48,
				(sprScore.getHeight() / 2 - txtChangeScore.getHeight() / 2) + 30);
		// ===================================================================================
		sprLevel = new Sprite(245, 77, trLevel, getVertexBufferObjectManager());
		recScenePlay.attachChild(sprLevel);

		txtChangeLevel = new Text(180, 100, mFont,
				"  " + mlevelGame, 20, getVertexBufferObjectManager());
		sprLevel.attachChild(txtChangeLevel);
		txtChangeLevel.setPosition(80,
				(sprLevel.getHeight() / 2 - txtChangeLevel.getHeight() / 2) + 30);

		sprTime = new Sprite(245, 77, trTime, getVertexBufferObjectManager());
		recScenePlay.attachChild(sprTime);

		// Built from a nine-character string, so the Text has room for nine characters; it is then
		// set to 00:00, and a longer time string would not fit.
		txtTime = new Text(0, 0, mFont,
				"123456789", mVertexBufferObjectManager);
		setTextTime("00:00");
		sprTime.attachChild(txtTime);
		setPositionTime();
		
		
		// Unlike the other buttons, this one works before touchButton is set, because it is what
		// starts the countdown.
		sprBtnPlayGame = new BaseSprite(235, 520, trPlayGame, getVertexBufferObjectManager());
		sprBtnPlayGame.setOnClickListenner(new IButtonClick() {
			
			@Override
			public void onDown() {
				mSoundEffectManager.playClickButton();
			}
			
			@Override
			public void onClick() {				
				// Moved off screen to (0, -256) instead of being detached, so it stays a
				// registered touch area that can no longer be reached.
				sprBtnPlayGame.setPosition(0, -256);
				mSoundEffectManager.playCountTime();
				countdownTime();
			}
		});
		recScenePlay.attachChild(sprBtnPlayGame);		
		mainScene.registerTouchArea(sprBtnPlayGame);
		
		float pY;
		// Centred vertically; x is fixed at 285.
		pY = ConfigScreen.SCREENHEIGHT / 2 - ttrDownTime.getHeight() / 2;
		animsprDownTime = new AnimatedSprite(285, pY, ttrDownTime, getVertexBufferObjectManager());		
		recScenePlay.attachChild(animsprDownTime);
		animsprDownTime.setVisible(false);
		
		// Centred both ways, so the start image sits where the countdown was.
		float pX = ConfigScreen.SCREENWIDTH / 2 - trStart.getWidth() / 2;
		pY = ConfigScreen.SCREENHEIGHT / 2 - trStart.getHeight() / 2;
		sprStart = new Sprite(pX, pY, trStart,getVertexBufferObjectManager());
		recScenePlay.attachChild(sprStart);		
		sprStart.setVisible(false);
		
		// Parked one screen height above the screen; each dialog show method moves it to (0, 0)
		// and setPosDialogBg moves it back.
		recBgDialog = new Rectangle(0, -ConfigScreen.SCREENHEIGHT, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Every action is swallowed by returning true, so while the rectangle is on screen
				// no button underneath and no scene touch listener gets the touch.
				if (pSceneTouchEvent.isActionDown()) {

				} else if (pSceneTouchEvent.isActionUp()) {

				} else if (pSceneTouchEvent.isActionMove()) {

				} else if (pSceneTouchEvent.isActionOutside()) {

				}
				return true;
			}
		};

		// Registered after every button, and with front-to-back traversal it is tested before
		// them, which is what lets it block them.
		mainScene.attachChild(recBgDialog);
		mainScene.registerTouchArea(recBgDialog);
		recBgDialog.setColor(Color.BLACK);
		recBgDialog.setAlpha(0.0f);

		createDialogPause();
		createDialogFinish();
		createDialogCleared();
		createDialogSave();

		// With binding on, a touch area or the scene listener keeps getting the move and up events
		// of a touch that began on it, even after the finger leaves its bounds.
		mainScene.setTouchAreaBindingOnActionDownEnabled(true);
		mainScene.setTouchAreaBindingOnActionMoveEnabled(true);
		mainScene.setOnAreaTouchTraversalFrontToBack();
		mainScene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		mainScene.setOnSceneTouchListener(this);
		
		// Set style cho load game
		switch (mSharePref.getInt("play", 0)) {
		case 0:
			Log.e("TAG", "classic");
			modeGame = GameConfig.CLASSIC;
			setVisibleBgLevelAndTime(0);
			break;

		case 1:
			modeGame = GameConfig.PUZZLE;
			// The puzzle layout is placed on the board before the level fields are set, since
			// loadPuzzle needs only its argument.
			loadPuzzle(mSharePref.getInt("puzzlelevel", 0));
			Log.e("TAG", "puzzle = " + mSharePref.getInt("puzzlelevel", 0));
			mlevelGame = mSharePref.getInt("puzzlelevel", 0);
			levelPuzzle = mSharePref.getInt("puzzlelevel", 0);
			// Puzzle play starts at 0.5 seconds per step, and updateLevel never changes it in this
			// mode.
			timerDown = 0.5f;
			timePlayGame = 0;
			// The third argument is false here and true only for timed play.
			mTimer = new Timer(this, timePlayGame, false);
			setVisibleBgLevelAndTime(1);
			break;

		case 2:
			Log.e("TAG", "loadgame");
			loadGameScene = true;
			loadGame(mSharePref.getInt("loadgame", 0));
			// modeGame is only known after loadGame has read the save, so the timer is built here
			// and set to the saved time.
			if (modeGame == GameConfig.PUZZLE || modeGame == GameConfig.TIME) {
				timePlayGame = mDataSaveGame.getTimePlayGame();
				timerDown = 0.5f;
				if (modeGame == GameConfig.PUZZLE) {
					mTimer = new Timer(Play.this, timePlayGame, false);
				} else {
					mTimer = new Timer(Play.this, 5 * 60, true);
					mTimer.setmTime(timePlayGame);
				}
				setVisibleBgLevelAndTime(1);
				setTextTime(UtilFormat.getTime(timePlayGame));
			} else {
				setVisibleBgLevelAndTime(0);
			}
			break;

		case 4:
			Log.e("TAG", "time");
			// Timed play uses the fixed 0.5 pace, a Timer built from 5 * 60 and true, and the time
			// panel in place of the level panel.
			modeGame = GameConfig.TIME;
			timerDown = 0.5f;
			timePlayGame = 5 * 60;
			mTimer = new Timer(Play.this, timePlayGame, true);
			setVisibleBgLevelAndTime(1);
			setTextTime(UtilFormat.getTime(timePlayGame));
			break;
		}

	}

	/**
	 * Creates the sound manager and preferences, then loads each image into its own atlas at (0,
	 * 0) and sends it to the GPU right after. createScene builds sprites from these fields, so
	 * they must be filled first.
	 */
	@Override
	public void createResources() {
		mSoundEffectManager = new SoundEffectManager();
		mSoundEffectManager.load(mEngine, this, EnumEffect.PLAY.activity());
		mSharePref = new SharePref(this);
		try {
			// Gan assetBasePath cho anh
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/play/");
			FontFactory.setAssetBasePath("font/");
			MusicFactory.setAssetBasePath("music/");
			// =====================================================================================
			BitmapTextureAtlas btaBg = new BitmapTextureAtlas(mEngine
					.getTextureManager(), 666, 572,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trDialog = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(btaBg, this, "bg_dialog.png", 0, 0);
			btaBg.load();

			// =====================================================================================
			BitmapTextureAtlas btaBgPlay = new BitmapTextureAtlas(
					getTextureManager(), ConfigScreen.SCREENWIDTH,
					ConfigScreen.SCREENHEIGHT,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trBgPlay = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(btaBgPlay, this, "bg.png", 0, 0);
			btaBgPlay.load();

			// ======================================================================================
			BitmapTextureAtlas btaLogo = new BitmapTextureAtlas(
					getTextureManager(), 320, 54,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trLogo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					btaLogo, this, "logo_tetris.png", 0, 0);
			btaLogo.load();

			BitmapTextureAtlas btaNextItem = new BitmapTextureAtlas(
					getTextureManager(), 230, 164,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trNextItem = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(btaNextItem, this, "next.png", 0, 0);
			btaNextItem.load();
			// =================================================================================
			BitmapTextureAtlas btaPause = new BitmapTextureAtlas(
					getTextureManager(), 117, 105,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trPause = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					btaPause, this, "btn_pause.png", 0, 0);
			btaPause.load();
			// =================================================================================
			BitmapTextureAtlas btaSave = new BitmapTextureAtlas(getTextureManager(),
					117,
					73, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trSave = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					btaSave, this, "btn_save.png", 0, 0);
			btaSave.load();
			// =================================================================================
			BitmapTextureAtlas btaShare = new BitmapTextureAtlas(
					getTextureManager(), 117, 73,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trShare = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					btaShare, this, "btn_share.png", 0, 0);
			btaShare.load();
			// =================================================================================
			BitmapTextureAtlas btaLevel = new BitmapTextureAtlas(
					getTextureManager(), 216, 105,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trLevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					btaLevel, this, "bg_level.png", 0, 0);
			btaLevel.load();
			// =================================================================================
			BitmapTextureAtlas btaScore = new BitmapTextureAtlas(
					getTextureManager(), 216, 105,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trScore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					btaScore, this, "bg_score.png", 0, 0);
			btaScore.load();

			BitmapTextureAtlas btaTime = new BitmapTextureAtlas(
					getTextureManager(), 216, 105,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trTime = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					btaTime, this, "bg_time.png", 0, 0);
			btaTime.load();
			// =================================================================================
			// =================================================================================
			for (int i = 0; i < btaCubic.length; i++) {
				btaCubic[i] = new BitmapTextureAtlas(getTextureManager(), 64, 64,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				trCubic[i] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(btaCubic[i], this, "cubic" + i + ".png", 0, 0);
				btaCubic[i].load();
			}
			// =================================================================================
			BitmapTextureAtlas btaPlayGame = new BitmapTextureAtlas(
					getTextureManager(), 200, 200,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trPlayGame = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					btaPlayGame, this, "playgame.png", 0, 0);
			btaPlayGame.load();

			// =================================================================================
			BitmapTextureAtlas btaDownTime = new BitmapTextureAtlas(
					getTextureManager(), 460, 207,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Cut into 3 columns and 1 row, giving frames 0, 1 and 2, which countdownTime plays in
			// order.
			ttrDownTime = BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(btaDownTime, this, "count_down.png", 0,
					0, 3, 1);
			btaDownTime.load();

			BitmapTextureAtlas btaStart = new BitmapTextureAtlas(
					getTextureManager(), 400, 102,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trStart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					btaStart, this, "start.png", 0, 0);
			btaStart.load();

			// =================================================================================
			// =================================================================================

			mFontTexture = new BitmapTextureAtlas(
					getTextureManager(), 512, 512,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Font size 40 with antialiasing, in white, shared by the score, level and time texts.
			mFont = FontFactory.createFromAsset(getFontManager(),
					mFontTexture, getAssets(), "AldotheApache.ttf",
					40, true, Color.WHITE.getARGBPackedInt());
			mFont.load();

		} catch (Exception e) {
		}
	}

	@Override
	public void onResumeGame() {
		// Background music is started and then switched on or off from the "isMusic" preference,
		// which defaults to on.
		mSoundEffectManager.musicBgPlay();
		if (mSharePref.getBoolean("isMusic", true)) {
			mSoundEffectManager.setMusicOn(true);
		} else {
			mSoundEffectManager.setMusicOn(false);
		}
		super.onResumeGame();
	}

	@Override
	public void onPauseGame() {
		// Stops the background music and the countdown sound together when the activity pauses.
		mSoundEffectManager.musicBgStop();
		mSoundEffectManager.pauseCountTime();
		super.onPauseGame();
	}

	@Override
	public void onBackPressed() {
		// Only shows a full banner; super.onBackPressed is not called, so the activity does not
		// finish here.
		MyLibUtil.showFullBannerFacebookRandom(3);
	}
	public void countdownTime(){
		

		// Frames 0, 1 and 2 each last 900 ms and do not loop, so the countdown takes 2.7 seconds
		// before the start image appears.
		animsprDownTime.animate(new long[] { 900, 900, 900 }, new int[] { 0, 1, 2 }, false,
				new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(
					AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				animsprDownTime.setVisible(true);
			}
			
			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(
					AnimatedSprite pAnimatedSprite) {
				animsprDownTime.setVisible(false);				
				sprStart.setVisible(true);
				// The start image stays up for one second before the game begins.
				sprStart.registerEntityModifier(new DelayModifier(1f,new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						// All input flags are opened together after playGame. Without isPlaying
						// and touchScene, onSceneTouchEvent ignores taps, and without touchButton
						// the buttons stay dead.
						sprStart.setVisible(false);
						playGame();
						isTouch = false ; 
						isPlaying = true;
						touchScene = true;
						isMove = false;
						setVisiableFacebook(false);
						touchButton = true;
					}
				}));
			}
		});
	}
	

	// =============================================================
	public void showMatrix(Cubic[][] matrix, int row, int col) {
		// Debug dump to standard output: N marks an empty cell and - a filled one, one board row
		// per printed line.
		Log.e("testMatrix", "======================testMatrix======================");
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				if (matrix[i][j] == null)
					System.out.print("N,");
				else
					System.out.print("-,");
			}
			System.out.println();
		}
		Log.e("testMatrix", "======================END testMatrix======================");
	}

	public int getTypeObj() {
		return curTypeObj;
	}

	/**
	 * Builds a new piece object each time and attaches it to the board frame. With loadgame true,
	 * it moves the piece to the saved anchor cell (column and row times 48) and applies the saved
	 * rotation. This shape does not call setStyle(0) first.
	 */
	public void createIType(int color, boolean loadgame) {
		mItype = new Itype();
		mItype.onCreate(this, mEngine, mCamera, color);
		mItype.onLoadResources();
		mItype.onLoadScene(sprBoder);
		if (loadgame) {
			mItype.getRecType().setPosition((mDataSaveGame.getCurrentCol()) * 48,
					(mDataSaveGame.getCurrentRow()) * 48);
			mItype.setPositionWithStyle(mDataSaveGame.getmCurrentCubicStyle());
		}
	}

	/**
	 * Same steps as createIType, but the square shape restores only its position; no saved
	 * rotation is applied.
	 */
	public void createOType(int color, boolean loadgame) {
		mOtype = new Otype();
		mOtype.onCreate(this, mEngine, mCamera, color);
		mOtype.onLoadResources();
		mOtype.onLoadScene(sprBoder);
		if (loadgame) {
			mOtype.getRecType().setPosition((mDataSaveGame.getCurrentCol())  * 48,
					(mDataSaveGame.getCurrentRow())  * 48);
		}
	}

	/**
	 * setStyle(0) runs before any restore, so a new piece starts in style 0 and a restored one
	 * then switches to the saved style.
	 */
	public void createJType(int color, boolean loadgame) {
		mJtype = new Jtype();
		mJtype.onCreate(this, mEngine, mCamera, color);
		mJtype.onLoadResources();
		mJtype.onLoadScene(sprBoder);
		mJtype.setStyle(0);
		if (loadgame) {
			mJtype.getRecType().setPosition((mDataSaveGame.getCurrentCol())  * 48,
					(mDataSaveGame.getCurrentRow()) * 48);
			mJtype.setPositionWithStyle(mDataSaveGame.getmCurrentCubicStyle());
		}
	}

	/**
	 * Same steps as createJType for shape code 3.
	 */
	public void createLType(int color, boolean loadgame) {
		mLtype = new Ltype();
		mLtype.onCreate(this, mEngine, mCamera, color);
		mLtype.onLoadResources();
		mLtype.onLoadScene(sprBoder);
		mLtype.setStyle(0);
		if (loadgame) {
			mLtype.getRecType().setPosition((mDataSaveGame.getCurrentCol())  * 48,
					(mDataSaveGame.getCurrentRow())  * 48);
			mLtype.setPositionWithStyle(mDataSaveGame.getmCurrentCubicStyle());
		}
	}

	/**
	 * Same steps as createJType for shape code 4.
	 */
	public void createSType(int color, boolean loadgame) {
		mStype = new Stype();
		mStype.onCreate(this, mEngine, mCamera, color);
		mStype.onLoadResources();
		mStype.onLoadScene(sprBoder);
		mStype.setStyle(0);
		if (loadgame) {
			mStype.getRecType().setPosition((mDataSaveGame.getCurrentCol())  * 48,
					(mDataSaveGame.getCurrentRow()) * 48);
			mStype.setPositionWithStyle(mDataSaveGame.getmCurrentCubicStyle());
		}
	}

	/**
	 * Same steps as createJType for shape code 5.
	 */
	public void createZType(int color, boolean loadgame) {
		mZtype = new Ztype();
		mZtype.onCreate(this, mEngine, mCamera, color);
		mZtype.onLoadResources();
		mZtype.onLoadScene(sprBoder);
		mZtype.setStyle(0);
		if (loadgame) {
			mZtype.getRecType().setPosition((mDataSaveGame.getCurrentCol())  * 48,
					(mDataSaveGame.getCurrentRow())  * 48);
			mZtype.setPositionWithStyle(mDataSaveGame.getmCurrentCubicStyle());
		}
	}

	/**
	 * Same steps as createJType for shape code 6.
	 */
	public void createTType(int color, boolean loadgame) {
		mTtype = new Ttype();
		mTtype.onCreate(this, mEngine, mCamera, color);
		mTtype.onLoadResources();
		mTtype.onLoadScene(sprBoder);
		mTtype.setStyle(0);
		if (loadgame) {
			mTtype.getRecType().setPosition((mDataSaveGame.getCurrentCol())  * 48,
					(mDataSaveGame.getCurrentRow())  * 48);
			mTtype.setPositionWithStyle(mDataSaveGame.getmCurrentCubicStyle());
		}
	}

	/*
	 * Tao next cubic : random mau, random CurrentCubic
	 */
	public void createNextCubic() {
		if (loadGameScene) {
			createCubicTable(mDataSaveGame.getmNextCubicColor());
			// The current piece uses curTypeColor, which loadGame has already set, and is placed
			// at the saved anchor. The preview uses the saved next colour and, because
			// loadGameScene is still true, the saved next shape.
			createTypeObject(mDataSaveGame.getmCurrentCubic(), curTypeColor, true);
			firstGame = false;
		} else {
			// The first piece has nothing previewed yet, so its colour and shape are drawn at
			// random.
			if (firstGame) {
				firstGame = false;
				// create current cubic
				RanDomNoRepeat rdColor = new RanDomNoRepeat();
				curTypeColor = rdColor.getNextInt(0, 6);
				RanDomNoRepeat rdType = new RanDomNoRepeat();
				createTypeObject(rdType.getNextInt(0, 7), curTypeColor, false);
			} else {
				// The previewed shape and colour become the current piece before createCubicTable
				// overwrites nextTypeObj, so this call must stay ahead of the new preview.
				createTypeObject(nextTypeObj, nextTypeColor, false);
				curTypeColor = nextTypeColor;
			}
			// creayte next cubic
			RanDomNoRepeat rdColor = new RanDomNoRepeat();
			// A new random colour for the preview; createCubicTable draws the shape.
			createCubicTable(rdColor.getNextInt(0, 6));
		}

	}

	/*
	 * TAo table cubic : random mau, random mangCurrentCubic
	 */
	public void createCubicTable(int mColor) {
		if (loadGameScene != true) {
			RanDomNoRepeat rdType = new RanDomNoRepeat();
			nextTypeObj = rdType.getNextInt(0, 7);
			nextTypeColor = mColor;
		}
		switch (nextTypeObj) {
		case 0:
			for (int i = 0; i < 4; i++) {
				Sprite c = new Sprite(posItype[i], 80, trCubic[mColor],
						getVertexBufferObjectManager());
				sprNextItem.attachChild(c);
				arrNextCubic.add(c);
			}
			break;

		case 1:
			for (int i = 0; i < 4; i++) {
				Sprite c = new Sprite(posXOtype[i], posYOtype[i], trCubic[mColor],
						getVertexBufferObjectManager());
				sprNextItem.attachChild(c);
				arrNextCubic.add(c);
			}
			break;

		case 2:
			for (int i = 0; i < 4; i++) {
				Sprite c = new Sprite(posXJtype[i], posYJtype[i], trCubic[mColor],
						getVertexBufferObjectManager());
				sprNextItem.attachChild(c);
				arrNextCubic.add(c);
			}
			break;

		case 3:
			for (int i = 0; i < 4; i++) {
				Sprite c = new Sprite(posXLtype[i], posYLtype[i], trCubic[mColor],
						getVertexBufferObjectManager());
				sprNextItem.attachChild(c);
				arrNextCubic.add(c);
			}
			break;

		case 4:
			for (int i = 0; i < 4; i++) {
				Sprite c = new Sprite(posXStype[i], posYStype[i], trCubic[mColor],
						getVertexBufferObjectManager());
				sprNextItem.attachChild(c);
				arrNextCubic.add(c);
			}
			break;

		case 5:
			for (int i = 0; i < 4; i++) {
				Sprite c = new Sprite(posXZtype[i], posYZtype[i], trCubic[mColor],
						getVertexBufferObjectManager());
				sprNextItem.attachChild(c);
				arrNextCubic.add(c);
			}
			break;

		case 6:
			for (int i = 0; i < 4; i++) {
				Sprite c = new Sprite(posXTtype[i], posYTtype[i], trCubic[mColor],
						getVertexBufferObjectManager());
				sprNextItem.attachChild(c);
				arrNextCubic.add(c);
			}
			break;
		}
	}

	/*
	 * Cap nhat lai cap độ khi an item = 1000, 2000, 4000, 6000
	 */
	public void updateLevel(int score) {
		if (modeGame == GameConfig.PUZZLE || modeGame == GameConfig.TIME) {
			return;
		}
		switch (score) {
		case 1000:
			mlevelGame = 2;
			timerDown = 0.7f;
			txtChangeLevel.setText("  " + mlevelGame);
			break;

		case 2000:
			mlevelGame = 3;
			timerDown = 0.5f;
			txtChangeLevel.setText("  " + mlevelGame);
			break;

		case 4000:
			mlevelGame = 4;
			timerDown = 0.3f;
			txtChangeLevel.setText("  " + mlevelGame);
			break;

		case 6000:
			mlevelGame = 5;
			timerDown = 0.1f;
			txtChangeLevel.setText("  " + mlevelGame);
			break;
		}
	}

	/*
	 * Phương thức xóa các item hiện có trong nextbox
	 */
	public void clearNextCubic() {
		for (int i = 0; i < arrNextCubic.size(); i++) {
			arrNextCubic.get(i).setVisible(false);
			removeEntity(arrNextCubic.get(i));
		}
		arrNextCubic.clear();
	}

    public void createGame() {
              
    }
	/**
	 * Codes outside 0 to 6 create nothing and leave curTypeObj unchanged.
	 */
	public void createTypeObject(int type, int color, boolean loadgame) {
		switch (type) {
		case 0:
			createIType(color, loadgame);
			curTypeObj = 0;
			break;

		case 1:
			createOType(color, loadgame);
			curTypeObj = 1;
			break;

		case 2:
			createJType(color, loadgame);
			curTypeObj = 2;
			break;

		case 3:
			createLType(color, loadgame);
			curTypeObj = 3;
			break;

		case 4:
			createSType(color, loadgame);
			curTypeObj = 4;
			break;

		case 5:
			createZType(color, loadgame);
			curTypeObj = 5;
			break;

		case 6:
			createTType(color, loadgame);
			curTypeObj = 6;
			break;
		}
	}

	/**
	 * The anchor's y is cast to int before the integer division by 48, so the row is truncated: y
	 * 240 gives row 5, and y 263 also gives 5.
	 */
	public int getRow() {
		int value = 0;
		switch (getTypeObj()) {
		case 0:
			value = (int) mItype.getRecType().getY() / 48;
			break;

		case 1:
			value = (int) mOtype.getRecType().getY() / 48;
			break;

		case 2:
			value = (int) mJtype.getRecType().getY() / 48;
			break;

		case 3:
			value = (int) mLtype.getRecType().getY() / 48;
			break;

		case 4:
			value = (int) mStype.getRecType().getY() / 48;

			break;

		case 5:
			value = (int) mZtype.getRecType().getY() / 48;

			break;

		case 6:
			value = (int) mTtype.getRecType().getY() / 48;

			break;
		}
		return value;
	}

	/**
	 * Column of the anchor's x. For a style that leaves its anchor column empty, the anchor can
	 * sit at x -48, which gives column -1.
	 */
	public int getCol() {
		int value = 0;
		switch (getTypeObj()) {
		case 0:
			value = (int) mItype.getRecType().getX() / 48;
			break;

		case 1:
			value = (int) mOtype.getRecType().getX() / 48;
			break;

		case 2:
			value = (int) mJtype.getRecType().getX() / 48;

			break;

		case 3:
			value = (int) mLtype.getRecType().getX() / 48;

			break;

		case 4:
			value = (int) mStype.getRecType().getX() / 48;

			break;

		case 5:
			value = (int) mZtype.getRecType().getX() / 48;

			break;

		case 6:
			value = (int) mTtype.getRecType().getX() / 48;

			break;
		}
		return value;
	}

	/*
	 * Kiem tra xem co dang di xuong khong.Neu xuong hang k them nuã o hang =
	 * totalRow-1,neu trong mang da ton tai mot item thi dung k di xuong
	 * 
	 * row va col la hang va cot de kiem tra
	 * 
	 * 
	 */
	public boolean checkMove(int row, int col) {
		boolean value = true;
		switch (getTypeObj()) {

		// TH i type
		case 0:
			if (mItype.getStyle() == 0) {
				// A horizontal Itype is one row high, so it cannot drop further from row 19.
				if (row == totalRow - 1) {
					value = false;
				} else {
					for (int i = 0; i < 4; i++) {
						if (sprMatrixCubic[row + 1][col + i] != null) {
							value = false;
						}
						if (sprMatrixCubic[row][col + i] != null) {
							value = false;
						}
					}
				}
			} else {
				// A vertical Itype is four rows high and stops with its top at row 16, covering
				// rows 16 to 19; otherwise the loop tests its four cells plus the one below.
				if (row == totalRow - 4) {
					value = false;
				} else {
					for (int i = 0; i < 5; i++) {
						if (sprMatrixCubic[row + i][col] != null) {
							value = false;
						}
					}
				}
			}
			break;

		// TH o type
		case 1:
			// Otype is two rows high and stops with its top at row 18; the loop tests both columns
			// in its two rows and the row beneath.
			if (row == totalRow - 2) {
				value = false;
			} else {
				for (int i = 0; i < 2; i++) {
					if (sprMatrixCubic[row][col + i] != null) {
						value = false;
					}
					if (sprMatrixCubic[row + 1][col + i] != null) {
						value = false;
					}
					if (sprMatrixCubic[row + 2][col + i] != null) {
						value = false;
					}
				}
			}
			break;

		// TH j type
		case 2:
			// Jtype styles 0 and 2 are two rows high and stop at row 18; styles 1 and 3 are three
			// rows high and stop at row 17. The same split holds for Ltype and Ttype below.
			if (mJtype.getStyle() == 0) {
				if (row == totalRow - 2) {
					value = false;
				} else {
					for (int i = 0; i < 3; i++) {
						if (sprMatrixCubic[row][col] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 1][col + i] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 2][col + i] != null) {
							value = false;
						}
					}
				}
			} else if (mJtype.getStyle() == 1) {
				if (row == totalRow - 3) {
					value = false;
				} else {
					for (int i = 0; i < 4; i++) {
						if (sprMatrixCubic[row + i][col + 1] != null) {
							value = false;
						}
						if (sprMatrixCubic[row][col + 2] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 1][col + 2] != null) {
							value = false;
						}
					}
				}
			} else if (mJtype.getStyle() == 2) {
				if (row == totalRow - 2) {
					value = false;
				} else {
					for (int i = 0; i < 3; i++) {
						if (sprMatrixCubic[row + 1][col + i] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 1][col + 2] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 2][col + 2] != null) {
							value = false;
						}
					}
				}
			} else if (mJtype.getStyle() == 3) {
				if (row == totalRow - 3) {
					value = false;
				} else {
					for (int i = 0; i < 2; i++) {
						if (sprMatrixCubic[row + 2][col] != null) {
							value = false;
						}
						if (sprMatrixCubic[row][col + 1] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 1][col + 1] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 2][col + 1] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 3][col + i] != null) {
							value = false;
						}
					}
				}
			}
			break;

		// TH l type
		case 3:
			if (mLtype.getStyle() == 0) {
				if (row == totalRow - 2) {
					value = false;
				} else {
					for (int i = 0; i < 3; i++) {
						if (sprMatrixCubic[row][col + i] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 1][col] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 2][col] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 1][col + 1] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 1][col + 2] != null) {
							value = false;
						}
					}
				}
			} else if (mLtype.getStyle() == 1) {
				if (row == totalRow - 3) {
					value = false;
				} else {
					for (int i = 0; i < 4; i++) {
						if (sprMatrixCubic[row + i][col + 1] != null) {
							value = false;
						}
						if (sprMatrixCubic[row][col] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 1][col] != null) {
							value = false;
						}
					}
				}
			} else if (mLtype.getStyle() == 2) {
				if (row == totalRow - 2) {
					value = false;
				} else {
					for (int i = 0; i < 3; i++) {
						if (sprMatrixCubic[row + 1][col + i] != null) {
							value = false;
						}
						if (sprMatrixCubic[row][col + 2] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 2][col + i] != null) {
							value = false;
						}
					}
				}
			} else if (mLtype.getStyle() == 3) {
				if (row == totalRow - 3) {
					value = false;
				} else {
					for (int i = 0; i < 4; i++) {
						if (sprMatrixCubic[row + i][col + 1] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 2][col + 2] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 3][col + 2] != null) {
							value = false;
						}
					}
				}
			}

			break;

		// TH s type
		case 4:
			// Stype style 0 is two rows high; its two rows and the two lower cells of the row
			// beneath are tested one by one.
			if (mStype.getStyle() == 0) {
				if (row == totalRow - 2) {
					value = false;
				} else {
					if (sprMatrixCubic[row][col + 1] != null) {
						value = false;
					}
					if (sprMatrixCubic[row][col + 2] != null) {
						value = false;
					}
					if (sprMatrixCubic[row + 1][col] != null) {
						value = false;
					}
					if (sprMatrixCubic[row + 1][col + 1] != null) {
						value = false;
					}
					if (sprMatrixCubic[row + 1][col + 2] != null) {
						value = false;
					}
					if (sprMatrixCubic[row + 2][col] != null) {
						value = false;
					}
					if (sprMatrixCubic[row + 2][col + 1] != null) {
						value = false;
					}
				}
			} else {
				// The upright style is three rows high, with column col covering rows row to row+2
				// and column col+1 covering rows row+1 to row+3.
				if (row == totalRow - 3) {
					value = false;
				} else {
					for (int i = 0; i < 3; i++) {
						if (sprMatrixCubic[row + i][col] != null) {
							value = false;
						}
					}
					for (int i = 1; i < 4; i++) {
						if (sprMatrixCubic[row + i][col + 1] != null) {
							value = false;
						}
					}
				}
			}
			break;

		// TH z type
		case 5:
			if (mZtype.getStyle() == 0) {
				if (row == totalRow - 2) {
					value = false;
				} else {
					if (sprMatrixCubic[row][col] != null) {
						value = false;
					}
					if (sprMatrixCubic[row][col + 1] != null) {
						value = false;
					}
					if (sprMatrixCubic[row + 1][col] != null) {
						value = false;
					}
					if (sprMatrixCubic[row + 1][col + 1] != null) {
						value = false;
					}
					if (sprMatrixCubic[row + 1][col + 2] != null) {
						value = false;
					}
					if (sprMatrixCubic[row + 2][col + 1] != null) {
						value = false;
					}
					if (sprMatrixCubic[row + 2][col + 2] != null) {
						value = false;
					}
				}
			} else {
				if (row == totalRow - 3) {
					value = false;
				} else {
					for (int i = 0; i < 3; i++) {
						if (sprMatrixCubic[row + i][col + 1] != null) {
							value = false;
						}
					}
					for (int i = 1; i < 4; i++) {
						if (sprMatrixCubic[row + i][col] != null) {
							value = false;
						}
					}
				}
			}
			break;

		// TH t type
		case 6:
			if (mTtype.getStyle() == 0) {
				if (row == totalRow - 2) {
					value = false;
				} else {
					for (int i = 0; i < 3; i++) {
						if (sprMatrixCubic[row + 1][col + i] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 2][col + i] != null) {
							value = false;
						}
					}
					if (sprMatrixCubic[row][col + 1] != null) {
						value = false;
					}
				}
			} else if (mTtype.getStyle() == 1) {
				if (row == totalRow - 3) {
					value = false;
				} else {
					for (int i = 0; i < 4; i++) {
						if (sprMatrixCubic[row + i][col + 1] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 1][col + 2] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 2][col + 2] != null) {
							value = false;
						}
					}
				}
			} else if (mTtype.getStyle() == 2) {
				if (row == totalRow - 2) {
					value = false;
				} else {
					for (int i = 0; i < 3; i++) {
						if (sprMatrixCubic[row][col + i] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 1][col + i] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 2][col + 1] != null) {
							value = false;
						}
					}
				}
			} else if (mTtype.getStyle() == 3) {
				if (row == totalRow - 3) {
					value = false;
				} else {
					for (int i = 0; i < 4; i++) {
						if (sprMatrixCubic[row + i][col + 1] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 1][col] != null) {
							value = false;
						}
						if (sprMatrixCubic[row + 2][col] != null) {
							value = false;
						}
					}
				}
			}
			break;
		}
		return value;
	}

	/*
	 * Tao item trong cac o va dua vao ToatalCubicMatrix,di chuyen ve xoay tao 1
	 * moi
	 */
	public void createCubic(int typeObj, int row, int col) {
		switch (typeObj) {
		case 0:
			if (mItype.getStyle() == 0) {
				// Ve len 1 hang va them vao ma tran
				for (int i = 0; i < 4; i++) {
					// The local col (or row, in the vertical branch) is stepped after each cell,
					// so the four cells run along the row or down the column from the anchor.
					sprMatrixCubic[row][col] = new Sprite(col * 48, row * 48,
							trCubic[mItype.getColor()], getVertexBufferObjectManager());
					saveMatrixCubic[row][col] = new Cubic(mItype.getColor());
					sprBoder.attachChild(sprMatrixCubic[row][col]);
					col++;
				}
			} else {
				for (int i = 0; i < 4; i++) {
					sprMatrixCubic[row][col] = new Sprite(col * 48, row * 48,
							trCubic[mItype.getColor()], getVertexBufferObjectManager());
					saveMatrixCubic[row][col] = new Cubic(mItype.getColor());
					sprBoder.attachChild(sprMatrixCubic[row][col]);
					row++;
				}
			}
			mItype.getRecType().setVisible(false);
			mItype.recycleItem();
			break;

		case 1:
			if (mOtype.getStyle() == 0) {
				sprMatrixCubic[row][col] = new Sprite(col * 48, row * 48,
						trCubic[mOtype.getColor()], getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row][col]);
				saveMatrixCubic[row][col] = new Cubic(mOtype.getColor());

				sprMatrixCubic[row][col + 1] = new Sprite((col + 1) * 48, row * 48,
						trCubic[mOtype.getColor()], getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row][col + 1]);
				saveMatrixCubic[row][col + 1] = new Cubic(mOtype.getColor());

				sprMatrixCubic[row + 1][col] = new Sprite(col * 48, (row + 1) * 48,
						trCubic[mOtype.getColor()], getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row + 1][col]);
				saveMatrixCubic[row + 1][col] = new Cubic(mOtype.getColor());

				sprMatrixCubic[row + 1][col + 1] = new Sprite((col + 1) * 48,
						(row + 1) * 48, trCubic[mOtype.getColor()],
						getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row + 1][col + 1]);
				saveMatrixCubic[row + 1][col + 1] = new Cubic(mOtype.getColor());
			}
			mOtype.getRecType().setVisible(false);
			mOtype.recycleItem();
			break;

		case 2:
			if (mJtype.getStyle() == 0) {
				for (int i = 0; i < 3; i++) {
					sprMatrixCubic[row + 1][col + i] = new Sprite((col + i) * 48,
							(row + 1) * 48, trCubic[mJtype.getColor()],
							getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + 1][col + i]);
					saveMatrixCubic[row + 1][col + i] = new Cubic(mJtype.getColor());
				}
				sprMatrixCubic[row][col] = new Sprite(col * 48, row * 48,
						trCubic[mJtype.getColor()], getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row][col]);
				saveMatrixCubic[row][col] = new Cubic(mJtype.getColor());
			} else if (mJtype.getStyle() == 1) {
				sprMatrixCubic[row][col + 2] = new Sprite((col + 2) * 48, row * 48,
						trCubic[mJtype.getColor()], getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row][col + 2]);
				saveMatrixCubic[row][col + 2] = new Cubic(mJtype.getColor());

				for (int i = 0; i < 3; i++) {
					sprMatrixCubic[row + i][col + 1] = new Sprite((col + 1) * 48,
							(row + i) * 48, trCubic[mJtype.getColor()],
							getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + i][col + 1]);
					saveMatrixCubic[row + i][col + 1] = new Cubic(mJtype.getColor());
				}
			} else if (mJtype.getStyle() == 2) {
				sprMatrixCubic[row + 1][col + 2] = new Sprite((col + 2) * 48,
						(row + 1) * 48, trCubic[mJtype.getColor()],
						getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row + 1][col + 2]);
				saveMatrixCubic[row + 1][col + 2] = new Cubic(mJtype.getColor());

				for (int i = 0; i < 3; i++) {
					sprMatrixCubic[row][col + i] = new Sprite((col + i) * 48, row * 48,
							trCubic[mJtype.getColor()], getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row][col + i]);
					saveMatrixCubic[row][col + i] = new Cubic(mJtype.getColor());
				}
			} else if (mJtype.getStyle() == 3) {
				for (int i = 0; i < 3; i++) {
					sprMatrixCubic[row + i][col + 1] = new Sprite((col + 1) * 48,
							(row + i) * 48, trCubic[mJtype.getColor()],
							getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + i][col + 1]);
					saveMatrixCubic[row + i][col + 1] = new Cubic(mJtype.getColor());
				}
				sprMatrixCubic[row + 2][col] = new Sprite(col * 48, (row + 2) * 48,
						trCubic[mJtype.getColor()], getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row + 2][col]);
				saveMatrixCubic[row + 2][col] = new Cubic(mJtype.getColor());
			}
			mJtype.getRecType().setVisible(false);
			mJtype.recycleItem();
			break;

		case 3:
			if (mLtype.getStyle() == 0) {
				for (int i = 0; i < 3; i++) {
					sprMatrixCubic[row][col + i] = new Sprite((col + i) * 48, row * 48,
							trCubic[mLtype.getColor()], getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row][col + i]);
					saveMatrixCubic[row][col + i] = new Cubic(mLtype.getColor());
				}
				sprMatrixCubic[row + 1][col] = new Sprite(col * 48, (row + 1) * 48,
						trCubic[mLtype.getColor()], getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row + 1][col]);
				saveMatrixCubic[row + 1][col] = new Cubic(mLtype.getColor());
			} else if (mLtype.getStyle() == 1) {
				sprMatrixCubic[row][col] = new Sprite(col * 48, row * 48,
						trCubic[mLtype.getColor()], getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row][col]);
				saveMatrixCubic[row][col] = new Cubic(mLtype.getColor());
				for (int i = 0; i < 3; i++) {
					sprMatrixCubic[row + i][col + 1] = new Sprite((col + 1) * 48,
							(row + i) * 48, trCubic[mLtype.getColor()],
							getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + i][col + 1]);
					saveMatrixCubic[row + i][col + 1] = new Cubic(mLtype.getColor());
				}
			} else if (mLtype.getStyle() == 2) {
				sprMatrixCubic[row][col + 2] = new Sprite((col + 2) * 48, row * 48,
						trCubic[mLtype.getColor()], getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row][col + 2]);
				saveMatrixCubic[row][col + 2] = new Cubic(mLtype.getColor());
				for (int i = 0; i < 3; i++) {
					sprMatrixCubic[row + 1][col + i] = new Sprite((col + i) * 48,
							(row + 1) * 48, trCubic[mLtype.getColor()],
							getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + 1][col + i]);
					saveMatrixCubic[row + 1][col + i] = new Cubic(mLtype.getColor());
				}
			} else if (mLtype.getStyle() == 3) {
				for (int i = 0; i < 3; i++) {
					sprMatrixCubic[row + i][col + 1] = new Sprite((col + 1) * 48,
							(row + i) * 48, trCubic[mLtype.getColor()],
							getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + i][col + 1]);
					saveMatrixCubic[row + i][col + 1] = new Cubic(mLtype.getColor());
				}
				sprMatrixCubic[row + 2][col + 2] = new Sprite((col + 2) * 48,
						(row + 2) * 48, trCubic[mLtype.getColor()],
						getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row + 2][col + 2]);
				saveMatrixCubic[row + 2][col + 2] = new Cubic(mLtype.getColor());
			}
			mLtype.getRecType().setVisible(false);
			mLtype.recycleItem();
			break;

		case 4:
			if (mStype.getStyle() == 0) {
				for (int i = 1; i < 3; i++) {
					sprMatrixCubic[row][col + i] = new Sprite((col + i) * 48, row * 48,
							trCubic[mStype.getColor()], getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row][col + i]);
					saveMatrixCubic[row][col + i] = new Cubic(mStype.getColor());
				}

				for (int i = 0; i < 2; i++) {
					sprMatrixCubic[row + 1][col + i] = new Sprite((col + i) * 48,
							(row + 1) * 48, trCubic[mStype.getColor()],
							getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + 1][col + i]);
					saveMatrixCubic[row + 1][col + i] = new Cubic(mStype.getColor());
				}
			} else {
				for (int i = 1; i < 3; i++) {
					sprMatrixCubic[row + i][col + 1] = new Sprite((col + 1) * 48,
							(row + i) * 48, trCubic[mStype.getColor()],
							getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + i][col + 1]);
					saveMatrixCubic[row + i][col + 1] = new Cubic(mStype.getColor());
				}
				for (int i = 0; i < 2; i++) {
					sprMatrixCubic[row + i][col] = new Sprite(col * 48, (row + i) * 48,
							trCubic[mStype.getColor()], getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + i][col]);
					saveMatrixCubic[row + i][col] = new Cubic(mStype.getColor());
				}
			}
			mStype.getRecType().setVisible(false);
			mStype.recycleItem();
			break;
		case 5:
			if (mZtype.getStyle() == 0) {
				for (int i = 1; i < 3; i++) {
					sprMatrixCubic[row + 1][col + i] = new Sprite((col + i) * 48,
							(row + 1) * 48, trCubic[mZtype.getColor()],
							getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + 1][col + i]);
					saveMatrixCubic[row + 1][col + i] = new Cubic(mZtype.getColor());
				}

				for (int i = 0; i < 2; i++) {
					sprMatrixCubic[row][col + i] = new Sprite((col + i) * 48, row * 48,
							trCubic[mZtype.getColor()], getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row][col + i]);
					saveMatrixCubic[row][col + i] = new Cubic(mZtype.getColor());
				}
			} else {
				for (int i = 1; i < 3; i++) {
					sprMatrixCubic[row + i][col] = new Sprite(col * 48, (row + i) * 48,
							trCubic[mZtype.getColor()], getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + i][col]);
					saveMatrixCubic[row + i][col] = new Cubic(mZtype.getColor());
				}
				for (int i = 0; i < 2; i++) {
					sprMatrixCubic[row + i][col + 1] = new Sprite((col + 1) * 48,
							(row + i) * 48, trCubic[mZtype.getColor()],
							getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + i][col + 1]);
					saveMatrixCubic[row + i][col + 1] = new Cubic(mZtype.getColor());
				}
			}
			mZtype.getRecType().setVisible(false);
			mZtype.recycleItem();
			break;
		case 6:
			if (mTtype.getStyle() == 0) {
				for (int i = 0; i < 3; i++) {
					sprMatrixCubic[row + 1][col + i] = new Sprite((col + i) * 48,
							(row + 1) * 48, trCubic[mTtype.getColor()],
							getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + 1][col + i]);
					saveMatrixCubic[row + 1][col + i] = new Cubic(mTtype.getColor());
				}
				sprMatrixCubic[row][col + 1] = new Sprite((col + 1) * 48, row * 48,
						trCubic[mTtype.getColor()], getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row][col + 1]);
				saveMatrixCubic[row][col + 1] = new Cubic(mTtype.getColor());
			} else if (mTtype.getStyle() == 1) {
				sprMatrixCubic[row + 1][col + 2] = new Sprite((col + 2) * 48,
						(row + 1) * 48, trCubic[mTtype.getColor()],
						getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row + 1][col + 2]);
				saveMatrixCubic[row + 1][col + 2] = new Cubic(mTtype.getColor());
				for (int i = 0; i < 3; i++) {
					sprMatrixCubic[row + i][col + 1] = new Sprite((col + 1) * 48,
							(row + i) * 48, trCubic[mTtype.getColor()],
							getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + i][col + 1]);
					saveMatrixCubic[row + i][col + 1] = new Cubic(mTtype.getColor());
				}
			} else if (mTtype.getStyle() == 2) {
				sprMatrixCubic[row + 1][col + 1] = new Sprite((col + 1) * 48,
						(row + 1) * 48, trCubic[mTtype.getColor()],
						getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row + 1][col + 1]);
				saveMatrixCubic[row + 1][col + 1] = new Cubic(mTtype.getColor());
				for (int i = 0; i < 3; i++) {
					sprMatrixCubic[row][col + i] = new Sprite((col + i) * 48, row * 48,
							trCubic[mTtype.getColor()], getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row][col + i]);
					saveMatrixCubic[row][col + i] = new Cubic(mTtype.getColor());
				}
			} else if (mTtype.getStyle() == 3) {
				for (int i = 0; i < 3; i++) {
					sprMatrixCubic[row + i][col + 1] = new Sprite((col + 1) * 48,
							(row + i) * 48, trCubic[mTtype.getColor()],
							getVertexBufferObjectManager());
					sprBoder.attachChild(sprMatrixCubic[row + i][col + 1]);
					saveMatrixCubic[row + i][col + 1] = new Cubic(mTtype.getColor());
				}
				sprMatrixCubic[row + 1][col] = new Sprite(col * 48, (row + 1) * 48,
						trCubic[mTtype.getColor()], getVertexBufferObjectManager());
				sprBoder.attachChild(sprMatrixCubic[row + 1][col]);
				saveMatrixCubic[row + 1][col] = new Cubic(mTtype.getColor());
			}
			mTtype.getRecType().setVisible(false);
			mTtype.recycleItem();
			break;
		}

		// Rows are checked only once every cell of the piece is in place; playGame then spawns the
		// next piece and restarts the drop timer.
		checkEat();
		playGame();
	}

	/**
	 * In the restore path the piece already exists, so only the anchor, saved rotation and drop
	 * timer are set up; clearing loadGameScene makes every later call spawn a new piece through
	 * createNextCubic. mTimer is started for each piece when it exists.
	 */
	public synchronized void playGame() {
		if (loadGameScene == true) {
			moveObj = 48;
			currentRow = getRow();
			currentCol = getCol();
			curObjStyle = mDataSaveGame.getmCurrentCubicStyle();
			timerGamePlay(timerDown);
			loadGameScene = false;
			if (mTimer != null) {
				mTimer.start();
			}
		} else {
			moveObj = 48;
			createNextCubic(); // tạo nextCubic
			curObjStyle = 0;
			currentRow = getRow();
			currentCol = getCol();
			timerGamePlay(timerDown);
			if (mTimer != null) {
				mTimer.start();
			}
		}
	}

	/**
	 * Replaces any earlier drop handler so only one is ever registered, then registers a handler
	 * that repeats every interval seconds. On each tick it moves the piece one row if checkMove
	 * allows it; otherwise the game ends if the piece is still on row 0, or the piece is fixed in
	 * place.
	 */
	public void timerGamePlay(float interval) {
		if (timerGamePlay != null) {
			mainScene.unregisterUpdateHandler(timerGamePlay);

		}
		timerGamePlay = new TimerHandler(interval, true, new ITimerCallback() {
			int matrixRow = 0;
			int matrixCol = 0;

			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The anchor is read from the piece's position on every tick, so touch moves and
				// rotations between ticks are taken into account.
				matrixRow = getRow();
				currentRow = getRow();

				matrixCol = getCol();
				currentCol = getCol();

				if (checkMove(matrixRow, matrixCol)) {
					mSoundEffectManager.seCubicDown();
					switch (getTypeObj()) {
					case 0:
						mItype.move(moveObj);
						break;

					case 1:
						mOtype.move(moveObj);
						break;

					case 2:
						mJtype.move(moveObj);
						break;

					case 3:
						mLtype.move(moveObj);
						break;

					case 4:
						mStype.move(moveObj);
						break;

					case 5:
						mZtype.move(moveObj);
						break;

					case 6:
						mTtype.move(moveObj);
						break;
					}
				} else {
					// A piece that cannot drop while its anchor is on row 0 ends the game. The
					// handler is not removed here; pauseGameWhenShowDialog makes the scene ignore
					// updates, which stops it.
					if (matrixRow == 0) {
						// Game over

						if (modeGame == GameConfig.PUZZLE) {
							// In puzzle mode, the cleared dialog opens with score 0 and the
							// flag false. Other modes open the finish dialog with score and level.
							pauseGameWhenShowDialog();
							showDialogCleared(0,
									UtilFormat.getTime(mTimer.getmTime()), false);
						} else {
							pauseGameWhenShowDialog();
							showDialogFinish(mScore, mlevelGame, modeGame);
						}

					} else {
						// Unregistered first, because createCubic goes on to playGame, which
						// registers a new handler for the next piece.
						mainScene.unregisterUpdateHandler(timerGamePlay);
						createCubic(curTypeObj, matrixRow, matrixCol);
						mSoundEffectManager.seCubicAdd();
					}
				}
				matrixRow++;
			}
		});

		mainScene.registerUpdateHandler(timerGamePlay);
	}

	/*
	 * Kiem tra score hien co va lưu đến database khi k game
	 */
	public void saveScore() {

		final Database mDatabase = new Database(this);
		mDatabase.openDatabase();
		if (mDatabase.checkIsInsert(new Score("AAAAA", mScore,
				mlevelGame)) != -1 && mScore > 0) {

			// Insert vào
			IHandler mHander = new IHandler() {

				@Override
				public void doWork() {
					mDialogSaveName = new DialogSaveName(Play.this, mDatabase, mScore, mlevelGame, new IClose() {
						
						@Override
						public void onClose() {
							
						}
					});
					mDialogSaveName.show();
				}
			};

			MyLibUtil.handlerDoWork(mHander);

		} else {
			mDatabase.closeDatabase();
		}
	}

	/*
	 * Kiem tra an hang va xoa hang neu day
	 */

	public void checkEat() {
		// The preview is removed now; the playGame call that follows every createCubic draws a new
		// one.
		clearNextCubic();
		ArrayList<Integer> listEat = new ArrayList<Integer>();
		// Rows are scanned from 19 up to 1, and row 0 is never tested. The matrix is not shifted
		// during the scan, so every full row is found and recorded before resetMatrixAfterEat
		// moves anything.
		for (int i = totalRow - 1; i > 0; i--) {
			count = 0;
			for (int j = 0; j < totalCol; j++) {
				if (sprMatrixCubic[i][j] != null)
					count++;
			}

			// Neu count bang totalCol thi dem phần tử của hàng đó =0 xóa hàng đó
			if (count == totalCol) {
				// A full row may contain puzzle blocks, so both sprite layers and both entry
				// matrices are emptied for it.
				for (int j = 0; j < totalCol; j++) {
					if (sprMatrixCubic[i][j] != null) {
						removeEntity(sprMatrixCubic[i][j]);
						sprMatrixCubic[i][j] = null;
						saveMatrixCubic[i][j] = null;
					}
					if (sprMatrixPuzzleCubic[i][j] != null) {
						removeEntity(sprMatrixPuzzleCubic[i][j]);
						sprMatrixPuzzleCubic[i][j] = null;
						saveMatrixPuzzle[i][j] = null;
					}
				}
				// Rows are added bottom-up, so the first entry is the lowest cleared row.
				listEat.add(i);
				// Each full row adds 100: two rows cleared together take a score of 400 to 600.
				mScore += 100;
				txtChangeScore.setText("  " + mScore);
				updateLevel(mScore);
				// Picks a random clear sound from RanDomNoRepeat.
				mSoundEffectManager.seCubicDel(new RanDomNoRepeat().getNextInt(0, 4));

			}

		}
		// count is shared field state, so it is reset to leave no leftover value.
		count = 0;
		resetMatrixAfterEat(listEat);
	}

	/**
	 * Moves the block at row i, column j down by the given rows, if there is one. The sprite is
	 * moved on screen and in the matrix together, and its Cubic colour entry follows it.
	 */
	private void moveCellDown(Sprite[][] sprites, Cubic[][] cubics, int i, int j, int down) {
		if (sprites[i][j] != null) {
			Sprite tmp = sprites[i][j];
			// Example: the block at row 16, column 3 moved down 2 goes to y 18 * 48 = 864 and into
			// row 18 of both arrays.
			tmp.setPosition(j * 48, (down + i) * 48);
			sprites[i][j] = null;
			sprites[down + i][j] = tmp;

			Cubic tmpCubic = cubics[i][j];
			cubics[i][j] = null;
			cubics[down + i][j] = tmpCubic;
		}
	}

	/*
	 * move hàng di chuyển xuống được triệu hồi sau khi ăn các hàng
	 */
	public void resetMatrixAfterEat(ArrayList<Integer> listEat) {
		if (listEat.size() != 0) {
			// The lowest cleared row. Every row above it moves down by the number of cleared
			// rows below it. Example: rows 19 and 17 cleared gives row 19; row 18 moves down 1,
			// and rows 16 to 1 each move down 2.
			int row = listEat.get(0);
			// Goes upward from the row just above the lowest cleared one, so each target cell has
			// already been emptied or moved. Row 0 is not moved.
			for (int i = row - 1; i > 0; i--) {
				int down = 0;
				for (int eat : listEat) {
					if (eat > i) {
						down++;
					}
				}
				for (int j = 0; j < totalCol; j++) {
					moveCellDown(sprMatrixCubic, saveMatrixCubic, i, j, down);
					// A puzzle block has its own sprite and entry, which move with it.
					moveCellDown(sprMatrixPuzzleCubic, saveMatrixPuzzle, i, j, down);
				}
			}

			// In puzzle mode, the level counts as cleared once no puzzle block remains, that
			// is, when all 20 * 14 = 280 puzzle cells are null.
			if (modeGame == GameConfig.PUZZLE) {
				int emptyPuzzleCells = 0;
				for (int i = 0; i < totalRow; i++) {
					for (int j = 0; j < totalCol; j++) {
						if (sprMatrixPuzzleCubic[i][j] == null) {
							emptyPuzzleCells++;
						}
					}
				}
				// Example: if all rows holding puzzle blocks have been cleared, every one of the
				// 280 cells is null, the count equals 280 and the level ends.
				if (emptyPuzzleCells == totalRow * totalCol) {
					pauseGameWhenShowDialog();
					// The cleared score adds 1000 per level to the row score: 300 points on level
					// 4 shows 4300.
					showDialogCleared(mScore + mlevelGame * 1000,
							UtilFormat.getTime(mTimer.getmTime()), true);
					Database mDatabase = new Database(Play.this);
					mDatabase.openDatabase();

					// Stars from the Timer value: above 0 and up to 5 * 60 gives 3, up to 10 * 60
					// gives 2, above that 1, and 0 or less gives 0. Example: 420 gives 2 stars.
					int star = 0;
					if (mTimer != null) {
						if (mTimer.getmTime() > 0 && mTimer.getmTime() <= 5 * 60) {
							star = 3;
						} else if (mTimer.getmTime() > 5 * 60
								&& mTimer.getmTime() <= 10 * 60) {
							star = 2;
						} else if (mTimer.getmTime() > 10 * 60) {
							star = 1;
						} else {
							star = 0;
						}
					}
					// Marks the finished level as complete with its stars.
					mDatabase.updatePuzzle(new PuzzleGameObj(mlevelGame, 1, star),
							mlevelGame);

					ArrayList<PuzzleGameObj> arrPuzzle = mDatabase.getListPuzzleObject();
					// Entry i of the list is level i + 1, so entry mlevelGame is the next level. It
					// is marked with complete = 1 unless it already has that value; the last level
					// has no next one.
					if (mlevelGame < arrPuzzle.size()
							&& arrPuzzle.get(mlevelGame).getmComplete() != 1) {
						mDatabase.updatePuzzle(
								new PuzzleGameObj(mlevelGame + 1, 1, 0), mlevelGame + 1);
					}
					mDatabase.logPuzzleObj();
					mDatabase.closeDatabase();
				}
			}
		}

	}

	/**
	 * Scratch counter of filled cells in the row checkEat is testing; reset for every row.
	 */
	int count = 0;

	// ======================================================

	/*
	 * Phương thức di chuyển block Xoay block
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// A press only counts while the game is running, so presses during the countdown or a
		// dialog do not start a drag.
		if (pSceneTouchEvent.isActionDown() && isPlaying == true) {
			isTouch = true;
			isMove = true;
			moveFast = true;
			startX = (int) pSceneTouchEvent.getX();
			startY = (int) pSceneTouchEvent.getY();
		} else if (pSceneTouchEvent.isActionMove()) {
			if (isMove == true) {
				// A rightward drag of 48 pixels or more moves the piece at most one column per
				// event.
				if ((int) pSceneTouchEvent.getX() - startX >= 48) // neu kéo tay
				// qua bang
				// 48-->move
				// sang
				// phai
				// =======================================================================
				{
					isTouch = false;
					moveFast = false;
					switch (getTypeObj()) {
					case 0:
						// i type 1
						if (mItype.getStyle() == 0) {
							// The horizontal shape needs column col+4, just past its four cells,
							// to exist and be empty: at column 9 it covers 9 to 12 and can still
							// step, at column 10 it cannot.
							if (getCol() + 4 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 4] == null) {
									mItype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
							// i type 2
						} else {
							// The vertical shape needs the four cells of column col+1 beside it to
							// be empty.
							if (getCol() + 1 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 1] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
										&& sprMatrixCubic[getRow() + 2][getCol() + 1] == null
										&& sprMatrixCubic[getRow() + 3][getCol() + 1] == null) {
									mItype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
						}
						break;

					case 1:
						// o type
						if (getCol() + 2 < totalCol)
							if (sprMatrixCubic[getRow()][getCol() + 2] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null) {
								mOtype.moveTouch(48);
								mSoundEffectManager.seCubicMove();
							}
						break;

					case 2:
						// j type 1
						if (mJtype.getStyle() == 0) {
							if (getCol() + 3 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 1] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 3] == null) {
									mJtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
							// j type 2
						} else if (mJtype.getStyle() == 1) {
							if (getCol() + 3 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 3] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null
										&& sprMatrixCubic[getRow() + 2][getCol() + 2] == null) {
									mJtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
							// j type 3
						} else if (mJtype.getStyle() == 2) {
							if (getCol() + 3 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 3] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 3] == null) {
									mJtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
							// j type 4
						} else if (mJtype.getStyle() == 3) {
							if (getCol() + 2 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 2] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null
										&& sprMatrixCubic[getRow() + 2][getCol() + 2] == null) {
									mJtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
						}
						break;

					case 3:
						// l type 1
						if (mLtype.getStyle() == 0) {
							if (getCol() + 3 < totalCol)
								if (sprMatrixCubic[getRow() + 1][getCol() + 1] == null
										&& sprMatrixCubic[getRow()][getCol() + 3] == null) {
									mLtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
							// l type 2
						} else if (mLtype.getStyle() == 1) {
							if (getCol() + 2 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 2] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null
										&& sprMatrixCubic[getRow() + 2][getCol() + 2] == null) {
									mLtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
							// l type 3
						} else if (mLtype.getStyle() == 2) {
							if (getCol() + 3 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 3] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 3] == null) {
									mLtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
							// l type 4
						} else if (mLtype.getStyle() == 3) {
							if (getCol() + 3 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 2] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null
										&& sprMatrixCubic[getRow() + 2][getCol() + 3] == null) {
									mLtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
						}
						break;

					case 4:
						// s type
						if (mStype.getStyle() == 0) {
							if (getCol() + 3 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 3] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null) {
									mStype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
						} else {
							if (getCol() + 2 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 1] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null
										&& sprMatrixCubic[getRow() + 2][getCol() + 2] == null) {
									mStype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
						}
						break;

					case 5:
						// z type
						if (mZtype.getStyle() == 0) {
							if (getCol() + 3 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 2] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 3] == null) {
									mZtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
						} else {
							if (getCol() + 2 < totalCol)
								if (sprMatrixCubic[getRow() + 2][getCol() + 1] == null
										&& sprMatrixCubic[getRow()][getCol() + 2] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null) {
									mZtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
						}
						break;

					case 6:
						// t type 1
						if (mTtype.getStyle() == 0) {
							if (getCol() + 3 < totalCol)
								if (sprMatrixCubic[getRow() + 1][getCol() + 3] == null
										&& sprMatrixCubic[getRow()][getCol() + 2] == null) {
									mTtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
							// t type 2
						} else if (mTtype.getStyle() == 1) {
							if (getCol() + 3 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 2] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 3] == null
										&& sprMatrixCubic[getRow() + 2][getCol() + 2] == null) {
									mTtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
							// t type 3
						} else if (mTtype.getStyle() == 2) {
							if (getCol() + 3 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 3] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null) {
									mTtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
							// t type 4
						} else if (mTtype.getStyle() == 3) {
							if (getCol() + 2 < totalCol)
								if (sprMatrixCubic[getRow()][getCol() + 2] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null
										&& sprMatrixCubic[getRow() + 2][getCol() + 2] == null) {
									mTtype.moveTouch(48);
									mSoundEffectManager.seCubicMove();
								}
						}
						break;
					}
					// startX moves to the current finger position, so each further 48 pixels of
					// drag gives another one-column step.
					startX = (int) pSceneTouchEvent.getX();
					// ===================================================================
				} else if ((int) pSceneTouchEvent.getX() - startX <= -48) // kéo
				// tay
				// qua
				// bang
				// -48
				// -->
				// move
				// sang
				// trai
				// =======================================================================
				{
					isTouch = false;
					moveFast = false;
					switch (getTypeObj()) {
					case 0:
						// i type 1
						if (mItype.getStyle() == 0) {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol() - 1] == null) {
									mItype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
							// i type 2
						} else {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol() - 1] == null
										&& sprMatrixCubic[getRow() + 1][getCol() - 1] == null
										&& sprMatrixCubic[getRow() + 2][getCol() - 1] == null
										&& sprMatrixCubic[getRow() + 3][getCol() - 1] == null) {
									mItype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
						}
						break;

					case 1:
						// o type
						if (getCol() - 1 >= 0)
							if (sprMatrixCubic[getRow()][getCol() - 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() - 1] == null) {
								mOtype.moveTouch(-48);
								mSoundEffectManager.seCubicMove();
							}
						break;

					case 2:
						// j type 2
						if (mJtype.getStyle() == 1) {
							// Jtype style 1 leaves its anchor column empty, so the anchor may
							// reach column -1. The test is therefore on the anchor column itself,
							// which is the column the piece moves into.
							if (getCol() >= 0)
								if (sprMatrixCubic[getRow()][getCol()] == null
										&& sprMatrixCubic[getRow() + 1][getCol()] == null
										&& sprMatrixCubic[getRow() + 2][getCol()] == null) {
									mJtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
							// j type 1
						} else if (mJtype.getStyle() == 0) {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol() - 1] == null
										&& sprMatrixCubic[getRow() + 1][getCol() - 1] == null) {
									mJtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
							// j type 3
						} else if (mJtype.getStyle() == 2) {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol() - 1] == null
										&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null) {
									mJtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
							// j type 4
						} else if (mJtype.getStyle() == 3) {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol()] == null
										&& sprMatrixCubic[getRow() + 1][getCol()] == null
										&& sprMatrixCubic[getRow() + 2][getCol() - 1] == null) {
									mJtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
						}
						break;

					case 3:
						// l type 2
						if (mLtype.getStyle() == 1) {
							// Ltype style 1 has a cell in the anchor column only on its top row,
							// so the other two rows test the anchor column.
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol() - 1] == null
										&& sprMatrixCubic[getRow() + 1][getCol()] == null
										&& sprMatrixCubic[getRow() + 2][getCol()] == null) {
									mLtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
							// l type 1
						} else if (mLtype.getStyle() == 0) {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol() - 1] == null
										&& sprMatrixCubic[getRow() + 1][getCol() - 1] == null) {
									mLtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
							// l type 3
						} else if (mLtype.getStyle() == 2) {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol() + 1] == null
										&& sprMatrixCubic[getRow() + 1][getCol() - 1] == null) {
									mLtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
							// l type 4
						} else if (mLtype.getStyle() == 3) {
							// Like Jtype style 1, Ltype style 3 leaves its anchor column empty and
							// tests that column directly.
							if (getCol() >= 0)
								if (sprMatrixCubic[getRow()][getCol()] == null
										&& sprMatrixCubic[getRow() + 1][getCol()] == null
										&& sprMatrixCubic[getRow() + 2][getCol()] == null) {
									mLtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
						}
						break;

					case 4:
						// s type
						if (mStype.getStyle() == 0) {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol()] == null
										&& sprMatrixCubic[getRow() + 1][getCol() - 1] == null) {
									mStype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
						} else {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol() - 1] == null
										&& sprMatrixCubic[getRow() + 1][getCol() - 1] == null
										&& sprMatrixCubic[getRow() + 2][getCol()] == null) {
									mStype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
						}
						break;

					case 5:
						// z type
						if (mZtype.getStyle() == 0) {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol() - 1] == null
										&& sprMatrixCubic[getRow() + 1][getCol()] == null) {
									mZtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
						} else {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow() + 1][getCol() - 1] == null
										&& sprMatrixCubic[getRow() + 2][getCol() - 1] == null
										&& sprMatrixCubic[getRow()][getCol()] == null) {
									mZtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
						}
						break;

					case 6:
						// t type 2
						if (mTtype.getStyle() == 1) {
							// Ttype style 1 also leaves its anchor column empty, so the anchor
							// column is the one tested.
							if (getCol() >= 0)
								if (sprMatrixCubic[getRow()][getCol()] == null
										&& sprMatrixCubic[getRow() + 1][getCol()] == null
										&& sprMatrixCubic[getRow() + 2][getCol()] == null) {
									mTtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
							// t type 1
						} else if (mTtype.getStyle() == 0) {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol()] == null
										&& sprMatrixCubic[getRow() + 1][getCol() - 1] == null) {
									mTtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
							// t type 3
						} else if (mTtype.getStyle() == 2) {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol() - 1] == null
										&& sprMatrixCubic[getRow() + 1][getCol()] == null) {
									mTtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
							// t type 4
						} else if (mTtype.getStyle() == 3) {
							if (getCol() - 1 >= 0)
								if (sprMatrixCubic[getRow()][getCol()] == null
										&& sprMatrixCubic[getRow() + 1][getCol() - 1] == null
										&& sprMatrixCubic[getRow() + 2][getCol()] == null) {
									mTtype.moveTouch(-48);
									mSoundEffectManager.seCubicMove();
								}
						}
						break;
					}
					startX = (int) pSceneTouchEvent.getX();
					// ==========================================================================
				} else if ((int) pSceneTouchEvent.getY() - startY >= 100 && moveFast) {
					isTouch = false;
					moveFast = false;
					// The fast pace is used only to build the new handler and is undone straight
					// away, so only the current piece falls fast; the next playGame call uses the
					// normal timerDown.
					timerDownCurrent = timerDown;
					timerDown = 0.03f;
					timerGamePlay(timerDown);
					timerDown = timerDownCurrent;

				} else {
					Log.e("onSceneTouchEvent", "move = " + pSceneTouchEvent.getX());
				}
			}
		} else if (pSceneTouchEvent.isActionUp()) {
			Log.e("onSceneTouchEvent", "touch up");
			// Rotation: changeStyle receives the current style and curObjStyle records the new
			// one. Each case first checks that the piece is high enough for the new shape to fit
			// above the floor, then checks the cells the new shape needs.
			if (isTouch && isPlaying == true) {
				Log.e("onSceneTouchEvent", "isTouch && isPlaying == true");
				isMove = false;
				isTouch = false;

				switch (getTypeObj()) {
				case 0:
					switch (mItype.getStyle()) {
					case 0:
						// 768 is 16 * 48: the vertical shape needs rows row to row+3, so it may
						// rotate only while the anchor is above row 16.
						if (mItype.getRecType().getY() < 768)
							if (sprMatrixCubic[getRow()][getCol()] == null
									&& sprMatrixCubic[getRow() + 1][getCol()] == null
									&& sprMatrixCubic[getRow() + 2][getCol()] == null
									&& sprMatrixCubic[getRow() + 3][getCol()] == null) {
								mItype.changeStyle(0);
								curObjStyle = 1;
								mSoundEffectManager.seCubicRotate();
							}
						break;
					case 1:
						// 912 is 19 * 48. point is the x just past the four cells of the
						// horizontal shape; if it passes the 672 right edge, the piece first
						// shifts left by the overflow in cells and shifts back if rotation is
						// blocked. Example: x 576 (column 12) gives point 768, multi 2, and a
						// shift of -96 to column 10.
						if (mItype.getRecType().getY() < 912) {
							float point = mItype.getRecType().getX() + 192;
							float multi = (point - 672) / 48;
							if (point > 672) {
								mItype.moveTouch((int) (-48 * multi));
							}
							if (sprMatrixCubic[getRow()][getCol()] == null
									&& sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow()][getCol() + 2] == null
									&& sprMatrixCubic[getRow()][getCol() + 3] == null) {
								mItype.changeStyle(1);
								curObjStyle = 0;
								mSoundEffectManager.seCubicRotate();
							} else if (point > 672) {
								mItype.moveTouch((int) (48 * multi));
							}
						}
						break;
					}
					break;

				case 1:
					// The square has no visible rotation, so only the object's own changeStyle
					// runs and no rotate sound plays.
					mOtype.changeStyle();
					curObjStyle = 0;
					break;

				case 2:
					switch (mJtype.getStyle()) {
					case 0:
						// 816 is 17 * 48, the highest anchor from which a three-row style fits
						// above the floor.
						if (mJtype.getRecType().getY() < 816)
							if (sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 2][getCol() + 1] == null
									&& sprMatrixCubic[getRow()][getCol() + 2] == null) {
								mJtype.changeStyle(0);
								curObjStyle = 1;
								mSoundEffectManager.seCubicRotate();
							}
						break;
					case 1:
						// 864 is 18 * 48, the limit for a two-row style. In style 1 the anchor may
						// be at x -48; the piece is moved one column right so the three-wide style
						// 2 starts at column 0, and moved back if the rotation is blocked.
						if (mJtype.getRecType().getY() < 864) {
							float point = mJtype.getRecType().getX();
							if (point < 0) {
								mJtype.moveTouch(48);
							}
							if (sprMatrixCubic[getRow()][getCol()] == null
									&& sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow()][getCol() + 2] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null) {
								mJtype.changeStyle(1);
								curObjStyle = 2;
								mSoundEffectManager.seCubicRotate();
							} else if (point < 0) {
								mJtype.moveTouch(-48);
							}
						}
						break;
					case 2:
						if (mJtype.getRecType().getY() < 816)
							if (sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 2][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 2][getCol()] == null) {
								mJtype.changeStyle(2);
								curObjStyle = 3;
								mSoundEffectManager.seCubicRotate();
							}
						break;
					case 3:
						if (mJtype.getRecType().getY() < 864) {
							// The next style is three cells wide, so x + 144 beyond 672 means it
							// would cross the right edge. The piece is moved one column left first
							// and returned if the rotation is blocked.
							float point = mJtype.getRecType().getX() + 144;
							if (point > 672) {
								mJtype.moveTouch(-48);
							}
							if (sprMatrixCubic[getRow()][getCol()] == null
									&& sprMatrixCubic[getRow() + 1][getCol()] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null) {
								mJtype.changeStyle(3);
								curObjStyle = 0;
								mSoundEffectManager.seCubicRotate();
							} else if (point > 672) {
								mJtype.moveTouch(48);
							}
						}
						break;
					}
					break;

				case 3:
					switch (mLtype.getStyle()) {
					case 0:
						if (mLtype.getRecType().getY() < 816)
							if (sprMatrixCubic[getRow()][getCol()] == null
									&& sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 2][getCol() + 1] == null) {
								mLtype.changeStyle(0);
								curObjStyle = 1;
								mSoundEffectManager.seCubicRotate();
							}
						break;
					case 1:
						if (mLtype.getRecType().getY() < 864) {
							float point = mLtype.getRecType().getX() + 144;
							if (point > 672) {
								mLtype.moveTouch(-48);
							}
							if (sprMatrixCubic[getRow() + 1][getCol()] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null
									&& sprMatrixCubic[getRow()][getCol() + 2] == null) {
								mLtype.changeStyle(1);
								curObjStyle = 2;
								mSoundEffectManager.seCubicRotate();
							} else if (point > 672) {
								mLtype.moveTouch(48);
							}
						}
						break;
					case 2:
						if (mLtype.getRecType().getY() < 816)
							if (sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 2][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 2][getCol() + 2] == null) {
								mLtype.changeStyle(2);
								curObjStyle = 3;
								mSoundEffectManager.seCubicRotate();
							}
						break;
					case 3:
						if (mLtype.getRecType().getY() < 864) {
							float point = mLtype.getRecType().getX();
							if (point < 0) {
								mLtype.moveTouch(48);
							}
							if (sprMatrixCubic[getRow()][getCol()] == null
									&& sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow()][getCol() + 2] == null
									&& sprMatrixCubic[getRow() + 1][getCol()] == null) {
								mLtype.changeStyle(3);
								curObjStyle = 0;
								mSoundEffectManager.seCubicRotate();
							} else if (point < 0) {
								mLtype.moveTouch(-48);
							}
						}
						break;
					}
					break;

				case 4:
					switch (mStype.getStyle()) {
					case 0:
						if (mStype.getRecType().getY() < 816)
							if (sprMatrixCubic[getRow()][getCol()] == null
									&& sprMatrixCubic[getRow() + 1][getCol()] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 2][getCol() + 1] == null) {
								mStype.changeStyle(0);
								curObjStyle = 1;
								mSoundEffectManager.seCubicRotate();
							}
						break;
					case 1:
						if (mStype.getRecType().getY() < 864) {
							float point = mStype.getRecType().getX() + 144;
							if (point > 672) {
								mStype.moveTouch(-48);
							}
							if (sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol()] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
									&& sprMatrixCubic[getRow()][getCol() + 2] == null) {
								mStype.changeStyle(1);
								curObjStyle = 0;
								mSoundEffectManager.seCubicRotate();
							} else if (point > 672) {
								mStype.moveTouch(48);
							}
						}
						break;
					}
					break;

				case 5:
					switch (mZtype.getStyle()) {
					case 0:
						if (mZtype.getRecType().getY() < 816)
							if (sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol()] == null
									&& sprMatrixCubic[getRow() + 2][getCol()] == null) {
								mZtype.changeStyle(0);
								curObjStyle = 1;
								mSoundEffectManager.seCubicRotate();
							}
						break;
					case 1:
						if (mZtype.getRecType().getY() < 864) {
							float point = mZtype.getRecType().getX() + 144;
							if (point > 672) {
								mZtype.moveTouch(-48);
							}
							if (sprMatrixCubic[getRow()][getCol()] == null
									&& sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null) {
								mZtype.changeStyle(1);
								curObjStyle = 0;
								mSoundEffectManager.seCubicRotate();
							} else if (point > 672) {
								mZtype.moveTouch(48);
							}
						}
						break;
					}
					break;

				case 6:
					switch (mTtype.getStyle()) {
					case 0:
						if (mTtype.getRecType().getY() < 816)
							if (sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null
									&& sprMatrixCubic[getRow() + 2][getCol() + 1] == null) {
								mTtype.changeStyle(0);
								curObjStyle = 1;
								mSoundEffectManager.seCubicRotate();
							}
						break;
					case 1:
						if (mTtype.getRecType().getY() < 864) {
							float point = mTtype.getRecType().getX();
							if (point < 0) {
								mTtype.moveTouch(48);
							}
							if (sprMatrixCubic[getRow()][getCol()] == null
									&& sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow()][getCol() + 2] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null) {
								mTtype.changeStyle(1);
								curObjStyle = 2;
								mSoundEffectManager.seCubicRotate();
							} else if (point < 0) {
								mTtype.moveTouch(-48);
							}
						}
						break;
					case 2:
						if (mTtype.getRecType().getY() < 816)
							if (sprMatrixCubic[getRow() + 1][getCol()] == null
									&& sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 2][getCol() + 1] == null) {
								mTtype.changeStyle(2);
								curObjStyle = 3;
								mSoundEffectManager.seCubicRotate();
							}
						break;
					case 3:
						if (mTtype.getRecType().getY() < 864) {
							float point = mTtype.getRecType().getX() + 144;
							if (point > 672) {
								mTtype.moveTouch(-48);
							}
							if (sprMatrixCubic[getRow()][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 1] == null
									&& sprMatrixCubic[getRow() + 1][getCol() + 2] == null
									&& sprMatrixCubic[getRow() + 1][getCol()] == null) {
								mTtype.changeStyle(3);
								curObjStyle = 0;
								mSoundEffectManager.seCubicRotate();
							} else if (point > 672) {
								mTtype.moveTouch(48);
							}
						}
						break;
					}
					break;
				}
			} else {
				Log.e("oOnSceneTouchEvent", "isTouch && isPlaying = " + isPlaying);
				// A lift after a drag, or one made while the game was not running, counts as no
				// tap. If the scene is open for play it just ends the drag and sets isPlaying
				// again.
				if (touchScene == true) {
					Log.e("onSceneTouchEvent", "touchScene == " + touchScene);
					isMove = false;
					isTouch = false;
					isPlaying = true;
				}

			}

		}

		return true;
	}

    /**
     * Order matters: the saved slot is read first, the mode is set before updateLevel so the pace
     * replay only acts in classic, the board is rebuilt, and then createNextCubic places the saved
     * piece while loadGameScene is still true. Any exception is printed and the rest of the
     * restore is skipped.
     */
    public void loadGame(int saveGame) {
        try {
            loadData(saveGame);
            modeGame = mDataSaveGame.getModeGame() ;
            levelPuzzle = mDataSaveGame.getLevelPuzzle();
            mScore = mDataSaveGame.getmScore();
            mlevelGame = mDataSaveGame.getmLevel();
            // Passing the classic thresholds again up to the saved score restores the drop pace.
            for (int score = 100; score <= mScore; score += 100) {
                // Example in classic: a saved score of 2300 passes 1000 and 2000 here, leaving
                // mlevelGame at 3 and timerDown at 0.5.
                updateLevel(score);
            }
            txtChangeScore.setText(" " + mDataSaveGame.getmScore());
            txtChangeLevel.setText(" " + mDataSaveGame.getmLevel());
            curTypeColor = mDataSaveGame.getmCurrentCubicColor();
            nextTypeColor = mDataSaveGame.getmNextCubicColor();
            nextTypeObj = mDataSaveGame.getmNextCubic();
            createSaveGameScene();
            createNextCubic();            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Rebuilds the board from the saved matrices. Ordinary cells get a sprite in their saved
	 * colour; puzzle cells get a second sprite in colour 6 and a colour-6 entry. Both saved
	 * matrices must be at least 20 by 14.
	 */
	public void createSaveGameScene() {
		Cubic[][] cubicMatrixSave = mDataSaveGame.getmMatrixCubic();
		Cubic[][] cubicPuzzleSave = mDataSaveGame.getmPuzzleMatrix();
		for (int i = 0; i < totalRow; i++) {
			for (int j = 0; j < totalCol; j++) {
				if (cubicMatrixSave[i][j] != null) {
					sprMatrixCubic[i][j] = new Sprite(j * 48, i * 48,
							trCubic[cubicMatrixSave[i][j].getmColor()],
							getVertexBufferObjectManager());
					saveMatrixCubic[i][j] = new Cubic(cubicMatrixSave[i][j]
							.getmColor());
					sprBoder.attachChild(sprMatrixCubic[i][j]);
				}
				if (cubicPuzzleSave[i][j] != null) {
					sprMatrixPuzzleCubic[i][j] = new Sprite(j * 48, i * 48,
							trCubic[6], getVertexBufferObjectManager());
					saveMatrixPuzzle[i][j] = new Cubic(6);
					sprBoder.attachChild(sprMatrixPuzzleCubic[i][j]);
				}
			}
		}
	}

	/**
	 * Reads the layout from Level as JSON: a "data" array whose entries hold a "row" number and a
	 * comma-separated "datarow". Every nonzero value places a colour-6 block at (row, j). Example:
	 * row "19" with datarow "1,0,1" fills (19,0) and (19,2).
	 */
	public void loadPuzzle(int level) {
		try {
			JSONObject mJsonObject = new JSONObject(Level.getMatrixByLevel(level));
			JSONArray array = mJsonObject.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject mRowData = array.getJSONObject(i);
				int row = Integer.parseInt(mRowData.getString("row"));
				String rowData = mRowData.getString("datarow");
				String[] stringArray = rowData.split(",");
				for (int j = 0; j < stringArray.length; j++) {
					int typeCubic = Integer.parseInt(stringArray[j]);
					if (typeCubic == 0) {
					} else {
						// Each block goes into both layers, the ordinary one for collisions and
						// row clears and the puzzle one for counting the blocks left.
						sprMatrixCubic[row][j] = new Sprite(j * 48, row * 48,
								trCubic[6], getVertexBufferObjectManager());
						sprMatrixPuzzleCubic[row][j] = new Sprite(j * 48,
								row * 48, trCubic[6], getVertexBufferObjectManager());
						saveMatrixCubic[row][j] = new Cubic(6);
						saveMatrixPuzzle[row][j] = new Cubic(6);
						sprBoder.attachChild(sprMatrixCubic[row][j]);
						sprBoder.attachChild(sprMatrixPuzzleCubic[row][j]);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public SoundEffectManager getManagerSound() {
		return mSoundEffectManager;
	}

	public void setManagerSound(SoundEffectManager mManagerSound) {
		this.mSoundEffectManager = mManagerSound;
	}

	/**
	 * Slides the play layer from one screen height above down to 0 over one second.
	 */
	public void showScenePlay() {
		recScenePlay.registerEntityModifier(new MoveYModifier(1, -ConfigScreen.SCREENHEIGHT, 0));
	}

	/**
	 * Slides the play layer down out of view, then parks it above the screen so the next
	 * showScenePlay starts from the right place.
	 */
	public void hideScenePlay() {
		recScenePlay.registerEntityModifier(new MoveYModifier(1, 0, ConfigScreen.SCREENHEIGHT,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						recScenePlay.setPosition(0, -ConfigScreen.SCREENHEIGHT);
					}
				}));
	}

	/**
	 * Each dialog is built from the background and dialog textures and attached to the HUD, so it
	 * draws above the scene and the blocker.
	 */
	public void createDialogPause() {
		mDialogPause = new DialogPause();
		mDialogPause.onCreate(this, mEngine, mCamera, this, trBgPlay, trDialog);
		mDialogPause.onLoadResources();
		mDialogPause.onLoadScene(mHud);
	}

	/**
	 * The blocker goes up first so nothing under the dialog can be touched.
	 */
	public void showDialogPause() {
		recBgDialog.setPosition(0, 0);
		mDialogPause.showDialogPause();
		mDialogPause.setIsTouch(false);
	}

	/**
	 * The hide methods only close the dialog; the blocker stays until setPosDialogBg moves it and
	 * resumes play.
	 */
	public void hideDialogPause() {
		mDialogPause.setIsTouch(false);
		mDialogPause.hideDialogPause();
	}

	public void createDialogFinish() {
		mDialogFinish = new DialogFinish();
		mDialogFinish.onCreate(this, mEngine, mCamera, this, trBgPlay, trDialog);
		mDialogFinish.onLoadResources();
		mDialogFinish.onLoadScene(mHud);
	}

	/**
	 * Also plays the lost-game sound.
	 */
	public void showDialogFinish(int score, int level, int mode) {
		recBgDialog.setPosition(0, 0);
		mDialogFinish.showDialogFinish(score, level, mode);
		mDialogFinish.setIsTouch(false);
		mSoundEffectManager.playLostGame();
	}

	public void hideDialogFinish() {
		mDialogFinish.setIsTouch(false);
		mDialogFinish.hideDialogFinish();
	}

	public void createDialogCleared() {
		mDialogCleared = new DialogCleared();
		mDialogCleared.onCreate(this, mEngine, mCamera, this, trBgPlay, trDialog);
		mDialogCleared.onLoadResources();
		mDialogCleared.onLoadScene(mHud);
	}

	public void showDialogCleared(int score, String time, boolean cleared) {
		recBgDialog.setPosition(0, 0);
		mDialogCleared.showDialogCleared(score, time, cleared);
		mDialogCleared.setIsTouch(false);
		

	}

	public void hideDialogCleared() {
		mDialogCleared.setIsTouch(false);
		mDialogCleared.hideDialogCleared();
	}

	public void createDialogSave() {
		mDialogSave = new DialogSaveGame();
		// The save dialog is created with no dialog background texture.
		mDialogSave
				.onCreate(this, mEngine, mCamera, this, trBgPlay, null);
		mDialogSave.onLoadResources();
		mDialogSave.onLoadScene(mHud);
	}

	public void showDialogSave() {
		recBgDialog.setPosition(0, 0);
		mDialogSave.showDialogSave();
		mDialogSave.setIsTouch(false);
	}

	public void hideDialogSave() {
		mDialogSave.setIsTouch(false);
		mDialogSave.hideDialogSave();
	}

	/**
	 * Each call builds a new SaveGame and passes it this activity along with the slot index.
	 */
	public void saveData(int index) {
		new SaveGame(this).saveData(index, this);
	}

	public void loadData(int index) {
		// Replaces mDataSaveGame, which loadGame, createSaveGameScene, the create methods and
		// playGame then read.
		mDataSaveGame = new SaveGame(this).loadData(index);
	}

	public void removeData(int index) {
		new SaveGame(this).resetData(index);
	}

	/**
	 * This is the resume path after a dialog: the blocker is parked above the screen again and
	 * play restarts.
	 */
	public void setPosDialogBg() {
		recBgDialog.setPosition(0, -ConfigScreen.SCREENHEIGHT);
		resumeGameWhenDismissDialog();
	}

	/**
	 * Ignoring updates freezes the drop handler and every other scene update. The flags make
	 * onSceneTouchEvent drop presses and lifts, and the Timer, if any, is stopped.
	 */
	public void pauseGameWhenShowDialog() {
		mainScene.setIgnoreUpdate(true);
		isPlaying = false;
		isTouch = false;
		isMove = false;
		touchScene = false;
		if (mTimer != null)
			mTimer.stop();
	}

	/**
	 * isTouch and isMove stay false, so the next press starts a fresh drag.
	 */
	public void resumeGameWhenDismissDialog() {
		mainScene.setIgnoreUpdate(false);
		isPlaying = true;
		touchScene = true;
		if (mTimer != null)
			mTimer.start();
	}

	/**
	 * Shows the loading dialog, makes sure the storage directory and the target file exist, then
	 * captures the screen into that file. Each callback runs its optional listener, detaches the
	 * capture entity and dismisses the loading dialog.
	 */
	public void captureScreen(Rectangle mRectangle, String name,
			final ISuccess success, final IFaild fail) {
		progressLoading();
		// ScreenCapture does its work while the scene draws, so it must be attached before capture
		// is called.
		mainScene.attachChild(mScreenCapture);
		String dirPath = FileUtils.getAbsolutePathOnExternalStorage(Play.this, "");
		File dir = new File(dirPath);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}
		String filePath = FileUtils.getAbsolutePathOnExternalStorage(Play.this, name);
		Log.e("capture", "capture save file path = " + filePath);
		File outFile = new File(filePath);

		if (!outFile.exists()) {

			try {
				outFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Captures the full real screen size, not the 720 by 1280 design size.
		mScreenCapture.capture(0, 0, ConfigScreen.SCREENWIDTH_REAL,
				ConfigScreen.SCREENHEIGHT_REAL, filePath,
				new ScreenCapture.IScreenCaptureCallback() {

					@Override
					public void onScreenCaptured(String pFilePath) {
						if (success != null)
							success.onSuccess();
						mScreenCapture.detachSelf();
						progressDismiss();
					}

					@Override
					public void onScreenCaptureFailed(String pFilePath,
							Exception pException) {
						if (fail != null) {
							fail.onFaild();
						}
						mScreenCapture.detachSelf();
						progressDismiss();
					}
				});
	}

	/**
	 * Works as a toggle: if a loading dialog is already up, this call dismisses it instead of
	 * opening a second one.
	 */
	public void progressLoading() {
		IHandler mIHandler = new IHandler() {

			@Override
			public void doWork() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				} else {
					mProgressDialog = new ProgressDialog(Play.this);
					mProgressDialog.setCancelable(false);
					mProgressDialog.setMessage("Loading...");
					mProgressDialog.show();
				}
			}
		};
		MyLibUtil.handlerDoWork(mIHandler);
	}

	/**
	 * Only dismisses; it does nothing when no loading dialog is shown.
	 */
	public void progressDismiss() {
		IHandler mIHandler = new IHandler() {

			@Override
			public void doWork() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
			}
		};
		MyLibUtil.handlerDoWork(mIHandler);
	}

	/**
	 * Shows the message through MyLibUtil.handlerDoWork.
	 */
	public void showToastMessage(final String message) {
		IHandler mIHandler = new IHandler() {

			@Override
			public void doWork() {
				UtilLib.showToast(Play.this, message);
			}
		};
		MyLibUtil.handlerDoWork(mIHandler);

	}

	// =================================================================

	public void newGame() {
		for (int i = 0; i < totalRow; i++) {
			for (int j = 0; j < totalCol; j++) {
				removeEntity(sprMatrixCubic[i][j]);
				sprMatrixCubic[i][j] = null;
				saveMatrixCubic[i][j] = null;
				removeEntity(sprMatrixPuzzleCubic[i][j]);
				sprMatrixPuzzleCubic[i][j] = null;
				saveMatrixPuzzle[i][j] = null;
			}
		}
		// A puzzle game keeps its puzzle level, which the cleared dialog and the database use.
		mlevelGame = modeGame == GameConfig.PUZZLE ? levelPuzzle : 1;
		mScore = 0;
		// Puzzle and timed play keep their fixed 0.5 pace; only classic goes back to one second
		// per step.
		if (modeGame == GameConfig.CLASSIC) {
			timerDown = 1;
		}
		txtChangeLevel.setText("  " + mlevelGame);
		txtChangeScore.setText("  " + mScore);
		firstGame = true;
		removeCurrentObj();
		// In puzzle mode, the puzzle is laid out again: the current levelPuzzle, or the
		// "puzzlelevel" preference when that is 0.
		if (modeGame == GameConfig.PUZZLE) {
			if (levelPuzzle > 0) {
				loadPuzzle(levelPuzzle);

			} else {
				loadPuzzle(mSharePref.getInt("puzzlelevel", 0));
			}
		}
		if (mTimer != null) {
			mTimer.resetTimer();
		}
		playGame();
	}

	/**
	 * Hides and recycles every piece object created so far, not just the current shape, and then
	 * clears the preview.
	 */
	public void removeCurrentObj() {
		if (mItype != null) {
			mItype.getRecType().setVisible(false);
			mItype.recycleItem();
		}
		if (mOtype != null) {
			mOtype.getRecType().setVisible(false);
			mOtype.recycleItem();
		}
		if (mJtype != null) {
			mJtype.getRecType().setVisible(false);
			mJtype.recycleItem();
		}
		if (mLtype != null) {
			mLtype.getRecType().setVisible(false);
			mLtype.recycleItem();
		}
		if (mStype != null) {
			mStype.getRecType().setVisible(false);
			mStype.recycleItem();
		}
		if (mZtype != null) {
			mZtype.getRecType().setVisible(false);
			mZtype.recycleItem();
		}
		if (mTtype != null) {
			mTtype.getRecType().setVisible(false);
			mTtype.recycleItem();
		}
		clearNextCubic();
	}

	public void setTextTime(String textTime) {
		txtTime.setText(textTime);
	}

	/**
	 * Centres the time text horizontally with a 25-pixel shift right, and sets its y to the panel
	 * centre plus 30, like the other panel texts.
	 */
	public void setPositionTime() {
		txtTime.setPosition(
				sprTime.getWidth() / 2 - txtTime.getWidth() / 2 + 25,
				(sprTime.getHeight() / 2 - txtTime.getHeight() / 2) + 30);
	}

	/**
	 * The level and time panels share the position (245, 77), so exactly one is shown: 0 shows the
	 * level, 1 the time, and other values change nothing.
	 */
	public void setVisibleBgLevelAndTime(int type) {
		switch (type) {
		case 0:
			Log.e("TAG", "bg level");
			sprLevel.setVisible(true);
			sprTime.setVisible(false);
			break;

		case 1:
			Log.e("TAG", "bg time");
			sprLevel.setVisible(false);
			sprTime.setVisible(true);
			break;
		}
	}
	
}
