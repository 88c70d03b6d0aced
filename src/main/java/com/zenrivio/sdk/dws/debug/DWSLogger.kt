package com.zenrivio.sdk.dws.debug

import com.zenrivio.dws.impl.logging.DefaultLogger

/**
 * [DWSLogger] provides a default implementation to log messages.
 * This is an implementation of [Logger] that enables to configure Logging based on your choice.
 * If you are implementing your own logger then use [setLogger] to set a custom implementation of [Logger].
 */
object DWSLogger : Logger {


    /**
     * The default instance is kept so reset() can restore it after setLogger() has replaced it.
     */
    private val sDefaultLogger: DefaultLogger = DefaultLogger()
    private var sLogger: Logger = sDefaultLogger

    fun setLogger(logger: Logger) {
        sLogger = logger;
    }

    /**
     * Points the logger back at the default; calling it when the default is already in use does
     * nothing.
     */
    fun reset() {
        if (sLogger == sDefaultLogger) {
            return
        }
        sLogger = sDefaultLogger
    }

    /**
     * Every call delegates to the current logger, so enabled state belongs to that logger and is
     * not carried over when it is swapped.
     */
    override fun enable(enabled: Boolean) {
        sLogger.enable(enabled)
    }

    override fun isEnabled(): Boolean {
        return sLogger.isEnabled()
    }

    override fun d(tag: String, msg: String) {
        sLogger.d(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        sLogger.i(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        sLogger.w(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        sLogger.e(tag, msg)
    }


}
