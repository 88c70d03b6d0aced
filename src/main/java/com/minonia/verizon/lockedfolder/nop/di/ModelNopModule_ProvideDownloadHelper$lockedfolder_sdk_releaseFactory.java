/*
 * Builds the DownloadHelper binding in two steps. The stored Provider first yields a
 * NopDownloadHelper, and ModelNopModule then turns it into the DownloadHelper consumers receive.
 * Both create() and the constructor only capture the module and provider, so the work is deferred
 * to get(). Outside callers that already hold a NopDownloadHelper can call the static provide
 * method directly and get the same null check.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;
import com.minonia.verizon.lockedfolder.nop.NopDownloadHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata only. Nothing is cached in this class, and each get()
 * repeats both steps.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideDownloadHelper$lockedfolder_sdk_releaseFactory implements Factory<DownloadHelper> {
  private final ModelNopModule module;

  private final Provider<NopDownloadHelper> downloadHelperProvider;

  public ModelNopModule_ProvideDownloadHelper$lockedfolder_sdk_releaseFactory(ModelNopModule module,
      Provider<NopDownloadHelper> downloadHelperProvider) {
    this.module = module;
    this.downloadHelperProvider = downloadHelperProvider;
  }

  @Override
  public DownloadHelper get() {
    // The NopDownloadHelper is fetched before the module method runs. An exception from that
    // provider therefore surfaces before ModelNopModule is involved.
    return provideDownloadHelper$lockedfolder_sdk_release(module, downloadHelperProvider.get());
  }

  public static ModelNopModule_ProvideDownloadHelper$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<NopDownloadHelper> downloadHelperProvider) {
    return new ModelNopModule_ProvideDownloadHelper$lockedfolder_sdk_releaseFactory(module, downloadHelperProvider);
  }

  public static DownloadHelper provideDownloadHelper$lockedfolder_sdk_release(ModelNopModule instance,
      NopDownloadHelper downloadHelper) {
    // A null result from the module is turned into a NullPointerException here, rather than
    // reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadHelper$lockedfolder_sdk_release(downloadHelper));
  }
}
