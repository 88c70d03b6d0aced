/*
 * Stores string values by name in a database table and reads them back, stamping each write with
 * the current time. set first tries to update the row whose name matches and inserts a new row
 * only when nothing was updated, so writing the same name again changes its value instead of
 * adding a row. Each call opens the database before its work and closes it in a finally block.
 * Writes go through a fair lock that is static, so all instances share it; reads take no lock.
 * Errors are logged and come back as false from set or null from get.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;

import java.util.concurrent.locks.ReentrantLock;

public class CdcPropertyStore {
	private static final String TAG = "CdcPropertyStore";
	/**
	 * The lock is static, so set calls on different store objects are also serialized; fairness
	 * hands the lock to waiting threads in arrival order.
	 */
	private static final ReentrantLock lock = new ReentrantLock(true);
    private static final String TABLE_CDC_PROPERTIES = "tb_cdcproperties";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_VALUE = "value";
    private static final String COLUMN_LAST_UPDATED = "lastupdated";
    
    private Context mContext;
    
    public ICspDatabase getDB(DBCategory category) {
		return CspDbFactory.getInstance().getDB(category); 
	}
    
    /**
     * A new ContentValues for each call, so values from one set never carry into another.
     */
    public ContentValues getContentValues() {
		return new ContentValues();
	}
    
    public CdcPropertyStore(Context context) {
    	mContext = context;
    }
    
    /**
	 * Store the CDC key value pair in database table.
	 * 
	 * @param key
	 * @param value
	 * @return true-If key value pair is stored 
	 */
    public boolean set(String key, String value) {
        // ret stays 0 if the database does not open or an exception is thrown, and set then
        // returns false.
        long ret = 0;
        ICspDatabase dbIf = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_CDC_PROPERTIES));
		lock.lock();
		try {
	        if(dbIf.openDB(mContext, true))
	        {
	            ContentValues values = getContentValues();
	            values.put(COLUMN_VALUE, value);
				values.put(COLUMN_LAST_UPDATED, String.valueOf(DeviceUtils.getCurrentTime()));
				String szClause = COLUMN_NAME + " = ?";
	            String[] args = {key};
	            // The update returns how many rows it changed; 0 means no row has this name, so
	            // the code falls through to an insert.
	            ret = dbIf.updateRecord(TABLE_CDC_PROPERTIES, values, szClause, args);
	            if(ret <= 0) {
	            	// The name column is needed only for the insert, because the update finds its
	            	// row through the where clause.
	            	values.put(COLUMN_NAME, key);
	            	ret = dbIf.insertRecord(TABLE_CDC_PROPERTIES, values);
	            }
			}
		} catch (Exception e) {
			Tracer.e(TAG, "Exception in set : " + e.getMessage());
		}finally {
			// The lock is taken before the try, so this unlock matches it on every path, including
			// exceptions.
			dbIf.closeDB();
			lock.unlock();
		}
		if(ret > 0)
			return true;
		return false;
    }
    
    /**
	 * Fetches the value of the key passed from the database table.
	 * 
	 * @param key
	 * @return value of the key or null, if key-value pair is not stored in database table.
	 */
    public String get(String key) {
        // Stays null when no row matches, the database does not open, or the query throws.
        String ret = null;
        ICspDatabase dbIf = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_CDC_PROPERTIES));
        Cursor cursor = null;
        try {
	        if(dbIf.openDB(mContext, true))
	        {	        	
	            String szQuery = "select " + COLUMN_VALUE + " from " + TABLE_CDC_PROPERTIES + " " + "where " + COLUMN_NAME + "=?";
	            cursor = dbIf.getCursor(szQuery, new String[]{key});	            
	            // Only the first returned row is read, so if several rows share a name, the first
	            // one wins.
	            if (cursor.moveToFirst())
	                ret = cursor.getString(0);	            
	        }
        }
        catch (Exception e)
        {
        	Tracer.e(TAG, "Exception in get : " + e.getMessage());
        }
        finally
        {
        	// cursor is still null if openDB returned false or getCursor threw.
        	if(cursor!=null) {
        		if(!cursor.isClosed())
            		cursor.close();
        	}
        	dbIf.closeDB();
        }
        return ret;
    }
}
