/*
 * Checks the board rules of Play on games built mostly by Screen.continueSaved, with Screen
 * supplying touches, simulated time and private fields read by name. Judging by the assertions
 * here and in PlayTest, continueSaved takes mode, level, score, time, piece type, rotation, row,
 * column, placed blocks and puzzle blocks, each block a row and column pair. The board runs from
 * row 0 down to the floor at row 19 and across columns 0 to 13, and a cell's sprite sits at y = 48
 * × row. Level data, the high score table and the save slots are checked directly through Level,
 * Database and SaveGame.
 */
package com.welsatra.brickgame.breakbrick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welsatra.brickgame.breakbrick.database.Database;
import com.welsatra.brickgame.breakbrick.levelpuzzle.Level;
import com.welsatra.brickgame.breakbrick.obj.Score;

import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.Entity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the board rests on: falls, drags and turns at walls and blocks, rows, levels, data. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	/** A continued classic game with an I piece (style 0 flat, 1 upright) and blocks. */
	private static Play withI(int pStyle, int pRow, int pCol, int[]... pBlocks) {
		return withPiece(0, pStyle, pRow, pCol, pBlocks);
	}

	/** A continued classic game with a piece of the type and rotation given, and blocks. */
	private static Play withPiece(int pPiece, int pStyle, int pRow, int pCol, int[]... pBlocks) {
		// Mode 0, level 1, score 0, time 0 and no puzzle blocks; only the piece and the placed
		// blocks vary.
		return Screen.continueSaved(0, 1, 0, 0, pPiece, pStyle, pRow, pCol, pBlocks, new int[0][]);
	}

	/** A piece at row 2, column 3, dragged one column towards the x given, stays in column 3. */
	private static void assertDragBlocked(int pPiece, int pStyle, float pToX, int[] pBlock) {
		Play play = withPiece(pPiece, pStyle, 2, 3, pBlock);
		Screen screen = new Screen(play);
		screen.startRound();
		// A drag from x 300 to 360 asks for one column right, and to 240 one column left.
		screen.drag(300, 600, pToX, 600);
		assertEquals(3, play.getCol());
	}

	@Test
	public void checkMoveStopsAtFloorAndOnBlocks() {
		Play flat = withI(0, 5, 0, new int[] { 9, 2 });
		assertTrue(flat.checkMove(5, 0));
		assertFalse(flat.checkMove(8, 0));
		assertFalse(flat.checkMove(19, 5));
		Play upright = withI(1, 5, 0, new int[] { 12, 0 });
		assertTrue(upright.checkMove(5, 0));
		assertFalse(upright.checkMove(8, 0));
		assertFalse(upright.checkMove(16, 3));
	}

	@Test
	public void dragsStopAtWallsAndBlocks() {
		Play play = withI(0, 2, 0, new int[] { 2, 4 });
		Screen screen = new Screen(play);
		screen.startRound();
		screen.drag(400, 600, 290, 600);
		assertEquals(0, play.getCol());
		screen.drag(300, 600, 360, 600);
		assertEquals(0, play.getCol());
		// After a second the piece has fallen to row 3, below that block, and the same drag now
		// moves it one column.
		Screen.idle(1.0);
		screen.drag(300, 600, 360, 600);
		assertEquals(1, play.getCol());

		Play right = withI(0, 2, 10);
		screen = new Screen(right);
		screen.startRound();
		screen.drag(300, 600, 360, 600);
		// Columns 10 to 13 are the last four, so the right wall holds it.
		assertEquals(10, right.getCol());
	}

	@Test
	public void jAndLPiecesStopAtBlocksBesideAndBelowTheirCells() {
		// J turned twice: three cells on top and one under the right end.
		assertFalse(withPiece(2, 2, 5, 0, new int[] { 6, 0 }).checkMove(5, 0));
		// With cells at (2,3), (2,4), (2,5) and (3,5), a step right needs (2,6) and a step left
		// needs (3,4), the lower cell's new place.
		assertDragBlocked(2, 2, 360, new int[] { 2, 6 });
		assertDragBlocked(2, 2, 240, new int[] { 3, 4 });
		// J turned three times: a column in column 4 with a foot in column 3.
		assertDragBlocked(2, 3, 360, new int[] { 3, 5 });
		// L turned once: a head in column 3 on a column in column 4.
		assertDragBlocked(3, 1, 240, new int[] { 3, 3 });
	}

	@Test
	public void aLandedPieceReleasesItsTexture() {
		String[] names = { "S", "Z", "T" };
		for (int i = 0; i < names.length; i++) {
			Play play = withPiece(4 + i, 0, 18, 5);
			new Screen(play).startRound();
			Screen.idle(1.1);
			// The piece and its texture are private, so both are read by field name; a landed
			// piece's texture must no longer be loaded.
			Object piece = Screen.field(play, "m" + names[i] + "type");
			assertFalse(names[i], Screen.<Boolean>field(Screen.field(piece, "bta" + names[i] + "style"),
					"mLoadedToHardware"));
		}
	}

	@Test
	public void turnsKickOffTheWallAndStopAtBlocks() {
		Play blocked = withI(0, 2, 5, new int[] { 5, 5 });
		Screen screen = new Screen(blocked);
		screen.startRound();
		screen.tap(300, 600);
		assertEquals(0, blocked.getCurrentCubicStyle());

		Play wall = withI(1, 2, 12);
		screen = new Screen(wall);
		screen.startRound();
		screen.tap(300, 600);
		assertEquals(0, wall.getCurrentCubicStyle());
		assertEquals(10, wall.getCol());
	}

	@Test
	public void rowsClearTogetherAndEachRowAboveDropsByTheClearedRowsBelowIt() {
		int[][] blocks = new int[27][];
		for (int c = 1; c < 14; c++) {
			blocks[c - 1] = new int[] { 19, c };
			blocks[c + 12] = new int[] { 17, c };
		}
		blocks[26] = new int[] { 18, 5 };
		Play play = withI(1, 13, 0, blocks);
		new Screen(play).startRound();
		Screen.idle(4.2);
		Object[][] board = Screen.field(play, "sprMatrixCubic");
		assertEquals(200, play.getScore());
		assertNotNull(board[19][5]);
		// Row 18 has one cleared row below it, so its block at column 5 drops to row 19, at y 19 ×
		// 48.
		assertEquals(19 * 48, ((Entity) board[19][5]).getY(), 0);
		assertNotNull(board[19][0]);
		assertNotNull(board[18][0]);
		// Row 16, holding the top of the I, has two cleared rows below it and drops to row 18,
		// leaving row 17 empty.
		assertEquals(18 * 48, ((Entity) board[18][0]).getY(), 0);
		assertNull(board[18][5]);
		assertNull(board[17][0]);
	}

	@Test
	public void everyPuzzleLevelListsEachRowOnce() throws JSONException {
		for (int level = 1; level <= 24; level++) {
			JSONArray rows = new JSONObject(Level.getMatrixByLevel(level)).getJSONArray("data");
			Set<String> seen = new HashSet<String>();
			for (int i = 0; i < rows.length(); i++) {
				assertTrue("level " + level, seen.add(rows.getJSONObject(i).getString("row")));
			}
		}
	}

	@Test
	public void levelAndPaceRiseAtEachThresholdInClassicOnly() {
		Play play = Screen.startPlay("play", 0);
		int[][] steps = { { 1000, 2 }, { 1500, 2 }, { 2000, 3 }, { 4000, 4 }, { 6000, 5 } };
		float[] pace = { 0.7f, 0.7f, 0.5f, 0.3f, 0.1f };
		for (int i = 0; i < steps.length; i++) {
			// One Play takes rising scores: 1000 and 1500 give level 2 at pace 0.7, 2000 level 3
			// at 0.5, 4000 level 4 at 0.3 and 6000 level 5 at 0.1.
			play.updateLevel(steps[i][0]);
			assertEquals(steps[i][1], play.getLevel());
			assertEquals(pace[i], Screen.<Float>field(play, "timerDown"), 0);
		}
		Play time = Screen.startPlay("play", 4);
		// Mode 4 keeps level 1 and pace 0.5 at a score that lifts a classic game to level 2.
		time.updateLevel(1000);
		assertEquals(1, time.getLevel());
		assertEquals(0.5f, Screen.<Float>field(time, "timerDown"), 0);
	}

	@Test
	public void checkIsInsertFillsFreeRowsThenBeatsTheLowestOnly() {
		Database database = new Database(RuntimeEnvironment.getApplication());
		database.openDatabase();
		// Among the five starting rows the lowest is 300, as HomeTest's list shows, so an equal
		// score gets -1 and one point more a positive value.
		assertEquals(-1, database.checkIsInsert(new Score("A", 300, 1)));
		int lowest = database.checkIsInsert(new Score("A", 301, 1));
		assertTrue(lowest > 0);
		database.addHighScore(new Score("A", 301, 1));
		assertEquals(301, database.getListHighScore().get(4).getScore());
		database.execSQL("DELETE FROM TABLE_SCORE WHERE SCORE > 1000");
		// Deleting the rows above 1000 leaves free rows, and then even a score of 1 gets -10.
		assertEquals(-10, database.checkIsInsert(new Score("A", 1, 1)));
		database.closeDatabase();
		// Once the database is closed the check gives -1, even for 5000.
		assertEquals(-1, database.checkIsInsert(new Score("A", 5000, 1)));
	}

	@Test
	public void anEmptyOrResetSlotLoadsAsNull() {
		SaveGame saves = new SaveGame(RuntimeEnvironment.getApplication());
		assertNull(saves.loadData(2));
		Screen.saveSlot(2, 0, 1, 0, 0, 0, 0, 2, 5, new int[0][], new int[0][]);
		assertNotNull(saves.loadData(2));
		saves.resetData(2);
		assertNull(saves.loadData(2));
	}
}
