package com.minonia.verizon.lockedfolder.di;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.os.PowerManager;
import android.os.storage.StorageManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.torsavio.android.sync.rpc.ISyncManager;
import com.bridato.syncdrive.android.model.auth.SncConfigFetcher;
import com.bridato.syncdrive.android.model.configuration.SncConfigConfiguration;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.permission.PermissionRequestFactory;
import com.bridato.syncdrive.android.model.util.sync.SyncUtilsListener;
import com.minonia.android.analytics.SipAnalytics;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.features.logout.LogOutClearable;
import com.minonia.android.nab.torsavio.NabSdkConfigurable;
import com.minonia.android.nabretrofit.interfaces.NabApi;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.settings.SettingsDatabaseListener;
import com.minonia.android.uservalidation.UserValidationManager;
import com.minonia.authentication.api.AuthWebConfiguration;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver;
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore;
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi;
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback;
import com.minonia.mobilecomponents.android.backup.RemoteBackupSession_Factory;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.RepositoryManagerHelper;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.RecoverPrivateFolderRepositoryUsageHelper;
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper;
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryApi;
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryRunnable_Factory;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.QueueProgressStorage;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.UploadQueueDatabase;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.Network;
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageHelper;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStoreImpl;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToMmsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToSmsClientMessageStore;
import com.minonia.mobilecomponents.android.playlist.tasks.RemoveFromPlaylistPathTask_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfigurable;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderSyncManager;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.PrivateFolderFileService;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.SortHelper;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameItemState;
import com.minonia.mobilecomponents.android.snc.network.SncConfigApi;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactoryImpl;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.MusicPlayerProvider;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.MusicPlayer;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTrigger;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.OttRegistrationConfiguration;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.VzOttRegistrationConfig;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManageable;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.sync.VaultSyncTrigger;
import com.minonia.mobilecomponents.smartscan.api.SmartScanApi;
import com.minonia.mockable.android.support.v4.app.ActivityCompat;
import com.minonia.mockable.android.support.v4.content.ContextCompat;
import com.minonia.nab.sync.ContactsObserverStore;
import com.minonia.nab.sync.NabASyncHelper;
import com.minonia.nab.sync.NabSyncManager;
import com.minonia.verizon.lockedfolder.snc.VzSncConfigConfigurable;
import com.minonia.vzauthentication.ApplicationAuthenticationServiceExt;
import com.minonia.vzauthentication.VZAuthenticationConfiguration;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadFactory;

