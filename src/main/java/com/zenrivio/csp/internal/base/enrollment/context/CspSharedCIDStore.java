/*
 * Stores one shared client id per package in the tb_sharedcid table and reads back the recent ids,
 * newest first. Both methods open the primary database for that table on every call and close it
 * in a finally block. Writes are serialized by one fair lock that all instances share, and reads
 * do not take it. Each row's lastupdated column holds the current time as text, written by
 * setSharedCid and parsed by getSharedIds.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class CspSharedCIDStore {

    private static final String TAG = CspSharedCIDStore.class.getSimpleName();
    private Context mContext;

    private static final String COLUMN_CID = "cid";
    private static final String COLUMN_LAST_UPDATED = "lastupdated";
    private static final String COLUMN_PACKAGE = "packagename";
    private static final String COLUMN_VALUE = "value";

    private static final String TABLE_SHARED_CID = "tb_sharedcid";

    /**
     * The column order here fixes the cursor indexes that getSharedIds reads: 0 is cid and 1 is
     * lastupdated.
     */
    private static final String szQuery = "select " + COLUMN_CID + ", " + COLUMN_LAST_UPDATED + ", " + COLUMN_PACKAGE
            + ", " + COLUMN_VALUE + " from " + TABLE_SHARED_CID;

    /**
     * Static and fair, so setSharedCid calls from any instance run one at a time, in the order
     * they asked for the lock.
     */
    private static final ReentrantLock lock = new ReentrantLock(true);

    public CspSharedCIDStore(Context context) {
        mContext = context;
    }

    public ContentValues getContentValues() {
        return new ContentValues();
    }

    public ICspDatabase getDB(DBCategory cat) {

        return CspDbFactory.getInstance().getDB(cat);
    }

    /**
     * Returns null only when the database fails to open, and an empty list when no row qualifies.
     * Other exceptions are logged, and the list built so far is returned, which is normally empty.
     */
    public ArrayList<String> getSharedIds() {
        ArrayList<String> result = new ArrayList<String>();

        ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_SHARED_CID));

        Cursor c = null;
        try {
            if (db.openDB(mContext, true)) {
                c = db.getCursor(szQuery, null);
                if (c.moveToFirst()) {
                    // Keyed by cid, so when two packages hold the same cid, the row read last sets
                    // its timestamp and the id is returned once.
                    HashMap<String, Long> hm = new HashMap<String, Long>();
                    do {
                        String cid = c.getString(0);
                        try {
                            long lLastUpdatedTime = Long.valueOf(c.getString(1));
                            // A row is kept while its time plus 604800 is later than now, in the
                            // same units as getCurrentTime. For example, a row stored at 1000 is
                            // kept at now=600000 (605800 > 600000) and dropped at now=606000.
                            if ((lLastUpdatedTime + (7 * 24 * 60 * 60)) > DeviceUtils.getCurrentTime()) {
                                hm.put(cid, lLastUpdatedTime);
                            }
                        } catch (NumberFormatException e) {
                            // A non-numeric timestamp skips only that row, and the loop goes on.
                            Tracer.e(TAG, "NumberFormatException in get : " + e.getMessage());
                        }
                    } while (c.moveToNext());

                    Set<Map.Entry<String, Long>> es = hm.entrySet();
                    List<Map.Entry<String, Long>> list = new ArrayList<>(es);
                    Collections.sort(list, new Comparator<Object>() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            Map.Entry<String, Long> e1 = (Map.Entry<String, Long>) o1;
                            Map.Entry<String, Long> e2 = (Map.Entry<String, Long>) o2;
                            // Comparing e2 to e1 sorts by descending timestamp, so the most
                            // recently updated cid comes first.
                            return (e2.getValue()).compareTo(e1.getValue());
                        }
                    });

                    for (Map.Entry<String, Long> entry : list) {
                        result.add(entry.getKey());
                    }
                }
            } else {
                result = null;
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in get : " + e.getMessage());
        } finally {
            // The cursor is closed before the database, including when the query threw.
            if (c != null && !c.isClosed()) {
                c.close();
            }
            db.closeDB();
        }

        return result;
    }

    /**
     * Updates the row whose packagename matches. If nothing was updated, it inserts a new row that
     * includes the package, which makes it an upsert keyed by package. Returns true only when the
     * update or the insert reports a positive result.
     */
    public boolean setSharedCid(String szSharedCid, String szPackageName, String szValue) {

        boolean ret = false;
        long lId = -1;
        ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_SHARED_CID));

        lock.lock();
        try {
            if (db.openDB(mContext, true)) {
                ContentValues values = getContentValues();

                values.put(COLUMN_VALUE, szValue);
                values.put(COLUMN_CID, szSharedCid);
                values.put(COLUMN_LAST_UPDATED, String.valueOf(DeviceUtils.getCurrentTime()));

                String whereClause = COLUMN_PACKAGE + " = ?";
                String selectionArgs[] = new String[1];
                selectionArgs[0] = szPackageName;
                lId = db.updateRecord(TABLE_SHARED_CID, values, whereClause, selectionArgs);

                if (lId <= 0) {
                    // The package column is added only for the insert, because on update it is
                    // just the match key.
                    values.put(COLUMN_PACKAGE, szPackageName);
                    lId = db.insertRecord(TABLE_SHARED_CID, values);
                }
                if (lId > 0) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in set : " + e.getMessage());
        } finally {
            // The nested finally releases the lock even if closeDB throws, so later writers cannot
            // block forever.
            try {
                db.closeDB();
            } finally {
                lock.unlock();
            }
        }
        return ret;
    }

}
