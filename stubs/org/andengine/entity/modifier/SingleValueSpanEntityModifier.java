/*
 * Stand-in for AndEngine's modifiers that move one value from a start to an end in a straight
 * line over their duration.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class SingleValueSpanEntityModifier extends EntityModifier {
	private final float mFromValue, mToValue;

	protected SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue,
			IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentageDone) {
		onSetValue(pItem, pPercentageDone, mFromValue + (mToValue - mFromValue) * pPercentageDone);
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentageDone, float pValue);
}
