/*
 * Reads queued analytics events from the local database one profile at a time, sends each batch to
 * a server and deletes the rows the server accepted. uploadEvents walks every profile and calls
 * batchAndUpload once per batch. batchAndUpload decrypts and parses each stored event and shapes
 * it with prepareRequestBody into a JSON array element or a raw text line. It then builds headers
 * from the profile's transport config with prepareRequestHeaders, adds provider security tokens
 * and sends the body through uploadToServer. Two companion AtomicBoolean flags tie these steps
 * together: one marks a run in progress, the other records a batch delete, and the finally block
 * of uploadEvents reads both.
 */
package com.solnovik.plugincsp.upload

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.zenrivio.encryption.AES256Encryptor
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.Logging.LoggingLevel
import com.zenrivio.solnovik.Logging.McPPLogger
import com.zenrivio.solnovik.data.TransportConfigUtils
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.network.NetworkUtils
import com.zenrivio.solnovik.network.core.ApiService
import com.zenrivio.solnovik.storage.EncryptedSharedPrefUtils
import com.zenrivio.solnovik.storage.SharedPrefUtils
import com.zenrivio.solnovik.transformation.KeyMapUtils
import com.zenrivio.solnovik.utils.SingletonHolder
import com.zenrivio.solnovik.utils.Utility
import com.solnovik.plugincsp.CSPSinkPlugin
import com.solnovik.plugincsp.data.DBManager
import com.solnovik.plugincsp.data.PluginProperties
import com.solnovik.plugincsp.listeners.AnalyticsActivityLifeCycleListener
import com.solnovik.plugincsp.providers.ProviderImpl
import com.solnovik.plugincsp.rawsink.CSPRawJsonKeys
import com.solnovik.plugincsp.rawsink.RawSinkUtils
import com.solnovik.plugincsp.token.utils.StringUtils
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call

/**
 * One instance per process through SingletonHolder, built from the Context passed on the first
 * getInstance call.
 */
class EventsUploadManager private constructor(private val mContext: Context) {
    /**
     * Read from the AnalyticsContext singleton on every access instead of being stored, so each
     * upload uses whatever service that context holds at call time.
     */
    @get:VisibleForTesting
    internal val apiService: ApiService
        get() = AnalyticsContext.getInstance().apiService

    /**
     * Assigned by getDbManager at the start of uploadEvents; batchAndUpload dereferences it with
     * !!, so it must only run after uploadEvents has set it.
     */
    private var dbManager: DBManager? = null

    companion object : SingletonHolder<EventsUploadManager, Context>(::EventsUploadManager) {

        /**
         * Set to true once a run finds at least one profile, and cleared only in the finally block
         * of uploadEvents when isEventDeleted is also true; while it stays true, every later
         * uploadEvents call returns at once.
         */
        var isUploadInProgress  = AtomicBoolean(false)
        private const val TAG = "EventsUploadManager"
        private const val szAnalytics = "PostAnalyticsData/"

        /**
         * @return true if in uploading state else false
         */
        fun isUploading(): Boolean = isUploadInProgress.get()
        /**
         * batchAndUpload resets this to false before each delete and sets it to true when the
         * delete returns a non-negative row count, so a failed delete does not leave an earlier
         * true behind.
         */
        var isEventDeleted = AtomicBoolean(false)
    }

