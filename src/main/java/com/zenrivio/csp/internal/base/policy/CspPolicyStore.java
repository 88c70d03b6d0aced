/*
 * Persists each app's policy row in the "tb_policy" table: writes go to every database configured
 * for that table, while reads use only the primary one plus a shared row cache. store and
 * setParams update the app's existing row or insert a new one, then evict the cached row so the
 * next get rereads it. get fills the cache on a miss and replaces a short expiry with the default
 * policy's. It also flags the result expired once the current time reaches last retrieval time
 * plus expiry. Writes serialize on one static lock shared by all instances, but reads do not take
 * it.
 */
package com.zenrivio.csp.internal.base.policy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenrivio.csp.internal.base.database.CspDatabaseCache;
import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * A class to store the CSP policy in database
 */
public class CspPolicyStore
{
    private static final String TAG = "CspPolicyStore";
    /**
     * Static and fair, so writes from every CspPolicyStore instance queue on it in arrival order;
     * get, getApps and getParams never acquire it.
     */
    private static final ReentrantLock lock = new ReentrantLock(true);
    private Context mContext;
    /**
     * Process-wide row cache: store and setParams evict the app's row after a successful write,
     * and get fills it after a successful read.
     */
    private CspDatabaseCache cspDatabaseCache;

    private static final String TABLE_POLICY = "tb_policy";

    private static final String COLUMN_APP_ID = "appId";
    private static final String COLUMN_CONFIG = "config";
    private static final String COLUMN_LAST_RETRIEVAL_TIME = "lastRetrievalTime";
    private static final String COLUMN_ETAG = "etag";
    private static final String COLUMN_PARAMS = "params";

    /**
     * Constructor of the class
     * @param context  Application context
     */
    public CspPolicyStore(Context context)
    {
        mContext = context;
        cspDatabaseCache = CspDatabaseCache.getInstance();
    }

    /**
     * Factory method to get Database instance
     * @param dbCategory category of database
     */
    public ICspDatabase getDB(DBCategory dbCategory) {
        return CspDbFactory.getInstance().getDB(dbCategory);
    }

    /**
     * These factories and getCspPolicyDefault build a fresh object on each call; get and getParams
     * obtain their helpers through them instead of calling constructors directly.
     */
    public CspPolicySerializer getNewCspPolicySerializer() {
        return new CspPolicySerializer();
    }

    public CspPolicyRequest getNewCspPolicyRequest() {
        return new CspPolicyRequest();
    }

    public CspPolicyInfo getNewCspPolicyInfo(String appId, JSONObject policyJson, CspPolicySerializer cspPolicy, String lastRetrievalTime) {
        return new CspPolicyInfo(appId, policyJson, cspPolicy, lastRetrievalTime);
    }

    public CspPolicyDefault getCspPolicyDefault(){
        return new CspPolicyDefault();
    }


