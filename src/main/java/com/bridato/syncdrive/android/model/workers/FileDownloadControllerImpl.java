/*
 * Implements FileDownloadController by delegating each call to a local file manager or to the
 * remote file manager bound under the name "sync". Only the local file-size check guards against
 * exceptions.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;

import javax.inject.Inject;
import javax.inject.Named;

public class FileDownloadControllerImpl implements FileDownloadController {

    private static final String LOG_TAG = "FileDownloadControllerImpl";
    protected final LocalFileManager mLocalFileManager;
    protected final DvtRemoteFileManager mRemoteFileManager;
    protected final ApiConfigManager mApiConfigManager;
    protected final Log mLog;

    @Inject
    public FileDownloadControllerImpl(final ApiConfigManager apiConfigManager,
            final Log log,
            final LocalFileManager localFileManager,
            @Named("sync") final DvtRemoteFileManager remoteFileManager) {
        mApiConfigManager = apiConfigManager;
        mLog = log;
        mLocalFileManager = localFileManager;
        mRemoteFileManager = remoteFileManager;
    }

    @Override
    public boolean checkLocalAvailability(long availableSpace) {
        return mLocalFileManager.checkAvailability(availableSpace);
    }

    @Override
    public boolean checkRemoteFileSize(final long maxSize) {
        // Not wrapped in try/catch, so any exception from the remote manager reaches the caller.
        return mRemoteFileManager.checkFileSize(maxSize);
    }

    @Override
    public boolean checkLocalFileSize(final long maxSize) {
        // Defaults to false, so an exception reads as "size check failed". FileControllerImpl's
        // version returns null in the same case.
        boolean res = false;

        try{
            res = mLocalFileManager.checkFileSize(maxSize);
        } catch (Exception e) {
            mLog.e(LOG_TAG, "checkLocalFileSize exception", e, new Object[0]);
        }

        return res;
    }

    @Override
    public void setAttemptsFailed(int number) {
        // Forwards the count to the local file manager, which owns the failed-attempt state.
        mLocalFileManager.setAttemptsFailed(number);
    }
}
