package com.zenrivio.solnovik.internal.base.logging

/**
 * Entry point for the analytics SDK's logs. Messages go to [logger], which LogUtils sets while
 * logging is enabled and clears when it is disabled; with no logger the calls do nothing.
 * Several message parts are joined without separators.
 */
object AnalyticsLogging {

    @JvmStatic
    @Volatile
    var logger: Logger? = null

    private fun join(msg: Array<out String?>): String = msg.joinToString("") { it ?: "null" }

    @JvmStatic
    fun v(tag: String, vararg msg: String?) {
        logger?.v(tag, join(msg))
    }

    @JvmStatic
    fun d(tag: String, vararg msg: String?) {
        logger?.d(tag, join(msg))
    }

    @JvmStatic
    fun i(tag: String, vararg msg: String?) {
        logger?.i(tag, join(msg))
    }

    @JvmStatic
    fun w(tag: String, vararg msg: String?) {
        logger?.w(tag, join(msg))
    }

    @JvmStatic
    fun e(tag: String, vararg msg: String?) {
        logger?.e(tag, join(msg))
    }

    @JvmStatic
    fun d(tag: String, msg: String?, t: Throwable?) {
        logger?.d(tag, msg ?: "null", t)
    }

    @JvmStatic
    fun w(tag: String, msg: String?, t: Throwable?) {
        logger?.w(tag, msg ?: "null", t)
    }

    @JvmStatic
    fun e(tag: String, msg: String?, t: Throwable?) {
        logger?.e(tag, msg ?: "null", t)
    }
}
