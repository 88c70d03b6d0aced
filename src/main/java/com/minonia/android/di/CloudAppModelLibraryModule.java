/*
 * Dagger module that binds the cloud app's concrete classes to the interfaces and base classes
 * used across the model library, and also supplies Android system services, named
 * SharedPreferences files, qualified strings and a few objects built by hand. Most methods are
 * pass-throughs: Dagger builds the CloudApp class through its own injection rules and the method
 * re-exposes it under a broader type. Remote file, folder, repository and search managers come in
 * "sync" and "non-sync" (or unqualified) variants, and injection sites pick one by qualifier. A
 * few providers choose an implementation at runtime from configuration or storage state, using
 * Provider so that only the chosen object is built. @Singleton bindings are cached once per
 * component, while unscoped ones run again on every injection.
 */
package com.minonia.android.di;

import android.app.Application;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityManager;

import com.bridato.syncdrive.android.model.CloudAppPageCountHelper;
import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore;
import com.bridato.syncdrive.android.model.analytics.CloudAppAnalyticsBackup;
import com.bridato.syncdrive.android.model.analytics.CloudAppAnalyticsRestore;
import com.bridato.syncdrive.android.model.application.CloudAppTimeChange;
import com.bridato.syncdrive.android.model.application.TimeChange;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl;
import com.bridato.syncdrive.android.model.auth.CloudAppAuthenticationHelper;
import com.bridato.syncdrive.android.model.auth.CloudAppAuthenticationHelperImpl;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppDeviceProperties;
import com.bridato.syncdrive.android.model.configuration.CloudAppDevicePropertiesImpl;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.configuration.storage.CloudAppPinStoreManager;
import com.bridato.syncdrive.android.model.configuration.storage.CloudAppSdCardBroadcastReceiverDelegate;
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiverDelegate;
import com.bridato.syncdrive.android.model.datalayer.api.dv.CloudAppRemoteFileManagerSyncImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFolderManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRemoteFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRepositoryManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppSearchManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.SearchManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.CloudAppRemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.RemoteFolderManagerEx;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CloudAppRemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CloudAppUserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.CloudAppRemoteDataEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.CloudAppUserEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CachedDescriptionTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CloudAppCachedDescriptionTask;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppMediaStoreFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.CloudMediaStoreHelper;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.GroupItemDescriptionLogOutClearable;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe;
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppDescriptionItemBuilder;
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppLocalDescriptionChecker;
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppLocalDocumentsHandler;
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppLocalMediaManager;
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowser;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowserImpl;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.manager.FileCacheLogoutClearable;
import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapper;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapperImpl;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl;
import com.minonia.vzauthentication.dependencies.JsonStore;
import com.minonia.vzauthentication.dependencies.JsonStoreImpl;
import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder;
import com.bridato.syncdrive.android.model.permission.CloudAppPermissionManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.permission.PermissionRequestFactory;
import com.bridato.syncdrive.android.model.thumbnails.CloudAppLocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.CloudAppLocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.CloudAppNativeMediaDao;
import com.bridato.syncdrive.android.model.thumbnails.CloudAppThumbnailBuilder;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailBuilder;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.transport.CloudAppAdHocDownloader;
import com.bridato.syncdrive.android.model.util.AlarmReceiverDelegate;
import com.bridato.syncdrive.android.model.util.CloudAppAlarmReceiverDelegate;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.CloudAppDataStorage;
import com.bridato.syncdrive.android.model.util.CloudAppLocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.CloudAppMessageLooperThread;
import com.bridato.syncdrive.android.model.util.CloudAppPackageSignatureHelper;
import com.bridato.syncdrive.android.model.util.CloudAppUtil;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper;
import com.bridato.syncdrive.android.model.util.Util;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper;
import com.bridato.syncdrive.android.model.util.bundlehelper.CloudAppBundleHelper;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.bridato.syncdrive.android.model.util.sync.CloudAppClientSyncDataHelper;
import com.bridato.syncdrive.android.model.util.sync.CloudAppSyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.CloudAppSyncPreferences;
import com.bridato.syncdrive.android.model.util.sync.CloudAppSyncUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchQueryResultHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppVaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFileManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerExSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.RepositoryManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.workers.CloudAppFileController;
import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl;
import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadController;
import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadControllerImpl;
import com.bridato.syncdrive.android.model.workers.CloudAppFileQueryWrapper;
import com.bridato.syncdrive.android.model.workers.CloudAppRepositoryQueryController;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.bridato.syncdrive.android.model.workers.FileControllerImpl;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl;
import com.bridato.syncdrive.android.model.workers.FileQueryWrapper;
import com.bridato.syncdrive.android.model.workers.RepositoryQueryController;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.accounts.CloudAppAndroidAccountHelper;
import com.minonia.android.analytics.CloudAppSipAnalytics;
import com.minonia.android.analytics.SipAnalytics;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.analytics.service.sip.di.SipNetworkModule;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.assetscanner.integration.util.CloudAppAssetScannerUtil;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.authentication.atp.CloudAppATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.CloudAppAtpHelper;
import com.minonia.android.authentication.atp.CloudAppAuthenticationManager;
import com.minonia.android.cloud.app.model.R;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.backup.BackUpLauncher;
import com.minonia.android.features.backup.CloudAppBackUpLauncher;
import com.minonia.android.features.backup.CloudAppBackUpManager;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.features.collections.CollectionPlaylistManagerImpl;
import com.minonia.android.features.logout.LogOutClearable;
import com.minonia.android.features.privatefolder.PrivateFolderLogOutClearable;
import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.features.refinepaths.CloudAppBackupPathHelper;
import com.minonia.android.features.restore.CloudAppRestoreScannerManager;
import com.minonia.android.features.restore.RestoreScannerManager;
import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.android.network.dagger.CloudAppNetworkModule;
import com.minonia.android.snc.CloudAppSncConfigRequest;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.provider.CloudAppSncConfigProvider;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.sqlite.MaxArgsSqliteBatcher;
import com.minonia.mobilecomponents.android.collectionmanager.CollectionPlaylistManager;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.download.CloudAppRestoreFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.download.RestoreFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.CloudAppUploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.CloudAppUploadFileActionHelper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.support.v4.app.ActivityCompat;
import com.minonia.syncdrive.android.image.util.DeviceUtil;

import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Including these modules puts their bindings into the same graph, so a key bound both here and in
 * an included module (same type and same qualifier) makes Dagger fail at compile time. Add each
 * new binding in only one place.
 */
