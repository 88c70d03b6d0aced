/*
 * Keeps user context properties as rows of tb_user_properties, one per key_name, with the value
 * encrypted through EncryptionManager and a datatype column that CommonUtils uses to cast the
 * decrypted text back to an object. The read, remove and set methods each fetch the shared
 * database from getDB, open it, and close it in a finally block. Writes go through set as an
 * update-then-insert on key_name, tagging rows with a property type and an updated-to-provider
 * flag, and the readers filter on those columns and decode each row through readPair. Read
 * failures are logged and give null, or for getCachedValuesForKeys the entries gathered so far,
 * instead of throwing.
 */
package com.zenrivio.bp.messaging.internal.persistance.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.zenrivio.bp.messaging.internal.EncryptionManager;
import com.zenrivio.bp.messaging.internal.constants.User_Context_Type;
import com.zenrivio.bp.messaging.internal.logging.Tracer;
import com.zenrivio.bp.messaging.internal.persistance.IMsgDatabase;
import com.zenrivio.bp.messaging.internal.persistance.MsgDatabase;
import com.zenrivio.bp.messaging.internal.utils.CommonUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MsgUserStore {

    private static final String logTag = "MsgUserStore";

    /**
     * Passed to MsgDatabase.getInstance and to every EncryptionManager call, so the same Context
     * drives both storage and encryption.
     */
    private Context context;

    public MsgUserStore(Context context) {
        this.context = context;
    }

    /**
     * Starts from the first row itself, so a cursor already moved by the caller is rewound.
     * Returns null rather than an empty map when the cursor is null or has no rows, and if two
     * rows share a key_name the later row wins.
     */
    private Map<String, Object> readCursorToMap(Cursor cursor) throws Exception {
        Map<String, Object> contextDataMap = null;
        if (cursor != null && cursor.moveToFirst()) {
            contextDataMap = new HashMap<>();
            do{
                Pair<String, Object> pair = readPair(cursor);
                if(pair != null) {
                    contextDataMap.put(pair.first, pair.second);
                }
            } while (cursor.moveToNext());
        }
        return contextDataMap;
    }

    /**
     * Reads only the current row, and the cursor must have selected the key_name, value and
     * datatype columns, as every query here does. The value is decrypted first and then cast by
     * its datatype; any exception from either step propagates to the caller.
     */
    private Pair<String, Object> readPair(Cursor cursor) throws Exception{
        String key = cursor.getString(cursor.getColumnIndex("key_name"));
        String encryptedvalue = cursor.getString(cursor.getColumnIndex("value"));
        String value = EncryptionManager.decrypt(context, encryptedvalue);
        String datatype = cursor.getString(cursor.getColumnIndex("datatype"));

        return new Pair<>(key, CommonUtils.getCastedObject(value, datatype));
    }

    /**
     * Re-encrypts every stored value in place. All rows are read and decrypted through
     * getContextData, turned back into text the same way set does, and written back with the
     * three-argument EncryptionManager.encrypt. Only the value column changes, so datatype,
     * propertytype and the flags keep their contents. Exceptions from encryption or the update
     * propagate to the caller.
     */
    public void encryptValuesOnUpgrade() throws Exception {
        IMsgDatabase db = getDB();
        if (!db.openDB()) return;
        // Null comes back for an empty table or a failed read, and then nothing is rewritten.
        Map<String, Object> savedValues = getContextData();
        if (savedValues != null && savedValues.isEmpty() == false) {

            Tracer.d(logTag, "Context data size = " + savedValues.size());
            Iterator<Map.Entry<String, Object>> iterator = savedValues.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry<String, Object> pair = iterator.next();
                String key = pair.getKey();

                Object value = pair.getValue();
                String tempValue = "";
                // Mirrors the text conversion in set, so the stored form of each value type is
                // unchanged.
                if (value instanceof Date) {
                    Date date = (Date)value;
                    tempValue = String.valueOf(date.getTime());
                } else {
                    tempValue = String.valueOf(value);
                }

                String encryptedValue = EncryptionManager.encrypt(context, tempValue, true);

                ContentValues values = new ContentValues();
                values.put("value", encryptedValue);
                // Matches on key_name, so if several rows share a key they all receive the value
                // that readCursorToMap kept for it.
                long affectedRows = db.updateRecord("tb_user_properties", values, "key_name = ?",
                        new String[]{key});

                Tracer.d(logTag, "Affected rows = " + affectedRows);


            }


        }
    }

    /**
     * Looks up each key with its own query and keeps only the first matching row. Returns null for
     * a null or empty key set or when the database can't be opened. Returns an empty map when none
     * of the keys exist, and on an exception returns the entries collected before the failure.
     */
    public Map<String, Object> getCachedValuesForKeys(Set<String> keys) {
        if(keys == null || keys.isEmpty()){
            return null;
        }
        Cursor cursor = null;
        IMsgDatabase db = getDB();
        Map<String, Object> contextDataMap = null;

        try {
            if (!db.openDB()) return null;
            contextDataMap = new HashMap<>();


            for (String key : keys) {

                // Closes the previous key's cursor before querying the next, so at most one cursor
                // is open at a time; the last one is closed in finally.
                if (cursor != null && !cursor.isClosed())
                    cursor.close();

                cursor = db.getCursor("select key_name,value,datatype from tb_user_properties where key_name=?",
                        new String[] {key});
                if (cursor != null && cursor.moveToFirst()) {
                    Pair<String, Object> pair = readPair(cursor);
                    if(pair != null) {
                        contextDataMap.put(pair.first, pair.second);
                    }


                }


            }

        }catch (Exception e) {
            Tracer.e(logTag, "Exception in get : " + e.getMessage());
        }finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();

            db.closeDB();
        }

        return contextDataMap;

    }


    /**
     * Function called to get the user context based on user context type and on whether it was updated to the provider.
     */
    public Map<String, Object> getContextBasedOnType(User_Context_Type user_context_type, boolean updatedToProvider) {

        Cursor cursor = null;
        IMsgDatabase db = getDB();
        Map<String, Object> contextDataMap = null;
        try {
            if (!db.openDB()) return null;
            String[] params = new String[2];
            params[0] = user_context_type.getValue();
            // The flag is matched as text, "true" or "false", the same form set writes into
            // updatedtoprovider.
            params[1] = String.valueOf(updatedToProvider);


           String query = "select key_name,value,datatype from tb_user_properties where propertytype=? and updatedtoprovider=?";

            cursor = db.getCursor(query, params);

            // Null when no row matches both the type and the flag.
            contextDataMap = readCursorToMap(cursor);

        } catch (Exception e) {
            Tracer.e(logTag, "Exception in get : " + e.getMessage());
        } finally {

            if (cursor != null && !cursor.isClosed())
                cursor.close();

            db.closeDB();
        }

        return contextDataMap;
    }

    /**
     * Function called to get full user context.
     */
    public Map<String, Object> getContextData() {

        Cursor cursor = null;
        IMsgDatabase db = getDB();
        Map<String, Object> contextDataMap = null;
        try {
            if (!db.openDB()) return null;

            // No filter, so rows of every property type and flag value are returned.
            cursor = db.getCursor("select key_name,value,datatype from tb_user_properties", null);
            // An empty table gives null. readCursorToMap moves to the first row again, so this
            // check does not skip a row.
            if (cursor.moveToFirst()) {
                contextDataMap = readCursorToMap(cursor);
            }
        } catch (Exception e) {
            Tracer.e(logTag, "Exception in getContextData : " + e.getMessage());
        } finally {

            if (cursor != null && !cursor.isClosed())
                cursor.close();

            db.closeDB();
        }

        return contextDataMap;
    }

    /**
     * Goes through MsgDatabase.getInstance with this store's context on each call rather than
     * caching a handle in a field.
     */
    public IMsgDatabase getDB() {
        return MsgDatabase.getInstance(context);
    }

    /**
     * Function called to remove the entry from the cache based on provided key.
     */
    public boolean remove(String key) {
        IMsgDatabase db = getDB();
        try {
            if (!db.openDB()) return false;

            // Zero deleted rows gives false, so removing a key that was never stored reports
            // failure.
            long status = db.deleteRecord("tb_user_properties", "key_name = ?",
                    new String[]{key});
            if (status <= 0) return false;
        } catch (Exception e) {
            Tracer.e(logTag, "Exception in set : " + e.getMessage());
            return false;
        } finally {
            db.closeDB();
        }

        return true;
    }

    /**
     * Function called to set the new user context passed.
     */
    public boolean set(Map<String, Object> newContextDataMap, User_Context_Type user_context_type, boolean updatedToProvider) {
        IMsgDatabase db = getDB();
        try {
            if (!db.openDB()) return false;

            // Checked after openDB, so a null or empty map still passes through finally and closes
            // the database.
            if (newContextDataMap == null || newContextDataMap.isEmpty()) return false;

            Iterator<Map.Entry<String, Object>> iterator = newContextDataMap.entrySet().iterator();

            while(iterator.hasNext()){

                Map.Entry<String, Object> pair = iterator.next();
                ContentValues values = new ContentValues();

                Object value = pair.getValue();
                String tempValue = "";
                // Dates are stored as epoch milliseconds, e.g. new Date(1500) becomes "1500".
                // Other values use String.valueOf, so a null value becomes the text "null".
                if (value instanceof Date) {
                    Date date = (Date)value;
                    tempValue = String.valueOf(date.getTime());
                } else {
                    tempValue = String.valueOf(value);
                }

                String encryptedValue = EncryptionManager.encrypt(context, tempValue);

                values.put("value", encryptedValue);
                values.put("datatype", CommonUtils.getObjectType(encryptedValue));
                values.put("propertytype", user_context_type.getValue());
                values.put("updatedtoprovider", String.valueOf(updatedToProvider));
                // Whole seconds by integer division, e.g. 5,999 ms gives "5".
                values.put("lastupdated", String.valueOf(System.currentTimeMillis()/1000));



                // Upsert: update the row with this key first and insert only when no row changed.
                // The insert adds key_name because the update values do not carry it.
                long status = db.updateRecord("tb_user_properties", values, "key_name = ?",
                        new String[]{pair.getKey()});
                if (status <= 0) {
                    values.put("key_name", pair.getKey());
                    db.insertRecord("tb_user_properties", values);
                }
            }


        } catch (Exception e) {
            Tracer.e(logTag, "Exception in set : " + e.getMessage());
            return false;
        } finally {
            db.closeDB();
        }
        return true;
    }

    /**
     * Like the two-argument overload but ignores the updated-to-provider flag, returning every key
     * of the given property type, or null when none match.
     */
    public Map<String, Object> getContextBasedOnType(User_Context_Type user_context_type) {

        Cursor cursor = null;
        IMsgDatabase db = getDB();
        Map<String, Object> contextDataMap = null;
        try {
            if (!db.openDB()) return null;

                cursor = db.getCursor("select key_name,value,datatype from tb_user_properties where propertytype=?",
                    new String[] {user_context_type.getValue()});

            contextDataMap = readCursorToMap(cursor);

        } catch (Exception e) {
            Tracer.e(logTag, "Exception in get : " + e.getMessage());
        } finally {

            if (cursor != null && !cursor.isClosed())
                cursor.close();

            db.closeDB();
        }

        return contextDataMap;
    }
}
