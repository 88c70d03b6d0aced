package com.zenrivio.dws.impl.logging

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.dws.debug.Logger

/**
 * The logger the DWS SDK uses unless the host sets its own: lines go to the app log while it is
 * enabled (it starts disabled).
 */
class DefaultLogger : Logger {

    @Volatile
    private var enabled = false

    override fun enable(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun isEnabled(): Boolean = enabled

    override fun d(tag: String, msg: String) {
        if (enabled) McLog.d(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        if (enabled) McLog.i(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        if (enabled) McLog.w(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        if (enabled) McLog.e(tag, msg)
    }
}
