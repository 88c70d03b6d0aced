package com.minonia.verizon.lockedfolder.di;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.bridato.syncdrive.android.model.application.TimeChange;
import com.bridato.syncdrive.android.model.application.TimeChange_Factory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiverDelegate;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiverDelegate_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailBuilder;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailBuilder_Factory;
import com.bridato.syncdrive.android.model.util.BootReceiverListener;
import com.bridato.syncdrive.android.model.util.BootReceiverListener_Factory;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule;
import com.minonia.android.appconfigs.api.AppConfigHandler;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideNotificationHelperFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideThumbnailBuilderHelper$model_releaseFactory;
import com.minonia.android.clientsync.implementation.NotificationHelperImpl;
import com.minonia.android.clientsync.implementation.NotificationHelperImpl_Factory;
import com.minonia.android.clientsync.implementation.ThumbnailBuilderHelperImpl;
import com.minonia.android.clientsync.implementation.ThumbnailBuilderHelperImpl_Factory;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.Id3Module;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideMessageManagerSharedPreferencesFactory;
import com.minonia.android.features.backup.BackUpLauncher;
import com.minonia.android.features.logout.LogOutClearable;
import com.minonia.android.features.logout.LogOutHelper;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.NetworkDaggerModule;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.settings.SettingsDatabaseListener;
import com.minonia.android.settings.provider.dataclasses.DataClassStats;
import com.minonia.android.settings.provider.dataclasses.DataclassesDatabaseHelper_Factory;
import com.minonia.android.uservalidation.di.UserValidationApiModule;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mobilecomponents.android.backup.BackupAdapter;
import com.minonia.mobilecomponents.android.backup.BackupAdapter_Factory;
import com.minonia.mobilecomponents.android.backup.LocalBackupSession;
import com.minonia.mobilecomponents.android.backup.LocalBackupSession_Factory;
import com.minonia.mobilecomponents.android.backup.LocalBackupSession_Factory_Impl;
import com.minonia.mobilecomponents.android.backup.RemoteBackupSession;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapter;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapter_Factory;
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_RepositoryClientAttributes_Factory;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder_Factory;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.storage.io.CloseAllStreams;
import com.minonia.mobilecomponents.android.storage.io.CloseAllStreams_Factory;
import com.minonia.mobilecomponents.android.storage.io.StreamInputCollection;
import com.minonia.mobilecomponents.android.storage.io.StreamOutputCollection;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.os.MessengerFactory;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.salt.LinkBuilder;
import com.minonia.verizon.lockedfolder.nop.NopAppConfigHandler_Factory;
import com.minonia.verizon.lockedfolder.nop.NopDataClassStats;
import com.minonia.verizon.lockedfolder.nop.NopDataClassStats_Factory;
import com.minonia.verizon.lockedfolder.nop.NopLogOutClearable_Factory;
import com.minonia.verizon.lockedfolder.nop.NopLogOutHelper;
import com.minonia.verizon.lockedfolder.nop.NopLogOutHelper_Factory;
import com.minonia.verizon.lockedfolder.nop.NopSettingsDatabaseListener;
import com.minonia.verizon.lockedfolder.nop.NopSettingsDatabaseListener_Factory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAppConfigHandler$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideDataClassStats$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideLogOutHelper$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideNopForLogOutClearableFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideSettingsDatabaseListener$lockedfolder_sdk_releaseFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import java.util.Set;

