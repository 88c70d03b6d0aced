package com.minonia.verizon.lockedfolder.di;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.Client_Factory;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.configuration.SncConfigConfigurationImpl_Factory;
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RepositoryRequestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.snc.CloudAppFeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl_Factory;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized_Factory;
import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe_Factory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil_Factory;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl_Factory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb_Factory;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao_Factory;
import com.bridato.syncdrive.android.model.timeline.DateHelper;
import com.bridato.syncdrive.android.model.timeline.DateHelper_Factory;
import com.bridato.syncdrive.android.model.timeline.MediaStoreDateHelper;
import com.bridato.syncdrive.android.model.timeline.MediaStoreDateHelper_Factory;
import com.bridato.syncdrive.android.model.timeline.Mpeg4DateHelper;
import com.bridato.syncdrive.android.model.timeline.Mpeg4DateHelper_Factory;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AppVersionManager_Factory;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncState_Factory;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator_Factory;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator_Factory_Impl;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.accounts.AndroidAccountHelper_Factory;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.authentication.atp.AtpHelper_Factory;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.Id3Module;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideAccountManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAlarmManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAndroidLocalImagesThumbnailsTypeIndexFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAndroidLocalVideoThumbnailsTypeIndexFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideBasicSaltConfigurationFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideBatterySettingsFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideImageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideLocalFileCacheDbNameFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMediaUrlFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidePowerManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSaltLogFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideThreadFactoryFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideUsageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesMainLooperFactory;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.RequestHeaderBuilder_Factory;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.NetworkDaggerModule;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule_ProvideReachabilityFactory;
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor;
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor_Factory;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher_Factory;
import com.minonia.android.networkmanager.transport.interfaces.BatterySettings;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.BatteryState_Factory;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState_Factory;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper_Factory;
import com.minonia.android.snc.GlobalSncConfiguration;
import com.minonia.android.snc.GlobalSncConfiguration_Factory;
import com.minonia.android.snc.LocalSncConfiguration;
import com.minonia.android.snc.LocalSncConfiguration_Factory;
import com.minonia.android.snc.SncConfigRequest_Factory;
import com.minonia.android.snc.provider.CloudAppSncConfigProvider;
import com.minonia.android.snc.provider.CloudAppSncConfigProvider_Factory;
import com.minonia.android.uservalidation.di.UserValidationApiModule;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.android.utils.BatterySettingsImpl;
import com.minonia.android.utils.BatterySettingsImpl_Factory;
import com.minonia.android.utils.TimeUtil_Factory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundSyncTasks;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundSyncTasks_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundTasks;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundTasks_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundUploadTasks;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundUploadTasks_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackupScheduler;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackupScheduler_Factory;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.dvtransfer.util.HttpDateTime;
import com.minonia.mobilecomponents.android.dvtransfer.util.HttpDateTime_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler_Factory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideDvtMediaStoreHelperFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideLocalFileDaoFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideLocalFileManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideMediaStoreHelperFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideRepositoryManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideSncConfigConfigurationFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule_ProvideCustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStream;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStream_Factory_Factory;
import com.minonia.mobilecomponents.android.storage.io.StreamInputCollection_Factory;
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler;
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.LoadRequestCall;
import com.minonia.mobilecomponents.android.thumbnailmanager.LoadRequestCall_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.LoadRequestCall_LoadRequestCallFactory_Impl;
import com.minonia.mobilecomponents.android.thumbnailmanager.LocalThumbnailsFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.LocalThumbnailsFactory_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCachingConfig_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailUtil_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.content.IntentFactory_Factory;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.content.IntentFilterFactory_Factory;
import com.minonia.mockable.android.graphics.BitMapUtils;
import com.minonia.mockable.android.graphics.BitMapUtils_Factory;
import com.minonia.mockable.android.net.UriUtils_Factory;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.google.gson.GsonFactory;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import com.minonia.syncdrive.android.image.util.FileContentMapper_Factory;
import com.minonia.verizon.lockedfolder.nop.NopCloudSipAnalytics_Factory;
import com.minonia.verizon.lockedfolder.nop.NopUploadListener;
import com.minonia.verizon.lockedfolder.nop.NopUploadListener_Factory;
import com.minonia.verizon.lockedfolder.nop.NopUserAccountImpl_Factory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideDefaultThumbnailRecipeFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideLinkBuilder$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideSipAnalyticsFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideUploadListener$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideUserAccount$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_RepositoryClientAttributesFactory;
import com.minonia.verizon.lockedfolder.snc.LockedFolderFeatureFlag;
import com.minonia.vzauthentication.di.VZAuthenticationModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Root type for this Dagger component. It holds nothing itself; every binding lives in the nested
 * implementation class.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {

    /**
     * Holds one Provider field per binding. A field wrapped in DoubleCheck.provider builds its
     * object once, on the first get(), and then returns that same instance for the life of this
     * component, thread-safely. A field assigned straight from a *_Factory.create() call is
     * unscoped, so every get() builds a new object. Changing either form changes how many
     * instances exist and who shares them.
     */
    public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
        private Provider<AndroidAccountHelper> androidAccountHelperProvider;
        private Provider<AndroidSystemInfo> androidSystemInfoProvider;
        private Provider<ApiConfigManager> apiConfigManagerProvider;
        private Provider<AppVersionManager> appVersionManagerProvider;
        private Provider<AtpHelper> atpHelperProvider;
        private Provider<AuthenticationStorage> authenticationStorageProvider;
        private Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;
        private Provider<BasicSaltConfigurationImpl> basicSaltConfigurationImplProvider;
        private Provider<BatterySettingsImpl> batterySettingsImplProvider;
        private Provider<BatteryState> batteryStateProvider;
        private Provider<BitMapUtils> bitMapUtilsProvider;
        private Provider<Build> buildProvider;
        private Provider<Client> clientProvider;
        private Provider<CloudAppSncConfigProvider> cloudAppSncConfigProvider;
        private Provider<CloudSdkBackgroundSyncTasks> cloudSdkBackgroundSyncTasksProvider;
        private Provider<CloudSdkBackgroundTasks> cloudSdkBackgroundTasksProvider;
        private Provider<CloudSdkBackgroundUploadTasks> cloudSdkBackgroundUploadTasksProvider;
        private Provider<CloudSdkBackupScheduler> cloudSdkBackupSchedulerProvider;
        private Provider<ConfigurationSdk> configurationSdkProvider;
        private Provider<ConnectionTypeExtractor> connectionTypeExtractorProvider;
        private Provider<DataStorage> dataStorageProvider;
        private Provider<DateHelper> dateHelperProvider;
        private Provider<DebugProperties> debugPropertiesProvider;
        private Provider<CustomFileInputStream.Factory> factoryProvider2;
        private Provider<LocalCacheValidator.Factory> factoryProvider3;
        private Provider<FeatureManager> featureManagerProvider;
        private Provider<FileContentMapper> fileContentMapperProvider;
        private Provider<FileFactory> fileFactoryProvider;
        private Provider<FileProviderHandler> fileProviderHandlerProvider;
        private Provider<GlobalSncConfiguration> globalSncConfigurationProvider;
        private Provider<GsonFactory> gsonFactoryProvider;
        private Provider<HttpDateTime> httpDateTimeProvider;
        private Provider<IntentFactory> intentFactoryProvider;
        private Provider<IntentFilterFactory> intentFilterFactoryProvider;
        private Provider<LoadRequestCall.LoadRequestCallFactory> loadRequestCallFactoryProvider;
        /**
         * Typed as the concrete factory rather than a Provider, because the assisted-injection
         * wrapper that yields loadRequestCallFactoryProvider needs this factory object itself.
         */
        private LoadRequestCall_Factory loadRequestCallProvider;
        /**
         * Concrete factory type for the same reason: the LocalCacheValidator.Factory
         * implementation wraps this object directly.
         */
        private LocalCacheValidator_Factory localCacheValidatorProvider;
        private Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider;
        private Provider<LocalFileManagerImpl> localFileManagerImplProvider;
        private Provider<LocalSncConfiguration> localSncConfigurationProvider;
        private Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider;
        private Provider<LockedFolderFeatureFlag> lockedFolderFeatureFlagProvider;
        private Provider<LogImpl> logImplProvider;
        private Provider<LooperUtils> looperUtilsProvider;
        private Provider<MediaStoreDateHelper> mediaStoreDateHelperProvider;
        private Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerImplProvider;
        private Provider<Mpeg4DateHelper> mpeg4DateHelperProvider;
        private Provider<NabUtil> nabUtilProvider;
        private Provider<NativeMediaDao> nativeMediaDaoProvider;
        private Provider<NetworkManager> networkManagerProvider;
        private Provider<NopUploadListener> nopUploadListenerProvider;
        private Provider<PackageNameHelper> packageNameHelperProvider;
        private Provider<PermissionManager> permissionManagerProvider;
        private Provider<PictureHelper> pictureHelperProvider;
        private Provider<PinStoreManager> pinStoreManagerProvider;
        private Provider<PreferenceManager> preferenceManagerProvider;
        private Provider<android.accounts.AccountManager> provideAccountManagerProvider;
        private Provider<AlarmManager> provideAlarmManagerProvider;
        private Provider<Integer> provideAndroidLocalImagesThumbnailsTypeIndexProvider;
        private Provider<Integer> provideAndroidLocalVideoThumbnailsTypeIndexProvider;
        private Provider<com.minonia.android.authentication.atp.AuthenticationManager> provideAuthenticationManagerProvider;
        private Provider<BasicSaltConfiguration> provideBasicSaltConfigurationProvider;
        private Provider<BatterySettings> provideBatterySettingsProvider;
        private Provider<CloudAppFeatureFlag> provideCloudAppFeatureFlag$lockedfolder_sdk_releaseProvider;
        private Provider<ContentResolver> provideContentResolverProvider;
        private Provider<Context> provideContextProvider;
        private Provider<Log> provideLogProvider;

        /**
         * Assigns the second batch of provider fields. Order matters: each create() call captures
         * the current value of the fields it is given. Any field read here must already be
         * assigned, either earlier in this method or before it runs, or the consumer keeps a null
         * Provider and fails only on its first get(). Fields set to a new DelegateFactory are
         * placeholders for bindings in a dependency cycle. They can be handed to consumers right
         * away, but Dagger requires setDelegate() to be called on each of them before the first
         * get(); until then get() throws IllegalStateException.
         */
        private void initialize2(final SolutionSdkProviderModule solutionSdkProviderModule, final ModelNopModule modelNopModule, final VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModule, final PrivateFolderUxProviderModule privateFolderUxProviderModule, final PrivateFolderHeadlessModule privateFolderHeadlessModule, final UserValidationApiModule userValidationApiModule, final Id3Module id3Module, final DvApiModule dvApiModule, final VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModule, final PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModule, final ModelLibraryModule modelLibraryModule, final CloudNetworkModule cloudNetworkModule, final NetworkDaggerModule networkDaggerModule, final NetworkAndroidDaggerModule networkAndroidDaggerModule, final NotificationDaggerModule notificationDaggerModule, final AuthModule authModule, final MMDaggerModule mMDaggerModule, final ClientSyncHelperModule clientSyncHelperModule, final DvtModelModule dvtModelModule, final DvtDaggerModule dvtDaggerModule, final AssetScannerModule assetScannerModule, final ThumbnailDaggerModule thumbnailDaggerModule, final StorageLibraryModule storageLibraryModule, final NabSyncApiLibraryModule nabSyncApiLibraryModule, final VZAuthenticationModule vZAuthenticationModule, final LocalyticsLibraryModule localyticsLibraryModule, final Application application){
            // Scoped so that the header builder and both SNC configurations below share one
            // Client. It must be assigned before requestHeaderBuilderProvider and the SNC
            // configurations, which capture this field.
            this.clientProvider = DoubleCheck.provider(Client_Factory.create(this.provideContextProvider, this.buildProvider, this.apiConfigManagerProvider, this.providePackageManagerProvider, this.provideLanguageRegionProvider));
            // The user account comes from NopUserAccountImpl through ModelNopModule and is cached
            // once per component. requestHeaderBuilderProvider, on the next line, captures it, so
            // it must be assigned first.
            this.provideUserAccount$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(ModelNopModule_ProvideUserAccount$lockedfolder_sdk_releaseFactory.create(modelNopModule, NopUserAccountImpl_Factory.create()));
            this.requestHeaderBuilderProvider = DoubleCheck.provider(RequestHeaderBuilder_Factory.create(this.clientProvider, this.apiConfigManagerProvider, this.authenticationStorageProvider, this.provideUserAccount$lockedfolder_sdk_releaseProvider, this.featureManagerProvider));
            // Unscoped: each get() builds a new GlobalSncConfiguration. It depends on
            // requestHeaderBuilderProvider, so that provider must be assigned above it.
            this.globalSncConfigurationProvider = GlobalSncConfiguration_Factory.create(this.provideLogProvider, this.apiConfigManagerProvider, this.clientProvider, this.provideResourcesProvider, this.authenticationStorageProvider, this.requestHeaderBuilderProvider, this.featureManagerProvider);
            // Also unscoped, with the same inputs as the global configuration except for
            // featureManagerProvider.
            this.localSncConfigurationProvider = LocalSncConfiguration_Factory.create(this.provideLogProvider, this.apiConfigManagerProvider, this.clientProvider, this.provideResourcesProvider, this.authenticationStorageProvider, this.requestHeaderBuilderProvider);
            // Each CoroutineContextProvider_Factory.create() call here and below is a separate
            // unscoped provider, so each consumer gets its own CoroutineContextProvider instance.
            this.reachabilityEventPublisherProvider = DoubleCheck.provider(ReachabilityEventPublisher_Factory.create(CoroutineContextProvider_Factory.create()));
            this.connectionTypeExtractorProvider = DoubleCheck.provider(ConnectionTypeExtractor_Factory.create());
            // Reachability is scoped, and it needs the publisher and extractor assigned on the two
            // lines above. SncConfigRequest and PinStoreManager below share this single instance.
            this.provideReachabilityProvider = DoubleCheck.provider(NetworkAndroidDaggerModule_ProvideReachabilityFactory.create(networkAndroidDaggerModule, this.provideContextProvider, this.provideLogProvider, this.buildProvider, this.reachabilityEventPublisherProvider, this.connectionTypeExtractorProvider));
            // Combines the global and local SNC configurations with reachability. Because both
            // configurations are unscoped, the scoped request keeps whatever instances it is given
            // when it is first built.
            this.sncConfigRequestProvider = DoubleCheck.provider(SncConfigRequest_Factory.create(this.provideLogProvider, this.apiConfigManagerProvider, this.featureManagerProvider, this.globalSncConfigurationProvider, this.localSncConfigurationProvider, CoroutineContextProvider_Factory.create(), this.configurationSdkProvider, this.authenticationStorageProvider, this.preferenceManagerProvider, this.provideReachabilityProvider));
            // PinStoreManager reads sncConfigRequestProvider and provideReachabilityProvider, so
            // both must be assigned above this line.
            this.pinStoreManagerProvider = DoubleCheck.provider(PinStoreManager_Factory.create(this.preferenceManagerProvider, this.gsonFactoryProvider, this.providesEncryptionProvider, this.systemUtilsProvider, this.textUtilsProvider, this.debugPropertiesProvider, this.provideFeatureFlag$lockedfolder_sdk_releaseProvider, this.provideLogProvider, this.sncConfigProvider2, this.sncConfigRequestProvider, this.networkManagerProvider, this.provideReachabilityProvider));
            this.cloudAppSncConfigProvider = DoubleCheck.provider(CloudAppSncConfigProvider_Factory.create(this.configurationSdkProvider, this.provideLogProvider, this.provideGsonProvider));
            this.appVersionManagerProvider = DoubleCheck.provider(AppVersionManager_Factory.create(this.preferenceManagerProvider, this.packageNameHelperProvider));
            // Cycle placeholder. backgroundUploadAnalyticsProvider captures it before it has a
            // delegate. That works only because the analytics object is built lazily, after
            // setDelegate().
            this.providesAnalyticsProvider = new DelegateFactory<>();
            this.provideMediaUrlProvider = ModelLibraryModule_ProvideMediaUrlFactory.create(modelLibraryModule, this.apiConfigManagerProvider);
            // Unscoped implementation wrapped by the scoped provider on the next line. Only the
            // first get() through that wrapper builds a BasicSaltConfigurationImpl.
            this.basicSaltConfigurationImplProvider = BasicSaltConfigurationImpl_Factory.create(this.provideMediaUrlProvider);
            this.provideBasicSaltConfigurationProvider = DoubleCheck.provider(ModelLibraryModule_ProvideBasicSaltConfigurationFactory.create(modelLibraryModule, this.basicSaltConfigurationImplProvider));
            this.sncConfigConfigurationImplProvider = DoubleCheck.provider(SncConfigConfigurationImpl_Factory.create());
            this.provideSncConfigConfigurationProvider = DoubleCheck.provider(PrivateFolderHeadlessCommonModule_ProvideSncConfigConfigurationFactory.create(privateFolderHeadlessCommonModule, this.sncConfigConfigurationImplProvider));
            // The CloudAppFeatureFlag binding is served by the LockedFolderFeatureFlag provider
            // through SolutionSdkProviderModule and is cached once per component.
            this.provideCloudAppFeatureFlag$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideCloudAppFeatureFlag$lockedfolder_sdk_releaseFactory.create(solutionSdkProviderModule, this.lockedFolderFeatureFlagProvider));
            // Cycle placeholder. The backup scheduler and background upload tasks capture it
            // before it has a delegate.
            this.syncConfigurationPrefHelperProvider = new DelegateFactory<>();
            this.timeUtilProvider = DoubleCheck.provider(TimeUtil_Factory.create(this.provideLogProvider));
            // Unscoped: each get() builds a new scheduler. cloudSdkBackgroundUploadTasksProvider
            // captures this provider, so every upload-tasks instance gets its own scheduler.
            this.cloudSdkBackupSchedulerProvider = CloudSdkBackupScheduler_Factory.create(this.provideLogProvider, this.syncConfigurationPrefHelperProvider, this.apiConfigManagerProvider, this.debugPropertiesProvider, this.timeUtilProvider);
            this.provideSipAnalyticsProvider = DoubleCheck.provider(ModelNopModule_ProvideSipAnalyticsFactory.create(modelNopModule, NopCloudSipAnalytics_Factory.create()));
            // Cycle placeholder that the scoped BackgroundUploadAnalytics on the next line
            // captures.
            this.syncUtilsProvider = new DelegateFactory<>();
            this.backgroundUploadAnalyticsProvider = DoubleCheck.provider(BackgroundUploadAnalytics_Factory.create(this.provideResourcesProvider, this.provideLogProvider, this.providesAnalyticsProvider, this.provideSipAnalyticsProvider, this.featureManagerProvider, this.syncUtilsProvider, this.systemUtilsProvider));
            // Unscoped. It shares the single scoped BackgroundUploadAnalytics but builds a new
            // CloudSdkBackupScheduler each time.
            this.cloudSdkBackgroundUploadTasksProvider = CloudSdkBackgroundUploadTasks_Factory.create(this.provideLogProvider, this.syncConfigurationPrefHelperProvider, this.featureManagerProvider, this.cloudSdkBackupSchedulerProvider, this.backgroundUploadAnalyticsProvider);
            this.cloudSdkBackgroundSyncTasksProvider = CloudSdkBackgroundSyncTasks_Factory.create(this.provideLogProvider, this.featureManagerProvider, this.sncConfigProvider2, this.providePreferencesEndPointProvider);
            // Unscoped composite. Each get() builds new upload-task and sync-task objects
            // underneath.
            this.cloudSdkBackgroundTasksProvider = CloudSdkBackgroundTasks_Factory.create(this.provideLogProvider, this.cloudSdkBackgroundUploadTasksProvider, this.cloudSdkBackgroundSyncTasksProvider);
            this.atpHelperProvider = DoubleCheck.provider(AtpHelper_Factory.create(this.apiConfigManagerProvider, this.provideLogProvider, this.authenticationStorageProvider, this.textUtilsProvider, this.preferenceManagerProvider, this.provideContextProvider, this.sncConfigRequestProvider, this.featureManagerProvider));
            this.nopUploadListenerProvider = DoubleCheck.provider(NopUploadListener_Factory.create());
            // ModelNopModule supplies the upload listener from the scoped NopUploadListener, so
            // every consumer sees the same instance.
            this.provideUploadListener$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(ModelNopModule_ProvideUploadListener$lockedfolder_sdk_releaseFactory.create(modelNopModule, this.nopUploadListenerProvider));
            this.providePowerManagerProvider = DoubleCheck.provider(ModelLibraryModule_ProvidePowerManagerFactory.create(modelLibraryModule, this.provideContextProvider));
            // Unscoped. The module method is called on every get(). TelephonyState and
            // BatteryState, both scoped, each call it once when they are first built.
            this.providesMainLooperProvider = ModelLibraryModule_ProvidesMainLooperFactory.create(modelLibraryModule);
            this.intentFilterFactoryProvider = DoubleCheck.provider(IntentFilterFactory_Factory.create());
            this.telephonyStateProvider = DoubleCheck.provider(TelephonyState_Factory.create(this.provideContextProvider, this.provideLogProvider, this.provideTelephonyManagerProvider, this.providesMainLooperProvider, this.intentFilterFactoryProvider, this.buildProvider));
            this.batterySettingsImplProvider = DoubleCheck.provider(BatterySettingsImpl_Factory.create(this.apiConfigManagerProvider));
            this.provideBatterySettingsProvider = DoubleCheck.provider(ModelLibraryModule_ProvideBatterySettingsFactory.create(modelLibraryModule, this.batterySettingsImplProvider));
            // Battery settings come from the scoped BatterySettingsImpl through
            // ModelLibraryModule. The provider for them must be assigned on the line above this
            // one.
            this.batteryStateProvider = DoubleCheck.provider(BatteryState_Factory.create(this.provideContextProvider, this.provideLogProvider, this.provideBatterySettingsProvider, this.providesMainLooperProvider, this.buildProvider));
            // Cycle placeholder for the authentication manager. The usage-manager request builder,
            // UsageManagerImpl and RepositoryManagerImpl below all capture it before it has a
            // delegate.
            this.provideAuthenticationManagerProvider = new DelegateFactory<>();
            this.typeRecognizedProvider = DoubleCheck.provider(TypeRecognized_Factory.create(this.apiConfigManagerProvider));
            // Depends on the scoped TypeRecognized above, so both keep a single instance per
            // component.
            this.typeRecognizationUtilsProvider = DoubleCheck.provider(TypeRecognizationUtils_Factory.create(this.typeRecognizedProvider));
            this.thumbnailCachingConfigProvider = DoubleCheck.provider(ThumbnailCachingConfig_Factory.create());
            this.pictureHelperProvider = DoubleCheck.provider(PictureHelper_Factory.create(this.provideLogProvider));
            this.thumbnailUtilProvider = DoubleCheck.provider(ThumbnailUtil_Factory.create());
            // Two separate Integer bindings, one each for local images and local video. Each is
            // cached after its first module call.
            this.provideAndroidLocalImagesThumbnailsTypeIndexProvider = DoubleCheck.provider(ModelLibraryModule_ProvideAndroidLocalImagesThumbnailsTypeIndexFactory.create(modelLibraryModule));
            this.provideAndroidLocalVideoThumbnailsTypeIndexProvider = DoubleCheck.provider(ModelLibraryModule_ProvideAndroidLocalVideoThumbnailsTypeIndexFactory.create(modelLibraryModule));
            // Needs pictureHelperProvider, thumbnailUtilProvider and both type-index providers to
            // be assigned above it.
            this.localThumbnailsFactoryProvider = DoubleCheck.provider(LocalThumbnailsFactory_Factory.create(this.provideLogProvider, this.provideContextProvider, this.pictureHelperProvider, this.thumbnailUtilProvider, this.storageProvider, this.provideAndroidLocalImagesThumbnailsTypeIndexProvider, this.provideAndroidLocalVideoThumbnailsTypeIndexProvider));
            this.loadRequestCallProvider = LoadRequestCall_Factory.create(this.threadUtilsProvider, this.localThumbnailsFactoryProvider, this.provideLogProvider);
            // Assisted-injection factory. Each call on the LoadRequestCallFactory builds a new
            // LoadRequestCall from the unscoped factory above. The injected parts are
            // threadUtilsProvider, localThumbnailsFactoryProvider and the log provider.
            this.loadRequestCallFactoryProvider = LoadRequestCall_LoadRequestCallFactory_Impl.createFactoryProvider(this.loadRequestCallProvider);
            // Cycle placeholder captured by ThumbnailCacheManagerImpl_Factory on line 316.
            this.provideThumbnailConfigurableProvider = new DelegateFactory<>();
            this.fileContentMapperProvider = DoubleCheck.provider(FileContentMapper_Factory.create(this.provideLogProvider));
            this.bitMapUtilsProvider = DoubleCheck.provider(BitMapUtils_Factory.create());
            // Unscoped: the module method runs on every get(), but it is always handed the same
            // scoped BitMapUtils.
            this.provideImageManagerProvider = ModelLibraryModule_ProvideImageManagerFactory.create(modelLibraryModule, this.provideLogProvider, this.bitMapUtilsProvider);
            this.thumbnailCacheManagerImplProvider = ThumbnailCacheManagerImpl_Factory.create(this.provideLogProvider, this.thumbnailCachingConfigProvider, this.pictureHelperProvider, this.looperUtilsProvider, this.loadRequestCallFactoryProvider, this.provideThumbnailConfigurableProvider, this.fileContentMapperProvider, this.provideImageManagerProvider, this.provideContextProvider);
            // This binding adds no caching of its own. Every get() calls the module with a newly
            // built ThumbnailCacheManagerImpl, so each LocalCacheValidator built below receives a
            // fresh one.
            this.provideThumbnailCacheManagerProvider = ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory.create(thumbnailDaggerModule, this.thumbnailCacheManagerImplProvider);
            this.streamInputCollectionProvider = DoubleCheck.provider(StreamInputCollection_Factory.create(this.provideLogProvider));
            // Assisted factory for CustomFileInputStream. The scoped wrapper on the next line
            // caches the module's result, so consumers share one Factory.
            this.factoryProvider2 = CustomFileInputStream_Factory_Factory.create(this.streamInputCollectionProvider);
            this.provideCustomFileInputStreamProvider = DoubleCheck.provider(StorageLibraryModule_ProvideCustomFileInputStreamFactory.create(storageLibraryModule, this.factoryProvider2));
            this.uriUtilsProvider = DoubleCheck.provider(UriUtils_Factory.create());
            this.intentFactoryProvider = DoubleCheck.provider(IntentFactory_Factory.create(this.provideContextProvider));
            // Unscoped: each get() builds a new FileProviderHandler. The scoped DVT media store
            // helper on the next line receives just one of them.
            this.fileProviderHandlerProvider = FileProviderHandler_Factory.create(this.buildProvider, this.uriUtilsProvider, this.provideContextProvider, this.intentFactoryProvider, this.fileFactoryProvider, this.provideLogProvider);
            this.provideDvtMediaStoreHelperProvider = DoubleCheck.provider(PrivateFolderHeadlessCommonModule_ProvideDvtMediaStoreHelperFactory.create(privateFolderHeadlessCommonModule, this.provideLogProvider, this.provideContextProvider, this.fileProviderHandlerProvider, this.packageNameHelperProvider));
            // The media store helper binding is served by the scoped DVT media store helper, so
            // both bindings resolve to the same instance.
            this.provideMediaStoreHelperProvider = DoubleCheck.provider(PrivateFolderHeadlessCommonModule_ProvideMediaStoreHelperFactory.create(privateFolderHeadlessCommonModule, this.provideDvtMediaStoreHelperProvider));
            // Cycle placeholder for the DVT configurable. Security and ServiceUnavailableHandler
            // capture it before it has a delegate.
            this.providesDvtConfigurableImplProvider = new DelegateFactory<>();
            // Security needs the custom input stream and the media store helper, so those
            // providers are assigned above this line.
            this.securityProvider = DoubleCheck.provider(Security_Factory.create(this.provideCustomFileInputStreamProvider, this.provideLogProvider, this.provideMediaStoreHelperProvider, this.providesDvtConfigurableImplProvider));
            this.nativeMediaDaoProvider = DoubleCheck.provider(NativeMediaDao_Factory.create(this.provideContextProvider, this.securityProvider, this.provideLogProvider, this.provideMediaStoreHelperProvider, this.buildProvider));
            this.provideLocalFileCacheDbNameProvider = ModelLibraryModule_ProvideLocalFileCacheDbNameFactory.create(modelLibraryModule);
            // Unscoped LocalFileManagerImpl. It is passed both to MediaStoreFileManagerImpl and
            // directly to the local file manager binding, so each path builds its own instance.
            this.localFileManagerImplProvider = LocalFileManagerImpl_Factory.create(this.provideLogProvider, this.dataStorageProvider, this.apiConfigManagerProvider, this.typeRecognizedProvider);
            this.mediaStoreFileManagerImplProvider = MediaStoreFileManagerImpl_Factory.create(this.localFileManagerImplProvider, this.provideDvtMediaStoreHelperProvider, this.typeRecognizedProvider);
            // Unscoped. The module chooses between the two managers it is given, and this binding
            // does not cache the result.
            this.provideLocalFileManagerProvider = PrivateFolderHeadlessCommonModule_ProvideLocalFileManagerFactory.create(privateFolderHeadlessCommonModule, this.localFileManagerImplProvider, this.mediaStoreFileManagerImplProvider);
            // The hash database is scoped, but the database name and the local file manager it
            // receives come from unscoped providers. They are read once, when the database object
            // is first built.
            this.localFileCacheHashDbProvider = DoubleCheck.provider(LocalFileCacheHashDb_Factory.create(this.provideContextProvider, this.provideLogProvider, this.looperUtilsProvider, this.provideLocalFileCacheDbNameProvider, this.provideLocalFileManagerProvider, this.typeRecognizedProvider));
            // Combines the scoped NativeMediaDao and LocalFileCacheHashDb. Both must be assigned
            // above this line.
            this.provideLocalFileDaoProvider = DoubleCheck.provider(PrivateFolderHeadlessCommonModule_ProvideLocalFileDaoFactory.create(privateFolderHeadlessCommonModule, this.apiConfigManagerProvider, this.nativeMediaDaoProvider, this.localFileCacheHashDbProvider));
            // Unscoped validator factory. It captures the thumbnail cache manager, local file DAO
            // and local file manager providers assigned above.
            this.localCacheValidatorProvider = LocalCacheValidator_Factory.create(this.provideLogProvider, this.threadUtilsProvider, this.dataStorageProvider, this.typeRecognizationUtilsProvider, this.provideThumbnailCacheManagerProvider, this.provideLocalFileDaoProvider, this.provideLocalFileManagerProvider);
            // Assisted-injection factory. Each call builds a new LocalCacheValidator through the
            // factory on the previous line.
            this.factoryProvider3 = LocalCacheValidator_Factory_Impl.createFactoryProvider(this.localCacheValidatorProvider);
            // Unscoped Mpeg4DateHelper. The scoped DateHelper below holds on to the one instance
            // it receives at first build.
            this.mpeg4DateHelperProvider = Mpeg4DateHelper_Factory.create(this.provideLogProvider, this.provideMediaStoreHelperProvider);
            this.mediaStoreDateHelperProvider = DoubleCheck.provider(MediaStoreDateHelper_Factory.create(this.provideContentResolverProvider, this.provideLogProvider));
            this.dateHelperProvider = DoubleCheck.provider(DateHelper_Factory.create(this.mpeg4DateHelperProvider, this.mediaStoreDateHelperProvider, this.provideLogProvider, this.typeRecognizedProvider));
            this.syncStateProvider = DoubleCheck.provider(SyncState_Factory.create(this.provideLogProvider));
            // Cycle placeholder captured by ServiceUnavailableHandler on line 344.
            this.uploadManagerFactoryProvider = new DelegateFactory<>();
            this.httpDateTimeProvider = DoubleCheck.provider(HttpDateTime_Factory.create());
            this.provideAlarmManagerProvider = DoubleCheck.provider(ModelLibraryModule_ProvideAlarmManagerFactory.create(modelLibraryModule, this.provideContextProvider));
            // Scoped handler built from two cycle placeholders. Its first get() must not happen
            // before both of them have delegates.
            this.serviceUnavailableHandlerProvider = DoubleCheck.provider(ServiceUnavailableHandler_Factory.create(this.provideLogProvider, this.providesDvtConfigurableImplProvider, this.uploadManagerFactoryProvider, this.httpDateTimeProvider, this.provideAlarmManagerProvider));
            this.usageManagerReqestBuilderProvider = UsageManagerReqestBuilder_Factory.create(this.apiConfigManagerProvider, this.provideAuthenticationManagerProvider, this.requestHeaderBuilderProvider);
            // Unscoped: the module is asked for a DvApi on every get(). The usage manager and
            // repository manager each receive their own instance.
            this.provideDvApi$dvapi_releaseProvider = DvApiModule_ProvideDvApi$dvapi_releaseFactory.create(dvApiModule, this.networkManagerProvider);
            // Scoped usage manager. Because its first get() resolves
            // provideAuthenticationManagerProvider, that placeholder must have its delegate by
            // then.
            this.usageManagerImplProvider = DoubleCheck.provider(UsageManagerImpl_Factory.create(this.provideContextProvider, this.provideAuthenticationManagerProvider, this.serviceUnavailableHandlerProvider, this.provideLogProvider, this.providePreferencesEndPointProvider, CoroutineContextProvider_Factory.create(), this.usageManagerReqestBuilderProvider, this.provideDvApi$dvapi_releaseProvider));
            this.provideUsageManagerProvider = DoubleCheck.provider(ModelLibraryModule_ProvideUsageManagerFactory.create(modelLibraryModule, this.usageManagerImplProvider));
            this.repositoryRequestBuilderProvider = RepositoryRequestBuilder_Factory.create(this.requestHeaderBuilderProvider);
            this.repositoryClientAttributesProvider = DoubleCheck.provider(ModelNopModule_RepositoryClientAttributesFactory.create(modelNopModule));
            // Unscoped: each get() builds a new RepositoryManagerImpl around the shared, scoped
            // client attributes.
            this.repositoryManagerImplProvider = RepositoryManagerImpl_Factory.create(this.provideLogProvider, this.provideAuthenticationManagerProvider, this.repositoryRequestBuilderProvider, this.apiConfigManagerProvider, this.provideDvApi$dvapi_releaseProvider, this.repositoryClientAttributesProvider);
            // The binding adds no caching, so every consumer of the repository manager gets a new
            // implementation instance.
            this.provideRepositoryManagerProvider = PrivateFolderHeadlessCommonModule_ProvideRepositoryManagerFactory.create(privateFolderHeadlessCommonModule, this.repositoryManagerImplProvider);
            this.provideSaltLogProvider = DoubleCheck.provider(ModelLibraryModule_ProvideSaltLogFactory.create(modelLibraryModule, this.logImplProvider));
            this.provideDefaultThumbnailRecipeProvider = ModelNopModule_ProvideDefaultThumbnailRecipeFactory.create(modelNopModule);
            this.sncConfigThumbnailRecipeProvider = DoubleCheck.provider(SncConfigThumbnailRecipe_Factory.create(this.provideLogProvider, this.provideDefaultThumbnailRecipeProvider, this.apiConfigManagerProvider));
            // The link builder needs the salt log, the basic salt configuration and the thumbnail
            // recipe, all assigned above this line.
            this.provideLinkBuilder$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(ModelNopModule_ProvideLinkBuilder$lockedfolder_sdk_releaseFactory.create(modelNopModule, this.provideSaltLogProvider, this.provideBasicSaltConfigurationProvider, this.sncConfigThumbnailRecipeProvider));
            // Unscoped request builder that shares the scoped link builder and request header
            // builder.
            this.remoteFileRequestBuilderProvider = RemoteFileRequestBuilder_Factory.create(this.provideLogProvider, this.textUtilsProvider, this.provideLinkBuilder$lockedfolder_sdk_releaseProvider, this.requestHeaderBuilderProvider);
            this.provideThreadFactoryProvider = DoubleCheck.provider(ModelLibraryModule_ProvideThreadFactoryFactory.create(modelLibraryModule));
            this.provideAccountManagerProvider = DoubleCheck.provider(ModelLibraryModule_ProvideAccountManagerFactory.create(modelLibraryModule, this.provideContextProvider));
            // The account helper needs the scoped AccountManager from the line above.
            this.androidAccountHelperProvider = DoubleCheck.provider(AndroidAccountHelper_Factory.create(this.provideLogProvider, this.provideResourcesProvider, this.provideAccountManagerProvider));
            this.settingsDatabaseWrapperProvider = DoubleCheck.provider(SettingsDatabaseWrapper_Factory.create(this.provideLogProvider, this.provideContextProvider, CoroutineContextProvider_Factory.create()));
            // NabUtil reads providers from this whole batch: the account helper, intent factory,
            // thread factory and settings database wrapper. It must therefore stay below all of
            // their assignments.
            this.nabUtilProvider = DoubleCheck.provider(NabUtil_Factory.create(this.provideContextProvider, this.apiConfigManagerProvider, this.textUtilsProvider, this.androidAccountHelperProvider, this.intentFactoryProvider, this.provideLogProvider, this.permissionManagerProvider, this.packageNameHelperProvider, this.androidSystemInfoProvider, this.authenticationStorageProvider, this.provideThreadFactoryProvider, this.settingsDatabaseWrapperProvider));
        }
    }
}
