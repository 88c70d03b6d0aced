/*
 * Saves the single enrollment record (device id, nonce, TTL, last enrollment time, status) in
 * tb_deviceinfo and reads it back as a CspEnrollInfo. Reads try the shared CspDatabaseCache first;
 * on a miss they load the row from the database and cache it. store replaces any existing row,
 * writes the device id through EncryptionManager.encrypt, and removes the cached row on success so
 * the next get reloads it. It also writes the device id to shared preferences, in plain form
 * before the insert and in the form returned by encrypt after a successful insert.
 */
package com.zenrivio.csp.internal.base.enrollment;

import android.content.ContentValues;
import android.content.Context;

import com.zenrivio.csp.internal.base.database.CspDatabaseCache;
import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.encryption.EncryptionManager;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.SharedPrefUtils;

import java.util.ArrayList;

/**
 * This class is responsible for storing Device id to DB and fetch it from DB
 *
 */
public class CspDeviceIdStore {

    /**
     * The column order fixes the indexes that get reads: 0 device id, 1 nonce, 2 ttl, 3 last
     * enrollment time, 4 status.
     */
    private static final String szDeviceIdQuery =
            "SELECT deviceid, tempid, ttl,lastEnrollmentTime,enrollstatus FROM tb_deviceinfo";
    private static final String szDeviceIdAndNonceQuery =
            "SELECT deviceid, tempid FROM tb_deviceinfo";
    private static final String szDeviceIdAndTTLQuery =
            "SELECT deviceid, ttl FROM tb_deviceinfo";

    private static final String TABLE_DEVICE_INFO = "tb_deviceinfo";
    private static final String COLUMN_DEVICE_ID = "deviceid";
    private static final String COLUMN_NONCE = "tempid";
    private static final String COLUMN_TTL = "ttl";
    private static final String COLUMN_LAST_ENROLLMENT_TIME = "lastEnrollmentTime";
    private static final String COLUMN_ENROLL_STATUS = "enrollstatus";
    private static final String TAG = CspDeviceIdStore.class.getSimpleName();
    private Context mContext = null;
    /**
     * Shared singleton cache: get reads and fills the tb_deviceinfo row in it, and store removes
     * that row.
     */
    private CspDatabaseCache cspDatabaseCache;

    public CspDeviceIdStore(Context context) {
        mContext = context;
        cspDatabaseCache = CspDatabaseCache.getInstance();
    }

    /**
     * Writes the value as given; store passes the device id in the form returned by
     * EncryptionManager.encrypt.
     */
    public void backUpDeviceId(String value){
        SharedPrefUtils.setDeviceID(mContext, value);
    }

