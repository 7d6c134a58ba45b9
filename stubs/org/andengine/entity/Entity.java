/*
 * Stand-in for AndEngine's Entity, with no rendering: a node of the scene tree. Origin top-left,
 * y down, a child's position relative to its parent. Each update runs the update handlers, the
 * modifiers and then the children, unless updates are ignored. The lists may change from inside
 * a callback or from another thread.
 */
package org.andengine.entity;

import java.util.Comparator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

/**
 * Keeps AndEngine's scene tree, update pass and touch hooks but draws nothing. Colour, scale,
 * scale centre and rotation here change neither drawing nor coordinate conversion, unlike in
 * AndEngine.
 */
public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	private Entity mParent;
	private final CopyOnWriteArrayList<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final CopyOnWriteArrayList<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
	private final CopyOnWriteArrayList<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY, mRotation;
	private int mZIndex;

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(float pX, float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mScaleCenterX = pWidth / 2;
		mScaleCenterY = pHeight / 2;
	}

	// ---- tree ----

	public void attachChild(IEntity pEntity) {
		Entity child = (Entity) pEntity;
		if (child.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		child.mParent = this;
		mChildren.add(child);
		child.onAttached();
	}

	public boolean detachChild(IEntity pEntity) {
		Entity child = (Entity) pEntity;
		if (mChildren.remove(child)) {
			child.mParent = null;
			child.onDetached();
			return true;
		}
		return false;
	}

	@Override
	public boolean detachSelf() {
		Entity parent = mParent;
		return parent != null && parent.detachChild(this);
	}

	public void onAttached() {
	}

	public void onDetached() {
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	/** Orders the children by z-index, keeping the attach order among equals. */
	public void sortChildren() {
		mChildren.sort(new Comparator<Entity>() {
			@Override
			public int compare(Entity a, Entity b) {
				return Integer.compare(a.mZIndex, b.mZIndex);
			}
		});
	}

	// ---- update ----

	public void onUpdate(float pSecondsElapsed) {
		if (mIgnoreUpdate) {
			return;
		}
		for (IUpdateHandler handler : mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		onManagedUpdate(pSecondsElapsed);
		for (Entity child : mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Hook for an entity's own work in each update it is not ignoring. */
	protected void onManagedUpdate(float pSecondsElapsed) {
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	// ---- touch ----

	/** Called by a scene for a registered touch area; true takes the event. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float x = pX, y = pY;
		// Only the x and y of this entity and its ancestors are subtracted, so scale and rotation
		// are ignored. AndEngine instead inverts each entity's full transformation.
		for (Entity e = this; e != null; e = e.mParent) {
			x -= e.mX;
			y -= e.mY;
		}
		return new float[] { x, y };
	}

	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] < mWidth && local[1] >= 0 && local[1] < mHeight;
	}

	// ---- properties ----

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(float pX) {
		mX = pX;
	}

	@Override
	public void setY(float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	@Override
	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	/** Sets red, green, blue and alpha from the colour. */
	public void setColor(Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
		mAlpha = pColor.getAlpha();
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}
}
