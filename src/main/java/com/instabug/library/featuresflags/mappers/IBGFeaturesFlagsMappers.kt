/*
 * Converts feature flags between model, JSON and database forms. A single flag becomes a
 * {"key","value"} object, and an array of such objects can be flattened into display strings or
 * into one key-to-value object. A cursor of per-session rows is read into a map from session
 * serial to that session's parsed flags array.
 */
package com.instabug.library.featuresflags.mappers

import com.instabug.library.featuresflags.model.IBGFeatureFlag
import com.instabug.library.internal.storage.cache.dbv2.IBGCursor
import com.instabug.library.util.extenstions.getLong
import com.instabug.library.util.extenstions.getString
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

internal fun IBGFeatureFlag.asJsonObject() = JSONObject().apply {
    put("key", key)
    put("value", value)
}

/**
 * Builds one string per element: {"key":"a","value":"b"} gives "a -> b". A missing or empty value
 * gives just "a", because optString returns an empty string for a missing key.
 */
internal fun featuresFlagsAsExperiments(ffArray: JSONArray): List<String> {
    val experiments = mutableListOf<String>()

    for (i in 0 until ffArray.length()) {
        val ff = ffArray.optJSONObject(i)
        val key = ff.optString("key")
        val value = ff.optString("value")

        val experiment = StringBuilder().append(key)

        // add feature flag value if exists
        if (value.isNotEmpty()) {
            experiment.append(" -> ").append(ff.optString("value"))
        }

        experiments.add(experiment.toString())
    }

    return experiments
}

/**
 * Element order decides duplicates: JSONObject.put replaces an existing key, so a repeated key
 * keeps the value from the last element.
 */
internal fun featuresFlagsAsJson(ffArray: JSONArray): JSONObject {
    val json = JSONObject()

    for (i in 0 until ffArray.length()) {
        val ff = ffArray.optJSONObject(i)
        val key = ff.optString("key")
        val value = ff.optString("value")

        json.put(key, value)
    }

    return json
}

/**
 * Reads each remaining row from the cursor's current position. A repeated session serial keeps the
 * array from the last row. The cursor is closed before returning, so callers must not read from it
 * afterwards.
 */
internal fun IBGCursor.toSessionsFeaturesFlags(): Map<Long, JSONArray> {
    val sessionsFeaturesFlags = HashMap<Long, JSONArray>()

    while (moveToNext()) {
        val sessionSerial = getLong("session_serial")
        val featuresFlags = getString("features_flags_array")
        val featuresFlagsArray = JSONArray(featuresFlags)
        sessionsFeaturesFlags[sessionSerial] = featuresFlagsArray
    }
    close()

    return sessionsFeaturesFlags
}
