package com.zenrivio.identity.common.storage

import android.content.Context
import android.content.pm.PackageManager

/**
 * Describes the app that makes an identity settings request: its package and version, sent with the
 * request (e.g. SettingsStoreViewModel.updatePrimaryEmail).
 */
class ActivityInfoProvider {

    fun getActivityInfo(context: Context): Map<String, String> {
        val info = HashMap<String, String>()
        info["package"] = context.packageName
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            info["version"] = packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            info["version"] = ""
        }
        return info
    }

    /** The error detail of a failed request for its report: the reason, then the message. */
    fun buildErrorInfo(message: String?, reason: String): String =
        if (message.isNullOrEmpty()) reason else "$reason: $message"

    /** The name of the screen (activity class) a request or event comes from. */
    fun getActivityName(activity: android.app.Activity): String = activity.javaClass.simpleName

    /** The trigger an identity screen was opened by, for its analytics events. */
    fun getAnalyticsTrigger(activity: android.app.Activity): String =
        com.zenrivio.identity.common.util.BreachTriggerAnalyticsProvider().getTriggerForAnalytics(activity)
}
