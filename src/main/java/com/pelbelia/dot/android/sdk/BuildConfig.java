package com.pelbelia.dot.android.sdk;

public final class BuildConfig {
  // Fields from default config.
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  // Field from build type: debug
  public static final String BUILD_TYPE = "debug";
  public static final String LIBRARY_PACKAGE_NAME = "com.pelbelia.dot.android.sdk";
  public static final String VERSION_NAME = "2023.1.0";
}
