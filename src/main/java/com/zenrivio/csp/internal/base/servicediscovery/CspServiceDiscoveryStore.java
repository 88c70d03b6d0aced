/*
 * Persists one service discovery record per app id into every database configured for its table,
 * and reads it back from the primary database through a shared row cache. Writes go through
 * storeToAllDatabase, which tries an update and falls back to an insert, holding one static lock
 * around each database. store and expireSDTTL evict the cached row after any successful write, so
 * the next get reloads it. get looks in the cache first, queries the primary database only on a
 * miss, caches the four-column row and then builds a CspServiceDiscovery from it.
 */
package com.zenrivio.csp.internal.base.servicediscovery;

import android.content.ContentValues;
import android.content.Context;

import com.zenrivio.csp.internal.base.database.CspDatabaseCache;
import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Database access for service discovery data
 */
public class CspServiceDiscoveryStore {
	private static final String TABLE_NAME = "tb_servicediscovery";
	private static final String COLUMN_APP_ID = "appid";
	private static final String COLUMN_SD_JSON = "sdjson";
	private static final String COLUMN_TTL = "ttl";
	private static final String COLUMN_ROUTING_PARAMS = "routing_params";
	private static final String COLUMN_ETAG = "etag";
	private static final String TAG = CspServiceDiscoveryStore.class.getSimpleName();
	
	/**
	 * Taken from CspDatabaseCache.getInstance() in the constructor; get looks up rows through
	 * getCspDatabaseCache() but stores them through this field.
	 */
	private CspDatabaseCache cspDatabaseCache;
	
	private Context context;
	
	public CspServiceDiscoveryStore(Context context){
		this.context = context;
		this.cspDatabaseCache = getCspDatabaseCache();
	}
	
	public CspDatabaseCache getCspDatabaseCache(){
		return CspDatabaseCache.getInstance();
	}
	
	public ContentValues getContentValues() {
		return new ContentValues();
	}
	
	public ICspDatabase getDB(DBCategory dbCategory){
		return CspDbFactory.getInstance().getDB(dbCategory);
	}
	
	public CspServiceDiscovery getCspServiceDiscovery(){
		return new CspServiceDiscovery();
	}
	
	/**
	 * Writes the same values to each database listed for the table and returns true if at least
	 * one accepted the row. A failure on one database is logged and does not stop the loop. The
	 * update matches on app id; when it touches no rows, the app id is added to values and the row
	 * is inserted. Because values is shared across iterations, the app id column stays in it for
	 * the later databases too.
	 */
	private boolean storeToAllDatabase(String appId, ContentValues values){
		ArrayList <DBCategory> dbCategories = CspDbConfig.getDbForTable(TABLE_NAME);
		boolean success = false;
		for(DBCategory dbCateogory:dbCategories){
			ICspDatabase database = getDB(dbCateogory);
			// The lock is taken per database, not for the whole loop, so writers from other
			// instances can run between two databases.
			lock.lock();
			try{
				if (database.openDB(context, true)) {
					long updNo = database.updateRecord(TABLE_NAME, values, COLUMN_APP_ID + "= ?", new String[]{appId});
					if (updNo <= 0) {
						values.put(COLUMN_APP_ID, appId);
						updNo = database.insertRecord(TABLE_NAME, values);
					}
					if (updNo > 0){
						success = true;
					}
				}
			}catch (Exception ex) {
				Tracer.e(TAG,"Exception in storeToCoreDatabase : " + ex.getMessage());
			} finally{
				// The nested finally releases the lock even if closeDB throws.
				try{
					database.closeDB();
				}finally {
					lock.unlock();
				}
			}
		}
		return success;
	}
	
	/**
	 * On an update only these four columns change; the app id is added only when an insert is
	 * needed.
	 */
	public boolean store(String appid, String sdJson, String ttl, String routingParams, String eTag) {
		ContentValues values = getContentValues();  
		values.put(COLUMN_SD_JSON, sdJson);
		values.put(COLUMN_TTL, ttl);
		values.put(COLUMN_ROUTING_PARAMS, routingParams);
		values.put(COLUMN_ETAG, eTag);
		boolean success = storeToAllDatabase(appid, values);
		if (success) {
			// Evicting here makes the next get read the new row from the primary database instead
			// of a cached copy from before the write.
			cspDatabaseCache.removeRowFromCache(TABLE_NAME, appid);
		}
		return success;
	}
	
	public boolean expireSDTTL(String appid){
		ContentValues values = getContentValues();  
		// Sets only the TTL to 0 in every configured database and leaves JSON, routing params and
		// etag as they were. A missing row is inserted with just the app id and TTL.
		values.put(COLUMN_TTL, Integer.valueOf(0));
		boolean success = storeToAllDatabase(appid, values);
		if (success) {
			cspDatabaseCache.removeRowFromCache(TABLE_NAME, appid);
		}
		return success;
	}
	
	public CspServiceDiscovery get(String appId) {
		// Reads go to the primary database only; the cache lookup below decides whether it is
		// opened at all.
		ICspDatabase database = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_NAME));
		boolean updateCache = false;
		CspServiceDiscoveryCacheItem cacheItem = (CspServiceDiscoveryCacheItem)getCspDatabaseCache().getDbRow(TABLE_NAME, appId);
		if(cacheItem == null){
			try{
				// An early return here still runs the finally block, so closeDB is called even
				// when opening failed.
				if (!database.openDB(context, true)) {
					Tracer.e(TAG, "Unable to open database");
					return null;
				}
				ArrayList <String> data = database.getRowData("SELECT " + COLUMN_SD_JSON +", "
						+ COLUMN_TTL +", "
						+ COLUMN_ROUTING_PARAMS
						+ "," 
						+ COLUMN_ETAG 
						+ " FROM "
						+ TABLE_NAME 
						+ " WHERE "
						+ COLUMN_APP_ID +"=?" , new String[]{appId});
				// The row is used only if exactly the four selected columns came back, in SELECT
				// order: JSON, TTL, routing params, etag.
				if(data != null && data.size() == 4){
					cacheItem = new CspServiceDiscoveryCacheItem(data);
					updateCache = true;
				} 
				
			}catch (Exception ex) {
				Tracer.e(TAG,"Exception in get : " + ex.getMessage());
			} finally{
				database.closeDB();
			}
		}
		if(cacheItem != null){
			if(updateCache){
				// Only rows freshly read from the database are written to the cache; a cache hit
				// is not stored again.
				cspDatabaseCache.setDbRow(TABLE_NAME, appId, cacheItem);
			}
			ArrayList <String> data =  cacheItem.getData();
			String sdJson = data.get(0);
			String sdTtl = data.get(1);
			String routingParams = data.get(2);
			String eTag = data.get(3);
			CspServiceDiscovery sdData = getCspServiceDiscovery();
			// If the stored JSON does not load, null is returned, though the row stays in the
			// cache.
			if(sdData.loadFromJson(sdJson)){
				sdData.setTtl(sdTtl);
				sdData.setRoutingParams(StringUtils.jsonStringToMap(routingParams));
				sdData.seteTag(eTag);
				return sdData;
			}
		}
		
		return null;
	}
	
	/**
	 * Static, so one lock covers every instance; fair mode hands it out in request order.
	 */
	private static final ReentrantLock lock = new ReentrantLock(true);
}
