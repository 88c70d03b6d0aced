/*
 * Reads and writes rows of the tb_appid table, which maps an app id to a state string and a
 * metering-data string. Every method resolves its database through CspDbConfig and CspDbFactory,
 * opens it, runs one query or upsert, and closes it in a finally block. The two writers share one
 * static fair lock so their update-then-insert sequences don't interleave; reads take no lock.
 * Failures are logged and turned into default return values instead of exceptions.
 */
package com.zenrivio.csp.internal.base.servicediscovery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/*
* class for DB operation for tb_appId table 
*/
public class CspAppIdStore {
    private static final String TAG = CspAppIdStore.class.getSimpleName();

    private static final String TABLE_APP_ID = "tb_appid";
    private static final String COLUMN_APP_ID = "app_id";
    private Context context = null;

    private static final String COLUMN_STATE = "state";
	private static final String COLUMN_METERING_DATA = "ppMeteringData";
	
    private static final String szAppIdGet = "SELECT * FROM " + TABLE_APP_ID;

    private static final String szAppIdGetStatus = "SELECT " + COLUMN_STATE + " FROM " + TABLE_APP_ID
            + " where " + COLUMN_APP_ID + "=?";
  	private static final String szAppIdGetPPVersion = "SELECT " + COLUMN_METERING_DATA + " FROM " + TABLE_APP_ID
              + " where " + COLUMN_APP_ID + "=?";
    /**
     * Being static, this lock serialises writers across every instance in the process. Fairness
     * grants it in request order.
     */
    private static final ReentrantLock lock = new ReentrantLock(true);

    /**
    * Constructor
    */
    public CspAppIdStore(Context context) {
        this.context = context;
    }

    public ContentValues getContentValues() {
        return new ContentValues();
    }

    /**
    * return db object for specific db category 
    */
    public ICspDatabase getDB(DBCategory category) {
        return CspDbFactory.getInstance().getDB(category);
    }

    /**
     * return hashmap of complete data in tb_appid table.
     */
    public HashMap<String, String> get() {
        // Each row maps column 0 to column 1 of SELECT *, so the result depends on the table's
        // column order. A failed open returns the empty map, and an exception midway returns the
        // rows read so far.
        HashMap<String, String> retHash = new HashMap<String, String>();
        ICspDatabase cspDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_APP_ID));
        Cursor cursor = null;

        try {
        	if(!cspDB.openDB(context, true))
        		return retHash;

	        cursor = cspDB.getCursor(szAppIdGet, null);
	
	        if (cursor.moveToFirst()) {
	
	            do {
	                retHash.put(cursor.getString(0), cursor.getString(1));
	            } while (cursor.moveToNext());
	        }
        } catch(Exception e) {
        	Tracer.e(TAG, "Exception in get : " + e.getMessage());
        } finally {
        	if(cursor != null && !cursor.isClosed()){
        		cursor.close();
        	}
        	// This runs even on the early return above, so closeDB is called whether or not openDB
        	// succeeded.
        	cspDB.closeDB();
        }

        return retHash;
    }

    /**
     * method to fetch state of appid.
     */
    public String get(String appId) {
        // An unknown app id, a failed open, or a null or empty state all yield "0". That is the
        // same state storePPVersion writes for rows it creates.
        String retVal = "0";
        ICspDatabase cspDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_APP_ID));
        Cursor cursor = null;

        try {
        	if(!cspDB.openDB(context, true))
        		return retVal;
	
	        cursor = cspDB.getCursor(szAppIdGetStatus, new String[] { appId });
	
	        if (cursor.moveToFirst()) {
	            retVal = cursor.getString(0);
	        }
	
	        if (retVal == null || retVal.isEmpty()) {
	            retVal = "0";
	        }
        } catch(Exception e) {
        	Tracer.e(TAG, "Exception in get : " + e.getMessage());
        } finally {
        	if(cursor != null && !cursor.isClosed()){
        		cursor.close();
        	}
        	cspDB.closeDB();
        }
        return retVal;
    }
    
  	/**
       * method to fetch ppversion of the product pack.
       */
      public String getPPVersion(String appId) {
          // Unlike get(appId), nothing is normalised here. A missing row or a failed open returns
          // null, and a stored empty string is returned as is.
          String metering_data = null;
          ICspDatabase cspDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_APP_ID));
          Cursor cursor = null;

          try {
          	if(!cspDB.openDB(context, true))
          		return metering_data;

          	  cursor = cspDB.getCursor(szAppIdGetPPVersion, new String[] { appId });

	          if (cursor.moveToFirst()) {
	        	  metering_data = cursor.getString(0);
	          }
          } catch (Exception e) {
        	  Tracer.e(TAG, "Exception in getPPVersion : " + e.getMessage());
          } finally {
          	if(cursor != null && !cursor.isClosed()){
          		cursor.close();
          	}
          	cspDB.closeDB();
          }
          return metering_data;
      }
    /**
     * method to Store state corrosponding to appid.
     */

    public boolean store(String appId, String state) {
        ICspDatabase cspDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_APP_ID));
        long ret = -1;

        lock.lock();

        try {
        	if(!cspDB.openDB(context, true))
        		return false;

	        ContentValues cv = getContentValues();
	        cv.put(COLUMN_APP_ID, appId);
	        cv.put(COLUMN_STATE, state);
	
	        // The update runs first. A result of zero or less means no row exists for this app id,
	        // so the insert below creates one. For a new id "abc" with state "1", the update
	        // touches nothing and the insert writes app_id "abc", state "1", ppMeteringData "".
	        ret = cspDB.updateRecord(TABLE_APP_ID, cv, COLUMN_APP_ID + "=?", new String[] { appId });
	
	        if (ret <= 0) {
	        	cv.put(COLUMN_METERING_DATA, "");
	            ret = cspDB.insertRecord(TABLE_APP_ID, cv);
	        }
        } catch(Exception e) {
        	Tracer.e(TAG, "Exception in Store : " + e.getMessage());
        } finally {
        	// The nested finally releases the lock even if closeDB throws, so one failed close
        	// can't block later writers.
        	try {
        		cspDB.closeDB();
        	} finally {
        		lock.unlock();
        	}
        }

        // A positive result from the update or the insert counts as success. A failed open or an
        // exception leaves ret at -1 and returns false.
        if (ret > 0) {
            return true;
        }

        return false;
    }
    
    /**
     * method to Store ppVersion corrosponding to appid.
     */

  public boolean storePPVersion(String appId, String metering_data) {
      ICspDatabase cspDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_APP_ID));
      long ret = -1;
      lock.lock();
      try {
      	if(!cspDB.openDB(context, true))
      		return false;

	        ContentValues cv = getContentValues();
	        cv.put(COLUMN_APP_ID, appId);
	        cv.put(COLUMN_METERING_DATA, metering_data);
	
	        ret = cspDB.updateRecord(TABLE_APP_ID, cv, COLUMN_APP_ID + "=?", new String[] { appId });
	
	        // This mirrors store: a new row gets state "0", so get(appId) reports the same default
	        // as for an unknown id.
	        if (ret <= 0) {
	        	cv.put(COLUMN_STATE, "0");
	            ret = cspDB.insertRecord(TABLE_APP_ID, cv);
	        }
      } catch(Exception e) {
    	  Tracer.e(TAG, "Exception in storePPVersion : " + e.getMessage());
      } finally {
      	try {
      		cspDB.closeDB();
      	} finally {
      		lock.unlock();
      	}
      }

      if (ret > 0) {
          return true;
      }

      return false;
  }
}
