/*
 * Supplies AndroidAccountHelper by asking the module to adapt a CloudAppAndroidAccountHelper. The
 * constructor keeps the module and a provider of the concrete helper. get() resolves that helper,
 * then the static provideAndroidAccountHelper passes it to the module method and refuses a null
 * result.
 */
package com.minonia.android.di;

import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.accounts.CloudAppAndroidAccountHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is metadata only; without caching around this factory, two get() calls make two module
 * calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideAndroidAccountHelperFactory implements Factory<AndroidAccountHelper> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppAndroidAccountHelper> cloudAppAndroidAccountHelperProvider;

  public CloudAppModelLibraryModule_ProvideAndroidAccountHelperFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAndroidAccountHelper> cloudAppAndroidAccountHelperProvider) {
    this.module = module;
    this.cloudAppAndroidAccountHelperProvider = cloudAppAndroidAccountHelperProvider;
  }

  @Override
  public AndroidAccountHelper get() {
    // The concrete helper is resolved per call, so that provider's own scoping governs whether it
    // is reused.
    return provideAndroidAccountHelper(module, cloudAppAndroidAccountHelperProvider.get());
  }

  /**
   * Equivalent to the constructor; no dependency is resolved here.
   */
  public static CloudAppModelLibraryModule_ProvideAndroidAccountHelperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAndroidAccountHelper> cloudAppAndroidAccountHelperProvider) {
    return new CloudAppModelLibraryModule_ProvideAndroidAccountHelperFactory(module, cloudAppAndroidAccountHelperProvider);
  }

  public static AndroidAccountHelper provideAndroidAccountHelper(CloudAppModelLibraryModule instance,
      CloudAppAndroidAccountHelper cloudAppAndroidAccountHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidAccountHelper(cloudAppAndroidAccountHelper));
  }
}
