/*
 * Runs file downloads one at a time from a queue. Callers enqueue DownloadQueuedTask items, and
 * the head of the queue is the item being processed; it stays in the queue until finishCurrentItem
 * polls it. For each head item, startDownload can first run a remote existence check, whose result
 * arrives in dvtGuiCallback, and then a local cache check, whose result arrives in
 * onContainsLocalCache or onNoLocalCache. startProperDownload then hands the query to a fresh
 * DownloadFileTask, which reports back through the shared DownloadQueueCallback. Session counters
 * for files and bytes are reset when a task arrives on an empty queue, and they drive progress and
 * finish reporting. Batch ids let cancelAll reject tasks that arrive late from batches created
 * before the cancellation.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.PauseableTransport;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.AbstractDownloadCallback;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask;
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.LocalCacheValidatorCallback;
import com.minonia.mobilecomponents.android.dvtransfer.util.Util;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * As a singleton, one instance and all of its counters, flags and queue are shared by every caller
 * that enqueues or cancels downloads.
 */
@Singleton
public class DownloadQueue extends PauseableTransport implements LocalCacheValidatorCallback {

  /**
   * Tag of the single partial wake lock created in the constructor and reused across all sessions.
   */
  private static final String WAKE_LOCK_TAG = "CDLOADQ";

  private static final String LOG_TAG = "DownloadQueue";

  /**
   * Queue of file or folders to download
   */
  private final LinkedBlockingQueue<DownloadQueuedTask> pendingItemsQueue;

  /**
   * Queued folder items description
   */
  private final List<FolderItem> mDescriptionItemList;
  
  /**
   * Id of the last cancelled batch.
   * Tasks of this batch or of earlier batches are skipped.
   */
  private volatile long mCancelledBatchId;
  
  /**
   *  Used for monotonic incrementing sequences of batch ids.
   *  This variable is to used to generate batchIds
   */
  private final AtomicLong mLastBatchId;

  /**
   * Flag which indicates if DownloadQueue is currently active
   */
  private final AtomicBoolean mIsActive = new AtomicBoolean(false);
  
  /**
   * Total files to download
   */
  private int mTotalFilesCount;

  /**
   * Total size of all files enqueued
   */
  private long mTotalSize;

  /**
   * processed files count
   */
  private int mProcessedFilesCount;

  /**
   * processed size
   */
  private long mProcessedSize;

  /**
   * Current processed file size
   */
  private long processedCurrentFileSize;

  /**
   * Current file size
   */
  private long mCurrentFileSize;

  /**
   * Current total file size
   */
  private long mTotalSizeOfCurrentFile;

  /**
   * Accumulates timing and size statistics for one session; startNewQueue resets it and
   * onDownloadFinished marks its end.
   */
  private SessionTransferData mSessionTransferData = new SessionTransferData();

  private final Context mContext;
  private final Provider<DownloadFileTask> mDownloadFileTaskProvider;
  private final Log mLog;
  private final Converter mConverter;
  private final DvtConfigurable dvtConfigurable;
  private final FileExistenceTask.Factory fileExistenceTaskFactory;
  private final Reachability reachability;
  private final WakeLockManager wakeLockManager;
  private final DVTRestoreObserverStore dvtRestoreObserverStore;
  private final FolderItemRestoreServiceable folderItemRestoreServiceable;
  private FolderItemTransferObserverStore folderItemTransferObserverStore;

  /**
   * FileTask service
   */
  DownloadFileTask mFileTask;

  /**
   * Current duplication check task
   */
  private FileExistenceTask fileExistenceTask;

  /**
   * callback for event when checking duplicates and actual downloading
   */
  private final DownloadQueueCallback mDownloadQueueCallback;

  /**
   * Receives the result of the remote existence check that initialiseFileExistenceTask starts for
   * the head item.
   */
  private final DvtGuiCallback<ContentQueryResponse> dvtGuiCallback;

  /**
   * Media scanner scan complete listener
   */
  private MediaScannerConnection.OnScanCompletedListener scanCompleteListener = new MediaScannerConnection.OnScanCompletedListener() {
    @Override
    public void onScanCompleted(String path, Uri uri) {
      mLog.d(LOG_TAG, "onScanCompleted, path: %s, uri: %s", path, uri);
    }
  };

  /**
   * In case of restore/checkDuplicates==true files that exist locally are skipped, otherwise all files
   */
  private boolean checkDuplicates = true;

  private PowerManager.WakeLock mWakeLock;

