/*
 * Recovers from a failed getBreach lookup of one breachReferenceId within an enrollmentId. The
 * order of the when branches matters: EXPIRED_TOKEN is checked first and is not limited by
 * isRetriedOnes, while the three gateway errors are retried once with isRetriedOnes set to true.
 * Errors that reach the else branch are logged through Utils.logToLoggerApi before completion
 * receives them.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import timber.log.Timber

internal fun DarkWebMonitoringImpl.onGetBreachFailure(
    error: Error,
    breachReferenceId: String,
    enrollmentId: String,
    completion: (DarkWebMonitoringCompletion) -> Unit,
    isRetriedOnes: Boolean
) {
    Timber.d("$TAG onFailure getBreach  $error")

    when {
        (error == Error.EXPIRED_TOKEN) -> {
            val successfull =
                UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" getBreach ")
            Timber.d(
                TAG + " onFailure localRefreshToken returned ${successfull} getBreach"
            )
            if (successfull) {
                getBreach(breachReferenceId, enrollmentId, completion)
            } else {
                completion(DarkWebMonitoringCompletion.error(error))
            }
        }
        !isRetriedOnes && (error == Error.FAILED_DEPENDENCY ||
            error == Error.GATEWAY_TIMEOUT ||
            error == Error.BAD_GATEWAY) -> {
            // On the retried call isRetriedOnes is true, so a second gateway failure falls to the
            // else branch.
            getBreach(breachReferenceId, enrollmentId, completion, true)
        }
        else -> {
            Utils.logToLoggerApi(
                "info",
                "10005",
                "DGS- $error invoked from getBreach"
            )
            completion(DarkWebMonitoringCompletion.error(error))
        }
    }
}