    /**
     * The instance lock plus the in-progress flag keep runs from overlapping; the method blocks on
     * database and network calls, hence the worker-thread requirement.
     */
    @WorkerThread
    @Synchronized
    fun uploadEvents() {
        if(!NetworkUtils.isNetworkConnected(mContext)) {
            AnalyticsLogging.e(TAG,"No internet connection. Returning")
            return
        }
        if (isUploadInProgress.get()) {
            AnalyticsLogging.d(TAG, "Upload is in progress. Returning...")
            return
        }
        dbManager = getDbManager()
        try {
            // Each entry is a profile name; an empty list leaves the in-progress flag untouched
            // and the loop does nothing.
            val eventTypes = dbManager!!.getAllProfiles()
            if (eventTypes.isNotEmpty()) {
                isUploadInProgress.set(true)
            }
            AnalyticsLogging.d(TAG, "Event Types = $eventTypes")
            val szBatchSize = getBatchSize()
            for (profileName in eventTypes) {
                // Checked before each profile, so plugin teardown stops the run between profiles;
                // the finally block still runs on this return.
                if(CSPSinkPlugin.isUninitialized().get()) {
                    AnalyticsLogging.d(TAG,"CSP Sink plugin uninitialized. Returning..")
                    return
                }
                // Written once per profile before its batches are sent, so it records attempts
                // rather than successful uploads.
                SharedPrefUtils.setLong(
                    mContext,
                    "event.uploaded.last.time",
                    System.currentTimeMillis()
                )
                val szNoOfEvents = dbManager!!.getCountOnProfileType(profileName) // to get the events for particular event type

                AnalyticsLogging.d(TAG, "Number of events =$szNoOfEvents Profile name = $profileName")
                // Worked: 120 queued events with a batch size of 50 give 120 / 50 = 2.4, rounded
                // up to 3 cycles, the last carrying 20 events.
                val szCycleCount = Math.ceil(szNoOfEvents.toDouble() / szBatchSize).toInt()
                AnalyticsLogging.d(TAG, "Upload cycle =$szCycleCount")
                val szClientID: String? =
                    PluginProperties.getClientID(mContext)
                AnalyticsLogging.d(TAG, "Client id = $szClientID")
                // A missing client id ends the whole run, not just this profile, because every
                // event body gets this id stamped into it.
                if (szClientID.isNullOrEmpty()) {
                    AnalyticsLogging.e(TAG, "Client id is empty")
                    return
                }
                var offset = 0
                for (batchCount in 0 until szCycleCount) {
                    // Each cycle passes its own timestamp, so batches of the same profile carry
                    // different upload times.
                    batchAndUpload(offset, profileName, System.currentTimeMillis(), szClientID)
                    offset += szBatchSize
                }
                if (!AnalyticsActivityLifeCycleListener.isAppInForeGround()) {
                    AnalyticsLogging.d(TAG, "App is in background. Stopping scheduler")
                }
            }
        }
        finally {
            if(isEventDeleted.get()) {
                isUploadInProgress.set(false)
                isEventDeleted.set(false)
            }
        }
    }

    internal fun getBatchSize():Int{
        return PluginProperties.getEventUploadCountSize()
    } // events upload count
    /**
     * Returns the cached manager, or fetches the DBManager instance for this context and caches it
     * for later calls.
     */
    fun getDbManager(): DBManager =
     if (dbManager != null) dbManager!!
    else {
        try {
            dbManager = DBManager.getInstance(mContext)
            dbManager!!
        } catch (exception: Exception) {
            AnalyticsLogging.e(TAG, exception.message!!)
            dbManager!!
        }
    }
    private fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
    /**
     * Transport settings for the profile; the keys read here are url, eventFormat, appID,
     * eventType, storageCode and headers.
     */
    internal fun getTransportConfig(profileName:String): HashMap<String, Any>? {
        return TransportConfigUtils.getTransportConfigForProfile(profileName)
    }
    /**
     * Data indexes matter only for the raw format, where they pick the event fields written into
     * each line and into the field-name header.
     */
    internal fun getDataIndexes(profileName:String): ArrayList<String>? {
        return TransportConfigUtils.getProfileData(profileName)?.dataIndexes
    }

