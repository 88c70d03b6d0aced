/*
 * Reads the plugin's tunable settings from the csp profile's global config and falls back to fixed
 * defaults. It also reads the stored client ID and keeps a per-app flag that records whether the
 * policy call has been made. Each config getter treats both a missing value and zero as unset.
 */
package com.solnovik.plugincsp.data

import android.content.Context
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.data.AnalyticsDictionaryHelper
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.storage.EncryptedSharedPrefUtils
import com.zenrivio.solnovik.storage.SharedPrefUtils

object PluginProperties {
    private val SHARED_PREF_POLICY_PREFIX = "policy.called."
    fun getBatchCountSize(): Int {
      // Example: a threshold of 0 or null yields 150, and a configured 40 yields 40.
      return   AnalyticsDictionaryHelper.getGlobalConfigForProfile("csp",
            "eventThreshold")?.takeIf { it != 0 } ?: 150
    }

    /**
     * Reads client_id from encrypted preferences through the global analytics context and returns
     * an empty string when it is unset.
     */
    fun getClientID(mContext: Context): String? {
        return EncryptedSharedPrefUtils.getString(
            AnalyticsContext.getInstance().context,
            "client_id",
            ""
        )
    }



    fun getEventUploadCountSize(): Int{
        return AnalyticsDictionaryHelper.getGlobalConfigForProfile(
            "csp",
            "eventBatchSize"
        )?.takeIf { it != 0 }?:150
    }

    fun getRecurringEventUploadTimeMinutes(): Long{
        val uploadTime = AnalyticsDictionaryHelper.getGlobalConfigForProfile("csp",
            "eventUploadTimeMins")
        AnalyticsLogging.d("PluginProperties", "Upload time :$uploadTime")
        // The zero-or-missing check runs before the value is widened to Long, so an unset value
        // yields 1407.
        return uploadTime?.takeIf { it != 0 }?.toLong() ?: 1407
    }
    fun getUploadIntervalSec(): Int {
        val uploadInterval = AnalyticsDictionaryHelper.getGlobalConfigForProfile("csp",
            "schedulerInterval")
        AnalyticsLogging.d("PluginProperties", "Upload Interval :$uploadInterval")
        // An unset or zero interval yields 180.
        return uploadInterval?.takeIf { it != 0 }?: 180
    }

    /**
     * The key is the prefix, a space, then appID; setPolicyCalled builds the identical string, so
     * the two stay paired.
     */
    fun isPolicyCalled(context: Context, appID: String): Boolean {
        return SharedPrefUtils.getBoolean(
            context,
            "$SHARED_PREF_POLICY_PREFIX $appID",
            false
        )
    }

    fun setPolicyCalled(context: Context, appID: String) {

        SharedPrefUtils.setBoolean(
            context,
            "$SHARED_PREF_POLICY_PREFIX $appID",
            true
        )
    }
}
