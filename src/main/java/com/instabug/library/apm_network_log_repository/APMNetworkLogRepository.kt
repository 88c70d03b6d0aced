package com.instabug.library.apm_network_log_repository

import com.instabug.library.apmokhttplogger.model.OkHttpAPMNetworkLog
import kotlin.Pair
import okhttp3.Call

/**
 * Tracks one network log per call; every start must be matched by an end, and the log is finalized
 * only when the last caller ends it.
 */
interface APMNetworkLogRepository {
    /**
     * Ends the APM network log for the provided call
     * @param call The network call
     * @param exception The exception thrown by the network call
     */
    fun end(call: Call, exception: Exception? = null)

    /**
     * Retrieves the APM network log for the provided call
     * @param call The network call
     * @return OkHttpAPMNetworkLog The apm network log object
     */
    fun get(call: Call): OkHttpAPMNetworkLog?

    /**
     * Retrieves the headers to inject into the provided call from its APM network log.
     *
     * @param call The network call to process.
     * @param capturedId An optional identifier passed to the network log.
     * @return A list of pairs, where each pair represents a header name and its value,
     * or null if the call has no network log.
     */
    fun getInjectableHeader(
        call: Call,
        capturedId: String?
    ): List<Pair<String, String>>?

    /**
     * Starts or returns the APM network log for the provided call
     * @param call The network call
     * @return OkHttpAPMNetworkLog The apm network log object
     */
    fun start(call: Call): OkHttpAPMNetworkLog
}
