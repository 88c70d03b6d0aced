package com.zenrivio.csp.internal.base.telemetry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Storage class to insert and retrieve telemetry values from the database
 */
public class CspTelemetryStore {
    private static final String TAG = "CspTelemetryStore";
    private Context mContext = null;

    // Database table column definition
    private static final String TABLE_NAME = "tb_telemetrystore";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_JSON_VALUE = "jsonvalue";

    /**
     * A fair lock, although none of the methods shown here acquire it.
     */
    private static final ReentrantLock lock = new ReentrantLock(true);


    /**
     * Instantiates a new Csp telemetry store.
     *
     * @param context the context
     */
    public CspTelemetryStore(Context context) {
        this.mContext = context;

    }

    public void clear() {
        DBCategory category = CspDbConfig.getPrimaryDBForTable(TABLE_NAME);
        ICspDatabase database = getDB(category);
        try {
            if (!database.openDB(mContext, false)) {
                Tracer.e(TAG, "Failed to open database while clear");
                return;
            }
            // Null selection and arguments delete every row in the table.
            database.deleteRecord(TABLE_NAME, null, null);
        } catch (Exception exp) {
            Tracer.e(TAG, "Exception in clear : " + exp.getMessage());
        } finally {
            database.closeDB();
        }
    }


    /**
     * Retrieves all stored telemetry JSON values.
     *
     * @return - An arraylist of the stored JSON values, or null when there are none
     *         or the database could not be opened
     */
    public ArrayList<String> get() {
        ArrayList<String> returnMap = null;
        Cursor cursor = null;
        DBCategory category = CspDbConfig.getPrimaryDBForTable(TABLE_NAME);
        ICspDatabase database = getDB(category);
        try {
            if (!database.openDB(mContext, false)) {
                Tracer.e(TAG, "Failed to open report database while retrieving");
                return returnMap;
            }

            String query = "select " + COLUMN_ID + "," + COLUMN_JSON_VALUE + "  from " +
                    TABLE_NAME + " ";
            cursor = database.getCursor(query, null);
            // moveToFirst is false on an empty table, so the result stays null rather than
            // becoming an empty list.
            if (cursor.moveToFirst()) {
                returnMap = new ArrayList<>();
                do {
                    // Column 1 is the JSON value; the id in column 0 is read but not returned.
                    String eventJson = cursor.getString(1);
                    returnMap.add(eventJson);

                } while (cursor.moveToNext());

            }
        } catch (Exception exp) {
            Tracer.e(TAG, "Exception in get : " + exp.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // The database is closed on every path, including the early return when opening fails.
            database.closeDB();
        }
        return returnMap;
    }


    /* Creates a new ContentValues Object */
    public ContentValues getContentValues() {
        return new ContentValues();
    }


    /**
     * Gets an instance to the db of the given category
     *
     * @param type the type
     * @return the instance of the ICspDatabase
     */
    public ICspDatabase getDB(DBCategory type) {
        return CspDbFactory.getInstance().getDB(type);
    }


    /**
     * Inserts the given events into the telemetry table
     *
     * @param lastActiveEvents the last active events
     * @return Status of insertion. true when all are inserted else false
     */
    public boolean store( ArrayList<String> lastActiveEvents) {

        boolean isAdded = false;
        DBCategory category = CspDbConfig.getPrimaryDBForTable(TABLE_NAME);
        ICspDatabase database = getDB(category);


        if(lastActiveEvents==null)
        {
            Tracer.e(TAG, "items was null in store method");
            return isAdded;
        }

        try {
            if (!database.openDB(mContext, false)) {
                Tracer.e(TAG, "Unable to open ReportDatabase");
                return isAdded;
            }

        Iterator<String> iterator = lastActiveEvents.iterator();
        while (iterator.hasNext())
        {
            String item = iterator.next();
            ContentValues values = getContentValues();
            // Each row gets a random UUID as its id, so storing the same JSON twice creates two
            // rows.
            values.put(COLUMN_ID, UUID.randomUUID().toString());
            values.put(COLUMN_JSON_VALUE, item);
            // Stops at the first failed insert and returns false, but rows inserted before it stay
            // in the table.
            if (database.insertRecord(TABLE_NAME, values) < 0) {
                return isAdded;
            }

        }

        isAdded = true;
        } catch (Exception exp) {
            Tracer.e(TAG, "Exception in Store : " + exp.getMessage());
        } finally {
            // Runs after the early return inside the try as well, so the database is closed even
            // when an insert fails.
            database.closeDB();
        }
        return isAdded;
    }
}
