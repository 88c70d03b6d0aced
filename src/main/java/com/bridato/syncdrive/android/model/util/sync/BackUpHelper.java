/*
 * Runs one backup pass for media files, messages and call logs. The startBackUp methods decode the
 * session flags into mode fields, refresh settings in initializeBackUp, and create a ServiceWorker
 * that is given this helper and those flags. sync starts the message backup through a
 * MessagesService, then scans media and hands file batches to a callback.
 * makeSecondPartOfSynchronization turns a batch into upload parameters, and completeBackUp passes
 * them to an upload FileAction. As a BackUpObserving, the helper records the message outcome when
 * the service reports back and tells the shared BackupSession which parts have finished.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.permission.PermissionConstant;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mobilecomponents.android.backup.BackupSession;
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving;
import com.minonia.mobilecomponents.android.common.backup.BackUpService;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvtransfer.action.FileAction;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessagesService;
import com.minonia.mobilecomponents.android.messageminder.exception.AuthNotReadyException;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.exception.NetworkNotAllowedException;
import com.minonia.mobilecomponents.android.messageminder.exception.NotEnoughSpaceException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * There is a single instance, so every run reads and writes the same mode fields. startBackUp is
 * synchronized, but the later steps and the observer callbacks are not, so they rely on a run's
 * steps not overlapping another run's.
 */
@Singleton
public class BackUpHelper implements Constants, BackUpObserving {

    private static final String LOG_TAG = "BackUpHelper";

    /**
     * When true, completeBackUp builds a notifying upload action and marks the last upload as
     * manual, and showNotification forwards states to the listener. Message backup start,
     * completion, cancellation and failure are also reported. When false, all of these reports are
     * skipped and a silent action is used.
     */
    public boolean mUseNotifications;

    /**
     * Read from the "is.wifi.on" setting in initializeBackUp. handleMessageException can only
     * lower it to false, and only when that setting is now off.
     */
    boolean mUseWifiOnly;

    /**
     * Set from bit 0x1 of the session flags. Together with remoteStart it makes
     * isManualOrRemoteStart true, which bypasses silent mode and keeps the real notification id in
     * showNotification.
     */
    boolean mManualStart;

    /**
     * Set from bit 0x80 of the session flags. It also selects which id showNoWifiNotification
     * uses.
     */
    boolean remoteStart;

    /**
     * Reset to false on each start. It becomes true only for an automatic start that falls inside
     * the remind-me-later interval.
     */
    boolean mIsInSilentMode;

    /**
     * Guards markMmBackupFinished so the message outcome is recorded once per run. syncMessages
     * resets it to false just before it registers observers and starts the backup.
     */
    public boolean isMmBackupCompleted;

    /**
     * Set from bit 0x2 of the session flags. When true, media uploads may use "Any" network, the
     * message service is not limited to Wi-Fi, and the Wi-Fi-only error branch in
     * handleMessageException is skipped.
     */
    protected boolean mManualNoWiFiOverride;

    /**
     * Cleared in initializeBackUp. While true, addToUploadingQueue ignores lists and
     * makeSecondPartOfSynchronization marks an error and shows the cancelled notification instead
     * of building parameters.
     */
    protected boolean mIsCancelled;

    /**
     * Set from bit 0x10 of the session flags. It suppresses message sync in sync and is passed to
     * the upload action as "restore_last_fp".
     */
    protected boolean mRestoreLastFileInProgress;

    /**
     * Set from bit 0x8 of the session flags. It is used only when creating the worker.
     */
    private boolean mInitialBackup;

    protected static final String WAKE_LOCK_TAG = "SYNCSD";

    /**
     * Replaced by a new partial wake lock on every initializeBackUp, and null before the first
     * start. acquireWakeLock and releaseWakeLock always act on the latest instance.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * The session of the current run. It receives the media-finished and message-finished signals,
     * and completeBackUp sets it back to null, so callbacks that arrive after that skip the
     * session.
     */
    protected BackupSession mBackupSession;

    /**
     * Set on storage, data-type, network and some failure paths. While true,
     * makeSecondPartOfSynchronization shows no no-data or cancelled-by-user notification, and
     * onBackUpFailed sends no cancel message to the listener.
     */
    private boolean isErrorNotificationShown;

    /**
     * The worker of the latest run. startBackUp refuses to create another one while this one
     * reports isActive().
     */
    private BackgroundTask<Boolean> serviceWorker;
    /**
     * Tracks whether the current scan has delivered any non-empty batch. prepareSyncData resets
     * it, and the scan callback reads it to send the started analytics event once and to tell "no
     * data" apart from "done".
     */
    boolean hasFiles = false;

    private final FeatureManager featureManager;
    private final Context context;

    /**
     * A third observer, injected by name, that syncMessages registers on the messages service next
     * to this helper and the skip-analytics provider.
     */
    private final BackUpObserving messageBackupObserving;
    private final UploadManagerFactory uploadManagerFactory;

    private final DigitalVaultBackUpService digitalVaultBackUpService;

    private final PreferencesEndPoint mPreferencesEndPoint;

    private final ApiConfigManager mApiConfigManager;

    private final AuthenticationManager mAuthenticationManager;

    private final SyncUtils mSyncUtils;

    private final Storage mStorage;

    private final SyncNotificationListener syncNotificationListener;

    private final SyncConfigurationPrefHelper mSyncConfigurationPrefHelper;

    private final Log mLog;

    private final SyncState mSyncState;

    private final PowerManager mPowerManager;

    private final MessageLooperThread mMessageLooperThread;

    private final AnalyticsBackup analytics;

