/*
 * Encodes existing plain values in place. For every user table listed in sqlite_master, it reads
 * all rows, encodes each text column the helper marks for encryption (skipping auto-increment
 * ones), and writes the values back by primary key. Each table is handled in its own transaction,
 * so a failure rolls back only that table and the loop moves on. migratePlainDataToEncrypted runs
 * this on the calling thread. The async variant hands a MigrationTask to BackgroundWorker, which
 * reports to the listener afterwards.
 */
package com.zenrivio.android.storage.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.storage.StorageEncryptor;

import java.util.ArrayList;

public class MigrationManager {
    private final String dbName;
    private final EncryptedSQLiteOpenHelper encryptedSQLiteOpenHelper;
    private final StorageEncryptor encryptor;
    private final SQLiteDatabase sqliteDatabase;

    public MigrationManager(final EncryptedSQLiteOpenHelper encryptedSQLiteOpenHelper,
                            final String dbName, final SQLiteDatabase sqliteDatabase, final StorageEncryptor encryptor) {
        this.encryptedSQLiteOpenHelper = encryptedSQLiteOpenHelper;
        this.dbName = dbName;
        this.encryptor = encryptor;
        this.sqliteDatabase = sqliteDatabase;
    }

    public static void runMigration(final MigrationManager migrationManager) {
        migrationManager.startMigration();
    }

    private void startMigration() {
        ArrayList<String> tables = SQLiteUtility.getAllTable(sqliteDatabase, dbName);

        for (int i = 0; i < tables.size(); i++) {
            Cursor cursor = SQLiteUtility.getCursorForAllRowsInTable(sqliteDatabase, tables.get(i));
            // The helper's primary key name is used both to read each row's key value and in the
            // update's 'key =? ' clause.
            String primaryKeyName = encryptedSQLiteOpenHelper.getPrimaryKeyForTable(tables.get(i));
            String[] allColumnNames = cursor.getColumnNames();
            try {
                sqliteDatabase.beginTransaction();
                while (cursor.moveToNext()) {
                    android.content.ContentValues values = new android.content.ContentValues();
                    String targetPrimaryKeyValue = cursor.getString(cursor.getColumnIndex(primaryKeyName));
                    for (int j = 0; j < allColumnNames.length; j++) {
                        // A column is rewritten only if its value in this row is TEXT, the helper
                        // marks it for encryption, and it is not auto-increment. A column named
                        // IS_ENC that passes these checks is set to 1 instead of being encoded.
                        if (!SQLiteUtility.isExcludedColumns(tables.get(i), allColumnNames[j], cursor, encryptedSQLiteOpenHelper)) {
                            if (allColumnNames[j].equals("IS_ENC")) {
                                values.put("IS_ENC", 1);
                            } else
                                values.put(allColumnNames[j], encryptor.encode(cursor.getString(
                                        cursor.getColumnIndex(allColumnNames[j]))));
                        }
                    }
                    sqliteDatabase.update(tables.get(i), values, primaryKeyName + " =? ",
                            new String[]{targetPrimaryKeyValue});
                }
                // The commit comes only after every row of the table has been updated. Any
                // exception skips setTransactionSuccessful, so endTransaction in the catch rolls
                // back the whole table and the next table is tried.
                sqliteDatabase.setTransactionSuccessful();
                sqliteDatabase.endTransaction();
            } catch (Exception ex) {
                sqliteDatabase.endTransaction();
            } finally {
                cursor.close();
            }
        }
    }

    public void migratePlainDataToEncrypted() {
        this.startMigration();
    }

    public void migratePlainDataToEncryptedAsync(final OnDataMigrationCompletedListener listener) {
        BackgroundWorker.runOnBackgroundThread(new MigrationTask(listener));
    }

    public final class MigrationTask implements Runnable {

        private MigrationManager outerManager;
        private OnDataMigrationCompletedListener listener;

        public MigrationTask(OnDataMigrationCompletedListener listener) {
            this.outerManager = MigrationManager.this;
            this.listener = listener;
        }


        @Override
        public final void run() {
            runMigration(outerManager);

            // The listener receives true whenever runMigration returns, because failures inside a
            // table's transaction are absorbed there. An exception thrown outside it, for example
            // while listing tables, leaves run without calling the listener.
            listener.onDataMigrationCompleted(true);
        }
    }
}
