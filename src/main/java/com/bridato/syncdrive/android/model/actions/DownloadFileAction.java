/*
 * Starts a restore download of one item described by a Bundle and reports its progress, outcome
 * and errors to registered listeners. perform stores the bundle, creates a main-thread Handler,
 * builds an ItemQueryDto in formulateQuery and registers a listener keyed by the item's server
 * path in a static list shared by every instance. It then checks download storage, local space and
 * remote size in checkPreconditions before startProperDownload configures the restore service and
 * starts the restore. The anonymous callback built in the constructor receives progress,
 * duplicate, wifi sign-in, error, success and cancel events, throttles progress updates and
 * signals the listeners whose path matches. Most notify methods have empty bodies here, so unless
 * overridden those steps do nothing.
 */
package com.bridato.syncdrive.android.model.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.minonia.android.networkmanager.transport.PauseableTransport;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvApiConfiguration;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSource;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.AbstractDownloadCallback;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PauseableTransport.Callback so the restore service can report pause changes through
 * onPauseReasonChange; startProperDownload registers this instance with setPauseableCallBack.
 */
public class DownloadFileAction implements FileAction, Constants, PauseableTransport.Callback {

    /**
     * Supplies the batch id at construction and the total and pending file counts that onError
     * uses to decide whether to report an error.
     */
    public final DownloadQueue mDownloadQueue;

    protected final Converter mConverter;

    protected final DownloadDescriptionItemHolder mDownloadDescriptionItemHolder;

    /**
     * Static, so listeners registered by one instance can be signalled by another instance
     * handling the same server path; adds and removes lock on the list itself.
     */
    private static final ArrayList<Listener> mListeners = new ArrayList<Listener>();

    private final FileDownloadController mFileDownloadController;

    protected final ThumbnailCacheManager thumbnailCacheManager;

    /**
     * Passed into every thumbnail SAVE request built by saveIndexValue; updateLocalFileDao is the
     * hook perform calls to replace it.
     */
    protected LocalFileDao localFileDao;

    protected DigitalVaultRestoreService digitalVaultRestoreService;

    protected RestoreSdk restoreSdk;

    /**
     * Created once by prepareCallback in the constructor; its cancelled state gates progress
     * output and makes cancel() run its body only once.
     */
    private final AbstractDownloadCallback<Path> mDownloadCallback;

    /**
     * Taken from the queue when the instance is built, so each instance passes its own id to the
     * restore service.
     */
    private final long mBatchId;

    private final WindowManager mWindowManager;

    protected final PreferencesEndPoint preferencesEndPoint;

    private final MediaRestoreFolderItemSource.Factory mediaRestoreFolderItemSourceFactory;

    protected final PermissionManager permissionManager;

    /**
     * Set in perform from the query path; the signal methods notify only listeners whose
     * registered path equals this value.
     */
    private String mServerPath;

    protected DescriptionItem mDescriptionItem;

    protected ItemQueryDto mQuery;

    protected String mFileName;

    /**
     * Text shown with progress: the file name for single files, or whatever
     * notifyDownloadMultiFileProgress returns; getPauseReasonDescription returns it as well.
     */
    private String mDefaultProgressDescription;

    protected static final String LOG_TAG = "DownloadFileAction";

    protected final Log mLog;

    /**
     * Static, so the "original_size" entry is written only by the first perform call of any
     * instance while the class stays loaded.
     */
    private static boolean mIsFileSizeSet = false;

    private final TypeRecognizationUtils mTypeRecognizationUtils;

    private final ApiConfigManager mApiConfigManager;

    private final DataStorage mDataStorage;

    protected final Context mContext;

    /**
     * Created in perform on the main looper; postToHandler dereferences it, so perform must run
     * before any posted error.
     */
    protected Handler mHandler;

    protected Bundle mBundle;

    /**
     * Read from "retry_file"; on a retry startProperDownload does not add the item to the holder a
     * second time.
     */
    private boolean mRetry;

    /**
     * Time of the last progress notification that passed the one-second throttle in
     * notifyDownloadProgress.
     */
    private long notificationProgressUpdateTime;

