package com.minonia.verizon.lockedfolder.di;
import android.app.Application;
import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.auth.NopSncConfigFetcher_Factory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper_Factory;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule;
import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl;
import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl_Factory;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl_Factory;
import com.minonia.android.authentication.atp.AtpAuthAnalyticsEvent;
import com.minonia.android.authentication.atp.AtpAuthAnalyticsEvent_Factory;
import com.minonia.android.authentication.atp.AtpCondition;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.authentication.atp.NopAtpCondition_Factory;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.authentication.di.AuthModule_ProvideSsoCallbackFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.Id3Module;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideAssetScannerImplFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallDeletePageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallImportPageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallMessageStateDatabaseHelperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallMessageStateStoreFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallMessageTypeParametersFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallsContentUriFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideContentValuesFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMessageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMessageTypeParametersMapFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmConfigurableFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsDeletePageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsImportPageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsMessageStateDatabaseHelperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsMessageStateStoreFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsMessageTypeParametersFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideNetworkFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsDeletePageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsImportPageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsMessageStateDatabaseHelperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsMessageStateStoreFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsMessageTypeParametersFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsDeletePageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsImportPageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsMessageStateDatabaseHelperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsMessageStateStoreFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsMessageTypeParametersFactory;
import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.features.refinepaths.BackupPathHelper_Factory;
import com.minonia.android.features.refinepaths.MediaNewFolderHandler;
import com.minonia.android.features.refinepaths.MediaNewFolderHandler_Factory;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideMessageMinderApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideOSGApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideSilentSignOnApi$model_releaseFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.uservalidation.di.UserValidationApiModule;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager_Factory;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl_Factory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvideLocalDescriptionFactoryFactory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvidesDocumentObserverStoreFactory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvidesPhotoVideoInsertListenerFactory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvidesPhotoVideoObserverStoreFactory;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper_Factory;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalDescriptionFactoryImpl;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalDescriptionFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImpl;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImpl_Factory;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImpl_Factory_Impl;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalPaginatedFolderItemSource;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalPaginatedFolderItemSource_Factory;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalPaginatedFolderItemSource_Factory_Impl;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.manager.DocumentAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.DocumentAssetScanner_Factory;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner_Factory;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoHandlerThread;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoHandlerThread_Factory;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoHandlerThread_Factory_Impl;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver_Factory;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver_Factory_Impl;
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore_Factory;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder_Factory;
import com.minonia.mobilecomponents.android.assetscanner.util.FilePathHashtableHandler;
import com.minonia.mobilecomponents.android.assetscanner.util.FilePathHashtableHandler_Factory;
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils;
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.AtpManager;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.authentication.managers.AuthenticationManager;
import com.minonia.mobilecomponents.android.authentication.managers.AuthenticationManager_Factory;
import com.minonia.mobilecomponents.android.authentication.ssoapi.SsoManager_Factory;
import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccountManager;
import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccountManager_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurationWrapper;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurationWrapper_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthSdkCallbackWrapper;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.SsoCallbackImpl_Factory;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.messageminder.MMJSONConvertor;
import com.minonia.mobilecomponents.android.messageminder.MMJSONConvertor_Factory;
import com.minonia.mobilecomponents.android.messageminder.MessageManagerImpl;
import com.minonia.mobilecomponents.android.messageminder.MessageManagerImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.MessagesService;
import com.minonia.mobilecomponents.android.messageminder.MessagesService_Factory;
import com.minonia.mobilecomponents.android.messageminder.MessagesService_Factory_Impl;
import com.minonia.mobilecomponents.android.messageminder.NetworkImpl;
import com.minonia.mobilecomponents.android.messageminder.NetworkImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator_Factory;
import com.minonia.mobilecomponents.android.messageminder.call.CallClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.call.CallClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideFileInputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideFileOutputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideFileStreamFactoryFactory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideMessageCallLogsBackupDataClassTransferFactory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideMessageCallLogsRestoreDataClassTransferFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactoryImpl;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.io.StreamOutputCollection_Factory;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.model.network.RequestHeaderBuilder_Factory;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.Equivalences;
import com.minonia.mobilecomponents.android.messageminder.rcs.Equivalences_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.MediaMetadataRetriever;
import com.minonia.mobilecomponents.android.messageminder.rcs.MediaMetadataRetriever_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageHelper_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStoreImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToMmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToSmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.util.MimeTypeMap_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideAuthenticationManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.nab.sync.NabSyncApiLibraryModule_ProvideNabASyncHelperFactory;
import com.minonia.verizon.lockedfolder.nop.NopNabSyncManager;
import com.minonia.verizon.lockedfolder.nop.NopNabSyncManager_Factory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideATPConditionFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideNabSyncManager$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideSncConfigFetcherFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerSolutionSdkComponent {

  /**
   * Holds one field per binding. Fields typed as a concrete _Factory rather than Provider feed the
   * assisted-factory wrappers. DoubleCheck.provider caches the first instance for the life of the
   * component, while a bare factory runs again on every get().
   */
  public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
    private Provider<ATPAuthenticationManagerImpl> aTPAuthenticationManagerImplProvider;

    private Provider<AccountManager> accountManagerProvider;

    private Provider<ApiConfigManager> apiConfigManagerProvider;

    private Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider;

    private Provider<AssetScannerConfigurableImpl> assetScannerConfigurableImplProvider;

    private Provider<AtpAuthAnalyticsEvent> atpAuthAnalyticsEventProvider;

    private Provider<AtpConfigurationWrapper> atpConfigurationWrapperProvider;

    private Provider<AtpHelper> atpHelperProvider;

    private Provider<AtpManager> atpManagerProvider;

    private Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider;

    private Provider<AuthenticationManager> authenticationManagerProvider;

    private Provider<AuthenticationSdk> authenticationSdkProvider;

    private Provider<AuthenticationStorage> authenticationStorageProvider;

    private Provider<BackupPathHelper> backupPathHelperProvider;

    private Provider<BatteryState> batteryStateProvider;

    private Provider<Build> buildProvider;

    private Provider<CallClientMessageStore> callClientMessageStoreProvider;

    private Provider<Client> clientProvider;

    private Provider<DataStorage> dataStorageProvider;

    private Provider<DebugProperties> debugPropertiesProvider;

    private Provider<DocumentAssetScanner> documentAssetScannerProvider;

    private Provider<Equivalences> equivalencesProvider;

    private Provider<MessagesService.Factory> factoryProvider21;

    private Provider<MediaTableObserver.Factory> factoryProvider22;

    private Provider<PhotoVideoHandlerThread.Factory> factoryProvider23;

    private Provider<LocalPaginatedFolderItemSource.Factory> factoryProvider24;

    private Provider<LocalFileBrowserImpl.Factory> factoryProvider25;

    private Provider<FeatureManager> featureManagerProvider;

    private Provider<FileFactory> fileFactoryProvider;

    private Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryImplProvider3;

    private Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider;

    private Provider<FileStreamFactoryImpl> fileStreamFactoryImplProvider;

    private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    private Provider<LocalDescriptionFactoryImpl> localDescriptionFactoryImplProvider;

    private Provider<LocalDescriptionHelper> localDescriptionHelperProvider;

    private Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider;

    private LocalFileBrowserImpl_Factory localFileBrowserImplProvider;

    private Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider;

    private LocalPaginatedFolderItemSource_Factory localPaginatedFolderItemSourceProvider;

    private Provider<LooperUtils> looperUtilsProvider;

    private Provider<MMJSONConvertor> mMJSONConvertorProvider;

    private Provider<MediaMetadataRetriever> mediaMetadataRetrieverProvider;

    private Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider;

    private MediaTableObserver_Factory mediaTableObserverProvider;

    private Provider<MessageManagerImpl> messageManagerImplProvider;

    private Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider;

    private MessagesService_Factory messagesServiceProvider;

    private Provider<MmBackUpObserverStore> mmBackUpObserverStoreProvider;

    private Provider<MmConfigurableImpl> mmConfigurableImplProvider;

    private Provider<MmRestoreObserverStore> mmRestoreObserverStoreProvider;

    private Provider<MmsClientMessageStore> mmsClientMessageStoreProvider;

    private Provider<NabUtil> nabUtilProvider;

    private Provider<NetworkImpl> networkImplProvider;

    private Provider<NetworkManager> networkManagerProvider;

    private Provider<NopNabSyncManager> nopNabSyncManagerProvider;

    private Provider<NotificationManager> notificationManagerProvider;

    private Provider<PermissionManager> permissionManagerProvider;

    private Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider;

    private PhotoVideoHandlerThread_Factory photoVideoHandlerThreadProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<AtpCondition> provideATPConditionProvider;

    private Provider<AssetScannerConfigurable> provideAssetScannerImplProvider;

    private Provider<AtpConfiguration> provideAtpAuthConfigurationProvider;

    private Provider<AuthFallback> provideAuthFallback$lockedfolder_sdk_releaseProvider;

    private Provider<AuthenticationListener> provideAuthenticationListenerProvider;

    /**
     * Wires the authentication chain, the call, SMS, MMS and RCS message stores, and the
     * photo/video and document asset scanners. Each create call reads the fields passed to it at
     * the moment it runs. A statement placed above the assignment of one of its arguments captures
     * null, and that null surfaces only when the binding is first requested, not here. Statements
     * can be reordered only while every argument stays assigned first.
     */
    private void initialize5(final SolutionSdkProviderModule solutionSdkProviderModuleParam,
        final ModelNopModule modelNopModuleParam,
        final VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModuleParam,
        final PrivateFolderUxProviderModule privateFolderUxProviderModuleParam,
        final PrivateFolderHeadlessModule privateFolderHeadlessModuleParam,
        final UserValidationApiModule userValidationApiModuleParam,
        final Id3Module id3ModuleParam, final DvApiModule dvApiModuleParam,
        final VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModuleParam,
        final PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModuleParam,
        final ModelLibraryModule modelLibraryModuleParam,
        final CloudNetworkModule cloudNetworkModuleParam,
        final NetworkDaggerModule networkDaggerModuleParam,
        final NetworkAndroidDaggerModule networkAndroidDaggerModuleParam,
        final NotificationDaggerModule notificationDaggerModuleParam,
        final AuthModule authModuleParam, final MMDaggerModule mMDaggerModuleParam,
        final ClientSyncHelperModule clientSyncHelperModuleParam,
        final DvtModelModule dvtModelModuleParam, final DvtDaggerModule dvtDaggerModuleParam,
        final AssetScannerModule assetScannerModuleParam,
        final ThumbnailDaggerModule thumbnailDaggerModuleParam,
        final StorageLibraryModule storageLibraryModuleParam,
        final NabSyncApiLibraryModule nabSyncApiLibraryModuleParam,
        final VZAuthenticationModule vZAuthenticationModuleParam,
        final LocalyticsLibraryModule localyticsLibraryModuleParam, Application applicationParam) {
      // Scoped, so the SSO callback and AuthenticationManager below receive the same configuration
      // wrapper.
      this.atpConfigurationWrapperProvider = DoubleCheck.provider(AtpConfigurationWrapper_Factory.create(provideLogProvider));
      this.provideSilentSignOnApi$model_releaseProvider = DoubleCheck.provider(CloudNetworkModule_ProvideSilentSignOnApi$model_releaseFactory.create(cloudNetworkModuleParam, networkManagerProvider));
      // The callback is built before AccountManager because AccountManager takes it through
      // provideSsoCallbackProvider.
      this.ssoCallbackImplProvider = DoubleCheck.provider(SsoCallbackImpl_Factory.create(authSdkCallbackWrapperProvider, atpConfigurationWrapperProvider));
      this.provideSsoCallbackProvider = DoubleCheck.provider(AuthModule_ProvideSsoCallbackFactory.create(authModuleParam, ssoCallbackImplProvider ));
      this.accountManagerProvider = DoubleCheck.provider(AccountManager_Factory.create(provideLogProvider, provideSilentSignOnApi$model_releaseProvider, textUtilsProvider, provideSsoCallbackProvider));
      this.ssoManagerProvider = DoubleCheck.provider(SsoManager_Factory.create(accountManagerProvider ));
      // Combines the ATP manager, the callback wrapper, the configuration wrapper and the SSO
      // manager. ssoManagerProvider must already be assigned because this call reads it now.
      this.authenticationManagerProvider = DoubleCheck.provider(AuthenticationManager_Factory.create(atpManagerProvider, authSdkCallbackWrapperProvider, atpConfigurationWrapperProvider, ssoManagerProvider));
      this.authenticationSdkProvider = DoubleCheck.provider(AuthenticationSdk_Factory.create(authenticationManagerProvider ));
      // Both bindings route a factory with no inputs through ModelNopModule. DoubleCheck keeps one
      // instance of each per component.
      this.provideATPConditionProvider = DoubleCheck.provider(ModelNopModule_ProvideATPConditionFactory.create(modelNopModuleParam, NopAtpCondition_Factory.create()));
      this.provideSncConfigFetcherProvider = DoubleCheck.provider(ModelNopModule_ProvideSncConfigFetcherFactory.create(modelNopModuleParam, NopSncConfigFetcher_Factory.create()));
      this.atpAuthAnalyticsEventProvider = DoubleCheck.provider(AtpAuthAnalyticsEvent_Factory.create(providesAnalyticsProvider, provideLogProvider, featureManagerProvider, preferenceManagerProvider, nabUtilProvider, provideSipAnalyticsProvider));
      // Wires the ATP manager from thirteen providers. Several of them, including
      // provideAuthenticationListenerProvider,
      // provideAuthFallback$lockedfolder_sdk_releaseProvider, provideAtpAuthConfigurationProvider
      // and atpHelperProvider, are not assigned in this method and must already hold providers
      // when it runs. The condition and config-fetcher inputs are the ModelNopModule bindings just
      // above.
      this.aTPAuthenticationManagerImplProvider = DoubleCheck.provider(ATPAuthenticationManagerImpl_Factory.create(atpHelperProvider, apiConfigManagerProvider, provideLogProvider, provideAuthenticationListenerProvider, authenticationStorageProvider, textUtilsProvider, threadUtilsProvider, provideAuthFallback$lockedfolder_sdk_releaseProvider, authenticationSdkProvider, provideAtpAuthConfigurationProvider, provideATPConditionProvider, provideSncConfigFetcherProvider, atpAuthAnalyticsEventProvider));
      // Fills the placeholder in provideAuthenticationManagerProvider, so every provider that
      // already captured it now resolves to the manager built from
      // aTPAuthenticationManagerImplProvider. This call must come after that field is assigned and
      // before anything requests an AuthenticationManager. A second setDelegate on the same
      // placeholder throws IllegalStateException.
      DelegateFactory.setDelegate(provideAuthenticationManagerProvider, DoubleCheck.provider(PrivateFolderHeadlessCommonModule_ProvideAuthenticationManagerFactory.create(privateFolderHeadlessCommonModuleParam, aTPAuthenticationManagerImplProvider)));
      // Unscoped, but within this method it is used only through the DoubleCheck on the next line,
      // so the configurable is built once. The authentication manager placeholder it receives is
      // already filled at this point.
      this.mmConfigurableImplProvider = MmConfigurableImpl_Factory.create(apiConfigManagerProvider, featureManagerProvider, provideAuthenticationManagerProvider, syncConfigurationPrefHelperProvider, provideLogProvider, permissionManagerProvider, provideUserAccount$lockedfolder_sdk_releaseProvider, provideUsageManagerProvider, debugPropertiesProvider, clientProvider, dataStorageProvider, nabUtilProvider, providePreferencesEndPointProvider);
      // Every message store, the network wrapper, the header builder, MessageManagerImpl and
      // MessagesService take this single scoped instance, so they all share one MmConfigurable.
      this.provideMmConfigurableProvider = DoubleCheck.provider(ModelLibraryModule_ProvideMmConfigurableFactory.create(modelLibraryModuleParam, mmConfigurableImplProvider));
      // Not scoped, unlike the silent sign-on API: the module method runs on every request for the
      // MessageMinder API. The OSG API binding further down behaves the same way.
      this.provideMessageMinderApi$model_releaseProvider = CloudNetworkModule_ProvideMessageMinderApi$model_releaseFactory.create(cloudNetworkModuleParam, networkManagerProvider);
      this.provideCallsContentUriProvider = DoubleCheck.provider(ModelLibraryModule_ProvideCallsContentUriFactory.create(modelLibraryModuleParam));
      // Not scoped: the module method runs on each request, and nothing here makes the stores
      // share one ContentValues.
      this.provideContentValuesProvider = ModelLibraryModule_ProvideContentValuesFactory.create(modelLibraryModuleParam);
      this.rcsFeatureVerifierProvider = DoubleCheck.provider(RcsFeatureVerifier_Factory.create(provideContextProvider, provideLogProvider, uriUtilsProvider, provideMmConfigurableProvider));
      this.callClientMessageStoreProvider = DoubleCheck.provider(CallClientMessageStore_Factory.create(provideLogProvider, provideContentResolverProvider, provideMmConfigurableProvider, uriUtilsProvider, provideCallsContentUriProvider, provideContentValuesProvider, rcsFeatureVerifierProvider));
      // Unscoped: the module creates a helper on each request, and the call state store on the
      // next line is its only user here.
      this.provideCallMessageStateDatabaseHelperProvider = ModelLibraryModule_ProvideCallMessageStateDatabaseHelperFactory.create(modelLibraryModuleParam, provideContextProvider);
      this.provideCallMessageStateStoreProvider = DoubleCheck.provider(ModelLibraryModule_ProvideCallMessageStateStoreFactory.create(modelLibraryModuleParam, provideLogProvider, provideCallMessageStateDatabaseHelperProvider, provideMmConfigurableProvider, provideContentValuesProvider));
      // Delete and import page sizes come from ApiConfigManager through the module and are not
      // cached by this component.
      this.provideCallDeletePageSizeProvider = ModelLibraryModule_ProvideCallDeletePageSizeFactory.create(modelLibraryModuleParam, apiConfigManagerProvider);
      this.provideCallImportPageSizeProvider = ModelLibraryModule_ProvideCallImportPageSizeFactory.create(modelLibraryModuleParam, apiConfigManagerProvider);
      // One scoped parameters object per message type bundles its client store, its state store
      // and the two page sizes. The same pattern repeats for SMS, MMS and RCS below.
      this.provideCallMessageTypeParametersProvider = DoubleCheck.provider(ModelLibraryModule_ProvideCallMessageTypeParametersFactory.create(modelLibraryModuleParam, callClientMessageStoreProvider, provideCallMessageStateStoreProvider, provideCallDeletePageSizeProvider, provideCallImportPageSizeProvider));
      this.smsClientMessageStoreProvider = DoubleCheck.provider(SmsClientMessageStore_Factory.create(provideLogProvider, provideContentResolverProvider, provideMmConfigurableProvider, uriUtilsProvider, provideContentValuesProvider, rcsFeatureVerifierProvider));
      this.provideSmsMessageStateDatabaseHelperProvider = ModelLibraryModule_ProvideSmsMessageStateDatabaseHelperFactory.create(modelLibraryModuleParam, provideContextProvider);
      this.provideSmsMessageStateStoreProvider = DoubleCheck.provider(ModelLibraryModule_ProvideSmsMessageStateStoreFactory.create(modelLibraryModuleParam, provideLogProvider, provideSmsMessageStateDatabaseHelperProvider, provideMmConfigurableProvider, provideContentValuesProvider));
      this.provideSmsDeletePageSizeProvider = ModelLibraryModule_ProvideSmsDeletePageSizeFactory.create(modelLibraryModuleParam, apiConfigManagerProvider);
      this.provideSmsImportPageSizeProvider = ModelLibraryModule_ProvideSmsImportPageSizeFactory.create(modelLibraryModuleParam, apiConfigManagerProvider);
      this.provideSmsMessageTypeParametersProvider = DoubleCheck.provider(ModelLibraryModule_ProvideSmsMessageTypeParametersFactory.create(modelLibraryModuleParam, smsClientMessageStoreProvider, provideSmsMessageStateStoreProvider, provideSmsDeletePageSizeProvider, provideSmsImportPageSizeProvider));
      // One StreamOutputCollection backs one FileOutputStreamFactoryImpl. Through
      // provideFileOutputStreamFactoryProvider2, that instance is shared by the MMS store, the
      // RCS-to-MMS store and FileStreamFactoryImpl.
      this.streamOutputCollectionProvider3 = DoubleCheck.provider(StreamOutputCollection_Factory.create());
      this.fileOutputStreamFactoryImplProvider3 = DoubleCheck.provider(FileOutputStreamFactoryImpl_Factory.create(streamOutputCollectionProvider3));
      this.provideFileOutputStreamFactoryProvider2 = DoubleCheck.provider(MMDaggerModule_ProvideFileOutputStreamFactoryFactory.create(mMDaggerModuleParam, fileOutputStreamFactoryImplProvider3));
      this.mmsClientMessageStoreProvider = DoubleCheck.provider(MmsClientMessageStore_Factory.create(provideLogProvider, provideContentResolverProvider, provideFileOutputStreamFactoryProvider2, provideMmConfigurableProvider, uriUtilsProvider, provideContentValuesProvider, rcsFeatureVerifierProvider));
      this.provideMmsMessageStateDatabaseHelperProvider = ModelLibraryModule_ProvideMmsMessageStateDatabaseHelperFactory.create(modelLibraryModuleParam, provideContextProvider);
      this.provideMmsMessageStateStoreProvider = DoubleCheck.provider(ModelLibraryModule_ProvideMmsMessageStateStoreFactory.create(modelLibraryModuleParam, provideLogProvider, provideMmsMessageStateDatabaseHelperProvider, provideMmConfigurableProvider, provideContentValuesProvider));
      this.provideMmsDeletePageSizeProvider = ModelLibraryModule_ProvideMmsDeletePageSizeFactory.create(modelLibraryModuleParam, apiConfigManagerProvider);
      this.provideMmsImportPageSizeProvider = ModelLibraryModule_ProvideMmsImportPageSizeFactory.create(modelLibraryModuleParam, apiConfigManagerProvider);
      this.provideMmsMessageTypeParametersProvider = DoubleCheck.provider(ModelLibraryModule_ProvideMmsMessageTypeParametersFactory.create(modelLibraryModuleParam, mmsClientMessageStoreProvider, provideMmsMessageStateStoreProvider, provideMmsDeletePageSizeProvider, provideMmsImportPageSizeProvider));
      this.threadIdGeneratorProvider = DoubleCheck.provider(ThreadIdGenerator_Factory.create(provideContextProvider));
      // The input-stream implementation factory has no inputs. The module binding over it is
      // scoped, so FileStreamFactoryImpl pairs the shared output factory with a single input
      // factory.
      this.provideFileInputStreamFactoryProvider2 = DoubleCheck.provider(MMDaggerModule_ProvideFileInputStreamFactoryFactory.create(mMDaggerModuleParam, FileInputStreamFactoryImpl_Factory.create()));
      this.fileStreamFactoryImplProvider = DoubleCheck.provider(FileStreamFactoryImpl_Factory.create(provideFileOutputStreamFactoryProvider2, provideFileInputStreamFactoryProvider2));
      this.provideFileStreamFactoryProvider = DoubleCheck.provider(MMDaggerModule_ProvideFileStreamFactoryFactory.create(mMDaggerModuleParam, fileStreamFactoryImplProvider));
      // This binding does not cache, so nothing here hands the RCS-to-SMS store, the RCS-to-MMS
      // store and MessageManagerImpl one shared helper.
      this.rcsMessageHelperProvider = RcsMessageHelper_Factory.create(rcsFeatureVerifierProvider, provideLogProvider, provideContentResolverProvider, uriUtilsProvider);
      this.rcsToSmsClientMessageStoreProvider = DoubleCheck.provider(RcsToSmsClientMessageStore_Factory.create(provideLogProvider, provideContentResolverProvider, provideMmConfigurableProvider, uriUtilsProvider, provideContentValuesProvider, rcsFeatureVerifierProvider, threadIdGeneratorProvider, rcsMessageHelperProvider));
      this.mediaMetadataRetrieverProvider = DoubleCheck.provider(MediaMetadataRetriever_Factory.create(provideContextProvider));
      this.rcsToMmsClientMessageStoreProvider = DoubleCheck.provider(RcsToMmsClientMessageStore_Factory.create(provideLogProvider, provideContentResolverProvider, provideFileOutputStreamFactoryProvider2, provideMmConfigurableProvider, uriUtilsProvider, provideContentValuesProvider, rcsFeatureVerifierProvider, mediaMetadataRetrieverProvider, threadIdGeneratorProvider, rcsMessageHelperProvider));
      // Built from the RCS-to-SMS and RCS-to-MMS stores. It must be assigned before the RCS client
      // store, which reads it.
      this.equivalencesProvider = DoubleCheck.provider(Equivalences_Factory.create(rcsToSmsClientMessageStoreProvider, rcsToMmsClientMessageStoreProvider));
      this.provideRcsMessageStateDatabaseHelperProvider = ModelLibraryModule_ProvideRcsMessageStateDatabaseHelperFactory.create(modelLibraryModuleParam, provideContextProvider);
      // This unscoped state store goes only to the RCS client store. The RCS parameters object
      // takes the scoped store from provideRcsMessageStateStoreProvider instead.
      this.rcsMessageStateStoreImplProvider = RcsMessageStateStoreImpl_Factory.create(provideLogProvider, provideRcsMessageStateDatabaseHelperProvider, provideMmConfigurableProvider, provideContentValuesProvider);
      this.rcsThreadUtilProvider = DoubleCheck.provider(RcsThreadUtil_Factory.create(provideContextProvider, provideLogProvider, textUtilsProvider));
      // Has the most inputs of the message stores: the file stream factory, Equivalences, the
      // unscoped state store, the thread-id generator and a new MimeTypeMap factory. All of these
      // must be assigned above this statement.
      this.rcsClientMessageStoreProvider = DoubleCheck.provider(RcsClientMessageStore_Factory.create(provideLogProvider, provideContentResolverProvider, uriUtilsProvider, provideContentValuesProvider, provideMmConfigurableProvider, threadIdGeneratorProvider, rcsFeatureVerifierProvider, provideFileStreamFactoryProvider, equivalencesProvider, rcsMessageStateStoreImplProvider, MimeTypeMap_Factory.create(), rcsThreadUtilProvider));
      this.provideRcsMessageStateStoreProvider = DoubleCheck.provider(ModelLibraryModule_ProvideRcsMessageStateStoreFactory.create(modelLibraryModuleParam, provideLogProvider, provideRcsMessageStateDatabaseHelperProvider, provideMmConfigurableProvider, provideContentValuesProvider));
      this.provideRcsDeletePageSizeProvider = ModelLibraryModule_ProvideRcsDeletePageSizeFactory.create(modelLibraryModuleParam, apiConfigManagerProvider);
      this.provideRcsImportPageSizeProvider = ModelLibraryModule_ProvideRcsImportPageSizeFactory.create(modelLibraryModuleParam, apiConfigManagerProvider);
      this.provideRcsMessageTypeParametersProvider = DoubleCheck.provider(ModelLibraryModule_ProvideRcsMessageTypeParametersFactory.create(modelLibraryModuleParam, rcsClientMessageStoreProvider, provideRcsMessageStateStoreProvider, provideRcsDeletePageSizeProvider, provideRcsImportPageSizeProvider));
      // Joins the call, SMS, MMS and RCS parameters into one map. All four providers are read now,
      // so each must already be assigned.
      this.provideMessageTypeParametersMapProvider = DoubleCheck.provider(ModelLibraryModule_ProvideMessageTypeParametersMapFactory.create(modelLibraryModuleParam, provideCallMessageTypeParametersProvider, provideSmsMessageTypeParametersProvider, provideMmsMessageTypeParametersProvider, provideRcsMessageTypeParametersProvider));
      this.provideOSGApi$model_releaseProvider = CloudNetworkModule_ProvideOSGApi$model_releaseFactory.create(cloudNetworkModuleParam, networkManagerProvider);
      this.networkImplProvider = DoubleCheck.provider(NetworkImpl_Factory.create(provideReachabilityProvider, provideMmConfigurableProvider));
      this.provideNetworkProvider = DoubleCheck.provider(ModelLibraryModule_ProvideNetworkFactory.create(modelLibraryModuleParam, networkImplProvider));
      this.requestHeaderBuilderProvider3 = DoubleCheck.provider(RequestHeaderBuilder_Factory.create(provideMmConfigurableProvider));
      // Backup and restore observer stores are separate scoped instances. MessageManagerImpl and
      // MessagesService receive the same two.
      this.mmBackUpObserverStoreProvider = DoubleCheck.provider(MmBackUpObserverStore_Factory.create(CoroutineContextProvider_Factory.create()));
      this.mmRestoreObserverStoreProvider = DoubleCheck.provider(MmRestoreObserverStore_Factory.create(CoroutineContextProvider_Factory.create()));
      this.mMJSONConvertorProvider = MMJSONConvertor_Factory.create(stringToDateConverterProvider);
      // Takes eighteen dependencies. telephonyStateProvider, batteryStateProvider,
      // localBroadcastManagerProvider and stringToDateConverterProvider are not set in this method
      // and must already hold providers. The date converter is passed both directly and inside
      // MMJSONConvertor.
      this.messageManagerImplProvider = DoubleCheck.provider(MessageManagerImpl_Factory.create(provideMmConfigurableProvider, provideLogProvider, provideMessageMinderApi$model_releaseProvider, provideMessageTypeParametersMapProvider, provideContextProvider, provideReachabilityProvider, telephonyStateProvider, batteryStateProvider, provideOSGApi$model_releaseProvider, provideNetworkProvider, rcsFeatureVerifierProvider, localBroadcastManagerProvider, requestHeaderBuilderProvider3, mmBackUpObserverStoreProvider, mmRestoreObserverStoreProvider, rcsMessageHelperProvider, stringToDateConverterProvider, mMJSONConvertorProvider));
      this.provideMessageManagerProvider = DoubleCheck.provider(ModelLibraryModule_ProvideMessageManagerFactory.create(modelLibraryModuleParam, messageManagerImplProvider));
      this.provideMessageCallLogsBackupDataClassTransferProvider = DoubleCheck.provider(MMDaggerModule_ProvideMessageCallLogsBackupDataClassTransferFactory.create(mMDaggerModuleParam));
      this.provideMessageCallLogsRestoreDataClassTransferProvider = DoubleCheck.provider(MMDaggerModule_ProvideMessageCallLogsRestoreDataClassTransferFactory.create(mMDaggerModuleParam));
      // MessagesService is created through an assisted factory. This field keeps the concrete
      // factory, which is why its type is MessagesService_Factory instead of Provider. The next
      // line exposes it as MessagesService.Factory, and each call on that factory yields a new
      // service.
      this.messagesServiceProvider = MessagesService_Factory.create(provideMessageManagerProvider, mmBackUpObserverStoreProvider, mmRestoreObserverStoreProvider, rcsFeatureVerifierProvider, provideMmConfigurableProvider, provideLogProvider, CoroutineContextProvider_Factory.create(), provideMessageCallLogsBackupDataClassTransferProvider, provideMessageCallLogsRestoreDataClassTransferProvider);
      this.factoryProvider21 = MessagesService_Factory_Impl.createFactoryProvider(messagesServiceProvider);
      // Not scoped: each request creates a new MessageMinderSDKManager, and all of them share the
      // one MessagesService.Factory.
      this.messageMinderSDKManagerProvider = MessageMinderSDKManager_Factory.create(factoryProvider21, provideLogProvider, provideMmConfigurableProvider);
      this.provideNabASyncHelperProvider = NabSyncApiLibraryModule_ProvideNabASyncHelperFactory.create(nabSyncApiLibraryModuleParam, looperUtilsProvider);
      this.nopNabSyncManagerProvider = NopNabSyncManager_Factory.create(provideNabASyncHelperProvider);
      // The NabSyncManager binding resolves to NopNabSyncManager. DoubleCheck keeps one instance
      // even though the inner NopNabSyncManager and NabASyncHelper bindings are unscoped.
      this.provideNabSyncManager$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(ModelNopModule_ProvideNabSyncManager$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam, nopNabSyncManagerProvider));
      this.localFileDaoWrapperProvider = DoubleCheck.provider(LocalFileDaoWrapper_Factory.create(provideLocalFileDaoProvider));
      // Photo/video scanning gets its own scoped AssetObserverStore. The document store further
      // down comes from a separate create call, so the two scanners never share a store instance.
      this.providesPhotoVideoObserverStoreProvider = DoubleCheck.provider(AssetScannerModule_ProvidesPhotoVideoObserverStoreFactory.create(assetScannerModuleParam, AssetObserverStore_Factory.create()));
      this.filePathHashtableHandlerProvider = DoubleCheck.provider(FilePathHashtableHandler_Factory.create());
      this.localDescriptionHelperProvider = DoubleCheck.provider(LocalDescriptionHelper_Factory.create(storageProvider));
      // Unscoped, so LocalDescriptionFactoryImpl, the paging source and the file browser are not
      // handed one shared builder by this binding.
      this.assetFolderItemBuilderProvider = AssetFolderItemBuilder_Factory.create(provideLogProvider, fileFactoryProvider, storageProvider, provideMediaStoreHelperProvider);
      this.localDescriptionFactoryImplProvider = DoubleCheck.provider(LocalDescriptionFactoryImpl_Factory.create(provideContextProvider, filePathHashtableHandlerProvider, localDescriptionHelperProvider, provideLogProvider, storageProvider, provideMediaStoreHelperProvider, assetFolderItemBuilderProvider));
      this.provideLocalDescriptionFactoryProvider = DoubleCheck.provider(AssetScannerModule_ProvideLocalDescriptionFactoryFactory.create(assetScannerModuleParam, localDescriptionFactoryImplProvider));
      // BackupPathHelper, MediaNewFolderHandler and AssetScannerConfigurableImpl are all unscoped.
      // The DoubleCheck in provideAssetScannerImplProvider is what makes the configurable single,
      // and it keeps whichever handler it was built with.
      this.backupPathHelperProvider = BackupPathHelper_Factory.create(apiConfigManagerProvider, featureManagerProvider, provideLogProvider, providePreferencesEndPointProvider, provideGsonProvider, provideContextProvider, dataStorageProvider, CoroutineContextProvider_Factory.create(), permissionManagerProvider, buildProvider);
      this.mediaNewFolderHandlerProvider = MediaNewFolderHandler_Factory.create(provideLogProvider, notificationManagerProvider, provideGsonProvider, providePreferencesEndPointProvider, provideContextProvider, syncConfigurationPrefHelperProvider, featureManagerProvider, backupPathHelperProvider, CoroutineContextProvider_Factory.create());
      this.assetScannerConfigurableImplProvider = AssetScannerConfigurableImpl_Factory.create(provideLogProvider, apiConfigManagerProvider, syncStateProvider, dataStorageProvider, syncUtilsProvider, mediaNewFolderHandlerProvider);
      // This scoped configurable is the one passed to the media table observer, the paging source,
      // the file browser and the document scanner.
      this.provideAssetScannerImplProvider = DoubleCheck.provider(ModelLibraryModule_ProvideAssetScannerImplFactory.create(modelLibraryModuleParam, assetScannerConfigurableImplProvider));
      // MediaTableObserver, PhotoVideoHandlerThread, LocalPaginatedFolderItemSource and
      // LocalFileBrowserImpl follow the same assisted pattern. Each concrete factory field is
      // wrapped by its Factory_Impl, and consumers receive the Factory interface, never a ready
      // instance.
      this.mediaTableObserverProvider = MediaTableObserver_Factory.create(provideContextProvider, provideLocalDescriptionFactoryProvider, localDescriptionHelperProvider, provideLogProvider, provideMediaStoreHelperProvider, provideAssetScannerImplProvider);
      this.factoryProvider22 = MediaTableObserver_Factory_Impl.createFactoryProvider(mediaTableObserverProvider);
      // The scanner depends on its own insert listener, so it is bound later through a delegate.
      this.photoVideoAssetScannerProvider = new DelegateFactory<>();
      // The listener is handed the placeholder, not a scanner, which is why it can be created
      // before PhotoVideoAssetScanner exists.
      this.providesPhotoVideoInsertListenerProvider = DoubleCheck.provider(AssetScannerModule_ProvidesPhotoVideoInsertListenerFactory.create(assetScannerModuleParam, photoVideoAssetScannerProvider));
      // The handler-thread factory takes both the media-table-observer factory and the insert
      // listener, so this is the path by which the scanner ends up depending on itself.
      this.photoVideoHandlerThreadProvider = PhotoVideoHandlerThread_Factory.create(provideContextProvider, provideLocalDescriptionFactoryProvider, localDescriptionHelperProvider, provideLogProvider, factoryProvider22, providesPhotoVideoInsertListenerProvider, provideMediaStoreHelperProvider, storageProvider);
      this.factoryProvider23 = PhotoVideoHandlerThread_Factory_Impl.createFactoryProvider(photoVideoHandlerThreadProvider);
      // The paging-source factory must exist before the file-browser factory, which takes
      // factoryProvider24. The file-browser factory must in turn exist before
      // LocalDescriptionItemsUtils, which both scanners take.
      this.localPaginatedFolderItemSourceProvider = LocalPaginatedFolderItemSource_Factory.create(provideLogProvider, provideContextProvider, provideAssetScannerImplProvider, assetFolderItemBuilderProvider, buildProvider, provideMediaStoreHelperProvider);
      this.factoryProvider24 = LocalPaginatedFolderItemSource_Factory_Impl.createFactoryProvider(localPaginatedFolderItemSourceProvider);
      this.localFileBrowserImplProvider = LocalFileBrowserImpl_Factory.create(provideLogProvider, provideContextProvider, provideAssetScannerImplProvider, provideContentResolverProvider, storageProvider, assetFolderItemBuilderProvider, provideMediaStoreHelperProvider, factoryProvider24);
      this.factoryProvider25 = LocalFileBrowserImpl_Factory_Impl.createFactoryProvider(localFileBrowserImplProvider);
      this.localDescriptionItemsUtilsProvider = LocalDescriptionItemsUtils_Factory.create(provideLogProvider, provideLocalDescriptionFactoryProvider, localDescriptionHelperProvider, factoryProvider25, provideContextProvider, provideFeatureManagerProvider);
      // This closes the loop from the scanner through the handler-thread factory
      // (factoryProvider23) and the insert listener back to the scanner. setDelegate may run only
      // once for a DelegateFactory. Until it runs, any get() on photoVideoAssetScannerProvider
      // throws IllegalStateException, so nothing created between the placeholder and this call may
      // ask for an instance. The delegate is a DoubleCheck, so the listener and every other holder
      // of the placeholder resolve to the same scanner.
      DelegateFactory.setDelegate(photoVideoAssetScannerProvider, DoubleCheck.provider(PhotoVideoAssetScanner_Factory.create(providesPhotoVideoObserverStoreProvider, provideContextProvider, factoryProvider23, localDescriptionItemsUtilsProvider)));
      this.providesDocumentObserverStoreProvider = DoubleCheck.provider(AssetScannerModule_ProvidesDocumentObserverStoreFactory.create(assetScannerModuleParam, AssetObserverStore_Factory.create()));
      // The document scanner has no path back to itself, so it is bound directly without a
      // placeholder.
      this.documentAssetScannerProvider = DoubleCheck.provider(DocumentAssetScanner_Factory.create(providesDocumentObserverStoreProvider, localDescriptionItemsUtilsProvider, provideAssetScannerImplProvider));
    }
  }
}
