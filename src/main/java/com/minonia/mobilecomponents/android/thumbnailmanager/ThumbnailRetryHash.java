package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.text.TextUtils;

import com.minonia.android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps track of thumbnail urls that failed, together with their error code.
 * Temporary entries live only in RAM, permanent ones are also stored in a
 * database. Can be used on different threads.
 */
@Singleton
public class ThumbnailRetryHash {
    public static final int THUMBNAIL_ERROR_EMPTY_PLAYLIST = 100;

    /**
     * In-memory cache of url hashes, limited to DEFAULT_MAX_TEMP_HASH_SIZE
     * entries; the eldest entry is dropped first.
     */
    private final Map<String, RamHashData> mRamHash;

    private static final String DATABASE_NAME = "thumbnail.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "retryHash";
    private static final String COLUMN_URL_HASH = "urlHash";
    private static final String COLUMN_ERR_CODE = "errCode";
    private static final String COLUMN_ID = "id";

    /**
     * Entries marked temp-only stop counting after this many milliseconds: 1000 * 60 * 15 =
     * 900000. The long suffix keeps the product in long arithmetic.
     */
    private static final long DEFAULT_TEMP_HASH_TIME_OUT = 1000 * 60 * 15l; // 15 minutes
    private static final int DEFAULT_MAX_TEMP_HASH_SIZE = 30;
    private static final long DEFAULT_INACTIVE_INTERVAL = 1000 * 30l;

    private static OpenHelper instance;
    private final Context mContext;
    private SQLiteDatabase db;
    private final Log mLog;

    private final CRC32 mDigest;
    private final Handler mHandler;

    private static final Object mSyncObject = new Object();

    @Inject
    public ThumbnailRetryHash(Context context, Log log) {
        mContext = context;
        mLog = log;
        mDigest = new CRC32();
        mHandler = new Handler();
        // The map has no locking of its own, so every read and write to it happens inside
        // mSyncObject.
        mRamHash = new LinkedHashMap<String, RamHashData>() {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean removeEldestEntry(Map.Entry<String, RamHashData> eldest) {
                // Once a put brings the map to 31 entries, the eldest is dropped, so at most 30
                // remain. Insertion order decides which entry is eldest, because the map is not
                // built in access order.
                return DEFAULT_MAX_TEMP_HASH_SIZE < size();
            }
        };
    }

    /**
     * Stores the error for a failed thumb url. Temp items are kept only in the
     * RAM hash, the others in the db as well.
     *
     * @return if url and errCode were inserted in a DB - returns rowId of row
     *         in the table of a DB, if url and errCode were inserted in a
     *         RamHash - return Long.MAX_VALUE, on error -1
     */
    public long insertUrlErrCode(String urlToThumbnail, int errCode, boolean tempOnly) {
        if (TextUtils.isEmpty(urlToThumbnail)) {
            return -1;
        }
        mLog.d(LOG_TAG, "insertUrlErrCode(%s): %d", urlToThumbnail, errCode);

        synchronized (mSyncObject) {
            // The key is a CRC32 in hex, so two different urls can share a key and therefore share
            // one entry.
            final String hash = countHash(urlToThumbnail);
            if (!tempOnly) {
                openDatabase();

                ContentValues contentValues = new ContentValues();
                try {
                    contentValues.put(COLUMN_URL_HASH,
                            countHash(urlToThumbnail));
                    contentValues.put(COLUMN_ERR_CODE, errCode);
                    // Because the hash column is UNIQUE, inserting a hash that is already stored
                    // makes SQLiteDatabase.insert return -1 instead of throwing. The RAM hash is
                    // still updated in that case.
                    final long rowId = db.insert(TABLE_NAME, null,
                            contentValues);
                    // The RAM entry is added only after db.insert returns. If the insert throws,
                    // memory is left unchanged and the method returns -1.
                    mRamHash.put(hash, new RamHashData(errCode,
                            System.currentTimeMillis(), false));

                    return rowId;
                } catch (Exception e) {
                    mLog.e(LOG_TAG, "insertItemHash(%s): %s", urlToThumbnail, e);
                }
            } else {
                mRamHash.put(hash, new RamHashData(errCode,
                        System.currentTimeMillis(), true));
                return Long.MAX_VALUE;
            }
        }
        return -1;
    }

    /**
     * Checks a temp hash to verify if a url adds as a failed thumb url. If a
     * url contains in a temp hash but expired remove it and return -1.
     *
     * @return error code or -1
     */
    public int containsTempUrl(String urlToThumbnail, long timeOutInterval) {
        if (TextUtils.isEmpty(urlToThumbnail)) {
            return -1;
        }

        synchronized (mSyncObject) {
            final String urlHash = countHash(urlToThumbnail);
            long timeOut = timeOutInterval;
            // -1 is the caller's way of asking for the default 15-minute timeout.
            if (-1 == timeOutInterval) {
                timeOut = DEFAULT_TEMP_HASH_TIME_OUT;
            }

            final RamHashData data = mRamHash.get(urlHash);
            // Permanent entries are never reported here, only entries added with tempOnly.
            if (data == null || !data.mTempOnly) {
                return -1;
            }

            // abs makes a clock that moved backwards count as elapsed time, not as a negative
            // interval.
            final long interval = Math.abs(System.currentTimeMillis() - data.mTimestamp);
            // An expired entry is removed when it is read, so stale entries do not accumulate
            // until eviction.
            if (interval > timeOut) {
                mRamHash.remove(urlHash);
                return -1;
            }
            return data.mErrCode;
        }
    }