  /**
   * Builds one DownloadQueueCallback that serves every file download, so cancelling it affects
   * whichever item is at the head. The wake lock is created here once rather than per session.
   */
  @SuppressLint("InvalidWakeLockTag")
  @Inject
  public DownloadQueue(
      @NonNull final Context context,
      @NonNull final Log log,
      @NonNull final Converter converter,
      @NonNull final Provider<DownloadFileTask> downloadFileTask,
      @NonNull final Reachability reachability,
      @NonNull final TelephonyState telephonyState,
      @NonNull final BatteryState batteryState,
      @NonNull final PowerManager powerManager,
      @NonNull final FileExistenceTask.Factory fileExistenceTaskFactory,
      @NonNull final DvtConfigurable dvtConfigurable,
      @NonNull final DVTRestoreObserverStore dvtRestoreObserverStore,
      @NonNull @Named("download-observer-store") final FolderItemTransferObserverStore folderItemTransferObserverStore,
      @NonNull final WakeLockManager wakeLockManager,
      @NonNull FolderItemRestoreServiceable folderItemRestoreServiceable) {
    super(log, reachability, telephonyState, batteryState);

    this.pendingItemsQueue = new LinkedBlockingQueue<>();
    this.mDescriptionItemList = new ArrayList<>();
    this.mLastBatchId = new AtomicLong(0);
    this.mContext = context;
    this.mLog = log;
    this.mConverter = converter;
    this.mDownloadFileTaskProvider = downloadFileTask;
    this.fileExistenceTaskFactory = fileExistenceTaskFactory;
    this.dvtConfigurable = dvtConfigurable;
    this.folderItemTransferObserverStore = folderItemTransferObserverStore;
    this.mDownloadQueueCallback = new DownloadQueueCallback(log);
    this.reachability = reachability;
    this.wakeLockManager = wakeLockManager;
    this.dvtRestoreObserverStore = dvtRestoreObserverStore;
    this.folderItemRestoreServiceable = folderItemRestoreServiceable;

    this.dvtGuiCallback = new AbstractGuiCallback<ContentQueryResponse>() {
      private static final String LOG_TAG = "util.DownloadQueue.dvtGuiCallback";

      @Override
      public void onSuccess(@Nullable ContentQueryResponse response) {
        mLog.d(LOG_TAG, "onSuccess()");

        // Elapsed time of the check is recorded before the cancel test, so it is counted even when
        // the result is then ignored.
        if (null != fileExistenceTask) {
          mSessionTransferData.addExistingCallsElapsedTime(fileExistenceTask.getExistingCallTimeElapsed());
        }

        // A cancelled check must not mark the head as duplicate or start its download, because
        // cancelAll or cancelTask has already moved the queue on.
        if (DownloadQueue.this.dvtGuiCallback.isCancelled()) {
          return;
        }

        if (null != response) {
          // Any location other than NONE means the file was found, so it is reported as a
          // duplicate with the returned path and size, and setDuplicate advances the queue unless
          // the session has a single file.
          if (ContentQueryResponse.Location.NONE != response.getLocation()) {
            setDuplicate(response.getPath(), response.getSize());
          } else {
            final FolderItem descriptionItem = response.getDescriptionItem();
            if (null != descriptionItem) {
              // Registers this queue as the validator callback before asking for validation, so
              // the answer comes back through onContainsLocalCache or onNoLocalCache.
              dvtConfigurable.setLocalCacheValidatorCallback(DownloadQueue.this);
              dvtConfigurable.updateLocalCacheValidator(descriptionItem);
            } else {
              mLog.w(LOG_TAG, "not Description item set, start download");
              setNotDuplicate();
              folderItemTransferObserverStore.notifyTransferStarted(descriptionItem);
              startProperDownload();
            }
          }
        } else {
          // A null response is handled as a file that does not exist, and the real download starts
          // directly.
          mLog.d(LOG_TAG, "not duplicate, start download");
          setNotDuplicate();
          folderItemTransferObserverStore.notifyTransferStarted(response != null ? response.getDescriptionItem() : null);
          startProperDownload();
        }
      }

      @Override
      public boolean onError(@NonNull final Exception e) {
        mLog.e(LOG_TAG, "onError()");

        if (null != fileExistenceTask) {
          mSessionTransferData.addExistingCallsElapsedTime(fileExistenceTask.getExistingCallTimeElapsed());
        }
        setDuplicate(null, 0);  // on error the item is reported as duplicate
        return true;
      }

    };
    // A partial wake lock keeps the CPU running while downloads proceed with the screen off.
    mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
    mLog.d(LOG_TAG, "wakeLock created");
  }

  /**
   * Both wake lock helpers delegate to wakeLockManager with a fixed label; pause and
   * onDownloadFinished release the lock, and startNewQueue and resume acquire it.
   */
  private void acquireWakeLock() {
    wakeLockManager.acquireWakeLock(mWakeLock, "DownloadQueue");
  }

  private void releaseWakeLock() {
    wakeLockManager.releaseWakeLock(mWakeLock, "DownloadQueue");
  }

  /**
   * Passes the downloaded file to the Android media scanner as a single path with a single mime
   * type; scanCompleteListener only logs the result.
   */
  private void scanFile(@Nullable final FolderItem folderItem, final Path path, @Nullable final String mimeType) {
    mLog.d(LOG_TAG, "scanFile, path: %s", path);
    final String[] paths = {path.getPath()};
    final String[] mimeTypes = {mimeType};
    MediaScannerConnection.scanFile(mContext, paths, mimeTypes, scanCompleteListener);
  }

  /**
   * Overrides accumulate by OR, and the whole accumulated mask is checked afterwards, not only the
   * new bits. For example, with 0x80 already set, adding 0x100 gives 0x180 and runs both
   * onRoamingStart and onBatteryLow. onBatteryLow then sees its bit overridden and resumes instead
   * of pausing.
   */
  public void addPauseReasonOverrides(final int pauseReasons) {
    synchronized (this) {

      overriddenPauseReasons |= pauseReasons;

      if (0x0 != (overriddenPauseReasons & 0x80)) {
        onRoamingStart();
      }
      if (0x0 != (overriddenPauseReasons & 0x100)) {
        onBatteryLow();
      }

      if (0x0 != (overriddenPauseReasons & 0x800)) {
        resume(0x800);
      }
    }
  }

