/*
 * Stand-in for AndEngine's texture options; with no renderer they only name the choice.
 */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