    /**
     * Clears all data in the RAM hash and the table in the db.
     */
    public void clearDb() {
        synchronized (mSyncObject) {
            mRamHash.clear();
            try {
                openDatabase();
                final int rowsDeleted = db.delete(TABLE_NAME, null, null);
                mLog.d(LOG_TAG, "deleted: %d", rowsDeleted);
            } catch (Exception e) {
                mLog.e(LOG_TAG, "clearDb, e: %s", e);
            } finally {
                // Closing the database here does not cancel the pending close runnable. That
                // runnable only acts if the database is still open when it fires.
                closeDatabase();
            }
        }
    }

    /**
     * Checks whether urlToThumbnail with errCode is contained in the RAM hash or the db.
     *
     * @return true if the url is a failed thumb url, otherwise false
     */
    public boolean containsUrl(String urlToThumbnail, int errCode) {
        if (TextUtils.isEmpty(urlToThumbnail)) {
            return false;
        }

        synchronized (mSyncObject) {
            final String hash = countHash(urlToThumbnail);

            final RamHashData data = mRamHash.get(hash);
            // A hit only counts when the error code matches. If the code differs, the database is
            // still queried.
            if (data != null && data.mErrCode == errCode) {
                if (data.mTempOnly) {
                    final long interval = Math.abs(System.currentTimeMillis() - data.mTimestamp);
                    if (interval <= DEFAULT_TEMP_HASH_TIME_OUT) {
                        return true;
                    } else {
                        mRamHash.remove(hash);
                        return false;
                    }
                } else {
                    return true;
                }
            }

            openDatabase();
            Cursor cursor = null;

            try {
                cursor = db.query(TABLE_NAME, new String[] { COLUMN_URL_HASH, COLUMN_ERR_CODE },
                        COLUMN_URL_HASH + " = ? AND " + COLUMN_ERR_CODE + " = ?",
                        new String[] { countHash(urlToThumbnail), String.valueOf(errCode) }, null, null,
                        null);
                // A match requires both the hash and the error code to be equal.
                if (cursor != null && cursor.getCount() > 0) {
                    // A database hit is cached as permanent, so later checks for the same url do
                    // not touch the database.
                    mRamHash.put(hash, new RamHashData(errCode, System.currentTimeMillis(), false));
                    mLog.d(LOG_TAG, "%s doesn't have a thumbnail", urlToThumbnail);
                    return true;
                }
            } catch (Exception e) {
                mLog.e(LOG_TAG, "containsUrl(%s): %s", urlToThumbnail, e);
                return false;
            } finally {
                closeCursor(cursor);
            }
        }
        return false;
    }

    public static class RamHashData {
        int mErrCode;
        long mTimestamp;
        boolean mTempOnly;

        public RamHashData(int errCode, long timestamp, boolean isTemp) {
            mErrCode = errCode;
            mTimestamp = timestamp;
            mTempOnly = isTemp;
        }
    }

    /**
     * An inner class, so onUpgrade can log through the owning instance's mLog.
     */
    public class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_URL_HASH + " TEXT UNIQUE, " +
                    COLUMN_ERR_CODE + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            mLog.w(LOG_TAG,
                    "Upgrading database, this will drop tables and recreate.");
            // An upgrade throws away every stored entry rather than migrating it.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }

    /**
     * Closes the database; posted by openDatabase to run after
     * DEFAULT_INACTIVE_INTERVAL milliseconds without database use.
     */
    private final Runnable mCloseDbRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (mSyncObject) {
                closeDatabase();
            }
        }
    };

    /**
     * Creates the open helper if needed and opens a writable database.
     */
    private void doOpenDatabase() {
        // instance is static but is set from the first ThumbnailRetryHash that opens the database,
        // and every later open reuses it.
        if (instance == null) {
            instance = new OpenHelper(mContext);
        }
        db = getOpenHelper().getWritableDatabase();
    }

    /**
     * Opens the database if it is not open yet. The database will be
     * automatically closed after 'DEFAULT_INACTIVE_INTERVAL' milliseconds
     * without further use.
     *
     * @return true if the database had to be opened
     */
    private boolean openDatabase() {
        boolean opened = false;
        // db is reset to null on close, so this reopens the database after the idle close or after
        // clearDb.
        if (db == null || !db.isOpen()) {
            doOpenDatabase();
            opened = true;
        }
        // Each use pushes the idle close back, so the database is closed only 30 seconds (1000 *
        // 30) after its last use. The Handler is bound to the Looper of the thread that ran the
        // constructor.
        mHandler.removeCallbacks(mCloseDbRunnable);
        mHandler.postDelayed(mCloseDbRunnable, DEFAULT_INACTIVE_INTERVAL);
        return opened;
    }

    private void closeDatabase() {
        if (db != null && db.isOpen()) {
            mLog.d(LOG_TAG, "closeDatabase. close");
            db.close();
            db = null;
        }
    }

    /**
     * mDigest is shared, so this must run under mSyncObject. Every caller holds that lock.
     */
    private String countHash(String value) {
        mDigest.reset();
        // getBytes uses the platform default charset, so a stored hash only matches when the same
        // charset produced it.
        mDigest.update(value.getBytes());
        // toHexString drops leading zeros, so a CRC value of 0x0abc becomes "abc".
        final String hash = Long.toHexString(mDigest.getValue());
        mDigest.reset();
        return hash;
    }

    public SQLiteOpenHelper getOpenHelper() {
        return instance;
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    private static final String LOG_TAG = "ThumbnailRetryHash";
}