  @Override
  public void cancel() {
    cancelAll();
  }

  /**
   * Storing the last issued batch id makes putDownloadTaskInQueue reject every task whose batch id
   * is at or below it, while ids from later createBatchId calls stay valid. The foreground service
   * is stopped even when the queue is already empty.
   */
  public synchronized void cancelAll() {
    mLog.d(LOG_TAG, "cancelAll()");
    mCancelledBatchId = mLastBatchId.get();
    dvtConfigurable.stopRestoreForeGroundService();
    if (!getPendingItemsQueue().isEmpty()) {
      // The head's callback is captured before the queue is cleared, because onDownloadFinished
      // reports to it afterwards.
      DownloadQueuedTask downloadQueuedTask = getPendingItemsQueue().peek();
      final AbstractDownloadCallback<Path> queuedTaskCallback = downloadQueuedTask.getCallback();
      // cancel everything
      if (null != dvtGuiCallback) {
        dvtGuiCallback.cancel();
      }
      if (null != mDownloadQueueCallback) {
        mDownloadQueueCallback.cancel();
      }
      if (null != mFileTask) {
        mFileTask.cancel();
      }
      // clear pending items queue and indicate, that processing has been finished
      mLog.d(LOG_TAG, "\tbefore remove queueSize=%d", getPendingFilesCount());
      getPendingItemsQueue().clear();
      processedCurrentFileSize = 0;
      // Setting processed size to the total makes any final progress read as complete after
      // cancellation.
      mProcessedSize = mTotalSize;
      //last file still in process.for that avoiding the negative,-1
      mProcessedFilesCount = mTotalFilesCount - 1;
      mLog.d(LOG_TAG, "\tafter remove queueSize=%d", getPendingFilesCount());
      onDownloadFinished(queuedTaskCallback);
    }
  }

  /**
   * Matching uses DownloadQueuedTask.equals, which compares only the query, so a probe task that
   * carries just a path can find the real queued element. The removed item's size and count are
   * added to the processed totals so overall progress can still reach the totals. If the task is
   * not in the queue, nothing changes.
   */
  public void cancelAllDownloadQueueTask(@NonNull final DownloadQueuedTask task) {
    if (pendingItemsQueue.contains(task)) {
      mLog.d(LOG_TAG, "task found, remove it");
      /* Iterate through the pending items queue
       *  and remove the fileTaskSize when cancel/remove request initiates.*/
      Iterator<DownloadQueuedTask> pendingQueue = pendingItemsQueue.iterator();
      boolean taskFound = false;

      while (!taskFound && pendingQueue.hasNext()) {
        DownloadQueuedTask downloadQueuedTask = pendingQueue.next();
        if (downloadQueuedTask.equals(task)) {
          // The size is taken from the queued element found, not from the argument, because a
          // probe built by cancelTask carries only a path.
          mProcessedSize = mProcessedSize + downloadQueuedTask.getQuery().getSize();
          taskFound = true;
        }
      }
      //remove the task from the queue
      pendingItemsQueue.remove(task);
      //Increment the processedFilesCount while removing each task from the download queue.
      mProcessedFilesCount = mProcessedFilesCount + 1;
      processedCurrentFileSize = 0;
    }
  }

  /**
   * If the path belongs to the head item, its running check and download are cancelled and
   * finishCurrentItem polls it and starts the next item. Any other match is removed from the queue
   * without touching the running download. With an empty queue nothing happens.
   */
  public synchronized void cancelTask(@NonNull final String path) {
    mLog.d(LOG_TAG, "> cancelTask() queueSize=%d", getPendingFilesCount());
    // Cancel current download queue if task to cancel is currently processing
    DownloadQueuedTask downloadQueuedTask = pendingItemsQueue.peek();
    if (null != downloadQueuedTask) {
      if (path.equals(downloadQueuedTask.getQuery().getPath().getPath())) {
        mLog.d(LOG_TAG, "currently processing!");
        // Cancelling both callbacks makes late results from the in-flight check or file task
        // ignored. mDownloadQueueCallback.cancel also cancels the head's own callback and reports
        // a failed restore.
        dvtGuiCallback.cancel();
        mDownloadQueueCallback.cancel();
        finishCurrentItem();
      } else {
        mLog.d(LOG_TAG, "NOT currently processing!");
        ItemQueryDto query = new ItemQueryDto();
        query.setPath(new Path(path));
        // Batch -1 and the null callback do not matter here, because equality looks only at the
        // query.
        DownloadQueuedTask task = new DownloadQueuedTask(-1, query, null, downloadQueuedTask.folderItem);
        cancelAllDownloadQueueTask(task);
      }
    }
    mLog.d(LOG_TAG, "< cancelTask() queueSize=%d", getPendingFilesCount());
  }

  /**
   * Ids increase from 1, so each new batch is greater than any value cancelAll has recorded so
   * far.
   */
  public long createBatchId() {
    return mLastBatchId.incrementAndGet();
  }

  /**
   * The running file task is paused only when the base class's pause returns true, and only if it
   * is not already paused.
   */
  private void doPause(final int pauseReason) {
    mLog.d(LOG_TAG, "doPause(0x%x), pauseReason = 0x%x -> 0x%x", pauseReason, this.pauseReason, this.pauseReason | pauseReason);

    if (super.pause(pauseReason)) {
      if (null != mFileTask && !mFileTask.isPaused()) {
        mFileTask.pause();
      }
    }
  }

