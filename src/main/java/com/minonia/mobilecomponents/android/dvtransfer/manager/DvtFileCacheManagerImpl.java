package com.minonia.mobilecomponents.android.dvtransfer.manager;

import androidx.collection.LruCache;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * FileCacheManager Implementation.
 *
 * Currently supports only preview cache.
 */
@Singleton
public class DvtFileCacheManagerImpl extends LruCache<String, FileCacheInfo> implements DvtFileCacheManager {

    /**
     * Stored preview data with a lower saved version is wiped at initialization and this version
     * is saved in its place.
     */
    private static final int CURRENT_VALID_DATA_VERSION = 4;
    private static final String LOG_TAG = "FileCacheManagerImpl";
    private final FileFactory fileFactory;
    private final TextUtils textUtils;
    private final PreferenceManager preferenceManager;
    private final com.minonia.mockable.java.lang.ThreadUtils threadUtils;
    private final Object initLock = new Object();
    private final Log log;
    private final String previewFolder;
    private final DataStorage dataStorage;
    private InitState initState = InitState.NEW;

    /***
     * Calculate the size of the entry, configurable based on the implementation.
     * The total size is calculated as a sum of size of all entries in the Cache.
     *
     * For Preview Cache, the size of entry is calculated from the size of the image
     * which is being cached. Integer.MAX_VALUE is used as the max value.
     *
     * @param key   The key Object
     * @param value The actual Object
     * @return The size of the entry
     */
    @Override
    public int sizeOf(String key, FileCacheInfo value) {
        // LruCache sums these weights against the max size from the constructor, so each weight
        // must stay within 0..Integer.MAX_VALUE.
        int result = 0;
        long fileSize = value.getFileSize();
        // A negative size would lower the running total and could let the cache grow past its
        // limit, so it weighs zero.
        if (fileSize < 0) {
            log.e(LOG_TAG, "Negative file size detected: %d for key: %s", fileSize, key);
            result = 0;
        } else if (fileSize > Integer.MAX_VALUE) {
            log.e(LOG_TAG, "File size too large for cache: %d for key: %s", fileSize, key);
            result = Integer.MAX_VALUE;
        } else {
            result = (int) fileSize;
        }
        return result;
    }

    /***
     * The callBack function of LruCache to do extra operation before being removed
     * from the Cache. Makes sure the actual file on the device equivalent to
     * the value is removed.
     * @param evicted  if the entry is being removed to make space
     * @param key      The key Object
     * @param oldValue The value object associated with the key
     * @param newValue The new value object if present
     */
    @Override
    public void entryRemoved(boolean evicted, String key, FileCacheInfo oldValue,
            FileCacheInfo newValue) {

        log.d(LOG_TAG, "+entryRemoved(%s)", oldValue);
        // Only preview-folder entries own a file on disk here; other entries are dropped from
        // memory without touching files.
        if (textUtils.equals(oldValue.getFolderName(), previewFolder)) {
            // A replacement pointing at the same cache file with the same size keeps the file; any
            // other removal or replacement deletes it.
            boolean areNotEqual = newValue == null | !equals(oldValue, newValue);
            if (areNotEqual) {
                File fileToDelete = fileFactory.create(oldValue.getCacheFileName());
                fileToDelete.delete();
                log.d(LOG_TAG, "entryRemoved(%s) file delete", oldValue);
            }
        }
        log.d(LOG_TAG, "-entryRemoved(%s)", oldValue);
    }

    /***
     * Constructor with parameters.
     * @param log
     * @param fileFactory
     * @param dvtConfigurable
     * @param preferenceManager
     * @param textUtils
     * @param threadUtils
     */
    @Inject
    public DvtFileCacheManagerImpl(Log log, FileFactory fileFactory,
            DvtConfigurable dvtConfigurable, PreferenceManager preferenceManager,
            TextUtils textUtils, com.minonia.mockable.java.lang.ThreadUtils threadUtils, DataStorage dataStorage) {
        // The long limit is narrowed to an int; a configured value above Integer.MAX_VALUE wraps
        // rather than clamps.
        super(Long.valueOf(dvtConfigurable.getAllowedPreviewDataSize()).intValue());

        this.log = log;
        this.fileFactory = fileFactory;
        this.preferenceManager = preferenceManager;
        this.textUtils = textUtils;
        this.threadUtils = threadUtils;
        // Resolved once, so entryRemoved compares against a fixed folder path for the cache's
        // lifetime.
        this.previewFolder = dataStorage.getPreviewFolder(LOG_TAG);
        this.dataStorage = dataStorage;
    }

    /**
     * This method blocks until Initialization is complete. If Initialized already there will
     * not be any blocking
     */
    private void awaitInit() {
        // Callers of insert and remove park here until buildPreviewCache sets INITIALIZED and
        // notifies, so they never see a half-built cache.
        try {
            synchronized (initLock) {
                while (InitState.INITIALIZED != initState) {
                    initLock.wait();
                }
            }
        } catch (InterruptedException ie) {
            // Restores the interrupt flag and returns, so the caller goes on even though
            // initialization may not be finished.
            threadUtils.currentThread().interrupt();
        }
    }

