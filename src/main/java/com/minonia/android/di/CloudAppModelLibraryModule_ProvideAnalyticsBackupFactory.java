/*
 * Maps CloudAppAnalyticsBackup onto the AnalyticsBackup type via the module method
 * provideAnalyticsBackup. The module and a provider of the concrete backup are fixed at
 * construction. Each get() obtains a backup from the provider, and the static helper passes it to
 * the module and throws if the module returns null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.analytics.CloudAppAnalyticsBackup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marked Singleton, yet nothing here caches; keeping a single instance requires the holder of this
 * factory to keep the first result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideAnalyticsBackupFactory implements Factory<AnalyticsBackup> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppAnalyticsBackup> cloudAppAnalyticsBackupProvider;

  public CloudAppModelLibraryModule_ProvideAnalyticsBackupFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAnalyticsBackup> cloudAppAnalyticsBackupProvider) {
    this.module = module;
    this.cloudAppAnalyticsBackupProvider = cloudAppAnalyticsBackupProvider;
  }

  @Override
  public AnalyticsBackup get() {
    return provideAnalyticsBackup(module, cloudAppAnalyticsBackupProvider.get());
  }

  /**
   * Does the same as the public constructor; neither touches the provider.
   */
  public static CloudAppModelLibraryModule_ProvideAnalyticsBackupFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAnalyticsBackup> cloudAppAnalyticsBackupProvider) {
    return new CloudAppModelLibraryModule_ProvideAnalyticsBackupFactory(module, cloudAppAnalyticsBackupProvider);
  }

  public static AnalyticsBackup provideAnalyticsBackup(CloudAppModelLibraryModule instance,
      CloudAppAnalyticsBackup cloudAppAnalyticsBackup) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsBackup(cloudAppAnalyticsBackup));
  }
}