    private fun batchAndUpload(
        offset: Int,
        profileName: String,
        uploadTime: Long,
        clientID: String
    ) {
        try {
            var eventData = ""
            val eventGuidList: MutableList<String> = ArrayList()
            val events = dbManager!!.getEventByProfile(getBatchSize(), profileName)
            if (events.isEmpty()) {
                return
            }
            val finalJsonArray = JSONArray()
            val eventIds: MutableList<String> = ArrayList()
            val eventArrayList = StringBuilder()
            val transportConfig =
                getTransportConfig(profileName)

            // Calling toString on a missing entry yields the text "null", which is why that
            // literal is tested alongside the empty string.
            val configUrl = transportConfig?.get("url").toString()
            val szUrl = if (configUrl.isEmpty() || configUrl == "null") {
                AnalyticsLogging.d (TAG,
                    "Url is invalid :" + configUrl + " defaulting"
                )
                "https://analytics.example/"
            } else {
                configUrl
            } + szAnalytics

            // A missing or empty eventFormat falls back to json for body building, but
            // prepareRequestHeaders has no such fallback, so such a profile gets empty headers and
            // its batch is deleted unsent.
            val eventFormat =
                (if(transportConfig?.get("eventFormat")?.toString().isNullOrEmpty()) "json" else transportConfig!!["eventFormat"].toString())
            for (data in events) {
                // Per-event guard: a decrypt or parse failure skips only that event, and its id is
                // not added to eventIds, so no delete below includes it.
                try {
                    var eventObjectData =
                        getEventDataDecrypted(data.eventData)//raw data
                    AnalyticsLogging.d("Event_","EventsUploadManager: To debug playstore crash gson.JsonSyntaxException: $eventObjectData")
                    if (eventObjectData.isNotEmpty()) {
                        val myType = object : TypeToken<HashMap<String, Any>>() {}.type
                        var eventobj: HashMap<String, Any> = Gson().fromJson(eventObjectData, myType)
                        // The client id is stamped before transformation, so it passes through
                        // prepareRequestBody like any other field.
                        eventobj["client_id"] = clientID
                        eventData = prepareRequestBody(eventobj, profileName, uploadTime, eventFormat)
                        val eventGuid = eventobj["hit_guid"]
                        val eventID = eventobj["hit_event_id"]
                        // Entries read like "a1b2(7)", guid then event id; they are used only in
                        // the upload log lines.
                        eventGuidList.add("$eventGuid($eventID)")

                        if(eventFormat == "json") {
                            val eventObject = JSONObject(eventData)
                            finalJsonArray.put(eventObject)
                        }
                        else if (eventFormat == "raw") {
                            eventArrayList.append(eventData + "\n")
                        }
                        // The id is recorded for any format, including formats that produce no
                        // body text.
                        eventIds.add(data.eventId.toString())
                    }
                }
                catch (exception: Exception) {
                    AnalyticsLogging.e(TAG, "Exception : ${exception.message}")
                }
            }
            // For json the whole array is serialized once here; for raw the builder already holds
            // newline-separated lines.
            if(eventFormat == "json") {
                eventArrayList.append(finalJsonArray.toString())
            }
            AnalyticsLogging.d(TAG, "final request :$finalJsonArray")

            // The event-count header uses the number of rows fetched, which includes any events
            // skipped by the loop above.
            val mRequestHeader : HashMap<String, String> = prepareRequestHeaders(profileName, events.size)
            // An empty header map is how prepareRequestHeaders signals a missing or incomplete
            // profile config; that branch deletes the collected ids without sending anything.
            if (mRequestHeader.isNotEmpty()) {
                val requestBody = eventArrayList.toString()
                // The tokens are computed over this exact body string, so the body must not change
                // between here and the upload.
                val szAuthKeyContent = getProviderInstance().getSecurityTokens(
                    "YOUR_TENANT_ACCOUNT_ID", "POST", requestBody
                )

                // putAll lets token entries replace any config header that has the same key.
                mRequestHeader.putAll(szAuthKeyContent)
                //Upload to server
                val uploadStatus =
                    uploadToServer(requestBody, eventFormat, mRequestHeader,eventGuidList , uploadTime, szUrl)
                AnalyticsLogging.d(TAG, "Upload to server status =$uploadStatus")
                //Delete the uploaded events
                if (uploadStatus) {
                    AnalyticsLogging.d(TAG, "Deleting events...")
                    isEventDeleted.set(false)
                    val szNumberOfRowsDeleted = dbManager!!.deleteEvents(eventIds)
                    if (szNumberOfRowsDeleted >= 0) {
                        isEventDeleted.set(true)
                    }
                }
            } else {
                AnalyticsLogging.e(TAG,"Profile details for $profileName does not exists. Deleting...")
                isEventDeleted.set(false)
                if (dbManager!!.deleteEvents(eventIds) >= 0) {
                    isEventDeleted.set(true)
                }
            }
        } catch (exception: Exception) {
            AnalyticsLogging.e(TAG, "Exception : " + exception.message)
        }
    }
    /**
     * Stored data may be plain JSON or AES-encrypted text. Plain JSON is detected by parsing it
     * and returned re-serialized; otherwise decryption is tried. An empty result or a decryption
     * exception returns the original string, which then fails Gson parsing in batchAndUpload, so
     * that event is skipped.
     */
    private fun getEventDataDecrypted(eventDataFromDB: String):String {
       return try {
            JSONObject(eventDataFromDB).toString()
         } catch (exp: Exception) {
             try {
                 val aes = AES256Encryptor(
                     mContext
                 )
                 var eventObjectData = aes.decrypt(eventDataFromDB)
                 if (!eventObjectData.isNullOrEmpty()) {
                     eventObjectData
                 } else
                     eventDataFromDB
             }
             catch (exp:Exception){
                 AnalyticsLogging.e(TAG, "Exception in decryption " + exp.message)
                 eventDataFromDB
             }
         }
    }
    /**
     * Adds a queue-time field and the formatted upload time, then builds the body: raw keeps only
     * the profile's indexed fields via RawSinkUtils, json maps keys via transformEvent and
     * serializes the result, and any other format gives an empty string.
     */
    private fun prepareRequestBody(
        eventobj: HashMap<String,Any>,
        profileName: String,
        uploadTime: Long,
        eventFormat: String,
    ): String {

        val eventGenTime = getCurrentTimeMillis()
        Utility.formatDate(eventGenTime, "yyyy-MM-dd'T'HH:mm:ss.SSS")
        val uploadTimeStr: String = Utility.formatDate(uploadTime, "yyyy-MM-dd'T'HH:mm:ss.SSS")
        // Difference between the batch's uploadTime and the clock reading above, in milliseconds,
        // stored as text.
        eventobj["__queue_time_milliseconds"] = (uploadTime - eventGenTime).toString()
        eventobj["hit_upload_time"] = uploadTimeStr
        val eventGuid = eventobj["hit_guid"]

        AnalyticsLogging.d("Event_$eventGuid","EventsUploadManager: before transformation: $eventobj")
        val requestBody = if(eventFormat == "raw"){
            RawSinkUtils.validateEventDataFromIndexes(getDataIndexes(profileName), eventobj).toString()

        } else if(eventFormat == "json") {
            val transformedJson = transformEvent(eventobj, profileName).toMap()
            JSONObject(transformedJson).toString()
        } else {
            ""
        }
        AnalyticsLogging.d("Event_$eventGuid","EventsUploadManager: after transformation: $requestBody")
        return requestBody;
    }

