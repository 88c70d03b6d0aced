/*
 * Declares the download-side checks for local space, local and remote file size, and a
 * failed-attempt count.
 */
package com.bridato.syncdrive.android.model.workers;

public interface FileDownloadController {

    boolean checkLocalAvailability(long bytesWillBeUsed);

    boolean checkRemoteFileSize(long bytesWillBeUsed);

    boolean checkLocalFileSize(long bytesWillBeUsed);

    void setAttemptsFailed(int number);
}
