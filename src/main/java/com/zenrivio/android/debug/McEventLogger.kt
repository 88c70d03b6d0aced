/*
 * Sends every log call to a new McLogEvent; enable is ignored, so it cannot be switched off.
 */
package com.zenrivio.android.debug

object McEventLogger : BaseLogger() {

    override fun enable(enable: Boolean) {}

    override fun log(priority: Int, tag: String, message: String, t: Throwable?) {
        val logEvent = McLogEvent()
        logEvent.logMessage(priority, tag, message, t)
    }
}
