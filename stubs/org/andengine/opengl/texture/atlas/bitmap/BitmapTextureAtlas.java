/*
 * Stand-in for AndEngine's BitmapTextureAtlas: the texture that regions are placed on. Nothing is
 * uploaded, so load() has nothing to do.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
	}

	public void load() {
	}
}
