/*
 * Stores user attributes in the "analytics_pp" namespace of ContextStore. The class can clear that
 * namespace, return it as a string map, and write a map of attributes to it. The context comes
 * from the AnalyticsContext singleton each time, and writes persist only when commit is called.
 */
package com.zenrivio.solnovik.api.store

import android.content.Context
import com.zenrivio.contextstore.ContextStore
import com.zenrivio.contextstore.Namespace
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.dataenrichment.DataEnricher
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

class UserAttributesStorage {
    private val context: Context
        get() {
            return AnalyticsContext.getInstance().context
        }

    /**
     * This clears only the "analytics_pp" namespace. Context attributes in "analytics_sdk" are
     * left alone.
     */
    fun clearStore() {
        AnalyticsLogging.d("UserAttributeStorage", "Clearing usercontext")
        val store = ContextStore.getInstance(context)
        store.clearContext("analytics_pp")
        AnalyticsLogging.d("UserAttributeStorage", "Clearing usercontext completed")
    }

    /**
     * Each stored value is converted with toString, so the result always has plain string values.
     */
    fun getStore(): HashMap<String, String> {
        val store = ContextStore.getInstance(context)
        val map = store.getAll("analytics_pp")
        val simpleMap: HashMap<String, String> = hashMapOf<String, String>()
        for ((k, v) in map) {
            simpleMap[k] = v.value.toString()
        }
        return simpleMap
    }


    /**
     * Utility Method to put Attributes
     * Gets a map of attributes and stores in the store
     */
    fun set(
        dict: HashMap<String, String>
    ) {
        // Non-empty values are put with the extra true flag, and empty strings are put without it.
        // If getNamespace returns null, every put and the commit are skipped without any error.
        val store = ContextStore.getInstance(context)
        val dataEnricher = DataEnricher()

        val ns: Namespace? = store.getNamespace("analytics_pp")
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