    /**
     * Only stores collaborators plus the callback and batch id; no download starts until perform
     * is called.
     */
    public DownloadFileAction(LocalFileDao localFileDao, Log log, Converter converter,
            TypeRecognizationUtils typeRecognizationUtils,
            DownloadDescriptionItemHolder downloadDescriptionItemHolder,
            ApiConfigManager apiConfigManager, DownloadQueue downloadQueue,
            DataStorage dataStorage, FileDownloadController fileDownloadController,
            ThumbnailCacheManager thumbnailCacheManager, Context context,
            WindowManager windowManager, PreferencesEndPoint preferencesEndPoint,
            DigitalVaultRestoreService digitalVaultRestoreService,
            RestoreSdk restoreSdk, PermissionManager permissionManager,
            MediaRestoreFolderItemSource.Factory mediaRestoreFolderItemSourceFactory) {
        this.localFileDao = localFileDao;
        mLog = log;
        mLog.d(LOG_TAG, "DownloadFileAction[0x%h]", this);
        mConverter = converter;
        mTypeRecognizationUtils = typeRecognizationUtils;
        mDownloadDescriptionItemHolder = downloadDescriptionItemHolder;
        mApiConfigManager = apiConfigManager;
        mDownloadQueue = downloadQueue;
        mDataStorage = dataStorage;
        mFileDownloadController = fileDownloadController;
        this.thumbnailCacheManager = thumbnailCacheManager;
        mContext = context;
        this.digitalVaultRestoreService = digitalVaultRestoreService;
        // Must follow the mLog assignment, because the anonymous callback passes mLog to its
        // superclass when it is created.
        mDownloadCallback = prepareCallback();
        // Must follow the mDownloadQueue assignment, which the batch id comes from.
        mBatchId = mDownloadQueue.createBatchId();
        mWindowManager = windowManager;
        this.preferencesEndPoint = preferencesEndPoint;
        this.permissionManager = permissionManager;
        this.restoreSdk = restoreSdk;
        this.mediaRestoreFolderItemSourceFactory = mediaRestoreFolderItemSourceFactory;
    }

    /**
     * Returns true only when space and size checks pass and the download was started, unless the
     * wifi dialog hook vetoes a single-item batch. Each failure path posts signalActionError to
     * the main thread, so listeners hear of it after this returns. The started notification is
     * sent only for the first item of a batch.
     */
    private boolean checkPreconditions(boolean checkSpace, boolean wifiOnly) {
        mLog.d(LOG_TAG, "> checkPreconditions(%b, %b)", checkSpace, wifiOnly);
        Boolean result = false;
        // Only the first item of a batch runs the space check, so later items do not check space
        // again.
        final boolean isFirst = isFirstInBatch();
        final boolean available = isAvailable(checkSpace, isFirst);
        mLog.d(LOG_TAG, "isAvailable = %b, isFirstInBatch = %b", available, isFirst);
        if (!available) {
            handlerError("err_no_space_on_device");
            postToHandler(new Runnable() {

                @Override
                public void run() {
                    signalActionError();
                }
            });
        } else {
            // The size check uses this item's own "size", not the batch total that isAvailable may
            // use.
            final long remoteFileSize = mBundle.getLong("size");
            // On success the download starts here, before the wifi dialog check below, so a later
            // false result does not stop a download already started.
            if (mFileDownloadController.checkRemoteFileSize(remoteFileSize)) {
                startProperDownload(wifiOnly);
                result = true;
            } else {
                handlerError("err_file_too_large");
                postToHandler(new Runnable() {

                    @Override
                    public void run() {
                        signalActionError();
                    }
                });
            }
        }

        final boolean isSingleItemBatch = isSingleItemBatch();
        boolean notifyStarted = result;
        // Returns false in this class, so notifyStarted equals result unless a subclass overrides
        // the hook.
        final boolean isDisplayDialog = changeNotificationOnWifiStatusChange(true);
        if (isDisplayDialog) {
            notifyStarted = false;
            if (isSingleItemBatch) {
                result = false;
            }
        }
        // When the batch has one item and the restore service reports a single download item, the
        // started notification is skipped here and sent later by onNotDuplicate.
        if (isFirst && notifyStarted
                && (!isSingleItemBatch || (!digitalVaultRestoreService.singleDownloadItem()))) {
            notifyDownloadStarted();
        }
        mLog.d(LOG_TAG, "< checkPreconditions()");
        return result;
    }

    /**
     * Computes the bytes needed as overall_size, if present, otherwise the item's size, plus the
     * holder's remaining size. Example: overall_size 500 and remaining 200 check for 700. A size
     * of zero or below skips the check and reports available, as do non-first items and checkSpace
     * false.
     */
    private boolean isAvailable(boolean checkSpace, boolean isFirst) {
        boolean available = true;
        if (isFirst && checkSpace) {
            final long fileSize;
            if (mBundle.containsKey("overall_size")) {
                fileSize = mBundle.getLong("overall_size");
            } else {
                fileSize = mBundle.getLong("size");
            }
            available = (0L < fileSize) ?
                    mFileDownloadController.checkLocalAvailability(fileSize
                            + mDownloadDescriptionItemHolder.getRemainingSize())
                    : available;
        }
        return available;
    }

    /**
     * Sends an EmptyAction error to every listener whatever its path, without removing any; with
     * no listeners it falls back to the context if that implements FileActionListener.
     */
    private void refreshList() {
        if (mListeners.isEmpty()) {
            if (mContext instanceof FileActionListener) {
                ((FileActionListener) mContext).actionError(new EmptyAction());
            }
        } else {
            for (Listener listener : mListeners) {
                listener.mInterface.actionError(new EmptyAction());
            }
        }
    }

