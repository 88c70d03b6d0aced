/*
 * Wires the model library's object graph for Dagger. It binds Android system services and
 * resources obtained from the Application, maps interfaces to their concrete implementations, and
 * builds per-type storage for call, SMS, MMS and RCS records. Each of those four chains feeds
 * configured page sizes and a state database helper into a state store, then into a
 * MessageTypeParameters, and finally into one map keyed by MessageType. Bindings marked @Singleton
 * are built once per component and shared. Unmarked ones are rebuilt on every injection, which
 * several providers here rely on to re-read configuration.
 */
package com.minonia.android.di;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.storage.StorageManager;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.R;
import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler;
import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl;
import com.bridato.syncdrive.android.model.cipher.EncryptionConfiguration;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.assetscanner.integration.MediaUpdateListener;
import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.encryption.featureflag.EncryptionConfigurable;
import com.minonia.android.features.workmanager.BackgroundTaskFactoryImpl;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.networkmanager.transport.interfaces.BatterySettings;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.playlist.configurable.DvConfigurableImpl;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.preferences.session.SessionManagerImpl;
import com.minonia.android.util.Log;
import com.minonia.android.utils.BatterySettingsImpl;
import com.minonia.android.workmanager.di.WorkManagerLibraryModule;
import com.minonia.android.workmanager.factory.BackgroundTaskFactory;
import com.minonia.android.workmanager.task.WorkerTask;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackUpWorker;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkSyncWorker;
import com.minonia.mobilecomponents.android.backup.BackupSessionHelper;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvapi.DvConnectivityImpl;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConnectivity;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageManagerImpl;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStoreImpl;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.Network;
import com.minonia.mobilecomponents.android.messageminder.NetworkImpl;
import com.minonia.mobilecomponents.android.messageminder.call.CallClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStoreImpl;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsClientMessageStore;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverFactoryImpl;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mockable.android.graphics.BitMapUtils;
import com.minonia.mockable.android.support.v4.content.ContextCompat;
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;
import com.minonia.syncdrive.android.image.util.GlideHelper;

import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Installing this module also installs every listed module, so their bindings share one graph with
 * the ones below; the same type bound in two of them would be a duplicate-binding error.
 */
@dagger.Module(includes = {
        CloudNetworkModule.class,
        NotificationDaggerModule.class,
        ModelComponentsInjectors.class,
        AuthModule.class,
        MMDaggerModule.class,
        ClientSyncHelperModule.class,
        DvtModelModule.class,
        DvtDaggerModule.class,
        AssetScannerModule.class,
        ThumbnailDaggerModule.class,
        StorageLibraryModule.class,
        WorkManagerLibraryModule.class})
public class ModelLibraryModule {

    // Evaluates to "ModelLibraryModule" and tags the error logged when token renewal fails.
    private final static String LOG_TAG = ModelLibraryModule.class.getSimpleName();

    // Exposed through the unscoped "LocalFileCacheDbName" string binding further down.
    private static final String LOCAL_FILE_CACHE_DB_NAME = "local_file_cache";

    // The Application is bound as the Context, so every provider below that takes a Context works
    // with the application-wide context rather than an activity's.
    @Provides
    @Singleton
    public Context provideContext(final Application application) {
        return application;
    }

    // Binds the app's Log interface to LogImpl; the salt library's Log interface is bound to the
    // same class further down.
    @Provides
    @Singleton
    public Log provideLog(final LogImpl log) {
        return log;
    }

