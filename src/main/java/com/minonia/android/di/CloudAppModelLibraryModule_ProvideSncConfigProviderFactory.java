/*
 * Supplies SncConfigProvider. get() obtains a CloudAppSncConfigProvider and passes it to
 * CloudAppModelLibraryModule.provideSncConfigProvider, whose result is null-checked before it is
 * returned.
 */
package com.minonia.android.di;

import com.minonia.android.snc.provider.CloudAppSncConfigProvider;
import com.minonia.android.snc.provider.SncConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope here is metadata only, and this class keeps no earlier result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSncConfigProviderFactory implements Factory<SncConfigProvider> {
  private final CloudAppModelLibraryModule module;

  /**
   * This field is the Provider for the concrete config provider, not the config provider itself.
   * get() must call its get() to obtain the instance.
   */
  private final Provider<CloudAppSncConfigProvider> cloudAppSncConfigProvider;

  public CloudAppModelLibraryModule_ProvideSncConfigProviderFactory(
      CloudAppModelLibraryModule module, Provider<CloudAppSncConfigProvider> cloudAppSncConfigProvider) {
    this.module = module;
    this.cloudAppSncConfigProvider = cloudAppSncConfigProvider;
  }

  @Override
  public SncConfigProvider get() {
    // Each call resolves a fresh dependency from the provider and runs the module method again.
    return provideSncConfigProvider(module, cloudAppSncConfigProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideSncConfigProviderFactory create(
      CloudAppModelLibraryModule module, Provider<CloudAppSncConfigProvider> cloudAppSncConfigProvider) {
    return new CloudAppModelLibraryModule_ProvideSncConfigProviderFactory(module, cloudAppSncConfigProvider);
  }

  public static SncConfigProvider provideSncConfigProvider(CloudAppModelLibraryModule instance,
      CloudAppSncConfigProvider cloudAppSncConfigProvider) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSncConfigProvider(cloudAppSncConfigProvider));
  }
}
