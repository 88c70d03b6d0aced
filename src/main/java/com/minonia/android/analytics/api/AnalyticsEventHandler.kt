/*
 * Lifecycle callbacks for analytics: pause and resume requests, new activity intents, and the app
 * moving to the background or foreground.
 */
package com.minonia.android.analytics.api

import android.app.Activity
import android.content.Intent

interface AnalyticsEventHandler {
    fun onShouldPause()
    fun onNewIntent(activity: Activity, intent: Intent)
    fun onShouldResume()
    fun onApplicationBackgrounded()
    fun onApplicationForegrounded()
}
