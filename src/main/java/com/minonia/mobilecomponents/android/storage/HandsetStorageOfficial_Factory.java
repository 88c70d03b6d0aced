/*
 * Supplies HandsetStorageOfficial instances for Dagger. Three providers are stored, and get()
 * resolves each one and passes the values to newInstance, which calls the injected constructor.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@SuppressWarnings("PMD")
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HandsetStorageOfficial_Factory implements Factory<HandsetStorageOfficial> {
  private final Provider<Log> logProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<Context> contextProvider;

  public HandsetStorageOfficial_Factory(
      Provider<Log> logProvider,
      Provider<Environment> environmentProvider,
      Provider<Context> contextProvider) {
    this.logProvider = logProvider;
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a fresh instance. The Singleton scope recorded in the ScopeMetadata
   * annotation is not enforced by this method, so this method alone does not keep one shared
   * instance.
   */
  @Override
  public HandsetStorageOfficial get() {
    return newInstance(logProvider.get(), environmentProvider.get(), contextProvider.get());
  }

  public static HandsetStorageOfficial_Factory create(
      Provider<Log> logProvider,
      Provider<Environment> environmentProvider,
      Provider<Context> contextProvider) {
    return new HandsetStorageOfficial_Factory(logProvider, environmentProvider, contextProvider);
  }

  /**
   * Takes resolved values in the constructor's order: log, environment, context.
   */
  public static HandsetStorageOfficial newInstance(
      Log log, Environment environment, Context context) {
    return new HandsetStorageOfficial(log, environment, context);
  }
}
