/*
 * Process-wide singleton that stores analytics configuration keys in encrypted preferences, builds
 * the shared services and hands startup to SolnoVikInitializer. Callers get it through instance or
 * getInstance and then call initialize. That method saves the keys first. Then, under a lock, it
 * either skips because a start is already recorded or creates the shared objects and runs
 * mcInitialized. The context, the services and the initializer are set only by initialize, so
 * getApplicationContext, getDeviceID and unInitialize need it to have got that far. unInitialize
 * clears both start flags so initialize can run again.
 */
package com.zenrivio.solnovik

import android.content.Context

import com.zenrivio.solnovik.api.InitializationException
import com.zenrivio.solnovik.database.SolnoVikDB
import com.zenrivio.solnovik.dataenrichment.ContextChangeListener
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.jsonconfig.JsonConfiguration
import com.zenrivio.solnovik.messagequeue.JobQueue
import com.zenrivio.solnovik.network.core.ApiService
import com.zenrivio.solnovik.network.core.RetrofitBuilder
import com.zenrivio.solnovik.processor.EventProcessor
import com.zenrivio.solnovik.profile.ProfilePluginManager
import com.zenrivio.solnovik.storage.EncryptedSharedPrefUtils
import com.zenrivio.solnovik.worker.core.CoreWorkerManager

import java.io.IOException
import java.security.GeneralSecurityException

class AnalyticsContext private constructor() {
    lateinit var database: SolnoVikDB
    lateinit var context: Context
    /**
     * initialize reads these flags to skip a second start; this class never sets them to true, and
     * it clears them only in unInitialize.
     */
    var isInitialized = false
    var isInitStarted = false
    var reInitInProgress = false
    private val TAG = AnalyticsContext::class.java.simpleName

    // Shared instances
    lateinit var jobQueue: JobQueue
    lateinit var apiService: ApiService
    lateinit var jsonConfiguration: JsonConfiguration
    internal lateinit var eventProcessor: EventProcessor
    lateinit var scheduleManager: CoreWorkerManager
    lateinit var profilePluginManager: ProfilePluginManager
    private lateinit var solnoVikInitializer: SolnoVikInitializer

    object Holder {
        val INSTANCE = AnalyticsContext()
    }

    companion object {
        /**
         * The Holder object together with lazy, in its default synchronized mode, builds the
         * single instance once, on first access; getInstance and instance return the same object.
         */
        private val instanceDelegate = lazy { Holder.INSTANCE }

        fun getInstance(): AnalyticsContext = instanceDelegate.value

        @get:JvmName("instance")
        val instance: AnalyticsContext
            get() = instanceDelegate.value
    }

    /**
     * Assigns every shared lateinit service except the initializer; until this runs, reading any
     * of them throws UninitializedPropertyAccessException.
     */
    private fun createSharedInstances(context: Context) {
        jsonConfiguration = JsonConfiguration.getInstance(context)
        scheduleManager = CoreWorkerManager.getInstance(context)
        apiService=RetrofitBuilder(context).getRetrofit().create(ApiService::class.java)
        profilePluginManager=ProfilePluginManager.instance
        database = SolnoVikDB.getDatabase(context)
        eventProcessor = EventProcessor()
        jobQueue = JobQueue()
    }

    /**
     * Collects every stored entry whose key contains the x-api-key text and reads each one again
     * as a string with an empty default. For stored keys x-api-key, app_x-api-key and url, the
     * first two are returned and url is dropped.
     */
    fun getApiKeys(context: Context): MutableMap<String, Any> {
        val apiKeysHashMap = HashMap<String, Any>()
        val keys = EncryptedSharedPrefUtils.getAll(context) as MutableMap<String, Any>
        for (key in keys) {
            if (key.key.contains(Constants.API_KEY)) {
                val value = EncryptedSharedPrefUtils.getString(context, key.key, "") as String
                apiKeysHashMap[key.key] = value
            }
        }
        return apiKeysHashMap
    }

