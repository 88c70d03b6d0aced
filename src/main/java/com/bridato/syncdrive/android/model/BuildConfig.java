package com.bridato.syncdrive.android.model;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bridato.syncdrive.android.model";
  public static final String BUILD_TYPE = "release";
  // Field from the flavor and combined flavors
  public static final int DefaultChannelId = 100;
}
