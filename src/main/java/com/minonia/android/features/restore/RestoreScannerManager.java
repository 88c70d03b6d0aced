/*
 * Coordinates a restore scan that combines message and call counts from the message SDK with a
 * media scan, then reports to a RestoreScanListener or posts a notification. init chooses the work
 * by MODE_SCAN. SCAN_ALL and SCAN_INITIAL request message stats and start the media scan either at
 * once or, through the OnVaultSyncListener callbacks, after a vault sync. Each completion sets a
 * finished flag and calls notifyIfNecessary, which sends progress until allTasksFinished reports
 * that the mode's tasks are done. init must run before any callback, because the callbacks read
 * mMode; cancel stops both scans and drops the collected results.
 */
package com.minonia.android.features.restore;

import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.features.restore.model.MediaRestoreScanState;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Singleton
public class RestoreScannerManager implements VaultSyncManager.OnVaultSyncListener {
    public enum MODE_SCAN {
        /**
         * Scan content (photo, video, music, doc, message count, call count, sync vault)
         */
        SCAN_INITIAL,
        /**
         * Scan content(photo, video, music, doc, message count, call count)
         */
        SCAN_ALL,
        /**
         * Scan photos, videos, music or documents
         */
        SCAN_MEDIA
    }

    /**
     * Kept in a field so every getMessagesStats call receives the same handler object; it returns
     * Unit because the SDK takes a Kotlin function type.
     */
    Function2<MessagesStats, Throwable, Unit> mmStatApiCompletionHandler =
            this::onMessagesStatsResult;
    /**
     * Key to get value from getPreferences
     */
    public static final String BACK_OFF = "preferencesBackOff";
    /**
     * Key to save value check restore notification was attempted
     */
    public static final String RESTORE_NOTIFICATION_CHECK_ATTEMPTED =
            "restore_notif_chk_attempted";
    public static final String LOG_TAG = "RestoreScannerManager";
    private final VaultSyncManager mVaultSyncManager;
    private final PreferenceManager preferenceManager;
    private final ContentRestoreScanResultsFactory contentRestoreScanResultsFactory;
    private AllMediaScanTask allMediaScanTask;
    private AllMediaScanTask.Factory allMediaScanTaskFactory;
    private Log mLog;
    private ApiConfigManager mApiConfigManager;
    private NotificationManager notificationManager;
    private PreferencesEndPoint mPreferencesEndPoint;
    private MessageMinderSDKManager messageMinderSDKManager;
    /**
     * Set to false by init and to true by the message-stats callback; together with
     * mFinishedScanningMedia it drives allTasksFinished.
     */
    boolean finishedScanningMessagesStats;
    /**
     * Null until init succeeds. notifyIfNecessary calls mMode.name() when logging, so init must
     * have run before any scan callback arrives.
     */
    private MODE_SCAN mMode;
    private boolean isCancelled;

    protected ContentRestoreScanResults contentRestoreScanResults;
    @VisibleForTesting MessagesStats messagesStats;
    protected RestoreScanListener mRestoreScanListener;
    private MessagesCounts mMessageCounts;
    private boolean mFinishedScanningMedia;
    @VisibleForTesting MediaRestoreScanState mediaRestoreScanState;

    @Inject
    public RestoreScannerManager(AllMediaScanTask.Factory allMediaScanTaskFactory,
            PreferencesEndPoint preferencesEndPoint,
            NotificationManager notificationManager,
            ApiConfigManager apiConfigManager,
            Log log,
            VaultSyncManager vaultSyncManager,
            PreferenceManager preferenceManager,
            ContentRestoreScanResultsFactory contentRestoreScanResultsFactory,
            MessageMinderSDKManager messageMinderSDKManager) {
        this.allMediaScanTaskFactory = allMediaScanTaskFactory;
        mPreferencesEndPoint = preferencesEndPoint;
        mApiConfigManager = apiConfigManager;
        mLog = log;
        mVaultSyncManager = vaultSyncManager;
        this.notificationManager = notificationManager;
        this.preferenceManager = preferenceManager;
        this.contentRestoreScanResultsFactory = contentRestoreScanResultsFactory;
        this.messageMinderSDKManager = messageMinderSDKManager;
    }

    /**
     * SCAN_ALL needs both scans finished, while SCAN_INITIAL needs only the message stats. Any
     * other mode needs only the media scan. Example: in SCAN_ALL with message stats done but media
     * pending, this returns false and notifyIfNecessary sends progress.
     */
    private boolean allTasksFinished() {
        if (MODE_SCAN.SCAN_ALL == mMode) {
            return finishedScanningMessagesStats && mFinishedScanningMedia;
        }

        if (MODE_SCAN.SCAN_INITIAL == mMode) {
            return finishedScanningMessagesStats;
        }

        return mFinishedScanningMedia;
    }

    /**
     * Returns true only when more than one day has passed since the saved time. Example: saved
     * 1,000,000 ms, so now must exceed 1,000,000 + 86,400,000 = 87,400,000 ms. With no saved value
     * the default 0 is used, so any current clock passes.
     */
    private boolean checkDateLastNotification() {
        long milliOneDay = 24 * 60 * 60 * 1000L;

        long lastScanTime = mPreferencesEndPoint.getLongPreference(BACK_OFF, 0l);

        return lastScanTime + milliOneDay < System.currentTimeMillis();
    }

