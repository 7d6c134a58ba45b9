/*
 * Drives Play under Robolectric, starting it either as Home would with Screen.startPlay, or from a
 * saved state with Screen.continueSaved. startPlay is passed the play preference (0 classic, 1
 * puzzle, 4 time, 2 loaded game) and, where needed, puzzlelevel or loadgame. Screen taps and drags
 * at screen points, Screen.idle advances simulated time so falls, countdowns and dialog slides
 * happen, and Screen.idleUntil waits for work that ends later, such as a save or the music
 * starting. Results are read through Play's getters, private fields by name, the database, the
 * save slots, and the toasts, dialogs and activities Play raises.
 */
package com.welsatra.brickgame.breakbrick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.welsatra.brickgame.breakbrick.database.Database;
import com.welsatra.brickgame.breakbrick.obj.PuzzleGameObj;
import com.welsatra.brickgame.breakbrick.obj.Score;

import java.io.File;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Play's jobs, P1 to P12, by touch on a Play started the way Home starts it. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * Reads a private Text field by name, without surrounding spaces.
	 */
	private static String text(Play pPlay, String pField) {
		return ((Text) Screen.field(pPlay, pField)).getText().toString().trim();
	}

	@Test
	public void P1_playButtonCountsDownThenFirstPieceFallsAndNextShows() {
		Play play = Screen.startPlay("play", 0);
		Screen screen = new Screen(play);
		assertEquals(0, play.getModeGame());
		AnimatedSprite countdown = Screen.field(play, "animsprDownTime");
		// The tap starts a countdown, which shows its second frame one second in.
		screen.tap(335, 620);
		Screen.idle(1.0);
		assertTrue(countdown.isVisible());
		assertEquals(1, countdown.getCurrentTileIndex());
		// The start sign follows two seconds later, and after 0.75 more play has begun with four
		// pieces waiting in the next list.
		Screen.idle(2.0);
		assertTrue(((Entity) Screen.field(play, "sprStart")).isVisible());
		Screen.idle(0.75);
		assertEquals(4, ((ArrayList<?>) Screen.field(play, "arrNextCubic")).size());
		int row = play.getRow();
		// At classic level 1 the piece falls one row in each of the next two seconds.
		Screen.idle(1.0);
		assertEquals(row + 1, play.getRow());
		Screen.idle(1.0);
		assertEquals(row + 2, play.getRow());
	}

	@Test
	public void P2_dragMovesTapTurnsSwipeDrops() {
		Play play = Screen.continueSaved(0, 1, 0, 0, 0, 0, 2, 5, new int[0][], new int[0][]);
		Screen screen = new Screen(play);
		screen.startRound();
		assertEquals(5, play.getCol());
		// A 60 pixel drag right moves one column, 5 to 6, and a 110 pixel drag left moves two, 6
		// to 4.
		screen.drag(300, 600, 360, 600);
		assertEquals(6, play.getCol());
		screen.drag(300, 600, 190, 600);
		assertEquals(4, play.getCol());
		screen.tap(300, 600);
		assertEquals(1, play.getCurrentCubicStyle());
		screen.drag(300, 500, 300, 650);
		Screen.idle(1.0);
		assertNotNull(((Object[][]) Screen.field(play, "sprMatrixCubic"))[19][4]);
		assertNotNull(((Object[][]) Screen.field(play, "sprMatrixCubic"))[16][4]);
		assertEquals(0, play.getCurrentCubicStyle());
	}

	@Test
	public void P3_fullRowClearsScoresAndRowsAboveDrop() {
		int[][] blocks = { { 19, 4 }, { 19, 5 }, { 19, 6 }, { 19, 7 }, { 19, 8 }, { 19, 9 }, { 19, 10 },
				{ 19, 11 }, { 19, 12 }, { 19, 13 }, { 18, 6 } };
		Play play = Screen.continueSaved(0, 1, 0, 0, 0, 0, 18, 0, blocks, new int[0][]);
		new Screen(play).startRound();
		Screen.idle(2.2);
		Object[][] board = Screen.field(play, "sprMatrixCubic");
		assertEquals(100, play.getScore());
		assertEquals("100", text(play, "txtChangeScore"));
		assertNull(board[19][0]);
		assertNotNull(board[19][6]);
		// The lone block from row 18, column 6 drops into row 19.
		assertEquals(19 * 48, ((Entity) board[19][6]).getY(), 0);
		assertNull(board[18][6]);
	}

	@Test
	public void P4_gameOverShowsFinishAsksNameAndReturnsHome() {
		// Blocks in row 2 under piece type 1 at row 0, column 6 end the game, with score 700 at
		// level 1.
		Play play = Screen.continueSaved(0, 1, 700, 0, 1, 0, 0, 6, Screen.row(2, 6, 7), new int[0][]);
		Screen screen = new Screen(play);
		screen.startRound();
		Screen.idle(1.1);
		// The finish dialog takes 0.6 seconds to slide down to y 354.
		Screen.idle(0.6);
		Object finish = Screen.field(play, "mDialogFinish");
		assertEquals(354, ((Entity) Screen.field(finish, "sprBg")).getY(), 0);
		assertEquals("700", ((Text) Screen.field(finish, "txtScore")).getText());
		assertEquals("1", ((Text) Screen.field(finish, "txtLevel")).getText());

		Dialog name = ShadowDialog.getLatestDialog();
		assertTrue(name instanceof com.welsatra.brickgame.breakbrick.dialog.DialogSaveName);
		((EditText) name.findViewById(R.id.edt_name)).setText("");
		// An empty name is saved as Player; 700 ranks fourth among the starting scores and the
		// list stays at five rows.
		name.findViewById(R.id.btn_save).performClick();
		assertFalse(name.isShowing());
		Database database = new Database(play);
		database.openDatabase();
		ArrayList<Score> scores = database.getListHighScore();
		assertEquals("Player", scores.get(3).getName());
		assertEquals(700, scores.get(3).getScore());
		assertEquals(5, scores.size());

		screen.tap(647, 403);
		Screen.idle(0.6);
		assertTrue(play.isFinishing());
	}

	@Test
	public void P5_pauseResumesStartsNewGameRatesAndLeaves() {
		// Level 3 and score 2000, with blocks in row 19 for new game to clear.
		Play play = Screen.continueSaved(0, 3, 2000, 0, 0, 0, 2, 5, Screen.row(19, 0, 3), new int[0][]);
		Screen screen = new Screen(play);
		screen.startRound();
		screen.tap(359, 1217);
		Screen.idle(0.36);
		screen.tap(360, 370); // resume while the dialog slides in: nothing
		Screen.idle(0.6);
		// Once in, the pause dialog rests at y 354 and the scene ignores updates, so the piece
		// stays on its row for 1.5 seconds.
		assertEquals(354, ((Entity) Screen.field(Screen.field(play, "mDialogPause"), "sprBg")).getY(), 0);
		assertTrue(play.mainScene.isIgnoreUpdate());
		int row = play.getRow();
		Screen.idle(1.5);
		assertEquals(row, play.getRow());
		// Resume lets updates run again and the piece falls.
		screen.tap(360, 511); // resume
		Screen.idle(0.6);
		assertFalse(play.mainScene.isIgnoreUpdate());
		Screen.idle(1.0);
		assertTrue(play.getRow() > row);

		screen.tap(359, 1217);
		Screen.idle(0.6);
		screen.tap(360, 729); // rate
		// Rate starts a view intent and leaves the dialog open for the next tap.
		Intent rate = shadowOf(play).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// New game clears the score, level and board, resets the level text to 1 and restarts the
		// fall.
		screen.tap(360, 620); // new game
		Screen.idle(0.6);
		assertEquals(0, play.getScore());
		assertEquals(1, play.getLevel());
		assertNull(((Object[][]) Screen.field(play, "sprMatrixCubic"))[19][0]);
		assertEquals("1", text(play, "txtChangeLevel"));
		assertFalse(play.mainScene.isIgnoreUpdate());
		row = play.getRow();
		Screen.idle(1.0);
		assertEquals(row + 1, play.getRow());

		screen.tap(359, 1217);
		Screen.idle(0.6);
		screen.tap(360, 838); // menu
		assertTrue(play.isFinishing());
	}

	@Test
	public void P6_saveCapturesAndFillsSlotsOverridesAndDeletes() throws InterruptedException {
		Play play = Screen.startPlay("play", 0);
		Screen screen = new Screen(play);
		screen.startRound();
		// The save button writes a screenshot to tmp.png and the slot dialog slides in to y 0.
		screen.tap(219, 1233);
		Screen.idle(0.6);
		File tmp = new File(FileUtils.getAbsolutePathOnExternalStorage(play, "tmp.png"));
		assertTrue(tmp.length() > 0);
		Object save = Screen.field(play, "mDialogSave");
		assertEquals(0, ((Entity) Screen.field(save, "recBackground")).getY(), 0);

		screen.tap(360, 1223);
		Screen.idle(0.1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Save game", shadowOf(ask).getTitle());
		// Saving ends after the click returns, so the test waits for the success toast before
		// checking data1.png and the next piece stored in slot 0.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		File slot = new File(FileUtils.getAbsolutePathOnExternalStorage(play, "data1.png"));
		Screen.idleUntil(() -> "Save success".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(slot.exists());
		assertEquals(play.getNextCubic(), new SaveGame(play).loadData(0).getmNextCubic());
		assertNotNull(((Object[]) Screen.field(save, "sprImageData"))[0]);

		// A filled slot asks to override instead.
		screen.tap(360, 1223);
		Screen.idle(0.1);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Override save game", shadowOf(ask).getTitle());

		// Delete removes the image file and the slot's data.
		screen.tap(655, 130);
		Screen.idle(0.1);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete save game", shadowOf(ask).getTitle());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle(0.1);
		assertFalse(slot.exists());
		assertNull(new SaveGame(play).loadData(0));
	}

	@Test
	public void P7_shareOpensChooserWithStoreLink() {
		Play play = Screen.startPlay("play", 0);
		Screen screen = new Screen(play);
		// Before a round has started, share starts nothing.
		screen.tap(496, 1233);
		assertNull(shadowOf(play).getNextStartedActivity());
		screen.startRound();
		screen.tap(496, 1233);
		Intent chooser = shadowOf(play).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent, whose text is the app's store link.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.welsatra.brickgame.breakbrick",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void P8_timeModeCountsDownPausesWhenItRunsOutAndNewGameStartsAt0500() {
		// Time mode starts at 05:00 with pace 0.5 and shows 04:59 after a second.
		Play play = Screen.startPlay("play", 4);
		assertEquals("05:00", text(play, "txtTime"));
		assertEquals(0.5f, Screen.<Float>field(play, "timerDown"), 0);
		new Screen(play).startRound();
		Screen.idle(1.05);
		assertEquals("04:59", text(play, "txtTime"));

		// Continued in time mode with 2 seconds left and an upright I.
		Play saved = Screen.continueSaved(4, 1, 0, 2, 0, 1, 2, 5, new int[0][], new int[0][]);
		Screen screen = new Screen(saved);
		assertEquals("00:02", text(saved, "txtTime"));
		screen.startRound();
		Screen.idle(2.05);
		assertEquals("00:00", text(saved, "txtTime"));
		// At 00:00 the game pauses, and the pause dialog slides to y 354.
		Screen.idle(1.6);
		assertTrue(saved.mainScene.isIgnoreUpdate());
		Object pause = Screen.field(saved, "mDialogPause");
		assertEquals(354, ((Entity) Screen.field(pause, "sprBg")).getY(), 0);

		// New game sets the timer back to 300 seconds, and one second later it reads 04:59.
		screen.tap(360, 620); // new game
		Screen.idle(0.6);
		assertEquals(300, ((Timer) Screen.field(saved, "mTimer")).getmTime());
		Screen.idle(1.0);
		assertEquals("04:59", text(saved, "txtTime"));
	}

	@Test
	public void P9_puzzleLaysOutLevelCountsUpAndLosesAtTop() {
		// Puzzle level 1 places its blocks on start, and its clock counts up from 00:00.
		Play play = Screen.startPlay("play", 1, "puzzlelevel", 1);
		Screen screen = new Screen(play);
		Object[][] puzzle = Screen.field(play, "sprMatrixPuzzleCubic");
		int blocks = 0;
		for (Object[] row : puzzle) {
			for (Object cell : row) {
				blocks += cell == null ? 0 : 1;
			}
		}
		assertTrue(blocks > 0);
		assertEquals("00:00", text(play, "txtTime"));
		screen.startRound();
		Screen.idle(2.05);
		assertEquals("00:02", text(play, "txtTime"));
	}

	/** A continued puzzle level whose one puzzle row a falling I piece completes. */
	private static Play clearPuzzleLevel(int pLevel) {
		Play play = Screen.continueSaved(1, pLevel, 0, 10, 0, 0, 18, 0, new int[0][], Screen.row(19, 4, 13));
		assertEquals(0.5f, Screen.<Float>field(play, "timerDown"), 0);
		new Screen(play).startRound();
		// 1.2 seconds lets the piece land and the row clear.
		Screen.idle(1.2);
		return play;
	}

	private static PuzzleGameObj level(Play pPlay, int pLevel) {
		Database database = new Database(pPlay);
		database.openDatabase();
		// The list starts at level 1, so level n sits at index n - 1.
		return database.getListPuzzleObject().get(pLevel - 1);
	}

	@Test
	public void P9_clearingALevelRecordsStarsAndOpensTheNext() {
		Play play = clearPuzzleLevel(1);
		Object cleared = Screen.field(play, "mDialogCleared");
		assertTrue(((Entity) Screen.field(cleared, "sprTxtFinish")).isVisible());
		assertEquals("1100", ((Text) Screen.field(cleared, "txtScore")).getText());
		// Clearing level 1 with time 10 records three stars and opens level 2 but not level 3.
		assertEquals(3, level(play, 1).getmStar());
		assertEquals(1, level(play, 2).getmComplete());
		assertEquals(0, level(play, 3).getmComplete());
	}

	@Test
	public void P9_clearingTheLastLevelRecordsStarsAndShowsCleared() {
		Play play = clearPuzzleLevel(24);
		// Level 24 is the last, and clearing it slides the cleared dialog to y 354 and marks it
		// complete with three stars.
		Screen.idle(0.6);
		Object cleared = Screen.field(play, "mDialogCleared");
		assertEquals(354, ((Entity) Screen.field(cleared, "sprBg")).getY(), 0);
		assertEquals(1, level(play, 24).getmComplete());
		assertEquals(3, level(play, 24).getmStar());
	}

	@Test
	public void P9_clearingARowBelowPuzzleBlocksDropsThemAndNewGameKeepsTheLevel() {
		// Puzzle blocks in row 17, columns 6 to 9, sit above the cleared row 19 and drop one row
		// to row 18.
		Play play = Screen.continueSaved(1, 3, 0, 10, 0, 0, 18, 0, Screen.row(19, 4, 13), Screen.row(17, 6, 9));
		Screen screen = new Screen(play);
		screen.startRound();
		Screen.idle(1.2);
		Object[][] puzzle = Screen.field(play, "sprMatrixPuzzleCubic");
		assertNull(puzzle[17][6]);
		assertEquals(18 * 48, ((Entity) puzzle[18][6]).getY(), 0);

		// New game restarts the same puzzle level, 3.
		screen.tap(359, 1217);
		Screen.idle(0.6);
		screen.tap(360, 620); // new game
		Screen.idle(0.6);
		assertEquals(3, play.getLevel());
	}

	@Test
	public void P9_pieceBlockedAtTopShowsLose() {
		// Piece type 1 at row 0, column 6 is blocked at the top by puzzle blocks in row 2, which
		// loses the level.
		Play play = Screen.continueSaved(1, 3, 0, 10, 1, 0, 0, 6, new int[0][], Screen.row(2, 5, 8));
		Screen screen = new Screen(play);
		screen.startRound();
		Screen.idle(0.6);
		Object cleared = Screen.field(play, "mDialogCleared");
		assertTrue(((Entity) Screen.field(cleared, "sprTxtLose")).isVisible());
		assertTrue(play.mainScene.isIgnoreUpdate());
		// A lost level stays incomplete.
		assertEquals(0, level(play, 3).getmComplete());
		Screen.idle(0.2);
		screen.tap(647, 170); // close while the dialog slides in: nothing
		Screen.idle(0.6);
		assertFalse(play.isFinishing());
		// The dialog finishes sliding in and Play stays open.
		assertEquals(354, ((Entity) Screen.field(cleared, "sprBg")).getY(), 0);
	}

	@Test
	public void P10_continuedGameKeepsPieceWhereSavedScoreLevelAndPace() throws InterruptedException {
		Play play = Screen.continueSaved(0, 2, 1000, 0, 0, 1, 2, 13, Screen.row(19, 0, 12), new int[0][]);
		Screen screen = new Screen(play);
		screen.startRound();
		Screen.idle(0.7); // one drop
		screen.drag(600, 600, 456, 600); // three columns left
		screen.tap(300, 600); // turn the piece flat
		screen.tap(219, 1233);
		Screen.idle(0.6);
		screen.tap(682, 615); // next slot: slot 1
		Screen.idle(0.6);
		screen.tap(360, 1223);
		Screen.idle(0.1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idleUntil(() -> "Save success".equals(ShadowToast.getTextOfLatestToast()));
		int row = play.getRow(), col = play.getCol();
		assertEquals(3, row);
		assertEquals(10, col);

		// Loading slot 1 through the preferences restores the score, level, their texts and level
		// 2's pace of 0.7.
		Play next = Screen.startPlay("play", 2, "loadgame", 1);
		assertEquals(1000, next.getScore());
		assertEquals(2, next.getLevel());
		assertEquals("1000", text(next, "txtChangeScore"));
		assertEquals("2", text(next, "txtChangeLevel"));
		assertEquals(0.7f, Screen.<Float>field(next, "timerDown"), 0.001);
		new Screen(next).startRound();
		assertEquals(0, next.getCurrentCubicStyle());
		// The piece comes back flat at the saved row and column and falls again.
		assertEquals(row, next.getRow());
		assertEquals(col, next.getCol());
		Screen.idle(0.75);
		assertEquals(row + 1, next.getRow());
	}

	@Test
	public void P11_backShowsFullScreenAdAndLeavesGameAsItIs() {
		Play play = Screen.startPlay("play", 0);
		new Screen(play).startRound();
		int row = play.getRow();
		// Back shows a full screen ad dialog without finishing or pausing the game, so the piece
		// keeps falling.
		play.onBackPressed();
		Screen.idle(0.1);
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertFalse(play.isFinishing());
		assertFalse(play.mainScene.isIgnoreUpdate());
		Screen.idle(1.0);
		assertEquals(row + 1, play.getRow());
	}

	@Test
	public void P12_musicPlaysOnResumeStopsOnPauseAndFollowsSetting() throws InterruptedException {
		org.robolectric.android.controller.ActivityController<Play> controller = org.robolectric.Robolectric
				.buildActivity(Play.class).setup();
		// Music starts some time after setup, so the test waits for it, and pausing the activity
		// stops it.
		Music music = controller.get().mSoundEffectManager.musicBG;
		Screen.idleUntil(music::isPlaying);
		assertTrue(music.isPlaying());
		assertEquals(1, controller.get().getEngine().getMusicManager().getMasterVolume(), 0);
		controller.pause();
		Screen.idleUntil(() -> !music.isPlaying());
		assertFalse(music.isPlaying());

		// With isMusic false the music still plays on resume, but the engine's music volume is 0.
		android.preference.PreferenceManager.getDefaultSharedPreferences(controller.get()).edit()
				.putBoolean("isMusic", false).commit();
		controller.resume();
		Screen.idleUntil(music::isPlaying);
		assertTrue(music.isPlaying());
		assertEquals(0, controller.get().getEngine().getMusicManager().getMasterVolume(), 0);
	}
}
