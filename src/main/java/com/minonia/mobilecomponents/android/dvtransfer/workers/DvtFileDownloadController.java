/*
 * Declares the operations a download worker needs for one item: the download call itself, local
 * and remote existence and size checks, a free-space check, pause, resume, cancel and wait
 * controls, and a counter of failed attempts with its maximum.
 */
package com.minonia.mobilecomponents.android.dvtransfer.workers;

import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;

import java.io.File;

public interface DvtFileDownloadController {

    void cancelDownload();

    boolean checkLocalAvailability(long fileSize);

    Boolean checkLocalFileSize(long fileSize);

    boolean checkRemoteFileSize(long fileSize);

    /**
     * Returns the Path of the saved or cached file. reUsePartFile, transferStatus and files go to
     * the local save, and the callback is asked whether the transfer was cancelled and is told of
     * results.
     */
    Path download(boolean reUsePartFile, TransferStatus transferStatus,
                  ItemQueryDto itemQueryDto, FileTask.Callback<Path> callback, File[] files) throws DvtException;

    String fileExists(FileDetailQueryParameters fileDetailQueryParameters);

    ContentQueryResponse fileExistsRemotely(FileDetailQueryParameters fileDetailQueryParameters, String checkSum);

    int getAttemptsFailed();

    int getMaxAttemptsFailed();

    boolean isDownloadPaused();

    void pauseDownload();

    void resumeDownload();

    void reuse(boolean reuse);

    void setAttemptsFailed(int attemptsFailed);

    void waitUntilNotifiedLocal();
}
