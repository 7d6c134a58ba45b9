/*
 * Stand-in for AndEngine's font manager; fonts are not drawn, so it holds nothing.
 */
package org.andengine.opengl.font;

public class FontManager {
}
