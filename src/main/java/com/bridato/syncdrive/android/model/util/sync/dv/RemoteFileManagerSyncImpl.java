/*
 * Forwards every DvtRemoteFileManager operation to another DvtRemoteFileManager, the one injected
 * under the name "non-sync". Each method passes its arguments through unchanged and returns the
 * delegate's result. Any DvtException from the delegate propagates as is. The wrapper adds no
 * state or logic of its own.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadTaskResult;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * All transfer state, such as paused or cancelled status, lives in the delegate. This class keeps
 * only the reference to it.
 */
public class RemoteFileManagerSyncImpl implements DvtRemoteFileManager {

    /**
     * Set once in the constructor and used by every method. A null delegate fails at the first
     * call, not at construction.
     */
    private final DvtRemoteFileManager remoteFileManager;

    /**
     * Both upload overloads forward to the matching delegate overload. This one also passes the
     * repository query.
     */
    @Override
    public UploadTaskResult uploadWithResume(final ItemRepositoryQuery itemRepositoryQuery,
                                             final FolderItem item,
                                             final TransferStatus transferStatus) throws DvtException {
        return remoteFileManager.uploadWithResume(itemRepositoryQuery, item, transferStatus);
    }

    @Override
    public UploadTaskResult uploadWithResume(final FolderItem item,
                                             final TransferStatus transferStatus) throws DvtException {
        return remoteFileManager.uploadWithResume(item, transferStatus);
    }

    @Inject
    public RemoteFileManagerSyncImpl(@Named("non-sync") DvtRemoteFileManager remoteFileManager) {
        this.remoteFileManager = remoteFileManager;
    }

    @Override
    public void cancel() {
        remoteFileManager.cancel();
    }

    /**
     * Returns the delegate's boxed Boolean unchanged, so a null from the delegate also reaches the
     * caller.
     */
    @Override
    public Boolean checkAvailability(final long neededQuota,
                                     final boolean showDialogParam,
                                     final Long neededQuotaParam) throws DvtException {
        return remoteFileManager.checkAvailability(neededQuota, showDialogParam, neededQuotaParam);
    }

    @Override
    public boolean checkFileSize(final long size) {
        return remoteFileManager.checkFileSize(size);
    }

    @Override
    public FileContentInfo getDownloadContent(final FileDetailQueryParameters fileDetailQueryParameters,
                                              final FileCacheInfo cacheInfo,
                                              final long size) throws DvtException {
        return remoteFileManager.getDownloadContent(fileDetailQueryParameters, cacheInfo, size);
    }

    /**
     * Reports the delegate's TransferStatus. pause, resume, isPaused and cancel below all act on
     * that same delegate state.
     */
    @Override
    public TransferStatus getStatus() {
        return remoteFileManager.getStatus();
    }

    @Override
    public boolean isPaused() {
        return remoteFileManager.isPaused();
    }

    @Override
    public void pause() {
        remoteFileManager.pause();
    }

    @Override
    public void resume() {
        remoteFileManager.resume();
    }
}
