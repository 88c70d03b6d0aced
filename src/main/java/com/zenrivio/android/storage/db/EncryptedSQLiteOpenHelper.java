package com.zenrivio.android.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper of a database whose tables may keep some columns encoded. The subclass describes
 * its schema: which columns are encoded, which are auto-increment, and each table's primary key.
 */
public abstract class EncryptedSQLiteOpenHelper extends SQLiteOpenHelper {

    public EncryptedSQLiteOpenHelper(final Context context, final String name, final int version) {
        super(context, name, null, version);
    }

    /**
     * A table supports encryption when it carries the IS_ENC column (see SQLiteUtility).
     */
    public boolean isTableSupportsEncryption(final String tableName) {
        return SQLiteUtility.isEncryptionSupportedByTable(getReadableDatabase(), tableName);
    }

    public abstract boolean shouldColumnValuesBeEncrypted(String tableName, String columnName);

    public abstract boolean isColumnAutoIncrement(String tableName, String columnName);

    public abstract String getPrimaryKeyForTable(String tableName);
}
