/*
 * Components log through this interface at one of four levels; Default forwards tag, message and
 * throwable unchanged to the same-level method of com.telteno.ucf.logging.Logger.
 */
package com.telteno.ucf.pedestal.interfaces.logging

/** A log that components receive instead of writing to logcat directly. */
interface Logger {
    fun log(level: Level, tag: String, message: String, throwable: Throwable? = null)

    enum class Level {
        DEBUG, INFO, WARN, ERROR;

        companion object
    }

    /** Writes to [com.telteno.ucf.logging.Logger]. */
    object Default : Logger {
        override fun log(level: Level, tag: String, message: String, throwable: Throwable?) {
            // The when gives each of the four Level constants its own branch, so a new constant
            // needs a branch here too.
            when (level) {
                Level.DEBUG -> com.telteno.ucf.logging.Logger.debug(tag, message, throwable)
                Level.INFO -> com.telteno.ucf.logging.Logger.info(tag, message, throwable)
                Level.WARN -> com.telteno.ucf.logging.Logger.warn(tag, message, throwable)
                Level.ERROR -> com.telteno.ucf.logging.Logger.error(tag, message, throwable)
            }
        }
    }
}
