/*
 * Runs a restore of messages, call logs and media items as a background task, holding a partial
 * wake lock while doInBackground runs and a foreground service around the work. doInBackground
 * builds the shared remainingTypes list from the assisted flags and items and tells the listener
 * whether anything will run. It then starts each selected restore in a fixed order: messages, then
 * call logs, then the multi-file download. Results come back through observers: the two inner
 * classes for messages and call logs, and the task itself for media. Each completion or failure
 * removes its type from remainingTypes; the message and call-log observers stop the foreground
 * service once that list is empty, and looper cancel or complete signals stop the message services
 * and clear the holder's restoring flag.
 */
package com.minonia.mobilecomponents.android.restore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.restore.RestoreForeGroundService;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving;
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk;
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessagesService;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.restore.RestoreTimeRange;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Named;

import unnamed.ComposeUtils;

public class RestoreTask extends BackgroundTask<Boolean>
        implements MessageLooperThread.RestoreActionListener, Constants, RestoreObserving {

    /**
     * Tag for the partial wake lock created in the constructor; the SuppressLint on the
     * constructor applies to this tag.
     */
    private static final String WAKE_LOCK_TAG = "RESTORE";

    private static final String LOG_TAG = "RestoreTask";

    /**
     * Null or empty means no MEDIA restore is scheduled, and the finally block in doInBackground
     * then clears the holder's restoring flag itself.
     */
    private final List<DescriptionItem> mDescriptionItems;
    private final MessagesCounts mMessageCounts;
    private final boolean mRestoreMessages;
    private final boolean mRestoreCallLogs;
    /**
     * Nullable; passed to both message service factories, and the messages progress observer
     * forwards dates only when it is set.
     */
    private final RestoreTimeRange restoreTimeRange;
    private final DownloadDescriptionItemHolder mDownloadDescriptionItemHolder;
    private final SyncUtils mSyncUtils;
    private final PowerManager.WakeLock mWakeLock;
    private final MessageLooperThread mMessageLooperThread;

    final RestoreTaskListener mRestoreTaskListener;

    final boolean mWifiOnly;
    MessagesService.Factory messagesServiceFactoryCallLogs;
    MessagesService.Factory messagesServiceFactoryMessages;
    MmConfigurable mmConfigurable;

    /**
     * Created only by performCallLogRestore or performMessageRestore, so they stay null for a type
     * that was not requested, which is why onRestoreCancelled null-checks them.
     */
    MessagesService messagesServiceCallLogs;
    MessagesService messagesServiceMessages;
    final MessagesRestoreObserving messagesRestoreObserving;
    final CallLogsRestoreObserving callLogsRestoreObserving;
    /**
     * Filled in doInBackground and shrunk by every observer's completed or failed callback;
     * stopRestoreForeGroundService stops the service only when it is empty.
     */
    List<RestoreType> remainingTypes = new ArrayList<>();
    Context context;
    private DownloadHelper downloadHelper;
    DigitalVaultRestoreService digitalVaultRestoreService;
    ServiceHelper serviceHelper;
    FolderItemTransferObservable folderItemTransferObservable;
    RestoreSdk restoreSdk;
    AnalyticsRestore analyticsRestore;
    protected final Log log;

    public enum RestoreType {
        MSG,
        CALL_LOGS,
        MEDIA
    }

    /**
     * Stores the collaborators and the per-restore options; the wake lock is only created here,
     * and doInBackground acquires it.
     */
    @SuppressLint("InvalidWakeLockTag")
    @AssistedInject
    public RestoreTask(
            Log log,
            Context context,
            SyncUtils syncUtils,
            PowerManager pm,
            DownloadHelper downloadHelper,
            DownloadDescriptionItemHolder downloadDescriptionItemHolder,
            MessageLooperThread messageLooperThread,
            RestoreTaskListener restoreListener,
            MessagesService.Factory messagesServiceFactoryCallLogs,
            MessagesService.Factory messagesServiceFactoryMessages,
            MmConfigurable mmConfigurable,
            RestoreSdk restoreSdk,
            AnalyticsRestore analyticsRestore,
            DigitalVaultRestoreService digitalVaultRestoreService,
           @Named("restore-folder-item-observer") FolderItemTransferObservable folderItemTransferObservable,
            ServiceHelper serviceHelper,
            CoroutineContextProvider coroutineContextProvider,
            @Assisted @Nullable List<DescriptionItem> mDescriptionItems,
            @Assisted @Nullable MessagesCounts mMessageCounts,
            @Assisted("restoreMessages") boolean mRestoreMessages,
            @Assisted("restoreCallLogs") boolean mRestoreCallLogs,
            @Assisted("wifiOnly") boolean mWifiOnly,
            @Assisted @Nullable RestoreTimeRange restoreTimeRange) {
        super(coroutineContextProvider);
        this.context = context;
        this.mSyncUtils = syncUtils;
        this.mDownloadDescriptionItemHolder = downloadDescriptionItemHolder;
        this.mMessageLooperThread = messageLooperThread;
        this.mRestoreTaskListener = restoreListener;
        this.mMessageCounts = mMessageCounts;
        this.mRestoreMessages = mRestoreMessages;
        this.mRestoreCallLogs = mRestoreCallLogs;
        this.mDescriptionItems = mDescriptionItems;
        this.mWifiOnly = mWifiOnly;
        this.restoreTimeRange = restoreTimeRange;

        this.messagesServiceFactoryCallLogs = messagesServiceFactoryCallLogs;
        this.messagesServiceFactoryMessages = messagesServiceFactoryMessages;
        this.mmConfigurable = mmConfigurable;
        this.messagesRestoreObserving = new MessagesRestoreObserving();
        this.callLogsRestoreObserving = new CallLogsRestoreObserving();

        this.downloadHelper = downloadHelper;
        this.digitalVaultRestoreService = digitalVaultRestoreService;
        this.serviceHelper = serviceHelper;
        this.folderItemTransferObservable = folderItemTransferObservable;
        this.restoreSdk = restoreSdk;
        this.analyticsRestore = analyticsRestore;
        this.log = log;

        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
    }

    @Override
    public void onPreExecute() {
        // Starts the foreground service before any background work; it is stopped later by
        // stopRestoreForeGroundService once no types remain.
        Intent startIntent = new Intent(context, RestoreForeGroundService.class);
        serviceHelper.startService(RestoreForeGroundService.class, startIntent);
    }

    @Override
    public Boolean doInBackground() {

        try {
            // Acquired first; the finally block releases it whether the body returns normally or
            // any Throwable is caught.
            mSyncUtils.acquireWakeLock(mWakeLock, LOG_TAG);
            mDownloadDescriptionItemHolder.setRestoring(true);
            // Registers for the looper's cancel and complete signals; the listener is removed
            // again in onRestoreCancelled, onRestoreCompleted and the media restoreCompleted and
            // restoreFailed.
            mMessageLooperThread.addMessageLooperListener(this);
            // Example: messages true, call logs false and two description items give [MSG, MEDIA],
            // so the listener receives onRestoreStarted and that list.
            remainingTypes = new ArrayList<>();
            if (mRestoreMessages) {
                remainingTypes.add(RestoreType.MSG);
            }
            if (mRestoreCallLogs) {
                remainingTypes.add(RestoreType.CALL_LOGS);
            }
            if (mDescriptionItems != null && !mDescriptionItems.isEmpty()) {
                remainingTypes.add(RestoreType.MEDIA);
            }
            // With nothing selected the listener receives onRestoredNotStarted, yet
            // setRemainingTypes still gets the empty list and the method returns true.
            if (remainingTypes.isEmpty()) {
                mRestoreTaskListener.onRestoredNotStarted();
            } else {
                mRestoreTaskListener.onRestoreStarted();
            }
            // Passes the same list reference that removeRemainingType later mutates from the
            // observers.
            mRestoreTaskListener.setRemainingTypes(remainingTypes);
            // Each perform method only creates its service, registers an observer and starts it;
            // results are reported through the registered observers.
            if (mRestoreMessages) {
                mRestoreTaskListener.onRestore(RestoreType.MSG);
                log.d(LOG_TAG, "to restore messages");
                performMessageRestore();
            }
            if (mRestoreCallLogs) {
                mRestoreTaskListener.onRestore(RestoreType.CALL_LOGS);
                log.d(LOG_TAG, "to restore call logs");
                performCallLogRestore();
            }
            // Unlike the other two types, media gets no onRestore call before it starts.
            if (mDescriptionItems != null && !mDescriptionItems.isEmpty()) {
                log.d(LOG_TAG, "to restore media");
                performMultiDownload();
            }
            return true;
        } catch (Throwable e) {
            log.e(LOG_TAG, "ERROR in Messages restore task", e);
            mDownloadDescriptionItemHolder.setRestoring(false);
            return false;
        } finally {
            log.d(LOG_TAG, "restore task finally reached");
            mSyncUtils.releaseWakeLock(mWakeLock, LOG_TAG);
            // With media items the flag stays set, so the media restoreCompleted can check
            // isRestoring before sending analytics; the media callbacks or looper signals clear
            // it.
            if (mDescriptionItems == null || mDescriptionItems.isEmpty()) {
                mDownloadDescriptionItemHolder.setRestoring(false);
            }
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        log.d(LOG_TAG, "onPostExecute.called");
    }

    /**
     * These static pass-throughs let the inner observer classes reach this task's private state
     * and methods through RestoreTask.this.
     */
    public static RestoreTimeRange getRestoreTimeRange(RestoreTask task) {
        return task.restoreTimeRange;
    }

    public static int getExpectedCallCount(RestoreTask task) {
        return task.getExpectedCallsCounts();
    }

    public static void reportRestoreStatus(RestoreTask task, RestoreServiceable serviceable, int errorCode) {
        task.notifyRestoreStatus(serviceable, errorCode);
    }

    public static void stopRestoreService(RestoreTask task) {
        task.stopRestoreForeGroundService();
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Starts from the given total and subtracts one per holder item not in state 3 or 4. Example:
     * total 5 with holder items in states 3, 4 and 2 gives 5 - 1 = 4. It walks the holder's list,
     * not mDescriptionItems.
     */
    private int getDownloadedCount(int downloadedCount) {
        for (DescriptionItem descriptionItem : mDownloadDescriptionItemHolder.getDescriptionItemList()) {
            int state = descriptionItem.getDvtFolderItemState();
            // items in state 3 or 4 count as downloaded
            if (3 != state && 4 != state) {
                --downloadedCount;
            }
        }
        return downloadedCount;
    }

    /**
     * Zero when no counts were supplied; otherwise the call count, used as the expected total in
     * call-log progress.
     */
    private int getExpectedCallsCounts() {
        return this.mMessageCounts != null ? this.mMessageCounts.getCall() : 0;
    }

    /**
     * Chooses the listener callback from the transfer's state: PAUSED gives onPaused, FAILED gives
     * onError with an Exception whose message is built from the error code, and any other state
     * gives onCanceled.
     */
    private void notifyRestoreStatus(@NonNull RestoreServiceable serviceable, int errorCode) {
        final DataClassTransfer dataClassTransfer = serviceable.getRestoreTransfer();
        if (dataClassTransfer.getState() == "PAUSED") {
            mRestoreTaskListener.onPaused(errorCode);
        } else if (dataClassTransfer.getState() == "FAILED") {
            mRestoreTaskListener.onError(new Exception(ComposeUtils.concatIntString(errorCode, "restore failed error code ")), errorCode);
        } else {
            mRestoreTaskListener.onCanceled(errorCode);
        }
    }

    /**
     * Builds the call-log service from the counts and time range, applies the wifi-only flag to
     * the shared config, passes 1 to setEnabledTypes, and registers the call-log observer before
     * starting so callbacks from the start reach it.
     */
    private void performCallLogRestore() {
        messagesServiceCallLogs = messagesServiceFactoryCallLogs.create(this.mMessageCounts, this.restoreTimeRange);
        mmConfigurable.setWifiOnly(this.mWifiOnly);
        messagesServiceCallLogs.getRestoreTransfer().setEnabledTypes(1L);
        messagesServiceCallLogs.register(callLogsRestoreObserving);
        messagesServiceCallLogs.startRestore();
    }

    /**
     * Registers the folder-item observable on the vault service, installs that service in the SDK
     * under 116 and registers this task as the SDK's observer before the download begins, so this
     * class's restore callbacks receive the media results.
     */
    private void performMultiDownload() {
        digitalVaultRestoreService.register(folderItemTransferObservable);
        restoreSdk.setRestoreService(116L, digitalVaultRestoreService);
        restoreSdk.register(this);
        downloadHelper.performMultiDownload(this.mDescriptionItems, true, this.mWifiOnly);
    }

    /**
     * Only stops once every type is done. Example: [MSG, CALL_LOGS] after messages complete
     * becomes [CALL_LOGS], so the service keeps running.
     */
    private void stopRestoreForeGroundService() {
        if (remainingTypes.isEmpty()) {
            serviceHelper.stopService(RestoreForeGroundService.class);
        }
    }

    /**
     * Stops whichever message services were created; the finally block sets the cancelling flag,
     * clears the restoring flag and unregisters even if stopRestore throws. The media download is
     * not stopped here.
     */
    @Override
    public void onRestoreCancelled() {
        try {
            if (messagesServiceCallLogs != null) {
                messagesServiceCallLogs.stopRestore();
            }
            if (messagesServiceMessages != null) {
                messagesServiceMessages.stopRestore();
            }
        } finally {
            mRestoreTaskListener.setCancelling(true);
            mDownloadDescriptionItemHolder.setRestoring(false);
            mMessageLooperThread.removeMessageLooperListener(this);
        }
    }

    /**
     * Clears the restoring flag and unregisters from the looper; remainingTypes and the foreground
     * service are left alone.
     */
    @Override
    public void onRestoreCompleted() {
        log.d(LOG_TAG, "onRestoreCompleted.called");
        mDownloadDescriptionItemHolder.setRestoring(false);
        mMessageLooperThread.removeMessageLooperListener(this);
    }

    /**
     * Same steps as performCallLogRestore but with the messages factory, 8 passed to
     * setEnabledTypes and the messages observer; it returns true unconditionally.
     */
    public boolean performMessageRestore() {
        messagesServiceMessages = messagesServiceFactoryMessages.create(this.mMessageCounts, restoreTimeRange);
        mmConfigurable.setWifiOnly(this.mWifiOnly);
        messagesServiceMessages.getRestoreTransfer().setEnabledTypes(8L);
        messagesServiceMessages.register(messagesRestoreObserving);
        messagesServiceMessages.startRestore();
        return true;
    }

    /**
     * Removes one occurrence of the type; an absent type leaves the list unchanged, and a null or
     * empty list skips removal.
     */
    public void removeRemainingType(RestoreType type) {
        if (remainingTypes != null && remainingTypes.size() > 0) {
            remainingTypes.remove(type);
        }
    }

    /**
     * Callers supply the six per-restore options; the qualifier strings match the constructor's,
     * so the three booleans are bound by name rather than by position.
     */
    @AssistedFactory
    public interface Factory {
        RestoreTask create(@Assisted @Nullable List<DescriptionItem> restoreDownloadItems,
                           @Assisted @Nullable MessagesCounts messagesCounts,
                           @Assisted("restoreMessages") boolean restoreMessages,
                           @Assisted("restoreCallLogs") boolean restoreCallLogs,
                           @Assisted("wifiOnly") boolean wifiOnly,
                           @Assisted @Nullable RestoreTimeRange restoreTimeRange);
    }

    /**
     * onSuccess, onError, onPaused, onCanceled and the two progress callbacks used here come from
     * the parent MessageRestoreListener.
     */
    public interface RestoreTaskListener extends MessageManager.MessageRestoreListener{
        void onRestoreStarted();
        void onRestoredNotStarted();
        void onRestore(RestoreType type);
        void setCancelling(boolean cancelling);
        void setRemainingTypes(List<RestoreType> remainingRestore);
    }

    /**
     * Both completed and failed remove CALL_LOGS before calling stopRestoreService, because the
     * service stops only when that removal has emptied the list.
     */
    public class CallLogsRestoreObserving implements RestoreObserving {

        /**
         * Notifies if call logs restore completed
         */
        @Override
        public void restoreCompleted(@NonNull RestoreServiceable serviceable) {
            log.d(getLogTag(), "restoreCompleted for Call Logs");
            removeRemainingType(RestoreType.CALL_LOGS);
            mRestoreTaskListener.onSuccess();
            stopRestoreService(RestoreTask.this);
        }

        @Override
        public void restoreFailed(@NonNull RestoreServiceable serviceable, int errorCode) {
            removeRemainingType(RestoreType.CALL_LOGS);
            reportRestoreStatus(RestoreTask.this, serviceable, errorCode);
            stopRestoreService(RestoreTask.this);
        }

        @Override
        public void restoreProgress(@NonNull RestoreServiceable serviceable, float progress) {
            final DataClassTransfer restoreTransfer = serviceable.getRestoreTransfer();
            // Reports transferred and pending counts with the expected call count, which is 0 when
            // no counts were given; the float progress is not used.
            mRestoreTaskListener.onMessagesRestored(restoreTransfer.getTransferredCount(), restoreTransfer.getPendingCount(), getExpectedCallCount(RestoreTask.this));
        }

        @Override
        public void restoreStarted(@NonNull RestoreServiceable serviceable) {
            mRestoreTaskListener.onRestoreStarted();
        }
    }

    /**
     * Mirrors the call-log observer for MSG, except that progress reports dates rather than
     * counts.
     */
    public class MessagesRestoreObserving implements RestoreObserving {

        /**
         * Notifies if messages restore completed
         */
        @Override
        public void restoreCompleted(@NonNull RestoreServiceable serviceable) {
            log.d(getLogTag(), "restoreCompleted for Messages");
            removeRemainingType(RestoreType.MSG);
            mRestoreTaskListener.onSuccess();
            stopRestoreService(RestoreTask.this);
        }

        @Override
        public void restoreFailed(@NonNull RestoreServiceable serviceable, int errorCode) {
            removeRemainingType(RestoreType.MSG);
            reportRestoreStatus(RestoreTask.this, serviceable, errorCode);
            stopRestoreService(RestoreTask.this);
        }

        @Override
        public void restoreProgress(@NonNull RestoreServiceable serviceable, float progress) {
            // Forwarded only when a time range was supplied, as the range's restore date, the
            // current time and its since date.
            if (getRestoreTimeRange(RestoreTask.this)!=null) {
                mRestoreTaskListener.onMessagesRestoredDate(getRestoreTimeRange(RestoreTask.this).getRestoreDate(), new Date(), getRestoreTimeRange(RestoreTask.this).getRestoreSinceDate());
            }
        }

        @Override
        public void restoreStarted(@NonNull RestoreServiceable serviceable) {
            mRestoreTaskListener.onRestoreStarted();
        }
    }

    /**
     * These task-level callbacks receive media results from the RestoreSdk registration made in
     * performMultiDownload.
     */
    @Override
    public void restoreStarted(@NonNull RestoreServiceable serviceable) {
        log.d(LOG_TAG, "restoreStarted");
    }

    @Override
    public void restoreCompleted(@NonNull RestoreServiceable serviceable) {
        removeRemainingType(RestoreType.MEDIA);
        final int successfullyDownloadedCount;
        mRestoreTaskListener.onSuccess();
        final DataClassTransfer dataClassTransfer = serviceable.getRestoreTransfer();
        final int pendingCount = dataClassTransfer.getPendingCount();
        // Total is pending plus transferred. Example: pending 2 and transferred 3 give 5; if the
        // holder check yields 4, the event records Failed, Failed Files 1 and Total Files 5.
        int downloadCount = pendingCount + serviceable.getRestoreTransfer().getTransferredCount();
        successfullyDownloadedCount = getDownloadedCount(downloadCount);
        // Analytics are sent only while the holder is still restoring and the total is positive,
        // so a cancel that has already cleared the flag suppresses the event.
        if (mDownloadDescriptionItemHolder.isRestoring() && downloadCount > 0) {
            final HashMap<String, String> attributes = new HashMap<>();
            if (successfullyDownloadedCount != downloadCount) {
                attributes.put("Status", "Failed");
                attributes.put("Failed Files",
                        String.valueOf(downloadCount - successfullyDownloadedCount));
            } else {
                attributes.put("Failed Files", String.valueOf(0));
                attributes.put("Status", "Succeeded");
                restoreCompletedCountsMatch();
            }
            attributes.put("Total Files", String.valueOf(downloadCount));
            analyticsRestore.sendRestoreCompletedEvent(attributes);
        }
        // Unlike the message observers, media completion does not call
        // stopRestoreForeGroundService.
        mDownloadDescriptionItemHolder.setRestoring(false);
        mMessageLooperThread.removeMessageLooperListener(this);
        log.d(LOG_TAG, "restoreCompleted");
    }

    public void restoreCompletedCountsMatch() {
    }

    @Override
    public void restoreFailed(@NonNull RestoreServiceable serviceable, int errorCode) {
        removeRemainingType(RestoreType.MEDIA);
        final DataClassTransfer dataClassTransfer = serviceable.getRestoreTransfer();
        final int pendingCount = dataClassTransfer.getPendingCount();
        int downloadCount = pendingCount + serviceable.getRestoreTransfer().getTransferredCount();
        // Passes the total and the pending count, and the analytics helper decides whether a
        // cancelled event is sent.
        analyticsRestore.sendRestoreCancelledEventIfNeededForMedia(downloadCount, pendingCount);
        mDownloadDescriptionItemHolder.setRestoring(false);
        mMessageLooperThread.removeMessageLooperListener(this);
    }

    @Override
    public void restoreProgress(@NonNull RestoreServiceable serviceable, float progress) {
        log.d(LOG_TAG, "restoreProgress");
    }
}