    private final RcsFeatureVerifier rcsFeatureVerifier;

    private final UploadFileActionHelper uploadFileActionHelper;

    private final ServiceWorker.Factory serviceWorkerFactory;

    private final BackupAttributeUtil backupAttributeUtil;

    private final AssetScannerSdkManager assetScannerSdkManager;

    private final MessagesService.Factory messagesServiceFactory;

    private final MmConfigurable mmConfigurable;

    private final BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider;

    private final Provider<PermissionManager> permissionManagerProvider;

    private final Reachability reachability;

    private final SncConfigRequest sncConfigRequest;

    private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

    /**
     * Created anew by each syncMessages call that finds a valid message or call-log type. The
     * completion and failure callbacks unregister this helper from it.
     */
    private MessagesService messagesService;

    /**
     * The constructor only stores dependencies. No wake lock exists until initializeBackUp runs,
     * so the wake-lock methods pass null to SyncUtils if they are called before the first start.
     */
    @Inject
    public BackUpHelper(final UploadManagerFactory uploadManagerFactory,
            final DigitalVaultBackUpService digitalVaultBackUpService,
            final PreferencesEndPoint preferencesEndPoint,
            final ApiConfigManager apiConfigManager,
            final AuthenticationManager authenticationManager,
            final SyncUtils syncUtils,
            final Storage storage,
            final SyncNotificationListener syncNotificationListener,
            final SyncConfigurationPrefHelper syncConfigurationPrefHelper,
            final Log log,
            final SyncState syncState,
            final PowerManager powerManager,
            final MessageLooperThread messageLooperThread,
            final AnalyticsBackup analytics,
            final RcsFeatureVerifier rcsFeatureVerifier,
            final UploadFileActionHelper uploadFileActionHelper,
            BackupAttributeUtil backupAttributeUtil,
            AssetScannerSdkManager assetScannerSdkManager,
            final MessagesService.Factory messagesServiceFactory,
            final MmConfigurable mmConfigurable,
            BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider,
            final Provider<PermissionManager> permissionManagerProvider,
            final Reachability reachability,
            final SncConfigRequest sncConfigRequest,
            @Named("message-backup-observing") BackUpObserving messageBackupObserving,
            Context context,
            Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
            FeatureManager featureManager,
            ServiceWorker.Factory serviceWorkerFactory) {
        this.uploadManagerFactory = uploadManagerFactory;
        this.digitalVaultBackUpService = digitalVaultBackUpService;
        this.mPreferencesEndPoint = preferencesEndPoint;
        this.mApiConfigManager = apiConfigManager;
        this.mAuthenticationManager = authenticationManager;
        this.mSyncUtils = syncUtils;
        this.mStorage = storage;
        this.syncNotificationListener = syncNotificationListener;
        this.mSyncConfigurationPrefHelper = syncConfigurationPrefHelper;
        this.mLog = log;
        this.mSyncState = syncState;
        this.mPowerManager = powerManager;
        this.mMessageLooperThread = messageLooperThread;
        this.analytics = analytics;
        this.rcsFeatureVerifier = rcsFeatureVerifier;
        this.uploadFileActionHelper = uploadFileActionHelper;
        this.backupAttributeUtil = backupAttributeUtil;
        this.assetScannerSdkManager = assetScannerSdkManager;
        this.messagesServiceFactory = messagesServiceFactory;
        this.mmConfigurable = mmConfigurable;
        this.backUpSkipAnalyticsProvider = backUpSkipAnalyticsProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.reachability = reachability;
        this.sncConfigRequest = sncConfigRequest;
        this.messageBackupObserving = messageBackupObserving;
        this.context = context;
        this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
        this.featureManager = featureManager;
        this.serviceWorkerFactory = serviceWorkerFactory;
    }

    /**
     * Starts the backup with the session carried by the intent
     *
     * @param intent starter intent
     */
    @SuppressWarnings("WeakerAccess")
    public synchronized void startBackUp(final Intent intent) {
        mLog.d(LOG_TAG, "startBackUp, intent");
        // The session is read from this extra. A null intent only logs a warning; an intent
        // without the extra passes null on, and the session overload then does nothing.
        final String key = "com.bridato.syncdrive.android"
                + ".model.util.sync.extra.BACKUP_SESSION";
        if (intent != null) {
            BackupSession session = intent.getParcelableExtra(key);
            startBackUp(session);
        } else {
            mLog.w(LOG_TAG, "intent is null, sync can not start");
        }
    }

