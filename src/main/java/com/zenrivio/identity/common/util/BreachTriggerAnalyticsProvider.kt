package com.zenrivio.identity.common.util

import android.app.Activity
import com.zenrivio.identity.analytics.BreachHistoryTrigger

/**
 * Tells the analytics trigger of a breach screen from the intent that opened it: a push message,
 * an e-mail link, or else the breach list after remediation.
 */
class BreachTriggerAnalyticsProvider {

    fun getTriggerForAnalytics(activity: Activity): String {
        val intent = activity.intent ?: return BreachHistoryTrigger.AFTER_BREACH_REMEDIATION.value
        return when {
            intent.getBooleanExtra("launched from messaging", false) -> BreachHistoryTrigger.PUSH_NOTIFICATION.value
            intent.data != null -> BreachHistoryTrigger.EMAIL_NOTIFICATION.value
            else -> BreachHistoryTrigger.AFTER_BREACH_REMEDIATION.value
        }
    }
}