    // Like the other system-service providers, this casts the result of getSystemService; a null
    // result is rejected at injection by the not-null check in the matching factory.
    @Provides
    @Singleton
    public AccountManager provideAccountManager(final Context context) {
        return (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
    }

    @Provides
    @Singleton
    public ActivityManager provideActivityManager(final Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Provides
    @Singleton
    public AlarmManager provideAlarmManager(final Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    // One shared single-threaded executor, so analytics work submitted to it runs one task at a
    // time in submission order.
    @Provides
    @Singleton
    @Named("analytics_executor")
    public ExecutorService provideAnalyticsHandler() {
        return Executors.newSingleThreadExecutor();
    }

    // The image and video thumbnail kinds both resolve to the platform MINI_KIND constant, but
    // they are exposed under separate names.
    @Provides
    @Singleton
    @Named("android_local_images_thumbnails_type")
    public int provideAndroidLocalImagesThumbnailsTypeIndex() {
        return MediaStore.Images.Thumbnails.MINI_KIND;
    }

    @Provides
    @Singleton
    @Named("android_local_videos_thumbnails_type")
    public int provideAndroidLocalVideoThumbnailsTypeIndex() {
        return MediaStore.Video.Thumbnails.MINI_KIND;
    }

    // Resolved once from the library's string resources and then cached as a singleton.
    @Provides
    @Singleton
    @Named("applicationDebugFile")
    public String provideApplicationDebugFile(final Resources resources) {
        return resources.getString(R.string.application_debug_file);
    }

    @Provides
    @Singleton
    public AssetScannerConfigurable provideAssetScannerImpl(final AssetScannerConfigurableImpl assetScannerConfigurable) {
        return assetScannerConfigurable;
    }

    @Provides
    @Singleton
    public AuthenticationListener provideAuthenticationListener(final AuthenticationListenerImpl authenticationListener) {
        return authenticationListener;
    }

    @Provides
    @Singleton
    public BackgroundTaskFactory provideBackgroundTaskFactory(final BackgroundTaskFactoryImpl backgroundTaskFactory) {
        return backgroundTaskFactory;
    }

    // Backup analytics are passed as a Provider, so BackupSessionHelper can obtain them when
    // needed instead of forcing their construction here.
    @Provides
    @Singleton
    public BackupSessionHelper provideBackupSessionHelper(Log log, SyncUtils syncUtils, Provider<BackgroundUploadAnalytics> backgroundUploadAnalytics) {
        return new BackupSessionHelper(log, syncUtils, backgroundUploadAnalytics);
    }

    @Provides
    @Singleton
    public BasicSaltConfiguration provideBasicSaltConfiguration(final BasicSaltConfigurationImpl generalSaltConfiguration) {
        return generalSaltConfiguration;
    }

    @Provides
    @Singleton
    public BatterySettings provideBatterySettings(final BatterySettingsImpl batterySettings) {
        return batterySettings;
    }

    // Unscoped, so each injection gets a new Calendar set to the current time in the default time
    // zone and locale.
    @Provides
    public Calendar provideCalendar() {
        return Calendar.getInstance();
    }

    // Page-size bindings are unscoped and injected as Provider<Integer>, so every get() reads
    // ApiConfigManager again and sees the currently configured value instead of one fixed at
    // startup.
    @Provides
    @Named("callDelete")
    public Integer provideCallDeletePageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.getCallDeletePageSize();
    }

    @Provides
    @Named("callImport")
    public Integer provideCallImportPageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.getCallImportPageSize();
    }

    @Provides
    @Named("calls")
    @Singleton
    public Uri provideCallsContentUri() {
        return CallLog.Calls.CONTENT_URI;
    }

    // Unscoped helper built with the "call" type name; the singleton call state store below keeps
    // the instance it receives.
    @Provides
    @Named("call")
    public MessageStateDatabaseHelper provideCallMessageStateDatabaseHelper(Context context) {
        return new MessageStateDatabaseHelper(context, "call");
    }

    // Each message type's state store combines a Log, its own named helper, the shared
    // MmConfigurable and a Provider of fresh ContentValues; the call, SMS and MMS stores use
    // MessageStateStoreImpl, while RCS has its own classes.
    @Provides
    @Named("call")
    @Singleton
    public MessageStateStore provideCallMessageStateStore(Log log, @Named("call") MessageStateDatabaseHelper messageStateDatabaseHelper, MmConfigurable mmConfigurable, Provider<ContentValues> contentValuesProvider) {
        return new MessageStateStoreImpl(log, messageStateDatabaseHelper, mmConfigurable, contentValuesProvider);
    }

    // Joins the call client store, the call state store and the call delete and import page-size
    // providers into the entry used for MessageType.CALL.
    @Provides
    @Named("call")
    @Singleton
    public MessageTypeParameters provideCallMessageTypeParameters(CallClientMessageStore callClientMessageStore, @Named("call") MessageStateStore messageStateStore, @Named("callDelete") Provider<Integer> callDeletePageSizeProvider, @Named("callImport") Provider<Integer> callImportPageSizeProvider) {
        return new MessageTypeParameters(callClientMessageStore, messageStateStore, callDeletePageSizeProvider, callImportPageSizeProvider);
    }

    // Contributes to the multibound Set<WorkerTask> named "worker_tasks", together with the backup
    // worker below.
    @Provides
    @IntoSet
    @Named("worker_tasks")
    public WorkerTask provideCloudSdkSyncWorker(CloudSdkSyncWorker worker) {
        return worker;
    }

    @Provides
    @IntoSet
    @Named("worker_tasks")
    public WorkerTask provideCloudSdkBackUpWorker(CloudSdkBackUpWorker worker) {
        return worker;
    }

    // Taken from Resources at first injection and then shared; the screenLayout binding reads from
    // this instance.
    @Provides
    @Singleton
    public Configuration provideConfiguration(final Resources resources) {
        return resources.getConfiguration();
    }

    @Provides
    @Singleton
    public ContentResolver provideContentResolver(final Context context) {
        return context.getContentResolver();
    }

    // Returns a new empty ContentValues on each request; the stores receive it as a Provider, so
    // each get() yields a separate instance.
    @Provides
    public ContentValues provideContentValues() {
        return new ContentValues();
    }

    // Unscoped interface binding; whether one DvConfigurableImpl is shared depends on that class's
    // own scope.
    @Provides
    public DvConfigurable provideDvConfigurable(DvConfigurableImpl dvConfigurableImpl) {
        return dvConfigurableImpl;
    }

    @Provides
    public DvConnectivity provideDvConnectivity(final DvConnectivityImpl dvConnectivity) {
        return dvConnectivity;
    }

    // Binds the common FeatureManager interface to the model configuration's FeatureManager class,
    // which has the same simple name, hence the fully qualified parameter type.
    @Provides
    @Singleton
    public FeatureManager provideFeatureManager(final com.bridato.syncdrive.android.model.configuration.FeatureManager featureManager) {
        return featureManager;
    }

    // Unscoped, so each injection builds a new GlideHelper with its own CoroutineContextProvider.
    @Provides
    public ImageManager provideImageManager(Log log, BitMapUtils bitMapUtils) {
        return new GlideHelper(log, bitMapUtils, new CoroutineContextProvider());
    }

    @Provides
    @Singleton
    public ImageRetrieverFactory provideImageRetrieverFactoryImpl(ImageRetrieverFactoryImpl imageRetrieverFactory) {
        return imageRetrieverFactory;
    }

    @Provides
    @Named("LocalFileCacheDbName")
    public String provideLocalFileCacheDbName() {
        return LOCAL_FILE_CACHE_DB_NAME;
    }

    // LocalMediaManager is exposed under two interfaces: as this named singleton transfer
    // observable and as the unscoped MediaUpdateListener below.
    @Provides
    @Named("on-media-upload-folder-item-transfer-observer")
    @Singleton
    public FolderItemTransferObservable provideMediaUploadListener(final LocalMediaManager localMediaManager) {
        return localMediaManager;
    }

    @Provides
    public MediaUpdateListener provideMediaUpdateListener(final LocalMediaManager localMediaManager) {
        return localMediaManager;
    }

    // A null media address becomes an empty string, so consumers of "media_url" always get a
    // non-null String.
    @Provides
    @Named("media_url")
    public String provideMediaUrl(ApiConfigManager manager) {
        return manager.getMediaAddr() == null ? "" : manager.getMediaAddr();
    }

    @Provides
    @Singleton
    public MessageManager provideMessageManager(MessageManagerImpl messageManagerImpl) {
        return messageManagerImpl;
    }

    // Private preferences file "messageManager", shared as a singleton under the "mm" qualifier.
    @Provides
    @Singleton
    @Named("mm")
    public SharedPreferences provideMessageManagerSharedPreferences(Context context) {
        return context.getSharedPreferences("messageManager", Context.MODE_PRIVATE);
    }

    // Collects the four named parameter sets into one map, built as an anonymous HashMap subclass;
    // looking up any MessageType other than CALL, SMS, MMS or RCS returns null.
    @Provides
    @Singleton
    public Map<MessageType, MessageTypeParameters> provideMessageTypeParametersMap(@Named("call") MessageTypeParameters callMessageTypeParameters, @Named("sms") MessageTypeParameters smsMessageTypeParameters, @Named("mms") MessageTypeParameters mmsMessageTypeParameters, @Named("rcs") MessageTypeParameters rcsMessageTypeParameters) {
        return new HashMap<MessageType, MessageTypeParameters>() {{
            put(MessageType.CALL, callMessageTypeParameters);
            put(MessageType.SMS, smsMessageTypeParameters);
            put(MessageType.MMS, mmsMessageTypeParameters);
            put(MessageType.RCS, rcsMessageTypeParameters);
        }};
    }

    @Provides
    @Singleton
    public MmConfigurable provideMmConfigurable(MmConfigurableImpl mmConfigurableImpl) {
        return mmConfigurableImpl;
    }

    @Provides
    @Named("mmsDelete")
    public Integer provideMmsDeletePageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.getMmsDeletePageSize();
    }

