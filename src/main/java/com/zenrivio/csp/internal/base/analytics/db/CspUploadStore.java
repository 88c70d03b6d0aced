package com.zenrivio.csp.internal.base.analytics.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.core.util.Pair;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.encryption.EncryptionManager;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.ppinstrumentation.AnalyticsUploadStatus;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * CspUploadStore maintains analytics events in a database.
 * It provides interface to store events, remove events & get list of events
 * from database.
 */
public class CspUploadStore {
    private static final String TAG = "CspUploadStore";
    private Context mContext;

    private static final String TABLE_EVENTS = "tb_events";

    private static final String COLUMN_APPID = "appId";
    private static final String COLUMN_EVENT_TYPE = "eventType";
    private static final String COLUMN_SOURCE_ID = "sourceId";
    private static final String COLUMN_DATA = "data";
    private static final String COLUMN_RAW_DATA = "rawdata";
    private static final String COLUMN_VERSION = "version";
    private static final String COLUMN_EVENT_FORMAT = "eventformat";

    private static String szGetEventsForAppIdAndEventTypeQuery = "select rowid,data,rawdata,eventformat from tb_events where appId=? and eventType=? and eventformat IN (?,?) " + "limit 900;";

    private final static String szGetOldCspEventsQuery = "select rowid,data,rawdata,eventformat from tb_events where eventformat NOT IN (?,?);";
    private final static String szUniqueAppIdToEventTypeQuery = "select DISTINCT appid, eventtype from tb_events where eventformat IN (?,?);";
    private final static String szGetUniqueAppsQuery = "select distinct appid from tb_events;";

    // This is the max number of records per sql query.
    private static final int MAX_QUERY_SIZE = 900;

    // Maximum number of row ids per delete statement
    private static final int MAX_SUBSET_SIZE = 500;

    public CspUploadStore(Context context) {
        mContext = context;
    }

