/*
 * Turns an analytics event map into one JSON string and hands it to an IReportEventProvider. post
 * drives the flow. It stops unless the provider has been assigned and the profile has a transport
 * config. It then adds the client id, and attachAdditionalInfo copies the app id, event type and
 * storage code from that config, plus timing fields, into the same map. The map is transformed for
 * the profile and serialized with org.json. Each failed step logs and drops the event, and
 * exceptions are caught and logged. isUninitialized sits in the companion, so initPlugin and
 * uninitialize toggle one flag shared by all instances.
 */
package com.solnovik.plugincsp

import com.zenrivio.solnovik.data.profiles.TransportConfig
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.profile.ProfileBaseHelper
import com.zenrivio.solnovik.profile.protocol.IProfile
import com.zenrivio.solnovik.utils.Utility
import com.solnovik.plugincsp.providers.protocol.IReportEventProvider
import com.solnovik.plugincsp.rawsink.CSPRawJsonKeys
import com.solnovik.plugincsp.rawsink.CSPRawTransportKeys
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class CSPJsonSinkPlugin : ProfileBaseHelper(), IProfile {

    /**
     * Companion members belong to the class, not to an instance, so every CSPJsonSinkPlugin reads
     * and writes the same isUninitialized flag.
     */
    companion object {
        //Property to check if sdk was un-initialized
        val isUninitialized = AtomicBoolean(false)

        //Log tag
        private val TAG = CSPJsonSinkPlugin::class.java.simpleName
    }

    /**
     * post checks this with isInitialized, and until it is assigned every post returns before the
     * event map is touched.
     */
    private lateinit var reportEventProvider: IReportEventProvider

    //Property to check if already initialized plugin
    private val isPluginInitialized = AtomicBoolean(false)

    /**
     * CSP uses a key value pair to send data. Header keys are constant hence the standard keys were used.
     * Check CSPRawJsonKeys.
     */
    private fun attachAdditionalInfo(
        transportConfig: TransportConfig,
        eventData: HashMap<String, String>
    ): Boolean {

        // Values are read with a safe cast, so an entry that is present but not a String counts as
        // missing, the same as null or empty. All three are checked before any write, so a false
        // result leaves eventData unchanged by this method.
        val transportPropsMap = transportConfig.map

        //Check if app id is null
        val appID = transportPropsMap[CSPRawTransportKeys.APP_ID.value] as? String
        if (appID.isNullOrEmpty()) {
            AnalyticsLogging.e(TAG, "Application id is null or empty")
            return false
        }

        //Check if event type is null
        val eventType = transportPropsMap[CSPRawTransportKeys.EVENT_TYPE.value] as? String
        if (eventType.isNullOrEmpty()) {
            AnalyticsLogging.e(TAG, "Event Type is null or empty")
            return false
        }

        //Check if storage code is null
        val storageCode = transportPropsMap[CSPRawTransportKeys.STORAGE_CODE.value] as? String
        if (storageCode.isNullOrEmpty()) {
            AnalyticsLogging.e(TAG, "Storage Code is null or empty")
            return false
        }

        // The two clock reads happen one after the other, so __queue_time_milliseconds is their
        // small difference, e.g. reads of 500 and 501 give "1".
        val hitQueuedTimeLong: Long = System.currentTimeMillis()
        val hitUploadTimeLong: Long = System.currentTimeMillis()
        val hitQueuedTime: String  =
            Utility.formatDate(hitQueuedTimeLong, "yyyy-MM-dd'T'HH:mm:ss.SSS")
        val hitUploadTime: String  =
            Utility.formatDate(hitUploadTimeLong, "yyyy-MM-dd'T'HH:mm:ss.SSS")
        //Adding additional attributes
        eventData["__queue_time_milliseconds"] = (hitUploadTimeLong - hitQueuedTimeLong).toString()
        eventData["hit_upload_time"] = hitUploadTime
        // These puts overwrite any entry eventData already had under the same header keys.
        eventData[CSPRawJsonKeys.CSP_JSON_HEADER_KEY_APPLICATION_ID.value] = appID
        eventData[CSPRawJsonKeys.CSP_JSON_HEADER_KEY_EVENT_TYPE.value] = eventType
        // The timestamp is its own clock read, stored as raw epoch milliseconds rather than as a
        // formatted string like hit_upload_time.
        eventData[CSPRawJsonKeys.CSP_JSON_HEADER_KEY_TIMESTAMP.value] = getCurrentTime().toString()
        eventData[CSPRawJsonKeys.CSP_JSON_HEADER_KEY_STORAGE_CODE.value] = storageCode

        return true
    }

    private fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Always returns null, so this plugin contributes no attributes of its own.
     */
    override fun getPluginAttributes(): Map<String, String>? {
        AnalyticsLogging.d(TAG, "Inside attach additional data")
        return null
    }

    /**
     * The shared isUninitialized flag is reset to false on every call, whatever
     * isPluginInitialized holds.
     */
    override fun initPlugin(globalConfig: HashMap<String, Any>?) {
        AnalyticsLogging.d(TAG, "Initializing plugin with config : $globalConfig")
        isUninitialized.set(false)
        if (!isPluginInitialized.get()) {
            AnalyticsLogging.d(TAG, "CSPJsonSinkPlugin is not being used anymore")
            isPluginInitialized.set(false)

        } else {
            AnalyticsLogging.d(TAG, "Plugin already initialized")
        }
    }

    override fun post(profileName: String, eventData: HashMap<String, String>) {
        try {
            // if csp data plugin is unregistered then reportProvider will not be set.
            if (this::reportEventProvider.isInitialized.not()) {
                AnalyticsLogging.d(TAG, "CSPJsonSinkPlugin is not being used anymore...Returning")
                return
            }

            // hit_guid only labels the log lines; a missing key gives the tag "Event_null".
            val hitGuid = eventData["hit_guid"]
            AnalyticsLogging.d(
                "Event_$hitGuid",
                "$TAG :Inside post event with eventData :$eventData"
            )

            val transportConfig = getTransportConfig(profileName)
            if (transportConfig == null) {
                AnalyticsLogging.e("Event_$hitGuid", "$TAG :Transport config not found. returning...")
                return
            }

            //Add {Client Id}
            val isClientIdAdded = addClientID(eventData)
            if (!isClientIdAdded) {
                AnalyticsLogging.e(TAG, "Client id adding failed")
                return
            }

            // This runs after addClientID on the same map, so transform sees both the client id
            // and the header fields.
            val isAdditionalInfoAdded = attachAdditionalInfo(transportConfig, eventData)
            if (!isAdditionalInfoAdded) {
                AnalyticsLogging.e("Event_$hitGuid", "$TAG :Adding additional info failed")
                return
            }

            AnalyticsLogging.d("Event_$hitGuid", "$TAG :Before Transformation -$eventData")
            // transform gets a copy, so any change it makes to its argument does not reach
            // eventData, which already carries the fields added above.
            val transformedEventData = transform(profileName, HashMap(eventData))

            // A null or empty result ends the post, so an empty JSON object is never reported.
            if (transformedEventData.isNullOrEmpty()) {
                AnalyticsLogging.e("Event_$hitGuid", "$TAG :transformedEventData is null or empty")
                return
            }

            //transform that value map to JSON
            val jsonBody = JSONObject(transformedEventData as Map<*, *>).toString()
            AnalyticsLogging.d("Event_$hitGuid", "$TAG :after::Json Body= $jsonBody")

            // This is reached only when every check above passed, and the provider receives only
            // the serialized string.
            reportEventProvider.reportJsonEvent(jsonBody)
        }catch (ex: Exception){
            // Any exception drops the event and is logged at debug level with only its message,
            // which reads "null" when the exception has none.
            AnalyticsLogging.d(TAG, ex.message.toString())
        }
    }

    /**
     * This and the three setters below only log the value they receive and keep nothing on the
     * plugin.
     */
    override fun setAppInstallStatus(appInstallStatus: String) {
        AnalyticsLogging.d(TAG, "Inside Set app install status with $appInstallStatus")
    }

    override fun setEmailId(emailId: String) {
        AnalyticsLogging.d(TAG, "Setting email id $emailId")
    }

    override fun setFirstName(fName: String) {
        AnalyticsLogging.d(TAG, "Setting first name $fName")
    }

    override fun setLastName(lName: String) {
        AnalyticsLogging.d(TAG, "Setting last name $lName")
    }

    override fun uninitialize() {
        AnalyticsLogging.d(TAG, "Uninitialize()")
        // This sets the class-wide flag, so it reads true for every instance until some instance
        // runs initPlugin again.
        isUninitialized.set(true)
    }
}
