/*
 * Decides what happens after getAssetByEnrollmentId fails. An expired token triggers a local
 * refresh and then a new request, three gateway-type errors get one retry, and anything else is
 * logged to the logger API and reported to completion. The retry flag is passed into the repeated
 * call so that the gateway case stops after one retry.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import timber.log.Timber

internal fun DarkWebMonitoringImpl.onGetAssetByEnrollmentIdFailure(
    error: Error,
    enrollmentId: String,
    completion: (DarkWebMonitoringCompletion) -> Unit,
    isRetriedOnes: Boolean
) {
    Timber.d("$TAG onFailure getAssetByEnrollmentId $error")
    when {
        (error == Error.EXPIRED_TOKEN) -> {
            val successfull =
                UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" getAssetByEnrollmentId ")
            Timber.d(
                TAG +
                    " onFailure localRefreshToken returned ${successfull} getAssetByEnrollmentId"
            )
            if (successfull) {
                // The repeat after a refresh does not pass the retry flag argument.
                getAssetByEnrollmentId(enrollmentId, completion)
            } else {
                completion(DarkWebMonitoringCompletion.error(error))
            }
        }
        // Example: a first BAD_GATEWAY retries with true, and if that also fails with BAD_GATEWAY,
        // this branch is skipped and the else branch ends the request.
        !isRetriedOnes && (error == Error.FAILED_DEPENDENCY ||
            error == Error.GATEWAY_TIMEOUT ||
            error == Error.BAD_GATEWAY) -> {
            getAssetByEnrollmentId(enrollmentId, completion, true)
        }
        else -> {
            Utils.logToLoggerApi(
                "info",
                "10005",
                "DGS- $error invoked from getAssetByEnrollmentId"
            )

            completion(DarkWebMonitoringCompletion.error(error))
        }
    }
}
