/*
 * Stores the game's high-score list and per-level puzzle progress in a SQLite database through
 * SQLiteOpenHelper. openDatabase must run before any query or write, since every other method uses
 * the handle it stores; it also seeds default rows when the tables have just been created. The
 * score table is held at totalTop rows: addHighScore asks checkIsInsert whether to insert a new
 * row or overwrite the lowest one. Puzzle rows are keyed by their level column.
 */
package com.welsatra.brickgame.breakbrick.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welsatra.brickgame.breakbrick.obj.PuzzleGameObj;
import com.welsatra.brickgame.breakbrick.obj.Score;
import com.baselib.mylog.Log;

import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {

	private static final String NAME_DB = "tetris.db";

	private static final int VERSION = 1;

	/**
	 * Size of the high-score list; addDataDefault takes one name per row from its five-entry list,
	 * so it relies on this being at most five.
	 */
	public static int totalTop = 5;

	/**
	 * Number of puzzle rows addDataDefault creates, for levels 1 through this value.
	 */
	public static int totalPuzzle = 24;

	public static int maxLevel = 20;

	public final String TABLE_SCORE = "TABLE_SCORE";

	public final String ID = "ID";

	public final String NAME = "NAME";

	public final String SCORE = "SCORE";

	public final String LEVEL = "LEVEL";

	public final String TABLE_PUZZLE = "TABLE_PUZZLE";

	public final String ID_PUZZLE = "ID_PUZZLE";

	/**
	 * Same column name as the score table's LEVEL, but in its own table; updatePuzzle matches rows
	 * on it.
	 */
	public final String LEVEL_PUZZLE = "LEVEL";

	public final String COMPLETE_PUZZLE = "COMPLETE_PUZZLE";

	public final String STAR_PUZZLE = "STAR_PUZZLE";

	private SQLiteDatabase mSQLiteDatabase = null;

	/**
	 * Starts true so an existing database is not reseeded; onCreate clears it, and addDataDefault
	 * seeds once and sets it back.
	 */
	public boolean defaultsAdded = true;

	public Database(Context context) {
		super(context, NAME_DB, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file is new, or from onUpgrade, so this marks
		// tables that still need their default rows.
		defaultsAdded = false;

		// ID is INTEGER PRIMARY KEY, so SQLite assigns it on insert; checkIsInsert reads it to
		// pick the row to overwrite.
		db.execSQL("CREATE TABLE "
				+ TABLE_SCORE
				+ " ( ID INTEGER PRIMARY KEY "
				+ ","
				+ NAME
				+ " TEXT NOT NULL,"
				+ SCORE
				+ " INTEGER NOT NULL,"
				+ LEVEL
				+ " INTEGER NOT NULL"
				+ ");");

		db.execSQL("CREATE TABLE " + TABLE_PUZZLE + " ( " + ID_PUZZLE
				+ " INTEGER PRIMARY KEY " + "," + LEVEL_PUZZLE
				+ " INTEGER NOT NULL," + COMPLETE_PUZZLE
				+ " INTEGER NOT NULL," + STAR_PUZZLE + " INTEGER NOT NULL"
				+ ");");

		Log.e("", "Database onCreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
		// Upgrading drops both tables, losing all saved scores and puzzle progress; onCreate then
		// clears defaultsAdded so they are reseeded.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PUZZLE);
		onCreate(db);
		Log.e("", "Database onUpgrade");
	}

	/*
	 * Mở CSDL
	 */
	public void openDatabase() {
		mSQLiteDatabase = getWritableDatabase();
		// Must follow getWritableDatabase(), because that call is what runs onCreate and sets
		// defaultsAdded.
		addDataDefault();
	}

	/*
	 * Đóng CSDL
	 */
	public void closeDatabase() {
		close();
	}

	/**
	 * Runs on the handle stored by openDatabase, so it needs openDatabase to have been called
	 * first.
	 */
	public void execSQL(String command) {
		mSQLiteDatabase.execSQL(command);
	}

	/*
	 * Get CUOSOR
	 */

	public Cursor getCursorQuery(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return mSQLiteDatabase.query(table, columns, selection, selectionArgs,
				groupBy, having, orderBy);
	}

	/*
	 * Thêm 1 port điểm
	 */
	public void addHighScore(Score mScore) {
		// checkIsInsert returns -10 when the list has room (insert), or the id of the lowest row
		// to overwrite; -1 is also passed to updateSCORE. Example: scores 1500, 1200, 900, 600,
		// 300 and a new 400 overwrite the 300 row.
		if (mSQLiteDatabase.isOpen()) {
			int id = checkIsInsert(mScore);

			if (id == -10) {
				ContentValues mContentValues = new ContentValues();
				mContentValues.put(NAME, mScore.getName());
				mContentValues.put(SCORE, mScore.getScore());
				mContentValues.put(LEVEL, mScore.getmLevel());

				mSQLiteDatabase.insert(TABLE_SCORE, null, mContentValues);
			} else {
				updateSCORE(mScore, id);
			}
		}
	}

	private void updateSCORE(Score mScore, int id) {
		if (mSQLiteDatabase.isOpen()) {

			ContentValues mContentValues = new ContentValues();
			mContentValues.put(NAME, mScore.getName());
			mContentValues.put(SCORE, mScore.getScore());
			mContentValues.put(LEVEL, mScore.getmLevel());

			// The id is an int, so the clause is built by concatenation with no selection
			// arguments.
			String whereClause = ID + "=" + id;
			mSQLiteDatabase
					.update(TABLE_SCORE, mContentValues, whereClause, null);
		}
	}

	public void addPuzzleLevel(PuzzleGameObj mPuzzleObj) {
		if (mSQLiteDatabase.isOpen()) {
			ContentValues mContentValues = new ContentValues();
			mContentValues.put(LEVEL_PUZZLE, mPuzzleObj.getmLevel());
			mContentValues.put(COMPLETE_PUZZLE, mPuzzleObj.getmComplete());
			mContentValues.put(STAR_PUZZLE, mPuzzleObj.getmStar());

			mSQLiteDatabase.insert(TABLE_PUZZLE, null, mContentValues);
		}
	}

	/**
	 * Only the complete and star columns change; the object's level is just logged, and
	 * level_puzzle picks the row.
	 */
	public void updatePuzzle(PuzzleGameObj mPuzzleObj, int level_puzzle) {
		if (mSQLiteDatabase.isOpen()) {

			ContentValues mContentValues = new ContentValues();

			mContentValues.put(COMPLETE_PUZZLE, mPuzzleObj.getmComplete());
			mContentValues.put(STAR_PUZZLE, mPuzzleObj.getmStar());

			Log.e("TAG", "ContentValues LEVEL_PUZZLE " + mPuzzleObj.getmLevel());
			Log.e("TAG",
					"ContentValues COMPLETE_PUZZLE " + mPuzzleObj.getmComplete());
			Log.e("TAG", "ContentValues STAR_PUZZLE " + mPuzzleObj.getmStar());
			Log.e("TAG", "id =  " + level_puzzle);

			String whereClause = LEVEL_PUZZLE + "=" + level_puzzle;
			mSQLiteDatabase.update(TABLE_PUZZLE, mContentValues, whereClause,
					null);

		}
	}

	public int checkIsInsert(Score mScore) {

		if (mSQLiteDatabase.isOpen()) {

			// Descending score order puts the lowest score last, which moveToLast relies on.
			Cursor mCursor = getCursorQuery(TABLE_SCORE, null, null, null, null,
					null, SCORE + " DESC");

			int total = mCursor.getCount();

			// While the table holds fewer than totalTop rows, any score gets its own row, whatever
			// its value.
			if (total < totalTop) {
				mCursor.close();
				return -10;
			}

			mCursor.moveToLast();
			int lowestScore = mCursor.getInt(mCursor.getColumnIndex(SCORE));
			int lowestScoreId = mCursor.getInt(mCursor.getColumnIndex(ID));
			// Strictly greater: a score equal to the lowest, such as 300 against 300, does not
			// enter the list.
			if (mScore.getScore() > lowestScore) {
				mCursor.close();
				return lowestScoreId;
			} else {
				mCursor.close();
			}

		}

		// Also returned when the database is not open.
		return -1;
	}

	public ArrayList<Score> getListHighScore() {

		ArrayList<Score> listData = new ArrayList<Score>();

		if (mSQLiteDatabase.isOpen()) {

			Cursor mCursor = getCursorQuery(TABLE_SCORE, null, null, null, null,
					null, SCORE + " DESC");

			// Rows arrive highest score first; the ID column is not carried into Score.
			while (mCursor.moveToNext()) {
				int level = mCursor.getInt(mCursor.getColumnIndex(LEVEL));
				int score = mCursor.getInt(mCursor.getColumnIndex(SCORE));
				String name = mCursor.getString(mCursor.getColumnIndex(NAME));
				listData.add(new Score(name, score, level));
			}

			mCursor.close();
		}

		return listData;
	}

	public ArrayList<PuzzleGameObj> getListPuzzleObject() {

		ArrayList<PuzzleGameObj> listObj = new ArrayList<PuzzleGameObj>();

		if (mSQLiteDatabase.isOpen()) {

			// No orderBy, so rows come back in whatever order SQLite returns them.
			Cursor mCursor = getCursorQuery(TABLE_PUZZLE, null, null, null,
					null, null, null);

			while (mCursor.moveToNext()) {
				int level = mCursor.getInt(mCursor.getColumnIndex(LEVEL_PUZZLE));
				int complete = mCursor.getInt(mCursor
						.getColumnIndex(COMPLETE_PUZZLE));
				int star = mCursor.getInt(mCursor.getColumnIndex(STAR_PUZZLE));
				listObj.add(new PuzzleGameObj(level, complete, star));
			}

			mCursor.close();
		}

		return listObj;
	}

	public void addDataDefault() {
		if (defaultsAdded)
			return;

		defaultsAdded = true;
		ArrayList<String> mNameDefault = new ArrayList<String>();

		mNameDefault.add("Player 5");
		mNameDefault.add("Player 4");
		mNameDefault.add("Player 3");
		mNameDefault.add("Player 2");
		mNameDefault.add("Player 1");

		// i = 0 gives "Player 5" 300 points, and i = 4 gives "Player 1" 1500.
		for (int i = 0; i < totalTop; i++) {
			addHighScore(new Score(mNameDefault.get(i), (i + 1) * 300, 1));
		}

		// Level 1 is stored with complete value 1, levels 2 to totalPuzzle with 0, all with zero
		// stars.
		addPuzzleLevel(new PuzzleGameObj(1, 1, 0));
		
		for (int i = 1; i < totalPuzzle; i++) {
			addPuzzleLevel(new PuzzleGameObj(i + 1, 0, 0));
		}

	}

	public void logHighScore() {
		ArrayList<Score> listData = getListHighScore();

		for (int i = 0; i < listData.size(); i++) {
			Score mClassScore = listData.get(i);
			Log.e("logHighScore", "Name " + mClassScore.getName()
					+ " ----- score = " + mClassScore.getScore());
		}
	}

	public void logPuzzleObj() {
		ArrayList<PuzzleGameObj> listData = getListPuzzleObject();

		for (int i = 0; i < listData.size(); i++) {
			PuzzleGameObj mObj = listData.get(i);
			Log.e("logPuzzleObj", "LEVEL " + mObj.getmLevel()
					+ " ----- COMPLETE = " + mObj.getmComplete()
					+ " ----- STAR = " + mObj.getmStar());
		}
	}

}
