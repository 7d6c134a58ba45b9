package com.welsatra.brickgame.breakbrick;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches Home as Android starts the launcher activity, lets about four seconds of
 * the engine's time pass and prints what the screen then holds. Kept out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.welsatra.brickgame.breakbrick", Home.class.getName());
		Home home = Robolectric.buildActivity(Home.class, launch).setup().get();
		Screen.idle(4);
		System.out.println("Home after 4 s, scene then HUD (720x1280):");
		System.out.print(Screen.dump(home.mainScene));
		System.out.print(Screen.dump(home.mHud));
	}
}
