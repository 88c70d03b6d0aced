package com.intel.asf;

/**
 * Provides version information on the build currently running.
 * <p>
 * This class provides two forms of the Android Security Framework (ASF) build
 * version, the string version and the build version timestamp.
 */
public class BuildVersion {
  /** Internal field used to encode the platform security version. */
  public static int PLATFORM_ASF_VERSION = 2;

  /** Constant to represent Android security framework version 1. */
  public static final int ASF_VERSION_1 = 1;

  /** Constant to represent Android security framework version 2. */
  public static final int ASF_VERSION_2 = 2;

  /**
   * ASF version as a printable string.
   */
  private static final String BUILD_VERSION_STRING =
      "Android Security Framework v1.0";

  /**
   * Returns the build version timestamp.
   *
   * @return The build version timestamp of this build.
   */
  public long getBuildVersion() {
    // The timestamp comes from BuildVersionInternal, so it is shared by every instance.
    return BuildVersionInternal.BUILD_TIMESTAMP;
  }

  /**
   * Builds a string listing the current ASF version.
   *
   * @return The ASF version formatted as words.
   */
  public String getVersionString() {
    // The string stays fixed at v1.0 whatever PLATFORM_ASF_VERSION holds.
    return BUILD_VERSION_STRING;
  }

  /**
   * Builds a string listing the current ASF version.
   *
   * @return The ASF version formatted as words.
   */
  @Override
  public String toString() {
    return BUILD_VERSION_STRING;
  }
}
