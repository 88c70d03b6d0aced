/*
 * Reads queued analytics events from the local database one profile at a time, packs them into
 * size-limited JSON batches, posts each batch to a per-profile endpoint, and deletes the rows that
 * were sent. uploadEvents runs the outer loop and works out how many cycles each profile needs.
 * batchAndUpload reads the rows, decrypts them with getEventDataDecrypted, and shapes each event
 * with prepareRequestBody and transformEvent. It then builds the URL and header and calls
 * uploadToServer, which makes a blocking request. Two companion AtomicBoolean flags are shared:
 * isUploadInProgress blocks overlapping runs, and it is cleared only while isEventDeleted shows
 * the last deletion step finished.
 */
package com.solnovik.pluginkong.upload

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zenrivio.encryption.AES256Encryptor
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.Logging.LoggingLevel
import com.zenrivio.solnovik.Logging.McPPLogger
import com.zenrivio.solnovik.data.TransportConfigUtils
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.internal.base.utils.StringUtils
import com.zenrivio.solnovik.network.NetworkUtils
import com.zenrivio.solnovik.network.core.ApiService
import com.zenrivio.solnovik.storage.EncryptedSharedPrefUtils
import com.zenrivio.solnovik.storage.SharedPrefUtils
import com.zenrivio.solnovik.transformation.KeyMapUtils
import com.zenrivio.solnovik.utils.SingletonHolder
import com.zenrivio.solnovik.utils.Utility
import com.solnovik.pluginkong.KONGSinkPlugin
import com.solnovik.pluginkong.data.DBManager
import com.solnovik.pluginkong.data.PluginProperties
import com.solnovik.pluginkong.listeners.AnalyticsActivityLifeCycleListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * Manager class to batch events stored in DB and upload them to the server
 */

class EventsUploadManager private constructor(private val mContext: Context) {

    /**
     * One shared instance is built per process through SingletonHolder, using the private
     * constructor reference. The flags below live in the companion, so every caller sees the same
     * upload state.
     */
    companion object :
        SingletonHolder<EventsUploadManager, Context>(::EventsUploadManager) {
        private const val TAG = "EventsUploadManager Kong"
        /**
         * Set to true at the start of an upload run and cleared in uploadEvents' finally block,
         * but only when isEventDeleted is true.
         */
        var isUploadInProgress = AtomicBoolean(false)
        /**
         * Starts as true. batchAndUpload sets it to false just before deleting sent rows and back
         * to true once deleteEvents returns a count of zero or more.
         */
        var isEventDeleted = AtomicBoolean(true)
        private const val szAnalytics = "PostAnalyticsData/"

        /**
         * Lets other components check whether a run is active without touching the AtomicBoolean
         * directly.
         */
        fun isUploading(): Boolean {
            return isUploadInProgress.get()
        }
    }

    private var dbManager: DBManager? = null

    /**
     * Creates the DBManager on first use and caches it in dbManager, so later calls reuse the same
     * instance.
     */
    fun getDbManager(): DBManager {
        if (dbManager == null) {
            try {
                dbManager = DBManager.getInstance(mContext)
            } catch (ex: Exception) {
                AnalyticsLogging.e(TAG, ex.message!!)
            }

        }
        return dbManager!!
    }


    /**
     * Function to upload the events in DB to the server
     */


