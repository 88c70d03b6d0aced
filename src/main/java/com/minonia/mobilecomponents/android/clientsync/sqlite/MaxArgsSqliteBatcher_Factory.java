/*
 * Dagger factory that builds MaxArgsSqliteBatcher, which takes no dependencies. The Singleton
 * scope named in its metadata is not applied here: get() constructs a new batcher on every call.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class MaxArgsSqliteBatcher_Factory implements Factory<MaxArgsSqliteBatcher> {
  @Override
  public MaxArgsSqliteBatcher get() {
    return newInstance();
  }

  public static MaxArgsSqliteBatcher_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static MaxArgsSqliteBatcher newInstance() {
    return new MaxArgsSqliteBatcher();
  }

  /**
   * Holds one shared factory, which the JVM creates on first use of this nested class.
   */
  public static final class InstanceHolder {
    private static final MaxArgsSqliteBatcher_Factory INSTANCE = new MaxArgsSqliteBatcher_Factory();

    private InstanceHolder() {}

    public static MaxArgsSqliteBatcher_Factory getInstance() {
      return INSTANCE;
    }
  }
}
