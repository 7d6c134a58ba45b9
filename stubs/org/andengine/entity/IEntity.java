/*
 * Stand-in for AndEngine's entity interface: what modifiers and callers change on a node of the
 * scene tree.
 */
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getAlpha();

	void setAlpha(float pAlpha);

	void setScale(float pScale);

	void setRotation(float pRotation);

	boolean detachSelf();
}
