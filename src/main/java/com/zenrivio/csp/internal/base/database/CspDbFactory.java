/*
 * Owns one database wrapper per category, built eagerly in the singleton's constructor, each
 * pairing a file name with its schema statements. A wrapper opens a single writable connection on
 * the first openDB and counts further openDB calls. It closes the connection only once closeDB has
 * been called as many times. Its query and write methods use that connection directly, so they
 * belong between a successful openDB and the matching closeDB. openDB can also run SQLite's
 * integrity check and pass a failing database to DBUtils.repairAndFixDb, reporting telemetry.
 * getDbHandle is separate and opens an uncounted read handle.
 */
package com.zenrivio.csp.internal.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrivio.csp.internal.base.CspTelemetrySessionWrap;
import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CspDbFactory {

    private static volatile CspDbFactory instance = null;
    private HashMap<DBCategory, ICspDatabase> categoryToDbMap = null;
    private final String TAG = "CspDbFactory";


    private CspDbFactory() {
        categoryToDbMap = new HashMap<DBCategory, ICspDatabase>();
        categoryToDbMap.put(DBCategory.CORE, new CspDatabase(DBCategory.CORE.getDBFileName(), CspSqlConstants.coreSqlQueries));
        categoryToDbMap.put(DBCategory.PP, new CspDatabase(DBCategory.PP.getDBFileName(), CspSqlConstants.ppSqlQueries));
        categoryToDbMap.put(DBCategory.REPORT, new CspDatabase(DBCategory.REPORT.getDBFileName(), CspSqlConstants.reportSqlQueries));
        categoryToDbMap.put(DBCategory.IAC, new CspDatabase(DBCategory.IAC.getDBFileName(), CspSqlConstants.iac));
    }

    public static CspDbFactory getInstance() {
        if (instance == null) {
            synchronized (CspDbFactory.class) {
                if (instance == null) {
                    instance = new CspDbFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null category, since the map holds exactly the four constants.
     */
    public ICspDatabase getDB(DBCategory dbCategory) {
        return categoryToDbMap.get(dbCategory);
    }

    /**
     * Opens its own connection outside the reference counting and passes no schema queries, so a
     * missing file is created without tables. Any exception is logged and null is returned; the
     * caller must close the handle.
     */
    public SQLiteDatabase getDbHandle(Context context, String dbName){
        SQLiteDatabase db = null;
        try{
            CspDbOpenHelper mOpenHelper = new CspDbOpenHelper(context, dbName, 1, null);
            db = mOpenHelper.getReadableDatabase();
        }catch(Exception e){
            Tracer.e(TAG, "Exception occurred in getDbHandle. Returning null.");
        }
        return db;
    }

    public final class CspDatabase  implements ICspDatabase {

        private String dbFileName;
        private SQLiteDatabase db;
        private String[] queries;
        /**
         * Number of openDB calls not yet matched by closeDB; reset to zero whenever no connection
         * could be opened.
         */
        private AtomicInteger openCount = new AtomicInteger();

        public CspDatabase(String dbName, String[] queries) {
            dbFileName = dbName;
            db = null;
            this.queries = queries;
        }

        @Override
        public final String getDbName() {
            return dbFileName;
        }


        /**
         * Only the call that moves the count from zero to one creates a helper and a connection.
         * If that fails, db becomes null and the count resets to zero so the next call retries;
         * e.g. a failed first open followed by a good one leaves the count at one.
         */
        private synchronized void openConnection(Context context) {
            try {
                if (openCount.incrementAndGet() == 1) {
                    CspDbOpenHelper dbOpenHelper = createOpenHelper(context);
                    db = dbOpenHelper.getWritableDatabase();
                }
            } catch (Exception e) {
                db = null;
                Tracer.e("CspDatabase", "Exception at openDBConnection : " + e.getMessage());
            }

            if (db == null) {
                openCount.set(0);
            }
        }

        private boolean closeConnection() {
            // Locks the same monitor as the synchronized openConnection, so an open and a close
            // never interleave.
            synchronized (CspDatabase.this) {
                try {
                    // E.g. after two opens, the first close leaves the count at 1 and the
                    // connection open, and the second closes it. An extra close drops the count to
                    // -1, which is reset to 0. The field keeps the closed handle until the next
                    // first open replaces it.
                    if (openCount.decrementAndGet() <= 0) {
                        if (db != null && db.isOpen()) {
                            db.close();
                        }
                        openCount.set(0);
                    }
                } catch (Exception e) {
                    Tracer.e("CspDatabase", "Exception at closeDBConnection : " + e.getMessage());
                    return false;
                }
            }
            return true;
        }

        /**
         * Closes the database
         * @return true: success
         * false: Failure
         */
        @Override
        public final boolean closeDB() {
            return closeConnection();
        }
        /**
         * Opens and creates the database for the application.
         * If the integrityCheck is true this routine will perform integrity check and
         * if the database is corrupted it will repair and fix it.
         */
        @Override
        public final boolean openDB(Context context, boolean integrityCheck) {
            // Returns true whenever a connection exists, including when the integrity check failed
            // and repair ran or threw. The check runs on each call that asks for it, not only on
            // the first open.
            openConnection(context);

            if (db != null) {
                if (integrityCheck && db!=null) {
                    if (!db.isDatabaseIntegrityOk()) {
                        Tracer.e("CspDatabase", getDbName() + " found corrupted.");
                        CspTelemetrySessionWrap telemetrySession = new CspTelemetrySessionWrap();
                        try {
                            telemetrySession.setOrigin("e4924ad0-c513-11e3-be43-ef8523d0c858", "telemetry", "coreapi", "CspDBFactory.CspDatabase.doIntegrityCheck");
                            telemetrySession.PUSH_ERROR(getDbName() + " found corrupted.",null);
                            try {
                                DBUtils.repairAndFixDb(context, this, telemetrySession);
                            } catch (Exception e) {
                                telemetrySession.PUSH_ERROR("Exception occurred in DBUtils.repairAndFix method for " + getDbName(),null);
                                Tracer.d("CspDatabase", "Exception occurred in DBUtils.repairAndFix method for " + getDbName());
                            }
                        } finally {
                            // Telemetry is sent in every case once the check has failed, including
                            // when repair threw.
                            telemetrySession.reportEvent(context);
                        }
                    }
                }
                return true;
            }
            Tracer.e("CspDatabase", "openDB Failed");
            return false;
        }

        /**
         * Uses version 1 and this database's schema statements, which the helper runs only when
         * the file does not yet exist.
         */
        private synchronized CspDbOpenHelper createOpenHelper(Context context) {
            return new CspDbOpenHelper(context, getDbName(), 1, queries);
        }

        /**
         * perform Table Integrity Check
         * @param context
         */
        @Override
        public final void performTableIntegrityCheck(Context context) {
            // Relies on the connection from openDB. When none is open, getDb is null, the table
            // count reads as 0, and any schema with parsed tables triggers repair.
            CspDbOpenHelper mOpenHelper = createOpenHelper(context);
            mOpenHelper.performCSPDBTableIntegrityCheck(this);            
        }


        /**
         * Returns the database handler
         * @return
         */
        @Override
        public final SQLiteDatabase getDb() {
            return db;
        }

        /**
         * Executes the passed SQL statement
         * @param pArgs optional
         */
        @Override
        public final void executeSQL(String sql, String[] pArgs) {
            // The single-argument form is used for null, because the bind-argument overload of
            // execSQL rejects a null array.
            if (pArgs == null) {
                db.execSQL(sql);
            } else {
                db.execSQL(sql, pArgs);
            }
        }

        /**
         * Executes the given SQL query and returns the row data
         * @param sql : SQL Query
         * @param pArgs : optional
         * @return : column values of the first row, empty if no row found
         */
        @Override
        public final ArrayList<String> getRowData(String sql, String[] pArgs) {
            // Reads only the first row, as strings in column order. No row gives an empty list,
            // and the cursor is closed in either case.
            ArrayList<String> rowData = new ArrayList<String>();
            Cursor cursor = null;
            int columnCount = 0;
            cursor = getCursor(sql, pArgs);

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        columnCount = cursor.getColumnCount();

                        for (int i = 0; i < columnCount; i++) {
                            rowData.add(cursor.getString(i));
                        }
                    }
                } finally {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            return rowData;
        }



        /* Get Cursor for the given Query */
        @Override
        public final Cursor getCursor(String sql, String[] pArgs) {
            // The caller owns the returned cursor and must close it.
            return db.rawQuery(sql, pArgs);
        }

        @Override
        public final void resetDBConnection(Context context) {
            // Closes the connection regardless of outstanding openDB calls and resets the count,
            // so the next openDB reopens from scratch.
            try {
                openCount.set(0);
                if (db != null && db.isOpen()) {
                    db.close();
                }
                db = null;
            } catch (Exception e) {
                Tracer.e("CspDatabase", "Exception at resetDBConnection : " + e.getMessage());
            }
        }
        /**
         * Inserts a set of values into the database, replacing on conflict
         * @param tableName
         * @param values
         * @return long
        */
        @Override
        public final long insertRecord(String tableName, ContentValues values) {
            // With the replace strategy, a row clashing on a unique or primary key is deleted
            // before the new one is inserted. The result is the new row id, or -1 on error.
            long code = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            return code;
        }

        /**
         * Inserts a set of values into the database. throw SQLException
         * @param tableName
         * @param values
         * @return long
         */
        @Override
        public final long insertRecordOrThrow(String tableName, ContentValues values) {
            // Conflicts and other failures raise SQLException instead of returning -1.
            long code = db.insertOrThrow(tableName, null, values);
            return code;
        }

        /**
         * replaces a set of values into the database
         * @param tableName
         * @param values
         * @return long
         */
        @Override
        public final long replaceRecord(String tableName, ContentValues values) {
            long code = db.replace(tableName, null, values);
            return code;
        }

        @Override
        public final long updateRecord(String tableName, ContentValues values, String whereClause,String[] whereArgs) {
            // Returns the number of rows changed; a null where clause updates every row.
            long code = db.update(tableName, values, whereClause, whereArgs);
            return code;
        }

        @Override
        public final long deleteRecord(String tableName, String whereClause,String[] whereArgs) {
            // A null where clause deletes every row; the result is the number of rows removed.
            long code = db.delete(tableName, whereClause, whereArgs);
            return code;
        }
    }
}
