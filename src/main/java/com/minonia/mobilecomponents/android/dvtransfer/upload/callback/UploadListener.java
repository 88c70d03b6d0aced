/*
 * Declares two cancellation hooks for an upload, a flag setter and a notification.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.callback;

public interface UploadListener {
    void setIsCancelled(boolean isCancelled);

    void uploadCancelled();
}
