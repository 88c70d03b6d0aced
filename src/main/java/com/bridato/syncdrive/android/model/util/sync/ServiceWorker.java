/*
 * Runs one backup pass as a background task. It marks the shared SyncState as running, prepares
 * the upload manager, starts the upload wrapper service, and then hands control to
 * BackUpHelper.sync with the message types chosen from settings and config. The sync callback does
 * the work for each scanned batch. The first batch it sees while SyncState is running finishes the
 * synchronization step and completes the backup; later batches only feed the upload queue. A user
 * cancel, a MessageException from sync, or a null batch while file sync is enabled all end in
 * backupError, which clears the running flag, records the error, stops the sync service and
 * completes with no result.
 */
package com.bridato.syncdrive.android.model.util.sync;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceWorker extends BackgroundTask<Boolean> {

  private final String LOG_TAG = "ServiceWorker";
  private final BackUpHelper backUpHelper;
  private final Log log;
  /**
   * Shared state whose running flag is set at the start of a pass and also decides which branch of
   * the sync callback runs.
   */
  private final SyncState syncState;
  /**
   * Decides whether notifications are used, and whether silent mode is ignored; when true, the
   * first batch always goes through the synchronization step.
   */
  private final boolean isManualOrRemoteStart;
  private final boolean mInitialBackup;
  private final boolean isManualStart;
  private final boolean isRestoreLastFileInProgress;
  /**
   * Only read when isManualOrRemoteStart is false; in that case it makes the first batch finish
   * the backup without the synchronization step.
   */
  private final boolean isInSilentMode;
  private final SyncUtils syncUtils;
  private final UploadManagerFactory uploadManagerFactory;
  private final ApiConfigManager apiConfigManager;
  private final AnalyticsBackup analyticsBackup;
  private final SyncConfigurationPrefHelper syncConfigurationPrefHelper;
  private final RcsFeatureVerifier rcsFeatureVerifier;
  private final FeatureManager featureManager;

  /**
   * Callers supply the helper and the five start flags for each run, and all other constructor
   * arguments come from injection; the qualifier names tie each boolean to its matching
   * constructor parameter, so flags of the same type are not matched by position.
   */
  @AssistedFactory
  public interface Factory {
    ServiceWorker create(
            @NonNull BackUpHelper backUpHelper,
            @Assisted("isManualOrRemoteStart") boolean isManualOrRemoteStart,
            @Assisted("isManualStart") boolean isManualStart,
            @Assisted("isRestoreLastFileInProgress") boolean isRestoreLastFileInProgress,
            @Assisted("isInSilentMode") boolean isInSilentMode,
            @Assisted("isInitialBackUp") boolean isInitialBackUp
    );
  }

  @AssistedInject
  public ServiceWorker(
          @Assisted BackUpHelper backUpHelper,
          Log log,
          SyncState syncState,
          @Assisted("isManualOrRemoteStart") boolean isManualOrRemoteStart,
          SyncUtils syncUtils,
          ApiConfigManager apiConfigManager,
          UploadManagerFactory uploadManagerFactory,
          @Assisted("isManualStart") boolean isManualStart,
          @Assisted("isRestoreLastFileInProgress") boolean isRestoreLastFileInProgress,
          AnalyticsBackup analyticsBackup,
          SyncConfigurationPrefHelper syncConfigurationPrefHelper,
          RcsFeatureVerifier rcsFeatureVerifier,
          @Assisted("isInSilentMode") boolean isInSilentMode,
          @Assisted("isInitialBackUp") boolean isInitialBackUp,
          FeatureManager featureManager,
          CoroutineContextProvider coroutineContextProvider
  ) {
    super(coroutineContextProvider);
    this.backUpHelper = backUpHelper;
    this.log = log;
    this.syncState = syncState;
    this.isManualOrRemoteStart = isManualOrRemoteStart;
    this.syncUtils = syncUtils;
    this.apiConfigManager = apiConfigManager;
    this.uploadManagerFactory = uploadManagerFactory;
    this.isManualStart = isManualStart;
    this.isRestoreLastFileInProgress = isRestoreLastFileInProgress;
    this.analyticsBackup = analyticsBackup;
    this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
    this.rcsFeatureVerifier = rcsFeatureVerifier;
    this.isInSilentMode = isInSilentMode;
    this.mInitialBackup = isInitialBackUp;
    this.featureManager = featureManager;
  }

  /**
   * Returns true once sync returns without throwing; returns false after a user cancel or a
   * MessageException, and both of those paths first call backupError.
   */
  @Override
  public Boolean doInBackground() {
    log.d(LOG_TAG, "> run()");
    // Set before anything else because the sync callback reads this flag to recognise its first
    // batch.
    syncState.setRunning(true);
    List<MessageType> syncMessageTypes = getSyncMessageTypes();

    // Notifications follow isManualOrRemoteStart alone; mInitialBackup is logged beside it but
    // does not affect the value.
    backUpHelper.mUseNotifications = isManualOrRemoteStart;
    log.d(LOG_TAG, "ServiceWorker.run(): mUseNotifications=%b (mManualStart=%b||mInitialBackup=%b), "
                    + "mRestoreLastFileInProgress=%b",
            backUpHelper.mUseNotifications, isManualOrRemoteStart, mInitialBackup,
            isRestoreLastFileInProgress);

    syncUtils.markBackupStarted();

    // Get hold of a wake lock so the device doesn't turn off during the backup
    backUpHelper.acquireWakeLock();

    final UploadManager uploadManager = uploadManagerFactory.get();
    // Exactly one of the two calls runs per pass: with chunk optimization off the stored progress
    // is cleared, otherwise the persisted checksum list is initialised.
    if (!apiConfigManager.isChunkOptimizationEnabled()) {
      log.d(LOG_TAG, "clearing progress db as feature flag turned off");
      uploadManager.clearProgressDB();
    } else {
      uploadManager.initializePersistedChecksumList();
    }
    // The query carries the default repository name from config and goes to the wrapper service
    // together with the notification choice; the third argument is always false here.
    final ItemRepositoryQuery itemRepositoryQuery = new ItemRepositoryQuery();
    itemRepositoryQuery.setName(
            apiConfigManager.getDefaultRepoName());

    //Start upload service
    uploadManager.startWrapperService(SyncService.class.getName(),
            backUpHelper.mUseNotifications, false, itemRepositoryQuery);
    log.d(LOG_TAG, "after wait!");
    // If the user has cancelled at this point, sync is skipped and control falls through to
    // backupError.
    if (!syncState.isCancelledByUser()) {
      //Send backup started event if messages or calls backup is enabled
      if (!syncMessageTypes.isEmpty() && !isRestoreLastFileInProgress) {
        syncUtils.markMMBackupStarted();
        analyticsBackup.sendBackupStartedEventIfNeeded(1);
      }
      try {
        // The callback receives each scanned list with its scanner state and always returns null;
        // its effects happen through BackUpHelper and SyncUtils.
        backUpHelper.sync(syncMessageTypes, (list, scannerState) -> {
          log.d(LOG_TAG, "sync, list = %d, scannerState = %d", list == null ? -1 : list.size(),
                  scannerState.ordinal());
          // A null list counts as an error only when file sync is enabled; with file sync off, a
          // null first batch still completes the backup with no data, and a null later batch is
          // ignored.
          if (syncConfigurationPrefHelper.isAnyFileSyncEnabled() && list == null) {
            backupError();
          } else {
            // The first callback that finds running true clears it, so each later callback takes
            // the queueing branch below; for example, with batches A, B and C, A gets the
            // synchronization step and B and C are queued.
            if (syncState.isRunning()) {
              syncState.setRunning(false);
              if (syncConfigurationPrefHelper.isAnyFileSyncEnabled()) {
                // The end marker from UploadManagerQueue is appended only to a first batch that is
                // non-empty, is the last batch, and arrives while the asyncUploadEnabled feature
                // is on; the raw List cast lets the marker go into the list.
                if (!list.isEmpty() && scannerState.isLast() && featureManager.isEnabled(
                        new FeatureIdentifier("asyncUploadEnabled"))) {
                  ((List) list).add(UploadManagerQueue.Companion.getLAST_ITEM());
                }
                final Map<String, Object> mmbackup;
                // Manual or remote starts always synchronize; otherwise silent mode marks the
                // backup finished and completes with a null result.
                if (isManualOrRemoteStart) {
                  mmbackup = backUpHelper.makeSecondPartOfSynchronization((List<FolderItem>) list);
                } else {
                  if (isInSilentMode) {
                    syncUtils.markBackupFinished();
                    log.d(LOG_TAG, "in silent mode for remind me later, do nothing");
                    mmbackup = null;
                  } else {
                    mmbackup = backUpHelper.makeSecondPartOfSynchronization((List<FolderItem>) list);
                    log.d(LOG_TAG, "not in silent mode, make a sync now");
                  }
                }
                // The sync service is stopped before completeBackUp in every branch, the same
                // order backupError uses.
                syncUtils.stopSyncService();
                backUpHelper.completeBackUp(mmbackup);
              } else {
                log.d(LOG_TAG, "No media data types selected, skipping " +
                        "makeSecondPartOfSynchronization");
                syncUtils.stopSyncService();
                syncUtils.markBackupFinished();
                backUpHelper.completeBackUp(null);
              }
            } else {
              // Later batches that are null, or that arrive while file sync is off, are dropped
              // without any call.
              if (syncConfigurationPrefHelper.isAnyFileSyncEnabled() && list != null) {
                // Unlike the first batch, a last batch here gets the end marker even when it is
                // empty.
                if (scannerState.isLast()
                        && featureManager.isEnabled(new FeatureIdentifier("asyncUploadEnabled"))) {
                  ((List) list).add(UploadManagerQueue.Companion.getLAST_ITEM());
                }
                backUpHelper.addToUploadingQueue((List) list);
              }
            }
          }
          return null;
        });
        return true;
      } catch (MessageException e) {
        log.w(LOG_TAG, "message backup exception thrown, skip all media backup!");
      }
    } else {
      log.w(LOG_TAG, "backup cancelled by user");
    }
    backupError();
    log.d(LOG_TAG, "< run()");
    return false;
  }

  @Override
  public void onPostExecute(Boolean result) {
    super.onPostExecute(result);
    log.d(LOG_TAG, "onPostExecute finished with result = %b", result);
  }

  /**
   * Clears the running flag first; because the callback tests this flag, any batch delivered after
   * backupError takes the queueing branch.
   */
  public void backupError() {
    syncState.setRunning(false);
      syncUtils.markBackupError();
      syncUtils.stopSyncService();
      backUpHelper.completeBackUp(null);
  }

  /**
   * Builds a new list on each call, and a type is included only when both the user setting and the
   * server config allow it. For example, messages.sync on, calls off and RCS on gives [SMS, MMS,
   * RCS]; both settings off gives an empty list, which also stops the started event in
   * doInBackground.
   */
  public List<MessageType> getSyncMessageTypes() {
    List<MessageType> syncMessageTypeList = new ArrayList<>();
    if (syncConfigurationPrefHelper.getSettingAsBoolean("calllogs.sync")
            && this.apiConfigManager.isCallsEnabled()) {
      syncMessageTypeList.add(MessageType.CALL);
    }
    if (syncConfigurationPrefHelper.getSettingAsBoolean("messages.sync")
            && this.apiConfigManager.isMessagesEnabled()) {
      syncMessageTypeList.add(MessageType.SMS);
      syncMessageTypeList.add(MessageType.MMS);
      // RCS is only ever added together with SMS and MMS, never on its own.
      if(rcsFeatureVerifier.isFeatureEnabled()) {
        syncMessageTypeList.add(MessageType.RCS);
      }
    }
    return syncMessageTypeList;
  }
}
