/*
 * Supplies a BackUpLauncher by resolving a CloudAppBackUpLauncher from its provider and passing it
 * to CloudAppModelLibraryModule.provideBackUpLauncher; the module's non-null return is the result.
 * The provider is called before the module method, so any failure in building the launcher occurs
 * first.
 */
package com.minonia.android.di;

import com.minonia.android.features.backup.BackUpLauncher;
import com.minonia.android.features.backup.CloudAppBackUpLauncher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope metadata only; this class calls the module on each get() with no cache of its
 * own.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideBackUpLauncherFactory implements Factory<BackUpLauncher> {
  private final CloudAppModelLibraryModule module;

  // Resolved anew at each get().
  private final Provider<CloudAppBackUpLauncher> cloudAppBackUpLauncherProvider;

  public CloudAppModelLibraryModule_ProvideBackUpLauncherFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppBackUpLauncher> cloudAppBackUpLauncherProvider) {
    this.module = module;
    this.cloudAppBackUpLauncherProvider = cloudAppBackUpLauncherProvider;
  }

  @Override
  public BackUpLauncher get() {
    return provideBackUpLauncher(module, cloudAppBackUpLauncherProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideBackUpLauncherFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppBackUpLauncher> cloudAppBackUpLauncherProvider) {
    return new CloudAppModelLibraryModule_ProvideBackUpLauncherFactory(module, cloudAppBackUpLauncherProvider);
  }

  public static BackUpLauncher provideBackUpLauncher(CloudAppModelLibraryModule instance,
      CloudAppBackUpLauncher cloudAppBackUpLauncher) {
    // The null check throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBackUpLauncher(cloudAppBackUpLauncher));
  }
}
