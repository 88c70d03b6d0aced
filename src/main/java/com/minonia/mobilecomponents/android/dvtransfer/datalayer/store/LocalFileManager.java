package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store;

import android.net.Uri;

import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;

import java.io.File;

/**
 * method to handle the local file to be downloaded. It should be able to determine whether it exists physically on the device, to check
 * available space on device for the file to be downloaded, and to save the file
 */
public interface LocalFileManager {

    /**
     * The download methods cancelDownload, pauseDownload, resumeDownload and waitUntilNotified
     * control the state of an ongoing download.
     */
    void cancelDownload();

    Boolean checkAvailability(long expectedFileSize);

    /**
     * check whether the file size can be handled
     */
    boolean checkFileSize(long size);

    Path fileExists(String uuid, Uri storageFilePath, String fileName);

    /**
     * The partialFile flag selects whether an incomplete (part) file is looked up instead of the
     * finished file.
     */
    Path fileExists(String uuid, Uri storageFilePath, String fileName, boolean partialFile);

    /**
     * check whether a file already exists on the device
     */
    boolean fileExists(String name);

    /**
     * check whether a file already exists
     */
    boolean fileExists(String name, long expectedSize);

    boolean fileExists(String path, Uri storageFilePath, long expectedSize, String fileName);

    /**
     * The failed-attempt count and its maximum let callers decide when to stop retrying.
     */
    int getAttemptsFailed();

    int getMaxAttemptsFailed();

    Path getStorageFilePath(String path);

    long getSum();

    boolean isDownloadPaused();

    boolean needPartFile(ItemQueryDto query);

    void pauseDownload();

    void resumeDownload();

    /**
     * marks file to be reused if possible
     *
     */

    void reuse(boolean x);

    /**
     * Saves downloaded content. The resume flag says whether to continue an existing partial file,
     * and progress is reported through status and callback.
     */
    Path saveFile(boolean resume, TransferStatus status, FileContentInfo info, String originalPath, FileTask.Callback<Path> callback,
            File[] file, String accountOrAuid) throws DvtException;

    void setAttemptsFailed(int attempts);

    void waitUntilNotified();

}
