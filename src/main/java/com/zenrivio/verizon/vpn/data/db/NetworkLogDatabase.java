package com.zenrivio.verizon.vpn.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrivio.android.log.Logger;

/**
 * Local store of the networks the Safe Wi-Fi VPN has seen, one row per connection with the time
 * it was logged.
 */
public class NetworkLogDatabase extends SQLiteOpenHelper {
    private static final String TAG = NetworkLogDatabase.class.getSimpleName();

    private static final String DATABASE_NAME = "vpn_network_log.db";
    private static final int DATABASE_VERSION = 1;

    static final String TABLE_NETWORK_LOG = "network_log";
    static final String COLUMN_ID = "_id";
    static final String COLUMN_SSID = "ssid";
    static final String COLUMN_TIMESTAMP = "timestamp";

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
                + COLUMN_TIMESTAMP + " INTEGER NOT NULL)");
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
}
