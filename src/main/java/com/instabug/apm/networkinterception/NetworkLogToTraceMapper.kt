/*
 * Copies a captured network log into a NetworkTrace by passing each field one to one through
 * NetworkTraceBuilder. The copied fields cover request and response headers, bodies, sizes,
 * content types, status code, start time, total duration, URL, method, carrier, radio and error
 * message. No value is transformed or checked in this mapper.
 */
package com.instabug.apm.networkinterception

import com.instabug.apm.model.APMNetworkLog
import com.instabug.apm.model.NetworkTrace
import com.instabug.apm.model.NetworkTraceBuilder
import com.instabug.library.map.Mapper

internal class NetworkLogToTraceMapper : Mapper<APMNetworkLog, NetworkTrace> {

    override fun map(from: APMNetworkLog): NetworkTrace {
        return NetworkTraceBuilder()
            .carrier(from.carrier)
            .errorMessage(from.errorMessage)
            .method(from.method)
            .radio(from.radio)
            .requestBody(from.requestBody)
            .requestBodySize(from.requestBodySize)
            .requestContentType(from.requestContentType)
            .requestHeaders(from.requestHeaders)
            .responseBody(from.responseBody)
            .responseBodySize(from.responseBodySize)
            .responseContentType(from.responseContentType)
            .responseHeaders(from.responseHeaders)
            .responseCode(from.responseCode)
            .startTime(from.startTime)
            .url(from.url)
            .totalDuration(from.totalDuration)
            .build()
    }
}
