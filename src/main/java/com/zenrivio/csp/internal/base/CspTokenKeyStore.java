/*
 * Loads and caches per-app key material from the tb_keystore table, and writes it back. That
 * material is the app key, shared key, vendor id, hash iteration count, padding length, security
 * type and version. getTokenKeyStore returns a cached instance for an app id if one exists.
 * Otherwise it constructs one, and the constructor stores the Load result in a static flag.
 * getTokenKeyStore reads that flag right after construction and either caches and returns the
 * instance or returns null. store upserts a record by app id, trying an update before an insert.
 * Both paths open the primary database for the table and close it in a finally block.
 */
package com.zenrivio.csp.internal.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.HashMap;

public class CspTokenKeyStore {

    private static final String TAG = CspTokenKeyStore.class.getSimpleName();
    private static final String COLUMN_SECURITY_VERSION = "security_version";
    private static final String COLUMN_SECURITY_TYPE = "security_type";
    private static final String COLUMN_VENDOR_ID = "vendor_id";
    private static final String COLUMN_SHARED_KEY = "shared_key";
    private static final String COLUMN_APP_KEY = "app_key";
    private static final String COLUMN_SECURE_PADDING_LENGTH = "secure_padding_length";
    private static final String COLUMN_HASH_ITERATIONS = "hash_iterations";
    private static final String COLUMN_APP_ID = "app_id";

    /**
     * Shared by all instances and overwritten on each construction, so it reflects only the most
     * recent load.
     */
    private static boolean loaded = false;
    private static final String pszSelect = "SELECT * from tb_keystore WHERE app_id=?";
    /**
     * Cache keyed by app id holding only stores whose load succeeded; nothing in this class
     * removes entries.
     */
    private static HashMap<String, CspTokenKeyStore> cspTokenStoreMap = new HashMap<>();
    private final String TABLE_KEYSTORE = "tb_keystore";
    private String appId;
    private String appKey;
    /**
     * These defaults are kept when the stored column is null or empty.
     */
    private int secureHashIterationCount = 1000;
    private int securePaddingLength = 6;
    private String securityType;
    private String securityVersion;
    private String sharedKey;
    private String vendorId;

    private CspTokenKeyStore(Context context, String _appid) {
        loaded = Load(context, _appid);
    }

