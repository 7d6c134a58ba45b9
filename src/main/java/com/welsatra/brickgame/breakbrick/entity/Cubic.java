/*
 * Holds one integer color for a cell, which can be set at construction and changed later.
 */
package com.welsatra.brickgame.breakbrick.entity;

public class Cubic
{
	public int mColorCubic = 0;

	public Cubic( int mColor )
	{
		this.mColorCubic = mColor;
	}

	public int getmColor()
	{
		return mColorCubic;
	}

	public void setmColor( int mColor )
	{
		this.mColorCubic = mColor;
	}

}