    /**
     * Returns null when nothing is cached and the database cannot be opened, no row of exactly
     * five columns is found, or loading throws. In the last case the exception is logged and the
     * cache item stays null.
     */
    public CspEnrollInfo get() {
        CspEnrollInfo info = null;
        ICspDatabase aemDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_DEVICE_INFO));
        boolean isCacheLoaded = false;
        CspDeviceIdCacheItem deviceIdCacheItem = (CspDeviceIdCacheItem) cspDatabaseCache.getDbRow(TABLE_DEVICE_INFO, COLUMN_DEVICE_ID);
        if (deviceIdCacheItem == null) {
            try {
                if (aemDB.openDB(mContext, true)) {
                    //Load Cache by fetching it from DB
                    ArrayList<String> dbRow = aemDB.getRowData(szDeviceIdQuery, null);
                    // A missing row or one with any other column count leaves the item null, so
                    // the method returns null.
                    if (dbRow != null && dbRow.size() == 5) {
                        deviceIdCacheItem  = new CspDeviceIdCacheItem(dbRow);
                        isCacheLoaded = true;
                    }
                } else {
                    Tracer.e(TAG, "Unable to open database");
                    return null;
                }
            } catch (Exception e) {
                Tracer.e(TAG, "Exception in get : " + e.getMessage());
            } finally {
                aemDB.closeDB();
            }
        }

        if (deviceIdCacheItem != null) {
            // Only a row just loaded from the database is put into the cache; a cache hit is not
            // written back.
            if (isCacheLoaded) {
                cspDatabaseCache.setDbRow(TABLE_DEVICE_INFO, COLUMN_DEVICE_ID, deviceIdCacheItem);
            }
            ArrayList<String> dbRow = deviceIdCacheItem.getData();
            info = new CspEnrollInfo();
            CspDeviceId cspDeviceId = new CspDeviceId();
            String deviceId = dbRow.get(0);
            // Decryption and the integrity check run on every call, including cache hits, because
            // the cached row holds the stored form. If either throws, the raw stored value is kept
            // and the error is only logged.
            try {
                //Decrypt and verify the stored device id
                deviceId = CoreUtils.checkCDIntegrity(mContext, EncryptionManager.decrypt(mContext, deviceId));
            }catch (Exception e){
                Tracer.d(TAG,e.getMessage());
            }
            cspDeviceId.setDeviceId(deviceId);
            cspDeviceId.setNonce(dbRow.get(1));
            // A null TTL or last enrollment time column leaves that value at 0. Long.valueOf here
            // is outside any try, so a non-numeric value throws NumberFormatException out of get.
            if (dbRow.get(2) != null) {
                cspDeviceId.setTTL(Long.valueOf(dbRow.get(2)));
            }
            info.setCspDeviceId(cspDeviceId);
            if (dbRow.get(3) != null) {
                info.setLastEnrolledTime(Long.valueOf(dbRow.get(3)));
            }
            info.setEnrollStatus(dbRow.get(4));
        }

        return info;
    }

    public ContentValues getContentValues() {
        return new ContentValues();
    }

    public ICspDatabase getDB(DBCategory category) {
        return CspDbFactory.getInstance().getDB(category);
    }

    /**
     * Returns false for null info, a database that cannot be opened, a failed delete, a failed
     * insert, or any exception; the database is closed in every case.
     */
    public boolean store(CspEnrollInfo cspEnrollInfo) {
        ICspDatabase cspDatabase = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_DEVICE_INFO));
        try {
            if (cspEnrollInfo == null) {
                Tracer.e(TAG, "cspEnroll info was null in store method");
                return false;
            }
            if (cspDatabase.openDB(mContext, true)) {
                // Keep only one record, delete existing record if any.
                long delcnt = cspDatabase.deleteRecord(TABLE_DEVICE_INFO, null, null);
                // A delete with no selection removes every row, which keeps at most one record. A
                // negative count stops before anything is written; if the later insert fails, the
                // table is left empty.
                if(delcnt < 0)
                {
                    return false;
                }
                CspDeviceId cspDeviceId = cspEnrollInfo.getCspDeviceId();
                Tracer.d(TAG,"before encrypt "+cspDeviceId.getDeviceId());
                //backup plain text device id
                SharedPrefUtils.backUpCD(mContext,cspDeviceId.getDeviceId());
                // Whether this is ciphertext depends on the shared-preference flag that
                // EncryptionManager.encrypt checks.
                String encryptedDeviceId = EncryptionManager.encrypt(mContext, cspDeviceId.getDeviceId());
                ContentValues args = getContentValues();
                //Set deviceid
                args.put(COLUMN_DEVICE_ID, encryptedDeviceId);
                //Set nonce
                args.put(COLUMN_NONCE, cspDeviceId.getNonce());
                // TTL and last enrollment time are stored as decimal strings, which get parses
                // back with Long.valueOf.
                args.put(COLUMN_TTL, cspDeviceId.getStringTTL());
                args.put(COLUMN_LAST_ENROLLMENT_TIME, String.valueOf(cspEnrollInfo.getLastEnrolledTime()));
                args.put(COLUMN_ENROLL_STATUS, cspEnrollInfo.getEnrollStatus());

                long insertcount = cspDatabase.insertRecord(TABLE_DEVICE_INFO, args);
                // The cache row is removed only after a successful insert, so the next get reloads
                // the new row from the database.
                if (insertcount > 0) {
                    //Invalidate the cached row
                    cspDatabaseCache.removeRowFromCache(TABLE_DEVICE_INFO, COLUMN_DEVICE_ID);
                    // Saves the encrypted form alongside the plain copy that backUpCD wrote before
                    // the insert.
                    backUpDeviceId(encryptedDeviceId);
                    return true;
                } else {
                    return false;
                }
            } else {
                Tracer.e(TAG, "Unable to open CspDatabase");
                return false;
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in Store : " + e.getMessage());
            return false;
        } finally {
            cspDatabase.closeDB();
        }
    }

}
