package com.android.mcafee.debug.monitoring;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.ixrolin.android.verizon.vms";

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "com.android.mcafee.debug.monitoring";
}