    /**
     * KeyMapUtils maps the event's keys for the given profile; the result is copied into a
     * read-only Map.
     */
    @VisibleForTesting
    internal fun transformEvent(
        eventobj: HashMap<String, Any>,
        primaryProfileName: String
    ): Map<String, Any> {
        return KeyMapUtils.transform(eventobj, primaryProfileName).toMap()
    }

    /**
     * The checks run in order, and each failure returns the empty map: transport config, appID,
     * eventType, eventFormat, data indexes when the format is raw, then a valid stored client id.
     * Config headers are copied before the fixed keys, so the fixed keys win on a name clash.
     */
    private fun prepareRequestHeaders(profileName: String, count: Int) : HashMap<String, String> {
        val transportConfig =
            getTransportConfig(profileName)
        val requestHeaders: HashMap<String, String> = HashMap()
        if (transportConfig.isNullOrEmpty()) {
            AnalyticsLogging.e(TAG, "Unable to get transportConfig for profile :" + profileName)
            return requestHeaders
        }

        val appId: String = transportConfig["appID"]?.toString() ?: ""
        if (appId.isEmpty()) {
            AnalyticsLogging.e(TAG, "Unable to get app id for profile :" + profileName)
            return requestHeaders
        }

        val szEventType: String = transportConfig["eventType"]?.toString() ?: ""
        if (szEventType.isEmpty()) {
            AnalyticsLogging.e(TAG, "Unable to get event type for profile :" + profileName)
            return requestHeaders
        }

        val szEventFormat: String = transportConfig["eventFormat"]?.toString() ?: ""
        if (szEventFormat.isEmpty()) {
            AnalyticsLogging.e(TAG, "Unable to get event format for profile :" + profileName)
            return requestHeaders
        }

        if (szEventFormat == "raw" && getDataIndexes(profileName) == null) {
            AnalyticsLogging.e(TAG, "No data indexes for profile " + profileName)
            return requestHeaders
        }

        // This id comes from encrypted preferences, separately from the PluginProperties client id
        // stamped into event bodies.
        val szCD = EncryptedSharedPrefUtils.getString(AnalyticsContext.getInstance().context, "client_id", "")
        if (!StringUtils.isValidString(szCD)) {
            AnalyticsLogging.e(TAG,"Client id is invalid. can't proceed")
            return requestHeaders
        }

        // A missing storageCode becomes the text "null" through toString, and that text is sent as
        // the header value.
        val szStorageCode: String = transportConfig["storageCode"].toString()
        val transportConfigHeader = transportConfig["headers"]
        // Gson turns nested JSON objects into LinkedTreeMap, so only a map-shaped headers entry is
        // copied; a non-string key or value throws ClassCastException, which batchAndUpload's
        // outer catch handles.
        if (transportConfigHeader is LinkedTreeMap<*, *>) {
            for ((key, value) in transportConfigHeader) {
                requestHeaders[key as String] = value as String
            }
        }
        requestHeaders["CSP-TrackAppId"] = appId
        requestHeaders["storage_code"] = szStorageCode
        requestHeaders["cd"] = szCD!!
        requestHeaders["CSP-EventType"] = szEventType
        requestHeaders["event-count"] = count.toString()
        requestHeaders["csp-eventformat"] = szEventFormat
        if (szEventFormat == "raw") {
            val dataIndexes = getDataIndexes(profileName)
            val fieldNames = dataIndexes?.let { RawSinkUtils.getHeaderKeys(profileName, it) }
            // Missing field names are only logged; the headers are still returned and the upload
            // goes ahead without that header.
            if (fieldNames == null) {
                AnalyticsLogging.e(TAG, "Unable to get event field names")
            } else {
                requestHeaders[CSPRawJsonKeys.CSP_JSON_HEADER_KEY_FIELD_NAME.value] = fieldNames
            }
        }
        requestHeaders["CSP-Version"] = "android"
        return requestHeaders
    }

