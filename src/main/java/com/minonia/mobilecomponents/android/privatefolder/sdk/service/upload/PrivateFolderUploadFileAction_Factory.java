/*
 * Assembles PrivateFolderUploadFileAction objects that need both injected services and values
 * known only at call time. The constructor or create stores eighteen providers. get(Context,
 * boolean, boolean, boolean) resolves seventeen of them and appends the unresolved FeatureManager
 * provider and the four runtime arguments. It then hands everything to newInstance, which calls
 * the constructor. PrivateFolderUploadFileActionFactory_Impl holds one of these factories and
 * calls its get from create.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Does not implement Dagger's Factory interface, because a no-argument get() could not supply the
 * Context and the three flags. An action is built here only through get with those four arguments
 * or through newInstance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderUploadFileAction_Factory {
  private final Provider<Log> logProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<CloudBackUpManager> cloudBackUpManagerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<SyncState> syncStateProvider;

  private final Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;

  private final Provider<AssetScannerUtil> assetScannerUtilProvider;

  private final Provider<UsageHelper> usageHelperProvider;

  private final Provider<DvtFileDownloadController> fileDownloadControllerProvider;

  /**
   * Paired with the provider below. This one yields the UploadFolderItemTransferObserver, which
   * fills the parameter just before the FolderItemTransferObservable in every argument list.
   */
  private final Provider<UploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider;

  /**
   * Typed as FolderItemTransferObservable although its name says observer. Its resolved object is
   * passed to newInstance as onMediaUploadFolderItemTransferObserver.
   */
  private final Provider<FolderItemTransferObservable> onMediaUploadFolderItemTransferObserverProvider;

  private final Provider<BackUpSdk> backUpSdkProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  /**
   * Supplies a BackUpSkipAnalyticsProvider object. Its resolved value, not this Provider, becomes
   * the backUpSkipAnalytics argument, so the action receives a plain instance.
   */
  private final Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;

  /**
   * Kept as a Provider all the way to the action. get() passes it without calling get(), so a
   * FeatureManager is obtained only when the action itself asks this provider for one.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Only stores the eighteen providers. Nothing is resolved until get runs, so building this
   * factory creates none of the dependencies.
   */
  public PrivateFolderUploadFileAction_Factory(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider,
      Provider<CloudBackUpManager> cloudBackUpManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<Converter> converterProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SyncState> syncStateProvider,
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider, Provider<UsageHelper> usageHelperProvider,
      Provider<DvtFileDownloadController> fileDownloadControllerProvider,
      Provider<UploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider,
      Provider<FolderItemTransferObservable> onMediaUploadFolderItemTransferObserverProvider,
      Provider<BackUpSdk> backUpSdkProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.cloudBackUpManagerProvider = cloudBackUpManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.converterProvider = converterProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.syncStateProvider = syncStateProvider;
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
    this.usageHelperProvider = usageHelperProvider;
    this.fileDownloadControllerProvider = fileDownloadControllerProvider;
    this.uploadFolderItemTransferObserverProvider = uploadFolderItemTransferObserverProvider;
    this.onMediaUploadFolderItemTransferObserverProvider = onMediaUploadFolderItemTransferObserverProvider;
    this.backUpSdkProvider = backUpSdkProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.backUpSkipAnalyticsProvider = backUpSkipAnalyticsProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Each call returns a new action and calls get() on seventeen providers, left to right as Java
   * evaluates arguments, from logProvider through backUpSkipAnalyticsProvider. The runtime values
   * are not checked here: a null context or any combination of flags reaches the constructor as
   * given.
   */
  public PrivateFolderUploadFileAction get(Context context, boolean cuOnItemType,
      boolean isSystemApk, boolean isCupSyncEnabled) {
    // The three booleans share a type, so type checking cannot catch a reordering. They must stay
    // in the order cuOnItemType, isSystemApk, isCupSyncEnabled here, in newInstance and in the
    // constructor call. For example, get(ctx, true, false, false) must arrive with only
    // cuOnItemType set.
    return newInstance(logProvider.get(), syncUtilsProvider.get(), cloudBackUpManagerProvider.get(), preferencesEndPointProvider.get(), converterProvider.get(), preferenceManagerProvider.get(), apiConfigManagerProvider.get(), syncStateProvider.get(), digitalVaultBackUpServiceProvider.get(), assetScannerUtilProvider.get(), usageHelperProvider.get(), fileDownloadControllerProvider.get(), uploadFolderItemTransferObserverProvider.get(), onMediaUploadFolderItemTransferObserverProvider.get(), backUpSdkProvider.get(), thumbnailCacheManagerProvider.get(), backUpSkipAnalyticsProvider.get(), featureManagerProvider, context, cuOnItemType, isSystemApk, isCupSyncEnabled);
  }

  /**
   * Equivalent to calling the public constructor with the same eighteen providers in the same
   * order.
   */
  public static PrivateFolderUploadFileAction_Factory create(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider,
      Provider<CloudBackUpManager> cloudBackUpManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<Converter> converterProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SyncState> syncStateProvider,
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider, Provider<UsageHelper> usageHelperProvider,
      Provider<DvtFileDownloadController> fileDownloadControllerProvider,
      Provider<UploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider,
      Provider<FolderItemTransferObservable> onMediaUploadFolderItemTransferObserverProvider,
      Provider<BackUpSdk> backUpSdkProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new PrivateFolderUploadFileAction_Factory(logProvider, syncUtilsProvider, cloudBackUpManagerProvider, preferencesEndPointProvider, converterProvider, preferenceManagerProvider, apiConfigManagerProvider, syncStateProvider, digitalVaultBackUpServiceProvider, assetScannerUtilProvider, usageHelperProvider, fileDownloadControllerProvider, uploadFolderItemTransferObserverProvider, onMediaUploadFolderItemTransferObserverProvider, backUpSdkProvider, thumbnailCacheManagerProvider, backUpSkipAnalyticsProvider, featureManagerProvider);
  }

  /**
   * Calls the constructor with exactly the values it receives: seventeen resolved dependencies,
   * the FeatureManager Provider, then the four runtime values. Because it is static, it can build
   * an action without any stored providers or factory instance.
   */
  public static PrivateFolderUploadFileAction newInstance(Log log, SyncUtils syncUtils,
      CloudBackUpManager cloudBackUpManager, PreferencesEndPoint preferencesEndPoint,
      Converter converter, PreferenceManager preferenceManager, ApiConfigManager apiConfigManager,
      SyncState syncState, DigitalVaultBackUpService digitalVaultBackUpService,
      AssetScannerUtil assetScannerUtil, UsageHelper usageHelper,
      DvtFileDownloadController fileDownloadController,
      UploadFolderItemTransferObserver uploadFolderItemTransferObserver,
      FolderItemTransferObservable onMediaUploadFolderItemTransferObserver, BackUpSdk backUpSdk,
      ThumbnailCacheManager thumbnailCacheManager, BackUpSkipAnalyticsProvider backUpSkipAnalytics,
      Provider<FeatureManager> featureManagerProvider, Context context, boolean cuOnItemType,
      boolean isSystemApk, boolean isCupSyncEnabled) {
    return new PrivateFolderUploadFileAction(log, syncUtils, cloudBackUpManager, preferencesEndPoint, converter, preferenceManager, apiConfigManager, syncState, digitalVaultBackUpService, assetScannerUtil, usageHelper, fileDownloadController, uploadFolderItemTransferObserver, onMediaUploadFolderItemTransferObserver, backUpSdk, thumbnailCacheManager, backUpSkipAnalytics, featureManagerProvider, context, cuOnItemType, isSystemApk, isCupSyncEnabled);
  }
}
