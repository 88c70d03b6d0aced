package com.minonia.verizon.lockedfolder.di;
import android.app.Application;
import com.torsavio.android.sync.service.impl.SyncManagerImpl_Factory;
import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup_Factory;
import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler;
import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler_Factory;
import com.bridato.syncdrive.android.model.analytics.MediaBackupAnalytics_Factory;
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider;
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider_Factory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager_Factory;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager_Factory;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager_Factory;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.CloudMediaStoreHelper;
import com.bridato.syncdrive.android.model.datalayer.store.CloudMediaStoreHelper_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory_Factory;
import com.bridato.syncdrive.android.model.gui.description.GroupDescriptionItemManager_Factory;
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppDescriptionItemBuilder;
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppDescriptionItemBuilder_Factory;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler_Factory;
import com.bridato.syncdrive.android.model.permission.CloudAppPermissionManager;
import com.bridato.syncdrive.android.model.permission.CloudAppPermissionManager_Factory;
import com.bridato.syncdrive.android.model.permission.PermissionManager_Factory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl_Factory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl_Factory_Impl;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.CloudAppDataStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil_Factory;
import com.bridato.syncdrive.android.model.util.TimerManager_Factory;
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils_Factory;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchQueryResultHelper;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.analytics.api.Utils_Factory;
import com.minonia.android.analytics.service.localytics.AbTestingParser;
import com.minonia.android.analytics.service.localytics.AbTestingParser_Factory;
import com.minonia.android.analytics.service.localytics.AbTestingStore;
import com.minonia.android.analytics.service.localytics.AbTestingStore_Factory;
import com.minonia.android.analytics.service.localytics.LocalyticsCampaignManager_Factory;
import com.minonia.android.analytics.service.localytics.LocalyticsCampaignService_Factory;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxManager_Factory;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule_ProvideAnalyticsInboxManagerProviderFactory;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule_ProvideCampaignServiceProviderFactory;
import com.minonia.android.analytics.service.localytics.LocalyticsService_Factory;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.authentication.CloudAppTokenStore;
import com.minonia.android.authentication.CloudAppTokenStore_Factory;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.Id3Module;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideImageRetrieverFactoryImplFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideThumbnailLocalFileDaoFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesAnalyticsFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesContextCompatFactory;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.firebase.LocalyticsFirebaseMessagingCallback_Factory;
import com.minonia.android.network.NetworkHeaderInterceptor_Factory;
import com.minonia.android.network.buildservices.NetworkRequestHelper_Factory;
import com.minonia.android.network.core.SslAnalytics_Factory;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.NetworkDaggerModule;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideGsonConverterFactoryFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideLenientGsonConverterFactoryFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideLenientGsonFactory;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.push.messaging.FirebaseMessagingUtils_Factory;
import com.minonia.android.snc.provider.CloudAppSncConfigProvider;
import com.minonia.android.uservalidation.di.UserValidationApiModule;
import com.minonia.android.util.Converter;
import com.minonia.android.workmanager.factory.BackgroundTaskFactoryAccess;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundTasks;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory_Factory;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.CloudAppUploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.CloudAppUploadFolderItemTransferObserver_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideThumbnailConfigurableFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvidesAnalyticsPreferencesFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvidesChPreferencesFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadService_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler;
import com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailURLBuilder_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideClearThumbnailCacheFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.BundleFactory;
import com.minonia.mockable.android.os.BundleFactory_Factory;
import com.minonia.mockable.android.os.HandlerFactory_Factory;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory_Factory;
import com.minonia.nab.sync.ContactService;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import com.minonia.verizon.lockedfolder.analytics.AnalyticsPushNotifierImpl;
import com.minonia.verizon.lockedfolder.analytics.AnalyticsPushNotifierImpl_Factory;
import com.minonia.verizon.lockedfolder.analytics.LocalyticsConfigurations_Factory;
import com.minonia.verizon.lockedfolder.auth.VZAuthenticationConfigurationImpl_Factory;
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderAuthenticationService_Factory;
import com.minonia.verizon.lockedfolder.auth.config.AuthWebConfigurationImpl;
import com.minonia.verizon.lockedfolder.auth.config.AuthWebConfigurationImpl_Factory;
import com.minonia.verizon.lockedfolder.nab.NabSdkConfiguration_Factory;
import com.minonia.verizon.lockedfolder.network.SolutionSdkNetworkSession_Factory;
import com.minonia.verizon.lockedfolder.network.token.VzPrivateFolderTokenProvider_Factory;
import com.minonia.verizon.lockedfolder.nop.NopAppFeedbackManager_Factory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAppFeedbackManagerFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAppTokenStoreFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideBackUpErrorListener$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideCampaignObserverFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvidesActivityCompatFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvidesPermissionRequestFactoryFactory;
import com.minonia.verizon.lockedfolder.snc.VzSncConfigManager_Factory;
import com.minonia.verizon.lockedfolder.view.error.ErrorDisplayerDialog;
import com.minonia.verizon.lockedfolder.view.error.ErrorDisplayerDialog_Factory;
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer_Factory;
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler;
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler_Factory;
import com.minonia.vzauthentication.VZAuthenticationService_Factory;
import com.minonia.vzauthentication.dependencies.AccountSummaryResultHandler;
import com.minonia.vzauthentication.dependencies.AccountSummaryResultHandler_Factory;
import com.minonia.vzauthentication.dependencies.ContactsNotificationListenerImpl;
import com.minonia.vzauthentication.dependencies.ContactsNotificationListenerImpl_Factory;
import com.minonia.vzauthentication.dependencies.JsonStoreImpl_Factory;
import com.minonia.vzauthentication.dependencies.TokenResultHandler_Factory;
import com.minonia.vzauthentication.dependencies.VZAuthenticationUtil_Factory;
import com.minonia.vzauthentication.di.VZAuthenticationModule;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvideAppConfigManagerServiceFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvideContactsNotificationListenerFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvideNabApi$application_authentication_vz_releaseFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvideVZAuthenticationService$application_authentication_vz_releaseFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvidesISyncManagerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerSolutionSdkComponent {

    /**
     * This holds the whole object graph for the SDK. Wiring is split across several initializeN
     * methods that assign shared fields. Any field a step passes to create() but does not assign
     * itself must already be set when that step runs. The only exception is a DelegateFactory
     * placeholder, which may be filled later.
     */
    public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
        /**
         * Every binding has one Provider field. A provider wrapped in DoubleCheck creates its
         * object lazily on the first get(), under double-checked locking, and then returns that
         * same object for the life of this component. A bare X_Factory creates a new object on
         * every get(). The fields are not final because they are assigned in the initialize
         * methods after construction.
         */
        private Provider<ATPAuthenticationManagerImpl> aTPAuthenticationManagerImplProvider;
        private Provider<AbTestingParser> abTestingParserProvider;
        private Provider<AbTestingStore> abTestingStoreProvider;
        private Provider<AccountSummaryResultHandler> accountSummaryResultHandlerProvider;
        private Provider<AnalyticsBackup> analyticsBackupProvider;
        private Provider<AnalyticsInvocationHandler> analyticsInvocationHandlerProvider;
        private Provider<AnalyticsPushNotifierImpl> analyticsPushNotifierImplProvider;
        private Provider<AndroidAccountHelper> androidAccountHelperProvider;
        private Provider<AndroidSystemInfo> androidSystemInfoProvider;
        private Provider<ApiConfigManager> apiConfigManagerProvider;
        private Provider<AppConfigManager> appConfigManagerProvider;
        /**
         * The numeric suffix separates this field from appConfigManagerProvider, whose type has
         * the same simple name in another package. This one feeds only the VZAuthentication
         * AppConfigManager service (343). The other is passed to ApiConfigManager and the auth web
         * configuration.
         */
        private Provider<com.minonia.vzauthentication.dependencies.AppConfigManager> appConfigManagerProvider2;
        private Provider<AppVersionManager> appVersionManagerProvider;
        private Provider<AssetScannerUtil> assetScannerUtilProvider;
        private Provider<AtpHelper> atpHelperProvider;
        private Provider<AuthWebConfigurationImpl> authWebConfigurationImplProvider;
        private Provider<AuthenticationStorage> authenticationStorageProvider;
        private Provider<BackUpSdk> backUpSdkProvider;
        private Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;
        private Provider<BackgroundTaskFactoryAccess> backgroundTaskFactoryAccessProvider;
        private Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;
        private Provider<BackupAttributeUtil> backupAttributeUtilProvider;
        private Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProvider;
        private Provider<Build> buildProvider;
        private Provider<BundleFactory> bundleFactoryProvider;
        private Provider<Client> clientProvider;
        private Provider<ClientSyncUtil> clientSyncUtilProvider;
        private Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;
        private Provider<CloudAppConverter> cloudAppConverterProvider;
        private Provider<CloudAppDataStorage> cloudAppDataStorageProvider;
        private Provider<CloudAppDescriptionItemBuilder> cloudAppDescriptionItemBuilderProvider;
        private Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;
        private Provider<CloudAppPermissionManager> cloudAppPermissionManagerProvider;
        private Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointImplProvider;
        private Provider<CloudAppRemoteDescriptionFactory> cloudAppRemoteDescriptionFactoryProvider;
        private Provider<CloudAppSearchQueryResultHelper> cloudAppSearchQueryResultHelperProvider;
        private Provider<CloudAppSncConfigProvider> cloudAppSncConfigProvider;
        private Provider<CloudAppTokenStore> cloudAppTokenStoreProvider;
        private Provider<CloudAppUploadFolderItemTransferObserver> cloudAppUploadFolderItemTransferObserverProvider;
        private Provider<CloudBackUpManager> cloudBackUpManagerProvider;
        private Provider<CloudMediaStoreHelper> cloudMediaStoreHelperProvider;
        private Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider;
        private Provider<CloudSdkBackgroundTasks> cloudSdkBackgroundTasksProvider;
        private Provider<ConfigurationSdk> configurationSdkProvider;
        private Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider;
        private Provider<ContactService> contactServiceProvider;
        private Provider<ContactsNotificationListenerImpl> contactsNotificationListenerImplProvider;
        private Provider<Converter> converterProvider;
        private Provider<DataStorage> dataStorageProvider;
        private Provider<DebugProperties> debugPropertiesProvider;
        private Provider<DeviceDetails> deviceDetailsProvider;
        private Provider<DialogFactory> dialogFactoryProvider;
        private Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;
        private Provider<DummyTokenProvider> dummyTokenProvider;
        private Provider<DvtFileDownloadControllerImpl> dvtFileDownloadControllerImplProvider;
        private Provider<ErrorDisplayerDialog> errorDisplayerDialogProvider;
        private Provider<ExitHandler> exitHandlerProvider;
        private Provider<ThumbnailConfigurableImpl.Factory> factoryProvider31;
        private Provider<FeatureManager> featureManagerProvider;
        private Provider<FileContentMapper> fileContentMapperProvider;
        private Provider<FileFactory> fileFactoryProvider;
        private Provider<FileProviderHandler> fileProviderHandlerProvider;

        private void initialize7(final SolutionSdkProviderModule solutionSdkProviderModuleParam,
                final ModelNopModule modelNopModuleParam,
                final VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModuleParam,
                final PrivateFolderUxProviderModule privateFolderUxProviderModuleParam,
                final PrivateFolderHeadlessModule privateFolderHeadlessModuleParam,
                final UserValidationApiModule userValidationApiModuleParam,
                final Id3Module id3ModuleParam,
                final DvApiModule dvApiModuleParam,
                final VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModuleParam,
                final PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModuleParam,
                final ModelLibraryModule modelLibraryModuleParam,
                final CloudNetworkModule cloudNetworkModuleParam,
                final NetworkDaggerModule networkDaggerModuleParam,
                final NetworkAndroidDaggerModule networkAndroidDaggerModuleParam,
                final NotificationDaggerModule notificationDaggerModuleParam,
                final AuthModule authModuleParam,
                final MMDaggerModule mMDaggerModuleParam,
                final ClientSyncHelperModule clientSyncHelperModuleParam,
                final DvtModelModule dvtModelModuleParam,
                final DvtDaggerModule dvtDaggerModuleParam,
                final AssetScannerModule assetScannerModuleParam,
                final ThumbnailDaggerModule thumbnailDaggerModuleParam,
                final StorageLibraryModule storageLibraryModuleParam,
                final NabSyncApiLibraryModule nabSyncApiLibraryModuleParam,
                final VZAuthenticationModule vZAuthenticationModuleParam,
                final LocalyticsLibraryModule localyticsLibraryModuleParam,
                final Application applicationParam) {
            // This is a plain field, not a DelegateFactory placeholder, so the next line captures
            // whatever value it holds at that moment. It must be assigned before any create() call
            // that takes it, here CloudAppApiConfigManager and ApiConfigManager (307). Moving this
            // line down would wire those factories with a null provider.
            this.cloudSdkBackgroundManagerProvider = DoubleCheck.provider(CloudSdkBackgroundManager_Factory.create(provideContextProvider, provideLogProvider, featureManagerProvider, cloudSdkBackgroundTasksProvider, backgroundTaskFactoryAccessProvider, provideCapabilityManagerProvider, configurationSdkProvider, nabUtilProvider));
            // This fills the CloudAppApiConfigManager placeholder, which earlier steps already
            // passed around. Its argument list resembles ApiConfigManager's (307) but is not the
            // same: it takes cloudAppSncConfigProvider rather than sncConfigProvider2, and it adds
            // networkManagerProvider, the SNC config configuration, the cloud app feature flag and
            // a MimeTypeMap factory. The two are separate singletons, and config held in one is
            // not seen through the other.
            DelegateFactory.setDelegate(cloudAppApiConfigManagerProvider, DoubleCheck.provider(CloudAppApiConfigManager_Factory.create(provideContextProvider, provideResourcesProvider, dataStorageProvider, storageProvider, providePreferencesEndPointProvider, provideLogProvider, provideFeatureFlag$lockedfolder_sdk_releaseProvider, debugPropertiesProvider, authenticationStorageProvider, provideContentResolverProvider, permissionManagerProvider, providesTargetSdkVersionProvider, textUtilsProvider, appConfigManagerProvider, provideSessionManagerProvider, preferenceManagerProvider, deviceDetailsProvider, provideDevicePropertiesProvider, pinStoreManagerProvider, cloudAppSncConfigProvider, appVersionManagerProvider, providesAnalyticsProvider, provideBasicSaltConfigurationProvider, networkManagerProvider, provideSncConfigConfigurationProvider, provideCloudAppFeatureFlag$lockedfolder_sdk_releaseProvider, cloudSdkBackgroundManagerProvider, com.bridato.syncdrive.android.model.util.MimeTypeMap_Factory.create(), buildProvider, settingsDatabaseWrapperProvider, provideSipAnalyticsProvider)));
            this.localyticsConfigurationsProvider = LocalyticsConfigurations_Factory.create(cloudAppApiConfigManagerProvider, securityProvider, authenticationStorageProvider);
            // LocalyticsConfigurations is unscoped (280), but this DoubleCheck wrapper means its
            // factory runs only once for provideAnalyticsConfigurationProvider. LocalyticsService
            // and the Firebase callback therefore share one analytics configuration.
            this.provideAnalyticsConfigurationProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideAnalyticsConfigurationFactory.create(solutionSdkProviderModuleParam, localyticsConfigurationsProvider));
            this.utilsProvider = Utils_Factory.create(provideAnalyticsConfigurationProvider);
            this.providesAnalyticsPreferencesProvider = DoubleCheck.provider(PrivateFolderHeadlessCommonModule_ProvidesAnalyticsPreferencesFactory.create(privateFolderHeadlessCommonModuleParam, provideContextProvider));
            this.firebaseMessagingUtilsProvider = DoubleCheck.provider(FirebaseMessagingUtils_Factory.create(provideLogProvider, CoroutineContextProvider_Factory.create()));
            this.analyticsPushNotifierImplProvider = AnalyticsPushNotifierImpl_Factory.create(provideLogProvider);
            this.provideAnalyticsPushNotifier$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideAnalyticsPushNotifier$lockedfolder_sdk_releaseFactory.create(solutionSdkProviderModuleParam, analyticsPushNotifierImplProvider));
            this.localyticsCampaignServiceProvider = DoubleCheck.provider(LocalyticsCampaignService_Factory.create(provideContextProvider, provideLogProvider));
            this.provideCampaignServiceProvider = DoubleCheck.provider(LocalyticsLibraryModule_ProvideCampaignServiceProviderFactory.create(localyticsLibraryModuleParam, localyticsCampaignServiceProvider));
            this.localyticsFirebaseMessagingCallbackProvider = LocalyticsFirebaseMessagingCallback_Factory.create(provideContextProvider, provideLogProvider, provideAnalyticsConfigurationProvider, provideAnalyticsPushNotifier$lockedfolder_sdk_releaseProvider, provideCampaignServiceProvider);
            this.localyticsServiceProvider = DoubleCheck.provider(LocalyticsService_Factory.create(provideContextProvider, provideLogProvider, utilsProvider, provideAnalyticsConfigurationProvider, providesAnalyticsPreferencesProvider, textUtilsProvider, firebaseMessagingUtilsProvider, localyticsFirebaseMessagingCallbackProvider));
            this.provideAnalyticsProvider$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideAnalyticsProvider$lockedfolder_sdk_releaseFactory.create(solutionSdkProviderModuleParam, localyticsServiceProvider));
            this.analyticsInvocationHandlerProvider = DoubleCheck.provider(AnalyticsInvocationHandler_Factory.create(provideLogProvider, provideAnalyticsHandlerProvider, provideAnalyticsProvider$lockedfolder_sdk_releaseProvider));
            // This fills the analytics placeholder that ApiConfigManager, CloudAppApiConfigManager
            // and SyncUtils already received. The chain is LocalyticsService (290), then the
            // analytics provider module (291), then AnalyticsInvocationHandler (292), then this
            // binding. A DelegateFactory accepts setDelegate only once; setting the same
            // placeholder a second time throws.
            DelegateFactory.setDelegate(providesAnalyticsProvider, DoubleCheck.provider(ModelLibraryModule_ProvidesAnalyticsFactory.create(modelLibraryModuleParam, analyticsInvocationHandlerProvider)));
            // The next three setDelegate calls may run in any order among themselves. Only a get()
            // issued before all placeholders are set would fail.
            DelegateFactory.setDelegate(analyticsBackupProvider, DoubleCheck.provider(AnalyticsBackup_Factory.create(providesAnalyticsProvider, nabUtilProvider, networkManagerProvider, featureManagerProvider)));
            DelegateFactory.setDelegate(syncPreferencesProvider, DoubleCheck.provider(SyncPreferences_Factory.create(providePreferencesEndPointProvider, analyticsBackupProvider, syncStateProvider)));
            this.contactAnalyticHandlerProvider = DoubleCheck.provider(ContactAnalyticHandler_Factory.create(provideContextProvider, providesAnalyticsProvider, androidAccountHelperProvider, provideLogProvider));
            this.storageUpgradeNotificationUtilProvider = DoubleCheck.provider(StorageUpgradeNotificationUtil_Factory.create(provideContextProvider, provideLogProvider, usageHelperProvider, providePreferencesEndPointProvider, apiConfigManagerProvider, notificationManagerProvider, featureManagerProvider));
            // This module binding is unscoped, so each get() calls the module method again.
            // SyncUtils is scoped, so it takes the listener once.
            this.provideBackUpErrorListener$lockedfolder_sdk_releaseProvider = ModelNopModule_ProvideBackUpErrorListener$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam, nopErrorListenerProvider);
            this.mediaBackupAnalyticsProvider = MediaBackupAnalytics_Factory.create(providesAnalyticsProvider, providePreferencesEndPointProvider);
            DelegateFactory.setDelegate(syncUtilsProvider, DoubleCheck.provider(SyncUtils_Factory.create(provideContextProvider, provideSyncNotificationListener$lockedfolder_sdk_releaseProvider, provideLogProvider, apiConfigManagerProvider, syncPreferencesProvider, syncConfigurationPrefHelperProvider, uploadManagerFactoryProvider, syncStateProvider, nabUtilProvider, preferenceManagerProvider, providePreferencesEndPointProvider, analyticsBackupProvider, contactAnalyticHandlerProvider, provideActivityManagerProvider, notificationManagerProvider, permissionManagerProvider, storageUpgradeNotificationUtilProvider, appConfigManagerProvider, backupCompleteAnalyticsAttributeProvider, backupAttributeUtilProvider, contactServiceProvider, provideBackUpErrorListener$lockedfolder_sdk_releaseProvider, featureManagerProvider, intentFactoryProvider, serviceHelperProvider, mediaBackupAnalyticsProvider)));
            this.timerManagerProvider = DoubleCheck.provider(TimerManager_Factory.create(provideContextProvider, providePreferencesEndPointProvider, provideLogProvider, debugPropertiesProvider, provideAlarmManagerProvider, apiConfigManagerProvider, buildProvider, backgroundUploadAnalyticsProvider, featureManagerProvider));
            // This must be assigned before 303, which captures the field's value when
            // SyncConfigurationPrefHelper's factory is created. TimerManager (301) is in the same
            // position.
            this.providePreferencesEndPointImplProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvidePreferencesEndPointImplFactory.create(solutionSdkProviderModuleParam, cloudAppPreferencesEndPointImplProvider));
            DelegateFactory.setDelegate(syncConfigurationPrefHelperProvider, DoubleCheck.provider(SyncConfigurationPrefHelper_Factory.create(provideContextProvider, apiConfigManagerProvider, provideLogProvider, syncUtilsProvider, cloudBackUpManagerProvider, timerManagerProvider, backgroundUploadAnalyticsProvider, settingsDatabaseWrapperProvider, providePreferencesEndPointImplProvider)));
            // These take apiConfigManagerProvider while it is still an empty placeholder. That is
            // allowed because its delegate is set at 307, before any get() can occur.
            this.providesContextCompatProvider = DoubleCheck.provider(ModelLibraryModule_ProvidesContextCompatFactory.create(modelLibraryModuleParam, apiConfigManagerProvider));
            this.handlerFactoryProvider = DoubleCheck.provider(HandlerFactory_Factory.create());
            // This closes a cycle among scoped bindings. PermissionManager needs
            // SyncConfigurationPrefHelper (set at 303), which needs SyncUtils (set at 300), which
            // needs both ApiConfigManager and PermissionManager again. ApiConfigManager, set on
            // the next line, also needs PermissionManager. Passing DelegateFactory placeholders
            // lets the graph be wired before any of these objects exists. Dagger accepts such a
            // cycle only when some link on it is injected as Provider or Lazy rather than as the
            // instance itself. Changing that injection to a direct instance would make the first
            // get() recurse.
            DelegateFactory.setDelegate(permissionManagerProvider, DoubleCheck.provider(PermissionManager_Factory.create(syncConfigurationPrefHelperProvider, providesContextCompatProvider, handlerFactoryProvider, provideContextProvider, looperUtilsProvider, provideLogProvider, notificationManagerProvider, featureManagerProvider, buildProvider, provideMediaStoreHelperProvider)));
            DelegateFactory.setDelegate(apiConfigManagerProvider, DoubleCheck.provider(ApiConfigManager_Factory.create(provideContextProvider, provideResourcesProvider, dataStorageProvider, storageProvider, providePreferencesEndPointProvider, provideLogProvider, provideFeatureFlag$lockedfolder_sdk_releaseProvider, debugPropertiesProvider, authenticationStorageProvider, provideContentResolverProvider, permissionManagerProvider, providesTargetSdkVersionProvider, textUtilsProvider, appConfigManagerProvider, provideSessionManagerProvider, preferenceManagerProvider, deviceDetailsProvider, provideDevicePropertiesProvider, pinStoreManagerProvider, sncConfigProvider2, appVersionManagerProvider, providesAnalyticsProvider, provideBasicSaltConfigurationProvider, cloudSdkBackgroundManagerProvider, settingsDatabaseWrapperProvider, buildProvider, provideSipAnalyticsProvider)));
            this.thumbnailConfigurableImplProvider = ThumbnailConfigurableImpl_Factory.create(apiConfigManagerProvider, featureManagerProvider, provideDevicePropertiesProvider, dataStorageProvider, debugPropertiesProvider, clientProvider, provideUserAccount$lockedfolder_sdk_releaseProvider, authenticationStorageProvider);
            // This exposes ThumbnailConfigurableImpl.Factory built on the unscoped impl factory
            // from the line above. Calls on that factory are not cached here.
            this.factoryProvider31 = ThumbnailConfigurableImpl_Factory_Impl.createFactoryProvider(thumbnailConfigurableImplProvider);
            // The scoped ThumbnailConfigurable is set only now. Lines 311, 312 and 314 pass this
            // same placeholder and rely on it being filled before any get().
            DelegateFactory.setDelegate(provideThumbnailConfigurableProvider, DoubleCheck.provider(PrivateFolderHeadlessCommonModule_ProvideThumbnailConfigurableFactory.create(privateFolderHeadlessCommonModuleParam, factoryProvider31)));
            this.requestHeaderBuilderProvider4 = DoubleCheck.provider(com.minonia.mobilecomponents.android.thumbnailmanager.network.RequestHeaderBuilder_Factory.create(provideThumbnailConfigurableProvider));
            this.requestBuilderProvider2 = com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder_Factory.create(provideLogProvider, requestHeaderBuilderProvider4, provideThumbnailConfigurableProvider);
            this.gZIPStreamFactoryProvider = DoubleCheck.provider(GZIPStreamFactory_Factory.create());
            this.imageRetrieverFactoryImplProvider = DoubleCheck.provider(ImageRetrieverFactoryImpl_Factory.create(provideLogProvider, httpRequestDataFactoryProvider, requestBuilderProvider2, gZIPStreamFactoryProvider, provideReachabilityProvider, networkManagerProvider, provideThumbnailConfigurableProvider));
            this.provideImageRetrieverFactoryImplProvider = DoubleCheck.provider(ModelLibraryModule_ProvideImageRetrieverFactoryImplFactory.create(modelLibraryModuleParam, imageRetrieverFactoryImplProvider));
            this.exitHandlerProvider = DoubleCheck.provider(ExitHandler_Factory.create(provideLogProvider, CoroutineContextProvider_Factory.create()));
            this.providesPermissionRequestFactoryProvider = DoubleCheck.provider(ModelNopModule_ProvidesPermissionRequestFactoryFactory.create(modelNopModuleParam, provideResourcesProvider));
            this.providesActivityCompatProvider = DoubleCheck.provider(ModelNopModule_ProvidesActivityCompatFactory.create(modelNopModuleParam, apiConfigManagerProvider));
            this.abTestingStoreProvider = DoubleCheck.provider(AbTestingStore_Factory.create(providesAnalyticsPreferencesProvider, provideGsonProvider, provideLogProvider));
            this.abTestingParserProvider = DoubleCheck.provider(AbTestingParser_Factory.create(abTestingStoreProvider));
            this.provideCampaignObserverProvider = DoubleCheck.provider(ModelNopModule_ProvideCampaignObserverFactory.create(modelNopModuleParam));
            this.localyticsCampaignManagerProvider = DoubleCheck.provider(LocalyticsCampaignManager_Factory.create(provideLogProvider, provideCampaignObserverProvider));
            this.localyticsInboxManagerProvider = DoubleCheck.provider(LocalyticsInboxManager_Factory.create(provideLogProvider, abTestingParserProvider, localyticsCampaignManagerProvider));
            this.provideAnalyticsInboxManagerProvider = DoubleCheck.provider(LocalyticsLibraryModule_ProvideAnalyticsInboxManagerProviderFactory.create(localyticsLibraryModuleParam, localyticsInboxManagerProvider));
            this.cloudAppFeatureManagerProvider = DoubleCheck.provider(CloudAppFeatureManager_Factory.create(cloudAppApiConfigManagerProvider, textUtilsProvider, provideFeatureFlag$lockedfolder_sdk_releaseProvider, provideAnalyticsInboxManagerProvider, provideCloudAppFeatureFlag$lockedfolder_sdk_releaseProvider));
            this.cloudAppPermissionManagerProvider = DoubleCheck.provider(CloudAppPermissionManager_Factory.create(syncConfigurationPrefHelperProvider, providesPermissionRequestFactoryProvider, providesContextCompatProvider, providesActivityCompatProvider, handlerFactoryProvider, provideContextProvider, looperUtilsProvider, provideLogProvider, notificationManagerProvider, featureManagerProvider, buildProvider, packageNameHelperProvider, apiConfigManagerProvider, provideMediaStoreHelperProvider, cloudAppFeatureManagerProvider));
            this.sslAnalyticsProvider = DoubleCheck.provider(SslAnalytics_Factory.create(provideContextProvider, provideLogProvider, providesAnalyticsProvider));
            this.dummyTokenProvider = DoubleCheck.provider(DummyTokenProvider_Factory.create(provideLogProvider));
            this.networkRequestHelperProvider = NetworkRequestHelper_Factory.create(featureManagerProvider, clientProvider, apiConfigManagerProvider, provideUserAccount$lockedfolder_sdk_releaseProvider);
            this.networkHeaderInterceptorProvider = DoubleCheck.provider(NetworkHeaderInterceptor_Factory.create(clientProvider));
            this.bundleFactoryProvider = DoubleCheck.provider(BundleFactory_Factory.create());
            // This is unscoped, but it is reached only through the scoped wrapper on the next
            // line, so one VzSncConfigManager backs the Vz SNC configuration.
            this.vzSncConfigManagerProvider = VzSncConfigManager_Factory.create(configurationSdkProvider, sncConfigProvider2);
            this.provideVzSncConfigConfigurationProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideVzSncConfigConfigurationFactory.create(solutionSdkProviderModuleParam, vzSncConfigManagerProvider));
            this.authWebConfigurationImplProvider = AuthWebConfigurationImpl_Factory.create(provideVzSncConfigConfigurationProvider, provideLogProvider, cloudAppFeatureManagerProvider, provideSessionManagerProvider, cloudAppApiConfigManagerProvider, appConfigManagerProvider);
            // Both this binding and AuthWebConfigurationImpl (334) are unscoped. Each get() calls
            // the module method again on a new AuthWebConfigurationImpl. Only the DoubleCheck at
            // 337 limits this to one build on the VZAuthenticationConfiguration path.
            this.providesAuthWebConfigurationProvider = SolutionSdkProviderModule_ProvidesAuthWebConfigurationFactory.create(solutionSdkProviderModuleParam, authWebConfigurationImplProvider);
            this.vZAuthenticationConfigurationImplProvider = VZAuthenticationConfigurationImpl_Factory.create(appConfigManagerProvider, providesAuthWebConfigurationProvider, clientProvider);
            this.provideVZAuthenticationConfigurationProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideVZAuthenticationConfigurationFactory.create(solutionSdkProviderModuleParam, vZAuthenticationConfigurationImplProvider));
            this.vZAuthenticationUtilProvider = VZAuthenticationUtil_Factory.create(provideContextProvider, bundleFactoryProvider, provideVZAuthenticationConfigurationProvider, androidSystemInfoProvider, providePackageManagerProvider, buildProvider);
            this.provideNabApi$application_authentication_vz_releaseProvider = VZAuthenticationModule_ProvideNabApi$application_authentication_vz_releaseFactory.create(vZAuthenticationModuleParam, networkManagerProvider);
            this.contactsNotificationListenerImplProvider = DoubleCheck.provider(ContactsNotificationListenerImpl_Factory.create());
            this.provideContactsNotificationListenerProvider = DoubleCheck.provider(VZAuthenticationModule_ProvideContactsNotificationListenerFactory.create(vZAuthenticationModuleParam, contactsNotificationListenerImplProvider));
            // The scoped AppConfigManager from the vzauthentication package feeds the module's
            // AppConfigManager service at 343. That service is then handed to SyncManagerImpl.
            this.appConfigManagerProvider2 = DoubleCheck.provider(com.minonia.vzauthentication.dependencies.AppConfigManager_Factory.create(provideContextProvider, provideLogProvider));
            this.provideAppConfigManagerServiceProvider = DoubleCheck.provider(VZAuthenticationModule_ProvideAppConfigManagerServiceFactory.create(vZAuthenticationModuleParam, appConfigManagerProvider2));
            this.nabSdkConfigurationProvider = NabSdkConfiguration_Factory.create(provideLogProvider);
            this.provideNabSdkConfigurableProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideNabSdkConfigurableFactory.create(solutionSdkProviderModuleParam, nabSdkConfigurationProvider));
            // This factory is unscoped and is consumed twice. provideAppTokenStoreProvider wraps
            // it in DoubleCheck and keeps one CloudAppTokenStore. VzPrivateFolderTokenProvider
            // (361) gets it unwrapped, so each VzPrivateFolderTokenProvider it builds receives a
            // new CloudAppTokenStore rather than that shared one.
            this.cloudAppTokenStoreProvider = CloudAppTokenStore_Factory.create(provideContextProvider, providesEncryptionProvider);
            this.provideAppTokenStoreProvider = DoubleCheck.provider(ModelNopModule_ProvideAppTokenStoreFactory.create(modelNopModuleParam, cloudAppTokenStoreProvider));
            this.syncManagerImplProvider = SyncManagerImpl_Factory.create(provideContextProvider, provideLogProvider, provideNabApi$application_authentication_vz_releaseProvider, providesAnalyticsProvider, providesEncryptionProvider, androidSystemInfoProvider, provideContactsNotificationListenerProvider, provideAppConfigManagerServiceProvider, provideNabSdkConfigurableProvider, provideReachabilityProvider, threadUtilsProvider, provideAppTokenStoreProvider, settingsDatabaseWrapperProvider);
            // SyncManagerImpl is unscoped (348), but this wrapper makes the ISyncManager a single
            // instance for VZAuthenticationService.
            this.providesISyncManagerProvider = DoubleCheck.provider(VZAuthenticationModule_ProvidesISyncManagerFactory.create(vZAuthenticationModuleParam, syncManagerImplProvider));
            this.providesChPreferencesProvider = DoubleCheck.provider(PrivateFolderHeadlessCommonModule_ProvidesChPreferencesFactory.create(privateFolderHeadlessCommonModuleParam, provideContextProvider));
            this.tokenResultHandlerProvider = TokenResultHandler_Factory.create(provideContextProvider, providesChPreferencesProvider, provideLogProvider);
            // JsonStoreImpl and TokenResultHandler (351) both read the ChPreferences singleton
            // from 350, so they share one preferences object.
            this.jsonStoreImplProvider = DoubleCheck.provider(JsonStoreImpl_Factory.create(providesChPreferencesProvider, provideGsonProvider));
            this.provideJsonStoreProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideJsonStoreFactory.create(solutionSdkProviderModuleParam, jsonStoreImplProvider));
            this.accountSummaryResultHandlerProvider = DoubleCheck.provider(AccountSummaryResultHandler_Factory.create(provideContextProvider, provideLogProvider, provideJsonStoreProvider));
            // vZAuthenticationUtilProvider is unscoped and fills two constructor parameters. Each
            // get() builds a separate VZAuthenticationUtil, so the single scoped
            // VZAuthenticationService receives two distinct instances.
            this.vZAuthenticationServiceProvider = DoubleCheck.provider(VZAuthenticationService_Factory.create(provideLogProvider, vZAuthenticationUtilProvider, providesISyncManagerProvider, provideContextProvider, tokenResultHandlerProvider, accountSummaryResultHandlerProvider, vZAuthenticationUtilProvider, providesChPreferencesProvider));
            this.provideVZAuthenticationService$application_authentication_vz_releaseProvider = DoubleCheck.provider(VZAuthenticationModule_ProvideVZAuthenticationService$application_authentication_vz_releaseFactory.create(vZAuthenticationModuleParam, vZAuthenticationServiceProvider));
            this.dialogFactoryProvider = DoubleCheck.provider(DialogFactory_Factory.create(provideLogProvider, provideContextProvider, toastFactoryProvider));
            // ErrorDisplayerDialog and SolutionSDKErrorDisplayer (359) are unscoped. The scoped
            // VzPrivateFolderAuthenticationService (360) keeps one displayer. Each
            // SolutionSdkNetworkSession (365) gets a new one, backed by the single scoped
            // DialogFactory and ExitHandler.
            this.errorDisplayerDialogProvider = ErrorDisplayerDialog_Factory.create(dialogFactoryProvider, exitHandlerProvider);
            this.solutionSDKErrorDisplayerProvider = SolutionSDKErrorDisplayer_Factory.create(errorDisplayerDialogProvider, provideLogProvider, provideContextProvider);
            this.vzPrivateFolderAuthenticationServiceProvider = DoubleCheck.provider(VzPrivateFolderAuthenticationService_Factory.create(provideLogProvider, provideContextProvider, apiConfigManagerProvider, authenticationStorageProvider, provideVZAuthenticationService$application_authentication_vz_releaseProvider, solutionSDKErrorDisplayerProvider));
            this.vzPrivateFolderTokenProvider = VzPrivateFolderTokenProvider_Factory.create(atpHelperProvider, vzPrivateFolderAuthenticationServiceProvider, authenticationStorageProvider, cloudAppTokenStoreProvider, textUtilsProvider, provideLogProvider);
            // The strict converter uses the module's own Gson. The lenient converter (364) is
            // built from the lenient Gson on the next line, so that Gson must be assigned first.
            // SolutionSdkNetworkSession receives both converters.
            this.provideGsonConverterFactoryProvider = DoubleCheck.provider(NetworkDaggerModule_ProvideGsonConverterFactoryFactory.create(networkDaggerModuleParam));
            this.provideLenientGsonProvider = DoubleCheck.provider(NetworkDaggerModule_ProvideLenientGsonFactory.create(networkDaggerModuleParam));
            this.provideLenientGsonConverterFactoryProvider = DoubleCheck.provider(NetworkDaggerModule_ProvideLenientGsonConverterFactoryFactory.create(networkDaggerModuleParam, provideLenientGsonProvider));
            // This is unscoped, so each get() builds a new network session. It uses
            // vzPrivateFolderTokenProvider and dummyTokenProvider as two separate token sources.
            this.solutionSdkNetworkSessionProvider = SolutionSdkNetworkSession_Factory.create(provideContextProvider, provideNetworkLogger$model_releaseProvider, apiConfigManagerProvider, featureManagerProvider, sncConfigRequestProvider, provideReachabilityProvider, sslAnalyticsProvider, preferenceManagerProvider, intentFactoryProvider, packageNameHelperProvider, dummyTokenProvider, networkRequestHelperProvider, authenticationStorageProvider, aTPAuthenticationManagerImplProvider, remoteFileRequestBuilderProvider, clientProvider, androidSystemInfoProvider, networkHeaderInterceptorProvider, vzPrivateFolderTokenProvider, solutionSDKErrorDisplayerProvider, provideGsonConverterFactoryProvider, provideLenientGsonConverterFactoryProvider);
            this.groupDescriptionItemManagerProvider = DoubleCheck.provider(GroupDescriptionItemManager_Factory.create(provideLogProvider));
            this.cloudAppRemoteDescriptionFactoryProvider = DoubleCheck.provider(CloudAppRemoteDescriptionFactory_Factory.create(groupDescriptionItemManagerProvider, apiConfigManagerProvider, provideLogProvider, cloudAppConverterProvider, assetScannerUtilProvider, provideAuthenticationManagerProvider, typeRecognizedProvider, cloudAppSearchQueryResultHelperProvider, provideCloudAppSyncRemoteFileManagerProvider, provideLinkBuilder$lockedfolder_sdk_releaseProvider, cloudAppFeatureManagerProvider, provideLocalFileManagerProvider));
            // MimeTypeMap_Factory.create() is called inline here and at 279, rather than shared
            // through a field. Each get() through it yields a new MimeTypeMap. The same holds for
            // the CoroutineContextProvider factories at 284 and 316.
            this.privateFolderItemMapperProvider = DoubleCheck.provider(PrivateFolderItemMapper_Factory.create(provideLogProvider, apiConfigManagerProvider, provideAuthenticationManagerProvider, com.bridato.syncdrive.android.model.util.MimeTypeMap_Factory.create(), clientSyncUtilProvider, cloudAppRemoteDescriptionFactoryProvider, privateFolderLocalCacheDatabaseProvider));
            this.cloudAppUploadFolderItemTransferObserverProvider = DoubleCheck.provider(CloudAppUploadFolderItemTransferObserver_Factory.create(provideLocalFileDaoProvider, provideThumbnailCacheManagerProvider, textUtilsProvider, provideLogProvider, syncStateProvider, remoteDescriptionFactoryProvider, privateFolderLocalCacheDatabaseProvider));
            this.cloudMediaStoreHelperProvider = DoubleCheck.provider(CloudMediaStoreHelper_Factory.create(provideLogProvider, provideContextProvider, fileProviderHandlerProvider, packageNameHelperProvider));
            this.cloudAppDescriptionItemBuilderProvider = DoubleCheck.provider(CloudAppDescriptionItemBuilder_Factory.create(provideLogProvider, fileFactoryProvider, screenshotsIdentifierProvider, scanPathAlbumSourceIdentifierProvider, provideMediaStoreHelperProvider, provideContextProvider, typeRecognizedProvider));
            this.nopAppFeedbackManagerProvider = DoubleCheck.provider(NopAppFeedbackManager_Factory.create());
            this.provideAppFeedbackManagerProvider = DoubleCheck.provider(ModelNopModule_ProvideAppFeedbackManagerFactory.create(modelNopModuleParam, nopAppFeedbackManagerProvider));
            // cloudAppUploadFolderItemTransferObserverProvider fills two parameters. Because it is
            // scoped, both receive the same instance. The upload service itself is unscoped, so
            // each get() builds a new service.
            this.privateFolderUploadServiceProvider = PrivateFolderUploadService_Factory.create(uploadFileActionHelperProvider, privateFolderItemMapperProvider, bundleFactoryProvider, cloudAppApiConfigManagerProvider, provideContextProvider, digitalVaultBackUpServiceProvider, provideLogProvider, syncConfigurationPrefHelperProvider, syncUtilsProvider, cloudBackUpManagerProvider, providePreferencesEndPointProvider, converterProvider, preferenceManagerProvider, syncStateProvider, assetScannerUtilProvider, usageHelperProvider, dvtFileDownloadControllerImplProvider, cloudAppUploadFolderItemTransferObserverProvider, cloudAppUploadFolderItemTransferObserverProvider, backUpSdkProvider, provideThumbnailCacheManagerProvider, backUpSkipAnalyticsProvider, featureManagerProvider, cloudMediaStoreHelperProvider, cloudAppDataStorageProvider, cloudAppDescriptionItemBuilderProvider, screenshotsIdentifierProvider, scanPathAlbumSourceIdentifierProvider, typeRecognizedProvider, provideAppFeedbackManagerProvider, cloudAppFeatureManagerProvider);
            this.provideThumbnailLocalFileDaoProvider = DoubleCheck.provider(ModelLibraryModule_ProvideThumbnailLocalFileDaoFactory.create(modelLibraryModuleParam, apiConfigManagerProvider, nativeMediaDaoProvider, localFileCacheHashDbProvider));
            this.provideClearThumbnailCacheProvider = DoubleCheck.provider(ThumbnailDaggerModule_ProvideClearThumbnailCacheFactory.create(thumbnailDaggerModuleParam));
            this.thumbnailURLBuilderProvider = ThumbnailURLBuilder_Factory.create(fileContentMapperProvider);
        }
    }
}
