/*
 * Supplies the FileQueryWrapper binding. It takes a CloudAppFileQueryWrapper from its provider and
 * passes it through the module's provideFileQueryWrapper, and the module's result becomes the
 * FileQueryWrapper. get() resolves the provider and forwards to the static helper, which makes the
 * module call and applies the null check.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.workers.CloudAppFileQueryWrapper;
import com.bridato.syncdrive.android.model.workers.FileQueryWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks the binding as unscoped. This class caches nothing, so repeated get()
 * calls each invoke the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideFileQueryWrapperFactory implements Factory<FileQueryWrapper> {
  private final CloudAppModelLibraryModule module;

  // Resolved once per get() call, never at construction.
  private final Provider<CloudAppFileQueryWrapper> cloudAppFileQueryWrapperProvider;

  public CloudAppModelLibraryModule_ProvideFileQueryWrapperFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileQueryWrapper> cloudAppFileQueryWrapperProvider) {
    this.module = module;
    this.cloudAppFileQueryWrapperProvider = cloudAppFileQueryWrapperProvider;
  }

  @Override
  public FileQueryWrapper get() {
    return provideFileQueryWrapper(module, cloudAppFileQueryWrapperProvider.get());
  }

  // Equivalent to the constructor.
  public static CloudAppModelLibraryModule_ProvideFileQueryWrapperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileQueryWrapper> cloudAppFileQueryWrapperProvider) {
    return new CloudAppModelLibraryModule_ProvideFileQueryWrapperFactory(module, cloudAppFileQueryWrapperProvider);
  }

  public static FileQueryWrapper provideFileQueryWrapper(CloudAppModelLibraryModule instance,
      CloudAppFileQueryWrapper cloudAppFileQueryWrapper) {
    // A null from the module surfaces as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFileQueryWrapper(cloudAppFileQueryWrapper));
  }
}
