package com.zenrivio.csp.libs.database.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public interface IDBHandler {

    /**
     * Close connection to DB
     *
     * @return success
     * @see #openDB()
     */
    boolean closeDB();

    /**
     * Delete any set of records from DB.
     *
     * @param tableName   on which delete to execute
     * @param whereClause delete condition
     * @param whereArgs   array of values to be passed in delete condition
     * @return number of rows affected (deleted)
     */
    long deleteRecord(String tableName, String whereClause, String[] whereArgs);

    /**
     * Execute sql's which does not fetch any records e.g. insert/replace/update/delete operations
     *
     * @param sql      used to update records in table in DB
     * @param whereArgs string need to be passed if needed in where clause
     */
    void executeSQL(String sql, String[] whereArgs);

    /**
     * Execute sql query to fetch records from db. Needs to close cursor after use.
     *
     * @param sql      used to select records from table in DB
     * @param whereArgs String need to be passed if needed in where clause
     * @return cursor which will be query result. Once done with iterating result please call cur.close()
     */
    Cursor getCursor(String sql, String[] whereArgs);

    /**
     * @return database instance
     */
    SQLiteDatabase getDb();

    /**
     * @return database name
     */
    String getDbName();

    /**
     * Execute sql query to fetch record from db. Should be used only when needed for single row as a cursor can hold multiple row data and it will getting more and more
     * row's data while we are fetching in a loop.
     *
     * @param sql      to execute on
     * @param whereArgs for referencing any selection args
     * @return list which will be query result
     */
    ArrayList<String> getRowData(String sql, String[] whereArgs);

    /**
     * Instert a record into the table.
     *
     * @param tableName    name of table in which record to insert
     * @param contentValue to be inserted into table
     * @return id of the inserted row or -1 if failed
     */
    long insertRecord(String tableName, ContentValues contentValue);

    /**
     * Instert a record into the table.
     *
     * @param tableName    name of table in which record to insert
     * @param contentValue to be inserted into table
     * @return id of the inserted row or throws SQLiteConstraintException if failed
     * @throws SQLiteConstraintException
     */
    long insertRecordOrThrow(String tableName, ContentValues contentValue);

    /**
     * Open connection to DB. If the connection is already open then the previous connection is used. If db does not exists then a new db is created.
     *
     * @return success
     * @see #closeDB()
     */
    boolean openDB();

    /**
     * Replace existing record if primary key is present in table else insert a record
     *
     * @param tableName name of table in which record to insert
     * @param values    to be replaced or inserted into table
     * @return id of the inserted row
     */
    long replaceRecord(String tableName, ContentValues values);

    /**
     * Resets db connection. When any error occurs while validating db
     */
    void resetDBConnection();

    /**
     * Updates any set of records in DB against any table.
     *
     * @param tableName    name of table in which record to update
     * @param contentValue to be updated into table
     * @param whereClause  update condition
     * @param whereArgs    array of values to be passed in update condition
     * @return number of records updated
     */
    long updateRecord(String tableName, ContentValues contentValue, String whereClause, String[] whereArgs);
}
