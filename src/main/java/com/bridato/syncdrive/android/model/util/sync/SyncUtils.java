/*
 * Central helper for the sync and backup flow: it decides which kinds of content may be backed up
 * by combining server switches from mApiConfigManager with the user's sync settings and runtime
 * permissions. It reads and writes backup status values in preferences, and turns upload results
 * into analytics events and notifications. Callers pass an int of OR'd FLAG_ bits, which the
 * helpers below test to tell how a sync was started. State shared across calls lives in a few
 * in-memory fields and in preference keys such as backup_status, mm_backup_status and
 * contacts_backup_status, where 1 is the value read as running. Completion paths first fill the
 * attribute models held by mSyncState from the upload manager's counters and only then convert
 * them to analytics maps. The class also wraps wake lock handling, the wait-for-WiFi service and
 * stopping SyncService.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.R;
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.analytics.MediaBackupAnalytics;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.application.NopErrorListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionConstant;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAttributeModel;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.nab.sync.ContactService;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class SyncUtils implements Constants {

    public static final String LOG_TAG = "SyncUtils";

    /**
     * One hour in milliseconds, 3,600,000, computed through TimeUnit.
     */
    public static final long MILLISECONDS_IN_HOUR = TimeUnit.HOURS.toMillis(1L);

    /**
     * Set by markScheduledBackup and reset to false inside markContactBackupFinished once a
     * running contact backup ends; while it is true, the contact success notification and its
     * analytics are skipped.
     */
    private boolean isContactScheduledBackup;
    /**
     * Gate for refreshing the storage meter after a media backup; Java starts it at false, so no
     * refresh happens until setUsageAllowed(true), and each refresh is followed by
     * preventRepeatedUsage, which may close the gate again.
     */
    protected boolean isUsageAllowed;
    /**
     * Written through ifSyncFailedForStorageFull and read by markMediaBackupError, where true
     * suppresses the storage meter refresh.
     */
    private boolean isBackupErrorDueToStorageFull;
    /**
     * Plain holder for an error code set and read by callers; nothing in this class interprets its
     * value.
     */
    private int backupFailedErrorCode;
    /**
     * Copied into each completed media, contacts and message attribute model, so analytics can
     * tell scheduled runs from other runs.
     */
    private boolean isScheduledSync;
    /**
     * Created lazily by getUploadManager and then reused, so every counter read in the mark
     * methods comes from one manager.
     */
    private UploadManager uploadManager;

    /**
     * Each FLAG_ constant is a distinct single bit, so callers can OR several into one flags int;
     * the helpers test them with (flags & FLAG) > 0. For example, flags 0x44 has both
     * FLAG_FROM_ALARM and FLAG_FROM_SYNC_ADAPTER set.
     */
    public static final int FLAG_MANUAL_START = 1;
    public static final int FLAG_MANUAL_START_CONFIRMED = 2;
    public static final int FLAG_FROM_ALARM = 4;
    public static final int FLAG_RESTORE_LAST_FILE_IN_PROGRESS = 0x10;
    public static final int FLAG_INITIAL_BACKUP = 8;
    public static final int FLAG_REMOTE_BACKUP = 0x80;
    public static final int FLAG_INITIAL_BACKUP_CONTACTS_ONLY = 0x100;
    public static final int FLAG_INITIAL_BACKUP_WITHOUT_CONTACTS = 0x200;
    public static final int FLAG_FROM_SYNC_ADAPTER = 0x40;

    protected final Context context;

    private final SyncNotificationListener syncNotificationListener;

    protected final Log mLog;

    protected final ApiConfigManager mApiConfigManager;

    private final SyncPreferences mSyncPreferences;

    protected final Provider<SyncConfigurationPrefHelper> mSyncConfigurationPrefHelperProvider;

    private final UploadManagerFactory uploadManagerFactory;

    private final SyncState mSyncState;

    protected final NabUtil mNabUtil;
    protected PreferenceManager mPreferenceManager;
    public final PreferencesEndPoint mPreferencesEndPoint;
    private final AnalyticsBackup analytics;
    private final ContactAnalyticHandler mContactAnalyticHandler;
    protected final ActivityManager mActivityManager;
    protected final Provider<PermissionManager> mPermissionManager;
    private final StorageUpgradeNotificationUtil storageUpgradeNotificationUtil;

    private final AppConfigManager appConfigManager;

    private final NotificationManager notificationManager;

    /**
     * Not final; getErrorListener returns it unless the context itself is a listener or this one
     * is a NopErrorListener.
     */
    protected ErrorListener backupErrorListener;

    private final BackupCompleteAnalyticsAttributeProvider
            backupCompleteAnalyticsAttributeProvider;

    private final BackupAttributeUtil backupAttributeUtil;

    public final Provider<FeatureManager> featureManagerProvider;

    private final MediaBackupAnalytics mediaBackupAnalytics;

    private final ContactService contactService;

    private final IntentFactory intentFactory;

    private final ServiceHelper serviceHelper;

    /**
     * Only stores the injected dependencies; the Provider-typed ones are not resolved here but
     * through get() at each use, such as every DC-enabled check.
     */
    @Inject
    public SyncUtils(
            Context context,
            SyncNotificationListener syncNotificationListener,
            Log log,
            ApiConfigManager apiConfigManager,
            SyncPreferences syncPreferences,
            Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
            UploadManagerFactory uploadManagerFactory,
            SyncState syncState,
            NabUtil nabUtil, PreferenceManager preferenceManager,
            PreferencesEndPoint preferencesEndPoint,
            AnalyticsBackup analytics,
            ContactAnalyticHandler contactAnalyticHandler,
            ActivityManager activityManager,
            NotificationManager notificationManager,
            Provider<PermissionManager> permissionManager,
            StorageUpgradeNotificationUtil storageUpgradeNotificationUtil,
            AppConfigManager appConfigManager,
            BackupCompleteAnalyticsAttributeProvider backupCompleteAnalyticsAttributeProvider,
            BackupAttributeUtil backupAttributeUtil,
            ContactService contactService,
            @Named("backup-error-listener") ErrorListener backupErrorListener,
            Provider<FeatureManager> featureManagerProvider, IntentFactory intentFactory,
            ServiceHelper serviceHelper,
            MediaBackupAnalytics mediaBackupAnalytics) {
        this.context = context;
        this.syncNotificationListener = syncNotificationListener;
        this.mLog = log;
        this.mApiConfigManager = apiConfigManager;
        mSyncPreferences = syncPreferences;
        this.mSyncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
        this.uploadManagerFactory = uploadManagerFactory;
        mSyncState = syncState;
        this.mNabUtil = nabUtil;
        mPreferenceManager = preferenceManager;
        this.mPreferencesEndPoint = preferencesEndPoint;
        this.analytics = analytics;
        this.mContactAnalyticHandler = contactAnalyticHandler;
        this.mActivityManager = activityManager;
        this.mPermissionManager = permissionManager;
        this.storageUpgradeNotificationUtil = storageUpgradeNotificationUtil;
        this.notificationManager = notificationManager;
        this.appConfigManager = appConfigManager;
        this.backupErrorListener = backupErrorListener;
        this.backupCompleteAnalyticsAttributeProvider = backupCompleteAnalyticsAttributeProvider;
        this.backupAttributeUtil = backupAttributeUtil;
        this.contactService = contactService;
        this.featureManagerProvider = featureManagerProvider;
        this.intentFactory = intentFactory;
        this.serviceHelper = serviceHelper;
        this.mediaBackupAnalytics = mediaBackupAnalytics;
    }

    /**
     * True when at least one enabled kind of content also has its permission granted, so one
     * granted kind is enough even if others lack theirs. Photos and videos share the media
     * permission set, and contacts are gated by isContactDCSupported. Example: photos enabled with
     * media permissions granted gives true even when contacts are enabled but the contact
     * permission is denied.
     */
    private boolean checkEnabledDataClassPermission(PermissionManager permissionManager) {
        return ((isPhotosDCEnabled() || isVideosDCEnabled()) && permissionManager
                .checkSelfPermissions(context, PermissionConstant.MEDIA_PERMISSIONS)) ||
                (isMusicDCEnabled() && permissionManager.isAudioPermissionGranted()) ||
                (isDocumentDCEnabled() && permissionManager.isAllFilesAccessGranted()) ||
                (isContactDCSupported() &&  permissionManager
                .checkSelfPermissions(context, PermissionConstant.PERMISSIONS_CONTACT)) ||
                (isMessagesDCEnabled() && permissionManager
                        .checkSelfPermissions(context, PermissionConstant.PERMISSIONS_MESSAGE)) ||
                (isCallLogsDCEnabled() && permissionManager
                        .checkSelfPermissions(context, PermissionConstant.PERMISSIONS_CALL_LOGS));
    }

    /**
     * Each DC check needs both the server switch from mApiConfigManager and the user's sync
     * setting for that key; the && short-circuits, so the settings helper is not fetched when the
     * server switch is off.
     */
    private boolean isCallLogsDCEnabled() {
        return mApiConfigManager.isCallsEnabled()
                && mSyncConfigurationPrefHelperProvider.get()
                .getSettingAsBoolean("calllogs.sync");
    }

    private boolean isDocumentDCEnabled() {
        return mApiConfigManager.isDocumentsEnabled()
                && mSyncConfigurationPrefHelperProvider.get()
                .getSettingAsBoolean("document.sync");
    }

    private boolean isMessagesDCEnabled() {
        return mApiConfigManager.isMessagesEnabled()
                && mSyncConfigurationPrefHelperProvider.get()
                .getSettingAsBoolean("messages.sync");
    }

    private boolean isMusicDCEnabled() {
        return mApiConfigManager.isMusicEnabled()
                && mSyncConfigurationPrefHelperProvider.get()
                .getSettingAsBoolean("music.sync");
    }

    private boolean isPhotosDCEnabled() {
        return mApiConfigManager.isPhotosEnabled()
                && mSyncConfigurationPrefHelperProvider.get()
                .getSettingAsBoolean("photos.sync");
    }

