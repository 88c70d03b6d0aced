/*
 * Persists per-app, per-category custom policy rows in the tb_custompolicy table and reads them
 * back. Writes (store and setParams) build a ContentValues row and push it through an
 * update-then-insert routine into every database CspDbConfig lists for the table. Each database
 * visit is made while holding one process-wide lock. Reads (getApps, get, getParams) query only
 * the primary database for the table and take no lock. setParams records the request parameters
 * and resets the TTL to the current time, while store() writes a fetched config with its own TTL,
 * eTag and extra info; each call opens and closes its database itself.
 */
package com.zenrivio.csp.internal.base.policy.custompolicy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.core.util.Pair;

import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class CspCustomPolicyStore {

    private static final String TABLE_CUSTOM_POLICY = "tb_custompolicy";
    private static final String COLUMN_APP_ID = "appId";
    private static final String COLUMN_CATEGORY = "category";
    private static final String COLUMN_CONFIG = "config";
    private static final String COLUMN_TTL = "ttl";
    private static final String COLUMN_ETAG = "etag";
    private static final String COLUMN_ADDITIONALINFO = "respAdditionalInfo";
    private static final String COLUMN_PARAMS = "params";

    // Add a private static reentrant lock object for table update
    private static final ReentrantLock lock = new ReentrantLock(true);
    private Context mContext;
    private static final String TAG = CspCustomPolicyStore.class.getSimpleName();

    public CspCustomPolicyStore(Context context){
        mContext = context;
    }

    /**
     * This function stores custom policy request into every database configured for the table.  It returns true on success.
     *
     * @param appId       Application Id
     * @param category    Category for which custom policy is fetched
     * @param contentValues    Content value contains last request
     * @return boolean    true if any write succeeded, false otherwise
     */
    private boolean storeParamsInAllDb(String appId, String category, ContentValues contentValues) {
        // Becomes true when any one database reports a positive row result, so a failed write to
        // one database alone does not make the call return false.
        boolean success = false;
        for (DBCategory dbCategory : CspDbConfig.getDbForTable(TABLE_CUSTOM_POLICY)) {
            ICspDatabase db = getDB(dbCategory);

            lock.lock();
            try{
                // A failed open skips to the next database; the finally block still runs, closing
                // the handle and unlocking.
                if (!db.openDB(mContext, true)) {
                    Tracer.e(TAG, "Failed to open core database while storing policy");
                    continue;
                }

                // The row is keyed by appId plus category. An update result of zero or less falls
                // through to an insert.
                long rowId = db.updateRecord(TABLE_CUSTOM_POLICY, contentValues, COLUMN_APP_ID + " = ? AND " + COLUMN_CATEGORY  + " = ?", new String[]{appId, category});
                if (rowId <= 0) {
                    // update was not successful which means record does not exist. So insert the record.
                    contentValues.put(COLUMN_APP_ID, appId);
                    rowId = db.insertRecord(TABLE_CUSTOM_POLICY, contentValues);
                }
                if (rowId > 0) {
                    success = true;
                }
            } catch (Exception e) {
                // Exceptions are logged for the current database and do not stop the loop over the
                // remaining databases.
                Tracer.e(TAG, "Exception in storeParamsInCoreDb : " + e.getMessage());
            }finally {
                db.closeDB();
                lock.unlock();
            }
        }
        return success;
    }

    /**
     * This function stores the parameters to the db for primary DB success and backup database for each successful write.  It returns true on success.
     *
     * @param appId - APP ID
     * @param category - Category
     * @param contentValues - Content value contains last request
     * @return boolean - true if successful, false otherwise
     */
    private boolean storeToAllDatabases(String appId, String category, ContentValues contentValues) {
        // Same update-then-insert flow as storeParamsInAllDb, but the values passed in from
        // store() already carry appId, so nothing is added before the insert.
        boolean success = false;
        //update policy content in Primary and Backup DB
        for (DBCategory dbCategory : CspDbConfig.getDbForTable(TABLE_CUSTOM_POLICY)) {
            ICspDatabase db = getDB(dbCategory);

            lock.lock();
            try{
                if (!db.openDB(mContext, true)) {
                    Tracer.e(TAG, "Failed to open database while storing policy");
                    continue;
                }
                long rowId = db.updateRecord(TABLE_CUSTOM_POLICY, contentValues, COLUMN_APP_ID + " = ? AND " + COLUMN_CATEGORY + " = ?", new String[]{appId, category});
                if (rowId <= 0) {
                    // update was not successful which means record does not exist. So insert the record.
                    rowId = db.insertRecord(TABLE_CUSTOM_POLICY, contentValues);
                }
                if (rowId > 0){
                    success = true;
                }
            } catch (Exception e) {
                Tracer.e(TAG, "Exception in storeToCoreDatabase : " + e.getMessage());
            }finally {
                db.closeDB();
                lock.unlock();
            }
        }
        return success;
    }

    /**
     * This function returns a list of pairs of Application ID and category for which custom policy is available/stored from Database.
     *
     * @return ArrayList of application id and category pairs that have policy
     */

    public ArrayList<Pair<String,String>> getApps(){
        ArrayList<Pair<String, String>> apps = new ArrayList<>();
        // Only the primary database is read. On open failure or an exception, the list built so
        // far is returned, possibly empty but never null.
        ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_CUSTOM_POLICY));

        Cursor c = null;
        try {
            if (!db.openDB(mContext, true)) {
                Tracer.e(TAG, "Failed to open database while storing policy");
                return apps;
            }

            // There is no WHERE clause, so every stored row yields one pair. Column 0 is appId and
            // column 1 is category, matching the select order.
            String query = "SELECT "+ COLUMN_APP_ID + "," + COLUMN_CATEGORY  + " FROM " + TABLE_CUSTOM_POLICY ;
            c = db.getCursor(query, null);
            if (c != null && c.moveToFirst()) {

                do {
                    String appId = c.getString(0);
                    String category = c.getString(1);
                    Tracer.i(TAG,"Adding appId"+appId);
                    apps.add(Pair.create(appId,category));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in Store : " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            db.closeDB();
        }
        return apps;
    }
    /**
     * This function returns a custom policy object with corresponding custom policy configuration from Database.
     *
     * @param appid     Application Id
     * @param category   Category for which custom policy is fetched
     * @return CspCustomPolicy     Custom policy content
     */

    public CspCustomPolicy get(String appid , String category){
        CspCustomPolicy cspCustomPolicy = null;
        // Returns null when the database cannot be opened or no row matches the appId and
        // category.
        ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_CUSTOM_POLICY));

        Cursor c = null;
        try {
            if (!db.openDB(mContext, true)) {
                Tracer.e(TAG, "Failed to open database while getting custom policy");
                return cspCustomPolicy;
            }

            String query = "SELECT " + COLUMN_CONFIG + ", " + COLUMN_TTL + ", " + COLUMN_ETAG + ", " + COLUMN_ADDITIONALINFO + " FROM " + TABLE_CUSTOM_POLICY + " WHERE " + COLUMN_APP_ID + " = ? AND " + COLUMN_CATEGORY + " = ?";
            c = db.getCursor(query, new String[]{appid, category});
            if (c != null && c.moveToFirst()) {
                cspCustomPolicy = new CspCustomPolicy();
                String policy = c.getString(0);
                Tracer.i(TAG,"For appid="+appid+" and category="+category+" custom policy");
                cspCustomPolicy.setPolicy(policy);
                String ttlStr = c.getString(1);
                long currentTime = DeviceUtils.getCurrentTime();

                // The TTL is stored as a string holding an absolute time. For example, a stored
                // ttl of 1000 marks the policy stale when the current time is 1000 or later, while
                // a current time of 999 leaves it fresh. A stale policy is still returned with its
                // config.
                if (currentTime >= Long.valueOf(ttlStr)) {
                    Tracer.e(TAG, "Custom Policy for app " + appid + " has expired");
                    cspCustomPolicy.setStale(true);
                }
                cspCustomPolicy.seteTag(c.getString(2));
                cspCustomPolicy.setAdditionalInfo(c.getString(3));
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in get : " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            db.closeDB();
        }
        return cspCustomPolicy;
    }

    /**
     * Resolves the database for a category through the shared CspDbFactory instance; every read
     * and write in this class obtains its handle here.
     */
    public ICspDatabase getDB(DBCategory category){
        CspDbFactory factory = CspDbFactory.getInstance();
        return factory.getDB(category);
    }


    /**
     * Writes a fetched policy. A null eTag or null additional info is stored as an empty string,
     * while appid, category, config and ttl go in as given.
     */
    public boolean store(String appid, String category, String config, String ttl, String eTag, String addinfo){

        ContentValues values = new ContentValues();
        values.put(COLUMN_APP_ID, appid);
        values.put(COLUMN_CATEGORY,category);
        values.put(COLUMN_CONFIG,config);
        values.put(COLUMN_TTL,ttl);
        values.put(COLUMN_ETAG,eTag!=null ? eTag : "");
        values.put(COLUMN_ADDITIONALINFO,addinfo != null ? addinfo : "");
        return storeToAllDatabases(appid,category,values);
    }


    public CspCustomPolicyRequest getNewCspCustomPolicyRequest(){
        return new CspCustomPolicyRequest();
    }


    /**
     * Returns null if the database cannot be opened, no row matches, or the stored params text
     * fails loadJSON; exceptions are logged.
     */
    public CspCustomPolicyRequest getParams(String appid, String category){

        CspCustomPolicyRequest cspCustomPolicyRequest = null;
        ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_CUSTOM_POLICY));

        Cursor c = null;
        try {
            if (!db.openDB(mContext, true)) {
                Tracer.e(TAG, "Failed to open database while getParams");
                return cspCustomPolicyRequest;
            }
            String query = "SELECT " + COLUMN_PARAMS + " FROM " + TABLE_CUSTOM_POLICY + " WHERE " + COLUMN_APP_ID + " = ? AND " + COLUMN_CATEGORY + " = ?";
            c  = db.getCursor(query,new String[]{appid,category});
            if (c.moveToFirst()) {
                String params = c.getString(0);
                cspCustomPolicyRequest = getNewCspCustomPolicyRequest();
                // A request whose stored JSON does not load is discarded rather than returned half
                // filled.
                if(cspCustomPolicyRequest.loadJSON(params) == false){
                    cspCustomPolicyRequest = null;
                }
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in getParams : " + e.getMessage());
        }finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            db.closeDB();
        }
        return cspCustomPolicyRequest;
    }

    public boolean setParams(String appid, CspCustomPolicyRequest policyParam, String config){
        boolean success = false;
        // A null request writes nothing and returns false.
        if(policyParam == null){
            Tracer.e(TAG,"Invalid policyRequest");
            return success;
        }

        String additionalInfo = "";

        // When keep-old-policy is set and the stored policy for this app and category passes
        // StringUtils.isValidString, the stored config and additional info replace the config
        // argument. This keeps a params refresh from overwriting an existing policy. Otherwise the
        // given config is used with empty additional info.
        if(policyParam.getPolicyRequest() != null && policyParam.getPolicyRequest().isKeepOldPolicy()){
            Tracer.i(TAG,"Keep Existing Custom Policy is true");
            CspCustomPolicy existingPolicy = get(appid,policyParam.getCategory());
            if(existingPolicy != null && StringUtils.isValidString(existingPolicy.getPolicy())){
                Tracer.i(TAG,"already policy exists for appid:"+appid);
                config = existingPolicy.getPolicy();
                additionalInfo = existingPolicy.getAdditionalInfo();
            }
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_CATEGORY, policyParam.getCategory());
        contentValues.put(COLUMN_PARAMS, policyParam.toJSON());
        contentValues.put(COLUMN_CONFIG, config);
        // The eTag is cleared on every params write.
        contentValues.put(COLUMN_ETAG, "");
        contentValues.put(COLUMN_ADDITIONALINFO,additionalInfo);
        // The TTL is set to the current time, so a get() at that time or later flags the row stale
        // until store() writes a new ttl.
        contentValues.put(COLUMN_TTL, String.valueOf(DeviceUtils.getCurrentTime()));

        // Routed through storeParamsInAllDb, which adds appId to the row before any insert.
        return storeParamsInAllDb(appid,policyParam.getCategory(),contentValues);
    }

}
