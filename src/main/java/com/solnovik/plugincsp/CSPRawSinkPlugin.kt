/*
 * Builds a CSP raw event from a profile's event map and sends it through IReportEventProvider as a
 * header string plus a raw data string. post checks that the provider is assigned and that the
 * profile has a transport config and data indexes. It then adds the client id and timing fields
 * and has RawSinkUtils validate the map against the indexes, producing the raw data. getJSONHeader
 * reads the app id, event type, storage code and raw version from the transport config and wraps
 * them, with field names from the indexes and a timestamp, in one root JSON object. Each failed
 * step logs and drops the event.
 */
package com.solnovik.plugincsp

import com.zenrivio.solnovik.data.profiles.TransportConfig
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.profile.ProfileBaseHelper
import com.zenrivio.solnovik.profile.protocol.IProfile
import com.zenrivio.solnovik.utils.Utility
import com.solnovik.plugincsp.data.PluginProperties
import com.solnovik.plugincsp.providers.protocol.IReportEventProvider
import com.solnovik.plugincsp.rawsink.CSPRawJsonKeys
import com.solnovik.plugincsp.rawsink.CSPRawTransportKeys
import com.solnovik.plugincsp.rawsink.RawSinkUtils
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

/**
 * This plugin is for posting raw event data to CSP through IReportEventProvider.
 * It uses the transport config and profile data of the given profile.
 */
class CSPRawSinkPlugin : ProfileBaseHelper(), IProfile {

    /**
     * These companion members are shared by all instances, so initPlugin and uninitialize on any
     * instance change the one isUninitialized flag.
     */
    companion object {
        //Property to check if sdk was un-initialized
        val isUninitialized = AtomicBoolean(false)

        //Log tag
        private val TAG = CSPRawSinkPlugin::class.java.simpleName

        //Keys Separator
        private const val ATTRIBUTE_SEPARATOR: Char = '\u0001'
    }

    /**
     * post checks this with isInitialized and returns before any work until it has been assigned.
     */
    private lateinit var reportEventProvider: IReportEventProvider

    //Property to check if already initialized plugin
    private val isPluginInitialized = AtomicBoolean(false)

    /**
     * Marks the policy step per context and app id through PluginProperties. For an app id already
     * marked, neither the log line nor setPolicyCalled runs.
     */
    private fun callPolicyForAppId(appId: String) {
        if (!PluginProperties.isPolicyCalled(context, appId)) {
            AnalyticsLogging.d(TAG, "Policy for app id $appId : ")
            PluginProperties.setPolicyCalled(context, appId)
        }
    }

    private fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    private fun getHeaderKeys(
        profileName: String,
        cSPDataIndexing: List<String>?
    ): String? {
        // With null indexes the elvis returns null from this method before RawSinkUtils is called.
        return RawSinkUtils.getHeaderKeys(profileName, cSPDataIndexing ?: return null)
    }

    /**
     * Builds the RAW JSON header from the transport config and the data indexes.
     * Returns null when a required transport value is missing.
     */
    private fun getJSONHeader(
        profileName: String,
        transportConfig: TransportConfig,
        cSPDataIndexing: List<String>?
    ): String? {
        // The root object is created outside the try, so after a JSONException the method still
        // serializes whatever was put so far, which is "{}" if the root event had not been added
        // yet.
        val cspRawJSon = JSONObject()
        try {
            val transportPropsMap = transportConfig.map

            //Check if app id is null
            val appID = transportPropsMap[CSPRawTransportKeys.APP_ID.value] as? String
            if (appID.isNullOrEmpty()) {
                AnalyticsLogging.e(TAG, "Application id is null or empty")
                return null
            }

            //Check if event type is null
            val eventType = transportPropsMap[CSPRawTransportKeys.EVENT_TYPE.value] as? String
            if (eventType.isNullOrEmpty()) {
                AnalyticsLogging.e(TAG, "Event Type is null or empty")
                return null
            }

            //Check if storage code is null
            val storageCode = transportPropsMap[CSPRawTransportKeys.STORAGE_CODE.value] as? String
            if (storageCode.isNullOrEmpty()) {
                AnalyticsLogging.e(TAG, "Storage Code is null or empty")
                return null
            }

            //Check if raw version is null
            val rawVersion = transportPropsMap[CSPRawTransportKeys.RAW_VERSION.value] as? String
            if (rawVersion.isNullOrEmpty()) {
                AnalyticsLogging.e(TAG, "Raw Version is null or empty")
                return null
            }

            val event = JSONObject()
            event.put(CSPRawJsonKeys.CSP_JSON_HEADER_KEY_APPLICATION_ID.value, appID)
            event.put(CSPRawJsonKeys.CSP_JSON_HEADER_KEY_EVENT_TYPE.value, eventType)
            // If getHeaderKeys returns null, org.json's put with a null value leaves the
            // field-name key out instead of failing.
            event.put(
                CSPRawJsonKeys.CSP_JSON_HEADER_KEY_FIELD_NAME.value,
                getHeaderKeys(profileName, cSPDataIndexing)
            )
            // The timestamp is stored as epoch milliseconds in string form, read at header-build
            // time.
            event.put(
                CSPRawJsonKeys.CSP_JSON_HEADER_KEY_TIMESTAMP.value,
                getCurrentTime().toString()
            )
            event.put(CSPRawJsonKeys.CSP_JSON_HEADER_KEY_STORAGE_CODE.value, storageCode)
            event.put(CSPRawJsonKeys.CSP_JSON_HEADER_KEY_RAW_VERSION.value, rawVersion)

            // The resulting shape is one root key holding an object with up to six members:
            // application id, event type, field name, timestamp, storage code and raw version,
            // each keyed by its CSPRawJsonKeys value.
            cspRawJSon.put(CSPRawJsonKeys.CSP_JSON_HEADER_KEY_ROOT_EVENT.value, event)

            //Call policy for the app id
            callPolicyForAppId(appID)
        } catch (e: JSONException) {
            AnalyticsLogging.e(TAG, e.toString())
        }
        return cspRawJSon.toString()
    }

