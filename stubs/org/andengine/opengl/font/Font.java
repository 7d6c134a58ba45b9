/*
 * Stand-in for AndEngine's Font: a font asset at a size and colour; glyphs are not drawn.
 */
package org.andengine.opengl.font;

public class Font {
	private final float mSize;

	public Font(float pSize) {
		mSize = pSize;
	}

	public float getSize() {
		return mSize;
	}

	public void load() {
	}
}