private boolean isVideosDCEnabled() {
        return mApiConfigManager.isVideosEnabled()
                && mSyncConfigurationPrefHelperProvider.get()
                .getSettingAsBoolean("videos.sync");
    }
/**
 * Runs right after a storage meter refresh. If the feature flag preventRepeatedUsageCall is true,
 * isUsageAllowed becomes false, so later completions skip the refresh until setUsageAllowed(true)
 * is called again; if the flag is false, the gate stays open.
 */
private void preventRepeatedUsage() {
      boolean preventRepeatedUsageCall = featureManagerProvider.get()
                .preventRepeatedUsageCall();
      isUsageAllowed = !preventRepeatedUsageCall;
      mLog.d(LOG_TAG,"preventRepeatedUsage  : %b", preventRepeatedUsageCall);
}

    /**
     * Acquires without a timeout, hence the lint suppression; the lock stays held until
     * releaseWakeLock is called with the same object. A null lock or one already held is only
     * logged, so repeated calls do not stack acquisitions from here.
     */
    @SuppressLint("WakelockTimeout")
    public void acquireWakeLock(PowerManager.WakeLock wakeLock, final String contextTag) {
        mLog.d(contextTag, "acquireWakeLock #wlfs");

        if (wakeLock != null) {
            if (!wakeLock.isHeld()) {
                mLog.d(contextTag, "acquireWakeLock: acquiring wakeLock #wlfs");
                wakeLock.acquire();
            } else {
                mLog.d(contextTag, "acquireWakeLock: wakeLock is already held. #wlfs");
            }
        } else {
            mLog.d(contextTag, "acquireWakeLock: wakeLock is null! #wlfs");
        }
    }

    public boolean anyMediaDCOrDocumentsEnabled() {
        return anyMediaOrMsgDCEnabled() || isDocumentDCEnabled();
    }

    /**
     * True when any of call logs, messages, documents, music, photos or videos is enabled on both
     * the server side and the user side.
     */
    public boolean anyMediaOrMsgDCEnabled() {
        return isMmDCSupported() || isMediaDCSupported();
    }

    /**
     * Compares flags with == rather than by bit test. Flags 2 skips the cancel notification, and
     * flags 1 also stores contacts_backup_status 3. Any other value, such as 3, notifies but
     * stores no status. In every case the update-check error is marked and the contact service is
     * stopped.
     */
    public void cancelContactSync(int flags) {
        if (2 != flags) {
            syncNotificationListener.contactSyncCancelled();
        }
        markUpdateCheckStatusError();
        if (1 == flags) {
            // Goes through markContactBackupFinished, where the success path cannot fire because
            // the status passed is not 2; a stored status of 1 still resets the scheduled flag.
            markContactBackupFinished("contacts_backup_status", 3);
        }
        mLog.d(LOG_TAG, "cancelContactSync");
        contactService.stopBackup();
    }

    /**
     * Only acts when isWaitingForWifi is true. It clears that preference and then stops
     * WaitForWifiService, the reverse of startWaitingForWifi, which sets the preference before
     * starting the service.
     */
    public void cancelWaitingForWifi() {
        if (isWaitingForWifi()) {
            mLog.d(LOG_TAG, "cancelWaitingForWifi: Canceling... #WFW");
            mSyncPreferences.markWaitingForWifi(false);

            final Intent intent = new Intent(context, WaitForWifiService.class);
            context.stopService(intent);
        } else {
            mLog.d(LOG_TAG, "cancelWaitingForWifi: App is not waiting for WiFi. #WFW");
        }
    }

    /**
     * Posts notifications for missing permissions and then reports whether backup can do anything.
     * The return value comes only from checkEnabledDataClassPermission, so missing mandatory
     * permissions alone do not make it return false.
     */
    public boolean checkPermissionBeforeStart() {
        // Resource switch deciding whether missing permissions raise a notification or are only
        // logged as errors.
        boolean showPermissionNotification = context.getResources()
                .getBoolean(R.bool.show_notification_permissions);

        PermissionManager permissionManager = mPermissionManager.get();
        final String[] deviceTypePermissions = permissionManager
                .getPermissionsMandatoryByDeviceType();
        String[] tabletOptionalPermissions = permissionManager
                .getPermissionsOptionByDeviceType(mApiConfigManager.isTablet());

        if (!permissionManager.checkSelfPermissions(context, deviceTypePermissions)) {
            if (showPermissionNotification) {
                // When the read-phone-numbers permission is missing, a different notification is
                // posted and showPermissionNotification is turned off, so the optional-permission
                // check below does not post a second one.
                if (!permissionManager.checkReadPhoneNumbersPermission(context)) {
                    notificationManager.notify(6554624);
                    showPermissionNotification = false;
                } else {
                    notificationManager.notify(6554368);
                }
            } else {
                mLog.e(LOG_TAG, "checkPermissionBeforeStart: missing permissions");
            }
        }

        // Optional permissions are checked only if the permission manager says they are needed on
        // this device; which permissions are in the set depends on isTablet.
        if (!(permissionManager.checkSelfPermissions(context, tabletOptionalPermissions))
                && permissionManager.isOptionalPermissionNeeded(context)) {
            if (showPermissionNotification) {
                notificationManager.notify(6554368);
            } else {
                mLog.e(LOG_TAG, "checkPermissionBeforeStart: missing permissions");
            }
        }

        return checkEnabledDataClassPermission(permissionManager);
    }

    public int getBackupFailureErrorCode() {
        return backupFailedErrorCode;
    }

    /**
     * Sums pending counts over all transfers. An empty list gives 0, and the int total wraps if
     * the sum passes Integer.MAX_VALUE.
     */
    public int getConsolidatedPendingCount(final List<DataClassTransfer> transfers) {
        int totalCount = 0;
        for (final DataClassTransfer transfer : transfers) {
            totalCount += transfer.getPendingCount();
        }
        return totalCount;
    }

    public int getConsolidatedTransferredCount(final List<DataClassTransfer> transfers) {
        int totalCount = 0;
        for (final DataClassTransfer transfer : transfers) {
            totalCount += transfer.getTransferredCount();
        }
        return totalCount;
    }

    /**
     * Size is summed in a long, unlike the two counters above, so large byte totals do not wrap at
     * int range.
     */
    public long getConsolidatedTransferredSize(final List<DataClassTransfer> transfers) {
        long totalSize = 0;
        for (final DataClassTransfer transfer : transfers) {
            totalSize += transfer.getTransferredSize();
        }
        return totalSize;
    }

    /**
     * Returns the shared-preference document store named Account_props; each call goes through the
     * static factory.
     */
    public SharedPreferenceDocumentStore getDocumentStore() {
        return SharedPreferenceDocumentStore.getDocumentStore(context, "Account_props");
    }

    public PreferencesEndPoint getEndPrefenceSharedPrefValue() {
        return mPreferencesEndPoint;
    }

    /**
     * A context that itself implements ErrorListener takes priority; otherwise the injected
     * listener is returned. A NopErrorListener is mapped to null so callers can tell there is no
     * real listener. Example: a plain service context with a NopErrorListener injected yields
     * null.
     */
    @Nullable
    public ErrorListener getErrorListener(final Context context) {
        if (context instanceof  ErrorListener) {
            return (ErrorListener) context;
        } else if (backupErrorListener instanceof NopErrorListener) {
            return null;
        }
        return backupErrorListener;
    }

    /**
     * True when FLAG_FROM_ALARM (4) is set, whatever other bits are present: flags 5 gives true,
     * flags 1 gives false.
     */
    public boolean getFromAlarm(final int flags) {
        return (flags & FLAG_FROM_ALARM) > 0;
    }

    public boolean getFromSyncAdapter(final int flags) {
        return (flags & FLAG_FROM_SYNC_ADAPTER) > 0;
    }

    /**
     * Creates the manager on first use and caches it in the field. There is no reset, so the same
     * instance serves for the life of this singleton.
     */
    public UploadManager getUploadManager() {
        if (uploadManager == null) {
            uploadManager = uploadManagerFactory.get();
        }
        return uploadManager;
    }

    /**
     * The contacts status is consulted only when contacts are supported; otherwise -1 is passed,
     * which never matches the running value 1.
     */
    public boolean isDataClassesBackUpInProgress() {
        if (isContactDCSupported()) {
            int contactStatus =
                    mPreferenceManager.getContactsBackupStatus("contacts_backup_status", -1);
            return isDataClassesBackUpInProgress(contactStatus);
        }
        return isDataClassesBackUpInProgress(-1);
    }

    /**
     * Running means any of the media, MM or contact status values equals 1; the preference reads
     * default to -1, so missing keys count as not running.
     */
    public boolean isDataClassesBackUpInProgress(int contactStatus) {
        int backupStatus =
                mPreferencesEndPoint.getSharedPreferences().getInt("backup_status", -1);
        int mmBackupStatus =
                mPreferencesEndPoint.getSharedPreferences().getInt("mm_backup_status", -1);
        return (1 == backupStatus
                || 1 == mmBackupStatus
                || 1 == contactStatus);
    }

    public int getWaitingForWifiFlags() {
        return mSyncPreferences.getWaitingForWifiFlags();
    }

    /**
     * The argument is stored as given into isBackupErrorDueToStorageFull; passing true makes
     * markMediaBackupError skip the storage meter refresh.
     */
    public void ifSyncFailedForStorageFull(boolean isSuccess) {
        isBackupErrorDueToStorageFull = isSuccess;
    }

    /**
     * 604800000 ms is 7 × 24 × 3600 × 1000, seven days, so this is true once more than seven days
     * have passed since the stored install time, not only on the seventh day. Example: an install
     * 8 days ago gives true.
     */
    public boolean ifTodayIsSeventhDay() {
        return (mPreferenceManager.getAppInstalledTime() + 604800000L) < System
                .currentTimeMillis();
    }

    /**
     * getRunningAppProcesses may return null, which is treated as not in the foreground. Otherwise
     * the result is true only when a process whose name equals this package has foreground
     * importance.
     */
    public boolean isAppOnForeground() {
        final List<ActivityManager.RunningAppProcessInfo> appProcesses =
                mActivityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        final String packageName = context.getPackageName();
        for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == appProcess.importance
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Refreshes first so that a stale uploading flag in mSyncState is cleared when the upload
     * manager has stopped, before the running state is read.
     */
    public boolean isBackupInProgress() {
        refreshUploadingState();

        return mSyncState.isRunning() || mSyncState.isBackupInProgress();
    }

    /**
     * Unlike the private DC checks, reads the user setting before the server switch and logs its
     * result; both must be true.
     */
    public boolean isContactDCSupported() {
        final SyncConfigurationPrefHelper syncConfigurationPrefHelper =
                mSyncConfigurationPrefHelperProvider.get();
        boolean settingEnabled =
                syncConfigurationPrefHelper.getSettingAsBoolean("contacts.sync");
        boolean result = settingEnabled && mApiConfigManager.isContactsEnabled();
        mLog.d(LOG_TAG, "isContactDCSupported %b", result);
        return result;
    }

    /**
     * The app config value goes through Boolean.parseBoolean, so a null value or any text other
     * than a case-insensitive "true" gives false.
     */
    public boolean isContactSyncOnAnyConnection() {
        String contactSyncSetting = appConfigManager.getAppConfigValue("contactsync_on_anyconnection");
        return Boolean.parseBoolean(contactSyncSetting);
    }

    public void markContactBackupFinished(String constantPrefConstant, int status) {
        markContactBackupFinished(constantPrefConstant, status, false);
    }

    /**
     * Nothing beyond saving happens unless the stored status is 1. In that case, status 2 outside
     * a scheduled backup posts the success notification and records analytics, and the scheduled
     * flag is reset either way. The new status is saved last, so the check above sees the value
     * from before this call. Example: stored 1, status 2 and scheduled false notifies; stored 1
     * and scheduled true only clears the flag.
     */
    public void markContactBackupFinished(String constantPrefConstant, int status,
                                          boolean fromBackground) {
        if (1 == mPreferenceManager
                .getContactsBackupStatus(constantPrefConstant, 0)) {
            if (2 == status && !isContactScheduledBackup) {
                syncNotificationListener.contactsBackupSuccess(fromBackground);
                // The analytics map is built from the contacts attribute model held in mSyncState
                // at this moment.
                Map<String, String> analyticsAttributes =
                        backupCompleteAnalyticsAttributeProvider
                                .getBackupAnalyticsAttributes(mSyncState
                                        .getContactsBackupAttributeModel());
                mSyncPreferences.markContactsBackupFinished(mPreferenceManager,
                        analyticsAttributes);
            }
            markScheduledBackup(false);
        }
        mPreferenceManager.saveContactsBackupStatus(constantPrefConstant, status);
        mLog.d(LOG_TAG, "markContactBackupFinished.called");
    }

    /**
     * Optionally refreshes the stored randomize time first, then returns whether the current time
     * is past it, so a stored time of 0 always gives true. Both branches log the same message,
     * which carries the input flag rather than the result.
     */
    public boolean isFirstSyncRandomizeTimeOver(boolean isToApplyRandomization) {
        if (isToApplyRandomization) {
            recalculateRandomizationTime();
        }
        if (System.currentTimeMillis() > mNabUtil.getUpgradeFirstSyncRandomizeTime()) {
            mLog.d(LOG_TAG, "randomization : isFirstSyncRandomizeTimeOver : "
                    + isToApplyRandomization);
            return true;
        } else {
            mLog.d(LOG_TAG, "randomization : isFirstSyncRandomizeTimeOver : "
                    + isToApplyRandomization);
            return false;
        }
    }

    public boolean isMediaDCSupported() {
        return  isDocumentDCEnabled() || isMusicDCEnabled() || isPhotosDCEnabled() ||
                isVideosDCEnabled();
    }

    public boolean isMmDCSupported() {
        return  isCallLogsDCEnabled() || isMessagesDCEnabled();
    }

    /**
     * True when FLAG_MANUAL_START (1) or FLAG_REMOTE_BACKUP (0x80) is set: flags 0x81 and 0x80
     * both give true, and 0x04 gives false.
     */
    public boolean isRemoteOrManualStart(int flags) {
        return (flags & FLAG_MANUAL_START) > 0 || (flags & FLAG_REMOTE_BACKUP) > 0;
    }

    public boolean isScheduledBackup() {
        return isContactScheduledBackup;
    }

    public boolean isScheduledSync() {
        return isScheduledSync;
    }

    public boolean isSyncFailedForStorageFull() {
        return isBackupErrorDueToStorageFull;
    }

    /**
     * Missing keys read as 0, so a store without nextSyncIntervalTime always reports that a
     * scheduled sync is due. The next time passes through overrideNextSyncTimeValueIfNecessary,
     * which returns it unchanged in this class.
     */
    public boolean isTimeForScheduleSync(final SharedPreferenceDocumentStore docStore) {
        long lastSyncTime = docStore.get("last_sync_interval_time", 0L);
        long nextSyncTime = docStore.get("nextSyncIntervalTime", 0L);
        long newnextSyncTime =
                overrideNextSyncTimeValueIfNecessary(docStore, lastSyncTime, nextSyncTime);
        boolean result = System.currentTimeMillis() > newnextSyncTime;
        mLog.d(LOG_TAG, "sync: isTimeForScheduleSync :" + result);
        return result;
    }

    public boolean isWaitingForWifi() {
        return mSyncPreferences.isWaitingForWifi();
    }

    /**
     * Fills the media model from the upload manager's total size and total failed count, while
     * markBackupError and markBackupFinished use the current uploaded size and the upload failed
     * count. The contacts and message models are completed with 0. All three models are then
     * converted into analytics maps for one cancelled event, so completion has to come before the
     * conversion.
     */
    public void markBackupCancelled() {
        final UploadManager uploadManager = getUploadManager();
        backupAttributeUtil.completeMediaBackupAttributeModel(
                mSyncState.getMediaBackupAttributeModel(),
                uploadManager.getUploadTotalSize(),
                uploadManager.getTotalSuccessFilesCount(),
                uploadManager.getTotalFailedFilesCount(),
                isScheduledSync);
        backupAttributeUtil.completeBackupAttributeModel(
                mSyncState.getContactsBackupAttributeModel(),
                isScheduledSync,
                0);
        backupAttributeUtil.completeBackupAttributeModel(
                mSyncState.getMessageMinderBackupAttributeModel(),
                isScheduledSync,
                0);
        analytics.sendBackupCancelledEvent(
                backupCompleteAnalyticsAttributeProvider.getBackupAnalyticsAttributes(
                        mSyncState.getMediaBackupAttributeModel()),
                backupCompleteAnalyticsAttributeProvider.getBackupAnalyticsAttributes(
                        mSyncState.getContactsBackupAttributeModel()),
                backupCompleteAnalyticsAttributeProvider.getBackupAnalyticsAttributes(
                        mSyncState.getMessageMinderBackupAttributeModel()));
    }

    /**
     * Completes the media model from the upload manager's counters and then hands it to
     * markMediaBackupError, which records the error only while backup_status is 1.
     */
    public void markBackupError() {
        final UploadManager uploadManager = getUploadManager();
        backupAttributeUtil.completeMediaBackupAttributeModel(
                mSyncState.getMediaBackupAttributeModel(),
                uploadManager.getCurrentUploadedSize(),
                uploadManager.getTotalSuccessFilesCount(),
                uploadManager.getUploadFailedFilesCount(),
                isScheduledSync());
        markMediaBackupError(mSyncState.getMediaBackupAttributeModel());
    }

    /**
     * Same completion as markBackupError, followed by the finished path; the model is shared
     * mSyncState state, and it is the one markBackupMediaFinished converts to analytics.
     */
    public void markBackupFinished() {
        final UploadManager uploadManager = getUploadManager();
        backupAttributeUtil.completeMediaBackupAttributeModel(
                mSyncState.getMediaBackupAttributeModel(),
                uploadManager.getCurrentUploadedSize(),
                uploadManager.getTotalSuccessFilesCount(),
                uploadManager.getUploadFailedFilesCount(),
                isScheduledSync());
        markBackupMediaFinished(mSyncState.getMediaBackupAttributeModel());
    }

    /**
     * On the first completion, when initial_sync_key is still 0, stores the current time there and
     * sets initial_backup_nothing_selected if no kind of sync is enabled. It then records the
     * finish with analytics, tagging media completion only when analytics reports media backup,
     * and refreshes the storage meter if the usage gate is open.
     */
    public void markBackupMediaFinished(BackupCompleteAttributeModel model) {
        mLog.d(LOG_TAG, "markMediaBackupFinished.called");
        long firstSyncTime =
                mPreferencesEndPoint.getLongPreference("initial_sync_key", 0L);
        if (0 == firstSyncTime) {
            mPreferencesEndPoint.saveLongPreference("initial_sync_key",
                    System.currentTimeMillis());
            final SyncConfigurationPrefHelper mSyncConfigurationPrefHelper =
                    mSyncConfigurationPrefHelperProvider.get();
            if (!mSyncConfigurationPrefHelper.isAnyKindOfSyncEnabled()) {
                mPreferencesEndPoint
                        .saveBooleanPreference("initial_backup_nothing_selected", true);
            }
        }
        Map<String, String> analyticsAttributes = backupCompleteAnalyticsAttributeProvider
                .getBackupAnalyticsAttributes(model);
        if (analytics.isBackupMedia()) {
            mediaBackupAnalytics.tagMediaBackupComplete(model.isFromBackground());
        }
        mSyncPreferences.markMediaBackupFinished(analyticsAttributes);
        mLog.d(LOG_TAG, "markMediaBackupFinished.called attributes : %s , " + "isUsageAllowed : %b ",
                analyticsAttributes, isUsageAllowed);

       // The meter refresh is followed by preventRepeatedUsage so that, with the feature flag on,
       // later completions skip it.
       if (isUsageAllowed) {
           storageUpgradeNotificationUtil.getAndStoreStorageMeter(false);
            preventRepeatedUsage();
        }
    }

    public void markBackupStarted() {
        mSyncPreferences.markBackupStarted();
    }

    public void markContactsBackupStarted() {
        mSyncPreferences.markContactsBackupStarted(mPreferenceManager);
    }

    /**
     * The MM methods only turn the model into analytics attributes and hand them to
     * SyncPreferences; unlike the media error path, they do not check a stored status first.
     */
    public void markMMBackupError(BackupCompleteAttributeModel model) {
        Map<String, String> analyticsAttributes =
                backupCompleteAnalyticsAttributeProvider.getBackupAnalyticsAttributes(model);
        mSyncPreferences.markMMBackupError(analyticsAttributes);
    }

    public void markMMBackupFinished(BackupCompleteAttributeModel model) {
        Map<String, String> analyticsAttributes =
                backupCompleteAnalyticsAttributeProvider.getBackupAnalyticsAttributes(model);
        mSyncPreferences.markMMBackupFinished(analyticsAttributes);
    }

    public void markMMBackupStarted() {
        mSyncPreferences.markMMBackupStarted();
    }

    /**
     * Shares the first-sync bookkeeping with markBackupMediaFinished, so an error on the first run
     * still sets initial_sync_key. The error itself is recorded only while backup_status is 1. The
     * meter refresh also needs no storage-full failure, no reset-and-clear flag and an open usage
     * gate.
     */
    public void markMediaBackupError(BackupCompleteAttributeModel model) {
        long firstSyncTime =
                mPreferencesEndPoint.getLongPreference("initial_sync_key", 0L);
        if (0 == firstSyncTime) {
            mPreferencesEndPoint.saveLongPreference("initial_sync_key",
                    System.currentTimeMillis());
            final SyncConfigurationPrefHelper mSyncConfigurationPrefHelper = mSyncConfigurationPrefHelperProvider.get();
            if (!mSyncConfigurationPrefHelper.isAnyKindOfSyncEnabled()) {
                mPreferencesEndPoint.saveBooleanPreference
                        ("initial_backup_nothing_selected", true);
            }
        }

        int backupStatus = mPreferencesEndPoint.getIntPreference("backup_status");
        if (1 == backupStatus) {
            mSyncPreferences.markMediaBackupError(backupCompleteAnalyticsAttributeProvider
                    .getBackupAnalyticsAttributes(model));
            mLog.d(LOG_TAG, "markMediaBackupError isUsageAllowed : %b", isUsageAllowed);
            if (!isSyncFailedForStorageFull() && !mPreferenceManager.isResetAndClearFlag() &&
                    isUsageAllowed){
                 storageUpgradeNotificationUtil.getAndStoreStorageMeter(false);
                 preventRepeatedUsage();
            }
        }
    }

    /**
     * Sets the flag that markContactBackupFinished checks, and resets once a running contact
     * backup ends.
     */
    public void markScheduledBackup(boolean isScheduledBackup) {
        isContactScheduledBackup = isScheduledBackup;
    }

    public void markUpdateCheckStarted() {
        mSyncPreferences.markUpdateCheckStatus();
    }

    public void markUpdateCheckStatusError() {
        mSyncPreferences.markUpdateCheckStatusError();
    }

    /**
     * Does nothing in this class; being public and not final, it can be overridden by a subclass.
     */
    public void onManualSyncCompleted() {
    }

    /**
     * Returns nextSyncTime unchanged; docStore and lastSyncTime are passed so that an overriding
     * class can compute a different due time.
     */
    public long overrideNextSyncTimeValueIfNecessary(final SharedPreferenceDocumentStore docStore,
                                                     final long lastSyncTime,
                                                     final long nextSyncTime) {
        return nextSyncTime;
    }

    /**
     * A stored time of 0 means none was set, and nothing is recalculated. Otherwise, if the day
     * count used for the stored time differs from the one now configured, a new time is computed,
     * and both it and the current day count are saved. Example: stored with 5 days and config now
     * 7, so the time is recalculated and 7 is stored; with 7 and 7, nothing changes.
     */
    public void recalculateRandomizationTime() {
        Date date = new Date();
        date.setTime(mNabUtil.getUpgradeFirstSyncRandomizeTime());
        mLog.d(LOG_TAG, "recalculateRandomizationTime : Stored randomization time : " + date);
        if (0 != mNabUtil.getUpgradeFirstSyncRandomizeTime()) {
            int oldConfigDays = mNabUtil.getCalculatedRandomizationConfigDays();
            int currentConfigDays = mApiConfigManager.getMaxUpgradeContactSyncRandomizeTime();

            mLog.d(LOG_TAG, "recalculateRandomizationTime : oldConfigDays : " + oldConfigDays
                    + " currentConfigDays : " + currentConfigDays);
            if (oldConfigDays != currentConfigDays) {
                long randomizationTime = mNabUtil.calculateFirstSyncTimeOnUpgrade();
                date.setTime(randomizationTime);
                mLog.d(LOG_TAG, "randomization time recalculated : " + date);
                mNabUtil.setUpgradeFirstSyncRandomizeTime(randomizationTime);
                mNabUtil.setCalculatedRandomizationConfigDays(mApiConfigManager
                        .getMaxUpgradeContactSyncRandomizeTime());
            }
        }
    }

    /**
     * Only ever clears the uploading flag in mSyncState, when the manager reports no upload; it
     * never sets the flag to true.
     */
    public void refreshUploadingState() {
        final UploadManager uploadManager = getUploadManager();
        if (!uploadManager.isUploading()) {
            mLog.d(LOG_TAG, "refreshUploadingState, reset uploading");
            mSyncState.setUploading(false);
        }
    }

    /**
     * Counterpart of acquireWakeLock; any Throwable from release is caught and logged, so a failed
     * release does not reach the caller.
     */
    public void releaseWakeLock(PowerManager.WakeLock wakeLock, final String contextTag) {
        mLog.d(contextTag, "releaseWakeLock #wlfs");

        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                mLog.d(contextTag, "releaseWakeLock: releasing wakeLock #wlfs");
                try {
                    wakeLock.release();
                } catch (Throwable th) {
                    mLog.e(contextTag, "Exception releasing the wakelock: " + th);
                }
            } else {
                mLog.d(contextTag, "releaseWakeLock: wakeLock is not held. #wlfs");
            }
        } else {
            mLog.d(contextTag, "releaseWakeLock: wakeLock is null! #wlfs");
        }
    }

    public void setBackupFailureErrorCode(final int backupFailedErrorCode) {
        this.backupFailedErrorCode = backupFailedErrorCode;
    }

    /**
     * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws
     * NullPointerException; the same holds for setUsageAllowed.
     */
    public void setScheduledSync(final Boolean scheduledSync) {
        isScheduledSync = scheduledSync;
    }

    public  void setUsageAllowed(final Boolean usageAllowed) {
        isUsageAllowed = usageAllowed;
    }

    /**
     * Runs only when contacts_analytics_uploaded is false and more than seven days have passed
     * since install. The tracking runs on a new thread, and the flag is saved after
     * trackContactDetails returns, so an exception there leaves the flag unset for a later call.
     */
    public void uploadContactAnalyticsIfItsSeventhDay() {
        if (!mPreferencesEndPoint.getBooleanPreference("contacts_analytics_uploaded")
                && ifTodayIsSeventhDay()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getContactAnalyticHandler(SyncUtils.this).trackContactDetails();
                    mPreferencesEndPoint.saveBooleanPreference("contacts_analytics_uploaded", true);
                }
            }).start();
        }
    }

    /**
     * Returns false only when both FLAG_FROM_ALARM and FLAG_FROM_SYNC_ADAPTER are set: flags 0x44
     * gives false, and 0x04 or 0x40 alone gives true.
     */
    public boolean shouldUseSyncService(final int flags) {
        final boolean fromAlarm = getFromAlarm(flags);
        final boolean fromSyncAdapter = getFromSyncAdapter(flags);
        mLog.d(
                LOG_TAG,
                "shouldUseSyncService called with sync initiated flags - fromAlarm: %b and fromSyncAdapter: %b",
                fromAlarm,
                fromSyncAdapter);
        if (fromAlarm && fromSyncAdapter) {
            return false;
        }
        return true;
    }

    /**
     * The waiting state and the flags are written before the service is started, so they are
     * already stored when it runs. Example: flags 0x45 is stored as 0x05, keeping the alarm and
     * manual start bits.
     */
    public void startWaitingForWifi(int flags) {
        // the sync adapter flag is cleared before the waiting flags are stored
        flags &= ~FLAG_FROM_SYNC_ADAPTER;

        mLog.d(LOG_TAG, "startWaitingForWifi(%d) #WFW", flags);
        mSyncPreferences.markWaitingForWifi(true);
        mSyncPreferences.setWaitingForWifiFlags(flags);

        final Intent intent = new Intent(context, WaitForWifiService.class);
        // A failed startService is only logged; the waiting preference and flags stay set until
        // cancelWaitingForWifi clears them.
        try {
            context.startService(intent);
        } catch (Exception ex) {
            mLog.d(LOG_TAG, "Exception at startService(WaitForWifiService.class): %s",
                    ex.getMessage());
        }
    }

    /**
     * The feature flag chooses how SyncService is stopped: through ServiceHelper when it runs in
     * the foreground, otherwise with an Intent from IntentFactory passed to context.stopService.
     */
    public void stopSyncService() {
        if (featureManagerProvider.get().isSyncServiceInForeground()) {
            mLog.d(LOG_TAG, "stop SyncService in foreground as configured from feature flag");
            serviceHelper.stopService(SyncService.class);
        } else {
            mLog.d(LOG_TAG, "stop SyncService in background");
            Intent intent = intentFactory.create(context, SyncService.class);
            context.stopService(intent);
        }
    }

    /**
     * Static accessor used by the analytics thread above to reach the private handler of the given
     * instance.
     */
    public static ContactAnalyticHandler getContactAnalyticHandler(SyncUtils syncUtils) {
        return syncUtils.mContactAnalyticHandler;
    }
}
