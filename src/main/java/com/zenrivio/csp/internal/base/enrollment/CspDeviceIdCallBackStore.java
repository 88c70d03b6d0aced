package com.zenrivio.csp.internal.base.enrollment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Class communicates the CSP database to store the intent filter in DB
 *
 */
public class CspDeviceIdCallBackStore {
    private static final String TAG = CspDeviceIdCallBackStore.class.getSimpleName();
    private static final String TABLE_DEVICE_CALLBACK = "tb_devicecallback";
    private static final String szcallbackget =
            "SELECT * FROM "+TABLE_DEVICE_CALLBACK;
    private static final String COLUMN_APP_ID = "appid";
    private static final String COLUMN_INTENT_FILTER = "dllpath";
    /**
     * A fair lock that serializes store() calls across every instance. get() does not take it.
     */
    private static final ReentrantLock lock = new ReentrantLock(true);

    /**
     * Context of the application
     */
    private Context context = null;

    /**
     * Constructor which stores the reference of the object passed in as Context
     *
     * @param context Context from the application
     * <br><br>Description : Constructor which stores the reference of the object passed in as Context
     */
    public CspDeviceIdCallBackStore(Context context) {
        this.context = context;
    }

    /**
     * Method that returns the ArrayList of DLLPaths from the DB with no sorting by time
     *
     * @return ArrayList<String> containing all cached DLLPath values from DB, or null if the DB could not be opened
     * @see Cursor
     *
     * <br>Description : Method that returns the ArrayList of DLLPaths from the DB with no sorting by time
     */
    public ArrayList<String> get(){
        Cursor cursor = null;
        ArrayList<String> data = new ArrayList<String>();
        ICspDatabase aemDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_DEVICE_CALLBACK));
        try
        {
            if (aemDB.openDB(context, true))
            {
                cursor = aemDB.getCursor(szcallbackget, null);
                if(cursor.moveToFirst())
                {
                    do{
                        // Column index 1 is read, so this depends on the table's column order from
                        // SELECT *, not on a column name.
                        data.add(cursor.getString(1));
                    }while(cursor.moveToNext());
                }
            }
            else
            {
                return null;
            }
        }
        catch(Exception e)
        {
            Tracer.e(TAG, "Exception in get : " + e.getMessage());
        }
        finally
        {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            aemDB.closeDB();
        }

        return data;
    }

    /**
     * Method to Get content values to be sorted
     * @return Content value that is to be stored in storage
     *
     * @see ContentValues
     * <br>Description : Method to Get content values to be sorted
     */
    public ContentValues getContentValues() {
        return new ContentValues();
    }

    /**
     * Method obtain a reference to the Primary Database
     *
     * @return reference to the Primary Database.
     * @see CspDbFactory
     * @see CspDbConfig
     * <br>Description : Method obtain a reference to the Primary Database
     */
    public ICspDatabase getDB(DBCategory category) {
        return CspDbFactory.getInstance().getDB(category);
    }

    /**
     * Method to Store the dllpath with their value and appid. Store appid to get the correct dllpath value on update
     *
     * @param appid application id.
     * @param dllpath dll path of the application.
     *
     * @return boolean - returns true if record has been stored in db.
     *
     * @see CspDbFactory
     * @see CspDbConfig
     * @see ContentValues
     * <br>Description : Method to Store the dllpath with their value and appid.
     *
     * <br>Store appid to get the correct dllpath value on update
     */
    public boolean store(String appid,String dllpath) {
        ICspDatabase aemDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_DEVICE_CALLBACK));
        try {
            // The lock is taken inside try, so the finally block always unlocks. If lock() threw,
            // unlock() would fail on a lock this thread does not hold.
            lock.lock();
            if (aemDB.openDB(context, true)) {
                ContentValues args = getContentValues();
                //Set dllpath
                args.put(COLUMN_INTENT_FILTER, dllpath);
                long updcount = aemDB.updateRecord(TABLE_DEVICE_CALLBACK, args, COLUMN_APP_ID + " = ?", new String[]{appid});
                // Works as an upsert: the record is updated by appid first, and a row is inserted
                // only when nothing matched. Without the lock, two concurrent calls could both
                // miss and insert duplicates.
                if (updcount <= 0) {
                    args.put(COLUMN_APP_ID, appid);
                    long insertcount = aemDB.insertRecord(TABLE_DEVICE_CALLBACK, args);
                    if (insertcount > 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
                else {
                    return true;
                }
            }
            else {

                return false;
            }
        }
        catch (Exception e){
            Tracer.e(TAG, "Exception in Store : " + e.getMessage());
            return false;
         }
        finally {
            aemDB.closeDB();
            lock.unlock();
        }

    }

}