  /**
   * When the base class's resume returns true, a running file task is resumed. If no file task
   * exists yet and a duplicate check has finished, the real download starts without checking
   * again. A check still in flight continues through dvtGuiCallback. Otherwise startDownload
   * restarts processing of the head item, which only logs if the queue is empty.
   */
  private void doResume(final int pauseReason) {
    mLog.d(LOG_TAG, "doResume(0x%x), pauseReason = 0x%x -> 0x%x", pauseReason, this.pauseReason, this.pauseReason & (~pauseReason));

    if (super.resume(pauseReason)) {
      if (null != mFileTask) {
        if (!mFileTask.isPaused()) {
          mLog.e(LOG_TAG, "mFileTask.isPaused(): false");
        }
        mFileTask.resume();
      } else {
        if (checkDuplicates && null != fileExistenceTask) {
          if (fileExistenceTask.isCompleted()) {  // duplication check complete
            startProperDownload();
          } else {
            mLog.d(LOG_TAG, "waiting for fileExistenceTask to finish");
          }
        } else {
          startDownload();
        }
      }
    }
  }

  /**
   * An override of bit 0x100 wins: instead of pausing, the queue resumes that reason.
   */
  @Override
  public synchronized void onBatteryLow() {
    mLog.d(LOG_TAG, "onBatteryLow[0x%h]", this);

    if (0x0 == (overriddenPauseReasons & 0x100)) {
      pause(0x100);
    } else {
      resume(0x100);
    }
  }

  @Override
  public synchronized void onBatteryOk() {
    mLog.d(LOG_TAG, "onBatteryOk[0x%h]", this);

    // Clearing the override means the next low-battery event pauses again.
    overriddenPauseReasons &= ~0x100;

    resume(0x100);
  }

  @Override
  public void onCall() {
  }

  /**
   * Ends by resuming reason 0x80 whether or not WiFi is reachable; addPauseReasonOverrides calls
   * this when bit 0x80 is overridden.
   */
  @Override
  public synchronized void onRoamingStart() {
    mLog.d(LOG_TAG, "onRoamingStart[0x%h]", this);
    reachability.isReachable("WiFi");
    resume(0x80);
  }

  @Override
  public synchronized void onRoamingStop() {
    mLog.d(LOG_TAG, "onRoamingStop[0x%h]", this);

    // Clearing the override means bit 0x80 must be overridden again before addPauseReasonOverrides
    // resumes it.
    overriddenPauseReasons &= ~0x80;

    resume(0x80);
  }

  /**
   * Compares the pauseReason field before and after doPause, so it returns true only on the change
   * from no reason to some reason. For example, pause(0x100) from 0 returns true, and a following
   * pause(0x80) returns false. The wake lock is released on every call.
   */
  @Override
  public boolean pause(final int pauseReason) {
    final boolean wasInactive = 0 == this.pauseReason;

    mLog.d(LOG_TAG, "pause()");

    doPause(pauseReason);

    releaseWakeLock();

    return wasInactive && 0 != this.pauseReason;
  }

  /**
   * Steps run in a fixed order: batch rejection, new session when the queue is empty, duplicate
   * rejection by query, enqueue, counter update, then start. For example, adding A to an empty
   * queue starts a session, sets total to 1 and starts A. Adding B while A runs only grows the
   * totals, and finishCurrentItem starts B later. A null task passes the checks and reaches put,
   * which throws NullPointerException for null elements.
   */
  public synchronized void putDownloadTaskInQueue(@Nullable final DownloadQueuedTask task, final boolean wifiOnly) {
    mLog.d(LOG_TAG, "> putDownloadTaskInQueue(%b) queueSize=%d", wifiOnly, getPendingFilesCount());

    if (null != task && task.getBatchId() <= mCancelledBatchId) { // Reject batches up to mCancelledBatchId
      mLog.d(LOG_TAG, "putDownloadTaskInQueue: Rejecting task (task.batchId:%d; mCancelledBatchId:%d)", task.getBatchId(), mCancelledBatchId);
      return;
    }
    // Retries do not start a session, because they belong to the counts of the session that is
    // still running.
    if (null != task && isDownloadFinished() && !task.isRetry()) { // start a new session
      startNewQueue(wifiOnly);
    }
    if (pendingItemsQueue.contains(task)) {
      mLog.e(LOG_TAG, "File already in pending queue, won't be added !!!");
      return;
    }
    try {
      pendingItemsQueue.put(task);
    } catch (InterruptedException e) {
      mLog.e(LOG_TAG, e.toString());
    }
    if (null != task) {
      // New tasks grow the totals. A retry instead undoes the processed count and size that
      // finishCurrentItem added when the failed attempt ended. For example, with 3 files and 2
      // processed, a retry brings processed back to 1.
      if (!task.isRetry()) {
        mTotalFilesCount++;
        mTotalSize += task.getQuery().getSize();
      } else {
        //Decrementing the processedFilesCount while retrying the download task.
        mProcessedFilesCount = mProcessedFilesCount - 1;
        mProcessedSize -= task.getQuery().getSize();
      }
    }
    // A size of exactly 1 means the queue was empty before this put, so nothing is running; with
    // more items, the running head hands over in finishCurrentItem.
    if (1 == pendingItemsQueue.size()) { // old queue was processed, start downloading
      startDownload();
    }
    mLog.d(LOG_TAG, "< putDownloadTaskInQueue() queueSize=%d", getPendingFilesCount());
  }

