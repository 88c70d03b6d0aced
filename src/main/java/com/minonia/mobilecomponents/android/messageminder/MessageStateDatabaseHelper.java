/*
 * Opens and creates the SQLite file holding the message_state table, which maps client ids to
 * server ids, with an index on server_id for lookups by that column. SQLiteOpenHelper calls
 * onCreate when the file is new and onUpgrade when the stored version is lower than the one
 * requested. The default version is 1.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageStateDatabaseHelper extends SQLiteOpenHelper {

    public static final String MESSAGE_STATE_TABLE_NAME = "message_state";

    public static final String MESSAGE_STATE_TABLE_INDEX_SERVER_ID = "message_state_index_server_id";

    public static final String SERVER_ID = "server_id";

    public static final String CLIENT_ID = "client_id";

    public static final String _ID = "_id";

    private static final int MESSAGE_STATE_DATABASE_VERSION = 1;

    protected final String mName;

    public MessageStateDatabaseHelper(Context context, String name) {
        this(context, name, MESSAGE_STATE_DATABASE_VERSION);
    }

    /**
     * Passes a null CursorFactory so the default cursors are used; the version argument lets a
     * caller open the file with a version other than 1.
     */
    public MessageStateDatabaseHelper(Context context, String name, int version) {

        super(context, name, null, version);

        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Create message_state table
        database.execSQL("CREATE TABLE " + MESSAGE_STATE_TABLE_NAME + " ("
                     + _ID + " INTEGER PRIMARY KEY,"
                     + CLIENT_ID + " TEXT,"
                     + SERVER_ID + " TEXT"
                     + ");");

        database.execSQL("CREATE INDEX " + MESSAGE_STATE_TABLE_INDEX_SERVER_ID + " ON "
                     + MESSAGE_STATE_TABLE_NAME + " (" + SERVER_ID + ");");
    }

    /**
     * Drops the table and its index and then recreates both empty, so any upgrade discards all
     * stored client and server id pairs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS " + MESSAGE_STATE_TABLE_NAME);
        database.execSQL("DROP INDEX IF EXISTS " + MESSAGE_STATE_TABLE_INDEX_SERVER_ID);
        onCreate(database);
    }
}
