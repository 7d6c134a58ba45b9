/*
 * Stand-in for AndEngine's Font: a font asset at a size and colour; glyphs are not drawn.
 */
package org.andengine.opengl.font;

public class Font {
	private final String mSource;
	private final float mSize;
	private final int mColor;

	public Font(String pSource, float pSize, int pColor) {
		mSource = pSource;
		mSize = pSize;
		mColor = pColor;
	}

	public String getSource() {
		return mSource;
	}

	public float getSize() {
		return mSize;
	}

	public int getColor() {
		return mColor;
	}

	public void load() {
	}
}
