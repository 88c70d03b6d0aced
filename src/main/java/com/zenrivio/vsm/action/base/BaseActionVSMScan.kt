/*
 * Copies an async event's data into an Android intent for broadcasting, with strings and primitive
 * values added as extras. Strings longer than 20000 characters go into VSMCacheManager under a
 * timestamped name, and only that name travels in the intent under CACHE_NAME. Intent actions are
 * built by adding the action name to a fixed prefix.
 */
package com.zenrivio.vsm.action.base

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.fw.scan.cache.VSMCacheManager

open class BaseActionVSMScan(
    application: Application,
    event: Event
) : AndroidActionASync(application, event) {

    private fun putOversizedDataInCache(
        intent: Intent, key: String, value: String
    ) {
        McLog.d(
            TAG, "Exceeded max length so adding to cache"
        )
        VSMCacheManager.instance
            .clearCache(3000)
        // The millisecond suffix keeps names from repeating across calls, so key "report" becomes
        // "report.<millis>".
        val cacheName = key + "." + System.currentTimeMillis()
        VSMCacheManager.instance.addCache(cacheName, value)
        // The intent carries only the cache name, not the oversized string itself.
        intent.putExtra(CACHE_NAME, cacheName)
    }

    protected fun fillEventDataToIntent(intent: Intent) {
        // Values of any type other than String, Int, Long, Boolean, Float or Double match no
        // branch and are dropped without a log. A 20000-character string still goes into the
        // intent, while a 20001-character one goes to the cache.
        event.data.forEach { (key, value) ->
            when {
                value is String -> {
                    // Long strings are kept in the cache instead of the intent
                    if (value.length <= 20000) {
                        intent.putExtra(key, value)
                    } else {
                        putOversizedDataInCache(
                            intent,
                            key,
                            value
                        )
                    }
                }
                value is Int -> {
                    intent.putExtra(key, value)
                }
                value is Long -> {
                    intent.putExtra(key, value)
                }
                value is Boolean -> {
                    intent.putExtra(key, value)
                }
                value is Float -> {
                    intent.putExtra(key, value)
                }
                value is Double -> {
                    intent.putExtra(key, value)
                }
            }
        }
    }

    companion object {

        private const val TAG = "BaseActionVSMScan"

        const val CACHE_NAME = "cache_name_string"

        fun getAction(actionName: String): String {
            return "com.zenrivio.vsm.adapter.action.$actionName"
        }
    }

    protected fun getIntent(actionName: String): Intent {
        // For action name "Scan" this gives "com.zenrivio.vsm.adapter.action.Scan".
        val action = com.zenrivio.vsm.action.base.BaseActionVSMScan.Companion.getAction(
            actionName
        )
        return Intent(action)
    }
}
