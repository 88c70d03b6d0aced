/*
 * Maps APMNetworkLog to and from NetworkLogSnapshot: toSnapshot copies the URL, bodies, response
 * code and headers parsed as JSON objects, while applyFromSnapshot writes back only the URL and
 * marks the log modified.
 */
package com.instabug.apm.networkinterception.map

import com.instabug.apm.logger.APMLogger
import com.instabug.apm.model.APMNetworkLog
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot
import com.instabug.library.util.extenstions.toMap
import org.json.JSONObject

internal fun APMNetworkLog.applyFromSnapshot(snapshot: NetworkLogSnapshot) =  this.apply {
    url = snapshot.url
    modified = true
}

internal val APMNetworkLog.toSnapshot: NetworkLogSnapshot
    get() = NetworkLogSnapshot(
        url,
        requestHeaders?.toMap("Error while getting request headers"),
        requestBody,
        responseHeaders?.toMap("Error while getting response headers"),
        responseBody,
        responseCode,
    )


private fun String.toMap(errorMessage: String): Map<String, Any>? {
    return try {
        JSONObject(this).toMap()
    } catch (e: Throwable) {
        APMLogger.i("$errorMessage: ${e.message}")
        // Header text that is not valid JSON gives null headers instead of failing the whole
        // snapshot.
        null
    }
}