  /**
   * isResumed is true only when the pauseReason field is zero both before and after doResume. The
   * wake lock is acquired only while a session is marked active.
   */
  @Override
  public boolean resume(final int pauseReason) {
    final boolean wasPaused = 0 == this.pauseReason;

    mLog.d(LOG_TAG, "resume()");

    doResume(pauseReason);

    final boolean isResumed = wasPaused && 0 == this.pauseReason;
    if (isResumed) {  // acquire wakelock only if we are active
      if (isDownloading()) {
        acquireWakeLock();
      }
    }
    return isResumed;
  }

  /**
   * Asynchronously start download of a specified file
   */
  public void startProperDownload() {
    startProperDownload(false);
  }

  /**
   * Asynchronously start download of a specified file
   */
  public void startProperDownload(final boolean reDownload) {
    final DownloadQueuedTask task = pendingItemsQueue.peek();
    if (null != task) {
      mLog.d(LOG_TAG, "startProperDownload(%b)", reDownload);

      fileExistenceTask = null;
      mFileTask = mDownloadFileTaskProvider.get();

      mCurrentFileSize = task.getQuery().getSize();
      mFileTask.setFileSize(mCurrentFileSize);
      task.getQuery().setForceReDownload(reDownload);
      if (0L == processedCurrentFileSize) {
        transferStatus = new DownloadTransferStatus();
      }

      if (0 != pauseReason) {
        mFileTask.pause();
      }
      mFileTask.download(task.getQuery(), mDownloadQueueCallback, transferStatus);
    } else {
      mLog.e(LOG_TAG, "startProperDownload(): empty queue");
    }
  }

  /**
   * Asynchronously start download of a specified file
   */
  private void startDownload() {
    final DownloadQueuedTask task = pendingItemsQueue.peek();
    if (null != task) {
      mLog.d(LOG_TAG, "> startDownload()");
      mIsActive.set(true);
      if (checkDuplicates) {  // Need to check if file's already exist
        mLog.d(LOG_TAG, "> check duplicate");
        FileDetailQueryParameters parameters = new FileDetailQueryParameters();
        List<Path> list = new ArrayList<>();
        list.add(new Path("path=%2F" + mConverter.encodeUrl(task.getQuery().getFileName())));
        parameters.setListOfBranches(list);
        parameters.setTypeOfItem(task.getQuery().getTypeOfItem());
        initialiseFileExistenceTask(task, parameters);
        mLog.d(LOG_TAG, "< check duplicate");

      } else {
        setNotDuplicate();
        startProperDownload();
      }
      mLog.d(LOG_TAG, "< startDownload()");
    } else {
      mLog.e(LOG_TAG, "startDownload(): empty queue");
    }
  }

  /**
   * Resets every session counter, the overrides and the statistics, then acquires the wake lock
   * and starts listening to services. checkDuplicates is set back to true, so a false value set
   * before the first task of a session is overwritten here, just before startDownload reads it.
   */
  private void startNewQueue(final boolean wifiOnly) {
    mLog.d(LOG_TAG, "startNewQueue(%b)", wifiOnly);
    // session about to start, clear info on previous session
    mDescriptionItemList.clear();
    mTotalFilesCount = 0;
    mProcessedFilesCount = 0;
    mTotalSize = 0;
    mProcessedSize = 0;
    checkDuplicates = true;  // by default we check duplicates
    overriddenPauseReasons = 0x0;
    mSessionTransferData.reset();
    acquireWakeLock();
    showRestoreStartNotification();
    setWifiOnly(wifiOnly);
    listenServices();
  }

  /**
   * Maps the flag to an allowed network name of "WiFi" or "Any" and returns the flag unchanged.
   */
  private boolean setWifiOnly(boolean wifiOnly) {
    if (!wifiOnly) {
      setAllowedNetwork("Any");
    } else {
      setAllowedNetwork("WiFi");
    }
    return wifiOnly;
  }

  /**
   * If the queue is already paused when a session starts, the callback is told the current reasons
   * right away.
   */
  private void showRestoreStartNotification() {
    int notificationId = dvtConfigurable.getRestoreDownloadNotificationId();
    dvtConfigurable.showNotification(notificationId);

    if (null != baseCallback) {
      if (0 != pauseReason) {
        baseCallback.onPauseReasonChange(pauseReason, false);
      }
    }
  }

  /***************************************************************************************************
   * DownloadQueueCallback -->
   ***************************************************************************************************/

  public class DownloadQueueCallback extends AbstractDownloadCallback<Path> {

    public DownloadQueueCallback(@NonNull Log log) {
      super(log);
    }

    private static final String LOG_TAG = "util.DownloadQueue.mCallback";

    /**
     * cancelAll calls this before clearing the queue, so pending still counts the head. For
     * example, with 5 total and 3 pending, 2 are reported as transferred along with the failure
     * code 510.
     */
    @Override
    public void cancel() {
      mLog.d(LOG_TAG, "cancel()");

      super.cancel();

      // notify currently running callback that we are cancelled by queue
      final DownloadQueuedTask downloadQueuedTask = pendingItemsQueue.peek();
      if (null != downloadQueuedTask) {
        downloadQueuedTask.getCallback().cancel();
      }

      int pending = getPendingFilesCount();
      int transferred = getTotalFilesCount() - pending;
      folderItemRestoreServiceable.getRestoreTransfer().setPendingCount(pending);
      folderItemRestoreServiceable.getRestoreTransfer().setTransferredCount(transferred);
      dvtRestoreObserverStore.restoreFailed(folderItemRestoreServiceable, 510);
    }

