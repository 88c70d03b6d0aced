/*
 * Reads a cache name from the event data and has the shared VSMCacheManager drop that cache after
 * logging the name.
 */
package com.zenrivio.vsm.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.fw.scan.cache.VSMCacheManager

class ActionClearCache(application: Application, event: Event) : AndroidActionASync(application, event) {
    companion object{
        private const val LOG_TAG = "ActionClearCache"
        private const val PARAMETER_CACHE_NAME = "cache_name_string"
    }

    override fun run() {
        super.run()

        val cacheId = event.data[PARAMETER_CACHE_NAME]
        // The is-check already rejects null and smart-casts cacheId, so a missing or non-String
        // value skips removal.
        if (cacheId != null && cacheId is String) {
            McLog.d(LOG_TAG, "Clearing Cache for " + cacheId)

            VSMCacheManager.instance.removeCache(cacheId)
        }
    }

}