    /**
     * Saves the time before notifying, so the next back-off check counts one day from this
     * display.
     */
    private void displayMessageToUser() {
        mPreferencesEndPoint.saveLongPreference(BACK_OFF, System.currentTimeMillis());

        notificationManager.notify(6559520);
    }

    /**
     * All three must hold: the attempted flag stored in preferences, restore enabled in the API
     * config, and a full day since the last notification.
     */
    private boolean isAvailableScanMedia() {
        boolean restoreNotificationAttemptChecked = mPreferencesEndPoint.getBooleanPreference(
                RESTORE_NOTIFICATION_CHECK_ATTEMPTED);

        boolean confLimit = mApiConfigManager.isRestoreEnabled();

        boolean isNotificationDisplayAvailable = shouldNotificationBeDisplayed();

        return restoreNotificationAttemptChecked && confLimit && isNotificationDisplayAvailable;
    }

    /**
     * Sets isCancelled first so a scanMedia that runs afterwards creates its task without
     * executing it. Then it clears the stored results, so any later notifyIfNecessary builds from
     * null state.
     */
    public void cancel() {
        mLog.d(LOG_TAG,"scanner manager cancel");
        isCancelled = true;
        if (allMediaScanTask != null) {
            cancelMediaScanTask();
        }
        messageMinderSDKManager.stopScanning();
        messagesStats = null;
        mediaRestoreScanState = null;
        contentRestoreScanResults = null;
    }

    /**
     * Requires allMediaScanTask to be non-null; cancel checks this, but a direct caller must do so
     * itself.
     */
    public void cancelMediaScanTask() {
        allMediaScanTask.cancelTask();
    }

