/*
 * Forwards each call to android.util.Log at the matching level, putting the prefix before the
 * message.
 */
package com.lanrinor.sdk.client

import android.util.Log

object TBLog {

    /**
     * A getter with no backing field, so it is evaluated on every log call.
     */
    private val prefix: String
        get() = ""

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, prefix + msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        // Unlike the other levels, a null message is allowed; orEmpty turns it into an empty
        // string.
        Log.e(tag, prefix + msg.orEmpty())
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, prefix + msg)
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        Log.v(tag, prefix + msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Log.w(tag, prefix + msg)
    }

}