    /**
     * Reports this action as failed to each listener registered for mServerPath and removes it.
     * Decrementing i after a removal keeps the index on the element that shifted into the freed
     * slot. Example: matching listeners [A, B]: i=0 signals and removes A, i goes to -1 and then
     * back to 0, which now holds B.
     */
    private void signalActionError() {
        mLog.d(LOG_TAG, "> signalActionError()");
        for (int i = 0; i < mListeners.size(); i += 1) {
            Listener listener = mListeners.get(i);
            if ((null != listener)
                    && (null != listener.mServerPath)
                    && (listener.mServerPath.equals(mServerPath))) {
                listener.mInterface.actionError(this);

                synchronized (mListeners) {
                    if (mListeners.remove(listener)) {
                        i -= 1;
                    } else {
                        mLog.d(LOG_TAG, "can't remove listener: %s", listener);
                    }
                }
            }
        }
        mLog.d(LOG_TAG, "< signalActionError()");
    }

    /**
     * Same matching and removal as signalActionError, but reports success, so a listener is told
     * at most once.
     */
    private void signalActionPerformed() {
        mLog.d(LOG_TAG, "signalActionPerformed()");
        for (int i = 0; i < mListeners.size(); i += 1) {
            Listener listener = mListeners.get(i);
            if ((null != listener)
                    && (null != listener.mServerPath)
                    && (listener.mServerPath.equals(mServerPath))) {
                listener.mInterface.actionPerformed(this);

                synchronized (mListeners) {
                    if (mListeners.remove(listener)) {
                        i -= 1;
                    } else {
                        mLog.d(LOG_TAG, "can't remove listener: %s", listener);
                    }
                }
            }
        }
    }

    /**
     * Progress does not end the action, so matching listeners stay registered.
     */
    private void signalActionProgress(int percent) {
        mLog.d(LOG_TAG, "signalActionProgress()");
        for (int i = 0; i < mListeners.size(); i += 1) {
            Listener listener = mListeners.get(i);
            if ((null != listener)
                    && (null != listener.mServerPath)
                    && (listener.mServerPath.equals(mServerPath))) {
                listener.mInterface.actionProgress(this, percent);
            }
        }
    }

    /**
     * Derives the file name, records it in preferences for the first item of a batch, marks the
     * item pending and configures the restore service with the query, retry flag, batch id and
     * both callbacks. It then wraps the item in a one-element source and starts the restore.
     */
    private void startProperDownload(boolean wifiOnly) {
        mLog.d(LOG_TAG, "> startProperDownload(%b)", wifiOnly);
        {
            final String filename = mBundle.getString("title");
            // The title gets an extension from item_type when it has none; both the file name and
            // the default progress description start from this value.
            mDefaultProgressDescription = mFileName = mApiConfigManager
                    .addExtensionIfMissed(filename, mBundle.getString("item_type"));
        }
        final boolean first = isFirstInBatch();
        downloadProgressPrepare(first ? mFileName : null);
        if (null != mDescriptionItem) {
            mDescriptionItem.setPending();
            if (!mRetry) {
                mDownloadDescriptionItemHolder.addItem(mDescriptionItem);
            }
        }
        // Clears a cancelled flag left by an earlier download, which onFinished would otherwise
        // treat as a cancel of this one.
        mDownloadDescriptionItemHolder.setIsCancelled(false);
        digitalVaultRestoreService.setWifiOnly(wifiOnly);
        digitalVaultRestoreService.setItemQueryDto(mQuery);
        digitalVaultRestoreService.setRetry(mRetry);
        digitalVaultRestoreService.setBatchId(mBatchId);
        // Both callbacks are set before the source is added and the restore started, so early
        // events reach this instance.
        digitalVaultRestoreService.setPauseableCallBack(this);
        digitalVaultRestoreService.setDownloadCallback(mDownloadCallback);

        final List<DescriptionItem> items = new ArrayList<>();
        items.add(mDescriptionItem);
        final MediaRestoreFolderItemSource mediaSource = mediaRestoreFolderItemSourceFactory.create(items);
        digitalVaultRestoreService.add(mediaSource);
        // Registers the configured service with the SDK under the id 116 before asking it to
        // start.
        restoreSdk.setRestoreService(116L,
                digitalVaultRestoreService);
        restoreSdk.startRestore();
        mLog.d(LOG_TAG, "< startProperDownload()");
    }

    /**
     * Delegates to the callback, whose cancel sends the cancel notification, unlocks storage,
     * cancels the item or task and signals listeners; a repeated call only logs.
     */
    @Override
    public final void cancel() {
        mLog.d(LOG_TAG, "cancel()");
        if (!mDownloadCallback.isCancelled()) {
            mDownloadCallback.cancel();
        } else {
            mLog.w(LOG_TAG, "\talready cancelled");
        }
    }

    /**
     * Maps a DvtException code to an error key. Example: "404" refreshes listeners and gives
     * "err_filenotfound"; "err_sdcard_unmounted" gives ""; the space, permission and unsupported
     * codes come back unchanged; any other code gives "err_file_could_not_be_downloaded".
     */
    public String triggerDownloadFailError(DvtException dvtException) {
        mLog.e(LOG_TAG, "triggerDownloadFailError(): dvtException.code = %s",
                dvtException.getCode());
        String errorCode = dvtException.getCode();
        if ("err_sdcard_unmounted".equals(errorCode) || "err_share_not_found".equals(errorCode)) {
            return "";
        } else if ("err_file_not_supported_by_android".equals(errorCode)
                || "err_no_space_on_device".equals(errorCode)
                || "err_no_permission_granted".equals(errorCode)
                || "no_all_files_access".equals(errorCode)) {
            return errorCode;
        } else if ("404".equals(errorCode)) {
            refreshList();
            return "err_filenotfound";
        } else if ("err_file_not_found_transcoded".equals(errorCode)) {
            refreshList();
            return errorCode;
        } else {
            return "err_file_could_not_be_downloaded";
        }
    }

