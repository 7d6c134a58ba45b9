/*
 * Stand-in for AndEngine's region factory: regions of assets under a shared base path, sized
 * from the image.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext,
			String pAssetPath, int pTextureX, int pTextureY) {
		// The atlas and the texture position are ignored here, whereas AndEngine places the image
		// on the atlas at pTextureX, pTextureY.
		return TiledTextureRegion.fromAsset(pContext, sAssetBasePath + pAssetPath, 1, 1);
	}

	public static ITiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
			Context pContext, String pAssetPath, int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
		return TiledTextureRegion.fromAsset(pContext, sAssetBasePath + pAssetPath, pTileColumns, pTileRows);
	}
}
