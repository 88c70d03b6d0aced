/*
 * Builds PrivateFolderUploadService instances for Dagger by holding one javax.inject.Provider per
 * constructor dependency and resolving them when an instance is requested. The static create
 * method wraps a set of providers in a factory. get then calls the providers and hands the
 * results, in constructor order, to newInstance, which calls the service constructor directly.
 * Three dependencies, SyncUtils, FeatureManager and CloudAppFeatureManager, are passed on as
 * providers rather than resolved values, so the service decides when to fetch them. The factory
 * keeps no service between calls, so each get builds a new one.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.CloudMediaStoreHelper;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppDescriptionItemBuilder;
import com.bridato.syncdrive.android.model.util.CloudAppDataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.features.appfeedback.AppFeedbackManager;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.CloudAppUploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl;
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mockable.android.os.BundleFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger reads these markers. Both metadata annotations carry no values here. The deprecation
 * suppression silences warnings from deprecated types or members referenced in this class.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("deprecation")
public final class PrivateFolderUploadService_Factory implements Factory<PrivateFolderUploadService> {
  /**
   * Each provider field is assigned once in the constructor and read only in get. The factory
   * never swaps a provider, so every service it builds draws its dependencies from the same set of
   * sources.
   */
  private final Provider<UploadFileActionHelper> uploadFileActionHelperProvider;

  private final Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider;

  private final Provider<BundleFactory> bundleFactoryProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;

  private final Provider<Log> logProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  /**
   * This provider is forwarded to the service unresolved rather than called in get. The service
   * therefore obtains SyncUtils only when it asks for it, which can be after construction.
   */
  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<CloudBackUpManager> cloudBackUpManagerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SyncState> syncStateProvider;

  private final Provider<AssetScannerUtil> assetScannerUtilProvider;

  private final Provider<UsageHelper> usageHelperProvider;

  private final Provider<DvtFileDownloadControllerImpl> fileDownloadControllerProvider;

  /**
   * This field and the next share the type CloudAppUploadFolderItemTransferObserver, so only their
   * position tells them apart. Swapping them in get, create or newInstance would still compile,
   * but each observer would reach the service in the other's slot.
   */
  private final Provider<CloudAppUploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider;

  private final Provider<CloudAppUploadFolderItemTransferObserver> onMediaUploadFolderItemTransferObserverProvider;

  private final Provider<BackUpSdk> backUpSdkProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  private final Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;

  /**
   * Like syncUtilsProvider and cloudAppFeatureManagerProvider, this provider is passed through
   * without being called. The FeatureManager is fetched by the service on demand rather than when
   * the service is built.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CloudMediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<CloudAppDataStorage> dataStorageProvider;

  private final Provider<CloudAppDescriptionItemBuilder> cloudAppDescriptionItemBuilderProvider;

  private final Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider;

  private final Provider<ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider;

  private final Provider<TypeRecognized> typeRecognizedProvider;

  private final Provider<AppFeedbackManager> appFeedbackManagerProvider;

  private final Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created or checked when
   * the factory is built. Java does no null check here either. A null provider fails only later:
   * when get calls it, or, for the three forwarded providers, when the service uses it.
   */
  public PrivateFolderUploadService_Factory(
      Provider<UploadFileActionHelper> uploadFileActionHelperProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider,
      Provider<BundleFactory> bundleFactoryProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<Context> contextProvider,
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<Log> logProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<SyncUtils> syncUtilsProvider,
      Provider<CloudBackUpManager> cloudBackUpManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<Converter> converterProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SyncState> syncStateProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider,
      Provider<UsageHelper> usageHelperProvider,
      Provider<DvtFileDownloadControllerImpl> fileDownloadControllerProvider,
      Provider<CloudAppUploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider,
      Provider<CloudAppUploadFolderItemTransferObserver> onMediaUploadFolderItemTransferObserverProvider,
      Provider<BackUpSdk> backUpSdkProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudMediaStoreHelper> mediaStoreHelperProvider,
      Provider<CloudAppDataStorage> dataStorageProvider,
      Provider<CloudAppDescriptionItemBuilder> cloudAppDescriptionItemBuilderProvider,
      Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider,
      Provider<ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider,
      Provider<TypeRecognized> typeRecognizedProvider,
      Provider<AppFeedbackManager> appFeedbackManagerProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider) {
    this.uploadFileActionHelperProvider = uploadFileActionHelperProvider;
    this.privateFolderItemMapperProvider = privateFolderItemMapperProvider;
    this.bundleFactoryProvider = bundleFactoryProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.contextProvider = contextProvider;
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    this.logProvider = logProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.cloudBackUpManagerProvider = cloudBackUpManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.converterProvider = converterProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.syncStateProvider = syncStateProvider;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
    this.usageHelperProvider = usageHelperProvider;
    this.fileDownloadControllerProvider = fileDownloadControllerProvider;
    // Assigned in the same relative order as the parameters. The two observer providers have
    // identical types, so a mix-up between this line and the next would not be caught by the
    // compiler.
    this.uploadFolderItemTransferObserverProvider = uploadFolderItemTransferObserverProvider;
    this.onMediaUploadFolderItemTransferObserverProvider = onMediaUploadFolderItemTransferObserverProvider;
    this.backUpSdkProvider = backUpSdkProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.backUpSkipAnalyticsProvider = backUpSkipAnalyticsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.cloudAppDescriptionItemBuilderProvider = cloudAppDescriptionItemBuilderProvider;
    this.screenshotsIdentifierProvider = screenshotsIdentifierProvider;
    this.scanPathAlbumSourceIdentifierProvider = scanPathAlbumSourceIdentifierProvider;
    this.typeRecognizedProvider = typeRecognizedProvider;
    this.appFeedbackManagerProvider = appFeedbackManagerProvider;
    this.cloudAppFeatureManagerProvider = cloudAppFeatureManagerProvider;
  }

  /**
   * Resolves each of the twenty-eight non-forwarded providers exactly once per call and builds a
   * fresh service through newInstance. Whether two calls receive the same dependency object
   * depends on how each provider was bound, not on this method. This factory itself caches
   * nothing.
   */
  @Override
  public PrivateFolderUploadService get() {
    // The argument list must follow newInstance's parameter order exactly; syncUtilsProvider,
    // featureManagerProvider and cloudAppFeatureManagerProvider go in without get. Java evaluates
    // arguments left to right. If one provider throws, the exception propagates, the providers
    // after it in the list are not called, and no service is created.
    return newInstance(uploadFileActionHelperProvider.get(), privateFolderItemMapperProvider.get(), bundleFactoryProvider.get(), apiConfigManagerProvider.get(), contextProvider.get(), digitalVaultBackUpServiceProvider.get(), logProvider.get(), syncConfigurationPrefHelperProvider.get(), syncUtilsProvider, cloudBackUpManagerProvider.get(), preferencesEndPointProvider.get(), converterProvider.get(), preferenceManagerProvider.get(), syncStateProvider.get(), assetScannerUtilProvider.get(), usageHelperProvider.get(), fileDownloadControllerProvider.get(), uploadFolderItemTransferObserverProvider.get(), onMediaUploadFolderItemTransferObserverProvider.get(), backUpSdkProvider.get(), thumbnailCacheManagerProvider.get(), backUpSkipAnalyticsProvider.get(), featureManagerProvider, mediaStoreHelperProvider.get(), dataStorageProvider.get(), cloudAppDescriptionItemBuilderProvider.get(), screenshotsIdentifierProvider.get(), scanPathAlbumSourceIdentifierProvider.get(), typeRecognizedProvider.get(), appFeedbackManagerProvider.get(), cloudAppFeatureManagerProvider);
  }

  /**
   * Static entry point with the same parameter list as the constructor. It lets callers obtain a
   * factory without using new directly. It performs no resolution or validation, so the cost of
   * building the dependency graph is deferred until get.
   */
  public static PrivateFolderUploadService_Factory create(
      Provider<UploadFileActionHelper> uploadFileActionHelperProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider,
      Provider<BundleFactory> bundleFactoryProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<Context> contextProvider,
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<Log> logProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<SyncUtils> syncUtilsProvider,
      Provider<CloudBackUpManager> cloudBackUpManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<Converter> converterProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SyncState> syncStateProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider,
      Provider<UsageHelper> usageHelperProvider,
      Provider<DvtFileDownloadControllerImpl> fileDownloadControllerProvider,
      Provider<CloudAppUploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider,
      Provider<CloudAppUploadFolderItemTransferObserver> onMediaUploadFolderItemTransferObserverProvider,
      Provider<BackUpSdk> backUpSdkProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudMediaStoreHelper> mediaStoreHelperProvider,
      Provider<CloudAppDataStorage> dataStorageProvider,
      Provider<CloudAppDescriptionItemBuilder> cloudAppDescriptionItemBuilderProvider,
      Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider,
      Provider<ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider,
      Provider<TypeRecognized> typeRecognizedProvider,
      Provider<AppFeedbackManager> appFeedbackManagerProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider) {
    // Passes the providers straight through in declaration order. Any reordering here must be
    // mirrored in the constructor's parameter list, or same-typed providers such as the two
    // transfer observers would silently trade places.
    return new PrivateFolderUploadService_Factory(uploadFileActionHelperProvider, privateFolderItemMapperProvider, bundleFactoryProvider, apiConfigManagerProvider, contextProvider, digitalVaultBackUpServiceProvider, logProvider, syncConfigurationPrefHelperProvider, syncUtilsProvider, cloudBackUpManagerProvider, preferencesEndPointProvider, converterProvider, preferenceManagerProvider, syncStateProvider, assetScannerUtilProvider, usageHelperProvider, fileDownloadControllerProvider, uploadFolderItemTransferObserverProvider, onMediaUploadFolderItemTransferObserverProvider, backUpSdkProvider, thumbnailCacheManagerProvider, backUpSkipAnalyticsProvider, featureManagerProvider, mediaStoreHelperProvider, dataStorageProvider, cloudAppDescriptionItemBuilderProvider, screenshotsIdentifierProvider, scanPathAlbumSourceIdentifierProvider, typeRecognizedProvider, appFeedbackManagerProvider, cloudAppFeatureManagerProvider);
  }

  /**
   * Builds the service from values that are already resolved, bypassing the providers held by any
   * factory. This suits callers that assemble dependencies themselves. The three Provider-typed
   * parameters must still be providers, because the service constructor takes them that way and
   * resolves them itself.
   */
  public static PrivateFolderUploadService newInstance(
      UploadFileActionHelper uploadFileActionHelper,
      PrivateFolderItemMapper privateFolderItemMapper, BundleFactory bundleFactory,
      CloudAppApiConfigManager apiConfigManager, Context context,
      DigitalVaultBackUpService digitalVaultBackUpService, Log log,
      SyncConfigurationPrefHelper syncConfigurationPrefHelper, Provider<SyncUtils> syncUtilsProvider,
      CloudBackUpManager cloudBackUpManager, PreferencesEndPoint preferencesEndPoint,
      Converter converter, PreferenceManager preferenceManager, SyncState syncState,
      AssetScannerUtil assetScannerUtil, UsageHelper usageHelper,
      DvtFileDownloadControllerImpl fileDownloadController,
      CloudAppUploadFolderItemTransferObserver uploadFolderItemTransferObserver,
      CloudAppUploadFolderItemTransferObserver onMediaUploadFolderItemTransferObserver,
      BackUpSdk backUpSdk, ThumbnailCacheManager thumbnailCacheManager,
      BackUpSkipAnalyticsProvider backUpSkipAnalytics,
      Provider<FeatureManager> featureManagerProvider, CloudMediaStoreHelper mediaStoreHelper,
      CloudAppDataStorage dataStorage,
      CloudAppDescriptionItemBuilder cloudAppDescriptionItemBuilder,
      ScreenshotsIdentifier screenshotsIdentifier,
      ScanPathAlbumSourceIdentifier scanPathAlbumSourceIdentifier, TypeRecognized typeRecognized,
      AppFeedbackManager appFeedbackManager,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider) {
    // Maps parameters one to one onto the service constructor in the same order, with no
    // transformation. A change to that constructor's parameters needs matching changes to this
    // call, to get, to create and to the field list, or the factory stops compiling or wires
    // values into the wrong slots.
    return new PrivateFolderUploadService(uploadFileActionHelper, privateFolderItemMapper, bundleFactory, apiConfigManager, context, digitalVaultBackUpService, log, syncConfigurationPrefHelper, syncUtilsProvider, cloudBackUpManager, preferencesEndPoint, converter, preferenceManager, syncState, assetScannerUtil, usageHelper, fileDownloadController, uploadFolderItemTransferObserver, onMediaUploadFolderItemTransferObserver, backUpSdk, thumbnailCacheManager, backUpSkipAnalytics, featureManagerProvider, mediaStoreHelper, dataStorage, cloudAppDescriptionItemBuilder, screenshotsIdentifier, scanPathAlbumSourceIdentifier, typeRecognized, appFeedbackManager, cloudAppFeatureManagerProvider);
  }
}
