/*
 * Builds broadcast intents whose action is a fixed prefix plus an action name, and copies event
 * data into them. String, Int, Long, Boolean, Float and Double values go in under their own keys,
 * and values of other types are dropped. A string longer than maxLength is stored in
 * VSMCacheManager instead, and only the cache entry's name travels in the intent.
 */
package com.zenrivio.vsm.ui.actions.base

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.fw.scan.cache.VSMCacheManager

open class BaseActionVSMScan(application: Application, event: Event) :
        AndroidActionASync(application, event) {

    companion object {
        const val CACHE_NAME = "cache_name_string"

        fun getAction(actionName: String): String {
            return "com.zenrivio.vsm.action." + actionName
        }
    }

    protected fun getIntent(actionName: String): Intent {
        return Intent(getAction(actionName))
    }

    private fun putOversizedDataInCache(intent: Intent, key: String, data: String) {

        McLog.d("BaseActionVSMScan", "Exceeded max length so adding to cache")
        VSMCacheManager.instance.clearCache(3000)

        // The name is the data key plus the current epoch milliseconds, for example
        // "report.1700000000000", and it goes into the intent under CACHE_NAME.
        val cacheName = key + "." + System.currentTimeMillis()
        VSMCacheManager.instance.addCache(cacheName, data)

        intent.putExtra(CACHE_NAME, cacheName)
    }


    protected fun fillEventDataToIntent(intent: Intent) {
        val maxLength = 10000

        for ((key, value) in event.data) {

            when (value) {
                is String -> {
                    // A 10000-character string still goes into the intent directly, while one of
                    // 10001 characters goes to the cache.
                    if (value.length > maxLength) {
                        putOversizedDataInCache(intent, key, value)
                    } else {
                        intent.putExtra(key, value)
                    }
                }
                is Int -> {
                    intent.putExtra(key, value)
                }
                is Long -> {
                    intent.putExtra(key, value)
                }
                is Boolean -> {
                    intent.putExtra(key, value)
                }
                is Float -> {
                    intent.putExtra(key, value)
                }
                is Double -> {
                    intent.putExtra(key, value)
                }
            }
        }
    }

}
