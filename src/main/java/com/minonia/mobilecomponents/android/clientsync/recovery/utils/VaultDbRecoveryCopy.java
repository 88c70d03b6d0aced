/*
 * Keeps a one-time copy of a SQLite database file, named "recovery-" plus the original name in the
 * app's database directory, and reads pending file rows from it in batches. getFilesFromDatabase
 * creates the copy if it is absent, after checkpointing the live vault database's WAL. It then
 * opens the copy read-write, queries one repository's file rows oldest first, and builds a Files
 * object capped at the configured batch size. Callers remove handled rows by contentToken, so a
 * later query returns the rows that follow. Each open method opens its own connection, which is
 * closed by the method that opened it or by the cleanup step.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.inject.Inject;

public class VaultDbRecoveryCopy {
    public static final String TAG = "VaultDbRecoveryCopy";
    public static final int BATCH_SIZE = 50;
    /**
     * Columns read by name in getFilesFromCursor; a column missing here makes that row's read fail
     * and be skipped.
     */
    public static final String[] PROJECTION = new String[]{
            "name",
            "size",
            "checksum",
            "contentToken",
            "parentPath"
    };
    /**
     * Used as the copy buffer length in bytes, so each read moves at most 1024 bytes.
     */
    public static final int MB = 1024;
    private final FileOutputStreamFactory outputStreamFactory;
    private final FileInputStreamFactory inputStreamFactory;
    private final ClientSyncConfigurable clientSyncConfigurable;
    private final VaultDatabase mVaultDatabase;
    private final Context context;
    private final Log log;

    @Inject
    public VaultDbRecoveryCopy(final FileOutputStreamFactory outputStreamFactory,
                               final FileInputStreamFactory inputStreamFactory,
                               final ClientSyncConfigurable clientSyncConfigurable,
                               final VaultDatabase vaultDatabase, final Context context, final Log log) {
        this.outputStreamFactory = outputStreamFactory;
        this.inputStreamFactory = inputStreamFactory;
        this.clientSyncConfigurable = clientSyncConfigurable;
        this.mVaultDatabase = vaultDatabase;
        this.context = context;
        this.log = log;
    }

    /**
     * An existing copy is kept as is and never refreshed until deleted. On an IOException the
     * partly written copy is deleted and the exception rethrown, so the next call starts a fresh
     * copy instead of reusing a truncated one.
     */
    private void createDatabaseRecoveryCopyIfNeeded(final String databaseName) throws IOException {
        final String recoveryCopyName = getRecoveryDatabaseName(databaseName);
        final File recoveryCopyFile = context.getDatabasePath(recoveryCopyName);
        if (recoveryCopyFile.exists()) {
            return;
        }
        // Flush the write-ahead log into the database file before copying it
        performWalCheckpoint();
        final File currentDbFile = context.getDatabasePath(databaseName);
        try (InputStream inputStream = inputStreamFactory.create(currentDbFile);
             OutputStream outputStream = outputStreamFactory.create(recoveryCopyFile)) {
            final byte buffer[] = new byte[MB];
            int length;

            // read returns -1 at end of stream, and with a non-empty buffer it never returns 0, so
            // the loop ends only at end of file.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            log.d(TAG, "recoveryDatabaseCreated:");
        } catch (final IOException io) {
            log.e(TAG, "error", io);
            log.e(TAG, "removing recovery copy db...");
            log.e(TAG, "recovery copy db removed : " + recoveryCopyFile.delete());
            throw io;
        }
    }

    private void deleteRepository(final SQLiteDatabase database, final String repository) {
        log.d(TAG, "deleteRepositoryDatabase: " + repository);
        database.delete("repository",
                "name=?",
                new String[]{repository});
    }

    /**
     * Returns every matching row; the batch limit is applied later in getFilesFromCursor. Ordering
     * by versionCreated ascending hands out the oldest entries first.
     */
    private static Cursor getFilesCursor(final String repository,
                                         final SQLiteDatabase database) {
        return database.query("file",
                PROJECTION,
                "repository=? AND file=?",
                new String[]{repository, "1"},
                null, null, "versionCreated ASC", null);
    }

    /**
     * Both branches close or delete the database, and getFilesFromCursor closes the cursor, so the
     * caller must not use either afterwards. An empty batch means the repository has nothing left,
     * so its row is removed before the copy is closed or deleted.
     */
    @NonNull
    private Files getFilesObjectAndCleanUpDatabase(final String repository,
                                                   final SQLiteDatabase database,
                                                   final Cursor cursor) {
        final Files files = getFilesFromCursor(cursor);
        final List<FileNode> fileNodes = files.getFileList();

        if (fileNodes == null || fileNodes.isEmpty()) {
            log.d(TAG, "getFilesObjectAndCleanUpDatabase - No item Loaded");
            deleteRepository(database, repository);
            handleDatabaseCloseOrDelete(database);
        } else {
            log.d(TAG, "getFilesObjectAndCleanUpDatabase - items Loaded:" + fileNodes);
            closeDatabase(database);
        }
        return files;
    }

    @NonNull
    private static String getRecoveryDatabaseName(final String databaseName) {
        return "recovery-" + databaseName;
    }

    private static Cursor getRepositoryCursor(final SQLiteDatabase database) {
        String[] projection = new String[]{
                "_id",
                "name",
                "version"
        };
        return database.query("repository",
                projection, null, null, null, null, null);
    }

    /**
     * Safe to call with null or with an already closed database.
     */
    public void closeDatabase(final SQLiteDatabase database) {
        if (database == null) {
            return;
        }
        if (database.isOpen()) {
            log.d(TAG, "closeRecoveryDatabase:");
            database.close();
        }
    }

    public void deleteDatabase(final SQLiteDatabase database) {
        if (database != null) {
            log.d(TAG, "deleteDatabase:");
            context.deleteDatabase(database.getPath());
        }
    }

    /**
     * Matches by contentToken, not by name, so every row sharing that token is removed in one
     * call.
     */
    public void deleteFileFromDatabase(final SQLiteDatabase database, final FileNode node) {
        log.d(TAG, "deleteFileFromDatabase: %s", node.getName());
        database.delete("file",
                "contentToken=?",
                new String[]{node.getContentToken()});
    }

    /**
     * Opens the recovery copy once for the whole list. If it cannot be opened, nothing is deleted
     * and the error is only logged. An empty list opens and closes the copy without changes.
     */
    public void deleteFilesFromDatabase(final List<FileNode> nodes, final String databaseName) {
        final SQLiteDatabase recoveryDatabase = getRecoveryDatabase(databaseName);
        if (recoveryDatabase != null) {

            for (FileNode node : nodes) {
                deleteFileFromDatabase(recoveryDatabase, node);
            }
            log.d(TAG, "itemsDeleted:" + nodes);
            recoveryDatabase.close();
        }
    }

    /**
     * Works only on the copy of "vault.db". The existence check avoids opening a missing file,
     * which would fail and log an error before returning null.
     */
    public void deleteRecoveryDatabase() {
        final File recoveryDabaseFile = context.getDatabasePath(getRecoveryDatabaseName("vault.db"));
        if (recoveryDabaseFile != null && recoveryDabaseFile.exists()) {
            deleteDatabase(getRecoveryDatabase("vault.db"));
        }
    }

    public void deleteSingleFileFromDatabase(final FileNode node, final String databaseName) {
        final SQLiteDatabase recoveryDatabase = getRecoveryDatabase(databaseName);

        if (recoveryDatabase != null) {
            deleteFileFromDatabase(recoveryDatabase, node);

            recoveryDatabase.close();
        }
    }

    /**
     * Unlike the methods above, this opens the database under the exact given name, with no
     * "recovery-" prefix, so it edits the live file.
     */
    public void deleteSingleFileFromVaultDatabase(final FileNode node, final String databaseName) {
        final SQLiteDatabase vaultDatabase = getVaultDatabase(databaseName);
        if (vaultDatabase != null) {
            deleteFileFromDatabase(vaultDatabase, node);
            vaultDatabase.close();
        }
    }

    /**
     * The limit is re-read from configuration on each pass. Rows that throw while being read are
     * skipped and not counted, so they do not use up batch slots. For example, with a limit of 2
     * and five good rows, two nodes are returned. A limit of 0 or less returns an empty Files. The
     * cursor is always closed here.
     */
    public Files getFilesFromCursor(final Cursor cursor) {
        final Files files = new Files();
        int count = 0;

        // moveToNext is evaluated before the limit check, so when the batch is full the cursor has
        // already moved one row further; this has no effect because it is closed right after.
        while (cursor.moveToNext() && (clientSyncConfigurable.getDataRecoveryBatchSize() > count)) {
            try {
                FileNode node = new FileNode();
                node.setName(cursor.getString(cursor.getColumnIndex("name")));
                node.setSize(cursor.getLong(cursor.getColumnIndex("size")));
                node.setChecksum(cursor.getString(cursor.getColumnIndex("checksum")));
                node.setContentToken(cursor.getString(cursor.getColumnIndex("contentToken")));
                node.setParentPath(new Path(cursor.getString(cursor.getColumnIndex("parentPath"))));
                files.addFileNode(node);
                ++count;
            } catch (Exception ex) {
                log.d(TAG, "exception reading the recovery cursor, continuing to next: " + ex);
            }
        }

        cursor.close();
        return files;
    }

    /**
     * Result cases: null when the copy cannot be created, an empty Files when the copy cannot be
     * opened, otherwise the loaded batch. Callers must handle null and empty separately.
     */
    public Files getFilesFromDatabase(final String databaseName, final String repository) {
        try {
            createDatabaseRecoveryCopyIfNeeded(databaseName);
        } catch (IOException io) {
            log.e(TAG, "error creating recovery copy database: ", io);
            return null;
        }
        final SQLiteDatabase database = getRecoveryDatabase(databaseName);
        Files files = new Files();

        if (database != null) {
            final Cursor cursor = getFilesCursor(repository, database);
            if (cursor != null) {
                files = getFilesObjectAndCleanUpDatabase(repository, database, cursor);
            }
        }
        return files;
    }

    /**
     * Returns null instead of throwing when the copy cannot be opened, for example when its file
     * does not exist, because it is opened without a create flag.
     */
    public SQLiteDatabase getRecoveryDatabase(final String databaseName) {
        log.d(TAG, "openRecoveryDatabase:");
        try {
            return getSqLiteDatabase(getRecoveryDatabaseName(databaseName));

        } catch (final SQLiteException e) {
            log.e(TAG, "openRecoveryDatabase:", e);
            return null;
        }
    }

    /**
     * Resolves the name inside the app's database directory and throws SQLiteException if the file
     * cannot be opened read-write. The caller owns the returned connection and must close it.
     */
    public SQLiteDatabase getSqLiteDatabase(final String databaseName) {
        return SQLiteDatabase.openDatabase(context.getDatabasePath(databaseName).getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
    }

    public SQLiteDatabase getVaultDatabase(final String databaseName) {
        log.d(TAG, "openVaultDatabase:");
        try {
            return getSqLiteDatabase(databaseName);
        } catch (final SQLiteException e) {
            log.e(TAG, "openVaultDatabase:", e);
            return null;
        }
    }

    /**
     * The whole file is deleted when the repository table has no rows left, for example after
     * deleteRepository removed the last one; otherwise the database is only closed.
     */
    public void handleDatabaseCloseOrDelete(final SQLiteDatabase database) {
        if (getRepositoryCursor(database) != null && getRepositoryCursor(database).getCount() == 0) {
            deleteDatabase(database);
        } else {
            closeDatabase(database);
        }
    }

    /**
     * Precondition: a transaction must already be open on this connection in the calling thread,
     * because setTransactionSuccessful and endTransaction act on it. Its pending writes are
     * committed before the checkpoint runs.
     */
    public void performWalCheckpoint() {
        final SQLiteDatabase database = this.mVaultDatabase.getWritableDatabase();
        database.setTransactionSuccessful();
        database.endTransaction();
        final Cursor cursor = database.rawQuery("PRAGMA wal_checkpoint;", null);
        if (cursor.moveToFirst()) {
            log.d(TAG, "PRAGMA wal_checkpoint column 0: " + cursor.getInt(0));
            log.d(TAG, "PRAGMA wal_checkpoint column 1: " + cursor.getInt(1));
            log.d(TAG, "PRAGMA wal_checkpoint column 2: " + cursor.getInt(2));
        }
    }
}
