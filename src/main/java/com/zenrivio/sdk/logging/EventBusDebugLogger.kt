/*
 * Implements IDebug on Android Log, using an "eventbus." prefixed tag and writing only when
 * isLoggable allows. info writes at warn level and warn writes at error level.
 */
package com.zenrivio.sdk.logging

import android.util.Log
import com.android.mcafee.fw.eventbus.debug.IDebug

class EventBusDebugLogger: IDebug {
    private var enabled: Boolean = false
    private val tags = mutableListOf<String>()

    override fun debug(tag:String, message:String) {
        val mTag = "eventbus.$tag"
        if (isLoggable(mTag, IDebug.LEVEL.DEBUG)) {
            Log.d(mTag, message)
        }
    }

    override fun info(tag:String, message:String) {
        val mTag = "eventbus.$tag"
        if (isLoggable(mTag, IDebug.LEVEL.WARN)) {
            Log.w(mTag, message)
        }
    }

    override fun warn(tag:String, message:String) {
        val mTag = "eventbus.$tag"
        if (isLoggable(mTag, IDebug.LEVEL.ERROR)) {
            Log.e(mTag, message)
        }
    }

    private fun isLoggable(tag:String, level: IDebug.LEVEL) : Boolean {
        // The level argument is not consulted; only membership in tags decides, and the list
        // starts empty.
        return tags.contains("eventbus.$tag")
    }
}
