package com.minonia.verizon.lockedfolder.di;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.compose.ui.text.font.FontFamily;
import androidx.lifecycle.ViewModel;
import androidx.media3.exoplayer.ExoPlayer;

import com.torsavio.android.appconfigs.AppConfigManagerService;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.actions.DownloadFileAction;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.auth.AuthenticationCallback;
import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.snc.CloudAppFeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppMediaStoreFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager;
import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapper;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.workers.CloudAppFileController;
import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadController;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.android.Id3Authenticator;
import com.minonia.android.Id3Configurable;
import com.minonia.android.Id3Service;
import com.minonia.android.analytics.api.AnalyticsConfigurations;
import com.minonia.android.analytics.api.AnalyticsInboxManager;
import com.minonia.android.analytics.api.AnalyticsPushNotifier;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.CampaignObserver;
import com.minonia.android.analytics.api.CampaignService;
import com.minonia.android.appconfigs.api.AppConfigHandler;
import com.minonia.android.assetscanner.integration.MediaUpdateListener;
import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.authentication.atp.AtpCondition;
import com.minonia.android.features.appfeedback.AppFeedbackManager;
import com.minonia.android.features.logout.LogOutHelper;
import com.minonia.android.networkmanager.transport.interfaces.BatterySettings;
import com.minonia.android.notification.ContactsNotificationListener;
import com.minonia.android.settings.provider.dataclasses.DataClassStats;
import com.minonia.android.util.Log;
import com.minonia.android.workmanager.factory.BackgroundTaskFactory;
import com.minonia.android.workmanager.task.WorkerTask;
import com.minonia.authentication.api.AuthenticationView;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.backup.BackupSessionHelper;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences;
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager;
import com.minonia.mobilecomponents.android.common.ux.capabilities.GlobalNavigationCapability;
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.NewCloudContentItemViewFactory;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemDecorator;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvNonIdempotentApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConnectivity;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManager;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileController;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageMinderApi;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.Authorization;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric.BiometricAuthorization;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3Authorization;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.migrator.PrivateRepoContentsMigrationService;
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.viewmodel.PrivateFolderWelcomeViewModel;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mobilecomponents.android.thumbnailmanager.application.ClearThumbnailCache;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckListener;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.state.CameraState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.LockedFolderLibraryImportProvider;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;
import com.minonia.vzauthentication.dependencies.IAuthInterface;
import com.minonia.vzauthentication.dependencies.JsonStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * "unchecked" and "rawtypes" cover Provider fields handled through raw types. The Kotlin entries
 * cover calls into Kotlin internal members from Java, which the "$module_release" suffixes below
 * reflect.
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
  // Holds one Provider per binding behind SolutionSdkComponent. Several unrelated types share
  // simple names across packages, which is why some of them appear fully qualified.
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

    private Provider<FileInputStreamFactory> provideFileInputStreamFactoryClientSyncProvider;

    private Provider<FileOutputStreamFactory> provideFileOutputStreamFactoryClientSyncProvider;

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
  }
}
