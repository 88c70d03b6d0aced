/*
 * Keeps pairs of nonces in tb_devicenonceinfo, each row linking a first nonce (tempid1) to a
 * second (tempid2). store inserts a pair, get returns every second nonce recorded for a given
 * first nonce, and deleteAllNonce empties the table. Each method gets its database from
 * CspDbFactory, opens it itself and closes it in a finally block.
 */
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

/**
 * This Class has method to store temperory nonce pair which is useful in swap and 'under construction flow'
 * 
 *
 */
public class CspDeviceNonceStore {
    private static final String TAG = CspDeviceNonceStore.class.getSimpleName();

    private Context mContext = null;
    private static final String szOtherNonceQuery =
            "SELECT tempid2 FROM tb_devicenonceinfo where tempid1=?";
    private static final String TABLE_DEVICE_NONCE_INFO = "tb_devicenonceinfo";
    private static final String COLUMN_TEMP_ID_1= "tempid1";
    private static final String COLUMN_TEMP_ID_2 = "tempid2";

    public CspDeviceNonceStore(Context context) {
        mContext = context;
    }

    /**
     * Returns true only when at least one row was deleted. An already empty table, a database that
     * cannot be opened, or an exception all give false.
     */
    public boolean deleteAllNonce() {
        ICspDatabase aemDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_DEVICE_NONCE_INFO));
        try
        {
            if (aemDB.openDB(mContext, true))
            {
                // Delete ALL device nonce.
                long delcnt = aemDB.deleteRecord(TABLE_DEVICE_NONCE_INFO, null, null);
                if(delcnt > 0)
                {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            Tracer.e(TAG, "Exception in delete : " + e.getMessage());
        }
        finally
        {
            aemDB.closeDB();
        }

        return false;
    }
    /**
     * Never returns null: the list is empty when the database cannot be opened, nothing matches,
     * or an exception occurs. Example: after store("a","b") and store("a","c"), get("a") holds
     * both "b" and "c", in the order the database returns them.
     */
    public ArrayList<String> get(String nonce1) {
        Cursor cursor = null;
        ArrayList<String> data = new ArrayList<String>();
        ICspDatabase cspDatabase = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_DEVICE_NONCE_INFO));
        try {
            if (cspDatabase.openDB(mContext, true)) {
                cursor = cspDatabase.getCursor(szOtherNonceQuery,
                        new String[]{nonce1});
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // Index 0 is tempid2, the only column the query selects.
                        data.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
            } else {
              // Returns the empty list; the finally block still closes the database.
              return data;
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in get : " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            cspDatabase.closeDB();
        }

        return data;
    }

    public ContentValues getContentValues() {
        return new ContentValues();
    }

    public ICspDatabase getDB(DBCategory category) {
        return CspDbFactory.getInstance().getDB(category);
    }

    /**
     * Always inserts and never updates, so storing the same pair twice leaves two rows and get
     * then returns the second nonce twice. The result is true only when insertRecord reports a
     * positive value.
     */
    public boolean store(String temporaryNonce, String newNonce) {
        ICspDatabase cspDatabase = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_DEVICE_NONCE_INFO));
        try {
            if (cspDatabase.openDB(mContext, true)) {
                ContentValues args = getContentValues();
                //Set nonce 1
                args.put(COLUMN_TEMP_ID_1, temporaryNonce);
                //Set nonce 2
                args.put(COLUMN_TEMP_ID_2, newNonce);
                long insertcount = cspDatabase.insertRecord(TABLE_DEVICE_NONCE_INFO, args);
                if (insertcount > 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in CspDeviceIdStore Store : " + e.getMessage());
            return false;
        } finally {
            cspDatabase.closeDB();
        }
    }

}
