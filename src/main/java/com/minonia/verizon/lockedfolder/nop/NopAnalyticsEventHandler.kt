/*
 * Gives AnalyticsEventHandler an implementation whose lifecycle and intent callbacks all return
 * Unit without touching the activity or intent. It has no @Singleton, so each injection gets a
 * new, stateless instance.
 */
package com.minonia.verizon.lockedfolder.nop

import android.app.Activity
import android.content.Intent

import com.minonia.android.analytics.api.AnalyticsEventHandler

import javax.inject.Inject

class NopAnalyticsEventHandler @Inject constructor() : AnalyticsEventHandler {

    override fun onNewIntent(activity: Activity, intent: Intent) = Unit

    override fun onShouldPause() = Unit

    override fun onShouldResume() = Unit

    override fun onApplicationBackgrounded() = Unit

    override fun onApplicationForegrounded() = Unit
}
