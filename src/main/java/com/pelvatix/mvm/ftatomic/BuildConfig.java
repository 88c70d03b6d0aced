package com.pelvatix.mvm.ftatomic;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.pelvatix.mvm.ftatomic";
  public static final String BUILD_TYPE = "debug";
}
