package com.zenrivio.csp.libs.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Describes one CSP database to the database handler: its version, the statements that create it
 * and how an older version is upgraded.
 */
public interface IDbInitializer {

    int getDbVersion();

    String[] getSqlQueries();

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
