/*
 * Reads the "crashes.ignored_non_fatals" array from a configuration JSON string and turns each
 * object in it into an IgnoredNonFatal by passing that element's JSON text to fromJson. A missing
 * section or array yields an empty list. Any exception thrown while parsing yields null instead of
 * a list.
 */
package com.instabug.crash.configurations.utilities

import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.instabug.crash.models.IgnoredNonFatal
import org.json.JSONObject

// 1- Create ignoredNonFatal list
// 2- Append nonFatal response in a list
// 3- Convert the json response list and append to ArrayList
internal fun handleIgnoreNonFatalJsonResponse(configuration: String): List<IgnoredNonFatal>? {
    return try {
        val jsonResponse = JSONObject(configuration)
        val jsonArray = jsonResponse.optJSONObject("crashes")?.optJSONArray("ignored_non_fatals")
        ArrayList<IgnoredNonFatal>().apply {
            jsonArray?.let {
                for (i in 0 until jsonArray.length()) {
                    // optJSONObject returns null for elements that are not objects, so those
                    // entries are skipped and the rest of the list is still built.
                    jsonArray.optJSONObject(i)?.let { jsonObject ->
                        add(
                            IgnoredNonFatal().apply {
                                fromJson(jsonObject.toString())
                            })
                    }
                }
            }
        }
    } catch (e: Exception) {
        a_2.v(
            e, StringBuilder("something went wrong while parsing ignore non fatals response"), "IBG-CR"
        )
        null
    }
}
