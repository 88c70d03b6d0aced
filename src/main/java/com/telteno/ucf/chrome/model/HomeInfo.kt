package com.telteno.ucf.chrome.model

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityEvent

/**
 * The launcher ("home") app of the device, which the protection watches beside the browser so that
 * it sees the user leave the browser.
 */
data class HomeInfo(val homePackageName: String) {

    /** The accessibility service configuration that the Chrome protection runs with. */
    fun toServiceConfig(): AccessibilityServiceInfo = AccessibilityServiceInfo().apply {
        eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED or
            AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED or
            AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED or
            AccessibilityEvent.TYPE_VIEW_FOCUSED
        packageNames = listOf(CHROME_PACKAGE, homePackageName).filter { it.isNotEmpty() }.toTypedArray()
        feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC
        flags = AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS or
            AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS
        notificationTimeout = 100
    }

    companion object {
        const val CHROME_PACKAGE = "com.android.chrome"

        fun withHomePackageName(homeInfo: HomeInfo, homePackageName: String): HomeInfo =
            homeInfo.copy(homePackageName = homePackageName)
    }
}