    override fun getPluginAttributes(): Map<String, String>? {
        AnalyticsLogging.d(TAG, "Inside attach additional data")
        return null
    }

    override fun initPlugin(globalConfig: HashMap<String, Any>?) {
        AnalyticsLogging.d(TAG, "Initializing plugin with config : $globalConfig")
        // The shared isUninitialized flag is reset to false on every call, whatever
        // isPluginInitialized holds.
        isUninitialized.set(false)
        if (!isPluginInitialized.get()) {
            AnalyticsLogging.d(TAG, "CSPRawSinkPlugin is not being used anymore")
            isPluginInitialized.set(false)

        } else {
            AnalyticsLogging.d(TAG, "Plugin already initialized")
        }
    }

    override fun post(profileName: String, eventData: HashMap<String, String>) {
        try {
            // This is logged before the provider check, so the full event map appears in the log
            // even when the post is then dropped.
            AnalyticsLogging.d(TAG, "Inside post event with eventData :$eventData")
            // if csp data plugin is unregistered then reportProvider will not be set.
            if (this::reportEventProvider.isInitialized.not()) {
                AnalyticsLogging.d(TAG, "CSPRawSinkPlugin is not being used anymore...Returning")
                return
            }
            val transportConfig = getTransportConfig(profileName)
            if (transportConfig == null) {
                AnalyticsLogging.e(TAG, "Transport config not found. returning...")
                return
            }
            val hitGuid = eventData["hit_guid"]
            // get indexes from profile data
            val profileData = getProfileData(profileName)
            // If profileData is null, the safe call yields null and the post ends the same way as
            // when the index list is missing.
            val cspDataIndexing = profileData?.dataIndexes
            if (cspDataIndexing == null) {
                AnalyticsLogging.e(TAG, "Index is null. returning...")
                return
            }
            //Add {Client Id}
            val isClientIdAdded = addClientID(eventData)
            if (!isClientIdAdded) {
                AnalyticsLogging.e(TAG, "Client id adding failed")
                return
            }
            // The two clock reads happen back to back, so the stored queue time is their small
            // difference, e.g. reads of 500 and 501 give "1".
            val hitQueuedTimeLong: Long = System.currentTimeMillis()
            val hitUploadTimeLong: Long = System.currentTimeMillis()
            val hitQueuedTime: String = Utility.formatDate(hitQueuedTimeLong, "yyyy-MM-dd'T'HH:mm:ss.SSS")
            val hitUploadTime: String = Utility.formatDate(hitUploadTimeLong, "yyyy-MM-dd'T'HH:mm:ss.SSS")

            //Adding additional attributes
            eventData["__queue_time_milliseconds"] = (hitUploadTimeLong - hitQueuedTimeLong).toString()
            eventData["hit_upload_time"] = hitUploadTime
            AnalyticsLogging.d("Event_$hitGuid", "$TAG Before Transformation -$eventData")
            //Validate and convert the event data in "string" format
            val rawData = RawSinkUtils.validateEventDataFromIndexes(cspDataIndexing, eventData)
            AnalyticsLogging.d("Event_$hitGuid", "$TAG after::rawData = $rawData")

            //Check if Raw data is not null
            if (rawData.isNullOrEmpty()) {
                AnalyticsLogging.e(TAG, "rawData is null or empty")
                return
            }
            //JSON Header + Event Data Build
            val header = getJSONHeader(profileName, transportConfig, cspDataIndexing)
            AnalyticsLogging.d(
                "Event_$hitGuid",
                "$TAG after::Header= $header"
            )

            //Check if JSON header is not null
            if (header.isNullOrEmpty()) {
                AnalyticsLogging.e(TAG, "RAW header is null or empty")
                return
            }
            //Send to provider
            reportEventProvider.reportRawEvent(header, rawData, hitGuid.toString())
        } catch (ex: Exception) {
            // Any exception drops the event and is logged at debug level with only its message,
            // which reads "null" when there is none.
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
