/*
 * Keeps per-app enrollment data in the tb_appData table, one row per app id, with the data column
 * encrypted through EncryptionManager on write and decrypted on read. Each operation gets the
 * database for its table through getDB, opens it, does its work, and in most cases closes it in a
 * finally block. store chooses between replace, update and insert. The getters return decrypted
 * data, app ids or last update times. encryptDataOnUpgrade rewrites every row's data with freshly
 * encrypted values, and getRegisteredChannels reads channel-to-token pairs from
 * tb_appregistration.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.encryption.EncryptionManager;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CspEnrollmentDataStore {
    private static final String TABLE_APP_DATA = "tb_appData";
    private static final String TABLE_APPREGISTRATION = "tb_appregistration";
    private static final String COLUMN_DATA = "data";
    private static final String COLUMN_APP_ID = "appid";
    /**
     * Selects the data column for one app id, bound as the only parameter; isExisting and
     * get(appId) both use it.
     */
    private final String enrollmentDataQuery = "SELECT data from "+ TABLE_APP_DATA +" WHERE "+ COLUMN_APP_ID +"=?";
    /**
     * The appid column is selected too, but getRegisteredChannels reads only columns 0 and 1.
     */
    private static final String CHANNELS_TO_TOKEN_QUERY = "SELECT channelname, token, appid  from "+ TABLE_APPREGISTRATION;
    private static final String COLUMN_LAST_UPDATE_TIME = "lastUpdateTime";
    private static final String TAG = CspEnrollmentDataStore.class.getSimpleName();
    private Context mContext = null;

    public CspEnrollmentDataStore(Context context)
    {
        mContext = context;
    }

    /**
     * Uses a database its caller has already opened and never opens or closes it, so it only works
     * inside a caller's open span, as in store. Returns true when at least one row matches the app
     * id.
     */
    private boolean isExisting(ICspDatabase db, String appId)
    {
        Cursor cursor = db.getCursor(enrollmentDataQuery, new String[]{appId});
        try {
            if (cursor.moveToFirst()) {
                return true;
            }
        }
        finally {
            if(cursor!= null && !cursor.isClosed())
                cursor.close();
        }
        return false;
    }

    /**
     * Returns true only when the open succeeds and at least one row is removed. An unknown app id,
     * a failed open or an exception all give false.
     */
    public boolean delete(String appId)
    {
        ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_APP_DATA));
        long deletedRows = 0;
        try
        {
            if (!db.openDB(mContext, true))
                return false;
            deletedRows = db.deleteRecord(TABLE_APP_DATA, COLUMN_APP_ID +" =?", new String[]{appId});
            if (deletedRows <= 0)
                return false;
        }
        catch (Exception ex)
        {
            Tracer.e(TAG,"Exception in delete : "+ ex.getMessage());
            return false;
        }
        finally
        {
            db.closeDB();
        }
        return true;
    }

    /**
     * Returns the decrypted data of the first matching row. It returns null when the open fails,
     * when no row matches, or when decryption or the query throws; exceptions are only logged.
     */
    public String get(String appId)
    {
        ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_APP_DATA));
        Cursor cursor = null;
        String data = null;
        try
        {
            if (!db.openDB(mContext, true))
                return null;
            cursor = db.getCursor(enrollmentDataQuery, new String[]{appId});
            if (cursor.moveToFirst()) {
                data =  cursor.getString(0);
                data = EncryptionManager.decrypt(mContext,data);
            }
        }
        catch (Exception ex)
        {
            Tracer.e(TAG,"Exception in "+TAG+" get : "+ ex.getMessage());
        }
        finally
        {
            if(cursor!= null && !cursor.isClosed())
                cursor.close();
            db.closeDB();
        }
        return data;
    }

    /**
     * Builds an app id to decrypted data map over all rows; if an app id appears twice, the later
     * row overwrites the earlier one. A failed open returns null, but an exception returns the map
     * as filled so far, so callers must handle both null and partial results.
     */
    public HashMap<String,String> get()
    {
        HashMap<String,String> dataMap = new HashMap<>();
        ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_APP_DATA));
        Cursor cursor = null;
        try
        {
            if (!db.openDB(mContext, true))
                return null;
            cursor = db.getCursor("SELECT " + COLUMN_APP_ID + ", " + COLUMN_DATA +" from "+ TABLE_APP_DATA, null);
            String appId;
            String encData;
            if (cursor.moveToFirst()) {
                do {
                    appId = cursor.getString(0);
                    encData = cursor.getString(1);
                    String decData = EncryptionManager.decrypt(mContext,encData);
                    dataMap.put(appId,decData);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception ex)
        {
            Tracer.e(TAG,"Exception in "+TAG+" get : "+ ex.getMessage());
        }
        finally
        {
            if(cursor!= null && !cursor.isClosed())
                cursor.close();
            db.closeDB();
        }
        return dataMap;
    }

    /**
     * Each call returns a new, empty ContentValues, which store then fills.
     */
    public ContentValues getContentValues()
    {
        return new ContentValues();
    }

    /**
     * Passes deletePrevious as false, so an existing row is updated in place rather than replaced.
     */
    public boolean store(String appId, String data)
    {
        return store(appId, data,false);
    }

    /**
     * Writes the app id, the encrypted data and the current time. Returns false when the open
     * fails, when the chosen write returns a non-positive result, or on any exception; the
     * database is closed in every case.
     */
    public boolean store(String appId, String data, boolean deletePrevious)
    {
        long row;
        ICspDatabase  db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_APP_DATA));
        try
        {
            if (!db.openDB(mContext, true))
                return false;

            ContentValues contentValues = getContentValues();
            contentValues.put(COLUMN_APP_ID, appId);
            contentValues.put(COLUMN_DATA, EncryptionManager.encrypt(mContext, data));
            // The time is stored as decimal text; getLastUpdateTime parses it back with
            // Long.valueOf, so it must stay a plain number.
            contentValues.put(COLUMN_LAST_UPDATE_TIME, String.valueOf(DeviceUtils.getCurrentTime()));
            if(deletePrevious) {
                row = db.replaceRecord(TABLE_APP_DATA, contentValues);
            } else {
                // The existence check reuses the handle opened above, before the finally block
                // closes it.
                if (isExisting(db,appId))
                    row = db.updateRecord(TABLE_APP_DATA, contentValues, COLUMN_APP_ID + "=?", new String[]{appId});
                else
                    row = db.insertRecord(TABLE_APP_DATA, contentValues);
            }
            if (row <= 0)
                return false;
        }
        catch (Exception ex)
        {
            Tracer.e(TAG,"Exception in Store : "+ ex.getMessage());
            return false;
        }
        finally
        {
            db.closeDB();
        }
        return true;
    }

    /**
     * Every method here gets its database handle from the CspDbFactory singleton through this
     * call.
     */
    public ICspDatabase getDB(DBCategory cat) {
        return CspDbFactory.getInstance().getDB(cat);
    }

    /**
     * Reads every row as plaintext through get(), then writes each value back encrypted with the
     * third encrypt argument set to true. Only the data column is changed, matched by app id.
     * Affected-row counts are only logged, and nothing is reported to the caller.
     */
    public void encryptDataOnUpgrade(){
        Tracer.d(TAG,"Encrypting CspEnrollmentDataStore");
        ICspDatabase  db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_APP_DATA));
        if (!db.openDB(mContext, true))
            return;

        HashMap<String,String> decryptedMap = get();
        for(Map.Entry<String,String> entry :decryptedMap.entrySet()){
            String appId = entry.getKey();
            String decryptedData = entry.getValue();
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_DATA, EncryptionManager.encrypt(mContext, decryptedData,true));
            long row = db.updateRecord(TABLE_APP_DATA, contentValues, COLUMN_APP_ID + " = ?", new String[]{appId});
            Tracer.d(TAG,"Affected rows = "+row);
        }
    }

    /**
     * Maps channel name to token from tb_appregistration. The app id column is ignored, so when
     * two apps share a channel name, the last row read wins. The result is an empty map when the
     * open fails, and may be partial after an exception.
     */
    public HashMap<String,String> getRegisteredChannels()
    {
        ICspDatabase  db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_APPREGISTRATION));
        HashMap<String, String> channelTokenMap = new HashMap<>();
        Cursor cursor = null;
        String channelName;
        String tokenValue;
        try
        {
            if (!db.openDB(mContext, true))
                return channelTokenMap;
            cursor = db.getCursor(CHANNELS_TO_TOKEN_QUERY, null);
            if (cursor.moveToFirst()) {
                do {
                    channelName = cursor.getString(0);
                    tokenValue = cursor.getString(1);
                    channelTokenMap.put(channelName, tokenValue);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception ex)
        {
            Tracer.e(TAG,"Exception in Store : "+ ex.getMessage());
        }
        finally
        {
            if(cursor!= null && !cursor.isClosed())
                cursor.close();
            db.closeDB();
        }
        return channelTokenMap;
    }

    /**
     * Lists the app id column of every row in cursor order without removing duplicates. Uniqueness
     * therefore depends on store keeping one row per app id. Returns an empty list when the open
     * fails.
     */
    public ArrayList<String> getUniqueAppIds()
    {
        ArrayList<String> mAppIds = new ArrayList<>();
        Cursor cursor = null;
        ICspDatabase  db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_APP_DATA));
        try {
            if (!db.openDB(mContext, true))
                return mAppIds;
            cursor = db.getCursor("SELECT " + COLUMN_APP_ID + " from " + TABLE_APP_DATA, null);
            String appId;
            if (cursor.moveToFirst()) {
                do {
                    appId = cursor.getString(0);
                    mAppIds.add(appId);
                } while (cursor.moveToNext());
            }
        }catch (Exception ex)
        {
            Tracer.e(TAG,"Exception in "+TAG+" getUniqueAppIds : "+ ex.getMessage());
        }
        finally
        {
            if(cursor!= null && !cursor.isClosed())
                cursor.close();
            db.closeDB();
        }
        return mAppIds;
    }

    /**
     * Null means failure: the open failed, or the query or parsing threw. A stored value that is
     * null or not numeric makes Long.valueOf throw NumberFormatException. An empty list means the
     * table has no rows.
     */
    public ArrayList<Long> getLastUpdateTime() {
        ArrayList<Long> lastUpdateTimeList = null;
        Cursor cursor = null;
        ICspDatabase  db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_APP_DATA));
        try {
            if (!db.openDB(mContext, true))
                return lastUpdateTimeList;
            cursor = db.getCursor("SELECT " + COLUMN_LAST_UPDATE_TIME + " FROM " + TABLE_APP_DATA, null);
            lastUpdateTimeList = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    lastUpdateTimeList.add(Long.valueOf(cursor.getString(0)));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            Tracer.e(TAG, "Exception in " + TAG + " GetLastUpdateTime : " + ex.getMessage());
            // Discards any partly built list so callers never see incomplete results.
            lastUpdateTimeList = null;
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            db.closeDB();
        }
        return lastUpdateTimeList;
    }
}
