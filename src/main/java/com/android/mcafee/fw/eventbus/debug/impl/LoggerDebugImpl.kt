/*
 * Writes Android log messages under tags prefixed with "eventbus.", but only when logging is
 * switched on for everything through enable or for that tag through setLogTag. The d, i, w and e
 * methods share one pattern: prefix the tag, ask isLoggable, then pass the unchanged message to
 * the matching android.util.Log call. The IDebug methods debug, info and warn just forward to d, i
 * and w.
 */
package com.android.mcafee.fw.eventbus.debug.impl

import com.android.mcafee.fw.eventbus.debug.IDebug

/**
 *  The class provides the wrapper methods to simplify the operations
 *  of logging such as package name prefixes, level of logs.
 */
class LoggerDebugImpl : IDebug {
    private var enabled = false
    /**
     * Holds tags already in prefixed form, so isLoggable and setLogTag match on the same key;
     * setLogTag keeps each entry unique.
     */
    private val logTags = ArrayList<String>()

    companion object {
        private val PREFIX_NAME = "eventbus"
        private val DELIMETER = "."
    }

    /**
     * For example, tag "net" becomes "eventbus.net".
     */
    private fun withPrefix(tag: String) = PREFIX_NAME + DELIMETER + tag
    fun d(tag: String, msg: String) {
        withPrefix(tag).let {
            if (isLoggable(tag, IDebug.LEVEL.DEBUG)) {
                android.util.Log.d(it, format(msg))
            }
        }
    }

    fun e(tag: String, msg: String) {
        withPrefix(tag).let {
            if (isLoggable(tag, IDebug.LEVEL.ERROR)) {
                android.util.Log.e(it, format(msg))
            }
        }
    }

    fun enable(enable: Boolean) {
        enabled = enable
    }

    fun i(tag: String, msg: String) {
        withPrefix(tag).let {
            if (isLoggable(tag, IDebug.LEVEL.INFO)) {
                android.util.Log.i(it, format(msg))
            }
        }
    }

    fun isLoggable(tag: String, level: IDebug.LEVEL): Boolean {
        // The level argument is never read, so a tag is either logged at every level or at none.
        // When enabled is true, the per-tag list has no effect.
        return enabled || logTags.contains(withPrefix(tag))
    }

    fun setLogTag(logTag: String, enable: Boolean) {
        // The tag is prefixed here so a later isLoggable call with the bare tag finds it.
        val withPrefix = withPrefix(logTag)
        if (enable) {
            if (!logTags.contains(withPrefix)) {
                logTags.add(withPrefix)
            }
        } else {
            // Removing a tag that was never added leaves the list unchanged.
            logTags.remove(withPrefix)
        }
    }

    fun w(tag: String, msg: String) {
        withPrefix(tag).let {
            if (isLoggable(tag, IDebug.LEVEL.WARN)) {
                android.util.Log.w(it, format(msg))
            }
        }
    }

    override fun debug(tag: String, message: String) = d(tag, message)

    override fun info(tag: String, message: String) = i(tag, message)

    override fun warn(tag: String, message: String) = w(tag, message)

    private fun format(log: String): String {
        return log
    }
}
