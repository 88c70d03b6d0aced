package com.instabug.apm.networkinterception.sanitization

import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.model.APMNetworkLog
import com.instabug.apm.networkinterception.map.applyFromSnapshot
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.library.logging.listeners.networklogs.NetworkLogListener
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot
import com.instabug.library.map.Mapper

/**
 * Passes a snapshot of the network log to the user's [NetworkLogListener] and applies the
 * returned snapshot to the log.
 * Returns null if the listener drops the log or removes its URL.
 */
internal class UserDefinedSanitizer(
    private val networkLogListener: NetworkLogListener,
    private val mapper: Mapper<APMNetworkLog, NetworkLogSnapshot>,
    private val logger: Logger
) : Sanitizer<APMNetworkLog> {

    override fun sanitize(item: APMNetworkLog): APMNetworkLog? {
        // The listener gets a mapped snapshot, not the log itself; returning null from it drops
        // the log.
        return networkLogListener.onNetworkLogCaptured(
            mapper.map(
                item
            )
        )
            ?.let { snapshot ->
                item.applyFromSnapshot(snapshot)
                    .takeIf { it.url != null }
                    ?: run {
                        // A snapshot whose URL is null cannot be applied, so the whole log is
                        // dropped and the SDK error is reported instead.
                        logger.logSDKError("Removing URL property from the network request is not allowed. Please contact support for more information.")
                        null
                    }
            }
    }
}
