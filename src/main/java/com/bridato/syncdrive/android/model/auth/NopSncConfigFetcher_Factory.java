/*
 * Builds NopSncConfigFetcher objects, which take no dependencies, so a single shared factory
 * serves every create() call.
 */
package com.bridato.syncdrive.android.model.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopSncConfigFetcher_Factory implements Factory<NopSncConfigFetcher> {
  @Override
  public NopSncConfigFetcher get() {
    return newInstance();
  }

  /**
   * Returns the same factory every time, but get() on it still makes a new NopSncConfigFetcher per
   * call.
   */
  public static NopSncConfigFetcher_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NopSncConfigFetcher newInstance() {
    return new NopSncConfigFetcher();
  }

  /**
   * The JVM initializes this holder, and so creates INSTANCE exactly once, on the first
   * getInstance() call.
   */
  public static final class InstanceHolder {
    private static final NopSncConfigFetcher_Factory INSTANCE = new NopSncConfigFetcher_Factory();

    private InstanceHolder() {}

    public static NopSncConfigFetcher_Factory getInstance() {
      return INSTANCE;
    }
  }
}
