/*
 * Stand-in for AndEngine's Scene: the root of a 720x1280 tree that hands touches to its
 * registered touch areas (back to front by default, or front to back), by containment in scene
 * coordinates whether visible or not; what none takes goes to the scene touch listener. With
 * binding, a pointer's later moves and up go to what took its down, in local coordinates.
 */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final CopyOnWriteArrayList<Entity> mTouchAreas = new CopyOnWriteArrayList<Entity>();
	private final SparseArray<Entity> mBoundAreas = new SparseArray<Entity>();
	private final SparseArray<Boolean> mBoundListener = new SparseArray<Boolean>();
	private boolean mFrontToBack;
	private boolean mBindOnDown, mBindOnMove, mBindListenerOnDown;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene() {
		super(0, 0, 720, 1280);
	}

	public void registerTouchArea(Entity pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(Entity pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		mFrontToBack = true;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mBindOnDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mBindOnMove = pEnabled;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
		mBindListenerOnDown = pEnabled;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	/** Returns true when an area or the listener took the event. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		int pointer = pSceneTouchEvent.getPointerID();
		boolean ends = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();
		if (pSceneTouchEvent.isActionDown()) {
			mBoundAreas.remove(pointer);
			mBoundListener.remove(pointer);
		}
		Entity bound = mBoundAreas.get(pointer);
		if (bound != null) {
			if (ends) {
				mBoundAreas.remove(pointer);
			}
			return touchArea(bound, pSceneTouchEvent);
		}
		if (mBoundListener.get(pointer) != null) {
			if (ends) {
				mBoundListener.remove(pointer);
			}
			return mOnSceneTouchListener != null
					&& mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		List<Entity> areas = mTouchAreas;
		for (int i = 0; i < areas.size(); i++) {
			Entity area = areas.get(mFrontToBack ? areas.size() - 1 - i : i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& touchArea(area, pSceneTouchEvent)) {
				if ((mBindOnDown && pSceneTouchEvent.isActionDown())
						|| (mBindOnMove && pSceneTouchEvent.isActionMove())) {
					mBoundAreas.put(pointer, area);
				}
				return true;
			}
		}
		if (mOnSceneTouchListener == null) {
			return false;
		}
		if (mBindListenerOnDown && pSceneTouchEvent.isActionDown()) {
			mBoundListener.put(pointer, Boolean.TRUE);
		}
		return mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean touchArea(Entity pArea, TouchEvent pSceneTouchEvent) {
		float[] local = pArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
