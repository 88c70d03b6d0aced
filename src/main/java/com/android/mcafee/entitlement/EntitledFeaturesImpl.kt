/*
 * Keeps an in-memory JSON object of feature entitlements that is loaded from AppStateManager when
 * the object is built and answers queries against it. Each EntitlementFeatures value maps to a key
 * in that object. updateEntitlementJson checks a new string, stores it through AppStateManager,
 * and then reloads the cache, so the stored copy and the in-memory copy stay the same.
 */
package com.android.mcafee.entitlement

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import org.json.JSONObject

class EntitledFeaturesImpl (
    private val mAppStateManager: AppStateManager
) : EntitledFeatures {

    private lateinit var mEntitlementJson: JSONObject

    init {
        // The cache is filled once, here at construction; after that only updateEntitlementJson
        // changes it.
        loadEntitlementJson(mAppStateManager.getEntitlementJson())
    }

    private fun isJsonValid(jsonString: String): Boolean {
        return try {
            JSONObject(jsonString)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun loadEntitlementJson(json: String) {
        // An empty or unparsable string gives an empty object, so every feature then reads as not
        // entitled and not found.
        mEntitlementJson = if (json.isNotEmpty()) {
            try {
                JSONObject(json)
            } catch (e: Exception) {
                McLog.e(TAG, "Exception in parsing:$e")
                JSONObject()
            }
        } else {
            JSONObject()
        }
    }

    override fun isEntitled(feature: EntitlementFeatures): Boolean {
        // Retrieve the feature name
        val featureName = feature.getFeature()
        // Check if the JSON contains the feature name
        return if (mEntitlementJson.has(featureName)) {
            // The value must be readable as a boolean by org.json, or this call throws
            // JSONException.
            mEntitlementJson.getBoolean(featureName)
        } else {
            false
        }
    }

    override fun isEntitlementFound(feature: EntitlementFeatures): Boolean {
        return mEntitlementJson.has(feature.getFeature())
    }

    override fun updateEntitlementJson(json: String) {
        // Parsing first means an empty or malformed string is ignored, and it overwrites neither
        // the stored copy nor the cache.
        if (json.isNotEmpty() && isJsonValid(json)) {
            mAppStateManager.setEntitlementJson(json)
            loadEntitlementJson(json)
        }
    }

    companion object {
        private const val TAG = "Entitlement"
    }
}
