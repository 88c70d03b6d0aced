/*
 * Runs one shared FIFO upload queue whose head item is the current upload. Outside requests become
 * ActionBase objects that run at once under synchronizationLock or wait in actionRequestQueue. An
 * item moves from startUpload through an optional duplicate check (ExistenceCallback) and a quota
 * check (handleUsage or PermissionCallback) to startProperUpload, which builds an UploadFileTask
 * and restores any persisted chunk progress. Task results reach the shared callback, and
 * finishCurrentItem polls the head, updates session counters and starts the next item. Pause state
 * is a PauseableTransport bit mask, and an empty queue ends the session in doFinishUpload.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.PauseableTransport;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.R;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTask;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask;
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.FolderItemPostUploadProcessor;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadTaskResult;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.ChunkStatus;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.Util;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Scoped as a singleton, so every injected user shares the same pending queue, counters, pause
 * mask, wake lock and wrapper-service user list.
 */
@Singleton
public class UploadQueue extends PauseableTransport implements SyncConfigurationCallback, BatchFileCreatorHandler.FinalizationObserver, UploadManager {

    /**
     * Preference keys under which persistUploadSizeAndThreadValues saves the configured thread
     * count and chunk size limits through dvtConfigurable.
     */
    public static final String UPLOAD_THREAD_COUNT = "upload_thread_count";

    public static final String MAX_CHUNK_SIZE_KB = "max_chunk_size_kb";

    public static final String MIN_CHUNK_SIZE_KB = "min_chunk_size_kb";

    /**
     * Tag given to the partial wake lock created in the constructor.
     */
    private static final String WAKE_LOCK_TAG = "VCUPLOADQ";

    private static final String LOG_TAG = "UploadQueue";

    /**
     * Retry limit handed to every UploadFileTask built in startProperUpload.
     */
    private static final int UPLOAD_FILE_TASK_MAX_RETRIES = 3;

    /**
     * Multiplier that turns a byte ratio into a percentage in onProgressChange, e.g. 512 of 2048
     * bytes gives 512 * 100 / 2048 = 25.
     */
    private static final int HUNDRED_VALUE = 100;

    /**
     * Set to true when a duplicate check, quota check or upload is started and set back to false
     * only in doFinishUpload; isUploading() logs an error when it disagrees with the emptiness of
     * the pending queue.
     */
    private final AtomicBoolean isUploading = new AtomicBoolean(false);


    /**
     * Every item announced through notifyTransferStarted in the current session, kept so an item
     * is announced once and so doCancelItem can ignore items it never saw; startNewQueue and
     * doFinishUpload may clear it.
     */
    private final List<FolderItem> descriptionItemList = new ArrayList<>();

    /**
     * This queue is used to store all items to upload, it's
     * implemented as FIFO.
     */
    LinkedBlockingQueue<FolderItem> pendingItemsQueue = new LinkedBlockingQueue<>();

    /**
     * Actions that could not run straight away because the lock was busy or older actions were
     * waiting; drained in FIFO order by processActionQueue, with every add and poll done under
     * actionLock.
     */
    private final LinkedBlockingQueue<ActionBase> actionRequestQueue = new LinkedBlockingQueue<>();

    /**
     * Guards the peek, put and poll calls on actionRequestQueue, separately from
     * synchronizationLock, so actions can be enqueued while another thread executes them.
     */
    private final Object actionLock = new Object();

    private final Context context;

    private final CoroutineContextProvider contextPool;

    private final UploadListener uploadListener;

    private final Reachability reachability;

    private final DvtRemoteFileManagerImpl.Factory remoteFileManagerImplFactory;

    private final UploadQueueState uploadQueueState;

    private final QueueProgressStorage queueProgressStorage;

    private final FileExistenceTask.Factory fileExistenceTaskFactory;

    private final FolderItemUtils folderItemUtils;
    private final DownloadPermissionTask.Factory downloadPermissionTaskFactory;

    /**
     * Read once from a boolean resource; when true, a manual upload found on the account by the
     * duplicate check is uploaded again instead of being reported as a duplicate.
     */
    private final boolean cloneDuplicateForManualUpload;

    private final FolderItemTransferObserverStore folderItemTransferObserverStore;

    private final DVTBackUpObserverStore dvtBackUpObserverStore;

    private final FolderItemPostUploadProcessor folderItemPostUploadProcessor;

    private final BatchFileCreatorHandler.Factory batchFileCreatorHandlerFactory;

    private final FeatureManager featureManager;

    private final UploadErrorHandler.Factory uploadErrorHandlerFactory;

    /**
     * The single callback given to each UploadFileTask; it reads the queue's fields when invoked,
     * so creating it in the constructor before later fields are assigned is harmless.
     */
    private final AbstractUploadCallback<UploadTaskResult> callback;

    /**
     * Partial wake lock shared by acquireWakeLock and releaseWakeLock, both of which go through
     * wakeLockManager.
     */
    private final PowerManager.WakeLock wakeLock;

    private final DvtConfigurable dvtConfigurable;

    private final ServiceUnavailableHandler serviceUnavailableHandler;

    private final DataStorage dataStorage;
    private final WakeLockManager wakeLockManager;

    private final Storage storage;

    private final BatteryState batteryState;

    private final MediaDataClassTransfer mediaDataClassTransfer;


    /**
     * Outside listener set by setCallback; it may be null at any time, so every use is guarded.
     */
    protected AbstractUploadCallback<List<FileNode>> callbackTransfer;

    /**
     * Backup service set by setFolderItemBackupServiceImpl; while it is null, no backup observer
     * is notified and getDataTransferOfType has no transfers to match.
     */
    private DigitalVaultBackUpService digitalVaultBackupService;

    /**
     * Task for the head item; startProperUpload only builds one when this is null, so it must be
     * cleared before a restart or a move to the next item.
     */
    UploadFileTask fileTask;

    /**
     * Read and written only while holding uploadQueueState.getStateLock(); set when this queue's
     * own id starts the wrapper service in foreground mode and cleared when the service is
     * stopped.
     */
    private boolean isMediaUploadRunningInForegroundMode;

    /**
     * Failures in the session; handleUploadError and ExistenceCallback add one each, doCancelAll
     * overwrites it with the pending count, and a value above zero makes doFinishUpload report a
     * failed backup.
     */
    private int uploadFailedFilesCount;

    private int uploadSuccessFilesCount;

    /**
     * Number of pending items for which isBackup is true; raised in doPutItem, lowered whenever
     * such an item leaves the queue, zeroed on cancel-all, and compared with the queue size in
     * cancelBackupItems.
     */
    private int backupItems;

    /**
     * Number of files that have been already uploaded or canceled by the user.
     * Does not count the current file.
     */
    private int uploadedFilesCount;

    /**
     * Total number of files that should be uploaded, including the current
     * file.
     */
    private int uploadTotalFilesCount;

    /**
     * Size of completely uploaded files.
     */
    private long uploadedSize;

    /**
     * Total size of files to be uploaded, including currently uploading file
     * and already uploaded files.
     */
    private long uploadTotalSize;

    /**
     * Stores number of bytes that were uploaded during currently uploading file
     * upload process.
     */
    protected volatile long uploadedCurrentFileSize;

    /**
     * Size in bytes of currently uploading file.
     */
    private long currentFileSize;

    /**
     * Number of handleUsage passes in this session: zero forces a remote quota check, one makes
     * the next pass reload the stored quota values.
     */
    private int uploadedCallCount;

    /**
     * Quota values cached by handleUsage from dvtConfigurable; -1 means unknown and forces a
     * remote check, and usedStorage is raised by each file size reserved for upload.
     */
    private long totalStorage;

    private long usedStorage;

    /**
     * Size reserved by the last remote check, added back to usedStorage when the stored values are
     * reloaded so that file is not counted as free space.
     */
    private long firstItemSize;

    /**
     * Consecutive restarts after an HTTP abort; onProgressChange resets it to zero whenever bytes
     * advance, and onHttpRequestAbort gives up once it reaches dvtConfigurable.getTimeOutRetry().
     */
    private int restartCount;

    /**
     * Duplicate check for the head item; while it is set and not completed, doResume waits instead
     * of starting the upload.
     */
    private FileExistenceTask fileExistenceTask;

    private final PermissionCallback permissionCallback = new PermissionCallback();

    /**
     * Exists only when the batch file-create feature is on; created in startNewQueue and stopped
     * and cleared in doFinishUpload.
     */
    @Nullable
    BatchFileCreatorHandler batchFileCreatorHandler;

    private DvtGuiCallback<Boolean> permissionCallbackTransfer;

    /**
     * Set by doCancelAll so that callback.cancel forwards the cancel to callbackTransfer whatever
     * the queue size; cleared again after forwarding.
     */
    private boolean isAllCancelled;

    /**
     * Status of the current file, built in startProperUpload; it is cast to UploadTransferStatus
     * wherever chunk data or pause state is set.
     */
    private TransferStatus transferStatus;

    private boolean wasCancelAllButtonHit;

    /**
     * Set when the cached quota was too small, so the next handleUsage pass reloads stored values
     * instead of trusting the cache.
     */
    private boolean nedsReloadUsage;

    /**
     * When true, doCancelAll and doCancelItem keep the wake lock and wrapper service; reset to
     * false by startNewQueue and doFinishUpload.
     */
    private boolean silentCancel;

    /**
     * URI string of the last item handed to performUpload, matched case-insensitively by
     * checkAfterCancelAllButtonAndFileTaskComplete.
     */
    private String lastUploadingItemBeforeCancelAll;

    /**
     * True if last upload action was manual.
     */
    private boolean lastUploadActionManual;

    /**
     * True when external storage has been reported as removed.
     */
    private boolean isExternalStorageRemoved;

    /**
     * Bytes sent while Wi-Fi is unreachable in this session; compared with getMobileUploadLimit()
     * and restored from a persisted status when a larger value was saved.
     */
    private long mobileUploadCounter;

    private boolean manualNoWiFiOverride;

    /**
     * Query set by startWrapperService and passed to every fileTask.upload call.
     */
    ItemRepositoryQuery itemRepositoryQuery;

    /**
     * Ids of the current users of the wrapper service.
     */
    private ArrayList<String> wrapperServiceUsers = new ArrayList<>();

    SessionTransferData sessionTransferData = new SessionTransferData();

    /**
     * Specifies whether the existence of the item by its hash code should be checked prior
     * to upload.
     */
    private boolean checkDuplicates = true;

    /**
     * Checksums that have stored chunk progress, loaded by initializePersistedChecksumList; while
     * it is null, startProperUpload treats no file as resumable.
     */
    Set<String> persistedCheckSumSet;

    /**
     * Read from dvtConfigurable in startWrapperService; when false, onChunkStep stores no
     * progress.
     */
    boolean chunkOptimizationEnabled;

    /**
     * Kinds of queued request; executeAction switches on the request field set by each action's
     * constructor.
     */
    public enum ActionRequest {
        PAUSE_RESUME,
        PUT_ITEM,
        PUT_ITEM_IN_PROGRESS,
        RETRY_ITEM,
        CANCEL_ITEM,
        CANCEL_BACKUP,
        CANCEL_ALL
    }

    public static class ActionBase {
        public ActionRequest mRequest;
    }

    /**
     * Carries a pause mask and a resume mask; executeAction applies the pause before the resume,
     * and reduceActions may merge a new pair into the one at the head of the queue.
     */
    public class ActionPauseResume extends ActionBase {
        public int mPauseReason;
        public int mResumeReason;
        public ActionPauseResume(final int pauseReason, final int resumeReason) {

            mRequest = ActionRequest.PAUSE_RESUME;
            mPauseReason = pauseReason;
            mResumeReason = resumeReason;
        }
    }

