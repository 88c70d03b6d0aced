/*
 * Stores a SQLite table that maps a key and a type to a local file path, together with the file
 * size, a CRC32 hash of path and size, a save timestamp and a soft-delete flag. It answers whether
 * local items already have an up-to-date entry. Each query or update method wraps its work in
 * lockDatabase and unlockDatabase. Locking cancels any pending close message and takes the read
 * lock. Unlocking releases it and posts a close message 30 seconds later on the main looper, which
 * a new thread handles by taking the write lock and closing the helper. saveValue, contains and
 * the filter methods match rows only if they hash path and size through the same calculateHash.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.database.DatabaseUtilsCompat;

import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.upload.FolderItemExtKt;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.mockable.android.os.LooperUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.CRC32;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class LocalFileCacheHashDb implements LocalFileDao {

    /**
     * Column names of the TABLE_NAME table; queries here address columns by these names and read
     * results by position in their projection arrays.
     */
    public static interface Columns {

        final String KEY = "key";

        final String VALUE = "value";

        final String TYPE = "type";

        final String SIZE = "size";

        /**
         * Holds calculateHash(value, size) as written by saveValue; contains, filterExisting and
         * filter look rows up by this column.
         */
        final String HASH = "hash";

        final String TIMESTAMP = "timestamp";

        /**
         * 0 for live rows, set to 1 by removeValue. Only the getLocalFilePath query filters on it,
         * so contains and the filter methods still match rows marked deleted.
         */
        final String DELETED = "deleted";
    }

    static final String TABLE_NAME = "cache";

    static final String INDEX_NAME_PATH_SIZE = "size_path_index";

    static final String INDEX_NAME_HASH = "hash_index";

    private static final String LOG_TAG = "LocalFileCacheHashDb";

    private static final int WHAT_CLOSE_DATABASE = 1;

    /**
     * Idle time after the last unlockDatabase before the helper is closed; any lockDatabase call
     * in between restarts the wait.
     */
    private static final long DB_CLOSE_TIMEOUT_MS = 30 * 1000;

    /**
     * Bound to the main looper; its only job is to turn a delayed WHAT_CLOSE_DATABASE message into
     * a close on a worker thread.
     */
    private final Handler mHandler;

    private final LocalFileManager localFileManager;

    private final TypeRecognized typeRecognized;

    /**
     * Database users hold the read lock; closing the helper takes the write lock.
     */
    private final ReentrantReadWriteLock mDbLock = new ReentrantReadWriteLock();

    /**
     * Taking the write lock blocks until no thread holds the read lock, so the helper is never
     * closed under a running query.
     */
    private final Runnable mCloseDbAction = new Runnable() {

        @Override
        public void run() {
            mDbLock.writeLock().lock();
            mDbHelper.close();
            mDbLock.writeLock().unlock();

        }
    };

    protected LocalFileCacheDbHelper mDbHelper;

    protected final Log log;

    @Inject
    public LocalFileCacheHashDb(Context context, Log log, LooperUtils looperUtils, @Named("LocalFileCacheDbName") String dbName, LocalFileManager localFileManager, TypeRecognized typeRecognized) {
        mDbHelper = new LocalFileCacheDbHelper(context, dbName, log);
        this.log = log;
        this.localFileManager = localFileManager;
        this.typeRecognized = typeRecognized;
        mHandler = new Handler(looperUtils.getMainLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_CLOSE_DATABASE:
                        // Closing runs on a new thread so that the main looper does not block
                        // while the write lock waits for readers.
                        new Thread(mCloseDbAction).start();
                        return true;
                }
                // Other message codes are not handled here and are passed on to the Handler's own
                // handling.
                return false;
            }
        });
    }

    /**
     * Delegates with checksum as key and a file-existence check. fileSize is only logged. An
     * IllegalArgumentException for a null type or key is logged and turned into an empty string.
     */
    @Override
    @NonNull
    public String getLocalFilePath(String mediaType, String checksum, String fileSize) {
        log.d(LOG_TAG, "getLocalFilePath(), checkSum=%s, mediaType=%s, fileSize=%s", checksum, mediaType, fileSize);
        try {
            return getLocalFilePath(mediaType, checksum).getPath();
        } catch (IllegalArgumentException e) {
            log.e(LOG_TAG, "getLocalFilePath(), IllegalArgumentException =%s", e, e);
        }
        return "";
    }

    @Override
    @NonNull
    public Path getLocalFilePath(String type, String key) {
        return getLocalFilePath(type, key, true);
    }

    /**
     * Looks only at non-deleted rows matching key and type. A hit counts only if localFileManager
     * returns a Path for the stored value and that file's last-modified time is not later than the
     * row's timestamp. Every miss yields new Path(null), so the method never returns null.
     */
    @Override
    @NonNull
    public Path getLocalFilePath(String type, String key, boolean checkFileExists) {
        if (type == null) {
            throw new IllegalArgumentException("null type not supported");
        }
        if (key == null) {
            throw new IllegalArgumentException("null key not supported");
        }
        Path result = null;
        lockDatabase();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, new String[] {
                    Columns.VALUE, Columns.TIMESTAMP }, Columns.KEY + "=? AND " + Columns.TYPE
                    + "=? AND " + Columns.DELETED + "=0", new String[] { key, type }, null, null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                String value = cursor.getString(0);
                long timestamp = cursor.getLong(1);
                // several records in db: the second one is used
                if (1 < cursor.getCount()) {
                    cursor.moveToNext();
                    value = cursor.getString(0);
                    timestamp = cursor.getLong(1);
                }
                if (value != null) {
                    // The item type is derived from the file extension of the stored path alone,
                    // because the first argument is null; an unrecognized extension leaves result
                    // null.
                    String typeOfItem = typeRecognized.recognizeType(
                            null, Path.retrieveExtension(value));
                    log.d(LOG_TAG, "getLocalFilePath, value=%s, typeOfItem=%s, timestamp=%d",
                            value, typeOfItem, timestamp);
                    if (typeOfItem != null) {
                        result = localFileManager.fileExists(value, null, typeOfItem, checkFileExists);
                        if (result != null) {
                            // Example: a row saved at timestamp 1000 and a file last modified at
                            // 1500 fails (1500 > 1000), so a file changed after saving is treated
                            // as not cached.
                            if (result.getDateLastModified() <= timestamp) {
                                log.d(LOG_TAG, "getLocalFilePath, item found, key==%s, type==%s, value==%s", key, type, value);
                            } else {
                                log.d(LOG_TAG, "getLocalFilePath, bad timestamp, %d<>%d", timestamp, result.getDateLastModified());
                                result = null;
                            }
                        }
                    }
                }
            }
            if (result == null) {
                log.d(LOG_TAG, "getLocalFilePath, item not found, key==%s, type==%s", key, type);
                result = new Path(null);
            }
        } finally {
            // The cursor is closed and the read lock released in finally, so a query exception
            // cannot leave the lock held.
            mDbHelper.closeCursor(cursor);
            log.d(LOG_TAG, "getLocalFilePath(%s, %s)", type, key);
            unlockDatabase();
        }
        return result;
    }

    @Override
    public synchronized void saveValue(String type, String key, String value, long fileSize) {
        if (key == null) {
            throw new IllegalArgumentException("null key not supported");
        }
        if (type == null) {
            throw new IllegalArgumentException("null type not supported");
        }
        if (value == null) {
            throw new IllegalArgumentException("null value not supported");
        }
        lockDatabase();
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put(Columns.KEY, key);
            cv.put(Columns.VALUE, value);
            cv.put(Columns.TIMESTAMP, System.currentTimeMillis());
            cv.put(Columns.SIZE, fileSize);
            cv.put(Columns.DELETED, 0);
            // Hashing value, the stored path, with fileSize gives the same key that filterExisting
            // and filter compute from an item's local path and size.
            cv.put(Columns.HASH, calculateHash(value, fileSize));
            cv.put(Columns.TYPE, type);
            if (database != null
                    && -1L == database.insertWithOnConflict(TABLE_NAME, null,
                            cv, SQLiteDatabase.CONFLICT_REPLACE)) {
                log.e(LOG_TAG,
                        "failed to save entry, key==%s, type==%s, value==%s", key, type, value);
            } else {
                log.d(LOG_TAG,
                        "inserted to save entry, key==%s, type==%s, value==%s", key, type, value);
            }
        } finally {
            unlockDatabase();
        }
    }

    // data class types: 4 docs, 16 songs, 64 videos, 32 images
    private String getValueTypeForFolderItem(FolderItem folderItem) {
        // Any data class type other than 4, 16, 64 or 32 maps to OTHER. setAsNotUploaded uses the
        // result as the TYPE value when deleting.
        String result = null;
        long dataClassType = folderItem.getDataClassType();
        if (dataClassType == 4L) {
            result = ThumbnailCacheManagerImpl.ValueLoadRequest.buildKey(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.DOCS);
        } else if (dataClassType == 16L) {
            result = ThumbnailCacheManagerImpl.ValueLoadRequest.buildKey(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG);
        } else if (dataClassType == 64L) {
            result = ThumbnailCacheManagerImpl.ValueLoadRequest.buildKey(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO);
        } else {
            if (dataClassType == 32L) {
                result = ThumbnailCacheManagerImpl.ValueLoadRequest.buildKey(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
            } else {
                result = ThumbnailCacheManagerImpl.ValueLoadRequest.buildKey(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.OTHER);
            }
        }
        return result;
    }

    /**
     * Returns true only for a non-null, unclosed cursor with at least one row on an open database.
     * A non-null cursor is always closed here, so callers get only the yes/no answer and must not
     * touch the cursor afterwards.
     */
    private boolean moveToFirstAndCloseCursor(Cursor cursor, boolean isOpen) {
        boolean result = false;
        if (cursor != null) {
            if (!cursor.isClosed() && isOpen) {
                if (cursor.getCount() > 0) {
                    result = cursor.moveToFirst();
                }
            }
            mDbHelper.closeCursor(cursor);
        }
        return result;
    }

    /**
     * CRC32 runs over the path bytes in the platform default charset, then over the lowercase hex
     * text of the size. The result is returned as hex without leading zeros; for example, size 255
     * feeds "ff". A null path throws NullPointerException. Different pairs can share a 32-bit
     * value.
     */
    public String calculateHash(String path, long size) {
        CRC32 crc32 = new CRC32();
        crc32.update(path.getBytes());
        crc32.update(Long.toHexString(size).getBytes());
        return Long.toHexString(crc32.getValue());
    }

    @Override
    public boolean contains(DescriptionItem item) {
        boolean result = false;
        if (item == null) {
            return result;
        }
        lockDatabase();
        SQLiteDatabase database = getReadableDatabase();
        if (!TextUtils.isEmpty(item.getChecksum())) {
            Cursor cursor = database.query(TABLE_NAME, null, Columns.KEY + "=?",
                    new String[] { item.getChecksum() }, null, null, null);
            result = moveToFirstAndCloseCursor(cursor, database.isOpen());
        }
        if (!result) {
            Cursor cursor = database.query(TABLE_NAME, null, Columns.HASH + "=?",
                    new String[] { calculateHash(item.getLocalFilePath(), item.getFileSize()) },
                    null, null, null);
            result = moveToFirstAndCloseCursor(cursor, database.isOpen());
        }
        unlockDatabase();
        return result;
    }

    @NonNull
    @Override
    public List<DescriptionItem> filterExisting(@NonNull List<? extends DescriptionItem> items) {
        // Returns the items that lack an up-to-date cache row, in input order. Items with the same
        // hash collapse to the last one put. Hashes are sent in batches of at most 999 bound
        // parameters, SQLite's long-standing default limit, so large lists need several queries
        // under one lock.
        log.d(LOG_TAG, "> filterExisting(%d)", items.size());
        Cursor cursor = null;
        Map<String, DescriptionItem> identifiers = new LinkedHashMap<>();
        try {
            Iterator<? extends DescriptionItem> it = items.iterator();
            lockDatabase();
            SQLiteDatabase database = getReadableDatabase();
            while (it.hasNext()) {
                StringBuilder wherePath = new StringBuilder("hash IN (");
                String[] paths = null;
                for (int i = 0; (999 > i) && it.hasNext(); ++i) {
                    if (i > 0) {
                        wherePath.append(", ");
                    }
                    DescriptionItem item = it.next();
                    String hash = calculateHash(item.getLocalFilePath(), item.getFileSize());
                    identifiers.put(hash, item);
                    wherePath.append("?");
                    // Appends this hash to the argument array in the same position as its
                    // placeholder, so each ? binds its own hash.
                    paths = DatabaseUtilsCompat.appendSelectionArgs(paths, new String[] { hash });
                }
                wherePath.append(")");
                cursor = database.query(TABLE_NAME, new String[] {
                                Columns.HASH, Columns.TIMESTAMP, Columns.VALUE
                        }, wherePath.toString(), paths,
                        null, null, null, null);
                boolean next = cursor != null && cursor.moveToFirst();
                while (next) {
                    String hash = cursor.getString(0);
                    long cacheTimestamp = cursor.getLong(1);
                    DescriptionItem item = identifiers.get(hash);
                    if (item != null) {
                        Date date = item.getCreationDate();
                        // Example: an item created at 2000 with a row stamped 2500 drops out of
                        // the result, while one created at 3000 stays because the row predates it.
                        // A null creation date always counts as cached.
                        if (date == null || date.getTime() <= cacheTimestamp) {
                            identifiers.remove(hash);
                        }
                    }
                    next = cursor.moveToNext();
                }
                mDbHelper.closeCursor(cursor);
            }
            log.d(LOG_TAG, "< filterExisting(%d)", identifiers.size());
            return new ArrayList<>(identifiers.values());
        } catch (SQLiteException e) {
            log.e(LOG_TAG, "Catch a SQLiteException : ", e, new Object[0]);
            // On a query failure, the method returns whatever is still in identifiers: the items
            // of the current and earlier batches not yet removed. Items from later batches are
            // absent.
            return new ArrayList<>(identifiers.values());
        } finally {
            unlockDatabase();
        }
    }

    @NonNull
    @Override
    public List<FolderItem> filter(@NonNull List<? extends FolderItem> items, FolderItemValidating folderItemValidating) {
        log.d(LOG_TAG, "> filter(%d)", items.size());
        Cursor cursor = null;
        Map<String, FolderItem> identifiers = new LinkedHashMap<>();
        String[] requiredColumns = new String[] { Columns.HASH, Columns.TIMESTAMP, Columns.KEY };
        try {
            Iterator<? extends FolderItem> it = items.iterator();
            lockDatabase();
            SQLiteDatabase database = getReadableDatabase();
            while (it.hasNext()) {
                StringBuilder wherePath = new StringBuilder("hash");
                wherePath.append(" IN (");
                boolean first = true;
                // Capacity hint only; the list holds at most one batch of 999 hashes.
                List<String> paths = new ArrayList<>(Math.min(999, items.size()));
                for (int i = 0; (999 > i) && it.hasNext(); ++i) {
                    FolderItem item = it.next();
                    if (folderItemValidating == null || folderItemValidating.isValid(item)) {
                        String hash = calculateHash(FolderItemExtKt.getLocalFilePath(item), item.getSize());
                        identifiers.put(hash, item);
                        if (first) {
                            wherePath.append("?");
                            first = false;
                        } else {
                            wherePath.append(",?");
                        }
                        paths.add(hash);
                    }
                }
                wherePath.append(")");
                cursor = database.query(TABLE_NAME, requiredColumns,
                        wherePath.toString(), paths.toArray(new String[paths.size()]),
                        null, null, null, null);
                boolean next = cursor != null && cursor.moveToFirst();
                while (next) {
                    String hash = cursor.getString(0);
                    String key = cursor.getString(2);
                    FolderItem item = identifiers.get(hash);
                    if (item != null) {
                        // This mutates the caller's item before the timestamp check, so items kept
                        // as outdated still carry the stored key.
                        item.setChecksum(key);
                        long cacheTimestamp = cursor.getLong(1);
                        Date date = item.getDateCreated();
                        if (date == null || date.getTime() <= cacheTimestamp) {
                            identifiers.remove(hash);
                        }
                    }
                    next = cursor.moveToNext();
                }
                mDbHelper.closeCursor(cursor);
            }
            log.d(LOG_TAG, "< filter(%d)", identifiers.size());
            return new ArrayList<>(identifiers.values());
        } catch (SQLiteException e) {
            log.e(LOG_TAG, "Catch a SQLiteException : ", e, new Object[0]);
            return new ArrayList<>(identifiers.values());
        } finally {
            // A cursor left open by an exception inside a batch is closed here. After a normal run
            // it has already been closed by closeCursor.
            IOUtils.closeQuietly(cursor);
            unlockDatabase();
        }
    }

    /**
     * Goes straight to the helper without taking the lock; callers are expected to hold it through
     * lockDatabase.
     */
    public SQLiteDatabase getReadableDatabase() {
        return mDbHelper.getReadableDatabase();
    }

    /**
     * Returns null when SQLite reports the database locked, which is why the write paths check for
     * null before using it.
     */
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase result = null;
        try {
            result = mDbHelper.getWritableDatabase();
        } catch (SQLiteDatabaseLockedException sqlde) {
            // locked database: callers handle a null result
        }
        return result;
    }

    /**
     * Each call must be matched by exactly one unlockDatabase; the read lock is reentrant, so
     * nested pairs on one thread work.
     */
    public void lockDatabase() {
        // need to remove close database callback
        mHandler.removeMessages(WHAT_CLOSE_DATABASE);

        mDbLock.readLock().lock();
    }

    @Override
    public void removeValue(String type, String key) {
        log.d(LOG_TAG, "removeValue, key==%s, type==%s", key, type);
        if (type == null) {
            throw new IllegalArgumentException("null type not supported");
        }
        if (key == null) {
            throw new IllegalArgumentException("null key not supported");
        }
        lockDatabase();
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put(Columns.DELETED, 1);
            int affectedItems = 0;
            if (db != null) {
                affectedItems = db.update(TABLE_NAME, cv, Columns.KEY + "=? AND " + Columns.TYPE + "=?",
                        new String[] { key, type });
            }
            if (affectedItems > 0) {
                log.d(LOG_TAG, "item removed, key==%s, type==%s", key, type);
            } else {
                log.d(LOG_TAG, "item not found, key==%s, type==%s", key, type);
            }
        } finally {
            unlockDatabase();
        }

    }

    @Override
    public void reset() {
        lockDatabase();
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            db.execSQL("DELETE FROM " + TABLE_NAME);
        }

        unlockDatabase();
    }

    @Override
    public void setAsNotUploaded(@NonNull FolderItem folderItem) {
        log.d(LOG_TAG, "setAsNotUploaded, folderItem = %s", folderItem);
        String checkSum = folderItem.getChecksum();
        if( checkSum == null) {
            log.e(LOG_TAG, "setAsNotUploaded, checksum is null");
            return;
        }
        String valueType = getValueTypeForFolderItem(folderItem);
        lockDatabase();
        SQLiteDatabase db = getWritableDatabase();
        try {
            int affectedItems = 0;
            if (db != null) {
                affectedItems = db.delete(TABLE_NAME, Columns.KEY + "=? AND " + Columns.TYPE + "=?", new String[] {
                        checkSum, valueType
                });
            }
            if (affectedItems > 0) {
                log.d(LOG_TAG, "item deleted, key==%s, type==%s", checkSum, valueType);
            } else {
                log.d(LOG_TAG, "item not found, key==%s, type==%s", checkSum, valueType);
            }
        } finally {
            unlockDatabase();
        }
    }

    /**
     * Every unlock schedules a close. Because lockDatabase removes pending close messages, the
     * helper closes only after 30 seconds pass with no new lock.
     */
    public void unlockDatabase() {
        log.d(LOG_TAG, "unlockDatabase");
        mDbLock.readLock().unlock();
        log.d(LOG_TAG, "Database unlocked");
        mHandler.sendEmptyMessageDelayed(WHAT_CLOSE_DATABASE, DB_CLOSE_TIMEOUT_MS);
    }

}
