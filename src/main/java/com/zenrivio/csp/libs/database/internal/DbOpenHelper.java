/*
 * Opens a named SQLite database for CspDBHandler. It runs the configured create statements when
 * the file is new and passes version upgrades to the current IDbInitializer.
 */
package com.zenrivio.csp.libs.database.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrivio.csp.libs.database.IDbInitializer;
import com.zenrivio.csp.libs.logger.Tracer;

public class DbOpenHelper extends SQLiteOpenHelper {

    private static final String TAG = DbOpenHelper.class.getSimpleName();
    private Context mContext;
    private String mDbName;
    private int mDbVersion;
    private String[] mQueries;
    private IDbInitializer iDbInitializer;

    /**
     * Creates an OpenHelper
     *
     * @param context context
     * @param dbName  db Name
     * @param queries create SQL statements
     */
    public DbOpenHelper(Context context, String dbName, int dbVersion, String[] queries, IDbInitializer iDbInitializer) {
        super(context, dbName, null, dbVersion);
        this.mContext = context;
        this.mDbName = dbName;
        this.mDbVersion = dbVersion;
        this.mQueries = queries;
        this.iDbInitializer = iDbInitializer;
    }

    /*
     * Called when DB is created for first time. Execute SQL queries to create tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements run in array order. A failing one skips the rest and is only logged, so
        // onCreate returns normally either way.
        try {
            if (mQueries != null && mQueries.length > 0) {
                for (String sql : mQueries) {
                    db.execSQL(sql);
                }
            }
        } catch (Exception e) {
            Tracer.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: a database stored at version 2, opened by a helper built with version 3, calls
        // iDbInitializer.onUpgrade(db, 2, 3).
        if (oldVersion < newVersion) {
            iDbInitializer.onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * CspDBHandler calls this when the factory hands a cached handler a new initializer, so later
     * upgrades use that initializer.
     */
    public void setiDbInitializer(IDbInitializer iDbInitializer) {
        this.iDbInitializer = iDbInitializer;
    }

}
