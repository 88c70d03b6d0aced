/*
 * Keeps the event dispatcher's saved state in two database tables: a cache of event packets and a
 * table of app registrations keyed by four identity fields. Each read or write method gets a
 * database from CspDbFactory for the table's primary category, opens it, runs one operation and
 * closes it in a finally block, so no connection is held between calls. Identity fields are
 * lowercased in place before writes and matches, which changes the caller's identity objects.
 * Reads rebuild packets and registrations from cursor columns by position. Exceptions raised
 * during database work are caught and logged, and the method then returns false or null.
 */
package com.zenrivio.csp.internal.base.eventdispatcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.ArrayList;
import java.util.HashMap;

public class CspEventStore {
    /**
     * Column names as used here: appid, eventid and category go to both tables; eventappid,
     * registrationdata and passthrudata only to the context table; eventdata and version only to
     * the cache table.
     */
    private static final String COLUMN_APP_ID          = "appid";
    private static final String COLUMN_EVENT_ID        = "eventid";
    private static final String COLUMN_CATEGORY        = "category";
    private static final String COLUMN_EVENT_APP_ID    = "eventappid";
    private static final String COLUMN_REGISTRATION_DATA = "registrationdata";
    private static final String COLUMN_PASS_THRU_DATA    = "passthrudata";
    private static final String COLUMN_EVENT_DATA      = "eventdata";
    private static final String COLUMN_VERSION      = "version";

    /**
     * The context table has one row per registration, keyed by four identity columns; cache rows
     * have no key of their own and are addressed by SQLite rowid.
     */
    private static final String TABLE_CSP_EVENT_CONTEXT = "tb_cspeventcontext";
    private static final String TABLE_CSP_EVENT_CACHE   = "tb_cspeventcache";

    private static final String TAG  = "CspEventStore";

    /**
     * Passed to every openDB call.
     */
    private Context mContext;

    public CspEventStore(Context context) {
        mContext = context;
    }

    /**
     * Changes the identity in place. Null fields stay null and a null identity is ignored, so the
     * later column bindings may still see nulls.
     */
    private void eventIdentityToLower(CspEventIdentity eventIdentity) {
        if(eventIdentity == null) {
            return;
        }

        if (eventIdentity.getPpAppId() != null) {
            eventIdentity.setPpAppId(eventIdentity.getPpAppId().toLowerCase());
        }
        if (eventIdentity.getId() != null) {
            eventIdentity.setId(eventIdentity.getId().toLowerCase());
        }
        if (eventIdentity.getCategory() != null) {
            eventIdentity.setCategory(eventIdentity.getCategory().toLowerCase());
        }

        if(eventIdentity.getEventAppid() != null)
        {
            eventIdentity.setEventAppid(eventIdentity.getEventAppid().toLowerCase());
        }
    }

    /**
     * Joins the four fields with underscores, for example ppAppId "a", id "e1", category "c" and
     * eventAppid "a" give "a_e1_c_a". The fields are not lowercased here, so identities that
     * differ only in case give different strings. Returns null when any field is null.
     */
    public static String eventIdentityToString(CspEventIdentity eventIdentity) {
        if(eventIdentity == null ||
                eventIdentity.getPpAppId() == null ||
                eventIdentity.getId() == null ||
                eventIdentity.getCategory() == null ||
                eventIdentity.getEventAppid() == null) {
            return null;
        }

        return (eventIdentity.getPpAppId() + "_" + eventIdentity.getId() + "_" + eventIdentity.getCategory() + "_" + eventIdentity.getEventAppid());
    }

    /**
     * The factory singleton is asked on every call; this store keeps no database reference of its
     * own.
     */
    public ICspDatabase getDB(DBCategory category) {
        return CspDbFactory.getInstance().getDB(category);
    }

