/*
 * Stores upload chunk progress in a local SQLite database whose one table maps each content token
 * to a file checksum and a chunk index. SQLiteOpenHelper calls onCreate for a new database and
 * onUpgrade when the stored version is below DATABASE_VERSION.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.queueprogress;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ProgressDb extends SQLiteOpenHelper {

    public static final String TABLE_CHUNK_PROGRESS = "chunkprogress";

    private static final String DATABASE_NAME = "queueprogress.db";

    private static final int DATABASE_VERSION = 2;

    public interface ProgressColumns {
        String FILE_CHECKSUM = "file_checksum";
        String CONTENT_TOKEN = "content_token";
        String CHUNK_INDEX = "chunk_index";

        String ALL_COLUMNS_CHUNK_TABLE = "file_checksum, content_token, chunk_index";

        String[] ALL_COLUMNS_ARRAY = { FILE_CHECKSUM, CONTENT_TOKEN, CHUNK_INDEX };

        String[] FILE_CHECKSUM_PROJECTION = { FILE_CHECKSUM };

    }

    public ProgressDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // content_token is the primary key, so the table holds at most one row per token;
        // chunk_index may be null.
        db.execSQL("CREATE TABLE " + TABLE_CHUNK_PROGRESS + " (" +
                ProgressColumns.FILE_CHECKSUM + " TEXT NOT NULL," +
                ProgressColumns.CONTENT_TOKEN + " TEXT NOT NULL PRIMARY KEY, " +
                ProgressColumns.CHUNK_INDEX + " INTEGER " +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from version 1 to 2 is handled: it drops the table named progress and runs
        // onCreate. Any other pair of versions changes nothing.
        boolean isContentTokenUpgrade = (1 == oldVersion && 2 == newVersion);
        if (isContentTokenUpgrade) {
            db.execSQL("DROP TABLE IF EXISTS progress");
            onCreate(db);
        }
    }
}
