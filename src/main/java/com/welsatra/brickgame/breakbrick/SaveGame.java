/*
 * Saves and restores a Play scene's state as JSON in the app's default SharedPreferences, with one
 * slot per integer index stored under "key" plus the index. getDataSaveGame gathers the scene's
 * level, score, matrices, current and next pieces, position, mode, puzzle level and play time into
 * a DataSaveGame. saveData serialises that with Gson, loadData parses it back, and resetData
 * blanks the slot. Errors are logged and not thrown, so callers only see a missing result.
 */
package com.welsatra.brickgame.breakbrick;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welsatra.brickgame.breakbrick.obj.DataSaveGame;
import com.baselib.mylog.Log;
import com.google.gson.Gson;

public class SaveGame {


    Context mContext;

    public SaveGame(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Reads the scene through its getters at call time, so the result reflects the scene as it is
     * at that moment.
     */
    public DataSaveGame getDataSaveGame(Play mPlayScene) {
        DataSaveGame mDataSaveGame = new DataSaveGame();
        mDataSaveGame.setmLevel(mPlayScene.getLevel());
        mDataSaveGame.setmScore(mPlayScene.getScore());
        mDataSaveGame.setmMatrixCubic(mPlayScene.getCubicMatrix());
        mDataSaveGame.setmPuzzleMatrix(mPlayScene.getPuzzleCubicMatrix());
        mDataSaveGame.setmCurrentCubic(mPlayScene.getCurrentCubic());
        mDataSaveGame.setmCurrentCubicColor(mPlayScene.getCurrentCubicColor());
        mDataSaveGame.setmCurrentCubicStyle(mPlayScene.getCurrentCubicStyle());
        mDataSaveGame.setmNextCubic(mPlayScene.getNextCubic());
        mDataSaveGame.setmNextCubicColor(mPlayScene.getNextCubicColor());
        mDataSaveGame.setCurrentRow(mPlayScene.getRow());
        mDataSaveGame.setCurrentCol(mPlayScene.getCol());
        mDataSaveGame.setModeGame(mPlayScene.getModeGame());
        mDataSaveGame.setLevelPuzzle(mPlayScene.getLevelPuzzle());
        mDataSaveGame.setTimePlayGame(mPlayScene.getTimePlayGame());


        return mDataSaveGame;
    }

    /**
     * Saving with an index that is already used overwrites that slot.
     */
    public void saveData(int index ,Play mPlayScene) {

        DataSaveGame mDataSaveGame = getDataSaveGame(mPlayScene);

        Log.e("TAG", "mDataSaveGame ++  Level = " + mDataSaveGame.getmLevel() + " ++   Score = " + mDataSaveGame.getmScore());
        try {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = prefs.edit();
            Gson gson = new Gson();
            // Convert the save data to JSON and store it in the preferences.

            String json = gson.toJson(mDataSaveGame);
            Log.e("TAG", "saveData" + json );
            // Index 2 is stored under "key2".
            editor.putString("key" + index, json );

            // commit writes to storage before returning.
            editor.commit();
        } catch (Exception ex) {
            Log.e("" + getClass(), getClass() + " Save = " + ex.toString());
        }

    }

    /**
     * Returns null when the slot is empty or blank, since Gson turns an empty string into null. It
     * also returns null when parsing fails, so callers must check for null.
     */
    public DataSaveGame loadData(int index) {
        DataSaveGame mDataSaveGame = null;
        try {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(mContext);

            Gson gson = new Gson();

            Log.e("TAG", "loadData" + prefs.getString("key" + index, ""));
            mDataSaveGame = gson.fromJson(prefs.getString("key" + index, ""),
                    DataSaveGame.class);

        } catch (Exception ex) {
            Log.e("" + getClass(), getClass() + " Save = " + ex.toString());
        }
        return mDataSaveGame;
    }


    public void resetData( int index) {
        try {

            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = prefs.edit();


            // Blanks the slot rather than removing the key, and loadData then reads it as null.
            editor.putString("key" + index, "");

            editor.commit();
        } catch (Exception ex) {
            Log.e("" + getClass(), getClass() + " Save = " + ex.toString());
        }
    }

}