    /**
     * Both identities are lowercased in place before comparing, so both arguments are changed.
     * ppAppId is never compared. For example, registered (x, E1, C, app1) and packet (y, e1, c,
     * "") match, because an empty packet eventAppid is not checked.
     */
    public boolean isIdentityMatch(CspEventIdentity registeredIdentity, CspEventIdentity packetIdentity) {
        if(registeredIdentity == null || packetIdentity == null) {
            return false;
        }

        eventIdentityToLower(registeredIdentity);
        eventIdentityToLower(packetIdentity);

        // equalsIgnoreCase returns false for a null argument, so a registration with a null id
        // never matches.
        if(packetIdentity.getId() == null || (!packetIdentity.getId().equalsIgnoreCase(registeredIdentity.getId()))) {
            Tracer.i(TAG, "event id mismatch registerd" + registeredIdentity.getId() + " packet:" + packetIdentity.getId());
            return false;
        }

        if(packetIdentity.getCategory() == null || (!packetIdentity.getCategory().equalsIgnoreCase(registeredIdentity.getCategory()))) {
            Tracer.i(TAG, "category id mismatch registerd" + registeredIdentity.getCategory() + " packet:" + packetIdentity.getCategory());
            return false;
        }

        // The event app id is checked only when the packet has a non-empty one, so such a packet
        // matches any registration with the same id and category.
        if((packetIdentity.getEventAppid() != null) && (!packetIdentity.getEventAppid().isEmpty())
                && (!packetIdentity.getEventAppid().equalsIgnoreCase(registeredIdentity.getEventAppid())))
        {
            Tracer.i(TAG, "eventappid id mismatch registerd" + registeredIdentity.getEventAppid() + " packet:" + packetIdentity.getEventAppid());
            return false;
        }

        return true;
    }

    /**
     * All four fields must be non-null and non-empty, because all four form the key of the context
     * table.
     */
    public boolean isEventIdentityValid(CspEventIdentity eventIdentity) {
        if(eventIdentity == null ||
                eventIdentity.getPpAppId() == null || eventIdentity.getPpAppId().isEmpty() ||
                eventIdentity.getCategory() == null  || eventIdentity.getCategory().isEmpty() ||
                eventIdentity.getId() == null  || eventIdentity.getId().isEmpty() ||
                eventIdentity.getEventAppid()  == null || eventIdentity.getEventAppid().isEmpty()) {
            Tracer.e(TAG, "Not Valid Identity");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The ids are the rowid strings used as keys by getEvents. The database is opened before the
     * null check, so a null list still opens and closes it and returns false. An empty list
     * returns true without deleting anything. An exception stops the loop and returns false, and
     * nothing in this method rolls back rows that were already deleted.
     */
    public boolean removeEventsById(ArrayList<String> idList) {
        boolean status = false;
        ICspDatabase cspDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_CSP_EVENT_CACHE));
        try
        {
            if(!cspDB.openDB(mContext, true))
            {
                return status;
            }

            if(idList == null) {
                return status;
            }

            for(String id : idList) {
                // Each id is bound as a parameter rather than joined into the SQL text.
                String deleteSQL = "delete from " + TABLE_CSP_EVENT_CACHE + " where " + "rowid=?";
                cspDB.executeSQL(deleteSQL, new String[]{id});
            }

            status = true;
        } catch(Exception ex) {
            Tracer.e(TAG, "Exception in delete : " + ex.getMessage());
        }
        finally
        {
            cspDB.closeDB();
        }

        return (status);
    }

