/*
 * Static helpers that answer schema and row questions for the encrypting wrapper and the
 * migration, mostly by running raw queries on the handle passed in.
 */
package com.zenrivio.android.storage.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class SQLiteUtility {
    /**
     * Lists table names from sqlite_master, leaving out android_metadata and sqlite_sequence. On
     * an empty result, moveToFirst leaves the cursor after the last row, so an empty list is
     * returned.
     */
    public static ArrayList<String> getAllTable(final SQLiteDatabase database, final String DBName) {
        ArrayList<String> TableName = new ArrayList<String>();
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name!='android_metadata' AND name!='sqlite_sequence'", null);
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            TableName.add(cursor.getString(cursor.getColumnIndex("name")));
            cursor.moveToNext();
        }
        cursor.close();
        return TableName;
    }

    public static Cursor getCursorForAllRowsInTable(final SQLiteDatabase database, final String tableName) {
        return database.rawQuery("select * from " + tableName, null);
    }

    /**
     * Column names come from the statement, not from a row, so an empty table gives the same
     * answer; true means the table has an IS_ENC column.
     */
    public static boolean isEncryptionSupportedByTable(final SQLiteDatabase database, final String tableName) {

        Cursor cursor = database.rawQuery("select * from " + tableName, null);
        cursor.moveToFirst();
        int isEncIndex = cursor.getColumnIndex("IS_ENC");
        cursor.close();
        if (isEncIndex >= 0) {
            return true;
        } else
            return false;
    }

    /**
     * Returns true, meaning the column is left alone, in three cases: the current row's value is
     * not TEXT (a NULL counts as not TEXT), the helper does not mark the column for encryption, or
     * the column is auto-increment.
     */
    public static boolean isExcludedColumns(final String tableName, final String columnName, final Cursor cursor, final EncryptedSQLiteOpenHelper encryptedSQLiteOpenHelper) {
        return cursor.getType(cursor.getColumnIndex(columnName)) != Cursor.FIELD_TYPE_STRING || !encryptedSQLiteOpenHelper.shouldColumnValuesBeEncrypted(tableName, columnName) || encryptedSQLiteOpenHelper.isColumnAutoIncrement(tableName, columnName);
    }
}