    /**
     * Adds an item; mRetry tells doPutItem to undo the earlier count of the item instead of adding
     * it to the session totals.
     */
    public class ActionPutItem extends ActionBase {

        public FolderItem folderItem;
        public boolean mRetry;

        public ActionPutItem(final FolderItem folderIteme, boolean retry) {
            mRequest = ActionRequest.PUT_ITEM;
            folderItem = folderIteme;
            mRetry = retry;
        }
    }

    /**
     * executeAction adds this item with startNow true, which skips the duplicate check and the
     * first remote quota check.
     */
    public class ActionPutItemInProgress extends ActionBase {

        public FolderItem folderItem;

        public ActionPutItemInProgress(final FolderItem folderIteme) {
            mRequest = ActionRequest.PUT_ITEM_IN_PROGRESS;
            folderItem = folderIteme;
        }
    }

    /**
     * Carries the item that executeAction hands to doRetryItem.
     */
    public class ActionRetryItem extends ActionBase {
        public FolderItem folderItem;

        private ActionRetryItem() {
        }
    }

    public class ActionCancelItem extends ActionBase {

        public FolderItem folderItem;

        public ActionCancelItem(final FolderItem folderIteme) {
            mRequest = ActionRequest.CANCEL_ITEM;
            folderItem = folderIteme;
        }
    }

    public class ActionCancelBackup extends ActionBase {

        public ActionCancelBackup() {
            mRequest = ActionRequest.CANCEL_BACKUP;
        }
    }

    public class ActionCancelAll extends ActionBase {

        public ActionCancelAll() {

            mRequest = ActionRequest.CANCEL_ALL;
        }
    }

    /**
     * Takes the network, battery and telephony listeners up to PauseableTransport, reads the clone
     * flag from resources, builds the shared callback and wake lock, and registers as a sync
     * configuration listener so onConfigurationChanged is called.
     */
    @Inject
    @SuppressLint("InvalidWakeLockTag")
    public UploadQueue(
            Context context,
            CoroutineContextProvider contextPool,
            Log log,
            UploadListener uploadListener,
            PowerManager powerManager,
            Reachability reachability,
            TelephonyState telephonyState,
            BatteryState batteryState,
            DvtRemoteFileManagerImpl.Factory remoteFileManagerImplFactory,
            UploadQueueState uploadQueueState,
            QueueProgressStorage queueProgressStorage,
            FileExistenceTask.Factory fileExistenceTaskFactory,
            Resources resources,
            DvtConfigurable dvtConfigurable,
            @Named("upload-observer-store") Provider<FolderItemTransferObserverStore> folderItemTransferObserverStore,
            DVTBackUpObserverStore dvtBackUpObserverStore,
            ServiceUnavailableHandler serviceUnavailableHandler,
            DataStorage dataStorage,
            WakeLockManager wakeLockManager,
            DownloadPermissionTask.Factory downloadPermissionTaskFactory,
            Storage storage,
            FolderItemUtils folderItemUtils,
            FolderItemPostUploadProcessor folderItemPostUploadProcessor,
            BatchFileCreatorHandler.Factory batchFileCreatorHandlerFactory,
            FeatureManager featureManager,
            UploadErrorHandler.Factory uploadErrorHandlerFactory,
            MediaDataClassTransfer mediaDataClassTransfer
    ) {
        super(log, reachability, telephonyState, batteryState);
        this.context = context;
        this.contextPool = contextPool;
        this.uploadListener = uploadListener;
        this.reachability = reachability;
        this.remoteFileManagerImplFactory = remoteFileManagerImplFactory;
        this.uploadQueueState = uploadQueueState;
        this.queueProgressStorage = queueProgressStorage;
        this.fileExistenceTaskFactory = fileExistenceTaskFactory;
        cloneDuplicateForManualUpload = resources.getBoolean(R.bool.dvt_clone_duplicate_for_manual_upload);
        this.folderItemUtils = folderItemUtils;
        // The provider is resolved once here, so the queue keeps one observer store for its
        // lifetime.
        this.folderItemTransferObserverStore = folderItemTransferObserverStore.get();
        this.dvtBackUpObserverStore = dvtBackUpObserverStore;
        this.folderItemPostUploadProcessor = folderItemPostUploadProcessor;
        this.batchFileCreatorHandlerFactory = batchFileCreatorHandlerFactory;
        this.featureManager = featureManager;
        this.uploadErrorHandlerFactory = uploadErrorHandlerFactory;

        callback = createAbstractUploadCallback();

        @SuppressLint("InvalidWakeLockTag") final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
        this.wakeLock = wakeLock;
        this.log.d(LOG_TAG, "wakeLock created");

        this.dvtConfigurable = dvtConfigurable;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.dataStorage = dataStorage;
        this.wakeLockManager = wakeLockManager;
        this.downloadPermissionTaskFactory = downloadPermissionTaskFactory;
        dvtConfigurable.addSyncConfigurationListener(this);

        this.storage = storage;
        this.batteryState = batteryState;
        this.mediaDataClassTransfer = mediaDataClassTransfer;
    }

    /**
     * Builds the callback shared by every UploadFileTask; it turns task events into queue actions
     * such as counting progress, finishing the head item, restarting after an abort or failing the
     * head item.
     */
    @NonNull
    public AbstractUploadCallback<UploadTaskResult> createAbstractUploadCallback() {
        return new AbstractUploadCallback<UploadTaskResult>(log) {

            private static final String LOG_TAG = "UploadQueueCallBack";

            @Override
            public void onProgressChange(TransferStatus transferStatus) {
                long currentBytes = transferStatus.getBytesTransferred();
                long totalBytes = transferStatus.getTotalBytes();
                log.d(LOG_TAG, "> onProgressChange(currentBytes=%d, totalBytes=%d", currentBytes, totalBytes);

                // A negative total is treated as an I/O error that fails the head item; a zero
                // total is ignored without any report.
                if (0 > totalBytes) {
                    onError(new DvtException("err_io"));
                } else if (0 < totalBytes) {
                    if (isUploading()) {

                        int itemProgress = (int) (currentBytes * HUNDRED_VALUE / totalBytes);

                        // Progress resets the restart budget, so onHttpRequestAbort only counts
                        // aborts that occur without any bytes moving between them.
                        if (uploadedCurrentFileSize < currentBytes) {
                            log.d(LOG_TAG, "restartCount -> 0");
                            restartCount = 0;
                        }

                        uploadedCurrentFileSize = currentBytes;

                        // The head of the queue is the file being uploaded, so observers get its
                        // percentage.
                        final FolderItem item = pendingItemsQueue.peek();
                        if (null != item) {
                            folderItemTransferObserverStore.notifyTransferProgress(item, "IN_PROGRESS", itemProgress);
                        } else {
                            log.e(LOG_TAG, "element = null");
                        }
                        if (callbackTransfer != null) {
                            callbackTransfer.onProgressChange(currentBytes, totalBytes, getUploadedSize(), uploadTotalSize,
                                    uploadedFilesCount, uploadedFilesCount);
                            if (digitalVaultBackupService != null) {
                                dvtBackUpObserverStore.onBackUpProgress(digitalVaultBackupService, itemProgress);
                            }
                        } else {
                            log.w(LOG_TAG, "callbackTransfer = null");
                        }
                    }
                }
                log.d(LOG_TAG, "< onProgressChange()");
            }

            @Override
            public void onPartTransferred(int partSize) {
                // Each part adds to the mobile byte counter, which may pause the queue once the
                // limit is reached.
                increaseMobileUploadCounterIfNecessary(partSize);
            }

            @Override
            public void onWifiSignInStarted() {
                UploadQueue.this.onWifiSignInStarted();
            }

            @Override
            public void onWifiSignInSucceeded() {
                UploadQueue.this.onWifiSignInSucceeded();
            }

            @Override
            public void onWifiSignInCanceled() {
                UploadQueue.this.onWifiSignInCanceled();
            }

            // Cancels the running task, reports the head item as failed, and forwards the cancel
            // to callbackTransfer only for a cancel-all or when one item is pending.
            @Override
            public void cancel() {
                log.d(LOG_TAG, "> cancel()");

                if (null != fileTask) {
                    fileTask.cancel();
                }

                super.cancel();

                if (!pendingItemsQueue.isEmpty()) {
                    FolderItem item = pendingItemsQueue.peek();
                    folderItemTransferObserverStore.notifyTransferFailed(item, new DvtException(320));
                }
                if (null != callbackTransfer) {
                    // With more items left, a single-item cancel is not forwarded, because the
                    // queue goes on with the next file.
                    if (isAllCancelled || 1 == getPendingFilesCount()) {
                        callbackTransfer.cancel();
                        isAllCancelled = false;
                    }
                }
                uploadListener.uploadCancelled();
                log.d(LOG_TAG, "< cancel()");
            }



            // Runs under synchronizationLock; if the network is reachable and the restart budget
            // remains, the task is dropped and restarted, otherwise the whole queue is cancelled
            // and an err_conn error reported.
            @Override
            public void onHttpRequestAbort() {
                log.d(LOG_TAG, "> onHttpRequestAbort()");

                synchronizationLock.lock();
                try {
                    // Allow for other action requests to be processed, before
                    // continuing this one.
                    processActionQueue();

                    log.d(LOG_TAG, "restartCount = %d", restartCount);
                    boolean reachable = reachability.isReachable("Any");
                    if (reachable && restartCount < dvtConfigurable.getTimeOutRetry()) {
                        if (null != fileTask) {
                            restartCount++;
                            // startProperUpload only builds a task when fileTask is null, so
                            // clearing it is what lets the restart create a fresh one.
                            fileTask = null;
                        }

                        // Restart only if not paused and the queue is not yet empty
                        if (0 == pauseReason && !pendingItemsQueue.isEmpty()) {
                            startProperUpload();
                        }
                    } else {
                        // After cancel-all empties the queue, the following onError finds no head
                        // item, so it only notifies callbackTransfer.
                        doCancelAll(false);
                        //UploadQueue's callback
                        UploadQueue.this.callback.onError(new DvtException("err_conn"));
                    }
                } finally {
                    synchronizationLock.unlock();
                }
                log.d(LOG_TAG, "< onHttpRequestAbort()");
            }

            // A non-null error removes the head item through handleUploadError, which also starts
            // the next one; the return value comes from callbackTransfer, or is false when there
            // is none.
            @Override
            public boolean onError(Exception ex) {
                log.e(LOG_TAG, "Upload fail: onError(%s)", ex);
                final FolderItem folderItem = pendingItemsQueue.peek();
                if (null != ex && null != folderItem) {
                    handleUploadError(folderItem, ex);
                }
                return notifyCallbackTransferError(ex);
            }

            // Clears the per-file byte counts first, ignores results that arrive after the session
            // ended, then either post-processes the created files or hands the uploaded chunks to
            // the batch handler before moving on.
            @Override
            public void onSuccess(UploadTaskResult uploadTaskResult) {
                log.d(LOG_TAG, "onSuccess()");
                uploadedCurrentFileSize = 0;
                currentFileSize = 0;
                if (!isUploading()) {
                    return;
                }

                final FolderItem item = pendingItemsQueue.peek();
                if (uploadTaskResult instanceof UploadTaskResult.FilesCreated) {
                    List<FileNode> files = ((UploadTaskResult.FilesCreated) uploadTaskResult).getFiles();
                    legacyPostProcessing(item, files);
                    log.d(LOG_TAG, "File uploaded with legacy flow");
                } else if (uploadTaskResult instanceof UploadTaskResult.ChunksUploaded) {
                    // Chunk results are enqueued for finalization only while the batch handler
                    // exists, which is only when the batch feature was enabled at startNewQueue.
                    if (batchFileCreatorHandler != null) {
                        FileRequestItem fileRequestItem = ((UploadTaskResult.ChunksUploaded) uploadTaskResult).getFileRequestItem();
                        batchFileCreatorHandler.enqueueForFinalization(fileRequestItem, item);
                        log.d(LOG_TAG, "File enqueued for batch processing");
                    }
                }

                if (null != item) {
                    uploadSuccessFilesCount++;
                    folderItemTransferObserverStore.notifyTransferCompleted(item);
                    //Item is removed from pendingItemsQueue here.
                    finishCurrentItem(item.getChecksum(), true);
                }
                else {
                    log.w(LOG_TAG, "Couldn't handle response properly, got null when retrieving pending item from queue.");
                }
            }

            // Stores the status and chunk reference after each chunk when chunk optimization is
            // on, then always drains queued actions so pauses and cancels take effect between
            // chunks.
            @Override
            public void onChunkStep(TransportCallback.ChunkRef chunkRef) {
                log.d(LOG_TAG, "onChunkStep()");
                if(null != chunkRef && chunkOptimizationEnabled) {
                    try {
                        ((UploadTransferStatus) transferStatus).setQueueMobileUploadCounter(mobileUploadCounter);
                        persistStatusAndAddChunkRef((UploadTransferStatus) transferStatus, chunkRef);
                    } catch (IOException e) {
                        log.e(LOG_TAG, "onChunkStep: Could not persist transferStatus and chunkref", e);
                    }
                }

                processActionQueue();
            }
        };
    }

