package com.welsatra.brickgame.breakbrick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.welsatra.brickgame.breakbrick.entity.Cubic;
import com.welsatra.brickgame.breakbrick.obj.DataSaveGame;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Drives a started game as a player would: time on the main Looper, touches as MotionEvents on
 * the activity's view at scene coordinates (720x1280), and a look at what the scene holds.
 */
public class Screen {
	private final Activity mActivity;

	public Screen(Activity pActivity) {
		mActivity = pActivity;
	}

	/** Home started as Android starts it, its menu built and its cover open. */
	public static Home startHome() {
		Home home = org.robolectric.Robolectric.buildActivity(Home.class).setup().get();
		idle(4);
		return home;
	}

	/** Play started the way Home starts it, after setting the given int preferences. */
	public static Play startPlay(Object... pNamesAndValues) {
		android.content.SharedPreferences.Editor prefs = PreferenceManager
				.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit();
		for (int i = 0; i < pNamesAndValues.length; i += 2) {
			prefs.putInt((String) pNamesAndValues[i], (Integer) pNamesAndValues[i + 1]);
		}
		prefs.commit();
		return org.robolectric.Robolectric.buildActivity(Play.class).setup().get();
	}

	/** Taps the play button and waits out the countdown and "start": the first piece is in. */
	public void startRound() {
		tap(335, 620);
		idle(3.75);
	}

	/**
	 * Writes a save slot as the game writes it: a piece of the type, rotation, row and column
	 * given (colour 0, next piece an O), the blocks as {row, col} and the puzzle blocks, which are
	 * on the board too.
	 */
	public static void saveSlot(int pSlot, int pMode, int pLevel, int pScore, int pTime, int pPiece, int pStyle,
			int pRow, int pCol, int[][] pBlocks, int[][] pPuzzle) {
		DataSaveGame data = new DataSaveGame();
		data.modeGame = pMode;
		data.levelPuzzle = pMode == 1 ? pLevel : 0;
		data.mLevel = pLevel;
		data.mScore = pScore;
		data.timePlayGame = pTime;
		data.mCurrentCubic = pPiece;
		data.mCurrentCubicStyle = pStyle;
		data.currentRow = pRow;
		data.currentCol = pCol;
		data.mNextCubic = 1;
		data.mNextCubicColor = 2;
		data.mMatrixCubic = new Cubic[20][14];
		data.mPuzzleMatrix = new Cubic[20][14];
		for (int[] cell : pBlocks) {
			data.mMatrixCubic[cell[0]][cell[1]] = new Cubic(3);
		}
		for (int[] cell : pPuzzle) {
			data.mMatrixCubic[cell[0]][cell[1]] = new Cubic(6);
			data.mPuzzleMatrix[cell[0]][cell[1]] = new Cubic(6);
		}
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("key" + pSlot, new Gson().toJson(data)).commit();
	}

	/** Writes save slot 0 as saveSlot does and starts Play continuing it, as Home does. */
	public static Play continueSaved(int pMode, int pLevel, int pScore, int pTime, int pPiece, int pStyle,
			int pRow, int pCol, int[][] pBlocks, int[][] pPuzzle) {
		saveSlot(0, pMode, pLevel, pScore, pTime, pPiece, pStyle, pRow, pCol, pBlocks, pPuzzle);
		return startPlay("play", 2, "loadgame", 0);
	}

	/** The cells {row, col} of a row from one column to another, both included. */
	public static int[][] row(int pRow, int pFromCol, int pToCol) {
		int[][] cells = new int[pToCol - pFromCol + 1][];
		for (int c = pFromCol; c <= pToCol; c++) {
			cells[c - pFromCol] = new int[] { pRow, c };
		}
		return cells;
	}

	/** A private field of the object or of its classes above. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object pObject, String pName) {
		for (Class<?> c = pObject.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(pName);
				f.setAccessible(true);
				return (T) f.get(pObject);
			} catch (NoSuchFieldException e) {
				// look in the class above
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + pName);
	}

	public static void idle(double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Lets time pass until the condition holds, for work that runs on other threads. */
	public static void idleUntil(java.util.function.BooleanSupplier pCondition) throws InterruptedException {
		for (int i = 0; i < 200 && !pCondition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle(0.05);
		}
	}

	private View engineView() {
		ViewGroup content = mActivity.findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	public void touch(int pAction, float pSceneX, float pSceneY) {
		View view = engineView();
		float x = pSceneX * view.getWidth() / 720f, y = pSceneY * view.getHeight() / 1280f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle(0.02);
	}

	/** A tap: down and up at one point. */
	public void tap(float pSceneX, float pSceneY) {
		touch(MotionEvent.ACTION_DOWN, pSceneX, pSceneY);
		touch(MotionEvent.ACTION_UP, pSceneX, pSceneY);
	}

	/** A drag from one point to another in small moves, then up. */
	public void drag(float pFromX, float pFromY, float pToX, float pToY) {
		touch(MotionEvent.ACTION_DOWN, pFromX, pFromY);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, pFromX + (pToX - pFromX) * i / 10, pFromY + (pToY - pFromY) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, pToX, pToY);
	}

	/** The visible sprites and texts under the entity, one a line, in scene coordinates. */
	public static String dump(Entity pEntity) {
		StringBuilder out = new StringBuilder();
		dump(pEntity, 0, 0, out);
		return out.toString();
	}

	private static void dump(Entity pEntity, float pX, float pY, StringBuilder pOut) {
		if (!pEntity.isVisible()) {
			return;
		}
		float x = pX + pEntity.getX(), y = pY + pEntity.getY();
		String what = pEntity instanceof Text ? "text \"" + ((Text) pEntity).getText() + "\""
				: pEntity instanceof Sprite ? ((TiledTextureRegion) ((Sprite) pEntity).getTextureRegion()).getSource()
						: null;
		if (what != null && pEntity.getAlpha() > 0 && x > -pEntity.getWidth() && x < 720 && y > -pEntity.getHeight() && y < 1280) {
			pOut.append(String.format("%-28s at %4.0f,%4.0f  %3.0fx%3.0f%n", what, x, y, pEntity.getWidth(),
					pEntity.getHeight()));
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			dump(pEntity.getChildByIndex(i), x, y, pOut);
		}
	}
}
