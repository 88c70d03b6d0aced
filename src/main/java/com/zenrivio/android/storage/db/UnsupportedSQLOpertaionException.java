package com.zenrivio.android.storage.db;

import android.database.SQLException;

/**
 * Thrown by PlainSqliteDatabase for a call on a table that supports encryption.
 */
public class UnsupportedSQLOpertaionException extends SQLException {

    public UnsupportedSQLOpertaionException(final String message) {
        super(message);
    }
}