    /**
     * Writes cv to every database listed for the policy table and returns true if at least one of
     * them accepted it. A database that fails to open or throws is logged and skipped, and the
     * loop moves on to the next one.
     */
    private boolean storeToAllDatabases(String appid, ContentValues cv) {
        ICspDatabase db;
        long rowId = 0;
        boolean storeResult = false;
        List<DBCategory> listDBCategory =  CspDbConfig.getDbForTable(TABLE_POLICY);
        for(DBCategory dbCategory : listDBCategory) {
            db = getDB(dbCategory);
            // The lock is taken and released per database, not across the whole loop, so another
            // writer can interleave between two databases.
            lock.lock();
            try
            {
                if (false == db.openDB(mContext,true))
                {
                    Tracer.e(TAG, "Failed to open database while storing policy");
                } else {
                    // A result of zero or less means no existing row matched this app id, so the
                    // same values are inserted instead; cv already carries the appId column from
                    // store.
                    rowId = db.updateRecord(TABLE_POLICY, cv, "appId = ?", new String[] {appid});
                    if (rowId <= 0) {
                        rowId = db.insertRecord(TABLE_POLICY, cv);
                    }
                    if (rowId > 0) {
                        storeResult = true;
                    }
                }
            }
            catch (Exception ex)
            {
                Tracer.e(TAG,"Exception in storeToCoreDatabase : " + ex.getMessage());
            }
            finally
            {
                // Nested finally releases the lock even if closeDB throws, so a failed close
                // cannot leave later writers blocked.
                try {
                    db.closeDB();
                } finally {
                    lock.unlock();
                }
            }
        }
        return storeResult;
    }
    /**
     * This method is used to store policy in database
     * @param appid app id for which policy is to be stored
     * @param policy policy JSON in string format
     * @param lastRetrievalTime last retrieval time
     * @param etag latest etag
     * @return true is store is successful else false
     */
    public boolean store(String appid, String policy, String lastRetrievalTime, String etag)
    {
        // A null or empty app id is logged and returns false without touching any database or the
        // cache.
        if (appid!= null && !appid.isEmpty())
        {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_APP_ID,appid);
            cv.put(COLUMN_CONFIG,policy);
            cv.put(COLUMN_LAST_RETRIEVAL_TIME,lastRetrievalTime);
            // A null etag is written as an empty string, so the column never holds null after a
            // store.
            if(etag!=null) {
                cv.put(COLUMN_ETAG,etag);
            } else {
                cv.put(COLUMN_ETAG,"");
            }
            // The cache is evicted only on success; if every database fails, the previously cached
            // row stays in use.
            if(storeToAllDatabases(appid, cv)) {
                cspDatabaseCache.removeRowFromCache(TABLE_POLICY,appid);
                return true;
            }
        }
        else
        {
            Tracer.e(TAG,"AppID passed to policy store is empty");
        }
        return false;
    }

    /**
     * Same update-then-insert loop as storeToAllDatabases, but cv arrives without an appId column.
     * That column is added only when an insert is needed, and because cv is reused across the
     * loop, later databases then receive it in their updates too.
     */
    private boolean storeParamsInAllDb(String appid,ContentValues cv) {
        ICspDatabase db;
        long rowId = 0;
        boolean storeResult = false;
        List<DBCategory> listDBCategory =  CspDbConfig.getDbForTable(TABLE_POLICY);
        for(DBCategory dbCategory : listDBCategory) {
            db = getDB(dbCategory);
            lock.lock();
            try
            {
                if (false == db.openDB(mContext,true))
                {
                    Tracer.e(TAG, "Failed to open core database while storing policy");
                } else {
                    rowId = db.updateRecord(TABLE_POLICY, cv, "appId = ?", new String[] {appid});
                    if (rowId <= 0) {
                        cv.put(COLUMN_APP_ID, appid);
                        rowId = db.insertRecord(TABLE_POLICY, cv);
                    }

                    if (rowId > 0) {
                        storeResult = true;
                    }
                }
            }
            catch (Exception ex)
            {
                Tracer.e(TAG,"Exception in storeParamsInCoreDb : " + ex.getMessage());
            }
            finally
            {
                try {
                    db.closeDB();
                } finally {
                    lock.unlock();
                }
            }
        }
        return storeResult;
    }

    /**
     * This method is used to store policy post request parameters in database
     * @param appid app id for which policy request parameters are to be stored
     * @param policyParameters policy post request parameters
     * @param policy policy response from server, to be cached until new policy is received
     * @return  true is store is successful else false
     */
    public boolean setParams(String appid,CspPolicyRequest policyParameters,String policy)
    {
        // Unlike store, this also rejects a null or empty policy and null request parameters,
        // logging and returning false.
        if (appid!= null && !appid.isEmpty() && policy!=null && !policy.isEmpty() && policyParameters != null)
        {
            // A freshly supplied policy starts its expiry window from the current time.
            String lastRetrievalTime = String.valueOf(DeviceUtils.getCurrentTime());
            // When the old policy should be kept and get returns one, its raw text replaces the
            // new policy and the retrieval time becomes "0". get then compares the current time
            // against 0 plus expiry, so with an expiry of 3600 any current time of 3600 or more
            // marks it expired on the next read.
            if(policyParameters.isKeepOldPolicy()){
                Tracer.i(TAG,"Keep Existing Policy is true");
                CspPolicyInfo cspPolicyInfo = get(appid);
                if(cspPolicyInfo != null && cspPolicyInfo.getRawPolicy()!=null) {
                    Tracer.i(TAG,"already policy exists for appid:"+appid);
                    policy = cspPolicyInfo.getRawPolicyAsString();
                    lastRetrievalTime = "0";
                }
            }

            ContentValues cv = new ContentValues();
            cv.put(COLUMN_PARAMS, policyParameters.toJSON());
            cv.put(COLUMN_CONFIG, policy);
            // The etag is always reset to empty here, whereas store writes the caller's value.
            cv.put(COLUMN_ETAG, "");
            cv.put(COLUMN_LAST_RETRIEVAL_TIME, lastRetrievalTime);
            if (storeParamsInAllDb(appid, cv)) {
                cspDatabaseCache.removeRowFromCache(TABLE_POLICY, appid);
                return true;
            }
        }
        else
        {
            Tracer.e(TAG,"AppID or policy passed to policy store is empty");
        }
        return false;
    }
    /**
     * Method is used to retrieve the policy
     * @param appid app id for which policy is to be retrieved
     * @return application policy
     */
    public CspPolicyInfo get(String appid)
    {
        Tracer.d(TAG,"Inside Get policy from policy store for app id : " + appid);

        // Reads come only from the primary database for the table, even though writes go to all
        // configured databases.
        ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_POLICY));
        CspPolicyInfo cspPolicyInfo = null;
        CspPolicyCspDatabaseCacheItem databaseRowCacheItem  = (CspPolicyCspDatabaseCacheItem) cspDatabaseCache.getDbRow(TABLE_POLICY,appid);
        // Cache miss: the row is loaded from the database and cached. On a hit, the database is
        // not opened at all.
        if(databaseRowCacheItem == null) {
            Tracer.d(TAG, "Policy cache not exists in db. Reading from database.." + appid);
            try {
                if (false == db.openDB(mContext,true)) {
                    Tracer.e(TAG, "Failed to open database for retrieving policy");
                    // Returning here still runs the finally block, which closes the database.
                    return null;
                }//if db not avialable or not opend

                ArrayList<String> dbRowData = db.getRowData("SELECT " + COLUMN_CONFIG + ", " + COLUMN_LAST_RETRIEVAL_TIME + ", " + COLUMN_ETAG
                        + " FROM " + TABLE_POLICY + " WHERE appid = ?", new String[]{appid});

                // Exactly three values are required. With no row or any other count, cspPolicyInfo
                // stays null, nothing is cached, and null is returned.
                if (dbRowData != null && dbRowData.size() == 3) {
                    CspPolicySerializer policy = getNewCspPolicySerializer();
                    // Malformed JSON throws here; the catch logs it and the method returns null
                    // without caching anything.
                    JSONObject jsonObject = new JSONObject(dbRowData.get(0));
                    if (policy.loadJSON(jsonObject)) {
                        // Any expiry below 10 in a non-default policy is overwritten with the
                        // default policy's expiry for this app. For example, a stored 0 becomes
                        // the default's value, and the patched value is what gets cached.
                        if(policy.getGeneralSettings().getPolicyExpiry() < 10 && !getCspPolicyDefault().isDefaultPolicy(policy)){
                            int policyExpiryFromDefault = getCspPolicyDefault().getDefaultPolicy(appid).getGeneralSettings().getPolicyExpiry();
                            policy.getGeneralSettings().setPolicyExpiry(policyExpiryFromDefault);
                            Tracer.i(TAG,"Filling default policy expiry,as it is zero for appid="+appid);
                        }

                        cspPolicyInfo = getNewCspPolicyInfo(appid,jsonObject,policy,dbRowData.get(1));
                        cspPolicyInfo.seteTag(dbRowData.get(2));
                        databaseRowCacheItem  = new CspPolicyCspDatabaseCacheItem(cspPolicyInfo);
                        cspDatabaseCache.setDbRow(TABLE_POLICY,appid, databaseRowCacheItem);
                    } else {
                        Tracer.d(TAG, "Failed to load policy from cache for app id :" + appid);
                        // Returning from inside the try still closes the database through the
                        // finally block.
                        return null;
                    }
                }
            } catch (Exception ex) {
                Tracer.e(TAG, "Exception in get : " + ex.getMessage());
            } finally {
                db.closeDB();
            }
        }

        // The expiry test runs on cache hits as well as fresh reads. Because the flag is set on
        // the cached object itself, it stays set for later callers until store or setParams evicts
        // the row.
        if(databaseRowCacheItem != null) {
            cspPolicyInfo = databaseRowCacheItem.getCspPolicyInfo();
            String lastRetrievalTimeStr = cspPolicyInfo.getLastRetrievalTime();
            long currentTime = DeviceUtils.getCurrentTime();
            Tracer.i(TAG,"Current Time is : " + currentTime +" and lastRetrieval Time is :" +lastRetrievalTimeStr);
            // Parsing sits outside the try, so a non-numeric retrieval time throws
            // NumberFormatException to the caller. With retrieval time 1000 and expiry 600, the
            // policy counts as expired once the current time reaches 1600.
            if (currentTime >= Long.valueOf(lastRetrievalTimeStr) + cspPolicyInfo.getPolicy().getGeneralSettings().getPolicyExpiry()) {
                Tracer.e(TAG, "Policy for app " + appid + " has expired");
                cspPolicyInfo.setTtlExpired(true);
            }
        }
        return cspPolicyInfo;
    }

    /**
     * Method used to retrieve all the applications for which the policy has been downloaded
     * @return all the applications for which the policy has been downloaded
     */
    public ArrayList<String> getApps()
    {
        // The list is never null: an open failure or exception returns whatever was collected so
        // far, possibly nothing.
        ArrayList<String> apps = new ArrayList<String>();
        ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_POLICY));
        Cursor cursor = null;
        try
        {
                if (false == db.openDB(mContext,true))
                {
                    Tracer.e(TAG, "Failed to open database while storing policy");
                    return apps;
                }

            // Lists the appId column of every row in the primary database only, in the order the
            // cursor returns them.
            cursor = db.getCursor("SELECT " + COLUMN_APP_ID + " FROM " + TABLE_POLICY,null);
            if(cursor.moveToFirst())
            {
                do {
                    apps.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        }
        catch (Exception ex)
        {
            Tracer.e(TAG,"Exception in Store : " + ex.getMessage());
        }
        finally
        {
            // The cursor is closed before the database it reads from.
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            db.closeDB();
        }
        return apps;
    }

    /**
     * This method is used to get policy post request parameters from database
     * @param appid app id for which policy request parameters are to be fetched
     */
    public CspPolicyRequest getParams(String appid)
    {
        // Stays null for an empty app id, an open failure, a missing row, a parse failure or any
        // exception.
        CspPolicyRequest cspPolicyParameters = null;
        if (appid == null || appid.isEmpty())
        {
            Tracer.e(TAG,"AppID or policy passed to policy store is empty");
            return cspPolicyParameters;
        }

        ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_POLICY));

        Cursor cursor = null;
        try
        {
            if (false == db.openDB(mContext,true))
            {
                Tracer.e(TAG, "Failed to open database while storing policy");
                return cspPolicyParameters;
            }

            String query = "SELECT " + COLUMN_PARAMS + " FROM " + TABLE_POLICY + " WHERE appid = ?";
            cursor = db.getCursor(query, new String[]{appid});

            if (cursor.moveToFirst())
            {
                String policyParamJSON = cursor.getString(0);
                Tracer.i(TAG,"For appid="+appid+" params="+policyParamJSON);
                cspPolicyParameters = getNewCspPolicyRequest();
                // When loadJSON reports failure, the partly loaded object is discarded and null is
                // returned.
                if (!cspPolicyParameters.loadJSON(policyParamJSON))
                    cspPolicyParameters = null;
            }
        }
        catch (Exception ex)
        {
            Tracer.e(TAG,"Exception in Store : " + ex.getMessage());
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            db.closeDB();
        }

        return cspPolicyParameters;
    }


}
