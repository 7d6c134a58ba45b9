/*
 * Stand-in for AndEngine's modifier interface: a change over time applied to an item.
 */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances the modifier and returns the seconds it used of those given. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	float getDuration();

	void reset();
}
