/*
 * Carries a notification's id, title, message, event name and launch URI in the inherited Event
 * data map.
 */
package com.zenrivio.onboarding.scan.events

import android.net.Uri
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * Event to send the scan later notification.
 */
class SendScanLaterNotificationEvent : Event {
    /**
     * The no-argument constructor leaves data empty and sends no analytics.
     */
    constructor() : super()

    constructor(id: Int, title: String, message: String, event: String, uri: Uri) : this() {
        data["id"] = id
        data["title"] = title
        data["message"] = message
        data["event"] = event
        data["launch_uri"] = uri

        // Analytics is sent at construction, so each instance built this way counts as one hit
        // even if it is never posted.
        publishNotificationAnalytics()
    }


    private fun publishNotificationAnalytics() {
        // This local map shadows the inherited data, so the notification fields are kept out of
        // the analytics hit.
        val data = HashMap<String, Any>()
        data["hit_feature"] = "network_scan"
        data["hit_category_0"] = "protection"
        data["hit_trigger"] = "notification"
        data["hit_engagement_interactive"] = 1
        data["hit_screen"] = "scan_setup_notification"
        data["hit_label_0"] = "success"
        data["hit_label_3"] = "notification"
        data["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        data["hit_label_5"] = "screen"
        data["hit_label_6"] = "scan_setup_notification"
        data["hit_label_8"] = "auto_scan"

        ScreenEvent(data).publish()

    }

}
