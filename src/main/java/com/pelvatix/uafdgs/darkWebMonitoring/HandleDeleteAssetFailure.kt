/*
 * Decides what happens after a delete-asset call fails. An expired token is refreshed and the
 * delete is reissued, gateway-type errors are retried once, and any other error is logged and
 * passed to the completion.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import timber.log.Timber

fun DarkWebMonitoringImpl.handleDeleteAssetFailure(
    error: Error,
    enrollmentId: String,
    assetType: String,
    completion: DARKWEB_MONITORING_COMPLETION,
    isRetriedOnes: Boolean){
    Timber.d(this.TAG + " onFailure deleteAsset " + error)
    when {
        error == Error.EXPIRED_TOKEN -> {
            val tokenRefreshAttemptResult = UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" deleteAsset ")
            Timber.d(TAG + " onFailure localRefreshToken returned " + tokenRefreshAttemptResult + " deleteAsset")
            // The refresh result picks the path: true reissues the delete, and false reports the
            // original expired-token error.
            when (tokenRefreshAttemptResult) {
                true -> {
                    this.deleteAsset(
                        enrollmentId = enrollmentId,
                        assetType = assetType,
                        completion = completion
                    )
                }
                false -> {
                    completion(DarkWebMonitoringCompletion.error(error))
                }
            }
        }

        // Gateway errors are retried a single time.
        !isRetriedOnes && (error == Error.BAD_GATEWAY ||
                error == Error.FAILED_DEPENDENCY ||
                error == Error.GATEWAY_TIMEOUT) -> {
            // Marks the call as retried. When this handler sees the flag set to true, gateway
            // errors skip this branch and reach the else branch.
            this.deleteAsset(
                enrollmentId = enrollmentId,
                assetType = assetType,
                completion = completion,
                isRetriedOnes = true
            )
        }
        else -> {
            // Only this final branch logs to the logger API, while the refresh and retry paths do
            // not.
            Utils.logToLoggerApi(
                "info",
                "10005",
                "DGS- $error invoked from deleteAsset"
            )
            completion(DarkWebMonitoringCompletion.error(error))
            return
        }
    }
}
