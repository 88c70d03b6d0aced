/*
 * Stores scan results in a separate SQLite database, with one row per package in the AppInfo table
 * and the detections serialized into a BLOB column. Each public database method locks on the
 * helper, opens a database, performs one operation, closes the database, and logs and swallows any
 * exception. Writes use replace-on-conflict keyed by package, so saving a package again replaces
 * its earlier row. A lookup matches only when package, file size, last-modified time and engine
 * version are all equal. A change of schema version drops and recreates the table, which discards
 * every stored result.
 */
package com.zenrivio.dsf.deltaappscan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.utils.SerializationHelper;
import com.zenrivio.mcs.McsScanBase;
import com.zenrivio.mcs.McsScanBase.Detection;

import java.io.Serializable;

public class ScannedAppDB {
    private static final String TAG = "ScannedAppDBHelper";

    protected static final String TABLE_NAME = "AppInfo";
    protected static final String COLUMN_PKG = "pkg"; // TEXT PRIMARY KEY
    protected static final String COLUMN_APP_HASH = "hash"; // text
    protected static final String COLUMN_FILE_SIZE = "file_size"; // INTEGER
    protected static final String COLUMN_LAST_MODIFIED = "last_modified"; // INTEGER
    protected static final String COLUMN_ENGINE_VERSION = "engine_ver"; // INTEGER
    protected static final String COLUMN_SUB_ITEMS = "subitems";
    protected static final String COLUMN_DETECTION = "detection";

    private static final String DB_NAME = "VSM_ScannedApps";

    /**
     * IF NOT EXISTS makes a repeat of createAllTable harmless. The pkg primary key is what lets
     * addRecord's replace keep a single row per package.
     */
    private static final String SQL_CREATE_APPINFO = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + ScannedAppDB.COLUMN_PKG + " TEXT PRIMARY KEY, " + ScannedAppDB.COLUMN_APP_HASH
            + " TEXT DEFAULT NULL, " + ScannedAppDB.COLUMN_FILE_SIZE + " INTEGER NOT NULL DEFAULT 0, "
            + ScannedAppDB.COLUMN_LAST_MODIFIED + " INTEGER NOT NULL DEFAULT 0, "
            + ScannedAppDB.COLUMN_ENGINE_VERSION + " INTEGER NOT NULL DEFAULT 0, "
            + ScannedAppDB.COLUMN_SUB_ITEMS + " INTEGER NOT NULL DEFAULT 0, " + ScannedAppDB.COLUMN_DETECTION
            + " BLOB DEFAULT NULL " + "); ";

    private static ScannedAppDB sInstance = null;

    /**
     * This is an inner class and needs an enclosing ScannedAppDB, which the private constructor
     * supplies.
     */
    public class ScannedAppDBHelper extends SQLiteOpenHelper {
        /**
         * When this number rises, SQLiteOpenHelper calls onUpgrade at the next open.
         */
        protected static final int DATABASE_VERSION = 3;
        private static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS ";

        public ScannedAppDBHelper(Context context, String dbname) {
            super(context.getApplicationContext(), dbname, null, DATABASE_VERSION);
        }

        public void createAllTable(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE_APPINFO);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            McLog.INSTANCE.d(TAG, "onCreate called...");
            createAllTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change, for example from 2 to 3, deletes every stored row before the
            // table is recreated.
            removeTable(db);
            createAllTable(db);
        }

