/*
 * Stand-in for AndEngine's tiled texture region: an image split into equal tiles; its width and
 * height are one tile's.
 */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
}
