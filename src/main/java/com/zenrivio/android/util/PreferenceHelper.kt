/*
 * Loads a raw config resource into the attributes store once per resource id, then reads int and
 * string values from named attribute nodes. getInstance keeps one helper per raw resource id in a
 * synchronized map, so the init block's load runs only on the first request for each id. A later
 * call with the same id but a different key or context gets the cached helper unchanged. Each
 * getter builds a new AttributesManagerDelegate for the stored context and asks it for the node.
 */
package com.zenrivio.android.util

import android.content.Context

import com.zenrivio.android.attributes.Attributes
import com.zenrivio.android.attributes.AttributesManagerDelegate
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.framework.config.ConfigRawAttributesLoader
import com.zenrivio.sdk.framework.config.SDKCommonConfig

class PreferenceHelper private constructor(
    private val context: Context,
    aRawResId: Int,
    aKey: String
) {

    fun getAttributeNode(aNodeName: String?): Attributes {
        return AttributesManagerDelegate(context).getAttributes(aNodeName)
    }

    fun getInt(aNodeName: String?, aKey: String?, aDefaultValue: Int): Int {
        val attributeNode = getAttributeNode(aNodeName)
        return attributeNode.getInt(aKey, aDefaultValue)
    }

    fun getString(aNodeName: String?, aKey: String?, aDefaultValue: String?): String {
        val attributeNode = getAttributeNode(aNodeName)
        return attributeNode.getString(aKey, aDefaultValue)
    }

    companion object {
        private const val TAG = "PreferenceHelper"
        /**
         * Keyed by raw resource id only; the key argument plays no part in the lookup.
         */
        private val instances = HashMap<Int, PreferenceHelper>()
        @Synchronized
        fun getInstance(
            aContext: Context,
            aRawResId: Int,
            aKey: String
        ): PreferenceHelper {
            var preferenceHelper = instances[aRawResId]
            if (preferenceHelper == null) {
                preferenceHelper = PreferenceHelper(aContext, aRawResId, aKey)
                instances[aRawResId] = preferenceHelper
            }
            return preferenceHelper
        }
    }

    /**
     * The load status is only logged, so a failed load still produces a helper that getInstance
     * caches.
     */
    init {
        // Load the default storage from the raw config resource
        val sdkCommonConfig = SDKCommonConfig(true, aRawResId, aKey)
        val status = ConfigRawAttributesLoader().loadConfig(context, sdkCommonConfig)
        McLog.d(TAG, "Default storage loading status:$status")
    }
}
