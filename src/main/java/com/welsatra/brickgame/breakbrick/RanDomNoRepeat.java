package com.welsatra.brickgame.breakbrick;

import java.util.Random;

/**
 * Random whole numbers for the pieces, their colours and the row-clear sounds.
 */
public class RanDomNoRepeat {
	private static final Random RANDOM = new Random();

	/**
	 * A number from lo up to hi - 1.
	 */
	public int getNextInt(int lo, int hi) {
		return lo + RANDOM.nextInt(hi - lo);
	}
}
