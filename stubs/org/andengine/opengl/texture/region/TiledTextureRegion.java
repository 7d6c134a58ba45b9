/*
 * Stand-in for AndEngine's texture regions: the image's name and size, split into columns x rows
 * tiles (one tile for a plain region). The size is read from the image itself.
 */
package org.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final String mSource;
	private final float mTileWidth, mTileHeight;

	public TiledTextureRegion(String pSource, int pImageWidth, int pImageHeight, int pColumns, int pRows) {
		mSource = pSource;
		mTileWidth = (float) pImageWidth / pColumns;
		mTileHeight = (float) pImageHeight / pRows;
	}

	/** A region of the asset at the path; a missing or unreadable asset throws. */
	public static TiledTextureRegion fromAsset(Context pContext, String pAssetPath, int pColumns, int pRows) {
		TiledTextureRegion region = null;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			region = fromStream(pAssetPath, in, pColumns, pRows);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading Bitmap asset: " + pAssetPath, e);
		}
		if (region == null) {
			throw new IllegalArgumentException("Not an image: " + pAssetPath);
		}
		return region;
	}

	/** A region of the image in the stream, or null when it is no image. */
	public static TiledTextureRegion fromStream(String pSource, InputStream pIn, int pColumns, int pRows) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(pIn, null, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		return new TiledTextureRegion(pSource, options.outWidth, options.outHeight, pColumns, pRows);
	}

	public String getSource() {
		return mSource;
	}

	@Override
	public float getWidth() {
		return mTileWidth;
	}

	@Override
	public float getHeight() {
		return mTileHeight;
	}
}