    @Provides
    @Named("mmsImport")
    public Integer provideMmsImportPageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.getMmsImportPageSize();
    }

    @Provides
    @Named("mms")
    public MessageStateDatabaseHelper provideMmsMessageStateDatabaseHelper(Context context) {
        return new MessageStateDatabaseHelper(context, "mms");
    }

    // The MMS chain mirrors the call chain: an unscoped helper named "mms" feeds a singleton
    // store, which feeds singleton parameters with the MMS page sizes.
    @Provides
    @Named("mms")
    @Singleton
    public MessageStateStore provideMmsMessageStateStore(Log log, @Named("mms") MessageStateDatabaseHelper messageStateDatabaseHelper, MmConfigurable mmConfigurable, Provider<ContentValues> contentValuesProvider) {
        return new MessageStateStoreImpl(log, messageStateDatabaseHelper, mmConfigurable, contentValuesProvider);
    }

    @Provides
    @Named("mms")
    @Singleton
    public MessageTypeParameters provideMmsMessageTypeParameters(MmsClientMessageStore mmsClientMessageStore, @Named("mms") MessageStateStore messageStateStore, @Named("mmsDelete") Provider<Integer> mmsDeletePageSizeProvider, @Named("mmsImport") Provider<Integer> mmsImportPageSizeProvider) {
        return new MessageTypeParameters(mmsClientMessageStore, messageStateStore, mmsDeletePageSizeProvider, mmsImportPageSizeProvider);
    }

    @Provides
    @Singleton
    public Network provideNetwork(final NetworkImpl network) {
        return network;
    }

    @Provides
    @Singleton
    public PackageManager providePackageManager(final Context context) {
        return context.getPackageManager();
    }

    // Unscoped, so each injection first attempts renewal if needed and then reads the short-lived
    // token; a ModelException from either call is logged under LOG_TAG, and null is returned in
    // place of a token.
    @Provides
    @Named("PersonalCloudTokenProvider")
    public String providePersonalCloudTokenProvider(final AuthenticationManager authenticationManager, final Log log) {
        try {
            authenticationManager.getAuthTokenIfNeeded();
            return authenticationManager.getShortLivedToken();
        } catch (final ModelException e) {
            log.e(LOG_TAG, "There was a problem renewing the token", e);
        }
        return null;
    }

    @Provides
    @Singleton
    public PowerManager providePowerManager(final Context context) {
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    @Provides
    @Named("rcsDelete")
    public Integer provideRcsDeletePageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.getRcsDeletePageSize();
    }

    @Provides
    @Named("rcsImport")
    public Integer provideRcsImportPageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.getRcsImportPageSize();
    }

    // RCS gets an RcsMessageStateDatabaseHelper, although it is exposed under the base
    // MessageStateDatabaseHelper type with the "rcs" qualifier.
    @Provides
    @Named("rcs")
    public MessageStateDatabaseHelper provideRcsMessageStateDatabaseHelper(Context context) {
        return new RcsMessageStateDatabaseHelper(context, "rcs");
    }

    // The RCS store is RcsMessageStateStoreImpl, built from the same four kinds of dependencies as
    // the other stores.
    @Provides
    @Named("rcs")
    @Singleton
    public MessageStateStore provideRcsMessageStateStore(Log log, @Named("rcs") MessageStateDatabaseHelper messageStateDatabaseHelper, MmConfigurable mmConfigurable, Provider<ContentValues> contentValuesProvider) {
        return new RcsMessageStateStoreImpl(log, messageStateDatabaseHelper, mmConfigurable, contentValuesProvider);
    }

    @Provides
    @Named("rcs")
    @Singleton
    public MessageTypeParameters provideRcsMessageTypeParameters(RcsClientMessageStore rcsClientMessageStore, @Named("rcs") MessageStateStore messageStateStore, @Named("rcsDelete") Provider<Integer> rcsDeletePageSizeProvider, @Named("rcsImport") Provider<Integer> rcsImportPageSizeProvider) {
        return new MessageTypeParameters(rcsClientMessageStore, messageStateStore, rcsDeletePageSizeProvider, rcsImportPageSizeProvider);
    }

    @Provides
    @Singleton
    public Resources provideResources(final Context context) {
        return context.getResources();
    }

    // A second interface bound to LogImpl, for code written against the salt library's Log type.
    @Provides
    @Singleton
    public com.minonia.salt.util.Log provideSaltLog(final LogImpl log) {
        return log;
    }

    // Unscoped int read from the shared Configuration; the value is the platform's packed screen
    // size and layout bit field, which callers must mask themselves.
    @Provides
    @Named("screenLayout")
    public int provideScreenLayout(final Configuration configuration) {
        return configuration.screenLayout;
    }

    // SessionManagerImpl is constructed directly and receives only the Context.
    @Provides
    @Singleton
    public SessionManager provideSessionManager(final Context context) {
        return new SessionManagerImpl(context);
    }

    @Provides
    @Named("smsDelete")
    public Integer provideSmsDeletePageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.getSmsDeletePageSize();
    }

    @Provides
    @Named("smsImport")
    public Integer provideSmsImportPageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.getSmsImportPageSize();
    }

    // The SMS chain mirrors the call chain: a "sms" helper feeds a singleton store, which feeds
    // parameters with the SMS page-size providers.
    @Provides
    @Named("sms")
    public MessageStateDatabaseHelper provideSmsMessageStateDatabaseHelper(Context context) {
        return new MessageStateDatabaseHelper(context, "sms");
    }

    @Provides
    @Named("sms")
    @Singleton
    public MessageStateStore provideSmsMessageStateStore(Log log, @Named("sms") MessageStateDatabaseHelper messageStateDatabaseHelper, MmConfigurable mmConfigurable, Provider<ContentValues> contentValuesProvider) {
        return new MessageStateStoreImpl(log, messageStateDatabaseHelper, mmConfigurable, contentValuesProvider);
    }

    @Provides
    @Named("sms")
    @Singleton
    public MessageTypeParameters provideSmsMessageTypeParameters(SmsClientMessageStore smsClientMessageStore, @Named("sms") MessageStateStore messageStateStore, @Named("smsDelete") Provider<Integer> smsDeletePageSizeProvider, @Named("smsImport") Provider<Integer> smsImportPageSizeProvider) {
        return new MessageTypeParameters(smsClientMessageStore, messageStateStore, smsDeletePageSizeProvider, smsImportPageSizeProvider);
    }

    @Provides
    @Singleton
    public StorageManager provideStorageManager(final Context context) {
        return (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
    }

    @Provides
    @Singleton
    public TelephonyManager provideTelephonyManager(final Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // The platform default thread factory, shared as a singleton.
    @Provides
    @Singleton
    public ThreadFactory provideThreadFactory() {
        return Executors.defaultThreadFactory();
    }

    // Chooses the DAO once: LocalFileCacheHashDb when content backup is enabled, otherwise
    // NativeMediaDao. The Providers mean only the chosen implementation is constructed, and
    // because the result is a singleton, a later change to the flag does not switch
    // implementations.
    @Provides
    @Singleton
    public ThumbnailLocalFileDao provideThumbnailLocalFileDao(ApiConfigManager apiConfigManager,
            Provider<NativeMediaDao> nativeMediaDaoProvider,
            Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider) {
        if (apiConfigManager.isContentBackupEnabled()) {
            return localFileCacheHashDbProvider.get();
        }
        return nativeMediaDaoProvider.get();
    }

    // Unscoped, so each caller gets its own matcher; URIs that were never registered match to
    // UriMatcher.NO_MATCH.
    @Provides
    public UriMatcher provideUriMatcher() {
        return new UriMatcher(UriMatcher.NO_MATCH);
    }

    @Provides
    @Singleton
    public UsageManager provideUsageManager(final UsageManagerImpl usageManager) {
        return usageManager;
    }

    @Provides
    @Singleton
    public WindowManager provideWindowManager(final Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    // Builds a dynamic proxy that implements AnalyticsService, defined in this module's class
    // loader; every method call on it is routed to AnalyticsInvocationHandler.invoke with the
    // method and its arguments.
    @Provides
    @Singleton
    public AnalyticsService providesAnalytics(final AnalyticsInvocationHandler analyticsInvocationHandler) {
        AnalyticsService analytics = (AnalyticsService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { AnalyticsService.class }, analyticsInvocationHandler);
        return analytics;
    }

    // The marshmallow support flag is read once, at first injection, and stays fixed for the
    // singleton's lifetime.
    @Provides
    @Singleton
    public ContextCompat providesContextCompat(ApiConfigManager apiConfigManager) {
        return new ContextCompat(apiConfigManager.isMarshmallowSupportEnabled());
    }

    @Provides
    public EncryptionConfigurable providesEncryptionConfigurable(EncryptionConfiguration encryptionConfiguration) {
        return encryptionConfiguration;
    }

    // Qualified as "main" to tell the UI thread's looper apart from any other Looper binding.
    @Provides
    @Named("main")
    public Looper providesMainLooper() {
        return Looper.getMainLooper();
    }

    // Looks up this app's own ApplicationInfo with no extra flags; if the package name cannot be
    // resolved, the provider returns -1 instead of a version.
    @Provides
    @Named("targetSdkVersion")
    public int providesTargetSdkVersion(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
