/*
 * Declares an interface with five methods named d, e, i, v and w, each taking a tag and message
 * and overloaded with a nullable Throwable, plus isLoggable for a tag and Int level.
 */
package com.zenrivio.contextstore.logging

/**
 * A log sink of the context store.
 */
interface Logger {
    fun d(tag: String, msg: String)
    fun e(tag: String, msg: String)
    fun i(tag: String, msg: String)
    fun v(tag: String, msg: String)
    fun w(tag: String, msg: String)
    fun d(tag: String, msg: String, tr: Throwable?)
    fun e(tag: String, msg: String, tr: Throwable?)
    fun i(tag: String, msg: String, tr: Throwable?)
    fun v(tag: String, msg: String, tr: Throwable?)
    fun w(tag: String, msg: String, tr: Throwable?)
    fun isLoggable(tag: String, level: Int): Boolean
}