    @Override
    public void onChunkStep(@NonNull final TransportCallback.ChunkRef chunkRef) {
      mLog.w(LOG_TAG, "onChunkStep(): stub");
    }

    @Override
    public void onHttpRequestAbort() {
      mLog.w(LOG_TAG, "onHttpRequestAbort(): stub");
    }

    /**
     * Returns true only when the queue is not active. Space and access errors end the whole
     * session; any other error reports to the head's callback and moves on to the next item.
     */
    @Override
    public boolean onError(@NonNull final Exception e) {
      mLog.e(LOG_TAG, "onError()", e);
      boolean shouldStartNewHeartBeatCall = false;

      if (isDownloading()) {
        final boolean isOutOfSpace = e instanceof DvtException && "err_no_space_on_device".equals(((DvtException) e).getCode());
        final boolean isNoAllFilesAccess = e instanceof DvtException && "no_all_files_access".equals(((DvtException) e).getCode());
        final DownloadQueuedTask downloadQueuedTask = pendingItemsQueue.peek();
        // The head is peeked before cancelAll clears the queue, so its callback still gets the
        // events in this order: onOutOfSpace, then onFinished from cancelAll, then onError.
        if (isOutOfSpace || isNoAllFilesAccess) {
          if (isOutOfSpace) {
            if (null != downloadQueuedTask) { // in case there was an error on descriptionAgent/Proxy/...
              downloadQueuedTask.getCallback().onOutOfSpace();
            }
          }
          cancelAll();
        }
        if (null != downloadQueuedTask) {
          downloadQueuedTask.getCallback().onError(e);
        }
        if (!isOutOfSpace && !isNoAllFilesAccess) {
          finishCurrentItem();  // if space is out, finish current item will clear the whole queue and destroy the service, so don't try to continue
        }
      } else {
        mLog.w(LOG_TAG, "onError(): inactive");
        shouldStartNewHeartBeatCall = true;
      }
      return shouldStartNewHeartBeatCall;
    }

    /**
     * A negative total is turned into an err_io error, and a zero total is ignored. Otherwise the
     * percentage uses integer division: 250 of 1000 bytes gives 25. The bytes of the current file
     * also feed getProcessedSize; for example, 3000 bytes from earlier files plus 250 gives 3250.
     */
    @Override
    public void onProgressChange(@NonNull final TransferStatus transferStatus) {

      if (0 > transferStatus.getTotalBytes()) {
        onError(new DvtException("err_io"));
      } else if (0 == transferStatus.getTotalBytes()) {
        // nothing to report
      } else {
        final DownloadQueuedTask downloadQueuedTask = pendingItemsQueue.peek();
        if (isDownloading() && null != downloadQueuedTask) {
          processedCurrentFileSize = transferStatus.getBytesTransferred();
          mTotalSizeOfCurrentFile = transferStatus.getTotalBytes();
          Long progress = processedCurrentFileSize * 100 / mTotalSizeOfCurrentFile;//Put progress to status
          FolderItem folderItem = downloadQueuedTask.getDescriptionItem();
          folderItemTransferObserverStore.notifyTransferProgress(folderItem,"IN_PROGRESS", progress.intValue());
          downloadQueuedTask.getCallback().onProgressChange(transferStatus.getBytesTransferred()
                  , transferStatus.getTotalBytes()
                  , getProcessedSize()
                  , mTotalSize
                  , mProcessedFilesCount
                  , mTotalFilesCount);
        } else {
          mLog.w(LOG_TAG, "onProgressChange(): inactive");
        }

      }

    }

    /**
     * The current file fields are cleared even when the queue is inactive. The downloadedPath
     * attribute is added before observers are notified, so they see it. The file is then scanned
     * and the queue advances.
     */
    @Override
    public void onSuccess(@Nullable final Path path) {
      FolderItem descriptionItem = null;
      processedCurrentFileSize = 0;
      mCurrentFileSize = 0;

      if (isDownloading()) {
        mLog.d(LOG_TAG, "onSuccess()");

        final DownloadQueuedTask downloadQueuedTask = pendingItemsQueue.peek();
        if (downloadQueuedTask != null) {
          descriptionItem = downloadQueuedTask.getDescriptionItem();
          //Add downloadedPath attribute to descriptionItem
          if (null != path) {
            Util.INSTANCE.addAttribute("downloadedPath", path.getPath(), descriptionItem);
          }
          folderItemTransferObserverStore.notifyTransferCompleted(descriptionItem);
          downloadQueuedTask.getCallback().onSuccess(path);
        }
        scanFile(descriptionItem, path, null);
        finishCurrentItem();
      } else {
        mLog.w(LOG_TAG, "onSuccess(): inactive");
      }
    }

    @Override
    public void onWifiSignInStarted() {
      mLog.d(LOG_TAG, "onWifiSignInStarted()");
      // Wi-Fi sign-in uses pause reason 4 from start to success; a cancelled sign-in cancels the
      // whole queue.
      pause(4);
    }

    @Override
    public void onWifiSignInSucceeded() {
      mLog.d(LOG_TAG, "onWifiSignInSucceeded()");
      resume(4);
    }

    @Override
    public void onWifiSignInCanceled() {
      mLog.d(LOG_TAG, "onWifiSignInCanceled()");
      cancelAll();
    }

  }

