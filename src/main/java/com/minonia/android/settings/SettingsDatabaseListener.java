package com.minonia.android.settings;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 *
 * Interface defining an interface to receive notification
 * on Settings Database upgrade event.
 */
public interface SettingsDatabaseListener {

    /**
     * Called with the open database during a dataclasses database upgrade; implementations work on
     * the db passed in.
     */
    void onDataclassesDatabaseUpgrade(Context context, SQLiteDatabase db);
}
