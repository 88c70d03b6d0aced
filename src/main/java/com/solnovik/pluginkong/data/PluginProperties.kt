/*
 * Reads Kong plugin settings from three places. The client id comes from encrypted shared
 * preferences, and per-app policy flags come from plain shared preferences. Upload tuning values
 * come from the "kong" profile of the global analytics config. Each config getter returns the
 * stored integer but replaces null or zero with a built-in default, so callers get a value even
 * when the key is missing.
 */
package com.solnovik.pluginkong.data

import android.content.Context
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.data.AnalyticsDictionaryHelper
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.storage.EncryptedSharedPrefUtils
import com.zenrivio.solnovik.storage.SharedPrefUtils

object PluginProperties {

    fun getClientID(mContext: Context): String? {
        return EncryptedSharedPrefUtils.getString(
            AnalyticsContext.getInstance().context,
            "client_id",
            ""
        )
    }

    fun setPolicyCalled(context: Context, appID: String){
        // The key joins the prefix and appID with a space, so appID abc gives "policy.called.
        // abc"; isPolicyCalled reads the same key and returns false when it was never written.
        SharedPrefUtils.setBoolean(context, "$SHARED_PREF_POLICY_PREFIX $appID", false)
    }

    fun isPolicyCalled(context: Context, appID: String): Boolean{
        return SharedPrefUtils.getBoolean(context, "$SHARED_PREF_POLICY_PREFIX $appID", false)
    }

    fun getUploadIntervalSec(): Int {
        val uploadIntervalMins = AnalyticsDictionaryHelper.getGlobalConfigForProfile(
            "kong",
            "schedulerInterval"
        )
        AnalyticsLogging.d("PluginProperties", "Upload Interval :$uploadIntervalMins")
        // Null or zero falls back to 3 * 60 = 180; any other value, including a negative one, is
        // returned unchanged.
        return if (uploadIntervalMins == null || uploadIntervalMins == 0) {
            // Default: 180
            3 * 60
        } else uploadIntervalMins
    }

    fun getRecurringEventUploadTimeMinutes(): Long {
        val recurringEventUploadTimeMinutes: Int? = AnalyticsDictionaryHelper.getGlobalConfigForProfile(
            "kong",
            "eventUploadTimeMins"
        )
        AnalyticsLogging.d("PluginProperties", "Upload time :$recurringEventUploadTimeMinutes")
        // The Int config value is widened to Long, and null or zero gives 1407.
        return if (recurringEventUploadTimeMinutes == null ||
            recurringEventUploadTimeMinutes == 0
        ) {
            // Default: 1407 minutes
            1407L
        } else recurringEventUploadTimeMinutes.toLong()
    }

    fun getEventUploadCountSize(): Int {
        //set Default value of product code flush at 150 events.
        var recurringEventUploadCount = AnalyticsDictionaryHelper.getGlobalConfigForProfile(
            "kong",
            "eventBatchSize"
        )
        // Only null or zero from the eventBatchSize key trigger the default.
        return if (recurringEventUploadCount == null ||
            recurringEventUploadCount == 0
        ) {
            // Default: 150
            150
        } else recurringEventUploadCount
    }

    fun getBatchCountSize(): Int {
        //set Default value of product code flush at 150 events.
        var recurringEventUploadChange = AnalyticsDictionaryHelper.getGlobalConfigForProfile(
            "kong",
            "eventThreshold"
        )
        // Uses the same fallback rule as getEventUploadCountSize but reads the eventThreshold key.
        return if (recurringEventUploadChange == null || recurringEventUploadChange == 0
        ) {
            // Default: 150
            150
        } else recurringEventUploadChange
    }

    fun getFileSize(): Int {
        var fileSize= AnalyticsDictionaryHelper.getGlobalConfigForProfile(
            "kong",
            "eventSize"
        )
        // 5242880 equals 5 × 1024 × 1024.
        return if (fileSize == null || fileSize == 0) {
            // Default: 5,242,880 bytes
            5242880
        } else fileSize
    }

    private const val SHARED_PREF_POLICY_PREFIX = "policy.called."
}
