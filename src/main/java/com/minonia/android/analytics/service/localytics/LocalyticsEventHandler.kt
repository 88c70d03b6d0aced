/*
 * Forwards the app's analytics lifecycle callbacks to the Localytics SDK, logging each forwarded
 * call at debug level first. Pause and resume switch Localytics data uploading off and on, a new
 * intent is passed straight to the SDK, and foreground and background changes are ignored.
 */
package com.minonia.android.analytics.service.localytics

import android.app.Activity
import android.content.Intent
import com.localytics.androidx.Localytics
import com.minonia.android.analytics.api.AnalyticsEventHandler
import com.minonia.android.util.Log
import javax.inject.Inject

internal class LocalyticsEventHandler @Inject constructor(private val log: Log) :
    AnalyticsEventHandler {

    override fun onShouldPause() {
        log.d(LOG_TAG, "onShouldPause()")
        // Passing true stops uploading; onShouldResume undoes this by passing false.
        Localytics.pauseDataUploading(true)
    }

    override fun onShouldResume() {
        log.d(LOG_TAG, "onShouldResume()")
        Localytics.pauseDataUploading(false)
    }

    override fun onApplicationForegrounded() {
        // No-Op
    }

    override fun onApplicationBackgrounded() {
        // No-Op
    }

    override fun onNewIntent(activity: Activity, intent: Intent) {
        log.d(LOG_TAG, "onNewIntent()")
        Localytics.onNewIntent(activity, intent)
    }

    companion object {
        val LOG_TAG = "LocalyticsEventHandler"
    }
}