    fun getApplicationContext(): Context {
        return context
    }

    /**
     * solnoVikInitializer is lateinit, so this throws UninitializedPropertyAccessException if
     * initialize never passed the context check.
     */
    fun getDeviceID():String?{
        return solnoVikInitializer.deviceID
    }

    @Throws(InitializationException::class)
    fun initialize(
        context: Context?,
        configurations: Map<String, Any?>
    ): Boolean {
        synchronized(this) {
            AnalyticsLogging.d(TAG, "init sdk")

            // Store initialization keys
            if (context != null) {
                // Keys are saved before the already-started check. Every call with a context
                // therefore rewrites the preferences, and it throws if no API key is present, even
                // when the SDK is already running.
                saveInitializationKeys(context, configurations)
            }

            // If SDK is already initialized or its initialization has started.
            if (isInitialized || isInitStarted) {
                AnalyticsLogging.e(TAG, "SDK already initialized $isInitialized ,isInitStarted $isInitStarted ")
                return true
            }
            var initializationStartTime = System.currentTimeMillis()
            // check context
            if (context == null) throw InitializationException("Context cannot be null")
            this.context = context

            // Create shared instances
            createSharedInstances(context)
            solnoVikInitializer = SolnoVikInitializer()
            return mcInitialized(context, configurations)
        }
    }

    fun mcInitialized(context : Context,configurations : Map<String, Any?>):Boolean{
        // The cast is unchecked on generic types, so entries with null values reach
        // SolnoVikInitializer unchanged.
        val mcInitialized=solnoVikInitializer.initialize(context, configurations as Map<String, Any>)
        return mcInitialized
    }

    /**
     * Stores all the initialization keys in encrypted preferences.
     * A key containing API_KEY is mandatory.
     *
     * @param context Context of the application.
     * @param configurations Map of all the initialization keys of proposition or analytics sdk
     */
    @Throws(InitializationException::class)
    fun saveInitializationKeys(
        context: Context,
        configurations: Map<String, Any?>
    ) {
        try {
            var apiKeyAvailble = false
            for (configuration in configurations) {

                // This matches a substring of the key only. A key such as app_x-api-key counts,
                // and its value may be empty or null and still pass the check.
                if (configuration.key.contains(Constants.API_KEY)){
                    apiKeyAvailble = true
                }

                // Only String, Int, Boolean and Long values are written; values of any other type,
                // and null values, are skipped without error.
                when (configuration.value) {
                    is String -> {
                        EncryptedSharedPrefUtils.setString(
                            context,
                            configuration.key,
                            configuration.value as String
                        )
                    }
                    is Int -> EncryptedSharedPrefUtils.setInt(
                        context,
                        configuration.key,
                        configuration.value as Int
                    )
                    is Boolean -> EncryptedSharedPrefUtils.setBoolean(
                        context,
                        configuration.key,
                        configuration.value as Boolean
                    )
                    is Long -> EncryptedSharedPrefUtils.setLong(
                        context,
                        configuration.key,
                        configuration.value as Long
                    )
                }
            }
            if (!apiKeyAvailble) {
                throw InitializationException("Manadatory key missing or value is empty x-api-key")
            }
        } catch (exp: GeneralSecurityException) {
            throw InitializationException("GeneralSecurityException : ${exp.localizedMessage}")
        } catch (exp: IOException) {
            throw InitializationException("IOException : ${exp.localizedMessage}")
        }
    }

    /**
     * Unregister listeners and reset the initialization state.
     */
    fun unInitialize(){
        // Each call below reads a lateinit property, so initialize must have created the shared
        // instances first; the keys stored in encrypted preferences stay in place.
        ContextChangeListener.unregisterListenersAndObservers()
        jsonConfiguration.unitialize()
        profilePluginManager.unitialize()
        eventProcessor.uninitialize()
        isInitialized = false
        isInitStarted = false
    }
}
