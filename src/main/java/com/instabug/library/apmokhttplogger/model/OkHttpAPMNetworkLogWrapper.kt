/*
 * Exposes an OkHttpAPMNetworkLog through the APMNetworkLogWrapper base class: the same log object
 * goes to the superclass, and both nanosecond setters are forwarded to it.
 */
package com.instabug.library.apmokhttplogger.model

import com.instabug.apm.networkinterception.APMNetworkLogWrapper

class OkHttpAPMNetworkLogWrapper(
    private val okHttpApmNetworkLog: OkHttpAPMNetworkLog = OkHttpAPMNetworkLogImpl()
): APMNetworkLogWrapper(okHttpApmNetworkLog), OkHttpAPMNetworkLog {
    override fun setEndTimeNanos(timeNanos: Long) {
        okHttpApmNetworkLog.setEndTimeNanos(timeNanos)
    }

    override fun setStartTimeNanos(timeNanos: Long) {
        okHttpApmNetworkLog.setStartTimeNanos(timeNanos)
    }
}
