package com.minonia.mobilecomponents.android.authentication.application;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.minonia.mobilecomponents.android.authentication.application";
  public static final String BUILD_TYPE = "debug";
}
