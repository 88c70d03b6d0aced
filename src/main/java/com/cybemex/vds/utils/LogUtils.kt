/*
 * Wraps a tag and a nullable message; each method logs it at one level, skipping null.
 */
package com.cybemex.vds.utils

import android.util.Log

class LogUtils(var tag: String, var msg: String?) {
    fun v() {
        msg?.let{ Log.v(tag, it) }
    }

    fun d() {
        msg?.let{ Log.d(tag, it) }
    }

    fun i() {
        msg?.let{
            Log.i(tag, it)
        }
    }

    fun e() {
        msg?.let{ Log.e(tag, it) }
    }
}
