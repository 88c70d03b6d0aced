package com.pelvatix.uafanalytics

import android.content.Context
import android.os.Build
import com.localytics.androidx.Localytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The process-wide wrapper around the Localytics SDK that the app's analytics platform and the
 * SDK adapters report through. Page views are tagged as screens, timed events are tagged when they
 * end with their duration in seconds.
 */
class LocalyticsAnalytics {

    fun trackEvent(event: String) {
        Localytics.tagEvent(event, emptyMap())
    }

    fun trackEvent(event: String, params: Map<String, String>) {
        Localytics.tagEvent(event, params)
    }

    fun trackPageView(page: String) {
        Localytics.tagScreen(page)
    }

    fun trackPageView(page: String, params: Map<String, String>) {
        Localytics.tagScreen(page)
    }

    fun startTimedEvent(event: String) {
        timedEventStarts[event] = System.currentTimeMillis()
    }

    /** An event that was never started is not tagged. */
    fun endTimedEvent(event: String) {
        val start = timedEventStarts.remove(event) ?: return
        val seconds = (System.currentTimeMillis() - start) / 1000
        Localytics.tagEvent(event, mapOf("duration" to seconds.toString()))
    }

    fun addProfileAttributeDate(name: String, value: Date) {
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(value)
        Localytics.setProfileAttribute(name, date, Localytics.ProfileScope.APPLICATION)
    }

    fun addProfileAttributeLong(name: String, value: Long) {
        Localytics.setProfileAttribute(name, value, Localytics.ProfileScope.APPLICATION)
    }

    fun addProfileAttributeString(name: String, value: String) {
        Localytics.setProfileAttribute(name, value, Localytics.ProfileScope.APPLICATION)
    }

    fun enableLogging(enable: Boolean) {
        Localytics.setLoggingEnabled(enable)
    }

    fun setCustomDimension(dimension: Int, value: String) {
        Localytics.setCustomDimension(dimension, value)
    }

    fun setHashedCustomerRefId(value: String) {
        Localytics.setCustomerId(value)
    }

    /** Dimension 0 holds the app version, dimension 1 the Android version. */
    fun setupDimensions(context: Context) {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        versionName?.let { Localytics.setCustomDimension(0, it) }
        Localytics.setCustomDimension(1, Build.VERSION.RELEASE ?: "")
    }

    companion object {
        /** Start times of the running timed events, shared by every instance. */
        private val timedEventStarts = ConcurrentHashMap<String, Long>()

        private val shared: LocalyticsAnalytics by lazy { LocalyticsAnalytics() }

        val instance: LocalyticsAnalytics
            @JvmName("instance") get() = shared

        @JvmStatic
        fun getInstance(): LocalyticsAnalytics = shared
    }
}
