/*
 * Exposes CloudAppAdHocDownloader under the AdHocDownloader type through the module's
 * provideAdHocDownloader. Construction stores the module and the provider for the concrete
 * downloader. On every call, get() asks that provider for an instance; the static helper then
 * passes it to the module and checks that the returned value is non-null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.transport.CloudAppAdHocDownloader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideAdHocDownloaderFactory implements Factory<AdHocDownloader> {
  private final CloudAppModelLibraryModule module;

  /**
   * Holds a provider rather than an instance, so building this factory creates no downloader; one
   * is requested only when get() runs.
   */
  private final Provider<CloudAppAdHocDownloader> cloudAppAdHocDownloaderProvider;

  public CloudAppModelLibraryModule_ProvideAdHocDownloaderFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAdHocDownloader> cloudAppAdHocDownloaderProvider) {
    this.module = module;
    this.cloudAppAdHocDownloaderProvider = cloudAppAdHocDownloaderProvider;
  }

  @Override
  public AdHocDownloader get() {
    return provideAdHocDownloader(module, cloudAppAdHocDownloaderProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideAdHocDownloaderFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAdHocDownloader> cloudAppAdHocDownloaderProvider) {
    return new CloudAppModelLibraryModule_ProvideAdHocDownloaderFactory(module, cloudAppAdHocDownloaderProvider);
  }

  public static AdHocDownloader provideAdHocDownloader(CloudAppModelLibraryModule instance,
      CloudAppAdHocDownloader cloudAppAdHocDownloader) {
    // A null from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAdHocDownloader(cloudAppAdHocDownloader));
  }
}
