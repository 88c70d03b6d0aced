package com.instabug.library.featuresflags

import org.json.JSONException
import org.json.JSONObject

internal object HelperMethods {
    /**
     * On enhancement requests the "ff" feature flags are also sent under the "experiments" key,
     * each formatted as "key -> value", or just "key" when it has no value.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun formatFeaturesFlagList(ibgFeatureFlag: JSONObject): String {
        // optString with a null fallback treats a missing value and an empty string alike, so both
        // print only the key.
        return if (ibgFeatureFlag.optString("value", null).isNullOrEmpty()) {
            "${ibgFeatureFlag.get("key")}"
        } else {
            "${ibgFeatureFlag.get("key")} -> ${ibgFeatureFlag.get("value") ?: "null"}"
        }
    }
}
