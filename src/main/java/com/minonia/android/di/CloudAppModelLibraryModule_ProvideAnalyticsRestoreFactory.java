/*
 * Provides AnalyticsRestore by handing a CloudAppAnalyticsRestore to the module's
 * provideAnalyticsRestore. The stored provider is consulted only when get() runs, so constructing
 * the factory does no work. The static helper lets a caller that already holds the module and the
 * restore object get the same null-checked result without a factory instance.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore;
import com.bridato.syncdrive.android.model.analytics.CloudAppAnalyticsRestore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded, not enforced: get() calls the module method anew each time, so
 * reuse must come from outside this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideAnalyticsRestoreFactory implements Factory<AnalyticsRestore> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppAnalyticsRestore> cloudAppAnalyticsRestoreProvider;

  public CloudAppModelLibraryModule_ProvideAnalyticsRestoreFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAnalyticsRestore> cloudAppAnalyticsRestoreProvider) {
    this.module = module;
    this.cloudAppAnalyticsRestoreProvider = cloudAppAnalyticsRestoreProvider;
  }

  @Override
  public AnalyticsRestore get() {
    return provideAnalyticsRestore(module, cloudAppAnalyticsRestoreProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideAnalyticsRestoreFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAnalyticsRestore> cloudAppAnalyticsRestoreProvider) {
    return new CloudAppModelLibraryModule_ProvideAnalyticsRestoreFactory(module, cloudAppAnalyticsRestoreProvider);
  }

  public static AnalyticsRestore provideAnalyticsRestore(CloudAppModelLibraryModule instance,
      CloudAppAnalyticsRestore cloudAppAnalyticsRestore) {
    // A null return from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsRestore(cloudAppAnalyticsRestore));
  }
}
