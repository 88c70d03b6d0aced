/*
 * Download contract that adds control over a running transfer to FileDownloadController: pause,
 * resume, cancel, waiting, reuse and failed-attempt counters, alongside the download call itself.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.transport.FileTaskCallback;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.HttpException;

public interface CloudAppFileDownloadController extends FileDownloadController {
    void cancelDownload();

    /**
     * In the implementation shown, this returns the saved or cached Path, or null when no remote
     * content is obtained, and reports through the callback.
     */
    Path download(boolean resume, TransferStatus transferStatus, ItemQueryDto query, FileTaskCallback<Path> callback, File[] removeFile) throws ModelException, FileNotFoundException, HttpException;

    int getAttemptsFailed();

    int getMaxAttemptsFailed();

    boolean isDownloadPaused();

    void pauseDownload();

    void resumeDownload();

    void reuse(boolean isReuse);

    void waitUntilNotifiedLocal();
}
