/*
 * Keeps a SQLite record, in table chunkprogress, of which chunks of a file upload have finished,
 * with one row per chunk holding the file checksum, the chunk's content token and its index. store
 * adds a row, read loads one file's tokens into an UploadTransferStatus keyed by chunk index,
 * readCheckSums lists files with saved progress, and delete or deleteAll remove rows. Each public
 * operation opens its own database through getDatabase and closes it in finally. The synchronized
 * methods share this instance's lock, and SQL errors are logged and swallowed rather than thrown.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.SparseArray;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.queueprogress.ProgressDb;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class QueueProgressStorage {

    private static final String TAG = "QueueProgressStorage";
    private final Log log;
    private final ProgressDb db;

    @Inject
    public QueueProgressStorage(final Context context, final Log log) {
        this.log = log;
        this.db = new ProgressDb(context);
    }

    /**
     * Compiles a new insert on each call and binds checksum, token and index to placeholders 1 to
     * 3 in that order, with bindLong widening the int index. A null checksum or token makes
     * bindString throw IllegalArgumentException, which store catches.
     */
    private void executeChunkTableInsert(
            final SQLiteDatabase db, final String fileChecksum,
            final String analyzeToken,
            final int chunkIndex
    ) {
        log.d(
                TAG,
                "Compiling insert (fileChecksum=%s, contentToken=%s, chunkIndex=%d)",
                fileChecksum,
                analyzeToken,
                chunkIndex
        );

        final SQLiteStatement stat = db.compileStatement(
                "insert into chunkprogress (file_checksum, content_token, chunk_index) values (?,?,?)");
        log.d(
                TAG,
                "Binding params to insert  (fileChecksum=%s, contentToken=%s, chunkIndex=%d)",
                fileChecksum,
                analyzeToken,
                chunkIndex
        );

        stat.bindString(1, fileChecksum);
        stat.bindString(2, analyzeToken);
        stat.bindLong(3, chunkIndex);
        final long insertId = stat.executeInsert();
        // executeInsert returns the new row id, or -1 on failure. A negative id is only logged and
        // raises no exception, so store still ends normally and the chunk stays unrecorded.
        if (0 > insertId) {

            log.d(
                    TAG,
                    "Invalid insert return value for  (fileChecksum=%s, contentToken=%s, chunkIndex=%d)",
                    fileChecksum,
                    analyzeToken,
                    chunkIndex
            );

            stat.clearBindings();
            stat.close();
        }
    }

    private int executeDeleteAll(
            final SQLiteDatabase db
    ) {
        // A null where clause and null arguments match every row, so the whole table is emptied
        // for all files.
        return db.delete("chunkprogress", null, null);
    }

    public synchronized void delete(final String checkSum) {
        // A null checksum is logged and ignored without opening the database.
        if (checkSum == null) {
            log.d(TAG, "delete called with null checksum ");
            return;
        }
        log.d(TAG, "delete starts for checksum : %s ", checkSum);
        final long start = System.currentTimeMillis();
        SQLiteDatabase db = null;
        try {
            db = getDatabase(true);
            executeDelete(db, checkSum);
        } catch (final SQLException exception) {
            log.e(TAG, "exception while deleting : %s , exception : %s ", checkSum, exception.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        log.d(TAG, "delete took %d ms", System.currentTimeMillis() - start);
    }

    /**
     * Clears progress for every file. Errors are logged and not thrown, and the database is still
     * closed in finally.
     */
    public synchronized void deleteAll() {
        log.d(TAG, "deleteAll starts");
        final long start = System.currentTimeMillis();
        SQLiteDatabase db = null;
        try {
            db = getDatabase(true);
            executeDeleteAll(db);
        } catch (final SQLException exception) {
            log.e(TAG, "exception while clearing progress db, exception  : %s", exception.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        log.d(TAG, "delete took %d ms", System.currentTimeMillis() - start);
    }

    /**
     * Works on a database the caller opened and must close, and binds the checksum as an argument
     * instead of splicing it into the SQL. It returns the count removed: for example 3 if chunks 0
     * to 2 were stored for that checksum, and 0 when nothing matches.
     */
    public int executeDelete(
            final SQLiteDatabase db, final String fileChecksum
    ) {
        return db.delete(
                "chunkprogress", "file_checksum = ?",
                new String[]{ fileChecksum }
        );
    }

    /**
     * Opens a writable or readable database.
     */
    public SQLiteDatabase getDatabase(final boolean forWriting) {
        final long start = System.currentTimeMillis();
        SQLiteDatabase result;
        if (forWriting) {
            result = this.db.getWritableDatabase();
        } else {
            result = this.db.getReadableDatabase();
        }
        log.d(TAG, "- opening db took %d ms", System.currentTimeMillis() - start);
        return result;
    }

    /**
     * Reads the content of the progress DB in context of  transferItem.
     *
     * @param uploadTransferStatus It will be updated with values of upload file
     */
    public synchronized void read(
            final UploadTransferStatus uploadTransferStatus
    ) {
        // On success the status's content tokens are replaced by the ones stored for its checksum.
        // If the query or a row read fails, setContentTokens is skipped and the status keeps the
        // tokens it already had.
        log.d(TAG, "read starts");
        final long start = System.currentTimeMillis();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDatabase(false);
            final String checkSum = uploadTransferStatus.getFileCheckSum();
            String[] whereFileCheckSum = new String[] { checkSum };
            // Filters rows by the status's checksum and sorts them by chunk index ascending, which
            // matches the append below.
            cursor = db.query(
                    "chunkprogress", ProgressDb.ProgressColumns.ALL_COLUMNS_ARRAY,
                    "file_checksum = ?", whereFileCheckSum, null, null,
                    "chunk_index ASC"
            );
            final SparseArray<String> contentTokenMap = new SparseArray<>();
            while (cursor != null && cursor.moveToNext()) {
                try {
                    final int chunkIndex = cursor.getInt(cursor.getColumnIndex("chunk_index"));
                    final String contentToken = cursor.getString(cursor.getColumnIndex("content_token"));
                    log.d(TAG, "retrieving content token for index : %d , : %s", chunkIndex, contentToken);
                    // append is cheapest when keys arrive in increasing order, and a repeated
                    // index replaces the earlier token. For example, rows (0,"t0") and (1,"t1")
                    // give the map {0:"t0", 1:"t1"}.
                    contentTokenMap.append(chunkIndex, contentToken);
                } catch (final Exception exception) {
                    log.e(TAG, "exception while reading  : %s", exception.getMessage());
                    // Any failure reading a row, such as a missing column giving index -1, is
                    // rethrown as SQLException so the outer catch ends the read before
                    // setContentTokens.
                    throw new SQLException("Column value could not be read");
                }
            }
            // With no stored rows the map is empty, so the status is still handed an empty token
            // set.
            uploadTransferStatus.setContentTokens(contentTokenMap);
        } catch (final SQLException exception) {
            log.e(TAG, "exception during db read : %s", exception.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }
        log.d(TAG, "read took %d ms (incl. DataProcessor time)", System.currentTimeMillis() - start);
    }

    /**
     * Reads the content of the progress DB in context of only file checkSum.
     */
    public synchronized Set<String> readCheckSums(
    ) {
        // Returns the checksums of all files that have stored chunks. On an error it returns the
        // set collected up to that row, which is empty if nothing was read.
        log.d(TAG, "readCheckSumList starts");
        final long start = System.currentTimeMillis();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        final Set<String> checkSumSet = new HashSet<>();
        try {
            db = getDatabase(false);
            // The leading true requests a DISTINCT query and only the checksum column is
            // projected, so each file appears once. The HashSet would drop duplicates anyway.
            cursor = db.query(
                    true, "chunkprogress", ProgressDb.ProgressColumns.FILE_CHECKSUM_PROJECTION,
                    null, null, null, null, null, null
            );
            while (cursor != null && cursor.moveToNext()) {
                try {
                    final String checkSum = cursor.getString(cursor.getColumnIndex("file_checksum"));
                    checkSumSet.add(checkSum);
                } catch (final Exception exception) {
                    log.e(TAG, "exception while reading checksum values : %s", exception.getMessage());
                    throw new SQLException("Column value could not be read");
                }
            }
        } catch (final SQLException exception) {
            log.e(TAG, "exception during db read : %s", exception.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }
        log.d(TAG, "read took %d ms ", System.currentTimeMillis() - start);
        return checkSumSet;
    }

    /**
     * Stores uploadTransferStatus state info into the progress DB.
     *
     * @param chunkRef upload chunk reference
     */
    public synchronized void store(
            final UploadTransferStatus uploadTransferStatus, final TransportCallback.ChunkRef chunkRef
    ) {
        // Records one finished chunk: the status supplies the file checksum, and chunkRef supplies
        // the token and index. Failures are only logged, so the caller cannot tell whether the row
        // was written.
        log.d(TAG, "store starts");
        final long start = System.currentTimeMillis();

        SQLiteDatabase db = null;
        try {
            db = getDatabase(true);
            executeChunkTableInsert(
                    db,
                    uploadTransferStatus.getFileCheckSum(),
                    chunkRef.getToken(),
                    chunkRef.getIndex()
            );
        } catch (SQLException | IllegalArgumentException exception) {
            log.e(TAG, "exception while writing to db", exception.getMessage());

        } finally {
            if (db != null) {
                db.close();
            }
        }
        log.d(TAG, "store took %d ms", System.currentTimeMillis() - start);
    }
}
