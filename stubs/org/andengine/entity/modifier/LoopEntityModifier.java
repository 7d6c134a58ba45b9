/*
 * Stand-in for AndEngine's LoopEntityModifier: repeats its modifier forever.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	/**
	 * Only the endless form exists here; AndEngine's LoopEntityModifier also takes a loop count
	 * and a loop listener.
	 */
	public LoopEntityModifier(IEntityModifier pEntityModifier) {
		mModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		float left = pSecondsElapsed;
		while (left > 0) {
			float used = mModifier.onUpdate(left, pItem);
			left -= used;
			if (mModifier.isFinished()) {
				mModifier.reset();
			} else if (used <= 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public float getDuration() {
		return Float.POSITIVE_INFINITY;
	}

	@Override
	public void reset() {
		mModifier.reset();
	}
}
