/*
 * Counts the activities that are started so the app can tell when it moves between foreground and
 * background. When the count goes from zero to one it starts the upload scheduler, and when it
 * drops to zero it stops the scheduler. Both changes also trigger an immediate upload on a
 * single-thread executor, unless an upload is already running. The count and the executor live in
 * the companion object, so every listener instance and isAppInForeGround share them.
 */
package com.solnovik.plugincsp.listeners

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.solnovik.plugincsp.scheduler.CSPSinkPluginUploadWorker
import com.solnovik.plugincsp.upload.EventsUploadManager

import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AnalyticsActivityLifeCycleListener(mContext: Context) :
    Application.ActivityLifecycleCallbacks {

    /**
     * Calls EventsUploadManager.getInstance with the application context on every access instead
     * of holding a reference.
     */
    private val eventUploadManager: EventsUploadManager
        get() = EventsUploadManager.getInstance(mContext)

    /**
     * Does nothing while an upload is in progress. Otherwise it creates the shared one-thread pool
     * on first use, so uploads queue one after another off the lifecycle callback thread.
     */
    private fun uploadEvents() {
        if (!EventsUploadManager.isUploading()) {
            if (executorService == null) executorService =
                Executors.newFixedThreadPool(1)
            AnalyticsLogging.d(TAG, "Trying to upload event")
            submit(Runnable { eventUploadManager.uploadEvents() })
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        activitiesCount += 1
        mapStartedActivities.add(activity.localClassName)
        AnalyticsLogging.d(
            TAG,
            "Activity start().. count after increment =$activitiesCount, name=${activity.localClassName}"
        )

        // Only the change from background to foreground starts the scheduler; for example, a count
        // going from 0 to 1 triggers it, but 1 to 2 does not.
        if (activitiesCount == 1) {
            AnalyticsLogging.d(TAG, "Starting scheduler")
            CSPSinkPluginUploadWorker.startScheduler(activity.applicationContext)

            uploadEvents()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        activitiesCount -= 1
        AnalyticsLogging.d(
            TAG,
            "Activity stopped.. count after decrement =$activitiesCount, name=${activity.localClassName}"
        )
        // Clamped to zero because a stop without a counted start, such as after init resets the
        // count, would otherwise make it negative and block the next start.
        if (activitiesCount <= 0) {
            activitiesCount = 0
            AnalyticsLogging.d(TAG, "Stopping scheduler on app going to background")
            CSPSinkPluginUploadWorker.stopScheduler(activity.applicationContext)
            uploadEvents()
        }
    }

    private val mapStartedActivities: HashSet<String> = HashSet()
    private fun submit(runnable: Runnable) {
        // Requires executorService to be set, which uploadEvents does just before calling this.
        executorService!!.submit(runnable)
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}

    private val mContext: Context

    companion object {
        private const val TAG = "AnalyticsActivityLifeCycleListener"

        // Number of currently started activities; above zero means the app is in foreground
        private var activitiesCount = 0
        fun isAppInForeGround(): Boolean {
            return activitiesCount > 0
        }

        private var executorService: ExecutorService? = null
    }

    /**
     * Resets the shared count, so a newly created listener discards any counts left by earlier
     * instances.
     */
    init {
        this.mContext = mContext.applicationContext
        activitiesCount = 0
    }
}
