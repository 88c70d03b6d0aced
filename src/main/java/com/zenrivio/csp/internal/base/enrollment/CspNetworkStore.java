/*
 * Persists CspNetwork records in tb_networkinfo, in the database that CspDbConfig picks for that
 * table. store refreshes the last-enrollment time of the row whose networkid equals the network's
 * getNetworkID, and inserts a full row only when no row was updated. get reads every row back into
 * a map keyed by the stored network id. Each call opens and closes the database on its own, and
 * store runs under a static lock shared by all instances.
 */
package com.zenrivio.csp.internal.base.enrollment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class CspNetworkStore {
	private static final String TABLE_NETWORK_INFO = "tb_networkinfo";
	private static final String COLUMN_LAST_ENROLLMENT_TIME = "lastEnrollmentTime";
	private static final String COLUMN_NETWORK_ID = "networkid";
	private static final String COLUMN_GATEWAY_MAC = "gatewaymac";
	private static final String COLUMN_ROUTER_MAC = "routermac";
	private static final String COLUMN_SSID = "ssid";
	private static final String COLUMN_TYPE = "type";

	private Context context = null;
	private static final String TAG = "CspNetworkStore";

	/**
	 * Fair and static, so store calls from any instance in the process run one at a time in
	 * arrival order; get does not take this lock.
	 */
	private static final ReentrantLock lock = new ReentrantLock(true);

	private static final String szNetworkInfoQuery = "SELECT " + COLUMN_NETWORK_ID + "," + COLUMN_GATEWAY_MAC + "," + COLUMN_ROUTER_MAC + ","
			+ COLUMN_SSID + "," + COLUMN_TYPE + " from " + TABLE_NETWORK_INFO;

	public CspNetworkStore(Context context) {
		this.context = context;
	}

	public ICspDatabase getDB(DBCategory dbCategory) {
		return CspDbFactory.getInstance().getDB(dbCategory);
	}

	/**
	 * Returns null if the database fails to open, the rows read so far if reading throws, and
	 * otherwise one entry per row; a repeated network id keeps the last row read.
	 */
	public HashMap<String, CspNetwork> get() {
		HashMap<String, CspNetwork> networks = new HashMap<String, CspNetwork>();
		ICspDatabase ciDatabase = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_NETWORK_INFO));
		Cursor cursor = null;
		try {
			if (ciDatabase.openDB(context, true)) {
				cursor = ciDatabase.getCursor(szNetworkInfoQuery, null);
				if (cursor.moveToFirst()) {
					do {
						String networkID = cursor.getString(0);
						CspNetwork network = new CspNetwork();

						network.setGatewayMac(cursor.getString(1));
						network.setRouterMac(cursor.getString(2));
						network.setSsid(cursor.getString(3));

						// Reads the type string that store wrote; a value matching no listed type
						// maps to UNKNOWN, and a null value throws, which the catch below turns
						// into a partial result.
						network.setType(CspNetwork.stringToNetworkType(cursor.getString(4)));

						networks.put(networkID, network);

					} while (cursor.moveToNext());
				}
			} else
				return null;
		} catch (Exception ex) {
			Tracer.e(TAG, "Exception in get : " + ex.getMessage());
			return networks;
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			// Runs even when openDB returned false, since the early return inside try still passes
			// through finally.
			ciDatabase.closeDB();
		}
		return networks;
	}

	/**
	 * Each call yields a new, empty ContentValues, so store never carries over columns from an
	 * earlier call.
	 */
	public ContentValues getContentValues() {
		return new ContentValues();
	}

	public boolean store(CspNetwork csp_Network) {
		boolean success = false;
		ICspDatabase ciDatabase = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_NETWORK_INFO));
		lock.lock();
		try {
			if (ciDatabase.openDB(context, true)) {
				long updateRecordID = 0;

				ContentValues values = getContentValues();
				// The timestamp is put before the update so that an existing row only has its time
				// refreshed, while an inserted row carries the timestamp as well.
				values.put(COLUMN_LAST_ENROLLMENT_TIME, String.valueOf(DeviceUtils.getCurrentTime()));

				String networkID = csp_Network.getNetworkID();
				updateRecordID = ciDatabase.updateRecord(TABLE_NETWORK_INFO, values, COLUMN_NETWORK_ID + " = ?", new String[] { networkID });
				// A value of zero or less means no row matched this id, so the identifying columns
				// are added and the row is inserted. The first store of "aa,bb,home" inserts it,
				// and later calls only update its time.
				if (updateRecordID <= 0) {
					values.put(COLUMN_NETWORK_ID, networkID);
					values.put(COLUMN_GATEWAY_MAC, csp_Network.getGatewayMac());
					values.put(COLUMN_ROUTER_MAC, csp_Network.getRouterMac());
					values.put(COLUMN_SSID, csp_Network.getSsid());
					values.put(COLUMN_TYPE, csp_Network.getType().getStringValue());

					updateRecordID = ciDatabase.insertRecord(TABLE_NETWORK_INFO, values);
				}

				if (updateRecordID > 0)
					success = true;
			}
		} catch (Exception ex) {
			Tracer.e(TAG, "Exception in Store : " + ex.getMessage());
		} finally {
			// The nested finally releases the lock even if closeDB throws; otherwise every later
			// store call would block.
			try {
				ciDatabase.closeDB();
			} finally {
				lock.unlock();
			}
		}
		return success;
	}
}
