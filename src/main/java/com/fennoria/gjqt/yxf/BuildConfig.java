package com.fennoria.gjqt.yxf;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