    /**
     * Shortcut for the normal path, which may run a remote quota check before uploading.
     */
    private void handleUsage(long fileSize) {
        handleUsage(fileSize, false);
    }

    /**
     * Usage handling for upload. Checks will be performed not before every
     * uploaded file, but at start of queue and few times during queue
     * processing. Also used to reserve some space for the uploaded file.
     */
    public void handleUsage(final long fileSize, boolean uploadNow) {
        // Immediate path: skips the remote check, reserves the file against stored quota values
        // and starts the upload without checking free space.
        if (uploadNow) {
            isUploading.set(true);
            uploadListener.setIsCancelled(false);
            firstItemSize = fileSize;

            totalStorage = dvtConfigurable.getOnlineStorageValue("onlineStorageAll", -1L);
            usedStorage = dvtConfigurable.getOnlineStorageValue("onlineStorageUsed", -1L);
            usedStorage += firstItemSize;
            uploadedCallCount++;
            startProperUpload();
        } else if (uploadedCallCount == 0) {
            log.d(LOG_TAG, "handleUsage, first check!");
            // The last argument is the bytes still to upload in the session, total size minus
            // completed size.
            checkAvailableSpaceRemotely(fileSize, permissionCallback, true, uploadTotalSize - uploadedSize);
            uploadedCallCount++;
            firstItemSize = fileSize;
        } else {
            // On the second pass, or after a failed local check, the stored quota is reloaded and
            // the size reserved by the earlier remote check is added back.
            if (uploadedCallCount == 1 || nedsReloadUsage) {
                totalStorage = dvtConfigurable.getOnlineStorageValue("onlineStorageAll", -1L);
                usedStorage = dvtConfigurable.getOnlineStorageValue("onlineStorageUsed", -1L);

                usedStorage += firstItemSize;
            }
            firstItemSize = 0;
            uploadedCallCount++;
            nedsReloadUsage = false;

            // Any unknown value (-1) skips the local shortcut and falls through to a remote check.
            if (-1 != totalStorage && -1 != usedStorage && totalStorage - usedStorage > fileSize) {
                log.d(LOG_TAG, "handleUsage, we still have enough space, {fr: %d, rq: %d}", totalStorage - usedStorage, fileSize);
                isUploading.set(true);
                uploadListener.setIsCancelled(false);
                fileExistenceTask = null;

                uploadedCurrentFileSize = 0L;
                usedStorage += fileSize;
                startProperUpload();
            } else {
                nedsReloadUsage = true;
                log.d(LOG_TAG, "handleUsage, not enough space, do check now");
                checkAvailableSpaceRemotely(fileSize, permissionCallback, true, uploadTotalSize - uploadedSize);
                firstItemSize = fileSize;
            }
        }
    }

    /**
     * Runs a DownloadPermissionTask for the given size; the task reports its outcome to the given
     * callback, which for queue uploads is PermissionCallback.
     */
    public void checkAvailableSpaceRemotely(long remoteFileSize, DvtGuiCallback<Boolean> callback, boolean usage, Long toUploadFilesSize) {
        DownloadPermissionTask downloadPermissionTask = downloadPermissionTaskFactory.create(null, remoteFileSize, callback, usage, toUploadFilesSize);
        downloadPermissionTask.execute();
    }

    /**
     * Publishes pending and transferred counts to the media transfer object after each finished
     * item.
     */
    public void notifyMediaDataClassTransferUpdated(){
        mediaDataClassTransfer.setPendingCount(getPendingFilesCount());
        mediaDataClassTransfer.setTransferredCount(getUploadedFilesCount());
        mediaDataClassTransfer.notifyUpdated("UPDATING");

    }

    /**
     * Retries uploading single file.
     */
    private void doRetryItem(FolderItem folderItem) {
        log.d(LOG_TAG, "doRetryItem()");
        putItem(folderItem, true);
        if (null != callbackTransfer) {
            callbackTransfer.onItemsChanged();
        }
    }

    public void startUpload() {
        startUpload(false);
    }

    /**
     * A missing allowed network or a bad battery writes pauseReason (1 or 256), replacing other
     * bits, and returns. Otherwise it runs only when unpaused or startNow, drops head items whose
     * files no longer exist, and then either starts a duplicate check or goes straight to
     * handleUsage.
     */
    public void startUpload(boolean startNow) {
        if (!reachability.isReachable(getAllowedNetwork())) {
            pauseReason = 1;
        } else if (!batteryState.isOk()) {
            // Battery is not OK, so configure the pause state, and exit
            pauseReason = 256;
        }
        else if (startNow || 0 == pauseReason) {
            log.d(LOG_TAG, "> startUpload()");

            FolderItem item = pendingItemsQueue.peek();
            if (null != item) {
                // Each missing file is removed without counters or observers being updated; if the
                // queue empties, the session ends.
                while (false == checkIfFileReallyExists()) {
                    log.e(LOG_TAG, "checkIfFileReallyExists == false !! remove from upload queue");
                    pendingItemsQueue.poll();
                    item = pendingItemsQueue.peek();
                    if (null == item) {
                        onUploadFinished(false);
                        log.d(LOG_TAG, "< startUpload(): queue's emptied");
                        return;
                    }
                }
                // The duplicate check runs asynchronously, so isUploading is set now so that
                // ExistenceCallback treats the item as active.
                if (!pendingItemsQueue.isEmpty() && checkDuplicates && !startNow) {
                    isUploading.set(true);
                    uploadListener.setIsCancelled(false);

                    log.d(LOG_TAG, "check duplicate");
                    FileDetailQueryParameters parameters = new FileDetailQueryParameters();
                    ArrayList<Path> queryParameters = new ArrayList<>();
                    item = pendingItemsQueue.peek();
                    final String oldPath = folderItemUtils.getIdPathFile(item);
                    // Without a URI the query is sent with an empty branch list.
                    if (item.getUri() != null) {
                        queryParameters.add(new Path(item.getUri().toString(), Uri.parse(oldPath)));
                    }

                    parameters.setListOfBranches(queryParameters);
                    fileExistenceTask = fileExistenceTaskFactory.create(parameters, item, new ExistenceCallback(item), false);
                    fileExistenceTask.execute();

                } else {
                    // startNow or a disabled duplicate check goes straight to the quota step, and
                    // startNow also skips the remote check.
                    long fileSize = getFileSize(item);
                    handleUsage(fileSize, startNow);
                }
            } else {
                // ...no more items in queue.
                onUploadFinished(false);
            }
            log.d(LOG_TAG, "< startUpload()");
        } else {
            // Nothing to do if paused, just return and continue processing
            log.d(LOG_TAG, "startUpload(): paused");
        }
    }

    /**
     * Adds new file to the upload queue.
     */
    public void doPutItem(FolderItem folderItem, boolean retryFile) {
        doPutItem(folderItem, retryFile, false);
    }

    /**
     * Items already pending (by equals) are ignored. An empty queue starts a new session unless
     * this is a retry, and the item is announced once per session. Totals are updated, and the
     * upload only starts when this item is the only pending one; otherwise finishCurrentItem
     * reaches it later.
     */
    public void doPutItem(FolderItem item, final boolean retryFile, final boolean startNow) {
        log.d(LOG_TAG, "> doPutItem(retryFile=%b, queueSize=%d", retryFile, getPendingFilesCount());

        if (pendingItemsQueue.contains(item)) {
            log.e(LOG_TAG, "< doPutItem(): File already in pending queue, won't be added !!!");
            return;
        }

        // start a new queue if the last one has finished and the item isn't
        // just a failed item, retried by the user
        if (isUploadFinished() && !retryFile) {
            startNewQueue();
        }

        if (!descriptionItemList.contains(item)) {
            descriptionItemList.add(item);
            folderItemTransferObserverStore.notifyTransferStarted(item);
        }

        try {
            // put on an unbounded LinkedBlockingQueue does not block, so the catch only logs an
            // interrupt.
            pendingItemsQueue.put(item);
            if (isBackup(item)) {
                backupItems++;
            }
        } catch (final InterruptedException e) {
            log.e(LOG_TAG, e.toString());
        }

        final long fileSize = getFileSize(item);
        if (!retryFile) {
            uploadTotalFilesCount++;
            uploadTotalSize += fileSize;
        } else {
            // Undoes the count added when the item first finished, e.g. uploadedFilesCount 3 and
            // uploadedSize 900 become 2 and 600 for a 300-byte file retried.
            uploadedFilesCount--;
            uploadedSize -= fileSize;
        }

        if (1 == getPendingFilesCount()) {
            startUpload(startNow);
        }
        log.d(LOG_TAG, "< doPutItem(), queueSize=%d", getPendingFilesCount());
    }

    /**
     * Prefers a Long "contentFileSize" attribute, falls back to the item's own size, and returns 0
     * for null.
     */
    public long getFileSize(FolderItem item) {
        if (null == item) {
            return 0;
        }

        Object value = Util.INSTANCE.getAttributeValue("contentFileSize", item);
        if (value instanceof Long) {
            return (Long) value;
        }
        return item.getSize();
    }

    /**
     * Verifies whether the actual file exists by the URI stored in the folderItem.
     */
    public boolean checkIfFileReallyExists() {
        FolderItem item = pendingItemsQueue.peek();

        return folderItemUtils.checkIfFileReallyExists(item);
    }

    /**
     * Needs fileTask set by startProperUpload. It records the size and URI, starts the task paused
     * when any pause bit is set, and turns a startup exception or a null item into a failed finish
     * that moves on to the next item.
     */
    public void performUpload(final FolderItem folderItem) {
        if (null != folderItem) {
            try {
                currentFileSize = getFileSize(folderItem);
                fileTask.setFileSize(currentFileSize);
                if (folderItem.getUri() != null) {
                    lastUploadingItemBeforeCancelAll = folderItem.getUri().toString();
                }
                if (pauseReason != 0) {
                    fileTask.pause();
                    ((UploadTransferStatus) transferStatus).setPaused(true);
                }

                fileTask.upload(folderItem, itemRepositoryQuery, callback, transferStatus);
            } catch (Exception e) {
                log.e(LOG_TAG, "Exception starting fileTask#upload(): ", e);
                finishCurrentItem(null, false);
            }
        } else {
            currentFileSize = 0;
            log.d(LOG_TAG, "performUpload - folderItem null, finishing current item and move on to next");
            finishCurrentItem(null, false);
        }
    }

