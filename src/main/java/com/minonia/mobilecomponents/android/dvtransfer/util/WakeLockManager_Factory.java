/*
 * Dagger factory for the singleton WakeLockManager. Its only dependency is a Log provider,
 * resolved on each get() and handed to the constructor through newInstance.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WakeLockManager_Factory implements Factory<WakeLockManager> {
  private final Provider<Log> logProvider;

  public WakeLockManager_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public WakeLockManager get() {
    return newInstance(logProvider.get());
  }

  public static WakeLockManager_Factory create(Provider<Log> logProvider) {
    return new WakeLockManager_Factory(logProvider);
  }

  /**
   * Builds the manager from an already resolved Log, skipping the provider.
   */
  public static WakeLockManager newInstance(Log log) {
    return new WakeLockManager(log);
  }
}
