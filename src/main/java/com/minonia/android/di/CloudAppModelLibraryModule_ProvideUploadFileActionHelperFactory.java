/*
 * Binds the UploadFileActionHelper type by taking a CloudAppUploadFileActionHelper from its
 * provider and letting CloudAppModelLibraryModule.provideUploadFileActionHelper decide what to
 * return for it. The component builds the factory through create, then calls get whenever a helper
 * is injected.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.dvtransfer.upload.action.CloudAppUploadFileActionHelper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marked singleton-scoped, but nothing in this class caches; repeated get() calls reach the module
 * each time unless the component stores the result.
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
public final class CloudAppModelLibraryModule_ProvideUploadFileActionHelperFactory implements Factory<UploadFileActionHelper> {
  private final CloudAppModelLibraryModule module;

  // Yields the concrete helper that the module exposes under the interface type.
  private final Provider<CloudAppUploadFileActionHelper> cloudAppUploadFileActionHelperProvider;

  public CloudAppModelLibraryModule_ProvideUploadFileActionHelperFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppUploadFileActionHelper> cloudAppUploadFileActionHelperProvider) {
    this.module = module;
    this.cloudAppUploadFileActionHelperProvider = cloudAppUploadFileActionHelperProvider;
  }

  @Override
  public UploadFileActionHelper get() {
    // Resolves the dependency at call time rather than at construction, so building the factory
    // does not create a helper.
    return provideUploadFileActionHelper(module, cloudAppUploadFileActionHelperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideUploadFileActionHelperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppUploadFileActionHelper> cloudAppUploadFileActionHelperProvider) {
    return new CloudAppModelLibraryModule_ProvideUploadFileActionHelperFactory(module, cloudAppUploadFileActionHelperProvider);
  }

  public static UploadFileActionHelper provideUploadFileActionHelper(
      CloudAppModelLibraryModule instance, CloudAppUploadFileActionHelper cloudAppUploadFileActionHelper) {
    // Null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUploadFileActionHelper(cloudAppUploadFileActionHelper));
  }
}
