/*
 * Gives direct SQLiteDatabase access for tables that are not set up for encryption. Each data
 * operation first asks the helper whether the named table supports encryption and throws
 * UnsupportedSQLOpertaionException if it does; otherwise it forwards the arguments unchanged. The
 * check goes by the helper's declaration, not by looking for an IS_ENC column in the database.
 * Transaction, close and state calls are forwarded with no check. The handle is the one
 * EncryptedSqliteDatabase passes in, and that class replaces it through the two open methods when
 * it reopens.
 */
package com.zenrivio.android.storage.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

public class PlainSqliteDatabase {
    /**
     * Same values as SQLiteDatabase's CONFLICT_ constants, so they pass straight to
     * insertWithOnConflict and updateWithOnConflict.
     */
    public static final int CONFLICT_NONE = 0;
    public static final int CONFLICT_ROLLBACK = 1;
    public static final int CONFLICT_ABORT = 2;
    public static final int CONFLICT_FAIL = 3;
    public static final int CONFLICT_IGNORE = 4;
    public static final int CONFLICT_REPLACE = 5;
    /**
     * Replaced by openReadableDatabase and openWritableDatabase; every forwarded call uses the
     * latest one.
     */
    private SQLiteDatabase db = null;
    private EncryptedSQLiteOpenHelper encryptedSQLiteOpenHelper;

    public PlainSqliteDatabase(final SQLiteDatabase db,
                               final EncryptedSQLiteOpenHelper encryptedHelper) {

        this.db = db;
        this.encryptedSQLiteOpenHelper = encryptedHelper;
    }

    /**
     * Transaction and close calls name no table, so they are never refused. close closes the
     * handle shared with the EncryptedSqliteDatabase that built this wrapper.
     */
    public void beginTransaction() {
        db.beginTransaction();
    }

    public void close() {
        db.close();
    }

    /**
     * Returns SQLiteDatabase.delete's count of removed rows; whereArgs bind to the ? marks in
     * whereClause.
     */
    public int delete(final String table, final String whereClause, final String[] whereArgs) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else return db.delete(table, whereClause, whereArgs);
    }

    public void endTransaction() {
        db.endTransaction();
    }

    /**
     * The table argument serves only the encryption check; the statement text runs as given and is
     * not matched against it.
     */
    public void execSQL(final String table, final String sql) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else db.execSQL(sql);
    }

    /**
     * Same as the two-argument form, with bindArgs bound to the statement's placeholders.
     */
    public void execSQL(final String table, final String sql, final Object[] bindArgs) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else db.execSQL(sql, bindArgs);
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert reports an error; values are stored
     * as given, with no encoding.
     */
    public long insert(final String table, final String nullColumnHack, final android.content.ContentValues values) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else return db.insert(table, nullColumnHack, values);
    }

    /**
     * Unlike insert, insertOrThrow lets the SQLException from a failed insert reach the caller.
     */
    public long insertOrThrow(final String table, final String nullColumnHack, final android.content.ContentValues values) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else return db.insertOrThrow(table, nullColumnHack, values);
    }

    /**
     * conflictAlgorithm takes one of the CONFLICT_ values above to decide how a constraint clash
     * is resolved.
     */
    public long insertWithOnConflict(final String table, final String nullColumnHack, final android.content.ContentValues values, final int conflictAlgorithm) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else return db.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public boolean isReadOnly() {
        return db.isReadOnly();
    }

    /**
     * Only swaps the handle; EncryptedSqliteDatabase calls this right after swapping its own.
     */
    public void openReadableDatabase(final SQLiteDatabase readableDatabase) {
        db = readableDatabase;
    }

    public void openWritableDatabase(final SQLiteDatabase writableDatabase) {
        db = writableDatabase;
    }

    /**
     * The query overloads differ only in which SQLiteDatabase.query they reach: this one has no
     * LIMIT, and the following ones add limit, then distinct, then a CancellationSignal. Each
     * checks the table first and returns a plain Cursor with the stored values as they are.
     */
    public Cursor query(final String table, final String[] columns,
                        final String selection, final String[] selectionArgs, final String groupBy,
                        final String having, final String orderBy) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor query(final String table, final String[] columns,
                        final String selection, final String[] selectionArgs, final String groupBy,
                        final String having, final String orderBy, final String limit) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else
            return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /**
     * distinct set to true makes the generated statement SELECT DISTINCT.
     */
    public Cursor query(final boolean distinct, final String table, final String[] columns,
                        final String selection, final String[] selectionArgs, final String groupBy,
                        final String having, final String orderBy, final String limit) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else
            return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /**
     * Cancelling the signal while the query runs makes it throw OperationCanceledException.
     */
    public Cursor query(final boolean distinct, final String table, final String[] columns,
                        final String selection, final String[] selectionArgs, final String groupBy,
                        final String having, final String orderBy, final String limit,
                        final CancellationSignal cancellationSignal) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else
            return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, cancellationSignal);
    }

    /**
     * table feeds only the encryption check; sql runs as given, with selectionArgs bound to its ?
     * marks.
     */
    public Cursor rawQuery(final String table, final String sql, final String[] selectionArgs) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else return db.rawQuery(sql, selectionArgs);
    }

    public Cursor rawQuery(final String table, final String sql, final String[] selectionArgs, final CancellationSignal cancellationSignal) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else return db.rawQuery(sql, selectionArgs, cancellationSignal);
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    /**
     * Returns the number of rows changed; values are written as given, with no encoding.
     */
    public int update(final String table, final android.content.ContentValues values, final String whereClause, final String[] whereArgs) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else return db.update(table, values, whereClause, whereArgs);
    }

    /**
     * Like update, with one of the CONFLICT_ values choosing how constraint conflicts are
     * resolved.
     */
    public int updateWithOnConflict(final String table, final android.content.ContentValues values, final String whereClause, final String[] whereArgs, final int conflictAlgorithm) {
        boolean isTableSupportingEncryption = encryptedSQLiteOpenHelper.isTableSupportsEncryption(table);
        if (isTableSupportingEncryption) {
            throw new UnsupportedSQLOpertaionException("Can not perform operation on the table that is " +
                    "encrypted!");
        } else
            return db.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
    }


}
