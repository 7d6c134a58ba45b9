package com.welsatra.brickgame.breakbrick;

import facebook.libs.util.UtilFormat;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class Timer {

	TimerHandler mTimerHandler;

	int mTime = 0;

	int mTimeGame = 0;

	Play mPlayScene;

	boolean countDown = true;

	float pTimerSeconds = 1f;

	boolean pAutoReset = true;

	public Timer(Play mPlayScene, int timePlayGame, boolean countDown) {

		this.mPlayScene = mPlayScene;

		this.mTime = timePlayGame;

		this.mTimeGame = timePlayGame;

		this.countDown = countDown;

	}

	public void start() {

		// Stopping first means a repeated start() leaves only one handler registered, so the timer
		// never ticks twice per second.
		stop();

		// The handler fires every pTimerSeconds (1 second) and re-arms itself because pAutoReset
		// is true.
		this.mTimerHandler = new TimerHandler(pTimerSeconds, pAutoReset,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {

						// countDown true counts down, otherwise counts up
						if (isCountDown()) {
							mTime--;
						} else {
							mTime++;
						}

						// Counting down from timePlayGame, 0 is still shown and the next tick (-1)
						// shows the pause dialog, as the pause button does. Counting up only goes
						// negative if setmTime stores a negative value.
						if (mTime < 0) {
							mPlayScene.showDialogPause();
							mPlayScene.pauseGameWhenShowDialog();
						} else {
							mPlayScene.setTextTime(UtilFormat.getTime(mTime));
						}
					}
				});

		mPlayScene.mainScene.registerUpdateHandler(this.mTimerHandler);
	}

	public void stop() {
		if (this.mTimerHandler != null) {
			mPlayScene.mainScene.unregisterUpdateHandler(this.mTimerHandler);
			mTimerHandler = null;
		}
	}

	public void resetTimer() {
		// Stops ticking as well; start() must be called again to resume.
		stop();

		if (isCountDown()) {
			mTime = mTimeGame;
		} else {
			mTime = 0;
		}

	}

	public int getmTime() {
		return mTime;
	}

	public void setmTime(int mTime) {
		this.mTime = mTime;
	}

	public void setCountDown(boolean countDown) {
		this.countDown = countDown;
	}

	public boolean isCountDown() {
		return countDown;
	}

}
