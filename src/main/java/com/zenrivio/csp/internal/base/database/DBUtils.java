/*
 * Repairs and merges the app's SQLite databases. recoverDatabase moves a live database file to its
 * corrupt-file name, reopens the database under its normal name and copies shared tables back
 * through mergeTables. repairAndFixDb then, for the core database only, adds tables from the PP
 * database and a device row built from shared preferences. mergeDB and mergeToAllDBs copy an older
 * database file into each configured database and zero the refresh fields. Every copy reads the
 * source column names, selects the columns both sides share, reads all rows as strings through
 * getRecordsInternal, and inserts them one at a time. Each query holds a lock on the
 * SQLiteDatabase object while its cursor is in use.
 */
package com.zenrivio.csp.internal.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrivio.csp.internal.base.CspTelemetrySessionWrap;
import com.zenrivio.csp.internal.base.enrollment.CspEnrollStatus;
import com.zenrivio.csp.internal.base.logging.CloudLogger;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.FileUtils;
import com.zenrivio.csp.internal.base.utils.SharedPrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DBUtils {

    /**
     * Tables that mergeTables skips. Only the keys are looked up; the values are empty strings.
     */
    private static final HashMap<String, String> DO_NOT_COPY_TABLES_MAP =
            new HashMap<String, String>();
    private static final String TAG = "DBUtils";

    static {
        DO_NOT_COPY_TABLES_MAP.put("tb_keystore", "");
        DO_NOT_COPY_TABLES_MAP.put("tb_cdcnetworkmap", "");
        DO_NOT_COPY_TABLES_MAP.put("tb_cdcdiscoverycache", "");
        DO_NOT_COPY_TABLES_MAP.put("tb_cdcdevices", "");
        DO_NOT_COPY_TABLES_MAP.put("tb_messages", "");
        DO_NOT_COPY_TABLES_MAP.put("android_metadata", "");
    }

    /**
     * Gets the full path of the csp db and deletes the file at that path.
     * @param context
     * The context
     * @return The full path of the db
     */
    public static String getCspDBPath(Context context) {
        // Any handle returned for csp.db is closed before the file at the same path is deleted.
        CspDbFactory dbFactory = CspDbFactory.getInstance();
        SQLiteDatabase dbObj;
        dbObj =
                dbFactory.getDbHandle(context, "csp.db");
        if (dbObj != null) {
            dbObj.close();
        }
        File dbFile = context.getDatabasePath("csp.db");
        String dbPath = dbFile.getAbsolutePath();
        // The result of delete is ignored, so the path is returned whether or not a file existed
        // or was removed.
        dbFile.delete();
        return dbPath;
    }

    /**
     * Gets the records.
     * 
     * @param query
     *            The query
     * @param params
     *            The params
     * @return The records
     */
    private static String[][] getRecordsInternal(final String query, final String[] params,
            SQLiteDatabase dbObj) {
        Cursor cursor = null;
        String result[][] = null;
        try {
            // Locking on the database object orders this query with the other helpers here that
            // lock the same object, and the cursor is read fully before the lock is released.
            synchronized (dbObj) {
                cursor = dbObj.rawQuery(query, params);
                int columnCount = cursor.getColumnCount();

                // With no rows this block is skipped and result stays null. Callers therefore get
                // null both for an empty table and for a failed query, never an empty array.
                if (cursor.moveToFirst()) {
                    ArrayList<String[]> rows = new ArrayList<String[]>();
                    do {
                        ArrayList<String> rawRow = new ArrayList<String>();
                        for (int columnIndex = 0, columnCnt =
                                cursor.getColumnCount(); columnIndex < columnCnt; ++columnIndex) {
                            String data = cursor.getString(columnIndex);
                            // getString returns numbers as text and NULL as null, which becomes
                            // "". Example: a row (id=5, name=NULL) becomes {"5", ""}, so a copied
                            // row inserts an empty string rather than NULL.
                            rawRow.add((data == null) ? "" : data);
                        }
                        rows.add(rawRow.toArray(new String[rawRow.size()]));
                    } while (cursor.moveToNext());
                    // Each element of the returned array is the row array built above, so every
                    // row's length equals the cursor's column count.
                    result = rows.toArray(new String[rows.size()][columnCount]);
                }

            }
        } catch (Exception e) {
            // Any failure, such as a malformed query or a missing table, is only logged, and the
            // method returns null.
            Tracer.e(TAG, "Exception in getRecord :" + e.getMessage());
        } finally {

            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * Returns the column names of tableName from a cursor over the whole table. Returns null if
     * the query throws, for example when the table doesn't exist.
     */
    private static String[] getTableColumnNames(SQLiteDatabase dbObj, String tableName) {
        String[] columnNamesList = null;
        Cursor cursor = null;

        try {
            synchronized (dbObj) {
                cursor = dbObj.query(tableName, null, null, null, null, null, null);
                columnNamesList = cursor.getColumnNames();
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception while getting column names from DB table " + " : " + tableName
                    + " . Exception message: " + e.getMessage());
        } finally {

            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return columnNamesList;

    }

    /**
     * Lists every name in sqlite_master with type 'table', bookkeeping tables included. On error
     * it returns the names read so far, possibly an empty list, never null.
     */
    private static ArrayList<String> getTableNames(SQLiteDatabase dbObj) {
        ArrayList<String> tableNamesList = new ArrayList<String>();
        Cursor c = null;

        try {
            synchronized (dbObj) {
                c = dbObj.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

                if (c.moveToFirst()) {
                    while (!c.isAfterLast()) {
                        tableNamesList.add(c.getString(0));
                        c.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception while getting table names from DB : " + e.getMessage());
        } finally {
            if (c != null) {
                if (!c.isClosed()) {
                    c.close();
                }
            }
        }

        return tableNamesList;

    }

    /**
     * Copies the service discovery, policy and custom policy tables from one database into the
     * repaired one.
     * 
     * @param corruptDB
     *            The database to copy from
     * @param repairedDB
     *            The database to copy into
     * @return always true
     */
    public static boolean mergeCoreDbTablesFromPP(final SQLiteDatabase corruptDB,
            final SQLiteDatabase repairedDB) {
        // Columns come from the source table only, so each one must also exist in the target. If
        // it doesn't, insert returns -1 for that row and the result isn't checked.
        ArrayList<String> tables = new ArrayList<String>();
        tables.add("tb_servicediscovery");
        tables.add("tb_policy");
        tables.add("tb_custompolicy");
        Tracer.d(TAG, "restoring core tables");

        for (String table : tables) {
            String[] colNamesCorrupt = getTableColumnNames(corruptDB, table);
            // A table whose columns can't be read ends the loop, so the tables after it in the
            // list aren't copied either.
            if (colNamesCorrupt == null)
                break;
            StringBuilder queryBuilder = new StringBuilder("SELECT ");
            ArrayList<String> fields = new ArrayList<String>();
            for (String field : colNamesCorrupt) {
                queryBuilder.append(field + ",");
                fields.add(field);
            }
            // Drops the trailing comma. Example: columns a,b give "SELECT a,b FROM tb_policy".
            queryBuilder.deleteCharAt(queryBuilder.length() - 1);
            queryBuilder.append(" FROM " + table);

            String[][] records = getRecordsInternal(queryBuilder.toString(), null, corruptDB);
            // null also covers an empty source table, so an empty table likewise stops the copy of
            // the tables after it.
            if (records == null)
                break;

            for (int record = 0; record < records.length; ++record) {
                String rec[] = records[record];
                // Rows from getRecordsInternal have one value per selected column, so this length
                // check normally passes.
                if (rec.length == fields.size()) {
                    ContentValues cv = new ContentValues();
                    for (int i = 0; i < rec.length; ++i) {
                        cv.put(fields.get(i), rec[i]);
                    }
                    Tracer.d(TAG, "restoring table: " + table);
                    // insert returns -1 instead of throwing on a constraint conflict, so rows
                    // whose keys already exist in the repaired table are left as they were.
                    repairedDB.insert(table, null, cv);
                }
            }

        }
        // Returns true no matter how many rows or tables were copied.
        return true;
    }

    /**
     * Merge db.
     * 
     * @param context
     *            The context
     * @param oldDbName
     *            The old db name
     * @param newDbType
     *            The new db type
     * @return false if the new db could not be opened or an exception occurred, else true
     */
    public static boolean mergeDB(final Context context, final String oldDbName,
            DBCategory newDbType) {
        SQLiteDatabase oldDbObj = null;
        boolean res = false;
        ICspDatabase newDbObj = null;
        CspDbFactory dbFactory = CspDbFactory.getInstance();
        // If this handle is null, getTableNames catches the failure and returns an empty list.
        // Nothing is copied, and the method can still return true.
        oldDbObj =
                dbFactory.getDbHandle(context, oldDbName);
        newDbObj = dbFactory.getDB(newDbType);
        try {
            // A false result leaves res false and skips both the copy and the resets.
            boolean dbOpened = newDbObj.openDB(context, true);
            if (dbOpened) {
                // Copies rows of the tables both databases share. Tables the new database lacks
                // are ignored.
                DBUtils.mergeTables(oldDbObj, newDbObj.getDb());
                long status = -1;
                ContentValues cv = new ContentValues();
                ContentValues cv1 = new ContentValues();

                switch (newDbType) {
                case CORE:
                    // Zeroing lastRetrievalTime and ttl after the copy. A status of 0 or less
                    // means no tb_policy row changed, and it is only logged; the ttl update's
                    // status isn't checked.
                    cv.put("lastRetrievalTime", "0");
                    status = newDbObj.updateRecord("tb_policy", cv, null, null);

                    if (status <= 0) {
                        Tracer.e(TAG,
                                "unable to reset tb_policy last retrieval time to zero during mergeTables");
                    }

                    cv1.put("ttl", "0");
                    status = newDbObj.updateRecord("tb_servicediscovery", cv1, null, null);
                    res = true;

                    break;
                case PP:
                    // For PP, a blank or NULL eventappid is first filled from appid in the same
                    // row, then the same resets as CORE are applied.
                    String SQL_UPDATE_CSPEVENT_TABLE =
                            "update tb_cspeventcontext set eventappid=appid where eventappid is null or eventappid=''";
                    newDbObj.executeSQL(SQL_UPDATE_CSPEVENT_TABLE, null);
                    cv.put("lastRetrievalTime", "0");
                    status = newDbObj.updateRecord("tb_policy", cv, null, null);

                    if (status <= 0) {
                        Tracer.e(TAG,
                                "unable to reset tb_policy last retrieval time to zero during mergeTables");
                    }

                    cv1.put("ttl", "0");
                    status = newDbObj.updateRecord("tb_servicediscovery", cv1, null, null);
                    res = true;

                    break;
                default:
                    // Other categories get only the table copy.
                    res = true;
                }
            }

        } catch (Exception e) {
            // Exceptions go to the cloud logger. They leave res false, because res is set only
            // after the last update.
            CloudLogger.getInstance(context)
                    .e(TAG, "mergeDB() - Exception at mergeDB : " + e.getMessage());
        } finally {
            // Both databases are closed on every path, including when openDB returned false.
            if (oldDbObj != null) {
                oldDbObj.close();
            }
            if (newDbObj != null) {
                newDbObj.closeDB();
            }
        }

        return res;
    }

    /**
     * Inserts one tb_deviceinfo row marked ENROLLED, with the id from SharedPrefUtils.getDeviceID
     * and "0" for tempid, ttl and lastEnrollmentTime. With a null or empty id nothing is inserted.
     * The method returns true either way and doesn't check the insert.
     */
    public static boolean mergeEnrollmentTableFromSP(Context context, SQLiteDatabase dbObj) {

        boolean res = false;
        String sharedPrefID = SharedPrefUtils.getDeviceID(context);

        if (sharedPrefID != null && !sharedPrefID.isEmpty()) {
            String colNamesSP[] =
                    new String[] {"deviceid", "tempid",
                            "ttl", "lastEnrollmentTime",
                            "enrollstatus"};
            String valuesSP[] = new String[] {sharedPrefID, "0", "0", "0",
                    CspEnrollStatus.ENROLLED.getValue()};
            ContentValues cv = new ContentValues();
            // Names and values are paired by index, so the two arrays must keep the same length
            // and order.
            for (int i = 0; i < colNamesSP.length; ++i) {
                cv.put(colNamesSP[i], valuesSP[i]);
            }
            Tracer.d(TAG, "restoring deviceId from shared preferences");
            dbObj.insert("tb_deviceinfo", null, cv);

        }
        res = true;
        return res;
    }

    /**
     * Appends rows from srcDb to tarDb for each table present in both and not listed in
     * DO_NOT_COPY_TABLES_MAP, using only the columns both versions share. Existing target rows are
     * kept, and rows that break a target constraint aren't inserted and aren't reported.
     */
    private static void mergeTables(SQLiteDatabase srcDb, SQLiteDatabase tarDb) {
        ArrayList<String> srcTableNames = null, tarTableNames = null;
        srcTableNames = getTableNames(srcDb);
        tarTableNames = getTableNames(tarDb);

        for (String srcName : srcTableNames) {
            if (DO_NOT_COPY_TABLES_MAP.containsKey(srcName)) {
                continue;
            }
            for (String tarName : tarTableNames) {
                // Table names must match exactly, case included. Each source table is searched for
                // in the whole target list.
                if (srcName.compareTo(tarName) == 0) {
                    String[] colNamesOldDb = getTableColumnNames(srcDb, srcName);
                    // This break leaves only the inner search, so this table is skipped and the
                    // next source table is tried.
                    if (colNamesOldDb == null)
                        break;

                    String[] colNamesNewDb = getTableColumnNames(tarDb, tarName);
                    if (colNamesNewDb == null)
                        break;

                    // Shared columns keep the source order. Example: old (id, name, ttl) and new
                    // (id, ttl, url) give id, ttl.
                    ArrayList<String> intersection = new ArrayList<String>();
                    for (String fieldOldDb : colNamesOldDb) {
                        for (String fieldNewDb : colNamesNewDb) {
                            if (fieldOldDb.compareTo(fieldNewDb) == 0) {
                                intersection.add(fieldOldDb);
                                break;
                            }
                        }
                    }

                    StringBuilder queryBuilder = new StringBuilder("SELECT ");
                    ArrayList<String> fields = new ArrayList<String>();
                    ContentValues cv = new ContentValues();
                    for (String field : intersection) {
                        queryBuilder.append(field + ",");
                        fields.add(field);
                    }
                    // With no shared columns this leaves "SELECT FROM table", which fails inside
                    // getRecordsInternal and returns null, so the table is skipped.
                    queryBuilder.deleteCharAt(queryBuilder.length() - 1);
                    queryBuilder.append(" FROM " + srcName);
                    Tracer.i(TAG, "mergeTables query is: " + queryBuilder.toString());
                    String[][] records = getRecordsInternal(queryBuilder.toString(), null, srcDb);
                    if (records == null)
                        break;

                    for (int record = 0; record < records.length; ++record) {
                        String rec[] = records[record];
                        if (rec.length == fields.size()) {
                            // cv is reused across rows, so it is cleared before each row to drop
                            // the previous row's values.
                            cv.clear();
                            for (int i = 0; i < rec.length; ++i) {
                                cv.put(fields.get(i), rec[i]);
                            }
                            tarDb.insert(srcName, null, cv);
                        }
                    }
                    // Once the matching target table is handled, the inner search stops.
                    break;
                }
            }
        }
    }

    /**
     * Runs mergeDB with the same source file for every category from CspDbConfig.getDbList. Its
     * result is discarded, so a failure on one database doesn't stop the rest.
     */
    public static void mergeToAllDBs(Context context, String dbfileToMerge,
            CspTelemetrySessionWrap csptsession) {

        for (DBCategory db : CspDbConfig.getDbList()) {
            Tracer.i(TAG, "Merging " + db.getDBFileName());
            csptsession.PUSH_LOG("Merging " + db.getDBFileName(), null);
            DBUtils.mergeDB(context, dbfileToMerge, db);
        }

    }

    /**
     * Moves the current database file to its corrupt-file name, reopens the database under its
     * normal name and copies shared tables back from the moved file. Exceptions are caught, so the
     * caller gets no signal of failure.
     */
    public static void recoverDatabase(Context context, ICspDatabase dbObj,
            CspTelemetrySessionWrap csptsession) {
        SQLiteDatabase corruptDb = null;
        String oldDbPath =
                context.getDatabasePath(CspDbConfig.getDbCorruptFileName(dbObj.getDbName()))
                        .getAbsolutePath();

        Tracer.i(TAG, "CorruptDbPath : " + oldDbPath);

        try {
            String newDbPath = context.getDatabasePath(dbObj.getDbName()).getAbsolutePath();

            // A file already at the corrupt path is deleted first so the rename has a free target.
            // The second check only logs if it is still there.
            if (FileUtils.isFileExist(context, new File(oldDbPath))) {
                boolean result = FileUtils.deleteFile(oldDbPath);
                Tracer.i(TAG, oldDbPath + " file delete status: " + result);
                csptsession.PUSH_LOG(oldDbPath + " file delete status: " + result, null);
            }
            if (FileUtils.isFileExist(context, new File(oldDbPath))) {
                Tracer.i(TAG, "Older Corrupt DB delete not successful");
                csptsession.PUSH_LOG("Older Corrupt DB delete not successful", null);
            }

            // reset the connection before the db file is moved away
            dbObj.resetDBConnection(context);

            // The rename result isn't checked. On success the live file sits at oldDbPath and
            // newDbPath is empty when openDB runs.
            FileUtils.renameFile(newDbPath, oldDbPath);
            Tracer.i(TAG, "Corrupt Db file path : " + oldDbPath);

            if (FileUtils.isFileExist(context, new File(oldDbPath))) {
                Tracer.i(TAG, "Corrupt DB Path : " + oldDbPath);
            }

            // reopen the database under its own name, then get a handle to the moved corrupt one
            dbObj.openDB(context, false);

            // The moved file is opened by its absolute path, then its rows are copied into the
            // reopened database, skipping the DO_NOT_COPY tables.
            corruptDb =
                    CspDbFactory.getInstance().getDbHandle(context,
                            oldDbPath);
            mergeTables(corruptDb, dbObj.getDb());
        } catch (Exception e) {
            // Failures are logged and pushed as errors. The completion messages after finally are
            // still sent.
            Tracer.e(TAG, "Exception occurred while recovering database: " + dbObj.getDbName());
            csptsession.PUSH_ERROR("Exception occurred while recovering database: "
                    + dbObj.getDbName(), null);
        } finally {
            // Only the corrupt handle is closed. dbObj stays open, which repairAndFixDb relies on
            // when it uses dbObj.getDb().
            if (corruptDb != null)
                corruptDb.close();
        }
        Tracer.d(TAG, "Recovery of all tables from db " + dbObj.getDbName() + " is completed.");
        csptsession.PUSH_LOG("Recovery of all tables from db " + dbObj.getDbName()
                + " is completed.", null);
    }

    /**
     * function to repair and fix all the corrupt tables from Corrupt DB.
     * 
     * @param context
     *            The context
     * @param dbObj
     *            The new DB object reference
     */
    public static void repairAndFixDb(Context context, ICspDatabase dbObj,
            CspTelemetrySessionWrap csptsession) {

        // Recovery runs for every database; only the core database gets the steps below.
        DBUtils.recoverDatabase(context, dbObj, csptsession);

        // The name comparison ignores case.
        if (dbObj.getDbName().equalsIgnoreCase(DBCategory.CORE.getDBFileName())) {
            // handle PP DB specifics
            DBCategory ppDb = DBCategory.PP;
            // PP is opened only if its file exists. It is closed in finally even if the copy
            // throws, and such an exception still leaves this method.
            boolean res =
                    FileUtils.isFileExist(context, context.getDatabasePath(ppDb.getDBFileName()));
            if (res) {
                ICspDatabase ppDbObj = CspDbFactory.getInstance().getDB(ppDb);
                try {
                    ppDbObj.openDB(context, false);
                    mergeCoreDbTablesFromPP(ppDbObj.getDb(), dbObj.getDb());
                } finally {
                    ppDbObj.closeDB();
                }
            }

            // Runs whether or not PP existed, so a device row is added whenever a stored id is
            // present.
            mergeEnrollmentTableFromSP(context, dbObj.getDb());

        }
    }

}
