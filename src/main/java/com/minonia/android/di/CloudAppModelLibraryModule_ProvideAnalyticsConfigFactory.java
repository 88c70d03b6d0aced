/*
 * Builds a String from Resources through the module's provideAnalyticsConfig, qualified with Named
 * so it does not clash with other String bindings. The binding is unscoped and the factory caches
 * nothing, so each get() reads Resources from its provider and calls the module method again.
 */
package com.minonia.android.di;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideAnalyticsConfigFactory implements Factory<String> {
  private final CloudAppModelLibraryModule module;

  private final Provider<Resources> resourcesProvider;

  public CloudAppModelLibraryModule_ProvideAnalyticsConfigFactory(
      CloudAppModelLibraryModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideAnalyticsConfig(module, resourcesProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideAnalyticsConfigFactory create(
      CloudAppModelLibraryModule module, Provider<Resources> resourcesProvider) {
    return new CloudAppModelLibraryModule_ProvideAnalyticsConfigFactory(module, resourcesProvider);
  }

  public static String provideAnalyticsConfig(CloudAppModelLibraryModule instance,
      Resources resources) {
    // If the module returns null for the string, a NullPointerException is thrown here rather than
    // null reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsConfig(resources));
  }
}
