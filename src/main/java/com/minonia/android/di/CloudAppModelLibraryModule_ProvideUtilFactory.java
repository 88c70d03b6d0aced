/*
 * Provides the Util type by resolving a CloudAppUtil and passing it through
 * CloudAppModelLibraryModule.provideUtil. Injection sites asking for Util get the module's result
 * built from that concrete utility.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.CloudAppUtil;
import com.bridato.syncdrive.android.model.util.Util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is metadata here; the factory stores no instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CloudAppModelLibraryModule_ProvideUtilFactory implements Factory<Util> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppUtil> cloudAppUtilProvider;

  public CloudAppModelLibraryModule_ProvideUtilFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppUtil> cloudAppUtilProvider) {
    this.module = module;
    this.cloudAppUtilProvider = cloudAppUtilProvider;
  }

  @Override
  public Util get() {
    // Looks up the CloudAppUtil on every call before invoking the module.
    return provideUtil(module, cloudAppUtilProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideUtilFactory create(
      CloudAppModelLibraryModule module, Provider<CloudAppUtil> cloudAppUtilProvider) {
    return new CloudAppModelLibraryModule_ProvideUtilFactory(module, cloudAppUtilProvider);
  }

  // Static so the module method can be called without building a factory.
  public static Util provideUtil(CloudAppModelLibraryModule instance,
      CloudAppUtil cloudAppUtil) {
    // checkNotNullFromProvides turns a null result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUtil(cloudAppUtil));
  }
}
