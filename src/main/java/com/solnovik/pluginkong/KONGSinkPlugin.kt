/*
 * Stores posted events as JSON through an EventAggregator backed by DBManager, and uploads them
 * through EventsUploadManager on a single background thread. initPlugin must run before post. It
 * schedules the recurring and background workers, builds the database, aggregator and upload
 * manager, registers lifecycle callbacks, and migrates CSP data. It then starts an upload if the
 * last one was more than a day ago. post stores each event and starts an upload only while the app
 * is in the foreground and the batch size has been reached. uninitialize stops the three worker
 * schedulers and sets the shared isUninitialized flag.
 */
package com.solnovik.pluginkong

import android.app.Application
import android.content.Context

import androidx.annotation.VisibleForTesting

import com.google.gson.Gson
import com.zenrivio.solnovik.api.InitializationException
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.profile.ProfileBaseHelper
import com.zenrivio.solnovik.profile.protocol.IProfile
import com.zenrivio.solnovik.storage.EncryptedSharedPrefUtils
import com.zenrivio.solnovik.storage.SharedPrefUtils
import com.solnovik.pluginkong.data.CSPKongMigrator
import com.solnovik.pluginkong.data.DBManager
import com.solnovik.pluginkong.data.EventAggregator
import com.solnovik.pluginkong.data.PluginProperties
import com.solnovik.pluginkong.listeners.AnalyticsActivityLifeCycleListener
import com.solnovik.pluginkong.scheduler.KongRecurringEventUploadWorker
import com.solnovik.pluginkong.scheduler.KongSinkPluginBackgroundUploadWorker
import com.solnovik.pluginkong.scheduler.KongSinkPluginUploadWorker
import com.solnovik.pluginkong.upload.EventsUploadManager

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This plugin facilitates mechanism to store interesting events and upload them to Kong server by
 * default or any other end point by configuring it.
 */

class KONGSinkPlugin : ProfileBaseHelper(), IProfile {

    companion object {
        /**
         * The flag lives in the companion object, so every instance shares it. initPlugin clears
         * it on each call, even a repeated one, and uninitialize sets it.
         */
        val isUninitialized = AtomicBoolean(false)
    }

    private val TAG = KONGSinkPlugin::class.java.simpleName
    /**
     * With one worker thread, submitted uploads run one at a time, in the order they were
     * submitted, off the calling thread.
     */
    private val executorService = Executors.newFixedThreadPool(1)
    /**
     * The flag is set only after all managers are created. A failure before that point leaves it
     * false, so a later initPlugin call runs the full setup again.
     */
    private val isPluginInitialized = AtomicBoolean(false)
    private var dbManager: DBManager? = null
    private var uploadManager: EventsUploadManager? = null
    private var eventAggregator: EventAggregator? = null


    /**
     * Responsible for initializing all required components for plugin.
     * It registers app activity lifecycle callbacks if the context is an [Application].
     */
    override fun initPlugin(globalConfig: HashMap<String, Any>?) {
        AnalyticsLogging.d(TAG, "Initializing plugin with config : $globalConfig")
        isUninitialized.set(false)
        if (isPluginInitialized.get()) {
            AnalyticsLogging.d(TAG, "Plugin already initialized")
            return
        }

        AnalyticsLogging.d(TAG, "Inside initPlugin");
        try {
            startRecurringWorker()
            this.dbManager = getDbManager()
            eventAggregator = getEventAggregator(this.dbManager!!)
            uploadManager = getUploadManager()
            registerActivityLifecycleCallback()
            isPluginInitialized.set(true)
            CSPKongMigrator(context).migrateCSPDataToKong()
            // The order matters here. uploadManager is assigned before uploadEventsIfPending,
            // whose upload dereferences it with !!.
            uploadEventsIfPending()
            KongSinkPluginBackgroundUploadWorker.startScheduler(context)
        } catch (e: Exception) {
            // Any exception from the steps above is rethrown as InitializationException, carrying
            // only the original message.
            throw InitializationException(e.message)
        }
    }

    private fun startRecurringWorker() {
        KongRecurringEventUploadWorker.startScheduler(context)
    }

    /**
     * Adds event to [EventAggregator]. If the app is in foreground, batch count is reached and no
     * upload is running, it tries to make a server call.
     */
    override fun post(profileName: String, eventData: HashMap<String, String>) {
        AnalyticsLogging.d(TAG, "Inside post event with eventData :$eventData")
        val transportConfig = getTransportConfig(profileName)
        // Without an in-memory transport config, the event is still accepted if url, group and
        // subGroup were saved in encrypted preferences under keys such as "<profileName>_url". If
        // any of these values is empty, the event is dropped. When a config is present, these
        // stored values are not checked.
        if (transportConfig == null) {
            val url = EncryptedSharedPrefUtils.getString(context, "${profileName}_url", "")
            val groupId = EncryptedSharedPrefUtils.getString(context, "${profileName}_group", "")
            val subGroupId =
                EncryptedSharedPrefUtils.getString(context, "${profileName}_subGroup", "")
            if (url.isEmpty() || groupId.isEmpty() || subGroupId.isEmpty()) {
                AnalyticsLogging.e(TAG, "Transport config parameters not found. Init failed. Returning...")
                return
            }
        }
        val gson = Gson()
        val eventJson = gson.toJson(eventData)
        val eventAggregator = this.eventAggregator
        // If initPlugin has not run, the aggregator is null and the event is dropped without any
        // log.
        if (eventAggregator != null) {
            // add stores the JSON for the profile and returns the total event count. For example,
            // with a batch size of 150, the 149th event is only stored and the 150th triggers an
            // upload.
            val totalEvents = eventAggregator.add(eventJson, profileName)
            AnalyticsLogging.d(TAG, "Total events count = $totalEvents")
            if (AnalyticsActivityLifeCycleListener.isAppInForeGround() && totalEvents >= getBatchSize()) {
                // Skipping while an upload runs keeps a second upload from queueing behind it on
                // the single-thread executor.
                if (!EventsUploadManager.isUploading()) {
                    AnalyticsLogging.d(TAG, "Trying uploading")
                    uploadToServer()
                }
            }
        }
    }