        public void removeTable(SQLiteDatabase db) {
            // Just dump the data. The operation will purge all scanned record which is ok.
            db.execSQL(SQL_DROP_TABLE + TABLE_NAME);
        }

    }

    // class for store data into db
    public static class DetectionInfo implements Serializable {
        /** Serial Version UID */
        private static final long serialVersionUID = -3534067334214556469L;

        /**
         * These fields are what gets serialized into the BLOB. Changing serialVersionUID or a
         * field type makes older blobs fail to deserialize, and readers catch that failure and
         * only log it.
         */
        private String elementName;
        private int type;
        private String name;
        private String variant;
        private int scannerID;
        private int purpose;

        public DetectionInfo(Detection detection) {
            name = detection.getName();
            variant = detection.getVariant();
            scannerID = detection.getScannerID();
            elementName = detection.getElementName();
            type = detection.getType();
            purpose = detection.getPurpose();
        }

        final public Detection toDetection() {
            // The fourth argument is always 0, so whatever the original Detection held in that
            // position is not preserved through storage.
            return new Detection(name, variant, scannerID, 0, elementName, type, purpose);
        }
    }

    private ScannedAppDBHelper mDBHelper = null;
    private Context mContext = null;

    private final String wherePkg = COLUMN_PKG + "= ?";
    /**
     * Every bound argument is passed as a string, so a fileSize of 1024 is compared as "1024".
     */
    final private String queryScannedWhere = " (" + COLUMN_PKG + "=?) and (" + COLUMN_FILE_SIZE + "=?)" + " and ("
            + COLUMN_LAST_MODIFIED + "=?)" + " and (" + COLUMN_ENGINE_VERSION + "=?)";

    /**
     * This behaves like DeltaAppScan.getInstance: it returns null when the first call has a null
     * context, and the context is ignored afterwards.
     */
    public synchronized static ScannedAppDB getInstance(Context context) {
        if ((sInstance == null) && (context != null)) {
            sInstance = new ScannedAppDB(context);
        }
        return sInstance;
    }

    // helper function. Converts detection info array from ScannedAppDB format to McsScanBase.Detection
    public Detection[] ConstructDetectionArray(DetectionInfo[] DetectionElementNames) {
        int i;
        McsScanBase.Detection[] detectionList = null;
        // This is the same conversion as in DeltaAppScan: null or empty input gives null, and null
        // entries stay null.
        if (DetectionElementNames != null && DetectionElementNames.length > 0) {
            i = DetectionElementNames.length;
            detectionList = new McsScanBase.Detection[i];
            while (--i >= 0) {
                if (DetectionElementNames[i] != null) {
                    detectionList[i] = DetectionElementNames[i].toDetection();
                }
            }
        }
        return detectionList;
    }

    // helper func converting from McsScanBase detection array
    public DetectionInfo[] ConstructDetectionInfoArray(Detection[] detectionList) {
        // A null array throws here. addRecord only calls this with a non-empty array.
        int i = detectionList.length;
        DetectionInfo[] DetectionElementNames = new DetectionInfo[i];
        while (--i >= 0) {
            if (detectionList[i] != null) {
                DetectionElementNames[i] = new DetectionInfo(detectionList[i]);
            }
        }
        return DetectionElementNames;
    }

    // add a new record
    public long add(ScannedAppInfo scannedInfo) {
        // The result is -1 for a null input or any failure and 0 on success. It is never a row id.
        long ret = -1;

        McLog.INSTANCE.d(TAG, "add app info");
        if (scannedInfo != null) {
            // All methods lock on the one shared helper, so database access through this singleton
            // happens one call at a time.
            synchronized (mDBHelper) {
                SQLiteDatabase db = null;

                try {
                    db = mDBHelper.getWritableDatabase();
                    ret = addRecord(db, scannedInfo);
                } catch (Exception ex) {
                    McLog.INSTANCE.d(TAG, ex, "add failed");
                } finally {
                    if (db != null) {
                        // The database is closed after every call, so no connection stays open
                        // between operations.
                        db.close();
                    }
                }
            }
        }
        return ret;
    }

    // Clear all records
    public void clearAppInfoRecords() {
        synchronized (mDBHelper) {
            SQLiteDatabase db = null;
            try {
                db = mDBHelper.getWritableDatabase();
                // A null where clause deletes all rows but keeps the table.
                db.delete(TABLE_NAME, null, null);
            } catch (Exception ex) {
                McLog.INSTANCE.d(TAG, ex, "clear Record failed");
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    // get scanned app info
    public boolean getScannedAppInfo(ScannedAppInfo scannedInfo) {
        boolean bFound = false;

        if (scannedInfo != null) {
            synchronized (mDBHelper) {
                Cursor cursor = null;
                // Only the stored values are read back, because the matching key values are
                // already in scannedInfo.
                final String[] columns = { COLUMN_SUB_ITEMS, COLUMN_DETECTION, COLUMN_APP_HASH };
                SQLiteDatabase db = null;

                try {
                    db = mDBHelper.getReadableDatabase();
                    cursor = db.query(TABLE_NAME, columns, queryScannedWhere,
                            new String[] { scannedInfo.pkg, Long.toString(scannedInfo.fileSize),
                                    Long.toString(scannedInfo.lastModified), scannedInfo.engineVersion },
                            null, null, null);

                    // Only the first row is used. Because pkg is the primary key, at most one row
                    // can match anyway.
                    if (cursor != null && cursor.moveToFirst()) {
                        scannedInfo.subItems = cursor.getLong(cursor.getColumnIndex(COLUMN_SUB_ITEMS));
                        byte[] detectionArray = cursor.getBlob(cursor.getColumnIndex(COLUMN_DETECTION));
                        if (detectionArray != null) {
                            DetectionInfo[] detectionInfo = (DetectionInfo[]) SerializationHelper
                                    .deserialize(detectionArray);
                            scannedInfo.detection = ConstructDetectionArray(detectionInfo);
                        }
                        // If deserialization above throws, this line and bFound are skipped, but
                        // subItems has already been overwritten.
                        scannedInfo.appHash = cursor.getString(cursor.getColumnIndex(COLUMN_APP_HASH));

                        bFound = true;
                    }
                } catch (Exception e) {
                    McLog.INSTANCE.d(TAG, e, "getScannedAppInfo failed");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        db.close();
                    }
                }
            }
        }
        return bFound;
    }

    // remove record with pkgName
    public long remove(String pkgName) {
        long iRemoved = -1;

        if (pkgName != null) {
            synchronized (mDBHelper) {
                SQLiteDatabase db = null;
                try {
                    db = mDBHelper.getWritableDatabase();
                    // This returns the number of rows deleted, which is 0 when the package is
                    // absent. It returns -1 for a null name or an error.
                    iRemoved = db.delete(TABLE_NAME, wherePkg, new String[] { pkgName });
                } catch (Exception ex) {
                    McLog.INSTANCE.d(TAG, ex, "remove Record failed");
                } finally {
                    if (db != null) {
                        db.close();
                    }
                }
            }
        }
        return iRemoved;
    }

    private ScannedAppDB(Context context) {
        mContext = context.getApplicationContext();
        mDBHelper = new ScannedAppDBHelper(mContext, DB_NAME);
    }

    private long addRecord(SQLiteDatabase db, ScannedAppInfo scannedInfo) {
        long insertResult = -1;
        ContentValues cv = new ContentValues();
        try {
            cv.put(COLUMN_FILE_SIZE, scannedInfo.fileSize);
            cv.put(COLUMN_LAST_MODIFIED, scannedInfo.lastModified);
            cv.put(COLUMN_ENGINE_VERSION, scannedInfo.engineVersion);
            cv.put(COLUMN_SUB_ITEMS, scannedInfo.subItems);
            // With a null or empty detection array the column is left out. Because REPLACE deletes
            // and reinserts the row, an older blob for the package then falls back to the NULL
            // default.
            if (scannedInfo.detection != null && scannedInfo.detection.length > 0) {
                cv.put(COLUMN_DETECTION, SerializationHelper.serialize(ConstructDetectionInfoArray(scannedInfo.detection)));
            }
            cv.put(COLUMN_PKG, scannedInfo.pkg);
            cv.put(COLUMN_APP_HASH, scannedInfo.appHash);
            insertResult = db.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception ex) {
            McLog.INSTANCE.d(TAG, ex, "addRecord()");
        }

        // The row id from insertWithOnConflict is reduced to 0 for success and -1 for failure,
        // which is what add passes on.
        return (insertResult < 0) ? -1 : 0;
    }
}
