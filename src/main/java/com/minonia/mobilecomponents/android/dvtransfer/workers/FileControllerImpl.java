/*
 * Asks the remote file manager whether a file can be accepted, given its size, an isST flag and a
 * continuation key. The query-parameter overload takes the first branch path, measures that local
 * file's length through the file factory, and hands the length to the length overload. The length
 * overload is the only one that calls the remote manager.
 */
package com.minonia.mobilecomponents.android.dvtransfer.workers;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mockable.java.io.FileFactory;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileControllerImpl implements FileController {

    private static final String LOG_TAG = FileControllerImpl.class.getSimpleName();

    private final Log mLog;

    private final FileFactory mFileFactory;

    protected final DvtRemoteFileManager mRemoteFileManager;

    @Inject
    public FileControllerImpl(Log log, DvtRemoteFileManager remoteFileManager, FileFactory fileFactory) {
        mLog = log;
        mRemoteFileManager = remoteFileManager;
        mFileFactory = fileFactory;
    }

    @Override
    public Boolean checkRemoteAvailability(FileDetailQueryParameters fileDetailQueryParameters,
            boolean isST, Long continuationKey) throws DvtException {
        List<Path> listOfBranches = fileDetailQueryParameters != null ? fileDetailQueryParameters.getListOfBranches() : null;
        if ((listOfBranches != null) && !listOfBranches.isEmpty()) {
            // Only the first branch is measured and any further branches are ignored;
            // java.io.File.length() gives 0 for a file that does not exist.
            Path branch = listOfBranches.get(0);
            java.io.File localFile = mFileFactory.create(branch.getPath());
            return checkRemoteAvailability(localFile.length(), isST, continuationKey);
        }
        mLog.e(LOG_TAG, "checkRemoteAvailability(): false, empty list of branches");
        // Null rather than false means no check was made, so callers must handle a null Boolean.
        return null;
    }

    @Override
    public Boolean checkRemoteAvailability(long length,
            boolean isST, Long continuationKey) throws DvtException {
        Boolean result = null;
        try {
            result = mRemoteFileManager.checkAvailability(length, isST, continuationKey);
        } catch (DvtException e) {
            // The caller gets a new DvtException that carries over only the code and message of
            // the caught one.
            throw new DvtException(e.getCode(), e.getMessage());
        }
        return result;
    }
}
