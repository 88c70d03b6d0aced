package com.minonia.verizon.lockedfolder.di;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.storage.StorageManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import androidx.compose.ui.text.font.FontFamily;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.exoplayer.ExoPlayer;
import com.bridato.syncdrive.android.model.PageCountHelper_Factory;
import com.bridato.syncdrive.android.model.actions.DownloadFileAction;
import com.bridato.syncdrive.android.model.actions.UploadBroadcastReceiver;
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup_Factory;
import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler;
import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler_Factory;
import com.bridato.syncdrive.android.model.analytics.MediaBackupAnalytics_Factory;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.application.NopErrorListener;
import com.bridato.syncdrive.android.model.application.NopErrorListener_Factory;
import com.bridato.syncdrive.android.model.application.TimeChange;
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver;
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.application.TimeChange_Factory;
import com.bridato.syncdrive.android.model.auth.AuthenticationCallback;
import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl;
import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl_Factory;
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider;
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider_Factory;
import com.bridato.syncdrive.android.model.auth.NopSncConfigFetcher_Factory;
import com.bridato.syncdrive.android.model.auth.SncConfigFetcher;
import com.bridato.syncdrive.android.model.cipher.EncryptionConfiguration;
import com.bridato.syncdrive.android.model.cipher.EncryptionConfiguration_Factory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager_Factory;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.Client_Factory;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager_Factory;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager_Factory;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.DebugProperties_Factory;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl;
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl_Factory;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager_Factory;
import com.bridato.syncdrive.android.model.configuration.SncConfigConfiguration;
import com.bridato.syncdrive.android.model.configuration.SncConfigConfigurationImpl_Factory;
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager_Factory;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiverDelegate;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiverDelegate_Factory;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRepositoryManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRepositoryManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.CloudAppRemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RepositoryRequestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.snc.CloudAppFeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppMediaStoreFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.CloudMediaStoreHelper;
import com.bridato.syncdrive.android.model.datalayer.store.CloudMediaStoreHelper_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPointImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.device.DeviceDetails_Factory;
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory_Factory;
import com.bridato.syncdrive.android.model.gui.description.GroupDescriptionItemManager_Factory;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized_Factory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItemUtils;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItemUtils_Factory;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItemUtils;
import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe_Factory;
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppDescriptionItemBuilder;
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppDescriptionItemBuilder_Factory;
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager_Factory;
import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapper;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapperImpl;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapperImpl_Factory;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl_Factory;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService_MembersInjector;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl_Factory;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.CloudAppNabUtil;
import com.bridato.syncdrive.android.model.nab.utils.CloudAppNabUtil_Factory;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler_Factory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil_Factory;
import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder;
import com.bridato.syncdrive.android.model.permission.CloudAppPermissionManager;
import com.bridato.syncdrive.android.model.permission.CloudAppPermissionManager_Factory;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager_Factory;
import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver;
import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.permission.PermissionRequestFactory;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl_Factory;
import com.bridato.syncdrive.android.model.tasks.UserEndPointTask_Factory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb_Factory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao_Factory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailBuilder;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailBuilder_Factory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl_Factory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl_Factory_Impl;
import com.bridato.syncdrive.android.model.timeline.DateHelper;
import com.bridato.syncdrive.android.model.timeline.DateHelper_Factory;
import com.bridato.syncdrive.android.model.timeline.MediaStoreDateHelper;
import com.bridato.syncdrive.android.model.timeline.MediaStoreDateHelper_Factory;
import com.bridato.syncdrive.android.model.timeline.Mpeg4DateHelper;
import com.bridato.syncdrive.android.model.timeline.Mpeg4DateHelper_Factory;
import com.bridato.syncdrive.android.model.transport.CloudAppAdHocDownloader;
import com.bridato.syncdrive.android.model.transport.CloudAppAdHocDownloader_Factory;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.xml.XmlDvJobParser;
import com.bridato.syncdrive.android.model.transport.xml.XmlDvJobParser_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlDvJobParser_Factory_Impl;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParser;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParser_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParser;
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParser_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParser_Factory_Impl;
import com.bridato.syncdrive.android.model.util.AlarmReceiver;
import com.bridato.syncdrive.android.model.util.AlarmReceiverDelegate;
import com.bridato.syncdrive.android.model.util.AlarmReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AppVersionManager_Factory;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage_Factory;
import com.bridato.syncdrive.android.model.util.BootReceiver;
import com.bridato.syncdrive.android.model.util.BootReceiverListener;
import com.bridato.syncdrive.android.model.util.BootReceiverListener_Factory;
import com.bridato.syncdrive.android.model.util.BootReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.CloudAppDataStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.DataStorage_Factory;
import com.bridato.syncdrive.android.model.util.HeroImagePicker;
import com.bridato.syncdrive.android.model.util.HeroImagePicker_Factory;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper_Factory;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.LogImpl_Factory;
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper;
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper_Factory;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager_Factory;
import com.bridato.syncdrive.android.model.util.ScreenUtils_Factory;
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver;
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil_Factory;
import com.bridato.syncdrive.android.model.util.TimerManager;
import com.bridato.syncdrive.android.model.util.TimerManager_Factory;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils_Factory;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper_Factory;
import com.bridato.syncdrive.android.model.util.sync.BackUpHelper;
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil;
import com.bridato.syncdrive.android.model.util.sync.CloudAppClientSyncDataHelper;
import com.bridato.syncdrive.android.model.util.sync.CloudAppClientSyncDataHelper_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncService;
import com.bridato.syncdrive.android.model.util.sync.SyncService_MembersInjector;
import com.bridato.syncdrive.android.model.util.sync.SyncState_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncUtilsListener;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils_Factory;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService_MembersInjector;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchQueryResultHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppVaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppVaultSyncManager_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.RepositoryManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator_Factory;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator_Factory_Impl;
import com.bridato.syncdrive.android.model.workers.CloudAppFileController;
import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl;
import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl_Factory;
import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadController;
import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadControllerImpl;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.bridato.syncdrive.android.model.workers.FileQueryWrapper;
import com.bridato.syncdrive.android.model.workers.FileQueryWrapper_Factory;
import com.bridato.syncdrive.android.model.workers.FilesQueryController;
import com.bridato.syncdrive.android.model.workers.FilesQueryController_Factory;
import com.bridato.syncdrive.android.model.workers.PlaylistQueryController_Factory;
import com.bridato.syncdrive.android.model.workers.RepositoryQueryController_Factory;
import com.bridato.syncdrive.android.model.workers.SummaryQueryController_Factory;
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.minonia.android.Id3Activity;
import com.minonia.android.Id3Activity_MembersInjector;
import com.minonia.android.Id3AuthRestService;
import com.minonia.android.Id3AuthRestService_Factory;
import com.minonia.android.Id3Authenticator;
import com.minonia.android.Id3AuthenticatorImpl;
import com.minonia.android.Id3AuthenticatorImpl_Factory;
import com.minonia.android.Id3Configurable;
import com.minonia.android.Id3Service;
import com.minonia.android.Id3ServiceImpl;
import com.minonia.android.Id3ServiceImpl_Factory;
import com.minonia.android.accounts.AccountRemoveCallBack;
import com.minonia.android.accounts.AccountRemoveCallBack_Factory;
import com.minonia.android.accounts.AccountRemoveCallBack_Factory_Impl;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.accounts.AndroidAccountHelper_Factory;
import com.minonia.android.accounts.CloudAppAndroidAccountHelper;
import com.minonia.android.accounts.CloudAppAndroidAccountHelper_Factory;
import com.minonia.android.analytics.SipAnalytics;
import com.minonia.android.analytics.api.AnalyticsConfigurations;
import com.minonia.android.analytics.api.AnalyticsInboxManager;
import com.minonia.android.analytics.api.AnalyticsPushNotifier;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.CampaignObserver;
import com.minonia.android.analytics.api.CampaignService;
import com.minonia.android.analytics.api.Utils;
import com.minonia.android.analytics.api.Utils_Factory;
import com.minonia.android.analytics.service.localytics.AbTestingParser;
import com.minonia.android.analytics.service.localytics.AbTestingParser_Factory;
import com.minonia.android.analytics.service.localytics.AbTestingStore;
import com.minonia.android.analytics.service.localytics.AbTestingStore_Factory;
import com.minonia.android.analytics.service.localytics.LocalyticsCampaignManager;
import com.minonia.android.analytics.service.localytics.LocalyticsCampaignManager_Factory;
import com.minonia.android.analytics.service.localytics.LocalyticsCampaignService;
import com.minonia.android.analytics.service.localytics.LocalyticsCampaignService_Factory;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxDetailActivity;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxDetailActivity_MembersInjector;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxFragment_MembersInjector;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxManager;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxManager_Factory;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule_ProvideAnalyticsInboxManagerProviderFactory;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule_ProvideCampaignServiceProviderFactory;
import com.minonia.android.analytics.service.localytics.LocalyticsService;
import com.minonia.android.analytics.service.localytics.LocalyticsService_Factory;
import com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxFragment_MembersInjector;
import com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxViewModel;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.appconfigs.AppConfigManager_Factory;
import com.minonia.android.appconfigs.AppConfigReceiver;
import com.minonia.android.appconfigs.AppConfigReceiver_MembersInjector;
import com.minonia.android.appconfigs.AppConfigUpdater;
import com.minonia.android.appconfigs.AppConfigUpdater_Factory;
import com.minonia.android.appconfigs.AppConfigs;
import com.minonia.android.appconfigs.AppConfigs_Factory;
import com.minonia.android.appconfigs.api.AppConfigHandler;
import com.minonia.android.appconfigs.utils.AppConfigUtils;
import com.minonia.android.appconfigs.utils.AppConfigUtils_Factory;
import com.minonia.android.appconfigs.utils.GsonUtils;
import com.minonia.android.appconfigs.utils.GsonUtils_Factory;
import com.minonia.android.assetscanner.integration.MediaUpdateListener;
import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl;
import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl_Factory;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.auth.AuthVzComponentsInjectors_ContributeVzSamlLoginFragment;
import com.minonia.android.auth.VzAuthenticationView;
import com.minonia.android.auth.VzAuthenticationView_Factory;
import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment;
import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment_MembersInjector;
import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.authentication.CloudAppTokenStore;
import com.minonia.android.authentication.CloudAppTokenStore_Factory;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl_Factory;
import com.minonia.android.authentication.atp.AtpAuthAnalyticsEvent;
import com.minonia.android.authentication.atp.AtpAuthAnalyticsEvent_Factory;
import com.minonia.android.authentication.atp.AtpAuthConfigurableImpl;
import com.minonia.android.authentication.atp.AtpAuthConfigurableImpl_Factory;
import com.minonia.android.authentication.atp.AtpCondition;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.authentication.atp.AtpHelper_Factory;
import com.minonia.android.authentication.atp.NopAtpCondition_Factory;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.authentication.di.AuthModule_ProvideAtpAuthConfigurationFactory;
import com.minonia.android.authentication.di.AuthModule_ProvideAtpCallbackFactory;
import com.minonia.android.authentication.di.AuthModule_ProvideSsoCallbackFactory;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideNotificationHelperFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideThumbnailBuilderHelper$model_releaseFactory;
import com.minonia.android.clientsync.implementation.NotificationHelperImpl;
import com.minonia.android.clientsync.implementation.NotificationHelperImpl_Factory;
import com.minonia.android.clientsync.implementation.ThumbnailBuilderHelperImpl;
import com.minonia.android.clientsync.implementation.ThumbnailBuilderHelperImpl_Factory;
import com.minonia.android.common.injection.InjectedService_MembersInjector;
import com.minonia.android.common.service.ForegroundIntentService_MembersInjector;
import com.minonia.android.common.service.ForegroundService_MembersInjector;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.copy.CopyFileAction;
import com.minonia.android.copy.CopyFileAction_Factory;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.DvtModelModule_ProvideDvtFileDownloadControllerFactory;
import com.minonia.android.di.DvtModelModule_ProvideDvtRemoteFileManagerFactory;
import com.minonia.android.di.DvtModelModule_ProvidesListOfDataClassTransferFactory;
import com.minonia.android.di.Id3Module;
import com.minonia.android.di.Id3Module_ProvideId3Authenticator$id3_android_releaseFactory;
import com.minonia.android.di.Id3Module_ProvideId3Service$id3_android_releaseFactory;
import com.minonia.android.di.Id3componentInjectors_ContributeId3Activity$id3_android_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAlarmReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAppConfigReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeBackupService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeBootReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncDvService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeVaultProvider$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeWaitForWifiService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeWaitWipeService$model_release;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideAccountManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideActivityManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAlarmManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAnalyticsHandlerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAndroidLocalImagesThumbnailsTypeIndexFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAndroidLocalVideoThumbnailsTypeIndexFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideApplicationDebugFileFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAssetScannerImplFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAuthenticationListenerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideBasicSaltConfigurationFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideBatterySettingsFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallDeletePageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallImportPageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallMessageStateDatabaseHelperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallMessageStateStoreFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallMessageTypeParametersFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallsContentUriFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideConfigurationFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideContentResolverFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideContentValuesFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideContextFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideDvConnectivityFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideImageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideImageRetrieverFactoryImplFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideLocalFileCacheDbNameFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideLogFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMediaUrlFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMessageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMessageManagerSharedPreferencesFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMessageTypeParametersMapFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmConfigurableFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsDeletePageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsImportPageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsMessageStateDatabaseHelperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsMessageStateStoreFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsMessageTypeParametersFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideNetworkFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidePackageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidePowerManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsDeletePageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsImportPageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsMessageStateDatabaseHelperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsMessageStateStoreFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsMessageTypeParametersFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideResourcesFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSaltLogFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideScreenLayoutFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSessionManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsDeletePageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsImportPageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsMessageStateDatabaseHelperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsMessageStateStoreFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsMessageTypeParametersFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideStorageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideTelephonyManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideThreadFactoryFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideThumbnailLocalFileDaoFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideUriMatcherFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideUsageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideWindowManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesAnalyticsFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesContextCompatFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesMainLooperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesTargetSdkVersionFactory;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.features.appfeedback.AppFeedbackManager;
import com.minonia.android.features.backup.BackUpLauncher;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.features.logout.LogOutClearable;
import com.minonia.android.features.logout.LogOutHelper;
import com.minonia.android.features.logout.WipeService;
import com.minonia.android.features.logout.WipeServiceDelegate;
import com.minonia.android.features.logout.WipeService_MembersInjector;
import com.minonia.android.features.privatefolder.CopyThenDeleteOperation;
import com.minonia.android.features.privatefolder.CopyThenDeleteOperation_Factory;
import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.features.refinepaths.BackupPathHelper_Factory;
import com.minonia.android.features.refinepaths.MediaNewFolderHandler;
import com.minonia.android.features.refinepaths.MediaNewFolderHandler_Factory;
import com.minonia.android.features.restore.RestoreForeGroundService;
import com.minonia.android.features.restore.RestoreForeGroundService_MembersInjector;
import com.minonia.android.firebase.LocalyticsFirebaseMessagingCallback_Factory;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.nab.torsavio.NabSdkConfigurable;
import com.minonia.android.nabretrofit.interfaces.NabApi;
import com.minonia.android.network.NetworkBuildServices_Factory;
import com.minonia.android.network.NetworkHeaderInterceptor_Factory;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.NetworkManager_Factory;
import com.minonia.android.network.OkHttpClientServices_Factory;
import com.minonia.android.network.RetrofitApiServices_Factory;
import com.minonia.android.network.RetrofitServices_Factory;
import com.minonia.android.network.buildservices.NetworkRequestHelper_Factory;
import com.minonia.android.network.core.SslAnalytics_Factory;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideAtpApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideMessageMinderApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideNetworkLogger$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideOSGApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideSilentSignOnApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideGsonConverterFactoryFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideGsonFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideLenientGsonConverterFactoryFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideLenientGsonFactory;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule_ProvideReachabilityFactory;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor;
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor_Factory;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher_Factory;
import com.minonia.android.networkmanager.transport.interfaces.BatterySettings;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.BatteryState_Factory;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState_Factory;
import com.minonia.android.notification.ContactsNotificationListener;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.notification.actionservice.NotificationActionActivity;
import com.minonia.android.notification.actionservice.NotificationActionActivity_MembersInjector;
import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.dagger.NotificationComponentsInjectors_ContributeNotificationActionActivity;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.push.messaging.AndroidFirebaseMessagingService;
import com.minonia.android.push.messaging.AndroidFirebaseMessagingService_MembersInjector;
import com.minonia.android.push.messaging.FirebaseMessagingUtils;
import com.minonia.android.push.messaging.FirebaseMessagingUtils_Factory;
import com.minonia.android.push.messaging.dagger.FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService;
import com.minonia.android.settings.SettingsDatabaseListener;
import com.minonia.android.settings.provider.dataclasses.DataClassStats;
import com.minonia.android.settings.provider.dataclasses.DataclassesDatabaseHelper_Factory;
import com.minonia.android.settings.provider.dataclasses.DataclassesProvider;
import com.minonia.android.settings.provider.dataclasses.DataclassesProvider_MembersInjector;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper_Factory;
import com.minonia.android.snc.GlobalSncConfiguration;
import com.minonia.android.snc.GlobalSncConfiguration_Factory;
import com.minonia.android.snc.LocalSncConfiguration;
import com.minonia.android.snc.LocalSncConfiguration_Factory;
import com.minonia.android.snc.SncConfigRequest_Factory;
import com.minonia.android.snc.provider.CloudAppSncConfigProvider;
import com.minonia.android.snc.provider.CloudAppSncConfigProvider_Factory;
import com.minonia.android.snc.provider.SncConfigProvider_Factory;
import com.minonia.android.uservalidation.UserValidationManager;
import com.minonia.android.uservalidation.UserValidationManagerImpl;
import com.minonia.android.uservalidation.UserValidationManagerImpl_Factory;
import com.minonia.android.uservalidation.di.UserValidationApiModule;
import com.minonia.android.uservalidation.di.UserValidationApiModule_ProvideUserValidation$user_validation_releaseFactory;
import com.minonia.android.uservalidation.di.UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release;
import com.minonia.android.uservalidation.view.UserValidationActivity;
import com.minonia.android.uservalidation.view.UserValidationActivity_MembersInjector;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Converter_Factory;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.android.util.PackageNameHelper_Factory;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.android.util.StringToDateConverter_Factory;
import com.minonia.android.utils.BatterySettingsImpl;
import com.minonia.android.utils.BatterySettingsImpl_Factory;
import com.minonia.android.utils.TimeUtil_Factory;
import com.minonia.android.workmanager.factory.BackgroundTaskFactory;
import com.minonia.android.workmanager.factory.BackgroundTaskFactoryAccess;
import com.minonia.android.workmanager.task.WorkerTask;
import com.minonia.authentication.api.AuthWebConfiguration;
import com.minonia.authentication.api.AuthenticationView;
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
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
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
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore;
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore_Factory;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder_Factory;
import com.minonia.mobilecomponents.android.assetscanner.util.FilePathHashtableHandler;
import com.minonia.mobilecomponents.android.assetscanner.util.FilePathHashtableHandler_Factory;
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils;
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.AtpManager;
import com.minonia.mobilecomponents.android.authentication.atpapi.AtpManager_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthHandler;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthHandler_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthManager;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthManager_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.snc.AtpSncConfigurationService;
import com.minonia.mobilecomponents.android.authentication.atpapi.snc.AtpSncConfigurationService_Factory;
import com.minonia.mobilecomponents.android.authentication.managers.AuthenticationManager;
import com.minonia.mobilecomponents.android.authentication.managers.AuthenticationManager_Factory;
import com.minonia.mobilecomponents.android.authentication.ssoapi.SsoManager_Factory;
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi;
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback;
import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccountManager;
import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccountManager_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurationWrapper;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurationWrapper_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthSdkCallbackWrapper;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthSdkCallbackWrapper_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.SsoCallbackImpl_Factory;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundSyncTasks;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundSyncTasks_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundTasks;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundTasks_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundUploadTasks;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundUploadTasks_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackupScheduler;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackupScheduler_Factory;
import com.minonia.mobilecomponents.android.backup.BackupAdapter;
import com.minonia.mobilecomponents.android.backup.BackupAdapter_Factory;
import com.minonia.mobilecomponents.android.backup.BackupService;
import com.minonia.mobilecomponents.android.backup.BackupService_MembersInjector;
import com.minonia.mobilecomponents.android.backup.BackupSessionHelper;
import com.minonia.mobilecomponents.android.backup.LocalBackupSession;
import com.minonia.mobilecomponents.android.backup.LocalBackupSession_Factory;
import com.minonia.mobilecomponents.android.backup.LocalBackupSession_Factory_Impl;
import com.minonia.mobilecomponents.android.backup.RemoteBackupSession;
import com.minonia.mobilecomponents.android.backup.RemoteBackupSession_Factory;
import com.minonia.mobilecomponents.android.backup.RemoteBackupSession_Factory_Impl;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapter;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService_MembersInjector;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapter_Factory;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.RepositoryManagerHelper;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.RecoverPrivateFolderRepositoryUsageHelper;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper;
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_RepositoryClientAttributes_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider_MembersInjector;
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryApi;
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryRunnable_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder_Factory;
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreManager_Factory;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk_Factory;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager;
import com.minonia.mobilecomponents.android.common.ux.capabilities.GlobalNavigationCapability;
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.NewCloudContentItemViewFactory;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemDecorator;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel_Factory;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel_Factory_Impl;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory_Factory;
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelFactory;
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelFactory_Factory;
import com.minonia.mobilecomponents.android.dvapi.DvApiRequestInterceptor;
import com.minonia.mobilecomponents.android.dvapi.DvApiRequestInterceptor_Factory;
import com.minonia.mobilecomponents.android.dvapi.DvConnectivityImpl;
import com.minonia.mobilecomponents.android.dvapi.DvConnectivityImpl_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser;
import com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.DvService;
import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams;
import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml.XmlBodyArguments;
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml.XmlBodyArguments_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.file.FileApiBrowser;
import com.minonia.mobilecomponents.android.dvapi.apis.file.FileApiBrowser_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.FileCreateRequest;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.FileCreateRequest_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.FileCreateRequest_Factory_Impl;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.FileCreateBody;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.FileCreateBody_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.FileCreateBody_Factory_Impl;
import com.minonia.mobilecomponents.android.dvapi.apis.job.JobApiBrowser_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.JobStatusRequest;
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.JobStatusRequest_Factory;
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.JobStatusRequest_Factory_Impl;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvapi.helpers.OkHttpInstantiator_Factory;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvNonIdempotentApi;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConnectivity;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtFileCacheManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtFileControllerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtThreadFactoryFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideLocalFileManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadResumeQueueDaoFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadServiceableFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvidesFolderItemRestoreServiceableFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManagerFactory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSource;
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSource_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSource_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.PrivateFolderDownloadHelper_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadFileTask;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadFileTask_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTask;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTask_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTask_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.features.retry.RetryAfterParser_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManager;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.CloudAppUploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.CloudAppUploadFolderItemTransferObserver_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.async.AsyncFileCreate;
import com.minonia.mobilecomponents.android.dvtransfer.upload.async.AsyncFileCreate_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.FileCreateDvExceptionConverter;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.FileCreateDvExceptionConverter_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener;
import com.minonia.mobilecomponents.android.dvtransfer.upload.data.FileCreateModelMapper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.data.FileCreateModelMapper_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor;
import com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation;
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue;
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableFileCreate_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableUploadRequestBuilder_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.ChunkedUploadService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.FolderItemPostUploadProcessor_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.JobManager_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.QueueProgressStorage;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.QueueProgressStorage_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadChunkModel;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadChunkModel_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadChunkModel_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService_MembersInjector;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueState;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueState_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadService_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadService_Factory_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.UploadQueueDatabase;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao;
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils;
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.HttpDateTime;
import com.minonia.mobilecomponents.android.dvtransfer.util.HttpDateTime_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler_AlarmReceiver_MembersInjector;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileControllerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileControllerImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.MMJSONConvertor;
import com.minonia.mobilecomponents.android.messageminder.MMJSONConvertor_Factory;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageManagerImpl;
import com.minonia.mobilecomponents.android.messageminder.MessageManagerImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.MessageMinderApi;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.MessagesService;
import com.minonia.mobilecomponents.android.messageminder.MessagesService_Factory;
import com.minonia.mobilecomponents.android.messageminder.MessagesService_Factory_Impl;
import com.minonia.mobilecomponents.android.messageminder.Network;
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
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactoryImpl;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi;
import com.minonia.mobilecomponents.android.messageminder.rcs.Equivalences;
import com.minonia.mobilecomponents.android.messageminder.rcs.Equivalences_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.MediaMetadataRetriever;
import com.minonia.mobilecomponents.android.messageminder.rcs.MediaMetadataRetriever_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageHelper;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageHelper_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStoreImpl;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStoreImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToMmsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToMmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToSmsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToSmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.util.MimeTypeMap_Factory;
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
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.Authorization;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthorizationImpl;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthorizationImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric.BiometricAuthorization;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric.BiometricAuthorizationImpl;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric.BiometricAuthorizationImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfigurable;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfiguration_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3Authorization;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationImpl;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationServiceImpl;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationServiceImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderAuthSession;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderAuthSession_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderId3Configuration_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideAuthenticationManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideCloudAppFileControllerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideCloudAppRepositoryManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideCloudAppSyncSearchManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideDevicePropertiesFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideDownloadFileAction$private_folder_sdk_releaseFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideDvtMediaStoreHelperFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideId3Configurable$private_folder_sdk_releaseFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideLocalFileDaoFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideLocalFileManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideLogCatPrefixTag$private_folder_sdk_releaseFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideMediaStoreHelperFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvidePlayListApi$private_folder_sdk_releaseFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideRepositoryManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideSncConfigConfigurationFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideSyncCloudAppRepositoryManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideSyncRepositoryManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideSyncSearchManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideThumbnailConfigurableFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvidesAnalyticsPreferencesFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvidesChPreferencesFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvidesEncryptionFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvideAuthorizationFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvideBiometricAuthorizationFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvideId3AuthorizationFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvideId3AuthorizationServiceFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvidePrivateFolderConfigurableFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvidePrivateFolderFileServiceFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvidePrivateFolderServiceFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvidePrivateFolderSyncManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper;
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderServiceImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderSyncManager;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderSyncManagerImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.download.PrivateFolderDownloadFileAction_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.download.PrivateFolderDownloadService_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.CopyThenDeleteCallbackListener;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.CopyThenDeleteCallbackListener_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.CopyThenDeleteCallbackListener_Factory_Impl;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.PrivateFolderFileService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.PrivateFolderFileServiceImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.media.PrivateFolderMediaService_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.migrator.PrivateRepoContentsMigrationService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.migrator.PrivateRepoContentsMigrationService_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadService_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.usage.PrivateFolderUsageService_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.content.emptystate.viewmodel.PrivateFolderEmptyStateViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.content.emptystate.viewmodel.PrivateFolderEmptyStateViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.content.model.PrivateFolderAllContentModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.content.viewmodel.PrivateFolderAllContentViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.content.viewmodel.PrivateFolderAllContentViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.model.DeleteModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.model.DeleteModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindPrivateFolderAllContentViewModelFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindPrivateFolderEmptyContentStateViewModelFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindPrivateFolderHomeScreenViewModelFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindPrivateFolderSettingsViewModelFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindPrivateFolderWelcomeScreenViewModelFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindRenameItemViewModelFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindUploadProgressStateFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_ProvidePrivateFolderIntegrationConfigFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_ProvideRenameItemStateFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_ProvideSmartScanApiFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.download.model.DownloadModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.download.model.DownloadModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.download.viewmodel.DownloadViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.download.viewmodel.DownloadViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.home.model.PrivateFolderModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.home.viewmodel.PrivateFolderViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.home.viewmodel.PrivateFolderViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfigImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.SortHelper;
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.model.MakePrivateModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.model.MakePrivateModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.viewmodel.MakePrivateViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.viewmodel.MakePrivateViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.model.ManualUploadModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.model.ManualUploadModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.move.model.MoveModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.move.model.MoveModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.model.RenameItemModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameItemState;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.viewmodel.RenameItemViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.viewmodel.RenameItemViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.model.PrivateFolderSettingsModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.viewmodel.PrivateFolderSettingsViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.viewmodel.PrivateFolderSettingsViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.DocumentScanner;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.DocumentScanner_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerAnalytics;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerAnalytics_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState;
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.viewmodel.UploadProgressViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.viewmodel.UploadProgressViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.model.PrivateFolderWelcomeModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.viewmodel.PrivateFolderWelcomeViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.viewmodel.PrivateFolderWelcomeViewModel_Factory;
import com.minonia.mobilecomponents.android.snc.SncConfig_Factory;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager_Factory;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk_Factory;
import com.minonia.mobilecomponents.android.snc.network.SncConfigApi;
import com.minonia.mobilecomponents.android.snc.network.SncNetworkManager_Factory;
import com.minonia.mobilecomponents.android.snc.network.SncRequestHeaderBuilder_Factory;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParser;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParser_Factory;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParser_Factory_Impl;
import com.minonia.mobilecomponents.android.snc.pinning.ConfigVerifier;
import com.minonia.mobilecomponents.android.snc.pinning.ConfigVerifier_Factory;
import com.minonia.mobilecomponents.android.snc.pinning.SignatureVerifier_Factory;
import com.minonia.mobilecomponents.android.snc.store.ConfigMerger;
import com.minonia.mobilecomponents.android.snc.store.ConfigMerger_Factory;
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore;
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore_Factory;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore_Factory;
import com.minonia.mobilecomponents.android.snc.utils.SncConfigUtils_Factory;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHtc;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHtc_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOfficial;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOfficial_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSamsung;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSamsung_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSony;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSony_Factory;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.Storage_Factory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule_ProvideCustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule_ProvideFileInputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule_ProvideFileOutputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule_ProvideRandomAccessFileFactoryFactory;
import com.minonia.mobilecomponents.android.storage.io.CloseAllStreams;
import com.minonia.mobilecomponents.android.storage.io.CloseAllStreams_Factory;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStream;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStream_Factory_Factory;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactoryImpl;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.storage.io.StreamInputCollection;
import com.minonia.mobilecomponents.android.storage.io.StreamInputCollection_Factory;
import com.minonia.mobilecomponents.android.storage.io.StreamOutputCollection;
import com.minonia.mobilecomponents.android.storage.io.StreamRandomAccessCollection_Factory;
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler;
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler_Factory;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.LoadRequestCall;
import com.minonia.mobilecomponents.android.thumbnailmanager.LoadRequestCall_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.LoadRequestCall_LoadRequestCallFactory_Impl;
import com.minonia.mobilecomponents.android.thumbnailmanager.LocalThumbnailsFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.LocalThumbnailsFactory_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCachingConfig_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailURLBuilder;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailURLBuilder_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailUtil_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.application.ClearThumbnailCache;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideClearThumbnailCacheFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestData;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestData_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestData_HttpRequestDataFactory_Impl;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.VzPrivateFolderCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.VzPrivateFolderCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetLauncher;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetLauncher_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.viewmodel.ActionSheetViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.viewmodel.ActionSheetViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckListener;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.state.CameraState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.viewmodel.CameraViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.viewmodel.CameraViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.capability.VzPrivateFolderCapabilityInitializer;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.capability.VzPrivateFolderCapabilityInitializer_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.VzPrivateFolderAllContentCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.VzPrivateFolderAllContentCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.model.VzPrivateFolderAllContentModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.model.VzPrivateFolderAllContentModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view.PrivateFolderAllContentItemViewFactory_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view.PrivateFolderItemModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view.PrivateFolderItemModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view.PrivateFolderItemModel_Factory_Impl;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel.VzPrivateFolderAllContentViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel.VzPrivateFolderAllContentViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.CreateFolderCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.CreateFolderCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.model.CreateFolderModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.model.CreateFolderModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.viewmodel.CreateFolderViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.viewmodel.CreateFolderViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.DetailViewCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.DetailViewCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.DetailModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.document.DocumentDetailModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.document.DocumentDetailModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.video.VideoDetailModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.video.VideoDetailModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.MusicPlayerProvider;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.MusicPlayer;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.viewmodel.MusicViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.viewmodel.MusicViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.viewmodel.DetailViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.viewmodel.DetailViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule_ProvideFolderItemDecoratorFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule_ProvideFontFamilyFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideActionSheetViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideAuthenticationStatusListenerFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideCameraStateFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideCloudContentItemViewFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideCreateFolderScreenViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideDetailViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideExoPLayerFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideMoveStateFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideMultiSelectStateFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideMusicPlayerFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideMusicViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideOttRegistrationConfigurationFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideOttRegistrationManagerFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideOttRegistrationViewModelFactoryFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideRegistrationWebViewStatusListenerFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideRepoSyncTriggerFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideSaveAsScreenFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideSuggestUploadCardViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideSuggestedUploadAllViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzMakeFilesPrivateViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzManualUploadViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderAllContentViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderSettingsViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderWelcomeViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzRenameItemViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.VzFileItemDecoratorComposable;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.VzFileItemDecoratorComposable_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.model.VzPrivateFolderModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.model.VzPrivateFolderModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.LockedFolderLibraryImportProvider;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTrigger;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTriggerImpl_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity_MembersInjector;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.viewmodel.MakeFilesPrivateViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.viewmodel.MakeFilesPrivateViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.VzManualUploadViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.VzManualUploadViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.capability.VzManualUploadCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.capability.VzManualUploadCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.viewmodel.MoveViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.viewmodel.MultiSelectViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.viewmodel.MultiSelectViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.exit.ExitHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.exit.ExitHelper_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.BackActionCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.BackActionCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.BackActionCapability_Factory_Impl;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.CloseActionCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.CloseActionCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.CloseActionCapability_Factory_Impl;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.ContextualMenuCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.ContextualMenuCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.ContextualMenuCapability_Factory_Impl;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.OttRegistrationConfiguration;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.OttRegistrationConfigurationImpl_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.VzOttRegistrationConfig;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.listener.OttRegistrationWebViewStatusListener;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManageable;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManager;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManager_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.model.OttRegistrationModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.response.OttRegistrationResponseHandler;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity_MembersInjector;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationWebViewClient;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.viewmodel.OttRegistrationViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.viewmodel.OttRegistrationViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.VzRenameItemCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.VzRenameItemCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.viewmodel.VzRenameItemViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.viewmodel.VzRenameItemViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.SaveAsScreenCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.model.SaveAsScreenModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.viewmodel.SaveAsScreenViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.viewmodel.SaveAsScreenViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.VzPrivateFolderSettingsCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.VzPrivateFolderSettingsCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.model.VzPrivateFolderSettingsModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.model.VzPrivateFolderSettingsModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.viewmodel.VzPrivateFolderSettingsViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.viewmodel.VzPrivateFolderSettingsViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.SuggestedUploadsAllViewCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.model.SuggestedUploadModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.viewmodel.SuggestedUploadAllViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.viewmodel.SuggestedUploadAllViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.SuggestedUploadCardCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.state.SuggestedUploadCardState_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.viewmodel.SuggestUploadCardViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.viewmodel.SuggestUploadCardViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.sync.VaultSyncTrigger;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.viewmodel.VzPrivateFolderWelcomeViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.viewmodel.VzPrivateFolderWelcomeViewModel_Factory;
import com.minonia.mobilecomponents.smartscan.api.SmartScanApi;
import com.minonia.mobilecomponents.smartscan.sdk.SmartScanSdkManager_Factory;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.content.IntentFactory_Factory;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.content.IntentFilterFactory_Factory;
import com.minonia.mockable.android.graphics.BitMapUtils;
import com.minonia.mockable.android.graphics.BitMapUtils_Factory;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.net.UriUtils_Factory;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.Build_Factory;
import com.minonia.mockable.android.os.BundleFactory;
import com.minonia.mockable.android.os.BundleFactory_Factory;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.android.os.Environment_Factory;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.HandlerFactory_Factory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.os.LooperUtils_Factory;
import com.minonia.mockable.android.os.MessageUtils_Factory;
import com.minonia.mockable.android.os.MessengerFactory;
import com.minonia.mockable.android.os.MessengerFactory_Factory;
import com.minonia.mockable.android.os.StatFsFactory_Factory;
import com.minonia.mockable.android.support.v4.app.ActivityCompat;
import com.minonia.mockable.android.support.v4.content.ContextCompat;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.android.text.TextUtils_Factory;
import com.minonia.mockable.android.util.Base64Util;
import com.minonia.mockable.android.util.Base64Util_Factory;
import com.minonia.mockable.android.widget.ToastFactory;
import com.minonia.mockable.android.widget.ToastFactory_Factory;
import com.minonia.mockable.google.gson.GsonFactory;
import com.minonia.mockable.google.gson.GsonFactory_Factory;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.mockable.java.io.FileFactory_Factory;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory_Factory;
import com.minonia.nab.sync.ContactService;
import com.minonia.nab.sync.ContactsObserverStore;
import com.minonia.nab.sync.NabASyncHelper;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.nab.sync.NabSyncApiLibraryModule_ProvideNabASyncHelperFactory;
import com.minonia.nab.sync.NabSyncManager;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;
import com.minonia.syncdrive.android.image.network.StreamFetcherUtil;
import com.minonia.syncdrive.android.image.network.StreamFetcherUtil_MembersInjector;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import com.minonia.syncdrive.android.image.util.FileContentMapper_Factory;
import com.minonia.verizon.lockedfolder.CleanupService;
import com.minonia.verizon.lockedfolder.CleanupService_Factory;
import com.minonia.verizon.lockedfolder.LockedFolder;
import com.minonia.verizon.lockedfolder.LockedFolder_MembersInjector;
import com.minonia.verizon.lockedfolder.SecurityProviderChecker;
import com.minonia.verizon.lockedfolder.SolutionSdkManager;
import com.minonia.verizon.lockedfolder.SolutionSdkManager_Factory;
import com.minonia.verizon.lockedfolder.analytics.AnalyticsPushNotifierImpl;
import com.minonia.verizon.lockedfolder.analytics.AnalyticsPushNotifierImpl_Factory;
import com.minonia.verizon.lockedfolder.analytics.LocalyticsConfigurations_Factory;
import com.minonia.verizon.lockedfolder.auth.VZAuthenticationConfigurationImpl;
import com.minonia.verizon.lockedfolder.auth.VZAuthenticationConfigurationImpl_Factory;
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderAuthenticationService;
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderAuthenticationService_Factory;
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderService;
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderService_Factory;
import com.minonia.verizon.lockedfolder.auth.config.AuthWebConfigurationImpl;
import com.minonia.verizon.lockedfolder.auth.config.AuthWebConfigurationImpl_Factory;
import com.minonia.verizon.lockedfolder.capability.SolutionSdkCapabilityInitializer_Factory;
import com.minonia.verizon.lockedfolder.importlibrary.NopLibraryImportProvider;
import com.minonia.verizon.lockedfolder.importlibrary.NopLibraryImportProvider_Factory;
import com.minonia.verizon.lockedfolder.integration.SortHelperImpl_Factory;
import com.minonia.verizon.lockedfolder.nab.NabSdkConfiguration_Factory;
import com.minonia.verizon.lockedfolder.network.SolutionSdkNetworkSession_Factory;
import com.minonia.verizon.lockedfolder.network.token.VzPrivateFolderTokenProvider;
import com.minonia.verizon.lockedfolder.network.token.VzPrivateFolderTokenProvider_Factory;
import com.minonia.verizon.lockedfolder.nop.NopAppConfigHandler_Factory;
import com.minonia.verizon.lockedfolder.nop.NopAppFeedbackManager_Factory;
import com.minonia.verizon.lockedfolder.nop.NopAuthenticationCallback_Factory;
import com.minonia.verizon.lockedfolder.nop.NopCloudSipAnalytics_Factory;
import com.minonia.verizon.lockedfolder.nop.NopDataClassStats;
import com.minonia.verizon.lockedfolder.nop.NopDataClassStats_Factory;
import com.minonia.verizon.lockedfolder.nop.NopLogOutClearable_Factory;
import com.minonia.verizon.lockedfolder.nop.NopLogOutHelper;
import com.minonia.verizon.lockedfolder.nop.NopLogOutHelper_Factory;
import com.minonia.verizon.lockedfolder.nop.NopNabSyncManager;
import com.minonia.verizon.lockedfolder.nop.NopNabSyncManager_Factory;
import com.minonia.verizon.lockedfolder.nop.NopSettingsDatabaseListener;
import com.minonia.verizon.lockedfolder.nop.NopSettingsDatabaseListener_Factory;
import com.minonia.verizon.lockedfolder.nop.NopSyncNotificationListener;
import com.minonia.verizon.lockedfolder.nop.NopSyncNotificationListener_Factory;
import com.minonia.verizon.lockedfolder.nop.NopUploadListener;
import com.minonia.verizon.lockedfolder.nop.NopUploadListener_Factory;
import com.minonia.verizon.lockedfolder.nop.NopUserAccountImpl_Factory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideATPConditionFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAppConfigHandler$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAppFeedbackManagerFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAppTokenStoreFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAssetManagerFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAttributeBuildType$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAttributeDebuggable$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAuthFallback$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAuthenticationCallback$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideBackUpErrorListener$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideCampaignObserverFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideDataClassStats$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideDefaultThumbnailRecipeFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideErrorListener$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideLinkBuilder$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideLogOutHelper$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideNabSyncManager$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideNopForLogOutClearableFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideQueryMapperFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideSettingsDatabaseListener$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideSipAnalyticsFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideSncConfigFetcherFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideSyncNotificationListener$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideUploadListener$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideUserAccount$lockedfolder_sdk_releaseFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvidesActivityCompatFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvidesPermissionRequestFactoryFactory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_RepositoryClientAttributesFactory;
import com.minonia.verizon.lockedfolder.ott.VzOttRegistrationConfigImpl;
import com.minonia.verizon.lockedfolder.ott.VzOttRegistrationConfigImpl_Factory;
import com.minonia.verizon.lockedfolder.snc.LockedFolderFeatureFlag;
import com.minonia.verizon.lockedfolder.snc.LockedFolderFeatureFlag_Factory;
import com.minonia.verizon.lockedfolder.snc.VzSncConfigConfigurable;
import com.minonia.verizon.lockedfolder.snc.VzSncConfigConfigurationImpl;
import com.minonia.verizon.lockedfolder.snc.VzSncConfigConfigurationImpl_Factory;
import com.minonia.verizon.lockedfolder.snc.VzSncConfigManager;
import com.minonia.verizon.lockedfolder.snc.VzSncConfigManager_Factory;
import com.minonia.verizon.lockedfolder.sync.NopVaultSyncTrigger;
import com.minonia.verizon.lockedfolder.sync.NopVaultSyncTrigger_Factory;
import com.minonia.verizon.lockedfolder.view.LockedFolderActivity;
import com.minonia.verizon.lockedfolder.view.LockedFolderActivity_MembersInjector;
import com.minonia.verizon.lockedfolder.view.LockedFolderFragment;
import com.minonia.verizon.lockedfolder.view.LockedFolderFragment_MembersInjector;
import com.minonia.verizon.lockedfolder.view.error.ErrorDisplayerDialog;
import com.minonia.verizon.lockedfolder.view.error.ErrorDisplayerDialog_Factory;
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer;
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer_Factory;
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer_MembersInjector;
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler;
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler_Factory;
import com.minonia.verizon.lockedfolder.view.musicplayer.MusicPlayerProviderImpl;
import com.minonia.verizon.lockedfolder.view.musicplayer.MusicPlayerProviderImpl_Factory;
import com.minonia.verizon.lockedfolder.view.navigation.GlobalNavigationCapabilityImpl;
import com.minonia.verizon.lockedfolder.view.navigation.GlobalNavigationCapabilityImpl_Factory;
import com.minonia.verizon.lockedfolder.view.navigation.topbaractions.BackActionCapabilityImpl;
import com.minonia.verizon.lockedfolder.view.navigation.topbaractions.BackActionCapabilityImpl_Factory;
import com.minonia.verizon.lockedfolder.view.navigation.topbaractions.BackActionCapabilityImpl_Factory_Impl;
import com.minonia.vzauthentication.ApplicationAuthenticationServiceExt;
import com.minonia.vzauthentication.VZAuthenticationConfiguration;
import com.minonia.vzauthentication.VZAuthenticationService;
import com.minonia.vzauthentication.VZAuthenticationService_Factory;
import com.minonia.vzauthentication.dependencies.AccountSummaryResultHandler;
import com.minonia.vzauthentication.dependencies.AccountSummaryResultHandler_Factory;
import com.minonia.vzauthentication.dependencies.ContactsNotificationListenerImpl;
import com.minonia.vzauthentication.dependencies.ContactsNotificationListenerImpl_Factory;
import com.minonia.vzauthentication.dependencies.IAuthInterface;
import com.minonia.vzauthentication.dependencies.JsonStore;
import com.minonia.vzauthentication.dependencies.JsonStoreImpl_Factory;
import com.minonia.vzauthentication.dependencies.TokenResultHandler;
import com.minonia.vzauthentication.dependencies.TokenResultHandler_Factory;
import com.minonia.vzauthentication.dependencies.VZAuthenticationUtil;
import com.minonia.vzauthentication.dependencies.VZAuthenticationUtil_Factory;
import com.minonia.vzauthentication.di.ComponentsInjectors_ContributeAuthActivity;
import com.minonia.vzauthentication.di.VZAuthenticationModule;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvideAppConfigManagerServiceFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvideAuthenticationView$application_authentication_vz_releaseFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvideContactsNotificationListenerFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvideIAuthInterface$application_authentication_vz_releaseFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvideNabApi$application_authentication_vz_releaseFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvideVZAuthenticationService$application_authentication_vz_releaseFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvidesISyncManagerFactory;
import com.minonia.vzauthentication.view.VZAuthActivity;
import com.minonia.vzauthentication.view.VZAuthActivity_MembersInjector;
import com.torsavio.android.appconfigs.AppConfigManagerService;
import com.torsavio.android.sync.rpc.ISyncManager;
import com.torsavio.android.sync.service.impl.SyncManagerImpl_Factory;
import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.torsavio.android.systeminfo.AndroidSystemInfo_Factory;
import com.torsavio.android.systeminfo.SubscriptionManager_Factory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import retrofit2.converter.gson.GsonConverterFactory;


/**
 * "unchecked" and "rawtypes" cover Provider fields handled through raw types. The Kotlin entries
 * cover calls into Kotlin internal members from Java, which the "$module_release" suffixes below
 * reflect.
 */
/**
 * Provider fields of the solution SDK component implementation.
 */
/**
 * Outer holder for the component; all state and wiring live in the nested
 * SolutionSdkComponentImpl, and this class adds nothing of its own.
 */
/**
 * Final holder class whose only content is the nested component implementation.
 */
/**
 * Dagger-generated component. Every binding is wired as a Provider, and nothing is built until
 * some caller first asks a provider for it.
 */
/**
 * This is the generated Dagger implementation of SolutionSdkComponent. Bindings are wired at
 * construction, and objects are created only when a provider is asked for one.
 */
/**
 * Root type for this Dagger component. It holds nothing itself; every binding lives in the nested
 * implementation class.
 */
/**
 * Holder for the component implementation. Every binding is a provider field. Providers wrapped in
 * DoubleCheck build their instance once and hand back that same instance for the life of the
 * component. Unwrapped factories build a new instance on every get().
 */
/**
 * Dagger component holder for the locked folder SDK; the bindings live in
 * SolutionSdkComponentImpl.
 */
/**
 * Container for the SolutionSdkComponent implementation; this outer class holds no fields or
 * methods of its own.
 */
/**
 * This holds the generated component, and the implementation is the nested class below.
 */
/**
 * Holds the SolutionSdkComponent implementation. Each binding method here builds its object from
 * the provider fields, so nothing returned by a private method is cached between calls.
 */
/**
 * Holds the component implementation and one subcomponent per Android type contributed through the
 * dagger.android injectors. Each subcomponent holds only its parent and resolves every member from
 * the parent's providers at inject time.
 */
/**
 * Holds the member injectors for the app's services and for VaultProvider. Each nested
 * subcomponent keeps only the SolutionSdkComponentImpl reference. Every dependency is looked up
 * through it when inject runs, not when the subcomponent is built.
 */
/*
 * Generated wiring for the solution SDK's dependencies. These subcomponents cover
 * broadcast receivers, the notification action activity and the make-private
 * activity, each injecting its target from the shared component implementation.
 */
// Subcomponent factories and injectors of the Dagger-generated solution SDK component,
// which wire activities, fragments and services to the shared component implementation.
/*
 * Factories that create the receiver, service and activity subcomponents
 * of the solution SDK component.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DaggerSolutionSdkComponent {
  private DaggerSolutionSdkComponent() {
  }

  public static SolutionSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SolutionSdkComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public SolutionSdkComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new SolutionSdkComponentImpl(new SolutionSdkProviderModule(), new ModelNopModule(), new VzPrivateFolderUxProviderModule(), new PrivateFolderUxProviderModule(), new PrivateFolderHeadlessModule(), new UserValidationApiModule(), new Id3Module(), new DvApiModule(), new VzPrivateFolderUxProviderCommonModule(), new PrivateFolderHeadlessCommonModule(), new ModelLibraryModule(), new CloudNetworkModule(), new NetworkDaggerModule(), new NetworkAndroidDaggerModule(), new NotificationDaggerModule(), new AuthModule(), new MMDaggerModule(), new ClientSyncHelperModule(), new DvtModelModule(), new DvtDaggerModule(), new AssetScannerModule(), new ThumbnailDaggerModule(), new StorageLibraryModule(), new NabSyncApiLibraryModule(), new VZAuthenticationModule(), new LocalyticsLibraryModule(), application, 0);
    }
  }

  // Holds one Provider per binding behind SolutionSdkComponent. Several unrelated types share
  // simple names across packages, which is why some of them appear fully qualified.
  /**
   * Holds one Provider field per binding of the component. The fields are not final and start as
   * null by Java's defaults, so each must be assigned before its get() is first called or the call
   * throws a NullPointerException. Several fields share a type, so match them by field name, never
   * by type.
   */
  /**
     * Every provider field below is non-final and stays null until the private constructor has run
     * all eleven initialize steps. None of them may be read from a constructor path that returns
     * before initialize11.
     */
  /**
     * The component implementation. It holds one Provider per dependency and satisfies every
     * SolutionSdkComponent inject call. Being a static nested class, it needs no instance of the
     * outer class.
     */
  /**
   * Holds one Provider field per binding. Two fields that hold the same provider are always the
   * same binding, so every consumer sees the same scoping.
   */
  /**
   * One instance holds every provider of the graph as a field. Providers wrapped in
   * DoubleCheck.provider give one shared object per component instance, created on the first get()
   * and reused after that. Plain *_Factory.create providers build a new object on every get().
   */
  /**
   * Each binding is held as a Provider field. Fields wrapped in DoubleCheck.provider hold at most
   * one instance per component, created lazily and thread-safely on the first get(). Unwrapped
   * fields build a new object on every get().
   */
  /**
     * Holds one Provider field per binding. A field wrapped in DoubleCheck.provider builds its
     * object once, on the first get(), and then returns that same instance for the life of this
     * component, thread-safely. A field assigned straight from a *_Factory.create() call is
     * unscoped, so every get() builds a new object. Changing either form changes how many
     * instances exist and who shares them.
     */
  /**
   * Component implementation. Every binding is a provider field. Fields wrapped in
   * DoubleCheck.provider hand out one lazily created instance per component, thread-safely. Plain
   * factories build a new object on every get(). Wiring creates no objects; they are built on the
   * first get().
   */
  /**
   * Holds one field per binding. Fields typed as a concrete _Factory rather than Provider feed the
   * assisted-factory wrappers. DoubleCheck.provider caches the first instance for the life of the
   * component, while a bare factory runs again on every get().
   */
  /**
     * This holds the whole object graph for the SDK. Wiring is split across several initializeN
     * methods that assign shared fields. Any field a step passes to create() but does not assign
     * itself must already be set when that step runs. The only exception is a DelegateFactory
     * placeholder, which may be filled later.
     */
  /**
     * Builds the object graph for the locked folder SDK. A factory keeps the provider references
     * it is given at create time, so each provider field must be assigned before it is passed into
     * a later factory. A field that is still null when passed stays null inside that factory.
     */
  /**
   * Holds one Provider per binding. A provider wrapped in DoubleCheck.provider returns the same
   * instance on every get() for the life of this component; an unwrapped provider builds a new
   * instance on every get().
   */
  /**
     * Each inject method writes dependencies into an object that was created elsewhere and returns
     * that same object. Every provider field must be assigned before the first inject call,
     * because get() on an unassigned field throws a NullPointerException.
     */
  /**
   * Implements SolutionSdkComponent by filling each target's members through its MembersInjector.
   * Unscoped objects are built in private factory methods.
   */
  /**
   * Each type that takes part in AndroidInjector-based injection needs one subcomponent factory
   * provider field here. It must also have a matching entry in the map built by
   * mapOfClassOfAndProviderOfAndroidInjectorFactoryOf.
   */
  /**
   * Each interface method forwards to a private helper with a numbered suffix. The suffix keeps
   * helpers apart for types that share a simple name, such as the two SyncService classes handled
   * below.
   */
  public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
    /**
     * Fields are not final and start as null, so a get() on any of them before it has been
     * assigned throws NullPointerException. Each Provider hands out its value through get() on
     * demand rather than holding it ahead of time.
     */
    private Provider<Context> provideContextProvider;

    private Provider<CapabilityManager> provideCapabilityManagerProvider;

    /**
     * The "$id3_android_release" part is how Kotlin names an internal member on the JVM: the
     * declared name, then "$", then the module name and build variant. Every field with such a
     * suffix points at an internal method of the module it names (model, dvapi, lockedfolder_sdk,
     * private_folder_sdk, application_authentication_vz). Renaming that module or variant changes
     * the JVM name, so these references have to change with it.
     */
    private Provider<Id3Service> provideId3Service$id3_android_releaseProvider;

        private Provider<Id3Authenticator> provideId3Authenticator$id3_android_releaseProvider;

    private Provider<AtpApi> provideAtpApi$model_releaseProvider;

    private Provider<AtpCondition> provideATPConditionProvider;

        private Provider<Log> provideLogProvider;
        private Provider<BasicSaltConfiguration> provideBasicSaltConfigurationProvider;
        private Provider<LogOutHelper> provideLogOutHelper$lockedfolder_sdk_releaseProvider;

    private Provider<IntentActivityManager> provideIntentActivityManager$lockedfolder_sdk_releaseProvider;

    private Provider<AnalyticsService> provideAnalyticsProvider$lockedfolder_sdk_releaseProvider;

        private Provider<DataClassStats> provideDataClassStats$lockedfolder_sdk_releaseProvider;

        private Provider<AppConfigHandler> provideAppConfigHandler$lockedfolder_sdk_releaseProvider;

    private Provider<AnalyticsConfigurations> provideAnalyticsConfigurationProvider;

    private Provider<CampaignService> provideCampaignServiceProvider;

    private Provider<AnalyticsPushNotifier> provideAnalyticsPushNotifier$lockedfolder_sdk_releaseProvider;

    private Provider<CampaignObserver> provideCampaignObserverProvider;

    private Provider<ExecutorService> provideAnalyticsHandlerProvider;

    private Provider<AnalyticsInboxManager> provideAnalyticsInboxManagerProvider;

    private Provider<SharedPreferences> provideMessageManagerSharedPreferencesProvider;

    /**
     * Calls and MMS each keep their own MessageStateStore, MessageStateDatabaseHelper and
     * MessageTypeParameters. Because the paired fields share a type, swapping a call provider for
     * its MMS twin still compiles but mixes state across message kinds. The map two fields below
     * is keyed by MessageType over these parameters.
     */
    private Provider<MessageStateStore> provideCallMessageStateStoreProvider;

    private Provider<MessageStateDatabaseHelper> provideCallMessageStateDatabaseHelperProvider;

    private Provider<MessageTypeParameters> provideCallMessageTypeParametersProvider;

    private Provider<MessageStateStore> provideMmsMessageStateStoreProvider;

    private Provider<MessageStateDatabaseHelper> provideMmsMessageStateDatabaseHelperProvider;

    private Provider<MessageTypeParameters> provideMmsMessageTypeParametersProvider;

    private Provider<Map<MessageType, MessageTypeParameters>> provideMessageTypeParametersMapProvider;

    private Provider<MessageMinderApi> provideMessageMinderApi$model_releaseProvider;

    private Provider<MessageManager> provideMessageManagerProvider;

    private Provider<LinkBuilder> provideLinkBuilder$lockedfolder_sdk_releaseProvider;

    private Provider<Calendar> provideCalendarProvider;

    /**
     * Many bindings here are plain String: the local assets date, build type, language region,
     * debug file, logcat prefix tag, media URL, file cache database name and default thumbnail
     * recipe. Their meaning lives entirely in the field name, so passing one where another is
     * expected goes unnoticed.
     */
    private Provider<String> provideLocalAssetsDate$lockedfolder_sdk_releaseProvider;

    private Provider<BiometricAuthorization> provideBiometricAuthorizationProvider;

    private Provider<IAuthInterface> provideIAuthInterface$application_authentication_vz_releaseProvider;

    private Provider<AuthenticationView> provideAuthenticationView$application_authentication_vz_releaseProvider;

    private Provider<JsonStore> provideJsonStoreProvider;
        private Provider<com.minonia.android.authentication.atp.AuthenticationManager> provideAuthenticationManagerProvider;

    private Provider<AppTokenStore> provideAppTokenStoreProvider;
        private Provider<android.accounts.AccountManager> provideAccountManagerProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

    private Provider<AppConfigManagerService> provideAppConfigManagerServiceProvider;

    private Provider<DvConfigurable> provideDvConfigurableProvider;

    private Provider<DvNonIdempotentApi> provideDvNonIdempotentApi$dvapi_releaseProvider;

    private Provider<DvApi> provideDvApi$dvapi_releaseProvider;

    private Provider<DvConnectivity> provideDvConnectivityProvider;

    private Provider<MediaUpdateListener> provideMediaUpdateListenerProvider;

    /**
     * Debuggable and dev-options-enabled are two independent Boolean bindings that share a type.
     */
    private Provider<Boolean> provideAttributeDebuggable$lockedfolder_sdk_releaseProvider;

    private Provider<AtpConfiguration> provideAtpAuthConfigurationProvider;

    private Provider<GoogleApiAvailability> provideGoogleApiAvailability$lockedfolder_sdk_releaseProvider;

    private Provider<AtpCallback> provideAtpCallbackProvider;

    private Provider<MmConfigurable> provideMmConfigurableProvider;

    private Provider<AssetScannerConfigurable> provideAssetScannerImplProvider;

    private Provider<DeviceProperties> provideDevicePropertiesProvider;

    private Provider<AuthFallback> provideAuthFallback$lockedfolder_sdk_releaseProvider;

    private Provider<AuthenticationListener> provideAuthenticationListenerProvider;

    private Provider<FeatureFlag> provideFeatureFlag$lockedfolder_sdk_releaseProvider;

    private Provider<com.minonia.mobilecomponents.android.common.feature.FeatureManager> provideFeatureManagerProvider;

    private Provider<ClientSyncPreferences> provideClientSyncPreferencesImplProvider;

    private Provider<String> provideAttributeBuildType$lockedfolder_sdk_releaseProvider;

    private Provider<String> provideLanguageRegionProvider;

    private Provider<String> provideApplicationDebugFileProvider;

    private Provider<String> provideLogCatPrefixTag$private_folder_sdk_releaseProvider;

    private Provider<String> provideMediaUrlProvider;

    /**
     * Two Gson bindings and two GsonConverterFactory bindings coexist, a regular pair and a
     * lenient pair. Only the field name tells them apart, so a converter built from the wrong one
     * still type-checks.
     */
    private Provider<Gson> provideLenientGsonProvider;

    private Provider<GsonConverterFactory> provideLenientGsonConverterFactoryProvider;

    private Provider<ErrorListener> provideErrorListener$lockedfolder_sdk_releaseProvider;

    private Provider<LocalFileDao> provideLocalFileDaoProvider;

    private Provider<DownloadFileAction> provideDownloadFileAction$private_folder_sdk_releaseProvider;

    private Provider<HttpApi> provideHttpApi$private_folder_sdk_releaseProvider;

    private Provider<Id3Configurable> provideId3Configurable$private_folder_sdk_releaseProvider;

    private Provider<Id3Authorization> provideId3AuthorizationProvider;

    private Provider<FileController> provideDvtFileControllerProvider;

    private Provider<MediaStoreHelper> provideMediaStoreHelperProvider;
        private Provider<CloudAppFeatureFlag> provideCloudAppFeatureFlag$lockedfolder_sdk_releaseProvider;

    private Provider<DvtRemoteFileManager> provideDvtRemoteFileManagerProvider;

    private Provider<DvtMediaStoreHelper> provideDvtMediaStoreHelperProvider;

    private Provider<CloudAppRemoteFileManager> provideCloudAppRemoteFileManagerProvider;

    private Provider<CloudAppRepositoryManager> provideCloudAppRepositoryManagerProvider;

    private Provider<CloudAppSearchManager> provideCloudAppSyncSearchManagerProvider;

    private Provider<LocalFileManager> provideLocalFileManagerProvider;

    private Provider<CloudAppPreferencesEndPoint> provideCloudAppPreferencesEndPointProvider;

    private Provider<String> provideLocalFileCacheDbNameProvider;

    /**
     * Two unrelated LocalFileManager types are bound here. The unqualified one comes from the
     * syncdrive model store package, and this one from the dvtransfer store package. The trailing
     * "2" only keeps the field names distinct, so the two are not interchangeable even though
     * their names look alike.
     */
    private Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManager> provideLocalFileManagerProvider2;

    private Provider<List<DataClassTransfer>> provideMessageCallLogsBackupDataClassTransferProvider;

    private Provider<DataClassTransfer> provideMessageCallLogsRestoreDataClassTransferProvider;

    private Provider<BackUpObserving> provideMessageBackupObservingProvider;

    private Provider<ContentValues> provideContentValuesProvider;

    private Provider<FileStreamFactory> provideFileStreamFactoryProvider;

    /**
     * Three separate FileInputStreamFactory types are in play. The imported one is from
     * clientsync.io and backs the ClientSync providers further down. This one is from storage.io,
     * and the one at the "2" field is from messageminder.io. The output stream factories follow
     * the same three-way split.
     */
    private Provider<com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory> provideFileInputStreamFactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory> provideFileOutputStreamFactoryProvider;
        private Provider<ContentResolver> provideContentResolverProvider;

    private Provider<String> provideDefaultThumbnailRecipeProvider;

    private Provider<CustomFileInputStreamFactory> provideCustomFileInputStreamProvider;

    private Provider<com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactory> provideFileInputStreamFactoryProvider2;

    private Provider<com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory> provideFileOutputStreamFactoryProvider2;

    private Provider<Uri> provideCallsContentUriProvider;

    /**
     * The page sizes for call import, call delete, MMS import and MMS delete are four separate
     * Integer bindings. The thumbnail type index fields further down are the same kind of binding,
     * so none of these can be told apart by type.
     */
    private Provider<Integer> provideCallImportPageSizeProvider;

    private Provider<Integer> provideCallDeletePageSizeProvider;

    private Provider<Integer> provideMmsImportPageSizeProvider;

    private Provider<Integer> provideMmsDeletePageSizeProvider;

        private Provider<ImageRetrieverFactory> provideImageRetrieverFactoryImplProvider;

    private Provider<ThreadFactory> provideDvtThreadFactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactory> provideFileInputStreamFactoryClientSyncProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactory> provideFileOutputStreamFactoryClientSyncProvider;

    private Provider<AuthenticationCallback> provideAuthenticationCallback$lockedfolder_sdk_releaseProvider;

    private Provider<ClientSyncConfigurable> provideClientSyncConfigurableProvider;

    private Provider<Configuration> provideConfigurationProvider;

    private Provider<FontFamily> provideFontFamilyProvider;

    private Provider<Boolean> provideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseProvider;
        private Provider<AlarmManager> provideAlarmManagerProvider;

    private Provider<LockedFolderLibraryImportProvider> provideImportLibraryProvider;

    /**
     * The sync worker and the backup worker are both plain WorkerTask bindings. Only the field
     * name distinguishes them.
     */
    private Provider<WorkerTask> provideCloudSdkSyncWorkerProvider;

    private Provider<WorkerTask> provideCloudSdkBackUpWorkerProvider;

    private Provider<BackgroundTaskFactory> provideBackgroundTaskFactoryProvider;

    /**
     * A second ErrorListener binding, separate from the one above, is kept for backup work. Both
     * have the same type, so picking the wrong field is not caught at compile time.
     */
    private Provider<ErrorListener> provideBackUpErrorListener$lockedfolder_sdk_releaseProvider;

    private Provider<ActivityManager> provideActivityManagerProvider;

    private Provider<ContactsNotificationListener> provideContactsNotificationListenerProvider;

    private Provider<AppFeedbackManager> provideAppFeedbackManagerProvider;

    private Provider<BackupSessionHelper> provideBackupSessionHelperProvider;

    private Provider<DvtFileCacheManager> provideDvtFileCacheManagerProvider;

    private Provider<DvtFileDownloadController> provideDvtFileDownloadControllerProvider;

    private Provider<CloudAppQueryMapper> provideCloudAppQueryMapperProvider;

    private Provider<CloudAppMediaStoreFileManagerImpl> provideCloudAppMediaStoreFileManagerImplProvider;

    private Provider<CloudAppLocalFileManager> provideCloudAppLocalFileManagerProvider;

    /**
     * This is a second CloudAppRemoteFileManager binding, distinct from the one above, and used in
     * the sync path. Both providers yield the same type.
     */
    private Provider<CloudAppRemoteFileManager> provideCloudAppSyncRemoteFileManagerProvider;
        private Provider<BatterySettings> provideBatterySettingsProvider;

    private Provider<CloudAppFileDownloadController> provideCloudAppFileDownloadControllerProvider;

    private Provider<CloudAppFileController> provideCloudAppFileControllerProvider;

    private Provider<FileDownloadController> provideFileDownloadControllerProvider;

    private Provider<FolderItemTransferObserverStore> provideDownloadFolderItemObserverStoreProvider;

    private Provider<DVTRestoreObserverStore> provideDvtRestoreObserverStoreProvider;

    private Provider<FileCacheManager> provideFileCacheManagerProvider;

    private Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

    private Provider<Authorization> provideAuthorizationProvider;

    private Provider<GlobalNavigationCapability> provideGlobalNavigationCapabilityProvider;

    private Provider<CameraState> provideCameraStateProvider;

    private Provider<ImageManager> provideImageManagerProvider;

    private Provider<ClearThumbnailCache> provideClearThumbnailCacheProvider;

    private Provider<FolderItemDecorator> provideFolderItemDecoratorProvider;

    private Provider<LocalDescriptionFactory> provideLocalDescriptionFactoryProvider;

    private Provider<AuthCheckListener> provideAuthenticationStatusListenerProvider;

    private Provider<PrivateRepoContentsMigrationService> privateRepoContentsMigrationServiceProvider;

    private Provider<Id3AuthorizationService> provideId3AuthorizationServiceProvider;

    private Provider<PrivateFolderWelcomeViewModel> privateFolderWelcomeViewModelProvider;
        private Provider<Integer> provideAndroidLocalImagesThumbnailsTypeIndexProvider;
        private Provider<Integer> provideAndroidLocalVideoThumbnailsTypeIndexProvider;

    private Provider<AssetManager> provideAssetManagerProvider;

    private Provider<ExoPlayer> provideExoPLayerProvider;

    /**
     * The detail, create-folder and action-sheet view models are all exposed as bare ViewModel.
     * Anything that needs the concrete type has to know which field it came from.
     */
    private Provider<ViewModel> provideDetailViewModelProvider;

    private Provider<NewCloudContentItemViewFactory> provideCloudContentItemViewProvider;

    private Provider<ViewModel> provideCreateFolderScreenViewModelProvider;

    private Provider<ViewModel> provideActionSheetViewModelProvider;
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

        private Provider<ToastFactory> toastFactoryProvider;

        private Provider<TokenResultHandler> tokenResultHandlerProvider;

        /**
         * This field is a Provider of TopBarActionProvider, not a TopBarActionProvider itself. It
         * must be called with get() like the other fields.
         */
        private Provider<TopBarActionProvider> topBarActionProvider;

        private Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

        private Provider<TypeRecognized> typeRecognizedProvider;

        /**
         * Several fields are typed with a concrete *_Factory class rather than Provider<...>. The
         * assignments that set them must use that exact factory type, or the code will not
         * compile.
         */
        private UpdatePlaylistMetadataTask_Factory updatePlaylistMetadataTaskProvider;

        /**
         * Each Subcomponent.Factory provider here and below belongs to one Contribute... injector.
         * The factory yields the subcomponent that injects that single Android class, so changing
         * a contributed class means changing its matching field.
         */
        private Provider<ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release.UploadBroadcastReceiverSubcomponent.Factory> uploadBroadcastReceiverSubcomponentFactoryProvider;

        private UploadChunkModel_Factory uploadChunkModelProvider;

        private UploadErrorHandler_Factory uploadErrorHandlerProvider;

        private Provider<UploadFileActionHelper> uploadFileActionHelperProvider;

        private Provider<UploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider;

        private Provider<UploadManagerFactory> uploadManagerFactoryProvider;

        private Provider<UploadManagerImpl> uploadManagerImplProvider;

        private UploadManagerQueue_Factory uploadManagerQueueProvider;

        private Provider<UploadModel> uploadModelProvider;

        private Provider<UploadProgressViewModel> uploadProgressViewModelProvider;

        private Provider<UploadQueue> uploadQueueProvider;

        private Provider<DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release.UploadQueueServiceSubcomponent.Factory> uploadQueueServiceSubcomponentFactoryProvider;

        private Provider<UploadQueueState> uploadQueueStateProvider;

        private UploadService_Factory uploadServiceProvider;

        private Provider<UriUtils> uriUtilsProvider;

        /**
         * Two different classes share the simple name UriUtils. The imported one owns the plain
         * name and field, so this one is written fully qualified and its field takes a "2" suffix.
         * Renaming either field must keep the two distinct.
         */
        private Provider<com.bridato.syncdrive.android.model.gui.description.dto.UriUtils> uriUtilsProvider2;

        private Provider<UsageHelper> usageHelperProvider;

        private Provider<UsageManagerImpl> usageManagerImplProvider;

        private Provider<UsageManagerReqestBuilder> usageManagerReqestBuilderProvider;

        private UserEndPointTask_Factory userEndPointTaskProvider;

        private Provider<UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release.UserValidationActivitySubcomponent.Factory> userValidationActivitySubcomponentFactoryProvider;

        private Provider<UserValidationManagerImpl> userValidationManagerImplProvider;

        private Provider<Utils> utilsProvider;

        private Provider<ComponentsInjectors_ContributeAuthActivity.VZAuthActivitySubcomponent.Factory> vZAuthActivitySubcomponentFactoryProvider;

        private Provider<VZAuthenticationConfigurationImpl> vZAuthenticationConfigurationImplProvider;

        private Provider<VZAuthenticationService> vZAuthenticationServiceProvider;

        private Provider<VZAuthenticationUtil> vZAuthenticationUtilProvider;

        private Provider<VaultContract> vaultContractProvider;

        private Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;

        private Provider<VaultDatabase> vaultDatabaseProvider;

        private Provider<VaultDbRecoveryCopy> vaultDbRecoveryCopyProvider;

        private Provider<ModelComponentsInjectors_ContributeVaultProvider$model_release.VaultProviderSubcomponent.Factory> vaultProviderSubcomponentFactoryProvider;

        private Provider<VaultSyncManager> vaultSyncManagerProvider;

        private Provider<VideoDetailModel> videoDetailModelProvider;

        private Provider<ViewModelFactory> viewModelFactoryProvider;

        private Provider<VzAuthenticationView> vzAuthenticationViewProvider;

        private Provider<VzFileItemDecoratorComposable> vzFileItemDecoratorComposableProvider;

        private Provider<VzManualUploadCapability> vzManualUploadCapabilityProvider;

        private Provider<VzManualUploadViewModel> vzManualUploadViewModelProvider;

        private Provider<VzOttRegistrationConfigImpl> vzOttRegistrationConfigImplProvider;

        private Provider<VzPrivateFolderAllContentCapability> vzPrivateFolderAllContentCapabilityProvider;

        private Provider<VzPrivateFolderAllContentModel> vzPrivateFolderAllContentModelProvider;

        private Provider<VzPrivateFolderAllContentViewModel> vzPrivateFolderAllContentViewModelProvider;

        private Provider<VzPrivateFolderAuthenticationService> vzPrivateFolderAuthenticationServiceProvider;

        private Provider<VzPrivateFolderCapabilityInitializer> vzPrivateFolderCapabilityInitializerProvider;

        private Provider<VzPrivateFolderCapability> vzPrivateFolderCapabilityProvider;

        private Provider<VzPrivateFolderModel> vzPrivateFolderModelProvider;

        private Provider<VzPrivateFolderService> vzPrivateFolderServiceProvider;

        private Provider<VzPrivateFolderSettingsCapability> vzPrivateFolderSettingsCapabilityProvider;

        private Provider<VzPrivateFolderSettingsModel> vzPrivateFolderSettingsModelProvider;

        private Provider<VzPrivateFolderSettingsViewModel> vzPrivateFolderSettingsViewModelProvider;

        /**
         * The field name drops the usual "Provider" suffix because the type name already ends in
         * Provider. The field still holds a Provider<VzPrivateFolderTokenProvider>.
         */
        private Provider<VzPrivateFolderTokenProvider> vzPrivateFolderTokenProvider;

        private Provider<VzPrivateFolderViewModel> vzPrivateFolderViewModelProvider;

        private Provider<VzPrivateFolderWelcomeViewModel> vzPrivateFolderWelcomeViewModelProvider;

        private Provider<VzRenameItemCapability> vzRenameItemCapabilityProvider;

        private Provider<VzRenameItemViewModel> vzRenameItemViewModelProvider;

        private Provider<AuthVzComponentsInjectors_ContributeVzSamlLoginFragment.VzSamlLoginFragmentSubcomponent.Factory> vzSamlLoginFragmentSubcomponentFactoryProvider;

        private Provider<VzSncConfigConfigurationImpl> vzSncConfigConfigurationImplProvider;

        private Provider<VzSncConfigManager> vzSncConfigManagerProvider;

        private Provider<ModelComponentsInjectors_ContributeWaitForWifiService$model_release.WaitForWifiServiceSubcomponent.Factory> waitForWifiServiceSubcomponentFactoryProvider;

        private Provider<WakeLockManager> wakeLockManagerProvider;

        private Provider<ModelComponentsInjectors_ContributeWaitWipeService$model_release.WipeServiceSubcomponent.Factory> wipeServiceSubcomponentFactoryProvider;

        private Provider<XmlBodyArguments> xmlBodyArgumentsProvider;

        private XmlConfigParser_Factory xmlConfigParserProvider;

        private XmlDvJobParser_Factory xmlDvJobParserProvider;

        private XmlFileParser_Factory xmlFileParserProvider;

        private XmlPlaylistParser_Factory xmlPlaylistParserProvider;

        /**
         * Field initializers run before the constructor body, so this self reference is already
         * non-null when the initialize steps run. Those steps can hand it on to anything that
         * needs the enclosing component.
         */
        /**
         * Holds a reference to this same instance. Helper classes that receive the component can
         * then reach it through accessSolutionSdkComponentImpl, which hands back exactly the
         * object passed in.
         */
        private final SolutionSdkComponentImpl solutionSdkComponentImpl = this;

        /**
         * Only these three modules are kept as fields after construction. Every other module is
         * used only while the initialize steps run and is not referenced by this class afterwards.
         */
        private final VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModule;
        /**
         * Kept as an instance because provideImageManager takes the module as its first argument.
         * Without it the image manager could not be built.
         */
        /**
     * This is the only final member. It is handed straight to the UriMatcher factory method
     * instead of going through a Provider.
     */
        private final ModelLibraryModule modelLibraryModule;

        private final ThumbnailDaggerModule thumbnailDaggerModule;
    private Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;

    private Provider<com.minonia.mobilecomponents.android.snc.utils.SncConverter> sncConverterProvider;

    private Provider<com.minonia.mockable.android.os.StatFsFactory> statFsFactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.snc.store.SncConfigStore> sncConfigStoreProvider;

    private Provider<com.minonia.mobilecomponents.android.snc.SncConfig> sncConfigProvider;

    private Provider<com.torsavio.android.systeminfo.SubscriptionManager> subscriptionManagerProvider;

    private Provider retrofitServicesProvider;

    private Provider retrofitApiServicesProvider;

    private Provider<com.minonia.mobilecomponents.android.snc.pinning.SignatureVerifier> signatureVerifierProvider;

    private Provider<com.minonia.mobilecomponents.android.snc.network.SncNetworkManager> sncNetworkManagerProvider;

    private Provider<com.minonia.android.snc.provider.SncConfigProvider> sncConfigProvider2;

    private Provider<com.minonia.mockable.java.lang.SystemUtils> systemUtilsProvider;

    private Provider<com.minonia.android.network.RequestHeaderBuilder> requestHeaderBuilderProvider;

    private Provider<com.minonia.android.snc.SncConfigRequest> sncConfigRequestProvider;

    private Provider<com.bridato.syncdrive.android.model.configuration.SncConfigConfigurationImpl> sncConfigConfigurationImplProvider;

    private Provider<com.minonia.android.utils.TimeUtil> timeUtilProvider;

    private Provider<com.minonia.android.networkmanager.transport.listeners.TelephonyState> telephonyStateProvider;

    private Provider<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCachingConfig> thumbnailCachingConfigProvider;

    private Provider<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailUtil> thumbnailUtilProvider;

    private Provider<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl> thumbnailCacheManagerImplProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.util.Security> securityProvider;

    private Provider<com.bridato.syncdrive.android.model.util.sync.SyncState> syncStateProvider;

    private Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

    private Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RepositoryRequestBuilder> repositoryRequestBuilderProvider;

    private Provider<Map<String,String>> repositoryClientAttributesProvider;

    private Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl> repositoryManagerImplProvider;

    private Provider<com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe> sncConfigThumbnailRecipeProvider;

    private Provider<com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

    private Provider<com.minonia.mobilecomponents.android.storage.io.StreamRandomAccessCollection> streamRandomAccessCollectionProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl> localFileManagerImplProvider2;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl> mediaStoreFileManagerImplProvider2;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.task.FolderItemPostUploadProcessor> folderItemPostUploadProcessorProvider;

    private JobStatusRequest_Factory jobStatusRequestProvider;

    private Provider<com.minonia.mobilecomponents.android.dvapi.apis.job.JobApiBrowser> jobApiBrowserProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer> mediaDataClassTransferProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.JobManager> jobManagerProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator> metaDataJsonGeneratorProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.features.retry.RetryAfterParser> retryAfterParserProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable> serviceUnavailableProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableUploadRequestBuilder> resumableUploadRequestBuilderProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableFileCreate> resumableFileCreateProvider;

    private Provider<com.minonia.mobilecomponents.android.authentication.wrapperclasses.SsoCallbackImpl> ssoCallbackImplProvider;

    private Provider<com.minonia.mobilecomponents.android.authentication.ssoapi.SsoManager> ssoManagerProvider;

    private Provider<com.minonia.mobilecomponents.android.messageminder.sms.SmsClientMessageStore> smsClientMessageStoreProvider;

    private Provider<com.minonia.mobilecomponents.android.messageminder.io.StreamOutputCollection> streamOutputCollectionProvider3;

    private Provider<com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator> threadIdGeneratorProvider;

    private Provider<com.minonia.mobilecomponents.android.messageminder.model.network.RequestHeaderBuilder> requestHeaderBuilderProvider3;

    private Provider<com.minonia.verizon.lockedfolder.analytics.LocalyticsConfigurations> localyticsConfigurationsProvider;

    private Provider<LocalyticsCampaignService> localyticsCampaignServiceProvider;

    private Provider<com.minonia.android.firebase.LocalyticsFirebaseMessagingCallback> localyticsFirebaseMessagingCallbackProvider;

    private Provider<com.bridato.syncdrive.android.model.analytics.MediaBackupAnalytics> mediaBackupAnalyticsProvider;

    private ThumbnailConfigurableImpl_Factory thumbnailConfigurableImplProvider;

    private Provider<com.minonia.mobilecomponents.android.thumbnailmanager.network.RequestHeaderBuilder> requestHeaderBuilderProvider4;

    private Provider<com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder> requestBuilderProvider2;

    private Provider<com.minonia.mockable.java.util.zip.GZIPStreamFactory> gZIPStreamFactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverFactoryImpl> imageRetrieverFactoryImplProvider;

    private Provider<LocalyticsCampaignManager> localyticsCampaignManagerProvider;

    private Provider<LocalyticsInboxManager> localyticsInboxManagerProvider;

    private Provider<com.minonia.android.network.core.SslAnalytics> sslAnalyticsProvider;

    private Provider<com.minonia.android.network.buildservices.NetworkRequestHelper> networkRequestHelperProvider;

    private Provider<com.minonia.android.network.NetworkHeaderInterceptor> networkHeaderInterceptorProvider;

    private Provider<com.minonia.verizon.lockedfolder.nab.NabSdkConfiguration> nabSdkConfigurationProvider;

    private Provider<com.torsavio.android.sync.service.impl.SyncManagerImpl> syncManagerImplProvider;

    private Provider<com.minonia.vzauthentication.dependencies.JsonStoreImpl> jsonStoreImplProvider;

    private Provider<SolutionSDKErrorDisplayer> solutionSDKErrorDisplayerProvider;

    private Provider<com.minonia.verizon.lockedfolder.network.SolutionSdkNetworkSession> solutionSdkNetworkSessionProvider;

    private Provider<com.bridato.syncdrive.android.model.gui.description.GroupDescriptionItemManager> groupDescriptionItemManagerProvider;

    private Provider<com.minonia.verizon.lockedfolder.nop.NopAppFeedbackManager> nopAppFeedbackManagerProvider;

    private Provider<com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadService> privateFolderUploadServiceProvider;

    private Provider<ThumbnailURLBuilder> thumbnailURLBuilderProvider;

    private Provider<PrivateFolderEmptyStateViewModel> privateFolderEmptyStateViewModelProvider;

    private Provider<com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfigImpl> privateFolderIntegrationConfigImplProvider;

    private Provider<com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderId3Configuration> privateFolderId3ConfigurationProvider;

    private Provider<com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider;

    private Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.ResponseConverterUtil> responseConverterUtilProvider3;

    private Provider<com.minonia.mobilecomponents.smartscan.sdk.SmartScanSdkManager> smartScanSdkManagerProvider;

    private Provider<RenameItemViewModel> renameItemViewModelProvider;

    private Provider<com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTriggerImpl> repositorySyncTriggerImplProvider;

    private Provider<com.minonia.verizon.lockedfolder.integration.SortHelperImpl> sortHelperImplProvider;

    private Provider<com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.model.SuggestedUploadModel> suggestedUploadModelProvider;

    private Provider<com.minonia.verizon.lockedfolder.nop.NopIntentActivityManager> nopIntentActivityManagerProvider;

    private Provider<com.minonia.android.playlist.configurable.DvConfigurableImpl> dvConfigurableImplProvider;

    private Provider<com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager> localMediaManagerProvider;

    private Provider<com.minonia.android.clientsync.preferences.ClientSyncPreferencesImpl> clientSyncPreferencesImplProvider;

    private Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerImplProvider;

    private Provider<com.minonia.mobilecomponents.android.backup.MessageBackupObserving> messageBackupObservingProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactoryImpl> fileOutputStreamFactoryImplProvider2;

    private Provider<com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkSyncWorker> cloudSdkSyncWorkerProvider;

    private Provider<com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackUpWorker> cloudSdkBackUpWorkerProvider;

    private Provider<com.minonia.android.features.workmanager.BackgroundTaskFactoryImpl> backgroundTaskFactoryImplProvider;

    private Provider<com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManagerImpl> cloudAppLocalFileManagerImplProvider;

    private Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.CloudAppRemoteFileManagerSyncImpl> cloudAppRemoteFileManagerSyncImplProvider;

    private Provider<com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl> fileCacheManagerImplProvider;

    private Provider<com.minonia.android.clientsync.implementation.RepositoryManagerHelperImpl> repositoryManagerHelperImplProvider;

    private Provider<com.minonia.android.clientsync.implementation.FilesCreateOperationHelperImpl> filesCreateOperationHelperImplProvider;

    private Provider<com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner> musicAssetScannerProvider;

    private Provider<com.minonia.verizon.lockedfolder.nop.NopOnDataBaseUpgrade> nopOnDataBaseUpgradeProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation> filesCreateOperationProvider;

    private Provider<com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.CloudAppUserEndPointImpl> cloudAppUserEndPointImplProvider;

    private Provider<com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadFileActionFactoryWrapperImpl> privateFolderUploadFileActionFactoryWrapperImplProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.download.CloudAppRestoreFolderItemTransferObserver> cloudAppRestoreFolderItemTransferObserverProvider;

    private Provider<com.bridato.syncdrive.android.model.util.MessageLooperThread> messageLooperThreadProvider;

    private Provider<com.minonia.android.assetscanner.integration.AssetScannerSdkManager> assetScannerSdkManagerProvider;

    private Provider<com.bridato.syncdrive.android.model.util.sync.ServiceWorker.Factory> serviceWorkerFactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.recovery.SyncRecoveryHelper> syncRecoveryHelperProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutor.Factory> sqliteBulkTransactionExecutorFactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.transport.request.DvSyncRequestBuilder> dvSyncRequestBuilderProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilderProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryInserts> syncRepositoryInsertsProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryUpdates> syncRepositoryUpdatesProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader> syncRepositoriesReaderProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceableBuilder> clientSyncServiceableBuilderProvider;

    private Provider<com.bridato.syncdrive.android.model.tasks.SyncTask.Factory> syncTaskFactoryProvider;

    private Provider<com.minonia.android.features.backup.BackgroundBackUpNotification> backgroundBackUpNotificationProvider;

    private Provider<com.bridato.syncdrive.android.model.util.AuthenticationStatus> authenticationStatusProvider;

    private Provider<com.minonia.android.notification.utils.NotificationUtils> notificationUtilsProvider;

    private Provider<com.minonia.android.notification.buildservice.NotificationBuildServices> notificationBuildServicesProvider;

    private Provider<com.minonia.android.notification.buildservice.DefaultNotificationBuildService> defaultNotificationBuildServiceProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentCreateOperation> contentCreateOperationProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentQueryOperation> contentQueryOperationProvider;

    private com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager_Factory clientSyncManager_FactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator> metaDataXMLGeneratorProvider;

    private Provider<com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder> descriptionItemBuilderProvider;

    private Provider<com.minonia.mobilecomponents.android.common.backup.manager.BackUpManager> backUpManagerProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache> clientSyncVaultCacheProvider;

    private Provider<com.bridato.syncdrive.android.model.util.ThreadHelper> threadHelperProvider;

    private Provider<com.minonia.mockable.java.lang.StringBuilderFactory> stringBuilderFactoryProvider;

    private Provider<com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper> excludePathsHelperProvider;

    private Provider<com.bridato.syncdrive.android.model.util.FilePathHashtableHandler> filePathHashtableHandlerProvider2;

    private Provider<com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler> localDocumentsHandlerProvider;

    private Provider<com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.io.StreamOutputCollection> streamOutputCollectionProvider2;

    private Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator> metaDataXMLGeneratorProvider2;

    private Provider<com.minonia.mobilecomponents.android.assetscanner.manager.MusicHandlerThread> musicHandlerThreadProvider;

    private Provider<com.bridato.syncdrive.android.model.tasks.UserEndPointTask.Factory> userEndPointTaskFactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadFileActionFactory> privateFolderUploadFileActionFactoryProvider;

    private Provider<com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator.Factory> assetFolderItemValidatorFactoryProvider;

    private Provider<com.minonia.android.assetscanner.integration.PhotoVideoObserver> photoVideoObserverProvider;

    private Provider<com.minonia.android.assetscanner.integration.MusicAssetObserver> musicAssetObserverProvider;

    private com.bridato.syncdrive.android.model.util.sync.ServiceWorker_Factory serviceWorker_FactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.recovery.RepoRecoveryHelper> repoRecoveryHelperProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.recovery.RestoreFinalizeTask> restoreFinalizeTaskProvider;

    private com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutor_Factory sqliteBulkTransactionExecutor_FactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaFromVaultCacheTaskProvider;

    private Provider<com.minonia.mockable.org.json.JSONObjectFactory> jSONObjectFactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.mapper.LocalRepositoryCacheMapper> localRepositoryCacheMapperProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncSNCConfigurationService> clientSyncSNCConfigurationServiceProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.sync.legacy.LegacyClientSyncServiceBuilder> legacyClientSyncServiceBuilderProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.sync.resumable.ResumableClientSyncServiceBuilder> resumableClientSyncServiceBuilderProvider;

    private com.bridato.syncdrive.android.model.tasks.SyncTask_Factory syncTask_FactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp.RequestBuilder> requestBuilderProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.features.sync.StartSyncAdapter> startSyncAdapterProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.RepositoryWriter.Factory> repositoryWriterFactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.models.ClientSyncGroupedFolderItemSourceFactory> clientSyncGroupedFolderItemSourceFactoryProvider;

    private Provider<VaultContract.File> fileProvider;

    private Provider<VaultContract.Repository> repositoryProvider;

    private com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadFileAction_Factory privateFolderUploadFileAction_FactoryProvider;

    private com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator_Factory assetFolderItemValidator_FactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryRunnable.Factory> recoveryRunnableFactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.recovery.FileRecoveryHelper> fileRecoveryHelperProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.sqlite.MaxArgsSqliteBatcher> maxArgsSqliteBatcherProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilder> dvFullSyncCallBuilderProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilder> dvChangesCallBuilderProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.sync.resumable.retry.SyncRetryHandler> syncRetryHandlerProvider;

    private Provider<com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker> syncServiceCheckerProvider;

    private com.minonia.mobilecomponents.android.clientsync.RepositoryWriter_Factory repositoryWriter_FactoryProvider;

    private com.minonia.mobilecomponents.android.clientsync.models.ClientSyncGroupedFolderItemSource_Factory clientSyncGroupedFolderItemSource_FactoryProvider;

    private Provider<Set<WorkerTask>> setOfWorkerTaskProvider;

    private Provider<com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

    private Provider<com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateFolderSyncHelper> privateFolderSyncHelperProvider;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder> requestHeaderBuilderProvider2;

    private Provider<com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil> responseConverterUtilProvider2;

    private Provider<com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider;

    private Provider<com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier> screenshotsIdentifierProvider;

    private Provider<com.bridato.syncdrive.android.model.util.sync.SyncPreferences> syncPreferencesProvider;

    private Provider<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash> thumbnailRetryHashProvider;

    // Assigned in the initialize steps; typed by the factory each one receives.
    private Provider makeFilesPrivateViewModelProvider;

    private Provider makePrivateViewModelProvider;

    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private Provider messageUtilsProvider;

    private Provider moveViewModelProvider;

    private Provider offlineModeManagerProvider;

    private Provider ottRegistrationConfigurationImplProvider;

    private Provider pageCountHelperProvider;

    private Provider playlistDefinitionManagerImplProvider;

    private Provider playlistManagerImplProvider;

    private Provider playlistQueryControllerProvider;

    private Provider playlistServiceProvider;

    private Provider playlistUtilProvider;

    private Playlists_Factory playlistsProvider;

    private Provider privateFolderAllContentItemViewFactoryProvider;

    private Provider privateFolderAllContentModelProvider;

    private Provider privateFolderAllContentViewModelProvider;

    private Provider privateFolderAnalyticsProvider;

    private Provider privateFolderConfigurationProvider;

    private Provider privateFolderDownloadFileActionProvider;

    private Provider privateFolderDownloadHelperProvider;

    private Provider privateFolderDownloadServiceProvider;

    private Provider privateFolderDropOffRateAnalyticsProvider;

    private Provider privateFolderFileServiceImplProvider;

    private PrivateFolderItemModel_Factory privateFolderItemModelProvider;

    private Provider privateFolderMediaServiceProvider;

    private Provider privateFolderModelProvider;

    private Provider privateFolderServiceImplProvider;

    private Provider privateFolderSettingsModelProvider;

    private Provider privateFolderSettingsViewModelProvider;

    private Provider privateFolderSyncManagerImplProvider;

    private Provider privateFolderUsageServiceProvider;

    private Provider privateFolderViewModelProvider;

    private Provider privateFolderWelcomeModelProvider;

    private Provider renameItemModelProvider;

    private Provider repositoryManagerSyncImplProvider;

    private Provider repositoryQueryControllerProvider;

    private Provider restoreManagerProvider;

    private Provider restoreSdkProvider;

    private Provider saveAsScreenCapabilityProvider;

    private Provider saveAsScreenModelProvider;

    private Provider saveAsScreenViewModelProvider;

    private Provider screenUtilsProvider;

    private Provider searchManagerSyncImplProvider;

    private Provider solutionSdkCapabilityInitializerProvider;

    private Provider suggestUploadCardViewModelProvider;

    private Provider suggestedUploadAllViewModelProvider;

    private Provider suggestedUploadCardCapabilityProvider;

    private Provider suggestedUploadCardStateProvider;

    private Provider suggestedUploadsAllViewCapabilityProvider;

    private Provider summaryQueryControllerProvider;



        // The trailing int only distinguishes this public constructor from the private one.
        public SolutionSdkComponentImpl(SolutionSdkProviderModule solutionSdkProviderModule,
                ModelNopModule modelNopModule,
                VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModule,
                PrivateFolderUxProviderModule privateFolderUxProviderModule,
                PrivateFolderHeadlessModule privateFolderHeadlessModule,
                UserValidationApiModule userValidationApiModule, Id3Module id3Module,
                DvApiModule dvApiModule,
                VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModule,
                PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModule,
                ModelLibraryModule modelLibraryModule, CloudNetworkModule cloudNetworkModule,
                NetworkDaggerModule networkDaggerModule,
                NetworkAndroidDaggerModule networkAndroidDaggerModule,
                NotificationDaggerModule notificationDaggerModule, AuthModule authModule,
                MMDaggerModule mMDaggerModule, ClientSyncHelperModule clientSyncHelperModule,
                DvtModelModule dvtModelModule, DvtDaggerModule dvtDaggerModule,
                AssetScannerModule assetScannerModule, ThumbnailDaggerModule thumbnailDaggerModule,
                StorageLibraryModule storageLibraryModule,
                NabSyncApiLibraryModule nabSyncApiLibraryModule,
                VZAuthenticationModule vZAuthenticationModule,
                LocalyticsLibraryModule localyticsLibraryModule, Application applicationParam, int i) {
            // The arguments are passed through in the same order as the private constructor's
            // parameters. Every module type is distinct, so a swapped argument fails to compile
            // rather than wiring the wrong module.
            this(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
        }

        /**
         * The body is empty, so calling inject on an Application sets no members and has no side
         * effects. Anything the Application needs must be obtained some other way.
         */
        @Override
        public void inject(Application application) {
        }

        /**
         * Construction stores the three retained modules and then runs initialize through
         * initialize11 strictly in sequence. When this constructor returns, every provider field
         * has had its chance to be assigned.
         */
        private SolutionSdkComponentImpl(SolutionSdkProviderModule solutionSdkProviderModule,
                ModelNopModule modelNopModule,
                VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModule,
                PrivateFolderUxProviderModule privateFolderUxProviderModule,
                PrivateFolderHeadlessModule privateFolderHeadlessModule,
                UserValidationApiModule userValidationApiModule, Id3Module id3Module,
                DvApiModule dvApiModule,
                VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModule,
                PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModule,
                ModelLibraryModule modelLibraryModule, CloudNetworkModule cloudNetworkModule,
                NetworkDaggerModule networkDaggerModule,
                NetworkAndroidDaggerModule networkAndroidDaggerModule,
                NotificationDaggerModule notificationDaggerModule, AuthModule authModule,
                MMDaggerModule mMDaggerModule, ClientSyncHelperModule clientSyncHelperModule,
                DvtModelModule dvtModelModule, DvtDaggerModule dvtDaggerModule,
                AssetScannerModule assetScannerModule, ThumbnailDaggerModule thumbnailDaggerModule,
                StorageLibraryModule storageLibraryModule,
                NabSyncApiLibraryModule nabSyncApiLibraryModule,
                VZAuthenticationModule vZAuthenticationModule,
                LocalyticsLibraryModule localyticsLibraryModule, Application applicationParam) {
            // These final fields are assigned before any method is called. A Java final field read
            // before its assignment would show null, so moving these lines below the initialize
            // calls would break any step that reads the fields instead of the parameters.
            this.vzPrivateFolderUxProviderModule = vzPrivateFolderUxProviderModule;
            this.modelLibraryModule = modelLibraryModule;
            this.thumbnailDaggerModule = thumbnailDaggerModule;
            // All eleven steps receive the full, identical parameter list. Adding or removing a
            // module means changing every initialize signature and every one of these calls
            // together.
            initialize(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            // Order is significant. If a step reads a provider field that a later step assigns, it
            // sees null at that point. Any new provider must be assigned in a step that runs
            // before the first step that uses it.
            initialize2(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            // With this many providers, putting all the wiring in one method could exceed the
            // JVM's 64 KB bytecode limit per method. The work is therefore spread across numbered
            // steps that each stay under that limit.
            initialize3(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize4(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize5(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize6(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize7(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize8(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize9(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize10(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            // initialize11 is the last step, so after it returns no further assignment happens to
            // any provider field. Every dependency the component exposes must be reachable by this
            // point.
            initialize11(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
        }
        /**
         * These fields are not final and start as null. Any provider read, directly or through an
         * access method, before it has been assigned returns null. Calling get() on it then throws
         * a NullPointerException.
         */
        private Provider<AndroidAccountHelper> androidAccountHelperProvider;

        private Provider<ApiConfigManager> apiConfigManagerProvider;

        private Provider<BackUpHelper> backUpHelperProvider;

        private Provider<BackupAdapter> backupAdapterProvider;
        private Provider<BitMapUtils> bitMapUtilsProvider;

        private Provider<BootReceiverListener> bootReceiverListenerProvider;
    /**
     * Every provider field is either read with get() or handed on, so all must be assigned before
     * any inject or factory method runs. A field left null makes that call throw
     * NullPointerException.
     */
    private Provider<VaultContract.ClientGenerated> clientGeneratedProvider;
        private Provider<CloudBackUpManager> cloudBackUpManagerProvider;

        private Provider<DataStorage> dataStorageProvider;
        private Provider<DialogFactory> dialogFactoryProvider;

        private Provider<ExitHandler> exitHandlerProvider;

        private Provider<FeatureManager> featureManagerProvider;

        private Provider<PreferenceManager> preferenceManagerProvider;
        private Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider;
        private Provider<VaultContract.RepositoryClientAttributes> repositoryClientAttributesProvider2;
        private Provider<VaultContract.ScanPathAlbums> scanPathAlbumsProvider;
        private Provider<VaultContract.Screenshot> screenshotProvider;
        private Provider<SdCardBroadcastReceiverDelegate> sdCardBroadcastReceiverDelegateProvider;
        private Provider<SecureVaultDataBase> secureVaultDataBaseProvider;
        private Provider<SelectionBuilder> selectionBuilderProvider;

        private Provider<ServiceHelper> serviceHelperProvider;

        private Provider<Storage> storageProvider;

        private Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;
        private Provider<StringToDateConverter> stringToDateConverterProvider;

        private Provider<SyncAdapterHelper> syncAdapterHelperProvider;
        private Provider<SyncAdapter> syncAdapterProvider;
        private Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

        private Provider<SyncUtils> syncUtilsProvider;
        private Provider<TimeChange> timeChangeProvider;
        private Provider<TimerManager> timerManagerProvider;

        /**
         * Each inject overload forwards to a matching injectX helper. Java picks the overload by
         * the argument's static type at compile time. An object passed through a reference typed
         * as a parent class will therefore get that parent's overload, not its own.
         */
        @Override
        public void inject(StreamFetcherUtil util) {
            injectStreamFetcherUtil(util);
        }

        @Override
        public void inject(LockedFolder folder) {
            injectLockedFolder(folder);
        }

        @Override
        public void inject(VZAuthActivity activity) {
            injectVZAuthActivity(activity);
        }

        @Override
        public void inject(LockedFolderActivity activity) {
            injectLockedFolderActivity(activity);
        }

        @Override
        public void inject(OttRegistrationActivity activity) {
            injectOttRegistrationActivity(activity);
        }

        @Override
        public void inject(Id3Activity activity) {
            injectId3Activity(activity);
        }

        @Override
        public void inject(UserValidationActivity activity) {
            injectUserValidationActivity(activity);
        }

        @Override
        public void inject(VzSamlLoginFragment fragment) {
            injectVzSamlLoginFragment(fragment);
        }

        @Override
        public void inject(LockedFolderFragment fragment) {
            injectLockedFolderFragment(fragment);
        }

        @Override
        public void inject(SolutionSDKErrorDisplayer displayer) {
            injectSolutionSDKErrorDisplayer(displayer);
        }

        // Static accessors that give code outside this class access to the private providers.
        public static Provider accessId3AuthenticatorProvider(SolutionSdkComponentImpl impl) {
            // These accessors return a raw Provider, so get() yields Object and the caller must
            // cast it. A wrong cast compiles cleanly and fails only at run time with a
            // ClassCastException.
            return impl.provideId3Authenticator$id3_android_releaseProvider;
        }

        public static Provider accessLogOutHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.provideLogOutHelper$lockedfolder_sdk_releaseProvider;
        }

        public static Provider accessLogProvider(SolutionSdkComponentImpl impl) {
            return impl.provideLogProvider;
        }

        public static Provider accessNabSyncManagerProvider(SolutionSdkComponentImpl impl) {
            return impl.provideNabSyncManager$lockedfolder_sdk_releaseProvider;
        }

        public static Provider accessNotificationHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.provideNotificationHelperProvider;
        }

        public static Provider accessPreferencesEndPointImplProvider(SolutionSdkComponentImpl impl) {
            return impl.providePreferencesEndPointImplProvider;
        }

        public static Provider accessPreferencesEndPointProvider(SolutionSdkComponentImpl impl) {
            return impl.providePreferencesEndPointProvider;
        }

        public static Provider accessReachabilityProvider(SolutionSdkComponentImpl impl) {
            return impl.provideReachabilityProvider;
        }

        public static Provider accessRepoSyncTriggerProvider(SolutionSdkComponentImpl impl) {
            return impl.provideRepoSyncTriggerProvider;
        }

        public static Provider accessThreadFactoryProvider(SolutionSdkComponentImpl impl) {
            return impl.provideThreadFactoryProvider;
        }

        public static Provider accessThumbnailBuilderHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.provideThumbnailBuilderHelper$model_releaseProvider;
        }

        public static Provider accessUsageManagerProvider(SolutionSdkComponentImpl impl) {
            return impl.provideUsageManagerProvider;
        }

        public static Provider accessUserValidationProvider(SolutionSdkComponentImpl impl) {
            return impl.provideUserValidation$user_validation_releaseProvider;
        }

        public static Provider accessVZAuthenticationServiceProvider(SolutionSdkComponentImpl impl) {
            return impl.provideVZAuthenticationService$application_authentication_vz_releaseProvider;
        }

        public static Provider accessVaultSyncTriggerProvider(SolutionSdkComponentImpl impl) {
            return impl.provideVaultSyncTrigger$lockedfolder_sdk_releaseProvider;
        }

        public static Provider accessDvtConfigurableProvider(SolutionSdkComponentImpl impl) {
            return impl.providesDvtConfigurableImplProvider;
        }

        public static Provider accessRepositoryClientAttributesProvider(SolutionSdkComponentImpl impl) {
            return impl.repositoryClientAttributesProvider2;
        }

        public static Provider accessScanPathAlbumsProvider(SolutionSdkComponentImpl impl) {
            return impl.scanPathAlbumsProvider;
        }

        public static Provider accessScreenshotProvider(SolutionSdkComponentImpl impl) {
            return impl.screenshotProvider;
        }

        public static Provider accessSdCardBroadcastReceiverDelegateProvider(SolutionSdkComponentImpl impl) {
            return impl.sdCardBroadcastReceiverDelegateProvider;
        }

        public static Provider accessSecureVaultDataBaseProvider(SolutionSdkComponentImpl impl) {
            return impl.secureVaultDataBaseProvider;
        }

        public static Provider accessSelectionBuilderProvider(SolutionSdkComponentImpl impl) {
            return impl.selectionBuilderProvider;
        }

        public static Provider accessServiceHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.serviceHelperProvider;
        }

        /**
         * Because the field is initialised to this, the result is always the argument itself.
         */
        public static SolutionSdkComponentImpl accessSolutionSdkComponentImpl(SolutionSdkComponentImpl impl) {
            return impl.solutionSdkComponentImpl;
        }

        public static Provider accessStorageProvider(SolutionSdkComponentImpl impl) {
            return impl.storageProvider;
        }

        public static Provider accessStorageUpgradeNotificationUtilProvider(SolutionSdkComponentImpl impl) {
            return impl.storageUpgradeNotificationUtilProvider;
        }

        public static Provider accessAndroidAccountHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.androidAccountHelperProvider;
        }

        public static Provider accessStringToDateConverterProvider(SolutionSdkComponentImpl impl) {
            return impl.stringToDateConverterProvider;
        }

        public static Provider accessApiConfigManagerProvider(SolutionSdkComponentImpl impl) {
            return impl.apiConfigManagerProvider;
        }

        public static Provider accessSyncAdapterHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.syncAdapterHelperProvider;
        }

        public static Provider accessBackUpHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.backUpHelperProvider;
        }

        public static Provider accessSyncAdapterProvider(SolutionSdkComponentImpl impl) {
            return impl.syncAdapterProvider;
        }

        public static Provider accessBackupAdapterProvider(SolutionSdkComponentImpl impl) {
            return impl.backupAdapterProvider;
        }

        public static Provider accessSyncUtilsProvider(SolutionSdkComponentImpl impl) {
            return impl.syncUtilsProvider;
        }

        public static Provider accessBootReceiverListenerProvider(SolutionSdkComponentImpl impl) {
            return impl.bootReceiverListenerProvider;
        }

        public static Provider accessTimeChangeProvider(SolutionSdkComponentImpl impl) {
            return impl.timeChangeProvider;
        }

        public static Provider accessClientGeneratedProvider(SolutionSdkComponentImpl impl) {
            return impl.clientGeneratedProvider;
        }

        public static Provider accessUploadManagerFactoryProvider(SolutionSdkComponentImpl impl) {
            return impl.uploadManagerFactoryProvider;
        }

        public static Provider accessCloudBackUpManagerProvider(SolutionSdkComponentImpl impl) {
            return impl.cloudBackUpManagerProvider;
        }

        public static Provider accessUploadQueueStateProvider(SolutionSdkComponentImpl impl) {
            return impl.uploadQueueStateProvider;
        }

        public static Provider accessDataStorageProvider(SolutionSdkComponentImpl impl) {
            return impl.dataStorageProvider;
        }

        public static Provider accessVaultContractProvider(SolutionSdkComponentImpl impl) {
            return impl.vaultContractProvider;
        }

        public static Provider accessFeatureManagerProvider(SolutionSdkComponentImpl impl) {
            return impl.featureManagerProvider;
        }

        public static Provider accessVaultDatabaseProvider(SolutionSdkComponentImpl impl) {
            return impl.vaultDatabaseProvider;
        }

        /**
         * Builds a new dialog per call; nothing here stores it. Whether the dialog factory and
         * exit handler are shared across dialogs depends only on what their providers return.
         */
        private ErrorDisplayerDialog errorDisplayerDialog() {
            return new ErrorDisplayerDialog(dialogFactoryProvider.get(),exitHandlerProvider.get());
        }

        /**
         * Takes eight dependencies in a fixed positional order. Adding, removing or reordering an
         * AlarmReceiverDelegate constructor parameter requires the same change here. If two
         * adjacent parameters share a type, a swap still compiles but silently passes the wrong
         * object.
         */
        private AlarmReceiverDelegate alarmReceiverDelegate() {
            return new AlarmReceiverDelegate(provideLogProvider.get(),syncUtilsProvider.get(),cloudBackUpManagerProvider.get(),preferenceManagerProvider.get(),syncConfigurationPrefHelperProvider.get(),apiConfigManagerProvider.get(),timerManagerProvider.get(),featureManagerProvider.get());
        }

        /**
         * The module's factory method does the construction, receiving the module plus the log and
         * bitmap utilities. Like the other private builders here, it creates a new ImageManager on
         * each call.
         */
        private ImageManager imageManager() {
            return ModelLibraryModule_ProvideImageManagerFactory.provideImageManager(modelLibraryModule,provideLogProvider.get(),bitMapUtilsProvider.get());
        }

        /**
         * Not cached. Each call builds a fresh DeleteModel around whatever the private-folder
         * service provider returns at that moment.
         */
        private DeleteModel deleteModel() {
            return new DeleteModel(providePrivateFolderServiceProvider.get());
        }

        /**
         * Calls deleteModel() rather than reusing one, so every DeleteViewModel gets its own
         * DeleteModel. Only the PrivateFolderService behind it can be shared, and only if its
         * provider hands out one instance.
         */
        private DeleteViewModel deleteViewModel() {
            return new DeleteViewModel(provideLogProvider.get(),deleteModel(),privateFolderItemMapperProvider.get());
        }

        /**
         * Builds a new injector on every call. The first map, keyed by class, comes from
         * mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(). The second map, keyed by class
         * name, is always empty here, so only the class keys can match when an injector is looked
         * up.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),ImmutableMap.of());
        }
        private Provider<AndroidSystemInfo> androidSystemInfoProvider;
        private Provider<AppConfigManager> appConfigManagerProvider;

    private Provider<AppConfigUpdater> appConfigUpdaterProvider;

    private Provider<AppConfigUtils> appConfigUtilsProvider;

    private Provider<AppConfigs> appConfigsProvider;

    private Provider<Application> applicationProvider;
        private Provider<AuthenticationStorage> authenticationStorageProvider;

    private Provider<Base64Util> base64UtilProvider;
        private Provider<Build> buildProvider;
        private Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointImplProvider;

    private Provider<ConfigMerger> configMergerProvider;

    private Provider<ConfigVerifier> configVerifierProvider;

    private Provider<ConfigurationManager> configurationManagerProvider;
        private Provider<ConfigurationSdk> configurationSdkProvider;
        private Provider<Converter> converterProvider;
    /**
     * This is the com.bridato Converter, a different type from converterProvider, which holds
     * com.minonia.android.util.Converter. The detail view model takes this one, while the
     * folder item view model and the usage service take the other.
     */
    /**
     * This is the com.bridato.syncdrive.android.model.util.Converter binding. It is a different
     * type from the com.minonia.android.util.Converter held by converterProvider, and the two
     * names differ only by the trailing 2.
     */
    private Provider<com.bridato.syncdrive.android.model.util.Converter> converterProvider2;
        private Provider<DebugProperties> debugPropertiesProvider;
        private Provider<DeviceDetails> deviceDetailsProvider;

    private Provider<DevicePropertiesImpl> devicePropertiesImplProvider;

    private Provider<EncryptionConfiguration> encryptionConfigurationProvider;

    private Provider<Environment> environmentProvider;

    /**
     * Despite the generic name, this holds the assisted XmlConfigParser.Factory. Each create call
     * through it builds a new parser.
     */
    private Provider<XmlConfigParser.Factory> factoryProvider;
        private Provider<FileFactory> fileFactoryProvider;

    private Provider<com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactoryImpl> fileOutputStreamFactoryImplProvider;
        private Provider<GsonFactory> gsonFactoryProvider;

    private Provider<GsonUtils> gsonUtilsProvider;

    private Provider<HandsetStorageHandler> handsetStorageHandlerProvider;

    private Provider<HandsetStorageHtc> handsetStorageHtcProvider;

    private Provider<HandsetStorageOfficial> handsetStorageOfficialProvider;

    private Provider<HandsetStorageOther> handsetStorageOtherProvider;

    private Provider<HandsetStorageSamsung> handsetStorageSamsungProvider;

    private Provider<HandsetStorageSony> handsetStorageSonyProvider;

    private Provider<HttpRequestData.HttpRequestDataFactory> httpRequestDataFactoryProvider;

    /**
     * Stored as the concrete factory, not as a Provider, because createFactoryProvider on the
     * assisted-factory implementation takes this type directly.
     */
    private HttpRequestData_Factory httpRequestDataProvider;
        private Provider<LockedFolderFeatureFlag> lockedFolderFeatureFlagProvider;
        private Provider<LogImpl> logImplProvider;
        private Provider<LooperUtils> looperUtilsProvider;

    private Provider<MergeOrderStore> mergeOrderStoreProvider;

    /**
     * Raw type, so nothing checks the element type at compile time. A wrong binding would only
     * show up as a ClassCastException inside the consumer.
     */
    private Provider networkBuildServicesProvider;
        private Provider<NetworkManager> networkManagerProvider;

    private Provider<NopErrorListener> nopErrorListenerProvider;

    private Provider<NopSyncNotificationListener> nopSyncNotificationListenerProvider;

    /**
     * Raw type, like networkBuildServicesProvider, so it has no compile-time element check.
     */
    private Provider okHttpClientServicesProvider;

        private Provider<PackageNameHelper> packageNameHelperProvider;
        private Provider<PermissionManager> permissionManagerProvider;

    /**
     * Wires the graph in dependency order. Each factory copies the provider references it is given
     * at the moment it is created. If a line moved above the assignment of a field it reads, that
     * factory would keep a null and fail on its first get(). Cycles are broken with
     * DelegateFactory placeholders instead. DoubleCheck wrappers create their instance lazily and
     * at most once, with double-checked locking. Unwrapped factories create a new instance on
     * every get(). The raw Provider casts are why unchecked warnings are suppressed: type safety
     * depends on each factory producing the type its field declares.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SolutionSdkProviderModule solutionSdkProviderModuleParam,
        final ModelNopModule modelNopModuleParam,
        final VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModuleParam,
        final PrivateFolderUxProviderModule privateFolderUxProviderModuleParam,
        final PrivateFolderHeadlessModule privateFolderHeadlessModuleParam,
        final UserValidationApiModule userValidationApiModuleParam, final Id3Module id3ModuleParam,
        final DvApiModule dvApiModuleParam,
        final VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModuleParam,
        final PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModuleParam,
        final ModelLibraryModule modelLibraryModuleParam, final CloudNetworkModule cloudNetworkModuleParam,
        final NetworkDaggerModule networkDaggerModuleParam,
        final NetworkAndroidDaggerModule networkAndroidDaggerModuleParam,
        final NotificationDaggerModule notificationDaggerModuleParam, final AuthModule authModuleParam,
        final MMDaggerModule mMDaggerModuleParam, final ClientSyncHelperModule clientSyncHelperModuleParam,
        final DvtModelModule dvtModelModuleParam, final DvtDaggerModule dvtDaggerModuleParam,
        final AssetScannerModule assetScannerModuleParam,
        final ThumbnailDaggerModule thumbnailDaggerModuleParam,
        final StorageLibraryModule storageLibraryModuleParam,
        final NabSyncApiLibraryModule nabSyncApiLibraryModuleParam,
        final VZAuthenticationModule vZAuthenticationModuleParam,
        final LocalyticsLibraryModule localyticsLibraryModuleParam, final Application applicationParam) {
      // Assigned first because LogImpl, and through it almost every other binding, needs it.
      this.threadUtilsProvider = DoubleCheck.provider((Provider) com.minonia.mockable.java.lang.ThreadUtils_Factory.create());
      // Wraps the caller's Application as a constant provider. A null application is rejected here
      // rather than at first use.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // Context is derived from the Application through ModelLibraryModule and kept as a
      // singleton.
      this.provideContextProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideContextFactory.create(modelLibraryModuleParam, (Provider) this.applicationProvider));
      // Unscoped, so the module method runs again on each get(). The only consumer, LogImpl, is a
      // singleton, so in practice it runs once.
      this.provideLogCatPrefixTag$private_folder_sdk_releaseProvider = (Provider) PrivateFolderHeadlessCommonModule_ProvideLogCatPrefixTag$private_folder_sdk_releaseFactory.create(privateFolderHeadlessCommonModuleParam);
      this.logImplProvider = DoubleCheck.provider((Provider) LogImpl_Factory.create(this.threadUtilsProvider, this.provideContextProvider, this.provideLogCatPrefixTag$private_folder_sdk_releaseProvider));
      // The Log binding is the singleton LogImpl passed through ModelLibraryModule. Most later
      // bindings depend on it, so it has to be wired this early.
      this.provideLogProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideLogFactory.create(modelLibraryModuleParam, (Provider) this.logImplProvider));
      this.converterProvider = DoubleCheck.provider((Provider) Converter_Factory.create(this.provideContextProvider, this.provideLogProvider));
      this.httpRequestDataProvider = HttpRequestData_Factory.create((Provider) this.converterProvider);
      // Builds the assisted factory for HttpRequestData. Each call to that factory produces a new
      // HttpRequestData that shares the singleton Converter.
      this.httpRequestDataFactoryProvider = HttpRequestData_HttpRequestDataFactory_Impl.createFactoryProvider(this.httpRequestDataProvider);
      this.provideResourcesProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideResourcesFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      this.fileFactoryProvider = (Provider) DoubleCheck.provider((Provider) FileFactory_Factory.create());
      this.environmentProvider = DoubleCheck.provider((Provider) Environment_Factory.create());
      this.handsetStorageOfficialProvider = DoubleCheck.provider((Provider) HandsetStorageOfficial_Factory.create(this.provideLogProvider, this.environmentProvider, this.provideContextProvider));
      // Unscoped, so each get() builds a new HandsetStorageHtc. All of them share the singleton
      // HandsetStorageOfficial passed last.
      this.handsetStorageHtcProvider = (Provider) HandsetStorageHtc_Factory.create(this.provideLogProvider, this.fileFactoryProvider, this.environmentProvider, this.provideContextProvider, this.handsetStorageOfficialProvider);
      this.provideStorageManagerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideStorageManagerFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      this.handsetStorageOtherProvider = DoubleCheck.provider((Provider) HandsetStorageOther_Factory.create(this.provideLogProvider, this.environmentProvider, this.provideContextProvider, this.provideStorageManagerProvider));
      // Unscoped. Each HandsetStorageSamsung shares the singleton HandsetStorageOther, which must
      // be assigned first.
      this.handsetStorageSamsungProvider = (Provider) HandsetStorageSamsung_Factory.create(this.provideLogProvider, this.handsetStorageOtherProvider, this.environmentProvider, this.provideContextProvider, this.fileFactoryProvider);
      // Unscoped. It also shares the singleton HandsetStorageOther, with the arguments in a
      // different order from the Samsung factory.
      this.handsetStorageSonyProvider = HandsetStorageSony_Factory.create(this.provideLogProvider, this.environmentProvider, this.provideContextProvider, this.fileFactoryProvider, this.handsetStorageOtherProvider);
      // The handler is a singleton, so it captures exactly one instance of each unscoped handset
      // variant for its whole lifetime.
      this.handsetStorageHandlerProvider = DoubleCheck.provider((Provider) HandsetStorageHandler_Factory.create(this.provideResourcesProvider, this.handsetStorageHtcProvider, this.handsetStorageSamsungProvider, this.handsetStorageSonyProvider, this.handsetStorageOtherProvider, this.handsetStorageOfficialProvider));
      this.storageProvider = DoubleCheck.provider((Provider) Storage_Factory.create(this.handsetStorageHandlerProvider, this.provideLogProvider));
      this.sncConverterProvider = DoubleCheck.provider((Provider) SncConverter_Factory.create(this.provideLogProvider));
      this.stringToDateConverterProvider = DoubleCheck.provider((Provider) StringToDateConverter_Factory.create(this.provideLogProvider));
      // Needs SncConverter and StringToDateConverter, so it has to come after both of them.
      this.converterProvider2 = DoubleCheck.provider((Provider) com.bridato.syncdrive.android.model.util.Converter_Factory.create((Provider) this.provideContextProvider, this.provideLogProvider, this.sncConverterProvider, this.stringToDateConverterProvider));
      this.statFsFactoryProvider = DoubleCheck.provider((Provider) StatFsFactory_Factory.create());
      this.streamOutputCollectionProvider = DoubleCheck.provider((Provider) com.minonia.mobilecomponents.android.storage.io.StreamOutputCollection_Factory.create(this.provideLogProvider));
      this.fileOutputStreamFactoryImplProvider = DoubleCheck.provider((Provider) com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactoryImpl_Factory.create(this.streamOutputCollectionProvider));
      this.provideFileOutputStreamFactoryProvider = DoubleCheck.provider((Provider) StorageLibraryModule_ProvideFileOutputStreamFactoryFactory.create(storageLibraryModuleParam, (Provider) this.fileOutputStreamFactoryImplProvider));
      this.nopErrorListenerProvider = DoubleCheck.provider((Provider) NopErrorListener_Factory.create());
      // The ErrorListener binding is the NopErrorListener singleton passed through ModelNopModule.
      // DataStorage is the consumer in this graph.
      this.provideErrorListener$lockedfolder_sdk_releaseProvider = DoubleCheck.provider((Provider) ModelNopModule_ProvideErrorListener$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam, (Provider) this.nopErrorListenerProvider));
      // Unscoped. It is only reachable through the assisted factory on the next line, which builds
      // a parser per call.
      this.xmlConfigParserProvider = XmlConfigParser_Factory.create(this.sncConverterProvider, this.provideLogProvider);
      this.factoryProvider = XmlConfigParser_Factory_Impl.createFactoryProvider(this.xmlConfigParserProvider);
      this.provideGsonProvider = DoubleCheck.provider((Provider) NetworkDaggerModule_ProvideGsonFactory.create(networkDaggerModuleParam));
      // Unscoped. The singleton SncConfigStore captures one ConfigMerger when it is first built.
      this.configMergerProvider = ConfigMerger_Factory.create(this.provideLogProvider, this.provideGsonProvider);
      // SncConfigUtils_Factory is created inline and unscoped. This store and SncNetworkManager
      // each receive their own SncConfigUtils instance.
      this.sncConfigStoreProvider = DoubleCheck.provider((Provider) SncConfigStore_Factory.create(this.provideLogProvider, this.factoryProvider, this.configMergerProvider, this.provideContextProvider, this.provideGsonProvider, this.sncConverterProvider, SncConfigUtils_Factory.create()));
      this.sncConfigProvider = DoubleCheck.provider((Provider) SncConfig_Factory.create(this.provideLogProvider, this.sncConfigStoreProvider, this.provideGsonProvider));
      // FileInputStreamFactoryImpl is not scoped on its own. Only the module-bound
      // FileInputStreamFactory wrapper is a singleton.
      this.provideFileInputStreamFactoryProvider = DoubleCheck.provider((Provider) StorageLibraryModule_ProvideFileInputStreamFactoryFactory.create(storageLibraryModuleParam, (Provider) com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactoryImpl_Factory.create()));
      this.provideApplicationDebugFileProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideApplicationDebugFileFactory.create(modelLibraryModuleParam, this.provideResourcesProvider));
      this.toastFactoryProvider = DoubleCheck.provider((Provider) ToastFactory_Factory.create(this.provideContextProvider));
      // CoroutineContextProvider is unscoped, so DebugProperties gets its own instance, separate
      // from the one ConfigurationManager receives.
      this.debugPropertiesProvider = DoubleCheck.provider((Provider) DebugProperties_Factory.create(this.provideLogProvider, this.fileFactoryProvider, this.provideFileInputStreamFactoryProvider, this.provideApplicationDebugFileProvider, this.storageProvider, this.toastFactoryProvider, (Provider) CoroutineContextProvider_Factory.create()));
      this.buildProvider = DoubleCheck.provider((Provider) Build_Factory.create());
      this.provideTelephonyManagerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideTelephonyManagerFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      // Placeholder for PreferenceManager, needed to break a cycle. PreferenceManager needs the
      // encryption binding, which goes through EncryptionConfiguration, the feature flag,
      // LockedFolderFeatureFlag, AndroidSystemInfo and SubscriptionManager back to
      // PreferenceManager. Any get() on this placeholder before the setDelegate call below throws
      // IllegalStateException.
      this.preferenceManagerProvider = new DelegateFactory<>();
      // SubscriptionManager receives the PreferenceManager placeholder, not a finished instance.
      // It must not resolve it while the graph is still being wired.
      this.subscriptionManagerProvider = DoubleCheck.provider((Provider) SubscriptionManager_Factory.create(this.provideLogProvider, this.provideContextProvider, (Provider) this.preferenceManagerProvider, this.buildProvider));
      this.textUtilsProvider = DoubleCheck.provider((Provider) TextUtils_Factory.create());
      this.androidSystemInfoProvider = DoubleCheck.provider((Provider) AndroidSystemInfo_Factory.create(this.provideContextProvider, this.provideLogProvider, this.buildProvider, this.provideTelephonyManagerProvider, this.subscriptionManagerProvider, this.textUtilsProvider));
      // The locked-folder feature flag reads DebugProperties and AndroidSystemInfo. Because it
      // sits on the PreferenceManager cycle, it can be built only after line 400 has set the
      // delegate.
      this.lockedFolderFeatureFlagProvider = DoubleCheck.provider((Provider) LockedFolderFeatureFlag_Factory.create(this.debugPropertiesProvider, this.provideContextProvider, this.androidSystemInfoProvider, this.provideLogProvider));
      // Binds FeatureFlag to LockedFolderFeatureFlag through SolutionSdkProviderModule.
      // EncryptionConfiguration and FeatureManager both read it.
      this.provideFeatureFlag$lockedfolder_sdk_releaseProvider = DoubleCheck.provider((Provider) SolutionSdkProviderModule_ProvideFeatureFlag$lockedfolder_sdk_releaseFactory.create(solutionSdkProviderModuleParam, (Provider) this.lockedFolderFeatureFlagProvider));
      // Unscoped. The encryption singleton below captures one EncryptionConfiguration when it is
      // first built.
      this.encryptionConfigurationProvider = EncryptionConfiguration_Factory.create(this.provideFeatureFlag$lockedfolder_sdk_releaseProvider);
      this.providesEncryptionProvider = DoubleCheck.provider((Provider) PrivateFolderHeadlessCommonModule_ProvidesEncryptionFactory.create(privateFolderHeadlessCommonModuleParam, this.provideLogProvider, this.provideContextProvider, this.encryptionConfigurationProvider));
      // Closes the PreferenceManager cycle. This must run exactly once and after
      // providesEncryptionProvider is assigned, because setting a delegate a second time throws.
      // PreferenceManager itself is wrapped in DoubleCheck, so every holder of the placeholder
      // shares one instance.
      DelegateFactory.setDelegate((Provider) this.preferenceManagerProvider, DoubleCheck.provider((Provider) PreferenceManager_Factory.create(this.provideLogProvider, this.provideContextProvider, this.providesEncryptionProvider)));
      // From here on preferenceManagerProvider is backed by a real delegate, so consumers below
      // may resolve it.
      this.mergeOrderStoreProvider = DoubleCheck.provider((Provider) MergeOrderStore_Factory.create(this.provideGsonProvider, (Provider) this.preferenceManagerProvider));
      this.looperUtilsProvider = DoubleCheck.provider((Provider) LooperUtils_Factory.create());
      // The network logger is built from LogImpl directly, not from the module-bound Log binding.
      this.provideNetworkLogger$model_releaseProvider = DoubleCheck.provider((Provider) CloudNetworkModule_ProvideNetworkLogger$model_releaseFactory.create(cloudNetworkModuleParam, (Provider) this.logImplProvider));
      // The four network service factories are unscoped. The singleton NetworkManager holds one of
      // each.
      this.networkBuildServicesProvider = NetworkBuildServices_Factory.create(this.provideNetworkLogger$model_releaseProvider);
      this.okHttpClientServicesProvider = OkHttpClientServices_Factory.create(this.provideNetworkLogger$model_releaseProvider);
      this.retrofitServicesProvider = RetrofitServices_Factory.create(this.provideNetworkLogger$model_releaseProvider);
      this.retrofitApiServicesProvider = RetrofitApiServices_Factory.create(this.provideNetworkLogger$model_releaseProvider);
      this.networkManagerProvider = DoubleCheck.provider((Provider) NetworkManager_Factory.create(this.provideNetworkLogger$model_releaseProvider, this.networkBuildServicesProvider, this.okHttpClientServicesProvider, this.retrofitServicesProvider, this.retrofitApiServicesProvider));
      // Unscoped, so each get() asks CloudNetworkModule for the API again, always from the same
      // NetworkManager singleton.
      this.provideSncConfigApi$model_releaseProvider = (Provider) CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory.create(cloudNetworkModuleParam, (Provider) this.networkManagerProvider);
      this.base64UtilProvider = DoubleCheck.provider((Provider) Base64Util_Factory.create());
      // Unscoped. Each ConfigVerifier gets its own SignatureVerifier, and they share the singleton
      // Base64Util.
      this.signatureVerifierProvider = SignatureVerifier_Factory.create(this.provideLogProvider, this.base64UtilProvider);
      this.configVerifierProvider = ConfigVerifier_Factory.create(this.provideLogProvider, this.signatureVerifierProvider);
      // Unscoped. Each get() builds a new SncNetworkManager with a fresh request header builder
      // and SncConfigUtils. Only ConfigurationManager consumes it, so one is built per
      // ConfigurationManager.
      this.sncNetworkManagerProvider = SncNetworkManager_Factory.create(this.provideContextProvider, this.provideLogProvider, this.textUtilsProvider, this.looperUtilsProvider, this.provideSncConfigApi$model_releaseProvider, this.sncConfigStoreProvider, this.configVerifierProvider, SncRequestHeaderBuilder_Factory.create(), SncConfigUtils_Factory.create(), (Provider) this.networkManagerProvider);
      this.provideCapabilityManagerProvider = DoubleCheck.provider((Provider) SolutionSdkProviderModule_ProvideCapabilityManagerFactory.create(solutionSdkProviderModuleParam, this.provideLogProvider));
      // Needs SncConfig, the store, MergeOrderStore, PreferenceManager and SncNetworkManager. It
      // must come after line 400, because it resolves preferences through the placeholder.
      this.configurationManagerProvider = DoubleCheck.provider((Provider) ConfigurationManager_Factory.create(this.sncConfigProvider, this.provideLogProvider, this.sncConfigStoreProvider, this.mergeOrderStoreProvider, (Provider) CoroutineContextProvider_Factory.create(), (Provider) this.preferenceManagerProvider, this.sncNetworkManagerProvider, this.provideCapabilityManagerProvider));
      this.configurationSdkProvider = DoubleCheck.provider((Provider) ConfigurationSdk_Factory.create((Provider) this.configurationManagerProvider, this.sncConfigStoreProvider));
      // SncConfigProvider is a different binding from SncConfig in sncConfigProvider. It is built
      // on top of ConfigurationSdk, so it depends on the whole configuration chain above.
      this.sncConfigProvider2 = DoubleCheck.provider((Provider) SncConfigProvider_Factory.create((Provider) this.configurationSdkProvider, this.provideLogProvider, this.provideGsonProvider));
      this.packageNameHelperProvider = DoubleCheck.provider((Provider) PackageNameHelper_Factory.create(this.provideLogProvider, this.provideContextProvider, this.buildProvider));
      // DataStorage takes SncConfigProvider, not SncConfig. Its constructor arguments are
      // positional, so order errors between same-typed providers would not be caught at compile
      // time.
      this.dataStorageProvider = DoubleCheck.provider((Provider) DataStorage_Factory.create(this.provideLogProvider, this.storageProvider, this.converterProvider2, this.statFsFactoryProvider, this.fileFactoryProvider, this.provideFileOutputStreamFactoryProvider, this.provideContextProvider, this.provideErrorListener$lockedfolder_sdk_releaseProvider, this.sncConfigProvider2, this.packageNameHelperProvider));
      this.cloudAppPreferencesEndPointImplProvider = DoubleCheck.provider((Provider) CloudAppPreferencesEndPointImpl_Factory.create(this.provideContextProvider));
      this.providePreferencesEndPointProvider = DoubleCheck.provider((Provider) SolutionSdkProviderModule_ProvidePreferencesEndPointFactory.create(solutionSdkProviderModuleParam, (Provider) this.cloudAppPreferencesEndPointImplProvider));
      // Uses the PreferenceManager placeholder, which has its delegate from line 400, so it is
      // safe to resolve at any later time.
      this.authenticationStorageProvider = DoubleCheck.provider((Provider) AuthenticationStorage_Factory.create((Provider) this.preferenceManagerProvider, this.provideLogProvider));
      this.provideContentResolverProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideContentResolverFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      // Placeholder for ApiConfigManager, handed to FeatureManager below before it has a delegate.
      // Any get() through it throws IllegalStateException until setDelegate has been called on it
      // once.
      this.apiConfigManagerProvider = new DelegateFactory<>();
      this.nopSyncNotificationListenerProvider = DoubleCheck.provider((Provider) NopSyncNotificationListener_Factory.create());
      this.provideSyncNotificationListener$lockedfolder_sdk_releaseProvider = DoubleCheck.provider((Provider) ModelNopModule_ProvideSyncNotificationListener$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam, (Provider) this.nopSyncNotificationListenerProvider));
      this.provideAnalyticsHandlerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideAnalyticsHandlerFactory.create(modelLibraryModuleParam));
      // Placeholder for PermissionManager. Like the other DelegateFactory fields, it must get its
      // delegate before its first get().
      this.permissionManagerProvider = new DelegateFactory<>();
      // Unscoped, so the target SDK value is read from Context through the module on each get().
      this.providesTargetSdkVersionProvider = ModelLibraryModule_ProvidesTargetSdkVersionFactory.create(modelLibraryModuleParam, this.provideContextProvider);
      this.gsonUtilsProvider = DoubleCheck.provider((Provider) GsonUtils_Factory.create(this.provideGsonProvider));
      // Unscoped. AppConfigManager below captures one AppConfigs when it is built.
      this.appConfigsProvider = AppConfigs_Factory.create(this.provideContextProvider);
      this.provideAttributeBuildType$lockedfolder_sdk_releaseProvider = ModelNopModule_ProvideAttributeBuildType$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam);
      // The debuggable attribute is derived from the build type attribute. Both are unscoped and
      // recomputed on each get().
      this.provideAttributeDebuggable$lockedfolder_sdk_releaseProvider = ModelNopModule_ProvideAttributeDebuggable$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam, this.provideAttributeBuildType$lockedfolder_sdk_releaseProvider);
      this.provideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseProvider = ModelNopModule_ProvideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam);
      // AppConfigUtils is unscoped. AppConfigUpdater and AppConfigManager each receive their own
      // instance.
      this.appConfigUtilsProvider = AppConfigUtils_Factory.create(this.provideContextProvider, this.provideLogProvider, this.provideAttributeDebuggable$lockedfolder_sdk_releaseProvider, this.provideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseProvider);
      this.appConfigUpdaterProvider = AppConfigUpdater_Factory.create(this.provideContextProvider, this.provideLogProvider, this.gsonUtilsProvider, this.appConfigUtilsProvider);
      this.appConfigManagerProvider = DoubleCheck.provider((Provider) AppConfigManager_Factory.create(this.provideContextProvider, this.provideLogProvider, this.gsonUtilsProvider, this.appConfigsProvider, this.appConfigUpdaterProvider, this.appConfigUtilsProvider));
      this.provideSessionManagerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideSessionManagerFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      this.deviceDetailsProvider = DoubleCheck.provider((Provider) DeviceDetails_Factory.create(this.provideContextProvider, this.provideLogProvider));
      this.provideWindowManagerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideWindowManagerFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      this.provideActivityManagerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideActivityManagerFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      this.provideConfigurationProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvideConfigurationFactory.create(modelLibraryModuleParam, this.provideResourcesProvider));
      // Unscoped, but every computation reads the same singleton Configuration. It therefore
      // reflects that one object, not a freshly fetched configuration.
      this.provideScreenLayoutProvider = ModelLibraryModule_ProvideScreenLayoutFactory.create(modelLibraryModuleParam, (Provider) this.provideConfigurationProvider);
      this.devicePropertiesImplProvider = DoubleCheck.provider((Provider) DevicePropertiesImpl_Factory.create(this.provideLogProvider, this.environmentProvider, this.statFsFactoryProvider, this.provideWindowManagerProvider, this.provideActivityManagerProvider, this.provideScreenLayoutProvider));
      // Binds DeviceProperties to the DevicePropertiesImpl singleton through
      // PrivateFolderHeadlessCommonModule.
      this.provideDevicePropertiesProvider = DoubleCheck.provider((Provider) PrivateFolderHeadlessCommonModule_ProvideDevicePropertiesFactory.create(privateFolderHeadlessCommonModuleParam, (Provider) this.devicePropertiesImplProvider));
      this.gsonFactoryProvider = DoubleCheck.provider((Provider) GsonFactory_Factory.create());
      this.systemUtilsProvider = DoubleCheck.provider((Provider) com.minonia.mockable.java.lang.SystemUtils_Factory.create());
      // FeatureManager receives the ApiConfigManager placeholder. Building FeatureManager
      // therefore needs that placeholder's delegate in place if the factory resolves it at
      // construction.
      this.featureManagerProvider = DoubleCheck.provider((Provider) FeatureManager_Factory.create((Provider) this.apiConfigManagerProvider, this.provideFeatureFlag$lockedfolder_sdk_releaseProvider));
      this.providePackageManagerProvider = DoubleCheck.provider((Provider) ModelLibraryModule_ProvidePackageManagerFactory.create(modelLibraryModuleParam, this.provideContextProvider));
      // Unscoped, so the language-region string is recomputed from Context on each get() rather
      // than cached.
      this.provideLanguageRegionProvider = (Provider) SolutionSdkProviderModule_ProvideLanguageRegionFactory.create(solutionSdkProviderModuleParam, this.provideContextProvider);
    }
    private Provider<ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent.Factory> accountAuthenticatorServiceSubcomponentFactoryProvider;

    private AccountRemoveCallBack_Factory accountRemoveCallBackProvider;

    private Provider<ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent.Factory> alarmReceiverSubcomponentFactoryProvider;

    /**
     * The suffix 2 is there because this factory type has the same simple name,
     * AlarmReceiverSubcomponent, as the one above. It serves
     * ServiceUnavailableHandler.AlarmReceiver, not the model AlarmReceiver.
     */
    private Provider<DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent.Factory> alarmReceiverSubcomponentFactoryProvider2;

    private Provider<FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent.Factory> androidFirebaseMessagingServiceSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent.Factory> appConfigReceiverSubcomponentFactoryProvider;

        private Provider<AuthCheckHelper> authCheckHelperProvider;

    private BackActionCapabilityImpl_Factory backActionCapabilityImplProvider;

    private BackActionCapability_Factory backActionCapabilityProvider;

    private Provider<ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent.Factory> backupServiceSubcomponentFactoryProvider;

    private Provider<ViewModel> bindPrivateFolderAllContentViewModelProvider;

    private Provider<ViewModel> bindPrivateFolderEmptyContentStateViewModelProvider;

    private Provider<ViewModel> bindPrivateFolderHomeScreenViewModelProvider;

    private Provider<ViewModel> bindPrivateFolderSettingsViewModelProvider;

    private Provider<ViewModel> bindPrivateFolderWelcomeScreenViewModelProvider;

    private Provider<ViewModel> bindRenameItemViewModelProvider;

    private Provider<ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent.Factory> bootReceiverSubcomponentFactoryProvider;

    private Provider<CleanupService> cleanupServiceProvider;

    private CloseActionCapability_Factory closeActionCapabilityProvider;

    private Provider<CloudAppAndroidAccountHelper> cloudAppAndroidAccountHelperProvider;
        private Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;

        private Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;

    private Provider<CloudAppNabUtil> cloudAppNabUtilProvider;
        private Provider<CloudAppPermissionManager> cloudAppPermissionManagerProvider;

    private ContextualMenuCapability_Factory contextualMenuCapabilityProvider;

    private Provider<CreateFolderCapability> createFolderCapabilityProvider;

    private Provider<LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent.Factory> customLocalyticsInboxFragmentSubcomponentFactoryProvider;

    private Provider<DetailViewCapability> detailViewCapabilityProvider;

    /**
     * The numbered factoryProvider fields hold assisted-injection factories built through
     * *_Factory_Impl.createFactoryProvider. The caller supplies the runtime arguments and the
     * graph supplies the rest. Fields 45 to 50 are assigned in this method. 43 and 44 are only
     * read here, at DetailViewCapability, so they must already be assigned by then.
     */
    private Provider<FolderItemViewModel.Factory> factoryProvider43;

    private Provider<PrivateFolderItemModel.Factory> factoryProvider44;

    private Provider<BackActionCapabilityImpl.Factory> factoryProvider45;

    private Provider<CloseActionCapability.Factory> factoryProvider46;

    private Provider<BackActionCapability.Factory> factoryProvider47;

    private Provider<ContextualMenuCapability.Factory> factoryProvider48;

    private Provider<AccountRemoveCallBack.Factory> factoryProvider49;

    /**
     * The numeric suffix only keeps this field apart from factoryProvider51. This one holds the
     * RemoteBackupSession factory.
     */
    private Provider<RemoteBackupSession.Factory> factoryProvider50;

    private Provider<GlobalNavigationHelper> globalNavigationHelperProvider;

    private Provider<HomeNavState> homeNavStateProvider;

    private Provider<Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent.Factory> id3ActivitySubcomponentFactoryProvider;

        private Provider<IntentFactory> intentFactoryProvider;

    private Provider<LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent.Factory> localyticsInboxDetailActivitySubcomponentFactoryProvider;

    // Wires the view models, navigation states, capabilities, subcomponent factories and
    // account/OTT/backup helpers of the private folder SDK.
    private void initialize10(SolutionSdkProviderModule solutionSdkProviderModuleParam,
        ModelNopModule modelNopModuleParam,
        VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModuleParam,
        PrivateFolderUxProviderModule privateFolderUxProviderModuleParam,
        PrivateFolderHeadlessModule privateFolderHeadlessModuleParam,
        UserValidationApiModule userValidationApiModuleParam, Id3Module id3ModuleParam,
        DvApiModule dvApiModuleParam,
        VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModuleParam,
        PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModuleParam,
        ModelLibraryModule modelLibraryModuleParam, CloudNetworkModule cloudNetworkModuleParam,
        NetworkDaggerModule networkDaggerModuleParam,
        NetworkAndroidDaggerModule networkAndroidDaggerModuleParam,
        NotificationDaggerModule notificationDaggerModuleParam, AuthModule authModuleParam,
        MMDaggerModule mMDaggerModuleParam, ClientSyncHelperModule clientSyncHelperModuleParam,
        DvtModelModule dvtModelModuleParam, DvtDaggerModule dvtDaggerModuleParam,
        AssetScannerModule assetScannerModuleParam, ThumbnailDaggerModule thumbnailDaggerModuleParam,
        StorageLibraryModule storageLibraryModuleParam,
        NabSyncApiLibraryModule nabSyncApiLibraryModuleParam,
        VZAuthenticationModule vZAuthenticationModuleParam,
        LocalyticsLibraryModule localyticsLibraryModuleParam, Application applicationParam) {
      // Order of assignments is a rule here. Each *_Factory.create captures the provider objects
      // it is handed at that moment. Any field read in this method must therefore be assigned
      // before the read, or be a DelegateFactory placeholder that gets its delegate later. A field
      // that is still null when read stays null inside the factory that captured it.
      provideVzManualUploadViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzManualUploadViewModelFactory.create(vzPrivateFolderUxProviderModuleParam,
          vzManualUploadViewModelProvider);
      // MakePrivateModel is scoped, so the MakePrivateViewModel below and
      // MakeFilesPrivateViewModel both reach the same model instance.
      Provider makePrivateModel = makePrivateModelProvider = DoubleCheck.provider(MakePrivateModel_Factory.create(providePrivateFolderServiceProvider));
      // Created before MakeFilesPrivateViewModel because that factory takes this one as a
      // dependency. It is unscoped, so each get() builds a new MakePrivateViewModel.
      MakePrivateViewModel_Factory makePrivateViewModelFactory = (MakePrivateViewModel_Factory) (makePrivateViewModelProvider = MakePrivateViewModel_Factory.create(this.provideLogProvider,
          makePrivateModel));
      // MakeFilesPrivateViewModel receives the MakePrivateViewModel factory and the scoped model
      // provider. State reached through the model is therefore the one object that
      // MakePrivateViewModel also sees.
      provideVzMakeFilesPrivateViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzMakeFilesPrivateViewModelFactory.create(vzPrivateFolderUxProviderModuleParam,
          makeFilesPrivateViewModelProvider = MakeFilesPrivateViewModel_Factory.create(this.provideLogProvider,
              makePrivateViewModelFactory, makePrivateModelProvider, lockFolderAnalyticsProvider));
      // The bind* providers pass through PrivateFolderUxProviderModule so they are typed
      // Provider<ViewModel> for the class-keyed map below. None of them is scoped, so each map
      // lookup builds a fresh view model.
      bindPrivateFolderWelcomeScreenViewModelProvider = PrivateFolderUxProviderModule_BindPrivateFolderWelcomeScreenViewModelFactory.create(privateFolderUxProviderModuleParam,
          privateFolderWelcomeViewModelProvider = PrivateFolderWelcomeViewModel_Factory.create(this.provideLogProvider,
              privateFolderWelcomeModelProvider));
      // PrivateFolderModel is unscoped: every home-screen view model built gets its own model
      // instance, unlike the shared MakePrivateModel above.
      PrivateFolderModel_Factory privateFolderModelFactory = (PrivateFolderModel_Factory) (privateFolderModelProvider = PrivateFolderModel_Factory.create(this.provideLogProvider,
          moveModelProvider, providePrivateFolderServiceProvider));
      bindPrivateFolderHomeScreenViewModelProvider = PrivateFolderUxProviderModule_BindPrivateFolderHomeScreenViewModelFactory.create(privateFolderUxProviderModuleParam,
          privateFolderViewModelProvider = PrivateFolderViewModel_Factory.create(this.provideLogProvider,
              privateFolderModelFactory, provideCapabilityManagerProvider, provideId3AuthorizationServiceProvider,
              preferenceManagerProvider));
      // The empty-state view model depends only on the log provider and is rebuilt on each lookup.
      bindPrivateFolderEmptyContentStateViewModelProvider = PrivateFolderUxProviderModule_BindPrivateFolderEmptyContentStateViewModelFactory.create(privateFolderUxProviderModuleParam,
          privateFolderEmptyStateViewModelProvider = PrivateFolderEmptyStateViewModel_Factory.create(this.provideLogProvider));
      // The all-content model is created inline and unscoped. Each
      // PrivateFolderAllContentViewModel gets a new model wrapping the private folder service
      // provider.
      bindPrivateFolderAllContentViewModelProvider = PrivateFolderUxProviderModule_BindPrivateFolderAllContentViewModelFactory.create(privateFolderUxProviderModuleParam,
          privateFolderAllContentViewModelProvider = PrivateFolderAllContentViewModel_Factory.create(privateFolderAllContentModelProvider = PrivateFolderAllContentModel_Factory.create(providePrivateFolderServiceProvider),
              provideCloudContentItemViewProvider));
      // The settings model is unscoped as well, so each settings view model owns a separate model
      // instance.
      PrivateFolderSettingsModel_Factory privateFolderSettingsModelFactory = (PrivateFolderSettingsModel_Factory) (privateFolderSettingsModelProvider = PrivateFolderSettingsModel_Factory.create(this.provideLogProvider,
          provideId3AuthorizationServiceProvider, preferenceManagerProvider,
          providePrivateFolderServiceProvider));
      bindPrivateFolderSettingsViewModelProvider = PrivateFolderUxProviderModule_BindPrivateFolderSettingsViewModelFactory.create(privateFolderUxProviderModuleParam,
          privateFolderSettingsViewModelProvider = PrivateFolderSettingsViewModel_Factory.create(this.provideLogProvider,
              privateFolderSettingsModelFactory));
      // renameItemViewModelProvider is only read here, so it has to be assigned before this line.
      bindRenameItemViewModelProvider = PrivateFolderUxProviderModule_BindRenameItemViewModelFactory.create(privateFolderUxProviderModuleParam,
          renameItemViewModelProvider);
      // The key is the ViewModel class a screen requests. The Vz* entries come from
      // VzPrivateFolderUxProviderModule and the plain ones from the bind* providers of
      // PrivateFolderUxProviderModule, so both families resolve through this one ViewModelFactory.
      // The map stores providers, not instances, so a view model is built only when its class is
      // requested. The 20 passed to builder equals the number of put calls; keep them in step when
      // a view model is added or removed. Every provider put here must be non-null at this point.
      ViewModelFactory_Factory viewModelFactory = (ViewModelFactory_Factory) (viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(20)
          .put(VzPrivateFolderWelcomeViewModel.class, provideVzPrivateFolderWelcomeViewModelProvider)
          .put(VzPrivateFolderViewModel.class, provideVzPrivateFolderViewModelProvider)
          .put(SuggestUploadCardViewModel.class, provideSuggestUploadCardViewModelProvider)
          .put(SuggestedUploadAllViewModel.class, provideSuggestedUploadAllViewModelProvider)
          .put(VzPrivateFolderAllContentViewModel.class, provideVzPrivateFolderAllContentViewModelProvider)
          .put(ActionSheetViewModel.class, provideActionSheetViewModelProvider)
          .put(CreateFolderViewModel.class, provideCreateFolderScreenViewModelProvider)
          .put(SaveAsScreenViewModel.class, provideSaveAsScreenProvider)
          .put(DetailViewModel.class, provideDetailViewModelProvider)
          .put(VzPrivateFolderSettingsViewModel.class, provideVzPrivateFolderSettingsViewModelProvider)
          .put(VzRenameItemViewModel.class, provideVzRenameItemViewModelProvider)
          .put(MusicViewModel.class, provideMusicViewModelProvider)
          .put(VzManualUploadViewModel.class, provideVzManualUploadViewModelProvider)
          .put(MakeFilesPrivateViewModel.class, provideVzMakeFilesPrivateViewModelProvider)
          .put(PrivateFolderWelcomeViewModel.class, bindPrivateFolderWelcomeScreenViewModelProvider)
          .put(PrivateFolderViewModel.class, bindPrivateFolderHomeScreenViewModelProvider)
          .put(PrivateFolderEmptyStateViewModel.class, bindPrivateFolderEmptyContentStateViewModelProvider)
          .put(PrivateFolderAllContentViewModel.class, bindPrivateFolderAllContentViewModelProvider)
          .put(PrivateFolderSettingsViewModel.class, bindPrivateFolderSettingsViewModelProvider)
          .put(RenameItemViewModel.class, bindRenameItemViewModelProvider).build()));
      // provideViewModelFactory...Provider is a DelegateFactory placeholder, so bindings wired
      // before this point could capture it ahead of the real factory. setDelegate now points it at
      // the module-provided ViewModelFactory. A DelegateFactory accepts its delegate only once and
      // fails on get() until it has one, so nothing may call get() on it before this line.
      DelegateFactory.setDelegate(provideViewModelFactory$lockedfolder_sdk_releaseProvider,
          SolutionSdkProviderModule_ProvideViewModelFactory$lockedfolder_sdk_releaseFactory.create(solutionSdkProviderModuleParam,
              viewModelFactory));
      // rootNavStateProvider is another placeholder, now backed by a scoped RootNavState.
      // Consumers that captured the placeholder earlier reach this same single instance.
      // RootNavState reads the view-model factory through the placeholder filled just above.
      DelegateFactory.setDelegate(rootNavStateProvider,
          DoubleCheck.provider(RootNavState_Factory.create(this.provideLogProvider,
              provideCapabilityManagerProvider, provideViewModelFactory$lockedfolder_sdk_releaseProvider)));
      // HomeNavState is scoped and takes the RootNavState placeholder, not a fresh provider. Every
      // home navigation state therefore talks to the one RootNavState.
      DelegateFactory.setDelegate(homeNavStateProvider,
          DoubleCheck.provider(HomeNavState_Factory.create(this.provideLogProvider, rootNavStateProvider)));
      // MoveViewModel is scoped and is not registered in the view-model map. Its only route out of
      // this method is the move-state binding below.
      Provider moveViewModel = moveViewModelProvider = DoubleCheck.provider(MoveViewModel_Factory.create(this.provideLogProvider,
          provideResourcesProvider, globalNavigationHelperProvider,
          providePrivateFolderIntegrationConfigProvider, homeNavStateProvider));
      // provideMoveStateProvider is filled here with a scoped module binding over the shared
      // MoveViewModel. The back action, suggested-upload card and SDK back-action capabilities
      // below all take this placeholder, so they see one move state.
      DelegateFactory.setDelegate(provideMoveStateProvider,
          DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideMoveStateFactory.create(vzPrivateFolderUxProviderModuleParam,
              moveViewModel)));
      // Assisted factory 45 builds BackActionCapabilityImpl with the log, exit handler, top-bar
      // action and move state from the graph plus caller arguments. It is handed to
      // SolutionSdkCapabilityInitializer further down, not to the Vz initializer.
      factoryProvider45 = BackActionCapabilityImpl_Factory_Impl.createFactoryProvider(backActionCapabilityImplProvider = BackActionCapabilityImpl_Factory.create(this.provideLogProvider,
          exitHandlerProvider, topBarActionProvider, provideMoveStateProvider));
      // The capability providers from here to the initializers are unscoped. Each get() constructs
      // a new capability, and the initializers receive the providers, not instances.
      vzPrivateFolderCapabilityProvider = VzPrivateFolderCapability_Factory.create(this.provideLogProvider,
          rootNavStateProvider, authCheckHelperProvider, topBarActionProvider, featureManagerProvider);
      vzPrivateFolderAllContentCapabilityProvider = VzPrivateFolderAllContentCapability_Factory.create(homeNavStateProvider,
          topBarActionProvider, this.provideLogProvider);
      suggestedUploadCardCapabilityProvider = SuggestedUploadCardCapability_Factory.create(homeNavStateProvider,
          provideMoveStateProvider, provideMultiSelectStateProvider);
      suggestedUploadsAllViewCapabilityProvider = SuggestedUploadsAllViewCapability_Factory.create(homeNavStateProvider,
          topBarActionProvider);
      // Factories 46, 47 and 48 are assisted factories for the close, back and contextual-menu
      // top-bar actions. All three are passed to the Vz capability initializer below.
      factoryProvider46 = CloseActionCapability_Factory_Impl.createFactoryProvider(closeActionCapabilityProvider = CloseActionCapability_Factory.create(this.provideLogProvider,
          topBarActionProvider, provideMultiSelectStateProvider));
      factoryProvider47 = BackActionCapability_Factory_Impl.createFactoryProvider(backActionCapabilityProvider = BackActionCapability_Factory.create(this.provideLogProvider,
          topBarActionProvider, provideMoveStateProvider));
      factoryProvider48 = ContextualMenuCapability_Factory_Impl.createFactoryProvider(contextualMenuCapabilityProvider = ContextualMenuCapability_Factory.create(topBarActionProvider));
      createFolderCapabilityProvider = CreateFolderCapability_Factory.create(topBarActionProvider,
          this.provideLogProvider);
      saveAsScreenCapabilityProvider = SaveAsScreenCapability_Factory.create(homeNavStateProvider,
          topBarActionProvider);
      // DetailViewCapability receives factoryProvider44 and factoryProvider43 in that order. They
      // are assisted factories for PrivateFolderItemModel and FolderItemViewModel, so each detail
      // item gets its own models built with runtime arguments.
      detailViewCapabilityProvider = DetailViewCapability_Factory.create(topBarActionProvider, factoryProvider44,
          factoryProvider43, this.provideLogProvider);
      vzPrivateFolderSettingsCapabilityProvider = VzPrivateFolderSettingsCapability_Factory.create(homeNavStateProvider);
      vzRenameItemCapabilityProvider = VzRenameItemCapability_Factory.create(this.provideLogProvider,
          homeNavStateProvider);
      VzManualUploadCapability_Factory vzManualUploadCapabilityFactory = (VzManualUploadCapability_Factory) (vzManualUploadCapabilityProvider = VzManualUploadCapability_Factory.create(homeNavStateProvider));
      // The Vz initializer receives every Vz capability provider built above along with factories
      // 46 to 48. A capability constructed above but left out of this argument list cannot be
      // reached through this initializer.
      VzPrivateFolderCapabilityInitializer_Factory vzPrivateFolderCapabilityInitializerFactory = (VzPrivateFolderCapabilityInitializer_Factory) (vzPrivateFolderCapabilityInitializerProvider = VzPrivateFolderCapabilityInitializer_Factory.create(provideContextProvider,
          provideCapabilityManagerProvider, vzPrivateFolderCapabilityProvider,
          vzPrivateFolderAllContentCapabilityProvider, suggestedUploadCardCapabilityProvider,
          suggestedUploadsAllViewCapabilityProvider, factoryProvider46, factoryProvider47, factoryProvider48,
          createFolderCapabilityProvider, saveAsScreenCapabilityProvider, detailViewCapabilityProvider,
          vzPrivateFolderSettingsCapabilityProvider, vzRenameItemCapabilityProvider, vzManualUploadCapabilityFactory));
      // The SDK-level initializer adds global navigation and the SDK's own back action (factory
      // 45) on top of the Vz initializer. Two back-action factories therefore coexist: 45 belongs
      // to this initializer and 47 to the Vz one.
      SolutionSdkCapabilityInitializer_Factory solutionSdkCapabilityInitializerFactory = (SolutionSdkCapabilityInitializer_Factory) (solutionSdkCapabilityInitializerProvider = SolutionSdkCapabilityInitializer_Factory.create(provideContextProvider,
          provideCapabilityManagerProvider, provideGlobalNavigationCapabilityProvider, factoryProvider45,
          vzPrivateFolderCapabilityInitializerFactory));
      // SolutionSdkManager is scoped and takes the SDK capability initializer as a provider. That
      // initializer is unscoped, so every get() on it builds a fresh initializer chain.
      // preferenceManagerProvider, networkManagerProvider and the other fields read here must
      // already be assigned.
      solutionSdkManagerProvider = DoubleCheck.provider(SolutionSdkManager_Factory.create(this.provideLogProvider,
          provideContextProvider, exitHandlerProvider, networkManagerProvider, debugPropertiesProvider,
          apiConfigManagerProvider, cloudAppPermissionManagerProvider, solutionSdkNetworkSessionProvider,
          cleanupServiceProvider, providePreferencesEndPointProvider, preferenceManagerProvider, solutionSdkCapabilityInitializerFactory));
      // Both the module binding and the VzAuthenticationView underneath are scoped. The module
      // method therefore runs once and always returns the same authentication view.
      provideAuthenticationView$application_authentication_vz_releaseProvider = DoubleCheck.provider(VZAuthenticationModule_ProvideAuthenticationView$application_authentication_vz_releaseFactory.create(vZAuthenticationModuleParam,
          vzAuthenticationViewProvider = DoubleCheck.provider(VzAuthenticationView_Factory.create(this.provideLogProvider))));
      // The subcomponent factory providers from here on are not cached. Each get() returns a new
      // factory bound to this component through getSolutionSdkComponentImpl, and the same trailing
      // 0 is passed to every factory constructor. A new factory per request is cheap, since
      // objects are only built when the factory itself is used.
      userValidationActivitySubcomponentFactoryProvider = new Provider<UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release.UserValidationActivitySubcomponent.Factory>() {
        @Override
        public UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release.UserValidationActivitySubcomponent.Factory get() {
          return new UserValidationActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      id3ActivitySubcomponentFactoryProvider = new Provider<Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent.Factory>() {
        @Override
        public Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent.Factory get() {
          return new Id3ActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      ottRegistrationActivitySubcomponentFactoryProvider = new Provider<VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity.OttRegistrationActivitySubcomponent.Factory>() {
        @Override
        public VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity.OttRegistrationActivitySubcomponent.Factory get() {
          return new OttRegistrationActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      makePrivateActivitySubcomponentFactoryProvider = new Provider<VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent.Factory>() {
        @Override
        public VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent.Factory get() {
          return new MakePrivateActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      notificationActionActivitySubcomponentFactoryProvider = new Provider<NotificationComponentsInjectors_ContributeNotificationActionActivity.NotificationActionActivitySubcomponent.Factory>() {
        @Override
        public NotificationComponentsInjectors_ContributeNotificationActionActivity.NotificationActionActivitySubcomponent.Factory get() {
          return new NotificationActionActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      bootReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent.Factory get() {
          return new BootReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      // Two different AlarmReceiverSubcomponent types are bound: this one from the model injectors
      // and a second from the dvtransfer injectors, kept in
      // alarmReceiverSubcomponentFactoryProvider2. They use different factory classes and must
      // stay separate fields.
      alarmReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent.Factory get() {
          return new MCI_CAR$__AlarmReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      microSDCardBroadcastReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release.MicroSDCardBroadcastReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release.MicroSDCardBroadcastReceiverSubcomponent.Factory get() {
          return new MicroSDCardBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      sdCardMountedReadOnlyReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release.SdCardMountedReadOnlyReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release.SdCardMountedReadOnlyReceiverSubcomponent.Factory get() {
          return new SdCardMountedReadOnlyReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      storageUpgradeAlarmBroadcastReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release.StorageUpgradeAlarmBroadcastReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release.StorageUpgradeAlarmBroadcastReceiverSubcomponent.Factory get() {
          return new StorageUpgradeAlarmBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      timeChangeReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release.TimeChangeReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release.TimeChangeReceiverSubcomponent.Factory get() {
          return new TimeChangeReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      sdCardBroadcastReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release.SdCardBroadcastReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release.SdCardBroadcastReceiverSubcomponent.Factory get() {
          return new SdCardBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      uploadBroadcastReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release.UploadBroadcastReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release.UploadBroadcastReceiverSubcomponent.Factory get() {
          return new UploadBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      appConfigReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent.Factory get() {
          return new AppConfigReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      accountAuthenticatorServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent.Factory get() {
          return new AccountAuthenticatorServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      backupServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent.Factory get() {
          return new BackupServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      // Two SyncServiceSubcomponent types exist as well: this one for ContributeSyncService and
      // the one in syncServiceSubcomponentFactoryProvider2 for ContributeSyncDvService. Each uses
      // its own factory class.
      syncServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeSyncService$model_release.SyncServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeSyncService$model_release.SyncServiceSubcomponent.Factory get() {
          return new MCI_CSS$__SyncServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      syncAdapterIntentServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release.SyncAdapterIntentServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release.SyncAdapterIntentServiceSubcomponent.Factory get() {
          return new SyncAdapterIntentServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      // Second SyncServiceSubcomponent binding, for the Dv sync service. It is distinct from the
      // one assigned above even though the nested type names match.
      syncServiceSubcomponentFactoryProvider2 = new Provider<ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent.Factory get() {
          return new MCI_CSDS$__SyncServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      waitForWifiServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeWaitForWifiService$model_release.WaitForWifiServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeWaitForWifiService$model_release.WaitForWifiServiceSubcomponent.Factory get() {
          return new WaitForWifiServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      wipeServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeWaitWipeService$model_release.WipeServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeWaitWipeService$model_release.WipeServiceSubcomponent.Factory get() {
          return new WipeServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      vaultProviderSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeVaultProvider$model_release.VaultProviderSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeVaultProvider$model_release.VaultProviderSubcomponent.Factory get() {
          return new VaultProviderSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      restoreForeGroundServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent.Factory get() {
          return new RestoreForeGroundServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      uploadQueueServiceSubcomponentFactoryProvider = new Provider<DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release.UploadQueueServiceSubcomponent.Factory>() {
        @Override
        public DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release.UploadQueueServiceSubcomponent.Factory get() {
          return new UploadQueueServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      // Dvtransfer alarm receiver binding, separate from the model alarm receiver assigned earlier
      // in this method.
      alarmReceiverSubcomponentFactoryProvider2 = new Provider<DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent.Factory>() {
        @Override
        public DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent.Factory get() {
          return new ServiceUnavailableHandlerAlarmReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      vzSamlLoginFragmentSubcomponentFactoryProvider = new Provider<AuthVzComponentsInjectors_ContributeVzSamlLoginFragment.VzSamlLoginFragmentSubcomponent.Factory>() {
        @Override
        public AuthVzComponentsInjectors_ContributeVzSamlLoginFragment.VzSamlLoginFragmentSubcomponent.Factory get() {
          return new VzSamlLoginFragmentSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      vZAuthActivitySubcomponentFactoryProvider = new Provider<ComponentsInjectors_ContributeAuthActivity.VZAuthActivitySubcomponent.Factory>() {
        @Override
        public ComponentsInjectors_ContributeAuthActivity.VZAuthActivitySubcomponent.Factory get() {
          return new VZAuthActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      localyticsInboxFragmentSubcomponentFactoryProvider = new Provider<LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment.LocalyticsInboxFragmentSubcomponent.Factory>() {
        @Override
        public LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment.LocalyticsInboxFragmentSubcomponent.Factory get() {
          return new LocalyticsInboxFragmentSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      customLocalyticsInboxFragmentSubcomponentFactoryProvider = new Provider<LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent.Factory>() {
        @Override
        public LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent.Factory get() {
          return new CustomLocalyticsInboxFragmentSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      localyticsInboxDetailActivitySubcomponentFactoryProvider = new Provider<LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent.Factory>() {
        @Override
        public LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent.Factory get() {
          return new LocalyticsInboxDetailActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      androidFirebaseMessagingServiceSubcomponentFactoryProvider = new Provider<FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent.Factory>() {
        @Override
        public FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent.Factory get() {
          return new AndroidFirebaseMessagingServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      // The IAuthInterface binding is scoped over vZAuthenticationServiceProvider. That field is
      // read here, so it must be assigned before this line.
      provideIAuthInterface$application_authentication_vz_releaseProvider = DoubleCheck.provider(VZAuthenticationModule_ProvideIAuthInterface$application_authentication_vz_releaseFactory.create(vZAuthenticationModuleParam,
          vZAuthenticationServiceProvider));
      // GoogleApiAvailability comes from the SDK module with no graph dependencies and is created
      // once, on first use.
      provideGoogleApiAvailability$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideGoogleApiAvailability$lockedfolder_sdk_releaseFactory.create(solutionSdkProviderModuleParam));
      // AccountRemoveCallBack is assisted: the account helper receives this factory provider, not
      // a callback. Each removal callback is built on demand with the caller's arguments plus the
      // log, context, preferences endpoint and settings database wrapper.
      Provider accountRemoveCallBackFactory = factoryProvider49 = AccountRemoveCallBack_Factory_Impl.createFactoryProvider(accountRemoveCallBackProvider = AccountRemoveCallBack_Factory.create(this.provideLogProvider,
          provideContextProvider, providePreferencesEndPointProvider, settingsDatabaseWrapperProvider));
      // The account helper is scoped. CloudAppNabUtil below and every other consumer share one
      // helper and with it one callback factory.
      cloudAppAndroidAccountHelperProvider = DoubleCheck.provider(CloudAppAndroidAccountHelper_Factory.create(this.provideLogProvider,
          provideResourcesProvider, provideAccountManagerProvider, accountRemoveCallBackFactory));
      Provider assetManager;
      // The scoped asset manager provider is kept in a local so the same provider object is passed
      // to CloudAppNabUtil.
      provideAssetManagerProvider = assetManager = DoubleCheck.provider(ModelNopModule_ProvideAssetManagerFactory.create(modelNopModuleParam,
          provideContextProvider));
      // CloudAppNabUtil is scoped and takes many providers from the graph. Each field read here
      // must already be assigned, or a null is captured; featureManagerProvider and
      // settingsDatabaseWrapperProvider are two of them.
      cloudAppNabUtilProvider = DoubleCheck.provider(CloudAppNabUtil_Factory.create(provideContextProvider,
          cloudAppApiConfigManagerProvider, textUtilsProvider, cloudAppAndroidAccountHelperProvider,
          intentFactoryProvider, assetManager, this.provideLogProvider, providePackageManagerProvider,
          buildProvider, permissionManagerProvider, packageNameHelperProvider, androidSystemInfoProvider,
          authenticationStorageProvider, provideThreadFactoryProvider, featureManagerProvider,
          provideAppTokenStoreProvider, settingsDatabaseWrapperProvider));
      // The chain is built inside out: VzSncConfigConfigurationImpl, then the scoped SNC config
      // binding, then VzOttRegistrationConfigImpl, then the scoped VzOttRegistrationConfig
      // binding. Only the module outputs are scoped. Code that calls the stored *ImplProvider
      // fields directly gets a new Impl on each get(), while the module bindings create theirs
      // only once.
      Provider vzOttRegistrationConfig = provideVzOttRegistrationConfigProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideVzOttRegistrationConfigFactory.create(solutionSdkProviderModuleParam,
          vzOttRegistrationConfigImplProvider = VzOttRegistrationConfigImpl_Factory.create(provideSncConfigConfigurationProvider2 = DoubleCheck.provider(SolutionSdkProviderModule_ProvideSncConfigConfigurationFactory.create(solutionSdkProviderModuleParam,
              vzSncConfigConfigurationImplProvider = VzSncConfigConfigurationImpl_Factory.create(provideVzSncConfigConfigurationProvider))))));
      // The OTT registration configuration is scoped and reads the shared VzOttRegistrationConfig
      // through the local kept in the step above.
      provideOttRegistrationConfigurationProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideOttRegistrationConfigurationFactory.create(vzPrivateFolderUxProviderModuleParam,
          ottRegistrationConfigurationImplProvider = OttRegistrationConfigurationImpl_Factory.create(this.provideLogProvider,
              cloudAppFeatureManagerProvider, provideSessionManagerProvider, cloudAppApiConfigManagerProvider,
              vzOttRegistrationConfig)));
      // Kept in a local so VzPrivateFolderService receives exactly this scoped registration
      // manager provider.
      Provider ottRegistrationManager = provideOttRegistrationManagerProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideOttRegistrationManagerFactory.create(vzPrivateFolderUxProviderModuleParam,
          ottManagerProvider));
      // VzPrivateFolderService is scoped. sncConfigRequestProvider,
      // vzPrivateFolderAuthenticationServiceProvider and solutionSDKErrorDisplayerProvider are
      // only read here, so they must be assigned before this line.
      vzPrivateFolderServiceProvider = DoubleCheck.provider(VzPrivateFolderService_Factory.create(this.provideLogProvider,
          provideAppTokenStoreProvider, ottRegistrationManager, sncConfigRequestProvider,
          vzPrivateFolderAuthenticationServiceProvider, exitHandlerProvider, networkManagerProvider,
          preferenceManagerProvider, apiConfigManagerProvider, solutionSDKErrorDisplayerProvider,
          cloudAppFeatureManagerProvider));
      packageSignatureHelperProvider = DoubleCheck.provider(PackageSignatureHelper_Factory.create(provideContextProvider,
          this.provideLogProvider));
      // One MessageUtils per component. The local lets the same scoped provider be passed to
      // RemoteBackupSession twice.
      Provider messageUtils = DoubleCheck.provider(MessageUtils_Factory.create());
      messageUtilsProvider = messageUtils;
      // A local alias of the log provider, passed twice below.
      Provider<Log> provideLogProvider = this.provideLogProvider;
      // RemoteBackupSession is assisted (factory 50), so sessions are built per call with runtime
      // arguments. messageUtils and the log provider each fill two parameter slots, so both slots
      // of a pair always receive the same instance.
      factoryProvider50 = RemoteBackupSession_Factory_Impl.createFactoryProvider(remoteBackupSessionProvider = RemoteBackupSession_Factory.create(messageUtils,
          provideLogProvider, syncUtilsProvider, provideLogProvider, messageUtils));
      // MessengerFactory is scoped with no dependencies, so one instance serves the whole
      // component.
      messengerFactoryProvider = DoubleCheck.provider(MessengerFactory_Factory.create());
    }

    private Provider<BackUpLauncher> backUpLauncherProvider;
        private Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

    private Provider<CloseAllStreams> closeAllStreamsProvider;

        /**
         * Declared as a raw Provider, so get() yields Object and the compiler does not check at
         * this point that it matches the type the injector expects.
         */
        /**
     * This is declared as a raw Provider, so get() yields Object and callers must cast.
     */
        private Provider dataclassesDatabaseHelperProvider;

    private Provider<DownloadQueue> downloadQueueProvider;

    /**
     * This is the LocalBackupSession factory passed to BackupAdapter. It is built from
     * localBackupSessionProvider.
     */
    private Provider<LocalBackupSession.Factory> factoryProvider51;

    private Provider<HandlerFactory> handlerFactoryProvider;

    /**
     * This is held as the concrete generated factory rather than a Provider interface, because
     * createFactoryProvider on the next-assigned field takes this type.
     */
    private LocalBackupSession_Factory localBackupSessionProvider;

    private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    private Provider<MessengerFactory> messengerFactoryProvider;

    private Provider<NopDataClassStats> nopDataClassStatsProvider;

    private Provider<NopLogOutHelper> nopLogOutHelperProvider;

    private Provider<NopSettingsDatabaseListener> nopSettingsDatabaseListenerProvider;

    private Provider<NotificationHelperImpl> notificationHelperImplProvider;

        private Provider<NotificationManager> notificationManagerProvider;

    private Provider<SearchQueryResultHelper> searchQueryResultHelperProvider;

    /**
     * This is the multibound set of LogOutClearable handed to NopLogOutHelper. In this component
     * it contains one element.
     */
    private Provider<Set<LogOutClearable>> setOfLogOutClearableProvider;

    private Provider<StreamInputCollection> streamInputCollectionProvider;

    private Provider<StreamOutputCollection> streamOutputCollectionProvider;

    private Provider<TextUtils> textUtilsProvider;

    private Provider<ThumbnailBuilderHelperImpl> thumbnailBuilderHelperImplProvider;

    private Provider<ThumbnailBuilder> thumbnailBuilderProvider;

    private Provider<ThumbnailService> thumbnailServiceProvider;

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
      this.selectionBuilderProvider = SelectionBuilder_Factory.create();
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
        private Provider<AppVersionManager> appVersionManagerProvider;
        private Provider<AtpHelper> atpHelperProvider;
        private Provider<BasicSaltConfigurationImpl> basicSaltConfigurationImplProvider;
        private Provider<BatterySettingsImpl> batterySettingsImplProvider;
        private Provider<BatteryState> batteryStateProvider;
        private Provider<Client> clientProvider;
        private Provider<CloudAppSncConfigProvider> cloudAppSncConfigProvider;
        private Provider<CloudSdkBackgroundSyncTasks> cloudSdkBackgroundSyncTasksProvider;
        private Provider<CloudSdkBackgroundTasks> cloudSdkBackgroundTasksProvider;
        private Provider<CloudSdkBackgroundUploadTasks> cloudSdkBackgroundUploadTasksProvider;
        private Provider<CloudSdkBackupScheduler> cloudSdkBackupSchedulerProvider;
        private Provider<ConnectionTypeExtractor> connectionTypeExtractorProvider;
        private Provider<DateHelper> dateHelperProvider;
        private Provider<CustomFileInputStream.Factory> factoryProvider2;
        private Provider<LocalCacheValidator.Factory> factoryProvider3;
        private Provider<FileContentMapper> fileContentMapperProvider;
        private Provider<FileProviderHandler> fileProviderHandlerProvider;
        private Provider<GlobalSncConfiguration> globalSncConfigurationProvider;
        private Provider<HttpDateTime> httpDateTimeProvider;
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
        private Provider<MediaStoreDateHelper> mediaStoreDateHelperProvider;
        private Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerImplProvider;
        private Provider<Mpeg4DateHelper> mpeg4DateHelperProvider;

        private Provider<NabUtil> nabUtilProvider;
        private Provider<NativeMediaDao> nativeMediaDaoProvider;
        private Provider<NopUploadListener> nopUploadListenerProvider;
        private Provider<PictureHelper> pictureHelperProvider;
        private Provider<PinStoreManager> pinStoreManagerProvider;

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
            this.requestHeaderBuilderProvider = DoubleCheck.provider(com.minonia.android.network.RequestHeaderBuilder_Factory.create(this.clientProvider, this.apiConfigManagerProvider, this.authenticationStorageProvider, this.provideUserAccount$lockedfolder_sdk_releaseProvider, this.featureManagerProvider));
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

    /**
     * Third wiring step. It assigns the bindings whose dependencies are already set by the first two
     * steps; bindings that need later steps get an empty DelegateFactory here, filled in by
     * initialize6, so that initialize4 and initialize5 can already capture them. A binding whose
     * dependency is assigned by a later step reads that field only when it is first used.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final SolutionSdkProviderModule solutionSdkProviderModule, final ModelNopModule modelNopModule, final VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModule, final PrivateFolderUxProviderModule privateFolderUxProviderModule, final PrivateFolderHeadlessModule privateFolderHeadlessModule, final UserValidationApiModule userValidationApiModule, final Id3Module id3Module, final DvApiModule dvApiModule, final VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModule, final PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModule, final ModelLibraryModule modelLibraryModule, final CloudNetworkModule cloudNetworkModule, final NetworkDaggerModule networkDaggerModule, final NetworkAndroidDaggerModule networkAndroidDaggerModule, final NotificationDaggerModule notificationDaggerModule, final AuthModule authModule, final MMDaggerModule mMDaggerModule, final ClientSyncHelperModule clientSyncHelperModule, final DvtModelModule dvtModelModule, final DvtDaggerModule dvtDaggerModule, final AssetScannerModule assetScannerModule, final ThumbnailDaggerModule thumbnailDaggerModule, final StorageLibraryModule storageLibraryModule, final NabSyncApiLibraryModule nabSyncApiLibraryModule, final VZAuthenticationModule vZAuthenticationModule, final LocalyticsLibraryModule localyticsLibraryModule, final Application application) {
      this.contentManagerFactoryProvider = new DelegateFactory<>();
      this.clientSyncManagerFactoryProvider = new DelegateFactory<>();
      this.provideCalendarProvider = com.minonia.android.di.ModelLibraryModule_ProvideCalendarFactory.create(modelLibraryModule);
      this.provideLocalAssetsDate$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideLocalAssetsDate$lockedfolder_sdk_releaseFactory.create(modelNopModule, provideResourcesProvider));
      this.provideFeatureManagerProvider = DoubleCheck.provider(com.minonia.android.di.ModelLibraryModule_ProvideFeatureManagerFactory.create(modelLibraryModule, featureManagerProvider));
      this.provideHttpApi$private_folder_sdk_releaseProvider = com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideHttpApi$private_folder_sdk_releaseFactory.create(privateFolderHeadlessCommonModule, networkManagerProvider);
      this.provideCloudAppPreferencesEndPointProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideCloudAppPreferencesEndPointFactory.create(solutionSdkProviderModule, cloudAppPreferencesEndPointImplProvider));
      this.provideFileInputStreamFactoryClientSyncProvider = DoubleCheck.provider(com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideFileInputStreamFactoryClientSyncFactory.create(clientSyncHelperModule, com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactoryImpl_Factory.create()));
      this.provideBackupSessionHelperProvider = DoubleCheck.provider(com.minonia.android.di.ModelLibraryModule_ProvideBackupSessionHelperFactory.create(modelLibraryModule, provideLogProvider, syncUtilsProvider, backgroundUploadAnalyticsProvider));
      this.provideRecoveryApi$model_releaseProvider = com.minonia.android.network.dagger.CloudNetworkModule_ProvideRecoveryApi$model_releaseFactory.create(cloudNetworkModule, networkManagerProvider);
      this.provideRecentsAndFavoritesClassTypesProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideRecentsAndFavoritesClassTypesFactory.create(privateFolderHeadlessCommonModule));
      this.providePersonalCloudTokenProvider = com.minonia.android.di.ModelLibraryModule_ProvidePersonalCloudTokenProviderFactory.create(modelLibraryModule, provideAuthenticationManagerProvider, provideLogProvider);
      this.provideNabSyncServiceHandlerFactory$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideNabSyncServiceHandlerFactory$lockedfolder_sdk_releaseFactory.create(modelNopModule, com.minonia.verizon.lockedfolder.nop.NopNabSyncServiceHandlerFactory_Factory.create()));
      this.provideNotificationManagerProvider = DoubleCheck.provider(com.minonia.android.notification.dagger.NotificationDaggerModule_ProvideNotificationManagerFactory.create(notificationDaggerModule, provideContextProvider));
      this.providePrivateLocalFileCacheDbNameProvider = com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvidePrivateLocalFileCacheDbNameFactory.create(privateFolderHeadlessCommonModule);
      this.provideSyncUtilsListenerProvider = DoubleCheck.provider(com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideSyncUtilsListenerFactory.create(modelNopModule));
      this.provideShouldUseTimelineLibProvider = com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideShouldUseTimelineLibFactory.create(dvtDaggerModule);
      this.provideUnknownTimelineDate$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideUnknownTimelineDate$lockedfolder_sdk_releaseFactory.create(modelNopModule, provideResourcesProvider));
      this.providesWeakContactsObserverStoreProvider = com.minonia.nab.sync.NabSyncApiLibraryModule_ProvidesWeakContactsObserverStoreFactory.create(nabSyncApiLibraryModule, com.minonia.nab.sync.ContactsObserverStore_Factory.create());
      this.usageHelperProvider = com.minonia.android.model.usage.UsageHelper_Factory.create(provideUsageManagerProvider, CoroutineContextProvider_Factory.create());
      this.userEndPointTaskProvider = UserEndPointTask_Factory.create(provideLogProvider, authenticationStorageProvider, provideAuthenticationManagerProvider, providePreferencesEndPointProvider, provideRepositoryManagerProvider, CoroutineContextProvider_Factory.create());
      this.vaultContractProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_Factory.create(provideContextProvider, uriUtilsProvider));
      this.clientGeneratedProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_ClientGenerated_Factory.create(vaultContractProvider));
      this.scanPathAlbumsProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_ScanPathAlbums_Factory.create(vaultContractProvider));
      this.screenshotProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_Screenshot_Factory.create(vaultContractProvider));
      this.serviceHelperProvider = DoubleCheck.provider(com.minonia.android.common.service.ServiceHelper_Factory.create(provideLogProvider, provideContextProvider, CoroutineContextProvider_Factory.create()));
      this.localBroadcastManagerProvider = DoubleCheck.provider(com.minonia.mockable.android.support.v4.content.LocalBroadcastManager_Factory.create(provideContextProvider));
      this.dataStorageProvider2 = DoubleCheck.provider(com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage_Factory.create(provideLogProvider, converterProvider, statFsFactoryProvider, fileFactoryProvider, provideContextProvider, providesDvtConfigurableImplProvider, storageProvider));
      this.analyticsBackupProvider = new DelegateFactory<>();
      this.backupAttributeUtilProvider = com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil_Factory.create(apiConfigManagerProvider, provideReachabilityProvider);
      this.backupCompleteAnalyticsAttributeProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider_Factory.create());
      this.clientSyncUtilProvider = com.minonia.android.clientsync.ClientSyncUtil_Factory.create(provideLogProvider);
      this.clientSyncDataHelperProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper_Factory.create(clientSyncManagerFactoryProvider, clientSyncUtilProvider, provideRecentsAndFavoritesClassTypesProvider));
      this.cloudAppConverterProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.util.CloudAppConverter_Factory.create(provideContextProvider, provideLogProvider, sncConverterProvider, stringToDateConverterProvider));
      this.cloudAppDataStorageProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.util.CloudAppDataStorage_Factory.create(provideLogProvider, storageProvider, converterProvider2, statFsFactoryProvider, fileFactoryProvider, provideFileOutputStreamFactoryProvider, provideContextProvider, provideErrorListener$lockedfolder_sdk_releaseProvider, sncConfigProvider2, permissionManagerProvider, packageNameHelperProvider));
      this.modelConverterProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.util.Converter_Factory.create(provideContextProvider, provideLogProvider, sncConverterProvider, stringToDateConverterProvider));
      this.downloadDescriptionItemHolderProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder_Factory.create(provideLogProvider, converterProvider2, preferenceManagerProvider));
      this.clientSyncConfigurableImplProvider = com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl_Factory.create(provideAuthenticationManagerProvider, apiConfigManagerProvider, clientProvider, provideUserAccount$lockedfolder_sdk_releaseProvider, requestHeaderBuilderProvider, authenticationStorageProvider, provideFeatureManagerProvider);
      this.linkItemUtilsProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.gui.description.dto.LinkItemUtils_Factory.create(apiConfigManagerProvider, provideLinkBuilder$lockedfolder_sdk_releaseProvider));
      this.notificationActionServicesProvider = DoubleCheck.provider(com.minonia.android.notification.actionservice.NotificationActionServices_Factory.create());
      this.printFolderProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_PrintFolder_Factory.create(vaultContractProvider));
      this.requestHeaderBuilderProvider2 = DoubleCheck.provider(com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder_Factory.create(providesDvtConfigurableImplProvider, provideFeatureManagerProvider));
      this.responseConverterUtilProvider2 = DoubleCheck.provider(com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil_Factory.create(networkManagerProvider));
      this.screenshotsIdentifierProvider = DoubleCheck.provider(com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier_Factory.create(provideLogProvider, apiConfigManagerProvider, provideDvtMediaStoreHelperProvider));
      this.syncPreferencesProvider = new DelegateFactory<>();
      this.thumbnailRetryHashProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash_Factory.create(provideContextProvider, provideLogProvider));
      this.nopIntentActivityManagerProvider = DoubleCheck.provider(com.minonia.verizon.lockedfolder.nop.NopIntentActivityManager_Factory.create());
      this.dvConfigurableImplProvider = com.minonia.android.playlist.configurable.DvConfigurableImpl_Factory.create(apiConfigManagerProvider, clientProvider, provideUserAccount$lockedfolder_sdk_releaseProvider, requestHeaderBuilderProvider, authenticationStorageProvider, provideAuthenticationManagerProvider, provideFeatureManagerProvider);
      this.clientSyncPreferencesImplProvider = com.minonia.android.clientsync.preferences.ClientSyncPreferencesImpl_Factory.create(provideContextProvider, nabUtilProvider);
      this.messageBackupObservingProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.backup.MessageBackupObserving_Factory.create(provideLogProvider));
      this.fileCacheManagerImplProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl_Factory.create(provideLogProvider, fileFactoryProvider, dataStorageProvider, provideDevicePropertiesProvider, preferenceManagerProvider, textUtilsProvider, threadUtilsProvider));
      this.repositoryManagerHelperImplProvider = com.minonia.android.clientsync.implementation.RepositoryManagerHelperImpl_Factory.create(provideRepositoryManagerProvider);
      this.nopOnDataBaseUpgradeProvider = DoubleCheck.provider(com.minonia.verizon.lockedfolder.nop.NopOnDataBaseUpgrade_Factory.create());
      this.messageLooperThreadProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.util.MessageLooperThread_Factory.create(provideLogProvider));
      this.syncRepositoryInsertsProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryInserts_Factory.create(provideLogProvider));
      this.syncRepositoryUpdatesProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryUpdates_Factory.create(provideLogProvider));
      this.authenticationStatusProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.util.AuthenticationStatus_Factory.create(provideLogProvider, authenticationStorageProvider, preferenceManagerProvider));
      this.notificationUtilsProvider = DoubleCheck.provider(com.minonia.android.notification.utils.NotificationUtils_Factory.create(provideContextProvider, provideLogProvider));
      this.notificationBuildServicesProvider = DoubleCheck.provider(com.minonia.android.notification.buildservice.NotificationBuildServices_Factory.create());
      this.defaultNotificationBuildServiceProvider = com.minonia.android.notification.buildservice.DefaultNotificationBuildService_Factory.create(provideContextProvider);
      this.contentQueryOperationProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentQueryOperation_Factory.create(provideLogProvider, provideContextProvider, securityProvider, requestHeaderBuilderProvider2, provideDvApi$dvapi_releaseProvider, providesDvtConfigurableImplProvider, serviceUnavailableHandlerProvider));
      this.metaDataXMLGeneratorProvider = com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator_Factory.create(dataStorageProvider2, provideLogProvider, securityProvider, provideFileOutputStreamFactoryProvider, stringToDateConverterProvider, provideDvtMediaStoreHelperProvider, providesDvtConfigurableImplProvider);
      this.backUpManagerProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.common.backup.manager.BackUpManager_Factory.create());
      this.threadHelperProvider = com.bridato.syncdrive.android.model.util.ThreadHelper_Factory.create(provideLogProvider);
      this.stringBuilderFactoryProvider = DoubleCheck.provider(com.minonia.mockable.java.lang.StringBuilderFactory_Factory.create());
      this.filePathHashtableHandlerProvider2 = DoubleCheck.provider(com.bridato.syncdrive.android.model.util.FilePathHashtableHandler_Factory.create());
      this.localDocumentsHandlerProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler_Factory.create(provideLogProvider, provideContextProvider));
      this.mediaScannerFinishedReceiverProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver_Factory.create(provideContextProvider, provideLogProvider, providesMainLooperProvider, intentFilterFactoryProvider, buildProvider));
      this.streamOutputCollectionProvider2 = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.io.StreamOutputCollection_Factory.create());
      this.metaDataXMLGeneratorProvider2 = com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator_Factory.create(dataStorageProvider, provideLogProvider, provideFileOutputStreamFactoryProvider);
      this.userEndPointTaskFactoryProvider = com.bridato.syncdrive.android.model.tasks.UserEndPointTask_Factory_Impl.createFactoryProvider(userEndPointTaskProvider);
      this.sqliteBulkTransactionExecutor_FactoryProvider = com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutor_Factory.create();
      this.jSONObjectFactoryProvider = DoubleCheck.provider(com.minonia.mockable.org.json.JSONObjectFactory_Factory.create());
      this.localRepositoryCacheMapperProvider = com.minonia.mobilecomponents.android.clientsync.mapper.LocalRepositoryCacheMapper_Factory.create(provideLogProvider);
      this.clientSyncSNCConfigurationServiceProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncSNCConfigurationService_Factory.create(configurationSdkProvider));
      this.requestBuilderProvider = com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp.RequestBuilder_Factory.create(provideLogProvider, requestHeaderBuilderProvider2, converterProvider, providesDvtConfigurableImplProvider);
      this.fileProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_File_Factory.create(vaultContractProvider));
      this.repositoryProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_Repository_Factory.create(vaultContractProvider));
      this.maxArgsSqliteBatcherProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.sqlite.MaxArgsSqliteBatcher_Factory.create());
      this.syncRetryHandlerProvider = com.minonia.mobilecomponents.android.clientsync.sync.resumable.retry.SyncRetryHandler_Factory.create(provideLogProvider);
      this.provideIntentActivityManager$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideIntentActivityManager$lockedfolder_sdk_releaseFactory.create(modelNopModule, nopIntentActivityManagerProvider));
      this.provideDvConfigurableProvider = com.minonia.android.di.ModelLibraryModule_ProvideDvConfigurableFactory.create(modelLibraryModule, dvConfigurableImplProvider);
      this.provideClientSyncPreferencesImplProvider = DoubleCheck.provider(com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideClientSyncPreferencesImplFactory.create(clientSyncHelperModule, clientSyncPreferencesImplProvider));
      this.provideMessageBackupObservingProvider = com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideMessageBackupObservingFactory.create(modelNopModule, messageBackupObservingProvider);
      this.provideClientSyncConfigurableProvider = DoubleCheck.provider(com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideClientSyncConfigurableFactory.create(clientSyncHelperModule, clientSyncConfigurableImplProvider));
      this.provideFileCacheManagerProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideFileCacheManagerFactory.create(privateFolderHeadlessCommonModule, provideThreadFactoryProvider, fileCacheManagerImplProvider));
      this.provideSyncRepositoryManagerHelperClientSyncProvider = com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideSyncRepositoryManagerHelperClientSyncFactory.create(clientSyncHelperModule, repositoryManagerHelperImplProvider);
      this.remoteFileRequestBuilderProvider2 = com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder_Factory.create(converterProvider, provideLogProvider, requestHeaderBuilderProvider2, providesDvtConfigurableImplProvider, provideFeatureManagerProvider, provideDvtMediaStoreHelperProvider, gsonFactoryProvider);
      this.provideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_releaseFactory.create(modelNopModule, nopOnDataBaseUpgradeProvider));
      this.vaultDatabaseProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase_Factory.create(provideContextProvider, preferenceManagerProvider, provideLogProvider, provideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_releaseProvider));
      this.xmlFileParserProvider = XmlFileParser_Factory.create(cloudAppConverterProvider, provideLogProvider);
      this.secureVaultDataBaseProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase_Factory.create(provideContextProvider, preferenceManagerProvider, provideLogProvider, provideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_releaseProvider));
      this.notificationManagerProvider = DoubleCheck.provider(com.minonia.android.notification.NotificationManager_Factory.create(provideLogProvider, provideNotificationManagerProvider, notificationUtilsProvider, notificationBuildServicesProvider, notificationActionServicesProvider, defaultNotificationBuildServiceProvider));
      this.fileCreateOperationProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation_Factory.create(provideLogProvider, provideContextProvider, providesDvtConfigurableImplProvider, remoteFileRequestBuilderProvider2, metaDataXMLGeneratorProvider, responseConverterUtilProvider2, threadUtilsProvider, serviceUnavailableHandlerProvider, provideDvApi$dvapi_releaseProvider, provideShouldUseTimelineLibProvider));
      this.backUpSdkProvider = com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk_Factory.create(backUpManagerProvider);
      this.cloudAppRemoteFileRequestBuilderProvider = com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.CloudAppRemoteFileRequestBuilder_Factory.create(converterProvider, provideLogProvider, textUtilsProvider, provideLinkBuilder$lockedfolder_sdk_releaseProvider, requestHeaderBuilderProvider, provideUserAccount$lockedfolder_sdk_releaseProvider, stringBuilderFactoryProvider, linkItemUtilsProvider);
      this.dvServiceProvider = com.minonia.mobilecomponents.android.dvapi.apis.DvService_Factory.create(provideDvApi$dvapi_releaseProvider, provideDvConfigurableProvider);
      this.factoryProvider26 = com.bridato.syncdrive.android.model.transport.xml.XmlFileParser_Factory_Impl.createFactoryProvider(xmlFileParserProvider);
      this.fileOutputStreamFactoryImplProvider2 = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactoryImpl_Factory.create(streamOutputCollectionProvider2));
      this.cloudAppUserEndPointImplProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.CloudAppUserEndPointImpl_Factory.create(userEndPointTaskFactoryProvider, provideIntentActivityManager$lockedfolder_sdk_releaseProvider, provideLogProvider, sncConfigRequestProvider));
      this.sqliteBulkTransactionExecutorFactoryProvider = com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutor_Factory_Impl.createFactoryProvider(sqliteBulkTransactionExecutor_FactoryProvider);
      this.dvSyncRequestBuilderProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.transport.request.DvSyncRequestBuilder_Factory.create(provideLogProvider, provideClientSyncConfigurableProvider, converterProvider));
      this.syncRepositoriesReaderProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader_Factory.create(provideLogProvider, localRepositoryCacheMapperProvider));
      this.backgroundBackUpNotificationProvider = DoubleCheck.provider(com.minonia.android.features.backup.BackgroundBackUpNotification_Factory.create(notificationManagerProvider, apiConfigManagerProvider, systemUtilsProvider, providePreferencesEndPointProvider, provideResourcesProvider, provideLogProvider));
      this.contentCreateOperationProvider = com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentCreateOperation_Factory.create(provideLogProvider, provideContextProvider, provideDvApi$dvapi_releaseProvider, requestBuilderProvider, providesDvtConfigurableImplProvider, serviceUnavailableHandlerProvider, responseConverterUtilProvider2);
      this.restoreFinalizeTaskProvider = com.minonia.mobilecomponents.android.clientsync.recovery.RestoreFinalizeTask_Factory.create(provideRecoveryApi$model_releaseProvider, provideClientSyncConfigurableProvider, provideClientSyncPreferencesImplProvider);
      this.dvFullSyncCallBuilderProvider = com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilder_Factory.create(provideLogProvider, dvSyncRequestBuilderProvider, responseConverterUtilProvider2);
      this.dvChangesCallBuilderProvider = com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilder_Factory.create(provideLogProvider, dvSyncRequestBuilderProvider);
      this.provideFileOutputStreamFactoryClientSyncProvider = DoubleCheck.provider(com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideFileOutputStreamFactoryClientSyncFactory.create(clientSyncHelperModule, fileOutputStreamFactoryImplProvider2));
      this.privateVaultDatabaseProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase_Factory.create(provideContextProvider, preferenceManagerProvider, provideLogProvider, provideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_releaseProvider));
      this.provideUserEndPointProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideUserEndPointFactory.create(privateFolderHeadlessCommonModule, cloudAppUserEndPointImplProvider));
      this.vaultDatabaseHelperProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper_Factory.create(vaultDatabaseProvider, privateVaultDatabaseProvider));
      this.vaultDbRecoveryCopyProvider = com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy_Factory.create(provideFileOutputStreamFactoryClientSyncProvider, provideFileInputStreamFactoryClientSyncProvider, provideClientSyncConfigurableProvider, vaultDatabaseProvider, provideContextProvider, provideLogProvider);
      this.chunkedUploadServiceProvider = com.minonia.mobilecomponents.android.dvtransfer.upload.service.ChunkedUploadService_Factory.create(provideLogProvider, fileCreateOperationProvider, contentCreateOperationProvider, contentQueryOperationProvider);
      this.privateFolderSyncHelperProvider = com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateFolderSyncHelper_Factory.create(provideSyncRepositoryManagerHelperClientSyncProvider, provideClientSyncConfigurableProvider, provideDvApi$dvapi_releaseProvider, privateVaultDatabaseProvider, secureVaultDataBaseProvider, provideFeatureManagerProvider, provideLogProvider);
      this.clientSyncVaultCacheProvider = com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache_Factory.create(provideLogProvider, provideContentResolverProvider, fileProvider, converterProvider, provideClientSyncConfigurableProvider, provideUnknownTimelineDate$lockedfolder_sdk_releaseProvider, provideLocalAssetsDate$lockedfolder_sdk_releaseProvider, printFolderProvider, screenshotProvider, scanPathAlbumsProvider, clientGeneratedProvider, com.minonia.mobilecomponents.android.clientsync.converters.ClientSyncFolderItemConverter_Factory.create(), vaultDatabaseHelperProvider, repositoryProvider, privateVaultDatabaseProvider, secureVaultDataBaseProvider, vaultDatabaseProvider, CoroutineContextProvider_Factory.create(), stringToDateConverterProvider);
      this.deleteFilesMetaFromVaultCacheTaskProvider = com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask_Factory.create(provideLogProvider, CoroutineContextProvider_Factory.create(), vaultDatabaseProvider, privateVaultDatabaseProvider, secureVaultDataBaseProvider, maxArgsSqliteBatcherProvider, converterProvider);
      this.repositoryWriter_FactoryProvider = com.minonia.mobilecomponents.android.clientsync.RepositoryWriter_Factory.create(vaultDatabaseProvider, provideLogProvider, provideClientSyncConfigurableProvider, vaultDatabaseHelperProvider, deleteFilesMetaFromVaultCacheTaskProvider);
      this.clientSyncGroupedFolderItemSource_FactoryProvider = com.minonia.mobilecomponents.android.clientsync.models.ClientSyncGroupedFolderItemSource_Factory.create(clientSyncVaultCacheProvider, provideLogProvider, CoroutineContextProvider_Factory.create());
      this.recoverPrivateFolderRepositoryUsageHelperProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.features.privatefolder.RecoverPrivateFolderRepositoryUsageHelper_Factory.create(privateFolderSyncHelperProvider));
      this.provideUploadServiceableProvider = new DelegateFactory<>();
      this.syncRepositoriesWriterBuilderProvider = com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder_Factory.create(provideLogProvider, deleteFilesMetaFromVaultCacheTaskProvider, vaultDatabaseHelperProvider, sqliteBulkTransactionExecutorFactoryProvider, syncRepositoriesReaderProvider, provideClientSyncConfigurableProvider, jSONObjectFactoryProvider, syncRepositoryInsertsProvider, syncRepositoryUpdatesProvider, provideFeatureManagerProvider, stringToDateConverterProvider);
      this.legacyClientSyncServiceBuilderProvider = com.minonia.mobilecomponents.android.clientsync.sync.legacy.LegacyClientSyncServiceBuilder_Factory.create(provideLogProvider, intentFactoryProvider, localBroadcastManagerProvider, dvFullSyncCallBuilderProvider, dvChangesCallBuilderProvider, syncRepositoriesWriterBuilderProvider, syncRepositoriesReaderProvider);
      this.resumableClientSyncServiceBuilderProvider = com.minonia.mobilecomponents.android.clientsync.sync.resumable.ResumableClientSyncServiceBuilder_Factory.create(provideLogProvider, intentFactoryProvider, localBroadcastManagerProvider, dvFullSyncCallBuilderProvider, dvChangesCallBuilderProvider, syncRepositoriesWriterBuilderProvider, syncRepositoriesReaderProvider, syncRetryHandlerProvider);
      this.repositoryWriterFactoryProvider = com.minonia.mobilecomponents.android.clientsync.RepositoryWriter_Factory_Impl.createFactoryProvider(repositoryWriter_FactoryProvider);
      this.clientSyncGroupedFolderItemSourceFactoryProvider = com.minonia.mobilecomponents.android.clientsync.models.ClientSyncGroupedFolderItemSourceFactory_Impl.createFactoryProvider(clientSyncGroupedFolderItemSource_FactoryProvider);
      this.clientSyncServiceableBuilderProvider = com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceableBuilder_Factory.create(provideLogProvider, clientSyncSNCConfigurationServiceProvider, legacyClientSyncServiceBuilderProvider, resumableClientSyncServiceBuilderProvider, provideFeatureManagerProvider);
    }

    /**
     * Sixth wiring step: the bindings that depend on fields assigned in steps four and five,
     * including the delegates that initialize3 left open. Bindings that depend on each other in a
     * cycle are created as DelegateFactory first and filled in afterwards.
     */
    @SuppressWarnings("unchecked")
    private void initialize6(final SolutionSdkProviderModule solutionSdkProviderModule, final ModelNopModule modelNopModule, final VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModule, final PrivateFolderUxProviderModule privateFolderUxProviderModule, final PrivateFolderHeadlessModule privateFolderHeadlessModule, final UserValidationApiModule userValidationApiModule, final Id3Module id3Module, final DvApiModule dvApiModule, final VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModule, final PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModule, final ModelLibraryModule modelLibraryModule, final CloudNetworkModule cloudNetworkModule, final NetworkDaggerModule networkDaggerModule, final NetworkAndroidDaggerModule networkAndroidDaggerModule, final NotificationDaggerModule notificationDaggerModule, final AuthModule authModule, final MMDaggerModule mMDaggerModule, final ClientSyncHelperModule clientSyncHelperModule, final DvtModelModule dvtModelModule, final DvtDaggerModule dvtDaggerModule, final AssetScannerModule assetScannerModule, final ThumbnailDaggerModule thumbnailDaggerModule, final StorageLibraryModule storageLibraryModule, final NabSyncApiLibraryModule nabSyncApiLibraryModule, final VZAuthenticationModule vZAuthenticationModule, final LocalyticsLibraryModule localyticsLibraryModule, final Application application) {
      this.provideMediaUpdateListenerProvider = new DelegateFactory<>();
      this.provideCloudAppRemoteFileManagerProvider = new DelegateFactory<>();
      this.provideCloudSdkBackUpWorkerProvider = new DelegateFactory<>();
      this.provideBackgroundTaskFactoryProvider = new DelegateFactory<>();
      this.provideCloudAppSyncRemoteFileManagerProvider = new DelegateFactory<>();
      this.provideFileDownloadControllerProvider = new DelegateFactory<>();
      this.providesMusicInsertListenerProvider = new DelegateFactory<>();
      this.provideUploadFileActionFactoryWrapperProvider = new DelegateFactory<>();
      this.provideRestoreFolderItemTransferObservableProvider = new DelegateFactory<>();
      this.uploadFileActionHelperProvider = new DelegateFactory<>();
      this.backUpHelperProvider = new DelegateFactory<>();
      this.cloudBackUpManagerProvider = new DelegateFactory<>();
      this.cloudAppApiConfigManagerProvider = new DelegateFactory<>();
      this.backUpLauncherProvider = new DelegateFactory<>();
      this.backgroundTaskFactoryAccessProvider = new DelegateFactory<>();
      this.cloudAppSearchQueryResultHelperProvider = new DelegateFactory<>();
      this.cloudAppRequestHeaderBuilderProvider = new DelegateFactory<>();
      this.cloudAppFileDownloadControllerImplProvider = new DelegateFactory<>();
      this.privateFolderLocalCacheDatabaseProvider = new DelegateFactory<>();
      this.localMediaManagerProvider = new DelegateFactory<>();
      this.cloudAppRemoteFileManagerImplProvider = new DelegateFactory<>();
      this.cloudSdkBackUpWorkerProvider = new DelegateFactory<>();
      this.backgroundTaskFactoryImplProvider = new DelegateFactory<>();
      this.cloudAppRemoteFileManagerSyncImplProvider = new DelegateFactory<>();
      this.musicAssetScannerProvider = new DelegateFactory<>();
      this.privateFolderUploadFileActionFactoryWrapperImplProvider = new DelegateFactory<>();
      this.cloudAppRestoreFolderItemTransferObserverProvider = new DelegateFactory<>();
      this.assetScannerSdkManagerProvider = new DelegateFactory<>();
      this.syncTaskFactoryProvider = new DelegateFactory<>();
      this.excludePathsHelperProvider = new DelegateFactory<>();
      this.musicHandlerThreadProvider = new DelegateFactory<>();
      this.privateFolderUploadFileActionFactoryProvider = new DelegateFactory<>();
      this.assetFolderItemValidatorFactoryProvider = new DelegateFactory<>();
      this.photoVideoObserverProvider = new DelegateFactory<>();
      this.musicAssetObserverProvider = new DelegateFactory<>();
      this.syncServiceCheckerProvider = new DelegateFactory<>();
      this.setOfWorkerTaskProvider = new DelegateFactory<>();
      this.provideCloudAppMediaStoreFileManagerImplProvider = com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideCloudAppMediaStoreFileManagerImplFactory.create(privateFolderHeadlessCommonModule, localFileManagerImplProvider, provideDvtMediaStoreHelperProvider, buildProvider, provideLogProvider, cloudAppDataStorageProvider, storageProvider, provideFileOutputStreamFactoryProvider, provideRandomAccessFileFactoryProvider, provideContextProvider, typeRecognizedProvider);
      this.providesMusicObserverStoreProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvidesMusicObserverStoreFactory.create(assetScannerModule, providesDocumentObserverStoreProvider));
      this.backUpSkipAnalyticsProvider = DoubleCheck.provider(com.minonia.android.backupskip.BackUpSkipAnalyticsProvider_Factory.create(providesAnalyticsProvider, apiConfigManagerProvider, preferenceManagerProvider, syncConfigurationPrefHelperProvider, provideReachabilityProvider, CoroutineContextProvider_Factory.create(), authenticationStorageProvider, factoryProvider21, provideNabSyncManager$lockedfolder_sdk_releaseProvider, nabUtilProvider, provideContextProvider, provideLogProvider));
      this.contactServiceProvider = DoubleCheck.provider(com.minonia.nab.sync.ContactService_Factory.create(provideNabSyncManager$lockedfolder_sdk_releaseProvider, providesWeakContactsObserverStoreProvider));
      this.scanPathAlbumSourceIdentifierProvider = DoubleCheck.provider(com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier_Factory.create(provideLogProvider, featureManagerProvider, backupPathHelperProvider));
      this.cloudAppLocalFileManagerImplProvider = com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManagerImpl_Factory.create(localFileManagerImplProvider, buildProvider, provideLogProvider, cloudAppDataStorageProvider, storageProvider, provideFileOutputStreamFactoryProvider, provideRandomAccessFileFactoryProvider);
      this.descriptionItemBuilderProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder_Factory.create(fileFactoryProvider, screenshotsIdentifierProvider, scanPathAlbumSourceIdentifierProvider, provideMediaStoreHelperProvider, provideContextProvider, typeRecognizedProvider));
      this.serviceWorker_FactoryProvider = com.bridato.syncdrive.android.model.util.sync.ServiceWorker_Factory.create(provideLogProvider, syncStateProvider, syncUtilsProvider, apiConfigManagerProvider, uploadManagerFactoryProvider, analyticsBackupProvider, syncConfigurationPrefHelperProvider, rcsFeatureVerifierProvider, provideFeatureManagerProvider, CoroutineContextProvider_Factory.create());
      this.provideCloudAppLocalFileManagerProvider = com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideCloudAppLocalFileManagerFactory.create(privateFolderHeadlessCommonModule, cloudAppLocalFileManagerImplProvider, provideCloudAppMediaStoreFileManagerImplProvider);
      this.remoteFileManagerImplProvider = com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl_Factory.create(provideLogProvider, apiConfigManagerProvider, provideAuthenticationManagerProvider, contentManagerFactoryProvider, threadUtilsProvider, provideDvApi$dvapi_releaseProvider, providesDvtConfigurableImplProvider, provideDvtMediaStoreHelperProvider, provideCustomFileInputStreamProvider, requestHeaderBuilderProvider2, remoteFileRequestBuilderProvider2, provideUploadServiceableProvider, provideFeatureManagerProvider);
      this.assetScannerUtilProvider = com.minonia.android.assetscanner.integration.util.AssetScannerUtil_Factory.create(descriptionItemBuilderProvider, storageProvider, provideLogProvider, provideContentResolverProvider);
      this.filesCreateOperationHelperImplProvider = com.minonia.android.clientsync.implementation.FilesCreateOperationHelperImpl_Factory.create(remoteFileManagerImplProvider, metaDataXMLGeneratorProvider2, apiConfigManagerProvider, provideAuthenticationManagerProvider, remoteFileRequestBuilderProvider);
      this.serviceWorkerFactoryProvider = com.bridato.syncdrive.android.model.util.sync.ServiceWorker_Factory_Impl.createFactoryProvider(serviceWorker_FactoryProvider);
      this.provideRemoteFileManagerHelperProvider = DoubleCheck.provider(com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideRemoteFileManagerHelperFactory.create(clientSyncHelperModule, filesCreateOperationHelperImplProvider));
      this.remoteDescriptionFactoryProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory_Factory.create(apiConfigManagerProvider, provideLogProvider, assetScannerUtilProvider, provideAuthenticationManagerProvider, typeRecognizedProvider, provideLinkBuilder$lockedfolder_sdk_releaseProvider, provideLocalFileManagerProvider));
      this.uploadFolderItemTransferObserverProvider = com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver_Factory.create(provideLocalFileDaoProvider, provideThumbnailCacheManagerProvider, textUtilsProvider, provideLogProvider, syncStateProvider, remoteDescriptionFactoryProvider);
      this.filesCreateOperationProvider = com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation_Factory.create(provideLogProvider, provideClientSyncConfigurableProvider, provideRemoteFileManagerHelperProvider);
      this.recoveryRunnableProvider = RecoveryRunnable_Factory.create(filesCreateOperationProvider);
      this.recoveryRunnableFactoryProvider = com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryRunnable_Factory_Impl.createFactoryProvider(recoveryRunnableProvider);
      this.fileRecoveryHelperProvider = com.minonia.mobilecomponents.android.clientsync.recovery.FileRecoveryHelper_Factory.create(provideLogProvider, vaultDbRecoveryCopyProvider, recoveryRunnableFactoryProvider, provideClientSyncConfigurableProvider);
      this.repoRecoveryHelperProvider = com.minonia.mobilecomponents.android.clientsync.recovery.RepoRecoveryHelper_Factory.create(recoveryRunnableFactoryProvider, provideLogProvider, vaultDbRecoveryCopyProvider, fileRecoveryHelperProvider);
      this.syncRecoveryHelperProvider = com.minonia.mobilecomponents.android.clientsync.recovery.SyncRecoveryHelper_Factory.create(provideLogProvider, repoRecoveryHelperProvider, restoreFinalizeTaskProvider, vaultDbRecoveryCopyProvider);
      this.syncAdapterHelperProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper_Factory.create(provideContentResolverProvider, provideClientSyncConfigurableProvider, provideLogProvider, vaultDatabaseProvider, privateVaultDatabaseProvider, secureVaultDataBaseProvider, vaultContractProvider, intentFactoryProvider, textUtilsProvider, preferenceManagerProvider, provideDvApi$dvapi_releaseProvider, syncRecoveryHelperProvider, privateFolderSyncHelperProvider, recoverPrivateFolderRepositoryUsageHelperProvider, sqliteBulkTransactionExecutorFactoryProvider, provideContextProvider, providePersonalCloudTokenProvider, provideFeatureManagerProvider, dvSyncRequestBuilderProvider, syncRepositoriesWriterBuilderProvider, syncRepositoryInsertsProvider, syncRepositoryUpdatesProvider, syncRepositoriesReaderProvider, clientSyncServiceableBuilderProvider));
      this.startSyncAdapterProvider = com.minonia.mobilecomponents.android.clientsync.features.sync.StartSyncAdapter_Factory.create(provideLogProvider, provideContextProvider, intentFactoryProvider, syncAdapterHelperProvider);
      this.clientSyncManager_FactoryProvider = com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager_Factory.create(CoroutineContextProvider_Factory.create(), clientSyncVaultCacheProvider, deleteFilesMetaFromVaultCacheTaskProvider, startSyncAdapterProvider, syncAdapterHelperProvider, intentFilterFactoryProvider, repositoryWriterFactoryProvider, provideClientSyncConfigurableProvider, provideLogProvider, clientSyncGroupedFolderItemSourceFactoryProvider, dvServiceProvider);
      DelegateFactory.setDelegate(this.clientSyncManagerFactoryProvider, com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory_Impl.createFactoryProvider(clientSyncManager_FactoryProvider));
      this.vaultSyncManagerProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager_Factory.create(provideLogProvider, provideContextProvider, providePreferencesEndPointProvider, preferenceManagerProvider, looperUtilsProvider, provideThreadFactoryProvider, nabUtilProvider, androidAccountHelperProvider, clientSyncManagerFactoryProvider, textUtilsProvider, clientSyncConfigurableImplProvider, provideAuthenticationManagerProvider, featureManagerProvider, providesAnalyticsProvider, provideReachabilityProvider, CoroutineContextProvider_Factory.create()));
      DelegateFactory.setDelegate(this.providesDvtConfigurableImplProvider, DoubleCheck.provider(com.minonia.android.di.DvtModelModule_ProvidesDvtConfigurableImplFactory.create(dvtModelModule, com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl_Factory.create(apiConfigManagerProvider, provideAuthenticationManagerProvider, authenticationStorageProvider, clientProvider, provideUserAccount$lockedfolder_sdk_releaseProvider, debugPropertiesProvider, factoryProvider3, provideLocalFileDaoProvider, dateHelperProvider, syncStateProvider, provideDevicePropertiesProvider, providesAnalyticsProvider, providePreferencesEndPointProvider, provideUsageManagerProvider, provideRepositoryManagerProvider, remoteFileRequestBuilderProvider, vaultSyncManagerProvider, notificationManagerProvider, syncConfigurationPrefHelperProvider, provideLogProvider, clientSyncDataHelperProvider, serviceHelperProvider, typeRecognizedProvider))));
      this.cloudSdkSyncWorkerProvider = com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkSyncWorker_Factory.create(provideLogProvider, vaultSyncManagerProvider, CoroutineContextProvider_Factory.create());
      this.provideCloudSdkSyncWorkerProvider = com.minonia.android.di.ModelLibraryModule_ProvideCloudSdkSyncWorkerFactory.create(modelLibraryModule, cloudSdkSyncWorkerProvider);
      this.syncTask_FactoryProvider = com.bridato.syncdrive.android.model.tasks.SyncTask_Factory.create(provideLogProvider, syncServiceCheckerProvider, providePreferencesEndPointProvider, apiConfigManagerProvider, provideAuthenticationManagerProvider, syncStateProvider, CoroutineContextProvider_Factory.create(), sncConfigRequestProvider, preferenceManagerProvider, backgroundUploadAnalyticsProvider, systemUtilsProvider);
      this.privateFolderUploadFileAction_FactoryProvider = com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadFileAction_Factory.create(provideLogProvider, syncUtilsProvider, cloudBackUpManagerProvider, providePreferencesEndPointProvider, converterProvider, preferenceManagerProvider, apiConfigManagerProvider, syncStateProvider, digitalVaultBackUpServiceProvider, assetScannerUtilProvider, usageHelperProvider, provideDvtFileDownloadControllerProvider, uploadFolderItemTransferObserverProvider, provideRestoreFolderItemTransferObservableProvider, backUpSdkProvider, provideThumbnailCacheManagerProvider, backUpSkipAnalyticsProvider, featureManagerProvider);
      this.assetFolderItemValidator_FactoryProvider = com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator_Factory.create(provideLogProvider, excludePathsHelperProvider, apiConfigManagerProvider);
      DelegateFactory.setDelegate(this.provideMediaUpdateListenerProvider, com.minonia.android.di.ModelLibraryModule_ProvideMediaUpdateListenerFactory.create(modelLibraryModule, localMediaManagerProvider));
      DelegateFactory.setDelegate(this.provideCloudAppRemoteFileManagerProvider, com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideCloudAppRemoteFileManagerFactory.create(privateFolderHeadlessCommonModule, cloudAppRemoteFileManagerImplProvider));
      DelegateFactory.setDelegate(this.provideCloudSdkBackUpWorkerProvider, com.minonia.android.di.ModelLibraryModule_ProvideCloudSdkBackUpWorkerFactory.create(modelLibraryModule, cloudSdkBackUpWorkerProvider));
      DelegateFactory.setDelegate(this.provideBackgroundTaskFactoryProvider, DoubleCheck.provider(com.minonia.android.di.ModelLibraryModule_ProvideBackgroundTaskFactoryFactory.create(modelLibraryModule, backgroundTaskFactoryImplProvider)));
      DelegateFactory.setDelegate(this.provideCloudAppSyncRemoteFileManagerProvider, com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideCloudAppSyncRemoteFileManagerFactory.create(privateFolderHeadlessCommonModule, cloudAppRemoteFileManagerSyncImplProvider));
      DelegateFactory.setDelegate(this.provideFileDownloadControllerProvider, SolutionSdkProviderModule_ProvideFileDownloadControllerFactory.create(solutionSdkProviderModule, cloudAppFileDownloadControllerImplProvider));
      DelegateFactory.setDelegate(this.providesMusicInsertListenerProvider, DoubleCheck.provider(com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvidesMusicInsertListenerFactory.create(assetScannerModule, musicAssetScannerProvider)));
      DelegateFactory.setDelegate(this.provideUploadFileActionFactoryWrapperProvider, DoubleCheck.provider(com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideUploadFileActionFactoryWrapperFactory.create(privateFolderHeadlessCommonModule, privateFolderUploadFileActionFactoryWrapperImplProvider)));
      DelegateFactory.setDelegate(this.provideRestoreFolderItemTransferObservableProvider, DoubleCheck.provider(com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvideRestoreFolderItemTransferObservableFactory.create(privateFolderHeadlessModule, cloudAppRestoreFolderItemTransferObserverProvider)));
      DelegateFactory.setDelegate(this.uploadFileActionHelperProvider, DoubleCheck.provider(com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper_Factory.create(digitalVaultBackUpServiceProvider, provideUploadFileActionFactoryWrapperProvider)));
      DelegateFactory.setDelegate(this.backUpHelperProvider, DoubleCheck.provider(com.bridato.syncdrive.android.model.util.sync.BackUpHelper_Factory.create(uploadManagerFactoryProvider, digitalVaultBackUpServiceProvider, providePreferencesEndPointProvider, apiConfigManagerProvider, provideAuthenticationManagerProvider, syncUtilsProvider, storageProvider, provideSyncNotificationListener$lockedfolder_sdk_releaseProvider, syncConfigurationPrefHelperProvider, provideLogProvider, syncStateProvider, providePowerManagerProvider, messageLooperThreadProvider, analyticsBackupProvider, rcsFeatureVerifierProvider, uploadFileActionHelperProvider, backupAttributeUtilProvider, assetScannerSdkManagerProvider, factoryProvider21, provideMmConfigurableProvider, backUpSkipAnalyticsProvider, permissionManagerProvider, provideReachabilityProvider, sncConfigRequestProvider, provideMessageBackupObservingProvider, provideContextProvider, backgroundUploadAnalyticsProvider, provideFeatureManagerProvider, serviceWorkerFactoryProvider)));
      DelegateFactory.setDelegate(this.cloudBackUpManagerProvider, DoubleCheck.provider(com.minonia.android.features.backup.CloudBackUpManager_Factory.create(provideContextProvider, provideSyncNotificationListener$lockedfolder_sdk_releaseProvider, provideLogProvider, apiConfigManagerProvider, syncPreferencesProvider, syncStateProvider, nabUtilProvider, preferenceManagerProvider, providePreferencesEndPointProvider, androidAccountHelperProvider, backupAttributeUtilProvider, syncUtilsProvider, backUpLauncherProvider, vaultSyncManagerProvider, backgroundUploadAnalyticsProvider)));
      DelegateFactory.setDelegate(this.backUpLauncherProvider, DoubleCheck.provider(com.minonia.android.features.backup.BackUpLauncher_Factory.create(provideContextProvider, provideSyncNotificationListener$lockedfolder_sdk_releaseProvider, syncTaskFactoryProvider, provideLogProvider, provideReachabilityProvider, apiConfigManagerProvider, syncPreferencesProvider, syncConfigurationPrefHelperProvider, uploadManagerFactoryProvider, syncStateProvider, nabUtilProvider, preferenceManagerProvider, providePreferencesEndPointProvider, provideNabSyncServiceHandlerFactory$lockedfolder_sdk_releaseProvider, analyticsBackupProvider, provideNotificationManagerProvider, permissionManagerProvider, backupCompleteAnalyticsAttributeProvider, backupAttributeUtilProvider, contactServiceProvider, provideSyncUtilsListenerProvider, backUpSkipAnalyticsProvider, featureManagerProvider, intentFactoryProvider, serviceHelperProvider, backUpHelperProvider, syncUtilsProvider, provideNabSyncManager$lockedfolder_sdk_releaseProvider, authenticationStorageProvider, networkManagerProvider, provideUserEndPointProvider, sncConfigRequestProvider, mediaNewFolderHandlerProvider, backgroundUploadAnalyticsProvider, backgroundBackUpNotificationProvider, authenticationStatusProvider, vaultSyncManagerProvider, mediaDataClassTransferProvider)));
      DelegateFactory.setDelegate(this.backgroundTaskFactoryAccessProvider, DoubleCheck.provider(com.minonia.android.workmanager.factory.BackgroundTaskFactoryAccess_Factory.create(provideLogProvider, provideBackgroundTaskFactoryProvider)));
      DelegateFactory.setDelegate(this.cloudAppSearchQueryResultHelperProvider, com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchQueryResultHelper_Factory.create(provideLogProvider, cloudAppConverterProvider, provideCalendarProvider, textUtilsProvider, clientSyncManagerFactoryProvider, clientSyncVaultCacheProvider, clientSyncUtilProvider, threadHelperProvider, cloudAppApiConfigManagerProvider));
      DelegateFactory.setDelegate(this.cloudAppRequestHeaderBuilderProvider, DoubleCheck.provider(com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder_Factory.create(clientProvider, cloudAppApiConfigManagerProvider, authenticationStorageProvider, provideUserAccount$lockedfolder_sdk_releaseProvider, featureManagerProvider)));
      DelegateFactory.setDelegate(this.cloudAppFileDownloadControllerImplProvider, com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadControllerImpl_Factory.create(apiConfigManagerProvider, provideLogProvider, provideCloudAppLocalFileManagerProvider, provideCloudAppRemoteFileManagerProvider, provideFileCacheManagerProvider, converterProvider2, thumbnailRetryHashProvider, textUtilsProvider));
      DelegateFactory.setDelegate(this.privateFolderLocalCacheDatabaseProvider, com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase_Factory.create(provideContextProvider, provideLogProvider, looperUtilsProvider, provideLocalFileCacheDbNameProvider, excludePathsHelperProvider, localBroadcastManagerProvider, intentFactoryProvider, provideCloudAppPreferencesEndPointProvider, provideLocalFileManagerProvider, typeRecognizedProvider, CoroutineContextProvider_Factory.create()));
      DelegateFactory.setDelegate(this.localMediaManagerProvider, DoubleCheck.provider(com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager_Factory.create(provideContextProvider, apiConfigManagerProvider, filePathHashtableHandlerProvider2, excludePathsHelperProvider, provideLogProvider, typeRecognizationUtilsProvider, localDocumentsHandlerProvider, permissionManagerProvider, intentFilterFactoryProvider, syncConfigurationPrefHelperProvider, provideThreadFactoryProvider, mediaScannerFinishedReceiverProvider, localFileDaoWrapperProvider, provideMediaStoreHelperProvider, assetScannerSdkManagerProvider, nabUtilProvider, buildProvider)));
      DelegateFactory.setDelegate(this.cloudAppRemoteFileManagerImplProvider, com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRemoteFileManagerImpl_Factory.create(provideLogProvider, cloudAppApiConfigManagerProvider, provideAuthenticationManagerProvider, contentManagerFactoryProvider, cloudAppRemoteFileRequestBuilderProvider, factoryProvider26, threadUtilsProvider, provideDvApi$dvapi_releaseProvider, provideHttpApi$private_folder_sdk_releaseProvider, cloudAppRequestHeaderBuilderProvider, providesDvtConfigurableImplProvider, provideMediaUrlProvider, provideDvtMediaStoreHelperProvider, provideCustomFileInputStreamProvider, requestHeaderBuilderProvider2, remoteFileRequestBuilderProvider2, provideUploadServiceableProvider, provideFeatureManagerProvider));
      DelegateFactory.setDelegate(this.cloudSdkBackUpWorkerProvider, com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackUpWorker_Factory.create(provideContextProvider, provideLogProvider, backUpLauncherProvider, provideBackupSessionHelperProvider));
      DelegateFactory.setDelegate(this.backgroundTaskFactoryImplProvider, DoubleCheck.provider(com.minonia.android.features.workmanager.BackgroundTaskFactoryImpl_Factory.create(provideLogProvider, setOfWorkerTaskProvider)));
      DelegateFactory.setDelegate(this.cloudAppRemoteFileManagerSyncImplProvider, com.bridato.syncdrive.android.model.datalayer.api.dv.CloudAppRemoteFileManagerSyncImpl_Factory.create(provideCloudAppRemoteFileManagerProvider, cloudAppSearchQueryResultHelperProvider));
      DelegateFactory.setDelegate(this.musicAssetScannerProvider, DoubleCheck.provider(com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner_Factory.create(providesMusicObserverStoreProvider, provideContextProvider, musicHandlerThreadProvider, localDescriptionItemsUtilsProvider, provideAssetScannerImplProvider)));
      DelegateFactory.setDelegate(this.privateFolderUploadFileActionFactoryWrapperImplProvider, DoubleCheck.provider(com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadFileActionFactoryWrapperImpl_Factory.create(privateFolderUploadFileActionFactoryProvider)));
      DelegateFactory.setDelegate(this.cloudAppRestoreFolderItemTransferObserverProvider, DoubleCheck.provider(com.minonia.mobilecomponents.android.dvtransfer.download.CloudAppRestoreFolderItemTransferObserver_Factory.create(provideLogProvider, dataStorageProvider2, downloadDescriptionItemHolderProvider, typeRecognizationUtilsProvider, provideThumbnailCacheManagerProvider, privateFolderLocalCacheDatabaseProvider)));
      DelegateFactory.setDelegate(this.assetScannerSdkManagerProvider, DoubleCheck.provider(com.minonia.android.assetscanner.integration.AssetScannerSdkManager_Factory.create(provideLogProvider, provideContextProvider, photoVideoAssetScannerProvider, documentAssetScannerProvider, musicAssetScannerProvider, descriptionItemBuilderProvider, storageProvider, assetFolderItemValidatorFactoryProvider, provideMediaStoreHelperProvider, apiConfigManagerProvider, assetScannerUtilProvider, photoVideoObserverProvider, musicAssetObserverProvider, localMediaManagerProvider, syncConfigurationPrefHelperProvider, localFileDaoWrapperProvider, permissionManagerProvider)));
      DelegateFactory.setDelegate(this.syncTaskFactoryProvider, com.bridato.syncdrive.android.model.tasks.SyncTask_Factory_Impl.createFactoryProvider(syncTask_FactoryProvider));
      DelegateFactory.setDelegate(this.excludePathsHelperProvider, DoubleCheck.provider(com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper_Factory.create(provideLogProvider, apiConfigManagerProvider, provideFileDownloadControllerProvider, backupPathHelperProvider, dataStorageProvider)));
      DelegateFactory.setDelegate(this.musicHandlerThreadProvider, com.minonia.mobilecomponents.android.assetscanner.manager.MusicHandlerThread_Factory.create(provideContextProvider, provideLocalDescriptionFactoryProvider, localDescriptionHelperProvider, provideLogProvider, factoryProvider22, providesMusicInsertListenerProvider, provideMediaStoreHelperProvider, storageProvider));
      DelegateFactory.setDelegate(this.privateFolderUploadFileActionFactoryProvider, com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadFileActionFactory_Impl.createFactoryProvider(privateFolderUploadFileAction_FactoryProvider));
      DelegateFactory.setDelegate(this.assetFolderItemValidatorFactoryProvider, com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator_Factory_Impl.createFactoryProvider(assetFolderItemValidator_FactoryProvider));
      DelegateFactory.setDelegate(this.photoVideoObserverProvider, DoubleCheck.provider(com.minonia.android.assetscanner.integration.PhotoVideoObserver_Factory.create(provideMediaUpdateListenerProvider, provideLogProvider, assetScannerUtilProvider)));
      DelegateFactory.setDelegate(this.musicAssetObserverProvider, DoubleCheck.provider(com.minonia.android.assetscanner.integration.MusicAssetObserver_Factory.create(provideMediaUpdateListenerProvider, provideLogProvider, assetScannerUtilProvider)));
      DelegateFactory.setDelegate(this.syncServiceCheckerProvider, com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker_Factory.create(provideContextProvider, provideLogProvider, syncUtilsProvider, messageMinderSDKManagerProvider, digitalVaultBackUpServiceProvider, syncConfigurationPrefHelperProvider, provideNabSyncManager$lockedfolder_sdk_releaseProvider, nabUtilProvider, permissionManagerProvider, localFileDaoWrapperProvider, assetScannerSdkManagerProvider));
      DelegateFactory.setDelegate(this.setOfWorkerTaskProvider, SetFactory.<WorkerTask>builder(2, 0).addProvider(provideCloudSdkSyncWorkerProvider).addProvider(provideCloudSdkBackUpWorkerProvider).build());
    }

    private Provider<AsyncFileCreate> asyncFileCreateProvider;
    private Provider<AtpAuthConfigurableImpl> atpAuthConfigurableImplProvider;
    private Provider<AtpAuthHandler> atpAuthHandlerProvider;
    private Provider<AtpAuthManager> atpAuthManagerProvider;
    private Provider<AtpCallbackImpl> atpCallbackImplProvider;

    private Provider<AtpManager> atpManagerProvider;
    private Provider<AtpSncConfigurationService> atpSncConfigurationServiceProvider;
    private Provider<AuthFallbackImpl> authFallbackImplProvider;

    private Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider;
    private Provider<AuthenticationListenerImpl> authenticationListenerImplProvider;
    private Provider<BaseBrowserParams> baseBrowserParamsProvider;
    /**
     * These fields keep the concrete factory type rather than Provider. Each one is only handed to
     * its matching _Factory_Impl.createFactoryProvider, which takes the concrete factory to build
     * the assisted factory interface.
     */
    private BatchFileCreateExecutor_Factory batchFileCreateExecutorProvider;
    private BatchFileCreation_Factory batchFileCreationProvider;
    private BatchFileCreatorHandler_Factory batchFileCreatorHandlerProvider;
    private BatchFileJobMonitor_Factory batchFileJobMonitorProvider;
    private Provider<ChunkedUploadService> chunkedUploadServiceProvider;
    private Provider<com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper> clientSyncDataHelperProvider;
    	private Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;
    private Provider<ContentManagerFactory> contentManagerFactoryProvider;
    private ContentManagerImpl_Factory contentManagerImplProvider;
    private Provider<DVTBackUpObserverStore> dVTBackUpObserverStoreProvider;
    private Provider<com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage> dataStorageProvider2;
        private Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;
    	private Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider;
    private Provider<DownloadFileTask> downloadFileTaskProvider;
    private DownloadPermissionTask_Factory downloadPermissionTaskProvider;
    private Provider<DvApiBrowser> dvApiBrowserProvider;
    private Provider<DvApiRequestInterceptor> dvApiRequestInterceptorProvider;
    private Provider<DvConnectivityImpl> dvConnectivityImplProvider;
    private Provider<DvtFileCacheManagerImpl> dvtFileCacheManagerImplProvider;
        private Provider<DvtFileDownloadControllerImpl> dvtFileDownloadControllerImplProvider;
    private DvtRemoteFileManagerImpl_Factory dvtRemoteFileManagerImplProvider;
    /**
     * These are assisted factory providers. get() returns a factory whose create method builds a
     * new instance per call, combining injected dependencies with arguments from the caller.
     */
    private Provider<FileCreateBody.Factory> factoryProvider10;
    private Provider<FileCreateRequest.Factory> factoryProvider11;
    private Provider<JobStatusRequest.Factory> factoryProvider12;
    private Provider<BatchFileJobMonitor.Factory> factoryProvider13;
    private Provider<BatchFileCreateExecutor.Factory> factoryProvider14;
    private Provider<BatchFileCreation.Factory> factoryProvider15;
    private Provider<BatchFileCreatorHandler.Factory> factoryProvider16;
    private Provider<UploadErrorHandler.Factory> factoryProvider17;
    private Provider<UploadChunkModel.Factory> factoryProvider18;
    private Provider<UploadService.Factory> factoryProvider19;
    private Provider<UploadManagerQueue.Factory> factoryProvider20;
    private Provider<DvtRemoteFileManagerImpl.Factory> factoryProvider7;
    private Provider<FileExistenceTask.Factory> factoryProvider8;
    private Provider<DownloadPermissionTask.Factory> factoryProvider9;
    private Provider<FileApiBrowser> fileApiBrowserProvider;
    private Provider<FileControllerImpl> fileControllerImplProvider;
    private FileCreateBody_Factory fileCreateBodyProvider;
    private Provider<FileCreateDvExceptionConverter> fileCreateDvExceptionConverterProvider;
    private Provider<FileCreateModelMapper> fileCreateModelMapperProvider;
    private Provider<FileCreateOperation> fileCreateOperationProvider;
    private FileCreateRequest_Factory fileCreateRequestProvider;
    private FileExistenceTask_Factory fileExistenceTaskProvider;
    private Provider<FolderItemUtils> folderItemUtilsProvider;

    /**
     * Wires the upload, download, DV API and authentication providers. Every provider field read
     * here must already be assigned, either earlier in this method or before it runs. Each
     * create() stores the reference it receives, so a field that is null at that moment stays null
     * inside the factory, and reassigning a field later never reaches factories already built from
     * it.
     */
    private void initialize4(SolutionSdkProviderModule solutionSdkProviderModuleParam, ModelNopModule modelNopModuleParam, VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModuleParam, PrivateFolderUxProviderModule privateFolderUxProviderModuleParam, PrivateFolderHeadlessModule privateFolderHeadlessModuleParam, UserValidationApiModule userValidationApiModuleParam, Id3Module id3ModuleParam, DvApiModule dvApiModuleParam, VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModuleParam, PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModuleParam, ModelLibraryModule modelLibraryModuleParam, CloudNetworkModule cloudNetworkModuleParam, NetworkDaggerModule networkDaggerModuleParam, NetworkAndroidDaggerModule networkAndroidDaggerModuleParam, NotificationDaggerModule notificationDaggerModuleParam, AuthModule authModuleParam, MMDaggerModule mMDaggerModuleParam, ClientSyncHelperModule clientSyncHelperModuleParam, DvtModelModule dvtModelModuleParam, DvtDaggerModule dvtDaggerModuleParam, AssetScannerModule assetScannerModuleParam, ThumbnailDaggerModule thumbnailDaggerModuleParam, StorageLibraryModule storageLibraryModuleParam, NabSyncApiLibraryModule nabSyncApiLibraryModuleParam, VZAuthenticationModule vZAuthenticationModuleParam, LocalyticsLibraryModule localyticsLibraryModuleParam, Application applicationParam) {
      // The field must already hold a DelegateFactory with no delegate. Providers wired before
      // this point may hold that placeholder, and it resolves only once this delegate is set.
      // setDelegate throws on a second call, so this step runs exactly once per component.
      DelegateFactory.setDelegate(this.provideUploadServiceableProvider, DvtDaggerModule_ProvideUploadServiceableFactory.create(dvtDaggerModuleParam, this.chunkedUploadServiceProvider));
      this.contentManagerImplProvider = ContentManagerImpl_Factory.create(this.provideLogProvider, this.provideUploadServiceableProvider);
      // This is filled the same way as the serviceable placeholder above. From here on it yields
      // an assisted ContentManagerFactory backed by contentManagerImplProvider.
      DelegateFactory.setDelegate(this.contentManagerFactoryProvider, ContentManagerFactory_Impl.createFactoryProvider(this.contentManagerImplProvider));
      this.dvtRemoteFileManagerImplProvider = DvtRemoteFileManagerImpl_Factory.create(this.provideLogProvider, this.contentManagerFactoryProvider, this.threadUtilsProvider, this.provideDvApi$dvapi_releaseProvider, this.providesDvtConfigurableImplProvider, this.provideDvtMediaStoreHelperProvider, this.provideCustomFileInputStreamProvider, this.remoteFileRequestBuilderProvider2, this.requestHeaderBuilderProvider2, this.provideUploadServiceableProvider, this.provideFeatureManagerProvider);
      this.factoryProvider7 = DvtRemoteFileManagerImpl_Factory_Impl.createFactoryProvider(this.dvtRemoteFileManagerImplProvider);
      // This is memoized so that UploadQueue and UploadManagerImpl, wired below, share one
      // UploadQueueState; with a plain factory each would get its own. The progress storage on the
      // next line is shared the same way.
      this.uploadQueueStateProvider = DoubleCheck.provider(UploadQueueState_Factory.create());
      this.queueProgressStorageProvider = DoubleCheck.provider(QueueProgressStorage_Factory.create(this.provideContextProvider, this.provideLogProvider));
      // This is not memoized: every get() calls the module method again, always with the same
      // assisted factory.
      this.provideDvtRemoteFileManagerProvider = DvtModelModule_ProvideDvtRemoteFileManagerFactory.create(dvtModelModuleParam, this.factoryProvider7);
      this.provideDvtThreadFactoryProvider = DoubleCheck.provider(DvtDaggerModule_ProvideDvtThreadFactoryFactory.create(dvtDaggerModuleParam));
      this.dvtFileCacheManagerImplProvider = DoubleCheck.provider(DvtFileCacheManagerImpl_Factory.create(this.provideLogProvider, this.fileFactoryProvider, this.providesDvtConfigurableImplProvider, this.preferenceManagerProvider, this.textUtilsProvider, this.threadUtilsProvider, this.dataStorageProvider2));
      // The module receives the single memoized thread factory and cache manager impl. Its own
      // binding is memoized too, so the module method runs at most once per component.
      this.provideDvtFileCacheManagerProvider = DoubleCheck.provider(DvtDaggerModule_ProvideDvtFileCacheManagerFactory.create(dvtDaggerModuleParam, this.provideDvtThreadFactoryProvider, this.dvtFileCacheManagerImplProvider));
      this.streamRandomAccessCollectionProvider = DoubleCheck.provider(StreamRandomAccessCollection_Factory.create());
      // The storage chain is memoized end to end: one StreamRandomAccessCollection sits behind one
      // RandomAccessFileFactoryImpl, behind one module binding.
      this.randomAccessFileFactoryImplProvider = DoubleCheck.provider(RandomAccessFileFactoryImpl_Factory.create(this.streamRandomAccessCollectionProvider));
      this.provideRandomAccessFileFactoryProvider = DoubleCheck.provider(StorageLibraryModule_ProvideRandomAccessFileFactoryFactory.create(storageLibraryModuleParam, this.randomAccessFileFactoryImplProvider));
      this.localFileManagerImplProvider2 = com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl_Factory.create(this.buildProvider, this.provideLogProvider, this.dataStorageProvider2, this.providesDvtConfigurableImplProvider, this.provideFileOutputStreamFactoryProvider, this.provideRandomAccessFileFactoryProvider, this.storageProvider);
      this.mediaStoreFileManagerImplProvider2 = com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl_Factory.create(this.provideContextProvider, this.converterProvider, this.buildProvider, this.provideLogProvider, this.dataStorageProvider2, this.provideFileOutputStreamFactoryProvider, this.provideRandomAccessFileFactoryProvider, this.providesDvtConfigurableImplProvider, this.provideDvtMediaStoreHelperProvider, this.storageProvider);
      // Both local file manager factories are passed to the module. DoubleCheck keeps whatever the
      // first call returns, so the module method runs once per component and later get() calls
      // reuse that result.
      this.provideLocalFileManagerProvider2 = DoubleCheck.provider(DvtDaggerModule_ProvideLocalFileManagerFactory.create(dvtDaggerModuleParam, this.localFileManagerImplProvider2, this.mediaStoreFileManagerImplProvider2));
      // Both the impl and the module binding on the next line are unscoped, so each get() builds a
      // new download controller.
      this.dvtFileDownloadControllerImplProvider = DvtFileDownloadControllerImpl_Factory.create(this.provideLogProvider, this.textUtilsProvider, this.provideDvtRemoteFileManagerProvider, this.converterProvider, this.contentManagerFactoryProvider, this.providesDvtConfigurableImplProvider, this.provideDvtFileCacheManagerProvider, this.securityProvider, this.provideLocalFileManagerProvider2);
      this.provideDvtFileDownloadControllerProvider = DvtModelModule_ProvideDvtFileDownloadControllerFactory.create(dvtModelModuleParam, this.dvtFileDownloadControllerImplProvider);
      // FileExistenceTask is built only through factoryProvider8, one per call.
      // CoroutineContextProvider is unscoped, so each consumer gets its own instance rather than a
      // shared one.
      this.fileExistenceTaskProvider = FileExistenceTask_Factory.create(this.provideLogProvider, this.securityProvider, this.providesDvtConfigurableImplProvider, this.provideDvtFileDownloadControllerProvider, CoroutineContextProvider_Factory.create());
      this.factoryProvider8 = FileExistenceTask_Factory_Impl.createFactoryProvider(this.fileExistenceTaskProvider);
      // Both observer stores are memoized. The upload queue, the upload manager and the backup
      // service therefore hold the same upload store and the same backup store.
      this.provideUploadFolderItemObserverStoreProvider = DoubleCheck.provider(DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory.create(dvtDaggerModuleParam, CoroutineContextProvider_Factory.create()));
      this.dVTBackUpObserverStoreProvider = DoubleCheck.provider(DVTBackUpObserverStore_Factory.create(CoroutineContextProvider_Factory.create()));
      // One WakeLockManager is shared by the upload queue, the upload manager and the download
      // queue.
      this.wakeLockManagerProvider = DoubleCheck.provider(WakeLockManager_Factory.create(this.provideLogProvider));
      this.fileControllerImplProvider = DoubleCheck.provider(FileControllerImpl_Factory.create(this.provideLogProvider, this.provideDvtRemoteFileManagerProvider, this.fileFactoryProvider));
      // FileControllerImpl and its module binding are memoized. Every DownloadPermissionTask
      // created through factoryProvider9 uses the same controller.
      this.provideDvtFileControllerProvider = DoubleCheck.provider(DvtDaggerModule_ProvideDvtFileControllerFactory.create(dvtDaggerModuleParam, this.fileControllerImplProvider));
      this.downloadPermissionTaskProvider = DownloadPermissionTask_Factory.create(this.provideDvtFileControllerProvider, CoroutineContextProvider_Factory.create());
      this.factoryProvider9 = DownloadPermissionTask_Factory_Impl.createFactoryProvider(this.downloadPermissionTaskProvider);
      this.folderItemUtilsProvider = DoubleCheck.provider(FolderItemUtils_Factory.create(this.provideMediaStoreHelperProvider));
      this.folderItemPostUploadProcessorProvider = DoubleCheck.provider(FolderItemPostUploadProcessor_Factory.create(this.provideLogProvider, this.securityProvider, this.folderItemUtilsProvider));
      this.dvApiRequestInterceptorProvider = DoubleCheck.provider(DvApiRequestInterceptor_Factory.create(this.requestHeaderBuilderProvider));
      this.dvConnectivityImplProvider = DoubleCheck.provider(DvConnectivityImpl_Factory.create(this.apiConfigManagerProvider, this.networkManagerProvider, this.dvApiRequestInterceptorProvider));
      this.provideDvConnectivityProvider = ModelLibraryModule_ProvideDvConnectivityFactory.create(modelLibraryModuleParam, this.dvConnectivityImplProvider);
      // BaseBrowserParams is memoized, so the unscoped connectivity binding is resolved once for
      // it. The file and job browsers below share this one params object.
      this.baseBrowserParamsProvider = DoubleCheck.provider(BaseBrowserParams_Factory.create(this.provideDvConnectivityProvider, this.provideNetworkLogger$model_releaseProvider));
      this.xmlBodyArgumentsProvider = DoubleCheck.provider(XmlBodyArguments_Factory.create(this.provideDvConfigurableProvider, OkHttpInstantiator_Factory.create()));
      this.fileCreateBodyProvider = FileCreateBody_Factory.create(this.xmlBodyArgumentsProvider);
      // Each file-create request builds a fresh body through factoryProvider10. The request itself
      // is also assisted, while FileApiBrowser stays one per component.
      this.factoryProvider10 = FileCreateBody_Factory_Impl.createFactoryProvider(this.fileCreateBodyProvider);
      this.fileCreateRequestProvider = FileCreateRequest_Factory.create(this.provideDvConfigurableProvider, this.factoryProvider10);
      this.factoryProvider11 = FileCreateRequest_Factory_Impl.createFactoryProvider(this.fileCreateRequestProvider);
      this.fileApiBrowserProvider = DoubleCheck.provider(FileApiBrowser_Factory.create(this.baseBrowserParamsProvider, this.factoryProvider11));
      this.jobStatusRequestProvider = JobStatusRequest_Factory.create(this.provideDvConfigurableProvider);
      this.factoryProvider12 = JobStatusRequest_Factory_Impl.createFactoryProvider(this.jobStatusRequestProvider);
      this.jobApiBrowserProvider = DoubleCheck.provider(JobApiBrowser_Factory.create(this.baseBrowserParamsProvider, this.factoryProvider12));
      // DvApiBrowser combines the memoized file and job browsers. BatchFileJobMonitor and
      // BatchFileCreateExecutor both work through this single browser.
      this.dvApiBrowserProvider = DoubleCheck.provider(DvApiBrowser_Factory.create(this.fileApiBrowserProvider, this.jobApiBrowserProvider));
      this.batchFileJobMonitorProvider = BatchFileJobMonitor_Factory.create(this.dvApiBrowserProvider, this.providesDvtConfigurableImplProvider);
      this.factoryProvider13 = BatchFileJobMonitor_Factory_Impl.createFactoryProvider(this.batchFileJobMonitorProvider);
      this.fileCreateDvExceptionConverterProvider = DoubleCheck.provider(FileCreateDvExceptionConverter_Factory.create());
      this.fileCreateModelMapperProvider = DoubleCheck.provider(FileCreateModelMapper_Factory.create(this.provideResourcesProvider, this.providesDvtConfigurableImplProvider, this.securityProvider, this.provideLogProvider, this.provideDvtMediaStoreHelperProvider, this.provideShouldUseTimelineLibProvider));
      this.batchFileCreateExecutorProvider = BatchFileCreateExecutor_Factory.create(this.fileCreateModelMapperProvider, this.dvApiBrowserProvider, this.providesDvtConfigurableImplProvider);
      this.factoryProvider14 = BatchFileCreateExecutor_Factory_Impl.createFactoryProvider(this.batchFileCreateExecutorProvider);
      // The monitor and the executor arrive as assisted factories (13 and 14), so each
      // BatchFileCreation makes its own rather than sharing one.
      this.batchFileCreationProvider = BatchFileCreation_Factory.create(CoroutineContextProvider_Factory.create(), this.factoryProvider13, this.providesDvtConfigurableImplProvider, this.fileCreateDvExceptionConverterProvider, this.factoryProvider14);
      this.factoryProvider15 = BatchFileCreation_Factory_Impl.createFactoryProvider(this.batchFileCreationProvider);
      this.batchFileCreatorHandlerProvider = BatchFileCreatorHandler_Factory.create(this.provideLogProvider, this.folderItemPostUploadProcessorProvider, this.factoryProvider15);
      this.factoryProvider16 = BatchFileCreatorHandler_Factory_Impl.createFactoryProvider(this.batchFileCreatorHandlerProvider);
      this.uploadErrorHandlerProvider = UploadErrorHandler_Factory.create(this.providesDvtConfigurableImplProvider, this.provideLogProvider);
      this.factoryProvider17 = UploadErrorHandler_Factory_Impl.createFactoryProvider(this.uploadErrorHandlerProvider);
      this.mediaDataClassTransferProvider = DoubleCheck.provider(MediaDataClassTransfer_Factory.create());
      // UploadQueue is memoized, one per component. The per-item collaborators arrive as assisted
      // factories (remote file manager, existence task, permission task, batch handler, error
      // handler), so each of those is created fresh. Queue state, progress storage, observer
      // stores, wake lock manager and folder item utils are the same instances UploadManagerImpl
      // receives.
      this.uploadQueueProvider = DoubleCheck.provider(UploadQueue_Factory.create(this.provideContextProvider, CoroutineContextProvider_Factory.create(), this.provideLogProvider, this.provideUploadListener$lockedfolder_sdk_releaseProvider, this.providePowerManagerProvider, this.provideReachabilityProvider, this.telephonyStateProvider, this.batteryStateProvider, this.factoryProvider7, this.uploadQueueStateProvider, this.queueProgressStorageProvider, this.factoryProvider8, this.provideResourcesProvider, this.providesDvtConfigurableImplProvider, this.provideUploadFolderItemObserverStoreProvider, this.dVTBackUpObserverStoreProvider, this.serviceUnavailableHandlerProvider, this.dataStorageProvider2, this.wakeLockManagerProvider, this.factoryProvider9, this.storageProvider, this.folderItemUtilsProvider, this.folderItemPostUploadProcessorProvider, this.factoryProvider16, this.provideFeatureManagerProvider, this.factoryProvider17, this.mediaDataClassTransferProvider));
      this.uploadChunkModelProvider = UploadChunkModel_Factory.create(this.provideLogProvider, this.factoryProvider17, this.providesDvtConfigurableImplProvider, CoroutineContextProvider_Factory.create(), this.factoryProvider7);
      this.factoryProvider18 = UploadChunkModel_Factory_Impl.createFactoryProvider(this.uploadChunkModelProvider);
      // uploadManagerFactoryProvider is still an empty DelegateFactory here and is only filled
      // further down, after UploadManagerImpl is wired. UploadManagerImpl needs this JobManager,
      // so the placeholder is what lets the cycle UploadManagerFactory → UploadManagerImpl →
      // JobManager → UploadManagerFactory be wired at all. Any get() on this chain before the
      // delegate is set throws IllegalStateException.
      this.jobManagerProvider = DoubleCheck.provider(JobManager_Factory.create(this.provideLogProvider, this.providesDvtConfigurableImplProvider, this.provideDvApi$dvapi_releaseProvider, this.remoteFileRequestBuilderProvider2, this.clientSyncManagerFactoryProvider, CoroutineContextProvider_Factory.create(), this.fileCreateOperationProvider, this.provideUploadFolderItemObserverStoreProvider, this.uploadManagerFactoryProvider));
      this.metaDataJsonGeneratorProvider = DoubleCheck.provider(MetaDataJsonGenerator_Factory.create(this.provideLogProvider, this.providesDvtConfigurableImplProvider, this.provideDvtMediaStoreHelperProvider, this.stringToDateConverterProvider, this.provideShouldUseTimelineLibProvider));
      // One memoized RetryAfterParser serves every ServiceUnavailable. ServiceUnavailable itself
      // is unscoped, so AsyncFileCreate and ResumableFileCreate each get their own.
      this.retryAfterParserProvider = DoubleCheck.provider(RetryAfterParser_Factory.create(this.provideLogProvider, this.httpDateTimeProvider, this.providesDvtConfigurableImplProvider));
      this.serviceUnavailableProvider = ServiceUnavailable_Factory.create(this.provideLogProvider, this.retryAfterParserProvider);
      this.asyncFileCreateProvider = AsyncFileCreate_Factory.create(this.provideLogProvider, this.provideContextProvider, this.metaDataJsonGeneratorProvider, this.remoteFileRequestBuilderProvider2, this.providesDvtConfigurableImplProvider, this.provideDvApi$dvapi_releaseProvider, this.fileCreateOperationProvider, this.serviceUnavailableProvider);
      this.resumableUploadRequestBuilderProvider = ResumableUploadRequestBuilder_Factory.create(this.provideLogProvider, this.providesDvtConfigurableImplProvider, this.provideFeatureManagerProvider, this.remoteFileRequestBuilderProvider2);
      // This binding is unscoped, so the module method runs on each get(). ResumableFileCreate is
      // given both this and provideDvApi$dvapi_releaseProvider.
      this.provideDvNonIdempotentApi$dvapi_releaseProvider = DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory.create(dvApiModuleParam, this.networkManagerProvider);
      // The database binding is not memoized. Here only the DAO provider reads it, and that one is
      // memoized, so the database method runs once through this path. UploadManagerQueue and
      // ResumableFileCreate share the resulting DAO.
      this.provideUploadResumeQueueDatabaseProvider = DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory.create(dvtDaggerModuleParam, this.applicationProvider);
      this.provideUploadResumeQueueDaoProvider = DoubleCheck.provider(DvtDaggerModule_ProvideUploadResumeQueueDaoFactory.create(dvtDaggerModuleParam, this.provideUploadResumeQueueDatabaseProvider));
      this.resumableFileCreateProvider = ResumableFileCreate_Factory.create(this.provideLogProvider, this.provideContextProvider, this.metaDataJsonGeneratorProvider, this.resumableUploadRequestBuilderProvider, this.remoteFileRequestBuilderProvider2, this.providesDvtConfigurableImplProvider, this.provideDvApi$dvapi_releaseProvider, this.provideDvNonIdempotentApi$dvapi_releaseProvider, this.fileCreateOperationProvider, this.provideUploadResumeQueueDaoProvider, this.provideMediaStoreHelperProvider, this.responseConverterUtilProvider2, this.serviceUnavailableProvider);
      this.uploadServiceProvider = UploadService_Factory.create(this.provideLogProvider, this.provideContextProvider, this.remoteFileRequestBuilderProvider2, this.providesDvtConfigurableImplProvider, this.provideDvApi$dvapi_releaseProvider, CoroutineContextProvider_Factory.create(), this.jobManagerProvider, this.fileCreateOperationProvider);
      this.factoryProvider19 = UploadService_Factory_Impl.createFactoryProvider(this.uploadServiceProvider);
      this.uploadManagerQueueProvider = UploadManagerQueue_Factory.create(this.provideLogProvider, this.provideUploadResumeQueueDaoProvider, this.providesDvtConfigurableImplProvider);
      this.factoryProvider20 = UploadManagerQueue_Factory_Impl.createFactoryProvider(this.uploadManagerQueueProvider);
      // UploadManagerImpl is memoized. AsyncFileCreate and ResumableFileCreate are passed as
      // unscoped providers, so each get() on them yields a new object.
      this.uploadManagerImplProvider = DoubleCheck.provider(UploadManagerImpl_Factory.create(this.provideLogProvider, this.providePowerManagerProvider, this.telephonyStateProvider, this.provideResourcesProvider, this.provideContextProvider, this.provideUploadListener$lockedfolder_sdk_releaseProvider, this.provideReachabilityProvider, this.batteryStateProvider, this.uploadQueueStateProvider, this.queueProgressStorageProvider, this.factoryProvider8, this.providesDvtConfigurableImplProvider, this.provideUploadFolderItemObserverStoreProvider, this.dVTBackUpObserverStoreProvider, this.wakeLockManagerProvider, this.factoryProvider9, this.storageProvider, this.folderItemUtilsProvider, this.factoryProvider16, this.provideFeatureManagerProvider, this.factoryProvider18, this.jobManagerProvider, this.asyncFileCreateProvider, this.resumableFileCreateProvider, this.factoryProvider19, this.factoryProvider20, this.mediaDataClassTransferProvider, this.provideDvtMediaStoreHelperProvider, CoroutineContextProvider_Factory.create()));
      // This closes the upload-manager cycle. It must come after uploadQueueProvider and
      // uploadManagerImplProvider are assigned, because create() captures the references those
      // fields hold at this moment. setDelegate throws if the placeholder already has a delegate,
      // so this must run exactly once per component.
      DelegateFactory.setDelegate(this.uploadManagerFactoryProvider, DoubleCheck.provider(UploadManagerFactory_Factory.create(this.provideLogProvider, this.uploadQueueProvider, this.uploadManagerImplProvider, this.provideFeatureManagerProvider)));
      this.providesListOfDataClassTransferProvider = DvtModelModule_ProvidesListOfDataClassTransferFactory.create(dvtModelModuleParam);
      this.digitalVaultBackUpServiceProvider = DigitalVaultBackUpService_Factory.create(this.uploadManagerFactoryProvider, CoroutineContextProvider_Factory.create(), this.dVTBackUpObserverStoreProvider, this.providesDvtConfigurableImplProvider, this.provideLogProvider, this.looperUtilsProvider, this.provideUploadFolderItemObserverStoreProvider, this.provideFeatureManagerProvider, this.providesListOfDataClassTransferProvider);
      // This is a fresh placeholder for DownloadQueue. DownloadQueue is needed by DownloadFileTask
      // and by DigitalVaultRestoreService, and both feed back into DownloadQueue's own factory.
      // Until the setDelegate below runs, get() on this field throws.
      this.downloadQueueProvider = new DelegateFactory<>();
      this.downloadFileTaskProvider = DownloadFileTask_Factory.create(this.provideDvtFileDownloadControllerProvider, this.provideLogProvider, CoroutineContextProvider_Factory.create(), this.threadUtilsProvider, this.downloadQueueProvider);
      this.provideDvtRestoreObserverStoreProvider = DoubleCheck.provider(DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory.create(dvtDaggerModuleParam, CoroutineContextProvider_Factory.create()));
      this.provideDownloadFolderItemObserverStoreProvider = DoubleCheck.provider(DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory.create(dvtDaggerModuleParam, CoroutineContextProvider_Factory.create()));
      this.digitalVaultRestoreServiceProvider = DigitalVaultRestoreService_Factory.create(this.downloadQueueProvider, CoroutineContextProvider_Factory.create(), this.provideDvtRestoreObserverStoreProvider, this.provideLogProvider, this.providesDvtConfigurableImplProvider, this.provideDownloadFolderItemObserverStoreProvider);
      this.providesFolderItemRestoreServiceableProvider = DoubleCheck.provider(DvtDaggerModule_ProvidesFolderItemRestoreServiceableFactory.create(dvtDaggerModuleParam, this.digitalVaultRestoreServiceProvider));
      // This closes both download cycles. DownloadQueue is memoized, so every DownloadFileTask,
      // the restore service and the authentication listener end up with the same queue.
      DelegateFactory.setDelegate(this.downloadQueueProvider, DoubleCheck.provider(DownloadQueue_Factory.create(this.provideContextProvider, this.provideLogProvider, this.converterProvider, this.downloadFileTaskProvider, this.provideReachabilityProvider, this.telephonyStateProvider, this.batteryStateProvider, this.providePowerManagerProvider, this.factoryProvider8, this.providesDvtConfigurableImplProvider, this.provideDvtRestoreObserverStoreProvider, this.provideDownloadFolderItemObserverStoreProvider, this.wakeLockManagerProvider, this.providesFolderItemRestoreServiceableProvider)));
      this.provideAuthenticationCallback$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(ModelNopModule_ProvideAuthenticationCallback$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam, NopAuthenticationCallback_Factory.create()));
      // The impl is unscoped, but the module binding on the next line is memoized, so one listener
      // exists per component. Its download queue is the placeholder filled above, so resolving it
      // is valid from here on.
      this.authenticationListenerImplProvider = AuthenticationListenerImpl_Factory.create(this.digitalVaultBackUpServiceProvider, this.downloadQueueProvider, this.provideLogProvider, this.providePreferencesEndPointProvider, this.provideAuthenticationCallback$lockedfolder_sdk_releaseProvider, this.syncConfigurationPrefHelperProvider, this.backgroundUploadAnalyticsProvider, this.notificationManagerProvider);
      this.provideAuthenticationListenerProvider = DoubleCheck.provider(ModelLibraryModule_ProvideAuthenticationListenerFactory.create(modelLibraryModuleParam, this.authenticationListenerImplProvider));
      this.authFallbackImplProvider = AuthFallbackImpl_Factory.create(this.networkManagerProvider, this.provideLogProvider);
      // AuthFallbackImpl is unscoped, but this module binding is memoized. AtpAuthConfigurableImpl
      // therefore always gets the same fallback.
      this.provideAuthFallback$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(ModelNopModule_ProvideAuthFallback$lockedfolder_sdk_releaseFactory.create(modelNopModuleParam, this.authFallbackImplProvider));
      this.provideAtpApi$model_releaseProvider = CloudNetworkModule_ProvideAtpApi$model_releaseFactory.create(cloudNetworkModuleParam, this.networkManagerProvider);
      this.authSdkCallbackWrapperProvider = DoubleCheck.provider(AuthSdkCallbackWrapper_Factory.create(this.provideLogProvider));
      // The callback chain is memoized throughout. One AuthSdkCallbackWrapper sits behind one
      // AtpCallbackImpl, and AtpAuthHandler and AtpAuthManager receive the same callback binding.
      this.atpCallbackImplProvider = DoubleCheck.provider(AtpCallbackImpl_Factory.create(this.authSdkCallbackWrapperProvider));
      this.provideAtpCallbackProvider = DoubleCheck.provider(AuthModule_ProvideAtpCallbackFactory.create(authModuleParam, this.atpCallbackImplProvider));
      this.atpAuthHandlerProvider = DoubleCheck.provider(AtpAuthHandler_Factory.create(this.provideLogProvider, this.provideAtpCallbackProvider, this.networkManagerProvider));
      this.atpAuthConfigurableImplProvider = AtpAuthConfigurableImpl_Factory.create(this.requestHeaderBuilderProvider, this.apiConfigManagerProvider, this.authenticationStorageProvider, this.clientProvider, this.provideAuthFallback$lockedfolder_sdk_releaseProvider, this.provideUserAccount$lockedfolder_sdk_releaseProvider, this.featureManagerProvider, this.provideResourcesProvider);
      // The configurable impl is unscoped, but this binding is memoized.
      // AtpSncConfigurationService is built over one shared configuration.
      this.provideAtpAuthConfigurationProvider = DoubleCheck.provider(AuthModule_ProvideAtpAuthConfigurationFactory.create(authModuleParam, this.atpAuthConfigurableImplProvider));
      this.atpSncConfigurationServiceProvider = DoubleCheck.provider(AtpSncConfigurationService_Factory.create(this.provideLogProvider, this.configurationSdkProvider, this.provideAtpAuthConfigurationProvider));
      this.atpAuthManagerProvider = DoubleCheck.provider(AtpAuthManager_Factory.create(this.provideAtpApi$model_releaseProvider, this.atpAuthHandlerProvider, this.provideLogProvider, this.textUtilsProvider, this.atpSncConfigurationServiceProvider, this.provideAtpCallbackProvider));
      // AtpManager wraps the single memoized AtpAuthManager, so every user of atpManagerProvider
      // reaches the same auth manager.
      this.atpManagerProvider = DoubleCheck.provider(AtpManager_Factory.create(this.atpAuthManagerProvider));
    }
        /**
         * Every binding has one Provider field. A provider wrapped in DoubleCheck creates its
         * object lazily on the first get(), under double-checked locking, and then returns that
         * same object for the life of this component. A bare X_Factory creates a new object on
         * every get(). The fields are not final because they are assigned in the initialize
         * methods after construction.
         */
        private Provider<ATPAuthenticationManagerImpl> aTPAuthenticationManagerImplProvider;

    private Provider<AccountManager> accountManagerProvider;

    private Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider;

    private Provider<AssetScannerConfigurableImpl> assetScannerConfigurableImplProvider;

    private Provider<AtpAuthAnalyticsEvent> atpAuthAnalyticsEventProvider;

    private Provider<AtpConfigurationWrapper> atpConfigurationWrapperProvider;

    private Provider<AuthenticationManager> authenticationManagerProvider;

    private Provider<AuthenticationSdk> authenticationSdkProvider;

    private Provider<BackupPathHelper> backupPathHelperProvider;

    private Provider<CallClientMessageStore> callClientMessageStoreProvider;

    private Provider<DocumentAssetScanner> documentAssetScannerProvider;

    private Provider<Equivalences> equivalencesProvider;

    private Provider<MessagesService.Factory> factoryProvider21;

    private Provider<MediaTableObserver.Factory> factoryProvider22;

    private Provider<PhotoVideoHandlerThread.Factory> factoryProvider23;

    private Provider<LocalPaginatedFolderItemSource.Factory> factoryProvider24;

    private Provider<LocalFileBrowserImpl.Factory> factoryProvider25;

    private Provider<com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl> fileOutputStreamFactoryImplProvider3;

    private Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider;

    private Provider<FileStreamFactoryImpl> fileStreamFactoryImplProvider;

    private Provider<LocalDescriptionFactoryImpl> localDescriptionFactoryImplProvider;

    private Provider<LocalDescriptionHelper> localDescriptionHelperProvider;

    private Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider;

    private LocalFileBrowserImpl_Factory localFileBrowserImplProvider;

    private Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider;

    private LocalPaginatedFolderItemSource_Factory localPaginatedFolderItemSourceProvider;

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

    private Provider<NetworkImpl> networkImplProvider;

    private Provider<NopNabSyncManager> nopNabSyncManagerProvider;

    private Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider;

    private PhotoVideoHandlerThread_Factory photoVideoHandlerThreadProvider;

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
      this.streamOutputCollectionProvider3 = DoubleCheck.provider(com.minonia.mobilecomponents.android.messageminder.io.StreamOutputCollection_Factory.create());
      this.fileOutputStreamFactoryImplProvider3 = DoubleCheck.provider(com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl_Factory.create(streamOutputCollectionProvider3));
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
      this.provideFileInputStreamFactoryProvider2 = DoubleCheck.provider(MMDaggerModule_ProvideFileInputStreamFactoryFactory.create(mMDaggerModuleParam, com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactoryImpl_Factory.create()));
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
      this.requestHeaderBuilderProvider3 = DoubleCheck.provider(com.minonia.mobilecomponents.android.messageminder.model.network.RequestHeaderBuilder_Factory.create(provideMmConfigurableProvider));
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
        private Provider<AbTestingParser> abTestingParserProvider;
        private Provider<AbTestingStore> abTestingStoreProvider;
        private Provider<AccountSummaryResultHandler> accountSummaryResultHandlerProvider;
        private Provider<AnalyticsBackup> analyticsBackupProvider;
        private Provider<AnalyticsInvocationHandler> analyticsInvocationHandlerProvider;
        private Provider<AnalyticsPushNotifierImpl> analyticsPushNotifierImplProvider;
        /**
         * The numeric suffix separates this field from appConfigManagerProvider, whose type has
         * the same simple name in another package. This one feeds only the VZAuthentication
         * AppConfigManager service (343). The other is passed to ApiConfigManager and the auth web
         * configuration.
         */
        private Provider<com.minonia.vzauthentication.dependencies.AppConfigManager> appConfigManagerProvider2;
        private Provider<AssetScannerUtil> assetScannerUtilProvider;
        private Provider<AuthWebConfigurationImpl> authWebConfigurationImplProvider;
        private Provider<BackUpSdk> backUpSdkProvider;
        private Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;
        private Provider<BackgroundTaskFactoryAccess> backgroundTaskFactoryAccessProvider;
        private Provider<BackupAttributeUtil> backupAttributeUtilProvider;
        private Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProvider;
        private Provider<BundleFactory> bundleFactoryProvider;
        private Provider<ClientSyncUtil> clientSyncUtilProvider;
        private Provider<CloudAppConverter> cloudAppConverterProvider;
        private Provider<CloudAppDataStorage> cloudAppDataStorageProvider;
        private Provider<CloudAppDescriptionItemBuilder> cloudAppDescriptionItemBuilderProvider;
        private Provider<CloudAppRemoteDescriptionFactory> cloudAppRemoteDescriptionFactoryProvider;
        private Provider<CloudAppSearchQueryResultHelper> cloudAppSearchQueryResultHelperProvider;
        private Provider<CloudAppTokenStore> cloudAppTokenStoreProvider;
        private Provider<CloudAppUploadFolderItemTransferObserver> cloudAppUploadFolderItemTransferObserverProvider;
        private Provider<CloudMediaStoreHelper> cloudMediaStoreHelperProvider;
        private Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider;
        private Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider;
        private Provider<ContactService> contactServiceProvider;
        private Provider<ContactsNotificationListenerImpl> contactsNotificationListenerImplProvider;
        private Provider<DummyTokenProvider> dummyTokenProvider;
        private Provider<ErrorDisplayerDialog> errorDisplayerDialogProvider;
        private Provider<ThumbnailConfigurableImpl.Factory> factoryProvider31;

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
    	private AddToPlaylistPathTask_Factory addToPlaylistPathTaskProvider;
    	private Provider<AuthorizationImpl> authorizationImplProvider;
    	private Provider<BiometricAuthorizationImpl> biometricAuthorizationImplProvider;
    	private Provider<BundleHelper> bundleHelperProvider;
    	private Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider;
    	private Provider<CloudAppClientSyncDataHelper> cloudAppClientSyncDataHelperProvider;
    	private Provider<CloudAppFileControllerImpl> cloudAppFileControllerImplProvider;
    	private Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperImplProvider;
    	private Provider<CloudAppRepositoryManagerImpl> cloudAppRepositoryManagerImplProvider;
    	private Provider<CloudAppRequestHeaderBuilder> cloudAppRequestHeaderBuilderProvider;
    	private Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncImplProvider;
    	private Provider<com.bridato.syncdrive.android.model.util.Converter> modelConverterProvider;
    	private CreatePlaylistTask_Factory createPlaylistTaskProvider;
    	private DeletePlaylistTask_Factory deletePlaylistTaskProvider;
    	private Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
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
    	private FetchPlaylistsTask_Factory fetchPlaylistsTaskProvider;
    	private Provider<FileQueryWrapper> fileQueryWrapperProvider;
    	private Provider<FilesQueryController> filesQueryControllerProvider;
    	private Provider<GlobalNavigationCapabilityImpl> globalNavigationCapabilityImplProvider;
    	private Provider<HeroImagePicker> heroImagePickerProvider;
    	private Provider<Id3AuthRestService> id3AuthRestServiceProvider;
    	private Provider<Id3AuthenticatorImpl> id3AuthenticatorImplProvider;
    	private Provider<Id3AuthorizationImpl> id3AuthorizationImplProvider;
    	private Provider<Id3AuthorizationServiceImpl> id3AuthorizationServiceImplProvider;
    	private Provider<Id3ServiceImpl> id3ServiceImplProvider;
    	private Provider<LockFolderAnalytics> lockFolderAnalyticsProvider;
    	private MediaRestoreFolderItemSource_Factory mediaRestoreFolderItemSourceProvider;
    	private Provider<MultiSelectViewModel> multiSelectViewModelProvider;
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
    private Provider<ActionSheetCapability> actionSheetCapabilityProvider;
    private Provider<ActionSheetLauncher> actionSheetLauncherProvider;
    private Provider<ActionSheetViewModel> actionSheetViewModelProvider;
    private Provider<UploadProgressState> bindUploadProgressStateProvider;
    private Provider<CameraViewModel> cameraViewModelProvider;
    private Provider<ClientSyncConfigurableImpl> clientSyncConfigurableImplProvider;
    private Provider<CloudAppAdHocDownloader> cloudAppAdHocDownloaderProvider;
    private Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerImplProvider;
    private Provider<CloudAppRemoteFileRequestBuilder> cloudAppRemoteFileRequestBuilderProvider;
    private Provider<CloudAppVaultSyncManager> cloudAppVaultSyncManagerProvider;
    private Provider<CopyFileAction> copyFileActionProvider;
    /**
     * Held as the concrete factory class because it builds listeners only from per-call arguments.
     * Callers reach it through factoryProvider42.
     */
    private CopyThenDeleteCallbackListener_Factory copyThenDeleteCallbackListenerProvider;
    private Provider<CopyThenDeleteOperation> copyThenDeleteOperationProvider;
    private Provider<CreateFolderModel> createFolderModelProvider;
    private Provider<CreateFolderViewModel> createFolderViewModelProvider;
    private Provider<DeleteModel> deleteModelProvider;
    private Provider<DeleteViewModel> deleteViewModelProvider;
    private Provider<DescriptionItemUtils> descriptionItemUtilsProvider;
    private Provider<DetailViewModel> detailViewModelProvider;
    private Provider<DocumentDetailModel> documentDetailModelProvider;
    private Provider<DocumentScannerAnalytics> documentScannerAnalyticsProvider;

        private Provider<DocumentScanner> documentScannerProvider;
    private Provider<DownloadModel> downloadModelProvider;
    private Provider<DownloadViewModel> downloadViewModelProvider;
    private Provider<DvService> dvServiceProvider;
    private Provider<com.minonia.mobilecomponents.android.vz.privatefolder.ux.error.ErrorDisplayerDialog> errorDisplayerDialogProvider2;
    /**
     * Each numbered factory provider holds an assisted factory of a different type, so go by the
     * generic type rather than the number when wiring a new consumer.
     */
    private Provider<XmlFileParser.Factory> factoryProvider26;
    private Provider<XmlDvJobParser.Factory> factoryProvider41;
    private Provider<CopyThenDeleteCallbackListener.Factory> factoryProvider42;
    /**
     * Held as the concrete factory class for the same reason as
     * copyThenDeleteCallbackListenerProvider; callers use factoryProvider43.
     */
    private FolderItemViewModel_Factory folderItemViewModelProvider;
    private Provider<LinkItemUtils> linkItemUtilsProvider;
    private Provider<ManualUploadModel> manualUploadModelProvider;
    private Provider<MoveModel> moveModelProvider;
    private Provider<MusicPlayerProviderImpl> musicPlayerProviderImplProvider;
    private Provider<MusicViewModel> musicViewModelProvider;
    private Provider<NopLibraryImportProvider> nopLibraryImportProvider;
    private Provider<NopVaultSyncTrigger> nopVaultSyncTriggerProvider;

    // Wires the private folder services, models and view models of the UX layer.
    private void initialize9(final SolutionSdkProviderModule solutionSdkProviderModule,
        final ModelNopModule modelNopModule, final VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModule,
        final PrivateFolderUxProviderModule privateFolderUxProviderModule,
        final PrivateFolderHeadlessModule privateFolderHeadlessModule,
        final UserValidationApiModule userValidationApiModule, final Id3Module id3Module,
        final DvApiModule dvApiModule,
        final VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModule,
        final PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModule,
        final ModelLibraryModule modelLibraryModule, final CloudNetworkModule cloudNetworkModule,
        final NetworkDaggerModule networkDaggerModule,
        final NetworkAndroidDaggerModule networkAndroidDaggerModule,
        final NotificationDaggerModule notificationDaggerModule, final AuthModule authModule,
        final MMDaggerModule mMDaggerModule,
        final ClientSyncHelperModule clientSyncHelperModule, final DvtModelModule dvtModelModule,
        final DvtDaggerModule dvtDaggerModule,
        final AssetScannerModule assetScannerModule,
        final ThumbnailDaggerModule thumbnailDaggerModule,
        final StorageLibraryModule storageLibraryModule,
        final NabSyncApiLibraryModule nabSyncApiLibraryModule,
        final VZAuthenticationModule vZAuthenticationModule,
        final LocalyticsLibraryModule localyticsLibraryModule, final Application applicationParam) {
      // Each create call captures the provider references it is given at that moment, so every
      // field passed in this method must already be assigned. That holds whether it is set earlier
      // in this method or before this method runs. A field still null here stays null inside the
      // factory and fails only on the first get(). This line exposes XmlDvJobParser.Factory so
      // callers can pass per-parse arguments while the converter, log and factoryProvider26 are
      // injected. It must come before the copy action, which captures factoryProvider41.
      factoryProvider41 = XmlDvJobParser_Factory_Impl.createFactoryProvider(xmlDvJobParserProvider = XmlDvJobParser_Factory.create(cloudAppConverterProvider,
          provideLogProvider, factoryProvider26));
      // Scoped, so the copy action and any other holder of this provider share one
      // ResponseConverterUtil.
      responseConverterUtilProvider3 = DoubleCheck.provider(com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.ResponseConverterUtil_Factory.create(networkManagerProvider));
      // Must be assigned before DescriptionItemUtils captures it on the following lines.
      screenUtilsProvider = DoubleCheck.provider(ScreenUtils_Factory.create(provideResourcesProvider,
          provideWindowManagerProvider));
      // The local and the field point at the same DoubleCheck, so either gives the single UriUtils
      // instance.
      Provider uriUtils = uriUtilsProvider2 = DoubleCheck.provider(com.bridato.syncdrive.android.model.gui.description.dto.UriUtils_Factory.create(cloudAppConverterProvider));
      // Scoped. The copy action receives the local and the copy-then-delete operation reads the
      // field, but both resolve to one DescriptionItemUtils.
      Provider descriptionItemUtils = descriptionItemUtilsProvider = DoubleCheck.provider(DescriptionItemUtils_Factory.create(screenUtilsProvider,
          cloudAppConverterProvider, uriUtils, linkItemUtilsProvider, apiConfigManagerProvider));
      // Not scoped, so every get() builds a new CopyFileAction. It must follow the assignment of
      // factoryProvider41 and descriptionItemUtils above.
      copyFileActionProvider = CopyFileAction_Factory.create(provideDvApi$dvapi_releaseProvider,
          providePersonalCloudTokenProvider, factoryProvider41, cloudAppRequestHeaderBuilderProvider,
          cloudAppRemoteFileRequestBuilderProvider, responseConverterUtilProvider3, provideLogProvider,
          cloudAppApiConfigManagerProvider, provideAuthenticationManagerProvider, threadUtilsProvider,
          descriptionItemUtils);
      // Not scoped, so each get() calls the module's provide method again with the repository
      // manager from repositoryManagerSyncImplProvider. The cast only narrows to the type create
      // returns so the next statement can pass it directly.
      PrivateFolderHeadlessCommonModule_ProvideSyncCloudAppRepositoryManagerFactory syncRepositoryManagerFactory = (PrivateFolderHeadlessCommonModule_ProvideSyncCloudAppRepositoryManagerFactory) (provideSyncCloudAppRepositoryManagerProvider = PrivateFolderHeadlessCommonModule_ProvideSyncCloudAppRepositoryManagerFactory.create(privateFolderHeadlessCommonModule,
          repositoryManagerSyncImplProvider));
      // Not scoped. The file service and the contents migration service each get their own
      // operation per get(), while sharing the scoped dependencies passed here. It must follow
      // copyFileActionProvider.
      copyThenDeleteOperationProvider = CopyThenDeleteOperation_Factory.create(copyFileActionProvider,
          provideCloudAppSyncRemoteFileManagerProvider, syncRepositoryManagerFactory, provideLogProvider, bundleFactoryProvider,
          cloudAppApiConfigManagerProvider, CoroutineContextProvider_Factory.create(),
          secureVaultDataBaseProvider, providesDvtConfigurableImplProvider, descriptionItemUtilsProvider,
          provideLinkBuilder$lockedfolder_sdk_releaseProvider);
      // Assisted factory for callback listeners. It must be assigned before the file service on
      // the next statement captures factoryProvider42.
      factoryProvider42 = CopyThenDeleteCallbackListener_Factory_Impl.createFactoryProvider(copyThenDeleteCallbackListenerProvider = CopyThenDeleteCallbackListener_Factory.create(provideLogProvider,
          privateFolderSyncHelperProvider, cloudAppApiConfigManagerProvider,
          providePreferencesEndPointProvider, privateFolderLocalCacheDatabaseProvider,
          typeRecognizationUtilsProvider, provideLocalFileDaoProvider, provideThumbnailCacheManagerProvider));
      // Scoped file service. It must be assigned before PrivateFolderServiceImpl captures
      // providePrivateFolderFileServiceProvider below.
      providePrivateFolderFileServiceProvider = DoubleCheck.provider(PrivateFolderHeadlessModule_ProvidePrivateFolderFileServiceFactory.create(privateFolderHeadlessModule,
          privateFolderFileServiceImplProvider = PrivateFolderFileServiceImpl_Factory.create(provideLogProvider,
          dvServiceProvider, clientSyncManagerFactoryProvider, CoroutineContextProvider_Factory.create(),
          copyThenDeleteOperationProvider, privateFolderItemMapperProvider, factoryProvider42)));
      // Not scoped, so the service receives a fresh usage service each time it is built. It must
      // precede the service wiring below.
      privateFolderUsageServiceProvider = PrivateFolderUsageService_Factory.create(privateVaultDatabaseProvider,
          provideUsageManagerProvider, converterProvider);
      // The central private folder service is scoped. The welcome, delete, download, move, rename,
      // create folder, save-as, settings, music, manual upload, item and upload progress models
      // all receive this one provider, so they share one service instance. Every model that
      // depends on it must be wired after this statement. Its media, download, upload,
      // authorization and sync manager providers must already be assigned.
      PrivateFolderWelcomeModel_Factory welcomeModelFactory = (PrivateFolderWelcomeModel_Factory) (privateFolderWelcomeModelProvider = PrivateFolderWelcomeModel_Factory.create(providePrivateFolderServiceProvider = DoubleCheck.provider(PrivateFolderHeadlessModule_ProvidePrivateFolderServiceFactory.create(privateFolderHeadlessModule,
          privateFolderServiceImplProvider = PrivateFolderServiceImpl_Factory.create(provideAuthorizationProvider,
          providePrivateFolderSyncManagerProvider, CoroutineContextProvider_Factory.create(),
          provideLogProvider, privateFolderMediaServiceProvider, privateFolderDownloadServiceProvider,
          privateFolderUploadServiceProvider, providePrivateFolderFileServiceProvider,
          privateFolderUsageServiceProvider, provideContextProvider, fileFactoryProvider)))));
      // The welcome view model provider is kept in its own field because the authentication status
      // listener below is built from it. It is not scoped, so each get() through either module
      // provider asks it for a new view model.
      provideVzPrivateFolderWelcomeViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderWelcomeViewModelFactory.create(vzPrivateFolderUxProviderModule,
          vzPrivateFolderWelcomeViewModelProvider = VzPrivateFolderWelcomeViewModel_Factory.create(provideLogProvider,
          ottManagerProvider, rootNavStateProvider, exitHelperProvider, privateFolderAuthSessionProvider,
          preferenceManagerProvider, privateFolderDropOffRateAnalyticsProvider, welcomeModelFactory));
      // Must be assigned before AuthCheckHelper captures it on the next statement.
      VzPrivateFolderUxProviderModule_ProvideAuthenticationStatusListenerFactory authStatusListenerFactory = (VzPrivateFolderUxProviderModule_ProvideAuthenticationStatusListenerFactory) (provideAuthenticationStatusListenerProvider = VzPrivateFolderUxProviderModule_ProvideAuthenticationStatusListenerFactory.create(vzPrivateFolderUxProviderModule,
          vzPrivateFolderWelcomeViewModelProvider));
      // Scoped, so the home, suggested upload, detail, video detail and manual upload flows all
      // use one AuthCheckHelper.
      authCheckHelperProvider = DoubleCheck.provider(AuthCheckHelper_Factory.create(provideLogProvider,
          ottManagerProvider, privateFolderAuthSessionProvider, preferenceManagerProvider, authStatusListenerFactory));
      // Not scoped; each DeleteModel gets the shared scoped service.
      DeleteModel_Factory deleteModelFactory = (DeleteModel_Factory) (deleteModelProvider = DeleteModel_Factory.create(providePrivateFolderServiceProvider));
      deleteViewModelProvider = DeleteViewModel_Factory.create(provideLogProvider, deleteModelFactory,
          privateFolderItemMapperProvider);
      DownloadModel_Factory downloadModelFactory = (DownloadModel_Factory) (downloadModelProvider = DownloadModel_Factory.create(privateFolderItemMapperProvider,
          providePrivateFolderServiceProvider));
      // Not scoped, so the home and detail view models each receive their own DownloadViewModel
      // per get().
      downloadViewModelProvider = DownloadViewModel_Factory.create(provideLogProvider, downloadModelFactory);
      // The DelegateFactory starts empty. Its delegate must be set through
      // DelegateFactory.setDelegate, which may be called only once, before ActionSheetCapability
      // first reads it. Otherwise get() throws IllegalStateException. The placeholder lets this
      // capability be wired before the view model factory it depends on exists.
      actionSheetCapabilityProvider = ActionSheetCapability_Factory.create(provideViewModelFactory$lockedfolder_sdk_releaseProvider = new DelegateFactory<>());
      // Scoped. The same instance is also served by provideActionSheetViewModelProvider further
      // down, so the launcher and consumers of that binding share one ActionSheetViewModel.
      Provider actionSheetViewModel = actionSheetViewModelProvider = DoubleCheck.provider(ActionSheetViewModel_Factory.create());
      actionSheetLauncherProvider = ActionSheetLauncher_Factory.create(actionSheetCapabilityProvider, actionSheetViewModel);
      // Both the camera view model and the camera state binding are scoped. The home view model
      // and both suggested upload view models therefore share one camera state.
      provideCameraStateProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideCameraStateFactory.create(vzPrivateFolderUxProviderModule,
          cameraViewModelProvider = DoubleCheck.provider(CameraViewModel_Factory.create(provideLogProvider,
          homeNavStateProvider))));
      // Scoped, so the SmartScanSdkManager is built once and the module's provide method runs
      // once.
      provideSmartScanApiProvider = DoubleCheck.provider(PrivateFolderUxProviderModule_ProvideSmartScanApiFactory.create(privateFolderUxProviderModule,
          smartScanSdkManagerProvider = DoubleCheck.provider(SmartScanSdkManager_Factory.create(provideLogProvider))));
      // The same scoped analytics instance goes into the document scanner and is also passed
      // directly to the home and suggested upload view models.
      Provider scannerAnalytics = documentScannerAnalyticsProvider = DoubleCheck.provider(DocumentScannerAnalytics_Factory.create(provideLogProvider,
          providesAnalyticsProvider, systemUtilsProvider));
      // Scoped; depends on the smart scan and analytics providers assigned just above.
      documentScannerProvider = DoubleCheck.provider(DocumentScanner_Factory.create(provideLogProvider,
          provideSmartScanApiProvider, scannerAnalytics));
      // Not scoped, so each home model and rename model gets its own MoveModel. The rename model
      // reads this same factory through the moveModelProvider field.
      MoveModel_Factory moveModelFactory = (MoveModel_Factory) (moveModelProvider = MoveModel_Factory.create(provideLogProvider,
          providePrivateFolderServiceProvider, privateFolderItemMapperProvider));
      vzPrivateFolderModelProvider = VzPrivateFolderModel_Factory.create(provideLogProvider, moveModelFactory,
          providePrivateFolderServiceProvider, cloudAppFeatureManagerProvider,
          providePrivateFolderIntegrationConfigProvider, provideResourcesProvider);
      // Kept as a local so the rename item view model can capture it. The Vz rename view model
      // later reads the same factory through renameItemModelProvider.
      RenameItemModel_Factory renameItemModelFactory = (RenameItemModel_Factory) (renameItemModelProvider = RenameItemModel_Factory.create(provideLogProvider,
          moveModelProvider, providePrivateFolderServiceProvider));
      // Scoped rename state. The home, detail and Vz rename view models all read this provider, so
      // they share one rename state.
      provideRenameItemStateProvider = DoubleCheck.provider(PrivateFolderUxProviderModule_ProvideRenameItemStateFactory.create(privateFolderUxProviderModule,
          renameItemViewModelProvider = RenameItemViewModel_Factory.create(provideLogProvider, renameItemModelFactory)));
      // Scoped. The trigger is built once through the module method, which receives the scoped
      // RepositorySyncTriggerImpl.
      provideRepoSyncTriggerProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideRepoSyncTriggerFactory.create(vzPrivateFolderUxProviderModule,
          repositorySyncTriggerImplProvider = DoubleCheck.provider(RepositorySyncTriggerImpl_Factory.create(provideLogProvider))));
      // Scoped. The module method is handed NopVaultSyncTrigger, and whatever it returns is reused
      // for the life of the component.
      provideVaultSyncTrigger$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideVaultSyncTrigger$lockedfolder_sdk_releaseFactory.create(solutionSdkProviderModule,
          nopVaultSyncTriggerProvider = NopVaultSyncTrigger_Factory.create(provideLogProvider)));
      // Scoped. The module method is handed NopLibraryImportProvider; its result is built once.
      provideImportLibraryProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideImportLibraryProviderFactory.create(solutionSdkProviderModule,
          nopLibraryImportProvider = NopLibraryImportProvider_Factory.create(provideLogProvider)));
      Provider sortHelper;
      // The local and the field are the same scoped provider. The home view model receives the
      // local.
      provideSortHelper$lockedfolder_sdk_releaseProvider = sortHelper = DoubleCheck.provider(SolutionSdkProviderModule_ProvideSortHelper$lockedfolder_sdk_releaseFactory.create(solutionSdkProviderModule,
          sortHelperImplProvider = SortHelperImpl_Factory.create(providePreferencesEndPointProvider)));
      // Not scoped, so a new VzPrivateFolderViewModel is built on every get(). Every provider in
      // this argument list must already be assigned above or before this method runs. That
      // includes the move, multi-select, top bar and integration config providers.
      provideVzPrivateFolderViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderViewModelFactory.create(vzPrivateFolderUxProviderModule,
          vzPrivateFolderViewModelProvider = VzPrivateFolderViewModel_Factory.create(provideLogProvider,
          provideMoveStateProvider, homeNavStateProvider, authCheckHelperProvider,
          provideMultiSelectStateProvider, deleteViewModelProvider, downloadViewModelProvider,
          actionSheetLauncherProvider, provideCameraStateProvider, documentScannerProvider,
          provideResourcesProvider, vzPrivateFolderModelProvider, globalNavigationHelperProvider,
          topBarActionProvider, provideRenameItemStateProvider, lockFolderAnalyticsProvider,
          providePrivateFolderIntegrationConfigProvider, privateFolderItemMapperProvider,
          preferenceManagerProvider, provideId3AuthorizationServiceProvider, provideRepoSyncTriggerProvider,
          provideVaultSyncTrigger$lockedfolder_sdk_releaseProvider, provideImportLibraryProvider,
          provideReachabilityProvider, sortHelper, documentScannerAnalyticsProvider,
          cloudAppFeatureManagerProvider, systemUtilsProvider));
      // Not scoped; both suggested upload view models get a fresh SuggestedUploadModel per get().
      suggestedUploadModelProvider = SuggestedUploadModel_Factory.create(cloudAppFeatureManagerProvider);
      // Scoped. The card view model and the settings model share this single
      // SuggestedUploadCardState.
      Provider suggestedUploadCardState = suggestedUploadCardStateProvider = DoubleCheck.provider(SuggestedUploadCardState_Factory.create(preferenceManagerProvider));
      // The card view model is not scoped, but the camera state, auth check helper, action sheet
      // launcher dependencies and card state it receives are shared.
      provideSuggestUploadCardViewModelProvider = VzPrivateFolderUxProviderModule_ProvideSuggestUploadCardViewModelFactory.create(vzPrivateFolderUxProviderModule,
          suggestUploadCardViewModelProvider = SuggestUploadCardViewModel_Factory.create(provideLogProvider,
          provideResourcesProvider, homeNavStateProvider, provideCameraStateProvider, documentScannerProvider,
          suggestedUploadModelProvider, authCheckHelperProvider, suggestedUploadCardState, actionSheetLauncherProvider,
          documentScannerAnalyticsProvider, cloudAppFeatureManagerProvider, systemUtilsProvider));
      // Not scoped. It shares the camera state, document scanner and auth check helper with the
      // card and home view models.
      provideSuggestedUploadAllViewModelProvider = VzPrivateFolderUxProviderModule_ProvideSuggestedUploadAllViewModelFactory.create(vzPrivateFolderUxProviderModule,
          suggestedUploadAllViewModelProvider = SuggestedUploadAllViewModel_Factory.create(provideLogProvider,
          provideResourcesProvider, provideCameraStateProvider, homeNavStateProvider, documentScannerProvider,
          globalNavigationHelperProvider, suggestedUploadModelProvider, authCheckHelperProvider,
          documentScannerAnalyticsProvider, actionSheetLauncherProvider, cloudAppFeatureManagerProvider,
          systemUtilsProvider));
      // Not scoped, so each all-content view model gets its own ErrorDisplayerDialog built from
      // dialogFactoryProvider.
      errorDisplayerDialogProvider2 = com.minonia.mobilecomponents.android.vz.privatefolder.ux.error.ErrorDisplayerDialog_Factory.create(dialogFactoryProvider);
      // Scoped. The module's music player switcher is created once from MusicPlayerProviderImpl.
      provideMusicPlayerSwitcherProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideMusicPlayerSwitcherFactory.create(solutionSdkProviderModule,
          musicPlayerProviderImplProvider = MusicPlayerProviderImpl_Factory.create(homeNavStateProvider)));
      // Both the upload progress view model and its state binding are scoped. The all-content,
      // save-as and manual upload view models therefore observe one upload progress state.
      bindUploadProgressStateProvider = DoubleCheck.provider(PrivateFolderUxProviderModule_BindUploadProgressStateFactory.create(privateFolderUxProviderModule,
          uploadProgressViewModelProvider = DoubleCheck.provider(UploadProgressViewModel_Factory.create(provideLogProvider,
          providePrivateFolderServiceProvider))));
      // Scoped; the only consumer wired here is the contents migration service. The coroutine
      // context provider factory is created fresh for each consumer because it carries no shared
      // state.
      Provider vaultSyncManager = cloudAppVaultSyncManagerProvider = DoubleCheck.provider(CloudAppVaultSyncManager_Factory.create(provideLogProvider,
          provideContextProvider, providePreferencesEndPointProvider, preferenceManagerProvider,
          looperUtilsProvider, provideThreadFactoryProvider, cloudAppApiConfigManagerProvider,
          nabUtilProvider, androidAccountHelperProvider, clientSyncManagerFactoryProvider, textUtilsProvider,
          clientSyncConfigurableImplProvider, provideAuthenticationManagerProvider, featureManagerProvider,
          providesAnalyticsProvider, cloudAppFeatureManagerProvider, provideReachabilityProvider,
          CoroutineContextProvider_Factory.create()));
      // Not scoped, so each all-content model gets its own migration service. It shares the scoped
      // vault sync manager and the copy-then-delete factory.
      PrivateRepoContentsMigrationService_Factory migrationServiceFactory = (PrivateRepoContentsMigrationService_Factory) (privateRepoContentsMigrationServiceProvider = PrivateRepoContentsMigrationService_Factory.create(provideLogProvider,
          vaultSyncManager, provideContextProvider, privateVaultDatabaseProvider,
          provideCloudAppRepositoryManagerProvider, copyThenDeleteOperationProvider,
          cloudAppApiConfigManagerProvider, CoroutineContextProvider_Factory.create()));
      // Not scoped; depends on the migration service factory from the previous statement.
      vzPrivateFolderAllContentModelProvider = VzPrivateFolderAllContentModel_Factory.create(provideLogProvider,
          providePrivateFolderServiceProvider, migrationServiceFactory);
      // Assisted factory for folder item view models. The item decorator inside it is scoped, so
      // every folder item shares one decorator built from VzFileItemDecoratorComposable.
      factoryProvider43 = FolderItemViewModel_Factory_Impl.createFactoryProvider(folderItemViewModelProvider = FolderItemViewModel_Factory.create(provideFolderItemDecoratorProvider = DoubleCheck.provider(VzPrivateFolderUxProviderCommonModule_ProvideFolderItemDecoratorFactory.create(vzPrivateFolderUxProviderCommonModule,
          vzFileItemDecoratorComposableProvider = VzFileItemDecoratorComposable_Factory.create(converterProvider))),
          converterProvider, provideLogProvider, stringToDateConverterProvider));
      // Scoped, so the module's font family is created once.
      provideFontFamilyProvider = DoubleCheck.provider(VzPrivateFolderUxProviderCommonModule_ProvideFontFamilyFactory.create(vzPrivateFolderUxProviderCommonModule));
      // Assisted factory for item models; each model is built with the shared private folder
      // service.
      Provider itemModelFactory = factoryProvider44 = PrivateFolderItemModel_Factory_Impl.createFactoryProvider(privateFolderItemModelProvider = PrivateFolderItemModel_Factory.create(provideLogProvider,
          providePrivateFolderServiceProvider));
      // Scoped. The item view factory captures both assisted factories and the font family once,
      // and all-content view models share it.
      Provider cloudContentItemView = provideCloudContentItemViewProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideCloudContentItemViewFactory.create(vzPrivateFolderUxProviderModule,
          privateFolderAllContentItemViewFactoryProvider = DoubleCheck.provider(PrivateFolderAllContentItemViewFactory_Factory.create(factoryProvider43,
          provideFontFamilyProvider, itemModelFactory))));
      // Not scoped. All of its dependencies, including the upload progress state and the item view
      // factory just wired, must already be assigned.
      provideVzPrivateFolderAllContentViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderAllContentViewModelFactory.create(vzPrivateFolderUxProviderModule,
          vzPrivateFolderAllContentViewModelProvider = VzPrivateFolderAllContentViewModel_Factory.create(provideLogProvider,
          homeNavStateProvider, provideMoveStateProvider, provideResourcesProvider,
          provideMultiSelectStateProvider, globalNavigationHelperProvider, errorDisplayerDialogProvider2,
          cloudAppApiConfigManagerProvider, provideMusicPlayerSwitcherProvider,
          privateFolderItemMapperProvider, providePrivateFolderIntegrationConfigProvider,
          cloudAppFeatureManagerProvider, bindUploadProgressStateProvider,
          vzPrivateFolderAllContentModelProvider, cloudContentItemView));
      // Reuses the scoped actionSheetViewModelProvider rather than a new factory, so this binding
      // returns the instance the action sheet launcher uses.
      provideActionSheetViewModelProvider = VzPrivateFolderUxProviderModule_ProvideActionSheetViewModelFactory.create(vzPrivateFolderUxProviderModule,
          actionSheetViewModelProvider);
      // Not scoped; each create folder view model gets its own model over the shared service.
      CreateFolderModel_Factory createFolderModelFactory = (CreateFolderModel_Factory) (createFolderModelProvider = CreateFolderModel_Factory.create(providePrivateFolderServiceProvider));
      provideCreateFolderScreenViewModelProvider = VzPrivateFolderUxProviderModule_ProvideCreateFolderScreenViewModelFactory.create(vzPrivateFolderUxProviderModule,
          createFolderViewModelProvider = CreateFolderViewModel_Factory.create(provideLogProvider,
          provideResourcesProvider, globalNavigationHelperProvider, createFolderModelFactory, provideMoveStateProvider,
          homeNavStateProvider));
      // Not scoped; a new SaveAsScreenModel is built for each save-as view model.
      saveAsScreenModelProvider = SaveAsScreenModel_Factory.create(providePrivateFolderServiceProvider,
          cloudAppApiConfigManagerProvider, provideContextProvider, provideLogProvider);
      // Scoped. The save-as view model receives the local and the manual upload view model reads
      // the field, so both use one upload model.
      Provider uploadModel = uploadModelProvider = DoubleCheck.provider(UploadModel_Factory.create(provideLogProvider));
      provideSaveAsScreenProvider = VzPrivateFolderUxProviderModule_ProvideSaveAsScreenFactory.create(vzPrivateFolderUxProviderModule,
          saveAsScreenViewModelProvider = SaveAsScreenViewModel_Factory.create(provideLogProvider,
          homeNavStateProvider, provideResourcesProvider, saveAsScreenModelProvider,
          globalNavigationHelperProvider, bindUploadProgressStateProvider, uploadModel));
      // The download controller binding is not scoped itself. Its only consumer here is the scoped
      // ad hoc downloader on the next statement.
      SolutionSdkProviderModule_ProvideCloudAppFileDownloadControllerFactory downloadControllerFactory = (SolutionSdkProviderModule_ProvideCloudAppFileDownloadControllerFactory) (provideCloudAppFileDownloadControllerProvider = SolutionSdkProviderModule_ProvideCloudAppFileDownloadControllerFactory.create(solutionSdkProviderModule,
          cloudAppFileDownloadControllerImplProvider));
      // Scoped, so the document detail model and any other holder share one
      // CloudAppAdHocDownloader.
      Provider adHocDownloader = cloudAppAdHocDownloaderProvider = DoubleCheck.provider(CloudAppAdHocDownloader_Factory.create(typeRecognizationUtilsProvider,
          downloadControllerFactory, provideThumbnailCacheManagerProvider, fileContentMapperProvider,
          provideReachabilityProvider, telephonyStateProvider, batteryStateProvider, provideLogProvider,
          provideWindowManagerProvider, provideLocalFileDaoProvider));
      // Not scoped; each detail view model gets a new DocumentDetailModel over the shared
      // downloader.
      documentDetailModelProvider = DocumentDetailModel_Factory.create(provideLogProvider, provideContextProvider,
          provideThumbnailCacheManagerProvider, typeRecognizationUtilsProvider, provideLocalFileDaoProvider,
          cloudAppApiConfigManagerProvider, adHocDownloader, fileProviderHandlerProvider,
          provideLocalFileManagerProvider, intentFactoryProvider);
      // Not scoped; shares the scoped AuthCheckHelper with the other flows.
      videoDetailModelProvider = VideoDetailModel_Factory.create(provideLogProvider,
          provideUserAccount$lockedfolder_sdk_releaseProvider, linkItemUtilsProvider,
          authenticationStorageProvider, intentFactoryProvider, provideContextProvider,
          authCheckHelperProvider);
      // DetailModel_Factory.create() takes no dependencies. This view model receives
      // converterProvider2, the com.bridato Converter, not converterProvider.
      provideDetailViewModelProvider = VzPrivateFolderUxProviderModule_ProvideDetailViewModelFactory.create(vzPrivateFolderUxProviderModule,
          detailViewModelProvider = DetailViewModel_Factory.create(provideLogProvider,
          provideResourcesProvider, globalNavigationHelperProvider, homeNavStateProvider,
          privateFolderItemMapperProvider, documentDetailModelProvider, actionSheetLauncherProvider,
          topBarActionProvider, provideRenameItemStateProvider, DetailModel_Factory.create(),
          downloadViewModelProvider, deleteViewModelProvider, videoDetailModelProvider,
          lockFolderAnalyticsProvider, authCheckHelperProvider, providePrivateFolderIntegrationConfigProvider,
          apiConfigManagerProvider, converterProvider2));
      // Receives the field suggestedUploadCardStateProvider, the same scoped card state the
      // suggested upload card view model uses.
      VzPrivateFolderSettingsModel_Factory settingsModelFactory = (VzPrivateFolderSettingsModel_Factory) (vzPrivateFolderSettingsModelProvider = VzPrivateFolderSettingsModel_Factory.create(provideLogProvider,
          provideId3AuthorizationServiceProvider, preferenceManagerProvider,
          providePrivateFolderServiceProvider, suggestedUploadCardStateProvider));
      // Not scoped; the settings model factory comes from the previous statement.
      provideVzPrivateFolderSettingsViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderSettingsViewModelFactory.create(vzPrivateFolderUxProviderModule,
          vzPrivateFolderSettingsViewModelProvider = VzPrivateFolderSettingsViewModel_Factory.create(provideLogProvider,
          homeNavStateProvider, globalNavigationHelperProvider, providePrivateFolderIntegrationConfigProvider,
          settingsModelFactory, cloudAppFeatureManagerProvider, providePreferencesEndPointProvider));
      // Reads renameItemModelProvider, the same unscoped factory used by RenameItemViewModel, so
      // each Vz rename view model gets its own model.
      provideVzRenameItemViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzRenameItemViewModelFactory.create(vzPrivateFolderUxProviderModule,
          vzRenameItemViewModelProvider = VzRenameItemViewModel_Factory.create(provideLogProvider,
          homeNavStateProvider, provideRenameItemStateProvider, globalNavigationHelperProvider,
          cloudAppApiConfigManagerProvider, renameItemModelProvider));
      // The ExoPlayer and the music player are both scoped. Every MusicViewModel, which is itself
      // unscoped, shares one player built from the application context.
      provideMusicViewModelProvider = VzPrivateFolderUxProviderModule_ProvideMusicViewModelFactory.create(vzPrivateFolderUxProviderModule,
          musicViewModelProvider = MusicViewModel_Factory.create(provideMusicPlayerProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideMusicPlayerFactory.create(vzPrivateFolderUxProviderModule,
          provideExoPLayerProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideExoPLayerFactory.create(vzPrivateFolderUxProviderModule,
          provideContextProvider)))), providePrivateFolderServiceProvider, globalNavigationHelperProvider,
          provideResourcesProvider, homeNavStateProvider, linkItemUtilsProvider,
          authenticationStorageProvider, privateFolderItemMapperProvider));
      // Not scoped; each manual upload view model gets its own model over the shared service.
      ManualUploadModel_Factory manualUploadModelFactory = (ManualUploadModel_Factory) (manualUploadModelProvider = ManualUploadModel_Factory.create(provideLogProvider,
          providePrivateFolderServiceProvider));
      // Shares the scoped upload progress state and upload model with the save-as flow, and the
      // AuthCheckHelper with the other flows.
      vzManualUploadViewModelProvider = VzManualUploadViewModel_Factory.create(provideLogProvider, manualUploadModelFactory,
          homeNavStateProvider, providePrivateFolderServiceProvider, authCheckHelperProvider,
          bindUploadProgressStateProvider, uploadModelProvider, globalNavigationHelperProvider);
    }

        private Provider<NotificationActionServices> notificationActionServicesProvider;

        private Provider<PackageSignatureHelper> packageSignatureHelperProvider;

        private Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider;

        private Provider<RootNavState> rootNavStateProvider;

        private Provider<SolutionSdkManager> solutionSdkManagerProvider;

        /**
         * The method returns the same instance it was given, so callers may drop the result; the
         * annotation stops Error Prone from flagging that.
         */
        @CanIgnoreReturnValue
        private AccountAuthenticatorService injectAccountAuthenticatorService2(final AccountAuthenticatorService service) {
            // The InjectedService base field is filled first, then the subclass fields. get() is
            // called separately for each Log, so whether both fields hold one instance depends on
            // how that binding is scoped.
            InjectedService_MembersInjector.injectLog(service, provideLogProvider.get());
            AccountAuthenticatorService_MembersInjector.injectMLog(service, provideLogProvider.get());
            AccountAuthenticatorService_MembersInjector.injectMPackageNameHelper(service,
                    packageNameHelperProvider.get());
            // Passes the provider itself rather than an instance, so the service decides when and
            // how often to call get(). Switching to get() here would bind one instance at
            // injection time and needs a different injector parameter type.
            AccountAuthenticatorService_MembersInjector.injectMPackageSignatureHelperProvider(service,
                    packageSignatureHelperProvider);
            AccountAuthenticatorService_MembersInjector.injectAndroidAccountHelper(service,
                    androidAccountHelperProvider.get());
            AccountAuthenticatorService_MembersInjector.injectNabSyncManager(service,
                    provideNabSyncManager$lockedfolder_sdk_releaseProvider.get());
            AccountAuthenticatorService_MembersInjector.injectPreferencesEndPointImpl(service,
                    providePreferencesEndPointImplProvider.get());
            AccountAuthenticatorService_MembersInjector.injectUsageManager(service, provideUsageManagerProvider.get());
            return service;
        }

        @CanIgnoreReturnValue
        private AlarmReceiver injectAlarmReceiver2(final AlarmReceiver receiver) {
            AlarmReceiver_MembersInjector.injectLog(receiver, provideLogProvider.get());
            // The delegate comes from alarmReceiverDelegate(), which is called on every injection
            // rather than read from a provider field.
            AlarmReceiver_MembersInjector.injectAlarmReceiverDelegate(receiver, alarmReceiverDelegate());
            return receiver;
        }

        @CanIgnoreReturnValue
        private ServiceUnavailableHandler.AlarmReceiver injectAlarmReceiver3(
                final ServiceUnavailableHandler.AlarmReceiver receiver) {
            ServiceUnavailableHandler_AlarmReceiver_MembersInjector.injectMLog(receiver, provideLogProvider.get());
            ServiceUnavailableHandler_AlarmReceiver_MembersInjector.injectUploadManagerFactory(receiver,
                    uploadManagerFactoryProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private AppConfigReceiver injectAppConfigReceiver2(final AppConfigReceiver receiver) {
            AppConfigReceiver_MembersInjector.injectApiConfigManager(receiver, apiConfigManagerProvider.get());
            AppConfigReceiver_MembersInjector.injectAppConfigHandler(receiver,
                    provideAppConfigHandler$lockedfolder_sdk_releaseProvider.get());
            AppConfigReceiver_MembersInjector.injectLog(receiver, provideLogProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private BackupService injectBackupService2(final BackupService service) {
            InjectedService_MembersInjector.injectLog(service, provideLogProvider.get());
            // The service receives the provider and obtains a BackupAdapter only when it calls
            // get() itself.
            BackupService_MembersInjector.injectBackupAdapterProvider(service, backupAdapterProvider);
            // Log is written both to the InjectedService base field and to BackupService's own
            // field. Dropping either line leaves that field uninjected.
            BackupService_MembersInjector.injectLog(service, provideLogProvider.get());
            return service;
        }

        @CanIgnoreReturnValue
        private BootReceiver injectBootReceiver2(final BootReceiver receiver) {
            BootReceiver_MembersInjector.injectBootReceiverListener(receiver, bootReceiverListenerProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private DataclassesProvider injectDataclassesProvider2(final DataclassesProvider provider) {
            DataclassesProvider_MembersInjector.injectLog(provider, provideLogProvider.get());
            DataclassesProvider_MembersInjector.injectDataClassStats(provider,
                    provideDataClassStats$lockedfolder_sdk_releaseProvider.get());
            DataclassesProvider_MembersInjector.injectDataclassesDatabaseHelper(provider,
                    dataclassesDatabaseHelperProvider.get());
            return provider;
        }

        @CanIgnoreReturnValue
        private Id3Activity injectId3Activity(final Id3Activity activity) {
            Id3Activity_MembersInjector.injectId3Authenticator(activity,
                    provideId3Authenticator$id3_android_releaseProvider.get());
            Id3Activity_MembersInjector.injectLog(activity, provideLogProvider.get());
            return activity;
        }

        @CanIgnoreReturnValue
        private LockedFolder injectLockedFolder(final LockedFolder folder) {
            // The same solutionSdkManagerProvider also feeds LockedFolderFragment, so the two
            // share a SolutionSdkManager only if that binding is scoped.
            LockedFolder_MembersInjector.injectSdkManager(folder, solutionSdkManagerProvider.get());
            LockedFolder_MembersInjector.injectAnalyticsService(folder, providesAnalyticsProvider.get());
            return folder;
        }

        @CanIgnoreReturnValue
        private LockedFolderActivity injectLockedFolderActivity(final LockedFolderActivity activity) {
            LockedFolderActivity_MembersInjector.injectLog(activity, provideLogProvider.get());
            LockedFolderActivity_MembersInjector.injectDocumentScanner(activity, documentScannerProvider.get());
            // The feature-manager slot takes the CloudAppFeatureManager binding, not
            // featureManagerProvider, which SyncService uses.
            LockedFolderActivity_MembersInjector.injectFeatureManager(activity, cloudAppFeatureManagerProvider.get());
            // securityProviderChecker() is called on each injection rather than read from a
            // provider field.
            LockedFolderActivity_MembersInjector.injectSecurityProviderChecker(activity, securityProviderChecker());
            return activity;
        }

        @CanIgnoreReturnValue
        private LockedFolderFragment injectLockedFolderFragment(final LockedFolderFragment fragment) {
            LockedFolderFragment_MembersInjector.injectLog(fragment, provideLogProvider.get());
            LockedFolderFragment_MembersInjector.injectNavState(fragment, rootNavStateProvider.get());
            LockedFolderFragment_MembersInjector.injectExitHandler(fragment, exitHandlerProvider.get());
            LockedFolderFragment_MembersInjector.injectSdkManager(fragment, solutionSdkManagerProvider.get());
            LockedFolderFragment_MembersInjector.injectPrivateFolderService(fragment,
                    providePrivateFolderServiceProvider.get());
            LockedFolderFragment_MembersInjector.injectVzPrivateFolderService(fragment,
                    vzPrivateFolderServiceProvider.get());
            LockedFolderFragment_MembersInjector.injectPrivateFolderAuthSession(fragment,
                    privateFolderAuthSessionProvider.get());
            // The auth-state slot is filled from the AuthCheckHelper binding.
            LockedFolderFragment_MembersInjector.injectAuthState(fragment, authCheckHelperProvider.get());
            LockedFolderFragment_MembersInjector.injectPreferenceManager(fragment, preferenceManagerProvider.get());
            return fragment;
        }

        @CanIgnoreReturnValue
        private HandsetStorageOther.MicroSDCardBroadcastReceiver injectMicroSDCardBroadcastReceiver2(
                final HandsetStorageOther.MicroSDCardBroadcastReceiver receiver) {
            HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector.injectMLog(receiver,
                    provideLogProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private NotificationActionActivity injectNotificationActionActivity(final NotificationActionActivity activity) {
            NotificationActionActivity_MembersInjector.injectNotificationActionServices(activity,
                    notificationActionServicesProvider.get());
            NotificationActionActivity_MembersInjector.injectNotificationManager(activity,
                    notificationManagerProvider.get());
            // A new CoroutineContextProvider is created for every activity injected, and nothing
            // else in this component receives it.
            NotificationActionActivity_MembersInjector.injectCoroutineContextProvider(activity,
                    new CoroutineContextProvider());
            return activity;
        }

        @CanIgnoreReturnValue
        private OttRegistrationActivity injectOttRegistrationActivity(final OttRegistrationActivity activity) {
            // All three dependencies come from component methods that are invoked on each
            // injection, not from provider fields.
            OttRegistrationActivity_MembersInjector.injectOttRegistrationWebViewClient(activity,
                    ottRegistrationWebViewClient());
            OttRegistrationActivity_MembersInjector.injectOttRegistrationResponseHandler(activity,
                    ottRegistrationResponseHandler());
            OttRegistrationActivity_MembersInjector.injectViewModelFactory(activity, namedViewModelProviderFactory());
            return activity;
        }

        @CanIgnoreReturnValue
        private PermissionNotificationCancelledReceiver injectPermissionNotificationCancelledReceiver2(
                final PermissionNotificationCancelledReceiver receiver) {
            PermissionNotificationCancelledReceiver_MembersInjector.injectLog(receiver, provideLogProvider.get());
            PermissionNotificationCancelledReceiver_MembersInjector.injectIntentFactory(receiver,
                    intentFactoryProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private RestoreForeGroundService injectRestoreForeGroundService2(final RestoreForeGroundService service) {
            // Injection runs up the class chain: InjectedService first, then ForegroundService,
            // then RestoreForeGroundService. The Log is written once for each level that declares
            // it.
            InjectedService_MembersInjector.injectLog(service, provideLogProvider.get());
            ForegroundService_MembersInjector.injectServiceHelper(service, serviceHelperProvider.get());
            RestoreForeGroundService_MembersInjector.injectNotificationManager(service,
                    notificationManagerProvider.get());
            RestoreForeGroundService_MembersInjector.injectLog(service, provideLogProvider.get());
            RestoreForeGroundService_MembersInjector.injectDvtConfigurable(service,
                    providesDvtConfigurableImplProvider.get());
            return service;
        }

        @CanIgnoreReturnValue
        private SdCardMountedReadOnlyReceiver injectSdCardMountedReadOnlyReceiver2(
                final SdCardMountedReadOnlyReceiver receiver) {
            SdCardMountedReadOnlyReceiver_MembersInjector.injectMDataStorage(receiver, dataStorageProvider.get());
            SdCardMountedReadOnlyReceiver_MembersInjector.injectMStorage(receiver, storageProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private SolutionSDKErrorDisplayer injectSolutionSDKErrorDisplayer(final SolutionSDKErrorDisplayer displayer) {
            // The error display comes from errorDisplayerDialog() on each call. Context is the
            // component's bound Context.
            SolutionSDKErrorDisplayer_MembersInjector.injectErrorDisplay(displayer, errorDisplayerDialog());
            SolutionSDKErrorDisplayer_MembersInjector.injectLog(displayer, provideLogProvider.get());
            SolutionSDKErrorDisplayer_MembersInjector.injectContext(displayer, provideContextProvider.get());
            return displayer;
        }

        @CanIgnoreReturnValue
        private StorageUpgradeAlarmBroadcastReceiver injectStorageUpgradeAlarmBroadcastReceiver2(
                final StorageUpgradeAlarmBroadcastReceiver receiver) {
            StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectMLog(receiver, provideLogProvider.get());
            StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectStorageUpgradeNotificationUtil(receiver,
                    storageUpgradeNotificationUtilProvider.get());
            StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectNabUtil(receiver, nabUtilProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private StreamFetcherUtil injectStreamFetcherUtil(final StreamFetcherUtil util) {
            StreamFetcherUtil_MembersInjector.injectLog(util, provideLogProvider.get());
            StreamFetcherUtil_MembersInjector.injectImageRetrieverFactory(util,
                    provideImageRetrieverFactoryImplProvider.get());
            return util;
        }

        @CanIgnoreReturnValue
        private SyncAdapterIntentService injectSyncAdapterIntentService2(final SyncAdapterIntentService service) {
            // This service is filled through the ForegroundIntentService injector rather than
            // InjectedService, so its base Log and ServiceHelper go through a different injector
            // than the other services.
            ForegroundIntentService_MembersInjector.injectLog(service, provideLogProvider.get());
            ForegroundIntentService_MembersInjector.injectServiceHelper(service, serviceHelperProvider.get());
            SyncAdapterIntentService_MembersInjector.injectSyncAdapterHelper(service, syncAdapterHelperProvider.get());
            SyncAdapterIntentService_MembersInjector.injectNotificationHelper(service,
                    provideNotificationHelperProvider.get());
            return service;
        }

        @CanIgnoreReturnValue
        private SyncService injectSyncService2(final SyncService service) {
            // Eight writes span three class levels. Log goes to both the base field and
            // SyncService's own field, and ServiceHelper goes to the ForegroundService level.
            InjectedService_MembersInjector.injectLog(service, provideLogProvider.get());
            ForegroundService_MembersInjector.injectServiceHelper(service, serviceHelperProvider.get());
            SyncService_MembersInjector.injectUploadManagerFactory(service, uploadManagerFactoryProvider.get());
            SyncService_MembersInjector.injectMSyncUtils(service, syncUtilsProvider.get());
            SyncService_MembersInjector.injectMLog(service, provideLogProvider.get());
            // This is the only dependency of SyncService passed as a provider, so FeatureManager
            // is resolved whenever the service calls get(). The others are fixed once at
            // injection.
            SyncService_MembersInjector.injectFeatureManagerProvider(service, featureManagerProvider);
            SyncService_MembersInjector.injectNotificationManager(service, notificationManagerProvider.get());
            SyncService_MembersInjector.injectBackUpHelper(service, backUpHelperProvider.get());
            return service;
        }
    private Provider<FirebaseMessagingUtils> firebaseMessagingUtilsProvider;
    private Provider<LocalyticsService> localyticsServiceProvider;
    private Provider<MakePrivateModel> makePrivateModelProvider;
    private Provider<VaultContract.PrintFolder> printFolderProvider;

    /**
     * Each inject method fills the members of an instance created elsewhere and returns that same
     * instance. Callers may therefore ignore the result.
     */
    @CanIgnoreReturnValue
    private com.minonia.mobilecomponents.android.clientsync.SyncService injectSyncService3(com.minonia.mobilecomponents.android.clientsync.SyncService instance) {
      // The base-class injector runs before the service's own injectors, so inherited members are
      // set first. Each logging member gets its own get() from the same log provider.
      InjectedService_MembersInjector.injectLog(instance, provideLogProvider.get());
      com.minonia.mobilecomponents.android.clientsync.SyncService_MembersInjector.injectMLog(instance, provideLogProvider.get());
      // The sync adapter is resolved once here, and the service keeps that object, not the
      // provider.
      com.minonia.mobilecomponents.android.clientsync.SyncService_MembersInjector.injectMSyncAdapter(instance, syncAdapterProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private TimeChangeReceiver injectTimeChangeReceiver2(TimeChangeReceiver instance) {
      TimeChangeReceiver_MembersInjector.injectMTimeChange(instance, timeChangeProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private UploadQueueService injectUploadQueueService2(UploadQueueService instance) {
      // As in the other services, the base-class log is injected before the upload service's own
      // members.
      InjectedService_MembersInjector.injectLog(instance, provideLogProvider.get());
      UploadQueueService_MembersInjector.injectLog(instance, provideLogProvider.get());
      UploadQueueService_MembersInjector.injectUploadQueueState(instance, uploadQueueStateProvider.get());
      UploadQueueService_MembersInjector.injectDvtConfigurable(instance, providesDvtConfigurableImplProvider.get());
      UploadQueueService_MembersInjector.injectUploadManagerFactory(instance, uploadManagerFactoryProvider.get());
      UploadQueueService_MembersInjector.injectServiceHelper(instance, serviceHelperProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserValidationActivity injectUserValidationActivity(UserValidationActivity instance) {
      UserValidationActivity_MembersInjector.injectUserValidationManager(instance, provideUserValidation$user_validation_releaseProvider.get());
      UserValidationActivity_MembersInjector.injectLog(instance, provideLogProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VZAuthActivity injectVZAuthActivity(VZAuthActivity instance) {
      VZAuthActivity_MembersInjector.injectAuthenticationView(instance, provideAuthenticationView$application_authentication_vz_releaseProvider.get());
      // vZAuthenticationUtil() and dispatchingAndroidInjectorOfObject() are component methods
      // called again on every injection, not read from provider fields.
      VZAuthActivity_MembersInjector.injectNabUtil(instance, vZAuthenticationUtil());
      VZAuthActivity_MembersInjector.injectApplicationAuthenticationServiceExt(instance, provideVZAuthenticationService$application_authentication_vz_releaseProvider.get());
      VZAuthActivity_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
      VZAuthActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      VZAuthActivity_MembersInjector.injectIAuthInterface(instance, provideIAuthInterface$application_authentication_vz_releaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VaultProvider injectVaultProvider2(VaultProvider instance) {
      // The vault database is resolved once here, so the VaultProvider keeps that object for its
      // lifetime.
      VaultProvider_MembersInjector.injectVaultDatabase(instance, vaultDatabaseProvider.get());
      // The private and secure databases here, plus the selection builder and feature manager
      // below, are passed as providers rather than values. The VaultProvider therefore decides
      // when each object is fetched. Calling get() instead would fix them at injection time.
      VaultProvider_MembersInjector.injectPrivateVaultDatabaseProvider(instance, privateVaultDatabaseProvider);
      VaultProvider_MembersInjector.injectSecureVaultDatabaseProvider(instance, secureVaultDataBaseProvider);
      VaultProvider_MembersInjector.injectVaultContract(instance, vaultContractProvider.get());
      // The UriMatcher is not kept in a field. Every VaultProvider injection calls the module
      // method again, so each instance receives whatever that call returns.
      VaultProvider_MembersInjector.injectUriMatcher(instance, ModelLibraryModule_ProvideUriMatcherFactory.provideUriMatcher(modelLibraryModule));
      VaultProvider_MembersInjector.injectSelectionBuilderProvider(instance, selectionBuilderProvider);
      VaultProvider_MembersInjector.injectContentResolver(instance, provideContentResolverProvider.get());
      VaultProvider_MembersInjector.injectThumbnailBuilderHelper(instance, provideThumbnailBuilderHelper$model_releaseProvider.get());
      VaultProvider_MembersInjector.injectPrintFolder(instance, printFolderProvider.get());
      VaultProvider_MembersInjector.injectScreenshot(instance, screenshotProvider.get());
      VaultProvider_MembersInjector.injectClientGenerated(instance, clientGeneratedProvider.get());
      VaultProvider_MembersInjector.injectScanPathAlbums(instance, scanPathAlbumsProvider.get());
      VaultProvider_MembersInjector.injectRepositoryClientAttributes(instance, repositoryClientAttributesProvider2.get());
      // Passed as a provider, so the feature manager is fetched whenever the VaultProvider asks
      // for it.
      VaultProvider_MembersInjector.injectFeatureManagerProvider(instance, provideFeatureManagerProvider);
      VaultProvider_MembersInjector.injectLog(instance, provideLogProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VzSamlLoginFragment injectVzSamlLoginFragment(VzSamlLoginFragment instance) {
      VzSamlLoginFragment_MembersInjector.injectLog(instance, provideLogProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WaitForWifiService injectWaitForWifiService2(WaitForWifiService instance) {
      InjectedService_MembersInjector.injectLog(instance, provideLogProvider.get());
      WaitForWifiService_MembersInjector.injectMLog(instance, provideLogProvider.get());
      WaitForWifiService_MembersInjector.injectMSyncUtils(instance, syncUtilsProvider.get());
      WaitForWifiService_MembersInjector.injectCloudBackUpManager(instance, cloudBackUpManagerProvider.get());
      WaitForWifiService_MembersInjector.injectMPreferencesEndPoint(instance, providePreferencesEndPointProvider.get());
      WaitForWifiService_MembersInjector.injectReachability(instance, provideReachabilityProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WipeService injectWipeService2(WipeService instance) {
      InjectedService_MembersInjector.injectLog(instance, provideLogProvider.get());
      WipeService_MembersInjector.injectMLog(instance, provideLogProvider.get());
      WipeService_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
      WipeService_MembersInjector.injectLogoutHelper(instance, provideLogOutHelper$lockedfolder_sdk_releaseProvider.get());
      WipeService_MembersInjector.injectThreadFactory(instance, provideThreadFactoryProvider.get());
      // wipeServiceDelegate() is called on every injection, unlike the members above that come
      // through provider fields.
      WipeService_MembersInjector.injectWipeServiceDelegate(instance, wipeServiceDelegate());
      WipeService_MembersInjector.injectServiceHelper(instance, serviceHelperProvider.get());
      return instance;
    }

    // Static accessors that expose the component's private state to code outside this class.
    public static Provider getFirebaseMessagingUtilsProvider(SolutionSdkComponentImpl impl) {
      // The provider is handed out unresolved, so the caller controls when get() runs.
      return impl.firebaseMessagingUtilsProvider;
    }

    /**
     * This runs the component's private factory method on each call rather than returning a stored
     * object.
     */
    public static AlarmReceiverDelegate getAlarmReceiverDelegate(SolutionSdkComponentImpl impl) {
      return impl.alarmReceiverDelegate();
    }

    /**
     * Returns the field itself as a raw Provider without resolving it, so callers cast what get()
     * returns.
     */
    public static Provider getIntentFactoryProvider(SolutionSdkComponentImpl impl) {
      return impl.intentFactoryProvider;
    }

    /**
     * This runs deleteViewModel() on each call rather than returning a stored object.
     */
    public static DeleteViewModel getDeleteViewModel(SolutionSdkComponentImpl impl) {
      return impl.deleteViewModel();
    }

    public static Provider getLocalyticsServiceProvider(SolutionSdkComponentImpl impl) {
      return impl.localyticsServiceProvider;
    }

    /**
     * The accessor's signature drops the type argument, so callers receive a raw
     * DispatchingAndroidInjector.
     */
    public static DispatchingAndroidInjector getDispatchingAndroidInjector(SolutionSdkComponentImpl impl) {
      return impl.dispatchingAndroidInjectorOfObject();
    }

    /**
     * Builds a new instance on every call. Nothing caches it, so each view model built below gets
     * its own analytics object.
     */
    private LockFolderAnalytics lockFolderAnalytics() {
      return new LockFolderAnalytics(provideLogProvider.get(), providesAnalyticsProvider.get(), providesAnalyticsPreferencesProvider.get());
    }

    /**
     * Exposes the same module instance that the UriMatcher factory call uses.
     */
    public static ModelLibraryModule getModelLibraryModule(SolutionSdkComponentImpl impl) {
      return impl.modelLibraryModule;
    }

    /**
     * Returns a newly built MakeFilesPrivateViewModel on every call, so callers do not share one
     * instance.
     */
    public static MakeFilesPrivateViewModel getMakeFilesPrivateViewModel(SolutionSdkComponentImpl impl) {
      return impl.makeFilesPrivateViewModel();
    }

    private MakeFilesPrivateViewModel makeFilesPrivateViewModel() {
      // Each call builds a new view model together with a new MakePrivateViewModel and a new
      // LockFolderAnalytics. The model comes from makePrivateModelProvider both here and inside
      // makePrivateViewModel. Whether those two get() calls yield the same object depends on how
      // that provider is built.
      return new MakeFilesPrivateViewModel(provideLogProvider.get(), makePrivateViewModel(), makePrivateModelProvider.get(), lockFolderAnalytics());
    }

    /**
     * This is also called from makeFilesPrivateViewModel, where the result is wrapped and not
     * shared with other callers.
     */
    private MakePrivateViewModel makePrivateViewModel() {
      return new MakePrivateViewModel(provideLogProvider.get(), makePrivateModelProvider.get());
    }

    private Provider<LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment.LocalyticsInboxFragmentSubcomponent.Factory> localyticsInboxFragmentSubcomponentFactoryProvider;

    private Provider<VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent.Factory> makePrivateActivitySubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release.MicroSDCardBroadcastReceiverSubcomponent.Factory> microSDCardBroadcastReceiverSubcomponentFactoryProvider;

    private Provider<NotificationComponentsInjectors_ContributeNotificationActionActivity.NotificationActionActivitySubcomponent.Factory> notificationActionActivitySubcomponentFactoryProvider;

    private Provider<VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity.OttRegistrationActivitySubcomponent.Factory> ottRegistrationActivitySubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent.Factory> restoreForeGroundServiceSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release.SdCardBroadcastReceiverSubcomponent.Factory> sdCardBroadcastReceiverSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release.SdCardMountedReadOnlyReceiverSubcomponent.Factory> sdCardMountedReadOnlyReceiverSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release.StorageUpgradeAlarmBroadcastReceiverSubcomponent.Factory> storageUpgradeAlarmBroadcastReceiverSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release.SyncAdapterIntentServiceSubcomponent.Factory> syncAdapterIntentServiceSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeSyncService$model_release.SyncServiceSubcomponent.Factory> syncServiceSubcomponentFactoryProvider;

    /**
     * The suffix 2 pairs with the clientsync SyncService key in the injector map. The field
     * without a suffix serves the model SyncService.
     */
    private Provider<ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent.Factory> syncServiceSubcomponentFactoryProvider2;

    private Provider<ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release.TimeChangeReceiverSubcomponent.Factory> timeChangeReceiverSubcomponentFactoryProvider;

    /**
     * Builds a new checker on every call. The three providers decide whether the log, the dialog
     * factory and GoogleApiAvailability are shared.
     */
    private SecurityProviderChecker securityProviderChecker() {
      return new SecurityProviderChecker(provideLogProvider.get(), dialogFactoryProvider.get(), provideGoogleApiAvailability$lockedfolder_sdk_releaseProvider.get());
    }

    /**
     * Hands over the implementation provider itself rather than an instance. This lets the module
     * method decide when, or whether, to obtain the implementation.
     */
    private ThumbnailCacheManager thumbnailCacheManager() {
      return ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory.provideThumbnailCacheManager(thumbnailDaggerModule, thumbnailCacheManagerImplProvider);
    }

    /**
     * Every call builds a new ThumbnailService with its own ThumbnailCacheManager and
     * ThumbnailURLBuilder. Callers that need one shared service must keep the instance they get.
     */
    private ThumbnailService thumbnailService() {
      return new ThumbnailService(provideThumbnailConfigurableProvider.get(), thumbnailCacheManager(), provideThumbnailLocalFileDaoProvider.get(), provideLogProvider.get(), imageManager(), provideContextProvider.get(), provideClearThumbnailCacheProvider.get(), localThumbnailsFactoryProvider.get(), thumbnailURLBuilder(), provideSaltLogProvider.get(), fileContentMapperProvider.get(), thumbnailRetryHashProvider.get(), provideLinkBuilder$lockedfolder_sdk_releaseProvider.get(), uriUtilsProvider.get());
    }

    private ThumbnailURLBuilder thumbnailURLBuilder() {
      return new ThumbnailURLBuilder(fileContentMapperProvider.get());
    }

    /**
     * The 31 entries must match the expected size hint, and no class may appear twice.
     * ImmutableMap's builder fails at build() on a duplicate key. The two SyncService and two
     * AlarmReceiver classes are distinct keys only because they live in different packages or
     * outer classes.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The raw casts are needed because a provider of a specific subcomponent factory is not
      // assignable to a provider of AndroidInjector.Factory<?>. A new map is built on every call.
      // A class that is not a key here gets no factory from this map, so a new injectable type
      // needs both a field and an entry.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(31).put(UserValidationActivity.class, (javax.inject.Provider) userValidationActivitySubcomponentFactoryProvider).put(Id3Activity.class, (javax.inject.Provider) id3ActivitySubcomponentFactoryProvider).put(OttRegistrationActivity.class, (javax.inject.Provider) ottRegistrationActivitySubcomponentFactoryProvider).put(MakePrivateActivity.class, (javax.inject.Provider) makePrivateActivitySubcomponentFactoryProvider).put(NotificationActionActivity.class, (javax.inject.Provider) notificationActionActivitySubcomponentFactoryProvider).put(BootReceiver.class, (javax.inject.Provider) bootReceiverSubcomponentFactoryProvider).put(AlarmReceiver.class, (javax.inject.Provider) alarmReceiverSubcomponentFactoryProvider).put(HandsetStorageOther.MicroSDCardBroadcastReceiver.class, (javax.inject.Provider) microSDCardBroadcastReceiverSubcomponentFactoryProvider).put(SdCardMountedReadOnlyReceiver.class, (javax.inject.Provider) sdCardMountedReadOnlyReceiverSubcomponentFactoryProvider).put(StorageUpgradeAlarmBroadcastReceiver.class, (javax.inject.Provider) storageUpgradeAlarmBroadcastReceiverSubcomponentFactoryProvider).put(TimeChangeReceiver.class, (javax.inject.Provider) timeChangeReceiverSubcomponentFactoryProvider).put(SdCardBroadcastReceiver.class, (javax.inject.Provider) sdCardBroadcastReceiverSubcomponentFactoryProvider).put(UploadBroadcastReceiver.class, (javax.inject.Provider) uploadBroadcastReceiverSubcomponentFactoryProvider).put(AppConfigReceiver.class, (javax.inject.Provider) appConfigReceiverSubcomponentFactoryProvider).put(AccountAuthenticatorService.class, (javax.inject.Provider) accountAuthenticatorServiceSubcomponentFactoryProvider).put(BackupService.class, (javax.inject.Provider) backupServiceSubcomponentFactoryProvider).put(SyncService.class, (javax.inject.Provider) syncServiceSubcomponentFactoryProvider).put(SyncAdapterIntentService.class, (javax.inject.Provider) syncAdapterIntentServiceSubcomponentFactoryProvider).put(com.minonia.mobilecomponents.android.clientsync.SyncService.class, (javax.inject.Provider) syncServiceSubcomponentFactoryProvider2).put(WaitForWifiService.class, (javax.inject.Provider) waitForWifiServiceSubcomponentFactoryProvider).put(WipeService.class, (javax.inject.Provider) wipeServiceSubcomponentFactoryProvider).put(VaultProvider.class, (javax.inject.Provider) vaultProviderSubcomponentFactoryProvider).put(RestoreForeGroundService.class, (javax.inject.Provider) restoreForeGroundServiceSubcomponentFactoryProvider).put(UploadQueueService.class, (javax.inject.Provider) uploadQueueServiceSubcomponentFactoryProvider).put(ServiceUnavailableHandler.AlarmReceiver.class, (javax.inject.Provider) alarmReceiverSubcomponentFactoryProvider2).put(VzSamlLoginFragment.class, (javax.inject.Provider) vzSamlLoginFragmentSubcomponentFactoryProvider).put(VZAuthActivity.class, (javax.inject.Provider) vZAuthActivitySubcomponentFactoryProvider).put(LocalyticsInboxFragment.class, (javax.inject.Provider) localyticsInboxFragmentSubcomponentFactoryProvider).put(CustomLocalyticsInboxFragment.class, (javax.inject.Provider) customLocalyticsInboxFragmentSubcomponentFactoryProvider).put(LocalyticsInboxDetailActivity.class, (javax.inject.Provider) localyticsInboxDetailActivitySubcomponentFactoryProvider).put(AndroidFirebaseMessagingService.class, (javax.inject.Provider) androidFirebaseMessagingServiceSubcomponentFactoryProvider).build();
    }

    // Static accessors that expose the component's providers and bindings to generated code outside this class.
    public static Provider getNabUtilProvider(SolutionSdkComponentImpl impl) {
      return impl.nabUtilProvider;
    }

    /**
     * Getters that return a provider field hand out the same provider object every time. Getters
     * that call a private method, like this one, return a newly built object on each call.
     */
    public static ViewModelProvider.Factory getNamedViewModelProviderFactory(SolutionSdkComponentImpl impl) {
      return impl.namedViewModelProviderFactory();
    }

    /**
     * The ViewModelProvider.Factory comes from the module method and wraps a fresh
     * OttRegistrationViewModelFactory. The result can differ between calls.
     */
    private ViewModelProvider.Factory namedViewModelProviderFactory() {
      return VzPrivateFolderUxProviderModule_ProvideOttRegistrationViewModelFactoryFactory.provideOttRegistrationViewModelFactory(vzPrivateFolderUxProviderModule, ottRegistrationViewModelFactory());
    }

    public static Provider getNetworkManagerProvider(SolutionSdkComponentImpl impl) {
      return impl.networkManagerProvider;
    }

    public static OttRegistrationResponseHandler getOttRegistrationResponseHandler(SolutionSdkComponentImpl impl) {
      return impl.ottRegistrationResponseHandler();
    }

    /**
     * A new model is built on each call. The view model, the view model factory and the web view
     * client each get their own OttRegistrationModel, not a shared one.
     */
    private OttRegistrationModel ottRegistrationModel() {
      return new OttRegistrationModel(provideContextProvider.get(), cloudAppNabUtilProvider.get(), provideSessionManagerProvider.get(), provideOttRegistrationConfigurationProvider.get(), provideAuthenticationManagerProvider.get(), clientProvider.get());
    }

    /**
     * Each handler comes with a whole new chain: a new listener, which wraps a new view model,
     * which wraps a new model. State held in one handler's chain is not seen by another handler.
     */
    private OttRegistrationResponseHandler ottRegistrationResponseHandler() {
      return new OttRegistrationResponseHandler(ottRegistrationWebViewStatusListener());
    }

    /**
     * This takes the same four dependencies as ottRegistrationViewModelFactory below. A new
     * constructor argument has to be added in both places.
     */
    private OttRegistrationViewModel ottRegistrationViewModel() {
      return new OttRegistrationViewModel(ottRegistrationModel(), provideLogProvider.get(), provideOttRegistrationManagerProvider.get(), lockFolderAnalytics());
    }

    private OttRegistrationViewModelFactory ottRegistrationViewModelFactory() {
      return new OttRegistrationViewModelFactory(ottRegistrationModel(), provideLogProvider.get(), provideOttRegistrationManagerProvider.get(), lockFolderAnalytics());
    }

    /**
     * The model given to the web view client is separate from any model reached through
     * getOttRegistrationResponseHandler. This is because ottRegistrationModel builds a new one per
     * call.
     */
    private OttRegistrationWebViewClient ottRegistrationWebViewClient() {
      return new OttRegistrationWebViewClient(provideLogProvider.get(), ottRegistrationModel(), cloudAppApiConfigManagerProvider.get());
    }

    /**
     * The listener the module returns wraps a view model created only for this listener.
     */
    private OttRegistrationWebViewStatusListener ottRegistrationWebViewStatusListener() {
      return VzPrivateFolderUxProviderModule_ProvideRegistrationWebViewStatusListenerFactory.provideRegistrationWebViewStatusListener(vzPrivateFolderUxProviderModule, ottRegistrationViewModel());
    }

    public static Provider getNotificationActionServicesProvider(SolutionSdkComponentImpl impl) {
      return impl.notificationActionServicesProvider;
    }

    public static OttRegistrationWebViewClient getOttRegistrationWebViewClient(SolutionSdkComponentImpl impl) {
      return impl.ottRegistrationWebViewClient();
    }

    public static Provider getNotificationManagerProvider(SolutionSdkComponentImpl impl) {
      return impl.notificationManagerProvider;
    }

    public static ThumbnailService getThumbnailService(SolutionSdkComponentImpl impl) {
      return impl.thumbnailService();
    }

    public static Provider getPackageNameHelperProvider(SolutionSdkComponentImpl impl) {
      return impl.packageNameHelperProvider;
    }

    public static VZAuthenticationUtil getVZAuthenticationUtil(SolutionSdkComponentImpl impl) {
      return impl.vZAuthenticationUtil();
    }

    public static Provider getPackageSignatureHelperProvider(SolutionSdkComponentImpl impl) {
      return impl.packageSignatureHelperProvider;
    }

    public static WipeServiceDelegate getWipeServiceDelegate(SolutionSdkComponentImpl impl) {
      return impl.wipeServiceDelegate();
    }

    public static Provider getPrintFolderProvider(SolutionSdkComponentImpl impl) {
      return impl.printFolderProvider;
    }

    public static Provider getPrivateVaultDatabaseProvider(SolutionSdkComponentImpl impl) {
      return impl.privateVaultDatabaseProvider;
    }

    public static Provider getAppConfigHandlerProvider(SolutionSdkComponentImpl impl) {
      return impl.provideAppConfigHandler$lockedfolder_sdk_releaseProvider;
    }

    /**
     * Builds a new VZAuthenticationUtil per call from six provided values. Any scoping comes only
     * from those providers.
     */
    private VZAuthenticationUtil vZAuthenticationUtil() {
      return new VZAuthenticationUtil(provideContextProvider.get(), bundleFactoryProvider.get(), provideVZAuthenticationConfigurationProvider.get(), androidSystemInfoProvider.get(), providePackageManagerProvider.get(), buildProvider.get());
    }

    public static Provider getAuthenticationViewProvider(SolutionSdkComponentImpl impl) {
      return impl.provideAuthenticationView$application_authentication_vz_releaseProvider;
    }

    /**
     * A new delegate is built per call. Only the notification manager can be shared, depending on
     * its provider.
     */
    private WipeServiceDelegate wipeServiceDelegate() {
      return new WipeServiceDelegate(notificationManagerProvider.get());
    }

    public static Provider getContentResolverProvider(SolutionSdkComponentImpl impl) {
      return impl.provideContentResolverProvider;
    }

    public static Provider getFeatureManagerProvider(SolutionSdkComponentImpl impl) {
      return impl.provideFeatureManagerProvider;
    }

    public static Provider getIAuthInterfaceProvider(SolutionSdkComponentImpl impl) {
      return impl.provideIAuthInterface$application_authentication_vz_releaseProvider;
    }

    /**
     * The override fulfils SolutionSdkComponent and passes the instance on to the matching method
     * with the suffix 2. AccountAuthenticatorService, AlarmReceiver, BootReceiver, BackupService
     * and AppConfigReceiver can be injected both this way and through their entries in the
     * injector map.
     */
    @Override
    public void injectAccountAuthenticatorService(AccountAuthenticatorService service) {
      injectAccountAuthenticatorService2(service);
    }

    @Override
    public void injectAlarmReceiver(AlarmReceiver alarmReceiver) {
      injectAlarmReceiver2(alarmReceiver);
    }

    @Override
    public void injectBootReceiver(BootReceiver bootReceiver) {
      injectBootReceiver2(bootReceiver);
    }

    @Override
    public void injectBackupService(BackupService instance) {
      injectBackupService2(instance);
    }

    @Override
    public void injectAppConfigReceiver(AppConfigReceiver appConfigReceiver) {
      injectAppConfigReceiver2(appConfigReceiver);
    }

    /**
     * DataclassesProvider has no entry in the injector map. This override is the only route shown
     * here that injects it.
     */
    @Override
    public void injectDataclassesProvider(DataclassesProvider dataclassesProvider) {
      injectDataclassesProvider2(dataclassesProvider);
    }

    @Override
    public void injectSyncAdapterIntentService(SyncAdapterIntentService service) {
      injectSyncAdapterIntentService2(service);
    }

    @Override
    public void injectVaultProvider(VaultProvider provider) {
      injectVaultProvider2(provider);
    }

    @Override
    public void injectMicroSDCardBroadcastReceiver(HandsetStorageOther.MicroSDCardBroadcastReceiver receiver) {
      injectMicroSDCardBroadcastReceiver2(receiver);
    }

    @Override
    public void injectSdCardMountedReadOnlyReceiver(SdCardMountedReadOnlyReceiver receiver) {
      injectSdCardMountedReadOnlyReceiver2(receiver);
    }

    /**
     * This alarm receiver can also be injected through
     * ServiceUnavailableHandlerAlarmReceiverSubcomponentImpl. This method goes through its own
     * helper, so a dependency added on one path is not picked up by the other.
     */
    @Override
    public void injectServiceUnavailableHandlerAlarmReceiver(ServiceUnavailableHandler.AlarmReceiver receiver) {
      injectAlarmReceiver3(receiver);
    }

    /**
     * This SyncService is the clientsync class, written in full because the imported SyncService
     * is the one in the model util sync package. The two route to different helpers.
     */
    @Override
    public void injectDvSyncService(com.minonia.mobilecomponents.android.clientsync.SyncService service) {
      injectSyncService3(service);
    }

    /**
     * As with the alarm receiver, UploadQueueService also has a subcomponent path below with its
     * own injection helper.
     */
    @Override
    public void injectUploadQueueService(UploadQueueService service) {
      injectUploadQueueService2(service);
    }

    @Override
    public void injectTimeChangeReceiver(TimeChangeReceiver receiver) {
      injectTimeChangeReceiver2(receiver);
    }

    @Override
    public void injectUploadBroadcastReceiver(UploadBroadcastReceiver receiver) {
    }

    @Override
    public void injectPermissionNotificationCancelledReceiver(PermissionNotificationCancelledReceiver receiver) {
      injectPermissionNotificationCancelledReceiver2(receiver);
    }

    /**
     * Here SyncService is the imported model util sync class, not the clientsync one handled by
     * injectDvSyncService.
     */
    @Override
    public void injectSyncService(SyncService service) {
      injectSyncService2(service);
    }

    @Override
    public void injectWaitForWifiService(WaitForWifiService service) {
      injectWaitForWifiService2(service);
    }

    @Override
    public void injectWipeService(WipeService service) {
      injectWipeService2(service);
    }

    @Override
    public void injectRestoreForeGroundService(RestoreForeGroundService service) {
      injectRestoreForeGroundService2(service);
    }

    @Override
    public void injectStorageUpgradeAlarmBroadcastReceiver(StorageUpgradeAlarmBroadcastReceiver receiver) {
      injectStorageUpgradeAlarmBroadcastReceiver2(receiver);
    }

    /**
     * The interface method is named for NotificationActivity, but the parameter and the helper
     * both take NotificationActionActivity.
     */
    @Override
    public void injectNotificationActivity(NotificationActionActivity activity) {
      injectNotificationActionActivity(activity);
    }

    // Static accessors used by the subcomponents below to reach the parent's provider fields.
    public static Provider getAndroidAccountHelperProvider(SolutionSdkComponentImpl impl) {
      return impl.androidAccountHelperProvider;
    }

    public static Provider getApiConfigManagerProvider(SolutionSdkComponentImpl impl) {
      return impl.apiConfigManagerProvider;
    }

    public static Provider getBackUpHelperProvider(SolutionSdkComponentImpl impl) {
      return impl.backUpHelperProvider;
    }

    public static Provider getBackupAdapterProvider(SolutionSdkComponentImpl impl) {
      return impl.backupAdapterProvider;
    }

    public static Provider getBootReceiverListenerProvider(SolutionSdkComponentImpl impl) {
      return impl.bootReceiverListenerProvider;
    }

    public static Provider getClientGeneratedProvider(SolutionSdkComponentImpl impl) {
      return impl.clientGeneratedProvider;
    }

    public static Provider getCloudBackUpManagerProvider(SolutionSdkComponentImpl impl) {
      return impl.cloudBackUpManagerProvider;
    }

    public static Provider getDataStorageProvider(SolutionSdkComponentImpl impl) {
      return impl.dataStorageProvider;
    }

    public static Provider getDvtConfigurableImplProvider(SolutionSdkComponentImpl impl) {
      return impl.providesDvtConfigurableImplProvider;
    }

    public static Provider getFeatureManagerProvider2(SolutionSdkComponentImpl impl) {
      return impl.provideFeatureManagerProvider;
    }

    public static Provider getId3AuthenticatorProvider(SolutionSdkComponentImpl impl) {
      return impl.provideId3Authenticator$id3_android_releaseProvider;
    }

    public static Provider getLogOutHelperProvider(SolutionSdkComponentImpl impl) {
      return impl.provideLogOutHelper$lockedfolder_sdk_releaseProvider;
    }

    public static Provider getLogProvider(SolutionSdkComponentImpl impl) {
      return impl.provideLogProvider;
    }

    public static Provider getNabSyncManagerProvider(SolutionSdkComponentImpl impl) {
      return impl.provideNabSyncManager$lockedfolder_sdk_releaseProvider;
    }

    public static Provider getNotificationHelperProvider(SolutionSdkComponentImpl impl) {
      return impl.provideNotificationHelperProvider;
    }

    public static Provider getPreferencesEndPointImplProvider(SolutionSdkComponentImpl impl) {
      return impl.providePreferencesEndPointImplProvider;
    }

    public static Provider getPreferencesEndPointProvider(SolutionSdkComponentImpl impl) {
      return impl.providePreferencesEndPointProvider;
    }

    public static Provider getReachabilityProvider(SolutionSdkComponentImpl impl) {
      return impl.provideReachabilityProvider;
    }

    public static Provider getRepoSyncTriggerProvider(SolutionSdkComponentImpl impl) {
      return impl.provideRepoSyncTriggerProvider;
    }

    public static Provider getRepositoryClientAttributesProvider(SolutionSdkComponentImpl impl) {
      return impl.repositoryClientAttributesProvider2;
    }

    public static Provider getScanPathAlbumsProvider(SolutionSdkComponentImpl impl) {
      return impl.scanPathAlbumsProvider;
    }

    public static Provider getScreenshotProvider(SolutionSdkComponentImpl impl) {
      return impl.screenshotProvider;
    }

    public static Provider getSdCardBroadcastReceiverDelegateProvider(SolutionSdkComponentImpl impl) {
      return impl.sdCardBroadcastReceiverDelegateProvider;
    }

    public static Provider getSecureVaultDataBaseProvider(SolutionSdkComponentImpl impl) {
      return impl.secureVaultDataBaseProvider;
    }

    public static Provider getSelectionBuilderProvider(SolutionSdkComponentImpl impl) {
      return impl.selectionBuilderProvider;
    }

    public static Provider getServiceHelperProvider(SolutionSdkComponentImpl impl) {
      return impl.serviceHelperProvider;
    }

    public static Provider getStorageProvider(SolutionSdkComponentImpl impl) {
      return impl.storageProvider;
    }

    public static Provider getStorageUpgradeNotificationUtilProvider(SolutionSdkComponentImpl impl) {
      return impl.storageUpgradeNotificationUtilProvider;
    }

    public static Provider getStringToDateConverterProvider(SolutionSdkComponentImpl impl) {
      return impl.stringToDateConverterProvider;
    }

    public static Provider getSyncAdapterHelperProvider(SolutionSdkComponentImpl impl) {
      return impl.syncAdapterHelperProvider;
    }

    public static Provider getSyncAdapterProvider(SolutionSdkComponentImpl impl) {
      return impl.syncAdapterProvider;
    }

    public static Provider getSyncUtilsProvider(SolutionSdkComponentImpl impl) {
      return impl.syncUtilsProvider;
    }

    public static Provider getThreadFactoryProvider(SolutionSdkComponentImpl impl) {
      return impl.provideThreadFactoryProvider;
    }

    public static Provider getThumbnailBuilderHelperProvider(SolutionSdkComponentImpl impl) {
      return impl.provideThumbnailBuilderHelper$model_releaseProvider;
    }

    public static Provider getTimeChangeProvider(SolutionSdkComponentImpl impl) {
      return impl.timeChangeProvider;
    }

    public static Provider getUploadManagerFactoryProvider(SolutionSdkComponentImpl impl) {
      return impl.uploadManagerFactoryProvider;
    }

    public static Provider getUploadQueueStateProvider(SolutionSdkComponentImpl impl) {
      return impl.uploadQueueStateProvider;
    }

    public static Provider getUsageManagerProvider(SolutionSdkComponentImpl impl) {
      return impl.provideUsageManagerProvider;
    }

    public static Provider getUserValidationProvider(SolutionSdkComponentImpl impl) {
      return impl.provideUserValidation$user_validation_releaseProvider;
    }

    public static Provider getVZAuthenticationServiceProvider(SolutionSdkComponentImpl impl) {
      return impl.provideVZAuthenticationService$application_authentication_vz_releaseProvider;
    }

    public static Provider getVaultContractProvider(SolutionSdkComponentImpl impl) {
      return impl.vaultContractProvider;
    }

    public static Provider getVaultDatabaseProvider(SolutionSdkComponentImpl impl) {
      return impl.vaultDatabaseProvider;
    }

    public static Provider getVaultSyncTriggerProvider(SolutionSdkComponentImpl impl) {
      return impl.provideVaultSyncTrigger$lockedfolder_sdk_releaseProvider;
    }

    public static SolutionSdkComponentImpl getSolutionSdkComponentImpl(SolutionSdkComponentImpl impl) {
      return impl.solutionSdkComponentImpl;
    }

    public static DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject(
        SolutionSdkComponentImpl impl) {
      return impl.dispatchingAndroidInjectorOfObject();
    }
  }

  /**
   * Subcomponent for AndroidFirebaseMessagingService. It supplies Log and FirebaseMessagingUtils
   * from the parent component.
   */
  public static final class AndroidFirebaseMessagingServiceSubcomponentImpl implements FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent {
    private final AndroidFirebaseMessagingServiceSubcomponentImpl androidFirebaseMessagingServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    /**
     * The service passed in is not stored. Only the parent is kept, and the instance arrives again
     * through inject.
     */
    public AndroidFirebaseMessagingServiceSubcomponentImpl(SolutionSdkComponentImpl impl, AndroidFirebaseMessagingService arg, int accessMarker) {
      this(impl, arg);
    }

    private AndroidFirebaseMessagingServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, AndroidFirebaseMessagingService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(AndroidFirebaseMessagingService service) {
      injectAndroidFirebaseMessagingService(service);
    }

    /**
     * Sets fields on the given object in place and returns that same object. inject discards the
     * result, which the annotation permits.
     */
    @CanIgnoreReturnValue
    private AndroidFirebaseMessagingService injectAndroidFirebaseMessagingService(
        AndroidFirebaseMessagingService instance) {
      // Each get() is a separate lookup on the parent's provider. Whether injections share one
      // instance depends on how that binding is scoped.
      AndroidFirebaseMessagingService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      AndroidFirebaseMessagingService_MembersInjector.injectFirebaseMessagingUtils(instance, (FirebaseMessagingUtils) SolutionSdkComponentImpl.getFirebaseMessagingUtilsProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent path for the alarm receiver. The component also reaches the same type through
   * injectServiceUnavailableHandlerAlarmReceiver.
   */
  public static final class ServiceUnavailableHandlerAlarmReceiverSubcomponentImpl implements DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent {
    private final ServiceUnavailableHandlerAlarmReceiverSubcomponentImpl serviceUnavailableHandlerAlarmReceiverSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public ServiceUnavailableHandlerAlarmReceiverSubcomponentImpl(SolutionSdkComponentImpl impl, ServiceUnavailableHandler.AlarmReceiver arg, int accessMarker) {

      this(impl, arg);

    }


    private ServiceUnavailableHandlerAlarmReceiverSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, ServiceUnavailableHandler.AlarmReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(ServiceUnavailableHandler.AlarmReceiver receiver) {
      injectAlarmReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private ServiceUnavailableHandler.AlarmReceiver injectAlarmReceiver(
        ServiceUnavailableHandler.AlarmReceiver instance) {
      ServiceUnavailableHandler_AlarmReceiver_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      ServiceUnavailableHandler_AlarmReceiver_MembersInjector.injectUploadManagerFactory(instance, (UploadManagerFactory) SolutionSdkComponentImpl.getUploadManagerFactoryProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent path for UploadQueueService. The component also reaches the same type through
   * injectUploadQueueService.
   */
  public static final class UploadQueueServiceSubcomponentImpl implements DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release.UploadQueueServiceSubcomponent {
    private final UploadQueueServiceSubcomponentImpl uploadQueueServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public UploadQueueServiceSubcomponentImpl(SolutionSdkComponentImpl impl, UploadQueueService arg, int accessMarker) {

      this(impl, arg);

    }


    private UploadQueueServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, UploadQueueService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(UploadQueueService service) {
      injectUploadQueueService(service);
    }

    @CanIgnoreReturnValue
    private UploadQueueService injectUploadQueueService(UploadQueueService instance) {
      // Log is set twice: first through InjectedService_MembersInjector for the inherited member,
      // then through UploadQueueService_MembersInjector for the class's own member. Dagger injects
      // supertype members before subtype members, so keep this order. The two get() calls are
      // separate and give one shared Log only if the binding is scoped.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      UploadQueueService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      // The upload queue state, configuration and upload manager factory all come from the parent.
      // The alarm receiver subcomponent draws on the same upload manager factory provider.
      UploadQueueService_MembersInjector.injectUploadQueueState(instance, (UploadQueueState) SolutionSdkComponentImpl.getUploadQueueStateProvider(solutionSdkComponentImpl).get());
      UploadQueueService_MembersInjector.injectDvtConfigurable(instance, (DvtConfigurable) SolutionSdkComponentImpl.getDvtConfigurableImplProvider(solutionSdkComponentImpl).get());
      UploadQueueService_MembersInjector.injectUploadManagerFactory(instance, (UploadManagerFactory) SolutionSdkComponentImpl.getUploadManagerFactoryProvider(solutionSdkComponentImpl).get());
      UploadQueueService_MembersInjector.injectServiceHelper(instance, (ServiceHelper) SolutionSdkComponentImpl.getServiceHelperProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }
  public static final class RestoreForeGroundServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent {
    private final RestoreForeGroundServiceSubcomponentImpl restoreForeGroundServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public RestoreForeGroundServiceSubcomponentImpl(SolutionSdkComponentImpl impl, RestoreForeGroundService arg, int accessMarker) {

      this(impl, arg);

    }


    private RestoreForeGroundServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, RestoreForeGroundService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(RestoreForeGroundService service) {
      injectRestoreForeGroundService(service);
    }

    /**
     * The instance is returned only so calls can be chained. The annotation marks that callers may
     * drop the result.
     */
    @CanIgnoreReturnValue
    private RestoreForeGroundService injectRestoreForeGroundService(
        RestoreForeGroundService instance) {
      // Base-class members are set first, then RestoreForeGroundService's own. Log is fetched
      // twice because the InjectedService base and RestoreForeGroundService each have their own
      // Log member.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      ForegroundService_MembersInjector.injectServiceHelper(instance, (ServiceHelper) SolutionSdkComponentImpl.getServiceHelperProvider(solutionSdkComponentImpl).get());
      RestoreForeGroundService_MembersInjector.injectNotificationManager(instance, (NotificationManager) SolutionSdkComponentImpl.getNotificationManagerProvider(solutionSdkComponentImpl).get());
      RestoreForeGroundService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      RestoreForeGroundService_MembersInjector.injectDvtConfigurable(instance, (DvtConfigurable) SolutionSdkComponentImpl.getDvtConfigurableImplProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class VzSamlLoginFragmentSubcomponentImpl implements AuthVzComponentsInjectors_ContributeVzSamlLoginFragment.VzSamlLoginFragmentSubcomponent {
    private final VzSamlLoginFragmentSubcomponentImpl vzSamlLoginFragmentSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public VzSamlLoginFragmentSubcomponentImpl(SolutionSdkComponentImpl impl, VzSamlLoginFragment arg, int accessMarker) {

      this(impl, arg);

    }


    private VzSamlLoginFragmentSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, VzSamlLoginFragment fragment) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(VzSamlLoginFragment fragment) {
      injectVzSamlLoginFragment(fragment);
    }

    @CanIgnoreReturnValue
    private VzSamlLoginFragment injectVzSamlLoginFragment(VzSamlLoginFragment instance) {
      VzSamlLoginFragment_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class LocalyticsInboxDetailActivitySubcomponentImpl implements LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent {
    private final LocalyticsInboxDetailActivitySubcomponentImpl localyticsInboxDetailActivitySubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public LocalyticsInboxDetailActivitySubcomponentImpl(SolutionSdkComponentImpl impl, LocalyticsInboxDetailActivity arg, int accessMarker) {

      this(impl, arg);

    }


    private LocalyticsInboxDetailActivitySubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, LocalyticsInboxDetailActivity activity) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(LocalyticsInboxDetailActivity activity) {
      injectLocalyticsInboxDetailActivity(activity);
    }

    @CanIgnoreReturnValue
    private LocalyticsInboxDetailActivity injectLocalyticsInboxDetailActivity(
        LocalyticsInboxDetailActivity instance) {
      LocalyticsInboxDetailActivity_MembersInjector.injectAnalyticsService(instance, (LocalyticsService) SolutionSdkComponentImpl.getLocalyticsServiceProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class LocalyticsInboxFragmentSubcomponentImpl implements LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment.LocalyticsInboxFragmentSubcomponent {
    private final LocalyticsInboxFragmentSubcomponentImpl localyticsInboxFragmentSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public LocalyticsInboxFragmentSubcomponentImpl(SolutionSdkComponentImpl impl, LocalyticsInboxFragment arg, int accessMarker) {

      this(impl, arg);

    }


    private LocalyticsInboxFragmentSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, LocalyticsInboxFragment fragment) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(LocalyticsInboxFragment fragment) {
      injectLocalyticsInboxFragment(fragment);
    }

    @CanIgnoreReturnValue
    private LocalyticsInboxFragment injectLocalyticsInboxFragment(LocalyticsInboxFragment instance) {
      // The thumbnail service comes from a getter on the parent rather than from a provider's
      // get(). CustomLocalyticsInboxFragment receives it the same way.
      LocalyticsInboxFragment_MembersInjector.injectThumbnailService(instance, SolutionSdkComponentImpl.getThumbnailService(solutionSdkComponentImpl));
      LocalyticsInboxFragment_MembersInjector.injectStringToDateConverter(instance, (StringToDateConverter) SolutionSdkComponentImpl.getStringToDateConverterProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class CustomLocalyticsInboxFragmentSubcomponentImpl implements LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent {
    private final CustomLocalyticsInboxFragmentSubcomponentImpl customLocalyticsInboxFragmentSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public CustomLocalyticsInboxFragmentSubcomponentImpl(SolutionSdkComponentImpl impl, CustomLocalyticsInboxFragment arg, int accessMarker) {

      this(impl, arg);

    }


    private CustomLocalyticsInboxFragmentSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, CustomLocalyticsInboxFragment fragment) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(CustomLocalyticsInboxFragment fragment) {
      injectCustomLocalyticsInboxFragment(fragment);
    }

    /**
     * Injects the same two members as LocalyticsInboxFragment, plus a view model built here rather
     * than taken from the parent.
     */
    @CanIgnoreReturnValue
    private CustomLocalyticsInboxFragment injectCustomLocalyticsInboxFragment(
        CustomLocalyticsInboxFragment instance) {
      CustomLocalyticsInboxFragment_MembersInjector.injectThumbnailService(instance, SolutionSdkComponentImpl.getThumbnailService(solutionSdkComponentImpl));
      CustomLocalyticsInboxFragment_MembersInjector.injectStringToDateConverter(instance, (StringToDateConverter) SolutionSdkComponentImpl.getStringToDateConverterProvider(solutionSdkComponentImpl).get());
      // A new view model is built on every inject call, so each fragment instance gets its own.
      // Nothing in this class caches it between calls.
      CustomLocalyticsInboxFragment_MembersInjector.injectCustomLocalyticsInboxViewModel(instance, customLocalyticsInboxViewModel());
      return instance;
    }

    /**
     * Builds the view model by direct construction, with a fresh CoroutineContextProvider each
     * time and the LocalyticsService from the parent's provider.
     */
    private CustomLocalyticsInboxViewModel customLocalyticsInboxViewModel() {
      return new CustomLocalyticsInboxViewModel(new CoroutineContextProvider(), (LocalyticsService) SolutionSdkComponentImpl.getLocalyticsServiceProvider(solutionSdkComponentImpl).get());
    }
  }

  public static final class VZAuthActivitySubcomponentImpl implements ComponentsInjectors_ContributeAuthActivity.VZAuthActivitySubcomponent {
    private final VZAuthActivitySubcomponentImpl vZAuthActivitySubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public VZAuthActivitySubcomponentImpl(SolutionSdkComponentImpl impl, VZAuthActivity arg, int accessMarker) {

      this(impl, arg);

    }


    private VZAuthActivitySubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, VZAuthActivity activity) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;
    }

    @Override
    public void inject(VZAuthActivity activity) {
      injectVZAuthActivity(activity);
    }

    @CanIgnoreReturnValue
    private VZAuthActivity injectVZAuthActivity(VZAuthActivity instance) {
      // Each value is fetched from the parent when the activity is injected. Every provider
      // reached here must therefore be ready by then.
      VZAuthActivity_MembersInjector.injectAuthenticationView(instance, (AuthenticationView) SolutionSdkComponentImpl.getAuthenticationViewProvider(solutionSdkComponentImpl).get());
      // The member injected as NabUtil receives the value from getVZAuthenticationUtil.
      VZAuthActivity_MembersInjector.injectNabUtil(instance, SolutionSdkComponentImpl.getVZAuthenticationUtil(solutionSdkComponentImpl));
      VZAuthActivity_MembersInjector.injectApplicationAuthenticationServiceExt(instance, (ApplicationAuthenticationServiceExt) SolutionSdkComponentImpl.getVZAuthenticationServiceProvider(solutionSdkComponentImpl).get());
      VZAuthActivity_MembersInjector.injectNetworkManager(instance, (NetworkManager) SolutionSdkComponentImpl.getNetworkManagerProvider(solutionSdkComponentImpl).get());
      // Gives the activity the component's dispatching injector. That injector maps types to
      // subcomponent factories such as those in this file, so objects the activity hosts can be
      // injected from the same graph.
      VZAuthActivity_MembersInjector.injectAndroidInjector(instance, SolutionSdkComponentImpl.getDispatchingAndroidInjectorOfObject(solutionSdkComponentImpl));
      VZAuthActivity_MembersInjector.injectIAuthInterface(instance, (IAuthInterface) SolutionSdkComponentImpl.getIAuthInterfaceProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class VaultProviderSubcomponentImpl implements ModelComponentsInjectors_ContributeVaultProvider$model_release.VaultProviderSubcomponent {
    private final VaultProviderSubcomponentImpl vaultProviderSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    /**
     * Only impl is forwarded. The VaultProvider argument is not stored, so the subcomponent holds
     * no state tied to one provider and the int argument never reaches the private constructor.
     */
    public VaultProviderSubcomponentImpl(SolutionSdkComponentImpl impl, VaultProvider provider, int i) {
      this(impl, provider);
    }

    private VaultProviderSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        VaultProvider provider) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(VaultProvider provider) {
      // Fills the given provider in place. Its injected members are not available until this has
      // run.
      injectVaultProvider(provider);
    }

    @CanIgnoreReturnValue
    private VaultProvider injectVaultProvider(VaultProvider instance) {
      // VaultDatabase, the contract tables and the helpers below are read once with get(), so the
      // provider keeps those exact objects for its lifetime.
      VaultProvider_MembersInjector.injectVaultDatabase(instance, (VaultDatabase) SolutionSdkComponentImpl.getVaultDatabaseProvider(solutionSdkComponentImpl).get());
      // The Provider objects themselves are injected here, not their values. VaultProvider
      // therefore resolves the private and secure databases only when it calls get(), while
      // VaultDatabase above is fixed at injection time. Switching these to get() would force both
      // databases to be produced during injection.
      VaultProvider_MembersInjector.injectPrivateVaultDatabaseProvider(instance, SolutionSdkComponentImpl.getPrivateVaultDatabaseProvider(solutionSdkComponentImpl));
      VaultProvider_MembersInjector.injectSecureVaultDatabaseProvider(instance, SolutionSdkComponentImpl.getSecureVaultDataBaseProvider(solutionSdkComponentImpl));
      VaultProvider_MembersInjector.injectVaultContract(instance, (VaultContract) SolutionSdkComponentImpl.getVaultContractProvider(solutionSdkComponentImpl).get());
      // The UriMatcher comes straight from the module's factory method rather than from a
      // component provider, so every injection receives the result of a fresh provideUriMatcher
      // call.
      VaultProvider_MembersInjector.injectUriMatcher(instance, ModelLibraryModule_ProvideUriMatcherFactory.provideUriMatcher(SolutionSdkComponentImpl.getModelLibraryModule(solutionSdkComponentImpl)));
      // Passed as a Provider, so each get() inside VaultProvider goes back to the component for a
      // selection builder.
      VaultProvider_MembersInjector.injectSelectionBuilderProvider(instance, SolutionSdkComponentImpl.getSelectionBuilderProvider(solutionSdkComponentImpl));
      VaultProvider_MembersInjector.injectContentResolver(instance, (ContentResolver) SolutionSdkComponentImpl.getContentResolverProvider(solutionSdkComponentImpl).get());
      VaultProvider_MembersInjector.injectThumbnailBuilderHelper(instance, (ThumbnailBuilderHelper) SolutionSdkComponentImpl.getThumbnailBuilderHelperProvider(solutionSdkComponentImpl).get());
      VaultProvider_MembersInjector.injectPrintFolder(instance, (VaultContract.PrintFolder) SolutionSdkComponentImpl.getPrintFolderProvider(solutionSdkComponentImpl).get());
      VaultProvider_MembersInjector.injectScreenshot(instance, (VaultContract.Screenshot) SolutionSdkComponentImpl.getScreenshotProvider(solutionSdkComponentImpl).get());
      VaultProvider_MembersInjector.injectClientGenerated(instance, (VaultContract.ClientGenerated) SolutionSdkComponentImpl.getClientGeneratedProvider(solutionSdkComponentImpl).get());
      VaultProvider_MembersInjector.injectScanPathAlbums(instance, (VaultContract.ScanPathAlbums) SolutionSdkComponentImpl.getScanPathAlbumsProvider(solutionSdkComponentImpl).get());
      VaultProvider_MembersInjector.injectRepositoryClientAttributes(instance, (VaultContract.RepositoryClientAttributes) SolutionSdkComponentImpl.getRepositoryClientAttributesProvider(solutionSdkComponentImpl).get());
      // VaultProvider takes getFeatureManagerProvider2 while the sync SyncService takes
      // getFeatureManagerProvider. These are separate accessors and are not swapped between the
      // two injectors.
      VaultProvider_MembersInjector.injectFeatureManagerProvider(instance, SolutionSdkComponentImpl.getFeatureManagerProvider2(solutionSdkComponentImpl));
      VaultProvider_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class WipeServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeWaitWipeService$model_release.WipeServiceSubcomponent {
    private final WipeServiceSubcomponentImpl wipeServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    /**
     * Only impl is forwarded. The WipeService itself is not stored; it is filled later through
     * inject.
     */
    public WipeServiceSubcomponentImpl(SolutionSdkComponentImpl impl, WipeService service, int i) {
      this(impl, service);
    }

    private WipeServiceSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        WipeService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(WipeService service) {
      injectWipeService(service);
    }

    @CanIgnoreReturnValue
    private WipeService injectWipeService(WipeService instance) {
      // The InjectedService base and WipeService's own mLog each receive a Log from a separate
      // get() call. Whether both are the same object depends on how the log binding is scoped.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      WipeService_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      WipeService_MembersInjector.injectNotificationManager(instance, (NotificationManager) SolutionSdkComponentImpl.getNotificationManagerProvider(solutionSdkComponentImpl).get());
      WipeService_MembersInjector.injectLogoutHelper(instance, (LogOutHelper) SolutionSdkComponentImpl.getLogOutHelperProvider(solutionSdkComponentImpl).get());
      WipeService_MembersInjector.injectThreadFactory(instance, (ThreadFactory) SolutionSdkComponentImpl.getThreadFactoryProvider(solutionSdkComponentImpl).get());
      // The delegate comes from a component method directly rather than through a Provider's
      // get().
      WipeService_MembersInjector.injectWipeServiceDelegate(instance, SolutionSdkComponentImpl.getWipeServiceDelegate(solutionSdkComponentImpl));
      WipeService_MembersInjector.injectServiceHelper(instance, (ServiceHelper) SolutionSdkComponentImpl.getServiceHelperProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class WaitForWifiServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeWaitForWifiService$model_release.WaitForWifiServiceSubcomponent {
    private final WaitForWifiServiceSubcomponentImpl waitForWifiServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public WaitForWifiServiceSubcomponentImpl(SolutionSdkComponentImpl impl, WaitForWifiService service, int i) {
      this(impl, service);
    }

    private WaitForWifiServiceSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        WaitForWifiService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(WaitForWifiService service) {
      injectWaitForWifiService(service);
    }

    @CanIgnoreReturnValue
    private WaitForWifiService injectWaitForWifiService(WaitForWifiService instance) {
      // The Log goes into both the InjectedService base and WaitForWifiService's mLog, each from
      // its own get() call.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      WaitForWifiService_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      WaitForWifiService_MembersInjector.injectMSyncUtils(instance, (SyncUtils) SolutionSdkComponentImpl.getSyncUtilsProvider(solutionSdkComponentImpl).get());
      WaitForWifiService_MembersInjector.injectCloudBackUpManager(instance, (CloudBackUpManager) SolutionSdkComponentImpl.getCloudBackUpManagerProvider(solutionSdkComponentImpl).get());
      WaitForWifiService_MembersInjector.injectMPreferencesEndPoint(instance, (PreferencesEndPoint) SolutionSdkComponentImpl.getPreferencesEndPointProvider(solutionSdkComponentImpl).get());
      WaitForWifiService_MembersInjector.injectReachability(instance, (Reachability) SolutionSdkComponentImpl.getReachabilityProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * This subcomponent serves the clientsync SyncService, which shares its simple name with the
   * imported sync SyncService handled by MCI_CSS$__SyncServiceSubcomponentImpl. Fully qualified
   * names keep the two apart. Pointing this class at the imported type would bind the wrong
   * injector to ContributeSyncDvService.
   */
  public static final class MCI_CSDS$__SyncServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent {
    private final MCI_CSDS$__SyncServiceSubcomponentImpl mCI_CSDS$__SyncServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public MCI_CSDS$__SyncServiceSubcomponentImpl(SolutionSdkComponentImpl impl,
        com.minonia.mobilecomponents.android.clientsync.SyncService service, int i) {
      this(impl, service);
    }

    private MCI_CSDS$__SyncServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl,
        com.minonia.mobilecomponents.android.clientsync.SyncService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(com.minonia.mobilecomponents.android.clientsync.SyncService service) {
      injectSyncService(service);
    }

    @CanIgnoreReturnValue
    private com.minonia.mobilecomponents.android.clientsync.SyncService injectSyncService(
        com.minonia.mobilecomponents.android.clientsync.SyncService instance) {
      // The base Log is set before the clientsync SyncService's own mLog and sync adapter.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      com.minonia.mobilecomponents.android.clientsync.SyncService_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      com.minonia.mobilecomponents.android.clientsync.SyncService_MembersInjector.injectMSyncAdapter(instance, (SyncAdapter) SolutionSdkComponentImpl.getSyncAdapterProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class SyncAdapterIntentServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release.SyncAdapterIntentServiceSubcomponent {
    private final SyncAdapterIntentServiceSubcomponentImpl syncAdapterIntentServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public SyncAdapterIntentServiceSubcomponentImpl(SolutionSdkComponentImpl impl, SyncAdapterIntentService service,
        int i) {
      this(impl, service);
    }

    private SyncAdapterIntentServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl,
        SyncAdapterIntentService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(SyncAdapterIntentService service) {
      injectSyncAdapterIntentService(service);
    }

    @CanIgnoreReturnValue
    private SyncAdapterIntentService injectSyncAdapterIntentService(
        SyncAdapterIntentService instance) {
      // SyncAdapterIntentService's base is ForegroundIntentService, so its Log and ServiceHelper
      // go through that injector instead of InjectedService and ForegroundService.
      ForegroundIntentService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      ForegroundIntentService_MembersInjector.injectServiceHelper(instance, (ServiceHelper) SolutionSdkComponentImpl.getServiceHelperProvider(solutionSdkComponentImpl).get());
      SyncAdapterIntentService_MembersInjector.injectSyncAdapterHelper(instance, (SyncAdapterHelper) SolutionSdkComponentImpl.getSyncAdapterHelperProvider(solutionSdkComponentImpl).get());
      SyncAdapterIntentService_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) SolutionSdkComponentImpl.getNotificationHelperProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Handles the imported sync SyncService, not the clientsync one covered by
   * MCI_CSDS$__SyncServiceSubcomponentImpl above.
   */
  public static final class MCI_CSS$__SyncServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeSyncService$model_release.SyncServiceSubcomponent {
    private final MCI_CSS$__SyncServiceSubcomponentImpl mCI_CSS$__SyncServiceSubcomponentImpl =
        this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public MCI_CSS$__SyncServiceSubcomponentImpl(SolutionSdkComponentImpl impl, SyncService service, int i) {
      this(impl, service);
    }

    private MCI_CSS$__SyncServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl,
        SyncService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(SyncService service) {
      injectSyncService(service);
    }

    @CanIgnoreReturnValue
    private SyncService injectSyncService(SyncService instance) {
      // The sync SyncService is an InjectedService and a ForegroundService, so both base injectors
      // run before its own members.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      ForegroundService_MembersInjector.injectServiceHelper(instance, (ServiceHelper) SolutionSdkComponentImpl.getServiceHelperProvider(solutionSdkComponentImpl).get());
      SyncService_MembersInjector.injectUploadManagerFactory(instance, (UploadManagerFactory) SolutionSdkComponentImpl.getUploadManagerFactoryProvider(solutionSdkComponentImpl).get());
      SyncService_MembersInjector.injectMSyncUtils(instance, (SyncUtils) SolutionSdkComponentImpl.getSyncUtilsProvider(solutionSdkComponentImpl).get());
      SyncService_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      // The feature manager is handed over as a Provider, so the service reads it at use time
      // rather than at injection.
      SyncService_MembersInjector.injectFeatureManagerProvider(instance, SolutionSdkComponentImpl.getFeatureManagerProvider(solutionSdkComponentImpl));
      SyncService_MembersInjector.injectNotificationManager(instance, (NotificationManager) SolutionSdkComponentImpl.getNotificationManagerProvider(solutionSdkComponentImpl).get());
      SyncService_MembersInjector.injectBackUpHelper(instance, (BackUpHelper) SolutionSdkComponentImpl.getBackUpHelperProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class BackupServiceSubcomponentImpl implements ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent {
    private final BackupServiceSubcomponentImpl backupServiceSubcomponentImpl = this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public BackupServiceSubcomponentImpl(SolutionSdkComponentImpl impl, BackupService service, int i) {
      this(impl, service);
    }

    private BackupServiceSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        BackupService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;

    }

    @Override
    public void inject(BackupService service) {
      injectBackupService(service);
    }

    @CanIgnoreReturnValue
    private BackupService injectBackupService(BackupService instance) {
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      // The backup adapter is injected as a Provider. Each get() inside BackupService asks the
      // component again, and a new adapter may come back unless that binding is scoped.
      BackupService_MembersInjector.injectBackupAdapterProvider(instance, SolutionSdkComponentImpl.getBackupAdapterProvider(solutionSdkComponentImpl));
      BackupService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }
  /**
   * Injector for AccountAuthenticatorService. Like the others, it keeps only the parent component
   * reference.
   */
  /**
   * Field-injects an AccountAuthenticatorService. Android creates service instances itself, so
   * dependencies are assigned to fields after construction rather than passed to a constructor.
   */
  public static final class AccountAuthenticatorServiceSubcomponentImpl
      implements ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent {
    private final AccountAuthenticatorServiceSubcomponentImpl accountAuthenticatorServiceSubcomponentImpl =
        this;

    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    public AccountAuthenticatorServiceSubcomponentImpl(SolutionSdkComponentImpl impl,
        AccountAuthenticatorService service, int i) {
      this(impl, service);
    }

    private AccountAuthenticatorServiceSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, AccountAuthenticatorService service) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    /**
     * Fills the given authenticator service in place through injectAccountAuthenticatorService.
     */
    @Override
    public void inject(AccountAuthenticatorService service) {
      // Delegates to the private helper and drops the returned instance. The object passed in is
      // modified in place.
      injectAccountAuthenticatorService(service);
    }

    /**
     * Returns the same instance it was given, so calls can be chained. The annotation marks
     * discarding that return value as intended, which is what inject() does.
     */
    @CanIgnoreReturnValue
    private AccountAuthenticatorService injectAccountAuthenticatorService(
        AccountAuthenticatorService instance) {
      // Members declared on the InjectedService supertype are set before the subclass's own
      // members, so anything the supertype relies on is in place first. Keep this order when
      // adding lines. The log provider is queried once per field; whether both fields hold the
      // same Log instance depends on how that binding is scoped in the parent.
      InjectedService_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      AccountAuthenticatorService_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      AccountAuthenticatorService_MembersInjector.injectMPackageNameHelper(instance, (PackageNameHelper) SolutionSdkComponentImpl.getPackageNameHelperProvider(solutionSdkComponentImpl).get());
      // This is the only field here that receives the provider itself rather than a value. The
      // service resolves the package signature helper on demand, and an unscoped binding would
      // hand it a fresh instance on each get().
      AccountAuthenticatorService_MembersInjector.injectMPackageSignatureHelperProvider(instance, SolutionSdkComponentImpl.getPackageSignatureHelperProvider(solutionSdkComponentImpl));
      AccountAuthenticatorService_MembersInjector.injectAndroidAccountHelper(instance, (AndroidAccountHelper) SolutionSdkComponentImpl.getAndroidAccountHelperProvider(solutionSdkComponentImpl).get());
      AccountAuthenticatorService_MembersInjector.injectNabSyncManager(instance, (NabSyncManager) SolutionSdkComponentImpl.getNabSyncManagerProvider(solutionSdkComponentImpl).get());
      AccountAuthenticatorService_MembersInjector.injectPreferencesEndPointImpl(instance, (PreferencesEndPointImpl) SolutionSdkComponentImpl.getPreferencesEndPointImplProvider(solutionSdkComponentImpl).get());
      AccountAuthenticatorService_MembersInjector.injectUsageManager(instance, (UsageManager) SolutionSdkComponentImpl.getUsageManagerProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Supplies an AppConfigReceiver with its config manager, config handler and log, all taken from
   * the parent component.
   */
  public static final class AppConfigReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final AppConfigReceiverSubcomponentImpl appConfigReceiverSubcomponentImpl = this;

    /**
     * The trailing int is never read. It only gives this public constructor a signature distinct
     * from the private two-argument one, which does the actual work.
     */
    public AppConfigReceiverSubcomponentImpl(SolutionSdkComponentImpl impl, AppConfigReceiver receiver,
        int accessMarker) {
      this(impl, receiver);
    }

    /**
     * The receiver argument is not stored. The subcomponent keeps only the parent, and every
     * binding it injects is resolved there at injection time.
     */
    private AppConfigReceiverSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        AppConfigReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(AppConfigReceiver receiver) {
      injectAppConfigReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private AppConfigReceiver injectAppConfigReceiver(AppConfigReceiver instance) {
      // Each cast assumes the parent's provider yields exactly this type. A provider producing
      // anything else fails here with a ClassCastException at injection time, not at startup.
      AppConfigReceiver_MembersInjector.injectApiConfigManager(instance, (ApiConfigManager) SolutionSdkComponentImpl.getApiConfigManagerProvider(solutionSdkComponentImpl).get());
      AppConfigReceiver_MembersInjector.injectAppConfigHandler(instance, (AppConfigHandler) SolutionSdkComponentImpl.getAppConfigHandlerProvider(solutionSdkComponentImpl).get());
      AppConfigReceiver_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  public static final class UploadBroadcastReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release.UploadBroadcastReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final UploadBroadcastReceiverSubcomponentImpl uploadBroadcastReceiverSubcomponentImpl = this;

    public UploadBroadcastReceiverSubcomponentImpl(SolutionSdkComponentImpl impl,
        UploadBroadcastReceiver receiver, int accessMarker) {
      this(impl, receiver);
    }

    private UploadBroadcastReceiverSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        UploadBroadcastReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(UploadBroadcastReceiver receiver) {
    }
  }

  /**
   * Gives an SdCardBroadcastReceiver its log and the delegate it hands SD card events to.
   */
  public static final class SdCardBroadcastReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release.SdCardBroadcastReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final SdCardBroadcastReceiverSubcomponentImpl sdCardBroadcastReceiverSubcomponentImpl = this;

    public SdCardBroadcastReceiverSubcomponentImpl(SolutionSdkComponentImpl impl,
        SdCardBroadcastReceiver receiver, int accessMarker) {
      this(impl, receiver);
    }

    private SdCardBroadcastReceiverSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        SdCardBroadcastReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(SdCardBroadcastReceiver receiver) {
      injectSdCardBroadcastReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private SdCardBroadcastReceiver injectSdCardBroadcastReceiver(SdCardBroadcastReceiver instance) {
      // The log is assigned before the delegate. Neither assignment reads the other, so the order
      // carries no dependency.
      SdCardBroadcastReceiver_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      SdCardBroadcastReceiver_MembersInjector.injectSdCardBroadcastReceiverDelegate(instance, (SdCardBroadcastReceiverDelegate) SolutionSdkComponentImpl.getSdCardBroadcastReceiverDelegateProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Injects a TimeChangeReceiver, whose only dependency is the TimeChange binding from the parent.
   */
  public static final class TimeChangeReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release.TimeChangeReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final TimeChangeReceiverSubcomponentImpl timeChangeReceiverSubcomponentImpl = this;

    public TimeChangeReceiverSubcomponentImpl(SolutionSdkComponentImpl impl, TimeChangeReceiver receiver,
        int accessMarker) {
      this(impl, receiver);
    }

    private TimeChangeReceiverSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        TimeChangeReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(TimeChangeReceiver receiver) {
      injectTimeChangeReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private TimeChangeReceiver injectTimeChangeReceiver(TimeChangeReceiver instance) {
      // Only the TimeChange field is set. The receiver gets no log from this subcomponent.
      TimeChangeReceiver_MembersInjector.injectMTimeChange(instance, (TimeChange) SolutionSdkComponentImpl.getTimeChangeProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Supplies a StorageUpgradeAlarmBroadcastReceiver with a log, the storage upgrade notification
   * helper and NabUtil, all obtained from the parent.
   */
  public static final class StorageUpgradeAlarmBroadcastReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release.StorageUpgradeAlarmBroadcastReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final StorageUpgradeAlarmBroadcastReceiverSubcomponentImpl storageUpgradeAlarmBroadcastReceiverSubcomponentImpl = this;

    public StorageUpgradeAlarmBroadcastReceiverSubcomponentImpl(SolutionSdkComponentImpl impl,
        StorageUpgradeAlarmBroadcastReceiver receiver, int accessMarker) {
      this(impl, receiver);
    }

    private StorageUpgradeAlarmBroadcastReceiverSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl,
        StorageUpgradeAlarmBroadcastReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(StorageUpgradeAlarmBroadcastReceiver receiver) {
      injectStorageUpgradeAlarmBroadcastReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private StorageUpgradeAlarmBroadcastReceiver injectStorageUpgradeAlarmBroadcastReceiver(
        StorageUpgradeAlarmBroadcastReceiver instance) {
      StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectStorageUpgradeNotificationUtil(instance, (StorageUpgradeNotificationUtil) SolutionSdkComponentImpl.getStorageUpgradeNotificationUtilProvider(solutionSdkComponentImpl).get());
      StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectNabUtil(instance, (NabUtil) SolutionSdkComponentImpl.getNabUtilProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Gives an SdCardMountedReadOnlyReceiver both the DataStorage and the Storage bindings. These
   * are two separate provider lookups, not one shared object.
   */
  public static final class SdCardMountedReadOnlyReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release.SdCardMountedReadOnlyReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final SdCardMountedReadOnlyReceiverSubcomponentImpl sdCardMountedReadOnlyReceiverSubcomponentImpl = this;

    public SdCardMountedReadOnlyReceiverSubcomponentImpl(SolutionSdkComponentImpl impl,
        SdCardMountedReadOnlyReceiver receiver, int accessMarker) {
      this(impl, receiver);
    }

    private SdCardMountedReadOnlyReceiverSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl,
        SdCardMountedReadOnlyReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(SdCardMountedReadOnlyReceiver receiver) {
      injectSdCardMountedReadOnlyReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private SdCardMountedReadOnlyReceiver injectSdCardMountedReadOnlyReceiver(
        SdCardMountedReadOnlyReceiver instance) {
      SdCardMountedReadOnlyReceiver_MembersInjector.injectMDataStorage(instance, (DataStorage) SolutionSdkComponentImpl.getDataStorageProvider(solutionSdkComponentImpl).get());
      // Storage is set after DataStorage. Both come from independent provider calls, so swapping
      // them changes nothing here.
      SdCardMountedReadOnlyReceiver_MembersInjector.injectMStorage(instance, (Storage) SolutionSdkComponentImpl.getStorageProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Targets the nested HandsetStorageOther.MicroSDCardBroadcastReceiver type, which receives only
   * a log.
   */
  public static final class MicroSDCardBroadcastReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release.MicroSDCardBroadcastReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final MicroSDCardBroadcastReceiverSubcomponentImpl microSDCardBroadcastReceiverSubcomponentImpl = this;

    public MicroSDCardBroadcastReceiverSubcomponentImpl(SolutionSdkComponentImpl impl,
        HandsetStorageOther.MicroSDCardBroadcastReceiver receiver, int accessMarker) {
      this(impl, receiver);
    }

    private MicroSDCardBroadcastReceiverSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl,
        HandsetStorageOther.MicroSDCardBroadcastReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(HandsetStorageOther.MicroSDCardBroadcastReceiver receiver) {
      injectMicroSDCardBroadcastReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private HandsetStorageOther.MicroSDCardBroadcastReceiver injectMicroSDCardBroadcastReceiver(
        HandsetStorageOther.MicroSDCardBroadcastReceiver instance) {
      HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector.injectMLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Injects the model-layer AlarmReceiver with a log and its delegate.
   */
  public static final class ModelAlarmReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final ModelAlarmReceiverSubcomponentImpl modelAlarmReceiverSubcomponentImpl = this;

    public ModelAlarmReceiverSubcomponentImpl(SolutionSdkComponentImpl impl, AlarmReceiver receiver,
        int accessMarker) {
      this(impl, receiver);
    }

    private ModelAlarmReceiverSubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, AlarmReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(AlarmReceiver receiver) {
      injectAlarmReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private AlarmReceiver injectAlarmReceiver(AlarmReceiver instance) {
      AlarmReceiver_MembersInjector.injectLog(instance, (Log) SolutionSdkComponentImpl.getLogProvider(solutionSdkComponentImpl).get());
      // The alarm receiver delegate comes from a direct accessor on the parent rather than from a
      // provider, so no get() call or cast is involved.
      AlarmReceiver_MembersInjector.injectAlarmReceiverDelegate(instance, SolutionSdkComponentImpl.getAlarmReceiverDelegate(solutionSdkComponentImpl));
      return instance;
    }
  }

  /**
   * Injects a BootReceiver with the listener it notifies. The listener is the only dependency
   * resolved through the parent.
   */
  public static final class BootReceiverSubcomponentImpl
      implements ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final BootReceiverSubcomponentImpl bootReceiverSubcomponentImpl = this;

    public BootReceiverSubcomponentImpl(SolutionSdkComponentImpl impl, BootReceiver receiver,
        int accessMarker) {
      this(impl, receiver);
    }

    private BootReceiverSubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl,
        BootReceiver receiver) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(BootReceiver receiver) {
      injectBootReceiver(receiver);
    }

    @CanIgnoreReturnValue
    private BootReceiver injectBootReceiver(BootReceiver instance) {
      BootReceiver_MembersInjector.injectBootReceiverListener(instance, (BootReceiverListener) SolutionSdkComponentImpl.getBootReceiverListenerProvider(solutionSdkComponentImpl).get());
      return instance;
    }
  }

  /**
   * Supplies a NotificationActionActivity with notification action services, the notification
   * manager and a coroutine context provider.
   */
  public static final class NotificationActionActivitySubcomponentImpl
      implements NotificationComponentsInjectors_ContributeNotificationActionActivity.NotificationActionActivitySubcomponent {
    private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final NotificationActionActivitySubcomponentImpl notificationActionActivitySubcomponentImpl = this;

    public NotificationActionActivitySubcomponentImpl(SolutionSdkComponentImpl impl,
        NotificationActionActivity activity, int accessMarker) {
      this(impl, activity);
    }

    private NotificationActionActivitySubcomponentImpl(
        SolutionSdkComponentImpl solutionSdkComponentImpl, NotificationActionActivity activity) {
      this.solutionSdkComponentImpl = solutionSdkComponentImpl;


    }

    @Override
    public void inject(NotificationActionActivity activity) {
      injectNotificationActionActivity(activity);
    }

    @CanIgnoreReturnValue
    private NotificationActionActivity injectNotificationActionActivity(
        NotificationActionActivity instance) {
      // The action services and the notification manager come from parent providers, unlike the
      // coroutine context provider built just below.
      NotificationActionActivity_MembersInjector.injectNotificationActionServices(instance, (NotificationActionServices) SolutionSdkComponentImpl.getNotificationActionServicesProvider(solutionSdkComponentImpl).get());
      NotificationActionActivity_MembersInjector.injectNotificationManager(instance, (NotificationManager) SolutionSdkComponentImpl.getNotificationManagerProvider(solutionSdkComponentImpl).get());
      // A new CoroutineContextProvider is constructed on every injection instead of being taken
      // from the parent. Each activity instance therefore holds its own, and none is shared
      // between activities.
      NotificationActionActivity_MembersInjector.injectCoroutineContextProvider(instance, new CoroutineContextProvider());
      return instance;
    }
  }
  /**
   * Subcomponent for MakePrivateActivity. As with the receivers, the activity passed to the
   * constructor is not kept, and only the parent reference is stored.
   */
  /**
     * Injects a MakePrivateActivity with two view models, a Log, an IntentFactory and both sync
     * triggers, all taken from the parent component. It keeps nothing of its own besides that
     * parent.
     */
  public static final class MakePrivateActivitySubcomponentImpl
            implements VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent {
        /**
         * Every injection reads its bindings from this shared parent, so all MakePrivateActivity
         * instances draw on the same graph.
         */
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

    private final MakePrivateActivitySubcomponentImpl makePrivateActivitySubcomponentImpl = this;

        /**
         * The trailing int is ignored and only selects this overload. Every factory in this class
         * passes 0.
         */
        public MakePrivateActivitySubcomponentImpl(SolutionSdkComponentImpl impl, MakePrivateActivity makePrivateActivity, int i) {
            this(impl, makePrivateActivity);
        }

        /**
         * The activity argument is not stored here. inject() receives the target again and fills
         * it.
         */
        private MakePrivateActivitySubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl, MakePrivateActivity makePrivateActivity) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Sets every member before returning. It must run before the activity reads any injected
         * field, or those fields still hold their defaults.
         */
        @Override
        public void inject(MakePrivateActivity makePrivateActivity) {
            injectMakePrivateActivity(makePrivateActivity);
        }

        /**
         * Returns the same activity it was given, so callers may drop the result.
         */
        @CanIgnoreReturnValue
        private MakePrivateActivity injectMakePrivateActivity(MakePrivateActivity makePrivateActivity) {
            // The two view models come from direct parent calls rather than providers, so the
            // parent is asked again on every injection.
            MakePrivateActivity_MembersInjector.injectMakeFilesPrivateViewModel(makePrivateActivity, SolutionSdkComponentImpl.getMakeFilesPrivateViewModel(this.solutionSdkComponentImpl));
            MakePrivateActivity_MembersInjector.injectDeleteViewModel(makePrivateActivity, SolutionSdkComponentImpl.getDeleteViewModel(this.solutionSdkComponentImpl));
            // Provider-backed members are fetched with get() at injection time. Whether the
            // activity receives a shared object or a new one depends on how the parent defines
            // that provider.
            MakePrivateActivity_MembersInjector.injectLog(makePrivateActivity, (Log) SolutionSdkComponentImpl.getLogProvider(this.solutionSdkComponentImpl).get());
            MakePrivateActivity_MembersInjector.injectIntentFactory(makePrivateActivity, (IntentFactory) SolutionSdkComponentImpl.getIntentFactoryProvider(this.solutionSdkComponentImpl).get());
            // Both triggers are injected so the activity can start repository and vault syncs
            // through separate objects.
            MakePrivateActivity_MembersInjector.injectRepositorySyncTrigger(makePrivateActivity, (RepositorySyncTrigger) SolutionSdkComponentImpl.getRepoSyncTriggerProvider(this.solutionSdkComponentImpl).get());
            MakePrivateActivity_MembersInjector.injectVaultSyncTrigger(makePrivateActivity, (VaultSyncTrigger) SolutionSdkComponentImpl.getVaultSyncTriggerProvider(this.solutionSdkComponentImpl).get());
            return makePrivateActivity;
        }
  }

    /**
     * Injects an OttRegistrationActivity with its web view client, response handler and view model
     * factory from the parent.
     */
    public static final class OttRegistrationActivitySubcomponentImpl
            implements VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity.OttRegistrationActivitySubcomponent {
        private final OttRegistrationActivitySubcomponentImpl ottRegistrationActivitySubcomponentImpl = this;
        /**
         * Only the parent is held, so one subcomponent can inject any OttRegistrationActivity
         * handed to inject().
         */
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        @CanIgnoreReturnValue
        private OttRegistrationActivity injectOttRegistrationActivity(OttRegistrationActivity ottRegistrationActivity) {
            // The web view client and response handler come from direct parent calls, made afresh
            // on each injection.
            OttRegistrationActivity_MembersInjector.injectOttRegistrationWebViewClient(ottRegistrationActivity, SolutionSdkComponentImpl.getOttRegistrationWebViewClient(this.solutionSdkComponentImpl));
            OttRegistrationActivity_MembersInjector.injectOttRegistrationResponseHandler(ottRegistrationActivity, SolutionSdkComponentImpl.getOttRegistrationResponseHandler(this.solutionSdkComponentImpl));
            // Unlike MakePrivateActivity, this activity receives the parent's named view model
            // factory instead of ready view models.
            OttRegistrationActivity_MembersInjector.injectViewModelFactory(ottRegistrationActivity, SolutionSdkComponentImpl.getNamedViewModelProviderFactory(this.solutionSdkComponentImpl));
            return ottRegistrationActivity;
        }

        /**
         * The int is ignored and only picks this public overload.
         */
        public OttRegistrationActivitySubcomponentImpl(SolutionSdkComponentImpl impl, OttRegistrationActivity ottRegistrationActivity, int i) {
            this(impl, ottRegistrationActivity);
        }

        private OttRegistrationActivitySubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl, OttRegistrationActivity ottRegistrationActivity) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Fills all three members in one call. Run it before the activity touches them.
         */
        @Override
        public void inject(OttRegistrationActivity ottRegistrationActivity) {
            injectOttRegistrationActivity(ottRegistrationActivity);
        }
    }

    /**
     * Injects an Id3Activity with an authenticator and a Log, both resolved through parent
     * providers.
     */
    public static final class Id3ActivitySubcomponentImpl implements Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent {
        private final Id3ActivitySubcomponentImpl id3ActivitySubcomponentImpl = this;
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        @CanIgnoreReturnValue
        private Id3Activity injectId3Activity(Id3Activity id3Activity) {
            // The authenticator is read through the parent's provider at injection time, so its
            // lifetime follows that provider.
            Id3Activity_MembersInjector.injectId3Authenticator(id3Activity, (Id3Authenticator) SolutionSdkComponentImpl.getId3AuthenticatorProvider(this.solutionSdkComponentImpl).get());
            Id3Activity_MembersInjector.injectLog(id3Activity, (Log) SolutionSdkComponentImpl.getLogProvider(this.solutionSdkComponentImpl).get());
            return id3Activity;
        }

        /**
         * The int is ignored and the activity is not kept. Only the parent reference survives
         * construction.
         */
        public Id3ActivitySubcomponentImpl(SolutionSdkComponentImpl impl, Id3Activity id3Activity, int i) {
            this(impl, id3Activity);
        }

        private Id3ActivitySubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl, Id3Activity id3Activity) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Must run before the activity uses its authenticator or Log.
         */
        @Override
        public void inject(Id3Activity id3Activity) {
            injectId3Activity(id3Activity);
        }
    }

    /**
     * Injects a UserValidationActivity with the manager from the parent's user validation provider
     * and a Log.
     */
    public static final class UserValidationActivitySubcomponentImpl
            implements UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release.UserValidationActivitySubcomponent {
        private final UserValidationActivitySubcomponentImpl userValidationActivitySubcomponentImpl = this;
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        @CanIgnoreReturnValue
        private UserValidationActivity injectUserValidationActivity(UserValidationActivity userValidationActivity) {
            // The manager is fetched with get() on each injection. Whether activities share one
            // manager depends on the parent's provider.
            UserValidationActivity_MembersInjector.injectUserValidationManager(userValidationActivity, (UserValidationManager) SolutionSdkComponentImpl.getUserValidationProvider(this.solutionSdkComponentImpl).get());
            UserValidationActivity_MembersInjector.injectLog(userValidationActivity, (Log) SolutionSdkComponentImpl.getLogProvider(this.solutionSdkComponentImpl).get());
            return userValidationActivity;
        }

        /**
         * The int is ignored and only selects this overload.
         */
        public UserValidationActivitySubcomponentImpl(SolutionSdkComponentImpl impl, UserValidationActivity userValidationActivity, int i) {
            this(impl, userValidationActivity);
        }

        private UserValidationActivitySubcomponentImpl(SolutionSdkComponentImpl solutionSdkComponentImpl, UserValidationActivity userValidationActivity) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Both members are set here. The activity must not read them earlier.
         */
        @Override
        public void inject(UserValidationActivity userValidationActivity) {
            injectUserValidationActivity(userValidationActivity);
        }
    }

    /**
     * Builds the messaging service subcomponent. Each create() returns a new subcomponent tied to
     * the same parent.
     */
    public static final class AndroidFirebaseMessagingServiceSubcomponentFactory implements FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        /**
         * The int is ignored. This overload exists alongside the private one that takes only the
         * parent.
         */
        public AndroidFirebaseMessagingServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private AndroidFirebaseMessagingServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Rejects a null service before building anything.
         */
        @Override
        public FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent create(AndroidFirebaseMessagingService instance) {
            // Dagger's check throws NullPointerException for a null service, so no subcomponent is
            // ever built around null.
            Preconditions.checkNotNull(instance);
            // The 0 only chooses the public constructor overload of the subcomponent.
            return new AndroidFirebaseMessagingServiceSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the inbox detail activity subcomponent against the shared parent.
     */
    public static final class LocalyticsInboxDetailActivitySubcomponentFactory implements LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public LocalyticsInboxDetailActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private LocalyticsInboxDetailActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * A null activity fails the precondition with NullPointerException. Otherwise a new
         * subcomponent is returned on every call.
         */
        @Override
        public LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent create(LocalyticsInboxDetailActivity instance) {
            Preconditions.checkNotNull(instance);
            return new LocalyticsInboxDetailActivitySubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the custom inbox fragment subcomponent against the shared parent.
     */
    public static final class CustomLocalyticsInboxFragmentSubcomponentFactory implements LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public CustomLocalyticsInboxFragmentSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private CustomLocalyticsInboxFragmentSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Each call yields a separate subcomponent. A null fragment throws NullPointerException
         * first.
         */
        @Override
        public LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent create(CustomLocalyticsInboxFragment instance) {
            Preconditions.checkNotNull(instance);
            return new CustomLocalyticsInboxFragmentSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the inbox fragment subcomponent against the shared parent.
     */
    public static final class LocalyticsInboxFragmentSubcomponentFactory implements LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment.LocalyticsInboxFragmentSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public LocalyticsInboxFragmentSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private LocalyticsInboxFragmentSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment.LocalyticsInboxFragmentSubcomponent create(LocalyticsInboxFragment instance) {
            Preconditions.checkNotNull(instance);
            return new LocalyticsInboxFragmentSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the auth activity subcomponent against the shared parent.
     */
    public static final class VZAuthActivitySubcomponentFactory implements ComponentsInjectors_ContributeAuthActivity.VZAuthActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public VZAuthActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private VZAuthActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public ComponentsInjectors_ContributeAuthActivity.VZAuthActivitySubcomponent create(VZAuthActivity instance) {
            Preconditions.checkNotNull(instance);
            return new VZAuthActivitySubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the SAML login fragment subcomponent against the shared parent.
     */
    public static final class VzSamlLoginFragmentSubcomponentFactory implements AuthVzComponentsInjectors_ContributeVzSamlLoginFragment.VzSamlLoginFragmentSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public VzSamlLoginFragmentSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private VzSamlLoginFragmentSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public AuthVzComponentsInjectors_ContributeVzSamlLoginFragment.VzSamlLoginFragmentSubcomponent create(VzSamlLoginFragment instance) {
            Preconditions.checkNotNull(instance);
            return new VzSamlLoginFragmentSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the subcomponent for the receiver nested in ServiceUnavailableHandler, against the
     * shared parent.
     */
    public static final class ServiceUnavailableHandlerAlarmReceiverSubcomponentFactory implements DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public ServiceUnavailableHandlerAlarmReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private ServiceUnavailableHandlerAlarmReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Takes the nested AlarmReceiver type, not the handler itself. A null receiver throws
         * NullPointerException.
         */
        @Override
        public DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent create(ServiceUnavailableHandler.AlarmReceiver alarmReceiver) {
            Preconditions.checkNotNull(alarmReceiver);
            return new ServiceUnavailableHandlerAlarmReceiverSubcomponentImpl(this.solutionSdkComponentImpl, alarmReceiver, 0);
        }
    }

    /**
     * Builds the upload queue service subcomponent against the shared parent.
     */
    public static final class UploadQueueServiceSubcomponentFactory implements DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release.UploadQueueServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public UploadQueueServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private UploadQueueServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release.UploadQueueServiceSubcomponent create(UploadQueueService instance) {
            Preconditions.checkNotNull(instance);
            return new UploadQueueServiceSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the restore foreground service subcomponent against the shared parent.
     */
    public static final class RestoreForeGroundServiceSubcomponentFactory implements ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public RestoreForeGroundServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private RestoreForeGroundServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent create(RestoreForeGroundService instance) {
            Preconditions.checkNotNull(instance);
            return new RestoreForeGroundServiceSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the subcomponent for the VaultProvider content provider against the shared parent.
     */
    public static final class VaultProviderSubcomponentFactory implements ModelComponentsInjectors_ContributeVaultProvider$model_release.VaultProviderSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public VaultProviderSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private VaultProviderSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public ModelComponentsInjectors_ContributeVaultProvider$model_release.VaultProviderSubcomponent create(VaultProvider instance) {
            Preconditions.checkNotNull(instance);
            return new VaultProviderSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the WipeService subcomponent. Its interface comes from the WaitWipeService
     * contribution.
     */
    public static final class WipeServiceSubcomponentFactory implements ModelComponentsInjectors_ContributeWaitWipeService$model_release.WipeServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public WipeServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private WipeServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public ModelComponentsInjectors_ContributeWaitWipeService$model_release.WipeServiceSubcomponent create(WipeService instance) {
            Preconditions.checkNotNull(instance);
            return new WipeServiceSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Builds the WaitForWifiService subcomponent against the shared parent.
     */
    public static final class WaitForWifiServiceSubcomponentFactory implements ModelComponentsInjectors_ContributeWaitForWifiService$model_release.WaitForWifiServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public WaitForWifiServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private WaitForWifiServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Null input throws NullPointerException. Each valid call creates a new subcomponent.
         */
        @Override
        public ModelComponentsInjectors_ContributeWaitForWifiService$model_release.WaitForWifiServiceSubcomponent create(WaitForWifiService instance) {
            Preconditions.checkNotNull(instance);
            return new WaitForWifiServiceSubcomponentImpl(this.solutionSdkComponentImpl, instance, 0);
        }
    }

    /**
     * Binds the clientsync SyncService, not the model.util.sync SyncService handled by
     * MCI_CSS$__SyncServiceSubcomponentFactory below. The two classes share a simple name, so
     * create spells out the full package to keep the bindings apart.
     */
    public static final class MCI_CSDS$__SyncServiceSubcomponentFactory
            implements ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent.Factory {
        /**
         * Parent component handed to every subcomponent this factory creates; it is set once and
         * never replaced.
         */
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        /**
         * The int argument is ignored; any value gives the same factory. This public form is the
         * way to build the factory from outside, since the one-argument constructor is private.
         */
        public MCI_CSDS$__SyncServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private MCI_CSDS$__SyncServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Returns a new subcomponent on every call; nothing is cached, so two calls for the same
         * service give two separate subcomponents.
         */
        @Override
        public ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent create(com.minonia.mobilecomponents.android.clientsync.SyncService service) {
            // Throws NullPointerException on a null service, so no subcomponent is ever built
            // around a null instance.
            Preconditions.checkNotNull(service);
            // Passes 0 as the trailing argument, matching the pattern every factory in this class
            // follows.
            return new MCI_CSDS$__SyncServiceSubcomponentImpl(solutionSdkComponentImpl, service, 0);
        }
    }

    /**
     * Factory for the SyncAdapterIntentService subcomponent, tied to the same parent component as
     * the others here.
     */
    public static final class SyncAdapterIntentServiceSubcomponentFactory
            implements ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release.SyncAdapterIntentServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        /**
         * The int argument is ignored and exists only to give a public constructor next to the
         * private one.
         */
        public SyncAdapterIntentServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private SyncAdapterIntentServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release.SyncAdapterIntentServiceSubcomponent create(SyncAdapterIntentService service) {
            // A null service fails here with NullPointerException before any subcomponent is
            // created.
            Preconditions.checkNotNull(service);
            return new SyncAdapterIntentServiceSubcomponentImpl(solutionSdkComponentImpl, service, 0);
        }
    }

    /**
     * Binds the model.util.sync SyncService imported at the top. Keep this type distinct from the
     * clientsync SyncService used by MCI_CSDS$__SyncServiceSubcomponentFactory, or the wrong
     * subcomponent would be built.
     */
    public static final class MCI_CSS$__SyncServiceSubcomponentFactory
            implements ModelComponentsInjectors_ContributeSyncService$model_release.SyncServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public MCI_CSS$__SyncServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private MCI_CSS$__SyncServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        /**
         * Each call creates a fresh subcomponent bound to the given service.
         */
        @Override
        public ModelComponentsInjectors_ContributeSyncService$model_release.SyncServiceSubcomponent create(SyncService service) {
            // Null is rejected with NullPointerException.
            Preconditions.checkNotNull(service);
            return new MCI_CSS$__SyncServiceSubcomponentImpl(solutionSdkComponentImpl, service, 0);
        }
    }

    /**
     * Factory for the BackupService subcomponent.
     */
    public static final class BackupServiceSubcomponentFactory
            implements ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public BackupServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private BackupServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent create(BackupService service) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(service);
            return new BackupServiceSubcomponentImpl(solutionSdkComponentImpl, service, 0);
        }
    }

    /**
     * Factory for the AccountAuthenticatorService subcomponent.
     */
    public static final class AccountAuthenticatorServiceSubcomponentFactory
            implements ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public AccountAuthenticatorServiceSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private AccountAuthenticatorServiceSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent create(AccountAuthenticatorService service) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(service);
            return new AccountAuthenticatorServiceSubcomponentImpl(solutionSdkComponentImpl, service, 0);
        }
    }

    /**
     * Factory for the AppConfigReceiver subcomponent. This and the receiver factories that follow
     * work the same way as the service factories above: one parent component, an ignored int on
     * the public constructor, and a null check before each new subcomponent.
     */
    public static final class AppConfigReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public AppConfigReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private AppConfigReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent create(AppConfigReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new AppConfigReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the UploadBroadcastReceiver subcomponent.
     */
    public static final class UploadBroadcastReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release.UploadBroadcastReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public UploadBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private UploadBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release.UploadBroadcastReceiverSubcomponent create(UploadBroadcastReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new UploadBroadcastReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the SdCardBroadcastReceiver subcomponent. It is separate from the microSD and
     * read-only receiver factories below, which bind other receiver types.
     */
    public static final class SdCardBroadcastReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release.SdCardBroadcastReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public SdCardBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private SdCardBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release.SdCardBroadcastReceiverSubcomponent create(SdCardBroadcastReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new SdCardBroadcastReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the TimeChangeReceiver subcomponent.
     */
    public static final class TimeChangeReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release.TimeChangeReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public TimeChangeReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private TimeChangeReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release.TimeChangeReceiverSubcomponent create(TimeChangeReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new TimeChangeReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the StorageUpgradeAlarmBroadcastReceiver subcomponent.
     */
    public static final class StorageUpgradeAlarmBroadcastReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release.StorageUpgradeAlarmBroadcastReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public StorageUpgradeAlarmBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private StorageUpgradeAlarmBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release.StorageUpgradeAlarmBroadcastReceiverSubcomponent create(StorageUpgradeAlarmBroadcastReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new StorageUpgradeAlarmBroadcastReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the SdCardMountedReadOnlyReceiver subcomponent.
     */
    public static final class SdCardMountedReadOnlyReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release.SdCardMountedReadOnlyReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public SdCardMountedReadOnlyReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private SdCardMountedReadOnlyReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release.SdCardMountedReadOnlyReceiverSubcomponent create(SdCardMountedReadOnlyReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new SdCardMountedReadOnlyReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Binds the receiver class nested inside HandsetStorageOther, so create takes
     * HandsetStorageOther.MicroSDCardBroadcastReceiver rather than a top-level type.
     */
    public static final class MicroSDCardBroadcastReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release.MicroSDCardBroadcastReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public MicroSDCardBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private MicroSDCardBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release.MicroSDCardBroadcastReceiverSubcomponent create(HandsetStorageOther.MicroSDCardBroadcastReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new MicroSDCardBroadcastReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the AlarmReceiver subcomponent.
     */
    public static final class MCI_CAR$__AlarmReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public MCI_CAR$__AlarmReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private MCI_CAR$__AlarmReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent create(AlarmReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new ModelAlarmReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the BootReceiver subcomponent.
     */
    public static final class BootReceiverSubcomponentFactory
            implements ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public BootReceiverSubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private BootReceiverSubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent create(BootReceiver receiver) {
            // Null is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(receiver);
            return new BootReceiverSubcomponentImpl(solutionSdkComponentImpl, receiver, 0);
        }
    }

    /**
     * Factory for the NotificationActionActivity subcomponent. This and the activity factories
     * that follow take an activity instead of a service or receiver; otherwise they work the same
     * way.
     */
    public static final class NotificationActionActivitySubcomponentFactory
            implements NotificationComponentsInjectors_ContributeNotificationActionActivity.NotificationActionActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public NotificationActionActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private NotificationActionActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public NotificationComponentsInjectors_ContributeNotificationActionActivity.NotificationActionActivitySubcomponent create(NotificationActionActivity activity) {
            // A null activity is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(activity);
            return new NotificationActionActivitySubcomponentImpl(solutionSdkComponentImpl, activity, 0);
        }
    }

    /**
     * Factory for the MakePrivateActivity subcomponent.
     */
    public static final class MakePrivateActivitySubcomponentFactory
            implements VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public MakePrivateActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private MakePrivateActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent create(MakePrivateActivity activity) {
            // A null activity is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(activity);
            return new MakePrivateActivitySubcomponentImpl(solutionSdkComponentImpl, activity, 0);
        }
    }

    /**
     * Factory for the OttRegistrationActivity subcomponent.
     */
    public static final class OttRegistrationActivitySubcomponentFactory
            implements VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity.OttRegistrationActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public OttRegistrationActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private OttRegistrationActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity.OttRegistrationActivitySubcomponent create(OttRegistrationActivity activity) {
            // A null activity is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(activity);
            return new OttRegistrationActivitySubcomponentImpl(solutionSdkComponentImpl, activity, 0);
        }
    }

    /**
     * Factory for the Id3Activity subcomponent.
     */
    public static final class Id3ActivitySubcomponentFactory
            implements Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public Id3ActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private Id3ActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent create(Id3Activity activity) {
            // A null activity is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(activity);
            return new Id3ActivitySubcomponentImpl(solutionSdkComponentImpl, activity, 0);
        }
    }

    /**
     * Factory for the UserValidationActivity subcomponent.
     */
    public static final class UserValidationActivitySubcomponentFactory
            implements UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release.UserValidationActivitySubcomponent.Factory {
        private final SolutionSdkComponentImpl solutionSdkComponentImpl;

        public UserValidationActivitySubcomponentFactory(SolutionSdkComponentImpl impl, int i) {
            this(impl);
        }

        private UserValidationActivitySubcomponentFactory(SolutionSdkComponentImpl solutionSdkComponentImpl) {
            this.solutionSdkComponentImpl = solutionSdkComponentImpl;
        }

        @Override
        public UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release.UserValidationActivitySubcomponent create(UserValidationActivity activity) {
            // A null activity is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(activity);
            return new UserValidationActivitySubcomponentImpl(solutionSdkComponentImpl, activity, 0);
        }
    }
}