    /**
     * A packet needs a non-empty id and category. The eventAppid is stored in the appid column,
     * and ppAppId is not stored. Success means insertRecord returned a positive row id.
     */
    public boolean storeEvent(CspEventPacket packet) {
        Tracer.i(TAG, "storing the event");

        boolean status = false;
        ICspDatabase cspDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_CSP_EVENT_CACHE));
        try
        {
            if(!cspDB.openDB(mContext, true))
            {
                Tracer.e(TAG, "Failed to open database while storing event");
                return false;
            }

            if((packet == null) ||
                (packet.getIdentity() == null) ||
                (packet.getIdentity().getId() == null) || (packet.getIdentity().getId().isEmpty()) ||
                (packet.getIdentity().getCategory() == null) || (packet.getIdentity().getCategory().isEmpty()))
            {
                return false;
            }

            // The check runs only when ppAppId is non-empty. For example, ppAppId "A1" with
            // eventAppid "a1" passes, while "a2" is rejected. When ppAppId is null or empty,
            // eventAppid is stored unchecked and may be null.
            if ((packet.getIdentity().getPpAppId() != null) && (!packet.getIdentity().getPpAppId().isEmpty()) &&
                    (!packet.getIdentity().getPpAppId().equalsIgnoreCase(packet.getIdentity().getEventAppid())))
            {
                Tracer.e(TAG, "packet eventappid=" + packet.getIdentity().getEventAppid() + "not matching with ppAppid="
                        + packet.getIdentity().getPpAppId());
                return false;
            }

            // Lowercasing happens after validation, so the stored id, category and app id are
            // lowercase, while the caller's packet is changed too.
            eventIdentityToLower(packet.getIdentity());

            ContentValues cValue = getContentValues();
            cValue.put(COLUMN_APP_ID, packet.getIdentity().getEventAppid()); // the appid column holds the event app id
            cValue.put(COLUMN_EVENT_ID, packet.getIdentity().getId());
            cValue.put(COLUMN_CATEGORY, packet.getIdentity().getCategory());
            cValue.put(COLUMN_EVENT_DATA, packet.getData());
            cValue.put(COLUMN_VERSION, packet.getVersion());

            // A result of zero or less is treated as a failed insert.
            long rowId = cspDB.insertRecord(TABLE_CSP_EVENT_CACHE, cValue);

            if (rowId > 0)
                status = true;
        } catch(Exception ex) {
            Tracer.e(TAG, "Exception in storeEvent : " + ex.getMessage());
        }
        finally
        {
            cspDB.closeDB();
        }

        return (status);
    }

    /**
     * Works as an upsert: it first updates the data columns of a row matching all four lowercased
     * key fields, and inserts a new row only when no row was updated. For example, registering (a,
     * e1, c, a) twice gives one row holding the second call's data. A null registration or context
     * raises inside the try and returns false.
     */
    public boolean registerAppToEvent(CspEventRegistration registration) {
        Tracer.i(TAG, "storing the context");

        boolean status = false;
        ICspDatabase cspDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_CSP_EVENT_CONTEXT));
        try
        {
            if(!cspDB.openDB(mContext, true))
            {
                Tracer.e(TAG, "Failed to open database while storing event");
                return false;
            }

            CspEventIdentity pref = registration.getIdentity();
            CspEventContext context = registration.getContext();
            if(!isEventIdentityValid(pref)) {
                return false;
            }

            eventIdentityToLower(pref);

            // The update carries only the two data columns, so the key columns are never
            // rewritten. The same object is then reused for the insert, with the key columns
            // added.
            ContentValues cValue = getContentValues();
            cValue.put(COLUMN_REGISTRATION_DATA, context.getRegistrationData());
            cValue.put(COLUMN_PASS_THRU_DATA, context.getPassThruData());

            long rowId = cspDB.updateRecord(TABLE_CSP_EVENT_CONTEXT,
                    cValue,
                    COLUMN_APP_ID + "=? AND " +
                            COLUMN_EVENT_ID + "=? AND " +
                            COLUMN_CATEGORY + "=? AND " +
                            COLUMN_EVENT_APP_ID + "=?",
                    new String[]{pref.getPpAppId(), pref.getId(), pref.getCategory(), pref.getEventAppid()});

            // A result of zero or less from updateRecord is taken to mean that no existing row
            // matched.
            if (rowId <= 0) {

                cValue.put(COLUMN_APP_ID, pref.getPpAppId());
                cValue.put(COLUMN_EVENT_ID, pref.getId());
                cValue.put(COLUMN_CATEGORY, pref.getCategory());
                cValue.put(COLUMN_EVENT_APP_ID,pref.getEventAppid());

                rowId = cspDB.insertRecord(TABLE_CSP_EVENT_CONTEXT, cValue);
            }

            if (rowId > 0)
                status = true;

        } catch(Exception ex) {
            Tracer.e(TAG, "Exception in storeEvent : " + ex.getMessage());
        }
        finally
        {
            cspDB.closeDB();
        }

        return (status);
    }

    /**
     * Validation and lowercasing happen before the database is opened, so an invalid identity
     * never reaches it. Returns true whenever the delete runs without an exception, even when no
     * row matched.
     */
    public boolean unregisterAppFromEvent(CspEventIdentity identity) {
        Tracer.i(TAG, "removing the context");

        boolean status = false;
        if(!isEventIdentityValid(identity)) {
            return false;
        }

        eventIdentityToLower(identity);

        ICspDatabase cspDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_CSP_EVENT_CONTEXT));
        try
        {
            if(!cspDB.openDB(mContext, true))
            {
                return status;
            }

            cspDB.executeSQL("DELETE FROM " + TABLE_CSP_EVENT_CONTEXT + " WHERE " +
                                COLUMN_APP_ID + "=? and " +
                                COLUMN_EVENT_ID + "=? and " +
                                COLUMN_CATEGORY + "=? and " +
                                COLUMN_EVENT_APP_ID + "=?",
                    new String[]{identity.getPpAppId(), identity.getId(), identity.getCategory(), identity.getEventAppid()});

            status = true;
        } catch(Exception ex) {
            Tracer.e(TAG, "Exception in delete : " + ex.getMessage());
        }
        finally
        {
            cspDB.closeDB();
        }

        return (status);
    }

    /**
     * Maps each cache rowid, read as a string, to its rebuilt packet. These keys are what
     * removeEventsById expects. Returns null when the database fails to open or an exception
     * occurs, and an empty map when the table is empty.
     */
    public HashMap<String, CspEventPacket> getEvents() {
        Tracer.i(TAG, "getting all contexts");

        Cursor cursor = null;
        HashMap<String, CspEventPacket> eventMap = null;

        ICspDatabase cspDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_CSP_EVENT_CACHE));
        try
        {
            if(!cspDB.openDB(mContext, true))
            {
                return eventMap;
            }

            String query = "select rowid," + COLUMN_APP_ID + "," + COLUMN_EVENT_ID + "," + COLUMN_CATEGORY + "," + COLUMN_EVENT_DATA + "," + COLUMN_VERSION + " from " + TABLE_CSP_EVENT_CACHE;
            cursor = cspDB.getCursor(query, null);

            eventMap = new HashMap<String, CspEventPacket>();
            if (cursor.moveToFirst()) {
                do {
                    String eventRowId = cursor.getString(0);
                    CspEventPacket packet = new CspEventPacket();
                    CspEventIdentity id = new CspEventIdentity();

                    // the appid column holds the event app id, which also serves as the pp app id
                    id.setEventAppid(cursor.getString(1));
                    // Only one app column is stored, and storeEvent rejects a non-empty ppAppId
                    // that differs from eventAppid, so copying it back restores both fields.
                    id.setPpAppId(id.getEventAppid());
                    id.setId(cursor.getString(2));
                    id.setCategory(cursor.getString(3));

                    packet.setIdentity(id);
                    packet.setData(cursor.getString(4));
                    packet.setVersion(cursor.getString(5));

                    eventMap.put(eventRowId, packet);
                } while(cursor.moveToNext());
            }
        } catch(Exception ex) {
            Tracer.e(TAG, "Exception in getAppRegistration : " + ex.getMessage());
            eventMap = null;
        }
        finally
        {
            // The cursor is closed before its database, on both success and failure.
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            cspDB.closeDB();
        }

        return (eventMap);
    }

    /**
     * Returns every stored registration with its identity and context. Cursor indexes 0 to 5
     * follow the select column order, so the two must change together. Returns null when the
     * database fails to open or an exception occurs.
     */
    public ArrayList<CspEventRegistration> getAppRegistration() {
        Tracer.i(TAG, "getting all contexts");

        Cursor cursor = null;
        ArrayList<CspEventRegistration> registrationList = null;

        ICspDatabase cspDB = getDB(CspDbConfig.getPrimaryDBForTable(TABLE_CSP_EVENT_CONTEXT));
        try
        {
            if(!cspDB.openDB(mContext, true))
            {
                return registrationList;
            }

            String query = "select " + COLUMN_APP_ID + "," + COLUMN_EVENT_ID + "," + COLUMN_CATEGORY + "," + COLUMN_EVENT_APP_ID + ","+
                    COLUMN_REGISTRATION_DATA + "," + COLUMN_PASS_THRU_DATA + " from " + TABLE_CSP_EVENT_CONTEXT;

            cursor = cspDB.getCursor(query, null);

            registrationList = new ArrayList<CspEventRegistration>();
            if (cursor.moveToFirst()) {
                do {
                    CspEventRegistration registration = null;
                    CspEventIdentity id = new CspEventIdentity();
                    id.setPpAppId(cursor.getString(0));
                    id.setId(cursor.getString(1));
                    id.setCategory(cursor.getString(2));
                    id.setEventAppid(cursor.getString(3));

                    CspEventContext context = new CspEventContext();
                    context.setRegistrationData(cursor.getString(4));
                    context.setPassThruData(cursor.getString(5));

                    registration = new CspEventRegistration();
                    registration.setContext(context);
                    registration.setIdentity(id);

                    registrationList.add(registration);

                } while(cursor.moveToNext());
            }
        } catch(Exception ex) {
            Tracer.e(TAG, "Exception in getAppRegistration : " + ex.getMessage());
            registrationList = null;
        }
        finally
        {
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            cspDB.closeDB();
        }

        return (registrationList);
    }

    /**
     * Public and returns a new, empty object on each call. Both write paths get their values
     * through it.
     */
    public ContentValues getContentValues() {
        return new ContentValues();
    }
}
