package com.android.mcafee.fw.eventbus.debug

/**
 * Logging of the event bus: messages go to the set logger while logging is enabled; errors and
 * warnings are always passed on.
 */
object Debug {
    private var logger: IDebug = LoggerDelegate
    @Volatile
    private var enabled = true

    @JvmStatic
    fun setLogger(aLogger: IDebug) {
        logger = aLogger
    }

    @JvmStatic
    fun enable(enable: Boolean) {
        enabled = enable
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        if (enabled) logger.debug(tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        if (enabled) logger.info(tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        logger.warn(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        logger.warn(tag, message)
    }
}