    /***
     * This function is called only once during initialization to build the previewCache, to
     * make sure, that the preview cache is not contradicting with the actual fileSystem, every
     * time during App initialization.
     *
     * In case the cache version does not match with preference, we clear it.
     */
    private void buildPreviewCache() {
        // Holding initLock for the whole build keeps awaitInit callers blocked until the state
        // flips and notifyAll runs.
        synchronized (initLock) {
            int existingPreviewVersion = preferenceManager.readPreviewImagesVersion();
            // An older saved version means existing preview files can't be trusted, so they are
            // deleted rather than indexed.
            if (CURRENT_VALID_DATA_VERSION > existingPreviewVersion) {
                dataStorage.cleanTempDirectory(false);
                preferenceManager.savePreviewImagesVersion(CURRENT_VALID_DATA_VERSION);
                log.d(LOG_TAG, "buildPreviewCache, data is no longer valid, clear, "
                        + "current: %d, valid: %d", existingPreviewVersion, CURRENT_VALID_DATA_VERSION);
            } else {
                try {
                    File previewFileFolder = fileFactory.create(previewFolder);
                    if (previewFileFolder.exists() && previewFileFolder.isDirectory()) {
                        // Each regular file on disk becomes one entry keyed by its bare name, with
                        // its current length as the weight.
                        File[] files = previewFileFolder.listFiles();
                        log.d(LOG_TAG, "buildPreviewCache, files.size: %d", files.length);
                        for (File file : files) {
                            if (file.isFile()) {
                                FileCacheInfo cacheElement = new FileCacheInfo();
                                cacheElement.setFileName(file.getName());
                                cacheElement.setCacheFileName(textUtils, file.getAbsolutePath());
                                cacheElement.setFileSize(file.length());
                                // Entries go in through superPut, skipping insert, whose awaitInit
                                // would block this thread forever.
                                superPut(cacheElement.getFileName(), cacheElement);
                            } else {
                                log.d(LOG_TAG, "folder: %s", file);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure during the scan still falls through to INITIALIZED, so waiting
                    // threads are always released.
                    log.e(LOG_TAG, "buildPreviewCache, exc: %s", e, e.getMessage());
                }
            }
            // Set on every path, including the version-reset path, which leaves the cache empty.
            initState = InitState.INITIALIZED;
            initLock.notifyAll();
        }
    }

    /**
     * @param lhs The information of first file cached
     * @param rhs The information of Second file cached
     * @return true if both the file information are same
     */
    private boolean equals(FileCacheInfo lhs, FileCacheInfo rhs) {
        // Treats two infos as equal when they name the same cache file with the same size; other
        // fields are ignored.
        if (lhs == rhs) { // NOSONAR - object identity comparison
            return true;
        }
        if (lhs == null || rhs == null) {
            return false;
        }
        return textUtils.equals(lhs.getCacheFileName(), rhs.getCacheFileName())
                && lhs.getFileSize() == rhs.getFileSize();
    }

    /**
     * Clears all the Element from the Cache
     */
    @Override
    public void clear() {
        // evictAll calls entryRemoved for each entry, so preview files on disk are deleted too.
        evictAll();
    }

    /**
     * The method is responsible for doing various initialization requirements typically
     * associated with construction process.
     */
    public void initialize() {
        // Only the first call does any work; later or concurrent calls find the state past NEW and
        // return.
        synchronized (initLock) {
            if (InitState.NEW == initState) {
                initState = InitState.INITIALIZING;
                buildPreviewCache();
            }
        }
    }

    /**
     * Insert a new file Element to the Cache
     *
     * @param fileCacheInfo
     */
    @Override
    public void insert(FileCacheInfo fileCacheInfo) {
        // Sizes of Integer.MAX_VALUE or more are rejected here, unlike sizeOf which clamps them.
        if (fileCacheInfo.getFileSize() < Integer.MAX_VALUE) {
            log.d(LOG_TAG, "+insert(%s)", fileCacheInfo);
            awaitInit();
            put(fileCacheInfo.getFileName(), fileCacheInfo);
            log.d(LOG_TAG, "-insert(%s)", fileCacheInfo);
        } else {
            log.e(LOG_TAG, "Not inserting as fileSize(%s) is more than Integer.MAX_VALUE",
                    fileCacheInfo.getFileSize());
        }
    }

    /**
     * Remove an existing File Element from the Cache, if Cache contains this key
     *
     * @param fileCacheInfo
     */
    @Override
    public FileCacheInfo remove(FileCacheInfo fileCacheInfo) {
        log.d(LOG_TAG, "+remove(%s)", fileCacheInfo);
        awaitInit();
        FileCacheInfo removed = super.remove(fileCacheInfo.getFileName());
        log.d(LOG_TAG, "-remove(%s), removed=%s", fileCacheInfo, removed);
        // Returns the argument, not the removed entry, so callers can't use the result to tell
        // whether the key was present.
        return fileCacheInfo;
    }

    /**
     * Puts an element directly into the cache.
     */
    public void superPut(String fileName, FileCacheInfo cacheInfo) {
        // Puts straight into the LruCache without waiting for initialization; a put can still
        // evict older entries.
        super.put(fileName, cacheInfo);
    }

    /**
     * The enum to hold to state machine states.
     */
    public enum InitState {
        /**
         * Moves only forward: NEW to INITIALIZING in initialize, then to INITIALIZED once the
         * preview build ends.
         */
        NEW, INITIALIZING, INITIALIZED
    }
}
