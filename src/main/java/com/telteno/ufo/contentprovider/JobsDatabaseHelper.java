/*
 * Keeps a local job database in which selected columns hold values encrypted by a StringCipher
 * whose key comes from the device's android_id setting and the package name. The encryptedColumns
 * map decides which columns are encrypted on insert and update, which selection arguments are
 * passed through EncryptedDbUtils.encryptArgs, and which columns queryDecrypted decrypts while
 * copying rows into a MatrixCursor. The constructor opens the database, which runs onCreate or
 * onUpgrade first. It then test-decrypts stored values in t1, t2 and t3, and wipes every table if
 * that fails. All public data methods share one lazily opened handle and synchronize on this
 * instance, and opening goes through a retrying getWritableDatabase.
 */
package com.telteno.ufo.contentprovider;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.Settings;

import com.telteno.ufo.util.StringCipher;
import com.telteno.ufo.util.EncryptedDbUtils;
import com.telteno.ufo.scanner.RetryTimer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Wraps the "jobs" database so that the columns listed in encryptedColumns are stored as
 * ciphertext from StringCipher and handed back as plaintext. Every access goes through this
 * instance's lock and one lazily opened database handle.
 */
class JobsDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Built once per helper from the android_id setting and package name, so every value this
     * helper writes can be read only with the same inputs.
     */
    private final StringCipher cipher;
    /**
     * Maps a table name to the lower-case names of its encrypted columns. The "combined" entry is
     * the union of the t2 and t3 sets; queryDecrypted uses it for any table name missing from this
     * map.
     */
    private final HashMap<String, HashSet<String>> encryptedColumns;
    /**
     * Opened on first use by whichever method runs first under the instance lock, then reused and
     * never closed here.
     */
    private SQLiteDatabase database = null;

    @SuppressLint({"HardwareIds"})
    public JobsDatabaseHelper(Context context) {
        // Version 19 is the schema version that onUpgrade steps older files up to.
        super(context, "jobs", null, 19);
        cipher = new StringCipher(Settings.Secure.getString(context.getContentResolver(), "android_id"), context.getPackageName());
        encryptedColumns = new HashMap<>(3);
        encryptedColumns.put("t1", new HashSet<>(5));
        encryptedColumns.get("t1").add("c3");
        encryptedColumns.get("t1").add("c9");

        encryptedColumns.get("t1").add("c13");
        encryptedColumns.get("t1").add("c14");
        encryptedColumns.get("t1").add("c15");

        encryptedColumns.put("t2", new HashSet<>(3));
        encryptedColumns.get("t2").add("c2");
        encryptedColumns.get("t2").add("c3");
        encryptedColumns.get("t2").add("c4");
        encryptedColumns.put("t3", new HashSet<>(3));
        encryptedColumns.get("t3").add("cad1");
        encryptedColumns.get("t3").add("cad2");
        encryptedColumns.get("t3").add("cad3");
        encryptedColumns.put("combined", new HashSet<>(6));
        encryptedColumns.get("combined").add("c2");
        encryptedColumns.get("combined").add("c3");
        encryptedColumns.get("combined").add("c4");
        encryptedColumns.get("combined").add("cad1");
        encryptedColumns.get("combined").add("cad2");
        encryptedColumns.get("combined").add("cad3");
        encryptedColumns.put("t4", new HashSet<>(1));
        encryptedColumns.get("t4").add("wd1");
        encryptedColumns.put("t5", new HashSet<>(2));
        encryptedColumns.get("t5").add("wl1");
        encryptedColumns.get("t5").add("wl12");
        encryptedColumns.put("t6", new HashSet<>(2));
        encryptedColumns.get("t6").add("c2");
        encryptedColumns.get("t6").add("c1");
        // Verification opens the database, so onCreate or onUpgrade has already run. If any stored
        // encrypted value cannot be decrypted, all six tables are dropped and recreated empty
        // rather than kept unreadable.
        if (!verifyTables()) {
            resetTables();
        }
    }

    private synchronized boolean verifyTables() {
        // The && chain stops at the first table that fails. Only t1, t2 and t3 are checked; t4, t5
        // and t6 are dropped on a failure but never tested.
        return (reencryptTable("t1")) && (reencryptTable("t2")) && (reencryptTable("t3"));
    }

    private synchronized void resetTables() {
        // Opens the handle here too, because this can run from the constructor before any other
        // method has opened it.
        if (database == null)
            database = getWritableDatabase();
        database.execSQL("DROP TABLE IF EXISTS t1");
        database.execSQL("DROP TABLE IF EXISTS t2");
        database.execSQL("DROP TABLE IF EXISTS t3");

        database.execSQL("DROP TABLE IF EXISTS t6");

        database.execSQL("DROP TABLE IF EXISTS t4");
        database.execSQL("DROP TABLE IF EXISTS t5");

        // The drops above are needed before onCreate, because onCreate creates t1 and t2 without
        // IF NOT EXISTS and would fail if they remained.
        onCreate(database);
    }

    // Decrypts every distinct stored value of the table's encrypted columns; false if that fails.
    private boolean reencryptTable(String table) {
        // A table with no encrypted columns has nothing to verify and counts as passing.
        if (!encryptedColumns.containsKey(table)) {
            return true;
        }
        if (database == null)
            database = getWritableDatabase();
        boolean result = true;
        String statement;
        Cursor cursor = null;
        String statement2;
        // Above this many distinct values, the column is read in _id windows instead of all at
        // once.
        int batchSize = 500;

        try {
            for (String encryptedColumn : encryptedColumns.get(table)) {
                int distinctCount = 0;
                // Counts distinct non-null values only, so a column holding only NULLs is skipped
                // by the check below.
                statement = new StringBuilder().append("SELECT  COUNT(DISTINCT( ").append(encryptedColumn).append(" )) as dist_count from ").append(table).append(" where ").append(encryptedColumn).append(" is not null").toString();
                cursor = database.rawQuery(statement, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        distinctCount = cursor.getInt(cursor.getColumnIndexOrThrow("dist_count"));
                    }
                    cursor.close();
                }

                if (distinctCount == 0){
                    continue;
                }
                // Example: 1200 distinct values with _id running 1 to 1200 take the windowed path,
                // with queries starting at _id 1, 501 and 1001.
                if (distinctCount > batchSize) {

                    int minId = 0, maxId = 0;
                    statement2 = new StringBuilder().append("SELECT MIN(_id) as min_id, MAX(_id) as max_id FROM ( SELECT _id from ").append(table).append(" where ").append(encryptedColumn).append(" IS NOT NULL )").toString();
                    cursor = database.rawQuery(statement2, null);

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            minId = cursor.getInt(cursor.getColumnIndexOrThrow("min_id"));
                            maxId = cursor.getInt(cursor.getColumnIndexOrThrow("max_id"));
                        }
                        cursor.close();
                    }

                    // The LIMIT caps each window at batchSize rows starting from the current lower
                    // _id bound.
                    statement = new StringBuilder().append("SELECT DISTINCT ").append(encryptedColumn).append(" from ").append(table).append(" where _id >= ? AND ").append(encryptedColumn).append(" IS NOT NULL ORDER BY _id LIMIT ").append(batchSize).toString();

                    while (minId <= maxId) {
                        cursor = database.rawQuery(statement, new String[]{Integer.toString(minId)});
                        if (cursor != null) {
                            cursor.getCount();
                            while (cursor.moveToNext()) {
                                // The decrypted text is thrown away; only whether decrypt throws
                                // matters.
                                cipher.decrypt(cursor.getString(0));
                            }
                            cursor.close();
                        }
                        minId += batchSize;
                    }
                }
                else
                {
                    // For 500 or fewer distinct values, one query reads them all.
                    statement2 = new StringBuilder().append("SELECT distinct (").append(encryptedColumn).append(" ) from ").append(table).append(" where ").append(encryptedColumn).append(" is not null").toString();
                    cursor = database.rawQuery(statement2, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            cipher.decrypt(cursor.getString(0));
                        }
                        cursor.close();
                    }

                }
            }

        } catch (Exception e) {
            e.getMessage();
            result = false;
        } finally {
            // Covers a cursor left open when an exception interrupts a loop.
            if (cursor != null)
                cursor.close();
        }
        return result;
    }

    /**
     * Returns the row count of the table, or -1 when the query yields no row or throws an
     * SQLException.
     */
    public final long countRows(String table) {
        synchronized ((this)) {
            Cursor cursor = null;
            try {
                if (database == null) {
                    database = getWritableDatabase();
                }
                cursor = database.rawQuery("select count(*) from " + table, null);
                if (cursor != null && cursor.moveToFirst()) {
                    long count = cursor.getLong(0);
                    cursor.close();
                    return count;
                } else if (cursor != null) {
                    cursor.close();
                    return -1;
                } else {
                    return -1;
                }
            } catch (SQLException e) {
                e.getMessage();
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            return -1;
        }
    }

    /**
     * Gives callers the same cipher output this helper stores, so they can build values that match
     * stored ciphertext.
     */
    public final String encryptValue(String value) {
        return cipher.encrypt(value);
    }

    /**
     * Returns a MatrixCursor copy with encrypted columns already decrypted, or null when the query
     * throws an SQLException.
     */
    public final synchronized Cursor queryDecrypted(String table, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (database == null)
            database = getWritableDatabase();
        String order;
        String tableForColumns;
        Cursor cursor;
        MatrixCursor encryptedCursor;
        String[] encryptedArgs;
        // With no sort order given, rows come back in _id order.
        if (sortOrder == null || sortOrder.isEmpty())
            order = "_id";
        else
            order = sortOrder;

        // Names absent from encryptedColumns get the combined t2/t3 column set, so results from
        // other tables or views decrypt those column names too.
        if (!encryptedColumns.containsKey(table)) {
            tableForColumns = "combined";
        } else {
            tableForColumns = table;
        }

        HashSet<String> encryptedCols = encryptedColumns.get(tableForColumns);
        // Selection arguments go through encryptArgs with this column set, so comparisons can be
        // made against stored ciphertext. Without both a selection and arguments, no arguments are
        // passed.
        if (selection != null && selectionArgs != null) {
            encryptedArgs = EncryptedDbUtils.encryptArgs(cipher, encryptedCols, selection, selectionArgs);
        } else {
            encryptedArgs = null;
        }

        try {
            cursor = database.query(table, projection, selection, encryptedArgs, null, null, order);
        } catch (SQLException e ) {
            e.getMessage();
            return null;
        }

        try {
            encryptedCursor = new MatrixCursor(cursor.getColumnNames());
            int countColumnIndex = cursor.getColumnCount();


            // One array is reused for every row; each pass overwrites every slot before addRow.
            Object[] row = new Object[countColumnIndex];

            while (cursor.moveToNext()) {
                for (int i = 0; i < countColumnIndex; i++)
                    if (encryptedCols.contains(cursor.getColumnName(i).toLowerCase(Locale.getDefault()))) {
                        String value = cursor.getString(i);
                        row[i] = cipher.decrypt(value);
                    } else {
                        // Every column outside the encrypted set is read with getLong, so the copy
                        // holds Long values for those columns.
                        row[i] = cursor.getLong(i);
                    }

                encryptedCursor.addRow(row);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return encryptedCursor;
    }

    /**
     * Runs raw SQL on the shared handle, and an SQLiteException is silently dropped.
     */
    public final synchronized void execute(String statement) {
        if (database == null)
            database = getWritableDatabase();
        try {
            database.execSQL(statement);
        } catch (SQLiteException ignored) {

        }
    }

    /**
     * Returns the new row id, or -1 on an SQLiteException.
     */
    public final long insertEncrypted(String table, ContentValues values) {
        synchronized ((this)) {
            if (database == null)
                database = getWritableDatabase();
            try {
                Set<String> colNames = encryptedColumns.get(table);
                // Works on a copy, so the caller's ContentValues keep their plaintext.
                ContentValues encryptedValues = new ContentValues(values);
                if (colNames != null)
                    for (String colName : colNames) {
                        if (values.containsKey(colName)) {
                            // Only encrypted columns the caller actually set are replaced with
                            // ciphertext of their string form; tables without an entry are
                            // inserted unchanged.
                            encryptedValues.put(colName, cipher.encrypt(values.getAsString(colName)));
                        }
                    }
                return database.insert(table, null, encryptedValues);
            } catch (SQLiteException e) {
                e.getMessage();
                return -1;
            }
        }
    }

    /**
     * Returns the number of updated rows, or -1 on an SQLiteException.
     */
    public final int updateEncrypted(String table, ContentValues values, String selection, String[] selectionArgs) {
        synchronized ((this)) {
            if (database == null)
                database = getWritableDatabase();
            try {
                String[] encryptedArgs;
                int result;
                if (selection != null && selectionArgs != null)
                    encryptedArgs = EncryptedDbUtils.encryptArgs(cipher, encryptedColumns.get(table), selection, selectionArgs);
                else
                    encryptedArgs = null;
                Set<String> colNames = encryptedColumns.get(table);
                ContentValues encryptedValues = new ContentValues(values);
                if (colNames != null) {
                    for (String colName : colNames) {
                        if (values.containsKey(colName)) {
                            // New values for encrypted columns are stored as ciphertext, and the
                            // caller's ContentValues stay untouched.
                            encryptedValues.put(colName, cipher.encrypt(values.getAsString(colName)));
                        }
                    }
                }
                result = database.update(table, encryptedValues, selection, encryptedArgs);
                return result;
            } catch (SQLiteException e){
                e.getMessage();
                return -1;
            }
        }
    }

    /**
     * Returns the number of deleted rows, or -1 on an SQLiteException.
     */
    public final int deleteEncrypted(String table, String selection, String[] selectionArgs) {
        synchronized ((this)) {
            if (database == null)
                database = getWritableDatabase();
            try {
                // Unlike query and update, the arguments go through encryptArgs even when the
                // selection or arguments are null.
                String[] encryptedArgs = EncryptedDbUtils.encryptArgs(cipher, encryptedColumns.get(table), selection, selectionArgs);
                int result;
                result = database.delete(table, selection, encryptedArgs);
                return result;
            } catch (SQLiteException ignored) {

            }
            return -1;
        }
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Opening is retried with the delays given to RetryTimer. When it gives up, the last
        // SQLiteException is rethrown to the caller.
        RetryTimer retryPolicy = new RetryTimer(new int[]{250, 350});
        // Each pass is one open attempt and returns as soon as the superclass succeeds.
        while (true) {
            try {
                return super.getWritableDatabase();
            } catch (SQLiteException e) {
                if (!retryPolicy.awaitNext()) {
                    throw e;
                }
            }
        }
    }

    /**
     * Creates all six tables in their version 19 layout.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table t1(_id INTEGER PRIMARY KEY AUTOINCREMENT, c1 INTEGER NOT NULL, c2 INTEGER NOT NULL, c3 TEXT, c5 INTEGER, c6 INTEGER, c7 INTEGER, c8 INTEGER, c9 TEXT, c4 INTEGER, c10 INTEGER DEFAULT 0, c11 INTEGER,c13 TEXT, c14 TEXT, c15 TEXT, c12 INTEGER );");
        db.execSQL("create table t2(_id INTEGER PRIMARY KEY AUTOINCREMENT, c1 INTEGER NOT NULL, c2 TEXT NOT NULL UNIQUE ON CONFLICT REPLACE, c4 TEXT NOT NULL, c5 INTEGER NOT NULL, c3 TEXT, c6 INTEGER DEFAULT 0,c7 INTEGER DEFAULT 0,c8 INTEGER DEFAULT 0);");
        db.execSQL("create table if not exists t3 ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cad1 TEXT ," +
                "cad2 TEXT ,cad3 TEXT ,cad4 INTEGER DEFAULT 0 ,cad5 INTEGER DEFAULT 0 ,cad6 INTEGER DEFAULT 0" +
                " ,cad7 INTEGER DEFAULT 0 ,cad8 INTEGER NOT NULL ,cad9 INTEGER DEFAULT 0 ," +
                "cad10 INTEGER ,cad11 INTEGER ,cad13 INTEGER DEFAULT 0 ,cad12 INTEGER DEFAULT 0);");
        db.execSQL("create table if not exists t4 ( _id INTEGER PRIMARY KEY AUTOINCREMENT, wd1 TEXT " +
                "NOT NULL UNIQUE ON CONFLICT REPLACE );");
        db.execSQL("create table if not exists t5 ( _id INTEGER PRIMARY KEY AUTOINCREMENT, wl1 TEXT , wl12 TEXT );");
        db.execSQL("create table if not exists t6 ( _id INTEGER PRIMARY KEY AUTOINCREMENT, c1 TEXT ,c2 TEXT); ");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // No schema change is made, so a newer file keeps its tables. Overriding this avoids the
        // superclass default, which throws on downgrade.
        db.setVersion(Math.min(oldVersion, newVersion));
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Turned off before the superclass hook runs, so the connection uses rollback journaling
        // for the rest of its life.
        db.disableWriteAheadLogging();
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Files from version 10 or older hold the plaintext tables "jobs" and "infections". Their
        // rows are copied into new t1 and t2 through the column maps below, and the cipher and
        // encrypted sets are passed along. The old tables are then dropped.
        if ((oldVersion <= 10) && (newVersion >= 11)) {
            db.execSQL("create table t1(_id INTEGER PRIMARY KEY AUTOINCREMENT, c1 INTEGER NOT NULL, c2 INTEGER NOT NULL, c3 TEXT, c5 INTEGER, c6 INTEGER, c7 INTEGER, c8 INTEGER, c9 TEXT, c4 INTEGER, c10 INTEGER DEFAULT 0, c11 INTEGER,c13 TEXT, c14 TEXT, c15 TEXT, c12 INTEGER );");
            db.execSQL("create table t2(_id INTEGER PRIMARY KEY AUTOINCREMENT, c1 INTEGER NOT NULL, c2 TEXT NOT NULL UNIQUE ON CONFLICT REPLACE, c4 TEXT NOT NULL, c5 INTEGER NOT NULL, c3 TEXT, c6 INTEGER DEFAULT 0,c7 INTEGER DEFAULT 0,c8 INTEGER DEFAULT 0);");
            // Keys are the old column names and values are the new ones. Example: the old path
            // column becomes c3, one of t1's encrypted columns.
            Map<String, String> t1ColumnMap = new HashMap<>();
            t1ColumnMap.put("_id", "_id");
            t1ColumnMap.put("jobtype", "c1");
            t1ColumnMap.put("status", "c2");
            t1ColumnMap.put("path", "c3");
            t1ColumnMap.put("stop_on_error", "c4");
            t1ColumnMap.put("latesterror", "c5");
            t1ColumnMap.put("currentscancount", "c6");
            t1ColumnMap.put("infectioncount", "c7");
            t1ColumnMap.put("totalnumberoffiles", "c8");
            t1ColumnMap.put("packagename", "c9");
            EncryptedDbUtils.copyTable(db, "jobs", "t1", t1ColumnMap, cipher, encryptedColumns.get("t1"));

            Map<String, String> t2ColumnMap = new HashMap<>();
            t2ColumnMap.put("_id", "_id");
            t2ColumnMap.put("jobid", "c1");
            t2ColumnMap.put("filePath", "c2");
            t2ColumnMap.put("infectionname", "c4");
            t2ColumnMap.put("infectionType", "c5");
            t2ColumnMap.put("packagename", "c3");
            t2ColumnMap.put("is_deleted", "c6");
            t2ColumnMap.put("is_filtered", "c7");
            t2ColumnMap.put("is_installed_pkg", "c8");

            EncryptedDbUtils.copyTable(db, "infections", "t2", t2ColumnMap, cipher, encryptedColumns.get("t2"));

            // Dropped only after both copies finish, so an exception in copyTable leaves the old
            // tables in place.
            db.execSQL("DROP TABLE IF EXISTS jobs");
            db.execSQL("DROP TABLE IF EXISTS infections");


        } else if ((oldVersion == 11) && (newVersion >= 12)) {

            // A version 11 file gets the t1 columns and the t3 table that later versions added.
            db.execSQL("ALTER TABLE t1 ADD COLUMN c10 INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE t1 ADD COLUMN c11 INTEGER");
            db.execSQL("ALTER TABLE t1 ADD COLUMN c12 INTEGER");
            db.execSQL("create table if not exists t3 ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cad1 TEXT ," +
                    "cad2 TEXT ,cad3 TEXT ,cad4 INTEGER DEFAULT 0 ,cad5 INTEGER DEFAULT 0 ,cad6 INTEGER DEFAULT 0" +
                    " ,cad7 INTEGER DEFAULT 0 ,cad8 INTEGER NOT NULL ,cad9 INTEGER DEFAULT 0 ," +
                    "cad10 INTEGER ,cad11 INTEGER ,cad13 INTEGER DEFAULT 0 ,cad12 INTEGER DEFAULT 0);");
        }
        // The version checks below run for every old version, not only the branches above.
        // Example: from version 14, t5 and t6 are created, and cad13 and c13 to c15 are added.
        if (oldVersion < 13) {
            db.execSQL("create table if not exists t3 ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cad1 TEXT ," +
                    "cad2 TEXT ,cad3 TEXT ,cad4 INTEGER DEFAULT 0 ,cad5 INTEGER DEFAULT 0 ,cad6 INTEGER DEFAULT 0" +
                    " ,cad7 INTEGER DEFAULT 0 ,cad8 INTEGER NOT NULL ,cad9 INTEGER DEFAULT 0 ," +
                    "cad10 INTEGER ,cad11 INTEGER ,cad13 INTEGER DEFAULT 0 ,cad12 INTEGER DEFAULT 0);");
        }

        if (oldVersion<14) {
            db.execSQL("create table if not exists t4 ( _id INTEGER PRIMARY KEY AUTOINCREMENT, wd1 TEXT " +
                    "NOT NULL UNIQUE ON CONFLICT REPLACE );");
        }
        if (oldVersion<15) {
            db.execSQL("create table if not exists t5 ( _id INTEGER PRIMARY KEY AUTOINCREMENT, wl1 TEXT , wl12 TEXT );");
        }
        if (oldVersion<16) {
            db.execSQL("create table if not exists t6 ( _id INTEGER PRIMARY KEY AUTOINCREMENT, c1 TEXT ,c2 TEXT); ");
        }
        // Only versions 13 to 17 get cad13 added here; older paths create t3 with cad13 already in
        // its definition.
        if((oldVersion < 18) && (oldVersion > 12))
        {
            db.execSQL("ALTER TABLE t3 ADD COLUMN cad13 INTEGER DEFAULT 0;");
        }


        // Versions 13 to 18 get c13, c14 and c15 added. The t1 created on the path from version 10
        // or below already has them.
        if((oldVersion < 19) && (oldVersion > 12))
        {
            db.execSQL("alter table t1 add column c13 TEXT default NULL;");
            db.execSQL("alter table t1 add column c14 TEXT default NULL;");
            db.execSQL("alter table t1 add column c15 TEXT default NULL;");

        }

    }
}
