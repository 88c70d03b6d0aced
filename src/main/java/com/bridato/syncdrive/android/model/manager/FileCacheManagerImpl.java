/*
 * Keeps a least-recently-used index of preview files on disk, keyed by file name, where each entry
 * weighs its file length in bytes and the total is capped by DeviceProperties. Whenever the
 * LruCache drops or replaces an entry whose file sits in the preview folder, entryRemoved deletes
 * that file, so eviction, remove and clear all free disk space. initialize must run once before
 * insert or remove can return. It either wipes preview data stored under an older data version or
 * rebuilds the index by scanning the preview folder. Progress is held in mInitState under
 * mInitLock, and awaitInit parks callers there until it reads INITIALIZED.
 */
package com.bridato.syncdrive.android.model.manager;

import androidx.collection.LruCache;

import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.manager.dto.FileCacheInfo;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class intended to store information for the preview files which was in Android mobile cache.
 * If cache was cleared these files was deleted by this manager, and also this manager control
 * maximum size of the preview folder according to the {@link DeviceProperties#getAllowedPreviewDataSize()}
 */
@Singleton
public class FileCacheManagerImpl extends LruCache<String, FileCacheInfo> implements FileCacheManager {

    private static final String LOG_TAG = "FileCacheManagerImpl";

    /**
     * Changing of this integer value causes particular behavior of the Cache initialization
     * According to CURRENT_VALID_DATA_VERSION and saved in SP value PreviewImagesVersion one of the branch
     * buildPreviewCache can be exercised.
     */
    private static final int CURRENT_VALID_DATA_VERSION = 4;
    /**
     * Monitor for mInitState. The building thread holds it for the whole build, and awaitInit
     * waits on it for the notifyAll at the end of the build.
     */
    private final Object mInitLock = new Object();
    /**
     * Moves only forward, from NEW to INITIALIZING to INITIALIZED, and is read and written only
     * while mInitLock is held.
     */
    private InitState mInitState = InitState.NEW;

    private final Log mLog;
    private final FileFactory mFileFactory;
    private final String mPreviewFolder;
    private final DataStorage mDataStorage;
    private final PreferenceManager mPreferenceManager;
    private final TextUtils mTextUtils;
    private final com.minonia.mockable.java.lang.ThreadUtils mThreadUtils;

    @Inject
    public FileCacheManagerImpl(Log log, FileFactory fileFactory, DataStorage dataStorage,
                                DeviceProperties deviceProperties, PreferenceManager preferenceManager,
                                TextUtils textUtils,
                                com.minonia.mockable.java.lang.ThreadUtils threadUtils) {
        // The LruCache cap is the allowed preview size narrowed from long to int. sizeOf measures
        // entries in the same byte unit, so eviction starts once the summed file lengths exceed
        // this cap.
        super(Long.valueOf(deviceProperties.getAllowedPreviewDataSize()).intValue());
        mLog = log;
        mFileFactory = fileFactory;
        mPreferenceManager = preferenceManager;
        mTextUtils = textUtils;
        mThreadUtils = threadUtils;
        mDataStorage = dataStorage;
        mPreviewFolder = dataStorage.getPreviewFolder();
    }

    /**
     * States of the one-time build; INITIALIZING covers the span in which buildPreviewCache is
     * still filling the index.
     */
    public enum InitState {
        NEW,
        INITIALIZING,
        INITIALIZED
    }

    /**
     * Blocks until initialization finishes, then removes the entry by its file name. LruCache then
     * calls entryRemoved, which may delete the file on disk.
     */
    @Override
    public FileCacheInfo remove(FileCacheInfo fileCacheInfo) {
        mLog.d(LOG_TAG, "+remove(%s)", fileCacheInfo);
        awaitInit();
        final FileCacheInfo removed = super.remove(fileCacheInfo.getFileName());
        mLog.d(LOG_TAG, "-remove(%s), removed=%s", fileCacheInfo, removed);
        return fileCacheInfo;
    }

    /**
     * Puts straight into the LruCache, without awaitInit and without the size check.
     * buildPreviewCache needs this because insert would wait for INITIALIZED on the same thread
     * that is still building. As a result, zero-length files are still indexed during a rebuild.
     */
    public void superPut(String name, FileCacheInfo fileCacheInfo) {
        put(name, fileCacheInfo);
    }


    @Override
    public void insert(FileCacheInfo fileCacheInfo) {
        mLog.d(LOG_TAG, "+insert(%s)", fileCacheInfo);
        // If the thread is interrupted while waiting, awaitInit returns early and the insert
        // proceeds on an index that may not be built yet.
        awaitInit();
        final String key = fileCacheInfo.getFileName();

        try {
            if (fileCacheInfo.getFileSize() > 0) {      // We should not put empty objects
                // A put on an existing key replaces that entry, and growing past the cap evicts
                // least-recently-used entries. Both cases go through entryRemoved.
                put(key, fileCacheInfo);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException thrown by LruCache is logged here and not passed on to the
            // caller.
            mLog.e(LOG_TAG, "IllegalStateException occurred in insert()", e);
        }
        mLog.d(LOG_TAG, "-insert(%s)", fileCacheInfo);
    }

    /**
     * LruCache calls this for evictions and for remove or evictAll, where newValue is null, and
     * for replacement by put, where newValue is set. The evicted flag is not consulted.
     */
    @Override
    public void entryRemoved(boolean evicted, String key, FileCacheInfo oldValue, FileCacheInfo newValue) {
        mLog.d(LOG_TAG, "+entryRemoved(%s)", oldValue);

        // Only entries whose folder name equals the preview folder string have their file deleted.
        // The folder name includes the trailing slash kept by setCacheFileName. Any other entry is
        // simply dropped from the index.
        if (mTextUtils.equals(oldValue.getFolderName(), mPreviewFolder)) {
            boolean isPut = (newValue == null);
            // Example: replacing a 2048-byte entry for /p/a.jpg with another 2048-byte entry for
            // /p/a.jpg keeps the file. A size of 4096 or a different cache path deletes the old
            // file.
            if (!equals(oldValue, newValue) || isPut) { // item was removed, evicted, or replaced by a different file
                File cacheFile = mFileFactory.create(oldValue.getCacheFileName());
                cacheFile.delete();
                mLog.d(LOG_TAG, "entryRemoved(%s) file delete", oldValue);
            }
        }

        mLog.d(LOG_TAG, "-entryRemoved(%s)", oldValue);
    }

    /**
     * Two entries count as the same file when they are the same reference, or when both are
     * non-null with equal cache paths and equal sizes. One null and one non-null entry compare
     * unequal.
     */
    private boolean equals(FileCacheInfo fileCacheInfo1, FileCacheInfo fileCacheInfo2) {
        boolean flag = false;
        if (fileCacheInfo1 == fileCacheInfo2) {
            flag = true;
        } else if (fileCacheInfo1 != null && fileCacheInfo2 != null) {
            flag = mTextUtils.equals(fileCacheInfo1.getCacheFileName(), fileCacheInfo2.getCacheFileName())
                    && (fileCacheInfo1.getFileSize() == fileCacheInfo2.getFileSize());
        }
        return flag;
    }


    @Override
    public int sizeOf(String key, FileCacheInfo value) {
        // The weight is the file length narrowed to int, so a 2048-byte file adds 2048 to the
        // cache size.
        return Long.valueOf(value.getFileSize()).intValue();
    }

    @Override
    public void clear() {
        // Runs without awaitInit. evictAll routes every entry through entryRemoved, so clearing
        // also deletes each indexed preview-folder file.
        evictAll();
    }

    /**
     * Intended to initialize internal cache
     */
    public void initialize() {
        // Concurrent callers queue on the lock. The first one builds the index while holding it,
        // and later callers see a state other than NEW and return at once.
        synchronized (mInitLock) {
            if (InitState.NEW == mInitState) {
                mInitState = InitState.INITIALIZING;
                buildPreviewCache();
            }
        }
    }

    private void buildPreviewCache() {
        synchronized (mInitLock) {
            int currentVersion = mPreferenceManager.readPreviewImagesVersion();
            // A stored version below the current one, for example 3 against 4, marks the preview
            // data as stale. The temp directory is cleaned, the new version is saved, and the
            // index stays empty without a scan.
            if (CURRENT_VALID_DATA_VERSION > currentVersion) {
                mDataStorage.cleanTempDirectory(false);
                mPreferenceManager.savePreviewImagesVersion(CURRENT_VALID_DATA_VERSION);
                mLog.d(LOG_TAG, "buildPreviewCache, data is no longer valid, clear, current: %d, valid: %d",
                        currentVersion, CURRENT_VALID_DATA_VERSION);
            } else {
                try {
                    // Otherwise each regular file in the preview folder becomes an entry keyed by
                    // its name, with its absolute path as cache file name and its length as size.
                    // Subdirectories are only logged.
                    File cacheFolder = mFileFactory.create(mPreviewFolder);
                    if (cacheFolder.exists() && cacheFolder.isDirectory()) {
                        File[] files = cacheFolder.listFiles();
                        mLog.d(LOG_TAG, "buildPreviewCache, files.size: %d", files.length);
                        for (File file : files) {
                            if (file.isFile()) {
                                FileCacheInfo fci = new FileCacheInfo();
                                fci.setFileName(file.getName());
                                fci.setCacheFileName(mTextUtils, file.getAbsolutePath());
                                fci.setFileSize(file.length());
                                // If the scanned files exceed the cap, LruCache evicts the
                                // earliest-put entries right away, and entryRemoved deletes those
                                // files.
                                superPut(fci.getFileName(), fci);
                            } else {
                                mLog.d(LOG_TAG, "folder: %s", file);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception during the scan is only logged. Entries already added stay in
                    // the index, and the state still becomes INITIALIZED below.
                    mLog.d(LOG_TAG, "buildPreviewCache, exc: %s", e);
                }
            }
            synchronized (mInitLock) {
                // Setting INITIALIZED and calling notifyAll wakes every thread parked in
                // awaitInit. Without this step, insert and remove would block forever.
                mInitState = InitState.INITIALIZED;
                mInitLock.notifyAll();
            }
        }
    }

    /**
     * Re-checks the state in a loop, so a spurious wakeup does not end the wait. wait releases
     * mInitLock, which lets the building thread reach its final update.
     */
    private void awaitInit() {
        try {
            synchronized (mInitLock) {
                while (InitState.INITIALIZED != mInitState) {
                    mInitLock.wait();
                }
            }
        } catch (InterruptedException e) {
            // On interruption the flag is restored and the method returns, even though
            // initialization may not be complete.
            mThreadUtils.currentThread().interrupt();
        }
    }
}
