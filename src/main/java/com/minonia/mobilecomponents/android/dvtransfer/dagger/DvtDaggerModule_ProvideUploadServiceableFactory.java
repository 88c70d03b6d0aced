/*
 * Exposes an UploadServiceable built from a ChunkedUploadService. get() resolves the chunked
 * service from its Provider and passes it to the static provideUploadServiceable. There the module
 * produces the UploadServiceable, and a null result throws NullPointerException.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.upload.service.ChunkedUploadService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded and the factory keeps nothing, so each get() calls the module again. The
 * chunked service can still be shared if its own Provider returns the same object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DvtDaggerModule_ProvideUploadServiceableFactory implements Factory<UploadServiceable> {
  private final DvtDaggerModule module;

  private final Provider<ChunkedUploadService> chunkedUploadServiceProvider;

  public DvtDaggerModule_ProvideUploadServiceableFactory(DvtDaggerModule module,
      Provider<ChunkedUploadService> chunkedUploadServiceProvider) {
    this.module = module;
    this.chunkedUploadServiceProvider = chunkedUploadServiceProvider;
  }

  @Override
  public UploadServiceable get() {
    return provideUploadServiceable(module, chunkedUploadServiceProvider.get());
  }

  public static DvtDaggerModule_ProvideUploadServiceableFactory create(DvtDaggerModule module,
      Provider<ChunkedUploadService> chunkedUploadServiceProvider) {
    return new DvtDaggerModule_ProvideUploadServiceableFactory(module, chunkedUploadServiceProvider);
  }

  public static UploadServiceable provideUploadServiceable(DvtDaggerModule instance,
      ChunkedUploadService chunkedUploadService) {
    return Preconditions.checkNotNullFromProvides(instance.provideUploadServiceable(chunkedUploadService));
  }
}
