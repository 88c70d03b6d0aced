/*
 * Keeps per-package device permissions in a SQLite table, one row per package name, with each
 * permission map stored in a BLOB column as a Java-serialized HashMap<Integer, Integer>. On write,
 * a Record's SparseIntArray goes through arrayToMap and is then serialized. On read, the blob is
 * deserialized and rebuilt with mapToArray. All reads go through AccessRecordCursor, either once
 * inside get or as a stateful walk shared through mIterator: beginIteration, then hasNext and
 * next, then endIteration. Each write method opens a writable database and closes it before
 * returning.
 */
package com.zenrivio.asf.devicecontrol;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseIntArray;

import com.zenrivio.android.debug.McLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Defines DB functions and APIs
 *
 */
public class ASFDeviceAccessDB {

	/**
	 * Device Access Record class to represent each device permission for a package 
	 *
	 */
	public static class Record {
		public final String pkgName;
		/**
		 * Pairs are stored exactly as the caller puts them; readRecord fills this from the stored
		 * blob in ascending key order.
		 */
		public final SparseIntArray permissions = new SparseIntArray();
		public Record(String pkgName) {
			this.pkgName = pkgName;
		}
	}
	/**
	 * Device Access Record iterator class for DB
	 *
	 */
	public class AccessRecordCursor {
		private final SQLiteDatabase database;
		private final Cursor cursor;
		private final int pkgNameColumn;
		private final int permStateColumn;
		
		public AccessRecordCursor() {
			this(null);
		}
		
		@SuppressWarnings("resource")
		public AccessRecordCursor(String pkgName) {
			// The cursor owns this database handle, and close shuts both, so every cursor must be
			// closed even when no row was read.
			database = mDbHelper.getReadableDatabase();
			if (pkgName == null) {
				cursor = database.rawQuery(SQL_STMT_SEL_ALL, null);
			} else {
				cursor = database.rawQuery(SQL_STMT_SEL_PKG, 
						new String[]{pkgName});
			}
			// Positioning on the first row lets hasRecord report emptiness directly, because an
			// empty cursor reports isAfterLast as true.
			cursor.moveToFirst();
			pkgNameColumn = cursor.getColumnIndex(ACCESS_TBL_PKG_NAME);
			permStateColumn = cursor.getColumnIndex(ACCESS_TBL_PERM_STATE);
		}
		
		public final boolean hasRecord() {
			return !cursor.isAfterLast();
		}
		
		/**
		 * Returns the row under the cursor and then advances, so repeated calls walk the result
		 * set; once past the last row it returns null.
		 */
		public final Record readRecord() {
			if (cursor.isAfterLast()) {
				return null;
			}
			
			String pkgName = cursor.getString(pkgNameColumn);
			Record rec = new Record(pkgName);
			byte[] permStateBytes = cursor.getBlob(permStateColumn);
			// A NULL or zero-length blob yields a Record with the package name and no permissions.
			if (permStateBytes != null && permStateBytes.length > 0) {
				// If the stream cannot be read as a HashMap, the exception is dropped and the
				// Record still comes back, with an empty permissions array, since copying only
				// starts after readObject succeeds.
				try {
					ByteArrayInputStream bis = new ByteArrayInputStream(permStateBytes);
					ObjectInputStream ois = new ObjectInputStream(bis);
					@SuppressWarnings("unchecked")
					Map<Integer, Integer> deviceStateMap = 
							(HashMap<Integer, Integer>)ois.readObject();
					SparseIntArray deviceStateSA = ASFDeviceAccessDB.mapToArray(deviceStateMap);
					int n = deviceStateSA.size();
					for (int i = 0; i < n; i++) {
						rec.permissions.put(deviceStateSA.keyAt(i), 
								deviceStateSA.valueAt(i));
					}
					ois.close();
				} catch (Exception e) {
				}
			}
			
			// Advancing after the read is what makes the next call to hasRecord or readRecord see
			// the following row.
			cursor.moveToNext();
			return rec;
		}
		
		/**
		 * The isClosed and isOpen guards let get, endIteration and finalize all call this without
		 * failing on a second close.
		 */
		public final void close() {
			if (!cursor.isClosed()) {
				cursor.close();
			}
			if (database.isOpen()) {
				database.close();
			}
		}
		
		@Override
		public void finalize() {
			close();
		}
	}
	
