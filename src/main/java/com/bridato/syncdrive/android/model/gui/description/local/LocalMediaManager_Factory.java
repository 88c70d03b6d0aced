/*
 * Dagger factory that assembles a LocalMediaManager from seventeen injected dependencies. The
 * constructor only stores one Provider per dependency, and nothing is resolved until get runs. get
 * resolves sixteen of them and passes the asset scanner Provider itself through, so the manager
 * receives a deferred handle for that one dependency. create and newInstance are static routes to
 * the same construction: create wires in providers, and newInstance serves callers that already
 * hold resolved values.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded here as metadata only; no field or method in this class caches a
 * LocalMediaManager.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalMediaManager_Factory implements Factory<LocalMediaManager> {
  /**
   * One final field per constructor parameter, in the same order, each set once in the constructor
   * and read only in get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider;

  private final Provider<ExcludePathsHelper> excludePathsHelperProvider;

  private final Provider<Log> logProvider;

  private final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

  private final Provider<LocalDocumentsHandler> localDocumentsHandlerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<IntentFilterFactory> iFilterFactoryProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigPrefHelperProvider;

  private final Provider<ThreadFactory> threadFactoryProvider;

  private final Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider;

  private final Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  /**
   * Unlike the other fields, this provider is forwarded unresolved, so resolving
   * AssetScannerSdkManager is left to LocalMediaManager, which receives the Provider rather than
   * an instance.
   */
  private final Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<Build> buildProvider;

  /**
   * Only stores the providers and invokes none of them, so building the factory triggers no
   * dependency construction.
   */
  public LocalMediaManager_Factory(Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider,
      Provider<ExcludePathsHelper> excludePathsHelperProvider, Provider<Log> logProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<LocalDocumentsHandler> localDocumentsHandlerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<IntentFilterFactory> iFilterFactoryProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigPrefHelperProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider,
      Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider,
      Provider<NabUtil> nabUtilProvider, Provider<Build> buildProvider) {
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.filePathHashtableHandlerProvider = filePathHashtableHandlerProvider;
    this.excludePathsHelperProvider = excludePathsHelperProvider;
    this.logProvider = logProvider;
    this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
    this.localDocumentsHandlerProvider = localDocumentsHandlerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.iFilterFactoryProvider = iFilterFactoryProvider;
    this.syncConfigPrefHelperProvider = syncConfigPrefHelperProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.mediaScannerFinishedReceiverProvider = mediaScannerFinishedReceiverProvider;
    this.localFileDaoWrapperProvider = localFileDaoWrapperProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.assetScannerSdkManagerProvider = assetScannerSdkManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public LocalMediaManager get() {
    // Each call resolves the providers again and builds a new LocalMediaManager. Java evaluates
    // arguments left to right, so dependencies are resolved from context first to build last. A
    // provider whose resolution throws stops the call before the manager is built.
    return newInstance(contextProvider.get(), apiConfigManagerProvider.get(), filePathHashtableHandlerProvider.get(), excludePathsHelperProvider.get(), logProvider.get(), typeRecognizationUtilsProvider.get(), localDocumentsHandlerProvider.get(), permissionManagerProvider.get(), iFilterFactoryProvider.get(), syncConfigPrefHelperProvider.get(), threadFactoryProvider.get(), mediaScannerFinishedReceiverProvider.get(), localFileDaoWrapperProvider.get(), mediaStoreHelperProvider.get(), assetScannerSdkManagerProvider, nabUtilProvider.get(), buildProvider.get());
  }

  /**
   * Static entry point mirroring the constructor with the same parameter order. It adds no checks,
   * so null providers are accepted here. For every one except the asset scanner provider, a later
   * call to get would throw NullPointerException when it calls get on that provider.
   */
  public static LocalMediaManager_Factory create(Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider,
      Provider<ExcludePathsHelper> excludePathsHelperProvider, Provider<Log> logProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<LocalDocumentsHandler> localDocumentsHandlerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<IntentFilterFactory> iFilterFactoryProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigPrefHelperProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider,
      Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider,
      Provider<NabUtil> nabUtilProvider, Provider<Build> buildProvider) {
    return new LocalMediaManager_Factory(contextProvider, apiConfigManagerProvider, filePathHashtableHandlerProvider, excludePathsHelperProvider, logProvider, typeRecognizationUtilsProvider, localDocumentsHandlerProvider, permissionManagerProvider, iFilterFactoryProvider, syncConfigPrefHelperProvider, threadFactoryProvider, mediaScannerFinishedReceiverProvider, localFileDaoWrapperProvider, mediaStoreHelperProvider, assetScannerSdkManagerProvider, nabUtilProvider, buildProvider);
  }

  /**
   * Takes resolved instances for every dependency except the asset scanner, which is passed
   * straight to the LocalMediaManager constructor as a Provider.
   */
  public static LocalMediaManager newInstance(Context context,
      ApiConfigManager apiConfigManager, FilePathHashtableHandler filePathHashtableHandler,
      ExcludePathsHelper excludePathsHelper, Log log,
      TypeRecognizationUtils typeRecognizationUtils, LocalDocumentsHandler localDocumentsHandler,
      PermissionManager permissionManager, IntentFilterFactory iFilterFactory,
      SyncConfigurationPrefHelper syncConfigPrefHelper, ThreadFactory threadFactory,
      MediaScannerFinishedReceiver mediaScannerFinishedReceiver,
      LocalFileDaoWrapper localFileDaoWrapper, MediaStoreHelper mediaStoreHelper,
      Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider, NabUtil nabUtil,
      Build build) {
    // No caching or validation happens here; every call yields a fresh manager built from exactly
    // the arguments given.
    return new LocalMediaManager(context, apiConfigManager, filePathHashtableHandler, excludePathsHelper, log, typeRecognizationUtils, localDocumentsHandler, permissionManager, iFilterFactory, syncConfigPrefHelper, threadFactory, mediaScannerFinishedReceiver, localFileDaoWrapper, mediaStoreHelper, assetScannerSdkManagerProvider, nabUtil, build);
  }
}
