package com.minonia.verizon.lockedfolder.di;
import android.app.Application;
import com.bridato.syncdrive.android.model.PageCountHelper_Factory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRepositoryManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRepositoryManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl_Factory;
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager_Factory;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapperImpl;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapperImpl_Factory;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl_Factory;
import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParser;
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParser_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParser_Factory_Impl;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.HeroImagePicker;
import com.bridato.syncdrive.android.model.util.HeroImagePicker_Factory;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper_Factory;
import com.bridato.syncdrive.android.model.util.sync.CloudAppClientSyncDataHelper;
import com.bridato.syncdrive.android.model.util.sync.CloudAppClientSyncDataHelper_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchQueryResultHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.RepositoryManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper_Factory;
import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl;
import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl_Factory;
import com.bridato.syncdrive.android.model.workers.FileQueryWrapper;
import com.bridato.syncdrive.android.model.workers.FileQueryWrapper_Factory;
import com.bridato.syncdrive.android.model.workers.FilesQueryController;
import com.bridato.syncdrive.android.model.workers.FilesQueryController_Factory;
import com.bridato.syncdrive.android.model.workers.PlaylistQueryController_Factory;
import com.bridato.syncdrive.android.model.workers.RepositoryQueryController_Factory;
import com.bridato.syncdrive.android.model.workers.SummaryQueryController_Factory;
import com.minonia.android.Id3AuthRestService;
import com.minonia.android.Id3AuthRestService_Factory;
import com.minonia.android.Id3AuthenticatorImpl;
import com.minonia.android.Id3AuthenticatorImpl_Factory;
import com.minonia.android.Id3ServiceImpl;
import com.minonia.android.Id3ServiceImpl_Factory;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.Id3Module;
import com.minonia.android.di.Id3Module_ProvideId3Authenticator$id3_android_releaseFactory;
import com.minonia.android.di.Id3Module_ProvideId3Service$id3_android_releaseFactory;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.NetworkDaggerModule;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.uservalidation.UserValidationManagerImpl_Factory;
import com.minonia.android.uservalidation.di.UserValidationApiModule;
import com.minonia.android.uservalidation.di.UserValidationApiModule_ProvideUserValidation$user_validation_releaseFactory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreManager_Factory;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk_Factory;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSource;
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSource_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSource_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.PrivateFolderDownloadHelper_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.playlist.PlaylistService_Factory;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder_Factory;
import com.minonia.mobilecomponents.android.playlist.models.Playlists;
import com.minonia.mobilecomponents.android.playlist.models.Playlists_Factory;
import com.minonia.mobilecomponents.android.playlist.models.Playlists_Factory_Impl;
import com.minonia.mobilecomponents.android.playlist.tasks.AddToPlaylistPathTask;
import com.minonia.mobilecomponents.android.playlist.tasks.AddToPlaylistPathTask_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.AddToPlaylistPathTask_Factory_Impl;
import com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTask;
import com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTask_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTask_Factory_Impl;
import com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTask;
import com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTask_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTask_Factory_Impl;
import com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTask;
import com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTask_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTask_Factory_Impl;
import com.minonia.mobilecomponents.android.playlist.tasks.RemoveFromPlaylistPathTask;
import com.minonia.mobilecomponents.android.playlist.tasks.RemoveFromPlaylistPathTask_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.RemoveFromPlaylistPathTask_Factory_Impl;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTask;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTask_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTask_Factory_Impl;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.analytics.PrivateFolderAnalytics_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.analytics.PrivateFolderDropOffRateAnalytics_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthorizationImpl;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthorizationImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric.BiometricAuthorizationImpl;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric.BiometricAuthorizationImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfiguration_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationImpl;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationServiceImpl;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationServiceImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderAuthSession_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderId3Configuration_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideCloudAppFileControllerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideCloudAppRepositoryManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideCloudAppSyncSearchManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideDownloadFileAction$private_folder_sdk_releaseFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideId3Configurable$private_folder_sdk_releaseFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvidePlayListApi$private_folder_sdk_releaseFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideSyncRepositoryManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideSyncSearchManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvideAuthorizationFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvideBiometricAuthorizationFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvideId3AuthorizationFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvideId3AuthorizationServiceFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvidePrivateFolderConfigurableFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvidePrivateFolderSyncManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderSyncManagerImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.download.PrivateFolderDownloadFileAction_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.download.PrivateFolderDownloadService_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.media.PrivateFolderMediaService_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_ProvidePrivateFolderIntegrationConfigFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfigImpl_Factory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.thumbnailmanager.LocalThumbnailsFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideMultiSelectStateFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.viewmodel.MultiSelectViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.viewmodel.MultiSelectViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.exit.ExitHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.exit.ExitHelper_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManager;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManager_Factory;
import com.minonia.mockable.android.os.BundleFactory;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import com.minonia.verizon.lockedfolder.CleanupService;
import com.minonia.verizon.lockedfolder.CleanupService_Factory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideQueryMapperFactory;
import com.minonia.verizon.lockedfolder.view.navigation.GlobalNavigationCapabilityImpl;
import com.minonia.verizon.lockedfolder.view.navigation.GlobalNavigationCapabilityImpl_Factory;
import com.minonia.vzauthentication.di.VZAuthenticationModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Holder for the component implementation. Every binding is a provider field. Providers wrapped in
 * DoubleCheck build their instance once and hand back that same instance for the life of the
 * component. Unwrapped factories build a new instance on every get().
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {
    /**
     * Builds the object graph for the locked folder SDK. A factory keeps the provider references
     * it is given at create time, so each provider field must be assigned before it is passed into
     * a later factory. A field that is still null when passed stays null inside that factory.
     */
    public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
    	private AddToPlaylistPathTask_Factory addToPlaylistPathTaskProvider;
    	private Provider<ApiConfigManager> apiConfigManagerProvider;
    	private Provider<AuthenticationStorage> authenticationStorageProvider;
    	private Provider<AuthorizationImpl> authorizationImplProvider;
    	private Provider<BiometricAuthorizationImpl> biometricAuthorizationImplProvider;
    	private Provider<BundleFactory> bundleFactoryProvider;
    	private Provider<BundleHelper> bundleHelperProvider;
    	private Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider;
    	private Provider<CleanupService> cleanupServiceProvider;
    	private Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;
    	private Provider<ClientSyncUtil> clientSyncUtilProvider;
    	private Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;
    	private Provider<CloudAppClientSyncDataHelper> cloudAppClientSyncDataHelperProvider;
    	private Provider<CloudAppConverter> cloudAppConverterProvider;
    	private Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;
    	private Provider<CloudAppFileControllerImpl> cloudAppFileControllerImplProvider;
    	private Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperImplProvider;
    	private Provider<CloudAppRemoteDescriptionFactory> cloudAppRemoteDescriptionFactoryProvider;
    	private Provider<CloudAppRepositoryManagerImpl> cloudAppRepositoryManagerImplProvider;
    	private Provider<CloudAppRequestHeaderBuilder> cloudAppRequestHeaderBuilderProvider;
    	private Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncImplProvider;
    	private Provider<CloudAppSearchQueryResultHelper> cloudAppSearchQueryResultHelperProvider;
    	private Provider<com.bridato.syncdrive.android.model.util.Converter> modelConverterProvider;
    	private CreatePlaylistTask_Factory createPlaylistTaskProvider;
    	private Provider<DataStorage> dataStorageProvider;
    	private DeletePlaylistTask_Factory deletePlaylistTaskProvider;
    	private Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider;
    	private Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
    	private Provider<DownloadQueue> downloadQueueProvider;
    	private Provider<ExitHelper> exitHelperProvider;
    	private Provider<MediaRestoreFolderItemSource.Factory> mediaRestoreFolderItemSourceFactoryProvider;
    	private Provider<CreatePlaylistTask.Factory> createPlaylistTaskFactoryProvider;
    	private Provider<DeletePlaylistTask.Factory> deletePlaylistTaskFactoryProvider;
    	private Provider<Playlists.Factory> playlistsFactoryProvider;
    	private Provider<FetchPlaylistsTask.Factory> fetchPlaylistsTaskFactoryProvider;
    	private Provider<UpdatePlaylistMetadataTask.Factory> updatePlaylistMetadataTaskFactoryProvider;
    	private Provider<AddToPlaylistPathTask.Factory> addToPlaylistPathTaskFactoryProvider;
    	private Provider<RemoveFromPlaylistPathTask.Factory> removeFromPlaylistPathTaskFactoryProvider;
    	private Provider<XmlPlaylistParser.Factory> xmlPlaylistParserFactoryProvider;
    	private Provider<FeatureManager> featureManagerProvider;
    	private FetchPlaylistsTask_Factory fetchPlaylistsTaskProvider;
    	private Provider<FileContentMapper> fileContentMapperProvider;
    	private Provider<FileQueryWrapper> fileQueryWrapperProvider;
    	private Provider<FilesQueryController> filesQueryControllerProvider;
    	private Provider<GlobalNavigationCapabilityImpl> globalNavigationCapabilityImplProvider;
    	private Provider<GlobalNavigationHelper> globalNavigationHelperProvider;
    	private Provider<HandlerFactory> handlerFactoryProvider;
    	private Provider<HeroImagePicker> heroImagePickerProvider;
    	private Provider<HomeNavState> homeNavStateProvider;
    	private Provider<Id3AuthRestService> id3AuthRestServiceProvider;
    	private Provider<Id3AuthenticatorImpl> id3AuthenticatorImplProvider;
    	private Provider<Id3AuthorizationImpl> id3AuthorizationImplProvider;
    	private Provider<Id3AuthorizationServiceImpl> id3AuthorizationServiceImplProvider;
    	private Provider<Id3ServiceImpl> id3ServiceImplProvider;
    	private Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider;
    	private Provider<LockFolderAnalytics> lockFolderAnalyticsProvider;
    	private Provider<LooperUtils> looperUtilsProvider;
    	private MediaRestoreFolderItemSource_Factory mediaRestoreFolderItemSourceProvider;
    	private Provider<MultiSelectViewModel> multiSelectViewModelProvider;
    	private Provider<NetworkManager> networkManagerProvider;
    	private Provider<NotificationManager> notificationManagerProvider;
    	private Provider<OttManager> ottManagerProvider;

    	/**
    	 * One slice of the component's setup. Every provider field read here but not assigned here
    	 * must already hold its factory when this runs. Moving a line above the assignment of a
    	 * provider it uses hands a null into that factory, and the failure only shows later, on
    	 * get(). The module parameters are passed straight into the module-backed factories.
    	 */
    	private void initialize8(SolutionSdkProviderModule solutionSdkProviderModuleParam,
    			ModelNopModule modelNopModuleParam, VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModuleParam,
    			PrivateFolderUxProviderModule privateFolderUxProviderModuleParam, PrivateFolderHeadlessModule privateFolderHeadlessModuleParam,
    			UserValidationApiModule userValidationApiModuleParam, Id3Module id3ModuleParam,
    			DvApiModule dvApiModuleParam, VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModuleParam,
    			PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModuleParam,
    			ModelLibraryModule modelLibraryModuleParam, CloudNetworkModule cloudNetworkModuleParam,
    			NetworkDaggerModule networkDaggerModuleParam, NetworkAndroidDaggerModule networkAndroidDaggerModuleParam,
    			NotificationDaggerModule notificationDaggerModuleParam, AuthModule authModuleParam,
    			MMDaggerModule mMDaggerModuleParam, ClientSyncHelperModule clientSyncHelperModuleParam,
    			DvtModelModule dvtModelModuleParam, DvtDaggerModule dvtDaggerModuleParam,
    			AssetScannerModule assetScannerModuleParam, ThumbnailDaggerModule thumbnailDaggerModuleParam,
    			StorageLibraryModule storageLibraryModuleParam, NabSyncApiLibraryModule nabSyncApiLibraryModuleParam,
    			VZAuthenticationModule vZAuthenticationModuleParam, LocalyticsLibraryModule localyticsLibraryModuleParam,
    			Application applicationParam) {
    		// The cast keeps a typed local to the same factory now stored in
    		// thumbnailServiceProvider. CleanupService and PrivateFolderMediaService therefore
    		// share one ThumbnailService factory. That factory is unscoped, so each get() builds a
    		// new ThumbnailService.
    		ThumbnailService_Factory thumbnailServiceFactory = (ThumbnailService_Factory) (thumbnailServiceProvider = ThumbnailService_Factory.create(provideThumbnailConfigurableProvider,
    				provideThumbnailCacheManagerProvider, provideThumbnailLocalFileDaoProvider, provideLogProvider,
    				provideImageManagerProvider, provideContextProvider, provideClearThumbnailCacheProvider,
    				localThumbnailsFactoryProvider, thumbnailURLBuilderProvider, provideSaltLogProvider,
    				fileContentMapperProvider, thumbnailRetryHashProvider,
    				provideLinkBuilder$lockedfolder_sdk_releaseProvider, uriUtilsProvider));
    		// CleanupService is unscoped. Each get() builds a new instance over the shared
    		// download queue, upload service, preferences and local cache database providers.
    		cleanupServiceProvider = CleanupService_Factory.create(provideLogProvider, provideAppTokenStoreProvider,
    				downloadQueueProvider, privateFolderUploadServiceProvider, preferenceManagerProvider, thumbnailServiceFactory,
    				privateFolderLocalCacheDatabaseProvider, CoroutineContextProvider_Factory.create());
    		// The impl is scoped, and so is the module binding that wraps it. The module method
    		// therefore runs once, over a single GlobalNavigationCapabilityImpl, which is built
    		// from resources.
    		provideGlobalNavigationCapabilityProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideGlobalNavigationCapabilityFactory.create(solutionSdkProviderModuleParam,
    				globalNavigationCapabilityImplProvider = DoubleCheck.provider(GlobalNavigationCapabilityImpl_Factory.create(provideResourcesProvider))));
    		topBarActionProvider = DoubleCheck.provider(TopBarActionProvider_Factory.create());
    		// One GlobalNavigationHelper per component. ExitHelper below receives this same scoped
    		// provider.
    		globalNavigationHelperProvider = DoubleCheck.provider(GlobalNavigationHelper_Factory.create(provideLogProvider,
    				provideResourcesProvider, provideCapabilityManagerProvider));
    		// The impl factory is unscoped, but only the scoped module binding consumes it.
    		// Through this path, exactly one integration config is created, and OttManager
    		// receives that one.
    		providePrivateFolderIntegrationConfigProvider = DoubleCheck.provider(PrivateFolderUxProviderModule_ProvidePrivateFolderIntegrationConfigFactory.create(privateFolderUxProviderModuleParam,
    				privateFolderIntegrationConfigImplProvider = PrivateFolderIntegrationConfigImpl_Factory.create(provideResourcesProvider)));
    		// Unscoped. Each get() yields a new LockFolderAnalytics, but the scoped OttManager
    		// asks for it when it is built.
    		lockFolderAnalyticsProvider = LockFolderAnalytics_Factory.create(provideLogProvider,
    				providesAnalyticsProvider, providesAnalyticsPreferencesProvider);
    		// The same unscoped PrivateFolderAnalytics factory is stored in the field and kept as
    		// a typed local. The drop-off analytics below is built from it.
    		PrivateFolderAnalytics_Factory privateFolderAnalyticsFactory = (PrivateFolderAnalytics_Factory) (privateFolderAnalyticsProvider = PrivateFolderAnalytics_Factory.create(providesAnalyticsProvider,
    				provideLogProvider));
    		// Scoped. The local and the field refer to the same provider, so OttManager here and
    		// AuthorizationImpl further down share one drop-off analytics instance.
    		Provider dropOffRateAnalyticsProvider = privateFolderDropOffRateAnalyticsProvider = DoubleCheck.provider(PrivateFolderDropOffRateAnalytics_Factory.create(providesAnalyticsPreferencesProvider,
    				privateFolderAnalyticsFactory, provideLogProvider));
    		// One OttManager per component.
    		ottManagerProvider = DoubleCheck.provider(OttManager_Factory.create(provideLogProvider,
    				provideContextProvider, preferenceManagerProvider, lockFolderAnalyticsProvider, dropOffRateAnalyticsProvider,
    				providePrivateFolderIntegrationConfigProvider));
    		// These three delegates exist so that providers built in this slice can hold them
    		// before their real bindings are set. Calling get() on any of them, or on anything
    		// that depends on them, before setDelegate has been called on it fails.
    		rootNavStateProvider = new DelegateFactory<>();
    		provideMoveStateProvider = new DelegateFactory<>();
    		homeNavStateProvider = new DelegateFactory<>();
    		// The multi-select state is scoped, and so is the view model under it, so every
    		// consumer shares one MultiSelectViewModel through the module binding.
    		Provider multiSelectStateProvider = provideMultiSelectStateProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideMultiSelectStateFactory.create(vzPrivateFolderUxProviderModuleParam,
    				multiSelectViewModelProvider = DoubleCheck.provider(MultiSelectViewModel_Factory.create(provideLogProvider))));
    		// ExitHelper receives two of the delegates above (move state and home nav state), not
    		// finished providers. Because it is scoped, it is built on its first get(), and that
    		// get() needs both delegates set by then.
    		exitHelperProvider = DoubleCheck.provider(ExitHelper_Factory.create(provideLogProvider,
    				provideMoveStateProvider, homeNavStateProvider, multiSelectStateProvider, globalNavigationHelperProvider));
    		// The auth session, the configurable binding and PrivateFolderConfiguration are all
    		// scoped. The configurable provider assigned inside this expression is reused later by
    		// Id3AuthorizationImpl and AuthorizationImpl, so all three consumers see the same
    		// configuration object.
    		privateFolderAuthSessionProvider = DoubleCheck.provider(PrivateFolderAuthSession_Factory.create(providePrivateFolderConfigurableProvider = DoubleCheck.provider(PrivateFolderHeadlessModule_ProvidePrivateFolderConfigurableFactory.create(privateFolderHeadlessModuleParam,
    				privateFolderConfigurationProvider = DoubleCheck.provider(PrivateFolderConfiguration_Factory.create(provideContextProvider,
    				authenticationStorageProvider, cloudAppApiConfigManagerProvider)))), provideLogProvider));
    		// One user validation binding per component. Both BiometricAuthorizationImpl and
    		// AuthorizationImpl are built on this provider.
    		provideUserValidation$user_validation_releaseProvider = DoubleCheck.provider(UserValidationApiModule_ProvideUserValidation$user_validation_releaseFactory.create(userValidationApiModuleParam,
    				userValidationManagerImplProvider = DoubleCheck.provider(UserValidationManagerImpl_Factory.create())));
    		// The Id3 configurable is scoped. It is read later by Id3AuthorizationImpl and
    		// AuthorizationImpl.
    		provideId3Configurable$private_folder_sdk_releaseProvider = DoubleCheck.provider(PrivateFolderHeadlessCommonModule_ProvideId3Configurable$private_folder_sdk_releaseFactory.create(privateFolderHeadlessCommonModuleParam,
    				privateFolderId3ConfigurationProvider = DoubleCheck.provider(PrivateFolderId3Configuration_Factory.create(cloudAppApiConfigManagerProvider))));
    		// Id3AuthRestService is unscoped, but its only consumer here is the scoped
    		// authenticator, so through this path it is created once.
    		Id3AuthRestService_Factory id3AuthRestServiceFactory = (Id3AuthRestService_Factory) (id3AuthRestServiceProvider = Id3AuthRestService_Factory.create(networkManagerProvider));
    		// The chain is built inside-out: rest service, then authenticator, then service impl,
    		// then module binding. Every layer except the rest service is scoped. The local
    		// id3ServiceProvider and the field provideId3Service$id3_android_releaseProvider hold
    		// the same provider, and both are passed on below.
    		Provider id3ServiceProvider = provideId3Service$id3_android_releaseProvider = DoubleCheck.provider(Id3Module_ProvideId3Service$id3_android_releaseFactory.create(id3ModuleParam,
    				id3ServiceImplProvider = DoubleCheck.provider(Id3ServiceImpl_Factory.create(provideId3Authenticator$id3_android_releaseProvider = DoubleCheck.provider(Id3Module_ProvideId3Authenticator$id3_android_releaseFactory.create(id3ModuleParam,
    				id3AuthenticatorImplProvider = DoubleCheck.provider(Id3AuthenticatorImpl_Factory.create(provideLogProvider,
    				id3AuthRestServiceFactory))))))));
    		// Neither the module binding nor the impl is scoped, so each get() creates a new
    		// Id3AuthorizationImpl. AuthorizationImpl receives this provider, not an instance.
    		provideId3AuthorizationProvider = PrivateFolderHeadlessModule_ProvideId3AuthorizationFactory.create(privateFolderHeadlessModuleParam,
    				id3AuthorizationImplProvider = Id3AuthorizationImpl_Factory.create(providePrivateFolderConfigurableProvider,
    				provideId3Configurable$private_folder_sdk_releaseProvider, id3ServiceProvider));
    		// The biometric and Id3 authorization service layers are both unscoped. The typed
    		// local is the same provider as provideId3AuthorizationServiceProvider, and it is
    		// passed to AuthorizationImpl.
    		PrivateFolderHeadlessModule_ProvideId3AuthorizationServiceFactory id3AuthorizationServiceFactory = (PrivateFolderHeadlessModule_ProvideId3AuthorizationServiceFactory) (provideId3AuthorizationServiceProvider = PrivateFolderHeadlessModule_ProvideId3AuthorizationServiceFactory.create(privateFolderHeadlessModuleParam,
    				id3AuthorizationServiceImplProvider = Id3AuthorizationServiceImpl_Factory.create(provideBiometricAuthorizationProvider = PrivateFolderHeadlessModule_ProvideBiometricAuthorizationFactory.create(privateFolderHeadlessModuleParam,
    				biometricAuthorizationImplProvider = BiometricAuthorizationImpl_Factory.create(provideUserValidation$user_validation_releaseProvider)),
    				preferenceManagerProvider, provideContextProvider)));
    		// AuthorizationImpl is scoped, so it is built once, from the providers assigned above.
    		// The outer module binding is not scoped, so the module method runs on each get(),
    		// over that single impl. Each provider passed here must already be assigned at this
    		// point.
    		provideAuthorizationProvider = PrivateFolderHeadlessModule_ProvideAuthorizationFactory.create(privateFolderHeadlessModuleParam,
    				authorizationImplProvider = DoubleCheck.provider(AuthorizationImpl_Factory.create(provideUserValidation$user_validation_releaseProvider,
    				providePrivateFolderConfigurableProvider, preferenceManagerProvider,
    				provideId3Configurable$private_folder_sdk_releaseProvider, provideContextProvider,
    				provideId3Service$id3_android_releaseProvider, privateFolderDropOffRateAnalyticsProvider,
    				provideLogProvider, privateFolderAuthSessionProvider, provideId3AuthorizationProvider, id3AuthorizationServiceFactory,
    				providePreferencesEndPointProvider)));
    		// One private folder sync manager per component. The impl factory under it is
    		// unscoped, so it is built only through this binding.
    		providePrivateFolderSyncManagerProvider = DoubleCheck.provider(PrivateFolderHeadlessModule_ProvidePrivateFolderSyncManagerFactory.create(privateFolderHeadlessModuleParam,
    				privateFolderSyncManagerImplProvider = PrivateFolderSyncManagerImpl_Factory.create(clientSyncManagerFactoryProvider,
    				provideLogProvider, CoroutineContextProvider_Factory.create())));
    		// Receives the field assigned at the thumbnail step, which is the same factory
    		// CleanupService uses.
    		privateFolderMediaServiceProvider = PrivateFolderMediaService_Factory.create(provideLogProvider,
    				thumbnailServiceProvider);
    		bundleHelperProvider = BundleHelper_Factory.create(apiConfigManagerProvider, bundleFactoryProvider);
    		// Assisted factory. Callers get a MediaRestoreFolderItemSource.Factory and supply the
    		// per-call arguments themselves. Only the log provider is injected.
    		mediaRestoreFolderItemSourceFactoryProvider = MediaRestoreFolderItemSource_Factory_Impl.createFactoryProvider(mediaRestoreFolderItemSourceProvider = MediaRestoreFolderItemSource_Factory.create(provideLogProvider));
    		// RestoreManager and RestoreSdk are both scoped. The restoreSdk local is the same
    		// provider as restoreSdkProvider and is passed into the download file action below.
    		Provider restoreManager = restoreManagerProvider = DoubleCheck.provider(RestoreManager_Factory.create());
    		Provider restoreSdk;
    		restoreSdkProvider = restoreSdk = DoubleCheck.provider(RestoreSdk_Factory.create(provideLogProvider,
    				restoreManager));
    		// The download file action is unscoped, so each get() builds a new action. It needs
    		// the assisted restore factory and restoreSdk, which is why it comes after them.
    		provideDownloadFileAction$private_folder_sdk_releaseProvider = PrivateFolderHeadlessCommonModule_ProvideDownloadFileAction$private_folder_sdk_releaseFactory.create(privateFolderHeadlessCommonModuleParam,
    				privateFolderDownloadFileActionProvider = PrivateFolderDownloadFileAction_Factory.create(provideLogProvider,
    				modelConverterProvider, typeRecognizationUtilsProvider, downloadDescriptionItemHolderProvider,
    				apiConfigManagerProvider, downloadQueueProvider, dataStorageProvider,
    				provideFileDownloadControllerProvider, provideThumbnailCacheManagerProvider, provideContextProvider,
    				provideWindowManagerProvider, providePreferencesEndPointProvider, provideLocalFileDaoProvider,
    				mediaRestoreFolderItemSourceFactoryProvider, digitalVaultRestoreServiceProvider, restoreSdk, permissionManagerProvider,
    				privateFolderLocalCacheDatabaseProvider));
    		// One PageCountHelper per component. It is shared by both query mappers and by the
    		// playlist, summary, files and repository query controllers.
    		Provider pageCountHelper = pageCountHelperProvider = DoubleCheck.provider(PageCountHelper_Factory.create(apiConfigManagerProvider));
    		// This mapper and the QueryMapperImpl below are separate bindings. The cloud app
    		// controllers (playlist, summary) receive this one, and the files and repository
    		// controllers receive the other.
    		provideCloudAppQueryMapperProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideCloudAppQueryMapperFactory.create(solutionSdkProviderModuleParam,
    				cloudAppQueryMapperImplProvider = DoubleCheck.provider(CloudAppQueryMapperImpl_Factory.create(cloudAppApiConfigManagerProvider,
    				provideLogProvider, cloudAppConverterProvider, pageCountHelper))));
    		// One OfflineModeManager per component. PlaylistQueryController receives it.
    		offlineModeManagerProvider = DoubleCheck.provider(OfflineModeManager_Factory.create(provideContextProvider,
    				provideIntentActivityManager$lockedfolder_sdk_releaseProvider, provideReachabilityProvider,
    				authenticationStorageProvider, provideLogProvider, preferenceManagerProvider, looperUtilsProvider,
    				handlerFactoryProvider));
    		// Unscoped. Each get() of the playlist API calls the module method again over the
    		// network manager. Every playlist task and both playlist managers depend on it, so it
    		// must be assigned before them.
    		providePlayListApi$private_folder_sdk_releaseProvider = PrivateFolderHeadlessCommonModule_ProvidePlayListApi$private_folder_sdk_releaseFactory.create(privateFolderHeadlessCommonModuleParam,
    				networkManagerProvider);
    		playlistApiRequestBuilderProvider = PlaylistApiRequestBuilder_Factory.create(provideDvConfigurableProvider);
    		// Unscoped. The typed local and playlistUtilProvider are the same factory.
    		// CreatePlaylistTask receives the local, and the other consumers receive the field.
    		PlaylistUtil_Factory playlistUtilFactory = (PlaylistUtil_Factory) (playlistUtilProvider = PlaylistUtil_Factory.create(provideLogProvider));
    		// Assisted factory. The task factory provider is what PlaylistService receives, so
    		// this must be assigned before the delegate is set.
    		createPlaylistTaskFactoryProvider = CreatePlaylistTask_Factory_Impl.createFactoryProvider(createPlaylistTaskProvider = CreatePlaylistTask_Factory.create(provideLogProvider,
    				providePlayListApi$private_folder_sdk_releaseProvider, provideDvConfigurableProvider,
    				playlistApiRequestBuilderProvider, clientSyncManagerFactoryProvider, stringToDateConverterProvider,
    				playlistUtilFactory));
    		// Like the create task, this must be assigned before the playlist service delegate is
    		// set.
    		deletePlaylistTaskFactoryProvider = DeletePlaylistTask_Factory_Impl.createFactoryProvider(deletePlaylistTaskProvider = DeletePlaylistTask_Factory.create(provideLogProvider,
    				providePlayListApi$private_folder_sdk_releaseProvider, provideDvConfigurableProvider,
    				playlistApiRequestBuilderProvider));
    		// playlistServiceProvider is a delegate here; its real factory is set once the playlist tasks exist
    		Provider playlistsFactory = playlistsFactoryProvider = Playlists_Factory_Impl.createFactoryProvider(playlistsProvider = Playlists_Factory.create(playlistServiceProvider = new DelegateFactory<>()));
    		// This task is the one that closes the playlist cycle, through playlistsFactory, which
    		// was built over the still-empty service delegate.
    		fetchPlaylistsTaskFactoryProvider = FetchPlaylistsTask_Factory_Impl.createFactoryProvider(fetchPlaylistsTaskProvider = FetchPlaylistsTask_Factory.create(providePlayListApi$private_folder_sdk_releaseProvider,
    				provideLogProvider, provideDvConfigurableProvider, playlistApiRequestBuilderProvider,
    				clientSyncManagerFactoryProvider, stringToDateConverterProvider, playlistsFactory, playlistUtilProvider));
    		updatePlaylistMetadataTaskFactoryProvider = UpdatePlaylistMetadataTask_Factory_Impl.createFactoryProvider(updatePlaylistMetadataTaskProvider = UpdatePlaylistMetadataTask_Factory.create(provideLogProvider,
    				providePlayListApi$private_folder_sdk_releaseProvider, provideDvConfigurableProvider,
    				playlistApiRequestBuilderProvider, clientSyncManagerFactoryProvider, stringToDateConverterProvider,
    				playlistUtilProvider));
    		addToPlaylistPathTaskFactoryProvider = AddToPlaylistPathTask_Factory_Impl.createFactoryProvider(addToPlaylistPathTaskProvider = AddToPlaylistPathTask_Factory.create(providePlayListApi$private_folder_sdk_releaseProvider,
    				playlistApiRequestBuilderProvider));
    		removeFromPlaylistPathTaskFactoryProvider = RemoveFromPlaylistPathTask_Factory_Impl.createFactoryProvider(removeFromPlaylistPathTaskProvider = RemoveFromPlaylistPathTask_Factory.create(providePlayListApi$private_folder_sdk_releaseProvider,
    				playlistApiRequestBuilderProvider));
    		// Closes the playlist cycle. This must run after all six task factories are assigned
    		// and before anything calls get() on the service. A delegate may be set only once. The
    		// service factory is not scoped, so each get() through the delegate builds a new
    		// PlaylistService.
    		DelegateFactory.setDelegate(playlistServiceProvider,
    				PlaylistService_Factory.create(provideLogProvider, provideDvConfigurableProvider,
    				providePlayListApi$private_folder_sdk_releaseProvider, CoroutineContextProvider_Factory.create(),
    				playlistApiRequestBuilderProvider, createPlaylistTaskFactoryProvider, deletePlaylistTaskFactoryProvider, fetchPlaylistsTaskFactoryProvider,
    				updatePlaylistMetadataTaskFactoryProvider, addToPlaylistPathTaskFactoryProvider, removeFromPlaylistPathTaskFactoryProvider, playlistUtilProvider));
    		// Receives playlistServiceProvider after its delegate is set. Both the impl and the
    		// module binding are scoped.
    		providePlaylistDefinitionManagerProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvidePlaylistDefinitionManagerFactory.create(solutionSdkProviderModuleParam,
    				playlistDefinitionManagerImplProvider = DoubleCheck.provider(PlaylistDefinitionManagerImpl_Factory.create(cloudAppApiConfigManagerProvider,
    				provideAuthenticationManagerProvider, providePlayListApi$private_folder_sdk_releaseProvider,
    				cloudAppRequestHeaderBuilderProvider, provideLogProvider, playlistServiceProvider))));
    		// Assisted factory for XmlPlaylistParser. PlaylistManagerImpl receives the factory
    		// provider, not a parser.
    		xmlPlaylistParserFactoryProvider = XmlPlaylistParser_Factory_Impl.createFactoryProvider(xmlPlaylistParserProvider = XmlPlaylistParser_Factory.create(cloudAppConverterProvider,
    				provideLogProvider, cloudAppApiConfigManagerProvider, provideAuthenticationManagerProvider));
    		// One sync data helper per component. The local and the field are the same provider,
    		// and PlaylistManagerImpl receives it.
    		Provider clientSyncDataHelper = cloudAppClientSyncDataHelperProvider = DoubleCheck.provider(CloudAppClientSyncDataHelper_Factory.create(provideLogProvider,
    				clientSyncManagerFactoryProvider, clientSyncUtilProvider,
    				provideRecentsAndFavoritesClassTypesProvider, cloudAppFeatureManagerProvider));
    		// Scoped. It depends on the playlist service delegate, the XML parser factory and the
    		// sync data helper, all assigned above.
    		providePlaylistManagerProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvidePlaylistManagerFactory.create(solutionSdkProviderModuleParam,
    				playlistManagerImplProvider = DoubleCheck.provider(PlaylistManagerImpl_Factory.create(cloudAppApiConfigManagerProvider,
    				provideAuthenticationManagerProvider, provideLogProvider, cloudAppConverterProvider,
    				xmlPlaylistParserFactoryProvider, providePlayListApi$private_folder_sdk_releaseProvider,
    				cloudAppRequestHeaderBuilderProvider, playlistServiceProvider, clientSyncDataHelper, playlistUtilProvider))));
    		heroImagePickerProvider = HeroImagePicker_Factory.create(typeRecognizationUtilsProvider);
    		// Unscoped. Each get() builds a new PlaylistQueryController over the scoped mapper,
    		// the scoped offline mode manager and the scoped playlist managers.
    		playlistQueryControllerProvider = PlaylistQueryController_Factory.create(provideCloudAppQueryMapperProvider,
    				offlineModeManagerProvider, provideLogProvider, CoroutineContextProvider_Factory.create(),
    				cloudAppRemoteDescriptionFactoryProvider, providePlaylistDefinitionManagerProvider,
    				providePlaylistManagerProvider, pageCountHelperProvider, textUtilsProvider, heroImagePickerProvider);
    		// Neither this binding nor the impl is scoped.
    		provideCloudAppSyncSearchManagerProvider = PrivateFolderHeadlessCommonModule_ProvideCloudAppSyncSearchManagerFactory.create(privateFolderHeadlessCommonModuleParam,
    				cloudAppSearchManagerSyncImplProvider = CloudAppSearchManagerSyncImpl_Factory.create(cloudAppSearchQueryResultHelperProvider));
    		summaryQueryControllerProvider = SummaryQueryController_Factory.create(provideCloudAppQueryMapperProvider,
    				provideLogProvider, CoroutineContextProvider_Factory.create(),
    				provideCloudAppSyncSearchManagerProvider, cloudAppRemoteDescriptionFactoryProvider,
    				pageCountHelperProvider);
    		// The NOP module supplies the plain QueryMapper binding, and it is scoped. The files
    		// and repository controllers and CloudAppFileControllerImpl receive this provider.
    		provideQueryMapperProvider = DoubleCheck.provider(ModelNopModule_ProvideQueryMapperFactory.create(modelNopModuleParam,
    				queryMapperImplProvider = DoubleCheck.provider(QueryMapperImpl_Factory.create(apiConfigManagerProvider,
    				provideLogProvider, modelConverterProvider, pageCountHelperProvider))));
    		// Unscoped sync search manager. The typed local is the same provider as the field, and
    		// FileQueryWrapper receives it.
    		PrivateFolderHeadlessCommonModule_ProvideSyncSearchManagerFactory syncSearchManagerFactory = (PrivateFolderHeadlessCommonModule_ProvideSyncSearchManagerFactory) (provideSyncSearchManagerProvider = PrivateFolderHeadlessCommonModule_ProvideSyncSearchManagerFactory.create(privateFolderHeadlessCommonModuleParam,
    				searchManagerSyncImplProvider = SearchManagerSyncImpl_Factory.create(searchQueryResultHelperProvider = SearchQueryResultHelper_Factory.create(provideLogProvider,
    				modelConverterProvider, provideCalendarProvider, textUtilsProvider, clientSyncManagerFactoryProvider,
    				clientSyncUtilProvider))));
    		// Unscoped. FilesQueryController and CloudAppFileControllerImpl each receive this
    		// provider.
    		fileQueryWrapperProvider = FileQueryWrapper_Factory.create(remoteDescriptionFactoryProvider,
    				provideLogProvider, provideLocalFileDaoProvider, syncSearchManagerFactory, featureManagerProvider);
    		filesQueryControllerProvider = FilesQueryController_Factory.create(provideQueryMapperProvider,
    				provideLogProvider, CoroutineContextProvider_Factory.create(), pageCountHelperProvider,
    				fileQueryWrapperProvider);
    		// The repository chain is entirely unscoped: the cloud app repository manager, the
    		// sync impl and the module binding. Each get() rebuilds it.
    		PrivateFolderHeadlessCommonModule_ProvideSyncRepositoryManagerFactory syncRepositoryManagerFactory = (PrivateFolderHeadlessCommonModule_ProvideSyncRepositoryManagerFactory) (provideSyncRepositoryManagerProvider = PrivateFolderHeadlessCommonModule_ProvideSyncRepositoryManagerFactory.create(privateFolderHeadlessCommonModuleParam,
    				repositoryManagerSyncImplProvider = RepositoryManagerSyncImpl_Factory.create(provideCloudAppRepositoryManagerProvider = PrivateFolderHeadlessCommonModule_ProvideCloudAppRepositoryManagerFactory.create(privateFolderHeadlessCommonModuleParam,
    				cloudAppRepositoryManagerImplProvider = CloudAppRepositoryManagerImpl_Factory.create(provideLogProvider,
    				provideAuthenticationManagerProvider, repositoryRequestBuilderProvider, apiConfigManagerProvider,
    				provideDvApi$dvapi_releaseProvider, repositoryClientAttributesProvider)),
    				cloudAppSearchQueryResultHelperProvider, cloudAppApiConfigManagerProvider,
    				cloudAppFeatureManagerProvider)));
    		// Unscoped. The typed local is the same provider as repositoryQueryControllerProvider
    		// and is passed into CloudAppFileControllerImpl.
    		RepositoryQueryController_Factory repositoryQueryControllerFactory = (RepositoryQueryController_Factory) (repositoryQueryControllerProvider = RepositoryQueryController_Factory.create(provideQueryMapperProvider,
    				apiConfigManagerProvider, syncRepositoryManagerFactory, provideLogProvider, pageCountHelperProvider,
    				CoroutineContextProvider_Factory.create()));
    		// Scoped file controller built over the four query controllers, the query wrapper and
    		// the mapper. All of these must be assigned above this line. The download helper below
    		// receives this scoped provider.
    		provideCloudAppFileControllerProvider = DoubleCheck.provider(PrivateFolderHeadlessCommonModule_ProvideCloudAppFileControllerFactory.create(privateFolderHeadlessCommonModuleParam,
    				cloudAppFileControllerImplProvider = DoubleCheck.provider(CloudAppFileControllerImpl_Factory.create(provideLogProvider,
    				vaultSyncManagerProvider, summaryQueryControllerProvider, filesQueryControllerProvider,
    				playlistQueryControllerProvider, repositoryQueryControllerFactory, fileQueryWrapperProvider,
    				provideCloudAppSyncRemoteFileManagerProvider, provideLocalFileManagerProvider,
    				provideQueryMapperProvider, clientSyncManagerFactoryProvider))));
    		// Unscoped. The local and the field are the same provider, and it is passed into the
    		// download helper.
    		CancelAllDownloadTask_Factory cancelAllDownloadTaskFactory = (CancelAllDownloadTask_Factory) (cancelAllDownloadTaskProvider = CancelAllDownloadTask_Factory.create(provideLogProvider,
    				CoroutineContextProvider_Factory.create(), downloadQueueProvider));
    		// The download service and its helper are unscoped. The helper is built last because
    		// it depends on the download file action, the playlist query controller, the scoped
    		// file controller and the cancel-all task, all of which are assigned above.
    		privateFolderDownloadServiceProvider = PrivateFolderDownloadService_Factory.create(privateFolderDownloadHelperProvider = PrivateFolderDownloadHelper_Factory.create(downloadDescriptionItemHolderProvider,
    				bundleHelperProvider, provideDownloadFileAction$private_folder_sdk_releaseProvider,
    				playlistQueryControllerProvider, provideCloudAppFileControllerProvider, notificationManagerProvider,
    				downloadQueueProvider, provideLogProvider, cancelAllDownloadTaskFactory, provideContextProvider,
    				apiConfigManagerProvider, threadUtilsProvider, providesMainLooperProvider,
    				provideReachabilityProvider));
    	}
    }
}