    @WorkerThread
    @Synchronized
    fun uploadEvents() {
        // @Synchronized serialises calls on this instance, and the flag also turns away a call
        // while isUploadInProgress is still set from an earlier run.
        if (isUploading()) {
            AnalyticsLogging.d(TAG, "Upload is in progress. Returning...")
            return
        }
        // With no connection the method returns before the flag is set, so the next call can try
        // again.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            AnalyticsLogging.e(TAG, "No internet connection. Returning")
            return
        }
        dbManager = getDbManager()
        try {
            isUploadInProgress.set(true)
            val profiles = dbManager!!.getAllProfiles()
            AnalyticsLogging.d(TAG, "Event Types = $profiles")
            // Read once per run, so a change in PluginProperties during the loop does not change
            // the cycle count.
            val batchSize = batchSize
            for (profile in profiles) {
                // Checked before each profile. Returning here still runs the finally block below.
                if (KONGSinkPlugin.isUninitialized.get()) {
                    AnalyticsLogging.d(TAG, "CSP Sink plugin uninitialized. Returning..")
                    return
                }
                //Update the last upload time
                SharedPrefUtils.setLong(
                    mContext, "kong.event.uploaded.last.time",
                    System.currentTimeMillis()
                )
                val count = dbManager!!.getCountOnProfileType(profile)
                AnalyticsLogging.d(TAG, "Number of events =$count Profile name = $profile")
                // Rounds up so a partial batch still gets a cycle. For example, count 45 with
                // batchSize 20 gives 2.25, which becomes 3 cycles.
                val totalCycles = ceil((count / batchSize.toDouble()).toDouble()).toInt()

                AnalyticsLogging.d(TAG, "Upload cycle =$totalCycles")
                var startIndex = 0

                // Read once per profile and placed into every event of that profile as client_id.
                val clientID = PluginProperties.getClientID(mContext).toString()

                AnalyticsLogging.d(TAG, "Client id = " + clientID)

                // Each cycle uses a fresh timestamp as the upload time, which is stamped into
                // every event in that batch.
                for (i in 0 until totalCycles) {
                    batchAndUpload(
                        startIndex,
                        profile,
                        System.currentTimeMillis(),
                        clientID
                    )
                    startIndex += batchSize
                }

                // Only logs; the loop carries on with the next profile either way.
                if (!AnalyticsActivityLifeCycleListener.isAppInForeGround()) {
                    AnalyticsLogging.d(TAG, "App is in background. Stopping scheduler")
                }

            }
        } finally {
            // If the last deletion returned a negative count, isEventDeleted stays false, so
            // isUploadInProgress stays true and later uploadEvents calls return early.
            if (isEventDeleted.get()) {
                isUploadInProgress.set(false)
            }
        }
    }

    /**
     * Batches the events and uploads to the server
     * @param startIndex
     * @param profileName
     * @param uploadTime
     * @param clientID
     */
    private fun batchAndUpload(
        startIndex: Int,
        profileName: String,
        uploadTime: Long,
        clientID: String
    ) {
        try {
            val eventGuidList = ArrayList<String>()
            val batchSize = batchSize
            // Fetches at most batchSize rows for this profile. An empty result ends the cycle
            // without any network call.
            val dbEventList = dbManager!!.getEventByProfile(batchSize, profileName)

            var dbProfileEventArrayList: ArrayList<HashMap<String, Any?>> = ArrayList()
            var inputKongEventArray = JSONArray()

            if (dbEventList.isEmpty()) {
                return
            }
            //Get the transport config
            val transportConfig = getTransportConfig(profileName)
            val eventFormat = transportConfig?.get("eventFormat")

            val payloadUrl = transportConfig?.get("url")
            val group = transportConfig?.get("group")
            val subGroup = transportConfig?.get("subGroup")

            var szBaseURL: String
            var groupName = ""
            var subGroupName = ""


            // Fall back to the values stored for the profile
            if (null == payloadUrl || null == group || null == subGroup) {
                szBaseURL =
                    EncryptedSharedPrefUtils.getString(mContext, profileName + "_url", "").toString()
                groupName =
                    EncryptedSharedPrefUtils.getString(mContext, profileName + "_group", "").toString()
                subGroupName = EncryptedSharedPrefUtils.getString(
                    mContext, profileName + "_subGroup",
                    ""
                ).toString()
            } else {
                szBaseURL = payloadUrl.toString()
                groupName = group.toString()
                subGroupName = subGroup.toString()
            }

            // With base B, group G and subGroup S, the URL becomes "BG/S/v1/records/". The base is
            // expected to end with its own separator.
            szBaseURL = szBaseURL.plus(groupName).plus("/").plus(subGroupName).plus("/v1/records/")
            // The appended suffix means szBaseURL is never empty, so the batch is dropped when
            // group or subGroup is empty. The rows stay in the database for a later run.
            if (StringUtils.isValidString(szBaseURL)
                && (groupName.isNotEmpty() && subGroupName.isNotEmpty())
            ) {
                //DO NOTHING
            } else {
                AnalyticsLogging.d(TAG, "Url is invalid :$szBaseURL defaulting")
                return
            }
            val fileSize = fileSize

            AnalyticsLogging.d(TAG, "$fileSize")
            var tmpReq = ""

            val guidEventArrayList = ArrayList<String>()

            for (dbData in dbEventList) {

                // This outer test stops collecting once the serialised array reaches fileSize.
                // Later rows are skipped rather than ending the loop.
                if (inputKongEventArray.toString().length < fileSize) {
                    try {
                        // Returns an empty string when the row is neither valid JSON nor
                        // decryptable.
                        val eventDataDecrypted: String = getEventDataDecrypted(dbData.eventData)


                        val eventData: String = eventDataDecrypted
                        AnalyticsLogging.d(
                            "Event_",
                            "$TAG: To debug playstore crash gson.JsonSyntaxException: $eventDataDecrypted"
                        )
                        // Because of that, rows that fail both parsing and decryption are deleted
                        // here instead of being retried forever.
                        if (eventData.isEmpty()) {
                            AnalyticsLogging.d(TAG, "Deleting empty data from DB")
                            dbManager?.deleteEvents(listOf(dbData.eventId.toString()))
                            continue
                        }


                        // Convert JSON string back to map.
                        val map: HashMap<String, Any> =
                            Gson().fromJson(eventData, object : TypeToken<HashMap<String, Any>>() {}.type)

                        // client_id is added before the key transformation, so it goes through
                        // KeyMapUtils like every other attribute.
                        map["client_id"] = clientID;


                        val eventDataJson =
                            prepareRequestBody(map, profileName, uploadTime, "json")

                        // Checks whether this event would push the array past fileSize. For
                        // example, with fileSize 1000, an array of 900 characters and an event of
                        // 150, the total is 1050, so the loop breaks and the rest stay queued.
                        if (inputKongEventArray.toString()
                                .plus(eventDataJson).length < fileSize
                        ) {

                            // The "guid(eventId)" strings here are used only in log lines.
                            // guidEventArrayList holds the database ids that are later deleted.
                            eventGuidList.add("${map["hit_guid"]}(${map["hit_event_id"]})")
                            var obj : JSONObject = JSONObject();
                            // Each record is wrapped as {"Data": event}, and the batch becomes
                            // {"records": [...]}.
                            obj.put("Data", JSONObject(eventDataJson));

                            inputKongEventArray.put(obj)
                            guidEventArrayList.add(dbData.eventId.toString())

                        } else {
                            break
                        }
                    } catch (e: JsonSyntaxException) {
                        // If the exception has no message, the elvis operator runs continue before
                        // anything is logged. Either way the row is skipped but not deleted.
                        AnalyticsLogging.e(TAG, e.message ?: continue)
                        continue
                    } catch (e: JSONException) {
                        AnalyticsLogging.e(TAG, e.message ?: continue)
                        continue
                    } catch (e: Exception) {
                        AnalyticsLogging.e(TAG, "Exception : ${e.message}")
                        continue
                    }
                }

            }

            //When no valid record was collected.
            if (guidEventArrayList.size == 0) {
                AnalyticsLogging.e(
                    TAG,
                    "No valid records to upload. Ignoring upload."
                )
                return // No data to upload.
            }

            // The request body has the form {"records":[{"Data":{...}},...]}.
            tmpReq = JSONObject().also { it.put("records", inputKongEventArray) }.toString()


            val xApiKey = EncryptedSharedPrefUtils.getString(
                mContext, profileName + "_x-api-key",
                ""
            ).toString()


            var request_header: HashMap<String, String> = hashMapOf()
            // Without a stored x-api-key for the profile, the method returns before any network
            // call, and the events stay in the database.
            if (xApiKey.length > 0) {
                request_header["x-api-key"] = xApiKey
            } else {
                AnalyticsLogging.e(
                    TAG,
                    "Api key is empty, data is not uploaded to kong, Please pass valid key during initialization"
                )
                return
            }

            val KongServerURL = tmpReq

            AnalyticsLogging.d(
                TAG,
                "final request :$KongServerURL"
            )

            // Post data to kong service
            val isUploaded = uploadToServer(
                tmpReq,
                "json",
                request_header,
                eventGuidList,
                uploadTime,
                szBaseURL
            )
            AnalyticsLogging.d(TAG, "Upload to server status =$isUploaded")
            // Rows are deleted only after a successful upload. Only the ids actually added to this
            // batch are deleted, so rows skipped by exceptions or the size limit remain.
            if (isUploaded) {
                AnalyticsLogging.d(TAG, "Deleting events...")
                isEventDeleted.set(false)
                val eventDeletedCount = dbManager!!.deleteEvents(guidEventArrayList)
                // A negative count leaves isEventDeleted false, which keeps uploadEvents from
                // clearing isUploadInProgress.
                if (eventDeletedCount >= 0) {
                    isEventDeleted.set(true)
                } else {
                    return
                }
            }
        } catch (ex: Exception) {
            // Any other failure in the batch is logged as a warning and swallowed, so uploadEvents
            // moves on to the next cycle.
            AnalyticsLogging.w(TAG, "Exception : ${ex.message}")

        }
        return
    }

    /**
     * @return - request size limit
     */
    internal val fileSize
        get() = PluginProperties.getFileSize()

    /**
     * @return - batch size limit
     */
    internal val batchSize
        get() = PluginProperties.getEventUploadCountSize()

    /**
     * @return - current time in millis
     */
    private val currentTimeMillis: Long
        get() = System.currentTimeMillis()

    /**
     * Returns connectivity transport config for the given profile
     * @param profileName
     * @return - hashmap
     */
    internal fun getTransportConfig(
        profileName: String
    ): HashMap<String, Any>? {
        // Returns null when no transport config exists for the profile. batchAndUpload then falls
        // back to the stored preferences.
        return TransportConfigUtils.getTransportConfigForProfile(profileName)
    }

    /**
     * Returns the profile's dataIndexes from TransportConfigUtils, or null when no profile data
     * exists.
     */
    internal fun getDataIndexes(profileName: String): ArrayList<String>? {

        val eventData =
            TransportConfigUtils.getProfileData(profileName)
        return eventData?.dataIndexes
    }


    /**
     * prepares request body string.
     * @param hmEventKongAttributes
     * @param profileName
     * @param uploadTime
     * @param eventFormat
     * @return -  string of request body
     */
    private fun prepareRequestBody(
        hmEventKongAttributes: HashMap<String, Any>,
        profileName: String,
        uploadTime: Long,
        eventFormat: String,
    ): String {
        var reqData = ""
        val currentTime = currentTimeMillis
        // Both timestamps are formatted to the millisecond with no time-zone suffix.
        val currentTimeStr = Utility.formatDate(
            currentTime, "yyyy-MM-dd'T'HH:mm:ss.SSS"
        )
        val uploadTimeStr = Utility.formatDate(
            uploadTime, "yyyy-MM-dd'T'HH:mm:ss.SSS"
        )
        // This is the upload time minus the current time. The upload time is taken at the start of
        // the cycle, so the result is zero or below.
        val diff = uploadTime - currentTime
        hmEventKongAttributes["__queue_time_milliseconds"] = diff.toString()
        hmEventKongAttributes["hit_upload_time"] = uploadTimeStr
        val szEventId = hmEventKongAttributes.get("hit_guid")

        AnalyticsLogging.d(
            "Event_$szEventId",
            "" + TAG + ": before transformation: " + hmEventKongAttributes
        )

        // batchAndUpload always passes "json". For any other format, reqData stays an empty
        // string.
        if ("raw" == eventFormat) {
            val dataIndexKeys = getDataIndexes(profileName)
        } else if ("json" == eventFormat) {
            // Keys are renamed by KeyMapUtils for this profile before the map becomes a
            // JSONObject.
            val jsonObject = JSONObject(transformEvent(hmEventKongAttributes, profileName).toMap())
            reqData = jsonObject.toString()
        }

        AnalyticsLogging.d(
            "Event_$szEventId",
            "" + TAG + ": after transformation: " + reqData
        )
        return reqData
    }

    /**
     * Function to decrypt event data
     * @param eventDataFromDB
     */
    private fun getEventDataDecrypted(eventDataFromDB: String): String {
        var eventData: String = ""
        try {
            // Plain JSON is used as is
            eventData = JSONObject(eventDataFromDB).toString()

        } catch (e: java.lang.Exception) {
            try {
                // Parsing failed, so the row is treated as AES-256 ciphertext. A null or empty
                // result leaves eventData as an empty string.
                val decrypt = AES256Encryptor(mContext).decrypt(eventDataFromDB)
                if (!decrypt.isNullOrEmpty()) {
                    eventData = decrypt
                } else {
                    AnalyticsLogging.e(TAG, "Null or Empty data during decryption")
                }
            } catch (ex: Exception) {
                AnalyticsLogging.w(TAG, "Exception in decryption ${ex.message}")
            }
        }
        return eventData
    }


    /**
     * Uploads the event to server
     * @param reqBody
     * @param eventFormat
     * @param requestHeader
     * @param eventGuidList
     * @param uploadTime
     * @param url
     * @return - true if the upload succeeded
     */
    private fun uploadToServer(
        reqBody: String,
        eventFormat: String,
        requestHeader: HashMap<String, String>,
        eventGuidList: List<String>,
        uploadTime: Long,
        url: String
    ): Boolean {
        val uploadTimeStr =
            Utility.formatDate(uploadTime, "yyyy-MM-dd'T'HH:mm:ss.SSS")
        val uploadStatus: Boolean

        val transportHelper = apiService
        // Only "raw" sends the body as a string. Any other format passes a Gson JsonElement parsed
        // from the body.
        val json = eventFormat != "raw"


        AnalyticsLogging.d(TAG, "request body - $reqBody")

        val postEventData: Call<ResponseBody> = transportHelper.uploadEventToKong(
            url,
            requestHeader,
            if (json) JsonParser.parseString(reqBody) else reqBody
        )

        uploadStatus = try {
            // execute() blocks until the server replies, which is why uploadEvents must run off
            // the main thread.
            val response: Response<ResponseBody> = postEventData.execute()
            AnalyticsLogging.d(TAG, "Response = $response")
            // Only status 200 counts as success. Any other code, including other 2xx codes,
            // returns false, and the rows are kept.
            if (response.code() == 200) {
                AnalyticsLogging.d(TAG, "response body -$response")
                McPPLogger.writeLog(
                    LoggingLevel.DEBUG,
                    "Event Count:" + eventGuidList.size + ", EventIds :" + eventGuidList +
                            " uploaded successfully at " + uploadTimeStr
                )
                true
            } else {
                McPPLogger.writeLog(
                    LoggingLevel.ERROR,
                    "Event Count:" + eventGuidList.size + ", EventIds :" + eventGuidList +
                            " failed to upload at " + uploadTimeStr +
                            " Error =" + response.code() + "-" + response.errorBody()
                )
                false
            }
        } catch (e: Exception) {
            AnalyticsLogging.d(TAG, "exception =$e.message")
            McPPLogger.writeLog(
                LoggingLevel.ERROR,
                "Event Count:" + eventGuidList.size + ", EventIds :" + eventGuidList +
                        " failed to upload at " + uploadTimeStr +
                        " Error =" + e + ".message"
            )
            false
        }

        AnalyticsLogging.d(TAG, "uploadStatus = $uploadStatus")

        return uploadStatus
    }


    @VisibleForTesting
    internal val apiService: ApiService
        get() = AnalyticsContext.getInstance().apiService

    /**
     * Transforms the event keys for the given profile
     * @param exportedEvent
     * @param profileName
     */
    @VisibleForTesting
    internal fun transformEvent(
        exportedEvent: HashMap<String, Any>,
        profileName: String
    ): Map<String, Any?> {
        // The result is copied with toMap, so the caller gets a read-only Map view.
        val transformedEvent = KeyMapUtils.transform(exportedEvent, profileName)
        return transformedEvent.toMap()
    }
}