/**
 * This is the generated Dagger implementation of SolutionSdkComponent. Bindings are wired at
 * construction, and objects are created only when a provider is asked for one.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {

  /**
   * Each binding is held as a Provider field. Fields wrapped in DoubleCheck.provider hold at most
   * one instance per component, created lazily and thread-safely on the first get(). Unwrapped
   * fields build a new object on every get().
   */
  public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {

    private Provider<ApiConfigManager> apiConfigManagerProvider;

    private Provider<BackUpLauncher> backUpLauncherProvider;

    private Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

    private Provider<BackupAdapter> backupAdapterProvider;

    private Provider<BootReceiverListener> bootReceiverListenerProvider;

    private Provider<CloseAllStreams> closeAllStreamsProvider;

    private Provider<DataStorage> dataStorageProvider;

    /**
     * This is declared as a raw Provider, so get() yields Object and callers must cast.
     */
    private Provider dataclassesDatabaseHelperProvider;

    private Provider<DownloadQueue> downloadQueueProvider;

    /**
     * The numeric suffix only keeps this field apart from factoryProvider51. This one holds the
     * RemoteBackupSession factory.
     */
    private Provider<RemoteBackupSession.Factory> factoryProvider50;

    /**
     * This is the LocalBackupSession factory passed to BackupAdapter. It is built from
     * localBackupSessionProvider.
     */
    private Provider<LocalBackupSession.Factory> factoryProvider51;

    private Provider<HandlerFactory> handlerFactoryProvider;

    private Provider<IntentFactory> intentFactoryProvider;

    /**
     * This is held as the concrete generated factory rather than a Provider interface, because
     * createFactoryProvider on the next-assigned field takes this type.
     */
    private LocalBackupSession_Factory localBackupSessionProvider;

    private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    private Provider<LooperUtils> looperUtilsProvider;

    private Provider<MessengerFactory> messengerFactoryProvider;

    private Provider<NopDataClassStats> nopDataClassStatsProvider;

    private Provider<NopLogOutHelper> nopLogOutHelperProvider;

    private Provider<NopSettingsDatabaseListener> nopSettingsDatabaseListenerProvider;

    private Provider<NotificationHelperImpl> notificationHelperImplProvider;

    private Provider<NotificationManager> notificationManagerProvider;

    private Provider<PackageNameHelper> packageNameHelperProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<AppConfigHandler> provideAppConfigHandler$lockedfolder_sdk_releaseProvider;

    private Provider<com.minonia.android.authentication.atp.AuthenticationManager> provideAuthenticationManagerProvider;

    private Provider<MessageStateStore> provideCallMessageStateStoreProvider;

    private Provider<Context> provideContextProvider;

    private Provider<DataClassStats> provideDataClassStats$lockedfolder_sdk_releaseProvider;

    private Provider<LinkBuilder> provideLinkBuilder$lockedfolder_sdk_releaseProvider;

    private Provider<LocalFileDao> provideLocalFileDaoProvider;

    private Provider<LogOutHelper> provideLogOutHelper$lockedfolder_sdk_releaseProvider;

    private Provider<Log> provideLogProvider;

    private Provider<SharedPreferences> provideMessageManagerSharedPreferencesProvider;

    private Provider<MessageStateStore> provideMmsMessageStateStoreProvider;

    private Provider<NabSyncServiceHandlerFactory> provideNabSyncServiceHandlerFactory$lockedfolder_sdk_releaseProvider;

    private Provider<LogOutClearable> provideNopForLogOutClearableProvider;

    private Provider<NotificationHelper> provideNotificationHelperProvider;

    private Provider<PreferencesEndPoint> providePreferencesEndPointProvider;

    private Provider<MessageStateStore> provideRcsMessageStateStoreProvider;

    private Provider<SettingsDatabaseListener> provideSettingsDatabaseListener$lockedfolder_sdk_releaseProvider;

    private Provider<MessageStateStore> provideSmsMessageStateStoreProvider;

    private Provider<ThumbnailBuilderHelper> provideThumbnailBuilderHelper$model_releaseProvider;

    private Provider<UsageManager> provideUsageManagerProvider;

    private Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

    private Provider<VaultContract.RepositoryClientAttributes> repositoryClientAttributesProvider2;

    private Provider<SdCardBroadcastReceiverDelegate> sdCardBroadcastReceiverDelegateProvider;

    private Provider<SearchQueryResultHelper> searchQueryResultHelperProvider;

    private Provider<SelectionBuilder> selectionBuilderProvider;

    /**
     * This is the multibound set of LogOutClearable handed to NopLogOutHelper. In this component
     * it contains one element.
     */
    private Provider<Set<LogOutClearable>> setOfLogOutClearableProvider;

    private Provider<Storage> storageProvider;

    private Provider<StreamInputCollection> streamInputCollectionProvider;

    private Provider<StreamOutputCollection> streamOutputCollectionProvider;

    private Provider<SyncAdapterHelper> syncAdapterHelperProvider;

    private Provider<SyncAdapter> syncAdapterProvider;

    private Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

    private Provider<SyncUtils> syncUtilsProvider;

    private Provider<TextUtils> textUtilsProvider;

    private Provider<ThumbnailBuilderHelperImpl> thumbnailBuilderHelperImplProvider;

    private Provider<ThumbnailBuilder> thumbnailBuilderProvider;

    private Provider<ThumbnailService> thumbnailServiceProvider;

    private Provider<TimeChange> timeChangeProvider;

    private Provider<UploadManagerFactory> uploadManagerFactoryProvider;

    private Provider<VaultContract> vaultContractProvider;

    /**
     * Generated factories keep the provider references passed to create(). Every field read here
     * must therefore be assigned before this method runs. If one is still null, the factory that
     * captured it stays broken even after the field is set later.
     */
    private void initialize11(final SolutionSdkProviderModule solutionSdkProviderModule,
        final ModelNopModule modelNopModule,
        final VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModule,
        final PrivateFolderUxProviderModule privateFolderUxProviderModule,
        final PrivateFolderHeadlessModule privateFolderHeadlessModule,
        final UserValidationApiModule userValidationApiModule, final Id3Module id3Module,
        final DvApiModule dvApiModule,
        final VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModule,
        final PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModule,
        final ModelLibraryModule modelLibraryModule,
        final CloudNetworkModule cloudNetworkModule, final NetworkDaggerModule networkDaggerModule,
        final NetworkAndroidDaggerModule networkAndroidDaggerModule,
        final NotificationDaggerModule notificationDaggerModule, final AuthModule authModule,
        final MMDaggerModule mmDaggerModule,
        final ClientSyncHelperModule clientSyncHelperModule, final DvtModelModule dvtModelModule,
        final DvtDaggerModule dvtDaggerModule, final AssetScannerModule assetScannerModule,
        final ThumbnailDaggerModule thumbnailDaggerModule,
        final StorageLibraryModule storageLibraryModule,
        final NabSyncApiLibraryModule nabSyncApiLibraryModule,
        final VZAuthenticationModule vZAuthenticationModule,
        final LocalyticsLibraryModule localyticsLibraryModule, final Application applicationParam) {
      // This builds the injectable part of LocalBackupSession. The remaining constructor arguments
      // are supplied at call time through LocalBackupSession.Factory. It must be assigned before
      // the next line, which reads it.
      this.localBackupSessionProvider = LocalBackupSession_Factory.create(provideContextProvider, provideLogProvider, backUpLauncherProvider, looperUtilsProvider, handlerFactoryProvider, factoryProvider50, messengerFactoryProvider, preferenceManagerProvider, apiConfigManagerProvider, backgroundUploadAnalyticsProvider);
      // This wraps the generated factory as the LocalBackupSession.Factory interface. It is
      // unscoped, so each get() may return a different factory object, and each factory call
      // builds a new session.
      this.factoryProvider51 = LocalBackupSession_Factory_Impl.createFactoryProvider(localBackupSessionProvider);
      // This depends on factoryProvider51, which is assigned on the line above. BackupAdapter is
      // not scoped, so each get() builds a new adapter.
      this.backupAdapterProvider = BackupAdapter_Factory.create(provideContextProvider, provideLogProvider, looperUtilsProvider, factoryProvider51);
      this.notificationHelperImplProvider = NotificationHelperImpl_Factory.create(notificationManagerProvider);
      // NotificationHelperImpl is unscoped on its own. Because the module binding is wrapped in
      // DoubleCheck, everyone asking for NotificationHelper shares one instance.
      this.provideNotificationHelperProvider = DoubleCheck.provider(ClientSyncHelperModule_ProvideNotificationHelperFactory.create(clientSyncHelperModule, notificationHelperImplProvider));
      this.syncAdapterProvider = DoubleCheck.provider(SyncAdapter_Factory.create(provideContextProvider, syncAdapterHelperProvider));
      this.provideMessageManagerSharedPreferencesProvider = DoubleCheck.provider(ModelLibraryModule_ProvideMessageManagerSharedPreferencesFactory.create(modelLibraryModule, provideContextProvider));
      this.provideNopForLogOutClearableProvider = ModelNopModule_ProvideNopForLogOutClearableFactory.create(modelNopModule, NopLogOutClearable_Factory.create());
      // The arguments mean one single-element contribution and zero collection contributions, so
      // the set holds one LogOutClearable. SetFactory builds a fresh set on each get(). It must be
      // assigned before NopLogOutHelper_Factory captures it on the next line.
      this.setOfLogOutClearableProvider = SetFactory.<LogOutClearable>builder(1, 0).addProvider(provideNopForLogOutClearableProvider).build();
      // This captures twenty-two providers in the constructor order of NopLogOutHelper. Reordering
      // or dropping one breaks the generated factory call. The provider itself is unscoped.
      this.nopLogOutHelperProvider = NopLogOutHelper_Factory.create(provideLogProvider, provideContextProvider, apiConfigManagerProvider, syncConfigurationPrefHelperProvider, providePreferencesEndPointProvider, preferenceManagerProvider, dataStorageProvider, provideLocalFileDaoProvider, searchQueryResultHelperProvider, rcsFeatureVerifierProvider, provideCallMessageStateStoreProvider, provideSmsMessageStateStoreProvider, provideMmsMessageStateStoreProvider, provideMessageManagerSharedPreferencesProvider, provideRcsMessageStateStoreProvider, provideNabSyncServiceHandlerFactory$lockedfolder_sdk_releaseProvider, localBroadcastManagerProvider, provideUsageManagerProvider, thumbnailServiceProvider, setOfLogOutClearableProvider, intentFactoryProvider, packageNameHelperProvider);
      // The DoubleCheck wrapper means LogOutHelper resolves to one NopLogOutHelper per component.
      // That holds even though nopLogOutHelperProvider would build a new one on each get().
      this.provideLogOutHelper$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(ModelNopModule_ProvideLogOutHelper$lockedfolder_sdk_releaseFactory.create(modelNopModule, nopLogOutHelperProvider));
      this.selectionBuilderProvider = SelectionBuilder_Factory.create(provideLogProvider, textUtilsProvider);
      // ThumbnailBuilder is scoped, so the unscoped ThumbnailBuilderHelperImpl instances built
      // from it all share one builder.
      this.thumbnailBuilderProvider = DoubleCheck.provider(ThumbnailBuilder_Factory.create(provideLocalFileDaoProvider, apiConfigManagerProvider, provideAuthenticationManagerProvider, provideLinkBuilder$lockedfolder_sdk_releaseProvider));
      this.thumbnailBuilderHelperImplProvider = ThumbnailBuilderHelperImpl_Factory.create(thumbnailBuilderProvider);
      // The helper exposed as ThumbnailBuilderHelper is scoped here. It is built once from the
      // unscoped Impl provider and then reused.
      this.provideThumbnailBuilderHelper$model_releaseProvider = DoubleCheck.provider(ClientSyncHelperModule_ProvideThumbnailBuilderHelper$model_releaseFactory.create(clientSyncHelperModule, thumbnailBuilderHelperImplProvider));
      // This is cached per component. It reads vaultContractProvider, which must already be
      // assigned.
      this.repositoryClientAttributesProvider2 = DoubleCheck.provider(VaultContract_RepositoryClientAttributes_Factory.create(vaultContractProvider));
      this.nopDataClassStatsProvider = DoubleCheck.provider(NopDataClassStats_Factory.create());
      // Both this binding and the concrete provider are scoped. A request for DataClassStats
      // therefore gets the single NopDataClassStats held by nopDataClassStatsProvider.
      this.provideDataClassStats$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(ModelNopModule_ProvideDataClassStats$lockedfolder_sdk_releaseFactory.create(modelNopModule, nopDataClassStatsProvider));
      this.nopSettingsDatabaseListenerProvider = DoubleCheck.provider(NopSettingsDatabaseListener_Factory.create());
      // As with DataClassStats, the interface binding and the concrete type resolve to the same
      // single NopSettingsDatabaseListener. It must be assigned before the database helper below
      // captures it.
      this.provideSettingsDatabaseListener$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(ModelNopModule_ProvideSettingsDatabaseListener$lockedfolder_sdk_releaseFactory.create(modelNopModule, nopSettingsDatabaseListenerProvider));
      // This reads the SettingsDatabaseListener provider assigned just above. Swapping the two
      // lines would hand the factory a null provider.
      this.dataclassesDatabaseHelperProvider = DoubleCheck.provider(DataclassesDatabaseHelper_Factory.create(provideContextProvider, provideLogProvider, provideSettingsDatabaseListener$lockedfolder_sdk_releaseProvider));
      // This is scoped, so one BootReceiverListener is created on first use and shared afterwards.
      this.bootReceiverListenerProvider = DoubleCheck.provider(BootReceiverListener_Factory.create(provideLogProvider, syncUtilsProvider, syncConfigurationPrefHelperProvider));
      // TimeChange depends only on PreferencesEndPoint and is created once per component.
      this.timeChangeProvider = DoubleCheck.provider(TimeChange_Factory.create(providePreferencesEndPointProvider));
      // The AppConfigHandler binding resolves to a NopAppConfigHandler. Scoping makes it a single
      // shared instance.
      this.provideAppConfigHandler$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(ModelNopModule_ProvideAppConfigHandler$lockedfolder_sdk_releaseFactory.create(modelNopModule, NopAppConfigHandler_Factory.create()));
      // This is scoped, so all users share one CloseAllStreams. That instance holds whatever input
      // and output stream collections it was built with. It must come before the SD card delegate,
      // which captures this field.
      this.closeAllStreamsProvider = DoubleCheck.provider(CloseAllStreams_Factory.create(provideLogProvider, streamInputCollectionProvider, streamOutputCollectionProvider));
      // This must stay after closeAllStreamsProvider is assigned. The delegate is scoped and built
      // once, on its first get().
      this.sdCardBroadcastReceiverDelegateProvider = DoubleCheck.provider(SdCardBroadcastReceiverDelegate_Factory.create(provideLogProvider, syncUtilsProvider, dataStorageProvider, storageProvider, providePreferencesEndPointProvider, apiConfigManagerProvider, closeAllStreamsProvider, downloadQueueProvider, uploadManagerFactoryProvider, notificationManagerProvider, intentFactoryProvider));
    }
  }
}
