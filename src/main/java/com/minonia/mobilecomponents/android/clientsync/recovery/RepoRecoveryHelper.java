package com.minonia.mobilecomponents.android.clientsync.recovery;

import android.database.sqlite.SQLiteDatabase;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.RecoveryCallback;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

/**
 * Recovers one repository in batches. It reads a batch from the recovery copy of vault.db, runs it
 * on a single background thread, deletes the recovered rows, then reads again until a batch comes
 * back empty.
 */
public class RepoRecoveryHelper implements RecoveryCallback {

    /**
     * The log tag.
     */

    public static final String TAG = "RecoveryRepoRecoveryHelper";
    /**
     * The callback.
     */
    RecoveryCallback callback;
    /**
     * The repository query being recovered.
     */
    ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery;
    /**
     * The current batch of files.
     */
    Files currentFilesBatch;
    /**
     * The factory.
     */
    RecoveryRunnable.Factory recoveryRunnableFactory;
    public final Log log;
    /**
     * The executorservice.
     */
    protected ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * The vault db recovery copy.
     */
    private final VaultDbRecoveryCopy dbRecoveryCopy;
    /**
     * The file recovery helper.
     */
    private final FileRecoveryHelper fileRecoveryHelper;

    /**
     * Instantiates a new repository recovery helper.
     *
     * @param runnableFactory    the recovery runnable factory
     * @param log                the log
     * @param dbRecoveryCopy     the db recovery copy
     * @param fileRecoveryHelper the file recovery helper
     */
    @Inject
    public RepoRecoveryHelper(RecoveryRunnable.Factory runnableFactory, Log log,
            VaultDbRecoveryCopy dbRecoveryCopy, FileRecoveryHelper fileRecoveryHelper) {
        this.recoveryRunnableFactory = runnableFactory;
        this.fileRecoveryHelper = fileRecoveryHelper;
        this.dbRecoveryCopy = dbRecoveryCopy;
        this.log = log;
    }

    /**
     * Files recovery complete.
     *
     * @return whether all files have been recovered.
     */
    private boolean filesRecoveryComplete() {
        // A null batch, a null list or an empty list all count as done, and each of them ends
        // recovery for this repository.
        boolean complete =
                currentFilesBatch == null || currentFilesBatch.getFileList() == null || currentFilesBatch
                        .getFileList().isEmpty();
        if (complete) {
            if (callback != null) {
                /*
                 * success is invoked when there are no current files left to be processed
                 */
                callback.onSuccess(null);
            }

        }
        return complete;
    }

    /**
     * Clean up.
     */
    public void cleanUp() {
        // Dropping the callback means a later empty batch reports success to no one.
        if (callback != null) callback = null;
    }

    /**
     * Delete files.
     *
     * @param recoveredFileNodes the recovered files
     */
    public void deleteFiles(List<FileNode> recoveredFileNodes) {
        // Every deletion goes through this one database handle, and an empty list deletes nothing.
        SQLiteDatabase database = dbRecoveryCopy.getRecoveryDatabase("vault.db");
        for (FileNode recoveredFileNodeToBeDeleted : recoveredFileNodes) {
            dbRecoveryCopy.deleteFileFromDatabase(database, recoveredFileNodeToBeDeleted);
        }
    }

    /**
     * Gets the next batch of files.
     *
     * @return the next batch of files.
     */
    public Files nextFiles() {
        return dbRecoveryCopy.getFilesFromDatabase("vault.db",
                clientSyncItemRepositoryQuery.getName());
    }

    /**
     * On error.
     *
     * @param cause the cause
     * @see
     * <com.minonia.mobilecomponents.android.clientsync.recovery.utils.RecoveryCallback.onError>
     */
    @Override public void onError(Throwable cause) {
        log.e(TAG, "onError: ", cause);
        // On failure the same batch is handed to the file helper, with this object as the
        // callback, so its outcome loops back into onSuccess or onError here.
        fileRecoveryHelper.processRecovery(currentFilesBatch, clientSyncItemRepositoryQuery, this);
    }

    /**
     * On success.
     *
     * @param recovered the recovered files
     * @see
     * <com.minonia.mobilecomponents.android.clientsync.recovery.utils.RecoveryCallback.onSuccess>
     */
    @Override public void onSuccess(List<FileNode> recovered) {
        // Both paths fetch the next batch. Only a non-null result first removes those recovered
        // rows, so they are not read again.
        if (recovered == null) {
            recover();
        } else {
            log.d(TAG, "onSuccess: %d", recovered.size());
            deleteFiles(recovered);
            recover();
        }

    }

    /**
     * Process recovery.
     *
     * @param repositoryList     the next repository to recover
     * @param recoveryCallback the callback
     */
    public void processRecovery(ClientSyncItemRepositoryQuery repositoryList,
            RecoveryCallback recoveryCallback) {
        // A repository with an empty name, or a null callback, is ignored silently, and no
        // completion is reported for it.
        if (!StringUtils.isEmpty(repositoryList.getName()) && recoveryCallback != null) {
            this.callback = recoveryCallback;
            clientSyncItemRepositoryQuery = repositoryList;
            recover();
        }
    }

    /**
     * Recover.
     */
    public void recover() {
        // The batch field is replaced before the check, so onError retries whichever batch was
        // read last.
        currentFilesBatch = nextFiles();
        if (filesRecoveryComplete()) {
            return;
        }

        Runnable recoveryRunnable = recoveryRunnableFactory
                .create(currentFilesBatch, this, clientSyncItemRepositoryQuery);
        executorService.execute(recoveryRunnable);
    }
}
