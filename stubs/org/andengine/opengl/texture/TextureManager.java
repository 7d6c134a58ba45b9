/*
 * Stand-in for AndEngine's texture manager; textures are not uploaded anywhere, so it holds nothing.
 */
package org.andengine.opengl.texture;

public class TextureManager {
}
