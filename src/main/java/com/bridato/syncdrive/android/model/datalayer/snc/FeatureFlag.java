/*
 * Holds named boolean switches in a Hashtable keyed by the string constants below, and seeds
 * thirteen of them to TRUE through setDefaultFeatureFlags. Reads go through getFeatureFlag, which
 * treats any absent key as FALSE and then passes the name and that value to
 * DebugProperties.getBooleanOverrideValue, whose answer is returned. setFeatureFlag only rewrites
 * keys that are present and TRUE, so it has an effect only after setDefaultFeatureFlags (or a
 * subclass) has stored them. The class is abstract, and subclasses share the protected table and
 * debugProperties.
 */
package com.bridato.syncdrive.android.model.datalayer.snc;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;

import java.util.Hashtable;

public abstract class FeatureFlag {
    /**
     * Each constant is the key used both in featureFlagHashtable and in the DebugProperties
     * override lookup. Only thirteen of them get TRUE defaults, and every other key goes to the
     * override lookup with FALSE.
     */
    public static final String PREMIUM_CLOUD_STORAGE = "premiumCloudStorage";
    public static final String RESTORE_TIME_RANGE = "restoreTimeRange";
    public static final String RESTORE_NO_MM_COUNTERS = "restoreNoMMCounters";
    public static final String HYBRID_CONNECTION_TYPE = "hybridConnectionType";
    public static final String ASYNC_UPLOAD_ENABLED = "asyncUploadEnabled";
    public static final String ANALYTICS_PAUSE_RESUME_ENABLED = "analyticsPauseResumeEnabled";
    public static final String SSL_PINNING_ENABLED = "sslPinningEnabled";
    public static final String ATP_AUTH_LOCATION_URI_EMPTY = "atpAuthLocationUriEmpty";
    public static final String ENABLE_BACKGROUND_ANALYTICS = "backgroundAnalyticsEnabled";
    public static final String RESUMABLE_UPLOAD_ENABLED = "resumableUploadWithOffsetEnabled";
    public static final String BATCH_FILE_CREATE_ENABLED = "batchFileCreateEnabled";
    public static final String RESUMABLE_FULL_SYNC = "resumableFullSyncEnabled";
    public static final String RCS_MESSAGES = "rcsMessages";
    public static final String NETWORK_ANDROID_2_0 = "network_android_2_0";
    public static final String REFINE_BACKUP_PATHS = "refineBackupPaths";
    public static final String REFINE_VIDEOS_BACKUP_PATHS = "refineVideosBackupPaths";
    public static final String SCAN_PATH_ALBUMS = "scanPathAlbums";
    public static final String SCAN_PATH_ALBUMS_NOTIFICATIONS = "scanPathAlbumsNotifications";
    public static final String SCAN_PATH_FOLDER_BACKUP = "scanPathFolderBackup";
    public static final String START_SYNC_SERVICE_IN_FOREGROUND = "startSyncServiceInForeground";
    public static final String FEATURE_CODE_REPORTING = "featureCodeReporting";
    public static final String DOWNLOAD_FOLDER_PATH = "downloadFolderPath";
    public static final String TAG_EVENT_BACKUP_COMPLETE_BACKGROUND = "tagEventBackupCompleteBackground";
    public static final String PREVENT_REPEATED_USAGE_CALL = "preventRepeatedUsageCall";
    public static final String RETRY_ON_CONNECTION_FAILURE ="retryOnConnectionFailure";
    public static final String KEYSTORE_EXCEPTION_HANDLING ="keystoreExceptionHandling";
    public static final String SHOW_SIGN_IN_NOTIFICATION = "showSignInNotification";
    public static final String COPY_IF_DIFFERENT_ENABLED = "copyIfDifferentEnabled";
    public static final String BACKGROUND_UPLOAD_CAPABILITY_ENABLED = "backgroundUploadCapabilityEnabled";
    public static final String ENABLE_LOCALYTICS = "localyticsEnabled";
    public static final String ENABLE_LOCALYTICS_FUNNEL = "enableLocalyticsFunnel";
    public static final String DISABLE_INDEXING_FOR_JAPANESE = "disableIndexingForJapanese";
    public static final String ENABLE_BACKGROUND_ANALYTICS_SIP = "enableBackgroundSipAnalyticsFeed";
    public static final String DISABLE_UNIQUE_FILE_NAME_FOR_UPLOAD = "disableUniqueFileNameForUpload";
    public static final String CHANGES_CALL_BACKGROUND_TRIGGER_ENABLED = "changesCallBackgroundTriggerEnabled";
    public static final String CONTACT_BACKUP_WIFI_WARNING = "contactBackupWiFiWarning";
    public static final String ENABLE_SIP = "sipEnabled";
    public static final String READ_PHONE_STATE_PERMISSION_REQUIRED = "readPhoneStatePermissionRequired";
    public static final String READ_PHONE_NUMBERS_PERMISSION_REQUIRED = "readPhoneNumbersPermissionRequired";
    public static final String READ_MEDIA_AUDIO_PERMISSION_REQUIRED = "readMediaAudioPermissionRequired";

