/*
 * Stores scan results in an Android SQLite database with three tables. t1 holds hashes with an
 * expiry, a result code and encrypted names. t2 holds per-hash counters that live five hours, and
 * t3 holds verdicts whose lifetime grows when rescans agree. getInstance creates the single helper
 * and opens it, and open must run before the query methods because they use the database it sets.
 * Text columns pass through a StringCipher built from the device's android_id setting and the
 * package name. Writes to t1 and t2 keep row counts bounded by evicting expired rows first, then
 * the earliest-expiring ones.
 */
package com.telteno.ufo.cache;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.Settings;
import android.text.TextUtils;

import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.b.ScanDelays;
import com.telteno.ufo.scanner.ApkInfo;
import com.telteno.ufo.scanner.ScanKinds;
import com.telteno.ufo.scanner.ScannedFile;
import com.telteno.ufo.util.ScanResultMapper;
import com.telteno.ufo.util.EncryptedDbUtils;
import com.telteno.ufo.util.StringCipher;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class ResultCache extends SQLiteOpenHelper {
    private static volatile ResultCache instance;

    /**
     * Installer package names for which cacheSeconds grants a week's lifetime.
     */
    private static final List<String> TRUSTED_STORES = Arrays.asList(
            "com.android.vending",
            "com.sec.android.app.samsungapps",
            "com.huawei.appmarket");

    /**
     * Row cap for t1, set to 10000 on every getInstance call; put trims t1 once the cap is
     * reached.
     */
    private static int maxRows;

    /**
     * Null until open runs; every query method dereferences it.
     */
    private SQLiteDatabase database;
    private final StringCipher encoder;

    // APKs installed from a known store may be cached for a week.
    public static int cacheSeconds(ScannedFile scanResult, int trustProfile) {
        if (scanResult == null) {
            return 0;
        }
        if (scanResult.getFileType() == ScanKinds.Kind.APK) {
            String installerPackageName = ((ApkInfo) scanResult).getInstaller();
            if (TRUSTED_STORES.contains(installerPackageName)
                    && (trustProfile == 0 || trustProfile == 2)) {
                return 604800;
            }
        }
        return 0;
    }

    public final void put(CacheEntry entry) {
        int previous;
        // Eviction runs only for a key that is not already live in t1, because a live key's insert
        // replaces its own row through the unique c2 constraint. getEntry also deletes the row
        // here if it has expired.
        if (getEntry(entry.sha()) == null && rowCount() >= maxRows) {
            deleteExpired();
            previous = rowCount();
            if (previous >= maxRows) {
                int size = maxRows;
                // Trims a tenth of the cap plus any overshoot: a cap of 10000 with 10050 rows
                // gives 1000 + 50 = 1050 deletions, leaving 9000.
                int trimSize = size / 10;
                if (previous > size) {
                    trimSize += previous - size;
                }
                trim(trimSize);
                rowCount();
            }
        }
        ContentValues values = new ContentValues();
        values.put("c2", entry.sha());
        values.put("c3", entry.expires());
        values.put("c4", entry.fsoResult());
        // infName, info and detail all use the same cipher, and getEntry and verifyEncoding
        // decrypt them.
        values.put("c5", this.encoder.encrypt(entry.infName()));
        values.put("c6", entry.source());
        values.put("c7", this.encoder.encrypt(entry.info()));
        values.put("c8", this.encoder.encrypt(entry.detail()));
        values.put("c9", entry.flags());
        // An existing row with the same c2 is replaced rather than duplicated.
        database.insert("t1", null, values);
    }

    /**
     * Deletes t3 rows written (cf3) more than 60 days ago, which is 5,184,000,000 ms. Returns the
     * number deleted, or -1 on failure.
     */
    public final int purgeStale() {
        try {
            return database.delete("t3", "cf3 < ?",
                    new String[]{String.valueOf(System.currentTimeMillis() - 60L * (24 * 3600000))});
        } catch (Exception exception) {
            exception.printStackTrace();
            return -1;
        }
    }

    @SuppressLint("HardwareIds")
    private ResultCache(Context context) {
        // Database version 9: onUpgrade migrates older files and onDowngrade only lowers the
        // stored version.
        super(context, "ORSP_CACHE", null, 9);
        this.encoder = new StringCipher(
                Settings.Secure.getString(context.getContentResolver(), "android_id"),
                context.getPackageName());
    }

    private int rowCount() {
        try {
            // A failed count reads as zero rows, so put then skips eviction.
            return (int) DatabaseUtils.queryNumEntries(database, "t1");
        } catch (SQLiteException unused) {
            return 0;
        }
    }

    /**
     * Returns a live entry, or null when the key is absent, expired or any exception occurs. An
     * expired row is deleted as it is found, so reads also prune t1. The stored key goes back
     * through createRaw's key check.
     */
    public final CacheEntry getEntry(String sha) {
        CacheEntry result = null;
        try {
            Cursor query = database.query("t1", new String[]{"c2", "c3", "c4", "c5", "c6", "c7", "c8", "c9"},
                    "c2= ?", new String[]{sha}, null, null, null, null);
            if (query != null) {
                try {
                    query.moveToFirst();
                    if (query.getCount() > 0) {
                        long expires = query.getLong(query.getColumnIndexOrThrow("c3"));
                        if (expires > System.currentTimeMillis()) {
                            result = CacheEntry.createRaw(sha, expires,
                                    query.getInt(query.getColumnIndexOrThrow("c4")),
                                    this.encoder.decrypt(query.getString(query.getColumnIndexOrThrow("c5"))),
                                    query.getInt(query.getColumnIndexOrThrow("c6")),
                                    this.encoder.decrypt(query.getString(query.getColumnIndexOrThrow("c7"))),
                                    this.encoder.decrypt(query.getString(query.getColumnIndexOrThrow("c8"))),
                                    query.getInt(query.getColumnIndexOrThrow("c9")));
                        } else {
                            database.delete("t1", "c2 = ?", new String[]{sha});
                        }
                    }
                } catch (Throwable th) {
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            }
            if (query != null) {
                query.close();
            }
        } catch (Exception ignored) {
        }
        Objects.toString(result);
        return result;
    }

    /**
     * Synchronized so that concurrent first calls cannot open the database twice.
     */
    public final synchronized void open() {
        if (this.database == null) {
            this.database = getWritableDatabase();
            // If any stored c5 or c7 fails to decrypt, only t1 is dropped and recreated empty; t2
            // and t3 are left alone.
            if (!verifyEncoding()) {
                this.database.execSQL("DROP TABLE IF EXISTS t1");
                this.database.execSQL(CREATE_SCAN_TABLE_SQL);
            }
        }
    }

    /**
     * Returns the count for a hash within its window. It returns 0 when there is no row or the row
     * has expired, and deletes an expired row so that increment starts a fresh window.
     */
    private int readCount(String sha) {
        int result = 0;
        Cursor query = this.database.query("t2", new String[]{"c4", "c3"},
                "c2= ?", new String[]{sha}, null, null, null, null);
        if (query != null) {
            if (query.moveToFirst()) {
                if (query.getLong(query.getColumnIndexOrThrow("c3")) > System.currentTimeMillis()) {
                    result = query.getInt(query.getColumnIndexOrThrow("c4"));
                } else {
                    this.database.delete("t2", "c2 = ?", new String[]{sha});
                }
            }
            query.close();
        }
        return result;
    }

    /**
     * The expiry check is inclusive. cf5 must decrypt to a ScanVerdict name, otherwise valueOf
     * throws and the finally block closes the cursor. In the built entry, the decrypted cf4
     * becomes infName, cf6 is passed in the source slot, and flags is -1.
     */
    public final CacheEntry getCachedEntry(String sha) {
        Cursor cursor = this.database.query("t3",
                new String[]{"cf1", "cf2", "cf3", "cf4", "cf5", "cf6"},
                "cf1 = ?", new String[]{sha}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                long expires = cursor.getLong(cursor.getColumnIndexOrThrow("cf2"));
                if (System.currentTimeMillis() <= expires) {
                    String info = cursor.getString(cursor.getColumnIndexOrThrow("cf5"));
                    String detail = cursor.getString(cursor.getColumnIndexOrThrow("cf4"));
                    int flags = cursor.getInt(cursor.getColumnIndexOrThrow("cf6"));
                    String resolvedInfo = this.encoder.decrypt(info);
                    String resolvedDetail = this.encoder.decrypt(detail);
                    return CacheEntry.createRaw(
                            sha,
                            expires,
                            ScanResultMapper.toCode(FsAccessibilityService.ScanVerdict.valueOf(resolvedInfo)),
                            resolvedDetail,
                            flags,
                            null,
                            "",
                            -1);
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    // Removes the oldest rows, preferring those with a result code above 101.
    private void trim(int targetCount) {
        try {
            int currentCount = rowCount();
            database.execSQL(DELETE_LEAST_RECENT_BENIGN_SQL + targetCount + TRAILING_SQL);
            int deletedByFlags = currentCount - rowCount();
            int remaining = targetCount - deletedByFlags;
            if (remaining > 0) {
                database.execSQL(DELETE_LEAST_RECENT_SQL + remaining + TRAILING_SQL);
            }
        } catch (SQLException ignored) {
        }
        rowCount();
    }

    private void deleteExpired() {
        try {
            // Removes t1 rows whose expiry is before now; the timestamp is appended as a plain
            // number.
            database.execSQL(DELETE_EXPIRED_SQL + System.currentTimeMillis());
        } catch (SQLException ignored) {
        }
        rowCount();
    }

    /**
     * Counts calls per hash in t2; isBelowLimit reads the count back.
     */
    public final void increment(String hash) {
        if (TextUtils.isEmpty(hash)) {
            return;
        }

        // At 500 rows, expired rows are removed first; if 500 remain, the 50 with the earliest
        // expiry are deleted.
        if (DatabaseUtils.queryNumEntries(this.database, "t2") >= 500) {
            DatabaseUtils.queryNumEntries(this.database, "t2");
            this.database.delete("t2", "c3 < ? ",
                    new String[]{String.valueOf(System.currentTimeMillis())});
            if (DatabaseUtils.queryNumEntries(this.database, "t2") >= 500) {
                try {
                    this.database.execSQL("DELETE from t2 WHERE c1 IN (SELECT c1 from t2 ORDER BY c3 ASC LIMIT 50 )");
                } catch (SQLException ignored) {
                }
            }
        }
        int currentCount = readCount(hash);
        int updatedCount = currentCount + 1;
        String[] whereArg = {hash};
        ContentValues values = new ContentValues();
        values.put("c4", updatedCount);
        // The 18000000 ms (five-hour) window is set only on first insert. Later updates change c4
        // alone, so the window does not slide.
        if (currentCount == 0) {
            values.put("c2", hash);
            values.put("c3", System.currentTimeMillis() + 18000000L);
            this.database.insert("t2", null, values);
            return;
        }
        this.database.update("t2", values, "c2 = ? ", whereArg);
    }

    // Returns false if stored values can no longer be decoded.
    private boolean verifyEncoding() {
        new SQLiteQueryBuilder().setTables("t1");
        try {
            // Decrypts c5 and c7 of every t1 row; any exception, from the cipher or SQL, returns
            // false. An empty t1 returns true.
            Cursor cursor = this.database.query(true, "t1", new String[]{"c5", "c7"},
                    null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        this.encoder.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("c5")));
                        this.encoder.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("c7")));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            return true;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    public final void purge() {
        deleteExpired();
    }

    /**
     * True for an empty key or fewer than 10 increments in the current window; the tenth increment
     * makes it false until the window expires.
     */
    public final boolean isBelowLimit(String sha) {
        return TextUtils.isEmpty(sha) || readCount(sha) < 10;
    }

    /**
     * Sets the cap on every call, and constructs and opens the instance only once, under the class
     * lock.
     */
    public static synchronized ResultCache getInstance(Context context) {
        synchronized (ResultCache.class) {
            maxRows = 10000;
            if (instance == null) {
                instance = new ResultCache(context);
                instance.open();
            }
            return instance;
        }
    }

    // An unchanged verdict doubles the previous lifetime up to 30 days; infected verdicts keep it.
    public final void putCached(String sha, String infectionName, String detectionName, long expiration, int flags) {
        String[] whereArg = {sha};
        long currentTime = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("cf3", currentTime);
        values.put("cf1", sha);
        values.put("cf5", this.encoder.encrypt(infectionName));
        values.put("cf4", this.encoder.encrypt(detectionName));
        values.put("cf2", expiration);
        values.put("cf6", flags);
        Cursor cursor = this.database.query("t3",
                new String[]{"cf1", "cf2", "cf3", "cf4", "cf5", "cf6"},
                "cf1 = ?", whereArg, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                long storedAddedTime = cursor.getLong(cursor.getColumnIndexOrThrow("cf3"));
                long storedExpiration = cursor.getLong(cursor.getColumnIndexOrThrow("cf2"));
                long storedDuration = storedExpiration - storedAddedTime;
                // 2592000000 ms is 30 days.
                long cappedDuration = Math.min(storedDuration << 1, 2592000000L);
                long effectiveExpiration = currentTime + cappedDuration;
                String storedInfection = this.encoder.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("cf5")));

                if (!infectionName.equals(storedInfection)) {
                    effectiveExpiration = currentTime + ScanDelays.delayFor(infectionName);
                } else if (infectionName.equals(FsAccessibilityService.ScanVerdict.INFECTED.name())
                        || infectionName.equals(FsAccessibilityService.ScanVerdict.INFECTED_PUA.name())) {
                    effectiveExpiration = currentTime + storedDuration;
                }

                values.put("cf2", effectiveExpiration);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        new Date(values.getAsLong("cf2"));
        // Updates first and inserts only when no row matched, leaving one row per sha with cf3
        // reset to now.
        if (this.database.update("t3", values, "cf1 = ?", whereArg) == 0) {
            this.database.insert("t3", null, values);
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Creates all three tables in their current layout, so onUpgrade's steps concern only
        // older files.
        db.execSQL(CREATE_SCAN_TABLE_SQL);
        db.execSQL(CREATE_INCREMENT_TABLE_SQL);
        db.execSQL(CREATE_CACHED_RESULT_TABLE_SQL);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Lowering the stored version, instead of the helper's default behaviour of throwing,
        // keeps the existing schema when the file's version is newer than this helper's.
        db.setVersion(Math.min(oldVersion, newVersion));
    }

    /**
     * The unique c2 with REPLACE lets put insert over an existing key; trims order by c3, not by
     * c1.
     */
    private static final String CREATE_SCAN_TABLE_SQL =
            "CREATE TABLE IF NOT EXISTS t1(c1 INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "c2 TEXT not null unique ON CONFLICT REPLACE,"
            + "c3 INTEGER not null,"
            + "c4 INTEGER not null,"
            + "c5 TEXT,"
            + "c6 INTEGER, "
            + "c7 TEXT, "
            + "c8 TEXT, "
            + "c9 INTEGER not null)";

    private static final String CREATE_INCREMENT_TABLE_SQL =
            "CREATE TABLE IF NOT EXISTS t2 (c1 INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "c2 TEXT not null unique ON CONFLICT REPLACE,"
            + "c3 INTEGER not null,"
            + "c4 INTEGER not null )";

    /**
     * cf3 records when a row was written; purgeStale uses it, and putCached uses it to derive the
     * previous lifetime.
     */
    private static final String CREATE_CACHED_RESULT_TABLE_SQL =
            "CREATE TABLE IF NOT EXISTS t3 (cf1 TEXT PRIMARY KEY NOT NULL ON CONFLICT REPLACE, "
            + "cf2 LONG, cf3 LONG, cf4 TEXT, cf5 TEXT NOT NULL, cf6 INTEGER DEFAULT 0 )";

    /**
     * The caller appends a row limit and TRAILING_SQL to close the subquery.
     */
    private static final String DELETE_LEAST_RECENT_BENIGN_SQL =
            "DELETE from t1 WHERE c4 > 101 AND c1 IN "
            + "(SELECT c1 from t1 ORDER BY c3 ASC LIMIT ";

    private static final String DELETE_LEAST_RECENT_SQL =
            "DELETE from t1 WHERE c1 IN (SELECT c1 from t1 ORDER BY c3 ASC LIMIT ";

    private static final String DELETE_EXPIRED_SQL =
            "DELETE from t1 WHERE c3 < ";

    private static final String TRAILING_SQL = " )";

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps are cumulative, each gated on the old version. For version 3 or lower, the tables
        // are created, ORSP_RESULT rows are copied into t1 through columnMap with c5 encrypted,
        // and the old table is dropped.
        if (oldVersion <= 3) {
            onCreate(db);
            AbstractMap<String, String> columnMap = new HashMap<>();
            columnMap.put("_id", "c1");
            columnMap.put("sha", "c2");
            columnMap.put("expires", "c3");
            columnMap.put("fso_r", "c4");
            columnMap.put("infname", "c5");
            columnMap.put("source", "c6");
            HashSet<String> encodedColumns = new HashSet<>();
            encodedColumns.add("c5");
            EncryptedDbUtils.copyTable(db, "ORSP_RESULT", "t1", columnMap, this.encoder, encodedColumns);
            db.execSQL("DROP TABLE IF EXISTS ORSP_RESULT");
        }
        if (oldVersion == 4) {
            db.execSQL("ALTER TABLE t1 ADD COLUMN c7 TEXT");
        }
        if (oldVersion <= 5) {
            // t2 and t3 use IF NOT EXISTS, so creating them again after onCreate has no effect.
            db.execSQL(CREATE_INCREMENT_TABLE_SQL);
        }
        if (oldVersion < 8) {
            db.execSQL(CREATE_CACHED_RESULT_TABLE_SQL);
        }
        // c8 is added for old versions 4 through 7, and c9 only for 8 and above.
        if (oldVersion > 3 && oldVersion < 8) {
            db.execSQL("ALTER TABLE t1 ADD COLUMN c8 TEXT");
        }
        if (oldVersion >= 8) {
            db.execSQL("ALTER TABLE t1 ADD COLUMN c9 INTEGER");
        }
    }
}
