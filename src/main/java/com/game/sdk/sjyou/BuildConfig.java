package com.game.sdk.sjyou;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
