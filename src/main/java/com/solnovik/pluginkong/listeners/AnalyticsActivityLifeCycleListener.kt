/*
 * Counts started activities across the app to detect foreground and background transitions, and
 * ties the periodic upload worker and an immediate upload to those transitions. The count lives in
 * the companion, so every listener instance shares it, and KongSinkPluginUploadWorker reads it
 * through isAppInForeGround to decide whether to reschedule itself. Entering the foreground (count
 * 0 to 1) starts the scheduler and uploads; leaving it (count back to 0) stops the scheduler and
 * uploads once more. Uploads run on one lazily created single-thread executor, which is also
 * shared in the companion.
 */
package com.solnovik.pluginkong.listeners

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.solnovik.pluginkong.scheduler.KongSinkPluginUploadWorker
import com.solnovik.pluginkong.upload.EventsUploadManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AnalyticsActivityLifeCycleListener(mContext: Context) :
    Application.ActivityLifecycleCallbacks {
    private val mapStartedActivities: HashSet<String> = HashSet()
    private val mContext: Context

    init {
        // Keeps the application context rather than the one passed in, so the listener does not
        // hold on to an activity.
        this.mContext = mContext.applicationContext
        // Resets the shared count, so activities started before this listener was built are not
        // counted.
        activitiesCount = 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        activitiesCount = ++activitiesCount

        mapStartedActivities.add(activity.localClassName)

        AnalyticsLogging.d(
            TAG, "Activity start().. count after increment ="
                    + activitiesCount + ", name=" + activity.localClassName
        )

        // Only the first start after the count was zero starts the scheduler; switching from A to
        // B starts B (count 2) before A stops (count 1), so no restart happens.
        if (activitiesCount == 1) {
            AnalyticsLogging.d(TAG, "Starting scheduler")

            // Start worker
            KongSinkPluginUploadWorker.startScheduler(activity.applicationContext)
            uploadEvents()
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        activitiesCount = --activitiesCount

        AnalyticsLogging.d(
            TAG, "Activity stopped.. count after decrement ="
                    + activitiesCount + ", name=" + activity.localClassName
        )

        // Clamped at zero so that a stop without a counted start cannot leave the count negative
        // and delay the next foreground detection.
        if (activitiesCount <= 0) {
            activitiesCount = 0

            AnalyticsLogging.d(TAG, "Stopping scheduler on app going to background")

            // Stop worker
            KongSinkPluginUploadWorker.stopScheduler(activity.applicationContext)
            uploadEvents()

        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}


    private val eventUploadManager: EventsUploadManager
        /**
         * Gets events upload manager
         */
        get() = EventsUploadManager.getInstance(mContext)


    private fun uploadEvents() {
        // Returns early while an upload is already in progress, so rapid transitions do not queue
        // duplicate uploads.
        if (EventsUploadManager.isUploading()) {
            return
        }

        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(1)
        }

        AnalyticsLogging.d(TAG, "Trying to upload event")
        submit(Runnable { eventUploadManager.uploadEvents() })


    }

    /**
     * Needs executorService to be set; its only caller, uploadEvents, creates the pool first.
     */
    private fun submit(runnable: Runnable) {
        executorService!!.submit(runnable)
    }

    companion object {
        private val TAG: String = AnalyticsActivityLifeCycleListener::class.java.getSimpleName()
        private var activitiesCount = 0 // number of running activities
        private var executorService: ExecutorService? = null


        /**
         * can be used by other components to  check if app is in foregound or not
         */
        fun isAppInForeGround(): Boolean {
            return (activitiesCount > 0)
        }
    }
}
