/*
 * Decides whether to post the unsafe wifi notification and posts it if needed. run injects the
 * dependency provider and returns early when the provider says notifications should be skipped.
 * Otherwise it loads the notification's id, title and content from resources, sends a screen
 * analytics event and publishes an UnsafeWifiNotificationEvent. That event's action string,
 * "unsafe_wifi_detected", is the same name UnsafeWifiNotificationCAAction checks for.
 */
package com.zenrivio.vpn.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent
import com.zenrivio.vpn.R
import com.zenrivio.vpn.dagger.VPNComponentProvider
import com.zenrivio.vpn.event.UnsafeWifiNotificationEvent
import com.zenrivio.vpn.provider.ExternalDependencyProvider
import java.util.HashMap
import javax.inject.Inject

/**
 * Handles showing the unsafe wifi notification, unless the notification should be skipped.
 */
class UnsafeWifiDetectedVpnAction(application: Application,event: Event) : AndroidActionASync(application, event) {

    /**
     * Set by the inject call at the start of run, which must happen before shouldSkipNotification
     * is read.
     */
    @Inject
    lateinit var externalDependencyProvider: ExternalDependencyProvider

    private fun showUnsafeWifiNotification() {
        val ntfId: Int = application.resources.getInteger(R.integer.unsafe_wifi_ntf_id)
        val ntfContent: String = application.resources.getString(R.string.unsafe_wifi_notification_content_new)
        val ntfTitle: String = application.resources.getString(R.string.unsafe_wifi_notification_title_new)

        sendScreenAnalytics()

        UnsafeWifiNotificationEvent(
            ntfId = ntfId,
            ntfTitle = ntfTitle,
            ntfContent = ntfContent,
            ntfAction = "unsafe_wifi_detected"
        ).publish()
    }

    private fun sendScreenAnalytics() {
        val payload: MutableMap<String, Any> = HashMap()
        payload["hit_feature"] = "network_scan"
        payload["hit_category_0"] = "protection"
        payload["hit_trigger"] = "notification"
        payload["hit_engagement_interactive"] = 1
        payload["hit_screen"] = "network_attack_notification"
        payload["hit_label_0"] = "success"
        payload["hit_label_3"] = "notification"
        // This is the only payload value not fixed here; it comes from AnalyticsUtil at the time
        // the payload is built.
        payload["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        payload["hit_label_5"] = "screen"
        payload["hit_label_6"] = "network_attack_notification"
        payload["hit_label_8"] = "auto_scan"
        ScreenEvent(payload).publish()
    }

    override fun run() {
        super.run()
        (application as VPNComponentProvider).getVPNComponent().inject(this)
        // When skipped, neither the screen analytics event nor the notification event is
        // published.
        if(externalDependencyProvider.shouldSkipNotification()) {
            return
        }
        /**
         * Unsafe wifi notification will be shown to user.
         */
        showUnsafeWifiNotification()

    }
}