    /**
     * @param scanListener listener notified of scan progress and completion
     * @param mode MODE_SCAN which enum type do we have to apply
     */
    public void init(RestoreScanListener scanListener, MODE_SCAN mode) {

        // When content restore is disabled, nothing is reset or started, and the listener and
        // flags from any earlier run stay as they were.
        if (mApiConfigManager.isContentRestoreEnabled()) {
            isCancelled = false;
            mFinishedScanningMedia = false;
            finishedScanningMessagesStats = false;

            mRestoreScanListener = scanListener;
            mMode = mode;

            // Message stats are always requested first. The media scan starts at once only when
            // the session's initial sync is done and no sync is running; otherwise it waits for
            // onSyncSucceed.
            if (MODE_SCAN.SCAN_ALL == mode || MODE_SCAN.SCAN_INITIAL == mode) {
                scanMessagesAndCalls();

                if (!mVaultSyncManager.isSessionInitialSyncCompleted()
                        || mVaultSyncManager.isSyncInProgress()) {
                    mLog.d(LOG_TAG, "do request sync");
                    mVaultSyncManager.addOnVaultSyncedListener(this);
                    // If a sync is already running, this only registers and waits for it.
                    // Otherwise SCAN_INITIAL calls sync(), while SCAN_ALL marks local data dirty
                    // and calls requestSync(null).
                    if (!mVaultSyncManager.isSyncInProgress()) {
                        if (MODE_SCAN.SCAN_INITIAL == mMode) {
                            mVaultSyncManager.sync();
                        } else {
                            mVaultSyncManager.forcesetLocalDataDirty();
                            mVaultSyncManager.requestSync(null);
                        }
                    }
                } else {
                    mLog.d(LOG_TAG, "don't request sync");
                    scanMedia();
                }

            } else {
                if (isAvailableScanMedia() && !isRestoreNotificationCheckAttempted()) {
                    scanMedia();
                }
            }

        } else {
            mLog.d(LOG_TAG, "init Restore is disabled so not starting scanning");
        }


    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public boolean isRestoreNotificationCheckAttempted() {
        return mPreferencesEndPoint.getBooleanPreference(RESTORE_NOTIFICATION_CHECK_ATTEMPTED);
    }

    /**
     * The error branch is taken only when the throwable has a message; it marks the stats finished
     * and leaves the counts unchanged. With a null response and no error, nothing is set and the
     * flag stays false.
     */
    private Unit onMessagesStatsResult(final MessagesStats response, final Throwable throwable) {
        if (throwable != null && throwable.getMessage() != null) {
            // handle the throwable
            mLog.d(LOG_TAG, "error in executing message stats completion block is %s",
                    throwable.getMessage());
            finishedScanningMessagesStats = true;
            notifyIfNecessary();
        } else {
            if (response != null) {
                messagesStats = response;

                // Only the first entry of each list is read, and its long count is narrowed to
                // int. Empty or null lists count as 0. Example: calls 3, sms 10, no mms, rcs 2
                // gives a total of 15.
                mMessageCounts = new MessagesCounts();
                int callCount = 0, smsCount = 0, mmsCount = 0, rcsCount = 0;
                if (messagesStats.getCallsList() != null && messagesStats.getCallsList().size() > 0) {
                    callCount = (int) messagesStats.getCallsList().get(0).getCount();
                    mMessageCounts.setCall(callCount);
                }
                if (messagesStats.getSmsList() != null && messagesStats.getSmsList().size() > 0) {
                    smsCount = (int) messagesStats.getSmsList().get(0).getCount();
                    mMessageCounts.setSms(smsCount);
                }
                if (messagesStats.getMmsList() != null && messagesStats.getMmsList().size() > 0) {
                    mmsCount = (int) messagesStats.getMmsList().get(0).getCount();
                    mMessageCounts.setMms(mmsCount);
                }

                if (messagesStats.getRcsList() != null && messagesStats.getRcsList().size() > 0) {
                    rcsCount = (int) messagesStats.getRcsList().get(0).getCount();
                    mMessageCounts.setRcs(rcsCount);
                }

                mMessageCounts.setTotal(callCount + smsCount + mmsCount + rcsCount);

                finishedScanningMessagesStats = true;
                notifyIfNecessary();
            }
        }
        return Unit.INSTANCE;
    }


    @VisibleForTesting
    public void notifyIfNecessary() {
        if (allTasksFinished()) {
            if (MODE_SCAN.SCAN_ALL == mMode || MODE_SCAN.SCAN_INITIAL == mMode) {
                contentRestoreScanResults = contentRestoreScanResultsFactory.create(mMessageCounts, messagesStats, mediaRestoreScanState);
                if (mRestoreScanListener != null) {
                    mRestoreScanListener.onScanComplete(contentRestoreScanResults);
                    mLog.d(LOG_TAG, "onScanComplete. Mode: %s.", mMode.name());
                }
            } else if (mediaRestoreScanState != null && mediaRestoreScanState.getTotal() > 0) {
                displayMessageToUser();
            }
        } else {
            contentRestoreScanResults = contentRestoreScanResultsFactory.create(mMessageCounts, messagesStats, mediaRestoreScanState);
            if (mRestoreScanListener != null) {
                mRestoreScanListener.onScanProgress(contentRestoreScanResults);
                mLog.d(LOG_TAG, "onScanProgress. Mode: %s.", mMode.name());
            }
        }
    }

    /**
     * Each call creates a new task and replaces the previous reference, so cancel reaches only the
     * latest task. On success the state is stored and reported. On error an empty
     * MediaRestoreScanState is stored and the scan is marked finished, but notifyIfNecessary is
     * not called from this path.
     */
    private void scanMedia() {
        allMediaScanTask = allMediaScanTaskFactory.create(new AbstractGuiCallback<MediaRestoreScanState>() {
            /**
             * Called when the media scan succeeds
             *
             * @param allMediaScanState
             */
            @Override
            public void onSuccess(MediaRestoreScanState allMediaScanState) {
                mediaRestoreScanState = allMediaScanState;
                mFinishedScanningMedia = true;
                mLog.d(LOG_TAG, "Mode: %s. Results Scan Media: " + "%d photos, %d videos, %d music, %d documents",
                        mMode.name(), mediaRestoreScanState.getPhotos().size(),
                        mediaRestoreScanState.getVideos().size(),
                        mediaRestoreScanState.getMusic().size(),
                        mediaRestoreScanState.getDocuments().size());

                notifyIfNecessary();
            }

            @Override
            public boolean onError(Exception exception) {
                mLog.d(LOG_TAG, "mAllMediaScanTask error");
                mediaRestoreScanState = new MediaRestoreScanState();
                mFinishedScanningMedia = true;
                return false;
            }
        });

        // The task is created even after cancel; it is only executed when not cancelled.
        if (allMediaScanTask != null && !isCancelled()) {
            mLog.d(LOG_TAG, "scanMedia execute");
            allMediaScanTask.execute();
        }
    }

    private void scanMessagesAndCalls() {
        messageMinderSDKManager.getMessagesStats(mmStatApiCompletionHandler, true);
    }

    private boolean shouldNotificationBeDisplayed() {
        //if last time notification was shown is at least one day ago
        return checkDateLastNotification();
    }

    @Override public void onSyncStarted() {
        mLog.d(LOG_TAG, "onSyncStarted");
    }

    /**
     * If the initial sync status is not yet recorded, this returns early and stays registered, so
     * a later successful sync can still start the media scan. It unregisters after starting the
     * scan, so one sync starts at most one scan.
     */
    @Override
    public void onSyncSucceed(boolean toRefreshUi, String source) {
        mLog.d(LOG_TAG, "onSyncSucceed(toRefreshUi)");
        if (!preferenceManager.readInitialSyncStatus()) {
            return;
        }
        scanMedia();
        mVaultSyncManager.removeOnVaultSyncedListener(this);
    }

    /**
     * Marks the media scan finished without running it and unregisters; notifyIfNecessary is not
     * called here.
     */
    @Override public void onSyncFailed() {
        mLog.d(LOG_TAG, "onSyncFailed");
        mFinishedScanningMedia = true;
        mVaultSyncManager.removeOnVaultSyncedListener(this);
    }
}
