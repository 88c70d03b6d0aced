/*
 * Sends VSM SDK trace calls to Android's Log, always under the tag given at construction, with the
 * caller's tag folded into the text as "(tag) message".
 */
package com.zenrivio.vsm.log

import android.util.Log

import com.zenrivio.sdk.vsm.debug.VSMDebugger

class VsmMcsTracer(aTag: String) : VSMDebugger.VSMMcsTracer {
    private var mTag: String? = null

    init {
        mTag = aTag
    }

    private fun getMessage(tag: String, message: String): String {
        return "($tag) $message"
    }

    /**
     * A null tag or message fails the non-null assertion and throws before anything is logged;
     * every level method below does the same.
     */
    override fun d(tag: String?, msg: String?) {
        Log.d(mTag, getMessage(tag!!, msg!!))
    }

    override fun e(tag: String?, msg: String?) {
        Log.e(mTag, getMessage(tag!!, msg!!))
    }

    override fun i(tag: String?, msg: String?) {
        Log.i(mTag, getMessage(tag!!, msg!!))
    }

    override fun isLoggable(tag: String?, level: Int): Boolean {
        return Log.isLoggable(mTag, level)
    }

    override fun v(tag: String?, msg: String?) {
        Log.v(mTag, getMessage(tag!!, msg!!))
    }

    override fun w(tag: String?, msg: String?) {
        Log.w(mTag, getMessage(tag!!, msg!!))
    }
}