    /**
     * Works on an array snapshot so removals do not disturb iteration; going from the tail means
     * waiting items are removed first and the head item, whose cancel advances the queue, comes
     * last.
     */
    private void doCancelBackup() {
        log.d(LOG_TAG, "doCancelBackup()");

        Object[] items = pendingItemsQueue.toArray();
        int index = items.length;
        while (0 < index) {
            --index;
            FolderItem item = (FolderItem) items[index];
            if (isBackup(item)) {
                doCancelItem(item);
            }
        }
    }

    /**
     * Items never announced in this session are ignored. The head item is cancelled and finished
     * as not completed, keeping its stored progress and moving to the next item; a waiting item is
     * removed and counted as done so progress can still reach the total.
     */
    public void doCancelItem(FolderItem item) {
        log.d(LOG_TAG, "> doCancelItem(), queueSize=%d", getPendingFilesCount());

        if (descriptionItemList.isEmpty()) {
            return;
        }
        if (descriptionItemList.contains(item)) {
            if (isBackup(item)) {
                backupItems--;
            }
            folderItemTransferObserverStore.notifyTransferFailed(item, new DvtException(320));
            if (isItemCurrent(item)) {
                // If the item is the currently uploading one..
                log.d(LOG_TAG, "\titem is being uploaded, cancel upload of single file");
                if (null != fileExistenceTask) {
                    fileExistenceTask.cancelTask();
                }

                // Fewer than two pending means the item being cancelled is the last one, so
                // nothing will need the wake lock or service afterwards.
                if (2 > pendingItemsQueue.size() && !silentCancel) {
                    // Release wake lock and stop wrapper service if no items
                    // will be left in the upload queue
                    releaseWakeLock();
                    stopWrapperService(getUploadQueueServiceUserId());
                }

                callback.cancel();

                // Bits 0x2 and 0x8 are cleared first, so the startUpload inside finishCurrentItem
                // is not blocked when those were the only pause bits set.
                pauseReason &= ~0xa;

                finishCurrentItem(item.getChecksum(), false);

            } else {
                // ...remove from pending queue only.
                long fileSize = getFileSize(item);

                // A cancelled waiting item counts toward uploadedSize and uploadedFilesCount, so
                // the overall percentage still ends at 100.
                uploadedSize += fileSize;
                pendingItemsQueue.remove(item);

                increaseUploadedCount();
            }

            // Check if there are some files in pending queue...
            if (pendingItemsQueue.isEmpty()) {
                // ...no, so call cancel all callback
                if (null != callbackTransfer) {
                    callbackTransfer.onCancelAll(true);
                    if (digitalVaultBackupService!=null) {
                        dvtBackUpObserverStore.onBackUpFailed(digitalVaultBackupService, 320);
                    }
                }
            } else if (null != callbackTransfer) {
                // ...yes, so just call on items changed callback
                callbackTransfer.onItemsChanged();
            }
        }
        log.d(LOG_TAG, "< doCancelItem(), queueSize=%d", getPendingFilesCount());
    }

    /**
     * Cancels any duplicate check, running task and wrapper service (unless silent), reports
     * backup failure, fails every pending item to observers, sets counters to look complete and
     * clears all pause bits, then ends the session with allFilesFinalized true so the batch
     * handler is not waited for.
     */
    public void doCancelAll(final boolean cancelAllButtonHit) {
        log.d(LOG_TAG, "> doCancelAll(%b)", cancelAllButtonHit);

        if (null != fileExistenceTask) {
            fileExistenceTask.cancelTask();
        }

        isAllCancelled = true;

        if (!silentCancel) {
            releaseWakeLock();
            stopWrapperService(getUploadQueueServiceUserId());
        }

        // isAllCancelled is already true, so this cancel is forwarded to callbackTransfer whatever
        // the queue size.
        callback.cancel();

        // Notify backup about failure
        notifyBackupFailure(322);

        // Each cancel all is counted as a failure of all files still pending in the session
        uploadFailedFilesCount = getPendingFilesCount();

        log.d(LOG_TAG, "before remove queueSize=%d", getPendingFilesCount());

        // Notify observers that every pending item failed.
        while (getPendingFilesCount() > 0) {
            FolderItem item = pendingItemsQueue.poll();
            folderItemTransferObserverStore.notifyTransferFailed(item, new DvtException(320));
        }

        backupItems = 0;

        uploadedCurrentFileSize = 0L;
        uploadedSize = uploadTotalSize;
        // Set to one below the total, in line with the field's rule that the current file is not
        // counted.
        uploadedFilesCount = uploadTotalFilesCount - 1;
        pauseReason = 0;

        if (null != callbackTransfer) {
            callbackTransfer.onCancelAll(cancelAllButtonHit);
        }

        log.d(LOG_TAG, "after remove queueSize=%d", getPendingFilesCount());

        onUploadFinished(true);

        log.d(LOG_TAG, "< doCancelAll()");
    }

    /**
     * Increases {@link UploadQueue#uploadedFilesCount} by one, as long as it is less than
     * {@link UploadQueue#uploadTotalFilesCount}.
     */
    private void increaseUploadedCount() {
        if (uploadedFilesCount < uploadTotalFilesCount) {
            uploadedFilesCount++;
        }
    }

    @Override
    public void checkAfterCancelAllButtonAndFileTaskComplete() {
        log.v(LOG_TAG, "checkAfterCancelAllButtonAndFileTaskComplete()");
        if (wasCancelAllButtonHit) {
            log.v(LOG_TAG, "wasCancelAllButtonHit == true");
            for (FolderItem item : descriptionItemList) {
                if(item.getUri() != null && item.getUri().toString().equalsIgnoreCase(lastUploadingItemBeforeCancelAll)) {
                    log.v(LOG_TAG, "found element=%s", lastUploadingItemBeforeCancelAll);
                    folderItemTransferObserverStore.notifyTransferCompleted(item);
                }
            }
            onUploadFinished(true);
        }
        wasCancelAllButtonHit = false;
    }

    /**
     * Calls the base-class pause directly, not this class's queued override; only when that
     * reports a change is the running task paused too.
     */
    private void doPause(int pauseReason) {
        log.d(LOG_TAG, "doPause(0x%x), pauseReason = 0x%x -> 0x%x", pauseReason, this.pauseReason, this.pauseReason | pauseReason);
        if (super.pause(pauseReason)) {
            // If file task is currently processed, pause it too
            if (null != fileTask && !fileTask.isPaused()) {
                fileTask.pause();
            }
        }
    }

    /**
     * After the base resume reports a change, a running task is resumed; a finished duplicate
     * check goes on to upload, an unfinished one is left for ExistenceCallback, and with neither
     * the queue restarts from startUpload.
     */
    private void doResume(int resumeReason) {
        log.d(LOG_TAG, "doResume(0x%x), pauseReason = 0x%x -> 0x%x", resumeReason, pauseReason, pauseReason & ~resumeReason);
        if (super.resume(resumeReason)) {
            // If file task is currently processed resume it too
            if (null != fileTask) {
                if (!fileTask.isPaused()) {
                    log.e(LOG_TAG, "fileTask.isPaused(): false");
                }
                fileTask.resume();
            } else if (checkDuplicates && null != fileExistenceTask) {
                if (fileExistenceTask.isCompleted()) {
                    startProperUpload();
                } else {
                    log.d(LOG_TAG, "waiting for fileExistenceTask to finish");
                }
            } else {
                // There is no active task for upload
                startUpload();
            }
        }
    }

    /**
     * Called when file upload is successfully finished, calls legacy post processing flow and then calls
     * onSuccess on {@link #callbackTransfer}.
     * @param folderItem {@link FolderItem} instance for file that is being processed.
     * @param files A list of {@link FileNode} instances for a file that has been processed.
     */
    private void legacyPostProcessing(final FolderItem folderItem, final List<FileNode> files) {
        if (null != folderItem) {
            FileNode fileNode = null;
            if (null != files && !files.isEmpty()) {
                fileNode = files.get(0);
            }
            folderItemPostUploadProcessor.process(folderItem, fileNode);
        } else {
            log.w(LOG_TAG, "Couldn't handle response properly, got null when retrieving pending item from queue.");
        }
        notifyCallbackTransferSuccess(files);
    }

    /**
     * Returns the listener's answer, or false when no listener is set.
     */
    private boolean notifyCallbackTransferError(Exception e) {
        if (callbackTransfer != null) {
            return callbackTransfer.onError(e);
        }
        return false;
    }

    private void notifyCallbackTransferSuccess(List<FileNode> files) {
        if (null != callbackTransfer) {
            log.w(LOG_TAG, "onSuccess() mCallbackTransfer: %s", callbackTransfer.getClass().getName());
            callbackTransfer.onSuccess(files);
        }
    }

