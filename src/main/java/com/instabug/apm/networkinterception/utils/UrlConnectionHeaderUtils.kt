/*
 * Adds trace headers to an outgoing URLConnection request: any existing traceparent value is
 * handed to the log wrapper, and each name/value pair it returns is added as a request property.
 */
package com.instabug.apm.networkinterception.utils

import com.instabug.apm.networkinterception.APMNetworkLogWrapper
import com.instabug.library.diagnostics.IBGDiagnostics
import java.net.URLConnection

/**
 * Attempts to inject a trace-id into the outgoing external request headers.
 */
fun injectExternalNetworkTraceIdHeaderIfPossible(connection: URLConnection, networkLogWrapper: APMNetworkLogWrapper) {
    try {
        networkLogWrapper.getInjectableHeader(connection.getRequestProperty("traceparent"))
            ?.forEach { connection.addRequestProperty(it.first, it.second) }
    } catch (e: Throwable) {
        // Any failure, including addRequestProperty throwing once the connection is already
        // connected, is reported as non-fatal, and the function returns normally.
        IBGDiagnostics.reportNonFatal(e, "UrlConnection Error occurred while injecting \"IBG-TRACE-ID\"")
    }
}
