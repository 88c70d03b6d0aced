/*
 * Stages analytics events in the tb_staging table, one row per event tagged with its app id.
 * insert checks an event and stores its JSON form with its raw data, format name, source id and a
 * version number. getUniqueApps lists app ids that have rows, and getEventsForAppId rebuilds
 * events from those rows, keeping each row's rowid. deleteEventsForAppId removes all rows for one
 * app. Methods that touch the table get the database from CspDbFactory and close it in a finally
 * block; this class uses no lock.
 */
package com.zenrivio.csp.internal.base.analytics.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.ArrayList;

public class CspStagingStore {

	private static final String TABLE_STAGING = "tb_staging";
	private static final String COLUMN_APPID = "appId";
	private static final String COLUMN_EVENT_TYPE = "eventType";
	private static final String COLUMN_VERSION = "version";
	private static final String COLUMN_DATA = "data";
	private static final String COLUMN_RAW_DATA = "rawdata";
	private static final String COLUMN_SOURCE_ID = "sourceId";
	private static final String COLUMN_EVENT_FORMAT = "eventformat";
	private static final String szGetEventsForAppId = "select rowid,data,rawdata,eventformat from " + TABLE_STAGING + " where appid=?";
	private static final String szGetUniqueApps = "select distinct appId from " + TABLE_STAGING + ";";
	private Context context = null;
	private static final String TAG = "CspStagingStore";

	public CspStagingStore(Context context) {
		this.context = context;
	}

	/**
	 * A null or empty list returns false without opening the database.
	 */
	public boolean insert(ArrayList<AnalyticsEvent> events) {

		boolean status = false;
		if (events == null || events.isEmpty()) {
			return status;
		}
		for (AnalyticsEvent event : events) {
			if (status == false) {// try for insertion until atleast one
									// successful insertion has occurred
				if (insert(event) == false) {
					continue;
				}
			}

			status = true;

		}
		return status;

	}

