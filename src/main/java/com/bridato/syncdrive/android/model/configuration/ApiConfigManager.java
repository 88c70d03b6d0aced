/*
 * Central access point for the app's runtime configuration. Most getters read live values from the
 * SNC config provider, some let debug properties override them or fall back to resources and app
 * config, and a few return fixed protocol strings and defaults set up by setDefault. The
 * constructor decides where public files are stored, clears the cache on a first run and loads the
 * defaults, and init must run afterwards to fill device-dependent values. Each
 * configurationUpdated callback re-applies feature flags, analytics block lists and document
 * extensions, notifies change listeners and tags a launch status event. Location URIs and account
 * status codes are kept in shared preferences, and login and initialization state in volatile and
 * atomic fields.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;
import androidx.collection.ArrayMap;

import com.bridato.syncdrive.android.model.R;
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.analytics.SipAnalytics;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.extensions.StringExtKt;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable;
import com.minonia.mobilecomponents.android.snc.model.config.Atp;
import com.minonia.mobilecomponents.android.snc.model.config.BlockedEvents;
import com.minonia.mobilecomponents.android.snc.model.config.Feature;
import com.minonia.mobilecomponents.android.snc.model.config.Pin;
import com.minonia.mobilecomponents.android.snc.model.config.Recipe;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ApiConfigManager
        implements ConfigurationObservable, DebugProperties.DebugPropertiesLoadListener {

    private static final String LOG_TAG = ApiConfigManager.class.getSimpleName();

    public static final String REPO_CREATED_KEY = "repoandfoldercreatedkey";

    public static final int HTTP_CODE_UNAUTHORIZED = 401;

    protected final SncConfigProvider sncConfigProvider;

    private final Provider<BasicSaltConfiguration> basicSaltConfigurationProvider;

    private final CloudSdkBackgroundManager cloudSdkBackgroundManager;

    /**
     * Callback fired by notifyListeners after each configurationUpdated, once feature flags,
     * blocked analytics events and document extensions have already been refreshed.
     */
    public interface ApiConfigManagerChangeListener {
        void onConfigChanged();
    }

    public static final String X_VAULT_CLIENT_TIMEZONE = "X-Vault-Client-Timezone";

    public static final String FILE_TEMP_UPLOAD = "tempupload";

    public static final String TEMP_CARRIER_FILE = "carrier";

    public static final String TEMP_CLIENT_CONFIG_FILE = "clientconfig";

    public static final String TEMP_CLIENT_UNVERSIONED_CONFIG_FILE = "unversionedclientconfig";

    public static final String TEMP_SNC_CONFIG_FILE = "sncconfig";

    public static final String NOT_FIRST_RUN = "not_first_run";

    public static final String HEADER_XTRANS_SLIM_SEARCH = "slimSearch";

    public static final String LAUNCH_FOR_CLEAN_STATE = "lauchForCleanState";

    public static final String CH_PREF_FILENAME = "ch_prefs";

    /**
     * Key in the "config_prefs" file whose value is copied into the launch status event as
     * SNCVersionUsed; an empty string is reported when the key is absent.
     */
    @VisibleForTesting
    static final String CURRENT_SNC_VERSION = "current_snc_version";

    public static final int TIMEOUT_RETRY = 2;

    public static final String LINK_CONTENT = "content";

    public static final String LINK_CONTENT_ALTERNATE = "content.alternate";

    public static final String LINK_ALTERNATE_UID = "alternateUid";

    /**
     * Volatile so that isApplicationForeground sees the latest write from any thread without
     * locking.
     */
    protected volatile boolean mApplicationForeground;
    /**
     * Volatile, and also read and written only inside synchronized accessors, so a read of the
     * logout state always sees the last completed setLoggedOut.
     */
    private volatile boolean mLoggedOut;

    protected final Resources mResources;

    private String mHeaderAcceptName;

    private String mHeaderAcceptValueDv;

    private String mUriUser;

    private String mUriRepository;

    private String mUriUsage;

    private String mFileFile;

    private String mXmlTagNameFiles;

    private String mXmlAttrNameXmlns;

    private String mXmlTagNameFile;

    private String mXmlTagNameName;

    private String mXmlTagNameParentPath;

    private String mXmlTagNameSize;

    private String mXmlTagNameChecksum;

    private String screenshotAttr;

    private String scanPathAlbumSourceAttr;

    private String mXmlAttrXmlns;

    private String mXmlTagNameContentToken;

    protected final FeatureFlag featureFlag;

    private String mUploadFolder;

    protected final Context mContext;

    private final int mTargetSdkVersion;

    private final DataStorage mDataStorage;

    /**
     * Set by init from the device's friendly thumbnail size and zero until then;
     * getThumbnailRecipe needs an exact match on this height and the width.
     */
    private int mCloudThumbnailHeight;

    private int mCloudThumbnailWidth;

    /**
     * Pixel size taken from the album_art_icon_size dimension resource during init.
     */
    private int mAlbumArtIconSize;

    /**
     * Seconds, initialised to 600 by setDefault.
     */
    private int mRetryAfterDefaultValueSeconds;

    /**
     * Starts from a string resource in setDefault and is replaced by any non-empty name the config
     * supplies, so the last configured name is remembered even if a later config leaves it empty.
     */
    private String defaultRepoName;

    private String defaultTabletRepoName;

    protected final PreferencesEndPoint mPreferencesEndPoint;

    private String mApplicationIdentifier;

    protected final Log mLog;

    protected final DebugProperties mDebugProperties;

    /**
     * Milliseconds, initialised to 15000 by setDefault.
     */
    private long mJobPollInterval;

    protected final AuthenticationStorage mAuthenticationStorage;

    protected final AppConfigManager appConfigManager;

    private final ContentResolver mContentResolver;

    /**
     * Guarded by synchronizing on the list itself in register, unregister and notify; registration
     * skips duplicates, so each listener is called at most once per update.
     */
    List<ApiConfigManagerChangeListener> mListeners = new ArrayList<>();

    private final Provider<DeviceDetails> deviceDetailsProvider;

    private final Provider<DeviceProperties> devicePropertiesProvider;

    protected final PreferenceManager preferenceManager;

    protected final SessionManager sessionManager;

    private final Provider<PinStoreManager> pinStoreManagerProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final AppVersionManager appVersionManager;

    /**
     * Starts as true, so isConfigInitialized reports true before the first configurationUpdated
     * call; after that it follows the outcome of each load.
     */
    private final AtomicBoolean isConfigInitialized = new AtomicBoolean(true);

    protected final TextUtils textUtils;

    Provider<PermissionManager> mPermissionManagerProvider;

    private final SettingsDatabaseWrapper settingsDatabaseWrapper;

    private final Build build;

    private final SipAnalytics sipAnalytics;

    @Inject
    public ApiConfigManager(
            Context context,
            Resources resources,
            DataStorage dataStorage,
            Storage storage,
            PreferencesEndPoint preferencesEndPoint,
            Log logger,
            Provider<FeatureFlag> featureFlagProvider,
            DebugProperties debugProperties,
            AuthenticationStorage authenticationStorage,
            ContentResolver contentResolver,
            Provider<PermissionManager> permissionManagerProvider,
            @Named("targetSdkVersion") int targetSdkVersion,
            TextUtils textUtils,
            AppConfigManager appConfigManager,
            SessionManager sessionManager,
            PreferenceManager preferenceManager,
            Provider<DeviceDetails> deviceDetailsProvider,
            Provider<DeviceProperties> devicePropertiesProvider,
            Provider<PinStoreManager> pinStoreManagerProvider,
            SncConfigProvider sncConfigProvider,
            AppVersionManager appVersionManager,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<BasicSaltConfiguration> basicSaltConfigurationProvider,
            CloudSdkBackgroundManager cloudSdkBackgroundManager,
            SettingsDatabaseWrapper settingsDatabaseWrapper,
            Build build,
            SipAnalytics sipAnalytics) {
        mContext = context;
        mTargetSdkVersion = targetSdkVersion;
        mResources = resources;
        mDataStorage = dataStorage;
        mPreferencesEndPoint = preferencesEndPoint;
        mLog = logger;
        // The feature flag object is taken from its provider right away rather than lazily,
        // because its defaults are set later in this constructor and configurationUpdated uses it.
        featureFlag = featureFlagProvider.get();
        mDebugProperties = debugProperties;
        mAuthenticationStorage = authenticationStorage;
        this.appConfigManager = appConfigManager;
        this.preferenceManager = preferenceManager;
        this.deviceDetailsProvider = deviceDetailsProvider;
        this.devicePropertiesProvider = devicePropertiesProvider;
        mContentResolver = contentResolver;
        mPermissionManagerProvider = permissionManagerProvider;
        this.textUtils = textUtils;
        this.sessionManager = sessionManager;
        this.pinStoreManagerProvider = pinStoreManagerProvider;
        this.sncConfigProvider = sncConfigProvider;
        this.appVersionManager = appVersionManager;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.basicSaltConfigurationProvider = basicSaltConfigurationProvider;
        this.cloudSdkBackgroundManager = cloudSdkBackgroundManager;
        this.settingsDatabaseWrapper = settingsDatabaseWrapper;
        this.build = build;
        // Feature flags get their defaults before any config is applied, so flag reads made before
        // the first configurationUpdated return defaults instead of unset values.
        featureFlag.setDefaultFeatureFlags();
        this.sipAnalytics = sipAnalytics;
        // Public files go to the external SD card when only that storage is mounted
        try {
            // Public files move to the external SD card only when phone storage is not "mounted"
            // but external storage is; if both are mounted, the flag is left unchanged.
            if (!"mounted".equals(
                    storage.getPhoneStorageState(
                            HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))
                    && "mounted".equals(
                            storage.getExternalStorageState(
                                    HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))) {
                mDataStorage.setPublicFilesOnExternalSdCard(true);
            }

            // The cache directory is cleaned only on a first run (preference not yet true) and
            // only while DataStorage reports the app alive.
            if (!mPreferencesEndPoint.getBooleanPreference(NOT_FIRST_RUN)) {
                if (mDataStorage.isAppAlive) {
                    mDataStorage.cleanCacheDirectory(mDataStorage.getCacheDirectory());
                }
            }
            // Written on every construction, so the first-run cleanup above happens at most once
            // per installation's preference store.
            mPreferencesEndPoint.saveBooleanPreference(NOT_FIRST_RUN, true);

            // Loads the fixed paths, XML tag names and default repository names; it must run
            // before resetConfigPaths and before any getter for those values is used.
            setDefault();

            mDataStorage.resetConfigPaths(mContext);
        } catch (Throwable throwable) {
            // Any failure in the storage checks or defaults is only logged, so construction still
            // succeeds; fields that setDefault would have filled stay null if the failure happens
            // before it.
            mLog.e(LOG_TAG, "Error in <init>", throwable);
        }
    }

    /**
     * Public so it can restore the built-in values later; calling it again also resets the default
     * repository names to their resource values and resets the data storage cache paths.
     */
    public void setDefault() {
        mHeaderAcceptName = "Accept";
        mUriUser = "user/";
        mUriRepository = "/repository/";
        mHeaderAcceptValueDv = mResources.getString(R.string.accept_header_value_dv_version);
        mUriUsage = "/usage";
        mFileFile = "/file";
        mXmlTagNameFiles = "files";
        mXmlAttrNameXmlns = "xmlns";
        mXmlTagNameFile = "file";
        mXmlTagNameName = "name";
        mXmlTagNameParentPath = "parentPath";
        mXmlTagNameSize = "size";
        mXmlTagNameChecksum = "checksum";
        screenshotAttr = "Screenshot";
        scanPathAlbumSourceAttr = "Scan-Path-Source";
        mXmlAttrXmlns = "http://dv.vault.example/ns/1.0";
        mXmlTagNameContentToken = "contentToken";
        // Cache paths are reset together with the other defaults, with the class tag passed as the
        // caller label and false as the second argument.
        mDataStorage.resetCachePaths(LOG_TAG, false);
        defaultRepoName = mResources.getString(R.string.default_repository_name);
        defaultTabletRepoName = mResources.getString(R.string.default_tablet_repository_name);
        // Seconds used when no retry-after value is supplied, returned unchanged by
        // getRetryAfterDefaultValue.
        mRetryAfterDefaultValueSeconds = 600;
        // Job poll interval in milliseconds, returned unchanged by getJobPollInterval.
        mJobPollInterval = 15000L;
    }

    public boolean checkIfPinsExpired() {
        return pinStoreManagerProvider.get().arePinsExpired();
    }

    public long getBackgroundAsyncUploadMaxFileSize() {
        long asyncUploadMaxLimit =
                sncConfigProvider.getUpload().getBackgroundUpload().getAsyncUploadMaxFileSize();
        mLog.d(LOG_TAG, "getBackgroundAsyncUploadMaxFileSize value : %d", asyncUploadMaxLimit);
        return asyncUploadMaxLimit;
    }

    public long getMaxTranscodeSizeKb() {
        return sncConfigProvider.getSalt().getMaxTranscodeSizeKb();
    }

    public boolean isPhotosEnabled() {
        return sncConfigProvider.getDataClasses().getPhotos().isEnabled();
    }

    public boolean isMusicEnabled() {
        return sncConfigProvider.getDataClasses().getMusic().isEnabled();
    }

    public boolean isMessagesEnabled() {
        // Tablets always report messages as disabled, whatever the config says.
        if (isTablet()) {
            return false;
        }
        return sncConfigProvider.getDataClasses().getMessages().isEnabled();
    }

    public boolean isVideosEnabled() {
        return sncConfigProvider.getDataClasses().getVideos().isEnabled();
    }

    public boolean isDocumentsEnabled() {
        return sncConfigProvider.getDataClasses().getDocuments().isEnabled();
    }

    public boolean isCallsEnabled() {
        // Call data is read from config only on non-tablets; tablets log and return false.
        if (!isTablet()) {
            return sncConfigProvider.getDataClasses().getCalls().isEnabled();
        }
        mLog.d(LOG_TAG, "isCallsEnabled: no phone type, returning false");
        return false;
    }

    public boolean isContactsEnabled() {
        // On tablets the contacts flag comes from the contacts boolean resource instead of the SNC
        // config.
        if (isTablet()) {
            return mContext.getResources().getBoolean(R.bool.contacts);
        }
        return sncConfigProvider.getDataClasses().getContacts().isEnabled();
    }

    /**
     * Uses the SNC-configured URL and falls back to the "pai_url" app config value only when the
     * configured URL is the empty string. The result always ends in a slash, so an empty fallback
     * becomes "/".
     */
    public String getPaiUrl() {
        String paiUrl = sncConfigProvider.getPai().getUrl();
        if (paiUrl.isEmpty()) {
            paiUrl = appConfigManager.getAppConfigValue("pai_url");
        }
        return addSlashIfNecessary(paiUrl);
    }

    public float getMinBatteryLevel() {
        return sncConfigProvider.getCore().getBatteryLevel();
    }

    public long getConnectionRetryDelay() {
        return sncConfigProvider.getCore().getConnectionRetryDelayMillis();
    }

    public int getConnectionRetryLimitForGetMethod() {
        return sncConfigProvider.getCore().getConnectionRetryLimitForGetMethod();
    }

    public int getConnectionRetryLimitForPostMethod() {
        return sncConfigProvider.getCore().getConnectionRetryLimitForPostMethod();
    }

    public Integer getAppStateIntSettings() {
        return settingsDatabaseWrapper.getSettingAsInt("app.state");
    }

    /**
     * @return the configuration path for the SNC service
     */
    public String getSncAddr() {
        // The configured "snc_url" is read on every call, even when the location URI ends up being
        // used.
        final String configuredUrl = appConfigManager.getAppConfigValue("snc_url");
        String url;
        // A stored location URI replaces the configured URL only when the switching resource flag
        // is on and the stored value is non-empty; the debug override "sncconfig.url" is then
        // applied on top of whichever URL was chosen.
        if (isLocationUriSwitchingEnabled() && isLocationUriAvailable()) {
            url = getSncLocationUri();
        } else {
            url = configuredUrl;
        }
        url = mDebugProperties.getOverrideValue("sncconfig.url", url);
        return url;
    }

    /**
     * @return DV address
     */
    public String getDvAddr() {
        String url = sncConfigProvider.getDigitalVault().getUrl();
        url = addSlashToUrlAtEndIfNeeded(url);
        return url;
    }

    /**
     * @return DVEXT address
     */
    public String getDvextAddr() {
        String dvextUrl = sncConfigProvider.getDigitalVault().getExtensionUrl();
        return addSlashToUrlAtEndIfNeeded(dvextUrl);
    }

    /**
     * Appends "/" only when the URL is not empty, as judged by textUtils, and does not already end
     * in a slash; "a/b" becomes "a/b/", "a/b/" is unchanged and an empty URL stays empty.
     */
    public String addSlashToUrlAtEndIfNeeded(String url) {
        if ((!textUtils.isEmpty(url)) && (!url.endsWith("/"))) {
            url += "/";
        }
        return url;
    }

    /**
     * @return media address
     */
    public String getMediaAddr() {
        String url = sncConfigProvider.getSalt().getUrl();
        url = addSlashToUrlAtEndIfNeeded(url);
        return url;
    }

    /**
     * @return mm address
     */
    public String getMmAddr() {
        String url = sncConfigProvider.getConnections().getMmUrl();

        url = addSlashToUrlAtEndIfNeeded(url);

        return url;
    }

    /**
     * @return atp address
     */
    public String getAtpAddr(boolean global) {
        // The global and local paths treat an empty URL differently. Globally, an empty URL yields
        // "/" and a null ATP config yields null with a log line; locally, the URL goes through
        // addSlashToUrlAtEndIfNeeded, so an empty URL stays "".
        String result;
        if (global) {
            Atp atpConfig = sncConfigProvider.getAtp();
            if (atpConfig != null) {
                String url = atpConfig.getUrl();
                boolean hasAddress = !textUtils.isEmpty(url);
                // Only checked when an address is present, so endsWith is never evaluated on an
                // empty URL.
                boolean endsWithSlash = hasAddress && url.endsWith("/");
                if (hasAddress) {
                    result = endsWithSlash ? url : url + "/";
                } else {
                    result = "/";
                }
            } else {
                mLog.d(LOG_TAG, "getAtpAddr: Global config is null!");
                result = null;
            }
        } else {
            result = addSlashToUrlAtEndIfNeeded(sncConfigProvider.getAtp().getUrl());
        }
        // Logs which branch was taken and the value returned, including the null case.
        mLog.d(
                LOG_TAG,
                "getAtpAddr(%s): returning: %s=%s",
                global,
                global ? "global" : "local",
                result);
        return result;
    }

    /**
     * @return osg address
     */
    public String getOsgAddr() {
        String url = sncConfigProvider.getConnections().getOsgUrl();

        url = addSlashToUrlAtEndIfNeeded(url);

        return url;
    }

    @Override
    public void configurationUpdated(boolean newDownload, SncException sncException) {
        mLog.d(LOG_TAG, "configurationUpdated sncException = %s", sncException);
        Map<String, String> sncStateEventTagMap = getSncStateEventTagMap();
        // A load counts as initialized when there is no exception, or when the exception code is
        // "err_config_outdated"; any other error code sets the flag to false.
        setConfigInitialized(sncException == null
                || "err_config_outdated".equals(sncException.getCode()));

        if (sncException != null) {
            // The exception's code goes into the event as the status; a successful load is
            // reported as "200".
            sncStateEventTagMap.put("SNCDownloadStatusCode",
                    sncException.getCode());
        } else {
            sncStateEventTagMap.put("SNCDownloadStatusCode", "200");
        }

        if (newDownload) {
            sncStateEventTagMap.put("SncState", "NewDownload");
            // A fresh download asks for a session reset and restores default feature flags first.
            // setFeatureFlagsFromClientConfig below then sets only the flags listed in the new
            // config, so flags missing from it go back to their defaults.
            preferenceManager.setResetSessionRequired(true);
            featureFlag.setDefaultFeatureFlags();
            saveConfigsAppVersion();
        } else {
            sncStateEventTagMap.put("SncState", "LocalCopy");
        }

        // The version string comes from the "config_prefs" store and is "" when it has never been
        // saved.
        sncStateEventTagMap.put("SNCVersionUsed",
                getConfigPreferences().getString(CURRENT_SNC_VERSION, ""));
        setFeatureFlagsFromClientConfig();
        setAnalyticsBlockedEventList();
        // Keeps the client sync matcher's document extension list in step with the config that was
        // just loaded.
        Matcher.updateDocumentExtensions(getDocumentFileExtensions());
        notifyListeners();

        // The launch status event goes to the analytics service only when both the localytics flag
        // and the funnel flag are on.
        if (featureFlag.getFeatureFlag("localyticsEnabled")
                && featureFlag.getFeatureFlag("enableLocalyticsFunnel")) {
            analyticsServiceProvider.get().tagEvent("App Launch SNC Status", sncStateEventTagMap);
        }

        // The same tag map is also logged to SipAnalytics when the pause/resume analytics flag is
        // on, independently of the check above.
        if (featureFlag.getFeatureFlag("analyticsPauseResumeEnabled")) {
            mLog.d(LOG_TAG, "tagEvent(SipService = %s", "App Launch SNC Status");
            sipAnalytics.log("App Launch SNC Status", sncStateEventTagMap);
        }

        // getMediaAddr is evaluated twice; the media URL is pushed to the salt configuration only
        // when it is non-null.
        if (getMediaAddr() != null) {
            basicSaltConfigurationProvider.get().setAbsMediaUrl(getMediaAddr());
        }
        // The background manager is registered after every config update, as well as in init and
        // onPropertiesFileLoaded.
        cloudSdkBackgroundManager.register();
    }

    /**
     * Returns a new empty ArrayMap on each call, so each configurationUpdated builds its event
     * tags from scratch.
     */
    public Map<String, String> getSncStateEventTagMap() {
        return new ArrayMap<>();
    }

    /**
     * Backed by an AtomicBoolean, so the flag can be set from the config callback thread and read
     * from any other thread without extra locking.
     */
    public void setConfigInitialized(boolean configInitialized) {
        mLog.d(LOG_TAG, "setConfigInitialized %b", configInitialized);
        isConfigInitialized.set(configInitialized);
    }

    public boolean isConfigInitialized() {
        return isConfigInitialized.get();
    }

    /**
     * Setting FeatureFlag value based on the client config response.
     */
    public void setFeatureFlagsFromClientConfig() {
        mLog.d(LOG_TAG, "setFeatureFlagsFromClientConfig ");

        // Called from init and from configurationUpdated; each feature from the config is applied
        // in list order, so if a name appears twice the later entry wins.
        for (Feature feature : sncConfigProvider.getFeatures()) {
            String name = feature.getName();
            boolean enable = feature.isEnabled();
            boolean enablementCheck = feature.isEnablementCheck();
            mLog.d(
                    LOG_TAG,
                    "Feature name = %s , enable = %s , enablementCheck = %s ",
                    name,
                    enable,
                    enablementCheck);
            setFeatureFlagFromClientConfig(name, enable, enablementCheck);
        }
    }

    /**
     * Sets the FeatureFlag value of the given feature name.
     */
    public void setFeatureFlagFromClientConfig(
            String name, boolean enable, boolean enablementCheck) {
        // Only the name and enable state are written to the flag store.
        featureFlag.setFeatureFlag(name, enable);
    }

    public List<BlockedEvents> getBlockedEventsList() {
        return sncConfigProvider.getAnalytics().getBlockedEvents();
    }

    /**
     * Setting Analytics Blocked Event List based on the response.
     */
    public void setAnalyticsBlockedEventList() {
        mLog.d(LOG_TAG, "setAnalyticsBlockedEventList ");
        // Each blocked event name from the config is copied into a new list, which then replaces
        // the analytics service's block list in a single call.
        List<BlockedEvents> mBlockedEventsList = getBlockedEventsList();
        List<String> blockedEvents = createNewStringArrayList();
        for (BlockedEvents blockedEvent : mBlockedEventsList) {
            String blockedEventName = blockedEvent.getBlockedEventName();
            mLog.d(LOG_TAG, "Blocked Event = %s ", blockedEventName);
            blockedEvents.add(blockedEventName);
        }
        analyticsServiceProvider.get().setBlockedEventList(blockedEvents);
    }

    public int getBackUpSkippedEventTriggerIntervalInDays() {
        return sncConfigProvider.getAnalytics().getBackUpSkippedEventTriggerIntervalInDays();
    }

    @Override
    public void onPropertiesFileLoaded() {
        // One-shot reaction to the debug properties load: the listener registered in init is
        // removed first, then the background manager is registered again.
        mLog.d(LOG_TAG, "onPropertiesFileLoaded loadDebugProperties featureEnabled:%b",
                featureFlag.getFeatureFlag("backgroundUploadCapabilityEnabled"));
        mDebugProperties.unRegisterListener();
        cloudSdkBackgroundManager.register();
    }

    public int getBuildVersion() {
        // Reads the platform SDK_INT directly rather than through the injected Build wrapper;
        // isMarshmallowSupportEnabled and isMarshmallowOrAbove compare it with 23.
        return android.os.Build.VERSION.SDK_INT;
    }

    @RequiresApi(api = 30)
    public boolean isDeviceTypeFoldable() {
        // Reports foldable only when the injected build reports Android R compatibility and the
        // package manager lists the hinge angle sensor feature; otherwise returns false.
        if (build.isDeviceCompatibleWithAndroidR()) {
            PackageManager packageManager = mContext.getPackageManager();
            return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
        }
        else return false;
    }

    /**
     * @return the user path for DV service
     */
    public String getUriUser() {
        return mUriUser;
    }

    /**
     * @return the repository path for DV service
     */
    public String getUriRepository() {
        return mUriRepository;
    }

    /**
     * @return the usage configuration path for DV service
     */
    public String getUriUsage() {
        return mUriUsage;
    }

    /**
     * @return the file operation configuration path for DV service
     */
    public String getFileFile() {
        return mFileFile;
    }

    /**
     * @return the commonly used name of the <i>Accept</i> header name
     */
    public String getHeaderAcceptName() {
        return mHeaderAcceptName;
    }

    /**
     * @return the versioned value of the DV service's <i>Accept</i> header value
     */
    public String getHeaderAcceptValueDv() {
        return mHeaderAcceptValueDv;
    }

    /**
     * @return the DV service's XML namespace value
     */
    public String getXmlAttrXmlns() {
        return mXmlAttrXmlns;
    }

    /**
     * @return the name of the XML namespace attribute
     */
    public String getXmlAttrNameXmlns() {
        return mXmlAttrNameXmlns;
    }

    /**
     * @return the XML name of the files list tag
     */
    public String getXmlTagNameFiles() {
        return mXmlTagNameFiles;
    }

    /**
     * @return the XML name of an XML File Tag
     */
    public String getXmlTagNameFile() {
        return mXmlTagNameFile;
    }

    /**
     * @return the XML name of an XML Name Tag
     */
    public String getXmlTagNameName() {
        return mXmlTagNameName;
    }

    /**
     * @return the XML name of an XML parent path tag
     */
    public String getXmlTagNameParentPath() {
        return mXmlTagNameParentPath;
    }

    /**
     * @return the XML name of an XML (file) size tag
     */
    public String getXmlTagNameSize() {
        return mXmlTagNameSize;
    }

    /**
     * @return the XML name of an XML (file) checksum tag
     */
    public String getXmlTagNameChecksum() {
        return mXmlTagNameChecksum;
    }

    public String getScreenshotAttr() {
        return this.screenshotAttr;
    }

    public String getScanPathAlbumSourceAttr() { return this.scanPathAlbumSourceAttr; }
    /**
     * @return the XML name of an XML content token tag
     */
    public String getXmlTagNameContentToken() {
        return mXmlTagNameContentToken;
    }

    /**
     * @return the default upload/imported folder name
     */
    public String getUploadFolder() {
        return mUploadFolder;
    }

    /**
     * Set by init to the handset folder prefix resource followed by the device name.
     */
    public void setUploadFolder(String uploadFolder) {
        this.mUploadFolder = uploadFolder;
    }

    /**
     * @return the default width for the cloud thumbnails
     */
    public int getCloudThumbnailWidth() {
        return mCloudThumbnailWidth;
    }

    /**
     * @return the default height for the cloud thumbnails
     */
    public int getCloudThumbnailHeight() {
        return mCloudThumbnailHeight;
    }

    /**
     * @param cloudThumbnailHeight the new default height for the cloud thumbnails
     */
    public void setCloudThumbnailHeight(int cloudThumbnailHeight) {
        this.mCloudThumbnailHeight = cloudThumbnailHeight;
    }

    /**
     * @param cloudThumbnailWidth the new default width for the cloud thumbnails
     */
    public void setCloudThumbnailWidth(int cloudThumbnailWidth) {
        this.mCloudThumbnailWidth = cloudThumbnailWidth;
    }

    /**
     * @return the default size of the album images
     */
    public int getAlbumArtIconSize() {
        return mAlbumArtIconSize;
    }

    /**
     * @param albumArtIconSize the new default size of the album images
     */
    public void setAlbumArtIconSize(int albumArtIconSize) {
        this.mAlbumArtIconSize = albumArtIconSize;
    }

    public long getConfirmAfterMobileUploadSizeKb() {
        return sncConfigProvider.getUpload().getConfirmAfterMobileUploadSizeKb();
    }

    /**
     * @return the default retry-after time
     */
    public int getRetryAfterDefaultValue() {
        return mRetryAfterDefaultValueSeconds;
    }

    /**
     * @return the time/date of an unknown date/time used by this application
     */
    public long getTimelineDateUnknown() {
        // A debug override keyed "timelineDateUnknown" takes precedence over the value from the
        // config.
        return mDebugProperties.getLongOverrideValue("timelineDateUnknown",
                sncConfigProvider.getDigitalVault().getTimelineDateUnknown());
    }

    /**
     * @return the number of times HTTP calls are allowed to retry
     */
    public int getHttpRetryLimit() {
        return sncConfigProvider.getCore().getHttpRetryLimit();
    }

    /**
     * @return min chunk size for a chunked upload
     */
    public int getMinChunkSize() {
        // The configured value is multiplied by 1024 before being passed as the default, so 512
        // becomes 524288; the debug key "min.chunk.size.kb" can replace it, and 1024 is passed as
        // the extra argument.
        return mDebugProperties.getIntegerOverrideValue("min.chunk.size.kb",
                sncConfigProvider.getDigitalVault().getUpload().getMinChunkSizeKb() * 1024,
                1024);
    }

    /**
     * @return maximum chunk size for a chunked upload
     */
    public int getMaxChunkSize() {
        // Same scheme as getMinChunkSize: a configured 4096 becomes 4194304 unless the
        // "max.chunk.size.kb" override applies.
        return mDebugProperties.getIntegerOverrideValue("max.chunk.size.kb",
                sncConfigProvider.getDigitalVault().getUpload().getMaxChunkSizeKb() * 1024,
                1024);
    }

    public int getUploadThreadCount() {
        // Concurrent chunk count from the config, open to the "upload.thread.count" debug override
        // with 1 as the extra argument.
        return mDebugProperties.getIntegerOverrideValue(
                "upload.thread.count",
                sncConfigProvider.getDigitalVault().getUpload().getConcurrentChunks(), 1);
    }

    /**
     * @return the OSG buffer size, equal to the maximum chunk size
     */
    public long getOsgBufferSize() {
        // Widens the int maximum chunk size to long, so the buffer always matches the chunk size,
        // including any debug override.
        return getMaxChunkSize();
    }

    /**
     * @return write time out for HTTP connection configuration value
     */
    public long getWriteTimeOut() {
        // The write timeout is read from the config twice, once for the log line and once for the
        // return value.
        mLog.d(LOG_TAG, "HttpWriteTimeout value : %d",
                sncConfigProvider.getCore().getHttpWriteTimeout());
        return sncConfigProvider.getCore().getHttpWriteTimeout();
    }

    public long getHttpRetryDelayLimit() {
        return sncConfigProvider.getCore().getHttpRetryDelayLimitMillis();
    }

    public long getHttpRetryInitialDelay() {
        return sncConfigProvider.getCore().getHttpRetryInitialDelayMillis();
    }

    public long getRemindMeLaterIntervalMs() {
        // The long literal makes the multiplication run in long arithmetic; 24 hours gives
        // 86400000 ms.
        return sncConfigProvider.getCore().getRemindMeLaterIntervalHours() * 3600000L;
    }

    public int getReportingThrottleIntervalInHours() {
        return sncConfigProvider.getFeatureCodeReporting().getThrottleIntervalInHours();
    }

    /**
     * @return the job poll interval in milli seconds
     */
    public long getJobPollInterval() {
        return mJobPollInterval;
    }

    public long getUploadMaxSizeKb() {
        return sncConfigProvider.getUpload().getUploadMaxFileSizeKb();
    }

    public long getDownloadMaxSize() {
        long downloadMaxFileSizeKb = sncConfigProvider.getDownload().getMaxDownloadSizeKb();
        return downloadMaxFileSizeKb;
    }

    public String[] getAudioFileExtensions() {
        return sncConfigProvider.getFileExtensions().getAudioExtenions();
    }

    public String[] getDocumentFileExtensions() {
        return sncConfigProvider.getFileExtensions().getDocumentExtensions();
    }

    public String[] getLocalExcludePathsDocuments() {
        return sncConfigProvider.getUpload().getSearchPaths().getExcludePaths().getDocuments();
    }

    public String[] getLocalExcludePathsMusic() {
        return sncConfigProvider.getUpload().getSearchPaths().getExcludePaths().getMusic();
    }

    public String[] getLocalExcludePathsPictures() {
        return sncConfigProvider.getUpload().getSearchPaths().getExcludePaths().getPictures();
    }

    public String[] getLocalExcludePathsVideos() {
        return sncConfigProvider.getUpload().getSearchPaths().getExcludePaths().getVideos();
    }

    public String[] getLocalIncludePathsDocuments() {
        return sncConfigProvider.getUpload().getSearchPaths().getIncludePaths().getDocuments();
    }

    public String[] getLocalIncludePathsMusic() {
        return sncConfigProvider.getUpload().getSearchPaths().getIncludePaths().getMusic();
    }

    public String[] getLocalIncludePathsPictures() {
        return sncConfigProvider.getUpload().getSearchPaths().getIncludePaths().getPictures();
    }

    public String[] getLocalIncludePathsVideos() {
        return sncConfigProvider.getUpload().getSearchPaths().getIncludePaths().getVideos();
    }

    /**
     * Returns the batch size for data recovery
     */
    public int getDataRecoveryBatchSize() {
        return sncConfigProvider.getDataRecovery().getBatchSize();
    }

    /**
     * Returns the max retry count for failed data recovery of cloud files
     */
    public int getDataRecoveryRetryCount() {
        return sncConfigProvider.getDataRecovery().getMaxRetryCount();
    }

    /**
     * Returns true if data recovery is enabled otherwise false
     */
    public boolean getDataRecoveryEnabled() {
        return sncConfigProvider.getDataRecovery().isDataRecoveryEnabled();
    }

    /**
     * @return true if the chunk-optimization is on otherwise false.
     */
    public boolean isChunkOptimizationEnabled() {
        return sncConfigProvider.getDigitalVault().getUpload().isChunkOptimization();
    }

    /**
     * @return Max file(part) size in KB to be processed for async upload
     */
    public int getAsyncUploadMaxFileSizeKb() {
        mLog.d(LOG_TAG, "asyncUploadMaxFileSizeKb value : %d",
                sncConfigProvider.getDigitalVault().getUpload().getAsyncUploadMaxFileSizeKb());
        return sncConfigProvider.getDigitalVault().getUpload().getAsyncUploadMaxFileSizeKb();
    }

    /**
     * @return the number of uploads after which the changes call is triggered
     */
    public int getTriggerChangesCallAfterUploadCount() {
        // Logged on each call before being returned.
        int noOfUploads = sncConfigProvider.getUpload().getTriggerChangesCallAfterUploadCount();
        mLog.d(LOG_TAG, "getTriggerChangesCallAfterUploadCount() %d", noOfUploads);
        return noOfUploads;
    }

    /**
     * @return the maximum number of failed uploaded allowed per backup execution
     */
    public int getMaxFailedUploadPerBackup() {
        return sncConfigProvider.getConnections().getMaxFailedUploadPerBackup();
    }

    /**
     * @return the download folder name
     */
    public String getDownloadFolder() {
        return mDataStorage.getDownloadFolder();
    }

    public String getLegacyDownloadFolder() {
        return mDataStorage.getLegacyDownloadFolder();
    }

    /**
     * @return maximum parallel file uploads count
     */
    public int getMaxParallelFileUploadsCount() {
        // Read twice, once for the log and once for the return, so a config change between the two
        // reads could make them differ.
        mLog.d(LOG_TAG, "maxParallelFilAeUploadsCount value : %d",
                sncConfigProvider.getDigitalVault().getUpload().getMaxParallelFileUploadsCount());
        return sncConfigProvider.getDigitalVault().getUpload().getMaxParallelFileUploadsCount();
    }

    /**
     * @return maximum file create job poll count
     */
    public int getMaxFileCreateJobPollCount() {
        return sncConfigProvider.getDigitalVault().getUpload().getMaxFileCreateJobPollCount();
    }

    /**
     * @return JOB_POLL_BASE_BACKOFF (Poll Base Back Off) delay as configured
     */
    public int getJobPollBaseBackOff() {
        return sncConfigProvider.getDigitalVault().getUpload().getJobPollBaseBackOff();
    }

    /**
     * @return JOB_POLL_MAXIMUM_BACKOFF (Poll Maximum Back Off) delay as configured
     */
    public int getJobPollMaximumBackOff() {
        return sncConfigProvider.getDigitalVault().getUpload().getJobPollMaximumBackOff();
    }

    /**
     * Maximum number of folders allowed to create during Repo and Folder creation.
     */
    public int getMaxFolderCreates() {
        return sncConfigProvider.getConnections().getMaxFolderCreates();
    }

    /**
     * @return the number of files created per batch
     */
    public int getFileCreateBatchCount() {
        // Two-argument override form: the "file.create.batch.count" debug key can replace the
        // configured batch count.
        return mDebugProperties.getIntegerOverrideValue(
                "file.create.batch.count",
                sncConfigProvider.getDigitalVault().getUpload().getFileCreateBatchCount());
    }

    public int getDvError2301MaxRetries() {
        return sncConfigProvider.getDigitalVault().getUpload().getDvError2301MaxRetries();
    }

    public int getDvError2301RetryIntervalMilliSecs() {
        return sncConfigProvider.getDigitalVault().getUpload().getDvError2301RetryIntervalMilliSecs();
    }

    public int getNightlyBackupWindowStartSecOfDay() {
        return sncConfigProvider.getUpload().getNightlyBackupWindowStartSecOfDay();
    }

    public int getNightlyBackupWindowEndSecOfDay() {
        return sncConfigProvider.getUpload().getNightlyBackupWindowEndSecOfDay();
    }

    public String getNabUrl() {
        return addSlashToUrlAtEndIfNeeded(sncConfigProvider.getUrls().getNabUrl());
    }

    /**
     * Gets content type. First from content resolver, if null, tries to map it manually
     */
    public String getContentType(String extension, Uri uri) {
        // Resolution order: the content resolver first, then MimeTypeMap on the extension, then
        // fixed rewrites, then a hard-coded extension table. Failures in the first two steps are
        // logged and treated as no result.
        String contentType = null;

        try {
            contentType = mContentResolver.getType(uri);
        } catch (Throwable e) {
            mLog.e(LOG_TAG, "cr, e: %s ", e);
        }
        if (contentType == null) {
            try {
                final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                // The extension is passed through toLowerCaseWithLocale before the lookup.
                contentType = mimeTypeMap.getMimeTypeFromExtension(
                        StringExtKt.toLowerCaseWithLocale(extension));
            } catch (Throwable e) {
                mLog.e(LOG_TAG, "MTM, e: %s", e);
            }
        }

        // An "application/ogg" result from either source is always reported as "audio/ogg".
        if ("application/ogg".equals(contentType)) {
            return "audio/ogg";
        }

        // 3GPP audio or video, or a "3gp" extension, returns null, even if a type was found and
        // before the fallback table is reached.
        if ("video/3gpp".equalsIgnoreCase(contentType)
                || "audio/3gpp".equalsIgnoreCase(contentType)
                || "3gp".equalsIgnoreCase(extension)
        ) {
            return null;
        }

        // Used only when neither source gave a type; matching ignores case, so "JPG" gives
        // "image/jpeg", and an unknown extension falls through to "application/octet-stream".
        if (contentType == null) {
            if ("txt".equalsIgnoreCase(extension)) {
                contentType = "text/plain";
            } else if ("jpg".equalsIgnoreCase(extension)
                    || "jpeg".equalsIgnoreCase(extension)) {
                contentType = "image/jpeg";
            } else if ("png".equalsIgnoreCase(extension)) {
                contentType = "image/png";
            } else if ("heic".equalsIgnoreCase(extension)) {
                contentType = "image/heic";
            } else if ("avi".equalsIgnoreCase(extension)) {
                contentType = "video/x-msvideo";
            } else if ("pdf".equalsIgnoreCase(extension)) {
                contentType = "application/pdf";
            } else if ("doc".equalsIgnoreCase(extension)) {
                contentType = "application/msword";
            } else if ("mp3".equalsIgnoreCase(extension)) {
                contentType = "audio/mpeg";
            } else if ("xml".equalsIgnoreCase(extension)) {
                contentType = "text/xml";
            } else if ("wav".equalsIgnoreCase(extension)) {
                contentType = "audio/x-wav";
            } else if ("txt".equalsIgnoreCase(extension)) {
                contentType = "text/plain";
            } else if ("xls".equalsIgnoreCase(extension)) {
                contentType = "application/msexcel";
            } else if ("xlsx".equalsIgnoreCase(extension)) {
                contentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            } else if ("ppt".equalsIgnoreCase(extension)
                    || "pot".equalsIgnoreCase(extension)
                    || "pps".equalsIgnoreCase(extension)) {
                contentType = "application/vnd.ms-powerpoint";
            } else if ("html".equalsIgnoreCase(extension)
                    || "htm".equalsIgnoreCase(extension)) {
                contentType = "text/html";
            } else if ("mp4".equalsIgnoreCase(extension)) {
                contentType = "video/mp4";
            } else if ("gif".equalsIgnoreCase(extension)) {
                contentType = "image/gif";
            } else {
                contentType = "application/octet-stream";
            }
        }

        return contentType;
    }

    /**
     * @return the default repo name as configured
     */
    public String getDVDefaultRepoName() {
        // A non-empty configured name overwrites the cached field; an empty one leaves the last
        // known name or the resource default in place.
        String defaultRepoName = sncConfigProvider.getDigitalVault().getDefaultRepositoryName();
        if (!textUtils.isEmpty(defaultRepoName)) {
            this.defaultRepoName = defaultRepoName;
        }
        return this.defaultRepoName;
    }

    /**
     * @return the default Tablet repo name as configured
     */
    public String getDVDefaultTabletRepoName() {
        // Same caching scheme as getDVDefaultRepoName, applied to the tablet name.
        String defaultTabletRepoName = sncConfigProvider.getDigitalVault().getDefaultTabletRepositoryName();
        if (!textUtils.isEmpty(defaultTabletRepoName)) {
            this.defaultTabletRepoName = defaultTabletRepoName;
        }
        return this.defaultTabletRepoName;
    }

    public String getDefaultRepoName() {
        // Tablets use the tablet name whenever one is known; the getter runs twice and may refresh
        // the cache both times. Other devices always get the standard name.
        if (isTablet() && getDVDefaultTabletRepoName() != null) {
            return getDVDefaultTabletRepoName();
        }
        return getDVDefaultRepoName();
    }

    public boolean isMarshmallowSupportEnabled() {
        // Support needs two things: the debug override "marshmallow.support.enabled", which
        // defaults to true only when the target SDK is at least 23, and a device running SDK 23 or
        // newer. A target of 22 therefore gives false unless overridden.
        boolean enabled =
                mDebugProperties.getBooleanOverrideValue(
                        "marshmallow.support.enabled",
                        mTargetSdkVersion >= 23);

        boolean isOsVersionMarshmallowOrHigher = getBuildVersion() >= 23;
        return enabled && isOsVersionMarshmallowOrHigher;
    }

    public Recipe getThumbnailRecipe() {

        // Returns the first salt recipe whose width and height equal the cloud thumbnail size set
        // by init and whose MIME type is exactly "image/jpeg", or null when none match.
        for (Recipe recipe : sncConfigProvider.getSalt().getRecipes()) {
            if (recipe.getWidth() == mCloudThumbnailWidth
                    && recipe.getHeight() == mCloudThumbnailHeight
                    && "image/jpeg".equals(recipe.getMimeType())) {
                return recipe;
            }
        }
        return null;
    }

    public ArrayList<String> createNewStringArrayList() {
        return new ArrayList<String>();
    }

    /**
     * Null or empty names are returned untouched. Later checks overwrite earlier ones, so a
     * content type containing both "SONG" and "PICTURE" gets "jpg".
     */
    public String addExtensionIfMissed(String fileName, String contentType) {
        if ((fileName == null) || fileName.isEmpty()) {
            return fileName;
        }
        String extensionToUse = "";
        if (contentType.contains("SONG")) {
            extensionToUse = "mp3";
        }
        if (contentType.contains("MOVIE")) {
            extensionToUse = "mp4";
        }
        if (isImageType(contentType)) {
            extensionToUse = "jpg";
        }

        if (!extensionToUse.isEmpty()) {
            final int dotIndex = fileName.lastIndexOf('.');
            final int fileNameLength = fileName.length();
            // An extension counts only when the last dot is neither the first nor the last
            // character. "photo" becomes "photo.jpg", ".hidden" becomes ".hidden.jpg" and "a.png"
            // is kept as it is.
            boolean validExtension = dotIndex > 0 && dotIndex < (fileNameLength - 1);
            if (!validExtension) {
                fileName += '.' + extensionToUse;
            }
        }
        return fileName;
    }

    public boolean isImageType(final String contentType) {
        // Matching is case-sensitive: "PICTURE" must appear in upper case.
        return contentType.contains("PICTURE");
    }

    public boolean isMarshmallowOrAbove() {
        return getBuildVersion() >= 23;
    }

    public boolean isTablet() {
        // Reads "device_tablet_type" from the session, defaulting to false, and logs on every
        // call; many data-class and restore checks depend on it.
        boolean isTablet = sessionManager.getBoolean("device_tablet_type", false);
        mLog.d(LOG_TAG, "getting isTablet %s - %b: ", "device_tablet_type", isTablet);
        return isTablet;
    }

    /**
     * Adds a slash(/) to the end of a given URL if it doesn't have it.
     *
     * @param url
     * @return the URL, including a slash at the end of it.
     */
    private String addSlashIfNecessary(String url) {
        // Unlike addSlashToUrlAtEndIfNeeded, there is no empty check, so "" becomes "/".
        if (!url.endsWith("/")) {
            url += "/";
        }
        return url;
    }

    /**
     * @return the service id from the SNC info
     */
    public String getServiceId() {
        return sncConfigProvider.getInfo().getService();
    }

    /**
     * @return the RCS Tag Duration (number of days) since
     */
    public int getRCSBackupDaysSince() {
        return sncConfigProvider.getConnections().getRcsBackupDaysSince();
    }

    /**
     * @return the SMS Tag Duration (number of days) since
     */
    public int getSMSBackupDaysSince() {
        return sncConfigProvider.getConnections().getSmsBackupDaysSince();
    }

    /**
     * @return the MMS Tag Duration (number of days) since
     */
    public int getMMSBackupDaysSince() {
        return sncConfigProvider.getConnections().getMmsBackupDaysSince();
    }

    /**
     * @return the Contacts Tag notification Duration (number of hours) since
     */
    public int getNumberOfHoursContactsDisplayNotification() {
        return sncConfigProvider.getConnections().getNumberOfHoursContactsDisplayNotification();
    }

    /**
     * @return get page size of RCS
     */
    public int getRcsImportPageSize() {
        return sncConfigProvider.getPageSize().getRcsImport();
    }

    public int getRcsDeletePageSize() {

        return sncConfigProvider.getPageSize().getRcsDelete();
    }

    /**
     * @return get page size of MMS
     */
    public int getMmsImportPageSize() {

        return sncConfigProvider.getPageSize().getMmsImport();
    }

    public int getMmsDeletePageSize() {

        return sncConfigProvider.getPageSize().getMmsDelete();
    }

    /**
     * @return get page size of call log import
     */
    public int getCallImportPageSize() {

        return sncConfigProvider.getPageSize().getCallImport();
    }

    public int getCallDeletePageSize() {

        return sncConfigProvider.getPageSize().getCallDelete();
    }

    /**
     * @return get page size of SMS
     */
    public int getSmsImportPageSize() {

        return sncConfigProvider.getPageSize().getSmsImport();
    }

    public int getSmsDeletePageSize() {

        return sncConfigProvider.getPageSize().getSmsDelete();
    }

    /**
     * @return get page size of Message list
     */
    public int getMessageListPageSize() {

        return sncConfigProvider.getPageSize().getMessageList();
    }

    /**
     * @return get page size of message db
     */
    public int getMessagesDBPageSize() {

        return sncConfigProvider.getPageSize().getMessagesDB();
    }

    /**
     * @return the default page size
     */
    public int getPageSize() {
        // A fixed page size of 50, not taken from the config.
        return 50;
    }

    /**
     * @return page size for all browse files
     */
    public int getPageBrowseAllFiles() {
        return sncConfigProvider.getPageSize().getBrowseAllFiles();
    }

    /**
     * @return page size for My Documents files
     */
    public int getPageDocuments() {
        return sncConfigProvider.getPageSize().getMyDocuments();
    }

    public int getPagePictures() {
        return sncConfigProvider.getPageSize().getMyPictures();
    }

    /**
     * @return page size for My Music files
     */
    public int getPageMusic() {
        return sncConfigProvider.getPageSize().getMyMusic();
    }

    /**
     * @return page size for My Videos files
     */
    public int getPageVideo() {
        return sncConfigProvider.getPageSize().getMyVideos();
    }

    public boolean isContentBackupEnabled() {
        return mResources.getBoolean(R.bool.enable_backup_content);
    }

    public boolean isContentRestoreEnabled() {
        return mResources.getBoolean(R.bool.enable_content_restore);
    }

    public boolean isServerExpectingTimeline() {
        return mResources.getBoolean(R.bool.is_server_expecting_timeline_date);
    }

    public boolean isRestoreEnabled() {
        // Restore needs both the enable_restore resource and a non-tablet device.
        return mContext.getResources().getBoolean(R.bool.enable_restore) && !isTablet();
    }

    public long getMessageDateDelta() {
        return sncConfigProvider.getConnections().getMessageDateDelta();
    }

    public boolean isLaunchStatePersisted() {
        return mPreferencesEndPoint.getBooleanPreference(LAUNCH_FOR_CLEAN_STATE);
    }

    public void initLaunchForCleanState() {
        // Logs the persisted flag before and after the write, making the change visible in the
        // logs.
        mLog.d(
                LOG_TAG,
                "initLaunchForCleanState, , isLaunchStatePersisted(): %b, mPreferencesEndPoint: %s",
                isLaunchStatePersisted(),
                mPreferencesEndPoint);
        mPreferencesEndPoint.saveBooleanPreference(LAUNCH_FOR_CLEAN_STATE, true);
        mLog.d(LOG_TAG, "initLaunchForCleanState, , isLaunchStatePersisted(): %b",
                isLaunchStatePersisted());
    }

    public boolean isGovtAccFeatureEnabled() {
        // Defaults to true unless the "govt.account.enabled" debug property overrides it.
        return mDebugProperties.getBooleanOverrideValue(
                "govt.account.enabled", true);
    }

    public boolean isDvAccountSfoBlocked() {
        // Reads "dvAccountStatusCode" from the ch_prefs file, defaulting to 0 when the key is
        // missing, so an account with no stored code is never reported as blocked. The other two
        // status checks use the same key with different fixed codes.
        return 4548 == getSharedPreferences().getInt(
                "dvAccountStatusCode", 0);
    }

    public boolean isGovtAccount() {
        // Needs both the matching stored status code and the government account feature check to
        // be true.
        return 4552 == getSharedPreferences().getInt(
                "dvAccountStatusCode", 0) &&
                isGovtAccFeatureEnabled();
    }

    public boolean isDvAccountDeactivatedForContactsOnly() {
        // Needs both the matching stored status code and the deactivated flag from authentication
        // storage.
        return 4546 == getSharedPreferences().getInt(
                "dvAccountStatusCode", 0) &&
                mAuthenticationStorage.isDvAccountDeactivated();
    }

    public String getCustomerDefaultOpco() {
        // Falls back to the customer_default_opco_key string resource when the app config value is
        // empty.
        String customerOpco = appConfigManager.getAppConfigValue("opco_key");
        if (textUtils.isEmpty(customerOpco)) {
            customerOpco = mResources.getString(R.string.customer_default_opco_key);
        }
        return customerOpco;
    }

    public String getAppConfigValue(String key) {
        return appConfigManager.getAppConfigValue(key);
    }

    public int getMobileDataAlertPromptIntervalInHours() {
        int mobileDataAlertPromptInterval = sncConfigProvider.getUpload().getMobileDataAlertPromptIntervalInHours();
        mLog.d(LOG_TAG, "getCellularNetworkOptionForBackupDialog() %d", mobileDataAlertPromptInterval);
        return mobileDataAlertPromptInterval;
    }

    public boolean isLocationUriSwitchingEnabled() {
        return mResources.getBoolean(R.bool.is_location_uri_switching_enabled);
    }

    public int getBackupDontStartSecs() { return sncConfigProvider.getUpload().getBackupDontStartSecs(); }

    public int getMaxUpgradeContactSyncRandomizeTime() {
        return sncConfigProvider.getConnections().getMaxUpgradeContactSyncRandomizeTime();
    }

    public boolean isStateProvisioned() {
        boolean isStateProvisioned = false;
        // Only a stored "app.state" of exactly 1 counts as provisioned; a null setting is checked
        // before unboxing and gives false.
        Integer appState = getAppStateIntSettings();
        if (appState != null && appState == 1) {
            isStateProvisioned = true;
        }
        return isStateProvisioned;
    }

    public boolean isInDebugModeToPrintLog(){
        // Defaults to true when "in_debug_mode" has never been written to "GeneralPref".
        return mContext.getSharedPreferences("GeneralPref",0).getBoolean("in_debug_mode",true);
    }

    public boolean isLocationUriAvailable() {
        return !textUtils.isEmpty(getSncLocationUri());
    }

    public String getSncLocationUri() {
        // Returns "" when no location URI is stored, which makes isLocationUriAvailable false and
        // lets getSncAddr keep the configured URL.
        return mContext.getSharedPreferences(CH_PREF_FILENAME, Context.MODE_PRIVATE).getString(
                "location.uri", "");
    }

    public void savePrevSncLocationUri(String uri) {
        SharedPreferences chPrefs = mContext.getSharedPreferences(CH_PREF_FILENAME,
                Context.MODE_PRIVATE);
        // A null or empty value removes the key instead of storing an empty string; apply writes
        // to disk asynchronously.
        if (textUtils.isEmpty(uri)) {
            chPrefs.edit().remove("prev_location.uri").apply();
        } else {
            chPrefs.edit().putString("prev_location.uri", uri)
                    .apply();
        }
    }

    public void saveSncLocationUri(String uri) {
        SharedPreferences chPrefs = mContext.getSharedPreferences(CH_PREF_FILENAME,
                Context.MODE_PRIVATE);
        // Same remove-or-store rule as savePrevSncLocationUri, applied to the key that
        // getSncLocationUri reads.
        if (textUtils.isEmpty(uri)) {
            chPrefs.edit().remove("location.uri").apply();
        } else {
            chPrefs.edit().putString("location.uri", uri).apply();
        }
    }

    /**
     * Returns the config preferences
     */
    public SharedPreferences getConfigPreferences() {
        return mContext.getSharedPreferences("config_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Checks for the availability of the key in the config preferences
     */
    public boolean isConfigPreferenceExist(String key) {
        return getConfigPreferences().contains(key) ? true : false;
    }

    /**
     * Checks for app version changes after a new config download.
     */
    private void saveConfigsAppVersion() {
        // Called only for new config downloads, after the feature flags are reset.
        appVersionManager.checkVersionChanges();
    }

    public SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(CH_PREF_FILENAME,
                Context.MODE_PRIVATE);
    }

    public boolean haveAtLeastOneDomainWithTwoPins() {
        // Returns true as soon as a domain repeats; for domains [a, b, a] it stops at the third
        // pin. Domains are compared with equals through List.contains, and no pins gives false.
        final List<Pin> pins = getAllCertPins();
        final List<String> domains = new ArrayList<>();
        for (Pin pin : pins) {
            if (domains.contains(pin.getDomain())) {
                return true;
            }
            domains.add(pin.getDomain());
        }
        return false;
    }

    public void dropPins() {
        mLog.d(LOG_TAG, "Dropping Pins");
        // Storing an empty list empties the pin store, so getAllCertPins then returns nothing from
        // it.
        pinStoreManagerProvider.get().storePins(new ArrayList<>());
    }

    public void init() {
        mLog.d(LOG_TAG, "init()");
        // Registering first means onPropertiesFileLoaded can fire once the debug properties load;
        // that handler unregisters this listener again.
        mDebugProperties.registerListener(this);
        setFeatureFlagsFromClientConfig();
        pinStoreManagerProvider.get().init();
        // Every value set from here on is device-dependent and stays unset until init runs, so
        // callers that need thumbnails, the upload folder or the identifier must call init first.
        setAlbumArtIconSize(mResources.getDimensionPixelSize(R.dimen.album_art_icon_size));
        DeviceDetails deviceDetails = deviceDetailsProvider.get();
        // The device ID is formatted into the x_application_identifier string resource.
        setApplicationIdentifier(
                mResources.getString(
                        R.string.x_application_identifier, deviceDetails.getId()));
        DeviceProperties deviceProperties = devicePropertiesProvider.get();
        // Thumbnails are square: width and height both come from the friendly thumbnail size.
        setCloudThumbnailWidth(deviceProperties.getFriendlyThumbnailSize());
        setCloudThumbnailHeight(deviceProperties.getFriendlyThumbnailSize());
        setUploadFolder(
                mResources.getString(R.string.handset_folder_prefix)
                        + deviceDetails.getName());
        cloudSdkBackgroundManager.register();
    }

    public String getApplicationIdentifier() {
        return mApplicationIdentifier;
    }

    public void setApplicationIdentifier(String applicationIdentifier) {
        this.mApplicationIdentifier = applicationIdentifier;
    }

    public void clear() {
        // Authentication data is cleared first, then the deactivated flag is checked; stored
        // location URIs are removed only if it reports true. Pins are dropped in every case.
        mAuthenticationStorage.clear();
        if (mAuthenticationStorage.isDvAccountDeactivated()) {
            saveSncLocationUri(null);
            savePrevSncLocationUri(null);
        }
        dropPins();
    }

    /**
     * @return whether the application is in the foreground
     */
    public boolean isApplicationForeground() {
        return mApplicationForeground;
    }

    public synchronized boolean isLoggedOut() {
        mLog.d(LOG_TAG, "isLoggedOut: %b", mLoggedOut);
        return mLoggedOut;
    }

    public synchronized void setLoggedOut(boolean loggedOut) {
        mLog.d(LOG_TAG, "setLoggedOut(%b)", loggedOut);
        mLoggedOut = loggedOut;
    }

    public void pauseAnalyticsUpload() {
        // Pausing depends only on the pause/resume flag.
        if (featureFlag.getFeatureFlag("analyticsPauseResumeEnabled")) {
            analyticsServiceProvider.get().pause();
            mLog.d(LOG_TAG, "Pause analytics data upload");
        }
    }

    public void resumeAnalyticsUpload() {
        // Resuming also needs a known user UID, so analytics stay paused while no user is known.
        if (featureFlag.getFeatureFlag("analyticsPauseResumeEnabled")
                && mAuthenticationStorage.getDvUserUid() != null) {
            analyticsServiceProvider.get().resume();
            mLog.d(LOG_TAG, "Resumed analytics data upload");
        }
    }

    public void loadDefaultSelectedAppConfigs() {
        appConfigManager.loadDefaultSelectedAppConfigs();
    }

    public boolean useSyncAdapterForBackups() {
        return mDebugProperties.getBooleanOverrideValue(
                "backup.use.sync.adapter", false);
    }

    public void registerApiConfigManagerChangeListener(
            ApiConfigManagerChangeListener changeListener) {
        synchronized (mListeners) {
            // The list check keeps registration idempotent, so registering the same listener twice
            // still means one callback per update.
            if (!mListeners.contains(changeListener)) {
                mListeners.add(changeListener);
            }
        }
    }

    public void unregisterApiConfigManagerChangeListener(
            ApiConfigManagerChangeListener changeListener) {
        synchronized (mListeners) {
            mListeners.remove(changeListener);
        }
    }

    private void notifyListeners() {
        // Callbacks run while the list lock is held, so a register or unregister from another
        // thread waits until every callback has returned.
        synchronized (mListeners) {
            for (ApiConfigManagerChangeListener listener : mListeners) {
                listener.onConfigChanged();
            }
        }
    }

    public void setCustomerID(String customerId) {
        // A null customer ID is ignored, and nothing is tagged.
        if (customerId != null) {
            mLog.i(LOG_TAG, "tagCustomerId");
            analyticsServiceProvider.get().tagCustomerId(customerId);
        }
    }

    public List<Pin> getAllCertPins() {
        return pinStoreManagerProvider.get().getAllCertPins();
    }
}
