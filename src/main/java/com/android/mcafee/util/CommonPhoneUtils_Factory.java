/*
 * Supplies CommonPhoneUtils for Dagger through one shared, stateless factory object, whose get
 * builds a new instance on every call.
 */
package com.android.mcafee.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Factory for CommonPhoneUtils, which has no dependencies.
 */
@DaggerGenerated
public final class CommonPhoneUtils_Factory implements Factory<CommonPhoneUtils> {
  @Override
  public CommonPhoneUtils get() {
    return newInstance();
  }

  public static CommonPhoneUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommonPhoneUtils newInstance() {
    return new CommonPhoneUtils();
  }

  /**
   * The holder class defers creating the shared factory until create first touches it, through JVM
   * class initialisation.
   */
  private static final class InstanceHolder {
    private static final CommonPhoneUtils_Factory INSTANCE = new CommonPhoneUtils_Factory();
  }
}
