/*
 * Stores and fetches string, int and boolean values by key in the app's default preferences. Every
 * call looks the preferences up again from the stored Context, so instances cache nothing and any
 * number of them see the same data.
 */
package com.welsatra.brickgame.breakbrick.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Reads and writes values in the default shared preferences.
 * 
 */
public class SharePref {
	protected Context mContext;

	public SharePref(Context aContext) {
		mContext = aContext;
	}

	public void set(String key, String value) {
		SharedPreferences mPreference = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor edit = mPreference.edit();
		edit.putString(key, value);
		// commit writes synchronously on the calling thread before it returns, so a read right
		// after sees the new value; its boolean result is not checked.
		edit.commit();
	}

	public void set(String key, int value) {
		SharedPreferences mPreference = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor edit = mPreference.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	public void set(String key, boolean value) {
		SharedPreferences mPreference = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor edit = mPreference.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	public String getString(String key, String default_value) {
		SharedPreferences mPreference = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		// Returns default_value when the key is absent. Reading a key that was stored as another
		// type makes SharedPreferences throw ClassCastException, so each key must keep one type.
		return mPreference.getString(key, default_value);
	}

	public int getInt(String key, int default_value) {
		SharedPreferences mPreference = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		return mPreference.getInt(key, default_value);
	}

	public boolean getBoolean(String key, boolean default_value) {
		SharedPreferences mPreference = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		return mPreference.getBoolean(key, default_value);
	}
}
