/*
 * Builds HandsetStorageOther instances for Dagger from four providers. get() pulls a Log,
 * Environment, Context and StorageManager from those providers in constructor order and makes a
 * new object on each call. The ScopeMetadata annotation records the Singleton scope declared on
 * the class. create() wraps the providers, and newInstance() calls the constructor directly with
 * ready values.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.Context;
import android.os.storage.StorageManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HandsetStorageOther_Factory implements Factory<HandsetStorageOther> {
  private final Provider<Log> logProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<Context> contextProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public HandsetStorageOther_Factory(
      Provider<Log> logProvider,
      Provider<Environment> environmentProvider,
      Provider<Context> contextProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.logProvider = logProvider;
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public HandsetStorageOther get() {
    // Each call builds a fresh instance.
    return new HandsetStorageOther(
        logProvider.get(),
        environmentProvider.get(),
        contextProvider.get(),
        storageManagerProvider.get());
  }

  /**
   * Static entry point that stores the given providers without calling them.
   */
  public static HandsetStorageOther_Factory create(
      Provider<Log> logProvider,
      Provider<Environment> environmentProvider,
      Provider<Context> contextProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new HandsetStorageOther_Factory(
        logProvider, environmentProvider, contextProvider, storageManagerProvider);
  }

  /** Proxies {@link HandsetStorageOther#HandsetStorageOther(Log, Environment, Context, StorageManager)}. */
  public static HandsetStorageOther newInstance(
      Log log, Environment environment, Context context, StorageManager storageManager) {
    return new HandsetStorageOther(log, environment, context, storageManager);
  }
}
