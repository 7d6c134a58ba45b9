/*
 * Stand-in for AndEngine's update handler: called once a frame with the seconds since the last.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
