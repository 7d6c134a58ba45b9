package com.welsatra.brickgame.breakbrick;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
