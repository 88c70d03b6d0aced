/*
 * Supplies PrivateFolderUploadFileActionFactoryWrapperImpl to Dagger by resolving one provider of
 * PrivateFolderUploadFileActionFactory and passing the result to the wrapper's constructor through
 * newInstance.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded as metadata. This class does no caching, and each get()
 * resolves the provider and builds a new wrapper.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderUploadFileActionFactoryWrapperImpl_Factory implements Factory<PrivateFolderUploadFileActionFactoryWrapperImpl> {
  private final Provider<PrivateFolderUploadFileActionFactory> headlessUploadFileActionFactoryProvider;

  public PrivateFolderUploadFileActionFactoryWrapperImpl_Factory(
      Provider<PrivateFolderUploadFileActionFactory> headlessUploadFileActionFactoryProvider) {
    this.headlessUploadFileActionFactoryProvider = headlessUploadFileActionFactoryProvider;
  }

  @Override
  public PrivateFolderUploadFileActionFactoryWrapperImpl get() {
    return newInstance(headlessUploadFileActionFactoryProvider.get());
  }

  public static PrivateFolderUploadFileActionFactoryWrapperImpl_Factory create(
      Provider<PrivateFolderUploadFileActionFactory> headlessUploadFileActionFactoryProvider) {
    return new PrivateFolderUploadFileActionFactoryWrapperImpl_Factory(headlessUploadFileActionFactoryProvider);
  }

  /**
   * Builds the wrapper directly from an existing factory instance without going through any
   * provider, so it needs no instance of this class.
   */
  public static PrivateFolderUploadFileActionFactoryWrapperImpl newInstance(
      PrivateFolderUploadFileActionFactory headlessUploadFileActionFactory) {
    return new PrivateFolderUploadFileActionFactoryWrapperImpl(headlessUploadFileActionFactory);
  }
}