@dagger.Module(
        includes = {ModelLibraryModule.class, CloudAppNetworkModule.class, CloudAppModelComponentsInjectors.class, SipNetworkModule.class}
)
public class CloudAppModelLibraryModule {

    // Handed out unchanged by providePrivateLocalFileCacheDbName under the
    // "PrivateLocalFileCacheDbName" qualifier. Because it is a constant, every injection sees the
    // same value.
    private static final String PRIVATE_LOCAL_FILE_CACHE_DB_NAME = "private_local_file_cache.db";

    // getSystemService returns Object, so the result is cast. Because the binding is @Singleton,
    // the lookup runs on the first request and later requests reuse that reference.
    @Provides
    @Singleton
    public AccessibilityManager provideAccessibilityManager(Context context) {
        return (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    // The string is cached as a singleton, so it is read from Resources only once and a later
    // locale change does not alter it. provideAnalyticsConfig is unscoped and re-reads its
    // resource on every injection.
    @Provides
    @Named("action_settings")
    @Singleton
    public String provideActionSettings(Resources resources) {
        return resources.getString(R.string.action_settings);
    }

    // Pass-through pattern used by most methods below: Dagger obtains CloudAppAdHocDownloader and
    // this method exposes it as AdHocDownloader. @Singleton here caches under the AdHocDownloader
    // key only. Code that injects the concrete class directly shares this object only if that
    // class is itself scoped.
    @Provides
    @Singleton
    public AdHocDownloader provideAdHocDownloader(CloudAppAdHocDownloader pAdHocDownloader) {
        return pAdHocDownloader;
    }

    // Unscoped, so each injection of AlarmReceiverDelegate asks Dagger for the concrete delegate
    // again. Whether callers share one instance depends only on how CloudAppAlarmReceiverDelegate
    // is scoped.
    @Provides
    public AlarmReceiverDelegate provideAlarmReceiverDelegate(CloudAppAlarmReceiverDelegate pAlarmReceiverDelegate) {
        return pAlarmReceiverDelegate;
    }

    // The analytics backup and restore bindings below are both singletons, so every consumer of
    // each interface works with one cached object per component.
    @Provides
    @Singleton
    public AnalyticsBackup provideAnalyticsBackup(CloudAppAnalyticsBackup pAnalyticsBackup) {
        return pAnalyticsBackup;
    }

    // Unscoped, unlike the "action_settings" string, so each injection fetches the resource again
    // through Resources.
    @Provides
    @Named("analytics_config")
    public String provideAnalyticsConfig(Resources resources) {
        return resources.getString(R.string.analytics_config);
    }

    @Provides
    @Singleton
    public AnalyticsRestore provideAnalyticsRestore(CloudAppAnalyticsRestore pAnalyticsRestore) {
        return pAnalyticsRestore;
    }

    // Account helper bound once per component. Every class that injects AndroidAccountHelper
    // receives the cloud app's version.
    @Provides
    @Singleton
    public AndroidAccountHelper provideAndroidAccountHelper(
            CloudAppAndroidAccountHelper pAndroidAccountHelper) {
        return pAndroidAccountHelper;
    }

    // Returns the platform android.app.SearchManager. The model library's own SearchManager
    // interface is a different type, bound further down by provideSearchManager and
    // provideSyncSearchManager through its fully qualified name.
    @Provides
    @Singleton
    public SearchManager provideAppSearchManager(Context context) {
        return (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
    }

    // The parameter's key is plain Context, so the AssetManager comes from whatever Context the
    // graph binds, whatever the parameter is called.
    @Provides
    @Singleton
    public AssetManager provideAssetManager(Context applicationContext) {
        return applicationContext.getAssets();
    }

    // Unscoped pass-through, so each injection requests CloudAppAssetScannerUtil again.
    @Provides
    public AssetScannerUtil provideAssetScannerUtil(CloudAppAssetScannerUtil pAssetScannerUtil) {
        return pAssetScannerUtil;
    }

    // The constant is passed to Resources.getString(int), so it must hold a string resource ID. An
    // ID that does not resolve makes getString throw Resources.NotFoundException when this binding
    // is first requested.
    @Provides
    @Named("event_attribute_stories_sdk_name")
    public String provideAttributeStoriesSdkName(Resources resources) {
        return resources.getString(AnalyticsEventConstants.EVENT_ATTRIBUTE_STORIES_SDK_NAME);
    }

    // Scope annotation order does not matter to Dagger. This is a per-component singleton like the
    // other system services here.
    @Singleton
    @Provides
    public AudioManager provideAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    // AuthenticationHelper, AuthenticationHelperImpl (next) and CloudAppAuthenticationHelper
    // (further down) all resolve to CloudAppAuthenticationHelperImpl. Callers that ask for the
    // base class therefore receive the cloud subclass. Each @Singleton alias caches its own
    // reference, so the three share one object only if the implementation class is itself scoped.
    @Provides
    @Singleton
    public AuthenticationHelper provideAuthenticationHelper(
            CloudAppAuthenticationHelperImpl pAuthenticationHelperImpl) {
        return pAuthenticationHelperImpl;
    }

    @Provides
    @Singleton
    public AuthenticationHelperImpl provideAuthenticationHelperImpl(
            CloudAppAuthenticationHelperImpl pAuthenticationHelperImpl) {
        return pAuthenticationHelperImpl;
    }

    // ATP helper exposed under its interface and cached for the component's lifetime.
    @Provides
    @Singleton
    public AtpHelper provideAtpHelper(CloudAppAtpHelper pAtpHelper) {
        return pAtpHelper;
    }

    // CloudAppAuthenticationManager, AuthenticationManager (next) and ATPAuthenticationManagerImpl
    // (further down) all resolve to CloudAppATPAuthenticationManagerImpl. If you change the
    // implementation, change all three together, or callers injecting different types will end up
    // holding different managers.
    @Provides
    @Singleton
    public CloudAppAuthenticationManager provideCloudAppAuthenticationManager(
            CloudAppATPAuthenticationManagerImpl pATPAuthenticationManager) {
        return pATPAuthenticationManager;
    }

    @Provides
    @Singleton
    public AuthenticationManager provideAuthenticationManager(
            CloudAppATPAuthenticationManagerImpl pATPAuthenticationManager) {
        return pATPAuthenticationManager;
    }

    // Backup launcher and backup path helper: the launcher is a singleton, while the path helper
    // below is unscoped and requested again on each injection.
    @Provides
    @Singleton
    public BackUpLauncher provideBackUpLauncher(CloudAppBackUpLauncher pBackUpLauncher) {
        return pBackUpLauncher;
    }

    @Provides
    public BackupPathHelper provideBackupPathHelper(CloudAppBackupPathHelper pBackupPathHelper) {
        return pBackupPathHelper;
    }

    // Unscoped and created with new, so each injection point gets its own empty, mutable Bundle.
    // Nothing written into one Bundle is visible through another.
    @Provides
    public Bundle provideBundle() {
        return new Bundle();
    }

    // Unscoped pass-through for the bundle helper. Consumers do not share an instance through this
    // binding.
    @Provides
    public BundleHelper provideBundleHelper(CloudAppBundleHelper pBundleHelper) {
        return pBundleHelper;
    }

    // Third alias for CloudAppATPAuthenticationManagerImpl. Code typed against the base ATP class
    // receives the cloud subclass.
    @Provides
    @Singleton
    public ATPAuthenticationManagerImpl provideATPAuthenticationManagerImpl(
            CloudAppATPAuthenticationManagerImpl pCloudAppATPAuthenticationManagerImpl) {
        return pCloudAppATPAuthenticationManagerImpl;
    }

    // The cached description task is a singleton, so every consumer shares the same task object.
    @Provides
    @Singleton
    public CachedDescriptionTask provideCachedDescriptionTask(
            CloudAppCachedDescriptionTask pCloudAppCachedDescriptionTask) {
        return pCloudAppCachedDescriptionTask;
    }

    // Client sync data helper bound once per component.
    @Provides
    @Singleton
    public ClientSyncDataHelper provideClientSyncDataHelper(
            CloudAppClientSyncDataHelper pClientSyncDataHelper) {
        return pClientSyncDataHelper;
    }

    // Clipboard service, looked up once and cached.
    @Provides
    @Singleton
    public ClipboardManager provideClipboardManager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    // Completes the three-way aliasing of CloudAppAuthenticationHelperImpl described at
    // provideAuthenticationHelper.
    @Provides
    @Singleton
    public CloudAppAuthenticationHelper provideCloudAppAuthenticationHelper(
            CloudAppAuthenticationHelperImpl pCloudAppAuthenticationHelperImpl) {
        return pCloudAppAuthenticationHelperImpl;
    }

    // DeviceProperties and CloudAppDeviceProperties (next) both map to
    // CloudAppDevicePropertiesImpl, each as its own singleton key.
    @Provides
    @Singleton
    public DeviceProperties provideDeviceProperties(
            CloudAppDevicePropertiesImpl pCloudAppDevicePropertiesImpl) {
        return pCloudAppDevicePropertiesImpl;
    }

    @Provides
    @Singleton
    public CloudAppDeviceProperties provideCloudAppDeviceProperties(
            CloudAppDevicePropertiesImpl pCloudAppDevicePropertiesImpl) {
        return pCloudAppDevicePropertiesImpl;
    }

    // CloudAppFileController, FileController and FileControllerImpl all map to
    // CloudAppFileControllerImpl, and all three bindings are @Singleton.
    @Provides
    @Singleton
    public CloudAppFileController provideCloudAppFileController(
            CloudAppFileControllerImpl pCloudAppFileControllerImpl) {
        return pCloudAppFileControllerImpl;
    }

    // All three download-controller bindings (this one, FileDownloadController and
    // FileDownloadControllerImpl) are unscoped, unlike the file-controller bindings. Each
    // injection therefore requests CloudAppFileDownloadControllerImpl again.
    @Provides
    public CloudAppFileDownloadController provideCloudAppFileDownloadController(
            CloudAppFileDownloadControllerImpl pCloudAppFileDownloadControllerImpl) {
        return pCloudAppFileDownloadControllerImpl;
    }

    // Because this is @Singleton, isContentBackupEnabled is checked only on the first request, and
    // the chosen DAO stays fixed for the component's life. Providers make sure only the chosen
    // class is built. For example, with content backup enabled, only
    // cloudAppLocalFileCacheHashDb.get() runs and CloudAppNativeMediaDao is never constructed.
    // LocalFileDao (provideLocalFileDao) resolves through this key, so it gets the same choice.
    @Provides
    @Singleton
    public CloudAppLocalFileDao provideCloudAppLocalFileDao(ApiConfigManager apiConfigManager,
                                                            Provider<CloudAppNativeMediaDao> nativeMediaDao,
                                                            Provider<CloudAppLocalFileCacheHashDb> cloudAppLocalFileCacheHashDb) {
        return apiConfigManager.isContentBackupEnabled() ? cloudAppLocalFileCacheHashDb.get() : nativeMediaDao.get();
    }

    // Unscoped, so isExternalStorageScoped is evaluated on every injection, and the Providers keep
    // the unused implementation from being created. provideLocalFileManager makes the same choice
    // for the LocalFileManager type, so keep the two methods in step.
    @Provides
    public CloudAppLocalFileManager provideCloudAppLocalFileManager(
            Provider<CloudAppLocalFileManagerImpl> pCloudAppLocalFileManagerImplProvider,
            Provider<CloudAppMediaStoreFileManagerImpl> pCloudAppMediaStoreFileManagerImplProvider) {

        return MediaStoreHelper.Companion.isExternalStorageScoped() ?
                pCloudAppMediaStoreFileManagerImplProvider.get() : pCloudAppLocalFileManagerImplProvider.get();
    }

    // Assembled by hand rather than by constructor injection. The two inner objects are created
    // with new here, so they are separate from any instances Dagger injects elsewhere. The binding
    // is unscoped, so every call builds a new set of all three. The shared inputs
    // (LocalFileManagerImpl, the DvtMediaStoreHelper, log and data storage) are passed to more
    // than one layer.
    @Provides
    public CloudAppMediaStoreFileManagerImpl provideCloudAppMediaStoreFileManagerImpl(
            LocalFileManagerImpl pLocalFileManagerImpl,
            DvtMediaStoreHelper pCloudMediaStoreHelper,
            Build pMockableBuild, Log pLog,
            CloudAppDataStorage pCloudAppDataStorage,
            Storage pStorage,
            FileOutputStreamFactory pFileOutputStreamFactory,
            RandomAccessFileFactory pRandomAccessFileFactory,
            Context pContext,
            TypeRecognized pTypeRecognized) {

        // Media-store layer: wraps the base LocalFileManagerImpl with the media-store helper and
        // the type recognizer.
        MediaStoreFileManagerImpl mediaStoreFileManagerImpl =
                new MediaStoreFileManagerImpl(pLocalFileManagerImpl, pCloudMediaStoreHelper,
                        pTypeRecognized);

        // File-system layer, built from the same LocalFileManagerImpl plus build info, log, data
        // storage, storage and the stream factories.
        CloudAppLocalFileManagerImpl cloudAppLocalFileManagerImpl =
                new CloudAppLocalFileManagerImpl(pLocalFileManagerImpl, pMockableBuild, pLog,
                        pCloudAppDataStorage, pStorage, pFileOutputStreamFactory,
                        pRandomAccessFileFactory);

        // The outer manager receives both layers, plus context, log, media-store helper and data
        // storage, and is what the callers receive.
        return new CloudAppMediaStoreFileManagerImpl(mediaStoreFileManagerImpl, cloudAppLocalFileManagerImpl,
                pContext, pLog, pCloudMediaStoreHelper, pCloudAppDataStorage);
    }

    // Preferences endpoint: this binding, PreferencesEndPoint and PreferencesEndPointImpl all
    // resolve to CloudAppPreferencesEndPointImpl.
    @Provides
    @Singleton
    public CloudAppPreferencesEndPoint provideCloudAppPreferencesEndPoint(
            CloudAppPreferencesEndPointImpl pCloudAppPreferencesEndPointImpl) {
        return pCloudAppPreferencesEndPointImpl;
    }

    // CloudAppQueryMapper, QueryMapper and QueryMapperImpl all resolve to CloudAppQueryMapperImpl,
    // each as a singleton key.
    @Provides
    @Singleton
    public CloudAppQueryMapper provideCloudAppQueryMapper(
            CloudAppQueryMapperImpl pCloudAppQueryMapperImpl) {
        return pCloudAppQueryMapperImpl;
    }

    // CloudAppRemoteDataEndPoint, RemoteDataEndPoint and RemoteDataEndPointImpl all resolve to
    // CloudAppRemoteDataEndPointImpl.
    @Provides
    @Singleton
    public CloudAppRemoteDataEndPoint provideCloudAppRemoteDataEndPoint(
            CloudAppRemoteDataEndPointImpl pCloudAppRemoteDataEndPointImpl) {
        return pCloudAppRemoteDataEndPointImpl;
    }

    // This module binds CloudAppRemoteFileManager only with a qualifier, so injection sites must
    // name "non-sync" (the plain implementation, here) or "sync" (the Sync implementation, in
    // provideCloudAppSyncRemoteFileManager).
    @Provides
    @Named("non-sync")
    public CloudAppRemoteFileManager provideCloudAppRemoteFileManager(
            CloudAppRemoteFileManagerImpl pCloudAppRemoteFileManagerImpl) {
        return pCloudAppRemoteFileManagerImpl;
    }

    // The unqualified CloudAppRepositoryManager is the non-sync cloud implementation. Under the
    // "sync" qualifier, provideSyncCloudAppRepositoryManager returns RepositoryManagerSyncImpl
    // instead.
    @Provides
    public CloudAppRepositoryManager provideCloudAppRepositoryManager(
            CloudAppRepositoryManagerImpl pCloudAppRepositoryManagerImpl) {
        return pCloudAppRepositoryManagerImpl;
    }

    // The unqualified CloudAppSearchManager is the plain implementation. The "sync" version, in
    // provideCloudAppSyncSearchManager, is CloudAppSearchManagerSyncImpl.
    @Provides
    public CloudAppSearchManager provideCloudAppSearchManager(
            CloudAppSearchManagerImpl pCloudAppSearchManagerImpl) {
        return pCloudAppSearchManagerImpl;
    }

    // The "sync" counterpart of provideCloudAppRemoteFileManager. It is unscoped, like the
    // non-sync binding.
    @Provides
    @Named("sync")
    public CloudAppRemoteFileManager provideCloudAppSyncRemoteFileManager(
            CloudAppRemoteFileManagerSyncImpl pSyncRemoteFileManager) {
        return pSyncRemoteFileManager;
    }

    @Provides
    @Named("sync")
    public CloudAppSearchManager provideCloudAppSyncSearchManager(
            CloudAppSearchManagerSyncImpl pSyncSearchManager) {
        return pSyncSearchManager;
    }

    // CloudAppUserEndPoint, UserEndPoint and UserEndPointImpl all resolve to
    // CloudAppUserEndPointImpl.
    @Provides
    @Singleton
    public CloudAppUserEndPoint provideCloudAppUserEndPoint(
            CloudAppUserEndPointImpl pCloudAppUserEndPointImpl) {
        return pCloudAppUserEndPointImpl;
    }

    // Backup manager bound once per component.
    @Provides
    @Singleton
    public CloudBackUpManager provideCloudBackUpManager(CloudAppBackUpManager pCloudBackUpManager) {
        return pCloudBackUpManager;
    }

    // Binds the collections playlist interface from the shared mobile components to this app's
    // implementation class.
    @Provides
    @Singleton
    public CollectionPlaylistManager provideCollectionsManager(
            CollectionPlaylistManagerImpl pCollectionsManager) {
        return pCollectionsManager;
    }

    // This is the model library's util Converter, a different type from the
    // com.minonia.android.util.Converter injected into provideDeleteFilesMetaFromVaultCacheTask.
    @Provides
    @Singleton
    public Converter provideConverter(CloudAppConverter pConverter) {
        return pConverter;
    }

    // Data storage is a singleton, and the same CloudAppDataStorage type is injected directly into
    // the hand-built file managers above.
    @Provides
    @Singleton
    public DataStorage provideDataStorage(CloudAppDataStorage pDataStorage) {
        return pDataStorage;
    }

    // Built by hand rather than by constructor injection. It is @Singleton and qualified, so
    // consumers must request it under this name, and all of them share the one task.
    @Provides
    @Named("delete-files-meta-from-vault-cache-task")
    @Singleton
    public DeleteFilesMetaFromVaultCacheTask provideDeleteFilesMetaFromVaultCacheTask(
            Log pLog,
            CoroutineContextProvider pCoroutineContextProvider,
            MaxArgsSqliteBatcher maxArgsSqliteBatcher,
            com.minonia.android.util.Converter pConverter) {
        return new DeleteFilesMetaFromVaultCacheTask(pLog, pCoroutineContextProvider, null, null,
                null, maxArgsSqliteBatcher, pConverter);
    }

    // Description item builder bound once per component.
    @Provides
    @Singleton
    public DescriptionItemBuilder provideDescriptionItemBuilder(
            CloudAppDescriptionItemBuilder pDescriptionItemBuilder) {
        return pDescriptionItemBuilder;
    }


    // Created with new for each injection, so consumers do not share a DeviceUtil.
    @Provides
    public DeviceUtil provideDeviceUtil() {
        return new DeviceUtil();
    }

    // CloudMediaStoreHelper is exposed both as DvtMediaStoreHelper (here) and as MediaStoreHelper
    // (provideMediaStoreHelper). The hand-built media-store file manager receives it through the
    // DvtMediaStoreHelper key.
    @Provides
    @Singleton
    public DvtMediaStoreHelper provideDvtMediaStoreHelper(CloudMediaStoreHelper pCloudMediaStoreHelper) {
        return pCloudMediaStoreHelper;
    }

    // Adds an entry to the Set<LogOutClearable> multibinding. This module contributes three
    // entries: file cache, group item description and private folder. The contributions are not
    // scoped here, so each entry's sharing depends on its own class.
    @Provides
    @IntoSet
    public LogOutClearable provideFileCacheLogOutClearable(
            FileCacheLogoutClearable pFileCacheLogOutClearable) {
        return pFileCacheLogOutClearable;
    }

    // Dagger constructs the manager first. This method then starts initialize() on a thread from
    // the injected ThreadFactory and returns at once, so the caller may receive the manager while
    // initialization is still running. Code that needs initialized state must not assume it is
    // ready on injection. @Singleton means the thread starts only once per component.
    @Provides
    @Singleton
    public FileCacheManager provideFileCacheManager(ThreadFactory pThreadFactory,
                                                    FileCacheManagerImpl pFileCacheManagerImpl) {
        pThreadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                pFileCacheManagerImpl.initialize();
            }
        }).start();
        return pFileCacheManagerImpl;
    }

