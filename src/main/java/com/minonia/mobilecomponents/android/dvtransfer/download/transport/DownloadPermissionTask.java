/*
 * Background task that asks a FileController whether a download can go ahead, then reports a
 * Boolean or a DvtException to a GUI callback on completion. The five per-task values (query
 * parameters, size, callback, the upload-queue flag and pending upload bytes) come through the
 * assisted Factory, and the controller and coroutine context come from injection.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import androidx.annotation.Nullable;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileController;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

public class DownloadPermissionTask extends BackgroundTask<Boolean> {

    private final FileController mFileWorker;
    private final FileDetailQueryParameters mFileDetailQueryParameters;
    private final DvtGuiCallback<Boolean> dvtGuiCallback;
    private DvtException dvtException;
    /**
     * A negative size means unknown, which switches the check to the file-detail query parameters;
     * zero still counts as a known size.
     */
    private long mFileSize;
    private boolean mIsInUploadQueueChecking;
    private final Long mPendingBytesToUpload;

    @AssistedFactory
    public interface Factory {
        /**
         * Argument order matches the assisted constructor parameters.
         */
        DownloadPermissionTask create(@Nullable FileDetailQueryParameters fileDetailQueryParameters, long fileSize, @Nullable DvtGuiCallback<Boolean> dvtGuiCallback, final boolean isInUploadQueueChecking, @Nullable Long pendingBytesToUpload);
    }

    @AssistedInject
    public DownloadPermissionTask(final FileController fileController, final CoroutineContextProvider coroutineContextProvider, @Assisted @Nullable FileDetailQueryParameters fileDetailQueryParameters, @Assisted long fileSize, @Assisted @Nullable final DvtGuiCallback<Boolean> dvtGuiCallback, @Assisted final boolean isInUploadQueueChecking, @Assisted @Nullable Long pendingBytesToUpload) {
        super(coroutineContextProvider);
        this.mFileWorker = fileController;
        this.mFileDetailQueryParameters = fileDetailQueryParameters;
        this.dvtGuiCallback = dvtGuiCallback;
        this.mFileSize = fileSize;
        this.mIsInUploadQueueChecking = isInUploadQueueChecking;
        this.mPendingBytesToUpload = pendingBytesToUpload;
    }

    @Override
    public Boolean doInBackground() {
        // Hands this task to the callback before any check runs.
        init();
        Boolean isAvailable;

        try {
            if (0 <= mFileSize) {
                // A known size is checked directly, otherwise the file details are queried
                isAvailable = mFileWorker.checkRemoteAvailability(mFileSize, mIsInUploadQueueChecking, mPendingBytesToUpload);
            } else {
                isAvailable = mFileWorker.checkRemoteAvailability(mFileDetailQueryParameters, mIsInUploadQueueChecking, mPendingBytesToUpload);
            }
        } catch (DvtException e) {
            // The error is kept for onPostExecute, and the null result marks the failure.
            dvtException = e;
            isAvailable = null;
        }
        return isAvailable;
    }

    @Override
    public void onPostExecute(Boolean result) {
        // A false result is still reported through onSuccess; onError runs only for a null result,
        // using the stored error or else a generic DvtException.
        if (result != null) {
            dvtGuiCallback.onSuccess(result);
        } else if (dvtException != null) {
            dvtGuiCallback.onError(dvtException);
        } else {
            dvtGuiCallback.onError(new DvtException("", "no"));
        }
    }

    public void init() {
        dvtGuiCallback.init(this);
    }
}
