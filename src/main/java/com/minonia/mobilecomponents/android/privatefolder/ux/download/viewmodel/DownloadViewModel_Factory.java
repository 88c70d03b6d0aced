/*
 * Supplies DownloadViewModel instances: each get call resolves a Log and a DownloadModel from its
 * providers and hands them to newInstance, which calls the constructor directly.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.download.viewmodel;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.download.model.DownloadModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("deprecation")
public final class DownloadViewModel_Factory implements Factory<DownloadViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<DownloadModel> downloadModelProvider;

  public DownloadViewModel_Factory(Provider<Log> logProvider,
      Provider<DownloadModel> downloadModelProvider) {
    this.logProvider = logProvider;
    this.downloadModelProvider = downloadModelProvider;
  }

  @Override
  public DownloadViewModel get() {
    // Both providers are asked again on every call, so the DownloadModel passed in is whatever
    // downloadModelProvider returns at that moment.
    return newInstance(logProvider.get(), downloadModelProvider.get());
  }

  public static DownloadViewModel_Factory create(Provider<Log> logProvider,
      Provider<DownloadModel> downloadModelProvider) {
    return new DownloadViewModel_Factory(logProvider, downloadModelProvider);
  }

  /**
   * Skips the providers entirely, so a caller can build the view model from objects it already
   * holds.
   */
  public static DownloadViewModel newInstance(Log log, DownloadModel downloadModel) {
    return new DownloadViewModel(log, downloadModel);
  }
}