    // Second alias for CloudAppFileControllerImpl. Code typed against FileController gets the
    // cloud class.
    @Provides
    @Singleton
    public FileController provideFileController(CloudAppFileControllerImpl pFileControllerImpl) {
        return pFileControllerImpl;
    }

    @Provides
    @Singleton
    public FileControllerImpl provideFileControllerImpl(
            CloudAppFileControllerImpl pFileControllerImpl) {
        return pFileControllerImpl;
    }

    // Unscoped alias. It matches the scope of the other download-controller bindings.
    @Provides
    public FileDownloadController provideFileDownloadController(
            CloudAppFileDownloadControllerImpl pFileDownloadControllerImpl) {
        return pFileDownloadControllerImpl;
    }

    @Provides
    public FileDownloadControllerImpl provideFileDownloadControllerImpl(
            CloudAppFileDownloadControllerImpl pFileDownloadControllerImpl) {
        return pFileDownloadControllerImpl;
    }

    // Unscoped pass-through for the file query wrapper.
    @Provides
    public FileQueryWrapper provideFileQueryWrapper(CloudAppFileQueryWrapper pFileQueryWrapper) {
        return pFileQueryWrapper;
    }

    // Second of this module's three LogOutClearable set entries.
    @Provides
    @IntoSet
    public LogOutClearable provideGroupItemDescriptionLogOutClearable(
            GroupItemDescriptionLogOutClearable pGroupItemDescriptionLogOutClearable) {
        return pGroupItemDescriptionLogOutClearable;
    }

