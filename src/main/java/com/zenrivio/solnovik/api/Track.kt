/*
 * This is the public entry point of the analytics SDK. initializeSDK must run first. Most setters
 * check AnalyticsContext.isInitStarted and return false, or just return, when it is not set. The
 * profile setters pass their values to the context's profilePluginManager. setClientId also saves
 * the id in encrypted preferences, refreshes the enriched client_id and device_id attributes, and
 * sends a user-attribute event. The object keeps the current client id in deviceID, which is
 * filled from the config map at init or from setClientId.
 */
package com.zenrivio.solnovik.api

import android.content.Context
import android.util.Log
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.Logging.McLogBroadcaster
import com.zenrivio.solnovik.Logging.McPPLogger
import com.zenrivio.solnovik.api.trackers.AnalyticsTrackerType
import com.zenrivio.solnovik.api.trackers.EventTracker
import com.zenrivio.solnovik.api.trackers.ScreenTracker
import com.zenrivio.solnovik.api.trackers.UserAttributes
import com.zenrivio.solnovik.data.DataItemsUtils
import com.zenrivio.solnovik.dataenrichment.DataEnricher
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.storage.EncryptedSharedPrefUtils

object Track {
    private const val TAG = "Track"
    /**
     * Stays empty until a config map containing "client_id" is passed to initializeSDK, or until
     * setClientId runs.
     */
    private var deviceID: String = "";
    val moEngageId: String
        get() = deviceID

    /**
     * If the key is missing, the earlier deviceID is kept. The value is stored as its toString()
     * form.
     */
    private fun setMoEngageID(configMap: Map<String, Any>) {
        if (configMap.containsKey("client_id")) {
            deviceID = configMap["client_id"].toString()
        }
    }

    /**
     * Only a fresh UserAttributes from commonContext is cleared, not one a caller already holds.
     * The method returns false without clearing anything when init has not started.
     */
    fun clearContext(): Boolean {
        val analyticsContext = AnalyticsContext.getInstance()
        if(!analyticsContext.isInitStarted){
            Log.e("trk", "!init")
            AnalyticsLogging.e(TAG, "Analytics SDK not yet initialized in clearContext()")
            return false
        }

        val attributes = commonContext()
        attributes.clear()
        return true
    }
    fun commonContext(): UserAttributes {
        return UserAttributes()
    }

    fun event(id: String?): EventTracker {
        return EventTracker(id)
    }

    /**
     * Initializes the SDK with the given configMap; throws InitializationException when it fails
     */
    @Throws(InitializationException::class)
    fun initializeSDK(context:Context?, configMap: Map<String, Any>): Boolean {
        var initSuccess = false

        // Checking for a null context first means preferences are never touched without a context.
        if (null == context) {
            throw InitializationException("Context is null")
        }

        // Stored transport config keys are removed before the new config is applied. This happens
        // even when the initialize call below then fails.
        EncryptedSharedPrefUtils.removeAllTransportConfigKeys(context)

        // The client id is set before initialize runs, so moEngageId already reflects the new
        // config map during init.
        setMoEngageID(configMap)
        initSuccess = AnalyticsContext.getInstance().initialize(context, configMap)

        // A false result is turned into an exception, so this method never returns false.
        if (!initSuccess) {
            AnalyticsLogging.e(TAG, "Init failed")
            throw InitializationException("Init failed", "Analytics SDK initialization failed")
        }
        return initSuccess
    }

    /**
     * Initializes the SDK with the keys that an earlier [initializeSDK] call with a config map
     * stored; throws InitializationException when it fails, as that one does
     */
    @Throws(InitializationException::class)
    fun initializeSDK(context: Context?): Boolean {
        if (null == context) {
            throw InitializationException("Context is null")
        }
        // Entries with a null value are dropped. Every other stored entry becomes a config key and
        // goes through the full init path above. That path also calls removeAllTransportConfigKeys
        // before initializing.
        val storedConfig = HashMap<String, Any>()
        for ((key, value) in EncryptedSharedPrefUtils.getAll(context)) {
            if (value != null) storedConfig[key] = value
        }
        return initializeSDK(context, storedConfig)
    }

    fun screen(screenName: String?): ScreenTracker {
        // A null screen name throws NullPointerException here, because of the non-null assertion.
        return ScreenTracker(screenName!!)
    }

    fun setAppInstallStatus(appInstallStatus: String): Boolean {
        AnalyticsLogging.d(TAG, "setAppInstallStatus with status $appInstallStatus")

        val analyticsContext = AnalyticsContext.getInstance()

        if(!analyticsContext.isInitStarted){
            AnalyticsLogging.e(TAG, "Analytics SDK not yet initialized")
            return false
        }

        // This is forwarded only after the init check, and the forwarded call has no return value,
        // so true means only that init had started.
        analyticsContext.profilePluginManager.setAppInstallStatus(appInstallStatus)
        return true
    }

    fun setClientId(context:Context, clientId: String) {
        val analyticsContext = AnalyticsContext.getInstance()

        if(!analyticsContext.isInitStarted){
            AnalyticsLogging.e(TAG, "Analytics SDK not yet initialized")
            return
        }
        // The id is saved before the enrichment below runs. It is also kept in deviceID, so
        // moEngageId returns the new value at once.
        EncryptedSharedPrefUtils.setString(context, "client_id", clientId)
        deviceID = clientId;

        // Only these two attributes are re-validated, with their data-item rules, so the common
        // context picks up the new client id.
        val attributesList: ArrayList<String> = arrayListOf("client_id", "device_id")
        val attributeConfigs = DataItemsUtils.getRulesOfDataItems(attributesList)
        val dataEnricher = DataEnricher()
        dataEnricher.validateAndUpdateContextOnChange(attributesList, attributeConfigs)
        // The finished event is marked with the USER_ATTRIBUTE type. This sends the updated
        // context attributes as an event named "analytics_common_context".
        val tracker = event("analytics_common_context")
        tracker.add(Keys.TYPE.value,
            AnalyticsTrackerType.USER_ATTRIBUTE.value)
        tracker.finish()
    }

    fun setFirstName(firstName: String): Boolean {
        AnalyticsLogging.d(TAG, "setFirstName with status $firstName")

        val analyticsContext = AnalyticsContext.getInstance()

        if(!analyticsContext.isInitStarted){
            AnalyticsLogging.e(TAG, "Analytics SDK not yet initialized")
            return false
        }

        analyticsContext.profilePluginManager.setFirstName(firstName)
        return true
    }

    fun setLastName(lastName: String): Boolean {
        AnalyticsLogging.d(TAG, "setLastName with status $lastName")

        val analyticsContext = AnalyticsContext.getInstance()

        if(!analyticsContext.isInitStarted){
            AnalyticsLogging.e(TAG, "Analytics SDK not yet initialized")
            return false
        }

        analyticsContext.profilePluginManager.setLastName(lastName)
        return true
    }

    fun setLogBroadcaster(logBroadcaster: McLogBroadcaster) {
        McPPLogger.setLogger(logBroadcaster)
    }

    fun setUserEmailId(emailId: String): Boolean {
        AnalyticsLogging.d(TAG, "setEmailId with status $emailId")

        val analyticsContext = AnalyticsContext.getInstance()

        if(!analyticsContext.isInitStarted){
            AnalyticsLogging.e(TAG, "Analytics SDK not yet initialized")
            return false
        }

        analyticsContext.profilePluginManager.setUserEmailId(emailId)
        return true
    }

    fun userAttribute(): UserAttributes {
        return UserAttributes()
    }
}
