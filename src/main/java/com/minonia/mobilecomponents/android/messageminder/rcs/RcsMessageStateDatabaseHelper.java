/*
 * Defines the SQLite schema for the RCS message_state table, which maps client ids to server ids
 * and holds two content token columns, at schema version 2. onCreate() builds the current schema
 * directly. onUpgrade() brings an older table up to date by adding the token columns only when
 * they are absent.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;

public class RcsMessageStateDatabaseHelper extends MessageStateDatabaseHelper {

    public static final String CONTENT_TOKEN_ORIGINAL_FILE ="content_token_original_file";

    public static final String CONTENT_TOKEN_THUMBNAIL ="content_token_thumbnail";

    private static final int MESSAGE_STATE_DATABASE_VERSION = 2;

    public RcsMessageStateDatabaseHelper(Context context, String databaseName) {
        super(context, databaseName, MESSAGE_STATE_DATABASE_VERSION);
    }

    /**
     * Fresh installs get all five columns at once, plus an index on server_id for lookups by
     * server id.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE message_state (_id INTEGER PRIMARY KEY,"  + "client_id" + " TEXT," + "server_id" + " TEXT," + CONTENT_TOKEN_ORIGINAL_FILE + " TEXT," + CONTENT_TOKEN_THUMBNAIL + " TEXT);");
        database.execSQL("CREATE INDEX message_state_index_server_id ON message_state (" + "server_id" + ");");
    }

    @Override
    @SuppressLint("Recycle")
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Queried only for its column names, which a cursor reports even when no row matches the
        // filter.
        Cursor cursor = database.query("message_state", new String[0], "_id=0", new String[0], null, null, null);
        boolean upgrade = true;
        for (String columnName : cursor.getColumnNames()) {
            // If either token column is already present, the whole step is skipped, so repeating
            // the upgrade never tries to add a column twice.
            if (columnName.equals(CONTENT_TOKEN_ORIGINAL_FILE) || columnName.equals(CONTENT_TOKEN_THUMBNAIL)) {
                upgrade = false;
                break;
            }
        }
        if (upgrade) {
            database.execSQL("ALTER TABLE message_state ADD COLUMN " + CONTENT_TOKEN_ORIGINAL_FILE);
            database.execSQL("ALTER TABLE message_state ADD COLUMN " + CONTENT_TOKEN_THUMBNAIL);
        }
    }

}
