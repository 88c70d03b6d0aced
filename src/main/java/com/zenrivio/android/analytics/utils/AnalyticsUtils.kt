package com.zenrivio.android.analytics.utils

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.debug.McLogBroadcasterImpl
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.report.ReportHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.solnovik.api.Track

import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Analytics helpers shared by the analytics actions and screens.
 */
object AnalyticsUtils {
var screenLoadStartTime: Long = 0
fun clearAllUserAttributes() {
    McLog.d("AnalyticsClearContext", "clearContext  " + Track.clearContext())
}

/**
 * Returns the application version from package manager
 */
fun getAppVersion(mContext: Application): String {
    return try {
        mContext.let {
            // A null packageManager or package info gives the string "null" through toString, not
            // the fallback version.
            it.packageManager?.getPackageInfo(it.packageName, 0)
        }?.versionName.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        McLog.w(
            "AnalyticsUtils", "App version fetch failed", e)
        "0.1"
    }
}

/**
 * Returns the mo-engage analytics id
 */
fun getMoEngageId(): String {
    return Track.moEngageId
}

/**
 * Returns screen load time calculated based on StartTime and current time.
 */
fun getScreenLoadTime(): Long {
    // Zero means no start was recorded, so zero is returned instead of the whole clock value.
    return if (screenLoadStartTime == 0L) {
        screenLoadStartTime
    } else {
        System.currentTimeMillis() - screenLoadStartTime
    }
}

/**
 * Initialize Analytics SDK.
 */
fun initSDK(context: Context): Boolean {
    Track.initializeSDK(context.applicationContext)
    McLog.d("AnalyticsInitSDKStatus","initSDK done")
    Track.setLogBroadcaster(McLogBroadcasterImpl()) // Debugging
    // The flag is set unconditionally after the calls, so the function never reports failure.
    isAnalyticsSDKInitialized().set(true)

    return true
}

/**
 * Resets the sequence id and previous screen name
 */
fun resetScreenAnalyticsFields() {
    ReportHandler.previousScreenName = ""
    ReportHandler.screenSequenceId = 0
}

/**
 * schedule the analytics heart beat event for every 1 day
 */
fun scheduleHeartbeatEvent(context: Context) {
    // KEEP leaves an already scheduled heartbeat untouched, so repeated calls do not reset its
    // 24-hour period.
    val intervalInHours = 24L
    val periodicRequest =
        PeriodicWorkRequest.Builder(
            ScheduledWorker::class.java,
            intervalInHours, TimeUnit.HOURS
        )
            .build()
    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
        "heart_beat_worker",
        ExistingPeriodicWorkPolicy.KEEP,
        periodicRequest
    )
}

/**
 * Sets the screen load start time to the current time.
 */
fun setScreenLoadStartTime() {
    screenLoadStartTime = System.currentTimeMillis()
}

/**
 * Publishes a user attribute event with the session start time, affiliate id and app version
 */
fun setSessionIdAttribute(mContext: Application, affid: String) {
    val data = HashMap<String, Any>()
    // The "userAttribute" key makes ReportManagerImpl.report route this map as a user attribute
    // hit.
    data["userAttribute"] = ""
    // Sent as epoch milliseconds, not the formatted UTC string used for hit_creation_time.
    data["it_session_start_time"] = System.currentTimeMillis()
    data["product_affiliate_id"] = affid
    data["product_version"] = getAppVersion(mContext)
    data.let {
        Command.publish(SendAnalyticsEvent(it))
    }

}

/**
 * Whether the analytics SDK has been initialized
 */
private val analyticsSDKInitialized: AtomicBoolean = AtomicBoolean()
fun isAnalyticsSDKInitialized(): AtomicBoolean = analyticsSDKInitialized

private val eulaAccepted: AtomicBoolean = AtomicBoolean()
fun isEulaAccepted(): AtomicBoolean = eulaAccepted
}
