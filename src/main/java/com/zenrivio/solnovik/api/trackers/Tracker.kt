package com.zenrivio.solnovik.api.trackers

import android.content.Context
import android.text.TextUtils
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

/**
 * This class Serve as a base implementation for all the i.e. AnalyticsTracker, EventTracker,
 * ScreenTracker, UserAttributes.
 *
 */
abstract class Tracker {
    /**
     * finish enqueues this map itself, so changes made after finish may reach the queued entry.
     */
    val store: HashMap<String, String> = HashMap()
    private val isEnabled = true

    /** Enrichment data for dynamic input, where data can grow for number list of the string values. */
    val enrichmentData: MutableMap<String, MutableSet<String>> = HashMap()
    /**
     * Constructor accepting @param context
     */
    @Deprecated("")
    constructor(context: Context?) {
        mContext = context
    }

    /** Default zero arg constructor */
    constructor()

    private fun enrichData() {

    }

    /**
     * Use this method to set custom data for your Analytics trackers.
     *
     * @param key custom data unique name
     * @param value name:value
     * @return Tracker
     */
    open fun add(key: String, value: String?): Tracker? {
        // Empty keys and null values are ignored silently; an empty value is still stored.
        if (!TextUtils.isEmpty(key) && value != null) {
            store[key] = value
        }
        return this
    }

    /**
     * Use this method to set custom data for your Analytics tracker.
     *
     * @param data map of custom data, e.g. key1 to value1
     * @return Tracker
     */
    open fun add(data: Map<String, String> ): Tracker? {
        // Unlike the single-entry add, this applies no key or value checks and overwrites existing
        // keys.
        this.store.putAll(data)
        return this
    }

    /**
     * Use this method to get the enrichment data set for your Analytics trackers.
     *
     * @param enrichmentSetName enrichment data field name
     * @return set of string data
     */
    fun getEnrichmentData(enrichmentSetName: String): MutableSet<String> {
        // Creates the set on first use so callers can add to the returned set directly.
        if (!enrichmentData.containsKey(enrichmentSetName)) {
            enrichmentData[enrichmentSetName] = HashSet()
        }

        return enrichmentData[enrichmentSetName]!!
    }

    /**
     * use this method to finish the event broadcast.
     *
     * @return boolean
     */
    open fun finish(): Boolean {
        // Without a started init the event is logged and dropped, not queued for later.
        if (!AnalyticsContext.instance.isInitStarted) {
            AnalyticsLogging.d(logTag, "!init")
            AnalyticsLogging.e(logTag, "Analytics SDK not yet initialized")
            return false
        }
        AnalyticsContext.instance.jobQueue.enqueue(this.store)
        return true
    }

    private fun attachDefaults(data: MutableMap<String, String>): MutableMap<String, String> {
        return data
    }

    private fun mergeEventMapWithAttrMap(eventMap: MutableMap<String, String>,
                                         attrMap: MutableMap<String, String>): MutableMap<String,String> {
        val mergedMap: MutableMap<String, String> = HashMap()
        mergedMap.putAll(attrMap)
        // Event entries are put last, so on a shared key the event value wins over the attribute
        // value.
        mergedMap.putAll(eventMap)
        return mergedMap
    }

    private val logTag = Tracker::class.java.simpleName

    var mContext: Context? = null

    companion object {
        const val TAG = "Broadcaster"
    }
}
