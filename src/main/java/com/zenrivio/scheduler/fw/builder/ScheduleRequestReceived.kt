/*
 * Wraps one request JSON object together with its index and reads typed values through org.json's
 * opt accessors. Those accessors return defaults for missing keys instead of throwing.
 */
package com.zenrivio.scheduler.fw.builder

import com.zenrivio.sdk.scheduler.InputData
import org.json.JSONObject

open class ScheduleRequestReceived(protected val mJSONObject: JSONObject,
                                   val mIndex: Int) {
    internal fun getString(key: String): String? {
        // optString gives a default string rather than null for a missing key, so a null check on
        // the result does not detect absence.
        return mJSONObject.optString(key)
    }

    internal fun getBoolean(key: String): Boolean {
        return mJSONObject.optBoolean(key)
    }

    internal fun getInputData(): InputData? {
        var inputData: InputData? = null
        val json = mJSONObject.optJSONObject("inputData")
        json?.let {
            val keys: Iterator<String> = json.keys()
            // An empty "inputData" object still yields a non-null InputData with an empty map,
            // unlike a missing key, which yields null.
            inputData = InputData(mutableMapOf())
            keys.forEach { key ->
                inputData!!.data[key] = json.getString(key)
            }
        }
        return inputData
    }

    fun getNotificationKey(): String? {
        return getString("notificationKey")
    }

    internal fun getLong(key: String, defaultValue: Long): Long {
        return mJSONObject.optLong(key, defaultValue)
    }
}
