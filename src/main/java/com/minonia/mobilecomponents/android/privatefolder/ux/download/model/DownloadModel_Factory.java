/*
 * Builds DownloadModel objects by pulling a PrivateFolderItemMapper and a PrivateFolderService
 * from two held providers and passing them to the DownloadModel constructor. create wraps the
 * providers into a factory. get resolves both dependencies again on each call. newInstance is the
 * shared construction step, which get uses and which outside callers can also use with objects
 * they already hold.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.download.model;

import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("deprecation")
public final class DownloadModel_Factory implements Factory<DownloadModel> {
  private final Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  public DownloadModel_Factory(Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    this.privateFolderItemMapperProvider = privateFolderItemMapperProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
  }

  @Override
  public DownloadModel get() {
    // Java evaluates arguments left to right, so the mapper is resolved before the service. No
    // instance is cached, so each call yields a new DownloadModel.
    return newInstance(privateFolderItemMapperProvider.get(), privateFolderServiceProvider.get());
  }

  public static DownloadModel_Factory create(
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    return new DownloadModel_Factory(privateFolderItemMapperProvider, privateFolderServiceProvider);
  }

  public static DownloadModel newInstance(PrivateFolderItemMapper privateFolderItemMapper,
      PrivateFolderService privateFolderService) {
    return new DownloadModel(privateFolderItemMapper, privateFolderService);
  }
}
