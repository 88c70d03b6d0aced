package com.bridato.syncdrive.android.model.datalayer.store;

import android.net.Uri;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.store.exceptions.LocalFileException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.transport.FileTaskCallback;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Extended file manager with methods needed specifically by downloading flows
 */
public interface CloudAppLocalFileManager extends LocalFileManager{

    /**
     * Saves downloaded content and returns its local path; destinationFileHolder is an array so
     * the chosen destination File can be passed back to the caller as well.
     */
    Path saveFile (boolean infereMmediaContent, TransferStatus mTransferStatus,
                   FileContentInfo item, String destFileSelection,
                   FileTaskCallback<Path> callback, File[] destinationFileHolder,
                   String fileLocationFormat) throws ModelException, LocalFileException, FileNotFoundException;

    /**
     * This method is exposed only for downloads, MAKE SURE YOU KNOW WHAT YOU'RE DOING WHEN USING IT
     */
    void reuse(boolean force);

    /**
     * This method is exposed only for downloads, MAKE SURE YOU KNOW WHAT YOU'RE DOING WHEN USING IT
     */
    void waitUntilNotified();

    /**
     * This method is exposed only for downloads, MAKE SURE YOU KNOW WHAT YOU'RE DOING WHEN USING IT
     */
    long getSum();

    /**
     * This method is exposed only for downloads, MAKE SURE YOU KNOW WHAT YOU'RE DOING WHEN USING IT
     */
    void updateDownloadProgress(FileTaskCallback<Path> callback, long transDiff, long sum);

    /**
     * This method is exposed only for downloads, MAKE SURE YOU KNOW WHAT YOU'RE DOING WHEN USING IT
     */
    void pauseDownload();

    /**
     * This method is exposed only for downloads, MAKE SURE YOU KNOW WHAT YOU'RE DOING WHEN USING IT
     */
    void cancelDownload();

    /**
     * This method is exposed only for downloads, MAKE SURE YOU KNOW WHAT YOU'RE DOING WHEN USING IT
     */
    void resumeDownload();

    /**
     * This method is exposed only for downloads, MAKE SURE YOU KNOW WHAT YOU'RE DOING WHEN USING IT
     */
    boolean isDownloadPaused();

    /**
     * This method is exposed only for downloads, MAKE SURE YOU KNOW WHAT YOU'RE DOING WHEN USING IT
     */
    void processFileExistStatus(FileTaskCallback<Path> callback, long fileId);

    /**
     * Tells whether the download described by the query needs a part file.
     */
    boolean needPartFile(ItemQueryDto query);

    /**
     * The failed-attempt pair lets callers compare the current count against its ceiling.
     */
    int getMaxAttemptsFailed();

    int getAttemptsFailed();

    /**
     * This overload checks a size as well and answers yes or no, while the next one returns the
     * matched Path.
     */
    boolean fileExists(String fileName, Uri contentUri, long fileSize, String typeOfItem);

    Path fileExists(String fileName, Uri contentUri, String typeOfItem);
}
