/*
 * Creates a PrivateFolderDownloadService from its single dependency, a
 * PrivateFolderDownloadHelper, which is resolved anew from the stored provider on every get()
 * call.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.download;

import com.minonia.mobilecomponents.android.dvtransfer.download.helper.PrivateFolderDownloadHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderDownloadService_Factory implements Factory<PrivateFolderDownloadService> {
  private final Provider<PrivateFolderDownloadHelper> downloadHelperProvider;

  public PrivateFolderDownloadService_Factory(
      Provider<PrivateFolderDownloadHelper> downloadHelperProvider) {
    this.downloadHelperProvider = downloadHelperProvider;
  }

  @Override
  public PrivateFolderDownloadService get() {
    return newInstance(downloadHelperProvider.get());
  }

  public static PrivateFolderDownloadService_Factory create(
      Provider<PrivateFolderDownloadHelper> downloadHelperProvider) {
    return new PrivateFolderDownloadService_Factory(downloadHelperProvider);
  }

  public static PrivateFolderDownloadService newInstance(
      PrivateFolderDownloadHelper downloadHelper) {
    return new PrivateFolderDownloadService(downloadHelper);
  }
}
