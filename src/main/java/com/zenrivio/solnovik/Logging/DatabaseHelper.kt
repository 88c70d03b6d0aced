/*
 * Records analytics events at each stage of their pipeline in a SQLite database, then reads them
 * back to write debug log lines. onCreate builds one table per stage, with columns taken from the
 * configuration's CSP and messaging dictionaries, plus an EventsTable keyed by hguid that holds
 * one text snapshot per stage. An enriched-stage addEvent call inserts the EventsTable row. Later
 * transformed-stage, request-body and response calls update or read that row by hguid, so the
 * enriched call has to come first for them to find it. logMessagingEvent deletes the row after
 * logging it.
 */
package com.zenrivio.solnovik.Logging

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import java.io.File
import java.util.SortedSet
import org.json.JSONArray

/**
 * The name given to SQLiteOpenHelper is this built path, so the database file sits in a fixed
 * folder under the app's external files directory and ends in DATABASE_NAME.
 */
class DatabaseHelper(context: Context?, name: String?,
                     factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(
        context, "${context?.getExternalFilesDir(null)}${File.separator}/ExampleCorpLogDatabase/${File.separator}" +
            DATABASE_NAME, factory, version){

    companion object {

        /**
         * The first access builds Holder.INSTANCE, which reads AnalyticsContext.instance.context,
         * so that context must be set before this is used.
         */
        val instance: DatabaseHelper by lazy {
            Holder.INSTANCE
        }

        private var firstRowAdded = false

        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database.
         */
        private val DATABASE_VERSION = 1
        private val DATABASE_NAME = "LoggingEventsDB"

        private val TABLE_ENRICHED_EVENTS = "EnrichedEventsTable"
        private val TABLE_AFTER_TRANSFORMATION_CSP = "AfterTransformationCSPTable"
        private val TABLE_AFTER_TRANSFORMATION_MESSAGING = "AfterTransformationMessagingTable"
        private val TABLE_RECEIVED_EVENT = "ReceivedEvents"
        private val TABLE_EVENT = "EventsTable"
        /**
         * Column names of EventsTable: the row key followed by one text snapshot per stage.
         */
        private val HGUID = "hguid"
        private val ENRICHEDEVENT = "enriched_event"
        private val TRANSFORMED_EVENT_CSP = "transformed_event_csp"
        private val TRANSFORMED_EVENT_MSG = "transformed_event_msg"
        private val REQUEST_BODY = "request_body"
        private val RESPONSE_BODY = "response_body"

        private val TAG = "DatabaseHelper"

    }
    object Holder {
        val INSTANCE = DatabaseHelper(AnalyticsContext.instance.context, DATABASE_NAME, null, DATABASE_VERSION)
    }
    override fun onCreate(db: SQLiteDatabase?) {

        // Both dictionaries map a source field name to a target name, and onCreate turns their
        // keys and values into column names.
        val messagingFields = AnalyticsContext.instance.jsonConfiguration.dictionaries.data?.profile?.get("dictionary_default_messaging")
        val cspFields = AnalyticsContext.instance.jsonConfiguration.dictionaries.data?.profile?.get("dictionary_default_csp")
        // commonList maps each CSP key to the messaging target when the messaging dictionary has
        // that key, or else to the key itself; for example, CSP {a->x, b->y} with messaging {a->m}
        // gives {a->m, b->b}.
        val commonList = hashMapOf<String, String>()
        cspFields?.forEach { if (messagingFields?.containsKey(it.key)!!) commonList[it.key] = messagingFields[it.key]!!
            else commonList[it.key] = it.key}

        // Received-event columns are the CSP keys plus "debug", sorted; toSortedSet collapses any
        // duplicates into one column.
        var receivedFields = AnalyticsContext.instance.jsonConfiguration.dictionaries.data?.profile?.get("dictionary_default_csp")?.keys?.toSortedSet()
        receivedFields = receivedFields?.plus("debug")?.toSortedSet()
        createTable(db, receivedFields, TABLE_RECEIVED_EVENT)

        var enrichedFields = AnalyticsContext.instance.jsonConfiguration.dictionaries.data?.profile?.get("dictionary_default_csp")?.keys?.toSortedSet()
        enrichedFields = enrichedFields?.plus("debug")?.toSortedSet()
        createTable(db, enrichedFields, TABLE_ENRICHED_EVENTS)

        // The after-transformation CSP table uses the CSP values, not the keys, so two keys mapped
        // to one target share a single column.
        var afterTransformationFieldsCsp = AnalyticsContext.instance.jsonConfiguration.dictionaries.data?.profile?.get("dictionary_default_csp")?.values?.toSortedSet()
        afterTransformationFieldsCsp = afterTransformationFieldsCsp?.plus("debug")?.toSortedSet()
        createTable(db, afterTransformationFieldsCsp, TABLE_AFTER_TRANSFORMATION_CSP)


        // Messaging columns are commonList's values, so a CSP key with no messaging entry keeps
        // its own name as a column.
        var afterTransformationFieldsMessaging = commonList.values.toSortedSet()
        afterTransformationFieldsMessaging = afterTransformationFieldsMessaging.plus("debug").toSortedSet()
        createTable(db, afterTransformationFieldsMessaging, TABLE_AFTER_TRANSFORMATION_MESSAGING)

        // Unlike the stage tables, this table uses IF NOT EXISTS and onUpgrade does not drop it,
        // so its rows survive a version change.
        val CREATE_EVENTS_TABLE: String = "CREATE TABLE IF NOT EXISTS " + TABLE_EVENT + "(" +
                HGUID + " varchar(60), " +
                ENRICHEDEVENT + " text, " +
                TRANSFORMED_EVENT_CSP + " text, " +
                TRANSFORMED_EVENT_MSG + " text, " +
                REQUEST_BODY + " text, " +
                RESPONSE_BODY + " text)"

        db?.execSQL(CREATE_EVENTS_TABLE)
    }

    /**
     * Drops the four dictionary-driven tables and rebuilds them from the configuration as it is
     * now.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db!!.execSQL("DROP TABLE IF EXISTS $TABLE_ENRICHED_EVENTS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_AFTER_TRANSFORMATION_CSP")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_AFTER_TRANSFORMATION_MESSAGING")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_RECEIVED_EVENT")
        // Create tables again
        onCreate(db)
    }

    /**
     * Each name becomes an unquoted TEXT column, and dropLast removes the trailing comma; for
     * example, {a, debug} gives "CREATE TABLE T(a TEXT,debug TEXT)". Names must therefore be valid
     * SQL identifiers.
     */
    fun createTable(db: SQLiteDatabase?, tableMapping: SortedSet<String>?, tableName:String){

        var query: String =""
        if (tableMapping?.let { query = "" }  == null){
            query = ""
        } else {
            tableMapping.forEach {
                query = query + it + " TEXT,"
            }
        }
        query = "CREATE TABLE " + tableName + "(" + query.dropLast(1) + ")"
        db?.execSQL(query)
    }

    /**
     * Writes one row to each transformed table in which every target column holds its source field
     * name; for example, an entry "app_id"->"aid" puts "app_id" in column "aid".
     */
    fun insertDictionaryRow() {
        val db = this.writableDatabase
        val modelMessaging = AnalyticsContext.instance.jsonConfiguration.dictionaries.data?.profile?.get("dictionary_default_messaging")
        val modelCsp = AnalyticsContext.instance.jsonConfiguration.dictionaries.data?.profile?.get("dictionary_default_csp")
        if (modelCsp != null) {
            val values = ContentValues()
            for ((key,value) in modelCsp){
                values.put(value, key)
            }
            db.insert(TABLE_AFTER_TRANSFORMATION_CSP,null,values)
        }
        if (modelMessaging != null) {
            val values = ContentValues()
            for ((key,value) in modelMessaging){

                values.put(value, key)
            }
            db.insert(TABLE_AFTER_TRANSFORMATION_MESSAGING,null,values)
        }
    }

    /**
     * Values are turned into strings with toString, so a null value is stored as the text "null";
     * the status from addEvent1 is dropped.
     */
    fun addEvent(eventType: EventType, map: HashMap<String, Any?>){
        val map1 = HashMap<String,String>()
        for((key,value) in map){
            map1[key] = value.toString()
        }
        addEvent1(eventType, map1)
    }

    /**
     * Returns 1 when no exception escaped and 0 otherwise. The values returned by insert and
     * update are not checked.
     */
    fun addEvent1(eventType: EventType, map: HashMap<String, String>):Long{

        try{
            // This removes the key from the caller's map too, so it is missing from both the stage
            // row and the stored map text.
            if (map.containsKey("event_label")){
                map.remove("event_label")
            }
            val values = ContentValues()
            val db = this.writableDatabase
            for ((key, value) in map){
                values.put(key, value.toString())
            }
            // Falls back to "hit_guid" when "hguid" is absent; if neither key is present, the key
            // used is the text "null".
            val hguid = if(!map.containsKey("hguid")) {
                map["hit_guid"].toString()
            }else {
                map["hguid"].toString()
            }
            val mapString = map.toString()
            if (eventType == EventType.RECEIVED) {
                db.insert(TABLE_RECEIVED_EVENT, null, values)
            } else if (eventType == EventType.TRANFORMED_CSP) {
                db.insert(TABLE_AFTER_TRANSFORMATION_CSP, null, values)
                val values1 = ContentValues()
                values1.put(TRANSFORMED_EVENT_CSP, mapString)
                db.update(TABLE_EVENT, values1,"$HGUID=?", arrayOf(hguid))
            } else if(eventType == EventType.TRANFORMED_MESSAGING) {
                db.insert(TABLE_AFTER_TRANSFORMATION_MESSAGING, null, values)
                val values1 = ContentValues()
                values1.put(TRANSFORMED_EVENT_MSG, map.toString())
                db.update(TABLE_EVENT, values1,"$HGUID=?", arrayOf(hguid))

            } else {
                // Every other type, ENRICHED_EVENT included, inserts the EventsTable row that
                // later updates and lookups find by hguid.
                db.insert(TABLE_ENRICHED_EVENTS, null, values)
                val values1 = ContentValues()
                values1.put(HGUID, hguid)
                values1.put(ENRICHEDEVENT, map.toString())
                db.insert(TABLE_EVENT, null, values1)
            }


        }catch (e:Exception){
            AnalyticsLogging.e(TAG,e.message.toString())
            return 0
        }
        return 1
    }

    /**
     * Each array element is parsed by Gson into a string map, and the map's text goes into
     * request_body of the EventsTable row with the same hguid. An exception in any element skips
     * all the elements after it.
     */
    fun reqBodyLog(reqBody: JSONArray){

        try{
            for (i in 0 until reqBody.length()) {
                val it = reqBody.getJSONObject(i)
                val gson = Gson()
                val type =
                    object : TypeToken<HashMap<String, String>>() {}.type
                val myMap: HashMap<String, String> =
                    gson.fromJson<HashMap<String, String>>(it.toString(), type)
                val hguid = myMap["hguid"].toString()
                val reqBodyString = myMap.toString()
                val values = ContentValues()
                values.put(REQUEST_BODY, reqBodyString)
                val db = this.writableDatabase
                db.update(TABLE_EVENT, values, "$HGUID=?", arrayOf(hguid))
            }
        } catch (e: Exception){
            AnalyticsLogging.d(TAG, e.message.toString())
        }
    }

    /**
     * For each posted element, this looks up its EventsTable row and logs the enriched,
     * CSP-transformed and request snapshots, with the element itself as the response. The row is
     * kept.
     */
    fun LogResponse(response: String, jsonArrayString: String){
        try {
            val jsonArray = JSONArray(jsonArrayString)
            for (i in 0 until jsonArray.length()) {
                val it = jsonArray.getJSONObject(i)
                val gson = Gson()
                val type =
                    object : TypeToken<HashMap<String, String>>() {}.type
                val myMap: HashMap<String, String> =
                    gson.fromJson<HashMap<String, String>>(it.toString(), type)

                val hguid = myMap["hguid"].toString()

                val db = this.writableDatabase
                val query = "SELECT * FROM $TABLE_EVENT where $HGUID=?"
                val cursor = db.rawQuery(query, arrayOf(hguid.toString()))
                // If no row has this hguid, moveToFirst returns false, the getString calls throw,
                // and the catch skips the remaining elements.
                cursor.moveToFirst()
                val enrichedEvent = cursor.getString(cursor.getColumnIndex(ENRICHEDEVENT))
                val transformedEvent = cursor.getString(cursor.getColumnIndex(TRANSFORMED_EVENT_CSP))
                val reqBodyString = cursor.getString(cursor.getColumnIndex(REQUEST_BODY))
                // The parts are joined with no separator between them.
                var temp = "Enriched event = $enrichedEvent" +
                        "transformed event = $transformedEvent" +
                        "request body = $reqBodyString"

                temp += "response body = $myMap"

                AnalyticsLogging.d(TAG, "Event successfully posted with guid - $hguid other details :$temp")
            }
        } catch (e: Exception){
            AnalyticsLogging.d(TAG, e.message.toString())
        }

    }

    /**
     * Logs the same stored snapshots with trackData as the response, then deletes the EventsTable
     * row. A missing row throws before the delete and is only logged.
     */
    fun logMessagingEvent(trackData: Map<String, Any?>) {
        try {
            val hguid = trackData["hguid"].toString()
            val db = this.writableDatabase
            val query = "SELECT * FROM $TABLE_EVENT where $HGUID=?"
            val cursor = db.rawQuery(query, arrayOf(hguid.toString()))
            cursor.moveToFirst()
            val enrichedEvent: String?
            enrichedEvent = cursor.getString(cursor.getColumnIndex(ENRICHEDEVENT))
            val transformedEvent = cursor.getString(cursor.getColumnIndex(TRANSFORMED_EVENT_CSP))
            val reqBodyString = cursor.getString(cursor.getColumnIndex(REQUEST_BODY))

            var temp = "Enriched event = $enrichedEvent" +
                    "transformed event = $transformedEvent" +
                    "request body = $reqBodyString"
            temp += "response body = $trackData"

            AnalyticsLogging.d(TAG, "Event successfully posted with guid - $hguid other details :$temp")
            db.delete(TABLE_EVENT, "$HGUID=?", arrayOf(hguid.toString()))
        } catch (e: Exception){
            AnalyticsLogging.d(TAG, e.message.toString())
        }

    }
}
