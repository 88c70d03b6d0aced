package com.zenrivio.verizon.vpn.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrivio.android.log.Logger;
import com.zenrivio.verizon.vpn.data.model.NetworkLogEntry;

import java.util.ArrayList;

/**
 * Local store of the networks the Safe Wi-Fi VPN has seen, one row per connection with the time
 * it was logged.
 */
public class NetworkLogDatabase extends SQLiteOpenHelper {
    private static final String TAG = NetworkLogDatabase.class.getSimpleName();

    private static final String DATABASE_NAME = "vpn_network_log.db";
    private static final int DATABASE_VERSION = 2;

    static final String TABLE_NETWORK_LOG = "network_log";
    static final String COLUMN_ID = "_id";
    static final String COLUMN_SSID = "ssid";
    static final String COLUMN_TIMESTAMP = "timestamp";
    static final String COLUMN_PROTECTED = "protected";

    private static NetworkLogDatabase instance;

    private NetworkLogDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized NetworkLogDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkLogDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NETWORK_LOG + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_SSID + " TEXT, "
                + COLUMN_TIMESTAMP + " INTEGER NOT NULL, "
                + COLUMN_PROTECTED + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NETWORK_LOG);
        onCreate(db);
    }

    /**
     * Logs a connection to the given network at the given time (milliseconds since the epoch).
     */
    public synchronized void addLog(String ssid, long timeMillis) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_SSID, ssid);
        values.put(COLUMN_TIMESTAMP, timeMillis);
        getWritableDatabase().insert(TABLE_NETWORK_LOG, null, values);
    }

    /**
     * Deletes every log entry written before the given time (milliseconds since the epoch).
     *
     * @return the number of rows deleted
     */
    public synchronized int deleteLogsBefore(long timeMillis) {
        int deleted = getWritableDatabase().delete(TABLE_NETWORK_LOG,
                COLUMN_TIMESTAMP + " < ?", new String[]{String.valueOf(timeMillis)});
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Deleted " + deleted + " network log entries");
        }
        return deleted;
    }

    /**
     * Marks the latest log entry of the network as protected by the VPN or not.
     */
    public synchronized void setLatestProtected(String ssid, boolean isProtected) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROTECTED, isProtected ? 1 : 0);
        getWritableDatabase().update(TABLE_NETWORK_LOG, values,
                COLUMN_ID + " = (SELECT MAX(" + COLUMN_ID + ") FROM " + TABLE_NETWORK_LOG + " WHERE " + COLUMN_SSID + " = ?)",
                new String[]{ssid});
    }

    private int count(long sinceMillis, int isProtected) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_NETWORK_LOG
                + " WHERE " + COLUMN_TIMESTAMP + " >= ? AND " + COLUMN_PROTECTED + " = ?",
                new String[]{String.valueOf(sinceMillis), String.valueOf(isProtected)});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Number of entries since the given time on which the VPN protected the network. */
    public synchronized int getProtectedCount(long sinceMillis) {
        return count(sinceMillis, 1);
    }

    /** Number of entries since the given time on which the network was not protected. */
    public synchronized int getUnprotectedCount(long sinceMillis) {
        return count(sinceMillis, 0);
    }

    /** The entries since the given time, newest first. */
    public synchronized ArrayList<NetworkLogEntry> getNetworkLogs(long sinceMillis) {
        ArrayList<NetworkLogEntry> logs = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_NETWORK_LOG,
                new String[]{COLUMN_SSID, COLUMN_TIMESTAMP, COLUMN_PROTECTED},
                COLUMN_TIMESTAMP + " >= ?", new String[]{String.valueOf(sinceMillis)},
                null, null, COLUMN_TIMESTAMP + " DESC");
        try {
            while (cursor.moveToNext()) {
                logs.add(new NetworkLogEntry(cursor.getString(0), cursor.getLong(1), cursor.getInt(2) != 0));
            }
        } finally {
            cursor.close();
        }
        return logs;
    }
}
