package com.minonia.syncdrive.android.image.util;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * A factory for creating {@link DiskLruCache} instances
 */
public class DiskLruCacheFactory {

    /**
     * Cache size for Disk for old ImageLoader 50 MB
     */
    public static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;

    /**
     * The cache folder for old ImageLoader
     */
    private static final String FOLDER_THUMBNAILS = "thumbnails/";

    /**
     * Cache key for old ImageLoader
     */
    public static final int DISK_CACHE_INDEX = 0;

    /**
     * Set at most once per process by getOldThumbnailDiskLruCache; stays null if creation threw,
     * so later calls retry.
     */
    private static DiskLruCache oldThumbnailCache;

    private final com.minonia.mockable.java.io.FileFactory mFileFactory;

    private DiskLruCacheFactory(final com.minonia.mockable.java.io.FileFactory fileFactory) {
        mFileFactory = fileFactory;
    }

    /**
     * Builds the cache dir file
     * @param context valid {@link Context} instance
     * @return thumbnail cache dir
     */
    private static File getCacheDirFile(final Context context) {
        final File dir = context.getCacheDir();
        File cacheDir;
        // Avoids a doubled slash, so a cache dir of "/data/cache" or "/data/cache/" both give
        // "/data/cache/thumbnails/".
        if (dir.getAbsolutePath().endsWith("/")) {
            cacheDir = new File(dir.getAbsolutePath()+FOLDER_THUMBNAILS);
        } else {
            cacheDir = new File(dir.getAbsolutePath()+"/"+FOLDER_THUMBNAILS);
        }
        return cacheDir;
    }

    /**
     * Gets a cache that saves the images on the defined path
     * @param context valid {@link Context} instance
     * @return an instance of the {@link DiskLruCache} class
     */
    public static DiskLruCache getOldThumbnailDiskLruCache(final Context context) {
        // Double-checked locking: the outer check skips the lock once set, and the inner check
        // stops two threads that both saw null from creating two caches over one directory.
        if (oldThumbnailCache == null) {
            synchronized (DiskLruCacheFactory.class) {
                if (oldThumbnailCache == null) {
                    File cacheDir = getCacheDirFile(context);
                    try {
                        // The same directory holds both the journal and the images; the literal 18
                        // is passed as appVersion and 1 value per entry, so DISK_CACHE_INDEX 0 is
                        // the only valid index.
                        oldThumbnailCache = new DiskLruCacheFactory(new com.minonia.mockable.java.io.FileFactory()).create(cacheDir, cacheDir,
                                18, 1, DISK_CACHE_SIZE);
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        // May return null when the cache could not be created, so callers must check.
        return oldThumbnailCache;
    }

    /**
     * Creates a cache in the supplied directories, reusing an existing journal when it can be read.
     *
     * @param directory a writable directory
     * @param imageCacheDirectory a writable directory for the cached images
     * @param appVersion version of the application
     * @param valueCount the number of values per cache entry
     * @param maxSize the maximum number of bytes this cache should use to store
     * @throws IOException if reading or writing the cache directory fails
     */
    public DiskLruCache create(File directory, File imageCacheDirectory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }

        DiskLruCache cache = new DiskLruCache(mFileFactory, directory, imageCacheDirectory, appVersion, valueCount, maxSize);

        // An existing journal is replayed and appended to; if reading fails the whole cache is
        // deleted and rebuilt empty below.
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.processJournal();
                // Opened in append mode so entries already in the journal are kept.
                cache.journalWriter = new BufferedWriter(new FileWriter(cache.journalFile, true), 8192);
                return cache;
            } catch (IOException journalIsCorrupt) {
                cache.delete();
            }
        }

        // Create a new empty cache.
        imageCacheDirectory.mkdirs();
        // Recreated because cache.delete() above may have removed the directories.
        directory.mkdirs();
        // A fresh instance, since the failed one may hold state read from the bad journal.
        cache = new DiskLruCache(mFileFactory, directory, imageCacheDirectory, appVersion, valueCount, maxSize);
        cache.rebuildJournal();
        return cache;
    }
}