  /***************************************************************************************************
   * <-- DownloadQueueCallback
   ***************************************************************************************************/

  private TransferStatus transferStatus;

  /* --> setup/cleanup */
  private void setDuplicate(@Nullable final String path, final long size) {
    if (isDownloading()) {
      mLog.d(LOG_TAG, "setDuplicate()");
      final DownloadQueuedTask downloadQueuedTask = pendingItemsQueue.peek();
      if (null != downloadQueuedTask) {
        downloadQueuedTask.getCallback().onDuplicate(path, size);
      }
      if (!isInSingleFileMode()) {
        finishCurrentItem(); //Execute the finish call only once in single download mode
      }
    } else {
      mLog.w(LOG_TAG, "setDuplicate(): inactive");
    }
  }

  /**
   * Only notifies the head's callback; the caller starts the download itself.
   */
  private void setNotDuplicate() {
    if (isDownloading()) {
      mLog.d(LOG_TAG, "setNotDuplicate()");
      final DownloadQueuedTask downloadQueuedTask = pendingItemsQueue.peek();
      if (null != downloadQueuedTask) {
        downloadQueuedTask.getCallback().onNotDuplicate();
      }
    } else {
      mLog.w(LOG_TAG, "setNotDuplicate(): inactive");
    }
  }

  /**
   * The statistics of the finished file task are added before mFileTask is set to null, which also
   * stops onDownloadFinished from adding them a second time. Polling the head adds its full size
   * and one file to the processed totals. In sessions with more than one file the restore is
   * reported complete, with pending 0 and transferred equal to the total; for example, 4 files
   * give 0 pending and 4 transferred.
   */
  public synchronized void finishCurrentItem() {
    mLog.d(LOG_TAG, "> finishCurrentItem() queue size: %d", getPendingFilesCount());

    if (!pendingItemsQueue.isEmpty() && mFileTask != null) {
      mSessionTransferData.addTotalTransferElapsedTime(mFileTask.getRealTransferTime());
      mSessionTransferData.addTotalIdleTime(mFileTask.getIdleTime());
      mSessionTransferData.addRealTransferFileSize(mFileTask.getFileSize());
    }
    fileExistenceTask = null;
    mFileTask = null;

    AbstractDownloadCallback<Path> downloadCallback = null;
    if (!pendingItemsQueue.isEmpty()) {
      DownloadQueuedTask downloadQueuedTask = pendingItemsQueue.poll();
      downloadCallback = downloadQueuedTask.getCallback();
      mProcessedSize += downloadQueuedTask.getQuery().getSize();
      mProcessedFilesCount++;
      processedCurrentFileSize = 0;
    }

    if (!pendingItemsQueue.isEmpty()) {// there are more files left, proceed downloading
      startDownload();
    } else {
      mLog.d(LOG_TAG, "\tdownload finished");
      onDownloadFinished(downloadCallback);
      if (1 < mTotalFilesCount) {
        int pending = getPendingFilesCount();
        int transferred = getTotalFilesCount() - pending;
        folderItemRestoreServiceable.getRestoreTransfer().setPendingCount(pending);
        folderItemRestoreServiceable.getRestoreTransfer().setTransferredCount(transferred);
        folderItemRestoreServiceable.getRestoreTransfer().setState("COMPLETE");
        dvtRestoreObserverStore.restoreCompleted(folderItemRestoreServiceable); //Notifying restore completed
      }
    }
    mLog.d(LOG_TAG, "< finishCurrentItem() queueSize=%d", getPendingFilesCount());
  }

  /**
   * Marks the queue inactive, clears the overrides, stops the foreground service and listeners,
   * and releases the wake lock. A single-file session reports the total bytes last seen in
   * progress; for example, one file that showed 2048 total bytes reports onFinished(false, 2048,
   * 1). Larger sessions report the size of all enqueued files.
   */
  public void onDownloadFinished(@Nullable final AbstractDownloadCallback<Path> downloadCallback) {
    mLog.d(LOG_TAG, "onDownloadFinished()");
    mIsActive.set(false);
    overriddenPauseReasons = 0;
    if (mFileTask != null) {  // in case it's cancelled
      mSessionTransferData.addTotalTransferElapsedTime(mFileTask.getRealTransferTime());
      mSessionTransferData.addTotalIdleTime(mFileTask.getIdleTime());
      mSessionTransferData.addRealTransferFileSize(mFileTask.getFileSize());
    }

    dvtConfigurable.stopRestoreForeGroundService();
    mSessionTransferData.markSessionEnd();
    forgetServices();
    releaseWakeLock();
    if (downloadCallback != null) {
      if (1 == mTotalFilesCount) {
        downloadCallback.onFinished(false, mTotalSizeOfCurrentFile, mTotalFilesCount);
      } else {
        downloadCallback.onFinished(false, mTotalSize, mTotalFilesCount);
      }
    }
  }
  /* <-- setup/cleanup */

  /* --> getters/setters */
  public DvtGuiCallback<ContentQueryResponse> getDvtGuiCallback() {
    return dvtGuiCallback;
  }

  /**
   * Null when no existence check is running, including after startProperDownload or
   * finishCurrentItem.
   */
  public BackgroundTask<ContentQueryResponse> getFileExistenceTask() {
    return fileExistenceTask;
  }

  public int getPendingFilesCount() {
    return pendingItemsQueue.size();
  }