    /**
     * Starts the backup using the flags of the given session
     */
    public synchronized void startBackUp(final BackupSession session) {
        mLog.d(LOG_TAG, "startBackUp, session");
        if (session != null) {
            // initializeBackUp runs before the flags are read, so the wake lock, the Wi-Fi-only
            // setting and the cancel state are fresh for this run even when it is then rejected as
            // a duplicate.
            initializeBackUp();
            mBackupSession = session;
            int flags = session.getFlags();
            // Each flag bit maps to one field. For example, flags 0x81 make both mManualStart and
            // remoteStart true, and 0x12 sets mManualNoWiFiOverride and mRestoreLastFileInProgress
            // while both start fields stay false.
            mManualStart = (flags & 1) > 0;
            remoteStart = (flags & 0x80) > 0;
            mIsInSilentMode = false;

            // Only automatic starts can enter silent mode; manual or remote starts always leave
            // mIsInSilentMode false.
            if(!isManualOrRemoteStart()){
                // This is the time since the stored remind-me-later stamp. If the stamp was saved
                // two days ago, pastTime is 172,800,000 ms, which logs as 2.00days, and silent
                // mode applies when that is under the configured interval. With no stamp, the
                // default 0 makes pastTime the whole current epoch time.
                long pastTime = Math.abs(System.currentTimeMillis() - mPreferencesEndPoint
                                .getLongPreference("remind_me_later_time_stamp", 0L));
                if (pastTime < mApiConfigManager
                        .getRemindMeLaterIntervalMs()) {
                    mIsInSilentMode = true;
                    mLog.d(LOG_TAG, "still in silent mode for remind me later, do nothing for media, past day: %.2fdays", pastTime / (24.0 * 3600 * 1000));
                }
            }

            mManualNoWiFiOverride = (flags & 2) > 0;
            mInitialBackup = (flags & 8) > 0;
            mRestoreLastFileInProgress = (flags & 0x10) > 0;

            // Two guards stop a second run. One is SyncUtils reporting a backup in progress, the
            // other is a live worker. Either way the session is told media is finished, so its
            // waiter does not hang.
            if (mSyncUtils.isBackupInProgress()) {
                mLog.w(LOG_TAG, "already running");
                tagBackgroundUploadAnalyticsEvent("Already Backup In Progress");
                mBackupSession.mediaBackupFinished();
            } else {
                mLog.w(LOG_TAG, "startBackUp, running in thread = %s", Thread.currentThread().getName());
                if (serviceWorker != null && serviceWorker.isActive()) {
                    mLog.w(LOG_TAG, "serviceWorker.isActive(): true");
                    tagBackgroundUploadAnalyticsEvent("Already Backup In Progress");
                    mBackupSession.mediaBackupFinished();
                }else{
                    // This is true only for an automatic start in silent mode. The run then ends
                    // immediately with an analytics event and a media-finished signal.
                    if (!isManualOrRemoteStart() && (mIsInSilentMode || isManualOrRemoteStart())) {
                        tagBackgroundUploadAnalyticsEvent("App In Silent Mode");
                        mLog.d(LOG_TAG,"mIsInSilentMode: %b, mManualStart: %b",mIsInSilentMode, mManualStart);
                        mBackupSession.mediaBackupFinished();
                    } else {
                        // The running state is set before the worker starts.
                        // makeSecondPartOfSynchronization proceeds only while isRunning() is
                        // false.
                        mSyncState.setRunning(true);
                        mLog.d(LOG_TAG, "start service thread");
                        serviceWorker = createSyncWorker();
                        serviceWorker.execute();
                    }
                }
            }
        }
    }