    /**
     * Returns false when the app key, shared key or vendor id is missing, or when an exception
     * occurs. Otherwise it returns true, even when the database fails to open or no row matches.
     */
    private boolean Load(Context context, String _appid) {
        ICspDatabase cspDb = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_KEYSTORE));
        Cursor cur = null;
        try {
            if (cspDb.openDB(context, true)) {
                String[] args = new String[]{_appid};
                cur = cspDb.getCursor(pszSelect, args);
                // Only the first matching row is read. Columns are read by position 1 to 7, so
                // these reads depend on the column order of tb_keystore, not on the COLUMN_ names.
                if (cur.moveToFirst()) {
                    // store the extracted data
                    appId = _appid;

                    appKey = cur.getString(1);
                    if (appKey == null || appKey.isEmpty()) {
                        // Returning here still runs the finally block, so the cursor and database
                        // are closed; getTokenKeyStore then discards this partly filled instance.
                        return false;
                    }

                    sharedKey = cur.getString(2);
                    if (sharedKey == null || sharedKey.isEmpty()) {
                        return false;
                    }

                    vendorId = cur.getString(3);
                    if (vendorId == null || vendorId.isEmpty()) {
                        return false;
                    }

                    String temp = cur.getString(4);
                    if (temp != null && !temp.isEmpty()) {
                        // For example, "500" sets 500 iterations. A non-numeric value throws
                        // NumberFormatException, which the catch below turns into a failed load.
                        secureHashIterationCount = Integer.valueOf(temp);
                    }
                    temp = cur.getString(5);
                    if (temp != null && !temp.isEmpty()) {
                        securePaddingLength = Integer.valueOf(temp);
                    }
                    securityType = cur.getString(6);
                    if (securityType == null || securityType.isEmpty()) {
                        // Normalised to an empty string so later reads and store never see null
                        // here.
                        securityType = "";
                    }
                    securityVersion = cur.getString(7);
                    if (securityVersion == null || securityVersion.isEmpty()) {
                        securityVersion = "";
                    }
                } else {
                    // record not found for this app id, an empty store is still returned
                }

            } else {
                // failed to open db, an empty store is still returned
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in getDbValue : " + e.getMessage());
            return false;
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
            cspDb.closeDB();
        }
        return true;
    }

    public static CspTokenKeyStore getTokenKeyStore(Context context, String _appid) {
        // A cached entry is returned without touching the database, so later changes to the row
        // are not reread for that app id.
        if (cspTokenStoreMap.containsKey(_appid)) {
            return cspTokenStoreMap.get(_appid);
        }

        CspTokenKeyStore tokenKeyStore = new CspTokenKeyStore(context, _appid);
        if (loaded) {
            cspTokenStoreMap.put(_appid, tokenKeyStore);
            return tokenKeyStore;
        }
        // null means the load failed; a missing row still counts as loaded and is cached with
        // empty fields.
        return null;
    }

    public String getAppId() {
        // Getters map a null field to an empty string, so store never writes null for these
        // columns.
        return (appId == null ? "" : appId);
    }

    public void setAppId(String appid) {
        appId = appid;
    }

    public String getAppKey() {
        return (appKey == null ? "" : appKey);
    }

    public void setAppKey(String appkey) {
        appKey = appkey;
    }

    public String getSharedKey() {
        return (sharedKey == null ? "" : sharedKey);
    }

    public void setSharedKey(String sharedkey) {
        sharedKey = sharedkey;
    }

    public String getVendorId() {
        return vendorId == null ? "" : vendorId;
    }

    public void setVendorId(String vendorid) {
        vendorId = vendorid;
    }

    public int getSecureHashIterationCount() {
        return secureHashIterationCount;
    }

    public void setSecureHashIterationCount(int hashloops) {
        this.secureHashIterationCount = hashloops;
    }

    public int getSecurePaddingLength() {
        return securePaddingLength;
    }

    public void setSecurePaddingLength(int padlength) {
        this.securePaddingLength = padlength;
    }

    public String getSecurityType() {
        return securityType == null ? "" : securityType;
    }

    public void setSecurityType(String type) {
        this.securityType = type;
    }

    public String getSecurityVersion() {
        return securityVersion == null ? "" : securityVersion;
    }

    public void setSecurityVersion(String version) {
        this.securityVersion = version;
    }

    /**
     * Public and non-final, so a subclass can supply its own ContentValues or database.
     */
    public ContentValues getContentValues() {
        return new ContentValues();
    }

    public ICspDatabase getDB(DBCategory category) {
        return CspDbFactory.getInstance().getDB(category);
    }

    /**
     * Writes the given store rather than this instance, and does not touch the cache. Integers are
     * saved as strings, which Load parses back with Integer.valueOf.
     */
    public boolean store(Context context, CspTokenKeyStore tokenKeyStore) {
        boolean status = false;
        ICspDatabase cspDb = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_KEYSTORE));
        try {
            if (cspDb.openDB(context, true)) {
                ContentValues values = getContentValues();
                values.put(COLUMN_APP_ID, tokenKeyStore.getAppId());
                values.put(COLUMN_APP_KEY, tokenKeyStore.getAppKey());
                values.put(COLUMN_SHARED_KEY, tokenKeyStore.getSharedKey());
                values.put(COLUMN_VENDOR_ID, tokenKeyStore.getVendorId());
                values.put(COLUMN_HASH_ITERATIONS, String.valueOf(tokenKeyStore.getSecureHashIterationCount()));
                values.put(COLUMN_SECURE_PADDING_LENGTH, String.valueOf(tokenKeyStore.getSecurePaddingLength()));
                values.put(COLUMN_SECURITY_TYPE, tokenKeyStore.getSecurityType());
                values.put(COLUMN_SECURITY_VERSION, tokenKeyStore.getSecurityVersion());
                // The update runs first; a result of 0 or less means no row changed, so an insert
                // is tried. status is true only if one of them returns a positive value, and any
                // exception is logged and leaves status false.
                long rowid = cspDb.updateRecord(TABLE_KEYSTORE, values, "app_id = ?",
                        new String[]{tokenKeyStore.getAppId()});
                if (rowid <= 0) {
                    rowid = cspDb.insertRecord(TABLE_KEYSTORE, values);
                }
                if (rowid > 0) {
                    status = true;
                }
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in Store : " + e.getMessage());
        } finally {
            cspDb.closeDB();
        }
        return status;
    }
}
