/*
 * Declares an empty utility class with no fields or methods.
 */
package com.welsatra.brickgame.breakbrick.gameutil;

public class GameUtil {
}
