/*
 * Stand-in for AndEngine's texture region: the part of an image that a sprite shows.
 */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
