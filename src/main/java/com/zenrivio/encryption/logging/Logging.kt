package com.zenrivio.encryption.logging

/**
 * Static logging front end of the encryption library. Lines go to [logger] while one is set
 * (see LogUtils.setLoggingFlag); otherwise they are dropped.
 */
object Logging {

    @JvmStatic
    @Volatile
    var logger: Logger? = null

    @JvmStatic
    fun v(tag: String, msg: String) {
        logger?.v(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        logger?.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        logger?.i(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        logger?.w(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        logger?.e(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String, tr: Throwable?) {
        logger?.d(tag, msg, tr)
    }

    @JvmStatic
    fun w(tag: String, msg: String, tr: Throwable?) {
        logger?.w(tag, msg, tr)
    }

    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable?) {
        logger?.e(tag, msg, tr)
    }
}
