/*
 * Replacement for the maker's BaseGame activity (not served), on the stand-in engine. onCreate
 * records the real screen size, builds the engine, a 720x1280 camera, the main scene and the HUD,
 * then the content view, the resources and the scene, and starts the engine's loop, which runs
 * while the activity is resumed. The content view hands its touches to the engine. The banner is
 * a plain ad stand-in.
 */
package com.baselib.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baselib.myconfig.ConfigScreen;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseGame extends Activity {
	public Engine mEngine;
	public Camera mCamera;
	public Scene mainScene;
	public Scene mHud;
	public VertexBufferObjectManager mVertexBufferObjectManager;
	private FrameLayout mRootView;
	private TextView mBanner;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		iniConfigScreen();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		ConfigScreen.SCREENWIDTH_REAL = metrics.widthPixels;
		ConfigScreen.SCREENHEIGHT_REAL = metrics.heightPixels;
		mCamera = new Camera(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
		mEngine = new Engine(mCamera);
		mVertexBufferObjectManager = mEngine.getVertexBufferObjectManager();
		mainScene = new Scene();
		mHud = new Scene();
		mCamera.setHUD(mHud);
		mEngine.setScene(mainScene);
		onSetContentView();
		createResources();
		createScene();
		mEngine.start();
	}

	public void iniConfigScreen() {
	}

	/** The engine's view fills the screen and hands it its touches. */
	protected void onSetContentView() {
		mRootView = new FrameLayout(this);
		View engineView = new View(this);
		engineView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mEngine.onTouchEvent(event, v.getWidth(), v.getHeight());
			}
		});
		mRootView.addView(engineView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(mRootView);
	}

	public abstract void createResources();

	public abstract void createScene();

	/** Ad stand-in: a plain banner at the given gravity, no network. */
	public void addBannerFacebook(String pPlacementId, int pGravity) {
		mBanner = new TextView(this);
		mBanner.setText("AD");
		mBanner.setGravity(android.view.Gravity.CENTER);
		mBanner.setBackgroundColor(Color.DKGRAY);
		mBanner.setTextColor(Color.WHITE);
		mRootView.addView(mBanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, pGravity));
	}

	public void setVisiableFacebook(final boolean pVisible) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mBanner != null) {
					mBanner.setVisibility(pVisible ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		onPauseGame();
		super.onPause();
	}

	public void onResumeGame() {
		mEngine.start();
	}

	public void onPauseGame() {
		mEngine.stop();
	}

	/** An asset region, folder + name, on its own atlas added to the list. */
	public ITextureRegion loadTextureRegion(String pFolder, String pName, int pWidth, int pHeight,
			ArrayList<BitmapTextureAtlas> pList) {
		pList.add(newAtlas(pWidth, pHeight));
		return TiledTextureRegion.fromAsset(this, pFolder + pName, 1, 1);
	}

	/** A region of the image file at the path, or null when there is none. */
	public ITextureRegion loadTextureRegion(String pPath, int pWidth, int pHeight,
			ArrayList<BitmapTextureAtlas> pList) {
		try (InputStream in = new FileInputStream(pPath)) {
			ITextureRegion region = TiledTextureRegion.fromStream(pPath, in, 1, 1);
			if (region != null) {
				pList.add(newAtlas(pWidth, pHeight));
			}
			return region;
		} catch (IOException e) {
			return null;
		}
	}

	private BitmapTextureAtlas newAtlas(int pWidth, int pHeight) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(getTextureManager(), pWidth, pHeight,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlas.load();
		return atlas;
	}

	/** Detaches the entity, if any; returns null for the caller to store. */
	public IEntity removeEntity(IEntity pEntity) {
		if (pEntity != null) {
			pEntity.detachSelf();
		}
		return null;
	}

	public Engine getEngine() {
		return mEngine;
	}

	public Camera getmCamera() {
		return mCamera;
	}

	public Scene getmHud() {
		return mHud;
	}

	public Context getmContext() {
		return this;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}
}
