/*
 * Drives a started Home activity under Robolectric: each case builds Home, taps or drags at screen
 * points through Screen, and advances simulated time with Screen.idle so that slides finish. It
 * then checks entity positions, private fields read by name, saved preferences and the activities
 * Home starts. Started activities are taken one at a time through nextStarted, and preference
 * values through pref. The mode picker, puzzle grid, load game, high score and more-apps dialogs
 * are opened from the menu or Back, and most cases also check that closing one brings the menu
 * back to x 0.
 */
package com.welsatra.brickgame.breakbrick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.welsatra.brickgame.breakbrick.database.Database;
import com.welsatra.brickgame.breakbrick.obj.PuzzleGameObj;

import java.io.File;
import java.io.FileOutputStream;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Home's jobs, H1 to H10, by touch on a started Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Reads an int from the default preferences, giving -1 when the key is absent.
	 */
	private static int pref(String pName) {
		return PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
				.getInt(pName, -1);
	}

	private static String nextStarted(Home pHome) {
		// Robolectric removes the intent it returns, so each call sees only what was started since
		// the last call; when nothing was started the result is null.
		Intent intent = shadowOf(pHome).getNextStartedActivity();
		// An explicit intent is reported by its short class name, such as .Play, and one without a
		// component, such as a store link, by its data.
		return intent == null ? null
				: intent.getComponent() != null ? intent.getComponent().getShortClassName()
						: intent.getDataString();
	}

	@Test
	public void H1_startClosesCoverBuildsMenuThenOpensCover() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		Loading loading = home.mLoading;
		Screen.idle(1.2);
		// After 1.2 seconds the cover has closed, with its top half at y 0 and its bottom half at
		// 640.
		assertEquals(0, loading.mRectangleTop.getY(), 0);
		assertEquals(640, loading.mRectangleBottom.getY(), 0);
		String menu = Screen.dump(home.mainScene);
		for (String part : new String[] { "btn_play", "btn_loadgame", "btn_highscore", "btn_more", "music",
				"sound", "share", "download", "app1", "app7" }) {
			assertTrue(part, menu.contains(part));
		}
		// The cover stays closed 1.3 seconds later and has opened after 1.1 more, with its halves
		// at -640 and 1280.
		Screen.idle(1.3);
		assertEquals(0, loading.mRectangleTop.getY(), 0);
		Screen.idle(1.1);
		assertEquals(-640, loading.mRectangleTop.getY(), 0);
		assertEquals(1280, loading.mRectangleBottom.getY(), 0);
		View banner = Screen.field(home, "mBanner");
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void H2_playSlidesInModesAndBackBringsMenuBack() {
		Home home = Screen.startHome();
		Screen screen = new Screen(home);
		Entity menu = Screen.field(home, "recButton");
		Entity modes = Screen.field(Screen.field(home, "mDialogChallengeMode"), "sprBg");
		screen.drag(360, 600, 360, 450); // off the button before release: no click
		Screen.idle(0.6);
		// The drag gave no click, so the picker stays parked at y -1000.
		assertEquals(-1000, modes.getY(), 0);
		screen.tap(360, 600);
		// 0.36 seconds in, the picker is still sliding.
		Screen.idle(0.36);
		screen.tap(255, 200); // classic while the picker slides in: nothing
		assertNull(nextStarted(home));
		Screen.idle(0.6);
		// Fully in, the picker rests at y 140 and the menu has moved left to x -720.
		assertEquals(140, modes.getY(), 0);
		assertEquals(-720, menu.getX(), 0);
		screen.tap(75, 57);
		Screen.idle(0.6);
		assertEquals(-1000, modes.getY(), 0);
		assertEquals(0, menu.getX(), 0);
		assertEquals(-1280, ((Entity) Screen.field(home, "recBgDialog")).getY(), 0);
	}

	/** Opens the mode picker on a started Home and taps a mode there. */
	private static Home pickMode(float pX, float pY) {
		Home home = Screen.startHome();
		Screen screen = new Screen(home);
		screen.tap(360, 600);
		// Lets the picker finish sliding in before the mode tap.
		Screen.idle(0.6);
		screen.tap(pX, pY);
		return home;
	}

	@Test
	public void H3_classicStartsPlayInClassicMode() {
		Home home = pickMode(255, 302);
		assertEquals(".Play", nextStarted(home));
		// Classic is recorded as 0 in the play preference.
		assertEquals(0, pref("play"));
	}

	@Test
	public void H4_timeStartsPlayInTimeMode() {
		Home home = pickMode(255, 977);
		assertEquals(".Play", nextStarted(home));
		// Time mode is recorded as 4.
		assertEquals(4, pref("play"));
	}

	@Test
	public void H5_puzzleGridFollowsDatabaseAndStartsOpenLevels() {
		Database database = new Database(org.robolectric.RuntimeEnvironment.getApplication());
		database.openDatabase();
		// Writes puzzle data before Home reads it; the grid then shows levels 1 and 2 open and
		// level 3 locked.
		database.updatePuzzle(new PuzzleGameObj(2, 1, 2), 2);
		database.closeDatabase();
		Home home = pickMode(465, 640);
		Screen screen = new Screen(home);
		Screen.idle(0.6);
		Object puzzle = Screen.field(home, "mDialogPuzzle");
		Entity[] locks = Screen.field(puzzle, "sprLock");
		AnimatedSprite[] first = Screen.field(puzzle, "animsprStar1");
		AnimatedSprite[] third = Screen.field(puzzle, "animsprStar3");
		assertFalse(locks[0].isVisible());
		assertFalse(locks[1].isVisible());
		assertTrue(locks[2].isVisible());
		// Level 2's first star shows tile 0 and its third tile 1, while level 1's first star shows
		// tile 1.
		assertEquals(0, first[1].getCurrentTileIndex());
		assertEquals(1, third[1].getCurrentTileIndex());
		assertEquals(1, first[0].getCurrentTileIndex());

		screen.tap(437, 275); // level 3: locked
		assertNull(nextStarted(home));
		screen.tap(267, 275); // level 2
		assertEquals(".Play", nextStarted(home));
		// An open level starts Play with play set to 1 for puzzle and puzzlelevel set to the level
		// tapped.
		assertEquals(1, pref("play"));
		assertEquals(2, pref("puzzlelevel"));

		screen.tap(65, 63);
		Screen.idle(0.6);
		assertEquals(0, ((Entity) Screen.field(home, "recButton")).getX(), 0);
		assertEquals(-1280, ((Entity) Screen.field(home, "recBgDialog")).getY(), 0);
	}

	@Test
	public void H6_loadGameShowsSlotsPagesPlaysAndDeletes() throws Exception {
		// Slot index 1's image is the file data2.png, as PlayTest's data1.png for slot 0 bears
		// out; a blank 32 by 32 PNG is written there so the slot has an image to load.
		File slot2 = new File(FileUtils.getAbsolutePathOnExternalStorage(
				org.robolectric.RuntimeEnvironment.getApplication(), "data2.png"));
		slot2.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(slot2)) {
			android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		// Only slot index 1 gets data; slot 0 stays empty.
		Screen.saveSlot(1, 0, 1, 0, 0, 0, 0, 2, 5, new int[0][], new int[0][]);
		Home home = Screen.startHome();
		Screen screen = new Screen(home);
		screen.tap(360, 715);
		Screen.idle(0.6);
		Object load = Screen.field(home, "mDialogLoadGame");
		assertEquals(0, ((Entity) Screen.field(load, "recBackground")).getY(), 0);
		Entity[] images = Screen.field(load, "sprImageData");
		Entity[] empty = Screen.field(load, "sprEmpty");
		// The empty slot has no image, while the filled one has an image and its EMPTY mark
		// hidden.
		assertNull(images[0]);
		assertNotNull(images[1]);
		assertFalse(empty[1].isVisible());

		screen.tap(360, 1223); // slot 1 is empty
		Screen.idle(0.1);
		assertEquals("Save game : EMPTY", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(home));

		screen.tap(682, 615); // next slot
		Screen.idle(0.6);
		assertEquals(1, (int) Screen.<Integer>field(load, "iconIndex"));
		screen.tap(360, 1223);
		// Playing a saved slot starts Play with loadgame 1 and play 2, so a loaded game is marked
		// by play 2 even though it was saved in mode 0.
		assertEquals(".Play", nextStarted(home));
		assertEquals(1, pref("loadgame"));
		assertEquals(2, pref("play"));

		screen.tap(655, 130); // delete slot 2
		Screen.idle(0.1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the delete removes both the image file and the saved data, and shows the
		// EMPTY mark again.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle(0.1);
		assertFalse(slot2.exists());
		assertNull(new SaveGame(home).loadData(1));
		assertTrue(empty[1].isVisible());
	}

	@Test
	public void H7_highScoresListFiveBestFirstAndBackCloses() {
		Home home = Screen.startHome();
		Screen screen = new Screen(home);
		screen.tap(360, 831);
		Screen.idle(0.6);
		Object dialog = Screen.field(home, "mDialogHighScore");
		Entity board = Screen.field(dialog, "sprBg");
		assertEquals(110, board.getY(), 0);
		Entity rows = Screen.field(dialog, "mRectangle");
		// Each score takes two Text children, a rank and name line followed by the score, so five
		// rows give ten and indexes 8 and 9 are the fifth row.
		assertEquals(10, rows.getChildCount());
		assertEquals("(1) : Player 1", ((Text) rows.getChildByIndex(0)).getText());
		assertEquals("1500", ((Text) rows.getChildByIndex(1)).getText());
		assertEquals("(5) : Player 5", ((Text) rows.getChildByIndex(8)).getText());
		assertEquals("300", ((Text) rows.getChildByIndex(9)).getText());
		// Back slides the board up to y -1278 and brings the menu back.
		screen.tap(82, 53);
		Screen.idle(0.6);
		assertEquals(-1278, board.getY(), 0);
		assertEquals(0, ((Entity) Screen.field(home, "recButton")).getX(), 0);
	}

	@Test
	public void H8_soundAndMusicIconsFlipSaveAndSetVolume() {
		Home home = Screen.startHome();
		Screen screen = new Screen(home);
		AnimatedSprite sound = Screen.field(home, "animsprSound");
		AnimatedSprite music = Screen.field(home, "animsprMusic");
		screen.tap(297, 53);
		screen.tap(171, 53);
		// One tap each flips both icons to tile 1, mutes both engine managers and saves false
		// under isSound and isMusic.
		assertEquals(1, sound.getCurrentTileIndex());
		assertEquals(1, music.getCurrentTileIndex());
		assertEquals(0, home.getEngine().getSoundManager().getMasterVolume(), 0);
		assertEquals(0, home.getEngine().getMusicManager().getMasterVolume(), 0);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("isSound", true));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("isMusic", true));

		// A second Home reads the saved settings at start, so both icons show muted and the music
		// volume is 0 before any tap.
		Home next = Screen.startHome();
		assertEquals(1, ((AnimatedSprite) Screen.field(next, "animsprSound")).getCurrentTileIndex());
		assertEquals(1, ((AnimatedSprite) Screen.field(next, "animsprMusic")).getCurrentTileIndex());
		assertEquals(0, next.getEngine().getMusicManager().getMasterVolume(), 0);
		// Turning sound back on flips only its icon and sets the sound volume to 1.
		new Screen(next).tap(297, 53);
		assertEquals(0, ((AnimatedSprite) Screen.field(next, "animsprSound")).getCurrentTileIndex());
		assertEquals(1, next.getEngine().getSoundManager().getMasterVolume(), 0);
	}

	@Test
	public void H9_storeLinks() {
		Home home = Screen.startHome();
		Screen screen = new Screen(home);
		// Each tap starts a view of a store URI, which nextStarted reads back from the intent's
		// data.
		screen.tap(360, 947);
		assertEquals("market://search?q=pub:AmazingApplication", nextStarted(home));
		screen.tap(423, 53);
		assertEquals("market://search?q=pub:AmazingApplication", nextStarted(home));
		screen.tap(549, 53);
		assertEquals("market://details?id=com.welsatra.brickgame.breakbrick", nextStarted(home));
		screen.tap(50, 1175);
		assertEquals("market://details?id=com.amazingapp.photo.collage.art", nextStarted(home));
		screen.tap(670, 1175);
		assertEquals("market://details?id=com.dggame.candy.blockpuzzle.puzzle1010", nextStarted(home));
	}

	@Test
	public void H10_backShowsMoreAppsDialog() {
		Home home = Screen.startHome();
		home.onBackPressed();
		DialogMoreAppViewPage dialog = home.mDialogMoreAppViewPage;
		Screen.idle(0.1);
		assertTrue(dialog.isShowing());
		// The pager holds four pages and turns one page by itself within three seconds.
		assertEquals(4, dialog.mViewPager.getAdapter().getCount());
		int page = dialog.mViewPager.getCurrentItem();
		Screen.idle(3);
		assertEquals(page + 1, dialog.mViewPager.getCurrentItem());
		dialog.mViewPager.getChildAt(0).performClick();
		assertTrue(nextStarted(home).startsWith("market://details?id="));

		press(dialog.findViewById(R.id.btn_rate));
		assertEquals("market://details?id=com.welsatra.brickgame.breakbrick", nextStarted(home));
		assertTrue(dialog.isShowing());
		// Choosing no closes the dialog without finishing Home, and the pager then stays on its
		// page for six seconds; after a second Back, yes finishes Home.
		press(dialog.findViewById(R.id.btn_no));
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
		page = dialog.mViewPager.getCurrentItem();
		Screen.idle(6);
		assertEquals(page, dialog.mViewPager.getCurrentItem());

		home.onBackPressed();
		press(dialog.findViewById(R.id.btn_yes));
		assertTrue(home.isFinishing());
	}

	private static void press(View pButton) {
		// Sends a down and an up at 2, 2 inside the view, so the click goes through its touch
		// handling rather than performClick, and recycles each event after dispatch.
		long now = android.os.SystemClock.uptimeMillis();
		for (int action : new int[] { android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP }) {
			android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, 2, 2, 0);
			pButton.dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