    /**
     * Submits the upload to the executor service, so the upload never happens in main thread.
     */
    private fun uploadToServer() {
        submitToExecutor {
            // The !! assumes initPlugin has assigned uploadManager. If it has not, the Runnable
            // throws on the executor thread.
            uploadManager!!.uploadEvents()
        }
    }


    override fun setFirstName(fName: String) {
        AnalyticsLogging.d(TAG, "Setting first name $fName")
    }

    override fun setLastName(lName: String) {
        AnalyticsLogging.d(TAG, "Setting last name $lName")
    }

    override fun setEmailId(emailId: String) {
        AnalyticsLogging.d(TAG, "Setting email id $emailId")
    }

    override fun setAppInstallStatus(appInstallStatus: String) {
        AnalyticsLogging.d(
            TAG,
            "Inside Set app install status with $appInstallStatus"
        )
    }

    override fun getPluginAttributes(): Map<String, String>? {
        AnalyticsLogging.d(TAG, "Inside attach additional data")
        return null
    }

    /**
     * Stops all three worker schedulers and removes the lifecycle callbacks, but leaves
     * isPluginInitialized true. A later initPlugin on this instance therefore clears
     * isUninitialized and returns early.
     */
    override fun uninitialize() {
        AnalyticsLogging.d(TAG, "Uninitialize()")
        isUninitialized.set(true)
        KongSinkPluginBackgroundUploadWorker.stopScheduler(context)
        KongRecurringEventUploadWorker.stopScheduler(context)
        KongSinkPluginUploadWorker.stopScheduler(context)
        unregisterActivityLifeCycleCallback()
    }


    /**
     * Submits the given Runnable object to execution pool.
     */
    private fun submitToExecutor(runnable: Runnable) {
        executorService.execute(runnable)
    }

    /**
     * It will be used for tests.
     */
    @VisibleForTesting
    internal fun getUploadManager(): EventsUploadManager {
        return EventsUploadManager.getInstance(context)
    }

    /**
     * It will be used for tests.
     */
    @VisibleForTesting
    internal fun getBatchSize(): Int {
        // The batch size is read on every post, so a changed value takes effect with the next
        // event.
        return PluginProperties.getBatchCountSize()
    }


    /**
     * It will be used for tests.
     */
    @VisibleForTesting
    internal fun getEventAggregator(dbManager: DBManager): EventAggregator {
        return EventAggregator(dbManager)
    }

    /**
     * It will be used for tests.
     */
    @VisibleForTesting
    internal fun getDbManager(): DBManager {
        // Fetches the DBManager on the first call and caches it in the field, so later calls
        // return the same reference.
        if (dbManager == null) {
            dbManager =
                DBManager.getInstance(context)
        }
        return dbManager!!
    }

    /**
     * Used to unregister activity lifecycle callback.
     */
    private fun unregisterActivityLifeCycleCallback() {
        AnalyticsLogging.d(TAG, "inside unregisterActivityLifeCycleCallback()")
        // Lifecycle callbacks can only be handled on an Application context. For any other
        // context, both register and unregister do nothing.
        if (context is Application) {
            AnalyticsLogging.d(TAG, "unregistering activity lifecycle")
            (context as Application).unregisterActivityLifecycleCallbacks(
                AnalyticsActivityLifeCycleListener(context)
            )
        }
    }

    /**
     * Uploads events if the last upload was more than 24 hours ago.
     */
    private fun uploadEventsIfPending() {
        // If no time has been stored yet, the default is the current time. The difference is then
        // about zero, so no upload starts on a first launch.
        val lastUploadedTime = SharedPrefUtils.getLong(
            context,
            Constants.SHARED_PREF_KEY_LAST_UPLOADED_TIME,
            System.currentTimeMillis()
        )
        // 3600 * 24 * 1000L is 86,400,000 ms. For example, a last upload 25 hours ago gives
        // 90,000,000 ms, which exceeds the limit and triggers uploadToServer.
        if (System.currentTimeMillis() - lastUploadedTime > 3600 * 24 * 1000L) {
            AnalyticsLogging.d(TAG, "24 hours over. uploading now..")
            uploadToServer()
        }
    }

    /**
     * Used to register activity lifecycle callback.
     */
    @VisibleForTesting
    internal fun registerActivityLifecycleCallback() {
        AnalyticsLogging.d(TAG, "inside registerActivityLifecycleCallback()")
        if (context is Application) {
            AnalyticsLogging.d(TAG, "registering activity lifecycle")
            (context as Application).registerActivityLifecycleCallbacks(
                AnalyticsActivityLifeCycleListener(context)
            )
        }
    }


}
