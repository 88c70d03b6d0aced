/*
 * Implements FileController as a singleton by delegating. Description queries go to
 * FilesQueryController, and size checks go to LocalFileManager, with exceptions caught and logged.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileControllerImpl implements FileController {

    private static final String LOG_TAG = "controler.workers.FileControllerImpl";
    private final FilesQueryController mFilesQueryController;
    protected final LocalFileManager mLocalFileManager;
    protected final Log mLog;

    @Inject
    public FileControllerImpl(final Log log,
                              final FilesQueryController filesQueryController,
                              final LocalFileManager localFileManager) {
        mLog = log;
        mFilesQueryController = filesQueryController;
        mLocalFileManager = localFileManager;
    }

    @Override
    public Boolean checkLocalFileSize(long bytesWillBeUsed) {
        // Starts as null, so a failing check returns null instead of true or false; callers must
        // treat null as undetermined.
        Boolean result = null;
        try{
            result = mLocalFileManager.checkFileSize(bytesWillBeUsed);
        } catch (Exception e) {
            mLog.e(LOG_TAG, "checkLocalFileSize exception: %s", e.getMessage());
            // Returns the same null that falling through would return, so the log line is the only
            // effect of a failure.
            return result;
        }

        return result;
    }

    @Override
    public DescriptionContainer<DescriptionItem> getDescriptionsItems(final ListQueryDto listQueryDto,
                                                                      ListGuiCallback<DescriptionContainer<DescriptionItem>> callbacks) {
        return mFilesQueryController.getFileDescriptionsItems(listQueryDto);
    }
}