    /**
     * Checks is there any properly mounted storage
     */
    private boolean checkIsSdCardOrPhoneStorageAvailable() {
        // True when either phone storage or external storage reports "mounted" (the Android
        // mounted state) for read-only access. Any other state on both, such as removed or shared,
        // fails the check.
        return "mounted".equals(
                mStorage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS))
                || "mounted".equals(
                mStorage.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS));
    }

    /**
     * Creates the worker that runs the backup
     */
    private ServiceWorker createSyncWorker() {
        // The worker receives a snapshot of the mode flags as they stand now. Fields changed
        // later, such as mUseWifiOnly in handleMessageException, are not passed to it again.
        return serviceWorkerFactory.create(this, isManualOrRemoteStart(), mManualStart, mRestoreLastFileInProgress, mIsInSilentMode, mInitialBackup);
    }

    @SuppressLint("InvalidWakeLockTag")
    private void createWakeLock(final PowerManager powerManager) {
        // A partial wake lock keeps the CPU running while the screen is off. This only creates it;
        // it is held only after acquireWakeLock.
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
        mLog.d(LOG_TAG, "wakeLock created");
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    private Map<String, Object> makeSynchronisation(List<FolderItem> foldersList) {
        mLog.v(LOG_TAG, ">> makeSynchronisation");

        // A null or empty list yields null, which completeBackUp treats as "no items". Otherwise
        // the map carries the bundle marker and the folder items.
        Map<String, Object> digitalVaultParams = null;
        if ((foldersList != null) && (!foldersList.isEmpty())) {
            digitalVaultParams = new HashMap<>();
            digitalVaultParams.put("sync_bundle", true);
            digitalVaultParams.put("folder_items", foldersList);

            // For example, Wi-Fi-only on with no override gives "WiFi". Wi-Fi-only on with the 0x2
            // override, or Wi-Fi-only off, gives "Any".
            if (mUseWifiOnly && !mManualNoWiFiOverride) {
                digitalVaultBackUpService.setAllowedNetwork("WiFi");
            } else {
                digitalVaultBackUpService.setAllowedNetwork("Any");
            }
        }
        mLog.v(LOG_TAG, "<< makeSynchronisation");
        return digitalVaultParams;
    }

    private void markMediaBackupFinished() {
        // This is a null-safe media-finished signal, because completeBackUp and the failure paths
        // may run after the session has been cleared.
        if (mBackupSession != null) {
            mBackupSession.mediaBackupFinished();
        }
    }

    public void releaseWakeLock() {
        // The current mWakeLock, which may be null before any start, is passed to SyncUtils.
        mSyncUtils.releaseWakeLock(mWakeLock, LOG_TAG);
    }

    public void acquireWakeLock() {
        mSyncUtils.acquireWakeLock(mWakeLock, LOG_TAG);
    }

    /**
     * This refreshes the per-run state. It creates a new wake lock, clears the local and user
     * cancel flags, and rereads the Wi-Fi-only setting. It is public, so it can also be called
     * outside startBackUp.
     */
    public void initializeBackUp() {
        createWakeLock(mPowerManager);
        mLog.d(LOG_TAG, "initializeBackUp");
        mIsCancelled = false;
        mUseWifiOnly = mSyncConfigurationPrefHelper
                .getSettingAsBoolean("is.wifi.on");
        mSyncState.setCancelledByUser(false);
    }

    public boolean isManualOrRemoteStart() {
        return mManualStart || remoteStart;
    }

    public void addToUploadingQueue(List<FolderItem> foldersList) {
        mLog.v(LOG_TAG, "addToUploadingQueue (%b)", mIsCancelled);
        // Lists are dropped when null or after cancellation, so nothing is queued for a cancelled
        // run.
        if (foldersList != null && !mIsCancelled) {
            digitalVaultBackUpService.add(foldersList);
        }
    }

    public void completeBackUp(Map<String, Object> digitalVaultParams) {
        // A null map means makeSecondPartOfSynchronization produced nothing. The run is then
        // closed with the "No Items For Backup" event.
        if (digitalVaultParams != null) {
            // Silent mode is checked again here because the worker may reach this point for an
            // automatic start. In that case nothing is uploaded and only the media-finished signal
            // is sent.
            if (mIsInSilentMode && !isManualOrRemoteStart()) {
                mLog.d(LOG_TAG, "in silent mode & is auto backup, do nothing");
                tagBackgroundUploadAnalyticsEvent("App In Silent Mode");
                markMediaBackupFinished();
            } else {
                // The notifying action also receives the no-Wi-Fi override, while the silent
                // action gets only the Wi-Fi-only flag.
                FileAction action = mUseNotifications
                        ? uploadFileActionHelper.newUploadFileAction(context, mUseWifiOnly, mManualNoWiFiOverride)
                        : uploadFileActionHelper.newSilentUploadFileAction(context, mUseWifiOnly);
                digitalVaultBackUpService.setLastUploadActionManual(mUseNotifications);
                digitalVaultParams.put("restore_last_fp", mRestoreLastFileInProgress);
                // SyncUtils derives the scheduled-backup flag from the session flags, so
                // mBackupSession must still be set when parameters are non-null and silent mode
                // does not apply.
                digitalVaultParams.put("isScheduleBackup", mSyncUtils.getFromSyncAdapter(mBackupSession.getFlags()));
                // The listener keeps its own session reference, so the media-finished signal can
                // still reach the session after the field is cleared below.
                action.perform(digitalVaultParams, new MediaBackupFinishedListener(mBackupSession));
            }
        } else {
            tagBackgroundUploadAnalyticsEvent("No Items For Backup");
            markMediaBackupFinished();
        }
        // On every path the session is detached and the wake lock released. A second
        // completeBackUp call therefore sends no signal to the session.
        mBackupSession = null;
        releaseWakeLock();
    }

    public Map<String, Object> makeSecondPartOfSynchronization(List<FolderItem> localList) {
        // This proceeds only when the sync state is not running and the run was not cancelled
        // locally. A cancelled run goes to the else-if branch, and a running state with no cancel
        // just returns null.
        if (!mSyncState.isRunning() && !mIsCancelled) {
            mLog.d(LOG_TAG, "makeSecondPartOfSynchronization - proceeding");

            if ((localList != null) && (!localList.isEmpty())) {
                mLog.v(LOG_TAG, "makeSecondPartOfSynchronization - starting backup");
                // A non-empty batch becomes upload parameters. Empty input falls through to the
                // finish-and-notify branch.
                return makeSynchronisation(localList);
            } else {
                // The backup is marked finished only when the user did not cancel. The progress DB
                // is cleared either way.
                if (!mSyncState.isCancelledByUser()) {
                    mSyncUtils.markBackupFinished();
                }
                mLog.e(LOG_TAG, "clearing progress db");
                uploadManagerFactory.get().clearProgressDB();

                // A notification and error report are sent only if no earlier error notification
                // was shown in this run. This avoids stacking a no-data message on top of a
                // storage or network error.
                if (!isErrorNotificationShown) {
                    if (!mSyncState.isCancelledByUser()) {
                        mLog.w(LOG_TAG, "No data found for synchronization! Synchronization aborted");
                        showNoDataToBackupNotification();
                        ErrorListener errorListener = mSyncUtils.getErrorListener(context);
                        if (errorListener != null) {
                            errorListener.onError("err_backup_aborted_no_data");
                        }
                    } else {
                        showBackupCancelledByUserNotification();
                        mSyncUtils.markBackupError();
                    }
                }
            }
        } else if (mIsCancelled) {
            // A local cancellation marks a backup error and shows the cancelled notification. It
            // still returns null.
            mSyncUtils.markBackupError();
            showBackupCancelledNotification();
        }

        return null;
    }

    /**
     * Prepares synchronisation: checks storage, selected data types and configuration, then gets files to synchronise
     */
    public void makeSyncNow(Function2<List<? extends FolderItem>, AssetScannerSdkManager.ScannerState, Unit> result) throws ModelException {

        // The checks run in order: user cancel, mounted storage, any file type enabled, then
        // configuration ready or being fetched. Only full success starts scanning and returns
        // early. Every failure falls through to the final null/None callback.
        if (!mSyncState.isCancelledByUser()) {
            mLog.d(LOG_TAG, "makeSyncNow start");

            if (checkIsSdCardOrPhoneStorageAvailable()) {
                if (mSyncConfigurationPrefHelper.isAnyFileSyncEnabled()) {
                    if (mApiConfigManager.isConfigInitialized() || sncConfigRequest.isFetchConfigInProgress()) {
                        // The started notification carries the one id for which showNotification
                        // keeps the wake lock and the wrapper service.
                        showMediaBackupStartedNotification();
                        // 1 = media backup started, 2 = media backup finished
                        mMessageLooperThread.getHandler().sendEmptyMessage(1);
                        mAuthenticationManager.getAuthTokenIfNeeded();

                        // The wrapper adds only the looper message for the final scanner state,
                        // then forwards every batch unchanged to the caller.
                        Function2<List<? extends FolderItem>, AssetScannerSdkManager.ScannerState, Unit> resultListener =
                                (foldersList, state) -> {
                            if (state.isLast()) {
                                mMessageLooperThread.getHandler().sendEmptyMessage(2);
                            }

                            result.invoke(foldersList, state);
                            return null;
                        };

                        prepareSyncData(resultListener);
                        return;
                    }
                    // Storage and file types are fine but configuration is neither initialized nor
                    // being fetched. This shows the cancelled-by-user notification and tags the
                    // analytics reason.
                    mLog.d(LOG_TAG,
                            "makeSyncNow - isConfigInitialized = %b, isFetchConfigInProgress = %b, Configuration is not initialized, Backup aborted.",
                            mApiConfigManager.isConfigInitialized(), sncConfigRequest.isFetchConfigInProgress());
                    showBackupCancelledByUserNotification();
                    tagBackgroundUploadAnalyticsEvent("Configuration Not Initialized");
                } else {
                    // The flag blocks the later no-data notification in
                    // makeSecondPartOfSynchronization for this run.
                    isErrorNotificationShown = true;
                    mLog.w(LOG_TAG, "No media data types selected! Backup aborted.");
                    showNoDataTypesSelectedForBackupNotification();
                    tagBackgroundUploadAnalyticsEvent("Background Tasks Backup Not Enabled");
                }
            } else {
                isErrorNotificationShown = true;
                mLog.e(LOG_TAG, "Error! Neither SD Card nor Phone Storage available. Backup cancelled.");
                showInsufficientStorageNotification();
                tagBackgroundUploadAnalyticsEvent("No Storage");
            }
        } else {
            mSyncUtils.markBackupError();
        }
        // Every path that did not start scanning still calls the callback once, with null and
        // None, so the caller can finish the run.
        result.invoke(null, AssetScannerSdkManager.ScannerState.None);
    }

    /**
     * Scans the device for files to back up and passes them to result
     */
    public void prepareSyncData(Function2<List<? extends FolderItem>, AssetScannerSdkManager.ScannerState, Unit> result) {
        mLog.d(LOG_TAG, "prepareSyncData");

        // A user cancel before scanning marks an error and reports null/None at once, without
        // starting the scanner.
        if (!mSyncState.isCancelledByUser()) {
            hasFiles = false;
            mSyncState.setScanning(true);
            mLog.d(LOG_TAG, "prepareSyncData, scanning started");
            assetScannerSdkManager.getAssets(
                    !featureManager.isEnabled(new FeatureIdentifier("asyncUploadEnabled")),
                    () -> {
                        boolean isCancelled = mSyncState.isScanningCancelled();
                        mLog.d(LOG_TAG, "prepareSyncData, scanning cancelled = %b", isCancelled);
                        return isCancelled;
                    }, (foldersList, scannerState) -> {
                        mLog.d(LOG_TAG, "prepareSyncData, localList = %d, scannerState = %d, cancelled = %b",
                                foldersList.size(),
                                scannerState.ordinal(),
                                mSyncState.isCancelledByUser());

                        // A user cancel seen mid-scan turns the batch into null/None and marks an
                        // error. Further batches are checked again on their own.
                        if (mSyncState.isCancelledByUser()) {
                            mSyncUtils.markBackupError();
                            result.invoke(null, AssetScannerSdkManager.ScannerState.None);
                        } else if (!foldersList.isEmpty()) {
                            // Only the first non-empty batch of a scan sends the backup-started
                            // analytics event. Later batches pass straight through.
                            if (!hasFiles) {
                                hasFiles = true;
                                analytics.sendBackupStartedEventIfNeeded(0);
                            }
                            result.invoke(foldersList, scannerState);
                        } else if (scannerState.isLast()) {
                            mSyncState.setScanning(false);
                            mLog.d(LOG_TAG, "prepareSyncData, scanning stopped");
                            // No file was seen in the whole scan. The caller gets an empty list
                            // flagged Last, so it can tell an empty result apart from a cancel,
                            // which gives null and None.
                            if (!hasFiles) {
                                mLog.w(LOG_TAG,
                                        "No data to synchronize! Synchronization aborted.");
                                showNoDataToBackupNotification();
                                result.invoke(Collections.emptyList(), AssetScannerSdkManager.ScannerState.Last);
                            } else {
                                result.invoke(foldersList, scannerState);
                            }
                        }
                        return null;
                    });
        } else {
            mSyncUtils.markBackupError();
            result.invoke(null, AssetScannerSdkManager.ScannerState.None);
        }
    }

    public void sync(
            final List<MessageType> messageTypes,
            final Function2<List<? extends FolderItem>,
                    AssetScannerSdkManager.ScannerState, Unit> result) throws MessageException {
        try {
            // Messages go first, unless no types are requested or the run only restores the last
            // file in progress. Media then runs only if any file sync is enabled.
            if (!messageTypes.isEmpty() && !mRestoreLastFileInProgress) {
                syncMessages(messageTypes);
            }
            if (mSyncConfigurationPrefHelper.isAnyFileSyncEnabled()) {
                // makeSyncNow always invokes the callback itself, so returning here keeps the
                // callback from being called a second time below.
                makeSyncNow(result);
                return;
            } else {
                mLog.d(LOG_TAG, "No media data types selected, skipping makeSyncNow");
                // This notification appears only when neither file nor message sync is enabled at
                // all.
                if (!mSyncConfigurationPrefHelper.isAnyKindOfSyncEnabled()) {
                    showNoDataTypesSelectedForBackupNotification();
                }
            }
        } catch (Exception e) {
            // A MessageException, such as the one handleMessageException rethrows from
            // syncMessages, is thrown on without being declared. Other failures are logged and end
            // with the null/None callback.
            if (e instanceof MessageException) {
                throw sneakyThrow(e);
            } else if (e instanceof ModelException) {
                mLog.e(LOG_TAG, "ModelException detected", e);
            } else {
                mLog.e(LOG_TAG, "Exception detected", e);
            }
        }
        result.invoke(null, AssetScannerSdkManager.ScannerState.None);
    }

    private void syncMessages(List<MessageType> messageTypes) {
        mLog.v(LOG_TAG, "> syncMessages()");
        try {
            // Each type needs three things: the runtime permission, the user setting, and the API
            // configuration flag. For example, calls granted and enabled but "calllogs.sync" off
            // makes it false.
            boolean isCallLogValid =
                    permissionManagerProvider
                            .get()
                            .checkSelfPermissions(context,
                                    PermissionConstant.PERMISSIONS_CALL_LOGS)
            && mSyncConfigurationPrefHelper
                    .getSettingAsBoolean("calllogs.sync")
            && mApiConfigManager.isCallsEnabled();

            boolean isMessageValid =
                    permissionManagerProvider.get()
                            .checkSelfPermissions(context,
                                    PermissionConstant.PERMISSIONS_MESSAGE)
            && mSyncConfigurationPrefHelper
                    .getSettingAsBoolean("messages.sync")
            && mApiConfigManager.isMessagesEnabled();

            // With neither type valid, no messages service is created and nothing registers for
            // callbacks.
            if (!isCallLogValid && !isMessageValid) {
                mLog.d(LOG_TAG, "Either No permission given or dataclasses not selected for "
                        + "messages and call logs");
                return;
            }

            messagesService = messagesServiceFactory.create(null, null);

            // The no-Wi-Fi override always lets messages use any network. Otherwise the Wi-Fi-only
            // setting applies.
            if (mManualNoWiFiOverride) {
                setWifiConfiguration(false);
            } else {
                setWifiConfiguration(mUseWifiOnly);
            }

            // Enabled type masks: 1 = call logs, 8 = messages, 9 = both
            for (DataClassTransfer transfer : messagesService.getBackupTransfers()) {
                if (isCallLogValid && isMessageValid) {
                    transfer.setEnabledTypes(9L);
                } else if (isCallLogValid) {
                    transfer.setEnabledTypes(1L);
                } else if (isMessageValid) {
                    transfer.setEnabledTypes(8L);
                } else {
                    transfer.setEnabledTypes(-1L);
                }

                if (!transfer.getState().equals(("PENDING"))) {
                    // Reset the state left over from a previous backup unless it is still pending.
                    transfer.setState("UNKNOWN");
                }
            }
            // The completion guard is reset and the attribute model initialized before the service
            // starts, so a finished or failed callback during startBackup can record the outcome.
            isMmBackupCompleted = false;
            backupAttributeUtil.initializeBackupCompleteAttributeModel(mSyncState.getMessageMinderBackupAttributeModel());
            mSyncState.setMessageOperation(messagesService);
            // All three observers are registered before startScan and startBackup, so none of them
            // misses the first events.
            messagesService.register(this);
            messagesService.register(backUpSkipAnalyticsProvider);
            messagesService.register(messageBackupObserving);
            messagesService.startScan();
            messagesService.startBackup();
        } catch (Exception e) {
            mLog.e(LOG_TAG, e.getMessage(), e);
            // A failure while starting counts as a failed message backup. The guard keeps it from
            // being recorded twice if a callback already recorded it.
            markMmBackupFinished(false);
            if (mUseNotifications) {
                syncNotificationListener.msgSyncFailed(messageTypes);
            }
            // Only a MessageException found as the cause goes to handleMessageException, which may
            // rethrow it out of this method. Other exceptions are only logged.
            if (e.getCause() instanceof MessageException) {
                handleMessageException((MessageException) e.getCause());
            } else {
                mLog.e(LOG_TAG, e.getMessage(), e);
            }
        }
        mLog.v(LOG_TAG, "< syncMessages()");
    }

    public void handleMessageException(MessageException mme) {
        if (syncNotificationListener != null) {
            // Every branch tests the exception itself and its cause, so a wrapped exception is
            // classified the same way as a direct one.
            if ((mme instanceof NotEnoughSpaceException) || (mme
                    .getCause() instanceof NotEnoughSpaceException)) {
                // The space popup is hidden only for a silent automatic run. The exception is
                // rethrown in both cases and aborts the caller.
                if (mIsInSilentMode && !isManualOrRemoteStart()) {
                    mLog.d(LOG_TAG, "in silent mode, no pop up!");
                } else {
                    syncNotificationListener.onNotEnoughSpace();
                }
                throw sneakyThrow(mme);
            } else if ((mme instanceof NetworkNotAllowedException) || (mme.getCause()
                    instanceof NetworkNotAllowedException)) {
                // This rereads the setting and only clears mUseWifiOnly, never sets it, so a user
                // who switched to any network since the start is honoured.
                if (!mSyncConfigurationPrefHelper
                        .getSettingAsBoolean("is.wifi.on")) {
                    mUseWifiOnly = false;
                }
                // Wi-Fi-only without Wi-Fi, and without the override, aborts. Manual or remote
                // runs also record the message error and show the no-Wi-Fi notification; automatic
                // runs only log.
                if (mUseWifiOnly && !reachability.isReachable("WiFi")
                        && !mManualNoWiFiOverride) {
                    isErrorNotificationShown = true;
                    mLog.w(LOG_TAG,
                            "Error! Can't make backup without WiFi connected. Turn "
                                    + "on WiFi or change settings to WiFi and Mobile "
                                    + "Network");
                    if (isManualOrRemoteStart()) {
                        mSyncUtils.markMMBackupError(
                                mSyncState.getMessageMinderBackupAttributeModel());
                        showNoWifiNotification();
                    } else {
                        mLog.w(LOG_TAG, "MMS & SMS backup no waiting for wifi!");
                    }
                    throw sneakyThrow(mme);
                } else if (!reachability.isReachable("WiFi")
                        && !reachability.isReachable("Cellular")) {
                    isErrorNotificationShown = true;
                    mLog.w(LOG_TAG, "Error! Can't make backup without WiFi or Mobile "
                            + "Network connected. Turn on WiFi or Mobile Network");
                    mSyncUtils.markMMBackupError(
                            mSyncState.getMessageMinderBackupAttributeModel());
                    showNoAvailableNetworkNotification();
                    throw sneakyThrow(mme);
                }
            } else if ((mme instanceof AuthNotReadyException) || (mme.getCause()
                    instanceof AuthNotReadyException)) {
                mLog.d(LOG_TAG, "handleMessageException: AuthNotReadyException, aborting backup");
                throw sneakyThrow(mme);
            } else {
                // Other message exceptions are only logged
                mLog.w(LOG_TAG, "just log unhandled MessageException: %s", mme);
            }
        }
    }

    /**
     * Each transfer's enabled mask maps to message types. For example, 9 gives CALL, SMS and MMS,
     * plus RCS when that feature is enabled, while 8 drops CALL. Other masks add nothing, and
     * several transfers append, so types can repeat.
     */
    public List<MessageType> getMessageTypes(MessagesService msgService) {
        List<MessageType> messageTypes = new ArrayList<>();
        for (DataClassTransfer transfer : msgService.getBackupTransfers()) {
            long enabledTypes = transfer.getEnabledTypes();
            if (enabledTypes == 9L) {
                messageTypes.add(MessageType.CALL);
                messageTypes.add(MessageType.SMS);
                messageTypes.add(MessageType.MMS);
                if (rcsFeatureVerifier.isFeatureEnabled()) {
                    messageTypes.add(MessageType.RCS);
                }
            } else if (enabledTypes == 8L) {
                messageTypes.add(MessageType.SMS);
                messageTypes.add(MessageType.MMS);
                if (rcsFeatureVerifier.isFeatureEnabled()) {
                    messageTypes.add(MessageType.RCS);
                }
            } else if (enabledTypes == 1L) {
                messageTypes.add(MessageType.CALL);
            }
        }
        return messageTypes;
    }

    /**
     * This compares each transfer's types with the requested value. The last matching transfer's
     * count wins, and 0 is returned when none match.
     */
    public int getBackUpTransferredCount(BackUpService preferAsset, long type) {
        int count = 0;
        for (DataClassTransfer transfer : preferAsset.getBackupTransfers()) {
            long enabledTypes = transfer.getTypes();
            if (enabledTypes == type) {
                count = transfer.getTransferredCount();
            }
        }
        return count;
    }

    @Override
    public void onBackUpStarted(@NonNull BackUpService backupService) {
        // The start notice goes to the listener only in notification mode. The cast assumes the
        // service is a MessagesService.
        if (mUseNotifications) {
            mLog.d(LOG_TAG, "onBackUpStarted");
            List<MessageType> messageTypes = getMessageTypes((MessagesService) backupService);
            syncNotificationListener.msgSyncStarted(messageTypes);
        }
    }

    @Override
    public void onContentTransferCompleted(@NonNull BackUpService backupService) {
        mLog.d(LOG_TAG, "onContentTransferCompleted");
    }

    @Override
    public void onBackUpProgress(@NonNull BackUpService backupService, float progress) {
        mLog.d(LOG_TAG, "onBackUpProgress");
    }

    @Override
    public void onBackUpCompleted(@NonNull BackUpService service) {
        mLog.d(LOG_TAG, "onBackUpCompleted");
        // Each type's last-sync time is saved only if the type is still enabled and at least one
        // item of it was transferred. For example, a run that moved 0 call logs keeps the older
        // call-log timestamp.
        boolean callLogsBackup = mSyncConfigurationPrefHelper
                .getSettingAsBoolean("calllogs.sync") && mApiConfigManager
                .isCallsEnabled();
        boolean messageBackup = mSyncConfigurationPrefHelper
                .getSettingAsBoolean("messages.sync") && mApiConfigManager
                .isMessagesEnabled();
        long currentTime = System.currentTimeMillis();
        int count;
        if (callLogsBackup) {
            count = getBackUpTransferredCount(service, 1L);
            if (count > 0) {
                mPreferencesEndPoint.saveLongPreference("call_logs_last_sync_key",
                        currentTime);
            }
        }
        if (messageBackup) {
            count = getBackUpTransferredCount(service,
                    8L);
            if (count > 0) {
                mPreferencesEndPoint.saveLongPreference(
                        "message_last_sync_key", currentTime);
            }
        }
        if (mUseNotifications) {
            List<MessageType> messageTypes = getMessageTypes((MessagesService) service);
            syncNotificationListener.msgSyncCompleted(messageTypes);
        }
        // The success outcome is recorded, unless a failure already set the guard. Then this
        // helper unregisters and, if the session is still attached, signals message completion.
        markMmBackupFinished(true);
        if (messagesService != null) {
            messagesService.unregister(this);
        }
        if (mBackupSession != null) {
            mBackupSession.mmBackupFinished();
        }
    }

    @Override
    public void onBackUpFailed(@NonNull BackUpService backupService, int backUpErrorCode) {
        mLog.d(LOG_TAG, "onBackUpFailed");
        String reason;
        // The battery and no-suitable-connection codes save status 3 and set the error flag, but
        // do not call markMmBackupFinished. Only the other codes record a failed outcome and may
        // send the cancel message.
        if (306 == backUpErrorCode) {
            isErrorNotificationShown = true;
            mPreferencesEndPoint.saveIntPreference("mm_backup_status",
                    3);
            showLowBatteryNotification();
            reason = "Battery Below Limit";
        } else if (302 == backUpErrorCode) {
            isErrorNotificationShown = true;
            mPreferencesEndPoint.saveIntPreference("mm_backup_status",
                    3);
            // The no-Wi-Fi notification is shown only when some media or message data class is
            // enabled.
            if (mSyncUtils.anyMediaOrMsgDCEnabled()) {
                showNoWifiNotification();
            }
            reason = "No Suitable Connection Available";
        } else {
            markMmBackupFinished(false);
            if (mUseNotifications && !isErrorNotificationShown) {
                List<MessageType> messageTypes = getMessageTypes((MessagesService) backupService);
                syncNotificationListener.msgSyncCanceled(messageTypes);
            }
            reason = "Files Failed To Upload";
        }
        if (messagesService != null) {
            messagesService.unregister(this);
        }
        // With a session still attached, both halves are signalled finished. A message failure
        // therefore also ends the media wait and tags the chosen reason.
        if (mBackupSession != null) {
            tagBackgroundUploadAnalyticsEvent(reason);
            mBackupSession.mmBackupFinished();
            mBackupSession.mediaBackupFinished();
        }
    }

    public void markMmBackupFinished(boolean success) {
        // Only the first call after syncMessages resets the guard records anything. Later success
        // or failure calls in the same run return at once.
        if (isMmBackupCompleted) {
            return;
        }
        isMmBackupCompleted = true;
        // The attribute model is completed with the scheduled-sync flag before the outcome is
        // written through SyncUtils.
        backupAttributeUtil.completeBackupAttributeModel(
                mSyncState.getMessageMinderBackupAttributeModel(), mSyncUtils.isScheduledSync(),
                0);
        if (success) {
            mSyncUtils.markMMBackupFinished(mSyncState.getMessageMinderBackupAttributeModel());
        } else {
            mSyncUtils.markMMBackupError(mSyncState.getMessageMinderBackupAttributeModel());
        }
    }

    public void showNoDataToBackupNotification() {
        // The notification is shown first. The result of isMediaFilesExistsInDevice() then decides
        // whether analytics say items were ineligible or absent.
        showNotification(6558728);
        if (assetScannerSdkManager.isMediaFilesExistsInDevice().get()) {
            tagBackgroundUploadAnalyticsEvent("No Eligible Items For Backup");
        } else {
            tagBackgroundUploadAnalyticsEvent("No Items For Backup");
        }
    }

    private void showNoAvailableNetworkNotification() {
        showNotification(6558034);
    }

    private void showInsufficientStorageNotification() {
        showNotification(6558037);
    }

    private void showBackupCancelledNotification() {
        showNotification(6558039);
    }

    private void showBackupCancelledByUserNotification() {
        showNotification(6558040);
    }

    private void showLowBatteryNotification() {
        showNotification(6558035);
    }

    public void showNotification(int id) {
        // 6558721 is the media backup started notification
        if (6558721 != id) {
            releaseWakeLock();
            uploadManagerFactory.get().stopWrapperService(SyncService.class.getName());
            if (!isManualOrRemoteStart()) {
                id = 6558018;
            }
        }
        // The (possibly replaced) id reaches the listener only in notification mode. The wake-lock
        // and service side effects above happen either way.
        if (mUseNotifications) {
            syncNotificationListener.syncStateChanged(id);
        }
    }

    private void showNoDataTypesSelectedForBackupNotification() {
        showNotification(6558038);
    }

    private void showNoWifiNotification() {
        // Remote starts use a separate no-Wi-Fi id. Both ids still pass through showNotification,
        // where an automatic start replaces them.
        showNotification(remoteStart ? 6558042
                : 6558033);
    }

    private void showMediaBackupStartedNotification() {
        showNotification(6558721);
    }

    public void setWifiConfiguration(boolean onlyWifi) {
        // Messages are restricted to Wi-Fi through the shared message configuration, not through
        // the per-run MessagesService.
        mmConfigurable.setWifiOnly(onlyWifi);
    }

    private void tagBackgroundUploadAnalyticsEvent(String task) {
        // Each event carries one entry under "Result". A fresh analytics instance is fetched from
        // the provider on every call.
        Map<String, String> eventInfo = new HashMap<>();
        eventInfo.put("Result", task);
        backgroundUploadAnalyticsProvider.get().tagBackgroundUploadTaskExecuted(eventInfo);
    }

    /**
     * Rethrows a checked exception without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // At the call sites T is inferred as RuntimeException, so checked exceptions pass without
        // being declared. Callers write "throw sneakyThrow(e)" so the compiler treats the path as
        // ending, although the method itself always throws first.
        throw (T) throwable;
    }
}
