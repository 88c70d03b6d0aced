/*
 * Supplies a BackupPathHelper: get() resolves a CloudAppBackupPathHelper from its provider and
 * returns what CloudAppModelLibraryModule.provideBackupPathHelper makes of it, after a null check.
 * Unlike several neighbouring factories, its scope metadata is empty, so the binding is unscoped.
 */
package com.minonia.android.di;

import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.features.refinepaths.CloudAppBackupPathHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope value: each request reaches the module method again, with a helper freshly taken from
 * the provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideBackupPathHelperFactory implements Factory<BackupPathHelper> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppBackupPathHelper> cloudAppBackupPathHelperProvider;

  public CloudAppModelLibraryModule_ProvideBackupPathHelperFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppBackupPathHelper> cloudAppBackupPathHelperProvider) {
    this.module = module;
    this.cloudAppBackupPathHelperProvider = cloudAppBackupPathHelperProvider;
  }

  @Override
  public BackupPathHelper get() {
    return provideBackupPathHelper(module, cloudAppBackupPathHelperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideBackupPathHelperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppBackupPathHelper> cloudAppBackupPathHelperProvider) {
    return new CloudAppModelLibraryModule_ProvideBackupPathHelperFactory(module, cloudAppBackupPathHelperProvider);
  }

  // Static route that skips the factory: given the module and a resolved helper, it returns the
  // checked result.
  public static BackupPathHelper provideBackupPathHelper(CloudAppModelLibraryModule instance,
      CloudAppBackupPathHelper cloudAppBackupPathHelper) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBackupPathHelper(cloudAppBackupPathHelper));
  }
}