    // new Handler() with no Looper argument binds to the Looper of the thread performing the
    // injection. On a thread without a prepared Looper, the constructor throws RuntimeException.
    // The binding is unscoped, so each injection gets its own handler.
    @Provides
    public Handler provideHandler() {
        return new Handler();
    }

    // JsonStore is bound to JsonStoreImpl once per component.
    @Provides
    @Singleton
    public JsonStore provideJsonStore(JsonStoreImpl pJsonStore) {
        return pJsonStore;
    }

    // Layout inflater service from the graph's Context, looked up once and cached.
    @Provides
    @Singleton
    public LayoutInflater provideLayoutInflater(Context context) {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Unscoped pass-through for the local description checker.
    @Provides
    public LocalDescriptionChecker provideLocalDescriptionChecker(
            CloudAppLocalDescriptionChecker pLocalDescriptionChecker) {
        return pLocalDescriptionChecker;
    }

    // Binds the base LocalDocumentsBrowserImpl directly. No cloud subclass is involved, unlike
    // most bindings here.
    @Provides
    @Singleton
    public LocalDocumentsBrowser provideLocalDocumentsBrowser(
            LocalDocumentsBrowserImpl pLocalDocumentsBrowserImpl) {
        return pLocalDocumentsBrowserImpl;
    }

    // Local documents handler bound once per component.
    @Provides
    @Singleton
    public LocalDocumentsHandler provideLocalDocumentsHandler(
            CloudAppLocalDocumentsHandler pLocalDocumentsHandler) {
        return pLocalDocumentsHandler;
    }

    // LocalFileCacheHashDb and NativeMediaDao are each bound directly to their cloud classes. Only
    // LocalFileDao goes through the runtime choice in provideCloudAppLocalFileDao.
    @Provides
    @Singleton
    public LocalFileCacheHashDb provideLocalFileCacheHashDb(
            CloudAppLocalFileCacheHashDb pCloudAppLocalFileCacheHashDb) {
        return pCloudAppLocalFileCacheHashDb;
    }

    // Resolves through the CloudAppLocalFileDao key, so it returns whichever DAO was picked there
    // by the content-backup flag.
    @Provides
    @Singleton
    public LocalFileDao provideLocalFileDao(CloudAppLocalFileDao pCloudAppLocalFileDao) {
        return pCloudAppLocalFileDao;
    }

    // Renaming this qualifier breaks every injection site that requests the string by its current
    // name.
    @Provides
    @Named("PrivateLocalFileCacheDbName")
    public String providePrivateLocalFileCacheDbName() {
        return PRIVATE_LOCAL_FILE_CACHE_DB_NAME;
    }

    // DAO wrapper bound once per component.
    @Provides
    @Singleton
    public LocalFileDaoWrapper provideLocalFileDaoWrapper(
            CloudAppLocalFileDaoWrapper pLocalFileDaoWrapper) {
        return pLocalFileDaoWrapper;
    }

    // Same choice as provideCloudAppLocalFileManager, exposed as LocalFileManager and evaluated on
    // every injection. For example, when isExternalStorageScoped returns true, the caller gets a
    // new CloudAppMediaStoreFileManagerImpl assembled by provideCloudAppMediaStoreFileManagerImpl.
    // Otherwise it gets the CloudAppLocalFileManagerImpl supplied by Dagger.
    @Provides
    public LocalFileManager provideLocalFileManager(
            Provider<CloudAppLocalFileManagerImpl> pCloudAppLocalFileManagerImplProvider,
            Provider<CloudAppMediaStoreFileManagerImpl> pCloudAppMediaStoreFileManagerImplProvider) {

        return MediaStoreHelper.Companion.isExternalStorageScoped() ?
                pCloudAppMediaStoreFileManagerImplProvider.get() : pCloudAppLocalFileManagerImplProvider.get();
    }

    // Local media manager bound once per component.
    @Provides
    @Singleton
    public LocalMediaManager provideLocalMediaManager(
            CloudAppLocalMediaManager pCloudAppLocalFileManager) {
        return pCloudAppLocalFileManager;
    }

    // Second exposure of CloudMediaStoreHelper, this time under the MediaStoreHelper type.
    @Provides
    @Singleton
    public MediaStoreHelper provideMediaStoreHelper(CloudMediaStoreHelper pCloudMediaStoreHelper) {
        return pCloudMediaStoreHelper;
    }

    // Message looper thread bound once per component.
    @Provides
    @Singleton
    public MessageLooperThread provideMessageLooperThread(
            CloudAppMessageLooperThread pMessageLooperThread) {
        return pMessageLooperThread;
    }

    @Provides
    @Singleton
    public NativeMediaDao provideNativeMediaDao(CloudAppNativeMediaDao pCloudAppNativeMediaDao) {
        return pCloudAppNativeMediaDao;
    }

    // The signature, page-count, permission and pin-store helpers that follow are each simple
    // singleton pass-throughs to their cloud classes.
    @Provides
    @Singleton
    public PackageSignatureHelper providePackageSignatureHelper(
            CloudAppPackageSignatureHelper pPackageSignatureHelper) {
        return pPackageSignatureHelper;
    }

    @Provides
    @Singleton
    public PageCountHelper providePageCountHelper(CloudAppPageCountHelper pPageCountHelper) {
        return pPageCountHelper;
    }

    @Provides
    @Singleton
    public PermissionManager providePermissionManager(
            CloudAppPermissionManager pCloudAppPermissionManager) {
        return pCloudAppPermissionManager;
    }

    @Provides
    @Singleton
    public PinStoreManager providePinStoreManager(CloudAppPinStoreManager pPinStoreManager) {
        return pPinStoreManager;
    }

    // Both playlist bindings (this one and PlaylistManager) use the base implementation classes,
    // not cloud variants.
    @Provides
    @Singleton
    public PlaylistDefinitionManager providePlaylistDefinitionManager(
            PlaylistDefinitionManagerImpl pCloudAppPlaylistDefinition) {
        return pCloudAppPlaylistDefinition;
    }

    @Provides
    @Singleton
    public PlaylistManager providePlaylistManager(PlaylistManagerImpl pCloudAppPlaylistManager) {
        return pCloudAppPlaylistManager;
    }

    // PreferencesEndPoint and PreferencesEndPointImpl (next) join CloudAppPreferencesEndPoint in
    // resolving to CloudAppPreferencesEndPointImpl.
    @Provides
    @Singleton
    public PreferencesEndPoint providePreferencesEndPoint(
            CloudAppPreferencesEndPointImpl pCloudAppPreferencesEndPointImpl) {
        return pCloudAppPreferencesEndPointImpl;
    }

    @Provides
    @Singleton
    public PreferencesEndPointImpl providePreferencesEndPointImpl(
            CloudAppPreferencesEndPointImpl pCloudAppPreferencesEndPointImpl) {
        return pCloudAppPreferencesEndPointImpl;
    }

    // Third LogOutClearable set entry from this module.
    @Provides
    @IntoSet
    public LogOutClearable providePrivateFolderLogOutClearable(
            PrivateFolderLogOutClearable pPrivateFolderLogOutClearable) {
        return pPrivateFolderLogOutClearable;
    }

    // The QueryMapper and QueryMapperImpl keys both hand out CloudAppQueryMapperImpl.
    @Provides
    @Singleton
    public QueryMapper provideQueryMapper(CloudAppQueryMapperImpl pQueryMapper) {
        return pQueryMapper;
    }

    @Provides
    @Singleton
    public QueryMapperImpl provideQueryMapperImpl(CloudAppQueryMapperImpl pQueryMapper) {
        return pQueryMapper;
    }

    // The RemoteDataEndPoint and RemoteDataEndPointImpl keys both hand out
    // CloudAppRemoteDataEndPointImpl.
    @Provides
    @Singleton
    public RemoteDataEndPoint provideRemoteDataEndPoint(
            CloudAppRemoteDataEndPointImpl pCloudAppRemoteDataEndPointImpl) {
        return pCloudAppRemoteDataEndPointImpl;
    }

    @Provides
    @Singleton
    public RemoteDataEndPointImpl provideRemoteDataEndPointImpl(
            CloudAppRemoteDataEndPointImpl pCloudAppRemoteDataEndPointImpl) {
        return pCloudAppRemoteDataEndPointImpl;
    }

    // Remote description factory bound once per component.
    @Provides
    @Singleton
    public RemoteDescriptionFactory provideRemoteDescriptionFactory(
            CloudAppRemoteDescriptionFactory pRemoteDescriptionFactory) {
        return pRemoteDescriptionFactory;
    }

    // DvtRemoteFileManager follows the same split as CloudAppRemoteFileManager: "non-sync" gets
    // the plain implementation here, and "sync" (provideSyncRemoteFileManager) gets the Sync
    // implementation.
    @Provides
    @Named("non-sync")
    public DvtRemoteFileManager provideRemoteFileManager(
            CloudAppRemoteFileManagerImpl pCloudAppRemoteFileManagerImpl) {
        return pCloudAppRemoteFileManagerImpl;
    }

    // The base classes are split by qualifier as well: RemoteFileManagerImpl under "non-sync" and
    // RemoteFileManagerSyncImpl under "sync".
    @Provides
    @Named("non-sync")
    public RemoteFileManagerImpl provideRemoteFileManagerImpl(
            CloudAppRemoteFileManagerImpl pCloudAppRemoteFileManagerImpl) {
        return pCloudAppRemoteFileManagerImpl;
    }

    @Provides
    @Named("sync")
    public RemoteFileManagerSyncImpl provideRemoteFileManagerSyncImpl(
            CloudAppRemoteFileManagerSyncImpl pCloudAppRemoteFileManagerSyncImpl) {
        return pCloudAppRemoteFileManagerSyncImpl;
    }

    // Unscoped, so each injection requests the request builder again.
    @Provides
    public RemoteFileRequestBuilder provideRemoteFileRequestBuilder(
            CloudAppRemoteFileRequestBuilder pRemoteFileRequestBuilder) {
        return pRemoteFileRequestBuilder;
    }

    // Only the "sync" RemoteFolderManagerEx is bound in this module, and it uses the sync
    // implementation class directly.
    @Provides
    @Named("sync")
    public RemoteFolderManagerEx provideRemoteFolderManagerEx(
            RemoteFolderManagerExSyncImpl pCloudAppRemoteFolderManagerExImpl) {
        return pCloudAppRemoteFolderManagerExImpl;
    }

    // The unqualified RepositoryManager is the non-sync cloud implementation.
    // provideSyncRepositoryManager supplies the "sync" variant.
    @Provides
    public RepositoryManager provideRepositoryManager(
            CloudAppRepositoryManagerImpl pCloudAppRepositoryManagerImpl) {
        return pCloudAppRepositoryManagerImpl;
    }

    // Unscoped pass-through for the repository query controller.
    @Provides
    public RepositoryQueryController provideRepositoryQueryController(
            CloudAppRepositoryQueryController pCloudAppRepositoryQueryController) {
        return pCloudAppRepositoryQueryController;
    }

    // Request header builder bound once per component.
    @Provides
    @Singleton
    public RequestHeaderBuilder provideRequestHeaderBuilder(
            CloudAppRequestHeaderBuilder pRequestHeaderBuilder) {
        return pRequestHeaderBuilder;
    }

    // CloudAppRestoreFolderItemTransferObserver is exposed two ways: as
    // FolderItemTransferObservable under "restore-folder-item-observer" (here), and as
    // RestoreFolderItemTransferObserver (next). Both keys are singletons. The upload observer
    // binding is unscoped.
    @Provides
    @Named("restore-folder-item-observer")
    @Singleton
    public FolderItemTransferObservable provideRestoreFolderItemTransferObservable(
            CloudAppRestoreFolderItemTransferObserver pRestoreFolderItemTransferObserver) {
        return pRestoreFolderItemTransferObserver;
    }

    @Provides
    @Singleton
    public RestoreFolderItemTransferObserver provideRestoreFolderItemTransferObserver(
            CloudAppRestoreFolderItemTransferObserver pRestoreFolderItemTransferObserver) {
        return pRestoreFolderItemTransferObserver;
    }

    // The restore scanner manager and the SD-card broadcast receiver delegate (next) are singleton
    // pass-throughs.
    @Provides
    @Singleton
    public RestoreScannerManager provideRestoreScannerManager(
            CloudAppRestoreScannerManager pCloudAppRestoreScannerManager) {
        return pCloudAppRestoreScannerManager;
    }

    @Provides
    @Singleton
    public SdCardBroadcastReceiverDelegate provideSdCardBroadcastReceiverDelegate(
            CloudAppSdCardBroadcastReceiverDelegate pSdCardBroadcastReceiverDelegate) {
        return pSdCardBroadcastReceiverDelegate;
    }

    // The return type is written with its fully qualified name because android.app.SearchManager
    // is imported for provideAppSearchManager. Unqualified requests get CloudAppSearchManagerImpl.
    // "sync" requests, via provideSyncSearchManager, get CloudAppSearchManagerSyncImpl.
    @Provides
    public com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager provideSearchManager(
            CloudAppSearchManagerImpl pCloudAppSearchManagerImpl) {
        return pCloudAppSearchManagerImpl;
    }

    // Code typed against the base SearchManagerImpl receives the cloud subclass. The binding is
    // unscoped.
    @Provides
    public SearchManagerImpl provideSearchManagerImpl(
            CloudAppSearchManagerImpl pCloudAppSearchManagerImpl) {
        return pCloudAppSearchManagerImpl;
    }

    // Unscoped pass-through for the search query result helper.
    @Provides
    public SearchQueryResultHelper provideSearchQueryResultHelper(
            CloudAppSearchQueryResultHelper pCloudAppSearchQueryResultHelper) {
        return pCloudAppSearchQueryResultHelper;
    }

    // The analytics, SNC config provider and SNC config request bindings that follow are singleton
    // pass-throughs.
    @Provides
    @Singleton
    public SipAnalytics provideSipAnalytics(CloudAppSipAnalytics pCloudAppSipAnalytics) {
        return pCloudAppSipAnalytics;
    }

    @Provides
    @Singleton
    public SncConfigProvider provideSncConfigProvider(
            CloudAppSncConfigProvider pCloudAppSncConfigProvider) {
        return pCloudAppSncConfigProvider;
    }

    @Provides
    @Singleton
    public SncConfigRequest provideSncConfigRequest(
            CloudAppSncConfigRequest pCloudAppSncConfigRequest) {
        return pCloudAppSncConfigRequest;
    }

    // Under "sync", CloudAppRepositoryManager is RepositoryManagerSyncImpl rather than a
    // cloud-named class.
    @Provides
    @Named("sync")
    public CloudAppRepositoryManager provideSyncCloudAppRepositoryManager(
            RepositoryManagerSyncImpl pSyncRepositoryManagerImpl) {
        return pSyncRepositoryManagerImpl;
    }

    // The sync configuration helper and sync preferences (next) are each cached once per
    // component.
    @Provides
    @Singleton
    public SyncConfigurationPrefHelper provideSyncConfigurationPrefHelper(
            CloudAppSyncConfigurationPrefHelper pPrefHelper) {
        return pPrefHelper;
    }

    @Provides
    @Singleton
    public SyncPreferences provideSyncPreferences(CloudAppSyncPreferences pPreferences) {
        return pPreferences;
    }

    // "sync" counterpart of provideRemoteFileManager for the DvtRemoteFileManager type.
    @Provides
    @Named("sync")
    public DvtRemoteFileManager provideSyncRemoteFileManager(
            CloudAppRemoteFileManagerSyncImpl pSyncRemoteFileManager) {
        return pSyncRemoteFileManager;
    }

    // RemoteFolderManager is bound only under "sync" in this module.
    @Provides
    @Named("sync")
    public RemoteFolderManager provideSyncRemoteFolderManager(
            RemoteFolderManagerSyncImpl pRemoteFolderManagerSyncImpl) {
        return pRemoteFolderManagerSyncImpl;
    }

    // RepositoryManager "sync" variant, pairing with the unqualified non-sync binding above.
    @Provides
    @Named("sync")
    public RepositoryManager provideSyncRepositoryManager(
            RepositoryManagerSyncImpl pRepositoryManagerSync) {
        return pRepositoryManagerSync;
    }

    // The "sync" variant of the model SearchManager. The "sync" SearchManagerSyncImpl (next) and
    // the "sync" CloudAppSearchManager both resolve to the same class,
    // CloudAppSearchManagerSyncImpl.
    @Provides
    @Named("sync")
    public com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager provideSyncSearchManager(
            CloudAppSearchManagerSyncImpl pCloudAppSearchManagerSyncImpl) {
        return pCloudAppSearchManagerSyncImpl;
    }

    @Provides
    @Named("sync")
    public SearchManagerSyncImpl provideSyncSearchManagerSyncImpl(
            CloudAppSearchManagerSyncImpl pCloudAppSearchManagerSyncImpl) {
        return pCloudAppSearchManagerSyncImpl;
    }

    // The sync utils and thumbnail builder (next) are singleton pass-throughs.
    @Provides
    @Singleton
    public SyncUtils provideSyncUtils(CloudAppSyncUtils pSyncUtils) {
        return pSyncUtils;
    }

    @Provides
    @Singleton
    public ThumbnailBuilder provideThumbnailBuilder(CloudAppThumbnailBuilder pThumbnailBuilder) {
        return pThumbnailBuilder;
    }

    // The factory receives two bound method references rather than values. getMediaAddr and
    // getName therefore run each time the configuration invokes them, so it keeps reading the
    // current address and recipe name from the same ApiConfigManager and recipe objects even
    // though the result is a singleton.
    @Provides
    @Singleton
    public ThumbnailConfigurable provideThumbnailConfigurableImpl(
            ThumbnailConfigurableImpl.Factory thumbnailConfigurableFactory,
            SncConfigThumbnailRecipe sncConfigThumbnailRecipe,
            ApiConfigManager apiConfigManager) {
        return thumbnailConfigurableFactory.create(apiConfigManager::getMediaAddr,
                sncConfigThumbnailRecipe::getName);
    }

    // The qualified key re-exposes the unqualified ThumbnailLoader binding. It is unscoped, so
    // each injection calls get(), which returns a new or a shared loader depending on how that
    // binding is scoped.
    @Provides
    @Named("cloud-thumbnail-loader")
    public ThumbnailLoader provideThumbnailLoader(
            Provider<ThumbnailLoader> pThumbnailLoaderHelper) {
        return pThumbnailLoaderHelper.get();
    }

    // The time-change handler and upload action helper (next) are singleton pass-throughs.
    @Provides
    @Singleton
    public TimeChange provideTimeChange(CloudAppTimeChange pTimeChange) {
        return pTimeChange;
    }

    @Provides
    @Singleton
    public UploadFileActionHelper provideUploadFileActionHelper(
            CloudAppUploadFileActionHelper pUploadFileActionHelper) {
        return pUploadFileActionHelper;
    }

    // Unscoped, so upload observers are requested again on each injection. The restore observer,
    // by contrast, is a singleton.
    @Provides
    public UploadFolderItemTransferObserver provideUploadFolderItemTransferObserver(
            CloudAppUploadFolderItemTransferObserver pUploadFolderItemTransferObserver) {
        return pUploadFolderItemTransferObserver;
    }

    @Provides
    @Singleton
    public UserEndPoint provideUserEndPoint(CloudAppUserEndPointImpl pCloudAppUserEndPointImpl) {
        return pCloudAppUserEndPointImpl;
    }

    // Second alias for CloudAppUserEndPointImpl. Code typed against the base endpoint class gets
    // the cloud subclass.
    @Provides
    @Singleton
    public UserEndPointImpl provideUserEndPointImple(
            CloudAppUserEndPointImpl pCloudAppUserEndPointImpl) {
        return pCloudAppUserEndPointImpl;
    }

    // The util and vault sync manager bindings (next) are singleton pass-throughs.
    @Provides
    @Singleton
    public Util provideUtil(CloudAppUtil pUtil) {
        return pUtil;
    }

    @Provides
    @Singleton
    public VaultSyncManager provideVaultSyncManager(CloudAppVaultSyncManager pVaultSyncManager) {
        return pVaultSyncManager;
    }

    // Taken from the Application rather than a plain Context. Android warns that a WifiManager
    // obtained through a non-application context can leak that context.
    @Provides
    @Singleton
    public WifiManager provideWifiManager(Application pApplication) {
        return (WifiManager) pApplication.getSystemService(Context.WIFI_SERVICE);
    }

    // Because the binding is @Singleton, the Marshmallow flag is read from ApiConfigManager only
    // once, when ActivityCompat is first requested. Later changes to that flag do not reach the
    // cached instance.
    @Provides
    @Singleton
    public ActivityCompat providesActivityCompat(ApiConfigManager pApiConfigManager) {
        return new ActivityCompat(pApiConfigManager.isMarshmallowSupportEnabled());
    }

    // Each named SharedPreferences binding maps a qualifier to a file name opened with
    // MODE_PRIVATE. Changing a file name string makes the app open a new, empty file, and data in
    // the old file is no longer read.
    @Provides
    @Singleton
    @Named("analytics")
    public SharedPreferences providesAnalyticsPreferences(Context context) {
        return context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }

    // The qualifier "jsonStore" and the file name "ch_prefs" differ. Injection sites use the
    // qualifier, while stored data lives under the file name.
    @Provides
    @Singleton
    @Named("jsonStore")
    public SharedPreferences providesChPreferences(Context context) {
        return context.getSharedPreferences("ch_prefs",  Context.MODE_PRIVATE);
    }

    // The "contentCleanup" qualifier maps to the "contentCleanupPrefs" file.
    @Provides
    @Singleton
    @Named("contentCleanup")
    public SharedPreferences providesContentCleanupPreferences(Context context) {
        return context.getSharedPreferences("contentCleanupPrefs",  Context.MODE_PRIVATE);
    }

    // The "general" qualifier maps to the "generalPrefs" file. The other preference bindings
    // follow the same pattern.
    @Provides
    @Singleton
    @Named("general")
    public SharedPreferences providesGeneralPreferences(Context context) {
        return context.getSharedPreferences("generalPrefs",  Context.MODE_PRIVATE);
    }

    // Built with new from Resources and cached once per component.
    @Provides
    @Singleton
    public PermissionRequestFactory providesPermissionRequestFactory(Resources resources) {
        return new PermissionRequestFactory(resources);
    }

    // The "spaceSaver" qualifier maps to the "spaceSaverPrefs" file, cached as a singleton like
    // the other preference files.
    @Provides
    @Named("spaceSaver")
    @Singleton
    public SharedPreferences providesSpaceSaverPreferences(Context context) {
        return context.getSharedPreferences("spaceSaverPrefs",  Context.MODE_PRIVATE);
    }

    // Unscoped, so every injection creates a separate single-thread scheduled pool owned by that
    // consumer. Once a task is scheduled, the pool's core thread stays alive until that consumer
    // shuts the executor down.
    @Provides
    public ScheduledExecutorService scheduledExecutorService() {
        return Executors.newScheduledThreadPool(1);
    }
}