    /**
     * Builds the transfer callback. Its methods read outer fields such as mBundle and
     * mDescriptionItem, which perform sets, so events are expected only after perform.
     */
    public AbstractDownloadCallback<Path> prepareCallback() {
        return new AbstractDownloadCallback<Path>(mLog) {

            private static final String LOG_TAG = "gui.dialogs.fileactions."
                    + "DownloadFileAction.callback";

            // Minimum gap in milliseconds between progress updates when the percent has not
            // changed.
            private static final int UPDATE_PROGRESS_EACH_X_MSECS = 1000;

            // Percent values above this are shown as this value by the TransferStatus progress
            // handler.
            private final int VISIBLE_PROGRESS_THRESHOLD = 99;

            private long mLastProgressUpdateMsec;

            // Starts at -1 so the first computed percent, at least 0, always differs and forces an
            // update.
            private int lastProgress = -1;

            @Override
            public void onProgressChange(TransferStatus transferStatus) {
                final long currently = transferStatus.getBytesTransferred();
                final long size = transferStatus.getTotalBytes();
                mLog.v(LOG_TAG, "onProgressChange(currently=%d, avaliable=%d)", currently, size);

                if (0L == currently && 0L == size) {
                    return;
                } else if (0L >= size) {
                    onError(new DvtException("err_io"));
                    return;
                }
                // Multiplies before dividing in long arithmetic so the percent is rounded down
                // without overflow for normal sizes. Example: 999 of 1000 bytes gives 99, 512 of
                // 2048 gives 25.
                final int percent = (int) (currently * 100 / size);
                boolean update = shouldUpdateProgress(percent != lastProgress);
                if (update) {
                    int updatePercent = percent;
                    // Caps the reported value at 99. Example: 1000 of 1000 bytes gives 100 and is
                    // reported as 99.
                    if (VISIBLE_PROGRESS_THRESHOLD < updatePercent) {
                        updatePercent = VISIBLE_PROGRESS_THRESHOLD;
                    }

                    if (!mDownloadCallback.isCancelled()) {
                        notifyDownloadProgress(updatePercent, null);
                        signalActionProgress(updatePercent);
                        if (0L < currently) {
                            notifyDownloadFileProgress(currently, size);
                        }
                    }
                    // Stores the capped value, so the next change check compares against what was
                    // reported.
                    lastProgress = updatePercent;
                }
            }

            @Override
            @SuppressLint("StringFormatMatches")
            public void onFinished(boolean singleFile, long totalSize, int totalCount) {
                mLog.d(LOG_TAG, "onFinished[0x%h](singleFile=%b, size=%d, fileCount=%d)", this,
                        singleFile, totalSize, totalCount);
                // Counts files that ended as downloaded or duplicate, judged by the holder's item
                // states.
                final int count = getDownloadedCount(totalCount);
                if (1 == totalCount) {
                    if (!mDownloadDescriptionItemHolder.isCancelled()
                            && !mDownloadDescriptionItemHolder.isFailed()) {
                        notifyDownloadFileSuccess(mFileName);
                        preferencesEndPoint
                                .saveBooleanPreference("is_download_in_progress_key",
                                        false);
                    } else {
                        if (null != mDescriptionItem) {
                            mDescriptionItem.setDvtFolderItemState(5);
                        }
                    }
                } else {
                    if (!mDownloadDescriptionItemHolder.isCancelled()) {
                        notifyDownloadMultiFileSuccess(totalCount, count, totalSize);
                        preferencesEndPoint
                                .saveBooleanPreference("is_download_in_progress_key",
                                        false);
                    }
                }
                notifyDownloadFinished(isCancelled(), totalCount, count, totalSize);
                mDownloadDescriptionItemHolder.onDownloadFinished();
            }

            @Override
            public void onOutOfSpace() {
                notifyDownloadError(true);
            }

            @Override
            public void onDuplicate(String localPath, long localSize) {
                mLog.d(LOG_TAG, "onDuplicate()");
                if (null != mDescriptionItem) {
                    mDescriptionItem.setDvtFolderItemState(4);
                    if (digitalVaultRestoreService.singleDownloadItem() && isSingleItemBatch()) {
                        digitalVaultRestoreService
                                .pauseDownload(8);
                    }
                }
                if (null != localPath) {
                    saveIndexValue(localPath, localSize);
                }
            }

            @Override
            public void onNotDuplicate() {
                super.onNotDuplicate();
                if (changeNotificationOnWifiStatusChange(false) && isSingleItemBatch()
                        && isFirstInBatch()) {
                    if (mDownloadQueue.isDownloading()) {
                        if (256 == mDownloadQueue
                                .getPauseReason() || (!isNetworkStatusConnected())) {
                            return;
                        }
                    }
                }
                mLog.d(LOG_TAG, "onNotDuplicate()");
                if (digitalVaultRestoreService.singleDownloadItem() && isSingleItemBatch()
                        && isFirstInBatch()) {
                    notifyDownloadStarted();
                }
            }

            @Override
            public void onChunkStep(TransportCallback.ChunkRef ref) {
                mLog.d(LOG_TAG, "onChunkStep()");
            }

            @Override
            public void onHttpRequestAbort() {
                mLog.d(LOG_TAG, "onHttpRequestAbort()");
            }

            @Override
            public void onWifiSignInStarted() {
                mLog.d(LOG_TAG, "onWifiSignInStarted()");
                digitalVaultRestoreService
                        .pauseDownload(4);
            }

            @Override
            public void onWifiSignInSucceeded() {
                mLog.d(LOG_TAG, "onWifiSignInSucceeded()");
                digitalVaultRestoreService
                        .resumeDownload(4);
            }

            @Override
            public void onWifiSignInCanceled() {
                mLog.d(LOG_TAG, "onWifiSignInCanceled()");
                DownloadFileAction.this.cancel();
                digitalVaultRestoreService
                        .resumeDownload(4);
            }

            @Override
            public void onProgressChange(long currentlyTransfered, long fileSize,
                                         long overallProgressCurrently, long overallProgressMax,
                                         int overallProgressFilesProcessed,
                                         int overallProgressTotalFiles) {
                if (0L == currentlyTransfered && 0L == fileSize) {
                    return;
                } else if (0L >= fileSize) {
                    onError(new DvtException("err_io"));
                    return;
                }
                final int percent = (int) (currentlyTransfered * 100 / fileSize);
                final boolean update = shouldUpdateProgress(percent != lastProgress);
                if (update) {
                    mLog.d(LOG_TAG, "onProgressChange(): shouldUpdate==true, beg");
                    if (null != mDescriptionItem) {
                        mDescriptionItem.setProgress(percent);
                    }
                    long progress = currentlyTransfered;
                    long fSize = fileSize;
                    int singleFileProgress = percent;
                    // Example: 3 files with 300 of 1200 overall bytes moved pass progress 300 and
                    // size 1200 instead of the current file's numbers.
                    if (1 != overallProgressTotalFiles) {
                        progress = overallProgressCurrently;
                        fSize = overallProgressMax;
                    }
                    if (0L < currentlyTransfered) {
                        if (1 == overallProgressTotalFiles) {
                            mDefaultProgressDescription = mFileName;
                            notifyDownloadFileProgress(progress, fSize);
                        } else if (1 < overallProgressTotalFiles) {
                            notifyDownloadMultiFileProgress(overallProgressFilesProcessed,
                                    progress,
                                    overallProgressCurrently,
                                    fSize, overallProgressTotalFiles,
                                    overallProgressMax);
                        }
                    }
                    if (!mDownloadCallback.isCancelled()
                            && 0 == digitalVaultRestoreService.getPauseReason()) {

                        int updatePercent = singleFileProgress;

                        if (1 == overallProgressTotalFiles) {
                            mDefaultProgressDescription = mFileName;
                            notifyDownloadFileProgress(progress, fSize);
                        } else {
                            // For several files the reported percent is overall. Example: 300 of
                            // 1200 overall bytes gives 25 even if the current file is at 80.
                            updatePercent = (int) (overallProgressCurrently * 100 / overallProgressMax);
                            mDefaultProgressDescription = notifyDownloadMultiFileProgress(
                                    overallProgressFilesProcessed, progress, overallProgressCurrently,
                                    fSize, overallProgressTotalFiles, overallProgressMax);
                        }
                        notifyDownloadProgress(updatePercent, mDefaultProgressDescription);
                        signalActionProgress(updatePercent);
                    }


                    // Stores the uncapped per-file percent, unlike the other progress handler.
                    lastProgress = percent;
                    mLog.d(LOG_TAG, "onProgressChange(): shouldUpdate==true, end");
                }
                // Runs on every progress event, throttled or not, so any transfer activity resets
                // the failure count.
                mFileDownloadController.setAttemptsFailed(0);
            }

            @Override
            public boolean onError(Exception exception) {
                mLog.d(LOG_TAG, "> onError(%s)", exception);
                final boolean isDvtException = exception instanceof DvtException;
                final boolean errorNoSpaceOnDevice = isDvtException
                        && "err_no_space_on_device".equals(((DvtException) exception).getCode());
                final boolean errorCouldNotBeDownloaded = isDvtException
                        && "err_file_could_not_be_downloaded".equals(((DvtException) exception).getCode());
                final boolean errorNoPermission = isDvtException
                        && "err_no_permission_granted".equals(((DvtException) exception).getCode());
                final boolean errorNoAllFilesAccess = isDvtException
                        && "no_all_files_access".equals(((DvtException) exception).getCode());
                final boolean cancelDownload = errorCouldNotBeDownloaded || errorNoSpaceOnDevice
                        || errorNoPermission || errorNoAllFilesAccess;

                if (cancelDownload) {
                    // Calls the superclass cancel, so the overridden cancel body with its cancel
                    // notification and second listener signal does not run here.
                    super.cancel();
                }
                if (null != mDescriptionItem) {
                    if (cancelDownload) {
                        mDownloadDescriptionItemHolder.setIsCancelled(true);
                        mDownloadDescriptionItemHolder.cancelItem(mDescriptionItem);
                    } else {
                        mDescriptionItem.setFailed();
                    }
                }
                mLog.d(LOG_TAG, "onError after2");
                int downloadedCountTemp = 0;
                // Example: total 5 and pending 0 gives 5, equal to the total, so the key is
                // derived; pending 2 gives 3, so only the space and permission codes get one.
                downloadedCountTemp = mDownloadQueue.getTotalFilesCount()
                        - mDownloadQueue.getPendingFilesCount();
                if (mDownloadQueue.getTotalFilesCount() == downloadedCountTemp
                        || errorNoSpaceOnDevice || errorNoPermission || errorNoAllFilesAccess) {
                    if (isDvtException) {
                        triggerDownloadFailError((DvtException) exception);
                    }
                }
                signalActionError();
                cleanUp();
                mDownloadDescriptionItemHolder.setIsFailed(true);
                mLog.d(LOG_TAG, "< onError()");
                return false;
            }

            @Override
            public void onSuccess(Path transferResult) {
                mLog.d(LOG_TAG, "> onSuccess()");
                mBundle.putString("localPath", transferResult.getPath());
                signalActionPerformed();
                if (null != mDescriptionItem) {
                    mDescriptionItem.setDownloaded();
                }
                saveIndexValue(transferResult.getPath(), transferResult.getSize());
                cleanUp();
                mLog.d(LOG_TAG, "< onSuccess()");
            }

            // Takes the content token from the item's uid, or from "itemUid" in the bundle when
            // there is no item. It needs both a local path and an extension to build a SAVE
            // request with the value type chosen from the extension. A null token logs a warning;
            // a missing path or extension skips the save without logging.
            private void saveIndexValue(String localPath, long localSize) {
                String contentToken = null;

                if (null != mDescriptionItem) {
                    contentToken = mDescriptionItem.getItemUid();
                } else {
                    contentToken = mBundle.getString("itemUid");
                }

                if (null != contentToken) {
                    if (null != localPath) {
                        final String extension = Path.retrieveExtension(localPath);

                        if (null != extension) {
                            final ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType valueType = mTypeRecognizationUtils
                                    .getValueType(extension);
                            final ThumbnailCacheManagerImpl.ValueLoadRequest localRequest = new ThumbnailCacheManagerImpl.ValueLoadRequest(
                                    contentToken, valueType,
                                    ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE, localPath,
                                    localSize,
                                    mLoadResponseListener, localFileDao);
                            thumbnailCacheManager.loadValue(localRequest);
                        }
                    }
                } else {
                    mLog.w(LOG_TAG, "onSuccess, contentToken is null");
                }
            }

            @Override
            public synchronized void cancel() {
                mLog.d(LOG_TAG, "> cancel()");
                if (!isCancelled()) {
                    super.cancel();
                    notifyDownloadCancelled();
                    cleanUp();
                    if (null != mDescriptionItem) {
                        mDownloadDescriptionItemHolder.setIsCancelled(true);
                        mDownloadDescriptionItemHolder.cancelItem(mDescriptionItem);
                    } else if (null != mBundle) {
                        final String path = mBundle.getString("path");
                        if (null != path) {
                            digitalVaultRestoreService.cancelTask(path);
                        }
                    }
                    signalActionError();
                    mLog.d(LOG_TAG, "< cancel()");
                }
            }

            // Starts from the total and subtracts one for each holder item not in state 3 or 4.
            // Example: total 4 with item states 3, 4, 5 and 1 gives 4 - 2 = 2.
            private int getDownloadedCount(int count) {
                int result = count;
                final List<DescriptionItem> itemList = mDownloadDescriptionItemHolder
                        .getDescriptionItemList();

                for (DescriptionItem item : itemList) {
                    // states 3 and 4 count as downloaded
                    switch (item.getDvtFolderItemState()) {
                        case 3:
                        case 4:
                            break;
                        default:
                            result -= 1;
                            break;
                    }
                }
                return result;
            }

            // Allows an update when forced or when at least 1000 ms have passed, and only then
            // moves the timestamp. The timestamp starts at 0, so the first call passes. Example:
            // last update at 5000 and now 5400 with the same percent gives false; at 6000 it gives
            // true.
            private boolean shouldUpdateProgress(boolean forceUpdate) {
                final long now = System.currentTimeMillis();
                final long timeSinceLastUpdate = now - mLastProgressUpdateMsec;
                boolean update = true;
                if (forceUpdate || UPDATE_PROGRESS_EACH_X_MSECS <= timeSinceLastUpdate) {
                    mLastProgressUpdateMsec = now;
                    mLog.d(LOG_TAG, "shouldUpdateProgress: Progress needs to be updated: " +
                            "forceUpdate=%b", forceUpdate);
                } else {
                    update = false;
                }
                return update;
            }

            // Called on error, success and cancel so the download storage lock does not outlive
            // the transfer.
            private void cleanUp() {
                mLog.d(LOG_TAG, "cleanUp[0x%h]", this);
                mDataStorage.unlockDownloadStorage();
            }

        };
    }

