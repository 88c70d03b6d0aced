/*
 * Logging contract with debug, info and warn calls taking a tag and message, plus a severity enum.
 */
package com.android.mcafee.fw.eventbus.debug

interface IDebug {
    fun debug(tag: String, message: String)
    fun info(tag: String, message: String)
    fun warn(tag: String, message: String)

    enum class LEVEL {
        DEBUG, INFO, WARN, ERROR
    }
}