    /**
     * Holds only the flags that have been put, by setDefaultFeatureFlags or by subclasses through
     * this protected field. Hashtable rejects null keys and null values, so calling get or
     * containsKey with a null name throws NullPointerException.
     */
    protected final Hashtable<String, Boolean> featureFlagHashtable = new Hashtable<String, Boolean>();
    /**
     * Set once in the constructor and consulted on every read, so an override can change the
     * answer of getFeatureFlag without touching the table.
     */
    protected final DebugProperties debugProperties;

    public FeatureFlag(DebugProperties debugProperties) {
        this.debugProperties = debugProperties;
    }

    /**
     * Reads a boolean flag
     *
     * @param featureFlag The name of the flag to read
     * @return The value of the flag
     */
    public Boolean getFeatureFlag(String featureFlag) {
        // A null here means the name was never stored, because a Hashtable cannot hold null
        // values.
        Boolean featureFlagValue = featureFlagHashtable.get(featureFlag);
        if (featureFlagValue == null) {
            featureFlagValue = Boolean.FALSE;
        }
        // Both the name and the local value are passed to getBooleanOverrideValue, and callers
        // receive its answer rather than the table value. For example, after
        // setDefaultFeatureFlags, RCS_MESSAGES sends TRUE while SSL_PINNING_ENABLED sends FALSE.
        return this.debugProperties.getBooleanOverrideValue(featureFlag, featureFlagValue);
    }

    /**
     * Sets the default flags
     */
    public void setDefaultFeatureFlags() {
        // Only puts TRUE entries and never removes keys. Calling it again therefore turns back on
        // any of these thirteen flags that setFeatureFlag had cleared. It must run before
        // setFeatureFlag can change anything.
        featureFlagHashtable.put(RESTORE_TIME_RANGE, Boolean.TRUE);
        featureFlagHashtable.put(RESTORE_NO_MM_COUNTERS, Boolean.TRUE);
        featureFlagHashtable.put(PREMIUM_CLOUD_STORAGE, Boolean.TRUE);
        featureFlagHashtable.put(RCS_MESSAGES, Boolean.TRUE);
        featureFlagHashtable.put(NETWORK_ANDROID_2_0, Boolean.TRUE);
        featureFlagHashtable.put(REFINE_BACKUP_PATHS, Boolean.TRUE);
        featureFlagHashtable.put(SCAN_PATH_ALBUMS, Boolean.TRUE);
        featureFlagHashtable.put(DOWNLOAD_FOLDER_PATH, Boolean.TRUE);
        featureFlagHashtable.put(TAG_EVENT_BACKUP_COMPLETE_BACKGROUND, Boolean.TRUE);
        featureFlagHashtable.put(RETRY_ON_CONNECTION_FAILURE, Boolean.TRUE);
        featureFlagHashtable.put(KEYSTORE_EXCEPTION_HANDLING, Boolean.TRUE);
        featureFlagHashtable.put(SHOW_SIGN_IN_NOTIFICATION, Boolean.TRUE);
        featureFlagHashtable.put(CHANGES_CALL_BACKGROUND_TRIGGER_ENABLED, Boolean.TRUE);
    }

    /**
     * Sets the value of a flag
     *
     * @param featureFlag The name of the flag to modify
     * @param newValue    The value of the flag
     */
    public void setFeatureFlag(String featureFlag, boolean newValue) {
        // Writes only when the key is present and currently TRUE, so a TRUE flag can be kept or
        // cleared, while an absent or FALSE flag ignores the call. For example,
        // setFeatureFlag(SSL_PINNING_ENABLED, true) leaves that flag absent. A flag cleared once
        // stays FALSE here until a direct put restores it. Unboxing the get result cannot hit
        // null, because containsKey passed and the table holds no nulls.
        if (featureFlagHashtable.containsKey(featureFlag) && featureFlagHashtable.get(featureFlag)) {
            featureFlagHashtable.put(featureFlag, newValue);
        }
    }
}