    /**
     * Receives the error key for each precondition failure; empty here, so only the posted
     * listener signal reaches the user.
     */
    public void handlerError(String error) {

    }

    /**
     * Runs the task on the main looper, so listeners are called on the UI thread.
     */
    public void postToHandler(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void notifyDownloadMultiFileSuccess(int count, int size, long fileSize) {

    }

    public void notifyDownloadFileSuccess(String fileName) {

    }

    public void notifyDownloadError(boolean isSizeError) {

    }

    public void notifyDownloadCancelled() {

    }

    public void notifyPreDownloadStarted() {

    }

    public void notifyDownloadStarted() {

    }

    public void notifyDownloadFinished(boolean cancelled, int total, int count, long length) {

    }

    public void notifyDownloadFileProgress(long progress, long fileSize) {

    }

    /**
     * False when perform has not stored a bundle or the "is_first" key is absent.
     */
    public boolean isFirstInBatch() {
        return (null != mBundle) && mBundle.getBoolean("is_first");
    }

    /**
     * A missing count reads as 0, so an absent key means a single item. Example: a count of 1
     * gives true, 3 gives false.
     */
    public boolean isSingleItemBatch() {
        return (null != mBundle) && (2 > mBundle.getInt("batch_item_count", 0));
    }

    /**
     * Pairs a listener with the server path it waits for; the signal methods match on mServerPath
     * by equals.
     */
    public static class Listener {

        public final String mServerPath;

        public final FileActionListener mInterface;

        public Listener(String serverPath, FileActionListener listener) {
            mServerPath = serverPath;
            mInterface = listener;
        }
    }

    /**
     * Copies the item fields from mBundle into a new query. "item_type" must be present, because
     * contains is called on it below. A missing mime type becomes "".
     */
    public void formulateQuery() {
        mQuery = new ItemQueryDto();
        mQuery.setTypeOfItem(mBundle.getString("item_type"));

        boolean onlyPreview = false;
        mQuery.setOnlyPreview(onlyPreview);

        final String path = mBundle.getString("path");
        String mimeType = mBundle.getString("mime_type");
        if (null == mimeType) {
            mimeType = "";
        }
        mQuery.setMimeType(mimeType);
        mQuery.setPath(new Path(path));
        mQuery.setFileName(mBundle.getString("name"));
        mQuery.setSize(mBundle.getLong("size"));
        mQuery.setContentToken(mBundle.getString("content_token"));
        // Songs also carry the transcoded path; pictures get a target size that falls back to the
        // default display's size when the bundle gives none.
        if (mQuery.getTypeOfItem().contains("SONG")) {
            String transCodedPath = mBundle.getString("path_transcoded");
            mQuery.setTranscodedPath(transCodedPath);
        }
        if (mQuery.getTypeOfItem().contains("PICTURE")) {
            Display display = mWindowManager.getDefaultDisplay();
            mQuery.setScreenWidth(mBundle.getInt("expected_image_width",
                    display.getWidth()));
            mQuery.setScreenHeight(mBundle.getInt("expected_image_height",
                    display.getHeight()));
        }

        mQuery.setServer(mBundle.getString("server"));
        // The connection settings are stored in the bundle as a Serializable and cast back here.
        mQuery.setDvApiConfiguration((DvApiConfiguration)
                mBundle.getSerializable("connection_wrapper"));
    }

    @Override
    public boolean perform(Bundle bundle, FileActionListener actionListener) {
        mLog.d(LOG_TAG, "> perform[0x%h]", this);
        mBundle = bundle;
        mHandler = new Handler(Looper.getMainLooper());
        mDownloadDescriptionItemHolder.setIsFailed(false);
        final DescriptionContainer dc = (DescriptionContainer) bundle
                .getSerializable("description_container");
        mDescriptionItem = null;
        if (null != dc) {
            // Only the container's first result becomes the item to download; without a container
            // the item stays null.
            mDescriptionItem = (DescriptionItem) dc.getResultList().get(0);
        }
        updateLocalFileDao();
        mRetry = bundle.getBoolean("retry_file", false);
        // Uses the static flag, so only the first perform since class load writes "original_size".
        if (!mIsFileSizeSet) {
            mIsFileSizeSet = true;
            mBundle.putLong("original_size", bundle.getLong("size"));
        }

        if (null == actionListener) {
            mLog.w(LOG_TAG, "\tactionListener == null");
        } else {
            mLog.d(LOG_TAG, "\tactionListener == [0x%h]", actionListener);
        }
        notifyPreDownloadStarted();
        formulateQuery();
        // Depends on formulateQuery having run, since the path comes from the fresh query.
        mServerPath = mQuery.getPath().toString();

        mLog.d(LOG_TAG, "mServerPath = %s", mServerPath);
        if (null != actionListener) {
            synchronized (mListeners) {
                mListeners.add(new Listener(mServerPath, actionListener));
            }
        }

        // check if download storage is available
        if (isFirstInBatch() && !mDataStorage.isDownloadsStorageConnected()) {
            mLog.d(LOG_TAG, "isDownloadsStorageConnected(): false");
            handlerError("err_card_not_inserted");
            // The error is posted, so listeners learn of it after perform has returned false.
            postToHandler(new Runnable() {
                @Override
                public void run() {
                    signalActionError();
                }
            });
            return false;
        }
        if (!checkPreconditions(mBundle.getBoolean("checkSpace", true),
                mBundle.getBoolean("wifiOnly", false))) {
            return false;
        }

        mLog.d(LOG_TAG, "< perform()");
        return true;
    }

    public boolean isRestoring() {
        return mDownloadDescriptionItemHolder.isRestoring();
    }

    @Override
    public void onPauseReasonChange(int reason, boolean isPaused) {
        if (digitalVaultRestoreService.isDownloadInProgress()) {
            if (0 != (reason & 8)) {
                triggerReplaceWarning();
            }
            notifyDownloadProgress(0, getPauseReasonDescription(reason));
        } else {
            mLog.d(LOG_TAG, "onPauseReasonChange(%d): Not downloading; Ignored", reason);
        }
    }

    public void triggerReplaceWarning() {

    }

    /**
     * Returns the current default description for every reason.
     */
    public String getPauseReasonDescription(int reason) {
        return mDefaultProgressDescription;
    }

    /**
     * Sets the in-progress preference that notifyDownloadProgress requires before forwarding, and
     * saves the name only when one is given, which startProperDownload does for the first item of
     * a batch.
     */
    public void downloadProgressPrepare(String filename) {
        mLog.d(LOG_TAG, "prepare()");
        preferencesEndPoint.saveBooleanPreference("is_download_in_progress_key", true);

        if (null != filename) {
            preferencesEndPoint
                    .saveStringPreference("download_in_progress_name_key", filename);
            mLog.d(LOG_TAG, "filename saved: %s", filename);
        }
    }

    /**
     * Always reports connected here, so onNotDuplicate's network test never causes an early
     * return.
     */
    public boolean isNetworkStatusConnected() {
        return true;
    }

    /**
     * Returns false here, so neither checkPreconditions nor onNotDuplicate takes its wifi dialog
     * branch.
     */
    public boolean changeNotificationOnWifiStatusChange(boolean enable) {
        return false;
    }

    /**
     * Passes an update at 0 or at least 99 percent, while paused, or when 1000 ms have elapsed
     * since the last one passed, and then resets that time. Example: last at 10000 and a call at
     * 10400 with 50 percent while not paused is dropped. Passed updates are forwarded only while
     * the in-progress preference is true.
     */
    public void notifyDownloadProgress(int percentage, String description) {
        final boolean isPaused = 0 != digitalVaultRestoreService.getPauseReason();
        long currentTime = System.currentTimeMillis();
        if ((0 == percentage) || (99 <= percentage) || (currentTime >= (
                notificationProgressUpdateTime + 1000L)) || isPaused) {
            notificationProgressUpdateTime = currentTime;
            mLog.d(LOG_TAG, "updateProgress(percentage=%d, description=%s)", percentage,
                    description);
            if (preferencesEndPoint.getBooleanPreference("is_download_in_progress_key")) {
                notifyDownloadProgressWithDescription(percentage, description);
            }
        }
    }

    public void notifyDownloadProgressWithDescription(int percentage, String description) {

    }

    @Override
    public boolean continueOnAllowedNetworkChange() {
        return false;
    }

    /**
     * Returns "", which the multi-file progress path then stores as the default description.
     */
    public String notifyDownloadMultiFileProgress(final int index, final long givenProgress,
                                                  long absoluteProgress, long absoluteFileSize,
                                                  int size, long absMaxValue) {
        return "";
    }

    public void updateLocalFileDao() {

    }

    /**
     * Receives results of the SAVE requests built by saveIndexValue; it only logs the string
     * result or failure and leaves drawables unchanged.
     */
    private ThumbnailCacheManager.OnLoadResponseListener mLoadResponseListener = new ThumbnailCacheManager.OnLoadResponseListener() {

        @Override
        public void onLoadResponse(ThumbnailCacheManager.LoadRequest r, String value) {
            mLog.d(LOG_TAG, "value operation successful, r.key: %s, value: %s ", r.getKey(),
                    value);
        }

        @Override
        public void onLoadResponse(ThumbnailCacheManager.LoadRequest r, Drawable value) {

        }

        @Override
        public Drawable manipulateOutput(Drawable drawable,
                                         ThumbnailCacheManager.LoadRequest loadRequest) {
            return drawable;
        }

        @Override
        public void onLoadError(ThumbnailCacheManager.LoadRequest r, Throwable error) {
            mLog.d(LOG_TAG, "operation failed r.key: %s, r: %s", r.getKey(), r);
        }
    };
}