	/**
	 * Writes nothing and returns false when the event is null or its format is unknown. It also
	 * returns false when its app id or event type fails StringUtils.isValidString, or when its
	 * JSON form is not a valid string.
	 */
	public boolean insert(AnalyticsEvent event) {

		long rowId = 0;

		ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_STAGING));
		// Checked before openDB, so a null event never opens the database.
		if (event == null) {
			Tracer.e(TAG,"Event null while storing event");
			return false;
		}
		try {
			if (!db.openDB(context, true)) {
				Tracer.e(TAG, "failed to open database in insert");
				return false;
			}
			String appId = event.getApplicationId();
			String eventType = event.getEventType();
			if (event.getEventFormat()==EventFormat.unknown || !StringUtils.isValidString(appId)
					|| !StringUtils.isValidString(eventType)) {
				Tracer.e(TAG,"eventFormat unknown or appID/eventType invalid while storing event");
				return false;
			}
			
			String sourceId = event.getSourceId();
			if (!StringUtils.isValidString(sourceId)) {
				// The text "NULL" is stored rather than an SQL null, so this column always gets a
				// string from insert.
				sourceId = "NULL";
			}
			String eventformat = event.getEventFormat().getEventFormatName();
			String rawdata = event.getRawData();

			// The data column holds this JSON text in every format; raw events also keep their
			// payload in rawdata, and getEventsForAppId passes both back to loadRawEvent.
			String data = event.serializeToJsonEvent(true);
			// the event may fail to serialize, so check the result
			if (!StringUtils.isValidString(data)) {
				return false;
			}
			ContentValues values = getContentValues();
			values.put(COLUMN_APPID, appId);
			values.put(COLUMN_EVENT_TYPE, eventType);
			values.put(COLUMN_SOURCE_ID, sourceId);
			values.put(COLUMN_DATA, data);
			values.put(COLUMN_RAW_DATA, rawdata);
			values.put(COLUMN_EVENT_FORMAT, eventformat);
			// Each row written here gets version 1.
			values.put(COLUMN_VERSION, 1);

			rowId = db.insertRecord(TABLE_STAGING, values);

			// Only a positive row id from insertRecord counts as success; 0 or a negative value
			// returns false.
			if (rowId <= 0) {
				return false;
			}
			return true;
		} catch (Exception e) {
			Tracer.e(TAG,"Exception in Insert : " + e.getMessage());
			return false;
		} finally {
			// Runs on every return inside the try, including the failed-open path, so closeDB is
			// also called when openDB returned false.
			db.closeDB();
		}

	}

	/**
	 * Returns false both on a failure and when the app had no staged rows, because a delete count
	 * of 0 is treated as a failure.
	 */
	public boolean deleteEventsForAppId(String appId) {
		ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_STAGING));
		long rows = 0;
		try {
			if (!db.openDB(context,  true)) {
				Tracer.e(TAG, "Unable to open database while deletingEventsForAppID");
				return false;
			}
			rows = db.deleteRecord(TABLE_STAGING, COLUMN_APPID + "=?",
					new String[] { appId });
			if (rows <= 0) {
				return false;
			}
			return true;

		} catch (Exception e) {
			Tracer.e(TAG,"Exception in delete : " + e.getMessage());
			return false;
		} finally {
			db.closeDB();
		}

	}

	public ArrayList<String> getUniqueApps() {

		ArrayList<String> appList = new ArrayList<String>();
		ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_STAGING));
		Cursor c = null;
		try {
			// Opened with false as the flag, unlike the other methods here, which pass true.
			if (!db.openDB(context,  false)) {
				Tracer.e(TAG, "Failed to open database while getUniqueApps");
				return appList;
			}
			// distinct returns each app id once however many events it has staged.
			c = db.getCursor(szGetUniqueApps, null);
			if (c.moveToFirst()) {
				do {
					String appId = c.getString(0);
					if (StringUtils.isValidString(appId)) {// skip NULL AppIDs
						appList.add(appId);
					}
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			Tracer.e(TAG, "Exception in getUniqueAps");
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			db.closeDB();
		}
		return appList;

	}

	/**
	 * An invalid appId returns an empty list without opening the database. Columns are read in the
	 * order rowid, data, rawdata, eventformat, and each row yields one event, including rows that
	 * cannot be parsed.
	 */
	public ArrayList<AnalyticsEvent> getEventsForAppId(String appId) {
		ArrayList<AnalyticsEvent> eventList = new ArrayList<AnalyticsEvent>();
		ICspDatabase db = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_STAGING));
		Cursor cursor = null;
		if (!StringUtils.isValidString(appId))
			return eventList;
		try {
			if (!db.openDB(context, true)) {
				Tracer.e(TAG, "Failed to open database while getEventsForAppId");
				return eventList;
			}

			cursor = db.getCursor(szGetEventsForAppId, new String[] { appId });
			if (cursor.moveToFirst()) {
				do {
					// rowid is read as text and kept on the event, so each event can be traced
					// back to its staged row.
					String rowId = cursor.getString(0);
					String data = cursor.getString(1);
					String rawData = cursor.getString(2);
					String eventFormatName = cursor.getString(3);

					AnalyticsEvent event = getNewAnalyticsEvent();
					event.setRowId(rowId);
					// Stays false for a format name that matches neither json nor raw, so such
					// rows are marked unknown below. A null format name throws in equalsIgnoreCase
					// and ends the loop; events read before it are still returned.
					boolean loadOk = false;
					// handle both raw and json formats
					if (eventFormatName
							.equalsIgnoreCase(EventFormat.json
									.getEventFormatName())) {
						event.setEventFormat(EventFormat.json);
						loadOk = event.loadJsonEvent(data, true);
					} else if (eventFormatName
							.equalsIgnoreCase(EventFormat.raw
									.getEventFormatName())) {
						event.setEventFormat(EventFormat.raw);
						loadOk = event.loadRawEvent(data, rawData);
					}
					// events that could not be loaded are marked as unknown
					if (loadOk == false) {
						event.setEventFormat(EventFormat.unknown);
					}
					// Events that failed to load are still added with format unknown, so callers
					// must check the format before using one.
					eventList.add(event);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// Reaching this ends the loop early; the list returned holds only the rows read before
			// the exception.
			Tracer.e(TAG,"Exception occurred in getting EventsForAppId" + appId);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			db.closeDB();
		}
		return eventList;

	}

	public ContentValues getContentValues() {
		return new ContentValues();
	}

	/**
	 * Returns a new AnalyticsEvent on each call; getEventsForAppId asks for one per row.
	 */
	public AnalyticsEvent getNewAnalyticsEvent() {
		return new AnalyticsEvent();
	}

	public ICspDatabase getDB(DBCategory category) {
		return CspDbFactory.getInstance().getDB(category);
	}

}
