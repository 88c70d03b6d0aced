/*
 * Supplies PrivateFolderServiceImpl instances to a Dagger graph by resolving eleven providers and
 * passing the results, in a fixed order, to the service constructor. create() wraps the providers
 * once; every get() resolves all of them anew and goes through newInstance(), so each call yields
 * a separate service object. Unlike the network session factory, every dependency here is resolved
 * before construction, so the service receives plain objects rather than providers.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service;

import android.content.Context;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.Authorization;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.download.PrivateFolderDownloadService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.PrivateFolderFileService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.media.PrivateFolderMediaService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.usage.PrivateFolderUsageService;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata is empty: the binding is unscoped and no qualifier appears on the constructor's
 * parameters, so the graph looks up each dependency by its type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderServiceImpl_Factory implements Factory<PrivateFolderServiceImpl> {
  private final Provider<Authorization> authorizationProvider;

  /**
   * The sync manager is requested by the PrivateFolderSyncManager type. Which implementation
   * arrives depends on the graph's bindings, not on this factory.
   */
  private final Provider<PrivateFolderSyncManager> privateFolderSyncManagerProvider;

  /**
   * Despite its name, this supplies a CoroutineContextProvider, not an Android Context. The
   * Android Context comes from contextProvider below.
   */
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<Log> logProvider;

  private final Provider<PrivateFolderMediaService> mediaServiceProvider;

  private final Provider<PrivateFolderDownloadService> downloadServiceProvider;

  private final Provider<PrivateFolderUploadService> uploadServiceProvider;

  private final Provider<PrivateFolderFileService> fileServiceProvider;

  private final Provider<PrivateFolderUsageService> privateFolderUsageServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  /**
   * Only stores the providers. Nothing is resolved until get(), and null providers are not
   * rejected here; one would throw NullPointerException on the first get().
   */
  public PrivateFolderServiceImpl_Factory(Provider<Authorization> authorizationProvider,
      Provider<PrivateFolderSyncManager> privateFolderSyncManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider, Provider<Log> logProvider,
      Provider<PrivateFolderMediaService> mediaServiceProvider,
      Provider<PrivateFolderDownloadService> downloadServiceProvider,
      Provider<PrivateFolderUploadService> uploadServiceProvider,
      Provider<PrivateFolderFileService> fileServiceProvider,
      Provider<PrivateFolderUsageService> privateFolderUsageServiceProvider,
      Provider<Context> contextProvider, Provider<FileFactory> fileFactoryProvider) {
    this.authorizationProvider = authorizationProvider;
    this.privateFolderSyncManagerProvider = privateFolderSyncManagerProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.logProvider = logProvider;
    this.mediaServiceProvider = mediaServiceProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.privateFolderUsageServiceProvider = privateFolderUsageServiceProvider;
    this.contextProvider = contextProvider;
    this.fileFactoryProvider = fileFactoryProvider;
  }

  @Override
  public PrivateFolderServiceImpl get() {
    // Resolves each provider left to right in parameter order, then builds a new service. An
    // exception from any provider stops construction before later providers are asked, so no
    // partly built service escapes.
    return newInstance(
        authorizationProvider.get(),
        privateFolderSyncManagerProvider.get(),
        contextPoolProvider.get(),
        logProvider.get(),
        mediaServiceProvider.get(),
        downloadServiceProvider.get(),
        uploadServiceProvider.get(),
        fileServiceProvider.get(),
        privateFolderUsageServiceProvider.get(),
        contextProvider.get(),
        fileFactoryProvider.get());
  }

  /**
   * Static factory used by generated component code. It is equivalent to calling the constructor
   * with the same providers in the same order.
   */
  public static PrivateFolderServiceImpl_Factory create(
      Provider<Authorization> authorizationProvider,
      Provider<PrivateFolderSyncManager> privateFolderSyncManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider, Provider<Log> logProvider,
      Provider<PrivateFolderMediaService> mediaServiceProvider,
      Provider<PrivateFolderDownloadService> downloadServiceProvider,
      Provider<PrivateFolderUploadService> uploadServiceProvider,
      Provider<PrivateFolderFileService> fileServiceProvider,
      Provider<PrivateFolderUsageService> privateFolderUsageServiceProvider,
      Provider<Context> contextProvider, Provider<FileFactory> fileFactoryProvider) {
    return new PrivateFolderServiceImpl_Factory(
        authorizationProvider,
        privateFolderSyncManagerProvider,
        contextPoolProvider,
        logProvider,
        mediaServiceProvider,
        downloadServiceProvider,
        uploadServiceProvider,
        fileServiceProvider,
        privateFolderUsageServiceProvider,
        contextProvider,
        fileFactoryProvider);
  }

  /**
   * Direct construction path that takes resolved values. It adds no checks or defaults, so
   * whatever is passed, including null, goes straight to the service constructor.
   */
  public static PrivateFolderServiceImpl newInstance(Authorization authorization,
      PrivateFolderSyncManager privateFolderSyncManager, CoroutineContextProvider contextPool,
      Log log, PrivateFolderMediaService mediaService,
      PrivateFolderDownloadService downloadService, PrivateFolderUploadService uploadService,
      PrivateFolderFileService fileService,
      PrivateFolderUsageService privateFolderUsageService, Context context,
      FileFactory fileFactory) {
    return new PrivateFolderServiceImpl(authorization, privateFolderSyncManager, contextPool, log,
        mediaService, downloadService, uploadService, fileService, privateFolderUsageService,
        context, fileFactory);
  }
}
