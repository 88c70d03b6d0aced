/*
 * Reads and writes context attributes kept in the "analytics_sdk" namespace of ContextStore.
 * Values come back as plain strings. Writes are buffered in the namespace and persisted only by
 * commit.
 */
package com.zenrivio.solnovik.api.store

import android.content.Context
import com.zenrivio.contextstore.ContextStore
import com.zenrivio.contextstore.Namespace
import com.zenrivio.contextstore.data.ContextData
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.dataenrichment.DataEnricher

class ContextAttributesStorage {
    private val KEY_CONTEXT_ATTRIBUTE_PREF: String = "context.attribute.store"
    /**
     * This is looked up from the AnalyticsContext singleton on every access, rather than being
     * captured when the object is built.
     */
    private val context: Context
        get() {
            return AnalyticsContext.getInstance().context
        }

    /**
     * Returns null when the namespace has no entry for the key.
     */
    fun get(key: String): String? {
        val store = ContextStore.getInstance(context)
        val contextData: ContextData? = store.get(key, "analytics_sdk")
        if (contextData != null) {
            return contextData.value
        }

        return null
    }

    fun getStore(): Map<String, String> {
        val store = ContextStore.getInstance(context)
        val map = store.getAll("analytics_sdk")
        val simpleMap: MutableMap<String, String> = hashMapOf()
        for ((k, v) in map) {
            simpleMap[k] = v.value.toString()
        }
        return simpleMap
    }

    /**
     * Utility Method to put context Attribute
     */
    fun set(dict: Map<String, String>) {
        val store = ContextStore.getInstance(context)
        val dataEnricher = DataEnricher()

        val ns: Namespace? = store.getNamespace("analytics_sdk")
        dataEnricher.getEncryptedDataItems()
        for ((k, v) in dict) {
            if (v != "") {
                ns?.put(k, v, true)
            } else {
                ns?.put(k, v)
            }
        }

        ns?.commit()
    }
}
