/*
 * Builds ManualUploadModel objects for dependency injection by pairing a Log with a
 * PrivateFolderService. An instance of this factory holds providers and resolves them only when
 * get() runs. The static newInstance takes values already in hand, and create wraps the two
 * providers in a new factory.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.model;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ManualUploadModel_Factory implements Factory<ManualUploadModel> {
  private final Provider<Log> logProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  public ManualUploadModel_Factory(Provider<Log> logProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    this.logProvider = logProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
  }

  @Override
  public ManualUploadModel get() {
    // Each call asks both providers afresh, log first, and returns a new model, since nothing is
    // cached here.
    return newInstance(logProvider.get(), privateFolderServiceProvider.get());
  }

  public static ManualUploadModel_Factory create(Provider<Log> logProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    return new ManualUploadModel_Factory(logProvider, privateFolderServiceProvider);
  }

  public static ManualUploadModel newInstance(Log log,
      PrivateFolderService privateFolderService) {
    return new ManualUploadModel(log, privateFolderService);
  }
}