    @Override
    public void onExternalStorageChange(boolean removed) {

        log.d(LOG_TAG, "onExternalStorageChange(), isRemoved: %b, callbackTransfer==null?: %b",
                removed, callbackTransfer  == null);
        isExternalStorageRemoved = removed;

        if (removed) {
            if (!pendingItemsQueue.isEmpty()) {
                String extStoragePath = storage.getExternalStorageRootAbsPath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
                // The connection state is only logged.
                boolean isSDConnected = dataStorage.isExternalStorageConnected(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
                log.d(LOG_TAG, "extStoragePath: %s, isSDConnected: %b", extStoragePath, isSDConnected);

                LinkedBlockingQueue<FolderItem> queue = new LinkedBlockingQueue<>(pendingItemsQueue);

                for (FolderItem element : queue) {
                    if (element.getUri() != null) {
                        log.d(LOG_TAG, "for loop filename: %s", element.getUri().toString());
                        if (extStoragePath != null && element.getUri().toString().contains(extStoragePath)) {
                            performAction(new ActionCancelItem(element));
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean checkDescIfExternalStorageRemoved() {
        log.d(LOG_TAG, "checkDescIfExternalStorageRemoved()");
        if(!pendingItemsQueue.isEmpty() && pendingItemsQueue.peek() != null && pendingItemsQueue.peek().getUri() != null) {
            final String path = pendingItemsQueue.peek().getUri().toString();
            String extStoragePath = storage.getExternalStorageRootAbsPath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
            if (path.contains(extStoragePath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels all items in the queue.
     */
    @Override
    public void cancel() {
        cancelAll();
    }

    @Override
    public synchronized void addPauseReasonOverrides(int pauseReason) {
        overriddenPauseReasons |= pauseReason;
        if ((overriddenPauseReasons & 0x80) != 0) {
            onRoamingStart();
        }
        if ((overriddenPauseReasons & 0x100) != 0) {
            onBatteryLow();
        }
        if ((overriddenPauseReasons & 0x200) != 0) {
            final boolean wifiConnected = reachability.isReachable("WiFi");
            handleMobileUploadLimit(wifiConnected);
        }
        if ((overriddenPauseReasons & 0x400) != 0) {
            serviceUnavailableHandler.cancel(context);
            resume(1024);
        }
        if ((overriddenPauseReasons & 0x800) != 0) {
            resume(2048);
        }
    }

    /**
     * Pauses with bit 512 only when the limit is not overridden, Wi-Fi is off and the counter has
     * reached the limit; every other case resumes bit 512.
     */
    public synchronized void handleMobileUploadLimit(final boolean wifiConnected) {
        log.d(LOG_TAG, "handleMobileUploadLimit[0x%h]", this);

        boolean overridden = (overriddenPauseReasons & 0x200) != 0;
        boolean exceedsLimit = mobileUploadCounter >= getMobileUploadLimit();

        boolean pause = !overridden && !wifiConnected && exceedsLimit;
        log.d(LOG_TAG, "MobileUpload: overridden=%b, exceedsLimit=%b, wifiConnected=%b, pause=%b", overridden, exceedsLimit, wifiConnected, pause);

        if (pause) {
            log.d(LOG_TAG, "MobileUpload: Pausing with MOBILE_UPLOAD_LIMIT");
            pause(512);
        } else {
            log.d(LOG_TAG, "MobileUpload: Resuming with MOBILE_UPLOAD_LIMIT");
            resume(512);
        }
    }

    /**
     * Counts bytes only while uploading without Wi-Fi; reaching the limit runs the check with
     * Wi-Fi treated as off, which pauses unless overridden.
     */
    public synchronized void increaseMobileUploadCounterIfNecessary(int partSizeBytes) {
        if (isUploading() && !reachability.isReachable("WiFi")) {
            mobileUploadCounter += partSizeBytes;
            log.d(LOG_TAG, "MobileUpload: partSizeBytes=%d, mobileUploadCounter=%d, mobile upload limit=%d", partSizeBytes,
                    mobileUploadCounter, getMobileUploadLimit());
            if (mobileUploadCounter >= getMobileUploadLimit()) {
                log.d(LOG_TAG, "MobileUpload: Limit Reached!");
                handleMobileUploadLimit(false);
            }
        }
    }

    public long getMobileUploadLimit() {
        // The long literal keeps the multiplication in long, e.g. 51200 KB gives 52428800 bytes.
        return dvtConfigurable.getConfirmAfterMobileUploadSizeKb() * 1024L;
    }

    @Override
    public boolean isUsingWrapperServiceInForegroundMode() {
        synchronized (uploadQueueState.getStateLock()) {
            log.d(LOG_TAG, "isUsingWrapperServiceInForegroundMode returns %b #wlfs", isMediaUploadRunningInForegroundMode);
            return isMediaUploadRunningInForegroundMode;
        }
    }

    @Override
    public boolean pause(int flag) {
        boolean wasUnpaused = (pauseReason == 0);

        log.d(LOG_TAG, "pause()");

        performAction(new ActionPauseResume(flag, 0));

        releaseWakeLock();

        return wasUnpaused && (pauseReason != 0);
    }

    @Override
    public boolean resume(int flag) {
        boolean wasUnpaused = (pauseReason == 0);

        log.d(LOG_TAG, "resume()");

        performAction(new ActionPauseResume(0, flag));

        boolean unpaused = !wasUnpaused && (pauseReason == 0);

        if (unpaused && isUploading()) {
            acquireWakeLock();
            startWrapperService(getUploadQueueServiceUserId(),false,false, itemRepositoryQuery);
        }

        return unpaused;
    }

    @Override
    public boolean performPreconditionChecks() {
        boolean preconditionsMet = true;
        if (!reachability.isReachable(getAllowedNetwork())) {
            log.d(LOG_TAG, "No Valid network to perform backup");
            notifyBackupFailure(302);
            preconditionsMet = false;
        }
        if (!batteryState.isOk()) {
            log.d(LOG_TAG, "Battery level is not ok to perform backup");
            notifyBackupFailure(306);
            preconditionsMet = false;
        }
        return preconditionsMet;
    }

    /**
     * Adds an item to upload.
     */
    @Override
    public void putItem(@NonNull FolderItem folderItem) {
        if (!dvtConfigurable.isLoggedOut()) {
            putItem(folderItem, false);
        }
    }

    /**
     * Adds an item to upload.
     */
    public void putItem(FolderItem folderItem, boolean retry) {
        if (!dvtConfigurable.isLoggedOut()) {
            log.d(LOG_TAG, "putItem()");
            performAction(new ActionPutItem(folderItem, retry));
        }
    }

    /**
     * Places action link in the queue, to be processed later. Task is not
     * scheduled when there is any other task in queue, and new action may
     * cancel out with previously scheduled one.
     */
    public void performAction(ActionBase action) {
        log.d(LOG_TAG, "performAction(%s)", action.mRequest);

        try {

            // Try to process the action immediately. It is only possible when no other actions
            // are pending and the lock is available.
            if (actionRequestQueue.isEmpty()) {
                if (synchronizationLock.tryLock()) {
                    executeAction(action);
                    synchronizationLock.unlock();
                    return;
                } else {
                    log.v(LOG_TAG, "synchronizationLock.tryLock()[1]: false");
                }
            } else {
                log.v(LOG_TAG, "actionRequestQueue.isEmpty(): false");
            }

            // Actions, that are in quque, must be executed first. If current action can modify
            // action already scheduled for future execution, perform this operation.
            if (!reduceActions(action)) {
                // If current action do not modify actions already in queue, just schedule it to be processed as soon as possible.
                synchronized (actionLock) {
                    actionRequestQueue.put(action);
                    log.d(LOG_TAG, "\tscheduled");
                }

            }

            // After action has been scheduled, we will try to process it immediately.
            // Might be that it will allow already
            // scheduled actions to be processed as well, and might be that action
            // will be processed later, when thread will be available.
            if (synchronizationLock.tryLock()) {
                processActionQueue();
                synchronizationLock.unlock();
            } else {
                log.v(LOG_TAG, "synchronizationLock.tryLock()[2]: false");
            }
        } catch (InterruptedException e) {
            log.e(LOG_TAG, "\tInterruptedException: %s", e);
        } catch (IllegalMonitorStateException e) {
            log.e(LOG_TAG, "\tIllegalMonitorStateException: %s", e);
        }
    }

    /**
     * Merges a pause/resume action into the pause/resume action at the head of the queue.
     *
     * @return If true then action was merged and should be discarded.
     * If false quueue should not be modified and action should be processed
     * with other actions.
     */
    private boolean reduceActions(ActionBase action) {
        ActionBase actionQueue = null;

        synchronized (actionLock) {
            actionQueue = actionRequestQueue.peek();
        }

        if (actionQueue != null) {
            if ((ActionRequest.PAUSE_RESUME == action.mRequest)
                    && (ActionRequest.PAUSE_RESUME == actionQueue.mRequest)) {
                log.d(LOG_TAG, "reduceActions(): last={0x%x, 0x%x}, new={0x%x, 0x%x}",
                        ((ActionPauseResume) actionQueue).mPauseReason, ((ActionPauseResume)
                                actionQueue).mResumeReason, ((ActionPauseResume) action).mPauseReason, ((ActionPauseResume) action).mResumeReason);

                final int pauseReason = ((ActionPauseResume) actionQueue).mPauseReason | ((ActionPauseResume) action).mPauseReason;
                final int resumeReason = ((ActionPauseResume) actionQueue).mResumeReason | ((ActionPauseResume) action).mResumeReason;
                ((ActionPauseResume) actionQueue).mPauseReason = pauseReason & ~(pauseReason & resumeReason);
                ((ActionPauseResume) actionQueue).mResumeReason = resumeReason & ~(pauseReason & resumeReason);
                if (0 == ((ActionPauseResume) actionQueue).mPauseReason && 0 == ((ActionPauseResume) actionQueue).mResumeReason) {
                    // Pause & resume request completely annihilates
                    synchronized (actionLock) {
                        log.d(LOG_TAG, "reduceActions(): true, resume annihilated by pause: 0x0");
                        actionRequestQueue.poll();
                    }
                } else {
                    log.d(LOG_TAG, "reduceActions(): true, pause = 0x%x, resume = 0x%x", ((ActionPauseResume) actionQueue).mPauseReason, ((ActionPauseResume) actionQueue).mResumeReason);
                }
                return true;
            }
        }
        log.d(LOG_TAG, "reduceActions(): false");
        return false;
    }

    /**
     * Each poll holds actionLock only briefly and the action runs outside it, so other threads can
     * keep enqueuing; the loop stops only when a poll finds nothing, so actions added meanwhile
     * run too.
     */
    public void processActionQueue() {
        log.d(LOG_TAG, "> processActionQueue()");
        while (true) {
            ActionBase action = null;
            synchronized (actionLock) {
                action = actionRequestQueue.poll();
            }
            if (action != null) {
                executeAction(action);
            } else {
                log.d(LOG_TAG, "< processActionQueue()");
                return;
            }
        }
    }

    /**
     * Unknown or null-mapped request kinds fall through to the default case and do nothing.
     */
    public void executeAction(ActionBase action) {
        log.d(LOG_TAG, "executeAction(%s)", action.mRequest);
        switch (action.mRequest) {
            case PAUSE_RESUME:
                ActionPauseResume ac = (ActionPauseResume) action;
                if (0 != ac.mPauseReason) {
                    doPause(ac.mPauseReason);
                }
                if (0 != ac.mResumeReason) {
                    doResume(ac.mResumeReason);
                }
                break;
            case PUT_ITEM:
                doPutItem(((ActionPutItem) action).folderItem, ((ActionPutItem) action).mRetry);
                break;
            case PUT_ITEM_IN_PROGRESS:
                doPutItem(((ActionPutItemInProgress) action).folderItem, false, true);
                break;
            case RETRY_ITEM:
                doRetryItem(((ActionRetryItem) action).folderItem);
                break;
            case CANCEL_ITEM:
                doCancelItem(((ActionCancelItem) action).folderItem);
                break;
            case CANCEL_BACKUP:
                doCancelBackup();
                break;
            case CANCEL_ALL:
                doCancelAll(true);
                break;
            default:
                break;
        }
    }

    public ActionPauseResume getActionPauseResume() {
        return new ActionPauseResume(0, 0);
    }

    public LinkedBlockingQueue<ActionBase> getActionRequestQueue() {
        return actionRequestQueue;
    }

    public ActionRequest getActionRequestPauseResume() {
        return ActionRequest.PAUSE_RESUME;
    }

    /**
     * Get current file progress, between 0 and 100.
     * @return Progress value in percents.
     */
    @Override
    public int getCurrentFileProgress() {
        synchronized (UploadQueue.this) {
            if (0 != currentFileSize) {
                return (int)(uploadedCurrentFileSize * 100 / currentFileSize);
            }
        }
        return 0;
    }

    @Override
    public int getPendingFilesCount() {
        return pendingItemsQueue.size();
    }

    @NonNull
    @Override
    public List<FolderItem> getDescriptionItemList() {
        // Returns the live list, not a copy.
        return descriptionItemList;
    }

    @Override
    public long getUploadTotalSize() {
        return uploadTotalSize;
    }

    @Override
    public synchronized long getUploadedSize() {
        return uploadedSize + uploadedCurrentFileSize;
    }

    @Override
    public long getCurrentUploadedSize() {
        return uploadedSize;
    }

    @Override
    public long getCurrentFileSize() {
        return currentFileSize;
    }

    @Override
    public int getUploadTotalFilesCount() {
        return uploadTotalFilesCount;
    }

    @Override
    public synchronized int getUploadedFilesCount() {
        return uploadedFilesCount;
    }

    @Override
    public int getUploadedSizeProgress() {
        synchronized (UploadQueue.this) {
            log.d(LOG_TAG, "getUploadedSizeProgress > uploadedSize=%d, uploadedCurrentFileSize=%d, uploadTotalSize=%d", uploadedSize, uploadedCurrentFileSize, uploadTotalSize);
            if (0 != uploadTotalSize) {
                return (int)((uploadedSize + uploadedCurrentFileSize) * 100 / uploadTotalSize);
            } else {
                return 0;
            }
        }
    }

    @Override
    public boolean isInSingleFileMode() {
        if (1 == uploadTotalFilesCount) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isActive() {
        return isUploading();
    }

    @Override
    public boolean isUploading() {
        if (isUploading.get() == pendingItemsQueue.isEmpty()) {
            log.e(LOG_TAG, "isUploading=%b, pendingItemsQueue.isEmpty()=%b", isUploading.get(), pendingItemsQueue.isEmpty());
        }

        return isUploading.get();
    }

    @Override
    public boolean isUploadFinished() {
        return pendingItemsQueue.isEmpty();
    }

    @Override
    public boolean isRoamingPause() {
        // Checks whether bit 0x80 of the pause mask is set.
        return 128 == (pauseReason & 0x80);
    }

    @Override
    public synchronized void onBatteryLow() {
        log.d(LOG_TAG, "onBatteryLow[0x%h]", this);
        if ((overriddenPauseReasons & 0x100) == 0) {
            pause(256);
        } else {
            resume(256);
        }
    }

    @Override
    public synchronized void onBatteryOk() {
        log.d(LOG_TAG, "onBatteryOk[0x%h]", this);
        overriddenPauseReasons &= ~0x100;
        resume(256);
    }

    @Override
    public void onCall() {
        // dummy
    }

    @Override
    public synchronized void onRoamingStart() {
        log.d(LOG_TAG, "onRoamingStart[0x%h]", this);

        reachability.isReachable("WiFi");

        resume(128);
    }

    @Override
    public synchronized void onRoamingStop() {
        log.d(LOG_TAG, "onRoamingStop[0x%h]", this);
        overriddenPauseReasons &= ~0x80;
        resume(128);
    }

    @Override
    public boolean onConfigurationChanged(List<String> configList) {
        if (null != configList && !configList.isEmpty()) {
            final String wifiSetting = dvtConfigurable.getSettingWifiValue();
            for (final String id : configList) {
                if (wifiSetting.equals(id)) {
                    // Wifi only setting changed...
                    boolean wifiOnly = dvtConfigurable.getWifiSettingAsBoolean();
                    setAllowedNetwork(wifiOnly && !manualNoWiFiOverride ? "WiFi" : "Any");

                    // resume uploading if it was paused by the wifi only setting
                    if (!wifiOnly && 2048 == (pauseReason & 0x800)) {
                        resume(2048);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private void dumpServiceUsers() {
        // Logs each registered wrapper-service user.
        log.d(LOG_TAG, "dumpServiceUsers #wlfs");
        for (String serviceUser : wrapperServiceUsers) {
            Object[] msgArgs = { serviceUser };
            log.d(LOG_TAG, "- service user: %s #wlfs", msgArgs);
        }
    }

    /**
     * Called from doPutItem when a new session begins; starts the base-class listeners and, when
     * enabled, the batch handler, zeroes all session counters and quota caches, clears overrides
     * and the mobile counter, and tells backup observers the backup started.
     */
    public void startNewQueue() {
        log.d(LOG_TAG, "startNewQueue()");
        listenServices();
        startBatchFileCreatorHandler();
        descriptionItemList.clear();
        uploadTotalFilesCount = 0;
        uploadFailedFilesCount = 0;
        uploadSuccessFilesCount = 0;
        uploadedFilesCount = 0;
        uploadTotalSize = 0;
        uploadedSize = 0;
        checkDuplicates = true;
        wasCancelAllButtonHit = false;
        lastUploadingItemBeforeCancelAll = null;
        fileExistenceTask = null;
        restartCount = 0;
        backupItems = 0;
        uploadedCallCount = 0;
        totalStorage = 0;
        usedStorage = 0;
        nedsReloadUsage = false;
        firstItemSize = 0;
        silentCancel = false;
        overriddenPauseReasons = 0;
        sessionTransferData.reset();
        resetMobileUploadCounter();
        serviceUnavailableHandler.cancel(context);
        if (digitalVaultBackupService!=null){
            dvtBackUpObserverStore.onBackUpStarted(digitalVaultBackupService);
        }
    }

    /**
     * Synchronized like the other methods that touch mobileUploadCounter.
     */
    public synchronized void resetMobileUploadCounter() {
        mobileUploadCounter = 0L;
    }

    /**
     * Sets the status callback {@link AbstractUploadCallback}
     * that receives update when upload is finished.
     *
     * @param cb dvt status callback, might be null to reset state
     */
    @Override
    public void setCallback(@Nullable AbstractUploadCallback<List<FileNode>> cb,
                            @Nullable PauseableTransport.Callback callback,
                            @Nullable DvtGuiCallback<Boolean> permissionCallback) {
        callbackTransfer = cb;
        baseCallback = callback;
        permissionCallbackTransfer = permissionCallback;
    }

    @Override
    public void setLastUploadActionManual(boolean manual) {
        lastUploadActionManual = manual;
    }

    @Override
    public boolean isLastUploadActionManual() {
        return lastUploadActionManual;
    }

    /**
     * Does nothing while a task exists. Otherwise builds a task and status for the head item; if
     * its checksum has stored progress, the byte count is restored and the larger mobile counter
     * kept, which can pause at once. A null head gives size 0 and performUpload finishes it at
     * once.
     */
    public void startProperUpload() {
        log.d(LOG_TAG, "startProperUpload()");
        String checksum = null;

        final FolderItem item = pendingItemsQueue.peek();

        checksum = item == null ? null : item.getChecksum();

        boolean uploadExistingSession = checksum != null && persistedCheckSumSet != null && persistedCheckSumSet.contains(checksum);

        if (uploadExistingSession) {
            log.d(LOG_TAG, "persisted info available for checksum : %s", checksum);
        }

        if (fileTask == null) {
            fileTask = new UploadFileTask(
                    remoteFileManagerImplFactory,
                    log,
                    contextPool,
                    this,
                    dvtConfigurable,
                    uploadErrorHandlerFactory.create(this),
                    UPLOAD_FILE_TASK_MAX_RETRIES
            );
            transferStatus = getUploadStatus(checksum, getFileSize(item));
            if (uploadExistingSession) {
                uploadedCurrentFileSize = transferStatus.getBytesTransferred();
                // Keeping the larger value means a resumed session cannot bypass the mobile limit
                // reached before.
                if (((UploadTransferStatus) transferStatus).getQueueMobileUploadCounter() > mobileUploadCounter) {
                    mobileUploadCounter = ((UploadTransferStatus) transferStatus).getQueueMobileUploadCounter();
                    handleMobileUploadLimit(reachability.isReachable("WiFi"));
                }
            }
            performUpload(item);
        } else {
            log.e(LOG_TAG, "\tfileTask != null");
        }
    }

    /**
     * Reads the "is_manual_upload" attribute; anything other than a Boolean, or a null item, means
     * false.
     */
    public boolean isManualBackup(FolderItem folderItem) {
        if (null == folderItem) {
            return false;
        }
        Object value = Util.INSTANCE.getAttributeValue("is_manual_upload", folderItem);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return false;
    }

    /**
     * Chunk limits and thread count come from the current configuration; persisted data read later
     * may add tokens and progress.
     */
    public UploadTransferStatus createUploadStatus(String checksum, long totalBytes) {
        return new UploadTransferStatus(
                dvtConfigurable.getMinChunkSize(),
                dvtConfigurable.getMaxChunkSize(),
                dvtConfigurable.getUploadThreadCount(),
                checksum,
                totalBytes);
    }

    /**
     * Returns the upload status for a file, filled with persisted progress when there is any.
     * @param checkSum the checkum of the file for which a transferStatus is requested
     * @param totalBytes total bytes (the size of the file)
     */
    public TransferStatus getUploadStatus(String checkSum, long totalBytes) {
        UploadTransferStatus uploadTransferStatus = createUploadStatus(checkSum, totalBytes);
        // Persisted values are only read when the status has a file checksum.
        if (!TextUtils.isEmpty(uploadTransferStatus.getFileCheckSum())) {
            queueProgressStorage.read(uploadTransferStatus);
        }

        // Non-empty tokens mean that the upload of this file has been attempted before.
        if (uploadTransferStatus.getTokens().size() > 0) {
            log.d(LOG_TAG, "Persisted information found for file checksum : %s", checkSum);
            // The total is replaced with the current file size before chunk counts are derived
            // from it.
            uploadTransferStatus.setTotalBytes(totalBytes);
            populateUploadStatusRemainingFields(uploadTransferStatus);
        }
        return uploadTransferStatus;
    }

    @Override
    public void initializePersistedChecksumList() {
        // Read all persisted checksums at once instead of querying storage for every single checksum.
        persistedCheckSumSet = queueProgressStorage.readCheckSums();

        // When nothing is persisted, store the current min chunk, max chunk and thread count values.
        if (persistedCheckSumSet.isEmpty()) {
            persistUploadSizeAndThreadValues();
        }
    }

    /**
     * Saves the current min and max chunk size and thread count under the public key constants.
     */
    public void persistUploadSizeAndThreadValues() {
        log.d(LOG_TAG, "Saving MIN and MAX chunk size to preferences");
        dvtConfigurable.saveMinMaxChunkSizeAndThreadCount(MIN_CHUNK_SIZE_KB, dvtConfigurable.getMinChunkSize());
        dvtConfigurable.saveMinMaxChunkSizeAndThreadCount(MAX_CHUNK_SIZE_KB, dvtConfigurable.getMaxChunkSize());
        dvtConfigurable.saveMinMaxChunkSizeAndThreadCount(UPLOAD_THREAD_COUNT, dvtConfigurable.getUploadThreadCount());
    }

    /**
     * Stores the status together with the chunk reference; a null argument is only logged.
     */
    private void persistStatusAndAddChunkRef(UploadTransferStatus transferStatus, TransportCallback.ChunkRef chunkRef) throws IOException {
        if (null!=transferStatus && null != chunkRef) {
            queueProgressStorage.store(transferStatus, chunkRef);
        } else {
            log.d(LOG_TAG, "either transferStatus or chunref is null , " + transferStatus+" chunkref : "+chunkRef);
        }
    }

    /**
     * Assumes each stored token is one full chunk. Example: 3 tokens, a 1048576-byte chunk size
     * and 5000000 total bytes give ceil(4.77) = 5 chunks and 3145728 bytes transferred.
     */
    public void populateUploadStatusRemainingFields(UploadTransferStatus transferStatus) {
        int totalExpectedTokens = transferStatus.getTokens().size();
        int chunkSize = Util.INSTANCE.calculateChunkSize(transferStatus);
        int totalExpectedNumberOfChunks = (int) Math.ceil((double) transferStatus.getTotalBytes() / chunkSize);
        long totalSizeSuccessfullyTransferred = totalExpectedTokens * chunkSize;
        log.d(LOG_TAG, "populateUploadStatusRemainingFields -- bytesTransferred: %d", totalSizeSuccessfullyTransferred);
        transferStatus.setBytesTransferred(totalSizeSuccessfullyTransferred);
        transferStatus.setChunkStatus(initializeSuccessfulChunksStatuses(totalExpectedNumberOfChunks, transferStatus.getTokens()));
    }

    /**
     * Creates the chunk statuses, marking a chunk as completed when a token exists for its index.
     */
    public ArrayList<ChunkStatus> initializeSuccessfulChunksStatuses(int totalExpectedNumberOfChunks, SparseArray<String> tokens) {
        ArrayList<ChunkStatus> chunkStatuses = new ArrayList<ChunkStatus>();
        for (int start=0; chunkStatuses.size() < totalExpectedNumberOfChunks; start++) {
            ChunkStatus chunkStatus = new ChunkStatus();
            if (tokens.get(start) != null) {
                chunkStatus.statusCode = 3;
                log.d(LOG_TAG, "Adding succesful chunk ref for index : %d", start);
            }
            chunkStatuses.add(chunkStatus);

        }
        return chunkStatuses;
    }

    /**
     * Anything other than a Boolean "isBackup" attribute, including a null item, counts as a
     * backup.
     */
    public boolean isBackup(FolderItem folderItem) {
        if (null == folderItem) {
            return true;
        }
        Object value = Util.INSTANCE.getAttributeValue("isBackup", folderItem);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return true;
    }

    /**
     * Returns the first backup transfer whose type equals the item's data class type, or null for
     * a null item or no match.
     */
    public DataClassTransfer getDataTransferOfType(FolderItem folderItem){
        long folderItemDataClassTypeId;
        List<DataClassTransfer> dataClassTransferList;
        if ( folderItem!= null){
            folderItemDataClassTypeId = folderItem.getDataClassType();
            dataClassTransferList = digitalVaultBackupService.getBackupTransfers();
            for (DataClassTransfer dataClassTransfer: dataClassTransferList){
                if(folderItemDataClassTypeId == dataClassTransfer.getTypes()){
                    return dataClassTransfer;
                }
            }
        }
        return  null;
    }

    /**
     * Moves one file and its bytes from the pending to the transferred totals; a null transfer is
     * ignored.
     */
    private void updateDataClassTransferStats(DataClassTransfer dataClassTransfer, long fileSize){
        if(dataClassTransfer != null){
            dataClassTransfer.setTransferredCount(dataClassTransfer.getTransferredCount() + 1);
            dataClassTransfer.setPendingCount(dataClassTransfer.getPendingCount() - 1);
            dataClassTransfer.setTransferredSize(dataClassTransfer.getTransferredSize() + fileSize);
            dataClassTransfer.setPendingSize(dataClassTransfer.getPendingSize() - fileSize);
        }
    }

    @Override
    public void startWrapperService(@NonNull String id, boolean isForegroundRequired, boolean userTriggered, @NonNull ItemRepositoryQuery itemRepositoryQuery) {
        this.itemRepositoryQuery = itemRepositoryQuery;
        chunkOptimizationEnabled = dvtConfigurable.isChunkOptimizationEnabled();
        log.d(LOG_TAG, "startWrapperService(id=%s, isForegroundRequired=%b) #wlfs", id, isForegroundRequired);
        synchronized (uploadQueueState.getStateLock()) {

            if (!wrapperServiceUsers.contains(id)) {
                log.d(LOG_TAG, "startWrapperService: new service user: %s #wlfs", id);
                wrapperServiceUsers.add(id);
            } else {
                log.d(LOG_TAG, "startWrapperService: existing service user: %s #wlfs", id);
            }

            boolean isServiceRunning = uploadQueueState.isRunning();
            boolean isForegroundStarted = isServiceRunning && uploadQueueState.isForegroundStarted();
            if (isServiceRunning && (!isForegroundRequired || isForegroundStarted)){
                log.d(LOG_TAG, "startWrapperService: already running #wlfs");
            } else {
                log.d(LOG_TAG,
                        "startWrapperService: starting service, isServiceRunning=%b, isForegroundRequired=%b, isForegroundStarted=%b #wlfs",
                        isServiceRunning, isForegroundRequired, isForegroundStarted);
                Intent intent = new Intent(context, UploadQueueService.class);
                intent.putExtra("foreground_required", isForegroundRequired);
                try {
                    context.startService(intent);
                }
                catch (Exception ex){
                    Object[] args = new Object[1];
                    args[0] = ex.getMessage();
                    log.d(LOG_TAG, "Exception at startService(UploadQueueService.class): %s" , args);
                }
            }
            if (isForegroundRequired && getUploadQueueServiceUserId().equals(id)) {
                isMediaUploadRunningInForegroundMode = true;
            }
            dumpServiceUsers();
        }
    }

    @Override
    public void stopWrapperService(@NonNull String id) {
        synchronized (uploadQueueState.getStateLock()) {
            if (!wrapperServiceUsers.contains(id)) {
                log.d(LOG_TAG, "stopWrapperService: unknown service user: %s #wlfs", id);
            } else {
                log.d(LOG_TAG, "stopWrapperService: existing service user: %s #wlfs", id);
                wrapperServiceUsers.remove(id);
                if (wrapperServiceUsers.isEmpty()) {
                    log.d(LOG_TAG, "stopWrapperService: no users left, stopping service #wlfs");
                    context.stopService(new Intent(context, UploadQueueService.class));
                    isMediaUploadRunningInForegroundMode = false;
                } else {
                    log.d(LOG_TAG, "stopWrapperService: can not stop, there are other users #wlfs");
                }
            }
            dumpServiceUsers();
        }
    }

    @Override
    public void cancelAll() {
        log.d(LOG_TAG, "cancelAll()");
        performAction(new ActionCancelAll());
    }

    public void cancelBackup() {
        log.d(LOG_TAG, "cancelBackup()");
        performAction(new ActionCancelBackup());
    }

    /**
     * @param forceCancel if true, all items are cancelled; otherwise only backup items are
     *                    cancelled unless every pending item is a backup item.
     */
    @Override
    public void cancelBackupItems(final boolean forceCancel) {
        // Cancelling all when only backup items remain also ends the session, which a per-item
        // cancel of the tail would not do in one step.
        log.d(LOG_TAG, "cancelBackupItems()");
        if (forceCancel || backupItems == pendingItemsQueue.size()) {
            cancelAll();
        } else {
            cancelBackup();
        }
    }

    @Override
    public void cancelItem(FolderItem folderItem) {
        log.d(LOG_TAG, "cancelItem()");
        performAction(new ActionCancelItem(folderItem));
    }

    @Override
    public void setSilentCancel(boolean silentCancel) {
        this.silentCancel = silentCancel;
    }

    @Override
    public boolean getSilentCancel() {
        return silentCancel;
    }

    /**
     * Sets 'cancel all button hit' indicator.
     */
    @Override
    public void setWasCancelAllButtonHit(boolean hit) {
        wasCancelAllButtonHit = hit;
    }

    //-----------------------------------------------------------------------
    // --- Callback for execute existence check
    //-----------------------------------------------------------------------
    public class ExistenceCallback extends AbstractGuiCallback<ContentQueryResponse> {

        private static final String LOG_TAG = "util.UploadQueue.ExistenceCallback";

        private final FolderItem folderItem;

        public ExistenceCallback(final FolderItem fi) {
            folderItem = fi;
        }

        @Override
        public boolean onError(Exception ex) {
            log.d(LOG_TAG, "onError(%s)", ex);
            if (fileExistenceTask != null) {
                sessionTransferData.addExistingCallsElapsedTime(fileExistenceTask.getExistingCallTimeElapsed());
            }
            if (isUploading() && 0 == pauseReason) {
                uploadFailedFilesCount++;
                folderItemTransferObserverStore.notifyTransferFailed(folderItem, new DvtException("err_existence_failure_error"));
                finishItem(folderItem, false);
                if (null != callbackTransfer) {
                    callbackTransfer.onError(ex);
                }

                return false;
            }
            if (null != permissionCallback) {
                if (0 != pauseReason) {
                    if (null != fileTask) {
                        fileTask.cancel();
                        fileTask = null;
                    }

                    if (null != fileExistenceTask) {
                        fileExistenceTask = null;
                    }
                }
                // When paused, a null exception is passed, so the queue's onError skips
                // handleUploadError and the item stays at the head.
                permissionCallback.onError(0 != pauseReason ? null : ex);
            }
            return true;
        }

        @Override
        public void onSuccess(ContentQueryResponse response) {
            log.d(LOG_TAG, "> onSuccess()");
            if (fileExistenceTask != null) {
                sessionTransferData.addExistingCallsElapsedTime(fileExistenceTask.getExistingCallTimeElapsed());
            }
            if (!isCancelled() && 0 == pauseReason) {

                if (null != response && ContentQueryResponse.Location.ACCOUNT == response.getLocation()) {

                    // Manual uploads may be re-uploaded when the clone flag is set, reusing the
                    // server's content token and checksum.
                    if (cloneDuplicateForManualUpload && isManualBackup(folderItem)) {
                        folderItem.setContentToken(response.getContentToken());
                        folderItem.setChecksum(response.getChecksum());
                        if (null != callbackTransfer) {
                            callbackTransfer.onStartUploading(folderItem);
                        }
                        folderItemTransferObserverStore.notifyTransferStarted(folderItem);
                        startProperUpload();
                    } else {
                        setDuplicate(response.getContentToken());
                    }

                    log.d(LOG_TAG, "item already exists in server, re-caching...");

                    // Only reports the item completed to observers.
                    handleLocalIndexCache(folderItem, response.getContentToken(), itemRepositoryQuery);
                } else if (checkDescIfExternalStorageRemoved() && isExternalStorageRemoved) {
                    if (!isUploading()) {
                        return;
                    }
                    folderItemTransferObserverStore.notifyTransferFailed(folderItem, new DvtException("err_existence_failure_error"));
                    finishItem(folderItem, false);
                    // Report that the SD card has been removed
                    if (null != callbackTransfer) {
                        callbackTransfer.onError(new DvtException("err_card_not_inserted"));
                    } else if (null != permissionCallback) {
                        permissionCallback.onError(new DvtException("err_card_not_inserted"));
                    }
                }
                else {
                    // For this location the server's content token and checksum are copied to the
                    // item before uploading.
                    if (response != null && ContentQueryResponse.Location.SAL == response.getLocation()) {
                        folderItem.setContentToken(response.getContentToken());
                        folderItem.setChecksum(response.getChecksum());
                    }

                    //Item doesn't exist in server,  lets proceed with upload in case there is enough space
                    if (null != callbackTransfer) {
                        callbackTransfer.onStartUploading(folderItem);
                    }
                    long fileSize = getFileSize(folderItem);
                    handleUsage(fileSize);

                }
                log.d(LOG_TAG, "< onSuccess()");
            }
        }

        /**
         * The item is finished as completed unless it is a non-backup file in single-file
         * foreground mode, in which case it stays at the head. Duplicate listeners are then told,
         * and the backup service gets a progress value.
         */
        public void setDuplicate(final String contentToken) {
            log.d(LOG_TAG, "setDuplicate()");
            boolean inForeground = isUsingWrapperServiceInForegroundMode();

            if (isBackup(folderItem) || (!isInSingleFileMode() || !inForeground)) {
                folderItemTransferObserverStore.notifyTransferCompleted(folderItem);
                finishItem(folderItem, true);
            }

            if (null != callbackTransfer) {
                if (!TextUtils.isEmpty(contentToken)) {
                    callbackTransfer.onIndexDuplicate(contentToken, null);
                }
                callbackTransfer.onDuplicate(isInSingleFileMode(), folderItem);
            }

            final long uploadTotalSize = getUploadTotalSize();
            if (digitalVaultBackupService != null && uploadTotalSize > 0) {
                float uploadedSize = getUploadedSize() / uploadTotalSize;

                dvtBackUpObserverStore.onBackUpProgress(digitalVaultBackupService, uploadedSize);
            }
        }
    }

    @Override
    public void setManualNoWiFiOverride(boolean manualNoWiFiOverride) {
        this.manualNoWiFiOverride = manualNoWiFiOverride;
    }

    @Override
    public void notifyBackupFailure(int error){
        if(digitalVaultBackupService!=null) {
            dvtBackUpObserverStore.onBackUpFailed(digitalVaultBackupService, error);
        }
    }

    @Override
    public void onAfterConnected(boolean wifiOn) {
        super.onAfterConnected(wifiOn);
        handleMobileUploadLimit(wifiOn);
    }

    @Override
    public void setFolderItemBackupServiceImpl(@NonNull DigitalVaultBackUpService folderItemBackupServiceImpl){
        digitalVaultBackupService = folderItemBackupServiceImpl;
    }

    /**
     * Callback that is passed to {@link DownloadPermissionTask} task for handling file-size permission check.
     * When there is enough space, the upload of the current item is started.
     * For <b>quota exceeded</b> issue, {@link DigitalVaultBackUpService} is notified about the error.
     */
    public class PermissionCallback extends AbstractGuiCallback<Boolean> {

        private PermissionCallback() {
        }

        @Override
        public void onSuccess(Boolean result) {


            if (!result) {
                // Quota exceeded
                triggerQuotaExceededError();

            } else {
                // Usage space left is OK for uploading

                // Resume execution of file-upload
                if (pendingItemsQueue.peek() == null) {
                    if (null != permissionCallbackTransfer) {
                        permissionCallbackTransfer.onError(new NullPointerException("empty item"));
                    } else {
                        log.e(LOG_TAG, "item is empty");
                    }
                } else {
                    isUploading.set(true);
                    uploadListener.setIsCancelled(false);
                    fileExistenceTask = null;

                    uploadedCurrentFileSize = 0L;
                    startProperUpload();
                }
            }
        }

        @Override
        public boolean onError(Exception ex) {
            if ((ex instanceof DvtException) && "err_cannot_login".equals(((DvtException) ex).getCode()) && permissionCallbackTransfer != null) {
                return permissionCallbackTransfer.onError(ex);
            }
            return UploadQueue.this.callback.onError(ex);
        }
    }

    @Override
    public int getUploadFailedFilesCount() {
        return uploadFailedFilesCount;
    }

    @Override
    public int getTotalSuccessFilesCount() {
        return uploadSuccessFilesCount;
    }

    @Override
    public int getTotalFailedFilesCount() {
        return pendingItemsQueue.size();
    }

    @Override
    public void clearUploadDescriptionItemList() {
        descriptionItemList.clear();
    }

    @Override
    public void clearPersistedProgress(String checksum) {
        queueProgressStorage.delete(checksum);
    }

    @Override
    public void clearProgressDB() {
        queueProgressStorage.deleteAll();
    }

    @Override
    public void setPauseReason(int val) {
        pauseReason = val;
    }

    /**
     * Does nothing unless the batch feature is on; the handler reports back to this queue as its
     * finalization observer.
     */
    private void startBatchFileCreatorHandler() {
        if (!isBatchFileCreateEnabled()) {
            return;
        }
        batchFileCreatorHandler = batchFileCreatorHandlerFactory.create(this);
        batchFileCreatorHandler.start();
    }

    /**
     * Clearing the field makes later chunk results skip batch enqueueing.
     */
    private void stopBatchFileCreatorHandler() {
        if (this.batchFileCreatorHandler != null) {
            this.batchFileCreatorHandler.stop();
            this.batchFileCreatorHandler = null;
        }
    }

    private void handleLocalIndexCache(FolderItem item, String contentToken, ItemRepositoryQuery itemRepositoryQuery) {
        folderItemTransferObserverStore.notifyTransferCompleted(item);
    }

    /**
     * Counts the failure and finishes the current item without clearing stored progress, so a
     * later retry can resume. finishCurrentItem polls the head whatever item is given.
     */
    private void handleUploadError(@NonNull FolderItem item, @NonNull Exception e) {
        uploadFailedFilesCount++;
        finishCurrentItem(item.getChecksum(), false);
        folderItemTransferObserverStore.notifyTransferFailed(item, e);
    }

    /**
     * Clears stored progress only when completed. Polls the head, counts its bytes and file,
     * updates class stats and timings, drops the task and starts the next item; an already empty
     * queue ends the session instead.
     */
    public void finishCurrentItem(String transferStatusChecksum, boolean completed) {
        log.d(LOG_TAG, "> finishCurrentItem(), queueSize=%d", getPendingFilesCount());
        if (completed) {
            log.d(LOG_TAG, "finish called clearing progress for checksum : %s ", transferStatusChecksum);
            clearPersistedProgress(transferStatusChecksum);
        } else {
            log.d(LOG_TAG, "finish called but not clearing progress for checksum : %s ", transferStatusChecksum);
        }
        // Current uploaded file is from queue, so it needs to be removed to
        // mark progress correctly.
        if (!pendingItemsQueue.isEmpty()) {
            FolderItem item = pendingItemsQueue.poll();
            if (isBackup(item)) {
                backupItems--;
            }
            // ...remove from queue, so upload progress will be correct, and
            // increase number of uploaded items & uploaded size.
            long fileSize = getFileSize(item);
            log.d(LOG_TAG, "item size=%d", fileSize);
            uploadedSize += fileSize;
            increaseUploadedCount();
            uploadedCurrentFileSize = 0L;

            DataClassTransfer dataClassTransfer = getDataTransferOfType(item);
            updateDataClassTransferStats(dataClassTransfer, fileSize);

            if(fileTask != null) {
                sessionTransferData.addTotalTransferElapsedTime(fileTask.getRealTransferTime());
                sessionTransferData.addTotalIdleTime(fileTask.getIdleTime());
                sessionTransferData.addRealTransferFileSize(fileTask.getFileSize());
            }
            fileTask = null;
            notifyMediaDataClassTransferUpdated();

            startUpload();
        }
        else {
            onUploadFinished(false);
        }
        log.d(LOG_TAG, "< finishCurrentItem(), queue size=%d", getPendingFilesCount());
    }

    /**
     * The head item is finished through finishCurrentItem, which advances the queue; any other
     * item is just removed without changing counters.
     */
    public void finishItem(FolderItem folderItem, boolean writeInHistory) {
        log.d(LOG_TAG, "finishItem(0x%h)", folderItem);
        if (isItemCurrent(folderItem)) {
            String checkSum = folderItem.getChecksum();
            finishCurrentItem(checkSum, writeInHistory);
        }
        else {
            if (isBackup(folderItem)) {
                backupItems--;
            }
            pendingItemsQueue.remove(folderItem);
        }
    }

    /**
     * Compares with equals, so the argument must not be null.
     */
    public boolean isItemCurrent(FolderItem folderItem) {
        FolderItem element = pendingItemsQueue.peek();
        if ((null != element) && folderItem.equals(element)) {
            return true;
        }
        return false;

    }

    /**
     * With batch create on and a normal end, the handler is told nothing more will be enqueued and
     * the session ends later through onAllFilesFinalized; otherwise it ends now.
     */
    public void onUploadFinished(final boolean allFilesFinalized) {
        if (isBatchFileCreateEnabled() && !allFilesFinalized && batchFileCreatorHandler != null) {
            batchFileCreatorHandler.markNoMoreFilesToEnqueue();
        } else {
            doFinishUpload(allFilesFinalized);
        }
    }

    /**
     * Resets quota caches and flags, stops the batch handler, wake lock and wrapper service, and
     * reports the outcome: a cancel-all sends 320, any failure sends 305, otherwise completion.
     * The item list is cleared only with no backup service or after cancel-all.
     */
    private void doFinishUpload(final boolean allFilesFinalized) {
        log.d(LOG_TAG, "doFinishUpload(), all success: %b", allFilesFinalized);

        uploadedCallCount = 0;
        totalStorage = 0;
        usedStorage = 0;
        nedsReloadUsage = false;
        firstItemSize = 0;
        isUploading.set(false);
        stopBatchFileCreatorHandler();
        sessionTransferData.markSessionEnd();
        releaseWakeLock();
        stopWrapperService(getUploadQueueServiceUserId());

        if (allFilesFinalized || uploadFailedFilesCount > 0) {
            if (digitalVaultBackupService!=null) {
                if (allFilesFinalized) {
                    dvtBackUpObserverStore.onBackUpFailed(digitalVaultBackupService, 320);
                } else {

                    dvtBackUpObserverStore.onBackUpFailed(digitalVaultBackupService, 305);
                }
                digitalVaultBackupService.clearFolderItemSources();
            }
        } else {
            if (digitalVaultBackupService!=null) {
                dvtBackUpObserverStore.onBackUpCompleted(digitalVaultBackupService);
                digitalVaultBackupService.clearFolderItemSources();
            }
        }
        if (null != callbackTransfer) {
            // For a single file the size of the current file is reported,
            // otherwise the total size of all files.
            if (1 == uploadTotalFilesCount) {
                callbackTransfer.onFinished(currentFileSize, uploadTotalFilesCount);
            } else {
                callbackTransfer.onFinished(uploadTotalSize, uploadTotalFilesCount);
            }
        }

        if (null != dvtConfigurable) {
            dvtConfigurable.saveLastUploadStatus(uploadTotalFilesCount);

            log.d(LOG_TAG, "tuturek onUploadFinished false");
        }
        // remove all listeners
        forgetServices();
        fileExistenceTask = null;
        if(fileTask !=null) {
            sessionTransferData.addTotalTransferElapsedTime(fileTask.getRealTransferTime());
            sessionTransferData.addTotalIdleTime(fileTask.getIdleTime());
            sessionTransferData.addRealTransferFileSize(fileTask.getFileSize());
        }
        fileTask = null;
        silentCancel = false;
        overriddenPauseReasons = 0;
        resetMobileUploadCounter();
        serviceUnavailableHandler.cancel(context);
        if((digitalVaultBackupService==null) || allFilesFinalized) {
            clearUploadDescriptionItemList();
        }

    }

    @NonNull
    @Override
    public SessionTransferData getCurrentSessionTransferData() {
        return sessionTransferData;
    }

    @NonNull
    @Override
    public SessionTransferData getSessionTransferData() {
        // Refreshes the session data from the current counters and the running task's transfer
        // time before returning it.
        final long currentFileTransferElapsedTime = fileTask != null ? fileTask.getRealTransferTime() : 0;
        sessionTransferData.updateIfNecessary(log, uploadedFilesCount, uploadTotalFilesCount, uploadedCurrentFileSize, uploadedSize, uploadTotalSize, currentFileTransferElapsedTime);
        return sessionTransferData;
    }

    @Override
    public void triggerQuotaExceededError() {
        if (null != permissionCallbackTransfer) {
            permissionCallbackTransfer.onSuccess(false);
        }
        notifyBackupFailure(304);
    }

    /**
     * This queue's own id in the wrapper-service user list.
     */
    private String getUploadQueueServiceUserId() {
        return UploadQueue.class.getName();
    }

    @Override
    public void acquireWakeLock() {
        wakeLockManager.acquireWakeLock(wakeLock, "UploadQueue");
    }

    @Override
    public void releaseWakeLock() {
        wakeLockManager.releaseWakeLock(wakeLock, "UploadQueue");
    }

    @Override
    public void onWifiSignInCanceled() {
        log.d(LOG_TAG, "onWifiSignInCanceled()");
        cancelAll();
        pauseReason &= ~4;
    }

    private boolean isBatchFileCreateEnabled() {
        // Queried on every call, so the flag can change between sessions.
        return featureManager.isEnabled(new FeatureIdentifier("batchFileCreateEnabled"));
    }

    @Override
    public void onAllFilesFinalized() {
        doFinishUpload(false);
    }

    @Override
    public void onFilesFinalizationSucceeded(@NonNull List<FileNode> fileNodes) {
        notifyCallbackTransferSuccess(fileNodes);
    }

    @Override
    public void onFilesFinalizationFailed(@NonNull List<FolderItem> failedItems, @NonNull DvtException e) {
        for (FolderItem item : failedItems) {
            handleUploadError(item, e);
        }
        notifyCallbackTransferError(e);
    }

    @Nullable
    @Override
    public Object putItems(@NonNull List<? extends FolderItem> folderItems, @NonNull List<? extends FolderItemValidating> itemsValidation, boolean b, @NonNull Continuation<? super Unit> continuation) {
        return null;
    }
}
