package com.pelviria;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelviria";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pelviria";
  public static final int VERSION_CODE = 263940;
  public static final String VERSION_NAME = "4.7.4";
  public static final boolean FLAG_ENABLED = true;
}
