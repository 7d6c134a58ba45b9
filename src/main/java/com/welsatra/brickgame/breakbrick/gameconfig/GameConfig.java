/*
 * Holds static game-wide settings: a 720 by 1280 size, integer mode codes and four data image
 * asset names.
 */
package com.welsatra.brickgame.breakbrick.gameconfig;

public class GameConfig {
	public static int WIDTH = 720;
	public static int HEIGHT = 1280;
	public static int CLASSIC = 0;
	public static int PUZZLE = 1;
	public static int LOADGAME = 2;
	public static int TIME = 4;
	public static int BACKPLAY = 3;
	public final static String[] nameDataImage = {"data1.png", "data2.png", "data3.png", "data4.png"};
}
