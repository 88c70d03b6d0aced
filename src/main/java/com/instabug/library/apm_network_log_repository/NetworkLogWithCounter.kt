/*
 * Pairs a shared network log with its mutable count of callers.
 */
package com.instabug.library.apm_network_log_repository

import com.instabug.library.apmokhttplogger.model.OkHttpAPMNetworkLogWrapper

internal class NetworkLogWithCounter(
    val networkLog: OkHttpAPMNetworkLogWrapper,
    var count: Int
)
