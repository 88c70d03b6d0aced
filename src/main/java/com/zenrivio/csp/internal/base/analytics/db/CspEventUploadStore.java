/*
 * Records, for each pair of app id and event type, the time of the last upload in the
 * tb_eventupload table. store writes one pair by updating its row, inserting a row when the update
 * touches none. get reads the stored time for one pair, and getAllItems reads all rows into a map.
 * Each of these three methods gets the table's primary database from CspDbFactory, opens it
 * writable and closes it in a finally block; only store takes the lock.
 */
package com.zenrivio.csp.internal.base.analytics.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenrivio.csp.internal.base.analytics.AppEventKey;
import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class  CspEventUploadStore {
	
	private static final String TAG = "CspEventUploadStore";
	private static final String TABLE_EVENT_UPLOAD = "tb_eventupload";
	private static final String COLUMN_APPID = "appid";
	private static final String COLUMN_EVENT_TYPE = "eventType";
	private static final String COLUMN_LAST_UPLOAD_TIME = "lastUploadTime";
	private static final String szEventUploadQuery = "SELECT lastUploadTime from " + TABLE_EVENT_UPLOAD + 
	" WHERE appid=? AND eventtype=?";
	private static final String szGetAllItemsQuery = "SELECT appid, eventtype, lastUploadTime from " + TABLE_EVENT_UPLOAD +";";
	
		
	private Context		mContext = null;
	/**
	 * Static and fair, so it is shared by all instances and waiting store calls get it in arrival
	 * order; get and getAllItems never take it.
	 */
	private static final ReentrantLock lock = new ReentrantLock(true);

	
	public CspEventUploadStore(Context context) {
		mContext = context;
	}
	
	/**
	 * Returns the lastUploadTime column of the first matching row as text. It returns null when no
	 * row matches, the database cannot be opened, or an exception is caught.
	 */
	public String get(String appId, String eventType, long lastUploadTime)
	{
		ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_EVENT_UPLOAD));
		Cursor cursor = null;
		String lastUploadTimeStr = null;
    	try
    	{
    		if (!db.openDB(mContext,true)) //open as writable
    		{
    			Tracer.e(TAG, "Failed to open database for retrieving lastUploadTime");
    			return null;
    		}
    		
	    	
	    	cursor = db.getCursor(szEventUploadQuery, new String[]{appId, eventType});
	    	if (cursor.moveToFirst())
	    		lastUploadTimeStr = cursor.getString(0);
    	}
    	catch (Exception e)
    	{
    		Tracer.e(TAG, "Exception in get : " + e.getMessage());
    	}
    	finally
    	{
    		if (cursor != null && !cursor.isClosed())
    		{
    			cursor.close();
    		}
    		db.closeDB();
    	}
		return lastUploadTimeStr;
	}
	
	/**
	 * Maps an AppEventKey built from appid and eventtype to the last upload time read as a long.
	 * If the open fails it returns an empty map; if an exception is caught it returns the entries
	 * read so far.
	 */
	public HashMap<AppEventKey, Long> getAllItems()
	{
		HashMap<AppEventKey, Long> h = new HashMap<AppEventKey, Long>();
		ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_EVENT_UPLOAD));
		Cursor cursor = null;
    	try
    	{
    		if (!db.openDB(mContext,  true))
    		{
    			Tracer.e(TAG, "Failed to open database for getting AllItems");
    			return h;
    		}
    		
	    	
	    	cursor = db.getCursor(szGetAllItemsQuery, null);
	    	if (cursor.moveToFirst())
	    	{
	    		do {
	    			AppEventKey e = new AppEventKey();
	    			e.setAppId(cursor.getString(0));
	    			e.setEventType(cursor.getString(1));
	    			h.put(e, cursor.getLong(2));
				} while (cursor.moveToNext());
	    	}
    	}
    	catch (Exception e)
    	{
    		Tracer.e(TAG, "Exception in get : " + e.getMessage());
    	}
    	finally
    	{
    		if (cursor != null && !cursor.isClosed())
    		{
    			cursor.close();
    		}
    		db.closeDB();
    	}
		return h;
	}
	
	public ContentValues getContentValues() {
		return new ContentValues();
	}
	
	public ICspDatabase getDB(DBCategory category) {
		return CspDbFactory.getInstance().getDB(category);
	}
	
	/**
	 * Update first, insert second. The update matches on app id and event type; when it reports 0
	 * or less, the same values are inserted as a new row. For example, the first call for ("a",
	 * "open") updates nothing and inserts, and a later call for the same pair updates that row.
	 */
	public boolean store(String appId, String eventType, long lastUploadTime)
	{
		long rowID = 0;
		ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_EVENT_UPLOAD));
		// Held across both the update and the fallback insert, so two concurrent store calls for
		// the same pair cannot both see no row and both insert.
		lock.lock();
    	try
    	{
    		if (!db.openDB(mContext,true)) //perform open as writable
    		{
    			Tracer.e(TAG, "Failed to open database while storing events upload info");
    			return false;
    		}
    		ContentValues values = getContentValues();
    		
	    	values.put(COLUMN_APPID, appId);
	    	values.put(COLUMN_EVENT_TYPE, eventType);
	    	values.put(COLUMN_LAST_UPLOAD_TIME, lastUploadTime);
	    	
	    	rowID = db.updateRecord(TABLE_EVENT_UPLOAD, values, COLUMN_APPID+"=? AND " + COLUMN_EVENT_TYPE + "=?",
	    			new String[]{appId, eventType});
	    	if (rowID <= 0)
	    	{
	    		rowID = db.insertRecord(TABLE_EVENT_UPLOAD, values);
	    	}
    	}
    	catch (Exception e)
    	{
    		Tracer.e(TAG, "Exception in Store : " + e.getMessage());
    	}
    	finally
    	{
    		// The nested finally releases the lock even if closeDB throws, so a failed close
    		// cannot leave later store calls blocked.
    		try
    		{
    			db.closeDB();
    		}
    		finally
    		{
    			lock.unlock();
    		}
    	}
		// An exception thrown before any write leaves rowID at 0, so the method reports false.
		return (rowID > 0);
	}
}