/**
 * Provider fields of the solution SDK component implementation.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {
  /**
   * Holds one Provider field per binding of the component. The fields are not final and start as
   * null by Java's defaults, so each must be assigned before its get() is first called or the call
   * throws a NullPointerException. Several fields share a type, so match them by field name, never
   * by type.
   */
  public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
    private Provider<VZAuthenticationConfiguration> provideVZAuthenticationConfigurationProvider;

    /**
     * The $..._release part of this and similar names is the name Kotlin gives an internal member,
     * with its module name appended. It must stay exactly as written to match the module method it
     * refers to.
     */
    private Provider<ApplicationAuthenticationServiceExt> provideVZAuthenticationService$application_authentication_vz_releaseProvider;

    private Provider<SsoCallback> provideSsoCallbackProvider;

    private Provider<SilentSignOnApi> provideSilentSignOnApi$model_releaseProvider;

    private Provider<NabApi> provideNabApi$application_authentication_vz_releaseProvider;

    private Provider<RecoveryApi> provideRecoveryApi$model_releaseProvider;

    private Provider<RecoverPrivateFolderRepositoryUsageHelper> recoverPrivateFolderRepositoryUsageHelperProvider;

    private Provider<OsgApi> provideOSGApi$model_releaseProvider;

    private Provider<SncConfigApi> provideSncConfigApi$model_releaseProvider;

    private Provider<Set<Long>> provideRecentsAndFavoritesClassTypesProvider;

    private Provider<Reachability> provideReachabilityProvider;

    private Provider<SessionManager> provideSessionManagerProvider;

    private Provider<ReachabilityEventPublisher> reachabilityEventPublisherProvider;

    private Provider<SipAnalytics> provideSipAnalyticsProvider;

    private Provider<QueryMapper> provideQueryMapperProvider;

    private Provider<QueryMapperImpl> queryMapperImplProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<ContextCompat> providesContextCompatProvider;

    private Provider<RepositoryManagerHelper> provideSyncRepositoryManagerHelperClientSyncProvider;

    private Provider<PlaylistDefinitionManager> providePlaylistDefinitionManagerProvider;

    private Provider<SearchManager> provideSyncSearchManagerProvider;

    private Provider<RepositoryManager> provideSyncRepositoryManagerProvider;

    /**
     * This and provideSyncRepositoryManagerProvider both supply RepositoryManager but are separate
     * fields, so they can hand out different instances. Swapping one for the other changes which
     * manager a dependant gets.
     */
    private Provider<RepositoryManager> provideRepositoryManagerProvider;

    private Provider<UsageManager> provideUsageManagerProvider;

    private Provider<ThumbnailBuilderHelper> provideThumbnailBuilderHelper$model_releaseProvider;

    private Provider<QueueProgressStorage> queueProgressStorageProvider;

    private Provider<CloudAppRepositoryManager> provideSyncCloudAppRepositoryManagerProvider;

    private Provider<Encryption> providesEncryptionProvider;

    private Provider<StorageManager> provideStorageManagerProvider;

    private Provider<RandomAccessFileFactoryImpl> randomAccessFileFactoryImplProvider;

    private Provider<FilesCreateOperationHelper> provideRemoteFileManagerHelperProvider;

    private Provider<RandomAccessFileFactory> provideRandomAccessFileFactoryProvider;

    private Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

    private Provider<RemoteFileManagerImpl> remoteFileManagerImplProvider;

    private Provider<WindowManager> provideWindowManagerProvider;

    private Provider<UserAccount> provideUserAccount$lockedfolder_sdk_releaseProvider;

    private Provider<PlaylistManager> providePlaylistManagerProvider;

    private Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

    /**
     * Several Provider<String> fields exist, for the token, the cache database name and the
     * unknown timeline date. Only the field name tells them apart, so a wrong pick still compiles.
     */
    private Provider<String> providePersonalCloudTokenProvider;

    /**
     * Spelled out in full because another class named RemoteFileRequestBuilder is imported from a
     * different package. The "2" suffix keeps the two field names apart.
     */
    private Provider<com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder> remoteFileRequestBuilderProvider2;

    private Provider<MusicPlayer> provideMusicPlayerProvider;

    private Provider<MusicPlayerProvider> provideMusicPlayerSwitcherProvider;

    private Provider<AnalyticsService> providesAnalyticsProvider;

    private Provider<AuthWebConfiguration> providesAuthWebConfigurationProvider;

    private Provider<NabSyncServiceHandlerFactory> provideNabSyncServiceHandlerFactory$lockedfolder_sdk_releaseProvider;

    private Provider<VaultSyncTrigger> provideVaultSyncTrigger$lockedfolder_sdk_releaseProvider;

    private Provider<Looper> providesMainLooperProvider;

    private Provider<NabASyncHelper> provideNabASyncHelperProvider;

    private Provider<NetworkLogger> provideNetworkLogger$model_releaseProvider;

    private Provider<SettingsDatabaseListener> provideSettingsDatabaseListener$lockedfolder_sdk_releaseProvider;

    private Provider<NabSyncManager> provideNabSyncManager$lockedfolder_sdk_releaseProvider;

    private Provider<SyncNotificationListener> provideSyncNotificationListener$lockedfolder_sdk_releaseProvider;

    private Provider<PreferencesEndPoint> providePreferencesEndPointProvider;

    /**
     * The document, music and photo/video observer stores all have type AssetObserverStore. Each
     * one is a separate field and they are not interchangeable.
     */
    private Provider<AssetObserverStore> providesDocumentObserverStoreProvider;

    private Provider<AssetObserverStore> providesMusicObserverStoreProvider;

    private Provider<AssetObserverStore> providesPhotoVideoObserverStoreProvider;

    /**
     * The photo/video and music insert listeners share the type
     * MediaTableObserver.OnMediaEventListener and are kept apart only by name.
     */
    private Provider<MediaTableObserver.OnMediaEventListener> providesPhotoVideoInsertListenerProvider;

    private Provider<MediaTableObserver.OnMediaEventListener> providesMusicInsertListenerProvider;

    private Provider<ISyncManager> providesISyncManagerProvider;

    private Provider<SmartScanApi> provideSmartScanApiProvider;

    private Provider<ThreadFactory> provideThreadFactoryProvider;

    private Provider<VaultDatabase.OnDataBaseUpgrade> provideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_releaseProvider;

    private Provider<RcsClientMessageStore> rcsClientMessageStoreProvider;

    /**
     * The RCS and SMS paths each have their own MessageStateStore, MessageStateDatabaseHelper,
     * page sizes and MessageTypeParameters. Pair every RCS field only with other RCS fields, and
     * every SMS field only with SMS fields.
     */
    private Provider<MessageStateStore> provideRcsMessageStateStoreProvider;

    private Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

    private Provider<android.app.NotificationManager> provideNotificationManagerProvider;

    private Provider<RcsMessageStateStoreImpl> rcsMessageStateStoreImplProvider;

    private Provider<String> providePrivateLocalFileCacheDbNameProvider;

    private Provider<MessageStateDatabaseHelper> provideRcsMessageStateDatabaseHelperProvider;

    /**
     * Integer and Boolean providers return boxed values. Unboxing a null result into int or
     * boolean throws a NullPointerException.
     */
    private Provider<Integer> provideRcsImportPageSizeProvider;

    private Provider<Integer> provideRcsDeletePageSizeProvider;

    private Provider<RcsThreadUtil> rcsThreadUtilProvider;

    private Provider<Network> provideNetworkProvider;

    private Provider<MessageTypeParameters> provideRcsMessageTypeParametersProvider;

    private Provider<RcsMessageHelper> rcsMessageHelperProvider;

    private Provider<RcsToMmsClientMessageStore> rcsToMmsClientMessageStoreProvider;

    private Provider<RcsToSmsClientMessageStore> rcsToSmsClientMessageStoreProvider;

    private Provider<MessageStateStore> provideSmsMessageStateStoreProvider;

    private Provider<MessageStateDatabaseHelper> provideSmsMessageStateDatabaseHelperProvider;

    private Provider<Integer> provideSmsImportPageSizeProvider;

    private Provider<Integer> provideSmsDeletePageSizeProvider;

    private Provider<MessageTypeParameters> provideSmsMessageTypeParametersProvider;

    /**
     * The analytics and CH SharedPreferences fields have the same type but are separate bindings.
     * Using one in place of the other reads and writes a different preferences store.
     */
    private Provider<SharedPreferences> providesAnalyticsPreferencesProvider;

    private Provider<NotificationHelper> provideNotificationHelperProvider;

    /**
     * These three fields are typed as the concrete generated _Factory classes instead of Provider,
     * so anything that expects a Provider cannot take them as they are.
     */
    private RecoveryRunnable_Factory recoveryRunnableProvider;

    private RemoteBackupSession_Factory remoteBackupSessionProvider;

    private RemoveFromPlaylistPathTask_Factory removeFromPlaylistPathTaskProvider;

    private Provider<SyncUtilsListener> provideSyncUtilsListenerProvider;

    private Provider<ViewModelProvider.Factory> provideViewModelFactory$lockedfolder_sdk_releaseProvider;

    /**
     * Each Provider<ViewModel> field below is a separate binding of the same type. The name says
     * which screen it serves, and the compiler does not catch a mix-up.
     */
    private Provider<ViewModel> provideMusicViewModelProvider;

    private Provider<MultiSelectState> provideMultiSelectStateProvider;

    private Provider<SortHelper> provideSortHelper$lockedfolder_sdk_releaseProvider;

    private Provider<ViewModel> provideVzPrivateFolderSettingsViewModelProvider;

    private Provider<ViewModel> provideVzPrivateFolderWelcomeViewModelProvider;

    private Provider<ViewModel> provideVzManualUploadViewModelProvider;

    private Provider<RenameItemState> provideRenameItemStateProvider;

    private Provider<ViewModel> provideVzPrivateFolderViewModelProvider;

    private Provider<ViewModel> provideVzPrivateFolderAllContentViewModelProvider;

    private Provider<ViewModel> provideSuggestedUploadAllViewModelProvider;

    private Provider<ViewModel> provideSuggestUploadCardViewModelProvider;

    private Provider<ViewModel> provideVzRenameItemViewModelProvider;

    private Provider<ViewModel> provideVzMakeFilesPrivateViewModelProvider;

    private Provider<MoveState> provideMoveStateProvider;

    private Provider<ViewModel> provideSaveAsScreenProvider;

    /**
     * A boxed Integer, so unboxing a null result throws a NullPointerException.
     */
    private Provider<Integer> provideScreenLayoutProvider;

    private Provider<LogOutClearable> provideNopForLogOutClearableProvider;

    private Provider<RepositorySyncTrigger> provideRepoSyncTriggerProvider;

    private Provider<VzOttRegistrationConfig> provideVzOttRegistrationConfigProvider;

    private Provider<VzSncConfigConfigurable> provideVzSncConfigConfigurationProvider;

    private Provider<PackageManager> providePackageManagerProvider;

    private Provider<TelephonyManager> provideTelephonyManagerProvider;

    private Provider<PowerManager> providePowerManagerProvider;

    private Provider<Boolean> provideShouldUseTimelineLibProvider;

    private Provider<String> provideUnknownTimelineDate$lockedfolder_sdk_releaseProvider;

    private Provider<PreferencesEndPointImpl> providePreferencesEndPointImplProvider;

    private Provider<ThumbnailConfigurable> provideThumbnailConfigurableProvider;

    private Provider<ThumbnailLocalFileDao> provideThumbnailLocalFileDaoProvider;

    private Provider<ThumbnailCacheManager> provideThumbnailCacheManagerProvider;

    private Provider<SncConfigConfiguration> provideSncConfigConfigurationProvider;

    private Provider<SncConfigFetcher> provideSncConfigFetcherProvider;

    private Provider<UserValidationManager> provideUserValidation$user_validation_releaseProvider;

    /**
     * This is a second SncConfigConfiguration binding next to
     * provideSncConfigConfigurationProvider. The "2" only keeps the field names distinct, so the
     * two may supply different configurations.
     */
    private Provider<SncConfigConfiguration> provideSncConfigConfigurationProvider2;

    private Provider<OttManageable> provideOttRegistrationManagerProvider;

    private Provider<OttRegistrationConfiguration> provideOttRegistrationConfigurationProvider;

    private Provider<UserEndPoint> provideUserEndPointProvider;

    private Provider<Integer> providesTargetSdkVersionProvider;

    private Provider<SharedPreferences> providesChPreferencesProvider;

    private Provider<List<DataClassTransfer>> providesListOfDataClassTransferProvider;

    private Provider<com.minonia.salt.util.Log> provideSaltLogProvider;

    private Provider<UploadFileActionFactoryWrapper> provideUploadFileActionFactoryWrapperProvider;

    private Provider<PrivateFolderFileService> providePrivateFolderFileServiceProvider;

    private Provider<PrivateFolderService> providePrivateFolderServiceProvider;

    private Provider<NabSdkConfigurable> provideNabSdkConfigurableProvider;

    private Provider<PrivateFolderSyncManager> providePrivateFolderSyncManagerProvider;

    private Provider<DvtConfigurable> providesDvtConfigurableImplProvider;

    private Provider<PrivateFolderConfigurable> providePrivateFolderConfigurableProvider;

    private Provider<PrivateFolderIntegrationConfig> providePrivateFolderIntegrationConfigProvider;

    private Provider<UploadListener> provideUploadListener$lockedfolder_sdk_releaseProvider;

    private Provider<UploadServiceable> provideUploadServiceableProvider;

    private Provider<UploadQueueDatabase> provideUploadResumeQueueDatabaseProvider;

    private Provider<UploadQueueDao> provideUploadResumeQueueDaoProvider;

    private Provider<FolderItemRestoreServiceable> providesFolderItemRestoreServiceableProvider;

    private Provider<FolderItemTransferObserverStore> provideUploadFolderItemObserverStoreProvider;

    private Provider<FolderItemTransferObservable> provideRestoreFolderItemTransferObservableProvider;

    private Provider<ActivityCompat> providesActivityCompatProvider;

    private Provider<PermissionRequestFactory> providesPermissionRequestFactoryProvider;

    /**
     * Yields a WeakReference, and its referent can be collected at any time. Callers must check
     * get() for null every time they use it, not just once.
     */
    private Provider<WeakReference<ContactsObserverStore>> providesWeakContactsObserverStoreProvider;

    private Provider<PlayListApi> providePlayListApi$private_folder_sdk_releaseProvider;
  }
}
