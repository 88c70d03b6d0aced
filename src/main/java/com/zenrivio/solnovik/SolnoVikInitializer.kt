package com.zenrivio.solnovik

import android.content.Context
import android.content.pm.ApplicationInfo

import com.zenrivio.solnovik.api.InitializationException
import com.zenrivio.solnovik.api.store.CoreDataStorage
import com.zenrivio.solnovik.data.AttributeConfig
import com.zenrivio.solnovik.data.DataParsingException
import com.zenrivio.solnovik.data.dataItems.DataItemsData
import com.zenrivio.solnovik.data.update.UpdateConfig
import com.zenrivio.solnovik.dataenrichment.ContextStoreListener
import com.zenrivio.solnovik.dataenrichment.DataEnricher
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.internal.base.logging.LogUtils
import com.zenrivio.solnovik.jsonconfig.JsonConfiguration
import com.zenrivio.solnovik.network.JsonDownloadManager
import com.zenrivio.solnovik.processor.MISPMigrator
import com.zenrivio.solnovik.profile.ProfilePluginManager

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SolnoVikInitializer {
    private val TAG: String = "SolnoVikInitializer"
    private var coreDataStorage: CoreDataStorage? = null

    /**
     * Initialization method which takes context and Custom Attribute defindions for starting
     * analytics SDK
     * @param context - MainApplicaion context
     * @param customAttributeDefinitions - Custom Attribute definitions
     * @return true if successful else false.
     */
    fun initialize(context: Context, customAttributeDefinitions: Map<String, Any>): Boolean {
        var result = false
        synchronized(this) {
            coreDataStorage = CoreDataStorage(context)
            // The whole setup runs under the instance lock, but the launched block below runs
            // after the lock is released, so two calls can still overlap in their background work.
            if (initInternal(context, customAttributeDefinitions)) {
                performVersionCheck(context)
                val analyticsContext = AnalyticsContext.getInstance()
                analyticsContext.isInitStarted = true
                val contextStoreListener = ContextStoreListener.getInstance(context)
                contextStoreListener.initialize()
                // The caller gets true before this block runs, so isInitialized stays false until
                // data enrichment finishes on the IO dispatcher; events sent in between must wait
                // in the queue that processQueuedEvents drains.
                GlobalScope.launch(Dispatchers.IO) {
                    initializeDataEnrichment(context)
                    // Initialized is set before the queue is drained, so events arriving from here
                    // on are not queued; swapping these two lines could leave events queued with
                    // nothing to drain them.
                    AnalyticsContext.getInstance().isInitialized = true
                    processQueuedEvents()
                    JsonDownloadManager.getInstance(context).initialize()
                    AnalyticsLogging.d(TAG, "SDK initialization successful. SDK VERSION :- *******2.1.0.84*******")
                    // "hh" is a 12-hour clock with no AM/PM marker, so 01:00 and 13:00 print the
                    // same.
                    val formatter = SimpleDateFormat("dd/M/yyyy hh:mm:ss")
                    val date = Date()
                    AnalyticsLogging.d(TAG, "initialization time is: " + formatter.format(date))
                    //Migrate existing MISP events.
                    MISPMigrator(context).upgrade()
                }
                result = true
            } else {
                AnalyticsLogging.e(
                    TAG, "Failed to initialize Analytics SDK"
                )
            }
        }
        return result
    }

    private fun initInternal(
        context: Context,
        customAttributeDefinitions: Map<String, Any>
    ): Boolean {
        var result = false

        //Initialize logging.
        LogUtils.init(context)
        // The debuggable flag only covers logging while the JSON configuration loads; once loaded,
        // the allowDebug setting from the global config replaces it.
        LogUtils.setLoggingFlag(context, isDebug(context), true)
        try {
            result =
                JsonConfiguration.getInstance(context).initialize(customAttributeDefinitions)
        } catch (e: DataParsingException) {
            AnalyticsLogging.e(TAG, e.exceptionMsg)
        }
        if (!result) {
            // initInternal never returns false; every failure is thrown, so the else branch in
            // initialize and reinitialize only runs if this changes, and callers must be ready for
            // InitializationException.
            throw InitializationException("Failed to init json JsonConfiguration")
        }

        //Initialize global config.
        JsonConfiguration.getInstance(context).globalConfig.data.allowDebug
        LogUtils.setLoggingFlag(
            context,
            JsonConfiguration.getInstance(context).globalConfig.data.allowDebug,
            true
        )

        //Initialize Profile plugin manager.
        result = ProfilePluginManager.instance.initialize()

        if (!result) {
            throw InitializationException("Failed to ProfilePluginManager")
        }
        return true
    }

    private fun initCoreDataStorage(context: Context) {
        if (coreDataStorage == null) {
            coreDataStorage = CoreDataStorage(context)
        }
    }

    /**
     * Method to initialize Plugin Manager.
     * @return true if successfully initialized else false.
     */
    fun intializePluginManager(): Boolean {
        return ProfilePluginManager.instance.initialize()
    }

    val deviceID: String?
        /**
         * Method to get device ID.
         * @return Returns device ID.
         */
        get() = AnalyticsContext.getInstance().eventProcessor.deviceId

    /**
     * Method to check whether debug mode is enabled.
     * @param context - MainApplicaion context
     * @return true if debug mode is enabled else false.
     */
    fun isDebug(context: Context): Boolean {
        // Kotlin's infix "and" binds looser than "!=", so this reads as 0 != (flags and
        // FLAG_DEBUGGABLE): true only when the debuggable bit is set.
        return 0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
    }


    /**
     * Method to call data enrichment API.
     * @param context - MainApplicaion context
     */
    private fun initializeDataEnrichment(context: Context) {
        val dataCollectionConfig =
            JsonConfiguration.getInstance(context).dataItems.data

        // With no data items configured, enrichment is skipped, but initialization still goes on
        // to mark the SDK initialized.
        if (dataCollectionConfig.isEmpty()) {
            AnalyticsLogging.e(
                TAG, "No Context keys are present hence no data context collection"
            )
            return
        }

        val dataItems: ArrayList<String> = ArrayList()
        val collectionRules: HashMap<String, AttributeConfig> = HashMap()


        for ((key, value) in dataCollectionConfig) {
            if ("SolnoVik" == value.source) {
                dataItems.add(key)
                // Every item sourced from "SolnoVik" must carry a rule, or this throws and data
                // enrichment is aborted.
                collectionRules[key] = value.rule!!
            }
        }
        val dataEnricher = DataEnricher()
        //Collect SDK init time data.
        dataEnricher.collectAndStoreDataDuringSDKInit(dataItems, collectionRules)
    }

    /**
     * Method to reinitialize SDK
     * @param context - MainApplicaion context
     * @param customAttributeDefinitions - Custom Attribute definitions
     */
    fun reinitialize(context: Context, customAttributeDefinitions: Map<String, Any>) {
        AnalyticsLogging.d(TAG, "reinitialize Called")

        //Check if SDK already initialized.
        if (!AnalyticsContext.getInstance().isInitialized) {
            AnalyticsLogging.d(
                TAG,
                "SDK is not initialized. Skipping the re-init"
            )
            return
        }

        initCoreDataStorage(context)
        // reInitInProgress is cleared only on success, so it stays true when initInternal throws
        // after components were uninitialized.
        AnalyticsContext.getInstance().reInitInProgress = true
        unInitComponents()
        AnalyticsContext.getInstance().isInitStarted = true

        // Unlike initialize, enrichment and queue processing run here on the calling thread.
        if (initInternal(context, customAttributeDefinitions)) {
            initializeDataEnrichment(context)
            AnalyticsContext.getInstance().isInitialized = true
            AnalyticsContext.getInstance().reInitInProgress = false
            processQueuedEvents()
            AnalyticsLogging.d(TAG, "Analytics SDK Re-initialized")
        } else {
            AnalyticsLogging.e(TAG, "Re-initialization failed")
            return
        }
    }

    /**
     * Performs version check for SDK. If application is upgraded, then remove cached files.
     * @param context - MainApplicaion context
     */
    private fun performVersionCheck(context: Context) {

        //Get the App version.
        val appVersion: String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        initCoreDataStorage(context)
        val cachedAppVersion = coreDataStorage!!.appVersion


        //Check if old app version stored in preference. If not store passed app version.
        if (cachedAppVersion.isEmpty()) {
            coreDataStorage!!.appVersion = appVersion
        } else if (appVersion != cachedAppVersion) {
            AnalyticsLogging.d(TAG, "App updated. Removing cached files")
            UpdateConfig.removePersistedRecord(context)
            coreDataStorage!!.removeUpdateConfigExpiry()
            JsonConfiguration.getInstance(context).deleteCache()
            AnalyticsLogging.d(TAG, "JSON Version: $appVersion")
            coreDataStorage!!.appVersion = appVersion
        }
    }

    /**
     * Method to process events which are queued.
     */
    private fun processQueuedEvents() {
        AnalyticsContext.getInstance().eventProcessor.processQueueEvents()
    }

    /**
     * Method to un-initialize critical components of SDK.
     */
    private fun unInitComponents() {
        AnalyticsContext.getInstance().unInitialize()
    }
}