	/**
	 * Class uses for creating tables and DB operations
	 *
	 */
	public static class DeviceAccessDbHelper extends SQLiteOpenHelper {
		public DeviceAccessDbHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Dropping first means onCreate always ends with an empty table, whatever was there
			// before.
			db.execSQL("DROP TABLE IF EXISTS " + ACCESS_TBL_NAME + ";");
			// A column declared INTEGER PRIMARY KEY with the name rowid aliases SQLite's own
			// rowid. pkg_name has no UNIQUE constraint; update writes to an existing row before it
			// falls back to insert.
			db.execSQL("CREATE TABLE " + ACCESS_TBL_NAME + " ("
					+ ACCESS_TBL_COL_ID + " INTEGER PRIMARY KEY, "
                    + ACCESS_TBL_PKG_NAME + " TEXT NOT NULL, "
                    + ACCESS_TBL_PERM_STATE + " BLOB"
                    + ");");
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			//TODO: upgrade DB version
		}  	
	}

	private final DeviceAccessDbHelper mDbHelper;
	/**
	 * Holds the single walk begun by beginIteration; null means no walk is active, and hasNext and
	 * next then return false and null.
	 */
	private AccessRecordCursor mIterator = null;
	
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "ASF_DEVICE_ACCESS_DB";
	private static final String ACCESS_TBL_NAME = "asf_access";
	private static final String ACCESS_TBL_COL_ID = "rowid";
	private static final String ACCESS_TBL_PKG_NAME = "pkg_name";
	private static final String ACCESS_TBL_PERM_STATE = "perm_state";
	/**
	 * A parameterized clause shared by the package select, delete and update, so package names are
	 * bound, never spliced into SQL.
	 */
	private static final String PKG_EQL_WHERE_CLAUSE = ACCESS_TBL_PKG_NAME + "=?";
	private static final String SQL_STMT_SEL_PKG = 
			"SELECT * FROM " + ACCESS_TBL_NAME + " WHERE " + PKG_EQL_WHERE_CLAUSE;
	private static final String SQL_STMT_SEL_ALL =
			"SELECT * FROM " + ACCESS_TBL_NAME;
	
	public ASFDeviceAccessDB(Context context) {
		// Holding the application context keeps the helper from pinning a shorter-lived context
		// such as an Activity.
		this.mDbHelper = new DeviceAccessDbHelper(context.getApplicationContext());
	}
	
	@SuppressLint("UseSparseArrays")
	public static Map<Integer, Integer> arrayToMap(final SparseIntArray sa) {
		HashMap<Integer, Integer> hm = new HashMap<Integer, Integer>();
		if (sa != null && sa.size() > 0) {
			int n = sa.size();
			int keyInt;
			int valueInt;
			for (int i = 0; i < n; i++) {
				keyInt = sa.keyAt(i);
				valueInt = sa.valueAt(i);
				hm.put(keyInt, valueInt);
			}
		}

		return hm;
	}
	
	/**
	 * Builds the row values; if serialization throws, deviceState stays null, so perm_state is
	 * written as NULL and later reads back as empty permissions.
	 */
	private ContentValues getContentValues(final Record rec){
		
		byte[] deviceState = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
	        ObjectOutputStream oos = new ObjectOutputStream(bos);
	        oos.writeObject(arrayToMap(rec.permissions));
	        deviceState = bos.toByteArray();
	        oos.close();
		} catch (Exception e) {
			McLog.INSTANCE.d("DeviceAccessDB", e, "Exception");
		}
		
		ContentValues cv = new ContentValues();
		cv.put(ACCESS_TBL_PKG_NAME, rec.pkgName);
		cv.put(ACCESS_TBL_PERM_STATE, deviceState);
		
		return cv;
	}

	/**
	 * Null or empty input gives an empty array; map order does not matter, because SparseIntArray
	 * keeps its keys sorted.
	 */
	public static SparseIntArray mapToArray(Map<Integer, Integer> map) {
        SparseIntArray sa = new SparseIntArray();
        if (map != null && map.size() > 0) {   
            Iterator<Map.Entry<Integer, Integer>> entries = 
            		map.entrySet().iterator();
            Entry<Integer, Integer> entry;
            while (entries.hasNext()) {
	            entry = entries.next();
	            sa.put(entry.getKey().intValue(), entry.getValue().intValue());
            }
        }
        return sa;
    }
	
	/**
	 * Opens a cursor over every row for hasNext and next; endIteration must follow to release the
	 * cursor and its database.
	 */
	public void beginIteration() {
		this.mIterator = new AccessRecordCursor();
	}
	
	public void clearDB() {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		// Removes rows but keeps the table, so later inserts need no onCreate.
		db.execSQL("DELETE from " + ACCESS_TBL_NAME);
		db.close();
	}
	
	public boolean delete(String pkgName) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		
		int numRows = db.delete(ACCESS_TBL_NAME, 
				PKG_EQL_WHERE_CLAUSE, new String[]{pkgName});
		
		db.close();
		
		// Only exactly one deleted row counts as success; zero matches return false, and so do
		// several rows for one name, even though they were removed.
		return numRows == 1;
	}
	
	public void endIteration() {
		if (mIterator != null) {
			mIterator.close();
			mIterator = null;
		}
	}
	
	public Record get(String pkgName) {
		if (pkgName == null) {
			return null;
		}
		
		Record rec = null;
		// If several rows share the name, only the first is read; no match or a null name gives
		// null.
		AccessRecordCursor iteration = new AccessRecordCursor(pkgName);
		if (iteration.hasRecord()) {
			rec = iteration.readRecord();
		}
		iteration.close();
		
		return rec;
	}
	
	public boolean hasNext() {
		if (mIterator == null) {
			return false;
		}
		return mIterator.hasRecord();
	}
	
	public Record next() {
		if (mIterator == null) {
			return null;
		}
		return mIterator.readRecord();
	}
	
	/**
	 * Tries an UPDATE by package name first and counts it as success only when exactly one row
	 * changed; otherwise it inserts. For a new package, the update affects 0 rows, and insert
	 * returns a row id, or -1 on failure.
	 */
	public boolean update(final Record rec) {
		boolean isOK = false; 
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		ContentValues cv = getContentValues(rec);
		
		int nRowsAff = db.update(
				ACCESS_TBL_NAME, cv, PKG_EQL_WHERE_CLAUSE, new String[]{rec.pkgName});
		
		if (1 == nRowsAff) {
			isOK = true;
		}

		if (!isOK) {
			long rowId = db.insert(ACCESS_TBL_NAME, null, cv);
			if (rowId != -1) {
				isOK = true;
			}
		}
		db.close();
		
		return isOK;
	}
}
