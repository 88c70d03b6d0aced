package com.zenrivio.csp.internal.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * A single database file managed through a shared handle. DBUtils closes that handle after a merge
 * and resets it before moving the file aside during recovery.
 */
public interface ICspDatabase {

    String getDbName();

    /**
     * Executes sql passed in.
     */
    void executeSQL(String query, String[] args);

    /**
     * Returns the records based on the query passed in.
     * 
     * @return Cursor
     */
    Cursor getCursor(String query, String[] args);

    /**
     * Insert a record into the database.
     * 
     * @return long
     */
    long insertRecord(String tableName, ContentValues values);

    /**
     * Returns the records based on the query passed in.
     * 
     * @return ArrayList<String>
     */
    ArrayList<String> getRowData(String query, String[] args);

    /**
     * Update a record in the database.
     * 
     * @return long
     */
    long updateRecord(String tableName, ContentValues values, String query, String[] args);

    /**
     * Delete a record in the database.
     * 
     * @return long
     */
    long deleteRecord(String tableName, String query, String[] args);

    /**
     * Replace a record in the database.
     * 
     * @return long
     */
    long replaceRecord(String tableName, ContentValues values);

    /**
     * Checks the tables of the database for corruption.
     * */
    void performTableIntegrityCheck(final Context context);

    /**
     * Unlike insertRecord, this form is expected to throw on failure rather than return an error
     * code.
     */
    long insertRecordOrThrow(String tableName, ContentValues values);

    /**
     * mergeDB passes true when opening a new database to merge into. Recovery passes false when
     * reopening a database it has just replaced.
     */
    boolean openDB(Context context, boolean retryCorruptCheck);

    SQLiteDatabase getDb();

    /**
     * Must be called before the underlying file is renamed, so no open connection still refers to
     * the moved file.
     */
    void resetDBConnection(Context context);

    boolean closeDB();


}