    /**
     * Stores analytics event
     *
     * @param event Event to be stored of type AnalyticsEvent
     * @return Returns true if record is stored successfully.
     */
    public boolean store(AnalyticsEvent event) {
        long status;
        String jsonString;
        ICspDatabase cspDb = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_EVENTS));
        if (event == null) {
            Tracer.e(TAG, "Event null while storing event");
            return false;
        }

        EventFormat eventFormat = event.getEventFormat();
        if (eventFormat == EventFormat.unknown) {
            Tracer.e(TAG, "eventFormat unknown while storing event");
            return false;
        }

        try {
            if (!cspDb.openDB(mContext, true)) {
                Tracer.e(TAG, "Failed to open database while storing event");
                return false;
            }
            String rawData;
            String appId = event.getApplicationId();
            String eventType = event.getEventType();
            if (!StringUtils.isValidString(appId) || !StringUtils.isValidString(eventType)) {
                Tracer.e(TAG, "AppId/EventType invalid while storing");
                return false;
            }

            String sourceId = event.getSourceId();
            if (!StringUtils.isValidString(sourceId))
                sourceId = "null";

            String eventFormatToStore = eventFormat.getEventFormatName();

            rawData = event.getRawData();
            jsonString = event.serializeToJsonEvent(true);
            if (!StringUtils.isValidString(jsonString)) {
                Tracer.e(TAG, "JsonData is null or empty.");
                return false;
            }

            ContentValues contentValues = getContentValues();
            contentValues.put(COLUMN_APPID, appId);
            contentValues.put(COLUMN_EVENT_TYPE, eventType);
            contentValues.put(COLUMN_SOURCE_ID, sourceId);
            contentValues.put(COLUMN_DATA, jsonString);
            try {
                rawData = EncryptionManager.encrypt(mContext, rawData, true);
            } catch (Exception e) {
                Tracer.e(TAG, "Exception encrypting raw data");
            }
            contentValues.put(COLUMN_RAW_DATA, rawData);
            contentValues.put(COLUMN_EVENT_FORMAT, eventFormatToStore);
            contentValues.put(COLUMN_VERSION, Integer.valueOf(1));
            status = cspDb.insertRecord(TABLE_EVENTS, contentValues);

            if (status > 0) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            Tracer.e(TAG, "Exception in Store : " + e.getMessage());
            return false;
        } finally {
            cspDb.closeDB();
        }

    }

    /**
     * Fetches up to 900 events of the given application and event type
     * that are stored in json or raw format.
     *
     * @param appId     Application identifier
     * @param eventType Type of event
     * @return Returns list of events from database
     */
    public ArrayList<AnalyticsEvent> getEventsForAppIdAndEventType(String appId, String eventType) {
        String[] selectionArgs;
        ICspDatabase cspDatabase = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_EVENTS));
        Cursor cursor = null;
        ArrayList<AnalyticsEvent> analyticsEventList = null;
        try {
            if (!cspDatabase.openDB(mContext, true)) {
                Tracer.e(TAG, "Failed to open database while getEventsForAppIdAndEventType");
                return null;
            }

            selectionArgs = new String[]{appId, eventType, EventFormat.json.getEventFormatName(), EventFormat.raw.getEventFormatName()};
            cursor = cspDatabase.getCursor(szGetEventsForAppIdAndEventTypeQuery, selectionArgs);
            analyticsEventList = new ArrayList<AnalyticsEvent>();
            if (cursor.moveToFirst()) {
                analyticsEventList = collectEvents(cursor, analyticsEventList);
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in get : " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            cspDatabase.closeDB();
        }
        return analyticsEventList;
    }

    /**
     * Receives a cursor and converts them into event objects.
     *
     * @param cursor Cursor positioned on the first row to convert
     * @param events List the converted events are added to
     * @return The passed list with the converted events
     */
    private ArrayList<AnalyticsEvent> collectEvents(Cursor cursor, ArrayList<AnalyticsEvent> events) {
        AnalyticsEvent analyticsEvent;
        boolean isSuccess;
        do {
            String rowId = cursor.getString(0);
            String jsonStringInValues = cursor.getString(1);
            String jsonString = cursor.getString(2);
            String eventFormat = cursor.getString(3);
            if (eventFormat.equals(EventFormat.json.getEventFormatName())) {
                try {
                    new JSONObject(jsonString);
                } catch (Exception e) {
                    try {
                        jsonString = EncryptionManager.decrypt(mContext, jsonString);
                    } catch (Exception ex) {
                        Tracer.e(TAG, "Exception decrypting json raw data");
                    }
                }
            } else if (eventFormat.equals(EventFormat.raw.getEventFormatName())) {
                if (!jsonString.contains("\u0001")) {
                    try {
                        jsonString = EncryptionManager.decrypt(mContext, jsonString);
                    } catch (Exception ex) { /* Do nothing */ }
                }
            }

            analyticsEvent = getNewAnalyticsEvent();
            analyticsEvent.setRowId(rowId);
            if (eventFormat.equalsIgnoreCase(EventFormat.raw.getEventFormatName())) {
                analyticsEvent.setEventFormat(EventFormat.raw);
                isSuccess = analyticsEvent.loadRawEvent(jsonStringInValues, jsonString);
            } else {
                analyticsEvent.setEventFormat(EventFormat.json);
                isSuccess = analyticsEvent.loadJsonEvent(jsonStringInValues, true);
            }
            if (!isSuccess)
                analyticsEvent.setEventFormat(EventFormat.unknown);

            events.add(analyticsEvent);
        } while (cursor.moveToNext());
        return events;
    }

    /**
     * Fetches the old events (eventformat other than json or raw)
     *
     * @return Returns list of events from database
     */
    public ArrayList<AnalyticsEvent> getOldCspEvents() {
        ArrayList<AnalyticsEvent> analyticsEventList = null;
        String[] selectionArgs;
        ICspDatabase cspDatabase = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_EVENTS));
        Cursor cursor = null;
        try {
            if (!cspDatabase.openDB(mContext, true)) {
                Tracer.e(TAG, "Failed to open database while getOldCspEvents");
                return null;
            }
            analyticsEventList = new ArrayList<AnalyticsEvent>();

            selectionArgs = new String[]{EventFormat.json.getEventFormatName(), EventFormat.raw.getEventFormatName()};
            cursor = cspDatabase.getCursor(szGetOldCspEventsQuery, selectionArgs);
            if (cursor.moveToFirst()) {
                analyticsEventList = collectEvents(cursor, analyticsEventList);
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in get : " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            cspDatabase.closeDB();
        }
        return analyticsEventList;

    }

    /**
     * Removes the passed list of events from the database
     *
     * @param rowIds which needs to be removed from database
     * @param uploadStatus Updates analytics upload status with DB related info
     * @return Returns true if records are removed from database.
     */
    public boolean delete(ArrayList<String> rowIds, AnalyticsUploadStatus uploadStatus) {
        boolean bRet = false;

        if (rowIds == null) {
            return bRet;
        }

        if (rowIds.isEmpty()) {
            return bRet;
        }

        ICspDatabase cspDb = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_EVENTS));
        StringBuilder splitAffectedRows = new StringBuilder();
        StringBuilder preparedErrorMsgForSubsets = new StringBuilder();
        int nTotalRowsAffected = 0;
        try {
            setAnalyticsUpdateStatus(uploadStatus, "delete_event_size", "" + rowIds.size());
            if (!cspDb.openDB(mContext, true)) {
                Tracer.e(TAG, "Failed to open database while deleting");
                setAnalyticsUpdateStatus(uploadStatus, "delete_opendb_failure", "Open db failed in delete events");
                return false;
            }

            List<List<String>> ilRowIdArrays = StringUtils.splitArray(rowIds, MAX_SUBSET_SIZE);
            setAnalyticsUpdateStatus(uploadStatus, "delete_batch_size", "" + ilRowIdArrays.size());
            String whereClause;
            cspDb.getDb().beginTransaction();
            for (List<String> listItems : ilRowIdArrays) {
                whereClause = "rowid IN (" + StringUtils.joinArray(listItems, ",") + ")";
                long affectedRows = 0;
                try {
                    affectedRows = cspDb.deleteRecord(TABLE_EVENTS, whereClause, null);
                    splitAffectedRows.append("subset_size=" + listItems.size() + ":" + "affected_rows=" + affectedRows + "::");
                } catch (Exception e) {
                    Tracer.e(TAG, e.getMessage());
                    preparedErrorMsgForSubsets.append("::batch_size:" + listItems.size() + ":" + e.getMessage());
                }
                nTotalRowsAffected += affectedRows;
            }
            String splitAffectedRowsStr = splitAffectedRows.toString();
            String eRRstring = preparedErrorMsgForSubsets.toString();

            cspDb.getDb().setTransactionSuccessful();
            cspDb.getDb().endTransaction();

            setAnalyticsUpdateStatus(uploadStatus, "delete_exception", eRRstring);
            setAnalyticsUpdateStatus(uploadStatus, "affected_rows", splitAffectedRowsStr);
            setAnalyticsUpdateStatus(uploadStatus, "total_affected_rows", "" + nTotalRowsAffected);
            if (nTotalRowsAffected > 0)
                bRet = true;
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in Delete : " + e.getMessage());
            setAnalyticsUpdateStatus(uploadStatus, "delete_exception", e.getMessage());
            bRet = false;
        } finally {
            cspDb.closeDB();
        }
        return bRet;
    }

    /**
     * Removes the old cspevents from the database
     *
     * @return Returns true if records are removed from database.
     */
    public boolean deleteOldCspEvents() {
        ICspDatabase cspDb = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_EVENTS));
        boolean bRet = false;
        long affectedRows = 0;
        String query = "eventformat NOT IN (?,?);";
        try {
            if (!cspDb.openDB(mContext, true)) {
                Tracer.e(TAG, "Failed to open database while deleting event");
                return false;
            }
            affectedRows = cspDb.deleteRecord(TABLE_EVENTS, query, new String[]{EventFormat.json.getEventFormatName(), EventFormat.raw.getEventFormatName()});
            if (affectedRows <= 0)
                bRet = false;
            else
                bRet = true;
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in delete : " + e.getMessage());
            bRet = false;
        } finally {
            cspDb.closeDB();
        }
        return bRet;
    }

    /**
     * Provides the list of apps whose events are stored in database.
     *
     * @return Returns List of applications.
     */
    public ArrayList<String> getUniqueApps() {
        ArrayList<String> uniqueAppList = new ArrayList<String>();
        ICspDatabase cspDatabase = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_EVENTS));
        Cursor cursor = null;
        try {
            if (!cspDatabase.openDB(mContext, true)) {
                Tracer.e(TAG, "Failed to open database while getting uniqueApps");
                return uniqueAppList;
            }

            cursor = cspDatabase.getCursor(szGetUniqueAppsQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    String availApp = cursor.getString(0);
                    if (StringUtils.isValidString(availApp))
                        uniqueAppList.add(availApp);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in get : " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            cspDatabase.closeDB();
        }
        return uniqueAppList;
    }

    /**
     * Provides the list of unique appid
     * eventtype combinations.
     *
     * @return Returns List of appid & eventType combinations
     */
    public ArrayList<Pair<String, String>> getUniqueAppIdsToEventType() {

        ArrayList<Pair<String, String>> appIdEventTypePairs = null;
        ICspDatabase cpsDb = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_EVENTS));
        Cursor cursor = null;
        try {
            if (!cpsDb.openDB(mContext, true)) {
                Tracer.e(TAG, "Failed to open database while gettingUniqueAppIdToEventType");
                return null;
            }
            String[] selectionArgs = {EventFormat.json.getEventFormatName(), EventFormat.raw.getEventFormatName()};
            cursor = cpsDb.getCursor(szUniqueAppIdToEventTypeQuery, selectionArgs);
            appIdEventTypePairs = new ArrayList<Pair<String, String>>();
            if (cursor.moveToFirst()) {
                do {
                    String appId = cursor.getString(0);
                    String eventType = cursor.getString(1);

                    if (StringUtils.isValidString(appId) && StringUtils.isValidString(eventType)) {
                        appIdEventTypePairs.add(Pair.create(appId, eventType));
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in get : " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            cpsDb.closeDB();
        }
        return appIdEventTypePairs;
    }

    /**
     * Creates a new ContentValues object.
     *
     * @return Returns ContentValues object.
     */
    public ContentValues getContentValues() {
        return new ContentValues();
    }

    /**
     * Fetches the instance of DB by the passed DBCategory
     *
     * @param dbToOpen Category of the database to fetch
     * @return Returns DB instance
     */
    public ICspDatabase getDB(DBCategory dbToOpen) {
        return CspDbFactory.getInstance().getDB(dbToOpen);
    }

    /**
     * Returns the new analytics event instance
     *
     * @return AnalyticsEvent instance
     */
    public AnalyticsEvent getNewAnalyticsEvent() {
        return new AnalyticsEvent(EventFormat.unknown, false);
    }

    /**
     *  Updates analytics upload info, if an upload status is given.
     *
     * @param uploadStatus Status object to update, may be null
     * @param key Status key
     * @param value Status value
     */
    private void setAnalyticsUpdateStatus(AnalyticsUploadStatus uploadStatus, String key, String value) {

        if (uploadStatus != null) {
            uploadStatus.setStatus(key, value, true);
        }
    }
}
