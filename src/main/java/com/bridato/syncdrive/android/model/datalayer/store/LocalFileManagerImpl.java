/*
 * Implements LocalFileManager by delegating the space check to DataStorage, and the size limit and
 * extension handling to ApiConfigManager. File lookups chain: fileExists(String) calls
 * getStorageFilePath(name), which calls getStorageFilePath(name, true), which reaches the
 * four-argument fileExists only when TypeRecognized returns a type for the file's extension.
 * typeRecognized is field-injected after construction, so getStorageFilePath must not run before
 * that injection.
 */
package com.bridato.syncdrive.android.model.datalayer.store;

import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;

import java.io.File;

import javax.inject.Inject;

public class LocalFileManagerImpl implements LocalFileManager {

    private static final String LOG_TAG = LocalFileManager.class
            .getSimpleName();

    protected int mFailedAttempts;

    @Inject
    TypeRecognized typeRecognized;
    private final Log mLog;
    private final DataStorage mDataStorage;
    private final ApiConfigManager mApiConfigManager;

    @Inject
    public LocalFileManagerImpl(Log log, DataStorage dataStorage, ApiConfigManager apiConfigManager) {
        mLog = log;
        mDataStorage = dataStorage;
        mApiConfigManager = apiConfigManager;
    }

    @Override
    public Boolean checkAvailability(long size) {
        return mDataStorage.chooseStorageWithAvailableSpace(
                HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS,
                size);
    }

    @Override
    public boolean checkFileSize(long size) {
        // The limit is stored in KB and multiplied by 1024L, so the product is computed in long
        // arithmetic. The comparison is strict: with a 2048 KB limit, sizes up to 2,097,151 bytes
        // pass and exactly 2,097,152 bytes fails.
        return size < mApiConfigManager.getUploadMaxSizeKb() * 1024L;
    }

    @Override
    public Path fileExists(final String fileName, final Uri contentUri,
                           final String itemTypeOfItem, final boolean bruteForce) {
        // A null name skips both lookups and returns null.
        if (fileName != null) {
            File tmpFile = new File(fileName);
            // First treats the name as a direct file path; if that file exists, the Path carries
            // the given name, a file Uri, the length and the last-modified time.
            if (tmpFile.exists()) {
                return new Path(fileName, Uri.fromFile(tmpFile),
                        tmpFile.length(), tmpFile.lastModified());
            } else {
                // Otherwise reduces the name to its bare file name, adds an extension for the item
                // type if one is missing, and asks DataStorage for a matching path. It returns
                // null when DataStorage finds nothing.
                String name = Path.retrieveFileNameFromPath(fileName);
                if (name != null) {
                    mLog.d(LOG_TAG, "fileExists: fileName=%s, typeOfItem=%s", name,
                            itemTypeOfItem);
                    String fileNameWithExt = mApiConfigManager.addExtensionIfMissed(name,
                            itemTypeOfItem);
                    String path = mDataStorage.fileExists(fileNameWithExt, itemTypeOfItem);
                    if (path != null) {
                        tmpFile = new File(path);
                        return new Path(path, Uri.fromFile(tmpFile),
                                tmpFile.length(), tmpFile.lastModified());
                    }
                }
            }
        }
        return null;
    }


    @Override
    public Path getStorageFilePath(String fileName, boolean b) {
        // The type is guessed from the extension alone, with null as the first argument. An
        // unrecognized extension returns null without any disk check.
        String type = typeRecognized
                .recognizeType(null, Path.retrieveExtension(fileName));
        if (type != null) {
            return fileExists(fileName, null, type, b);
        }
        return null;
    }

    @Override
    public Path getStorageFilePath(String fileName) {
        return getStorageFilePath(fileName, true);
    }

    @Override
    public boolean fileExists(String fileName) {
        return getStorageFilePath(fileName) != null;
    }

    @Override
    public synchronized void setAttemptsFailed(int count) {
        mFailedAttempts = count;
    }

}
