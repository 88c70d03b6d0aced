/*
 * Extends the shared sync utilities with cloud-app rules: which file paths stay out of backup,
 * whether a first sync must be forced after an upgrade or for a deactivated account, and when
 * scheduled syncs are due given the account's sync interval. getDoNotBackupListValidator reads the
 * current storage roots once and freezes them into an immutable validator. Callers should fetch a
 * new validator if storage may have changed. The scheduling methods share the
 * "nextSyncIntervalTime" key in the caller's document store, and the manual-sync hooks send events
 * to the app feedback manager.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.analytics.MediaBackupAnalytics;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionConstant;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.appfeedback.AppFeedbackManager;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.settings.provider.dataclasses.Dataclasses;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.nab.sync.ContactService;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class CloudAppSyncUtils extends SyncUtils {
    public static final int FLAG_FROM_HHUX = 0x00000020;
    public static final int FLAG_ONLY_CONTACT_IF_NEEDED = 0x00000800;
    /**
     * Together with mDataStorage, this is read only by getDoNotBackupListValidator to find storage
     * roots and download folder suffixes.
     */
    private final Storage mStorage;
    private final DataStorage mDataStorage;
    /**
     * Source of the NAB sync interval, treated as a count of hours. A negative value makes
     * scheduled syncs always due, and a positive one allows the first next-sync time to be seeded.
     */
    private final AccountPropertiesManager accountPropertiesManager;
    /**
     * Receives the MANUAL_SYNC_INITIATED and MANUAL_SYNC_COMPLETED app events.
     */
    private final AppFeedbackManager appFeedbackManager;

    /**
     * Immutable set of path prefixes taken at one moment. Its constructor is private, so instances
     * come only from getDoNotBackupListValidator, and tests read the fields directly.
     */
    public static class DoNotBackupListValidator {
        @VisibleForTesting
        final String applicationStorageRootAbsPath;
        @VisibleForTesting
        final String externalStorageRootAbsPath;
        @VisibleForTesting
        final String externalDownloadFolder;
        /**
         * When false, the whole phone-storage group of checks is skipped, however the phone paths
         * were filled in.
         */
        @VisibleForTesting
        final boolean phoneStorageSupported;
        @VisibleForTesting
        final String applicationStoragePathOnExternalFromPhone;
        @VisibleForTesting
        final String phoneStorageRootAbsPath;
        @VisibleForTesting
        final String internalDownloadFolder;
        @VisibleForTesting
        final String externalDownloadLegacyFolder;
        @VisibleForTesting
        final String internalDownloadLegacyFolder;

        private DoNotBackupListValidator(String applicationStorageRootAbsPath, String externalStorageRootAbsPath,
                String externalDownloadFolder, boolean phoneStorageSupported,
                String applicationStoragePathOnExternalFromPhone, String phoneStorageRootAbsPath,
                String internalDownloadFolder, String externalDownloadLegacyFolder,
                String internalDownloadLegacyFolder) {
            this.applicationStorageRootAbsPath = applicationStorageRootAbsPath;
            this.externalStorageRootAbsPath = externalStorageRootAbsPath;
            this.externalDownloadFolder = externalDownloadFolder;
            this.phoneStorageSupported = phoneStorageSupported;
            this.applicationStoragePathOnExternalFromPhone = applicationStoragePathOnExternalFromPhone;
            this.phoneStorageRootAbsPath = phoneStorageRootAbsPath;
            this.internalDownloadFolder = internalDownloadFolder;
            this.externalDownloadLegacyFolder = externalDownloadLegacyFolder;
            this.internalDownloadLegacyFolder = internalDownloadLegacyFolder;
        }

        /**
         * Returns true when path begins with any active prefix. For example, if the external root
         * were /sdcard and getDownloadFolder returned /Download, then /sdcard/Download/a.jpg
         * matches. The path must be non-null whenever a guard passes, because startsWith is then
         * called on it.
         */
        public boolean isOnDoNotBackupList(String path) {
            // Because && binds tighter than ||, this reads as (app root set and path under it) or
            // (external root set and path under either external download folder). Checking the
            // root first matters because the folder strings are built by concatenation even when
            // the root is null.
            if (!TextUtils.isEmpty(applicationStorageRootAbsPath) && path.startsWith(applicationStorageRootAbsPath)
                    || !TextUtils.isEmpty(externalStorageRootAbsPath)
                            && (path.startsWith(externalDownloadFolder)
                                    || path.startsWith(externalDownloadLegacyFolder))) {
                return true;
            } else {
                // Reached only when no external or app-root prefix matched. It then checks the app
                // path seen from phone storage, or the phone download folders when a phone root
                // exists.
                return phoneStorageSupported
                        && (!TextUtils.isEmpty(applicationStoragePathOnExternalFromPhone)
                                && path.startsWith(applicationStoragePathOnExternalFromPhone)
                                || !TextUtils.isEmpty(phoneStorageRootAbsPath)
                                        && (path.startsWith(internalDownloadFolder)
                                                || path.startsWith(internalDownloadLegacyFolder)));
            }
        }
    }

    @Inject
    public CloudAppSyncUtils(@NonNull final Context context,
            @NonNull final SyncNotificationListener notificationListener, @NonNull final Log log,
            @NonNull final ApiConfigManager apiConfigManager, @NonNull final Storage storage,
            @NonNull final DataStorage dataStorage, @NonNull final SyncPreferences syncPreferences,
            @NonNull final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
            @NonNull final UploadManagerFactory uploadManagerFactory, @NonNull final SyncState syncState,
            @NonNull final NabUtil nabUtil, @NonNull final PreferenceManager preferenceManager,
            @NonNull final PreferencesEndPoint preferencesEndPoint,
            @NonNull final AnalyticsBackup syncAnalyticsBackup,
            @NonNull final ContactAnalyticHandler contactAnalyticHandler,
            @NonNull final ActivityManager activityManager,
            @NonNull AccountPropertiesManager accountPropertiesManager,
            @NonNull final NotificationManager cloudNotificationManager,
            @NonNull final Provider<PermissionManager> cloudPermissionManagerProvider,
            @NonNull final StorageUpgradeNotificationUtil storageNotificationUtil,
            @NonNull final AppConfigManager appConfigManager,
            @NonNull final BackupCompleteAnalyticsAttributeProvider backupCompleteAnalyticsAttributeProvider,
            @NonNull final BackupAttributeUtil backupCompleteAnalyticsUtil,
            @NonNull final ContactService contactService,
            @NonNull @Named("backup-error-listener") ErrorListener backupErrorListener,
            @NonNull final Provider<FeatureManager> featureManagerProvider, IntentFactory intentFactory,
            @NonNull final ServiceHelper serviceHelper, @NonNull final MediaBackupAnalytics mediaBackupAnalytics,
            AppFeedbackManager appFeedbackManager) {
        super(context, notificationListener, log, apiConfigManager, syncPreferences, syncConfigurationPrefHelperProvider,
                uploadManagerFactory, syncState, nabUtil, preferenceManager, preferencesEndPoint, syncAnalyticsBackup,
                contactAnalyticHandler, activityManager, cloudNotificationManager, cloudPermissionManagerProvider,
                storageNotificationUtil, appConfigManager, backupCompleteAnalyticsAttributeProvider,
                backupCompleteAnalyticsUtil, contactService, backupErrorListener, featureManagerProvider, intentFactory,
                serviceHelper, mediaBackupAnalytics);
        this.appFeedbackManager = appFeedbackManager;
        mStorage = storage;
        mDataStorage = dataStorage;
        this.accountPropertiesManager = accountPropertiesManager;
    }

    /**
     * Queries storage with READ_ONLY_ACCESS on every call and packs the results into a new
     * validator. A missing root becomes a null path, and string concatenation then turns the
     * derived folders into strings starting with "null". The validator ignores these because it
     * checks the root first.
     */
    public DoNotBackupListValidator getDoNotBackupListValidator() {
        final String applicationStorageRootAbsPath = mStorage
                .getApplicationStorageRootAbsPath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        final File externalSD = mStorage.getExternalStorageRoot(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        // Null when no external storage root is reported.
        final String externalStorageRootAbsPath = externalSD == null ? null : externalSD.getAbsolutePath();
        final String externalDownloadFolder = externalStorageRootAbsPath + mDataStorage.getDownloadFolder();
        final String externalDownloadLegacyFolder = externalStorageRootAbsPath
                + mDataStorage.getLegacyDownloadFolder();

        final boolean phoneStorageSupported = mStorage
                .supportsPhoneStorage(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);

        final String applicationStoragePathOnExternalFromPhone = mDataStorage
                .generateApplicationStoragePathOnExternalFromPhone(
                        HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);

        final File phoneStorage = mStorage
                .getPhoneStorageRoot(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        // Null when no phone storage root is reported. The phone download folders are then never
        // consulted.
        final String phoneStorageRootAbsPath = phoneStorage == null ? null : phoneStorage.getAbsolutePath();
        final String internalDownloadFolder = phoneStorageRootAbsPath + mDataStorage.getDownloadFolder();
        final String internalDownloadLegacyFolder = phoneStorageRootAbsPath + mDataStorage.getLegacyDownloadFolder();

        return new DoNotBackupListValidator(applicationStorageRootAbsPath, externalStorageRootAbsPath,
                externalDownloadFolder, phoneStorageSupported, applicationStoragePathOnExternalFromPhone,
                phoneStorageRootAbsPath, internalDownloadFolder, externalDownloadLegacyFolder,
                internalDownloadLegacyFolder);
    }

    /**
     * Decides whether an initial sync must be started. A pending upgrade randomize time wins
     * first. Otherwise a deactivated account is checked for any past successful contacts sync. In
     * every other case the answer is false.
     */
    public boolean isInitialSyncTriggerNeeded() {
        long randomTime = mNabUtil.getUpgradeFirstSyncRandomizeTime();
        if (0 != randomTime) {
            // Resetting to 0 makes this trigger fire once: the next call falls through to the
            // account checks.
            mNabUtil.setUpgradeFirstSyncRandomizeTime(0);
            return true;
        } else if (mPreferenceManager.readDvAccountDeactivated()) {
            long lastSuccessSyncTime = 0;
            // Without contact permission the statistics are not read, so lastSuccessSyncTime stays
            // 0 and the method returns true.
            if (mPermissionManager.get().checkSelfPermissions(context, PermissionConstant.PERMISSIONS_CONTACT)) {
                // Looks up the "contacts" dataclass statistics row for the current NAB account. A
                // null result also leaves the time at 0.
                final Dataclasses.DataclassStatistics contactStatistic = Dataclasses.DataclassStatistics
                        .getByDataclassName(context.getContentResolver(),
                                Dataclasses.DataclassStatistics.getContentUri(context), "contacts",
                                mNabUtil.getAccountName());
                if (null != contactStatistic) {
                    lastSuccessSyncTime = contactStatistic.getLastSuccessSyncTime();
                }
            }
            mLog.d(LOG_TAG, "LastSuccessSyncTime:%d", lastSuccessSyncTime);
            // Zero or negative means no recorded successful sync, so a sync is still needed.
            return 0 >= lastSuccessSyncTime;
        } else {
            return false;
        }
    }

    /**
     * Fetches a fresh helper from the Provider on each call and reads the "messages.sync" setting
     * as a boolean.
     */
    public boolean isMessageSupported() {
        return mSyncConfigurationPrefHelperProvider.get().getSettingAsBoolean("messages.sync");
    }

    @Override
    public boolean isTimeForScheduleSync(final SharedPreferenceDocumentStore documentStore) {
        // A negative interval makes every check report that a sync is due, bypassing the inherited
        // timing logic.
        if (accountPropertiesManager.getNabSyncInterval() < 0) {
            return true;
        } else {
            return super.isTimeForScheduleSync(documentStore);
        }
    }

    @Override
    public void onManualSyncCompleted() {
        // Tells the feedback manager that a manual sync finished. The inherited completion
        // behaviour is not called here.
        appFeedbackManager.emitAppEvent("MANUAL_SYNC_COMPLETED");
        mLog.i(LOG_TAG, "allDataClassManualBackupCompleted : emitAppEvent (APP_EVENT_MANUAL_SYNC_COMPLETED)");
    }

    /**
     * Seeds the next sync time only on a first run. That is when both lastSyncTimeInMillis and
     * nextSyncInterval are 0 and the account interval is positive. In all other cases the passed
     * nextSyncInterval is returned unchanged.
     */
    @Override
    public long overrideNextSyncTimeValueIfNecessary(SharedPreferenceDocumentStore documentStore,
            long lastSyncTimeInMillis, long nextSyncInterval) {
        int nabSyncInterval = accountPropertiesManager.getNabSyncInterval();
        // Example: with interval 24 and both times 0, it stores now plus 24 times
        // MILLISECONDS_IN_HOUR and returns that value. With interval 0 it returns 0.
        if (0 == nextSyncInterval && 0 == lastSyncTimeInMillis && nabSyncInterval > 0) {
            storeNextSyncIntervalTime(documentStore, System.currentTimeMillis());
            // Reads back the value just saved, falling back to 0, so the return always matches
            // what the store holds.
            return documentStore.get("nextSyncIntervalTime", 0L);
        }
        return nextSyncInterval;
    }

    /**
     * Stores currentTime plus the interval converted from hours. An interval of 0 stores
     * currentTime itself.
     */
    public void storeNextSyncIntervalTime(SharedPreferenceDocumentStore documentStore, long currentTime) {
        documentStore.save("nextSyncIntervalTime",
                accountPropertiesManager.getNabSyncInterval() * MILLISECONDS_IN_HOUR + currentTime);
    }

    /**
     * Marks the start of a manual backup. It clears the saved "server 500 error" flag, marks the
     * update check as started, and then emits MANUAL_SYNC_INITIATED.
     */
    public void updateManualBackupState() {
        mPreferencesEndPoint.saveBooleanPreference("server 500 error", false);
        markUpdateCheckStarted();
        appFeedbackManager.emitAppEvent("MANUAL_SYNC_INITIATED");
    }
}
