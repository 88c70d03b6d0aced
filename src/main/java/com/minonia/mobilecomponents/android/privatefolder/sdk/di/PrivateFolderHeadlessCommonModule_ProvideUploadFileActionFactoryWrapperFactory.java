/*
 * Binds the UploadFileActionFactoryWrapper interface to whatever the module builds from a
 * PrivateFolderUploadFileActionFactoryWrapperImpl. get() takes the impl from its provider and
 * passes it, with the stored module, to provideUploadFileActionFactoryWrapper. That result is
 * null-checked before it is returned. create only wires the module and provider together; no
 * dependency is resolved until get() runs.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadFileActionFactoryWrapperImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is metadata only. This class caches nothing, so each get() invokes the module method
 * anew.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrivateFolderHeadlessCommonModule_ProvideUploadFileActionFactoryWrapperFactory implements Factory<UploadFileActionFactoryWrapper> {
  private final PrivateFolderHeadlessCommonModule module;

  // The dependency is typed as the concrete implementation, while get() returns the interface
  // type. The module method is therefore where the implementation is handed out as the interface.
  private final Provider<PrivateFolderUploadFileActionFactoryWrapperImpl> wrapperImplProvider;

  public PrivateFolderHeadlessCommonModule_ProvideUploadFileActionFactoryWrapperFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<PrivateFolderUploadFileActionFactoryWrapperImpl> wrapperImplProvider) {
    this.module = module;
    this.wrapperImplProvider = wrapperImplProvider;
  }

  @Override
  public UploadFileActionFactoryWrapper get() {
    return provideUploadFileActionFactoryWrapper(module, wrapperImplProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideUploadFileActionFactoryWrapperFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<PrivateFolderUploadFileActionFactoryWrapperImpl> wrapperImplProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideUploadFileActionFactoryWrapperFactory(module, wrapperImplProvider);
  }

  public static UploadFileActionFactoryWrapper provideUploadFileActionFactoryWrapper(
      PrivateFolderHeadlessCommonModule instance,
      PrivateFolderUploadFileActionFactoryWrapperImpl wrapperImpl) {
    // get() and direct callers both pass through this static method, so the null check lives in
    // one place. A null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUploadFileActionFactoryWrapper(wrapperImpl));
  }
}
