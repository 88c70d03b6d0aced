/*
 * Opens a named SQLite file, taking the standard create path only when the file is missing; there
 * onCreate runs the supplied schema statements and the creation time is recorded. It also checks a
 * wrapped database by comparing how many tables CspDbConfig parses from that database's schema
 * with how many the open connection reports. A mismatch goes to DBUtils.repairAndFixDb.
 */
package com.zenrivio.csp.internal.base.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrivio.csp.internal.base.CspTelemetrySessionWrap;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.FileUtils;

import java.io.File;

public class CspDbOpenHelper extends SQLiteOpenHelper {

    private static final String TAG = CspDbOpenHelper.class.getSimpleName();

    private Context mContext;
    private String mDbName;
    private int mDbVersion;
    private String[] mQueries;

    public CspDbOpenHelper(Context context, String dbName,
                           int version, String[] queries) {
        super(context, dbName, null, version);

        mContext = context;
        mDbName = dbName;
        mDbVersion = version;
        mQueries = queries;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db;
        File dbFile = mContext.getDatabasePath(mDbName);
        // An existing file is opened read-write directly, so onCreate, onUpgrade and the version
        // stored in the file are never consulted for it. Each call returns a new connection.
        if (dbFile != null && dbFile.exists()) {
            db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(),
                    null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } else {
            // Only this path, for a missing file, records the creation time.
            db = super.getWritableDatabase();
            if(db != null) {
                //store db creation time if the database is created.
                CoreUtils.setDbCreationTime(String.valueOf(DeviceUtils.getCurrentTime()));
            }
        }
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements run in array order. If any fails, the file is deleted, so a later
        // getWritableDatabase finds no file and takes the create path again.
        try {
            int length = mQueries == null ? 0 : mQueries.length;
            if (length > 0) {
                for (String query : mQueries) {
                    db.execSQL(query);
                }
            }
        } catch(Exception e) {
            FileUtils.deleteFile(mContext.getDatabasePath(mDbName).getAbsolutePath());
            Tracer.e(TAG, "Exception in onCreate :" + e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    /**
     * Return the number of tables in database
     * @param db
     * @return int
     */
    public int getTableCountInDB(SQLiteDatabase db) {
        Cursor cursor=null;
        int count = 0;
        // A null connection counts as zero tables; otherwise the count is the number of rows the
        // table-name query returns.
        if (db != null) {
            cursor = db.rawQuery(CspSqlConstants.queryTableNames, null);
            if (cursor != null && !cursor.isClosed()) {
                count = cursor.getCount();
                cursor.close();
            }
        }
        return count;
    }
    /**
     * perform the table integrity check
     * @param db
     */
    public void performCSPDBTableIntegrityCheck(ICspDatabase db) {
        if (db == null) return;

        CspTelemetrySessionWrap telemetrySession = new CspTelemetrySessionWrap();
        try {
            telemetrySession.setOrigin("e4924ad0-c513-11e3-be43-ef8523d0c858", "telemetry", "coreapi", "CspDBOpenHelper." +
                    "performCSPDBTableIntegrityCheck");

            int no_of_tables; /* no of tables in the query */
            int dbTableCount;

            // E.g. a schema parsed to five tables against a file holding four logs the mismatch
            // and starts repair. IAC parses to no tables, so it expects zero.
            no_of_tables = CspDbConfig.getTablesForDb(mDbName).size();
            dbTableCount = getTableCountInDB(db.getDb());

            if (no_of_tables != dbTableCount) {
                Tracer.e(TAG, "Table count mismatch in "+db.getDbName() +" where query has " + no_of_tables + " tables and db has " + dbTableCount + " tables");
                telemetrySession.PUSH_LOG("Table count mismatch in "+db.getDbName() +" where query has " + no_of_tables + " tables and db has " + dbTableCount + " tables",null);
                DBUtils.repairAndFixDb(mContext, db, telemetrySession);
            }
        } finally {
            // The report is sent whether or not repair ran or threw.
            telemetrySession.report();
        }
    }
}
