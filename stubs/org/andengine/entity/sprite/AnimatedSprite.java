/*
 * Stand-in for AndEngine's AnimatedSprite: shows one tile of a tiled region, and animate() steps
 * through frames with a time in milliseconds each, reporting start, frame changes, loops and the
 * end to its listener.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop, mAnimationRunning, mAnimationStarted;
	private IAnimationListener mListener;
	private int mFrameIndex;
	private long mFrameElapsedMs;
	private float mCarry;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop, IAnimationListener pListener) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoop = pLoop;
		mListener = pListener;
		mFrameIndex = 0;
		mFrameElapsedMs = 0;
		mCarry = 0;
		mCurrentTileIndex = pFrames[0];
		mAnimationStarted = false;
		mAnimationRunning = true;
	}

	/**
	 * This override never calls super.onManagedUpdate, unlike AndEngine's AnimatedSprite, which
	 * calls it before stepping the animation; so for this stub, only the animation code below runs
	 * when an AnimatedSprite is updated.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!mAnimationRunning) {
			return;
		}
		if (!mAnimationStarted) {
			mAnimationStarted = true;
			if (mListener != null) {
				mListener.onAnimationStarted(this, mLoop ? -1 : 0);
			}
		}
		float ms = pSecondsElapsed * 1000 + mCarry;
		mFrameElapsedMs += (long) ms;
		mCarry = ms - (long) ms;
		while (mAnimationRunning && mFrameElapsedMs >= mFrameDurations[mFrameIndex]) {
			mFrameElapsedMs -= mFrameDurations[mFrameIndex];
			int oldFrame = mFrameIndex;
			if (mFrameIndex + 1 < mFrames.length) {
				mFrameIndex++;
			} else if (mLoop) {
				mFrameIndex = 0;
				if (mListener != null) {
					mListener.onAnimationLoopFinished(this, -1, -1);
				}
			} else {
				mAnimationRunning = false;
				if (mListener != null) {
					mListener.onAnimationFinished(this);
				}
				return;
			}
			mCurrentTileIndex = mFrames[mFrameIndex];
			if (mListener != null) {
				mListener.onAnimationFrameChanged(this, oldFrame, mFrameIndex);
			}
		}
	}
}
