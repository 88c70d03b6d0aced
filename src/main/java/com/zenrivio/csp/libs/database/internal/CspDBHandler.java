package com.zenrivio.csp.libs.database.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrivio.csp.libs.database.IDbInitializer;
import com.zenrivio.csp.libs.logger.Tracer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * IDBHandler Impl.
 *
 */
public class CspDBHandler implements IDBHandler {
    private final static String TAG = CspDBHandler.class.getSimpleName();
    private DbOpenHelper dbOpenHelper;
    private SQLiteDatabase db;
    private AtomicInteger dbOpenCounter = new AtomicInteger();
    private String dbName;
    private String[] sqlQueries;
    private int dbVersion;
    private Context mContext;
    private IDbInitializer iDbInitializer;

    public CspDBHandler(Context context, String dbName, 
            IDbInitializer iDbInitializer) {
        this.mContext = context.getApplicationContext();
        this.dbName = dbName;
        this.dbVersion = iDbInitializer.getDbVersion();
        this.sqlQueries = iDbInitializer.getSqlQueries();
        this.iDbInitializer = iDbInitializer;
    }
    
    /**
     * Closes db connection by decrementing the counter if it reaches zero DB is
     * closed otherwise not. <b>Note:</b> Please make sure that number of
     * opendb() and number of closeDB() are same
     *
     * @see IDBHandler#closeDB()
     */
    private boolean closeDBConnection() {
        synchronized (this) {
            try {
                if (dbOpenCounter.decrementAndGet() <= 0) {
                    if (db != null && db.isOpen()) {
                        db.close();
                    }

                    dbOpenCounter.set(0);
                }
            } catch (Exception e) {
                Tracer.e(TAG, "Exception at closeDBConnection : " + e.getMessage());
                return false;
            }
            return true;
        }
    }

    /**
     * Opens db connection by incrementing the counter if it is zero, a new DB
     * connection is created otherwise not.
     *
     * @see IDBHandler#openDB()
     */

    private synchronized void openDBConnection() {
        try {
            if (dbOpenCounter.incrementAndGet() == 1) {
                db = getMsgDbOpenHelper().getWritableDatabase();
            }
        } catch (Exception e) {
            db = null;
            Tracer.e(TAG, "Exception at opening messaging db connection : " + e.getMessage());
        }

        if (db == null) {
            dbOpenCounter.set(0);

        }
    }

    @Override
    public synchronized boolean closeDB() {
        return closeDBConnection();
    }

    /**
     * Deletes rows from table
     *
     * @return returns the number of rows deleted
     * @see SQLiteDatabase#delete(String, String, String[])
     */
    @Override
    public long deleteRecord(String tableName, String whereClause, String[] whereArgs) {
        return db.delete(tableName, whereClause, whereArgs);
    }

    /**
     * Executes raw sql query. Use this method only when executing non select
     * sqls
     *
     * @param sql      the sql statement to execute
     * @param bindArgs arguments to bind, may be null
     * @see SQLiteDatabase#execSQL(String)
     */
    @Override
    public void executeSQL(String sql, String[] bindArgs) {
        if (null == bindArgs) {
            db.execSQL(sql);
        } else {
            db.execSQL(sql, bindArgs);
        }
    }

    /**
     * Returns a cursor related to specific sql query
     *
     * @param sql        used to select records from table in DB
     * @param selArgs string need to be passed if needed in where clause
     * @return cursor
     */
    @Override
    public Cursor getCursor(String sql, String[] selArgs) {
        return db.rawQuery(sql, selArgs);
    }

    /**
     * Returns db instance.
     *
     * @return db
     */
    @Override
    public SQLiteDatabase getDb() {
        return db;
    }

    @Override
    public String getDbName() {
        return dbName;
    }

    public DbOpenHelper getMsgDbOpenHelper() {
        if (dbOpenHelper == null) {
            dbOpenHelper = new DbOpenHelper(mContext, dbName, dbVersion, sqlQueries, iDbInitializer);
        }
        return dbOpenHelper;
    }

    /**
     * Gives a single row data for an executed sql query. Should be used only
     * when needed for single row as a cursor can hold multiple row data and it
     * will be getting more and more row's data while we are fetching in a loop.
     *
     * @param strSql   select query to execute on
     * @param selArgs strings for referencing any selection args
     * @return strList for List of strings
     */
    @Override
    public ArrayList<String> getRowData(String strSql, String[] selArgs) {
        ArrayList<String> strList = new ArrayList<>();
        Cursor cur = getCursor(strSql, selArgs);
        try {
            if ((cur != null) && cur.moveToFirst()) {
                for (int i = 0; i < cur.getColumnCount(); i++) {
                    strList.add(cur.getString(i));
                }
            }
        } finally {
            if ((cur != null) && !cur.isClosed()) {
                cur.close();
            }
        }
        return strList;
    }

    /**
     * Instert a record into the table
     *
     * @param stringTableName table name
     * @return returns id of the insterted row
     * @see SQLiteDatabase#insert(String, String, ContentValues)
     */
    @Override
    public long insertRecord(String stringTableName, ContentValues cv) {
        return db.insert(stringTableName, null, cv);
    }

    /**
     * Instert a record into the table
     *
     * @param stringTableName table name
     * @return returns id of the insterted row
     * @throws SQLiteConstraintException
     */
    @Override
    public long insertRecordOrThrow(String stringTableName, ContentValues cv) {
        return db.insertOrThrow(stringTableName, null, cv);
    }

    /**
     * Opens db connection. If we implement this pattern, please make sure that
     * pair of openDb and closeDB is called.
     */
    @Override
    public boolean openDB() {
        synchronized (this) {
            openDBConnection();

            if (null == db) {
                Tracer.e(TAG, "openDB Failed");
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public long replaceRecord(String tableName, ContentValues values) {
        return db.replace(tableName, null, values);
    }

    /**
     * Resets dbconnection. When any error occurs while validating db.
     */
    @Override
    public void resetDBConnection() {
        try {
            dbOpenCounter.set(0);
            if (db != null && db.isOpen()) {
                db.close();
            }

            db = null;
        } catch (Exception e) {
            Tracer.e(TAG, "Exception at resetDBConnection : " + e.getMessage());
        }
    }

    public void setIDbInitializer(IDbInitializer iDbInitializer) {
        this.iDbInitializer = iDbInitializer;
        if (dbOpenHelper != null) {
            dbOpenHelper.setiDbInitializer(iDbInitializer);
        }
    }

    /**
     * Updates rows from table.
     *
     * @return returns the number of rows updated
     * @see SQLiteDatabase#update(String, ContentValues, String, String[])
     */
    @Override
    public long updateRecord(String tableName, ContentValues cv, String where, String[] whereArgs) {
        return db.update(tableName, cv, where, whereArgs);
    }
}
