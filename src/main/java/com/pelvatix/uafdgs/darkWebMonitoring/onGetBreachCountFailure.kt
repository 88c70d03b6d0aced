/*
 * Handles a failed getBreachCount call for one assetType and value, and keeps both so that a
 * repeated request asks the same thing. EXPIRED_TOKEN leads to a local token refresh and, if the
 * refresh returns true, a fresh request. FAILED_DEPENDENCY, GATEWAY_TIMEOUT or BAD_GATEWAY get a
 * single retry flagged true. Every other error, or a repeat of those three, is logged and passed
 * to completion.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import timber.log.Timber

internal fun DarkWebMonitoringImpl.onGetBreachCountFailure(
    error: Error,
    assetType: String,
    value: String,
    completion: (DarkWebMonitoringCompletion) -> Unit,
    isRetriedOnes: Boolean
) {
    Timber.d("$TAG onFailure getBreachCount $error")

    when {
        (error == Error.EXPIRED_TOKEN) -> {
            val successfull =
                UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" getBreachCount ")
            Timber.d(
                TAG + " onFailure localRefreshToken returned ${successfull} getBreachCount"
            )
            // A false refresh result reports the original EXPIRED_TOKEN error.
            if (successfull) {
                getBreachCount(assetType, value, completion)
            } else {
                completion(DarkWebMonitoringCompletion.error(error))
            }
        }
        !isRetriedOnes && (error == Error.FAILED_DEPENDENCY ||
            error == Error.GATEWAY_TIMEOUT ||
            error == Error.BAD_GATEWAY) -> {
            getBreachCount(assetType, value, completion, true)
        }
        else -> {
            Utils.logToLoggerApi(
                "info",
                "10005",
                "DGS- $error invoked from getBreachCount"
            )

            completion(DarkWebMonitoringCompletion.error(error))
        }
    }
}
