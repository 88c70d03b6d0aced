/*
 * Creates FileApiBrowser from a BaseBrowserParams and a FileCreateRequest.Factory. The params are
 * the type BaseBrowserParams_Factory builds, and the resulting browser is one of the inputs
 * DvApiBrowser_Factory needs. get() resolves both providers, params first, and constructs a new
 * browser on each call. create() only wraps the providers in a new factory.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file;

import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.FileCreateRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FileApiBrowser_Factory implements Factory<FileApiBrowser> {
  private final Provider<BaseBrowserParams> paramsProvider;

  /**
   * Resolves to a FileCreateRequest.Factory, not a FileCreateRequest, so one get() call yields the
   * nested Factory type that the browser's constructor takes.
   */
  private final Provider<FileCreateRequest.Factory> fileCreateRequestFactoryProvider;

  public FileApiBrowser_Factory(Provider<BaseBrowserParams> paramsProvider,
      Provider<FileCreateRequest.Factory> fileCreateRequestFactoryProvider) {
    this.paramsProvider = paramsProvider;
    this.fileCreateRequestFactoryProvider = fileCreateRequestFactoryProvider;
  }

  @Override
  public FileApiBrowser get() {
    return newInstance(paramsProvider.get(), fileCreateRequestFactoryProvider.get());
  }

  public static FileApiBrowser_Factory create(Provider<BaseBrowserParams> paramsProvider,
      Provider<FileCreateRequest.Factory> fileCreateRequestFactoryProvider) {
    return new FileApiBrowser_Factory(paramsProvider, fileCreateRequestFactoryProvider);
  }

  public static FileApiBrowser newInstance(BaseBrowserParams params,
      FileCreateRequest.Factory fileCreateRequestFactory) {
    return new FileApiBrowser(params, fileCreateRequestFactory);
  }
}
