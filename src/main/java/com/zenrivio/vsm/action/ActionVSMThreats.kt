/*
 * When handled, the action first trims the shared VSMCacheManager. It then turns up to five String
 * entries of the event data into VSMThreatsAdapter objects and bundles them into one AllThreats,
 * which it stores under a fresh timestamped key. Only that key goes back to the caller, in the
 * intent extra named filtered_threats_count, so the AllThreats itself stays in the cache and must
 * be fetched by key.
 */
package com.zenrivio.vsm.action

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.zenrivio.vsm.action.base.BaseActionVSMScanAbstraction
import com.zenrivio.vsm.fw.scan.AllThreats
import com.zenrivio.vsm.fw.scan.cache.VSMCacheManager
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter

/**
 * Builds the threat lists from the event data and caches them under a key returned in the intent.
 */
class ActionVSMThreats(application: Application, event: Event) : BaseActionVSMScanAbstraction(application, event){

    /**
     * Returns null when the key is absent, so each missing category becomes a null slot in
     * AllThreats; a present value that is null or not a String makes the cast throw.
     */
    private fun createAdapter(key: String): VSMThreatsAdapter? {
        val tempAdapter: VSMThreatsAdapter?
        if (event.data.containsKey(key)) {
            val `in` = event.data[key] as String
            tempAdapter = VSMThreatsAdapter(`in`)
        } else {
            tempAdapter = null
        }

        return tempAdapter
    }

    private fun buildAllThreats(): AllThreats {
        val threatsAdapter = createAdapter(KEY_THREATS)
        val ignoredAdapter = createAdapter(RESP_KEY_IGNORED_THREATS)
        val quarantinedAdapter = createAdapter(RESP_KEY_QUARANTINED_THREATS)
        val trustedAppThreatsAdapter = createAdapter(RESP_KEY_TRUSTED_APP_THREATS)
        val filteredThreatsAdapter = createAdapter(RESP_KEY_FILTERED_THREATS)

        return AllThreats(threatsAdapter,
                ignoredAdapter,
                quarantinedAdapter,
                trustedAppThreatsAdapter,
                filteredThreatsAdapter)
    }

    override fun onHandleEvent(event: Event, intent: Intent): Boolean {
        val handled = true

        // 100 .toLong() binds first, so the argument is 30 * 100L = 3000 as a Long.
        VSMCacheManager.instance.clearCache(30 * 100 .toLong())
        val at = buildAllThreats()
        // Example key: GET_THREATS. followed by the current epoch millis; two calls in the same
        // millisecond yield the same key.
        val cacheKey = ACTION_NAME + "." + System.currentTimeMillis()
        VSMCacheManager.instance.addCache(cacheKey, at)
        intent.putExtra(RESP_KEY_FILTERED_THREATS_COUNT, cacheKey)

        return handled
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }

    companion object{
        const val ACTION_NAME = "GET_THREATS"

        const val KEY_THREATS = "threats"
        const val RESP_KEY_IGNORED_THREATS = "ignored_threats"
        const val RESP_KEY_QUARANTINED_THREATS = "quarantined_threats"
        const val RESP_KEY_TRUSTED_APP_THREATS = "trusted_app_threats"
        const val RESP_KEY_FILTERED_THREATS = "filtered_threats"
        const val RESP_KEY_FILTERED_THREATS_COUNT = "filtered_threats_count"
        const val RESP_KEY_FILTERED_FILE_THREATS_COUNT = "filtered_threats_file_count"

        const val RESP_KEY_THREATS_COUNT = "threats_count"
        const val RESP_KEY_IGNORED_THREATS_COUNT = "ignored_threats_count"
        const val RESP_KEY_QUARANTINED_THREATS_COUNT = "ignored_threats_count"
        const val RESP_KEY_TRUSTED_APP_THREATS_COUNT = "trusted_app_threats_count"

        /**
         * Equals the intent extra name that onHandleEvent writes the cache key under.
         */
        const val CACHE_NAME = RESP_KEY_FILTERED_THREATS_COUNT
    }
}
