/*
 * Produces UploadProgressViewModel objects for Dagger from a Log provider and a
 * PrivateFolderService provider. Each get() pulls a current value from both providers and forwards
 * them to newInstance.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.viewmodel;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Although this class is tagged with the Singleton scope, it stores only providers, so repeated
 * get() calls on the same factory construct separate view models.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UploadProgressViewModel_Factory implements Factory<UploadProgressViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  public UploadProgressViewModel_Factory(Provider<Log> logProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    this.logProvider = logProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
  }

  @Override
  public UploadProgressViewModel get() {
    return newInstance(logProvider.get(), privateFolderServiceProvider.get());
  }

  public static UploadProgressViewModel_Factory create(Provider<Log> logProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    return new UploadProgressViewModel_Factory(logProvider, privateFolderServiceProvider);
  }

  /**
   * Direct construction path that bypasses the providers, for use when both dependencies are
   * already at hand.
   */
  public static UploadProgressViewModel newInstance(Log log,
      PrivateFolderService privateFolderService) {
    return new UploadProgressViewModel(log, privateFolderService);
  }
}
