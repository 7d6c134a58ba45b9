/*
 * Stand-in for AndEngine's TouchEvent: a MotionEvent's action at a point in scene coordinates.
 */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final float mX, mY;
	private final int mAction, mPointerID;

	/**
	 * Here the pointer ID and the action come from the MotionEvent, with pointer down and up
	 * folded into ACTION_DOWN and ACTION_UP. AndEngine's TouchEvent.obtain takes both as arguments
	 * instead.
	 */
	public TouchEvent(float pX, float pY, MotionEvent pMotionEvent) {
		mX = pX;
		mY = pY;
		mPointerID = pMotionEvent.getPointerId(pMotionEvent.getActionIndex());
		switch (pMotionEvent.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			mAction = MotionEvent.ACTION_DOWN;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mAction = MotionEvent.ACTION_UP;
			break;
		default:
			mAction = pMotionEvent.getActionMasked();
		}
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getAction() {
		return mAction;
	}

	public int getPointerID() {
		return mPointerID;
	}

	public boolean isActionDown() {
		return mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mAction == MotionEvent.ACTION_UP;
	}

	public boolean isActionMove() {
		return mAction == MotionEvent.ACTION_MOVE;
	}

	public boolean isActionCancel() {
		return mAction == MotionEvent.ACTION_CANCEL;
	}

	public boolean isActionOutside() {
		return mAction == MotionEvent.ACTION_OUTSIDE;
	}
}