    /**
     * Sends synchronously through Retrofit's execute and returns true only for status 200. Other
     * success codes, error codes, exceptions and a null URL all return false, which keeps the
     * rows. json content is parsed into a Gson JsonArray so it is sent as an array rather than a
     * quoted string; raw content is passed as the plain string.
     */
    private fun uploadToServer(
        szContent: String,
        eventFormat: String,
        requestHeader: HashMap<String, String>,
        eventGuidList: MutableList<String>,
        uploadTime: Long,
        szUrl :String?
    ): Boolean {
        var uploadSuccess = false
        val uploadTimeStr: String = Utility.formatDate(uploadTime, "yyyy-MM-dd'T'HH:mm:ss.SSS")
        val apiService: ApiService = this.apiService
        val requestBody = szContent
        AnalyticsLogging.d(TAG,"request body - $requestBody")
        // The lock on this is re-entrant, so a thread already inside the synchronized uploadEvents
        // can take it again without blocking.
        synchronized(this) {
            if (szUrl != null) {
                val call: Call<ResponseBody> = apiService.uploadEvent(
                    szUrl,requestHeader, if(eventFormat == "raw") requestBody else JsonParser.parseString(szContent).asJsonArray
                )
                try {
                    val response = call.execute()
                    AnalyticsLogging.d(TAG,"Response = $response")
                    if (response.code() == 200) {
                        uploadSuccess = true
                        AnalyticsLogging.d(TAG,"response body -$response")
                        McPPLogger.writeLog(
                            LoggingLevel.DEBUG,
                            "Event Count:${eventGuidList.size}" +
                                    ", EventIds :$eventGuidList uploaded successfully at $uploadTimeStr"
                        )
                    } else {
                        McPPLogger.writeLog(
                            LoggingLevel.ERROR,
                            "Event Count:${eventGuidList.size}, EventIds :" +
                                    "$eventGuidList" +
                                    " failed to upload at $uploadTimeStr Error =${response.code()}-${response.errorBody()}"
                        )
                    }
                } catch (exception: Exception) {
                    AnalyticsLogging.d(TAG,"exception =${exception.message}")
                    McPPLogger.writeLog(
                        LoggingLevel.ERROR,
                        "Event Count:${eventGuidList.size}, EventIds :$eventGuidList failed to upload at $uploadTimeStr Error =${exception.message}"
                    )
                }
            }
        }
        AnalyticsLogging.d(TAG,"uploadStatus = $uploadSuccess")
        return uploadSuccess
    }

    /**
     * Looked up on each call from the ProviderImpl singleton for this context; it supplies the
     * security token headers.
     */
    internal fun getProviderInstance(): ProviderImpl {
        return ProviderImpl.getInstance(mContext)
    }

}
