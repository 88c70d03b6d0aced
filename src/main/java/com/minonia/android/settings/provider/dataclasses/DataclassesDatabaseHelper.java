/*
 * Opens and versions the SQLite file dataclasses.db that backs the dataclasses provider tables.
 * onCreate builds three tables, and onUpgrade hands all migration work to the injected
 * SettingsDatabaseListener, together with this helper's context and the open database. Injection
 * supplies the context, the logger and the listener, and the class is marked as a singleton.
 */
package com.minonia.android.settings.provider.dataclasses;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minonia.android.settings.SettingsDatabaseListener;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class DataclassesDatabaseHelper extends SQLiteOpenHelper {
    private static final String LOG_TAG = DataclassesDatabaseHelper.class.getSimpleName();
    private static final String DATABASE_NAME = "dataclasses.db";

    /**
     * SQLiteOpenHelper compares this value with the version stored in the file; a file at a lower
     * version triggers onUpgrade.
     */
    private static final int DATABASE_VERSION = 3;

    private static final String DATABASE_CREATE_DATACLASS_STATS =
            "CREATE TABLE dataclass_stats" +
                    " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    "dataclass_name TEXT NOT NULL," +
                    "'account_name' TEXT," +
                    "last_sync_time INTEGER," +
                    "last_sync_status INTEGER," +
                    "last_success_sync_time INTEGER," +
                    "total_items_count INTEGER," +
                    "synced_items_count INTEGER," +
                    "pending_items_count INTEGER," +
                    "last_update_time INTEGER," +
                    "FOREIGN KEY(dataclass_name) REFERENCES dataclasses(name)" +
                    ");";

    /**
     * ON CONFLICT REPLACE means that inserting an existing name deletes the old row and inserts
     * the new one, which gets a new _id.
     */
    private static final String DATABASE_CREATE_DATACLASSES =
            "CREATE TABLE dataclasses" +
                    " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    "'name' TEXT NOT NULL UNIQUE ON CONFLICT REPLACE" +
                    ");";

    /**
     * dirty defaults to 1, so a newly inserted settings row counts as dirty unless the insert sets
     * the column.
     */
    private static final String DATABASE_CREATE_DATACLASS_SETTINGS =
            "CREATE TABLE dataclass_settings" +
                    " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    "dataclass_name TEXT NOT NULL," +
                    "'account_name' TEXT," +
                    "'sync_schedule_rule' TEXT," +
                    "'sync_url' TEXT," +
                    "sync_auto INTEGER," +
                    "enabled INTEGER," +
                    "dirty INTEGER NOT NULL DEFAULT 1, " +
                    "FOREIGN KEY(dataclass_name) REFERENCES dataclasses(name)" +
                    ");";

    private Context context;

    @SuppressWarnings("squid:S1068")
    protected Log log;

    private SettingsDatabaseListener settingsDatabaseListener;

    @Inject
    public DataclassesDatabaseHelper(final Context context, final Log log,
            final SettingsDatabaseListener settingsDatabaseListener) {
        // SQLiteOpenHelper does not open the file here; onCreate or onUpgrade run on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        this.context = context;
        this.log = log;
        this.settingsDatabaseListener = settingsDatabaseListener;
        log.d(LOG_TAG, "DataclassesDatabaseHelper constructor called");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        log.d(LOG_TAG, "Dataclasses DatabaseHelper onCreate called");

        // dataclasses is created first because the other two tables reference its name column in
        // their foreign keys.
        db.execSQL(DATABASE_CREATE_DATACLASSES);
        db.execSQL(DATABASE_CREATE_DATACLASS_SETTINGS);
        db.execSQL(DATABASE_CREATE_DATACLASS_STATS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        log.d(LOG_TAG, "Upgrading database from version " +
                oldVersion + " to " +
                newVersion + ", which will destroy all old data");
        log.d(LOG_TAG, " Altering the Table to add AccountName");
        // No schema change is made in this class; the listener receives the open database and
        // applies any migration itself.
        settingsDatabaseListener.onDataclassesDatabaseUpgrade(context, db);
    }
}
