/*
 * Supplies a String bound under a javax.inject.Named qualifier, computed by
 * CloudAppModelLibraryModule.provideAttributeStoriesSdkName from Android Resources taken from a
 * provider on each get().
 */
package com.minonia.android.di;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata means the binding is unscoped, so every get() re-reads Resources and calls
 * the module method again.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideAttributeStoriesSdkNameFactory implements Factory<String> {
  private final CloudAppModelLibraryModule module;

  private final Provider<Resources> resourcesProvider;

  public CloudAppModelLibraryModule_ProvideAttributeStoriesSdkNameFactory(
      CloudAppModelLibraryModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Resources is fetched from its provider before the module method runs.
    return provideAttributeStoriesSdkName(module, resourcesProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideAttributeStoriesSdkNameFactory create(
      CloudAppModelLibraryModule module, Provider<Resources> resourcesProvider) {
    return new CloudAppModelLibraryModule_ProvideAttributeStoriesSdkNameFactory(module, resourcesProvider);
  }

  public static String provideAttributeStoriesSdkName(CloudAppModelLibraryModule instance,
      Resources resources) {
    // If the module method returns null, the check throws rather than handing out a null String.
    return Preconditions.checkNotNullFromProvides(instance.provideAttributeStoriesSdkName(resources));
  }
}