  public LinkedBlockingQueue<DownloadQueuedTask> getPendingItemsQueue() {
    return pendingItemsQueue;
  }

  /**
   * Adds the bytes of the in-flight file to the sizes of the finished items.
   */
  public synchronized long getProcessedSize() {
    return mProcessedSize + processedCurrentFileSize;
  }

  public MediaScannerConnection.OnScanCompletedListener getScanCompleteListener() {
    return scanCompleteListener;
  }

  /**
   * Refreshes the statistics first. Completed files are the total minus the pending count, which
   * includes the head; for example, 5 total and 2 pending gives 3.
   */
  public SessionTransferData getSessionTransferData() {
    final long curTransTime = null != mFileTask ? mFileTask.getRealTransferTime() : 0L;
    mSessionTransferData.updateIfNecessary(mLog, mTotalFilesCount - getPendingFilesCount(), mTotalFilesCount, processedCurrentFileSize, mProcessedSize, mTotalSize, curTransTime);

    return mSessionTransferData;
  }

  public int getTotalFilesCount() {
    return mTotalFilesCount;
  }

  public long getTotalSize() {
    return mTotalSize;
  }

  /**
   * The task is stored before execute so that doResume and dvtGuiCallback can see it while it
   * runs.
   */
  public void initialiseFileExistenceTask(@NonNull final DownloadQueuedTask downloadQueuedTask, @NonNull final FileDetailQueryParameters fileDetailQueryParameters) {
    fileExistenceTask = fileExistenceTaskFactory.create(fileDetailQueryParameters, downloadQueuedTask.getDescriptionItem(), dvtGuiCallback, true);
    fileExistenceTask.execute();
  }

  @Override
  public boolean isActive() {
    return isDownloading();
  }

  /**
   * Uses the same rule as the rejection in putDownloadTaskInQueue: after cancelAll records 7,
   * batch 8 is valid and batch 7 is not.
   */
  public boolean isBatchValid(final long batchId) {
    return batchId > mCancelledBatchId;
  }

  public boolean isCheckDuplicates() {
    return checkDuplicates;
  }

  /**
   * Depends only on the queue being empty, not on the active flag.
   */
  public boolean isDownloadFinished() {
    return pendingItemsQueue.isEmpty();
  }

  public synchronized boolean isDownloading() {
    return mIsActive.get();
  }

  /**
   * True when exactly one task was enqueued in this session; retries do not raise the count.
   */
  public boolean isInSingleFileMode() {
    return 1 == mTotalFilesCount;
  }

  /* <-- getters/setters */

  @Override
  public void onContainsLocalCache(final int code, @NonNull final FolderItem descriptionItem, @Nullable final Object object) {
    setDuplicate(null, 0);  // path and size are unknown here
  }

  @Override
  public void onNoLocalCache(final int code, @NonNull final FolderItem descriptionItem, @Nullable final Object object) {
    mLog.d(LOG_TAG, "not duplicate, start download");
    setNotDuplicate();
    startProperDownload();
  }

  /**
   * showRestoreStartNotification reports pause reasons to this callback.
   */
  public void setCallback(@NonNull final PauseableTransport.Callback callback) {
    baseCallback = callback;
  }

  public void setCheckDuplicates(final boolean shouldCheckDuplicates) {
    this.checkDuplicates = shouldCheckDuplicates;
  }

  /**
   * Affects getProcessedSize and whether startProperDownload creates a new TransferStatus.
   */
  public void setProcessedCurrentFileSize(long processedCurrentFileSize) {
    this.processedCurrentFileSize = processedCurrentFileSize;
  }

  /**
   * Queued file or folder to be downloaded
   */
  public static class DownloadQueuedTask {
    @NonNull
    public final ItemQueryDto mQuery;
    @NonNull
    public final AbstractDownloadCallback<Path> mCallback;
    @Nullable
    private final FolderItem folderItem;
    private final long mBatchId;
    /**
     * Must be set before the task reaches putDownloadTaskInQueue, which reads it to choose between
     * session start and counter rollback.
     */
    private boolean mIsRetry;

    /**
     * cancelTask also builds probe instances with batch -1 and no callback, used only for
     * matching.
     */
    public DownloadQueuedTask(final long batchId, final ItemQueryDto query, final AbstractDownloadCallback<Path> callback, @Nullable final FolderItem descriptionItem) {
      super();

      this.mBatchId = batchId;
      this.mQuery = query;
      this.mCallback = callback;
      this.folderItem = descriptionItem;
    }

    /**
     * Any object that is not a DownloadQueuedTask, null included, is unequal.
     */
    @Override
    public boolean equals(@NonNull final Object task) {
      if (task instanceof DownloadQueuedTask) {
        final DownloadQueuedTask downloadQueuedTask = (DownloadQueuedTask) task;
        return mQuery.equals(downloadQueuedTask.mQuery);
      }

      return false;
    }

    public long getBatchId() {
      return mBatchId;
    }

    @NonNull
    public AbstractDownloadCallback<Path> getCallback() {
      return mCallback;
    }

    @Nullable
    public FolderItem getDescriptionItem() {
      return folderItem;
    }

    @NonNull
    public ItemQueryDto getQuery() {
      return mQuery;
    }

    public boolean isRetry() {
      return mIsRetry;
    }

    public void setRetry(boolean isRetry) {
      this.mIsRetry = isRetry;
    }
  }
}
